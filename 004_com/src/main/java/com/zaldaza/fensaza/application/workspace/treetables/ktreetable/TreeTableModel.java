/*
 * Supplies an AbstractTableModel whose rows are the visible STree nodes under a root, flattened
 * depth-first with the root left out. setRoot and invalidateRowList only mark the list stale
 * through the updater. getRowList, and so getRowCount, getRowAt and indexOfRow, rebuilds it
 * through regenRowList when needed. Column count and names come from the attached
 * TableColumnModel, while values and editing are left to subclasses.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.lib.util.SimpleForegroundUpdater;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for a tree table. The visible rows are the expanded part of the
 * tree below the root (the root itself is not shown), flattened into a list
 * that is rebuilt lazily after the root or the expansion state changes.
 */
public abstract class TreeTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the stale flag; its performUpdate rebuilds the row list.
	 */
	private final TreeTableModelUpdater updater = new TreeTableModelUpdater();
	// metadata
	private TableColumnModel tableColumnModel;
	private STree root;
	// structure and rows
	protected ArrayList<STree> rows = new ArrayList<STree>();


	public final void setTableColumnModel(TableColumnModel columnModel)
	{
		this.tableColumnModel = columnModel;
	}
	public final TableColumnModel getTableColumnModel()
	{
		return tableColumnModel;
	}
	

	public final int getColumnCount() // from AbstractTableModel
	{
		// Reports zero columns until setTableColumnModel has been called.
		return (tableColumnModel==null) ? 0 : tableColumnModel.getColumnCount();
	}
	public int getRowCount() // from AbstractTableModel
	{
		return (getRowList()==null) ? 0 : getRowList().size();
	}

	
	public boolean isCellEditable(int rowIndex, int colIndex) // from
																	// AbstractTableModel
	{
		return false;
	}
	
	public Object getValueAt(int rowIndex, int colIndex) // from AbstractTableModel
	{
		return null;
	}

	public void setValueAt(Object value, int rowIndex, int colIndex) // from
																		// AbstractTableModel
	{
	}

	protected STree getRoot() {
		return root;
	}

	public final synchronized void setRoot(STree root) {
		this.root = root;
		updater.notifyUpdateRequired();
	}

	public final String getColumnName(int column) // from AbstractTableModel
	{
		// Requires a column model. An out-of-range index gives "", and a column with no header
		// gives its index as text, such as "2".
		if (column < 0 || column >= tableColumnModel.getColumnCount())
			return "";
		TableColumn tableColumn = tableColumnModel.getColumn(column);
		if (tableColumn == null || tableColumn.getHeaderValue() == null)
			return column + "";
		else
			return tableColumn.getHeaderValue().toString();
	}
	
	public final String[] getColumnNames()
	{
		int cols = tableColumnModel.getColumnCount();
		String[] result = new String[cols];
		for (int colIndex=0; colIndex < cols; colIndex++)
		{
			Object headerValue = tableColumnModel.getColumn(colIndex).getHeaderValue();
			result[colIndex]=headerValue==null ? "" : headerValue.toString();
		}
		return result;
	}
	//--------------------------------------------------------------
	// structural methods 
	//--------------------------------------------------------------
	public final int indexOfRow(TreeRow row)
	{
		return getRowList().indexOf(row);
	}
	
	public final TreeRow getRowAt(int rowIndex)
	{
		// A negative index or one past the end gives null rather than throwing.
		if (rowIndex<0)
			return null;
		if (rowIndex < getRowList().size())
			return getRowList().get(rowIndex);
		return null;
	}
	
	public final void invalidateRowList()
	{
		updater.notifyUpdateRequired();
	}
	
	public final List<STree> getRowList()
	{
		updater.updateIfRequired();
		return rows;
	}
	
	/**
	 * Builds a new list and swaps it in, so the old list is never left half built.
	 */
	protected final void regenRowList() {
		ArrayList<STree> newRows = new ArrayList<STree>();
		STree root = getRoot();
		if (root != null) {
			addRows(newRows, root, true);
		}
		rows = newRows;
	}

	/**
	 * For example, if the root is expanded and has an expanded child A, with child A1, and a
	 * collapsed child B, the rows are A, A1, B. If the root is collapsed, no rows are shown.
	 */
	protected final void addRows(ArrayList<STree> r, STree row, boolean isRoot) {
		if (row == null)
			return;
		if (!isRoot) {
			try {
				r.add(row);
			} catch (Exception e) {
			}
		}
		if (row.isExpanded()) {
			List<STree> children = row.getChildren();

			for (int i = 0; i < children.size(); ++i) {
				try {
					STree treeRow = children.get(i);
					// A row rejected by shouldShowRow hides its whole subtree as well.
					if (treeRow != null && shouldShowRow(treeRow)) {
						addRows(r, treeRow, false);
					}
				} catch (IndexOutOfBoundsException e) {
				}
			}
		}
	}

	protected boolean shouldShowRow(TreeRow treeRow)
	{
		return true;
	}
	
	protected class TreeTableModelUpdater extends SimpleForegroundUpdater
	{
		@Override
		protected void performUpdate()
		{
			regenRowList();
		}
	}
}
