/*
 * A rectangle figure that also holds a Gate, which setGate stores and the getGate override
 * returns; both constructors delegate to FigRect, one of them also passing stroke and fill colors.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.layout.editor.Editor;

import java.awt.Color;
import java.awt.Rectangle;

public class FigPivotRect extends FigRect {
	Gate fGate;

	@Override
	public Gate getGate() {
		return fGate;
	}

	public void setGate(Gate g) {
		fGate = g;
	}

	public FigPivotRect(Rectangle r, Color strokeColor, Color fillColor, Editor editor) {
		super(r, strokeColor, fillColor, editor);
	}

	public FigPivotRect(Rectangle r, Editor editor) {
		super(r, editor);
	}

}
