/*
 * Handles USEFORALL by calling updateAllTraits on the dialog manager's text-traits panel, the same
 * panel whose current target the radio actions change.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsTTUSeForAllAction extends PrefsTTAction {
    private static final long serialVersionUID = 1L;

    PrefsTTUSeForAllAction(PrefsCommand command, FJActionManager fm, PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

    public void doAction(ActionEvent e) {
        fDialogManager.getPrefsTT().updateAllTraits();
    }

}
