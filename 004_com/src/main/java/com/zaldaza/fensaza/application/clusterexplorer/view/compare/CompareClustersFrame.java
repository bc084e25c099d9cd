/*
 * Wraps the cluster-comparison panel in a disposable window: the constructor keeps the display
 * engine and comparison, createPanel builds the panel from them, and configureFrame sizes the
 * window, adds a menu bar bound to that panel and sets its title.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.compare;

import com.zaldaza.fensaza.application.clusterexplorer.CompareClusters;
import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.view.FrameFX;

import java.awt.Dimension;

public class CompareClustersFrame extends FrameFX<CompareClustersPanelFX> {

	// ---fields
	private CompareClusters compare;
	private DisplayEngine displayEngine;

	// ---constructors
	public CompareClustersFrame(DisplayEngine manager, CompareClusters compare) {
		this.displayEngine = manager;
		this.compare = compare;
	}

	@Override
	protected CompareClustersPanelFX createPanel() {
		return new CompareClustersPanelFX(displayEngine, compare);
	}

	@Override
	protected void configureFrame() {
		// The preferred size is set before pack so that pack lays the window out at 940 by 400.
		setPreferredSize(new Dimension(940, 400));
		setJMenuBar(new CompareClustersMenuBar(panel));
		pack();
		setTitle("Clustering Contingency Matrix");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Redraws the panel's table, so changed values show without rebuilding the window.
	 */
	public void refresh() {
		panel.getTableView().refresh();
	}

}
