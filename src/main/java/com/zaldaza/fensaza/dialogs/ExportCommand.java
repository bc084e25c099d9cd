/*
 * Lists the export dialog commands, each bound to a fixed action command string that actions and
 * listeners can compare against.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ExportCommand implements ActionCommand {
    SELECT("dlog.export.select"),
    CONCATENATE("dlog.export.concatenate"),
    INCLUDEHEADER("dlog.export.include.header"),
    WRITECOMPED("dlog.export.write.comped"),
    CANCEL("dlog.export.cancel"),
    EXPORT("dlog.export.ok"),
    CLEAR("fj.action.clear"),
    KEYWORDS("dlog.export.keywords"),
    SAVEEXPORT("dlog.export.save");

    private final String actionCommand;

    ExportCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    /**
     * The comparison is exact and case-sensitive, and a null string returns false.
     */
    public boolean match(String string) {
        return actionCommand.equals(string);
    }

    /**
     * No export command supplies an icon.
     */
    public ResizableIcon getResizableIcon() {
        return null;
    }
}
