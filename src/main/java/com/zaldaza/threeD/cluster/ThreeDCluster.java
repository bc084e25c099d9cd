/*
 * Keeps an ordered list of data points plus one centroid, and links each added point back to this
 * cluster so a point always knows which group holds it.
 */
package com.zaldaza.threeD.cluster;

import java.util.ArrayList;

public class ThreeDCluster {
    private ArrayList<ThreeDClusterDataPoint> datapoints;
    private ThreeDCentroid centroid;
    
    public ThreeDCluster(String name) {
        centroid = null;
        datapoints = new ArrayList<ThreeDClusterDataPoint>();
    }
    
    public void setCentroid(ThreeDCentroid centroid) {
        this.centroid = centroid; 
    }
    
    public ThreeDCentroid getCentroid() {
        return this.centroid;
    }
    
    public ThreeDClusterDataPoint getDataPoint(int index) {
        return datapoints.get(index);
    }
    
    public int getNDataPoints() {
        return datapoints.size();
    }
    
    public void addPoint(ThreeDClusterDataPoint datapoint) {
        datapoints.add(datapoint);
        datapoint.setCluster(this);
    }
    
    /**
     * Removes the first occurrence of the given point; if the point is absent, indexOf gives -1
     * and ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void removePoint(ThreeDClusterDataPoint datapoint) {
        datapoints.remove(datapoints.indexOf(datapoint));
    }
    
    public void calcSumOfSquares() {
        
    }
}
