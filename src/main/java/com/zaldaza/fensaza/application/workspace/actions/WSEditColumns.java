/*
 * Opens the column editor for the workspace whenever the action fires.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.dialogs.ColumnDP;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSEditColumns extends WSAction {
	private static final long serialVersionUID = 1L;

	public WSEditColumns(WSCommand command, Workspace workspace) {
		super(command, workspace);
	}


	public void doAction(ActionEvent ev) {
		// The event's command isn't checked, so any event opens the editor.
		ColumnDP.editColumns((Workspace) fWorkspace);
	}


}
