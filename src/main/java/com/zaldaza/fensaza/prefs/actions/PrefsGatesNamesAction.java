/*
 * Handles the DEFINE command by asking the dialog manager's gates panel to popStandardGateNames;
 * the event itself is not inspected.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsGatesNamesAction extends PrefsAction {

    PrefsGatesNamesAction(PrefsCommand command, FJActionManager fm,
                          PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

    public void doAction(ActionEvent e) {
        fDialogManager.getPrefsGates().popStandardGateNames();
    }

}
