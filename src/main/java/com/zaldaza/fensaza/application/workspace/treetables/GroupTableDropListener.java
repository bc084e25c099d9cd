/*
 * Handles drops on the group table. It shows a wait cursor on the workspace window and, when the
 * row under the drop point is a group node, selects that row. It then runs the shared drop
 * handling.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.dnd.DropTargetDropEvent;

public class GroupTableDropListener extends TreeTableDropListener {

	public GroupTableDropListener(STreeTable table) {
		super(table);
	}

	@Override
	public void drop(DropTargetDropEvent event) {
		Workspace workspace=treeTable.getWorkspace();
		Component c=workspace.getViewMgr().getWindow();
		Cursor cursor=c.getCursor();
		GroupNode node=null;
		try {
			c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			STree targetTree = treeTable.targetTreeFromPoint(event.getLocation());
			if (targetTree != null) {
				AppNode appNode = targetTree.getAppNode();
				if (appNode instanceof GroupNode) {
					node=(GroupNode) appNode;
					int row=treeTable.rowAtPoint(event.getLocation());
					treeTable.getSelectionModel().setSelectionInterval(row, row);
				}
			}
			super.drop(event);
		} finally {
			if(node!=null)
				treeTable.repaint();
			treeTable.setDropTargetTree(null);
			c.setCursor(cursor);
		}
	}
}
