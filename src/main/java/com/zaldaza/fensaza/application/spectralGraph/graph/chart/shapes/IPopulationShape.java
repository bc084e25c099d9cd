/*
 * A chart shape bound to a single population, which getPopulation returns.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;

public interface IPopulationShape extends ISpectralChartShape {
    Population getPopulation();
}
