/*
 * Popup menu entry built from an FJAction, keeping a reference to the FJCommandPopupMenu that
 * holds it.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.FJRibbonUtil;
import com.zaldaza.lib.gui.actions.FJAction;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;

public class FJCommandMenuButton extends JCommandMenuButton
{
	private static final long serialVersionUID = 1L;

	private FJCommandPopupMenu fMenu;

	public FJCommandPopupMenu getMenu()
	{
		return fMenu;
	}

	public FJCommandMenuButton(final FJAction action)
	{
		this(action, null);
	}

	public FJCommandMenuButton(final FJAction action, FJCommandPopupMenu menu)
	{
		// A null action gives an entry with empty text, no icon, no action wiring and a null menu.
		super(action == null ? "" : action.getName(), action == null ? null : action.getResizableIcon());
		if (action == null)
			return;
		FJRibbonUtil.setActionToButton(action, this);
		fMenu = menu;
	}

}
