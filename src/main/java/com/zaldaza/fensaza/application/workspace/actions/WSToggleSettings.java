/*
 * Toggles one of four display options on the workspace view (statistics, comp, platforms or
 * derived parameters), chosen by matching the event's action command. A command that matches none
 * of them does nothing.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSToggleSettings extends WSAction {
	private static final long serialVersionUID = 1L;

	public WSToggleSettings(WSCommand command, Workspace workspace) {
		super(command, workspace);
	}

	@Override
	public Workspace getWorkspace() {
		return (Workspace) fWorkspace;
	}

	@Override
	public void doAction(ActionEvent e) {
		String actionCommand = e.getActionCommand();

		// The commands are tested in order and only the first match runs, so a single event flips
		// exactly one setting.
		if (WSCommand.TOGGLESTATS.match(actionCommand)) {
			getWorkspace().getView().doToggleShowStats();
		} else if (WSCommand.TOGGLECOMP.match(actionCommand)) {
			getWorkspace().getView().doToggleShowComp();
		} else if (WSCommand.TOGGLEPLATFORMS.match(actionCommand)) {
			getWorkspace().getView().doToggleShowPlatforms();
		} else if (WSCommand.TOGGLEDERIVEDPARMS.match(actionCommand)) {
			getWorkspace().getView().doToggleShowDerivedParameters();
		}
	}
}
