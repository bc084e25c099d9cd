/*
 * Combo box model that drops contents-changed notices while its owning FJComboBox is quiet; other
 * DefaultComboBoxModel notices pass through.
 */
package com.zaldaza.lib.gui.swing;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class FJComboBoxModel extends DefaultComboBoxModel {
	private static final long serialVersionUID = 1L;
	FJComboBox fComboBox; // this has to get set by the FJComboBox constructor

	public void setComboBox(FJComboBox comboBox) {
		fComboBox = comboBox;
	}

	public FJComboBox getComboBox() {
		return fComboBox;
	}

	public FJComboBoxModel(List<String> v) {
		super(v.toArray());
	}

	public FJComboBoxModel(String[] items) {
		super(items);
	}

	public FJComboBoxModel(Object[] items) {
		super(items);
	}

	public FJComboBoxModel() {
		super();
	}

	protected void fireContentsChanged(Object source, int index0, int index1) {
		// Reads the back-reference without a null check, so it relies on the FJComboBox
		// constructor having called setComboBox.
		if (fComboBox.isNoisy()) {
			super.fireContentsChanged(source, index0, index1);
		}
	}

	public void clear() {
		removeAllElements();
	}
}
