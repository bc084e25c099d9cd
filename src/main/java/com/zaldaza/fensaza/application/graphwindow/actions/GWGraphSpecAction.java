/*
 * Runs graph-window display commands, each identified by its action command string. Each
 * recognised command toggles one display flag, either on the graph spec's environment or on its
 * settings, or adjusts the colour. Any other command is passed on to the controller's
 * actionPerformed. The controller is cast to GateWinController, so this action only works when it
 * is built with one. Every branch, including the fallback, ends by invalidating the gate panel so
 * that it redraws with the new state.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.GraphEnvironment;
import com.zaldaza.fensaza.core.GraphSettings;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;

public class GWGraphSpecAction extends GWAction
{
	public GWGraphSpecAction(ActionCommand command, GateWinController controller)
	{
		super(command, controller);
	}

	@Override
	public void doAction(ActionEvent e)
	{
		String action = e.getActionCommand();
		GateWinController controller = (GateWinController) fController;
		GraphSpec spec = controller.getGraphSpec();
		GraphEnvironment env = spec.getEnvironment();
		GraphSettings s = spec.getSettings();
		if (GWCommand.SHOWGRID.match(action))
			env.toggleShowGrid();

		else if (GWCommand.SHOWLARGEDOTS.match(action)) // toggle value
			s.toggleLargeDots();

		else if (GWCommand.SHOWFREQ.match(action))
			env.toggleShowGateFreqs();

		else if (GWCommand.SHOWNAMES.match(action))
			env.toggleShowGateNames();

		else if (GWCommand.ADJUSTCOLOR.match(action))
			s.adjustColor();

		else if (GWCommand.SHOWMEDIANS.match(action))
		{
			// Toggling the environment flag does not reach figures that are already selected, so
			// each selected fig is given the new value; each one is cast to AnnotatedFig.
			env.toggleShowMedians();
			// update the selected figs
			for (Fig fig : controller.getGatePanel().getGraphEditor().getSelectedFigs())
			{
				((AnnotatedFig) fig).setShowMedians(env.getShowMedians());
			}
		}
		else if (GWCommand.SHOWEVENTNUM.match(action))
			env.toggleEventParam();
		else if (GWCommand.SHOWUNCOMPED.match(action))
			env.toggleShowUncomped();

		else
			getController().actionPerformed(e); // default

		// This runs after every branch, including commands forwarded to the controller.
		controller.getGatePanel().inval();
	}
}
