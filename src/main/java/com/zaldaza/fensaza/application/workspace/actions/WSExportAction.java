/*
 * Builds an export model from the current selection and shows the export dialog for it. Exporting
 * populations collects the population nodes selected in the sample table. Exporting a group takes
 * the first node selected in the groups table and uses its group's name. Any other command, a
 * missing group node or group, or a model with no entries shows no dialog.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSViewMgr;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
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

public class WSExportAction extends WSAction {

	public WSExportAction(ActionCommand action, Workspace workspace) {
		super(action, workspace);
	}

	@Override
	public void doAction(ActionEvent e) {
		// Guards the casts below; a workspace of another type ends the action.
		if (!(getWorkspace() instanceof Workspace)) {
			return;
		}

		List popNodes = new ArrayList<>();
		Workspace workspace = (Workspace) getWorkspace();

		ExportNodeModel dataModel = null;

		if (WSCommand.EXPORT_POPULATIONS.match(e.getActionCommand())) {
			SampleTreeTable treeTable = workspace.getSampleTreeTable();
			NodeList nodes = treeTable.getSelectedNodes();
			// Only PopNode instances are kept from the sample table's selection.
			popNodes = nodes.findAll(PopNode.class);
			dataModel = new ExportNodesPopsModel(workspace, popNodes);

		} else if (WSCommand.EXPORT_GROUP.match(e.getActionCommand())) {
			WSViewMgr view = workspace.getView();
			// Only the first selected group node is exported; with none selected the action ends.
			AppNode appNode = ArrayUtil.first(view.getAllGroupsTable().getSelectedNodes());
			if (appNode == null) {
				return;
			}

			Group group = appNode.getGroup();
			if (group == null) {
				return;
			}
			dataModel = new ExportNodesGroupModel(workspace, appNode, group.getName());
		}

		// Covers an unmatched command, which leaves the model null, and a model reporting fewer
		// than one entry.
		if (dataModel == null || dataModel.size() < 1) {
			return;
		}

		try {
			// Exceptions from the dialog are printed and not passed on.
			ExportDialog2.showExportDialog(workspace, dataModel);
		} catch (Exception ee) {
			ee.printStackTrace();
		}

	}
}
