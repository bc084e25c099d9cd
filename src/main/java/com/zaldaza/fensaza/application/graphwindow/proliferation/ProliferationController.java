/*
 * Controls a proliferation graph window. It fits a model of generation peaks to a one-parameter
 * histogram, draws each fitted peak and optionally their sum as figures, and can turn the peaks
 * into range gates. The constructor picks an x-axis parameter when none is set, then builds the
 * window. A full calculation runs makePeakFigs, which fits the model, pushes statistics into the
 * panels, records lastFitSucceeded and builds figures; installResults then replaces the editor's
 * figure layer. refreshFigs redraws from the current model without refitting. Workspace property
 * events close the window, rebind it to a replacement node, or re-evaluate it.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractPlatformController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationActionManager;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationCommand;
import com.zaldaza.fensaza.application.graphwindow.proliferation.view.ProlifPerspective;
import com.zaldaza.fensaza.application.graphwindow.proliferation.view.ProliferationMenuBar2;
import com.zaldaza.fensaza.application.graphwindow.proliferation.view.ProliferationOptionPanel;
import com.zaldaza.fensaza.application.graphwindow.proliferation.view.ProliferationPanel;
import com.zaldaza.fensaza.application.graphwindow.proliferation.view.ProliferationPanelSet;
import com.zaldaza.fensaza.application.graphwindow.proliferation.view.ProliferationStatsPanel;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.HistogramCoordinateTransformer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.StatList;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.histogram.Gaussian;
import com.zaldaza.fensaza.core.histogram.SmoothedFunction;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigGaussian;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.swing.Action;

public class ProliferationController extends AbstractPlatformController
        implements StringDefs {
    /**
     * Dictionary keys for the prompt and default text of the dialog that asks for a gate name
     * prefix.
     */
    private static final DictKey PrefixPrompt = new DictKey("plat.proliferation.generation.prompt");
    private static final DictKey PrefixDeflt = new DictKey("plat.proliferation.generation.default");

    /**
     * Also applied as the frame's minimum size in the constructor.
     */
    public static final Dimension LOGICAL_SIZE = new Dimension(655, 456);

    private FJNumberFormatter formatter;
    /**
     * actionPerformed treats any command that starts with this key's looked-up text as a request
     * to invalidate the model.
     */
    DictKey FIX = new DictKey("fj.string.fix");

    /**
     * Stays null until createGates runs, and is reset to null by clear. nodesExist and showOverlay
     * depend on it.
     */
    private ArrayList<PopNode> fNodeList = null;

    static boolean fDebugSums = false;

    /**
     * Starts false, so a refreshFigs call before any fit draws the fit-failed figures.
     */
    boolean lastFitSucceeded = false;

    @Override
    protected Dimension getExpectedSize() {
        return LOGICAL_SIZE;
    }

    @Override
    public FJMenuBar makeMenuBar() {
        return new ProliferationMenuBar2(this);
    }

    public ProliferationController(ProliferationNode node) {
        super(node);
        formatter = getWorkspace().getFormatter();

        GraphSpec spec = getGraphSpec();
        Sample sample = getSample();

        String name = spec.getXAxisName();
        if (name == null || name.length() == 0) {
            // The parameter is guessed only when the spec has no x-axis name. The guess is stored
            // in the spec before init builds the window.
            name = tryToFindCFSEParameter(node, spec, sample);
        }

        // if it got a name, apply it to the graph
        if (name != null) {
            spec.setXAxisName(name);
            if (getGraphPanel() != null)
                getGraphPanel().doNodeChanged(1);
        }

        // Must run after the axis name is settled, because init builds the perspective that reads
        // the graph spec.
        init(null);
        getJFrame().setMinimumSize(LOGICAL_SIZE);
    }

    @Override
    public void makeActionManager() {
        fActionManager = new ProliferationActionManager(getProliferationNode(), this);
    }

    public ProliferationActionManager getActionManager() {
        return (ProliferationActionManager) fActionManager;
    }

    /**
     * The hints form the outer loop, so they are tried in priority order. Example: with parameters
     * FITC-A and CFSE-A, CFSE-A is returned even though FITC-A comes first. Only parameter names
     * are upper-cased, which makes the match case-insensitive. Returns null only when the node
     * reports no parameters; otherwise it falls back to the sample's first fluorescent parameter.
     */
    private String tryToFindCFSEParameter(ProliferationNode node, GraphSpec spec, Sample sample) {
        // if the graph spec has no x axis parameter, try to find a good estimate of
        // the proper parameter
        ParameterID[] parms = node.getParameters(spec, sample);
        if (parms.length == 0)
            return null;

        String hints[] = {"CFSE", "FITC", "FL-1"};
        for (String hint : hints) {
            for (ParameterID pid : parms) {
                String name = pid.getName();
                if (name.toUpperCase().contains(hint))
                    return name;
            }
        }

        // just take the first FL param we got
        return sample.getFirstFluorescentParameter().getName();
    }

    public double getYMultiplier() {
        GParameter p = getCoordinateTransformer().getXParameter();
        // Example: a range width of 512 gives 2. A width of 1024 or more reaches the cap of 4.
        // When there is no x parameter the result is 2.
        double ymult = (p == null ? 2. : p.getRangeWidth() / 256.);
        if (ymult > 4.)
            ymult = 4.;
        return ymult;
    }

    @Override
    public void finalizePerspective() {
        ProlifPerspective perspective = (ProlifPerspective) getPerspective();
        // No perspective yet means nothing to lay out, so the title is not updated either.
        if (perspective == null)
            return;
        ProliferationPanel graph = (ProliferationPanel) perspective.getGraph();
        if (graph != null)
            graph.initComponents(getGraphSpec());

        GParameter parm = getXParm();
        if (getGraphEnclosure() != null)
            getGraphEnclosure().mXAxis.setGParameter(parm);

        setPathAndWindowTitle();
    }

    /**
     * Specific commands are checked before the FIX prefix, and anything unmatched goes to the
     * superclass. Any exception is only printed to the debug log and is not rethrown.
     */
    public void actionPerformed(ActionEvent e) {
        String c = e.getActionCommand();

        try {
            if (ProliferationCommand.Child.match(c))
                openSelectedChildPopulation(null);
            else if (Clear.match(c))
                deleteActiveGate();
            else if (ProliferationCommand.DrawModelSum.match(c))
                refreshFigs();
            else if (ProliferationCommand.FillComponents.match(c))
                refreshFigs();
            else if (ProliferationCommand.CopyStatistics.match(c))
                copyStatistics();
            else if (c.startsWith(FIX.lookup()))
                invalidateAndCalculate();
            else
                super.actionPerformed(e);
        } catch (Exception ex) {
            Debug.println("ProliferationController.actionPerformed ex: " + ex);
        }
    }

    /**
     * The gate is built on the parent population and the current x-axis name. Each new node gets
     * its own clone of the graph spec. The min and max are given in scale units, and the node is
     * added as an analysis node under this node's parent.
     */
    private PopNode createNode(String name, double x1, double x2, double y) {
        Sample sample = getSample();
        GraphSpec spec = getGraphSpec().clone(sample);
        RangeGate gate = new RangeGate(getNode().getParentPop(), getGraphSpec().getXAxisName());
        PopNode node = new PopNode(name, gate, spec, (Workspace) fWorkspace, sample);
        gate.setMin(x1);
        gate.setMax(x2);
        gate.setYLevelRatio(y);
        getNode().getParent().addAnalysisNode(node);
        return node;
    }

    public boolean nodesExist() {
        return fNodeList != null;
    }

    public boolean figCreated(Fig fig, boolean b) {
        return true;
    }

    public void createGates() {
        String name = SDialogs.ask(PrefixPrompt, PrefixDeflt,
                (getGraphPanel()).getController().getJFrame());
        // A null answer from the dialog means the user cancelled, so no gates are made.
        if (name == null)
            return;
        createGates(name);
    }

    /**
     * Builds one range gate per model peak, each reaching halfway to its neighbours. Example with
     * peaks at channels 800, 600 and 400: the first radius is 100, so min2 is 900. The loop then
     * yields gates [700,900], [500,699] and [300,499]. Each lower bound minus one becomes the next
     * upper bound, so gates do not overlap, and the last gate reuses the previous radius below its
     * peak. Does nothing when there is no model.
     */
    private void createGates(String prefix) {
        PopNode popNode = getNode().getParentPop();
        ProliferationModel model = getProliferationNode().getModel();
        if (model == null)
            return;

        // Label height ratio of the first gate, lowered by 0.1 for each following gate.
        double y = 0.8;
        CoordinateTransformer xform = getCoordinateTransformer();
        double ratio = model.getProlif_Ratio();
        double pos = model.getProlif_PeakPos();
        double bkgd = model.getBackground();
        double pos2 = pos;
        double radius = (pos2 - model.getProlifPeakPosition(1, xform, ratio, pos, bkgd)) / 2.;
        double min2 = pos2 + radius;

        fNodeList = new ArrayList<>();

        int n = ProliferationModel.NPEAKS;
        for (int i = 0; i < n; i++) {
            double min;
            if (i == n - 1) {
                min = pos2 - radius;
            } else {
                double pos1 = model.getProlifPeakPosition(i + 1, xform, ratio, pos, bkgd);
                radius = (pos2 - pos1) / 2.;
                min = pos2 - radius;
                pos2 = pos1;
            }

            String nm = prefix;
            // Zero-pads single digits when there are more than nine peaks. For example, prefix G
            // gives G00 to G09, then G10. Names are then made unique against the node's siblings.
            if (n > 9 && i < 10)
                nm += "0";
            nm += i;

            // ensure unique name
            NodeList nodes = getProliferationNode().getParent().getChildren();
            nm = getProliferationNode().getUniqueGateName(nm, nodes);

            fNodeList.add(createNode(nm, xform.channelToScaleX(min),
                    xform.channelToScaleX(min2), y));
            min2 = min - 1;
            y -= 0.1;
        }

        // The parent population is updated once, after all gate nodes have been added.
        popNode.update();
        getGraphPanel().adjustButtons();
    }

    /**
     * Also forgets the created gate list, so nodesExist returns false and showOverlay does
     * nothing.
     */
    public void clear() {
        getModel().clear();
        fNodeList = null;
        getGraphPanel().clear();
        getGraphPanel().adjustButtons();
    }

    public void showOverlay() {
        if (fNodeList != null && fNodeList.size() > 0) {
            NodeList overlayNodes = new NodeList();
            overlayNodes.addAll(fNodeList);
            getNode().getWorkspace().getLayoutEditor().makeOverlayLayout(overlayNodes);
        }
    }

    public ProliferationNode getProliferationNode() {
        return (ProliferationNode) fNode;
    }

    public void doDeleteAction() {
        deleteActiveGate();
    }

    public GParameter getYParm() {
        return null;
    }

    /**
     * Performs a full refit and redraw through installFigs.
     */
    public void calculate() {
        installFigs();
    }

    /**
     * Only marks the model invalid; this method itself rebuilds no figures.
     */
    public void invalidateAndCalculate() {
        getModel().invalidate();
    }

    private ProliferationModel getModel() {
        ProliferationNode node = getProliferationNode();
        return node.getModel();
    }

    /**
     * Redraws from the current model without refitting. The draw-sum and fill-components commands
     * use this path.
     */
    public void refreshFigs() {
        installResults(updateFigs());
    }

    public void installFigs() {
        installResults(makePeakFigs());
    }

    /**
     * Returns null when there is no graph panel. If the model is invalid, placeholder figures are
     * painted before the fit starts. The fit result is stored in lastFitSucceeded before
     * updateFigs reads it.
     */
    private FigList makePeakFigs() {
        AbstractGraphContainer graphPanel = getGraphPanel();
        if (graphPanel == null)
            return null;

        GraphEditor editor = null;
        editor = graphPanel.getGraphEditor();
        showUserIsCalculating(editor, getGraphPanel());
        int level = 0;
        ProliferationModel model = getModel();
        boolean ok = model.makePeaks(getCoordinateTransformer());
        if (graphPanel != null)
            installVals(getProliferationPanel());
        lastFitSucceeded = ok;
        return updateFigs();
    }

    /**
     * Chooses fit-failed figures or peak figures from the last recorded fit result. Returns null
     * without a graph panel.
     */
    private FigList updateFigs() {
        AbstractGraphContainer graphPanel = getGraphPanel();

        if (graphPanel != null) {
            GraphEditor editor = graphPanel.getGraphEditor();
            FigList figs;
            if (!lastFitSucceeded)
                figs = FigFactory.makeFitFailedFigs(editor);
            else
                figs = makePeakFigs(getModel(), editor, getCoordinateTransformer());
            return figs;
        }
        return null;
    }

    /**
     * Peak 0 is red and is the only enabled figure, which makes it the one whose edits reach
     * figChanged. Later peaks are magenta. Null peaks are skipped but keep their index, so
     * colouring still follows peak position. Filled peaks use alpha 0.2, and outlined peaks use
     * 0.9.
     */
    public FigList makePeakFigs(ProliferationModel model, Editor editor, CoordinateTransformer xformer) {
        FigList figlist = new FigList();
        ProliferationNode node = model.getProliferationNode();

        GaussianTriple[] peaks = model.getPeaks();
        if (peaks == null)
            return figlist;

        boolean fill = node.getDrawComponents();
        for (int i = 0; i < peaks.length; i++) {
            if (peaks[i] == null)
                continue;


            float alpha = fill ? 0.2f : 0.9f;

            Color clr;
            if (i == 0)
                clr = Color.red;
            else
                clr = Color.magenta;

            FigGaussian fg = makeFigGaussian(xformer, peaks[i], node, null,
                    alpha, editor);
            fg.setEnabled(i == 0);
            fg.select(false);
            fg.setFunction(new Gaussian(peaks[i]));
            fg.setFilled(fill);
            figlist.addFig(fg);

            fg.setLineColor(clr);
        }

        // The sum curve is green and disabled, clipped to the graph, and its bounds cover the
        // whole physical graph area. It gets a function only when the model has one.
        if (node.getDrawSum()) {

            FigPoly fpoly = FigFactory.makeFigPoly(xformer, null, editor);
            fpoly.setFilled(false);
            fpoly.setLineColor(Color.green);
            figlist.add(fpoly);
            if (null != model.getSumFunction())
                fpoly.setFunction(model.getSumFunction(), xformer);

            fpoly.setEnabled(false);
            fpoly.restrictClip(true);
            Dimension d = editor.getGraphPhysicalDimension();
            fpoly.setBoundsUnrestricted(0, 0, d.width, d.height);
        }
        return figlist;
    }

    /**
     * Amplitude and standard deviation are locked. Every caller here passes a null colour, so the
     * fill colour is left as the figure's default.
     */
    private FigGaussian makeFigGaussian(CoordinateTransformer xformer,
                                        GaussianTriple gt, ProliferationNode node, Color c, float alpha, Editor editor) {

        FigGaussian fg = new FigGaussian(gt, node.getHistogram(), editor);
        fg.setAmpLock(true);
        fg.setStdevLock(true);
        if (c != null)
            fg.setFillColor(c);
        fg.setAlpha(alpha);
        return fg;
    }

    /**
     * Acts only when the model is invalid. It paints directly through getGraphics, so the
     * calculating figures appear before the fit runs.
     */
    private void showUserIsCalculating(GraphEditor editor, AbstractGraphContainer gpanel) {
        ProliferationModel model = getModel();
        if (!model.isValid()) {
            installFigs(FigFactory.makeCalculatingFigs(editor, gpanel));
            if (getGraphPanel().getGraphics() != null)
                getGraphPanel().paint(getGraphPanel().getGraphics());
        }
    }

    /**
     * Built lazily on first call. If the graph node has no x parameter, the sample's first
     * fluorescent parameter is used. The histogram's vertical maximum is padded by 5%, so 1000
     * becomes 1050. The frame dimension is refreshed whenever it still has zero height, which
     * covers a transformer created before layout.
     */
    public CoordinateTransformer getCoordinateTransformer() {
        Dimension d = getGraphEditor().getGraphPhysicalDimension();
        if (fCoordTransformer == null) {
            GraphNode gnode = getNode();
            Sample sample = gnode.getSample();
            GParameter parm = gnode.getXParm();
            if (parm == null)
                parm = sample.getFirstFluorescentParameter();

            SmoothedFunction func = getProliferationNode().getHistogram(parm.getName());
            Range yrange = func.getVerticalRange();
            yrange.setMax(yrange.getMax() * 1.05);
            int binRange = func.getRange().getMax();
            fCoordTransformer = new HistogramCoordinateTransformer(d, parm,
                    yrange, binRange);

        }
        if (fCoordTransformer.getFrameDimension().height == 0)
            fCoordTransformer.setFrameDimension(d);
        return fCoordTransformer;
    }

    private void copyStatistics() {
        ProliferationNode node = getProliferationNode();
        copyText(node.getStatistics());
    }

    /**
     * Clears the model fit and all figures. Does nothing when either the model or the panel is
     * missing.
     */
    public void deleteActiveGate() {
        ProliferationModel model = getProliferationNode().getModel();
        ProliferationPanel graph = getProliferationPanel();

        if (model != null && graph != null) {
            model.clear();
            Editor pgEditor = (Editor) graph.getGraphEditor();
            pgEditor.getFigLayer().clear();
            graph.clear();
            graph.adjustButtons();
            graph.repaint();
        }
    }

    /**
     * Only Gaussian figures matter here. Moving the enabled peak fixes the undivided mean at the
     * figure's new mean and writes it into the option panel even though the mean is fixed. It then
     * drops any group membership and invalidates the model.
     */
    public void figChanged(Fig fig) {
        ProliferationNode node = getProliferationNode();
        ProliferationModel model = node.getModel();

        if (!(fig instanceof FigGaussian))
            return;
        double val = ((FigGaussian) fig).getGaussian().getMean();

        ProliferationOptions options = model.getOptions();
        options.setUndivMeanValue(val);
        options.setUndivMeanIsFixed(true);
        ProliferationOptionPanel opanel = getOptionPanel();
        opanel.setMeanEvenIfFixed(formatter.formattedDouble(val));

        if (node.getGroup() != null)
            node.clearGroup();
        invalidateAndCalculate();
    }

    public void makeForegroundFigList() {
        if (getProliferationNode() != null)
            calculate();
    }

    /**
     * Fills the RMS and statistics panel first. It then offers the fitted background, peak ratio,
     * peak CV and undivided mean to the option panel for fields that are not fixed.
     */
    public void installVals(ProliferationPanel gpanel) {
        getStatsPanel().setRMS(getModel().getRMS());

        StatList statVals = getModel().getStatisticList();
        FJPanel fitStatPanel = getModel().getStatisticsPanel();
        getStatsPanel().setStats(fitStatPanel);

        gpanel.invalidate();
        getOptionPanel().setRatioCVBackgroundMeanIfNotFixed(
                statVals.get(ProliferationStatistic.Background),
                statVals.get(ProliferationStatistic.Peakratio),
                statVals.get(ProliferationStatistic.Peakcv),
                statVals.get(ProliferationStatistic.UndivMean));
        gpanel.repaint();
    }

    public void installResults(FigList results) {
        if (getProliferationPanel() == null)
            return;
        installFigs(results);
    }

    /**
     * Fills in a missing x-axis name before the swap. The existing figures are cleared before the
     * new list is added, so figures from an earlier fit never remain.
     */
    private void installFigs(FigList figlist) {
        ProliferationPanel ppanel = getProliferationPanel();
        if (ppanel == null)
            return;
        Editor localEditor = ppanel.getGraphEditor();

        String name = ppanel.getGraphSpec().getXAxisName();
        if (name == null || name.length() == 0)
            name = tryToFindCFSEParameter(getProliferationNode(),
                    ppanel.getGraphSpec(), getSample());
        ppanel.getGraphSpec().setXAxisName(name);

        localEditor.getFigLayer().clear();
        ppanel.getGraphEditor().getFigLayer().add(figlist, true, false);
        ppanel.adjustButtons();
        ppanel.repaint();
    }

    public ProliferationOptionPanel getOptionPanel() {
        // Returns null before the perspective exists, so callers such as installVals need the
        // window to be built.
        if (getPerspective() == null)
            return null;

        return ((ProliferationPanelSet) getGraphPerspective()
                .getOptionPanelSet()).getOptionPanel();
    }

    public ProliferationStatsPanel getStatsPanel() {
        if (getPerspective() == null)
            return null;

        return ((ProliferationPanelSet) getGraphPerspective()
                .getOptionPanelSet()).getStatsPanel();
    }

    @Override
    public void eval() {
        // Skipped entirely when there is no sample. Otherwise it re-evaluates, updates the title,
        // and redraws without refitting.
        if (getSample() == null)
            return;
        super.eval();
        setPathAndWindowTitle();
        refreshFigs();
    }

    public void parentGateMoved() {
        // Calls the superclass eval directly, skipping this class's title and figure refresh, then
        // marks the model invalid.
        super.eval();
        invalidateAndCalculate();
    }


    public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        // Removal closes the window when the removed node passes isSameOrChild. Replacement looks
        // the node up again by this graph's analysis path under the sample node, then rebinds and
        // re-evaluates only if the result is a graph node.
        if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(name)) {
            AppNode child = (AppNode) e.getOldValue();
            if (getNode().isSameOrChild(child)) {
                close();
                return;
            }
        } else if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(name)) {
            AppNode replacedChild = (AppNode) e.getOldValue();
            if (getNode().isSameOrChild(replacedChild)) {
                AppNode node = getNode().getSampleNode()
                        .findChild(AppNode.stringToPath(getNode().getAnalysisPathString()), 0);
                if (node != null && node.isGraphNode()) {
                    setGraphNode((GraphNode) node);
                    eval();
                }
            }
        } else if (WSPropertyChange.APPNODE_CHILD_ADDED.match(name)) {
            getProliferationPanel().adjustButtons();
        } else if (WSPropertyChange.SAMPLE_CHANGED.match(name)) {
            // Reacts only when the event source is this window's own sample.
            boolean match = getSample() == e.getSource();
            if (match) {
                doSampleChanged();
                eval();
            }
        } else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(name)) {
            Object sample = e.getOldValue();
            if (sample == getSample()) {
                close();
                return;
            }
        } else if (WSPropertyChange.isDerivedParameterEvent(name)
                || WSPropertyChange.isCompensationEvent(name)) {
            getGraphPanel().updateGraphWindowAxisMenus();
            eval();
        }
    }

    public void setYMax() {
        getProliferationPanel().setYMax();
    }

    private ProliferationPanel getProliferationPanel() {
        return (ProliferationPanel) getGraphPanel();
    }

    public void setGraphNode(GraphNode node) {
        super.setGraphNode(node);
        // The option panel is reinstalled after rebinding so it shows the new node's options.
        getOptionPanel().install();
    }

    @Override
    public void createPerspective() {
        fGraphPerspective = new ProlifPerspective(this);
        fGraphPerspective.init();
    }

    /**
     * Returns null for every action class, so no class-based action lookup is offered here.
     */
    @Override
    public Action getAction(Class<?> cls) {
        return null;
    }

    @Override
    public FJAction getMoveToSiblingNextAction() {
        return null;
    }

    @Override
    public FJAction getMoveToSiblingPreviousAction() {
        return null;
    }

}
