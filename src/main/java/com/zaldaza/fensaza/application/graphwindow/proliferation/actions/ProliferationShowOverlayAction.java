/*
 * Shows the overlay of the proliferation result when its command fires. It delegates entirely to
 * the controller and ignores the event's details.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.actions;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;

import java.awt.event.ActionEvent;

public  class ProliferationShowOverlayAction extends ProliferationAction {

	private static final long serialVersionUID = 1L;

	public ProliferationShowOverlayAction(ProliferationCommand command, ProliferationController controller) {
		super(command, controller);
	}

	@Override
	public void doAction(ActionEvent e) {
		fController.showOverlay();
	}

}
