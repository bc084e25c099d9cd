/*
 * Controls a cell-cycle graph window for a CCNode with three views: a univariate histogram of the
 * DNA marker (index 0), and density (index 1) and dot (index 2) plots of the DNA marker against
 * the S-phase marker. Marker names come from saved XML or the sample; initializeSample builds the
 * three GraphSpec/GraphEditor pairs once and asks the compound model to create its models. eval
 * fills in blank axis names, invalidates the model, recomputes it for the perspective's index and
 * reinstalls the current panel. A range fig on the univariate panel is converted to data-scale
 * values and stored as a named constraint on the univariate model. Workspace property events lead
 * to closing, rebinding, re-evaluating or resetting the coordinate transformer.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.AbstractPlatformController;
import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCActionManager;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCCommand;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.multivar.EMCalculator;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCMenuBar;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.CCPerspective;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.dialogs.GateNamerDialog;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRange;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class CCController extends AbstractPlatformController {

    /**
     * Returned as the expected, initial and logical graph size, so all three stay equal.
     */
    public static final Dimension CC_WINDOW_SIZE = new Dimension(600, 500);

    /**
     * Axis names shared by all three graph specs; either may still be null or empty when the specs
     * are built.
     */
    private String dnaMarkerName;
    private String sMarkerName;

    /**
     * Null until initializeSample runs; slot i is the spec and editor for panel index i (0 to 2).
     */
    private GraphSpec[] graphSpecs;
    private GraphEditor[] graphEditors;

    boolean calculatingModel = false;
    private static final boolean allowLogParameters = true;

    @Override
    protected Dimension getExpectedSize() {
        return CC_WINDOW_SIZE;
    }

    @Override
    public Dimension initialSize() {
        return CC_WINDOW_SIZE;
    }


    @Override
    public GatePanel getGatePanel() {
        return (GatePanel) getGraphPanel();
    }


    public GraphEnclosure getGraphEnclosure1D(){
        return getCCPerspective().getGraphEnclosure();
    }

    /**
     * The node is registered as this controller's owner only when fNode is non-null and has no
     * root group; otherwise the error is logged and construction continues. An available sample
     * builds the graph specs right away.
     */
    public CCController(CCNode node){
        super(node);
        if (fNode != null && fNode.getRootGroup() == null) {
            node.setController(this);
        } else {
            Log.error("CCController has empty node");
        }

        Sample sample = node.getSample();
        if(sample != null){
            initializeSample(sample);
        }
    }

    /**
     * Reads the DNA marker name from the CellCycle/Model/Univariate path and the S-phase name from
     * a Bivariate child of groot itself, not of the model element. With a null groot, both names
     * stay null and are later taken from the sample.
     */
    public CCController(CCNode node, SElement groot) {
        super(node);
        if (fNode != null && fNode.getRootGroup() == null) {
            node.setController(this);
        } else {
            Log.error("CCController has empty node");
        }

        SElement model = groot == null ? null : groot.getChildDeep(new String[]{"CellCycle", "Model", "Univariate"});
        SElement univariateElement = model == null ? null : model.getChild("data-type:fcs-dimension");
        if (univariateElement != null) {
            dnaMarkerName = univariateElement.getString("data-type:name");
        }
        SElement bivariate = groot == null ? null : groot.getChild("Bivariate");
        if (bivariate != null) {
            SElement fcs = bivariate.getChild("data-type:fcs-dimension");
            if (fcs != null) {
                sMarkerName = fcs.getString("data-type:name");
            }
        }
        Sample sample = node.getSample();
        if(sample != null){
            initializeSample(sample);
        }
    }

    public void initializeSample(Sample sample){
        // Once the specs exist the method returns at once, so getGraphSpec and getGraphEditor can
        // call it freely.
        if (graphSpecs != null)
            return;

        if (sample != null) {
            if (dnaMarkerName == null) {
                dnaMarkerName = sample.getDNAMarkerName();
            }
            // A missing marker name is only logged; the specs are still built with the empty or
            // null name.
            if (StringUtil.isEmpty(dnaMarkerName)) {
                Log.error("dnaMarkerName not found");
            }


            if (sMarkerName == null) {
                sMarkerName = sample.getSPhaseMarkerName();
            }
            if (StringUtil.isEmpty(sMarkerName)) {
                Log.debug("sMarkerName not found");
            }
        }


        // confirmNamespace runs even with a null sample and then leaves the names as they are.
        boolean newModel = confirmNamespace();
        Workspace ws = fNode.getWorkspace();

        // index 0 is the univariate histogram, which the range code relies on
        graphSpecs = new GraphSpec[3];
        graphEditors = new GraphEditor[3];

        graphSpecs[0] = new GraphSpec(dnaMarkerName);
        // Specs 1 and 2 share the same axes and differ only in display type.
        graphSpecs[1] = new GraphSpec(dnaMarkerName, sMarkerName, DisplayType.Density);
        graphSpecs[2] = new GraphSpec(dnaMarkerName, sMarkerName, DisplayType.DotPlot);


        graphEditors[0] = new CCGraphEditor(ws, this);
        graphEditors[1] = new CCGraphEditor(ws, this);
        graphEditors[2] = new CCGraphEditor(ws, this);

        // init(null) runs only when a model exists and createModels reports success; the arrays
        // stay set even on failure, so a later call does not retry.
        boolean modelCreated = getModel() != null && getModel().createModels(newModel, this);
        if (modelCreated) {
            init(null);
        }

    }

    /**
     * Returns true when the sample reports more than one cell-cycle parameter. For a non-null
     * sample the DNA name is always overwritten with the sample's value, even one read from XML;
     * the S-phase name is replaced only in the multi-parameter case, so with a count of 1 it keeps
     * its earlier value.
     */
    private boolean confirmNamespace() {
        Sample sample = getSample();
        boolean newModel = false;
        if (sample != null) {
            newModel = sample.foundCCParameters() > 1;
            dnaMarkerName = sample.getDNAMarkerName();
            if (newModel) {
                sMarkerName = sample.getSPhaseMarkerName();
            }
        }
        return newModel;
    }


    /**
     * Fills in only blank axis names, so names already set are kept.
     */
    private void recheckNamespace() {
        // called during an eval.
        Sample sample = getSample();
        if (sample == null)
            return;

        for (int i = 0; i < 3; i++) {
            GraphSpec spec = getGraphSpec(i);

            if (spec == null) {
                continue;
            }

            // Taking the x axis from the sample's DNA marker also replaces a missing or non-linear
            // transform with a LinearTransform on that parameter.
            if (StringUtil.isEmpty(spec.getXAxisName())) {
                GParameter param = sample.getDNAMarker();
                if (param != null) {
                    spec.setXAxisName(param.getName());
                    Transform tm = param.getTransform();
                    if (tm == null || !tm.isLinear()) {
                        param.setTransform(new LinearTransform(param));
                    }
                }
            }

            // Index 0 is the one-axis histogram, so only the bivariate specs get a y axis.
            if (i != 0 && StringUtil.isEmpty(spec.getYAxisName())) {
                GParameter param = sample.getSPhaseMarker();
                if (param != null) {
                    spec.setYAxisName(param.getName());
                }
            }
        }

    }

    /**
     * Only a range on the univariate panel counts as a constraint: its range is saved, and the
     * model is invalidated before recompute so the new constraint is used.
     */
    public void figChanged(Fig fig) {
        super.figChanged(fig);
        if (fig.isRange() && getIndex() == 0) {
            saveConstraintFig((FigRange) fig);
            getUnivariateModel().invalidate();
            getUnivariateModel().recompute();
        }
    }

    @Override
    public void figDeleted(Fig fig) {
        super.figDeleted(fig);
        // Deleting that range removes the univariate constraint; figs on other panels only go to
        // the superclass.
        if (fig.isRange() && getIndex() == 0) {
            getUnivariateModel().clearConstraintFig();
        }
    }


    public boolean isMultitab() {
        Sample sample = getSample();
        // Same test as confirmNamespace: more than one cell-cycle parameter means the bivariate
        // tabs apply.
        return sample == null ? false : sample.foundCCParameters() > 1;
    }

    public CCCompoundModel getModel() {
        return getCCNode().getModel();
    }

    public UnivariateCCModel getUnivariateModel() {
        return getModel().getUnivariate();
    }
    public BivariateCCModel getBivariateModel() {
        return getModel().getBivariate();
    }

    public MultivariateCCModel getMultivariateModel() {
        return getModel().getMultivariate();
    }

    /**
     * A negative index gives null; index must not exceed 2, or the array access throws.
     */
    public GraphSpec getGraphSpec(int index) {
        if (index < 0) {
            return null;
        }
        if (graphSpecs == null) {
            initializeSample(getSample());
        }
        return graphSpecs == null ? null : graphSpecs[index];
    }

    /**
     * Unlike getGraphSpec, a negative index is not checked here.
     */
    public GraphEditor getGraphEditor(int index) {
        if (graphEditors == null) {
            initializeSample(getSample());
        }
        return graphEditors == null ? null : graphEditors[index];
    }

    @Override
    public GraphEditor getGraphEditor() {
        return getGraphEditor(getIndex());
    }

    /**
     * The index comes from the node's panel index, 0 when there is no CCNode.
     */
    @Override
    public GraphSpec getGraphSpec() {
        if (graphSpecs == null) {
            initializeSample(getSample());
        }
        int index = getIndex();
        return index < 0 ? null : getGraphSpec(index);
    }

    /**
     * With no perspective yet, all three mode queries answer true.
     */
    public boolean is1D() {
        return getCCPerspective() == null ? true : getCCPerspective().is1D();
    }
    public boolean isEM() {
        return getCCPerspective() == null ? true : getCCPerspective().isEM();
    }
    public boolean isPragmatic() {
        return getCCPerspective() == null ? true : getCCPerspective().isBivar();
    }

    public int getIndex() {
        return getCCNode() == null ? 0 : getCCNode().getPanelIndex();
    }

    public boolean allowsMultipleSelection() {
        return false;
    }

    /**
     * A null node gives an empty list. Time and event-number parameters are always dropped, and
     * scatter parameters only when addTimeEvent is true: for FSC, SSC, Time and DNA, true gives
     * [DNA] and false gives [FSC, SSC, DNA]. The list follows the node's graph spec choice of
     * uncompensated parameters.
     */
    List<GParameter> getParametersForCellCycle(ParentNode nodein, boolean addTimeEvent) {
        List<GParameter> pars = new ArrayList<GParameter>();
        if (nodein == null)
            return pars;

        Sample s = nodein.getSample();
        GraphSpec gspec = nodein.getGraphSpec();
        for (GParameter par : s.getParameters(gspec.getShowUncomped())) {
            if (addTimeEvent && (par.isForwardScatter() || par.isSideScatter())) {
                continue;
            }
            if (par.isTime() || par.isEventNumber())
                continue;
            pars.add(par);
        }
        return pars;
    }

    public List<ParameterID> getParameterArray() {
        // Passes false, so scatter parameters stay in the list.
        List<GParameter> pars = getParametersForCellCycle(getPopNode(), false);
        return GParameter.toIdentifierList(pars);
    }


    public FigList getForegroundFigList(){
        // Null when there is no editor for the current index.
        return getGraphEditor() == null ? null : getGraphEditor().getFigLayer().getContents();
    }

    public void makeForegroundFigList() {
        if (getCCPerspective() != null) {
            getCCPerspective().getCurrentGraphPanel().makeForegroundFigList();
        }
    }

    public CCActionManager getActionManager(){
        return (CCActionManager)fActionManager;
    }

    public void makeActionManager() {
        fActionManager = new CCActionManager(this);
    }


    public FJMenuBar makeMenuBar() {
        return new CCMenuBar(this);
    }

    public CCPerspective getCCPerspective() {
        return (CCPerspective) super.getPerspective();
    }

    public void createPerspective() {
        fGraphPerspective = new CCPerspective(this);
        fGraphPerspective.init();
    }


    public void finalizePerspective() {
        CCPerspective p = (CCPerspective) getPerspective();
        if (p == null)
            return;
        p.finalizePerspective();
        setPathAndWindowTitle();
    }


    /**
     * Always works on the univariate panel, whatever the current index, and removes only the first
     * range fig found.
     */
    public void doDeleteAction() {
        GraphEditor editor = ((CCPerspective) getPerspective()).getUnivariateView().getUnivarPanel().getGraphEditor();
        FigList list = editor.getFigLayer().getContents();
        List ranges = list.findFigsOfType(FigRange.class);
        if (ranges.size() > 0) {
            Fig fig = (Fig) ranges.get(0);
            editor.removeFig(fig);
        }
    }

    /**
     * New figs are accepted only on the univariate panel and only while it has no range fig, so
     * drawing gives that panel one range constraint at a time.
     */
    public boolean wantsNewFigs() {
        if (getIndex() == 0) {
            GraphEditor editor = ((CCPerspective) getPerspective()).getUnivariateView().getUnivarPanel().getGraphEditor();
            FigList list = editor.getFigLayer().getContents();
            List ranges = list.findFigsOfType(FigRange.class);
            return ranges.size() == 0;
        }
        return false;
    }


    public void resetCoordinateTransformer() {
        if (getCurrentPanel() != null)
            getCurrentPanel().resetCoordinateTransformer();
    }

    public CoordinateTransformer getCoordinateTransformer() {
        return getCurrentPanel().getCoordinateTransformer();
    }

    /**
     * Reads the transformer of the top panel at pageIndex instead of the current panel.
     */
    public CoordinateTransformer getCoordinateTransformer(int pageIndex) {
        return getCCPerspective() == null ? null : getCCPerspective().getTopPanel(pageIndex).getCoordinateTransformer();
    }


    public boolean canClear() {
        return false;
    }

    public void updateGraphSpecFromPrefs() {
    }

    public void deleteActiveGate() {
    }

    /**
     * invalidates the multivariate model after a gate change.
     */
    public void gateModified() {
        if (getModel().getMultivariate() != null)
            getModel().getMultivariate().invalidate();
    }

    /**
     * handles the constraint check boxes; other commands go to the superclass.
     */
    public void actionPerformed(ActionEvent e) {
        String commandstring = e.getActionCommand();
        // Events with a null or empty command are ignored.
        if (commandstring == null || commandstring.length() == 0)
            return;


        if (CCCommand.CONSTRAINCV.match(commandstring) || CCCommand.CONSTRAINRATIO.match(commandstring)) {
            // process the command
            boolean flag = ((FJCheckBox) e.getSource()).isSelected();

            getModel().getUnivariate().setConstraint(commandstring, flag);
            GraphEditor editor = getGraphEditor(0);

            // Recompute follows setConstraint so the new flag is used; the univariate panel is
            // then resized and repainted even when another tab is current.
            getModel().getUnivariate().recompute();
            getCCPerspective().getUnivariateView().getGraphPanel().graphResized();
            editor.repaint();

        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * Compensation and derived parm changes can change the way the graph is displayed,
     * so we re-eval.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();
        // Each branch matches one workspace event; the events that close the window return at once
        // so nothing runs after close.
        GraphNode node = getNode();
        if (WSPropertyChange.APPNODE_UPDATED.match(property)) {
            if (evt.getSource() == fNode.getParent()) {
                // this could be recomp of our graph
            }
        } else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(property)) {
            Object change = evt.getOldValue(); // may have been nulled
            // Closes when the removed node is this graph node or related to it as isSameOrChild
            // reports.
            if (node.isSameOrChild((AppNode) change)) {
                close();
                return;
            }
        } else if (WSPropertyChange.APPNODE_CHILD_REPLACED.match(property)) {
            // replaced node could be our graph node under a sample grid
            AppNode oldNode = (AppNode) evt.getOldValue();
            SampleNode sampNode = node.getSampleNode();

            if (node.isSameOrChild(oldNode) && sampNode != null) {
                // Finds the replacement by this node's analysis path under the same sample node
                // and rebinds only if it is a graph node, then re-evaluates.
                AppNode newnode = sampNode.findChild(AppNode.stringToPath(node.getAnalysisPathString()), 0);
                if (newnode != null && newnode.isGraphNode()) {
                    setGraphNode((GraphNode) newnode);
                    eval();
                }
            }
        } else if (WSPropertyChange.SAMPLE_CHANGED.match(property)) {
            // Sample identity, not equality, decides whether the change is ours.
            if (getSample() == evt.getSource()) {
                doSampleChanged();
                eval();
            }
        } else if (WSPropertyChange.SAMPLE_REMOVED_FROM_WORKSPACE.match(property)) {
            if (evt.getOldValue() == getSample()) {
                close();
                return;
            }
        } else if (WSPropertyChange.APPNODE_CHILD_ADDED.match(property)) {
            if (getCurrentPanel() == null)
                return;
            getCurrentPanel().adjust();
        } else if (WSPropertyChange.isDerivedParameterEvent(property)
                || WSPropertyChange.isCompensationEvent(property)) {
            if (getGraphPanel() == null)
                return;

            // Axis menus are refreshed before eval so they list the changed parameters.
            getGraphPanel().updateGraphWindowAxisMenus();
            eval();
        } else if (WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(property)) {
            if (getGraphPanel() == null)
                return;


            // The coordinate transformer is reset before eval, and afterwards the current editor's
            // fig layer is cleared and the foreground figs rebuilt, because figs hold frame
            // positions that depended on the old transform.
            resetCoordinateTransformer();
            eval();

            getGraphEditor().getFigLayer().clear();
            makeForegroundFigList();

            getGraphPanel().inval(false);
            getGraphPanel().graphResized();
        }
    }

    /**
     * Without a model nothing happens, not even the superclass handling; otherwise the model is
     * marked invalid before the superclass runs.
     */
    public void doSampleChanged() {
        if (getModel() == null)
            return;

        getModel().invalidate();
        super.doSampleChanged();
    }


    public FigList getBackgroundFigs() {
        return getCurrentPanel().getBackgroundFigs();
    }

    public void addBackground(Fig fig) {
        getBackgroundFigs().addFig(fig);
    }

    public String toString() {
        return fNode.toString();
    }

    public CCNode getCCNode() {
        // Null when the bound node is not a CCNode.
        return fNode instanceof CCNode ? (CCNode) fNode : null;
    }

    public AbstractGraphContainer getGraphPanel() {
        return fGraphPerspective == null ? null : getCCPerspective().getCurrentGraphPanel();
    }


    public Dimension getGraphSizeLogical() {
        return CC_WINDOW_SIZE;
    }

    public void extract(boolean auto) {
        if (fGraphPerspective != null) {
            fGraphPerspective.extract();
        }
    }

    /**
     * for a newly created fig, ask for a name and populate the annotation.
     */
    public boolean figCreated(Fig fig, boolean bFromWSFile) {
        // A canceled naming dialog resets the controller and reports that the fig was not created.
        GateNameInfo nameInfo = askFigName(fig, "", getCCNode(), bFromWSFile);
        if (nameInfo == null) {
            reset();
            return false;
        }

        // The fig is taken to be an AnnotatedFig and gets a 20% tint.
        AnnotatedFig afig = (AnnotatedFig) fig;
        afig.setTint(ChartFill.TINTED_20);


        if (fig instanceof FigRange) {
            FigRange rng = (FigRange) fig;
            rng.getPoint(0);
        }
        // The annotation must be set before saveConstraintFig, which uses it as the constraint's
        // name.
        afig.setAnnotation(nameInfo.fName);
        afig.setShowAnnotation(true);

        if (afig.isRange()) {
            saveConstraintFig(afig);
        }

        return true;
    }

    /**
     * Converts the fig's pixel x bounds to data values with the univariate panel's transformer and
     * saves them under the fig's annotation; if frame x 100 and 300 map to 200.0 and 800.0, the
     * saved constraint is Range(200.0, 800.0). The fig must be a FigRange.
     */
    private void saveConstraintFig(AnnotatedFig afig) {
        CoordinateTransformer trans = getCCPerspective().getUnivariateView().getUnivarPanel().getCoordinateTransformer();
        FigRange fig = (FigRange)afig;
        int min = fig.getMinX();
        int max = fig.getMaxX();
        double minval = trans.frameToScaleX(min);
        double maxval = trans.frameToScaleX(max);

        getModel().getUnivariate().saveConstraintRange(afig.getAnnotationString(),
                new com.zaldaza.lib.data.Range(minval, maxval));
    }

    /**
     * Set to true by setUserCanceled; nothing in this class sets it back to false.
     */
    private boolean fUserCanceled = false;

    public void setUserCanceled() {
        fUserCanceled = true;
    }

    public boolean userCanceled() {
        return fUserCanceled;
    }

    protected GateNameInfo askFigName(Fig fig, String initialName, PopNode p, boolean bFromWSFile) {
        AbstractGraphController.GateNameInfo info = new AbstractGraphController.GateNameInfo();

        JFrame frame = WindowManager.findJFrame(getGraphPanel().getParent());
        // A missing frame is only logged; the dialog is still built with a null parent.
        if (frame == null)
            Log.error("no frame found before naming gate:  6486");
        // The returned colour is always black whatever the dialog shows; a null dialog name means
        // the user canceled.
        GateNamerDialog dlg = new GateNamerDialog(initialName, getCCNode(), true, false, Color.black, true, frame);
        if (dlg.getName() == null) {
            return null;
        }
        info.fName = dlg.getName();
        info.fDisplay = dlg.getDisplayFlag();
        info.fColor = Color.black;
        return info;
    }

    public void adjust() {
        getCurrentPanel().adjust();
    }

    private CCTopPanel getCurrentPanel() {
        return getCCPerspective() == null ? null : getCCPerspective().getCurrentPanel();
    }

    public void setGraphNode(GraphNode gnode) {
        // Rebinding to the same node does nothing.
        if (gnode == fNode)
            return;


        // Pending EM calculations for the old node are canceled before the superclass switches
        // nodes, so they do not run against the replaced node.
        EMCalculator.cancelCurrentCalculations(fNode);
        super.setGraphNode(gnode);

        if (gnode instanceof CCNode) {
            ((CCNode) gnode).setController(this);
        } else
            Log.error("inNode isn't a CCNode??");

        setPathAndWindowTitle();

        getGraphPanel().graphResized();
    }

    /**
     * the DNA marker of the sample, or the node's x parameter if the sample has none.
     */
    @Override
    public GParameter getXParm() {
        CCNode ccNode = getCCNode();
        Sample sample = ccNode == null ? null : ccNode.getSample();
        // With no sample the result is null, even if the node has its own x parameter.
        if (sample == null)
            return null;
        GParameter dnaMarker = sample.getDNAMarker();
        if (dnaMarker != null)
            return dnaMarker;
        return getNode().getXParm();
    }

    /**
     * Does nothing until a perspective exists. The index comes from the perspective, not from the
     * node as in getIndex.
     */
    public void eval() {
        CCPerspective persp = getCCPerspective();
        if (persp == null)
            return;
        AbstractGraphContainer panel = persp.getCurrentGraphPanel();
        int index = persp.getIndex();

        // Blank axis names are filled before the model is invalidated and recomputed.
        recheckNamespace();

        if (getModel() != null) {
            getModel().invalidate();
        }

        // With no model, the node's init is expected to create one, since compute is then called
        // on it.
        if (getModel() == null) {
            getCCNode().init();
        }

        panel.clearWarningLabel();
        boolean success = getModel().compute(index, this);
        // A failed fit shows a warning on the panel but the panel is still installed below.
        if (!success) {
            panel.setWarningLabel("Could not fit model to this distribution.");
            Log.error("CController.eval failed");
        }

        // Only the univariate tab runs the superclass eval and tells the univariate panel its node
        // changed.
        if (index == 0) {
            super.eval();
            persp.getUnivariateView().getGraphPanel().doNodeChanged(0);
        }


        persp.getCurrentGraphPanel().install();
        // Foreground figs are rebuilt only after a successful fit.
        if (success) {
            makeForegroundFigList();
        }
    }


}
