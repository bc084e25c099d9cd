/*
 * Lists the transform dialog commands, each tied to the string that serves as its action command.
 * Only the four range step commands carry an icon; every other constant has a null icon.
 * ParmTransformAction uses match to turn an event's action string back into a command.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.decrease_minus;
import com.zaldaza.lib.gui.icons.increase_plus;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum ParmTransformCommand implements ActionCommand
{

	/**
	 * SAVEPREF and SAVEASPARM share the same string, so match cannot tell them apart. Whichever
	 * one a caller tests first wins.
	 */
	HELP("dlog.parameter.help"), OK("dlog.parameter.ok"), CANCEL("dlog.parameter.cancel"), APPLY("dlog.parameter.apply"), APPLYTOGROUP("dlog.parameter.applygroup"), APPLYALLSAMPLES("dlog.parameter.apply.allsamples"), APPLYMULTIPLEPARAMETERS("dlog.parameter.apply.multipleparameters"), SAVEPREF("dlog.parameter.saveas"), SAVEASPARM("dlog.parameter.saveas"), RESET("dlog.parameter.reset"), SHOWTRANSFORM("dlog.parameter.show.transform.vector"), PREVSIBLING("gw.nav.prevsibling"), NEXTSIBLING("gw.nav.nextsibling"), AUTOWIDTH("gw.transform.autowidth"), CHANGETRANSFORM(
            "dlog.parameter.transform.changed"), DEC_MIN("dlog.parameter.transform.range.min.dec", new decrease_minus()), INC_MIN("dlog.parameter.transform.range.min.inc", new increase_plus()), DEC_MAX("dlog.parameter.transform.range.max.dec", new decrease_minus()), INC_MAX("dlog.parameter.transform.range.max.inc", new increase_plus());

	private final String actionCommand;
	private ResizableIcon fIcon;

	ParmTransformCommand(String actionCommand)
	{
		// Commands built with one argument get a null icon.
		this(actionCommand, null);
	}

	ParmTransformCommand(String actionCommand, ResizableIcon i)
	{
		this.actionCommand = actionCommand;
		this.fIcon = i;
	}

	public String getActionCommand()
	{
		return actionCommand;
	}

	public boolean match(String s)
	{
		// Exact, case-sensitive comparison; a null argument returns false.
		return actionCommand.equals(s);
	}

	public ResizableIcon getResizableIcon()
	{
		return fIcon;
	}
}
