package com.zaldaza.threeD.cluster;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThreeDClusterDataPointTest {

    @Test
    public void distanceIsToTheCentroidOfTheClusterThePointWasAddedTo() {
        ThreeDCluster cluster = new ThreeDCluster("Cluster 0");
        cluster.setCentroid(new ThreeDCentroid(3, 4, 0));
        ThreeDClusterDataPoint point = new ThreeDClusterDataPoint(0, 0, 0);
        cluster.addPoint(point);

        point.calcEuclideanDistance();

        assertEquals(5f, point.getED(), 1e-6f);
    }
}
