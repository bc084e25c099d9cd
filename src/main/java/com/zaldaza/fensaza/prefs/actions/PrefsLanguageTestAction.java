/*
 * Each TEST event constructs a new IntlTestWin from the dialog manager's workspace and dialog,
 * with null for the last two arguments; the object is not kept, so each click creates another.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWin;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsLanguageTestAction extends PrefsAction {

    PrefsLanguageTestAction(PrefsCommand command, FJActionManager fm,
                            PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

    public void doAction(ActionEvent e) {
        new IntlTestWin(fDialogManager.getWorkspace(), fDialogManager.getDlog(), null, null);
    }

}
