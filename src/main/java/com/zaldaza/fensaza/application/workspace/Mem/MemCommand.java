/*
 * Enum of workspace menu commands, each pairing a command string that match compares exactly with
 * an optional icon; HELP is the only constant.
 */
package com.zaldaza.fensaza.application.workspace.Mem;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum MemCommand implements ActionCommand {
	HELP("Help", new fj_help());

	private final String actionCommand;
	private ResizableIcon icon;

	/**
	 * Constructor for constants without an icon, so getResizableIcon returns null for them.
	 */
	private MemCommand(String ac) {
		actionCommand = ac;
		icon = null;
	}

	private MemCommand(String s, ResizableIcon s2) {
		actionCommand = s;
		icon = s2;
	}

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	@Override
	public boolean match(String s) {
		return actionCommand.equals(s);
	}

	public ResizableIcon getResizableIcon() {
		return icon;
	}
}
