/*
 * Lists every ChartFill value. Any object passed to setSelectedItem is turned into a fill through
 * ChartFill.find on its toString, so a name string selects its matching fill.
 */
package com.zaldaza.fensaza.prefs.view;

import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Dimension;

public class ChartFillComboBox extends FJComboBox {
	public ChartFillComboBox(Dimension size) {
		super(ChartFill.values(), null, size);
	}

	public ChartFill getSelectedChartFill() {
		return (ChartFill) getSelectedItem();
	}

	@Override
	public void setSelectedItem(Object o) {
		// Look up the fill by its string form.
		super.setSelectedItem(ChartFill.find(o.toString()));
	}
}
