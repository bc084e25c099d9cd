/*
 * Swing window that hosts a HeatMapFX panel built from the DisplayEngine and puts a HeatMapMenuBar
 * bound to that panel on top. refresh and recreateTable pass straight through to the panel.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.heatmap;

import com.zaldaza.fensaza.application.clusterexplorer.DisplayEngine;
import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;
import com.zaldaza.fensaza.application.clusterexplorer.view.FrameFX;

import java.util.List;

import javax.swing.WindowConstants;

public class HeatMapFrame extends FrameFX<HeatMapFX> {

	public static final String HEATMAP_TITLE = "Heatmap";
	private DisplayEngine displayEngine;

	public HeatMapFrame(DisplayEngine displayEngine) {
		super();
		this.displayEngine = displayEngine;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.view.FrameFX#configureFrame()
	 */
	@Override
	protected void configureFrame() {
		HeatMapFX heatPanel = getPanel();
		setJMenuBar(new HeatMapMenuBar(heatPanel));
		setTitle(HEATMAP_TITLE);
		// Disposing on close releases the window's resources instead of only hiding it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pack();
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.fensaza.application.clusterexplorer.view.FrameFX#createPanel()
	 */
	@Override
	protected HeatMapFX createPanel() {
		return new HeatMapFX(displayEngine);
	}

	public void refresh() {
		panel.refresh();
	}

	/**
	 * The cluster list goes to the panel unchanged, and the panel rebuilds its table rows from it.
	 */
	public void recreateTable(List<Cluster> clusterSize) {
		panel.recreateTable(clusterSize);

	}
}
