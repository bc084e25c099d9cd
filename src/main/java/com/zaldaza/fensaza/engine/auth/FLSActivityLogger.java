/*
 * Reports license-server activity for the running application and enforces its offline rules.
 * setStart warns about expiring or offline licenses and sends a usage report, and finish sends a
 * closing one. Each report is a GET query string built for every base URL from FLS2API; when no
 * test host answers, the strings go to a hidden offline log instead, replayed before the next
 * online send. The offline log's base64 header timestamp, mirrored in prefs, and the file's
 * modification time together bound how long the session may stay offline. The start and finish
 * flags are consumed by buildURLStrings, so call order decides which marker a report carries.
 */
package com.zaldaza.fensaza.engine.auth;

import com.obberex.swing.QDialog;
import com.zaldaza.Prefs;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.licensing.FJLicenseState;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.fensaza.licensing.LicensingMethod;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

public class FLSActivityLogger {

	public static String errINTERNET = "FensaZa has been without an internet connection for over 24 hours. To use FensaZa again, you must have an internet connection.";
	public static String errTIMEWRONG = "This computer's time does not match the actual time.";

	private static final DictKey FLSMSG = new DictKey("fj.message.flsmsg");

	public static final ErrorKey SERIAL_EXPIRATION_WARNING = new ErrorKey("engine.warning.serialNumber.expire");
	public static final ErrorKey SERIAL_OFFLINE_WARNING = new ErrorKey("engine.warning.serialNumber.offline");

	/**
	 * Default of 300 seconds, replaced in the constructor by the engine manager's network check
	 * interval.
	 */
	private long sNetworkCheckDurationSec = 300;

	/**
	 * One-shot flags: buildURLStrings clears whichever it consumes, so only the first URL built
	 * after setStart or finish carries the matching marker.
	 */
	private boolean start = false;
	private boolean finish = false;
	/**
	 * Minutes since the epoch, subtracted from the current minute count to give the RunTime
	 * parameter.
	 */
	private long starttime = 0;// in minutes
	/**
	 * Reset to zero once a report reaches the server or is written to the offline log, so each
	 * report counts only new files.
	 */
	private int filesAnalyzed = 0;
	private String computerName = "unknown";

	private static final boolean debug = false;

	/**
	 * Field initializers run before the constructor body, so this uses the 300-second default. It
	 * does not affect the first check, because sValidNetwork starts false and forces a probe.
	 */
	private long sLastNetworkCheckTime = System.currentTimeMillis() - sNetworkCheckDurationSec * 1000;

	/**
	 * Used only when the engine manager's network test hosts setting is empty.
	 */
	private static final String[] testHosts = {
			"fls.vendor.example",
	};

	private static FLSActivityLogger gInstance;

	/**
	 * Lazily creates the singleton. A configured offline duration other than 86400 seconds is
	 * treated as a test setup, and an unreachable network then triggers a notice giving the
	 * termination delay.
	 */
	public static FLSActivityLogger getInstance() {
		if (gInstance == null) {
			gInstance = new FLSActivityLogger();
			if (EngineManager.getInstance().getOfflineFLSDurationSec() != 24 * 60 * 60
					&& !gInstance.checkNetwork()) {

				SDialogs.notify("FensaZa is configured to test offline FLS duration.\nThe session will be terminated if offline for "
						+ EngineManager.getInstance().getOfflineFLSDurationSec() + " seconds.");
			}
		}
		return gInstance;
	}

	/**
	 * If the local host lookup throws, computerName keeps "unknown" and still goes into every
	 * report.
	 */
	private FLSActivityLogger() {
		try {
			computerName = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
		}
		sNetworkCheckDurationSec = EngineManager.getInstance().getNetworkCheckIntervalSec();
	}

	public void incrementNumberOfFilesAnalyzed() {
		filesAnalyzed++;
	}

	private boolean sValidNetwork = false;

	/**
	 * True only when strictly more than the interval has passed, for example more than 300000 ms
	 * for a 300-second interval.
	 */
	private boolean isTimeToCheckNetwork() {
		return (System.currentTimeMillis() - sLastNetworkCheckTime > sNetworkCheckDurationSec * 1000);
	}

	private static String[] getTestHosts() {
		String testHostsFromPrefs = EngineManager.getInstance().getNetworkTestHosts();
		// The setting is space-separated, so "a b" yields two hosts probed in that order.
		if (testHostsFromPrefs.length() == 0) {
			return testHosts;
		}
		return testHostsFromPrefs.split(" ");
	}

	/**
	 * start is set before sendUserData so that the first report carries the started marker.
	 * Per-license warnings, the online log and the optional site message follow.
	 */
	public void setStart(FJMultiEngineLicenseState multiEngineLicenseState) {
		start = true;
		starttime = System.currentTimeMillis() / 1000 / 60; // now in minutes

		sendUserData(multiEngineLicenseState);

		String serialNumber = null;

		for (Map.Entry<EngineInterface, FJLicenseState> entry : multiEngineLicenseState.getStates()) {
			FJLicenseState licenseState = entry.getValue();
			if (licenseState.getLicensingMethod() == LicensingMethod.OFFLINE_FLS2) {
				// Zero days remaining still produces the expiration warning.
				if (licenseState.getDaysRemaining() >= 0) {
					SDialogs.notify(SERIAL_EXPIRATION_WARNING.withArgs((int) licenseState.getDaysRemaining()));
				}
			}
			else if (licenseState.getLicensingMethod() == LicensingMethod.FLS2) {

				if (serialNumber == null) {
					serialNumber = licenseState.getSerialNumber();
				}

				// checkNetwork returns its cached result while the network is valid and the
				// interval has not passed. Once it fails, every call probes the hosts again,
				// including each further FLS2 license in this loop.
				if (!checkNetwork()) {
					// Integer division picks the unit: 5400 s gives "in 1 hours", and 1800 s gives
					// 0 hours, then "in 30 minutes". A result of -1 (unknown) gives "in 0
					// minutes".
					int secToFail = getRemainingOfflineFLSDuration();
					int numHrs = secToFail / 3600;
					int numMin = 0;
					if (numHrs < 1) {
						numMin = secToFail / 60;
					}
					String remaining = " in " + (numHrs < 1 ? numMin + " minutes" : numHrs + " hours");
					SDialogs.notify(SERIAL_OFFLINE_WARNING.lookup() + remaining);

				}
			}
			else if (licenseState.getLicensingMethod() == LicensingMethod.DEMO
					&& licenseState.getSerialNumberInfo() != null && licenseState.getSerialNumberInfo().getError() != null
					&& licenseState.getSerialNumberInfo().getError().getEngineErrorCode() == 216) {
				// Only DEMO licenses whose serial number info carries engine error code 216 get
				// the message the error manager maps to that code.
				SDialogs.notify(new EngineErrorMgr().getErrorKey(216));
			}
		}

		// writeOnlineLog ignores a null serial, so the online log is only created when an FLS2
		// license was found.
		if (checkNetwork()) {
			writeOnlineLog(serialNumber);
		}

		Prefs prefs = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getPrefs();
		// The site message is shown only when the preference is on and the site info has a
		// non-empty message, prefixed by the localized FLSMSG text.
		if (prefs != null && (Boolean) prefs.get(PrefsFJML.License.showFLSMessage)) {
			com.zaldaza.fensaza.engine.auth.FLS2API.FLSSiteInfo siteInfo = multiEngineLicenseState.getSiteInfo();
			if (siteInfo == null)
				return;
			String flsMsg = siteInfo.getMessage();
			if (flsMsg == null || flsMsg.isEmpty())
				return;
			String prefixedFLSMessage = FLSMSG.lookup() + ' ' + flsMsg;
			SDialogs.notify(prefixedFLSMessage, QDialog.INFORMATION_MESSAGE, null);
		}
	}

	/**
	 * Hosts are tried in order, and the first that connects ends the loop. The check time is
	 * stamped before each attempt, so the interval counts from the last probe made, whether or not
	 * it succeeded.
	 */
	public boolean checkNetwork() {
		if (sValidNetwork && !isTimeToCheckNetwork()) {
			return true;
		}
		for (String host : getTestHosts()) {
			sLastNetworkCheckTime = System.currentTimeMillis();
			if (canConnectToHost(host)) {
				Debug.diagnose("FLSActivityLogger.checkNetwork Connected to", host);
				sValidNetwork = true;
				return true;
			}
			else {
				Debug.diagnose("FLSActivityLogger.checkNetwork Could not connect to", host);
			}
		}
		sValidNetwork = false;
		return false;
	}

	/**
	 * Success means connect() returned without an exception. The response is never read. Any
	 * failure is printed and reported as unreachable.
	 */
	private boolean canConnectToHost(String host) {

		URLConnection urlConn = null;
		String urlstring = "http://" + host;
		URL url = null;

		try {
			url = new URL(urlstring);

			urlConn = UriUtil.getConnection(url);
			urlConn.connect();
			return true;
		}
		catch (MalformedURLException e) {
			System.out.println(e.getMessage());
		}
		catch (IOException e) {
			System.out.println(e.getMessage());
		}

		return false;
	}

	/**
	 * Takes the license state from the application's licensor and casts it to the multi-engine
	 * type the private overload needs.
	 */
	public void sendUserData() {
		sendUserData((FJMultiEngineLicenseState) EngineManager.getInstance().getAppLicensor().getLicenseState());
	}

	/**
	 * Aggregates across engines that have a session. The primary HWA comes from the first such
	 * engine of any licensing method. FLS2 engines add their request counts, the site file name
	 * and the authorized HWA. Nothing is reported without an FLS2 license and a site file.
	 */
	private void sendUserData(FJMultiEngineLicenseState multiEngineLicenseState) {

		boolean networkUp = checkNetwork();
		String serverSiteFilename = "";
		String serialNumber = null;
		String hwa = null;
		String authHwa = null;

		boolean foundFLS2 = false;
		int totalCount = 0;// number of times that engine was called

		for (Map.Entry<EngineInterface, FJLicenseState> entry : multiEngineLicenseState.getStates()) {
			EngineInterface engine = entry.getKey();

			if (engine.getSession() == null)
				continue;

			if (hwa == null) {
				hwa = engine.getSession().getHWAs().getPrimary();
			}

			FJLicenseState licenseState = entry.getValue();
			if (licenseState.getLicensingMethod() == LicensingMethod.FLS2) {
				foundFLS2 = true;
				int count = engine.getEngineCount();
				totalCount += count;
				// The count is reset here, after being added to the total, so the same requests
				// are not counted by a later call.
				engine.resetEngineCount();//reset it

				if (licenseState.getSerialNumberInfo().getSiteFile() != null) {
					// The last FLS2 license with a site file sets the name, and ".txt" is appended
					// to form the path part of the URL.
					serverSiteFilename = licenseState.getSerialNumberInfo().getSiteFile() + ".txt";
				}

				if (serialNumber == null) {
					serialNumber = licenseState.getSerialNumber();

				}

				if (multiEngineLicenseState.getSiteInfo() != null) {
					authHwa = multiEngineLicenseState.getSiteInfo().getAuthorizedHWA();
				}
			}
		}

		if (!foundFLS2)
			return;

		if (serverSiteFilename.isEmpty())
			return;

		// Uses the network state captured at entry, before the engine loop ran.
		if (networkUp) {
			sendUserData(hwa, authHwa, totalCount, serverSiteFilename);
		}
		else {
			writeOfflineLog(hwa, authHwa, totalCount, serverSiteFilename);
		}

	}

	/**
	 * Before each URL is sent, the offline log is replayed. Once a replay succeeds, the log is
	 * deleted and later calls return at once. A report counts as delivered only when an input
	 * stream was obtained. Only then is the hit counter advanced and filesAnalyzed reset.
	 */
	private void sendUserData(String hwa, String authHwa, int count, String serverSiteFilename) {

		URL[] urls = buildURLs(count, hwa, authHwa, serverSiteFilename);
		// Null means buildURLStrings found nothing to report or some string was null.
		if (urls == null) {
			return;
		}

		for (URL url : urls) {
			if (url != null) {
				URLConnection urlConn = null;

				readOfflineLog();
				InputStream fileStream = null;
				try {
					urlConn = UriUtil.getConnection(url);
					urlConn.connect();
					fileStream = urlConn.getInputStream();
				}
				catch (IOException e) {
					// If internet connection fails presently, it will be checked on the next call
				} finally {
					if (fileStream != null) {
						try {
							if (ActionLoggerManager.getInstance() != null) {
								ActionLoggerManager.getInstance().incrementResetEngineHits(count);
							}
							this.filesAnalyzed = 0;
							fileStream.close();
						}
						catch (IOException e) {
							//May be already closed
						}
					}
				}
			}
		}
	}

	/**
	 * Sets finish so that the closing report carries RunTime. The online log's timestamp is then
	 * refreshed while online. While offline, the log is kept until it is older than the online
	 * check interval.
	 */
	public void finish() {
		finish = true;
		sendUserData();
		File onlineLogFile = getOnlineLogFile();

		if (onlineLogFile.exists()) {
			if (checkNetwork()) {
				onlineLogFile.setLastModified(System.currentTimeMillis());
			}
			else {
				// If not expired, leave it.
				if (!isValidOnlineFile()) {
					onlineLogFile.delete();
				}
			}
		}
	}

	private URL[] buildURLs(int ct, String hwa, String authHwa, String serverSiteFilename) {
		return buildURLs(buildURLStrings(ct, hwa, authHwa, serverSiteFilename));
	}

	/**
	 * A null string aborts the whole conversion with null. A malformed one leaves a null slot,
	 * which sendUserData skips.
	 */
	private URL[] buildURLs(String[] URLStrings) {
		if (URLStrings == null) {
			return null;
		}
		URL[] result = new URL[URLStrings.length];
		for (int i = 0; i < URLStrings.length; i++) {
			String URLString = URLStrings[i];
			if (URLString == null) {
				return null;
			}

			URL url;
			try {
				url = new URL(URLString);
				result[i] = url;
			}
			catch (MalformedURLException e) {
				result[i] = null;
			}

		}

		return result;
	}

	/**
	 * Returns null when there is nothing to report: no start or finish marker, no engine requests
	 * and no files analyzed. Only spaces are percent-encoded; other characters go into the query
	 * as they are.
	 */
	private String[] buildURLStrings(int ctr, String primaryHwa, String authHwa, String serverSiteFilename) {

		if (!start && !finish && ctr == 0 && filesAnalyzed == 0) {
			return null;
		}

		String[] hosts = FLS2API.getFLSBaseURLs();// the base URLs (based on protocol)
		String[] result = new String[hosts.length];
		// Strips the first "Version " from the application version string before it goes into the
		// query.
		String version = ApplicationInfo.getVersion().replaceFirst("Version ", "");
		String userName = System.getProperty("user.name");
		String hwa = primaryHwa;// this is what FLS 2.0 will see

		String extraHwa = "";
		// With primary "A" and authorized "B", the query carries HWA=B&PrimaryHWA=A. With equal or
		// empty values it carries only HWA=A.
		if (!StringUtil.isEmpty(primaryHwa) && !StringUtil.isEmpty(authHwa) && !primaryHwa.equals(authHwa)) {
			// if they are equal we don't need the extra HWA.
			hwa = authHwa;

			extraHwa = "&PrimaryHWA=" + primaryHwa;
		}

		for (int i = 0; i < hosts.length; i++) {
			String URLString = hosts[i] + serverSiteFilename + "?HWA=" + hwa + extraHwa + "&ComputerName=" + computerName + "&UserName=" + userName
					+ "&Version=" + version + "&FilesAnalyzed=" + filesAnalyzed + "&EngineRequests=" + ctr + " ";

			// When both flags are set, start wins and finish stays set for the next report. With
			// several base URLs, only the first gets the marker.
			if (start) {
				start = false;
				URLString += "&FensaZaStarted";
			}
			else if (finish) {
				finish = false;
				// For example, a starttime of 1000 and a current minute count of 1090 give
				// RunTime=90.
				URLString += "&RunTime=" + (System.currentTimeMillis() / 1000 / 60 - starttime);
			}

			if (showDebug()) {
				System.out.println("10.0.8 buildURL: " + new Date() + "\n" + URLString);
			}

			// Also turns the trailing space after the EngineRequests value into %20.
			URLString = URLString.replaceAll(" ", "%20");
			result[i] = URLString;
		}

		return result;
	}

	/**
	 * A hidden file in the user documents folder, shared by the offline writer, the replay and the
	 * timestamp reader.
	 */
	private File getOfflineLogFile() {
		String fname = HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + ".offlineLog";
		File file = new File(fname);

		return file;
	}

	private File getOnlineLogFile() {
		String fname = HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + ".onlineLog";// hidden file
		File file = new File(fname);

		return file;
	}

	/**
	 * Sends every stored URL line in order. sentURL becomes true once any connect succeeds. The
	 * whole file is then deleted, and the License offline attribute cleared, only if some send
	 * succeeded and the network check still passes.
	 */
	private void readOfflineLog() {

		String URLString = null;
		BufferedReader input = null;
		URL url = null;
		URLConnection urlConn = null;

		try {

			FileReader offlineLog = null;

			File file = getOfflineLogFile();
			if (!file.exists()) {
				return;
			}

			if (showDebug()) {
				System.out.println("10.1 readOfflineLog: " + new Date());
			}

			boolean sentURL = false;

			offlineLog = new FileReader(file);
			input = new BufferedReader(offlineLog);

			while ((URLString = input.readLine()) != null) {
				// Skips lines not starting with "http", which includes the timestamp header
				// written by writeOfflineLog.
				if (!URLString.startsWith("http")) {
					continue;
				}

				try {
					url = new URL(URLString);
				}
				catch (MalformedURLException e) {
					Debug.println("" + e);
				}

				InputStream fileStream = null;
				try {
					if (showDebug()) {
						System.out.println(URLString);
					}
					urlConn = UriUtil.getConnection(url);
					urlConn.connect();
					sentURL = true;
					fileStream = urlConn.getInputStream();
				}
				catch (IOException e) {
					//If internet connection fails presently, it will be checked on the next call
					Debug.println("" + e);
				} finally {
					// Must close the stream
					if (fileStream != null) {
						try {
							fileStream.close();
						}
						catch (IOException e) {
							//May be already closed
							Debug.println("" + e);
						}
					}
				}
			}

			offlineLog.close();
			// delete the file and remove the 'offline' attribute
			if (file.exists() && sentURL && checkNetwork()) {
				if (showDebug())
					System.out.println("Deleting " + file.getAbsolutePath());
				file.delete();

				SElement licenseElem = ApplicationInfo.getApplication().getPrefs().getChild("License");
				if (licenseElem != null) {
					licenseElem.removeAttribute("offline");
					ApplicationInfo.getApplication().getPrefs().savePrefs();
				}
			}
		}
		catch (Exception x) {
			Debug.diagnose("FLSActivityLogger.readOfflineLog exception", x.getMessage());
			Debug.println("" + x);
		}
	}

	// returns -1 if no file exists
	// returns 0 if the first line is not parseable
	// returns a valid timestamp
	private long readOfflineLogTimestamp() {
		File file = getOfflineLogFile();
		if (!file.exists()) {
			Debug.diagnose("FLSActivityLogger.readOfflineLogTimestamp file does not exist", file.getParent());
			return -1;
		}
		BufferedReader input = null;
		FileReader offlineLog = null;

		try {
			offlineLog = new FileReader(file);
			input = new BufferedReader(offlineLog);

			String line = input.readLine();
			if (line == null) {
				Debug.diagnose("FLSActivityLogger.readOfflineLogTimestamp first line of file invalid");
				return 0;
			}
			try {
				byte[] offlineBytes = ParseUtil.base64Decode(line);
				line = new String(offlineBytes);
				long timestamp = Long.parseLong(line);
				return timestamp;
			}
			catch (NumberFormatException e) {
				Debug.println("" + e);
				return 0;
			}
		}
		catch (IOException e) {
			Debug.diagnose("FLSActivityLogger.readOfflineLogTimestamp exception", e.getMessage());
			Debug.println("" + e);
		} finally {
			try {
				offlineLog.close();
			}
			catch (IOException e) {
				Debug.diagnose("FLSActivityLogger.readOfflineLogTimestamp exception", e.getMessage());
				Debug.println("" + e);
			}
		}
		return 0;
	}

	/**
	 * On first use, creates the log and writes its creation time, base64-encoded, as the header.
	 * The same value goes to the prefs offline entry. URL strings are then appended, and the
	 * file's modification time is set back to the value read before appending, so later writes do
	 * not move the offline start forward.
	 */
	private void writeOfflineLog(String hwa, String authHwa, int count, String serverSiteFilename) {

		if (hwa == null || serverSiteFilename == null) {
			Debug.diagnose("FLSActivityLogger.writeOfflineLog file not written hwa=", hwa, " serverSiteFilename=", serverSiteFilename);
			return;
		}

		FileOutputStream fis = null;
		byte[] data = null;
		String[] URLStrings = buildURLStrings(count, hwa, authHwa, serverSiteFilename);
		if (URLStrings == null) {
			return;
		}
		for (String URLString : URLStrings) {
			if (URLString != null) {
				File offlineLog = getOfflineLogFile();

				try {
					if (!offlineLog.exists()) {
						Debug.diagnose("FLSActivityLogger.writeOfflineLog creating new offlineLog file in folder", offlineLog.getParent());
						offlineLog.createNewFile();
						fis = new FileOutputStream(offlineLog, true);
						long lastModified = offlineLog.lastModified();
						String created = Long.toString(lastModified);
						created = ParseUtil.base64Encode(created);

						Prefs prefs = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication()
								.getPrefs();
						if (prefs != null) {
							prefs.set(PrefsFEML.License.offline, created);
							prefs.savePrefs();
						}

						fis.write(created.getBytes());
						fis.write('\n');
					}

					long modified = offlineLog.lastModified();

					fis = (fis == null) ? new FileOutputStream(offlineLog, true) : fis;
					data = URLString.getBytes();
					fis.write(data);
					fis.write('\n');

					// reset for the next one
					this.filesAnalyzed = 0;

					fis.close();
					offlineLog.setLastModified(modified);
					Debug.diagnose("FLSActivityLogger.writeOfflineLog setting offlineLog file lastModified", modified);
				}
				catch (IOException e) {
					Debug.diagnose("FLSActivityLogger.writeOfflineLog exception", e.getMessage());
					Debug.println("" + e);
				}
			}
		}
	}

	/**
	 * A failed date check shows errTIMEWRONG and exits with reason SYSTEM_TIME_WRONG and code 1.
	 */
	public void startup() {
		if (!checkDate()) {
			SDialogs.notify(errTIMEWRONG);
			ApplicationInfo.getApplication().earlyExit("SYSTEM_TIME_WRONG", 1);
		}
	}

	// true if within 2 days
	// false if more than 2 days off and can connect with time server
	// true if cannot connect with time server
	private boolean checkDate() {
		String theFile = "http://www.vendor.example/scripts/date.cgi";
		URL theurl = null;
		URLConnection urlConnect = null;
		BufferedReader read_data = null;
		String line = null;
		String temp_data = null;
		try {
			theurl = new URL(theFile);
		}
		catch (MalformedURLException e) {
			return true;
		}
		try {
			// Send data
			urlConnect = UriUtil.getConnection(theurl);
			urlConnect.setDoOutput(true);
			PrintStream send_data = new PrintStream(urlConnect.getOutputStream());
			read_data = new BufferedReader(new InputStreamReader(urlConnect.getInputStream()));
			send_data.print("input1=value1" + "\n\n");
			send_data.close();
			// read data
			if ((temp_data = read_data.readLine()) != null) {

				// A response starting with "<HTML>" is treated as an unavailable date service, so
				// the check passes.
				if (temp_data.equals("<HTML>")) // file does not exist
				{
					return true;
				}
				line = temp_data;
			}
		}
		catch (UnknownHostException e) // no network connection
		{
			return true;
		}
		catch (IOException e) {
			return true;
		}
		catch (Exception e) {
			return true;
		}

		try {

			Calendar cal = new GregorianCalendar();

			int todayday = cal.get(Calendar.DAY_OF_MONTH);
			int todayyear = cal.get(Calendar.YEAR);
			int todaymonth = cal.get(Calendar.MONTH) + 1;

			if (line != null) {
				// expected format: yyyy-mm-dd
				int realyear = Integer.parseInt(line.substring(0, 4));
				int realmonth = Integer.parseInt(line.substring(5, 7));
				int realday = Integer.parseInt(line.substring(8, 10));

				// Within the same month, the local day may differ by up to 2: server day 10
				// accepts local days 8 through 12, while 13 fails. The later cases only allow
				// crossing a month or year boundary on the first day of a month.
				if (todayday <= realday + 2 && todayday >= realday - 2 && todaymonth == realmonth && todayyear == realyear) {
					return true;
				}
				else if (todaymonth - 1 == realmonth && todayday == 1) {
					return true;
				}
				else if (realmonth - 1 == todaymonth && realday == 1) {
					return true;
				}
				else if (todayyear - 1 == realyear && realmonth == 12 && todaymonth == 1 && todayday == 1) {
					return true;
				}
			}
			Debug.diagnose("FLSActivityLogger.checkDate returned false");
			return false;
		}
		catch (Exception e) {
		}
		return true;
	}

	/**
	 * Saves every dirty workspace through its document before exiting with code 0, so no edits are
	 * lost when authorization ends the session.
	 */
	public void saveAndClose(String message) {
		if (message != null && !message.isEmpty()) {
			SDialogs.notify(message);
		}

		for (SWorkspace w : ApplicationInfo.getApplication().getWorkspaces()) {
			if (w.isWorkspaceDirty()) {
				w.getDoc().save(w.getRootPane());
			}
		}
		ApplicationInfo.getApplication().earlyExit("TERMINATED_DUE_TO_AUTHORIZATION", 0);
	}

	//Returns the number of offline seconds remaining, or -1 if could not determine
	public int getRemainingOfflineFLSDuration() {
		// get the offline timestamp from the prefs
		long prefsOfflineTimestamp = -1;
		String prefsOffline = null;
		Prefs prefs = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getPrefs();
		if (prefs != null) {
			prefsOffline = (String) prefs.get(PrefsFEML.License.offline);
			try {
				byte[] offlineBytes = ParseUtil.base64Decode(prefsOffline);
				prefsOffline = new String(offlineBytes);
				prefsOfflineTimestamp = Long.parseLong(prefsOffline);
			}
			catch (NumberFormatException e) {
				Debug.diagnose("FLSActivityLogger.getRemainingOfflineFLSDuration NumberFormatException", prefsOffline);
			}
			catch (IOException e) {
				Debug.diagnose("FLSActivityLogger.getRemainingOfflineFLSDuration exception", e.getMessage());
			}
		}

		long fileOfflineTimestamp = readOfflineLogTimestamp();
		// Returns -1 only when neither prefs nor the log file yields a timestamp.
		if (prefsOfflineTimestamp < 0 && fileOfflineTimestamp < 0) {
			Debug.diagnose("FLSActivityLogger.getRemainingOfflineFLSDuration no prefs, no file");
			return -1;
		}

		if (prefsOfflineTimestamp > 0 && prefsOfflineTimestamp != fileOfflineTimestamp) {
			Debug.diagnose("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			System.out.println("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			fileOfflineTimestamp = Math.min(fileOfflineTimestamp, prefsOfflineTimestamp);
		}

		File offlineLogFile = getOfflineLogFile();
		long fileSystemOfflineTimestamp = offlineLogFile.exists() ? offlineLogFile.lastModified() : -1;
		if (fileSystemOfflineTimestamp != fileOfflineTimestamp) {
			Debug.diagnose("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			System.out.println("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			fileOfflineTimestamp = Math.min(fileOfflineTimestamp, fileSystemOfflineTimestamp);
		}

		// OfflineFLSDuration is in seconds.
		// add offlineFLSDuration value to the offline timestamp.
		// subtract current time from the total to find the remaining offline duration.
		long offlineDuration = EngineManager.getInstance().getOfflineFLSDurationSec() * 1000;
		long deltaMs = fileOfflineTimestamp + offlineDuration - System.currentTimeMillis();
		int delta = (deltaMs < 0 ? 0 : (int) deltaMs / 1000);
		Debug.diagnose("FLSActivityLogger prefsTimestamp=" + prefsOfflineTimestamp + " fileTimestamp=" + fileOfflineTimestamp
				+ " lastModified=" + fileSystemOfflineTimestamp + " remainingOfflineFLSDuration=" + delta);
		if (showDebug()) {
			System.out.println("FLSActivityLogger prefsTimestamp=" + prefsOfflineTimestamp + " fileTimestamp=" + fileOfflineTimestamp
					+ " lastModified=" + fileSystemOfflineTimestamp + " remainingOfflineFLSDuration=" + delta);
		}
		return delta;
	}

	/**
	 * Verbose console output is enabled whenever the offline duration is not the 86400-second
	 * value.
	 */
	private boolean showDebug() {
		return (EngineManager.getInstance().getOfflineFLSDurationSec() != 24 * 60 * 60);
	}

	/**
	 * Creates the online log once, with the serial number base64-encoded as its only line. An
	 * existing file is left untouched, and finish refreshes its modification time instead.
	 */
	private void writeOnlineLog(String serialNumber) {

		if (serialNumber == null) {
			return;
		}

		FileOutputStream fis = null;
		File onlineLog = getOnlineLogFile();

		try {
			if (!onlineLog.exists()) {
				Debug.diagnose("FLSActivityLogger.writeOnlineLog Creating file in folder", onlineLog.getParent());
				onlineLog.createNewFile();
				fis = new FileOutputStream(onlineLog, true);
				String created = serialNumber;
				created = ParseUtil.base64Encode(created);

				fis.write(created.getBytes());
				fis.write('\n');
			}
			else {
				Debug.diagnose("FLSActivityLogger.writeOnlineLog onlineLog file exists");
			}

		}
		catch (IOException e) {
			Debug.diagnose("FLSActivityLogger.writeOnlineLog exception", e.getMessage());
			Debug.println("" + e);
		}
	}

	/**
	 * The file is valid while its age is within the online check interval. For example, with a
	 * 3600-second interval, a file modified 3000 seconds ago is valid.
	 */
	public boolean isValidOnlineFile() {
		File onlineLogFile = getOnlineLogFile();
		if (!onlineLogFile.exists()) {
			Debug.diagnose("FLSActivityLogger.isValidOnlineFile onlineLogFile does not exist", onlineLogFile.getParent());
			return false;
		}

		long fileTime = onlineLogFile.lastModified();
		long deltaSec = (System.currentTimeMillis() - fileTime) / 1000;

		boolean result = (deltaSec <= EngineManager.getInstance().getOnlineCheckIntervalSec());
		Debug.diagnose("FLSActivityLogger.isValidOnlineFile fileTime=", fileTime, " deltaSec=", deltaSec);

		return result;
	}
}
