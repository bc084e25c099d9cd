/*
 * Runs a find/replace dialog over sample keywords in a workspace, with one search context per
 * keyword plus an "allKeywordsVisible" sentinel that covers every keyword. Each context gets a
 * KeywordFindResultTable. updateFilter narrows the visible rows to those whose value matches the
 * find text as a regex. The find-next, replace and replace-all actions act on the result table
 * currently shown. Replacing writes new keyword values into the samples, fires KEYWORD_UPDATED for
 * each row and calls adjust(). It then re-selects a row near the old selection so repeated
 * replaces step through the results.
 */
package com.zaldaza.fensaza.application.workspace.dialog;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.dialogs.FindReplaceDialog;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.PatternSyntaxException;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

public class KeywordFindRelpaceDialog extends FindReplaceDialog<String> {

	private Workspace fWorkspace;
	/**
	 * Display text for the "allKeywordsVisible" sentinel context, looked up each time
	 * getContextChooserDisplayString shows it.
	 */
	public static final DictKey ALL_KEYWORDS = new DictKey("ws.find.allkeywords");
	private static final long serialVersionUID = 1L;


	public KeywordFindRelpaceDialog(Frame mainFrame, DictKey titleKey, boolean showReplace, Workspace ws) {
		super(mainFrame, titleKey, showReplace);
		fWorkspace = ws;
		// Queued on the event thread, so the chooser is set to the all-keywords sentinel only
		// after this constructor has returned and fWorkspace is assigned.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				fContextChooser.setValue("allKeywordsVisible");
			}
		});

	}

	@Override
	public FJAction getHelpAction() {
		return new FJHelpAction("", "workspaces-and-samples/keywords-and-annotation/ws-findreplace", fWorkspace);
	}


	@Override
	public FJAction getFindNextAction() {
		return new FJAction(WSCommand.FINDNEXT) {
			private static final long serialVersionUID = 1L;

			@Override
			public void doAction(ActionEvent e) {
				if (fCurrentResultComponent != null && fCurrentResultComponent instanceof KeywordFindResultTable) {
					KeywordFindResultTable dt = (KeywordFindResultTable) fCurrentResultComponent;
					int row = dt.getSelectedRow();
					selectNextRow(dt, row);
				}
			}

		};
	}

	/**
	 * Selects row + 1, but wraps to row 0 when row is -1 (nothing selected) or the last row; an
	 * empty table just loses its selection. With 4 rows, row 3 gives row 0 and row 1 gives row 2.
	 */
	private void selectNextRow(final JTable dt, final int row) {
		if (row > -1 && row != dt.getRowCount() - 1) {
			dt.getSelectionModel().setSelectionInterval(row + 1, row + 1); //select next row
		} else if (dt.getRowCount() != 0) {
			dt.getSelectionModel().setSelectionInterval(0, 0); //select first row
		} else {
			dt.getSelectionModel().clearSelection();
		}

		// The scroll is queued so it runs after the selection change is processed, and then brings
		// the selected cell into view.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				int selectedRow = dt.getSelectedRow();
				int selectedColumn = dt.getSelectedColumn();
				Rectangle r = dt.getCellRect(selectedRow, selectedColumn, false);
				dt.scrollRectToVisible(r);
			}

		});

	}

	@Override
	public FJAction getReplaceAction() {

		return new FJAction(WSCommand.REPLACE) {

			private static final long serialVersionUID = 1L;

			@Override
			public void doAction(ActionEvent e) {
				if (fCurrentResultComponent != null && fCurrentResultComponent instanceof KeywordFindResultTable) {
					KeywordFindResultTable dt = (KeywordFindResultTable) fCurrentResultComponent;
					replaceSelectedRows(dt);
				}
			}

			public String getLoggableExtraInfo() {
				return logInfo();
			}

		};
	}

	@Override
	public FJAction getReplaceAllAction() {

		return new FJAction(WSCommand.REPLACE_ALL) {

			private static final long serialVersionUID = 1L;

			@Override
			public void doAction(ActionEvent e) {
				if (fCurrentResultComponent != null && fCurrentResultComponent instanceof KeywordFindResultTable) {
					KeywordFindResultTable dt = (KeywordFindResultTable) fCurrentResultComponent;
					// Replace all selects every visible row first and then goes through the same
					// path as replacing a selection.
					dt.selectAll();
					replaceSelectedRows(dt);
				}
			}

			public String getLoggableExtraInfo() {
				return logInfo();
			}

		};
	}

	/**
	 * Joins the chosen context, the find text and the replacement with "::" as extra info for the
	 * replace actions' log entries.
	 */
	private String logInfo() {
		return fChoice + "::" + fFindText.getText() + "::" + fReplaceText.getText();
	}

	/**
	 * For each selected row, the sample in column 0 and the keyword name in column 1 locate the
	 * keyword to change. Rows whose keyword is not found still fire KEYWORD_UPDATED.
	 */
	private void replaceSelectedRows(KeywordFindResultTable dt) {
		int firstRowSelected = dt.getSelectedRow();
		int oldCount = dt.getRowCount();
		for (int row : dt.getSelectedRows()) {
			Sample s = (Sample) dt.getValueAt(row, 0);
			Keyword keyword = s.getKeywordList().getKeyword((String) dt.getValueAt(row, 1));
			if (keyword != null) {
				String keywordValue = keyword.getValue();
				String regex = getFilterRegex();

				// A partial replace with a non-empty find regex swaps only the matches, and
				// quoteReplacement makes $ and \ in the replacement literal; in every other case
				// the whole value becomes the replacement text.
				if (isPartialReplace() && !regex.isEmpty()) {
					// Partial Word Match
					String newValue = keywordValue.replaceAll(regex, Matcher.quoteReplacement(fReplaceText.getText()));
					keyword.setValue(newValue);
				} else { // Replace the whole value
					keyword.setValue(fReplaceText.getText());
				}
			}
			fWorkspace.firePropertyChange(WSPropertyChange.KEYWORD_UPDATED.toString(), dt.getValueAt(row, 1), fReplaceText.getText());
		}
		adjust(); // updates feedback

		// try to select the expected row (it may have been deleted or may now be hidden)
		int newCount = dt.getRowCount();
		// Shifts the old first selection up by the number of rows that vanished, then selects the
		// row after it. For example, first selected 5 with rows going from 10 to 8 gives 3, so row
		// 4 is selected.
		firstRowSelected -= oldCount - newCount;
		selectNextRow(dt, firstRowSelected);
	}

	@Override
	public List<String> getSearchContext() {
		// The sentinel is inserted at index 0 so it is the top entry of the context chooser.
		List<String> result = fWorkspace.getKeywordMgr().getFilteredSortedKeywords(false);
		result.add(0, "allKeywordsVisible");
		return result;
	}

	@Override
	public String getContextChooserDisplayString(String key) {
		if (key.equals("allKeywordsVisible")) {
			return ALL_KEYWORDS.lookup();
		} else {
			return key;
		}
	}

	@Override
	public KeywordFindResultTable getResultDisplayComponent(String key) {
		return new KeywordFindResultTable(this, key, fWorkspace);
	}

	@Override
	public void updateFilter(Component component, String text) {
		if (!(component instanceof KeywordFindResultTable)) {
			return;
		}
		final KeywordFindResultTable dt = (KeywordFindResultTable) component;
		RowFilter<Object, Object> rf = null;
		// A new sorter on the table's model keeps the current sort keys and filters column 2
		// (Value) by the find text as a regex. An unparsable regex returns before the sorter is
		// installed, so the previous filter stays in place.
		final TableRowSorter<KeywordFindResultTableModel> sorter = new TableRowSorter<KeywordFindResultTableModel>(dt.getModel());
		// If current expression doesn't parse, don't update.
		try {
			rf = RowFilter.regexFilter(text, 2);
		} catch (PatternSyntaxException e) {
			return;
		}
		sorter.setSortKeys(dt.getRowSorter().getSortKeys());
		dt.setRowSorter(sorter);
		sorter.setRowFilter(rf);
	}
}
