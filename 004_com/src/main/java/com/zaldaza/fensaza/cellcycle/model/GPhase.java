/*
 * Describes a G phase whose fitted curve is a Gaussian, together with a channel mean and SD read
 * from the element, each defaulting to -1 when absent. getChannelGaussian combines the curve's
 * amplitude with those channel values.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

public class GPhase extends CCPhase {
    private double channelMean;
    private double channelSD;

    public GPhase(SElement parentElt) {
        super(parentElt);
        this.channelMean = parentElt.getDouble("channelMean", -1);
        this.channelSD = parentElt.getDouble("channelStddev", -1);
    }

    @Override
    public GaussianTriple getCurve() {
        // Casts the base curve, so a curve that is not a GaussianTriple throws ClassCastException.
        return (GaussianTriple) super.getCurve();
    }

    public GaussianTriple getChannelGaussian() {
        GaussianTriple orig = getCurve();
        return new GaussianTriple(orig.getAmp(), channelMean, channelSD);
    }

    @Override
    public String getName() {
        // For example, an ID of 2 gives "G2".
        return "G" + getID();
    }

    public double getChannelMean() {
        return channelMean;
    }

    public double getChannelSD() {
        return channelSD;
    }
}
