/*
 * Holds a derived parameter defined by a formula string, read from a Formula child or else a
 * formula attribute, plus a useNormalizedData flag. setAttributes resolves the formula through the
 * FJML parser for the engine and splits long output into formula0 and formula. Otherwise it writes
 * the raw text as a Formula child and as the formula attribute.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.derivedparameters.DerivedParameterFJMLEvaluator;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.xml.SElement;

public class AlgebraicParameter extends DerivedParameter {
    protected String formula;

    public AlgebraicParameter(String name, SElement el) {
        super(name);
        SElement form = el.getChild("Formula");
        if (form == null)
            formula = el.getString("formula");
        else
            formula = form.getText();
        // useNormalizedData defaults to true when the element lacks that attribute.
        setUseNormalizedData(el.getBool("useNormalizedData", true));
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
            // A resolved formula of 5000 characters yields formula0 with the first 4095 characters
            // and formula with the last 905.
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
