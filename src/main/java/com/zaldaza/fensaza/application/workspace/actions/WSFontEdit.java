/*
 * Records a workspace font change as an undoable edit. undo restores the previous font and redo
 * reapplies the new one, each only after the base class has accepted the call. When the two fonts
 * are equal neither call touches the workspace.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.workspace.Workspace;

import java.awt.Font;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * Support for undo/redo of Font Selections  
 *
 */
public class WSFontEdit extends AbstractUndoableEdit {
	private Workspace ws;
	private Font prevFont, currFont;

	public WSFontEdit(Font prevFont, Font currFont, Workspace ws) {
		this.prevFont = prevFont;
		this.currFont = currFont;
		this.ws = ws;
	}

	@Override
	public void undo() {
		// The base call throws CannotUndoException when the edit can't be undone, so the font
		// stays unchanged in that case.
		super.undo();
		if (!prevFont.equals(currFont)) {
			ws.setFont(prevFont, false);
		}
	}

	@Override
	public void redo() {
		// The base call throws CannotRedoException when the edit can't be redone, before any font
		// change.
		super.redo();
		if (!prevFont.equals(currFont)) {
			ws.setFont(currFont, false);
		}
	}

	/**
	 * Appends both fonts to the base class's description.
	 */
	public String toString() {
		return super.toString() + " - prev=" + prevFont + "  curr=" + currFont;
	}
}
