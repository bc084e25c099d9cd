/*
 * Builds the table editor's ribbon actions and recomputes their enabled state from the current
 * template and column table. createActions must run before adjust or any getter, because those
 * read the action fields it fills. The getter methods hand out fixed groups of these actions for
 * the ribbon bands and menus. getRightClickActions adds server actions only when the workspace has
 * a server executer working from a protocol or template.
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

import java.util.List;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

/**
 * Creates the actions of the table editor and adjusts their enabled state.
 */
public class TEActionManager extends FJRibbonActionManager {

	private final TEditor ted;
	FJAction aAddColumn;
	FJAction aEdit;
	FJAction aBatchLive;
	FJAction aClipboard;
	FJAction aBatchToFile;
	FJAction aBatchToPrinter;
	FJAction aBatchToLayout;

	TEPlotAction aRegressionPlot;
	TEPlotAction aPointCloud;
	TEPlotAction aTimeSeries;

	TEEditAction aEditSelectAll;
	TEEditAction aEditDeleteRow;
	TEEditAction aEditHeadFoot;
	TEEditAction aKeywordDefAction;
	TEEditAction aAddKeywordPopup;
	
	HelpAction[] helpActions;

	TEBatchAction aBatchDestination;
	TEBatchAction aMakeBatch;

	private FJServerAction aBatchOnServer;
	private FJServerAction aApplyToStudy;
	private WSAction aAnnotateExperiment;
	private FJAction aAddAction;
	private FJAction aDuplicateAction;
	private FJAction aDeleteAction;

	public TEActionManager(TEditor t) {
		super(t, t.getWorkspace());
		ted = t;
	}

	@Override
	public void createActions() {
		super.createActions();
		final Workspace w = ted.getWorkspace();
		
		aAnnotateExperiment = new WSAction(WSCommand.MIFlowCyt, fWorkspace);
		aAnnotateExperiment.setDelegate(fWorkspace.getController());
		
		aEditHeadFoot = new TEEditAction(TECommand.EDITHEADER, ted);
		aEditSelectAll = new TEEditAction(TECommand.EDITSELECTALL, ted);
		// Column-dependent actions start disabled, and adjust turns them on once columns exist.
		aEditSelectAll.setEnabled(false);
		aEditDeleteRow = new TEEditAction(TECommand.EDITCLEAR, ted);
		aEditDeleteRow.setEnabled(false);
		
		helpActions = TEditor.makeTEHelpActions(w);
	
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

		// The server actions get the editor's workspace plus an operation name string.
		aBatchOnServer = new FJServerAction(TECommand.BATCH_ON_SERVER, ted.getWorkspace(), "batchTable");
		aApplyToStudy = new FJServerAction(TECommand.APPLY_TO_STUDY, ted.getWorkspace(), "applyToStudyTable");

		aRegressionPlot = new TEPlotAction(TECommand.PLOTREGRESSIONPLOT, ted);
		aRegressionPlot.setEnabled(false);
		aPointCloud = new TEPlotAction(TECommand.PLOTPOINTCLOUD, ted);
		aPointCloud.setEnabled(false);
		aTimeSeries = new TEPlotAction(TECommand.PLOTTIMESERIES, ted);
		aTimeSeries.setEnabled(false);
	
		// These actions are created without being kept in a field.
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
		return new FJAction[] { aAddAction, aDuplicateAction, aDeleteAction };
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

	@Override
	public void adjust() {
		TableTemplate selectedTable = ted.getCurTable();
		TEditorTable columnTable = ted.getColumnTable();
		// With no current template or column table there is nothing to base state on, so every
		// action keeps its previous enabled state.
		if(selectedTable==null || columnTable==null) {
			return;
		}

		List<ColumnSpec> colSpecs = columnTable.getColumnSpecs();
		int colCount = colSpecs.size();
		int formulasOnly = 0;
		// Counts columns that are statistics or formulas. For example, with three columns of which
		// two are stats, point cloud stays disabled, since it needs at least 3, and regression
		// stays disabled, since it needs exactly 2 columns.
		for (ColumnSpec cs : colSpecs) {
			if(cs != null && (cs.isStat() || cs.isFormula())){
				formulasOnly++;
			}
		}

		aAddKeywordPopup.setEnabled(true);
		aEditDeleteRow.setEnabled(colCount > 0);
		aRegressionPlot.setEnabled(colCount == 2);
		aPointCloud.setEnabled(formulasOnly >= 3);
		// Select-all checks the template's own column count, while the other checks use the column
		// table's spec list.
		aEditSelectAll.setEnabled(selectedTable.getColumnCount() > 0);
		aTimeSeries.setEnabled(colCount > 0);
		aEdit.setEnabled(colCount > 0);

		boolean canAddNamevaluePair = selectedTable.getIteration().isKeyIteration();
		aKeywordDefAction.setEnabled(canAddNamevaluePair);
		
		// adjust enabled status of FormatBand based on selected columns
		if (ted.getFormatBand() != null) {
			final int[] selectedRows = columnTable.getSelectedRows();
			if (selectedRows.length != 0) {
				// The format band is adjusted once for each selected row, in selection order, and
				// rows with no spec are skipped. With no selection it gets no range, heat map or
				// std-dev setting.
				for (int selectedRow : selectedRows) {
					ColumnSpec cs = ted.getColumnTableModel().getColSpecAt(selectedRow);
					if (cs != null) {
						String expectedRangeType = selectedRow < 0 ? null : cs.getExpectedRange();
						ted.getFormatBand().adjust(colCount > 0, expectedRangeType, cs.getHeatMap(), cs.getStdDevFormat());
					}
				}
			} else {
				ted.getFormatBand().adjust(colCount > 0, null, false, false);
			}
		}
		// Batch and output actions depend only on the column table having at least one row.
		boolean haveCols = columnTable.getRowCount() > 0;
		FJAction actions[] = getBatchActions();
		for (FJAction action : actions) {
			action.setEnabled(haveCols);
		}
		actions = getOutputActions();
		for (FJAction action : actions) {
			action.setEnabled(haveCols);
		}

	}

	@Override
	public FJAction getKeyEditAction() {
		return aKeywordDefAction;
	}

	public TEEditAction getAddKeywordAction() {
		return aAddKeywordPopup;
	}

	public FJAction[] getBatchActions() {
		return new FJAction[] { aBatchLive, aMakeBatch };
	}

	public FJAction[] getOutputActions() {
		return new FJAction[] { aClipboard, aBatchToPrinter, aBatchToLayout, aBatchToFile};
	}

	public FJAction[] getClipboardActions() {
		return new FJAction[] { getCut(), getCopy(), getPaste() };
	}

	public FJAction[] getAnnotateActions(){
		return new FJAction[] { aAnnotateExperiment };
	}
	
	public FJAction[] getCommandsActions() {
		return new FJAction[] { aAddColumn, aEdit, aEditSelectAll, aEditDeleteRow };
	}

	public FJAction getRegressionPlot() {
		return aRegressionPlot;
	}

	public FJAction getPointCloud() {
		return aPointCloud;
	}

	public TEPlotAction[] getPlotActions() {
		return new TEPlotAction[] { aTimeSeries, aRegressionPlot, aPointCloud };
	}

	public FJAction get(TECommand tablecommand) {
		return get(tablecommand.getActionCommand());
	}

	public FJAction[] getHelpActions() {
		return helpActions;
	}
	
	public FJAction getHelpAction(){
		// Needs createActions to have run and to have produced at least one help action.
		return helpActions[0];
	}
	
	@Override
	public FJRibbonFrame<?, ?, ?> getAcceleratorFrame() {
		return this.ted.getRibbonFrame();
	}

	public FJAction[] getRightClickActions() {
		FensaZaServerClientInterface fjse = fWorkspace.getFensaZaServerExecuter();
		// Returns null when there is no executer or the executer is not working from a protocol or
		// template. When the service level allows applying to a study, the array has a null entry
		// between the two actions, so callers must handle both.
		if(fjse != null  && fjse.fromProtocolOrTemplate()){
			if(HttpUtil.canApplyToStudy(fjse.getServiceLevel())) {
				return new FJAction[] {aBatchOnServer, null, aApplyToStudy};
			} else {
				return new FJAction[] {aBatchOnServer};
			}
		}
		return null;
	}
}
