/*
 * Builds a popup menu of frequency statistics for the first selected population node, with a
 * Statistic.FREQOF entry per ancestor. The constructor reads the selection, adds the fixed items
 * its depth allows, adds a separator, then walks up the parent chain; the private add method turns
 * each statistic into a menu button backed by a WSStatPopupMenuItemAction.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon.bands;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSStatPopupMenuItemAction;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

public class AncestryPopupMenu extends FJCommandPopupMenu {
	private static final long serialVersionUID = 1L;

	public AncestryPopupMenu(Workspace workspace) {
		NodeList nodes = workspace.getView().getSelectedPopNodes();
		// With no selection the menu stays empty; only the first node of a multiple selection is
		// used.
		if (nodes == null || nodes.size() < 1)
			return;
		AppNode node = nodes.get(0);
		int depth = node.getDepth();
		// Depth 1 gives only FREQTOTAL, depth 2 adds FREQPARENT, and depth 3 or more adds
		// FREQGRANDPARENT as well.
		if (depth < 1)
			return;
		add(Statistic.FREQTOTAL, workspace, null);
		if (depth > 1)
			add(Statistic.FREQPARENT, workspace, null);
		if (depth > 2)
			add(Statistic.FREQGRANDPARENT, workspace, null);

		addMenuSeparator();

		ParentNode pnode = node.getParent();
		// Stops at the ancestor whose parent is null, so that topmost node gets no item.
		while (pnode.getParent() != null) {
			add(Statistic.FREQOF, workspace, pnode.getName());
			pnode = pnode.getParent();
		}
	}

	private void add(Statistic stat, Workspace workspace, String name) {
		WSStatPopupMenuItemAction action = new WSStatPopupMenuItemAction(stat, workspace);
		FJCommandMenuButton menuItem = new FJCommandMenuButton(action, this);
		menuItem.setIcon(new EmptyResizableIcon(16));
		// A null name keeps the action's own text; ancestor items show the ancestor's name
		// instead.
		if (name != null) {
			menuItem.setText(name);
		}
		addMenuButton(menuItem);
	}
}
