/*
 * Gives a histogram query the sample to use and a slot for its result.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.core.Sample;

public interface HistogramOwner {
    public Sample getSample();

    public Histogram getHistogram();
    public void setHistogram(Histogram h);
}
