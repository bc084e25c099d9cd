package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.application.engine.FensaZaServerClientInterface;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class FJServerAction extends FJAction {

	protected Workspace fWorkspace;
	private String fCommand;
	private String fInfo;

	public FJServerAction(ActionCommand command, Workspace workspace, String methodToExecute) {
		super(command, workspace.getActionManager());
		fWorkspace = workspace;
		fCommand = methodToExecute;
	}

	public void setInfo(String info) {
		fInfo = info;
	}
	@Override
	public void doAction(ActionEvent ev) {
		// With no server executer nothing is done, including saving the report.
		FensaZaServerClientInterface fensaZaServer = fWorkspace.getFensaZaServerExecuter();

		if (fensaZaServer == null)
			return;
		String table = null;
		// A batch is sent only when a layout or table is open; its name goes to the server along
		// with the workspace.
		if ("batchLayout".equals(fCommand) && fWorkspace.getLayoutEditor().getCurLayout() != null) {
			table = fWorkspace.getLayoutEditor().getCurLayout().getName();
		} else if ("batchTable".equals(fCommand) && fWorkspace.getTableEditor().getCurTable() != null) {
			table = fWorkspace.getTableEditor().getCurTable().getName();
		}

		if (table != null)
			fensaZaServer.batchOnServer(fWorkspace.getElement(false), fCommand, table);

		// fInfo is passed only for applyToStudy commands.
		if (fCommand.startsWith("applyToStudy"))
			fensaZaServer.applyToStudy(fWorkspace.getElement(true), fCommand, fInfo);
		else if (fCommand.equals("saveReport"))
			EngineUtil.uploadWorkspaceReport(fWorkspace);
	}

}
