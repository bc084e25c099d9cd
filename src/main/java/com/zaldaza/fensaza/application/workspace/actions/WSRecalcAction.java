/*
 * Action, ranked at top ribbon priority, that recalculates statistics: when the event's command
 * matches RECALALLSTATS it calls touchAll on the workspace's sample manager, and any other command
 * does nothing.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSRecalcAction extends WSAction {

	private static final long serialVersionUID = 1L;

	public WSRecalcAction(WSCommand cmd, Workspace workspace) {
		super(cmd, workspace);
		setPriority(RibbonElementPriority.TOP);
	}

	public void doAction(ActionEvent e) {
		String nextKey = e.getActionCommand();
		if (WSCommand.RECALALLSTATS.match(nextKey)) {
			((Workspace) getWorkspace()).getSampleMgr().touchAll();
		}

	}


}
