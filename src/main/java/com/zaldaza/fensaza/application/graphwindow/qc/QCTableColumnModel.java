/*
 * A column model that creates one TableColumn per name in QCTableModel.colnames at construction,
 * each bound to the model column at the same index and titled and identified by that name. Column
 * 1 gets a preferred width of 200 and every other column 80; the three-argument factory then
 * overrides the width.
 */
package com.zaldaza.fensaza.application.graphwindow.qc;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class QCTableColumnModel extends DefaultTableColumnModel {

	private static final long serialVersionUID = 1L;

	public QCTableColumnModel() {
		super();
		set();
	}

	/**
	 * Indexes colnames directly, so any col outside 0 to length-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getColumnName(int col) {
		return QCTableModel.colnames[col];
	}

	@Override
	public int getColumnCount() {
		// One column per name in colnames, as added by set.
		return super.getColumnCount();
	}

	public void set() {
		String[] colnames = QCTableModel.colnames;
		for (int i = 0; i < colnames.length; i++) {
			addColumn(QCTableColumnModel.makeTableColumn(i, colnames[i]));
		}
	}

	static public TableColumn makeTableColumn(int col, String title, int width) {
		TableColumn tc = makeTableColumn(col, title);
		tc.setPreferredWidth(width);
		return tc;
	}

	static public TableColumn makeTableColumn(int col, String title) {
		TableColumn tc = new TableColumn(col);
		int width = (col == 1) ? 200 : 80;
		tc.setHeaderValue(title);
		tc.setIdentifier(title);
		tc.setPreferredWidth(width);
		return tc;
	}
}
