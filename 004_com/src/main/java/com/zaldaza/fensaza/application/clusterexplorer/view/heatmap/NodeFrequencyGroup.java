/*
 * For each population node in the given list, counts, cluster by cluster, how many of the
 * cluster's in-node events belong to that node and how many belong to the node's parent. The two
 * count lists are stored per node. Counting runs in the constructor and again on each updateNodes
 * call, which replaces each node's entries. Both lists follow the order of
 * displayEngine.getClusters(), so position i in either list refers to the same cluster.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.ClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NodeFrequencyGroup {

    /**
     * Per node, the counts of each cluster's events inside the node, one entry per cluster in
     * engine order.
     */
    private final Map<PopNode, List<Integer>> nodeMap = new HashMap<>();
    /**
     * Per node, the matching counts for the node's parent population, aligned by position with
     * nodeMap.
     */
    private final Map<PopNode, List<Integer>> parentMap = new HashMap<>();
    /**
     * The caller's list is kept by reference, so later changes to it are seen by updateNodes and
     * contains.
     */
    final List<PopNode> nodeList;

    public NodeFrequencyGroup(DisplayEngine displayEngine, List<PopNode> popNodes) {
        nodeList = popNodes;
        updateNodes(displayEngine);
    }

    public void updateNodes(DisplayEngine displayEngine) {
        nodeList.forEach(n -> processNode(displayEngine, n));
    }

    private void processNode(DisplayEngine displayEngine, PopNode n) {
        List<Integer> clusterSize = new ArrayList<>();
        ArrayList<Integer> parentCount = new ArrayList<>();
        ClusterDataSet clusterDataSet = displayEngine.getClusterDataSet();
        // Membership results for the parent and for the node itself are both looked up in the data
        // set's population membership map and cast to IBooleanEventList.
        IBooleanEventList parentBooleanEventList = (IBooleanEventList) clusterDataSet.getPopulationMembershipResult().get(n.getParentPop());
        IBooleanEventList iBooleanEventList = (IBooleanEventList) clusterDataSet.getPopulationMembershipResult().get(n);
        // forEachOrdered runs the action one element at a time in encounter order. The plain
        // ArrayLists are therefore appended without concurrent access and in cluster order.
        displayEngine.getClusters().parallelStream().forEachOrdered(cluster -> enumerateMembership(n, clusterSize, parentCount, parentBooleanEventList, iBooleanEventList, cluster));
        nodeMap.put(n, clusterSize);
        parentMap.put(n, parentCount);
        ClusterExplorer.logger.info(n.getName() + ": Calculated clusterSize.size() " + clusterSize.size() + " group stats parent " + n.getParentPop().getName());
    }

    // counts the cluster's events that fall in the node and in its parent
    private void enumerateMembership(PopNode popNode, List<Integer> clusterSize, List<Integer> parentCount, IBooleanEventList parentBooleanEventList, IBooleanEventList iBooleanEventList, Cluster cluster) {

        // Counters are AtomicInteger because the lambda below cannot reassign local ints.
        AtomicInteger sum = new AtomicInteger(0);
        AtomicInteger pct = new AtomicInteger(0);
        // An event is tested against the node and the parent separately. For example, with 10
        // events, of which 4 are in the node and 9 in the parent, the lists get 4 and 9.
        cluster.getInNodeGate().forEach(e -> {
            if (iBooleanEventList.contains(e)) {
                sum.getAndIncrement();
            }
            if (parentBooleanEventList.contains(e)) {
                pct.getAndIncrement();
            }
        });
        clusterSize.add(sum.get());
        parentCount.add(pct.get());
    }

    /**
     * Checks membership in the node list, not in the maps, so a node counts once the list contains
     * it.
     */
    public boolean contains(PopNode popNode) {
        return nodeList.contains(popNode);
    }

    public Map<PopNode, List<Integer>> getParentMap() {
        return parentMap;
    }

    public Map<PopNode, List<Integer>> getNodeMap() {
        return nodeMap;
    }
}
