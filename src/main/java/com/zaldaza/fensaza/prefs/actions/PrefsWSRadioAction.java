/*
 * Asks the WS preferences page to adjust itself each time this action fires, reaching the page
 * through the dialog manager held by PrefsAction.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

public class PrefsWSRadioAction extends PrefsWSAction {

	private static final long serialVersionUID = 1L;

	PrefsWSRadioAction(PrefsCommand inCmd, FJActionManager inActionManagber, PrefsDialogmgr inPrefsDialogMgr) {
		super(inCmd, inActionManagber, inPrefsDialogMgr);
	}

	@Override
	public void doAction(ActionEvent ae) {
		fDialogManager.getPrefsWS().adjust();
	}

}
