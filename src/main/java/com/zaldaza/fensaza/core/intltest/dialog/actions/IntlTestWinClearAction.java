/*
 * Empties the test window's output and then writes one line naming the command that fired the
 * action.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWin;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

//------------------------------------------------------------------------------
public class IntlTestWinClearAction extends FJAction {
	private static final long serialVersionUID = 1L;
	//------------------------------------------------------------------------------
	private IntlTestWin testWin;
	
	//------------------------------------------------------------------------------
	public IntlTestWinClearAction(ITWActions type, IntlTestWin win) {
		super(type.getActionCommand(), win.getActionManager());
		testWin = win;
	}

	//------------------------------------------------------------------------------
	public void doAction(ActionEvent evt){
		// Clearing comes first, so afterwards the output holds only the command line; an event
		// with command test.itw.clear leaves just Cmd=test.itw.clear.
		testWin.clearOutput();
		
		String cmd = "Cmd=" + evt.getActionCommand();
		testWin.outputText(cmd);
	}

}
//------------------------------------------------------------------------------
