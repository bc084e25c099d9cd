package com.zaldaza.layout.undo;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * An undo manager that keeps the undo and redo actions of its action manager in step with the edit
 * history: after every change they are enabled only when there is something to undo or redo, and
 * their tooltips name the edit concerned.
 */
public class UndoRedoManager extends UndoManager implements StringDefs
{
	private static final long serialVersionUID = 1L;

	private final FJActionManager fActionManager;

	/**
	 * @param actionManager owner of the undo and redo actions; may be null, then no action is
	 *                      updated
	 */
	public UndoRedoManager(FJActionManager actionManager)
	{
		super();
		fActionManager = actionManager;
	}

	@Override
	public synchronized boolean addEdit(UndoableEdit anEdit)
	{
		boolean added = super.addEdit(anEdit);
		updateActions();
		return added;
	}

	@Override
	public synchronized void undo() throws CannotUndoException
	{
		try {
			super.undo();
		} finally {
			updateActions();
		}
	}

	@Override
	public synchronized void redo() throws CannotRedoException
	{
		try {
			super.redo();
		} finally {
			updateActions();
		}
	}

	@Override
	public synchronized void discardAllEdits()
	{
		super.discardAllEdits();
		updateActions();
	}

	/**
	 * Sets the enabled state and tooltip of the undo and redo actions from the edit history.
	 */
	public void updateActions()
	{
		if (fActionManager == null) {
			return;
		}
		FJAction undo = fActionManager.getUndo();
		if (undo != null) {
			boolean can = canUndo();
			undo.setEnabled(can);
			undo.putValue(javax.swing.Action.SHORT_DESCRIPTION, can ? getUndoPresentationName() : null);
		}
		FJAction redo = fActionManager.getRedo();
		if (redo != null) {
			boolean can = canRedo();
			redo.setEnabled(can);
			redo.putValue(javax.swing.Action.SHORT_DESCRIPTION, can ? getRedoPresentationName() : null);
		}
	}
}
