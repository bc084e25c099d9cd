/*
 * Builds a palette of size entries by blending linearly between neighbouring anchor colours, with
 * the index range split into equal segments, one per anchor.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import java.awt.Color;

public class RaindowColorMap implements IColorTable {
    public static final Color[] DENSITY_COLORS = new Color[]{
            Color.BLUE,
            Color.CYAN,
            Color.GREEN,
            Color.YELLOW,
            Color.ORANGE,
            new Color(255, 69, 0),
            Color.RED,
            new Color(139, 0, 0)};
    private int size;
    private Color[] colors;

    public RaindowColorMap() {
        this(DENSITY_COLORS, 256);
    }

    public RaindowColorMap(Color[] colors, int size) {
        this.size = size;
        this.colors = colors;
    }

    /**
     * The background colour is accepted but has no effect on this palette.
     */
    @Override
    public void setBackgroundColor(Color color) {
    }

    @Override
    public int getSize() {
        return size;
    }

    public Color getBandColor() {
        // With the default 256 entries this picks index 192, which lands exactly on the seventh
        // anchor, red.
        return getColor((int) (getSize() * 3d / 4));
    }

    @Override
    public Color getColor(int x) {
        if (x < 0 || x >= size) {
            throw new IllegalArgumentException();
        }
        int colorSize = colors.length;
        // Example with 256 entries and 8 anchors: each segment spans 32 indices, so x = 40 falls
        // in segment 1 at offset 8, mixing 75% cyan with 25% green.
        double eachColor = ((double) size) / colorSize;

        int index = (int) (x / eachColor);

        double distanceStart = 1 - (((x % eachColor)) / eachColor);
        double distanceEnd = 1 - distanceStart;

        Color start = colors[index];
        // The last segment has no following anchor, so it blends the final colour with itself.
        Color end = colors[Math.min(index + 1, colors.length - 1)];
        double r = ((double) end.getRed()) * distanceEnd + ((double) start.getRed()) * distanceStart;
        double g = ((double) end.getGreen()) * distanceEnd + ((double) start.getGreen()) * distanceStart;
        double b = ((double) end.getBlue()) * distanceEnd + ((double) start.getBlue()) * distanceStart;

        return new Color((int) r, (int) g, (int) b);
    }
}
