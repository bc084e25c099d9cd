/*
 * A range figure that also holds a Gate, stored by setGate and returned by getGate, with its one
 * constructor delegating to FigRange.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.layout.editor.Editor;

public class FigPivotRange extends FigRange {

	Gate fGate;

	@Override
	public Gate getGate() {
		return fGate;
	}

	public void setGate(Gate g) {
		fGate = g;
	}

	public FigPivotRange(int cx, int cy, int cwidth, Editor editor) {
		super(cx, cy, cwidth, editor);
	}

}
