/*
 * Builds an SElement named "name" with formula, min, max and logLin attributes, each set to its
 * own key string. It asserts nothing, so the test passes unless construction throws.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.lib.xml.SElement;

import org.junit.Test;

public class DerivedParameterDialogTest {
	String			wspPath		= "./testFiles/new.wsp";

	DerivedParameterPerspective	handler;

	@Test
	public void makeStateElement() {

		String nameStr = "name";
		String formulaStr = "formula";
		String linlogStr = "logLin";
		String minStr = "min";
		String maxStr = "max";
		SElement defaultDerivedAttrs = new SElement(nameStr);
		defaultDerivedAttrs.setString(formulaStr, formulaStr);
		defaultDerivedAttrs.setString(minStr, minStr);
		defaultDerivedAttrs.setString(maxStr, maxStr);
		defaultDerivedAttrs.setString(linlogStr, linlogStr);
	}

}
