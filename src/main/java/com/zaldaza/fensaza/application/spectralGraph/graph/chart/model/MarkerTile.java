/*
 * Pairs a Parameter with its column index. Its name and string form come from the parameter.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

public class MarkerTile {

    private final Parameter param;
    private final int indexParam;

    public MarkerTile(Parameter param, int indexParam) {
        this.param = param;
        this.indexParam = indexParam;
    }

    public int getIndexParam() {
        return indexParam;
    }

    public Parameter getParameter() {
        return param;
    }

    public String getName() {
        return param.getName();
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MarkerTile) {
            // Equality depends only on the index, so tiles for different parameters at the same
            // index compare equal. Comparisons with non-tiles fall back to identity.
            return getIndexParam() == ((MarkerTile) obj).getIndexParam();
        } else {
            return super.equals(obj);
        }
    }
}
