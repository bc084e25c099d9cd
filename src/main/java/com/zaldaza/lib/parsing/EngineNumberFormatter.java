package com.zaldaza.lib.parsing;

import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;

/**
 * Formats numbers in the engine form of ParseUtil.engineFormat, whatever the locale, so text it
 * produces can be handed to the engine or read back by the expression parser.
 */
public class EngineNumberFormatter implements FJNumberFormatter {

	/**
	 * A null value gives empty text.
	 */
	public String formattedDouble(Double n) {
		return n == null ? "" : ParseUtil.engineFormat(n.doubleValue());
	}

	public String formattedPercentDouble(double n) {
		return ParseUtil.engineFormat(n * 100) + "%";
	}

	/**
	 * Unreadable text gives 0, as ParseUtil.getDouble.
	 */
	public double parseDouble(String s) {
		return ParseUtil.getDouble(s);
	}
}
