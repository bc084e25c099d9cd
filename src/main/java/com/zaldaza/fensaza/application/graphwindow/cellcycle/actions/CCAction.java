/*
 * Base action for the cell-cycle window, registered with the controller's action manager. Each
 * event's command string is compared with four commands: bring the workspace to front, open
 * workspace preferences, show help, or mark the controller as canceled by the user.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;

public class CCAction extends FJAction
{
	private static final long serialVersionUID = 1L;
	protected CCController controller;
	
	public CCAction(CCCommand command, CCController controller)
	{
		super(command, controller.getActionManager());
       	this.controller = controller;
	}
	
	public void doAction(ActionEvent e)
	{
		// The tests are separate if-blocks, so a command that matches none of them does nothing,
		// and a subclass that overrides doAction drops all four responses.
		String ac = e.getActionCommand();
		if (CCCommand.WSTOFRONT.match(ac))
		{
			controller.getWorkspace().getView().bringToFront();
		}
		
		if (CCCommand.PREFS.match(ac))
		{
			controller.getWorkspace().doPrefsDlog();
		}
		
        if (CCCommand.CCChooseParmsHelp.match(ac))
        {
            Help.help("http://help.example/vx/experiment-based-platforms/cell-cycle/");
        }
		if (CCCommand.CCChooseParmsCancel.match(ac))
		{
			controller.setUserCanceled();
		}
	}
}
