/*
 * Defines the index-sorting action enum; each constant holds the command string that match
 * compares against incoming commands by exact equality.
 */
package com.zaldaza.fensaza.application.indexsort;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Actions for index sorting
 */
public enum IndexSortCommand implements ActionCommand {

	INDEX_SORT("ws.sample.gate.indexsort");

	private final String actionCommand;
	private ResizableIcon icon;

	IndexSortCommand(String actionCommand, ResizableIcon icon) {
		this.actionCommand = actionCommand;
		this.icon = icon;
	}

	/**
	 * The only constant uses this constructor, so its icon stays null.
	 */
	IndexSortCommand(String commandString) {
		this.actionCommand = commandString;
	}

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	@Override
	public boolean match(String cmd) {
		return actionCommand.equals(cmd);
	}

	public ResizableIcon getResizableIcon() {
		return icon;
	}
}
