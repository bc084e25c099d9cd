/*
 * Reads the action-command string from each event and, when it matches SELECTBMSPATH, asks the
 * diagnostics panel to choose the path; events with other command strings pass through without
 * effect.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsOfflineAction extends PrefsAction {

    PrefsOfflineAction(PrefsCommand command, FJActionManager fm,
                       PrefsDialogmgr manager) {
        super(command, fm, manager);
    }

    public void doAction(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        if (PrefsCommand.SELECTBMSPATH.match(actionCommand)) {
            fDialogManager.getPrefsDiagnostics().chooseBMSPath();
        }
    }

}
