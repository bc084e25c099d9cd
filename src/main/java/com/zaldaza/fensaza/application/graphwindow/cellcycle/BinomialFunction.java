package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.core.histogram.Function;

/**
 * y = ax^2 + bx + c with saved values.
 */
public class BinomialFunction implements Function {
    private double a;
    private double b;
    private double c;

    public BinomialFunction() {
        this(0, 0, 0);
    }

    public BinomialFunction(double a, double b, double c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public void dump(int offset) {
        System.out.println(a + ", " + b + ", " + c);
    }

    /**
     * Return the y value given an x value, and our equation.
     * Equation is y = ax^2 + bx + c
     *
     * @param x
     * @return y
     */
    @Override
    public double getValue(double x) {
        // Horner form of ax^2 + bx + c; for a=1, b=2, c=3 and x=2 it gives (2+2)*2+3 = 11.
        double y = (a * x + b) * x + c;
        return y;
    }
}
