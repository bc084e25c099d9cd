/*
 * Holds constants shared by the cluster explorer views: a comparator for labels that may be
 * numbers, a two-decimal number format, drawing sizes, scale bounds, and lists of column-name
 * patterns. All members are static; the only executable logic is the comparator and its integer
 * test.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Config {
    /**
     * Numbers compare ascending and sort after non-integers, which compare in reverse
     * lexical order, so "b" sorts before "a".
     */
    public static final Comparator<String> StringOrIntComparator = (o1, o2) -> {
        try {
            // If both strings parse, they compare numerically, so "9" comes before "10". If either
            // fails to parse, the catch block decides the order.
            int in1 = Integer.parseInt(o1);
            int in2 = Integer.parseInt(o2);
            return Integer.compare(in1, in2);
        } catch (NumberFormatException nfe) {
            //one of the values being compared isn't an integer.
            boolean int1 = isInteger(o1);
            boolean int2 = isInteger(o2);
            if (int1 != int2) {
                // Only one of the two is an integer: for "5" against "abc", the result is 1, so
                // "abc" sorts first.
                return int1 ? 1 : -1;
            }
            return o2.compareTo(o1);
        }
    };

    private static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * The # pattern keeps at most 2 decimals and drops trailing zeros, so 1.50 prints as 1.5.
     */
    public static final DecimalFormat df2 = new DecimalFormat("#.##");

    public final static float lineWidth = 2f;
    public final static float barWidth = 2f;
    public static final int MARGIN = 32;
    public static final int AXIS_CHAR_LIMIT = 32;
    public static final int CLUSTER_GRADIENT_STEPS = 32;
    public static final int MIN_DISTANCE = 1;

    public static final double FJSCALE = 4096;
    public static final double DEFAULT_SCALE_MAX = 5000.0;
    public static final double DEFAULT_SCALE_MIN = -5000.0;
    public static final double CLUSTER_MULTIPLIER = 100;


    public static final int GLOBALDENSITY = -2;
    public static final int CLUSTERCOLOR = -1;

    /**
     * This is Byte.MAX_VALUE, which is 127.
     */
    public static final int GRADIENTMAX = Byte.MAX_VALUE;
    public static final boolean colorUnselected = false;
    /**
     * These are CopyOnWriteArrayLists, so code can change them while another thread iterates them
     * without a ConcurrentModificationException. Each entry ends in ".*".
     */
    public static final List<String> DRColumns = new CopyOnWriteArrayList<>(Arrays.asList("tSNE.*", "optSNE_.*", "UMAP_.*", "FDG.*", "FItSNE.*", "ANNOY_.*", "UWOT_.*", "TriMap_.*"));
    public static final List<String> clusterColumns = new CopyOnWriteArrayList<>(Arrays.asList("trex_cluster.*", "X-shift.*", "FlowSOM.*", "Phenograph.*", "FlowMeans.*", "Population ID.*", "$.*"));
    public static final List<String> forbiddenColumns = new CopyOnWriteArrayList<>(Arrays.asList("Time.*", "Event #.*", "EventNumber.*", "FlowClean.*", "flowClean.*", "flowAI.*", "FlowAI.*"));

    /**
     * Unlike the lists above, these entries are plain names with no ".*" suffix.
     */
    public static final CopyOnWriteArrayList<String> multiplierColumns = new CopyOnWriteArrayList<>(Arrays.asList("FlowSOM", "FlowMeans"));

    public enum FADERATE {SLOW, MEDIUM, FAST, FASTBLEND, NONE;}

}
