package com.zaldaza.lib.data;

/**
 * Functions to facilitate the display of ratio values with
 * fold change semantics.
 *
 */
public class FoldChangeUtil {

    /**
     * Converts ratio values to the fold change value. Ratios in the interval
     * (0, 1) are folded up to a negative fold change value >= 1 in magnitude;
     * negative ratios are returned unchanged. Note that a negative
     * fold change represents a ratio in the interval [0, 1).
     * 
     * @param ratio Ratio value
     * @return Fold change representation of ratio.
     */
    static public double ratioToFoldChange(double ratio) {
        if (ratio < 0.0) {
            return ratio;
        } else if (ratio == 0.0) {
            // Zero has no finite reciprocal, so it maps to the most negative double instead of
            // -Infinity.
            return -Double.MAX_VALUE;
        } else if (ratio < 1.0) {
            // Example: ratio 0.25 gives -4.0, so halving and doubling read as -2 and 2.
            return -1.0 / ratio;
        } else {
            return ratio;
        }
    }

    /**
     * Return a ratio value from foldChange. Note that fold changes within
     * the interval (-1.0, 1.0] are returned unchanged.
     * 
     * @param foldChange
     * @return The ratio representation for this fold change value.
     */
    static public double foldChangeToRatio(double foldChange) {
        if (foldChange <= -1.0) {
            // Inverse of the folding above: -4.0 gives 0.25. Inputs in (-1, 1] are not folded
            // back, so they pass through as is.
            return -1.0 / foldChange;
        } else if (foldChange <= 1.0) {
            return foldChange;
        } else {
            return foldChange;
        }
    }
}
