/*
 * Base for preference actions: it passes the command's action-command string and the action
 * manager to FJAction, and keeps the dialog manager that subclasses use in doAction.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public abstract class PrefsAction extends FJAction {
    private static final long serialVersionUID = 1L;

    protected PrefsDialogmgr fDialogManager;

    PrefsAction(PrefsCommand command, FJActionManager fm, PrefsDialogmgr dialogManager) {
        super(command.getActionCommand(), fm);
        fDialogManager = dialogManager;
    }

    public abstract void doAction(ActionEvent e);

}
