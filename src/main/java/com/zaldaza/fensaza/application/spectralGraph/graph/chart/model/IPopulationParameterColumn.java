/*
 * A parameter column that also exposes its backing Parameter.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

public interface IPopulationParameterColumn extends IParameter {
    Parameter getParameter();
}
