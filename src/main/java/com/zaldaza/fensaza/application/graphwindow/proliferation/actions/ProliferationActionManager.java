/*
 * Builds the proliferation window's actions on top of the platform manager's. createActions first
 * runs the inherited setup, then constructs one action object per proliferation command, choosing
 * the class by the behaviour the command needs. Several commands share a class, which tells them
 * apart by the event's action command string.
 */
package com.zaldaza.fensaza.application.graphwindow.proliferation.actions;

import com.zaldaza.fensaza.application.graphwindow.actions.platform.PlatformActionManager;
import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationController;
import com.zaldaza.fensaza.application.graphwindow.proliferation.ProliferationNode;

/** This class helps with menu creation, command processing, etc.
 */
public class ProliferationActionManager extends PlatformActionManager {
	private ProliferationController fController;

	public ProliferationActionManager(ProliferationNode node, ProliferationController controller) {
		super(node, controller);
		this.fController = controller;
	}

	@Override
	public void createActions() {
		super.createActions();
		// RESET also uses the calculate class, whose doAction resets the model when the event
		// carries the RESET key. The objects are not kept here, yet ProlifPerspective later
		// fetches them with get(command), which relies on their constructors handing them to the
		// manager.
		new ProliferationCalculateAction(ProliferationCommand.CALCULATE, fController);
		new ProliferationCalculateAction(ProliferationCommand.RESET, fController);
		new ProliferationCreateGatesAction(ProliferationCommand.CREATEGATES, fController);
		new ProliferationShowOverlayAction(ProliferationCommand.SHOWOVERLAY, fController);

		new ProliferationFixCBAction(ProliferationCommand.CKFIXRATIO, fController);
		new ProliferationFixCBAction(ProliferationCommand.CKFIXCV, fController);
		new ProliferationFixCBAction(ProliferationCommand.CKFIXBACKGROUND, fController);
		new ProliferationFixCBAction(ProliferationCommand.CKFIXPEAK, fController);

		new ProliferationFixTFAction(ProliferationCommand.TFFIXRATIO, fController);
		new ProliferationFixTFAction(ProliferationCommand.TFFIXCV, fController);
		new ProliferationFixTFAction(ProliferationCommand.TFFIXBACKGROUND, fController);
		new ProliferationFixTFAction(ProliferationCommand.TFFIXPEAK, fController);

		new ProliferationDrawAction(ProliferationCommand.FILLCOMPS, fController);
		new ProliferationDrawAction(ProliferationCommand.MODELSUM, fController);

		// NPEAKS matches neither toggle in the draw class, so it only redraws and adjusts the
		// option panel.
		new ProliferationDrawAction(ProliferationCommand.NPEAKS, fController);
	}


}
