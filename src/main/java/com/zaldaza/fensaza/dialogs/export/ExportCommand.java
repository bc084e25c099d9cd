/*
 * Names the export dialog's commands, each wrapping a fixed action string that also serves as its
 * identity and needs no icon. match compares by exact, case-sensitive equality, so a null string
 * never matches.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ExportCommand implements ActionCommand {
    SELECT("dlog.export.select"),
    CONCATENATE("dlog.export.concatenate"),
    INCLUDEHEADER("dlog.export.include.header"),
    WRITECOMPED("dlog.export.write.comped"),
    CANCEL("dlog.export.cancel"),
    EXPORT("dlog.export.ok"),
    /**
     * CLEAR uses the shared "fj.action.clear" string instead of a "dlog.export" one.
     */
    CLEAR("fj.action.clear"),
    KEYWORDS("dlog.export.keywords"),
    SAVEEXPORT("dlog.export.save");

    private final String actionCommand;

    ExportCommand(String a) {
        actionCommand = a;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    public boolean match(String s) {
        return actionCommand.equals(s);
    }

    public ResizableIcon getResizableIcon() {
        return null;
    }

}
