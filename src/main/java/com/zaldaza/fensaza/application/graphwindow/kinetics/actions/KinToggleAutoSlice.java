/*
 * Overrides doKinAction so that firing this action runs doAutoTimeslices on the inherited
 * KineticsController; the action holds no state and ignores the event.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.actions;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;

import java.awt.event.ActionEvent;

public class KinToggleAutoSlice extends KinAction {

	private static final long serialVersionUID = 1L;

	public KinToggleAutoSlice(KinCommand command, KineticsController controller) {
		super(command,controller);
	}

	@Override
	public void doKinAction(ActionEvent e) {
        controller.doAutoTimeslices();
	}
}
