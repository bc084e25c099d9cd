/*
 * Gives each server action a dot-separated command string, which Swing action events carry. match
 * compares an event's string with a constant, and find maps a string back to its constant.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum FensaZaServerCommand implements ActionCommand {
	GET_WORKSPACE_TEMPLATE("plat.flowdx.workspace.gettemplate"),
	SAVE_TEMPLATE("plat.flowdx.template.save"),
	SAVE_LIB_TEMPLATE("plat.flowdx.template.lib.save"),
	RUN_TEMPLATE("plat.flowdx.template.run"),
	DELETE_TEMPLATE("plat.flowdx.template.delete"),

	CONNECT("plat.flowdx.engine.connect"),
	LOGOUT("plat.flowdx.engine.logout"),
	LOAD_REMOTE_DATA("plat.flowdx.engine.loadremotedata"),

	OPEN_EXPORT("plat.flowdx.workspace.openexport"),
	ALL_GRAPHS("plat.flowdx.workspace.allgraphs"),

	OPEN_WEB_PAGE("plat.flowdx.openwebpage"),

	UPLOAD_DATA("plat.flowdx.data.upload"),
	DELETE_WORKSPACE("plat.flowdx.workspace.delete");


	private final String actionCommand;
	/**
	 * Every constant uses the one-argument constructor, so getResizableIcon returns null for all
	 * of them.
	 */
	private final ResizableIcon icon;

	FensaZaServerCommand(String command) {
		actionCommand = command;
		icon = null;
	}

	FensaZaServerCommand(String command, ResizableIcon scaledIcon) {
		actionCommand = command;
		icon = scaledIcon;
	}

	public String getActionCommand() {
		return actionCommand;
	}
	/**
	 * The comparison is exact and case-sensitive; a null argument gives false.
	 */
	public boolean match(String a) {
		return actionCommand.equals(a);
	}

	public ResizableIcon getResizableIcon() {
		return icon;
	}

	/**
	 * A linear scan over values(). An unknown string or null returns null, because match never
	 * succeeds for them.
	 */
	public static FensaZaServerCommand find(String ac)
	{
		for (FensaZaServerCommand value : values())
		{
			if (value.match(ac))
				return value;
		}
		return null;
	}
}
