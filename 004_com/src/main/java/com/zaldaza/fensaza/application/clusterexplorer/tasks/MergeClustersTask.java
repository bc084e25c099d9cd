/*
 * Background JavaFX task that merges the clusters in mergeList into one new cluster in the shared
 * clusters list. call() removes the old clusters, unions their events into a BitSet-backed list,
 * builds the new cluster from the first merge entry's colours and mapped index, appends it and
 * renumbers every cluster. succeeded() then records a MergeEvent on the cluster data set and
 * refreshes the cluster count display.
 */
package com.zaldaza.fensaza.application.clusterexplorer.tasks;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.MergeEvent;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.IDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.concurrent.Task;

public class MergeClustersTask extends Task<Cluster> {
    private final List<Cluster> clusters;
    private final List<Cluster> mergeList;
    private final List<Integer> drawList;
    private final DisplayEngine displayEngine;

    public MergeClustersTask(DisplayEngine displayEngine, List<Cluster> clusters, List<Cluster> mergeList, List<Integer> drawList) {
        this.displayEngine = displayEngine;
        this.clusters = clusters;
        this.mergeList = mergeList;
        this.drawList = drawList;
    }

    @Override
    protected Cluster call() {
        IDataGetter data = displayEngine.getClusterExplorer().getData();
        BooleanEventList clusterEventID = new BooleanEventList(data.rows());
        StringBuilder clusterString = new StringBuilder("Merged_");
        // Sorting by index fixes the label order. Removed clusters keep their old index, which the
        // undo task later uses to reinsert them.
        mergeList.stream().sorted(Comparator.comparing(Cluster::getIndex)).forEach((oldcluster) -> {
            // Empty clusters contribute no events, so their event list is not read.
            if (oldcluster.getSize() > 0) {
                clusterEventID.add(oldcluster.getEventID());
            }
            clusterString.append(oldcluster.getLabel()).append("_");
            clusters.remove(oldcluster);
        });
        // The number uses the count after removal: merging A and B out of 5 clusters leaves 3,
        // giving the label Merged_A_B_as_4 and the index 3.
        clusterString.append("as_").append(clusters.size() + 1);
        Cluster mergedCluster = new Cluster(clusters.size(), clusterString.toString(), data, clusterEventID);
        mergedCluster.setColors(
                mergeList.get(0).getColorIndex(),
                mergeList.get(0).getColor(),
                mergeList.get(0).getOffColor());
        mergedCluster.setSelected(true);
        mergedCluster.setMerged(true);
        mergedCluster.setMappedIndex(mergeList.get(0).getMappedIndex());
        mergedCluster.updateClusterStats(displayEngine, drawList);
        // Merged clusters should always be set as the last index
        clusters.add(mergedCluster);
        AtomicInteger index = new AtomicInteger(0);
        // Renumbers from 0 in list order, so the appended merged cluster ends at index
        // clusters.size()-1.
        clusters.forEach(cluster -> cluster.setIndexAndLabel(index.getAndIncrement()));
        return mergedCluster;
    }

    @Override
    protected void succeeded() {
        MergeEvent mergeEvent = new MergeEvent(mergeList);
        mergeEvent.setMergedCluster(getValue());


        ClusterDataSet clusterDataSet = displayEngine.getClusterDataSet();
        clusterDataSet.getMergeEvents().add(mergeEvent);
        clusterDataSet.setNclusters(displayEngine.getClusters().size());
        displayEngine.refreshClusterNumber(); //fix number of clusters display
        displayEngine.setCanExport(true);
    }
}
