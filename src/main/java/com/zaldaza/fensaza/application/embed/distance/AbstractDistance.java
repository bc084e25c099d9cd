/*
 * Base for distance measures: calcDistance compares two vectors, norm rescales a result by
 * dimension count, and toString shows getName.
 */
package com.zaldaza.fensaza.application.embed.distance;

public abstract class AbstractDistance {
    public abstract double calcDistance(double[] a, double[] b);

    public abstract double norm(double distance, int nDims);

    public abstract String getId();

    public abstract String getName();

    @Override
    public final String toString() {
        return getName();
    }
}
