/*
 * Lets the user pick any AnnotationPosition value and returns the choice typed; setSelectedItem
 * only passes through to FJComboBox.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.layout.presentation.AnnotationPosition;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

public class AnnoPositionComboBox extends FJComboBox {
	public AnnoPositionComboBox(Dimension size) {
		super(AnnotationPosition.values(), null, size);
	}

	public AnnotationPosition getSelectedAnnoPosition() {
		return (AnnotationPosition) getSelectedItem();
	}

	@Override
	public void setSelectedItem(Object o) {
		super.setSelectedItem(o);
	}
}
