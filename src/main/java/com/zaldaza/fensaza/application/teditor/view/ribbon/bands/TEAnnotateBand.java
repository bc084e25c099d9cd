/*
 * Builds a ribbon band from the editor's annotate actions, adding one button per action in array
 * order and starting a new group at each null entry.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.actions.TEActionManager;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class TEAnnotateBand extends TERibbonBand {

	private static final long serialVersionUID = 1L;

	public TEAnnotateBand(TERibbonCommand.Band band, TERibbonCommand.Task task, SWorkspace workspace,
			TEditor teditor) {
		super(band, task, workspace, teditor);

		TEActionManager mgr = teditor.getActionManager();
		// With no action manager, the band keeps only what the superclass constructor set up and
		// gets no buttons.
		if (mgr == null)
			return;

		// For an array [a, b, null, c], a and b share the first group and startGroup opens a
		// second group holding c.
		FJAction actions[] = mgr.getAnnotateActions();

		// a null entry separates groups
		for (FJAction action : actions)
			if (action == null)
				startGroup();
			else
				addCommandButtonAction(action, this);
	}
	
}
