/*
 * Routes the OK and Cancel commands of the gate-names preferences dialog to that dialog's handlers
 * and ignores every other command.
 */
package com.zaldaza.fensaza.dialogs.actions;

import com.zaldaza.fensaza.dialogs.GateNamesPrefsDialog;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class GateNamesPrefsDialogAction extends FJAction {
    private static final long serialVersionUID = 1L;

    private GateNamesPrefsDialog fWin;

    public GateNamesPrefsDialogAction(FJCommand command, GateNamesPrefsDialog win) {
        super(command);
        fWin = win;
    }

    public final void doAction(ActionEvent e) {
        String action = e.getActionCommand();
        if (FJCommand.OK.match(action)) {
            // Only the OK handler receives the event, because the cancel handler takes no
            // arguments.
            fWin.okayActionPerformed(e);
        } else if (FJCommand.CANCEL.match(action)) {
            fWin.cancelActionPerformed();
        }
    }
}
