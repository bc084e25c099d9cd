package com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Histogram;

import java.awt.Color;
import java.util.Arrays;

public class HistogramColorMap {

    private double[] levels;
    private IColorTable colorTable;

    public HistogramColorMap() {
    }

    public HistogramColorMap(double[] probabilities, IColorTable colorTable) {
        // The levels must be ascending for the binary search in getLevel.
        this.levels = probabilities;
        this.colorTable = colorTable;
    }

    public HistogramColorMap(Histogram histogram, DensityScale densityScale, IColorTable colorTable) {
        // One level per colour table entry, so level indexes line up with colour indexes.
        this.levels = densityScale.getLevels(histogram, colorTable.getSize());
        this.colorTable = colorTable;
    }

    /**
     * Return the color for the density
     *
     * @param density density
     * @return color, or null if the density is zero or below the first level
     */
    public Color getColor(double density) {
        // Zero density always gets no colour, even when the first level is zero or below.
        if (density == 0) {
            return null;
        }
        int level = getLevel(density);
        if (level < 0) {
            return null;
        }
        // The clamp guards against an index equal to the level count when density exceeds the last
        // level.
        return colorTable.getColor(Math.max(0, Math.min(level, colorTable.getSize() - 1)));
    }

    /**
     * get level based on how close the value to the max level.
     *
     * @param density density
     * @return level
     */
    protected int getLevel(double density) {
        if (density < levels[0]) {
            return -1;
        }
        int level = Arrays.binarySearch(levels, density);
        if (level < 0) { // if density not found in the levels. The level return will be negative. Get the nearest highest index.
            // Binary search returns minus the insertion point minus one; this recovers the
            // insertion point, the first level above the density.
            level = -level - 1;
        }
        return level;
    }
}
