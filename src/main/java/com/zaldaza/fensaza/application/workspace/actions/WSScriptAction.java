/*
 * Opens the workspace script editor when the event's command matches SCRIPTEDITOR; getWorkspace
 * narrows the inherited workspace to Workspace so the editor can be reached.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSScriptAction extends WSAction {

	private static final long serialVersionUID = 1L;

	public WSScriptAction(ActionCommand cmd, Workspace workspace) {
		super(cmd, workspace);
	}

	public void doAction(ActionEvent e) {
		String nextKey = e.getActionCommand();
		if (WSCommand.SCRIPTEDITOR.match(nextKey)) {
			getWorkspace().getScriptEditor().setVisible(true);
		}
	}

	/**
	 * The cast relies on the action being constructed with a Workspace, as the constructor
	 * requires.
	 */
	public Workspace getWorkspace() {
		return (Workspace) super.getWorkspace();
	}

}
