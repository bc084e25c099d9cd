/*
 * Owns one process-wide engine manager that reads engine and licensing settings from a preference
 * element, builds the FCML request elements sent to engines, and creates, holds and combines the
 * engines the application talks to. Engines come from prefs or from HTTP engine info: an HTTP or
 * local engine is wrapped in a ConcurrentCachingEngine, and a second engine turns the held engine
 * into a MultiEngineDispatcher. Loading the native library sets the loaded flag and starts hashing
 * the library file on a background thread; getEngineS shares that work through one lock, so the
 * hash is computed at most once. The instance should be created through initializeEngineManager
 * before getInstance, because getInstance otherwise builds one with null prefs that later
 * initialization never replaces. Clear-text properties are loaded first, and the pass phrase from
 * setEngineAppProperties must be set before encrypted properties are read.
 */
package com.zaldaza.fensaza.engine;

import com.fensaza.cloudintegration.AuthML;
import com.fensaza.meta.CryptNotReadyException;
import com.fensaza.meta.CryptProps;
import com.zaldaza.fensaza.engine.auth.FLSActivityLogger;
import com.zaldaza.fensaza.engine.net.ServletFJSession;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.engine.ElementWrapper;
import com.zaldaza.lib.crypto.HashUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.logging.ActionLogger;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.misc.CommandLineArgProcessor;
import com.zaldaza.lib.network.ProxyConfig;
import com.zaldaza.lib.thread.AppLaunchListenerThread;
import com.zaldaza.lib.xml.SElement;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

/**
 * This class is the glue between the FensaZa application and the Engine library.
 * This class loads the Engine library, passes data to it, and calls its functions.
 */
public class EngineManager implements ElementWrapper {

    /**
     * Preference element read by nearly every getter below; getters without a null guard require
     * it to be set. It is also what getElement returns for ElementWrapper.
     */
    protected SElement fPrefs;
    protected File fPrefsFile;

    /**
     * Set once by the first initializeEngineManager or getInstance call; later initialize calls
     * leave the existing instance and its prefs in place.
     */
    private static EngineManager sInstance;

    /**
     * Set only by the two loadEngineLibrary overloads after a successful load; nothing here resets
     * it.
     */
    private boolean fLibraryLoaded;
    /**
     * Notified in the order added; addEngineListener refuses duplicates, so each listener is
     * called once per event.
     */
    private List<EngineListener> fListeners;
    /**
     * Starts from the debugLogEngine pref and is flipped by toggleWriteEngineLog; when true,
     * getFcmlElement and the ping command add writeLogFile to their Session element.
     */
    private boolean fWriteEngineLog;
    /**
     * Empty unless the constructor received a non-null brand; getInitialEngineElement sends it as
     * "brand" only when non-empty.
     */
    private String fEngineBrand;

    /**
     * Restarted by addEngine after each non-null engine is added, and waited on by
     * addHttpEngineAndAuthorize before it returns.
     */
    private FJLicensor fAppLicensor;

    /**
     * Stays null until initializeEngineS succeeds; if the library file is missing or hashing
     * throws, it stays null and the next getEngineS call tries again. Guarded by engineSLock.
     */
    private String fEngineS;                // Hash of the engine library file

    /**
     * Holds the clear properties loaded by setClearTextAppProperties and, once
     * setEngineAppProperties has run, the pass phrase used for decrypted lookups.
     */
    private CryptProps fCryptProps;
    /**
     * -1 until setNumEngineThreads is called; getInitialEngineElement sends the numEngineThreads
     * pref instead of this field.
     */
    private int fNumEngineThreads;

    /**
     * These act as upper bounds: each interval getter returns the smaller of its pref and the
     * matching constant, so prefs can shorten an interval but never lengthen it. For example 24 *
     * 60 * 60 = 86400 seconds.
     */
    public static final int SecondsIn24Hours = 24 * 60 * 60;
    public static final int SecondsIn5Mins = 5 * 60;
    public static final int SecondsIn2Mins = 2 * 60;
    public static final int SecondsIn30Mins = 30 * 60;
    /**
     * 30 * 86400 = 2,592,000 seconds; declared long and compared in getOnlineCheckIntervalSec with
     * a pref read as Long.
     */
    public static final long SecondsIn30Days = 30 * SecondsIn24Hours;
    public static final long SecondsIn10Mins = 10 * 60;

    /**
     * Holds one engine (usually a ConcurrentCachingEngine), a dispatcher returned by
     * createNewEngineFromPrefs, or a MultiEngineDispatcher once addEngine has combined two
     * engines. setEngine replaces it; addEngine grows it.
     */
    private EngineInterface fEngine;                    // The default engine.
    /**
     * Serializes the library hash computation between the background thread started by
     * loadEngineLibrary and callers of getEngineS.
     */
    private final Object engineSLock = new Object();

    public void setAppLicensor(FJLicensor appLicensor) {
        fAppLicensor = appLicensor;
    }

    public FJLicensor getAppLicensor() {
        return fAppLicensor;
    }

    public void setPrefs(SElement prefs, File prefsFile) {
        fPrefs = prefs;
        fPrefsFile = prefsFile;
    }

    public int getNumEngineThreads() {
        return fNumEngineThreads;
    }

    public void setNumEngineThreads(int n) {
        fNumEngineThreads = n;
    }

    public boolean writeEngineLog() {
        return fWriteEngineLog;
    }

    public void toggleWriteEngineLog() {
        fWriteEngineLog = !fWriteEngineLog;
    }

    /**
     * Checks Mac first, then Windows, where the JVM's data-model bitness picks between two names;
     * any other OS keeps the Linux name. A 64-bit Windows JVM gets the 64-suffixed name.
     */
    public String getServerEngineName() {
        String res = "FensaZaServerLinux";
        if (isMac()) {
            res = "FensaZaServerMac";
        } else if (isWindows()) {
            boolean is64 = is64Bit();
            res = is64 ? "FlowJoServer64" : "FensaZaServer";
        } // else leave as linux

        return res;
    }

    /**
     * Lazily builds an instance with null prefs and an empty brand, printing a warning. Getters
     * with a null guard then return their built-in defaults, but the unguarded getters need prefs.
     * Because initializeEngineManager only creates the instance when none exists, an instance
     * built here keeps null prefs.
     */
    public static EngineManager getInstance() {
        if (sInstance == null) {    // todo How would I initialize this correctly, if the app doesn't load prefs?
            System.out.println("Warning: creating EngineManager with no prefs");
            sInstance = new EngineManager(null, null, null);
        }
        return sInstance;
    }

    public SElement getElement() {
        return fPrefs;
    }

    /**
     * Only the first call creates the instance, but ServerConfiguration.reset runs on every call
     * of this overload; the three-argument overload does not reset it.
     */
    public static void initializeEngineManager(SElement prefs, File prefsFile) {
        if (sInstance == null) {
            sInstance = new EngineManager(prefs, prefsFile, null);
        }
        ServerConfiguration.reset();
    }

    /**
     * Same creation rule as the two-argument overload, with a brand passed to the constructor and
     * no ServerConfiguration reset.
     */
    public static void initializeEngineManager(SElement prefs, File prefsFile, String engineBrand) {
        if (sInstance == null) {
            sInstance = new EngineManager(prefs, prefsFile, engineBrand);
        }
    }

    /**
     * The engine starts null and the thread count starts at -1; an engine is set later through
     * initializeFirstEngine, addEngineFromPrefs or addHttpEngineAndAuthorize.
     */
    private EngineManager(SElement prefs, File prefsFile, String engineBrand) {
        this.fEngine = null;
        this.fLibraryLoaded = false;
        this.fListeners = new ArrayList<EngineListener>();
        this.fEngineBrand = "";
        this.fCryptProps = new CryptProps();
        this.fNumEngineThreads = -1;

        fPrefs = prefs;
        fPrefsFile = prefsFile;

        // initialize logging
        fWriteEngineLog = fPrefs != null && (Boolean) fPrefs.get(PrefsFEML.Engine.debugLogEngine);
        // A null brand leaves the empty string set above.
        if (engineBrand != null) {
            fEngineBrand = engineBrand;
        }
    }

    public boolean isLibraryLoaded() {
        return fLibraryLoaded;
    }

    /**
     * contains uses equals, so a listener equal to one already registered is not added again.
     */
    public void addEngineListener(EngineListener listener) {
        if (!fListeners.contains(listener)) {
            fListeners.add(listener);
        }
    }

    public void removeEngineListener(EngineListener listener) {
        fListeners.remove(listener);
    }

    /**
     * Calls each listener on the caller's thread in registration order. A listener must not add or
     * remove listeners from inside this callback, because the for-each over the ArrayList would
     * throw ConcurrentModificationException.
     */
    public void executedEngineRequest(String xmlOut, String xmlIn, long executionTime) {
        for (EngineListener listener : fListeners) {
            listener.executedEngineRequest(xmlOut, xmlIn, executionTime);
        }
    }

    /**
     * Same fan-out as the overload above, passing the Query object instead of its XML and timing.
     */
    public void executedEngineRequest(Query query) {
        for (EngineListener listener : fListeners) {
            listener.executedEngineRequest(query);
        }
    }

    /**
     * Returns quietly when there is no application or no startup commands. Only non-empty values
     * are copied: -hwAddress goes to clientHwAddress and -sessionName goes to name. For example,
     * starting with -sessionName=lab1 sets name="lab1" on the Session element.
     */
    public void addCommandLineAttributes(SElement sessionElement) {
        ApplicationInfo appInfo = ApplicationInfo.getApplication();
        if (appInfo == null) {
            return;
        }

        CommandLineArgProcessor commands = appInfo.getStartupCommands();
        if (commands == null) {
            return;
        }
        String str;

        // add -hwAddress=clientHwAddress to the Session element, if supported
        str = commands.getStringArgValue("-hwAddress");
        if (str != null && !str.isEmpty()) {
            sessionElement.setString("clientHwAddress", str);
        }

        // add -sessionName=name to the Session element, if supported
        str = commands.getStringArgValue("-sessionName");
        if (str != null && !str.isEmpty()) {
            sessionElement.setString("name", str);
        }
    }

    /**
     * Builds the handshake request: an FCML root with the version, the engine's Session element
     * adjusted below, and an Engine element built without the offline duration. It edits the
     * element returned by getSessionElement in place before adding it.
     */
    public SElement writeInitialQuery(EngineInterface engine) {
        SElement fcmlE = new SElement("FCML");
        fcmlE.setDouble("version", AbstractEngine.getFcmlVersion());

        SElement sessionE = engine.getSession().getSessionElement();

        // A session id already on the element is resent under useSessionId. For example,
        // sessionId="abc" becomes useSessionId="abc"; an empty or absent id leaves the element
        // unchanged.
        String sessionId = sessionE.getString("sessionId");
        if (!StringUtil.isEmpty(sessionId)) {
            sessionE.removeAttribute("sessionId");        // turn into useSessionId
            sessionE.setString("useSessionId", sessionId);
        }

        addCommandLineAttributes(sessionE);

        // Marks the session as authenticating by hardware address, matching the clientHwAddress
        // attribute that addCommandLineAttributes may add.
        sessionE.setString("auth", "hwAddress");     // since we are sending the HW addresses
        fcmlE.addContent(sessionE);

        fcmlE.setString("name", "Hello Engine");
        fcmlE.addContent(getInitialEngineElement(false));

        return fcmlE;
    }

    /**
     * With prefs present, each setting is copied only when it is meaningful: a non-empty log
     * folder, and positive block read size and query limit. The numEngineThreads pref is always
     * written, even when it is zero or negative. The brand and the offline duration do not depend
     * on prefs.
     */
    public SElement getInitialEngineElement(boolean addOfflineDuration) {
        SElement engineE = new SElement("Engine");  // need inner element
        if (fPrefs != null) {
            String folder = (String) fPrefs.get(PrefsFEML.Engine.logFolder);
            if (!folder.isEmpty()) {
                // Ensures a trailing separator; on Linux, "/tmp/logs" becomes "/tmp/logs/" and
                // "/tmp/logs/" is unchanged.
                if (!folder.endsWith(File.separator)) {
                    folder = folder + File.separator;
                }
                engineE.setString("logFolder", folder);
            }

            int size = (Integer) fPrefs.get(PrefsFEML.Engine.blockReadSize);
            if (size > 0) {
                engineE.setInt("blockReadSize", size);
            }

            size = (Integer) fPrefs.get(PrefsFEML.Engine.maxNumQueries);
            if (size > 0) {
                engineE.setInt("maxNumQueries", size);
            }

            // forceWindows7 lets any OS report the flag. isVista matches only on "vista" in the OS
            // name, and isWindows7 only on "windows 7".
            if (EngineManager.isVista() || EngineManager.isWindows7() || forceWindows7()) {
                engineE.setBool("isWindowsVistaOr7", true);
            }

            if (FJServerUtility.isServletActive()) {
                engineE.setBool("isServletEngine", true);
            }

            int numEngineThreads = (Integer) fPrefs.get(PrefsFEML.Engine.numEngineThreads);
            engineE.setInt("numEngineThreads", numEngineThreads);
        }
        if (!fEngineBrand.isEmpty()) {
            engineE.setString("brand", fEngineBrand);
        }

        // todo Would be nice to check other criteria to see if the client should really get FLSActivityLogger activity
        if (addOfflineDuration) {
            // A negative remaining duration is not sent; zero is sent.
            int duration = FLSActivityLogger.getInstance().getRemainingOfflineFLSDuration();
            if (duration >= 0) {
                engineE.setInt("offlineFLSDuration", duration);
            }
        }

        return engineE;
    }

    /**
     * Base for most requests here: an FCML root with the version and a Session element. A null
     * engine gets a new empty Session instead of an engine's session. writeLogFile is added only
     * when engine logging is on.
     */
    public SElement getFcmlElement(EngineInterface engine) {
        SElement fcmlE = new SElement("FCML");
        fcmlE.setDouble("version", AbstractEngine.getFcmlVersion());

        SElement sessionE = engine == null ? new SElement("Session") : engine.getSession().getSessionElement();
        fcmlE.addContent(sessionE);
        if (fWriteEngineLog) {
            sessionE.setBool("writeLogFile", true);     // tell engine to write a log file on the server
        }
        return fcmlE;
    }

    /**
     * Any exception while building the request is printed and turns into null, which
     * changeSampleCacheSize treats as failure. A size of zero or less still produces a request,
     * just without maxSampleCacheDataSize.
     */
    private SElement writeChangeSampleCacheSizeRequest(EngineInterface engine, int size) {
        SElement xml = new SElement("FCML");
        try {
            xml.setDouble("version", AbstractEngine.getFcmlVersion());

            SElement sessionE = engine.getSession().getSessionElement();
            xml.addContent(sessionE);
            if (size > 0) {
                sessionE.setInt("maxSampleCacheDataSize", size);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return xml;
    }

    /**
     * Runs the request against the held engine and reads the callback's result right after
     * executeQuery. It returns false when no request could be built, no response came back, or the
     * response has no QueryInfo child; otherwise it returns the sampleCacheSizeChanged flag.
     */
    public boolean changeSampleCacheSize(int size) {
        SElement xmlContent = writeChangeSampleCacheSizeRequest(fEngine, size);
        if (xmlContent == null) {
            return false;
        }
        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query query = new Query(xmlContent, callback);
        query.executeQuery(fEngine);
        SElement xmlResponse = callback.getResultElement();
        SElement queryInfoE = xmlResponse == null ? null : xmlResponse.getChild("QueryInfo");
        if (queryInfoE == null) {
            return false;
        }
        return queryInfoE.getBool("sampleCacheSizeChanged");
    }

    // write query for the engine element, with the specified query flag set to true
    private SElement writeEngineQuery(String query, EngineInterface engine) {
        // For example, writeEngineQuery("clearSampleCache", e) gives an FCML root holding the
        // Session element and an Engine element with clearSampleCache="true".
        SElement xml = getFcmlElement(engine);
        SElement engineE = new SElement("Engine");
        engineE.setBool(query, true);
        xml.addContent(engineE);
        return xml;
    }

    /**
     * Adds one DataSet per file, using the file's local path as its uri; an empty list gives an
     * Engine element with no DataSet children.
     */
    public SElement writeFileQuery(List<FJFileRef> files, EngineInterface engine) throws EngineAuthorizationException {
        SElement xml = getFcmlElement(engine);
        SElement engineE = new SElement("Engine");
        xml.addContent(engineE);

        for (FJFileRef file : files) {
            SElement dataSetE = new SElement("DataSet");
            String uri = file.getLocalFilepath();
            dataSetE.setString("uri", uri);
            engineE.addContent(dataSetE);
        }
        return xml;
    }

    /**
     * Unlike getFcmlElement, the root is ServletQuery and the Session element is new and empty
     * rather than taken from an engine, so the ping carries no session identity.
     */
    public SElement writeHttpEnginePingCommand() {
        SElement servletQuery = new SElement("ServletQuery");
        servletQuery.setDouble("version", AbstractEngine.getFcmlVersion());

        SElement sessionE = new SElement("Session");    // empty element
        servletQuery.addContent(sessionE);
        if (fWriteEngineLog) {
            sessionE.setBool("writeLogFile", true);     // tell engine to write a log file on the server
        }

        SElement commandE = new SElement("Command");
        String action = "ping";
        commandE.setString("action", action);
        servletQuery.addContent(commandE);

        return servletQuery;
    }

    protected SElement writeClearSampleCacheQuery(EngineInterface engine) {
        return writeEngineQuery("clearSampleCache", engine);
    }

    /**
     * A null or empty key falls back to the engine's own session key when the engine has a
     * session. addOrReplace swaps the engine's Session from writeEngineQuery for one carrying only
     * sessionId. For example, key "k1" gives Session sessionId="k1" next to Engine
     * removeSession="true".
     */
    public SElement writeRemoveSessionQuery(EngineInterface engine, String sessionKey) throws EngineAuthorizationException {
        SElement xml = writeEngineQuery("removeSession", engine);
        SElement sessionE = new SElement("Session");
        if (sessionKey == null || sessionKey.isEmpty()) {
            if (engine.getSession() != null) {
                sessionKey = engine.getSession().getSessionKey();
            }
        }
        sessionE.setString("sessionId", sessionKey);
        xml.addOrReplace(sessionE);
        return xml;
    }

    public SElement writeInvalidateSessionQuery(EngineInterface engine) throws EngineAuthorizationException {
        return writeEngineQuery("invalidateSession", engine);
    }

    /**
     * importantCells selects the full cache listing (showCacheFull) over the plain one
     * (showCache).
     */
    public SElement writeGetSampleCacheInfoQuery(boolean importantCells, EngineInterface engine) {
        return writeEngineQuery(importantCells ? "showCacheFull" : "showCache", engine);
    }

    /**
     * Falls back to 100 without prefs. The getters that follow and have no null guard need prefs
     * to be set.
     */
    public int getMaxSampleCacheDataSize() {
        return fPrefs == null ? 100 : (Integer) fPrefs.get(PrefsFEML.Engine.maxSampleCacheDataSize);
    }

    public int getMaxCacheMapSize() {
        return (Integer) fPrefs.get(PrefsFEML.Engine.maxCacheMapSize);
    }

    public int getNumberOfLocalEngines() {
        return (Integer) fPrefs.get(PrefsFEML.Engine.numberOfLocalEngines);
    }

    public int getNumberOfDetachedExternalEngines() {
        return (Integer) fPrefs.get(PrefsFEML.Engine.numberOfDetachedExternalEngines);
    }

    public int getEngineServerPort() {
        return (Integer) fPrefs.get(PrefsFEML.Engine.engineServerPort);
    }

    /**
     * In servlet mode the port is derived rather than read: the engine server port plus the user
     * socket engine count plus one. For example, 8000 with a maximum of 100 gives 8101.
     */
    public int getDetachedExternalEnginePort() {
        if (FJServerUtility.isServletActive()) {
            return getEngineServerPort() + getMaxNumUserSocketEngines() + 1;
        }
        return (Integer) fPrefs.get(PrefsFEML.Engine.detachedExternalEnginePort);
    }

    public boolean getInitializeInThread() {
        return (Boolean) fPrefs.get(PrefsFEML.Engine.initializeInThread);
    }

    public SElement getRemoteEnginesElement() {
        return fPrefs.getChild("RemoteEngines");
    }

    public String getServerURL() {
        return fPrefs == null ? "" : (String) fPrefs.get(PrefsFEML.Engine.serverURL);
    }

    public int getTaskExecutorThreadPoolSize() {
        return fPrefs == null ? -1 : (Integer) fPrefs.get(PrefsFEML.Engine.taskExecutorThreadPoolSize);
    }

    /**
     * Outside Windows a 2000 ms floor applies; on Windows the pref is used as is. For example, a
     * pref of 500 gives max(2000, 500) = 2000 on Linux and 500 on Windows.
     */
    public int getSpawnEngineDelayMs() {
        int entValue = !EngineManager.isWindows() ? 2000 : (Integer) fPrefs.get(PrefsFEML.Engine.spawnEngineDelayMs);
        return Math.max(entValue, (Integer) fPrefs.get(PrefsFEML.Engine.spawnEngineDelayMs));
    }

    public int getSpawnEngineMaxWaitSec() {
        // Defaults to 60 seconds without prefs.
        return fPrefs == null ? 60 : (Integer) fPrefs.get(PrefsFEML.Engine.spawnEngineMaxWaitSec);
    }

    public String getNetworkTestHosts() {
        return fPrefs == null ? "" : (String) fPrefs.get(PrefsFEML.License.networkTestHosts);
    }

    public ProxyConfig getProxy() {
        return fPrefs == null ? null : (ProxyConfig) fPrefs.get(PrefsFJML.License.proxy);
    }

    public boolean useHttpEngine() {
        return (Boolean) fPrefs.get(PrefsFEML.Engine.useHttpEngine);
    }

    public boolean useConcurrentEngines() {
        return (Boolean) fPrefs.get(PrefsFEML.Engine.useConcurrentEngines);
    }

    public boolean useEngineDispatcher() {
        return false;
    }

    /**
     * Tied to servlet mode rather than a pref; getDetachedExternalEnginePort uses the same test to
     * choose a derived port.
     */
    public boolean useDetachedExternalEngines() {
        return FJServerUtility.isServletActive();
    }

    /**
     * Requires both the pref and that no other instance of the app is running, so a shared engine
     * is left alive while another app may still use it.
     */
    public boolean killSpawnedEngines() {
        return (Boolean) fPrefs.get(PrefsFEML.Engine.killSpawnedEngines) && !AppLaunchListenerThread.areOtherAppsRunning();
    }

    /**
     * Changes the in-memory pref that killSpawnedEngines reads; setKillSpawnedEngines below turns
     * it back on.
     */
    public void noKillSpawnedEngines() {
        fPrefs.set(PrefsFEML.Engine.killSpawnedEngines, false);
    }

    public void setKillSpawnedEngines() {
        fPrefs.set(PrefsFEML.Engine.killSpawnedEngines, true);
    }

    public File getPrefsFile() {
        return fPrefsFile;
    }

    public boolean forceWindows7() {
        return (Boolean) fPrefs.get(PrefsFEML.Engine.forceWindows7);
    }

    public String getRPath() {
        return (String) fPrefs.get(PrefsFEML.Engine.RPath);
    }

    public String getRExe() {
        return (String) fPrefs.get(PrefsFEML.Engine.RExe);
    }

    public String getRScriptFolder() {
        return (String) fPrefs.get(PrefsFEML.Engine.RScriptFolder);
    }

    public boolean canSaveClientWorkspacesPref() {
        return fPrefs == null ? false : (Boolean) fPrefs.get(PrefsFEML.Server.canSaveClientWorkspaces);
    }

    public boolean overrideFCSFileCheck() {
        return fPrefs == null ? false : (Boolean) fPrefs.get(PrefsFEML.Server.overrideFCSFileCheck);
    }

    public boolean useValidSession() {
        return fPrefs == null ? false : (Boolean) fPrefs.get(PrefsFEML.Server.useValidSession);
    }

    public boolean useExistingEPAFile() {
        return fPrefs == null ? true : (Boolean) fPrefs.get(PrefsFEML.Engine.useExistingEPAFile);
    }

    public boolean cacheBooleanGates() {
        return fPrefs == null ? false : (Boolean) fPrefs.get(PrefsFJML.Performance.cacheBooleanGates);
    }

    public boolean useSessionIdForDispatchEngines() {
        return fPrefs == null ? true : (Boolean) fPrefs.get(PrefsFEML.Engine.useSessionIdForDispatchEngines);
    }

    public boolean useMultiSocketEngine() {
        return fPrefs == null ? true : (Boolean) fPrefs.get(PrefsFEML.Engine.useMultiSocketEngine);
    }

    public boolean createNewEngineForUser() {
        return fPrefs == null ? false : (Boolean) fPrefs.get(PrefsFEML.Engine.createNewEngineForUser);
    }

    public int getMaxNumUserSocketEngines() {
        return fPrefs == null ? 100 : (Integer) fPrefs.get(PrefsFEML.Engine.maxNumUserSocketEngines);
    }

    /**
     * True only when both prefs are on; false whenever prefs are absent, since
     * createNewEngineForUser then returns false.
     */
    public boolean dispatchingNewEngineForUser() {
        return useSessionIdForDispatchEngines() && createNewEngineForUser();
    }

    public boolean useLocalEngineInDispatcher() {
        return (Boolean) fPrefs.get(PrefsFEML.Engine.useLocalEngineInDispatcher);
    }

    public int getJavaMaxHeapMb() {
        return (Integer) fPrefs.get(PrefsFEML.Engine.javaMaxHeapMb);
    }

    /**
     * Caps the pref at 24 hours. For example, a pref of 172800 returns 86400, and without prefs
     * the result is 86400.
     */
    public int getOfflineFLSDurationSec() {
        int entValue = fPrefs == null ? SecondsIn24Hours : (Integer) fPrefs.get(PrefsFEML.License.offlineFLSDuration);
        return Math.min(SecondsIn24Hours, entValue);   // todo Can I delete the entitlement entry?
    }

    /**
     * Caps the pref at 5 minutes: a pref of 600 returns 300, and a pref of 120 returns 120.
     */
    public int getNetworkCheckIntervalSec() {
        int entValue = fPrefs == null ? SecondsIn5Mins : (Integer) fPrefs.get(PrefsFEML.License.networkCheckInterval);
        return Math.min(SecondsIn5Mins, entValue);
    }

    /**
     * Caps the pref at 2 minutes, so a pref of 300 returns 120.
     */
    public int getLicenseCheckIntervalSec() {
        int entValue = fPrefs == null ? SecondsIn2Mins : (Integer) fPrefs.get(PrefsFEML.License.licenseCheckInterval);
        return Math.min(SecondsIn2Mins, entValue);

    }

    /**
     * Caps the pref at 30 minutes, so a pref of 3600 returns 1800.
     */
    public int getServerLicenseCheckIntervalSec() {
        int entValue = fPrefs == null ? SecondsIn30Mins : (Integer) fPrefs.get(PrefsFEML.License.serverLicenseCheckInterval);
        return Math.min(SecondsIn30Mins, entValue);

    }

    /**
     * Caps the pref at 30 days; the pref must hold a Long because of the cast. A pref of 5,000,000
     * returns 2,592,000.
     */
    public long getOnlineCheckIntervalSec() {
        long entValue = fPrefs == null ? SecondsIn30Days : (Long) fPrefs.get(PrefsFEML.License.onlineCheckInterval);
        return Math.min(SecondsIn30Days, entValue);
    }

    /**
     * Caps the pref at 10 minutes; the pref must hold a Long. A pref of 900 returns 600.
     */
    public long getSocketEngineExpirationSec() {
        long entValue = fPrefs == null ? SecondsIn10Mins : (Long) fPrefs.get(PrefsFEML.Engine.socketEngineExpirationSec);
        return Math.min(SecondsIn10Mins, entValue);

    }

    public void resetRequestCache() {
        resetRequestCache(false);
    }

    /**
     * Acts only when the held engine is a ConfigurableEngine; any other engine, or none, leaves
     * caches alone. The no-argument overload asks for a full, not partial, clear.
     */
    public void resetRequestCache(boolean partialReset) {
        if (fEngine instanceof ConfigurableEngine) {
            ((ConfigurableEngine) fEngine).clearSampleCache(partialReset);
        }
    }

    /**
     * Defaults to 32 without prefs.
     */
    public int getMaxNumberQueries() {
        return fPrefs == null ? 32 : (Integer) fPrefs.get(PrefsFEML.Engine.maxNumQueries);
    }

    /***********************************************************************************************************
     * static methods
     ***********************************************************************************************************/

    public static String getOS() {
        // The OS checks below are substring tests on this lowercased name, so "Windows 7"
        // satisfies both isWindows and isWindows7.
        return System.getProperty("os.name").toLowerCase();
    }

    public static boolean isWindows() {
        return getOS().contains("windows");
    }

    public static boolean isVista() {
        return getOS().contains("vista");
    }

    public static boolean isWindows7() {
        return getOS().contains("windows 7");
    }

    public static boolean isMac() {
        return getOS().contains("mac");
    }

    public static boolean isLinux() {
        return getOS().contains("linux");
    }

    /**
     * Picks the library base name, adding "64" on 64-bit JVMs except on Mac, and loads it through
     * java.library.path, where the JVM maps the base name to the platform file name. For example,
     * 64-bit Linux loads libFensaZaEngine64.so. The load line is logged only when not headless or
     * when verbose, and the library hash is then computed on a background thread.
     */
    public void loadEngineLibrary() throws EngineLoadFailed, EngineLoadFailedMissingComponent, EngineLoadFailedMissingLibrary {
        try {
            String engineLibName = "FensaZaEngine";
            boolean is64 = is64Bit();
            if (is64 && !isMac()) {
                engineLibName += "64";
            }

            System.loadLibrary(engineLibName);
            boolean isVerbose = false;
            CommandLineArgProcessor commands = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
            if (commands != null) {
                isVerbose = commands.isVerbose();
            }

            if (!ApplicationInfo.isHeadless() || isVerbose) {
                FJServerUtility.outputToServletLog("EngineManager.loadEngineLibrary libName=" + engineLibName);
            }

            // Reached only after loadLibrary returns, so any load failure leaves the flag false.
            fLibraryLoaded = true;

            initializeEngineS(true);
        } catch (Throwable e) {
            e.printStackTrace();
            // Every Throwable, including link errors, is printed and mapped by its message: a
            // configuration-incorrect message gives MissingComponent, and a message containing "no
            // FensaZaEngine" gives MissingLibrary. That text also matches the 64-suffixed name.
            // Anything else gives the generic EngineLoadFailed.
            if (e.getMessage() != null && e.getMessage().contains("application configuration is incorrect")) {
                throw new EngineLoadFailedMissingComponent();
            }
            if (e.getMessage() != null && e.getMessage().contains("no FensaZaEngine")) {
                throw new EngineLoadFailedMissingLibrary();
            }
            throw new EngineLoadFailed();
        }
    }

    /**
     * Loads from an explicit path. It does not compute the library hash. Only Exceptions and
     * UnsatisfiedLinkError become EngineLoadFailed; other Errors propagate.
     */
    public void loadEngineLibrary(String libPath) throws EngineLoadFailed {
        try {
            System.load(libPath);
            fLibraryLoaded = true;
        } catch (Exception | UnsatisfiedLinkError ex) {
            throw new EngineLoadFailed();
        }
    }


    // Prints the allocation lines of the pointers reported as leaked in an engine log file
    public static void main(String[] args) {
        // Standalone tool: a NewPtr line is stored under its second token (the pointer) as the
        // full line, and a Leak line adds its second token to the leak list.
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setCurrentDirectory(new File("."));
        fileChooser.setDialogTitle("Choose engine log file");

        int value = fileChooser.showOpenDialog(null);
        if (value == JFileChooser.CANCEL_OPTION) {
            return;
        }
        if (value == JFileChooser.APPROVE_OPTION) {
            Map<String, String> newMap = new HashMap<String, String>();
            List<String> leakList = new ArrayList<String>();

            File logFile = fileChooser.getSelectedFile();
            try {
                FileReader fis = new FileReader(logFile);
                BufferedReader br = new BufferedReader(fis);
                String line = null;

                // A later NewPtr line with the same pointer overwrites the earlier one, so the
                // last allocation of that address is printed.
                while ((line = br.readLine()) != null) {
                    if (line.startsWith("NewPtr")) {
                        StringTokenizer toks = new StringTokenizer(line);
                        toks.nextToken();
                        String hex = toks.nextToken();
                        newMap.put(hex, line);
                    } else if (line.startsWith("Leak")) {
                        StringTokenizer toks = new StringTokenizer(line);
                        toks.nextToken();
                        String hex = toks.nextToken();
                        leakList.add(hex);
                    }
                }
                // dump out the list of new strings
                for (String hex : leakList) {
                    String s = newMap.get(hex);
                    System.out.println(s);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses ServerCLHttpEngine when -protocol has a value or -serverProtocol is set, then runs the
     * initial query. The engine counts as active only when its session has a non-empty key.
     * Creation is logged whatever the outcome. An active engine is returned when it reports timed
     * out or answers a ping; otherwise the result is null.
     */
    private HttpEngine createHttpEngine(HttpEngineInfo info) {
        String serverURL = info.getServerURL();

        CommandLineArgProcessor commands = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        boolean serverProtocol = commands != null && (commands.getStringArgValue("-protocol") != null || commands.getBooleanArgValue("-serverProtocol"));
        HttpEngine httpEngine = serverProtocol ? new ServerCLHttpEngine(info) : new HttpEngine(info);

        httpEngine.performInitialQuery();
        FJSession session = httpEngine.getSession();
        boolean engineActive = session != null && session.getSessionKey() != null && !session.getSessionKey().isEmpty();

        ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Create Engine", "HttpEngine", serverURL));

        if (engineActive && (httpEngine.isTimedOut() || httpEngine.ping())) {
            return httpEngine;
        }
        return null;
    }

    // Does not create the engine, just returns any existing engine. Very fast.
    // Does the dispatch engine if that is used with the server.
    private synchronized EngineInterface findEngineAtLocation(String location) {

        // Checks the held engine first, then the dispatcher found by unwrapping a caching engine;
        // returns null when neither matches.
        if (fEngine != null && fEngine.matchLocation(location)) {      // We already have this engine
            return fEngine;
        }

        EngineDispatcher dispatcher = getDispatcher();
        return dispatcher == null ? null : dispatcher.findEngineAtLocation(location);
    }

    /**
     * Clearing fEngine first makes addEngine install the given engine as the only one. With a null
     * engine, fEngine stays null and the licensor is not restarted.
     */
    private synchronized void setEngine(EngineInterface engine) {
        fEngine = null;
        addEngine(engine);
    }

    // Adds the given engine; if there is already an engine, both are put under a MultiEngineDispatcher.
    private synchronized void addEngine(EngineInterface engine) {

        // State changes: no engine becomes E1; E1 plus E2 becomes a MultiEngineDispatcher holding
        // both; a third engine goes into that same dispatcher. Both engines are cast to
        // ConfigurableEngine when combined. The licensor restarts after each non-null add.
        if (engine == null) {
            return;
        }
        if (fEngine == null) {
            fEngine = engine;
        } else if (fEngine instanceof MultiEngineDispatcher) {
            ((MultiEngineDispatcher) fEngine).addEngine((ConfigurableEngine) engine);
        } else {
            MultiEngineDispatcher multiEngineDispatcher = new MultiEngineDispatcher();
            multiEngineDispatcher.addEngine((ConfigurableEngine) fEngine);
            multiEngineDispatcher.addEngine((ConfigurableEngine) engine);
            fEngine = multiEngineDispatcher;
        }

        if (fAppLicensor != null) {
            fAppLicensor.restart();
        }
    }

    // Adds an engine for the given HTTP session, or returns an existing one.  The engine returned is NOT yet associated
    // with the given account. Caller needs to do that.
    public synchronized EngineInterface addHttpEngineAndAuthorize(HttpEngineInfo engineInfo, Agent account) {

        // Look up by the engine identifier rather than the full URL.
        String engineIdentifier = UriUtil.extractEngineIdentifierFromHttpRef(engineInfo.getServerURL());
        // Engines are matched by identifier, so two URLs with the same identifier share one engine
        // and the second call returns it without creating anything.
        EngineInterface engine = findEngineAtLocation(engineIdentifier);
        if (engine != null) {
            return engine;
        }

        // A null result from createHttpEngine means the engine did not become active or did not
        // answer a ping, and nothing is added.
        HttpEngine httpEngine = createHttpEngine(engineInfo);
        if (httpEngine == null) {
            return null;
        }
        ConcurrentCachingEngine cachingEngine = new ConcurrentCachingEngine(httpEngine);
        addEngine(cachingEngine);

        // Waits for the licensor check that addEngine's restart started before handing the engine
        // back.
        if (fAppLicensor != null) {
            fAppLicensor.waitForCheckCompletion();
        }

        return cachingEngine;
    }

    public EngineDispatcher getDispatcher() {
        return getDispatcher(getEngine());
    }

    /**
     * Unwraps one CachingEngine layer; in that case the result depends only on the wrapped engine,
     * and it is null when that engine is not a dispatcher.
     */
    public EngineDispatcher getDispatcher(EngineInterface engine) {
        EngineDispatcher dispatcher = engine instanceof EngineDispatcher ? (EngineDispatcher) engine : null;
        if (engine instanceof CachingEngine) {
            EngineInterface realEngine = ((CachingEngine) engine).getRealEngine();
            dispatcher = realEngine instanceof EngineDispatcher ? (EngineDispatcher) realEngine : null;
        }
        return dispatcher;
    }

    /**
     * Looks through one caching layer, so a ConcurrentCachingEngine wrapping an HttpEngine counts
     * as HTTP.
     */
    public boolean isHttpEngine(EngineInterface engine) {
        if (engine instanceof CachingEngine) {
            engine = ((CachingEngine) engine).getRealEngine();
        }
        return engine instanceof HttpEngine;
    }

    public boolean isServerCLHttpEngine(EngineInterface engine) {
        if (engine instanceof CachingEngine) {
            engine = ((CachingEngine) engine).getRealEngine();
        }
        return engine instanceof ServerCLHttpEngine;
    }

    // Creates an engine from prefs and adds it.
    public synchronized void addEngineFromPrefs() {
        addEngine(createNewEngineFromPrefs());
    }

    /**
     * instanceof is false for a null session as well, so the result is null for both non-servlet
     * and absent sessions.
     */
    public ServletFJSession getServletSession(EngineInterface engine) {
        if (!(engine.getSession() instanceof ServletFJSession)) {
            return null;
        }
        return (ServletFJSession) engine.getSession();
    }

    // Initialize the default main engine
    public void initializeFirstEngine() {
        setEngine(createNewEngineFromPrefs());
    }

    /**
     * With the HTTP pref and a non-empty server URL, it tries an HTTP engine and falls back to the
     * local engine when that fails; an empty URL also ends up local. Without the HTTP pref, the
     * dispatcher branches return the dispatcher itself, not wrapped in a caching engine. A
     * SocketEngineDispatcher that fails to provision falls through to the local engine.
     */
    private EngineInterface createNewEngineFromPrefs() {
        // Create the new engine using prefs
        AbstractEngine engine = null;
        if (useHttpEngine()) {
            String url = EngineManager.getInstance().getServerURL();
            if (url.length() > 0) {
                engine = createHttpEngine(new HttpEngineInfo(url));
                if (engine == null) { // have a url but no connection
                    engine = Engine.getLocalEngine();
                }
            }
        } else {
            // todo if we ever create multiple engines, but removed the prefs option, that should be a top level dispatcher
            if (useEngineDispatcher()) {
                SocketEngineDispatcher dispatcher = new SocketEngineDispatcher();
                if (dispatcher.provisionEngines()) {
                    return dispatcher;
                }
            } else if (useConcurrentEngines()) {
                ConcurrentEngineDispatcher dispatcher = new ConcurrentEngineDispatcher();
                dispatcher.provisionEngines();
                return dispatcher;
            }
        }

        if (engine == null) {
            engine = Engine.getLocalEngine();
        }

        // The local or HTTP engine is wrapped for caching; if the wrapper's constructor throws,
        // the result is null, which setEngine and addEngine treat as no engine.
        ConcurrentCachingEngine cachingEngine = null;
        try {
            cachingEngine = new ConcurrentCachingEngine(engine);
        } catch (Exception ex) {
        }

        return cachingEngine;
    }

    public EngineInterface getEngine() {
        return fEngine;
    }

    public Engine getLocalEngine() {
        return Engine.getLocalEngine();
    }

    public String getLocalEngineVersion() {
        Engine engine = getLocalEngine();
        return engine == null ? "<failed to load>" : engine.getVersion();
    }

    public HardwareAddressSet getLocalHWAs() {
        return getLocalEngine().getSession().getHWAs();
    }

    /**
     * Returns a new list: the dispatcher's engines when there is a dispatcher, the single held
     * engine otherwise, and an empty list when there is none.
     */
    public List<EngineInterface> getAvailableEngines() {
        List<EngineInterface> list = new ArrayList<EngineInterface>();
        EngineDispatcher dispatcher = getDispatcher();
        if (dispatcher != null) {
            list.addAll(dispatcher.getEngines());
        } else if (fEngine != null) {
            list.add(fEngine);        // not a dispatcher, there are no other engines
        }
        return list;
    }

    /**
     * Empty text when no engine is held; a dispatcher gives its one-line summary and a single
     * engine its own description.
     */
    public String getEngineShortDescription() {
        if (fEngine == null) {
            return "";
        }
        EngineDispatcher dispatcher = getDispatcher();
        if (dispatcher != null) {
            return dispatcher.oneLineDescribe();
        } else {
            return fEngine.describe();
        }
    }

    // Get the SHA-2 hash of the engine library file, computed in the calling thread if not yet known.
    // May return null if error.
    public String getEngineS() {
        // Runs the computation on the caller's thread; if the background thread holds the lock,
        // this waits and then returns its result. It returns null when the file was not found or
        // hashing failed.
        initializeEngineS(false);
        return fEngineS;
    }

    // Computes the engineS value, in a background thread if requested.
    private void initializeEngineS(boolean inThread) {
        Runnable proc = new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (engineSLock) {
                        // The early return makes repeat calls cheap once the hash exists.
                        if (fEngineS != null) {
                            return;
                        }
                        // getEngineFileName returns a bare file name, so File resolves it against
                        // the current working directory; a library found only through
                        // java.library.path yields no hash.
                        String path = getEngineFileName();
                        File file = new File(path);
                        if (!file.exists()) {
                            return;
                        }
                        fEngineS = HashUtil.calculateSHA2(path);
                    }
                } catch (Exception ex) {
                }
            }
        };
        // The Thread is created either way but started only when asked; otherwise the Runnable
        // runs inline.
        Thread thread = new Thread(proc);
        if (inThread) {
            thread.start();
        } else {
            proc.run();
        }
    }

    // Merged sample cache info of the engine, full or not
    public SElement getAllSampleCacheInfo(boolean full) {
        // todo getSampleCacheInfos on engineInterface, then do the engines, if multiple engines for some reason
        SElement merged = null;
        // Returns null for any engine that is not a ConfigurableEngine, including no engine.
        if (fEngine instanceof ConfigurableEngine) {
            SElement[] elements = ((ConfigurableEngine) fEngine).getSampleCacheInfo(full);
            merged = ExternalEngine.mergeSampleCacheInfo(elements, full);
        }
        return merged;
    }

    /**
     * Returns the DataSet children of the response's Engine element, or an empty list when the
     * engine isn't configurable or the response lacks that element.
     */
    public List<SElement> getFileInfo(List<FJFileRef> files) {
        if (fEngine instanceof ConfigurableEngine) {
            SElement responseE = ((ConfigurableEngine) fEngine).getFileInfo(files);
            SElement engineE = responseE == null ? null : responseE.getChild("Engine");
            if (engineE != null) {
                return engineE.getChildren("DataSet");
            }
        }
        return new ArrayList<SElement>();
    }

    /**
     * Mac uses one name for both bitnesses. Elsewhere a missing data-model property defaults to
     * "?" and counts as 32-bit, so 64-bit Windows gets FensaZaEngine64.DLL and 32-bit Linux gets
     * libFensaZaEngine.so.
     */
    public String getEngineFileName() {
        if (EngineManager.isMac()) {
            return "libFensaZaEngine.jnilib";
        }
        boolean is64 = "64".equals(System.getProperty("sun.arch.data.model", "?"));
        if (EngineManager.isWindows()) {
            return is64 ? "FensaZaEngine64.DLL" : "FensaZaEngine.DLL";
        } else {
            return is64 ? "libFensaZaEngine64.so" : "libFensaZaEngine.so";
        }
    }

    public boolean is64Bit() {
        String bitness = System.getProperty("sun.arch.data.model", "?");
        return "64".equals(bitness);
    }

    /**
     * Unlike getFcmlElement-based requests, this has no version or Session and wraps the DataSet
     * in an FcmlQuery. The uri is the file's engine reference, not the local path used by
     * writeFileQuery. Keyword groups, when given, sit beside FcmlQuery under the root.
     */
    public SElement writeRemoveSampleQuery(FJFileRef file, SElement keywordGroupsE) {
        SElement fcmlE = new SElement("FCML");

        SElement fcmlQueryE = new SElement("FcmlQuery");
        String queryId = "removeSample";
        fcmlQueryE.setString("queryId", queryId);
        fcmlE.addContent(fcmlQueryE);

        SElement dataSetE = new SElement("DataSet");
        fcmlQueryE.addContent(dataSetE);
        dataSetE.setString("uri", file.getEngineReference());
        dataSetE.setBool("removeSample", true);

        if (keywordGroupsE != null) {
            fcmlE.addContent(keywordGroupsE);
        }
        return fcmlE;
    }

    /**
     * The queryId goes on the FCML root, and auth and serverLevel go on the Session child that
     * getFcmlElement always adds.
     */
    public SElement writeServerAuthorizationLevelQuery(String serverLevel) {
        SElement fcmlE = this.getFcmlElement(getEngine());
        String queryId = "serverLevel";
        fcmlE.setString("queryId", queryId);

        SElement sessionE = fcmlE.getChild("Session");
        sessionE.setString("auth", queryId);
        sessionE.setString("serverLevel", serverLevel);
        return fcmlE;
    }

    /**
     * Removal goes only through a dispatcher; when a single engine is held, the call does nothing.
     */
    public void removeEngine(EngineInterface badEngine, boolean cancelProgress) {
        EngineDispatcher dispatcher = getDispatcher();
        if (dispatcher != null) {
            dispatcher.removeEngine(badEngine, cancelProgress);
        }
    }

    /**
     * A substring match on the location is enough. For example, hostname "srv1" matches location
     * "srv1:8443/x". Otherwise it scans the dispatcher's engines, unwrapping caching layers, for
     * an HTTP engine whose URL contains the hostname.
     */
    public boolean verifyHostname(String hostname, String location) {
        if (location.contains(hostname)) {
            return true;
        }

        EngineDispatcher dispatcher = getDispatcher();
        if (dispatcher == null) {
            return false;
        }
        for (EngineInterface engine : dispatcher.getEngines()) {
            if (engine instanceof CachingEngine) {
                engine = ((CachingEngine) engine).getRealEngine();
            }
            if (engine instanceof HttpEngine && ((HttpEngine) engine).getEngineURL().contains(hostname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linux only; other systems get null. A positive heap pref becomes JAVA_MAX_HEAP, for example
     * 4096 becomes "4096m". FJ_INSTALL_PATH is the configured path itself when it is a directory,
     * its parent when it is a file, and is left out when the path doesn't exist. An empty pref
     * falls back to a fixed script path.
     */
    public Map<String, String> getCommandLineEnvironment() {
        if (!isLinux()) {
            return null;
        }

        Map<String, String> map = new HashMap<>();

        // Engine manager options
        int maxHeap = getJavaMaxHeapMb();
        if (maxHeap > 0) {
            String maxHeapStr = Integer.toString(maxHeap) + "m";
            map.put("JAVA_MAX_HEAP", maxHeapStr);
        }

        // Tell engine to send output data back to console
        map.put("FJCL_HEADLESS", "true");

        String cmdLinePath = (String) fPrefs.get(PrefsFJML.Performance.cmdLinePath);
        if (cmdLinePath.isEmpty()) {
            cmdLinePath = "/opt/fensaza/fensaza.sh";
        }
        File cmdLineFile = new File(cmdLinePath);
        if (cmdLineFile.exists()) {
            File dir = cmdLineFile.isDirectory() ? cmdLineFile : cmdLineFile.getParentFile();
            map.put("FJ_INSTALL_PATH", dir.getAbsolutePath());
        }

        return map;
    }

    /**
     * Reads the clear properties file by name and pushes app name, versions and service URLs to
     * ApplicationInfo and AuthML. An IOException is printed and leaves those settings unchanged.
     */
    public void setClearTextAppProperties() {
        try {
            String propsFile = "release.properties";
            fCryptProps.loadClearProps(propsFile);
            String appName = fCryptProps.getClearProperty("appName");
            String appVersion = fCryptProps.getClearProperty("appVersion");
            String cloudUrl = fCryptProps.getClearProperty("cloudUrl");
            String envoyUrl = fCryptProps.getClearProperty("envoyUrl");
            String engVersion = fCryptProps.getClearProperty("engVersion");
            ApplicationInfo.getApplication().setAppProperties(appName, appVersion, engVersion);
            AuthML.setAppProperties(cloudUrl, envoyUrl);
            if (isVerbose()) {
                FJServerUtility.outputToServletLog("EngineManager.setClearTextAppProperties appName=" + appName + " version=" + appVersion + " cloudUrl=" + cloudUrl + " engVersion=" + engVersion);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the propertiesKey attribute is used; it becomes the pass phrase that
     * setEncryptedAppProperties needs.
     */
    public void setEngineAppProperties(SElement configureEngineE, EngineInterface engine) {
        String passPhrase = configureEngineE.getString("propertiesKey");
        fCryptProps.setEncPassPhrase(passPhrase);
    }

    /**
     * If CryptProps reports it isn't ready, the trace is printed and the logger URL stays unset.
     */
    public void setEncryptedAppProperties() {
        try {
            String loggerUrl = fCryptProps.getDecryptProperty("loggerUrl");
            ActionLogger.setAppProperties(loggerUrl);
        } catch (CryptNotReadyException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same verbose test as in loadEngineLibrary: false when there is no application or no startup
     * commands.
     */
    private boolean isVerbose() {
        boolean isVerbose = false;
        CommandLineArgProcessor commands = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        if (commands != null) {
            isVerbose = commands.isVerbose();
        }
        return isVerbose;
    }

}
