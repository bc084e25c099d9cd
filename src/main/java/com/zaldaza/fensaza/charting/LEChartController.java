/*
 * Drives one chart on a layout page: it holds the population models (one per layer), the chart
 * attributes and a chart generator, and builds the figures that display them. Data arrives through
 * drops, addData, populationsAdded or setElement; each change updates the model list and then asks
 * the main chart fig to evaluate in the background, which reaches eval, where every layer list is
 * sized to the model depth before the generator runs. makeFigs must run before most other methods,
 * because they dereference the main chart and, in layout mode, the LEChart wrapper. Foreground
 * figs (gates plus event or parameter labels) are built from the graph spec and a coordinate
 * transformer, and all state round-trips through a "ChartData" element.
 */
package com.zaldaza.fensaza.charting;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.HeatMapSpec;
import com.fensaza.lib.SampleParameterSetMgr;
import com.fensaza.lib.parameters.GateParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.compeditor.model.ParameterEntry;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.edits.LEChartEdit;
import com.zaldaza.fensaza.application.workspace.WSTaskExecutor;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.data.ChartAttributes;
import com.zaldaza.fensaza.charting.data.ChartLayer;
import com.zaldaza.fensaza.charting.data.ChartLayerList;
import com.zaldaza.fensaza.charting.dialogs.FigChartBoxInfo;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Spec;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PlatformNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.actions.LECopyAction;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigHeatMapTable;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.fjml.types.TextTraitsElementDescriptor;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LEChartController extends AbstractGraphController implements ActionListener, StringDefs {
    /**
     * Starts at -1 until set; written as "panelIndex" by getElement and read back by setElement.
     */
    private int fPanelIndex = -1;
    /**
     * Created only by makeFigs(true); lightweight charts leave it null. getDependents, clear,
     * getVisSibFigs, doMultigraph and addData use it without a null check, so they need a
     * layout-mode chart.
     */
    private LEChart leChart = null;
    private FigLightweightChartBox fMainChart;
    private final ChartAttributes fChartAttributes;
    private final LEChartGenerator chartGenerator;
    protected PopModelList fModel;
    private final Editor fEditor;
    private HistoScalingUtil histoScalingUtil;
    /**
     * Lets a caller keep graph generation on the calling thread; consulted by
     * spawnThreadForGraphGeneration.
     */
    private boolean fSpawnThread = true;
    /**
     * Info dialog, replaced on every getInfo call and dropped by resetDlog.
     */
    private FigChartBoxInfo dlog = null;
    /**
     * When set, makeForegroundFigList draws gates only for this entry's positive and negative
     * populations.
     */
    private ParameterEntry fParameterEntry;

    /**
     * Seeds the model list with the node. If the spec already carries text traits for layout
     * gates, they are overwritten with the workspace preference, so the workspace style wins over
     * the spec's own. The attributes and generator are created last because both receive this
     * controller and may read its model and spec.
     */
    public LEChartController(Editor editor, GraphNode node, GraphSpec spec) {
        super(editor.getWorkspace(), node, spec);
        fEditor = editor;

        fModel = new PopModelList(this, node);

        if (fGraphSpec.getTextTraits(FJPrefsFJML.Stylesheet.layoutGates) != null) {
            TextTraits tt = (TextTraits) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Stylesheet.layoutGates);
            fGraphSpec.setTextTraits(FJPrefsFJML.Stylesheet.layoutGates, tt);
        }
        fChartAttributes = new ChartAttributes(this);
        chartGenerator = new LEChartGenerator(this);
    }


    /**
     * Works on a clone of the node's graph spec, bound to the node's sample; with no node or no
     * spec, a default GraphSpec is used.
     */
    public LEChartController(Editor editor, GraphNode node) {
        this(editor, node, copyGraphSpec(node));
    }

    public int getPanelIndex() {
        return fPanelIndex;
    }

    public void setPanelIndex(int index) {
        this.fPanelIndex = index;
    }

    public FigLightweightChartBox getMainChart() {
        return fMainChart;
    }

    public void setMainChart(FigLightweightChartBox chart2) {
        this.fMainChart = chart2;
    }

    public LEChartGenerator getChartGenerator() {
        return chartGenerator;
    }

    /**
     * The chart lives inside the layout editor and has no window frame of its own.
     */
    public boolean hasFrame() {
        return false;
    }

    /**
     * Resolves through the layers and returns the first layer that has a node; see
     * getNode(boolean).
     */
    public GraphNode getNode() {
        return getNode(true);
    }

    /**
     * The origin is the top-left corner of the chart box held by the chart attributes.
     */
    public Point getOrigin() {
        return getChartAttributes().getChartBox().getLocation();
    }

    public Editor getEditor() {
        return fEditor;
    }


    /**
     * Read through the base-class graph editor, not through fEditor.
     */
    public Workspace getWorkspace() {
        return fGraphEditor.getWorkspace();
    }

    public LEditor getLEditor() {
        return getWorkspace().getLayoutEditor();
    }

    public void updateFigs() {
    }

    /**
     * Fixed 256 x 256, the same default that getGraphSizePhysical and setElement fall back on.
     */
    public Dimension getGraphFrameSize() {
        return new Dimension(256, 256);
    }


    public void openSelectedChildPopulation(MouseEvent event) {
    }

    public void reset() {
    }


    /**
     * Actions come from the layout editor's manager, which is why makeActionManager does nothing.
     */
    public FJActionManager getActionManager() {
        return getLEditor().getActionManager();
    }


    public void makeActionManager() {
    }


    public LEChart getLEChart() {
        return leChart;
    }

    /**
     * A layout chart gets the full FigChartBox plus an LEChart wrapper that owns axes, adjunct
     * histograms and sibling figs; otherwise only a lightweight chart box is made and leChart
     * stays null.
     */
    public void makeFigs(boolean layout) {
        fMainChart = layout ? new FigChartBox(this, fEditor) : new FigLightweightChartBox(this, fEditor);
        if (layout) {
            leChart = new LEChart(this, fEditor);
            leChart.makeFigs();
        }
    }

    /**
     * Appends models and chart layers in parallel, so the two lists stay aligned by index. Axes
     * are remade before evaluation so the new data is drawn against axes fitted to it.
     */
    public void addData(List<PopModel> models, List<ChartLayer> layerData) {
        getModel().getPopModels().addAll(models);
        getMainChart().getLayerList().getLayers().addAll(layerData);

        //remake axes
        getLEChart().remakeAxes(getGraphSpec());

        //regenerate graph
        getMainChart().evalInBackground(null);
    }

    /**
     * Empties models and layers, then remakes axes and re-evaluates, leaving an empty chart.
     */
    public void removeData() {
        getModel().getPopModels().clear();
        getMainChart().clearLayerList();

        //remake axes
        leChart.remakeAxes(getGraphSpec());

        //regenerate graph
        getMainChart().evalInBackground(null);
    }

    protected GParameter getParm(boolean resolve) {
        return fGraphSpec.getParm(getSample(), resolve);
    }

    /**
     * Indexes 0 through depth (inclusive) return that layer's model colour; any other index gets
     * red.
     */
    public Color getLayerColor(int layer) {
        if (layer >= 0 && layer <= fModel.depth()) {
            return getModel(layer).getColor();
        }
        return Color.red;
    }

    public void bind(Iteration iter, boolean locked) {
        getModel().bind(iter, locked);
    }

    public void bind(Iteration iter) {
        getModel().bind(iter);
    }

    /**
     * Re-binds the model to the iteration the main chart currently shows.
     */
    public void rebind() {
        bind(getMainChart().getCurrentIteration());
    }

    public void clearModulo() {
        getModel().clearModulo();
    }

    /**
     * If the application is cancelled, this only releases the caller's latch. Otherwise it clears
     * errors, drops the cached transformer and sizes the main and adjunct layer lists to the model
     * depth. It then runs the generator with an inner latch of one count plus one per layer (4 for
     * three layers) and refreshes the sibling figs. The finally block releases the caller's latch
     * once and aligns the figs to the main chart, even when generation throws.
     */
    public void eval(CountDownLatch latch, boolean interactive) {
        if (SApplication.isCancelled()) {
            if (latch != null)
                latch.countDown();
            return;
        }
        try {
            // This local shadows the field and refers to the same object; it is null for
            // lightweight charts.
            LEChart leChart = getLEChart();
            clearErrMsg();

            //clear cTrans cache
            resetCoordinateTransformer();

            //get layer list
            ChartLayerList layerList = getMainChart().getLayerList();
            int nLayers = getModel().depth();

            //set num layers
            layerList.setSize(nLayers);

            //set up latch
            CountDownLatch lowerLatch = null;
            // The inner latch is created only when the caller is waiting; otherwise the generator
            // receives null.
            if (latch != null) {
                lowerLatch = new CountDownLatch(1 + getModel().depth());
            }

            //set up adjunct histo layer lists
            if (leChart != null) {
                // The right and top adjunct histograms need one layer slot per model, just like
                // the main chart.
                leChart.getRightAdj().getLayerList().setSize(nLayers);
                leChart.getTopAdj().getLayerList().setSize(nLayers);
            }

            chartGenerator.doGraphGeneration(lowerLatch, interactive);

            if (leChart != null) {
                // Sibling figs are evaluated only after the main graph generation has been
                // started.
                leChart.getVisSibFigs().evalInBackground(null);
            }

        } finally {
            if (latch != null)
                latch.countDown();

            //adjust figs to the main chart
            if (leChart != null) {
                leChart.adjustToMainChart();
            }
        }
    }

    /**
     * Created lazily on first request and reused afterwards.
     */
    public HistoScalingUtil getHistoScalingUtil() {
        if (histoScalingUtil == null)
            histoScalingUtil = new HistoScalingUtil(this);

        return histoScalingUtil;
    }


    public void setSpawnThread(boolean spawnThread) {
        this.fSpawnThread = spawnThread;
    }

    public boolean getSpawnThread() {
        return fSpawnThread;
    }

    /**
     * Generates in the background only if the flag allows it, no copy action is running and the
     * editor is set to use a separate thread; any false condition means the work runs inline.
     */
    public boolean spawnThreadForGraphGeneration() {
        if (!fSpawnThread)
            return false;
        Fig figChart = getMainChart();

        return !LECopyAction.isCopying() && figChart.getParentEditor().isGenerateGraphsInSeparateThread();
    }

    private static GraphSpec copyGraphSpec(GraphNode node) {
        GraphSpec graphSpec = null;
        if (node != null && node.getGraphSpec() != null) {
            graphSpec = node.getGraphSpec().clone(node.getSample());
        } else {
            graphSpec = new GraphSpec();
        }
        return graphSpec;
    }

    public void resetDlog() {
        dlog = null;
    }

    /**
     * Builds a document-modal info dialog owned by the explorer frame and fills it from this
     * chart's serialized element. It is placed over the canvas panel; setVisible on a modal dialog
     * blocks until the dialog closes.
     */
    public void getInfo(final int nSelected) {
        dlog = new FigChartBoxInfo(getLEditor().getExplorerFrame());
        dlog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        dlog.setNSelected(nSelected);
        dlog.jbInit(getMainChart());
        SElement e = getElement(null);
        dlog.install(e);
        dlog.setLocationRelativeTo(getMainChart().getParentEditor().getCanvasPanel());
        dlog.setVisible(true);
    }

    public void doEval() {
    }

    public void setModel(PopModelList model) {
        this.fModel = model;
    }

    public PopModelList getModel() {
        return fModel;
    }


    public PopModel getModel(int layer) {
        return fModel.getPopModel(layer);
    }


    public LegendSpec getLegendSpec(int popIndex) {
        return getModel(popIndex).getLegendSpec();
    }

    /**
     * The result comes only from the model list; the debug block never runs while debug is 0.
     */
    public boolean refersTo(Sample sample) {
        int debug = 0;
        if (debug != 0) {
            String message = fModel.refersTo(sample) ? " refers to " : " doesn't refer to ";
            if (debug != 0) {
                System.out.println(getNode(false).toString() + message + sample.toString());
            }
        }
        return fModel.refersTo(sample);
    }

    /**
     * Only gate parameter sets can match. In a non-pivot graph, an axis matches when its
     * parameter-or-set name equals the set name and the axis name starts with it: a set "ABC"
     * matches an x axis "ABC-1" whose set name is "ABC". The y axis is checked only for 2D graphs.
     * Pivot graphs instead compare the set against the x and y population paths.
     */
    public boolean refersTo(ParameterSetInterface genePS) {
        if (!(genePS instanceof GateParameterSet)) {
            return false;
        }

        if (!fGraphSpec.isPivot()) {
            String xName = fGraphSpec.getXAxisName();
            String xParmPSName = fGraphSpec.getXParameterOrSetName();
            if (xParmPSName.equals(genePS.getName()) && xName.startsWith(xParmPSName)) {
                return true;
            }

            if (!fGraphSpec.is1D()) {
                String yName = fGraphSpec.getYAxisName();
                String yParmPSName = fGraphSpec.getYParameterOrSetName();
                if (yParmPSName.equals(genePS.getName()) && yName.startsWith(yParmPSName)) {
                    return true;
                }
            }

            return false;
        }
        GateParameterSet gateParameterSet = (GateParameterSet) genePS;
        boolean matchesAxes = gateParameterSet.matchesAxes(fGraphSpec.getXPopulationPath(), fGraphSpec.getYPopulationPath());
        return matchesAxes;
    }

    public boolean refersTo(AppNode node) {
        return fModel.refersTo(node);
    }

    /**
     * True only when both the parameter's sample and its name are referred to.
     */
    public boolean refersTo(GParameter parm) {
        return refersTo(parm.getSample()) && refersTo(parm.getName());
    }


    /**
     * Matches by name against either axis; a histogram's y axis name may be null, and equals(null)
     * is false.
     */
    public boolean refersTo(String paramName) {
        return paramName.equals(fGraphSpec.getXAxisName()) || paramName.equals(fGraphSpec.getYAxisName());
    }

    /**
     * True when the pop node has at least one visible child population for the current x and y
     * axes, even though the variable name mentions only X.
     */
    public boolean anyGates() {
        PopNode popNode = getPopNode();
        GraphSpec graphSpec = getGraphSpec();
        List colChildNode = popNode.collectVisibleChildPops(graphSpec.getXAxis().getAxisName(), graphSpec.getYAxis().getAxisName());
        boolean anyXGates = colChildNode.size() > 0;
        return anyXGates;
    }


    /**
     * Resolves the node of layer i and returns its sample; the layer must exist.
     */
    protected Sample getCurrentSample(int i) {
        AppNode node = fModel.getPopModel(i).getNode(true);
        Sample aSample = node.getSample();
        return aSample;
    }


    public ChartAttributes getChartAttributes() {
        return fChartAttributes;
    }

    /**
     * Scans layers in order and stops at the first non-null node: with layer 0 empty and layer 1
     * set, layer 1's node is returned. Returns null when there is no model or no layer has a node.
     */
    public GraphNode getNode(boolean resolve) {
        if (getModel() == null) {
            return null;
        }

        GraphNode base = null;
        int nLayer = 0;
        for (; base == null && nLayer < getModel().depth(); ++nLayer) {
            base = getGraphNode(nLayer, resolve);
        }
        return base;
    }


    /**
     * An index past the depth yields null instead of an exception.
     */
    public GraphNode getGraphNode(int nLayer, boolean resolve) {
        return nLayer < fModel.depth() ? getModel(nLayer).getNode(resolve) : null;
    }

    public boolean getShowGates() {
        return getGraphEnvironment().getShowGates();
    }

    /**
     * Frequencies and names are shown only while gates are shown.
     */
    public boolean getShowGateFreqs() {
        return getShowGates() && getGraphEnvironment().getShowGateFreqs();
    }

    public boolean getShowGateNames() {
        return getShowGates() && getGraphEnvironment().getShowGateNames();
    }

    public boolean getShowMedians() {
        return getGraphEnvironment().getShowMedians();
    }

    public boolean isHistogram() {
        return getGraphSpec().isHistogram();
    }

    /**
     * Removes the children the main chart asks to omit from the list that popNode returned.
     */
    private List<PopNode> collectVisibleChildPops(PopNode popNode, String xAxisName, String yAxisName) {
        List<PopNode> subNodes = popNode.collectVisibleChildPops(xAxisName, yAxisName);
        List<PopNode> omit = getMainChart().getChildNodesToOmit();
        if (omit != null) {
            subNodes.removeAll(omit);
        }
        return subNodes;
    }

    /**
     * Returns an empty list for a null node, for a node that is not a pop node, or when gates are
     * hidden, and returns null when there is no transformer. Platform nodes and pivot specs have
     * their own builders. Otherwise it draws one fig per visible gated child, then adds event-set
     * labels.
     */
    public FigList makeForegroundFigList(GraphNode aNode, Spec updateSpec) {
        FigList figlist = new FigList();
        if (aNode == null) {
            return figlist;
        }
        CoordinateTransformer cTrans = getCoordinateTransformer();
        // Platform nodes return before the gate flags are read, so they are drawn even with gates
        // hidden.
        if (aNode instanceof PlatformNode) {
            return ((PlatformNode) aNode).makeForegroundLayoutFigs(cTrans, getGraphEditor(), this);
        }
        boolean showGates = getShowGates();
        boolean showGateFreqs = getShowGateFreqs();
        boolean showGateNames = getShowGateNames();

        if (!(aNode instanceof PopNode)) {
            return figlist;
        }

        if (!showGates) {
            return figlist;
        }
        PopNode popNode = (PopNode) aNode;

        GraphSpec spec = getGraphSpec();
        String xAxisName;
        String yAxisName;
        // Pivot graphs use the controller's own spec; updateSpec is not considered for them.
        if (spec.isPivot()) {
            figlist = makeForegroundPivotFigList(aNode, cTrans);
            return figlist;
        }
        LegendSpec legendSpec = null;

        // A GraphSpec update replaces the axes and text traits used below; a LegendSpec is used
        // only to colour histogram overlays.
        if (updateSpec instanceof GraphSpec) {
            spec = (GraphSpec) updateSpec;
        } else if (updateSpec instanceof LegendSpec) {
            legendSpec = (LegendSpec) updateSpec;
        }

        xAxisName = spec.getXAxisName();
        yAxisName = spec.getYAxisName();

        // Histograms have no y parameter, so the y name is cleared.
        if (spec.isHistogram()) {
            yAxisName = null;
        }

        if (cTrans == null) {
            return null;
        }
        GParameter specXParm = cTrans.getXParameter();
        GParameter specYParm = cTrans.getYParameter();

        Sample sample = aNode.getSample();
        if (sample != null) {
            GParameter xParm = sample.getParameter(xAxisName);
            GParameter yParm = sample.getParameter(yAxisName);
            // When the node's sample parameters differ from the transformer's, a new transformer
            // with the same frame size is built. A missing y parameter becomes the range 0 to
            // getHistogramHeight(), so histogram gates span 0 to 100.
            if (specXParm != xParm || specYParm != yParm) {
                Object y;
                if (yParm == null) {
                    y = new Range(0.0, getHistogramHeight());
                } else {
                    y = yParm;
                }
                CoordinateTransformer newTrans = new CoordinateTransformer(cTrans.getFrameDimension(), xParm, y);

                cTrans = newTrans;
            }
        }
        String currLayoutName = getLEditor().getCurLayout().toString();
        boolean isUnnamed = false;
        // A layout name whose second character is a space is treated as unnamed and cut to its
        // first character: "B rest" becomes "B". A child gate with that name is then highlighted.
        if (currLayoutName != null && currLayoutName.length() > 1 && currLayoutName.charAt(1) == ' ') {
            isUnnamed = true;
            currLayoutName = currLayoutName.substring(0, 1);
        }

        List<PopNode> colChildNode = collectVisibleChildPops(popNode, xAxisName, yAxisName);
        for (PopNode childNode : colChildNode) {
            Gate gate = null;
            if (childNode != null) {
                gate = childNode.getGate();
            }
            // With a parameter entry set, every child other than its negative or positive
            // population is skipped.
            if (fParameterEntry != null) {
                if (!(childNode.equals(fParameterEntry.getNegPopulation()) || childNode.equals(fParameterEntry
                        .getPosPopulation()))) {
                    continue;
                }
            }

            AnnotatedFig fig;
            // Non-gate nodes and children without a gate get no fig.
            if (childNode.isNotGateNode() || gate == null) {
                fig = null;
            } else {
                fig = gate.makeFig(cTrans, childNode, getMainChart().getParentEditor());
            }
            if (fig != null && gate != null) {
                fig.setParentGraphController(this);
                fig.setTextTraits(spec.getTextTraits(FJPrefsFJML.Stylesheet.layoutGates));
                // The highlight takes precedence over a gate tint; tinted gates are filled at 25%
                // opacity.
                if (isUnnamed && childNode.getName().equals(currLayoutName)) {
                    fig.setLineWeight(LineWeight.HEAVY);
                    fig.setLineColor(Color.red);
                } else if (gate.getTinted()) {
                    fig.setFillColor(gate.getTint());
                    fig.setFilled(true);
                    fig.setAlpha(0.25f);
                }
                // The legend colour replaces the fill colour only for histogram overlays, that is,
                // more than one layer.
                if (legendSpec != null) {
                    if (isHistogram() && isOverlay()) {
                        fig.setFillColor(legendSpec.getColor());
                    }
                }
                fig.setShowAnnotation(showGateFreqs || showGateNames);

                fig.setAnnotation(childNode.getGateAnnotation(showGateFreqs, showGateNames));
                fig.setShowMedians(spec.getShowMedians());

                figlist.add(fig);
            }
        }

        // Each event set gets a text label. A location stored in the spec wins; otherwise the
        // coordinates come from one batched fetch.
        if (fGraphSpec.getEventsToAnnotate() != null && fGraphSpec.getEventsToAnnotate().size() > 0) {
            List<String> params = new ArrayList<String>();
            // Uses the original transformer's parameters, not those of any replacement built
            // above.
            params.add(specXParm.getName());
            if (specYParm != null)
                params.add(specYParm.getName());

            List<Pair<String, String>> eventsetStrings = new ArrayList<Pair<String, String>>();
            for (String eventSetString : fGraphSpec.getEventsToAnnotate()) {
                eventsetStrings.add(new Pair<String, String>(eventSetString, fGraphSpec.getSample().getFileUriString()));
            }
            List<List<String>> annotationCoords = null;

            // The fetch runs only if some event set lacks a stored location; its rows are indexed
            // in parallel with the event list.
            if (!(fGraphSpec.getAnnotationLocations().keySet().containsAll(fGraphSpec.getEventsToAnnotate()))) {
                annotationCoords = GeneSetUtil.fetchEventsetDetails(aNode.getWorkspace(), eventsetStrings, params);
            }

            for (int i = 0; i < fGraphSpec.getEventsToAnnotate().size(); ++i) {
                final String eventSetString = fGraphSpec.getEventsToAnnotate().get(i);
                int x, y;

                ScalePoint annotationLocation = fGraphSpec.getAnnotationLocation(eventSetString);
                if (annotationLocation != null) {
                    x = cTrans.scaleToFrameX(annotationLocation.getX());
                    y = cTrans.scaleToFrameY(annotationLocation.getY());

                } else {
                    List<String> coordPair = annotationCoords.get(i);
                    double xC, yC;
                    // A null or empty coordinate string becomes -1000 before scaling.
                    xC = (coordPair.get(0) != null && coordPair.get(0).length() > 0) ? Double.valueOf(coordPair.get(0)) : -1000;
                    yC = (coordPair.get(1) != null && coordPair.get(1).length() > 0) ? Double.valueOf(coordPair.get(1)) : -1000;
                    x = cTrans.scaleToFrameX(xC);
                    y = cTrans.scaleToFrameY(yC);
                }
                // The box starts 17 px above the point at 1 x 1; auto-fit later grows it to the
                // text.
                final FigTextBox eventAnnotation = new FigTextBox(new Rectangle(x, y - 17, 1, 1), fEditor);
                // Styling is queued on the event thread, so it may apply after this list has been
                // returned.
                SwingUtil.invokeLaterOnEDT(new Runnable() {
                    public void run() {
                        eventAnnotation.setDoClip(false);
                        eventAnnotation.setFontSize(6);
                        eventAnnotation.setFilled(false);
                        eventAnnotation.setPadding(0.0);
                        eventAnnotation.setFontColor(fGraphSpec.getForeColor());
                        eventAnnotation.setText(eventSetString);
                        eventAnnotation.setAutoFitToText(true);
                        eventAnnotation.setLineWeight(LineWeight.NOLINE);
                    }
                });

                figlist.add(eventAnnotation);
            }
        }

        return figlist;
    }

    /**
     * Adds one gate fig per gate parameter set found for the node, then labels each parameter of
     * the spec's annotation set, using the same stored-location-or-fetch scheme as event sets.
     */
    private FigList makeForegroundPivotFigList(GraphNode aNode, CoordinateTransformer cTrans) {
        FigList fl = new FigList();

        List<GateParameterSet> genePSes = GeneSetUtil.findGateParameterSets(fGraphSpec, aNode);
        if (genePSes != null) {
            for (GateParameterSet geneParamSet : genePSes) {
                Fig ann = GeneSetUtil.makePivotGateFig(geneParamSet, getPopNode(), fEditor, fGraphSpec, cTrans);
                if (ann != null) {
                    fl.add(ann);
                }
            }
        }

        if (fGraphSpec.getParameterSetToAnnotate() != null && fGraphSpec.getParameterSetToAnnotate().getParameterNames().size() > 0) {
            DerivedObservation xDerivedParam = fGraphSpec.getXObservation(fGraphSpec.getSample());
            // The y observation may be null, in which case only the x observation is sent to the
            // fetch.
            DerivedObservation yDerivedParam = fGraphSpec.getYObservation(fGraphSpec.getSample());

            List<Pair<String, String>> parameterStrings = new ArrayList<Pair<String, String>>();
            parameterStrings.add(new Pair<String, String>(xDerivedParam.getName(), fGraphSpec.getSample().getFileUriString()));
            if (yDerivedParam != null)
                parameterStrings.add(new Pair<String, String>(yDerivedParam.getName(), fGraphSpec.getSample().getFileUriString()));
            List<List<String>> annotationCoords = null;

            // The fetch is skipped when every parameter name already has a stored location; rows
            // line up with the name list.
            if (!(fGraphSpec.getAnnotationLocations().keySet().containsAll(fGraphSpec.getParameterSetToAnnotate().getParameterNames()))) {
                annotationCoords = GeneSetUtil.fetchParamsetDetails(getWorkspace(), fGraphSpec.getParameterSetToAnnotate(), parameterStrings);
            }

            for (int i = 0; i < fGraphSpec.getParameterSetToAnnotate().getParameterNames().size(); ++i) {
                final String paramStr = fGraphSpec.getParameterSetToAnnotate().getParameterNames().get(i);
                int x, y;

                ScalePoint annotationLocation = fGraphSpec.getAnnotationLocation(paramStr);
                if (annotationLocation != null) {
                    x = cTrans.scaleToFrameX(annotationLocation.getX());
                    y = cTrans.scaleToFrameY(annotationLocation.getY());

                } else {
                    List<String> coordPair = annotationCoords.get(i);
                    double xC, yC;
                    // A null or empty coordinate string becomes -1000 before scaling.
                    xC = (coordPair.get(0) != null && coordPair.get(0).length() > 0) ? Double.valueOf(coordPair.get(0)) : -1000;
                    yC = (coordPair.get(1) != null && coordPair.get(1).length() > 0) ? Double.valueOf(coordPair.get(1)) : -1000;
                    x = cTrans.scaleToFrameX(xC);
                    y = cTrans.scaleToFrameY(yC);
                }
                // Parameter labels sit 14 px above the point. Clipping is turned off immediately,
                // and the remaining styling is queued on the event thread.
                final FigTextBox paramAnnotation = new FigTextBox(new Rectangle(x, y - 14, 1, 1), fEditor);
                paramAnnotation.setLocation(x, y - 14);
                paramAnnotation.setDoClip(false);
                SwingUtil.invokeLaterOnEDT(new Runnable() {
                    public void run() {
                        paramAnnotation.setFontSize(6);
                        paramAnnotation.setFilled(false);
                        paramAnnotation.setPadding(0.0);
                        paramAnnotation.setFontColor(fGraphSpec.getForeColor());
                        paramAnnotation.setText(paramStr);
                        paramAnnotation.setAutoFitToText(true);
                        paramAnnotation.setLineWeight(LineWeight.NOLINE);
                    }
                });

                fl.add(paramAnnotation);
            }
        }
        return fl;
    }

    /**
     * The graph spec's traits are used first, then the workspace preference for the same
     * descriptor.
     */
    public TextTraits getTextTraits(TextTraitsElementDescriptor idx) {
        TextTraits tt = getGraphSpec().getTextTraits(idx);
        if (tt == null) {
            tt = (TextTraits) getWorkspace().getPrefs().get((BaseDescriptor) idx);
        }
        return tt;
    }

    /**
     * Height of the synthetic y range used for histogram gates when there is no y parameter.
     */
    private int getHistogramHeight() {
        return 100;
    }

    /**
     * Indexes at or past the depth are ignored; otherwise the layer is removed and the chart
     * re-evaluated.
     */
    public void removeLayer(int i) {
        int nPop = getModel().depth();
        if (i < nPop) {
            getModel().removePopIndex(i);
            getMainChart().evalInBackground(null);
        }
    }

    /**
     * All models are collected before any removal, so later indexes are not shifted: removing [0,
     * 2] from three layers drops the first and third.
     */
    public void removeLayers(List<Integer> popIdxList) {
        List<PopModel> models = new ArrayList<PopModel>();
        for (Integer i : popIdxList) {
            models.add(getModel().getPopModel(i));
        }
        getModel().removePops(models);
        getMainChart().evalInBackground(null);
    }

    public FigList getDependents() {
        return leChart.getSibFigs();
    }

    /**
     * A chart with more than one layer counts as an overlay.
     */
    public boolean isOverlay() {
        return fModel.depth() > 1;

    }

    /**
     * An empty list does nothing, and the drop is taken only if the chart wants it or keepGraph is
     * set. With keepGraph, existing layers are cleared before adding and the model is bound to the
     * current iteration. An undo edit records the state before and after, is added to the editor's
     * undo manager, and the chart is then re-evaluated.
     */
    public void processDrop(NodeList nodeList, boolean keepGraph) {
        if (nodeList.isEmpty()) {
            return;
        }
        FigLightweightChartBox chartBox = getMainChart();
        if (!chartBox.wantsDrop(nodeList) && !keepGraph) {
            return;
        }

        Editor editor = getEditor();
        PopModelList model = getModel();

        FigLightweightChartBox fig = getMainChart();

        LEChartEdit undoEdit1 = new LEChartEdit(fig);

        if (keepGraph) {
            model.clear();
        }
        model.addNodes(nodeList, this, true);
        if (keepGraph) {
            model.bind(getMainChart().getCurrentIteration());
        }
        undoEdit1.captureEndState(fig);
        editor.getUndoMgr().addEdit(undoEdit1);

        getMainChart().evalInBackground(null);
    }

    /**
     * Only single-layer charts are changed. The replacement is resolved relative to the current
     * node and installed only if it is a graph node.
     */
    public void replaceNode(AppNode newNode) {
        if (getModel().depth() > 1) {
            return; // don't modify overlaid graphs in this manner
        }
        AppNode origNode = getNode();
        newNode = AppNode.findReplacementNode(origNode, newNode);
        if (newNode instanceof GraphNode) {
            getModel().getBasePopModel().setNode((GraphNode) newNode);
        }
        if (leChart != null)
            leChart.layerChanged();
    }

    /**
     * With automatic Y, all platform layers are given a shared y range before notifying the chart
     * and binding unlocked to the current iteration.
     */
    public void populationsAdded(NodeList nodes) {
        getModel().addNodes(nodes);
        if (getGraphSpec().getYAuto()) {
            resetYAxis();
        }
        if (leChart != null)
            leChart.layerChanged();
        bind(getMainChart().getCurrentIteration(), false);
    }

    // make overlays use the same Y Axis range
    private void resetYAxis() {
        PopModelList model = getModel();
        if (model != null) {
            // Both ends start at 0, so the shared range always includes zero: ranges 5..50 and
            // -3..20 give -3..50, while 5..50 alone gives 0..50.
            double topRange = 0d, bottomRange = 0d;
            for (PopModel pModel : model.getPopModels()) {
                GraphNode gNode = pModel.getNode();
                if (gNode instanceof PlatformNode) {
                    topRange = Math.max(topRange, ((PlatformNode) gNode).getYMax());
                    bottomRange = Math.min(bottomRange, ((PlatformNode) gNode).getYMin());
                }
            }

            for (PopModel pModel : model.getPopModels()) {
                GraphNode gNode = pModel.getNode();
                if (gNode instanceof PlatformNode) {
                    ((PlatformNode) gNode).setYRange(bottomRange, topRange);
                }
            }

        }
    }

    /**
     * The grid computes the multigraph for the metakey, and the chart shows it only if the grid is
     * not already displayed.
     */
    public void doMultigraph(String metakey) {
        FigChartGrid grid = leChart.getChartGrid();
        grid.doMultigraph(metakey, null);
        if (!grid.isDisplayed()) {
            leChart.showMultigraph(metakey);
        }
    }


    /**
     * Fills a new or given "ChartData" element in this order: graph spec, dependents (only with an
     * LEChart), dependents flag, attributes, panel index, model and window bounds.
     */
    public SElement getElement(SElement e) {
        if (e == null) {
            e = new SElement("ChartData");
        }

        GraphNode graphNode = getNode();
        Sample s = null;
        if (graphNode != null)
            s = graphNode.getSample();
        e.addOrReplace(getGraphSpec().getElement(s, false));
        LEChart lec = getLEChart();

        if (lec != null) {
            lec.extractDependents(e);
        }

        e.setBool("dependents", lec != null);
        fChartAttributes.extract(e);
        e.setInt("panelIndex", fPanelIndex);

        // Binding is a side effect: the model is locked to the current layout's iteration before
        // it is written out.
        getModel().bind(getLEditor().getCurLayout().getIteration(), true);
        e.addContent(fModel.getElement());

        FigLightweightChartBox chartBox = getMainChart();

        e.addContent(new WindowState(chartBox.getBounds(), true, "").getElement());

        return e;
    }

    public String toString() {
        return "LEChartController, model = " + getModel().toString();
    }


    /**
     * Installs the attributes and allows size adjustment.
     */
    public void setElement(SElement chartElem) {
        setElement(chartElem, true, false, false);
    }

    /**
     * Clears the model and transformer first, so a null element leaves an empty chart. The size
     * change is the main chart's size after installing attributes minus before, and is zero when
     * fixedSize is set: 256 to 300 wide gives 44 for chartSizeChanged unless suppressed.
     */
    public void setElement(SElement chartElem, boolean installAttributes, boolean fixedSize, boolean suppressSizeAdjust) {
        getModel().clear();

        resetCoordinateTransformer();

        if (chartElem == null) {
            return;
        }

        int oldWidth = 256;
        int oldHeight = 256;
        int widthChange = 0;
        int heightChange = 0;

        FigLightweightChartBox chartFig = getMainChart();

        if (!fixedSize && chartFig != null) {
            oldWidth = chartFig.getWidth();
            oldHeight = chartFig.getHeight();
        }

        fChartAttributes.install(chartElem, installAttributes);

        if (!fixedSize && chartFig != null) {
            widthChange = chartFig.getWidth() - oldWidth;
            heightChange = chartFig.getHeight() - oldHeight;
        }

        // Each child is dispatched by name in setSubElement; unrecognized names are ignored.
        List<SElement> children = (List<SElement>) (List) chartElem.getChildren();
        for (SElement element : children) {
            setSubElement(element);
        }

        LEChart lec = getLEChart();
        if (lec != null) {
            lec.setElement(chartElem, fixedSize);
            if ((widthChange != 0 || heightChange != 0) && !suppressSizeAdjust) {
                lec.chartSizeChanged(widthChange, heightChange);
            }
            lec.showAdjunctHistograms(chartElem.getBool("showAdjunctHistograms"));
        }
        chartFig.setElement(chartElem);

        // A single-layer chart takes its legend colour from the "Graph" child's foreColor, so that
        // child must exist.
        if (getModel().getPopModels().size() == 1) {
            getModel().getBasePopModel().getLegendSpec().setColor(chartElem.getChild("Graph").getColor("foreColor"));
        }
        fPanelIndex = chartElem.getInt("panelIndex");
    }

    /**
     * "PopModelList" restores the model list, each "DataLayer" appends one PopModel, and "Graph"
     * restores the graph spec.
     */
    private void setSubElement(SElement e) {
        String name = e.getName();
        if ("PopModelList".equals(name)) {
            fModel.setElement(e);
        } else if ("DataLayer".equals(name)) {
            getModel().addPop(new PopModel(this, e));
        } else if ("Graph".equals(name)) {
            getGraphSpec().stateFromElement(e);
        }
    }


    public FigList getVisSibFigs() {
        return leChart.getVisSibFigs();
    }


    public boolean is1D() {
        return getGraphSpec().is1D();
    }

    public void clear() {
        leChart.clear();
    }

    /**
     * Chart actions are routed to their own handlers; reaching this method only logs an error.
     */
    public void actionPerformed(ActionEvent ae) {
        Log.error("action should have gone to LEChartAction!");
    }

    /**
     * Uses the main chart's graph size, or 256 x 256 before any chart exists.
     */
    public Dimension getGraphSizePhysical() {
        return (getMainChart() != null) ? getMainChart().getGraphSize() : new Dimension(256, 256);
    }

    /**
     * Indents two spaces per level and writes the class name, hash, x axis and, for 2D graphs, y
     * axis, followed by each pop model one level deeper.
     */
    public String describe(int indent) {
        StringBuilder sbIndent = new StringBuilder();

        for (int j = 0; j < indent; j++) {
            sbIndent.append("  ");
        }
        StringBuilder ret = new StringBuilder();
        ret.append(sbIndent).append(getClass().getSimpleName()).append("=").append(hashCode());
        GraphSpec gSpec = getGraphSpec();
        if (gSpec != null) {
            ret.append(" xAxis=").append(gSpec.getXAxisName());
            if (!getGraphSpec().is1D()) {
                ret.append(" yAxis=").append(gSpec.getYAxisName());
            }
        }
        ret.append('\n');
        Iterator iterPops = getModel().getPopModels().iterator();
        while (iterPops.hasNext()) {
            PopModel pop = (PopModel) iterPops.next();
            ret.append(pop.describe(indent + 1));
        }
        return ret.toString();
    }

    /**
     * Undo for this chart goes through the editor's undo manager, as in processDrop.
     */
    public WSUndoManager getUndoManager() {
        return null;
    }

    public void setParameterEntry(ParameterEntry parameterEntry) {
        this.fParameterEntry = parameterEntry;
    }

    public void doSampleChanged() {
    }

    public FJAction getMoveToSiblingNextAction() {
        return null;
    }

    public FJAction getMoveToSiblingPreviousAction() {
        return null;
    }

    /**
     * Places the heat map 10 px to the right of the chart, referencing every node in the model. It
     * asks the user to choose genes from the sample's parameter sets and returns if they cancel.
     * Building, evaluating, adding and selecting the fig run through the workspace task executor.
     */
    public void makeHeatMap() {
        Point pt = getMainChart().getLocation();
        pt.setLocation(pt.x + getMainChart().getWidth() + 10, pt.y);
        final LEditor lEditor = getLEditor();
        final LayoutEditor layoutEditor = lEditor.getEditor();
        final HeatMapSpec heatMapSpec = new HeatMapSpec();

        // find graph nodes
        for (AppNode node : getModel().getNodeList()) {
            heatMapSpec.getPopulations().add(new NodeReference(node));
        }

        SampleParameterSetMgr parameterSetMgr = new SampleParameterSetMgr(getSample(), true, true, true);

        // Returning false leaves the layout unchanged.
        if (!GeneSetUtil.selectParameterSet(lEditor.getFrame(), ("Choose Genes"), parameterSetMgr, heatMapSpec)) {
            return;
        }
        WSTaskExecutor.execute(new Runnable() {
            public void run() {
                FigHeatMapTable fig = FigFactory.makeFigHeatMapTable(new Point(), layoutEditor, heatMapSpec);
                fig.setLocation(pt);
                fig.eval(null);
                layoutEditor.addFig(fig);
                layoutEditor.deselectAll();
                layoutEditor.selectFig(fig);
                lEditor.adjust();
            }
        });

    }


}
