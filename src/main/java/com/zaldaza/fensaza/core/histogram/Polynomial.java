/*
 * Represents a polynomial as coefficients in ascending powers. It can be built from an order, as a
 * line, or from XML attributes a, b, c and onward, and it is evaluated by accumulating powers of
 * x.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class Polynomial implements Function {
    public static final int ABSOLUTE_MAX_ORDER = 26;

    public static Polynomial linear(double m, double b) {
        // Order 1 gives two coefficients: index 0 holds the intercept b and index 1 holds the
        // slope m.
        Polynomial p = new Polynomial(1);
        p.getCoefficients()[0] = b;
        p.getCoefficients()[1] = m;
        return p;
    }

    protected double fCoefficients[]; // The coefficients in ascending order

    protected Polynomial(int order) {
        fCoefficients = new double[order + 1];
    }

    public Polynomial(SElement elt, int defaultOrder) {
        if (defaultOrder > ABSOLUTE_MAX_ORDER)
            throw new IllegalArgumentException("Order may not exceed 26");

        List<Double> coefficients = new ArrayList<Double>(defaultOrder);
        // Reads defaultOrder attributes starting at a for the constant term, with missing ones
        // counted as 0. With defaultOrder 3, the array has three entries and getOrder returns 2.
        for (char i = 0; i < defaultOrder; i++) {
            String index = Character.toString((char) ('a' + i));
            coefficients.add(elt.getDouble(index, 0));
        }
        fCoefficients = ArrayUtil.toDoubleArray(coefficients);
    }

    public double getValue(double x) {
        double result = 0;
        double xi = 1;
        for (int i = 0; i < fCoefficients.length; i++) {
            // Example: coefficients {1, 2, 3} at x = 2 give 1 + 4 + 12 = 17.
            result += fCoefficients[i] * xi;
            xi *= x;
        }
        return result;
    }

    public double[] getCoefficients() {
        return fCoefficients;
    }

    public int getOrder() {
        return fCoefficients.length - 1;
    }

    public void setCoefficients(double coefficients[]) {
        // The array is kept as passed, and getCoefficients returns that same array, so writes
        // through either change this polynomial.
        fCoefficients = coefficients;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Polynomial ");
        for (int i = 0; i < fCoefficients.length; i++)
            buf.append(fCoefficients[i]).append(' ');
        return buf.toString();
    }
}
