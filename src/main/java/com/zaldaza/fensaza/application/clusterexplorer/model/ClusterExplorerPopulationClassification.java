/*
 * Restricts a population classification to the nodes the explorer accepts, so membership lists are
 * built only for nodes it includes.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.ClusterExplorer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;

public class ClusterExplorerPopulationClassification extends PopulationClassification {
	
	private final ClusterExplorer clusterExplorer;

	public ClusterExplorerPopulationClassification(ClusterExplorer clusterExplorer, Sample sample,
			PopNode topNode) {
		super(sample, topNode);
		this.clusterExplorer = clusterExplorer;
	}

	/**
	 * Consulted once per node during run; the top node is classified whatever this returns.
	 */
	@Override
	protected boolean includeNode(PopNode n) {
		return clusterExplorer.includeNode(n);
	}

}
