/*
 * A ribbon/menu action that starts adding sample files by handing off to the workspace's sample
 * manager.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.WSAction;

import java.awt.event.ActionEvent;

public class WSAddSamples extends WSAction {
    private static final long serialVersionUID = 1L;

    public WSAddSamples(WSCommand command, Workspace fWorkspace) {
        super(command, fWorkspace);
    }

    @Override
    public void doAction(ActionEvent event) {
        // Casts the inherited workspace field. The constructor takes a Workspace, so the cast
        // holds.
        Workspace workspace = (Workspace) fWorkspace;
        workspace.getSampleMgr().addSampleFiles();
    }

}
