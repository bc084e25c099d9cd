/*
 * Records the insertion of a child node under a parent node so that the Swing undo framework can
 * undo and redo it. Both nodes are held twice: once as a NodeReference resolved at undo or redo
 * time, and once as the original object, which is used when that lookup returns null. Undo
 * detaches the child and strips its references to the group; redo reattaches it with the same
 * group.
 */
package com.zaldaza.fensaza.core.nodes.actions;

import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.lib.gui.actions.FJEdit;
import com.zaldaza.lib.i18n.DictKey;

import javax.swing.undo.AbstractUndoableEdit;

public class AddChildEdit extends AbstractUndoableEdit implements FJEdit {

    private static final long serialVersionUID = 1L;

    /**
     * Resolved on each undo or redo, so the edit acts on whatever node the reference currently
     * finds rather than only on the instance captured here.
     */
    NodeReference parentRef;

    NodeReference childRef;

    AppNode origChildNode;

    ParentNode origParentNode;

    Group group;

    public AddChildEdit(ParentNode popNode, AppNode childNode, Group group) {
        this.parentRef = new NodeReference(popNode);
        this.childRef = new NodeReference(childNode);

        this.origChildNode = childNode;
        this.origParentNode = popNode;

        this.group = group;
    }

    private AppNode getChild() {
        AppNode child = childRef.getNode();

        // fall back to the original node if the reference can't be resolved
        if (child == null)
            child = origChildNode;

        return child;
    }

    private ParentNode getParent() {
        ParentNode parent = parentRef.getPopNode();

        if (parent == null)
            parent = origParentNode;

        return parent;
    }

    @Override
    public void undo() {
        // The superclass call comes first because it throws CannotUndoException when the edit
        // cannot be undone, which leaves the tree untouched in that case.
        super.undo();
        AppNode child = getChild();
        ParentNode parent = getParent();

        // The group is optional; with a null group only the detachment below happens.
        if (group != null)
            child.removeReferences(group.getName());

        parent.removeAnalysisNode(child, false);
    }

    @Override
    public void redo() {
        super.redo();
        AppNode child = getChild();
        ParentNode parent = getParent();

        parent.addAnalysisNode(child, group, false);
    }

    @Override
    public String getPresentationName() {
        return new DictKey("fj.string.addchild").lookup();
    }

    @Override
    public int getWindowHashCode() {
        // Always 0 for this edit, whatever window it came from.
        return 0;
    }

    @Override
    public boolean isDomainModelEdit() {
        return true;
    }

}
