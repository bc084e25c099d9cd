/*
 * Fills the ribbon band with one command button per action from the WSActionManager's expand list,
 * in its order; the workspace's action manager must be a non-null WSActionManager.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class WSExpandBand extends WSRibbonBand {
	private static final long serialVersionUID = 1L;

	public WSExpandBand(SWorkspace workspace, WSRibbonCommand.Task parentTask, WSRibbonCommand.Band band) {
		super(band, parentTask, workspace);
		FJAction[] actions = ((WSActionManager) workspace.getActionManager()).getExpandActions();
		for (FJAction action : actions) {
			addCommandButtonAction(action, this);
		}
	}
}
