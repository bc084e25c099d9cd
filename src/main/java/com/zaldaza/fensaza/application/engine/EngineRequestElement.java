/*
 * Builds FCML query documents for the analysis engine from workspace state. The root "FCML"
 * element carries the engine version, and one "FcmlQuery" child, tagged with a query id, receives
 * a DataSet, derived-parameter definitions, the gate chain, optional graph and transform elements
 * and Statistic requests. Every constructor first creates that root and query child, then looks
 * the child up with getChild("FcmlQuery") and appends to it, so the order of additions is the
 * order in the request. The shown subclasses follow the same pattern, and addBasics gives them the
 * shared dataset, derived-parameter and gate preamble. Exceptions while writing are printed and
 * leave a partly filled query rather than propagating.
 */
package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.engine.AbstractEngine;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Used to build up XML queries from UI state
 */
public class EngineRequestElement extends SElement {

    /**
     * Query format version that the main constructor writes on the root in place of the engine
     * version when it gets no sample.
     */
    private final static String sQueryVersion = "2.003";
    private static boolean debug;

    private static String getVersion() {
        return sQueryVersion;
    }

    /**
     * Creates the root plus an empty FcmlQuery child whose queryId is the given name; the other
     * builders find that child by its element name.
     */
    public EngineRequestElement(String name) {
        this();

        addContent(getFcmlQueryElement(name));
    }

    /*
     * Create the root element of the query element
     */
    protected EngineRequestElement() {
        super("FCML");
        setDouble("version", AbstractEngine.getFcmlVersion());
    }

    /**
     * Set up parameters and transforms to request that data be returned (e.g. DotPlot))
     */
    public EngineRequestElement(GraphNode graphNode, String queryName, GraphSpec spec, Sample sample, boolean includeGraph) {
        this(graphNode, queryName, spec, sample, includeGraph, null, null);
    }

    public EngineRequestElement(GraphNode graphNode, String queryName, GraphSpec spec2, boolean includeGraph,
                                CoordinateTransformer transformer) {
        this(graphNode, queryName, spec2, graphNode.getSample(), includeGraph, null, transformer);
    }

    /**
     * Builds a full graph query with graphs included, then puts the matrix's element into the
     * DataSet through addOrReplace; nothing changes when the query, the DataSet or the matrix
     * element is missing.
     */
    public EngineRequestElement(GraphNode graphNode, String queryName, GraphSpec spec, CompensationMatrix matrix) {
        this(graphNode, queryName, spec, graphNode.getSample(), true, null, null);

        // Insert compensation matrix into dataset tag
        if (matrix != null) {
            SElement fcmlQuery = getChild("FcmlQuery");
            if (fcmlQuery != null) {
                SElement dataSet = fcmlQuery.getChild("DataSet");
                SElement mElement = matrix.getElement();
                if (dataSet != null && mElement != null) {
                    dataSet.addOrReplace(mElement);
                }
            }
        }
    }

    public EngineRequestElement(GraphNode graphNode, String queryName, GraphSpec spec, boolean includeGraph) {
        this(graphNode, queryName, spec, graphNode.getSample(), includeGraph, null, null);
    }

    public EngineRequestElement(PopNode popNode) {
        this(popNode, getStatCountElement());
    }

    /**
     * Population count query with id "A": the dataset tag, the derived parameter definitions for
     * the node's graph spec, the gate chain, then the supplied statistic element, which the
     * one-argument constructor sets to Count.
     */
    public EngineRequestElement(PopNode popNode, SElement countElement) {
        this("A");
        SElement fcmlQuery = getChild("FcmlQuery");

        try {
            fcmlQuery.addContent(popNode.getSample().getDataSetTag());
            popNode.writeDerivedParameterDefinition(null, popNode.getGraphSpec(), popNode.getSample(), fcmlQuery.getChild("DataSet"));
            popNode.writeGateQuery(fcmlQuery, null);
            fcmlQuery.addContent(countElement);

        } catch (Exception e) {
            Debug.println("writePopCountQuery: " + e);
            e.printStackTrace();
        }
    }

    private void addTransformElement(GParameter parm, SElement transformElement) {
        addTransformElement(parm, transformElement, false);
    }

    /**
     * Adds the parameter's transform, or its colormap transform when forColorMap is set, to the
     * Transformations element unless a child already names that parameter, so the first transform
     * written for a name wins; a null parameter or null transform adds nothing.
     */
    private void addTransformElement(GParameter parm, SElement transformElement, boolean forColorMap) {
        if (parm == null) {
            return;
        }
        Transform fp;
        if (forColorMap) {
            fp = parm.getTransformForColormap();
        } else {
            fp = parm.getTransform();
        }

        if (fp != null) {
            boolean found = false;
            for (SElement el : (List<SElement>) (List) transformElement.getChildren()) {
                SElement psc = el.getChild("data-type:parameter");
                if (psc != null) {
                    if (psc.getString("data-type:name").equals(parm.getName())) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                transformElement.addContent(fp.getElement(parm.getName()));
            }
        }
    }

    /**
     * Same first-one-wins rule as for parameters, but children are matched by their
     * data-type:observation name.
     */
    private void addTransformElement(DerivedObservation dobs, SElement transformElement) {
        if (dobs == null) {
            return;
        }
        Transform fp = dobs.getTransform();
        if (fp != null) {
            boolean found = false;
            for (SElement el : (List<SElement>) (List) transformElement.getChildren()) {
                SElement obsc = el.getChild("data-type:observation");
                if (obsc != null) {
                    if (obsc.getString("data-type:name").equals(dobs.getName())) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                transformElement.addContent(fp.getElement(dobs.getName()));
            }
        }
    }

    /**
     * Ensures the DataSet has a Transformations child, then adds axis transforms: from the derived
     * observations named by the axes for pivot graphs, otherwise from the sample parameters, plus
     * the colormap transform of the heatmap statistic parameter when the display type is
     * HeatmapStatistic.
     */
    private void addGraphTransforms(Sample sample, SElement datasetElement, GraphSpec spec) {
        SElement transformations = datasetElement.getChild("Transformations");
        if (transformations == null) {
            transformations = new SElement("Transformations");
            datasetElement.addContent(transformations);
        }

        GParameter parm = null;
        // add xtransform
        if (spec.isPivot()) {
            addTransformElement(sample.getDerivedObservation(spec.getXAxisName()), transformations);
        } else {
            parm = sample.getParameter(spec.getXAxisName());
            addTransformElement(parm, transformations);
        }

        // add ytransform
        if (spec.isPivot()) {
            addTransformElement(sample.getDerivedObservation(spec.getYAxisName()), transformations);
        } else {
            parm = sample.getParameter(spec.getYAxisName());
            addTransformElement(parm, transformations);
        }

        if (!spec.isPivot()) {
            if (spec.getType() == DisplayType.HeatmapStatistic) {
                parm = sample.getParameter(spec.getHeatMapStatParameter());
                addTransformElement(parm, transformations, true);
            }
        }
    }

    /**
     * Main graph and statistic query builder; the other graph constructors all delegate here.
     */
    public EngineRequestElement(GraphNode graphNode, String queryName, GraphSpec spec, Sample sample,
                                boolean includeGraph, String statSenderName, CoordinateTransformer xfrm) {
        this(queryName);
        assert (graphNode != null);

        // Without a sample only the root version is set, to the query version string, and the
        // FcmlQuery stays empty.
        if (sample == null) {
            setString("version", getVersion());
            return;
        }

        // Small dot plots turn fast preview off for the sample: with a fast preview size
        // preference of 10000 and a spec asking for 2000 dots, 2000 < 10000, so setNoFastPreview
        // is called.
        if (sample != null && spec != null && spec.isDotPlot()) {
            int minEvents = ((Integer) sample.getWorkspace().getPrefs().get((BaseDescriptor) PrefsFJML.Performance.fastPreviewSize)).intValue();
            int count = spec.getNumberOfDots();
            if (count < minEvents) {
                sample.setNoFastPreview();
            }
        }

        SElement fcmlQuery = getChild("FcmlQuery");
        try {
            SElement dataSet = sample.getDataSetTag(graphNode);

            fcmlQuery.addContent(dataSet);

            // Add the parent gate info to the query
            ParentNode popNode = graphNode.isPopNode() ? (ParentNode) graphNode : graphNode.getParent();
            popNode.writeDerivedParameterDefinition(null, spec, sample, dataSet);
            // Depth 0 counts as having no gate, so no gate query is written and no Count is forced
            // at the end.
            boolean hasGate = graphNode.getDepth() > 0;
            if (hasGate) {

                ((PopNode) popNode).writeGateQuery(fcmlQuery, statSenderName);

                // Stop when an and/or gate fails its reference check
                if (popNode.isAndOrNode() && !popNode.refCheck(popNode.getSample()))
                {
                    // Returning here leaves the query with only the dataset and gate parts: no
                    // graph, no stats and no Count.
                    return;
                }
            }

            // Add graphs
            if (includeGraph) {
                // Transforms are written before the graph element; the two splices below then swap
                // the sample's transform for each axis with the transform set on the spec's axis,
                // because addGraphTransforms keeps the first entry per name while
                // spliceTransformElement replaces it.
                addGraphTransforms(sample, dataSet, spec);
                SElement graphNeeded = spec.getElement(sample, true);

                if (sample.isCSVSample()) {
                    ((CSVSample) sample).customizeGraphElement(graphNeeded);
                }

                // One-dimensional graphs are requested tinted.
                if (includeGraph && spec.is1D()) {
                    graphNeeded.setString("tint", "Tinted");
                }
                Transform tx = spec.getXAxis().getTransform();
                if (tx != null) {
                    spliceTransformElement(fcmlQuery, spec.getXAxisName(), tx);
                }
                Transform ty = spec.getYAxis().getTransform();
                if (ty != null) {
                    spliceTransformElement(fcmlQuery, spec.getYAxisName(), ty);
                }
                fcmlQuery.addContent(graphNeeded);
            }

            boolean addedCount = false;
            boolean addedStat = false;

            // Add stats
            boolean forceRecalculate = false;
            // Stats are forced to recalculate when the population's gate is no longer valid or,
            // for nodes without a gate, when the node is an and/or node.
            if (graphNode instanceof PopNode && ((PopNode) graphNode).getGate() != null) {
                forceRecalculate = !((PopNode) graphNode).getGate().isValid();
            } else {
                forceRecalculate = graphNode.isAndOrNode();
            }

            List<StatisticNode> statNodes = graphNode.collectStatNodes();
            for (StatisticNode statNode : statNodes) {
                Statistic stat = statNode.getStat();
                if (stat.isCount()) {
                    addedCount = true;
                }

                // Frequency values are computed on the client from the population; the cast
                // requires graphNode to be a PopNode whenever a frequency stat is present.
                if (stat.isFreq()) {
                    statNode.calculateFrequency((PopNode) graphNode);
                }
                // Clean stats are left out unless recalculation is forced; Count stats are always
                // sent.
                if (!statNode.isDirty() && !forceRecalculate && !stat.isCount()) {
                    continue; // Skip it, we don't need it.
                }

                fcmlQuery.addContent(stat.writeQuery());
                addedStat = true;
            }

            // Net effect: a gated query with no Count statistic of its own gets one appended,
            // whether or not graphs or other stats were added.
            if (hasGate || includeGraph || addedStat)

            {
                if (!addedCount && hasGate) {
                    fcmlQuery.addContent(getStatCountElement());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the query is printed when the static debug flag is on even after
            // the early return or an exception.
            if (debug) dump();
        }
    }

    /*
     * Replace or add the transform element to the query's "DataSet"
     */
    private void spliceTransformElement(SElement fcmlQuery, String name, Transform t) {

        // Does nothing for a missing transform or name, when the query has no DataSet, or when
        // that DataSet has no Transformations child.
        if (t == null || StringUtil.isEmpty(name)) {
            return;
        }
        SElement ds = fcmlQuery.getChild("DataSet");

        if (ds != null) {
            SElement transformElement = t.getElement(name);
            SElement transformations = ds.getChild("Transformations");
            if (transformations == null) return;
            int index = -1;
            /*
             * Look through transform node's "Transformations" for the specified transform. If found, replace...otherwise
             * add the missing transform
             */
            int tNum = 0;
            // The first child whose parameter or observation name equals the given name is
            // replaced in place, keeping its position; with no match the new element is appended.
            for (SElement el : (List<SElement>) (List) transformations.getChildren()) {
                SElement obsc = el.getChild("data-type:parameter");
                if (obsc != null) {
                    if (name.equals(obsc.getString("data-type:name"))) {
                        index = tNum;
                        break;
                    }
                }
                obsc = el.getChild("data-type:observation");
                if (obsc != null) {
                    if (name.equals(obsc.getString("data-type:name"))) {
                        index = tNum;
                        break;
                    }
                }
                tNum++;
            }
            if (index >= 0) {
                transformations.getChildren().set(index, transformElement);
            } else {
                transformations.addContent(transformElement);
            }
        }
    }

    /**
     * Gateset query and dataset query for events With the exception of preview events
     */
    protected boolean addBasics(SElement fcmlQuery, PopNode popNode, String name) {
        return addBasics(fcmlQuery, popNode, name, true);
    }

    /**
     * Writes the common preamble of event queries: the dataset tag with all three inclusion flags
     * tied to addGates, the definition of the named parameter if it is derived, the derived
     * parameters used by each gate up the population chain, and the gate query. Returns false and
     * logs when there is no population or sample.
     */
    protected boolean addBasics(SElement fcmlQuery, PopNode popNode, String name, boolean addGates) {
        Sample sample = popNode != null ? popNode.getSample() : null;
        if (sample != null) {
            SElement el = sample.getDataSetTag(addGates, addGates, addGates, popNode);
            fcmlQuery.addContent(el);
            GParameter parm = sample.getParameter(name);
            // Names already defined, so the named parameter and gate parameters shared along the
            // chain are written once.
            Set<String> added = new HashSet<String>();
            if (parm instanceof DerivedParameter) {
                DerivedParameter derived = (DerivedParameter) parm;
                popNode.writeDerivedParameterDefinition(derived, null, sample, fcmlQuery.getChild("DataSet"));
                added.add(name);
            }
            addDerivedParameters(popNode, sample, added, fcmlQuery.getChild("DataSet"));
            popNode.writeGateQuery(fcmlQuery, null);
            return true;
        }
        Log.error("No sample in EngineRequestElement.addBasics");
        return false;

    }

    /**
     * add all derived parameters used in the primary and secondary gates along this path to the query.
     */

    private void addDerivedParameters(PopNode popnode, Sample sample, Set<String> added, SElement parent) {
        if (popnode == null)
            return;
        Gate g = popnode.getGate();
        if (g != null) {
            String paramName = g.getPrimaryParameterName();
            if (!added.contains(paramName)) {

                GParameter parm = sample.getParameter(paramName);
                if (parm instanceof DerivedParameter) {
                    DerivedParameter derived = (DerivedParameter) parm;
                    popnode.writeDerivedParameterDefinition(derived, null, sample, parent);
                    added.add(paramName);
                }
            }

            paramName = g.getSecondaryParameterName();
            if (paramName != null && !paramName.isEmpty() && !added.contains(paramName)) {
                GParameter parm = sample.getParameter(paramName);
                if (parm instanceof DerivedParameter) {
                    DerivedParameter derived = (DerivedParameter) parm;
                    popnode.writeDerivedParameterDefinition(derived, null, sample, parent);
                    added.add(paramName);
                }
            }
        }
        addDerivedParameters(popnode.getParentPop(), sample, added, parent);
    }

    public static SElement getFcmlQueryElement(String name) {
        SElement fcmlQuery = new SElement("FcmlQuery");
        fcmlQuery.setString("queryId", name);
        return fcmlQuery;
    }

    /**
     * Statistic element asking the engine to count events in the gated population.
     */
    private static SElement getStatCountElement() {
        SElement ece = new SElement("Statistic");
        ece.setString("name", "Count");
        return ece;
    }

    public void dump() {
        // The condition is constant, so dump always prints the element to standard output.
        if (1 != 0) {
            System.out.println(this);
        }
    }

}
