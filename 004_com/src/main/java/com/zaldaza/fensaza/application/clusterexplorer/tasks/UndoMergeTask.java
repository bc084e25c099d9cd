/*
 * Background task that reverses a MergeEvent. call() takes the merged cluster out, puts the
 * original clusters back at their stored indices, renumbers all clusters, restores colours and
 * selection from the event's maps, and returns the indices now selected. succeeded() updates the
 * cluster count and drops the event from the data set's merge history.
 */
package com.zaldaza.fensaza.application.clusterexplorer.tasks;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.MergeEvent;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;

import java.util.List;
import java.util.stream.Collectors;

import javafx.concurrent.Task;

public class UndoMergeTask extends Task<List<Integer>> {
    final MergeEvent mergeEvent;
    final DisplayEngine displayEngine;

    public UndoMergeTask(DisplayEngine displayEngine, MergeEvent mergeEvent) {
        this.mergeEvent = mergeEvent;
        this.displayEngine = displayEngine;
    }

    @Override
    protected List<Integer> call() {
        List<Cluster> clusters = displayEngine.getClusters();
        clusters.remove(mergeEvent.getMergedCluster());
        // The merge did not renumber the clusters it removed, so each still holds its pre-merge
        // index. Entries must come in ascending index order for each to land there: [a,b,c] with
        // stored indices 1 and 3 becomes [a,X,b,Y,c].
        mergeEvent.getClusterQue().forEach((cluster) -> clusters.add(cluster.getIndex(), cluster));

        for (int i = 0; i < clusters.size(); i++) {
            Cluster cluster = clusters.get(i);
            cluster.setIndexAndLabel(i);
            // Only indices present in the colour map have their colour pushed to the display
            // engine.
            if(mergeEvent.getColorMap().containsKey(i)){
                displayEngine.updateColor(i, cluster.getColor());
            }
            // Indices missing from the state map are left unselected.
            cluster.setSelected((Boolean) mergeEvent.getStateMap().getOrDefault(i, false));
        }

        return clusters.stream().filter(Cluster::isSelected).mapToInt(Cluster::getIndex).boxed().collect(Collectors.toList());
    }

    @Override
    protected void succeeded() {
        List<Cluster> clusters = displayEngine.getClusters();

        ClusterDataSet clusterDataSet = displayEngine.getClusterDataSet();
        clusterDataSet.setNclusters(clusters.size());
        clusterDataSet.getMergeEvents().remove(mergeEvent);
        displayEngine.refreshClusterNumber();
    }

}
