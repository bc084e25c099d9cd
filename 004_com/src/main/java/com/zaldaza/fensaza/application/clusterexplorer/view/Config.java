/*
 * Holds shared constants for the cluster explorer view: comparators that sort in descending order,
 * number formats, drawing sizes and lists of column-name patterns. The pattern lists are
 * copy-on-write lists, so they can be changed at run time while other threads iterate them.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Config {
    /**
     * Orders values in descending order.
     */
    public static final Comparator<Double> CellComparator = (o1, o2) -> Double.compare(o2, o1);
    /**
     * If either string is not an integer, both are compared as text in descending order, so "9"
     * precedes "10"; when both parse, "10" precedes "9".
     */
    public static final Comparator<String> StringOrIntComparator = (o1, o2) -> {
        try {
            Integer.parseInt(o1);
            Integer.parseInt(o2);
        } catch (NumberFormatException e) {
            return o2.compareTo(o1); // compare as string
        }
        // Gives a positive value when o2 is larger, a negative when smaller, 0 when equal.
        return Integer.compare(Integer.parseInt(o2), Integer.parseInt(o1)); //compare as int, descending order
    };
    /**
     * These formats drop trailing zeros and keep at most the shown number of fraction digits, so
     * df2 formats 3.14159 as "3.14" and 2.0 as "2".
     */
    public static final DecimalFormat df0 = new DecimalFormat("#");
    public static final DecimalFormat df1 = new DecimalFormat("#.#");
    public static final DecimalFormat df2 = new DecimalFormat("#.##");
    public static final DecimalFormat df3 = new DecimalFormat("#.###");

    // annotation display settings
    public static final float lineWidth = 2f;
    public static final float barWidth = 2f;
    public static final int MARGIN = 32;
    public static final int CLUSTER_GRADIENT_STEPS = 32;
    public static final int MIN_DISTANCE = 1;
    public static final double CLUSTER_MULTIPLIER = 100;

    public static final int GLOBALDENSITY = -2;
    public static final int CLUSTERCOLOR = -1;
    public static final boolean colorUnselected = false;

    /**
     * Each entry ends in ".*", so as a regular expression it matches any column name starting with
     * the given text.
     */
    public static final List<String> DRColumns = new CopyOnWriteArrayList<>(Arrays.asList("tSNE.*", "optSNE_.*", "UMAP_.*", "FDG.*", "FItSNE.*", "ANNOY_.*", "UWOT_.*", "TriMap_.*"));
    public static final List<String> clusterColumns = new CopyOnWriteArrayList<>(Arrays.asList("trex_cluster.*", "X-shift.*", "FlowSOM.*", "Phenograph.*", "FlowMeans.*", "Population ID.*", "$.*"));
    public static final List<String> forbiddenColumns = new CopyOnWriteArrayList<>(Arrays.asList("Time.*", "Event #.*", "EventNumber.*", "FlowClean.*", "flowClean.*", "flowAI.*", "FlowAI.*"));
    /**
     * Unlike the lists above, these entries are plain names with no wildcard suffix.
     */
    public static final CopyOnWriteArrayList<String> multiplierColumns = new CopyOnWriteArrayList<>(Arrays.asList("FlowSOM", "FlowMeans"));


    public enum FADERATE {SLOW, MEDIUM, FAST, FASTBLEND, NONE}

    ;


    public static final double FJSCALE = 4096d;

    public static final int AXIS_CHAR_LIMIT = 32;
    public static final double DEFAULT_SCALE_MAX = 5000;
    public static final double DEFAULT_SCALE_MIN = -5000;
    public static final int GRADIENTMAX = 127;

}
