/*
 * Zeroes the smaller weights of a layer's "W" matrix so that each column keeps only its
 * largest-magnitude entries, as a deeplearning4j layer constraint. applyConstraint reads every
 * column's magnitudes, sorts them to find the maxNumDim-th largest, and writes a filtered copy
 * back into the same parameter array. The parameter-name set is stored through setParams and
 * getParams only.
 */
package com.zaldaza.fensaza.application.hyperfinder.classifiers.polytope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.deeplearning4j.nn.api.Layer;
import org.deeplearning4j.nn.api.layers.LayerConstraint;
import org.nd4j.linalg.api.ndarray.INDArray;
import org.nd4j.linalg.factory.Nd4j;

/**
 * Layer constraint that keeps, per column of the weight matrix, only the weights with the largest magnitudes
 * and sets all others to zero.
 */
public class DimensionalityConstraint implements LayerConstraint {

    private Set<String> params = new HashSet<>();
    private int maxNumDim;

    public DimensionalityConstraint(int maxNumDim) {
        this.maxNumDim = maxNumDim;
    }

    @Override
    public void applyConstraint(Layer layer, int iteration, int epoch) {
        INDArray values = layer.getParam("W");

        // Filtered values go into this separate buffer and are copied into the layer's array in
        // one step after every column has been processed.
        double[][] orthogonalWeights = new double[(int) values.shape()[0]][(int) values.shape()[1]];

        for (int j = 0; j < values.shape()[1]; j++) {
            ArrayList<Double> alVal = new ArrayList<>();
            for (int k = 0; k < values.shape()[0]; k++) {
                double val = values.getDouble(k, j);
                alVal.add(Math.abs(val));
            }

            // sort magnitudes in descending order
            alVal.sort((a, b) -> (int) Math.signum(b - a));

            for (int k = 0; k < values.shape()[0]; k++) {
                double val = values.getDouble(k, j);

                // The threshold is the maxNumDim-th largest magnitude, so maxNumDim must lie
                // between 1 and the row count or get throws. Entries equal to the threshold
                // survive, so ties can keep more than maxNumDim weights. Example: column [0.3,
                // -0.9, 0.1, 0.5] with maxNumDim 2 has sorted magnitudes [0.9, 0.5, 0.3, 0.1] and
                // threshold 0.5, and becomes [0, -0.9, 0, 0.5].
                if (Math.abs(val) < alVal.get(maxNumDim - 1)) {
                    val = 0;
                }
                orthogonalWeights[k][j] = val;
            }
        }

        // assign overwrites the layer's own parameter array in place, so the network uses the
        // filtered weights without the parameter being set again.
        values.assign(Nd4j.createFromArray(orthogonalWeights));


    }

    @Override
    public LayerConstraint clone() {
        return this;
    }

    @Override
    public void setParams(Set<String> set) {
        params.clear();
        if (set != null) {
            params.addAll(set);
        }
    }

    @Override
    public Set<String> getParams() {
        return params;
    }

    /**
     * @param maxNumDim maximum number of dimensions
     */
    public void setMaxNumDim(int maxNumDim) {
        this.maxNumDim = maxNumDim;
    }

    /**
     * @return the maximum number of dimensions
     */
    public int getMaxNumDim() {
        return maxNumDim;
    }
}
