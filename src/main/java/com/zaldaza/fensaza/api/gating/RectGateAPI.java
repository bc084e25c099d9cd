package com.zaldaza.fensaza.api.gating;

import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.nodes.PopNode;

public class RectGateAPI extends GatedPopulationAPI {
    private RectGate gate;

    public RectGateAPI(PopNode node) {
        super(node);
        // The cast relies on the factory matching RectGate exactly. A subclass of RectGate would
        // not get here through GatePopAPIFactory.
        gate = (RectGate) node.getGate();
    }

    @Override
    public String getTypeName() {
        return "RectangleGate";
    }

    public String getName() {
        // Shows both axes with their bounds at two decimals, x first, for example "CD3(1.00,
        // 2.00), CD4(3.00, 4.00)".
        return String.format("%s(%.2f, %.2f), %s(%.2f, %.2f)",
                gate.getPrimaryParameterName(),
                getMinX(),
                getMaxX(),
                gate.getSecondaryParameterName(),
                getMinY(),
                getMaxY());
    }

    public double getMinX() {
        return gate.getXMin();
    }

    public double getMaxX() {
        return gate.getXMax();
    }

    public double getMinY() {
        return gate.getYMin();
    }

    public double getMaxY() {
        return gate.getYMax();
    }

    /**
     * Sets the minimum x value to the given
     *
     * @param x
     */
    public void setMinX(double x) {
        // Each setter writes one bound and does not check it against the opposite bound.
        gate.setXMin(x);
    }

    /**
     * Sets the maximum x value to the given
     *
     * @param x
     */
    public void setMaxX(double x) {
        gate.setXMax(x);
    }

    /**
     * Sets the minimum y value to the given
     *
     * @param y
     */
    public void setMinY(double y) {
        gate.setYMin(y);
    }

    /**
     * Sets the maximum y value to the given
     *
     * @param y
     */
    public void setMaxY(double y) {
        gate.setYMax(y);
    }

}
