/*
 * Marks an algebraic parameter as analytic, overwriting its element's type attribute with analytic
 * and taking its engine ID from the element's id attribute.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

public class AnalyticParameter extends AlgebraicParameter {
    public AnalyticParameter(String name, SElement el) {
        super(name, el);
        String foundEngId = el.getString("id");
        // A missing or empty id leaves the inherited fEngineId as it was.
        if (foundEngId != null && !foundEngId.isEmpty())
            fEngineId = foundEngId;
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
