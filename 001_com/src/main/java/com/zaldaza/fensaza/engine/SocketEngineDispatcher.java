/*
 * Provisions, tracks and shuts down engines that are reached over sockets, on top of the inherited
 * engine list (fEngines) and session-to-engine map (fEngineMap). Local engines are started either
 * by the servlet helper or by spawning an executable. Before that, the port is probed to see
 * whether an engine already answers there, and that engine's reported Sessions can let a new
 * engine adopt a valid session. In per-user dispatching mode, each session's engine draws a port
 * from a bounded round-robin pool and returns it on removal, and restartEngines reconciles that
 * pool with the session map; otherwise a restart force-kills every engine and provisions again.
 * fMapLock guards the engine list and map, fPortsInUseLock guards the pool, and code holding both
 * takes fMapLock first.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SocketEngineDispatcher extends EngineDispatcher {
    protected SocketEngine createSocketEngine(String host, int port) throws IOException {
        // Both engine kinds share this dispatcher's fSession; the manager's flag alone picks the
        // multi-socket variant.
        return EngineManager.getInstance().useMultiSocketEngine()? new MultiSocketEngine(host, port, fSession) : new SocketEngine(host, port, fSession);
    }

    @Override
    public void removeSession(String sessId) {
        // Only in per-user dispatching does a session own a socket engine whose port must go back
        // to the pool; in other modes the base class handles removal.
        if (EngineManager.getInstance().dispatchingNewEngineForUser()) {
            try {
                final SElement request = EngineManager.getInstance().writeRemoveSessionQuery(this, sessId);
                ConfigurableEngine engine = getEngine(request);
                // Map removal, port release, list removal and close run together under fMapLock,
                // so no other thread sees the session mapped to an engine whose port is already
                // free.
                synchronized (fMapLock) {
                    fEngineMap.remove(sessId);
                    if (FJServerUtility.gVerbose) FJServerUtility.outputToServletLog("SocketEngineDispatcher.removeSession sessId="+sessId+" engine="+engine);
                    if (engine != null) {
                        if (engine instanceof SocketEngine) {
                            FJServerUtility.outputToServletLog("SocketEngineDispatcher.removeSession terminating engine: sessId="+sessId+" engine="+engine);

                            SocketEngine socketEngine = (SocketEngine) engine;
                            // freePort takes fPortsInUseLock while fMapLock is held, the same lock
                            // order removeEngine uses.
                            freePort(socketEngine.fEngineServerPort);
                            fEngines.remove(socketEngine);
                            socketEngine.close(true);

                        } else {
                            // forward to super class
                            super.removeSession(sessId);
                        }
                    }
                }
            } catch (EngineAuthorizationException e) {
                // An authorization failure is only printed, and the session's map entry is left in
                // place.
                e.printStackTrace();
            }
        } else {
            super.removeSession(sessId);
        }
    }

    /**
     * Ports handed out by availablePort and not yet freed; its size is capped at
     * getMaxNumUserSocketEngines.
     */
    private Set<Integer> fPortsInUse = new HashSet<Integer>();
    private final Object fPortsInUseLock = new Object();
    /**
     * Offset at which the next port search starts, kept in the range 0 to maxNumPorts-1 so
     * successive sessions spread over the range.
     */
    private int fCurrentPortIndex = 0;

    /**
     * Returns -1 when the pool is full. For example, with base port 9000, the local engine not
     * used (delta 1) and a maximum of 3, the range is 9001 to 9003; with index 1 and 9002 taken,
     * the search starts at 9002, moves to 9003 and returns it if free. The size check means the
     * loop ends as long as the set holds only ports from this range.
     */
    private int availablePort() {
        synchronized (fPortsInUseLock) {
            int maxNumPorts = EngineManager.getInstance().getMaxNumUserSocketEngines();
            if (fPortsInUse.size() >= maxNumPorts) {
                return -1;
            }

            // In the non-local case provisionEngines starts one shared socket engine on the base
            // port itself, so per-user ports begin one above it.
            int delta = EngineManager.getInstance().useLocalEngineInDispatcher() ? 0 : 1;
            final int startingPort = (EngineManager.getInstance().getEngineServerPort() + delta);
            int currentPort = startingPort + fCurrentPortIndex;

            // hand off to next available port
            fCurrentPortIndex++;
            if (fCurrentPortIndex >= maxNumPorts) {
                fCurrentPortIndex = 0;
            }

            // Inclusive upper bound; the search wraps from here back to startingPort.
            int maxPortNum = startingPort + maxNumPorts - 1;
            // find an available port, wrapping around
            while (fPortsInUse.contains(currentPort)) {
                currentPort++;
                if (currentPort > maxPortNum) {
                    currentPort = startingPort;
                }
            }
            fPortsInUse.add(currentPort);
            if (FJServerUtility.gVerbose) FJServerUtility.outputToServletLog("SocketEngineDispatcher.availablePort currentPort="+currentPort);
            return currentPort;
        }
    }

    private void freePort(int port) {
        synchronized (fPortsInUseLock) {
            if (FJServerUtility.gVerbose) FJServerUtility.outputToServletLog("SocketEngineDispatcher.availablePort freePort="+port);
            fPortsInUse.remove(port);
        }
    }

    /**
     * Add a new socket engine for this session
     * @return non null if a new engine was created
     */
    public SocketEngine provisionNewSocketEngine() {
        final boolean useValidSession = EngineManager.getInstance().useValidSession();
        boolean foundValidSession = false;

        // The port is reserved before anything is spawned, and every failure path below frees it
        // again.
        final int portNum = availablePort();
        if (portNum < 0) {
            return null;
        }
        final SElement existingEngineInfo = new SElement("ExistingEngine");
        // A result of 0 also covers an engine that was already answering on the port;
        // existingEngineInfo then holds a copy of its Sessions element.
        int exeCode = startLocalEngine(portNum, existingEngineInfo);
        if (exeCode == 0) {
            if (!FJServerUtility.isServletActive()) {
                ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Create Engine", "SocketEngine", ""+portNum));
            }

            try {
                SocketEngine engine = createSocketEngine("localhost", portNum);
                if (FJServerUtility.gVerbose) FJServerUtility.outputToServletLog("SocketEngineDispatcher.provisionNewSocketEngine engine="+engine.toString());
                engine.setCreatedByClient();  // only if it created it, not if it connected to a running one.
                // Session adoption is skipped while other applications are running, since their
                // sessions may belong to the existing engine.
                if (useValidSession && !foundValidSession  && !AppLaunchListenerThread.areOtherAppsRunning()) {
                    foundValidSession = checkForValidSession(existingEngineInfo, engine);
                }
                // Outside a servlet the wrapper goes into fEngines, but the caller gets the
                // unwrapped SocketEngine back.
                final ConfigurableEngine cEngine = FJServerUtility.isServletActive() ? engine : new ConcurrentCachingEngine(engine);
                synchronized (fMapLock) {
                    fEngines.add(cEngine);
                }
                if (foundValidSession) {
                    // Seeds the engine's cache from the Sessions data the already-running engine
                    // reported during the probe.
                    updateEngineCache(cEngine, existingEngineInfo);
                }
                FJServerUtility.outputToServletLog("Created engine " + engine.describe());

                return engine;
            } catch (Exception ex) {
                ex.printStackTrace();
                // The reserved port is released and null signals failure, matching the full-pool
                // case.
                freePort(portNum);
                return null;
            }
        } else {  // couldn't start engine
            freePort(portNum);
            return null;
        }
    }

    /**
     * Initialize all engines
     */
    public boolean provisionEngines() {
        // what remote engines do we have?
        provisionRemoteEngines(EngineManager.getInstance().getRemoteEnginesElement());

        // Remote engines are added first, so the empty-list test below counts them. With no local
        // engines configured, no remote engines and 8 processors, 9 local engines are started; if
        // any remote engine connected, the count stays at 0 or below and the loop starts none.
        int numClientCreatedEngines = EngineManager.getInstance().getNumberOfLocalEngines();
        final boolean useValidSession = EngineManager.getInstance().useValidSession();

        // if no local engines are configured and there are no engines yet...
        if (numClientCreatedEngines <= 0 && fEngines.size() == 0) {
            numClientCreatedEngines = Runtime.getRuntime().availableProcessors() + 1;    // determine the number of local engines to create automatically
        }

        // servlet dispatching an engine per user: use the local engine or create just one socket engine
        if (FJServerUtility.isServletActive() && EngineManager.getInstance().dispatchingNewEngineForUser()) {
            // In servlet per-user mode, either the shared local engine becomes the list's only
            // entry and no socket engine is started, or a single socket engine goes on the base
            // port. Per-session engines come later from provisionNewSocketEngine.
            if (EngineManager.getInstance().useLocalEngineInDispatcher()) {
                synchronized (fMapLock) {
                    fEngines.add(Engine.getLocalEngine());
                }
                FJServerUtility.outputToServletLog("SocketEngineDispatcher.provisionEngines useLocalEngineInDispatcher");
                return true;
            } else {
                FJServerUtility.outputToServletLog("SocketEngineDispatcher.provisionEngines servlet is active and useOneEnginePerSession, only create one SocketEngine");
                numClientCreatedEngines = 1;
            }
        }
        // Local engines take consecutive ports, for example 9000, 9001 and 9002 for three engines;
        // these ports are not recorded in fPortsInUse.
        int portNum = EngineManager.getInstance().getEngineServerPort();
        boolean foundValidSession = false;
        for (int i = 0; i < numClientCreatedEngines; i++) {
            final SElement existingEngineInfo = new SElement("ExistingEngine");
            // A nonzero start result still reaches the increment below, so the next engine tries
            // the next port.
            int exeCode = startLocalEngine(portNum, existingEngineInfo);
            if (exeCode == 0) {
                if (!FJServerUtility.isServletActive()) {
                    ActionLoggerManager.getInstance().logLoggable(new SimpleLoggable("Create Engine", "SocketEngine", ""+portNum));
                }

                try {
                    SocketEngine engine = createSocketEngine("localhost", portNum);
                    engine.setCreatedByClient();  // only if it created it, not if it connected to a running one.
                    engine.performInitialQuery(); // ideally done once the engine has fully booted
                    // foundValidSession carries across iterations, so only the first engine that
                    // reports a valid session has it adopted and its cache seeded.
                    if (useValidSession && !foundValidSession  && !AppLaunchListenerThread.areOtherAppsRunning()) {
                        foundValidSession = checkForValidSession(existingEngineInfo, engine);
                    }
                    final ConfigurableEngine cEngine = FJServerUtility.isServletActive() ? engine : new ConcurrentCachingEngine(engine);
                    synchronized (fMapLock) {
                        fEngines.add(cEngine);
                    }
                    if (foundValidSession) {
                        updateEngineCache(cEngine, existingEngineInfo);
                    }
                    FJServerUtility.outputToServletLog("Created engine " + engine.describe());

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // continue skips the port increment, so the next iteration uses the same port
                    // again; an engine already listening there is then found by the probe instead
                    // of being spawned.
                    continue;
                }
            }

            portNum++;
        }

        // there can be only one licensor associated with an application; restart it now that the engines are provisioned
        FJLicensor licensor = EngineManager.getInstance().getAppLicensor();
        if (licensor != null) {
            licensor.restart();
        }

        // Success means at least one engine, remote or local, ended up in the list.
        return !fEngines.isEmpty();
    }

    /**
     * Adopt the first valid session reported by an existing engine.
     * @return true if a valid session id was extracted
     */
    private boolean checkForValidSession(SElement existingEngineInfo, SocketEngine engine) {
        // Only the first Session marked valid is considered, and later ones are ignored. Its
        // sessionKey is copied into a sessionId attribute on the same element before it is handed
        // to the session, whose extractSessionId result becomes the return value.
        if (existingEngineInfo != null && existingEngineInfo.getChild("Sessions") != null) {
            for (SElement sessElem : existingEngineInfo.getChild("Sessions").getChildren("Session")) {
                if (sessElem.getBool("valid")) {
                    sessElem.setString("sessionId", sessElem.getString("sessionKey"));
                    return engine.getSession().extractSessionId(sessElem);
                }
            }
        }
        return false;
    }

    /**
     * Provision engines based on an Element
     */
    public boolean provisionRemoteEngines(SElement remoteEnginesElement) {
        boolean result = false;
        if (remoteEnginesElement != null) {
            // Each RemoteEngine child gives a host and a port (default 9000). A failure on one is
            // printed and skipped, and the result is true if any connected. Outside a servlet
            // these engines are wrapped in a plain CachingEngine rather than the concurrent one.
            for (SElement remoteEngineElement : remoteEnginesElement.getChildren("RemoteEngine")) {
                String host = remoteEngineElement.getString("host");
                int portNum = remoteEngineElement.getInt("port", 9000);
                SocketEngine engine = null;
                try {
                    engine = createSocketEngine(host, portNum);
                    engine.performInitialQuery(); // ideally done once the engine has fully booted
                    final ConfigurableEngine cEngine = FJServerUtility.isServletActive() ? engine : new CachingEngine(engine);
                    synchronized (fMapLock) {
                        fEngines.add(cEngine);
                    }
                    FJServerUtility.outputToServletLog("Connecting to engine " + engine.describe());
                    result = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Start a single local engine
     * @return 0 on success, > 0 on error.
     */
    static public int startLocalEngine(int port, SElement existingEngineInfo) {
        try {
            // The probe comes first, so an engine already listening is reported as success without
            // spawning a second one on the same port.
            boolean socketInUse = testLocalSocketInUse(port, existingEngineInfo);
            if (socketInUse) {
                // an engine is already running
                FJServerUtility.outputToServletLog("Found existing engine using socket " + port);
                return 0;
            }
            if (FJServerUtility.isServletActive()) {   // engine is started by the servlet
                return FJServerUtility.startLocalEngineForServlet(port);
            }
            else {
                // The command runs an executable named by the manager from the working directory,
                // with the port as its only argument, for example "./name.exe 9001" on Unix-style
                // separators.
                final String cmd = "." + File.separator + EngineManager.getInstance().getServerEngineName() + ".exe " + port;

                final Runtime runtime = Runtime.getRuntime();
                runtime.exec(cmd);

                // give the engine time to start
                if (EngineManager.getInstance().getSpawnEngineDelayMs() > 0){
                    Thread.sleep(EngineManager.getInstance().getSpawnEngineDelayMs());
                }
                // The process is not checked, and the optional delay is the only wait before the
                // caller connects.
                return 0; // assumes the engine started
            }
        } catch (Exception ex) {
            System.err.println("exec failed: " + ex);
            // Any exception here, including a NumberFormatException from the probe's size parse,
            // becomes error code 259.
            return 259;
        }
    }

    private static boolean testLocalSocketInUse(int port, SElement existingEngineInfo){
        try {
            String localhost = "localhost";
            InetAddress inetAddress = InetAddress.getByName(localhost);

            // we want to use Blocking I/O
            Socket socket = new Socket(inetAddress, port); // attempt to connect to it
            // The exchange uses length-prefixed framing in both directions: decimal length text, a
            // NUL byte, then the XML body.
            byte[] buf = new byte[2048];
            int result;
            int size;
            int accum = 0;
            StringBuilder sb = new StringBuilder();
            OutputStream oStream = socket.getOutputStream();
            InputStream iStream = socket.getInputStream();
            final SElement request = EngineManager.getInstance().writeGetSampleCacheInfoQuery(false, null);
            final String requestString = request.getXMLString();
            oStream.write(("" + requestString.length() + '\0').getBytes());
            oStream.write(requestString.getBytes());

            // Reads the size digits one byte at a time until NUL or end of stream; an empty prefix
            // yields a size of 0 and no body is read.
            while ((result = iStream.read()) != -1 && result != 0) {
                sb.append((char) result);
            }
            final String sizeStr = sb.toString();
            size = sizeStr.length() == 0 ? 0 : Integer.parseInt(sb.toString());

            sb = new StringBuilder();
            // Reads in chunks of up to 2048 bytes until at least size bytes have arrived or the
            // stream ends.
            while (accum < size && (result = iStream.read(buf)) >= 0) {
                sb.append(new String(buf, 0, result));
                accum += result;
            }
            final String responseString = sb.toString();
            final SElement response = new XMLUtil().stringToElement(responseString);
            // Any parseable reply counts as a running engine, even one without Engine or Sessions
            // children; when present, Sessions is cloned into existingEngineInfo for the caller.
            if (response != null) {
                SElement engineChild = response.getChild("Engine");
                if (engineChild != null) {
                    SElement cacheChild = engineChild.getChild("Sessions");
                    if (cacheChild != null && existingEngineInfo != null) {
                        existingEngineInfo.addContent((SElement) cacheChild.clone());
                    }
                }
                socket.close();
                return true;
            }
            socket.close(); // there is no engine running on that socket
        }
        catch (ConnectException ce) {
            // A refused connection means nothing is listening, so the caller goes on to start an
            // engine.
            return false;
        }
        catch (SocketException se) {
            return false;
        }
        catch (UnknownHostException uhe) {
            // Lookup and other I/O failures are printed, and the port is then treated as free.
            System.out.println("SocketEngineDispatcher.testLocalSocketInUse: "+uhe.getMessage());
        }
        catch (IOException ioe) {
            System.out.println("SocketEngineDispatcher.testLocalSocketInUse: "+ioe.getMessage());
        }
        return false;
    }

    /**
     * Engines are closed but not removed from fEngines; restartEngines clears the list afterwards.
     */
    private void closeEngines(boolean forceKill) {
        if (fEngines == null) return;

        synchronized (fMapLock) {
            for (int i = 0; i < fEngines.size(); i++) {
                killEngine(fEngines.get(i), forceKill);
            }
        }
    }

    private void killEngine(ConfigurableEngine engine, boolean forceKill) {
        SocketEngine socketEngine = null;

        // A caching wrapper is unwrapped so the underlying socket engine is the one closed;
        // entries that are not socket engines, such as the local engine, are left alone.
        if (engine instanceof CachingEngine) {
            engine = (ConfigurableEngine) ((CachingEngine) engine).getRealEngine(); // make sure to terminate the underlying engine in the caching engine
        }

        if (engine instanceof SocketEngine) {
            socketEngine = (SocketEngine) engine;
        }

        if (socketEngine == null) return;

        FJServerUtility.outputToServletLog(" SocketEngineDispatcher.closeEngines closing " + socketEngine.describe());
        socketEngine.close(forceKill);
    }

    @Override
    public String getEngineId() {
        final StringWriter writer = new StringWriter();
        // The ID is "SED" plus this object's hash, followed by each listed engine's ID in list
        // order, separated by colons.
        writer.append("SED" + hashCode());
        for (int i = 0; i < fEngines.size(); i++) {
            writer.append(":").append(fEngines.get(i).getEngineId());
        }
        return writer.toString();
    }

    @Override
    public void terminate() {
        // A clean close without force-kill, leaving the list intact.
        closeEngines(false /* exit cleanly */);
    }

    public void restartEngines() {
        // Per-user mode only reconciles ports with the session map, keeping live session engines
        // running; otherwise every engine is force-killed, the list and map are cleared, and
        // provisionEngines starts over.
        if (EngineManager.getInstance().dispatchingNewEngineForUser()) {
            makeEnginesConsistent();
        } else {
            closeEngines(true /* force kill */);
            synchronized (fMapLock) {
                fEngines.clear();
                fEngineMap.clear();
            }
            provisionEngines();
        }
    }

    public void resetEngineRestartCounts() {
        for (int i = 0; i < fEngines.size(); i++) {
            ConfigurableEngine engine = fEngines.get(i);
            SocketEngine socketEngine = null;

            // As in killEngine, a caching wrapper is unwrapped so the count is reset on the socket
            // engine it holds.
            if (fEngines.get(i) instanceof CachingEngine) {
                engine = (ConfigurableEngine) ((CachingEngine) fEngines.get(i)).getRealEngine(); // use the underlying engine in the caching engine
            }

            if (engine instanceof SocketEngine) {
                socketEngine = (SocketEngine) engine;
            }

            if (socketEngine != null) {
                socketEngine.resetEngineRestartCount();
            }
        }
    }

    @Override
    public SElement getSampleCacheInfo(boolean showParamGateInfo) {
        SElement result = super.getSampleCacheInfo(showParamGateInfo);

        // The attribute is written only when at least one pooled port is reserved.
        if (fPortsInUse.size() > 0) {
            result.setInt("numPortsInUse", fPortsInUse.size());
        }

        return result;
    }

    @Override
    protected SElement getEngineMapInfoElement (){
        SElement result = super.getEngineMapInfoElement();

        String portsInUse = "";
        // Builds a sorted, space-separated list; for example, a set {9003, 9001} gives "9001
        // 9003".
        Integer portsShown[] = new Integer[fPortsInUse.size()];
        fPortsInUse.toArray(portsShown);
        Arrays.sort(portsShown);
        for (Integer o : portsShown) {
            portsInUse += o.toString() + " ";
        }
        portsInUse = portsInUse.trim();
        result.setString("portsInUse",portsInUse);
        result.setInt("portsInUseSize", fPortsInUse.size());
        return result;
    }

    @Override
    public void removeEngine(EngineInterface engine, boolean sendKill) {
        synchronized (fMapLock) {
            // The whole removal runs under fMapLock, as in removeSession, so the list, map and
            // port pool change together.
            super.removeEngine(engine, sendKill);   // handle basic removal

            // now free the port
            if (engine instanceof SocketEngine) {
                // Only an engine passed in as a SocketEngine has its port returned here; sendKill
                // also force-closes it.
                SocketEngine socketEngine = (SocketEngine) engine;
                freePort(socketEngine.fEngineServerPort);
                if (sendKill) {
                    socketEngine.close(true);
                }
            }
        }
    }

    /**
     * Searches the engine list first, then the session map, and returns the first entry whose
     * server port matches, or null.
     */
    private SocketEngine findEngineWithPort(int port) {
        for (ConfigurableEngine e : fEngines) {
            if (e instanceof SocketEngine) {
                int portInt =  ((SocketEngine) e).fEngineServerPort;
                if (portInt == port) {
                    return (SocketEngine) e;
                }
            }
        }
        for (ConfigurableEngine e : fEngineMap.values()) {
            if (e instanceof SocketEngine) {
                int portInt =  ((SocketEngine) e).fEngineServerPort;
                if (portInt == port) {
                    return (SocketEngine) e;
                }
            }
        }
        return null;
    }

    // make sure the ports in use are consistent with engine references
    private void makeEnginesConsistent() {
        // Ports of socket engines bound to sessions are collected under fMapLock and compared
        // afterwards without it.
        List<Integer> portsInMap = new ArrayList<Integer>();
        synchronized (fMapLock) {
            for (ConfigurableEngine e : fEngineMap.values()) {
                if (e instanceof SocketEngine) {
                    int portInt =  ((SocketEngine) e).fEngineServerPort;
                    portsInMap.add(portInt);
                }
            }
        }
        Set<Integer> portsInListOnly = new HashSet<Integer>(fPortsInUse);
        // Pool ports with no session engine are orphans. For example, pool {9001, 9002} and map
        // ports {9002, 9003} give orphan 9001, whose engine is killed, while 9003 is added to the
        // pool.
        portsInListOnly.removeAll(portsInMap);
        if (!portsInListOnly.isEmpty())
            FJServerUtility.outputToServletLog("SocketEngineDispatcher.makeEnginesConsistent portsInListOnly size ="+portsInListOnly.size());

        // ports in the list but not in the engine map are not in use by a session; kill any engine still on them
        for (int p : portsInListOnly) {
            SocketEngine e = findEngineWithPort(p);
            if (e != null) {
                // The kill runs asynchronously, so 9001 stays reserved until the task's
                // removeEngine frees it.
                forceKillEngine(e);
            }
        }

        // if there are ports in the engine list not in the list, add them to the ports list
        Set<Integer> portsInMapOnly = new HashSet<Integer>(portsInMap);
        portsInMapOnly.removeAll(fPortsInUse);
        synchronized (fPortsInUseLock) {
            if (!portsInMapOnly.isEmpty())
                FJServerUtility.outputToServletLog("SocketEngineDispatcher.makeEnginesConsistent portsInMapOnly size ="+portsInMapOnly.size());

            // if there are engines not in the list, put them there
            fPortsInUse.addAll(portsInMapOnly);
        }
    }

    private void forceKillEngine(final SocketEngine engine) {
        // Removal with sendKill is queued on the shared task executor, so the caller returns
        // before the engine is closed and its port freed.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                removeEngine(engine, true);
            }
        };
        STaskExecutor.getInstance().executeTask(task);
    }

}
