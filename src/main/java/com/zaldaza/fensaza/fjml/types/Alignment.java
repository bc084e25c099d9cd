package com.zaldaza.fensaza.fjml.types;

/**
 * various types of layout alignment for annotation boxes
 */
public enum Alignment
{
	ALIGN_H_LEFT("le.align.lefts"), // lefts
	ALIGN_H_RIGHT("le.align.rights"), // rights
	ALIGN_H_CENTER("le.align.hcenters"), // hcenters
	ALIGN_H_SPACING("le.align.hspacing"), // space same horizontal
	ALIGN_H_SPREAD("le.align.hspread"), // spreads
	ALIGN_V_TOP("le.align.tops"),
	ALIGN_V_BOTTOM("le.align.bottoms"),
	ALIGN_V_CENTER("le.align.vcenters"),
	ALIGN_V_SPACING("le.align.vspacing"), // space same vertical
	ALIGN_V_SPREAD("le.align.vspread"),
	ALIGN_TO_GRID("le.align.grid");

	private final String actionCommand;

	Alignment(String actionCommand)
	{
		this.actionCommand = actionCommand;
	}

	/**
	 * Exact, case-sensitive match on the action command string, not on the enum name; returns null
	 * when nothing matches, including for null input.
	 */
	public static Alignment fromString(String theValue)
	{
		for (Alignment aValue : Alignment.values())
		{
			if (aValue.actionCommand.equals(theValue))
			{
				return aValue;
			}
		}
		return null;
	}

}
