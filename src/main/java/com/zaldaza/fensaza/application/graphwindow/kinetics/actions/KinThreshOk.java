/*
 * Overrides doKinAction to confirm the controller's threshold dialog: ok clears wasCancelled,
 * writes the chosen values into the kinetics node and closes it.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;

import java.awt.event.ActionEvent;

public class KinThreshOk extends KinAction {

	private static final long serialVersionUID = 1L;

	public KinThreshOk(KinCommand command, KineticsController controller) {
		super(command,controller);
	}

	@Override
	public void doKinAction(ActionEvent e) {
		controller.getKineticsThresholdDlog().ok();
	}
}
