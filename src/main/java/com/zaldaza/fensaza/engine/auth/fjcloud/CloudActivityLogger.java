/*
 * Reports session usage to a license server over HTTP, or queues the report URLs in a hidden
 * offline log file when no test host answers, and works out from that log how long offline use may
 * go on. A lazily created singleton keeps the shared state: start and finish flags that
 * buildURLString consumes, the files-analyzed counter that a send or offline write resets, and a
 * cached network-probe result with its timestamp. setStart begins a session and finish ends it;
 * both call sendUserData, which replays the offline log before sending the current report. startup
 * compares the local date with a server date, and the online log's age is checked through
 * isValidOnlineFile.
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

@SuppressWarnings({"ThrowablePrintedToSystemOut", "UseOfSystemOutOrSystemErr"})
public class CloudActivityLogger {
	public static String errINTERNET = "FensaZa has been without an internet connection for over 24 hours. To use FensaZa again, you must have an internet connection.";
	public static String errTIMEWRONG = "This computer's time does not match the actual time.";

	// Shown in setStart: the expiration key is formatted with the whole days remaining, and the
	// offline key's text gets " in N hours" or " in N minutes" appended.
	public static final ErrorKey SERIAL_EXPIRATION_WARNING = new ErrorKey("engine.warning.serialNumber.expire");
	public static final ErrorKey SERIAL_OFFLINE_WARNING = new ErrorKey("engine.warning.serialNumber.offline");

	// Check every 5 mins
	private long sNetworkCheckDurationSec = 300;
	private boolean start = false;
	private boolean finish = false;
	private long starttime = 0;
	private int filesAnalyzed = 0;
	private String computerName = "unknown";
	private static final boolean debug = false;
	// This initializer runs while the interval still holds 300, before the constructor reassigns
	// it, so the last check is backdated by one default interval.
	private long sLastNetworkCheckTime = System.currentTimeMillis() - (sNetworkCheckDurationSec * 1000);
	// Used only when the engine manager's configured host string is empty.
	private static final String[] testHosts = {"www.google.com", "fensaza.com"};

	// The site file name and then the query string are appended to this base in buildURLString.
	public static final String LOGGING_BASE_URL = "https://fls.fensaza.com/siteLicense/";

	// Volatile so the double-checked locking in getInstance publishes a fully built instance.
	private static volatile CloudActivityLogger gInstance;

	private CloudAuthInfo authInfo;

	// Created once under the class lock; if the configured offline duration is not 86400 seconds,
	// a network probe runs first and a failed probe shows the offline test-mode notice before the
	// instance is published.
	public static CloudActivityLogger getInstance() {
		if (gInstance == null) {
			synchronized (CloudActivityLogger.class) {
				if (gInstance == null) {
					CloudActivityLogger instance = new CloudActivityLogger();
					if (EngineManager.getInstance().getOfflineFLSDurationSec() != 86400) {
						if (!instance.checkNetwork()) {
							SDialogs.notify("FensaZa is configured to test offline FLS duration.\nThe session will be terminated if offline for " +
									EngineManager.getInstance().getOfflineFLSDurationSec() + " seconds.");
						}
					}
					gInstance = instance;
				}
			}
		}
		return gInstance;
	}

	// Needs EngineManager and its app licensor to be ready; if the local host name can't be
	// resolved, computerName keeps "unknown".
	private CloudActivityLogger() {
		try {
			computerName = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			System.out.println("Could not get computerName: " + e.getMessage());
		}
		sNetworkCheckDurationSec = EngineManager.getInstance().getNetworkCheckIntervalSec();
		authInfo = EngineManager.getInstance().getAppLicensor().getAuthInfo();
	}

	public void incrementNumberOfFilesAnalyzed() {
		filesAnalyzed++;
	}

	// The interval is in seconds and the timestamps are in milliseconds: with an interval of 300,
	// a check is due once more than 300000 ms have passed.
	private boolean isTimeToCheckNetwork() {
		return (System.currentTimeMillis() - sLastNetworkCheckTime) > (1000 * sNetworkCheckDurationSec);

	}

	// The configured string is split on single spaces, so "a.com b.com" gives two hosts; hosts
	// must be separated by exactly one space.
	private static String[] getTestHosts() {
		String hostStr = EngineManager.getInstance().getNetworkTestHosts();
		if (hostStr.length() == 0)
			return testHosts;

		String[] result = hostStr.split(" ");
		return result;
	}

	public void setStart(FJMultiEngineLicenseState status) {
		start = true;
		// Stored as minutes since the epoch; buildURLString subtracts it from the current minute
		// to report RunTime on finish.
		starttime = System.currentTimeMillis() / 1000 / 60;
		// If this builds a report URL, that URL carries the started marker and clears start.
		sendUserData(status);

		String urlParams = null;
		for (Map.Entry<EngineInterface, FJLicenseState> entry : status.getStates()) {
			FJLicenseState state = entry.getValue();
			if (state.getLicensingMethod() == LicensingMethod.OFFLINE_CLOUD) {
				if (state.getDaysRemaining() >= 0) {
					SDialogs.notify(SERIAL_EXPIRATION_WARNING.withArgs((int) state.getDaysRemaining()));
				}
			} else if (state.getLicensingMethod() == LicensingMethod.CLOUD) {
				if (!checkNetwork()) {
					StringBuilder buf = new StringBuilder();
					// Integer division truncates: 7300 s gives 2 hours, giving " in 2 hours"; 1800
					// s gives 0 hours and so 30 minutes, giving " in 30 minutes"; 7199 s shows as
					// 1 hour.
					int remainSec = authInfo.getSecondsRemaining();
					int hours = remainSec / 3600;
					int mins = 0;
					if (hours < 1)
						mins = remainSec / 60;
					buf.append(" in ").append((hours < 1) ? (mins + " minutes") : (hours + " hours"));
					SDialogs.notify(SERIAL_OFFLINE_WARNING.lookup() + buf.toString());
				}
			} else if (state.getLicensingMethod() == LicensingMethod.DEMO) {
				CloudAuthInfo cai = state.getCloudAuthInfo();
				if (cai != null && cai.getJwtError() != null) {
					SDialogs.notify(new EngineErrorMgr().getErrorKey(216));
				}
			}
		}

		// writeOnlineLog returns at once for null params and otherwise creates the online log only
		// when it is absent.
		if (checkNetwork())
			writeOnlineLog(urlParams);

	}

	//Check whether any of the test hosts can be reached to determine if there is an internet connection.
	public boolean checkNetwork() {
		// Only a successful probe is cached: while it is fresh, true comes back with no network
		// traffic, but after a failure every call probes again.
		if (sValidNetwork && !isTimeToCheckNetwork())
			return true;

		String[] hosts = getTestHosts();
		for (String host : hosts) {
			// Stamped before each host attempt, so the cache interval is counted from the last
			// host tried.
			sLastNetworkCheckTime = System.currentTimeMillis();
			if (canConnectToHost(host)) {
				Debug.diagnose("CloudActivityLogger.checkNetwork Connected to", host);
				return sValidNetwork = true;
			}
			Debug.diagnose("CloudActivityLogger.checkNetwork Could not connect to", host);
		}
		return sValidNetwork = false;
	}

	// A host counts as reachable when connect() to its plain HTTP root succeeds; no response is
	// read, and a malformed URL or an I/O error gives false.
	private boolean canConnectToHost(String host) {
		URLConnection httpCon = null;
		String urlStr = "http://" + host;
		try {
			URL url = new URL(urlStr);
			httpCon = UriUtil.getConnection(url);
			httpCon.connect();
			return true;
		}
		catch (MalformedURLException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}

		return false;
	}

	public void sendUserData() {
		// The cast fails with ClassCastException if the licensor's state is not a multi-engine
		// state.
		sendUserData((FJMultiEngineLicenseState) EngineManager.getInstance().getAppLicensor().getLicenseState());
	}

	private void sendUserData(FJMultiEngineLicenseState status) {
		// Probed before the loop so the send-or-queue choice below uses a single network result.
		boolean networkIsAvailable = checkNetwork();
		String siteFln="";
		String hwa = null, SecondaryHWA = null;
		boolean cloudLicenseFound = false;
		int engineCount = 0;


		for (Map.Entry<EngineInterface,FJLicenseState> entry : status.getStates()) {
			EngineInterface ef = entry.getKey();
			// Engines without a session give neither a hardware address nor engine counts.
			if (ef.getSession() == null)
                continue;

            // The first engine with a session supplies the primary hardware address for the
            // report.
            if (hwa == null) {
				hwa = ef.getSession().getHWAs().getPrimary();
            }

			FJLicenseState state = entry.getValue();

			if (state.getLicensingMethod() == LicensingMethod.CLOUD) {
				cloudLicenseFound = true;
                engineCount += ef.getEngineCount();
                // Each cloud engine's count is cleared as soon as it is added, before it is known
                // whether the report goes out.
                ef.resetEngineCount();
			}
		}

        if (!cloudLicenseFound)
            return;

        if (siteFln.isEmpty()) {
            return;
		}

		if (networkIsAvailable)
			sendUserData(hwa, SecondaryHWA, engineCount, siteFln);
		else
			writeOfflineLog(hwa, SecondaryHWA, engineCount, siteFln);

	}

	@SuppressWarnings("ConstantConditions")
	private void sendUserData(String hwa, String SecondaryHWA, int engineCount, String siteFln) {
		URL url = buildURL(engineCount, hwa, SecondaryHWA, siteFln);
		if (url == null)
			return;

		URLConnection httpCon;
		InputStream is = null;

		readOfflineLog();

		try {
			httpCon = UriUtil.getConnection(url);
			httpCon.connect();
			is = httpCon.getInputStream();
		} catch (IOException exc) {
		} finally {
			// Counters are only reset when the connection produced a stream, so a failed send
			// keeps filesAnalyzed for the next report.
			if (is != null)
				try {
					if (ActionLoggerManager.getInstance() != null)
						ActionLoggerManager.getInstance().incrementResetEngineHits(engineCount);
					filesAnalyzed = 0;
					is.close();
				} catch (IOException e) {

				}
		}
	}

	// Sets finish so the next built URL carries RunTime. Afterwards, with the network up, the
	// online log's modification time is refreshed; when offline, the file is deleted once it is
	// older than the online check interval.
	public void finish() {
		finish = true;
		sendUserData();

        File onlineLogFile = getOnlineLogFile();
        if (onlineLogFile.exists()) {
            if (checkNetwork()) {
                onlineLogFile.setLastModified(System.currentTimeMillis());
            } else if (!isValidOnlineFile()) {
                onlineLogFile.delete();
            }
        }
	}

	private URL buildURL(int engineCount, String hwa, String SecondaryHWA, String siteFln) {
		return buildURL(buildURLString(engineCount, hwa, SecondaryHWA, siteFln));
	}

	private URL buildURL(String urlStr) {
		if (urlStr == null)
			return null;

		URL url;
		try {
			url = new URL(urlStr);
		} catch (MalformedURLException exc) {
			// A null URL here makes sendUserData skip the send.
			url = null;
		}

		return url;
	}

	private String buildURLString(int engineCount, String hwa, String SecondaryHWA, String siteFln) {
		// Nothing to report when no start or finish marker is pending and no engine requests or
		// analyzed files were counted.
		if ((!start && !finish && engineCount==0 && filesAnalyzed == 0) )
			return null;

		String url = LOGGING_BASE_URL;
		// The leading "Version " word is stripped, so only the version text itself is reported.
		String version = ApplicationInfo.getVersion().replaceFirst("Version ", "");
		String userName = System.getProperty("user.name");
		String primaryHwa = "";
		String primaryHwaField = "";
        // With hwa "A" and SecondaryHWA "B", the query gets HWA=B&PrimaryHWA=A; if either is empty
        // or the two are equal, HWA=A is sent alone.
        if (!StringUtil.isEmpty(hwa) && !StringUtil.isEmpty(SecondaryHWA) && !hwa.equals(SecondaryHWA)) {
            primaryHwa = SecondaryHWA;
            primaryHwaField = "&PrimaryHWA=" + hwa;
        } else
            primaryHwa = hwa;

		// Values are concatenated without URL encoding; the trailing space after the engine count
		// becomes %20 in the replace below, so 3 is sent as "EngineRequests=3%20".
		url = url + siteFln + "?HWA=" + primaryHwa + primaryHwaField + "&ComputerName=" + computerName + "&UserName=" + userName + "&Version=" + version +
				"&FilesAnalyzed=" + filesAnalyzed + "&EngineRequests=" + engineCount + " ";

		// TODO number of active engines

		if (start) {
			// Each marker is cleared once it is used, so only one URL carries it; when both flags
			// are set, start wins and finish waits for the next URL.
			start = false;
			url += "&" + ApplicationInfo.getAppName() + "Started";
		} else if (finish) {
			finish = false;
			long minutesUsed = System.currentTimeMillis() / 1000 / 60 - starttime;
			url += "&RunTime=" + minutesUsed;
		}

		if (showDebug()) {
			System.out.println(ApplicationInfo.getVersion() + " buildURL: " + new Date() + "\n" + url);
		}

		// Only spaces are escaped; any other reserved character in a value goes through unchanged.
		url = url.replaceAll(" ", "%20");
		return url;
	}

	// Both log files are dot-named files in the user's documents folder.
	private File getOfflineLogFile() {
		String path = HomeEnv.getInstance().getUserDocumentsFolder() +
				File.separator + ".offlineLog";
		File file = new File(path);
		return file;
	}

	private File getOnlineLogFile() {
		String path = HomeEnv.getInstance().getUserDocumentsFolder() +
				File.separator + ".onlineLog";
		File file = new File(path);
		return file;
	}

	//Read the .offlineLog file. Skip the first line. Loop through the rest and attempt to send each of them to the server.
	//If successful, the file is deleted and so is the information stored in Prefs
	//If not, then these attempts will be made the next time a user uses FensaZa, again skipping the first line.
	private void readOfflineLog() {
		@SuppressWarnings({"UnusedAssignment"})
		FileReader freader = null;
		URLConnection httpCon = null;
		URL url = null;
		InputStream is = null;
		// Becomes true once any queued line connects, even if other lines fail; together with a
		// fresh network check, this allows the whole file to be deleted.
		boolean wroteLog = false;
		try {
			freader = null;
			File result = getOfflineLogFile();
			if (!result.exists())
				return;

			if (showDebug())
				System.out.println("10.1 readOfflineLog: " + new Date());

			freader = new FileReader(result);
			BufferedReader inputReader = new BufferedReader(freader);

			String line;
			while ((line = inputReader.readLine()) != null) {
				// The base64 timestamp on the first line does not start with "http", so this
				// filter skips it.
				if (line.startsWith("http")) {
					try {
						url = new URL(line);
					} catch (MalformedURLException exc) {
						Debug.println("" + exc);
					}
					is = null;
					try {
						if (showDebug())
							System.out.println(line);

						httpCon = UriUtil.getConnection(url);
						httpCon.connect();
						wroteLog = true;
						is = httpCon.getInputStream();
					} catch (IOException exc) {
						Debug.println("" + exc);
					} finally {
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								Debug.println("" + e);
							}
						}
					}
				}
			}

			freader.close();


			// The whole file is removed, including lines whose send failed, and the License prefs'
			// "offline" attribute is dropped so getRemainingOfflineCloudLoginDuration no longer
			// sees a prefs timestamp.
			if (result.exists() && wroteLog && checkNetwork()) {
				if (showDebug())
					System.out.println("Deleting " + result.getAbsolutePath());
				result.delete();

				// Remove a pending expiration date
				SElement prefs = ApplicationInfo.getApplication().getPrefs().getChild("License");
				if (prefs != null) {
					prefs.removeAttribute("offline");
					ApplicationInfo.getApplication().getPrefs().savePrefs();
				}
			}

		} catch (Exception e) {
			Debug.diagnose("CloudActivityLogger.readOfflineLog exception", e.getMessage());
			Debug.println("" + e);
		}
	}

	//Read the timestamp stored on the first line of the offline log file.
	//Returns -1 if there is no file and 0 if the timestamp cannot be read.
	private long readOfflineLogTimestamp() {
		@SuppressWarnings({"UnusedAssignment"})
		FileReader freader = null;
		File offlineFile = getOfflineLogFile();
		if (!offlineFile.exists()) {
			Debug.diagnose("CloudActivityLogger.readOfflineLogTimestamp file does not exist", offlineFile.getParent());
			return -1;
		}
		try {
			freader = new FileReader(offlineFile);
			BufferedReader inputReader = new BufferedReader(freader);
			String firstLine = inputReader.readLine();
			if (firstLine == null) {
				Debug.diagnose("CloudActivityLogger.readOfflineLogTimestamp first line of file invalid");
				return 0;
			}
			byte[] result;
			try {
				// The first line holds the base64 text of the file's creation-time lastModified,
				// written by writeOfflineLog; a decode IOException reaches the outer catch and
				// also yields 0.
				result = ParseUtil.base64Decode(firstLine);
				String s = new String(result);
				// Sometimes we have a bad string?
				return Long.parseLong(s);
			} catch (NumberFormatException exc) {
				Debug.println("" + exc);
			}
			return 0;

		} catch (IOException e) {
			Debug.diagnose("CloudActivityLogger.readOfflineLogTimestamp exception", e.getMessage());
			Debug.println("" + e);

		} finally {
			try {
				if (freader != null)
					freader.close();
			} catch (IOException e) {
				Debug.diagnose("CloudActivityLogger.readOfflineLogTimestamp exception", e.getMessage());
				Debug.println("" + e);
			}

		}
		return 0;

	}

	// Building the URL string consumes any pending start or finish marker. A new file first gets
	// its own lastModified, base64-encoded, as line one, and the same value goes into the License
	// prefs. Each report URL is then appended, and the file's modification time is put back, so
	// appends never move the start of the offline period.
	private void writeOfflineLog(String hwa, String SecondaryHWA, int engineCount, String siteFln) {
		if (hwa == null || siteFln == null) {
			Debug.diagnose("CloudActivityLogger.writeOfflineLog file not written hwa=", hwa, " serverSiteFilename=", siteFln);
			return;
		}
		FileOutputStream fo = null;
		File result = null;
		String url = buildURLString(engineCount, hwa, SecondaryHWA, siteFln);
		if (url == null)
			return;
		try {
            result = getOfflineLogFile();

			if (!result.exists()) {
				Debug.diagnose("CloudActivityLogger.writeOfflineLog creating new offlineLog file in folder", result.getParent());
				result.createNewFile();
				fo = new FileOutputStream(result, true);
				long lastmod = result.lastModified();
				String lastmodstr = Long.toString(lastmod);
				lastmodstr = ParseUtil.base64Encode(lastmodstr);

				// TODO: We probably shouldn't reference the application object in the engine??
				Prefs prefs = (ApplicationInfo.getApplication() == null) ? null : ApplicationInfo.getApplication().getPrefs();
				if (prefs != null) {
					prefs.set(PrefsFEML.License.offline, lastmodstr);
					prefs.savePrefs();
				}

				fo.write(lastmodstr.getBytes());
				fo.write('\n');
			}

			// Captured before appending so the setLastModified call below can restore it.
			long lastMod = result.lastModified();

			if (fo == null)
				fo = new FileOutputStream(result,true);
			fo.write(url.getBytes());
			fo.write('\n');
			filesAnalyzed = 0;
			fo.close();
			// Keeps the modification time equal to the first-line timestamp and the prefs copy;
			// getRemainingOfflineCloudLoginDuration compares all three.
			result.setLastModified(lastMod);
			Debug.diagnose("CloudActivityLogger.writeOfflineLog setting offlineLog file lastModified", lastMod);

		} catch (IOException e) {
			Debug.diagnose("CloudActivityLogger.writeOfflineLog exception", e.getMessage());
			Debug.println("" + e);
		}
	}

	// A date mismatch shows the time error and exits with code 1.
	public void startup() {
		if (!checkDate()) {
			SDialogs.notify(errTIMEWRONG);
			ApplicationInfo.getApplication().earlyExit("SYSTEM_TIME_WRONG", 1);
		}
	}

	// Every URL, network or parse failure, and an "<HTML>" first line, counts as a pass. A fail
	// needs a server line whose characters 0-4, 5-7 and 8-10 parse as year, month and day and
	// disagree with the local date. An empty response leaves yearNow null and also fails.
	private boolean checkDate() {
		URLConnection httpCon = null;
		String url = "http://www.fensaza.com/scripts/date.cgi";
		BufferedReader rd = null;
		String yearNow = null;
		String line;
		URL dateUrl;
		try {
			dateUrl = new URL(url);
		} catch (MalformedURLException exc) {
			return true;
		}
		try {
			httpCon = UriUtil.getConnection(dateUrl);
			httpCon.setDoOutput(true);
            PrintStream ps = new PrintStream(httpCon.getOutputStream());
            rd = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));

            ps.print("input1=value1\n\n");
            ps.close();

            if ((line = rd.readLine()) != null) {
                if (line.equals("<HTML>"))
                    return true;
                yearNow = line;
            }
		} catch (UnknownHostException exc) {
			return true;
		} catch (IOException exc) {
			return true;
		} catch (Exception exc) {
			return true;
		}
		try {
			GregorianCalendar calendar = new GregorianCalendar();

			int localDay = calendar.get(Calendar.DAY_OF_MONTH);
			int localYear = calendar.get(Calendar.YEAR);
			int localMonth = calendar.get(Calendar.MONTH) + 1;

			if (yearNow != null) {
				int actualYear = Integer.parseInt(yearNow.substring(0, 4));
				int actualMonth = Integer.parseInt(yearNow.substring(5, 7));
				int actualDay = Integer.parseInt(yearNow.substring(8, 10));

				// Same year and month, with the day within two either way: a local 15th passes
				// against a server 13th and fails against a server 18th.
				if (localDay <= actualDay + 2 && localDay >= actualDay - 2 && localMonth == actualMonth && localYear == actualYear)
					return true;
				// Local months are shifted to 1-based to match the server. A local 1 March passes
				// against any February server day, and a server 1 March passes against any local
				// February day.
				if (localMonth - 1 == actualMonth && localDay == 1)
					return true;
				if (actualMonth - 1 == localMonth && actualDay == 1)
					return true;
				// Year rollover: a local 1 January passes against a server December of the
				// previous year.
				if (localYear - 1 == actualYear && actualMonth == 12 &&
						localMonth == 1 && localDay == 1)
					return true;
			}
			Debug.diagnose("CloudActivityLogger.checkDate returned false");
			return false;
		} catch (Exception ee) {
			return true;
		}
	}

	// Saves every dirty workspace before exiting with code 0, so user work is kept when
	// authorization ends the session.
	public void saveAndClose(String msg) {
		if(msg!=null && !msg.isEmpty())
			SDialogs.notify(msg);

		for (SWorkspace wsp: ApplicationInfo.getApplication().getWorkspaces()) {
			if (wsp.isWorkspaceDirty()) {
				wsp.getDoc().save(wsp.getRootPane());
			}
		}
		ApplicationInfo.getApplication().earlyExit("TERMINATED_DUE_TO_AUTHORIZATION", 0);
	}

	// Get the remaining offline time in seconds, counted from the start of the offline log.
	// Returns 0 if it should expire, -1 if it has not been programmed.
	public int getRemainingOfflineCloudLoginDuration() {
		// Stays -1 when the prefs are unavailable or their value won't decode or parse.
		long prefsTimestamp = -1;

		// TODO: We probably shouldn't reference the application object in the engine??
		Prefs prefs = (ApplicationInfo.getApplication() == null) ? null : ApplicationInfo.getApplication().getPrefs();
		if (prefs != null) {
			String offlineTimestamp = (String) prefs.get(PrefsFEML.License.offline);
			byte[] result = null;
			try {
				result = ParseUtil.base64Decode(offlineTimestamp);
				String s = new String(result);
				// Sometimes we have a bad string?
				prefsTimestamp = Long.parseLong(s);
			} catch (NumberFormatException exc) {
				Debug.diagnose("CloudActivityLogger.getRemainingOfflineFLSDuration NumberFormatException", offlineTimestamp);
			} catch (IOException e) {
				Debug.diagnose("CloudActivityLogger.getRemainingOfflineFLSDuration exception", e.getMessage());
			}
		}

		long fileTimestamp = readOfflineLogTimestamp();

		// Only when neither prefs nor file gives a timestamp; either source alone carries on.
		if (prefsTimestamp < 0 && fileTimestamp < 0) {
			Debug.diagnose("CloudActivityLogger.getRemainingOfflineFLSDuration no prefs, no file");
			return -1;
		}

		// The earliest value wins, even a file value of -1 (no file) or 0 (unreadable first line).
		// For example, prefs 1000 and no file gives -1; that yields a negative remaining time, so
		// 0 comes back and the period counts as expired.
		if (prefsTimestamp > 0 && prefsTimestamp != fileTimestamp) {
			Debug.diagnose("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			System.out.println("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			fileTimestamp = Math.min(fileTimestamp, prefsTimestamp);
		}

		File offlineFile = getOfflineLogFile();
		long lastModified = -1;
		if (offlineFile.exists()) {
            lastModified = offlineFile.lastModified();
        }

		// A modification time that differs from the recorded timestamp also pulls the result to
		// the earlier value, so touching the file can't extend the period.
		if (lastModified != fileTimestamp) {
			Debug.diagnose("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			System.out.println("Discrepency found in offline log timestamp.  Using earliest timestamp value");
			fileTimestamp = Math.min(fileTimestamp, lastModified);
		}

		// With a 86400 s duration and a timestamp 10 hours old, 50400 s remain; any negative
		// result is reported as 0.
		long remainingMs = fileTimestamp + EngineManager.getInstance().getOfflineFLSDurationSec()*1000 - System.currentTimeMillis();
		int remainingOfflineFLSDuration = remainingMs < 0 ? 0 : (int) remainingMs / 1000;
		Debug.diagnose("CloudActivityLogger prefsTimestamp="+prefsTimestamp+" fileTimestamp="+fileTimestamp+ " lastModified="+lastModified+" remainingOfflineFLSDuration="+remainingOfflineFLSDuration);
		if (showDebug()) {
			System.out.println("CloudActivityLogger prefsTimestamp="+prefsTimestamp+" fileTimestamp="+fileTimestamp+ " lastModified="+lastModified+" remainingOfflineFLSDuration="+remainingOfflineFLSDuration);
		}
		return remainingOfflineFLSDuration;
	}

	// Debug output is on whenever the offline duration is configured to a value other than 86400
	// seconds.
	private boolean showDebug() {
		return (EngineManager.getInstance().getOfflineFLSDurationSec() != 86400) || debug;
	}


	// Result of the last probe; checkNetwork trusts it only while it is true and the check
	// interval has not elapsed.
	private boolean sValidNetwork = false;

	// An existing file is left untouched, so its modification time changes only through finish().
	private void writeOnlineLog(String urlParams) {
		if (urlParams == null)
			return;

		FileOutputStream fo = null;
		File result = getOnlineLogFile();
		try {
			if (!result.exists()) {
				Debug.diagnose("CloudActivityLogger.writeOnlineLog Creating file in folder", result.getParent());
				result.createNewFile();
				fo = new FileOutputStream(result, true);
				fo.write(ParseUtil.base64Encode(urlParams).getBytes());
				fo.write('\n');
			} else {
				Debug.diagnose("CloudActivityLogger.writeOnlineLog onlineLog file exists");
			}
		} catch (IOException e) {
			Debug.diagnose("CloudActivityLogger.writeOnlineLog exception", e.getMessage());
			Debug.println("" + e);
		}

	}

	// Fresh while its age in seconds is at most the online check interval: with a 3600 s interval,
	// a file touched 30 minutes ago (1800 s) is valid. A missing file is never valid.
	public boolean isValidOnlineFile() {
		File onlineLog = getOnlineLogFile();
		if (!onlineLog.exists()) {
			Debug.diagnose("CloudActivityLogger.isValidOnlineFile onlineLogFile does not exist", onlineLog.getParent());
			return false;
		}

		long fileTime = onlineLog.lastModified();
		long delta = System.currentTimeMillis() - fileTime;
		long delatSec = delta/1000;

		boolean onlineFileValid = delatSec <= EngineManager.getInstance().getOnlineCheckIntervalSec();

		Debug.diagnose("CloudActivityLogger.isValidOnlineFile fileTime=", fileTime, " deltaSec=", delatSec);

		return onlineFileValid;
	}
}
