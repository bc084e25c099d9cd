/*
 * Keeps one shared manager that holds the engine preference tree, loads the native engine library
 * and owns the current engine, which may be a single engine, a caching wrapper or a dispatcher
 * over several engines. The typed getters read the preference tree, and those that check for null
 * preferences return fixed defaults. The query writers build FCML request trees as SElement
 * objects, and Query and SimpleQueryCallback execute them against an engine. Engines are created
 * from preferences or from an HTTP server description and then merged into fEngine by addEngine.
 * One order of calls matters: the clear-text properties are loaded before the library, and a
 * properties key must be supplied through setEngineAppProperties before any encrypted property can
 * be read.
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
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

/**
 * Manages the basic startup and availability of the flow data engine.
 */
public class EngineManager implements ElementWrapper {
    /**
     * The preference tree that the getters read through PrefsFEML and PrefsFJML keys. It is null
     * when the instance was created by getInstance before any initialization.
     */
    protected SElement fPrefs;
    /**
     * Preference file location, stored here and returned by getPrefsFile, and not written by this
     * class.
     */
    protected File fPrefsFile; // location where preferences will be saved
    /**
     * Single shared manager. It is assigned only while null, so the first initializer or
     * getInstance call fixes its preferences and brand.
     */
    private static EngineManager sInstance;
    private boolean fLibraryLoaded = false;
    /**
     * Listeners that are told about executed engine requests. Duplicates are rejected by
     * addEngineListener using equals.
     */
    private List<EngineListener> fListeners = new ArrayList<EngineListener>();
    /**
     * When true, getFcmlElement and writeHttpEnginePingCommand add writeLogFile="1" to the Session
     * element they send.
     */
    private boolean fWriteEngineLog = false; // write the engine's protocol to a log file
    /**
     * An empty string means no brand attribute is added to the initial Engine element.
     */
    private String fEngineBrand = "";
    private FJLicensor fAppLicensor;
    /**
     * SHA2 hash of the engine library file, computed at most once under engineSLock. It stays null
     * if the file is absent or hashing throws.
     */
    private String fEngineS;
    
    public void setAppLicensor( FJLicensor lic ) {
        fAppLicensor = lic;
    }
    
    public FJLicensor getAppLicensor() {
    	return fAppLicensor;
    }
    
    /**
     * Replaces the preference tree and file but does not recompute fWriteEngineLog, which the
     * constructor derived from the earlier preferences.
     */
    public void setPrefs( SElement e, File prefsFile ) {
        fPrefs = e; 
        fPrefsFile = prefsFile;
    }
    
    /**
     * Defaults to -1. getInitialEngineElement sends the numEngineThreads preference, not this
     * field.
     */
    private int fNumEngineThreads = -1;
    
    /**
     * Return the number of threads the engine should use.
     */
    public int getNumEngineThreads() {
        return fNumEngineThreads;
    }
    
    /**
     * Set the number of threads the engine should use.
     */
    public void setNumEngineThreads( int sz ) {
        fNumEngineThreads = sz;
    }
        
    public boolean writeEngineLog() {
        return fWriteEngineLog;
    }
    
    public void toggleWriteEngineLog() {
        fWriteEngineLog = !fWriteEngineLog;
    }
    
    /**
     * Chooses the server executable name by platform. Mac is checked first, then any OS that is
     * not Windows, and only Windows is split by bitness, so 64-bit Windows gets the 64 name and
     * 32-bit Windows gets the plain one.
     */
    public  String getServerEngineName() {
        if( isMac() )
            return "FensaZaServerMac";
        if( !isWindows() )
            return "FensaZaServerLinux";
        return is64Bit() ? "FlowJoServer64" : "FensaZaServer";
    }
    
    /**
     * An instance made here has null preferences and an empty brand. Neither initializer overload
     * replaces it later, because both create an instance only while sInstance is null.
     */
    public static EngineManager getInstance() {
        if ( sInstance == null ) {
            System.out.println( "Warning: creating EngineManager with no prefs" );
            sInstance = new EngineManager( null, null, null );
        }
        return sInstance;
    }

    public SElement getElement() {
        return fPrefs;
    }

    /**
     * This overload creates the manager only if none exists, yet it calls
     * ServerConfiguration.reset on every call. The branded overload below does not reset.
     */
    public static void initializeEngineManager( SElement prefs, File prefsFile ) {
        if(  sInstance == null )
            sInstance = new EngineManager( prefs, prefsFile, null );
        ServerConfiguration.reset();
    }
    /**
     * Creates the manager with a brand only if none exists yet. An existing instance keeps its
     * earlier brand.
     */
    public static void initializeEngineManager( SElement prefs, File prefsFile, String brand ) {
        if(  sInstance == null )
            sInstance = new EngineManager( prefs, prefsFile, brand  );
    }

    /**
     * The debugLogEngine preference seeds fWriteEngineLog, and null preferences give false. A null
     * brand leaves fEngineBrand as the empty string.
     */
    private EngineManager( SElement prefs, File prefsFile, String brand ) {
        fPrefs = prefs;
        fPrefsFile = prefsFile;
        fWriteEngineLog =  fPrefs != null && (Boolean) fPrefs.get( PrefsFEML.Engine.debugLogEngine );
        if( brand != null )
            fEngineBrand = brand;
        
    }
    
    public boolean isLibraryLoaded() {
        return fLibraryLoaded;
    }
    
    /**
     * True once at least one listener is registered.
     */
    public boolean hasListeners() {
        return ! fListeners.isEmpty();
    }
    
    /**
     * The contains check means the same listener added twice is notified only once per request.
     */
    public void addEngineListener( EngineListener listener ) {
        if ( ! fListeners.contains( listener ) )
            fListeners.add( listener );
    }
    
    public void removeEngineListener( EngineListener listener ) {
        fListeners.remove( listener );
    }
    
    /**
     * Notifies listeners one at a time on the caller's thread, in registration order. An exception
     * from one listener stops the ones after it.
     */
    public void executedEngineRequest( String request, String response, long timeInMs ) {
        for  (EngineListener listener : fListeners )
            listener.executedEngineRequest(request, response, timeInMs);            
    }
    
    /**
     * Same fan-out as the string form, but passes the whole Query object.
     */
    public void executedEngineRequest( Query query ) {
        for  (EngineListener listener : fListeners )
            listener.executedEngineRequest( query );            
    }
    
    /**
     * Copies the startup -hwAddress value into clientHwAddress and -sessionName into name. Null or
     * empty values are skipped, so existing attributes stay as they are.
     */
    public void addCommandLineAttributes( SElement sessionElement ) {
    	if ( ApplicationInfo.getApplication() == null )
    		return; // there may be no application, e.g. in engine sub-processes
        CommandLineArgProcessor startup = ApplicationInfo.getApplication().getStartupCommands();
        if ( startup != null ) {
            String clientHwa = startup.getStringArgValue( "-hwAddress" );
            if ( clientHwa != null && ! clientHwa.isEmpty() )
                sessionElement.setString( "clientHwAddress", clientHwa );
            String sessionName = startup.getStringArgValue( "-sessionName" );
            if ( sessionName != null && ! sessionName.isEmpty() )
                sessionElement.setString( "name", sessionName );
        }
    }
    
    /**
     * Builds the handshake request. It holds the FCML version, the engine session's Session
     * element with auth="hwAddress" and any command-line attributes, the name "Hello Engine", and
     * a non-offline initial Engine element.
     */
    public SElement writeInitialQuery( EngineInterface engine ) {
        SElement fcmlElement = new SElement("FCML");
        // Indicate the FCML version we are using
        fcmlElement.setDouble( "version", AbstractEngine.getFcmlVersion() );
        SElement sessionElement = engine.getSession().getSessionElement();
        
        String sessionId = sessionElement.getString( "sessionId" );
        // A saved session id is moved to useSessionId. For example, sessionId="abc" becomes
        // useSessionId="abc" with sessionId removed, which asks the engine for a new session while
        // naming the old one.
        if( ! StringUtil.isEmpty( sessionId ) ) {
            // create a new session
            sessionElement.removeAttribute( "sessionId" );
            sessionElement.setString( "useSessionId", sessionId );  
        }
        
        addCommandLineAttributes( sessionElement );
                
        sessionElement.setString( "auth", "hwAddress" );
        fcmlElement.addContent( sessionElement );

        fcmlElement.setString( "name", "Hello Engine" );
        fcmlElement.addContent(getInitialEngineElement( false ));

        return fcmlElement;
    }
    
    /**
     * Makes showEngineContents go out at most once over this manager's life, however many initial
     * Engine elements are built.
     */
    private boolean engineContentsShownAlready = false; // allow only once
    
    /**
     * Builds the Engine child of the handshake. With null preferences only the brand, the offline
     * duration and nothing from preferences can appear.
     */
    public SElement getInitialEngineElement( boolean isOffline ) {
        
        SElement engineElement = new SElement("Engine" );
        
        if (fPrefs != null) {
            String logFolder = (String)fPrefs.get( PrefsFEML.Engine.logFolder );
            // An empty folder is omitted. A non-empty one gains a trailing separator, so
            // "/tmp/logs" becomes "/tmp/logs/" on Unix.
            if ( !logFolder.isEmpty() ) {
                if ( ! logFolder.endsWith( File.separator ) )
                    logFolder = logFolder + File.separator;
                engineElement.setString( "logFolder",  logFolder );
            }
            // Zero or negative sizes and query limits are left out, so the engine keeps its own
            // values for them.
            int blockReadSize = (Integer)fPrefs.get( PrefsFEML.Engine.blockReadSize );
            if( blockReadSize > 0 ) {
                engineElement.setInt( "blockReadSize", blockReadSize );
            }
            int maxNumQueries = (Integer)fPrefs.get( PrefsFEML.Engine.maxNumQueries );
            if( maxNumQueries > 0 ) {
                engineElement.setInt( "maxNumQueries", maxNumQueries );
            }
            // Set when the OS name contains "vista" or "windows 7", or when the forceWindows7
            // preference is true.
            if ( isVista() || isWindows7() || forceWindows7() )
                engineElement.setBool( "isWindowsVistaOr7", true );
            if ( FJServerUtility.isServletActive() ) 
                engineElement.setBool( "isServletEngine", true );
            // Unlike the block size and query limit above, the thread count is sent even when it
            // is zero or negative.
            int numEngineThreads = (Integer)fPrefs.get( PrefsFEML.Engine.numEngineThreads );
            engineElement.setInt( "numEngineThreads", numEngineThreads );
        }
        
        if(! fEngineBrand.isEmpty() )
            engineElement.setString( "brand",  fEngineBrand );
        
        // The offline license duration is added only for offline use and only when it is
        // non-negative.
        if( isOffline ) {
            int offlineFLSDuration = FLSActivityLogger.getInstance().getRemainingOfflineFLSDuration();
            if( offlineFLSDuration >=0 )
                engineElement.setInt( "offlineFLSDuration", offlineFLSDuration );
        }
        
        // The flag is set before the attribute is added, so any later call omits
        // showEngineContents even if the preference is still true.
        if( ! engineContentsShownAlready && fPrefs != null && (Boolean)fPrefs.get( PrefsFEML.Engine.showEngineContents ) ) {
            engineContentsShownAlready = true;
            engineElement.setBool( "showEngineContents", true );
        }
        
        return engineElement;  
    }
    
    /**
     * Return an FCML element (no subchildren)
     */
    public SElement getFcmlElement( EngineInterface engine ) {
        // Returns an FCML element with the version and a Session child. A null engine gets a fresh
        // empty Session instead of an engine's session element.
        SElement fcmlElement = new SElement("FCML");
        // Indicate the FCML version we are using
        fcmlElement.setDouble( "version", AbstractEngine.getFcmlVersion() );  
        SElement sessionElement = engine==null ? new SElement( "Session" ) : engine.getSession().getSessionElement();
        fcmlElement.addContent( sessionElement );
        if( fWriteEngineLog ) {
            sessionElement.setBool( "writeLogFile", true );
        }
        return fcmlElement;
    }
       
    /**
     * Write a request to change the engine's maximum sample cache size.
     */
    private SElement writeChangeSampleCacheSizeRequest( EngineInterface engine, int sz ) {
        
        // Returns null when building fails, for example when the engine or its session is null,
        // and changeSampleCacheSize treats that as failure. A size of zero or less sends the
        // request without maxSampleCacheDataSize.
        SElement fcmlElement = new SElement("FCML");
        try {
            // Indicate the FCML version we are using
            fcmlElement.setDouble( "version", AbstractEngine.getFcmlVersion() );
            SElement sessionElement = engine.getSession().getSessionElement();
            fcmlElement.addContent( sessionElement );
            
            if ( sz > 0 )
                sessionElement.setInt( "maxSampleCacheDataSize",sz );
            return fcmlElement;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
           
    /**
     * Tell the engine to change its maximum sample cache size to the given size in MB.
     * @param sz The maximum sample size in MB
     * @return True if successful
     */
    public boolean changeSampleCacheSize( int sz ) {
        // Sends the request to the current engine and reads the callback's result. It returns true
        // only if the response has a QueryInfo child whose sampleCacheSizeChanged is set, so a
        // missing response or missing child gives false.
        SElement request = writeChangeSampleCacheSizeRequest( fEngine, sz);
        if ( request == null )
            return false;
        SimpleQueryCallback callback = new SimpleQueryCallback();
        new Query( request, callback ).executeQuery( fEngine );
        SElement response = callback.getResultElement();
        response = response == null ? null : response.getChild( "QueryInfo" );
        return response == null ? false : response.getBool( "sampleCacheSizeChanged" );
    }
    
    /**
     * Write a query with the given boolean attribute set on the Engine element, e.g.
     * <pre>
     * <FCML>
     *   <Engine clearSampleCache="1">  
     *   </Engine>
     * </FCML>
     * </pre>
     */
    private SElement writeEngineQuery( String attribute, EngineInterface engine ) {
        // Builds on getFcmlElement, so each such query also carries the engine's Session element
        // and, when enabled, writeLogFile.
        SElement fcmlElement = getFcmlElement( engine );
        SElement engineElement = new SElement( "Engine" );
        engineElement.setBool( attribute, true);
        fcmlElement.addContent( engineElement );
        return fcmlElement;
    }
    
    /**
     * Write a command to import the given file to the engine.
     * <pre>
     * <FCML>
     *   <Engine>  
     *     <DataSet uri="a_file.fcs"/> 
     *     <DataSet uri="b_file.fcs"/>    
     *   </Engine>
     * </FCML>
     * </pre>
     */
    public SElement writeFileQuery( List<FJFileRef> files, EngineInterface engine ) throws EngineAuthorizationException {
        
        // Each DataSet carries the file's local path. An empty list yields an Engine element with
        // no DataSet children.
        SElement fcmlElement = getFcmlElement( engine );
        SElement engineElement = new SElement("Engine");
        fcmlElement.addContent( engineElement );
        for  (FJFileRef ref : files )  {
            SElement elem = new SElement( "DataSet" );
            elem.setString( "uri", ref.getLocalFilepath() );
            engineElement.addContent(elem);
        }
        return fcmlElement;
    }
    
    /**
     * Write a <pre><ServletQuery/></pre> query to send directly to the httpEngine servlet.  
     */
    public SElement writeHttpEnginePingCommand() {
        // Sends a fresh Session element, not the engine's own session, because the ping goes
        // straight to the servlet.
        SElement fcmlElement = new SElement("ServletQuery");
        // Indicate the FCML version we are using
        fcmlElement.setDouble( "version", AbstractEngine.getFcmlVersion() );
        SElement sessionElement = new SElement("Session");
        fcmlElement.addContent( sessionElement );
        if( fWriteEngineLog ) {
            sessionElement.setBool( "writeLogFile", true );
        }
        SElement pingElement = new SElement( "Command" );
        pingElement.setString( "action", "ping");
        fcmlElement.addContent( pingElement );
        return fcmlElement;
    }
    
    /**
     * Tell the engine to clear its cached samples.
     * <pre>
     * <FCML>
     *   <Engine clearSampleCache="1">  
     *   </Engine>
     * </FCML>
     * </pre>
     */
    protected SElement writeClearSampleCacheQuery( EngineInterface engine ) {
        // Shares the single-attribute builder, so the result is FCML with Session and Engine
        // clearSampleCache="1".
        return writeEngineQuery( "clearSampleCache", engine );
    }

    /**
     * Tell the engine to remove a session.
     * <pre>
     * <FCML>
     *   <Session sessionId="session-key"/>
     *   <Engine removeSession="1"/>
     * </FCML>
     * </pre>
     * @param sessId Session id to delete, or null/empty to delete the current one
     */
    public SElement writeRemoveSessionQuery( EngineInterface engine, String sessId ) throws EngineAuthorizationException {
        // A null or empty id falls back to the current session key when the engine has a session.
        // The Session element carrying that id is then passed to addOrReplace on the FCML element.
        SElement elem =  writeEngineQuery( "removeSession", engine );
        SElement sessElem = new SElement( "Session" );
        if ( ( sessId == null || sessId.isEmpty() ) && engine.getSession() != null )
            sessId = engine.getSession().getSessionKey();
        sessElem.setString( "sessionId", sessId );
        elem.addOrReplace( sessElem );
        return elem;
    }
    
    public SElement writeInvalidateSessionQuery( EngineInterface engine ) throws EngineAuthorizationException {
        return writeEngineQuery( "invalidateSession", engine );
    }

    /**
     * Tell the engine get info on the samples it is holding.
     * <pre>
     * <FCML>
     *   <Engine showCache="1">  
     *   </Engine>
     * </FCML>
     * </pre>
     * or:
     * <pre>
     * <FCML>
     *   <Engine showCacheFull="1"/>  
     * </FCML>
     * </pre>
     */
    public SElement writeGetSampleCacheInfoQuery( boolean showParamsAndGates, EngineInterface engine ) {
        // showParamsAndGates=true selects showCacheFull, otherwise showCache.
        return writeEngineQuery( showParamsAndGates ? "showCacheFull" : "showCache", engine );
    }

    /**
     * Return the set maximum sample cache data size in MB
     * TODO: alert engine when this changes.
     */
    public int getMaxSampleCacheDataSize() {
        // Falls back to 100 MB when no preferences are loaded.
        return fPrefs == null ? 100 : (Integer)fPrefs.get( PrefsFEML.Engine.maxSampleCacheDataSize );
    }
    
    /**
     * Return the set maximum cache map size
     * TODO: alert engine when this changes.
     */
    public int getMaxCacheMapSize() {
        return (Integer)fPrefs.get( PrefsFEML.Engine.maxCacheMapSize );
    }
    
    /**
     * return number of local engines to spawn.
     */
    public int getNumberOfLocalEngines() {
        return (Integer)fPrefs.get( PrefsFEML.Engine.numberOfLocalEngines );
    }
    
    /**
     * return number of detached external engines.
     */
    public int getNumberOfDetachedExternalEngines() {
        return (Integer)fPrefs.get( PrefsFEML.Engine.numberOfDetachedExternalEngines );
    }
    
    /**
     * port where the engine server is listening 
     */
    public int getEngineServerPort() {
        return (Integer)fPrefs.get( PrefsFEML.Engine.engineServerPort );
    }
    

    /**
     * port where detached external engines will wait for a connection from us.
     */
    public int getDetachedExternalEnginePort() {
        // With the servlet active, the port sits just above the range of user socket engines. For
        // example, server port 5000 with 100 user engines gives 5101. Otherwise the preference
        // value is used.
        if ( FJServerUtility.isServletActive() )
            return getEngineServerPort() + getMaxNumUserSocketEngines() + 1;
        else
            return (Integer)fPrefs.get( PrefsFEML.Engine.detachedExternalEnginePort );
    }
    
    /**
     * Whether the engine initialization step is done in a thread.
     */
    public boolean getInitializeInThread() {
        return (Boolean)fPrefs.get( PrefsFEML.Engine.initializeInThread );
    }
        
    /**
     * Returns the RemoteEngines child of the preference tree, or whatever getChild gives when it
     * is absent.
     */
    public SElement getRemoteEnginesElement() {
        return fPrefs.getChild( "RemoteEngines" );
    }
   
    /**
     * Get the single server URL that FensaZa should connect to.
     */
    public String getServerURL() {
        // Returns an empty string without preferences. createNewEngineFromPrefs treats an empty
        // URL as "no HTTP server".
        return fPrefs == null ? "" :(String)fPrefs.get( PrefsFEML.Engine.serverURL );
    }
    
    /**
     * -1 without preferences.
     */
    public int getTaskExecutorThreadPoolSize() {
        return fPrefs == null ? -1 : (Integer)fPrefs.get( PrefsFEML.Engine.taskExecutorThreadPoolSize );
    }
    
    /**
     * Setting value used to wait until engine is initialized before passing it any requests
     */
    public int getSpawnEngineDelayMs() {
        // On Windows both operands are the preference, so the preference is returned. Elsewhere
        // the delay is at least 2000 ms: a preference of 500 gives 2000 and a preference of 3000
        // gives 3000.
        return Math.max( isWindows() ? (Integer)fPrefs.get( PrefsFEML.Engine.spawnEngineDelayMs ) : 2000, (Integer)fPrefs.get( PrefsFEML.Engine.spawnEngineDelayMs ) );
    }
    
    /**
     * Setting value used to determine if engine should be used at all due to incorrect installation.
     */
    public int getSpawnEngineMaxWaitSec() {
        // Defaults to 60 seconds without preferences.
        return fPrefs == null ? 60 :(Integer)fPrefs.get( PrefsFEML.Engine.spawnEngineMaxWaitSec );
    }

	/**
	 * Read from the License preference section, with an empty string when there are no
	 * preferences.
	 */
	public String getNetworkTestHosts() {
	    return fPrefs == null ? "" :(String)fPrefs.get( PrefsFEML.License.networkTestHosts );
	}

	/**
	 * The proxy comes from the PrefsFJML License key, and there is none without preferences.
	 */
	public ProxyConfig getProxy() {
        return fPrefs == null ? null : (ProxyConfig)fPrefs.get( PrefsFJML.License.proxy );
    }
    
    public boolean useHttpEngine() {
        return (Boolean)fPrefs.get( PrefsFEML.Engine.useHttpEngine );
    }
    public boolean useConcurrentEngines() {
        return (Boolean)fPrefs.get( PrefsFEML.Engine.useConcurrentEngines );
    }
    public boolean useEngineDispatcher() {
        return false;
    }
    
    /**
     * Detached external engines are used only when the servlet is active.
     */
    public boolean useDetachedExternalEngines() {
        return FJServerUtility.isServletActive();
    }
    
    /**
     * Kill spawned engines only if preferred and no other app instances are running.
     */
    public boolean killSpawnedEngines() {
        // Requires both the killSpawnedEngines preference and that AppLaunchListenerThread reports
        // no other app instance running.
        return (Boolean)fPrefs.get( PrefsFEML.Engine.killSpawnedEngines) && ! AppLaunchListenerThread.areOtherAppsRunning();
    }
    
    /**
     * Changes only the in-memory preference. Nothing here saves it to fPrefsFile.
     */
    public void noKillSpawnedEngines() {
        fPrefs.set( PrefsFEML.Engine.killSpawnedEngines, false );
    }
    public void setKillSpawnedEngines() {
        fPrefs.set( PrefsFEML.Engine.killSpawnedEngines, true );
    }    
        
    public File getPrefsFile() {
        return fPrefsFile;
    }

    public boolean forceWindows7() {
        return (Boolean)fPrefs.get( PrefsFEML.Engine.forceWindows7 );
    }
    
    public String getRPath() {
    		return (String)fPrefs.get( PrefsFEML.Engine.RPath );
    }
    
    public String getRExe() {
		return (String)fPrefs.get( PrefsFEML.Engine.RExe );
    }
    
    public String getRScriptFolder() {
		return (String)fPrefs.get( PrefsFEML.Engine.RScriptFolder );

    }
    
    // Get the Prefs option whether workspaces should be saved in server mode
    public boolean canSaveClientWorkspacesPref() {
        // Null preferences make this and the next two Server preferences false.
        return fPrefs == null ? false : ((Boolean)fPrefs.get(PrefsFEML.Server.canSaveClientWorkspaces)).booleanValue();
    }
    
    // Get the Prefs option whether to override the check for if an imported file was an FCS file
    public boolean overrideFCSFileCheck() {
        return fPrefs == null ? false : ((Boolean)fPrefs.get(PrefsFEML.Server.overrideFCSFileCheck)).booleanValue();
    }
    
    // check whether ServletFJSession must have valid session on requests
    public boolean useValidSession() {
        return fPrefs == null ? false : ((Boolean)fPrefs.get(PrefsFEML.Server.useValidSession)).booleanValue();
    }
    
   
    /**
     * The engine can save an EPA file for a workspace file and use it rather than initialize the workspace.
     */
    public boolean useExistingEPAFile() {
        // Defaults to true without preferences, so existing EPA files are reused.
        return fPrefs == null ? true : ((Boolean)fPrefs.get(PrefsFEML.Engine.useExistingEPAFile)).booleanValue();
    }
    
    public boolean cacheBooleanGates() {
        return fPrefs == null ? false : ((Boolean)fPrefs.get(PrefsFJML.Performance.cacheBooleanGates)).booleanValue();
    }
    
    /** find engine with configured session-id if true, else with configured hardware address */
    public boolean useSessionIdForDispatchEngines() {
    	// Defaults to true without preferences.
    	return fPrefs == null ? true :((Boolean)fPrefs.get(PrefsFEML.Engine.useSessionIdForDispatchEngines)).booleanValue();
    }

    /** register sessions -AND engines- by hardware address with one SocketEngine, rather than
     * using new engine for each new user
     * 
     * when false, a different shared engine is used for every new user-session.
     * 
     * when true, the first user-session initializes an engine, and then the engine is shareable by hardware address
     */
    public boolean useMultiSocketEngine() {
    	return fPrefs == null ? true :((Boolean)fPrefs.get(PrefsFEML.Engine.useMultiSocketEngine)).booleanValue();
    }
    
    /**
     * Defaults to false without preferences, which also makes dispatchingNewEngineForUser false.
     */
    public boolean createNewEngineForUser() {
    	return fPrefs == null ? false :((Boolean)fPrefs.get(PrefsFEML.Engine.createNewEngineForUser)).booleanValue();
    }
    
    public int getMaxNumUserSocketEngines() {
    	// Defaults to 100, which also feeds the detached external engine port calculation.
    	return fPrefs == null ? 100 :((Integer)fPrefs.get(PrefsFEML.Engine.maxNumUserSocketEngines)).intValue();
    }
    
    /**
     * True only when engines are dispatched by session id and a new engine is created for each
     * user.
     */
    public boolean dispatchingNewEngineForUser() {
    	return useSessionIdForDispatchEngines() && createNewEngineForUser();
    }
    
    public boolean useLocalEngineInDispatcher() {
        return (Boolean)fPrefs.get( PrefsFEML.Engine.useLocalEngineInDispatcher );
    }
    
    public int getJavaMaxHeapMb() {
        return (Integer)fPrefs.get( PrefsFEML.Engine.javaMaxHeapMb );
    }
    
    /**
     * Each interval getter caps the preference at its constant, and with no preferences it returns
     * the constant. For example, an offline duration preference of 100000 s is capped to 86400 s.
     */
    public int getOfflineFLSDurationSec() {
        return  Math.min( SecondsIn24Hours, fPrefs == null ? SecondsIn24Hours : (Integer) fPrefs.get( PrefsFEML.License.offlineFLSDuration ) );
    }
    
    public int getNetworkCheckIntervalSec() {
        return  Math.min( SecondsIn5Mins, fPrefs == null ? SecondsIn5Mins : (Integer) fPrefs.get( PrefsFEML.License.networkCheckInterval ) );
    }
    
    public int getLicenseCheckIntervalSec() {
        return  Math.min( SecondsIn2Mins, fPrefs == null ? SecondsIn2Mins : (Integer) fPrefs.get( PrefsFEML.License.licenseCheckInterval ) );
    }
    
    public int getServerLicenseCheckIntervalSec() {
        return  Math.min( SecondsIn30Mins, fPrefs == null ? SecondsIn30Mins : (Integer) fPrefs.get( PrefsFEML.License.serverLicenseCheckInterval ) );
    }
    
    /**
     * Uses a Long preference, capped at 30 days, which is 2592000 s.
     */
    public long getOnlineCheckIntervalSec() {
        return  Math.min( SecondsIn30Days, fPrefs == null ? SecondsIn30Days : (Long) fPrefs.get( PrefsFEML.License.onlineCheckInterval ) );
    }
    
    /**
     * Caps the socket engine expiration at 600 s.
     */
    public long getSocketEngineExpirationSec() {
        return  Math.min( SecondsIn10Mins, fPrefs == null ? SecondsIn10Mins : (Long) fPrefs.get( PrefsFEML.Engine.socketEngineExpirationSec ) );
    }
    
    /**
     * Durations in seconds, used as the caps and defaults for the interval getters above.
     */
    public static final int SecondsIn24Hours = 24 * 60 * 60;
    public static final int SecondsIn5Mins = 5 * 60;
    public static final int SecondsIn2Mins = 2 * 60;
    public static final int SecondsIn30Mins = 30 * 60;
    /**
     * 30 * 86400 = 2592000 is computed in int and then widened to long. It is well within int
     * range.
     */
    public static final long SecondsIn30Days = 30 * SecondsIn24Hours;
    public static final long SecondsIn10Mins = 10 * 60;

    /**
     * The current engine. It is a single engine, a caching wrapper, or a MultiEngineDispatcher
     * once a second engine is added, and it is changed only inside the synchronized setEngine and
     * addEngine.
     */
    private EngineInterface fEngine;
    
    /**
     * Reset the engine cache.
     */
    public void resetRequestCache() {
        resetRequestCache(false);
    }
    /**
     * Works only when the current engine is a ConfigurableEngine, and does nothing otherwise.
     * engineToo is passed through to clearSampleCache.
     */
    public void resetRequestCache(boolean engineToo  ) {
        if (fEngine instanceof ConfigurableEngine)
            ((ConfigurableEngine)fEngine).clearSampleCache(engineToo);
    }
    
    public int getMaxNumberQueries() {
        return fPrefs == null ? 32 : (Integer)fPrefs.get( PrefsFEML.Engine.maxNumQueries );
    }
    
    /**
     * The lower-cased os.name, so the checks below are case-free substring tests. For example,
     * "Windows 7" matches both isWindows and isWindows7.
     */
    public static String getOS() {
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
     * Loads in this order: the optional Windows crypto library, whose failure is only printed; the
     * clear-text app properties; then the platform-suffixed engine library. The flag is set only
     * after System.loadLibrary succeeds.
     */
    public void loadEngineLibrary() throws EngineLoadFailed, EngineLoadFailedMissingComponent, EngineLoadFailedMissingLibrary {
        try {
            if( isWindows() ) { // optional crypto library
            try {
                System.loadLibrary( "libcrypto-3-x64" );
            }
            catch( Throwable ex ) { ex.printStackTrace(); } // ignore it, we can continue without it
        }
            setClearTextAppProperties();
            String libName = ApplicationInfo.getApplication().getEngineLibraryName();
            // Suffix rules: 64-bit on anything but Mac appends "-64", 32-bit Windows appends
            // "-32", and Mac or 32-bit non-Windows keeps the base name. For example, base "E" on
            // 64-bit Linux loads "E-64".
            if( is64Bit() && ! isMac() ) // for Mac one library name serves both 32 and 64 bit          
                libName += "-64";
            else
            if( ! is64Bit()  &&  isWindows() )
                libName += "-32";
            System.loadLibrary( libName ); 
            // The application may be null here, so verbosity defaults to false.
            CommandLineArgProcessor startup = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
            boolean verbose = startup == null ? false : startup.isVerbose();
            // Logs the library name unless running headless, and logs it in headless mode only
            // when verbose.
            if ( !ApplicationInfo.isHeadless() || verbose )
                FJServerUtility.outputToServletLog( "EngineManager.loadEngineLibrary libName=" + libName);
            fLibraryLoaded = true;
            
            // Hashes the library file on a background thread so the load does not wait for it.
            initializeEngineS( true );
        }
        catch( Throwable ex ) {
            ex.printStackTrace();
            // Failures are mapped by message text: a configuration message means missing runtime
            // components, and a missing FensaZaEngine library means a missing library; everything
            // else is a generic load failure.
            if( ex.getMessage() != null &&  ex.getMessage().contains( "application configuration is incorrect" ) )
                // required runtime components are not installed
                throw new EngineLoadFailedMissingComponent();
            // Any throwable, including errors such as UnsatisfiedLinkError, ends in one of the
            // three engine load exceptions. The original is printed first.
            if( ex.getMessage() != null &&  ex.getMessage().contains( "no FensaZaEngine" ) )
                throw new EngineLoadFailedMissingLibrary();
            throw new EngineLoadFailed();
        }
    }
    
    /**
     * Load the engine library from the given file path.
     */
    public void loadEngineLibrary( String name ) throws EngineLoadFailed {
        // System.load expects an absolute file path. Only Exception is caught, so an Error such as
        // UnsatisfiedLinkError passes through unwrapped and leaves fLibraryLoaded false.
        try {
            System.load( name );
            fLibraryLoaded = true;
        }
        catch( Exception ex ) {
            throw new EngineLoadFailed();
        }
    }
    
    /**
     * Read an engine log file chosen by the user and print the allocation line
     * (starting with "NewPtr") for each pointer reported in a "Leak" line.
     */
    public static void main(String[] args) {
        
        // A standalone tool that runs without any manager instance and starts the file chooser in
        // the working directory.
        JFileChooser filechooser = new JFileChooser();
        filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        File directory = new File(".");
        filechooser.setCurrentDirectory(directory);
        filechooser.setDialogTitle("Choose engine log file");
        int returnCode = filechooser.showOpenDialog( null );
        // Only an approved choice reads the file. Cancel returns at once, and an error result
        // simply falls through.
        if ( returnCode == JFileChooser.CANCEL_OPTION )
            return;
        if (returnCode == JFileChooser.APPROVE_OPTION ) {
            // map holds the allocation line keyed by pointer, and list holds the pointers in the
            // order their Leak lines appear.
            Map<String,String> map = new HashMap<String,String>();
            List<String> list = new ArrayList<String>();
            File file = filechooser.getSelectedFile();
            try {

                FileReader fr = new FileReader( file );
                BufferedReader br = new BufferedReader(fr);

                String line = null;
                while ((line = br.readLine()) != null) {
                    // the second token is the pointer
                    if ( line.startsWith( "NewPtr" ) ) {
                        StringTokenizer tokenizer = new StringTokenizer( line );
                        // The first token is the line tag, and the second is kept as the key. A
                        // later NewPtr line for the same pointer overwrites the earlier one.
                        String token = tokenizer.nextToken();
                        token = tokenizer.nextToken();
                        map.put( token, line );
                    }                    
                    else if ( line.startsWith( "Leak" ) ) {
                        StringTokenizer tokenizer = new StringTokenizer( line );
                        String token = tokenizer.nextToken();
                        token = tokenizer.nextToken();
                        list.add( token );
                    }
                }

                // output the allocation line of each leak
                for  (String leak : list ) 
                    System.out.println( map.get( leak ) );

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
    }
    
    /**
     * Uses the server-protocol variant when -protocol is given or -serverProtocol is set. The
     * engine runs its initial query first, and creation is logged whatever the outcome.
     */
    private HttpEngine createHttpEngine( HttpEngineInfo info ) {
        String server = info.getServerURL();

        CommandLineArgProcessor startup = ApplicationInfo.getApplication() == null ? null :  ApplicationInfo.getApplication().getStartupCommands();
        boolean serverCLI = startup != null && ( startup.getStringArgValue( "-protocol" ) != null || startup.getBooleanArgValue( "-serverProtocol" )  );
        HttpEngine engine = serverCLI ? new ServerCLHttpEngine( info ) : new HttpEngine( info );
        engine.performInitialQuery();
        FJSession session = engine.getSession();
            // Returns the engine only if it holds a non-empty session key and either reports a
            // timeout or answers a ping. Otherwise it returns null, which callers read as failure
            // to authorize.
            boolean hasSessid = session != null && session.getSessionKey() != null && !session.getSessionKey().isEmpty();
        ActionLoggerManager.getInstance().logLoggable( new SimpleLoggable( "Create Engine", "HttpEngine", server ) );
            if ( hasSessid && ( engine.isTimedOut() || engine.ping() ) )
                return engine;
        return null;
    }
    
    /**
     * return the current engine if it matches the location, else the matching engine in the dispatcher, if any
     */
    private synchronized EngineInterface findEngineAtLocation( String server ) {
        // Checks the current engine first, then the dispatcher, if any, for an engine at the given
        // location.
        if ( fEngine != null && fEngine.matchLocation( server ) )
            return fEngine;
        EngineDispatcher dispatcher = getDispatcher();
        if ( dispatcher != null )
            return dispatcher.findEngineAtLocation( server );
        return null;
    }
    
    /**
     * Clears the current engine so addEngine installs the given one alone. A null argument leaves
     * no engine at all.
     */
    private synchronized void setEngine( EngineInterface engine ) {
        fEngine = null;
        addEngine( engine );
    }
    
    /**
     * The first engine is stored directly. The second turns fEngine into a MultiEngineDispatcher
     * holding both, and later ones join that dispatcher. The casts require each engine to be a
     * ConfigurableEngine.
     */
    private synchronized void addEngine( EngineInterface engine ) {
        if ( engine == null )
            return;
        if ( fEngine == null )
            fEngine = engine;
        else if ( fEngine instanceof MultiEngineDispatcher )
            ( (MultiEngineDispatcher ) fEngine ).addEngine( (ConfigurableEngine) engine );
        else {
            MultiEngineDispatcher engineDispatcher = new MultiEngineDispatcher();
            engineDispatcher.addEngine( (ConfigurableEngine) fEngine );
            engineDispatcher.addEngine( (ConfigurableEngine) engine );
            fEngine = engineDispatcher;
        }
        
        // The licensor restarts after every engine that is actually added, so licensing reflects
        // the new engine set.
        if ( fAppLicensor != null ) {
            fAppLicensor.restart();
        }
    }
    
    public synchronized EngineInterface addHttpEngineAndAuthorize( HttpEngineInfo info, Agent agent ) {

        String serverURI = info.getServerURL(); 
        String serverLocation = UriUtil.extractEngineIdentifierFromHttpRef( serverURI ); 
        // Reuses an engine already at the same location instead of opening a second connection.
        EngineInterface engine = findEngineAtLocation( serverLocation );
        if ( engine != null )
            return engine;
        HttpEngine  httpEngine = createHttpEngine( info );
        engine = httpEngine;
        if ( engine == null )
                return null;

        // The new HTTP engine is wrapped in a concurrent cache before being added, so
        // getDispatcher and isHttpEngine must unwrap it.
        engine = new ConcurrentCachingEngine( engine );
        addEngine( engine );
        
        // Blocks until the license check finishes, so the engine is returned only after it.
        if ( fAppLicensor != null )
            fAppLicensor.waitForCheckCompletion(); // probably done already
        
        return engine;
    }
    
    /**
     * @return an EngineDispatcher if one is present, possibly nested inside a caching engine
     */
    public EngineDispatcher getDispatcher() {
        return getDispatcher( getEngine() );
    }
            
    /**
     * @return an EngineDispatcher if one is present, possibly nested inside a caching engine
     */
    public EngineDispatcher getDispatcher( EngineInterface engine ) {
        // Unwraps only one CachingEngine layer. A dispatcher nested any deeper is not found, and
        // null means there is no dispatcher.
        EngineDispatcher dispatcher = engine instanceof EngineDispatcher ? ( EngineDispatcher ) engine : null;
        if ( engine instanceof CachingEngine ) {
            EngineInterface realEngine = ( (CachingEngine ) engine ).getRealEngine();
            dispatcher = realEngine instanceof EngineDispatcher ? ( EngineDispatcher ) realEngine : null;
        }
        return dispatcher;
    }
    
    public boolean isHttpEngine( EngineInterface engine ) {
        // Looks through one caching layer, since engines added by this class are usually wrapped.
        if ( engine instanceof CachingEngine )
            engine = ( (CachingEngine ) engine ).getRealEngine();
        return engine instanceof HttpEngine;
    }
    
    public boolean isServerCLHttpEngine( EngineInterface engine ) {
        if ( engine instanceof CachingEngine )
            engine = ( (CachingEngine ) engine ).getRealEngine();
        return engine instanceof ServerCLHttpEngine;
    }
    
    /**
     * A null result from createNewEngineFromPrefs is ignored by addEngine.
     */
    public synchronized void addEngineFromPrefs() {
        EngineInterface engine = createNewEngineFromPrefs();
        addEngine( engine );
    }
    
    public ServletFJSession getServletSession( EngineInterface engine ) {
        // Returns null when the engine's session is not a servlet session.
        if ( ! ( engine.getSession() instanceof ServletFJSession ) )
            return null; // client-session is not configured on server
        return (ServletFJSession) engine.getSession();
    }
    
    public void initializeFirstEngine() {
        // Replaces any existing engine. If creation fails, no engine is left.
        setEngine( createNewEngineFromPrefs() );
    }
   
    /**
     * Precedence is HTTP (when enabled and a URL is set), then the socket dispatcher, then the
     * concurrent dispatcher. Any case that sets no engine falls back to the local engine.
     * Dispatchers are returned without a caching wrapper, while single engines are wrapped.
     */
    private EngineInterface createNewEngineFromPrefs() {
        EngineInterface wrappedEngine = null;
        if (useHttpEngine()) {
            String prefsServerURL = EngineManager.getInstance().getServerURL();
            if ( prefsServerURL.length() > 0 ) {
                wrappedEngine = createHttpEngine( new HttpEngineInfo( prefsServerURL ));
                // When an HTTP server is configured but createHttpEngine returns null, the local
                // engine is used instead.
                if ( wrappedEngine == null ) // failed to authorize, just use local engine.
                    wrappedEngine = Engine.getLocalEngine();    
            }
        }
        else if ( useEngineDispatcher() ) {// legacy socket-based engine spawning
        	SocketEngineDispatcher engine = new SocketEngineDispatcher();
        	
        	// Engine dispatcher will create some engines, and needs to create some
        	// engine references.
        	if (engine.provisionEngines())
        		return engine;
        }
        else if ( useConcurrentEngines() ) {
            ConcurrentEngineDispatcher engine = new ConcurrentEngineDispatcher();
            
            // Engine dispatcher will create some engines, and needs to create some
            // engine references.
            engine.provisionEngines();
            // The concurrent dispatcher is returned even if provisioning creates no engines.
            return engine;
        }
        
        if ( wrappedEngine == null )
            wrappedEngine = Engine.getLocalEngine();
        
        CachingEngine engine = null;
        try {
        	// If the wrapper constructor throws, null is returned and the caller adds no engine.
        	engine = new ConcurrentCachingEngine( wrappedEngine );
        } catch (Exception ex) {
        }
        return engine;
    }
    
    public EngineInterface getEngine() {
    		return fEngine;
    }
    
    public Engine getLocalEngine() {
       return Engine.getLocalEngine();
    }
    
    public String getLocalEngineVersion() {
        Engine engine = getLocalEngine();
        // Reports "<failed to load>" when no local engine is available.
        return engine == null ? "<failed to load>" : engine.getVersion();
    }
    
    public HardwareAddressSet getLocalHWAs() {
        // Reads the hardware addresses from the local engine's session.
        return getLocalEngine().getSession().getHWAs();
    }
    
    /**
     * Returns the dispatcher's engines if there is a dispatcher, else the single current engine,
     * else an empty list.
     */
    public List<EngineInterface> getAvailableEngines() {
        List<EngineInterface> engines = new ArrayList<EngineInterface>();
        EngineDispatcher dispatcher = getDispatcher();
        if ( dispatcher != null ) {
            engines.addAll( dispatcher.getEngines() );
        }
        else if ( fEngine != null )
            engines.add( fEngine );
        return engines;
    }
    
    public String getEngineShortDescription() {
        if ( fEngine == null )
            return "";
        // A dispatcher gives a one-line summary, and a single engine gives its own description.
        EngineDispatcher dispatcher = getDispatcher();
        if ( dispatcher != null ) {
            return dispatcher.oneLineDescribe();
        }
        return  fEngine.describe();
    }
    
    /**
     * Guards the one-time hash so the background and the synchronous callers never compute it
     * twice.
     */
    private final Object engineSLock = new Object();
    
    /**
     * Computes the hash on the calling thread if it is still missing, waiting for any background
     * computation through the lock. It returns null if the library file does not exist.
     */
    public String getEngineS() {
        initializeEngineS( false );
        return fEngineS;
    }
    
    // computes the SHA2 hash of the engine library file once
    private void initializeEngineS( boolean doInBackground ) {
        // The Runnable is either started on a new thread or run directly on the caller's thread.
        // The file name is resolved relative to the working directory, and any exception leaves
        // fEngineS null for a later retry.
        Thread init = new Thread( new Runnable() {
            
            @Override
            public void run() {
                try {
                    synchronized ( engineSLock ) {
                        if( fEngineS != null )
                            return;
                        String enginePath = getEngineFileName();
                        if( !  ( new File( enginePath )).exists() )
                            return;
                        fEngineS = HashUtil.calculateSHA2( enginePath );
    }
                }
                catch ( Exception ex ) {}
                           }
            } );
        if( doInBackground )
            init.start();
        else
            init.run();
        }
    
    /**
     * Return the cache information from the local and remote servers.
     */
    public SElement getAllSampleCacheInfo( boolean more ) {
        // Returns null unless the current engine is a ConfigurableEngine. Otherwise the engine's
        // info is merged with the info that ExternalEngine gathers.
        SElement result = null;
        if (fEngine instanceof ConfigurableEngine) {
            result =  ((ConfigurableEngine)fEngine).getSampleCacheInfo( more );
            result = ExternalEngine.mergeSampleCacheInfo( result, more );
        }
        return result;
    }

    /**
     * Return a list of Engine/DataSet elements
     */
    public List<SElement> getFileInfo( List<FJFileRef> files ) {
        // Returns the DataSet children of the response's Engine element. If the engine is not
        // configurable or the response has no Engine child, it returns a new empty list.
        if (fEngine instanceof ConfigurableEngine) {
            SElement elem = ((ConfigurableEngine)fEngine).getFileInfo( files );
            elem = elem==null ? null : elem.getChild( "Engine" );
            if ( elem != null )
                return elem.getChildren( "DataSet" );
        }
        return new ArrayList<SElement>();
    }
    
    public String getEngineFileName() {
        // Chooses the file name by OS and by the sun.arch.data.model property. A missing property
        // reads as "?" and so counts as 32-bit.
        if (isMac()) return "libFensaZaEngine.jnilib";
        // not Mac:
        boolean is64Bit = "64".equals( System.getProperty( "sun.arch.data.model", "?" ) );
        if (isWindows()) {
            return is64Bit ? "FensaZaEngine64.DLL" : "FensaZaEngine.DLL";
        }
        // not Windows:
        return is64Bit ? "libFensaZaEngine64.so" :  "libFensaZaEngine.so";
    }
    
    /**
     * Same test as in getEngineFileName. The property is specific to some JVMs, and when it is
     * absent this returns false.
     */
    public boolean is64Bit() {
        return "64".equals( System.getProperty( "sun.arch.data.model", "?" ) );
    }
    
    /**
     * Write a command to remove the sample from the engine
     * <pre>
     * <FCML>
     *   <FcmlQuery queryId="removeSample">
     *     <DataSet uri="a_file.fcs" removeSample="1"/> 
     *   </FcmlQuery>
     *   <Session id=...
     * </FCML>
     * </pre>
     * sessElem is added if not null
     */
    public SElement writeRemoveSampleQuery( FJFileRef sampleRef, SElement sessElem ) {
        // Uses the engine reference, not the local path used by writeFileQuery. The optional
        // Session element is added after the FcmlQuery child.
        SElement elem = new SElement( "FCML" );
        SElement fcmlQueryElement = new SElement( "FcmlQuery" );
        fcmlQueryElement.setString( "queryId", "removeSample" );
        elem.addContent(fcmlQueryElement);

        SElement dataSetElement  = new SElement( "DataSet" );
        fcmlQueryElement.addContent( dataSetElement );
        dataSetElement.setString( "uri", sampleRef.getEngineReference() );
        dataSetElement.setBool( "removeSample", true );
        
        if ( sessElem != null )
            elem.addContent( sessElem );
        return elem;
    }
    
    /**
     * @param authString the server authorization level
     */
    public SElement writeServerAuthorizationLevelQuery( String authString ) {
        SElement fcmlElement = getFcmlElement( getEngine());
        fcmlElement.setString( "queryId", "serverLevel" );
        // Session is always present because getFcmlElement adds one, even when no engine is set.
        SElement sessionElement = fcmlElement.getChild( "Session" );
        sessionElement.setString( "auth", "serverLevel" );
        sessionElement.setString( "serverLevel", authString );
        return fcmlElement;
    }
    
    public void removeEngine( EngineInterface engine, boolean sendKill ) {
        // Removal works only through a dispatcher. A single current engine is not removed here.
        EngineDispatcher dispatcher = getDispatcher();
        if ( dispatcher != null )
            dispatcher.removeEngine( engine, sendKill );
    }

    /**
     * Accepts the hostname if it matches the given URL or the URL of any HTTP engine behind the
     * dispatcher. Without a dispatcher only the direct match counts.
     */
    public boolean verifyHostname( String hostname, String url ) {
        // The hostname must equal the host part of the URL, ignoring case.
        if ( hostMatches( hostname, url ) )
            return true;
        // allow engine for any system in the dispatched list of engines
        EngineDispatcher dispatcher = getDispatcher();
        if ( dispatcher == null )
            return false;
        for ( EngineInterface e : dispatcher.getEngines() ) {
            // Dispatcher engines may be wrapped in a cache, so the real engine is checked for an
            // HTTP engine URL.
            if ( e instanceof CachingEngine )
                e = ( (CachingEngine) e ).getRealEngine();
            if ( e instanceof HttpEngine ) {
                HttpEngine he = (HttpEngine) e;
                if ( hostMatches( hostname, he.getEngineURL() ) )
                    return true;
            }
        }
        return false;
    }

    private static boolean hostMatches( String hostname, String url ) {
        if ( hostname == null || hostname.isEmpty() || url == null )
            return false;
        String host;
        try {
            host = new URI( url.trim() ).getHost();
        } catch ( URISyntaxException ex ) {
            return false;
        }
        if ( host != null && host.startsWith( "[" ) && host.endsWith( "]" ) )
            host = host.substring( 1, host.length() - 1 );
        return host != null && host.equalsIgnoreCase( hostname );
    }

    /**
     * Returns null on any OS other than Linux. Otherwise it sets environment variables for a
     * headless command-line run.
     */
    public Map<String,String> getCommandLineEnvironment() {
        if ( ! isLinux() )
            return null;
        Map<String,String> result = new HashMap<String,String>();
        
        // pass the configured max heap, if any
        int javaMaxHeapMb = getJavaMaxHeapMb();
        // A positive heap size gets an "m" suffix, so 4096 becomes "4096m". Zero or less leaves
        // JAVA_MAX_HEAP out.
        if ( javaMaxHeapMb > 0 )
            result.put( "JAVA_MAX_HEAP", Integer.toString( javaMaxHeapMb ) + "m" );
        
        result.put( "FJCL_HEADLESS", "true" );
        
        // install folder is taken from the command-line script path
        String cmdLinePath = (String)fPrefs.get( PrefsFJML.Performance.cmdLinePath );
        // An empty preference falls back to a fixed default script path. The install path is set
        // only if that path exists, using the directory itself or the script's parent folder.
        if ( cmdLinePath.isEmpty() )
            cmdLinePath = "/opt/fensaza/fensaza.sh";
        File cmdFile = new File( cmdLinePath );
        if ( cmdFile.exists() ) {
            if ( ! cmdFile.isDirectory() )
                cmdFile = cmdFile.getParentFile();
            result.put( "FJ_INSTALL_PATH", cmdFile.getAbsolutePath() );
        }
        
        return result;
    }
    

    /**
     * Shared by the methods below. Clear properties are loaded by setClearTextAppProperties, and
     * encrypted ones can be read only after setEngineAppProperties has set the pass phrase.
     */
    private CryptProps fCryptProps = new CryptProps();
    private CryptPrefs fCryptPrefs = new CryptPrefs();
    
    /**
     * Reads release.properties and copies names, versions and URLs into ApplicationInfo and
     * AuthML, so an application must be registered first. An IOException is printed and leaves
     * those values unset.
     */
    public void setClearTextAppProperties() {
        try {
            fCryptProps.loadClearProps( "release.properties" );
            String appName = fCryptProps.getClearProperty( "appName" );
            String version = fCryptProps.getClearProperty( "appVersion" );
            String cloudUrl = fCryptProps.getClearProperty( "cloudUrl" );
            String envoyUrl = fCryptProps.getClearProperty( "envoyUrl" );
            String engVersion = fCryptProps.getClearProperty( "engVersion" );
            String shippingUrl = fCryptProps.getClearProperty( "shippingUrl" );
            String downloadUrl = fCryptProps.getClearProperty( "downloadUrl" );
            ApplicationInfo.getApplication().setAppProperties( appName, version, engVersion );
            ApplicationInfo.getApplication().setAppShippingUrl( shippingUrl );
            ApplicationInfo.getApplication().setDownloadUrl( downloadUrl );
            AuthML.setAppProperties( cloudUrl, envoyUrl );
            if ( isVerbose() )
                FJServerUtility.outputToServletLog( "EngineManager.setClearTextAppProperties" + " appName=" + appName + " version=" + version + " cloudUrl=" + cloudUrl + " engVersion=" + engVersion  );
        } catch (IOException ex) {
            ex.printStackTrace();
        }
              
    }
    
    /**
     * The session's propertiesKey sets the pass phrase for both crypt stores before the updateKeys
     * query is built. The query is flagged not to increment the request count.
     */
    public void setEngineAppProperties( SElement sessElement, EngineInterface engine ) {
        String propertiesKey = sessElement.getString( "propertiesKey" );
        fCryptProps.setEncPassPhrase( propertiesKey );
        fCryptPrefs.initialize( propertiesKey );
        SElement request = writeAppConfigQuery( fCryptProps );
        SimpleQueryCallback callback = new SimpleQueryCallback();
        Query query = new Query( request, callback );
        query.setNoIncrementRequestCount();
        query.executeQuery( engine );
        if ( isVerbose() )
            FJServerUtility.outputToServletLog( "EngineManager.setEngineAppProperties result:\n" + callback.getResultElement() );
        
    }

    /**
     * Gives access to the preference crypt store that setEngineAppProperties initializes.
     */
    public CryptPrefs getfCryptPrefs() {
        return fCryptPrefs;
    }

    public void setfCryptPrefs(CryptPrefs fCryptPrefs) {
        this.fCryptPrefs = fCryptPrefs;
    }
    
    /**
     * Decrypts the logger URL for ActionLogger. Before setEngineAppProperties has run,
     * CryptNotReadyException is printed and nothing is set.
     */
    public void setEncryptedAppProperties() {
        try {
            String elkURL = fCryptProps.getDecryptProperty( "loggerUrl" );
            ActionLogger.setAppProperties( elkURL );
        } catch (CryptNotReadyException e) {
            e.printStackTrace();
        }          
    }
    
    
    private boolean isVerbose() {
        // Verbose only when an application exists and its startup arguments request it.
        CommandLineArgProcessor startup = ApplicationInfo.getApplication() == null ? null : ApplicationInfo.getApplication().getStartupCommands();
        return startup == null ? false : startup.isVerbose();
    }

    
    /**
     * Write FCML to send the app config and cloud key to the engine.
     * <pre>
     * <FCML name="updateKeys">
     *   <Session command="updateKeys" auth="cloud" name="..." version="..." cloudKeyId="..." cloudKey="..."/>
     * </FCML>
     * </pre>
     */
    private SElement writeAppConfigQuery( CryptProps cryptProps ) {
        // Builds the updateKeys request. Its Session element carries the app name, version, cloud
        // key id and decrypted cloud key.
        SElement fcmlElement = new SElement("FCML");
        fcmlElement.setDouble( "version", AbstractEngine.getFcmlVersion() );
        SElement sessionElement = new SElement( "Session" );
        fcmlElement.addContent( sessionElement );
        fcmlElement.setString( "name", "updateKeys");
        String appName = cryptProps.getClearProperty( "appName" );
        String version = cryptProps.getClearProperty( "appVersion" );
        String cloudKey = "";
        try {
            cloudKey = cryptProps.getDecryptProperty( "cloudKey" );
            // The key is sent with a trailing newline. If decryption is not ready, an empty key is
            // sent instead.
            cloudKey += "\n";
        } catch (CryptNotReadyException e) {
            e.printStackTrace();
        }
        String keyId = cryptProps.getClearProperty( "cloudKeyId" );
        sessionElement.setString( "command", "updateKeys");
        sessionElement.setString( "auth", "cloud" );
        sessionElement.setString( "name", appName);
        sessionElement.setString( "version", version);
        sessionElement.setString( "cloudKeyId", keyId);
        sessionElement.setString( "cloudKey", cloudKey);
        // Only the key id is logged, never the key.
        if ( isVerbose() )
            FJServerUtility.outputToServletLog( "EngineManager.writeAppConfigQuery cloudKeyId=" + keyId );
        return fcmlElement;
    }

    /**
     * A flag that is set and read only through these accessors. This class itself never branches
     * on it.
     */
    private boolean fUsingCloudAuth = false;
		public boolean isUsingCloudAuth() {
			return fUsingCloudAuth;
		}
		public void setUsingCloudAuth(boolean b) {
			fUsingCloudAuth = b;
		}
}
