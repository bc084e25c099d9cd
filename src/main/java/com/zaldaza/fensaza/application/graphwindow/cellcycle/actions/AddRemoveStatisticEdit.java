/*
 * Undo record for adding or removing a statistic on a cell-cycle node. It keeps only the
 * add/remove flag and the owning window's hash code. It does not override undo or redo, so those
 * fall back to AbstractUndoableEdit's own state tracking. It reports itself as not a domain-model
 * edit.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCNode;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.actions.FJEdit;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.undo.AbstractUndoableEdit;

public class AddRemoveStatisticEdit extends AbstractUndoableEdit implements FJEdit
{
	private static final long serialVersionUID = 1L;
	
	private boolean isAdd;
	/**
	 * Identifies the window the edit belongs to, as passed in by the caller; getWindowHashCode
	 * hands it back unchanged.
	 */
	private int windowHashCode;
	
	public AddRemoveStatisticEdit(Statistic align, CCNode ccNode, boolean isAdd, int windowHashcode)
	{
		super();
		this.isAdd = isAdd;
		this.windowHashCode = windowHashcode;
	}
	
	public String getPresentationName()
	{
		// The label is the looked-up node name, then a colon and a space, then the looked-up
		// action text.
		String n = new DictKey("ccnode.name").lookup();
		DictKey dk = isAdd ? new DictKey("fj.string.addstatistic") 
				: new DictKey("fj.string.addstatistic");
		return n + ": " + dk.lookup();
	}

	public int getWindowHashCode()
	{
		return this.windowHashCode;
	}

	@Override
	public boolean isDomainModelEdit()
	{
		return false;
	}

}
