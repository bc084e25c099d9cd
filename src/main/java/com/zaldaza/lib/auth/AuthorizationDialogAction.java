/*
 * Action behind the dialog's OK and Cancel buttons: doAction matches the event's command string
 * and calls setOKButton or setCancelButton on the dialog given at construction, and any other
 * command does nothing.
 */
package com.zaldaza.lib.auth;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class AuthorizationDialogAction extends FJAction {
	private static final long serialVersionUID = 1L;
	private AuthorizationDialog fWin;

	public AuthorizationDialogAction(final FJCommand cmd, final AuthorizationDialog win) {
		super(cmd);
		fWin = win;
	}

	@Override
	public final void doAction(final ActionEvent e) {
		String cmd = e.getActionCommand();
		if (FJCommand.CANCEL.match(cmd))
			fWin.setCancelButton();
		else if (FJCommand.OK.match(cmd))
			fWin.setOKButton();
	}
}
