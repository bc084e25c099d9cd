/*
 * Holds the command strings for the platform window's two picture-copy actions and its
 * statistics-copy action. match compares an event's command string exactly. All three constants
 * use the one-argument constructor, so getResizableIcon returns null for each.
 */
package com.zaldaza.fensaza.application.graphwindow.actions.platform;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Platform Commands
 */
public enum PlatformCommand implements ActionCommand {
	
	COPYPICTURENOTRANSPARENCY ("plat.copy.picturenotransparency"),
	COPYPICTURETRANSPARENCY ("plat.copy.picturetransparency"),
	COPYSTATS ("plat.copy.statistics");
    
	private final String actionCommand;
    private ResizableIcon icon;

    private PlatformCommand(String actionCommand) {
        this(actionCommand, null);
    }

    private PlatformCommand(String actionCommand, ResizableIcon icon) {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }

    public String getActionCommand() {
        return actionCommand;
    }
    
    public ResizableIcon getResizableIcon() {
        return icon;
    }
    
    /**
     * Exact string equality; a null argument returns false.
     */
    public boolean match(String actionCommand) {
        return this.actionCommand.equals(actionCommand);
    }

    
}
