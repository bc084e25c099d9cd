/*
 * Adds one button to a ribbon band for each entry of the manager's groups action array, in array
 * order.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class WSGroupsBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSGroupsBand(SWorkspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);

		WSActionManager mgr = (WSActionManager) w.getActionManager();
		// A null manager leaves the band empty.
		if (mgr == null)
			return;

		FJAction[] actions = mgr.getGroupsActions();
		// Entries are passed through without a null check, unlike the bands that treat null as a
		// group break.
		for (FJAction action : actions) {
			addCommandButtonAction(action, this);
		}
	}

}
