/*
 * Gives every engine shared behaviour: process-wide static settings (version, NetCDF and LDAP
 * support) and helper requests. Each helper has EngineManager build an SElement request, wraps it
 * in a Query, and runs it through the subclass's submitQuery or Query.executeQuery. It then reads
 * the response back off that Query. Subclasses supply submitQuery and the session;
 * addSessionElement attaches that session to a request once. The two parameter-data methods parse
 * whitespace-separated numbers whose first token is the count.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.xml.SElement;

import java.util.List;
import java.util.StringTokenizer;

/**
 * Base class for any engine to be used by FensaZa application
 */
public abstract class AbstractEngine implements ConfigurableEngine {
    /**
     * Static, so one value is shared by every engine in the JVM; until setEngineVersion runs,
     * getVersion returns null and getPresentationString yields "FensaZa Engine vnull".
     */
    private static String engineVersion = null;
    private static boolean supportsNetCDF = false;
    private static boolean supportsLDAP = false;
    private static final double fcmlVersion = 3.0;
    /**
     * Assigned by subclasses; addSessionElement reads it through getSession, so it must be set
     * before any request is submitted.
     */
    protected FJSession fSession;
    /**
     * Subclasses increment this once per submitted query, as ConcurrentEngine does;
     * resetEngineCount sets it back to zero.
     */
    protected int fEngineCtr = 0;


    /**
     * Returns the version of the engine.
     *
     * @return the version of the engine.
     */
    public String getVersion() {
        return engineVersion;
    }

    public static void setEngineVersion(String aEngineVersion) {
        engineVersion = aEngineVersion;
    }

    public static boolean supportsNetCDF() {
        return supportsNetCDF;
    }

    public static void supportsNetCDF(boolean support) {
        supportsNetCDF = support;
    }

    /**
     * Determines if the engine supports external LDAP support
     *
     * @return true if support exists
     */
    public static boolean supportsLDAP() {
        return supportsLDAP;
    }

    public static void supportsLDAP(boolean support) {
        supportsLDAP = support;
    }

    public static double getFcmlVersion() {
        return fcmlVersion;
    }

    /**
     * matchLocation compares against this value, so an override also changes which locations
     * match.
     */
    public String engineLocation() {
        return "local";
    }

    /**
     * Implementations must store the result with setResponse, because the helpers below read
     * getResponseElement right after this call returns.
     */
    public abstract void submitQuery(Query rq);

    public String describe() {
        return this.getClass().getSimpleName();
    }

    /**
     * Does nothing when clear is false.
     */
    public void clearSampleCache(boolean clear) {

        if (!clear) {
            return;
        }

        // Reached only when clear is true; the engine's response is not read.
        SElement req = EngineManager.getInstance().writeClearSampleCacheQuery(this);

        Query rq = new Query(req, null);

        submitQuery(rq);
        return;
    }

    /**
     * Returns whatever response the engine set on the query.
     */
    public SElement getSampleCacheInfo(boolean detailed) {
        SElement req = EngineManager.getInstance().writeGetSampleCacheInfoQuery(detailed, this);

        Query rq = new Query(req, null);
        submitQuery(rq);
        return rq.getResponseElement();
    }

    public SElement invalidateSession() {
        SElement req = null;
        try {
            req = EngineManager.getInstance().writeInvalidateSessionQuery(this);
        } catch (EngineAuthorizationException e) {
            e.printStackTrace();
        }

        Query rq = new Query(req, null);
        submitQuery(rq);
        return rq.getResponseElement();
    }

    public SElement getFileInfo(List<FJFileRef> refs) {
        SElement req = null;
        try {
            req = EngineManager.getInstance().writeFileQuery(refs, this);
        } catch (EngineAuthorizationException e) {
            return null;
        }
        Query rq = new Query(req, null);
        submitQuery(rq);
        // Records the executed query with the manager after the response has been set.
        EngineManager.getInstance().executedEngineRequest(rq);
        return rq.getResponseElement();
    }

    public void performInitialQuery() {
        SElement req = EngineManager.getInstance().writeInitialQuery(this);
        // The callback is given this engine, and executeQuery is pointed at it rather than calling
        // submitQuery directly.
        Query rq = new Query(req, new InitialQueryCallback(this));
        rq.executeQuery(this);

        EngineManager.getInstance().executedEngineRequest(rq);
    }

    protected void addSessionElement(SElement req) {
        // Adds the session only when no Session child exists. This keeps a request that passes
        // through a wrapper and then its wrapped engine from getting two. CachingEngine keys its
        // cache on this XML.
        SElement child = req.getChild("Session");
        if (child == null) {
            req.addContent(getSession().getSessionElement());
        }
    }

    protected void addSessionElement(Query q) {
        SElement req = q.getRequest();
        SElement child = req.getChild("Session");
        if (child == null) {
            SElement ses = getSession().getSessionElement();
            req.addContent(ses);
        }
    }

    public FJSession getSession() {
        return fSession;
    }

    public int getEngineCount() {
        return fEngineCtr;
    }

    public void resetEngineCount() {
        fEngineCtr = 0;
    }

    public void finalize() {
    }

    /**
     * A null or empty location never matches; with the default, only "local" does.
     */
    public boolean matchLocation(String desiredLocation) {
        if (desiredLocation == null || desiredLocation.isEmpty())
            return false;
        return desiredLocation.equals(engineLocation());
    }

    /**
     * Terminate the engine.
     * Default implementation does nothing.
     */
    public void terminate() {
        // do nothing
    }

    /**
     * Asks the engine to remove the session with the given id.
     */
    public void removeSession(String sessionId) {
        SElement req = null;
        try {
            req = EngineManager.getInstance().writeRemoveSessionQuery(this, sessionId);
        } catch (EngineAuthorizationException e) {
            e.printStackTrace();
        }
        Query query = new Query(req, null);
        query.setNoCaching();
        query.executeQuery(this);
    }

    public String toString() {
        return describe();
    }

    /**
     * Runs through executeQuery() with no engine argument and reads the result from the callback.
     * It expects result, then FcmlQuery, then ParameterData, and returns an empty array if any
     * level is missing.
     */
    public synchronized double[] getParameterData(SElement req) {

        SimpleQueryCallback cb = new SimpleQueryCallback();
        Query rq = new Query(req, cb);
        rq.executeQuery();
        SElement el = cb.getResultElement();
        if (el == null) {
            return new double[0];
        }
        SElement el2 = el.getChild("FcmlQuery");
        if (el2 == null) {
            return new double[0];
        }
        SElement el3 = el2.getChild("ParameterData");
        if (el3 == null) {
            return new double[0];
        }
        String text = el3.getText();

        StringTokenizer stok = new StringTokenizer(text);

        // first token is the number of values that follow
        if (stok.hasMoreTokens()) {
            // For text "3 1.5 2 4", len is 3 and the result is {1.5, 2.0, 4.0}; if fewer values
            // follow than the count, the rest stay 0.0.
            int len = Integer.parseInt(stok.nextToken());
            double[] ret = new double[len];
            int i = 0;
            while (stok.hasMoreTokens()) {
                ret[i++] = Double.parseDouble(stok.nextToken());
            }
            return ret;
        }
        // Blank ParameterData text gives null rather than an empty array, so callers must handle
        // both.
        return null;
    }

    public String getPresentationString()
    {
        return "FensaZa Engine v" + getVersion();
    }
    
    /** 
     * Get the data for 2 or more parameters efficiently. 
     * @param query Query request must be an "FCMLQuery" element and must include "PopulationData"
     * @return an array of array of doubles containing the data for the parameters specified.
     * 
     * No XML validation occurs.
     */
	public synchronized double[][] getMultiParameterData(SElement query)
    { 
        double[][] values;
        SimpleQueryCallback cb = new SimpleQueryCallback();
        Query q = new Query(query, cb);
        q.executeQuery();
        
        SElement result = cb.getResultElement();
        if (result == null)
            return new double[0][0];
        SElement fcmlResult = result.getChild("FcmlQuery");
        if (fcmlResult == null)
            return new double[0][0];
        SElement popData = fcmlResult.getChild("PopulationData");
        if (popData == null)
            return new double[0][0];
        
        // Each ParameterData child becomes one row, in document order.
        List paramDatas = popData.getChildren("ParameterData");
        int size = paramDatas.size(); 
        values = null;
        for (int i = 0; i < size; ++i)
        {
            SElement paramData = (SElement) paramDatas.get(i);
            
            StringTokenizer stok = new StringTokenizer(paramData.getText());
            if (stok.hasMoreTokens())
            {
                String s = stok.nextToken();
                // All rows take the length from the first child that has tokens. For "2 1 2" and
                // "2 3 4" the result is {{1,2},{3,4}}; later counts are read but not used.
                if (values == null)
                    values = new double[size][Integer.parseInt(s)];
                int j = 0;
                while (stok.hasMoreTokens())
                    values[i][j++] = Double.parseDouble(stok.nextToken());
            }
        }
        
        // Still null when no ParameterData child has any tokens.
        return values;
    }
}
