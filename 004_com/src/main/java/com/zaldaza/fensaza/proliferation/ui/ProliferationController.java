/*
 * Binds a graph window to a ProliferationNode. It queries the parent population's histogram for
 * the profile's parameter and draws it, mapped through the node's proliferation transform, as a
 * background curve. Over it go Gaussian division components from the analysis, their sum and the
 * profile's range gate. Range figures the user creates, edits or deletes become
 * ProliferationRangeGate constraints on the profile; the node is then marked dirty and doEval
 * redraws. The shared yDisplayRange field is rewritten by every exact histogram query and read by
 * the coordinate transformer and the graph enclosure. NodeChangeHandler is registered in
 * finalizePerspective and removed in exitAction.
 */
package com.zaldaza.fensaza.proliferation.ui;

import com.zaldaza.fensaza.application.engine.HistogramRequest;
import com.zaldaza.fensaza.application.graphwindow.Abstract1DPlatformController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.cellcycle.events.AnalysisChangeEvent;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.HistogramCoordinateTransformer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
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
import com.zaldaza.fensaza.proliferation.ProliferationNode;
import com.zaldaza.fensaza.proliferation.engine.ProliferationModelAnalysis;
import com.zaldaza.fensaza.proliferation.gates.ProliferationRangeGate;
import com.zaldaza.fensaza.proliferation.model.ProliferationConstraints;
import com.zaldaza.fensaza.proliferation.model.ProliferationDivision;
import com.zaldaza.fensaza.proliferation.model.ProliferationProfile;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.QuadLayer;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigFunction;
import com.zaldaza.layout.presentation.FigGaussian;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.event.FJChangeEvent;
import com.zaldaza.lib.event.FJChangeListener;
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

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

public class ProliferationController extends Abstract1DPlatformController {
    /**
     * One instance for the controller's life, so the remove in exitAction matches the add in
     * finalizePerspective.
     */
    private NodeChangeHandler nodeHandler = new NodeChangeHandler();

    /**
     * The y display range of the histogram, set from the largest peak of the exact histogram.
     */
    private Range yDisplayRange;

    /**
     * Gate built in figCreated and applied only if the popup action is chosen; it stays set after
     * that, whether or not the user chooses it.
     */
    private ProliferationRangeGate pRangeGate = null;
    /**
     * Localized prefix for getErrMsg, looked up once at construction.
     */
    private String ERROR;

    public ProliferationController(ProliferationNode gn) {
        super(gn);
        // fNode is assigned again here, and the node is told about this controller, so the
        // ProliferationNode casts in getNode hold from the start.
        fNode = gn;
        getNode().setController(this);
        ERROR = new DictKey("plat.proliferation.modelerror").lookup();
    }

    public ProliferationRangeGate getRangeGate() {
        return pRangeGate;
    }

    @Override
    public void createPerspective() {
        fGraphPerspective = new ProliferationPerspective(this);
        fGraphPerspective.init();
    }

    @Override
    public Dimension initialSize() {
        return new Dimension(680, 480);
    }

    @Override
    public void finalizePerspective() {
        // The handler is added only after the perspective exists, because performUpdate adjusts
        // fGraphPerspective.
        getEditor().setToolBar(fGraphPerspective.getToolbar()); // Make double sure this is set properly


        getNode().getDelegate().add(nodeHandler);
    }

    @Override
    public ProliferationActionManager getActionManager() {
        return (ProliferationActionManager) super.getActionManager();
    }

    @Override
    public FJMenuBar makeMenuBar() {
        return new ProliferationMenuBar(this);
    }

    @Override
    protected Dimension getExpectedSize() {
        return new Dimension(400, 400);
    }

    @Override
    public void makeActionManager() {
        fActionManager = new ProliferationActionManager(fNode, this);
    }

    /**
     * The Ref reads the profile on each get() rather than capturing it, so after setGraphNode it
     * returns the new node's profile.
     */
    public Ref<ProliferationProfile> getProfileRef() {
        return new Ref<ProliferationProfile>() {

            @Override
            public ProliferationProfile get() {
                return getNode().getProfile();
            }

        };
    }

    @Override
    public ProliferationNode getNode() {
        return (ProliferationNode) fNode;
    }

    @Override
    public void gotoNode(PopNode psn) {
        psn.open(getWorkspace());
    }

    @Override
    public void setGraphNode(GraphNode gn) {
        // The type is checked before anything is detached, so a rejected node leaves the old
        // binding intact.
        if (!(gn instanceof ProliferationNode)) {
            throw new IllegalArgumentException("ProliferationController cannot be bound to node of type " + gn.getClass());
        }
        ProliferationNode oldNode = getNode();
        oldNode.setController(null);
        fNode = gn;
        getNode().setController(this);
        // The old and new nodes are passed so listeners can tell which node the graph spec moved
        // from.
        fWorkspace.firePropertyChange(ID.GraphSpecStr.toString(), oldNode, gn);
    }

    @Override
    public FJAction getMoveToChildAction() {
        return null;
    }

    /**
     * Builds a new spec from workspace prefs on each call. The x axis is named after the profile's
     * parameter, and the smoothing value 13 is the same number passed to HistogramRequest.
     */
    @Override
    public GraphSpec getGraphSpec() {
        GraphSpec gs = GraphSpec.defaultGraphSpec(true, getWorkspace().getPrefs());
        gs.setType(DisplayType.Histogram);
        gs.setXAxisName(getNode().getProfile().getParameter());
        gs.setSmoothing(13);
        return gs;
    }

    @Override
    public void makeCoordinateTransformer(Dimension orientedSize) {
        ProliferationNode gn = getNode();

        CoordinateTransformer ct = new CoordinateTransformer(orientedSize);

        // build histogram coord transformer
        Transform xForm = gn.getProliferationTransform();
        // With no transform the x range stays at the CoordinateTransformer default.
        if (xForm != null) {
            ct.setXRange(xForm.getRange());
        }
        // yDisplayRange is whatever the last exact query stored, and it is null until one has run.
        ct.setYRange(yDisplayRange);
        Sample sample = getSample();
        if (sample != null) {
            ct.setXParameter(sample.getParameter(gn.getProfile().getParameter()));
        }
        fCoordTransformer = ct;
    }

    /**
     * Runs two queries. The first uses the node's channel range as bucket count and overwrites the
     * local yRange with 0..max peak; its smoothed range max becomes maxY. The second, a 256-bucket
     * exact query, refreshes yDisplayRange as a side effect.
     */
    public CoordinateTransformer makeHistogramCoordinateTransformer(Dimension orientedSize) {
        ProliferationNode gn = getNode();

        GParameter gp = null;
        Sample sample = getSample();
        if (sample != null) {
            gp = sample.getParameter(gn.getProfile().getParameter());
        }
        // The initial 0..100 is kept only if the query returns before the range is set, when the
        // parent population or parameter is missing.
        Range yRange = new Range(0, 100);

        SmoothedFunction smoothedHist = getHistogram(gn.getChannelRange(), false, yRange);
        getHistogram(256, true, null);
        int maxY = smoothedHist.getRange().getMax();

        return new HistogramCoordinateTransformer(orientedSize, gp, yRange, maxY);
    }

    @Override
    public void exitAction() {
        super.exitAction();
        getNode().getDelegate().remove(nodeHandler);
    }

    @Override
    public Histogram getHistogram() {
        return getHistogram(getNode().getChannelRange(), false, null);
    }

    /**
     * Queries the histogram of the parent population for the profile's parameter.
     * When isExact is set, the y display range is updated from the largest peak;
     * rangeToUpdate, if given, is set to the same range.
     */
    private Histogram getHistogram(int nBuckets, boolean isExact, Range rangeToUpdate) {
        // build request
        PopNode sn = getNode().getParentPop();
        // A null result is what doEval and updateFigs treat as bad data.
        if (sn == null) {
            return null;
        }
        String axis = getNode().getProfile().getParameter();
        if (axis == null) {
            return null;
        }
        HistogramRequest hr = new HistogramRequest(sn, axis, 13, nBuckets);
        // setup callbacks (the histogram ends up in the container)
        SimpleHistogramContainer hhc = new SimpleHistogramContainer();
        HistogramQueryCallback callback = new HistogramQueryCallback(hhc, axis);

        Query q = new Query(hr, callback);
        // The query fills the container through the callback, so the histogram and max peak are
        // read only after it runs.
        q.executeQuery();

        Histogram hist = hhc.getHistogram();

        if (isExact) {
            // For example, a max peak of 340 makes yDisplayRange 0..340, which later sets the
            // enclosure's y range.
            yDisplayRange = new Range(0, callback.getMaxPeak());
        }

        if (rangeToUpdate != null) {
            rangeToUpdate.set(0, callback.getMaxPeak());
        }

        return hist;
    }

    @Override
    public String getErrMsg() {
        ProliferationNode gn = getNode();
        // Only the absence of an analysis counts as an error. A fresh Throwable carries no
        // message, so the result is then the bare ERROR prefix; with an analysis present it is
        // null.
        Throwable error = gn.getAnalysis() == null ? new Throwable() : null;

        if (error != null) {
            return error.getLocalizedMessage() != null ? ERROR + error.getLocalizedMessage() : ERROR;
        } else {
            return null;
        }
    }

    @Override
    public void doEval() {
        // One bucket per logical pixel: a 400-wide graph gives a 400-bucket histogram.
        Histogram hist = getHistogram(getGraphSizeLogical().width, false, null);

        if (hist == null) {
            getGraphEditor().setBadData(true);
        } else {
            // A shallow node update runs before redrawing, and only when data came back.
            getNode().shallowUpdate();
            updateFigs(hist);
        }

        // The perspective is refreshed and actions adjusted even when the data was bad.
        nodeHandler.update();

        if (getActionManager() != null) {
            getActionManager().adjust();
        }
    }

    public void updateFigs() {
        // Like doEval, but it skips shallowUpdate and fires a node update at the end so listeners
        // see the redraw.
        Histogram origHist = getHistogram(getGraphSizeLogical().width, false, null);

        if (origHist == null) {
            getGraphEditor().setBadData(true);
        } else {
            updateFigs(origHist);
        }
        getNode().fireUpdate();
    }

    @Override
    public Dimension getGraphSizeLogical() {
        return super.getGraphSizeLogical();
    }

    private synchronized void updateFigs(Histogram origHist) {
        // Reset first so the transformer used below reflects the current graph size and ranges.
        resetCoordinateTransformer();
        ProliferationNode pn = getNode();
        Transform xForm = pn.getProliferationTransform();
        // All figure drawing depends on the transform. Without it only the enclosure range and
        // panel scaling below are updated.
        if (xForm != null) {
            // The transformed function keeps the source histogram's bucket count.
            FunctionXTransform xFormedFunction = new FunctionXTransform(origHist, xForm, origHist.getNBuckets());
            GraphSpec gs = getGraphSpec();
            // Exact query run before the figure is built, so yDisplayRange is current for the y
            // axis.
            getHistogram(256, true, null);
            Fig sf = new FigFunction(getGraphEditor(), xFormedFunction, getCoordinateTransformer());
            sf.setLineWeight(LineWeight.HEAVY);
            sf.setLineColor(gs.getForeColor());
            sf.setFillColor(ColorUtil.lighten(Color.LIGHT_GRAY));
            setBackgroundFigs(new FigList(sf));

            GraphEditor ge = getGraphEditor();
            QuadLayer fl = ge.getFigLayer();

            // The overlay uses its own histogram-based transformer at the physical size, separate
            // from the one the background curve uses.
            CoordinateTransformer xformer = makeHistogramCoordinateTransformer(getGraphSizePhysical());
            FigList backgroundFigs = makeBackgroundFigList(getHistogram(), ge, xformer);

            // Clearing first replaces the previous overlay instead of stacking a new set of
            // components on each redraw.
            fl.clear();
            fl.add(backgroundFigs);
        }
        GraphEnclosure ge = getGraphEnclosure();
        if (ge != null) {
            ge.setRange(yDisplayRange);
        }

        AbstractGraphContainer cp = getGraphPanel();
        // Rescaling needs both the panel and its enclosure, either of which may be absent.
        if (cp != null) {
            if (cp.getGraphEnclosure() != null) {
                cp.scaleFigGraph();
                cp.getGraphEnclosure().enclosureChanged();
            }
        }

    }


    public FigList makeBackgroundFigList(Editor e, CoordinateTransformer coordTransformer) {
        Histogram hist = getHistogram();
        // An empty list, not null, when the node has no transform.
        if (getNode().getProliferationTransform() != null) {
            return makeBackgroundFigList(hist, e, coordTransformer);
        } else {
            return new FigList();
        }
    }

    private synchronized FigList makeBackgroundFigList(SmoothedFunction origRanges, Editor fe, CoordinateTransformer ct) {
        ProliferationNode pn = getNode();
        FigList figs = new FigList();

        ProliferationModelAnalysis model = pn.getAnalysis();


        // Either missing argument yields an empty list rather than an exception.
        if (ct == null) {
            return figs;
        }
        if (fe == null) {
            return figs;
        }
        // A transformer without an x range gets a copy of the transform's range so components and
        // the gate map onto the same axis.
        if (ct.getXRange() == null) {
            Transform proTransform = pn.getProliferationTransform();
            if (proTransform != null) {
                ct.setXRange(new Range(proTransform.getRange()));
            }
        }

        ProliferationProfile prof = pn.getProfile();

        List<GaussianTriple> gaussianComponents = new ArrayList<>();

        // Components and the sum are drawn only when an analysis exists; the range gate below is
        // not tied to it.
        if (model != null) {
            // A scale of 1 leaves each component's standard deviation unchanged.
            float scale = 1;

            List<ProliferationDivision> divisionList = (List<ProliferationDivision>) (List) ArrayUtil.findAll(model.getDivisions().getList(), ProliferationDivision.class);

            for (ProliferationDivision comp : divisionList) {
                // make a new gaussian to add to the collection of components
                GaussianTriple origCompGaussianTriple = comp.getChannelGaussian();
                // A new triple is built so the division's own Gaussian is not altered.
                GaussianTriple componentGaussianTriple = new GaussianTriple(origCompGaussianTriple.getAmp(), origCompGaussianTriple.getMean(), origCompGaussianTriple.getSD() * scale);
                Color color = Color.green;

                // Each component feeds the sum even when the components themselves are hidden.
                gaussianComponents.add(componentGaussianTriple);
                // -1 goes to FigGaussian as the peak number when numbering is off.
                int id = -1;
                if (prof.isShowPeakNumbers()) {
                    id = comp.getID();
                }
                Fig fig = createComponentFig(fe, componentGaussianTriple, color, ct, id);

                // createComponentFig returns null when drawing components is off, and this same
                // flag keeps that null out of the list.
                if (prof.isDrawComponents()) {
                    figs.add(fig);
                }
            }

            if (prof.isDrawSum()) {
                FunctionSum sum = new FunctionSum(gaussianComponents);
                // The sum is sampled over integer positions 0..1024 and drawn as a red, unfilled
                // outline at 0.7 alpha.
                IntRange displayRange = new IntRange(0, 1024);
                DiscreteFunction summedFunction = new DiscreteFunction(sum, displayRange);
                Fig sumFig = FigFactory.makeFunctionFig(ct, summedFunction, fe);
                sumFig.setFilled(false);
                sumFig.setLineColor(Color.red);
                sumFig.setFillColor(null);
                sumFig.setLineWeight(LineWeight.NORMAL);
                sumFig.setAlpha(.7f);
                figs.add(sumFig);
            }
        }

        // The gate figure is drawn whenever the profile holds a range gate, with or without an
        // analysis.
        boolean showRangeFig = getProfileRef().get().getConstraints().getProliferationRangeGate() != null;
        if (showRangeFig) {
            figs.add(makeRangeConstraintFig(0, fe, ct));
        }

        return figs;
    }

    private FigRange makeRangeConstraintFig(int dragState, Editor fe, CoordinateTransformer ct) {
        ProliferationConstraints pc = getNode().getProfile().getConstraints();

        int xLeft, xRight, y;

        // The gate's min and max are in scale units and are mapped to frame x through ct.
        xLeft = ct.scaleToFrameX(pc.getProliferationRangeGate().getRange().getMin());
        xRight = ct.scaleToFrameX(pc.getProliferationRangeGate().getRange().getMax());
        // Fixed height 50, the same value passed to the gate constructors elsewhere in this class.
        y = 50;

        FigRange fr = new FigRange(xLeft, xRight, y, fe);
        fr.setLineColor(Color.black);
        fr.setLineWeight(2.0);
        fr.setAnnotation("Undivided");

        return fr;
    }

    /**
     * Filled components get a 0.3-alpha fill with a hairline edge, and unfilled ones a normal
     * line. Each figure is disabled, so it is for display only.
     */
    protected Fig createComponentFig(Editor editor, GaussianTriple mixtureComponent, Color color, CoordinateTransformer coord, int peakNum) {

        ProliferationProfile pp = getNode().getProfile();
        // Returns null when components are hidden. Callers must check the same flag before using
        // the result.
        if (!pp.isDrawComponents()) {
            return null;
        }
        Fig gaussianFig = new FigGaussian(mixtureComponent, editor, coord, peakNum);

        Color fillColor = null;
        if (pp.isFillComponents()) {
            fillColor = ColorUtil.withAlpha(color, 0.3f);
        }
        gaussianFig.setFillColor(fillColor);
        gaussianFig.setLineColor(ColorUtil.withAlpha(color, 1f));
        gaussianFig.setLineWeight(pp.isFillComponents() ? LineWeight.HAIRLINE : LineWeight.NORMAL);
        gaussianFig.setFilled(pp.isFillComponents());
        gaussianFig.setEnabled(false);

        return gaussianFig;
    }

    @Override
    public void figChanged(Fig fig) {
        // Only range figures map to profile state; other figure changes are ignored.
        if (!(fig instanceof FigRange)) {
            return;
        }

        FigRange range = (FigRange) fig;

        CoordinateTransformer coord = getCoordinateTransformer();
        // Frame edges are turned back into scale values through the current transformer, the
        // reverse of makeRangeConstraintFig.
        double left = coord.frameToScaleX(range.getMinX());
        double right = coord.frameToScaleX(range.getMaxX());
        Range proRange = new Range(left, right);
        ProliferationRangeGate prg = new ProliferationRangeGate(getGraphSpec().getAxisName(true),
                proRange, 50);

        ((ProliferationProfile) getProfileRef().get()).getConstraints().setProliferationRangeGate(prg);

        // This notifies workspace listeners; propertyChange here also evaluates when it sees this
        // node as source.
        getWorkspace().firePropertyChange(fNode, WSPropertyChange.APPNODE_UPDATED, null, null);
        checkForGroupUpdate();
        getNode().setDirty();
        doEval();
    }

    @Override
    public void figDeleted(Fig fig) {
        if (!(fig instanceof FigRange)) {
            return;
        }

        ((ProliferationProfile) getProfileRef().get()).getConstraints().setProliferationRangeGate(null);

        checkForGroupUpdate();
        getNode().setDirty();
        doEval();
    }

    @Override
    public boolean figCreated(Fig fig, MouseEvent evt) {
        // A mouse event is needed to place the popup, so programmatic creation is refused.
        if (!(fig instanceof FigRange) || evt == null) {
            return false;
        }
        CoordinateTransformer coord = getCoordinateTransformer();
        FigRange range = (FigRange) fig;
        double left = coord.frameToScaleX(range.getMinX());
        double right = coord.frameToScaleX(range.getMaxX());

        // The gate is staged in the field, not applied, until the popup action runs.
        pRangeGate = new ProliferationRangeGate(getGraphSpec().getAxisName(true),
                new Range(left, right), 50);

        FJPopupMenu popupMenu = new FJPopupMenu();

        // The listener reads pRangeGate at click time, so a newer figCreated before the click
        // replaces what gets applied.
        FJAction fjAction = new FJAction(ProliferationCommand.GATE_AS_ZERO_GENERATION, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ((ProliferationProfile) getProfileRef().get()).getConstraints().setProliferationRangeGate(pRangeGate);
                getNode().setDirty();
                doEval();
            }
        });
        popupMenu.add(new FJMenuItem(fjAction));
        popupMenu.show((Component) evt.getSource(), evt.getX(), evt.getY());

        // Returns false in every path.
        return false;
    }


    public void checkForGroupUpdate() {
        getNode().checkForGroupUpdate();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        // Rebinding happens only when the replaced node is the one this controller shows.
        if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(prop)) {
            AppNode oldNode = (AppNode) evt.getOldValue();
            AppNode newNode = (AppNode) evt.getNewValue();
            if (oldNode == getNode()) {
                setGraphNode((GraphNode) newNode);
            }
        } else if (WSPropertyChange.APPNODE_UPDATED.match(prop)) {
            // Updates to this node or its parent trigger a non-forced eval, and buttons are
            // adjusted for any update.
            if (evt.getSource() == fNode) {
                eval(false);
            }
            if (fNode == null ? false : evt.getSource() == fNode.getParent()) {
                eval(false);
            }

            adjustButtons();
        } else {
            // All other properties go to the superclass handler.
            super.propertyChange(evt);
        }
    }

    public ProliferationConstraints getModel() {
        return null;
    }

    /**
     * Re-evaluates on analysis changes, otherwise refreshes the perspective.
     */
    protected class NodeChangeHandler extends SwingUpdater implements FJChangeListener {
        @Override
        public void fjEvent(FJChangeEvent fjce) {
            // Analysis changes need a full re-evaluation; any other node change only refreshes the
            // perspective through update().
            if (fjce.hasCauseOfType(AnalysisChangeEvent.class)) {
                eval();
            } else // must update because properties have changed.
            {
                update();
            }
        }

        /**
         * Does nothing before the perspective has been created.
         */
        protected void performUpdate() {
            if (fGraphPerspective != null) {
                fGraphPerspective.adjust();
            }
        }
    }

}
