/*
 * Draws a fixed 128×128 vector picture with Java2D and exposes it as a Flamingo ResizableIcon. The
 * static paint method fills its layers in a set order, so later fills cover earlier ones: a
 * gradient background, a first block with a border band, red corner squares, a second lighter
 * block, then its red corner squares. paintIcon scales that picture uniformly to the size given
 * through setDimension, which starts at 128×128. Each layer saves and restores the transform, so
 * paint hands back the caller's transform unchanged.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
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
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_order_ungroup implements ResizableIcon {

	/**
	 * Current display size, read by getIconWidth/getIconHeight and used as the scale target in
	 * paintIcon; both start at the 128-pixel design size.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	@SuppressWarnings("unused")
	public static void paint(final Graphics2D g) {
		Shape shape = null;
		Paint paint = null;
		GeneralPath path = null;
		// Alpha applied to every layer: 1.0 unless the caller's composite is an AlphaComposite
		// using SRC_OVER, in which case its alpha is kept, e.g. a caller at 0.5 gets the whole
		// picture at half opacity.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite =
					(AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		java.awt.geom.AffineTransform trans = g.getTransform();

		// Every layer reuses origAlpha times 1.0, so all layers share the caller's opacity and
		// none is fainter than another.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		// Each saved transform is restored later in reverse nesting order; all applied matrices
		// here are identity, so every saved value equals trans, and the pairing keeps that true if
		// a layer ever gets a real offset.
		java.awt.geom.AffineTransform trans44 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, -0, -0));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans45 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans46 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		// Both gradient stops have alpha 0, so under SRC_OVER this 128×128 fill leaves the
		// destination unchanged.
		LinearGradientPaint paint41 = new LinearGradientPaint(new Point2D.Double(0.0, 64), new Point2D.Double(128.0, 64), new float[] { (float) 0.0, (float) 1 }, new Color[] { new Color(255, 255, 255, 0), new Color(0, 0, 0, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));
		shape = new Rectangle2D.Double(0, 0, 128, 128);
		g.setPaint(paint41);
		g.fill(shape);
		g.setTransform(trans46);

		g.setTransform(trans45);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans54 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans55 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans56 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans57 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		// First block, roughly x 11–87 and y 11–70, with curved stretches along its left part of
		// the top and bottom edges.
		paint = new Color(60, 188, 160, 255);
		path = new GeneralPath();
		path.moveTo(13.790508, 11.817228);
		path.curveTo(19.206524, 11.868498, 30.263653, 11.95883, 40.410137, 11.958830);
		path.lineTo(57.51414, 11.957365);
		path.lineTo(87.17283, 10.9842205);
		path.lineTo(85.55613, 69.320160);
		path.lineTo(57.38084, 69.477875);
		path.lineTo(40.410137, 69.477875);
		path.curveTo(29.213360, 69.477875, 16.64256, 69.58237, 11.536602, 69.629730);
		path.lineTo(13.790508, 11.817228);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(trans57);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans61 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		// Same colour as the first block; this path holds two subpaths, an inner outline and an
		// outer one.
		paint = new Color(60, 188, 160, 255);
		path = new GeneralPath();
		path.moveTo(83.603775, 14.571304);
		path.lineTo(82.18236, 65.871140);
		path.lineTo(57.40054, 66.009760);
		path.lineTo(40.410126, 66.009760);
		path.curveTo(31.318594, 66.009760, 21.323942, 66.078780, 15.14356, 66.130165);
		path.lineTo(17.124834, 15.315186);
		path.curveTo(23.063988, 15.365486, 32.04561, 15.427092, 40.410126, 15.427092);
		path.lineTo(57.40054, 15.427092);
		path.lineTo(57.514263, 15.427092);
		path.lineTo(57.62793, 15.423369);
		path.lineTo(83.603775, 14.571304);
		// The outer outline (about x 8–90, y 7–73) runs opposite in direction to the inner one,
		// and GeneralPath defaults to the non-zero winding rule, so the inner area cancels and
		// only the band between them, about 3 to 7 pixels wide, is filled.
		path.moveTo(89.45548, 7.43973060);
		path.lineTo(57.40054, 8.491202);
		path.lineTo(40.410126, 8.491202);
		path.curveTo(26.22157, 8.491202, 10.45657, 8.315702, 10.456570, 8.315702);
		path.lineTo(8.004957, 71.193730);
		path.lineTo(9.230374, 73.120400);
		path.curveTo(9.230374, 73.120400, 25.871319, 72.945650, 40.410126, 72.945650);
		path.lineTo(57.40054, 72.94565);
		path.lineTo(88.92976, 72.769394);
		path.lineTo(90.68168, 9.541897);
		path.lineTo(89.45548, 7.4397306);
		path.lineTo(89.455480, 7.4397306);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(trans61);

		g.setTransform(trans56);

		g.setTransform(trans55);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans64 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		// Red 19.13-pixel squares on the first block's corners; the left ones sit at x≈0.53 and
		// the tops at y≈0.52, the bottoms at y≈63.56.
		paint = new Color(221, 99, 70, 255);
		shape = new Rectangle2D.Double(0.5314462780952454, 0.5184000134468079, 19.12679672241211, 19.12679672241211);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(trans64);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans65 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		paint = new Color(221, 99, 70, 255);
		shape = new Rectangle2D.Double(0.5314462780952454, 63.55698776245117, 19.12679672241211, 19.12679672241211);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(trans65);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans66 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		paint = new Color(221, 99, 70, 255);
		// The two right-hand squares differ in x, 78.26 here and 76.26 below, so they are not
		// vertically aligned.
		shape = new Rectangle2D.Double(78.25950622558594, 0.5184000134468079, 19.12679672241211, 19.12679672241211);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(trans66);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans67 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		paint = new Color(221, 99, 70, 255);
		shape = new Rectangle2D.Double(76.25790405273438, 63.55698776245117, 19.12679672241211, 19.12679672241211);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(trans67);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans68 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans69 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		// Second block, about x 37–119 and y 52–118, drawn after the first so it covers the first
		// block where they overlap, roughly x 37–90, y 52–73.
		paint = new Color(146, 210, 197, 255);
		path = new GeneralPath();
		path.moveTo(86.211754, 53.535595);
		path.lineTo(118.26671, 52.484135);
		path.lineTo(119.4929, 54.586290);
		path.lineTo(117.740974, 117.813800);
		path.lineTo(86.211754, 117.990060);
		path.lineTo(69.221340, 117.990060);
		path.curveTo(54.682533, 117.990060, 38.041580, 118.164795, 38.041580, 118.164795);
		path.lineTo(36.81616, 116.238140);
		path.lineTo(39.267773, 53.360096);
		path.curveTo(39.267773, 53.360096, 55.032770, 53.535595, 69.221340, 53.535595);
		path.lineTo(86.211754, 53.535595);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(trans69);

		g.setTransform(trans68);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans72 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		// Corner squares for the second block at x 29.45 or 108.18 and y 45.21 or 108.25; the far
		// edge reaches 108.18 + 19.13 ≈ 127.30, just inside the 128-pixel canvas.
		paint = new Color(221, 99, 70, 255);
		shape = new Rectangle2D.Double(29.448720932006836, 45.21180725097656, 19.12679672241211, 19.12679672241211);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(trans72);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans73 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		paint = new Color(221, 99, 70, 255);
		shape = new Rectangle2D.Double(29.448720932006836, 108.25039672851562, 19.12679672241211, 19.12679672241211);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(trans73);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans74 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		paint = new Color(221, 99, 70, 255);
		shape = new Rectangle2D.Double(108.17758178710938, 45.21180725097656, 19.12679672241211, 19.12679672241211);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(trans74);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ((origAlpha) * 1.0f)));
		java.awt.geom.AffineTransform trans75 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0, 0));

		paint = new Color(221, 99, 70, 255);
		shape = new Rectangle2D.Double(108.17758178710938, 108.25039672851562, 19.12679672241211, 19.12679672241211);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(trans75);

		// Unwinds the outer groups in reverse of how they were opened, ending with the transform
		// the caller passed in.
		g.setTransform(trans54);

		g.setTransform(trans44);

		g.setTransform(trans);

	}

	/**
	 * Origin and size of the design space; paintIcon divides by the size and translates by the
	 * negated origin, so these must match the coordinates used in paint.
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
	 * Reports the size last set, not the 128-pixel design size.
	 */
	@Override
	public int getIconHeight() {
		return this.height;
	}

	@Override
	public int getIconWidth() {
		return this.width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		// Width and height are stored independently; paintIcon keeps the aspect ratio by using the
		// smaller of the two scales.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics graphics, int x, int y) {
		// Works on a copy of the graphics so the antialiasing hint, translation, scale and
		// composite changes never reach the caller's graphics; the copy is disposed at the end.
		Graphics2D g2d = (Graphics2D) graphics.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Uniform scale from the smaller ratio, e.g. a 64×32 icon gives 0.5 and 0.25, so the
		// picture is drawn 32×32 at (x, y) and the remaining width stays empty rather than
		// centred; a zero dimension gives a scale of 0 and draws nothing visible.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// With the origin at 0,0 this translation has no effect, but it keeps design coordinates
		// aligned if the origin changes.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}

}
