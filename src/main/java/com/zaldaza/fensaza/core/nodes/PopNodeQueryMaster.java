/*
 * Builds engine queries for one population node and routes the results back to it. Frequency is
 * this node's count over the parent's count, or over the sample total at the root. Gate queries
 * are GatingML: either the node's own gate, or, for nested and boolean nodes, a BooleanGate that
 * AND-s gates up the parent chain. Stats, medians and quad counts are sent as Query objects whose
 * callbacks fill the node, and doCallback handles returned Statistic and DerivedParameter
 * elements. Medians may be cached in fMedianMap, and every access to it synchronizes on that map.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.application.engine.QuadRequest;
import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.core.DataSetDescriptor;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.callbacks.PopMedianQueryCallback;
import com.zaldaza.fensaza.core.nodes.callbacks.PopStatsQueryCallback;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.numeric.NumberMap;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PopNodeQueryMaster {
    private PopNode fPopNode;

    /**
     * Shared by all instances and appended to "Stat" to name the request built in doStatsQuery.
     */
    static int gensym = 1;

    public PopNodeQueryMaster(PopNode pn) {
        fPopNode = pn;
    }

    public PopNode getNode() {
        return fPopNode;
    }

    // ------------------------------------------------- Frequency Calculation
    public double getRawFrequency() {
        // Returns -1.0 when there is no sample, the count is negative, or the parent count is
        // unknown. Example: count 250 and parent count 1000 give 0.25.
        Sample s = fPopNode.getSample();
        if (s == null)
            return -1.0;
        try {
            long denom = getTotal();
            if (getCount() >= 0) {
                if (getParentPop() != null)
                    denom = getParentPop().getCount();
                // A parent count of -1 means it is not yet known, so the result is marked unknown
                // instead of being divided.
                if (denom == -1) {
                    Debug.p("!!Parent of " + getName() + " has no count");
                    return -1.0;
                }
                // This avoids a double division by zero, which would give infinity or NaN.
                if (denom == 0)
                    return 0.0;

                return (double) getCount() / denom;
            }
        } catch (NumberFormatException nfe) {
        }

        return -1.0;
    }

    private Sample getSample() {
        return fPopNode.getSample();
    }

    private int getTotal() {
        return fPopNode.getTotal();
    }

    private int getCount() {
        return fPopNode.getCount();
    }

    private GraphSpec getGraphSpec() {
        return fPopNode.getGraphSpec();
    }

    private String getName() {
        return fPopNode.getName();
    }

    private Gate getGate() {
        return fPopNode.getGate();
    }

    private PopNode getParentPop() {
        return fPopNode.getParentPop();
    }

    // ---------------------------------------------------- Query
    // ----------------------------------------------------------
    public int getParentCount() {
        // The root has no parent population, so the sample total stands in as its parent count.
        return getParentPop() != null ? getParentPop().getCount() : getTotal();
    }

    public SElement writePopCountQuery() {
        return new EngineRequestElement(fPopNode);
    }

    public void writeGateQuery(SElement top, String stopGate) {
        SElement elem = new SElement("Gate");

        // The flag is set when the engine caches boolean gates or the node has a magnetic gate.
        if (EngineManager.getInstance().cacheBooleanGates() || fPopNode.hasMagnetic())
        {
            elem.setBool("cacheBooleanGates", true);
        }

        writeGateQuery(elem, true, stopGate);
        // An empty Gate element is not attached to top.
        if (!elem.getChildren().isEmpty())
            top.addContent(elem);

        // The compensation matrix, and the transformations when non-empty, are appended to the
        // same Gate element.
        if (!DataSetDescriptor.OLDSTYLE) {
            Sample sample = getSample();
            if (sample == null)
                return;
            elem.addContent(getSample().getCompensationMatrix().getElement());
            SElement transElem = sample.getTransformationsElement(fPopNode, true);
            if (transElem != null && !transElem.getChildren().isEmpty())
                elem.addContent(transElem);
        }
    }

    public void writeGateQuery(SElement top, boolean treeTraverse, String stopGate) {
        // Nested or boolean nodes need their whole chain of gates combined; a top-level plain gate
        // is written alone in the else branch.
        boolean bigBooleanGate = (fPopNode.getDepth() > 1) || fPopNode.isAndOrNode();
        if (bigBooleanGate) {
            Gate g = null;
            SElement elem = new SElement(GatingML.BooleanGate);
            SElement theAnd = new SElement(GatingML.and);
            elem.addContent(theAnd);
            top.addContent(elem);

            PopNode pn = fPopNode;
            // The walk goes from this node upward, passing over the node named stopGate.
            while (pn != null) {
                if (pn.getName().equals(stopGate)) {
                    pn = pn.getParentPop();
                    continue;
                }

                // An ancestor boolean node writes its own chain through its query master, so the
                // walk stops here to avoid writing those gates twice.
                if (pn != fPopNode && pn.isAndOrNode()) {
                    pn.getQueryMaster().writeGateQuery(theAnd, false, null);
                    break;
                }

                g = pn.getGate();
                if (g != null) {
                    g.writeQuery(theAnd, false);
                    // For a magnetic gate, the parent's gate is written into a scratch element and
                    // inserted at index 0. The parent id attribute is then set on the child that
                    // getChild returned before the insertion, and the walk ends.
                    if (g.getMagnetic() && pn.getParentPop() != null && pn.getParentPop().getGate() != null) {
                        // if magnetic then need to add gate into theAnd for rectangle gate of the parent
                        if (!pn.getParentPop().getName().equals(stopGate)) {
                            SElement pTemp = new SElement("Gate");
                            pn.getParentPop().getQueryMaster().writeGateQuery(pTemp, false, stopGate);
                            SElement gate = theAnd.getChild();
                            theAnd.addContent(0, pTemp.getChild()); // inserts rectangle gate into theAnd
                            gate.setString("gating:parent_id", pn.getParentPop().getGateId(stopGate));
                            break;  // gate loop
                        }
                    }
                }

                pn = pn.getParentPop();
            }
            // The id comes from getGateId with the same stopGate, so it reflects the skipped
            // population.
            String aname = fPopNode.getGateId(stopGate);
            elem.setString("gating:id", aname);
        } else {
            // If there is no gate, nothing is written.
            if (getGate() != null)
                getGate().writeQuery(top, false);
        }
    }

    // ---------------------------------------------------------- Stat query process
    // ---------------------------------------------------------

    public boolean doStatsQuery() {
        Sample sample = getSample();
        // Without a sample no query is made and false is returned.
        if (sample == null)
            return false;

        Gate g = fPopNode.getGate();
        // Percent gates are evaluated for this node before the request is built from its gate.
        if ((g != null) && g.isPercentGate())
            g.evaluatePercentGate(fPopNode);

        EngineRequestElement elem = null;
        elem = new EngineRequestElement(fPopNode, "Stat" + gensym, fPopNode.getGraphSpec(), false); // false cuts out PolyGon's

        // For CyTOF samples, each rectangle-gate dimension whose min is below its parameter's
        // minimum loses that min. Example: gate min -50 with parameter min 0 removes the min
        // attribute. If a parameter is not found, val keeps the previous dimension's minimum, or 0
        // for the first dimension.
        if (sample.isCytof()) {
            SElement fcmlQuery = elem.getChildDeep(new String[]{"FcmlQuery", "Gate", GatingML.RectangleGate});
            if (fcmlQuery != null) {
                double val = 0;
                List dims = fcmlQuery.getChildren(GatingML.dimension);
                if (dims.size() > 0) {
                    // drop minimums below the parameter's minimum
                    for (SElement next : (List<SElement>) dims) {
                        SElement prev = next.getChild();
                        // The parameter name is read from the dimension's child element, and an
                        // empty name is used when there is none.
                        String pName = (prev == null ? "" : prev.getString("data-type:name"));
                        GParameter param = sample.getParameter(pName);
                        if (param != null)
                            val = param.getMin();
                        if (next.getDouble(GatingML.min) < val)
                            next.removeAttribute(GatingML.min);
                    }
                }
            }
        }

        Query query = new Query(elem, new PopStatsQueryCallback(fPopNode, false));
        query.setNoCaching();
        query.executeQuery();

        // Frequency statistic nodes are recalculated from this population after the query is
        // executed.
        for (StatisticNode node : fPopNode.collectStatNodes()) {
            if (node.getStat().isFreq()) {
                node.calculateFrequency(fPopNode);
            }
        }

        return true;
    }

    public void doCallback(SElement result) {
        // Only FcmlQuery children are read. Statistic results go to the node, DerivedParameter
        // results update the sample, and other element names are ignored.
        for (Object child : result.getChildren("FcmlQuery")) {
            SElement elem = (SElement) child;
            for (SElement fcmlResult : (List<SElement>) (List) elem.getChildren()) {
                if (fcmlResult.getName().equals("Statistic"))
                    fPopNode.resolveStat(fcmlResult);
                else if (fcmlResult.getName().equals("DerivedParameter")) {
                    getSample().updateParameter(fcmlResult);
                }
            }
        }
    }

    //--------------------Median Calculation-----------------------------------------

    private NumberMap fMedianMap = new NumberMap();//used to cache medians for re-calculation

    public void clearMedianMap() {
        synchronized (fMedianMap) {
            fMedianMap.clear();
        }
    }

    /**
     * Returns median values for specified parameters in a number map.
     *
     * @param paramList  the list of parameter names
     * @param cacheMedians  true if caching of results is to be performed
     */
    public NumberMap requestMedians(List<String> paramList, boolean cacheMedians) {
        // Only parameters not already cached are queried. Example: with FSC cached, a request for
        // FSC and SSC queries only SSC. The lock is held during the query, and a copy of the whole
        // cache is returned, which may include parameters that were not requested.
        if (cacheMedians) {
            synchronized (fMedianMap) {
                Set<String> paramsToCheck = new HashSet<String>(paramList);
                paramsToCheck.removeAll(fMedianMap.keySet());

                if (!paramsToCheck.isEmpty()) {
                    NumberMap results = getMedians(paramsToCheck);
                    fMedianMap.putAll(results);
                }
                return new NumberMap(fMedianMap);
            }
        } else {
            // Without caching, every parameter is queried each time and fMedianMap is left
            // unchanged.
            return getMedians(paramList);
        }
    }

    /**
     * Returns median values for specified parameters in a number map.
     *
     * @param paramList  the collection with the parameter names
     */
    protected NumberMap getMedians(Collection<String> paramList) {
        // This map is filled by the callback, so its contents depend on the callback having run by
        // the time executeQuery returns.
        NumberMap results = new NumberMap();

        List medStatElems = StatisticRequest.getMedianStatisticsQueryElements(paramList);
        StatisticRequest request = new StatisticRequest(fPopNode, medStatElems);
        Query query = new Query(request, new PopMedianQueryCallback(fPopNode, results));
        query.executeQuery();

        return results;
    }

    public StatisticNode addMedianStat(String stat) {
        // Adds a median (50th percentile) statistic node for the given parameter under this
        // population.
        StatisticNode node = new StatisticNode(StatKey.Median, stat, 50.0, null, fPopNode.getWorkspace(), fPopNode);
        fPopNode.addAnalysisNode(node);
        return node;
    }

    // -----------------------------------------------------------------------------------------------
    public void makeQuadRequests(GraphSpec spec) {
        // One request is made per group of quad-gate sibling nodes.
        for (NodeList nodes : fPopNode.getActualChildren().getQuadGateNodes()) {
            makeQuadRequests(nodes, spec);
        }
    }

    // -----------------------------------------------------------------------------------------------

    /**
     * Issues a quad request for a set of two or four sibling populations.
     */
    public void makeQuadRequests(NodeList siblingPopNodes, GraphSpec graphSpec) {
        int nodecount = siblingPopNodes.size();

        // Groups of any size other than 2 or 4 are skipped without a request; the query that is
        // sent has no callback.
        if ((nodecount == 2) || (nodecount == 4)) {
            QuadRequest request = new QuadRequest(siblingPopNodes, graphSpec);
            if (request != null) {
                Query query = new Query(request, null);
                query.executeQuery();
            }
        }
    }
}
