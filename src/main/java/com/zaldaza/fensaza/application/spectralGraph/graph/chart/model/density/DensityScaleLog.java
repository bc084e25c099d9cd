/*
 * Spreads colour levels geometrically between the histogram's minimum and peak, so neighbouring
 * levels keep an equal ratio.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Histogram;

public class DensityScaleLog extends AbstractDensityScale {
    public static final DensityScaleLog INSTANCE = new DensityScaleLog();

    /*
     * Return z levels in log scale
     */
    @Override
    public double[] getLevels(Histogram histogram, int levels) {
        double maxZ = histogram.getPeakValue();
        double minZ = histogram.getMinValue();

        double[] tmp = new double[levels];
        // Example: min 1, peak 1000 and 3 levels give 1, 10, 100; both bounds must be positive for
        // the logarithms to be finite.
        double inc = (Math.log(maxZ) - Math.log(minZ)) / levels;
        for (int i = 0; i < levels; i++) {
            tmp[i] = Math.pow(Math.E, Math.log(minZ) + i * inc);
        }
        return tmp;
    }

    @Override
    public String getPresentationString() {
        return "Log";
    }
}
