/*
 * Sorts a channel's values once, keeps the smallest and largest as the full range, and picks two
 * quantile cut points from the same sorted array as a narrower range.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import java.util.Arrays;

public class ExpressionRange {
    private double qmin;
    private double qmax;
    private final double pmin;
    private final double pmax;

    public ExpressionRange(double[] vals, double qmin, double qmax) {
        // Sorts the caller's array in place; pmin, pmax and setQuantRange all rely on ascending
        // order.
        Arrays.parallelSort(vals);
        pmin = vals[0];
        pmax = vals[vals.length - 1];
        setQuantRange(vals, qmin, qmax);
    }

    /**
     * Rounds quant*(n+1) to an index and clamps it to the last element: with n=10, quant 0.5 gives
     * 6, while quant 0.99 gives 11.39, truncated to 11 and clamped to 9.
     */
    private static int getIndex(double[] vals, double quant) {
        return Math.min(vals.length - 1, (int) (quant * (vals.length + 1) + 0.5));
    }

    public void setQuantRange(double[] vals, double qmin, double qmax) {
        this.qmin = vals[getIndex(vals, qmin)];
        this.qmax = vals[getIndex(vals, qmax)];
    }

    public double getQmin() {
        return qmin;
    }

    public double getQmax() {
        return qmax;
    }

    public double getPmin() {
        return pmin;
    }

    public double getPmax() {
        return pmax;
    }

}
