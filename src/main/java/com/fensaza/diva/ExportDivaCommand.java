/*
 * Defines the export action commands, each bound to a command string; match tests an incoming
 * string for exact equality with it.
 */
package com.fensaza.diva;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ExportDivaCommand implements ActionCommand {

	OPEN_DIVA_EXPORTER("ws.dlog.export.diva"),

	EXPORT_DIVA("export.diva.start.export"),
	HELP("export.diva.help", new fj_help()),
	CANCEL("export.cancel");


	private final String actionCommand;

	/**
	 * Stays null for constants made with the one-argument constructor, so getResizableIcon returns
	 * null for all but HELP.
	 */
	private ResizableIcon icon;

	ExportDivaCommand(String command, ResizableIcon icon) {
		actionCommand = command;
		this.icon = icon;
	}

	ExportDivaCommand(String command) {
		actionCommand = command;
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
