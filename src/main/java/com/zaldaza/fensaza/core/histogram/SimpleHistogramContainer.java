/*
 * Holds one histogram for callers that need a HistogramOwner without any sample. getSample always
 * returns null.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.core.Sample;

public class SimpleHistogramContainer implements HistogramOwner {
    private Histogram histo;

    public SimpleHistogramContainer() {
    }

    public Sample getSample() {
        return null;
    }

    public Histogram getHistogram() {
        return histo;
    }

    public void setHistogram(Histogram h) {
        histo = h;
    }
}
