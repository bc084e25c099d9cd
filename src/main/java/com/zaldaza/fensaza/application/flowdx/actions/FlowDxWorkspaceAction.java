/*
 * doAction is final and wraps every subclass's doWorkspaceAction. It first decides whether to run
 * the action at all. After running it, it may close the controller's first workspace once another
 * one is open.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;
import java.util.List;

public abstract class FlowDxWorkspaceAction extends FlowDxAction {

	public FlowDxWorkspaceAction(ActionCommand command, FlowDxController fController) {
		super(command, fController);
	}

    @Override
    public final void doAction(ActionEvent ae) {
        String ac = ae.getActionCommand();

	    // exception for FlowDx app
        boolean exception = (FlowDxController.isFlowDxApplication() && getFlowDxController().hasWorkspace() && !FlowDxCommand.LOAD_CLRS.match(ac));
        if (!exception) {
	        doWorkspaceAction(ae);

            // check for redundant first workspace
	        Workspace first = (Workspace) getFlowDxController().getFirstWorkspace();
            List<Workspace> open = FJApplicationInfo.getApplication().getWorkspaces();

	        // For example, if two workspaces are open and the controller reports the
	        // first-workspace flag, the first one has its changed flag cleared and is closed. The
	        // controller's reference to it is then set to null.
	        if (open.size() > 1 && getFlowDxController().isFirstWorkspace()) {
		        first.getDoc().setDataChanged(false);
		        first.close();
                getFlowDxController().setFirstWorkspace(null);
	        }
        }
    }

    public abstract void doWorkspaceAction(ActionEvent ae);

}
