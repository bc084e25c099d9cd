/*
 * Holds a dense grid of doubles indexed by first then second coordinate, with no bounds checks
 * beyond the array's own.
 */
package com.zaldaza.fensaza.core.histogram;

public class Histogram2D {
    private double[][] model;

    public Histogram2D(int x, int y) {
        model = new double[x][y];
    }

    public double get(int x, int y) {
        return model[x][y];
    }

    public void set(int x, int y, double val) {
        model[x][y] = val;
    }

    public int getWidth() {
        return model.length;
    }

    public int getHeight() {
        // Reads row zero, so a grid with zero width throws here.
        return model[0].length;
    }
}
