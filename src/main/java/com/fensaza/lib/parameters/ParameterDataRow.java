/*
 * Holds the value arrays of one named parameter, one array per population name, and keeps a
 * running minimum, maximum and sum over every value passed to addPopulation. Rows sort by their
 * maximum.
 */
package com.fensaza.lib.parameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Data associated with a single parameter
 */
public class ParameterDataRow implements Comparable<ParameterDataRow> {
    /**
     * The row's own key; the populations are stored separately in fPopDataMap.
     */
    private String fName;
    private ParameterSetInterface fParamSet;
    private Map<String, double[]> fPopDataMap = new HashMap<>();
    /**
     * fMin starts at Double.MAX_VALUE and fMax at -Double.MAX_VALUE, so the first value added
     * replaces both. If no values are ever added, the two stay at these extremes.
     */
    private double fMin;
    private double fMax;
    private double fSum;

    public ParameterDataRow(String name, ParameterSetInterface paramSet) {
        fName = name;
        fParamSet = paramSet;

        fMin = Double.MAX_VALUE;
        fMax = -Double.MAX_VALUE;
        fSum = 0;
    }

    /**
     * Updates the statistics before storing the array. For data {3, -1, 5}, the min becomes -1,
     * the max 5 and the sum grows by 7. When popName is already present, the earlier array is
     * replaced in the map, but its values still count in min, max and sum. An empty array stores
     * the entry without changing the statistics.
     */
    public void addPopulation(String popName, double[] data) {
        for (double d : data) {
            if (d < fMin)
                fMin = d;

            if (d > fMax)
                fMax = d;

            fSum += d;
        }

        if (fPopDataMap.get(popName) != null) {
            System.out.println("ParameterDataRow.addPopulation overwriting " + popName);
        }
        fPopDataMap.put(popName, data);
    }

    public String getName() {
        return fName;
    }

    public ParameterSetInterface getParameterSet() {
        return fParamSet;
    }

    public Map<String, double[]> getPopDataMap() {
        return fPopDataMap;
    }

    public double getMin() {
        return fMin;
    }

    public double getMax() {
        return fMax;
    }

    public double getSum() {
        return fSum;
    }

    @Override
    public int compareTo(ParameterDataRow other) {
        // Rows are ordered by ascending maximum only, so two rows with equal maxima compare as 0.
        return Double.compare(fMax, other.fMax);
    }

    @Override
    public String toString() {
        return "ParameterDataRow " + fName + " (min=" + fMin
                + ", max=" + fMax + ", numPops=" + fPopDataMap.size() + ")";

    }

}
