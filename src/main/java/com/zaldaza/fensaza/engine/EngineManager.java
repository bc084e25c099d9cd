/*
 * Acts as the process-wide hub between the application and its engines, whether a native local
 * engine, a remote HTTP engine, or a dispatcher that holds several. One shared instance keeps the
 * preferences element, from which most getters read settings with built-in fallbacks, and keeps
 * the current engine in fEngine, which the synchronized setEngine and addEngine replace or grow
 * into a MultiEngineDispatcher. The same instance builds the FCML SElement requests sent through
 * Query objects, loads the native library, hashes the engine file in the background, and passes
 * engine calls and authorization answers on to registered listeners. initializeEngineManager
 * should run before the first getInstance, or the instance is made without preferences and stays
 * that way.
 */
package com.zaldaza.fensaza.engine;

import com.fensaza.meta.CryptNotReadyException;
import com.fensaza.meta.CryptProps;
import com.zaldaza.fensaza.engine.auth.fjcloud.AuthML;
import com.zaldaza.fensaza.engine.auth.fjcloud.CloudActivityLogger;
import com.zaldaza.fensaza.engine.net.ServletFJSession;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.fensaza.server.ServerConfiguration;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.engine.ElementWrapper;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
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
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

import javax.swing.JFileChooser;

/**
 * Manages the interface to the native engine. This
 * Singleton class is used throughout the program to get access to functions in
 * the native engine. It holds a EngineInterface object that may be loaded with
 * a Engine object for local native engine access or a HttpEngine object for
 * remote native server access.
 */
public class EngineManager implements ElementWrapper {

    /**
     * Preferences element that nearly every getter reads; it is null when getInstance created the
     * singleton first, in which case getters with a null check return their built-in default and
     * the rest require preferences to have been supplied.
     */
    protected SElement fPrefs;

    /**
     * File the preferences were read from; it is only stored here and returned by getPrefsFile.
     */
    protected File fPrefsFile;

    /**
     * Volatile so the double-checked locking in getInstance and initializeEngineManager never
     * hands another thread a partly built instance.
     */
    private static volatile EngineManager sInstance;

    /**
     * Becomes true only after System.loadLibrary or System.load returns without throwing; nothing
     * here sets it back to false.
     */
    private boolean fLibraryLoaded = false;

    /**
     * Notified in the order listeners were added; addEngineListener skips a listener already
     * present by equals, so each listener is called at most once per event.
     */
    private List<EngineListener> fListeners = new ArrayList<EngineListener>();
    /**
     * Read at construction from the debugLogEngine preference and flipped by toggleWriteEngineLog;
     * while true, getFcmlElement and the ping command add writeLogFile="true" to their Session
     * element.
     */
    private boolean fWriteEngineLog = false;

    /**
     * Sent as the brand attribute of the initial Engine element, and only when non-empty; a null
     * brand given to the constructor leaves it empty.
     */
    private String fEngineBrand = "";

    // application licensor, restarted when engines are added
    private FJLicensor fAppLicensor;
    // cached info on the currently installed engine
    private String fEngineS;
    // used to decrypt the cloud key
    private CryptProps fCryptProps = new CryptProps();

    /**
     * Spans in seconds: 86400 is 24*60*60, 300 is 5*60, 120 is 2*60, 1800 is 30*60; the long forms
     * are 2592000 (30*86400) and 600 (10*60).
     */
    public static final int SecondsIn24Hours = 86400;
    public static final int SecondsIn5Mins = 300;
    public static final int SecondsIn2Mins = 120;
    public static final int SecondsIn30Mins = 1800;
    public static final long SecondsIn30Days = 2592000L;
    public static final long SecondsIn10Mins = 600L;


    // engine-side checks of the site licence scheme (serial number, thumb drive, LDAP, FLS)
    private final EngineLicensor fLicensor = new EngineLicensor();
    // sessions and others told of authorization answers; held weakly so finished sessions go
    private final Set<EngineAuthorizationListener> fAuthorizationListeners =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<EngineAuthorizationListener, Boolean>()));
    /**
     * Only stored and read here; callers decide what cloud authorization means.
     */
    private boolean fUsingCloudAuth = false;
    // largest task list the engine accepts, from its first answer; -1 when it did not say
    private int fMaxTaskListSize = -1;

    /**
     * Once set, addEngine restarts this licensor after every engine is added, and
     * addHttpEngineAndAuthorize waits for its check; a null licensor skips both steps.
     */
    public void setAppLicensor(FJLicensor licensor) {
        fAppLicensor = licensor;
    }

    public EngineLicensor getLicensor() {
        return fLicensor;
    }

    /**
     * The set holds listeners weakly, so a listener that nothing else references strongly can
     * vanish before the next answer; callers must keep their own reference.
     */
    public void addEngineAuthorizationListener(EngineAuthorizationListener listener) {
        fAuthorizationListeners.add(listener);
    }

    /**
     * Passes an engine's authorization answer (its Session element) on to the listeners.
     */
    public void authorized(SElement response) {
        // Copy the set while holding its lock, since iterating a synchronized set needs that lock,
        // then notify outside it so a listener can add listeners or block without holding the set
        // or causing a ConcurrentModificationException.
        List<EngineAuthorizationListener> listeners;
        synchronized (fAuthorizationListeners) {
            listeners = new ArrayList<EngineAuthorizationListener>(fAuthorizationListeners);
        }
        for (EngineAuthorizationListener listener : listeners)
            listener.authorized(response);
    }

    public boolean isUsingCloudAuth() {
        return fUsingCloudAuth;
    }

    public void setUsingCloudAuth(boolean b) {
        fUsingCloudAuth = b;
    }

    /**
     * @return true when the application licence is in demo mode; false while no licence has been checked
     */
    public boolean isDemoMode() {
        // Read the field once so both checks below use the same licensor even if setAppLicensor
        // runs at the same time.
        FJLicensor licensor = fAppLicensor;
        if (licensor == null)
            return false;
        // The auth info is checked first; demo mode in either the auth info or the licence state
        // makes the result true.
        if (licensor.getAuthInfo() != null && licensor.getAuthInfo().isDemoMode())
            return true;
        return licensor.getLicenseState() != null && licensor.getLicenseState().isDemoMode();
    }

    /**
     * @return the serial number given on the command line (-serialNumber), else the one in the preferences
     */
    public String getSerialNumber() {
        // A missing application or missing startup commands count as no command-line value, so the
        // preference is used.
        CommandLineArgProcessor command = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        String serialNumber = command == null ? null : command.getStringArgValue("-serialNumber");
        if (!StringUtil.isEmpty(serialNumber))
            return serialNumber;
        // With no preferences the result is an empty string, not null.
        return fPrefs == null ? "" : (String) fPrefs.get(PrefsFEML.License.serialNumber);
    }

    public void setMaxTaskListSize(int size) {
        fMaxTaskListSize = size;
    }

    // maximum number of images an engine session caches; negative leaves it to the engine
    public int getMaxNumberCachedImages() {
        // Without preferences this is -1, which the comment above treats as leaving the choice to
        // the engine.
        return fPrefs == null ? -1 : fPrefs.get(PrefsFEML.Engine.maxNumImages);
    }

    public boolean requireFlowDxLogin() {
        // Without preferences the login is required.
        return fPrefs == null ? true : (Boolean) fPrefs.get(PrefsFEML.Engine.requireFlowDxLogin);
    }

    /**
     * @return the FlowDx agent (user) of the preferences, else the session name given on the command line; empty if neither
     */
    public String getFlowDxAgentName() {
        // The preference wins; the -sessionName argument is the fallback, and StringUtil.notNull
        // turns a missing argument into an empty string.
        String name = fPrefs == null ? "" : fPrefs.get(PrefsFEML.FlowDx.user);
        if (!StringUtil.isEmpty(name))
            return name;
        CommandLineArgProcessor command = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        name = command == null ? null : command.getStringArgValue("-sessionName");
        return StringUtil.notNull(name);
    }

    /**
     * Server element of a server: a copy of the one in the preferences when they name it, else
     * one composed from the server itself.
     */
    public static SElement composeServerElement(FensaZaServerInterface server) {
        // The server is looked up by its URL among the singleton's preferences; the match is
        // copied so that changes made by the caller stay out of the preferences tree.
        SElement local = HttpUtil.findServerElement(getInstance().getElement(), HttpUtil.getServerUrl(server));
        return local != null ? local.copy() : FJServerUtility.composeServerElement(server);
    }

    public FJLicensor getAppLicensor() {
        return fAppLicensor;
    }

    /**
     * Only the element and file are replaced; fWriteEngineLog and fEngineBrand keep the values
     * they got at construction.
     */
    public void setPrefs(SElement prefs, File prefsFile) {
        fPrefs = prefs;
        fPrefsFile = prefsFile;
    }

    public int getNumEngineThreads() {
        // Holds what setNumEngineThreads stored; the initial Engine element takes numEngineThreads
        // from the preferences instead, not from this field.
        return fNumEngineThreads;
    }

    public void setNumEngineThreads(int numEngineThreads) {
        fNumEngineThreads = numEngineThreads;
    }

    /**
     * -1 until setNumEngineThreads is called.
     */
    private int fNumEngineThreads = -1;

    public boolean writeEngineLog() {
        return fWriteEngineLog;
    }

    public void toggleWriteEngineLog() {
        // Affects only requests built after the toggle, since the flag is read when each FCML
        // element is composed.
        fWriteEngineLog = !fWriteEngineLog;
    }

    public String getServerEngineName() {
        // Worked cases: on a Mac the Mac-suffixed name is used with no bitness suffix; on 64-bit
        // Windows "64" is appended; 32-bit Windows keeps the base name; every other OS gets the
        // "Linux" suffix.
        String name = "FensaZaServer";
        if (isMac())
            name = "FensaZaServerMac";
        else if (isWindows()) {
            if (is64Bit())
                name += "64";
        } else
            // Linux
            name += "Linux";

        return name;
    }

    public static EngineManager getInstance() {
        // Double-checked locking: the outer test avoids the lock once the instance exists, and the
        // inner test stops two threads from both creating one.
        if (sInstance == null) {
            synchronized (EngineManager.class) {
                if (sInstance == null) {
                    System.out.println("Warning: creating EngineManager with no prefs");
                    // Falls back to an instance with no preferences and no brand; any
                    // initializeEngineManager call after this leaves that instance unchanged
                    // because sInstance is already set.
                    sInstance = new EngineManager(null, null, null);
                }
            }
        }
        return sInstance;
    }

    public SElement getElement() {
        return fPrefs;
    }

    /**
     * Bootstrap method to initialize the singleton with the Preferences element
     *
     * @param prefs
     */
    public static void initializeEngineManager(SElement prefs, File prefsFile) {
        // Does nothing if the singleton already exists, so preferences passed here are ignored
        // after a prior getInstance or initialization.
        if (sInstance == null) {
            synchronized (EngineManager.class) {
                if (sInstance == null) {
                    sInstance = new EngineManager(prefs, prefsFile, null);
                }
            }
        }
        // Runs on every call, even when the instance already existed; the three-argument form
        // below does not reset ServerConfiguration.
        ServerConfiguration.reset();
    }

    /**
     * Bootstrap method to initialize the singleton with the Preferences element
     *
     * @param prefs
     */
    public static void initializeEngineManager(SElement prefs, File prefsFile, String brand) {
        // Same guarded creation as the two-argument form, but it also passes a brand and does not
        // reset ServerConfiguration.
        if (sInstance == null) {
            synchronized (EngineManager.class) {
                if (sInstance == null) {
                    sInstance = new EngineManager(prefs, prefsFile, brand);
                }
            }
        }
    }

    /**
     * Private so the static methods above are the only way to create the singleton.
     */
    private EngineManager(SElement prefs, File prefsFile, String brand) {
        fPrefs = prefs;
        fPrefsFile = prefsFile;
        // Cleared first so that a null brand leaves "" rather than null, which keeps the isEmpty
        // check in getInitialEngineElement working.
        fEngineBrand = "";
        // Without preferences, engine log writing starts off.
        fWriteEngineLog = fPrefs != null && fPrefs.get(PrefsFEML.Engine.debugLogEngine);
        if (brand != null) {
            fEngineBrand = brand;
        }
    }

    /**
     * Determines if the native engine library has been loaded
     *
     * @return true if the native engine library has been loaded
     */
    public boolean isLibraryLoaded() {
        return fLibraryLoaded;
    }

    /**
     * Adds an engineListener to the list of Listeners notified when engine methods
     * are called
     *
     * @param listener
     */
    public boolean hasListeners() {
        // True when at least one EngineListener is registered.
        return ! fListeners.isEmpty();
    }

    public void addEngineListener(EngineListener listener) {
        // List.contains compares with equals, so an equal listener that is a different object is
        // also treated as already registered.
        if (!fListeners.contains(listener))
            fListeners.add(listener);
    }

    /**
     * Removes a previously added engineListener from the list of Listeners
     * notified when engine methods are called
     *
     * @param listener
     */
    public void removeEngineListener(EngineListener listener) {
        // Removes the first equal listener; one that is not registered is ignored.
        fListeners.remove(listener);
    }

    /**
     * Notifies listeners of engine method calls
     *
     * @param requestType
     * @param request
     * @param elapsedMsec
     */
    public void executedEngineRequest(String requestType, String request, long elapsedMsec) {
        // The list is iterated directly, so a listener must not add or remove listeners from
        // inside this callback.
        for (EngineListener listener : fListeners)
            listener.executedEngineRequest(requestType, request, elapsedMsec);
    }

    /**
     * Notifies listeners of engine method calls
     *
     * @param query
     */
    public void executedEngineRequest(Query query) {
        // Same iteration rule as the overload above; every listener gets the full Query.
        for (EngineListener listener : fListeners)
            listener.executedEngineRequest(query);
    }

    public void addCommandLineAttributes(SElement sessionElement) {
        // Without an application object no command-line values exist, so the session element is
        // left as it is.
        if (ApplicationInfo.getApplication() == null)
            return;
        CommandLineArgProcessor command = ApplicationInfo.getApplication().getStartupCommands();
        if (command != null) {
            String hwa = command.getStringArgValue("-hwAddress");
            // The hardware address is sent as clientHwAddress, and only when it is given and
            // non-empty.
            if (hwa != null && !hwa.isEmpty())
                sessionElement.setString("clientHwAddress", hwa);
            String sessionName = command.getStringArgValue("-sessionName");
            // A non-empty -sessionName becomes the session's name attribute.
            if (sessionName != null && !sessionName.isEmpty())
                sessionElement.setString("name", sessionName);
        }
    }

    /**
     * Builds the first request sent to a new engine: an FCML root named "Hello Engine" carrying
     * the session element and the initial Engine settings.
     */
    public SElement writeInitialQuery(EngineInterface engine) {
        SElement fcml = new SElement("FCML");
        fcml.setDouble("version", AbstractEngine.getFcmlVersion());

        SElement sessionE = engine.getSession().getSessionElement();
        String sessionId = sessionE.getString("sessionId");
        // A stored session id is sent as useSessionId instead of sessionId; for example
        // sessionId="abc" leaves the element with useSessionId="abc" and no sessionId attribute.
        if (!StringUtil.isEmpty(sessionId)) {
            sessionE.removeAttribute("sessionId");
            sessionE.setString("useSessionId", sessionId);
        }

        addCommandLineAttributes(sessionE);

        // This first request authenticates by hardware address.
        sessionE.setString("auth", "hwAddress");
        fcml.addContent(sessionE);
        fcml.setString("name", "Hello Engine");
        // Fixed at false, so this first request never carries offlineCloudDuration.
        boolean includeOfflineExpire = false;
        SElement engineE = getInitialEngineElement(includeOfflineExpire);
        fcml.addContent(engineE);
        return fcml;
    }

    /**
     * Each preference-based setting is added only when preferences exist, and numeric ones only
     * when positive; for example blockReadSize 0 and maxNumQueries 16 yield only
     * maxNumQueries="16".
     */
    public SElement getInitialEngineElement(boolean includeOfflineExpire) {
        SElement engineElement = new SElement("Engine");
        if (fPrefs != null) {
            // engine log file folder
            String logFolder = fPrefs.get(PrefsFEML.Engine.logFolder);
            if (!logFolder.isEmpty()) {
                // Adds a trailing separator so the engine can append file names; on Unix
                // "/var/log/eng" becomes "/var/log/eng/".
                if (!logFolder.endsWith(File.separator))
                    logFolder += File.separator;
                engineElement.setString("logFolder", logFolder);
            }
            // socket read block size
            int blockReadSize = fPrefs.get(PrefsFEML.Engine.blockReadSize);
            if (blockReadSize > 0)
                engineElement.setInt("blockReadSize", blockReadSize);

            int maxQueries = fPrefs.get(PrefsFEML.Engine.maxNumQueries);
            if (maxQueries > 0) {
                engineElement.setInt("maxNumQueries", maxQueries);
            }

            // tell the engine it runs on Windows Vista or 7
            if (isVista() || isWindows7() || forceWindows7())
                engineElement.setBool("isWindowsVistaOr7", true);

            if (FJServerUtility.isServletActive()) {
                engineElement.setBool("isServletEngine", true);
            }

            // Sent whenever preferences exist, even when the value is zero or negative, unlike the
            // settings above.
            engineElement.setInt("numEngineThreads", fPrefs.get(PrefsFEML.Engine.numEngineThreads));
        }

        // The brand does not depend on preferences, so it is sent even when fPrefs is null.
        if (!fEngineBrand.isEmpty())
            engineElement.setString("brand", fEngineBrand);


        if (includeOfflineExpire) {
            CloudActivityLogger logger = CloudActivityLogger.getInstance();
            // offlineExpire = seconds remaining offline before expiration, only sent when not negative
            int offlineExpire = logger.getRemainingOfflineCloudLoginDuration();
            // Negative values from the logger are withheld, so an Engine element never carries a
            // negative offlineCloudDuration.
            if (offlineExpire >= 0) {
                engineElement.setInt("offlineCloudDuration", offlineExpire);
            }
        }
        // Checked separately because this block sits outside the earlier null check on fPrefs.
        if (fPrefs != null && fPrefs.get(PrefsFEML.Engine.showEngineContents)) {
            engineElement.setBool("showEngineContents", true);
        }
        return engineElement;
    }

    /**
     * @param engine can be null
     */
    public SElement getFcmlElement(EngineInterface engine) {
        // Base FCML element that most query builders extend: version plus the engine's session
        // element, or a new empty Session when engine is null.
        SElement fcml = new SElement("FCML");
        fcml.setDouble("version", AbstractEngine.getFcmlVersion());
        SElement session = engine == null ? new SElement("Session") : engine.getSession().getSessionElement();
        fcml.addContent(session);
        if (fWriteEngineLog) {
            session.setBool("writeLogFile", true);
        }
        return fcml;
    }

    /**
     * Any exception while composing the request, such as a missing engine or session, is printed
     * and turned into null, which changeSampleCacheSize reports as false.
     */
    private SElement writeChangeSampleCacheSizeRequest(EngineInterface engine, int size) {
        SElement fcml = new SElement("FCML");
        try {
            fcml.setDouble("version", AbstractEngine.getFcmlVersion());
            SElement session = engine.getSession().getSessionElement();
            fcml.addContent(session);
            // A size of zero or less sends the request without maxSampleCacheDataSize, matching
            // the "less than 1" rule of changeSampleCacheSize.
            if (size > 0)
                session.setInt("maxSampleCacheDataSize", size);
            return fcml;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param numMB to set the server max sample cache size. If less than 1, no size is sent.
     * @return true if the server sample cache size was changed successfully.
     */
    public boolean changeSampleCacheSize(int numMB) {
        // Always targets the current engine in fEngine.
        SElement fcml = writeChangeSampleCacheSizeRequest(fEngine, numMB);
        if (fcml == null)
            return false;
        SimpleQueryCallback ret = new SimpleQueryCallback();
        Query query = new Query(fcml, ret);
        query.executeQuery(fEngine);
        // grab the QueryInfo if it exists
        SElement queryinfo = null;
        // The callback's result is read right after executeQuery returns; a missing result or
        // missing QueryInfo child both give false.
        SElement result = ret.getResultElement();
        if (result != null)
            queryinfo = result.getChild("QueryInfo");
        if (queryinfo == null)
            return false;
        return queryinfo.getBool("sampleCacheSizeChanged");
    }

    /**
     * Common form for single-flag engine commands: the base FCML plus an Engine child with
     * queryName set to true, for example clearSampleCache gives an Engine element with
     * clearSampleCache="true".
     */
    private SElement writeEngineQuery(String queryName, EngineInterface engine) {
        SElement fcml = getFcmlElement(engine);
        SElement engineElement = new SElement("Engine");
        engineElement.setBool(queryName, true);
        fcml.addContent(engineElement);
        return fcml;
    }

    /**
     * One DataSet element per file, each with its local file path as uri; an empty list yields an
     * empty Engine element.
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
     * A ping uses a ServletQuery root instead of FCML, and its Session carries nothing but the
     * optional log flag; the Command element holds action="ping".
     */
    public SElement writeHttpEnginePingCommand() {
        SElement fcml = new SElement("ServletQuery");
        fcml.setDouble("version", AbstractEngine.getFcmlVersion());
        SElement session = new SElement("Session");
        fcml.addContent(session);
        if (fWriteEngineLog) {
            session.setBool("writeLogFile", true);
        }
        SElement command = new SElement("Command");
        command.setString("action", "ping");
        fcml.addContent(command);
        return fcml;
    }

    protected SElement writeClearSampleCacheQuery(EngineInterface engine) {
        return writeEngineQuery("clearSampleCache", engine);
    }

    /**
     * Starts from the removeSession engine query, then replaces its Session with one that holds
     * only the id of the session to remove.
     */
    public SElement writeRemoveSessionQuery(EngineInterface engine, String sessionId) throws EngineAuthorizationException {
        SElement fcml = writeEngineQuery("removeSession", engine);
        SElement session = new SElement("Session");
        // A null or empty id falls back to the engine's own session key; if the engine has no
        // session, the id stays as it was given.
        if (sessionId == null || sessionId.isEmpty()) {
            FJSession fjs = engine.getSession();
            if (fjs != null)
                sessionId = fjs.getSessionKey();
        }
        session.setString("sessionId", sessionId);
        fcml.addOrReplace(session);
        return fcml;
    }

    public SElement writeInvalidateSessionQuery(EngineInterface engine) throws EngineAuthorizationException {
        return writeEngineQuery("invalidateSession", engine);
    }

    public SElement writeGetSampleCacheInfoQuery(boolean full, EngineInterface engine) {
        // full chooses showCacheFull; otherwise showCache is sent.
        String command = full ? "showCacheFull" : "showCache";
        return writeEngineQuery(command, engine);
    }

    // maximum sample cache data size
    public int getMaxSampleCacheDataSize() {
        // Without preferences the limit is 100.
        return fPrefs == null ? 100 : fPrefs.get(PrefsFEML.Engine.maxSampleCacheDataSize);
    }

    public int getMaxCacheMapSize() {
        return fPrefs.get(PrefsFEML.Engine.maxCacheMapSize);
    }

    public int getNumberOfLocalEngines() {
        return fPrefs.get(PrefsFEML.Engine.numberOfLocalEngines);
    }

    public int getNumberOfDetachedExternalEngines() {
        return fPrefs.get(PrefsFEML.Engine.numberOfDetachedExternalEngines);
    }

    public int getEngineServerPort() {
        return fPrefs.get(PrefsFEML.Engine.engineServerPort);
    }

    public int getDetachedExternalEnginePort() {
        if (FJServerUtility.isServletActive()) {
            // when the servlet is active, the port follows the range of ports used by user socket engines
            return getEngineServerPort() + getMaxNumUserSocketEngines() + 1;
        } else
            return fPrefs.get(PrefsFEML.Engine.detachedExternalEnginePort);
    }

    public boolean getInitializeInThread() {
        return fPrefs.get(PrefsFEML.Engine.initializeInThread);
    }

    /**
     * Returns the RemoteEngines element of the preferences.
     */
    public SElement getRemoteEnginesElement() {
        return fPrefs.getChild("RemoteEngines");
    }

    public String getServerURL() {
        return fPrefs == null ? "" : fPrefs.get(PrefsFEML.Engine.serverURL);
    }

    public int getTaskExecutorThreadPoolSize() {
        return fPrefs == null ? -1 : fPrefs.get(PrefsFEML.Engine.taskExecutorThreadPoolSize);
    }

    public int getSpawnEngineDelayMs() {
        // On Windows both values are the preference, so it is used as is; elsewhere the floor is
        // 2000 ms, so a preference of 500 gives max(2000, 500) = 2000 and 3000 gives 3000.
        int linDelay = isWindows() ? fPrefs.get(PrefsFEML.Engine.spawnEngineDelayMs) : 2000; // other platforms wait at least 2 seconds
        return Math.max(linDelay, fPrefs.get(PrefsFEML.Engine.spawnEngineDelayMs));
    }

    public int getSpawnEngineMaxWaitSec() {
        // Without preferences the wait is 60 seconds.
        return fPrefs == null ? 60 : fPrefs.get(PrefsFEML.Engine.spawnEngineMaxWaitSec);
    }

    public String getNetworkTestHosts() {
        return fPrefs == null ? "" : (String) fPrefs.get(PrefsFEML.License.networkTestHosts);
    }

    public ProxyConfig getProxy() {
        // Without preferences there is no proxy, so null is returned.
        return fPrefs == null ? null : (ProxyConfig) fPrefs.get(PrefsFJML.License.proxy);
    }

    public boolean useHttpEngine() {
        return fPrefs.get(PrefsFEML.Engine.useHttpEngine);
    }

    /**
     * @return true if the local engine should use the ConcurrentEngineDispatcher class.
     */
    public boolean useConcurrentEngines() {
        return fPrefs.get(PrefsFEML.Engine.useConcurrentEngines);
    }

    public boolean useEngineDispatcher() {
        return fPrefs == null ? false : fPrefs.get(PrefsFEML.Engine.useEngineDispatcher);
    }

    public boolean useDetachedExternalEngines() {
        // Depends only on whether the servlet is active, not on any preference.
        return FJServerUtility.isServletActive();
    }

    public boolean killSpawnedEngines() {
        // Spawned engines are killed only when the preference allows it and no other application
        // instance is running.
        return fPrefs.get(PrefsFEML.Engine.killSpawnedEngines) && !AppLaunchListenerThread.areOtherAppsRunning();
    }

    public void noKillSpawnedEngines() {
        // Changes only the preferences element in memory; nothing here writes the preferences
        // file.
        fPrefs.set(PrefsFEML.Engine.killSpawnedEngines, false);
    }

    public void setKillSpawnedEngines() {
        // Same in-memory change as noKillSpawnedEngines, in the other direction.
        fPrefs.set(PrefsFEML.Engine.killSpawnedEngines, true);
    }

    public File getPrefsFile() {
        return fPrefsFile;
    }

    public boolean forceWindows7() {
        return fPrefs.get(PrefsFEML.Engine.forceWindows7);
    }

    public String getRPath() {
        return fPrefs.get(PrefsFEML.Engine.RPath);
    }

    public String getRExe() {
        return fPrefs.get(PrefsFEML.Engine.RExe);
    }

    public String getRScriptFolder() {
        return fPrefs.get(PrefsFEML.Engine.RScriptFolder);
    }

    public boolean canSaveClientWorkspacesPref() {
        return fPrefs == null ? false : fPrefs.get(PrefsFEML.Server.canSaveClientWorkspaces);
    }

    public boolean overrideFCSFileCheck() {
        return fPrefs == null ? false : fPrefs.get(PrefsFEML.Server.overrideFCSFileCheck);
    }

    public boolean useValidSession() {
        return fPrefs == null ? false : fPrefs.get(PrefsFEML.Server.useValidSession);
    }

    public boolean useExistingEPAFile() {
        return fPrefs == null ? true : fPrefs.get(PrefsFEML.Engine.useExistingEPAFile);
    }

    public boolean cacheBooleanGates() {
        return fPrefs == null ? false : fPrefs.get(PrefsFJML.Performance.cacheBooleanGates);
    }

    /**
     * SessionId can be set on the client.  This in turn determines which engine is used by the dispatching engine.
     *
     * @return true if the engine dispatcher should pay attention to the Session Id set by the client
     */
    public boolean useSessionIdForDispatchEngines() {
        return fPrefs == null ? true : fPrefs.get(PrefsFEML.Engine.useSessionIdForDispatchEngines);
    }


    // true if we are using socket approach to starting up engines on demand
    public boolean useMultiSocketEngine() {
        return fPrefs == null ? true : fPrefs.get(PrefsFEML.Engine.useMultiSocketEngine);
    }

    // Treat a new session request as mean to kill old session engine and get a new engine
    public boolean createNewEngineForUser() {
        return fPrefs == null ? false : fPrefs.get(PrefsFEML.Engine.createNewEngineForUser);
    }

    // maximum number of socket multi engine clients allowed to spawn
    public int getMaxNumUserSocketEngines() {
        return fPrefs == null ? 100 : fPrefs.get(PrefsFEML.Engine.maxNumUserSocketEngines);
    }

    public boolean dispatchingNewEngineForUser() {
        // True only when the client's session id picks the engine and a new session request asks
        // for a new engine.
        return useSessionIdForDispatchEngines() && createNewEngineForUser();
    }

    public boolean useLocalEngineInDispatcher() {
        return fPrefs.get(PrefsFEML.Engine.useLocalEngineInDispatcher);
    }

    public int getJavaMaxHeapMb() {
        return fPrefs.get(PrefsFEML.Engine.javaMaxHeapMb);
    }

    // Maximum amount of time in seconds network services will be tested for an offline FLS
    public int getOfflineFLSDurationSec() {
        // One day is both the default and the upper limit; Math.min lets a preference shorten it
        // but never lengthen it, so 172800 gives 86400 and 3600 gives 3600.
        int retVal = 24 * 60 * 60; // one day
        return Math.min(retVal, fPrefs == null ? retVal : (Integer) fPrefs.get(PrefsFEML.License.offlineFLSDuration));
    }

    // Frequency of polling the network on an offline FLS
    public int getNetworkCheckIntervalSec() {
        // Five-minute cap by the same Math.min rule; a preference of 600 still gives 300.
        int retVal = 5 * 60; // 5 minutes
        return Math.min(retVal, fPrefs == null ? retVal : (Integer) fPrefs.get(PrefsFEML.License.networkCheckInterval));
    }

    // Frequency of polling for valid license/FLS on an online FLS
    public int getLicenseCheckIntervalSec() {
        // Two-minute cap; preferences can only choose a shorter interval.
        int retVal = 2 * 60; // 2 minutes
        return Math.min(retVal, fPrefs == null ? retVal : (Integer) fPrefs.get(PrefsFEML.License.licenseCheckInterval));
    }

    // Frequency of polling for valid license/FLS on running FLS
    public int getServerLicenseCheckIntervalSec() {
        // Thirty-minute cap; for example a preference of 900 gives 900 and 7200 gives 1800.
        int retVal = 30 * 60; // 30 minutes
        return Math.min(retVal, fPrefs == null ? retVal : (Integer) fPrefs.get(PrefsFEML.License.serverLicenseCheckInterval));
    }

    // Maximum amount of time an online FLS can lose network.
    public long getOnlineCheckIntervalSec() {
        // Thirty days (2592000 seconds) as a long cap; the preference value is cast to Long,
        // unlike the Integer casts above.
        long retVal = (long) (30 * 24 * 60 * 60); // 30 days
        return Math.min(retVal, fPrefs == null ? retVal : (Long) fPrefs.get(PrefsFEML.License.onlineCheckInterval));
    }

    // maximum length of time that a MultiSocketEngine for any user can remain idle
    public long getSocketEngineExpirationSec() {
        // Ten-minute cap on how long a socket engine may stay idle; a preference can only shorten
        // it.
        long retVal = (long) (10 * 60); // 10 minutes
        return Math.min(retVal, fPrefs == null ? retVal : fPrefs.get(PrefsFEML.Engine.socketEngineExpirationSec));
    }

    public void resetRequestCache() {
        // Clears only the in-memory cache, passing false for andFile.
        resetRequestCache(false);
    }

    /**
     * Clears the sample cache of the current engine if it is configurable.
     *
     * @param andFile passed on to the engine's clearSampleCache
     */
    public void resetRequestCache(boolean andFile) {
        // Does nothing when the current engine is null or not a ConfigurableEngine.
        if (fEngine instanceof ConfigurableEngine)
            ((ConfigurableEngine) fEngine).clearSampleCache(andFile);
    }

    public int getMaxNumberQueries() {
        // Without preferences the limit is 32.
        return fPrefs == null ? 32 : fPrefs.get(PrefsFEML.Engine.maxNumQueries);
    }

    public static String getOS() {
        // Lower-cased so the contains checks below ignore case; for example "Windows 7" becomes
        // "windows 7" and matches isWindows7.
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
     * Loads the native "Engine" dll (Windows) static library reference
     * (MacOSX/Linux).
     *
     * @throws EngineLoadFailed if library is not found or does not load
     */
    public void loadEngineLibrary() throws EngineLoadFailed, EngineLoadFailedMissingComponent, EngineLoadFailedMissingLibrary {
        // Order matters: on Windows the crypto library is tried first and a failure there is only
        // printed, then the clear-text application properties are set, and then the engine library
        // is loaded.
        try {
            if (isWindows()) {
                try {
                    System.loadLibrary("libcryptoMD");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            setClearTextAppProperties();
            String engineName = ApplicationInfo.getApplication().getEngineLibraryName();
            // 64-bit JVMs on platforms other than the Mac load the library name with "-64"
            // appended; the Mac uses one name for any bitness.
            if (is64Bit() && !isMac())
                engineName += "-64";
            System.loadLibrary(engineName);
            if (!ApplicationInfo.isHeadless() || isVerbose()) {
                FJServerUtility.outputToServletLog("EngineManager.loadEngineLibrary libName=" + engineName);
            }
            fLibraryLoaded = true;
            // Hashes the engine file on a new thread so loading does not wait for it.
            initializeEngineS(true);
        }
        // catches UnsatisfiedLinkError as well
        catch (Throwable err) {
            err.printStackTrace();
            // The error message picks the exception: a configuration message gives
            // MissingComponent, a missing-library message gives MissingLibrary, and anything else
            // gives the generic EngineLoadFailed.
            if (err.getMessage() != null && err.getMessage().contains("application configuration is incorrect")) {
                throw new EngineLoadFailedMissingComponent();
            }
            if (err.getMessage() != null && err.getMessage().contains("no SeqGeqEngine")) {
                throw new EngineLoadFailedMissingLibrary();
            }
            throw new EngineLoadFailed();
        }
    }

    private boolean isVerbose() {
        // Without an application or startup commands, verbose logging is off.
        CommandLineArgProcessor state = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        return state == null ? false : state.isVerbose();
    }

    /**
     * Loads the native engine library from the given path
     *
     * @param engineLibPath
     * @throws EngineLoadFailed
     */
    public void loadEngineLibrary(String engineLibPath) throws EngineLoadFailed {
        // An UnsatisfiedLinkError from System.load becomes EngineLoadFailed too.
        try {
            System.load(engineLibPath);
            fLibraryLoaded = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            throw new EngineLoadFailed();
        }
    }

    /**
     * Stand-alone tool for engine log files: it records each NewPtr line by the object token that
     * follows the keyword, collects the tokens named on Leak lines, then prints the recorded
     * NewPtr line for each leak.
     */
    public static void main(String[] args) {

        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setCurrentDirectory(new File("."));
        fileChooser.setDialogTitle("Choose engine log file");


        int returnVal = fileChooser.showOpenDialog(null);

        if (returnVal == JFileChooser.CANCEL_OPTION)
            return;

        if (returnVal == JFileChooser.APPROVE_OPTION) {

            Map<String, String> objectsMap = new HashMap<String, String>();
            List<String> leaksList = new ArrayList<String>();

            File selected = fileChooser.getSelectedFile();

            try {
                FileReader reader = new FileReader(selected);
                BufferedReader buffer = new BufferedReader(reader);
                String line = null;
                while ((line = buffer.readLine()) != null) {
                    // For "NewPtr A1 24" the token A1 maps to the whole line; a later NewPtr line
                    // for A1 replaces the earlier one.
                    if (line.startsWith("NewPtr")) {
                        StringTokenizer tok = new StringTokenizer(line);
                        tok.nextToken();
                        String obj = tok.nextToken();
                        objectsMap.put(obj, line);
                    } else if (line.startsWith("Leak")) {
                        StringTokenizer tok = new StringTokenizer(line);
                        tok.nextToken();
                        String obj = tok.nextToken();
                        leaksList.add(obj);
                    }
                }

                for (String str : leaksList) {
                    // A leak whose token never had a NewPtr line prints "null", since the map
                    // lookup returns null.
                    System.out.println(objectsMap.get(str));
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates and checks a remote engine: it runs the initial query, then needs a non-empty
     * session key, and either a timed-out engine or a successful ping; otherwise it returns null.
     */
    private HttpEngine createHttpEngine(HttpEngineInfo info) {
        String serverURL = info.getServerURL();
        CommandLineArgProcessor args = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        // A -protocol value or the -serverProtocol flag chooses ServerCLHttpEngine; otherwise a
        // plain HttpEngine is made.
        boolean wantCLEngine = args != null && (args.getStringArgValue("-protocol") != null || args.getBooleanArgValue("-serverProtocol"));
        HttpEngine engine = wantCLEngine ? new ServerCLHttpEngine(info) : new HttpEngine(info);
        engine.performInitialQuery();
        FJSession fjs = engine.getSession();
        boolean gotSession = fjs != null && fjs.getSessionKey() != null && !fjs.getSessionKey().isEmpty();
        // The creation is logged before the check below, so failed attempts are logged too.
        ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Create Engine", "HttpEngine", serverURL));
        // Because of the ||, a timed-out engine is accepted without a ping; ping runs only when
        // the engine has not timed out.
        if (!gotSession || !(engine.isTimedOut() || engine.ping()))
            return null;
        return engine;
    }

    // finds the engine at serverURL and returns it. Returns null if the engine does not exist.
    private synchronized EngineInterface findEngineAtLocation(String serverURL) {
        if (fEngine != null) {
            if (fEngine.matchLocation(serverURL))
                return fEngine;
        }
        EngineDispatcher edis = getDispatcher();
        if (edis != null)
            return edis.findEngineAtLocation(serverURL);
        return null;
    }

    private synchronized void setEngine(EngineInterface engine) {
        // Clearing first makes addEngine install the engine alone instead of merging it with the
        // old one; a null engine leaves no current engine.
        fEngine = null;
        addEngine(engine);
    }

    private synchronized void addEngine(EngineInterface engine) {
        if (engine == null)
            return;
        // The first engine is stored directly; a second one replaces it with a
        // MultiEngineDispatcher holding both, and later ones are added to that dispatcher. Both
        // engines must be ConfigurableEngine for the casts.
        if (fEngine == null)
            fEngine = engine;
        else
            if (fEngine instanceof MultiEngineDispatcher)
                ((MultiEngineDispatcher) fEngine).addEngine((ConfigurableEngine) engine);
            else {
                MultiEngineDispatcher med = new MultiEngineDispatcher();
                med.addEngine((ConfigurableEngine) fEngine);
                med.addEngine((ConfigurableEngine) engine);
                fEngine = med;
            }
        if (fAppLicensor != null) {
            // Restarted after each engine is added so the licence check covers the new engine.
            fAppLicensor.restart();
        }
    }

    public synchronized EngineInterface addHttpEngineAndAuthorize(HttpEngineInfo info, Agent agent) {
        String serverURL = info.getServerURL();
        // Lookup uses the identifier taken from the URL, and an engine already there is returned
        // without creating or authorizing again.
        EngineInterface engine = findEngineAtLocation(UriUtil.extractEngineIdentifierFromHttpRef(serverURL));
        if (engine != null) return engine;
        HttpEngine httpEngine = createHttpEngine(info);
        if (httpEngine == null)
            return null;
        // The new HTTP engine is wrapped in a concurrent caching layer before it is added, so the
        // caller gets the wrapper.
        ConcurrentCachingEngine cachingEngine = new ConcurrentCachingEngine(httpEngine);
        addEngine(cachingEngine);
        if (fAppLicensor != null) {
            // Blocks until the licence check finishes; the method is synchronized, so other
            // synchronized calls on the manager wait as well.
            fAppLicensor.waitForCheckCompletion();
        }
        return cachingEngine;
    }

    public EngineInterface addHttpEngineAndAuthorize(String serverURL, Agent agent) {
        return addHttpEngineAndAuthorize(new HttpEngineInfo(serverURL), agent);
    }

    public EngineDispatcher getDispatcher() {
        return getDispatcher(getEngine());
    }

    public EngineDispatcher getDispatcher(EngineInterface engine) {
        // Looks through one CachingEngine layer; a caching engine whose real engine is not a
        // dispatcher gives null.
        EngineDispatcher dis = engine instanceof EngineDispatcher ? (EngineDispatcher) engine : null;
        if (engine instanceof CachingEngine) {
            EngineInterface real = ((CachingEngine) engine).getRealEngine();
            dis = real instanceof EngineDispatcher ? (EngineDispatcher) real : null;
        }
        return dis;
    }

    public boolean isHttpEngine(EngineInterface engine) {
        // The caching wrapper is unwrapped first, so a cached HTTP engine still counts as HTTP.
        if (engine instanceof CachingEngine)
            engine = ((CachingEngine) engine).getRealEngine();
        return engine instanceof HttpEngine;
    }

    public boolean isServerCLHttpEngine(EngineInterface engine) {

        // Unwraps the caching layer the same way as isHttpEngine.
        if (engine instanceof CachingEngine)
            engine = ((CachingEngine) engine).getRealEngine();
        return engine instanceof ServerCLHttpEngine;
    }

    public synchronized void addEngineFromPrefs() {
        // Builds an engine from the preferences and merges it in through addEngine; a null result
        // is ignored.
        EngineInterface engine = createNewEngineFromPrefs();
        addEngine(engine);
    }


    public ServletFJSession getServletSession(EngineInterface engine) {
        // Returns null for sessions that are not servlet sessions.
        FJSession fjSess = engine.getSession();
        if (!(fjSess instanceof ServletFJSession))
            return null;
        return (ServletFJSession) fjSess;
    }

    /**
     * Creates the first engine based on the preferences and makes it the
     * current engine.
     */
    public void initializeFirstEngine() {
        // Unlike addEngineFromPrefs, this replaces any current engine via setEngine.
        EngineInterface engine = createNewEngineFromPrefs();
        setEngine(engine);
    }

    private EngineInterface createNewEngineFromPrefs() {
        AbstractEngine realEngine = null;
        // HTTP mode with an empty server URL leaves realEngine null, and the local engine is used
        // below.
        if (useHttpEngine()) {
            String serverURL = EngineManager.getInstance().getServerURL();
            if (serverURL.length() > 0) {
                HttpEngineInfo info = new HttpEngineInfo(serverURL);
                realEngine = createHttpEngine(info);
                // A failed connection falls back to the local engine.
                if (realEngine == null) // not connected to server
                    realEngine = Engine.getLocalEngine();
            }
        } else {
            // allows more than one engine to be connected
            if (useEngineDispatcher()) {
                SocketEngineDispatcher engine = new SocketEngineDispatcher();
                // A dispatcher that provisions its engines is returned without a caching wrapper;
                // if provisioning fails, the local engine is used below.
                boolean success = engine.provisionEngines();
                if (success)
                    return engine;
                // otherwise fall back to the local engine below
            } else if (useConcurrentEngines()) {
                ConcurrentEngineDispatcher cde = new ConcurrentEngineDispatcher();
                // The concurrent dispatcher is returned whether or not provisioning succeeds, also
                // without a caching wrapper.
                cde.provisionEngines();
                return cde;
            }
        }
        if (realEngine == null)
            realEngine = Engine.getLocalEngine();
        try {
            // Local and HTTP engines are wrapped in ConcurrentCachingEngine; if that constructor
            // throws, null is returned, which addEngine and setEngine treat as no engine.
            EngineInterface engine = new ConcurrentCachingEngine(realEngine);
            return engine;
        } catch (Exception ex) {
            return null;
        }
    }

    public HardwareAddressSet getLocalHWAs() {
        // Requires a loaded local engine with a session; it reads the hardware addresses from that
        // session.
        return getLocalEngine().getSession().getHWAs();
    }

    public Engine getLocalEngine() {
        return Engine.getLocalEngine();  // may return null
    }

    public String getLocalEngineVersion() {
        Engine localEngine = getLocalEngine();
        // Gives the placeholder text instead of null when no local engine is available.
        return localEngine == null ? "<failed to load>" : localEngine.getVersion();
    }

    public List<EngineInterface> getAvailableEngines() {
        // With a dispatcher the list holds all of its engines; otherwise it holds the single
        // engine, or is empty when there is none.
        List<EngineInterface> list = new ArrayList<EngineInterface>();
        EngineDispatcher dis = getDispatcher();
        if (dis != null)
            list.addAll(dis.getEngines());
        else if (fEngine != null)
            list.add(fEngine);

        return list;
    }

    public String getEngineShortDescription() {
        if (fEngine == null)
            return "";
        EngineDispatcher dis = getDispatcher();
        // A dispatcher gives a one-line summary of its engines; a single engine describes itself.
        if (dis != null)
            return dis.oneLineDescribe();

        return fEngine.describe();
    }

    /**
     * Changed only by the synchronized setEngine and addEngine; may be a single engine, a caching
     * wrapper or a dispatcher.
     */
    private EngineInterface fEngine;

    public EngineInterface getEngine() {
        return fEngine;
    }

    /**
     * Guards fEngineS so that at most one thread hashes the engine file at a time.
     */
    final private Object engineSLock = new Object();

    public String getEngineS() {
        // Runs the hash on the calling thread if it is not done yet; the result stays null when
        // the engine file is missing or hashing fails.
        initializeEngineS(false);
        return fEngineS;
    }

    // load/calculate if not already done
    private void initializeEngineS(boolean inNewThread) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    synchronized (engineSLock) {
                        // Once a hash is stored, later calls return at once; a missing file leaves
                        // it null, so the next call tries again.
                        if (fEngineS != null)
                            return;
                        String filename = getEngineFileName();
                        // The name from getEngineFileName has no directory, so it is resolved
                        // against the process's working directory.
                        File engine = new File(filename);
                        if (!engine.exists())
                            return;
                        String s = HashUtil.calculateSHA2(filename);
                        fEngineS = s;
                    }
                } catch (Exception ignored) {
                }
            }
        });
        if (inNewThread)
            t.start();
        else
            t.run();
    }

    public SElement getAllSampleCacheInfo(boolean full) {
        // Returns null unless the current engine is a ConfigurableEngine; otherwise its cache info
        // is merged through ExternalEngine.
        SElement retval = null;
        if (fEngine instanceof ConfigurableEngine) {
            SElement subtask = ((ConfigurableEngine) fEngine).getSampleCacheInfo(full);
            retval = ExternalEngine.mergeSampleCacheInfo(subtask, full);
        }
        return retval;
    }

    public String getEngineFileName() {
        // The Mac uses one library name whatever the bitness; Windows and other systems choose
        // between a 64-bit and a 32-bit name.
        if (isMac()) {
            return "libFensaZaEngine.jnilib";
        }
        // A JVM that lacks sun.arch.data.model reports "?", which counts as 32-bit.
        boolean is64Bit = "64".equals(System.getProperty("sun.arch.data.model", "?"));
        if (isWindows())
            return is64Bit ? "FensaZaEngine64.DLL" : "FensaZaEngine.DLL";
        return is64Bit ? "libFensaZaEngine64.so" : "libFensaZaEngine.so";
    }

    public boolean is64Bit() {
        return "64".equals(System.getProperty("sun.arch.data.model", "?"));
    }

    public SElement writeRemoveSampleQuery(FJFileRef sampleURI, SElement subtaskElement) {
        // This request has no version attribute and no Session; the DataSet names the sample by
        // its engine reference, and the optional subtask element is appended at the root.
        SElement fcml = new SElement("FCML");
        SElement fcmlQuery = new SElement("FcmlQuery");
        fcmlQuery.setString("queryId", "removeSample");
        fcml.addContent(fcmlQuery);
        SElement ds = new SElement("DataSet");
        fcmlQuery.addContent(ds);
        ds.setString("uri", sampleURI.getEngineReference());
        ds.setBool("removeSample", true);
        if (subtaskElement != null)
            fcml.addContent(subtaskElement);
        return fcml;
    }

    /**
     * Create FCML query to get Server authorization level based on sessionId.
     */
    public SElement writeServerAuthorizationLevelQuery(String serverLevel) {
        // Uses the current engine's session; queryId goes on the FCML root, while the Session asks
        // for serverLevel authorization with the given level.
        SElement query = getFcmlElement(getEngine());
        query.setString("queryId", "serverLevel");

        SElement sess = query.getChild("Session");
        sess.setString("auth", "serverLevel");
        sess.setString("serverLevel", serverLevel);
        return query;
    }

    public void removeEngine(EngineInterface engine, boolean kill) {
        // Works only through a dispatcher; with a single engine and no dispatcher, nothing is
        // removed.
        EngineDispatcher dispatcher = getDispatcher();
        if (dispatcher != null)
            dispatcher.removeEngine(engine, kill);
    }

    /**
     * returns false if the host of url is not hostname,
     * and no found engine corresponds to hostname 
     */
    public boolean verifyHostname(String hostname, String url) {
        // The hostname must equal the host part of the request URL, or of an HTTP engine's URL,
        // ignoring case.
        if (hostMatches(hostname, url))
            return true;
        // Without a dispatcher only the direct URL comparison above applies.
        EngineDispatcher dispatcher = getDispatcher();
        if (dispatcher == null)
            return false;
        List<ConfigurableEngine> engines = dispatcher.getEngines();
        for (EngineInterface e : engines) {
            // Cached engines are unwrapped so that HTTP engines behind a caching layer are checked
            // too.
            if (e instanceof CachingEngine)
                e = ((CachingEngine) e).getRealEngine();
            if (e instanceof HttpEngine) {
                HttpEngine h = (HttpEngine) e;
                String engUrl = h.getEngineURL();
                if (hostMatches(hostname, engUrl))
                    return true;
            }
        }
        return false;
    }

    private static boolean hostMatches(String hostname, String url) {
        // A null or empty hostname, or a null URL, never matches.
        if (hostname == null || hostname.isEmpty() || url == null)
            return false;
        String host;
        try {
            // Text that does not parse as a URI gives false; text with no host part gives a null
            // host, which also gives false.
            host = new URI(url.trim()).getHost();
        } catch (URISyntaxException e) {
            return false;
        }
        // IPv6 brackets are removed before comparing, for example the host "[::1]" becomes "::1".
        if (host != null && host.startsWith("[") && host.endsWith("]"))
            host = host.substring(1, host.length() - 1);
        return host != null && host.equalsIgnoreCase(hostname);
    }

    public Map<String, String> getCommandLineEnvironment() {
        // The environment is built only on Linux; other systems get null rather than an empty map.
        if (!isLinux())
            return null;
        Map<String, String> env = new HashMap<String, String>();
        int maxHeapJVM = getJavaMaxHeapMb();
        // The heap is passed in megabytes with an "m" suffix, for example 4096 becomes "4096m";
        // zero or less sends nothing.
        if (maxHeapJVM > 0)
            env.put("JAVA_MAX_HEAP", Integer.toString(maxHeapJVM) + "m");
        env.put("FJCL_HEADLESS", "true");
        // send FJ_INSTALL_PATH based on the preferred location for cmdLine option in preferences
        // default to /opt/fensaza/seqgeq.sh if not specified otherwise
        String cmdLine = fPrefs.get(PrefsFJML.Performance.cmdLinePath);
        // An empty preference falls back to the default script path.
        if (cmdLine.isEmpty())
            cmdLine = "/opt/fensaza/seqgeq.sh";
        File cmdFile = new File(cmdLine);
        if (cmdFile.exists()) {
            // A file path gives its parent folder, and a folder path is used as it is; a path that
            // does not exist leaves FJ_INSTALL_PATH unset.
            if (!cmdFile.isDirectory())
                cmdFile = cmdFile.getParentFile();
            String fjInstallPath = cmdFile.getAbsolutePath();
            env.put("FJ_INSTALL_PATH", fjInstallPath);
        }
        return env;
    }

    /**
     * builds appconfigquery command, doesn't check for init or that cloud key has been set
     */
    private SElement writeAppConfigQuery(CryptProps props) {
        // Composes the updateKeys request with cloud authorization from the application
        // properties; it decrypts the cloud key with whatever pass phrase fCryptProps holds.
        SElement fcml = new SElement("FCML");
        fcml.setDouble("version", AbstractEngine.getFcmlVersion());
        SElement session = new SElement("Session");
        fcml.addContent(session);
        fcml.setString("name", "updateKeys");

        String appName = props.getClearProperty("appName");
        String appVersion = props.getClearProperty("appVersion");
        String cloudKey = "";
        try {
            cloudKey = props.getDecryptProperty("cloudKey");
            // The decrypted key gets a trailing newline; if decryption is not ready, the key is
            // sent as an empty string with no newline.
            cloudKey += "\n";
        } catch (CryptNotReadyException e) {
            e.printStackTrace();   /** can't appconfig **/
        }
        String cloudKeyId = props.getClearProperty("cloudKeyId");

        session.setString("command", "updateKeys");
        session.setString("auth", "cloud");
        session.setString("name", appName);
        session.setString("version", appVersion);
        session.setString("cloudKeyId", cloudKeyId);
        session.setString("cloudKey", cloudKey);

        // Only the key id is logged, never the key.
        if (isVerbose())
            FJServerUtility.outputToServletLog("EngineManager.writeAppConfigQuery cloudKeyId=" + cloudKeyId);

        return fcml;
    }

    /**
     * during app init, used to initialize classes that require clear text properties via props
     */
    public void setClearTextAppProperties() {
        // Requires ApplicationInfo.getApplication() to be non-null; an IOException while loading
        // the properties is only printed, so the application and AuthML properties stay unset.
        try {
            fCryptProps.loadClearProps("release.properties");
            String appName = fCryptProps.getClearProperty("appName");
            String version = fCryptProps.getClearProperty("appVersion");
            String cloudUrl = fCryptProps.getClearProperty("cloudUrl");
            String engVersion = fCryptProps.getClearProperty("engVersion");
            ApplicationInfo.getApplication().setAppProperties(appName, version, engVersion);
            AuthML.setAppProperties(cloudUrl);
            if (isVerbose()) {
                FJServerUtility.outputToServletLog("EngineManager.setClearTextAppProperties appName=" + appName + " version=" + version + " cloudUrl=" + cloudUrl + " engVersion=" + engVersion);
            }
        } catch (IOException e) {
            e.printStackTrace();  /** can't init classes **/
        }
    }

    /**
     * builds and sends appconfigquery command to the engine, no return value.
     */
    public void setEngineAppProperties(SElement appConfig, EngineInterface engine) {
        // The pass phrase comes from the propertiesKey attribute of appConfig and must be set
        // before writeAppConfigQuery decrypts the cloud key.
        String phrase = appConfig.getString("propertiesKey");
        fCryptProps.setEncPassPhrase(phrase);
        SElement cmd = writeAppConfigQuery(fCryptProps);
        SimpleQueryCallback cback = new SimpleQueryCallback();
        Query query = new Query(cmd, cback);
        // This query does not increase the request count.
        query.setNoIncrementRequestCount();
        query.executeQuery(engine);
        if (isVerbose()) {
            // The result is read only for verbose logging; callers get no return value.
            SElement result = cback.getResultElement();
            FJServerUtility.outputToServletLog("EngineManager.setEngineAppProperties result:\n" + result);
        }
    }

    // checks the local engine version, 4.0 or higher means SeqGeq
    public boolean isSeqGeq() {
        Engine localEngine = getLocalEngine();
        // Without a local engine the answer is false.
        if (localEngine == null)
            return false;
        String engVer = localEngine.getVersion();
        try {
            // A version of 4.0 or more gives true: "4.1" gives true and "3.9" gives false, while
            // text that is not a single number, such as "4.0.1", throws NumberFormatException and
            // gives false.
            float val = Float.valueOf(engVer);
            return val >= 4.0f;
        } catch (NumberFormatException e) {
            // not a number, so not seqgeq
            return false;
        }
    }

}
