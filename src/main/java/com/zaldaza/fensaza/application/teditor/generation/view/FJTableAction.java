/*
 * Carries out the commands of one CalculatedTable. doAction compares the event's command string
 * with each known command in turn and runs the first match. That match may be a table operation, a
 * clipboard export, a save, a find, grouping, opening samples or adding to the layout editor. The
 * export methods ask the controller's TableGenerator for the table as bytes in a given document
 * type and wrap the text in a FormattedTextTransferable. Actions built with a document type keep
 * it as their output format, so each such action saves in its own format.
 */
package com.zaldaza.fensaza.application.teditor.generation.view;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.FormattedTextTransferable;
import com.zaldaza.fensaza.application.teditor.generation.TableController;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.TableGenerator;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.enumerations.FJDocumentType;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigTableDisplay;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * actions for the table
 */

public class FJTableAction extends FJAction
{
	private static final long serialVersionUID = 1L;
	private static final DictKey GROUP_NAME_PROMPT = new DictKey("fj.tableaction.groupname");
	private static final DictKey MYGROUP = new DictKey("fj.tableaction.mygroup");

	private final CalculatedTable fTable;
	/**
	 * Set only by the document-type constructor. Actions built from an ActionCommand leave it
	 * null, so the format branch in doAction never matches for them.
	 */
	private FJDocumentType fOutputFormat;

	public FJTableAction(FJDocumentType docType, CalculatedTable table, FJDocumentType format)
	{
		super(docType, table.getActionManager());
		this.fTable = table;
		fOutputFormat=format;
	}

	public FJTableAction(ActionCommand actionCommand, CalculatedTable table)
	{
		super(actionCommand, table.getActionManager());
		this.fTable = table;
	}

	@Override
	public void doAction(ActionEvent e)
	{
		String command = e.getActionCommand();
		if (command == null)
			return;
		// The branches are tested in order and only the first match runs. So a command equal to a
		// fixed table command never reaches the format branch below.
		if (FJTableCommand.ADD_TO_LAYOUT.match(command))
			addToLayout();
		else if (FJTableCommand.CLOSE.match(command))
		{
			close();
		}
		else if (FJTableCommand.PRINT.match(command))
		{
			fTable.print();
		}
		else if (FJTableCommand.COPY.match(command))
		{
			toClip(getAsTransferable(false));
		}
		else if (FJTableCommand.COPY_HTML.match(command))
		{
			toClip(getAsHTMLTransferable()); 
		}
		else if (FJTableCommand.DELETE_SELECTED_ROWS.match(command))
		{
			fTable.deleteSelectedRows();
		}
		else if (FJTableCommand.FIND.match(command))
		{
			showFindDialog();
		}
		else if (FJTableCommand.SELECT_ALL.match(command))
		{
			fTable.selectAll();
		}
		else if (FJTableCommand.SELECT_NONE.match(command))
		{
			fTable.clearSelection();
		}
		else if (FJTableCommand.RESIZE.match(command))
		{
			fTable.resizeAppropriately();
		}
		else if (FJTableCommand.SHOW_SUMMARY_STATS.match(command))
		{
			fTable.showSummaryStatsToggle();
		}
		else if (FJCommand.SaveAs.match(command)){
			fTable.getController().saveAs(fOutputFormat);
		}
		else if (FJTableCommand.SAVEASBB.match(command)){
			fTable.getController().saveAsBioBook();
		}
		else if (fOutputFormat!=null && fOutputFormat.match(command))
		{
			fTable.getController().saveAs(fOutputFormat);
		}
		else if (FJTableCommand.OPENSAMPLES.match(command))
		{
			openSelection(e); 
		}
		else if (FJTableCommand.MAKE_GROUP.match(command))
		{
			makeGroupFromSelection(fTable.getFrame());
		}
	}
	
	private Workspace getWorkspace() {
		return fTable.getController().getWorkspace();
	}

	/**
	 * close the table and its window
	 * @return always true
	 */
	public boolean close()
	{
		Workspace workspace = getWorkspace();
		// The table is hidden first. Then its plots are closed and its controller is removed as a
		// recalculation listener, and finally the enclosing window, if any, is hidden.
		if (fTable!=null)
		{
			fTable.setVisible(false);
			getController().closePlots();
			workspace.getTableEditor().removeTableRecalculationListener(fTable.getController());
			Window w = SwingUtilities.windowForComponent(fTable);
			if (w!=null)
			{
				w.setVisible(false);
			}
		}
		return true;
	}
	private TableController getController()
	{
		 return fTable.getController();
	}

	public String toString()
	{
		return "" + getValue(NAME);
	}


	/**
	 * Puts the table as CSV text into a FormattedTextTransferable
	 */
	public FormattedTextTransferable getAsRawOnly()
	{
		TableGenerator gen = fTable.getController().getGenerator();
		byte[] bdata = gen.createTableByFileType(FJDocumentType.CSV);
		// The bytes are decoded with the platform default charset.
		String tab = new String(bdata);
		return new FormattedTextTransferable(false, null, tab);
	}

	/**
	 * Puts the table as HTML and tab-separated text into a FormattedTextTransferable
	 */
	public FormattedTextTransferable getAsTransferable(boolean bSaveFormatEmbedded)
	{
		TableGenerator gen = fTable.getController().getGenerator();
		byte[] bdata = gen.createTableByFileType(FJDocumentType.HTML);
		byte[] bdata_tab = gen.createTableByFileType(FJDocumentType.TAB);
		String html = new String(bdata);
		// The HTML is cut down to the body content only when both tags are found, the body tag is
		// not at index 0, and it precedes the closing tag. For "<html><body>X</body></html>", i is
		// 6 and e is 13, giving substring(12, 13) = "X". In every other case the full text is
		// kept.
		int i = html.indexOf("<body>");
		int e = html.lastIndexOf("</body>");
		if ((i > 0) && (e > 0) && (i < e))
			html = html.substring(i + "<body>".length(), e);
		// The same table goes on the clipboard as both HTML and tab-separated text, so the
		// receiver can pick either flavor.
		return new FormattedTextTransferable(bSaveFormatEmbedded, html, new String(bdata_tab));
	}
	/**
	 * Puts the table into a FormattedTextTransferable
	 * The buffer contains html-formatted table data, 
	 * without the html and body declarations
	 * for pasting into Excel
	 */
	public FormattedTextTransferable getAsHTMLTransferable()
	{
		TableGenerator gen = fTable.getController().getGenerator();
		byte[] bdata = gen.createTableByFileType(FJDocumentType.HTML);
		String html = new String(bdata);
		int i = html.indexOf("<body>");
		int e = html.lastIndexOf("</body>");
		if ((i > 0) && (e > 0) && (i < e))
			html = html.substring(i + "<body>".length(), e);
		return new FormattedTextTransferable(false, html ,  null);
	}
	/**
	 * Puts the table into a FormattedTextTransferable
	 * The buffer contains exported csv table data.
	 */
	public FormattedTextTransferable getAsCSVTransferable()
	{
		TableGenerator gen = fTable.getController().getGenerator();
		byte[] bdata_csv = gen.createTableByFileType(FJDocumentType.CSV);
		String data = new String(bdata_csv);
		return new FormattedTextTransferable(false, null , data );
	}
	/**
	 * put a transferrable to the system clipboard
	 * @param ftt
	 */
	private void toClip(FormattedTextTransferable ftt)
	{
		Clipboard clp = Toolkit.getDefaultToolkit().getSystemClipboard();
		// No clipboard owner is given, so no lost-ownership notice is sent back.
		clp.setContents(ftt, null);
	}

	String lastSearchedString = "";

	public void showFindDialog()
	{
		// The prompt is prefilled with the previous search. Cancelling stores null here, so the
		// next prompt starts without a prefill.
		lastSearchedString = JOptionPane.showInputDialog(fTable, new DictKey(FJTableCommand.FIND_MESSAGE.getActionCommand()).lookup(), lastSearchedString);
		if (lastSearchedString == null)
			return;
		lastSearchedString = lastSearchedString.trim();
		if (lastSearchedString.length()==0)
			return;
		// The old selection is dropped first. Then each row with any cell whose text contains the
		// search string is added. The match is case-sensitive, and scanning a row stops at its
		// first hit.
		fTable.clearSelection();
		for (int r=0;r<fTable.getRowCount();r++)
		{
			for (int c=0;c<fTable.getColumnCount();c++)
			{
				if (fTable.getValueAt(r, c).toString().contains(lastSearchedString))
				{
					fTable.getSelectionModel().addSelectionInterval(r, r);
					break;
				}
			}
		}
	}

	private void makeGroupFromSelection(JFrame view)
	{
		String requestedGroupName = SDialogs.ask(GROUP_NAME_PROMPT, MYGROUP, view);
		if (requestedGroupName == null)
			return;
		// The typed name is passed through the group manager to get a unique one before the group
		// is created.
		String s = getWorkspace().getGroupMgr().getUniqueName(requestedGroupName);
		List keyArray = new ArrayList<>();
		int[] selRows = fTable.getSelectedRows();
		for (int selRow : selRows)
		{
			// Samples are found by the text in column 0 of the mapped row. Selected rows that
			// yield no sample are skipped.
			Sample sample = getTableData().findSample("" + fTable.getData().getValueAtMapped(selRow, 0));
			if (sample != null)
				keyArray.add(sample.getSampleID());
		}
		getWorkspace().getGroupMgr().createGroupFromSampleIDs(s, keyArray);
	}

	private void addToLayout()
	{
		// The layout editor is shown and its selection cleared before the new table figure is
		// added. The figure is registered with the controller before the table data is installed
		// into it, and the workspace title is then marked dirty.
		LEditor leditor = getWorkspace().getLayoutEditor();
		getWorkspace().getLayoutEditor().show();
		Editor editor = leditor.getEditor();
		editor.deselectAll();
		FigTableDisplay f = FigFactory.makeTable(leditor);
		editor.addFig(f, true);
		fTable.getController().addFigTable(f);
		f.install(fTable.getData());
		leditor.getExplorerFrame().requestFocus();
		getWorkspace().setTitleDirty();
		editor.repaint();
	}


	private TableData getTableData()
	{
		return getGenerator().getTableData();
	}

	private TableGenerator getGenerator()
	{
		return fTable.getController().getGenerator();
	}

	private TableTemplate getCurrentTemplate()
	{
		return fTable.getController().getCurrentTemplate();
	}

	private void openSelection(ActionEvent e)
	{
	}

	public void openSample(int row, int col)
	{
		// Template column specs are one behind the table column, so table column 3 reads spec 2.
		// With no spec, the analysis path stays empty.
		ColumnSpec colSpec = getCurrentTemplate().getColSpec(col - 1);
		String analysisPath = "";
		if (colSpec != null)
			analysisPath = colSpec.getAnalysisPath();
		// Acts on every selected row rather than on the row argument.
		int[] selRows = fTable.getSelectedRows();
		for (int selRow : selRows)
		{
			Sample sample = getTableData().findSample("" + fTable.getData().getValueAtMapped(selRow, 0));
			if (sample != null)
			{
				SampleNode sampleNode = sample.getSampleNode();
				if (sampleNode != null)
				{
					// The analysis node at the column's path is opened when found. Otherwise the
					// sample node itself is opened.
					AppNode node = sampleNode.findAnalysisNodeDeep(analysisPath);
					if (node != null)
						node.open(getWorkspace(), false);
					else
						sampleNode.open(getWorkspace(), false);
				}
			}
		}
	}
}
