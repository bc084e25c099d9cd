/*
 * Creates the actions for the parameter transform window and hands them out through package
 * getters: help, OK, cancel, apply, preference and parameter saving, reset, apply to all samples
 * or several parameters, transform vector display, sibling navigation, auto width, transform
 * change and the four min/max steps. Each ParmTransformAction pairs a ParmTransformCommand with
 * the window controller, so the controller must be a ParameterTransformController. Every getter
 * returns null until createActions has run. adjust does nothing, so these actions get no state
 * updates through it.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.HelpAction;

public class ParameterTransformActionManager extends GWActionManager {

	HelpAction aHelp;

	ParmTransformAction aOK;
	ParmTransformAction aCancel;
	ParmTransformAction aApply;
	ParmTransformAction aSavePref;
	ParmTransformAction aSaveAsParm;

	ParmTransformAction aResetTransform;
	ParmTransformAction aShowTransformVector;
	ParmTransformAction aMovePrev;
	ParmTransformAction aMoveNext;
	ParmTransformAction aChangeTransform;
	ParmTransformAction aAutoWidth;
	ParmTransformAction aIncMin;
	ParmTransformAction aDecMin;
	ParmTransformAction aIncMax;
	ParmTransformAction aDecMax;
	ParmTransformAction aApplyAllSamples;

	ParmTransformAction aApplyMultipleParameters;



	/**
	 * Package-private, so only classes in this package can build the manager; the controller is
	 * passed up to GWActionManager.
	 */
	ParameterTransformActionManager( AbstractGraphWinController controller ) {
        super( controller );
    }

	@Override
    public void createActions() {
		// The cast throws for any other kind of controller, so this manager only works with the
		// transform window.
		ParameterTransformController pcontroller = (ParameterTransformController) controller;

		// Help is the only action bound to this manager rather than to the controller.
		aHelp = new FJHelpAction( ParmTransformCommand.HELP, this );


		aCancel = new ParmTransformAction( ParmTransformCommand.CANCEL, pcontroller );
		aApply = new ParmTransformAction( ParmTransformCommand.APPLY, pcontroller );
		aOK = new ParmTransformAction( ParmTransformCommand.OK, pcontroller );
		aSavePref = new ParmTransformAction( ParmTransformCommand.SAVEPREF, pcontroller );
		aSaveAsParm = new ParmTransformAction( ParmTransformCommand.SAVEASPARM, pcontroller );
		aResetTransform = new ParmTransformAction( ParmTransformCommand.RESET, pcontroller );

		aApplyAllSamples = new ParmTransformAction( ParmTransformCommand.APPLYALLSAMPLES, pcontroller );
		aApplyMultipleParameters = new ParmTransformAction( ParmTransformCommand.APPLYMULTIPLEPARAMETERS, pcontroller );

		aShowTransformVector = new ParmTransformAction( ParmTransformCommand.SHOWTRANSFORM, pcontroller );
		aMovePrev = new ParmTransformAction( ParmTransformCommand.PREVSIBLING, pcontroller );
		// Only the previous and next sibling actions get a resizable icon taken from their
		// command.
		aMovePrev.setResizableIcon( ParmTransformCommand.PREVSIBLING.getResizableIcon());
		aMoveNext = new ParmTransformAction( ParmTransformCommand.NEXTSIBLING, pcontroller );
		aMoveNext.setResizableIcon( ParmTransformCommand.NEXTSIBLING.getResizableIcon());

		aAutoWidth = new ParmTransformAction( ParmTransformCommand.AUTOWIDTH, pcontroller );
		aChangeTransform = new ParmTransformAction( ParmTransformCommand.CHANGETRANSFORM, pcontroller );

		aDecMin = new ParmTransformAction( ParmTransformCommand.DEC_MIN, pcontroller );
		aIncMin = new ParmTransformAction( ParmTransformCommand.INC_MIN, pcontroller );
		aDecMax = new ParmTransformAction( ParmTransformCommand.DEC_MAX, pcontroller );
		aIncMax = new ParmTransformAction( ParmTransformCommand.INC_MAX, pcontroller );

	}

	@Override
    public void adjust() {
	}

	FJAction getHelpAction() {
		return aHelp;
	}

	FJAction getCancelAction() {
		return aCancel;
	}

	FJAction getApplyAction() {
		return aApply;
	}

	FJAction getOKAction() {
		return aOK;
	}

	FJAction getApplyAllSamplesAction() {
		return aApplyAllSamples;
	}

	FJAction getApplyMultipleParametersAction() {
		return aApplyMultipleParameters;
	}

	FJAction getSavePrefAction() {
		return aSavePref;
	}

	FJAction getSaveAsParmAction() {
		return aSaveAsParm;
	}

	FJAction getResetAction() {
		return aResetTransform;
	}

	FJAction getTransformChangeAction() {
		return aChangeTransform;
	}


	ParmTransformAction getDecMinAction(){
		return aDecMin;
	}

	ParmTransformAction getIncMinAction(){
		return aIncMin;
	}

	ParmTransformAction getDecMaxAction(){
		return aDecMax;
	}

	ParmTransformAction getIncMaxAction(){
		return aIncMax;
	}

	/**
	 * A new array is built on each call, always in the order decrease min, increase min, decrease
	 * max, increase max.
	 */
	ParmTransformAction[] getScaleActions() {
		return new ParmTransformAction[] {aDecMin, aIncMin, aDecMax, aIncMax };
	}

	/**
	 * Holds only the two min-step actions, in the same order as getScaleActions.
	 */
	ParmTransformAction[] getMinScaleActions() {
		return new ParmTransformAction[] {aDecMin, aIncMin };
	}

	ParmTransformAction getShowTransformVectorAction() {
		return aShowTransformVector;
	}

	ParmTransformAction getAutoWidthAction() {
		return aAutoWidth;
	}

	@Override
	public FJAction getMoveToSiblingNextAction() {
		return aMoveNext;
	}

	@Override
	public FJAction getMoveToSiblingPreviousAction() {
		return aMovePrev;
	}


 }
