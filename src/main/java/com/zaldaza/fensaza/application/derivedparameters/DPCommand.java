/*
 * Lists the derived-parameter dialog commands, each keyed by a string that serves as its Swing
 * action command. match tests an incoming command for exact equality, which lets DPAction tell its
 * commands apart.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum DPCommand implements ActionCommand {
	HELP("dlog.dp.help"), OK("dlog.dp.ok"), CANCEL("dlog.dp.cancel"), APPLY("dlog.dp.apply"), APPLYTOGROUP("dlog.dp.applygroup"), PREVIEW("dlog.dp.preview"), RESET("plat.derived.reset"), INSERT_REFERENCE(
			"dlog.dp.reference.insert"), ADDDP("dlog.dp.add"), DUPDP("dlog.dp.duplicate"), DELDP("dlog.dp.delete");

	// not using resizable icons
	public ResizableIcon getResizableIcon() {
		return null;
	}

	// action command
	private final String actionCommand;

	DPCommand(String s) {
		actionCommand = s;
	}

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	@Override
	public boolean match(String ac) {
		// A null argument gives false, not an exception, because every declared constant stores a
		// non-null string.
		return actionCommand.equals(ac);
	}
}
