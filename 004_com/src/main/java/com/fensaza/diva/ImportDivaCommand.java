/*
 * Lists the action commands of the Diva import UI, each tied to a fixed command string that match
 * compares by exact equality. HELP is the only constant given an icon; constants built with the
 * one-argument constructor leave it null, so getResizableIcon returns null for them.
 */
package com.fensaza.diva;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ImportDivaCommand implements ActionCommand {
	OPEN_DIVA_IMPORTER("ws.dlog.import.diva"),
	IMPORT_DIVA("import.diva.start.import"),
	HELP("import.diva.help", new fj_help()),
	CANCEL("import.cancel");


	private final String actionCommand;
	private ResizableIcon icon;

	private ImportDivaCommand(String string, ResizableIcon r) {
		actionCommand = string;
		icon = r;
	}

	private ImportDivaCommand(String string) {
		actionCommand = string;
	}

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	@Override
	public boolean match (String ac) {
		return actionCommand.equals(ac);
	}
	
	public ResizableIcon getResizableIcon() {
		return icon;
	}

}
