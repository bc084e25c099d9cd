/*
 * Base action for 3D viewer commands: doAction opens help when the event carries the help command,
 * then passes every event on to doThreeDAction. Subclasses override doThreeDAction; here it does
 * nothing, so even the help command reaches it after help opens.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.net.Help;
import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

public class FJThreeDAction extends FJAction {
	private static final long serialVersionUID = 1L;
	protected ThreeDController controller;

	public FJThreeDAction(ThreeDCommand command, ThreeDController controler) {
		super(command, controler.getActionMgr());
		controller = controler;
	}

	public String getPlatform() {
		return "3D Viewer (ThreeD)";
	}

	@Override
	public void doAction(ActionEvent e) {
		if (e.getActionCommand().equals("plat.3d.help")) {
			Help.help(new HelpKey("plat.3d.help"));
		}
		doThreeDAction(e);
	}

	public void doThreeDAction(ActionEvent e) {
	}

}
