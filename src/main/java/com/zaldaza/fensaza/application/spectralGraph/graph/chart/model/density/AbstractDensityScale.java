package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Histogram;
import com.zaldaza.lib.i18n.TextPresentable;

/**
 * Implementations return ascending thresholds that HistogramColorMap binary-searches, one per
 * colour table entry.
 */
public abstract class AbstractDensityScale implements TextPresentable {
    /**
     * Generate number of levels for the histogram
     *
     * @param histogram histogram
     * @param levels    number of levels
     * @return levels
     */
    public abstract double[] getLevels(Histogram histogram, int levels);
}
