/*
 * Tracks session usage (start, files analyzed, engine requests, run time) and reports it to the
 * logging server as query-string URLs. When no test host answers, those URLs are appended to a
 * hidden offline log in the user's documents folder instead. A single instance from getInstance
 * holds the per-session flags and counters: setStart and finish mark the session edges,
 * sendUserData gathers counts from cloud-licensed engines, and buildURLString consumes the start
 * or finish flag so each edge is reported in one URL. checkNetwork caches a successful result for
 * a configured interval. The offline log's first line and a prefs entry both hold a base64 start
 * time, which getRemainingOfflineCloudLoginDuration cross-checks against the file's modification
 * time to work out how much offline use is left.
 */
package com.zaldaza.fensaza.engine.auth.fjcloud;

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

/**
 * Sends usage requests (HWA, computer name, files analyzed, engine requests) to the logging server.
 * When the network is down the request URLs are written to an offline log file in the user's documents
 * folder and sent the next time the server can be reached.
 */
public class CloudActivityLogger {
	
	public static String errINTERNET = "FensaZa has been without an internet connection for over 24 hours. To " +
	"use FensaZa again, you must have an internet connection.";
	/**
	 * Shown as-is by startup when checkDate reports a mismatch, just before the application exits
	 * with code 1.
	 */
	public static String errTIMEWRONG = "This computer's time does not match the actual time.";

	/**
	 * The expiration warning takes the days remaining as its argument in setStart; the two offline
	 * keys are looked up in showOfflineWarning, which appends the hours or minutes text itself.
	 */
	public static final ErrorKey SERIAL_EXPIRATION_WARNING = new ErrorKey("engine.warning.serialNumber.expire");
	public static final ErrorKey SERIAL_OFFLINE_WARNING = new ErrorKey("engine.warning.serialNumber.offline");
	public static final ErrorKey SERIAL_OFFLINE_EXPIRED = new ErrorKey("engine.warning.serialNumber.offline.expired");

	/**
	 * The maximum time that a network check is deferred before the network connection status is validated.
	 */
	private long sNetworkCheckDurationSec = 300;

	/**
	 * Whether the user has just started using FensaZa.
	 */
	private boolean start = false;
	/**
	 * Whether the user has just shut down FensaZa.
	 */
	private boolean finish = false;
	/**
	 * When the user started FensaZa (measured in minutes since 1970).
	 */
	private long starttime = 0;
	/**
	 * How many files the user has analyzed since the last time info was
	 * written.
	 */
	private int filesAnalyzed = 0;
	/**
	 * The user's computer name.
	 */
	private String computerName = "unknown";

	private static final boolean debug = false;

	/**
	 * Delays calls to check network connect.  Always true on startup.
	 */
	private long sLastNetworkCheckTime = System.currentTimeMillis() - sNetworkCheckDurationSec * 1000;

	/**
	 * Fallback list used by getTestHosts when the network test hosts preference is empty.
	 */
	private static final String[] testHosts = {"license-host.example"};


	/** The logging base URL. */
	public static final String LOGGING_BASE_URL = "https://license-host.example/siteLicense/";

	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully
	 * constructed logger.
	 */
	private static volatile CloudActivityLogger gInstance;

	/**
	 * If the host name lookup fails, computerName stays unknown. sLastNetworkCheckTime was already
	 * set using the 300-second default before this body runs, but the first checkNetwork call
	 * still connects because sValidNetwork starts false.
	 */
	private CloudActivityLogger() {
		try {
			computerName = InetAddress.getLocalHost().getHostName();
		} catch (Exception x) {
			System.out.println("Could not get computerName: " + x.getMessage());
		}
		sNetworkCheckDurationSec = EngineManager.getInstance().getNetworkCheckIntervalSec();
		// Captured once here and used by setStart for its offline warning.
		authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
	}


	/**
	 * Creates the logger lazily under a class lock. When the offline FLS duration is anything
	 * other than one day (86400 seconds), a network check runs at creation, and if it fails the
	 * user is told the configured limit.
	 */
	public static CloudActivityLogger getInstance(){
		if ( gInstance == null ) {
			synchronized (CloudActivityLogger.class) {
				if ( gInstance == null) {
					CloudActivityLogger logger = new CloudActivityLogger();

					if(EngineManager.getInstance().getOfflineFLSDurationSec() != 24*60*60){
						if(!logger.checkNetwork()){
							SDialogs.notify("FensaZa is configured to test offline FLS duration.\n"+
					              "The session will be terminated if offline for "+EngineManager.getInstance().getOfflineFLSDurationSec()+" seconds.");

						}
					}
					// Assigned only after the check and notice above, so no thread obtains a
					// logger whose creation-time notice has not run.
					gInstance = logger;
				}
			}
		}

		return gInstance;
	}

	/**
	 * Feeds FilesAnalyzed in the next built URL; the count goes back to zero once a request is
	 * sent or queued offline.
	 */
	public void incrementNumberOfFilesAnalyzed() {
		filesAnalyzed++;
	}

	/**
	 * Result of the last real check. checkNetwork returns it without reconnecting only while it is
	 * true and the interval has not yet passed.
	 */
	private boolean sValidNetwork = false;

	/**
	 * True once more than the interval has passed since the last attempt; e.g. with 300 s, an
	 * attempt at t and a call at t+301000 ms gives true.
	 */
	private boolean isTimeToCheckNetwork() {
		return ( System.currentTimeMillis() - sLastNetworkCheckTime ) > sNetworkCheckDurationSec * 1000;
	}

	/**
	 * The preference holds a space-separated host list; an empty value falls back to testHosts.
	 */
	private static String[] getTestHosts() {
		String testHostsFromPrefs =	EngineManager.getInstance().getNetworkTestHosts();
		if (testHostsFromPrefs.length() == 0) {
			return testHosts;
		}
		return testHostsFromPrefs.split(" ");
	}

	/**
	 * Records the start in minutes since the epoch (later used for RunTime) and reports usage
	 * once. It then warns per engine by licensing method: offline cloud shows the days remaining
	 * when not negative; cloud warns with the remaining offline time when the network is down;
	 * demo shows error key 216 if its cloud auth info carries a JWT error.
	 */
	public void setStart(FJMultiEngineLicenseState multiEngineLicenseState) {
		start = true;
		starttime = System.currentTimeMillis() / 1000 / 60;

		// Called while start is still true, so any URL built during this call carries the Started
		// marker.
		sendUserData(multiEngineLicenseState);
		String serialNumber = null;
		for (Map.Entry<EngineInterface, FJLicenseState> entry : multiEngineLicenseState.getStates()) {
			FJLicenseState licenseState = entry.getValue();
			if (licenseState.getLicensingMethod() == LicensingMethod.OFFLINE_CLOUD) {
				if (licenseState.getDaysRemaining() >= 0) {
					SDialogs.notify(SERIAL_EXPIRATION_WARNING.withArgs((int)licenseState.getDaysRemaining()));
				}
				continue;
			}
			if (licenseState.getLicensingMethod() == LicensingMethod.CLOUD) {
				// checkNetwork may answer from its cache, so several cloud engines in this loop do
				// not each reconnect within the interval.
				if (!checkNetwork()) {
					showOfflineWarning(authInfo);
				}
				continue;
			}
			if (licenseState.getLicensingMethod() == LicensingMethod.DEMO) {
				if ( licenseState.getCloudAuthInfo() != null && licenseState.getCloudAuthInfo().getJwtError() != null ) {
					SDialogs.notify(new EngineErrorMgr().getErrorKey(216));
				}
			}
		}
		if (checkNetwork()) {
			writeOnlineLog(serialNumber);
		}
	}

	private CloudAuthInfo authInfo;

	/**
	 * Shows whole hours when at least one hour remains, otherwise whole minutes; below 60 seconds
	 * (including negative values) the expired message is shown instead. E.g. 5400 s gives 1 hours,
	 * 3599 s gives 59 minutes, and 45 s gives expired.
	 */
	public static void showOfflineWarning(CloudAuthInfo authInfo) {
		int numHrs = 0;
		int numMin = 0;
		int secToFail = authInfo.getSecondsRemaining();
		numHrs = secToFail/(60*60);
		if (numHrs < 1) {
			numMin = secToFail/60;
		}
		if (secToFail < 60) {
			SDialogs.notify(SERIAL_OFFLINE_EXPIRED.lookup());
		} else {
			String remaining = " in ";
			if (numHrs < 1) {
				remaining += numMin + " minutes";
			} else {
				remaining += numHrs + " hours";
			}
			SDialogs.notify(SERIAL_OFFLINE_WARNING.lookup()+remaining);
		}
	}


	/**
	 * Determine if the user is connected to one of the test hosts by opening
	 * a connection to it.
	 *
	 * @return true, if is connected
	 */

	public boolean checkNetwork() {

		// Cache hit: a successful check is trusted until the interval passes, while a failed one
		// is retried on every call.
		if ( sValidNetwork && !isTimeToCheckNetwork()) {
			return true;
		}
		for (String host : getTestHosts()) {
			// Stamped for each host attempted, so the interval counts from the last attempt, not
			// the first.
			sLastNetworkCheckTime = System.currentTimeMillis();
			if (canConnectToHost(host)) {
				Debug.diagnose("CloudActivityLogger.checkNetwork Connected to", host);
				sValidNetwork = true;
				return true;
			} else {
				Debug.diagnose("CloudActivityLogger.checkNetwork Could not connect to", host);
			}
		}
		// Reached when every host failed or the host list is empty.
		sValidNetwork = false;
		return false;
	}

	private boolean canConnectToHost(String host) {
		URLConnection urlConn = null;
		String urlstring = "http://" + host;
		URL url = null;
		try {
			url = new URL(urlstring);
			urlConn = UriUtil.getConnection(url);
			urlConn.connect();
			return true;
		} catch (MalformedURLException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
		return false;
	}

	/**
	 * Send an HTTP request to the logging server to show that FensaZa
	 * was used.
	 */
	public void sendUserData() {
		// Casts the licensor's current state to the multi-engine form; any other state type raises
		// ClassCastException.
		EngineManager engineManager = EngineManager.getInstance();
		sendUserData((FJMultiEngineLicenseState) engineManager.getAppLicensor().getLicenseState());
		return;
	}

	/**
	 * Takes the first primary HWA found among engines that have a session, and totals the engine
	 * counts of cloud-licensed engines, resetting each counter as it is read. It returns early
	 * when there is no cloud engine or no site file name; otherwise it sends now or queues
	 * offline, based on the network check made at entry.
	 */
	private void sendUserData(FJMultiEngineLicenseState multiEngineLicenseState) {
		// Checked before the loop and its counter resets, so the send-or-queue choice reflects the
		// state at entry.
		boolean networkUp = checkNetwork();
		String serverSiteFilename = "";

		String hwa = null;
		String authHwa = null;
		boolean foundFJCloud = false;
		int engineCount = 0;
		int totalCount = 0;

		for (Map.Entry<EngineInterface, FJLicenseState> entry : multiEngineLicenseState.getStates()) {
			EngineInterface engine = entry.getKey();
			// Engines without a session contribute neither an HWA nor counts.
			if (engine.getSession() == null)
				continue;
			if (hwa == null) {
				hwa = engine.getSession().getHWAs().getPrimary();
			}
			FJLicenseState licenseState = entry.getValue();
			if (licenseState.getLicensingMethod() == LicensingMethod.CLOUD) {
				foundFJCloud = true;
				engineCount = engine.getEngineCount();
				totalCount += engineCount;
				// Reset the engine count IF we're in an FJCloud honor-system licensing mode.
				engine.resetEngineCount();
			}
		}

		if (!foundFJCloud) {
			return;
		}

		if (serverSiteFilename.isEmpty()) {
			// nothing is sent without a site license file name
			return;
		}

		// write/send URL with site license name and hwa attached
		if (networkUp) {
			sendUserData(hwa, authHwa, totalCount, serverSiteFilename);
		} else {
			writeOfflineLog(hwa, authHwa, totalCount, serverSiteFilename);
		}
	}


	/**
	 * Flushes the offline log first, then sends the current request. The counters are reset only
	 * when an input stream was obtained; on IOException, filesAnalyzed keeps accumulating and this
	 * request is not queued offline.
	 */
	private void sendUserData(String hwa, String authHwa, int count, String serverSiteFilename) {
		InputStream fileStream = null;
		URL url = buildURL(count, hwa, authHwa, serverSiteFilename);
		if (url == null) {
			return;
		}
		URLConnection urlConn = null;
		// Runs before the current request so older queued entries reach the server first.
		readOfflineLog(); // Send any offline requests.

		try {
			urlConn = UriUtil.getConnection(url);
			urlConn.connect(); // Send current request.
			// Opening the input stream completes the request; its content is never read.
			fileStream = urlConn.getInputStream();
		} catch (IOException e) {
		} finally {
			if (fileStream != null) {
				try {
					if(ActionLoggerManager.getInstance() != null){
						// Engine hits are credited only after the server has answered.
						ActionLoggerManager.getInstance().incrementResetEngineHits(count);
					}
					this.filesAnalyzed = 0;
					fileStream.close();
				} catch (IOException e) {
				}
			}
		}
	}


	/**
	 * Logs the end of the session and updates or removes the online log file.
	 */
	public void finish() {
		// Sets finish so the next built URL reports RunTime. While online, the online log's
		// modification time is refreshed, and that time is what isValidOnlineFile measures. While
		// offline, the file is removed once it is older than the online check interval.
		this.finish = true;
		sendUserData();
		File onlineLogFile = getOnlineLogFile();
		if ( onlineLogFile.exists() ) {
			if ( checkNetwork()) {
				onlineLogFile.setLastModified(System.currentTimeMillis());  // Expiration date rule is tested with this date
			} else {
				// Remove the online log file once it has expired
				if ( !isValidOnlineFile() ) {
					onlineLogFile.delete();
				}
			}
		}
	}

	/**
	 * Builds a url for logging.
	 *
	 * @param count
	 * 		   the count
	 * @param hwa
	 * 		   the hwa
	 * @return the url
	 */
	private URL buildURL(int count, String hwa, String authHwa, String serverSiteFilename) {
		return buildURL(buildURLString(count, hwa, authHwa, serverSiteFilename));
	}

	/**
	 * Returns null both for null input and for a malformed string, so callers treat either as
	 * nothing to send.
	 */
	private URL buildURL(String URLString) {
		if (URLString == null) {
			return null;
		}
		URL result;
		try {
			result = new URL(URLString);
		} catch (MalformedURLException e) {
			result = null;
		}
		return result;
	}

	private String buildURLString(int count, String primaryHwa, String authHwa, String serverSiteFilename) {
		// Nothing to report: no session edge is pending and both counts are zero.
		if (!this.start && !this.finish && count==0 && this.filesAnalyzed==0) {
			return null;
		}

		String host = LOGGING_BASE_URL;
		String result = new String();
		// Drops a leading Version word from the display version.
		String version = ApplicationInfo.getVersion().replaceFirst("Version ", "");
		String userName = System.getProperty("user.name");
		String URLString;

		String hwa = primaryHwa;
		String extraHwa = "";
		// When both HWAs are present and differ, the auth HWA is reported as HWA and the primary
		// one as PrimaryHWA; otherwise only the primary is sent.
		if (!StringUtil.isEmpty(primaryHwa) && !StringUtil.isEmpty(authHwa) && !primaryHwa.equals(authHwa)) {
			hwa = authHwa;
			extraHwa = "&PrimaryHWA=" + primaryHwa;
		}

		// Parameter values are inserted as they are; only spaces are escaped, further down.
		URLString = host + serverSiteFilename + "?" + "HWA=" + hwa+extraHwa + "&ComputerName=" +
				this.computerName + "&UserName=" + userName + "&Version=" + version + "&FilesAnalyzed="
				+ this.filesAnalyzed + "&EngineRequests=" + count + " ";

		// start takes priority over finish, and each flag is cleared here so its marker appears in
		// one URL only. If both are set, finish stays set for the next built URL.
		if (this.start) {
			this.start = false;
			URLString += "&" + ApplicationInfo.getAppName() + "Started";
		} else if (this.finish) {
			this.finish = false;
			// Whole minutes since setStart; e.g. a starttime of 1000 and a current value of 1090
			// give RunTime=90.
			URLString += "&RunTime=" + ((System.currentTimeMillis() / 1000 / 60) - this.starttime);
		}

		// Console output only when the offline duration is not one day, see showDebug.
		if (showDebug()) {
			System.out.println(ApplicationInfo.getVersion() + " buildURL: " + new Date() + "\n" + URLString);
		}


		// Only spaces are escaped, such as those in the version or the user name.
		URLString = URLString.replaceAll(" ", "%20");

		result = URLString;
		return result;
	}

	/**
	 * Hidden file: the first line is a base64 start time, and each further line is a queued
	 * request URL.
	 */
	private File getOfflineLogFile() {
		String fname = HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + ".offlineLog";
		return new File(fname);
	}

	/**
	 * Hidden file whose first line is a base64 serial number; its modification time marks the last
	 * online confirmation.
	 */
	private File getOnlineLogFile() {
		String fname = HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + ".onlineLog";
		return new File(fname);
	}


	/**
	 * Replays every line that starts with http. The file is deleted and the offline prefs
	 * attribute removed only if at least one replay connected and the network still checks as up;
	 * otherwise every entry stays in place for a later attempt.
	 */
	private void readOfflineLog() {
		String URLString = null;
		BufferedReader input = null;
		InputStream fileStream = null;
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
			boolean sentURL = false; // become true once we have successfully
			// sent one offline log to the server
			offlineLog = new FileReader(file);
			input = new BufferedReader(offlineLog);

			while ((URLString = input.readLine()) != null) {
				if (!URLString.startsWith("http")) {
					continue; // protect against funky values that shouldn't
					// be in the file in the first place
				}
				try {
					url = new URL(URLString);
				} catch (MalformedURLException e) {
					Debug.println("" + e);
				}
				fileStream = null;
				try {
					if (showDebug())
						System.out.println(URLString);
					urlConn = UriUtil.getConnection(url);
					urlConn.connect();
					// Set once any single connect succeeds, even if later lines fail, and deletion
					// below covers the whole file.
					sentURL = true;
					fileStream = urlConn.getInputStream();
				} catch (IOException e) {
					Debug.println("" + e);
				} finally {
					if (fileStream != null) {
						try {
							fileStream.close();
						} catch (IOException e) {
							Debug.println("" + e);
						}
					}
				}
			}

			offlineLog.close();
			if (file.exists()){
				// The network is checked again, possibly from cache, before the queued entries are
				// discarded.
				if(sentURL  && checkNetwork())
				{
					if (showDebug())
						System.out.println("Deleting " + file.getAbsolutePath());
					file.delete();

					// once offline log has been uploaded and deleted, the offline property in the license pref will be removed
					SElement licenseElem = ApplicationInfo.getApplication().getPrefs().getChild("License");

					if(licenseElem != null){
						// Removing the attribute and saving prefs pairs with deleting the file,
						// clearing the offline start time kept in both places.
						licenseElem.removeAttribute("offline");
						ApplicationInfo.getApplication().getPrefs().savePrefs();

					}
				}
			}

		} catch (Exception x) {
			// Any failure, including reading the file, is logged and swallowed, so the caller
			// still goes on to send its current request.
			Debug.diagnose("CloudActivityLogger.readOfflineLog exception", x.getMessage());
			Debug.println("" + x);
		}
	}


	/**
	 * Reads the timestamp stored on the first line of the off-line log file.
	 *
	 * @return the timestamp, -1 if the file does not exist or 0 if it cannot be read
	 */
	private long readOfflineLogTimestamp() {
		File file = getOfflineLogFile();
		if (!file.exists()) {
			Debug.diagnose("CloudActivityLogger.readOfflineLogTimestamp file does not exist", file.getParent());
			return -1;
		}
		long timestamp;

		BufferedReader input = null;
		FileReader offlineLog = null;
		try {
			offlineLog = new FileReader(file);
			input = new BufferedReader(offlineLog);
			// first line should contain the timestamp value
			String line = input.readLine();
			// An empty file also yields 0, with the same effect.
			if (line == null) {
				Debug.diagnose("CloudActivityLogger.readOfflineLogTimestamp first line of file invalid");
				timestamp = 0;
			} else {
				try {
					// Decoded with the platform charset. A non-numeric result returns 0, which
					// leads getRemainingOfflineCloudLoginDuration to zero remaining time, since
					// every later step takes a minimum.
					byte[] offlineBytes = ParseUtil.base64Decode(line);
					line = new String(offlineBytes);
					timestamp = Long.parseLong(line);
				} catch (NumberFormatException e) {
					Debug.println("" + e);
					return 0; // cannot be decoded, use a date far in the past
				}
			}
		} catch (IOException e) {
			Debug.diagnose("CloudActivityLogger.readOfflineLogTimestamp exception", e.getMessage());
			Debug.println("" + e);
			return 0; // cannot be decoded, use a date far in the past
		} finally {
			try {
				if (offlineLog != null)
					offlineLog.close();
			} catch (IOException e) {
				Debug.diagnose("CloudActivityLogger.readOfflineLogTimestamp exception", e.getMessage());
				Debug.println("" + e);
			}
		}

		return timestamp;
	}

	/**
	 * On the first write, the file is created and its modification time becomes the offline start,
	 * stored base64 both as the first line and in prefs. Each write then appends the URL and
	 * restores the modification time read just before the append, so later appends do not move it
	 * forward.
	 */
	private void writeOfflineLog(String hwa, String authHwa, int count, String serverSiteFilename) {
		if (hwa == null || serverSiteFilename == null) {
			// nothing is logged without a valid hwa and site license file name
			Debug.diagnose("CloudActivityLogger.writeOfflineLog file not written hwa=", hwa, " serverSiteFilename=",
					serverSiteFilename);
			return;
		}
		// write offline log file
		FileOutputStream fis = null;
		byte[] data = null;
		long modified;
		String prefsString;
		// Built before the file is touched, so a null result (nothing to report) creates no file
		// and no offline timestamp.
		String URLString = buildURLString(count, hwa, authHwa, serverSiteFilename);
		if (URLString == null) {
			return;
		}
		File offlineLog = getOfflineLogFile();
		try {
			if(!offlineLog.exists()){
				Debug.diagnose("CloudActivityLogger.writeOfflineLog creating new offlineLog file in folder", offlineLog.getParent());
				offlineLog.createNewFile();
				// Opened in append mode; the same stream is reused below for the URL line.
				fis = new FileOutputStream(offlineLog, true);
				modified = offlineLog.lastModified();
				prefsString = Long.toString(modified);
				prefsString = ParseUtil.base64Encode(prefsString);
				Prefs prefs = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getPrefs();
				if(prefs != null){
					prefs.set(PrefsFEML.License.offline, prefsString);  //the first time offline lof is written, we should write the timestamp to prefs
					prefs.savePrefs();
				}
				fis.write(prefsString.getBytes()); // first line of offline log (also write to prefs)
				fis.write('\n');
			}
			modified = offlineLog.lastModified();
			// Reuses the stream opened while creating the file, otherwise opens a new append
			// stream.
			fis = (fis == null) ? new FileOutputStream(offlineLog, true) : fis;
			data = URLString.getBytes();
			fis.write(data);
			fis.write('\n');
			// The counted files are now recorded in the queued URL, so the counter restarts.
			this.filesAnalyzed = 0;
			fis.close();
			// Undoes the time change caused by the append.
			offlineLog.setLastModified(modified);
			Debug.diagnose("CloudActivityLogger.writeOfflineLog setting offlineLog file lastModified", modified);
		} catch (IOException e) {
			Debug.diagnose("CloudActivityLogger.writeOfflineLog exception", e.getMessage());
			Debug.println("" + e);
		}
	}


	/**
	 * Exits only when checkDate finds an actual mismatch; any network or parse failure counts as a
	 * correct date.
	 */
	public void startup() {
		boolean dateOK = checkDate();

		if (!dateOK) {
			SDialogs.notify(CloudActivityLogger.errTIMEWRONG);
			ApplicationInfo.getApplication().earlyExit("SYSTEM_TIME_WRONG", 1);
		}
	}

	/**
	 * Posts a small form body to the date service and reads one line. A line reading <HTML> or any
	 * connection error passes. Otherwise the line is read by position as year (chars 0-3), month
	 * (5-6) and day (8-9) and compared with the local calendar.
	 */
	private boolean checkDate() {
		String theFile = "http://www.vendor-site.example/scripts/date.cgi";

		URL theurl = null;
		URLConnection urlConnect = null;
		BufferedReader read_data = null;
		String line = null;

		String temp_data = null;

		try {
			theurl = new URL(theFile);
		} catch (MalformedURLException e) {
			return true;
		}

		try {
			urlConnect = UriUtil.getConnection(theurl);

			urlConnect.setDoOutput(true);

			PrintStream send_data = new PrintStream(urlConnect.getOutputStream());

			read_data = new BufferedReader(new InputStreamReader(urlConnect.getInputStream()));

			send_data.print("input1=value1\n\n");

			send_data.close();

			temp_data = read_data.readLine();

			if (temp_data != null) {
				if (temp_data.equals("<HTML>")) {
					return true;
				} else {
					line = temp_data;
				}

			}

		} catch (UnknownHostException e) {
			return true;
		} catch (IOException e) {
			return true;
		} catch (Exception e) {
			// Any other exception thrown while talking to the service also passes.
			return true;
		}

		try {
			int realyear, realmonth, realday;

			Calendar cal = new GregorianCalendar();

			int todayday, todayyear, todaymonth;
			todayday = cal.get(java.util.Calendar.DAY_OF_MONTH);
			todayyear = cal.get(java.util.Calendar.YEAR);
			// Calendar months are zero-based, so one is added to match the server's 1-12 month.
			todaymonth = cal.get(java.util.Calendar.MONTH) + 1;

			if (line != null) {

				realyear = Integer.parseInt(line.substring(0, 4));
				realmonth = Integer.parseInt(line.substring(5, 7));
				realday = Integer.parseInt(line.substring(8, 10));

				// Same year and month with the day within two either way passes; e.g. local day 10
				// accepts server days 8 to 12.
				if (todayday <= realday + 2 && todayday >= realday - 2 && todaymonth == realmonth
						&& todayyear == realyear) {
					return true;
				} else if (todaymonth - 1 == realmonth && todayday == 1) {
					return true;
				} else if (realmonth - 1 == todaymonth && realday == 1) {
					return true;
				} else if (todayyear - 1 == realyear && realmonth == 12 && todaymonth == 1 && todayday == 1) {
					return true;
				}
			}
			// An empty response, which leaves line null, also ends here as a mismatch.
			Debug.diagnose("CloudActivityLogger.checkDate returned false");
			return false;
		} catch (Exception e) {
			// Substring or number failures on an unexpected line pass.
			return true;
		}
	}

	/**
	 * Shows an optional message, saves every dirty workspace to its document, then exits with
	 * status 0.
	 */
	public void saveAndClose(String message) {
		if (message != null && !message.isEmpty()) {
			SDialogs.notify(message);
		}
		// save all modified workspaces
		for (SWorkspace w : ApplicationInfo.getApplication().getWorkspaces()) {
			if (w.isWorkspaceDirty()) {
				w.getDoc().save(w.getRootPane());
			}
		}
		// close the app
		ApplicationInfo.getApplication().earlyExit("TERMINATED_DUE_TO_AUTHORIZATION", 0);
	}

	/**
	 * Gets the remaining fls duration.
	 *
	 * @return int value, in seconds, with a value of 0 if expired or -1 if no
	 * date is found
	 */
	public int getRemainingOfflineCloudLoginDuration() {
		// Takes the earliest of three offline start times: the base64 value in prefs, the offline
		// log's first line, and the log's modification time. It returns the seconds left of the
		// configured offline duration, clamped at 0. E.g. a start of 1000000 ms, a duration of
		// 86400 s and a current time of 50000000 ms give 1000000 + 86400000 - 50000000 = 37400000
		// ms, so 37400.
		long prefsOffline = -1;
		String prefsOfflineStr = null;
		byte[] prefsOfflineBytes;
		Prefs prefs = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getPrefs();
		if (prefs != null) {
			prefsOfflineStr = (String) prefs.get(PrefsFEML.License.offline);
			try {
				prefsOfflineBytes = ParseUtil.base64Decode(prefsOfflineStr);
				prefsOfflineStr = new String(prefsOfflineBytes);
				// Any parse failure leaves prefsOffline at -1.
				prefsOffline = Long.parseLong(prefsOfflineStr);
			} catch (NumberFormatException e) {
				Debug.diagnose("CloudActivityLogger.getRemainingOfflineFLSDuration NumberFormatException",
						prefsOfflineStr); // invalid date value in prefs
			} catch (IOException e) {
				Debug.diagnose("CloudActivityLogger.getRemainingOfflineFLSDuration exception", e.getMessage());
			}
		}

		long filesOffline = readOfflineLogTimestamp();
		// Gives -1 only when neither source yields a time; a file read failure returns 0, not -1,
		// so it does not reach this branch.
		if (prefsOffline < 0 && filesOffline < 0) {
			Debug.diagnose("CloudActivityLogger.getRemainingOfflineFLSDuration no prefs, no file");
			return -1;
		}

		// It is possible for discrepencies to show up between offline log timestamp and prefs value
		if ((prefsOffline > 0) && (prefsOffline != filesOffline)) {
			Debug.diagnose("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			System.out.println("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			filesOffline = Math.min(filesOffline, prefsOffline);
		}

		long lastModified = -1;
		File offlineLogFile = getOfflineLogFile();
		if (offlineLogFile.exists()) {
			lastModified = offlineLogFile.lastModified();
		}
		// The modification time, or -1 without the file, is folded in by min as well.
		if (lastModified != filesOffline) {
			Debug.diagnose("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			System.out.println("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			filesOffline = Math.min(filesOffline, lastModified);
		}


		// Configured seconds converted to milliseconds.
		long offlineDuration = EngineManager.getInstance().getOfflineFLSDurationSec() * 1000;
		long elapsedMS = filesOffline + offlineDuration - System.currentTimeMillis();  // in milliseconds
		// Negative remaining time becomes 0; otherwise whole seconds are returned.
		int delta = elapsedMS < 0 ? 0 : (int) elapsedMS / 1000;
		Debug.diagnose("CloudActivityLogger prefsTimestamp=" + prefsOffline + " fileTimestamp=" + filesOffline
				+ " lastModified=" + lastModified + " remainingOfflineFLSDuration=" + delta);

		if (showDebug()) {
			System.out.println("CloudActivityLogger prefsTimestamp=" + prefsOffline + " fileTimestamp=" + filesOffline
					+ " lastModified=" + lastModified + " remainingOfflineFLSDuration=" + delta);
		}
		return delta;
	}

	private boolean showDebug() {
		// Any duration other than one day (86400 s) turns on console diagnostics; getInstance uses
		// the same condition.
		return EngineManager.getInstance().getOfflineFLSDurationSec() != 24*60*60;
	}

	/**
	 * Creates the online log once, with the base64 serial number as its first line. An existing
	 * file is left unchanged, including its modification time.
	 */
	private void writeOnlineLog(String serialNumber) {
		if (serialNumber == null) {
			// if there's no serialNumber, don't do anything (we already know we're online)
			return;
		}

		FileOutputStream fis = null;
		File onlineLog = getOnlineLogFile();
		try {
			if(!onlineLog.exists()){
				Debug.diagnose("CloudActivityLogger.writeOnlineLog Creating file in folder", onlineLog.getParent());
				onlineLog.createNewFile();
				fis = new FileOutputStream(onlineLog, true);
				String prefsString = serialNumber;
				prefsString = ParseUtil.base64Encode(prefsString);
				fis.write(prefsString.getBytes()); // first line of online log
				fis.write('\n');
				fis.close();
			} else {
				Debug.diagnose("CloudActivityLogger.writeOnlineLog onlineLog file exists");
			}
		} catch (IOException e) {
			Debug.diagnose("CloudActivityLogger.writeOnlineLog exception", e.getMessage());
			Debug.println("" + e);
		}
	}

	/**
	 * Valid while the file's age in seconds is within the online check interval; e.g. a file
	 * modified 3600 s ago with an interval of 7200 s gives true. finish refreshes that time while
	 * online and deletes the file offline once this returns false.
	 */
	public boolean isValidOnlineFile() {
		File onlineLogFile = getOnlineLogFile();
		if (!onlineLogFile.exists()) {
			Debug.diagnose("CloudActivityLogger.isValidOnlineFile onlineLogFile does not exist", onlineLogFile.getParent());
			return false;
		}
		long fileTime = onlineLogFile.lastModified();
		long deltaSec = (System.currentTimeMillis() - fileTime) / 1000;
		boolean result = (deltaSec <= EngineManager.getInstance().getOnlineCheckIntervalSec());
		Debug.diagnose("CloudActivityLogger.isValidOnlineFile fileTime=", fileTime, " deltaSec=", deltaSec);
		return result;
	}


}
