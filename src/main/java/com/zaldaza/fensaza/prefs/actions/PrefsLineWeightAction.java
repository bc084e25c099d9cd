/*
 * Action that PrefsActionManager registers for the LINEWEIGHT command, created with the shared
 * dialog manager like the other prefs actions there.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsLineWeightAction extends PrefsAction {

    PrefsLineWeightAction(PrefsCommand command, FJActionManager fm,
                          PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

    public void doAction(ActionEvent e) {

    }

}
