/*
 * Cleans outliers from each selected cluster in a background task through ClusterCleanUtilities.
 * The display engine's map, robust and fast flags are read once at construction, so later changes
 * do not affect a task already built. Progress goes to a Swing label and progress bar via
 * invokeLater. Clusters with one event or none are only counted. A cancel or a failed clean ends
 * the loop early and skips the final cluster-number refresh.
 */
package com.zaldaza.fensaza.application.clusterexplorer.tasks;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterCleanUtilities;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;

import java.util.List;

import javafx.concurrent.Task;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class RemoveOutliersTask extends Task<Void>
{
	public static final String CLEANING_CLUSTER1 = "Cleaning cluster ";
	private final DisplayEngine displayEngine;
	private final JProgressBar pb;
	private final JLabel label;
	private final String level;
	private final double pLevel;
	private final boolean unive;
	private final boolean robust;
	private final boolean fast;

	public RemoveOutliersTask(DisplayEngine displayEngine, JProgressBar pb, JLabel label, String level, double pLevel)
	{
		this.displayEngine = displayEngine;
		this.pb = pb;
		this.label = label;
		this.level = level;
		this.pLevel = pLevel;
		this.unive = displayEngine.isIncludeMap();
		this.robust = displayEngine.isUseRobust();
		this.fast = displayEngine.isUseFast();
	}

	@Override
	protected Void call()
	{
		int i = 0;
		List<Cluster> selectedClusters = displayEngine.getSelectedClusters();
		for (Cluster cluster : selectedClusters)
		{
			// These Swing label and progress bar updates are passed to the Swing event thread.
			final String text = CLEANING_CLUSTER1 + cluster.getLabel();
			SwingUtilities.invokeLater(() -> label.setText(text));
			if (cluster.getSize() > 1)
			{
				ClusterCleanUtilities ccu = new ClusterCleanUtilities(displayEngine);

				boolean ok = ccu.cleanOutliers(cluster, level, pLevel, robust, fast, unive);

				// Cancellation is checked only after a clean, so skipped small clusters never stop
				// the loop.
				if (isCancelled() || !ok)
					return null;
			}
			// Copied into a final local because the lambda runs later while i keeps changing;
			// after the third cluster the bar is set to 3.
			final int value = ++i;
			SwingUtilities.invokeLater(() -> pb.setValue(value));
		}
		displayEngine.refreshClusterNumber();
		return null;
	}
}
