/*
 * Wraps a GParameter and delegates the name and the transform to it. Setting a transform therefore
 * changes the wrapped GParameter for every holder of that object.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.fcs.ParameterUtil;
import com.zaldaza.lib.mvc.AbstractModel;

public class Parameter extends AbstractModel implements IParameter {
    protected GParameter parameter;

    public Parameter(GParameter parameter) {
        this.parameter = parameter;
    }

    public final GParameter getGParameter() {
        return parameter;
    }

    @Override
    public final String getName() {
        return parameter.getName();
    }

    @Override
    public final String getShortName() {
        // The stain-stripped name then loses a leading "Comp-". For example, if stripping leaves
        // "Comp-FITC-A", the result is "FITC-A".
        String name = ParameterUtil.stripStainName(parameter.getName());
        if (name.startsWith("Comp-")) {
            return name.substring("Comp-".length());
        }
        return name;
    }

    @Override
    public final Transform getTransform() {
        return parameter.getTransform();
    }

    @Override
    public final void setTransform(Transform t) {
        parameter.setTransform(t);
    }

    @Override
    public void dispose() {
    }
}
