/*
 * Attaches a clustering run to a parent population and holds the data its window draws from it.
 * Edge records come from XML through setElement or setEdges. updateNodeMap turns their endpoints
 * into "Cluster" plus number names, matches them to child populations of clusterParentPop, and
 * records the smallest and largest event counts. updateStatMap then builds one statistic node per
 * matched population and tracks the value range, so the order is edges, node map, stat map. Only
 * the sample constructor picks a parameter and a statistic, so on an element-built node
 * updateStatMap does nothing until setStat or setStatParam runs.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout.ClusterGraphVertex;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout.ClusterLayoutAlgorithm;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout.ClusterNodeEdge;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.icons.ws_tools_discovery_cluster;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.Icon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A cluster node is a single node in a workspace. It sits on a sample
 * node, and its clusters are PopNodes named "Cluster" plus a number under
 * the parent population.
 */
public class ClusterNode extends PlatformNode {
    private static final long serialVersionUID = 1L;
    public static final DictKey CLUSTER = new DictKey("Cluster");

    /**
     * Set only by openWizard; open returns its controller without storing it here, so
     * getController can still be null after open.
     */
    private ClusterNodeController clusterController;
    private ResizableIcon icon;

    private String clusteringMethod = "MST (SPADE)";
    private String runName = "";
    private String initType = "Random";
    /**
     * Passed unchanged to executeMSTQuery when open creates a new controller; the setter does no
     * range check.
     */
    private int numClusters = 0;
    /**
     * Stays null until setClusterParams; the array is stored and handed out by reference, not
     * copied.
     */
    private String[] clusterParams;
    private String refMode = "Sample";
    private String refPop = "";
    private SElement fcmlElement;
    /**
     * The sample constructor fills this through setParentPop; while it is null, updateNodeMap
     * returns without touching any map.
     */
    public PopNode clusterParentPop;
    private String fStatParm;
    private String fStat;

    /**
     * Keys are names such as "Cluster12"; TreeMap sorts them as strings, so "Cluster10" comes
     * before "Cluster2".
     */
    private Map<String, PopNode> fPopNodeMap = new TreeMap<String, PopNode>();
    /**
     * Rebuilt from scratch by updateStatMap, with one entry per population in fPopNodeMap.
     */
    private Map<PopNode, StatisticNode> fStatMap = new HashMap<PopNode, StatisticNode>();
    /**
     * Nothing in this class writes this map; getTreeNodeMap returns the live instance for callers
     * to fill.
     */
    private TreeMap<String, ClusterGraphVertex> fTreeNodeMap = new TreeMap<String, ClusterGraphVertex>();
    /**
     * Both parsing methods clear this list before adding, so parsing the same XML twice does not
     * duplicate edges.
     */
    private List<ClusterNodeEdge> fEdges = new ArrayList<ClusterNodeEdge>();

    private String fTreeLayout; // read from the "treeLayout" attribute
    private ClusterLayoutAlgorithm currentLayout = ClusterLayoutAlgorithm.TREE;

    public static final String Edges = "Edges";
    public static final String gHtmlFile = "htmlFile";
    public static final String gZipFile = "zipFile";
    private static final boolean DEBUG_FAKE_EDGES = false;


    /**
     * Sentinels so the first real count replaces them; if no cluster population is found they stay
     * as they are, and max reads Integer.MIN_VALUE.
     */
    private int fMaxClusterCount = Integer.MIN_VALUE;
    private int fMinClusterCount = Integer.MAX_VALUE;
    private int fMaxDiameter = Integer.MIN_VALUE;

    /**
     * 1 means 100 percent; see setZoomFactor and adjustZoomFactor.
     */
    private double zoomFactor = 1;

    private Statistic fStatistic;
    private String fStatParam;
    private double fMinStat = Double.MAX_VALUE;
    /**
     * Negative MAX_VALUE rather than Double.MIN_VALUE, which is the smallest positive double and
     * would hide all-negative values.
     */
    private double fMaxStat = -Double.MAX_VALUE;

    /**
     * setParentPop must run before initializeStatParam, because getRandomParam reads the parent
     * population's parameters; the statistic is built last so it uses the chosen parameter.
     */
    public ClusterNode(Workspace workspace, Sample sample) {
        super(workspace, sample);
        icon = new ws_tools_discovery_cluster();
        setParentPop(sample);
        initializeStatParam();
        initializeStatistic();
    }

    /**
     * Builds the node from saved XML; no parent population, parameter or statistic is chosen here.
     */
    public ClusterNode(Workspace workspace, SElement element) {
        super(workspace);
        icon = new ws_tools_discovery_cluster();
        setElement(element);
    }

    @Override
    /**
     * Shows an already open controller for this node if there is one,
     * otherwise creates a new controller, builds its perspective and runs
     * the MST query.
     *
     * @param workspace The current workspace
     */
    public AbstractController open(Workspace workspace) {

        // findAndShow returns and brings forward an existing controller for this node, or null if
        // none is open.
        AbstractController openController = getWorkspace().getWinListMgr().findAndShow(this, ClusterNodeController.class);

        if (openController != null) // Already have an open editor.
        {
            return openController;
        } else
        {
            // A fresh controller needs its perspective before the query runs; the query uses the
            // current numClusters and clusterParams.
            openController = new ClusterNodeController(this);
            ((ClusterNodeController) openController).createPerspective();
            ((ClusterNodeController) openController).executeMSTQuery(numClusters, clusterParams);
        }

        return openController;
    }

    public String getClusteringMethod() {
        return clusteringMethod;
    }

    public void setClusteringMethod(String method) {
        clusteringMethod = method;
    }

    public String getRefMode() {
        return refMode;
    }

    public void setRefMode(String mode) {
        refMode = mode;
    }

    public String getrefPop() {
        return refPop;
    }

    public void setRefPop(String pop) {
        refPop = pop;
    }

    public String getInitType() {
        return initType;
    }

    public void setInitType(String type) {
        initType = type;
    }

    public int getNumClusters() {
        return numClusters;
    }

    public void setNumClusters(int n) {
        numClusters = n;
    }

    public String[] getClusterParams() {
        return clusterParams;
    }

    public void setClusterParams(String[] params) {
        clusterParams = params;
    }

    public void setRunName(String s) {
        runName = s;
    }

    public String getRunName() {
        return runName;
    }

    public String getElementName() {
        return "Cluster";
    }

    public Icon getRowIcon() {
        return icon;
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }

    public void setCurrentLayout(ClusterLayoutAlgorithm samm) {
        currentLayout = samm;
    }

    public ClusterLayoutAlgorithm getCurrentLayout() {
        return this.currentLayout;
    }

    public Map<PopNode, StatisticNode> getStatMap() {
        return fStatMap;
    }

    public SElement getFcmlElement() {
        return fcmlElement;
    }

    public List<ClusterNodeEdge> getEdges() {
        return fEdges;
    }

    public String getTreeLayout() {
        return fTreeLayout;
    }

    public PopNode getParentPop() {
        return clusterParentPop;
    }

    /**
     * Uses the sample's own root population as the parent under which cluster populations are
     * looked up.
     */
    public void setParentPop(Sample sample) {
        clusterParentPop = sample.getSampleNode();
    }

    public ClusterNodeController getController() {
        return clusterController;
    }

    public SElement getElementShallow() {
        return super.getElementShallow();
    }

    /**
     * Reads the statParm, stat and treeLayout attributes, then rebuilds fEdges from
     * ClusterNodeEdge children of the Edges child, each with source, target and weight strings.
     */
    protected void setElement(SElement elem) {
        super.setElement(elem);

        fStatParm = elem.getString("statParm");
        fStat = elem.getString("stat");

        fTreeLayout = elem.getString("treeLayout");

        fEdges.clear();
        SElement edge = elem.getChild(Edges);
        if (edge != null) {
            // The double cast turns the raw child list into a typed list; it is unchecked, and a
            // non-SElement child would fail only when read.
            for (SElement aEdge : (List<SElement>) (List) edge.getChildren("ClusterNodeEdge")) {
                fEdges.add(new ClusterNodeEdge(aEdge.getString("source"), aEdge.getString("target"), aEdge.getString("weight")));
            }
        }
    }

    /**
     * Takes the element that contains the Edges child. A null argument keeps the current edges,
     * while a missing Edges child leaves the list empty after the clear.
     */
    public void setEdges(SElement element) {
        if (element == null)
            return;

        fEdges.clear();
        SElement edge = element.getChild(Edges);
        if (edge != null) {
            for (SElement aEdge : (List<SElement>) (List) edge.getChildren("ClusterNodeEdge")) {
                fEdges.add(new ClusterNodeEdge(aEdge.getString("source"), aEdge.getString("target"), aEdge.getString("weight")));
            }
        }

        // With the debug flag set, cluster counts of exactly 20 or 50 replace the parsed edges with fixed sample trees.
        if (DEBUG_FAKE_EDGES && numClusters == 20)
            fakeEdges(); // For Debugging
        if (DEBUG_FAKE_EDGES && numClusters == 50)
            fakeEdges_50(); // For Debugging
    }

    private void fakeEdges() // For Debugging
    {
        System.err.println("Debugging using ClusterNode.fakeEdges()");
        fEdges.clear();

        fEdges.add(new ClusterNodeEdge("1", "2", "40373"));
        fEdges.add(new ClusterNodeEdge("1", "3", "41511"));
        fEdges.add(new ClusterNodeEdge("1", "4", "42889"));
        fEdges.add(new ClusterNodeEdge("1", "5", "43118"));

        fEdges.add(new ClusterNodeEdge("2", "6", "43238"));
        fEdges.add(new ClusterNodeEdge("2", "7", "44647"));
        fEdges.add(new ClusterNodeEdge("2", "8", "44693"));

        fEdges.add(new ClusterNodeEdge("3", "9", "44827"));
        fEdges.add(new ClusterNodeEdge("3", "10", "45044"));
        fEdges.add(new ClusterNodeEdge("3", "11", "45528"));

        fEdges.add(new ClusterNodeEdge("4", "12", "48366"));
        fEdges.add(new ClusterNodeEdge("4", "13", "50092"));
        fEdges.add(new ClusterNodeEdge("4", "14", "50695"));
        fEdges.add(new ClusterNodeEdge("4", "15", "53813"));
        fEdges.add(new ClusterNodeEdge("4", "16", "55030"));

        fEdges.add(new ClusterNodeEdge("16", "17", "53813"));

        fEdges.add(new ClusterNodeEdge("16", "18", "40373"));
        fEdges.add(new ClusterNodeEdge("16", "19", "44693"));
        fEdges.add(new ClusterNodeEdge("16", "20", "55030"));


    }

    private void fakeEdges_50() // For Debugging
    {
        System.err.println("Debugging using ClusterNode.fakeEdges()");
        fEdges.clear();

        fEdges.add(new ClusterNodeEdge("1", "2", "40373"));
        fEdges.add(new ClusterNodeEdge("1", "3", "41511"));
        fEdges.add(new ClusterNodeEdge("1", "4", "42889"));
        fEdges.add(new ClusterNodeEdge("1", "5", "43118"));

        fEdges.add(new ClusterNodeEdge("2", "6", "43238"));
        fEdges.add(new ClusterNodeEdge("2", "7", "44647"));
        fEdges.add(new ClusterNodeEdge("2", "8", "44693"));

        fEdges.add(new ClusterNodeEdge("3", "9", "44827"));
        fEdges.add(new ClusterNodeEdge("3", "10", "45044"));
        fEdges.add(new ClusterNodeEdge("3", "11", "45528"));

        fEdges.add(new ClusterNodeEdge("4", "12", "48366"));
        fEdges.add(new ClusterNodeEdge("4", "13", "50092"));
        fEdges.add(new ClusterNodeEdge("4", "14", "50695"));
        fEdges.add(new ClusterNodeEdge("4", "15", "53813"));
        fEdges.add(new ClusterNodeEdge("4", "16", "55030"));

        fEdges.add(new ClusterNodeEdge("16", "17", "53813"));

        fEdges.add(new ClusterNodeEdge("16", "18", "40373"));
        fEdges.add(new ClusterNodeEdge("16", "19", "44693"));
        fEdges.add(new ClusterNodeEdge("16", "20", "55030"));

        fEdges.add(new ClusterNodeEdge("16", "31", "55030"));

        fEdges.add(new ClusterNodeEdge("20", "21", "40373"));

        fEdges.add(new ClusterNodeEdge("20", "22", "41511"));
        fEdges.add(new ClusterNodeEdge("20", "23", "42889"));
        fEdges.add(new ClusterNodeEdge("20", "24", "43118"));

        fEdges.add(new ClusterNodeEdge("24", "25", "43238"));
        fEdges.add(new ClusterNodeEdge("24", "26", "44647"));
        fEdges.add(new ClusterNodeEdge("24", "27", "44693"));

        fEdges.add(new ClusterNodeEdge("25", "28", "44827"));
        fEdges.add(new ClusterNodeEdge("25", "29", "45044"));
        fEdges.add(new ClusterNodeEdge("25", "30", "45528"));


        fEdges.add(new ClusterNodeEdge("31", "32", "48366"));
        fEdges.add(new ClusterNodeEdge("31", "33", "50092"));
        fEdges.add(new ClusterNodeEdge("31", "34", "50695"));
        fEdges.add(new ClusterNodeEdge("31", "35", "53813"));
        fEdges.add(new ClusterNodeEdge("31", "36", "55030"));

        fEdges.add(new ClusterNodeEdge("36", "37", "53813"));

        fEdges.add(new ClusterNodeEdge("36", "38", "40373"));
        fEdges.add(new ClusterNodeEdge("36", "39", "44693"));
        fEdges.add(new ClusterNodeEdge("36", "40", "55030"));

        fEdges.add(new ClusterNodeEdge("36", "41", "55030"));

        fEdges.add(new ClusterNodeEdge("41", "42", "55030"));
        fEdges.add(new ClusterNodeEdge("41", "43", "55030"));
        fEdges.add(new ClusterNodeEdge("41", "44", "55030"));
        fEdges.add(new ClusterNodeEdge("41", "45", "55030"));
        fEdges.add(new ClusterNodeEdge("41", "46", "55030"));
        fEdges.add(new ClusterNodeEdge("41", "47", "55030"));

        fEdges.add(new ClusterNodeEdge("47", "48", "55030"));
        fEdges.add(new ClusterNodeEdge("47", "49", "55030"));
        fEdges.add(new ClusterNodeEdge("47", "50", "55030"));
    }

    /**
     * Joins the sample name and each path step with "->": sample "S1" with path [Lymph, T] gives
     * "S1->Lymph->T", and an empty path gives just "S1".
     */
    public String getParentPathPresentableString() {
        List path = clusterParentPop.getPath();
        String s = clusterParentPop.getSample().getName();
        for (String str : (List<String>) path)
            s += "->" + str;
        return s;

    }

    public FigList makeForegroundLayoutFigs(CoordinateTransformer ct, Editor parent, final LEChartController chartController) {
        return null;
    }

    public String findStatNodeValue(ColumnSpec c) {
        return null;
    }

    /**
     * Reuses an open controller or creates one, but unlike open it neither builds a perspective
     * nor runs the query.
     */
    public void openWizard(Sample s) {
        clusterController = getWorkspace().getWinListMgr().findAndShow(this, ClusterNodeController.class);
        if (clusterController == null)
            clusterController = new ClusterNodeController(this);

    }

    public TreeMap<String, ClusterGraphVertex> getTreeNodeMap() {
        return fTreeNodeMap;
    }

    public Map<String, PopNode> getPopNodeMap() {
        return fPopNodeMap;
    }

    /**
     * Refreshes fPopNodeMap and the count range from fEdges; call it after edges change and before
     * updateStatMap.
     */
    public void updateNodeMap() {
        // Use ClusterNodeEdge List to add PopNodes from ParentPopNode
        if (clusterParentPop == null)
            return;

        // The set drops repeated endpoints: edges 1-2 and 1-3 yield Cluster1, Cluster2 and
        // Cluster3 once each.
        Set<String> clusterVertexes = new HashSet<String>();

        for (ClusterNodeEdge edge : fEdges) {
            clusterVertexes.add("Cluster" + edge.getSourceNum());
            clusterVertexes.add("Cluster" + edge.getTargetNum());
        }
        // The map and count range are reset before the loop so that clusters gone from the new
        // edges drop out of both.
        fPopNodeMap.clear();
        fMaxClusterCount = Integer.MIN_VALUE;
        fMinClusterCount = Integer.MAX_VALUE;

        for (String vertex : clusterVertexes) {
            if (fPopNodeMap.get(vertex) != null)
                continue;
            else {
                // A name with no matching child is skipped and does not affect the counts;
                // children with counts 120, 40 and 300 give min 40 and max 300.
                AppNode node = clusterParentPop.findChild(vertex);
                if (node != null) {
                    // Assumes every child found under a "Cluster" name is a PopNode; any other
                    // AppNode type would throw ClassCastException.
                    fPopNodeMap.put(vertex, (PopNode) node);
                    if (fMaxClusterCount < node.getCount())
                        fMaxClusterCount = node.getCount();
                    if (fMinClusterCount > node.getCount())
                        fMinClusterCount = node.getCount();
                }
            }
        }

    }

    public int getMaxClusterCount() {
        return fMaxClusterCount;
    }

    public int getMaxDiameter() {
        return fMaxDiameter;
    }

    /**
     * Keeps a running maximum: calls with 10, 25 and 15 leave 25. Call resetMaxDiameter to start a
     * new measurement.
     */
    public void setMaxDiameter(int maxDiameter) {
        if (maxDiameter > fMaxDiameter)
            fMaxDiameter = maxDiameter;
    }

    public void resetMaxDiameter() {
        fMaxDiameter = Integer.MIN_VALUE;
    }

    //scales the value by the factor provided
    public void adjustZoomFactor(double factor) {
        // Multiplies rather than sets: 1.0 scaled by 1.25 and then by 0.8 returns to 1.0.
        zoomFactor *= factor;
    }

    /**
     * Parses the text before the first "%" as a percentage, so "150%" gives 1.5. Without a "%",
     * indexOf returns -1 and substring throws.
     */
    public void setZoomFactor(String zoomString) {
        int indexOfPercent = zoomString.indexOf("%");
        zoomFactor = Double.parseDouble(zoomString.substring(0, indexOfPercent)) / 100.0;
    }

    public double getZoomFactor() {
        return zoomFactor;
    }

    /**
     * Skips all work while no statistic exists, leaving the map and range untouched.
     */
    public void updateStatMap() {
        if (fStatistic == null) return;
        fMinStat = Double.MAX_VALUE;
        fMaxStat = -Double.MAX_VALUE;
        fStatMap.clear();
        Workspace workspace = getParentPop().getWorkspace();
        for (PopNode childPop : fPopNodeMap.values()) {
            // Each population gets a new StatisticNode, which is recalculated before its value is
            // read.
            StatisticNode statNode = NodeFactory.makeStatisticNode(fStatistic, workspace, childPop);
            statNode.recalc();
            fStatMap.put(childPop, statNode);

            // Tracks the range across populations: medians 200, 850 and 410 give min 200 and max
            // 850. An empty population map leaves both sentinels in place.
            if (fMinStat > statNode.getValue()) fMinStat = statNode.getValue();
            if (fMaxStat < statNode.getValue()) fMaxStat = statNode.getValue();
        }
    }

    private void initializeStatParam() {
        // Chooses a parameter only when none is set or it is empty.
        if (fStatParam == null || fStatParam.isEmpty()) fStatParam = getRandomParam();
    }

    /**
     * Returns the first parameter, in list order, that is a fluorescence parameter and whose name
     * lacks "Event"; returns the empty string when none qualifies.
     */
    public String getRandomParam() {
        String parm = "";
        ParameterList pl = new ParameterList();
        // The ParameterList created above is always replaced by one of these branches; the sample
        // branch is used when there is no parent population.
        if (getParentPop() != null) pl = getParentPop().getSample().getParameters(true);
        else pl = getSample().getParameters(true);
        for (GParameter p : pl) {
            if (p.isFluorescenceParameter() && !p.getName().contains("Event")) {
                parm = p.getName();
                break;
            }
        }
        return parm;
    }

    private void initializeStatistic() {
        // Median is the default statistic, built on the parameter chosen by initializeStatParam.
        StatKey statKey = StatKey.Median;
        fStatistic = new Statistic(statKey, fStatParam, 0, "");
    }

    public double getMinStat() {
        return fMinStat;
    }

    public double getMaxStat() {
        return fMaxStat;
    }

    public String getStatParam() {
        return fStatParam;
    }

    /**
     * Keeps the current statistic kind, or Median if there is none, and rebuilds it on the new
     * parameter; through setStat this also refreshes the stat map.
     */
    public void setStatParam(String newParam) {
        fStatParam = newParam;
        setStat(fStatistic == null ? StatKey.Median : fStatistic.getStatKey());
    }

    public Statistic getStat() {
        return fStatistic;
    }

    public void setStat(StatKey newStatKey) {
        // The statistic is replaced rather than changed, and the stat map is rebuilt over the
        // current fPopNodeMap, so run updateNodeMap first if the edges have changed.
        fStatistic = new Statistic(newStatKey, fStatParam, 0, "");
        updateStatMap();
    }

}
