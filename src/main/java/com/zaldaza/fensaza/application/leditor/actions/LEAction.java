/*
 * Base action that keeps an optional LEditor so subclasses can reach its layout editor through
 * getEditor.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.event.ActionListener;

public class LEAction extends FJAction {
	private static final long serialVersionUID = 1L;
	protected LEditor fLEditor;
	
	public LEAction(ActionCommand action, LEditor editor) {
		super(action, editor.getActionManager());
		fLEditor = editor;
	}

	/**
	 * Built from a plain listener, this action has no LEditor, so getEditor returns null.
	 */
	public LEAction(ActionCommand action, ActionListener listener) {
		super(action, listener);
		fLEditor = null;
	}
	public LayoutEditor getEditor() {
		// Returns null rather than failing when no LEditor was supplied.
		return fLEditor==null? null : fLEditor.getEditor();
	}
}
