/*
 * For each gate node in the list, counts per cluster how many of the cluster's in-node-gate events
 * fall in the node and how many fall in the node's parent. The counts are stored as lists whose
 * order follows displayEngine.getClusters(). The constructor computes everything at once, and
 * updateNodes recomputes and replaces each node's entries.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.model.IClusterDataSet;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NodeFrequencyGroup {
	private final Map<PopNode, List<Integer>> nodeMap = new HashMap<>();
	private final Map<PopNode, List<Integer>> parentMap = new HashMap<>();
	
	/**
	 * This is the same list the caller passed in, not a copy; contains and updateNodes both read
	 * it.
	 */
	final List<PopNode> nodeList;


	public NodeFrequencyGroup(DisplayEngine displayEngine, List<PopNode> nodeList) {
		this.nodeList = nodeList;
		updateNodes(displayEngine);
	}

	/**
	 * Running it again puts fresh lists for every node still in nodeList, replacing the old ones
	 * in both maps.
	 */
	public void updateNodes(DisplayEngine displayEngine) {
		nodeList.forEach( node -> processNode(displayEngine, node));  
	}

	private void processNode(DisplayEngine displayEngine, PopNode node) {
		List<Integer> nodeTotal = new ArrayList<>();
		List<Integer> pTotal = new ArrayList<>();

		IClusterDataSet clusterDataSet = displayEngine.getClusterDataSet();
		// The parent's membership is what the ratio shown in node cells is measured against, so
		// every node processed here needs a parent population.
		IBooleanEventList parentMembership = clusterDataSet.getEventList(node.getParentPop());
		IBooleanEventList columnMembership = clusterDataSet.getEventList(node);

		// forEachOrdered runs the action one cluster at a time in encounter order, even on a
		// parallel stream. That lets the plain ArrayLists be appended safely, and index i of each
		// list matches cluster i.
		displayEngine.getClusters().parallelStream().forEachOrdered(cluster -> enumerateMembership(node, nodeTotal, pTotal, parentMembership, columnMembership, cluster));

		nodeMap.put(node, nodeTotal);
		parentMap.put(node, pTotal);
		ClusterExplorer.logger.info(node.getName()
				+ ": Calculated clusterSize.size() " + nodeTotal.size() + " group stats parent " + node.getParentPop().getName());
	}

	private void enumerateMembership(PopNode node, List<Integer> nodeTotal, List<Integer> pTotal, IBooleanEventList parentMembership, IBooleanEventList columnMembership,
			Cluster cluster) {
		AtomicInteger in = new AtomicInteger(0);
		AtomicInteger parentTotal = new AtomicInteger(0);
		// The two checks are independent, so one event can count toward both the node and its
		// parent.
		cluster.getInNodeGate().forEach(id -> {
			if (columnMembership.contains(id))
				in.getAndIncrement();
			if (parentMembership.contains(id))
				parentTotal.getAndIncrement();
		});

		nodeTotal.add(in.get());
		pTotal.add(parentTotal.get());
	}

	public boolean contains(PopNode node) {
		return nodeList.contains(node);
	}

	/**
	 * The live maps are returned, so callers see later recomputation by updateNodes.
	 */
	public Map<PopNode, List<Integer>> getParentMap() {
		return parentMap;
	}

	public Map<PopNode, List<Integer>> getNodeMap() {
		return nodeMap;
	}
}
