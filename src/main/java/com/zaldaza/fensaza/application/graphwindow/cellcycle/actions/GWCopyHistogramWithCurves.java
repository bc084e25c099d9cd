/*
 * Generic graph-window action that copies the controller's current node, passing true as the
 * second argument, and then brings the window's frame to the front.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class GWCopyHistogramWithCurves extends FJAction
{
	private static final long serialVersionUID = 1L;
	AbstractGraphWinController controller;
	
	public GWCopyHistogramWithCurves(GWCommand command, AbstractGraphWinController controller)
	{		
		// Registers using the command's string rather than the command object itself.
		super(command.getActionCommand(), controller.getActionManager());
		this.controller = controller;
	}
	
	public void doAction(ActionEvent e)
	{
		this.controller.doCopy(controller.getNode(), true);
		// Runs after the copy, so the frame is raised once the copy has been made.
		this.controller.getJFrame().toFront();
	}
}
