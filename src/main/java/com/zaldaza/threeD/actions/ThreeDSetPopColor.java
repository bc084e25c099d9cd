/*
 * Copies the color picked on a population color button into the population compare model at that
 * button's index.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;
import com.zaldaza.threeD.ui.ThreeDPopPanel;

import java.awt.event.ActionEvent;

public class ThreeDSetPopColor extends FJThreeDAction {

	private static final long serialVersionUID = 1L;

	public ThreeDSetPopColor(ThreeDController controller) {
		super(ThreeDCommand.SETPOPCOLOR, controller);
	}

	@Override
	public void doThreeDAction(ActionEvent e) {
		ThreeDPopPanel.ThreeDColorMenuButton source = (ThreeDPopPanel.ThreeDColorMenuButton) e.getSource();
		int which = source.getIndex();
		// Logged before the change so the previous color is still readable.
		System.out.printf("Setting pop model ID %d to color %s (was %s)\n", which, source.getColor().toString(), controller.getPopCompareModels().get(which).getColor());
		controller.getPopCompareModels().get(which).setColor(source.getColor());
	}
}
