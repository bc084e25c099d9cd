/*
 * Overrides doKinAction so that firing this action calls setThreshold on the KineticsController
 * inherited from KinAction; the event argument is ignored.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;

import java.awt.event.ActionEvent;

public class KinSetThreshold extends KinAction {
	private static final long serialVersionUID = 1L;

	public KinSetThreshold(KinCommand command, KineticsController controller) {
		super(command,controller);
	}

	@Override
	public void doKinAction(ActionEvent e) {
		controller.setThreshold();
	}
}
