/*
 * Action commands for a DiVa import dialog, each tied to a command string and, for HELP alone, an
 * icon.
 */
package com.fensaza.diva;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ImportDivaCommand implements ActionCommand{
	OPEN_DIVA_IMPORTER("ws.dlog.import.diva"),

	IMPORT_DIVA("import.diva.start.import"),

	HELP("import.diva.help", new fj_help()),

	CANCEL("import.cancel");
	
    private final String actionCommand;
    
    private ResizableIcon icon;

	private ImportDivaCommand(String aCommand, ResizableIcon aIcon) {
		actionCommand = aCommand;
		icon= aIcon;
	}
	
	/**
	 * The icon stays null here, so getResizableIcon returns null for every constant but HELP.
	 */
	private ImportDivaCommand(String aCommand) {
		actionCommand = aCommand;
	}
	
	public String getActionCommand(){
		return actionCommand;
	}
	
	/**
	 * Uses exact, case-sensitive string equality with the stored command.
	 */
	public boolean match(String aCmd){
		return actionCommand.equals(aCmd);		
	}
	
	public ResizableIcon getResizableIcon(){
		return icon;
	}
}
