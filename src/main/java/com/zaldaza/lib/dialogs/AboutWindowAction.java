/*
 * Dispatches about-window commands: release notes and new-feature pages open in a browser, close
 * disposes the window, and the JVM command shows system properties.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class AboutWindowAction extends FJAction {
	private static final long serialVersionUID = 1L;

	private final AboutWindow fWin;

	/**
	 * Keeps the window so the close and property commands act on it.
	 */
	public AboutWindowAction(FJCommand command, AboutWindow win) {
		super(command);
		fWin = win;
	}

	@Override
	public final void doAction(ActionEvent actionEvent) {
		// Get the action
		String actionCommand = actionEvent.getActionCommand();
		// Commands are matched in order, and any command that matches none of them is ignored.
		if (FJCommand.NOTES.match(actionCommand)) {
			   Help.helpFromAbsoluteURL("http://vendor.example/download/index.html");
		}
		else if (FJCommand.NEWINVX.match(actionCommand)) {
	        Help.openBrowserWindow("http://docs.vendor.example/vx/getting-acquainted/newfeatures/");
		}
		else if (FJCommand.CLOSE.match(actionCommand)) {
			fWin.dispose();
		}
		else if (FJCommand.JVMPROPERTIES.match(actionCommand)) {
			fWin.showSystemProperties();
		}
	}
}
