/*
 * Hooks a movie frame producer implements, each given the graph node being applied.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow;

import com.zaldaza.fensaza.core.nodes.GraphNode;

public interface MovieFrameProcessor
{
    public void preProcess(GraphNode applyNode);

    public void processFrame(GraphNode applyNode);

    public void postProcess(GraphNode applyNode);
}
