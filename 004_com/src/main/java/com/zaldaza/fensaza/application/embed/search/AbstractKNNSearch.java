/*
 * Base class for nearest-neighbour searchers: init stores the data rows and the metric that
 * subclasses index, findKNN queries them, and clear sets both to null. newInstance returns a fresh
 * searcher of the same kind.
 */
package com.zaldaza.fensaza.application.embed.search;

import com.zaldaza.fensaza.application.embed.Neighbor;
import com.zaldaza.fensaza.application.embed.distance.AbstractDistance;

public abstract class AbstractKNNSearch {
    protected double[][] fInputVals;
    protected AbstractDistance fDistance;

    public void init(double[][] inputVals, AbstractDistance distance) {
        // Keeps a reference to the caller's array, so later changes to its rows show up in the
        // distances computed.
        this.fInputVals = inputVals;
        fDistance = distance;
    }

    public void clear() {
        fInputVals = null;
        fDistance = null;
    }

    public abstract Neighbor[] findKNN(double[] input, int k);

    public abstract String getId();

    public abstract String getName();

    @Override
    public String toString() {
        return getName();
    }

    public abstract AbstractKNNSearch newInstance();
}
