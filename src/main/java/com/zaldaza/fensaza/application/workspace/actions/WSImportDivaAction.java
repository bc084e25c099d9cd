/*
 * Handles DIVA import commands for a workspace. An import or open-importer command collects the
 * selected population nodes into an import model and shows the import dialog. The help command
 * opens a help page instead.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.fensaza.diva.DivaImportModel;
import com.fensaza.diva.ImportDivaCommand;
import com.fensaza.diva.ImportDivaDialog;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;
import java.util.List;

public class WSImportDivaAction extends WSAction {

    public WSImportDivaAction(ActionCommand command, Workspace workspace) {
        super(command, workspace);
    }

    @Override
    public void doAction(ActionEvent e) {
        // With any other workspace type the action silently does nothing.
        if (!(getWorkspace() instanceof Workspace)) return;

        Workspace workspace = (Workspace) getWorkspace();
        DivaImportModel nodeModel = null;
        // The non-short-circuit OR evaluates both matches, but the outcome is the same as with a
        // normal OR.
        if (ImportDivaCommand.IMPORT_DIVA.match(e.getActionCommand())
                | ImportDivaCommand.OPEN_DIVA_IMPORTER.match(e.getActionCommand())) {
            // Only population nodes among the selected rows are kept for the import model.
            List<PopNode> populations = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
            nodeModel = new DivaImportModel(workspace, populations);
            ImportDivaDialog.showImportDialog(workspace, nodeModel);
        } else  if (ImportDivaCommand.HELP.match(e.getActionCommand())){
            // Any command that matches none of the three cases falls through and does nothing.
            Help.help("workspaces-and-samples/samples-and-file-types/ws-export/");
        }
    }

}
