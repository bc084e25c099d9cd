package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

/**
 * A query is a simple class wrapper for a request to an engine and its response.
 * 
 */
public class Query
{
	// the request for the engine
	private final SElement fRequest;
	private SElement fResponseElement;
	private long fTimeToExecute; // the time it took the engine to service this request.
	private final QueryCallback fCallback; // allow for some code to be run after the request has been made

	private boolean fFoundInCache = false;
	private boolean fExternalEngine = false;
	/**
	 * Defaults to true; setNoIncrementRequestCount turns it off, and nothing here turns it back
	 * on.
	 */
	private boolean fIncrementRequestCount = true;

	public SElement getRequest()
	{
		return fRequest;
	}

	public QueryCallback getCallback()
	{
		return fCallback;
	}

	public void setResponse(SElement resp)
	{
		fResponseElement = resp;
	}

	public long getTimeToExecute()
	{
		return fTimeToExecute;
	}

	public SElement getResponseElement()
	{
		return fResponseElement;
	}

	public void setFoundInCache()
	{
		fFoundInCache = true;
	}

	public boolean wasFoundInCache()
	{
		return fFoundInCache;
	}

	// does the query need to be executed on the ExternalEngine
	public void setExternalEngine()
	{
		fExternalEngine = true;
	}

	public boolean useExternalEngine()
	{
		return fExternalEngine;
	}

	public boolean incrementRequestCount()
	{
		return fIncrementRequestCount;
	}

	public void setNoIncrementRequestCount()
	{
		fIncrementRequestCount = false;
	}

	/**
	 * create a query that will use a callback to pass back the response.
	 *  
	 * @param req the request
	 * @param callback receives the response
	 */
	public Query(SElement req, QueryCallback callback)
	{
		fRequest = req;
		fCallback = callback;
	}

	/**
	 * create a query with an already known response and no callback.
	 * 
	 * @param req the request
	 * @param resp the response
	 * @param timeToExecute the time it took to execute
	 */
	public Query(SElement req, SElement resp, long timeToExecute)
	{
		fRequest = req;
		fResponseElement = resp;
		fTimeToExecute = timeToExecute;
		fCallback = null;
	}

	public void executeQuery()
	{
		executeQuery(EngineManager.getInstance().getEngine());
	}

	/**
	 * run the query on a specific engine. The execution time is recorded, the engine id
	 * is stamped on the response and the query callback, if any, receives the response.
	 * 
	 * @param ei the engine to run the query on
	 */
	public void executeQuery(EngineInterface ei)
	{
		// Wall-clock timing of submitQuery. Any work the engine defers past return is not counted.
		long start = System.currentTimeMillis();

		ei.submitQuery(this);

		fTimeToExecute = System.currentTimeMillis() - start;

		// The engine id is stamped only when there is a response to carry it.
		if (fResponseElement != null)
		{
			// When marked external, the id comes from the ExternalEngine singleton rather than
			// from ei.
			String engineId = fExternalEngine ? ExternalEngine.getInstance().getEngineId() : ei.getEngineId();
			fResponseElement.setString("engineId", engineId);
		}
		// Bookkeeping runs even when the response is null.
		EngineManager.getInstance().executedEngineRequest(this);
		// A null response from a ServerCLHttpEngine skips the error message and still reaches the
		// callback with null. For every other engine, a null response means the callback is never
		// called.
		if(fResponseElement == null && !EngineManager.getInstance().isServerCLHttpEngine(ei))
		{
			System.err.println("Engine request came back empty.");
		}
		else
		{
			if (fCallback != null)
			{
				fCallback.callback(fResponseElement);
			}
		}
	}

	/**
	 * run the query on a specific engine without any of the EngineManager bookkeeping
	 * done by executeQuery. The query callback, if any, receives the response.
	 * 
	 * @param ei the engine to run the query on
	 */
	public void executeRawQuery(EngineInterface ei)
	{
		// Not timed, not stamped with an engine id and not reported to EngineManager. The callback
		// runs even if the response is null.
		ei.submitQuery(this);

		if (fCallback != null)
		{
			fCallback.callback(fResponseElement);
		}
	}

	private boolean fDoNotCache = false;

	public void setNoCaching()
	{
		fDoNotCache = true;
	}

	/**
	 * Tells whether a cache lookup is allowed; this is the inverse of setNoCaching.
	 */
	public boolean checkCache()
	{
		return !fDoNotCache;
	}

	/**
	 * Returns true only for an uncached-allowed, non-null, error-free response whose request has
	 * no auth or auth1 session and no gate references.
	 */
	public boolean putInCache()
	{
		if (fDoNotCache)
			return false;


		if (fResponseElement == null)
			return false;

		SElement session = fRequest.getChild("Session");
		if (session != null)
		{
			// we don't cache queries from authenticated sessions.
			if (!session.getString("auth").isEmpty() || !session.getString("auth1").isEmpty())
				return false;
		}

		if (fResponseElement.getChild("Error") != null)
			return false;  // we don't cache errors

		SElement respQueryElement = fResponseElement.getChild("FcmlQuery");
		if (respQueryElement != null)
		{
			if (respQueryElement.getChild("Error") != null)
				return false;  // don't cache queries with errors
		}

		// don't cache queries containing gate references.
		SElement query = fRequest.getChild("FcmlQuery");
		if (query != null)
		{
			if (query.findAnyChildWithName(GatingML.gateReference) != null)
				return false;
		}

		return true;
	}

}
