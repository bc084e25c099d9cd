/*
 * Routes assay commands to the controller: SUBMIT_NEW_ASSAY submits a new assay workspace,
 * DELETE_ASSAY deletes, and any other command does nothing.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

import java.awt.event.ActionEvent;

public class FlowDxAssayAction extends FlowDxAction {

    public FlowDxAssayAction(FlowDxCommand command, FlowDxController fController) {
        super(command, fController);
    }

    public void doAction(ActionEvent ae) {
        String ac = ae.getActionCommand();
        if (FlowDxCommand.SUBMIT_NEW_ASSAY.match(ac)) {
            getFlowDxController().submitNewAssayWorkspace();
        } else if (FlowDxCommand.DELETE_ASSAY.match(ac)) {
            getFlowDxController().deleteAssay();
        }
    }
}
