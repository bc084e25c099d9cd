/*
 * Records one merge: the clusters in list order, a snapshot of each one's color and selection
 * state keyed by mapped index, and the merged cluster, which is set afterwards. The state held
 * before the merge can therefore be read back later.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;

import java.awt.Color;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

public class MergeEvent {
  private final Deque<Cluster> clusterQue;
  private final HashMap<Integer, Color> colorMap = new HashMap<>();
  private final HashMap<Integer, Boolean> stateMap = new HashMap<>();
  private Cluster mergedCluster;

  /**
   * The snapshot is taken here; when clusters share a mapped index, only the last one's color and
   * state remain in the maps.
   */
  public MergeEvent(List<Cluster> cList) {
    clusterQue = new ArrayDeque<>(cList);
    cList.forEach(c -> {
      colorMap.put(c.getMappedIndex(), c.getColor());
      stateMap.put(c.getMappedIndex(), c.isSelected());
    });
  }

  public void setMergedCluster(Cluster mergedCluster) {
    this.mergedCluster = mergedCluster;
  }

  public Deque<Cluster> getClusterQue() {
    return clusterQue;
  }

  public Cluster getMergedCluster() {
    return mergedCluster;
  }

  public HashMap<Integer, Color> getColorMap() {
    return colorMap;
  }

  public HashMap<Integer, Boolean> getStateMap() {
    return stateMap;
  }
}
