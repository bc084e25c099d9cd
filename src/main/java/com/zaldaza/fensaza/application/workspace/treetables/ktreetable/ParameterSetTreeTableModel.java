/*
 * A table model that flattens a tree of ParameterSetTreeRow nodes into the list of currently
 * visible rows. regenRowList walks depth-first from the root, adds every node except the root
 * itself, and descends only into expanded nodes. That list backs getRowCount, getRowAt, indexOfRow
 * and getValueAt. The list is replaced as a whole, so it has to be regenerated after any expansion
 * or structural change to reflect it. Column 0 hands back the row object itself for the renderer,
 * and an optional column model caps which column indexes return data.
 */
package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetCollection;
import com.zaldaza.fensaza.application.workspace.treetables.ParameterSetColumnModel;
import com.zaldaza.lib.Debug;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class ParameterSetTreeTableModel extends TreeTableModel
{

	private static final long serialVersionUID = 1L;
	private final TreeTableModelUpdater updater = new TreeTableModelUpdater();

	public ParameterSetTreeTableModel()
	{
		super();
	}

	/**
	 * Top of the tree; it is never placed in the row list itself.
	 */
	ParameterSetTreeRow fRoot;
	private ParameterSetColumnModel tableColumnModel;
	
	/**
	 * Flattened list of the visible rows in display order, rebuilt by regenRowList.
	 */
	protected ArrayList<ParameterSetTreeRow> rows = new ArrayList<ParameterSetTreeRow>();

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount()
	{
		return 0;
	}

	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public final int getRowCount()
	{
		if (rows != null)
			return rows.size();
		else
			return 0;
	}

	/**
	 * Return the data object for this row (and if row is out of range return
	 * null).
	 */
	public Object rowToParameterSet(int row)
	{
		ParameterSetTreeRow t = getRowAt(row);
		if (t == null)
			return null;
		return t.getParameterRow();
	}

	public void addRow(ParameterSetTreeRow tr)
	{
		rows.add(tr);
	}

	/**
	 * For a collection with three set names, column 1 gives "(3) sets", and its column 2 falls
	 * through to "". For a ParameterSet, column 1 is the Integer count of parameter names and
	 * column 2 is the set's description. A missing row gives "", and a null payload gives "NULL".
	 * Index or concurrent-modification exceptions are logged and also give "".
	 */
	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		String answer = "";
		try
		{

			ParameterSetTreeRow row = getRowAt(rowIndex);
			if (row == null)
				return "";
			
			// Column index beyond the column model's range.
			if(this.getTableColumnModel() != null && columnIndex >= this.getTableColumnModel().getColumnCount()){
				return "";
			}
			
			Object param = row.getParameterRow();
			if (param instanceof ParameterSetCollection)
			{
				if (columnIndex == 0)
					return row;
				ParameterSetCollection col = (ParameterSetCollection) param;
				if (columnIndex ==1)
					return "("+ col.getParameterSetNames().size() + ") sets";
			}
			
			if (param instanceof ParameterSet) {
				ParameterSet set = (ParameterSet) param;
				switch (columnIndex){
				case 0:
					return row;
				case 1:
					return set.getParameterNames().size();
				case 2:
					return set.getDescription();
				}
			}

			if (param == null)
				return "NULL";
		}
		catch (ArrayIndexOutOfBoundsException ae)
		{
			Debug.p("Error in getValueAt()", ae);
		}
		catch (ConcurrentModificationException ca)
		{
			Debug.p("Error in getValueAt()", ca);
		}
		return answer;
	}

	/**
	 * Only column 2 accepts edits, and only for rows that are not collections. The text is stored
	 * as the tree row's description, not on the ParameterSet.
	 */
	public final void setValueAt(Object value, int rowIndex, int columnIndex)
	{
		switch (columnIndex){
		case 2:
			break;
		default:
			return;
		}
		ParameterSetTreeRow row = getRowAt(rowIndex);
		Object param = row.getParameterRow();
		if (param instanceof ParameterSetCollection) return;
		row.setDescription(value.toString());	
	}

	protected TreeRow getRoot()
	{
		return fRoot;
	}

	public void setRoot(ParameterSetTreeRow p)
	{
		this.fRoot = p;
	}

	public final void setTableColumnModel(ParameterSetColumnModel tableColumnModel)
	{
		this.tableColumnModel = tableColumnModel;
	}

	public final ParameterSetColumnModel getTableColumnModel()
	{
		return tableColumnModel;
	}

	/**
	 * Requires a column model; a null header value becomes an empty name.
	 */
	public final String[] getColumnNames()
	{
		String[] columnNames = new String[tableColumnModel.getColumnCount()];
		for (int i = 0; i < columnNames.length; i++)
		{
			Object cn = tableColumnModel.getColumn(i).getHeaderValue();
			columnNames[i] = cn == null ? "" : cn.toString();
		}
		return columnNames;
	}

	public final int indexOfRow(ParameterSetTreeRow pr)
	{
		return getRows().indexOf(pr);
	}

	public List<ParameterSetTreeRow> getRows()
	{
		return rows;
	}

	/**
	 * Return the row for row index (and if row is out of range return null).
	 */
	public final ParameterSetTreeRow getRowAt(int row)
	{
		if (row < 0)
			return null;

		if (row < getRows().size())
		{
			return getRows().get(row);
		}
		return null;
	}

	/**
	 * A collapsed node contributes itself but none of its descendants, and the root flag excludes
	 * only the top node. For example, an expanded root with A (expanded, child A1) and B
	 * (collapsed, child B1) yields A, A1, B.
	 */
	protected final void addRows(ArrayList<ParameterSetTreeRow> appendTo,
			ParameterSetTreeRow node, boolean root)
	{
		if (node == null)
			return;

		if (!root)
		{
			try
			{
				appendTo.add(node);
			}
			catch (Exception e)
			{
			}
		}

		if (node.isExpanded())
		{
			List<?> ns = node.getChildren();
			for (int i = 0; i < ns.size(); ++i)
			{
				try
				{
					ParameterSetTreeRow child = (ParameterSetTreeRow) ns.get(i);
					if (child != null)
						addRows(appendTo, child, false);
				}

				catch (IndexOutOfBoundsException ie)
				{
				}
			}
		}
	}

	/**
	 * The new list is fully built before it replaces the field. A missing root, or one that is not
	 * a ParameterSetTreeRow, gives an empty list.
	 */
	protected final void regenRowList()
	{
		ArrayList<ParameterSetTreeRow> nRows = new ArrayList<ParameterSetTreeRow>();
		TreeRow root = getRoot();
		if (root != null)
		{
			if (root instanceof ParameterSetTreeRow)
			{
				addRows(nRows, (ParameterSetTreeRow) root, true);
			}
		}
		this.rows = nRows;
	}
}
