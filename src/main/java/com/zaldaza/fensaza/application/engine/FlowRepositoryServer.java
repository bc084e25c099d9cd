package com.zaldaza.fensaza.application.engine;

import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * Reads a FlowRepository server entry from a workspace, fetches its XML over HTTP and, when the
 * workspace has no samples, fills it with one sample per FCS file URL in the response.
 */
public class FlowRepositoryServer implements FensaZaServerInterface {

	protected SElement fServerElement;
	protected SElement fFlowRepositoryElement;
	/**
	 * Starts empty and is replaced by the details URL once the user picks an experiment, so later
	 * requests go to that experiment.
	 */
	private String fServerURL = "";

	public String getServerUrl() {
		return fServerURL;
	}

	public SElement getElement() {
		return fServerElement;
	}

	/**
	 * @return the version its Server entry records, empty when it records none
	 */
	public String getVersion() {
		return fServerElement == null ? "" : fServerElement.getString("version");
	}

	/**
	 * Returns true whenever a Servers list exists, even if no FlowRepository entry is in it; only
	 * the first matching entry is used.
	 */
	public boolean openWorkspace(SElement wsElement) {
		SElement serverListElement = wsElement.getChild("Servers");
		if (serverListElement == null) {
			return false;
		}
		List<SElement> servers = serverListElement.getChildren("Server");
		for (SElement aServerElement : servers) {
			// Does this server apply to this object?
			String serverName = aServerElement.getString("name");
			if ("FlowRepository".equals(serverName)) {
				fServerURL = aServerElement.getString("serverURL");
				// Keeps a copy so the entry can be written back into the workspace after its
				// children are removed.
				fServerElement = new SElement(aServerElement);
				processFlowRepositoryRequest(wsElement);
				break;
			}
		}
		return true;
	}

 	/**
 	 * The second request only runs when the first response lacks "true" details and an experiment
 	 * was chosen; it overwrites fFlowRepositoryElement with the detailed response.
 	 */
 	private void processFlowRepositoryRequest(SElement wsElement) {
		sendHttpRequest(fServerURL);

		// If the response has no details, the user picks an experiment and its details URL is requested next

		if (fFlowRepositoryElement == null)
			return;

		if (!"FlowRepository".equals(fFlowRepositoryElement.getName()))
			return;

		// Checked before any request can rebuild the workspace, so existing samples are never
		// replaced.
		boolean mustLoadFcsFiles = wsElement.getChild("SampleList") == null;

		// Determine if the response from FlowRepository contains response-with-details
		SElement withDetails = fFlowRepositoryElement.getChild("response-with-details");
		if (withDetails == null)
			return;

		if (!"true".equals(withDetails.getText())) { // that is, it isn't "true"
			boolean chosen = chooseExperiment();
			if (chosen) {
				// Get additional detail for this specific experiment
				sendHttpRequest(fServerURL);
			}
		}

		// Load samples from FlowRepository, if workspace does not specify which samples to load
		if (mustLoadFcsFiles) {
			loadFcsFiles(wsElement);
		}
	}
 	
	/**
	 * Replaces every child of the workspace with just the Servers list and a SampleList; an empty
	 * path list leaves the workspace untouched.
	 */
	private void constructMinimalWorkspace(SElement wsElement, List<String> fcsFilePaths) {
		if (fcsFilePaths.isEmpty())
			return;

		// Remove all children
		List<SElement> wsChildren = new ArrayList<SElement>(wsElement.getChildren());
		for (SElement child : wsChildren) {
			wsElement.remove(child);
		}

		// Add the Servers list
		SElement serversElement = new SElement("Servers");
		serversElement.addContent(new SElement(fServerElement));
		wsElement.addContent(serversElement);

		// Add minimal structure for new samples
		SElement sampleListElement = new SElement("SampleList");
		wsElement.addContent(sampleListElement);
		
		for (String fcsFilePath : fcsFilePaths) {
			// Should look something like this
			// <SampleList>
			// <Sample>
			//  <DataSet uri="..."/>
			// </Sample>
			// </SampleList>

			SElement newSampleElement = new SElement("Sample");
			SElement dataSetElement = new SElement("DataSet");
			newSampleElement.addContent(dataSetElement);
			dataSetElement.setString("uri", fcsFilePath);
			sampleListElement.addContent(newSampleElement);
		}

	}

	private void loadFcsFiles(SElement wsElement) {
		if (fFlowRepositoryElement == null)
			return;

		// Find list of all fcsfiles
		List fcsFilePaths = new ArrayList();

		// The response is stored under the server entry so it travels with the workspace when
		// constructMinimalWorkspace re-adds that entry.
		fServerElement.addContent(new SElement(fFlowRepositoryElement));

		// Expects public-experiments, then experiment, then fcs-files, then fcs-file, then url;
		// any missing level is skipped rather than treated as an error.
		List<SElement> experiments = fFlowRepositoryElement.getChildren("public-experiments");
		for (SElement experiment : experiments) {
			SElement experimentElement = experiment.getChild("experiment");
			if (experimentElement == null)
				continue;

			SElement fileGroupsElement = experimentElement.getChild("fcs-files");
			if (fileGroupsElement == null)
				continue;

			List<SElement> fileGroups = fileGroupsElement.getChildren("fcs-file");
			for (SElement fileGroup : fileGroups) {
				SElement fileGroupUrl = fileGroup.getChild("url");
				if (fileGroupUrl == null)
					continue;
				fcsFilePaths.add(fileGroupUrl.getText());
			}
		}

		// Add those files as new samples in sample list
		constructMinimalWorkspace(wsElement, fcsFilePaths);
	}
	
 	/**
 	 * Shows a dialog listing named experiments and points fServerURL at the chosen one's
 	 * xml-details-url; returns false on cancel or on any missing piece.
 	 */
 	private boolean chooseExperiment() { 		

 		Map<String, SElement> experimentLabelToExperimentMap = new HashMap<String, SElement>(); 		
 		List<String> experimentLabels = new ArrayList<String>(); 	
		SElement publicExperiments = fFlowRepositoryElement.getChild("public-experiments");
		if (publicExperiments == null)
			return false;

		List<SElement> experiments = publicExperiments.getChildren("experiment");
		for (SElement experiment : experiments) {
			// <name>HAI 1</name> <fcs-files-count>2</fcs-files-count>
 			SElement nameElement = experiment.getChild("name");
 			// A missing name element is not checked here, so every experiment must carry one.
 			String label = nameElement.getText();
 			if (label.isEmpty())
 				continue;

 			SElement countElement = experiment.getChild("fcs-files-count");
 			if (countElement != null) {
 				int count = 0;
				try {
					// Turns "2" into a label such as "HAI 1 (2 files)"; an unparsable count leaves
					// the bare name.
					count = Integer.parseInt(countElement.getText().trim());
					label = label + " (" + count + " files)"; 					
				} catch (NumberFormatException exc) {
				}
 			}

 			experimentLabels.add(label);
 			// Two experiments with the same label keep only the later one in the map, while the
 			// dialog still lists both.
 			experimentLabelToExperimentMap.put(label, experiment);
		}

		if (experimentLabels.isEmpty())
 			return false; 		

 		// User's choice: experiment to download
 		JList list = new JList(); // parent component used to position dialog 		
 		String [] experimentLabels2 = experimentLabels.toArray(new String[experimentLabels.size()]);
 		String experimentLabel = (String) JOptionPane.showInputDialog
 				(list, "Please select experiment", "Experiment",
 						JOptionPane.QUESTION_MESSAGE, null, experimentLabels2, experimentLabels2[0]); 		

 		if (experimentLabel == null || experimentLabel.isEmpty())
 			return false; 		

 		SElement selectedExperiment = experimentLabelToExperimentMap.get(experimentLabel);
 		if (selectedExperiment == null)
 			return false; 		

 		SElement xmlUrl = selectedExperiment.getChild("xml-details-url");
 		if (xmlUrl == null)
 			return false; 		

 		String detailsUrl = xmlUrl.getText();
 		if (detailsUrl.isEmpty())
 			return false; 		

 		fServerURL = detailsUrl;
 		// Also written into the saved server entry so reopening the workspace requests the
 		// detailed experiment.
 		fServerElement.setString("serverURL", fServerURL); 		

 		return true; 	
 	} 	

	public void save(SElement wsElement) {
	}

	public void endSession() {
	}

	/** Opens connection to URL
	 *
	 * @param url
	 * @return
	 */
	private URLConnection getConnection(String url)
	{
		URLConnection uc = null;
		try {
			URL u = new URL(url);
			uc = u.openConnection();
			// Output is enabled because sendHttpRequest writes the encoded URL as the request
			// body.
			uc.setDoOutput(true);
			uc.setDoInput(true);
			uc.setUseCaches(false);
			uc.setRequestProperty("Content-type", "text/plain");

		} catch (IOException e) {
			e.printStackTrace();
		}
		return uc;
	}


	/** Send to URL and return response
	 *
	 * @param url
	 * @return response
	 */
	private String sendHttpRequest(String url)
	{
		// Lines are joined without separators, which is fine for XML but drops line breaks.
		StringBuffer sbuf = new StringBuffer();
        String line;
        String encodedUrl = "";
        PrintWriter writer = null;

        URLConnection connection = getConnection(url);
        if (connection == null)
            return "";
        try {
            writer = new PrintWriter(connection.getOutputStream());
            encodedUrl = URLEncoder.encode(url, "UTF-8");
			writer.println(encodedUrl);

        } catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
		try {
			InputStreamReader reader;
			InputStream inputStream = connection.getInputStream();

			reader = new InputStreamReader(inputStream);
			BufferedReader buf_reader = new BufferedReader(reader);
			while ((line = buf_reader.readLine()) != null) {
				sbuf.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		String response = sbuf.toString();

		// Convert the response to XML SElement
		if (!response.isEmpty()) {
			XMLUtil xmlUtil = new XMLUtil();
			fFlowRepositoryElement = xmlUtil.stringToElement(response);
		}

		return response;
	}
}
