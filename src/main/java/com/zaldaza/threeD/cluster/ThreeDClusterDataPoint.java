/*
 * A point in 3D space that remembers which cluster holds it and can cache its distance to that
 * cluster's centroid. ThreeDCluster.addPoint sets the back-reference, calcEuclideanDistance then
 * reads the centroid through it, and distanceTo hands both coordinate triples to distanceBetween.
 */
package com.zaldaza.threeD.cluster;

public class ThreeDClusterDataPoint {
    /**
     * ed stays 0 until calcEuclideanDistance runs and keeps its old value if the centroid later
     * moves.
     */
    private float x, y, z, ed;
    private String displayName;
    private ThreeDCluster cluster;
    
    public ThreeDClusterDataPoint(float x, float y, float z) {
        this.x = x;
        this.y = y; 
        this.z = z;
    }
    
    /**
     * Stores in ed the distance to the owning cluster's centroid; both must be set first.
     */
    public void calcEuclideanDistance() {
        ed = distanceTo(cluster.getCentroid());
    }
    
    public float getX() {
        return this.x;
    }
    
    public float getY() {
        return this.y;
    }
    
    public float getZ() {
        return this.z;
    }
    
    public float getED() {
        return this.ed;
    }
    
    public String getName() {
        return this.displayName;
    }
    
    public ThreeDCluster getCluster() {
        return this.cluster;
    }
    
    /**
     * ThreeDCluster.addPoint calls this, so a point added to a second cluster points only at the
     * later one.
     */
    public void setCluster(ThreeDCluster cluster) {
        this.cluster = cluster;
    }
    
    /**
     * A null centroid throws NullPointerException here.
     */
    public float distanceTo(ThreeDCentroid centroid) {
        return distanceBetween(this.x, this.y, this.z, 
                centroid.getX(), centroid.getY(), centroid.getZ());
    }
    
    /**
     * Straight-line distance, computed in double and returned as float. Example: (0,0,0) to
     * (3,4,0) gives 5.
     */
    public float distanceBetween(float x1, float y1, float z1, 
            float x2, float y2, float z2) {
        
        return (float)Math.sqrt(Math.pow(x1 - x2, 2) + 
                        Math.pow(y1 - y2, 2) +
                        Math.pow(z1 - z2, 2));
    }
}
