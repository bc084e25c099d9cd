/*
 * Builds a popup menu with one button per sample-adding action from the workspace's action
 * manager, in the order the array lists them, so reordering the array reorders the menu.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

public class AddSamplePopup extends FJCommandPopupMenu
{
	private static final long serialVersionUID = 1L;

	public AddSamplePopup(SWorkspace fWorkspace)
	{
		// The cast requires the passed workspace to be a Workspace; any other SWorkspace throws
		// ClassCastException here.
		WSActionManager wsmgr = ((Workspace) fWorkspace).getActionManager();

		FJAction[] actions = { wsmgr.get(WSCommand.ADDSAMPLES), wsmgr.get(WSCommand.ADDSAMPLEFROMENVOY) };

		for (FJAction a : actions)
		{
			// A null entry in the array becomes a menu separator instead of a button.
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
