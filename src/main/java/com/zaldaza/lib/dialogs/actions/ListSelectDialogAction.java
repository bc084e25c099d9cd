/*
 * Routes actions from a list-selection dialog's controls back to that dialog. Each incoming action
 * command string is compared with the two Command constants, and the match calls either the
 * dialog's close handler or its select handler.
 */
package com.zaldaza.lib.dialogs.actions;

import com.zaldaza.lib.dialogs.ListSelectDialog;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ListSelectDialogAction extends  FJAction {
	private static final long serialVersionUID = 1L;
	private ListSelectDialog<?> fWin;
	
	public ListSelectDialogAction(Command command, ListSelectDialog<?> win) {
		super(command);
		fWin = win;
	}

	public enum Command implements ActionCommand {
		CLOSE("fj.action.close"),
		OK("string.ok");
		
		final String actionCommand;
		Command(String n) {
			actionCommand = n;
		}
		@Override
		public String getActionCommand() {
			return actionCommand;
		}
		@Override
		public boolean match(String actionCommand) {
			return this.actionCommand.equals(actionCommand);
		}
		@Override
		public ResizableIcon getResizableIcon() {
			// Neither command supplies an icon.
			return null;
		}
	}

	@Override
	public final void doAction(ActionEvent e) {
		String command = e.getActionCommand();
		// Matching is exact string equality, so a command equal to neither constant does nothing.
		if (Command.CLOSE.match(command))
			fWin.closeActionPerformed();
		else if (Command.OK.match(command))
			fWin.selectActionPerformed();
	}

}
