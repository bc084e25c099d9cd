/*
 * Draws a fixed vector picture in a 128 by 128 coordinate box with Java2D and exposes it as a
 * Flamingo resizable Swing icon. The static paint method fills and strokes hard-coded paths in
 * back-to-front order: a transparent background rectangle, a tall rounded-bottom tube with a lip
 * at the top, shading strips and outlines over the tube, then two bracket shapes at the left and
 * right edges. Each layer's opacity is the caller's incoming SRC_OVER alpha. An instance keeps a
 * mutable width and height, starting at 128, which setDimension replaces. paintIcon scales a copy
 * of the Graphics uniformly to fit that size and then calls paint.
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

/**
 * The class for the "band_group" icon.
 * 
 */
public class ws_band_group implements ResizableIcon {
	/**
	 * Paints the transcoded icon.
	 * 
	 * @param g
	 *        the Graphics2D context to paint with.
	 */
	public static void paint(Graphics2D g) {
		// These three locals are reused by every layer below, so each layer must assign both paint
		// and shape before it fills.
		Shape shape = null;
		Paint paint = null;
		Stroke stroke = null;
		// The caller's alpha is kept only when its composite is an AlphaComposite with the
		// SRC_OVER rule. For example, SRC_OVER at 0.5 draws every visible layer at 0.5, while any
		// other rule or composite class leaves origAlpha at 1.0, so layers are drawn fully opaque.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Restoring this at the very end hands the transform back to the caller unchanged, however
		// the nested groups below move it.
		AffineTransform originalTransform = g.getTransform();

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0 = g.getTransform();
		// The matrix is the identity with zero translation, so concatenating it leaves coordinates
		// unchanged. The matching save and restore only keep any edit to this matrix local to its
		// group, and every later group follows the same pattern.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

		// fully transparent background rectangle
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.0f * origAlpha)));
		AffineTransform savedTransform_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Both gradient stops have alpha 0 and the composite alpha is 0 * origAlpha = 0. Under
		// SRC_OVER this fill therefore leaves every destination pixel unchanged, even though the
		// rectangle spans from about -192 to 318.7 on both axes, far beyond the 0..128 box.
		paint = new LinearGradientPaint(new Point2D.Double(-192.10279846191406, 63.44770050048828), new Point2D.Double(318.69720458984375, 63.44770050048828), new float[] { 0.0f,1.0f }, new Color[] { new Color(255, 255, 255, 0),new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new Rectangle2D.Double(-192.10000610351562, -192.0, 510.79998779296875, 510.79998779296875);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(savedTransform_0_0);

		// The alpha must be raised back to origAlpha here, or every following layer would also be
		// composited at zero and nothing would appear.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_1_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_1_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_1_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// White body of the tube: a lip from x 48.9 to 79.4 between y 6.7 and 11.3, a shaft from x
		// 51.6 to 76.8, and a rounded bottom reaching y 121.3. It is drawn first so the coloured
		// layers below sit on top of it.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(51.5, 11.3);
		((GeneralPath) shape).lineTo(51.2, 11.3);
		((GeneralPath) shape).curveTo(49.9, 11.3, 48.9, 10.3, 48.9, 9.0);
		((GeneralPath) shape).lineTo(48.9, 9.0);
		((GeneralPath) shape).curveTo(48.9, 7.7, 49.9, 6.7, 51.2, 6.7);
		((GeneralPath) shape).lineTo(77.1, 6.7);
		((GeneralPath) shape).curveTo(78.4, 6.7, 79.4, 7.7, 79.4, 9.0);
		((GeneralPath) shape).lineTo(79.4, 9.0);
		((GeneralPath) shape).curveTo(79.4, 10.3, 78.4, 11.3, 77.1, 11.3);
		((GeneralPath) shape).lineTo(76.799995, 11.3);
		((GeneralPath) shape).lineTo(76.799995, 108.4);
		((GeneralPath) shape).lineTo(76.799995, 108.700005);
		((GeneralPath) shape).curveTo(76.799995, 115.8, 71.2, 121.3, 64.2, 121.3);
		((GeneralPath) shape).curveTo(57.199997, 121.3, 51.6, 115.700005, 51.6, 108.700005);
		((GeneralPath) shape).lineTo(51.6, 11.3);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(savedTransform_0_1_0_0_0);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_1_0_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// The outer contour runs clockwise on screen and the inner contour counter-clockwise.
		// Under GeneralPath's default non-zero winding rule, the region inside the inner contour
		// has winding zero and stays unfilled, so only a band about one unit wide is painted (for
		// example, x 51.0 to 52.0 on the left side).
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(64.1, 121.7);
		((GeneralPath) shape).curveTo(56.8, 121.7, 51.0, 115.799995, 51.0, 108.6);
		((GeneralPath) shape).lineTo(51.0, 11.7);
		((GeneralPath) shape).curveTo(49.4, 11.5, 48.3, 10.4, 48.3, 8.799999);
		((GeneralPath) shape).curveTo(48.3, 7.199999, 49.6, 6.0, 51.1, 6.0);
		((GeneralPath) shape).lineTo(77.0, 6.0);
		((GeneralPath) shape).curveTo(78.5, 6.0, 79.8, 7.3, 79.8, 8.8);
		((GeneralPath) shape).curveTo(79.8, 10.3, 78.600006, 11.5, 77.100006, 11.6);
		((GeneralPath) shape).lineTo(77.100006, 108.1);
		((GeneralPath) shape).lineTo(77.100006, 108.4);
		((GeneralPath) shape).curveTo(77.3, 115.8, 71.4, 121.7, 64.1, 121.7);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(51.2, 7.0);
		((GeneralPath) shape).curveTo(50.2, 7.0, 49.3, 7.9, 49.3, 9.0);
		((GeneralPath) shape).curveTo(49.3, 10.1, 50.2, 10.9, 51.2, 10.9);
		((GeneralPath) shape).lineTo(52.0, 10.9);
		((GeneralPath) shape).lineTo(52.0, 108.6);
		((GeneralPath) shape).curveTo(52.0, 115.299995, 57.5, 120.7, 64.1, 120.7);
		((GeneralPath) shape).curveTo(70.799995, 120.7, 76.2, 115.2, 76.2, 108.6);
		((GeneralPath) shape).lineTo(76.2, 108.5);
		((GeneralPath) shape).lineTo(76.2, 108.2);
		((GeneralPath) shape).lineTo(76.2, 10.8);
		((GeneralPath) shape).lineTo(77.0, 10.8);
		((GeneralPath) shape).curveTo(78.0, 10.8, 78.9, 9.900001, 78.9, 8.900001);
		((GeneralPath) shape).curveTo(78.9, 7.9000006, 78.1, 7.0, 77.1, 7.0);
		((GeneralPath) shape).lineTo(51.2, 7.0);
		((GeneralPath) shape).lineTo(51.2, 7.0);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(savedTransform_0_1_0_0_1);

		// Pops the group that holds the white body and its thin outline, in reverse order of the
		// saves.
		g.setTransform(savedTransform_0_1_0_0);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_1_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Lighter fill of the lower tube, from y 33.2 down to the rounded bottom. It is painted
		// after the white body so it covers that part of it.
		paint = new Color(80, 141, 153, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(76.8, 33.2);
		((GeneralPath) shape).lineTo(76.8, 108.2);
		((GeneralPath) shape).lineTo(76.8, 108.5);
		((GeneralPath) shape).curveTo(76.8, 115.6, 71.200005, 121.1, 64.200005, 121.1);
		((GeneralPath) shape).curveTo(57.200005, 121.1, 51.600006, 115.5, 51.600006, 108.5);
		((GeneralPath) shape).lineTo(51.300007, 33.300003);
		((GeneralPath) shape).curveTo(51.2, 33.2, 76.8, 33.2, 76.8, 33.2);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(savedTransform_0_1_0_1);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_1_0_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Darker sliver along the right inside of the tube, from x 68.1 to 76.8 starting at y
		// 33.2. It must follow the lighter fill, or that fill would hide it.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(76.8, 33.2);
		((GeneralPath) shape).lineTo(76.8, 108.2);
		((GeneralPath) shape).lineTo(76.8, 108.5);
		((GeneralPath) shape).curveTo(76.8, 112.9, 74.600006, 116.6, 71.3, 118.8);
		((GeneralPath) shape).curveTo(69.200005, 120.200005, 68.100006, 33.200005, 68.100006, 33.200005);
		((GeneralPath) shape).lineTo(76.8, 33.2);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(savedTransform_0_1_0_2);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_1_0_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Darker strip along the left inside, from x 51.3 to 54.8 and y 33.2 to 116.9, layered
		// over the lighter fill like the right sliver.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(54.8, 116.9);
		((GeneralPath) shape).curveTo(52.7, 114.700005, 51.6, 111.6, 51.6, 108.4);
		((GeneralPath) shape).lineTo(51.3, 33.200005);
		((GeneralPath) shape).lineTo(54.8, 33.200005);
		((GeneralPath) shape).lineTo(54.8, 116.9);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(savedTransform_0_1_0_3);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_1_0_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Heavier outline built the same way as the thin one, with outer and inner contours in
		// opposite directions. The ring here is wider, for example x 50.3 to 52.6 on the left,
		// about 2.3 units.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(64.1, 122.3);
		((GeneralPath) shape).curveTo(56.5, 122.3, 50.3, 116.100006, 50.3, 108.5);
		((GeneralPath) shape).lineTo(50.3, 12.3);
		((GeneralPath) shape).curveTo(48.8, 11.900001, 47.6, 10.5, 47.6, 9.0);
		((GeneralPath) shape).curveTo(47.6, 7.1, 49.1, 5.5, 51.1, 5.5);
		((GeneralPath) shape).lineTo(77.0, 5.5);
		((GeneralPath) shape).curveTo(78.9, 5.5, 80.5, 7.0, 80.5, 9.0);
		((GeneralPath) shape).curveTo(80.5, 10.7, 79.3, 12.1, 77.8, 12.3);
		((GeneralPath) shape).lineTo(77.8, 108.3);
		((GeneralPath) shape).lineTo(77.8, 108.600006);
		((GeneralPath) shape).curveTo(77.8, 116.2, 71.6, 122.3, 64.1, 122.3);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(51.2, 7.7);
		((GeneralPath) shape).curveTo(50.600002, 7.7, 49.9, 8.2, 49.9, 9.0);
		((GeneralPath) shape).curveTo(49.9, 9.6, 50.4, 10.3, 51.2, 10.3);
		((GeneralPath) shape).lineTo(52.600002, 10.3);
		((GeneralPath) shape).lineTo(52.600002, 108.600006);
		((GeneralPath) shape).curveTo(52.600002, 115.00001, 57.7, 120.00001, 64.0, 120.00001);
		((GeneralPath) shape).curveTo(70.3, 120.00001, 75.4, 114.90001, 75.4, 108.600006);
		((GeneralPath) shape).lineTo(75.4, 108.50001);
		((GeneralPath) shape).lineTo(75.4, 108.40001);
		((GeneralPath) shape).lineTo(75.4, 10.2);
		((GeneralPath) shape).lineTo(76.8, 10.2);
		((GeneralPath) shape).curveTo(77.4, 10.2, 78.100006, 9.7, 78.100006, 8.9);
		((GeneralPath) shape).curveTo(78.100006, 8.299999, 77.600006, 7.5999994, 76.8, 7.5999994);
		((GeneralPath) shape).lineTo(51.2, 7.7);
		((GeneralPath) shape).lineTo(51.2, 7.7);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);

		// same outline, stroked
		paint = new Color(21, 103, 119, 255);
		// Constant 0 is CAP_BUTT for the cap and JOIN_MITER for the join, with a miter limit of 10
		// and no dash. At width 0.2488, the stroke adds roughly 0.12 units on each side of both
		// contours of the ring just filled.
		stroke = new BasicStroke(0.2488f, 0, 0, 10.0f, null, 0.0f);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(64.1, 122.3);
		((GeneralPath) shape).curveTo(56.5, 122.3, 50.3, 116.100006, 50.3, 108.5);
		((GeneralPath) shape).lineTo(50.3, 12.3);
		((GeneralPath) shape).curveTo(48.8, 11.900001, 47.6, 10.5, 47.6, 9.0);
		((GeneralPath) shape).curveTo(47.6, 7.1, 49.1, 5.5, 51.1, 5.5);
		((GeneralPath) shape).lineTo(77.0, 5.5);
		((GeneralPath) shape).curveTo(78.9, 5.5, 80.5, 7.0, 80.5, 9.0);
		((GeneralPath) shape).curveTo(80.5, 10.7, 79.3, 12.1, 77.8, 12.3);
		((GeneralPath) shape).lineTo(77.8, 108.3);
		((GeneralPath) shape).lineTo(77.8, 108.600006);
		((GeneralPath) shape).curveTo(77.8, 116.2, 71.6, 122.3, 64.1, 122.3);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(51.2, 7.7);
		((GeneralPath) shape).curveTo(50.600002, 7.7, 49.9, 8.2, 49.9, 9.0);
		((GeneralPath) shape).curveTo(49.9, 9.6, 50.4, 10.3, 51.2, 10.3);
		((GeneralPath) shape).lineTo(52.600002, 10.3);
		((GeneralPath) shape).lineTo(52.600002, 108.600006);
		((GeneralPath) shape).curveTo(52.600002, 115.00001, 57.7, 120.00001, 64.0, 120.00001);
		((GeneralPath) shape).curveTo(70.3, 120.00001, 75.4, 114.90001, 75.4, 108.600006);
		((GeneralPath) shape).lineTo(75.4, 108.50001);
		((GeneralPath) shape).lineTo(75.4, 108.40001);
		((GeneralPath) shape).lineTo(75.4, 10.2);
		((GeneralPath) shape).lineTo(76.8, 10.2);
		((GeneralPath) shape).curveTo(77.4, 10.2, 78.100006, 9.7, 78.100006, 8.9);
		((GeneralPath) shape).curveTo(78.100006, 8.299999, 77.600006, 7.5999994, 76.8, 7.5999994);
		((GeneralPath) shape).lineTo(51.2, 7.7);
		((GeneralPath) shape).lineTo(51.2, 7.7);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		// The next three restores unwind the tube groups innermost first, leaving the transform as
		// it was before the tube was drawn.
		g.setTransform(savedTransform_0_1_0_4);

		g.setTransform(savedTransform_0_1_0);

		g.setTransform(savedTransform_0_1);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Left bracket. Its outer edge runs from x 0.4 at the top and bottom out to x 2.2 at
		// mid-height (y 64.2). Its inner edge is the line x 11.6 from y 10.1 to 117.9, joined to
		// arms that reach x 31.4 near y 0 and y 128.
		paint = new Color(20, 104, 120, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(0.4, 126.1);
		((GeneralPath) shape).curveTo(0.4, 126.1, 2.2, 80.7, 2.2, 64.2);
		((GeneralPath) shape).curveTo(2.2, 47.699997, 0.4, 1.8, 0.4, 1.8);
		((GeneralPath) shape).lineTo(30.7, 0.0);
		((GeneralPath) shape).lineTo(31.400002, 1.0);
		((GeneralPath) shape).lineTo(30.400002, 6.1);
		((GeneralPath) shape).lineTo(11.600002, 10.1);
		((GeneralPath) shape).lineTo(11.600002, 117.9);
		((GeneralPath) shape).lineTo(30.700003, 121.9);
		((GeneralPath) shape).lineTo(31.400003, 123.1);
		((GeneralPath) shape).lineTo(30.400003, 128.0);
		((GeneralPath) shape).lineTo(0.4, 126.1);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(savedTransform_0_2);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
		AffineTransform savedTransform_0_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Right bracket, roughly the left one turned 180 degrees about (64, 64). For example, the
		// left point (31.4, 1.0) maps to (96.6, 127.0), close to this path's (96.5, 126.9). One
		// corner at y -0.1 lies just outside the 0..128 box.
		paint = new Color(20, 104, 120, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(127.5, 1.8);
		((GeneralPath) shape).curveTo(127.5, 1.8, 125.7, 47.2, 125.7, 63.7);
		((GeneralPath) shape).curveTo(125.7, 80.2, 127.5, 126.100006, 127.5, 126.100006);
		((GeneralPath) shape).lineTo(97.2, 127.90001);
		((GeneralPath) shape).lineTo(96.5, 126.90001);
		((GeneralPath) shape).lineTo(97.5, 121.80001);
		((GeneralPath) shape).lineTo(116.3, 117.80001);
		((GeneralPath) shape).lineTo(116.3, 10.0);
		((GeneralPath) shape).lineTo(97.200005, 6.0);
		((GeneralPath) shape).lineTo(96.50001, 4.8);
		((GeneralPath) shape).lineTo(97.50001, -0.099999905);
		((GeneralPath) shape).lineTo(127.5, 1.8);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(savedTransform_0_3);

		// Closes the outermost group. The following line then reinstates the exact transform the
		// caller passed in.
		g.setTransform(savedTransform_0);

		g.setTransform(originalTransform);

	}

	/**
	 * The origin and size describe the box the path coordinates were laid out in. paintIcon
	 * divides by the size to get its scale and subtracts the origin after scaling.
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

	/**
	 * Initialised from the static size, so a new icon reports 128 by 128 until setDimension is
	 * called.
	 */
	int width = getOrigWidth();

	int height = getOrigHeight();

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.Icon#getIconHeight()
	 */
	@Override
	public int getIconHeight() {
		// Returns the requested size, not the drawn size. The picture keeps its square aspect, so
		// it can be smaller than this in one axis.
		return height;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.Icon#getIconWidth()
	 */
	@Override
	public int getIconWidth() {
		return width;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.pushingpixels.flamingo.api.common.icon.ResizableIcon#setDimension
	 * (java.awt.Dimension)
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		// There is no check here. A null argument throws NullPointerException, and a zero width or
		// height makes the scale in paintIcon zero.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics,
	 * int, int)
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in device pixels rather than in icon units.
		g2d.translate(x, y);

		// The casts to double avoid integer division, which would give 0 for any size below 128.
		// For example, width 32 and height 48 give coef1 0.25 and coef2 0.375, so coef is 0.25.
		// The picture is then drawn 32 by 32 at the top-left of the area, not centred.
		double coef1 = (double) this.width / getOrigWidth();
		double coef2 = (double) this.height / getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Moves the icon-space origin to the target point. This step is applied after scaling, so
		// the origin values are given in icon units.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
