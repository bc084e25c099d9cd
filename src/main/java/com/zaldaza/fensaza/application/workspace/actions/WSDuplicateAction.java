/*
 * Duplicates each population node in the current selection when the duplicate-population command
 * fires, then rebuilds the sample tree once if anything was duplicated.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Handles duplication of selected populations
 *
 */
public class WSDuplicateAction extends WSAction {

	public WSDuplicateAction(ActionCommand action, SWorkspace workspace) {
		super(action, workspace);
	}

	@Override
	public void doAction(ActionEvent ev) {
		String actionCommand = ev.getActionCommand();

		// Falls back to the action's own command when the event carries none.
		if (actionCommand == null) {
			actionCommand = getActionCmd();
		}
		Workspace ws = (Workspace) fWorkspace;

		if (WSCommand.DUPLICATEPOP.match(actionCommand)) {
			List<AppNode> nodes = ws.getView().getSelectedNodes(true);

			if (nodes == null) {
				return;
			}
			boolean changed = false;
			for (AppNode node : nodes) {
				// Selected nodes that aren't populations are ignored.
				if (node instanceof PopNode) {
					((PopNode) node).duplicate();
					changed = true;
				}
			}
			// One rebuild after the loop instead of one per node, and none when the selection held
			// no population nodes.
			if (changed) {
				ws.getView().getSTreeMgr().rebuildSampleTree();
			}
		}
	}

}
