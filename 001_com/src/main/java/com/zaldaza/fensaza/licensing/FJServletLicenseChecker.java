/*
 * Checks the license of one engine on the server. Each check starts from a fresh demo-enabled
 * state, ignores the previous state, and runs an FLS check unless a servlet-session socket engine
 * is being dispatched per user. Each call also removes a socket engine, or its single session,
 * once the engine's cached info shows it expired, and sends the licensor's action loggables to
 * FJELogger.
 */
package com.zaldaza.fensaza.licensing;

import com.zaldaza.fensaza.engine.EngineDispatcher;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.SocketEngine;
import com.zaldaza.fensaza.engine.net.ServletFJSession;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.fjserver.model.FJELogger;
import com.zaldaza.lib.logging.LogEntry;
import com.zaldaza.lib.logging.Loggable;
import com.zaldaza.lib.xml.SElement;

import java.util.List;

public class FJServletLicenseChecker extends FJLicenseChecker {

    public FJServletLicenseChecker(FJLicensor licensor, EngineInterface engine) {
        super(licensor, engine);
    }

    /**
     * The FLS check is skipped when FLS2 support is off or shouldCheckFLS says no, leaving the
     * demo state as the result.
     */
    @Override
    public FJLicenseState checkLicense(FJLicenseConfig licenseConfig, FJLicenseState previousState) throws Exception {
        FJLicenseState.Builder stateBuilder = new FJLicenseState.Builder();

        stateBuilder.enableDemo();

        if (licensor.isFLS2Supported() && shouldCheckFLS()) {
            checkFLS(stateBuilder, licenseConfig);
        }

        checkForUnusedEngine();

        sendActionLogInfo();

        return stateBuilder.getCurrentState();
    }

    /**
     * Verbose mode writes each loggable's XML to the servlet log as one string; the list is sent
     * to FJELogger in all cases.
     */
    private void sendActionLogInfo() {

        List<Loggable> loggables = licensor.getActionLoggables();
        if (FJServerUtility.gVerbose) {
            String txt = "";
            for (Loggable loggable : loggables) {
                txt += (new LogEntry(loggable)).getXMLString();
            }
            FJServerUtility.outputToServletLog(txt);
        }

        FJELogger.getInstance().sendLogsImmediately(loggables);
    }


    /**
     * Returns false only under per-user dispatch for a SocketEngine whose session key is a servlet
     * session.
     */
    private boolean shouldCheckFLS() {
        if (!EngineManager.getInstance().dispatchingNewEngineForUser()) {
            return true;
        }

        boolean isServletSession = ServletFJSession.isServletSession(engine.getSession().getSessionKey());
        boolean isSocketEngine = engine instanceof SocketEngine;
        if (isServletSession && isSocketEngine) {
            return false;
        }

        return true;
    }

    /**
     * Timestamps are epoch seconds; a negative value means the field was missing and never counts
     * as expired. With now 10000, timestamp 9000 and an expiry of 600, the delta of 1000 exceeds
     * 600, so it returns true; a delta equal to the expiry does not.
     */
    private boolean shouldKill(long timestamp) {
        if (timestamp < 0) {
            return false;
        }

        long now = System.currentTimeMillis() / 1000L;
        long delta = now - timestamp;
        return delta > EngineManager.getInstance().getSocketEngineExpirationSec();
    }

    /**
     * Runs only for a SocketEngine under per-user dispatch with a dispatcher, and only when cached
     * sample info has an Engine child.
     */
    private void checkForUnusedEngine() {
        if (!(engine instanceof SocketEngine) || !EngineManager.getInstance().dispatchingNewEngineForUser()) {
            return;
        }

        EngineDispatcher dispatcher = EngineManager.getInstance().getDispatcher();
        if (dispatcher == null) {
            return;
        }

        SocketEngine socketEngine = (SocketEngine) engine;
        SElement info = socketEngine.getSampleCacheInfo(false); // use existing, faster
        SElement elem = info == null ? null : info.getChild("Engine");
        if (elem == null) {
            return;
        }

        if (FJServerUtility.gVerbose) {
            FJServerUtility.outputToServletLog("FJServletLicenseChecker.checkForUnusedEngine");
        }
        // error code reported when the engine has reached its maximum number of restarts
        if (elem.getInt("errorCode") == 257) {
            dispatcher.removeEngine(engine, true);
            FJServerUtility.outputToServletLog("FJServletLicenseChecker.checkForUnusedEngine engine has max num restarts: " + engine.getPresentationString());
            return;
        }

        elem = elem.getChild("Sessions");

        boolean killit = false;
        boolean oldServletSession = false;
        String sessId = "";
        int numSessions = 0;

        if (elem == null) {
            return;
        }

        // Only Session children count. oldServletSession reflects the last servlet session seen;
        // each regular session adds to numSessions, and any expired one sets killit and records
        // its key.
        for (SElement sessElem : elem.getChildren()) {
            String name = sessElem.getName();
            if (!"Session".equals(name)) {
                continue;
            }

            String sessionKey = sessElem.getString("sessionKey");
            if (sessionKey.isEmpty() || ServletFJSession.isServletSession(sessionKey)) {
                // a servlet session is not reported like normal sessions and will send a creationTime
                // instead of a timestamp
                long timestamp = sessElem.getLong("creationTime", -1L);
                oldServletSession = this.shouldKill(timestamp);
            } else {
                ++numSessions;
                long timestamp = sessElem.getLong("timestamp", -1L);
                if (this.shouldKill(timestamp)) {
                    killit = true;
                    sessId = sessionKey;
                }
            }
        }

        // A session is removed only when the engine has exactly one regular session and it has
        // expired. The engine is removed only when it has no regular sessions and the last servlet
        // session has expired. Two expired regular sessions trigger nothing.
        if (numSessions == 1 && killit) {
            FJServerUtility.outputToServletLog("FJServletLicenseChecker.checkForUnusedEngine removeSession sessId=" + sessId + " engine=" + engine.describe());
            dispatcher.removeSession(sessId);
        } else if (numSessions == 0 && oldServletSession) {
            FJServerUtility.outputToServletLog("FJServletLicenseChecker.checkForUnusedEngine removing engine with only old servlet session engine=" + engine.describe());
            dispatcher.removeEngine(engine, true);
        }
    }
}
