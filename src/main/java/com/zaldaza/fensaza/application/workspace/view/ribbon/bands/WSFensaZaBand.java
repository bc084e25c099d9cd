/*
 * Builds a ribbon band titled with the application name from the manager's FensaZa action array,
 * where null slots become group breaks and other slots become buttons. Preferences decide whether
 * the array's final slot is shown.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.gui.actions.FJAction;

/**
 * Band named after the application, listing the manager's FensaZa actions in array order.
 */
public class WSFensaZaBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSFensaZaBand(Workspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);
		setName(FJApplicationInfo.getAppName());

		WSActionManager mgr = w.getActionManager();
		// Without a manager the band keeps its name but gets no buttons.
		if (mgr == null)
			return;
		FJAction[] actions = mgr.getFensaZaActions();
		int alen = actions.length;
		// Dropping the last slot: with five entries alen becomes 4, so index 4 is skipped. An
		// empty array gives -1 and the loop adds nothing.
		if (!w.getPrefs().canSetPrefs() || w.getPrefs().isSimpleMode()) {
			alen--;
		}

		for (int i = 0; i < alen; i++) {
			FJAction action = actions[i];
			// A null slot starts a new group, so the buttons after it are grouped apart.
			if (action == null)
				startGroup();
			else
				addCommandButtonAction(action, this);
		}
	}

}
