/*
 * Passes a toggled check box to the test form's updateCheckBoxes after echoing the command into
 * the window's output.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWin;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

//------------------------------------------------------------------------------
public class IntlTestWinTestCheckBoxAction extends FJAction {
	private static final long serialVersionUID = 1L;
	//------------------------------------------------------------------------------
	private IntlTestWin testWin;
	
	//------------------------------------------------------------------------------
	public IntlTestWinTestCheckBoxAction(ITWActions type, IntlTestWin win) {
		super(type.getActionCommand(), win.getActionManager());
		testWin = win;
	}

	//------------------------------------------------------------------------------
	public void doAction(ActionEvent evt){
		String cmd = "Cmd=" + evt.getActionCommand();
		testWin.outputText(cmd);
		
		// The event source must be a JCheckBox; any other source makes the cast throw
		// ClassCastException after the Cmd= line has already been written, and a null form from
		// getTestForm throws NullPointerException.
		testWin.getTestForm().updateCheckBoxes((JCheckBox)evt.getSource());
	}

}
//------------------------------------------------------------------------------
