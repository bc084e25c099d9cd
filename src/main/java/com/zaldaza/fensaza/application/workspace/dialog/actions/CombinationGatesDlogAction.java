/*
 * Routes the OK, Help and Cancel commands of a combination gates dialog to that dialog's handlers,
 * using the same command matching as the boolean gate action.
 */
package com.zaldaza.fensaza.application.workspace.dialog.actions;

import com.zaldaza.fensaza.application.workspace.dialog.CombinationGatesDlog;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class CombinationGatesDlogAction extends FJAction {

    private static final long serialVersionUID = 1L;

    private CombinationGatesDlog fWin;

    public CombinationGatesDlogAction(FJCommand command,
                                      CombinationGatesDlog win) {
        super(command);
        fWin = win;
    }

    @Override
    public final void doAction(ActionEvent e) {
        String command = e.getActionCommand();

        if (FJCommand.OK.match(command)) {
            // Only the OK handler receives the event itself; Help and Cancel take no arguments,
            // and unmatched commands are dropped.
            fWin.okayActionPerformed(e);
        } else if (FJCommand.HELP.match(command)) {
            fWin.helpActionPerformed();
        } else if (FJCommand.CANCEL.match(command)) {
            fWin.cancelActionPerformed();
        }
    }

}
