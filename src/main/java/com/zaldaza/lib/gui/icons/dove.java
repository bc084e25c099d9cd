/*
 * Draws a fixed vector drawing as a Flamingo ResizableIcon. The static paint method fills and
 * outlines four shapes, and paintIcon scales the result to the size stored by the constructor or
 * setDimension. paint nests two scaling transforms that place the path coordinates inside roughly
 * a 434 by 326 box, the original size reported by getOrigWidth and getOrigHeight, so paintIcon
 * only needs the ratio of the requested size to that box. Each shape is filled white and then
 * stroked black along the same path, inside its own saved and restored transforms. paint returns
 * with the caller's transform restored.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Icon Dove.
 */
public class dove implements ResizableIcon {

	/**
	 * Draws at the original size of about 434 by 326 units; any further scaling comes from the
	 * caller, as paintIcon supplies it.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		GradientPaint gradientPaint = null;
		Stroke stroke = null;
		// The caller's opacity is kept only when the current composite is an AlphaComposite using
		// the SRC_OVER rule; otherwise it stays 1.0, and drawing then uses an opaque SRC_OVER
		// composite whatever rule the caller had.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		AffineTransform defaultTransform_1 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_2 = g.getTransform();
		// Outer transform: a uniform scale of 0.43511713 with a shift of 88.893166 on x.
		g.transform(new AffineTransform(0.43511713f, 0.0f, 0.0f, 0.43511713f, 88.893166f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_4 = g.getTransform();
		// The inner transform is applied to points before the outer one. Together they scale by
		// about 1.379 and shift by about (-131.98, -282.19), so the first path's start (296.938,
		// 345.683) lands near (277.5, 194.5).
		g.transform(new AffineTransform(3.169299f, 0.0f, 0.0f, 3.169299f, -507.6113f, -648.5261f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_6 = g.getTransform();
		// This identity transform, like those in the later groups, leaves coordinates unchanged;
		// the transform read just before it is what the group restores to.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The first shape is an open path of four curves filled white; fill closes it with a
		// straight edge back to (296.938, 345.683), while the stroke below draws only the curves.
		Color color_9 = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 296.938, (float) 345.683);
		((GeneralPath) shape).curveTo((float) 313.78, (float) 309.501, (float) 322.338, (float) 321.993, (float) 328.869, (float) 309.323);
		((GeneralPath) shape).curveTo((float) 340.114, (float) 287.505, (float) 370.781, (float) 235.505, (float) 385.114, (float) 210.836);
		((GeneralPath) shape).curveTo((float) 315.448, (float) 212.837, (float) 266.78, (float) 281.5, (float) 248.78, (float) 338.5);
		((GeneralPath) shape).curveTo((float) 248.207, (float) 340.315, (float) 222.833, (float) 350.962, (float) 239.28, (float) 348.0);
		g.setPaint(color_9);
		g.fill(shape);
		Color color_10 = new Color(0, 0, 0, 255);
		// A width of 9 in path units becomes about 12.4 units after the 1.379 scale. With round
		// joins the miter limit of 4 has no effect, and the null dash array gives a solid line.
		stroke = new BasicStroke((float) 9.0, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, (float) 4.0, null, (float) 0.0);
		// The same path is built again for the outline; stroking after the fill keeps the black
		// edge on top of the white interior.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 296.938, (float) 345.683);
		((GeneralPath) shape).curveTo((float) 313.78, (float) 309.501, (float) 322.338, (float) 321.993, (float) 328.869, (float) 309.323);
		((GeneralPath) shape).curveTo((float) 340.114, (float) 287.505, (float) 370.781, (float) 235.505, (float) 385.114, (float) 210.836);
		((GeneralPath) shape).curveTo((float) 315.448, (float) 212.837, (float) 266.78, (float) 281.5, (float) 248.78, (float) 338.5);
		((GeneralPath) shape).curveTo((float) 248.207, (float) 340.315, (float) 222.833, (float) 350.962, (float) 239.28, (float) 348.0);
		g.setPaint(color_10);
		g.setStroke(stroke);
		g.draw(shape);
		// Unwinds this group's two identity transforms back to the state just after the inner
		// scale, ready for the next group.
		g.setTransform(defaultTransform_8);
		g.setTransform(defaultTransform_6);
		// Each group sets the composite again to SRC_OVER with the caller-derived alpha before
		// drawing.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Color color_15 = new Color(255, 255, 255, 255);
		// The second shape is open like the first; its leftmost endpoint, 101.78 on x, maps to
		// about 8.4 after the combined transform, near the left edge of the 434-wide box.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 222.114, (float) 411.167);
		((GeneralPath) shape).curveTo((float) 232.114, (float) 406.167, (float) 267.114, (float) 413.667, (float) 302.444, (float) 386.667);
		((GeneralPath) shape).curveTo((float) 332.149, (float) 363.966, (float) 319.778, (float) 338.667, (float) 353.778, (float) 320.667);
		((GeneralPath) shape).curveTo((float) 357.686, (float) 318.599, (float) 363.253, (float) 314.231, (float) 367.446, (float) 313.0);
		((GeneralPath) shape).lineTo((float) 367.112, (float) 313.0);
		((GeneralPath) shape).curveTo((float) 341.778, (float) 310.333, (float) 337.637, (float) 293.851, (float) 319.444, (float) 295.333);
		((GeneralPath) shape).curveTo((float) 302.536, (float) 296.711, (float) 300.276, (float) 314.962, (float) 282.778, (float) 316.333);
		((GeneralPath) shape).curveTo((float) 210.446, (float) 322.0, (float) 210.286, (float) 358.348, (float) 182.446, (float) 373.333);
		((GeneralPath) shape).curveTo((float) 173.78, (float) 377.998, (float) 129.779, (float) 373.333, (float) 101.78, (float) 372.0);
		((GeneralPath) shape).curveTo((float) 117.113, (float) 435.333, (float) 197.115, (float) 442.0, (float) 236.447, (float) 422.667);
		((GeneralPath) shape).curveTo((float) 236.114, (float) 418.167, (float) 237.614, (float) 414.167, (float) 240.114, (float) 409.667);
		g.setPaint(color_15);
		g.fill(shape);
		Color color_16 = new Color(0, 0, 0, 255);
		stroke = new BasicStroke((float) 9.0, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, (float) 4.0, null, (float) 0.0);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 222.114, (float) 411.167);
		((GeneralPath) shape).curveTo((float) 232.114, (float) 406.167, (float) 267.114, (float) 413.667, (float) 302.444, (float) 386.667);
		((GeneralPath) shape).curveTo((float) 332.149, (float) 363.966, (float) 319.778, (float) 338.667, (float) 353.778, (float) 320.667);
		((GeneralPath) shape).curveTo((float) 357.686, (float) 318.599, (float) 363.253, (float) 314.231, (float) 367.446, (float) 313.0);
		((GeneralPath) shape).lineTo((float) 367.112, (float) 313.0);
		((GeneralPath) shape).curveTo((float) 341.778, (float) 310.333, (float) 337.637, (float) 293.851, (float) 319.444, (float) 295.333);
		((GeneralPath) shape).curveTo((float) 302.536, (float) 296.711, (float) 300.276, (float) 314.962, (float) 282.778, (float) 316.333);
		((GeneralPath) shape).curveTo((float) 210.446, (float) 322.0, (float) 210.286, (float) 358.348, (float) 182.446, (float) 373.333);
		((GeneralPath) shape).curveTo((float) 173.78, (float) 377.998, (float) 129.779, (float) 373.333, (float) 101.78, (float) 372.0);
		((GeneralPath) shape).curveTo((float) 117.113, (float) 435.333, (float) 197.115, (float) 442.0, (float) 236.447, (float) 422.667);
		((GeneralPath) shape).curveTo((float) 236.114, (float) 418.167, (float) 237.614, (float) 414.167, (float) 240.114, (float) 409.667);
		g.setPaint(color_16);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_14);
		g.setTransform(defaultTransform_12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Color color_21 = new Color(255, 255, 255, 255);
		// The third shape is also open and gets the same treatment: a white fill, then a 9-unit
		// black stroke over the same curves.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 281.587, (float) 322.366);
		((GeneralPath) shape).curveTo((float) 233.113, (float) 313.167, (float) 251.673, (float) 300.485, (float) 245.915, (float) 290.025);
		((GeneralPath) shape).curveTo((float) 239.113, (float) 277.668, (float) 227.613, (float) 293.668, (float) 123.13, (float) 222.908);
		((GeneralPath) shape).curveTo((float) 75.113, (float) 334.668, (float) 185.613, (float) 355.168, (float) 185.613, (float) 355.168);
		((GeneralPath) shape).curveTo((float) 185.613, (float) 355.168, (float) 178.113, (float) 370.168, (float) 211.947, (float) 365.001);
		g.setPaint(color_21);
		g.fill(shape);
		Color color_22 = new Color(0, 0, 0, 255);
		stroke = new BasicStroke((float) 9.0, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, (float) 4.0, null, (float) 0.0);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 281.587, (float) 322.366);
		((GeneralPath) shape).curveTo((float) 233.113, (float) 313.167, (float) 251.673, (float) 300.485, (float) 245.915, (float) 290.025);
		((GeneralPath) shape).curveTo((float) 239.113, (float) 277.668, (float) 227.613, (float) 293.668, (float) 123.13, (float) 222.908);
		((GeneralPath) shape).curveTo((float) 75.113, (float) 334.668, (float) 185.613, (float) 355.168, (float) 185.613, (float) 355.168);
		((GeneralPath) shape).curveTo((float) 185.613, (float) 355.168, (float) 178.113, (float) 370.168, (float) 211.947, (float) 365.001);
		g.setPaint(color_22);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_20);
		// Back to the state just after the inner scale before the last group starts.
		g.setTransform(defaultTransform_18);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_24 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
		AffineTransform defaultTransform_26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Color color_27 = new Color(255, 255, 255, 255);
		// The fourth shape is a closed circle of radius about 1.46 centred at (316.448, 308.833),
		// made of four curves.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 317.906, (float) 308.833);
		((GeneralPath) shape).curveTo((float) 317.906, (float) 309.639, (float) 317.254, (float) 310.291, (float) 316.448, (float) 310.291);
		((GeneralPath) shape).curveTo((float) 315.642, (float) 310.291, (float) 314.99, (float) 309.638, (float) 314.99, (float) 308.833);
		((GeneralPath) shape).curveTo((float) 314.99, (float) 308.028, (float) 315.642, (float) 307.375, (float) 316.448, (float) 307.375);
		((GeneralPath) shape).curveTo((float) 317.254, (float) 307.375, (float) 317.906, (float) 308.027, (float) 317.906, (float) 308.833);
		((GeneralPath) shape).closePath();
		g.setPaint(color_27);
		g.fill(shape);
		Color color_28 = new Color(0, 0, 0, 255);
		// A 7-unit stroke is wider than the circle itself, so the black outline covers the white
		// fill and shows as a solid dot about 9.9 path units across, about 13.7 after scaling.
		stroke = new BasicStroke((float) 7.0, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, (float) 4.0, null, (float) 0.0);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 317.906, (float) 308.833);
		((GeneralPath) shape).curveTo((float) 317.906, (float) 309.639, (float) 317.254, (float) 310.291, (float) 316.448, (float) 310.291);
		((GeneralPath) shape).curveTo((float) 315.642, (float) 310.291, (float) 314.99, (float) 309.638, (float) 314.99, (float) 308.833);
		((GeneralPath) shape).curveTo((float) 314.99, (float) 308.028, (float) 315.642, (float) 307.375, (float) 316.448, (float) 307.375);
		((GeneralPath) shape).curveTo((float) 317.254, (float) 307.375, (float) 317.906, (float) 308.027, (float) 317.906, (float) 308.833);
		((GeneralPath) shape).closePath();
		g.setPaint(color_28);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_26);
		g.setTransform(defaultTransform_24);
		// Unwinds the inner and outer scales in turn, then puts back the transform saved at entry,
		// so the caller's Graphics2D ends with its starting transform.
		g.setTransform(defaultTransform_4);
		g.setTransform(defaultTransform_2);
		g.setTransform(defaultTransform_1);
	}

	/**
	 * Original size covering the transformed artwork; paintIcon divides the requested size by
	 * these values.
	 */
	public static int getOrigWidth() {
		return 434;
	}

	public static int getOrigHeight() {
		return 326;
	}

	/**
	 * Target size in pixels, starting at 434 by 326 and changed only by setDimension.
	 */
	int width;
	int height;

	public dove() {
		this.width = getOrigWidth();
		this.height = getOrigHeight();
	}

	@Override
	public int getIconHeight() {
		return this.height;
	}

	@Override
	public int getIconWidth() {
		return this.width;
	}

	/**
	 * A null argument throws NullPointerException on field access; a zero width or height gives a
	 * scale of 0 and draws nothing visible.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	/**
	 * Works on a copy from g.create() so the antialiasing hint, translation and scale don't carry
	 * over to the caller's Graphics, and disposes the copy when done.
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// The smaller of the two ratios keeps the aspect ratio. A 100 by 100 size gives
		// min(0.2304, 0.3067) = 0.2304, so the drawing fills the width and uses about 75 of the
		// 100 pixels in height, anchored at the top-left corner (x, y).
		double axisRatio = Math.min((double) this.width / (double) getOrigWidth(), (double) this.height
				/ (double) getOrigHeight());
		g2d.scale(axisRatio, axisRatio);
		paint(g2d);
		g2d.dispose();
	}
}
