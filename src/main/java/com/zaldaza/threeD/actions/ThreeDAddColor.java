/*
 * Registers the add-color command with an empty doThreeDAction, so firing it does nothing beyond
 * the base help check.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

public class ThreeDAddColor extends FJThreeDAction {

	private static final long serialVersionUID = 1L;

	public ThreeDAddColor(ThreeDController controller) {
		super(ThreeDCommand.ADDCOLOR, controller);
	}

	@Override
	public void doThreeDAction(ActionEvent e) {

	}
}
