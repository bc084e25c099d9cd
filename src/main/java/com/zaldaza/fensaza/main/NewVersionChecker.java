/*
 * Checks for a newer release by fetching text over HTTP, comparing it with the running version
 * through VersionInfo, and offering a download. getBroadcastVersion returns the first line served
 * at shippingUrl, and falls back to Main.getVersion on failure. checkForNewVersion reads the first
 * line from a given URL, or from the URL in preferences, and asks through SDialogs unless the
 * stored skipped version equals the broadcast version. checkForNewVersionFromSeqGeqDocPages scans
 * an HTML release-notes page line by line for a version paragraph and a feature list, shows a
 * Swing dialog, and can save a "don't remind" choice in the preferences.
 */
package com.zaldaza.fensaza.main;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.VersionInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.net.Help;

import java.awt.Component;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class NewVersionChecker {
	
	/**
	 * Confirm prompt keys; checkForNewVersion uses the beta key when its beta flag is true.
	 */
	public static final DictKey promptGETNEWBETA = new DictKey("ws.confirm.newbeta");
	public static final DictKey promptGETNEWVERSION = new DictKey("ws.confirm.newversion");

	public static final String urlBETA = "http://beta.vendor.example/";
	public String[] s = {"Get New Version", "Not Now"};
	
	/**
	 * Stripped from FJApplicationInfo.getVersion() with replaceFirst before parsing, so "Version
	 * 1.4.3" becomes "1.4.3".
	 */
	public static String VERSION = "Version ";

	private	static String betaUrl = "http://www.vendor.example/version.txt";
	private static String shippingUrl = "http://www.vendor.example/version.txt";

	/**
	 * Returns the first line served at shippingUrl, with a 1.5 second read timeout. A malformed
	 * URL, an I/O failure, an empty response or any other throwable yields Main.getVersion()
	 * instead.
	 */
	public static String getBroadcastVersion() {
		try {
			InputStream response = null;
			URL url = null;
			try {
				url = new URL(shippingUrl);
			}
			catch (MalformedURLException mue) {
				System.out.println("URL Malformed in Startup.betaVersionCheck");
				return Main.getVersion();
			}
			URLConnection urlCon;
			try {
				urlCon = UriUtil.getConnection(url);
				urlCon.setReadTimeout(1500);
				urlCon.connect();
				response = urlCon.getInputStream();

				BufferedReader rd = new BufferedReader(new InputStreamReader(response));

				String line;
				// The body returns on the first line, so this loop is a single read; the finally
				// block still closes the stream before the value leaves the method.
				while ((line = rd.readLine()) != null) {
					return line;
				}

			}
			catch (IOException e) {
				// fall back to the installed version
			}
			finally {
				if (response != null) {
					try {
						response.close();
					}
					catch (IOException e1) {
						// fail quietly
					}
				}
			}
		}
		catch (Throwable t) {
			Log.error(t.getMessage());
		}
		return Main.getVersion();

	}

	public static void betaVersionCheck() {
	}

	// SeqGeq Only
	public static final String SeqGeqLatestVersionDocPage = "https://docs.vendor.example/seqgeq/release-notes/latest-release/";
	public static final String SeqGeqDownloadPageURL = "https://www.vendor.example/solutions/seqgeq/downloads/";
	public static final String SeqGeqLatestVersionParagraphId = "SeqGeqLatestVersionID";
	public static final String SeqGeqNewVersionFeaturesULID = "SeqGeqNewVersionFeatures";
	public static final String NewVersionAvailbleDialogTitle = "SeqGeq Notification";
	public static final int pWidth = 500;
	/**
	 * The width attribute makes the HTML text wrap at pWidth pixels; htmlPrefCenter expands to a
	 * centred paragraph 500 wide.
	 */
	public static final String htmlPrefCenter =    "<html><p align=\"center\" width=\"" + pWidth + "\">"; // center align text
	public static final String htmlPref = "<html><p width=\"" + pWidth + "\">";
	public static final String htmlSuff = "</p></html>";
	/**
	 * Fetches the release notes page with a 10 second read timeout and parses it as plain lines,
	 * with no HTML parser. Any IOException prints a stack trace and returns without a prompt.
	 */
	public static void checkForNewVersionFromSeqGeqDocPages(){
		try {
			InputStream response = null;
			String latestVersion = "";
			String newFeatures = "";
			BufferedReader rd = null;
			URL url = null;

			url = new URL(SeqGeqLatestVersionDocPage);

			URLConnection urlCon;
			try {
				urlCon = UriUtil.getConnection(url);
				urlCon.setReadTimeout(10000);
				urlCon.connect();
				response = urlCon.getInputStream();

				rd = new BufferedReader(new InputStreamReader(response));

//				<p id="SeqGeqLatestVersionID" style="text-align:center;">SeqGeq v1.4.3.</p>
				String line;
				boolean seqgeqNewVersionFeatures = false;
				while ((line = rd.readLine()) != null) {
					System.out.println(line);
					// new version features are multiple line so parse for it first
					if (seqgeqNewVersionFeatures) {
						if (line.contains("</ul>")) { // last line in list.
							seqgeqNewVersionFeatures = false;
							continue;
						}

						// add new features
						newFeatures += line;
						continue;
					}
					
					// Latest Version
					if (line.contains(SeqGeqLatestVersionParagraphId)) {
						int st = line.indexOf("<p ");
						int en = line.indexOf("</p>");
						// The opening tag must be present and close after it; the slice runs
						// from "<p " up to but not including "</p>", so the version is the last
						// space-separated token.
						if (st >= 0 && en > 0 && en > st) {
							String verSt = line.substring(st, en);
							int space = verSt.lastIndexOf(' ');
							if (space > 0 && space + 1 < verSt.length()) {
								String ver = verSt.substring(space + 1);
								if (ver.endsWith(".")) {
									ver = ver.substring(0, ver.length() - 1);
									if (!ver.isEmpty()) {
										latestVersion = ver;
										System.out.println("Newest version from SeqGeq doc: " + latestVersion);
									}
								}
							}
						}
					}
					// New Version Features
					else if (line.contains(SeqGeqNewVersionFeaturesULID)) {
						seqgeqNewVersionFeatures = true;
					}
				}
			}
			catch (IOException e) {
				e.printStackTrace();
				return;
			}
			finally {
				if (rd != null) {
					try {
						response.close();
					}
					catch (IOException e1) {
						Debug.printStack("Check for new version error: ");
					}
				}
				if (response != null) {
					try {
						response.close();
					}
					catch (IOException e1) {
						Debug.printStack("Check for new version error: ");
					}
				}
			}
			
			// Parse out version
			String currentVersion = FJApplicationInfo.getVersion().replaceFirst(VERSION, "");
			VersionInfo current = new VersionInfo(currentVersion);
			VersionInfo latest = new VersionInfo(latestVersion);

			// Matching uses String.contains on the stored preference. When no version was parsed,
			// latestVersion is empty and contains returns true, so no dialog appears.
			if (((String) Prefs.getPrefs().get(PrefsFJML.License.ignoreNewVersions)).contains(latestVersion))
				return;

			if (latest.isNewerThan(current, true)) {
				// prompt user
				List<Component> cList = new ArrayList<>(); // final list
				// An empty paragraph of the same width that only adds vertical space before the
				// checkbox.
				FJLabel empty = new FJLabel("<html><p align=\"center\" width=\"" + pWidth + "\"></p></html>"); // just for some spacing. 
				FJLabel lab1 = new FJLabel(htmlPrefCenter + "A newer version of SeqGeq is available." + htmlSuff);
				FJLabel lab2 = new FJLabel(htmlPrefCenter + "<b>SeqGeq version " + latestVersion+ "</b>" + htmlSuff); // Latest Version
				// Add messages to dialog 
				cList.add(new HBox(lab1));
				cList.add(new HBox(lab2));

				if (!newFeatures.isEmpty()) {
					FJLabel lab3 = new FJLabel(htmlPref + "<b>New in this release:</b><br/><ul width=\"" + pWidth + "\">" + 
							newFeatures +
							"</ul>" + htmlSuff); // custom made NewFeatures
					// add new features to prompt
					cList.add(new HBox(lab3));
				}
				
				// A JEditorPane is used so the anchor raises HyperlinkEvents. It fires them only
				// while it is not editable, which is why setEditable(false) follows.
				JEditorPane jep = new JEditorPane("text/html", htmlPrefCenter + "<a href=\"" + SeqGeqDownloadPageURL + "\">Download SeqGeq" + "</a>" + htmlSuff);
				final FJCheckBox dontRemindCheckBox = new FJCheckBox("Don't remind me about SeqGeq version " + latestVersion + " again.");
				dontRemindCheckBox.setToolTipText(htmlPrefCenter + "If checked you will not be reminded about this version in the future." + htmlSuff);
				
				// Implement a hyperlink listener to launch default browser accordingly
				jep.addHyperlinkListener(new HyperlinkListener() {
					// Only ACTIVATED (click) events open the download page through Help.help;
					// ENTERED and EXITED events are ignored.
					public void hyperlinkUpdate(HyperlinkEvent event) {
						if (event.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
							if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
								Help.help(SeqGeqDownloadPageURL);
						}
					}
				});
				
				jep.setEditable(false);
				jep.setOpaque(false);				
				cList.add(new HBox(jep));
				cList.add(new HBox(empty)); // some spacing
				cList.add(new HBox(dontRemindCheckBox));

				// The dialog is modal, so the checkbox is read only after the user closes it.
				JOptionPane.showMessageDialog(null, cList.toArray(), NewVersionAvailbleDialogTitle, JOptionPane.PLAIN_MESSAGE);
				
				// Stores the shown version so that later runs stop at the contains check above.
				if (dontRemindCheckBox.isSelected())
					Prefs.getPrefs().set(PrefsFJML.License.ignoreNewVersions, latestVersion);
			}
		} catch (Throwable t) {
			Log.error(t.getMessage());
		}
	}
	
	/**
	 * Uses the checker URL from the private preferences, with beta false and no parent window.
	 */
	public static void checkForNewVersion() {
		checkForNewVersion(Prefs.getPrefs().getString(FJPrefsFJML.Private.versionCheckerUrl), false, null);
	}

	/**
	 * Compares the first line served at urlStr (the shipping URL when empty) with the running
	 * version; when newer, asks over parent whether to get it, from the beta site when beta is set.
	 */
	public static void checkForNewVersion(String urlStr, Boolean beta, Window parent) {
		// Returns at once when FJPrefs.isRaindance() or ApplicationInfo.isDeveloper() is true.
		if (FJPrefs.isRaindance() || ApplicationInfo.isDeveloper()){
			return ;
			}
		else{
		try {
			InputStream response = null;
			String firstVersion = "";
			URL url = null;
			BufferedReader rd;


			try {
				// An empty value means the shipping URL.
				if (StringUtil.isEmpty(urlStr))
					urlStr = shippingUrl;
				url = new URL(urlStr);
			}
			catch (MalformedURLException mue) {
				System.out.println("URL Malformed in NewVersionChecker:106");
				return;
			}
			URLConnection urlCon;
			try {
				urlCon = UriUtil.getConnection(url);
				urlCon.setReadTimeout(1500);
				urlCon.connect();
				response = urlCon.getInputStream();

				rd = new BufferedReader(new InputStreamReader(response));

				String line;
				while ((line = rd.readLine()) != null) {
					// A line that is exactly "<HTML>" means a page came back instead of version
					// text, so the check stops without prompting. Otherwise only the first line is
					// kept, and later lines are read and ignored.
					if (line.equals("<HTML>")) {
						rd.close();
						return;
					}
					else if (firstVersion == "")
						firstVersion = line;
				}
			}
			catch (IOException e) {
				// A network failure ends the check silently, with no dialog.
				return;
			}
			finally {
				if (response != null) {
					try {
						response.close();
					}
					catch (IOException e1) {
						Debug.printStack("Check For New Version Error: ");
					}
				}
			}


			String currentVersion = FJApplicationInfo.getVersion().replaceFirst(VERSION, "");
			VersionInfo current = new VersionInfo(currentVersion);
			VersionInfo latest = new VersionInfo(firstVersion);
			boolean doNotShow = false;

			// The skip preference is compared with the broadcast version from a second request to
			// shippingUrl, not with firstVersion. When urlStr points elsewhere, the two can
			// differ. A null preference throws here and reaches the Throwable handler.
			String skippedVersion = (String) Prefs.getPrefs().get(PrefsFJML.License.versionToSkip);
			String vStr = getBroadcastVersion();
			if (skippedVersion.equals(vStr)) {
				doNotShow = true;
			}

			if (!doNotShow && latest.isNewerThan(current, true)) {
				// Boolean.TRUE.equals makes a null beta count as false.
				boolean b = Boolean.TRUE.equals(beta);
				// On confirmation, opens the beta site or the download page depending on the flag.
				if (SDialogs.confirm(b ? promptGETNEWBETA : promptGETNEWVERSION, parent)) {
					Help.help(b ? urlBETA : "http://www.vendor.example/download/");
					return;
				}
			}

		} catch (Throwable t) {
			// Any unexpected throwable is only logged with its message, so the user sees nothing.
			Log.error(t.getMessage());
		}
			return;
	}
	}

}
