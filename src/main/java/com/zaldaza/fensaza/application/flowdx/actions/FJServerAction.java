/*
 * Runs a server command in one of two modes chosen by the constructor. Built with a workspace and
 * a method name, it picks a batch, study or report request by that name and sends it through the
 * workspace's server executer. Built with a server controller, it hands the FensaZaServerCommand
 * to the matching controller method instead.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.flowdx.FensaZaServerController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class FJServerAction extends FJAction {

	/**
	 * Set only by the workspace constructor; controller actions leave it null.
	 */
	protected Workspace fWorkspace;
	// set for the actions of a server window: the controller carries out the command
	protected FensaZaServerController fController;
	private ActionCommand fActionCommand;
	/**
	 * The method name that selects the request in workspace mode.
	 */
	private String fCommand;
	/**
	 * Extra text passed to applyToStudy; null until setInfo is called.
	 */
	private String fInfo;

	public FJServerAction(ActionCommand command, Workspace workspace, String methodToExecute) {
		super(command, workspace.getActionManager());
		fWorkspace = workspace;
		fCommand = methodToExecute;
	}

	/**
	 * An action of a server window, registered with the controller's action manager. The
	 * controller's workspace is not read here: the actions are made before it is set.
	 */
	public FJServerAction(ActionCommand command, FensaZaServerController controller) {
		super(command, controller.getActionManager());
		fController = controller;
		fActionCommand = command;
	}

	public void setInfo(String info) {
		fInfo = info;
	}
	@Override
	public void doAction(ActionEvent ev) {
		// A controller marks a server window action, which never reads the workspace fields.
		if (fController != null) {
			doControllerAction();
			return;
		}
		FensaZaServerClientInterface fensaZaServer = fWorkspace.getFensaZaServerExecuter();

		// With no server executer, nothing is sent at all.
		if (fensaZaServer == null)
			return;
		String table = null;
		// The batch commands need a current layout or table; with none, table stays null and no
		// batch is sent.
		if ("batchLayout".equals(fCommand) && fWorkspace.getLayoutEditor().getCurLayout() != null) {
			table = fWorkspace.getLayoutEditor().getCurLayout().getName();
		} else if ("batchTable".equals(fCommand) && fWorkspace.getTableEditor().getCurTable() != null) {
			table = fWorkspace.getTableEditor().getCurTable().getName();
		}

		if (table != null)
			fensaZaServer.batchOnServer(fWorkspace.getElement(false), fCommand, table);

		// Any command whose name starts with applyToStudy goes to the server along with the info
		// text.
		if (fCommand.startsWith("applyToStudy"))
			fensaZaServer.applyToStudy(fWorkspace.getElement(true), fCommand, fInfo);
		else if (fCommand.equals("saveReport"))
			EngineUtil.uploadWorkspaceReport(fWorkspace);
	}

	/**
	 * Hands a server window command to the controller.
	 */
	private void doControllerAction() {
		// Commands of other types, and commands missing from the switch below, do nothing.
		if (!(fActionCommand instanceof FensaZaServerCommand))
			return;
		switch ((FensaZaServerCommand) fActionCommand) {
		case GET_WORKSPACE_TEMPLATE:
			fController.openWorkspace(fActionCommand);
			break;
		case RUN_TEMPLATE:
			fController.runTemplate();
			break;
		case SAVE_TEMPLATE:
			// The flag tells a plain template save apart from a library save.
			fController.saveTemplate(false);
			break;
		case SAVE_LIB_TEMPLATE:
			fController.saveTemplate(true);
			break;
		case DELETE_TEMPLATE:
			fController.deleteTemplate();
			break;
		case CONNECT:
			fController.connectAndAuthorize();
			break;
		case LOGOUT:
			fController.logout();
			break;
		case LOAD_REMOTE_DATA:
			fController.loadRemoteData();
			break;
		case OPEN_EXPORT:
			fController.openExport();
			break;
		case ALL_GRAPHS:
			fController.generateAllGraphs();
			break;
		case OPEN_WEB_PAGE:
			fController.openWebPage();
			break;
		case UPLOAD_DATA:
			fController.uploadData();
			break;
		case DELETE_WORKSPACE:
			fController.deleteWorkspace();
			break;
		}
	}

}
