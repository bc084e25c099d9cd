/*
 * Routes queries to one of several ConfigurableEngine instances kept in fEngines, and keeps an
 * identifier-to-engine map in fEngineMap so that repeated requests for the same data set URI go
 * back to the same engine. In servlet mode, when the manager asks for it, the session id is used
 * as the identifier instead. getIdentifierForCaching derives the identifier from the request. A
 * mapped identifier returns its engine; an unmapped one takes the next engine in round-robin order
 * from getAndIncrementEngineIndex. Requests without an identifier get a round-robin engine in
 * servlet mode and the last engine otherwise. The round-robin cursor and most map updates run
 * under fMapLock, and refreshEngineMap rebuilds the map from each engine's reported sample cache
 * info.
 */
package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.engine.net.ServletQueryCallback;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.xml.SElement;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EngineDispatcher extends AbstractEngine {
	protected static final boolean DEBUG = false;
	/**
	 * Round-robin cursor into fEngines; it is read and advanced only through
	 * getAndIncrementEngineIndex.
	 */
	private int fEngineIndex = 0;
	/**
	 * Fixed at construction: true only when the servlet is active and the manager flag is set. It
	 * decides whether getIdentifierForCaching reads the Session element or the data set URI.
	 */
	private boolean fUseSessionIdForDispatchEngines = false;
	
	protected final List<ConfigurableEngine> fEngines = new ArrayList<ConfigurableEngine>();
	/**
	 * Keys are data set URIs, sample cache file names or session ids, depending on the mode;
	 * several keys may point to the same engine.
	 */
	protected  final Map<String,ConfigurableEngine> fEngineMap = new HashMap<String,ConfigurableEngine>();
	protected static final boolean outputEngineCreationMessage = true;
	public EngineDispatcher() {
		fSession = Engine.getLocalEngine().getSession();
		fUseSessionIdForDispatchEngines = FJServerUtility.isServletActive() && EngineManager.getInstance().useSessionIdForDispatchEngines();
	}
	
	public int getNumberOfEngines(){
		return fEngines.size();
	}

	/**
	 * Rebuilds map entries from one engine's info element. In session mode each Session's
	 * sessionKey attribute is mapped; otherwise each SampleCacheEntry file attribute is mapped. It
	 * uses put, so a later engine claiming the same key overwrites an earlier one, unlike
	 * updateEngineMap. The mode flag is re-read here rather than taken from
	 * fUseSessionIdForDispatchEngines.
	 */
	protected void updateEngineCache(ConfigurableEngine engine, SElement existingEngineInfo) {
		SElement sessions = existingEngineInfo.getChild("Sessions");
		if (sessions == null) {
			return;
		}
		boolean useSessionId = EngineManager.getInstance().useSessionIdForDispatchEngines() && FJServerUtility.isServletActive();
		synchronized (fMapLock) {
			for (SElement session : sessions.getChildren("Session")) {
				if (useSessionId) {
					String sessId = session.getAttribute("sessionKey");
					if (sessId != null) {
						fEngineMap.put(sessId, engine);
					}
				} else {
					SElement cache = session.getChild("SampleCache");
					if (cache == null) {
						continue;
					}
					for (SElement cacheEntry : cache.getChildren("SampleCacheEntry")) {
						String file = cacheEntry.getAttribute("file");
						if (file != null) {
							fEngineMap.put(file, engine);
						}
					}
				}
			}
		}		
	}
	
	/**
	 * The wrap check runs before the read, so a cursor left past the end after removeEngine
	 * shrinks the list restarts at 0. With 3 engines, successive calls return 0, 1, 2, 0. With no
	 * engines it returns 0, which getEngineForIdentifier guards with its size check.
	 */
	protected int getAndIncrementEngineIndex(){
		// callers must hold fMapLock, otherwise concurrent callers
		// may get the same index
		if (fEngineIndex>= fEngines.size()){
			fEngineIndex = 0;
		}
		int currentIndex = fEngineIndex;
		fEngineIndex++;
		return currentIndex; 
	}

	/**
	* return the engine object associated with the given data set or null
	*/
	public ConfigurableEngine findEngine(String identifier) {
		synchronized (fMapLock) {
			return fEngineMap.get(identifier);
		}
	}
	
	protected final Object fMapLock = new Object();
	
	/**
	 * Returns the mapped engine if there is one. Otherwise it returns null while the manager is
	 * dispatching a new engine per user, or else picks the next round-robin engine. That engine is
	 * recorded under the identifier only when doUpdate is true.
	 */
	protected ConfigurableEngine getEngineForIdentifier(String identifier, boolean doUpdate) {
		synchronized (fMapLock) {
			ConfigurableEngine engine = fEngineMap.get(identifier);
			if (engine == null) {
				if (EngineManager.getInstance().dispatchingNewEngineForUser()) {
					return null;
				}
				int index = getAndIncrementEngineIndex();
				if (index < fEngines.size()) {
					engine = fEngines.get(index);
				}
				
				if (doUpdate && engine != null) {
					updateEngineMap(identifier, engine);
				}
			}
			return engine;		
		}
	}

	
	public boolean removeFromEngineMap(String identifier) {
		synchronized (fMapLock) {
			return fEngineMap.remove(identifier) != null;
		}
	}

	/**
	 * The first mapping wins. If the identifier is already mapped, the existing engine is returned
	 * and the given one is ignored, so callers should use the return value.
	 */
	public ConfigurableEngine updateEngineMap(String identifier, ConfigurableEngine engine) {
		synchronized (fMapLock) {
			if (fEngineMap.get(identifier) != null) {
				return fEngineMap.get(identifier);
			}
			fEngineMap.put(identifier, engine);
			return engine;
		}
	}
	
	protected String getIdentifierForCaching(Query query) {
		return getIdentifierForCaching(query.getRequest());
	}

	/**
	 * Looks first at FcmlQuery/DataSet@uri. Only when FcmlQuery has no DataSet child does it fall
	 * back to the Population/DataSet@uri under Export or Comparison. For example, a request whose
	 * FcmlQuery holds only Export/Population/DataSet uri="a" yields "a". A missing FcmlQuery
	 * yields "".
	 */
	public static String findDataSetUri(SElement request) {
		String uri = "";
		SElement element = request.getChild("FcmlQuery");
		element = element == null ? null : element.getChild("DataSet");
		if (element != null) {
			uri = element.getString("uri");
		}
		if (uri.length() > 0) {
			return uri;
		}
		// no directly specified data set, maybe we have a population
		element = request.getChild("FcmlQuery");
		if (element == null) {
			return "";
		}
		SElement subElement = element.getChild("DataSet");
		if (subElement != null) {
			return subElement.getString("uri");
		}
		// what element to look in for population
		subElement = element.getChild("Export");
		// Export takes precedence; Comparison is consulted only when there is no Export child.
		if (subElement == null) {
			subElement = element.getChild("Comparison");
		}
		if (subElement == null) {
			return "";
		}
		subElement = subElement.getChild("Population");
		subElement = subElement == null ? null : subElement.getChild("DataSet");
		if (subElement != null) {
			uri = subElement.getString("uri");
		}
		return uri;
	}
	
	/**
	 * In session mode a Session element supplies sessionId, or useSessionId when sessionId is
	 * empty. Without a Session element, or outside session mode, the data set URI is used.
	 */
	protected String getIdentifierForCaching(SElement element) {
		if (fUseSessionIdForDispatchEngines) {
			SElement session = element.getChild("Session");
			if (session != null) {
				String id = session.getString("sessionId");
				if (id.isEmpty()) {
					// fall back to the useSessionId attribute
					id = session.getString("useSessionId");
				}
				return id;
			}
		}
		return findDataSetUri(element);
	}

	protected ConfigurableEngine getEngine(Query query) {
		String id = getIdentifierForCaching(query);
		ConfigurableEngine result = null;
		
		if (id.length() > 0) {
			SElement engineElem = query.getRequest().getChild("Engine");
			// A removeSession request still finds an existing engine but does not create a new
			// mapping for an identifier that is going away.
			boolean removeSession = engineElem == null ? false : engineElem.getBool("removeSession");
			result = getEngineForIdentifier(id, !removeSession);
		} else {
			if (FJServerUtility.isServletActive()) {
				// special handling for query with clearSampleCache and no data set
				SElement engineElem = query.getRequest().getChild("Engine");
				if (engineElem != null) {
					boolean clearCache = engineElem.getBool("clearSampleCache");
					// Broadcasts the query to every engine and returns null. submitQuery
					// recognises this case through isClearCacheBroadcast and does not write an
					// error response.
					if (clearCache) {
						// clear cache on all engines
						if (FJServerUtility.gVerbose) {
							FJServerUtility.outputToServletLog("EngineDispatcher.getEngine(Query) isServletActive : clearing sample cache for " + fEngines.size() + " engines");
						}
						for (ConfigurableEngine cEngine : fEngines) {
							cEngine.submitQuery(query);
						}
						return null;
					}
				}				
				if (EngineManager.getInstance().dispatchingNewEngineForUser()) {
					if (FJServerUtility.gVerbose) {
						FJServerUtility.outputToServletLog("INFO: EngineDispatcher.getEngine(Query) dispatchingNewEngineForUser, no identifier in query, returning null");
					}	
					return null;
				}			
				if (FJServerUtility.gVerbose) {
					FJServerUtility.outputToServletLog("EngineDispatcher.getEngine(Query) isServletActive : returning fEngines.get(getAndIncrementEngineIndex()) for query "+query.getRequest());
				}
				// scatter-gather
				synchronized (fMapLock) {
					result = fEngines.get(getAndIncrementEngineIndex());
				}
				// Tells a servlet callback which engine took the query.
				if (query.getCallback() != null && query.getCallback() instanceof ServletQueryCallback) {
					((ServletQueryCallback) query.getCallback()).setEngine(result);
				}
			} else {
				// Outside the servlet the last engine is used and the cursor is left unchanged.
				result = getLastEngine();
			}
			return result;
		}
		return result;
	}
	
	
	/**
	 * Same selection as getEngine(Query), but with no clearSampleCache broadcast and no callback
	 * update.
	 */
	protected ConfigurableEngine getEngine(SElement query) {
		String id = getIdentifierForCaching(query);
		ConfigurableEngine result = null;
		if (id.length() > 0) {
			SElement engineElem = query.getChild("Engine");
			boolean removeSession = engineElem == null ? false : engineElem.getBool("removeSession");
			result = getEngineForIdentifier(id, !removeSession);
		} else {
			if (FJServerUtility.isServletActive()) {
				if (FJServerUtility.gVerbose) {
					FJServerUtility.outputToServletLog("EngineDispatcher.getEngine(String) isServletActive : returning fEngines.get(getAndIncrementEngineIndex()) queryString="+query.getXMLString());
				}
				if (EngineManager.getInstance().dispatchingNewEngineForUser()) {
					if (FJServerUtility.gVerbose) {
						FJServerUtility.outputToServletLog("INFO: EngineDispatcher.getEngine(SElement) dispatchingNewEngineForUser, no identifier in query, returning null");
					}	
					return null;
				}				
				synchronized (fMapLock) {
					result = fEngines.get(getAndIncrementEngineIndex());
				}
			} else {
				result = getLastEngine();
			}

			return result;
		}
		return result;
	}

	protected ConfigurableEngine getLastEngine() {
		synchronized (fMapLock) {
			if (fEngines != null && fEngines.size() > 0) {
				return fEngines.get(fEngines.size() - 1);
			}
		}
		return null;
	}

	@Override
	public void submitQuery(Query query) { 
		// fEngineCtr counts only queries that ask to be counted.
		if (query.incrementRequestCount()) {
			fEngineCtr++;
		}
		if (query.useExternalEngine()) {
			// The session element is added before the query is handed to the external engine.
			addSessionElement(query);
			ExternalEngine.getInstance().submitQuery(query);
		} else {
			// without an engine, respond with an error element
			ConfigurableEngine engine = getEngine(query);
			if (engine != null) {
				engine.submitQuery(query);
			} else if (!isClearCacheBroadcast(query)) {
				SElement elem = new SElement("FCML");
				SElement errElem = new SElement("Error");
				elem.addContent(errElem);
				errElem.setInt("id", 258);
				query.setResponse(elem);
			}
		}
	}

	/**
	 * Must match the broadcast condition in getEngine(Query): servlet active, clearSampleCache set
	 * and no identifier.
	 */
	private boolean isClearCacheBroadcast(Query query) {
		SElement engineElem = query.getRequest().getChild("Engine");
		return FJServerUtility.isServletActive() && engineElem != null
				&& engineElem.getBool("clearSampleCache") && getIdentifierForCaching(query).length() == 0;
	}

	/**
	 * These three calls are synchronized on the dispatcher itself, not on fMapLock. Each delegates
	 * to the engine chosen by getEngine(SElement).
	 */
	@Override
	public synchronized double[] getParameterData(SElement query) { 
		return (getEngine(query)).getParameterData(query);
	}
	
	@Override
	public synchronized double[][] getMultiParameterData(SElement query) { 
		return (getEngine(query)).getMultiParameterData(query);
	}

	@Override
	public synchronized int[] getImageData(SElement query) { 
		return (getEngine(query)).getImageData(query);
	}
	
	/**
	 * clear the sample caches of all engines
	 * 
	 * @param alsoEngineCache
	 */
	@Override
	public void clearSampleCache(boolean alsoEngineCache) {
		synchronized (fMapLock) {
			if (fEngines == null) {
				return;
			}
			for (int i = 0; i < fEngines.size(); ++i) {
				ConfigurableEngine engine = fEngines.get(i);
				engine.clearSampleCache(alsoEngineCache);
			}
		}
	}
	
	/**
	 * sample Cache Info for all the engines
	 */
	@Override
	public SElement getSampleCacheInfo(boolean showParamGateInfo) {
		// Each engine's info is tagged with its engine id; the root records how many map entries
		// exist.
		SElement result = new SElement("MultipleSampleCaches");
		if (fEngines == null) {
			return result;
		}
		if (fEngineMap != null) {
			result.setInt("engineMapSize", fEngineMap.size());
		}
		for (int i = 0; i < fEngines.size(); ++i) {
			SElement info = fEngines.get(i).getSampleCacheInfo(showParamGateInfo);
			if (info != null) {
				info.setString("engineId", fEngines.get(i).getEngineId());
			}
			result.addContent(info);
		}		
		return result;
	}
	
	@Override
	public int getEngineCount() {
		if (fEngines == null) {
			return super.getEngineCount();
		}
		int ct = 0;
		for (int i = 0; i < fEngines.size(); ++i) {
			ct += fEngines.get(i).getEngineCount();
		}
		return ct;
	}

	@Override
	public void resetEngineCount() {
		super.resetEngineCount();
		if (fEngines == null) {
			return;
		}
		for (int i = 0; i < fEngines.size(); ++i) {
			fEngines.get(i).resetEngineCount();
		}
	}
	
	/** Provide a string which describes status of engine. */
	@Override
	public String describe() {
		StringWriter writer = new StringWriter();
		writer.append(super.describe()).append("{\n");

		for (int i = 0; i < fEngines.size(); i++) {
			writer.append('\t').append(fEngines.get(i).describe()).append('\n');
		}

		return writer.toString();
	}
	

	/** Provide a string which describes status of engine on 1 line. */
	public String oneLineDescribe() { 
		StringWriter writer = new StringWriter();
		writer.append(this.getClass().getSimpleName()).append("-");
		writer.append(fEngines.get(0).getClass().getSimpleName()).append(" ");
		writer.append("(").append(Integer.toString(fEngines.size())).append(")");
		return writer.toString();
	}
	
	@Override
	public String getEngineId() {
		final StringWriter writer = new StringWriter();
		writer.append("ED"+this.hashCode());
		for (int i = 0; i < fEngines.size(); i++) {
			writer.append(":").append(fEngines.get(i).getEngineId());
		}
		return writer.toString();		
	}

	/**
	 * Returns the first engine, in list order, whose location matches.
	 */
	protected EngineInterface findEngineAtLocation(String server ) {
		synchronized (fMapLock) {
			for (ConfigurableEngine engine : fEngines) {
				if (engine.matchLocation(server)) {
					return engine;
				}
			}
			return null;
		}
	}
	
	/**
	 * Always advances the round-robin cursor; the per-user flag only adds a log line.
	 */
	public ConfigurableEngine getNextEngine() {
		synchronized (fMapLock) {
			ConfigurableEngine engine = fEngines.get(getAndIncrementEngineIndex());
			if (EngineManager.getInstance().dispatchingNewEngineForUser()) {
				FJServerUtility.outputToServletLog("INFO: EngineDispatcher.getNextEngine allocatedOneEnginePerSession, using existing engine " + engine);
			}
			return engine;
		}
	}
	
	public List<ConfigurableEngine> getEngines() {
		return Collections.unmodifiableList(fEngines);
	}

	@Override
	public void removeSession(String sessId) {
		synchronized (fMapLock) {
			for (ConfigurableEngine engine : fEngines) {
				if (engine instanceof AbstractEngine) {
					((AbstractEngine)engine).removeSession(sessId);
				}
			}
			if (FJServerUtility.isServletActive()) {
				refreshEngineMap();
			} else {
				fEngineMap.remove(sessId);
			}
		}
	}
	
	/**
	 * Keys are collected first and removed afterwards, because removing from the HashMap while
	 * iterating its key set would fail. Matching is by identity.
	 */
	public void removeEngine(EngineInterface engine, boolean sendKill) {
		synchronized (fMapLock) {
			fEngines.remove(engine);
			// remove from engine map, too
			List<String> keys = new ArrayList<String>();
			for (String key : fEngineMap.keySet()) {
				 ConfigurableEngine e = fEngineMap.get(key);
				 if (e == engine) {
					 keys.add(key);
				 }
			}
			for (String key : keys) {
				fEngineMap.remove(key);
			}
		}
	}

	/**
	 * Lists one Entry per map key; socket engines add their own details to the entry before the
	 * engine id is set.
	 */
	public SElement getEngineMapInfo() {
		SElement result = getEngineMapInfoElement();
		result.setInt("mapSize", fEngineMap.size());
		
		for (String key : fEngineMap.keySet()) {
			ConfigurableEngine engine = fEngineMap.get(key);
			SElement entry = new SElement("Entry");
			result.addContent(entry);
			entry.setString("key", key);
			if (engine instanceof SocketEngine) {
				SocketEngine socketEngine = (SocketEngine) engine;
				socketEngine.addEngineMapEntryInfo(entry);
			}
			entry.setString("engineId", engine.getEngineId());
		}
		return result;
	}

	/**
	 * Protected so a subclass can supply a different root element.
	 */
	protected SElement getEngineMapInfoElement() {
		SElement result = new SElement("EnginesMap");
		return result;
	}

	public int getEngineMapSize() {
		return fEngineMap.size();
	}

	/**
	 * Clears the map and then refills it from each engine's sample cache info. Engines whose info
	 * lacks an Engine child contribute no entries.
	 */
	public void refreshEngineMap() {
		synchronized (fMapLock) {
			fEngineMap.clear();
			for (ConfigurableEngine engine : fEngines) {
				SElement elem = engine.getSampleCacheInfo(false);
				elem = (elem == null? null : elem.getChild("Engine"));
				if (elem == null) {
					continue;
				}
				updateEngineCache(engine, elem);
				
			}
		}
	}
}
