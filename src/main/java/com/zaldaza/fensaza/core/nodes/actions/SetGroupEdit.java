/*
 * Undoable record of a node's group assignment changing from one group to another. Each direction
 * writes the group's name onto the node, fires a node update, then rebuilds the group tree table
 * and notifies the all-groups table. The node is found through a NodeReference at undo or redo
 * time, with the instance passed to the constructor as the fallback.
 */
package com.zaldaza.fensaza.core.nodes.actions;

import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;

import javax.swing.undo.AbstractUndoableEdit;

public class SetGroupEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;

    NodeReference nodeReference;

    AppNode originalNode;

    Group oldGroup;

    Group newGroup;

    /**
     * Either group may be null, which is stored on the node as a null group name; for example,
     * undoing when the old group was null clears the name.
     */
    public SetGroupEdit(AppNode node, Group oldGroup, Group newGroup) {
        this.originalNode = node;

        // statistic nodes use their own reference constructor
        if (node instanceof StatisticNode) {
            // The cast picks the NodeReference overload for StatisticNode, as the declared AppNode
            // type would select the general constructor.
            this.nodeReference = new NodeReference((StatisticNode) node);
        } else {
            this.nodeReference = new NodeReference(node);
        }

        this.oldGroup = oldGroup;
        this.newGroup = newGroup;
    }

    private AppNode getNode() {
        AppNode node = nodeReference.getNode();

        // fall back to the original node if the reference can't be resolved
        if (node == null)
            node = originalNode;

        return node;
    }

    @Override
    public void undo() {
        super.undo();

        String oldGroupName = oldGroup == null ? null : oldGroup.getName();

        AppNode node = getNode();
        node.setGroupName(oldGroupName);

        // Undo fires a node update and rebuilds the group tables the way redo does.
        node.fireUpdate();

        node.getWorkspace().getView().getSTreeMgr().rebuildGroupTreeTable();
        node.getWorkspace().getAllGroupsTable().treeTableChanged();
    }

    @Override
    public void redo() {
        super.redo();

        String newGroupName = newGroup == null ? null : newGroup.getName();

        AppNode node = getNode();
        node.setGroupName(newGroupName);

        node.fireUpdate();

        // refresh the group tables
        node.getWorkspace().getView().getSTreeMgr().rebuildGroupTreeTable();
        node.getWorkspace().getAllGroupsTable().treeTableChanged();
    }

    @Override
    public String getPresentationName() {
        // Uses the group's string form, so a null new group reads "Set Group null".
        return "Set Group " + newGroup;
    }

}
