/*
 * Toggles drawing options of the proliferation node, then redraws the figures and updates the
 * option panel.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.actions;

import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;
import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationNode;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class ProliferationDrawAction extends ProliferationAction {

	public ProliferationDrawAction(ProliferationCommand command, ProliferationController controller) {
		super(command, controller);
	}

	@Override
	public void doAction(ActionEvent e) {
		String cmd = e.getActionCommand();
		ProliferationNode fNode = fController.getProliferationNode();
		// MODELSUM flips drawSum and FILLCOMPS flips drawComponents, so a true flag becomes false
		// and back again; any other command, such as NPEAKS, changes no flag.
		if (ProliferationCommand.MODELSUM.match(cmd))
			fNode.setDrawSum(!fNode.getDrawSum());
		else if (ProliferationCommand.FILLCOMPS.match(cmd))
			fNode.setDrawComponents(!fNode.getDrawComponents());
		// These two calls run after every command, including ones that toggled nothing.
		fController.refreshFigs();
		fController.getOptionPanel().adjust();
	}

}
