/*
 * A caching engine whose cache map and order list are concurrent collections. Its submitQuery
 * skips the parent's synchronized lock, so several threads can look up and fill the cache at once.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConcurrentCachingEngine extends CachingEngine {
    public ConcurrentCachingEngine(EngineInterface realEngine) {
        super(realEngine);
    }

    protected void init() {
        // Initial capacity 2000, concurrency level one more than the number of local engines.
        fRequestCache = new ConcurrentHashMap<String, SElement>(2000, 0.75f, EngineManager.getInstance().getNumberOfLocalEngines() + 1);
        fRequestsInOrder = new CopyOnWriteArrayList<String>();
    }

    @Override
    public void submitQuery(Query rq) {
        unsynchedSubmitQuery(rq);
    }

    @Override
    public String getEngineId() {
        return "CCE" + hashCode() + ":" + getRealEngine().getEngineId();
    }
}
