/*
 * An undo/redo entry for adding or removing an analysis node under its parent. The node is held
 * along with a NodeReference built from it, so remove can find the node's current instance through
 * the reference. Undo runs the opposite of the original action and redo repeats it. Adding also
 * rebuilds the sample tree for the current group and the group tree table, and both directions
 * update the parent when it belongs to a sample.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.lib.logging.Log;

import javax.swing.undo.AbstractUndoableEdit;

public class AddRemoveNodeEdit extends AbstractUndoableEdit {

    /**
     * Pairs the node as it was when the edit was made with a reference that can look it up again
     * later.
     */
    private class NodeEditState {
        private AppNode node;
        private NodeReference nodeRef;

        public NodeEditState(AppNode node) {
            this.node = node;
            this.nodeRef = new NodeReference(node);
        }

        public NodeReference getNodeRef() {
            return nodeRef;
        }

        /**
         * With refresh true, the cached node is replaced by whatever the reference resolves to
         * now, which may be null.
         */
        public AppNode getNode(boolean refresh) {
            if (refresh) {
                node = getNodeRef().getNode();
            }
            return node;
        }

        public String toString() {
            // Delegates to Object.toString, so the edit's own toString shows this holder's
            // identity rather than node details.
            return super.toString();
        }
    }

    private static final long serialVersionUID = 1L;

    protected NodeEditState nodeState;
    private boolean isAdd;

    public AddRemoveNodeEdit(AppNode node, boolean isAdd) {
        super();
        this.isAdd = isAdd;
        nodeState = new NodeEditState(node);
    }

    protected void add() {
        // Uses the cached instance without refreshing, because after a removal the reference may
        // no longer resolve to the node being put back.
        AppNode node = nodeState.getNode(false);
        if (node == null)
            return;

        // The parent comes from the reference. If it can't be found, the add is skipped quietly.
        ParentNode parentRef = nodeState.getNodeRef().getParent();
        if (parentRef == null)
            return;
        parentRef.addChild(node);
        // added to a sample, not a group
        if (parentRef.getSample() != null) {
            parentRef.update();
        }
        // Called after the node is attached, so the parent links it propagates reflect the new
        // position.
        node.propagateParentage();

        // ensure group table is updated
        Workspace ws = parentRef.getWorkspace();
        Group selectedGroup = ws.getGroupMgr().getCurrentGroup();
        ws.getView().getSTreeMgr().rebuildSampleTree(selectedGroup);
        ws.getView().getSTreeMgr().rebuildGroupTreeTable();
    }

    protected void remove() {
        // Refreshes first so the node removed is the one currently in the tree, not a stale copy.
        AppNode node = nodeState.getNode(true);
        if (node == null) {
            Log.error("node was null in noderef");
            return;
        }

        // A node with no parent is already detached. This is logged and the removal is skipped.
        if (node.getParent() == null) {
            Log.error("node parent was null");
            return;
        }

        ParentNode parentRef = nodeState.getNodeRef().getParent();
        if (parentRef == null)
            return;
        parentRef.removeAnalysisNode(node, false);
        // removed from a sample, not a group
        if (parentRef.getSample() != null) {
            parentRef.update();
        }
    }

    /**
     * Returns the cached node without resolving the reference again.
     */
    protected AppNode getNodeRef() {
        return nodeState.getNode(false);
    }

    private void doEdit(boolean doAdd) {
        if (doAdd)
            add();
        else {
            remove();
        }
    }

    public void undo() {
        // The base undo/redo check whether the edit can be undone or redone, and throw before the
        // work runs if it can't.
        super.undo();
        doEdit(!isAdd);
    }

    public void redo() {
        super.redo();
        doEdit(isAdd);
    }

    public String toString() {
        return super.toString() + " " + nodeState;
    }

}
