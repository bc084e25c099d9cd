/*
 * Routes the OK and Cancel commands of an IntlTestWinUserDialog to its okayActionPerformed and
 * cancelActionPerformed handlers.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWinUserDialog;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

//------------------------------------------------------------------------------
public class IntlTestWinUserDialogAction extends FJAction {
    private static final long serialVersionUID = 1L;
    //------------------------------------------------------------------------------
    private IntlTestWinUserDialog fWin;

    //------------------------------------------------------------------------------
    public IntlTestWinUserDialogAction(FJCommand cmd, IntlTestWinUserDialog fWin){
        // Unlike the test-window actions, this one is built from an FJCommand and passes no action
        // manager to FJAction.
        super(cmd);
        this.fWin = fWin;
    }

    //------------------------------------------------------------------------------
    public final void doAction(ActionEvent evt){
        String acmd = evt.getActionCommand();
        if(FJCommand.OK.match(acmd))
            fWin.okayActionPerformed();
        else if(FJCommand.CANCEL.match(acmd))
            fWin.cancelActionPerformed();
    }
}
