/*
 * Swing frame that hosts a ClusterSizeChart built from the display engine, adds a menu bar for it,
 * titles itself "Cluster Sizes" and disposes on close. Cluster updates are moved to the FX thread
 * and forwarded to the panel, and are ignored while the panel is still null.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.clustersizes;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.FrameFX;
import com.zaldaza.fensaza.core.nodes.PopNode;

import javafx.application.Platform;
import javafx.collections.ObservableList;

public class ClusterSizeFrame extends FrameFX<ClusterSizeChart> {
	public static final String CLUSTER_SIZES_TITLE = "Cluster Sizes";

	private DisplayEngine displayEngine;

	
	public ClusterSizeFrame(DisplayEngine displayEngine) {
		this.displayEngine = displayEngine;
	}

	@Override
	protected void configureFrame() {
		setJMenuBar(new ClusterSizeMenuBar(panel)); 
		pack();
		setTitle(CLUSTER_SIZES_TITLE);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
	}

	@Override
	protected ClusterSizeChart createPanel() {		
		return new ClusterSizeChart(displayEngine);
	}

	
	public void updateClusters(PopNode node, ObservableList<Cluster> clusters) {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(() -> updateClusters(node, clusters));
			return;
		}
		if(panel != null) {			
			panel.updateClusters(node,clusters);
		}

	}
}
