/*
 * Builds a popup menu with one button per open action from the workspace's action manager, in
 * array order.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

public class OpenPopup extends FJCommandPopupMenu
{
	private static final long serialVersionUID = 1L;

	public OpenPopup(SWorkspace fWorkspace)
	{
		// This only works when the argument is a Workspace, because the cast fails on any other
		// SWorkspace.
		WSActionManager wsmgr = ((Workspace) fWorkspace).getActionManager();

		FJAction[] actions = { wsmgr.getOpenAction(), wsmgr.getOpenFromEnvoyAction() };

		for (FJAction a : actions)
		{
			// A null action is shown as a separator rather than a button.
			if (a == null)
			{
				addMenuSeparator();
			} else
			{
				FJCommandMenuButton menuButton = new FJCommandMenuButton(a, this);
				addMenuButton(menuButton);
			}
		}
	}

}
