/*
 * Action that opens the statistics dialog for the cell-cycle node, using the controller's frame
 * and workspace.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.dialogs.StatDialog;

import java.awt.event.ActionEvent;

public class CCOpenStatDialog extends CCAction
{
	private static final long serialVersionUID = 1L;

	public CCOpenStatDialog(CCController controller)
	{
		super(CCCommand.STATDLOG, controller);
	}
	
	public void doAction(ActionEvent e)
	{
		// Without a workspace the action does nothing, because the dialog needs one.
		if (controller.getWorkspace() != null)
			StatDialog.openStatDialog(controller.getJFrame(),controller.getWorkspace(),controller.getCCNode());
	}
}
