package com.fensaza.classification;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Actions that the classification dialog can initiate.
 */
public enum ClassificationCommand implements ActionCommand {
	/** Run the classification.  */
	RUN("Run"),
	/** Get help.  */
	HELP("Help", new fj_help()),
	/**
	 * Buttons label themselves with these strings, and match() compares incoming action commands
	 * against them exactly, so renaming one changes both the label and what it matches.
	 */
	CLOSE("Close"),
	CHOOSE("Choose..."),
    EXPORT_TO_CSV("Export to CSV");

	/** Action command string */
	private final String actionCommand;

	/** Icon for the button */
	private ResizableIcon icon; 

	/**
	 * Constructor.
	 * @param actionCommand the actionCommand string for this action
	 */
	ClassificationCommand(String actionCommand) {
		this.actionCommand = actionCommand;
		// Commands built without an icon report null from getResizableIcon().
		this.icon = null;
	}

	ClassificationCommand(String actionCommand, ResizableIcon icon) {
		this.actionCommand = actionCommand;
		this.icon = icon;
	}

	/**
	 * Get the action command associated with this command.
	 * @return the action command
	 */
	public String getActionCommand() {
		return actionCommand;
	}

	/**
	 * Tests is a string matches the command. This is a convenience method for
	 * checking the command with an action listener.
	 * @param command the string to match
	 * @return true if they match, false otherwise
	 */
	public boolean match(String command) {
		return actionCommand.equals(command);
	}

	public ResizableIcon getResizableIcon() {
		return icon;
	}
}
