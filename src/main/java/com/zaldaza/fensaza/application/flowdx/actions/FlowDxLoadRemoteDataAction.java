package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * After preparing the workspace, lists the remote folders, lets the user pick one in a dialog, and
 * loads that folder's files.
 */
public class FlowDxLoadRemoteDataAction extends FlowDxWorkspaceAction {

    public FlowDxLoadRemoteDataAction(ActionCommand command, FlowDxController fController) {
        super(command, fController);
    }

    public void doWorkspaceAction(ActionEvent ae) {
        fController.prepareWorkspaceForAction();
        List<String> remoteFolders = fController.getRemoteFolders();
        // An empty list ends the action before the dialog, which also keeps get(0) from failing.
        if (remoteFolders.isEmpty()) {
            return;
        }
        // The dialog offers the folders with the first one preselected. It returns the chosen
        // entry, or null if the user cancels.
        String name = (String) JOptionPane.showInputDialog(null,
                "Choose a folder", "",
                JOptionPane.PLAIN_MESSAGE, null,
                remoteFolders.toArray(), remoteFolders.get(0));
        fController.loadRemoteFiles(name);
    }
}
