/*
 * Opens the Diva export dialog for the workspace and uses the action command to choose what to
 * prepare. The export and open-exporter commands build an export model from the selected
 * population nodes, while help only opens a help page. The dialog is shown for any command once
 * the workspace is a Workspace, with a null model after help or an unmatched command.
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

/**
 * Action to export populations.
 */
public class WSExportDivaAction extends WSAction {

    public WSExportDivaAction(ActionCommand cmd, Workspace ws) {
        super(cmd, ws);
    }

    @Override
    public void doAction(ActionEvent e) {
        // Returns without doing anything when the workspace is of another type, because the
        // selection and the dialog both need a Workspace.
        if (!(getWorkspace() instanceof Workspace))
            return;

        Workspace workspace = (Workspace) getWorkspace();
        DivaExportModel nodeModel = null;
        if (ExportDivaCommand.EXPORT_DIVA.match(e.getActionCommand())) {
            // Keeps only the PopNode entries from the sample tree selection, so other selected
            // nodes are not exported.
            List<PopNode> populations = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
            nodeModel = new DivaExportModel(workspace, populations);
        } else if (ExportDivaCommand.HELP.match(e.getActionCommand())) {
        	Help.help("workspaces-and-samples/samples-and-file-types/ws-export/");
        } else if (ExportDivaCommand.OPEN_DIVA_EXPORTER.match(e.getActionCommand())) {
        	List<PopNode> populations = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
            nodeModel = new DivaExportModel(workspace, populations);
        }

        ExportDivaDialog.showExportDialog(workspace, nodeModel);

    }
}
