/*
 * Computes, from one parameter's values, the absolute minimum and maximum and a quantile range.
 * Both come from a sorted copy, so the caller's array stays unchanged.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import java.util.Arrays;

public class ExpressionRange {

    private double qmin;
    private double qmax;

    // store the absolute range for the parameter
    private final double pmin;
    private final double pmax;

    public ExpressionRange(double[] data, double lowerQuantile, double upperQuantile) {
        double[] dataCopy = data.clone();
        Arrays.parallelSort(dataCopy);

        pmin = dataCopy[0];
        pmax = dataCopy[dataCopy.length - 1];
        setQuantRange(dataCopy, lowerQuantile, upperQuantile);
    }

    private static int getIndex(double[] data, double quantile) {
        // Rounds q*(n+1) to the nearest integer, capped at the last index: with n=1000 this gives
        // index 10 for 0.01 and 991 for 0.99.
        return Math.min(data.length - 1, (int) (quantile * (data.length + 1) + 0.5));
    }

    /**
     * dataCopy must already be sorted ascending, as the constructor ensures.
     */
    public void setQuantRange(double[] dataCopy, double lowerQuantile, double upperQuantile) {
        qmin = dataCopy[getIndex(dataCopy, lowerQuantile)];
        qmax = dataCopy[getIndex(dataCopy, upperQuantile)];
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
