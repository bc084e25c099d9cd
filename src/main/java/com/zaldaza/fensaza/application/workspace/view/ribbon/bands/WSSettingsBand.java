/*
 * Ribbon band for workspace settings that fills itself with two plain command buttons and four
 * toggle buttons, all taken from the workspace's action manager and added in the order listed.
 * Nothing is built beyond what the WSRibbonBand constructor sets up.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;

public class WSSettingsBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSSettingsBand(SWorkspace workspace, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, workspace);

		WSActionManager actionManager = (WSActionManager) workspace.getActionManager();

		// With no action manager the band stays empty instead of failing on the lookups below.
		if (actionManager == null) {
			return;
		}

		addCommandButtonAction(actionManager.get(WSCommand.EDITCOLUMNS), this);
		addCommandButtonAction(actionManager.get(WSCommand.COLUMNWIDTH), this);
		addCommandToggleButtonAction(actionManager.get(WSCommand.TOGGLESTATS), this);
		addCommandToggleButtonAction(actionManager.get(WSCommand.TOGGLECOMP), this);
		addCommandToggleButtonAction(actionManager.get(WSCommand.TOGGLEPLATFORMS), this);
		addCommandToggleButtonAction(actionManager.get(WSCommand.TOGGLEDERIVEDPARMS), this);
	}
}
