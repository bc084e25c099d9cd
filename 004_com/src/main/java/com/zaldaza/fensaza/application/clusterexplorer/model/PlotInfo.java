package com.zaldaza.fensaza.application.clusterexplorer.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Class PlotInfo has a map for an axis and dimension index.
 */
public class PlotInfo {

    /**
     * Instantiates a new plot info.
     */
    public PlotInfo() {
    }

    /** The axis. */
    private Map<String, Integer> axis = new LinkedHashMap<>();

    /**
     * Puts a parameter index for a given axis
     *
     * @param axisName the axis name
     * @param param    the index to the parameter.
     */
    public void put(String axisName, int param) {
        // A repeated axis name replaces its index; the linked map keeps the order axes were first
        // put.
        axis.put(axisName, param);
    }

    /**
     * Gets the map of parameter to an axis.
     *
     * @return the axis map
     */
    public Map<String, Integer> axis() {
        // Returns the live map, so changes by callers show up in this plot info.
        return axis;
    }
}
