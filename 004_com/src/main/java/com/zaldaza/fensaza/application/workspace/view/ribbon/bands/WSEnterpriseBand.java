/*
 * Builds the band from the workspace's WSActionManager: a button for the web-page open action, one
 * button for each debug-extra action, and a popup button for ENTERPRISE_PLUGINS. That popup lists
 * the server plugin actions and is built again each time it opens. Without an action manager the
 * band stays empty.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

public class WSEnterpriseBand extends WSRibbonBand {
	public WSEnterpriseBand(SWorkspace workspace, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, workspace);
		final WSActionManager mgr = (WSActionManager) workspace.getActionManager();
		if (mgr == null)
			return;

		FJAction openAct = mgr.getOpenEnvoyWebPageAction();
		addCommandButtonAction(openAct, this);

		// Each returned action becomes a plain command button, in array order.
		FJAction[] actions = mgr.getDebugExtraActions();
		for (FJAction act : actions) {
			addCommandButtonAction(act, this);
		}
		FJAction action = mgr.get(WSCommand.ENTERPRISE_PLUGINS);
		FJCommandButton button = addPopupButtonAction(action, this);
		button.setPopupCallback(new PopupPanelCallback() {

			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
				// Calls mgr.getServerPluginsActions() on every open, so the list reflects the
				// plugins reported at that moment.
				return FJCommandPopupMenu.makeDefaultPopupMenu(fWorkspace, mgr.getServerPluginsActions());
			}

		});
	}
}
