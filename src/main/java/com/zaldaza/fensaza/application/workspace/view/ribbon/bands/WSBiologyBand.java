/*
 * Fills the ribbon band with one command button per action returned by the WSActionManager's
 * biology list, in that order.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class WSBiologyBand extends WSRibbonBand {
	private static final long serialVersionUID = 1L;

	public WSBiologyBand(SWorkspace workspace, WSRibbonCommand.Task parentTask, WSRibbonCommand.Band band) {
		super(band, parentTask, workspace);
		WSActionManager actionManager = ((WSActionManager) workspace.getActionManager());
		// Without an action manager the band keeps only what the superclass constructor set up.
		if (actionManager == null) {
			return;
		}
		FJAction[] actions = actionManager.getBiologyActions();
		for (FJAction action : actions) {
			addCommandButtonAction(action, this);
		}
	}
}
