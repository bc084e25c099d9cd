/*
 * Submits the window's test form after logging the command line to the output.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWin;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

//------------------------------------------------------------------------------
public class IntlTestWinSubmitAction extends FJAction {
	private static final long serialVersionUID = 1L;
	//------------------------------------------------------------------------------
	private IntlTestWin testWin;
	
	//------------------------------------------------------------------------------
	public IntlTestWinSubmitAction(ITWActions type, IntlTestWin win) {
		super(type.getActionCommand(), win.getActionManager());
		testWin = win;
	}

	//------------------------------------------------------------------------------
	public void doAction(ActionEvent evt){
		String cmd = "Cmd=" + evt.getActionCommand();
		// The Cmd= line is written before submitTest runs, so it is already in the output if
		// submission then throws.
		testWin.outputText(cmd);

		// getTestForm must return a form at this point; a null form makes this call throw
		// NullPointerException.
		testWin.getTestForm().submitTest();
	}

}
//------------------------------------------------------------------------------
