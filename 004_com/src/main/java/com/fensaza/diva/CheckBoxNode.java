package com.fensaza.diva;

/**
 * User object of a tree node that is shown with a check box in a JTree.
 */
class CheckBoxNode {
    /**
     * Label shown beside the check box.
     */
    private String text;
    private Integer popListIdx;
    private boolean selected;

    /**
     * @return the popListIdx
     */
    public Integer getPopListIdx() {
        return popListIdx;
    }

    /**
     * @param popListIdx
     *            the popListIdx to set
     */
    public void setPopListIdx(Integer popListIdx) {
        this.popListIdx = popListIdx;
    }

    /**
     * @param hasCheckBox
     *            the hasCheckBox to set
     */
    public void setHasCheckBox(boolean hasCheckBox) {
        this.hasCheckBox = hasCheckBox;
    }

    /**
     * Defaults to true; no code here reads it for rendering.
     */
    boolean hasCheckBox = true;

    public boolean isHasCheckBox() {

        return hasCheckBox;
    }

    public Integer getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(Integer treeLevel) {
        this.treeLevel = treeLevel;
    }

    private Integer treeLevel;

    /**
     * popIdx and level are boxed, so getPopListIdx and getTreeLevel never return null unless their
     * setters are given null.
     */
    CheckBoxNode(String text, boolean selected, int popIdx, int level) {
        this.text = text;
        this.popListIdx = popIdx;
        this.selected = selected;
        this.treeLevel = level;
    }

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

    /**
     * Used for debugging; the tree text comes from getText.
     */
    public String toString() {
        return getClass().getName() + "[" + text + "/" + selected + "]";
    }
}
