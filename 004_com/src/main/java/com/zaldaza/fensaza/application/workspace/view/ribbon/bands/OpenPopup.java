/*
 * Builds a popup menu of the two open actions supplied by the workspace's WSActionManager, in
 * array order. A null action is shown as a separator.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

public class OpenPopup extends FJCommandPopupMenu {

	private static final long serialVersionUID = 1L;

	public OpenPopup(SWorkspace workspace){
		WSActionManager mgr = (WSActionManager)((Workspace) workspace).getActionManager();
		FJAction[] actions = new FJAction[]{
				mgr.getOpenAction(),
				mgr.getOpenFromEnvoyAction(),
		};
		// Each null entry adds a separator; every other entry gets a button whose owner is this
		// menu.
		for (FJAction action : actions) {
			if (action == null)
				addMenuSeparator();
			else {
				FJCommandMenuButton button = new FJCommandMenuButton(action, this);
				addMenuButton(button);
			}
		}

	}
}
