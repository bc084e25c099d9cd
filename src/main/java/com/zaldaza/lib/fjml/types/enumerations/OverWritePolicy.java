/*
 * Converts the three policies to and from translated labels, which are looked up once when the
 * class is initialised and reused by every later call.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.i18n.DictKey;

public enum OverWritePolicy {
	ASK, UNIQUE, OVERWRITE;

	private static String ASK_INTL = new DictKey("types.enum.ask").lookup();
	private static String UNIQUE_INTL = new DictKey("types.enum.unique").lookup();
	private static String OVERW_INTL = new DictKey("types.enum.overwrite").lookup();

	/**
	 * Only an exact translated label selects UNIQUE or OVERWRITE; any other text, null included,
	 * gives ASK.
	 */
	public static OverWritePolicy fromString(String name) {
		if (UNIQUE_INTL.equals(name))
			return UNIQUE;
		else if (OVERW_INTL.equals(name))
			return OVERWRITE;
		else
			return ASK;
	}
	
	public static String toString(OverWritePolicy op) {
		if (op == ASK) {
			return ASK_INTL;
		} else if (op == UNIQUE) {
			return UNIQUE_INTL;
		} else if (op == OVERWRITE) {
			return OVERW_INTL;
		} else {
			return ASK_INTL;
		}
	}

	public static String[] getStrings() {
		return new String[] { ASK_INTL, UNIQUE_INTL, OVERW_INTL };
	}

}
