package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

import java.util.List;
import java.util.StringTokenizer;

/**
 * Base for engines: holds the session, a request counter and the reported version. Subclasses
 * supply submitQuery, which every query helper here routes through.
 */
public abstract class AbstractEngine implements ConfigurableEngine
{
	protected FJSession fSession;
	protected int fEngineCtr = 0;
	private String engineVersion = null;
	
	@Override
	public String getVersion()
	{
		return engineVersion;
	}
	
	public void setEngineVersion(String version)
	{
		engineVersion = version;
	}
	
	private static final double fcmlVersion = 3.0;
	/** 
	 * A version of the FCMLQuery we understand.
	 * @see com.zaldaza.fensaza.engine.EngineInterface#getVersion() 
	 */
	public static double getFcmlVersion()
	{
		return fcmlVersion; 
	}
	
	@Override
	public String engineLocation()
	{
	    return "local";
	}
	
	@Override
	public abstract void submitQuery(Query query);
	
	@Override
	public String describe()
	{
		return getClass().getSimpleName();
	}
	
	@Override
	public void clearSampleCache(boolean clearAll) 
	{		
		// Only a full clear sends a request to the engine; a partial clear does nothing at this
		// level.
		if (!clearAll)
			return;
				
		SElement elem = EngineManager.getInstance().writeClearSampleCacheQuery(this);
		Query query = new Query(elem, null);
		submitQuery(query);
	}
	
	@Override
	public SElement getSampleCacheInfo(boolean getDetailedInfo) 
	{
		SElement elem = EngineManager.getInstance().writeGetSampleCacheInfoQuery(getDetailedInfo, this);
		Query query = new Query(elem, null);
		submitQuery(query);
		return query.getResponseElement();
	}
	
	public SElement invalidateSession()
	{
		SElement elem = null;
		try
		{
			elem = EngineManager.getInstance().writeInvalidateSessionQuery(this);
		} catch (EngineAuthorizationException e)
		{
			e.printStackTrace();
		}
		Query query = new Query(elem, null);
		submitQuery(query);
		return query.getResponseElement();
	}
	
	@Override
	public void performInitialQuery()
	{
		SElement req = EngineManager.getInstance().writeInitialQuery(this);
		Query query = new Query(req, new InitialQueryCallback(this));
		// Flagged so that CachingEngine does not count this query as a cache miss.
		query.setNoIncrementRequestCount();
		query.executeQuery(this);
	}

	/**
	 * Add Session element to the request if it has none yet.
	 * @param request
	 */
	protected void addSessionElement(SElement request)
	{
		// Skipping when a Session child already exists keeps a resubmitted request from carrying
		// two Session elements.
		if (request.getChild("Session") == null)
		{
			request.addContent(getSession().getSessionElement());
		}
	}
	
	/**
	 * Add Session element to the Query request if it has none yet.
	 * @param query
	 */
	protected void addSessionElement(Query query)
	{
		if (query.getRequest().getChild("Session") == null)
		{
			query.getRequest().addContent(getSession().getSessionElement());
		}
	}

	@Override
	public FJSession getSession()
	{
		return fSession;
	}
	
	@Override
	public int getEngineCount()
	{
	    return fEngineCtr;
	}
	
	@Override
	public void resetEngineCount()
	{
	    fEngineCtr = 0;
	}
	
	/**
	 * Terminate the engine.
	 * Default implementation does nothing.
	 */
	@Override
	public void terminate()
	{
		// do nothing
	}
	
	/**
	 * Translates the toString method to the describe() method.
	 */
	@Override
	public String toString()
	{
		return describe();
	}
	
    /** 
     * Get the data for a single parameter. 
     * @param req Query request must be an "FCMLQuery" element and must include "ParameterData"
     * @return an array of doubles containing the data for the parameter specified.
     * 
     * No XML validation occurs.
     */
    @Override
	public synchronized double[] getParameterData(SElement req)
    {
        // The response text is a count followed by that many values, e.g. "3 1.5 2.0 4.0" gives
        // [1.5, 2.0, 4.0]. A missing result, FcmlQuery or ParameterData gives an empty array.
        double[] values;
        SimpleQueryCallback cb = new SimpleQueryCallback();
        Query query = new Query(req, cb);
        query.executeQuery();
        
        SElement result = cb.getResultElement();
        if (result == null)
            return new double[0];
        SElement fcmlResult = result.getChild("FcmlQuery");
        if (fcmlResult == null)
            return new double[0];
        SElement paramData = fcmlResult.getChild("ParameterData");
        if (paramData == null)
            return new double[0];
        
        StringTokenizer stok = new StringTokenizer(paramData.getText());
        if (stok.hasMoreTokens())
        {
            String s = stok.nextToken();
            // The first token sizes the array; if fewer values follow, the remaining slots stay 0.
            values = new double[Integer.parseInt(s)];
            int i = 0;
            while (stok.hasMoreTokens())            
                values[i++] = Double.parseDouble(stok.nextToken());
        }
        else
        {
            // Empty text returns null rather than an empty array, so callers must handle both.
            values = null;
        }
        
        return values;
    }
    
    @Override
    public String getPresentationString()
    {
        return "SeqGeq Engine v" + getVersion();
    }
    
    /** 
     * Get the data for 2 or more parameters efficiently. 
     * @param query Query request must be an "FCMLQuery" element and must include "PopulationData"
     * @return an array of array of doubles containing the data for the parameters specified.
     * 
     * No XML validation occurs.
     */
    @Override
	public synchronized double[][] getMultiParameterData(SElement query)
    { 
        // Each ParameterData child becomes one row. All rows take the length given by the first
        // non-empty child, e.g. "2 1 2" and "2 3 4" give {{1,2},{3,4}}. Rows with empty text stay
        // zero-filled, and if every child is empty the result is null.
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
                if (values == null)
                    values = new double[size][Integer.parseInt(s)];
                int j = 0;
                while (stok.hasMoreTokens())
                    values[i][j++] = Double.parseDouble(stok.nextToken());
            }
        }
        
        return values;
    }
    
    @Override
    public boolean matchLocation(String desiredLocation)
    {
    	// A null or empty location never matches, whatever engineLocation returns.
    	if (desiredLocation == null || desiredLocation.isEmpty())
    		return false;
    	return desiredLocation.equals(engineLocation());
    }
    
    /**
     * Asks the engine to remove the session with the given id.
     */
    public void removeSession(String sessionId)
    {
    	SElement req = null;
    	try
    	{
    		req = EngineManager.getInstance().writeRemoveSessionQuery(this, sessionId);
    	} catch (EngineAuthorizationException e)
		{
			e.printStackTrace();
		}
		Query query = new Query(req, null);
		query.setNoCaching();
		query.executeQuery(this);
    }
}
