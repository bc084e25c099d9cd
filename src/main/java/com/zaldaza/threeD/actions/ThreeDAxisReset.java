/*
 * Action for the reset-axes command that asks the controller's plot to reset its camera each time
 * it fires.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

public class ThreeDAxisReset extends FJThreeDAction {

	private static final long serialVersionUID = 1L;

	public ThreeDAxisReset(ThreeDController controller) {
		super(ThreeDCommand.RESETAXES, controller);
	}

	@Override
	public void doThreeDAction(ActionEvent e) {
		controller.getPlot().resetCamera();
	}
}
