/*
 * Adds import and export buttons for genes to a ribbon band. Both actions are looked up by
 * WSCommand key in the workspace's action manager.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;

public class WSGeneImportExportBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSGeneImportExportBand(Workspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);

		// The manager is read through the inherited fWorkspace field.
		WSActionManager mgr = (WSActionManager) fWorkspace.getActionManager();
		// A missing manager leaves the band without buttons.
		if (mgr == null)
			return;

		// Import comes before export, matching the order of the calls.
		addCommandButtonAction(mgr.get(WSCommand.IMPORTGENES), this);
		addCommandButtonAction(mgr.get(WSCommand.EXPORTGENES), this);
	}

}
