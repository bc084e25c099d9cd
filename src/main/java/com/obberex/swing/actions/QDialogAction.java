/*
 * An action that carries a command description but performs no work when triggered.
 */
package com.obberex.swing.actions;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionEvent;

public class QDialogAction extends FJAction
{
	private static final long serialVersionUID = 1L;

	public QDialogAction(FJCommand desc) {
		super(desc);
	}

	/**
	 * Any event is accepted and ignored.
	 */
	public final void doAction(ActionEvent e) {
		//Do nothing.
	}
}//end QDialogAction
