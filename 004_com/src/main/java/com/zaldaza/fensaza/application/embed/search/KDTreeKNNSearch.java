/*
 * Finds the exact k nearest rows with a kd tree. init wraps each row index in a label point that
 * reads its coordinates from the shared input array, then builds the tree from those labels, the
 * row length as dimension count and the chosen metric. findKNN maps the labels the tree returns
 * back to Neighbor objects, with distances recomputed by the metric. init must run before findKNN,
 * because the tree is only created there.
 */
package com.zaldaza.fensaza.application.embed.search;

import com.zaldaza.fensaza.application.embed.Neighbor;
import com.zaldaza.fensaza.application.embed.Point;
import com.zaldaza.fensaza.application.embed.distance.AbstractDistance;
import com.zaldaza.fensaza.application.embed.search.kdtree.KDTree;

import java.util.ArrayList;
import java.util.List;

public class KDTreeKNNSearch extends AbstractKNNSearch {
    private KDTree<KDPointLabel> kdTree;

    @Override
    public AbstractKNNSearch newInstance() {
        return new KDTreeKNNSearch();
    }

    @Override
    public String getName() {
        return "Exact (kd tree)";
    }

    @Override
    public void init(double[][] inputVals, AbstractDistance distance) {
        super.init(inputVals, distance);

        List<KDPointLabel> labeledPoints = new ArrayList<>();

        int i = 0;
        for (double[] point : inputVals) {
            labeledPoints.add(new KDPointLabel(inputVals, i++));
        }
        // The dimension count is read from the first row, so calling init with an empty array
        // throws before any tree is built.
        kdTree = new KDTree<>(labeledPoints, inputVals[0].length, distance);
    }

    @Override
    public Neighbor[] findKNN(double[] input, int k) {
        List<KDPointLabel> kNeighbours = kdTree.kNN(input, k);
        // The array is sized to the list the tree returns rather than to k, and it keeps the
        // tree's order.
        Neighbor[] neighbors = new Neighbor[kNeighbours.size()];

        for (int i = 0; i < kNeighbours.size(); i++) {
            KDPointLabel pl = kNeighbours.get(i);
            // The distance is recomputed from the row because a label carries only its index.
            neighbors[i] = new Neighbor(pl.index, fDistance.calcDistance(input, fInputVals[pl.index]));
        }
        return neighbors;
    }

    @Override
    public String getId() {
        return "kdtree";
    }

    /**
     * Point view of one row that stores the row index instead of copying coordinates, which lets
     * each result be traced back to its row.
     */
    private static class KDPointLabel extends Point {
        private int index;
        private double[][] universe;

        public KDPointLabel(double[][] universe, int index) {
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
