package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.lib.data.Range;

/**
 * A generic adapter for Function object implementations.
 *
 * @see Function
 */
public abstract class FunctionAdapter implements Function {
    /**
     * Fixed at construction; there is no setter.
     */
    private Range range;

    /**
     * Basic Constructor
     *
     * @param min Specifies the beginning of the range being adapted.
     * @param max Specifies the end of the range being adapted.
     */
    public FunctionAdapter(double min, double max) {
        range = new Range(min, max);
    }

    /**
     * Gives access to the range set in the constructor.
     */
    public Range getRange() {
        return range;
    }

    /**
     * Abstract base method called so calculations can be implemented as required.
     *
     * @param x X value to calculate.
     * @return Resultant calculation
     */
    public abstract double getValue(double x);
}
