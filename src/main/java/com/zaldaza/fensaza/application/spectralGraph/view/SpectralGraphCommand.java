/*
 * Action commands for the spectral graph dialogs, each holding the label used as its action
 * command and an optional icon. All three constants use the one-argument constructor, so each icon
 * is null. match compares a command string against the label.
 */
package com.zaldaza.fensaza.application.spectralGraph.view;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum SpectralGraphCommand implements ActionCommand
{
    RUN("Accept"),
    HELP("Help"),
    CLOSE("Close");

    private final String actionCommand;
    private ResizableIcon icon;

    private SpectralGraphCommand(String command)
    {
        this.actionCommand = command;
        icon = null;
    }

    private SpectralGraphCommand(String command, ResizableIcon icon)
    {
        this.actionCommand = command;
        this.icon = icon;
    }

    public String getActionCommand()
    {
        return actionCommand;
    }

    /**
     * Exact, case-sensitive comparison; a null cmd gives false.
     */
    public boolean match(String cmd)
    {
        return actionCommand.equals(cmd);
    }

    public ResizableIcon getResizableIcon()
    {
        return icon;
    }
}
