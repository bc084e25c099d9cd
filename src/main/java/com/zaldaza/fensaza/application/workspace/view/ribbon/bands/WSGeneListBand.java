/*
 * Adds six gene-list buttons to a ribbon band: three that create gene sets or collections, then
 * inspect, edit and duplicate. Each action is looked up by WSCommand key in the workspace's action
 * manager.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;

public class WSGeneListBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSGeneListBand(Workspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);

		// The manager is read through the inherited fWorkspace field.
		WSActionManager mgr = (WSActionManager) fWorkspace.getActionManager();
		// With no manager, none of the six buttons is added.
		if (mgr == null)
			return;

		// Creation commands come first and the commands that act on genes follow, in call order.
		addCommandButtonAction(mgr.get(WSCommand.NEWSTATICGENESET), this);
		addCommandButtonAction(mgr.get(WSCommand.NEWANALYTICGENESET), this);
		addCommandButtonAction(mgr.get(WSCommand.NEWGENECOLLECTION), this);
		addCommandButtonAction(mgr.get(WSCommand.INSPECTGENES), this);
		addCommandButtonAction(mgr.get(WSCommand.EDITGENES), this);
		addCommandButtonAction(mgr.get(WSCommand.DUPLICATEGENES), this);
	}

}
