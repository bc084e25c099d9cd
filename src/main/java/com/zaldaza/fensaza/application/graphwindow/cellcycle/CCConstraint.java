/*
 * Lists the cell cycle fitting constraints. Each is keyed by a dictionary action command string
 * that serves both as its saved form and as the key for its displayed text. The four static arrays
 * group the choices offered for G1 and G2 peak position and CV, each starting with UNCONSTRAINED.
 * fromString maps a string back to a constant, and the is methods classify a constant by comparing
 * action commands.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.i18n.TextPresentable;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum CCConstraint implements ActionCommand, TextPresentable
{
	UNCONSTRAINED("plat.cc.constraints.unconstrained"),
	G1_POSITION_MULTIPLE("plat.cc.constraints.g1positionmultiple"),
	G1_POSITION_ABSOLUTE("plat.cc.constraints.g1positionabsolute"),
	G1_POSITION_WITHIN_RANGE("plat.cc.constraints.g1positionwithinrange"),
	G2_POSITION_MULTIPLE("plat.cc.constraints.g2positionmultiple"),
	G2_POSITION_ABSOLUTE("plat.cc.constraints.g2positionabsolute"),
	G2_POSITION_WITHIN_RANGE("plat.cc.constraints.g2positionwithinrange"),
	G1_CV_EQUAL("plat.cc.constraints.g1cvequal"),
	G1_CV_ABSOLUTE("plat.cc.constraints.g1cvabsolute"),
	G2_CV_EQUAL("plat.cc.constraints.g2cvequal"),
	G2_CV_ABSOLUTE("plat.cc.constraints.g2cvabsolute");

	public static CCConstraint[] G1_MEAN = new CCConstraint[]{UNCONSTRAINED, G1_POSITION_MULTIPLE, G1_POSITION_ABSOLUTE, G1_POSITION_WITHIN_RANGE};
	public static CCConstraint[] G2_MEAN = new CCConstraint[]{UNCONSTRAINED, G2_POSITION_MULTIPLE, G2_POSITION_ABSOLUTE, G2_POSITION_WITHIN_RANGE};
	public static CCConstraint[] G1_CV = new CCConstraint[]{UNCONSTRAINED, G1_CV_EQUAL, G1_CV_ABSOLUTE};
	public static CCConstraint[] G2_CV = new CCConstraint[]{UNCONSTRAINED, G2_CV_EQUAL, G2_CV_ABSOLUTE};

	private final String actionCommand;

	CCConstraint(String actionCommand)
	{
		this.actionCommand = actionCommand;
	}


	/**
	 * Matches ignoring case. An unknown or null string falls back to UNCONSTRAINED instead of
	 * failing.
	 */
	public static CCConstraint fromString(String conStr)
	{
		CCConstraint[] vals = values();
		for (CCConstraint value : vals) {
			if (value.getActionCommand().equalsIgnoreCase(conStr))
				return value;
		}
		return UNCONSTRAINED;
	}

	public boolean isUnconstrained()
	{
		return UNCONSTRAINED.match(this);
	}

	public boolean isPinned()
	{
		// Pinned covers only the equal-CV constraints; the absolute CV constraints are not
		// counted.
		return G1_CV_EQUAL.match(this) || G2_CV_EQUAL.match(this);
	}

	public boolean isRanged()
	{
		return G1_POSITION_WITHIN_RANGE.match(this) || G2_POSITION_WITHIN_RANGE.match(this);
	}

	public boolean isMultiple()
	{
		return G1_POSITION_MULTIPLE.match(this) || G2_POSITION_MULTIPLE.match(this);
	}



	@Override
	public String getActionCommand()
	{
		return actionCommand;
	}

	@Override
	public boolean match(String ac)
	{
		return actionCommand.equals(ac);
	}

	public boolean match(DictKey dictionary_key)
	{
		// Compares against the key's looked-up text, not against the key itself.
		return actionCommand.equals(dictionary_key.lookup());
	}

	public boolean match(CCConstraint other)
	{
		return other != null && actionCommand.equals(other.getActionCommand());
	}

	public ResizableIcon getResizableIcon()
	{
		return null;
	}

	@Override
	public String getPresentationString()
	{
		// The action command doubles as the dictionary key for the localized label.
		return Intl.lookup(actionCommand);
	}
}
