/*
 * Marks an algebraic observation as analytic, keeping the inherited formula handling and
 * overwriting the type attribute of the inherited element with analytic.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

public class AnalyticObservation extends AlgebraicObservation {
    public AnalyticObservation(String name, SElement el) {
        super(name, el);
    }

    @Override
    public SElement getElement(boolean forEngine) {
        SElement el = super.getElement(forEngine);
        el.setString("type", "analytic");
        return el;
    }

    @Override
    public boolean isAnalytic() {
        return true;
    }
}
