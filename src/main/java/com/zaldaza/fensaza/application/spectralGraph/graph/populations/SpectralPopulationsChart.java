/*
 * Specializes the generic spectral chart for the populations model; it adds no behaviour beyond
 * handing the model to SpectralChart.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.populations;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.SpectralChart;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.PopNodePopulations;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.SpectralPopulationsModel;

public class SpectralPopulationsChart extends SpectralChart<SpectralPopulationsModel, PopNodePopulations> {

    public SpectralPopulationsChart(SpectralPopulationsModel model) {
        super(model);
    }
}
