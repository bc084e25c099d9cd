/*
 * Compound edit whose significance is a flag set at construction or later, defaulting to true,
 * rather than taken from the edits it holds.
 */
package com.zaldaza.lib.gui.undo;

import javax.swing.undo.CompoundEdit;

public class FJCompoundEdit extends CompoundEdit {

	private static final long serialVersionUID = 1L;
	private boolean significant;

	public FJCompoundEdit() {
		this(true);
	}

	public FJCompoundEdit(boolean significant) {
		this.significant = significant;
	}

	public void setSignificant(boolean significant) {
		this.significant = significant;
	}

	@Override
	public boolean isSignificant() {
		return significant;
	}
}
