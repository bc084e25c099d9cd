/*
 * Names the three cluster explorer actions by their command strings, and each can carry an icon
 * that stays null unless one is given.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ClusterExplorerCommand implements ActionCommand {

    RUN("Accept"),
    HELP("Help"),
    CLOSE("Close");

    private final String actionCommand;
    private ResizableIcon icon;

    ClusterExplorerCommand(String s) {
        actionCommand = s;
        icon = null;
    }

    ClusterExplorerCommand(String s, ResizableIcon icon) {
        actionCommand = s;
        this.icon = icon;
    }

    @Override
    public String getActionCommand() {
        return actionCommand;
    }

    @Override
    public boolean match(String s) {
        // Matching is exact and case-sensitive on the command string.
        return actionCommand.equals(s);
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }
}
