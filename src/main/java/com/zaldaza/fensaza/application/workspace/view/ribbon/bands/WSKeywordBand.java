/*
 * Adds one button to a ribbon band for each entry of the manager's keyword action array, in array
 * order.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class WSKeywordBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSKeywordBand(SWorkspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);

		// The manager comes from the w parameter, cast to the application's manager type.
		WSActionManager mgr = (WSActionManager) w.getActionManager();
		// Without a manager the band stays empty.
		if (mgr == null)
			return;

		FJAction[] actions = mgr.getKeywordActions();
		for (FJAction action : actions) {
			addCommandButtonAction(action, this);
		}
	}

}
