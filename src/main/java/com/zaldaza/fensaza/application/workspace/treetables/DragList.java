/*
 * A JList with a flag that callers set and read to track whether a drag is in progress.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import javax.swing.JList;

public class DragList extends JList {
	private static final long serialVersionUID = 1L;
	private boolean fDragging = false;

	public boolean getDragging() {
		return fDragging;
	}

	public void setDragging(boolean f) {
		fDragging = f;
	}
}
