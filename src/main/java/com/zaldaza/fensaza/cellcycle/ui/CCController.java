/*
 * Drives a histogram graph window for a CCNode. It queries a histogram of the parent population's
 * profile parameter, draws it stretched along X by the node's DNA transform, and overlays the
 * analysis phase curves, the model's S-phase fig, an optional sum curve and editable range figs
 * for peaks 1 and 2. Editing those range figs writes mean constraints into the node's profile and
 * fires APPNODE_UPDATED, which propertyChange answers by re-evaluating. A NodeChangeHandler
 * registered on the node's delegate must follow the node through setGraphNode and be removed in
 * exitAction. yDisplayRange is set by 256-bucket histogram queries and read by the coordinate
 * transformer and the graph enclosure.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.engine.CCModelAnalysis;
import com.zaldaza.fensaza.cellcycle.events.AnalysisChangeEvent;
import com.zaldaza.fensaza.cellcycle.model.CCPeakConstraint;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.cellcycle.model.GPhase;
import com.zaldaza.fensaza.cellcycle.model.MeanConstraint;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.HistogramCoordinateTransformer;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.Function;
import com.zaldaza.fensaza.core.histogram.FunctionSum;
import com.zaldaza.fensaza.core.histogram.FunctionXTransform;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.HistogramQueryCallback;
import com.zaldaza.fensaza.core.histogram.SimpleHistogramContainer;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.QuadLayer;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigFunction;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.FJChangeListener;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.swing.SwingUpdater;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

public class CCController extends Abstract1DPlatformController {
    /**
     * One listener instance, so the same object that was added to a delegate can later be removed
     * from it; it is added in finalizePerspective and setGraphNode and removed in setGraphNode and
     * exitAction.
     */
    private NodeChangeHandler nodeHandler = new NodeChangeHandler();
    /**
     * Vertical range of 0 to the max peak from the latest successful query made with setYRange
     * true; null until such a query succeeds.
     */
    private Range yDisplayRange;

    public CCController(CCNode node) {
        super(node);
        // Binds the node back to this controller; setGraphNode clears this link on the old node
        // before binding a new one.
        node.setController(this);
    }

    public void createPerspective() {
        fGraphPerspective = new CCPerspective(this);
        fGraphPerspective.init();
    }

    public Dimension initialSize() {
        return new Dimension(680, 480);
    }

    public void finalizePerspective() {
        Editor editor = getEditor();
        editor.setToolBar(fGraphPerspective.getToolbar());
        // Attaches the change handler once the perspective and its toolbar exist; exitAction
        // detaches it.
        getNode().getDelegate().add(nodeHandler);
    }

    public CCActionManager getActionManager() {
        return (CCActionManager) super.getActionManager();
    }

    public FJMenuBar makeMenuBar() {
        return new CCMenuBar(this);
    }

    protected Dimension getExpectedSize() {
        return new Dimension(400, 400);
    }

    public void makeActionManager() {
        fActionManager = new CCActionManager(this);
    }

    /**
     * The ref reads the node's profile on every get(), so holders always see the profile of
     * whichever node is bound at that moment, including after setGraphNode.
     */
    public Ref<CCProfile> getProfileRef() {
        return new Ref<CCProfile>() {
            public CCProfile get() {
                return getNode().getProfile();
            }
        };
    }

    public CCNode getNode() {
        return (CCNode) super.getNode();
    }

    public void gotoNode(PopNode sib) {
        sib.open(getWorkspace());
    }

    public void setGraphNode(GraphNode node) {
        // Rejects other node types before any state changes, so a failed rebind leaves the old
        // binding in place.
        if (!(node instanceof CCNode))
            throw new IllegalArgumentException("CCController cannot be bound to node of type " + node.getClass());
        // Unbinds the old node's controller link and listener first so it no longer drives this
        // window, binds the new node the same way, then announces the swap to workspace listeners.
        CCNode oldNode = getNode();
        oldNode.setController(null);
        oldNode.getDelegate().remove(nodeHandler);
        fNode = node;
        getNode().setController(this);
        getNode().getDelegate().add(nodeHandler);
        fWorkspace.firePropertyChange(ID.GraphSpecStr.toString(), oldNode, node);
    }

    public FJAction getMoveToChildAction() {
        return null;
    }

    public GraphSpec getGraphSpec() {
        // Built fresh from workspace prefs on each call; the smoothing of 13 matches the value
        // passed in every histogram request.
        GraphSpec gs = GraphSpec.defaultGraphSpec(true, getWorkspace().getPrefs());
        gs.setType(DisplayType.Histogram);
        gs.setXAxisName(getNode().getProfile().getParameter());
        gs.setSmoothing(13);
        return gs;            
    }

    /**
     * X range comes from the DNA transform when there is one, Y range from yDisplayRange, which
     * may still be null, and the X parameter from the current sample's parameter of the same name;
     * the result replaces fCoordTransformer.
     */
    @Override
    public void makeCoordinateTransformer(Dimension frameSize) {
        CCNode node = getNode();
        CoordinateTransformer coordTransformer = new CoordinateTransformer(frameSize);
        LinearTransform xTransform = node.getDNATransform();
        if (xTransform != null) {
            coordTransformer.setXRange(xTransform.getRange());
        }
        coordTransformer.setYRange(yDisplayRange);
        Sample sample = getSample();


        if (sample != null) {
            GParameter parameter = sample.getParameter(node.getProfile().getParameter());
            coordTransformer.setXParameter(parameter);
        }
        fCoordTransformer = coordTransformer;
    }

    /**
     * Runs two queries: one at the node's channel range, which writes 0 to the max peak into
     * vertRange, and a 256-bucket one that only refreshes yDisplayRange. The horizontal extent is
     * the maximum of the first histogram's range.
     */
    public CoordinateTransformer makeHistogramCoordinateTransformer(Dimension frameSize) {
        CCNode node = getNode();
        GParameter parameter = null;
        Sample sample = getSample();
        if (sample != null) {
            parameter = sample.getParameter(node.getProfile().getParameter());
        }
        // Passed as outRange, so the query overwrites these bounds with 0 to the max peak; 0 to
        // 100 remains only if the query is skipped.
        Range vertRange = new Range(0d,  100d);
        SmoothedFunction function = getHistogram(node.getChannelRange(), false, vertRange);
        // Return value ignored; called only so that yDisplayRange is refreshed.
        getHistogram(256, true, null);
        int horizRange = function.getRange().getMax();
        return new HistogramCoordinateTransformer(frameSize, parameter, vertRange, horizRange);
    }

    public void exitAction() {
        super.exitAction();
        // Removes the handler added in finalizePerspective, so node changes no longer reach this
        // controller.
        getNode().getDelegate().remove(nodeHandler);
    }

    /**
     * Full channel-range resolution, leaving yDisplayRange unchanged; null when there is no parent
     * population or no profile parameter.
     */
    public Histogram getHistogram() {
        return getHistogram(getNode().getChannelRange(), false, null);
    }


    /**
     * Builds a histogram request on the parent population for the profile parameter with smoothing
     * 13 and length buckets, runs it, and reads the result back from the container. Returns null
     * early when there is no parent or no parameter, and in that case neither yDisplayRange nor
     * outRange is touched. When it succeeds, setYRange stores 0 to the callback's max peak as the
     * display range, and outRange, if given, receives the same bounds.
     */
    private Histogram getHistogram(int length, boolean setYRange, Range outRange) {
        PopNode parent = getNode().getParentPop();
        if (parent == null) {
            return null;
        }

        CCProfile profile = getNode().getProfile();
        String parameter = profile.getParameter();
        if (parameter == null) {
            return null;
        }
        SElement request = new HistogramRequest(parent, parameter, 13, length);
        SimpleHistogramContainer container = new SimpleHistogramContainer();
        HistogramQueryCallback callback = new HistogramQueryCallback(container, parameter);
        new Query(request, callback).executeQuery();
        Histogram histo = container.getHistogram();
        if (setYRange) {
            yDisplayRange = new Range(0.0, callback.getMaxPeak());
        }

        if (outRange != null) {
            outRange.set(0.0, callback.getMaxPeak());
        }
        return histo;
    }

    /**
     * Looked up once when the controller is constructed, so the prefix keeps the language that was
     * active at that moment.
     */
    private String ERROR = new DictKey("plat.cc.modelerror").lookup();

    /**
     * Null when the node has no analysis error; otherwise the prefix, a space and the error's
     * localized message.
     */
    public String getErrMsg() {
        Throwable err = getNode().getAnalysisError();
        if (err != null) {
            return ERROR + " " + err.getLocalizedMessage();
        }
        return null;
    }

    /**
     * Queries one bucket per unit of logical graph width, so a width of 600 gives 600 buckets.
     * With no data the editor is flagged as bad; otherwise the node gets a shallow update before
     * the figs are rebuilt. The handler update and the action-manager adjust run in both cases.
     */
    public void doEval() {
        Dimension graphSizePhysical = getGraphSizeLogical();
        Histogram histo = getHistogram(graphSizePhysical.width, false, null);

        if (histo == null) {
            getGraphEditor().setBadData(true);
        } else {
            getNode().shallowUpdate();
            updateFigs(histo);
        }
        nodeHandler.update();

        // fActionManager stays null until makeActionManager has run.
        if (getActionManager() != null) {
            getActionManager().adjust();
        }
    }

    /**
     * Same query as doEval, but it sets the bad-data flag in both directions and finishes with
     * fireUpdate on the node instead of a shallow update and a handler refresh.
     */
    public void updateFigs() {
        Dimension graphSizePhysical = getGraphSizeLogical();
        Histogram histo = getHistogram(graphSizePhysical.width, false, null);
        getGraphEditor().setBadData(histo == null);
        if (histo != null)
            updateFigs(histo);
        getNode().fireUpdate();
    }

    /**
     * Synchronized on this controller, as makeBackgroundFigList is, so rebuilds from different
     * threads cannot interleave. Only when a DNA transform exists does it redraw the histogram
     * background and replace the fig layer with overlays; the enclosure range and graph scaling
     * are refreshed in every case.
     */
    private synchronized void updateFigs(Histogram histo) {
        resetCoordinateTransformer();
        Transform t = getNode().getDNATransform();
        if (t != null) {
            // Maps histogram X through the DNA transform over all of its buckets, so the
            // background curve uses the same X scale as the transform's range.
            Function scaledHisto = new FunctionXTransform(histo, t, histo.getNBuckets());
            GraphSpec gs = getGraphSpec();
            Fig histogramFig;
            // Refreshes yDisplayRange from a 256-bucket query; the enclosure range below reads it.
            getHistogram(256, true, null);

            histogramFig = new FigFunction(getGraphEditor(), scaledHisto, getCoordinateTransformer());
            histogramFig.setLineWeight(LineWeight.HEAVY);
            histogramFig.setLineColor(gs.getForeColor());
            Color fillColor = ColorUtil.lighten(Color.LIGHT_GRAY);
            histogramFig.setFillColor(fillColor);
            setBackgroundFigs(new FigList(new Fig[]{histogramFig}));

            GraphEditor ed = getGraphEditor();
            QuadLayer figLayer = ed.getFigLayer();
            // A separate transformer at physical size whose vertical range comes from the
            // channel-range query; it is used only for the overlay figs.
            CoordinateTransformer transformer = makeHistogramCoordinateTransformer(getGraphSizePhysical());
            FigList figList = makeBackgroundFigList(getHistogram(), ed, transformer);
            // Cleared before adding, so overlays from earlier evaluations do not pile up.
            figLayer.clear();
            figLayer.add(figList);
        }

        // yDisplayRange is still null here if no 256-bucket query has succeeded yet.
        GraphEnclosure graphEnclosure = getGraphEnclosure();
        if (graphEnclosure != null) {
            graphEnclosure.setRange(yDisplayRange);
        }

        AbstractGraphContainer graph = getGraphPanel();
        if (graph != null && graph.getGraphEnclosure() != null) {
            graph.scaleFigGraph();
            graph.getGraphEnclosure().enclosureChanged();
        }
    }

    /**
     * Builds overlays only when a DNA transform exists and otherwise returns an empty list; the
     * histogram passed on is null when the query is skipped.
     */
    public FigList makeBackgroundFigList(Editor ed, CoordinateTransformer transformer) {
        Histogram histo = getHistogram();
        Transform t = getNode().getDNATransform();
        if (t != null) {
            return makeBackgroundFigList(histo, ed, transformer);
        }
        return new FigList();
    }

    /**
     * Returns an empty list when the transformer or editor is null. With an analysis, it adds one
     * component fig per GPhase, with its colour taken from prefs by phase ID, then the model's
     * S-phase fig and optionally a sum curve. Range-constraint figs for peaks 1 and 2 are appended
     * whether or not there is an analysis.
     */
    private synchronized FigList makeBackgroundFigList(SmoothedFunction histo, Editor ed, CoordinateTransformer transformer) {
        CCNode ccNode = getNode();

        FigList result = new FigList();

        CCModelAnalysis analysis = ccNode.getAnalysis();

        if (transformer == null) {
            return result;
        }

        if (ed == null)
            return result;

        // Falls back to the DNA transform's range when the transformer has no X range, so the
        // overlay figs can scale X.
        if (transformer.getXRange() == null) {
            LinearTransform xTransform = ccNode.getDNATransform();
            if (xTransform != null)
                transformer.setXRange(new Range(xTransform.getRange()));
        }

        CCProfile profile = ccNode.getProfile();
        List<Function> functions = new ArrayList<Function>();

        FJPrefs prefs = getWorkspace().getPrefs();

        if (analysis != null) {
            for (GPhase phase : ArrayUtil.findAll(analysis.getPhases().getList(), GPhase.class)) {
                Function f = phase.getCurve();
                int phaseID = phase.getID();

                // Only IDs 1 and 2 take the G1 and G2 pref colours; any other phase ID stays
                // white.
                Color c = Color.white;
                if (phaseID == 1) {
                    c = (Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.G1);
                } else if (phaseID == 2) {
                    c = (Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.G2);
                }

                // The sum takes each phase's channel Gaussian rather than the plotted curve f, and
                // it does so even when component drawing is off.
                functions.add(phase.getChannelGaussian());
                result.add(createComponentFig(ed, f, c, transformer));
            }

            // Both come from the profile's model for this node and histogram; the function always
            // feeds the sum, but the fig is shown only when components are drawn.
            DiscreteFunction f = profile.getModel().getSPhaseFunction(ccNode, histo);
            Fig fig = profile.getModel().getSPhaseFig(ccNode, f, ed, transformer);

            functions.add(f);
            if (profile.isDrawComponents())
                result.add(fig);

            if (profile.isDrawSum()) {
                FunctionSum sumFunc = new FunctionSum(functions);
                // The sum is sampled over integer channels starting at 0 up to the node's channel
                // range, giving a discrete function for the fig factory.
                IntRange intRange = new IntRange(0, ccNode.getChannelRange());

                DiscreteFunction func = new DiscreteFunction(sumFunc, intRange);
                Fig sumFig = FigFactory.makeFunctionFig(transformer, func, ed);

                // An unfilled, normal-weight line at 0.7 alpha in the SUM pref colour, so the
                // components underneath stay visible.
                sumFig.setFilled(false);
                sumFig.setLineColor((Color) prefs.get((BaseDescriptor) FJPrefsFJML.CellCycle.SUM));
                sumFig.setFillColor(null);
                sumFig.setLineWeight(LineWeight.NORMAL);
                sumFig.setAlpha(0.7f);
                result.add(sumFig);
            }
        }

        // Annotate any constraints
        // Ranges
        FigRange figRange = makeRangeConstraintFig(1, ed, transformer);
        if (figRange != null)
            result.add(figRange);

        figRange = makeRangeConstraintFig(2, ed, transformer);
        if (figRange != null)
            result.add(figRange);

        return result;
    }

    /**
     * Yields a fig only when the peak's mean constraint is a Range: its min and max are scaled to
     * frame X, drawn at half the frame height and labelled "G" plus the ID, for example "G2" for
     * peak 2, which getPeakIdFromFig reads back. Any other constraint type gives null.
     */
    private FigRange makeRangeConstraintFig(int peakId, Editor ed, CoordinateTransformer transformer) {
        CCProfile profile = getNode().getProfile();

        CCPeakConstraint constraint = profile.getConstraints().getPeakConstraint(peakId);
        MeanConstraint meanConstraint = constraint.getMeanConstraint();
        if (meanConstraint.isRange()) {
            MeanConstraint.Range rangeConstaint = (MeanConstraint.Range) meanConstraint;
            int x1 = transformer.scaleToFrameX(rangeConstaint.getMin());
            int x2 = transformer.scaleToFrameX(rangeConstaint.getMax());
            int y = transformer.getFrameDimension().height / 2;
            FigRange figRange = new FigRange(x1, x2, y, ed);
            figRange.setAnnotation("G" + peakId);
            return figRange;
        }

        return null;
    }

    /**
     * Null when component drawing is off. Filled components get c at 0.3 alpha as fill with a
     * hairline outline; unfilled ones get a normal-weight line and no fill. The outline is c at
     * full alpha, and the fig is set disabled.
     */
    protected Fig createComponentFig(Editor ed, Function f, Color c, CoordinateTransformer transformer) {
        CCProfile profile = getNode().getProfile();

        if (!profile.isDrawComponents())
            return null;

        Fig fig = new FigFunction(ed, f, transformer);
        Color fill = null;
        if (profile.isFillComponents())
            fill = ColorUtil.withAlpha(c, 0.3f);

        fig.setFillColor(fill);
        fig.setLineColor(ColorUtil.withAlpha(c, 1f));
        fig.setLineWeight(profile.isFillComponents() ? LineWeight.HAIRLINE : LineWeight.NORMAL);
        fig.setFilled(profile.isFillComponents());
        fig.setEnabled(false);
        return fig;
    }

    /**
     * Reverses the annotation written by makeRangeConstraintFig; any other annotation, including
     * null, maps to -1.
     */
    private int getPeakIdFromFig(FigRange figRange) {
        String annot = figRange.getAnnotationString();
        if ("G1".equals(annot))
            return 1;
        else if ("G2".equals(annot))
            return 2;

        return -1;
    }

    /**
     * Ignores figs that are not ranges. It converts the range's frame X bounds back to scale
     * values through the current transformer and stores them as a Range mean constraint on the
     * peak named by the annotation. It then fires APPNODE_UPDATED for this node, which
     * propertyChange answers with eval(false), and checks for a group update.
     */
    @Override
    public void figChanged(Fig inFig) {
        if (!(inFig instanceof FigRange))
            return;

        FigRange figRange = (FigRange) inFig;
        int peakId = getPeakIdFromFig(figRange);
        CoordinateTransformer ct = getCoordinateTransformer();
        double min = ct.frameToScaleX(figRange.getMinX());
        double max = ct.frameToScaleX(figRange.getMaxX());

        MeanConstraint c = new MeanConstraint.Range(min, max);
        getProfileRef().get().getConstraints().getPeakConstraint(peakId).setMeanConstraint(c);
        getWorkspace().firePropertyChange(fNode, WSPropertyChange.APPNODE_UPDATED, null, null);
        checkForGroupUpdate();
    }

    /**
     * Returns the peak to an unconstrained mean, with the same notification sequence as
     * figChanged.
     */
    @Override
    public void figDeleted(Fig fig) {
        if (!(fig instanceof FigRange))
            return;

        FigRange figRange = (FigRange) fig;
        int peakId = getPeakIdFromFig(figRange);
        MeanConstraint c = new MeanConstraint.Unconstrained();
        getProfileRef().get().getConstraints().getPeakConstraint(peakId).setMeanConstraint(c);
        getWorkspace().firePropertyChange(fNode, WSPropertyChange.APPNODE_UPDATED, null, null);
        checkForGroupUpdate();

    }

    /**
     * Acts only on a new range fig with a mouse event: it converts the fig's bounds to scale
     * values and shows a popup at the mouse position offering to apply them as the G1 or G2 range
     * constraint. Returns false in every case.
     */
    @Override
    public boolean figCreated(Fig fig, final MouseEvent e) {
        if (fig instanceof FigRange && e != null) {
            CoordinateTransformer ct = getCoordinateTransformer();
            FigRange frange = (FigRange) fig;
            final double min = ct.frameToScaleX(frange.getMinX());
            final double max = ct.frameToScaleX(frange.getMaxX());

            // One constraint object shared by both menu actions; it is final so the anonymous
            // listeners can capture it.
            final MeanConstraint c = new MeanConstraint.Range(min, max);

            FJPopupMenu menu = new FJPopupMenu();
            menu.add(new FJMenuItem(new FJAction(CCCommand.CONSTRAIN_G1_RANGE, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getProfileRef().get().getConstraints().getPeakConstraint(1).setMeanConstraint(c);
                    checkForGroupUpdate();
                }
            })));

            menu.add(new FJMenuItem(new FJAction(CCCommand.CONSTRAIN_G2_RANGE, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    getProfileRef().get().getConstraints().getPeakConstraint(2).setMeanConstraint(c);
                    checkForGroupUpdate();
                }
            })));
            // The cast requires the event source to be a Component; the menu opens at the event's
            // coordinates within it.
            menu.show((Component) e.getSource(), e.getX(), e.getY());
        }

        return false;
    }

    /**
     * Events caused by an AnalysisChangeEvent trigger a full eval; any other change only calls
     * update, whose performUpdate adjusts the perspective when one exists. doEval also calls
     * update directly.
     */
    protected class NodeChangeHandler extends SwingUpdater implements FJChangeListener {

        @Override
        public void fjEvent(FJChangeEvent event) {
            if (event.hasCauseOfType(AnalysisChangeEvent.class)) {
                eval();
            } else {
                update();
            }
        }

        protected void performUpdate() {
            if (fGraphPerspective != null)
                fGraphPerspective.adjust();
        }
    }

    /**
     * Delegates to the node; every constraint edit made through the range figs or their popup ends
     * here.
     */
    public void checkForGroupUpdate() {
        getNode().checkForGroupUpdate();
    }

    /**
     * Handles child replacement and node updates itself and passes other properties to the base
     * class. An update whose source is this node or its parent triggers eval(false), and the
     * parent check first requires fNode to be non-null. Buttons are adjusted on every update
     * event, including updates for unrelated nodes.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(propertyName)) {
            AppNode oldNode = (AppNode) evt.getOldValue();
            AppNode newNode = (AppNode) evt.getNewValue();
            // Identity check, so only the node this window shows causes a rebind; setGraphNode
            // then rejects any replacement that is not a CCNode.
            if (oldNode == getNode()) {
                setGraphNode((GraphNode) newNode);
            }
        } else if (WSPropertyChange.APPNODE_UPDATED.match(propertyName)) {
            if (evt.getSource() == fNode) {
                eval(false);
            }
            if (fNode != null && evt.getSource() == fNode.getParent()) {
                eval(false);
            }
            adjustButtons();
        } else
            super.propertyChange(evt);
    }
}
