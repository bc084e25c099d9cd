/*
 * Runs outlier removal on each cluster currently selected in the display engine, as a JavaFX Task
 * off the UI thread. For each selected index it labels the cluster, cleans it with a fresh
 * cleaning utility when it holds more than one element, and advances the progress bar. After the
 * whole loop it refreshes the cluster count and returns how many clusters were selected.
 */
package com.zaldaza.fensaza.application.clusterexplorer.tasks;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterCleanUtilities;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;

import java.util.List;

import javafx.concurrent.Task;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class RemoveOutliersTask extends Task<Integer> {
    public static final String CLEANING_CLUSTER1 = "Cleaning cluster ";
    private final DisplayEngine displayEngine;
    private final JProgressBar progress;
    private final JLabel label;
    private final String level;
    private final double pLevel;
    private final boolean useRobust;
    private final boolean includeMap;
    private final boolean useFast;

    public RemoveOutliersTask(DisplayEngine displayEngine, JProgressBar progress, JLabel label, String level, double pLevel) {
        this.displayEngine = displayEngine;
        this.progress = progress;
        this.label = label;
        this.level = level;
        this.pLevel = pLevel;
        // The three option flags are read once here, so changing the engine's settings while the
        // task runs does not affect this run.
        includeMap = displayEngine.isIncludeMap();
        useRobust = displayEngine.isUseRobust();
        useFast = displayEngine.isUseFast();
    }

    @Override
    protected Integer call() {
        List<Integer> selected = displayEngine.getSelectedIndexList();
        for (Integer i : selected) {
            Cluster cluster = displayEngine.getClusters().get(i);
            label.setText(CLEANING_CLUSTER1 + (cluster.getIndex() + 1));
            // Clusters of size one are not cleaned but still advance the progress bar below.
            if (cluster.getSize() > 1) {
                ClusterCleanUtilities clusterCleanUtilities = new ClusterCleanUtilities(displayEngine);
                boolean result = clusterCleanUtilities.cleanOutliers(cluster, level, pLevel, useRobust, useFast, includeMap);
                // Stops early on cancel; the return value is the position of the
                // cluster plus one, not a count of successes. A failed clean fails the task.
                if (isCancelled()) {
                    return i + 1;
                }
                if (!result) {
                    throw new IllegalStateException(CLEANING_CLUSTER1 + (cluster.getIndex() + 1) + " failed");
                }
            }
            progress.setValue(i + 1);
        }
        // Runs only when the loop ends without the cancel return or a failed clean, so those runs
        // leave the cluster count unrefreshed.
        displayEngine.refreshClusterNumber();
        return selected.size();
    }


}
