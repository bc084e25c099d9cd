/*
 * Wraps a Gaussian so its mean and x are given on the scale axis, while the parent stores and
 * evaluates them in channel units through the coordinate transformer.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.lib.GaussianTriple;

public class LogGaussian extends GaussianTriple {
    private CoordinateTransformer ct;

    public LogGaussian(GaussianTriple gtr, CoordinateTransformer ct) {
        super(gtr);
        this.ct = ct;
        // Calls super.setMean so the copied mean is stored as given, skipping the override's
        // scale-to-channel conversion.
        super.setMean(gtr.getMean());
        setAmp(gtr.getAmp());
        setSD(gtr.getSD());
    }

    @Override
    public void setMean(double mean) {
        super.setMean(ct.scaleToChannelX(mean));
    }

    @Override
    public double getMean() {
        return ct.channelToScaleX(super.getMean());
    }

    @Override
    public double getValue(double x) {
        return super.getValue(ct.scaleToChannelX(x));
    }
}
