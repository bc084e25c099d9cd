/*
 * Routes OK and Cancel commands from a column-information dialog's buttons back to that dialog.
 * The action is built with its command and dialog, and doAction forwards each event by matching
 * the event's command string.
 */
package com.zaldaza.fensaza.application.teditor.dialog.actions;

import com.zaldaza.fensaza.application.teditor.dialog.ColumnInfoDialog;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class ColumnInformationDialogAction extends FJAction {
    private static final long serialVersionUID = 1;
    private ColumnInfoDialog fWin;

    public ColumnInformationDialogAction(FJCommand command, ColumnInfoDialog win) {
        super(command);
        fWin = win;
    }

    @Override
    public final void doAction(ActionEvent e) {
        // Commands that match neither OK nor Cancel are ignored.
        String op = e.getActionCommand();
        if (FJCommand.OK.match(op)) {
            fWin.okayActionPerformed();
        } else if (FJCommand.CANCEL.match(op)) {
            fWin.cancelActionPerformed();
        }
    }
}
