/*
 * Lists the scan window's commands, each tied to a key string that is used as its action command.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ScanCommand implements ActionCommand {
    CLEAR("fj.action.clear"),
    CANCEL("plat.fcsscan.frame.cancel"),
    CHOOSE_KEYWORDS("plat.fcsscan.frame.add.keywords"),
    SAVE_TO_DATABASE("plat.fcsscan.frame.save.to.database"),
    SAVE_TO_WORKSPACE("plat.fcsscan.frame.save.to.workspace"),
    SAVE_TO_SPREADSHEET("plat.fcsscan.frame.save.to.spreadsheet"),
    SHOW_DUPLICATES("plat.fcsscan.frame.show.duplicates"),
    CHOOSE_REMOTE("plat.fcsscan.frame.load.remote.files"),
    OPEN_FOLDER("plat.fcsscan.frame.open.parent.folder"),
    UPDATE_COLUMN_WIDTHS("plat.fcsscan.frame.update.column.widths"),
    /**
     * FIND_DUPLICATES uses the same key string as SHOW_DUPLICATES, so match returns the same
     * result for both on any command.
     */
    FIND_DUPLICATES("plat.fcsscan.frame.show.duplicates"), REMOVE_KEYWORD("plat.fcsscan.frame.remove.keyword"),
    RESET_KEYWORDS("plat.fcsscan.frame.reset.keywords");

    private final String actionCommand;

    ScanCommand(String command) {
        actionCommand = command;
    }

    @Override
    public String getActionCommand() {
        return actionCommand;
    }


    /**
     * Returns null, so no scan command supplies an icon.
     */
    public ResizableIcon getResizableIcon() {
        return null;
    }

    /**
     * Exact, case-sensitive comparison with the key string; a null command never matches.
     */
    @Override
    public boolean match(String command) {
        return actionCommand.equals(command);
    }
}
