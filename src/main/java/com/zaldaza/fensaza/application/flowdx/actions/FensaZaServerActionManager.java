/*
 * Builds the base set of server actions, one FJServerAction for each FensaZaServerCommand
 * constant, all bound to the same controller.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.flowdx.FensaZaServerController;
import com.zaldaza.lib.gui.actions.AbstractActionManager;
import com.zaldaza.lib.gui.actions.FJAction;

public class FensaZaServerActionManager extends AbstractActionManager {
	/**
	 * Stored so createActions, which runs after construction, can hand it to every action.
	 */
	private FensaZaServerController fController;

	public FensaZaServerActionManager(FensaZaServerController fController) {
		this.fController = fController;
	}

	/**
	 * Creates thirteen actions, one for each of the thirteen enum constants, discarding each
	 * instance. The order follows the groups of the menu command strings, not the declaration
	 * order of the enum.
	 */
	public void createActions() {
		new FJServerAction(FensaZaServerCommand.GET_WORKSPACE_TEMPLATE, fController);
		new FJServerAction(FensaZaServerCommand.RUN_TEMPLATE, fController);
		new FJServerAction(FensaZaServerCommand.SAVE_TEMPLATE, fController);
		new FJServerAction(FensaZaServerCommand.SAVE_LIB_TEMPLATE, fController);

		new FJServerAction(FensaZaServerCommand.CONNECT, fController);
		new FJServerAction(FensaZaServerCommand.LOGOUT, fController);
		new FJServerAction(FensaZaServerCommand.LOAD_REMOTE_DATA, fController);

		new FJServerAction(FensaZaServerCommand.OPEN_EXPORT, fController);
		new FJServerAction(FensaZaServerCommand.UPLOAD_DATA, fController);
		new FJServerAction(FensaZaServerCommand.ALL_GRAPHS, fController);

		new FJServerAction(FensaZaServerCommand.OPEN_WEB_PAGE, fController);
		new FJServerAction(FensaZaServerCommand.DELETE_TEMPLATE, fController);
		new FJServerAction(FensaZaServerCommand.DELETE_WORKSPACE, fController);
	}

	/**
	 * All three template-action getters return null, so any caller must handle a missing action.
	 */
	public FJAction getAddTemplateAction() {
		return null;
	}
	public FJAction getDeleteTemplateAction() {
		return null;
	}
	public FJAction getDuplicateTemplateAction() {
		return null;
	}
}
