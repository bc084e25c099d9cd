/*
 * Startup-command hook that hands the raw command-line arguments to EngineTester.main, then exits
 * the application and never reports a quit request.
 */
package com.zaldaza.test;

import com.zaldaza.fensaza.main.Main;
import com.zaldaza.fensaza.main.StartupCommands;

public class EngineTesterStartupCommands extends StartupCommands {

	private String[] fArgs;

	protected void getCommands(String[] args) {
		fArgs = args;
	}

	public boolean isExecutingStartupCommands() {
		return true;
	}

	public boolean doCommands(boolean executingProtocol) {
		EngineTester.main(fArgs);
		Main.exit();
		return true;
	}

	protected boolean checkForQuit() {
		return false;
	}

}
