package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * Callback to pick up the first query results from the engine.
 */
public class InitialQueryCallback implements QueryCallback {
    private AbstractEngine fEngine;

    InitialQueryCallback(AbstractEngine engine) {
        fEngine = engine;
    }

    /* (non-Javadoc)
     * @see com.zaldaza.fensaza.engine.QueryCallback#callback(com.zaldaza.lib.xml.SElement)
     */
    public void callback(SElement result) {
        final FJSession session = fEngine.getSession();
        // A null result leaves both elements null, so nothing is recorded.
        SElement sessionEl = (result == null) ? null : result.getChild("Session");
        SElement engineEl = (result == null) ? null : result.getChild("Engine");

        // save the hardware addresses and session id
        if (sessionEl != null) {
            session.extractHWAddresses(sessionEl);

            session.extractSessionId(sessionEl);
        }

        // save some engine info
        if (engineEl != null) {
            // An engine version is only filled in when none is known yet; an existing version is
            // never overwritten.
            if (StringUtil.isEmpty(fEngine.getVersion()))
                fEngine.setEngineVersion(engineEl.getAttributeValue("engineBuild"));

            // set the number of engine threads for the manager
            EngineManager mgr = EngineManager.getInstance();
            // When the attribute is absent, the manager's current count is used, so the set below
            // leaves it unchanged.
            int numEngineThreads = engineEl.getInt("numEngineThreads", mgr.getNumEngineThreads());
            mgr.setNumEngineThreads(numEngineThreads);
        }
    }
}
