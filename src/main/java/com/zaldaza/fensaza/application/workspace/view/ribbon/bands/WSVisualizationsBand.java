/*
 * Ribbon band that adds one command button per visualization action reported by the action
 * manager, in array order. It reads the manager through the fWorkspace field inherited from
 * WSRibbonBand, not through the constructor parameter.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class WSVisualizationsBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSVisualizationsBand(SWorkspace workspace, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, workspace);

		WSActionManager actionManager = (WSActionManager) fWorkspace.getActionManager();

		// With no action manager the band is left without buttons.
		if (actionManager == null) {
			return;
		}

		FJAction[] actions = actionManager.getVizActions();
		for (FJAction a : actions) {
			addCommandButtonAction(a, this);
		}

	}

}
