/*
 * Lists the commands of the normalization UI, each tied to its action-command text and, for `HELP`
 * only, an icon. Matching compares that text exactly, so changing a label changes which incoming
 * commands match.
 */
package com.fensaza.normalization;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum NormalizationCommand implements ActionCommand
{
	RUN("Run"),
	HELP("Help", new fj_help()),
	CLOSE("Close"),
	CHOOSE("Choose..."),
	EXPORT_TO_CSV("Export to CSV");

	private final String actionCommand;
	private ResizableIcon icon;

	NormalizationCommand(String actionCommand)
	{
		this.actionCommand = actionCommand;
		this.icon = null;
	}

	NormalizationCommand(String actionCommand, ResizableIcon icon)
	{
		this.actionCommand = actionCommand;
		this.icon = icon;
	}

	@Override
	public String getActionCommand()
	{
		return actionCommand;
	}

	@Override
	public boolean match(String actionCommand)
	{
		// Case-sensitive exact comparison with the display text, so "run" does not match `RUN`,
		// and a null argument gives false.
		return this.actionCommand.equals(actionCommand);
	}

	public ResizableIcon getResizableIcon()
	{
		// Null for every constant except `HELP`.
		return icon;
	}
}
