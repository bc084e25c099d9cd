/*
 * Routes the OK, Help and Cancel buttons of a boolean gate dialog to that dialog. One action
 * object is built per command, and when it fires it calls the matching handler on the dialog it
 * was given.
 */
package com.zaldaza.fensaza.application.workspace.dialog.actions;

import com.zaldaza.fensaza.application.workspace.dialog.BooleanGateDlog;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class BooleanGateDlogAction extends FJAction
{
    private static final long serialVersionUID = 1L;

    private BooleanGateDlog fWin;

    public BooleanGateDlogAction(FJCommand command, BooleanGateDlog win)
    {
        super(command);
        fWin = win;
    }

    @Override
    public final void doAction(ActionEvent e)
    {
        // The event's command string picks the handler, and a command that matches none of the
        // three does nothing.
        String command = e.getActionCommand();
        if (FJCommand.OK.match(command))
        {
            fWin.okayActionPerformed();
        }
        else if (FJCommand.HELP.match(command))
        {
            fWin.helpActionPerformed();
        }
        else if (FJCommand.CANCEL.match(command))
        {
            fWin.cancelActionPerformed();
        }
    }
}
