/*
 * Enum of the selectable density scales; each constant hands level generation and display text to
 * a shared singleton strategy instance.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Histogram;

public enum DensityScale {
    LINEAR(DensityScaleLinear.INSTANCE),
    LOG(DensityScaleLog.INSTANCE),
    PROB(DensityScaleProb.INSTANCE);

    final AbstractDensityScale scale;

    DensityScale(AbstractDensityScale scale) {
        this.scale = scale;
    }

    /*
     * Generate number of levels for the histogram using this
     */
    public double[] getLevels(Histogram histogram, int levels) {
        return scale.getLevels(histogram, levels);
    }

    @Override
    public String toString() {
        // Returns the strategy's label, e.g. LOG shows as "Log"; DensityScaleConfig persists
        // name() instead.
        return scale.getPresentationString();
    }
}
