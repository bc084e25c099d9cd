/*
 * Defines the action commands for the Diva export UI, each pairing a fixed command string with an
 * optional icon, so incoming command strings can be matched to a constant.
 */
package com.fensaza.diva;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ExportDivaCommand implements ActionCommand {
    OPEN_DIVA_EXPORTER("ws.dlog.export.diva"),
    EXPORT_DIVA("export.diva.start.export"),
    HELP("export.diva.help", new fj_help()),
    CANCEL("export.cancel"),
    ;


    private final String actionCommand;
    /**
     * Stays null for constants built with the one-argument constructor; only HELP gets an icon.
     */
    private ResizableIcon icon;

    private ExportDivaCommand(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    private ExportDivaCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    @Override
	public String getActionCommand() {
        return actionCommand;
    }

    @Override
    public boolean match(String s) {
    	// Exact, case-sensitive comparison; a null argument gives false.
    	return actionCommand.equals(s);
    }

    /**
     * Callers must handle null for every constant except HELP.
     */
    public ResizableIcon getResizableIcon() {
        return icon;
    }

}
