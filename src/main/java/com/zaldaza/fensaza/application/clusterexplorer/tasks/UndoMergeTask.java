/*
 * Reverses a merge. It removes the merged cluster, reinserts each original at the index it had
 * before the merge, and renumbers every cluster by list position. succeeded() then drops the
 * MergeEvent from the data set's list and refreshes the cluster count.
 */
package com.zaldaza.fensaza.application.clusterexplorer.tasks;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.MergeEvent;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;

import java.util.Deque;
import java.util.List;

import javafx.concurrent.Task;

public class UndoMergeTask extends Task<Void> {
	final MergeEvent mergeEvent;
	final DisplayEngine displayEngine;

	public UndoMergeTask(DisplayEngine displayEngine, MergeEvent mergeEvent) {
		this.mergeEvent = mergeEvent;
		this.displayEngine = displayEngine;

	}

	@Override
	protected Void call() {
		List<Cluster> clusters = displayEngine.getClusters();
		clusters.remove(mergeEvent.getMergedCluster());
		Deque<Cluster> clusterQue = mergeEvent.getClusterQue();
		// The originals kept their pre-merge indices, since the merge renumbered only clusters
		// left in the list; each insert shifts later entries, and an index beyond the list size
		// throws.
		clusterQue.forEach(cluster -> {
			clusters.add(cluster.getIndex(), cluster);
		});
		// Resets indices so they match list positions after the inserts.
		for (int i = 0; i < clusters.size(); i++){
			Cluster cluster = clusters.get(i);
			cluster.setIndex(i);
		}

		return null;
	}

	@Override
	protected void succeeded() {
		IClusterDataSet clusterDataSet = displayEngine.getClusterDataSet();
		clusterDataSet.getMergeEvents().remove(mergeEvent);
		displayEngine.refreshClusterNumber();

	}
}
