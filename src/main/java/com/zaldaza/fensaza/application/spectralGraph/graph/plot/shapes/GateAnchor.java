/*
 * Maps each drag region of a gate shape to the AWT predefined cursor shown over it; NONE keeps the
 * default cursor.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot.shapes;

import java.awt.Cursor;

public enum GateAnchor {
	CENTER(Cursor.MOVE_CURSOR),
	TOP(Cursor.N_RESIZE_CURSOR),
	BOTTOM(Cursor.S_RESIZE_CURSOR),
	NONE(Cursor.DEFAULT_CURSOR);

	private int cursor;

	private GateAnchor(int cursor) {
		this.cursor = cursor;
	}

	public Cursor getCursor() {
		return Cursor.getPredefinedCursor(cursor);
	}
}
