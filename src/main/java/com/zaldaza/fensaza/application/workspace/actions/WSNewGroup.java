/*
 * Opens the new-group dialog through the workspace's group manager whenever the action fires,
 * passing null and ignoring the event's command.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

/**
 * Presenting UI for new group
 *
 */
public class WSNewGroup extends WSAction {
	private static final long serialVersionUID = 1L;

	public WSNewGroup(WSCommand command, Workspace workspace) {
		super(command, workspace);
	}

	@Override
	public void doAction(ActionEvent ev) {
		((Workspace) fWorkspace).getGroupMgr().popGroupDialog(null);
	}
}
