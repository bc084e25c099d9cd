/*
 * Lists every ChildGraphType value at the given size and returns the selection typed;
 * setSelectedItem only delegates.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.ChildGraphType;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

public class ChildGraphTypeComboBox extends FJComboBox {

	public ChildGraphTypeComboBox(Dimension size) {
		super(ChildGraphType.values(), null, size);
	}

	public ChildGraphType getSelectedChildGraphType() {
		return (ChildGraphType) getSelectedItem();
	}

	@Override
	public void setSelectedItem(Object o) {
		super.setSelectedItem(o);
	}
}
