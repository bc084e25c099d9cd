/*
 * Combo box offering every KineticsSmoothing value in declaration order, with a getter that casts
 * the current selection back to that enum.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsSmoothing;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

/**
 * A combobox configured to display all possible kinetic smoothing values.
 *
 */
public class SmoothingComboBox extends FJComboBox {
	private static final long serialVersionUID = 1L;

	public SmoothingComboBox(Dimension size) {
		super(KineticsSmoothing.values(), null, size);
	}

	/**
	 * The cast holds because only KineticsSmoothing values are loaded; with no selection it yields
	 * null.
	 */
	public KineticsSmoothing getSelectedSmoothing() {
		return (KineticsSmoothing) getSelectedItem();
	}

	@Override
	public void setSelectedItem(Object item) {
		super.setSelectedItem(item);
	}
	
}
