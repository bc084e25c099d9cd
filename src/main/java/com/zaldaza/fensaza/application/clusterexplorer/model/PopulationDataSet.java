/*
 * Turns classified population nodes into a dataset of Clusters. init creates one Cluster per node
 * in the collection's iteration order, takes its membership from the PopulationClassification, and
 * reports progress on the monitor as it goes.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.ProgressMonitor;

public class PopulationDataSet extends AbstractClusterDataSet {
	
	protected final PopulationClassification classification;
	
	/**
	 * Leaves classification null, so getEventList, and therefore init, work only on instances
	 * built with the three-argument constructor.
	 */
	public PopulationDataSet(String name) {
		super(name);
		this.classification = null;
	}

	/**
	 * Construct an instance for populations
	 * @param name Name to give the dataset
	 * @param sample Sample this relates to
	 * @param classification Classification providing access to cluster membership
	 */
	public PopulationDataSet(String name, Sample sample, PopulationClassification classification) {
		super(name, sample);
		this.classification = classification;
	}

	public PopulationDataSet init(ProgressMonitor progressMonitor, Collection<PopNode> nodes, IDataGetter data) {
		super.init(data);

		// Offsets progress so the last node lands on the monitor's maximum: a maximum of 12 with
		// 10 nodes gives delta 2, so progress runs from 3 to 12. progressMonitor must not be null.
		int delta = progressMonitor.getMaximum() - nodes.size(); 
		final AtomicInteger clusterIndex = new AtomicInteger(0);
		
		nodes.forEach(node -> {
			IBooleanEventList eventList = getEventList(node);
			// Indices run 0, 1, 2 and so on in iteration order, and the next line sets the cluster
			// label to the node name.
			Cluster cluster = new Cluster(clusterIndex.getAndIncrement(), node.getName(), data, eventList);
			cluster.setLabel(node.getName());
            getClusters().add(cluster);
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
