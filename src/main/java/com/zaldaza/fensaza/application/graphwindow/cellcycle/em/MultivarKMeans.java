/*
 * Runs k-means on an EMDataset and turns the final clusters into an EMResult holding a mean,
 * covariance and weight per cluster. runKMeans starts from k data points with distinct norms,
 * chosen by getRandVec. It then repeatedly partitions the data by nearest mean through MatrixList
 * and replaces each mean with its partition's mean. The result is built from the last partitions,
 * and a run whose result is not valid is repeated from new random starting points.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Random;

public class MultivarKMeans {

    private EMDataset data;
    private int numDistr;

    public MultivarKMeans(EMDataset data, int numDistr) {
        this.data = data;
        this.numDistr = numDistr;
    }

    public EMResult runKMeans() {
        MatrixList means = getRandVec(data, numDistr);
        int count = 0;
        // outArray keeps every set of means, and index count always holds the latest one; at most
        // 50 update rounds run.
        int maxCount = 50;
        double tol = 1e-6;
        double test = 1;
        int nData = data.size();

        EMResult results = new EMResult();

        ArrayList<MatrixList> outArray = new ArrayList<MatrixList>(maxCount);
        outArray.add(means);

        // iterate the means until they stop moving or the iteration limit is reached
        while (count < maxCount && test > tol) {
            outArray.add(meanIteration(outArray.get(count).partitionArray(data)));
            // test is the largest drop in norm from a previous mean to its successor, never below
            // 0; the loop stops once it is at most tol.
            test = Math.abs(outArray.get(count).normTestND(outArray.get(count + 1)));
            count++;
        }

        results = thetaBuilder(outArray.get(count).partitionArray(data), nData);

        // Each retry draws fresh random starting means, so successive runs can partition the data
        // differently.
        while (!results.isValid()) {
            results = runKMeans();
        }
        return results;
    }

    private EMResult thetaBuilder(List<EMDataset> partitionArray, double n) {
        int numDistr = partitionArray.size();
        EMResult theta = new EMResult(numDistr);
        for (EMDataset partition : partitionArray) {
            // n is a double, so the weight is a true fraction: 30 points out of 120 give 0.25.
            theta.add(new EMComponent(partition.calcMean(), partition.calcCovM(), (partition.size() / n)));
        }
        return theta;
    }

    private static MatrixList meanIteration(ArrayList<EMDataset> dataSets) {
        MatrixList mean = new MatrixList(dataSets.size());
        for (EMDataset dataSet : dataSets) {
            mean.add(dataSet.calcMean());
        }
        return mean;
    }

    private MatrixList getRandVec(EMDataset data, int k) {
        MatrixList out = new MatrixList(k);
        Random rand = new Random();
        // Repeats whole draws until no two chosen points share a norm; if fewer than k distinct
        // norms exist in the data no such draw is possible, so it is rejected up front.
        MatrixList all = new MatrixList(data.size());
        for (int i = 0; i < data.size(); i++) {
            all.add(data.get(i));
        }
        Set<Double> distinct = new HashSet<Double>();
        for (int i = 0; i < all.size(); i++) {
            distinct.add(all.get(i).normF());
        }
        if (distinct.size() < k) {
            throw new IllegalArgumentException("Fewer distinct point norms than clusters: " + k);
        }
        do {
            out = new MatrixList(k);
            for (int i = 0; i < k; i++) {
                // Points are drawn with replacement, so one point can be picked twice;
                // checkRandVec then rejects the draw because the two picks share a norm.
                out.add(data.get(rand.nextInt(data.size())));
            }
        } while (this.checkRandVec(out));
        return out;
    }

    private boolean checkRandVec(MatrixList mat) {
        boolean out = false;
        double[] norms = new double[mat.size()];
        int cnt = 0;
        for (int j = 0; j < mat.size(); j++) {
            norms[j] = mat.get(j).normF();
        }
        // Self-matches make cnt equal mat.size() when all norms differ. Any shared norm pushes it
        // higher and returns true, which makes getRandVec draw again.
        for (int j = 0; j < norms.length; j++) {
            for (double vec : norms) {
                if (norms[j] == vec) {
                    cnt++;
                }
            }
        }
        if (cnt > mat.size()) {
            out = true;
        }
        return out;
    }

}
