/*
 * Holds one entry of a checkable tree: its label text, whether it is checked, whether a checkbox
 * is shown at all, its depth in the tree, and an index kept as popListIdx, all readable and
 * writable through accessors.
 */
package com.fensaza.diva;

@SuppressWarnings("unused")
class CheckBoxNode {
	private String text;
	private Integer popListIdx;
	private boolean selected;
	/**
	 * Defaults to true and is not set by the constructor, so only setHasCheckBox turns the
	 * checkbox off.
	 */
	boolean hasCheckBox = true;
	private Integer treeLevel;

	public Integer getPopListIdx() {
		return popListIdx;
	}
	public void setPopListIdx(Integer popListIdx) {
		this.popListIdx = popListIdx;
	}
	public boolean isHasCheckBox() {
		return hasCheckBox;
	}
	public void setHasCheckBox(boolean hasCheckBox) {
		this.hasCheckBox = hasCheckBox;
	}
	public Integer getTreeLevel() {
		return treeLevel;
	}
	public void setTreeLevel(Integer treeLevel) {
		this.treeLevel = treeLevel;
	}
	CheckBoxNode(String text, boolean selected, int aPopListIdx, int aTreeLevel) {
		this.text = text;
		popListIdx = aPopListIdx;
		this.selected = selected;
		treeLevel = aTreeLevel;
	}

	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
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

	public String toString() {
		// Prints the runtime class name with the text and the selection flag, for example
		// "...CheckBoxNode[CD4/true]".
		return getClass().getName() + "[" + text + "/" + selected + "]";
	}
}
