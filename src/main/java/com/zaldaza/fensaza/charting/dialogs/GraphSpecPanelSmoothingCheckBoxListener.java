/*
 * On any action event, re-runs adjust on the GraphSpecPanel it was constructed with; the event
 * itself is never inspected.
 */
package com.zaldaza.fensaza.charting.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphSpecPanelSmoothingCheckBoxListener implements ActionListener
{
	final GraphSpecPanel panel;

	GraphSpecPanelSmoothingCheckBoxListener(GraphSpecPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
    {
	    panel.adjust();
    }
}
