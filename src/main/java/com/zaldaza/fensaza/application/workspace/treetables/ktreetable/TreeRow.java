package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Row in a hierarchically structured table
 */
public abstract class TreeRow {

    private boolean fExpanded = false;

    final ArrayList<TreeRow> fChildList = new ArrayList<TreeRow>();
    private TreeRow fParentRow = null;

    public boolean isExpanded() {
        return fExpanded;
    }

    public void setExpanded(boolean aFlag) {
        fExpanded = aFlag;
    }

    /**
     * Returns the children of the receiver as an ArrayList.
     */
    public List<TreeRow> getChildren() {
        // This is the live child list, not a copy, so rows added through it get no parent link.
        return fChildList;
    }

    public int getChildCount() {
        return fChildList.size();
    }

    /**
     * Only the new parent link is set; a row that already sits in another parent's list stays
     * listed there as well.
     */
    public final void add(TreeRow aRow) {
        fChildList.add(aRow);
        aRow.setParent(this);
    }

    /**
     * Returns the child row at the given index, or null if the index is out of range.
     */
    public final TreeRow getChildAt(int index) {
        if (index >= 0 && index < fChildList.size())
            return fChildList.get(index);
        else return null;
    }

    /**
     * Returns the index of node in the receivers children. If the receiver does not contain node, -1 will be returned.
     */
    public final int getIndex(TreeNode node) {
        return fChildList.indexOf(node);
    }

    /**
     * Counts ancestors: a row without a parent is level 0, and its child is level 1.
     */
    public int getLevel() {
        int x = 0;
        TreeRow row = this;
        while ((row = row.getParent()) != null) {
            x++;
        }
        return x;
    }

    /**
     * removes a child node from this node
     *
     * @param aChild
     */
    public final void remove(TreeRow aChild) {
        // The removed child keeps its parent link, so its getLevel still counts its former
        // ancestors.
        int ix = fChildList.indexOf(aChild);
        if (ix >= 0)
            fChildList.remove(aChild);
    }

    public final void removeAllChildren() {
        fChildList.clear();
    }

    public TreeRow getParent() {
        return fParentRow;
    }

    public void setParent(TreeRow aRow) {
        fParentRow = aRow;
    }

}
