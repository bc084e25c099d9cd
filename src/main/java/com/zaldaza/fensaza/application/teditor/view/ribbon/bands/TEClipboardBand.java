package com.zaldaza.fensaza.application.teditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.actions.TEActionManager;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

/**
 * This is the band that contains the clipboard buttons.
 */
public class TEClipboardBand extends TERibbonBand {
	private static final long serialVersionUID = 1L;

	public TEClipboardBand(TERibbonCommand.Band band, TERibbonCommand.Task task, SWorkspace workspace, TEditor teditor) {
		super(band, task, workspace, teditor);

		// Add the entries to the band
		TEActionManager minActionMgr = teditor.getActionManager();
		// Without an action manager the band is left empty.
		if (minActionMgr == null)
			return;

		// a null entry starts a new group
		for (FJAction action: minActionMgr.getClipboardActions()) {
			if (action == null)
				startGroup();
			else
				addCommandButtonAction(action, this);
		}
	}
}
