/*
 * Keeps one process-wide manager that holds the engine preferences, the current engine, and the
 * engine listeners. The manager builds the FCML and servlet XML requests sent to engines, and
 * reads engine settings from the prefs, with defaults and caps. It also picks and builds the
 * engine: local, HTTP, or dispatcher-based. When more than one engine is added, it merges them
 * under a MultiEngineDispatcher. It loads the native engine library and hashes the library file in
 * the background. Call initializeEngineManager before the first getInstance, or the instance is
 * built with null prefs. Many prefs getters then fail, because they read fPrefs without a null
 * check.
 */
package com.zaldaza.fensaza.engine;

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
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

/**
 * Controls the interaction with the local engine. Singleton object, using EngineManager.getInstance. Generally, the
 * initializeEngineManager method must be called first, with appropate SElement passed as the prefs. It is also possible
 * to initializeEngineManager with the prefs being null, especially if you are not going to use the local engine. You
 * can try to load the local engine by calling loadEngineLibrary.
 */
public class EngineManager implements ElementWrapper {
    /**
     * Preferences for this manager, and the file they were read from.
     */
    protected SElement fPrefs;
    /**
     * The file the prefs came from. The constructor and setPrefs set it together with fPrefs; this
     * class only returns it.
     */
    protected File fPrefsFile;

    /**
     * The single shared instance. The first initializeEngineManager call creates it, or
     * getInstance does if nothing exists yet. Later initialize calls never replace it.
     */
    private static EngineManager sInstance;
    /**
     * Brand sent to the engine in the Engine element. It stays empty unless a brand is passed to
     * the three-argument initializer. When empty, getInitialEngineElement writes no brand
     * attribute.
     */
    private String fEngineBrand = "";

    /**
     * Stored so that addEngine can restart license checking each time an engine is added.
     */
    public void setAppLicensor(FJLicensor pAppLicensor) {
        fAppLicensor = pAppLicensor;
    }

    public FJLicensor getAppLicensor() {
        return fAppLicensor;
    }

    /**
     * Null until setAppLicensor is called. While null, adding engines neither restarts nor waits
     * for license checks.
     */
    private FJLicensor fAppLicensor; //Copy of FensaZa application licensor, for restarting license checking.

    /**
     * Replaces both prefs and prefs file on the existing instance. It does not update
     * fWriteEngineLog, which the constructor set from the earlier prefs.
     */
    public void setPrefs(SElement pPrefs, File pPrefsFile) {
        fPrefs = pPrefs;
        fPrefsFile = pPrefsFile;
    }

    /**
     * Starts at -1 and is only changed through setNumEngineThreads. getInitialEngineElement reads
     * the thread count from the prefs, not from this field.
     */
    private int fNumEngineThreads = -1;

    public int getNumEngineThreads() {
        return fNumEngineThreads;
    }

    public void setNumEngineThreads(int nEngineThreads) {
        fNumEngineThreads = nEngineThreads;
    }

    /**
     * Do we write the log file from the engine. Set by the prefs.
     */
    private boolean fWriteEngineLog = false;

    /**
     * Starts from the debugLogEngine pref. getFcmlElement and writeHttpEnginePingCommand read it
     * to add writeLogFile to the Session.
     */
    public boolean writeEngineLog() {
        return fWriteEngineLog;
    }

    /**
     * Flips the flag in memory only; the prefs are left unchanged.
     */
    public void toggleWriteEngineLog() {
        fWriteEngineLog = !fWriteEngineLog;
    }

    public String getServerEngineName() {
        // Chooses the server executable name by OS. Only Windows has a separate 64-bit name,
        // decided by is64Bit.
        if (isMac()) {
            return "FensaZaServerMac";
        } else if (isWindows()) {
            return is64Bit() ? "FlowJoServer64" : "FensaZaServer";
        } else {
            return "FensaZaServerLinux";
        }
    }

    /**
     * gets the current instance of engine manager, creating one without prefs if none exists yet.
     *
     * @return the current engine manager.
     */
    public static EngineManager getInstance() {
        // Lazily creates a manager with null prefs, null file and no brand. After this,
        // initializeEngineManager can no longer install real prefs, because it only builds an
        // instance when none exists.
        if (sInstance == null) {
            System.out.println("Warning: creating EngineManager with no prefs");
            sInstance = new EngineManager(null, null, null);
        }
        return sInstance;
    }

    /**
     * Prefs for engine, might not exist.
     *
     * @return SElement of engine prefs, or null if are not using them.
     */
    public SElement getElement() {
        // Returns the same prefs element the getters read from, so changes made through it show up
        // in every later getter call.
        return fPrefs;
    }

    /**
     * Creates the instance of this manager, if none exists yet, with the preferences and prefs file that you would
     * like to be default.
     *
     * @param prefs SElement formatted preferences file.
     */
    public static void initializeEngineManager(SElement prefs, File prefsFile) {
        // Creates the instance only if none exists, but resets the cached ServerConfiguration on
        // every call. The three-argument overload does not reset it.
        if (sInstance == null)
            sInstance = new EngineManager(prefs, prefsFile, null);
        ServerConfiguration.reset(); // reset the cached server configuration
    }

    /**
     * Same as the two-argument form but also records the engine brand, and leaves
     * ServerConfiguration untouched.
     */
    public static void initializeEngineManager(SElement prefs, File prefsFile, String brand) {
        if (sInstance == null)
            sInstance = new EngineManager(prefs, prefsFile, brand);
    }

    private EngineManager(SElement pPrefs, File pPrefsFile, String pEngineBrand) {
        fPrefs = pPrefs;
        fPrefsFile = pPrefsFile;
        // With null prefs, logging is off. Otherwise the debugLogEngine pref decides.
        fWriteEngineLog = fPrefs != null && (Boolean) fPrefs.get(PrefsFEML.Engine.debugLogEngine);
        if (pEngineBrand != null)
            fEngineBrand = pEngineBrand;
    }

    /**
     * Set only after System.load or System.loadLibrary has returned in one of the
     * loadEngineLibrary methods.
     */
    public boolean isLibraryLoaded() {
        return fLibraryLoaded;
    }

    private boolean fLibraryLoaded = false;
    /**
     * Listeners notified by both executedEngineRequest overloads, in the order they were added.
     */
    private List<EngineListener> fListeners = new ArrayList<>();

    public void addEngineListener(EngineListener listener) {
        // Skips a listener that is already registered, so each one is called at most once per
        // event.
        if (!fListeners.contains(listener)) {
            fListeners.add(listener);
        }
    }

    public void removeEngineListener(EngineListener listener) {
        fListeners.remove(listener);
    }

    public void executedEngineRequest(String msg, String symptom, long millis) {
        // Forwards a finished request's message, symptom and elapsed milliseconds to every
        // registered listener.
        for (EngineListener listener : fListeners) {
            listener.executedEngineRequest(msg, symptom, millis);
        }
    }

    public void executedEngineRequest(Query pQuery) {
        for (EngineListener listener : fListeners) {
            listener.executedEngineRequest(pQuery);
        }
    }

    /**
     * Adds the given command line attributes to the element.
     *
     * @param element The element to update.
     */
    public void addCommandLineAttributes(SElement element) {
        // Leaves the element untouched when there is no application or no startup command
        // processor.
        if (ApplicationInfo.getApplication() == null)
            return;
        CommandLineArgProcessor clp = ApplicationInfo.getApplication().getStartupCommands();
        if (clp == null)
            return;

        // add -hwAddress or -sessionName args from the command-line
        String s = clp.getStringArgValue("-hwAddress");
        // Missing or empty arguments are skipped, so an existing clientHwAddress or name attribute
        // stays as it was.
        if (s != null && !s.isEmpty())
            element.setString("clientHwAddress", s);
        s = clp.getStringArgValue("-sessionName");
        if (s != null && !s.isEmpty())
            element.setString("name", s);
    }

    /**
     * Writes the startup FCML Query to the engine. Should always be called first.
     *
     * @return the initial query as XML
     */
    public SElement writeInitialQuery(EngineInterface engine) {
        // Builds the handshake: an FCML root with the protocol version, the engine's session
        // element, a fixed name, and the startup Engine settings without offline licensing data.
        SElement fcml = new SElement("FCML");
        fcml.setDouble("version", AbstractEngine.getFcmlVersion());

        // session
        SElement session = engine.getSession().getSessionElement();

        // move sessionId from a "sessionId specifier" to a "useSessionId specifier"
        String sessionId = session.getString("sessionId");
        // Example: a session carrying sessionId="abc" leaves here carrying useSessionId="abc" and
        // no sessionId. This changes the element the engine's session returned.
        if (!StringUtil.isEmpty(sessionId)) {
            session.removeAttribute("sessionId");
            session.setString("useSessionId", sessionId);
        }

        // add -hwAddress or -sessionName args from the command-line
        addCommandLineAttributes(session);

        // add auth type
        session.setString("auth", "hwAddress");
        fcml.addContent(session);

        // name
        fcml.setString("name", "Hello Engine");

        // engine
        SElement eElement = getInitialEngineElement(false);

        // append
        fcml.addContent(eElement);

        return fcml;
    }

    /**
     * Copies engine settings from the prefs into a new Engine element. Without prefs, only the
     * brand and, when requested, the offline duration are written.
     */
    public SElement getInitialEngineElement(boolean includeOfflineFLSData) {
        SElement engine = new SElement("Engine");
        if (fPrefs != null) {
            String logPath = (String) fPrefs.get(PrefsFEML.Engine.logFolder);
            if (!logPath.isEmpty()) {
                // Example: a log folder of "logs" becomes "logs" plus File.separator, so the
                // engine gets a path ending in the separator.
                if (!logPath.endsWith(File.separator))
                    logPath += File.separator;
                engine.setString("logFolder", logPath);
            }

            int blockReadSize = (Integer) fPrefs.get(PrefsFEML.Engine.blockReadSize);
            // Zero or negative block read size and query limits are left out, so the engine keeps
            // its own values.
            if (blockReadSize > 0)
                engine.setInt("blockReadSize", blockReadSize);
            int maxNumQueries = (Integer) fPrefs.get(PrefsFEML.Engine.maxNumQueries);
            if (maxNumQueries > 0)
                engine.setInt("maxNumQueries", maxNumQueries);

            // forceWindows7 also reads fPrefs, which is safe here because this block runs only
            // when prefs exist.
            if (isVista() || isWindows7() || forceWindows7()) {
                engine.setBool("isWindowsVistaOr7", true);
            }
            if (FJServerUtility.isServletActive()) {
                engine.setBool("isServletEngine", true);
            }

            // Unlike the values above, the thread count is always written, even when it is zero or
            // negative.
            int numEngineThreads = (Integer) fPrefs.get(PrefsFEML.Engine.numEngineThreads);
            engine.setInt("numEngineThreads", numEngineThreads);
        }
        if (!fEngineBrand.isEmpty())
            engine.setString("brand", fEngineBrand);
        // Included only on request, and only when the logger reports a non-negative remaining
        // duration.
        if (includeOfflineFLSData) {
            int duration = FLSActivityLogger.getInstance().getRemainingOfflineFLSDuration();
            if (duration >= 0) {
                engine.setInt("offlineFLSDuration", duration);
            }
        }
        return engine;
    }

    public SElement getFcmlElement(EngineInterface engine) {
        // Base for most requests below. With a null engine, an empty Session element stands in for
        // the engine's session.
        SElement fcml = new SElement("FCML");
        fcml.setDouble("version", AbstractEngine.getFcmlVersion());

        SElement session = engine == null ? new SElement("Session") : engine.getSession().getSessionElement();
        fcml.addContent(session);
        if (fWriteEngineLog)
            session.setBool("writeLogFile", true);

        return fcml;
    }

    /**
     * Write a query to dynamically change the engine's maxSampleCacheDataSize
     *
     * @return the query to be passed to the engine as XML
     */
    private SElement writeChangeSampleCacheSizeRequest(EngineInterface engine, int value) {
        // Returns null if building the request throws, for example when engine is null and
        // getSession cannot be called.
        SElement fcmlRoot = null;
        try {
            fcmlRoot = new SElement("FCML");
            fcmlRoot.setDouble("version", AbstractEngine.getFcmlVersion());

            SElement session = engine.getSession().getSessionElement();
            fcmlRoot.addContent(session);
            // A zero or negative value leaves the size attribute off, so the request carries only
            // the session.
            if (value > 0)
                session.setInt("maxSampleCacheDataSize", value);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fcmlRoot;
    }

    /**
     * Sends a request to the engine to dynamically change the engine's maxSampleCacheDataSize
     *
     * @return true if the engine reports that it received the command to change the max sample cache size
     */
    public boolean changeSampleCacheSize(int value) {
        // Targets the current engine, fEngine, not a caller-supplied one.
        SElement fcml = writeChangeSampleCacheSizeRequest(fEngine, value);
        if (fcml == null)
            return false;

        SimpleQueryCallback callback = new SimpleQueryCallback();
        (new Query(fcml, callback)).executeQuery(fEngine);

        // Reads the callback's result right after executeQuery returns. A missing result or
        // missing QueryInfo child gives false.
        SElement result = callback.getResultElement();
        SElement qInfo = result == null ? null : result.getChild("QueryInfo");
        if (qInfo == null)
            return false;

        return qInfo.getBool("sampleCacheSizeChanged");
    }

    /**
     * Write an FCML request query with an Engine element and specified child element.
     */
    private SElement writeEngineQuery(String element, EngineInterface engine) {
        // Example: element "clearSampleCache" yields FCML containing the session and an Engine
        // element with clearSampleCache="true".
        SElement fcml = getFcmlElement(engine);
        SElement engineElement = new SElement("Engine");
        engineElement.setBool(element, true);
        fcml.addContent(engineElement);
        return fcml;
    }

    /**
     * Write a new FCML request with an Engine element containing a DataSet element for each FJFileRef in the list,
     * with its local filepath as a uri.
     */
    public SElement writeFileQuery(List<FJFileRef> pFiles, EngineInterface engine) throws EngineAuthorizationException {
        // An empty list still produces an Engine element, just with no DataSet children.
        SElement fcml = getFcmlElement(engine);
        SElement engineElement = new SElement("Engine");
        fcml.addContent(engineElement);

        // Each DataSet carries the file's local path, not its engine reference.
        for (FJFileRef file : pFiles) {
            SElement dataSet = new SElement("DataSet");
            dataSet.setString("uri", file.getLocalFilepath());
            engineElement.addContent(dataSet);
        }

        return fcml;
    }

    /**
     * Write a new HTTP engine ping command as a ServletQuery containing a Session with writeLogFile and a Command with
     * "ping".
     *
     * @return the ping command as XML
     */
    public SElement writeHttpEnginePingCommand() {
        // Uses a ServletQuery root instead of FCML, and a fresh Session rather than any engine's
        // session.
        SElement servletQuery = new SElement("ServletQuery");
        servletQuery.setDouble("version", AbstractEngine.getFcmlVersion());
        SElement session = new SElement("Session");
        servletQuery.addContent(session);
        if (fWriteEngineLog)
            session.setBool("writeLogFile", true);

        SElement command = new SElement("Command");
        command.setString("action", "ping");
        servletQuery.addContent(command);

        return servletQuery;
    }

    protected SElement writeClearSampleCacheQuery(EngineInterface engine) {
        return writeEngineQuery("clearSampleCache", engine);
    }

    /**
     * Write a query to remove the given session, or the engine's own session if none is given.
     */
    public SElement writeRemoveSessionQuery(EngineInterface engine, String sessionId)
            throws EngineAuthorizationException {

        // The Session written here replaces the one getFcmlElement added, so the request names the
        // target session instead of the sender's.
        SElement fcml = writeEngineQuery("removeSession", engine);
        SElement session = new SElement("Session");
        // A null or empty sessionId falls back to the engine's own session key, when the engine
        // has a session.
        if ((sessionId == null || sessionId.isEmpty()) && engine.getSession() != null)
            sessionId = engine.getSession().getSessionKey();
        session.setString("sessionId", sessionId);
        fcml.addOrReplace(session);
        return fcml;
    }

    public SElement writeInvalidateSessionQuery(EngineInterface engine) throws EngineAuthorizationException {
        return writeEngineQuery("invalidateSession", engine);
    }

    /**
     * Queries the engine for its current sample cache contents
     *
     * @param withData whether query should ask the engine to calculate dataSize or not. Pass true only for debugging,
     *                 otherwise false.
     * @return the query to be passed to the engine as XML
     */
    public SElement writeGetSampleCacheInfoQuery(boolean withData, EngineInterface engine) {
        // True asks the engine to also compute data sizes, which the javadoc reserves for
        // debugging.
        return writeEngineQuery(withData ? "showCacheFull" : "showCache", engine);
    }

    /**
     * The maximum amount of data that the local engine can have in cache.
     *
     * @return maximum amount to have in cahce.
     */
    public int getMaxSampleCacheDataSize() {
        // Defaults to 100 when there are no prefs.
        return fPrefs == null ? 100
                : (Integer) fPrefs.get(PrefsFEML.Engine.maxSampleCacheDataSize);
    }

    /**
     * The maximum number of cache items that the local engine can have in map at a time. There is no default value,
     * so the prefs must be set.
     */
    public int getMaxCacheMapSize() {
        // These getters read fPrefs without a null check, so they need the manager to have been
        // built with prefs.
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

    public int getDetachedExternalEnginePort() {
        // In servlet mode the port is derived rather than read. Example: server port 5000 and 100
        // user socket engines give 5000 + 100 + 1 = 5101.
        if (FJServerUtility.isServletActive())
            return getEngineServerPort() + getMaxNumUserSocketEngines() + 1;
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

    public int getSpawnEngineDelayMs() {
        // On non-Windows systems the delay is at least 2000 ms. Example: a pref of 500 gives 2000
        // there. On Windows both arguments are the pref, so the pref is used as is.
        return Math.max(isWindows() ? (Integer) fPrefs.get(PrefsFEML.Engine.spawnEngineDelayMs) : 2000,
                (Integer) fPrefs.get(PrefsFEML.Engine.spawnEngineDelayMs));
    }

    public int getSpawnEngineMaxWaitSec() {
        return fPrefs == null ? 60 : (Integer) fPrefs.get(PrefsFEML.Engine.spawnEngineMaxWaitSec);
    }

    public String getNetworkTestHosts() {
        return fPrefs == null ? "" : (String) fPrefs.get(PrefsFEML.License.networkTestHosts);
    }

    /**
     * This key comes from PrefsFJML, while the surrounding getters use PrefsFEML keys.
     */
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
        return fPrefs == null ? false : (Boolean) fPrefs.get(PrefsFEML.Engine.useEngineDispatcher);
    }

    public boolean useDetachedExternalEngines() {
        // Depends only on servlet mode, not on any pref.
        return FJServerUtility.isServletActive();
    }

    public boolean killSpawnedEngines() {
        // Spawned engines are killed only when the pref allows it and no other instance of the
        // application is running.
        return (Boolean) fPrefs.get(PrefsFEML.Engine.killSpawnedEngines) && !AppLaunchListenerThread
                .areOtherAppsRunning();
    }

    /**
     * Changes the prefs element in place, so later killSpawnedEngines calls return false.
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
        // The null-prefs defaults differ by getter: true here and in the two session/socket
        // getters below, false for most others.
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

    public boolean dispatchingNewEngineForUser() {
        // True only when dispatch uses session ids and a new engine is created per user.
        return useSessionIdForDispatchEngines() && createNewEngineForUser();
    }

    public boolean useLocalEngineInDispatcher() {
        return (Boolean) fPrefs.get(PrefsFEML.Engine.useLocalEngineInDispatcher);
    }

    public int getJavaMaxHeapMb() {
        return (Integer) fPrefs.get(PrefsFEML.Engine.javaMaxHeapMb);
    }

    /**
     * Each constant is both the default when prefs are missing and the ceiling applied to the pref
     * by the getters below.
     */
    public static final int SecondsIn24Hours = 24 * 60 * 60;
    public static final int SecondsIn5Mins = 5 * 60;

    public static final int SecondsIn2Mins = 2 * 60;

    public static final int SecondsIn30Mins = 30 * 60;
    public static final long SecondsIn30Days = 30L * SecondsIn24Hours;
    public static final long SecondsIn10Mins = 10L * 60L;    //secs

    public int getOfflineFLSDurationSec() {
        // Math.min caps the pref. Example: an offline duration pref of 100000 seconds gives 86400.
        return Math.min(SecondsIn24Hours,
                fPrefs == null ? SecondsIn24Hours : (Integer) fPrefs.get(PrefsFEML.License.offlineFLSDuration));
    }

    public int getNetworkCheckIntervalSec() {
        // Example: a network check interval pref of 600 seconds is cut to 300. A pref of 60 is
        // kept.
        return Math.min(SecondsIn5Mins,
                fPrefs == null ? SecondsIn5Mins : (Integer) fPrefs.get(PrefsFEML.License.networkCheckInterval));
    }

    public int getLicenseCheckIntervalSec() {
        return Math.min(SecondsIn2Mins,
                fPrefs == null ? SecondsIn2Mins : (Integer) fPrefs.get(PrefsFEML.License.licenseCheckInterval));
    }

    public int getServerLicenseCheckIntervalSec() {
        return Math.min(SecondsIn30Mins,
                fPrefs == null ? SecondsIn30Mins : (Integer) fPrefs.get(PrefsFEML.License.serverLicenseCheckInterval));
    }

    public long getOnlineCheckIntervalSec() {
        // The online check and socket expiration values are read as Long, so their prefs must hold
        // Long values, not Integer.
        return Math.min(SecondsIn30Days,
                fPrefs == null ? SecondsIn30Days : (Long) fPrefs.get(PrefsFEML.License.onlineCheckInterval));
    }

    public long getSocketEngineExpirationSec() {
        return Math.min(SecondsIn10Mins,
                fPrefs == null ? SecondsIn10Mins : (Long) fPrefs.get(PrefsFEML.Engine.socketEngineExpirationSec));
    }

    /**
     * Resets all cached results on engine. Be careful in use...
     */
    public void resetRequestCache() {
        // Clears the sample cache but keeps the data map.
        resetRequestCache(false);
    }

    public void resetRequestCache(boolean withDataMap) {
        // Does nothing unless the current engine is a ConfigurableEngine.
        if (fEngine instanceof ConfigurableEngine) {
            ((ConfigurableEngine) fEngine).clearSampleCache(withDataMap);
        }
    }

    /**
     * gets the maximum number of queries on a sample for the given engine.
     *
     * @return the maximum number of queries
     */
    public int getMaxNumberQueries() {
        // Defaults to 32 without prefs. The same maxNumQueries pref feeds getInitialEngineElement.
        return fPrefs == null ? 32
                : (Integer) fPrefs.get(PrefsFEML.Engine.maxNumQueries);
    }

    public static String getOS() {
        // Lower-cased so the OS checks below can use plain substring matching. Example: "Windows
        // 7" matches both isWindows and isWindows7.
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
     * Loads the engine library specific to the visiting operating system. Will Throw EngineLoadFailed if the library
     * file was not found.
     *
     * @throws EngineLoadFailed
     */
    public void loadEngineLibrary()
            throws EngineLoadFailed, EngineLoadFailedMissingComponent, EngineLoadFailedMissingLibrary {

        try {
            // loadLibrary turns this base name into the platform file name. The "64" suffix is
            // added on 64-bit systems except Mac, which matches getEngineFileName.
            String name = "FensaZaEngine";

            // On 64-bit systems, load the 64-bit library
            if (this.is64Bit() && !isMac())
                name += "64";

            System.loadLibrary(name);
            boolean headless = ApplicationInfo.isHeadless();
            CommandLineArgProcessor clp = ApplicationInfo.getApplication() == null ? null
                    : ApplicationInfo.getApplication().getStartupCommands();
            boolean verbose = clp == null ? false : clp.isVerbose();

            // Logs the library name unless running headless without verbose output.
            if (!headless || verbose) {
                FJServerUtility.outputToServletLog("EngineManager.loadEngineLibrary libName=" + name);
            }

            // Marks the library loaded, then starts hashing the engine file on a new thread so
            // loading does not wait for the hash.
            fLibraryLoaded = true;
            initializeEngineS(true);
        } catch (Throwable e) {
            e.printStackTrace();
            // Sorts the failure by its message: a configuration error becomes MissingComponent, a
            // missing library becomes MissingLibrary, and anything else the generic
            // EngineLoadFailed.
            if (e.getMessage() != null && e.getMessage().contains("application configuration is incorrect"))
                throw new EngineLoadFailedMissingComponent();
            else if (e.getMessage() != null && e.getMessage().contains("no FensaZaEngine")) {
                throw new EngineLoadFailedMissingLibrary();
            } else {
                throw new EngineLoadFailed();
            }
        }
    }

    /**
     * Loads the engine library from the path specified.
     *
     * @param engineFileName Complete path to libFensaZaEngine.*.
     * @throws EngineLoadFailed
     */
    public void loadEngineLibrary(String engineFileName) throws EngineLoadFailed {
        try {
            // System.load needs the full path to the library file. This overload does not start
            // the engine file hash.
            System.load(engineFileName);
            fLibraryLoaded = true;
        } catch (Throwable e) {
            throw new EngineLoadFailed();
        }
    }

    /**
     * Reads an engine log file and prints the allocation line of every pointer reported as a leak.
     */
    public static void main(String[] args) {
        // Lets the user pick an engine log file. Cancel returns at once; any result other than
        // approve does nothing.
        JFileChooser fd = new JFileChooser();
        fd.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fd.setCurrentDirectory(new File("."));
        fd.setDialogTitle("Choose engine log file");
        int returnVal = fd.showOpenDialog(null);
        if (returnVal == JFileChooser.CANCEL_OPTION)
            return;
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            Map<String, String> pointers = new HashMap<>();
            List<String> leaks = new ArrayList<>();

            File enginePath = fd.getSelectedFile();
            FileReader fileReader;
            try {
                fileReader = new FileReader(enginePath);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                StringTokenizer st;
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    // Each NewPtr line is stored under its second token. A later line with the
                    // same token replaces the earlier one.
                    if (line.startsWith("NewPtr")) {
                        st = new StringTokenizer(line);
                        st.nextToken();
                        String key = st.nextToken();
                        pointers.put(key, line);
                    } else if (line.startsWith("Leak")) {
                        st = new StringTokenizer(line);
                        st.nextToken(); // Leak
                        String key = st.nextToken();
                        leaks.add(key);
                    }
                }
                for (String aLeak : leaks) {
                    // Prints the stored allocation line for the leaked token, or "null" if no
                    // NewPtr line had that token.
                    System.out.println(pointers.get(aLeak));
                }
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Create an HttpEngine and perform its initial query.
     *
     * @param engineInfo
     * @return the engine, or null if it has no session or cannot be reached
     */
    private HttpEngine createHttpEngine(HttpEngineInfo engineInfo) {
        String engineURL = engineInfo.getServerURL();
        HttpEngine httpEngine;
        CommandLineArgProcessor clp = ApplicationInfo.getApplication() == null ? null
                : ApplicationInfo.getApplication().getStartupCommands();
        // The ServerCL variant is used when the command line has a -protocol value or the
        // -serverProtocol flag.
        boolean useServerCLHttpEngine = clp != null
                && (clp.getStringArgValue("-protocol") != null || clp.getBooleanArgValue("-serverProtocol"));
        if (useServerCLHttpEngine)
            httpEngine = new ServerCLHttpEngine(engineInfo);
        else
            httpEngine = new HttpEngine(engineInfo);
        httpEngine.performInitialQuery();
        FJSession session = httpEngine.getSession();
        // A usable engine needs a session with a non-empty key after the initial query.
        boolean goodHttpEngine =
                session != null && session.getSessionKey() != null && !session.getSessionKey().isEmpty();
        ActionLoggerManager.getInstance()
                .logLoggable(new SimpleLoggable("Create Engine", "HttpEngine", engineURL));

        // Even with a session, the engine is dropped unless it reports a timeout or answers a
        // ping. The creation is logged in both cases.
        if (!goodHttpEngine || !(httpEngine.isTimedOut() || httpEngine.ping()))
            httpEngine = null;

        return httpEngine;
    }

    private synchronized EngineInterface findEngineAtLocation(String engineIdentifier) {
        // Checks the single current engine first, then asks a dispatcher, if there is one, to
        // search its engines.
        if (fEngine != null && fEngine.matchLocation(engineIdentifier))
            return fEngine;
        EngineDispatcher dispatcher = getDispatcher();
        if (dispatcher != null)
            return dispatcher.findEngineAtLocation(engineIdentifier);
        return null;
    }

    private synchronized void setEngine(EngineInterface httpEngine) {
        // Clearing first makes addEngine install the argument as the sole engine. A null argument
        // leaves no engine.
        fEngine = null;
        addEngine(httpEngine);
    }

    private synchronized void addEngine(EngineInterface engine) {
        if (engine == null)
            return;
        // The first engine is used directly. A second one wraps both in a new
        // MultiEngineDispatcher, and later ones join that dispatcher. Every engine combined this
        // way must be a ConfigurableEngine, or the cast throws.
        if (fEngine == null)
            fEngine = engine;
        else if (fEngine instanceof MultiEngineDispatcher)
            ((MultiEngineDispatcher) fEngine).addEngine((ConfigurableEngine) engine);
        else {
            MultiEngineDispatcher d = new MultiEngineDispatcher();
            d.addEngine((ConfigurableEngine) fEngine);
            d.addEngine((ConfigurableEngine) engine);
            fEngine = d;
        }
        // Each successful add restarts license checking, so the license is checked again against
        // the new engine set.
        if (fAppLicensor != null)
            fAppLicensor.restart();
    }

    public synchronized EngineInterface addHttpEngineAndAuthorize(HttpEngineInfo pEngineInfo, Agent pAgent) {
        // Reuses an engine already registered at the identifier taken from the URL, so one
        // location is not added twice.
        String ipAddr = UriUtil.extractEngineIdentifierFromHttpRef(pEngineInfo.getServerURL());
        EngineInterface httpEngine = findEngineAtLocation(ipAddr);
        if (httpEngine != null)
            return httpEngine;
        HttpEngine realEngine = createHttpEngine(pEngineInfo);
        if (realEngine == null)
            return null;
        // The raw HTTP engine is wrapped in a ConcurrentCachingEngine before it is added.
        httpEngine = new ConcurrentCachingEngine(realEngine);
        addEngine(httpEngine);
        // addEngine just restarted the license check, so wait here for it to finish before
        // returning the engine.
        if (fAppLicensor != null)
            fAppLicensor.waitForCheckCompletion(); //Make sure the restarted license check has completed

        return httpEngine;
    }

    public EngineDispatcher getDispatcher() {
        EngineInterface ei = getEngine();
        return getDispatcher(ei);
    }

    public EngineDispatcher getDispatcher(EngineInterface ei) {
        // Finds a dispatcher used directly or wrapped in a CachingEngine. For a CachingEngine,
        // only its real engine is checked.
        EngineDispatcher result = ei instanceof EngineDispatcher ? (EngineDispatcher) ei : null;
        if (ei instanceof CachingEngine) {
            EngineInterface ei2 = ((CachingEngine) ei).getRealEngine();
            result = ei2 instanceof EngineDispatcher ? (EngineDispatcher) ei2 : null;
        }
        return result;
    }

    public boolean isHttpEngine(EngineInterface engine) {
        // Unwraps one CachingEngine layer before the type test.
        if (engine instanceof CachingEngine)
            engine = ((CachingEngine) engine).getRealEngine();
        return engine instanceof HttpEngine;
    }

    public boolean isServerCLHttpEngine(EngineInterface engine) {
        if (engine instanceof CachingEngine)
            engine = ((CachingEngine) engine).getRealEngine();
        return engine instanceof ServerCLHttpEngine;
    }

    private EngineInterface fEngine = null;

    public synchronized void addEngineFromPrefs() {
        // Appends an engine built from the prefs to any existing one, rather than replacing it.
        EngineInterface engine = createNewEngineFromPrefs();
        addEngine(engine);
    }

    public ServletFJSession getServletSession(EngineInterface pEngine) {
        // Null when the engine's session is not a servlet session.
        if (!(pEngine.getSession() instanceof ServletFJSession))
            return null;
        ServletFJSession servletFJSession = (ServletFJSession) pEngine.getSession();
        return servletFJSession;
    }

    public void initializeFirstEngine() {
        // Installs the local engine at once so an engine is available while the prefs-based one is
        // built, then replaces it.
        EngineInterface localEngine = getLocalEngine();
        setEngine(localEngine);
        Runnable r = new Runnable() {
            public void run() {
                setEngine(createNewEngineFromPrefs());
            }
        };
        Thread t = new Thread(r, "initializeFirstEngine");
        // A background thread is used only for a non-servlet, non-headless run with
        // initializeInThread set and no dispatcher. Otherwise t.run() builds the engine on the
        // calling thread before this method returns.
        boolean startThread = !FJServerUtility.isServletActive() && getInitializeInThread() &&
                !ApplicationInfo.isHeadless() && !useEngineDispatcher();
        if (startThread)
            t.start();
        else
            t.run();
    }

    private EngineInterface createNewEngineFromPrefs() {
        EngineInterface result = null;
        // Checked in priority order: HTTP engine, socket dispatcher, concurrent dispatcher, then
        // the local engine.
        if (useHttpEngine()) {
            String httpURI = getInstance().getServerURL();
            // An empty server URL skips HTTP entirely and falls through to the local engine below.
            if (httpURI.length() > 0) {
                result = createHttpEngine(new HttpEngineInfo(httpURI));
                // If the HTTP engine cannot be created or reached, the local engine runs its
                // initial query and is used instead.
                if (result == null) {
                    result = getLocalEngine();
                    result.performInitialQuery();
                }
            }
        } else if (useEngineDispatcher()) {
            SocketEngineDispatcher dispatcher = new SocketEngineDispatcher();
            // A dispatcher that fails to provision engines is dropped, and the local engine is
            // used.
            if (dispatcher.provisionEngines())
                return dispatcher;
        } else if (useConcurrentEngines()) {
            ConcurrentEngineDispatcher dispatcher = new ConcurrentEngineDispatcher();
            // The concurrent dispatcher is returned whatever provisioning returns, and is not
            // wrapped.
            dispatcher.provisionEngines();
            return dispatcher;
        }
        if (result == null) {
            result = getLocalEngine();
            result.performInitialQuery();
        }
        // Single HTTP or local engines get a concurrent caching wrapper. If the wrapper's
        // constructor throws, null is returned.
        EngineInterface concurrent = null;
        try {
            concurrent = new ConcurrentCachingEngine(result);
        } catch (Exception e) {
            // do nothing, concurrent engine unavailable
        }
        return concurrent;
    }

    public EngineInterface getEngine() {
        return fEngine;
    }

    public Engine getLocalEngine() {
        return Engine.getLocalEngine();
    }

    public String getLocalEngineVersion() {
        Engine engine = getLocalEngine();
        // Reports a placeholder text when the local engine is null.
        return (engine == null) ? "<failed to load>" : engine.getVersion();
    }

    public HardwareAddressSet getLocalHWAs() {
        // Hardware addresses come from the local engine's session, even when another engine is
        // current.
        return getLocalEngine().getSession().getHWAs();
    }

    public List<EngineInterface> getAvailableEngines() {
        // A dispatcher contributes all of its engines; otherwise the list holds just the current
        // engine, or is empty.
        List<EngineInterface> ret = new ArrayList<>();
        EngineDispatcher dispatcher = getDispatcher();
        if (dispatcher != null)
            ret.addAll(dispatcher.getEngines());
        else if (fEngine != null)
            ret.add(fEngine);
        return ret;
    }

    public String getEngineShortDescription() {
        // Empty with no engine. A dispatcher's one-line summary is preferred over the engine's own
        // description.
        if (fEngine == null)
            return "";
        EngineDispatcher e = getDispatcher();
        if (e != null)
            return e.oneLineDescribe();
        return fEngine.describe();
    }

    /**
     * @return a SHA-2 hash of the engine file, or null if it could not be computed
     */
    public String getEngineS() {
        // Computes the hash on the calling thread if it is not yet set, so the first call may
        // block while reading the file.
        initializeEngineS(false);
        return fEngineS;
    }

    /**
     * Hash of the engine library file, set at most once under engineSLock and null until then.
     */
    private String fEngineS;
    private final Object engineSLock = new Object();

    private void initializeEngineS(boolean startThread) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The lock plus the null check mean only the first run computes the hash.
                    // Concurrent calls wait, then return early.
                    synchronized (engineSLock) {
                        if (fEngineS != null)
                            return;
                        // A bare file name, so File resolves it against the working directory. A
                        // missing file leaves the hash null.
                        String fileName = getEngineFileName();
                        File engineFile = new File(fileName);
                        if (!engineFile.exists())
                            return;
                        fEngineS = HashUtil.calculateSHA2(fileName);
                    }
                } catch (Exception e) {
                    // leave the hash unset
                }
            }
        };
        if (startThread) {
            Thread engineSHAThread = new Thread(runnable);
            engineSHAThread.start();
        } else {
            runnable.run();
        }
    }

    /**
     * Gets the sample cache info from all the engines and merges the results.
     *
     * @return the merged sample cache info, or null if the engine is not configurable
     */
    public SElement getAllSampleCacheInfo(boolean withSummary) {
        SElement result = null;
        // Only a ConfigurableEngine is asked. Its reply is merged through ExternalEngine, passing
        // the summary flag along.
        if (fEngine instanceof ConfigurableEngine) {
            result = ExternalEngine.mergeSampleCacheInfo(((ConfigurableEngine) fEngine).getSampleCacheInfo(withSummary),
                    withSummary);
        }
        return result;
    }

    /**
     * Returns the DataSet elements the engine reports for the given file refs.
     *
     * @return DataSet elements, or an empty list
     */
    public List<SElement> getFileInfo(List<FJFileRef> fileRefs) {
        if (fEngine instanceof ConfigurableEngine) {
            SElement retFCML = ((ConfigurableEngine) fEngine).getFileInfo(fileRefs);
            // Returns the DataSet children of the reply's Engine element. A null reply or no
            // Engine child gives an empty list.
            SElement engineElement = retFCML == null ? null : retFCML.getChild("Engine");
            if (engineElement != null) {
                List<SElement> dataSets = engineElement.getChildren("DataSet");
                return dataSets;
            }
        }

        return new ArrayList<SElement>();
    }

    public String getEngineFileName() {
        // The Mac name never has a 64 suffix. Elsewhere the data-model property decides; a missing
        // property counts as not 64-bit.
        if (isMac()) {
            return "libFensaZaEngine.jnilib";
        }
        boolean is64 = "64".equals(System.getProperty("sun.arch.data.model", "?"));
        if (isWindows()) {
            return is64 ? "FensaZaEngine64.DLL" : "FensaZaEngine.DLL";
        }
        // Linux
        return is64 ? "libFensaZaEngine64.so" : "libFensaZaEngine.so";
    }

    public boolean is64Bit() {
        // Reads the JVM data model property, falling back to "?", which is never "64".
        return "64".equals(System.getProperty("sun.arch.data.model", "?"));
    }

    /**
     * @param fileRef EngineReference from this fileRef will be removed from the engine.
     * @param prefs   optional element appended to the query.
     */
    public SElement writeRemoveSampleQuery(FJFileRef fileRef, SElement prefs) {
        // Unlike the other FCML builders, this one sets no version and no session, only an
        // FcmlQuery.
        SElement fcml = new SElement("FCML");
        SElement fcmlQuery = new SElement("FcmlQuery");
        fcmlQuery.setString("queryId", "removeSample");
        fcml.addContent(fcmlQuery);

        SElement dataSet = new SElement("DataSet");
        fcmlQuery.addContent(dataSet);
        // Uses the file's engine reference rather than its local path, unlike writeFileQuery.
        dataSet.setString("uri", fileRef.getEngineReference());
        dataSet.setBool("removeSample", true);

        if (prefs != null)
            fcml.addContent(prefs);

        return fcml;
    }

    public SElement writeServerAuthorizationLevelQuery(String a_serverLevel) {
        SElement fcml = getFcmlElement(
                getEngine()); // this is a global query, so it can be done on any engine
        fcml.setString("queryId", "serverLevel");
        // This is the Session that getFcmlElement added: the current engine's, or an empty one
        // when there is no engine.
        SElement session = fcml.getChild("Session");
        session.setString("auth", "serverLevel");
        session.setString("serverLevel", a_serverLevel);

        return fcml;
    }

    public void removeEngine(EngineInterface engine, boolean shutdown) {
        // Only a dispatcher can drop engines. With a single engine, this does nothing.
        EngineDispatcher dispatcher = getDispatcher();
        if (dispatcher != null)
            dispatcher.removeEngine(engine, shutdown);
    }

    public boolean verifyHostname(String hostname, String networkSource) {
        // The host of the source or engine URL must equal the hostname exactly.
        if (hostMatches(hostname, networkSource))
            return true;
        else {
            EngineDispatcher dispatcher = getDispatcher();
            // Without a dispatcher, only the network source can match.
            if (dispatcher == null)
                return false;

            for (ConfigurableEngine engine : dispatcher.getEngines()) {
                EngineInterface e = engine;
                if (e instanceof CachingEngine)
                    e = ((CachingEngine) e).getRealEngine();
                if ((e instanceof HttpEngine)) {
                    String httpEngineName = ((HttpEngine) e).getEngineURL();
                    if (hostMatches(hostname, httpEngineName))
                        return true;
                }
            }
        }
        return false;
    }

    private static boolean hostMatches(String hostname, String source) {
        // An empty or null hostname, or a null source, never matches.
        if (hostname == null || hostname.isEmpty() || source == null)
            return false;
        String host = source;
        try {
            String h = new URI(source).getHost();
            if (h != null)
                host = h;
        } catch (Exception e) {
            // not a URI, compare the source as a host
        }
        // The comparison ignores case, so "Engine01" matches "engine01".
        return hostname.equalsIgnoreCase(host);
    }

    public Map<String, String> getCommandLineEnvironment() {
        // Returns null on non-Linux systems rather than an empty map.
        if (!isLinux())
            return null;

        Map<String, String> result = new HashMap<>();
        int maxHeapMb = getJavaMaxHeapMb();
        // Example: a heap pref of 4096 becomes JAVA_MAX_HEAP=4096m. Zero or less leaves the
        // variable unset.
        if (maxHeapMb > 0)
            result.put("JAVA_MAX_HEAP", Integer.toString(maxHeapMb) + "m");
        result.put("FJCL_HEADLESS", "true");

        String pathStr = (String) fPrefs.get(PrefsFJML.Performance.cmdLinePath);
        // An empty path pref falls back to a fixed script path.
        if (pathStr.isEmpty())
            pathStr = "/opt/fensaza/fensaza.sh";
        File path = new File(pathStr);
        // A file path is reduced to its folder. If the path does not exist, FJ_INSTALL_PATH is
        // left out.
        if (path.exists()) {
            if (!path.isDirectory())
                path = path.getParentFile();
            result.put("FJ_INSTALL_PATH", path.getAbsolutePath());
        }

        return result;
    }
}
