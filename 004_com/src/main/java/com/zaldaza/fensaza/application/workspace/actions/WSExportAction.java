/*
 * Opens an export dialog for either the selected populations in the sample tree or the selected
 * group, depending on the action command. It builds an ExportNodeModel for the branch that matched
 * and shows ExportDialog2 only when that model has at least one entry; otherwise nothing appears.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.dialogs.export.ExportDialog2;
import com.zaldaza.fensaza.dialogs.export.ExportNodeModel;
import com.zaldaza.fensaza.dialogs.export.ExportNodesGroupModel;
import com.zaldaza.fensaza.dialogs.export.ExportNodesPopsModel;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class WSExportAction extends WSAction
{


	public WSExportAction(ActionCommand axn, Workspace flo)
	{
		super(axn, flo);
	}

	public void doAction(ActionEvent e)
	{
		// Returns when the workspace is not a Workspace, which includes a null workspace, since
		// instanceof is false for null.
		if (!(getWorkspace() instanceof Workspace))
			return;
		
		
		List nodes = new ArrayList<AppNode>();
		Workspace flo = (Workspace)getWorkspace();
		String action = e.getActionCommand();
		ExportNodeModel model = null;
		if (WSCommand.EXPORT_POPULATIONS.match(action))
		{
			// Only PopNode instances among the selected rows are kept; other node types are
			// dropped.
			nodes = flo.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
			model = new ExportNodesPopsModel(flo, nodes);
		}
		else if (WSCommand.EXPORT_GROUP.match(action))
		{
			// Uses the first node selected in the all-groups table. No selection, or a node
			// without a group, ends the action.
			AppNode node = (AppNode)ArrayUtil.first((flo.getView().getAllGroupsTable().getSelectedNodes()));
			if (node==null)
				return;
			Group group = node.getGroup();
			if (group == null)
				return;
			
			
			model = new ExportNodesGroupModel(flo, node, group.getName());
		}
		
		// A command that matches neither branch leaves model null. Both that case and an empty
		// model return here, so the dialog is never shown without entries.
		if (model == null || model.size() < 1)
			return;
		ExportDialog2.showExportDialog(flo, model);
	}
}
