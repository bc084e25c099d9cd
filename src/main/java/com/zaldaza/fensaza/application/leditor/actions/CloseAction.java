/*
 * Hides a window-like listener when the action fires, through doClose, but only when that listener
 * is an SExplorer.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.explorer.SExplorer;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.actions.FJActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CloseAction extends FJAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept from construction; doClose acts on it only when it is an SExplorer, so a null or other
	 * listener makes closing do nothing.
	 */
	ActionListener fListener;

	public CloseAction(FJCommand command, FJActionManager manager, ActionListener listener) {
		super(command, manager);
		fListener = listener;
	}
	@Override
	public void doAction(ActionEvent in_e) {
		doClose();

	}
	
	public void doClose() {
		if(fListener != null && fListener instanceof SExplorer) {
			((SExplorer)fListener).hide();
		}
	}


}
