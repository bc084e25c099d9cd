/*
 * Vertical axis whose ticks extend right from the left edge, with numbers placed right of the
 * longest tick and the axis label drawn rotated and centred on the component.
 */
package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsYAxis;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public class RightAlignedYAxis extends KineticsYAxis {
	private static final long serialVersionUID = 1L;

	protected int getX(Rectangle r, int nLabelWidth) {
		return r.x + kMajTickLen + kMargin;
	}

	protected void drawTick(Graphics g, Rectangle r, int loc, int len) {
		// Tick locations count up from the bottom, so they are flipped into screen y.
		int y= r.height - loc;
		g.drawLine(r.x, y, r.x + len, y);    // tic mark
	}

	public void labelAxis(Graphics g, Rectangle r) {
		super.labelAxis(g, r);

		String label= getLabel();
		if (label == null || label.length() == 0) {
			return;
		}
		int cx= r.width / 2;
		int cy= r.height / 2;
		int width= g.getFontMetrics().stringWidth(getLabel());
		Graphics2D g2d= (Graphics2D) g;
		AffineTransform origXForm= g2d.getTransform();
		// draw the label rotated, centered vertically
		g2d.translate(cx, cy - width / 2);
		g2d.rotate(Math.PI / 2);
		g.drawString(label, -10, -10);
		g2d.setTransform(origXForm);
	}
}
