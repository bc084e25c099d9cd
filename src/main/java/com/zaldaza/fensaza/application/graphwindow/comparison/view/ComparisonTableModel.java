/*
 * Holds the cell values of the comparison table and defines its column layout. The static column
 * names and widths are computed once, on first request, from gIncludeGraphInTable, so that flag
 * must be set before either is first read. initializeContent fills the model from the controller's
 * comparison node. It also reaches into the frame's ComparisonTable to fix the checkbox column's
 * width and to create per-row renderers before sorting.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.comparison.ComparisonController;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ComparisonTableModel extends DefaultTableModel implements StringDefs {
	private static final long serialVersionUID = 1L;
	/**
	 * Graph mode starts with the parameter and distribution columns. Checkbox mode starts with an
	 * empty-named checkbox column followed by the parameter column.
	 */
	public static boolean gIncludeGraphInTable = false;

	private static String colnames[];
	private static int colWidths[];

	private final ComparisonController fController;

	public ComparisonTableModel(ComparisonController controller) {
		// Starts with 12 empty rows; initializeContent later sets the real row count.
		super(12, getDefaultColumnNames().length);
		fController = controller;
	}

	public static String[] getDefaultColumnNames() {
		if (colnames == null) {
			String statNames[] = ComparisonStat.getStatNames();
			// Two leading columns plus one per statistic. Each width array has 10 entries, which
			// matches exactly when there are 8 statistics.
			colnames = new String[statNames.length + 2];
			if (gIncludeGraphInTable) {
				colnames[0] = Parameter.lookup();
				colnames[1] = ComparisonStat.DISTRIBUTION.getPresentation();
			} else {
				colnames[0] = "";
				colnames[1] = Parameter.lookup();
			}

			for (int ii = 0; ii < statNames.length; ++ii) {
				colnames[ii + 2] = statNames[ii];
			}
		}
		return colnames;
	}

	public static int[] getDefaultColumnWidths() {
		if (colWidths == null) {
			if (gIncludeGraphInTable) {
				colWidths = new int[] { 50, 190, 40, 40, 40, 40, 40, 40, 40, 70 };
			} else {
				colWidths = new int[] { 10, 50, 30, 30, 30, 30, 30, 30, 30, 50 };
			}
		}
		return colWidths;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public void initializeContent() {
		ComparisonNode node = fController.getComparisonNode();

		// Columns are initialized on the node before the table's column model is read.
		node.getTableUtil().initializeColumns();

		ComparisonTable table = fController.getComparisonFrame().getTable();

		TableColumnModel columnModel = table.getColumnModel();

		if (gIncludeGraphInTable)
			fController.setRowHeight();

		int rowCount = node.getParameterNames().size();

		setRowCount(rowCount);

		int columnCount = columnModel.getColumnCount();
		// the first column with an empty identifier is the fixed-width checkbox column
		for (int ii = 0; ii < columnCount; ++ii) {
			TableColumn column = columnModel.getColumn(ii);
			String width = (String) column.getIdentifier();
			// Setting the minimum, maximum and preferred widths to 30 and disabling resizing keeps
			// this column fixed when other columns are dragged.
			if (width.isEmpty()) {
				int w = 30;
				column.setPreferredWidth(w);
				column.setMaxWidth(w);
				column.setMinWidth(w);

				column.setResizable(false);
				break;
			}
		}

		for (int row = 0; row < rowCount; ++row) {
			int rowModel = row;
			if (fController.getComparisonFrame() != null)
				rowModel = table.convertRowIndexToModel(row);
			table.getCellRenderer(row, 0);// force creation for mouse click

			for (int col = 0; col < columnCount; ++col) {
				// Each cell's value comes from the node, keyed by the model row and the column's
				// identifier rather than its view position.
				Object o = node.createTableModelCellObject(rowModel, (String) columnModel.getColumn(col)
						.getIdentifier());

				setValueAt(o, row, col);
			}
		}
		// Sorting runs last, so it sees every row already filled.
		node.getTableUtil().sort();
	}

}
