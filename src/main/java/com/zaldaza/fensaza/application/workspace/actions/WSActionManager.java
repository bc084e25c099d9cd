/*
 * Builds and holds every ribbon, menu and popup action of one workspace window, and keeps their
 * enabled states in step with what is selected. createActions is the entry point: it does nothing
 * for a headless workspace, otherwise runs the superclass setup and then a fixed chain of make*
 * helpers that fill the fields below, each action bound to the shared Workspace. The get*Actions
 * methods regroup those same objects into fresh arrays for toolbars and popups; null slots in them
 * are skipped by the enabling loops. The ten-argument adjust reads the live selection from the
 * sample tree, parameter tree and groups table on the Swing event thread and sets each action's
 * enabled flag.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.fensaza.classification.ClassificationBandCommandAction;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.DRAlgorithmRegister;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.DRBandCommandAction;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.GeneralDRModel;
import com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors.DRPVectorBandCommandAction;
import com.fensaza.commonplatform.discovery.qualitycontrol.QCBandCommandAction;
import com.fensaza.envoyintegration.EnvoyUtil;
import com.fensaza.native_tsne.TSNECommandAction;
import com.fensaza.normalization.NormalizationBandCommandAction;
import com.zaldaza.fensaza.application.flowdx.actions.FJServerAction;
import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterWizard.ClusterBandCommandAction;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownsampleBandCommandAction;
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
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.FJRibbonActionManager;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJGeneAction;
import com.zaldaza.lib.gui.actions.FJNavAction;
import com.zaldaza.lib.gui.actions.FJPrefsAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.actions.WorkspaceAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.listeners.LocaleChangeEvent;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

/**
 * Manage actions specific to this window
 */
public class WSActionManager extends FJRibbonActionManager
{

    // group
    private WSGroupAction aRemoveDerParm;
    private WSGroupAction aSetGroupValue;
    private WSGroupAction aGroupFromSelection;
    private WSGroupAction aGroupUnify;
    private WSGroupAction aGroupComp;
    private WSGroupAction aCreateGroupFromValue;

    // sorting
    private WSTreeTableAction aSort;
    private WSTreeTableAction aSortAscending;
    private WSTreeTableAction aSortDescending;
    private WSTreeTableAction aCollapseAll;
    private WSTreeTableAction aExpandAll;
    private WSTreeTableAction aCollapseLevel;
    private WSTreeTableAction aExpandLevel;
    private FJAction aSampleBrowse;
    private FJAction aFindSampleOnDisk;

    // gene actions
    private FJGeneAction aNewStaticGeneSet, aNewAnalyticGeneSet, aNewGeneCollection, aInspectGenes, aEditGenes,
            aDuplicateGenes, aUnionGenes, aIntersectionGenes, aComplementsGenes, aAllComparisonGenes, aImportGenes,
            aExportGenes, aEnrichmentAnalysis;

    // keywords
    private WSGroupAction aAddKeyword;
    private WSDialogAction aKeywordValueSeries;

    // stat
    WSAddStat aAddStat;

    //Comp
    private WSCompAction aAddComp;
    private WSCompAction aEditComp;
    private WSCompAction aEditMatrix;
    private WSCompAction aApplyMatrix;
    private WSCompAction aRemoveApplyAcq;
    private WSCompAction aRemoveApplyAcqAll;

    // script
    private WSScriptAction aScriptEditor;
    // workspace
    private FJAction aSaveAsWorkspace;
    private FJAction aSaveAsTemplate;
    private FJAction aSaveToExcel;
    private FJAction aSaveAsACS;
    private FJAction aRevert;
    private FJAction aRenameAttribute, aInspectAttribute;
    private WSExportAction aExportConcatenateGroup;
    private WSExportAction aExportConcatenatePopulations;

    // Group
    private FJAction aMakeGroup;
    private FJAction aEditGroup;
    private FJAction aLicense;

    // Dialog Actions
    private FJAction aRename;
    private FJAction aProperties;
    private FJAction aDuplicate;

    // gates
    private FJAction aMakeOrGate;
    private FJAction aMakeAndGate;
    private FJAction aMakeNotGate;
    private FJAction aMakeIdentityGate;

    // Platforms
    private FJAction aCompensation, aMatrixEditor, aPlateEditor,
            aPWizard, aCellCycle, aKinetics, aProliferation, aCalibration, aDerivedParms, aSampleQuality, aRecalcAllStats, a3D,
            aQAndB, aComparison, aFCSScan, aMIFlowCyt, aFJEnvoyWebPage, aFJCloudWebPage, aHelp, aContact, aInstrumentation, aFensaZaUniversity
            , aDownSample, aMST, aDimensionalityReduction, aDRVectors, aNormalization, aQualityControl, aClassification, aCellOntology;

    private FJServerAction aApplyToStudy;
    private FJHelpAction aHelpAbout;
    private FJAction aUpdateColWidth;
    private FJAction aEditColumns;
    private FJAction aCopyGateToGroup;
    private FJAction aConsensusGate;
    private FJAction aClusterFreq;
    private FJAction aAddFromBasespace;
    private FJAction aOpenFromEnvoy;

    // algorithms
    private FJAction aTSNE, aEmbed, aClusterExplorer;
    private FJAction aMem, aRenameMEM, aMergeOnMemScore, aExportMemScores;

    /**
     * Filled by makeHelpActions, one slot per entry of its helps array (fourteen in all), with
     * null at indices 2, 6 and 11 where helps has null; getHelpActions(int) picks fixed indices
     * out of it, so the order of helps is part of the contract.
     */
    private HelpAction[] helpActions;
    public NodeSelectionAction aSelectEquivalents;
    public NodeSelectionAction aSelectAllNodes;
    public NodeSelectionAction aSelectAlternating;
    private WSFindAction aFind;
    private WSFindAction aReplace;

    // stat actions
    private WSStatPopupAction aCV;
    private WSStatPopupAction aFreq;
    private WSStatPopupAction aMedian;
    private RaindanceAction aRaindanceCorrection;

    private HelpAction aCytoGenie;
    private HelpAction aLabArchives;
    private HelpAction aCytoBank;
    private HelpAction aLabKey;
    private HelpAction aImmPort;
    private HelpAction aBioBook;
    private HelpAction aFluorish;
    private HelpAction aSearchCatalogs;
    private HelpAction aSpectralViewer1;
    private HelpAction aSpectralViewer2;
    private HelpAction aSpectralViewer3;
    private HelpAction aSpectralViewer4;

    int ctr = 0;

    /**
     * The single workspace every action here is built against and that adjust queries for
     * selection, tables, groups, undo state and debug plugins; set once in the constructor.
     */
    private final Workspace fWorkspace;
    FJNavAction aGateWin;
    private WSAutoQuadAction aAutoQuad;

    // Bool gates
    WSBoolGateAction aMakeCombinationGate;
    WSBoolGateAction aBooleanDialog;

    /**
     * Null until makeHelpActions runs; then four entries, the help-about action followed by three
     * extra help actions, returned by getHelpActions(100).
     */
    FJAction[] raindanceHelpActions = null;

    /**
     * wsf must be non-null, because the superclass call already dereferences it through
     * getController before the assert is reached.
     */
    public WSActionManager(Workspace wsf) {
        super(wsf.getController(), wsf);
        assert (wsf != null);
        fWorkspace = wsf;
    }

    /**
     * A headless workspace gets no actions at all, so every field stays null and later getters
     * return null or arrays of nulls. Otherwise the superclass runs first, then the workspace
     * actions, and finally the make* helpers in a fixed order.
     */
    @Override
    public void createActions() {
        if (getWorkspace().isHeadless())
            return;

        // Runs before the assignments below, which then set inherited fields such as aWorkspace,
        // aSave, aUndo and aClose, and before anything reads inherited fields such as fListener.
        super.createActions();
        // workspace
        this.aWorkspace = new WorkspaceAction(FJCommand.WORKSPACE, fWorkspace);
        this.aNew = new WorkspaceAction(FJCommand.NEW, fWorkspace);
        this.aOpen = new WorkspaceAction(FJCommand.OPEN, fWorkspace);
        this.aOpenFromLabArchives = new WorkspaceAction(FJCommand.OpenLA, fWorkspace);
        // Anonymous subclass overriding doAction; WSActionManager.this is needed to reach the
        // manager's workspace, because a bare this inside the body would be the action itself.
        aOpenFromEnvoy = new WSAction(WSCommand.OPENFROMENVOY, fWorkspace)
        {
            @Override
            public void doAction(ActionEvent e) {
                EnvoyUtil.getInstance().doOpenFromEnvoy(WSActionManager.this.fWorkspace);
            }
        };
        this.aQuit = new WorkspaceAction(FJCommand.QUIT, fWorkspace);
        this.aPreferences = new FJPrefsAction(FJCommand.PREFS, fWorkspace);
        this.aLicense = new FJPrefsAction(FJCommand.LICENSE, fWorkspace);
        this.aSave = new WorkspaceAction(FJCommand.SAVE, fWorkspace);
        this.aExportWorkspace = new WorkspaceAction(FJCommand.ExportWorkspace, fWorkspace);
        this.aPrint = new WSPrintAction(FJCommand.PRINT, fWorkspace);
        // Unlike its neighbours this close action takes the manager and the inherited listener
        // rather than the workspace.
        this.aClose = new CloseAction(FJCommand.CLOSE, this, fListener);
        this.aUndo = new WSUndoRedoAction(FJCommand.UNDO, fWorkspace);
        this.aRedo = new WSUndoRedoAction(FJCommand.REDO, fWorkspace);
        this.aAutoQuad = new WSAutoQuadAction(WSCommand.AUTOQUAD, fWorkspace);
        // workspace-specific
        new WSCloseAction(WSCommand.CLOSE, fWorkspace);
        new WSToggleSettings(WSCommand.TOGGLESTATS, fWorkspace);
        new WSToggleSettings(WSCommand.TOGGLECOMP, fWorkspace);
        new WSToggleSettings(WSCommand.TOGGLEPLATFORMS, fWorkspace);
        new WSToggleSettings(WSCommand.TOGGLEDERIVEDPARMS, fWorkspace);
        new WSEditColumns(WSCommand.EDITCOLUMNS, fWorkspace);
        new FJNavAction(WSCommand.LAYOUTEDITOR, fWorkspace);
        new FJNavAction(WSCommand.TABLEEDITOR, fWorkspace);
        new FJNavAction(WSCommand.REPORTEDITOR, fWorkspace);
        // Kept in a field as well, though getSelectionActions reaches the same command through
        // get(WSCommand.OPENGRAPH).
        aGateWin = new FJNavAction(WSCommand.OPENGRAPH, fWorkspace);
        new WSAddSamples(WSCommand.ADDSAMPLES, fWorkspace);
        new WSAddSamplesFromEnvoy(WSCommand.ADDSAMPLEFROMENVOY, fWorkspace);
        aAddFromBasespace = new FJNavAction(WSCommand.ADDBASESPACESAMPLES, fWorkspace);
        aAddStat = new WSAddStat(WSCommand.ADDSTAT, fWorkspace);
        new WSRibbonSetDefaultAction(WSCommand.RIBBONSETDEFAULT, fWorkspace);
        new WSRibbonCommitToPrefsAction(WSCommand.RIBBONCOMMITTOPREFS, fWorkspace);
        new WSDialogAction(WSCommand.RIBBONCONFIG, fWorkspace);
        aNewStaticGeneSet = new FJGeneAction(WSCommand.NEWSTATICGENESET, fWorkspace);
        aNewAnalyticGeneSet = new FJGeneAction(WSCommand.NEWANALYTICGENESET, fWorkspace);
        aNewGeneCollection = new FJGeneAction(WSCommand.NEWGENECOLLECTION, fWorkspace);
        aInspectGenes = new FJGeneAction(WSCommand.INSPECTGENES, fWorkspace);
        aEditGenes = new FJGeneAction(WSCommand.EDITGENES, fWorkspace);
        aDuplicateGenes = new FJGeneAction(WSCommand.DUPLICATEGENES, fWorkspace);
        aUnionGenes = new FJGeneAction(WSCommand.UNIONGENES, fWorkspace);
        aImportGenes = new FJGeneAction(WSCommand.IMPORTGENES, fWorkspace);
        aExportGenes = new FJGeneAction(WSCommand.EXPORTGENES, fWorkspace);
        aEnrichmentAnalysis = new FJGeneAction(WSCommand.ENRICHMENTANALYSIS, fWorkspace);
        aIntersectionGenes = new FJGeneAction(WSCommand.INTERSECTIONGENES, fWorkspace);
        aComplementsGenes = new FJGeneAction(WSCommand.COMPLEMENTSGENES, fWorkspace);
        aAllComparisonGenes = new FJGeneAction(WSCommand.ALLCOMPARISONSGENES, fWorkspace);
        aSampleBrowse = new WSDialogAction(WSCommand.BROWSESAMPLES, fWorkspace);
        aFindSampleOnDisk = new WSDialogAction(WSCommand.FINDSAMPLEONDISK, fWorkspace);
        // workspace utilities
        aSaveAsWorkspace = new WorkspaceAction(WSCommand.SAVEAS, fWorkspace);
        aSaveAsTemplate = new WorkspaceAction(WSCommand.TEMPLATE, fWorkspace);
        aRenameAttribute = new WorkspaceAction(WSCommand.RENAMEATTRIBUTE, fWorkspace);
        aInspectAttribute = new WorkspaceAction(WSCommand.INSPECTATTRIBUTE, fWorkspace);
        aSaveToExcel = new WorkspaceAction(WSCommand.EXCEL, fWorkspace);
        aSaveAsACS = new WorkspaceAction(WSCommand.GEQZIP, fWorkspace);
        aRevert = new WorkspaceAction(WSCommand.REVERT, fWorkspace);
        aFind = new WSFindAction(WSCommand.FIND, fWorkspace);
        aReplace = new WSFindAction(WSCommand.REPLACE, fWorkspace);

        // platforms
        aFCSScan = new WSPlatformAction(PlatformNavCommand.FCSSCAN, fWorkspace);
        aSampleQuality = new WSSampleQualityAction(WSCommand.CHECKSAMPLEQUALITY, fWorkspace);
        aRecalcAllStats = new WSRecalcAction(WSCommand.RECALALLSTATS, fWorkspace);
        aFJEnvoyWebPage = new WSFensaZaServerOpenWebPageAction(WSCommand.OPEN_ENVOY_WEB_PAGE, fWorkspace);
        aFJCloudWebPage = new WSFensaZaServerOpenWebPageAction(WSCommand.OPEN_CLOUD_WEB_PAGE, fWorkspace);
        // discovery actions
        aConsensusGate = new WorkspaceAction(WSCommand.CONSENSUS_DP, fWorkspace);
        aClusterFreq = new WorkspaceAction(WSCommand.CLUSTER_FREQ_DP, fWorkspace);

        aScriptEditor = new WSScriptAction(WSCommand.SCRIPTEDITOR, fWorkspace);
        // debug
        new WSAction(WSCommand.DEBUG_DIAGNOSTICS, fWorkspace);
        new WSAction(WSCommand.DEBUG_NODES, fWorkspace);
        new WSAction(WSCommand.PLUGINS, fWorkspace);
        new WSAction(WSCommand.MEM, fWorkspace);

        new WSAction(WSCommand.DEBUGDUMP, fWorkspace);
        // The six debug actions below take the workspace's debug object as their second argument,
        // so it must exist before this point.
        WSDebug debug = fWorkspace.getDebug();
        aFJExchange = new FJAction(DebugCommand.FJ_EXCHANGE, this, debug);
        aAddPluginToWSP = new FJAction(DebugCommand.ADD_PLUGIN_TO_WSP, this, debug);
        aRemovePluginFromWSP = new FJAction(DebugCommand.REMOVE_PLUGIN_FROM_WSP, this, debug);
        aApplyTemplate = new FJAction(DebugCommand.APPLY_TEMPLATE_FUNCTION, this, debug);
        aUploadProtocolServer = new FJAction(DebugCommand.UPLOAD_PROTOCOL_SERVER, this, debug);
        aUploadCompMatrixServer = new FJAction(DebugCommand.UPLOAD_COMP_MATRIX_SERVER, this, debug);

        new WSAction(WSCommand.ENTERPRISE_PLUGINS, fWorkspace);

        // The order matters: makeHelpActions fills helpActions and raindanceHelpActions that
        // getHelpActions depends on, and the algorithm actions must exist before getTSNE, getEmbed
        // or getMEMActions return anything.
        makeSelectionActions();
        makeBadgeActions();
        makeStatActions();
        makeKeywordActions();
        makeBooleanGateActions();
        makeDialogActions();
        makeTreeTableActions();
        makeGroupActions();
        makeRepositoryActions();
        makePlatformActions();
        makeHelpActions();
        makeDiscoveryActions();
        makeAlgorithmActions();

    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Toggles and badges
     *
     **/

    private void makeBadgeActions() {
        // Compensation actions surfaced through getAddComp, getEditComp, getEditMatrix,
        // getApplyMatrix and the two reapply getters.
        aAddComp = new WSCompAction(WSCommand.ADDCOMP, fWorkspace);
        aEditComp = new WSCompAction(WSCommand.EDITCOMP, fWorkspace);
        aEditMatrix = new WSCompAction(WSCommand.EDITMATRIX, fWorkspace);
        aApplyMatrix = new WSCompAction(WSCommand.APPLYMATRIX, fWorkspace);
        aRemoveApplyAcq = new WSCompAction(WSCommand.REAPPLYACQ, fWorkspace);
        aRemoveApplyAcqAll = new WSCompAction(WSCommand.REAPPLYACQALL, fWorkspace);
    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Selection and nodes - Enable helpers
     *
     **/

    /**
     * Initialize the selection which underly many enabler actions
     */
    private void makeSelectionActions() {
        // Public fields as well as actions; adjust re-enables aSelectEquivalents after the general
        // selection loop, and getSelectionActions lists the equivalents and alternating variants.
        aSelectEquivalents = new NodeSelectionAction(WSCommand.SELECTEQUIVALENTNODES, fWorkspace);
        aSelectAllNodes = new NodeSelectionAction(WSCommand.SELECTALLNODES, fWorkspace);
        aSelectAlternating = new NodeSelectionAction(WSCommand.SELECTALTERNATINGNODES, fWorkspace);
    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Platforms
     *
     **/

    private void makePlatformActions() {
        // Only compensation and, among the keyword actions, aAddKeyword are raised to top ribbon
        // priority; the rest keep whatever default the action class gives.
        aCompensation = new WSPlatformAction(PlatformNavCommand.COMPENSATION, fWorkspace);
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
        aSearchCatalogs = new FJHelpAction(PlatformNavCommand.SEARCHCATALOGS, this);
        aQAndB = new WSPlatformAction(PlatformNavCommand.QB, fWorkspace);
        // Built as a plain workspace action, then handed the workspace controller as delegate so
        // the controller rather than the manager handles it.
        aMIFlowCyt = new WSAction(WSCommand.MIFlowCyt, fWorkspace);
        aMIFlowCyt.setDelegate(fWorkspace.getController());
        aCellOntology = new WSPlatformAction(PlatformNavCommand.CELLONTOLOGY, fWorkspace);
    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Groups toggles and batch actions
     *
     **/

    private void makeGroupActions() {
        aCopyGateToGroup = new WSGroupAction(WSCommand.COPYGATETOGROUP, fWorkspace);
        // The third argument is a string name passed to the server action together with the
        // apply-to-study command.
        aApplyToStudy = new FJServerAction(WSCommand.APPLY_TO_STUDY, fWorkspace, "applyToStudyGroup");
    }

    static DictKey COMP = new DictKey("Compensation");

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Keywords and attributes
     *
     **/

    private void makeKeywordActions() {
        new WSGroupAction(WSCommand.ADDKEYTOGROUP, fWorkspace);
        aAddKeyword = new WSGroupAction(WSCommand.GROUPADDKEY, fWorkspace);
        // Top priority here matches the compensation platform action, making this one of the two
        // actions promoted in the ribbon.
        aAddKeyword.setPriority(RibbonElementPriority.TOP);
        aSetGroupValue = new WSGroupAction(WSCommand.COPYTOGROUP, fWorkspace);
    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Tree table actions
     *
     **/

    private void makeTreeTableActions() {
        aCollapseAll = new WSTreeTableAction(WSCommand.TREECOLLAPSEALL, fWorkspace);
        aExpandAll = new WSTreeTableAction(WSCommand.TREEEXPANDALL, fWorkspace);
        aCollapseLevel = new WSTreeTableAction(WSCommand.TREECOLLAPSELEVEL, fWorkspace);
        aExpandLevel = new WSTreeTableAction(WSCommand.TREEEXPANDLEVEL, fWorkspace);
        aSort = new WSTreeTableAction(WSCommand.TREESORT, fWorkspace);
        aSortAscending = new WSTreeTableAction(WSCommand.TREESORTASCENDING, fWorkspace);
        aSortDescending = new WSTreeTableAction(WSCommand.TREESORTDESCENDING, fWorkspace);
        aUpdateColWidth = new WSTreeTableAction(WSCommand.COLUMNWIDTH, fWorkspace);
        // Created with the tree-table group but of a different class; getDuplicateAction is its
        // only outlet.
        aDuplicate = new WSDuplicateAction(WSCommand.DUPLICATEPOP, fWorkspace);
    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Dialogs
     *
     **/

    private void makeDialogActions() {
        aRename = new WSRenameAction(WSCommand.RENAME, fWorkspace);
        aProperties = new WSDialogAction(WSCommand.SAMPLEPROPERTIES, fWorkspace);
        aExportConcatenatePopulations = new WSExportAction(WSCommand.EXPORT_POPULATIONS, fWorkspace);
        aExportConcatenateGroup = new WSExportAction(WSCommand.EXPORT_GROUP, fWorkspace);
        aEditColumns = new WSDialogAction(WSCommand.EDITCOLUMNS, fWorkspace);
    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Stats data actions (specific as stat is removed)
     *
     **/

    private void makeStatActions() {
        aMedian = new WSStatPopupAction(WSCommand.STATMEDIANPOPUP, fWorkspace);
        aCV = new WSStatPopupAction(WSCommand.STATCVPOPUP, fWorkspace);
        aFreq = new WSStatPopupAction(WSCommand.STATFREQOFPOPUP, fWorkspace);
        // adjust enables these popup actions with anyDerivedP through getSelectionActions, then
        // overrides the frequency one twice more.
        aRaindanceCorrection = new RaindanceAction(WSCommand.STAT_RAINDANCE, fWorkspace);
    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Booleans
     *
     **/

    private void makeBooleanGateActions() {
        aMakeCombinationGate = new WSBoolGateAction(WSCommand.GATECOMBINATION, fWorkspace);
        aMakeOrGate = new WSBoolGateAction(WSCommand.GATEOR, fWorkspace);
        aMakeAndGate = new WSBoolGateAction(WSCommand.GATEAND, fWorkspace);
        aMakeNotGate = new WSBoolGateAction(WSCommand.GATENOT, fWorkspace);
        aMakeIdentityGate = new WSBoolGateAction(WSCommand.GATEIS, fWorkspace);
        // All six share WSBoolGateAction; getCombineActions returns combination, OR and AND, which
        // adjust enables only for multi-node selections from one sample.
        aBooleanDialog = new WSBoolGateAction(WSCommand.BOOLEANCREATE, fWorkspace);
    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Repositories
     *
     **/

    private void makeRepositoryActions() {
        // Built with the manager as delegate, like the platform catalog search;
        // getRepositoryActions returns these six in a different order.
        aCytoBank = new FJHelpAction(WSCommand.CYTOBANK, this);
        aCytoGenie = new FJHelpAction(WSCommand.CYTOGENIE, this);
        aLabArchives = new FJHelpAction(WSCommand.LABARCHIVES, this);
        aImmPort = new FJHelpAction(WSCommand.IMMPORT, this);
        aBioBook = new FJHelpAction(WSCommand.BIOBOOK, this);
        aLabKey = new FJHelpAction(WSCommand.LABKEY, this);
    }

    private FJAction aFJExchange;
    private FJAction aAddPluginToWSP;
    private FJAction aRemovePluginFromWSP;
    private FJAction aApplyTemplate;
    private FJAction aUploadProtocolServer;
    private FJAction aUploadCompMatrixServer;

    /*
     * Discovery actions
     * */
    private void makeDiscoveryActions() {
        // Each discovery action wraps a separate band command object; adjust later enables them by
        // how many sample-tree nodes are selected.
        aDownSample = new WSDiscoveryAction(DiscoveryCommand.DOWNSAMPLERIBBON, fWorkspace, new DownsampleBandCommandAction());
        aMST = new WSDiscoveryAction(DiscoveryCommand.MST, fWorkspace, new ClusterBandCommandAction());
        aDimensionalityReduction = new WSDiscoveryAction(DiscoveryCommand.DIMENSIONALITYREDUCTION, fWorkspace, new DRBandCommandAction());
        aDRVectors = new WSDiscoveryAction(DiscoveryCommand.DRVectors, fWorkspace, new DRPVectorBandCommandAction());
        aNormalization = new WSDiscoveryAction(DiscoveryCommand.NORMALIZATION, fWorkspace, new NormalizationBandCommandAction());
        aQualityControl = new WSDiscoveryAction(DiscoveryCommand.QUALITYCONTROL, fWorkspace, new QCBandCommandAction());
        aClassification = new WSDiscoveryAction(DiscoveryCommand.CLASSIFICATION, fWorkspace, new ClassificationBandCommandAction());
        // The returned map is discarded, so only the side effects of the lookup count; the model
        // it is given has a null first argument and an empty node list.
        DRAlgorithmRegister.getDRAlgorithmLookupMap(new GeneralDRModel(null, new NodeList()));
    }

    /*
     * tSNE, Embed, Cluster Explorer and the MEM actions
     * */
    private void makeAlgorithmActions() {
        // tSNE shares WSDiscoveryAction with the discovery group but its command object also
        // receives the command and the workspace.
        aTSNE = new WSDiscoveryAction(DiscoveryCommand.TSNE, fWorkspace, new TSNECommandAction(DiscoveryCommand.TSNE, fWorkspace));
        aEmbed = new WSEmbedAction(WSCommand.EMBED, fWorkspace);
        aClusterExplorer = new WSClusterExplorerAction(WSCommand.CLUSTER_EXPLORER, fWorkspace);
        aMem = new WSMemAction(WSCommand.CREATE_MEM, fWorkspace);
        aRenameMEM = new WSMemAction(WSCommand.RENAME_MEM_NODES, fWorkspace);
        aMergeOnMemScore = new WSMemAction(WSCommand.MERGE_ON_MEM, fWorkspace);
        aExportMemScores = new WSMemAction(WSCommand.EXPORT_MEM_SCORES, fWorkspace);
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

    /**
     * A new four-element array on each call; its entries are null in a headless workspace because
     * createActions returned early.
     */
    public FJAction[] getMEMActions() {
        return new FJAction[]{aMem, aRenameMEM, aMergeOnMemScore, aExportMemScores};
    }

    public FJAction getOpenFromEnvoyAction() {
        return aOpenFromEnvoy;
    }

// - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
// FensaZa GUI specific action lists for convenience
// - - *- * -* - - * -* - * -* -*- * -*- * * -*- *

    public FJAction[] getKeywordActions() {
        return new FJAction[]{aRenameAttribute};
    }

    public FJAction[] getInstrumentationActions() {
        return new FJAction[]{aDerivedParms, aSampleQuality, aScriptEditor};
    }

    public FJAction[] getExperimentActions() {
        return new FJAction[]{aMIFlowCyt, aAddKeyword, aPlateEditor}; // Workspace as experiment container
    }

    public FJAction[] getSpectralViewActions() {
        return new FJAction[]{aSpectralViewer1, aSpectralViewer2, aSpectralViewer3, aSpectralViewer4};
    }

    public FJAction[] getVizActions() {
        return new FJAction[]{aPlateEditor, a3D};
    }

    public FJAction[] getBiologyActions() {
        return new FJAction[]{aCellCycle, aKinetics, aComparison, aProliferation};
    }

    public FJAction[] getRepositoryActions() {
        return new FJAction[]{aBioBook, aLabArchives, aCytoBank, aLabKey, aImmPort, aCytoGenie};
    }

    public FJAction[] getGroupsActions() {

        return new FJAction[]{aMakeGroup, aCopyGateToGroup, aGroupFromSelection};

    }

    public FJAction[] getPlatformActions() {
        // Goes through the get(PlatformNavCommand) lookups instead of the fields, so it returns
        // whatever is registered under those commands.
        return new FJAction[]{getKinetics(), getCellCycle(), getProliferation(), getCalibration(), getDerivedParms(), getComparison()};
    }

    public FJAction[] getDocumentActions() {
        return new FJAction[]{getOpenAction(), getPrintAction(), getSaveAction(), getRevertAction()};
    }

    public FJAction[] getExpandActions() {
        return new FJAction[]{aExpandLevel, aExpandAll, aCollapseLevel, aCollapseAll};
    }

    public FJAction[] getBooleanActions() {
        return new FJAction[]{aMakeCombinationGate, aMakeOrGate, aMakeAndGate, aMakeNotGate};
    }

    public FJAction[] getGeneListActions() {
        return new FJAction[]{aNewStaticGeneSet, aNewAnalyticGeneSet, aNewGeneCollection, aInspectGenes, aEditGenes,
                aDuplicateGenes};
    }

    public FJAction[] getTableHeaderActions() {
        // The null slot between the sort pair and the column editor is kept as given; loops over
        // these arrays in this class skip null entries.
        return new FJAction[]{aSortAscending, aSortDescending, null, aEditColumns, this.getPrefsAction()};
    }

    public FJAction[] getSortDirectionActions() {
        return new FJAction[]{aSortAscending, aSortDescending};
    }

    public FJAction[] getMoreWSActions() {
        return new FJAction[]{aCopyGateToGroup};
    }

    public FJAction[] getDiscoveryActions() {
        return new FJAction[]{aDimensionalityReduction, aDownSample, getDRPVectorsInspectorAction(), aNormalization, aQualityControl, aClassification};
    }

    public FJAction[] getWSTaskBarActions() {
        // Callers must handle a null return: under that preference there is no task-bar array at
        // all rather than an empty one.
        if (FJPrefs.isRaindance()) {
            return null;
        } else {
            // Ends with a null slot; ADDSAMPLES and LAYOUTEDITOR are looked up by command because
            // createActions kept no field for them.
            return new FJAction[]{this.get(WSCommand.ADDSAMPLES), this.get(WSCommand.LAYOUTEDITOR),
                    this.getPrefsAction(), getCloudAction(), null};
        }
    }

    private FJAction getEnvoyAction() {
        return aFJEnvoyWebPage;
    }

    private FJAction getCloudAction() {
        return aFJCloudWebPage;
    }

    public FJAction[] getSelectionActions() {
        // Rebuilt on every call, and adjust calls it on each run; every non-null entry is first
        // set to anyDerivedP there before later steps override single actions.
        return new FJAction[]{aMedian, aCV, aFreq, aRaindanceCorrection, this.get(WSCommand.OPENGRAPH),
                this.get(WSCommand.ADDSTAT), aSelectEquivalents, aSelectAlternating, getCalibration(), getCellCycle(), getKinetics(),
                getProliferation(), getExportPopsAction(), getDerivedParms(), get3D(), getComparison(), aMakeNotGate,
                aMakeIdentityGate, aExpandLevel, aCollapseLevel, aGroupFromSelection, aCopyGateToGroup};
    }

    public FJAction[] getCombineActions() {
        return new FJAction[]{aMakeCombinationGate, aMakeOrGate, aMakeAndGate};
    }

    public FJAction[] getDebugDiagnosticActions() {
        // Debug getters below delegate to the workspace's debug object, so their results can
        // change between calls.
        return fWorkspace.getDebug().getDiagnosticActions();
    }

    public FJAction[] getDebugNodesActions() {
        return fWorkspace.getDebug().getNodesActions();
    }

    public FJAction[] getPluginsActions() {
        // The manager's own four entries, with a null slot after the first, come before whatever
        // plugin actions the debug object reports.
        return ArrayUtil.concatAll(new FJAction[]{aFJExchange, null, aAddPluginToWSP, aRemovePluginFromWSP},
                fWorkspace.getDebug().getPluginsActions());
    }

    public FJAction[] getServerPluginsActions() {
        return fWorkspace.getDebug().getServerPluginsActions();

    }

    public FJAction[] getDebugExtraActions() {
        return new FJAction[]{aUploadProtocolServer, aUploadCompMatrixServer};
    }

    public FJAction[] getNonEmptyActions() {
        // adjust enables every non-null entry here only when the sample tree has at least one row.
        return new FJAction[]{aSelectAll, aExpandAll, aCollapseAll, aCut, aCopy, aSampleQuality, aKeywordValueSeries};
    }

    public FJAction[] getFensaZaActions() {
        // Starts with the inherited NEW action and holds a null slot after ADDSAMPLES.
        return new FJAction[]{this.get(FJCommand.NEW), this.get(WSCommand.ADDSAMPLES), null, this.get(WSCommand.LAYOUTEDITOR),
                this.getPrefsAction()};
    }

    /**
     * The superclass handles the locale change first, then both the sample tree table and the
     * all-groups table are told so they can relabel.
     */
    @Override
    public void fjEvent(LocaleChangeEvent localeChangeEvent) {
        super.fjEvent(localeChangeEvent);
        fWorkspace.getSampleTreeTable().localeChanged(localeChangeEvent);
        fWorkspace.getAllGroupsTable().localeChanged(localeChangeEvent);
    }

    /**
     * Deliberately empty; enabling happens in the ten-argument overload below.
     */
    @Override
    public void adjust() {
    }

    /*
     * Updates the enabled state of the workspace actions from the current selection; runs on the EDT.
     */
    public void adjust(boolean isSampleFocused, int nSelected, boolean anyDPSelected, boolean anyDerivedP, boolean libSpceified, boolean isSampleSelected, boolean isAllSampleNodeSelected, boolean isCombinatinGateEnabled, boolean areKeywordCatActionsEnabled, boolean statSelected)
    {
        // The work is queued with invokeLater, so selection lists and table counts are read when
        // the event thread runs it, not when adjust is called; only the boolean and count
        // arguments are captured at call time.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                // nl is the current sample-tree selection; most checks below depend on it and on
                // the selected parameter sets.
                NodeList nl = fWorkspace.getSampleTreeTable().getSelectedNodes();
                List<?> anodeset = fWorkspace.getParameterView().getParameterTreeMgr().getParameterTreeTable()
                        .getSelectedParameterSets();
                List<?> nodesets = fWorkspace.getParameterView().getParameterTreeMgr()
                        .getParameterTreeTable().getSelectedParameterSetCollections();
                // setSize is 1 when either selected-set list is non-empty. Example: no parameter
                // sets and two collections gives 1, so export is enabled; both empty gives 0 and
                // disables it.
                int setSize = nodesets.size() > 0 || anodeset.size() > 0 ? 1 : 0;
                if (setSize != 0)
                    aExportGenes.setEnabled(true);
                else
                    aExportGenes.setEnabled(false);

                // Fetched fresh each run; the three arrays are enabled in turn and later lines
                // override individual members, so the order of the steps below decides the final
                // state.
                FJAction[] selActions = getSelectionActions();
                FJAction[] combActions = getCombineActions();
                FJAction[] expandActions = getNonEmptyActions();

                // First pass: every non-null selection action follows anyDerivedP; later lines
                // refine select-equivalents, copy-gate, frequency, rename, derived parameters and
                // the NOT and identity gates.
                for (FJAction action : selActions) {
                    if (action != null)
                        action.setEnabled(anyDerivedP);
                }
                // Select-equivalents is turned back on when anything is selected or when a stat is
                // selected, even if anyDerivedP just disabled it.
                if (nSelected > 0)
                    getSelectEquivalentsAction().setEnabled(true);

                FJAction selequAction = getSelectEquivalentsAction();
                if (statSelected)
                    selequAction.setEnabled(true);

                // Combining needs at least two selected nodes and nl.isHomosampular(); one node,
                // or two from different samples, leaves combination, OR and AND disabled.
                boolean canCombine = (nSelected > 1) && nl.isHomosampular();
                if (combActions != null) {
                    for (FJAction action : combActions)
                        if (action != null)
                            action.setEnabled(canCombine);
                }

                // True only if the sample tree has at least one row; also gates normalization for
                // a single-node selection further down.
                boolean expandable = fWorkspace.getSampleTreeTable().getRowCount() > 0;

                for (FJAction action : expandActions)
                    if (action != null)
                        action.setEnabled(expandable);


                // Both flags need sample focus; they are combined into s_bEnableCopyToAttrValueOp
                // for the copy-to-group action.
                boolean m_bEnableStatsPopups = isSampleFocused && statSelected;
                // keywords are always available based on current selection
                boolean s_bEnableKeywordOps = isSampleFocused && areKeywordCatActionsEnabled;
                // gates are available when population nodes but no sample or stat are selected
                boolean c_bEnableGateCopyOp = isSampleFocused && anyDerivedP &&
                        !isSampleSelected && !statSelected;
                aCopyGateToGroup.setEnabled(c_bEnableGateCopyOp);

                // cgroup may be null; the node loop then skips the group comparison and the
                // downsample count for every node.
                Group cgroup = fWorkspace.getGroupMgr().getCurrentGroup();
                boolean eligibleToEnableEGA = cgroup != null && cgroup.getRole().isCompensation() && cgroup.getSampleCount() > 0;

                // Group export depends only on a row being selected in the all-groups table, not
                // on the sample-tree selection.
                boolean anyGroupSelected = fWorkspace.getView().getAllGroupsTable().getSelectedRowCount() > 0;
                getExportGroupAction().setEnabled(anyGroupSelected);

                // Needs both a selected sample and every node in nl to be a sample node.
                aDerivedParms.setEnabled(isSampleSelected && nl.isAllSampleNodes());

                aQAndB.setEnabled(false);
                aCalibration.setEnabled(false);

                // enable rename
                boolean m_bEnableRename = anyDerivedP || (!isSampleFocused && nSelected == 1 && !isAllSampleNodeSelected);
                aRename.setEnabled(m_bEnableRename);
                boolean s_bEnableCopyToAttrValueOp = m_bEnableStatsPopups || s_bEnableKeywordOps;
                getQB().setEnabled(anyDerivedP);

                // Both flags start true only for a non-empty selection and are cleared by the
                // first node that fails; an empty nl leaves allCompNode and allHaveParent false.
                boolean allCompNode = (nl.size() > 0);
                boolean copySetting = false;
                boolean allHaveParent = (nl.size() > 0);
                int nDownsample = 0;
                for (AppNode node : nl) {
                    // Null entries are ignored and do not clear either flag.
                    if (node == null)
                        continue;
                    if (!node.isCompNode())
                        allCompNode = false;

                    allHaveParent &= (node.getParent() != null);

                    Group ngroup = node.getGroup();
                    // With no current group the rest of the loop body is skipped, so copySetting
                    // stays false and nDownsample stays 0 for all nodes.
                    if (cgroup == null)
                        continue;
                    copySetting |= cgroup.equals(ngroup);

                    if (node.isDownSampleNode())
                        nDownsample++;

                }
                // Disabled as soon as any selected node already belongs to the current group.
                // Example: stat popups enabled, one node in cgroup and one not gives copySetting
                // true, so the action is off.
                aSetGroupValue.setEnabled(s_bEnableCopyToAttrValueOp && !copySetting);
                aCopyGateToGroup.setEnabled(allHaveParent && !copySetting);

                if (allCompNode)
                    aRename.setEnabled(true);

                // Example: one selected node with a parent and no stat gives true; two nodes give
                // false. The frequency popup is looked up by the same command aFreq was built
                // with, and is cleared again below when anyDerivedP is false.
                boolean freqOperation = allHaveParent && (nSelected == 1) & (!statSelected);
                get(WSCommand.STATFREQOFPOPUP).setEnabled(freqOperation);
                getComboGate().setEnabled(isCombinatinGateEnabled);

                // With a selected sample whose nodes all have parents, NOT and identity gates are
                // forced off after the selection loop may have enabled them.
                if (nSelected > 0 && isSampleSelected && allHaveParent) {
                    aMakeNotGate.setEnabled(false);
                    aMakeIdentityGate.setEnabled(false);
                }

                // Rename operations not allowed on sample nodes
                if (isSampleSelected)
                    aRename.setEnabled(false);

                // Disable pos freq. stat if no popNode is selected
                if (!anyDerivedP)
                    aFreq.setEnabled(false);

                // Undo/Redo Management
                WSUndoManager undoMgr = fWorkspace.getUndoMgr();
                // Undo and redo follow the undo manager only when one exists; otherwise they keep
                // their previous state.
                if (undoMgr != null) {
                    aUndo.setEnabled(undoMgr.canUndo());
                    aRedo.setEnabled(undoMgr.canRedo());
                }

                // Plugin and server-plugin actions are fetched from the debug object on each run
                // and follow anyDerivedP; a null array from either getter is simply skipped.
                FJAction[] pluginsActions = fWorkspace.getDebug().getPluginsActions();
                FJAction[] serverPluginsActions = fWorkspace.getDebug().getServerPluginsActions();

                if (pluginsActions != null)
                    for (FJAction action : pluginsActions) {
                        if (action != null)
                            action.setEnabled(anyDerivedP);
                    }
                if (serverPluginsActions != null)
                    for (FJAction action : serverPluginsActions) {
                        if (action != null)
                            action.setEnabled(anyDerivedP);
                    }

                // Save-as is always enabled, whatever the selection.
                aSaveAsWorkspace.setEnabled(true);
                // Disabled whenever the application licensor reports demo mode, enabled otherwise.
                aAddFromBasespace.setEnabled(!EngineManager.getInstance().getAppLicensor().getAuthInfo().isDemoMode());
                // Example: no sample selected and two downsample nodes in nl gives nDownsample 2,
                // so properties stays disabled; exactly one downsample node enables it, but only
                // when a current group exists.
                aProperties.setEnabled(isSampleSelected || nDownsample == 1);
                aCalibration.setEnabled(false);
                // Gene-set actions are chosen by the number of selected parameter sets: none
                // disables all eight listed, one allows the single-set operations, two allows
                // every operation, and three or more allows all but complements.
                if (anodeset.size() == 0) {
                    aInspectGenes.setEnabled(false);
                    aEditGenes.setEnabled(false);
                    aDuplicateGenes.setEnabled(false);
                    aUnionGenes.setEnabled(false);
                    aIntersectionGenes.setEnabled(false);
                    aComplementsGenes.setEnabled(false);
                    aAllComparisonGenes.setEnabled(false);
                    aEnrichmentAnalysis.setEnabled(false);

                } else if (anodeset.size() == 1) {
                    // One set: inspect, edit, duplicate and enrichment are on; the set operations
                    // union, intersection, complements and all-comparisons need a second set.
                    aInspectGenes.setEnabled(true);
                    aEditGenes.setEnabled(true);
                    aDuplicateGenes.setEnabled(true);
                    aUnionGenes.setEnabled(false);
                    aIntersectionGenes.setEnabled(false);
                    aComplementsGenes.setEnabled(false);
                    aAllComparisonGenes.setEnabled(false);
                    aEnrichmentAnalysis.setEnabled(true);
                } else if (anodeset.size() == 2) {
                    // Exactly two sets is the only count where complements is enabled.
                    aInspectGenes.setEnabled(true);
                    aEditGenes.setEnabled(true);
                    aDuplicateGenes.setEnabled(true);
                    aUnionGenes.setEnabled(true);
                    aIntersectionGenes.setEnabled(true);
                    aComplementsGenes.setEnabled(true);
                    aAllComparisonGenes.setEnabled(true);
                    aEnrichmentAnalysis.setEnabled(true);
                } else {//multiple select
                    // Three or more sets: complements is off because it needs exactly two.
                    aInspectGenes.setEnabled(true);
                    aEditGenes.setEnabled(true);
                    aDuplicateGenes.setEnabled(true);
                    aUnionGenes.setEnabled(true);
                    aIntersectionGenes.setEnabled(true);
                    aComplementsGenes.setEnabled(false);
                    aAllComparisonGenes.setEnabled(true);
                    // Export is forced on here in addition to the setSize check at the top of the
                    // run.
                    aExportGenes.setEnabled(true);
                    aEnrichmentAnalysis.setEnabled(true);
                }

                // Named constants for readability; the discovery branches below are chosen by
                // nl.size().
                boolean toEnable = true;
                boolean toDisable = false;
                // Nothing selected: every discovery action is off except the DR vectors action,
                // which is enabled.
                if (nl.size() == 0) {
                    aMST.setEnabled(toDisable);
                    aDimensionalityReduction.setEnabled(toDisable);
                    aDownSample.setEnabled(toDisable);
                    aNormalization.setEnabled(toDisable);
                    aQualityControl.setEnabled(toDisable);
                    aNewAnalyticGeneSet.setEnabled(toDisable);
                    aDRVectors.setEnabled(toEnable);
                    aClassification.setEnabled(toDisable);
                } else if (nl.size() == 1) {
                    // One node: the derived-population checks decide most actions, normalization
                    // also needs rows in the tree, and the analytic gene set and DR vectors are
                    // enabled unconditionally.
                    aMST.setEnabled(toEnable && anyDerivedP);
                    aDimensionalityReduction.setEnabled(toEnable && anyDerivedP);
                    aDownSample.setEnabled(toEnable && anyDerivedP);
                    aNormalization.setEnabled(expandable && anyDerivedP);
                    aQualityControl.setEnabled(toEnable && anyDerivedP);
                    aNewAnalyticGeneSet.setEnabled(toEnable);
                    aDRVectors.setEnabled(toEnable);
                    aClassification.setEnabled(toEnable && anyDerivedP);


                } else if (nl.size() == 2) {
                    // Two nodes: normalization and DR vectors are off, and this branch leaves the
                    // downsample action unchanged from its earlier state.
                    aNewAnalyticGeneSet.setEnabled(toEnable);
                    aMST.setEnabled(toEnable && anyDerivedP);
                    aDimensionalityReduction.setEnabled(toEnable && anyDerivedP);
                    aNormalization.setEnabled(toDisable);
                    aQualityControl.setEnabled(toEnable && anyDerivedP);
                    aDRVectors.setEnabled(toDisable);
                    aClassification.setEnabled(toEnable && anyDerivedP);
                } else {
                    // Three or more nodes: the analytic gene set, downsample, normalization and DR
                    // vectors are off; the rest follow anyDerivedP.
                    aNewAnalyticGeneSet.setEnabled(toDisable);
                    aDimensionalityReduction.setEnabled(toEnable && anyDerivedP);
                    // aMST follows dimensionality reduction for three or more nodes as well.
                    aMST.setEnabled(toEnable && anyDerivedP);
                    aDownSample.setEnabled(false);
                    aNormalization.setEnabled(toDisable);
                    aQualityControl.setEnabled(toEnable && anyDerivedP);
                    aDRVectors.setEnabled(toDisable);
                    aClassification.setEnabled(toEnable && anyDerivedP);
                }


            }
        });
    }

    /*
     * - - *- * -* - - * -* - * -* -*- * -*- * * -*- *
     *
     * Help
     *
     **/

    // about groups, workspace, ...
    public HelpAction[] makeHelpActions() {
        // The positions of these entries, nulls included, fix the indices that getHelpActions(int)
        // reads: 0 and 1 first, 3 to 5 and 10 for workspace topics, 7 to 9, 12 and 13 for the
        // rest.
        WSCommand.Help[] helps = {WSCommand.Help.ABOUT, WSCommand.Help.HELPITEM, null, WSCommand.Help.WORKSPACE,
                WSCommand.Help.ADDSAMPLES, WSCommand.Help.ABOUTGROUPS, null, WSCommand.Help.DAILYDONGLE,
                WSCommand.Help.TUTORIALS, WSCommand.Help.TECHNOTES, WSCommand.Help.STATISTICS, null,
                WSCommand.Help.CONTACT, WSCommand.Help.FLOWJOUNIVERSITY};
        // Help, contact and university actions are kept in fields of their own, outside
        // helpActions.
        aHelp = new FJHelpAction(WSCommand.HELP, this);

        // Unlike its siblings, this action takes the workspace's action manager as delegate rather
        // than this.
        aHelpAbout = new FJHelpAction(WSCommand.HELPABOUT, fWorkspace.getActionManger());
        aContact = new WSAction(WSCommand.CONTACT, fWorkspace);
        aFensaZaUniversity = new FJHelpAction(WSCommand.FJUNI, this);

        helpActions = new HelpAction[helps.length];
        // The about action built above is reused as the first of four entries in this alternate
        // help array.
        raindanceHelpActions = new FJAction[]{aHelpAbout, new FJHelpAction(WSCommand.RAINDANCE1, this),
                new FJHelpAction(WSCommand.RAINDANCE2, this), new FJHelpAction(WSCommand.RAINDANCE3, this)};

        // A null slot in helps stays null in helpActions; any other slot gets a new help action
        // for that entry.
        for (int i = 0; i < helpActions.length; i++) {
            helpActions[i] = helps[i] == null ? null : new FJHelpAction(helps[i], this);
        }
        // Returned as well as stored, so getHelpActions() and this return hand out the same array
        // object.
        return helpActions;
    }

    public FJAction[] getHelpActions() {
        return helpActions;
    }

    public FJAction[] getHelpActions(int which) {
        // Needs makeHelpActions to have run; a headless workspace skips it, leaving helpActions
        // null. Example: which 1 returns entries 3, 4, 5 and 10; which 2 returns 12, 7 and 8.
        if (which == 0)
            return new HelpAction[]{helpActions[0], helpActions[1]};
        if (which == 1)
            return new HelpAction[]{helpActions[3], helpActions[4], helpActions[5], helpActions[10]};
        if (which == 2)
            return new HelpAction[]{helpActions[12], helpActions[7], helpActions[8]};
        if (which == 3)
            return new HelpAction[]{helpActions[13]};
        if (which == 100)
            return raindanceHelpActions;
        // Any value other than 0 to 3 and 100 falls through to this five-entry default: index 13
        // followed by 7, 8, 9 and 10.
        return new HelpAction[]{helpActions[13], helpActions[7], helpActions[8], helpActions[9], helpActions[10]};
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
        return this.get(FJCommand.CLEAR);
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

    public FJAction getExportWorkspaceAction() {
        return aExportWorkspace;
    }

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

    public FJAction getFensaZaUniversityAction() {
        return aFensaZaUniversity;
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

    /*
     * Methods to allow global actions to be called from platform views
     */
    public FJAction getQB() {
        return aQAndB;
    }

    public FJAction get(WSCommand che) {
        // Both overloads reduce a command to its action command string and use the superclass
        // lookup, so platform getters find the action registered under that string rather than a
        // field here.
        return get(che.getActionCommand());
    }

    public FJAction get(PlatformNavCommand pnc) {

        return get(pnc.getActionCommand());
    }

    public FJAction getCompensation() {
        // The getters from here on fetch by command, so they return the registered action, or
        // whatever the superclass lookup gives when none was created.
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

    public FJAction getRecalcAllStatsAction() {
        // Returns null when the workspace recalc-button preference is off, even though the action
        // was created in createActions.
        return FJPrefs.isWorkspaceRecalcBtnEnabled() ? aRecalcAllStats : null;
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
        // Keyboard accelerators are tied to the workspace frame that the view manager holds.
        return fWorkspace.getViewMgr().getWorkspaceFrame();
    }

    @Override
    public FJAction getAddTemplateAction() {
        // Always null: this manager offers no add-template action.
        return null;
    }

    public FJAction getLicenseAction() {
        return aLicense;
    }

    public FJAction getAddBasespaceSamplesAction() {
        return aAddFromBasespace;
    }

    public FJAction getDRPVectorsInspectorAction() {
        return aDRVectors;
    }

    public FJGeneAction getInspectGenesAction() {
        return aInspectGenes;
    }

    public FJGeneAction getEditGenesAction() {
        return aEditGenes;
    }

    public FJGeneAction getExportGenesAction() {
        return aExportGenes;
    }

    public FJGeneAction getEnrichmentAnalysisAction() {
        return aEnrichmentAnalysis;
    }

    public FJAction getNormalizationAction() {
        return aNormalization;
    }

}
