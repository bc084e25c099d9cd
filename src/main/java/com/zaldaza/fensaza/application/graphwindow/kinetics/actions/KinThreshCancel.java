/*
 * Overrides doKinAction to cancel the controller's threshold dialog, which disposes it without
 * writing anything back, so its wasCancelled flag stays true.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;

import java.awt.event.ActionEvent;

public class KinThreshCancel extends KinAction {
	private static final long serialVersionUID = 1L;

	public KinThreshCancel(KinCommand command, KineticsController controller) {
		super(command,controller);
	}

	@Override
	public void doKinAction(ActionEvent e) {
		controller.getKineticsThresholdDlog().cancel();
	}
}
