package com.fensaza.commonplatform.discovery.dimensionalityreduction.drpvectors;

import com.fensaza.commonplatform.discovery.common.DiscoveryBandActionInterface;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.dialogs.SDialogs;

/**
 * Command Action class that is notified that the DRP vectors band
 * has been clicked and opens the corresponding dialog.
 * */
public class DRPVectorBandCommandAction  implements DiscoveryBandActionInterface {

	@Override
	public void executeAction(final Workspace workspace) {
		
		// Nodes are captured before the dialog opens; an empty selection later disables derived
		// parameter calculation.
		NodeList selectedNodes = workspace.getView().getSelectedNodes(true);
		
		DRPVectorSetsRepository drpVectorSetRepository = new DRPVectorSetsRepository(workspace);
		// The panel is only built when at least one vector set was found; otherwise the user gets
		// a notice and nothing opens.
		if ( ! drpVectorSetRepository.extractAvailableDRPVectorSets() ) {
			SDialogs.notify("No DRP vector set to display.");
			return;
		}
		
		DRPVectorPanel drpVectorPanel = new DRPVectorPanel( workspace, selectedNodes, drpVectorSetRepository );
		drpVectorPanel.initWizard();
	}
}
