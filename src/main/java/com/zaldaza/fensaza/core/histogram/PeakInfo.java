/*
 * Holds one histogram peak: its position (also reported as its mean), height, bounds, event count
 * and coefficient of variation. Standard deviation is derived as cv times position. rescale
 * multiplies position and bounds together and leaves height, count and cv unchanged.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.lib.data.Range;

public class PeakInfo implements Comparable<Object> {
    private double position;
    private double peakHeight;
    private Range bounds = new Range();
    private int count;
    private double cv;

    public int compareTo(Object o) {
        // Orders peaks by ascending position. It never returns 0, so equal positions each compare
        // as greater than the other.
        return (((PeakInfo) o).position > this.position) ? -1 : 1;
    }

    public String toString() {
        return "PeakInfo position=" + ((int) position) + " min=" + bounds.getMin() + " max=" + bounds.getMax() + " peakHeight=" + peakHeight + " count=" + count;
    }

    public double getMin() {
        return bounds.getMin();
    }

    public double getMax() {
        return bounds.getMax();
    }

    public void setMax(double v) {
        bounds.setMax(v);
    }

    public void setMin(double v) {
        bounds.setMin(v);
    }

    public Range getBounds() {
        return bounds;
    }

    public double getPeakHeight() {
        return peakHeight;
    }

    public double getPosition() {
        return position;
    }
    
    public double getMean() {
        return position;
    }

    public double getCV() {
        return cv;
    }

    public double getSD() {
        // Example: cv 0.05 at position 200 gives an SD of 10. setSD divides by position, so a zero
        // position yields an infinite or NaN cv.
        return cv *position;
    }
    public void setSD(double sd) {
        this.cv = sd/position;
    }

    public int getCount() {
        return count;
    }

    public void setMeanCV(double[] mcv) {
        // The first element goes to peakHeight, not position, and the second to cv.
        peakHeight = mcv[0];
        cv = mcv[1];
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public void setCV(double cv) {
        this.cv = cv;
    }

    public void setBounds(Range bounds) {
        // Keeps the given Range object itself, so later changes through either reference are
        // shared.
        this.bounds = bounds;
    }

    public void setBounds(double min, double max) {
        bounds.set(min, max);
    }

    public void scaleBounds(double scale) {
        bounds.set(bounds.getMin()*scale, bounds.getMax()*scale);
    }

    public void setPeakHeight(double peakHeight) {
        this.peakHeight = peakHeight;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void incCount(double a) {
        // The compound assignment adds the double and truncates to int, so count 3 plus 2.7 gives
        // 5.
        this.count += a;
    }

    public void rescale(double scale) {
        position *= scale;
        scaleBounds(scale);
    }
}
