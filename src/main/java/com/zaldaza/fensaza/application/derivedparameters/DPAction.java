/*
 * Routes the derived-parameter dialog's button events to the DerivedParameterController. Each
 * action is bound to one DPCommand. When it fires, it matches the event's action command string
 * and calls the controller's preview, evaluate-and-commit or cancel path. The dialog is closed by
 * posting a window-closing event, not by disposing the frame.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class DPAction extends FJAction {

	protected final DerivedParameterController controller;
	private final DPCommand fDPCommand;

	public final DerivedParameterController getController() {
		return controller;
	}

	public final DPCommand getDPCommand() {
		return fDPCommand;
	}

	public DPAction(DPCommand command, DerivedParameterController controller) {
		super(command, controller.getActionManager());
		fDPCommand = command;
		this.controller = controller;
	}

	/**
	 * Only PREVIEW, OK, APPLY and CANCEL are handled here; any other command reaching this action
	 * does nothing.
	 */
	public void doAction(ActionEvent ae) {
		String command = ae.getActionCommand();
		JFrame frame = controller.getJFrame();
		if (DPCommand.PREVIEW.match(command)) {
			controller.doPreview();
		} else if (DPCommand.OK.match(command)) {
			// OK evaluates before committing. The frame closes only if extractAndApply reports
			// success, which it does not while the controller has no perspective.
			controller.doEval();
			if (controller.extractAndApply(true))
				closeFrame();
		} else if (DPCommand.APPLY.match(command)) {
			// Apply commits like OK but keeps the dialog open.
			controller.doEval();
			controller.extractAndApply(true);
		} else if (DPCommand.CANCEL.match(command)) {
			controller.cancelChanges();
			closeFrame();
		}
	}

	private void closeFrame() {
		JFrame frame = controller.getJFrame();
		// Dispatching WINDOW_CLOSING runs the frame's window listeners just as a user close would.
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	}

}
