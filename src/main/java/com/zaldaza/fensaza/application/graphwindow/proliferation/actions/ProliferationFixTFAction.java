/*
 * Responds to edits of the fixed-parameter text fields by invalidating and recalculating the fit.
 * Unlike the checkbox variant, it leaves the option panel alone.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.actions;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class ProliferationFixTFAction extends ProliferationAction {

	public ProliferationFixTFAction(ProliferationCommand command, ProliferationController controller) {
		super(command, controller);
	}

	@Override
	public void doAction(ActionEvent e) {
		fController.invalidateAndCalculate();
	}

}
