/*
 * Calls the controller's deleteAnalysis when the event's command is DELETE_ANALYSIS; any other
 * command string does nothing.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

import java.awt.event.ActionEvent;

public class FlowDxAnalysisAction extends FlowDxAction {

    public FlowDxAnalysisAction(FlowDxCommand command, FlowDxController fController) {
        super(command, fController);
    }

    public void doAction(ActionEvent ae) {
        String ac = ae.getActionCommand();
        if (FlowDxCommand.DELETE_ANALYSIS.match(ac)) {
        	getFlowDxController().deleteAnalysis();
        }
    }
}
