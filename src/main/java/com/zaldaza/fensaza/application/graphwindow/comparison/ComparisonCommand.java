/*
 * Lists every command the comparison window handles. Each constant carries a string key that
 * serves as the Swing action command and is matched by exact equality. Some constants also carry
 * an icon. ComparisonAction and ComparisonCheckboxAction use these constants to route events, and
 * ComparisonAction passes the help keys on as help topics.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.icons.le_zoom_in;
import com.zaldaza.lib.gui.icons.le_zoom_out;
import com.zaldaza.lib.ribbon.view.FJArrowColorIcon;
import com.zaldaza.lib.ribbon.view.FJNavLeftIcon;
import com.zaldaza.lib.ribbon.view.FJNavRightIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ComparisonCommand implements ActionCommand
{
	/**
	 * Keys must stay unique, because dispatch picks the first constant whose key equals the
	 * event's command.
	 */
	RESET_CONTROL("plat.comparison.frame.resetcontrol"),
	RESET_PARMS("plat.comparison.frame.resetparms"),
	RESET_STATS("plat.comparison.frame.resetstats"),
	REMOVE_SCATTER("plat.comparison.frame.removescatter"),
	REMOVE_UNCOMP("plat.comparison.frame.removeuncomp"),
	REMOVE_NONFLUOR("plat.comparison.frame.removenonfluorescent"),
	ADD_TO_GROUP("plat.comparison.frame.addtogroup"),
	SET_CONTROL_GROUP("plat.comparison.frame.setcontrolgroup"),
	SET_SOURCE_GROUP("plat.comparison.frame.setsourcegroup"),
	CLEAR_SOURCE_GROUP("plat.comparison.frame.clearsourcegroup"),
	STATS("plat.comparison.frame.statistics"),
	REMOVE_PARM("fj.string.removeparm"),
	REMOVE_SELECTED_PARMS("fj.string.removeselparms"), 
	REMOVE_UNSELECTED_PARMS("fj.string.removeunselparms"), 
	REMOVE_STAT("fj.string.removestat"), 
	PLOT_DIFFERENCE("plat.comparison.panel.plotdifference"),
	SHOW_CDF("plat.comparison.panel.showcdf"),
	TINT_SAMPLE("plat.comparison.panel.tintsample"),
	TINT_CONTROL("plat.comparison.panel.tintcontrol"),
	INCLUDE_SAMPLE("plat.comparison.panel.includesample"),
	MERGE_HISTO("plat.comparison.panel.mergehisto"),
	/**
	 * Icon instances are built once, when the enum is initialized, and the same instance is shared
	 * by every action made for that constant.
	 */
	INCREASE_GRAPH_SIZE("plat.comparison.panel.increasechartsize", new le_zoom_in()), 
	DECREASE_GRAPH_SIZE("plat.comparison.panel.decreasechartsize", new le_zoom_out()), 
	SMOOTH("fj.graph.smooth"),
	SHOW_GRAPH("plat.comparison.panel.showGraph"),
	HELP_STATS("plat.comparison.univariate"),
	HELP_OVERVIEW("plat.comparison.distancing"),
	SHOW_SELECTED_PARMS("plat.comparison.panel.showSelected"),
	PARENT("gw.nav.parent", new FJArrowColorIcon(ColorUtil.darkGreen, FJArrowColorIcon.Direction.UP)), 
	PREVSIBLING("gw.nav.prevsibling", new FJNavLeftIcon()),
	NEXTSIBLING("gw.nav.nextsibling", new FJNavRightIcon())
	;
	private final String actionCommand;

	/**
	 * Stays null for constants built with the one-argument constructor; ComparisonAction checks
	 * for null before applying it.
	 */
	private ResizableIcon icon;

	private ComparisonCommand(String actionCommand)
	{
		this.actionCommand = actionCommand;
	}
	private ComparisonCommand(String actionCommand, ResizableIcon iconName)
	{
		this.actionCommand = actionCommand;
		// Despite its name, iconName holds the icon object itself, not a name to look up.
		this.icon = iconName;
	}
	@Override
	public String getActionCommand()
	{
		return actionCommand;
	}	
	public ResizableIcon getResizableIcon() {
		return icon;
	}
	@Override
	public boolean match(String key)
	{
		// Case-sensitive; a null key yields false because String.equals returns false for null.
		return actionCommand.equals(key);
	}
}
