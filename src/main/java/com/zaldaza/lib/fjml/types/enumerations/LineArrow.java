/*
 * Lists line arrow styles; toString returns the translated text for each dictionary key, while
 * match compares a name exactly against the untranslated key.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.i18n.DictKey;

public enum LineArrow {
	NONE("line.arrow.none"), FORWARD("line.arrow.forward"), BACKWARD("line.arrow.backward"), DOUBLEARROW("line.arrow.double");

	private String displayName = null;

	public static LineArrow[] lineArrows = { NONE, FORWARD, BACKWARD, DOUBLEARROW };

	private LineArrow(String name) {
		displayName = name;
	}

	public String toString() {
		return new DictKey(displayName).lookup();
	}

	public boolean match(String name) {
		return displayName.equals(name);
	}

	public static String toString(LineArrow lw) {
		return lw.toString();
	}
}
