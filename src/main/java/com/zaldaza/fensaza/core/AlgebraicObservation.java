/*
 * Holds a derived observation defined by a formula string. The constructor reads the formula from
 * a Formula child element and falls back to a formula attribute. setAttributes writes it back in
 * one of two shapes. For the engine, the formula is resolved through the FJML parser and long
 * results are split into formula0 and formula. Otherwise the raw text goes into a Formula child
 * and the formula attribute, which the constructor can read back.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterFJMLEvaluator;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.xml.SElement;

public class AlgebraicObservation extends DerivedObservation {
    private String formula;

    public AlgebraicObservation(String sourceCodeName, SElement el) {
        super(sourceCodeName, el);
        SElement form = el.getChild("Formula");
        if (form == null)
            formula = el.getString("formula");
        else
            formula = form.getText();
    }

    @Override
    public boolean isAlgebraic() {
        return true;
    }

    @Override
    public void setAttributes(SElement elem, boolean forEngine) {
        elem.setString("type", "algebraic");
        String resolved = formula;

        if (forEngine) {
            resolved = new FJMLParser(formula, new DerivedParameterFJMLEvaluator()).parse();
            // A resolved formula of 5000 characters puts characters 0 to 4094 in formula0 and the
            // remaining 905 in formula.
            if (resolved.length() > 4095) {
                String remaining = resolved.substring(4095);
                elem.setString("formula0", resolved.substring(0, 4095));
                resolved = remaining;
            }
        }

        if (!forEngine) {
            SElement form = new SElement("Formula");
            elem.addContent(form);
            form.setText(formula);
        }
        elem.setString("formula", resolved);
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    @Override
    public String asFormula() {
        return formula;
    }
}
