/*
 * Ties a preferences command to the action and dialog managers through PrefsAction; its doAction
 * does nothing when the action fires.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

/**
 * A placeholder for Output actions in the Preferences screen.
 */
public class PrefsTableOutputAction extends PrefsAction {

	PrefsTableOutputAction(PrefsCommand inCmd, FJActionManager inActionManagberr, PrefsDialogmgr inPrefsDialogMgr) {
		super(inCmd, inActionManagberr, inPrefsDialogMgr);
	}

	@Override
	public void doAction(ActionEvent ae) {
	}

}
