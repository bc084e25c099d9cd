package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import java.awt.Color;

/**
 * Density colours in the shade of one population: index 0 is a pale tint of the population colour
 * (set through setBackgroundColor), the last index the full colour darkened by a third, so denser
 * bins of the population's heat map are drawn darker. Until a colour is set, shades of gray are
 * used.
 */
public class PopulationColorMap implements IColorTable {

    private static final int SIZE = 256;
    /** Share of the population colour in the palest shade; the rest is white. */
    private static final double PALEST = 0.15;
    /** Share of black mixed into the densest shade. */
    private static final double DARKEST = 1d / 3;

    private Color color = Color.gray;

    @Override
    public void setBackgroundColor(Color color) {
        if (color != null)
            this.color = color;
    }

    @Override
    public int getSize() {
        return SIZE;
    }

    @Override
    public Color getColor(int x) {
        if (x < 0 || x >= SIZE) {
            throw new IllegalArgumentException("Color index out of range: " + x);
        }
        double t = (double) x / (SIZE - 1);
        double r = color.getRed(), g = color.getGreen(), b = color.getBlue();
        // first two thirds: from a white tint up to the full colour; last third: the colour darkening
        double tint = 2d / 3;
        if (t <= tint) {
            double share = PALEST + (1 - PALEST) * (t / tint);
            return new Color(mix(255, r, share), mix(255, g, share), mix(255, b, share));
        }
        double dark = DARKEST * (t - tint) / (1 - tint);
        return new Color(mix(r, 0, dark), mix(g, 0, dark), mix(b, 0, dark));
    }

    private static int mix(double from, double to, double share) {
        return (int) Math.round(from + (to - from) * share);
    }
}
