/*
 * On a graph type change, resets smoothing to the selected display type's default, checkbox on
 * with "13" in the combo or off with "None", then re-adjusts the panel.
 */
package com.zaldaza.fensaza.charting.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphSpecPanelClosure3 implements ActionListener
{
	final GraphSpecPanel panel;

	GraphSpecPanelClosure3(GraphSpecPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent evt)
	{
		panel.jCkSmoothing.setSelected(panel.fCbGraphType.getSelectedDisplayType().isSmoothedByDefault());
		panel.fSmoothingCB.setSelectedItem(panel.fCbGraphType.getSelectedDisplayType().isSmoothedByDefault() ? "13" : "None");
		panel.adjust();
	}
}
