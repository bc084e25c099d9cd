/*
 * Calls the controller's createNewAgent when the event's command is CREATE_AGENT; any other
 * command is ignored.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

import java.awt.event.ActionEvent;

public class FlowDxAgentAction extends FlowDxAction {

    public FlowDxAgentAction(FlowDxCommand command, FlowDxController fController) {
        super(command, fController);
    }

    public void doAction(ActionEvent ae) {
        String ac = ae.getActionCommand();
        if (FlowDxCommand.CREATE_AGENT.match(ac)) {
            getFlowDxController().createNewAgent();
        }
    }
}
