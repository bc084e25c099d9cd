/*
 * Lists summary statistic choices, each tied to an action command string; match compares a command
 * exactly against that string, and the choices array keeps declaration order.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum SummaryStat {
	NONE("fj.string.equals"), VALUE("fj.string.notequals"), STDDEV("fj.string.isgt");

	private String fActionCommand;

	public static final SummaryStat[] choices = { NONE, VALUE, STDDEV };

	SummaryStat(String s) {
		fActionCommand = s;
	}

	public String getActionCommand() {
		return fActionCommand;
	}

	public ResizableIcon getResizableIcon() {
		return null;
	}

	public boolean match(String name) {
		return fActionCommand.equals(name);
	}

}
