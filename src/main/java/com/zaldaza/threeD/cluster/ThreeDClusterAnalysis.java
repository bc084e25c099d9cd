/*
 * Groups three-dimensional points into a fixed number of clusters and publishes each cluster back
 * to the controller as a comparison data model. The constructor builds the points and empty
 * clusters; analyse seeds centroids evenly across the data's range, deals points to clusters in
 * turn, then for a set number of passes moves points to any cluster whose centroid is nearer than
 * their current distance, recomputing all centroids after each move. Progress and results go to
 * the cluster frame as text.
 */
package com.zaldaza.threeD.cluster;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.threeD.ThreeDController;
import com.zaldaza.threeD.ThreeDDataModel;
import com.zaldaza.threeD.ThreeDDataModel.AxisSpec;

public class ThreeDClusterAnalysis {

    private ThreeDClusterDataPoint[] points;
    private ThreeDCluster[] clusters;
    /**
     * Number of reassignment passes analyse makes over all clusters.
     */
    private int miter;
    private ThreeDClusterFrame frame;
    private ThreeDController controller;

    /**
     * xyz holds one coordinate array per axis; the point count comes from xyz[0], so xyz[1] and
     * xyz[2] need at least as many entries, and k sets the number of clusters.
     */
    public ThreeDClusterAnalysis(int k, int miter, ThreeDClusterFrame frame, float[][] xyz, ThreeDController controller) {
        this.frame = frame;
        this.controller = controller;

        clusters = new ThreeDCluster[k];
        for (int i = 0; i < k; i++) {
            clusters[i] = new ThreeDCluster("Cluster " + Integer.toString(i));
        }

        this.miter = miter;

        points = new ThreeDClusterDataPoint[xyz[0].length];
        for (int i = 0; i < xyz[0].length; i++) {
            points[i] = new ThreeDClusterDataPoint(xyz[0][i], xyz[1][i], xyz[2][i]); // todo does this depend on number of axes???
        }
    }

    public void analyse() {

        setInitialCentroids();

        for (int j = 0; j < points.length; j++) {
            // Deals points round-robin, so five points over two clusters put points 0, 2 and 4 in
            // cluster 0 and points 1 and 3 in cluster 1.
            clusters[j % clusters.length].addPoint(points[j]);
        }

        calcED();

        for (int i = 0; i < miter; i++) {
            for (int k = 0; k < clusters.length; k++) {
                for (int x = 0; x < clusters[k].getNDataPoints(); x++) {
                    frame.addMessage("Executing inner loop with values: [" + Integer.toString(i) + "," + Integer.toString(k) + "," + Integer.toString(x) + "]");
                    ThreeDClusterDataPoint dataPoint = clusters[k].getDataPoint(x);
                    // E starts at the point's own stored distance, so only a centroid strictly
                    // closer than that can claim the point, and the loop keeps the closest such
                    // cluster.
                    float E = dataPoint.getED();
                    float eTemp;
                    ThreeDCluster newCluster = null;
                    for (int j = 0; j < clusters.length; j++) {
                        if (E > (eTemp = dataPoint.distanceTo(clusters[j].getCentroid()))) {
                            newCluster = clusters[j]; // This will persist past the loop and if there is a better cluster, we will move to that.
                            E = eTemp;
                        }
                    }
                    if (newCluster != null) { // We have found that the data point's ED is smallest for another cluster
                        // A move changes two clusters' memberships, so every centroid is
                        // recomputed before the next point is judged.
                        if (!newCluster.equals(clusters[k])) { // If our next cluster is not the same as the one we found this point in
                            newCluster.addPoint(dataPoint);
                            clusters[k].removePoint(dataPoint);
                            calcCentroids();
                        }
                    }
                }
                calcED();
            }
        }
        outputResults();
    }

    private void calcED() {

    }

    /**
     * Requires setInitialCentroids to have run, since each cluster's centroid is read here and
     * must already be set.
     */
    private void calcCentroids() {
        for (int i = 0; i < clusters.length; i++) {
            clusters[i].getCentroid().calcCentroid();
        }
    }

    /**
     * Places centroid i at i/(k+1) of the way from each axis's minimum to its maximum, so with X
     * spanning 0 to 9 and two clusters the X values are 3 and 6; each centroid and its cluster are
     * linked both ways.
     */
    private void setInitialCentroids() {
        float xValue = 0;
        float yValue = 0;
        float zValue = 0;

        for (int i = 1; i <= clusters.length; i++) {
            xValue = ((getMaxXValue() - getMinXValue()) / (clusters.length + 1)) * i + getMinXValue();
            yValue = ((getMaxYValue() - getMinYValue()) / (clusters.length + 1)) * i + getMinYValue();
            zValue = ((getMaxZValue() - getMinZValue()) / (clusters.length + 1)) * i + getMinZValue();

            ThreeDCentroid tmp = new ThreeDCentroid(xValue, yValue, zValue);
            clusters[i - 1].setCentroid(tmp);
            tmp.setCluster(clusters[i - 1]);
        }
    }

    /**
     * Prints every cluster's points to the frame, then builds one data model per cluster, filling
     * its X, Y and Z axes from the points' coordinates in cluster order and labelling them with
     * the parameter IDs and transforms of the controller's chosen axes.
     */
    public void outputResults() {
        frame.addMessage("Finished.\n--Results:--");
        for (int i = 0; i < clusters.length; i++) {
            frame.addMessage("~~Cluster #" + Integer.toString(i) + "~~");
            for (int j = 0; j < clusters[i].getNDataPoints(); j++) {
                ThreeDClusterDataPoint dataPoint = clusters[i].getDataPoint(j);
                frame.addMessage("(" + Float.toString(dataPoint.getX()) + "," + Float.toString(dataPoint.getY()) + "," + Float.toString(dataPoint.getZ()) + ")");
            }
        }
        frame.addMessage("End of Analysis.");
        // write to model
        int[] xyZ = controller.getXYZindices();
        // The controller's XYZ indices pick, for each plotted axis, the parameter ID from this
        // array and the transform from the model's matching axis.
        ParameterID[] pids = controller.getModel().getAxisParams();
        for (int i = 0; i < clusters.length; i++) {
            ThreeDCluster cluster = clusters[i];
            ThreeDDataModel dataModel = new ThreeDDataModel();
            float[] params = new float[cluster.getNDataPoints()];
            for (int j = 0; j < params.length; j++) {
                params[j] = cluster.getDataPoint(j).getX();
            }
            AxisSpec xAxisSpec = new AxisSpec(pids[xyZ[0]], controller.getModel().getAxis(xyZ[0]).getTransform(), false);
            dataModel.appendAxis(xAxisSpec, params);

            for (int j = 0; j < params.length; j++) {
                params[j] = cluster.getDataPoint(j).getY();
            }

            AxisSpec yAxisSpec = new AxisSpec(pids[xyZ[1]], controller.getModel().getAxis(xyZ[1]).getTransform(), false);
            dataModel.appendAxis(yAxisSpec, params);

            for (int j = 0; j < params.length; j++) {
                params[j] = cluster.getDataPoint(j).getZ();
            }
            AxisSpec zAxisSpec = new AxisSpec(pids[xyZ[2]], controller.getModel().getAxis(xyZ[2]).getTransform(), false);
            dataModel.appendAxis(zAxisSpec, params);

            // Each cluster's model is handed to the controller as a further comparison model.
            controller.addModeltoPopCompareModels(dataModel);
        }
    }

    /**
     * Each min and max scan starts from points[0], so at least one point is required; with none,
     * the array access throws.
     */
    public float getMaxXValue() {
        float max = points[0].getX();
        for (int i = 1; i < points.length; i++) {
            if (points[i].getX() > max) {
                max = points[i].getX();
            }
        }
        return max;
    }

    public float getMaxYValue() {
        float max = points[0].getY();
        for (int i = 1; i < points.length; i++) {
            if (points[i].getY() > max) {
                max = points[i].getY();
            }
        }
        return max;
    }

    public float getMaxZValue() {
        float max = points[0].getZ();
        for (int i = 1; i < points.length; i++) {
            if (points[i].getZ() > max) {
                max = points[i].getZ();
            }
        }
        return max;
    }

    public float getMinXValue() {
        float min = points[0].getX();
        for (int i = 1; i < points.length; i++) {
            if (points[i].getX() < min) {
                min = points[i].getX();
            }
        }
        return min;
    }

    public float getMinYValue() {
        float min = points[0].getY();
        for (int i = 1; i < points.length; i++) {
            if (points[i].getY() < min) {
                min = points[i].getY();
            }
        }
        return min;
    }

    public float getMinZValue() {
        float min = points[0].getZ();
        for (int i = 1; i < points.length; i++) {
            if (points[i].getZ() < min) {
                min = points[i].getZ();
            }
        }
        return min;
    }
}
