package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a real engine. Responses are cached keyed by the full request XML string, hits and misses
 * are counted, and the last image is kept separately.
 */
public class CachingEngine extends AbstractEngine
{
	protected Map<String, SElement> fRequestCache;
	//needed for removing entries from fRequestCache when we reach the max
	protected List<String>	fRequestsInOrder;
	private final EngineInterface fRealEngine;
	private int fCacheHits = 0;
	private int fCacheMisses = 0;
	private int fImageCacheHits = 0;
	private int fImageCacheMisses = 0;
	private int fImageCacheTotal = 0;
	private int maxCacheSize = 500;
	
	private int[] fLastImage = null;
	private String fLastImageQuery = "";
	
	
	public CachingEngine(EngineInterface enm)
	{
		fRealEngine = enm;
		fSession = enm.getSession();
		init();
		// A non-positive configured size keeps the default of 500.
		int size = EngineManager.getInstance().getMaxCacheMapSize();
		if(size > 0)
		{
			maxCacheSize = size;
		}
	}
	
	protected void init()
	{
		fRequestCache = new HashMap<String, SElement>();
		fRequestsInOrder = new ArrayList<String>();
	}
	/**
	 * @return the realEngine
	 */
	public EngineInterface getRealEngine()
	{
		return fRealEngine;
	}
	
	@Override
	public String engineLocation()
	{
	    return fRealEngine.engineLocation();
	}

	@Override
	public synchronized void submitQuery(Query query)
	{
		unsynchedSubmitQuery(query);
	}
	
	protected void unsynchedSubmitQuery(Query queryRequest)
	{
		if (queryRequest.getRequest() == null)
			return;
		// The session is added before the XML string is taken, so the cache key includes the
		// session.
		addSessionElement(queryRequest);
		// External-engine queries bypass both the cache and the hit/miss counters.
		if (queryRequest.useExternalEngine())
		{
			ExternalEngine.getInstance().submitQuery(queryRequest);
			return;
		}
		String queryStr = null;
		
		SElement resultElem = null;
		if (queryRequest.checkCache())
		{
			queryStr = queryRequest.getRequest().getXMLString();
			resultElem = (SElement) fRequestCache.get(queryStr);
		}
//			if we don't find it in the cache then our request is a miss unless we're suppressing that counting
		if (resultElem == null)
		{
			if (queryRequest.incrementRequestCount())
			{
				fCacheMisses++;
			}
			fRealEngine.submitQuery(queryRequest);
			//store the response if this query should be cached
			if (queryRequest.putInCache())
			{
				//queryStr from above will be null if we explicitly didn't want to check the cache but we already may have created
				//the Query request xml string
				String newQueryStr = queryStr == null? queryRequest.getRequest().getXMLString() : queryStr;
				if (fRequestCache.containsKey(newQueryStr))
				{
					fRequestsInOrder.remove(newQueryStr);
				}
				fRequestCache.put(newQueryStr, queryRequest.getResponseElement());
				fRequestsInOrder.add(newQueryStr);
				if(fRequestCache.size() > maxCacheSize)
				{
					removeCacheEntries(fRequestCache, fRequestsInOrder);
				}
			}
		}
		else
		{
			queryRequest.setResponse(resultElem);
			queryRequest.setFoundInCache();
			fCacheHits++;
		}
	}
	
	private void removeCacheEntries(Map<String, SElement> cache, List<String> inOrder)
	{
		// Evicts the oldest tenth of the entries, at least one step. Indices max down to 0 are
		// removed, which is max+1 entries: 501 entries remove the 51 oldest. Walking backwards
		// keeps the indices still to be visited from shifting.
		int max = inOrder.size()/10;
		if(max == 0)
			max = 1;
		for(int i = max; i >= 0; i--)
		{
			String query = inOrder.get(i);
			cache.remove(query);
			inOrder.remove(i);
		}
	}

	@Override
	public SElement getSampleCacheInfo(boolean getDetailedInfo) 
	{
		// Without a configurable real engine there is no cache info, and the result is null.
		if (fRealEngine instanceof ConfigurableEngine)
			return ((ConfigurableEngine)fRealEngine).getSampleCacheInfo(getDetailedInfo);
		return null;
	}
	/**
	 * @return the maxCacheSize
	 */
	public int getMaxCacheSize()
	{
		return maxCacheSize;
	}
	/**
	 * @return the numberOfCacheEntries
	 */
	public int getNumberOfCacheEntries()
	{
		return fRequestCache.size();
	}
	@Override
	public void clearSampleCache(boolean clearAll) 
	{
		// The local caches are emptied whatever clearAll says, but only when the real engine can
		// also be told to clear.
		if (fRealEngine instanceof ConfigurableEngine)
		{
			fRequestsInOrder.clear();
			fRequestCache.clear();
			((ConfigurableEngine)fRealEngine).clearSampleCache(clearAll);
		}
	}
	
	
	
	/**
	 * @return the number of requests which could be satisfied from the cache
	 */
	public int getCacheHits()
	{
		return fCacheHits;
	}
	
	/**
	 * @return the number of requests which required a call to the engine
	 */
	public int getCacheMisses()
	{
		return fCacheMisses;
	}
	
	/**
	 * @return the number of image requests which could be satisfied from the cache
	 */
	public int getImageCacheHits()
	{
		return fImageCacheHits;
	}
	
	/**
	 * @return the number of image requests for which the engine returned no data
	 */
	public int getImageCacheMisses()
	{
		return fImageCacheMisses;
	}
	/**
	 * @return the total number of image requests
	 */
	public int getImageCacheTotal()
	{
		return fImageCacheTotal;
	}
	
	@Override
	public void resetEngineCount()
	{
	    fCacheHits = 0;
	    fCacheMisses = 0;
	    fImageCacheHits = 0;
	    fImageCacheMisses = 0;
	    fImageCacheTotal = 0;
	    fRealEngine.resetEngineCount();
	    // Resets the local counters, the real engine's counters and the inherited fEngineCtr.
	    super.resetEngineCount();
	}
	
	 @Override
	public synchronized double[] getParameterData(SElement query)
	{
		// Parameter data bypasses the response cache; only its timing is reported. A null query
		// returns null without contacting the engine.
		long t1 = System.currentTimeMillis();
		double[] results = null;
			if (query != null)
			{
				addSessionElement(query);
				results = fRealEngine.getParameterData(query);
				EngineManager em = EngineManager.getInstance();
				long t2 = System.currentTimeMillis();
				em.executedEngineRequest(query.getXMLString(),"", t2-t1);
			}
		return results;
	}
	 
	 @Override
	public synchronized double[][] getMultiParameterData(SElement query)
	{
		long t1 = System.currentTimeMillis();
		double[][] results = null;
			if (query != null)
			{
				addSessionElement(query);
				results = fRealEngine.getMultiParameterData(query);
				EngineManager em = EngineManager.getInstance();
				long t2 = System.currentTimeMillis();
				em.executedEngineRequest(query.getXMLString(), "", t2-t1);
			}
		return results;
	}
	 /**
	  * Get the data for a bitmap image.
	  * @param query Query request must be an "FCMLQuery" element
	  * @return packed integer pixel data for the returned image.
	  * 
	  * No XML validation occurs.
	  * 
	  * The last image is cached and returned again for an identical query.
	  * @see com.zaldaza.fensaza.engine.EngineInterface#getImageData(com.zaldaza.lib.xml.SElement)
	  */
	 @Override
	public synchronized int[] getImageData(SElement query)
	 {
	 	// Single-entry image cache. Identical XML returns the same array instance, so callers
	 	// share it, and the early return skips timing reporting. A null or empty image is counted
	 	// as a miss but is still remembered, so repeating that query does not ask the engine
	 	// again.
	 	fImageCacheTotal++;
	 	long t1 = System.currentTimeMillis();
	 	String asString = query.getXMLString();
	 	if(fLastImageQuery.equals(asString))
	 	{
	 		fImageCacheHits++;
	 		return fLastImage;
	 	}
	 	else
	 	{
	 		fLastImage = fRealEngine.getImageData(query);
	 		if(fLastImage == null || fLastImage.length == 0)
	 		{
	 			fImageCacheMisses++;
	 		}

	 		fLastImageQuery = asString;
	 	}
	 	EngineManager em = EngineManager.getInstance();
	 	long t2 = System.currentTimeMillis();
	 	em.executedEngineRequest(query.getXMLString(),"" , t2-t1);
		return fLastImage;
	}

	@Override
	public int getEngineCount()
	{
		// The engine count here is the number of requests that reached the real engine.
		return fCacheMisses;
	}
	
	@Override
	public String describe()
	{
		return getClass().getSimpleName() +  "[" + fRealEngine.describe() + "]";
	}
	
	@Override
	public String getEngineId()
	{
		// The id combines this wrapper's hash code with the real engine's id, so two wrappers
		// around one engine differ.
		return "CE" + hashCode() + ":" + fRealEngine.getEngineId();
	}
	
	@Override
	public void terminate()
	{
		super.terminate();
		fRealEngine.terminate();
	}
	
	@Override
	public String getPresentationString()
	{
	    return getRealEngine().getPresentationString() + " (Caching enabled)";
	}
	
	@Override
	public boolean matchLocation(String desiredLocation)
	{
		return fRealEngine.matchLocation(desiredLocation);
	}
}
