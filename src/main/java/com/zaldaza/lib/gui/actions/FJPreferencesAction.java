/*
 * Forwards preferences-dialog button commands to the preferences panel given at construction.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.FJPreferencesDialogPanel;
import com.zaldaza.lib.window.actions.PreferencesAction;

import java.awt.event.ActionEvent;

public class FJPreferencesAction extends PreferencesAction {
    private FJPreferencesDialogPanel fPrefs;
    private static final long serialVersionUID = 0x1L;

    public FJPreferencesAction(FJCommand cmd, FJPreferencesDialogPanel prefs) {
        super(cmd);
        fPrefs = prefs;
    }

    /**
     * OK, Help and Reset each call the matching panel method. Cancel returns without touching the
     * panel, and any other command is ignored.
     */
    @Override
    public final void doAction(ActionEvent evt) {
        String cmd = evt.getActionCommand();
        if (FJCommand.OK.match(cmd)) {
            this.fPrefs.okayActionPerformed();
        } else if (FJCommand.HELP.match(cmd)) {
            this.fPrefs.helpActionPerformed();
        } else if (FJCommand.CANCEL.match(cmd)) {
            return;
        } else if (FJCommand.PrefsReset.match(cmd)) {
            this.fPrefs.resetActionPerformed();
        }
    }
}
