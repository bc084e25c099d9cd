/*
 * Chart commands, each tied to a key string that serves both as its action command and as its Intl
 * lookup key. match accepts the exact key or the constant's name in any case. fromString accepts
 * either in any case and falls back to SHOWANNO. Every command reports a null icon, and showCmds
 * lists a subset in fixed order.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.Intl;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ChartCommand implements ActionCommand {
	ANCESTRY("le.chart.ancestry"),
	BACKGATING("le.chart.backgating"),
	SHOWADJUNCT("le.chart.adjuncthistos"),
	SHOWLEGEND("le.chart.legend"),
	SHOWANNO("le.chart.annotation"),
	SHOWAXES("le.chart.axes"),
	HIDE_MULTIGRAPH("le.chart.multigraph"),
	MULTIGRAPH_MULTISELECT_PARAMS("le.chart.multigraph.parameters.multiselect"),
	HISTOGRAMS("le.chart.histograms"),
	ALLBY("le.chart.allby"),
	SLINKY("le.chart.slinky"),
	NXN("le.chart.nxn"),
	HALFNXN("le.chart.halfnxn"),
	REMOVEDATA("le.chart.removedata"),
	BACKGATELARGE("le.chart.backgatelarge"),
	BACKGATECONTOURS("le.chart.backgatecontours"),
	BACKGATINGHORIZ("le.chart.backgate.horizontal"),
	BACKGATINGVERT("le.chart.backgate.vertical"),
	XAXIS("le.chart.xaxis"),
	YAXIS("le.chart.yaxis");

	private final String actionCommand;

	ChartCommand(String actionCommand) {
		this.actionCommand = actionCommand;
	}

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	@Override
	public boolean match(String actionCommand) {
		// The key comparison is case-sensitive but the name comparison is not. So "showlegend"
		// matches SHOWLEGEND, while "LE.CHART.LEGEND" does not.
		return this.actionCommand.equals(actionCommand) || toString().equalsIgnoreCase(actionCommand);
	}

	public String lookup() {
		return Intl.lookup(actionCommand);
	}

	public ResizableIcon getResizableIcon() {
		return null;
	}

	/**
	 * Unmatched text, null included, returns SHOWANNO rather than null, so callers cannot tell a
	 * miss from a real SHOWANNO.
	 */
	public static ChartCommand fromString(String text) {
		for (ChartCommand cc : ChartCommand.values()) {
			if (cc.getActionCommand().equalsIgnoreCase(text) || cc.toString().equalsIgnoreCase(text)) {
				return cc;
			}
		}
		return SHOWANNO;
	}

	/**
	 * This public mutable array contains a null at index 1, so code that walks it must handle null
	 * entries.
	 */
	public static ChartCommand showCmds[] = new ChartCommand[] {
	REMOVEDATA, null,
	SHOWANNO,
	SHOWLEGEND, SHOWADJUNCT, ANCESTRY, BACKGATING };
}
