/*
 * Builds and holds the layout editor's actions, and switches them on or off to match the current
 * layout and selection. createActions must run after construction: it first lets the base manager
 * build its actions, then creates this editor's actions and keeps the ones used more than once in
 * fields. The group getters turn those fields into arrays for menus, ribbons and popups. adjust
 * reads the figure layer, selection, zoom scale, batch state and undo manager, and enables each
 * group from what it finds. Static helpers test command strings for chart, undo and redo commands.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.flowdx.actions.FJServerAction;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.ShowRulersAction;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.charting.ChartCommand;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.LEChartToggleAction;
import com.zaldaza.fensaza.charting.actions.LERemoveDataAction;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.layout.editor.LayoutActionManager;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.actions.FJSetToolAction;
import com.zaldaza.layout.editor.actions.LEAvoidPageBreakAction;
import com.zaldaza.layout.editor.actions.LECopyAction;
import com.zaldaza.layout.editor.actions.LECutAction;
import com.zaldaza.layout.editor.actions.LEGroupAction;
import com.zaldaza.layout.editor.actions.LEInsertAction;
import com.zaldaza.layout.editor.actions.LEPasteAction;
import com.zaldaza.layout.editor.actions.ShowDebugOutputAction;
import com.zaldaza.layout.editor.actions.ShowGridAction;
import com.zaldaza.layout.editor.layers.LayerDiagram;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigHeatMapTable;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.IterOutputFileAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.undo.UndoManager;

/**
 * This is the collection point for the LEditor actions. The
 * createActions method creates each action, and each action which
 * is used more than once gets an accessor in this class.
 */
public class LEActionManager extends LayoutActionManager {

    private FJAction aScaleToPage;
    private FJAction aScaleToWidth;
    private FJAction aScaleToHeight;
    private FJAction aAvoidPageBreaks;
    private FJAction aHeaderFooter;

    private FJAction aZoomIn;
    private FJAction aZoomOut;
    /**
     * Zoom actions: adjust enables aZoomIn and aZoomOut from the editor's current scale.
     */
    private FJAction aFitInWindow; // set to fit canvas in view

    private FJAction aOpenNode;
    private FJAction aHome;      //workspace

    /**
     * Protected, unlike most fields here, so subclasses can reach them.
     */
    protected FJAction aShowGrid;
    protected FJAction aPrintLayout;

    // chart actions
    private LERemoveDataAction aRemoveData;
    private LEChartToggleAction aShowAnnotation;
    private LEChartToggleAction aShowLegend;
    private LEChartToggleAction aShowAdjunctHistograms;
    private LEChartToggleAction aShowAncestry;
    private LEChartToggleAction aShowBackgating;
    private LEChartToggleAction aShowAxes;

    // chart style
    private FJAction aShowGates;
    private FJAction aShowFrequencies;
    private FJAction aShowNames;
    private FJAction aHorizontal;

    private FJAction aGraphDefHelp;
    private FJAction aGraphDefApply;
    private FJAction aGraphDefOK;
    private FJAction aGraphDefCancel;
    private FJAction aGraphDefPivot;


    private LEFigTemplateAction aCreatePreset;
    private LEFigTemplateAction aApplyPreset;
    private LEFigTemplateAction aRemovePreset;

    /**
     * aSaveImage is the default save-image action; imageSaveActions holds one more for each
     * supported export format.
     */
    protected LESaveImageAction aSaveImage;
    protected List<LESaveImageAction> imageSaveActions;
    protected FJAction aInsertImage;

    /**
     * Plain command strings, not dictionary keys like the DictKey arrays below.
     */
    public static String AbortPolygon = "Abort Polygon";
    public static String CompletePolygon = "Complete Polygon";
    public static String ToggleEditChart = "Toggle Edit Chart";

    public static DictKey[] histoOffsets = {
            new DictKey("le.string.histooffsets.0"),
            new DictKey("le.string.histooffsets.1"),
            new DictKey("le.string.histooffsets.2"),
            new DictKey("le.string.histooffsets.3")
    };

    public static DictKey MAKEBATCH = new DictKey("fj.string.makebatch");

    public static final String SHOW_BACKGATING = "fj.string.withbackgating";

    /**
     * Each key becomes the name of one plain FJAction in debugActions, built by createActions.
     */
    public static String[] debug = {
            "le.string.debug.0", "le.string.debug.1",
            "le.string.debug.2", "le.string.debug.3",
            "le.string.debug.4", "le.string.debug.5"};
    /**
     * Paired by index with urls, so entry i of each describes the same help action.
     */
    public static DictKey[] helpItems = {
            new DictKey("le.help.layouts"),
            new DictKey("le.help.about"),
            new DictKey("le.help.objects"),
            new DictKey("le.help.iteration"),
            new DictKey("le.help.overlay")
    };
    /**
     * createActions reads urls[i] for every i of helpItems, so this array needs at least as many
     * entries as helpItems, in the same order (both have five).
     */
    public static String[] urls = {   // helpURLS
            "graphical-reports/",
            "le.controls.html",
            "le.elements.html",
            "le.iteration.html",
            "le.overlays.html"
    };
    public static String LAYOUT = "fj.string.layout";
    /**
     * Sized in the constructor but filled only by createActions; until then every element is null.
     */
    private FJAction[] helpActions;
    private FJAction[] debugActions;

    private FJAction aUsePlaceholders;
    private FJAction aShowPageBreaks;

    private DebugAction aDumpFig;
    private FJAction aShowRulers;
    private FJAction aShowGuides;
    private FJAction aShowDebugOutput;
    private FJAction aCommandLineBatch;

    private LECopyAction leCopy;
    private LECopyAction leCopyTransparent;
    private LECopyAction leCopyNoTransparent;
    private LEPasteAction lePaste;
    private LECutAction leCut;

    private LEBatchAction aBatch;
    private FJServerAction aBatchOnServer;
    private FJServerAction aApplyToStudy;
    private FJServerAction aUploadReport;
    private FJAction aBatchDestination;
    private FJAction aKeywordDefAction;

    private FJAction aAnnotateExperiment;

    private FJAction aAddAction;
    private FJAction aDuplicateAction;
    private FJAction aDeleteAction;

    /**
     * The same three list actions that the getAddTemplateAction, getDuplicateTemplateAction and
     * getDeleteTemplateAction overrides return one by one.
     */
    public FJAction[] getTemplateActions() {
        return new FJAction[]{aAddAction, aDuplicateAction, aDeleteAction};
    }

    /**
     * Returns null if createActions has not yet run. The first help entry is the one that gets the
     * help icon and appears in the right-click menu.
     */
    public FJAction getHelpAction() {
        return helpActions[0];
    }

    public FJAction[] getHelpActions() {
        return helpActions;
    }


    /**
     * Only sizes the help and debug arrays; the actions themselves are built later by
     * createActions.
     */
    public LEActionManager(LEditor ed) {
        super(ed);

        assert ed != null;

        helpActions = new FJAction[helpItems.length];
        debugActions = new FJAction[debug.length];
    }

    @Override
    public void createActions() {
        // Runs first, so the inherited fields reassigned below (aUndo, aRedo, aGroup, aUngroup)
        // end up holding this editor's versions, whatever the base manager gave them.
        super.createActions();


        setupEditorActions(fLEditor);

        aShowGrid = new ShowGridAction(LECommand.SHOWGRID, fLEditor);
        aShowGuides = new ShowGuidesAction(LECommand.SHOWGUIDES, fLEditor);
        aShowRulers = new ShowRulersAction(LECommand.SHOWRULERS, fLEditor);
        aCommandLineBatch = new CommandLineBatchAction(LECommand.COMMAND_LINE_BATCH, fLEditor);
        aShowDebugOutput = new ShowDebugOutputAction(LECommand.SHOWDEBUG, fLEditor);

        aUsePlaceholders = new LEUsePlaceholdersAction(LECommand.USEPLACEHOLDERS, fLEditor);
        aShowPageBreaks = new LEShowPageBreaksAction(LECommand.SHOWPAGEBREAKS, fLEditor);

        // Undo and redo share one action class and differ only in the command they are given;
        // adjust later enables them from the layout's undo manager.
        aUndo = new LEUndoRedoAction(FJCommand.UNDO, fLEditor);
        aRedo = new LEUndoRedoAction(FJCommand.REDO, fLEditor);

        aSaveImage = new LESaveImageAction(fLEditor);
        // create a save image action for every supported export format
        imageSaveActions = new ArrayList<>();
        // One extra action per export type, in the order ALL_SUPPORTED_EXPORT gives them, so
        // getImageSaveActions has one entry for each of them.
        for (GraphicsFileType type : GraphicsFileType.ALL_SUPPORTED_EXPORT) {
            imageSaveActions.add(new LESaveImageAction(fLEditor, type));
        }
        aInsertImage = new LEInsertAction(LECommand.INSERTPICTURE, fLEditor);
        aPrintLayout = new LEPrintAction(LECommand.PRINT, fLEditor);
        // Group and ungroup share one class, told apart by the command.
        aGroup = new LEGroupAction(LECommand.GROUP, fLEditor);
        aUngroup = new LEGroupAction(LECommand.UNGROUP, fLEditor);

        aScaleToPage = new LESetScaleAction(LECommand.SCALEPAGE, fLEditor);
        aScaleToWidth = new LESetScaleAction(LECommand.SCALEWIDTH, fLEditor);
        aScaleToHeight = new LESetScaleAction(LECommand.SCALEHEIGHT, fLEditor);

        aZoomIn = new LESetScaleAction(LECommand.ZOOMIN, fLEditor);
        aZoomOut = new LESetScaleAction(LECommand.ZOOMOUT, fLEditor);
        aFitInWindow = new LESetScaleAction(LECommand.ZOOMFIT, fLEditor);
        // Stored in no field, so no getter or enable group here reaches it; the same holds for the
        // page up and page down actions below.
        FJAction aZoom100 = new LESetScaleAction(LECommand.ZOOM100, fLEditor);

        aAvoidPageBreaks = new LEAvoidPageBreakAction(LECommand.AVOIDPAGEBREAKS, fLEditor);

        leCopy = new LECopyAction(FJCommand.COPY, fLEditor);
        // The third argument chooses transparency: true for the transparent copy, false for the
        // opaque one, while the plain copy action above passes none.
        leCopyTransparent = new LECopyAction(LECommand.COPYTRANSPARENT, fLEditor, true);
        leCopyNoTransparent = new LECopyAction(LECommand.COPYNOTRANSPARENT, fLEditor, false);


        lePaste = new LEPasteAction(LECommand.PASTE, fLEditor);
        leCut = new LECutAction(LECommand.CUT, fLEditor);

        aHeaderFooter = new LEEditHeaderAction(LECommand.EDITHEADER, fLEditor);

        aHome = new LENavAction(LECommand.OPENWORKSPACE, fLEditor);
        aOpenNode = new LENavAction(LECommand.OPENGRAPH, fLEditor);
        FJAction aPageUp = new LENavAction(LECommand.PAGEUP, fLEditor);
        FJAction aPageDown = new LENavAction(LECommand.PAGEDN, fLEditor);

        // Pairs helpItems[i] with urls[i]; with five keys and five links, i runs from 0 to 4 and
        // each help action gets its own link.
        for (int i = 0; i < helpActions.length; i++)
            helpActions[i] = new FJHelpAction(helpItems[i].getKeyString(), urls[i], fLEditor.getWorkspace());
        // Only the first help action gets an icon, and it is the one getHelpAction and the
        // right-click menu use.
        helpActions[0].setResizableIcon(new fj_help());

        for (int i = 0; i < debug.length; i++)
            debugActions[i] = new FJAction(debug[i], fLEditor.getActionManager(), fLEditor);
        aDumpFig = new DebugAction("Dump Fig");

        aBatch = new LEBatchAction(LECommand.MAKEBATCH, fLEditor);
        // The three server actions share one class and differ in their command and in the server
        // operation name passed last.
        aBatchOnServer = new FJServerAction(LECommand.BATCH_ON_SERVER, fLEditor.getWorkspace(), "batchLayout");
        aApplyToStudy = new FJServerAction(LECommand.APPLY_TO_STUDY, fLEditor.getWorkspace(), "applyToStudyLayout");
        aUploadReport = new FJServerAction(LECommand.UPLOAD_REPORT, fLEditor.getWorkspace(), "saveReport");
        aBatchDestination = new LEAction(LECommand.BATCHSELECTDESTINATION, fLEditor);
        // The ribbon actions, colour, line property and lock actions here are local variables
        // only, so they go out of scope when this method ends.
        LERibbonConfigAction aRibbonConfig = new LERibbonConfigAction(LECommand.RIBBONCONFIG, fLEditor);
        LERibbonSetDefaultAction aRibbonSetDefault = new LERibbonSetDefaultAction(LECommand.RIBBONSETDEFAULT, fLEditor);

        aAddAction = new LEListAction(LECommand.TEMPLATEADD, fLEditor);
        aDuplicateAction = new LEListAction(LECommand.TEMPLATEDUPLICATE, fLEditor);
        aDeleteAction = new LEListAction(LECommand.TEMPLATEDELETE, fLEditor);

        aCreatePreset = new LEFigTemplateAction(LECommand.FIGPRESETCREATE, fLEditor);
        aApplyPreset = new LEFigTemplateAction(LECommand.FIGPRESETAPPLY, fLEditor);
        aRemovePreset = new LEFigTemplateAction(LECommand.FIGPRESETREMOVE, fLEditor);

        LEColorAction aColorFill = new LEColorAction(LECommand.COLORFILL, fLEditor);
        LEColorAction aColorLine = new LEColorAction(LECommand.COLORLINE, fLEditor);
        LEColorAction aColorGrad = new LEColorAction(LECommand.COLORGRAD, fLEditor);

        LEFigPropAction aLineWeight = new LEFigPropAction(LECommand.LINEWEIGHT, fLEditor);
        LEFigPropAction aLineStroke = new LEFigPropAction(LECommand.LINESTROKE, fLEditor);
        LEFigPropAction aGradientType = new LEFigPropAction(LECommand.GRADIENTTYPE, fLEditor);

        LELockAction aLockPosition = new LELockAction(LECommand.LOCKPOSITION, fLEditor);
        LELockAction aLockContent = new LELockAction(LECommand.LOCKCONTENT, fLEditor);
        LELockAction aLockSize = new LELockAction(LECommand.LOCKSIZE, fLEditor);

        // These objects are created but not kept in any field or local variable of this class.
        new IterOutputFileAction(LECommand.OUTPUTFOLDER, fLEditor);
        new LEOutputAppendAction(LECommand.OUTPUT_APPEND, fLEditor);

        new LEGeometryAction(LECommand.GEOM_SEPARATE_PAGES, fLEditor);
        new LEGeometryAction(LECommand.GEOM_ACROSS, fLEditor);
        new LEGeometryAction(LECommand.GEOM_DOWN, fLEditor);
        new LEGeometryAction(LECommand.GEOM_ROWS, fLEditor);
        new LEGeometryAction(LECommand.GEOM_COLS, fLEditor);

        // Unlike the toggles after it, this action is given this manager rather than the editor.
        aRemoveData = new LERemoveDataAction(ChartCommand.REMOVEDATA, this);
        aShowAnnotation = new LEChartToggleAction(ChartCommand.SHOWANNO, fLEditor);
        aShowLegend = new LEChartToggleAction(ChartCommand.SHOWLEGEND, fLEditor);
        aShowAdjunctHistograms = new LEChartToggleAction(ChartCommand.SHOWADJUNCT, fLEditor);
        aShowAncestry = new LEChartToggleAction(ChartCommand.ANCESTRY, fLEditor);
        aShowBackgating = new LEChartToggleAction(ChartCommand.BACKGATING, fLEditor);
        aShowAxes = new LEChartToggleAction(ChartCommand.SHOWAXES, fLEditor);

        // chart Style
        aShowGates = new LEAction(LECommand.SHOWGATES, fLEditor);
        aShowFrequencies = new LEAction(LECommand.SHOWFREQUENCIES, fLEditor);
        aShowNames = new LEAction(LECommand.SHOWNAMES, fLEditor);
        aHorizontal = new LEAction(LECommand.SHOWHORIZONTAL, fLEditor);

        aKeywordDefAction = new LEAction(LECommand.ITERATIONKEYWORD, fLEditor);
        // A workspace action, not an editor action; its delegate is the workspace controller, set
        // right after creation.
        aAnnotateExperiment = new WSAction(WSCommand.MIFlowCyt, fWorkspace);
        aAnnotateExperiment.setDelegate(fWorkspace.getController());
    }

    @Override
    public FJAction getAddTemplateAction() {
        return aAddAction;
    }

    @Override
    public FJAction getDuplicateTemplateAction() {
        return aDuplicateAction;
    }

    @Override
    public FJAction getDeleteTemplateAction() {
        return aDeleteAction;
    }

    public FJAction[] getSelectActions() {
        return new FJAction[]{aSelectAll, aInvertSelection,
                aDuplicateSelection, aDeleteSelection, aInsertImage};
    }

    public FJAction[] getScaleActions() {
        // The null entry sits between the zoom pair and the fit and scale actions, so callers must
        // accept null elements.
        return new FJAction[]{aZoomIn, aZoomOut, null, aFitInWindow,
                aScaleToPage, aScaleToHeight, aAvoidPageBreaks};
    }

    public FJAction[] getGoActions() {
        return new FJAction[]{aHome, aOpenNode, aProperties};
    }

    public FJAction[] getDocumentActions() {
        return new FJAction[]{aPrintLayout, aHeaderFooter, aSaveImage, null, aAvoidPageBreaks, aScaleToWidth, aScaleToHeight, aScaleToPage};
    }

    public FJAction[] getClipboardActions() {
        return new FJAction[]{getCut(), getPaste()};
    }

    public FJAction[] getRightClickActions() {
        // The server interface decides which of three menus is returned; with no server interface
        // only the local batch entry is offered.
        FensaZaServerClientInterface fensaZaServerClientInterface = fWorkspace.getFensaZaServerExecuter();
        // Server batching is added only when the workspace came from a protocol or template;
        // applying to a study and uploading a report also need a service level that
        // HttpUtil.canApplyToStudy accepts.
        if (fensaZaServerClientInterface != null && fensaZaServerClientInterface.fromProtocolOrTemplate()) {
            if (HttpUtil.canApplyToStudy(fensaZaServerClientInterface.getServiceLevel())) {
                // Full menu, 13 entries with nulls between groups: paste, local and server batch,
                // the three scale actions, help, then apply-to-study and upload.
                return new FJAction[]{getPaste(), null, aBatch, aBatchOnServer, null, aScaleToPage, aScaleToWidth, aScaleToHeight,
                        null, helpActions[0], null, aApplyToStudy, aUploadReport};
            } else {
                // Same as the full menu minus its last two nulls and actions: no apply-to-study or
                // upload entries.
                return new FJAction[]{getPaste(), null, aBatch, aBatchOnServer, null, aScaleToPage, aScaleToWidth, aScaleToHeight,
                        null, helpActions[0]};
            }
        } else
            return new FJAction[]{getPaste(), null, aBatch, null, aScaleToPage, aScaleToWidth, aScaleToHeight,
                    null, helpActions[0]};
    }

    public FJAction[] getSelectionActions() {
        return new FJAction[]{aDeleteSelection, aDuplicateSelection, getCut(),
                getClear(), aAlignToGrid};
    }

    public FJAction[] getDoubleSelectionActions() {
        return new FJAction[]{aGroup, aTops, aBottoms, aVCenters,
                aLefts, aRights, aHCenters};
    }

    public FJAction[] getTripleSelectionActions() {
        return new FJAction[]{aVSpacing, aVSpread, aHSpacing, aHSpread};
    }

    /**
     * Returns the same shared chart actions for any chart; the chart argument does not change the
     * result.
     */
    public FJAction[] getChartActions(LEChart chart) {
        return new FJAction[]{aOpenNode, aRemoveData, aShowAnnotation,
                aShowLegend, aShowAdjunctHistograms, aShowAncestry,
                aShowBackgating, aShowAxes};
    }

    public FJAction[] getFigPresetActions() {
        return new FJAction[]{aCreatePreset, aApplyPreset, aRemovePreset};
    }

    // actions enabled whenever there are any figs present
    public FJAction[] getAnyFigActions() {
        // Uses the inherited cut, copy and print fields, not leCut or leCopy; adjust enables leCut
        // separately below.
        return new FJAction[]{aSelectAll, aInvertSelection, aCut, aCopy, aPrint,
                aSaveImage, aAvoidPageBreaks, aScaleToHeight, aScaleToWidth, aScaleToPage};
    }

    public FJAction[] getAnnotateActions() {
        return new FJAction[]{aAnnotateExperiment};
    }

    /**
     * A null command never matches. Otherwise each non-null entry of ChartCommand.showCmds is
     * asked to match, and the first match returns true.
     */
    public static boolean isFigChartCommand(String cmd) {
        if (cmd == null)
            return false;
        for (ActionCommand command : ChartCommand.showCmds) {
            if (command != null && command.match(cmd))
                return true;
        }
        return false;
    }

    public LESaveImageAction getSaveImageAction() {
        return aSaveImage;
    }

    @Override
    public FJAction getKeyEditAction() {
        return aKeywordDefAction;
    }

    @Override
    public FJAction getGroupAction() {
        return aGroup;
    }

    @Override
    public FJAction getUngroupAction() {
        return aUngroup;
    }

    @Override
    public FJAction getCopy() {
        return leCopy;
    }

    public FJAction getCopyTransparent() {
        return leCopyTransparent;
    }

    public FJAction getCopyNoTransparent() {
        return leCopyNoTransparent;
    }

    @Override
    public FJAction getPaste() {
        return lePaste;
    }

    @Override
    public FJAction getCut() {
        return leCut;
    }

    public FJAction getGoAction() {
        return aBatch;
    }

    public FJAction getHeaderAction() {
        return aHeaderFooter;
    }

    public FJAction getSaveAsImageAction() {
        return aSaveImage;
    }

    public FJAction getShowRulersAction() {
        return aShowRulers;
    }

    public FJAction getShowGridAction() {
        return aShowGrid;
    }

    public FJAction getShowGuidesAction() {
        return aShowGuides;
    }

    public FJAction getCommandLineBatchAction() {
        return aCommandLineBatch;
    }

    public FJAction getShowPageBreaksAction() {
        return aShowPageBreaks;
    }

    public FJAction getUsePlaceholdersAction() {
        return aUsePlaceholders;
    }

    public FJAction getShowDebugOutputAction() {
        return aShowDebugOutput;
    }

    public FJAction getDumpFigAction() {
        return aDumpFig;
    }

    public List<FJSetToolAction> getToolActions() {
        // Arrays.asList gives a fixed-size list backed by a new array, so callers cannot add or
        // remove tools.
        return Arrays.asList(new FJSetToolAction[]{aSetToolArrow, aSetToolBox, aSetToolLine, aSetToolTable,
                aSetToolStyledText, aSetToolEllipse, aSetToolRoundRect, aSetToolDiamond, aSetToolTriangle,
                aSetToolStatTable, aSetToolDiffTable});
    }

    /**
     * Returns the list this manager holds, not a copy, so a caller's changes to it are seen here
     * too.
     */
    public List<LESaveImageAction> getImageSaveActions() {
        return imageSaveActions;
    }

    public LERemoveDataAction getRemoveDataAction() {
        return aRemoveData;
    }

    public FJAction getShowAnnotationAction() {
        return aShowAnnotation;
    }

    public FJAction getShowLegendAction() {
        return aShowLegend;
    }

    public FJAction getShowAdjunctHistogramsAction() {
        return aShowAdjunctHistograms;
    }

    public FJAction getShowAncestryAction() {
        return aShowAncestry;
    }

    public FJAction getShowBackgatingAction() {
        return aShowBackgating;
    }

    public FJAction getShowGatesAction() {
        return aShowGates;
    }

    public FJAction getShowAxesAction() {
        return aShowAxes;
    }

    public FJAction getShowFrequenciesAction() {
        return aShowFrequencies;
    }

    public FJAction getShowNamesAction() {
        return aShowNames;
    }

    public FJAction getShowHorizontalAction() {
        return aHorizontal;
    }

    public LEditor getLayEditor() {
        return fLEditor;
    }

    /**
     * Goes through the LEditor to its LayoutEditor; adjust checks this for null before using it.
     */
    public LayoutEditor getEditor() {
        return getLayEditor().getEditor();
    }

    @Override
    public void adjust() {
        // Leaves every action unchanged when the workspace is headless, when there is no layout
        // editor or when no layout is open; later steps need all three.
        if (getWorkspace().isHeadless()) {
            return;
        }
        if (getEditor() == null)
            return;
        if (getLayEditor().getCurLayout() == null) {
            return;
        }

        // query
        LayerDiagram figLayer = getEditor().getFigLayer();
        // hasFigs drives the any-fig group, selectionCount the three selection groups below.
        boolean hasFigs = figLayer.getContents().size() > 0;
        int selectionCount = figLayer.nSelected();

        // Passes the plain selection count, the count from nSelected(true) and whether any
        // FigGroup exists to the base adjust before this class sets its own groups.
        super.adjust(selectionCount, figLayer.nSelected(true), figLayer.anyFigsOfType(FigGroup.class));

        FJAction[] anyFigActions = getAnyFigActions();
        FJAction[] selectionActions = getSelectionActions();
        FJAction[] doubleSelectionActions = getDoubleSelectionActions();
        FJAction[] tripleSelectionActions = getTripleSelectionActions();

        boolean flag;

        // Each group needs more selected figs than the one before: with two figs selected, the
        // single and double groups are enabled and the triple group is not.
        FJAction.setEnabled(hasFigs, anyFigActions);
        FJAction.setEnabled(selectionCount > 0, selectionActions);
        FJAction.setEnabled(selectionCount > 1, doubleSelectionActions);
        FJAction.setEnabled(selectionCount > 2, tripleSelectionActions);
        // Creating or applying a preset needs a selection; the remove-preset action is not
        // adjusted here.
        FJAction.setEnabled(selectionCount > 0, new FJAction[]{aCreatePreset, aApplyPreset});

        FigList selectedFigs = figLayer.getSelection();
        // Cut is enabled only when the selection has parent figs.
        flag = !selectedFigs.getParentFigs().isEmpty(); // any selection
        leCut.setEnabled(flag);
        // From here flag means the selection holds a chart box or heat map table; it enables both
        // Properties and, further down, the open-node action.
        flag = selectedFigs.findFigsOfType(FigChartBox.class).size() > 0 || selectedFigs.findFigsOfType(FigHeatMapTable.class).size() > 0;
        aProperties.setEnabled(flag);


        double scale = getEditor().getScale();
        // The scale limits are exact: at 4.0 zoom in is disabled, at 0.12 zoom out is disabled,
        // and at any other scale, such as 1.0, both are enabled.
        boolean isScale400 = scale == 4.0;
        boolean isScale12 = scale == 0.12;
        aZoomIn.setEnabled(!isScale400);
        aZoomOut.setEnabled(!isScale12);

        aOpenNode.setEnabled(flag);

        // The editor's batchable state drives both the batch action and its destination chooser.
        boolean batchable = getEditor().isBatchable();
        aBatch.setEnabled(batchable);
        aBatchDestination.setEnabled(batchable);


        // If the layout has no undo manager, undo and redo keep whatever state they already had.
        UndoManager undoMgr = fLEditor.getCurLayout().getUndoMgr();
        if (undoMgr != null) {
            boolean canUndo = undoMgr.canUndo();
            boolean canRedo = undoMgr.canRedo();
            aUndo.setEnabled(canUndo);
            aRedo.setEnabled(canRedo);
        }

        // Placeholders stay enabled whatever the selection; the ribbon frame is then repainted so
        // it shows the new enabled states.
        aUsePlaceholders.setEnabled(true);
        getLayEditor().getRibbonFrame().repaint();
    }

    /**
     * cmd must not be null, as contains is called on it; any command containing the looked-up Undo
     * text counts, not only an exact match.
     */
    public static boolean isUndoCommand(String cmd) {
        return cmd.contains(StringDefs.Undo.lookup());
    }

    /**
     * Same test as isUndoCommand, against the looked-up Redo text.
     */
    public static boolean isRedoCommand(String cmd) {
        return cmd.contains(StringDefs.Redo.lookup());
    }


    /**
     * Finds the action through the command's action command string, using the inherited get.
     */
    public FJAction get(LECommand name) {
        return get(name.getActionCommand());
    }

    public FJAction[] getDlog4Actions() {
        return new FJAction[]{aGraphDefHelp, aGraphDefApply, aGraphDefOK, aGraphDefCancel, aGraphDefPivot};
    }

    @Override
    public FJRibbonFrame<?, ?, ?> getAcceleratorFrame() {
        return fLEditor.getRibbonFrame();
    }
}
