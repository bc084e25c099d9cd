/*
 * Table model for the group tree. Column 0 returns the STree row itself. For group-node rows,
 * column 1 gives the group's sample count as text and any later column gives the group's role,
 * while other rows show empty strings. Cells are never editable, and writes are ignored.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.compeditor.CompensationNode;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.PopTreeTableModel;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.TreeRow;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.nodes.AppNode;

public final class GroupTreeTableModel extends PopTreeTableModel {

	private static final long serialVersionUID = 1L;

	public GroupTreeTableModel() {
	}

	public final Object getValueAt(int row, int col) {
		STree stree = (STree) getRowAt(row);
		if (stree == null)
			return null;
		AppNode node = stree.getAppNode();

		if (col == 0)
			return stree;
		else if (node.isGroupNode()) {
			Group group = node.getGroup();
			if (group == null)
				return null;

			return col == 1 ? group.getSampleCount() + "" : group.getRole();
		}
		return "";
	}
	
    protected boolean shouldShowRow(TreeRow row) {
        // special case: force-show comp nodes that ask to be shown
        AppNode appNode = ((STree) row).getAppNode();
        // Compensation nodes that ask to be shown stay visible even where the parent model's rule
        // would hide them.
        if (appNode instanceof CompensationNode && ((CompensationNode) appNode).shouldShow())
            return true;
        return super.shouldShowRow(row);
    }

	public final boolean isCellEditable(int row, int column) {
		return false;
	}

	public final void setValueAt(Object o, int row, int col) {
	}

}
