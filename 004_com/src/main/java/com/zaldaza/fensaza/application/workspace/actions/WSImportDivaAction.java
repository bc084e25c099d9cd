/*
 * Handles the DIVA import commands for a workspace. Either import command gathers the population
 * nodes selected in the sample tree and opens the import dialog on a model built from the
 * workspace and that selection. The help command opens a help page.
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


    public WSImportDivaAction(ActionCommand aCommand, Workspace workspace) {
        super(aCommand, workspace);
    }

    @Override
    public void doAction(ActionEvent e) {
        // Returns without doing anything when the action is bound to a workspace of another type,
        // because the code below needs a Workspace.
        if (!(getWorkspace() instanceof Workspace))
            return;
        Workspace ws = (Workspace) getWorkspace();
        List sel;

        //Either menu button was clicked, or command was executed from ribbon
        if ((ImportDivaCommand.IMPORT_DIVA.match(e.getActionCommand()) | ImportDivaCommand.OPEN_DIVA_IMPORTER.match(e.getActionCommand()))) {

            sel = ws.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);

            ImportDivaDialog.showImportDialog(ws, new DivaImportModel(ws, sel));
            return;
        }

        if (ImportDivaCommand.HELP.match(e.getActionCommand())) {
            Help.help("workspaces-and-samples/samples-and-file-types/ws-export/");
        }
    }

}
