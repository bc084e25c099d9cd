/*
 * Builds and holds the menu and toolbar actions of one graph window, and keeps their enabled state
 * in step with the window. createActions must run first: it builds each action from a GWCommand
 * and the controller, and builds the gate-window group only when the controller is a
 * GateWinController. The get*Actions methods return those fields as menu groups, so an entry is
 * null when createActions has not run or its action was not built for this controller. adjust
 * recomputes the enabled flags from the current node, selection, graph spec and workspace state.
 * The DEG tooltip follows preference updates through a workspace listener, which
 * removeWorkspaceListener detaches.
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
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.GWSaveAsAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * Creates and manages GW actions.
 */
public class GWActionManager extends FJActionManager
{
    /**
     * Each help key pairs a text key with a help page name; getGWHelpActions turns these four into
     * help actions.
     */
    private static final HelpKey ABOUT = new HelpKey("gw.help.about", "gw.overview.html");
    private static final HelpKey TOOLS = new HelpKey("gw.help.tools", "gw.gatedrawing.html");
    private static final HelpKey GATING = new HelpKey("gw.help.gating", "gw.gating.html");
    private static final HelpKey STATS = new HelpKey("gw.help.stats", "gw.statistics.html");
    /**
     * Stored as the abstract controller type, so instanceof checks below decide which
     * gate-window-only actions exist.
     */
    protected final AbstractGraphWinController controller;

    public GWActionManager(AbstractGraphWinController c)
    {
        // The base manager receives both the controller and that controller's workspace.
        super(c, c.getWorkspace());
        controller = c;
    }

    /**
     * Casts the stored controller, so it throws ClassCastException when this manager was built for
     * a controller that is not a GateWinController.
     */
    public GateWinController getController() {
        return (GateWinController) controller;
    }

    public Action get(Class<?> aClass)
    {
        return null;
    }

    /**
     * These action fields stay null until createActions runs. Those built inside the
     * GateWinController branch stay null for other controllers, which is why adjust checks some of
     * them for null and the menu arrays can hold null entries.
     */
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
    private GWAction aPivotGraph;
    private GWAction aSpreadZeroes;
    private GWAction aComputeDEGs;
    private GWNavAction aNavParent;
    private GWNavAction aNavChild;
    private GWNavAction aNextX;
    private GWNavAction aPrevX;
    private GWNavAction aNextY;
    private GWNavAction aPrevY;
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
    private DisplayTypeAction aDisplayType;
    private ContourLevelAction aContourLevel;
    private GraphResolutionAction aGraphResolution;
    private GWPrintAction aGWPrint;
    private GWMoveToSiblingAtOffset aNextSibling;
    private GWMoveToSiblingAtOffset aPrevSibling;
    private GateWinScaleFigAction aScaleFigBigger;
    private GateWinScaleFigAction aScaleFigSmaller;
    /**
     * Set only in the GateWinController branch of createActions, and null otherwise;
     * removeWorkspaceListener relies on that null.
     */
    private PropertyChangeListener fPrefsListener;

    @Override
    public void createActions()
    {
        // Lets the base class build its own actions before the graph-window actions are added.
        super.createActions();

        aGWSaveAs = new GWSaveAsAction(GWCommand.SAVEAS, controller, null);
        aGWPrint = new GWPrintAction(GWCommand.PRINT, controller);
        // Built as a GWNavAction but stored in a GWAction field, which the assignment shows is a
        // supertype.
        aPrefs = new GWNavAction(GWCommand.PREFS, controller);
        aAddStatistic = new GWAction(GWCommand.ADDSTAT, controller);
        aClear = new GWAction(GWCommand.CLEAR, controller);
        aReset = new GWAction(GWCommand.RESET, controller);
        aResetAll = new GWAction(GWCommand.RESETALL, controller);
        aCloseAll = new GWAction(GWCommand.CLOSEALL, controller);
        aClose = new GWAction(GWCommand.CLOSE, controller);
        aRename = new GWAction(GWCommand.RENAME, controller);
        // The offset picks the sibling: -1 moves to the previous equivalent node and +1 to the
        // next; adjust enables both together.
        aPrevSibling = new GWMoveToSiblingAtOffset(GWCommand.PREVSIBLING, controller, -1);
        aNextSibling = new GWMoveToSiblingAtOffset(GWCommand.NEXTSIBLING, controller, 1);
        aPrevX = new GWNavAction(GWCommand.PREVX, controller);
        aNextX = new GWNavAction(GWCommand.NEXTX, controller);
        aPrevY = new GWNavAction(GWCommand.PREVY, controller);
        aNextY = new GWNavAction(GWCommand.NEXTY, controller);
        aNavChild = new GWNavAction(GWCommand.CHILD, controller);
        aNavParent = new GWNavAction(GWCommand.PARENT, controller);
        aHome = new GWNavAction(GWCommand.WSTOFRONT, controller);
        aDisplayType = new DisplayTypeAction(GWCommand.SETGRAPHTYPE, controller);
        aContourLevel = new ContourLevelAction(GWCommand.SETCONTOURLEVEL, controller);
        aGraphResolution = new GraphResolutionAction(GWCommand.SETGRAPHRESOLUTION, controller);

        aCopyHistogram = new GWAction(GWCommand.COPYHISTOGRAM, controller);
        aCopyPictureTrans = new GWAction(GWCommand.COPYPICTURETRANS, controller);
        aCopyPictureNoTrans = new GWAction(GWCommand.COPYPICTURENOTRANS, controller);
        aCopyToLayout = new GWAction(GWCommand.COPYLE, controller);

        // Everything in this block exists only for gate windows; with any other controller these
        // fields stay null.
        if (controller instanceof GateWinController)
        {
            // Shadows the field with the narrowed type so the constructors below that take a
            // GateWinController can be passed it directly.
            final GateWinController controller = (GateWinController) this.controller;
            aTranspose = new GWAction(GWCommand.TRANSPOSE, controller);
            aManualGate = new GWAction(GWCommand.MANUALGATE, controller);
            aMakeMovie = new MovieAction(controller);
            aShowCube = new GWNavAction(GWCommand.SHOWCUBE, controller);
            aDuplicateGW = new GWNavAction(GWCommand.DUPLICATEGW, controller);
            aPivotGraph = new GWAction(GWCommand.PIVOTGRAPH, controller);
            aSpreadZeroes = new GWAction(GWCommand.SPREADZEROES, controller);
            aComputeDEGs = new GWAction(GWCommand.COMPUTEDEGS, controller);
            // The tooltip key is the command string plus ".tooltip", so for COMPUTEDEGS it is
            // "gw.compute.degs.tooltip", formatted with the p-value adjustment name.
            final FormatKey DEGTooltip = new FormatKey(GWCommand.COMPUTEDEGS.getActionCommand() + ".tooltip");
            // Sets the first tooltip text at creation time; the listener below only refreshes it
            // later.
            aComputeDEGs.putValue(Action.SHORT_DESCRIPTION, DEGTooltip.format(getPAdjustMethod()));
            // Reformats the tooltip after each preference update, so it follows changes to the
            // DifferentialExpression preferences without rebuilding the actions. The listener is
            // removed by removeWorkspaceListener when the window closes.
            fPrefsListener = new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent evt)
                {
                    if (evt.getPropertyName() == WSPropertyChange.PREFS_UPDATED.toString())
                        aComputeDEGs.putValue(Action.SHORT_DESCRIPTION, DEGTooltip.format(getPAdjustMethod()));
                }
            };
            controller.getWorkspace().addPropertyChangeListener(fPrefsListener);
            aSmoothAction = new SmoothAction(GWCommand.SMOOTH, controller);
            aAdjustSmoothingAction = new AdjustSmoothingAction(GWCommand.ADJUSTSMOOTHING, controller);
            aOutlierAction = new OutlierAction(GWCommand.SHOWOUTLIERS, controller);
            aIncludeEvents = new GWAction(GWCommand.INCLUDEEVENTS, controller);
            aMagnetic = new GWAction(GWCommand.MAGNETIC, controller);
            aCreateClusterGates = new GWAction(GWCommand.CREATE_CLUSTER_GATES, controller);
            aCreateGatesOnPeaks = new GWAction(GWCommand.CREATE_GATES_ON_PEAKS, controller);
            aWanderlust = new GWAction(GWCommand.WANDERLUST, controller);
            aTint = new GWAction(GWCommand.TINTGATE, controller);
            aSetColor = new SetColorAction(GWCommand.SETGATECOLOR, controller, true);
            aForegroundColorAction = new SetColorAction(GWCommand.FORECOLOR, controller, true);
            aBackgroundColorAction = new SetColorAction(GWCommand.BACKCOLOR, controller, true);
            // 1.1 and 10/11 are reciprocal, so one step bigger followed by one step smaller gives
            // 1.1 × 10/11 = 1, the original size.
            aScaleFigBigger = new GateWinScaleFigAction(GWCommand.SCALEFIG_INCREASE, controller, 1.1d);
            aScaleFigSmaller = new GateWinScaleFigAction(GWCommand.SCALEFIG_DECREASE, controller, 10d / 11d);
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
     * Stops following preference updates; the controller calls this when its window closes.
     */
    public void removeWorkspaceListener()
    {
        // The null check covers controllers that are not gate windows, and calls made before
        // createActions, when no listener was registered.
        if (fPrefsListener != null)
            controller.getWorkspace().removePropertyChangeListener(fPrefsListener);
    }

    /**
     * Reads pAdjustMethod from the DifferentialExpression child of the application prefs. It falls
     * back to "bonferroni" when the application, its prefs, that child or the key is missing. A
     * stored "none" becomes "no" for the tooltip text, while any other value such as "holm" passes
     * through unchanged.
     */
    private String getPAdjustMethod(){
        String method = "bonferroni";
        if(ApplicationInfo.getApplication() != null && ApplicationInfo.getApplication().getPrefs() != null){
            SElement prefs = ApplicationInfo.getApplication().getPrefs().getChild("DifferentialExpression");
            if(prefs != null)
                method = prefs.getString("pAdjustMethod", "bonferroni");
        }
        return "none".equals(method) ? "no" : method;
    }
    /**
     * Get an action by command name.
     *
     * @param cmd The ActionCommand.
     */
    public FJAction get(ActionCommand cmd)
    {
        // Looks the action up by its command string, so GWCommand.CLEAR is found under
        // "gw.edit.clear" by the string-based get.
        return get(cmd.getActionCommand());
    }

    /**
     * Recomputes the enabled state of the actions from the window's current node, selection, graph
     * spec and workspace state.
     */
    public void adjust()
    {
        super.adjust();

        GraphNode node = controller.getNode();

        // With no node, nothing past the base-class adjust runs and the actions keep their
        // previous enabled state.
        if (node == null) return;

        Workspace workspace = controller.getWorkspace();

        // aNavParent is null only before createActions has run, so this guards against the other
        // fields still being null too.
        if (aNavParent == null) return;
        // A sample node has no parent to move to.
        aNavParent.setEnabled(!node.isSampleNode());

        // Sibling moves need at least one equivalent node for this node's path. For gate windows
        // the controller's no-next-prev flag can also turn them off.
        boolean flag = workspace.getNodeMgr().anyEquivalentNodes(node, node.getPath());
        // for Restriction of Movement to Previous and Next Nodes
        if (controller instanceof GateWinController) {
            flag &= !((GateWinController) controller).getNoNextPrev();
        }
        aPrevSibling.setEnabled(flag);
        aNextSibling.setEnabled(flag);

        // Clearing, moving to a child and scaling the figure all act on the editor's selection, so
        // they follow hasSelection.
        flag = controller.getEditor().hasSelection();
        // The scale actions exist only for gate windows, hence the null checks; aClear and
        // aNavChild are always built.
        if (aScaleFigSmaller != null) aScaleFigSmaller.setEnabled(flag);
        if (aScaleFigBigger != null) aScaleFigBigger.setEnabled(flag);
        aClear.setEnabled(flag);
        aNavChild.setEnabled(flag);

        // A 1-D graph enables copying the histogram and disables transposing, and a 2-D graph does
        // the reverse.
        flag = controller.getGraphSpec().is1D();
        if (aCopyHistogram != null) aCopyHistogram.setEnabled(flag);
        if (aTranspose != null) aTranspose.setEnabled(!flag);

        // Showing uncompensated values is available only while the workspace prefs report
        // getShowStain as true.
        flag = workspace.getPrefs().getShowStain();
        if (aShowUncomp != null) aShowUncomp.setEnabled(flag);

        // Reset applies to this window only when it has been resized; Reset All applies when any
        // window in the workspace list has been resized.
        flag = controller.isResized();
        if (aReset != null) aReset.setEnabled(flag);

        flag = workspace.getWinListMgr().anyResized();
        if (aResetAll != null) aResetAll.setEnabled(flag);
    }

    /**
     * null entries stand between groups of actions.
     */
    public FJAction[] getFileActions()
    {
        return new FJAction[]{
                aClose,
                aCloseAll,
                aReset,
                aResetAll,
                null,
                aGWSaveAs,
                null,
                aGWPrint};
    }

    public FJAction[] getEditActions()
    {
        // aUndo and aRedo are not declared in this class and come from the base manager.
        return new FJAction[]{
                aUndo,
                aRedo,
                null,
                aClear,
                null,
                aCopyPictureTrans,
                aCopyPictureNoTrans,
                aCopyHistogram,
                aCopyToLayout,
                null,
                aAddStatistic,
                null,
                FJPrefs.isRaindance() ? null : aPrefs
        };
    }

    /**
     * Every action here comes from the gate-window branch, so all entries are null for other
     * controllers.
     */
    public FJAction[] getGraphActions()
    {
        return new FJAction[]{
                aDuplicateGW,
                aTranspose,
                aManualGate,
                aScaleFigBigger,
                aScaleFigSmaller,
                null,
                aPivotGraph
        };
    }

    public FJAction[] getGoActions()
    {
        // Home, parent and child come first, then the X and Y parameter steps; all of them are
        // built for every controller.
        return new FJAction[]{
                aHome,
                aNavParent,
                aNavChild,
                null,
                aPrevX,
                aNextX,
                aPrevY,
                aNextY
        };
    }

    public FJAction[] getDisplayActions()
    {
        // Gate-window-only toggles. aShowUncomp and aShowEvent are built as well but are not part
        // of this group.
        return new FJAction[]{
                aShowGrid,
                aLargeDots,
                aShowFreq,
                aShowNames,
                aShowMedians,
        };
    }

    public DisplayTypeAction getDisplayTypeAction()
    {
        return aDisplayType;
    }

    public FJAction[] getDisplayTypeActions()
    {
        return null;
    }

    public ContourLevelAction getContourLevelAction()
    {
        return aContourLevel;
    }

    public FJAction[] getContourLevelActions()
    {
        return null;
    }

    public FJAction getGraphResolutionAction()
    {
        return aGraphResolution;
    }

    public GWAction getAddStatAction()
    {
        return aAddStatistic;
    }

    public GWAction getCreateClusterGates() {
        return aCreateClusterGates;
    }

    public GWAction getCreateGatesOnPeaks() {
        return aCreateGatesOnPeaks;
    }

    public GWAction getWanderlust(){
        return aWanderlust;
    }

    /**
     * Actions on the selected gate; all of them come from the gate-window branch and are null
     * otherwise.
     */
    public FJAction[] getActiveGateActions()
    {
        return new FJAction[]{
                aIncludeEvents,
                aMagnetic,
                aTint,
                aSetColor
        };
    }

    public FJAction getShowCubeAction()
    {
        return aShowCube;
    }

    public FJAction getPivotGraphAction()
    {
        return aPivotGraph;
    }

    public FJAction getSpreadZeroesAction()
    {
        return aSpreadZeroes;
    }

    public FJAction getDuplicateGWAction()
    {
        return aDuplicateGW;
    }

    public FJAction getComputeDEGsAction()
    {
        return aComputeDEGs;
    }

    public FJAction getCopyToLayoutAction()
    {
        return aCopyToLayout;
    }
    public FJAction getCopyImageTransparentAction()
    {
        return aCopyPictureTrans;
    }
    public FJAction getCopyImageNoTransparentAction()
    {
        return aCopyPictureNoTrans;
    }

    public FJAction getCopyHistoAction()
    {
        return aCopyHistogram;
    }

    public FJAction getCCAction()
    {
        return null;
    }

    public SetColorAction getForegroundColorAction()
    {
        return aForegroundColorAction;
    }

    public SetColorAction getBackgroundColorAction()
    {
        return aBackgroundColorAction;
    }

    public SetColorAction getAdjustColorAction()
    {
        return aAdjustColorAction;
    }

    public SmoothAction getSmoothAction()
    {
        return aSmoothAction;
    }

    public FJAction getAdjustSmoothingAction()
    {
        return aAdjustSmoothingAction;
    }

    public OutlierAction getOutlierAction()
    {
        return aOutlierAction;
    }

    public GWAction getMoveToChildAction()
    {
        return aNavChild;
    }

    /**
     * Builds four new help actions on each call rather than caching them, tied to the workspace's
     * action manager and returned in the fixed order about, tools, gating, statistics.
     */
    public HelpAction[] getGWHelpActions() {
        WSActionManager wsActionManager = controller.getWorkspace().getActionManager();

        FJHelpAction helpAbout = new FJHelpAction(ABOUT, wsActionManager);
        FJHelpAction helpTools = new FJHelpAction(TOOLS, wsActionManager);
        FJHelpAction helpGating = new FJHelpAction(GATING, wsActionManager);
        FJHelpAction helpStats = new FJHelpAction(STATS, wsActionManager);

        return new HelpAction[]{helpAbout, helpTools, helpGating, helpStats};
    }
}
