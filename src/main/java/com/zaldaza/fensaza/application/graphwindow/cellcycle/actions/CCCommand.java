/*
 * Lists the cell-cycle window's commands, each tied to the fixed string that menus and buttons
 * carry as their action command. Actions are built from these constants, and CCAction.doAction
 * checks an incoming string against them.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum CCCommand implements ActionCommand
{
	REMOVESTAT("plat.cc.removestatistic"),
	SELECTWATSON("plat.cc.selectwatson"),
	SELECTDJF("plat.cc.selectdjf"),
	SYNCPEAK("plat.cc.syncpeak"),
	SHOWMODEL("plat.cc.showmodel"),
	DRAWCOMPONENTS("plat.cc.drawcomponents"),
	FILLCOMPONENTS("plat.cc.fillcomponents"),
	CREATE1DGATES("plat.cc.creategates"),
	CREATE2DGATES("plat.cc2d.creategates"),
	SHOWOVERLAY("plat.cc.showoverlay"),
	CALCULATE("plat.cc.calculate"),
	PREFS("plat.cc.prefs"),
	WSTOFRONT("plat.cc.home"),
	COLORG1("plat.cc.colorg1"),
	COLORG2("plat.cc.colorg2"),
	COLORSPHASE("plat.cc.colorsphase"),
	COLORSUM("plat.cc.colorsum"),
	COLORSTAT("plat.cc.colorstat"),
	ADDDIMENSION("plat.cc2d.adddim"),
	MAKEPLOT("plat.cc2d.makeplot"),
	NUMCOMPONENTS("plat.cc2d.numcomponents"),
	STATDLOG("plat.cc2d.stat.dlog"),
    CONSTRAINCV("plat.cc.constraint.cv"),
    CONSTRAINRATIO("plat.cc.constraint.ratio"),
	CALCULATE_EM("plat.cc.calculate"),
	CCChooseParmsHelp("plat.cc.chooseparms.help"),
	CCChooseParmsCancel("plat.cc.chooseparms.cancel"),
	CCChooseParmsOK("plat.cc.chooseparms.ok");

	private final String actionCommand;
	
	/**
	 * Holds the five colour commands in slot order; the first four match the indexes 0 to 3 given
	 * to CCChangeColor.
	 */
	public static CCCommand[] allColors = new CCCommand[]
	  {
		COLORG1, COLORG2, COLORSPHASE, COLORSUM, COLORSTAT
	  };

	
	CCCommand(String ac)
	{
		actionCommand = ac;
	}
	@Override
	public String getActionCommand()
	{
		return actionCommand;
	}

	public ResizableIcon getResizableIcon()
    {
    	// No constant supplies an icon.
    	return null;
    }
	
	@Override
	public boolean match(String ac)
	{
		// Exact, case-sensitive comparison; a null argument returns false.
		return actionCommand.equals(ac);
	}
}
