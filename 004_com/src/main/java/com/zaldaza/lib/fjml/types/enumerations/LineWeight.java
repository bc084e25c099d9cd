/*
 * Enumerates stroke weights, each with an action command key that also serves as its FCML form.
 * Display names come from a fixed English table. Numeric widths map to weights by thresholds and
 * back to integer indices. Two parsers read display-style names and differ only in what they
 * return for unknown text.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.xml.FCMLable;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum LineWeight implements ActionCommand, FCMLable {
	NOLINE("le.lineweight.noline"), HAIRLINE("le.lineweight.hairline"), NORMAL("le.lineweight.normal"), HEAVY(
			"le.lineweight.heavy"), VERY_HEAVY("le.lineweight.veryheavy");

	private String actionCommand = null;

	public static LineWeight[] lineWeights = { NOLINE, HAIRLINE, NORMAL, HEAVY, VERY_HEAVY };
	/**
	 * Same order as lineWeights, but without NOLINE.
	 */
	public static LineWeight[] nonNullLineWeights = { HAIRLINE, NORMAL, HEAVY, VERY_HEAVY };

	@Override
	public String getActionCommand() {
		return actionCommand;
	}

	public String toFCML() {
		return getActionCommand();
	}

	public String toString() {
		return toString(this);
	}

	private LineWeight(String ac) {
		actionCommand = ac;
	}

	public static String toString(LineWeight lw) {

		if (lw == NOLINE) {
			return "NoLine";
		} else if (lw == HAIRLINE) {
			return "Hairline";
		} else if (lw == NORMAL) {
			return "Normal";
		} else if (lw == HEAVY) {
			return "Heavy";
		} else if (lw == VERY_HEAVY) {
			// VERY_HEAVY is displayed as Thick; find and fromString accept both "Thick" and "VERY
			// HEAVY".
			return "Thick";
		} else {
			return "Hairline";
		}
	}

	public boolean match(String name) {
		return actionCommand.equalsIgnoreCase(name);
	}

	/**
	 * Each threshold is an inclusive upper bound: 0 or less gives NOLINE, 1.5 gives NORMAL, 2.5
	 * gives HEAVY, and anything above 3 gives VERY_HEAVY.
	 */
	public static LineWeight lookUpLineWeight(double weight) {
		if (weight <= 0.0)
			return NOLINE;
		if (weight <= 1.0)
			return HAIRLINE;
		if (weight <= 2.0)
			return NORMAL;
		if (weight <= 3.0)
			return HEAVY;
		return VERY_HEAVY;
	}

	/**
	 * Returns the weight's index in declaration order; null falls through to 1, the same value as
	 * HAIRLINE.
	 */
	public static int lookUpLineWeight(LineWeight weight) {
		if (weight == NOLINE)
			return 0;
		if (weight == HAIRLINE)
			return 1;
		if (weight == NORMAL)
			return 2;
		if (weight == HEAVY)
			return 3;
		if (weight == VERY_HEAVY)
			return 4;
		return 1;
	}

	/**
	 * Upper-cases the input, so a null argument throws; unknown names return null.
	 */
	public static LineWeight find(String string) {
		String name = string.toUpperCase();
		if ("NOLINE".equals(name)) {
			return NOLINE;
		} else if ("HAIRLINE".equals(name)) {
			return HAIRLINE;
		} else if ("NORMAL".equals(name)) {
			return NORMAL;
		} else if ("HEAVY".equals(name)) {
			return HEAVY;
		} else if ("VERY HEAVY".equals(name)) {
			return VERY_HEAVY;
		} else if ("THICK".equals(name)) {
			return VERY_HEAVY;
		} else {
			return null;
		}
	}

	/**
	 * Matches the same names as find, but unknown names fall back to HAIRLINE; action command keys
	 * such as le.lineweight.normal are not accepted.
	 */
	public static LineWeight fromString(String string) {
		String name = string.toUpperCase();
		if ("NOLINE".equals(name)) {
			return NOLINE;
		} else if ("HAIRLINE".equals(name)) {
			return HAIRLINE;
		} else if ("NORMAL".equals(name)) {
			return NORMAL;
		} else if ("HEAVY".equals(name)) {
			return HEAVY;
		} else if ("VERY HEAVY".equals(name)) {
			return VERY_HEAVY;
		} else if ("THICK".equals(name)) {
			return VERY_HEAVY;
		} else {
			return HAIRLINE;
		}
	}

	@Override
	public ResizableIcon getResizableIcon() {
		return null;
	}

}
