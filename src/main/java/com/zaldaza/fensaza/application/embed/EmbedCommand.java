/*
 * Defines the embed dialog's actions Accept, Help and Close. Each carries the action string that
 * match compares exactly. Its icon comes from the two-argument constructor, and all three
 * constants here use the one-argument form, which leaves the icon null.
 */
package com.zaldaza.fensaza.application.embed;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum EmbedCommand implements ActionCommand {

	ACCEPT("Accept"),
	HELP("Help"),
	CLOSE("Close");

	private final String actionCommand;
	private ResizableIcon icon;

	private EmbedCommand(final String text) {
		this.actionCommand = text;
		this.icon = null;
	}

	private EmbedCommand(final String text, final ResizableIcon resizableIcon) {
		this.actionCommand = text;
		this.icon = resizableIcon;
	}

	public String getActionCommand() {
		return this.actionCommand;
	}

	public boolean match(final String cmd) {
		return this.actionCommand.equals(cmd);
	}

	public ResizableIcon getResizableIcon() {
		return icon;
	}
}
