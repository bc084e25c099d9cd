/*
 * Lists the platform navigation commands, each a fixed command string paired with a ribbon icon.
 * Fourteen of the sixteen constants pass their own icon. TIMESERIES and COMBOGATES use the
 * one-argument constructor and so display the default dove icon. Handlers dispatch by calling
 * match on a constant with the incoming action string, which must equal the stored command
 * exactly; getActionCommand exposes that string for wiring menu and ribbon items.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.edit_find;
import com.zaldaza.lib.gui.icons.ws_matrixeditor;
import com.zaldaza.lib.gui.icons.ws_tools_bio_cell_cycle;
import com.zaldaza.lib.gui.icons.ws_tools_bio_comparison;
import com.zaldaza.lib.gui.icons.ws_tools_bio_kinetics;
import com.zaldaza.lib.gui.icons.ws_tools_bio_proliferation;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_calibration;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_compensation;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_fcsScan;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_qbicon;
import com.zaldaza.lib.gui.icons.ws_tools_cyto_qc;
import com.zaldaza.lib.gui.icons.ws_tools_vis_derived_parameters;
import com.zaldaza.lib.gui.icons.ws_tools_vis_plate;
import com.zaldaza.lib.gui.icons.ws_tools_vis_threed;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum PlatformNavCommand implements ActionCommand {
	COMPENSATION("plat.compensation",         new ws_tools_cyto_compensation()),
	MATRIXEDITOR("plat.matrixeditor",         new ws_matrixeditor()),
	CC("plat.cc",                             new ws_tools_bio_cell_cycle()),
	KINETICS("plat.kinetics",                 new ws_tools_bio_kinetics()),
	PROLIFERATION("plat.proliferation",       new ws_tools_bio_proliferation()),
	QB("plat.qb",                             new ws_tools_cyto_qbicon()),
	QC("plat.qc",                             new ws_tools_cyto_qc()),
	COMPARISON("plat.comparison",             new ws_tools_bio_comparison()),
	THREE_D("plat.3d",                        new ws_tools_vis_threed()),
	CALIBRATION("plat.calibration",           new ws_tools_cyto_calibration()),
	FCSSCAN("plat.fcsscan",                   new ws_tools_cyto_fcsScan()),
	DERIVED("plat.derived",                   new ws_tools_vis_derived_parameters()),
	/**
	 * No icon is given here, so this constant gets the dove fallback.
	 */
	TIMESERIES("plat.timeseries"),
	SEARCHCATALOGS("plat.searchcatalogs",     new edit_find()), 
	PLATE("plat.plate",                       new ws_tools_vis_plate()),
	/**
	 * This constant also takes the dove fallback icon, and its semicolon ends the constant list.
	 */
	COMBOGATES("plat.combogates");

	private final String actionCommand;
	/**
	 * Assigned only in the constructors, so each constant keeps the icon it was created with.
	 */
	private ResizableIcon icon;

	/**
	 * Gives a new dove icon to constants declared without one, so getResizableIcon never returns
	 * null.
	 */
	private PlatformNavCommand(final String s) {
		this.actionCommand = s;
		this.icon = new dove();
	}

	private PlatformNavCommand(final String s, final ResizableIcon icon) {
		this.actionCommand = s;
		this.icon = icon;
	}

	@Override
	public String getActionCommand() {
		return this.actionCommand;
	}

	@Override
	public boolean match(final String anotherString) {
		// Exact and case-sensitive: "PLAT.PLATE" does not match PLATE, and a null argument returns
		// false.
		return this.actionCommand.equals(anotherString);
	}

	public ResizableIcon getResizableIcon() {
		return this.icon;
	}
}
