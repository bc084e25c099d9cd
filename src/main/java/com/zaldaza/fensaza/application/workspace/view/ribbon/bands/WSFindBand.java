/*
 * Adds two medium-priority buttons to a ribbon band, taken from the workspace's action manager:
 * the find action first, then the scan action.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSFindBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSFindBand(SWorkspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);

		WSActionManager mgr = (WSActionManager) w.getActionManager();

		FJAction action = mgr.getFindAction();
		// The priority is set on the action before it is added, so the band lays its button out at
		// MEDIUM.
		action.setPriority(RibbonElementPriority.MEDIUM);
		addCommandButtonAction(action, this);

		// The variable is reused for the second action, and button order follows call order.
		action = mgr.getScanAction();
		action.setPriority(RibbonElementPriority.MEDIUM);
		addCommandButtonAction(action, this);
	}

}
