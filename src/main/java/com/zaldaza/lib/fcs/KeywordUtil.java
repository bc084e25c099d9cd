/*
 * Classifies keywords by matching the whole attribute against parameter patterns, so "$P3N" counts
 * as both a parameter keyword and a parameter-name keyword.
 */
package com.zaldaza.lib.fcs;

import com.zaldaza.lib.fjml.types.Keyword;

import java.util.regex.Matcher;

public class KeywordUtil {
	/**
	 * quoteReplacement puts a backslash before the dollar sign, which makes it a literal character
	 * in the regex.
	 */
	private static final String PARAMETER_KEY_REGEX = Matcher.quoteReplacement("$P[0-9]+[a-zA-Z]+");
	private static final String PARAMETER_NAME_KEY_REGEX = Matcher.quoteReplacement("$P[0-9]+[nN]");

	public static boolean isParameterKeyword(Keyword k) {
		return k.getAttribute().matches(PARAMETER_KEY_REGEX);
	}

	public static boolean isParameterNameKeyword(Keyword k) {
		return k.getAttribute().matches(PARAMETER_NAME_KEY_REGEX);
	}

}
