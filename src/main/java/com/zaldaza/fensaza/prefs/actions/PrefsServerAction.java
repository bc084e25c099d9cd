/*
 * Action that PrefsActionManager binds to REMOVE_SERVER; it takes the same command, manager and
 * dialog-manager arguments as every other PrefsAction subclass.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsServerAction extends PrefsAction {
    private static final long serialVersionUID = 1L;

    public PrefsServerAction(PrefsCommand command, FJActionManager fm, PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

    public void doAction(ActionEvent e) {
    }

}
