package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An Engine implementation which caches engine requests so that they may
 * be reused during a session. Each request is stored as a string and the result
 * of processing the request is cached.
 */
public class CachingEngine extends AbstractEngine implements ConfigurableEngine {

    /**
     * Wraps another engine; results are memoized by the full request XML, including the session
     * element.
     */
    private final EngineInterface fRealEngine;
    private int fCacheHits = 0;
    private int fCacheMisses = 0;
    private int fImageCacheHits = 0;
    private int fImageCacheMisses = 0;
    private int fImageCacheTotal = 0;
    protected Map<String, SElement> fRequestCache;
    protected List<String> fRequestsInOrder;
    /**
     * Upper bound on cache entries; the constructor replaces it with the manager's setting only
     * when that value is positive.
     */
    private int maxCacheSize = 500;

    /**
     * One-entry image cache: only the most recent image request and its result are remembered.
     */
    private int[] fLastImage = null;
    private String fLastImageQuery = "";

    public CachingEngine(EngineInterface realEngine) {
        fRealEngine = realEngine;
        fSession = realEngine.getSession();
        init();
        int tmpMax = EngineManager.getInstance().getMaxCacheMapSize();
        if (tmpMax > 0)
            maxCacheSize = tmpMax;
    }

    protected void init() {
        fRequestCache = new HashMap<String, SElement>();
        fRequestsInOrder = new ArrayList<String>();
    }

    /**
     * Returns true if this request / response combination should be cached.
     */
    private boolean putInCache(SElement req, SElement resp) {
        // Also rejects a null response, so a failed real-engine call is retried next time instead
        // of cached.
        if (resp == null) {
            return false;
        }
        // don't cache requests carrying authentication
        SElement session = req.getChild("Session");
        if (session != null) {
            String ath = session.getString("auth");
            String ath1 = session.getString("auth1");
            // A non-empty auth or auth1 value keeps the response out of the cache.
            if (!ath.isEmpty() || !ath1.isEmpty()) {
                return false;
            }
        }

        // don't cache errors
        if (resp.getChild("Error") != null) {
            return false;
        }
        // don't cache errors
        SElement fResp = resp.getChild("FcmlQuery");
        if (fResp != null) {
            if (fResp.getChild("Error") != null) {
                return false;
            }
        }
        // don't cache file export requests
        SElement fReq = req.getChild("FcmlQuery");
        if (fReq != null) {
            if (fReq.getChild("Export") != null) {
                return false;
            }
        }
        return true;
    }

    public EngineInterface getRealEngine() {
        return fRealEngine;
    }

    public String engineLocation() {
        return fRealEngine.engineLocation();
    }

    /**
     * Return the requested value out of the cache if available.
     */
    public synchronized void submitQuery(Query rq) {
        unsynchedSubmitQuery(rq);
    }

    protected void unsynchedSubmitQuery(Query rq) {
        if (rq.getRequest() == null)
            return;

        // The session must be added before the key is built; otherwise identical requests with and
        // without a session would map to different keys.
        addSessionElement(rq);
        String key = rq.getRequest().getXMLString();
        SElement val = fRequestCache.get(key);
        if (val == null) {
            fCacheMisses++;
            fRealEngine.submitQuery(rq);
            if (putInCache(rq.getRequest(), rq.getResponseElement())) {
                fRequestCache.put(key, rq.getResponseElement());
                fRequestsInOrder.add(key);
                // Eviction runs only after insertion pushes the size past the limit, so the map
                // briefly holds maxCacheSize + 1 entries.
                if (fRequestCache.size() > maxCacheSize) {
                    removeCacheEntries(fRequestCache, fRequestsInOrder);
                }
            }
        } else {
            // A hit never contacts the real engine, and the cached element itself is handed back
            // rather than a copy.
            rq.setResponse(val);
            rq.setFoundInCache();
            fCacheHits++;
        }

    }

    /** Remove approx 10% of entries */
    private void removeCacheEntries(Map<String, SElement> requestCache, List<String> requestsInOrder) {
        // Oldest entries sit at the front. The loop runs from cnt down to 0, so it removes cnt + 1
        // entries: with 501 keys, cnt is 50 and 51 are removed.
        int cnt = requestsInOrder.size() / 10;
        if (cnt == 0) {
            cnt = 1;
        }
        // Iterating downward keeps the lower indices valid while removing from the list.
        for (int i = cnt; i >= 0; i--) {
            requestCache.remove(requestsInOrder.get(i));
            requestsInOrder.remove(i);
        }
    }

    /** {@inheritDoc} */
    public SElement getSampleCacheInfo(boolean caches) {
        if (fRealEngine instanceof ConfigurableEngine) {
            return ((ConfigurableEngine) fRealEngine).getSampleCacheInfo(caches);
        }
        return null;
    }

    /**
     * Returns the maximum number of cache entries allowed for this engine. The engines clears a portion of the cache
     * if the current cache size grows beyond this size.
     *
     * @return the maximum number of cache entries allowed.
     */
    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    /**
     * Returns the number of cached values currently stored in this engine.
     *
     * @return the number of cached values currently stored in this engine.
     */
    public int getNumberOfCacheEntries() {
        return fRequestCache.size();
    }

    /** {@inheritDoc} */
    public void clearSampleCache(boolean clear) {
        // Local entries are cleared only when the wrapped engine is configurable; otherwise this
        // call does nothing.
        if (fRealEngine instanceof ConfigurableEngine) {
            fRequestsInOrder.clear();
            fRequestCache.clear();
            ((ConfigurableEngine) fRealEngine).clearSampleCache(clear);
        }
    }

    /** Return number of requests found in cache. */
    public int getCacheHits() {
        return fCacheHits;
    }

    /** Return number of requests not found in cache. */
    public int getCacheMisses() {
        return fCacheMisses;
    }

    /** Return number of image requests found in cache. */
    public int getImageCacheHits() {
        return fImageCacheHits;
    }

    /** Return number of image requests not found in cache. */
    public int getImageCacheMisses() {
        return fImageCacheMisses;
    }

    public int getImageCacheTotal() {
        return fImageCacheTotal;
    }

    /** Reset counts. */
    public void resetEngineCount() {
        fCacheHits = 0;
        fCacheMisses = 0;
        fImageCacheHits = 0;
        fImageCacheMisses = 0;
        fImageCacheTotal = 0;
        fRealEngine.resetEngineCount();
        super.resetEngineCount();
    }

    /**
     * Parameter data is not cached; the request is only timed and reported to the manager.
     */
    public synchronized double[] getParameterData(SElement req) {
        long ms = System.currentTimeMillis();
        if (req != null) {
            addSessionElement(req);
        }
        double[] result = fRealEngine.getParameterData(req);
        // req.getXMLString() is called even when req was null above, which throws
        // NullPointerException for a null request.
        EngineManager.getInstance().executedEngineRequest(req.getXMLString(), "", System.currentTimeMillis() - ms);
        return result;
    }

    public synchronized int[] getImageData(SElement req) {
        fImageCacheTotal++;
        long ms = System.currentTimeMillis();
        String query = req.getXMLString();
        if (fLastImageQuery.equals(query)) {
            fImageCacheHits++;
            return fLastImage;
        }
        fLastImage = fRealEngine.getImageData(req);
        // A miss here means the real engine returned an empty or null image, not just that the
        // query was new; the result is still remembered.
        if (fLastImage == null || fLastImage.length == 0) {
            fImageCacheMisses++;
        }
        fLastImageQuery = query;
        EngineManager.getInstance().executedEngineRequest(req.getXMLString(), "", System.currentTimeMillis() - ms);
        return fLastImage;
    }

    /**
     * Counts only requests that reached the real engine.
     */
    public int getEngineCount() {
        return fCacheMisses;
    }

    public String describe() {
        return getClass().getSimpleName() + "[" + fRealEngine.describe() + "]";
    }

    @Override
    public String getEngineId() {
        return "CE" + hashCode() + ":" + fRealEngine.getEngineId();
    }

    public void finalize() {
        super.finalize();
        fRealEngine.finalize();
    }
}
