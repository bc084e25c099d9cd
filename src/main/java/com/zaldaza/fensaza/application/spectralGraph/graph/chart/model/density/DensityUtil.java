package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

/*
 * Utility Class
 * util functions those are share across the density
 */
public class DensityUtil {

    /*
     * sz : the curve after applying exns to a pdf. sz should be sorted in ascending order
     * dxdy : the area of each bin.
     * p : probability values will range from 0.0 to 1.0;
     *
     * Returns -1 if the cumulative mass never exceeds 1 - p.
     */
    private static double _findLevelCorrespondingToMass(double[] sz, double dxdy, double p) {
        double[] c1 = new double[sz.length];
        // c1 holds the running cumulative mass from the smallest bin upward.
        c1[0] = sz[0] * dxdy;

        // Bins are ascending, so finding where the low tail passes 1 - p gives the level above
        // which mass p lies.
        double criticalValue = (1 - p);

        for (int i = 1; i < c1.length; i++) {
            c1[i] = (sz[i] * dxdy) + c1[i - 1];
            if (c1[i] > criticalValue) {
                double c1Diff = c1[i] - c1[i - 1];
                double szDiff = sz[i] - sz[i - 1];
                // Linear interpolation between the two bins that straddle the critical value.
                double value = sz[i] - ((c1[i] - criticalValue) / c1Diff) * szDiff;
                return value;
            }
        }
        return -1;
    }

    /*
    * sz : the curve after applying exns to a pdf. sz should be sorted in ascending order
    * max : the level used for probability 0.0
    * dxdy : the area of each bin.
    *
    * Return level.length levels corresponding to the z mass for probabilities from 0.0 to 1.0.
    */
    public static double[] findLevelCorrespondingToMass(double[] sz, double max, double dxdy) {
        // Always 100 levels whatever the length of sz; callers rely on this fixed length.
        double[] level = new double[100];
        double step = (1d / level.length);
        // Probability 0 maps to the given max, not to a computed level.
        level[0] = max;
        for (int p = 1; p < level.length; p++) {
            level[p] = _findLevelCorrespondingToMass(sz, dxdy, p * step);
            // Once a level is not found, the remaining entries are filled with the previous one;
            // later passes overwrite them only if a level is found again.
            if (level[p] == -1) { // copy the last level
                for (int i = p; i < level.length; i++) {
                    level[i] = level[p - 1];
                }
            }
        }
        return level;
    }
}
