/*
 * Creates and owns the action objects for one comparison controller, handing them out to the
 * window's menus, toolbars and popups. The constructor stores the controller before it calls
 * createActions, because every action constructor reads fController. Shared actions are built once
 * with null data and kept in fields, and the three navigation actions are only registered through
 * add. The show-graph action is created on first request. The popup methods build fresh actions on
 * each call, bound to the given parameter or statistic name.
 */
package com.zaldaza.fensaza.application.graphwindow.comparison;

import com.zaldaza.lib.gui.actions.FJActionManager;

public class ComparisonActionManager extends FJActionManager
{

	private ComparisonController fController;

	private ComparisonAction fDecreaseGraphSize;
	private ComparisonAction fIncreaseGraphSize;
	private ComparisonAction fRemoveStat;
	private ComparisonCheckboxAction fShowGraph;
	private ComparisonCheckboxAction fPlotDifference;
	private ComparisonCheckboxAction fShowCDF;
	private ComparisonCheckboxAction fTintSample;
	private ComparisonCheckboxAction fTintControl;
	private ComparisonCheckboxAction fIncludeSample;
	private ComparisonCheckboxAction fMergeHisto;
	private ComparisonCheckboxAction fSmooth;
	private ComparisonAction fAddToGroup;
	private ComparisonAction fResetControl;
	private ComparisonAction fSetControlGroup;
	private ComparisonAction fSetSourceGroup;
	private ComparisonAction fClearSourceGroup;
	private ComparisonAction fResetParms;
	private ComparisonAction fResetStats;
	private ComparisonAction fRemoveScatters;
	private ComparisonAction fRemoveUncomps;
	private ComparisonAction fRemoveNonFluors;
	private ComparisonAction fShowSelectedParms;

	private ComparisonAction fHelp;

	public ComparisonActionManager(ComparisonController controller)
	{
		// The controller is passed both as the owner and, through getWorkspace, as the source of
		// the workspace the base manager needs.
		super(controller, controller.getWorkspace());
		fController = controller;
		// Must follow the fController assignment; otherwise every action would receive a null
		// controller.
		createActions();
	}

	@Override
	public void createActions()
	{
		fDecreaseGraphSize = new ComparisonAction(ComparisonCommand.DECREASE_GRAPH_SIZE, fController, null);
		fIncreaseGraphSize = new ComparisonAction(ComparisonCommand.INCREASE_GRAPH_SIZE, fController, null);
		// Built with null data, so if this shared action fires, removeStat receives null;
		// getColumnPopupActions builds the name-bound variant.
		fRemoveStat = new ComparisonAction(ComparisonCommand.REMOVE_STAT, fController, null);
		
		// fShowGraph is not built here, because it needs a parameter name and is created lazily in
		// getShowGraph.
		fPlotDifference = new ComparisonCheckboxAction(ComparisonCommand.PLOT_DIFFERENCE, fController);
		fShowCDF = new ComparisonCheckboxAction(ComparisonCommand.SHOW_CDF, fController);
		fTintSample = new ComparisonCheckboxAction(ComparisonCommand.TINT_SAMPLE, fController);
		fTintControl = new ComparisonCheckboxAction(ComparisonCommand.TINT_CONTROL, fController);
		fIncludeSample = new ComparisonCheckboxAction(ComparisonCommand.INCLUDE_SAMPLE, fController);
		fMergeHisto = new ComparisonCheckboxAction(ComparisonCommand.MERGE_HISTO, fController);
		fSmooth = new ComparisonCheckboxAction(ComparisonCommand.SMOOTH, fController);
		fAddToGroup = new ComparisonAction(ComparisonCommand.ADD_TO_GROUP, fController, null);
		fResetControl = new ComparisonAction(ComparisonCommand.RESET_CONTROL, fController, null);
		fSetControlGroup = new ComparisonAction(ComparisonCommand.SET_CONTROL_GROUP, fController, null);
		fSetSourceGroup = new ComparisonAction(ComparisonCommand.SET_SOURCE_GROUP, fController, null);
		fClearSourceGroup = new ComparisonAction(ComparisonCommand.CLEAR_SOURCE_GROUP, fController, null);
		fResetParms = new ComparisonAction(ComparisonCommand.RESET_PARMS, fController, null);
		fResetStats = new ComparisonAction(ComparisonCommand.RESET_STATS, fController, null);
		fRemoveScatters = new ComparisonAction(ComparisonCommand.REMOVE_SCATTER, fController, null);
		fRemoveUncomps = new ComparisonAction(ComparisonCommand.REMOVE_UNCOMP, fController, null);
		fRemoveNonFluors = new ComparisonAction(ComparisonCommand.REMOVE_NONFLUOR, fController, null);
		fShowSelectedParms = new ComparisonAction(ComparisonCommand.SHOW_SELECTED_PARMS, fController, null);
		// Only HELP_OVERVIEW gets a shared action here; ComparisonAction also handles HELP_STATS,
		// but this class never builds an action for it.
		fHelp = new ComparisonAction(ComparisonCommand.HELP_OVERVIEW, fController, null);
		// The navigation actions are only registered with the base manager and have no getters, so
		// callers must reach them through the base class.
		add(new ComparisonAction(ComparisonCommand.PARENT, fController, null));
		add(new ComparisonAction(ComparisonCommand.PREVSIBLING, fController, null));
		add(new ComparisonAction(ComparisonCommand.NEXTSIBLING, fController, null));
	}

	public ComparisonAction getDecreaseGraphSize()
	{
		return fDecreaseGraphSize;
	}

	public ComparisonAction getIncreaseGraphSize()
	{
		return fIncreaseGraphSize;
	}

	public ComparisonAction getRemoveStat()
	{
		return fRemoveStat;
	}

	public ComparisonCheckboxAction getPlotDifference()
	{
		return fPlotDifference;
	}

	public ComparisonCheckboxAction getShowCDF()
	{
		return fShowCDF;
	}

	public ComparisonCheckboxAction getTintSample()
	{
		return fTintSample;
	}

	public ComparisonCheckboxAction getTintControl()
	{
		return fTintControl;
	}

	public ComparisonCheckboxAction getIncludeSample()
	{
		return fIncludeSample;
	}

	public ComparisonCheckboxAction getMergeHisto()
	{
		return fMergeHisto;
	}

	public ComparisonCheckboxAction getSmooth()
	{
		return fSmooth;
	}

	public ComparisonAction getAddToGroup()
	{
		return fAddToGroup;
	}

	public ComparisonAction getResetControl()
	{
		return fResetControl;
	}

	public ComparisonAction getSetControlGroup()
	{
		return fSetControlGroup;
	}

	public ComparisonAction getSetSourceGroup()
	{
		return fSetSourceGroup;
	}

	public ComparisonAction getClearSourceGroup()
	{
		return fClearSourceGroup;
	}

	public ComparisonAction getResetParms()
	{
		return fResetParms;
	}

	public ComparisonAction getResetStats()
	{
		return fResetStats;
	}

	public ComparisonAction getRemoveScatters()
	{
		return fRemoveScatters;
	}

	public ComparisonAction getRemoveUncomps()
	{
		return fRemoveUncomps;
	}

	public ComparisonAction getRemoveNonFluors()
	{
		return fRemoveNonFluors;
	}

	public ComparisonAction getHelpAction()
	{
		return fHelp;
	}

	public ComparisonAction getShowSelectedParms()
	{
		return fShowSelectedParms;
	}
	
	
	
	/**
	 * Lazily creates the show-graph action; the parameter is only used on first creation.
	 */
	public ComparisonCheckboxAction getShowGraph(String parm)
	{
		// For example, getShowGraph("A") followed by getShowGraph("B") returns the same action,
		// still bound to "A", so showGraph keeps receiving "A".
		if (fShowGraph == null)
		{
			fShowGraph = new ComparisonCheckboxAction(ComparisonCommand.SHOW_GRAPH, fController, parm);
		}
		return fShowGraph;
	}

	public ComparisonAction[] getColumnPopupActions(String param)
	{
		// A new action is built on each call, so every column's popup removes its own statistic
		// rather than sharing fRemoveStat.
		ComparisonAction removeStat = new ComparisonAction(ComparisonCommand.REMOVE_STAT, fController, param);

		return new ComparisonAction[]
		{
				removeStat
		};
	}

	public ComparisonAction[] getParameterPopupActions(String param)
	{
		// Only removeParm uses param in doAction; the selected, unselected and reset actions carry
		// it but ignore it.
		ComparisonAction removeParm = new ComparisonAction(ComparisonCommand.REMOVE_PARM, fController, param);
		ComparisonAction removeSelected = new ComparisonAction(ComparisonCommand.REMOVE_SELECTED_PARMS, fController, param);
		ComparisonAction removeUnselected = new ComparisonAction(ComparisonCommand.REMOVE_UNSELECTED_PARMS, fController, param);
		ComparisonAction resetParms = new ComparisonAction(ComparisonCommand.RESET_PARMS, fController, param);

		// The array is returned in this fixed order: remove one, remove selected, remove
		// unselected, reset.
		return new ComparisonAction[]
		{
				removeParm,
				removeSelected,
				removeUnselected,
				resetParms
		};
	}

}
