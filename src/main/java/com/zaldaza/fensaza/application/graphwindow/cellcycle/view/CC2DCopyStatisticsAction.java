/*
 * Menu action for copying statistics, registered under ProliferationCommand.CopyStatistics with
 * the controller's action manager.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.proliferation.actions.ProliferationCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class CC2DCopyStatisticsAction extends FJAction implements StringDefs {
	private static final long serialVersionUID = 1L;
	CCController controller;

	public CC2DCopyStatisticsAction(CCController controller) {
		// The controller must already expose its action manager here, because the superclass
		// registers the action with it.
		super(ProliferationCommand.CopyStatistics, controller.getActionManager());
		this.controller = controller;
	}

	@Override
	public void doAction(ActionEvent ae) {

	}

}
