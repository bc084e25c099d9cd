/*
 * Undoable record of a child node being detached from a parent node, the mirror of adding a child.
 * Redo strips the child's references to the group and removes it; undo adds it back under the same
 * group. Nodes are located through NodeReference at undo or redo time, falling back to the
 * instances captured at construction when resolution yields null. Each direction ends by asking
 * the parent to update.
 */
package com.zaldaza.fensaza.core.nodes.actions;

import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;

import javax.swing.undo.AbstractUndoableEdit;

public class RemoveChildEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;

    NodeReference parentRef;

    NodeReference childRef;

    AppNode origChildNode;

    ParentNode origParentNode;

    Group group;

    public RemoveChildEdit(ParentNode popNode, AppNode childNode, Group group) {
        this.parentRef = new NodeReference(popNode);

        // statistic nodes use their own reference constructor
        if (childNode instanceof StatisticNode) {
            // The cast selects the NodeReference constructor overload for StatisticNode at compile
            // time; the declared AppNode type alone would pick the general one.
            this.childRef = new NodeReference((StatisticNode) childNode);
        } else {
            this.childRef = new NodeReference(childNode);
        }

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
        super.undo();

        AppNode child = getChild();
        ParentNode parent = getParent();

        parent.addAnalysisNode(child, group, false);

        parent.update();
    }

    @Override
    public void redo() {
        super.redo();

        AppNode child = getChild();
        ParentNode parent = getParent();

        // References are removed before the child leaves the parent, the same order used when
        // undoing an added child.
        if (group != null)
            child.removeReferences(group.getName());

        parent.removeAnalysisNode(child, false);

        parent.update();
    }

    @Override
    public String getPresentationName() {
        return "Remove Child";
    }

}
