/*
 * Responds to the checkboxes that fix a fit parameter by recomputing the model and then adjusting
 * the option panel, which the text field variant does not do.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.actions;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class ProliferationFixCBAction extends ProliferationAction {

	public ProliferationFixCBAction(ProliferationCommand command, ProliferationController controller) {
		super(command, controller);
	}

	@Override
	public void doAction(ActionEvent e) {
		fController.invalidateAndCalculate();
		fController.getOptionPanel().adjust();
	}

}
