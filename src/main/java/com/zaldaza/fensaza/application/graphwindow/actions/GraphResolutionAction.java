/*
 * Sets the graph resolution from the graph window's resolution picker. Only the SETGRAPHRESOLUTION
 * command is handled, and only when its source is an FJComboBox. The selected value is stored in
 * the graph spec, the graph panel is invalidated, and then the gate window panel adjusts its
 * buttons.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.event.ActionEvent;

public class GraphResolutionAction extends GWAction
{
	private static final long serialVersionUID = 1L;

	boolean fForeground = false;

	public GraphResolutionAction(GWCommand command, AbstractGraphWinController controller)
	{
		super(command, controller);
	}

	@Override
	public void doAction(ActionEvent e)
	{
		String actionID = e.getActionCommand();

		// Change the graph resolution from the resolution picker in the graph window
		if (GWCommand.SETGRAPHRESOLUTION.match(actionID))
		{
			Object source = e.getSource();
			if (source instanceof FJComboBox)
			{
				FJComboBox comboBox = (FJComboBox) source;
				// The selected item must be a non-null Integer, since it is cast and intValue is
				// called on it.
				Integer selectedValue = (Integer) comboBox.getSelectedItem();
				setGraphResolution(selectedValue.intValue());
			}
		}
	}

	// Change the graph resolution for the current controller
	private void setGraphResolution(int resolution)
	{
		getController().getGraphSpec().setGraphResolution(resolution);
		getController().getGraphPanel().inval();
		// This runs after the invalidation and uses the gate window controller's panel.
		getGateWinController().getGraphPanel().adjustButtons();
	}

}
