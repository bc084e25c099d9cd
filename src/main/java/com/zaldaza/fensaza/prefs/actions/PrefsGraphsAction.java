/*
 * Handles the THRESHOLD command by calling adjust() with no arguments on the graphs panel, so,
 * unlike the annotation actions, it does not pass the event on.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsGraphsAction extends PrefsAction {
    private static final long serialVersionUID = 1L;

    PrefsGraphsAction(PrefsCommand command, FJActionManager fm,
                      PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

    public void doAction(ActionEvent e) {
        fDialogManager.getPrefsGraphs().adjust();
    }

}
