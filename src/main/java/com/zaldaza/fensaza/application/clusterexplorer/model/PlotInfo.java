package com.zaldaza.fensaza.application.clusterexplorer.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Describe mapping of axis name (label) to a channel index.
 */
public class PlotInfo {
    /**
     * Insertion order is kept, so axes come back in the order they were put.
     */
    private Map<String, Integer> axis = new LinkedHashMap<>();

    public PlotInfo() {

    }

    public void put(String name, int index) {
        axis.put(name,index);
    }

    public Map<String, Integer> axis() {
        return axis;
    }
}
