package com.zaldaza.lib.data;

import java.awt.geom.Dimension2D;

/**
 * A width and height measured in scale (data) units rather than pixels, such as the extent of a
 * graph's axes.
 */
public class ScaleDimension extends Dimension2D {
    private double fWidth;
    private double fHeight;

    public ScaleDimension(double width, double height) {
        fWidth = width;
        fHeight = height;
    }

    @Override
    public double getWidth() {
        return fWidth;
    }

    @Override
    public double getHeight() {
        return fHeight;
    }

    @Override
    public void setSize(double width, double height) {
        fWidth = width;
        fHeight = height;
    }

    @Override
    public String toString() {
        return "[" + fWidth + " x " + fHeight + "]";
    }
}
