/*
 * Copies what the engine reports in its reply to the first query into shared state: the Session
 * element fills in the engine's session and triggers authorization when valid, and the Engine
 * element sets the global build version, feature flags and task list size.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

public class InitialQueryCallback implements QueryCallback {
    private EngineInterface fEngine;

    InitialQueryCallback(EngineInterface engine) {
        fEngine = engine;
    }

    @Override
    public void callback(SElement response) {
        FJSession session = fEngine.getSession();
        // A null response leaves both elements null, so nothing is changed.
        SElement sessionElement = response == null ? null : response.getChild("Session");
        SElement engineElement = response == null ? null : response.getChild("Engine");
        if (sessionElement != null) {
            session.extractHWAddress(sessionElement);
            session.extractSessionId(sessionElement);
            // The site license is to be checked only when the last thumb drive request was not
            // valid.
            session.setShouldCheckSiteLicense(!EngineManager.getInstance().getLicensor().wasLastThumbDriveRequestValid());

            boolean valid = sessionElement.getBool("valid");
            if (valid)
                EngineManager.getInstance().authorized(sessionElement);
        }
        if (engineElement != null) {
            // An engine that already knows its version keeps it.
            if (fEngine.getVersion() == null || fEngine.getVersion().isEmpty()) {
                AbstractEngine.setEngineVersion(engineElement.getAttributeValue("engineBuild"));
            }
            AbstractEngine.supportsNetCDF(engineElement.getBool("supportsNetCDF"));
            AbstractEngine.supportsLDAP(engineElement.getBool("supportsLDAP"));
            // -1 is the default passed to getInt for this attribute.
            EngineManager.getInstance().setMaxTaskListSize(engineElement.getInt("taskListSize", -1));
        }

    }

}
