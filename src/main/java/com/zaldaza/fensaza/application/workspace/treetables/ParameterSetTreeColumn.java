/*
 * Defines a tree-table column that carries a field name and two flags, one marking the name column
 * and one marking the current sort column. On construction it takes the table's header renderer, a
 * right-aligned renderer bound to the table's model, a combo-box cell editor and a preferred width
 * of 80.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.ParameterSetTreeTableCellRenderer;
import com.zaldaza.lib.xml.SElement;

import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

public class ParameterSetTreeColumn extends TableColumn
{

	String fName;
	boolean currentSortColumn = false;
	boolean nameColumn = false;

	public void setNameColumn(boolean b)
	{
		this.nameColumn = b;
	}

	/**
	 * Returns true if this column displays the name of a parameter set.
	 */
	public boolean isNameColumn()
	{
		return nameColumn;
	}
	public String getName()
	{
		// A null field name reads as "", which is the case for columns built from an SElement.
		return (fName == null) ? "" : fName;
	}

	public boolean isCurrentSortColumn()
	{
		return currentSortColumn;
	}

	public void setCurrentSortColumn(boolean b)
	{
		this.currentSortColumn = b;
	}

	private static final int DEFAULT_WIDTH = 80;
	private static final int DEFAULT_NAME_COL_WIDTH = 240;

	/**
	 * Constructor for a column with the given field name.
	 */
	public ParameterSetTreeColumn(ParameterSetTreeTable table, int col, String fieldName)
	{
		super(col);
		// fName must be set before init runs, because init hands it to the cell editor.
		this.fName = fieldName;
		init(table);
	}

	/**
	 * Constructor for XML designated columns; the element itself is not read.
	 */
	public ParameterSetTreeColumn(ParameterSetTreeTable table, int col, SElement xmlElement)
	{
		// fName stays null here, so the editor receives null and getName returns "".
		super(col);

		init(table);
	}

	protected void init(ParameterSetTreeTable table)
	{
		// The header renderer comes from the table and is shared with the other columns.
		setHeaderRenderer(table.getHeaderRenderer());

		// Each column gets its own renderer instance, bound to the model the table holds at that
		// moment.
		final ParameterSetTreeTableCellRenderer viewColRenderer = (new ParameterSetTreeTableCellRenderer(table, table.getModel()));
		viewColRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		setCellRenderer(viewColRenderer);

		setCellEditor(new ParameterSetTableCellEditor(fName));

		setPreferredWidth(DEFAULT_WIDTH);

	}

}
