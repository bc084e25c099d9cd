/*
 * Handles both the calculate and the reset command, picking the first step by the event's command
 * string before the shared recalculation.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.actions;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;

import java.awt.event.ActionEvent;

public class ProliferationCalculateAction extends ProliferationAction {

	private static final long serialVersionUID = 1L;

	public ProliferationCalculateAction(ProliferationCommand command, ProliferationController controller) {
		super(command, controller);
	}

	@Override
	public void doAction(ActionEvent e) {
		if (ProliferationCommand.RESET.match(e.getActionCommand()))
			fController.getProliferationNode().resetModel();
		if (ProliferationCommand.CALCULATE.match(e.getActionCommand()))
			fController.calculate();
		// This runs for every event, so a RESET is followed at once by a recompute of the freshly
		// reset model.
		fController.invalidateAndCalculate();
	}

}
