/*
 * Commands for the embed dialog's buttons, each holding an action string that match compares for
 * exact equality. All three constants use the one-argument constructor, so getResizableIcon
 * returns null for each of them.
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

    EmbedCommand(String actionCommand) {
        this.actionCommand = actionCommand;
        this.icon = null;
    }

    EmbedCommand(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    public boolean match(String actionCommand) {
        return this.actionCommand.equals(actionCommand);
    }

    public ResizableIcon getResizableIcon() {
        return icon;
    }

}
