package com.zaldaza.fensaza.core;

import com.zaldaza.lib.numeric.MathUtil;

/**
 * Keeps track of the location of a special tick that appears on an axis
 * - Double value in its scale coordinates of where it would lie on the axis
 * - Double displayValue is the double that will be displayed on the label
 * - Boolean shouldLabel - whether or not the tick should have a label
 * - Double length - 0 to 1, where 1 is the longest and 0 is effectively a dot
 *
 */
public class AxisTick {

    /**
     * Tick lengths as fractions of the longest tick, for major, medium and minor ticks.
     */
    public static final double MAJOR_SCALAR = 1;
    public static final double MED_SCALAR = 0.6;
    public static final double MINOR_SCALAR = 0.25;

    private Transform.AxisTickIterator iter;
    private boolean shouldLabel;
    private double value, displayValue;
    private double length;

    public AxisTick(Transform.AxisTickIterator iter, boolean shouldLabel, double length, double value) {
        // The label shows the scale value when no separate display value is given.
        this(iter, shouldLabel, length, value, value);
    }

    public AxisTick(Transform.AxisTickIterator iter, boolean shouldLabel, double length, double value, double displayValue) {
        this.iter = iter;
        this.value = value;
        this.displayValue = displayValue;
        this.shouldLabel = shouldLabel;
        // Lengths outside 0..1 are clamped.
        this.length = MathUtil.pin(length, 0, 1);
    }

    public double getScaleValue() {
        return value;
    }

    public double getDisplayValue() {
        return displayValue;
    }

    public boolean isLabel() {
        return shouldLabel;
    }

    public int getLength(double frameLength) {
        // This rounds up, so a length of 0.25 in a frame of 10 gives 3 pixels.
        return MathUtil.ceil(length * frameLength);
    }

    public double getPixelValue(double frameSize) {
        // The position comes from the iterator's current transform at call time, not from a stored
        // pixel value.
        return iter.getTransform().scaleToFrame(value, frameSize);
    }

    @Override
    public String toString() {
        return "" + getScaleValue();
    }
}
