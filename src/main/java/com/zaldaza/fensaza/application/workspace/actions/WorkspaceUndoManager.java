/*
 * An undo manager that sends new edits into a compound edit while that edit is still in progress,
 * and otherwise records them normally. It can also drop non-domain edits tied to one window from
 * the newest end of the history.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.layout.undo.UndoRedoManager;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.gui.actions.FJCompoundEdit;
import com.zaldaza.lib.gui.actions.FJEdit;

import javax.swing.undo.UndoableEdit;

/**
 * An undo manager for the workspace that can collect edits into a compound
 * edit while one is in progress.
 */
public class WorkspaceUndoManager extends UndoRedoManager
{
	private static final long serialVersionUID = 1L;

	private FJCompoundEdit editInProgress;

	public WorkspaceUndoManager(FJActionManager am)
	{
		super(am);
	}

	public boolean editIsInProgress()
	{
		// A compound edit that has been set but is no longer in progress stops capturing, and
		// later edits go to the normal history.
		return editInProgress != null && editInProgress.isInProgress();
	}

	@Override
	public boolean addEdit(UndoableEdit anEdit)
	{
		if (editIsInProgress())
			return editInProgress.addEdit(anEdit);

		return super.addEdit(anEdit);
	}

	public boolean addEditToEditInProgress(UndoableEdit edit)
	{
		if (editIsInProgress())
			return editInProgress.addEdit(edit);
		// When no compound edit is in progress, the edit is not recorded anywhere and false is
		// returned.
		return false;
	}

	public void setEditInProgress(FJCompoundEdit fjce)
	{
		editInProgress = fjce;
	}

	public void purgeNonDomainEdits(int windowHash)
	{
		// Scans from the newest edit backwards and stops at the first edit that is not an FJEdit.
		// Each non-domain edit whose window hash matches is removed with trimEdits(i, i). Going
		// downward keeps the lower indices valid after each removal.
		for (int i = edits.size() - 1; i >= 0; i--)
		{
			if (!(edits.get(i) instanceof FJEdit))
				return;
			FJEdit edit = (FJEdit) edits.get(i);
			if (!edit.isDomainModelEdit())
			{
				if (edit.getWindowHashCode() == windowHash)
				{
					trimEdits(i, i);
				}
			}
		}
		// The actions are refreshed after trimming, so the undo and redo state reflects the
		// shorter history.
		updateActions();
	}

}
