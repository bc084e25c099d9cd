/*
 * Records one merge: the clusters that were combined, kept in list order in a deque, and the
 * cluster they produced. The constructor copies the list, but getClusterQue() returns that deque
 * itself, so callers pulling from it change this event.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class MergeEvent {
    private final Deque<Cluster> clusterQue;
    private final Cluster merged;

    public MergeEvent(List<Cluster> mergeList, Cluster merged) {
        this.clusterQue = new ArrayDeque<>(mergeList);
        this.merged = merged;
    }

    public Deque<Cluster> getClusterQue() {
        return clusterQue;
    }

    public Cluster getMergedCluster() {
        return merged;
    }
}
