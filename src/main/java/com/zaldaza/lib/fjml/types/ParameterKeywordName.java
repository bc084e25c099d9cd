package com.zaldaza.lib.fjml.types;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The name of a per-parameter FCS keyword taken apart: "$P3S" is prefix "$P", index 3 and suffix
 * "S" (the stain). Upper and lower case are accepted as FCS allows.
 */
public class ParameterKeywordName {
	private static final Pattern PATTERN = Pattern.compile("(\\$?[Pp])(\\d+)([A-Za-z]+)");

	private final String fPrefix;
	private final int fIndex;
	private final String fSuffix;

	private ParameterKeywordName(String prefix, int index, String suffix) {
		fPrefix = prefix;
		fIndex = index;
		fSuffix = suffix;
	}

	/**
	 * The parts of keyword, or null when it is not a parameter keyword ("$TOT", "$P", "$PXS").
	 */
	public static ParameterKeywordName create(String keyword) {
		if (keyword == null) {
			return null;
		}
		Matcher m = PATTERN.matcher(keyword.trim());
		if (!m.matches()) {
			return null;
		}
		try {
			return new ParameterKeywordName(m.group(1), Integer.parseInt(m.group(2)), m.group(3));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * The 1-based parameter number.
	 */
	public int getIndex() {
		return fIndex;
	}

	/**
	 * Whether this names the stain ($PnS) of a parameter.
	 */
	public boolean isStain() {
		return "S".equalsIgnoreCase(fSuffix);
	}

	/**
	 * The same keyword for parameter number index: "$P3S" with 5 gives "$P5S".
	 */
	public ParameterKeywordName withIndex(int index) {
		return new ParameterKeywordName(fPrefix, index, fSuffix);
	}

	@Override
	public String toString() {
		return fPrefix + fIndex + fSuffix;
	}
}
