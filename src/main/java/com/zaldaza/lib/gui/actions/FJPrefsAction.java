/*
 * Runs workspace preference and license commands: doAction checks that the workspace prefs allow
 * changes, then sends license commands to the controller's license dialog and every other command
 * to doPrefs, which builds and shows the preferences dialog.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.FJPreferencesDialogPanel;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJDialog;

import java.awt.Dialog;
import java.awt.event.ActionEvent;

public class FJPrefsAction extends FJAction
{
	private static final long serialVersionUID = 1L;
	private Workspace fWorkspace;
	PrefsDialogmgr fDialogMgr;
	/**
	 * The dialog manager is stored as given, and is null when the two-argument constructor is
	 * used.
	 */
	public FJPrefsAction (ActionCommand cmd, Workspace workspace, AbstractActionManager mgr, PrefsDialogmgr dlgMgr)
	{
		super (cmd, mgr);
		this.fWorkspace = workspace;
		this.fDialogMgr = dlgMgr;
	}

	public FJPrefsAction (ActionCommand cmd, Workspace workspace)
	{
		this (cmd, workspace, workspace.getActionManager(), null);
	}

    public void doAction(ActionEvent evt) {
		// Permission is checked before the command is read, so license commands are refused too
		// when prefs cannot be set.
		if (!fWorkspace.getPrefs().canSetPrefs())
		{
			SDialogs.authFail();
			return;
		}
    	String cmd = evt.getActionCommand();
        if (PrefsCommand.LICENSE.match(cmd)) {
        	fWorkspace.getController().doLicenseDialog();
        } else if (FJCommand.LICENSE.match(cmd)) {
        	fWorkspace.getController().doLicenseDialog();
        } else 
		{
			doPrefs (fWorkspace);
		}
    }

    static public void doPrefs (Workspace w)
	{
		FJPreferencesDialogPanel panel = new FJPreferencesDialogPanel (w);
		FJDialog dlg = panel.showDlog(w);
		// Modality is set before setVisible, because showing an application-modal dialog blocks
		// until it is closed.
		dlg.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		panel.install();
		SDialogs.centerDialog (dlg);
		dlg.setVisible(true);
	}
}
