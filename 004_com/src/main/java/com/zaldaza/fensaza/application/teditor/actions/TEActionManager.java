/*
 * Builds the table editor's ribbon actions and keeps their enabled state in step with the editor's
 * current table and its column table. createActions must run before adjust or any getter, since
 * until then the action fields are null. adjust reads the current TableTemplate and the column
 * table to enable actions from the column counts, stat and formula counts, the iteration type and
 * the selection, and pushes the selected columns' formatting to the format band. The getters hand
 * out fixed groupings of these actions for the ribbon, the menus and the right-click menu.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.flowdx.actions.FJServerAction;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.view.TEditorTable;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.lib.FJRibbonActionManager;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.application.engine.HttpUtil;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.iteration.IterOutputFileAction;
import com.zaldaza.lib.iteration.SIteration;

import java.util.List;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class TEActionManager extends FJRibbonActionManager {
    private final TEditor ted;
    // ////////////////////////
    /////// ACTIONS ///////
    // ////////////////////////
    FJAction aAddColumn, aEdit, aBatchLive, aClipboard, aBatchToFile, aBatchToPrinter, aBatchToLayout;

    TEPlotAction aRegressionPlot, aPointCloud, aTimeSeries;

    TEEditAction aEditSelectAll, aEditDeleteRow, aEditHeadFoot, aKeywordDefAction, aAddKeywordPopup, aCreateColumnNames;

    /**
     * getHelpAction returns element 0, so this array must be non-empty once createActions has run.
     */
    HelpAction[] helpActions;

    TEBatchAction aBatchDestination, aMakeBatch;
    private FJServerAction aBatchOnServer, aApplyToStudy;

    private WSAction aAnnotateExperiment;
    private FJAction aAddAction, aDuplicateAction, aDeleteAction;

    public TEActionManager(TEditor _ted) {
        // Only the editor is recorded here; no action exists until createActions is called.
        super(_ted, _ted.getWorkspace());
        ted = _ted;
    }

    /**
     * sets up the structure of available actions.
     */
    public void createActions() {
        // The base class's actions are created first, before the table editor's own.
        super.createActions();

        Workspace ws = ted.getWorkspace();

        aAnnotateExperiment = new WSAction(WSCommand.MIFlowCyt, fWorkspace);
        // Annotation is handled by the workspace controller rather than the table editor.
        aAnnotateExperiment.setDelegate(fWorkspace.getController());

        ////// Edit Actions //////
        aEditHeadFoot = new TEEditAction(TECommand.EDITHEADER, ted);
        aCreateColumnNames = new TEEditAction(TECommand.EDIT_COL_NAMES, ted);
        aEditSelectAll = new TEEditAction(TECommand.EDITSELECTALL, ted);
        // Selection-dependent actions start disabled; adjust enables them once a table and column
        // table exist.
        aEditSelectAll.setEnabled(false);
        aEditDeleteRow = new TEEditAction(TECommand.EDITCLEAR, ted);
        aEditDeleteRow.setEnabled(false);

        //// Help Actions /////
        helpActions = TEditor.makeTEHelpActions(ws);

        //////// Columns Actions ////////
        aAddColumn = new TEColumnAction(TECommand.COLUMNADD, ted);
        aEdit = new TEColumnAction(TECommand.COLUMNEDIT, ted);
        aEdit.setEnabled(false);

        aBatchLive = new TEBatchAction(TECommand.BATCHFLOWJO, ted);
        aBatchLive.setEnabled(false);
        aBatchLive.setPriority(RibbonElementPriority.TOP);

        aBatchToFile = new TEBatchAction(TECommand.BATCHFILE, ted);
        aBatchToFile.setEnabled(false);
        aBatchToPrinter = new TEBatchAction(TECommand.BATCHPRINTER, ted);
        aBatchToPrinter.setEnabled(false);
        aBatchToLayout = new TEBatchAction(TECommand.BATCHLAYOUT, ted);
        aBatchToLayout.setEnabled(false);
        aClipboard = new TEBatchAction(TECommand.BATCHCLIPBOARD, ted);
        aClipboard.setEnabled(false);

        aBatchDestination = new TEBatchAction(TECommand.BATCHSELECTDESTINATION, ted);
        aMakeBatch = new TEBatchAction(TECommand.MAKEBATCH, ted);
        aMakeBatch.setEnabled(false);

        // Server actions take the workspace and a string name rather than the editor.
        aBatchOnServer = new FJServerAction(TECommand.BATCH_ON_SERVER, ted.getWorkspace(), "batchTable");
        aApplyToStudy = new FJServerAction(TECommand.APPLY_TO_STUDY, ted.getWorkspace(), "applyToStudyTable");

        /////// Graphics Actions //////
        aRegressionPlot = new TEPlotAction(TECommand.PLOTREGRESSIONPLOT, ted);
        aRegressionPlot.setEnabled(false);
        aPointCloud = new TEPlotAction(TECommand.PLOTPOINTCLOUD, ted);
        aPointCloud.setEnabled(false);
        aTimeSeries = new TEPlotAction(TECommand.PLOTTIMESERIES, ted);
        aTimeSeries.setEnabled(false);

        // These actions are constructed without being kept in a field.
        new TERibbonConfigAction(TECommand.RIBBONCONFIG, ted);
        new TERibbonSetDefaultAction(TECommand.RIBBONSETDEFAULT, ted);

        aAddAction = new TEListAction(TECommand.TEMPLATEADD, ted);
        aDuplicateAction = new TEListAction(TECommand.TEMPLATEDUPLICATE, ted);
        aDeleteAction = new TEListAction(TECommand.TEMPLATEDELETE, ted);

        new TEFormatAction(TECommand.FORMATHEATMAP, ted);
        new TEFormatAction(TECommand.FORMATSTDEV, ted);
        new TEFormatAction(TECommand.FORMATEXPECTEDRANGE, ted);
        new TEOutputFormatAction(TECommand.BATCHEXT, ted);
        new IterOutputFileAction(TECommand.OUTPUTFILE, ted);

        aKeywordDefAction = new TEEditAction(TECommand.ITERATIONKEYWORD, ted);
        aAddKeywordPopup = new TEEditAction(TECommand.ADDKEYWORDPOPUP, ted);
    }

    public FJAction[] getTemplateActions() {
        return new FJAction[]{aAddAction, aDuplicateAction, aDeleteAction};
    }

    public FJAction getAddTemplateAction() {
        return aAddAction;
    }

    public FJAction getDuplicateTemplateAction() {
        return aDuplicateAction;
    }

    public FJAction getDeleteTemplateAction() {
        return aDeleteAction;
    }

    /**
     * call this to have actions adjust themselves upon a table move. Generally the actions get kicked from the menu
     * enablers but but some need to proactively think they need to adjust
     */
    public void adjust() {
        TableTemplate tt = ted.getCurTable();
        TEditorTable colTbl = ted.getColumnTable();
        // Returns early without changing any action when there is no current table or column
        // table.
        if ((tt == null) || (colTbl == null))
            return;
        // Indicate if the graphics actions should be disabled based on if
        // those plots can be made off of the current selection.
        int[] selectedRows = {};
        // cssize counts the specs shown in the column table view, while rowcount is the current
        // template's column count.
        List<ColumnSpec> specs = colTbl.getColumnSpecs();
        int cssize = specs.size();
        int rowcount = tt.getColumnCount();
        int statCount = 0;
        // Counts non-null specs that are stats or formulas, e.g. two stats plus one formula give
        // 3, which enables the point cloud.
        for (ColumnSpec cs : specs) {
            if (cs != null)
                if (cs.isStat() || cs.isFormula())
                    statCount++;
        }

        aAddKeywordPopup.setEnabled(true);
        aEditDeleteRow.setEnabled(cssize > 0);
        // The regression plot needs exactly two column specs; three or more disables it again.
        aRegressionPlot.setEnabled(cssize == 2);
        aPointCloud.setEnabled(statCount >= 3);
        aEditSelectAll.setEnabled(rowcount > 0);
        aTimeSeries.setEnabled(cssize > 0);

        aEdit.setEnabled(cssize > 0);
        SIteration iterator = tt.getIteration();
        // Keyword definition only makes sense when the table iterates over a keyword.
        aKeywordDefAction.setEnabled(iterator.isKeyIteration());

        if (ted.getFormatBand() != null) {
            selectedRows = colTbl.getSelectedRows();
            // if no rows are selected, reset the format band
            if (selectedRows.length == 0) {
                // With nothing selected the band is reset with no expected range and both flags
                // false.
                ted.getFormatBand().adjust(cssize > 0, null, false, false);
            } else {
                String expectedRange;

                // adjust is called once per selected row, so with several rows the band ends up
                // showing the last selected row whose spec is non-null.
                for (int rowIndex : selectedRows) {
                    ColumnSpec colSpecAt = ted.getColumnTableModel().getColSpecAt(rowIndex);
                    if (colSpecAt != null) {
                        expectedRange = rowIndex < 0 ? null : colSpecAt.getExpectedRange();
                        ted.getFormatBand().adjust(cssize > 0, expectedRange, colSpecAt.getHeatMap(), colSpecAt.getStdDevFormat());
                    }
                }
            }

        }

        // Batch and output actions follow only whether the column table has rows, overriding their
        // initial disabled state.
        boolean enabled = colTbl.getRowCount() > 0;
        for (FJAction act : getBatchActions())
            act.setEnabled(enabled);
        for (FJAction act : getOutputActions())
            act.setEnabled(enabled); // file/print with current tables
    }

    public FJAction getKeyEditAction() {
        return aKeywordDefAction;
    }

    public TEEditAction getAddKeywordAction() {
        return aAddKeywordPopup;
    }

    public FJAction[] getBatchActions() {
        FJAction[] acts = {aBatchLive, aMakeBatch};
        return acts;
    }

    public FJAction[] getOutputActions() {
        FJAction[] options = {aClipboard, aBatchToPrinter, aBatchToLayout, aBatchToFile};
        return options;
    }

    public FJAction[] getAnnotateActions() {
        FJAction[] acts = {aAnnotateExperiment};
        return acts;
    }

    public FJAction[] getCommandsActions() {
        FJAction[] acts = {aAddColumn, aEdit, aEditSelectAll, aEditDeleteRow};
        return acts;
    }

    public FJAction getRegressionPlot() {
        return aRegressionPlot;
    }

    public FJAction getPointCloud() {
        return aPointCloud;
    }

    public TEPlotAction[] getPlotActions() {
        TEPlotAction[] acts = {aTimeSeries, aRegressionPlot};
        return acts;
    }

    public FJAction get(TECommand com) {
        // Looks the action up through the command's action-command string via the inherited
        // get(String).
        return get(com.getActionCommand());
    }

    public FJAction[] getHelpActions() {
        return helpActions;
    }

    public FJAction getHelpAction() {
        // Fails if createActions has not run or the help array is empty.
        return helpActions[0];
    }

    public FJRibbonFrame<?, ?, ?> getAcceleratorFrame() {
        return ted.getRibbonFrame();
    }

    public FJAction[] getRightClickActions() {
        FensaZaServerClientInterface serverClientInterface = fWorkspace.getFensaZaServerExecuter();
        // Server actions are offered only when a server executer exists and reports
        // fromProtocolOrTemplate; otherwise the result is null, which callers must handle.
        if (serverClientInterface != null && serverClientInterface.fromProtocolOrTemplate()) {
            // With apply-to-study permission for the service level, the array has three entries
            // with a null in the middle; otherwise it holds only the batch-on-server action.
            if (HttpUtil.canApplyToStudy(serverClientInterface.getServiceLevel()))
                return new FJAction[]{aBatchOnServer, null, aApplyToStudy};
            else
                return new FJAction[]{aBatchOnServer};
        }
        return null;
    }
}
