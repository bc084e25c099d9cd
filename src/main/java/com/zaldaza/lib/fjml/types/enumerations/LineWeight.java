/*
 * Enumerates line weights, each tied to an action command string that match compares and toFCML
 * writes. Numeric widths map to weights by upper-inclusive bands and back to each band's upper
 * bound. find and fromString parse display-style names such as "Thick", not the action command
 * strings.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.xml.FCMLable;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum LineWeight implements ActionCommand, FCMLable
	{
	NOLINE("le.lineweight.noline"),
	HAIRLINE("le.lineweight.hairline"),
	NORMAL("le.lineweight.normal"),
	HEAVY("le.lineweight.heavy"),
	VERY_HEAVY("le.lineweight.veryheavy"),
	HIRES_HALFLINE("le.lineweight.hires.halfline"),
	HIRES_HAIRLINE("le.lineweight.hires.hairline"),
	HIRES_NORMAL("le.lineweight.hires.normal"),
	HIRES_VERY_HEAVY("le.lineweight.hires.veryheavy");

	/**
	 * The five standard weights from no line to thick, in increasing width.
	 */
	public static LineWeight[] lineWeights = new LineWeight[]
		{NOLINE, HAIRLINE, NORMAL, HEAVY, VERY_HEAVY};

	/**
	 * The standard weights without NOLINE, for places where a line must be drawn.
	 */
	public static LineWeight[] nonNullLineWeights = new LineWeight[]
		{HAIRLINE, NORMAL, HEAVY, VERY_HEAVY};

	/**
	 * Mixes standard and hi-res weights so that their widths double at each step: 1, 2, 4, 8, 16,
	 * 32, 64, as lookUpLineWeight returns them; HEAVY, at 3, is left out.
	 */
	public static LineWeight[] exponentialLineWeights = new LineWeight[]
		{HAIRLINE, NORMAL, VERY_HEAVY,
				HIRES_HALFLINE, HIRES_HAIRLINE, HIRES_NORMAL, HIRES_VERY_HEAVY
		};
	private String actionCommand;

	public String getActionCommand()
		{
		return actionCommand;
		}

	public ResizableIcon getResizableIcon()
		{
		return null;
		}

	@Override
	public String toFCML()
		{
		return getActionCommand();
		}

	@Override
	public String toString()
		{
		// Delegates to the static toString, so VERY_HEAVY prints as "Thick".
		return toString(this);
		}

	private LineWeight(String actionCommand)
		{
		this.actionCommand = actionCommand;
		}

	public static String toString(LineWeight weight)
		{
		if (weight == NOLINE)
			{
			return "NoLine";
			}
		if (weight == HAIRLINE)
			{
			return "Hairline";
			}
		if (weight == NORMAL)
			{
			return "Normal";
			}
		if (weight == HEAVY)
			{
			return "Heavy";
			}
		if (weight == VERY_HEAVY)
			{
			return "Thick";
			}
		if (weight == HIRES_HALFLINE)
			{
			return "Halfline (hi-res)";
			}
		if (weight == HIRES_HAIRLINE)
			{
			return "Hairline (hi-res)";
			}
		if (weight == HIRES_NORMAL)
			{
			return "Normal (hi-res)";
			}
		if (weight == HIRES_VERY_HEAVY)
			{
			return "Thick (hi-res)";
			}
		// Every constant is handled above, so only a null argument reaches this line.
		return "Hairline";
		}

	public boolean match(String command)
		{
		return (actionCommand.equalsIgnoreCase(command));
		}

	/**
	 * Looks up the line weight for the specified width value.
	 *
	 * @param zoom width value; 0 or less means no line.
	 */
	public static LineWeight lookUpLineWeight(double zoom)
		{
		// Each band includes its upper limit: 2.5 gives HEAVY, 5 gives HIRES_HALFLINE, 100 gives
		// HIRES_VERY_HEAVY, and NaN fails every test and also gives HIRES_VERY_HEAVY.
		if (zoom <= 0)
			{
			return NOLINE;
			}
		if (zoom <= 1)
			{
			return HAIRLINE;
			}
		if (zoom <= 2)
			{
			return NORMAL;
			}
		if (zoom <= 3)
			{
			return HEAVY;
			}
		if (zoom <= 4)
			{
			return VERY_HEAVY;
			}
		if (zoom <= 8)
			{
			return HIRES_HALFLINE;
			}
		if (zoom <= 16)
			{
			return HIRES_HAIRLINE;
			}
		if (zoom <= 32)
			{
			return HIRES_NORMAL;
			}
		return HIRES_VERY_HEAVY;
		}

	/**
	 * Returns the upper limit of each band in lookUpLineWeight(double), so passing this result
	 * back into that method yields the same weight.
	 */
	public static int lookUpLineWeight(LineWeight weight)
		{
		if (weight == NOLINE)
			{
			return 0;
			}
		if (weight == HAIRLINE)
			{
			return 1;
			}
		if (weight == NORMAL)
			{
			return 2;
			}
		if (weight == HEAVY)
			{
			return 3;
			}
		if (weight == VERY_HEAVY)
			{
			return 4;
			}
		if (weight == HIRES_HALFLINE)
			{
			return 8;
			}
		if (weight == HIRES_HAIRLINE)
			{
			return 16;
			}
		if (weight == HIRES_NORMAL)
			{
			return 32;
			}
		if (weight == HIRES_VERY_HEAVY)
			{
			return 64;
			}
		// Only a null argument reaches this line, and it gets the hairline width.
		return 1;
		}

	/**
	 * @param s name string
	 * @return the LineWeight found, or null
	 */
	public static LineWeight find(String s)
		{
		// Upper-casing makes the comparisons ignore case; a null argument throws here.
		String key = s.toUpperCase();
		if ("NOLINE".equals(key))
			{
			return NOLINE;
			}
		else if ("HAIRLINE".equals(key))
			{
			return HAIRLINE;
			}
		else if ("NORMAL".equals(key))
			{
			return NORMAL;
			}
		else if ("HEAVY".equals(key))
			{
			return HEAVY;
			}
		else if ("VERY HEAVY".equals(key))
			{
			return VERY_HEAVY;
			}
		else if ("THICK".equals(key))
			{
			return VERY_HEAVY;
			}
		else if ("HIRES_HALFLINE".equals(key))
			{
			return HIRES_HALFLINE;
			}
		else if ("HIRES_HAIRLINE".equals(key))
			{
			return HIRES_HAIRLINE;
			}
		else if ("HIRES_NORMAL".equals(key))
			{
			return HIRES_NORMAL;
			}
		else if ("HIRES_VERY_HEAVY".equals(key))
			{
			return HIRES_VERY_HEAVY;
			}
		return null;
		}

	public static LineWeight fromString(String s)
		{
		LineWeight found = find(s);
		if (found != null)
			{
			return found;
			}
		// Unknown names fall back to HAIRLINE, the same default the static toString uses.
		return HAIRLINE;
		}

	}
