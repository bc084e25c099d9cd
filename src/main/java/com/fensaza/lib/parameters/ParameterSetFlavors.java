/*
 * Lists the six kinds of parameter set. Each carries a dictionary key for display text and an FCML
 * string. toString returns the FCML string, and fromString turns text back into a flavor.
 */
package com.fensaza.lib.parameters;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;

/**
 * The types of parameter sets that can be created
 */
public enum ParameterSetFlavors implements TextPresentable, FCMLable {
	ANALYTICAL("Analytical", "Analytical"), BOOLEAN("Boolean", "Boolean"), BOOLEAN_UNION("Boolean_Union", "Boolean Union"), BOOLEAN_INTERSECTION(
			"Boolean_Intersection",
			"Boolean Intersection"), BOOLEAN_COMPLEMENT("Boolean_Complement", "Boolean Complement"), STATIC("Static", "Static");

	private DictKey fKey;
	private String fFCML;
	
	private ParameterSetFlavors(String key, String fcml) {
		fKey = new DictKey(key);
		fFCML = fcml;
	}
	
	@Override
	public String toString() {
		return toFCML();
	}

	@Override
	public String getPresentationString() {
		return fKey.lookup();
	}

	@Override
	public String toFCML() {
		return fFCML;
	}
	
	/**
	 * Matches without regard to case, first against each FCML string and then against the constant
	 * names. "boolean union" matches BOOLEAN_UNION's FCML "Boolean Union", and "Boolean_Union"
	 * reaches the name checks. Anything else, such as "foo", gives STATIC. A null argument throws
	 * a NullPointerException at toUpperCase.
	 */
	public static ParameterSetFlavors fromString(String val) {
		String value = val.toUpperCase();
		for (ParameterSetFlavors flv : values()) {
			if (flv.toFCML().toUpperCase().equals(value)) {
				return flv;
			}
		}
		if ("ANALYTICAL".equals(value)) {
			return ANALYTICAL;
		}
		if ("BOOLEAN".equals(value)) {
			return BOOLEAN;
		}
		if ("BOOLEAN_UNION".equals(value)) {
			return BOOLEAN_UNION;
		}
		if ("BOOLEAN_INTERSECTION".equals(value)) {
			return BOOLEAN_INTERSECTION;
		}
		if ("BOOLEAN_COMPLEMENT".equals(value)) {
			return BOOLEAN_COMPLEMENT;
		}
		if ("STATIC".equals(value)) {
			return STATIC;
		}
		
		return STATIC;
	}

}
