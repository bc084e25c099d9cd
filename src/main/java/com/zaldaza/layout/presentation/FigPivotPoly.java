/*
 * A polygon figure that also carries one Gate, stored by setGate and returned by the getGate
 * override, with all three constructors passing straight through to FigPoly.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.layout.editor.Editor;

public class FigPivotPoly extends FigPoly {

	Gate fGate;

	@Override
	public Gate getGate() {
		return fGate;
	}

	public void setGate(Gate g) {
		fGate = g;
	}

	public FigPivotPoly(Editor editor) {
		super(editor);
	}

	public FigPivotPoly(int initialX, int initialY, Editor editor) {
		super(initialX, initialY, editor);
	}

	public FigPivotPoly(int initialX, int initialY, boolean interactive, Editor editor) {
		super(initialX, initialY, interactive, editor);
	}

}
