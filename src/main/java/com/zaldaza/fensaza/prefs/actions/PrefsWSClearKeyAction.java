/*
 * Clears the keyword label of the WS preferences page, reaching the page through the dialog
 * manager that PrefsAction stores.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsWSClearKeyAction extends PrefsWSAction {

	private static final long serialVersionUID = 1L;

	PrefsWSClearKeyAction(PrefsCommand inCmd, FJActionManager inActionManagber, PrefsDialogmgr inPrefsDialogMgr) {
		super(inCmd, inActionManagber, inPrefsDialogMgr);
	}

	@Override
	public void doAction(ActionEvent ae) {
		fDialogManager.getPrefsWS().clearKeywordLabel();
	}

}
