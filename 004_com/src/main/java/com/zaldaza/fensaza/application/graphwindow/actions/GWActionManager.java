/*
 * Builds the Swing actions for a graph window, binds each one to the window's controller, and
 * hands them out either in ordered arrays for menus or one at a time through getters.
 * createActions must run before any action exists. It builds the file, edit, navigation and copy
 * actions for any AbstractGraphWinController, but builds the gate, smoothing, color, scaling and
 * display-toggle actions only for a GateWinController, so those fields stay null for other
 * controllers. adjust then refreshes enabled states from the current node, selection, graph
 * dimension, preferences and resize state, null-checking the gate-only actions it touches.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.actions.MovieAction;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.actions.OutlierAction;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.actions.SetColorAction;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.actions.SmoothAction;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.view.GateWinScaleFigAction;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.GWSaveAsAction;
import com.zaldaza.lib.gui.actions.HelpAction;

import javax.swing.Action;

public class GWActionManager extends FJActionManager {

    /**
     * Controller that every action built here is bound to; it is typed as the abstract controller,
     * and only getController's cast narrows it.
     */
    protected final AbstractGraphWinController controller;
    private GWAction aClose;
    private GWAction aGWSaveAs;
    private GWAction aCloseAll;
    private GWAction aReset;
    private GWAction aResetAll;
    private GWAction aClear;
    private GWAction aCopyPictureTrans;
    private GWAction aCopyPictureNoTrans;
    private GWAction aCopyHistogram;
    private GWAction aCopyToLayout;
    private GWAction aAddStatistic;
    private GWAction aPrefs;

    private GWAction aTranspose;
    private GWAction aManualGate;
    private GWAction aMakeMovie;
    private GWNavAction aNavParent;
    private GWNavAction aNavChild;
    private GWNavAction aNextX;
    private GWNavAction aPrevX;
    private GWNavAction aNextY;
    private GWNavAction aPrevY;
    private GWNavAction aNextColor;
    private GWNavAction aPrevColor;
    private GWNavAction aHome;
    private GWNavAction aShowCube;
    private GWNavAction aDuplicateGW;
    private SmoothAction aSmoothAction;
    private AdjustSmoothingAction aAdjustSmoothingAction;
    private OutlierAction aOutlierAction;
    private SetColorAction aForegroundColorAction;
    private SetColorAction aBackgroundColorAction;
    private SetColorAction aAdjustColorAction;
    private GWAction aIncludeEvents;
    private GWAction aMagnetic;
    private GWAction aTint;
    private GWAction aSetColor;
    private GWAction aRename;
    private GWAction aCreateClusterGates;
    private GWAction aCreateGatesOnPeaks;
    private GWAction aWanderlust;

    private GWGraphSpecAction aShowGrid;
    private GWGraphSpecAction aLargeDots;
    private GWGraphSpecAction aShowFreq;
    private GWGraphSpecAction aShowNames;
    private GWGraphSpecAction aShowMedians;
    private GWGraphSpecAction aShowUncomp;
    private GWGraphSpecAction aShowEvent;

    private DisplayTypeAction aDisplayType;        //   Refers to  graph type
    private ContourLevelAction aContourLevel;

    private GraphResolutionAction aGraphResolution;

    private GWPrintAction aGWPrint;
    private GWMoveToSiblingAtOffset aNextSibling;
    private GWMoveToSiblingAtOffset aPrevSibling;
    private GateWinScaleFigAction aScaleFigBigger;
    private GateWinScaleFigAction aScaleFigSmaller;

    // help actions
    private static final HelpKey ABOUT = new HelpKey("gw.help.about", "gw.overview.html");
    private static final HelpKey TOOLS = new HelpKey("gw.help.tools", "gw.gatedrawing.html");
    private static final HelpKey GATING = new HelpKey("gw.help.gating", "gw.gating.html");
    private static final HelpKey STATS = new HelpKey("gw.help.stats", "gw.statistics.html");


    /**
     * Casts the stored controller, so it throws ClassCastException when this manager was built for
     * a controller that is not a GateWinController.
     */
    public GateWinController getController() {
        return (GateWinController) controller;
    }

    public Action get(Class<?> type) {
        return null;
    }

    /**
     * Passes the controller and its workspace to FJActionManager; no graph window action exists
     * until createActions is called.
     */
    public GWActionManager(AbstractGraphWinController controller) {
        super(controller, controller.getWorkspace());
        this.controller = controller;
    }

    @Override
    public void createActions() {
        // Runs the inherited creation first; aUndo and aRedo, listed by getEditActions, are
        // inherited fields rather than fields declared here.
        super.createActions();

        aGWSaveAs = new GWSaveAsAction(GWCommand.SAVEAS, controller, null);
        aGWPrint = new GWPrintAction(GWCommand.PRINT, controller);
        // Preferences is a GWNavAction, whose doAction calls FJPrefsAction.doPrefs with the
        // workspace when it receives the PREFS command.
        aPrefs = new GWNavAction(GWCommand.PREFS, controller);
        aAddStatistic = new GWAction(GWCommand.ADDSTAT, controller);

        aClear = new GWAction(GWCommand.CLEAR, controller);
        aReset = new GWAction(GWCommand.RESET, controller);
        aResetAll = new GWAction(GWCommand.RESETALL, controller);
        aCloseAll = new GWAction(GWCommand.CLOSEALL, controller);
        aClose = new GWAction(GWCommand.CLOSE, controller);
        aRename = new GWAction(GWCommand.RENAME, controller);

        // The last argument is the step each sibling action moves: -1 for previous and +1 for
        // next.
        aPrevSibling = new GWMoveToSiblingAtOffset(GWCommand.PREVSIBLING, controller, -1);
        aNextSibling = new GWMoveToSiblingAtOffset(GWCommand.NEXTSIBLING, controller, 1);

        aPrevX = new GWNavAction(GWCommand.PREVX, controller);
        aNextX = new GWNavAction(GWCommand.NEXTX, controller);
        aPrevY = new GWNavAction(GWCommand.PREVY, controller);
        aNextY = new GWNavAction(GWCommand.NEXTY, controller);
        aPrevColor = new GWNavAction(GWCommand.PREV_COLOR, controller);
        aNextColor = new GWNavAction(GWCommand.NEXT_COLOR, controller);
        aNavChild = new GWNavAction(GWCommand.CHILD, controller);
        aNavParent = new GWNavAction(GWCommand.PARENT, controller);

        // The home action is a navigation action; its WSTOFRONT command makes GWNavAction bring
        // the workspace view to the front.
        aHome = new GWNavAction(GWCommand.WSTOFRONT, controller);

        aDisplayType = new DisplayTypeAction(GWCommand.SETGRAPHTYPE, controller);
        aContourLevel = new ContourLevelAction(GWCommand.SETCONTOURLEVEL, controller);
        aGraphResolution = new GraphResolutionAction(GWCommand.SETGRAPHRESOLUTION,
            controller);

        aCopyHistogram = new GWAction(GWCommand.COPYHISTOGRAM, controller);
        aCopyPictureTrans = new GWAction(GWCommand.COPYPICTURETRANS, controller);
        aCopyPictureNoTrans = new GWAction(GWCommand.COPYPICTURENOTRANS, controller);
        aCopyToLayout = new GWAction(GWCommand.COPYLE, controller);

        // These actions exist only for a gate window. For any other controller the fields stay
        // null, which is why adjust null-checks them and why getGraphActions, getDisplayActions
        // and getActiveGateActions then return arrays that hold only nulls.
        if (controller instanceof GateWinController) {
            // Shadows the field with the narrowed type so the gate-specific constructors receive a
            // GateWinController.
            GateWinController controller = (GateWinController) this.controller;
            aTranspose = new GWAction(GWCommand.TRANSPOSE, controller);
            aManualGate = new GWAction(GWCommand.MANUALGATE, controller);
            aMakeMovie = new MovieAction(controller);
            aShowCube = new GWNavAction(GWCommand.SHOWCUBE, controller);
            aDuplicateGW = new GWNavAction(GWCommand.DUPLICATEGW, controller);

            aSmoothAction = new SmoothAction(GWCommand.SMOOTH, controller);
            aAdjustSmoothingAction = new AdjustSmoothingAction(GWCommand.ADJUSTSMOOTHING, controller);
            aOutlierAction = new OutlierAction(GWCommand.SHOWOUTLIERS, controller);

            aIncludeEvents = new GWAction(GWCommand.INCLUDEEVENTS, controller);
            aMagnetic = new GWAction(GWCommand.MAGNETIC, controller);

            aCreateClusterGates = new GWAction(GWCommand.CREATE_CLUSTER_GATES, controller);
            aCreateGatesOnPeaks = new GWAction(GWCommand.CREATE_GATES_ON_PEAKS, controller);
            aTint = new GWAction(GWCommand.TINTGATE, controller);
            aSetColor = new SetColorAction(GWCommand.SETGATECOLOR, controller, true);
            aForegroundColorAction = new SetColorAction(GWCommand.FORECOLOR, controller, true);
            aBackgroundColorAction = new SetColorAction(GWCommand.BACKCOLOR, controller, true);
            // The factors 1.1 and 1/1.1 (about 0.909) are reciprocals, so one increase followed by
            // one decrease multiplies the scale by 1.0; for example, 100 becomes 110 and then
            // returns to 100.
            aScaleFigBigger = new GateWinScaleFigAction(GWCommand.SCALEFIG_INCREASE, controller, 1.1);
            aScaleFigSmaller = new GateWinScaleFigAction(GWCommand.SCALEFIG_DECREASE, controller, 1 / 1.1);
            aAdjustColorAction = new SetColorAction(GWCommand.ADJUSTCOLOR, controller, true);

            aShowUncomp = new GWGraphSpecAction(GWCommand.SHOWUNCOMPED, controller);
            aShowMedians = new GWGraphSpecAction(GWCommand.SHOWMEDIANS, controller);
            aShowGrid = new GWGraphSpecAction(GWCommand.SHOWGRID, controller);
            aLargeDots = new GWGraphSpecAction(GWCommand.SHOWLARGEDOTS, controller);
            aShowFreq = new GWGraphSpecAction(GWCommand.SHOWFREQ, controller);
            aShowNames = new GWGraphSpecAction(GWCommand.SHOWNAMES, controller);
            aShowEvent = new GWGraphSpecAction(GWCommand.SHOWEVENTNUM, controller);
        }
    }

    /**
     * Looks up the action by its command string through the inherited String overload of get.
     */
    @Override
    public FJAction get(ActionCommand command) {
        return get(command.getActionCommand());
    }

    /**
     * Recomputes which actions are enabled from the current state, and stops right after the
     * inherited adjustment when the controller has no node.
     */
    @Override
    public void adjust() {
        super.adjust();

        GraphNode node = controller.getNode();
        if (node == null)
            return;
        Workspace workspace = controller.getWorkspace();

        // aNavParent is assigned only in createActions, so a null here means the actions have not
        // been built yet and none of the steps below may run.
        if (aNavParent == null) {
            return;
        }

        // Moving to the parent is disabled while the current node is a sample node.
        aNavParent.setEnabled(!node.isSampleNode());

        // The sibling moves need another equivalent node at the same path, and a gate window can
        // also block them with getNoNextPrev. For example, if equivalent nodes exist (true) but
        // getNoNextPrev returns true, the result is true & false = false and both sibling actions
        // are disabled.
        boolean hasSibling = workspace.getNodeMgr().anyEquivalentNodes(node, node.getPath());
        if (controller instanceof GateWinController) {
            GateWinController graphWinController = (GateWinController) controller;
            hasSibling &= !graphWinController.getNoNextPrev();
        }
        aPrevSibling.setEnabled(hasSibling);
        aNextSibling.setEnabled(hasSibling);

        // Setup the scaling buttons
        boolean selection = controller.getEditor().hasSelection();
        if (aScaleFigSmaller != null)
            aScaleFigSmaller.setEnabled(selection);
        if (aScaleFigBigger != null)
            aScaleFigBigger.setEnabled(selection);

        // Clear and the child action, which opens the selected child population, follow the same
        // selection flag as the scaling actions.
        aClear.setEnabled(selection);
        aNavChild.setEnabled(selection);

        // A 1D graph enables copying the histogram and disables transpose; a 2D graph does the
        // reverse.
        boolean b = controller.getGraphSpec().is1D();
        if (aCopyHistogram != null)
            aCopyHistogram.setEnabled(b);
        if (aTranspose != null)
            aTranspose.setEnabled(!b);

        // Showing uncompensated values is offered only while the workspace preference getShowStain
        // is on.
        b = workspace.getPrefs().getShowStain();
        if (aShowUncomp != null)
            aShowUncomp.setEnabled(b);

        // Reset depends on whether this window has been resized, while Reset All checks whether
        // any window in the workspace's window list has been resized.
        b = controller.isResized();
        if (aReset != null)
            aReset.setEnabled(b);

        b = workspace.getWinListMgr().anyResized();
        if (aResetAll != null)
            aResetAll.setEnabled(b);
    }

    /**
     * Menu order for the file group; the null entries fall between groups of related actions.
     */
    public FJAction[] getFileActions() {
        return new FJAction[]{aClose, aCloseAll, aReset, aResetAll, null,
            aGWSaveAs, null, aGWPrint};
    }

    /**
     * When FJPrefs.isRaindance() is true, the last slot is null instead of the preferences action.
     */
    public FJAction[] getEditActions() {
        return new FJAction[]{aUndo, aRedo, null, aClear, null,
            aCopyPictureTrans, aCopyPictureNoTrans, aCopyHistogram,
            aCopyToLayout, null, aAddStatistic, null, FJPrefs.isRaindance() ? null : aPrefs};
    }

    public FJAction[] getGraphActions() {
        return new FJAction[]{aDuplicateGW, aTranspose, aManualGate,
            aScaleFigBigger, aScaleFigSmaller, null, aMakeMovie};
    }
    /**
     * Navigation order is home, parent and child, then the sibling moves, then the X, Y and color
     * parameter steps, with previous before next in each pair.
     */
    public FJAction[] getGoActions() {
        return new FJAction[]{aHome, aNavParent, aNavChild, null,
            aPrevSibling, aNextSibling, null, aPrevX, aNextX, aPrevY, aNextY,
            aPrevColor, aNextColor};
    }
    public FJAction[] getDisplayActions() {
        return new FJAction[]{aShowGrid, aLargeDots, aShowFreq, aShowNames, aShowMedians,
            aShowUncomp, aShowEvent};
    }
    public DisplayTypeAction getDisplayTypeAction() {
        return aDisplayType;
    }

    public FJAction[] getDisplayTypeActions() {
        return null;
    }

    public ContourLevelAction getContourLevelAction() {
        return aContourLevel;
    }

    public FJAction[] getContourLevelActions() {
        return null;
    }

    public FJAction getGraphResolutionAction() {
        return aGraphResolution;
    }

    public GWAction getAddStatAction() {
        return aAddStatistic;
    }

    public GWAction getCreateClusterGates() {
        return aCreateClusterGates;
    }

    public GWAction getCreateGatesOnPeaks() {
        return aCreateGatesOnPeaks;
    }

    public GWAction getWanderlust() {
        return aWanderlust;
    }

    public FJAction[] getActiveGateActions() {
        return new FJAction[]{aIncludeEvents, aMagnetic, aTint, aSetColor};
    }

    public FJAction getShowCubeAction() {
        return aShowCube;
    }

    public FJAction getDuplicateGWAction() {
        return aDuplicateGW;
    }

    public FJAction getCopyToLayoutAction() {
        return aCopyToLayout;
    }

    public FJAction getCopyImageTransparentAction() {
        return aCopyPictureTrans;
    }

    public FJAction getCopyImageNoTransparentAction() {
        return aCopyPictureNoTrans;
    }

    public FJAction getCopyHistoAction() {
        return aCopyHistogram;
    }

    public SetColorAction getForegroundColorAction() {
        return aForegroundColorAction;
    }

    public SetColorAction getBackgroundColorAction() {
        return aBackgroundColorAction;
    }

    public SetColorAction getAdjustColorAction() {
        return aAdjustColorAction;
    }

    public SmoothAction getSmoothAction() {
        return aSmoothAction;
    }

    public FJAction getAdjustSmoothingAction() {
        return aAdjustSmoothingAction;
    }

    public OutlierAction getOutlierAction() {
        return aOutlierAction;
    }

    public GWAction getMoveToChildAction() {
        return this.aNavChild;
    }

    /**
     * Creates four new help actions on every call, bound to the workspace's action manager rather
     * than to this manager, in the order about, tools, gating, statistics.
     */
    public HelpAction[] getGWHelpActions() {
        WSActionManager actionManager = controller.getWorkspace().getActionManager();
        FJHelpAction aAbout = new FJHelpAction(ABOUT, actionManager);
        FJHelpAction aTools = new FJHelpAction(TOOLS, actionManager);
        FJHelpAction aGating = new FJHelpAction(GATING, actionManager);
        FJHelpAction aStats = new FJHelpAction(STATS, actionManager);
        return new HelpAction[]{aAbout, aTools, aGating, aStats};
    }

    public FJAction getCCAction() {
        return null;
    }
}
