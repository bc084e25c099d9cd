/*
 * Passes each action event on as a call to the stored GraphSpecPanel's adjust, ignoring everything
 * the event carries.
 */
package com.zaldaza.fensaza.charting.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraphSpecPanelOutliersListener implements ActionListener
{
	final GraphSpecPanel panel;

	GraphSpecPanelOutliersListener(GraphSpecPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event)
    {
	    panel.adjust();
    }
}
