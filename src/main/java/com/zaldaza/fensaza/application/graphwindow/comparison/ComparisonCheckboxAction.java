/*
 * Checkbox actions for the comparison window that pass a checked state to a controller setting.
 * setChecked reads this action's own command string and calls the one controller setter that
 * matches it. fArg is read only for SHOW_GRAPH, and a command that matches nothing does nothing.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison;

import com.zaldaza.lib.gui.actions.AbstractCheckBoxAction;

public class ComparisonCheckboxAction extends AbstractCheckBoxAction
{

	private String fArg;

	public ComparisonCheckboxAction(ComparisonCommand arg, ComparisonController controller)
	{
		super(arg.getActionCommand(), null, controller.getActionManager(), controller.hashCode());
		fController = controller;
	}

	public ComparisonCheckboxAction(ComparisonCommand arg, ComparisonController controller, String data)
	{
		// Chaining to the two-argument constructor sets fController first; fArg stays null when
		// that constructor is used on its own.
		this(arg, controller);
		fArg = data;
	}

	public void setChecked(boolean checked)
	{
		final String key = getActionCmd();
		if(ComparisonCommand.PLOT_DIFFERENCE.match(key))
		{
			fController.plotDifference(checked);
		}
		else if(ComparisonCommand.SHOW_CDF.match(key))
		{
			// The state is inverted here, so checking "show CDF" turns histogram display off and
			// unchecking turns it back on.
			fController.setShowHistogram(!checked);
		}
		else if(ComparisonCommand.TINT_SAMPLE.match(key))
		{
			fController.setTintSample(checked);
		}
		else if(ComparisonCommand.TINT_CONTROL.match(key))
		{
			fController.setTintControl(checked);
		}
		else if(ComparisonCommand.INCLUDE_SAMPLE.match(key))
		{
			fController.setIncludeSampleInMatchRatioControls(checked);
		}
		else if(ComparisonCommand.MERGE_HISTO.match(key))
		{
			fController.setMergeMultipleControls(checked);
		}
		else if(ComparisonCommand.SMOOTH.match(key))
		{
			// Only two smoothing values ever reach the controller: 13 when checked and 0 when
			// unchecked.
			fController.setSmooth(checked ? 13 : 0);
		}
		else if(ComparisonCommand.SHOW_GRAPH.match(key))
		{
			// fArg is the name given when the action was built, and may be null if the
			// two-argument constructor was used.
			fController.showGraph(fArg, checked);
		}
	}

	protected final ComparisonController fController;

}
