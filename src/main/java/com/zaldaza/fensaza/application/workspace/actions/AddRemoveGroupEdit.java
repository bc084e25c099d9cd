/*
 * An undo/redo entry for adding or removing a group node through the group manager. isAdd records
 * what the original action was. Undo performs the opposite, and redo repeats it. After a re-add,
 * the new row is selected and scrolled into view in the all-groups table.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.manager.WSGroupMgr;
import com.zaldaza.fensaza.application.workspace.treetables.GroupTreeTable;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.lib.collections.ArrayUtil;

import javax.swing.undo.AbstractUndoableEdit;

public class AddRemoveGroupEdit extends AbstractUndoableEdit
{
    private static final long serialVersionUID = 1L;
    /**
     * Group node that was added or removed. remove falls back to matching by name if this instance
     * is gone.
     */
    GroupNode groupNode;
    boolean isAdd;

    WSGroupMgr groupManager;

    public AddRemoveGroupEdit(WSGroupMgr groupManager, GroupNode groupNode, boolean isAdd) {
        super();
        this.groupNode = groupNode;
        this.isAdd = isAdd;
        this.groupManager = groupManager;
    }

    private void add() {
        groupManager.addGroupNode(groupNode, false);

        // fix selection
        GroupTreeTable table = groupManager.getWorkspace().getAllGroupsTable();
        // The node's position in the manager's list is used as the table row, so this relies on
        // the table rows following that list's order.
        int index = ArrayUtil.indexOf(groupManager.getGroupNodeList(), groupNode);
        table.setRowSelectionInterval(index, index);
        table.scrollRectToVisible(table.getCellRect(index, 0, true));
    }

    private void remove() {
        if (groupManager.getGroupNodeList().contains(groupNode)) {
            groupManager.removeGroup(groupNode, false);
        } else {
            // fall back to the last group with the same name
            GroupNode node = null;
            // No break, so the last match wins. For example, with groups "A", "B" and a second
            // "A", the second "A" is removed.
            for (GroupNode gn : groupManager.getGroupNodeList()) {
                if (gn.getName().equals(groupNode.getName()))
                    node = gn;
            }
            if (node != null) {
                groupManager.removeGroup(node, false);
            }
        }
    }

    private void doEdit(boolean doAdd) {
        if (doAdd)
            add();
        else {
            remove();
        }
    }

    public void undo() {
        // AbstractUndoableEdit.undo throws CannotUndoException unless the edit can be undone, and
        // it updates that state before the work below runs.
        super.undo();
        doEdit(!isAdd);
    }

    public void redo() {
        super.redo();
        doEdit(isAdd);
    }

    public String toString() {
        return this.getClass().getSimpleName() + " groupNode = " + groupNode + " " + (isAdd ? "added" : "removed");
    }

}
