package com.zaldaza.fensaza.application.graphwindow.actions;

import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * User has selected an item on the annotate button menu.
 *
 */
public class PinAnnotationAction extends GWAction
{
	private static final long serialVersionUID = 1L;
	String annotationText;

	public PinAnnotationAction(ActionCommand command, AbstractGraphWinController controller, String annotationText)
	{
		super(command, controller);
		this.annotationText = annotationText;
	}

	public String getAnnotationText()
	{
		return annotationText;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void doAction(ActionEvent e)
	{
		// The return value is not used.
		e.getActionCommand();
		if (fController instanceof GateWinController)
		{
			GateWinController gwc = (GateWinController) fController;
			List hints = null;

			// Pivot graphs keep their pins in a parameter set; other graphs keep them in an events
			// list. Either one is created on first use, so hints is never null when it is used
			// below.
			if (!gwc.getGraphSpec().isPivot())
			{
				hints = gwc.getGraphSpec().getEventsToAnnotate();
				if (hints == null)
				{
					hints = new ArrayList();
					gwc.getGraphSpec().setEventsToAnnotate(hints);
				}
			}
			else
			{
				ParameterSetInterface paramSet = gwc.getGraphSpec().getParameterSetToAnnotate();
				if (paramSet == null)
				{
					paramSet = new ParameterSet("ParamsToAnnotate", new ArrayList<String>());
					gwc.getGraphSpec().setParameterSetToAnnotate(paramSet);
				}
				hints = paramSet.getParameterNames();
			}

			List actionParams = new ArrayList(); // param list

			// the following for loop is used to separate the param name from the stats
			// that may follow the param. Only the actual name is saved in the hints;
			// a reg ex removes the markup from it.
			String newAnnotationText = annotationText;
			if (newAnnotationText == null)
				return;
			// Example: "<b>CD4</b>, 12%<br/>...more" gives "CD4". Lines starting with "..." are
			// skipped, and only the text before the first comma is kept.
			String[] nameSet = newAnnotationText.split("<br/>");
			for (String name : nameSet)
			{
				if (!name.startsWith("..."))
				{
					String value = name.split(",")[0]; // get param with stat.
					actionParams.add(value.replaceAll("<[^>]*>", ""));
				}
			}

			// first check to see if this is a pinning a param, or a unpinning.
			// Unpinning will occur if the action param's are contained in the
			// hints.
			if (hints.containsAll(actionParams))
			{
				hints.removeAll(actionParams); // all param's contained in action, get rid of them in hints
			}
			else
			{
				hints.addAll(actionParams); // add all the params in the action into the hints.
			}
			gwc.eval();
		}
	}

}
