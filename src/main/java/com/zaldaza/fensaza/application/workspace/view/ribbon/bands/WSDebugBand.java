/*
 * Builds a debug band with a diagnostics button whose popup lists the manager's debug diagnostic
 * actions. The debug nodes action also gets top priority here, and the band is given no resize
 * policies.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class WSDebugBand extends WSRibbonBand {
	private static final long serialVersionUID = 1L;

	public WSDebugBand(final Workspace workspace, WSRibbonCommand.Task parentTask, WSRibbonCommand.Band band) {
		super(band, parentTask, workspace);
		final WSActionManager mgr = ((WSActionManager) fWorkspace.getActionManager());
		// Without an action manager the band stays empty.
		if (mgr == null)
			return;
		FJAction baseAction = mgr.get(WSCommand.DEBUG_DIAGNOSTICS);
		FJAction nodesAction = mgr.get(WSCommand.DEBUG_NODES);

		// The "none" core policies keep the band from switching to smaller layouts when the ribbon
		// narrows.
		setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this));

		baseAction.setPriority(RibbonElementPriority.TOP);
		nodesAction.setPriority(RibbonElementPriority.TOP);

		// The callback runs each time the popup opens, so the menu is rebuilt from the manager's
		// current list every time; mgr is final so the anonymous class can capture it.
		addPopupButtonAction(baseAction, this).setPopupCallback(new PopupPanelCallback() {
			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
				return FJCommandPopupMenu.makeDefaultPopupMenu(fWorkspace, mgr.getDebugDiagnosticActions());
			}
		});

	}
}
