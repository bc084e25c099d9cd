/*
 * Records one table cell change for undo and redo: undo writes oldVal and redo writes newVal back
 * to the same row and column through JTable.setValueAt, then repaints.
 */
package com.zaldaza.fensaza.application.workspace.treetables.actions;

import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.JTable;
import javax.swing.undo.AbstractUndoableEdit;

public class TableSetValueAtEdit extends AbstractUndoableEdit implements FJEdit
{
	private static final long	serialVersionUID	= 1L;
	Object oldVal;
	Object newVal;
	int row, col;
	JTable table;
	public TableSetValueAtEdit(JTable table, Object oldVal, Object newVal, int row, int col)
	{
		this.table = table;
		this.oldVal = oldVal;
		this.newVal = newVal;
		this.row = row;
		this.col = col;
	}
	
	public void undo()
	{
		// super.undo throws CannotUndoException when the edit cannot be undone, so the cell is
		// left untouched; redo works the same way.
		super.undo();
		table.setValueAt(oldVal, row, col);
		table.repaint();
	}
	
	public void redo()
	{
		super.redo();
		table.setValueAt(newVal, row, col);
		table.repaint();
	}
	
	public String getPresentationName()
	{
		return "Set Table Value";
	}

	@Override
	public int getWindowHashCode()
	{
		return 0;
	}

	@Override
	public boolean isDomainModelEdit()
	{
		return true;
	}
}
