/*
 * Text change adapter that registers itself as its own listener, so text change notifications call
 * the subclass's updateModel and their argument is ignored.
 */
package com.zaldaza.lib.gui.text;

import javax.swing.text.JTextComponent;

public abstract class UpdateModelDocumentListener extends TextChangeAdapter
		implements TextChangeListener {

	public UpdateModelDocumentListener(JTextComponent field) {
		super(field);
		setListener(this);
	}

	public void textChanged(Object arg) {
		updateModel();
	}

	protected abstract void updateModel();
}
