/*
 * Defines the cluster explorer's accept, help and close actions, each with the command string
 * matched against incoming action commands and an optional icon, left null for all three.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ClusterExplorerCommand implements ActionCommand {

    RUN("Accept"),
    HELP("Help"),
    CLOSE("Close"),
    ;

    private final String s;
    private ResizableIcon icon;

    ClusterExplorerCommand(String s) {
        this.s = s;
        this.icon = null;
    }

    ClusterExplorerCommand(String s, ResizableIcon icon) {
        this.s = s;
        this.icon = icon;
    }

    @Override
    public String getActionCommand() {
        return this.s;
    }

    @Override
    public boolean match(String actionCommand) {
        return this.s.equals(actionCommand);
    }

    public ResizableIcon getResizableIcon() {
        return this.icon;
    }
}
