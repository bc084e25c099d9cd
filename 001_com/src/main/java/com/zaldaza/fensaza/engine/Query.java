package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

/**
 * A request query.
 * <ul>
 * <li>This class is not thread-safe and must be used in a single thread.</li>
 * </ul>
 * 
 * 
 */
public class Query {
    /**
     * The request is fixed at construction. The response, timing and flags change as the query
     * runs, so an instance must stay on one thread.
     */
    private final SElement fRequest;
    private SElement fResponseElement;
    private long fTimeToExecute;
    private final QueryCallback fCallback;
    private boolean fFoundInCache = false;
    private boolean fExternalEngine = false;
    private boolean fIncrementRequestCount = true;

    public SElement getRequest() {
        return fRequest;
    }

    public QueryCallback getCallback() {
        return fCallback;
    }

    public void setResponse(SElement response) {
        fResponseElement = response;
    }

    public long getTimeToExecute() {
        return fTimeToExecute;
    }

    public SElement getResponseElement() {
        return fResponseElement;
    }

    public void setFoundInCache() {
        fFoundInCache = true;
    }

    public boolean wasFoundInCache() {
        return fFoundInCache;
    }

    public void setExternalEngine() {
        fExternalEngine = true;
    }

    public boolean useExternalEngine() {
        return fExternalEngine;
    }

    public boolean incrementRequestCount() {
        return fIncrementRequestCount;
    }

    public void setNoIncrementRequestCount() {
        fIncrementRequestCount = false;
    }

    public Query(SElement inReq, QueryCallback inCB) {
        fRequest = inReq;
        fCallback = inCB;
    }

    /**
     * Builds an already-answered query with no callback, so execution never invokes a callback for
     * it.
     */
    public Query(SElement request, SElement response, long time) {
        fRequest = request;
        fResponseElement = response;
        fTimeToExecute = time;
        fCallback = null;
    }

    /**
     * Execute a query using the engine supplied by the EngineManager.
     */
    public void executeQuery() {
        // Uses whichever engine the EngineManager currently supplies.
        executeQuery(EngineManager.getInstance().getEngine());
    }

    /**
     * Execute a query using an engine
     * 
     * @param engine the engine that runs the query
     */
    public void executeQuery(EngineInterface engine) {
        // The timing covers only submitQuery. The engineId tagging, the manager notification and
        // the callback are excluded.
        long t1 = System.currentTimeMillis();
        engine.submitQuery(this);

        fTimeToExecute = System.currentTimeMillis() - t1;
        if (fResponseElement != null) {
            // When setExternalEngine was called, the ExternalEngine's id replaces the id of the
            // engine that was passed in.
            String id = fExternalEngine ? ExternalEngine.getInstance().getEngineId() : engine.getEngineId();
            fResponseElement.setString("engineId", id);
        }
        // The manager is notified before the callback runs, and it is notified even when the
        // response is null.
        EngineManager.getInstance().executedEngineRequest(this);
        // A null response is logged only for engines other than the server CL HTTP engine. For
        // that engine, the callback is invoked with null.
        if (fResponseElement == null && !EngineManager.getInstance().isServerCLHttpEngine(engine))
            System.err.println("Engine request came back empty.");
        else if (fCallback != null)
            fCallback.callback(fResponseElement);
    }

    /**
     * Execute a query using a specified engine without any use of the cache, etc.
     * 
     * @param engine the engine that runs the query
     */
    public void executeRawQuery(EngineInterface engine) {
        // Unlike executeQuery, this records no timing, adds no engineId and does not notify the
        // EngineManager.
        engine.submitQuery(this);
        // The callback receives the response even when it is null.
        if (fCallback != null)
            fCallback.callback(fResponseElement);
    }


    // ====================================================
    // ====================================================
    // Caching Functions
    // ====================================================
    // ====================================================

    private boolean fDoNotCache = false;

    public void setNoCaching() {
        fDoNotCache = true;
    }

    /**
     * True unless setNoCaching was called.
     */
    public boolean checkCache() {
        return !fDoNotCache;
    }

    /**
     * Determines if this request/response pair can be put into the cache. Requests carrying session authentication,
     * failed responses and requests with gate references are not cached.
     * 
     * @return true if the pair may be cached
     */
    public boolean putInCache() {
        // setNoCaching excludes the pair before any response checks run.
        if (fDoNotCache)
            return false;

        if (fResponseElement == null) {
            return false;
        }
        // A non-empty "auth" or "auth1" attribute on the Session child keeps the pair out of the
        // cache.
        SElement sessionElement = fRequest.getChild("Session");
        if ((sessionElement != null) && (!sessionElement.getString("auth").isEmpty() || !sessionElement.getString("auth1").isEmpty())) {
            return false;
        }
        // We will not put in failures
        if (fResponseElement.getChild("Error") != null) {
            return false;
        }
        // An error may also sit inside the response's FcmlQuery element, so that is checked as
        // well as a top-level Error.
        SElement fcmlQueryElem = fResponseElement.getChild("FcmlQuery");
        if (fcmlQueryElem != null) {
            if (fcmlQueryElem.getChild("Error") != null) {
                return false;
            }
        }
        fcmlQueryElem = fRequest.getChild("FcmlQuery");
        if (fcmlQueryElem != null) {
            // Requests containing gate references are kept out of the cache.
            if (fcmlQueryElem.findAnyChildWithName(GatingML.gateReference) != null) {
                return false;
            }
        }
        return true;
    }

}
