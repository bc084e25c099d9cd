/*
 * Reports a copy request by writing the firing event's command into the test window's output; this
 * class does no other work.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWin;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

//------------------------------------------------------------------------------
public class IntlTestWinCopyAction extends FJAction {
	private static final long serialVersionUID = 1L;
	//------------------------------------------------------------------------------
	private IntlTestWin testWin;
	
	//------------------------------------------------------------------------------
	public IntlTestWinCopyAction(ITWActions type, IntlTestWin win) {
		super(type.getActionCommand(), win.getActionManager());
		testWin = win;
	}

	//------------------------------------------------------------------------------
	public void doAction(ActionEvent evt){
		// The text is Cmd= followed by the command string carried by the event, such as
		// Cmd=test.itw.copy; a null command prints Cmd=null.
		String cmd = "Cmd=" + evt.getActionCommand();
		testWin.outputText(cmd);
	}

}
//------------------------------------------------------------------------------
