/*
 * Sends preference-panel commands to the panel given at construction: doAction compares the
 * event's action command with four commands and calls the matching panel method. Each test is a
 * separate if, so every command that matches runs its handler.
 */
package com.obberex.swing.actions;

import com.obberex.swing.PreferencePanel;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class PreferencePanelAction extends FJAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Panel that receives the calls, assigned only in the constructor.
	 */
	private PreferencePanel fWin;

	public PreferencePanelAction(FJCommand desc, PreferencePanel win) {
		super(desc);
		fWin = win;
	}

	public final void doAction(ActionEvent e) {
		String command = e.getActionCommand();
		if (FJCommand.PrefsShowAll.match(command)) {
			fWin.HomeActionPerformed();
		}
		if (FJCommand.PrefsShowNext.match(command)) {
			fWin.NextActionPerformed();
		}
		if (FJCommand.PrefsShowPrev.match(command)) {
			fWin.PrevActionPerformed();
		}
		if (FJCommand.HELP.match(command)) {
			fWin.helpActionPerformed();
		}
	}
}
