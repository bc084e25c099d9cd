/*
 * Action behind the preferences dialog and its cytometer list buttons. It first checks that
 * preferences may be changed, then handles the event's command. The command can add, duplicate or
 * delete a cytometer, remove a parameter filter row, or open the license dialog. Any other command
 * opens the modal preferences dialog.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.PrefsDialogmgr;
import com.zaldaza.fensaza.prefs.actions.PrefsCommand;
import com.zaldaza.fensaza.prefs.view.CytoJList;
import com.zaldaza.fensaza.prefs.view.InstrumentPrefPanel;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.FJPreferencesDialogPanel;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;

/**
 * Open Preferences Dialog
 * 
 */
public class FJPrefsAction extends FJAction {
	private static final long serialVersionUID = 1L;
	private Workspace fWorkspace;
	PrefsDialogmgr fDialogMgr;

	public FJPrefsAction(ActionCommand command, Workspace ws,
			AbstractActionManager mgr, PrefsDialogmgr dm) {
		super(command, mgr);
		fWorkspace = ws;
		fDialogMgr = dm;
	}

	public FJPrefsAction(ActionCommand command, Workspace ws) {
		this(command, ws, ws.getActionManager(), null);
	}

	@Override
	public void doAction(ActionEvent e) {
		// Holding shift or control skips the permission check. Otherwise, a workspace whose
		// preferences forbid changes shows the authorisation failure and stops.
		if ((e.getModifiers() & (ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK)) == 0
				&& !fWorkspace.getPrefs().canSetPrefs()) {
			SDialogs.authFail();
			return;
		}

		String cmd = e.getActionCommand();
		CytoJList list = null;
		// The list and filter panel exist only when a dialog manager was given. The two-argument
		// constructor passes null, so the cytometer commands then do nothing.
		if (fDialogMgr != null) {
			list = fDialogMgr.getPrefsCytomters().getCytoList();
		}
		FJPanel filterPanel = null;
		if (fDialogMgr != null) {
			filterPanel = fDialogMgr.getPrefsCytomters()
					.getInsturmentPrefPanel().getFilterPanel();
		}
		if (PrefsCommand.CYTOADD.match(cmd)) {
			if (list != null) {
				list.addCyto();
			}
		} else if (PrefsCommand.CYTODUPLICATE.match(cmd)) {
			if (list != null) {
				list.dupCyto();
			}
		} else if (PrefsCommand.CYTODELETE.match(cmd)) {
			if (list != null) {
				list.delCyto();
			}
		} else if (PrefsCommand.REMOVE_PARAMETERFILTER.match(cmd)) {
			if (e.getSource() instanceof Component) {
				// The pressing button's name holds the index of the filter row to remove. After
				// removal, the enclosing instrument panel is revalidated, repainted and adjusted.
				filterPanel
						.remove(Integer.parseInt(((FJCommandButton) e.getSource())
								.getName()));
				InstrumentPrefPanel parent = digParent(filterPanel);
				parent.validate();
				parent.repaint();
				parent.adjust();
			}
		} else if (PrefsCommand.LICENSE.match(cmd)) {
			fWorkspace.getController().doLicenseDialog();
		} else if (FJCommand.LICENSE.match(cmd)) {
			fWorkspace.getController().doLicenseDialog();
		} else
			doPrefs(fWorkspace);
	}

	/**
	 * Walks up the parent chain one container at a time until it reaches an InstrumentPrefPanel.
	 */
	private InstrumentPrefPanel digParent(Component comp) {
		if (!(comp instanceof InstrumentPrefPanel))
			return digParent(comp.getParent());
		return (InstrumentPrefPanel) comp;
	}

	public static void doPrefs(Workspace ws) {
		FJPreferencesDialogPanel pp = new FJPreferencesDialogPanel(ws);
		FJDialog dialog = pp.showDlog(ws);
		// Modality is set before the dialog is shown, and setVisible comes last. Because the
		// dialog is modal, that call blocks until the dialog closes.
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		pp.install();
		SDialogs.centerDialog(dialog);
		dialog.setResizable(false);
		dialog.setVisible(true);
	}
}
