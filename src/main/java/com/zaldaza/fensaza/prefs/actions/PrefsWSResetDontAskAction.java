/*
 * Removes the DontAsk child element from the dialog manager's preferences copy and then has the
 * manager save preferences, so the removal is made on the copy before the save.
 */
package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionEvent;

public class PrefsWSResetDontAskAction extends PrefsWSAction {

	private static final long serialVersionUID = 1L;

	PrefsWSResetDontAskAction(PrefsCommand inCmd, FJActionManager inActionManagber, PrefsDialogmgr inPrefsDialogMgr) {
		super(inCmd, inActionManagber, inPrefsDialogMgr);
	}

	@Override
	public void doAction(ActionEvent ae) {
		FJPrefs prefs = fDialogManager.getPrefsCopy();
		SElement child = prefs.getChild("DontAsk");
		prefs.remove(child);
		fDialogManager.savePrefs();
	}

}
