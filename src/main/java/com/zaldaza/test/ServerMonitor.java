/*
 * Polls a running analysis server over HTTP using settings from an XML file named by
 * -monitorConfig. doCommands loads that file and installs a process-wide CookieManager accepting
 * all cookies, then doMonitor pings the server, switches the URL to https, logs in, starts a
 * session and repeats the enabled diagnostic requests numberOfIterations times with a wait between
 * passes. requestPrefix, requestSuffix and showOutput are shared with handleResponse, which prints
 * each response or saves it to a timestamped file.
 */
package com.zaldaza.test;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

/**
 * Tool to make a series of reads from a running FJAnalysisServer.
 */
public class ServerMonitor extends ServerTester {

	/**
	 * Names the XML file holding serverURL, password, hwAddress, outputFolder, the show flags,
	 * numberOfIterations and waitBetweenRequestsSec.
	 */
	public static final String monitorConfigOption = "-monitorConfig";

	private SElement configElem = null;
	/**
	 * False until doOutput, so the login and start responses are not printed or saved.
	 */
	private boolean showOutput = false;

	private String requestPrefix;
	private String requestSuffix;

	private String serverURL;

	private File outputFolder = null;

	private boolean showThreads = false;
	private boolean showSessions = false;
	private boolean showEnginesMap = false;

	public static void main(String[] args) {

		ServerMonitor sm = new ServerMonitor();

		FJApplication app = new FJApplication(args);
		ApplicationInfo.setApplication(app);
		app.init();
		sm.getCommands(args);
		sm.doCommands();
		System.exit(0);
	}

	@Override
	public void doCommands() {
		String serverConfigPath = getStringArgValue(monitorConfigOption);
		if (serverConfigPath == null || serverConfigPath.isEmpty()) {
			System.out.println("ServerMonitor missing option " + monitorConfigOption);
			return;
		}
		File serverConfigXML = new File(serverConfigPath);

		if (!serverConfigXML.exists()) {
			System.out.println("-monitorConfig file does not exist: " + serverConfigXML.getAbsolutePath());
			return;
		}
		XMLUtil xmlUtil = new XMLUtil();
		configElem = xmlUtil.fileToElement(serverConfigXML);
		if (configElem == null) {
			System.out.println("Could not read XML in configuration file: " + serverConfigXML.getAbsolutePath());
			return;
		}

		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));

		doMonitor();

		ActionLoggerManager.getInstance().shutDownAndSend();
	}

	/**
	 * Prints the response body, or saves it in the output folder when one is set.
	 * 
	 * @param resp
	 *            The HttpResponse object.
	 */
	@Override
	protected void handleResponse(HttpResponse resp) throws ParseException, IOException {
		// When saving, the file name joins prefix, current milliseconds and suffix, so a threads
		// request gives Threads.<millis>.txt in the output folder.
		if (showOutput) {
			String out = EntityUtils.toString(resp.getEntity(), "UTF-8");
			if (outputFolder == null) {
				System.out.println(out);
			}
			else {
				String path = requestPrefix + "."+System.currentTimeMillis()+"." + requestSuffix;
				File outputFile = new File(outputFolder, path);
				FileUtil.write(outputFile, out);
			}
		}
	}

	private String makeHttps(String url) {
		if (!url.startsWith("https")) {
			url = url.replaceAll("http", "https");
		}
		url = url.replaceAll("8080", "8443");
		return url;
	}

	/**
	 * Each enabled request sets requestPrefix and requestSuffix first because handleResponse reads
	 * them to name the saved file.
	 */
	private void doOutput() {
		showOutput = true;
		if (showThreads) {
			String req = serverURL + "/" + "x?action=showThreads";
			requestPrefix = "Threads";
			requestSuffix = "txt";
			exec(req);
		}
		if (showSessions) {
			String req = serverURL + "/" + "x?action=getSessions";
			requestPrefix = "Sessions";
			requestSuffix = "xml";
			exec(req);
		}
		if (showEnginesMap) {
			String req = serverURL + "/" + "x?action=getEnginesMap";
			requestPrefix = "EnginesMap";
			requestSuffix = "xml";
			exec(req);
		}
	}

	private void doMonitor() {
		try {
			String url = configElem.getString("serverURL");

			// The ping uses the URL as configured, before the switch to https.
			fHttpUtil.ping(url);

			if (!fHttpUtil.isPinged()) {
				System.out.println("Could not ping server " + url);
				return;
			}

			// Assume https.
			serverURL = makeHttps(url);

			String password = configElem.getString("password");
			// The password from the config is sent as a query parameter of the login request.
			url = serverURL + "/" + "FJLogin.do?password=" + password;
			exec(url);

			String hwAddress = configElem.getString("hwAddress");
			url = serverURL + "/" + "start?" + "hwAddress=" + hwAddress;
			exec(url);

			String outputFolderPath = configElem.getString("outputFolder");
			// An empty outputFolder leaves responses printed to the console.
			if (!outputFolderPath.isEmpty()) {
				outputFolder = new File(outputFolderPath);
				outputFolder.mkdirs();
			}
			if (outputFolder != null) {
				System.out.println("ServerMonitor saving output in " + outputFolder.getAbsolutePath());
			}
			showThreads = configElem.getBool("showThreads");
			showSessions = configElem.getBool("showSessions");
			showEnginesMap = configElem.getBool("showEnginesMap");

			int numIterations = configElem.getInt("numberOfIterations");
			// A count of 0 or 1 (or one not given) runs a single pass with no wait; larger counts
			// wait after every pass, including the last.
			if (numIterations <= 1) {
				doOutput();
			}
			else {
				// Defaults to 60 seconds, i.e. 60000 ms of sleep; an interrupt just ends that wait
				// early.
				int waitSecs = configElem.getInt("waitBetweenRequestsSec", 60);
				System.out.println("ServerMonitor making " + numIterations + " requests, waiting "+waitSecs+" seconds between requests");
				int waitTime = waitSecs * 1000;
				for (int i = 0; i < numIterations; i++) {
					doOutput();
					// Wait a set amount of time.
					try {
						Thread.sleep(waitTime);
					} catch (InterruptedException ix) {
					}
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
