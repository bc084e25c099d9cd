/*
 * Builds a band with two TOP-priority buttons: a rename command, then a plugins popup button. The
 * popup's menu comes from FJCommandPopupMenu.makeDefaultPopupMenu, given the band's workspace and
 * the manager's plugins actions. That list is read each time the popup opens, not when the band is
 * built.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class WSPopulationsBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSPopulationsBand(SWorkspace w, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, w);

		// final lets the anonymous popup callback reach the manager.
		final WSActionManager mgr = (WSActionManager) w.getActionManager();
		// A null manager leaves the band empty, with neither button added.
		if (mgr == null)
			return;

		// The plugins action is looked up now but configured only after the rename button, so the
		// rename button comes first.
		FJAction pluginAction = mgr.get(WSCommand.PLUGINS);
		FJAction action = mgr.getRenameAction();
		action.setPriority(RibbonElementPriority.TOP);
		// Both buttons take their priority from their action, so the priority is set before each
		// add.
		addCommandButtonAction(action, this);

		action = pluginAction;
		// TOP like the rename button: the band's first resize policy shows every button BIG, the
		// next keeps a MEDIUM one MEDIUM, which is wider when it stands alone; Flamingo refuses that.
		action.setPriority(RibbonElementPriority.TOP);
		// addPopupButtonAction returns the button so that its popup callback can be attached.
		JCommandButton button = addPopupButtonAction(action, this);
		button.setPopupCallback(new PopupPanelCallback() {
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
				// The qualified WSPopulationsBand.this reaches the band's inherited fWorkspace
				// from inside the anonymous class.
				return FJCommandPopupMenu.makeDefaultPopupMenu(WSPopulationsBand.this.fWorkspace, mgr.getPluginsActions());
			}
		});

	}

}
