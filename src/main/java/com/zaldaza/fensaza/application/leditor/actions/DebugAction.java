/*
 * For the "Dump Fig" command, dumps the editor's selected figures; any other command is ignored.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class DebugAction extends FJAction {
	private static final long serialVersionUID = 1L;
	LEditor fLEditor;
	String msg;
	public DebugAction(String in_msg) {
		msg = "";
		msg = in_msg;
	}
	@Override
	public void doAction(ActionEvent in_e) {
		// The match is on the exact action command text.
		if(in_e.getActionCommand().equals("Dump Fig"))
			fLEditor.getEditor().getSelectedFigs().dump();
	}

}
