package com.zaldaza.fensaza.engine;

import com.zaldaza.fensaza.engine.net.ServletQueryCallback;
import com.zaldaza.fensaza.server.FJServerUtility;
import com.zaldaza.lib.xml.SElement;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches queries to a list of engines.
 */
public class EngineDispatcher extends AbstractEngine {
    protected static final boolean DEBUG = false;
    private int fEngineIndex = 0;
    private boolean fUseSessionIdForDispatchEngines = false;
    protected final List<ConfigurableEngine> fEngines = new ArrayList<ConfigurableEngine>();
    protected final Map<String, ConfigurableEngine> fEngineMap = new HashMap<String, ConfigurableEngine>();
    protected static final boolean outputEngineCreationMessage = true;
    protected final Object fMapLock = new Object();


    public EngineDispatcher() {
        super();
        // Borrows the session of the local engine, so building a dispatcher also creates and loads
        // the local engine.
        fSession = Engine.getLocalEngine().getSession();
        // Read once here. With it set, queries are keyed by session id; otherwise they are keyed
        // by data set uri.
        fUseSessionIdForDispatchEngines = FJServerUtility.isServletActive() && EngineManager.getInstance().useSessionIdForDispatchEngines();
    }

    /**
     * Returns the number of engines
     */
    public int getNumberOfEngines() {
        return fEngines.size();
    }

    /**
     * Goes through all the sessions inside the engine info element and maps their identifiers to the engine.
     * Executed upon refreshing.
     */
    protected void updateEngineCache(ConfigurableEngine engine, SElement engineInfoEl) {
        SElement sessions = engineInfoEl.getChild("Sessions");
        if (sessions == null)
            return;

        // Read again on each call rather than taken from the field, so it follows the current
        // manager setting.
        boolean useSessionId = EngineManager.getInstance().useSessionIdForDispatchEngines() && FJServerUtility.isServletActive();
        synchronized (fMapLock) {
            // Keys point at this engine by sessionKey in session mode, otherwise by each cached
            // sample file. An existing key is overwritten by the later engine.
            for (SElement el : (List<SElement>) (List) sessions.getChildren("Session")) {
                if (useSessionId) {
                    String identifier = el.getAttribute("sessionKey");
                    if (identifier != null) {
                        fEngineMap.put(identifier, engine);
                    }
                } else {
                    SElement cache = el.getChild("SampleCache");
                    if (cache == null)
                        continue;
                    for (SElement entryEl : (List<SElement>) (List) cache.getChildren("SampleCacheEntry")) {
                        String identifier = entryEl.getAttribute("file");
                        if (identifier != null) {
                            fEngineMap.put(identifier, engine);
                        }
                    }
                }
            }
        }
    }

    /**
     * Increments the Engine Index Counter.
     * When the counter reaches the maximum amount of engines, it is reset back to 0.
     *
     * @return engine index counter for respective engine
     */
    protected int getAndIncrementEngineIndex() {
        // Round-robin over fEngines. Wrapping before the read keeps the index in range after
        // engines are removed; with no engines it returns 0, which is out of range. Callers that
        // do not check this hold fMapLock.
        if (fEngineIndex >= fEngines.size())
            fEngineIndex = 0;
        int el = fEngineIndex;
        fEngineIndex++;
        return el;
    }

    /**
     * @return the engine which current identifier has previously been mapped to; if not return null
     */
    public ConfigurableEngine findEngine(String identifier) {
        synchronized (fMapLock) {
            return fEngineMap.get(identifier);
        }
    }

    /**
     * Returns the engine mapped to the identifier, or picks the next engine in turn if none is mapped yet.
     *
     * @param identifier sample context or session identifier
     * @param updateMap  whether a newly picked engine is recorded in the map
     * @return the engine for the identifier, or null if none is available
     */
    protected ConfigurableEngine getEngineForIdentifier(String identifier, boolean updateMap) {
        synchronized (fMapLock) {
            ConfigurableEngine engine = fEngineMap.get(identifier);
            if (engine == null) {
                // In one-engine-per-user mode an unmapped identifier gets no engine here, and the
                // caller answers with an error.
                if (EngineManager.getInstance().dispatchingNewEngineForUser())
                    return null;

                int engIndex = getAndIncrementEngineIndex();
                // Guards the empty list, where the wrapped index 0 is still not a valid position.
                if (engIndex < fEngines.size())
                    engine = fEngines.get(engIndex);
                if (updateMap && engine != null) {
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
     * Sample identifiers are mapped to the respective engines which they are currently loaded into.
     * If the identifier is already mapped, the existing mapping is kept.
     *
     * @param identifier sample context or session identifier
     * @param engine     respective engine
     * @return engine, or engine which sample context currently resides
     */
    public ConfigurableEngine updateEngineMap(String identifier, ConfigurableEngine engine) {
        synchronized (fMapLock) {
            // The first mapping wins, so a sample stays routed to the engine it was first loaded
            // into.
            if (fEngineMap.get(identifier) != null)
                return fEngineMap.get(identifier);
            fEngineMap.put(identifier, engine);
            return engine;
        }
    }

    /**
     * @param query the current Query
     * @return returns current sample context of Query
     */
    protected String getIdentifierForCaching(Query query) {
        return getIdentifierForCaching(query.getRequest());
    }

    /**
     * @param request XML parameter request; contains details of the Query to be performed
     * @return the current uri of Query
     */
    public static String findDataSetUri(SElement request) {
        // Returns "" when nothing is found, and callers treat "" as having no identifier.
        if (request == null)
            return "";

        // Look first at FcmlQuery/DataSet, then at Export or Comparison (Export wins if both
        // exist) and its Population/DataSet.
        String uri = "";

        SElement fcml = request.getChild("FcmlQuery");
        SElement dataSet = fcml == null ? null : fcml.getChild("DataSet");
        if (dataSet != null) {
            uri = dataSet.getString("uri");
        }
        if (uri.length() > 0) {
            return uri;
        }

        // Repeats the lookup above; reached only when the direct DataSet uri is empty or missing.
        fcml = request.getChild("FcmlQuery");
        if (fcml == null) {
            return "";
        }

        dataSet = fcml.getChild("DataSet");
        if (dataSet != null) {
            return dataSet.getString("uri");
        }
        SElement child = fcml.getChild("Export");
        if (child == null) {
            child = fcml.getChild("Comparison");
        }
        if (child == null)
            return "";

        SElement pop = child.getChild("Population");
        dataSet = pop == null ? null : pop.getChild("DataSet");
        if (dataSet != null) {
            uri = dataSet.getString("uri");
        }
        return uri;
    }

    /**
     * @param request contains details of the current Query
     * @return the current data set uri, or sample context identifier - if not available returns empty string
     */
    protected String getIdentifierForCaching(SElement request) {
        // In session mode a Session child always wins, even when both its attributes are empty.
        // Without one it falls back to the data set uri.
        if (fUseSessionIdForDispatchEngines) {
            SElement session = request.getChild("Session");
            if (session != null) {
                String identifier = session.getString("sessionId");
                if (identifier.isEmpty()) {
                    identifier = session.getString("useSessionId");
                }
                return identifier;
            }
        }

        String uri = findDataSetUri(request);
        return uri;
    }

    /**
     * Determines the engine which is to be used for the next Query.
     * If no identifier has been found for the current workload, the respective identifier is assigned by iterating through the current EngineIndex.
     *
     * @param query contains details of current Query
     * @return a reference to a ConfigurableEngine which is assigned to handle workload of given Query
     */
    protected ConfigurableEngine getEngine(Query query) {
        ConfigurableEngine engine = null;
        String identifier = getIdentifierForCaching(query);
        if (identifier.length() > 0) {
            SElement session = query.getRequest().getChild("Engine");
            // A request flagged removeSession still gets its engine, but the pick is not recorded
            // in the map, so it does not pin a new entry.
            boolean performDispatch = !(session == null ? false : session.getBool("removeSession"));
            engine = getEngineForIdentifier(identifier, performDispatch);
        } else if(FJServerUtility.isServletActive()) {
            SElement session = query.getRequest().getChild("Engine");
            // A cache-clear request with no identifier goes to every engine and returns null; the
            // caller then leaves the responses those engines set.
            if (session != null && session.getBool("clearSampleCache")) {
                if (FJServerUtility.gVerbose)
                    FJServerUtility.outputToServletLog("EngineDispatcher.getEngine(Query) isServletActive : clearing sample cache for " + fEngines.size() + " engines");

                for (ConfigurableEngine configureableEngine : fEngines) {
                    engine = configureableEngine;
                    // Resubmit the query to each engine
                    engine.submitQuery(query);
                }
                return null;
            }

            if (EngineManager.getInstance().dispatchingNewEngineForUser()) {
                if (FJServerUtility.gVerbose)
                    FJServerUtility.outputToServletLog("INFO: EngineDispatcher.getEngine(Query) dispatchingNewEngineForUser, no identifier in query, returning null");
                return null;
            }
            if (FJServerUtility.gVerbose)
                FJServerUtility.outputToServletLog("EngineDispatcher.getEngine(Query) isServletActive : returning fEngines.get(getAndIncrementEngineIndex()) for query " + query.getRequest());
            synchronized (fMapLock) {
                // Throws if there are no engines, since the index would be 0.
                engine = fEngines.get(getAndIncrementEngineIndex());
            }

            // The servlet callback is told which engine got the query.
            if (query.getCallback() != null &&  query.getCallback() instanceof ServletQueryCallback) {
                ((ServletQueryCallback)query.getCallback()).setEngine(engine);
            }

        } else {
            // Outside a servlet, unkeyed queries go to the most recently added engine.
            engine = getLastEngine();
        }
        return engine;
    }

    /**
     * Determines the current engine for a given XML request string.
     * See {@link #getIdentifierForCaching} for further information.
     *
     * @param request contains details of the current Query
     * @return a reference to a ConfigurableEngine which is assigned to handle the workload of given Query; if identifier is not found, a new one will be picked based on current EngineIndex
     */
    protected ConfigurableEngine getEngine(SElement request) {
        // Same routing as getEngine(Query), minus the cache clearing and callback steps.
        ConfigurableEngine engine = null;
        String identifier = getIdentifierForCaching(request);
        if (identifier.length() > 0) {
            SElement session = request.getChild("Engine");
            boolean performDispatch = !(session == null ? false : session.getBool("removeSession"));
            engine = getEngineForIdentifier(identifier, performDispatch);
        } else if(FJServerUtility.isServletActive()) {
            if (FJServerUtility.gVerbose) FJServerUtility.outputToServletLog("EngineDispatcher.getEngine(String) isServletActive : returning fEngines.get(getAndIncrementEngineIndex()) queryString="+request.getXMLString());

            if (EngineManager.getInstance().dispatchingNewEngineForUser()) {
                if (FJServerUtility.gVerbose)
                    FJServerUtility.outputToServletLog("INFO: EngineDispatcher.getEngine(SElement) dispatchingNewEngineForUser, no identifier in query, returning null");
                return null;
            }

            synchronized (fMapLock) {
                engine = fEngines.get(getAndIncrementEngineIndex());
            }
        } else {
            engine = getLastEngine();
        }
        return engine;
    }


    /**
     * @return the last engine in the list, or null if there is none
     */
    protected ConfigurableEngine getLastEngine() {
        synchronized (fMapLock) {
            if (fEngines == null || fEngines.size() <= 0) return null;
            return fEngines.get(fEngines.size() - 1);
        }
    }

    @Override
    public void submitQuery(Query query) {
        if (query.incrementRequestCount()) {
            fEngineCtr++;
        }

        if (query.useExternalEngine()) {
            addSessionElement(query);
            ExternalEngine.getInstance().submitQuery(query);
            return;
        }

        ConfigurableEngine engine = getEngine(query);
        if (engine != null)
            engine.submitQuery(query);
        else if (!isClearCacheBroadcast(query)) {
            SElement response = new SElement("FCML");
            SElement error = new SElement("Error");
            response.addContent(error);
            // Error 258 is set here when no engine can be found for the query.
            error.setInt("id", 258);
            query.setResponse(response);
            return;
        }
    }

    private boolean isClearCacheBroadcast(Query query) {
        SElement session = query.getRequest().getChild("Engine");
        return FJServerUtility.isServletActive() && session != null
                && session.getBool("clearSampleCache") && getIdentifierForCaching(query).length() == 0;
    }

    /**
     * A null engine from getEngine throws NullPointerException in these data calls. synchronized
     * on the dispatcher serializes them.
     */
    @Override
    public synchronized double[] getParameterData(SElement request) {
        return getEngine(request).getParameterData(request);
    }

    @Override
    public synchronized double[][] getMultiParameterData(SElement request) {
        return getEngine(request).getMultiParameterData(request);
    }

    @Override
    public synchronized int[] getImageData(SElement request) {
        return getEngine(request).getImageData(request);
    }

    @Override
    public void clearSampleCache(boolean horizonMode) {
        synchronized (fMapLock) {
            if (fEngines == null) return;
            for (int i = 0; i < fEngines.size(); i++) {
                ConfigurableEngine engine = fEngines.get(i);
                engine.clearSampleCache(horizonMode);
            }
        }
    }

    @Override
    public SElement getSampleCacheInfo(boolean horizonMode) {
        // Each entry is tagged with its engine id so caches can be told apart; a null entry from
        // an engine is still added.
        SElement result = new SElement("MultipleSampleCaches");
        if (fEngines == null) return result;
        if (fEngineMap != null) {
            result.setInt("engineMapSize", fEngineMap.size());
        }

        for (int i = 0; i < fEngines.size(); i++) {
            ConfigurableEngine engine = fEngines.get(i);
            SElement el = engine.getSampleCacheInfo(horizonMode);
            if (el != null) {
                el.setString("engineId", fEngines.get(i).getEngineId());
            }
            result.addContent(el);
        }
        return result;
    }

    @Override
    public int getEngineCount() {
        // Sums the request counts of the child engines; the dispatcher's own counter is left out.
        if (fEngines == null) return super.getEngineCount();
        int sum = 0;
        for (int i = 0; i < fEngines.size(); i++) {
            ConfigurableEngine engine = fEngines.get(i);
            sum += engine.getEngineCount();
        }
        return sum;
    }

    @Override
    public void resetEngineCount() {
        super.resetEngineCount();
        if (fEngines == null) return;
        for (int i = 0; i < fEngines.size(); i++) {
            ConfigurableEngine engine = fEngines.get(i);
            engine.resetEngineCount();
        }
    }

    @Override
    public String describe() {
        StringWriter sw = new StringWriter();
        // The opening brace is never closed in the output.
        sw.append(super.describe()).append("{\n");

        for (int i = 0; i < fEngines.size(); i++) {
            ConfigurableEngine configurableEngine = fEngines.get(i);
            sw.append('\t').append(configurableEngine.describe()).append('\n');
        }
        return sw.toString();
    }

    public String oneLineDescribe() {
        StringWriter sw = new StringWriter();
        sw.append(this.getClass().getSimpleName()).append("-");
        // Throws if the dispatcher has no engines.
        sw.append(fEngines.get(0).getClass().getSimpleName()).append(" ");
        sw.append("(").append(Integer.toString(fEngines.size())).append(")");
        return sw.toString();
    }

    @Override
    public String getEngineId() {
        StringWriter sw = new StringWriter();
        sw.append("ED").append(hashCode() + "");
        for (int i = 0; i < fEngines.size(); i++) {
            sw.append(":").append(fEngines.get(i).getEngineId());
        }

        return sw.toString();
    }

    protected EngineInterface findEngineAtLocation(String location) {
        synchronized (fMapLock) {
            for (ConfigurableEngine engine : fEngines) {
                if (engine.matchLocation(location))
                    return engine;
            }

            return null;
        }
    }

    public ConfigurableEngine getNextEngine() {
        synchronized (fMapLock) {
            int targetEngine = getAndIncrementEngineIndex();
            ConfigurableEngine engine = fEngines.get(targetEngine);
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
    public void removeSession(String key) {
        synchronized (fMapLock) {
            for (ConfigurableEngine engine : fEngines) {
                if (engine instanceof AbstractEngine)
                    ((AbstractEngine)engine).removeSession(key);
            }

            // Under a servlet, keys come from engine-reported sessions, so the whole map is
            // rebuilt after removal. Otherwise only the key itself is dropped.
            if (FJServerUtility.isServletActive()) {
                refreshEngineMap();
            } else {
                fEngineMap.remove(key);
            }
        }
    }

    /**
     * Removes an engine from the dispatcher along with all its map entries.
     */
    public void removeEngine(EngineInterface engine, boolean terminate) {
        // The terminate flag is not used here. Keys are collected first so the map is not changed
        // while its key set is being iterated.
        synchronized (fMapLock) {
            fEngines.remove(engine);
            List<String> removeKeys = new ArrayList<String>();
            for (String key : fEngineMap.keySet()) {
                ConfigurableEngine configurableEngine = fEngineMap.get(key);
                // Matches by reference.
                if (configurableEngine == engine) {
                    removeKeys.add(key);
                }
            }
            for (String key : removeKeys) {
                fEngineMap.remove(key);
            }
        }
    }

    /**
     * Reads the map without fMapLock.
     */
    public SElement getEngineMapInfo() {
        SElement el = getEngineMapInfoElement();

        el.setInt("mapSize", fEngineMap.size());

        for (String key : fEngineMap.keySet()) {
            EngineInterface engine = fEngineMap.get(key);
            SElement entry = new SElement("Entry");
            el.addContent(entry);
            entry.setString("key", key);
            if (engine instanceof SocketEngine)
                ((SocketEngine) engine).addEngineMapEntryInfo(entry);
            entry.setString("engineId", engine.getEngineId());
        }

        return el;
    }

    protected SElement getEngineMapInfoElement() {
        return new SElement("EnginesMap");
    }

    public int getEngineMapSize() {
        return fEngineMap.size();
    }

    /**
     * Rebuilds the map from what each engine reports now; engines with no cache info or no Engine
     * element add no keys.
     */
    public void refreshEngineMap() {
        synchronized (fMapLock) {
            fEngineMap.clear();
            for (ConfigurableEngine engine : fEngines) {
                SElement el = engine.getSampleCacheInfo(false);
                el = el == null ? null : el.getChild("Engine");
                if (el == null)
                    continue;
                updateEngineCache(engine, el);
            }
        }
    }
}
