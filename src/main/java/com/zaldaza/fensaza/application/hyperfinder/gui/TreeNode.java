/*
 * Holds the user object for each JTree node in PopNodeTree. It pairs a population with its display
 * text and tree depth, plus selected and selectable flags. The selected flag is separate from the
 * JTree's own selection model and is set and cleared by PopNodeTree's click and selection
 * handlers.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui;

import com.zaldaza.fensaza.core.nodes.PopNode;

class TreeNode {

    private Integer treeLevel;
    private boolean selected;
    private String text;
    /**
     * This flag defaults to true. PopNodeTree sets it to false for the tree root, so clicks on the
     * root never mark it selected.
     */
    boolean isSelectable = true;
    private PopNode node;

    TreeNode(PopNode node, int aTreeLevel) {
        this(node, node.getName(), aTreeLevel);
    }

    TreeNode(PopNode node, String text, int aTreeLevel) {
        this.node = node;
        this.text = text;
        this.treeLevel = aTreeLevel;
    }

    public PopNode getNode() { return node; }

    public boolean isSelectable() { return isSelectable; }

    public void setSelectable(boolean aSelectable) { isSelectable = aSelectable; }

    public Integer getTreeLevel() { return treeLevel; }

    public void setTreeLevel(Integer aTreeLevel) { treeLevel = aTreeLevel; }

    boolean isSelected() {
        return selected;
    }

    void setSelected(boolean newValue) {
        selected = newValue;
    }

    String getText() {
        return text;
    }

    void setText(String newValue) {
        text = newValue;
    }

    @Override
    public String toString() {
        // For text "A" that is not selected, this gives the class name followed by "[A/false]".
        return getClass().getName() + "[" + text + "/" + selected + "]";
    }
}
