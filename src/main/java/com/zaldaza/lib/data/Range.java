package com.zaldaza.lib.data;

import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * A Range is a lower bound and upper bound which represent a range of numerical values.
 */

public class Range {
    private double fMin, fMax;

    /**
     * initialize Range from element (previously written by stateToElement)
     */
    public Range(SElement element) {
        try {
            // Any failure to read either bound leaves the range at 0,0 rather than throwing.
            fMin = element.getDouble("min");
            fMax = element.getDouble("max");
        } catch (Exception e) {
            fMin = fMax = 0;
        }
    }

    /**
     * Initialize a Range from an IntRange
     */
    public Range(IntRange range) {
        fMin = range.getMin();
        fMax = range.getMax();
    }

    /**
     * create Range with 0,0 values
     */
    public Range() {
        fMin = fMax = 0;
    }

    /**
     * initialize Range from another range
     */
    public Range(Range range) {
        fMin = range.getMin();
        fMax = range.getMax();
    }

    /**
     * initialize Range from another range, and multiply by multiplier
     */
    public Range(Range range, double multiplier) {
        // Copies first, then scales both bounds; a negative multiplier leaves min above max.
        this(range);
        times(multiplier);
    }

    /**
     * initialize Range with values. No checking is done for correctness
     */
    public Range(double lop, double hip) {
        set(lop, hip);
    }

    public void setMin(double min) {
        fMin = min;
    }

    public void setMax(double max) {
        fMax = max;
    }

    /**
     * reset range to new low and high values
     */
    public void set(double lop, double hip) {
        fMin = lop;
        fMax = hip;
    }

    /**
     * reset range to single point value
     */
    public void set(double value) {
        fMin = fMax = value;
    }

    /**
     * reset range to new low and high values
     */
    public void set(Range range) {
        fMin = range.getMin();
        fMax = range.getMax();
    }

    /**
     * divide range values by argument
     */
    public void divBy(double value) {
        // Division by zero yields infinities or NaN rather than an exception.
        fMin /= value;
        fMax /= value;
    }

    /**
     * multiply range values by argument
     */
    public void times(double value) {
        fMin *= value;
        fMax *= value;
    }

    /**
     * @return lowest value
     */
    public double getMin() {
        return fMin;
    }


    /**
     * @return highest value
     */
    public double getMax() {
        return fMax;
    }

    /**
     * @return max-min
     */
    public double getWidth() {
        return fMax - fMin;
    }

    /**
     * @return average of min and max
     */
    public double getCenter() {
        return (fMin + fMax) / 2;
    }
    /**
     * Normalize input value to fraction of width, ignore whether outside range.
     *
     * @param value
     * @return fraction of width of range; 0-1 between min and max, > 1 above max
     */
    public double normalize(double value) {
        // Example: range 10-20, value 15 gives 0.5, value 25 gives 1.5. A zero-width range divides
        // by zero.
        return (value - getMin()) / getWidth();
    }

    /**
     * Whether the given point is in the region; endpoints are included, with a small relative tolerance
     *
     * @return true if val is in the region
     */
    public boolean encloses(double value) {
        // Tolerance is relative to each bound's magnitude, so a bound of 0 gets no slack at all.
        return (value >= getMin() - Math.abs(getMin()) * .000001) &&
                (value <= getMax() + Math.abs(getMax()) * .000001);
    }

    /**
     * Is the range the same as r (assume .00001 equals)?
     */
    public boolean equals(Range r) {
        if (r == null)
            return false;
        double d1 = getMin();
        double d2 = r.getMin();

        double d3 = getMax();
        double d4 = r.getMax();

        // The two bound differences are summed, so their total must stay under the tolerance, not
        // each one alone.
        if (Math.abs(d1 - d2) + Math.abs(d3 - d4) < .00001)
            return true;
        return false;
    }

    /**
     * Return the value clipped at the bounds
     *
     * @param value
     * @return Min or Max or value, depending on whether value is less than min or greater than max.
     */
    public double pin(double value) {
        // Min is tested first, so when min exceeds max every value below min returns min.
        if (value < fMin)
            return fMin;
        if (value > fMax)
            return fMax;
        return value;
    }

    /**
     * @return true if range is of zero or negative length.
     */
    public boolean isEmpty() {
        // A single point range (min equal to max) counts as empty.
        return fMax <= fMin;
    }

    /**
     * @return max-min.
     */
    public double width() {
        return fMax - fMin;
    }

    /**
     * encode object in SElement
     */
    public SElement stateToElement() {
        // Attribute names must match those read back by the SElement constructor.
        SElement se = new SElement("Range");
        se.setDouble("min", fMin);
        se.setDouble("max", fMax);

        return se;
    }

    public String toString() {
        // Wide ranges show truncated integers; narrower ones keep engineering format so small
        // fractions stay readable.
        if (width() > 100) {
            return "[" + (int) fMin + " - " + (int) fMax + "]";
        }
        return "[" + toSimpleString() + "]";
    }

    public String toSimpleString() {
        return ParseUtil.engineFormat(getMin()) + " - " + ParseUtil.engineFormat(getMax());
    }
}
