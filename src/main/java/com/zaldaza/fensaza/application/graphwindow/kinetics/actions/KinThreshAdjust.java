/*
 * Overrides doKinAction to call adjust on the controller's threshold dialog, which re-enables that
 * dialog's fields to match the selected radio button.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;

import java.awt.event.ActionEvent;

public class KinThreshAdjust extends KinAction {
	private static final long serialVersionUID = 1L;

	public KinThreshAdjust(KinCommand command, KineticsController controller) {
		super(command,controller);
	}

	@Override
	public void doKinAction(ActionEvent e) {
		controller.getKineticsThresholdDlog().adjust();
	}
}
