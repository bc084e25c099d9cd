/*
 * Defines the labelled actions the tSNE dialog binds to its buttons, each holding its command
 * string and an optional icon. Only HELP carries an icon; the rest report null.
 */
package com.fensaza.native_tsne;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.fj_help;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum TSNECommand implements ActionCommand {

    RUN("Run"),
    HELP("Help", new fj_help()),
    CLOSE("Close"),
    CHOOSE("Choose..."),
    EXPORT_TO_CSV("Export to CSV");

    private final String actionCommand;
    private ResizableIcon icon;

    TSNECommand(String pActionCommand) {
        actionCommand = pActionCommand;
        icon = null;
    }

    TSNECommand(String pActionCommand, ResizableIcon pIcon) {
        actionCommand = pActionCommand;
        icon = pIcon;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * Exact, case-sensitive comparison with the label, so "run" does not match RUN.
     */
    public boolean match(String pCommand) {
        return actionCommand.equals(pCommand);
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
