/*
 * Gradient styles used as action commands. Each carries one command string that serves as its
 * toString, its action command and its lookup key.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.gui.actions.ActionCommand;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum GradientStyle implements ActionCommand
{
	NOGRADIENT("le.gradientstyle.none"),
	HORIZONTAL("le.gradientstyle.horizontal"),
	VERTICAL("le.gradientstyle.vertical"),
	DIAGONAL("le.gradientstyle.diagonal"),
	;

	private String fCommand;

	@Override
	public String toString()
	{
		return fCommand;
	}

	GradientStyle(String theCommand)
	{
		fCommand = theCommand;
	}

	/**
	 * Compares exactly, with case, against toString. An unknown or null value gives NOGRADIENT,
	 * never null.
	 */
	public static GradientStyle getGradientStyleFromString(String theVal)
	{
		for (GradientStyle aStyle : GradientStyle.values())
		{
			if (aStyle.toString().equals(theVal))
			{
				return aStyle;
			}
		}
		return NOGRADIENT;
	}

	public String getActionCommand()
	{
		return fCommand;
	}

	public boolean match(String theCommand)
	{
		// theCommand must not be null, since equals is called on it.
		return theCommand.equals(fCommand);
	}

	/**
	 * @return the icon for this style, always null
	 */
	public ResizableIcon getResizableIcon()
	{
		return null;
	}

	public static boolean isGradient(GradientStyle theValue)
	{
		// True only for a non-null style other than NOGRADIENT.
		return theValue != null && !NOGRADIENT.equals(theValue);
	}

}
