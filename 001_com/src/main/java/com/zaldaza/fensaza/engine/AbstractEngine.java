package com.zaldaza.fensaza.engine;

import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.xml.SElement;

import java.util.List;
import java.util.StringTokenizer;

public abstract class AbstractEngine implements ConfigurableEngine {

	/**
	 * Fixed version for the class; engine instances cannot change it.
	 */
	private static final double fcmlVersion = 3.0;
	
	private String engineVersion = null;

	/**
	 * 
	 * @return the user set engine version
	 */
	@Override
	public String getVersion() {
		return engineVersion;
	}
	
	/**
	 * Sets the version of the engine
	 * @param version
	 */
	public void setEngineVersion(String version){
		engineVersion = version;
	}
	
	public static double getFcmlVersion() {
		return fcmlVersion;
	}
	
	@Override
	public String engineLocation() {
		// matchLocation compares against this value, so subclasses that return another string are
		// treated as remote engines.
		return "local"; // default value of local signifies an engine that is hosted locally. A string other than this signifies a remote engine such as FJCloud
	}
	
	@Override
	 public abstract void submitQuery(Query pQuery);

	protected FJSession fSession;
	
	@Override
	public String describe() {
		return getClass().getSimpleName();
		}
	
	@Override
	public void clearSampleCache(boolean pDiscardCache) {
		// A false argument returns at once and sends nothing to the engine.
		if (!pDiscardCache) // only bother if they want to discard
			return;
		
		SElement elRequest=EngineManager.getInstance().writeClearSampleCacheQuery(this);
		submitQuery(new Query(elRequest,null));
	}
	
	@Override
	public SElement getSampleCacheInfo(boolean pFullInfo) {
		SElement elRequest=EngineManager.getInstance().writeGetSampleCacheInfoQuery(pFullInfo,this);
		Query query=new Query(elRequest, null);
		submitQuery(query);
		return query.getResponseElement();
	}


	/**
	 * If writing the request fails, the stack trace is printed and a Query with a null request is
	 * still submitted.
	 */
	public SElement invalidateSession() {
		SElement elRequest=null;
		try {
			elRequest=EngineManager.getInstance().writeInvalidateSessionQuery(this);
		} catch (EngineAuthorizationException e) {
			e.printStackTrace();
		}

		Query query=new Query(elRequest, null);
		submitQuery(query);
		return query.getResponseElement();
	}

	@Override
	public SElement getFileInfo(List<FJFileRef> files) {
		SElement elRequest=null;
		try {
			elRequest=EngineManager.getInstance().writeFileQuery(files,this);
		} catch (EngineAuthorizationException e) {
			return null;
		}

		Query query=new Query(elRequest, null);
		submitQuery(query);
		// Runs only after submitQuery returns. An authorization failure returns null before any
		// query is built.
		EngineManager.getInstance().executedEngineRequest(query);
		return query.getResponseElement();
	}

	/**
	 * Send a query to the engine to obtain the data needed to initialize WS1Clients
	 * when the workspace loads.
	 */
	@Override
	public void performInitialQuery() {
		SElement elRequest=EngineManager.getInstance().writeInitialQuery(this);
		Query query=new Query(elRequest, new InitialQueryCallback(this));
		// Setting this before executing keeps the initial query out of the request count.
		query.setNoIncrementRequestCount(); // don't count this as a request
		query.executeQuery(this);
	}

	/**
	 * Submit a remove session request for the given session to the engine, without caching.
	 */
	public void removeSession(String currentSessionID) {
		SElement elRequest=null;
		try {
			elRequest=EngineManager.getInstance().writeRemoveSessionQuery(this, currentSessionID);
		} catch (EngineAuthorizationException e) {
			e.printStackTrace();
		}
		Query q = new Query(elRequest, null);
		// Remove-session requests are not cached, so each call reaches the engine.
		q.setNoCaching();
		q.executeQuery(this);
	}	
	
	/**
	 * Adds the session element only when none is present, so calling this more than once does not
	 * duplicate it.
	 */
	protected void addSessionElement(SElement elRequest) {
		if (elRequest.getChild("Session") == null)
			elRequest.addContent(getSession().getSessionElement());
	}

	protected void addSessionElement(Query query) {
		if (query.getRequest().getChild("Session") == null)
			query.getRequest().addContent(getSession().getSessionElement());
	}

	@Override
	public FJSession getSession() {
		return fSession;
	}

	@Override
	public int getEngineCount() {
		return fEngineCtr;
	}
	
	@Override
	public void resetEngineCount(){
		fEngineCtr = 0;
	}

	@Override
	public void terminate() {}

	@Override
	public String toString() {
		return describe();
	}

	protected int fEngineCtr=0;
	/**
	 * Runs the given query and returns the values of its single ParameterData element
	 */
	@Override
	public synchronized double[] getParameterData(SElement elRequest) {
		SimpleQueryCallback callback = new SimpleQueryCallback();
		new Query(elRequest, callback).executeQuery();

		SElement elResult = callback.getResultElement();
		// A missing result, query or ParameterData element gives an empty array, while text with
		// no tokens gives null.
		if (elResult==null)
			return new double[0];

		SElement elQueryResult = elResult.getChild("FcmlQuery");
		if (elQueryResult==null)
			return new double[0];
		SElement elData = elQueryResult.getChild("ParameterData");
		if (elData==null)
			return new double[0];

		// first token is the value count, the rest are the values
		StringTokenizer st=new StringTokenizer(elData.getText());
		if (st.hasMoreTokens()){
			String token = st.nextToken();
			// The count token sizes the array; more values than the count throw
			// ArrayIndexOutOfBoundsException, fewer leave trailing zeros. For "3 1.5 2 4" the
			// result is {1.5, 2.0, 4.0}.
			double[] data=new double[Integer.parseInt(token)];
			int i=0;
			while (st.hasMoreTokens()) {
				data[i]=Double.parseDouble(st.nextToken());
				i++;
			}
			return data;
		}

		return null;
	}
	
	@Override
	public String getPresentationString() {
		return "FensaZa Engine v" + getVersion();
	}
	/**
	 * Runs the given query and returns the values of every ParameterData element of the population data
	 */
	@Override
	public synchronized double[][] getMultiParameterData(SElement elRequest) {
		SimpleQueryCallback callback = new SimpleQueryCallback();
		new Query(elRequest, callback).executeQuery();

		SElement elResult = callback.getResultElement();
		if (elResult==null)
			return new double[0][0];

		SElement elQueryResult = elResult.getChild("FcmlQuery");
		if (elQueryResult==null)
			return new double[0][0];
		SElement elPopData = elQueryResult.getChild("PopulationData");
		if (elPopData==null)
			return new double[0][0];

		List listParamData = elPopData.getChildren("ParameterData");
		int nParams = listParamData.size();
		StringTokenizer st;
		double dataVal;
		// Stays null if no ParameterData element has any tokens, so callers can get null as well
		// as an empty array.
		double[][] data = null;
		for (int p=0; p<nParams; p++) {
			SElement elParamData = (SElement)listParamData.get(p);
			st=new StringTokenizer(elParamData.getText());
			if (st.hasMoreTokens()){
				String token = st.nextToken();
				int i=0;
				// the row length is taken from the first parameter's count
				if (data == null)
					data=new double[nParams][Integer.parseInt(token)];
				while (st.hasMoreTokens()) {
					dataVal = Double.parseDouble(st.nextToken());
					data[p][i]=dataVal;
					i++;
				}
			}
		}
		return data;
	}
	
	/** null location returns false. "local" is the default value for locally hosted Engines*/
	@Override
	public boolean matchLocation(String location) {
		// Empty strings never match, even if a subclass returns an empty location.
		return location != null && !location.isEmpty() && location.equals(engineLocation());
	}
}
