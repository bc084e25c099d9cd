/*
 * Checks this program's license at startup and reports usage to a license server over HTTP, with
 * all state held in static fields shared by the methods. At startup a 16-character serial number
 * is looked up in several places; an LDAP test may also run, and the result decides whether the
 * program may run. Usage reports are GET URLs built by buildURLString from the session's hardware
 * address, host name, user name, version and counters; the start and finish flags add a one-time
 * marker to the next report. When the network is down, reports are appended to an offline log file
 * in the user documents folder, and sendUserData replays that file before it sends a new report.
 * Most license work goes to the EngineLicensor and sessions that EngineManager provides.
 */
package com.zaldaza.fensaza.main.authenticate;

import com.zaldaza.fensaza.application.engine.EngineErrorMgr;
import com.zaldaza.fensaza.core.logging.FJLogger;
import com.zaldaza.fensaza.dialogs.LicenseInfoDialog;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineLicensor;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.FJSession;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileToStringMethods;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.prefs.HomeEnv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Authenticates FensaZa user when using a site license identified by the hardware address (HWA) of the computer.
 * <p>
 * This class contacts the FLS to double check the hardware (HW) address is on the site license list.
 * Continued connection to FLS is like a heartbeat.  Sending common information like
 * the user name, computer name, version, the HW of computer running FensaZa and usage counts.
 */
public class Licensor {
    //  Identify error cases and their context
    public static String errHWA = "Error: Could not determine hardware address of your computer"; //$NON-NLS-1$
    public static String errFLS = "Could not connect to FLS server\nYour network connection may not be working."; //$NON-NLS-1$
    public static String errFLS2 = "Unable To connect to FensaZa License Server to verify this site license.\n"
            + "Please make sure your internet connection is working and your firewall allows access."; //$NON-NLS-1$
    public static String SECONDARYFLS = "Authorizing FLS with a secondary HWA: ";
    public static String errFLS3 = "Unable to connect to the FensaZa License Server to verify this site license.\n"
            + "Check your network connection or firewall.\n: "; //$NON-NLS-1$
    public static String promptHWA = "This computer is not part of the specified FensaZa Site License.\nPlease tell your Site License Administrator to add:\nHW = "; //$NON-NLS-1$
    public static String errFLS4 = "The FensaZa Site License file is not valid."; //$NON-NLS-1$

    /**
     * Read only by getHWAddress, where false suppresses the missing-address notice.
     */
    private static boolean showDialog = true;

    /**
     * Sent as FilesAnalyzed in every report; reset to zero only after a report reaches the server
     * or is queued offline, so a failed send keeps the count for the next attempt.
     */
    public static int filesAnalyzed = 0;
    /**
     * Stays "unknown" if the host-name lookup in the static block fails.
     */
    private static String computerName = "unknown";

    static {
        try {
            // Resolved once at class load; any exception leaves the default in place instead of
            // failing class initialisation.
            computerName = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Result of the last sendUserData attempt: true only when the response stream was opened and
     * closed without an IOException.
     */
    public static boolean sUserDataSent = false;

    /**
     * One-shot markers used by buildURLString: the next report carries the started marker or the
     * run time, and the flag is cleared as it is used; start wins if both are set, leaving finish
     * for a later report.
     */
    private static boolean start = false;
    private static boolean finish = false;
    /**
     * Held in whole minutes since the epoch, to match the minutes that buildURLString computes for
     * RunTime.
     */
    private static long starttime = 0;

    /**
     * In case the user inputs an invalid serialnumber/HWA, provide a link to a page that gives the user info about
     * the HWA and what they can do about it.
     */
    static String helpBadSerialNumber = "serialnumber.html"; //$NON-NLS-1$

    /**
     * Shown by testSerialNumber with the number of days left as its argument.
     */
    public static ErrorKey SerialNumberExpireWarning = new ErrorKey("engine.warning.serialNumber.expire");

    /**
     * True when actually running FensaZa
     * False when authenticating a command line logging session
     */
    public static void setShowDialog(boolean showDialog) {
        Licensor.showDialog = showDialog;
    }

    public static boolean shouldShowDialog() {
        return showDialog;
    }

    /**
     * Returns true when running as Raindance or when a valid (16 character) serial number was found
     */
    public static boolean checkLicenseAtStartup() {
        // The serial-number search goes through four sources, and each is tried only while the
        // current value is not exactly 16 characters: prefs, prefs again after all user prefs are
        // loaded, the stub file, then the FJSERIALNUMBER environment variable.
        String version = FJApplicationInfo.getVersion();
        FJPrefs prefs = FJPrefs.getPrefs();
        String serialNumber = prefs.getSerialNumber();

        // For some reason serialNumber may have lurked within user prefs instead of real prefs
        if (serialNumber == null || serialNumber.length() != 16) {
            FJPrefs.getAllUserPrefs();
            serialNumber = prefs.getSerialNumber();
        }

        if (serialNumber == null || serialNumber.length() != 16) {
            // serial number not set in real prefs
            // look for a stub file that indicates the folks in the lab
            serialNumber = FileToStringMethods.getSerialFromStubFile();
        }
        if (serialNumber == null || serialNumber.length() != 16) {
            // check env FJSERIALNUMBER
            serialNumber = FileToStringMethods.getEnvVariable("FJSERIALNUMBER");
        }
        // A found serial is saved back into prefs so the first source finds it next time, except
        // when LDAP is in use.
        if (serialNumber != null && serialNumber.length() == 16 && !prefs.getUsingLDAP())  // using an FLS server doesn't use a SerialNumber
        {
            prefs.setSerialNumber(serialNumber);
        }

        String licenseAgreed = prefs.getLicenseAgreed();

        // When isRaindance reports true, the agreement dialog and every check below are skipped.
        if (FJPrefs.isRaindance()) return true;
        // The agreement dialog appears whenever the stored agreed version differs from the running
        // one, so each new version asks again, but never in headless mode.
        if (!version.equals(licenseAgreed) && !Main.isHeadless() && !FJPrefs.isRaindance()) {
            new LicenseInfoDialog();
        }

        // With a valid serial and no LDAP the method returns here; with LDAP on, the LDAP test
        // runs first even when the serial is valid.
        if (serialNumber != null && serialNumber.length() == 16 && !prefs.getUsingLDAP())
            return true; // works with a previous serial number
        else {
            boolean ldapOk = false;
            if (prefs.getUsingLDAP()) {
                // Before the LDAP test, prefs are saved, the network is probed and the session is
                // marked as not using a site license.
                Dongle.fbadDriver = false;
                FJPrefs.getPrefs().savePrefs();
                checkNetwork();  // make sure the network is up since we are going to test LDAP now.
                getSession().setUsingSiteLicense(false);
                ldapOk = testLDAP();
            }

            // Only a passing test sets the LDAP pref and marks the session's LDAP as valid; a
            // failure leaves both unchanged.
            if (ldapOk) {
                // keep the prefs
                FJPrefs.getPrefs().setUsingLDAP(true);
                getSession().setValidLDAP(true);
            }

            // but, if the serial number is valid, let this run
            if (serialNumber != null && serialNumber.length() == 16) {
                return true;
            }

            // otherwise, we weren't authorized properly this time...
            else {
                return false;
            }
        }
    }

    /**
     * Returns an empty string instead of null so callers can append it straight into a URL; the
     * notice fires for null or empty when showDialog is true.
     */
    public static String getHWAddress() {
        String hwAddress = getSession().getHWAddress();
        if (showDialog && (hwAddress == null || hwAddress.length() == 0)) {
            SDialogs.notify(errHWA);
        }

        if (hwAddress == null) {
            hwAddress = "";
        }
        return hwAddress;
    }

    private static String getServerSiteFilename() {
        return getLicensor().getServerSiteFilename();
    }

    private static String buildURLString(int engineCount) {
        // Null means there is nothing to report, and callers skip the send; for example, with both
        // flags false, engineCount 0 and filesAnalyzed 0 this returns null, but filesAnalyzed 1
        // alone yields a URL.
        if (!start && !finish && engineCount == 0 && filesAnalyzed == 0) return null;

        String serverSiteFilename = getServerSiteFilename();
        // The hardware address is read from the session directly, so a null address appears as the
        // text "null" instead of going through getHWAddress.
        String urlString = "http://licensing.example/siteLicense/" + serverSiteFilename + "?HWA=" + getSession().getHWAddress() + "&ComputerName=" + computerName +
                "&UserName=" + System.getProperty("user.name") + "&Version=" + getVersion() + "&FilesAnalyzed=" + filesAnalyzed + "&EngineRequests=" + engineCount;
        // The final replaceAll turns every space in the string into %20, this appended one and any
        // in the host or user name included.
        urlString += " ";
        if (start) {
            start = false;
            urlString += "&FensaZaStarted";
        } else if (finish) {
            finish = false;
            // Both terms are whole minutes since the epoch: a start at 6,000,000 ms stores 100,
            // and a finish at 9,000,000 ms gives 150, so RunTime=50.
            urlString += "&RunTime=" + ((System.currentTimeMillis() / 1000 / 60) - starttime);
        }
        // Only spaces are encoded; every other character is passed through as it is.
        return urlString.replaceAll(" ", "%20");
    }

    private static URL buildURL(int engineCount) {
        return buildURL(buildURLString(engineCount));
    }

    /**
     * A null string and a malformed URL both give null, so callers need only one null check.
     */
    private static URL buildURL(String urlString) {
        if (urlString == null) return null;
        try {
            return new URL(urlString);
        } catch (MalformedURLException me) {
            return null;
        }
    }

    /**
     * Sends a report only when the session has a hardware address and the licensor gives a server
     * site filename.
     */
    public static void sendUserData() {
        String serverSiteFilename = getServerSiteFilename();
        if (getSession().getHWAddress() == null || serverSiteFilename == null) return;
        URL url = buildURL(getEngine().getEngineCount());
        if (url == null) return;
        InputStream stream = null;

        // Queued offline reports are replayed before the current one; the log file is then deleted
        // only when checkNetwork reports the network up, otherwise it stays for a later replay.
        readOfflineLog();
        File file = null;
        try {
            file = new File(HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + ".offlineLog");
        } catch (Exception e) {
            // ignore
        }

        if (file.exists() && checkNetwork()) file.delete();


        try {
            URLConnection connection = url.openConnection();
            connection.connect();
            // The response body is never read; only opening the stream matters.
            stream = connection.getInputStream();
        } catch (IOException e) {
            sUserDataSent = false;
        } finally {
            try {
                if (stream != null) {
                    // Counters are reset only when the stream was opened, so engine and file
                    // counts survive a failed send; the FJLogger tally receives the engine count
                    // before the reset clears it.
                    EngineInterface engine = getEngine();
                    ActionLogger instance = ActionLoggerManager.getInstance();
                    if (instance instanceof FJLogger) {
                        ((FJLogger) instance).incrementResetEngineHits(engine.getEngineCount());
                    }
                    // get engine count before closing, so that it doesn't
                    // change
                    engine.resetEngineCount();
                    filesAnalyzed = 0;
                    stream.close();
                    sUserDataSent = true;
                }

            } catch (IOException e) {
                sUserDataSent = false;
            }
        }
    }

    public static void incFilesAnalyzed() {
        filesAnalyzed += 1;
    }

    public static int getFilesAnalyzed() {
        return filesAnalyzed;
    }

    /**
     * Compares the local date with a date line from the server. It returns true on any URL,
     * network or parsing failure and when an HTML page comes back; it returns false only for an
     * empty response or dates outside the tolerance below.
     */
    public static boolean checkDate() {
        String urlString = "http://licensing.example/scripts/date.cgi";

        String urlAddress = null;
        urlAddress = urlString;
        URL url;
        InputStream stream = null;
        PrintStream out = null;
        String inputLine = null;
        BufferedReader in = null;
        String firstLine = null;
        try {
            // The address is URL-encoded before the URL object is built.
            urlAddress = StringUtil.urlEncode(urlAddress);
            url = new URL(urlAddress);
        } catch (MalformedURLException e) {
            return true;
        }

        try {
            URLConnection conn = url.openConnection();
            // Output is enabled so that a fixed form body can be written to the connection.
            conn.setDoOutput(true);
            out = new PrintStream(conn.getOutputStream());
            stream = conn.getInputStream();

            in = new BufferedReader(new InputStreamReader(stream));
            out.print("input1=value1\n\n");
            out.close();

            inputLine = in.readLine();
            if (inputLine != null) {
                // A first line of <HTML> means a page came back instead of a date, and that counts
                // as a pass.
                if (inputLine.equals("<HTML>"))
                    return true;
                else
                    firstLine = inputLine;

            }
        } catch (UnknownHostException e) {
            return true;
        } catch (IOException e) {
            return true;
        } catch (Exception e) {
            return true;
        }

        try {
            Calendar cal = new GregorianCalendar();
            int tDay = cal.get(Calendar.DAY_OF_MONTH);
            int tYear = cal.get(Calendar.YEAR);
            int tMonth = cal.get(Calendar.MONTH) + 1; // add 1 since Calendar
            // starts at month 0 for
            // January
            if (firstLine == null) {
                if (((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Diagnostics.debugMenu)).booleanValue()) {
                    SDialogs.notify("Day=" + tDay + ", Month=" + tMonth + ", Year=" + tYear);
                }
                return false;
            }

            // Reads fixed offsets 0-4, 5-7 and 8-10 as year, month and day; a line that is too
            // short or not numeric throws, and the catch at the end returns true.
            String year = firstLine.substring(0, 4);
            String month = firstLine.substring(5, 7);
            String day = firstLine.substring(8, 10);

            // In the same month and year, days may differ by up to 2: a server day of 10 accepts
            // local days 8 through 12.
            int sYear = Integer.parseInt(year);
            int sMonth = Integer.parseInt(month);
            int sDay = Integer.parseInt(day);

            // return true if the machine clock and the server clock are within
            // 2 days of each other
            if (tDay <= sDay + 2 && tDay >= sDay - 2 && tMonth == sMonth && tYear == sYear)
                return true;

            // account for month wraparound
            if ((tMonth - 1 == sMonth) && (tDay == 1))
                return true;
            // Mirror of the check above, for a server one month ahead on its first day: server
            // month 5 day 1 passes against local month 4 whatever the local day, while server
            // month 5 day 2 does not.
            if ((sMonth - 1 == tMonth) && (sDay == 1))
                return true;

            // account for year wraparound
            if (tYear - 1 == sYear && sMonth == 12 && tMonth == 1 && tDay == 1)
                return true;
            // Any other difference, including a different year outside the December-to-January
            // case, fails.
            return false;
        } catch (Exception e) {
            // A parse failure passes, the same as a network failure.
            return true;
        }

    }

    private static String getVersion() {
        // Only the first "Version " is removed, so reports carry the bare version;
        // sendLicenseAgreed sends the full string instead.
        String version = FJApplicationInfo.getVersion().replaceFirst("Version ", "");
        return version;
    }

    public static void setStart(boolean start) {
        Licensor.start = start;
    }

    public static boolean getStart() {
        return start;
    }

    // FIXME may need another flag to know active details/sessions in prep for
    // shutdown
    public static void setFinish() {
        // The finish flag is set first so that the report built by sendUserData or writeOfflineLog
        // carries RunTime. A session that uses a site license without a valid one, on a working
        // network, sends nothing here, and the flag stays set for the next report.
        FJSession session = getSession();
        finish = true;
        if (session.isValidLDAP()) {
            closeLDAPSession();
        }

        if (session.isValidSiteLicense()) {
            sendUserData();
        } else if (session.isUsingSiteLicense()) {
            // if the network is down, record the usage in the offline log
            if (!checkNetwork())
                writeOfflineLog();
        }

    }

    public static boolean getFinish() {
        return finish;
    }

    public static void setStartTime(long longStart) {
        // Stored in minutes; see buildURLString for how RunTime is derived from it.
        starttime = (longStart / 1000 / 60);
    }

    /**
     * True when a connection to the http URL of the host can be opened; errors are printed through
     * Debug and give false.
     */
    static boolean canConnectToHost(String host, int port) {
        URL url = null;
        String hostString = "http://" + host;

        try {
            url = new URL(hostString);

            URLConnection connection = url.openConnection();
            connection.connect();
            return true;
        } catch (MalformedURLException me) {
            Debug.println(me.getMessage());
        } catch (IOException e) {
            Debug.println(e.getMessage());
        }
        return false;
    }


    public static boolean checkNetwork() {
        return getLicensor().checkNetwork();
    }

    public static boolean checkNetwork(long detectionTime) {
        // skip the check while the network is known to be valid and no recheck is due
        if (getLicensor().isValidNetwork() && !getLicensor().isTimeToCheckNetwork()) {
            return true;
        } else {
            return EngineManager.getInstance().getLicensor().checkNetwork(detectionTime);
        }
    }

    /**
     * Replays each line that starts with http as a GET request. A failure on one line is logged
     * and the loop goes on to the next. The file is not deleted here; sendUserData removes it
     * after the replay.
     */
    public static void readOfflineLog() {
        BufferedReader in = null;
        URL url = null;
        FileReader file = null;
        String inputLine = null;
        String urlString = "";

        try {
            String filename = HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + ".offlineLog";

            File offlineFile = new File(filename);

            if (!offlineFile.exists()) {
                return; // nothing was logged while offline
            }

            file = new FileReader(filename);
            in = new BufferedReader(file);
            while ((inputLine = in.readLine()) != null) {
                // Skips the timestamp that writeOfflineLog writes as the first line of a new log,
                // and any other line that is not a URL.
                if (!inputLine.startsWith("http")) continue;
                urlString = inputLine;
                try {
                    url = new URL(urlString);
                } catch (MalformedURLException me) {
                    Debug.println("" + me);
                }

                InputStream stream = null;
                try {
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    stream = connection.getInputStream();
                } catch (IOException e) {
                    Debug.println("" + e);
                } finally {

                    try {
                        if (stream != null) {
                            stream.close();
                        }

                    } catch (IOException e) {
                        Debug.println("" + e);
                    }
                }
            }
            file.close(); // FIXME Make sure the file closes even if the
            // network goes down in the middle of reading this file.
            // (catch the error while reading)

        } catch (Exception e) {
            Debug.println("" + e);
        }
    }


    /**
     * Uses the same guards as sendUserData. Building the URL string clears the start or finish
     * flag, so a queued report keeps its marker only in the file.
     */
    public static void writeOfflineLog() {
        String serverSiteFilename = getServerSiteFilename();
        if (getSession().getHWAddress() == null || serverSiteFilename == null) return;
        FileOutputStream ostream = null;
        String urlString = "";
        String timeStamp = "";

        urlString = buildURLString(getEngine().getEngineCount());
        if (urlString == null) return;

        String filename;
        filename = HomeEnv.getInstance().getUserDocumentsFolder() + File.separator + ".offlineLog";
        File offlineFile = new File(filename);

        try {
            // A new log starts with its own modification time as text, and the same value is also
            // saved in prefs under License/offlineTimeStamp.
            if (!offlineFile.exists()) {
                offlineFile.createNewFile();
                // a new offline log starts with the time it was created
                ostream = new FileOutputStream(offlineFile, true);
                timeStamp = Long.toString(offlineFile.lastModified());
                FJPrefs.getPrefs().setString("License", "offlineTimeStamp", timeStamp);
                FJPrefs.getPrefs().savePrefs();
                ostream.write(timeStamp.getBytes());
                ostream.write('\n');
            }
            // The time is captured before the append and restored after it, so lastModified keeps
            // the log's creation time; OfflineTimerTask counts offline minutes from that value and
            // stops after 1440.
            long timeStampTime = offlineFile.lastModified();

            if (ostream == null)
                ostream = new FileOutputStream(offlineFile, true); // appends
            ostream.write(urlString.getBytes());
            ostream.write('\n');
            getEngine().resetEngineCount(); // so we don't send all of
            // these again when we
            // get back online
            filesAnalyzed = 0;

            ostream.close();
            offlineFile.setLastModified(timeStampTime); // reset last modified

        } catch (IOException e) {
            Debug.println("" + e);
        }

    }

    /**
     * Reports the agreement with a one-off GET that carries the full version and the OS. Failures
     * are only logged, so startup continues even when the server cannot be reached.
     */
    public static void sendLicenseAgreed() {
        InputStream stream = null;

        StringBuffer buffer = new StringBuffer("http://licensing.example/siteLicense/count.txt?License=agreed&HWA=");
        // getHWAddress may show the missing-address notice, and it sends an empty value when the
        // address is unknown.
        buffer.append(getHWAddress()).append("&ComputerName=" + computerName).append("&UserName=" + System.getProperty("user.name"));
        buffer.append("&Version=" + FJApplicationInfo.getVersion()).append("&OS=" + HomeEnv.getOS());

        String urlString = buffer.toString();
        urlString = urlString.replaceAll(" ", "%20");

        try {
            URL url = new URL(urlString);
            HttpURLConnection uc = (HttpURLConnection) url.openConnection();
            // Connect and read each give up after one second, so an unreachable server costs about
            // two seconds at most.
            uc.setConnectTimeout(1000);
            uc.setReadTimeout(1000);
            uc.connect();

            stream = uc.getInputStream();
        } catch (IOException e) {
            String errmsg = "End User License Agreement submission failed.\n" + "Couldn't connect to " + e.getLocalizedMessage();
            Log.error(errmsg);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {

            }
        }
    }

    /**
     * This only deals with checking if the validity of the serial number in the preferences.
     * This will not test if an ethernet card is on site license related.
     *
     * @return true if the serial number string matches known values
     */
    public static boolean testSerialNumber(boolean showError) {
        // Tests against EngineManager's current engine.
        return testSerialNumber(getEngine(), showError);
    }

    /**
     * Headless startup commands may supply the session user name, HWA and serial number
     */
    private static boolean testSerialNumber(EngineInterface ei, boolean showError) {
        // The serial comes from prefs unless the startup commands give a non-empty serial, which
        // then takes its place.
        String serial = FJPrefs.getPrefs().getSerialNumber();

        StartupCommands commands = FJApplicationInfo.getApplication().getStartupCommands();
        if (commands != null) {
            String name = commands.getSessionName();
            String hwa = commands.getHWA();
            // In headless mode, a session name or hardware address from the startup commands sets
            // the user on the engine's session, and also on the local session when the HTTP engine
            // is in use.
            if (Main.isHeadless() && (name != null || hwa != null)) {
                EngineManager manager = EngineManager.getInstance();
                ei.getSession().setUsername(name, hwa);
                if (manager.useHttpEngine()) {
                    getSession().setUsername(name, hwa);
                }
            }
            if (commands.getSerialNumber() != null && !commands.getSerialNumber().isEmpty()) {
                serial = commands.getSerialNumber();
            }
        }

        boolean isOK = getLicensor().testSerialNumber(serial, ei);
        // The error dialog needs showError and a nonzero error code, and it is skipped when a
        // thumbdrive path exists: either an offline FLS session with no valid network, or
        // testThumbdrive passes, because the && binds before the ||.
        if (!isOK && showError && getLicensor().getErrorCode() != 0) {
            boolean thumbdrive = ei.getSession().isOfflineFLS() && !getLicensor().isValidNetwork() || getLicensor().testThumbdrive(ei);
            if (!thumbdrive)
                SDialogs.notifyWithContact((new EngineErrorMgr()).getErrorMessage(getLicensor().getErrorCode()), helpBadSerialNumber, null);
        }
        // The expiry warning is shown whenever days are left, whether or not the test passed.
        int daysLeft = ei.getSession().getSerialNumberDaysLeft();
        if (daysLeft > 0) {
            SDialogs.notify(SerialNumberExpireWarning.withArgs(daysLeft));
        }

        // an offline FLS session that has run out of time must close
        if (EngineManager.getInstance().getEngine().getSession().isOfflineFLS() && OfflineTimerTask.outOfTime) {
            // An offline FLS session whose timer has set outOfTime is told so, saved and closed,
            // then the application exits.
            SDialogs.notify(AuthenticationThread.errINTERNET);
            AuthenticationThread.saveAndClose(true);
            ApplicationInfo.getApplication().earlyExit("NETWORK_DOWN", 0);
        }
        return isOK;
    }

    private static EngineLicensor getLicensor() {
        return EngineManager.getInstance().getLicensor();
    }

    private static EngineInterface getEngine() {
        return EngineManager.getInstance().getEngine();
    }

    private static EngineInterface getLocalEngine() {
        return EngineManager.getInstance().getLocalEngine();
    }

    /**
     * Always reads the local engine's session, whereas getEngine returns EngineManager's current
     * engine.
     */
    private static FJSession getSession() {
        return getLocalEngine().getSession();
    }

    public static boolean testLDAP() {
        return testLDAP(getEngine());
    }

    /**
     * A failure with a nonzero error code shows the licensor's own message when it has one, and
     * otherwise the message mapped from the code. In any other case a user name from the licensor
     * is stored through setUserName.
     */
    public static boolean testLDAP(EngineInterface ei) {
        StartupCommands commands = FJApplicationInfo.getApplication().getStartupCommands();
        String name = commands == null ? null : commands.getSessionName();
        String hwa = commands == null ? null : commands.getHWA();
        if (Main.isHeadless() && (name != null || hwa != null)) {
            getSession().setUsername(name, hwa);
            EngineManager manager = EngineManager.getInstance();
            if (manager.useHttpEngine()) {
                getSession().setUsername(name, hwa);
            }
        }

        EngineLicensor licensor = getLicensor();
        boolean isOK = licensor.testLDAP(ei);
        if (!isOK && licensor.getErrorCode() != 0) {
            String msg = licensor.getErrorMsg();
            if (msg != null && !msg.isEmpty()) {
                SDialogs.notify(msg);
            } else {
                SDialogs.notify((new EngineErrorMgr()).getErrorMessage(licensor.getErrorCode()));
            }
        } else if (licensor.getUserName() != null) {
            // get username from license
            setUserName(licensor.getUserName());
        }
        return isOK;
    }

    /**
     * Set only through setUserName, which testLDAP calls when the licensor supplies a name.
     */
    private static String username = null;

    public static String getUserName() {
        return username;
    }

    public static void setUserName(String un) {
        Licensor.username = un;
    }

    /**
     * Only sessions authenticated through LDAP are closed.
     */
    public static void closeLDAPSession() {
        if (getSession().isAuthLDAP()) {
            getLicensor().closeLDAPSession(getEngine());
        }
    }

    /**
     * True only when the server site filename equals this exact name; a null filename gives false.
     */
    public static boolean isBetaFLS() {
        return "000000000014.txt".equals(getServerSiteFilename());
    }
}
