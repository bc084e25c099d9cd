/*
 * Switches which workspace view is in front. The command selects the layout editor, the table
 * editor, the graph windows or the workspace window. Any other command does nothing.
 */
package com.zaldaza.lib.gui.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;

import java.awt.event.ActionEvent;

/**
 * Action to switch between different views: layout editor, table editor,
 * graph windows, workspace window
 */
public class FJNavAction extends WSAction {
	private static final long serialVersionUID = 1L;

	public FJNavAction(WSCommand cmd, Workspace fWorkspace) {
		super(cmd, fWorkspace);
	}

	@Override
	public void doAction(ActionEvent e) {
		// The event's own command takes precedence. The command this action was built with is used
		// only when the event carries none.
		String cmd = e.getActionCommand();
		if (cmd == null)
			cmd = getActionCmd();

		Workspace ws = (Workspace) fWorkspace;
		if (WSCommand.LAYOUTEDITOR.match(cmd)) {
			ws.getLayoutEditor().select();
		} else if (WSCommand.TABLEEDITOR.match(cmd)) {
			ws.getTableEditor().select();
		} else if (WSCommand.OPENGRAPH.match(cmd)) {
			ws.getController().openGraphWindows();
		} else if (WSCommand.WSTOFRONT.match(cmd)) {// bring workspace window
													// forward
			ws.getViewMgr().bringToFront();
		}
	}
}
