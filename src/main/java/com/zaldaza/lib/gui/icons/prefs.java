/*
 * Draws a 128-by-128 icon: a teal rounded square with three white vertical bars, each crossed by a
 * short, thick horizontal stroke at a different height. paintIcon copies the Graphics and turns on
 * antialiasing. It then moves to the target point and scales uniformly so the 128-unit artwork
 * fits the current width and height. Finally it calls the static paint, which draws every layer in
 * artwork units and puts back the transform it found. The two size fields are the only state, and
 * they are read only when painting.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class prefs implements ResizableIcon {

	/**
	 * Target size in pixels; both start at the 128-unit artwork size and change only through
	 * setDimension.
	 */
	int width;
	int height;

	/**
	 * Creates new icon
	 */
	public prefs() {
		this.width = getOrigWidth();
		this.height = getOrigHeight();
	}

	/**
	 * Each layer saves the transform, applies an identity transform, draws, then restores, so
	 * layers never add offsets to one another. The caller's paint, stroke and composite are left
	 * as the last layer set them.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		Paint paint;
		Rectangle2D rect;
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		// An existing SRC_OVER alpha becomes the opacity of every layer: at 0.5 each layer draws
		// at 1.0 * 0.5 = 0.5. Any other composite rule leaves origAlpha at 1.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite =
					(AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		AffineTransform defaultTransform = g.getTransform();
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f * origAlpha)));
		AffineTransform defaultTransform_1 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, .0f, .0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f * origAlpha)));
		AffineTransform defaultTransform_2 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		
		// _2_2
		paint = new LinearGradientPaint(
				new Point2D.Double(0f, 66.35f),
				new Point2D.Double(128f, 66.35f),
				new float[] {0f,
					1f},
				new Color[] {new Color(255, 255, 255, 0),
					new Color(255, 255, 255, 0) },
						MultipleGradientPaint.CycleMethod.NO_CYCLE,
						MultipleGradientPaint.ColorSpaceType.SRGB,
						new AffineTransform(1f, 0f, 0f, -1f, 0f, 130f));
		
		// Both gradient stops are fully transparent white, so under SRC_OVER this fill leaves the
		// pixels unchanged.
		rect = new Rectangle2D.Double(0,0,128,127.3f);
		g.setPaint(paint);
		g.fill(rect);
		g.setTransform(defaultTransform_2);
		
		// _2
		//rounded background
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f * origAlpha)));
		AffineTransform defaultTransform_3 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		
		paint = new Color(146,210,197, 255);
		// Each corner is rounded with radius 8. The cubic control points sit 8 - 3.582 = 4.418
		// units from each end, 0.552 of the radius, which is the usual quarter-circle
		// approximation.
		GeneralPath path = new GeneralPath();
		path.moveTo(120.0f,128.0f);
		path.lineTo(8.0f,128.0f);
		path.curveTo(3.5817223f,128.0f,0.0f,124.41828f,0.0f,120.0f);
		path.lineTo(0.0f,8.0f);
		path.curveTo(0.0f,3.581722f,3.581722f,0.0f,8.0f,0.0f);
		path.lineTo(120.0f,0.0f);
		path.curveTo(124.41828f,0.0f,128.0f,3.581722f,128.0f,8.0f);
		path.lineTo(128.0f,120.0f);
		path.curveTo(128.0f,124.41828f,124.41828f,128.0f,120.0f,128.0f);
		path.closePath();
	
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_3);

		// _3
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f * origAlpha)));
		AffineTransform defaultTransform_4 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(255,255,255, 255);
		// Vertical bars at x = 32, 64 and 96 run from y ≈ 19.9 to 108.1. Round caps add half the
		// stroke width, about 4.27, at each end, so each bar covers roughly 15.6 to 112.4.
		BasicStroke stroke = new BasicStroke(8.538716f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER,10.0f,null, 0.0f);
		Line2D line = new Line2D.Float(32.000004f, 19.909595f, 32.000004f, 108.09041f);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(line);
		g.setTransform(defaultTransform_4);

		// _4
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f * origAlpha)));
		AffineTransform defaultTransform_5 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(255,255,255, 255);
		stroke = new BasicStroke(8.538716f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER,10.0f,null, 0.0f);
		line = new Line2D.Float(64f, 19.909595f, 64f, 108.09041f);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(line);
		g.setTransform(defaultTransform_5);

		// _5
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f * origAlpha)));
		AffineTransform defaultTransform_6 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(255,255,255, 255);
		stroke = new BasicStroke(8.538716f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER,10.0f,null, 0.0f);
		line = new Line2D.Float(96f, 19.909595f, 96f, 108.09041f);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(line);
		g.setTransform(defaultTransform_6);

		// _6
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f * origAlpha)));
		AffineTransform defaultTransform_7 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(255,255,255, 255);
		// Each crossbar is about 14 units long plus 5.5-unit round caps, centred near its bar's x.
		// They step down 20 units per bar: y ≈ 44 for the first bar, 64 for the second and 84 for
		// the third.
		stroke = new BasicStroke(11f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER,10.0f,null, 0.0f);
		line = new Line2D.Float(24.774582f, 43.96605f, 38.827255f, 43.96605f);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(line);
		g.setTransform(defaultTransform_7);

		// _7
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f * origAlpha)));
		AffineTransform defaultTransform_8 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(255,255,255, 255);
		stroke = new BasicStroke(11f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER,10.0f,null, 0.0f);
		line = new Line2D.Float(56.973663f, 63.98205f, 71.02634f, 63.98205f);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(line);
		g.setTransform(defaultTransform_8);

		// _8
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(1.0f * origAlpha)));
		AffineTransform defaultTransform_9 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(255,255,255, 255);
		stroke = new BasicStroke(11f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER,10.0f,null, 0.0f);
		line = new Line2D.Float(88.97366f, 83.99805f, 103.02634f, 83.99805f);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(line);
		g.setTransform(defaultTransform_9);

		// Setting defaultTransform last returns g to the exact transform it had on entry.
		g.setTransform(defaultTransform_1);
		g.setTransform(defaultTransform);
		
	}

	/**
	 * paintIcon translates by the negation of this origin, so a value of 0 adds no shift.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 0;
	}

	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		return 128;
	}

	public int getIconHeight() {
		return height;
	}

	public int getIconWidth() {
		return width;
	}

	/**
	 * Takes effect on the next paintIcon. A zero width or height gives a scale of 0, so nothing is
	 * drawn.
	 */
	public void setDimension(Dimension dim) {
		this.width = dim.width;
		this.height = dim.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy keeps the hint, the transforms and the state changed by paint away
		// from the caller's Graphics. dispose releases that copy.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// The smaller ratio keeps the artwork square. For example, 64x32 gives ratios 0.5 and
		// 0.25, so the scale is 0.25 and a 32x32 icon is drawn at (x, y), leaving the rest of the
		// width empty.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
