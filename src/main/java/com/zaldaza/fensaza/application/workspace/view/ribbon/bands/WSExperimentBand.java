/*
 * Fills the ribbon band with one command button per action from the WSActionManager's experiment
 * list, in its order.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class WSExperimentBand extends WSRibbonBand {
	private static final long serialVersionUID = 1L;

	public WSExperimentBand(SWorkspace workspace, WSRibbonCommand.Task parentTask, WSRibbonCommand.Band band) {
		super(band, parentTask, workspace);
		// Reads fWorkspace, set by the superclass constructor; if there is no action manager the
		// band stays empty.
		WSActionManager actionManager = ((WSActionManager) fWorkspace.getActionManager());
		if (actionManager == null) {
			return;
		}
		FJAction[] actions = actionManager.getExperimentActions();
		for (FJAction action : actions) {
			addCommandButtonAction(action, this);
		}
	}
}
