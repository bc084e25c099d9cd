package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FlowDxController;
import com.zaldaza.lib.gui.actions.ActionCommand;

public abstract class FlowDxAction extends FJServerAction {

    public FlowDxAction(ActionCommand command, FlowDxController controller) {
        super(command, controller);
    }

    public FlowDxController getFlowDxController() {
        return (FlowDxController) fController;
    }

	/**
	 * Looks the string up in FensaZaServerCommand first, then FlowDxCommand; returns null if
	 * neither enum has it.
	 */
	protected ActionCommand findCommand(String ac)	{
		// try both
		FensaZaServerCommand ac1 = FensaZaServerCommand.find(ac);
		if (ac1 != null)
			return ac1;
		FlowDxCommand ac2 = FlowDxCommand.find(ac);
		if (ac2 != null)
			return ac2;
		return null;
	}
}
