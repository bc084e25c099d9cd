/*
 * Command popup menu whose entries are FJCommandMenuButton items. makeDefaultPopupMenu turns an
 * action array into entries, and addMenuButton gives each entry the medium display state and left
 * alignment before notifying listeners.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

import javax.swing.SwingConstants;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

public class FJCommandPopupMenu extends JCommandPopupMenu
{
	private static final long serialVersionUID = 1L;

	public FJCommandPopupMenu()
	{

    }

	private FJCommandPopupMenu(SWorkspace workspace, FJAction[] actions)
	{
		for (FJAction action : actions)
		{
			// A null slot in the array becomes a separator, so separators are placed by position.
			if (action == null)
				addMenuSeparator();
			else
			{
				// This replaces the icon on the action itself, so buttons built from it afterwards
				// get the empty icon too.
				action.setResizableIcon(new EmptyResizableIcon(16));
				addMenuButton(new FJCommandMenuButton(action, this));
			}
		}
	}

	/**
	 * Calls with an FJCommandMenuButton argument resolve to this overload; fireStateChanged
	 * notifies the menu's change listeners of the new entry.
	 */
	public void addMenuButton(FJCommandMenuButton commandMenuButton)
	{
		commandMenuButton.setDisplayState(CommandButtonDisplayState.MEDIUM);
		commandMenuButton.setHorizontalAlignment(SwingConstants.LEFT);
		menuComponents.add(commandMenuButton);
		this.fireStateChanged();
	}

	public static FJCommandPopupMenu makeDefaultPopupMenu(SWorkspace workspace, FJAction[] actions)
	{
		FJCommandPopupMenu output = new FJCommandPopupMenu(workspace, actions);
		return output;
	}
}
