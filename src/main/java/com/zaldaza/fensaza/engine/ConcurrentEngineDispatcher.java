/*
 * Fills the dispatcher's engine list with ConcurrentEngine instances, each wrapped in a
 * ConcurrentCachingEngine, and hands them out in rotation.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.server.FJServerUtility;

public class ConcurrentEngineDispatcher extends EngineDispatcher {
    public void provisionEngines() {
        int numEngines = EngineManager.getInstance().getNumberOfLocalEngines();

        // Falls back to processors plus one only when nothing is configured and the list is empty;
        // 8 processors give 9 engines.
        if (numEngines <= 0 && fEngines.size() == 0) {
            numEngines = Runtime.getRuntime().availableProcessors() + 1;
        }

        for (int i = 0; i < numEngines; i++) {
            EngineInterface ex = new ConcurrentEngine(fSession);
            // The raw engine runs its initial query before being wrapped; the wrapper repeats it
            // only outside the servlet.
            ex.performInitialQuery();
            ConfigurableEngine ce = new ConcurrentCachingEngine(ex);
            if (!FJServerUtility.isServletActive()) {    // do not do this on the server
                ce.performInitialQuery();
            }
            fEngines.add(ce);
            System.out.println("Created engine " + ex.describe());
        }
    }

    protected ConfigurableEngine getEngineForIdentifier(String id) {
        // The id is ignored; each call takes the next engine index.
        return fEngines.get(getAndIncrementEngineIndex());
    }
}
