/*
 * Adds four gene-set comparison buttons to a ribbon band. Each action is looked up by WSCommand
 * key in the workspace's action manager, and the buttons appear in call order.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;

public class WSGeneComparisonBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSGeneComparisonBand(Workspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);

		// The manager comes from the inherited fWorkspace field rather than the w parameter.
		WSActionManager mgr = (WSActionManager) fWorkspace.getActionManager();
		// With no manager the band is left empty.
		if (mgr == null)
			return;

		// Union, intersection, complements and all comparisons appear in this order.
		addCommandButtonAction(mgr.get(WSCommand.UNIONGENES), this);
		addCommandButtonAction(mgr.get(WSCommand.INTERSECTIONGENES), this);
		addCommandButtonAction(mgr.get(WSCommand.COMPLEMENTSGENES), this);
		addCommandButtonAction(mgr.get(WSCommand.ALLCOMPARISONSGENES), this);
	}

}
