/*
 * Finds the exact k nearest rows with the jvptree library's vantage point tree. init wraps every
 * row index in a label point over the shared input array and builds the tree with a distance
 * function that delegates to the chosen metric. findKNN wraps the query array in an anonymous
 * point, asks the tree for up to k nearest labels and converts them to Neighbor objects. init must
 * run before findKNN, because the tree is only built there.
 */
package com.zaldaza.fensaza.application.embed.search;

import com.eatthepath.jvptree.DistanceFunction;
import com.eatthepath.jvptree.VPTree;
import com.zaldaza.fensaza.application.embed.Neighbor;
import com.zaldaza.fensaza.application.embed.Point;
import com.zaldaza.fensaza.application.embed.distance.AbstractDistance;

import java.util.ArrayList;
import java.util.List;

public class VPTreeKNNSearch extends AbstractKNNSearch {
    private VPTree<Point, VPPointLabel> vptree;

    @Override
    public AbstractKNNSearch newInstance() {
        return new VPTreeKNNSearch();
    }

    @Override
    public String getName() {
        return "Exact (vantage point tree)";
    }

    @Override
    public void init(double[][] inputVals, AbstractDistance distance) {
        super.init(inputVals, distance);

        List<VPPointLabel> labeledPoints = new ArrayList<>();

        int i = 0;
        for (double[] point : inputVals) {
            labeledPoints.add(new VPPointLabel(inputVals, i++));
        }
        // The tree measures every pair, including query against stored point, through the metric
        // captured from init's argument, applied to the full coordinate arrays.
        DistanceFunction distanceFunction = new DistanceFunction<Point>() {
            @Override
            public double getDistance(Point a, Point b) {
                return distance.calcDistance(a.getCoords(), b.getCoords());
            }
        };

        // The tree is built from the complete list at once, so new data needs another call to
        // init.
        vptree = new VPTree<>(distanceFunction, labeledPoints);
    }

    @Override
    public Neighbor[] findKNN(double[] input, int k) {
        // The query array is returned directly rather than copied, and it is only read during this
        // call.
        Point queryPoint = new Point() {
            @Override
            public double[] getCoords() {
                return input;
            }

            @Override
            public double getCoord(int i) {
                return input[i];
            }
        };
        // The array is sized to the list that comes back, which holds at most k labels.
        List<VPPointLabel> kNeighbours = vptree.getNearestNeighbors(queryPoint, k);
        Neighbor[] neighbors = new Neighbor[kNeighbours.size()];

        for (int i = 0; i < kNeighbours.size(); i++) {
            VPPointLabel pl = kNeighbours.get(i);
            // Distances are recomputed because the library hands back only the labels.
            neighbors[i] = new Neighbor(pl.index, fDistance.calcDistance(input, fInputVals[pl.index]));
        }
        return neighbors;
    }

    @Override
    public String getId() {
        return "vptree";
    }


    /**
     * Same index-labelled row view as in the kd tree search; getCoords returns the stored row
     * itself, so the distance function reads the live input array.
     */
    private static class VPPointLabel extends Point {
        private int index;
        private double[][] universe;

        public VPPointLabel(double[][] universe, int index) {
            this.universe = universe;
            this.index = index;
        }

        @Override
        public double[] getCoords() {
            return universe[index];
        }

        @Override
        public double getCoord(int axis) {
            return universe[index][axis];
        }
    }
}
