/*
 * Ribbon action that prints the workspace: doAction ignores the event and calls doPrint, which
 * casts the inherited workspace field to Workspace and passes printing to it.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSPrintAction extends WSAction {

	private static final long serialVersionUID = 1L;

	public WSPrintAction(FJCommand cmd, Workspace workspace) {
		super(cmd, workspace);
	}

	public void doAction(ActionEvent e) {
		doPrint();
	}

	public void doPrint() {
		((Workspace) fWorkspace).doPrint();
	}

}
