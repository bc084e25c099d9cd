/*
 * Lets long-running chart computations poll whether they should stop early.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

public interface CancelledProcess {
    boolean isCancelled();
}
