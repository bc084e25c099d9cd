/*
 * Ribbon band for statistics that adds one add-statistic button, three popup buttons and, only
 * when FJPrefs.isRaindance() is true, one more command button. Each popup button gets a callback
 * that asks makePopup for a new panel each time the popup is requested. makePopup picks the panel
 * type from the action's command string. The cast workspace is kept in fWorkspace so that these
 * later popups can be built against it.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.StatKey;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

public class WSStatisticsBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept after construction because popup panels are built lazily from the callbacks and need
	 * the workspace.
	 */
	Workspace fWorkspace;
	boolean fAncestry = false;

	public WSStatisticsBand(SWorkspace workspace, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, workspace);
		fWorkspace = (Workspace) workspace;
		WSActionManager actionManager = fWorkspace.getActionManager();

		// Without an action manager no buttons are added, including the popups.
		if (actionManager == null) {
			return;
		}

		addCommandButtonAction(actionManager.get(WSCommand.ADDSTAT), this);
		addPopupAction(actionManager.get(WSCommand.STATMEDIANPOPUP));
		addPopupAction(actionManager.get(WSCommand.STATCVPOPUP));
		addPopupAction(actionManager.get(WSCommand.STATFREQOFPOPUP));
		if (FJPrefs.isRaindance())
			addCommandButtonAction(actionManager.get(WSCommand.STAT_RAINDANCE), this);
	}

	/**
	 * STATFREQOFPOPUP gets an AncestryPopupMenu and STATMEDIANPOPUP gets a ParmlistPopupMenu for
	 * StatKey.Median. Any other command, STATCVPOPUP included, falls through to a
	 * ParmlistPopupMenu for StatKey.CV.
	 */
	JPopupPanel makePopup(final FJAction action) {
		if (WSCommand.STATFREQOFPOPUP.match(action.getActionCmd()))
			return new AncestryPopupMenu(fWorkspace);
		StatKey key = StatKey.CV;
		if (WSCommand.STATMEDIANPOPUP.match(action.getActionCmd()))
			key = StatKey.Median;
		return new ParmlistPopupMenu(fWorkspace, key);
	}

	private void addPopupAction(final FJAction action) {
		JCommandButton button = addPopupButtonAction(action, this);
		// If the base class returns no button, no callback is attached and the action is simply
		// skipped.
		if (button == null)
			return;
		// The anonymous callback captures the action, so each button later builds the panel that
		// matches its own command.
		button.setPopupCallback(new PopupPanelCallback() {
			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandBtn) {
				return makePopup(action);
			}
		});
	}

}
