/*
 * Combo box offering every KineticsStatisticFormat value in declaration order, with a getter that
 * casts the current selection back to that enum.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsStatisticFormat;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

/**
 * Displays a statistics combo box
 *
 */
public class StatisticsComboBox extends FJComboBox {
	private static final long serialVersionUID = 1L;

	public StatisticsComboBox(Dimension size) {
		super(KineticsStatisticFormat.values(), null, size);
	}

	/**
	 * The cast holds because only KineticsStatisticFormat values are loaded; with no selection it
	 * yields null.
	 */
	public KineticsStatisticFormat getSelectedComboBoxStatistics() {
		return (KineticsStatisticFormat) getSelectedItem();
	}

	@Override
	public void setSelectedItem(Object item) {
		super.setSelectedItem(item);
	}
	
}
