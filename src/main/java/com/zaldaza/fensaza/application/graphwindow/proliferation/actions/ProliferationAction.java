/*
 * Common base for the proliferation window's actions: it keeps the command an action answers to
 * and the controller whose action manager it is handed to, and leaves doAction to each subclass,
 * which uses fController directly.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.actions;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public abstract class ProliferationAction extends FJAction {

	private static final long serialVersionUID = 1L;

	protected final ProliferationController fController;
	private final ProliferationCommand fCommand;

	public final ProliferationController getController()
	{
		return fController;
	}

	public final ProliferationCommand getProliferationCommand()
	{
		return fCommand;
	}


	public ProliferationAction(ProliferationCommand command,
							   ProliferationController controller) {
		// The manager comes from the controller, so controller must not be null, and the fields
		// below are set only after super returns.
		super(command, controller.getActionManager());
		this.fController = controller;
		fCommand = command;
	}

	@Override
	abstract public void doAction(ActionEvent e);
}
