/*
 * Switches the test window's locale from a combo box by passing the box's selected index to
 * IntlTestWin.changeLocale.
 */
package com.zaldaza.fensaza.core.intltest.dialog.actions;

import com.zaldaza.fensaza.core.intltest.dialog.IntlTestWin;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

//------------------------------------------------------------------------------
public class IntlTestWinChangeLocaleAction extends FJAction {
	private static final long serialVersionUID = 1L;
	//------------------------------------------------------------------------------
	private IntlTestWin testWin;
	
	//------------------------------------------------------------------------------
	public IntlTestWinChangeLocaleAction(ITWActions type, IntlTestWin win) {
		// The command string comes from the constant, and the window must already have its action
		// manager, because it is read here during construction.
		super(type.getActionCommand(), win.getActionManager());
		testWin = win;
	}

	//------------------------------------------------------------------------------
	public void doAction(ActionEvent evt){
        // Events from any source other than a JComboBox are ignored, so this action changes
        // nothing when it is fired any other way.
        if(evt.getSource() instanceof JComboBox) {
            JComboBox cb = (JComboBox)evt.getSource();
            // Swing returns -1 when nothing is selected, and that -1 is passed unchanged to
            // changeLocale.
            int selIndex = cb.getSelectedIndex();
            testWin.changeLocale(selIndex);
        }
	}

}
//------------------------------------------------------------------------------
