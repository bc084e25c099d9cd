/*
 * Defines two logical operators, AND and OR, each carrying a display label that both toString and
 * getPresentationString return.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model;

import com.zaldaza.lib.i18n.TextPresentable;

public enum Operator implements TextPresentable {
	AND("And"),
	OR("Or");
	
	String description;
	
	private Operator(String s) {
		description = s;
	}
	
	@Override
	public String toString() {
		return description;
	}

	@Override
	public String getPresentationString() {
		return description;
	}
}
