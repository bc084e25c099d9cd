/*
 * Renders a fixed 128 by 128 vector picture as a Swing ResizableIcon that can be shown at any
 * size. The static paint method draws every shape in that 128-unit space. It works on whatever
 * transform and composite the Graphics2D already carries. paintIcon adapts paint to a component:
 * it copies the graphics, moves the origin to the icon position, and scales uniformly so the 128
 * box fits the size last passed to setDimension. Until setDimension is called, the width and
 * height fields stay at the original 128.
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

public class ws_band_group implements ResizableIcon {
	/**
	 * Starts at the original 128. setDimension overwrites it, and it feeds both getIconWidth and
	 * the scale factor in paintIcon.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Draws in raw 128-unit coordinates with no scaling of its own, so callers set any scale
	 * first. On return the transform is back to its value on entry. Paint, stroke and composite
	 * are left at the last values set here.
	 */
	public static void paint(Graphics2D g) {

		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)(origComposite);
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		AffineTransform defaultTransform_ = g.getTransform();
		// Every layer multiplies its own alpha by origAlpha, so the whole picture fades evenly;
		// for example, an incoming alpha of 0.5 draws each opaque layer at 0.5.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

		// _0
		AffineTransform defaultTransform_0 = g.getTransform();
		// Each group saves the transform and then applies an identity matrix here and below, so
		// the saves and restores keep coordinates unchanged.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

		// _0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.0f * origAlpha));
		AffineTransform defaultTransform_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_0
		paint = new LinearGradientPaint(
			new Point2D.Double(-192.10279846191406, 63.44770050048828),
			new Point2D.Double(318.69720458984375, 63.44770050048828),
			new float[] {
				0.0f,
				1.0f
			},
			new Color[] {
				new Color(255, 255, 255, 0),
				new Color(255, 255, 255, 0)
			},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The rectangle runs from -192.1 to about 318.7 on both axes, well past the 0..128 canvas,
		// matching the gradient's start and end x.
		shape = new Rectangle2D.Double(-192.10000610351562, -192.0, 510.79998779296875, 510.79998779296875);
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform_0_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

		// _0_1
		AffineTransform defaultTransform_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_1_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_0_1_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_1_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_0_1_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_1_0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_0_1_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The opaque white fill goes first so the coloured layers painted later sit on top of it.
		paint = new Color(255, 255, 255, 255);

		// Outline of the white body: a rounded lip between y 6.7 and 11.3, straight sides at x
		// 51.6 and 76.8, and a rounded bottom reaching y 121.3.
		path = new GeneralPath();
		path.moveTo(51.5, 11.3);
		path.lineTo(51.2, 11.3);
		path.curveTo(49.9, 11.3, 48.9, 10.3, 48.9, 9.0);
		path.lineTo(48.9, 9.0);
		path.curveTo(48.9, 7.7, 49.9, 6.7, 51.2, 6.7);
		path.lineTo(77.1, 6.7);
		path.curveTo(78.4, 6.7, 79.4, 7.7, 79.4, 9.0);
		path.lineTo(79.4, 9.0);
		path.curveTo(79.4, 10.3, 78.4, 11.3, 77.1, 11.3);
		path.lineTo(76.799995, 11.3);
		path.lineTo(76.799995, 108.4);
		path.lineTo(76.799995, 108.700005);
		path.curveTo(76.799995, 115.8, 71.2, 121.3, 64.2, 121.3);
		path.curveTo(57.199997, 121.3, 51.6, 115.700005, 51.6, 108.700005);
		path.lineTo(51.6, 11.3);
		path.closePath();
		shape = path;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform_0_1_0_0_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

		// _0_2
		AffineTransform defaultTransform_0_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(21, 103, 119, 255);

		// Two subpaths in one path: an outer outline slightly larger than the white body, and an
		// inner one slightly smaller. The default winding rule then decides whether the band
		// between them or the whole area is filled.
		path = new GeneralPath();
		path.moveTo(64.1, 121.7);
		path.curveTo(56.8, 121.7, 51.0, 115.799995, 51.0, 108.6);
		path.lineTo(51.0, 11.7);
		path.curveTo(49.4, 11.5, 48.3, 10.4, 48.3, 8.799999);
		path.curveTo(48.3, 7.199999, 49.6, 6.0, 51.1, 6.0);
		path.lineTo(77.0, 6.0);
		path.curveTo(78.5, 6.0, 79.8, 7.3, 79.8, 8.8);
		path.curveTo(79.8, 10.3, 78.600006, 11.5, 77.100006, 11.6);
		path.lineTo(77.100006, 108.1);
		path.lineTo(77.100006, 108.4);
		path.curveTo(77.3, 115.8, 71.4, 121.7, 64.1, 121.7);
		path.closePath();
		path.moveTo(51.2, 7.0);
		path.curveTo(50.2, 7.0, 49.3, 7.9, 49.3, 9.0);
		path.curveTo(49.3, 10.1, 50.2, 10.9, 51.2, 10.9);
		path.lineTo(52.0, 10.9);
		path.lineTo(52.0, 108.6);
		path.curveTo(52.0, 115.299995, 57.5, 120.7, 64.1, 120.7);
		path.curveTo(70.799995, 120.7, 76.2, 115.2, 76.2, 108.6);
		path.lineTo(76.2, 108.5);
		path.lineTo(76.2, 108.2);
		path.lineTo(76.2, 10.8);
		path.lineTo(77.0, 10.8);
		path.curveTo(78.0, 10.8, 78.9, 9.900001, 78.9, 8.900001);
		path.curveTo(78.9, 7.9000006, 78.1, 7.0, 77.1, 7.0);
		path.lineTo(51.2, 7.0);
		path.lineTo(51.2, 7.0);
		path.closePath();
		shape = path;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform_0_2);

		// The transforms saved before each group are all identical here, so restoring them in this
		// order gives the same result as strict nesting.
		g.setTransform(defaultTransform_0_1_0_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

		// _0_3
		AffineTransform defaultTransform_0_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_3_0
		paint = new Color(80, 141, 153, 255);

		path = new GeneralPath();
		path.moveTo(76.8, 33.2);
		path.lineTo(76.8, 108.2);
		path.lineTo(76.8, 108.5);
		path.curveTo(76.8, 115.6, 71.200005, 121.1, 64.200005, 121.1);
		path.curveTo(57.200005, 121.1, 51.600006, 115.5, 51.600006, 108.5);
		path.lineTo(51.300007, 33.300003);
		path.curveTo(51.2, 33.2, 76.8, 33.2, 76.8, 33.2);
		path.closePath();
		shape = path;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform_0_3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

		// _0_4
		AffineTransform defaultTransform_0_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Darker strip down the right side, from x 68.1 to 76.8, curving into the bottom edge.
		paint = new Color(21, 103, 119, 255);

		path = new GeneralPath();
		path.moveTo(76.8, 33.2);
		path.lineTo(76.8, 108.2);
		path.lineTo(76.8, 108.5);
		path.curveTo(76.8, 112.9, 74.600006, 116.6, 71.3, 118.8);
		path.curveTo(69.200005, 120.200005, 68.100006, 33.200005, 68.100006, 33.200005);
		path.lineTo(76.8, 33.2);
		path.closePath();
		shape = path;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform_0_4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

		// _0_5
		AffineTransform defaultTransform_0_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Matching darker strip down the left side, from x 51.3 to 54.8, stopping at y 116.9 where
		// the bottom curve begins.
		paint = new Color(21, 103, 119, 255);

		path = new GeneralPath();
		path.moveTo(54.8, 116.9);
		path.curveTo(52.7, 114.700005, 51.6, 111.6, 51.6, 108.4);
		path.lineTo(51.3, 33.200005);
		path.lineTo(54.8, 33.200005);
		path.lineTo(54.8, 116.9);
		path.closePath();
		shape = path;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform_0_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

		// _0_6
		AffineTransform defaultTransform_0_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(21, 103, 119, 255);

		path = new GeneralPath();
		path.moveTo(64.1, 122.3);
		path.curveTo(56.5, 122.3, 50.3, 116.100006, 50.3, 108.5);
		path.lineTo(50.3, 12.3);
		path.curveTo(48.8, 11.900001, 47.6, 10.5, 47.6, 9.0);
		path.curveTo(47.6, 7.1, 49.1, 5.5, 51.1, 5.5);
		path.lineTo(77.0, 5.5);
		path.curveTo(78.9, 5.5, 80.5, 7.0, 80.5, 9.0);
		path.curveTo(80.5, 10.7, 79.3, 12.1, 77.8, 12.3);
		path.lineTo(77.8, 108.3);
		path.lineTo(77.8, 108.600006);
		path.curveTo(77.8, 116.2, 71.6, 122.3, 64.1, 122.3);
		path.closePath();
		path.moveTo(51.2, 7.7);
		path.curveTo(50.600002, 7.7, 49.9, 8.2, 49.9, 9.0);
		path.curveTo(49.9, 9.6, 50.4, 10.3, 51.2, 10.3);
		path.lineTo(52.600002, 10.3);
		path.lineTo(52.600002, 108.600006);
		path.curveTo(52.600002, 115.00001, 57.7, 120.00001, 64.0, 120.00001);
		path.curveTo(70.3, 120.00001, 75.4, 114.90001, 75.4, 108.600006);
		path.lineTo(75.4, 108.50001);
		path.lineTo(75.4, 108.40001);
		path.lineTo(75.4, 10.2);
		path.lineTo(76.8, 10.2);
		path.curveTo(77.4, 10.2, 78.100006, 9.7, 78.100006, 8.9);
		path.curveTo(78.100006, 8.299999, 77.600006, 7.5999994, 76.8, 7.5999994);
		path.lineTo(51.2, 7.7);
		path.lineTo(51.2, 7.7);
		path.closePath();
		shape = path;
		g.setPaint(paint);
		g.fill(shape);

		paint = new Color(21, 103, 119, 255);
		// A thin solid line: cap 0 is CAP_BUTT, join 0 is JOIN_MITER, miter limit 10, and a null
		// dash array means no dashes.
		stroke = new BasicStroke(0.24880000948905945f,0,0,10.0f,null,0.0f);

		// Repeats the path filled just above, so the thin stroke traces exactly the edges of that
		// fill.
		path = new GeneralPath();
		path.moveTo(64.1, 122.3);
		path.curveTo(56.5, 122.3, 50.3, 116.100006, 50.3, 108.5);
		path.lineTo(50.3, 12.3);
		path.curveTo(48.8, 11.900001, 47.6, 10.5, 47.6, 9.0);
		path.curveTo(47.6, 7.1, 49.1, 5.5, 51.1, 5.5);
		path.lineTo(77.0, 5.5);
		path.curveTo(78.9, 5.5, 80.5, 7.0, 80.5, 9.0);
		path.curveTo(80.5, 10.7, 79.3, 12.1, 77.8, 12.3);
		path.lineTo(77.8, 108.3);
		path.lineTo(77.8, 108.600006);
		path.curveTo(77.8, 116.2, 71.6, 122.3, 64.1, 122.3);
		path.closePath();
		path.moveTo(51.2, 7.7);
		path.curveTo(50.600002, 7.7, 49.9, 8.2, 49.9, 9.0);
		path.curveTo(49.9, 9.6, 50.4, 10.3, 51.2, 10.3);
		path.lineTo(52.600002, 10.3);
		path.lineTo(52.600002, 108.600006);
		path.curveTo(52.600002, 115.00001, 57.7, 120.00001, 64.0, 120.00001);
		path.curveTo(70.3, 120.00001, 75.4, 114.90001, 75.4, 108.600006);
		path.lineTo(75.4, 108.50001);
		path.lineTo(75.4, 108.40001);
		path.lineTo(75.4, 10.2);
		path.lineTo(76.8, 10.2);
		path.curveTo(77.4, 10.2, 78.100006, 9.7, 78.100006, 8.9);
		path.curveTo(78.100006, 8.299999, 77.600006, 7.5999994, 76.8, 7.5999994);
		path.lineTo(51.2, 7.7);
		path.lineTo(51.2, 7.7);
		path.closePath();
		shape = path;
		g.setPaint(paint);
		// This stroke stays set on g after paint returns, because only the transform is restored
		// below.
		g.setStroke(stroke);
		g.draw(shape);

		// Unwinds the nested saves back to the group that also holds the two bracket shapes.
		g.setTransform(defaultTransform_0_6);

		g.setTransform(defaultTransform_0_1_0);

		g.setTransform(defaultTransform_0_1);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

		// _0_1_1
		AffineTransform defaultTransform_0_1_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_1_1_0
		paint = new Color(20, 104, 120, 255);

		// Left bracket: a slightly bowed outer edge near x 0.4..2.2, with short arms reaching x
		// 31.4 at the top and bottom and an inner face at x 11.6.
		path = new GeneralPath();
		path.moveTo(0.4, 126.1);
		path.curveTo(0.4, 126.1, 2.2, 80.7, 2.2, 64.2);
		path.curveTo(2.2, 47.699997, 0.4, 1.8, 0.4, 1.8);
		path.lineTo(30.7, 0.0);
		path.lineTo(31.400002, 1.0);
		path.lineTo(30.400002, 6.1);
		path.lineTo(11.600002, 10.1);
		path.lineTo(11.600002, 117.9);
		path.lineTo(30.700003, 121.9);
		path.lineTo(31.400003, 123.1);
		path.lineTo(30.400003, 128.0);
		path.lineTo(0.4, 126.1);
		path.closePath();
		shape = path;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform_0_1_1);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

		// _0_1_2
		AffineTransform defaultTransform_0_1_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_1_2_0
		paint = new Color(20, 104, 120, 255);

		// Right bracket, mirroring the left one about x 64: outer edge near x 125.7..127.5 and
		// inner face at x 116.3.
		path = new GeneralPath();
		path.moveTo(127.5, 1.8);
		path.curveTo(127.5, 1.8, 125.7, 47.2, 125.7, 63.7);
		path.curveTo(125.7, 80.2, 127.5, 126.100006, 127.5, 126.100006);
		path.lineTo(97.2, 127.90001);
		path.lineTo(96.5, 126.90001);
		path.lineTo(97.5, 121.80001);
		path.lineTo(116.3, 117.80001);
		path.lineTo(116.3, 10.0);
		path.lineTo(97.200005, 6.0);
		path.lineTo(96.50001, 4.8);
		path.lineTo(97.50001, -0.099999905);
		path.lineTo(127.5, 1.8);
		path.closePath();
		shape = path;
		g.setPaint(paint);
		g.fill(shape);

		g.setTransform(defaultTransform_0_1_2);

		g.setTransform(defaultTransform_0);

		// Puts back the transform that was in place on entry. The composite is not restored to the
		// original object.
		g.setTransform(defaultTransform_);

	}

	/**
	 * The drawing's origin is (0, 0), so paintIcon's translate by the negated origin has no
	 * effect.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 0;
	}

	/**
	 * Width of the space the path coordinates use, and the divisor for the scale in paintIcon.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		return 128;
	}

    @Override
	public int getIconHeight() {
		// Returns the size last requested through setDimension, or 128. The visible drawing can be
		// smaller in one direction, because the scale keeps the aspect ratio.
		return height;
	}

    @Override
	public int getIconWidth() {
		return width;
	}

    @Override
	public void setDimension(Dimension dim) {
		// Stores the size as given, with no checks. A zero dimension makes the scale in paintIcon
		// zero, so nothing visible is drawn.
		this.width = dim.width;
		this.height = dim.height;
	}

    @Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing goes to a copy, so the antialiasing hint, translate and scale never reach the
		// caller's Graphics; the copy is released at the end.
		Graphics2D g2d = (Graphics2D)g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x,y);
		double coef1 = (double)this.width / (double)getOrigWidth();
		double coef2 = (double)this.height / (double)getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio: for 64 by 32, coef1 is 0.5 and coef2
		// is 0.25, so coef is 0.25 and the picture fills a 32 by 32 area at the top left of the
		// icon box.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// The translate comes after the scale, so the origin offset is given in the 128-unit
		// space.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Frees the copy made at the start; the caller's Graphics keeps its own state.
		g2d.dispose();
	}

}
