/*
 * Adds one button to a ribbon band for each entry of the manager's instrumentation action array.
 * Each newly added button is then handed to FJIconUtil.reinstantiateCommandButtonIcon.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.actions.FJAction;

public class WSInstrumentationBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSInstrumentationBand(SWorkspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);

		// The manager is read through the inherited fWorkspace field.
		WSActionManager mgr = (WSActionManager) fWorkspace.getActionManager();
		// A null manager leaves the band empty.
		if (mgr == null)
			return;

		FJAction[] actions = mgr.getInstrumentationActions();
		// addCommandButtonAction returns the new button, which is passed straight on for the icon
		// step.
		for (FJAction action : actions) {
			// reload the icon of each added button
			FJIconUtil.reinstantiateCommandButtonIcon(addCommandButtonAction(action, this));
		}
	}

}
