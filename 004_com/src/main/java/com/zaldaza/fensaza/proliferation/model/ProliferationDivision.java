/*
 * Reads one generation's fitted Gaussian from an XML element, together with its id and its channel
 * mean and standard deviation, which default to -1. getChannelGaussian builds a Gaussian that
 * keeps the fitted amplitude but uses the channel mean and deviation.
 */
package com.zaldaza.fensaza.proliferation.model;

import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.xml.SElement;

public class ProliferationDivision {
    private final int id;
    private final GaussianTriple curve;
    private double channelMean;
    private double channelSD;

    public static ProliferationDivision create(SElement resultElement) {
        ProliferationDivision division = null;

        division = new ProliferationDivision(resultElement);

        return division;
    }

    public ProliferationDivision(SElement divElem) {
        this.id = divElem.getInt("id");
        this.curve = readFunction(divElem);
        channelMean = divElem.getDouble("channelMean", -1);
        channelSD = divElem.getDouble("channelStddev", -1);
    }

    protected GaussianTriple readFunction(SElement resultElement) {
        GaussianTriple function = null;

        // The constructor has already read divElem, so a constructed division's curve is never
        // null.
        if (resultElement != null) {
            function = new GaussianTriple(resultElement);
        }

        return function;
    }

    public GaussianTriple getCurve() {
        return curve;
    }

    /**
     * Example: amplitude 500 with channelMean 120.0 and channelSD 8.5 gives GaussianTriple(500,
     * 120.0, 8.5); a missing channel value shows up here as -1.
     */
    public GaussianTriple getChannelGaussian() {
        GaussianTriple gaussian = getCurve();
        return new GaussianTriple(gaussian.getAmp(), channelMean, channelSD);
    }

    public double getChannelMean() {
        return channelMean;
    }

    public double getChannelSD() {
        return channelSD;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return "ProliferationDivision";
    }
}
