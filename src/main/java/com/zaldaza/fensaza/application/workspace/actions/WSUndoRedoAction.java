/*
 * Runs undo or redo on the workspace's undo manager, chosen by the action command.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

import javax.swing.undo.UndoManager;

public class WSUndoRedoAction extends WSAction{
	private static final long serialVersionUID = 1L;

	public WSUndoRedoAction(ActionCommand cmd, Workspace w){
		super(cmd, w);
		// Starts disabled, so it can only run once its enabled state is changed by code outside
		// this class.
		setEnabled(false);
	}
	@Override
	public void doAction(ActionEvent e) {
		String command = e.getActionCommand();
		UndoManager um = fWorkspace.getUndoMgr();
	    // The canUndo and canRedo checks mean an empty history does nothing instead of throwing.
	    if (FJCommand.UNDO.match(command) && um.canUndo())
	    	um.undo();
	    else if (FJCommand.REDO.match(command) && um.canRedo())
	    	um.redo();
	}

}
