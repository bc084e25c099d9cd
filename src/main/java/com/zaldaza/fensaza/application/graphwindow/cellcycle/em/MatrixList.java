/*
 * Holds an ordered list of Jama column vectors that serve as cluster centers. partitionAssign
 * finds the vector nearest to a point by Euclidean distance. partitionArray uses it to split a
 * dataset into one partition per vector, in list order. normTestND compares two lists position by
 * position. All norms go through calcNorm, which accepts only single-column matrices and yields
 * NaN for anything else.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import Jama.Matrix;

import java.util.ArrayList;

public class MatrixList extends ArrayList<Matrix> {

    private static final long serialVersionUID = 1L;

    public MatrixList() {
        super();
    }

    public MatrixList(int i) {
        super(i);
    }

    /**
     * Test for D-Dimensional Vectors: Sub-Method
     * Returns the largest difference of norms between corresponding vectors, never less than 0
     * Test = 0 if the two vectors are identical
     */
    public double normTestND(MatrixList m2) {
        double maxDist = 0.0;
        double dist;
        // Assumes m2 has at least as many entries as this list. Each difference is signed, so if
        // every vector in m2 has the larger norm the result stays 0. Example: norms 5 and 3
        // against 2 and 4 give differences 3 and -1, so 3 is returned.
        for (int i = 0; i < size(); i++) {
            dist = normSubTestND(this.get(i), m2.get(i));
            if (dist >= maxDist) {
                maxDist = dist;
            }
        }
        return maxDist;
    }

    /**
     * Collects the data points whose nearest vector is the one at partNr
     */
    private EMDataset partitionBuilder(EMDataset data, MatrixList vecArray, int partNr) {
        EMDataset partition = new EMDataset();
        for (int j = 0; j < data.size(); j++) {
            // Each point matches exactly one index, so every data point lands in one partition.
            // The nearest vector is recomputed on every call, so partitionArray does k times n
            // assignments for k vectors and n points.
            if (vecArray.partitionAssign(data.get(j)) == (partNr)) {
                partition.add(data.get(j));
            }
        }
        return partition;
    }

    public EMDatasetList partitionArray(EMDataset data) {
        EMDatasetList partitionArray = new EMDatasetList(this.size());
        for (int i = 0; i < this.size(); i++) {
            partitionArray.add(partitionBuilder(data, this, i));
        }
        return partitionArray;
    }

    /**
     * Returns the index of the vector nearest to vec
     */
    public int partitionAssign(Matrix vec) {
        double[] norms = new double[this.size()];
        int indOfNorm = 0;
        for (int j = 0; j < this.size(); j++) {
            norms[j] = this.calcNorm(vec.minus(this.get(j)));
        }
        // Strict less-than keeps the lowest index on ties. Example: vectors (0,0) and (3,4) with
        // point (1,1) give distances of about 1.414 and 3.606, so 0 is returned. An empty list
        // also returns 0.
        for (int j = 0; j < norms.length; j++) {
            if (norms[j] < norms[indOfNorm]) {
                indOfNorm = j;
            }
        }
        return indOfNorm;
    }

    /**
     * Calculates ||A||-||B||
     *
     */
    private double normSubTestND(Matrix a, Matrix b) {
        return this.calcNorm(a) - this.calcNorm(b);
    }

    private double calcNorm(Matrix mat) {
        // Only single-column matrices count as vectors; anything else prints an error and yields
        // NaN, and NaN fails every comparison in partitionAssign and normTestND.
        if (mat.getColumnDimension() == 1) {
            return vecNorm(mat.getColumnPackedCopy());
        } else {
            System.err.println("KMeans error: Not a Vector.");
            return Double.NaN;
        }
    }

    public double vecNorm(double[] vec) {
        double tempSum = 0;
        for (double item : vec) {
            tempSum = tempSum + Math.pow(item, 2);
        }
        return Math.sqrt(tempSum);
    }

    /**
     * Checks that no vector is used twice
     */
    boolean checkRandVec() { // TODO: test this
        boolean out = false;
        double[] norms = new double[this.size()];
        int cnt = 0;
        for (int j = 0; j < this.size(); j++) {
            norms[j] = this.get(j).normF();
        }
        // Each norm matches itself, so cnt equals size() when all norms differ. It exceeds size()
        // once any two vectors share a norm, which makes the result true when a duplicate exists.
        for (int j = 0; j < norms.length; j++) {
            for (double vec : norms) {
                if (norms[j] == vec) {
                    cnt++;
                }
            }
        }
        if (cnt > this.size()) {
            out = true;
        }
        return out;
    }
}
