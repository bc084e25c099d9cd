/*
 * Reports a save request by writing the event's command into the test window's output; nothing is
 * written to disk in this class.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWin;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

//------------------------------------------------------------------------------
public class IntlTestWinSaveAction extends FJAction {
	private static final long serialVersionUID = 1L;
	//------------------------------------------------------------------------------
	private IntlTestWin testWin;
	
	//------------------------------------------------------------------------------
	public IntlTestWinSaveAction(ITWActions type, IntlTestWin win) {
		super(type.getActionCommand(), win.getActionManager());
		testWin = win;
	}

	//------------------------------------------------------------------------------
	public void doAction(ActionEvent evt){
		// The line has the form Cmd=<command>, such as Cmd=test.itw.save, and reads Cmd=null if
		// the event has no command.
		String cmd = "Cmd=" + evt.getActionCommand();
		testWin.outputText(cmd);
	}

}
//------------------------------------------------------------------------------
