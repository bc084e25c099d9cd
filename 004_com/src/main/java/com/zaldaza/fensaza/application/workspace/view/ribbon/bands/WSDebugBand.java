/*
 * Builds the debug ribbon band as one popup button for the diagnostics action. Its popup lists the
 * manager's debug diagnostic actions and is built again each time it opens. All actions come from
 * the workspace's WSActionManager.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSActionManager;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonBand;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

public class WSDebugBand extends WSRibbonBand {

	private static final long serialVersionUID = 1L;

	public WSDebugBand(Workspace workspace, WSRibbonCommand.Task task, WSRibbonCommand.Band band) {
		super(band, task, workspace);
		// Without an action manager the band stays empty, and resize policies are never set.
		final WSActionManager mgr = (WSActionManager) fWorkspace.getActionManager();
		if (mgr == null)
			return;
		FJAction diagAction = mgr.get(WSCommand.DEBUG_DIAGNOSTICS);
		FJAction workspaceNodesAction = mgr.get(WSCommand.DEBUG_NODES);
		FJAction debugExtraAction = mgr.get(WSCommand.DEBUGEXTRA);

		// The core "none" policy list keeps the band at its full size rather than collapsing it as
		// the ribbon narrows.
		setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this));

		// The three actions fetched above must be non-null, since setPriority is called on each
		// without a check.
		diagAction.setPriority(RibbonElementPriority.TOP);
		workspaceNodesAction.setPriority(RibbonElementPriority.TOP);
		debugExtraAction.setPriority(RibbonElementPriority.TOP);
		FJCommandButton button = addPopupButtonAction(diagAction, this);
		button.setPopupCallback(new PopupPanelCallback(){

			@Override
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
				// The popup is rebuilt from mgr.getDebugDiagnosticActions() on every open; mgr is
				// final so this anonymous class can capture it.
				return FJCommandPopupMenu.makeDefaultPopupMenu(fWorkspace, mgr.getDebugDiagnosticActions());
			}

		});
	}
}
