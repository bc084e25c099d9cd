package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.ProgressMonitor;

public class ClusterDataSet extends AbstractClusterDataSet {

	protected final PopulationClassification classification;
	
	public ClusterDataSet(String name) {
		// Without a classification, getEventList throws a NullPointerException and init cannot be
		// used.
		this(name, null, null);
	}
	
	/**
	 * Construct an instance with home-grown clusters
	 * @param name Name to give the dataset
	 * @param sample Sample this relates to
	 * @param classification Classification providing access to cluster membership
	 */
	public ClusterDataSet(String name, Sample sample, PopulationClassification classification) {
		super(name, sample);
		this.classification = classification;
	}
	
	/*
	 * @see - Cluster Explorer app for usage 
	 */
	public ClusterDataSet init(ProgressMonitor progressMonitor, List<PopNode> nodes, IDataGetter data) {
		super.init(data);
		// The monitor's maximum exceeds the node count by the steps already done, so progress
		// continues from that offset to the maximum.
		int delta = progressMonitor.getMaximum() - nodes.size(); 
		final AtomicInteger clusterIndex = new AtomicInteger(0);
		
		nodes.forEach(node -> {
			//eventList is inclusive of children: 
			IBooleanEventList eventList = getEventList(node);
			// Cluster indices follow the iteration order of nodes, starting at 0.
			Cluster cluster = new Cluster(clusterIndex.getAndIncrement(), node.getName(), data, eventList);
			getClusters().add(cluster);
			// Progress updates run on the Swing event thread; the index read there may already be
			// ahead of this cluster.
			SwingUtil.invokeOnEDT(() -> {
				progressMonitor.setProgress((delta + clusterIndex.get()));
			},false);
		});

		return this;
	}
	
	@Override
	public IBooleanEventList getEventList(PopNode node) {
		return classification.getEventList(node); 
	}
	
	

}
