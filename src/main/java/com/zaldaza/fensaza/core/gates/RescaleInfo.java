/*
 * Bundles a gate, a parameter and a range so a transform and a gate in one sample can be rescaled
 * consistently; nothing changes it after construction.
 */
package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.core.GParameter;

/**
 * Information to scale transforms and gates in a sample coherently
 */
public class RescaleInfo {
    private GParameter fParm;
    private Gate fGate;
    /**
     * Stays 1.0 only with the no-argument constructor; the other constructor unboxes its Double,
     * so a null range throws NullPointerException.
     */
    private double fRange = 1.0;

    public RescaleInfo(Gate gate, GParameter parm, Double range) {
        this.fParm = parm;
        this.fGate = gate;
        this.fRange = range;
    }

    public RescaleInfo() {

    }

    public GParameter getParm() {
        return fParm;
    }

    public Gate getGate() {
        return fGate;
    }

    public double getRange() {
        return fRange;
    }
}
