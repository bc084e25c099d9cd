/*
 * Holds one parameter's binned values together with the total event count, the bin setting, a
 * smoothing flag, a minimum and peak used for scaling, and the parameter's transform. Instances
 * are mutable through setters. The full constructor keeps the caller's array as given, while the
 * copy constructor clones it so the copy's bins are independent.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model;

import com.zaldaza.fensaza.core.Transform;

public class Histogram {
    /**
     * Starts at 0, which is below the default minimum of 1, so a fresh instance reports a minimum
     * of 0.
     */
    protected double peakValue = 0;
    protected double minValue = 1;

    protected double[] values = null;
    protected boolean smooth = false;
    protected Transform transform;

    protected int count;
    protected int bins;

    public Histogram() {
    }

    public Histogram(Histogram histo) {
        this.peakValue = histo.peakValue;
        this.minValue = histo.minValue;

        // Throws NullPointerException when the source was made with the no-argument constructor
        // and never given values.
        this.values = histo.values.clone();

        this.smooth = histo.smooth;
        this.transform = histo.transform;
        this.count = histo.count;
        this.bins = histo.bins;
    }

    public Histogram(double[] values, int count, int bins, boolean smooth, double minValue, double peakValue,
                     Transform transform) {
        this.peakValue = peakValue;
        this.minValue = minValue;

        // The array is stored without copying, so later changes by the caller show through.
        this.values = values;

        this.smooth = smooth;
        this.transform = transform;
        this.count = count;
        this.bins = bins;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Transform getTransform() {
        return transform;
    }

    public void setTransform(Transform transform) {
        this.transform = transform;
    }

    public double[] getValues() {
        return values;
    }

    public void setValues(double[] values) {
        this.values = values;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public double getPeakValue() {
        return peakValue;
    }

    public void setPeakValue(double peakValue) {
        this.peakValue = peakValue;
    }

    public double getMinValue() {
        // The minimum never exceeds the peak. With min 1 and peak 0, this returns 0.
        if (this.minValue > this.peakValue) return this.peakValue;
        return this.minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public int getBins() {
        return bins;
    }

    public void setBins(int bins) {
        this.bins = bins;
    }

    public double getValue(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException. A null array throws
        // NullPointerException.
        return values[index];
    }
}
