/*
 * Runs the clustering node window. It builds a frame around the perspective, sends the cluster
 * query, turns the node's edges into a map of graph vertices, lays the vertices out with the
 * node's current layout algorithm, and paints edge lines, vertex figs and a color legend into the
 * graph editor's fig layer. Most state lives on the ClusterNode: the vertex map, the pop node map,
 * the edges, the stat map and the layout. The controller holds only the windows, the perspective
 * and the legend. updateTreeNodeMap must fill the vertex map before buildNodeLayout or
 * paintClusterFigs run, and painting needs the perspective that buildGUI creates.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout.ClusterGraphVertex;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout.ClusterLayoutAlgorithm;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout.ClusterNodeEdge;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout.ColorMapLegend;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout.FigVertex;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.view.ClusterGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.view.ClusterNodePerspective;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.layout.editor.layers.LayerDiagram;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigLine;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorGradientGenerator;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.StatKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClusterNodeController extends AbstractGraphWinController implements ActionListener {
    public final DictKey FRAMETITLE = new DictKey("Clustering Node");
    private FJFrame visualizerFrame;
    private FJDialog visualizerDialog;
    private ClusterNodePerspective fPerspective;
    private static final int gNumColors = 60;
    private List<Color> fColors;
    private ColorMapLegend colorLegend;
    /**
     * This copy is written by setCurrentLayout, but getCurrentLayout and every layout pass read
     * the layout stored on the node instead.
     */
    private ClusterLayoutAlgorithm fCurrentLayout;

    public ClusterNodeController(ClusterNode node) {
        super(node);
    }

    public ClusterNodeController(SWorkspace ws, ClusterNode node) {
        super(node);
    }

    protected void doEval() {
    }

    public WSUndoManager getUndoManager() {
        return null;
    }

    /**
     * Creates the action manager on the first call. The cast holds for a manager made here because
     * makeActionManager always installs a ClusterActionManager.
     */
    public ClusterActionManager getActionManager() {
        if (fActionManager == null)
            makeActionManager();
        return (ClusterActionManager) fActionManager;
    }

    public void doSampleChanged() {
    }

    public ClusterNode getNode() {
        return (ClusterNode) fNode;
    }

    public FJAction getMoveToSiblingNextAction() {
        return null;
    }

    public FJAction getMoveToSiblingPreviousAction() {
        return null;
    }

    /**
     * Every action event is forwarded to the action manager. The updateViewFor methods re-enter
     * here after changing the event's source.
     */
    public void actionPerformed(ActionEvent e) {
        getActionManager().doAction(e);
    }

    /**
     * The frame is created before buildGUI, so buildGUI reuses it instead of making a second one.
     */
    public void init() {
        visualizerFrame = new FJFrame();
        buildGUI();
        visualizerFrame.setVisible(true);
    }

    public void showVisualizer() {
        if (visualizerFrame != null)
            visualizerFrame.setVisible(true);
    }

    public void buildGUI() {
        buildGUI(WindowManager.getShoulderLocation(fWorkspace.getJFrame()));
    }

    /**
     * Returns without building anything when no user is present. The perspective is created once
     * and reused, but init runs on every build. The title is set both before and after packing.
     */
    public void buildGUI(Point atLocation) {
        if (!Main.isUserPresent()) return;
        if (visualizerFrame == null)
            visualizerFrame = new FJFrame();
        installListeners(visualizerFrame);
        if (getPerspective() == null)
            createPerspective();
        fPerspective.init();
        setPathAndWindowTitle();

        if (visualizerFrame != null) {
            visualizerFrame.setContentPane(getPerspective());
            if (atLocation != null)
                visualizerFrame.setLocation(atLocation);
            if (fMenuBar != null) {
                visualizerFrame.setJMenuBar(fMenuBar);
            }
            visualizerFrame.pack();
            visualizerFrame.requestFocus();
            setPathAndWindowTitle();
        }

        // The minimum size of 500 by 750 is applied after pack, so a smaller packed frame is
        // enlarged to it.
        visualizerFrame.setMinimumSize(new Dimension(500, 750));
        visualizerFrame.setVisible(true);
    }

    public void makeActionManager() {
        fActionManager = new ClusterActionManager(this, getWorkspace());
        fActionManager.createActions();
    }

    public void createPerspective() {
        fPerspective = new ClusterNodePerspective(this);
    }

    public ClusterNodePerspective getPerspective() {
        return fPerspective;
    }

    /**
     * Does nothing until a frame exists, because getJFrame returns the visualizer frame field.
     */
    public void setPathAndWindowTitle() {
        if (getJFrame() != null) {
            getJFrame().setTitle(StringDefs.FJWindowTitle.format(new Object[]{FRAMETITLE}));
        }
    }

    public FJFrame getJFrame() {
        return visualizerFrame;
    }

    public Dimension initialSize() {
        return new Dimension(400, 600);
    }

    public FJMenuBar makeMenuBar() {
        return null;
    }

    public Workspace getWorkspace() {
        return (Workspace) fWorkspace;
    }

    public void closeVisualizer() {
        if (visualizerFrame != null)
            visualizerFrame.dispose();
        if (visualizerDialog != null)
            visualizerDialog.dispose();
    }

    public void finalizePerspective() {
    }

    protected Dimension getExpectedSize() {
        return null;
    }

    /**
     * Stores the wizard choices on the node. ClusterRequest reads the cluster count, parameters
     * and run name from there, so this must run before executeMSTQuery.
     */
    public void setWizardState(int cluster, String params[], String runName) {
        getNode().setNumClusters(cluster);
        getNode().setClusterParams(params);
        getNode().setRunName(runName);
    }

    public PopNode getParentPop() {
        return fNode.getParentPop();
    }

    public String getLayout() {
        return getNode().getTreeLayout();
    }

    /**
     * The request is built entirely from the node's state, and the params argument is not read.
     * The cluster number goes only to the callback, which receives the query's result.
     */
    public void executeMSTQuery(int cluster, String[] params) {
        ClusterRequest request = new ClusterRequest(getNode());
        ClusterNodeCallback rc = new ClusterNodeCallback(this, cluster);
        Query query = new Query(request, rc);
        query.executeQuery();
    }

    public String getRandomParam() {
        return ((ClusterNode) fNode).getRandomParam();
    }

    public ClusterLayoutAlgorithm getCurrentLayout() {
        return getNode().getCurrentLayout();
    }

    public void setCurrentLayout(ClusterLayoutAlgorithm currentLayout) {
        getNode().setCurrentLayout(currentLayout);
        this.fCurrentLayout = currentLayout;
    }

    public Map<PopNode, StatisticNode> getStatMap() {
        return getNode().getStatMap();
    }

    /**
     * Refreshes the stat map before reading min and max, so the colors match the current
     * statistic. The legend is created once and then reused. The fig list holds edges first, then
     * vertices, then the legend. Clearing the layer before refilling it removes figs left from the
     * previous paint.
     */
    public void paintClusterFigs() {
        getNode().updateStatMap();
        List<Fig> figList = getClusterFigs();
        double min = getNode().getMinStat();
        double max = getNode().getMaxStat();
        List<Color> colorList = createColors();
        if (colorLegend == null) {
            GraphEditor ge = getGraphEditor();
            makeColorLegend(colorList, ge);
        }
        List<Fig> legend = colorLegend.getLegendHorizontal(min, max);
        figList.addAll(legend);

        ClusterGraphContainer graphContainer = getPerspective().getGraphContainer();
        LayerDiagram figLayer = graphContainer.getGraphEditor().getFigLayer();
        figLayer.clear();
        for (Fig fig : figList) {
            figLayer.add(fig);
        }
        graphContainer.adjustButtons();
        graphContainer.repaint();
    }

    /**
     * Returns an empty list when the node has no parent pop. Only pop nodes that have a vertex in
     * the map get a fig. Each fig is created on first use and recolored on every call.
     */
    public List<Fig> getClusterFigs() {
        List<Fig> figList = new ArrayList<>();
        PopNode parentPopNode = fNode.getParentPop();
        if (parentPopNode == null)
            return figList;
        TreeMap<String, ClusterGraphVertex> treeNodeMap = getNode().getTreeNodeMap();
        Map<String, PopNode> popNodes = getNode().getPopNodeMap();
        for (PopNode popNode : popNodes.values()) {
            ClusterGraphVertex vertex = treeNodeMap.get(popNode.getName());
            if (vertex == null)
                continue;
            FigVertex fig = vertex.getFig();
            if (fig == null) {
                vertex.createFig();
                fig = vertex.getFig();
            }
            fig.setFigColor();
            figList.add(vertex.getFig());
        }

        // Measures all vertex figs together and adds 10 pixels of padding. For example, figs
        // spanning 300 by 200 size the graph container to 310 by 210.
        FigList list = new FigList();
        Collection<ClusterGraphVertex> vertexList = treeNodeMap.values();
        for (ClusterGraphVertex vertex : vertexList) {
            list.add(vertex.getFig());
        }
        Dimension figSize = list.calcSize();
        double height = figSize.getHeight();
        figSize.setSize(figSize.getWidth() + 10, height + 10);
        SwingUtil.setSizes(figSize, new Component[]{fPerspective.getGraphContainer()});
        fPerspective.inval();

        List<Fig> figList2 = new ArrayList<>();
        figList2.addAll(getEdgeFigs());
        figList2.addAll(figList);
        return figList2;
    }

    /**
     * Each edge is looked up by the names "Cluster" plus its source and target numbers, the same
     * keys that updateTreeNodeMap uses.
     */
    private List<Fig> getEdgeFigs() {
        List<Fig> figList = new ArrayList<>();
        TreeMap<String, ClusterGraphVertex> treeNodeMap = getNode().getTreeNodeMap();
        List<ClusterNodeEdge> edges = getNode().getEdges();

        for (ClusterNodeEdge edge : edges) {
            String clusterSource = "Cluster" + edge.getSourceNum();
            String clusterTarget = "Cluster" + edge.getTargetNum();
            // A cluster absent from the map has no vertex, so an edge touching it is skipped.
            FigVertex sFig = treeNodeMap.containsKey(clusterSource) ? treeNodeMap.get(clusterSource).getFig() : null;
            if (sFig == null)
                continue;
            FigVertex tFig = treeNodeMap.containsKey(clusterTarget) ? treeNodeMap.get(clusterTarget).getFig() : null;
            if (tFig == null)
                continue;
            // A line runs between the centers of the two circles, found as the fig's position plus
            // half the circle's size. For example, a fig at x 40 with a circle 20 wide gives x1 =
            // 50.
            int x1 = sFig.getX() + sFig.getFigCircle().getWidth() / 2;
            int y1 = sFig.getY() + sFig.getFigCircle().getHeight() / 2;
            int x2 = tFig.getX() + tFig.getFigCircle().getWidth() / 2;
            int y2 = tFig.getY() + tFig.getFigCircle().getHeight() / 2;
            FigLine line = new FigLine(x1, y1, x2, y2, getGraphEditor());
            figList.add(line);
        }
        return figList;
    }

    /**
     * Stores the new parameter, refreshes the stats, lays the graph out again and repaints it. It
     * then changes the event's source to the node's current stat and dispatches the event through
     * the action manager.
     */
    public void updateViewForParameter(ActionEvent e, String param) {
        getNode().setStatParam(param);
        getNode().updateStatMap();
        buildNodeLayout();
        paintClusterFigs();
        e.setSource(getNode().getStat());
        actionPerformed(e);
    }

    /**
     * Follows the same sequence as updateViewForParameter, but the changed value is the statistic.
     */
    public void updateViewForStat(ActionEvent e, StatKey stat) {
        getNode().setStat(stat);
        getNode().updateStatMap();
        buildNodeLayout();
        paintClusterFigs();
        e.setSource(getNode().getStat());
        actionPerformed(e);
    }

    /**
     * Follows the same sequence, but the changed value is the layout algorithm, which also becomes
     * the event's source.
     */
    public void updateViewForLayout(ActionEvent e, ClusterLayoutAlgorithm alg) {
        getNode().setCurrentLayout(alg);
        getNode().updateStatMap();
        buildNodeLayout();
        paintClusterFigs();
        e.setSource(getNode().getCurrentLayout());
        actionPerformed(e);
    }

    /**
     * Needs a non-null layout on the node and a filled vertex map. The algorithm receives this
     * controller as well as both maps.
     */
    public void buildNodeLayout() {
        TreeMap<String, ClusterGraphVertex> treeNodeMap = getNode().getTreeNodeMap();
        Map<String, PopNode> popNodes = getNode().getPopNodeMap();
        ClusterLayoutAlgorithm alg = getNode().getCurrentLayout();
        alg.layoutFigs(treeNodeMap, popNodes, this);
    }

    /**
     * Rebuilds the map from scratch. An edge is kept only when both of its "Cluster" names exist
     * in the pop node map. Each name gets a single vertex, which later edges reuse.
     */
    public void updateTreeNodeMap() {
        TreeMap<String, ClusterGraphVertex> treeNodeMap = getNode().getTreeNodeMap();
        List<ClusterNodeEdge> edges = getNode().getEdges();
        Map<String, PopNode> popNodes = getNode().getPopNodeMap();
        treeNodeMap.clear();
        for (ClusterNodeEdge edge : edges) {
            String clusterName = "Cluster" + edge.getSourceNum();
            PopNode node = popNodes.get(clusterName);
            if (node == null)
                continue;
            clusterName = "Cluster" + edge.getTargetNum();
            PopNode node2 = popNodes.get(clusterName);
            if (node2 == null)
                continue;

            String vertex1Name = "Cluster" + edge.getSourceNum();
            ClusterGraphVertex vertex1 = treeNodeMap.get(vertex1Name);
            if (vertex1 == null) {
                vertex1 = new ClusterGraphVertex(node, this);
                treeNodeMap.put(vertex1Name, vertex1);
            }
            String vertex2Name = "Cluster" + edge.getTargetNum();
            ClusterGraphVertex vertex2 = treeNodeMap.get(vertex2Name);
            if (vertex2 == null) {
                vertex2 = new ClusterGraphVertex(node2, this);
                treeNodeMap.put(vertex2Name, vertex2);
            }
            // Links are added in both directions with the edge's weight. For example, an edge from
            // 1 to 3 links "Cluster1" to "Cluster3" and "Cluster3" to "Cluster1".
            vertex1.addLink(vertex2, edge.getWeight());
            vertex2.addLink(vertex1, edge.getWeight());
        }
    }

    /**
     * Concatenates three 20-step linear gradients, blue to green, green to yellow and yellow to
     * red. Low indexes are therefore blue and high indexes red.
     */
    public static List<Color> createColors() {
        List<Color> colorList = new ArrayList<>();
        int count = 20;
        ColorGradientGenerator blueGreen =
                new ColorGradientGenerator(Color.blue, Color.green, count);
        ColorGradientGenerator greenYellow =
                new ColorGradientGenerator(Color.green, Color.yellow, count);
        ColorGradientGenerator yellowRed =
                new ColorGradientGenerator(Color.yellow, Color.red, count);
        ColorGradientGenerator[] gradients = new ColorGradientGenerator[]{blueGreen, greenYellow, yellowRed};
        for (ColorGradientGenerator gen : gradients) {
            gen.generateColorTable("linear");
            Color[] colorTable = gen.getColorTable();
            List<Color> c = Arrays.asList(colorTable);
            colorList.addAll(c);
        }
        return colorList;
    }

    public ColorMapLegend getColorLegend() {
        return colorLegend;
    }

    public void makeColorLegend(List<Color> colorList, GraphEditor ge) {
        colorLegend = new ColorMapLegend(ge, colorList);
    }

    public Color getStatColor(double stat) {
        // fColors is not set in this class. When it is null, the static overload builds the
        // default gradient list itself.
        List<Color> gradients = fColors;
        return getStatColor(stat, getNode().getMinStat(), getNode().getMaxStat(), gradients);
    }

    /**
     * Normalizes the stat into the range 0 to 1 and scales it by the list size, then subtracts one
     * to get an index. For example, with 60 colors, min 0 and max 10, a stat of 5 gives round(30)
     * - 1 = 29, a stat of 0 gives -1, which is clamped to 0, and a stat of 10 gives 59. Values far
     * enough above max to reach an index of count or more fall back to the first color.
     */
    public static Color getStatColor(double stat, double minStat,
                                     double maxStat, List<Color> colors) {
        if (colors == null) colors = createColors();
        double value = (stat - minStat) / (maxStat - minStat);
        Color color = colors.get(0);
        int count = colors.size();
        int colorPos = (int) Math.round(count * value);
        colorPos--;
        if (colorPos < 0) colorPos = 0;
        if (colorPos < count)
            color = colors.get(colorPos);
        return color;
    }
}
