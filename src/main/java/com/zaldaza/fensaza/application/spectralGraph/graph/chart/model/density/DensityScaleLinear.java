/*
 * Spreads colour levels evenly between the histogram's minimum and peak values.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Histogram;

public class DensityScaleLinear extends AbstractDensityScale {
    public static final DensityScaleLinear INSTANCE = new DensityScaleLinear();

    /*
     * Return z levels in linear scale
     */
    @Override
    public double[] getLevels(Histogram histogram, int levels) {
        double maxZ = histogram.getPeakValue();
        double minZ = histogram.getMinValue();

        double[] tmp = new double[levels];
        // Example: min 0, peak 100 and 4 levels give 0, 25, 50, 75; the top level stays one step
        // below the peak, and the ascending order suits the binary search in HistogramColorMap.
        double inc = (maxZ - minZ) / levels;
        for (int i = 0; i < levels; i++) {
            tmp[i] = minZ + i * inc;
        }
        return tmp;
    }

    @Override
    public String getPresentationString() {
        return "Linear";
    }
}
