/*
 * Extends the workspace undo manager so that each undo, redo, discard and added edit is followed
 * by adjust, which lets the editor's actions refresh against the already updated history.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.lib.gui.undo.FJUndoManager;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

public class LEUndoManager extends FJUndoManager
{
	private static final long	serialVersionUID	= 1L;
	private LEditor fLEditor;
	
	public LEUndoManager(LEditor led)
	{
		super(led.getWorkspace());
		fLEditor = led;
	}
	
	@Override
	synchronized public void redo() throws CannotRedoException
	{
		super.redo();
		adjust();
	}
	
	@Override
	synchronized public void undo() throws CannotUndoException
	{
		super.undo();
		adjust();
	}
	
	@Override
	synchronized public void discardAllEdits()
	{
		super.discardAllEdits();
		adjust();
	}
	
	@Override
	synchronized public boolean addEdit(UndoableEdit anEdit)
	{
		boolean retVal = super.addEdit(anEdit);
		adjust();
		return retVal;
	}
	
	public void adjust()
	{
		// Action states are refreshed only while the manager is enabled.
		if (getEnabled())
			fLEditor.getActionManager().adjust();
	}


}
