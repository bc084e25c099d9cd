/*
 * Always calls connectAndAuthorize, whatever the event's command. It extends FJServerAction
 * directly, so it skips the workspace wrapper.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;

import java.awt.event.ActionEvent;

public class FlowDxConnectAction extends FJServerAction {

	public FlowDxConnectAction(FlowDxCommand command, FlowDxController fController) {
		super(command, fController);
	}

	public void doAction(ActionEvent ae) {
		fController.connectAndAuthorize();
	}

}
