/*
 * Action that passes a ScanCommand to the matching FCSScanController method. The first ScanCommand
 * whose key equals the event's command wins. Any command not listed goes to the superclass's
 * doAction.
 */
package com.zaldaza.fensaza.application.fcsscan;

import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class ScanAction extends FJAction {
    private static final long serialVersionUID = 1L;

    FCSScanController fController = null;
    /**
     * The column name for REMOVE_KEYWORD. Only the three-argument constructor sets it, so an
     * action built with the other constructor passes null to removeKeyword.
     */
    private String fArg;

    public ScanAction(String key, FCSScanController cntl) {
        super(key, cntl.getActionManager());
        fController = cntl;
    }

    public ScanAction(ScanCommand command, FCSScanController cntl, String colname) {
        super(command.getActionCommand(), cntl.getActionManager());
        fController = cntl;
        fArg = colname;
    }

    @Override
    public void doAction(ActionEvent e) {
        // The command is matched by exact string equality, so the event must carry the
        // ScanCommand's key unchanged.
        String command = e.getActionCommand();
        if (ScanCommand.SAVE_TO_DATABASE.match(command)) {
            fController.saveToDatabase();
        } else if (ScanCommand.SAVE_TO_SPREADSHEET.match(command)) {
            fController.saveToSpreadsheet();
        } else if (ScanCommand.SAVE_TO_WORKSPACE.match(command)) {
            fController.saveToWorkspace();
        } else if (ScanCommand.UPDATE_COLUMN_WIDTHS.match(command)) {
            fController.updateColWidths();
        } else if (ScanCommand.OPEN_FOLDER.match(command)) {
            fController.openFolderForSelectedRows();
        } else if (ScanCommand.CANCEL.match(command)) {
            fController.cancel();
        } else if (ScanCommand.CLEAR.match(command)) {
            fController.clear();
        } else if (ScanCommand.CHOOSE_KEYWORDS.match(command)) {
            fController.chooseKeywords();
        } else if (ScanCommand.CHOOSE_REMOTE.match(command)) {
            fController.chooseRemote();
        } else if (ScanCommand.RESET_KEYWORDS.match(command)) {
            fController.resetKeywords();
        } else if (ScanCommand.REMOVE_KEYWORD.match(command)) {
            fController.removeKeyword(fArg);
        } else {
            super.doAction(e);
        }

    }

    private void notImplemented(String message) {
        SDialogs.clearLastPrompt();
        SDialogs.notify("Not implemented yet.\n" + message);
    }

}
