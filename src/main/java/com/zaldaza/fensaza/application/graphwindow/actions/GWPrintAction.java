/*
 * Print action whose name comes from a GWCommand. It passes the node captured at construction to
 * the controller's doPrint each time it fires.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

/**
 * This is when the user selects one of the print actions in the print button.
 *
 */
public class GWPrintAction extends FJAction implements StringDefs
{
	private static final long serialVersionUID = 1L;
	AbstractGraphWinController controller;
	GraphNode node;

	public GWPrintAction(GWCommand command, AbstractGraphWinController controller)
	{
		super(command.getActionCommand(), controller.getActionManager());
		// The node is read only once, so any later change to the controller's node does not reach
		// this action.
		node = controller.getNode();
		this.controller = controller;
	}

	@Override
	public void doAction(ActionEvent e)
	{
		controller.doPrint(node);
	}
}
