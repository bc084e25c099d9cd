/*
 * Registers the remove-color command with an empty doThreeDAction, so firing it does nothing
 * beyond the base help check.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

public class ThreeDRemoveColor extends FJThreeDAction {

	private static final long serialVersionUID = 1L;

	public ThreeDRemoveColor(ThreeDController controller) {
		super(ThreeDCommand.REMOVECOLOR, controller);
	}

	@Override
	public void doThreeDAction(ActionEvent e) {
	}

}
