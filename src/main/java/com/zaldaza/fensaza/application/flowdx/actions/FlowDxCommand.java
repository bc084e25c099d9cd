/*
 * Gives each FlowDx-specific action a command string, with the same match and find lookup as the
 * server enum. None of these strings equals one in FensaZaServerCommand, so a string identifies
 * one constant across both enums. Keep them distinct, because findCommand checks the server enum
 * first and would win on a clash.
 */
package com.zaldaza.fensaza.application.flowdx.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum FlowDxCommand implements ActionCommand {
	CALC_V_MEASURE("plat.flowdx.calc.vmeasure"),
	CALC_F_MEASURE("plat.flowdx.calc.fmeasure"),
	CALC_MATCH_RATIO("plat.flowdx.calc.matchratio"),
	LOAD_CLRS("plat.flowdx.engine.loadclrs"),
	GENERATE_CLRS("plat.flowdx.engine.generateclrs"),
	IMPORT_CLR("plat.flowdx.import.clr"),
	IMPORT_CSV("plat.flowdx.import.csv"),
	IMPORT_GATINGML("plat.flowdx.import.gatingml"),
	GET_WORKSPACE("plat.flowdx.workspace.get"),
	GET_WORKSPACE_EDIT("plat.flowdx.workspace.getedit"),
	GET_WORKSPACE_CREATE("plat.flowdx.workspace.getcreate"),
	WORKSPACE_CLOSED("plat.flowdx.workspace.closed"),
	SUBMIT_NEW_ASSAY("plat.flowdx.assay.new"),
    DELETE_ASSAY("plat.flowdx.assay.delete"),

    DELETE_ANALYSIS("plat.flowdx.analysis.delete"),
    SUBMIT_ANALYSIS("plat.flowdx.analysis.submit"),

	DELETE_RUN("plat.flowdx.run.delete"),
	GET_ASSAY_RUN_INFO("plat.flowdx.run.info"),

	CREATE_AGENT("plat.flowdx.agent.create");

	private final String actionCommand;
	/**
	 * Every constant uses the one-argument constructor, so no FlowDx command has an icon.
	 */
	private final ResizableIcon icon;

	FlowDxCommand(String command) {
		actionCommand = command;
		icon = null;
	}

	FlowDxCommand(String command, ResizableIcon scaledIcon) {
		actionCommand = command;
		icon = scaledIcon;
	}

	public String getActionCommand() {
		return actionCommand;
	}
	public boolean match(String a) {
		return actionCommand.equals(a);
	}

	public ResizableIcon getResizableIcon() {
		return icon;
	}

	/**
	 * Scans only this enum. Strings that belong to server commands return null here.
	 */
	public static FlowDxCommand find(String ac)
	{
		for (FlowDxCommand value : values())
		{
			if (value.match(ac))
				return value;
		}
		return null;
	}
}
