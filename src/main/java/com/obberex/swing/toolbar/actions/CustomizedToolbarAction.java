/*
 * Routes the toolbar's CUSTOMIZE command to the toolbar's customizeActionPerformed. A BUTTON
 * command is matched but takes no action, and other commands are ignored.
 */
package com.obberex.swing.toolbar.actions;

import com.obberex.swing.toolbar.CustomizedToolbar;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class CustomizedToolbarAction  extends FJAction   {
	
	private static final long serialVersionUID = 1L;

	private CustomizedToolbar fBar;

	public CustomizedToolbarAction(FJCommand cmd, CustomizedToolbar bar) {
		super(cmd);
		fBar = bar;
	}
	
	@Override
    public final void doAction(ActionEvent e) {
		String command = e.getActionCommand();
		if (FJCommand.CUSTOMIZE.match(command)) {
			fBar.customizeActionPerformed();
		} else if (FJCommand.BUTTON.match(command)) {
			
		}
    }

}
