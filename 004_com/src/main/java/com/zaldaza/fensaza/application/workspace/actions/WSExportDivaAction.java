/*
 * Handles DIVA export commands. The export and open-exporter commands both build a DivaExportModel
 * from the PopNode rows selected in the sample tree, and the help command opens a help topic.
 * ExportDivaDialog.showExportDialog is then called with the model that was built, which is null
 * when neither model branch matched.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.fensaza.diva.DivaExportModel;
import com.fensaza.diva.ExportDivaCommand;
import com.fensaza.diva.ExportDivaDialog;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;
import java.util.List;

public class WSExportDivaAction extends WSAction {

	public WSExportDivaAction(ActionCommand axn, Workspace flo) {
		super(axn, flo);
	}

	public void doAction(ActionEvent e) {
		// A null workspace, or one that is not a Workspace, ends the action before anything is
		// shown.
		if (!(getWorkspace() instanceof Workspace))
			return;
		
		Workspace flo = (Workspace)getWorkspace();
		String action = e.getActionCommand();
		DivaExportModel model = null;
		if (ExportDivaCommand.EXPORT_DIVA.match(action)) {
			// Only PopNode instances among the selected rows go into the model.
			List nodes = flo.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
			model = new DivaExportModel(flo, nodes);
		}
		else if (ExportDivaCommand.HELP.match(action)) {
			// The help topic is given as a path relative to the help site.
			Help.help("workspaces-and-samples/samples-and-file-types/ws-export/"); 
		}
		else if (ExportDivaCommand.OPEN_DIVA_EXPORTER.match(action)) {
			List nodes = flo.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
			model = new DivaExportModel(flo, nodes);
			
		}

		ExportDivaDialog.showExportDialog(flo, model);

		
		
	}
}
