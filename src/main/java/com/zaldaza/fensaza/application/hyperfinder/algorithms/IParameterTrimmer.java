/*
 * Flags columns to drop. Over class-1 events, a column is flagged if its binned values reach
 * neither below nor above the median at the 0.5% and 99.5% quantiles, or if its scale range is
 * under 1e-12. Implementers inherit the default, which calls the static check.
 */
package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface IParameterTrimmer {

    public default List<Integer> checkParametersToTrim(Binner binner, ProgressController progressController) {
        return sCheckParametersToTrim(binner, progressController);
    }

    static List<Integer> sCheckParametersToTrim(Binner binner, ProgressController progressController) {
        progressController.setIndeterminate(true);
        progressController.setProgressText("Checking data");
        IBooleanEventList datapointClassificationTrain = binner.getDatapointClassification((byte) 1);
        int trainSize = datapointClassificationTrain.size();
        double[] array = new double[trainSize];
        String[] columnNames = binner.getColumnNames();
        List<Integer> toRemove = new ArrayList<>();
        int[][] bins = binner.getBinnedColumns();
        // distance between median and boundary
        double min_RECALL = 0.995;
        int length = trainSize;
        // Quantile indices use length minus one; for 1001 events q1 is 5 and the median index is
        // 500.
        int q1 = (int) ((length-1) * (1.0 - min_RECALL));  // -1 makes a difference!!
        int q2 = (int) ((length-1) * min_RECALL);  // -1 makes a difference!!
        double[] scaleMin = binner.getScaleMin();
        double[] scaleMax = binner.getScaleMax();
        double eps = 1e-12;  // TODO: determine if eps is a significant difference
        for (int i=0; i<columnNames.length; ++i) {
            int[] col = bins[i];
            // extract the train set
            int k = 0;
            // Copies only class-1 rows into the front of array before sorting.
            for (int j=0; j<col.length; ++j) {
                if (datapointClassificationTrain.contains(j)) {
                    array[k++] = col[j];
                }
            }
            // find the quantiles around the median
            Arrays.sort(array);
            double med = array[length / 2];
            // Takes the larger distance from the median to either quantile, so a spread on one
            // side is enough to keep the column.
            double scaleVec = Math.max(-(array[q1] - med), array[q2] - med);
            double diff = scaleVec;
            if (Double.isNaN(diff) || diff == 0 || (scaleMax[i] - scaleMin[i] < eps) ) {
                toRemove.add(i);
            }
        }

        return toRemove;
    }

}
