package com.zaldaza.fensaza.application.engine;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.manager.WorkspaceList;

/**
 * A startup command set that checks the first open workspace's Level3Server database setup and
 * then exits.
 */
public class Level3ServerCommands extends StartupCommands {

	private static final String verifyOption = "-verify";

	@Override
	public boolean isExecutingStartupCommands() {
		return true;
	}

	@Override
	protected void initializeArgs() {
		// String options
		super.initializeArgs();

		fStringArgs.add("-test");
		fStringArgs.add(verifyOption);
	}

	@Override
	protected boolean checkForQuit() {
		return false;
	}

	@Override
	public boolean doCommands(boolean gui) {
		super.doCommands(gui);

		WorkspaceList wsList = FJApplicationInfo.getApplication().getWorkspaces();
		if (wsList != null && !wsList.isEmpty()) {
			// Only the first workspace is checked; the server is looked up by the same simple
			// class name Level3Server uses as its URL.
			Level3Server lev3Server = (Level3Server)((Workspace) wsList.get(0)).getFensaZaServerByURL(Level3Server.class.getSimpleName());
			if (lev3Server == null) {
				System.out.println("Did not find " + Level3Server.class.getSimpleName() + " in list of workspace servers");
			} else if (lev3Server.verify()) {
				// Verified
				System.out.println("Level3Server verified");
			}
		} else {
			System.out.println("No workspace found: " + (wsList == null ? wsList : wsList.toString()));
		}
		// Always exits with status 0, even when verification fails.
		ApplicationInfo.getApplication().earlyExit("GRACEFUL", 0);
		return true;
	}
}
