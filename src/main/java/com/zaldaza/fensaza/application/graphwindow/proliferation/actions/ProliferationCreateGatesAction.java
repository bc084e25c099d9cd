/*
 * Creates gates from the current proliferation fit when its command fires. It passes the work
 * straight to the controller and does not read the event.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.actions;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;

import java.awt.event.ActionEvent;

public class ProliferationCreateGatesAction extends ProliferationAction {

	private static final long serialVersionUID = 1L;

	public ProliferationCreateGatesAction(ProliferationCommand command, ProliferationController controller) {
		super(command, controller);
	}

	@Override
	public void doAction(ActionEvent e) {
		fController.createGates();
	}

}
