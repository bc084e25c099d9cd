package com.zaldaza.fensaza.application.hyperfinder.classifiers.polytope;

import com.zaldaza.fensaza.application.hyperfinder.algorithms.PolygonGateResult;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressController;
import com.zaldaza.fensaza.application.hyperfinder.util.HyperfinderConfig;

import java.util.Arrays;
import java.util.Objects;

import org.nd4j.linalg.api.ndarray.INDArray;
import org.nd4j.linalg.dataset.DataSet;
import org.nd4j.linalg.factory.Nd4j;

public class UnityHypercubeNormalizer_Quantile2 {

    private double[] meanVec;
    private double[] scaleVec;

    public UnityHypercubeNormalizer_Quantile2(DataSet trainingSet) {

        HyperfinderConfig config = HyperfinderConfig.getConfig();
        meanVec = new double[trainingSet.numInputs()];
        scaleVec = new double[meanVec.length];

        INDArray features = trainingSet.getFeatures();

        for (int i = 0; i < features.columns(); i++) {
            double[] col = features.getColumn(i).toDoubleVector();
            Arrays.sort(col);

            Objects.requireNonNull(config);
            // Indices of the 0.5% and 99.5% order statistics; e.g. 1001 values give q1 = 4 and q2
            // = 995.
            int q1 = (int) ((col.length - 1) * (1 - 0.995));
            int q2 = (int) ((col.length - 1) * 0.995);

            // For an even count this takes the upper of the two middle values rather than their
            // average.
            double med = col[col.length / 2];

            // The scale is the larger distance from the median to either tail quantile, so the
            // central 99% of each column falls within [-1, 1] after transform. A column whose
            // central values are all equal would give scale 0, so it keeps scale 1 instead.
            scaleVec[i] = Math.max(-(col[q1] - med), (col[q2] - med));
            if (scaleVec[i] == 0) {
                scaleVec[i] = 1;
            }
            meanVec[i] = med;
        }
    }


    /**
     * Scales the input data back to raw values using the stored scaling factors and truncates them to ints.
     */
    public int[][] scaleDataToBinnedRaw(double[][] arr, int[] colsToInclude) {
        int rows = arr.length;
        // The column count is taken from the row whose index is the first entry of colsToInclude,
        // so that index must also be a valid row index.
        int cols = arr[colsToInclude[0]].length;

        // Output is column-major, scaledData[column][row]; columns not in colsToInclude stay null.
        int[][] scaledData = new int[cols][];

        double[] origMean = this.getMeanVec();
        double[] origScale = this.getScaleVec();

        for (int j = 0; j < cols; j++) {
            int col = j;
            if (Arrays.stream(colsToInclude).anyMatch(i -> i == col)) {

                scaledData[j] = new int[rows];

                for (int k = 0; k < rows; k++) {
                    double val = arr[k][j];
                    // Inverse of transform: value * scale + median, truncated toward zero by the
                    // int cast.
                    scaledData[j][k] = (int) ((val * origScale[j]) + origMean[j]);
                }
            }
        }

        return scaledData;
    }

    /**
     * Scales the polygon gates back to raw data space.
     */
    public void scalePolygonsToRaw(PolygonGateResult[] pgr, ProgressController prog) {

        double[] origMean = this.getMeanVec();
        double[] origScale = this.getScaleVec();

        prog.setProgressMax(pgr.length);
        int iter = 0;

        for (PolygonGateResult pg : pgr) {
            prog.setValue(iter++);

            int x = pg.getColX();
            int y = pg.getColY();

            double[][] ulv = pg.getUnityLenVec();
            double[] cent = pg.getCentroid();

            // The centroid is shifted back by the median, but the unit-length vectors are only
            // scaled, since they are directions relative to the centroid.
            cent[0] *= origScale[x];
            cent[0] += origMean[x];

            cent[1] *= origScale[y];
            cent[1] += origMean[y];

            for (int j = 0; j < ulv.length; j++) {
                ulv[j][0] = ulv[j][0] * origScale[x];
                ulv[j][1] = ulv[j][1] * origScale[y];
            }

            // Rebuilds the polygon from the rescaled centroid and vectors, so it must run after
            // both have been updated.
            pg.changePolygonShape(pg.getVecLenWeights());
        }
    }

    /**
     * Returns the feature centers (medians) per column
     */
    public double[] getMeanVec() {
        return meanVec;
    }

    /**
     * Returns the feature scales per column
     */
    public double[] getScaleVec() {
        return scaleVec;
    }


    /**
     * Transform the data.
     */
    public void transform(INDArray features) {
        // In-place on the caller's array: subtract each column's median, then divide by its scale;
        // the row vectors broadcast across all rows.
        features.subi(Nd4j.createFromArray(meanVec));
        features.divi(Nd4j.createFromArray(scaleVec));
    }


}
