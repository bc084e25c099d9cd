/*
 * Script wrapper for a one-parameter range gate that passes min, max and the parameter name
 * straight through to the gate.
 */
package com.zaldaza.fensaza.api.gating;

import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;

@ScriptType(name = "RangeGate", docroot = "fj.apidocs.gating.range")
public class RangeGateAPI extends GatedPopulationAPI {
    private RangeGate gate;

    public RangeGateAPI(PopNode node) {
        super(node);
        // The superclass has already rejected a null gate, so this cast throws only when the gate
        // is not a RangeGate.
        gate = (RangeGate) node.getGate();
    }

    public String getTypeName() {
        return "RangeGate";
    }

    public String getName() {
        // The name is rebuilt from the current bounds with two decimals in the default locale. For
        // example, parameter FSC with min 10 and max 250.5 gives FSC(10.00, 250.50).
        return String.format("%s(%.2f, %.2f)", gate.getPrimaryParameterName(),
                getMin(),
                getMax());
    }

    @ScriptMethod
    public double getMin() {
        return gate.getMin();
    }

    @ScriptMethod
    public double getMax() {
        return gate.getMax();
    }

    @ScriptMethod
    public void setMin(double x) {
        gate.setMin(x);
    }

    @ScriptMethod
    public void setMax(double x) {
        gate.setMax(x);
    }

    @ScriptMethod
    public String getParameter() {
        return gate.getPrimaryParameterName();
    }
}
