/*
 * Opens a workspace in view, template or create mode by passing the resolved command to the
 * controller. The edit command goes to a separate controller call.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

import java.awt.event.ActionEvent;

public class FlowDxGetWorkspaceAction extends FlowDxWorkspaceAction {

	public FlowDxGetWorkspaceAction(FlowDxCommand command, FlowDxController fController) {
		super(command, fController);
	}

	public void doWorkspaceAction(ActionEvent ae) {
		String ac = ae.getActionCommand();
		if (FlowDxCommand.GET_WORKSPACE.match(ac)
			 || FensaZaServerCommand.GET_WORKSPACE_TEMPLATE.match(ac) || FlowDxCommand.GET_WORKSPACE_CREATE.match(ac)) {
			// findCommand turns the string back into an enum constant. GET_WORKSPACE_TEMPLATE
			// resolves from the server enum, the other two from FlowDxCommand.
			fController.openWorkspace(findCommand(ae.getActionCommand()));
		} else if (FlowDxCommand.GET_WORKSPACE_EDIT.match(ac)) {

			getFlowDxController().getWorkspaceForEdit();
		}
	}
}
