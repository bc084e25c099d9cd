/*
 * Draws a 128-by-128 vector picture of four square outlines in a two-by-two grid, each holding a
 * filled ring, and exposes it as a Flamingo ResizableIcon. The static paint method draws in the
 * picture's own 128-unit coordinates by pushing and popping nested transforms, and it always ends
 * with the caller's transform back in place. paintIcon works on a copy of the Graphics: it turns
 * on antialiasing, moves to the requested corner, scales by the smaller of width/128 and
 * height/128, and then calls paint. width and height start at 128, change only through
 * setDimension, and are what getIconWidth and getIconHeight report.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class plate_tool implements ResizableIcon {
    /**
     * Filled in from the static original size when the object is built, so a new icon reports 128
     * by 128 until setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

	/**
	 * Draws into g at unit scale with the top-left corner at the origin. Any scaling or offset
	 * must already be set on g, as paintIcon does. Every nested block below saves the transform,
	 * applies its own transform, draws and restores, so the order of the restore calls matters.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		GeneralPath path = null;
		Paint fillPaint = null;
		Paint strokePaint = null;
		Stroke stroke = null;

		// When the caller's composite is an SRC_OVER AlphaComposite, its alpha is copied into
		// every composite set below. For example, a Graphics at 0.5 alpha draws the whole icon
		// half transparent. Any other composite leaves origAlpha at 1.0, which draws fully opaque.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// Saved here and restored as the last step of paint, so the caller gets its transform
		// back.
		AffineTransform defaultTransform_ = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_1 = g.getTransform();
		// Each of these transforms is the identity and changes nothing. Each save is still needed,
		// because later setTransform calls return to exactly these saved states.
		g
				.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f),
						(-0.0f), (-0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_2 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_3 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_4 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_5 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		// Top-left cell. The 4-unit stroke is centred on the rectangle's edge, so the outline
		// covers about 2.75 to 60.58 on each axis, with x = 4.75 - 2 and 4.75 + 53.826 + 2.
		fillPaint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(4.0f, // width
				BasicStroke.CAP_BUTT, // cap
				BasicStroke.JOIN_MITER, // join
				10.0f, // miterlimit
				null, // dash
				0.0f); // dash_phase
		shape = new Rectangle2D.Double(4.75, 4.75, 53.82600021362305,
				53.82699966430664);
		g.setPaint(fillPaint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_6 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_7 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		// The ring is two circles centred at (31.663, 31.664), the middle of the top-left square
		// (4.75 + 53.826 / 2). The inner circle has radius about 13.58 and runs top, right,
		// bottom, left, while the outer has radius about 17.58 and runs the opposite way. Under
		// the nonzero rule the opposite windings cancel inside the inner circle, so only a band
		// about 4 units wide is filled.
		fillPaint = new Color(0, 0, 0, 255);
		// fillRule = nonzero (default)
		path = new GeneralPath();
		((GeneralPath) path).moveTo(31.663, 18.085);
		((GeneralPath) path).curveTo(39.15, 18.085, 45.241, 24.175999,
				45.241, 31.664);
		((GeneralPath) path).curveTo(45.241, 39.151, 39.15, 45.242,
				31.663002, 45.242);
		((GeneralPath) path).curveTo(24.176003, 45.242, 18.084002,
				39.151, 18.084002, 31.664001);
		((GeneralPath) path).curveTo(18.084, 24.177, 24.176, 18.085,
				31.663, 18.085);
		((GeneralPath) path).moveTo(31.663, 14.085);
		((GeneralPath) path).curveTo(21.955, 14.085, 14.084, 21.955,
				14.084, 31.664001);
		((GeneralPath) path).curveTo(14.084, 41.371002, 21.953999, 49.242,
				31.663, 49.242);
		((GeneralPath) path).curveTo(41.372, 49.242, 49.240997, 41.371002,
				49.240997, 31.664001);
		 ((GeneralPath)path).curveTo(49.241, 21.956, 41.372, 14.085, 31.663, 14.085);
		((GeneralPath) path).lineTo(31.663, 14.085);
		((GeneralPath) path).closePath();
		g.setPaint(fillPaint);
		g.fill(path);
		// Unwinds the three saves of this cell in reverse order, innermost first, ending at the
		// state saved at defaultTransform_4.
		g.setTransform(defaultTransform_7);
		g.setTransform(defaultTransform_6);
		g.setTransform(defaultTransform_4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_8 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_9 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		fillPaint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(4.0f, // width
				BasicStroke.CAP_BUTT, // cap
				BasicStroke.JOIN_MITER, // join
				10.0f, // miterlimit
				null, // dash
				0.0f); // dash_phase
		// Top-right cell. It sits 64.674 units right of the first, so its centre x is 69.424 +
		// 26.913 = 96.337, which matches the ring drawn next.
		shape = new Rectangle2D.Double(69.42400360107422, 4.75,
				53.82600021362305, 53.82600021362305);
		g.setPaint(fillPaint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_10 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_11 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		// Same ring as the top-left cell, moved to centre (96.337, 31.664). Its circles keep
		// opposite windings, so the middle stays empty.
		fillPaint = new Color(0, 0, 0, 255);
		// fillRule = nonzero (default)
		path = new GeneralPath();
		((GeneralPath) path).moveTo(96.337, 18.085);
		((GeneralPath) path).curveTo(103.824, 18.085, 109.915, 24.175999,
				109.915, 31.664);
		((GeneralPath) path).curveTo(109.915, 39.151, 103.824, 45.242,
				96.337, 45.242);
		((GeneralPath) path).curveTo(88.85, 45.242, 82.759, 39.15, 82.759,
				31.664);
		((GeneralPath) path).curveTo(82.759, 24.176, 88.85, 18.085, 96.337,
				18.085);
		((GeneralPath) path).moveTo(96.337, 14.085);
		((GeneralPath) path).curveTo(86.629, 14.085, 78.759, 21.955,
				78.759, 31.664001);
		((GeneralPath) path).curveTo(78.759, 41.373, 86.629005, 49.242,
				96.337006, 49.242);
		((GeneralPath) path).curveTo(106.045006, 49.242, 113.91501,
				41.373, 113.91501, 31.664001);
		((GeneralPath) path).curveTo(113.91501, 21.955002, 106.045, 14.085, 96.337, 14.085);
		((GeneralPath) path).lineTo(96.337, 14.085);
		((GeneralPath) path).closePath();
		g.setPaint(fillPaint);
		g.fill(path);
		g.setTransform(defaultTransform_11);
		g.setTransform(defaultTransform_10);
		g.setTransform(defaultTransform_8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_12 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_13 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		fillPaint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(4.0f, // width
				BasicStroke.CAP_BUTT, // cap
				BasicStroke.JOIN_MITER, // join
				10.0f, // miterlimit
				null, // dash
				0.0f); // dash_phase
		// Bottom-left cell, the first cell shifted down by the same 64.674 units.
		shape = new Rectangle2D.Double(4.75, 69.42400360107422,
				53.82600021362305, 53.82600021362305);
		g.setPaint(fillPaint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_13);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_14 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_15 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f), (0.0f),
				(0.0f)));
		// Ring centred at (31.663, 96.335), inside the bottom-left square.
		fillPaint = new Color(0, 0, 0, 255);
		// fillRule = nonzero (default)
		path = new GeneralPath();
		((GeneralPath) path).moveTo(31.663, 82.759);
		((GeneralPath) path).curveTo(39.15, 82.759, 45.241, 88.849,
				45.241, 96.33501);
		((GeneralPath) path).curveTo(45.241, 103.823006, 39.15, 109.91501,
				31.663002, 109.91501);
		((GeneralPath) path).curveTo(24.176003, 109.91501, 18.085003,
				103.823006, 18.085003, 96.33501);
		((GeneralPath) path).curveTo(18.085, 88.849, 24.176, 82.759, 31.663, 82.759);
		((GeneralPath) path).moveTo(31.663, 78.759);
		((GeneralPath) path).curveTo(21.955, 78.759, 14.085001,
				86.628006, 14.085001, 96.33501);
		((GeneralPath) path).curveTo(14.085001, 106.04401, 21.955002,
				113.91501, 31.663, 113.91501);
		((GeneralPath) path).curveTo(41.371002, 113.91501, 49.240997,
				106.04401, 49.240997, 96.33501);
		((GeneralPath) path).curveTo(49.241, 86.628, 41.371, 78.759,
				31.663, 78.759);
		((GeneralPath) path).lineTo(31.663, 78.759);
		((GeneralPath) path).closePath();
		g.setPaint(fillPaint);
		g.fill(path);
		g.setTransform(defaultTransform_15);
		g.setTransform(defaultTransform_14);
		g.setTransform(defaultTransform_12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_16 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f),
				(0.0f), (0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_17 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f),
				(0.0f), (0.0f)));
		fillPaint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(4.0f, // width
				BasicStroke.CAP_BUTT, // cap
				BasicStroke.JOIN_MITER, // join
				10.0f, // miterlimit
				null, // dash
				0.0f); // dash_phase
		// Bottom-right cell. Its height is 53.825 rather than 53.826, which moves its lower edge
		// by a thousandth of a unit.
		shape = new Rectangle2D.Double(69.42400360107422, 69.42500305175781,
				53.82600021362305, 53.82500076293945);
		g.setPaint(fillPaint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_17);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_18 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f),
				(0.0f), (0.0f)));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_19 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f),
				(0.0f), (0.0f)));
		// Ring centred at (96.337, 96.336), inside the bottom-right square.
		fillPaint = new Color(0, 0, 0, 255);
		// fillRule = nonzero (default)
		path = new GeneralPath();
		((GeneralPath) path).moveTo(96.337, 82.759);
		((GeneralPath) path).curveTo(103.823, 82.759, 109.914,
				88.850006, 109.914, 96.336);
		((GeneralPath) path).curveTo(109.914, 103.823, 103.823,
				109.915, 96.337006, 109.915);
		((GeneralPath) path).curveTo(88.85101, 109.915, 82.76, 103.823,
				82.76, 96.336);
		((GeneralPath) path).curveTo(82.76, 88.85, 88.851, 82.759,
				96.337, 82.759);
		((GeneralPath) path).moveTo(96.337, 78.759);
		((GeneralPath) path).curveTo(86.629, 78.759, 78.759995,
				86.629005, 78.759995, 96.336);
		((GeneralPath) path).curveTo(78.759995, 106.044, 86.629,
				113.915, 96.33699, 113.915);
		((GeneralPath) path).curveTo(106.04498, 113.915, 113.91399,
				106.044, 113.91399, 96.336);
		((GeneralPath) path).curveTo(113.914, 86.629, 106.045, 78.759,
				96.337, 78.759);
		((GeneralPath) path).lineTo(96.337, 78.759);
		((GeneralPath) path).closePath();
		g.setPaint(fillPaint);
		g.fill(path);
		g.setTransform(defaultTransform_19);
		g.setTransform(defaultTransform_18);
		g.setTransform(defaultTransform_16);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(0.0f + 1.0f * origAlpha)));

		AffineTransform defaultTransform_20 = g.getTransform();
		g.transform(new AffineTransform((1.0f), (0.0f), (0.0f), (1.0f),
				(0.0f), (0.0f)));
		// Both gradient stops have alpha 0. Under SRC_OVER, filling the full 128 by 128 square
		// with this paint leaves the pixels already drawn unchanged.
		strokePaint = new LinearGradientPaint(
				new Point2D.Double(242.0, -266.0),
				new Point2D.Double(370.0, -266.0),
				new float[] { 0.0f, 1.0f },
				new Color[] { new Color(35, 31, 32, 0),
						new Color(35, 31, 32, 0), },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform((1.0f), (0.0f), (0.0f), (-1.0f),
						(-242.0f), (-202.0f)));
		shape = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
		g.setPaint(strokePaint);
		g.fill(shape);
		g.setTransform(defaultTransform_20);
		// Pops the outer saves in reverse order of their getTransform calls, so g leaves paint
		// with the transform it came in with.
		g.setTransform(defaultTransform_3);
		g.setTransform(defaultTransform_2);
		g.setTransform(defaultTransform_1);
		g.setTransform(defaultTransform_);

	}

	/**
	 * The origin of the drawing's coordinate space. paintIcon translates by its negation, which
	 * has no effect while it is 0.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 0;
	}

	/**
	 * The reference size that paintIcon divides by. Changing it rescales the icon but does not
	 * move the hard-coded coordinates in paint.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		return 128;
	}

	/**
	 * Returns the size last set, not the size actually painted. paintIcon keeps the aspect ratio,
	 * so a non-square size leaves part of the area empty.
	 */
	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		// A null argument throws NullPointerException when its fields are read. A zero width or
		// height gives a scale of 0 in paintIcon, so nothing visible is drawn.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// The copy keeps the antialiasing hint, translation and scale from changing the caller's
		// Graphics, and it is disposed at the end. The cast assumes a Graphics2D is passed in.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Each factor maps the 128-unit drawing onto the requested size. For a 64 by 32 icon,
		// coef1 = 0.5 and coef2 = 0.25.
		double coef1 = (double) this.width / getOrigWidth();
		double coef2 = (double) this.height / getOrigHeight();
		// Takes the smaller factor so the square picture fits both sides without stretching. In
		// the 64 by 32 case it draws 32 by 32 at the top-left of the area.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
