/*
 * Flips the current layout's commandLineBatch flag in its batch settings, then repaints the editor
 * so the new state shows.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.actions.AbstractToggleAction;

public class CommandLineBatchAction extends AbstractToggleAction {

	private final LEditor fLEditor;
	
	public CommandLineBatchAction(LECommand command, LEditor in_LEditor) {
		super(command, in_LEditor.getActionManager());
		fLEditor = in_LEditor;
	}

	@Override
	public void toggle() {
		// The layout is looked up on each toggle, so the flag changed belongs to whichever layout
		// is current when the action fires.
		boolean selected = fLEditor.getCurLayout().getBatchSettings().commandLineBatch;
		fLEditor.getCurLayout().getBatchSettings().commandLineBatch = !selected;
		fLEditor.getEditor().repaint();
	}

}
