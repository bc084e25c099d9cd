package com.zaldaza.fensaza.prefs.actions;

import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

/**
 * Base class for the WS page actions in the Preferences screen.
 */
public class PrefsWSAction extends PrefsAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, so only this package builds these actions; doAction is empty here and each
	 * WS subclass supplies its own behaviour.
	 */
	PrefsWSAction(PrefsCommand inCmd, FJActionManager inActionManagber, PrefsDialogmgr inPrefsDialogMgr) {
		super(inCmd, inActionManagber, inPrefsDialogMgr);
	}

	@Override
	public void doAction(ActionEvent ae) {
	}

}
