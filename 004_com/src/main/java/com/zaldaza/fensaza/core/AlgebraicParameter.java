/*
 * Holds a derived parameter defined by a formula string, read from a Formula child element's text
 * or else from a formula attribute. When written out, the formula as the user entered it goes into
 * a Formula child, while the formula attribute gets either that same text or, if evaluation is
 * requested, the output of an FJML parse using a derived-parameter evaluator.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterFJMLEvaluator;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.xml.SElement;

/**
 * A Derived parameter created from a formula
 * 
 */
public class AlgebraicParameter extends DerivedParameter {
	private String formula;

	public AlgebraicParameter(String derivedParamName, SElement elem) {
		super(derivedParamName);
		SElement formulaElem = elem.getChild("Formula");
		// A Formula child takes precedence, and the attribute is read only when no such child
		// exists.
		if (formulaElem == null) {
			formula = elem.getString("formula");
		} else {
			formula = formulaElem.getText();
		}
	}

	public boolean isAlgebraic() {
		return true;
	}

	@Override
	public void setAttributes(SElement elem, boolean evaluate) {
		elem.setString("type", "algebraic");
		String serializedFormula = formula;
		if (evaluate) {
			FJMLParser fjmlParser = new FJMLParser(formula,
					new DerivedParameterFJMLEvaluator());
			serializedFormula = fjmlParser.parse();
		}
		// User input 
		SElement formElem = new SElement("Formula");
		// The child always keeps the unparsed text, so reloading through the constructor recovers
		// the user's input rather than the parsed form.
		formElem.setText(formula);
		elem.addContent(formElem);
		// actual formula that will be serialized to engine
		elem.setString("formula", serializedFormula);
	}

	public void setFormula(String fla) {
		formula = fla;
	}

	@Override
	public String asFormula() {
		return formula;
	}
}
