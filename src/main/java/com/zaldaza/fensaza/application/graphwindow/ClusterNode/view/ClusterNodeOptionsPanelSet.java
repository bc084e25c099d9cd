package com.zaldaza.fensaza.application.graphwindow.ClusterNode.view;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanelSet;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds the task panes for a cluster-node perspective, taking the controller from the perspective.
 */
public class ClusterNodeOptionsPanelSet extends AbstractOptionPanelSet {

	private ClusterNodeOptionsRunSettings fRunSettingsPanel;
	private ClusterNodeOptionsClusterSettings fClusterSettingsPanel;
	private ClusterNodeOptionsFilterSettings fFilterSettingsPanel;
	private ClusterNodeOptionsGroupSettings fGroupSettingsPanel;
	private ResizableIcon icon;
	private ClusterNodeController controller;

	// Constructor

	public ClusterNodeOptionsPanelSet(ClusterNodePerspective perspective) {
		super(perspective);
		// Must come before initComponents, because the run settings panel reads the controller's
		// node in its constructor.
		this.controller = perspective.getController();
		initComponents();
	}

	private void initComponents() {
		// Every panel receives the icon field, which this class does not set, so it is null.
		fFilterSettingsPanel = new ClusterNodeOptionsFilterSettings(icon);
		fGroupSettingsPanel = new ClusterNodeOptionsGroupSettings(icon);
		fRunSettingsPanel = new ClusterNodeOptionsRunSettings(icon, controller);

		// Panes are added run, filter, group; the run panel's title is a plain string, so it is
		// wrapped in a DictKey here while the others already return keys.
		addFJXTaskPane(fRunSettingsPanel,
				new DictKey(fRunSettingsPanel.getTitleKey()), true);
		addFJXTaskPane(fFilterSettingsPanel, fFilterSettingsPanel.getTitleKey(),
				true);
		addFJXTaskPane(fGroupSettingsPanel, fGroupSettingsPanel.getTitleKey(),
				true);
	}
	
	@Override
	public void adjust() {
	  // Adds nothing beyond the superclass behavior.
	  super.adjust();
	  
	}

}
