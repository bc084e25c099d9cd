/*
 * Forwards each event unchanged to the dialog manager's annotation panel through adjust(e);
 * PrefsActionManager creates one instance for USEANNO and one for LINESTROKE.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsAnnoAction extends PrefsAction {

    PrefsAnnoAction(PrefsCommand command, FJActionManager fm, PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

    public void doAction(ActionEvent e) {
        fDialogManager.getPrefsAnnotation().adjust(e);
    }

}
