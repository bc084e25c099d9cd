/*
 * Builds a band with a button for each action in the manager's debug extra list, followed by a
 * plugins popup button whose menu is built from the manager's server plugin actions each time it
 * opens.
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

public class WSEnterpriseBand extends WSRibbonBand {
	public WSEnterpriseBand(SWorkspace workspace, WSRibbonCommand.Task parentTask, WSRibbonCommand.Band band) {
		super(band, parentTask, workspace);
		final WSActionManager mgr = ((WSActionManager) workspace.getActionManager());
		// Without an action manager neither the buttons nor the popup button are added.
		if (mgr == null)
			return;

		FJAction[] actions = mgr.getDebugExtraActions();
		for (FJAction action : actions) {
			addCommandButtonAction(action, this);
		}

		FJAction action = mgr.get(WSCommand.ENTERPRISE_PLUGINS);
		// mgr is final so the callback can use it; the plugin list is read anew each time the
		// popup opens.
		addPopupButtonAction(action, this).setPopupCallback(new PopupPanelCallback() {
			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
				return FJCommandPopupMenu.makeDefaultPopupMenu(fWorkspace, mgr.getServerPluginsActions());
			}
		});
	}
}
