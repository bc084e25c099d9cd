/*
 * Handles the remove-data command for the bound chart. It registers an undo edit built from the
 * chart, makes the controller drop its data, and then repaints the parent editor; other commands,
 * or no bound chart, do nothing.
 */
package com.zaldaza.fensaza.charting.actions;

import com.zaldaza.fensaza.charting.ChartCommand;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.edits.LERemoveDataEdit;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

/**
 * menu and keyboard action that removes the data from a LEChart
 */
public class LERemoveDataAction extends LEChartAction
{
	public LERemoveDataAction (ChartCommand cmd, FJActionManager manager)
	{
		super (cmd, manager);
	}

	public void setChart (LEChart chart)
	{
		leChart = chart;
	}

	public void doAction (ActionEvent e)
	{
		String cmd = e.getActionCommand ();
		if (leChart == null)
			return;

		if (ChartCommand.REMOVEDATA.match(cmd))
		{
			// The edit is built before removeData runs, so it is created while the chart still
			// holds its data.
			leChart.getLEditor().getUndoMgr().addAndCloseEdit (new LERemoveDataEdit (leChart));
			leChart.getController().removeData();
			leChart.getParentEditor().repaint();
		}
	}

}
