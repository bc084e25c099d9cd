/*
 * Names the tSNE dialog's actions, each pairing the command string that match() compares against
 * with an optional icon; only HELP is given one.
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

    private TSNECommand(String command) {
        actionCommand = command;
        icon = null;
    }

    private TSNECommand(String command, ResizableIcon resizableIcon) {
        actionCommand = command;
        icon = resizableIcon;
    }

    @Override
    public String getActionCommand() {
        return actionCommand;
    }

    @Override
    public boolean match(String cmd) {
        // Exact, case-sensitive string comparison; a null command returns false.
        return actionCommand.equals(cmd);
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
