/*
 * Holds one cluster's centre point, starting from given coordinates and later recomputed from the
 * cluster it is linked to.
 */
package com.zaldaza.threeD.cluster;

public class ThreeDCentroid {

    private float mcX, mcY, mcZ;
    private ThreeDCluster cluster;
    
    public ThreeDCentroid(float x, float y, float z) {
        mcX = x;
        mcY = y;
        mcZ = z;
    }
    
    /**
     * Averages the X, Y and Z of every point in the linked cluster, so (0,0,0) and (2,4,6) give
     * (1,2,3), then has each point refresh its distance and the cluster its sum of squares;
     * setCluster must be called first, and an empty cluster yields NaN coordinates.
     */
    public void calcCentroid() {
        int N = cluster.getNDataPoints();
        
        float totalMcX = 0;
        float totalMcY = 0;
        float totalMcZ = 0;
        
        for (int i = 0; i < N; i++) {
            totalMcX += cluster.getDataPoint(i).getX(); 
            totalMcY += cluster.getDataPoint(i).getY();
            totalMcZ += cluster.getDataPoint(i).getZ();
        }
        mcX = totalMcX / (float) N;
        mcY = totalMcY / (float) N;
        mcZ = totalMcZ / (float) N;
        
        for (int i = 0; i < N; i++) {
            cluster.getDataPoint(i).calcEuclideanDistance();
        }
        cluster.calcSumOfSquares();
    }

    public void setCluster(ThreeDCluster cluster) {
        this.cluster = cluster;
    }
    
    public ThreeDCluster getCluster() {
        return this.cluster;
    }
    
    public float getX() {
        return mcX;
    }
    
    public float getY() {
        return mcY;
    }
    
    public float getZ() {
        return mcZ;
    }
}
