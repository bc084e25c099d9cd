/*
 * Opens the test form by forwarding the action to IntlTestWin.showTestForm; unlike the copy, paste
 * and save actions, it writes no Cmd= line.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWin;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

//------------------------------------------------------------------------------
public class IntlTestWinShowTestFormAction extends FJAction {
	private static final long serialVersionUID = 1L;
	//------------------------------------------------------------------------------
	private IntlTestWin testWin;
	
	//------------------------------------------------------------------------------
	public IntlTestWinShowTestFormAction(ITWActions type, IntlTestWin win) {
		super(type.getActionCommand(), win.getActionManager());
		testWin = win;
	}

	//------------------------------------------------------------------------------
	public void doAction(ActionEvent evt){
		// The event is not examined at all, so any source that fires this action opens the form
		// the same way.
		testWin.showTestForm();
	}

}
//------------------------------------------------------------------------------
