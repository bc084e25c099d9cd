/*
 * Runs one graph window that displays a population's chart and lets the user draw, edit, tint,
 * rename and delete gates on it. The constructor sets size and default tool; init builds the GUI
 * and registers this controller on its graph node; finalizePerspective then wires toolbar, panel
 * and option panels. Menu and option-panel commands change the GraphSpec and call eval, which
 * leads to doEval: it regenerates the chart through GraphNodeGraphGenerator, swaps the background
 * figures and updates the axis-pinning warnings. Gate figures live on the editor's QuadLayer and
 * are rebuilt by remakeForegroundFigs. Workspace events arrive through propertyChange, and pivot
 * mode switches both axes to population paths, from which computeDEGs builds fold-change and
 * p-value observations and opens a second window.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow;

import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.PopulationUtil;
import com.fensaza.lib.parameters.GateParameterSet;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSetFactory;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.fensaza.lib.parameters.ParameterSetUtil;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.GWFrame;
import com.zaldaza.fensaza.application.graphwindow.GateSpecInterface;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.actions.GateAction;
import com.zaldaza.fensaza.application.graphwindow.actions.PivotGateMovedEdit;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.actions.SmoothAction;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GatePanel;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinMenuBar;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinOptionPanelSet;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinToolBar;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.TransformButton;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.CSVSample;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.LogTransform;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SyntheticObservation;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.PivotGateInterface;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.GateNamerDialog;
import com.zaldaza.fensaza.dialogs.StatDialog;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.QuadLayer;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.FJToolBar;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.parsing.interpreter.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * Controller for the gate window; the perspective it creates is always a GateWinPerspective, and
 * the sidebar and property-change code below cast to that type.
 */
public class GateWinController extends AbstractGraphWinController {
    /**
     * Logical chart sizes in pixels; getExpectedSize picks 390 by 454 in simple mode and 390 by
     * 520 otherwise.
     */
    private static final int PANEL_HEIGHT = 520;
    public static final Dimension LOGICAL_SIZE = new Dimension(390, PANEL_HEIGHT);
    public static final Dimension HIGHRES_SIZE = new Dimension(646, 776);
    public static final Dimension SIMPLE_SIZE = new Dimension(390, 454);
    /**
     * Flag kept only for callers of the setter and getter below; nothing in this class reads it.
     */
    private boolean noNextPrev = false;

    /**
     * In simple mode a reduced logical size is used.
     *
     * @return The logical size of the target chart.
     */
    @Override
    protected Dimension getExpectedSize() {
        return getWorkspace().isSimpleMode() ? SIMPLE_SIZE : LOGICAL_SIZE;
    }

    /**
     * The node supplies the workspace, and the spec supplies both the initial square graph size
     * and the content to draw; init must be called afterwards to build the window.
     */
    public GateWinController(GraphNode graphNode, GraphSpec graphSpec) {
        super(graphNode.getWorkspace(), graphNode, graphSpec);

        // Use the graph resolution requested by the GraphSpec.
        int res = graphSpec.getGraphResolution();
        // The graph is always square; a resolution of 256, for example, gives a 256 by 256 logical
        // graph.
        setGraphSizeLogical(new Dimension(res, res));
        // New gates are drawn as rectangles until the user picks another tool.
        Tool t = Tool.RECT;
        getEditor().getController().setDefaultTool(t);
    }

    /**
     * Build and install the GUI.
     */
    @Override
    public void init(Point thisLocation) {
        // Order matters: the superclass sets up first, then the GUI is built, then the node is
        // pointed at this controller so its updates reach this window.
        super.init(thisLocation);
        buildGUI(null);
        // set gate window as the controller of the graph node.
        fNode.installController(this);

        // Set 'this' perspective location...
        if (thisLocation != null) {
            // A null location leaves the frame wherever it was placed during setup.
            getFrame().setLocation(thisLocation);
        }
    }

    @Override
    public void exitAction() {
        // Stops the animated warning borders on both transform buttons before the window closes;
        // each step is guarded because the frame, node, panel or buttons may not exist yet.
        if (getJFrame() != null && getGraphNode() != null) {
            GatePanel panel = getGatePanel();
            if (panel != null) {
                TransformButton x = panel.getTransformButtonXAxis();
                if (x != null) {
                    x.animateBorderStop();
                }

                TransformButton y = panel.getTransformButtonYAxis();
                if (y != null) {
                    y.animateBorderStop();
                }
            }
        }
        super.exitAction();
    }

    public void setNoNextPrev(boolean aNoNextPrev) {
        noNextPrev = aNoNextPrev;
    }

    public boolean getNoNextPrev() {
        return noNextPrev;
    }

    @Override
    public void createPerspective() {
        // Every cast to GateWinPerspective in this class depends on this method having installed
        // the perspective.
        fGraphPerspective = new GateWinPerspective(this);
        fGraphPerspective.init();
    }

    /**
     * Forwards to the perspective, passing the flag through unchanged; it needs createPerspective
     * to have run first.
     */
    public void openSidebar(boolean isX) {
        ((GateWinPerspective) fGraphPerspective).openSidebar(isX);
    }

    public void closeSidebar(boolean isX) {
        ((GateWinPerspective) fGraphPerspective).closeSidebar(isX);
    }

    @Override
    public FJMenuBar makeMenuBar() {
        return new GateWinMenuBar(this);
    }

    @Override
    public void makeActionManager() {
        // Created lazily and only once, so repeated calls keep the same manager and its actions.
        if (fActionManager == null)
            fActionManager = new GWActionManager(this);
    }

    @Override
    public GWActionManager getActionManager() {
        if (fActionManager == null)
            makeActionManager();

        // The cast holds because makeActionManager only ever creates a GWActionManager.
        return (GWActionManager) fActionManager;
    }

    @Override
    public void updateDisplayChecks() {
        FJMenuBar mb = getMenuBar();
        // Menu check marks are synced from the spec only when the installed menu bar is the
        // gate-window kind and a spec exists.
        if ((mb != null) && (mb instanceof GateWinMenuBar) &&
                getGraphSpec() != null) {
            ((GateWinMenuBar) getMenuBar()).updateDisplayChecks(
                    getGraphSpec());

        }

    }

    @Override
    public GatePanel getGatePanel() {
        // The graph panel of this window is always a GatePanel, so the cast gives the
        // gate-specific view.
        GatePanel panel = (GatePanel) getGraphPanel();
        return panel;
    }


    @Override
    public GateWinPerspective getPerspective() {
        return (GateWinPerspective) super.getPerspective();
    }

    @Override
    protected GWFrame createJFrame() {
        GWFrame frame = super.createJFrame();
        // Registering this controller on the frame sends frame mouse events to the mousePressed,
        // mouseReleased and mouseClicked overrides below.
        frame.addMouseListener(this);
        return frame;
    }

    @Override
    public void finalizePerspective() {
        // Finishes wiring after the perspective is built; with no perspective nothing is done.
        GateWinPerspective persp = getPerspective();
        if (persp == null)
            return;


        // The editor gets the perspective's toolbar so tool selection and button states follow the
        // editor.
        FJToolBar tb = persp.getToolbar();
        getEditor().setToolBar(tb);
        if (tb instanceof GateWinToolBar) {
            ((GateWinToolBar) tb).adjustButtons();
        }
        // The panel is initialised with the spec before event-parameter and option-panel setup,
        // which rely on it.
        GatePanel figGraphPanel = (GatePanel) persp.getGraph();
        if (figGraphPanel != null)
            figGraphPanel.initComponents(fGraphSpec);

        // The event-parameter setting from the graph environment is copied onto both the sample
        // and the spec, and the window state is then marked as displayed.
        setShowEventParm(getGraphEnvironment().getEventParam());
        getGraphEnvironment().getWindowState().setDisplayed(true);

        GateWinOptionPanelSet optionPanelSet = (GateWinOptionPanelSet) getGraphOptionPanels();
        if (optionPanelSet != null)
            optionPanelSet.install();
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Commands are matched in turn; anything not handled here goes to the superclass, and a
        // null command is ignored.
        String command = evt.getActionCommand();

        if (command == null)
            return;

        // These five commands all act on the currently selected gate figure and are handled
        // together in respondToActiveGateAction.
        if (GWCommand.INCLUDEEVENTS.match(command) ||
                GWCommand.MAGNETIC.match(command) ||
                GWCommand.SETGATECOLOR.match(command) ||
                GWCommand.TINTGATE.match(command) ||
                GWCommand.RENAME.match(command)) {
            Fig f = getGraphPanel().getSelectedFig();
            respondToActiveGateAction(command, f);
        } else if (GWCommand.SMOOTH.match(command)) {
            SmoothAction smoothAction = getActionManager().getSmoothAction();
            // A smoothing value above zero counts as on, so the action is unchecked in that case
            // and checked otherwise, and the chart is then re-evaluated.
            boolean smooth = getGraphSpec().getSmoothing() > 0;

            if (smooth)
                smoothAction.setUnchecked();
            else
                smoothAction.setChecked();

            eval();
        } else if (GWCommand.YRANGE.match(command)) {
            // The Y range can come from the combo box (auto or fixed) or from the numeric max
            // field; any other source goes to the superclass.
            GateWinOptionPanelSet graphOptionPanels = (GateWinOptionPanelSet) getGraphPerspective().getOptionPanelSet();
            if (evt.getSource() instanceof FJComboBox) {
                String str = "" + ((FJComboBox) evt.getSource()).getSelectedItem();
                // Auto is chosen when the selected item's text equals the AUTO key, ignoring case;
                // otherwise the max typed in the Y-axis panel is parsed and stored.
                boolean autoYRange = YAxisPanel.YScaleType.AUTO.getKey().equalsIgnoreCase(str);
                getGraphSpec().setYAuto(autoYRange);
                if (!autoYRange) {
                    int val = ParseUtil.getInteger(
                            graphOptionPanels.getGraphSpecOptionPanel().getYAxis().getYMaxStr());
                    getGraphSpec().setYMax(val);
                }
                // The coordinate transformer is reset before eval so the new Y range is applied
                // when the chart is redrawn.
                resetCoordinateTransformer();
                eval();
                graphOptionPanels.adjustButtons();
            } else if (evt.getSource() instanceof RangedIntegerTextField) {
                // A value typed directly into the ranged field becomes the Y maximum without
                // touching the auto flag.
                int val = ((RangedIntegerTextField) evt.getSource()).getInt();
                getGraphSpec().setYMax(val);
                resetCoordinateTransformer();
                eval();
            } else {
                super.actionPerformed(evt);
            }
        } else if (GWCommand.N_DOTS.match(command)) {
            // The dot count is read from the option panel as an integer.
            int nDots = ParseUtil.getInteger(getGraphOptionPanel().getNDots());
            // A parsed value of 0 is replaced by 100, so the spec never receives zero dots.
            if (nDots == 0)
                nDots = 100;
            getGraphSpec().setNumberOfDots(nDots);
            eval();
        } else if (GWCommand.CLEAR.match(command)) {
            // Clear takes the same path as the delete action.
            deleteActiveGate();
        } else {
            super.actionPerformed(evt);
        }
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        // Both press and release go to the panel's popup handling.
        getGatePanel().maybeDoPopup(evt);
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
        getGatePanel().maybeDoPopup(evt);
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // The superclass sees the click first; the panel only handles it if the superclass left it
        // unconsumed.
        super.mouseClicked(evt);
        if (!evt.isConsumed()) {
            getGatePanel().doMouseClicked(evt);
        }
    }

    private void setShowEventParm(boolean showEvents) {
        // Sample and spec are set together so the event parameter and the drawn chart agree.
        getSample().addEventParameter(showEvents);
        getGraphSpec().setEventParam(showEvents);
    }

    //
    // Gate actions
    //
    private GateAction fGateAction;

    /**
     * Created on first request and reused afterwards.
     */
    public GateAction getGateAction() {
        if (fGateAction == null)
            fGateAction = new GateAction(this);
        return fGateAction;
    }

    /**
     * This window always allows a new population to be displayed.
     */
    protected boolean canDisplayNewPopulation() {
        return true;
    }


    /**
     * Needs a figure with a gate; the pop node may be null, as with pivot gates, so group handling
     * and notifications check it.
     */
    private void respondToActiveGateAction(String cmd, Fig fig) {
        if (fig == null)
            return;

        PopNode popNode = fig.getPopNode();
        Gate gate = fig.getGate();
        if (gate == null)
            return;
        Group group = popNode == null ? null : popNode.getGroup();

        // Toggles magnetism; turning it off also discards any adjustment the gate has made.
        if (GWCommand.MAGNETIC.match(cmd)) {
            gate.setMagnetic(!gate.getMagnetic());
            if (!gate.getMagnetic())
                gate.clearAdjustment();

            // In a synchronized group the change is spread to the group; otherwise the node, if
            // any, is taken out of its group.
            if (group != null && group.getSynch()) {
                // A synchronized group copies the magnetism change to its other members.
                group.updateMagnetism(popNode);
            } else if (popNode != null) {
                // Outside a synchronized group the node leaves its group and is updated on its
                // own.
                popNode.clearGroup();
                popNode.update();
            }
        } else if (GWCommand.TINTGATE.match(cmd)) {
            // Toggles tinting and recolours the figure; the change is then reported through the
            // pop node, or for a node-less pivot gate through its gate parameter set, so the
            // workspace sees it.
            gate.setTinted(!gate.getTinted());
            gateColorChanged(fig);
            if (popNode != null)
                popNode.gateModified();
            else if (gate.isPivotGate()) {
                GateParameterSet parmSet = ((PivotGateInterface) gate).getGateParameterSet();
                if (parmSet != null)
                    getWorkspace().parameterSetChanged(parmSet);
            }
            // A synchronized group copies the gate change to its other members.
            if (group != null && group.getSynch()) {
                group.updateGate(popNode);
            }
        } else if (GWCommand.INCLUDEEVENTS.match(cmd)) {
            // Include events flips the gate's not flag, inverting which events the gate selects,
            // and propagates like a tint change.
            gate.setNot(!gate.getNot());
            if (popNode != null)
                popNode.gateModified();
            if (group != null && group.getSynch()) {
                group.updateGate(popNode);
            }
        } else if (GWCommand.RENAME.match(cmd)) {
            // The namer dialog is seeded with the current name and parent population; a null
            // result means the user cancelled and nothing is renamed.
            GateNamerDialog namer = new GateNamerDialog(
                    popNode.getName(),
                    popNode.getParentPop(),
                    false, false, null, true, getFrame());

            String newName = namer.getName();
            if (newName == null)
                return;

            popNode.rename(newName);
        }
    }

    /**
     * Line colour and the TINTED_40 fill are only applied when the gate is tinted; the panel is
     * repainted either way.
     */
    private void gateColorChanged(Fig fig) {
        if (fig == null) return;
        Gate gate = fig.getGate();
        Color newColor = gate.getTint();
        if (gate.getTinted()) {
            fig.setLineColor(newColor);
            fig.setTint(ChartFill.TINTED_40);
        }
        getGraphPanel().repaint();
    }

    @Override
    public void doDeleteAction() {
        deleteActiveGate();
    }

    public void openStatisticsDialog() {
        if (fWorkspace != null) {
            StatDialog.openStatDialog(getJFrame(), getWorkspace(), getPopNode(), this);
        }
    }

    @Override
    public void doSampleChanged() {
    }

    /**
     * Dictionary key of the notice shown when some selected gates are left undeleted because they
     * belong to a group.
     */
    private static DictKey ERRMSG = new DictKey("gw.gate.error");

    public void deleteActiveGate() {
        // Grouped nodes are never deleted from here; for example, with three selected gates of
        // which one is grouped, two are queued and the notice is shown.
        List<AppNode> selected = getSelectedNodes();

        List<AppNode> toBeDeleted = new ArrayList<AppNode>();
        boolean deletingQuads = false;
        for (AppNode node : selected) {
            if (node.getGroup() == null) {
                toBeDeleted.add(node);
            }
            // A quad counts even when its node is grouped, so it still pulls the ungrouped quads
            // into the deletion.
            if (node.getGate().isQuad()) {
                deletingQuads = true;
            }
        }
        if (selected.size() > toBeDeleted.size()) {
            // The last prompt is cleared and the notice forced, so it appears even when the user
            // had earlier asked not to see it again.
            SDialogs.clearLastPrompt();
            SDialogs.notifyForce(ERRMSG, 0, getFrame());
        }

        // Quadrant gates are deleted as a set: selecting any quad pulls every quad figure on the
        // layer into the deletion, unless it is already listed or belongs to a group.
        if (deletingQuads) {  // then delete ALL quads
            // Every ungrouped quad figure on the layer is added once, skipping any already queued.
            for (Fig fig : getGraphEditor().getFigLayer().getQuadFigs()) {
                if (!toBeDeleted.contains(fig.getNode()) && fig.getNode().getGroup() == null) {
                    toBeDeleted.add(fig.getNode());
                }
            }
        }


        if (toBeDeleted.size() > 0) {
            // Nothing is deleted unless the tree manager's confirmation succeeds; the active
            // figure is cleared only after the deletion.
            if (getWorkspace().getView().getSTreeMgr().confirmNodeDeletion(toBeDeleted, getJFrame())) {
                getWorkspace().getNodeMgr().deleteNodes(toBeDeleted);
                // deselect the deleted figure
                getGatePanel().setActiveFig(null);
            }
        }
    }

    /**
     * Returns null when there is no panel or editor, otherwise the graph nodes of the selected
     * figures, skipping figures without a node; with nothing selected the list is empty.
     */
    public List<AppNode> getSelectedNodes() {
        GatePanel panel = getGatePanel();
        if (panel == null || panel.getGraphEditor() == null) {
            return null;
        }

        List<AppNode> result = new ArrayList<AppNode>();
        List<Fig> selectedFigs = panel.getGraphEditor().getSelectedFigs();
        for (Fig fig : selectedFigs) {
            GraphNode node = fig.getNode();
            if (node != null) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * Same rules as getSelectedNodes, but over every figure on the fig layer rather than only the
     * selected ones.
     */
    public List<GraphNode> getVisibleNodes() {
        GatePanel panel = getGatePanel();
        if (panel == null || panel.getGraphEditor() == null) {
            return null;
        }

        List<GraphNode> result = new ArrayList<GraphNode>();
        FigList contents = getGraphEditor().getFigLayerContents();
        // Iterates over an array copy of the layer contents rather than the FigList itself.
        Fig[] figs = contents.toArray(new Fig[contents.size()]);
        for (Fig fig : figs) {
            GraphNode node = fig.getNode();
            if (node != null) {
                result.add(node);
            }
        }
        return result;
    }

    @Override
    public void openSelectedChildPopulation(MouseEvent evt) {
        // The figure under the mouse, if any, limits which quads open; non-quad gates always open.
        Fig fig = null;
        if (evt != null) {
            fig = getEditor().getHitFig(evt.getPoint(), true);
        }
        List<AppNode> selected = getSelectedNodes();
        for (AppNode node : selected) {
            // Example: with three quads selected and a click on one of them, only the quad whose
            // gate equals the hit figure's gate is opened.
            if (!node.getGate().isQuad() || fig == null || fig.getGate().equals(node.getGate())) {    // only open one quad when control-clicking in the space between the drawn quads
                node.open(getWorkspace(), true);
            }
        }
    }

    @Override
    public void gotoNode(PopNode popNode) {
        super.gotoNode(popNode);
    }

    public void transpose() {
        // Order matters: spec, nodes and editor are transposed first, then the transformer is
        // reset and the gate figures rebuilt so they are placed with the swapped axes.
        getGraphSpec().transpose();
        // The nodes of all gate figures on the layer are transposed, as collected by
        // getVisibleNodes.
        for (GraphNode gn : getVisibleNodes()) {
            gn.transpose();
        }
        getGraphEditor().transpose();
        resetCoordinateTransformer();
        remakeForegroundFigs();
        // The GraphSpecStr notice lets listeners, including this controller's propertyChange,
        // refresh toolbar buttons and the transformer.
        getWorkspace().firePropertyChange(ID.GraphSpecStr.toString(), null, null);
        getGatePanel().inval();
    }

    /**
     * Null is refused, an ungrouped node is allowed, and a grouped node is refused after a notice
     * naming it.
     */
    public boolean okToDeletePopNode(PopNode node) {
        Group grp;

        if (node == null)
            return false;

        grp = node.getGroup();
        if (grp == null) {
            // -- allow this one
            return true;
        }
        SDialogs.notify(StringDefs.CouldNotDelete.lookup() + node.getName());
        return false;
    }

    // Rebuild the foreground gate figs; magnetic gate figs are invalidated so they get recomputed.
    @Override
    public void makeForegroundFigList() {
        // Builds gate figures for the current pop node with the current spec, editor and
        // transformer, then swaps them onto the fig layer in one update.
        GraphSpec gs = getGraphSpec();
        GraphNodeGraphGenerator nodeGen = new GraphNodeGraphGenerator(getPopNode(), gs,
                getEditor(), getCoordinateTransformer());
        nodeGen.createForegroundGateFigs(false);

        for (Fig f : nodeGen.getGateFigs()) {
            if (f.getGate() != null && f.getGate().getMagnetic()) {
                // Magnetic gates can move with the data, so their figures are invalidated and
                // recomputed rather than reused.
                f.inval(true);
            }
        }
        getFigLayer().updateFigList(nodeGen.getGateFigs());
    }


    /**
     * Regenerates the chart and refreshes everything that depends on it; repeated calls simply
     * redraw.
     */
    public void doEval() {
        GatePanel gwPanel = (GatePanel) getGraphPanel();
        // Skips the work while no menu bar exists, during a drag, without a sample, or without a
        // panel.
        if ((fMenuBar == null) || getEditor().isDragInProgress(true))
            return;
        if (getSample() == null)
            return;

        if ((gwPanel == null)) {
            return;
        }

        // An old axis warning is cleared first; updateEventsOnAxis may set a new one.
        gwPanel.clearWarningLabel();

        GraphNodeGraphGenerator nodeGen = new GraphNodeGraphGenerator(getPopNode(), getGraphSpec(),
                getEditor(), getCoordinateTransformer());
        nodeGen.generateGraph(true, null, true, false);
        // On a generator error the editor is marked as holding bad data and the message shown; the
        // background figures are left as they were.
        if (nodeGen.getErrorMessage() != null) {
            getGraphEditor().setBadData(true);
            setErrMsg(nodeGen.getErrorMessage());
            gwPanel.scaleFigGraph();
        } else {
            clearErrMsg();

            FigList chartFigs;

            // Swapping background figures and rescaling share the editor's paint lock so a repaint
            // cannot see the new figures at the old scale.
            synchronized (getEditor().getPaintSynchObject()) {
                // Update the background figs and rescale together under the editor's paint lock.
                chartFigs = nodeGen.getChartFigs();
                setBackgroundFigs(chartFigs);

                // Rescale only after setBackgroundFigs.
                if (gwPanel != null) {
                    gwPanel.scaleFigGraph();
                }
            }

            // update the range used by the grid
            if ((gwPanel.getGraphEnclosure() != null)) {
                // The grid range is only updated for a 1D graph or when the Y parameter resolves
                // in this sample.
                if (fGraphSpec.is1D() || (fGraphSpec.getYParameter(getSample()) != null)) {
                    gwPanel.getGraphEnclosure().setRange(nodeGen.getRange());
                }
            }
            // Counts of events on each axis and at each axis maximum drive the warning borders and
            // label.
            updateEventsOnAxis(nodeGen.getEventsOnXAxis(), nodeGen.getEventsOnYAxis(),
                    nodeGen.getEventsOnXMax(), nodeGen.getEventsOnYMax());
        }
        // The common tail runs after both the error and success paths, keeping buttons, pivot
        // state and painting current.
        doSampleChanged();
        gwPanel.adjustButtons();
        gwPanel.adjustPivot();

        getGatePanel().inval(false);
        getPerspective().repaint();
    }

    /**
     * Fills in missing axes only; an axis that already resolves in the sample is never changed.
     */
    public void resetMissingParameters() {
        // If axis parameters are null, reset them to parameters that are not used by gates.
        GraphSpec gSpec = getGraphSpec();
        Sample sample = getSample();
        if (sample == null) {
            Log.error("Null sample for graph window");
            return;
        }
        GParameter xAxis = gSpec.getXParameter(sample);
        GParameter yAxis = gSpec.getYParameter(sample);
        if (xAxis == null) {
            // The X choice skips the Y parameter's name; with no Y the list holds a single null.
            xAxis = sample.chooseUnusedParameter(Arrays.asList(yAxis == null ? null : yAxis.getName()), false);
            if (xAxis != null) {
                gSpec.setXAxisName(xAxis.getName());
            }
        }
        // A 1D graph has no Y axis, so only X is filled in.
        if (!gSpec.is1D()) {
            if (yAxis == null) {
                // The Y choice skips the X name, including an X chosen just above; for example, an
                // unused X picked as "A" keeps Y from also being "A".
                yAxis = sample.chooseUnusedParameter(Arrays.asList(xAxis == null ? null : xAxis.getName()), false);
                if (yAxis != null) {
                    gSpec.setYAxisName(yAxis.getName());
                }
            }
        }
    }

    /**
     * Gate figures live on the editor's quad layer.
     */
    private QuadLayer getFigLayer() {
        return getGraphEditor().getFigLayer();
    }

    /**
     * Clearing first means gates removed from the model also disappear from the layer before the
     * list is rebuilt.
     */
    public void remakeForegroundFigs() {
        getFigLayer().clear();
        makeForegroundFigList();
    }

    @Override
    public void reset() {
        // A reset here only rebuilds the gate figures; the chart is not re-evaluated.
        remakeForegroundFigs();
    }

    @Override
    public void figSelectionChanged(Fig f) {
        super.figSelectionChanged(f);
        Fig activeFig = null;
        // A figure becomes active only when exactly one is selected; two or more selected leave it
        // unset.
        if (f != null && getFigLayer().getSelection().size() == 1) {
            activeFig = getFigLayer().getSelection().get(0);
        }
        // try to be smart - if none were selected (all popNodes in the tree) select the first quad
        if (activeFig == null && getFigLayer().getContents().size() > 0) {
            QuadLayer figs = getFigLayer();
            if (figs.containsQuads()) {
                activeFig = figs.firstQuad();
            }
        }
        getGatePanel().setActiveFig(activeFig);
    }

    /**
     * This controller supplies no gate spec; callers always get null.
     */
    public GateSpecInterface getGateSpec() {
        return null;
    }

    /**
     * Null when there is no panel or nothing is selected.
     */
    public Fig getGateFig() {
        return getGraphPanel() == null ? null : getGraphPanel().getSelectedFig();
    }

    /**
     * Selects the first foreground gate figure and announces the change so selection listeners
     * update; an empty list does nothing.
     */
    public void selectFirstGate() {
        List<Fig> list = getForegroundFigList();
        if (list.size() > 0) {
            Fig fig = list.get(0);
            getEditor().getFigLayer().selectFig(fig);
            getEditor().getFigLayer().selectionChanged();
        }
    }

    // for 2D axis, it is the number of events that have any coord > axis length..for 1D, we show the number on the axis
    public void updateEventsOnAxis(int xAxisCount, int yAxisCount, int xMaxCount, int yMaxCount) {
        // Returns early when the events-on-axis preference is off or the threshold is not
        // positive; the preference holds a percentage, so 5 becomes 0.05.
        boolean showMessages = (Boolean) getWorkspace().getPrefs().get((BaseDescriptor) FJPrefsFJML.Graph.eventsOnAxis);
        double threshhold = getWorkspace().getPrefs().getGWWarningThreshold() / 100.0;

        if (!showMessages || (threshhold <= 0.0))
            return;

        GatePanel panel = getGatePanel();
        // In pivot mode the denominator is the sample's collected-parameter count, otherwise the
        // population's event count.
        double numEvents = panel.getGraphSpec().isPivot() ? getPopNode().getSample().getNCollectedParams() : getPopNode().getCount();

        double xAxisProportion = xAxisCount / numEvents;
        double yAxisProportion = yAxisCount / numEvents;
        double xMaxProportion = xMaxCount / numEvents;
        double yMaxProportion = yMaxCount / numEvents;

        // An axis is flagged when either its on-axis or its at-max share passes the threshold; for
        // example, 600 of 10000 events is 0.06, above 0.05.
        boolean xOver = xAxisProportion > threshhold || xMaxProportion > threshhold;
        boolean yOver = yAxisProportion > threshhold || yMaxProportion > threshhold;

        TransformButton xButton = panel.getTransformButtonXAxis();
        TransformButton yButton = panel.getTransformButtonYAxis();

        if (xOver) {
            xButton.animateBorderStart();
        } else {
            xButton.animateBorderStop();
        }

        if (yOver) {
            yButton.animateBorderStart();
        } else {
            yButton.animateBorderStop();
        }

        if (xOver || yOver) {
            double total = xAxisProportion + yAxisProportion + xMaxProportion + yMaxProportion;
            // Adding 0.005 before truncating rounds to the nearest percent: a total share of
            // 0.0456 becomes 5.06 and shows as 5.
            int percentage = (int) (100.0 * (total + 0.005));  // Add .005 for "rounding" error
            panel.setWarningLabel(percentage, panel.getGraphSpec().isPivot());
        } else {
            panel.clearWarningLabel();
        }

        // Both buttons always receive their shares, whether or not they were flagged.
        xButton.setPinnedEvents(xAxisProportion, xMaxProportion, panel.getGraphSpec().isPivot());
        yButton.setPinnedEvents(yAxisProportion, yMaxProportion, panel.getGraphSpec().isPivot());
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Events arriving before the gate panel exists are ignored.
        GatePanel gatePanel = getGatePanel();
        if (gatePanel == null)
            return;


        String name = evt.getPropertyName();
        Sample sample = getSample();

        Object eventSource = evt.getSource();

        boolean DEBUG = false;

        // Events from a node or sample belonging to another sample are dropped, but only when this
        // window has a sample of its own.
        if ((eventSource instanceof AppNode && ((AppNode) eventSource).getSample() != sample) ||
                (eventSource instanceof Sample && !((Sample) eventSource).equals(sample))) {
            // ignore update from a node for a different sample
            if (sample != null) {
                if (DEBUG)
                    Debug.println("GWController ignoring event because sample doesn't match");
                return;
            }
        }

        // These two sidebar refreshes are separate from the chain below, so such events also fall
        // through to its final else and reach the superclass.
        if (WSPropertyChange.PARAMETERSET_UPDATED.match(name)) {
            ((GateWinPerspective) fGraphPerspective).fXSidebar.updateParameterSets();
            ((GateWinPerspective) fGraphPerspective).fYSidebar.updateParameterSets();
        }

        if (WSPropertyChange.PARAMETERSET_COLLECTION_UPDATED.match(name)) {
            ((GateWinPerspective) fGraphPerspective).fXSidebar.updateParameterSetCollections();
            ((GateWinPerspective) fGraphPerspective).fYSidebar.updateParameterSetCollections();
        }

        // Spec changes are handled here without the superclass: buttons, transformer, panel and
        // any auto-gate layer are refreshed.
        if (ID.GraphSpecStr.match(name)) {
            // NOTE order is important here - catch these specific events before passing along to the super as necessary
            getGraphPerspective().getToolbar().adjustButtons();
            resetCoordinateTransformer();
            gatePanel.inval();
            if (getGraphEditor().getAutoGateLayer() != null) {
                getGraphEditor().getAutoGateLayer().reset();
            }

        } else if (WSPropertyChange.SAMPLE_TRANSFORMATION_CHANGED.match(name)) {
            // A transformation change needs a reset transformer, a fresh chart and gate figures
            // rebuilt in the new coordinates, in that order.
            resetCoordinateTransformer();
            eval();
            // re-create the gate figs since the transformation changed
            remakeForegroundFigs();
            gatePanel.inval();

        } else if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(name)) {
            super.propertyChange(evt);

        } else if (WSPropertyChange.APPNODE_CHILD_ADDED.match(name)) {
            // The panel is invalidated before the superclass handles the added child.
            gatePanel.inval();
            super.propertyChange(evt);

        } else if (WSPropertyChange.APPNODE_UPDATED.match(name)) {
            // skip the update when the event comes from the parent population
            boolean update = true;
            // An update whose source is this node's parent population does not invalidate the
            // panel; any other source does.
            if (evt.getSource() != null && evt.getSource() instanceof PopNode) {
                PopNode parent = getNode().getParentPop();
                PopNode source = (PopNode) evt.getSource();
                if (parent != null && parent == source)
                    update = false;
            }
            if (update) {
                gatePanel.inval();
            }
        } else {
            super.propertyChange(evt);
        }
        // After any handled event, the figure whose pop node matches the previous selection is
        // reselected and made active; only the first match is used.
        Fig curFig = getGateFig();
        // update selected figs
        if (curFig != null && curFig.getPopNode() != null) {
            FigList contents = getGraphEditor().getFigLayerContents();
            Fig[] figs = contents.toArray(new Fig[contents.size()]);
            for (Fig fig : figs) {
                if (fig.getPopNode() == curFig.getPopNode()) {
                    getGraphEditor().selectFig(fig);
                    gatePanel.setActiveFig(fig);
                    gatePanel.adjustButtons();
                    break;
                }
            }
        }

        // Always repaints, whichever branch ran.
        gatePanel.repaint();

    }

    public void setActiveGateColor(Color color) {
        // Needs a selected figure with a gate; otherwise nothing changes.
        Fig f = getGraphPanel().getSelectedFig();
        if (f == null)
            return;
        Gate gate = f.getGate();
        if (gate == null)
            return;

        if (gate.isQuad()) {
            // tint all sibling quads as well
            NodeList nodes = new NodeList();
            // A quad's colour goes to the node and all its sibling quads so the set stays one
            // colour.
            nodes.add(f.getNode());
            nodes.addSiblingQuads();
            for (AppNode node : (Iterable<AppNode>) nodes) {
                Gate quadGate = node.getGate();
                quadGate.setTint(color);
            }
        } else {
            gate.setTint(color);
            // For a pivot gate the workspace is told its gate parameter set changed, so views of
            // that set refresh.
            if (gate.isPivotGate()) {
                GateParameterSet parmSet = ((PivotGateInterface) gate).getGateParameterSet();
                if (parmSet != null)
                    getWorkspace().parameterSetChanged(parmSet);
            }
        }
        getGraphPanel().repaint();
    }

    @Override
    public Action getAction(Class<?> c) {
        // This controller supplies no actions by class; the result is always null.
        return null;
    }

    /**
     * Shows a modal chooser of parameter sets in a fixed 400 by 200 panel and applies the choice
     * to the spec.
     */
    public void selectParentGeneSet() {
        List<Object> items = new ArrayList<Object>();
        ParameterSetMgrInterface mgr = getWorkspace().getParameterSetMgr();
        ParameterSelectionPanel panel = new ParameterSelectionPanel(mgr,
                ParameterSelectionPanel.eParameterSelectionMode.JustParameterSets, false, false, false, true);

        Dimension preferredSize = new Dimension(400,200);
        panel.setMaximumSize(preferredSize);
        panel.setMinimumSize(preferredSize);
        panel.setPreferredSize(preferredSize);
        items.add(panel);
        // The button index decides the result: 0 is OK, 1 is Cancel, 2 resets; cancelling or
        // closing the dialog leaves the spec unchanged and skips eval.
        Object[] options = {"OK", "Cancel", "Reset to All Genes"};
        int result = JOptionPane.showOptionDialog(getFrame(),
                items.toArray(),
                "Select a Gene Set",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null,
                options,
                options[0]);

        ParameterSetInterface geneSet = null;
        if (result == 0) {
            List<ParameterSetInterface> selectedGeneSets = panel.getParameterSetSelection();
            if (!selectedGeneSets.isEmpty()) {
                // A new parameter set is built from the first selected set's element; any further
                // selections are ignored.
                geneSet = ParameterSetFactory.makeParameterSet(selectedGeneSets.get(0).getElement());
                fGraphSpec.setParameterSet(geneSet);
            } else {
                // OK with nothing selected clears the set, just like the reset button.
                fGraphSpec.setParameterSet(null);
            }
            eval();

        } else if (result == 2) {

            fGraphSpec.setParameterSet(null);
            eval();
        }
    }

    /**
     * Switches pivot mode; either way the pivot controls are adjusted and the chart re-evaluated
     * at the end.
     */
    public void pivotGraph(boolean on) {
        fGraphSpec.setPivot(on);
        if (on) {
            List<String> popPaths = null;

            // Get the x-axis Population path, name or label, creating it if necessary.
            String popPath = fGraphSpec.getXPopulationPath();
            // With no stored X population, the sample's population paths are collected and "All
            // Cells" appended, and the first entry becomes X.
            if (popPath.isEmpty()) {
                popPaths = new ArrayList<String>();
                getSample().getSampleNode().collectAllPopulationPaths(popPaths);
                popPaths.add("All Cells");
                if (popPaths.size() > 0) {
                    popPath = popPaths.get(0);
                }

                fGraphSpec.setXPopulationPath(popPath);
            }
            fGraphSpec.setXAxisName(popPath);
            fGraphSpec.setXLabel(popPath);

            // Get the y-axis Population path, name or label, creating it if necessary.
            popPath = fGraphSpec.getYPopulationPath();
            // The Y path reuses the list collected for X, or collects it now, and takes the second
            // entry when there is one.
            if (popPath.isEmpty()) {
                if (popPaths == null) {
                    popPaths = new ArrayList<String>();
                    getSample().getSampleNode().collectAllPopulationPaths(popPaths);
                    popPaths.add("All Cells");
                }

                // Example: a sample with one population P gives [P, All Cells], so X is P and Y is
                // All Cells; with no populations both axes use All Cells.
                if (popPaths.size() > 1) {
                    popPath = popPaths.get(1);
                } else if (popPaths.size() > 0) {
                    popPath = popPaths.get(0);
                }

                fGraphSpec.setYPopulationPath(popPath);
            }
            fGraphSpec.setYAxisName(popPath);
            fGraphSpec.setYLabel(popPath);

            // Pivot mode keeps pseudocolor, density, zebra or histogram displays and turns any
            // other type into pseudocolor.
            if (!fGraphSpec.isPseudoColor() && !fGraphSpec.isDensity() &&
                    !fGraphSpec.isZebra() && !fGraphSpec.isHistogram()) {
                // A normal 1D or 2D graph.
                fGraphSpec.setType(DisplayType.Pseudocolor);
            }
            // Both sidebars are closed while pivoting.
            closeSidebar(true);
            closeSidebar(false);

        } else {
            // default a parameter or set, or parameter statistic if null
            String statistic = fGraphSpec.getXParameterSetStatistic();
            // With a statistic, X becomes the synthetic name built from the set name and
            // statistic, while the label shows the set name alone.
            if (statistic != null && !statistic.isEmpty()) {
                String parameterOrSetName = fGraphSpec.getXParameterOrSetName();
                Sample sample = getSample();
                // A CSV sample with no stored name falls back to its default parameter; true asks
                // for the X default.
                if ((parameterOrSetName == null || parameterOrSetName.isEmpty()) && sample.isCSVSample()) {
                    GParameter p = ((CSVSample) sample).getDefaultParameter(true);
                    fGraphSpec.setXAxisName(p.getName());
                    fGraphSpec.setXLabel(p.getName());
                } else {
                    String f = ParameterSetUtil.getSyntheticParameterName(parameterOrSetName, statistic);
                    fGraphSpec.setXAxisName(f);
                    fGraphSpec.setXLabel(fGraphSpec.getXParameterOrSetName());
                }


            } else {
                // Without a statistic, the stored parameter or set name is used directly for both
                // axis name and label.
                String parameterOrSetName = fGraphSpec.getXParameterOrSetName();
                Sample sample = getSample();
                if ((parameterOrSetName == null || parameterOrSetName.isEmpty()) && sample.isCSVSample()) {
                    GParameter p = ((CSVSample) sample).getDefaultParameter(true);
                    fGraphSpec.setXAxisName(p.getName());
                    fGraphSpec.setXLabel(p.getName());
                } else {
                    fGraphSpec.setXAxisName(parameterOrSetName);
                    fGraphSpec.setXLabel(parameterOrSetName);
                }
            }

            // default a parameter or set, or parameter statistic if null
            statistic = fGraphSpec.getYParameterSetStatistic();
            // Y follows the same rules as X; false asks the CSV sample for its Y default.
            if (statistic != null && !statistic.isEmpty()) {
                String parameterOrSetName = fGraphSpec.getYParameterOrSetName();
                Sample sample = getSample();
                if ((parameterOrSetName == null || parameterOrSetName.isEmpty()) && sample.isCSVSample()) {
                    GParameter p = ((CSVSample) sample).getDefaultParameter(false);
                    fGraphSpec.setYAxisName(p.getName());
                    fGraphSpec.setYLabel(p.getName());
                } else {
                    String f = ParameterSetUtil.getSyntheticParameterName(fGraphSpec.getYParameterOrSetName(), fGraphSpec.getYParameterSetStatistic());
                    fGraphSpec.setYAxisName(f);
                    fGraphSpec.setYLabel(fGraphSpec.getYParameterOrSetName());
                }

            } else {
                String parameterOrSetName = fGraphSpec.getYParameterOrSetName();
                Sample sample = getSample();
                if ((parameterOrSetName == null || parameterOrSetName.isEmpty()) && sample.isCSVSample()) {
                    GParameter p = ((CSVSample) sample).getDefaultParameter(false);
                    fGraphSpec.setYAxisName(p.getName());
                    fGraphSpec.setYLabel(p.getName());
                } else {
                    fGraphSpec.setYAxisName(parameterOrSetName);
                    fGraphSpec.setYLabel(parameterOrSetName);
                }


            }
        }
        getGatePanel().adjustPivot();
        eval();
    }

    /**
     * The spec flag and, for CSV samples, the sample's linear spread are set together; figChanged
     * checks the sample's setting when validating gates.
     */
    public void spreadZeroes(boolean on) {
        fGraphSpec.setSpreadZeroes(on);

        if (getSample().isCSVSample())
            ((CSVSample) getSample()).setLinearSpread(on);

        eval();
    }

    /**
     * Only meaningful in pivot mode, and only when both axis paths resolve to population nodes;
     * otherwise it returns without changes.
     */
    public void computeDEGs() {
        if (!fGraphSpec.isPivot()) {
            return;
        }
        String xPopPath = fGraphSpec.getXPopulationPath();
        String yPopPath = fGraphSpec.getYPopulationPath();

        AppNode xNode = getSample().getSampleNode().findAnalysisNodeDeep(xPopPath);
        AppNode yNode = getSample().getSampleNode().findAnalysisNodeDeep(yPopPath);
        if (xNode == null || !xNode.isPopNode() || yNode == null || !yNode.isPopNode()) {
            return;
        }
        PopNode xPopNode = (PopNode) xNode;
        PopNode yPopNode = (PopNode) yNode;

        // Check for an existing FoldChange derived observation else create it if it doesn't already exist.
        String paramName = "fold_change(" + yPopPath + " vs " + xPopPath + ")";
        DerivedObservation foldChange = getSample().getDerivedObservation(paramName);
        if (foldChange == null) {
            SElement element = new SElement("DerivedObservation");
            element.setString("name", paramName);
            element.setString("type", "synthetic");
            element.setBool("transient", false);
            // For X = A and Y = B the formula is FoldChange(Obs(B),Obs(A)), with B stored as the
            // first population and A as the second.
            String formula = "FoldChange(Obs(" + yPopPath + "),Obs(" + xPopPath + "))";
            element.setString("formula", formula);
            element.setString("PopulationName", yPopNode.getAnalysisPathString());  // top is y-axis,
            element.setString("PopulationName2", xPopNode.getAnalysisPathString()); // bottom is x-axis

            foldChange = new SyntheticObservation(paramName, element);
            getSample().addDerivedObservation(foldChange);
            // The range is computed right after adding, so the transform below can read the
            // observation's minimum.
            PopulationUtil.getDerivedObservationRange(getSample(), foldChange);
        }

        // Setup the FoldChange derived observation's log transformation.
        LogTransform lt = new LogTransform(foldChange);
        // The log minimum is the power of ten at or below the observation's minimum: 0.037 has
        // log10 of about -1.43, floor -2, giving 0.01.
        lt.setMin(Math.pow(10, Math.floor(Math.log10(foldChange.getMin()))));
        foldChange.setTransform(lt);

        // Check for an existing PValue derived observation otherwise create it.
        // The p-value is the Mann-Whitney p-value.
        // Strings for synthetic formula syntax
        String PAdjust = "PAdjust";
        String MannWhitneyPValue = "MannWhitneyPValue";
        String MWPop = "Pop";

        // Get the user selected adjustment method from prefs else use the default of "bonferroni".
        String adjustment = "bonferroni";
        // The adjustment method comes from the DifferentialExpression preferences when present,
        // otherwise bonferroni.
        if (ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null) {
            SElement diffExp = ApplicationInfo.getApplication().getPrefs().getChild("DifferentialExpression");
            if (diffExp != null) {
                adjustment = diffExp.getString("pAdjustMethod", "bonferroni");
            }
        }

        // The name starts with p when no adjustment is made and q otherwise, so each method choice
        // gets its own name prefix.
        String qValue = "none".equals(adjustment) ? "p" : "q";
        String pValueName = qValue + "-value(" + yPopPath + " vs " + xPopPath + ")";
        DerivedObservation pValue = getSample().getDerivedObservation(pValueName);
        if (pValue == null) {
            SElement element = new SElement("DerivedObservation");
            element.setString("name", pValueName);
            element.setString("type", "synthetic");
            element.setBool("transient", false);
            // With bonferroni this gives PAdjust(MannWhitneyPValue(Pop(0),Pop(1)),bonferroni).
            String formula = PAdjust + "(" + MannWhitneyPValue + "(" + MWPop + "(0),Pop(1))," + adjustment + ")";
            element.setString("formula", formula);
            element.setString("PopulationName", yPopNode.getAnalysisPathString());  // top is y-axis
            element.setString("PopulationName2", xPopNode.getAnalysisPathString()); // bottom is x-axis

            pValue = new SyntheticObservation(pValueName, element);
            getSample().addDerivedObservation(pValue);
            PopulationUtil.getDerivedObservationRange(getSample(), pValue);
        } else if (pValue instanceof SyntheticObservation) {
            // An existing synthetic p-value whose formula does not contain the chosen method's
            // name is rewritten with the current method.
            if (-1 == pValue.asFormula().indexOf(adjustment)) {
                ((SyntheticObservation) pValue).setFormula(PAdjust + "(" + MannWhitneyPValue + "(" + MWPop + "(0),Pop(1))," + adjustment + ")");
            }
        }

        // Get the existing p-value's transform
        double minP = Double.NaN;
        // NaN stays as the minimum hint when the observation has no transform yet.
        if (pValue != null) {
            Transform xfm = pValue.getTransform();
            if (xfm != null) {
                minP = xfm.getMin();
            }
        }

        // Log p-value transform with a maximum of 1 and a minimum suited to the adjustment method.
        LogTransform lpt = new LogTransform(pValue, 0.0, true);
        // P-values are shown on a log scale capped at 1, with a floor chosen from the previous
        // minimum and the adjustment method.
        lpt.setMax(1.0);
        lpt.setMin(PopulationUtil.getAppropriatePValueMinimum(minP, adjustment));
        pValue.setTransform(lpt);

        // Clone the existing spec and apply the pertinent foldChange values
        GraphSpec spec = getGraphSpec().clone(getSample());
        spec.setDrawLargeDots(false);
        spec.setAxisNames(paramName, pValueName);

        // Create the new GateWin and graph the computed fold change and p-value over the pair selected by the user.
        GateWinController controller = new GateWinController(getNode(), spec);
        // The new window opens at the shoulder location of the workspace frame; eval comes after
        // init because doEval does nothing until a menu bar and gate panel exist.
        controller.init(WindowManager.getShoulderLocation(getNode().getWorkspace().getJFrame()));
        controller.getGatePanel();
        controller.eval();
        controller.getFrame().setVisible(true);
    }


    @Override
    public void figChanged(Fig fig) {
        // The single-argument form always records an undo edit.
        figChanged(fig, true);
    }

    public void figChanged(Fig fig, Boolean addUndo) {
        if (fig == null)
            return;

        final Gate g = fig.getGate();
        // Non-pivot gates take the normal path after the spread-zeroes check; pivot gates rebuild
        // their gene set below.
        if (g == null || !g.isPivotGate()) {
            final CoordinateTransformer xform = getCoordinateTransformer();
            // The spread-zeroes check applies only to a CSVSample; the rule only rejects
            // gates whose maximum bounds are not above zero, after which the figure is redrawn and
            // the change dropped.
            if (getSample().isCSVSample() && ((CSVSample) getSample()).isLinearSpread()) {
                if (!xform.isValidSpreadZerosGate(fig)) {
                    SDialogs.notify("Invalid gate when spread zeroes is enabled.\nMax gate boundaries must be greater than zero.");
                    getGraphPanel().inval();
                    return;
                }
            }
            super.figChanged(fig);
            return;
        }

        // Pivot gates are only handled for annotated figures whose annotation names a
        // GateParameterSet in the workspace.
        if (fig instanceof AnnotatedFig) {
            AnnotatedFig af = (AnnotatedFig) fig;
            String pivotGeneSetName = af.getAnnotationString();
            ParameterSetInterface parms = getWorkspace().getParameterSetMgr().getParameterSet(pivotGeneSetName);
            if (parms instanceof GateParameterSet) {
                GateParameterSet gateParms = (GateParameterSet) parms;
                // The gate's location is taken from the moved figure before the gene set is
                // derived, so the set reflects the new position.
                g.locationFromFig(af, getCoordinateTransformer(), af.getPopNode());
                final ParameterSetInterface geneSet = GeneSetUtil.createGeneSetFromGate(g,
                        getGraphSpec(),
                        getCoordinateTransformer(),
                        getPopNodeForGateCreation(),
                        pivotGeneSetName,
                        getSample());
                if (geneSet != null) {
                    // build an undoable PivotGateMovedEdit
                    if (addUndo) {
                        final CoordinateTransformer xform = getCoordinateTransformer();
                        final PopNode popNode = af.getPopNode();
                        final Editor editor = af.getParentEditor();
                        final GraphSpec spec = getGraphSpec();
                        final AnnotatedFig makeFig = (AnnotatedFig) GeneSetUtil.makePivotGateFig(gateParms, popNode, editor, spec, xform);

                        // update location
                        g.locationFromFig(af, xform, popNode);

                        final PivotGateMovedEdit edit = new PivotGateMovedEdit(
                                g,          // the gate that was moved
                                makeFig,    // the state or redo fig
                                af,         // the state or undo fig
                                xform,
                                popNode);

                        // only record it if it was really changed
                        if (edit.isSignificant()) {
                            getWorkspace().getUndoMgr().addEdit(edit);
                        }
                    }
                    // now set the new values on the existing gate parms in the workspace
                    final SElement elem = geneSet.getElement();
                    // The previous gate element is captured before setElement so its attributes
                    // can be reapplied to the new element.
                    final SElement origGate = gateParms.getGateElement();

                    gateParms.setElement(elem);

                    // restore the original gate attributes
                    final SElement child = origGate == null ? null : origGate.getChild();
                    if (child != null)
                        gateParms.updateGateAttributes(child);

                    // force repaint effects
                    if (af.getPopNode() != null)
                        af.getPopNode().gateModified(false);

                    // notify the workspace of the changed parameter set
                    getWorkspace().parameterSetChanged(parms);
                    getWorkspace().getParameterView().inval();
                }
            }
        }
    }

    @Override
    public void extract(final boolean close) {
        // The perspective's closing hook runs only when extraction also closes the window, and
        // after the superclass has extracted.
        super.extract(close);

        // call specific close on the perspective
        if (close)
            getPerspective().closing();
    }


}
