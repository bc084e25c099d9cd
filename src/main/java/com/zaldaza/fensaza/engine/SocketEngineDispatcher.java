/*
 * Manages a pool of socket engines: it chooses ports, launches or reuses local engine processes,
 * wraps each connection and tracks which ports are held. provisionEngines creates engines at
 * startup on consecutive ports from the configured engine port, provisionNewSocketEngine adds a
 * single engine on a port reserved by availablePort, and provisionRemoteEngines connects to
 * configured hosts. Before a launch, startLocalEngine probes the port with a cache-info query; an
 * engine that answers is reused, and its session list can seed the new engine's session and cache.
 * fPortsInUse is changed under fPortsInUseLock, while the inherited engine list and map use
 * fMapLock. removeSession, removeEngine and makeEnginesConsistent free ports and force engines to
 * exit so that the two stay in step.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.logging.ActionLoggerManager;
import com.zaldaza.lib.logging.SimpleLoggable;
import com.zaldaza.lib.thread.AppLaunchListenerThread;
import com.zaldaza.lib.util.STaskExecutor;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SocketEngineDispatcher extends EngineDispatcher {

	/**
	 * Ports reserved by availablePort and released by freePort; makeEnginesConsistent also re-adds
	 * ports held by engines in the session map.
	 */
	private Set<Integer> fPortsInUse;
	private final Object fPortsInUseLock = new Object();
	/**
	 * Offset where the next port search starts; it rotates through 0 to the configured maximum
	 * minus one.
	 */
	private int fCurrentPortIndex = 0;
	
	
	public SocketEngineDispatcher() {

		fPortsInUse = new HashSet<>();
	}

	/**
	 * The subclass depends on the manager's multi-socket setting; both connect in their
	 * constructor, so a failed connection throws IOException.
	 */
	protected SocketEngine createSocketEngine(String host, int port) throws IOException {

		if (EngineManager.getInstance().useMultiSocketEngine()){

			return new MultiSocketEngine(host, port, fSession);

		}else{

			return new SocketEngine(host, port, fSession);
		}
	}

	public void removeSession(String sessionId){

		// Only in per-user dispatch mode does removal stop the session's own engine; otherwise the
		// base class handles it.
		if (EngineManager.getInstance().dispatchingNewEngineForUser()) {

			try {

				// The remove-session query is routed through getEngine to find the session's
				// engine before its map entry is dropped.
				ConfigurableEngine engine = getEngine(EngineManager.getInstance().writeRemoveSessionQuery(this, sessionId));

				synchronized (fMapLock) {

					//remove the engine that the session used from the map
					fEngineMap.remove(sessionId);

					if (FJServerUtility.gVerbose) {

						FJServerUtility.outputToServletLog("SocketEngineDispatcher.removeSession sessId=" + sessionId + " engine=" + engine);
					}

					if (engine != null) {
						if (engine instanceof SocketEngine) {

							FJServerUtility.outputToServletLog("SocketEngineDispatcher.removeSession terminating engine: sessId=" + sessionId + " engine=" + engine);

							SocketEngine se = (SocketEngine) engine;
							// The port is released and the engine delisted before close(true),
							// which sends closeAndKill.
							freePort(se.fEngineServerPort);
							fEngines.remove(se);
							//force a kill and close of the engine
							se.close(true);
						} else {
							//some other type of engine - defer to superclass
							super.removeSession(sessionId);
						}
					}

				}

			} catch (EngineAuthorizationException e) {
				// An authorization failure is only printed, and the map is left as it was.
				e.printStackTrace();
			}
		}else{

			super.removeSession(sessionId);
		}
	}

	private int availablePort(){
		synchronized (fPortsInUseLock) {

            // The configured maximum bounds both the number of held ports and the width of the
            // port range.
            int numSocketEngines = EngineManager.getInstance().getMaxNumUserSocketEngines();

            //if all sockets are in use, don't provision any new ones
            if (fPortsInUse.size() >= numSocketEngines){

                // -1 tells provisionNewSocketEngine that no engine may be created.
                return -1;
            }

            //if using local engine in dispatcher, start with the main engine server port
            int engineServerPortModifier = (EngineManager.getInstance().useLocalEngineInDispatcher())? 0: 1;

            // Start searching at a rotating index into the port range
			int basePort = EngineManager.getInstance().getEngineServerPort() + engineServerPortModifier;
			// Example: main port 9000, not local, maximum 4, index 2: the range is 9001 to 9004
			// and 9003 is tried first; if it is held, 9004 is tried, then the search wraps to
			// 9001.
			int currentPort = basePort + fCurrentPortIndex;
			fCurrentPortIndex++;
            if (fCurrentPortIndex >= numSocketEngines){
                     fCurrentPortIndex = 0;
            }
			int topPort = basePort + numSocketEngines - 1;
            while (fPortsInUse.contains(currentPort)){
                if (++currentPort > topPort){
                        currentPort = basePort;
                  }
            }

            // The port is reserved before any process starts, so callers must call freePort when
            // the launch or connection fails.
            fPortsInUse.add(currentPort);
			if (FJServerUtility.gVerbose) {
				FJServerUtility.outputToServletLog("SocketEngineDispatcher.availablePort currentPort=" + currentPort);
			}

            return currentPort;
		}
	}

	private void freePort(int maybeFree){
		synchronized (fPortsInUseLock) {
			if (FJServerUtility.gVerbose) {
				FJServerUtility.outputToServletLog("SocketEngineDispatcher.availablePort freePort=" + maybeFree);
			}
			// Removing a port that is not held leaves the set unchanged.
			fPortsInUse.remove(maybeFree);
		}
	}

    // Provision a single new socket engine, and return the
    // new socket engine instance so other operations can be
    // performed on it if necessary
    public SocketEngine provisionNewSocketEngine(){

        int port;
        boolean validSessionFound = false;
        boolean testValidSession = EngineManager.getInstance().useValidSession();
        SElement existingEngine;

        SocketEngine retVal;
        SocketEngine newEngine;
        AbstractEngine newRootEngine;

        port = availablePort();
        // null means the port range is full.
        if (port < 0) return null;   //too many engines

        existingEngine = new SElement("ExistingEngine");
        // If an engine already listens on the port, its Sessions element is copied into
        // existingEngine for the session check below.
        if (startLocalEngine(port, existingEngine) == 0){

            if (!FJServerUtility.isServletActive()){
                ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Create Engine", "SocketEngine", "" + port));
            }
            try{
                newEngine = createSocketEngine("localhost", port);
                retVal = newEngine;
                if (FJServerUtility.gVerbose) {
					FJServerUtility.outputToServletLog("SocketEngineDispatcher.provisionNewSocketEngine engine=" + newEngine.toString());
				}
                // Marks the engine as spawned here, which allows it to be restarted and killed on
                // close.
                retVal.setCreatedByClient();


                if (testValidSession){

                    //only check for valid sessions if we are not running another application with this application
                    if (!validSessionFound && !AppLaunchListenerThread.areOtherAppsRunning()) validSessionFound = checkForValidSession(existingEngine, retVal);
                }

                // In servlet mode the bare socket engine is listed; otherwise it is wrapped in a
                // ConcurrentCachingEngine.
                newRootEngine = (FJServerUtility.isServletActive())? retVal : new ConcurrentCachingEngine(newEngine);

                synchronized (fMapLock) {
                    fEngines.add(newRootEngine);
                }

                if (validSessionFound) {
                    // Seeds the new engine's cache from the engine that was found.
                    this.updateEngineCache(newRootEngine, existingEngine);
                }

                FJServerUtility.outputToServletLog("Created engine " + newEngine.describe());
                return retVal;

            }catch (Exception e){
				e.printStackTrace();
                freePort(port);
                return null;
            }
        }
        // Launch failed, so the reserved port is released.
        freePort(port);
        //error message already output

        return null;
    }

	public boolean provisionEngines() {

        int port;
        int numEngines = 0; // user default
        SocketEngine newEngine;
        AbstractEngine newRootEngine;
        boolean testValidSession;
        boolean validSessionKeyFound = false;
        SElement existingEngine;

        provisionRemoteEngines(EngineManager.getInstance().getRemoteEnginesElement());
		numEngines = EngineManager.getInstance().getNumberOfLocalEngines();
        testValidSession = EngineManager.getInstance().useValidSession();

        // With no local count configured and no remote engines added, the default is one per
        // processor plus one, for example 5 engines on 4 processors.
        if (numEngines <= 0 && fEngines.size() == 0) {

			// Add one engine per cpu+1.
            numEngines = Runtime.getRuntime().availableProcessors() + 1;

        }

        // Check for server
        if (FJServerUtility.isServletActive() && EngineManager.getInstance().dispatchingNewEngineForUser()){

            // In servlet per-user mode, either the in-process engine alone is listed, or only one
            // socket engine is created here.
            if (EngineManager.getInstance().useLocalEngineInDispatcher()){

                //add the local engine instance to the list of engines and return
                synchronized (fMapLock) {
                    fEngines.add(Engine.getLocalEngine());
                }
                FJServerUtility.outputToServletLog("SocketEngineDispatcher.provisionEngines useLocalEngineInDispatcher");
                return true;
            }

            FJServerUtility.outputToServletLog("SocketEngineDispatcher.provisionEngines servlet is active and useOneEnginePerSession, only create one SocketEngine");
            numEngines = 1;
        }

        // Startup engines use consecutive ports from the main port, and these ports are not
        // entered in fPortsInUse.
        port = EngineManager.getInstance().getEngineServerPort();

        for (int i = 0; i < numEngines; i++) {

            existingEngine = new SElement("ExistingEngine");

            if (startLocalEngine(port, existingEngine) == 0){

                if (!FJServerUtility.isServletActive()){
                    ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Create Engine", "SocketEngine", "" + port));
                }
                try{
                    newEngine = createSocketEngine("localhost", port);
                    //set this to true because this instance was just created and responds to initialQuery
                    newEngine.setCreatedByClient();
                    // The initial query is sent as soon as the connection exists.
                    newEngine.performInitialQuery();


                    if (testValidSession){

                        //only check for valid sessions if we are not running another application with this application
                        if (!validSessionKeyFound && !AppLaunchListenerThread.areOtherAppsRunning()) validSessionKeyFound = checkForValidSession(existingEngine, (newEngine));
                    }

                    newRootEngine = (FJServerUtility.isServletActive())? newEngine : new ConcurrentCachingEngine(newEngine);

                    synchronized (fMapLock) {
                        fEngines.add(newRootEngine);
                    }

                    if (validSessionKeyFound) this.updateEngineCache(newRootEngine, existingEngine);

                    FJServerUtility.outputToServletLog("Created engine " + newEngine.describe());

                }catch (Exception e){
					e.printStackTrace();
                    // The port advances past a failed slot, so that slot is skipped and not
                    // retried.
                    port++;
                    continue;
                }
            }
            port++;
        }

        //since we started the engine, restart FW licensor
        FJLicensor fwLicensor = EngineManager.getInstance().getAppLicensor();
        if (fwLicensor != null){
            // The licensor is restarted once, after all launches.
            fwLicensor.restart();
        }

        // True if any engine is listed, including remote or reused ones.
        return (fEngines.size() != 0);
    }

	private boolean checkForValidSession(SElement existingEngine, SocketEngine theEngine){

		// Checks the reused engine's sessions in order and stops at the first one marked valid;
		// the result is whether the new engine's session accepted it.
		if (existingEngine != null && existingEngine.getChild("Sessions") != null){

			Iterator it = existingEngine.getChild("Sessions").getChildren("Session").iterator();

			while (it.hasNext()){
				SElement element = (SElement) it.next();
				if (element.getBool("valid")){
					//replacing with "sessionKey" with what FCMS expects - "sessionId"
					element.setString("sessionId", element.getString("sessionKey"));

					return theEngine.getSession().extractSessionId(element);
				}

			}
		}

		return false;

	}

	public boolean provisionRemoteEngines(SElement remoteEnginesElem){

        SocketEngine newEngine;
        Iterator iter;
        SElement engineElem;

        String host;
        int port;
        boolean retval = false;
        // Remote engines get a caching wrapper only outside servlet mode.
        boolean createCachingEngine = !FJServerUtility.isServletActive();

        if (remoteEnginesElem != null) {
            iter = remoteEnginesElem.getChildren("RemoteEngine").iterator();
            while (iter.hasNext()){
                engineElem = (SElement) iter.next();
                host = engineElem.getString("host");
                // The port falls back to DEFAULT_ENGINE_PORT; the host has no default.
                port = engineElem.getInt("port", SocketEngine.DEFAULT_ENGINE_PORT);

                ConfigurableEngine rootEngine = null;
                try {

                    newEngine = createSocketEngine(host, port);
                    newEngine.performInitialQuery();
                    rootEngine = (createCachingEngine)? new CachingEngine(newEngine) : newEngine;

                    synchronized (fMapLock) {
                        fEngines.add(rootEngine);
                    }
                    FJServerUtility.outputToServletLog("Connecting to engine " + newEngine.describe());
                    retval = true;

                }catch (Exception e){
					// One failing remote engine does not stop the rest from connecting.
					e.printStackTrace();
                    //error message already output
                }
            }
        }

        return retval;
    }

	/**
	 * Returns 0 when an engine already answers on the port or a launch was started, the servlet
	 * utility's code in servlet mode, and 259 when any exception occurs.
	 */
	public static int startLocalEngine(int port, SElement existingEngine) {
		try {
            // reuse an engine that is already listening on the port
            if (testLocalSocketInUse(port, existingEngine)){
				FJServerUtility.outputToServletLog("Found existing engine using socket " + port);
                return 0;
            }

			if (FJServerUtility.isServletActive()) {
				// start a new instance of the engine for the user
				return FJServerUtility.startLocalEngineForServlet(port);
			} else {
				// Runs the named executable from the working directory with the port as its
				// argument; exec does not wait for it, and the optional delay is the only pause
				// before callers connect.
				final String cmd = "." + File.separator + EngineManager.getInstance().getServerEngineName() + ".exe " + port;
				Runtime.getRuntime().exec(cmd);
				int delay = EngineManager.getInstance().getSpawnEngineDelayMs();
				if (delay > 0) {
					Thread.sleep(delay);
				}
			}
        } catch (Exception e) {
            System.err.println("exec failed: " + e);
            return 259;
        }
        return 0;
    }


	/**
	 * Uses the same length-prefixed exchange as SocketEngine to send a cache-info query, and
	 * treats any reply that parses as XML as proof of a live engine.
	 */
	private static boolean testLocalSocketInUse(int port, SElement existingEngine){

		try {
            InetAddress inetAddress = InetAddress.getByName("localhost");

			Socket fEngineServerSocket = new Socket(inetAddress, port);
			int maxRequestSize = 2048;
			byte[] readbuf = new byte[maxRequestSize];
			int c;
			int bytesRead=0;
			String reply;
			StringBuilder replyBuf = new StringBuilder();
			String request;

			OutputStream os = fEngineServerSocket.getOutputStream();
			InputStream is = fEngineServerSocket.getInputStream();

			request = EngineManager.getInstance().writeGetSampleCacheInfoQuery(false, null).getXMLString();

			//send request string length
			os.write((""+request.length() + '\0').getBytes());
			//send string
			os.write(request.getBytes());

			//receive reply length
			while ((c = is.read()) != -1 && c != '\0') {
				replyBuf.append((char)c);
			}
			reply = replyBuf.toString();
			// A non-numeric prefix throws NumberFormatException, which startLocalEngine's catch
			// turns into 259.
			int replyLength = (0 == reply.length()) ? 0 : Integer.parseInt(reply);

			replyBuf = new StringBuilder();
			//receive reply
			while (bytesRead < replyLength && (c = is.read(readbuf)) >= 0) {
				// Each chunk is decoded on its own with the platform default charset.
				replyBuf.append(new String(readbuf, 0, c));
				bytesRead += c;
			}

			String xmlVis = replyBuf.toString();

            SElement xmlDoc = (new XMLUtil()).stringToElement(xmlVis);

            if (xmlDoc != null){

                SElement engineElement = xmlDoc.getChild("Engine");
                SElement sessionsElement = (engineElement != null)? engineElement.getChild("Sessions") : null;
				if (sessionsElement != null) {
					if (existingEngine != null){
						// The Sessions element is cloned so that the caller gets its own copy.
						existingEngine.addContent((SElement) sessionsElement.clone());

					}

				}
                fEngineServerSocket.close();
                return true;

            }else{

                // An unparseable reply closes the socket and falls through to false.
                fEngineServerSocket.close();
            }

       }catch (ConnectException e){

           //unable to connect to the port - this is expected, so just return false

        }catch (SocketException e){

           //socket exception
        }catch (UnknownHostException e) {
			System.out.println("SocketEngineDispatcher.testLocalSocketInUse: " + e.getMessage());
       }catch (IOException e) {
		    System.out.println("SocketEngineDispatcher.testLocalSocketInUse: " + e.getMessage());
       }

        // A refused connection means no engine is listening, and false makes the caller launch
        // one.
        return false;

	}


	private void closeEngines(boolean waitForEngineTermination) {

		if (fEngines == null) return;

		synchronized (fMapLock) {

			for (int i=0; i<fEngines.size(); i++){

				// The wait flag reaches close as its kill flag, so true always sends closeAndKill,
				// while false still does so when shouldKillServerEngine holds.
				killEngine(fEngines.get(i), waitForEngineTermination);
			}
		}
	}

	private void killEngine(ConfigurableEngine engineToKill, boolean waitForEngineTermination) {

        ConfigurableEngine configurableEngine = engineToKill;

        if (configurableEngine instanceof CachingEngine) {
            // Caching wrappers are unwrapped; engines that are not socket engines are skipped.
            configurableEngine = (ConfigurableEngine) ((CachingEngine) configurableEngine).getRealEngine();
        }

        SocketEngine socketEngine = null;

        if (configurableEngine instanceof SocketEngine) {
            socketEngine = (SocketEngine) configurableEngine;
        }

        if (socketEngine == null)
            return;


        FJServerUtility.outputToServletLog(" SocketEngineDispatcher.closeEngines closing " + socketEngine.describe());

        socketEngine.close(waitForEngineTermination);

    }

    public String getEngineId() {
        StringWriter sr = new StringWriter();
        // Combines this dispatcher's hash with each listed engine's id, separated by colons.
        sr.append("SED" + hashCode());
        for (int i = 0; i < fEngines.size(); i++) {
            sr.append(":").append(fEngines.get(i).getEngineId());
        }
        return (sr.toString());
    }


	public void terminate() {

		// Closes with false, so the engines are killed only where shouldKillServerEngine allows
		// it.
		closeEngines(false);
	}

	public void restartEngines(){

		// In per-user mode the engines are reconciled instead of being restarted.
		if (EngineManager.getInstance().dispatchingNewEngineForUser()) {

			makeEnginesConsistent();
			return;
		}

		//now terminate engines and force a restart
		closeEngines(true);

		synchronized (fMapLock) {
			// Clearing after closing lets provisionEngines start from an empty list, which also
			// brings back its default engine count.
			fEngines.clear();
			fEngineMap.clear();
		}

		provisionEngines();
	}

    public void resetEngineRestartCounts(){

        ConfigurableEngine ceInstance;

        for (int i=0; i<fEngines.size(); i++){

            ceInstance = fEngines.get(i);
            // Restart counts live on the socket engine, so caching wrappers are unwrapped first.
            if (fEngines.get(i) instanceof CachingEngine) ceInstance = (ConfigurableEngine) ((CachingEngine) fEngines.get(i)).getRealEngine();
            SocketEngine socketEngine = null;
            if (ceInstance instanceof SocketEngine){
                socketEngine = (SocketEngine) ceInstance;
            }
            if (socketEngine != null) socketEngine.resetEngineRestartCount();
        }
    }

	public SElement getSampleCacheInfo(boolean sendFullCache) {

		SElement retval = super.getSampleCacheInfo(sendFullCache);

		if (fPortsInUse.size() > 0) {
			// Added only while some port is held.
			retval.setInt("numPortsInUse", fPortsInUse.size());
		}

		return retval;

	}

	@Override
	protected SElement getEngineMapInfoElement() {

		SElement element = super.getEngineMapInfoElement();

		// Sorted and space-separated, for example "9001 9003".
		String ports = "";
		Integer[] portArray = new Integer[fPortsInUse.size()];
		fPortsInUse.toArray(portArray);
		Arrays.sort(portArray);
		for (Integer port : portArray) {
			ports = ports + port.toString() + " ";
		}

		element.setString("portsInUse",ports.trim());
		element.setInt("portsInUseSize", fPortsInUse.size());
		return element;

	}

	public void removeEngine(EngineInterface toRemove, boolean forceTerminate) {
		synchronized (fMapLock){
			super.removeEngine(toRemove, forceTerminate);
			if (toRemove instanceof SocketEngine){
				SocketEngine socketEngine = (SocketEngine) toRemove;
				//make sure the port is freed
				freePort(socketEngine.fEngineServerPort);
				if (forceTerminate){
					//an additional call to close() will force the engine to commit suicide
					socketEngine.close(true);
				}

			}

		}

	}

	/**
	 * Searches the engine list first, then the session map, and returns the first engine on the
	 * port.
	 */
	private SocketEngine findEngineWithPort(int targetPort){

		Collection<ConfigurableEngine> engs = fEngines;

		for (ConfigurableEngine ceInstance : engs){

			if (ceInstance instanceof SocketEngine){
				SocketEngine socketEngine = (SocketEngine) ceInstance;
				if (socketEngine.fEngineServerPort == targetPort){
					return socketEngine;
				}
			}
		}

		engs = fEngineMap.values();

		for (ConfigurableEngine ceInstance : engs){

			if (ceInstance instanceof SocketEngine){

				SocketEngine socketEngine = (SocketEngine) ceInstance;
				if (socketEngine.fEngineServerPort == targetPort){
					return socketEngine;
				}
			}
		}
		return null;
	}

	/**
	 * Reconciles the two records: reserved ports with no mapped engine have their engine killed
	 * asynchronously, and ports of mapped engines missing from the set are reserved again.
	 */
	private void makeEnginesConsistent(){

		Collection<ConfigurableEngine> engs;
		List<Integer> portsInMap = new ArrayList<>();

		synchronized (fMapLock){

			engs = fEngineMap.values();

			for (ConfigurableEngine ceInstance : engs){

				if (ceInstance instanceof SocketEngine){
					SocketEngine socketEngine = (SocketEngine) ceInstance;
					portsInMap.add(socketEngine.fEngineServerPort);
				}
			}
		}

		// Example: held {9001, 9002} and map ports [9002, 9003] make 9001 a kill candidate and add
		// 9003 to the set.
		Set<Integer> portsInListOnly = new HashSet<>(fPortsInUse);
		portsInListOnly.removeAll(portsInMap);

		if (!portsInListOnly.isEmpty()){

			FJServerUtility.outputToServletLog("SocketEngineDispatcher.makeEnginesConsistent portsInListOnly size =" + portsInListOnly.size());
		}


		for (Integer portNum : portsInListOnly){

			SocketEngine engineToTerminate = findEngineWithPort(portNum);
			// If no engine has the port, the port stays reserved.
			if (engineToTerminate != null){
				//force a kill and close of the engine
				forceKillEngine(engineToTerminate);
			}
		}

		Set<Integer> portsInMapOnly = new HashSet<>(portsInMap);
		portsInMapOnly.removeAll(fPortsInUse);

		synchronized (fPortsInUseLock){

			if (!portsInMapOnly.isEmpty()){

				FJServerUtility.outputToServletLog("SocketEngineDispatcher.makeEnginesConsistent portsInMapOnly size =" + portsInMapOnly.size());
			}
			fPortsInUse.addAll(portsInMapOnly);

		}

	}

	private void forceKillEngine(final SocketEngine se) {

		Runnable task = new Runnable() {
			@Override
			public void run() {
				removeEngine(se, true); //forces the engine to exit
			}
		};

		// removeEngine runs as a separate executor task, and it takes fMapLock there.
		STaskExecutor.getInstance().executeTask(task);
	}

}
