package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

import java.awt.event.ActionEvent;

/**
 * Prepares the workspace, then loads CLR gates. LOAD_CLRS is exempt from the wrapper's skip rule,
 * so this runs even when the FlowDx app already has a workspace.
 */
public class FlowDxLoadCLRAction extends FlowDxWorkspaceAction {

    public FlowDxLoadCLRAction(FlowDxCommand command, FlowDxController fController) {
        super(command, fController);
    }

    public void doWorkspaceAction(ActionEvent ae) {
        fController.prepareWorkspaceForAction();
        getFlowDxController().loadClrGates();
    }

}
