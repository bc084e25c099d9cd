/*
 * Dispatches chart commands from menus and keys to the chart this action is bound to. Histogram
 * offset labels go to the chart attributes, the multi-select command goes to the chart grid, and
 * the axis commands change one axis value of the graph spec. The chart comes from a constructor or
 * from setChart; with no chart bound, doAction ignores every command. An axis change clones the
 * spec before and after the change and registers both clones as an undo edit, then the chart is
 * evaluated again and its axes are rebuilt.
 */
package com.zaldaza.fensaza.charting.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.leditor.edits.LESetGraphSpecEdit;
import com.zaldaza.fensaza.charting.ChartCommand;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;

/**
 * generic menu and keyboard actions dealing with a LEChart
 */
public class LEChartAction extends FJAction implements StringDefs
{
	private static final long serialVersionUID = 1L;
	protected LEChart leChart = null;
	/**
	 * Value handed to changeAxisVal for axis commands; only the three-argument constructor sets
	 * it, so otherwise it stays null.
	 */
	private Object fData;

	public LEChartAction (ChartCommand cmd, FJActionManager manager)
	{
		super (cmd, manager);
	}

	public LEChartAction (String name, LEChart leChart)
	{
		super (name, leChart.getActionManager ());
		this.leChart = leChart;
	}

	public LEChartAction (ChartCommand cmd, LEChart leChart, Object data)
	{
		this (cmd, leChart.getActionManager ());
		this.leChart = leChart;
		fData = data;
	}

	public LEChartAction (ChartCommand cmd, LEChart leChart)
	{
		this (cmd, leChart.getActionManager ());
		this.leChart = leChart;
	}

	public void setChart (LEChart chart)
	{
		leChart = chart;
	}

	public void doAction (ActionEvent e)
	{
		String cmd = e.getActionCommand ();
		// The constructor that takes only a manager leaves leChart null until setChart is called.
		if (leChart == null)
			return;

		// All four labels are passed on as they are; setOffsetHistograms turns offsets off for any
		// label other than the first three, so Overlaid clears them.
		if (cmd.equals("Offset") || cmd.equals("Half Offset") || cmd.equals("Stagger Offset") || cmd.equals("Overlaid"))
		{
			leChart.getController().getChartAttributes().setOffsetHistograms(cmd);
		} else if (ChartCommand.MULTIGRAPH_MULTISELECT_PARAMS.match(cmd))
			leChart.getChartGrid().multiSelectParameters();
		else if (ChartCommand.XAXIS.match(cmd))
		{
			setAxis(true, fData);
		} else if (ChartCommand.YAXIS.match(cmd))
		{
			setAxis(false, fData);
		}

	}

	
	private void setAxis (boolean x, Object data)
	{
		LEChartController controller = leChart.getController ();
		// The clone taken before changeAxisVal is the state the edit restores; the second clone,
		// taken afterwards, holds the new state.
		GraphSpec oldSpec = controller.getGraphSpec ().clone (controller.getSample ());
		controller.getGraphSpec ().changeAxisVal (data, x, controller.getWorkspace ());
				
		leChart.getMainChart ().getParentEditor ().getUndoMgr ().addAndCloseEdit (
			new LESetGraphSpecEdit (
				oldSpec,
				controller.getGraphSpec ().clone (controller.getSample ()),
				controller.getMainChart(),
				controller.getMainChart().getParentLayout()
			));
		
		// Evaluation is only requested here, while the axes are remade at once from the updated
		// spec.
		leChart.getMainChart().evalInBackground(null);
		leChart.remakeAxes(leChart.getController().getGraphSpec());
  }
	
}
