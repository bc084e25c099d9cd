/*
 * Draws an ellipse filling the figure's bounds, saved under the element name Oval; new shapes take
 * their line and fill colors from the editor.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public final class FigCircle extends Fig {

	/**
	 * Returns the name associated with the entity
	 */
	public String getElementName() {
		return "Oval";
	}

	/**
	 * Creates an instance of this entity.
	 */
	public FigCircle(Rectangle r, Editor eb) {
		super(r, eb.getLineColor(), eb.getFillColor(), eb);
	}

	public FigCircle(SElement e, Editor ed) {
		super(e, ed);
	}

	/** Draws itself. */
	public void doPaint(Graphics2D g) {
		g.setStroke(lineWeightToStroke());
		if (isFilled()) {
			g.setColor(getFillColor());
			g.fillOval(getX(), getY(), getWidth(), getHeight());
		}
		// The outline needs both a line weight and a line color, and it is drawn after the fill so
		// it stays on top.
		if (_lineWeight !=null && getLineColor() != null) {
			g.setColor(getLineColor());
			g.drawOval(getX(), getY(), getWidth(), getHeight());
		}
	}
	
}
