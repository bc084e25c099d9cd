/*
 * A combo box offering every TextStyle constant, with a typed getter that casts the selected item
 * back to TextStyle.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.fjml.types.TextStyle;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

public class TextStyleComboBox extends FJComboBox {

	private static final long serialVersionUID = 1L;

	public TextStyleComboBox(Dimension size) {
		super(TextStyle.values(), null, size);
	}
	
	public TextStyle getSelectedTextStyle() {
		return (TextStyle)getSelectedItem();
	}
	
	public void setSelectedItem(Object obj) {
		super.setSelectedItem(obj);
	}
}
