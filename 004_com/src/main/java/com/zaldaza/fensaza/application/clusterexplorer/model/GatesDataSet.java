/*
 * Builds a data set with one Cluster per population node in place of computed clusters. Each
 * node's membership comes from the parent data set's cached result, or from the explorer's
 * population classification when none is cached, and is combined with the explorer's lookup list.
 * The clusters are marked to show population names, along with parent names where they can be
 * found.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.nodes.PopNode;

import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

public class GatesDataSet extends ClusterDataSet {

	public GatesDataSet(String name, ClusterExplorer clusterExplorer,
			List<PopNode> origPopNodes, ClusterDataSet clusterDataSet) {

		// Passing null data skips the range calculation, so both global bounds start at 0.
		super(-1, name, clusterDataSet.getSample(), null, origPopNodes.size(),
				clusterDataSet.getPopulationMembershipResult());

		initGateClusters(clusterExplorer, origPopNodes);
	}

	private void initGateClusters(ClusterExplorer clusterExplorer,
			List<PopNode> origPopNodes) {
		IDataGetter data = clusterExplorer.getData();
		IBooleanEventList timeGate = clusterExplorer.getLookup();
		IntStream.range(0, origPopNodes.size()).parallel()
				.forEachOrdered(index -> {
					PopNode node = origPopNodes.get(index);
					BooleanEventList membershipArr = Objects
							.isNull(getPopulationMembershipResult().get(node))
									? clusterExplorer
											.getPopulationClassification()
											.getNodeBitSet(node, this)
									: getPopulationMembershipResult().get(node);
					Cluster cluster = new Cluster(index, node.getName(), data,
							new BooleanEventList(membershipArr).and(timeGate));
					cluster.setLabel(node.getName());
					try {
						if (node.getParent().isPopNode())
							cluster.setParentName(node.getParent().getName());
					} catch (NullPointerException ex) {
						ex.printStackTrace();
						if (Objects.equals(node, clusterExplorer.getTopNode()))
							cluster.setParentName(node.getName());
					}
					cluster.setUsePopName(true);
					getClusters().add(cluster);
					System.out.println("   Gate Cluster " + index + " "
							+ cluster.getLabel() + " usePopName "
							+ cluster.isUsePopName() + " : added "
							+ cluster.getSize() + " events to ID lookup.");
				});
		// With both bounds at 0 from the constructor, the max check sets globalMax to 4096, giving
		// a range of 0 to 4096.
		if (Double.isNaN(getGlobalMin()) || getGlobalMin() < 0)
			setGlobalMin(0);
		if (Double.isNaN(getGlobalMax()) || getGlobalMax() > 4100
				|| getGlobalMax() <= getGlobalMin())
			setGlobalMax(4096);
	}
}
