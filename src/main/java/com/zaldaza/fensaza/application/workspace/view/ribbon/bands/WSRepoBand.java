/*
 * Adds one button to a ribbon band for each entry of the manager's repository action array, in
 * array order.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class WSRepoBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSRepoBand(SWorkspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);
		// The cast manager is used directly, with no null check on the manager or on the array.
		WSActionManager mgr = (WSActionManager) w.getActionManager();
		FJAction[] actions = mgr.getRepositoryActions();
		// Button order follows the order of the array.
		for (FJAction action : actions) {
			addCommandButtonAction(action, this);
		}
	}

}
