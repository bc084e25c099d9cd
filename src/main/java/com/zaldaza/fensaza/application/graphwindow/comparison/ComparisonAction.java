/*
 * Turns a fired action command from the comparison window into the matching call on a
 * ComparisonController. ComparisonActionManager builds these actions, passing the controller and
 * an optional name in fArg. doAction compares the event's command string against the
 * ComparisonCommand constants in turn and runs the first one that matches. Only REMOVE_PARM and
 * REMOVE_STAT read fArg. Any command that matches nothing falls through to FJAction.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.net.Help;

import java.awt.event.ActionEvent;

public class ComparisonAction extends FJAction
{

	private static final long serialVersionUID = 1L;
	private String fArg;

	public ComparisonAction(ComparisonCommand arg, ComparisonController controller, String data)
	{
		// The command string becomes the action's identity; an icon is set only for the commands
		// that define one (the graph-size and navigation commands), so all others keep whatever
		// FJAction sets up.
		super(arg.getActionCommand(), controller.getActionManager());
		if(arg.getResizableIcon() != null)
			setResizableIcon(arg.getResizableIcon());
		fController = controller;
		// Null for the shared actions the manager keeps, and a parameter or statistic name for the
		// popup actions it builds per item.
		fArg = data;

	}

	@Override
	public void doAction(ActionEvent e)
	{
		// The key comes from the event, not from this action's own command, and match is an exact,
		// case-sensitive string comparison.
		final String key = e.getActionCommand();
		if(ComparisonCommand.REMOVE_PARM.match(key))
		{
			// Passes the name bound at construction, so each popup entry removes only its own
			// parameter.
			fController.removeParameter(fArg);
		}
		else if(ComparisonCommand.REMOVE_SELECTED_PARMS.match(key))
		{
			// True removes the selected parameters and false (below) the unselected ones; fArg is
			// ignored here.
			fController.removeSelectedParameters(true);
		}
		else if(ComparisonCommand.REMOVE_UNSELECTED_PARMS.match(key))
		{
			fController.removeSelectedParameters(false);
		}
		else if(ComparisonCommand.REMOVE_STAT.match(key))
		{
			fController.removeStat(fArg);
		}
		else if(ComparisonCommand.INCREASE_GRAPH_SIZE.match(key))
		{
			fController.changeGraphSize(true);
		}
		else if(ComparisonCommand.DECREASE_GRAPH_SIZE.match(key))
		{
			fController.changeGraphSize(false);
		}
		else if(ComparisonCommand.RESET_CONTROL.match(key))
		{
			fController.resetControls();
		}
		else if(ComparisonCommand.RESET_PARMS.match(key))
		{
			fController.resetParameters();
		}
		else if(ComparisonCommand.RESET_STATS.match(key))
		{
			fController.resetStatisticColumns();
		}
		else if(ComparisonCommand.REMOVE_SCATTER.match(key))
		{
			// Each of these three commands sets exactly one of the three flags: scatter the first,
			// uncompensated the second, non-fluorescent the third.
			fController.removeParameters(true, false, false);
		}
		else if(ComparisonCommand.REMOVE_UNCOMP.match(key))
		{
			fController.removeParameters(false, true, false);
		}
		else if(ComparisonCommand.REMOVE_NONFLUOR.match(key))
		{
			fController.removeParameters(false, false, true);
		}
		else if(ComparisonCommand.SHOW_SELECTED_PARMS.match(key))
		{
			fController.showGraphedParameters();
		}
		else if(ComparisonCommand.ADD_TO_GROUP.match(key))
		{
			fController.addToGroup();
		}
		else if(ComparisonCommand.SET_SOURCE_GROUP.match(key))
		{
			fController.setSourceControlGroup(true);
		}
		else if(ComparisonCommand.SET_CONTROL_GROUP.match(key))
		{
			fController.setSourceControlGroup(false);
		}
		else if(ComparisonCommand.CLEAR_SOURCE_GROUP.match(key))
		{
			fController.clearSourceGroup();
		}
		else if(ComparisonCommand.HELP_OVERVIEW.match(key) || ComparisonCommand.HELP_STATS.match(key))
		{
			Help.help(key);
		}
		else if(ComparisonCommand.PARENT.match(key))
		{
			fController.openParentPopulation();
		}
		else if(ComparisonCommand.PREVSIBLING.match(key))
		{
			// Steps of -1 and +1 move to the previous or next sibling.
			fController.moveToSibling(-1);
		}
		else if(ComparisonCommand.NEXTSIBLING.match(key))
		{
			fController.moveToSibling(1);
		}
		else
		{
			super.doAction(e);
		}
	}

	/**
	 * Final and set once in the constructor; it is shared by every branch of doAction.
	 */
	protected final ComparisonController fController;

}
