/*
 * Ribbon toggle button wired to an FJAction: it takes the action's name, icon, command and
 * tooltip, forwards its action events to the action and registers itself as one of the action's
 * targets.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.FJRibbonUtil;
import com.zaldaza.lib.gui.actions.FJAction;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.common.JCommandToggleButton;

public class FJCommandToggleButton extends JCommandToggleButton
{
	private static final long serialVersionUID = 1L;
	FJAction fAction;

	/**
	 *
	 * @return The action associated with this button.
	 */
	public FJAction getAction()
	{
		return fAction;
	}

	public FJCommandToggleButton(FJAction action)
	{
		super(action.getName(), action.getResizableIcon());
		getActionModel().setActionCommand(action.getActionCmd());
		addActionListener(action);
		action.addActionTarget(this);
		fAction = action;
		FJRibbonUtil.loadRichTooltip(action, this);
		setEnabled(action.isEnabled());
	}

	/**
	 * The explicit enabled flag overrides the action's enabled state copied by the base
	 * constructor.
	 */
	public FJCommandToggleButton(FJAction action, CommandButtonDisplayState scale, boolean enabled)
	{
		this(action);
		setDisplayState(scale);
		setEnabled(enabled);
	}

	/**
	 * group must not be null; the button joins it after its display state and enabled flag are
	 * set.
	 */
	public FJCommandToggleButton(FJAction action, CommandButtonDisplayState scale, boolean enabled, CommandToggleButtonGroup group)
	{
		this(action, scale, enabled);
		group.add(this);
	}

	public void setToggled(boolean toggled)
	{
		getActionModel().setSelected(toggled);
	}

}
