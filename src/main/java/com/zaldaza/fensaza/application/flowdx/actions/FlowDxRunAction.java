/*
 * Routes run commands to the controller: GET_ASSAY_RUN_INFO prints run info, DELETE_RUN deletes,
 * and anything else does nothing.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

import java.awt.event.ActionEvent;

public class FlowDxRunAction extends FlowDxAction {

    public FlowDxRunAction(FlowDxCommand command, FlowDxController fController) {
        super(command, fController);
    }

    public void doAction(ActionEvent ae) {
        String ac = ae.getActionCommand();
        if (FlowDxCommand.GET_ASSAY_RUN_INFO.match(ac)) {
        	getFlowDxController().printAssayRunInfo();
        } else if (FlowDxCommand.DELETE_RUN.match(ac)) {
        	getFlowDxController().deleteRun();
        }
    }
}
