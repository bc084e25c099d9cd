/*
 * Applies the contour level chosen in a ContourLevelComboBox to the controller's graph spec and
 * repaints the graph. Events from any other command or source are ignored.
 */
package com.zaldaza.fensaza.application.graphwindow.actions;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;

import java.awt.event.ActionEvent;

public class ContourLevelAction extends GWAction {

	public ContourLevelAction(GWCommand aCommand, AbstractGraphWinController controller) {
		super(aCommand, controller);
	}

	@Override
	public void doAction(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (GWCommand.SETCONTOURLEVEL.match(cmd)) {
			if (e.getSource() instanceof ContourLevelComboBox) {
				ContourLevelComboBox cb = (ContourLevelComboBox) e.getSource();
				ContourLevel level = cb.getSelectedContourLevel();
				setContourLevel(level);
			}
		}
	}

	/**
	 * This is public, so callers can set a level without an event. Unlike the smoothing action, it
	 * only invalidates the panel and does not adjust any buttons.
	 */
	public void setContourLevel(ContourLevel level) {
		getController().getGraphSpec().setContourLevel(level);
		getController().getGraphPanel().inval();
	}

}
