/*
 * Names the modes for repeating content by sample, panel or keyword, each carrying a dictionary
 * key for display and a shorter name written to FCML. fromString accepts either form in any case,
 * treats null or empty text as OFF and maps any other unknown text to KEYWORD.
 */
package com.zaldaza.lib.fjml.types.enumerations;

import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.xml.FCMLable;

public enum IterationType implements FCMLable {
	OFF("le.iteration.type.off", "Off"), SAMPLE("le.iteration.type.sample", "Sample"), PANEL(
			"le.iteration.type.panel", "Panel"), KEYWORD("le.iteration.type.keyword", "Keyword");

	private String fKey = null;
	private String fFcmlKey = null;

	private IterationType(String k, String fk) {
		fKey = k;
		fFcmlKey = fk;
	}

	public final String getKey() {
		return fKey;
	}

	public final String getOldKey() {
		return fFcmlKey;
	}

	public final String getDisplayString() {
		return Intl.lookup(fKey);
	}

	public static IterationType[] getLEIterationTypes() {
		return new IterationType[] { OFF, SAMPLE, PANEL, KEYWORD };
	}

	/**
	 * Unlike the LE list, this one leaves out OFF, and each call returns a new array.
	 */
	public static IterationType[] getTEIterationTypes() {
		return new IterationType[] { SAMPLE, PANEL, KEYWORD };
	}

	public static IterationType fromString(String s) {
		if (s == null || s.length() == 0)
			return OFF;
		for (IterationType type : IterationType.values()) {
			if (type.match(s))
				return type;
		}
		return KEYWORD; // default for unknowns
	}

	public boolean match(String s) {
		return fKey.equalsIgnoreCase(s) || fFcmlKey.equalsIgnoreCase(s);
	}

	public String toFCML(){
		return fFcmlKey;
	}

	/**
	 * Checking both stored strings against one constant's match is true only for that constant
	 * itself, since no key or FCML name repeats across constants.
	 */
	public boolean isIterationOff() {
		return OFF.match(fKey) || OFF.match(fFcmlKey);
	}

	public boolean isSampleIteration() {
		return SAMPLE.match(fKey) || SAMPLE.match(fFcmlKey);
	}

	public boolean isPanelIteration() {
		return PANEL.match(fKey) || PANEL.match(fFcmlKey);
	}

	public boolean isKeyIteration() {
		return KEYWORD.match(fKey) || KEYWORD.match(fFcmlKey);
	}
}
