/*
 * Handles SHOWANCESTRY by passing the event to the annotation panel's adjust, the same call
 * PrefsAnnoAction makes, so the panel distinguishes them by the event.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsAncestryAction extends PrefsAction {

    PrefsAncestryAction(PrefsCommand command, FJActionManager fm,
                        PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

    public void doAction(ActionEvent e) {
        fDialogManager.getPrefsAnnotation().adjust(e);
    }

}
