/*
 * Draws a 128 by 128 vector icon as a Swing/Flamingo ResizableIcon: a large page on the left with
 * a red curved arrow over it, and four smaller pages stacked on the right. paintIcon makes a copy
 * of the caller's Graphics, moves it to (x, y), scales it evenly to fit the current width and
 * height, and hands it to the static paint method, which draws every shape in fixed 128-unit
 * coordinates. The width and height fields are the only instance state; they start at 128 and
 * change only through setDimension. paint saves the transform before each nested group, restores
 * it after, and finally puts back the caller's transform.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Resizable data export icon.
 */
public class data_export implements ResizableIcon {

	/** The width. */
	int width;

	/** The height. */
	int height;

	/**
	 * Default constructor.
	 */
	public data_export() {
		// A new icon reports its original 128 by 128 size until setDimension is called.
		width = (int) getOrigWidth();
		height = (int) getOrigHeight();
	}

	/**
	 * Paints this icon in its original size.
	 * 
	 * @param g
	 *            Graphics context.
	 */
	public static void paint(Graphics2D g) {

		// One GeneralPath variable is reused for every shape; each group assigns a fresh path
		// before filling it.
		GeneralPath shape = null;
		java.awt.geom.Area area = null;
		java.awt.Rectangle clip = null;
		// Stays at full opacity unless the caller's composite is a SRC_OVER AlphaComposite.
		float origAlpha = 1.0f;

		// Takes on the caller's alpha so the whole icon fades with it: with SRC_OVER at 0.5, every
		// fill below is drawn at 0.5. Any other composite or rule is replaced by SRC_OVER at full
		// alpha.
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// Saved so the last statement of paint can give the caller back its own transform.
		AffineTransform defaultTransformOrig = g.getTransform();

		// Multiplying by 1.0f leaves the caller's alpha unchanged; every group repeats this same
		// composite.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		// Each group follows one pattern: save the current transform, apply its own (here
		// identity) transform, draw, then restore the saved one. The next group therefore always
		// starts from its parent's transform.
		AffineTransform defaultTransform___0_0_128_128__128 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__Layer_2_2 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// transparent background
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__Layer_2_2__0_0_128_128 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Both gradient stops are white with alpha 0, so under SRC_OVER this fill leaves the
		// pixels beneath unchanged. It only spans the full icon area. The gradient's transform
		// maps y to 132.39995 - y, flipping it vertically.
		LinearGradientPaint gradienPaint = new LinearGradientPaint(
				new Point2D.Double(0.0, 68.54996490478516), new Point2D.Double(
						128.0, 68.54996490478516), new float[] { 0f, 1f },
				new Color[] { new Color(255, 255, 255, 0),
						new Color(255, 255, 255, 0) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0f, 0f, -1.0f, 0f, 132.39995f));
		// Spans x 0 to 128 and y -0.3 to 128.0, the whole drawing area plus a small overhang at
		// the top.
		Rectangle2D rect = new Rectangle2D.Double(0.0,
				-0.300018310546875, 128.0, 128.30001831054688);
		g.setPaint(gradienPaint);
		g.fill(rect);
		g.setTransform(defaultTransform___0_0_128_128__Layer_2_2__0_0_128_128);

		// left page with folded corner
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__Layer_2_2_1_ = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__Layer_2_2_1__6 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// White body of the left page. Its diagonal edge from (63.37, 9.04) to (80.68, 26.54) cuts
		// off the top-right corner. It is filled before the outline so the outline lies on top of
		// its edges.
		shape = new GeneralPath();
		shape.moveTo(80.68425, 120.12106);
		shape.lineTo(1.8421066, 120.12106);
		shape.lineTo(1.8421066, 9.042043);
		shape.lineTo(63.368458, 9.042043);
		shape.lineTo(80.68425, 26.542055);
		shape.closePath();
		g.setPaint(new Color(255, 255, 255, 255));
		g.fill(shape);
		// Undoing each group's transform in turn keeps later shapes in the same 128-unit space.
		g.setTransform(defaultTransform___0_0_128_128__Layer_2_2_1__6);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__Layer_2_2_1__7 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// The outline is an outer and an inner subpath that run in opposite directions. Under
		// GeneralPath's default non-zero winding rule they cancel inside, so only a ring about 3.7
		// units wide is filled. Reversing either subpath would fill the page solid.
		shape = new GeneralPath();
		shape.moveTo(82.52635, 121.96317);
		shape.lineTo(0.0, 121.96317);
		shape.lineTo(0.0, 7.199936);
		shape.lineTo(64.105286, 7.199936);
		shape.lineTo(82.43424, 25.713114);
		shape.lineTo(82.52635, 121.96317);
		shape.lineTo(82.52635, 121.96317);
		shape.closePath();
		shape.moveTo(3.6842132, 118.27895);
		shape.lineTo(78.75006, 118.27895);
		shape.lineTo(79.21059, 26.081512);
		shape.lineTo(63.7369, 10.515719);
		shape.lineTo(3.6842132, 10.976246);
		shape.lineTo(3.6842132, 118.27895);
		shape.closePath();
		// The same dark teal, (21, 103, 119), is used for every page outline in the icon.
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__Layer_2_2_1__7);

		// Closes the folded-corner page group before the square-corner variant starts from the
		// same transform.
		g.setTransform(defaultTransform___0_0_128_128__Layer_2_2_1_);

		// left page with square corner
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__Layer_2_2_0_ = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__Layer_2_2_0__8 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Second white page body at nearly the same coordinates. Instead of a diagonal, its corner
		// has a rectangular notch running from x 62.45 to 80.68 and y 9.04 to 27.46. It is drawn
		// after the folded-corner page, so it lies on top wherever the two overlap.
		shape = new GeneralPath();
		shape.moveTo(80.68425, 120.12106);
		shape.lineTo(1.8421066, 120.12106);
		shape.lineTo(1.8421066, 9.042043);
		shape.lineTo(62.447403, 9.042043);
		shape.lineTo(62.447403, 27.463108);
		shape.lineTo(80.68425, 27.463108);
		shape.closePath();
		g.setPaint(new Color(255, 255, 255, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__Layer_2_2_0__8);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__Layer_2_2_0__9 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Ring outline again made of two opposite-running subpaths, with the notch traced on both
		// the outer and inner edges.
		shape = new GeneralPath();
		shape.moveTo(82.06583, 121.41056);
		shape.lineTo(0.4605266, 121.41056);
		shape.lineTo(0.4605266, 7.7525735);
		shape.lineTo(63.828983, 7.7525735);
		shape.lineTo(63.828983, 26.08153);
		shape.lineTo(82.06583, 26.08153);
		shape.lineTo(82.06583, 121.41056);
		shape.closePath();
		shape.moveTo(3.2236867, 118.6474);
		shape.lineTo(79.21059, 118.6474);
		shape.lineTo(79.21059, 28.752592);
		shape.lineTo(61.065823, 28.752592);
		shape.lineTo(61.065823, 10.423636);
		shape.lineTo(3.2236867, 10.423636);
		shape.lineTo(3.2236867, 118.6474);
		shape.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__Layer_2_2_0__9);

		// Restores the layer transform so the arrow group starts from the same base as the pages.
		g.setTransform(defaultTransform___0_0_128_128__Layer_2_2_0_);

		// curved arrow
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__Layer_2_2_PATH_FILL_ = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Closed red arrow outline. The tip is at (73.34, 61.13), where the two head curves meet.
		// The shaft sweeps down and left to (12.0, 97.33), steps across to (21.31, 93.14), and
		// curves back to the head. It is drawn after the left page, so it covers the page where
		// they overlap.
		shape = new GeneralPath();
		shape.moveTo(52.557808, 65.491646);
		shape.lineTo(52.557808, 65.65922);
		shape.lineTo(50.882057, 73.45146);
		shape.curveTo(50.882057, 73.45146, 62.779884, 64.06726, 73.33711,
				61.134693);
		shape.curveTo(64.455635, 57.029106, 51.300995, 46.807026, 51.300995,
				46.807026);
		shape.lineTo(52.641594, 54.683056);
		shape.lineTo(52.725384, 54.683056);
		shape.curveTo(52.222656, 54.431694, 51.636147, 54.180332, 51.049633,
				54.012756);
		shape.curveTo(43.59254, 51.247765, 35.54894, 51.331554, 27.672909,
				55.018204);
		shape.curveTo(11.669491, 62.391506, 4.631336, 81.32749, 12.004642,
				97.33091);
		shape.lineTo(21.305058, 93.14153);
		shape.curveTo(16.277805, 82.24915, 21.053696, 69.262085, 31.946075,
				64.23483);
		shape.curveTo(37.89499, 61.46984, 44.430416, 61.721207, 49.960396,
				64.15105);
		shape.curveTo(50.882057, 64.569984, 51.719933, 64.98892, 52.557808,
				65.491646);
		shape.closePath();
		// Arrow fill colour, distinct from the teal outlines.
		g.setPaint(new Color(221, 99, 70, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__Layer_2_2_PATH_FILL_);

		// Ends the left-side layer. The right-hand group that follows starts from the top-level
		// transform.
		g.setTransform(defaultTransform___0_0_128_128__Layer_2_2);

		// right-hand pages
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		// The four right pages share x 88.9 to 128. The lower pair repeats the upper pair shifted
		// down by 60.0849 (68.35299 - 8.268088 = 60.0849), and the same offset separates every
		// matching point.
		AffineTransform defaultTransform___0_0_128_128__REFLEX = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// upper right page with folded corner
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_0_ = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_0__1 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		shape = new GeneralPath();
		// Upper white page with a diagonal corner from (118.92, 8.27) to (127.13, 16.56).
		shape.moveTo(127.12704, 60.90771);
		shape.lineTo(89.76426, 60.90771);
		shape.lineTo(89.76426, 8.268088);
		shape.lineTo(118.921196, 8.268088);
		shape.lineTo(127.12704, 16.56123);
		shape.closePath();
		g.setPaint(new Color(255, 255, 255, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_0__1);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_0__9 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		shape = new GeneralPath();
		// Outer edge reaches x 128.0, the right border of the 128-unit box. The inner subpath runs
		// the opposite way so only a thin ring is filled.
		shape.moveTo(128.0, 61.780674);
		shape.lineTo(88.8913, 61.780674);
		shape.lineTo(88.8913, 7.395126);
		shape.lineTo(119.27038, 7.395126);
		shape.lineTo(127.95635, 16.1684);
		shape.lineTo(128.0, 61.780674);
		shape.lineTo(128.0, 61.780674);
		shape.closePath();
		shape.moveTo(90.63722, 60.034748);
		shape.lineTo(126.21044, 60.034748);
		shape.lineTo(126.42868, 16.342983);
		shape.lineTo(119.0958, 8.9664545);
		shape.lineTo(90.63722, 9.184694);
		shape.lineTo(90.63722, 60.034748);
		shape.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_0__9);

		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_0_);

		// upper right page with square corner
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_1_ = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_1__10 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		shape = new GeneralPath();
		// Square-notch variant drawn over the folded one at the same place. Its notch runs from x
		// 118.48 to 127.13 and down to y 17.0.
		shape.moveTo(127.12704, 60.90771);
		shape.lineTo(89.76426, 60.90771);
		shape.lineTo(89.76426, 8.268088);
		shape.lineTo(118.48472, 8.268088);
		shape.lineTo(118.48472, 16.997711);
		shape.lineTo(127.12704, 16.997711);
		shape.closePath();
		g.setPaint(new Color(255, 255, 255, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_1__10);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_1__11 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		shape = new GeneralPath();
		// Ring outline for the notched upper page, using the same opposite-direction subpath
		// pairing as the other outlines.
		shape.moveTo(127.78176, 61.518795);
		shape.lineTo(89.10954, 61.518795);
		shape.lineTo(89.10954, 7.657017);
		shape.lineTo(119.139435, 7.657017);
		shape.lineTo(119.139435, 16.342989);
		shape.lineTo(127.78176, 16.342989);
		shape.lineTo(127.78176, 61.518795);
		shape.closePath();
		shape.moveTo(90.41898, 60.20935);
		shape.lineTo(126.42868, 60.20935);
		shape.lineTo(126.42868, 17.608788);
		shape.lineTo(117.829994, 17.608788);
		shape.lineTo(117.829994, 8.922816);
		shape.lineTo(90.41898, 8.922816);
		shape.lineTo(90.41898, 60.20935);
		shape.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_1__11);

		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_1_);

		// lower right page with folded corner
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_2_ = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_2__12 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		shape = new GeneralPath();
		// Lower copy of the upper folded page. For example, the top edge moves from y 8.268088 to
		// 68.35299.
		shape.moveTo(127.12704, 120.992615);
		shape.lineTo(89.76426, 120.992615);
		shape.lineTo(89.76426, 68.35299);
		shape.lineTo(118.921196, 68.35299);
		shape.lineTo(127.12704, 76.64613);
		shape.closePath();
		g.setPaint(new Color(255, 255, 255, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_2__12);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_2__13 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		shape = new GeneralPath();
		// Lower folded outline. The outer top edge sits at y 67.48, which is 7.395126 plus the
		// 60.0849 offset.
		shape.moveTo(128.0, 121.86558);
		shape.lineTo(88.8913, 121.86558);
		shape.lineTo(88.8913, 67.48003);
		shape.lineTo(119.27038, 67.48003);
		shape.lineTo(127.95635, 76.2533);
		shape.lineTo(128.0, 121.86558);
		shape.lineTo(128.0, 121.86558);
		shape.closePath();
		shape.moveTo(90.63722, 120.11965);
		shape.lineTo(126.21044, 120.11965);
		shape.lineTo(126.42868, 76.42789);
		shape.lineTo(119.0958, 69.05135);
		shape.lineTo(90.63722, 69.26959);
		shape.lineTo(90.63722, 120.11965);
		shape.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_2__13);

		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_2_);

		// lower right page with square corner
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_3_ = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_3__14 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		shape = new GeneralPath();
		// Lower notched white page. The notch bottom is at 77.08261, which is 16.997711 plus
		// 60.0849.
		shape.moveTo(127.12704, 120.992615);
		shape.lineTo(89.76426, 120.992615);
		shape.lineTo(89.76426, 68.35299);
		shape.lineTo(118.48472, 68.35299);
		shape.lineTo(118.48472, 77.08261);
		shape.lineTo(127.12704, 77.08261);
		shape.closePath();
		g.setPaint(new Color(255, 255, 255, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_3__14);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha * 1.0f)));
		AffineTransform defaultTransform___0_0_128_128__REFLEX_Layer_0_0_3__15 = g
				.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		shape = new GeneralPath();
		// Lower notched outline, matching the upper one shifted down by the same offset.
		shape.moveTo(127.78176, 121.6037);
		shape.lineTo(89.10954, 121.6037);
		shape.lineTo(89.10954, 67.74192);
		shape.lineTo(119.139435, 67.74192);
		shape.lineTo(119.139435, 76.42789);
		shape.lineTo(127.78176, 76.42789);
		shape.lineTo(127.78176, 121.6037);
		shape.closePath();
		shape.moveTo(90.41898, 120.29425);
		shape.lineTo(126.42868, 120.29425);
		shape.lineTo(126.42868, 77.69369);
		shape.lineTo(117.829994, 77.69369);
		shape.lineTo(117.829994, 69.00771);
		shape.lineTo(90.41898, 69.00771);
		shape.lineTo(90.41898, 120.29425);
		shape.closePath();
		g.setPaint(new Color(21, 103, 119, 255));
		g.fill(shape);
		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_3__15);

		g.setTransform(defaultTransform___0_0_128_128__REFLEX_Layer_0_0_3_);

		// The nested transforms are restored innermost first, in reverse order of saving.
		g.setTransform(defaultTransform___0_0_128_128__REFLEX);

		g.setTransform(defaultTransform___0_0_128_128__128);

		// Returns the caller's transform, so the transform is not changed by calling paint. Paint,
		// composite and rendering hints set inside are not restored here.
		g.setTransform(defaultTransformOrig);
	}

	/**
	 * Returns the X of the original bounding box of this icon.
	 * 
	 * @return The X of the original bounding box of this icon.
	 */
	public static int getOrigX() {
		// The origin is 0, so the translate by -getOrigX() in paintIcon has no effect.
		return 0;
	}

	/**
	 * Returns the Y of the original bounding box of this icon.
	 * 
	 * @return The Y of the original bounding box of this icon.
	 */
	public static int getOrigY() {
		return 0;
	}

	/**
	 * Returns the width of the original bounding box of this icon.
	 * 
	 * @return The width of the original bounding box of this icon.
	 */
	public static int getOrigWidth() {
		// Defines the coordinate space paint draws in. paintIcon divides the requested width by
		// this value to get the scale.
		return 128;
	}

	/**
	 * Returns the height of the original bounding box of this icon.
	 * 
	 * @return The height of the original bounding box of this icon.
	 */
	public static int getOrigHeight() {
		// paintIcon divides the requested height by this value. The constructor also uses it for
		// the starting height.
		return 128;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.pushingpixels.flamingo.api.common.icon.ResizableIcon#getIconHeight()
	 */
	@Override
	public int getIconHeight() {
		// Returns the last height given to setDimension, or 128 if it was never called.
		return height;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.pushingpixels.flamingo.api.common.icon.ResizableIcon#getIconWidth()
	 */
	@Override
	public int getIconWidth() {
		// Returns the last width given to setDimension, or 128 if it was never called.
		return width;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.pushingpixels.flamingo.api.common.icon.ResizableIcon#setDimension(java.awt.Dimension)
	 */
	@Override
	public void setDimension(Dimension dim) {
		// Stores the sizes as given, without checking them. A null dim throws
		// NullPointerException. A width or height of 0 makes the scale in paintIcon 0, so nothing
		// visible is drawn.
		this.width = dim.width;
		this.height = dim.height;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int,
	 *      int)
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy keeps the antialiasing hint, translation and scale from leaking into
		// the caller's Graphics. The copy is disposed at the end. If g is not a Graphics2D, the
		// cast throws ClassCastException.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Uses the smaller ratio so the icon keeps its square shape. For example, width 32 and
		// height 48 give ratios 0.25 and 0.375; 0.25 is chosen, and the icon fills a 32 by 32 area
		// at (x, y), leaving the lower 16 pixels empty.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		// Scaling comes after translate(x, y), so (x, y) stays in device pixels. The following
		// translate by the original origin is expressed in icon units.
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		// paint draws in 128-unit coordinates, which the scale above maps onto the requested size.
		paint(g2d);
		g2d.dispose();
	}
}
