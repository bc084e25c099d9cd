/*
 * Builds and holds the derived-parameter dialog's actions. createActions first lets the parent
 * manager create its own actions. It then casts the controller and makes one DPAction for each of
 * eight dialog commands, plus a help action. The getters return these fields, so they are null
 * until createActions has run.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;

public class DerivedParameterActionManager extends ParameterTransformActionManager {

	HelpAction aHelp;
	DPAction aOK, aCancel, aApply, aPreview, aApplyToGroup;
	DPAction aAddDP, aDuplicateDP, aDeleteDP;

	public DerivedParameterActionManager(GraphNode node, AbstractGraphWinController controller) {
		super(controller);
	}

	// create one action for each command
	@Override
	public void createActions() {
		super.createActions();
		// This cast relies on the controller given to the constructor being a
		// DerivedParameterController, which is what DerivedParameterController.makeActionManager
		// passes. Any other controller type throws ClassCastException here.
		DerivedParameterController dpc = (DerivedParameterController) controller;
		aHelp = new FJHelpAction(DPCommand.HELP, this);
		aCancel = new DPAction(DPCommand.CANCEL, dpc);
		aApply = new DPAction(DPCommand.APPLY, dpc);
		aApplyToGroup = new DPAction(DPCommand.APPLYTOGROUP, dpc);
		aPreview = new DPAction(DPCommand.PREVIEW, dpc);
		aOK = new DPAction(DPCommand.OK, dpc);
		aAddDP = new DPAction(DPCommand.ADDDP, dpc);
		aDuplicateDP = new DPAction(DPCommand.DUPDP, dpc);
		aDeleteDP = new DPAction(DPCommand.DELDP, dpc);
	}

	DPAction getAddAction() {
		return aAddDP;
	}

	DPAction getDuplicateAction() {
		return aDuplicateDP;
	}

	DPAction getDeleteAction() {
		return aDeleteDP;
	}

	// access and cast to subclass action type
	@Override
	FJAction getHelpAction() {
		return aHelp;
	}

	@Override
	FJAction getCancelAction() {
		return aCancel;
	}

	@Override
	DPAction getApplyAction() {
		return aApply;
	}

	DPAction getApplyToGroupAction() {
		return aApplyToGroup;
	}

	DPAction getPreviewAction() {
		return aPreview;
	}

	@Override
	DPAction getOKAction() {
		return aOK;
	}

}
