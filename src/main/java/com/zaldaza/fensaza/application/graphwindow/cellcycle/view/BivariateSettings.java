/*
 * Settings panel for the bivariate cell-cycle view that creates a CC2DStatisticPanel, passing
 * itself as the parent, and adds it as its only child.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Dimension;

public class BivariateSettings extends FJPanel {
	private CC2DStatisticPanel fStatsPanel;
	int NLABELS = 4;
	FJLabel labels[] = new FJLabel[NLABELS];

	private CCController controller;

	public BivariateSettings(CCPerspective perspective, CCController controller) {
		this.controller = controller;
		fStatsPanel = new CC2DStatisticPanel(this.controller, this);
		add(fStatsPanel);
		// The statistics panel is added first and its maximum size is then capped at 400 by 280.
		fStatsPanel.setMaximumSize(new Dimension(400, 280));

	}

}
