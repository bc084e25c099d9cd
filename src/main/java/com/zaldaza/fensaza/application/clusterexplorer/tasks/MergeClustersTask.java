/*
 * Merges the queued clusters into one on a JavaFX background task. call() unions their event sets,
 * removes each from the cluster list, and appends a new cluster named after their labels. It then
 * renumbers every cluster by position. Colours and mapped index come from the first queued
 * cluster. succeeded() records a MergeEvent of the queue and the result and refreshes the cluster
 * count.
 */
package com.zaldaza.fensaza.application.clusterexplorer.tasks;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.MergeEvent;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.IDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.concurrent.Task;

public class MergeClustersTask extends Task<Cluster> {
	private final List<Cluster> clusters;
	private final List<Cluster> mergeQue;
	private final List<Integer> drawList;
	private final DisplayEngine displayEngine;

	public MergeClustersTask(DisplayEngine displayEngine, List<Cluster> clusters, List<Cluster> mergeQue, List<Integer> drawList) {
		this.displayEngine = displayEngine;
		this.clusters = clusters;
		this.mergeQue = mergeQue;
		this.drawList = drawList;
	}

	@Override
	protected Cluster call() {
		IDataGetter data = displayEngine.getClusterExplorer().getData();

		// Sized to the data's row count so it covers every event row.
		BooleanEventList mergedEventID = new BooleanEventList(data.rows());
		StringBuilder mergedName = new StringBuilder("Merged_");
		// Sorting by index fixes the label order in the name: A at index 2 and B at index 0 give
		// "Merged_B_A_".
		mergeQue.stream().sorted(Comparator.comparing(Cluster::getIndex)).forEach(cluster -> {// sort by index
			// Empty clusters add no events but are still named and removed.
			if (cluster.getSize() > 0)
				mergedEventID.add(cluster.getEventID());

			mergedName.append(cluster.getLabel()).append("_");
			clusters.remove(cluster);
		});
		// Example: with 5 clusters and 2 merged, 3 remain, so the name ends "as_4", the count once
		// the merged cluster is added.
		mergedName.append("as_").append(clusters.size() + 1);
		// clusters.size() is the position the merged cluster takes when appended.
		Cluster merged = new Cluster(clusters.size(), mergedName.toString(), data, mergedEventID);
		// This is the queue's first element, not the lowest index, because sorting only affected
		// the stream; an empty queue throws here.
		Cluster cluster0 = mergeQue.get(0);

		merged.setColors(cluster0.getColorIndex(), cluster0.getColor(), cluster0.getOffColor());
		merged.setSelected(true);
		merged.setMerged(true);
		merged.setMappedIndex(cluster0.getMappedIndex());
		merged.updateClusterStats(displayEngine,drawList);
		clusters.add(merged);
		AtomicInteger index = new AtomicInteger(0);
		// Renumbers every cluster so each index matches its list position after the removals.
		clusters.forEach(cluster -> cluster.setIndex(index.getAndIncrement()));
		return merged;
	}

	@Override
	protected void succeeded() {
		Cluster merged = getValue();
		IClusterDataSet clusterDataSet = displayEngine.getClusterDataSet();
		clusterDataSet.getMergeEvents().add(new MergeEvent(mergeQue, merged));
		displayEngine.refreshClusterNumber();

	}
}
