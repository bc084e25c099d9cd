package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.NodeSelectionAction;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

public class SelectPopupMenu extends FJCommandPopupMenu {
	private static final long serialVersionUID = 1L;

	/**
	 * Fills a popup menu with one item per WSCommand.SelectAlternating constant, in enum order,
	 * each wrapping a NodeSelectionAction. Nothing is added when no population node is selected.
	 */
	public SelectPopupMenu(final SWorkspace workspace) {

		NodeList selectedNodes = ((Workspace) workspace).getView().getSelectedPopNodes();
		if (selectedNodes == null || selectedNodes.size() < 1) {
			return;
		}
		int menuKeyTip = 1;
		for (WSCommand.SelectAlternating cmd : WSCommand.SelectAlternating.values()) {
			// The action is built with the current number before it is bumped, so action and key
			// tip share it: the first constant gets 1, the second 2.
			NodeSelectionAction action = new NodeSelectionAction(cmd, (Workspace) workspace, menuKeyTip);
			action.setResizableIcon(new EmptyResizableIcon(16));
			FJCommandMenuButton menuItem = new FJCommandMenuButton(action, this);
			menuItem.setActionKeyTip(menuKeyTip++ + "");
			addMenuButton(menuItem);
		}
	}

}
