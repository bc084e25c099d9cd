/*
 * Draws a fixed vector picture as a Flamingo resizable icon: a white outlined page with a curved
 * cut at its top-right corner, a pale green panel with a jagged blue filled shape inside it, and
 * shading over the cut corner. The static paint method draws every shape in fixed source
 * coordinates. paintIcon maps those coordinates into the box set by setDimension, using one
 * uniform scale and an offset. The only per-instance state is the width and height pair, which
 * setDimension writes and which paintIcon and the getters read.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_ribbon_docs implements ResizableIcon {
    /**
     * Draws in source units that lie roughly within x 13 to 84 and y 1.5 to 95. The caller's
     * transform is restored at the end, but the paint, stroke and composite stay as last set here.
     * paintIcon passes a copy of the graphics, so those leftover settings go away when the copy is
     * disposed.
     */
    public static void paint(Graphics2D g) {
		Shape shape = null;
		Paint paint = null;
		Stroke stroke = null;
		// If the incoming composite is an AlphaComposite with rule SRC_OVER, its alpha is kept and
		// multiplied into each layer below, so a caller alpha of 0.5 draws the whole icon at half
		// opacity. Any other rule or composite type leaves this at 1.0, which draws fully opaque.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Restored in the final line, so the caller sees its own transform again after the call.
		AffineTransform savedTransform0 = g.getTransform();
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		// Each save, transform and restore group nests inside the previous one, and every restore
		// returns to the transform saved before its group.
		AffineTransform savedTransform1 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		AffineTransform savedTransform2 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		AffineTransform savedTransform3 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		AffineTransform savedTransform4 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		AffineTransform savedTransform5 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// The fill comes before the stroke of the same path, so the outline is drawn on top of the
		// white.
		paint = new Color(255, 255, 255, 255);
		
		// Runs down the left edge at x 13, across the bottom at y 95 and up the right edge at x
		// 83.457 to y 27.314. A curve then returns to the top edge at x 56.541, which leaves the
		// top-right corner cut away.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(56.541, 1.586);
		((GeneralPath) shape).lineTo(52.423, 1.586);
		((GeneralPath) shape).lineTo(13.396, 1.586);
		((GeneralPath) shape).lineTo(13.0, 1.586);
		((GeneralPath) shape).lineTo(13.0, 95.0);
		((GeneralPath) shape).lineTo(13.396, 95.0);
		((GeneralPath) shape).lineTo(83.457, 95.0);
		((GeneralPath) shape).lineTo(83.457, 29.81);
		((GeneralPath) shape).lineTo(83.457, 27.314);
		((GeneralPath) shape).curveTo(66.832, 5.545, 56.541, 1.586, 56.541, 1.586);
		((GeneralPath) shape).closePath();
		
		g.setPaint(paint);
		g.fill(shape);
		
		paint = new Color(35, 31, 32, 255);
		
		// The dark outline is 1.5 units wide with a miter limit of 4.
		stroke = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4, null, 0);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(56.541, 1.586);
		((GeneralPath) shape).lineTo(52.423, 1.586);
		((GeneralPath) shape).lineTo(13.396, 1.586);
		((GeneralPath) shape).lineTo(13.0, 1.586);
		((GeneralPath) shape).lineTo(13.0, 95.0);
		((GeneralPath) shape).lineTo(13.396, 95.0);
		((GeneralPath) shape).lineTo(83.457, 95.0);
		((GeneralPath) shape).lineTo(83.457, 29.81);
		((GeneralPath) shape).lineTo(83.457, 27.314);
		((GeneralPath) shape).curveTo(66.832, 5.545, 56.541, 1.586, 56.541, 1.586);
		((GeneralPath) shape).closePath();
		
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		
		g.setTransform(savedTransform5);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		AffineTransform savedTransform6 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		AffineTransform savedTransform7 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Pale green quadrilateral. Its bottom edge runs from x 18.086 to 72.635 at y 65.563, and
		// its top edge is shifted about 1.2 units left (16.883 to 71.433 at y 14.266), so both
		// sides lean slightly.
		paint = new Color(228, 238, 188, 255);
		
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(72.635, 65.563);
		((GeneralPath) shape).lineTo(18.086, 65.563);
		((GeneralPath) shape).lineTo(16.883, 14.266);
		((GeneralPath) shape).lineTo(71.433, 14.266);
		((GeneralPath) shape).closePath();
		
		g.setPaint(paint);
		g.fill(shape);
		
		paint = new Color(35, 31, 32, 255);
		
		stroke = new BasicStroke(1.8828f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, null, 0);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(72.635, 65.563);
		((GeneralPath) shape).lineTo(18.086, 65.563);
		((GeneralPath) shape).lineTo(16.883, 14.266);
		((GeneralPath) shape).lineTo(71.433, 14.266);
		((GeneralPath) shape).closePath();
		
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		
		g.setTransform(savedTransform7);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		AffineTransform savedTransform8 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		paint = new Color(0, 173, 238, 255);
		
		// This path is never closed. fill closes it implicitly by a straight line back to (18.086,
		// 65.563) along the panel's bottom, but draw does not outline that closing segment, so
		// only the jagged upper edge gets a dark stroke.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(18.086, 65.563);
		((GeneralPath) shape).lineTo(28.917, 39.916);
		((GeneralPath) shape).lineTo(30.922, 57.704);
		((GeneralPath) shape).lineTo(42.152, 22.541);
		((GeneralPath) shape).lineTo(46.967, 60.185);
		((GeneralPath) shape).lineTo(54.586, 65.563);
		
		g.setPaint(paint);
		g.fill(shape);
		
		paint = new Color(35, 31, 32, 255);
		
		stroke = new BasicStroke(1.8828f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, null, 0);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(18.086, 65.563);
		((GeneralPath) shape).lineTo(28.917, 39.916);
		((GeneralPath) shape).lineTo(30.922, 57.704);
		((GeneralPath) shape).lineTo(42.152, 22.541);
		((GeneralPath) shape).lineTo(46.967, 60.185);
		((GeneralPath) shape).lineTo(54.586, 65.563);
		
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		
		// Both restores are needed to return to the transform saved before the panel group.
		g.setTransform(savedTransform8);
		
		g.setTransform(savedTransform6);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		AffineTransform savedTransform9 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Centred near the cut corner at (70.79, 12.97) with radius 38.791. The gradient is solid
		// dark grey out to 10.84% of the radius and fully transparent by 76.85%, and NO_CYCLE
		// keeps everything beyond that transparent. The result is a shadow that fades away from
		// the corner.
		paint = new RadialGradientPaint(new Point2D.Double(70.79000091552734, 12.966300010681152), 38.791f, new Point2D.Double(70.79000091552734, 12.966300010681152), new float[] { 0.1084f, 0.3082f, 0.6237f, 0.7685f }, new Color[] { new Color(88, 89, 91, 255), new Color(142, 143, 144, 178), new Color(223, 223, 224, 56), new Color(255, 255, 255, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
		
		// Bounded above by the page's corner curve and below by an arc that dips to y 42.16, so
		// the shadow stays inside the page.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(63.616, 6.17);
		((GeneralPath) shape).curveTo(61.438, 4.487, 59.173, 2.966, 56.872, 1.7319999);
		((GeneralPath) shape).curveTo(56.839, 1.7159998, 56.808002, 1.7019999, 56.777, 1.6889999);
		((GeneralPath) shape).curveTo(56.621002, 1.6189998, 56.541, 1.5869999, 56.541, 1.5869999);
		((GeneralPath) shape).lineTo(52.423, 1.5869999);
		((GeneralPath) shape).curveTo(46.111, 5.422, 41.895, 12.363, 41.895, 20.289999);
		((GeneralPath) shape).curveTo(41.895, 32.368, 51.686, 42.158997, 63.765, 42.158997);
		((GeneralPath) shape).curveTo(72.429, 42.158997, 79.916, 37.118996, 83.456, 29.810997);
		((GeneralPath) shape).lineTo(83.456, 27.314997);
		((GeneralPath) shape).curveTo(75.055, 16.313, 68.271, 9.862, 63.616, 6.17);
		((GeneralPath) shape).closePath();
		
		g.setPaint(paint);
		g.fill(shape);
		
		g.setTransform(savedTransform9);
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));
		
		AffineTransform savedTransform10 = g.getTransform();
		g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

		// Runs from (63.88, 20.59) toward (71.39, 13.08). It stays white up to 43.35% of that span
		// and then darkens in steps to (128, 129, 132) at the far end.
		paint = new LinearGradientPaint(new Point2D.Double(63.87990188598633, 20.588899612426758), new Point2D.Double(71.38700103759766, 13.081700325012207), new float[] { 0.4335f, 0.5717f, 0.6695f, 0.7549f, 0.8332f, 0.9066f, 0.9754f, 1.0f }, new Color[] { new Color(255, 255, 255, 255), new Color(252, 252, 252, 255), new Color(243, 243, 243, 255), new Color(227, 228, 228, 255), new Color(205, 206, 207, 255), new Color(177, 177, 179, 255), new Color(142, 143, 146, 255), new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
		
		// Starts at (63.728, 20.436), curves out to the page's right edge at y 27.165, which is
		// 0.15 above the outline's 27.314, then follows the corner curve up to about (56.777,
		// 1.539) and curves back to the start.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(63.728, 20.436);
		((GeneralPath) shape).curveTo(63.728, 20.436, 75.541, 19.248001, 83.457, 27.165);
		((GeneralPath) shape).curveTo(75.055, 16.163, 68.271, 9.712, 63.616, 6.02);
		((GeneralPath) shape).curveTo(61.438, 4.337, 59.173, 2.815, 56.872, 1.5819998);
		((GeneralPath) shape).curveTo(56.839, 1.5659997, 56.808002, 1.5519998, 56.777, 1.5389998);
		((GeneralPath) shape).curveTo(57.957, 2.259, 64.813, 7.042, 63.728, 20.436);
		((GeneralPath) shape).closePath();
		
		g.setPaint(paint);
		g.fill(shape);
		
		paint = new Color(35, 31, 32, 255);
		
		// A thinner 1.0 stroke, so the corner piece reads lighter than the page outline.
		stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4, null, 0);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(63.728, 20.436);
		((GeneralPath) shape).curveTo(63.728, 20.436, 75.541, 19.248001, 83.457, 27.165);
		((GeneralPath) shape).curveTo(75.055, 16.163, 68.271, 9.712, 63.616, 6.02);
		((GeneralPath) shape).curveTo(61.438, 4.337, 59.173, 2.815, 56.872, 1.5819998);
		((GeneralPath) shape).curveTo(56.839, 1.5659997, 56.808002, 1.5519998, 56.777, 1.5389998);
		((GeneralPath) shape).curveTo(57.957, 2.259, 64.813, 7.042, 63.728, 20.436);
		((GeneralPath) shape).closePath();
		
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		
		g.setTransform(savedTransform10);
		
		// Unwinds the saved transforms from the innermost outward.
		g.setTransform(savedTransform4);
		g.setTransform(savedTransform3);
		g.setTransform(savedTransform2);
		g.setTransform(savedTransform1);

		g.setTransform(savedTransform0);
	}

	/**
	 * Source bounding box of the drawing: origin (13, 1), size 72 by 95. It covers the outline
	 * from x 13 to 83.457 plus half of the stroke width.
	 */
	public static int getOrigX() { return 13; }
	public static int getOrigY() { return 1; }
	public static int getOrigWidth() { return 72; }
	public static int getOrigHeight() { return 95; }

/**
 * Starts at the source size, so an icon that is never given a size paints at scale 1.
 */
int width = getOrigWidth();
int height = getOrigHeight();
    public int getIconHeight() {
    	return height;
    }
 
    public int getIconWidth() {
    	return width;
    }
 
    /**
     * The size is stored as given with no checks. A zero width or height makes the scale in
     * paintIcon zero, and then nothing visible is drawn.
     */
    public void setDimension(Dimension newDimension) {
    	width = newDimension.width;
    	height = newDimension.height;
}

    public void paintIcon(Component c, Graphics g, int x, int y) {
    	// Works on a copy, so the hint, transforms and composite set during painting are dropped
    	// by dispose.
    	Graphics2D g2d = (Graphics2D) g.create();
    	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    	// The transforms concatenate, so a source point p lands at (x, y) + coef × (p − (13, 1)).
    	g2d.translate(x, y);
    	double coef1 = (double) width / getOrigWidth();
    	double coef2 = (double) height / getOrigHeight();
    	// Taking the smaller factor keeps the aspect ratio. For a 36 by 36 size, coef1 is 0.5 and
    	// coef2 is about 0.379, so the scale is 0.379. The drawing is then about 27.3 wide and 36
    	// tall, aligned to the left edge of the box rather than centred.
    	double coef = Math.min(coef1, coef2);
    	g2d.scale(coef, coef);
    	g2d.translate(-getOrigX(), -getOrigY());
    	paint(g2d);
    	g2d.dispose();
    }
}
