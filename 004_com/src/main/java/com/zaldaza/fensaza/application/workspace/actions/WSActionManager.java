/*
 * Builds the workspace window's command actions and then decides which of them are enabled as the
 * selection changes. createActions returns at once for a headless workspace. Otherwise it runs the
 * inherited setup, creates each action bound to the workspace, and then runs the make… helpers
 * area by area. Some actions are kept in fields; the rest are reached only by command through get.
 * The get…Actions methods hand ribbons, toolbars and menus fixed arrays built from those fields
 * and lookups, so before createActions they hold nulls. adjust takes flags that describe the
 * current selection and posts a task to the Swing event thread. That task reads the selected nodes
 * and sets each action's enabled state, and later settings override earlier ones.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.fensaza.native_tsne.TSNECommandAction;
import com.zaldaza.fensaza.application.flowdx.actions.FJServerAction;
import com.zaldaza.fensaza.application.leditor.actions.CloseAction;
import com.zaldaza.fensaza.application.workspace.DebugCommand;
import com.zaldaza.fensaza.application.workspace.WSDebug;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.actions.WSTreeTableAction;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonSetDefaultAction;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.FJRibbonActionManager;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJNavAction;
import com.zaldaza.lib.gui.actions.FJPrefsAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.actions.WorkspaceAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.listeners.LocaleChangeEvent;
import com.zaldaza.lib.util.PluginUtility;

import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

/**
 * Fields that are assigned here but not declared, such as aNew, aOpen, aSave, aUndo, aCut, aCopy,
 * aSelectAll and fListener, come from FJRibbonActionManager, as does the command-keyed get lookup.
 */
public class WSActionManager extends FJRibbonActionManager {
    /* association actions */
    private WSGroupAction aRemoveDerParm, aSetGroupValue,
            aGroupFromSelection, aGroupUnify, aGroupComp,
            aCreateGroupFromValue;
    /**
     * Tree-table actions made in makeTreeTableActions. The expand-level and collapse-level ones
     * are in the selection list that adjust toggles, and expand-all and collapse-all are in the
     * non-empty list.
     */
    private WSTreeTableAction aSort, aSortAscending, aSortDescending,
            aCollapseAll, aExpandAll, aCollapseLevel, aExpandLevel;
    private FJAction aSampleBrowse, aSampleBrowseFromEnvoy, aFindSampleOnDisk;

    // keyword
    private WSGroupAction aAddKeyword;
    private WSDialogAction aKeywordValueSeries;

    // stats
    WSAddStat aAddStat;

    // Comp and matrix
    private WSCompAction aAddComp, aEditComp, aEditMatrix, aApplyMatrix, aRemoveApplyAcq, aRemoveApplyAcqAll;
    /**
     * Script editor action, listed among the instrumentation actions.
     */
    private WSScriptAction aScriptEditor;

    // Save As
    private FJAction aSaveAsWorkspace, aSaveAsTemplate, aSaveToExcel, aSaveAsACS, aRevert;

    // Export
    private WSExportAction aExportConcatenateGroup, aExportConcatenatePopulations;
    /**
     * The Diva export and import actions follow isPopSel in adjust.
     */
    private WSExportDivaAction aExportDiva;
    private WSImportDivaAction aImportDiva;

    // Index sort
    private IndexSortAction aIndexSort;
    /**
     * Dialog action for WSCommand.IMPORT_CSV_CLR, returned as is by getImportCsvClrAction.
     */
    private FJAction aImportCsvClr;

    // Sample tree table actions
    private FJAction aMakeGroup, aEditGroup, aLicense, aRename, aProperties, aDuplicate, aSynch, aMem,
            aRenameMEM, aMergeOnMemScore, aMakeOrGate, aMakeAndGate,
            aMakeNotGate, aMakeIdentityGate, aCreateMergedQuad,
            aCreateMergedCurlyQuad, aCreateMergedRect, aAutoCreateMergedQuad;

    // Platforms
    private FJAction aCompensation, aMatrixEditor, aPlateEditor, aPWizard,
            aCellCycle, aKinetics, aProliferation, aCalibration, aDerivedParms,
            aSampleQuality, aRecalcAllStats, a3D, aQAndB, aComparison, aFCSScan,
            aMIFlowCyt, aTSNE, aEmbed, aClusterExplorer;

    // Servers
    private FJAction aFJServerWebPage, aEnvoyWebPage, aHelp, aContact, aInstrumentation;
    private FJServerAction aApplyToStudy;

    // Help
    private FJHelpAction aHelpAbout;

    // misc
    private FJAction aUpdateColWidth, aEditColumns, aCopyGateToGroup, aConsensusGate, aClusterFreq;

    // help
    private HelpAction[] helpActions;
    /**
     * Public fields set in makeSelectionActions. adjust enables aSelectEquivalents under wider
     * rules than the other selection actions.
     */
    public NodeSelectionAction aSelectEquivalents, aSelectAllNodes, aSelectAlternating;

    private WSFindAction aFind, aReplace;
    /**
     * Stat popup actions. All three are in getSelectionActions, and adjust switches aFreq off
     * again whenever no population is selected.
     */
    private WSStatPopupAction aCV, aFreq, aMedian;
    /**
     * Changed by adjust beyond the selection baseline only when FJPrefs.isRaindance() is true.
     */
    private RaindanceAction aRaindanceCorrection;
    private HelpAction aCytoGenie, aLabArchives, aCytoBank, aLabKey, aImmPort, aBioBook;
    private HelpAction aFluorish, aSearchCatalogs, aSpectralViewer1, aSpectralViewer2, aSpectralViewer3, aSpectralViewer4;
    int ctr = 0;
    /**
     * The workspace that every workspace-bound action is built with. It is final and set once in
     * the constructor.
     */
    private final Workspace fWorkspace;
    /**
     * Action for WSCommand.OPENGRAPH. adjust reaches the same command through
     * get(WSCommand.OPENGRAPH) in the selection list.
     */
    FJNavAction aGateWin;

    /**
     * Created in createActions and returned by getAutoQuadAction. adjust never changes its enabled
     * state.
     */
    private WSAutoQuadAction aAutoQuad;
    /**
     * Debug-backed actions built in createActions with the workspace's WSDebug as third argument.
     * getPluginsActions and getDebugExtraActions expose most of them.
     */
    private FJAction aFJExchange, aAddPluginToWSP, aRemovePluginFromWSP,
            aApplyTemplate, aUploadProtocolServer, aUploadCompMatrixServer;

    /**
     * aMakeCombinationGate is also returned by getComboGate. Its final state in adjust is
     * isOnlyHomoSamplarNodesSelected, which overrides the canCombine value it gets first.
     */
    WSBoolGateAction aMakeCombinationGate, aBooleanDialog;

    static DictKey COMP = new DictKey("Compensation");

    /**
     * Filled by makeHelpActions and returned by getHelpActions(100). It is null until
     * makeHelpActions runs.
     */
    FJAction[] raindanceHelpActions = null;

    /**
     * Only stores the workspace; no action exists until createActions runs. ws must be non-null,
     * because its controller is passed to the superclass.
     */
    public WSActionManager(Workspace ws) {
        super(ws.getController(), ws);
        assert ws != null;
        fWorkspace = ws;

    }

    /*
     * Does nothing in headless mode.
     */
    @Override
    public void createActions() {
        // A headless workspace gets no actions: the fields assigned below stay null, so the
        // getters return null or arrays of nulls.
        if (getWorkspace().isHeadless())
            return;

        // The inherited setup runs before these assignments. For inherited fields such as aNew,
        // aOpen, aSave and aUndo, the fields therefore end up holding the workspace-bound actions
        // made here.
        super.createActions();

        // Each WorkspaceAction pairs one command with this workspace. Only the command decides
        // what the action does.
        aWorkspace = new WorkspaceAction(FJCommand.WORKSPACE, fWorkspace);
        aNew = new WorkspaceAction(FJCommand.NEW, fWorkspace);
        aOpen = new WorkspaceAction(FJCommand.OPEN, fWorkspace);
        aOpenFromEnvoy = new WorkspaceAction(FJCommand.OPENFROMENVOY, fWorkspace);
        aOpenFromLabArchives = new WorkspaceAction(FJCommand.OpenLA, fWorkspace);
        aQuit = new WorkspaceAction(FJCommand.QUIT, fWorkspace);
        aPreferences = new FJPrefsAction(FJCommand.PREFS, fWorkspace);
        // The license action uses FJPrefsAction, the same class as the preferences action, with
        // the LICENSE command.
        aLicense = new FJPrefsAction(FJCommand.LICENSE, fWorkspace);

        aSave = new WorkspaceAction(FJCommand.SAVE, fWorkspace);
        aSaveAs = new WorkspaceAction(FJCommand.SaveAs, fWorkspace);
        aSaveAsToEnvoy = new WorkspaceAction(FJCommand.SaveAsToEnvoy, fWorkspace);
        aExportWorkspace = new WorkspaceAction(FJCommand.ExportWorkspace, fWorkspace);
        aPrint = new WSPrintAction(FJCommand.PRINT, fWorkspace);
        // Unlike its neighbours, aClose is built from this manager and the inherited fListener
        // rather than from the workspace.
        aClose = new CloseAction(FJCommand.CLOSE, this, fListener);

        // Undo and redo share one class. adjust sets both from the workspace undo manager.
        aUndo = new WSUndoRedoAction(FJCommand.UNDO, fWorkspace);
        aRedo = new WSUndoRedoAction(FJCommand.REDO, fWorkspace);

        aAutoQuad = new WSAutoQuadAction(WSCommand.AUTOQUAD, fWorkspace);
        // This and other actions not kept in a field are reached in this class only by command
        // through get. getWSTaskBarActions and getFensaZaActions do so for ADDSAMPLES, NEWGROUP,
        // TABLEEDITOR and LAYOUTEDITOR.
        new WSCloseAction(WSCommand.CLOSE, fWorkspace);

        new WSToggleSettings(WSCommand.TOGGLESTATS, fWorkspace);
        new WSToggleSettings(WSCommand.TOGGLECOMP, fWorkspace);
        new WSToggleSettings(WSCommand.TOGGLEPLATFORMS, fWorkspace);
        new WSToggleSettings(WSCommand.TOGGLEDERIVEDPARMS, fWorkspace);
        new WSEditColumns(WSCommand.EDITCOLUMNS, fWorkspace);
        new FJNavAction(WSCommand.LAYOUTEDITOR, fWorkspace);
        new FJNavAction(WSCommand.TABLEEDITOR, fWorkspace);
        new FJNavAction(WSCommand.REPORTEDITOR, fWorkspace);
        // Also kept in aGateWin. adjust enables the OPENGRAPH action through get in the selection
        // list.
        aGateWin = new FJNavAction(WSCommand.OPENGRAPH, fWorkspace);
        new WSAddSamples(WSCommand.ADDSAMPLES, fWorkspace);
        new WSAddSamplesFromEnvoy(WSCommand.ADDSAMPLEFROMENVOY, fWorkspace);
        // aAddStat is package-visible and also returned by getAddStatAction. adjust reaches
        // ADDSTAT through get in the selection list.
        aAddStat = new WSAddStat(WSCommand.ADDSTAT, fWorkspace);
        new WSNewGroup(WSCommand.NEWGROUP, fWorkspace);

        // Ribbon configuration actions, not kept in fields.
        new WSRibbonSetDefaultAction(WSCommand.RIBBONSETDEFAULT, fWorkspace);
        new WSRibbonCommitToPrefsAction(WSCommand.RIBBONCOMMITTOPREFS, fWorkspace);
        new WSDialogAction(WSCommand.RIBBONCONFIG, fWorkspace);
        aSampleBrowse = new WSDialogAction(WSCommand.BROWSESAMPLES, fWorkspace);
        aSampleBrowseFromEnvoy = new WSBrowserSamplesFromEnvoy(WSCommand.BROWSERSAMPLESFROMENVOY, fWorkspace);
        aFindSampleOnDisk = new WSDialogAction(WSCommand.FINDSAMPLEONDISK, fWorkspace);
        // Save As menu actions. Of these, adjust changes only aSaveAsWorkspace, which it enables
        // when the document has no zip file loader.
        aSaveAsWorkspace = new WorkspaceAction(WSCommand.SAVEAS, fWorkspace);
        aSaveAsTemplate = new WorkspaceAction(WSCommand.TEMPLATE, fWorkspace);
        aSaveToExcel = new WorkspaceAction(WSCommand.EXCEL, fWorkspace);
        aSaveAsACS = new WorkspaceAction(WSCommand.ACS, fWorkspace);
        aRevert = new WorkspaceAction(WSCommand.REVERT, fWorkspace);
        // Find and Replace share WSFindAction and differ only in their command.
        aFind = new WSFindAction(WSCommand.FIND, fWorkspace);
        aReplace = new WSFindAction(WSCommand.REPLACE, fWorkspace);

        // The FCS scan action is made here rather than in makePlatformActions. getScanAction
        // returns the field, and getFCSScan looks up the same command.
        aFCSScan = new WSPlatformAction(PlatformNavCommand.FCSSCAN, fWorkspace);
        aSampleQuality = new WSSampleQualityAction(WSCommand.CHECKSAMPLEQUALITY, fWorkspace);
        // getRecalcAllStatsAction returns this action only while the workspace recalc preference
        // is on.
        aRecalcAllStats = new WSRecalcAction(WSCommand.RECALALLSTATS, fWorkspace);

        // Both web-page actions share one class. getWSTaskBarActions uses only aEnvoyWebPage, and
        // only when isFensaZaEnvoyInstalled is set.
        aFJServerWebPage = new WSFensaZaServerOpenWebPageAction(WSCommand.OPEN_FJSERVER_WEB_PAGE, fWorkspace);
        aEnvoyWebPage = new WSFensaZaServerOpenWebPageAction(WSCommand.OPEN_ENVOY_WEB_PAGE, fWorkspace);

        // Returned by getConsensusGate and getClusterFreq; adjust does not change them.
        aConsensusGate = new WorkspaceAction(WSCommand.CONSENSUS_DP, fWorkspace);
        aClusterFreq = new WorkspaceAction(WSCommand.CLUSTER_FREQ_DP, fWorkspace);

        aScriptEditor = new WSScriptAction(WSCommand.SCRIPTEDITOR, fWorkspace);

        new WSAction(WSCommand.DEBUG_DIAGNOSTICS, fWorkspace);
        new WSAction(WSCommand.MEM, fWorkspace);
        new WSAction(WSCommand.DEBUG_NODES, fWorkspace);
        new WSAction(WSCommand.PLUGINS, fWorkspace);
        new WSAction(WSCommand.DEBUGEXTRA, fWorkspace);
        new WSAction(WSCommand.DEBUGDUMP, fWorkspace);

        // The debug object is fetched once and passed, together with this manager, to each
        // debug-command action below.
        WSDebug debug = fWorkspace.getDebug();

        aFJExchange = new FJAction(DebugCommand.FJ_EXCHANGE, this, debug);
        aAddPluginToWSP = new FJAction(DebugCommand.ADD_PLUGIN_TO_WSP, this, debug);
        aRemovePluginFromWSP = new FJAction(DebugCommand.REMOVE_PLUGIN_FROM_WSP, this, debug);
        aApplyTemplate = new FJAction(DebugCommand.APPLY_TEMPLATE_FUNCTION, this, debug);
        aUploadProtocolServer = new FJAction(DebugCommand.UPLOAD_PROTOCOL_SERVER, this, debug);
        aUploadCompMatrixServer = new FJAction(DebugCommand.UPLOAD_COMP_MATRIX_SERVER, this, debug);

        new WSAction(WSCommand.ENTERPRISE_PLUGINS, fWorkspace);

        // NEW actions for Ribbon
        makeSelectionActions();
        // The helpers run in this order. adjust calls setEnabled on fields set here, so it needs
        // createActions to have finished. getHelpActions needs makeHelpActions to have run.
        makeBadgeActions();
        makeStatActions();
        makeKeywordActions();
        makeBooleanGateActions();
        makeDialogActions();
        makeTreeTableActions();
        makeGroupActions();
        makeRepositoryActions();
        makePlatformActions();
        makeDiscoveryActions();
        makeEmbedActions();
        makeClusterExplorerActions();
        // The returned help array is ignored here, because makeHelpActions also stores it in
        // helpActions.
        makeHelpActions();
        makeMemActions();
    }

    /**
     * Compensation badge actions. Each is a WSCompAction distinguished only by its command, and
     * the two REAPPLYACQ variants are exposed through getReapplyAcq and getReapplyAcqAll.
     */
    private void makeBadgeActions() {
        aAddComp = new WSCompAction(WSCommand.ADDCOMP, fWorkspace);
        aEditComp = new WSCompAction(WSCommand.EDITCOMP, fWorkspace);
        aEditMatrix = new WSCompAction(WSCommand.EDITMATRIX, fWorkspace);
        aApplyMatrix = new WSCompAction(WSCommand.APPLYMATRIX, fWorkspace);
        aRemoveApplyAcq = new WSCompAction(WSCommand.REAPPLYACQ, fWorkspace);
        aRemoveApplyAcqAll = new WSCompAction(WSCommand.REAPPLYACQALL, fWorkspace);
    }

    /**
     * aSelectEquivalents and aSelectAlternating are in the selection list that adjust toggles;
     * aSelectAllNodes is not.
     */
    private void makeSelectionActions() {
        aSelectEquivalents = new NodeSelectionAction(WSCommand.SELECTEQUIVALENTNODES, fWorkspace);
        aSelectAllNodes = new NodeSelectionAction(WSCommand.SELECTALLNODES, fWorkspace);
        aSelectAlternating = new NodeSelectionAction(WSCommand.SELECTALTERNATINGNODES, fWorkspace);
    }

    /**
     * Platform navigation actions. Getters such as getCellCycle and getKinetics look these up
     * again by command instead of reading the fields.
     */
    private void makePlatformActions() {
        aCompensation = new WSPlatformAction(PlatformNavCommand.COMPENSATION, fWorkspace);
        // TOP is the highest Flamingo ribbon element priority.
        aCompensation.setPriority(RibbonElementPriority.TOP);
        aMatrixEditor = new WSPlatformAction(PlatformNavCommand.MATRIXEDITOR, fWorkspace);
        aCellCycle = new WSPlatformAction(PlatformNavCommand.CC, fWorkspace);
        aProliferation = new WSPlatformAction(PlatformNavCommand.PROLIFERATION, fWorkspace);
        aKinetics = new WSPlatformAction(PlatformNavCommand.KINETICS, fWorkspace);
        aCalibration = new WSPlatformAction(PlatformNavCommand.CALIBRATION, fWorkspace);
        aDerivedParms = new WSPlatformAction(PlatformNavCommand.DERIVED, fWorkspace);
        a3D = new WSPlatformAction(PlatformNavCommand.THREE_D, fWorkspace);
        aComparison = new WSPlatformAction(PlatformNavCommand.COMPARISON, fWorkspace);
        aPlateEditor = new WSPlatformAction(PlatformNavCommand.PLATE, fWorkspace);
        // The search-catalogs entry is a help action bound to this manager, not a platform action.
        aSearchCatalogs = new FJHelpAction(PlatformNavCommand.SEARCHCATALOGS, this);
        aQAndB = new WSPlatformAction(PlatformNavCommand.QB, fWorkspace);
        // A plain WSAction whose delegate is set to the workspace controller right after creation.
        aMIFlowCyt = new WSAction(WSCommand.MIFlowCyt, fWorkspace);
        aMIFlowCyt.setDelegate(fWorkspace.getController());
    }

    /**
     * The discovery action wraps a TSNECommandAction built with the same command and workspace.
     */
    private void makeDiscoveryActions() {
        aTSNE =
                new WSDiscoveryAction(DiscoveryCommand.TSNE, fWorkspace,
                        new TSNECommandAction(DiscoveryCommand.TSNE, fWorkspace));
    }

    private void makeEmbedActions() {
        aEmbed = new WSEmbedAction(WSCommand.EMBED, fWorkspace);
    }

    private void makeClusterExplorerActions() {
        aClusterExplorer = new WSClusterExplorerAction(WSCommand.CLUSTER_EXPLORER, fWorkspace);
    }

    /**
     * MEM actions. adjust enables create for more than two selected nodes, merge for more than two
     * nodes with MEM scores, and rename for more than one population.
     */
    private void makeMemActions() {
        aMem = new WSMemAction(WSCommand.CREATE_MEM, fWorkspace);
        aRenameMEM = new WSMemAction(WSCommand.RENAME_MEM_NODES, fWorkspace);
        aMergeOnMemScore = new WSMemAction(WSCommand.MERGE_ON_MEM, fWorkspace);
    }

    /**
     * aEditGroup and aCopyGateToGroup are declared as plain FJAction but built as WSGroupAction.
     */
    private void makeGroupActions() {
        aMakeGroup = new WSGroupAction(WSCommand.GROUPNEW, fWorkspace);
        aMakeGroup.setPriority(RibbonElementPriority.TOP);
        aEditGroup = new WSGroupAction(WSCommand.GROUPEDIT, fWorkspace);
        aGroupFromSelection = new WSGroupAction(WSCommand.GROUPFROMSELECTION, fWorkspace);
        aCreateGroupFromValue = new WSGroupAction(WSCommand.KEYWORDCREATEFROMVALUE, fWorkspace);
        aCopyGateToGroup = new WSGroupAction(WSCommand.COPYGATETOGROUP, fWorkspace);
        // Returned by getApplyToStudy. adjust does not touch it.
        aApplyToStudy = new FJServerAction(WSCommand.APPLY_TO_STUDY, fWorkspace, "applyToStudyGroup");
    }

    /**
     * The ADDKEYTOGROUP action is not kept in a field, and aKeywordValueSeries is a dialog action
     * rather than a group action.
     */
    private void makeKeywordActions() {
        new WSGroupAction(WSCommand.ADDKEYTOGROUP, fWorkspace);
        aAddKeyword = new WSGroupAction(WSCommand.GROUPADDKEY, fWorkspace);
        aAddKeyword.setPriority(RibbonElementPriority.TOP);
        aKeywordValueSeries = new WSDialogAction(WSCommand.GROUPVALUESERIES, fWorkspace);
        aSetGroupValue = new WSGroupAction(WSCommand.COPYTOGROUP, fWorkspace);
    }

    /**
     * aDuplicate and aSynch use their own subclasses. The rest are WSTreeTableAction instances
     * that differ only in command.
     */
    private void makeTreeTableActions() {
        aCollapseAll = new WSTreeTableAction(WSCommand.TREECOLLAPSEALL, fWorkspace);
        aExpandAll = new WSTreeTableAction(WSCommand.TREEEXPANDALL, fWorkspace);
        aCollapseLevel = new WSTreeTableAction(WSCommand.TREECOLLAPSELEVEL, fWorkspace);
        aExpandLevel = new WSTreeTableAction(WSCommand.TREEEXPANDLEVEL, fWorkspace);

        aSort = new WSTreeTableAction(WSCommand.TREESORT, fWorkspace);
        aSortAscending = new WSTreeTableAction(WSCommand.TREESORTASCENDING, fWorkspace);
        aSortDescending = new WSTreeTableAction(WSCommand.TREESORTDESCENDING, fWorkspace);
        aUpdateColWidth = new WSTreeTableAction(WSCommand.COLUMNWIDTH, fWorkspace);
        aDuplicate = new WSDuplicateAction(WSCommand.DUPLICATEPOP, fWorkspace);
        aSynch = new WSSynchAction(WSCommand.SYNCHPOP, fWorkspace);
    }

    private void makeDialogActions() {

        aRename = new WSRenameAction(WSCommand.RENAME, fWorkspace);
        aProperties = new WSDialogAction(WSCommand.SAMPLEPROPERTIES, fWorkspace);
        aExportConcatenatePopulations = new WSExportAction(WSCommand.EXPORT_POPULATIONS, fWorkspace);
        aExportDiva = new WSExportDivaAction(WSCommand.EXPORT_DIVA, fWorkspace);
        aImportDiva = new WSImportDivaAction(WSCommand.IMPORT_DIVA, fWorkspace);
        aIndexSort = new IndexSortAction(WSCommand.INDEX_SORT, fWorkspace);
        aExportConcatenateGroup = new WSExportAction(WSCommand.EXPORT_GROUP, fWorkspace);
        aEditColumns = new WSDialogAction(WSCommand.EDITCOLUMNS, fWorkspace);
        aImportCsvClr = new WSDialogAction(WSCommand.IMPORT_CSV_CLR, fWorkspace);
    }

    /**
     * All four are in the selection list. The correction action has further rules in adjust only
     * when FJPrefs.isRaindance() is true.
     */
    private void makeStatActions() {
        aMedian = new WSStatPopupAction(WSCommand.STATMEDIANPOPUP, fWorkspace);
        aCV = new WSStatPopupAction(WSCommand.STATCVPOPUP, fWorkspace);
        aFreq = new WSStatPopupAction(WSCommand.STATFREQOFPOPUP, fWorkspace);
        aRaindanceCorrection = new RaindanceAction(WSCommand.STAT_RAINDANCE, fWorkspace);
    }

    /**
     * All are WSBoolGateAction instances that differ by command. adjust decides the merged quad,
     * curly quad, rect and auto-merged quad actions from the gates of the selected nodes.
     */
    private void makeBooleanGateActions() {
        aMakeCombinationGate = new WSBoolGateAction(WSCommand.GATECOMBINATION, fWorkspace);
        aMakeOrGate = new WSBoolGateAction(WSCommand.GATEOR, fWorkspace);
        aMakeAndGate = new WSBoolGateAction(WSCommand.GATEAND, fWorkspace);
        aMakeNotGate = new WSBoolGateAction(WSCommand.GATENOT, fWorkspace);
        aMakeIdentityGate = new WSBoolGateAction(WSCommand.GATEIS, fWorkspace);
        aBooleanDialog = new WSBoolGateAction(WSCommand.BOOLEANCREATE, fWorkspace);
        aCreateMergedQuad = new WSBoolGateAction(WSCommand.CREATE_MERGED_QUAD_GATE, fWorkspace);
        aCreateMergedCurlyQuad = new WSBoolGateAction(WSCommand.CREATE_MERGED_CURLY_QUAD_GATE, fWorkspace);
        aCreateMergedRect = new WSBoolGateAction(WSCommand.CREATE_MERGED_RECT_GATE, fWorkspace);
        aAutoCreateMergedQuad = new WSBoolGateAction(WSCommand.CREATE_AUTO_MERGED_QUAD_GATE, fWorkspace);

    }

    /**
     * Repository links are help actions bound to this manager. getRepositoryActions lists them in
     * a different order.
     */
    private void makeRepositoryActions() {
        aCytoBank = new FJHelpAction(WSCommand.CYTOBANK, this);
        aCytoGenie = new FJHelpAction(WSCommand.CYTOGENIE, this);
        aLabArchives = new FJHelpAction(WSCommand.LABARCHIVES, this);
        aImmPort = new FJHelpAction(WSCommand.IMMPORT, this);
        aBioBook = new FJHelpAction(WSCommand.BIOBOOK, this);
        aLabKey = new FJHelpAction(WSCommand.LABKEY, this);
    }

    // Various Ribbons

    public FJAction[] getKeywordActions() {
        // Each call returns a new array, so a caller may rearrange it without touching the fields.
        return new FJAction[] { aAddKeyword, aCreateGroupFromValue, aKeywordValueSeries,
                aSetGroupValue };
    }

    public FJAction[] getInstrumentationActions() {
        // Mixes a lookup by command (getCompensation) with fields, so entries are null before
        // createActions.
        return new FJAction[] { getCompensation(), aEditMatrix, aDerivedParms, aSampleQuality,
                aScriptEditor };
    }

    public FJAction[] getExperimentActions() {
        return new FJAction[] { aMIFlowCyt, aAddKeyword, aPlateEditor };
    }

    public FJAction[] getSpectralViewActions() {
        return new FJAction[] { aSpectralViewer1, aSpectralViewer2, aSpectralViewer3, aSpectralViewer4 };
    }

    public FJAction[] getVizActions() {
        return new FJAction[] { aPlateEditor };
    }

    public FJAction[] getBiologyActions() {
        return new FJAction[] { aCellCycle, aKinetics, aComparison, aProliferation };
    }

    public FJAction[] getDiscoveryActions() {
        // Always an empty array, never null.
        return new FJAction[] {};
    }

    public FJAction[] getRepositoryActions() {
        return new FJAction[] { aBioBook, aLabArchives, aCytoBank, aLabKey, aImmPort, aCytoGenie };
    }

    public FJAction[] getGroupsActions() {
        return new FJAction[] { aMakeGroup, aCopyGateToGroup, aGroupFromSelection, aSetGroupValue };
    }

    public FJAction[] getPlatformActions() {
        // Built entirely from lookups by command, so each entry is whatever get returns for that
        // platform command.
        return new FJAction[] { getKinetics(), getCellCycle(), getProliferation(), getCalibration(),
                getDerivedParms(), getComparison() };
    }

    public FJAction[] getDocumentActions() {
        // getPrintAction and getSaveAction are inherited; getRevertAction returns aRevert.
        return new FJAction[] { getPrintAction(), getSaveAction(), getRevertAction() };
    }

    public FJAction[] getExpandActions() {
        return new FJAction[] { aExpandLevel, aExpandAll, aCollapseLevel, aCollapseAll };
    }

    public FJAction[] getBooleanActions() {
        return new FJAction[] { aMakeCombinationGate, aMakeOrGate, aMakeAndGate, aMakeNotGate,
                aCreateMergedQuad, aCreateMergedCurlyQuad, aCreateMergedRect, aAutoCreateMergedQuad };
    }

    public FJAction[] getTableHeaderActions() {
        // The null entry is kept as a slot between the sort actions and the column and preferences
        // actions.
        return new FJAction[] { aSortAscending, aSortDescending, null, aEditColumns, getPrefsAction() };
    }

    public FJAction[] getSortDirectionActions() {
        return new FJAction[] { aSortAscending, aSortDescending };
    }

    public FJAction[] getMoreWSActions() {
        return new FJAction[] { aCopyGateToGroup };
    }

    public FJAction[] getWSTaskBarActions() {
        // When FJPrefs.isRaindance() is true, the result is null, not an empty array.
        if (FJPrefs.isRaindance())
            return null;

        // With the isFensaZaEnvoyInstalled flag set, aEnvoyWebPage is added before the trailing
        // null. The recalc slot may itself be null when the recalc preference is off.
        if (PluginUtility.getInstance().isFensaZaEnvoyInstalled)
            return new FJAction[] { get(WSCommand.ADDSAMPLES), get(WSCommand.NEWGROUP),
                    get(PlatformNavCommand.COMPENSATION), get(WSCommand.TABLEEDITOR),
                    get(WSCommand.LAYOUTEDITOR), getPrefsAction(), getRecalcAllStatsAction(),
                    getOpenEnvoyWebPageAction(), null };
        else
            return new FJAction[] { get(WSCommand.ADDSAMPLES), get(WSCommand.NEWGROUP),
                    get(PlatformNavCommand.COMPENSATION), get(WSCommand.TABLEEDITOR),
                    get(WSCommand.LAYOUTEDITOR), getPrefsAction(), getRecalcAllStatsAction(), null };

    }

    public FJAction[] getSelectionActions() {
        // adjust first enables each entry here exactly when isPopSel is true. Later steps override
        // several of them, including aSelectEquivalents, aFreq, aMakeNotGate, aMakeIdentityGate,
        // calibration and the merged-gate actions.
        return new FJAction[] { aMedian, aCV, aFreq, aRaindanceCorrection, aProperties,
                get(WSCommand.OPENGRAPH), get(WSCommand.ADDSTAT),
                aSelectEquivalents, aSelectAlternating, getCalibration(), getCellCycle(), getKinetics(),
                getProliferation(), getExportPopsAction(), getDerivedParms(), get3D(), getComparison(),
                aMakeNotGate, aMakeIdentityGate, aExpandLevel, aCollapseLevel, aGroupFromSelection,
                aCopyGateToGroup, aCreateMergedQuad, aCreateMergedCurlyQuad, aCreateMergedRect };
    }

    public FJAction[] getCombineActions() {
        // adjust enables these only when more than one population is selected and the selection is
        // homosampular.
        return new FJAction[] { aMakeCombinationGate, aMakeOrGate, aMakeAndGate };
    }

    public FJAction[] getDebugDiagnosticActions() {
        // Delegates to the workspace debug object; the same holds for the nodes and server plugin
        // lists.
        return fWorkspace.getDebug().getDiagnosticActions();
    }

    public FJAction[] getDebugNodesActions() {
        return fWorkspace.getDebug().getNodesActions();
    }

    public FJAction[] getPluginsActions() {
        // Joins a fixed list, with a null after aFJExchange, to the debug object's plugin actions.
        // The cast holds only if ArrayUtil.concatAll returns an array created as FJAction[] or a
        // subtype.
        return (FJAction[]) ArrayUtil.concatAll(new FJAction[] { aFJExchange, null, aAddPluginToWSP,
                aRemovePluginFromWSP }, fWorkspace.getDebug().getPluginsActions());
    }

    public FJAction[] getServerPluginsActions() {
        return fWorkspace.getDebug().getServerPluginsActions();
    }

    public FJAction[] getDebugExtraActions() {
        return new FJAction[] { aUploadProtocolServer, aUploadCompMatrixServer };
    }

    public FJAction[] getNonEmptyActions() {
        // adjust enables these exactly when the sample tree table has at least one row.
        // aSelectAll, aCut and aCopy are inherited fields.
        return new FJAction[] { aSelectAll, aExpandAll, aCollapseAll, aCut, aCopy, aSampleQuality,
                aKeywordValueSeries };
    }

    public FJAction[] getFensaZaActions() {
        // When FJPrefs.isRaindance() is true, aCompensation takes the place of the preferences
        // action and a trailing null is added.
        if (FJPrefs.isRaindance())
            return new FJAction[] { get(FJCommand.NEW), get(WSCommand.NEWGROUP), null,
                    aCompensation, get(WSCommand.TABLEEDITOR),
                    get(WSCommand.LAYOUTEDITOR), null

            };
        else
            return new FJAction[] { get(FJCommand.NEW), get(WSCommand.NEWGROUP), null,
                    get(WSCommand.TABLEEDITOR), get(WSCommand.LAYOUTEDITOR),
                    getPrefsAction() };
    }

    public FJAction[] getMEMActions() {
        return new FJAction[] { aMem, aRenameMEM, aMergeOnMemScore };
    }

    @Override
    public void fjEvent(LocaleChangeEvent evt) {
        // The inherited handling runs first, then both workspace tables receive the same locale
        // event.
        super.fjEvent(evt);
        fWorkspace.getSampleTreeTable().localeChanged(evt);
        fWorkspace.getAllGroupsTable().localeChanged(evt);
    }

    /**
     * Empty. Enabling is driven only by the flag-taking overload below.
     */
    @Override
    public void adjust() {
    }

    /**
     * Recomputes enabled states from the caller's selection flags and from the live selection. The
     * work is posted with SwingUtilities.invokeLater, so it runs later on the event dispatch
     * thread and reads the selected nodes at that time, not at call time.
     */
    public void adjust(final boolean isSamplesFocussed,
            final int nSelPops, // N sel pops
            final boolean delayedAdjust,
            final boolean isPopSel, // current sample & selection pop
            final boolean isGate,
            final boolean isCurrentSample, // selection is a sample
            final boolean isAllSamplesSelected, // all samples node?
            final boolean isOnlyHomoSamplarNodesSelected,
            final boolean canPrefixCreateGroup, // header op?
            final boolean isStat) { // selection is stat?

        Runnable adjust = new Runnable() {
            @Override
            public void run() {
                // Read inside run, so the node list reflects the selection at the moment the task
                // executes.
                NodeList selNodes = fWorkspace.getSampleTreeTable().getSelectedNodes();
                FJAction[] selActions = getSelectionActions();
                FJAction[] combinations = getCombineActions();
                FJAction[] nonEmptyActions = getNonEmptyActions();

                // Baseline: every selection action follows isPopSel. This loop must stay first,
                // because the steps below override individual actions.
                for (FJAction action : selActions) {
                    if (action != null)
                        action.setEnabled(isPopSel);
                }

                // Any selected population, or a selected stat just below, turns select-equivalents
                // on even when isPopSel is false.
                if (nSelPops > 0) {
                    getSelectEquivalentsAction().setEnabled(true);
                }
                FJAction copy = getSelectEquivalentsAction();
                if (isStat)
                    copy.setEnabled(true);

                // Example: two populations from one sample give nSelPops 2 and a homosampular
                // list, which enables combination, OR and AND. A single population disables them.
                boolean canCombine = nSelPops > 1 && selNodes.isHomosampular();

                if (combinations != null)
                    for (FJAction action : combinations)
                        if (action != null)
                            action.setEnabled(canCombine);

                // An empty workspace has zero rows, so every action in the non-empty list is
                // disabled.
                boolean hasSamples = fWorkspace.getSampleTreeTable().getRowCount() > 0;
                for (FJAction action : nonEmptyActions)
                    if (action != null)
                        action.setEnabled(hasSamples);

                // isStatOK and canAddKeywords feed canCopyToGroup below. canAppend requires the
                // samples side not to have focus, exactly one population, and not the all-samples
                // node.
                boolean isStatOK = isSamplesFocussed && isStat;
                boolean canAppend = !isSamplesFocussed && nSelPops == 1 && !isAllSamplesSelected;

                boolean canAddKeywords = isSamplesFocussed && canPrefixCreateGroup;
                boolean canCopyGateToGroup = isSamplesFocussed && isPopSel && !isCurrentSample && !isStat;

                // Provisional; it is overwritten after the node loop from selNodesHaveParent and
                // groupExists.
                aCopyGateToGroup.setEnabled(canCopyGateToGroup);

                // The current group is read once and used both for compensation enabling and in
                // the node loop.
                Group current = fWorkspace.getGroupMgr().getCurrentGroup();

                // True only when the current group has a compensation role and holds at least one
                // sample. A null current group gives false.
                boolean compGroupSel = current != null && current.getRole().isCompensation()
                        && current.getSampleCount() > 0;

                // Group export depends on rows selected in the all-groups table, not on the sample
                // tree selection.
                boolean canExport = fWorkspace.getView().getAllGroupsTable().getSelectedRowCount() > 0;
                getExportGroupAction().setEnabled(canExport);
                getExportDivaAction().setEnabled(isPopSel);
                getImportDivaAction().setEnabled(isPopSel);
                aCompensation.setEnabled(compGroupSel);
                // The matrix editor needs the selection to be a sample.
                aMatrixEditor.setEnabled(isCurrentSample);

                // Derived parameters need a current-sample selection in which every node is a
                // sample node.
                aDerivedParms.setEnabled(isCurrentSample && selNodes.isAllSampleNodes());

                // Calibration is forced off here and again further down, so it stays off. Q&B's
                // false is replaced below.
                aQAndB.setEnabled(false);
                aCalibration.setEnabled(false);

                // Rename starts as isPopSel or canAppend. A comp-node selection forces it on, and
                // a current-sample selection later forces it off; that last rule wins.
                boolean canRename = isPopSel || canAppend;
                aRename.setEnabled(canRename);
                aEditGroup.setEnabled(canAppend);

                boolean canCopyToGroup = isStatOK || canAddKeywords;
                // Make group is always enabled.
                aMakeGroup.setEnabled(true);

                // getQB returns aQAndB, so its final state is isPopSel.
                getQB().setEnabled(isPopSel);

                // Both flags start true only for a non-empty selection and must then hold for
                // every non-null node. For an empty list they stay false.
                boolean isComp = !(selNodes.size() <= 0);
                boolean groupExists = false;
                boolean selNodesHaveParent = !(selNodes.size() <= 0);

                for (AppNode node : selNodes) {
                    if (node == null) {
                        continue;
                    }
                    isComp = isComp && node.isCompNode();
                    selNodesHaveParent = selNodesHaveParent && node.getParent() != null;
                    Group g = node.getGroup();
                    // Without a current group, groupExists stays false, but isComp and
                    // selNodesHaveParent have already been updated for this node.
                    if (current == null) {
                        continue;
                    }
                    // groupExists becomes true if any selected node belongs to the current group.
                    groupExists = groupExists || current.equals(g);
                }

                // Copying values or gates to a group is blocked when a selected node already
                // belongs to the current group.
                aSetGroupValue.setEnabled(canCopyToGroup && !groupExists);
                aCopyGateToGroup.setEnabled(selNodesHaveParent && !groupExists);

                // Grouping by value needs the samples side focused and the caller's
                // canPrefixCreateGroup.
                aCreateGroupFromValue.setEnabled(canAddKeywords);

                if (isComp)
                    aRename.setEnabled(true);

                // canExport is reused here. The frequency popup needs every selected node to have
                // a parent, exactly one population, and no stat.
                canExport = selNodesHaveParent && nSelPops == 1 & !isStat;
                get(WSCommand.STATFREQOFPOPUP).setEnabled(canExport);
                // Overrides the canCombine value that the combinations loop gave this action.
                getComboGate().setEnabled(isOnlyHomoSamplarNodesSelected);

                // NOT and identity gates are turned off for a current-sample selection with
                // populations whose nodes all have parents. Otherwise they keep their isPopSel
                // value.
                if (nSelPops > 0 && isCurrentSample && selNodesHaveParent) {
                    aMakeNotGate.setEnabled(false);
                    aMakeIdentityGate.setEnabled(false);
                }
                // A current-sample selection disables rename, overriding the comp-node rule above.
                if (isCurrentSample) {
                    aRename.setEnabled(false);
                }
                // Without a population selection, the frequency popup is forced off.
                if (!isPopSel)
                    aFreq.setEnabled(false);

                WSUndoManager undoMgr = fWorkspace.getUndoMgr();
                // Undo and redo are left unchanged when the workspace has no undo manager.
                if (undoMgr != null) {
                    aUndo.setEnabled(undoMgr.canUndo());
                    aRedo.setEnabled(undoMgr.canRedo());
                }

                // Debug plugin actions
                FJAction[] dbgPluginActions = fWorkspace.getDebug().getPluginsActions();
                FJAction[] dbgServerPluginActions = fWorkspace.getDebug().getServerPluginsActions();
                // Client plugin debug actions are always enabled, while server plugin ones follow
                // isPopSel. A null array from the debug object is skipped.
                if (dbgPluginActions != null)
                    for (FJAction a : dbgPluginActions)
                        if (a != null)
                            a.setEnabled(true);
                if (dbgServerPluginActions != null)
                    for (FJAction a : dbgServerPluginActions)
                        if (a != null)
                            a.setEnabled(isPopSel);

                // Save as workspace is available only when the document was not loaded through a
                // zip file loader.
                aSaveAsWorkspace.setEnabled(fWorkspace.getDoc().getZipFileLoader() == null);
                aProperties.setEnabled(isCurrentSample);
                aCalibration.setEnabled(false);

                // Otherwise the correction action keeps the isPopSel value from the selection
                // loop. Here it needs a non-empty selection in which every node has two children.
                if (FJPrefs.isRaindance()) {
                    RaindanceAction action = aRaindanceCorrection;
                    if (action != null)
                        action.setEnabled(selNodes.size() > 0 && selNodes.allNodesHaveTwoKids());
                }

                // aTSNE, aEmbed and aClusterExplorer all follow isPopSel.
                aTSNE.setEnabled(isPopSel);

                aEmbed.setEnabled(isPopSel);
                aClusterExplorer.setEnabled(isPopSel);

                // Create MEM needs at least three selected nodes.
                if (selNodes.size() > 2) {
                    aMem.setEnabled(true);
                } else {
                    aMem.setEnabled(false);
                }

                // Both flags are cleared together, on any non-population node or any population
                // without MEM entries, so they always agree. An empty selection leaves them true,
                // which the size checks below then reject.
                boolean allNodesHaveMemScores = true;
                boolean allPopNodesAreSelected = true;
                for (AppNode node : selNodes) {
                    if (node.isPopNode()) {
                        PopNode pNode = (PopNode) node;
                        // A population with an empty parameter-to-MEM list counts as having no MEM
                        // score.
                        if (pNode.getParamToMemList().size() == 0) {
                            allNodesHaveMemScores = false;
                            allPopNodesAreSelected = false;
                        }
                    } else {
                        allNodesHaveMemScores = false;
                        allPopNodesAreSelected = false;
                    }
                }

                // Do a separate check for the merge operation.
                if (selNodes.size() > 2 && allNodesHaveMemScores) {
                    // Example: three populations that each have MEM scores enable merge. Two such
                    // populations enable only rename.
                    aMergeOnMemScore.setEnabled(true);
                } else {
                    aMergeOnMemScore.setEnabled(false);
                }
                // Do a separate check for the rename operation.
                if (selNodes.size() > 1 && allPopNodesAreSelected) {
                    aRenameMEM.setEnabled(true);
                } else {
                    aRenameMEM.setEnabled(false);
                }

                // All four merged-gate flags start true and are narrowed below, first by selection
                // size and then by the gates themselves.
                boolean canCreateAutoMergedQuad = true;
                boolean canCreateMergedQuad = true;
                boolean canCreateMergedCurlyQuad = true;
                boolean canCreateMergedRect = true;

                // check to see if we have too few or too many selections
                if (selNodes.size() == 0) {
                    // With nothing selected, no merged gate can be created.
                    canCreateAutoMergedQuad = canCreateMergedQuad = canCreateMergedCurlyQuad =
                            canCreateMergedRect = false;
                } else if (selNodes.size() == 1) {
                    // One node: only the auto merged quad is possible, and only if none of its
                    // population children already has a gate with quad ID above 2.
                    canCreateMergedQuad = canCreateMergedCurlyQuad = canCreateMergedRect = false;
                    // Search for quad-defining children
                    for (AppNode node : selNodes.get(0).getChildren()) {
                        if (node.isPopNode()) {
                            if (node.getGate() != null && node.getGate().getQuadID() > 2) {
                                // Bail if we find a quad gate
                                canCreateAutoMergedQuad = false;
                                break;
                            }
                        }
                    }
                } else if (selNodes.size() >= 2 && selNodes.size() <= 4) {
                    // check the siblings of the first selected node for quad gates
                    AppNode appNode = selNodes.get(0).getParent();
                    // For two to four nodes, only the first node's parent is scanned. Any
                    // population child there with quad ID above 2 blocks merged quad, curly quad
                    // and rect. A node without a parent skips the scan.
                    if (appNode != null) {
                        for (AppNode aN : appNode.getChildren()) {
                            if (aN.isPopNode()) {
                                if (aN.getGate() != null && aN.getGate().getQuadID() > 2) {
                                    // prevent merged quad creation if selected parents have quad children
                                    canCreateMergedQuad = false;
                                    canCreateMergedCurlyQuad = false;
                                    canCreateMergedRect = false;
                                    break;
                                }
                            }
                        }
                    }
                }

                // The auto merged quad is limited to a single selected node.
                if (selNodes.size() > 1) {
                    canCreateAutoMergedQuad = false;
                }

                aAutoCreateMergedQuad.setEnabled(canCreateAutoMergedQuad);

                // merged quad and merged curly quad need 2 to 4 quad range gates
                if (selNodes != null && !selNodes.isEmpty()) {
                    // Merged quad and curly quad need 2 to 4 nodes. Outside that range both are
                    // disabled, though the loop below still runs.
                    if (selNodes.size() < 2 || selNodes.size() > 4) {
                        canCreateMergedQuad = false;
                        canCreateMergedCurlyQuad = false;
                    }
                    // Collects the distinct non-empty primary parameter names of the selected
                    // gates. The loop stops at the first node whose gate is missing, is not a
                    // quad, or is not a range gate.
                    Set<String> paramSet = new HashSet<String>();
                    for (AppNode aN : selNodes) {
                        // if not a quad or not a range gate, bail
                        if ((aN.getGate() == null) || !aN.getGate().isQuad() || !aN.getGate().isRange()) {
                            canCreateMergedQuad = false;
                            canCreateMergedCurlyQuad = false;
                            break;
                        }
                        if ((aN.getGate() != null) && (aN.getGate().getPrimaryParameterName() != null)
                                && !aN.getGate().getPrimaryParameterName().isEmpty()) {
                            paramSet.add(aN.getGate().getPrimaryParameterName());
                        }
                    }
                    // all nodes with quad need to share the same X and Y (2 distinct params total)
                    if (paramSet.size() != 2) {
                        // Example: four quad range gates with primary names A, A, B, B give a set
                        // of size 2 and keep both actions. If all four use A, the set has size 1
                        // and both are disabled.
                        canCreateMergedQuad = false;
                        canCreateMergedCurlyQuad = false;
                    }
                }

                aCreateMergedQuad.setEnabled(canCreateMergedQuad);
                aCreateMergedCurlyQuad.setEnabled(canCreateMergedCurlyQuad);

                // check to see if we have the right number of selections
                if (selNodes != null && !selNodes.isEmpty()) {
                    // The merged rect needs exactly two nodes.
                    if (selNodes.size() != 2) {
                        canCreateMergedRect = false;
                    }
                    // Same collection as for quads, except that each gate must be a range gate
                    // that is not a quad.
                    Set<String> paramSet = new HashSet<String>();
                    for (AppNode aN : selNodes) {
                        // if not a rect or not a range gate, bail
                        if ((aN.getGate() == null) || aN.getGate().isQuad() || !aN.getGate().isRange()) {
                            canCreateMergedRect = false;
                            break;
                        }
                        if ((aN.getGate() != null) && (aN.getGate().getPrimaryParameterName() != null)
                                && !aN.getGate().getPrimaryParameterName().isEmpty()) {
                            paramSet.add(aN.getGate().getPrimaryParameterName());
                        }
                    }
                    // rect needs to share same X and Y params (2 distinct params total)
                    if (paramSet.size() != 2) {
                        // Example: two rect range gates with primary names A and B pass. Two with
                        // the same primary name give a set of size 1 and are rejected.
                        canCreateMergedRect = false;
                    }
                }

                aCreateMergedRect.setEnabled(canCreateMergedRect);
            }
        };

        // invokeLater runs the task on the event dispatch thread, so every setEnabled call happens
        // there even when adjust is called from another thread.
        SwingUtilities.invokeLater(adjust);
    }

    /**
     * Builds the help menu actions and the Raindance help list, stores them in fields and returns
     * helpActions. Calling it again replaces both arrays with new action objects.
     */
    public HelpAction[] makeHelpActions() {
        // Position matters: getHelpActions(int) picks entries by index, and the null entries sit
        // at indices 2, 6 and 11. Inserting or removing a command shifts those picks.
        WSCommand.Help[] helpCmds = new WSCommand.Help[] { WSCommand.Help.ABOUT, WSCommand.Help.HELPITEM, null,
                WSCommand.Help.WORKSPACE, WSCommand.Help.ADDSAMPLES, WSCommand.Help.ABOUTGROUPS, null,
                WSCommand.Help.DAILYDONGLE, WSCommand.Help.TUTORIALS, WSCommand.Help.TECHNOTES,
                WSCommand.Help.STATISTICS, null, WSCommand.Help.CONTACT, WSCommand.Help.INSTRUMENTATION };

        aHelp = new FJHelpAction(WSCommand.HELP, this);
        // Help About is bound to the manager returned by the workspace's getActionManger rather
        // than to this. It is also the first entry of the Raindance help list.
        aHelpAbout = new FJHelpAction(WSCommand.HELPABOUT, fWorkspace.getActionManger());
        aContact = new WSAction(WSCommand.CONTACT, fWorkspace);
        aInstrumentation = new WSAction(WSCommand.INSTRUMENTATION, fWorkspace);
        // Same length as helpCmds; each null command leaves a null slot.
        helpActions = new HelpAction[helpCmds.length];
        raindanceHelpActions =
                new FJAction[] { aHelpAbout, new FJHelpAction(WSCommand.RAINDANCE1, this),
                        new FJHelpAction(WSCommand.RAINDANCE2, this),
                        new FJHelpAction(WSCommand.RAINDANCE3, this) };

        for (int i = 0; i < helpActions.length; i++) {
            WSCommand.Help help = helpCmds[i];
            helpActions[i] = help == null ? null : new FJHelpAction(help, this);
        }

        return helpActions;
    }

    public FJAction[] getHelpActions() {
        // Returns the stored array itself, so it is null before makeHelpActions runs.
        return helpActions;
    }

    /**
     * Picks entries by index, so makeHelpActions must have run. Type 0 gives ABOUT and HELPITEM; 1
     * gives WORKSPACE, ADDSAMPLES, ABOUTGROUPS and STATISTICS; 2 gives CONTACT, DAILYDONGLE and
     * TUTORIALS; 3 gives INSTRUMENTATION; 100 gives the Raindance list. Any other value gives
     * INSTRUMENTATION, DAILYDONGLE, TUTORIALS, TECHNOTES and STATISTICS.
     */
    public FJAction[] getHelpActions(int type) {
        if (type == 0)
            return new HelpAction[] { helpActions[0], helpActions[1] };
        if (type == 1)
            return new HelpAction[] { helpActions[3], helpActions[4], helpActions[5], helpActions[10] };
        if (type == 2)
            return new HelpAction[] { helpActions[12], helpActions[7], helpActions[8] };
        if (type == 3)
            return new HelpAction[] { helpActions[13] };
        if (type == 100) {
            // Returns the stored array itself, not a copy, so changes a caller makes are seen by
            // later calls.
            return raindanceHelpActions;
        }
        // remainder
        return new HelpAction[] { helpActions[13], helpActions[7], helpActions[8], helpActions[9],
                helpActions[10] };
    }

    public FJAction getRemoveDerParm() {
        return aRemoveDerParm;
    }

    public FJAction getGroupComp() {
        return aGroupComp;
    }

    public FJAction getGroupUnify() {
        return aGroupUnify;
    }

    public FJServerAction getApplyToStudy() {
        return aApplyToStudy;
    }

    public FJAction getGroupProps() {
        return aEditGroup;
    }

    public FJAction getDeleteAction() {
        // Delegates to the inherited lookup for the CLEAR command.
        return get(FJCommand.CLEAR);
    }

    public FJAction getPropertiesAction() {
        return aProperties;
    }

    public FJAction getAddKeyAction() {
        return aAddKeyword;
    }

    public WSAddStat getAddStatAction() {
        return aAddStat;
    }

    public RaindanceAction getRaindanceStatAction() {
        return aRaindanceCorrection;
    }

    public FJAction getColWidthsAction() {
        return aUpdateColWidth;
    }

    public FJAction getRenameAction() {
        return aRename;
    }

    public FJAction getDuplicateAction() {
        return aDuplicate;
    }

    public FJAction getSynchAction() {
        return aSynch;
    }

    public FJAction getGroupByValueAction() {
        return aCreateGroupFromValue;
    }

    public FJAction getEditColumnsAction() {
        return aEditColumns;
    }

    public FJAction getExportGroupAction() {
        return aExportConcatenateGroup;
    }

    public FJAction getExportPopsAction() {
        return aExportConcatenatePopulations;
    }

    public FJAction getExportDivaAction() {
        return aExportDiva;
    }

    public FJAction getImportDivaAction() {
        return aImportDiva;
    }

    public FJAction getIndexSortAction() {
        return aIndexSort;
    }

    public FJAction getSaveAsAction() {
        return aSaveAs;
    }

    public FJAction getSaveAsToEnvoyAction() {
        return aSaveAsToEnvoy;
    }

    public FJAction getExportWorkspaceAction() {
        return aExportWorkspace;
    }

    // Save As menu-item actions

    public FJAction getSaveAsWorkspaceAction() {
        return aSaveAsWorkspace;
    }

    public FJAction getSaveAsTemplateAction() {
        return aSaveAsTemplate;
    }

    public FJAction getSaveAsExcelAction() {
        return aSaveToExcel;
    }

    public FJAction getSaveAsACSAction() {
        return aSaveAsACS;
    }

    public FJAction getRevertAction() {
        return aRevert;
    }

    public FJAction getSortAction() {
        return aSort;
    }

    public FJAction getHelpAction() {
        return aHelp;
    }

    public FJAction getHelpAboutAction() {
        return aHelpAbout;
    }

    public FJAction getContactAction() {
        return aContact;
    }

    public FJAction getInstrumentationAction() {
        return aInstrumentation;
    }

    public FJAction getFindAction() {
        return aFind;
    }

    public FJAction getReplaceAction() {
        return aReplace;
    }

    public FJAction getScanAction() {
        return aFCSScan;
    }

    public FJAction getSelectEquivalentsAction() {
        return aSelectEquivalents;
    }

    public FJAction getQB() {
        return aQAndB;
    }

    public FJAction get(WSCommand cmd) {
        // Converts the command to its action-command key and delegates to the inherited get. The
        // PlatformNavCommand overload below works the same way, so callers can pass either command
        // type.
        return get(cmd.getActionCommand());
    }

    public FJAction get(PlatformNavCommand cmd) {
        return get(cmd.getActionCommand());
    }

    public FJAction getCompensation() {
        // getInstrumentationActions and getWSTaskBarActions use this lookup, not the aCompensation
        // field.
        return get(PlatformNavCommand.COMPENSATION);
    }

    public FJAction getMatrixEditor() {
        return get(PlatformNavCommand.MATRIXEDITOR);
    }

    public FJAction getCellCycle() {
        return get(PlatformNavCommand.CC);
    }

    public FJAction getKinetics() {
        return get(PlatformNavCommand.KINETICS);
    }

    public FJAction getProliferation() {
        return get(PlatformNavCommand.PROLIFERATION);
    }

    public FJAction getTSNE() {
        return aTSNE;
    }

    public FJAction getEmbed() {
        return aEmbed;
    }

    public FJAction getClusterExplorer() {
        return aClusterExplorer;
    }

    public FJAction getCalibration() {
        return get(PlatformNavCommand.CALIBRATION);
    }

    public FJAction getDerivedParms() {
        return get(PlatformNavCommand.DERIVED);
    }

    public FJAction getComparison() {
        return get(PlatformNavCommand.COMPARISON);
    }

    public FJAction getFCSScan() {
        return get(PlatformNavCommand.FCSSCAN);
    }

    public FJAction getTimeSeries() {
        return get(PlatformNavCommand.TIMESERIES);
    }

    public FJAction getPlateEditor() {
        return get(PlatformNavCommand.PLATE);
    }

    public FJAction get3D() {
        return get(PlatformNavCommand.THREE_D);
    }

    public FJAction getComboGate() {
        return aMakeCombinationGate;
    }

    public FJAction getConsensusGate() {
        return aConsensusGate;
    }

    public FJAction getClusterFreq() {
        return aClusterFreq;
    }

    public FJAction getCopyToGroupAction() {
        return aSetGroupValue;
    }

    public FJAction getSampleBrowseAction() {
        return aSampleBrowse;
    }

    public FJAction getSampleBrowseFromEnvoyAction() {
        return aSampleBrowseFromEnvoy;
    }

    public FJAction getRecalcAllStatsAction() {
        // Returns null when the recalc button preference is off, so arrays built from it may hold
        // a null in that slot.
        return FJPrefs.isWorkspaceRecalcBtnEnabled() ? aRecalcAllStats : null;
    }

    public FJAction getOpenFJServerWebPageAction() {
        return aFJServerWebPage;
    }

    public FJAction getOpenEnvoyWebPageAction() {
        return aEnvoyWebPage;
    }

    public FJAction getFindSampleOnDisk() {
        return aFindSampleOnDisk;
    }

    public FJAction getAddComp() {
        return aAddComp;
    }

    public FJAction getF1Help() {
        return aHelp;
    }

    public FJAction getEditComp() {
        return aEditComp;
    }

    public FJAction getReapplyAcq() {
        return aRemoveApplyAcq;
    }

    public FJAction getReapplyAcqAll() {
        return aRemoveApplyAcqAll;
    }

    public FJAction getEditMatrix() {
        return aEditMatrix;
    }

    public FJAction getApplyMatrix() {
        return aApplyMatrix;
    }

    public FJAction getAutoQuadAction() {
        return aAutoQuad;
    }

    @Override
    public FJRibbonFrame<?, ?, ?> getAcceleratorFrame() {
        // Accelerators attach to the workspace frame held by the view manager.
        return fWorkspace.getViewMgr().getWorkspaceFrame();
    }

    @Override
    public FJAction getAddTemplateAction() {
        // Always null for the workspace.
        return null;
    }

    public FJAction getLicenseAction() {
        // Created in createActions as an FJPrefsAction with the LICENSE command.
        return aLicense;
    }

    public FJAction getImportCsvClrAction() {
        return aImportCsvClr;
    }

}
