/*
 * A derived parameter for the result of a cluster comparison query. It keeps the comparison type
 * string as its formula and reports itself as imported. Its default transform is a copy of a
 * linear transform from 0 to the range given at construction.
 */
package com.zaldaza.fensaza.application.flowdx;

import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.LinearTransform;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.xml.SElement;

public class ClusterFrequencyParameter extends DerivedParameter {
    private String fType;
    private Transform fTransform;

    public ClusterFrequencyParameter(String name, long range, String type) {
        super(name);
        fType = type;
        fTransform = new LinearTransform(new Range(0.0, range));
    }

    /**
     * Hands out a clone, so callers get a copy and not the transform stored in fTransform.
     */
    @Override
    public Transform createDefaultTransform() {
        return fTransform.clone();
    }

    @Override
    public String asFormula() {
        return fType;
    }

    @Override
    public boolean isImported() {
        // FlowCAPUtil's peak gating skips derived parameters that are not imported, so returning
        // true lets these parameters be gated.
        return true;
    }

    @Override
    public void setAttributes(SElement paramElement, boolean noCaching) {
        paramElement.setString("type", fType);
        paramElement.setDouble("range", getRangeWidth());
    }
}
