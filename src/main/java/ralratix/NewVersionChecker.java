/*
 * Checks on a background thread whether a newer release of a named utility exists and shows it on
 * a Swing label. The worker sends the utility name with Basic authorization, reads the reply as
 * one version string, and returns it only if it compares higher than the running version. A
 * property-change listener waits for the worker to finish, then appends the newer version to the
 * label in red.
 */
package ralratix;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.concurrent.ExecutionException;

import javax.swing.JLabel;
import javax.swing.SwingWorker;


public class NewVersionChecker extends SwingWorker<String,Void> {
	/**
	 * Orders dotted version strings by numeric component, with null before any string.
	 */
	private static class VersionStringComparator implements Comparator<String>{

		@Override
		public int compare(String s1, String s2) {
			if (s1 == null && s2 == null)
				return 0;
			if (s1 == null)
				return -1;
			if (s2 == null)
				return 1;
			// The dot is escaped because split takes a regex.
			String[] arr1 = s1.split("\\.");
			String[] arr2 = s2.split("\\.");
			// compare component by component, missing components count as 0
			int len = Math.max(arr1.length, arr2.length);
			for (int i = 0; i < len; i++) {
				// Example: "1.10" against "1.9" gives 10 > 9, so 1; "1.3" against "1.3.0" pads
				// with 0 and gives 0. Non-numeric parts throw NumberFormatException.
				int v1 = i < arr1.length ? Integer.parseInt(arr1[i]) : 0;
				int v2 = i < arr2.length ? Integer.parseInt(arr2[i]) : 0;
				if (v1 != v2)
					return v1 > v2 ? 1 : -1;
			}
			return 0;
		}
	}
	private String fRuntimeVersion;
	private String fUtilName;
	public NewVersionChecker(final String runtimeVersion, final String utilName){
		fRuntimeVersion = runtimeVersion;
		fUtilName = utilName;
	}
	/**
	 * Returns the server's version only when it is strictly newer than runtimeVersion, otherwise
	 * null.
	 */
	private String newVersionCheck(final String runtimeVersion, final String utilName){
		String newVer = "";
	    try {
	        // Construct data
	        String data = "?";
	        data +=  URLEncoder.encode("utilityName", "UTF-8") + "=" +
	        		URLEncoder.encode(utilName, "UTF-8");
	        
	        // Base64 credentials for the HTTP Basic Authorization header.
	        String encoding = java.util.Base64.getEncoder().encodeToString("USERNAME:PASSWORD".getBytes());
	        // Send data
	        URL url = new URL("http://versions.example/fjscripts/utilities/getUtilitiesVersions.php" +
	        		data);
	        URLConnection conn = url.openConnection();
	        conn.setDoOutput(true);
	        conn.setRequestProperty("Authorization", "Basic " + encoding);

	        // Get the response
	        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	        String line;
	        while ((line = rd.readLine()) != null) {
	            // Lines are joined with no separator and trimmed afterwards.
	            newVer += line;
	        }
	        rd.close();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	// Cancelling makes the label listener skip any result.
	    	cancel(true);
	    }
	    newVer = newVer.trim();
		VersionStringComparator comparator = new VersionStringComparator();
	    if(!newVer.isEmpty() && comparator.compare(newVer, runtimeVersion) > 0)
	    	return newVer;
	    return null;
	}
	@Override
	protected String doInBackground() throws Exception {
		return newVersionCheck(fRuntimeVersion,fUtilName);
	}
	public void addLabelListener(final JLabel versionLabel){
        this.addPropertyChangeListener(new PropertyChangeListener(){
        	public void propertyChange(PropertyChangeEvent evt) {
        		// Acts only once the worker is DONE and not cancelled, so get() returns without
        		// blocking.
        		if (evt.getNewValue().equals(SwingWorker.StateValue.DONE) && !NewVersionChecker.this.isCancelled()){			
        			try {
        				String newVer = NewVersionChecker.this.get();
        				if (newVer == null || newVer.isEmpty())
        					return;
						versionLabel.setText(versionLabel.getText() +
								"    Newest: " + newVer);
						versionLabel.setForeground(Color.red);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
        			versionLabel.repaint();
        		}
        	}
        });
	}
}
