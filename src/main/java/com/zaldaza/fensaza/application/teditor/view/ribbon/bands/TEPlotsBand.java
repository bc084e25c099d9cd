/*
 * Adds one command button to a ribbon band for each plot action from the editor's action manager,
 * in array order, with no groups or separators.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.actions.TEActionManager;
import com.zaldaza.fensaza.application.teditor.actions.TEPlotAction;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonBand;
import com.zaldaza.fensaza.application.teditor.view.ribbon.TERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;

public class TEPlotsBand extends TERibbonBand {

	private static final long serialVersionUID = 1L;

	public TEPlotsBand(TERibbonCommand.Band band, TERibbonCommand.Task task, SWorkspace workspace,
			TEditor teditor) {
		super(band, task, workspace, teditor);

		TEActionManager mgr = teditor.getActionManager();

		// The action manager is used without a null check, so the editor must provide one before
		// this band is built.
		TEPlotAction actions[] = mgr.getPlotActions();

		for (TEPlotAction action : actions)
			addCommandButtonAction(action, this);
	}

}
