/*
 * Draws a vector icon with Java2D: a green stepped backing, a grey square, a grey bar, two
 * gradient bars, four grey rows, and a red disc with an X on top, all laid out in a 128 by 128
 * unit space. paintIcon copies the caller's Graphics and moves it to (x, y). It then scales the
 * unit space evenly so it fits the width and height set by the constructor or setDimension, and
 * passes the copy to the static paint. paint saves the transform, fills and strokes each part in
 * order so later parts cover earlier ones, and puts the saved transform back at the end. The width
 * and height fields are the only per-instance state; paint keeps none and can be called on any
 * Graphics2D that already has the scale a caller wants.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements ResizableIcon so a component can ask for any size; the drawing itself stays fixed and
 * only the scale applied in paintIcon changes.
 */
public class ws_clear implements ResizableIcon {
	public ws_clear() {

		// Starts at the art's own 128 by 128 size, so paintIcon draws at scale 1.0 until
		// setDimension changes it.
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Returns the last requested height, not the height actually drawn: with a non-square size the
	 * drawing only fills the smaller side, as paintIcon shows.
	 */
	public int getIconHeight() {
		return height;
	}

	public int getIconWidth() {
		return width;
	}

	/**
	 * Stores the requested size for the next paintIcon call; nothing is redrawn here. A null
	 * Dimension throws NullPointerException on the first field read, and zero or negative values
	 * are stored as given.
	 */
	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

	/**
	 * Maps the 128 by 128 art space onto the requested pixel size at (x, y) and delegates all
	 * drawing to paint.
	 */
	public void paintIcon(Component component, Graphics g, int x, int y) {
		// Works on a copy so the antialiasing hint, translation and scale set below do not stay on
		// the caller's Graphics; only this copy is disposed at the end.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in device pixels rather than scaled units.
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio. For a 64 by 32 request, coef1 is
		// 64/128 = 0.5 and coef2 is 32/128 = 0.25, so coef is 0.25 and a 32 by 32 image is drawn
		// in the top-left of the 64 by 32 area. A zero width or height gives coef 0, and nothing
		// is visible.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so the shift is in art units. getOrigX is 1, so the art's x = 1
		// lands on the icon's x, and at scale 0.25 this amounts to a quarter-pixel shift.
		g2d.translate(-getOrigX(), -getOrigY());
		// With the scale and shift above, art point (1, 0) reaches device (x, y) and art point
		// (129, 128) reaches (x + 128 times coef, y + 128 times coef).
		paint(g2d);
		// Releases only the copy made above; the caller's Graphics stays usable.
		g2d.dispose();
	}

	// Draws the icon in its original 128x128 coordinate space.
	public static void paint(Graphics2D g) {
		java.awt.image.BufferedImage origAlpha = null;
		java.awt.Composite origComposite = null;
		java.awt.image.BufferedImageOp gaussianFilter = null;

		// Keep the alpha of an existing SRC_OVER composite.
		float origAlpha_1 = 1.0f;
		// Only an AlphaComposite with rule SRC_OVER contributes its alpha. Any other composite
		// leaves origAlpha_1 at 1.0, and the composites set below replace it.
		Composite origComposite_2 = g.getComposite();
		if (origComposite_2 instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite_3 = (AlphaComposite) origComposite_2;
			if (origAlphaComposite_3.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha_1 = origAlphaComposite_3.getAlpha();
			}
		}
		// Saved so the last statement of this method can hand back the exact transform the caller
		// passed in.
		java.awt.geom.AffineTransform origTransform_4 = g.getTransform();
		// Every group below sets SRC_OVER with alpha 1.0 times origAlpha_1, so a caller whose
		// composite has alpha 0.5 gets each part filled at 0.5.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_7 = g.getTransform();
		// Each group saves the current transform, concatenates its own matrix, draws, and restores
		// the saved transform before the next group. The groups nest, and every matrix
		// concatenated here is the identity, so drawing stays in the caller's coordinates.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Green backing, filled first so every later part lies on top of it.
		java.awt.Paint color_10 = new Color(0.5529412f, 0.7764706f, 0.24705882f,
				1.0f);
		// The outline spans x 0.079 to 127.922 and y 0 to 128. Its right edge steps in and out at
		// heights such as 20.093, 38.077 and 53.954, and the left edge has small notches 0.067
		// units deep next to each row.
		GeneralPath shape_11 = new GeneralPath();
		shape_11.moveTo(59.622f, 0.000f);
		shape_11.lineTo(59.622f, 0.000f);
		shape_11.lineTo(45.263f, 0.000f);
		shape_11.lineTo(45.263f, 0.002f);
		shape_11.lineTo(0.146f, 0.002f);
		shape_11.lineTo(0.146f, 7.610f);
		shape_11.lineTo(0.079f, 7.610f);
		shape_11.lineTo(0.079f, 56.062f);
		shape_11.lineTo(0.146f, 56.062f);
		shape_11.lineTo(0.146f, 61.562f);
		shape_11.lineTo(0.079f, 61.562f);
		shape_11.lineTo(0.079f, 74.047f);
		shape_11.lineTo(0.146f, 74.047f);
		shape_11.lineTo(0.146f, 79.547f);
		shape_11.lineTo(0.079f, 79.547f);
		shape_11.lineTo(0.079f, 92.031f);
		shape_11.lineTo(0.146f, 92.031f);
		shape_11.lineTo(0.146f, 97.531f);
		shape_11.lineTo(0.079f, 97.531f);
		shape_11.lineTo(0.079f, 110.016f);
		shape_11.lineTo(0.146f, 110.016f);
		shape_11.lineTo(0.146f, 115.516f);
		shape_11.lineTo(0.079f, 115.516f);
		shape_11.lineTo(0.079f, 128.000f);
		shape_11.lineTo(124.676f, 128.000f);
		shape_11.lineTo(124.676f, 120.393f);
		shape_11.lineTo(124.744f, 120.393f);
		shape_11.lineTo(124.744f, 107.907f);
		shape_11.lineTo(95.557f, 107.907f);
		shape_11.lineTo(95.557f, 102.407f);
		shape_11.lineTo(95.623f, 102.407f);
		shape_11.lineTo(95.623f, 92.031f);
		shape_11.lineTo(108.615f, 92.031f);
		shape_11.lineTo(108.615f, 84.423f);
		shape_11.lineTo(108.684f, 84.423f);
		shape_11.lineTo(108.684f, 74.047f);
		shape_11.lineTo(115.850f, 74.047f);
		shape_11.lineTo(115.850f, 66.438f);
		shape_11.lineTo(115.920f, 66.438f);
		shape_11.lineTo(115.920f, 53.954f);
		shape_11.lineTo(111.086f, 53.954f);
		shape_11.lineTo(111.086f, 48.454f);
		shape_11.lineTo(111.156f, 48.454f);
		shape_11.lineTo(111.156f, 38.077f);
		shape_11.lineTo(115.850f, 38.077f);
		shape_11.lineTo(115.850f, 30.469f);
		shape_11.lineTo(115.920f, 30.469f);
		shape_11.lineTo(115.920f, 20.093f);
		shape_11.lineTo(127.852f, 20.093f);
		shape_11.lineTo(127.852f, 12.484f);
		shape_11.lineTo(127.922f, 12.484f);
		shape_11.lineTo(127.922f, 0.000f);
		// GeneralPath uses the non-zero winding rule by default. This matters for the ring shapes
		// below but not for this single simple outline.
		shape_11.closePath();
		g.setPaint(color_10);
		g.fill(shape_11);
		// Restores the transform saved before this group, which the next group starts from.
		g.setTransform(defaultTransform_9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		java.awt.Paint color_17 = new Color(0.7372549f, 0.7450980f, 0.7529412f,
				1.0f);
		// Light grey square from (3.428, 2.503), 48.291 by 49.831 in size, so it ends at about x
		// 51.719 and y 52.334.
		java.awt.geom.Rectangle2D rect_18 = new java.awt.geom.Rectangle2D.Double(
				3.427999973297119f, 2.503000020980835f,
				48.29100036621094f, 49.83100128173828f);
		g.setPaint(color_17);
		// Filled before its frame, so the black ring drawn next covers the square's outer half
		// unit (3.428 to 3.928 on the left).
		g.fill(rect_18);
		g.setTransform(defaultTransform_16);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		java.awt.Paint color_20 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		// Black frame built from two subpaths. The inner rectangle (x 3.928 to 51.219, y 3.003 to
		// 51.834) runs clockwise on screen, and the outer one (x 2.928 to 52.219, y 2.003 to
		// 52.834) runs the other way. Under non-zero winding the inside of the inner rectangle
		// winds to 0 and stays unfilled, so only a 1-unit ring is painted and the grey square
		// shows through.
		GeneralPath shape_21 = new GeneralPath();
		shape_21.moveTo(51.219f, 3.003f);
		shape_21.lineTo(51.219f, 51.834f);
		shape_21.lineTo(3.928f, 51.834f);
		shape_21.lineTo(3.928f, 3.003f);
		shape_21.lineTo(51.219f, 3.003f);
		// Reversing the direction of either subpath would make the windings add up and fill the
		// whole square black.
		shape_21.moveTo(52.219f, 2.003f);
		shape_21.lineTo(51.219f, 2.003f);
		shape_21.lineTo(3.928f, 2.003f);
		shape_21.lineTo(2.928f, 2.003f);
		shape_21.lineTo(2.928f, 3.003f);
		shape_21.lineTo(2.928f, 51.834f);
		shape_21.lineTo(2.928f, 52.834f);
		shape_21.lineTo(3.928f, 52.834f);
		shape_21.lineTo(51.219f, 52.834f);
		shape_21.lineTo(52.219f, 52.834f);
		shape_21.lineTo(52.219f, 51.834f);
		shape_21.lineTo(52.219f, 3.003f);
		shape_21.lineTo(52.219f, 2.003f);
		shape_21.lineTo(52.219f, 2.003f);
		shape_21.closePath();
		g.setPaint(color_20);
		g.fill(shape_21);
		g.setTransform(defaultTransform_19);
		// Two restores in a row unwind the inner group and then its enclosing group, returning to
		// the transform saved before the square section began.
		g.setTransform(defaultTransform_15);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_22 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Dark grey bar from x 58.265 to 123.811 and y 6.298 to 13.498, so it is 7.2 units tall;
		// it is filled first and then outlined along the same points.
		java.awt.Paint color_24 = new Color(0.34509805f, 0.34901962f,
				0.35686275f, 1.0f);
		GeneralPath shape_25 = new GeneralPath();
		shape_25.moveTo(123.811f, 6.298f);
		shape_25.lineTo(122.811f, 6.298f);
		shape_25.lineTo(59.265f, 6.298f);
		shape_25.lineTo(58.265f, 6.298f);
		shape_25.lineTo(58.265f, 6.792f);
		shape_25.lineTo(58.265f, 13.004f);
		shape_25.lineTo(58.265f, 13.498f);
		shape_25.lineTo(59.265f, 13.498f);
		shape_25.lineTo(122.811005f, 13.498f);
		shape_25.lineTo(123.811005f, 13.498f);
		shape_25.lineTo(123.811005f, 13.004f);
		shape_25.lineTo(123.811005f, 6.792f);
		shape_25.lineTo(123.811005f, 6.298f);
		shape_25.lineTo(123.811f, 6.298f);
		shape_25.closePath();
		g.setPaint(color_24);
		// Filling before drawing leaves the black outline on top of the grey.
		g.fill(shape_25);
		java.awt.Paint color_26 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		// The 1-unit stroke is centered on the path, so half a unit falls outside the fill. Butt
		// caps and miter joins keep the corners square, since a right-angle miter of about 1.41
		// stays under the limit of 10.
		java.awt.Stroke stroke_27 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		// Same points as shape_25, built as a separate path object for the outline.
		GeneralPath shape_28 = new GeneralPath();
		shape_28.moveTo(123.811f, 6.298f);
		shape_28.lineTo(122.811f, 6.298f);
		shape_28.lineTo(59.265f, 6.298f);
		shape_28.lineTo(58.265f, 6.298f);
		shape_28.lineTo(58.265f, 6.792f);
		shape_28.lineTo(58.265f, 13.004f);
		shape_28.lineTo(58.265f, 13.498f);
		shape_28.lineTo(59.265f, 13.498f);
		shape_28.lineTo(122.811005f, 13.498f);
		shape_28.lineTo(123.811005f, 13.498f);
		shape_28.lineTo(123.811005f, 13.004f);
		shape_28.lineTo(123.811005f, 6.792f);
		shape_28.lineTo(123.811005f, 6.298f);
		shape_28.lineTo(123.811f, 6.298f);
		shape_28.closePath();
		g.setPaint(color_26);
		g.setStroke(stroke_27);
		// The stroke set here stays on g for the later draw calls until another setStroke replaces
		// it.
		g.draw(shape_28);
		g.setTransform(defaultTransform_23);
		g.setTransform(defaultTransform_22);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_29 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_30 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The gradient's own transform flips y and shifts it: (327.374, -237.242) maps to (85.454,
		// 34.162) and (327.374, -223.752) maps to (85.454, 20.672). The colors therefore run from
		// black at the bar's bottom edge through dark grey and white to light grey near its top
		// edge. Past fraction 0.8834, NO_CYCLE keeps the last color.
		java.awt.Paint color_31 = new LinearGradientPaint(
				new Point2D.Double(327.3739929199219f, -237.24220275878906f),
				new Point2D.Double(327.3739929199219f, -223.7519989013672f),
				new float[] { 0.0f, 0.184f, 0.6135f, 0.8834f }, new Color[] {
						new Color(0.0f, 0.0f, 0.0f, 1.0f), new Color(
								0.42745098f, 0.43137255f, 0.44313726f, 1.0f),
						new Color(1.0f, 1.0f, 1.0f, 1.0f),
						new Color(0.81960785f, 0.827451f, 0.8313726f, 1.0f), },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						1.0f, 0.0f, 0.0f, -1.0f, -241.9199f, -203.0801f));
		// Spans y 20.672 to 34.162 (20.672 + 13.49), exactly the gradient's two end points, so the
		// whole ramp fits the bar.
		java.awt.geom.Rectangle2D rect_32 = new java.awt.geom.Rectangle2D.Double(
				58.810001373291016f, 20.672000885009766f,
				53.28799819946289f, 13.489999771118164f);
		g.setPaint(color_31);
		// The gradient is filled before the ring below, so the ring's black band lies over the
		// bar's edge.
		g.fill(rect_32);
		g.setTransform(defaultTransform_30);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_33 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		java.awt.Paint color_34 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		// Black ring 0.908 units wide around the bar, built like the square's frame: an inner
		// subpath runs one way and an outer one the other way, so the middle stays unfilled.
		GeneralPath shape_35 = new GeneralPath();
		shape_35.moveTo(111.645f, 21.126f);
		shape_35.lineTo(111.645f, 33.708f);
		shape_35.lineTo(59.264996f, 33.708f);
		shape_35.lineTo(59.264996f, 21.126f);
		shape_35.lineTo(111.645f, 21.126f);
		shape_35.moveTo(112.553f, 20.218f);
		shape_35.lineTo(111.645004f, 20.218f);
		shape_35.lineTo(59.265003f, 20.218f);
		shape_35.lineTo(58.357002f, 20.218f);
		shape_35.lineTo(58.357002f, 21.126f);
		shape_35.lineTo(58.357002f, 33.708f);
		shape_35.lineTo(58.357002f, 34.616f);
		shape_35.lineTo(59.265003f, 34.616f);
		shape_35.lineTo(111.645004f, 34.616f);
		shape_35.lineTo(112.553f, 34.616f);
		shape_35.lineTo(112.553f, 33.708f);
		shape_35.lineTo(112.553f, 21.126f);
		shape_35.lineTo(112.553f, 20.218f);
		shape_35.lineTo(112.553f, 20.218f);
		shape_35.closePath();
		g.setPaint(color_34);
		g.fill(shape_35);
		g.setTransform(defaultTransform_33);
		// Closes the gradient bar's enclosing group, back to the transform saved before it.
		g.setTransform(defaultTransform_29);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_36 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_37 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Same stops and same flipping transform as the first gradient bar. Here the ends map to y
		// 52.267 (black) and y 38.817, which match this bar's bottom and top.
		java.awt.Paint color_38 = new LinearGradientPaint(
				new Point2D.Double(325.158203125f, -255.34719848632812f),
				new Point2D.Double(325.158203125f, -241.89700317382812f),
				new float[] { 0.0f, 0.184f, 0.6135f, 0.8834f }, new Color[] {
						new Color(0.0f, 0.0f, 0.0f, 1.0f), new Color(
								0.42745098f, 0.43137255f, 0.44313726f, 1.0f),
						new Color(1.0f, 1.0f, 1.0f, 1.0f),
						new Color(0.81960785f, 0.827451f, 0.8313726f, 1.0f), },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						1.0f, 0.0f, 0.0f, -1.0f, -241.9199f, -203.0801f));
		// 38.817 + 13.45 = 52.267, the gradient's far end, so the ramp spans exactly the bar's
		// height.
		java.awt.geom.Rectangle2D rect_39 = new java.awt.geom.Rectangle2D.Double(
				58.83000183105469f, 38.81700134277344f, 48.814998626708984f,
				13.449999809265137f);
		g.setPaint(color_38);
		g.fill(rect_39);
		g.setTransform(defaultTransform_37);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_40 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		java.awt.Paint color_41 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		// Ring about 0.869 units wide (108.080 minus 107.211) around the second bar, drawn with
		// the same two-subpath winding.
		GeneralPath shape_42 = new GeneralPath();
		shape_42.moveTo(107.211f, 39.251f);
		shape_42.lineTo(107.211f, 51.833f);
		shape_42.lineTo(59.265f, 51.833f);
		shape_42.lineTo(59.265f, 39.251f);
		shape_42.lineTo(107.211f, 39.251f);
		shape_42.moveTo(108.080f, 38.383f);
		shape_42.lineTo(107.211f, 38.383f);
		shape_42.lineTo(59.265f, 38.383f);
		shape_42.lineTo(58.396f, 38.383f);
		shape_42.lineTo(58.396f, 39.252f);
		shape_42.lineTo(58.396f, 51.834f);
		shape_42.lineTo(58.396f, 52.703f);
		shape_42.lineTo(59.265f, 52.703f);
		shape_42.lineTo(107.211f, 52.703f);
		shape_42.lineTo(108.080f, 52.703f);
		shape_42.lineTo(108.080f, 51.834f);
		shape_42.lineTo(108.080f, 39.251f);
		shape_42.lineTo(108.080f, 38.383f);
		shape_42.lineTo(108.080f, 38.383f);
		shape_42.closePath();
		g.setPaint(color_41);
		g.fill(shape_42);
		g.setTransform(defaultTransform_40);
		g.setTransform(defaultTransform_36);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_43 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_44 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_45 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// First of four dark grey rows. Each is 7.2 units tall and sits 18.174 units below the
		// previous one (59.82, 77.994, 96.168, 114.342); only the right end differs.
		java.awt.Paint color_46 = new Color(0.34509805f, 0.34901962f,
				0.35686275f, 1.0f);
		// This path has no closePath. fill closes an open subpath implicitly, and the last lineTo
		// returns to the start point, so the outline drawn from the same points also meets itself.
		GeneralPath shape_47 = new GeneralPath();
		shape_47.moveTo(111.646f, 59.820f);
		shape_47.lineTo(111.646f, 67.020f);
		shape_47.lineTo(3.929f, 67.020f);
		shape_47.lineTo(3.929f, 59.819996f);
		shape_47.lineTo(111.646f, 59.819996f);
		g.setPaint(color_46);
		// Filled before the 1-unit black outline drawn from the same points, so the outline ends
		// up on top.
		g.fill(shape_47);
		java.awt.Paint color_48 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		java.awt.Stroke stroke_49 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		GeneralPath shape_50 = new GeneralPath();
		shape_50.moveTo(111.646f, 59.820f);
		shape_50.lineTo(111.646f, 67.020f);
		shape_50.lineTo(3.929f, 67.020f);
		shape_50.lineTo(3.929f, 59.819996f);
		shape_50.lineTo(111.646f, 59.819996f);
		g.setPaint(color_48);
		g.setStroke(stroke_49);
		g.draw(shape_50);
		g.setTransform(defaultTransform_45);
		g.setTransform(defaultTransform_44);
		// Three restores unwind the three nested groups opened for this row, leaving the transform
		// that the row section started with.
		g.setTransform(defaultTransform_43);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_51 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_52 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_53 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Second row, ending at x 104.910.
		java.awt.Paint color_54 = new Color(0.34509805f, 0.34901962f,
				0.35686275f, 1.0f);
		GeneralPath shape_55 = new GeneralPath();
		shape_55.moveTo(104.910f, 77.994f);
		shape_55.lineTo(104.910f, 85.194f);
		shape_55.lineTo(3.925f, 85.194f);
		shape_55.lineTo(3.925f, 77.994f);
		shape_55.lineTo(104.910f, 77.994f);
		g.setPaint(color_54);
		g.fill(shape_55);
		java.awt.Paint color_56 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		java.awt.Stroke stroke_57 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		GeneralPath shape_58 = new GeneralPath();
		shape_58.moveTo(104.910f, 77.994f);
		shape_58.lineTo(104.910f, 85.194f);
		shape_58.lineTo(3.925f, 85.194f);
		shape_58.lineTo(3.925f, 77.994f);
		shape_58.lineTo(104.910f, 77.994f);
		g.setPaint(color_56);
		g.setStroke(stroke_57);
		g.draw(shape_58);
		g.setTransform(defaultTransform_53);
		g.setTransform(defaultTransform_52);
		g.setTransform(defaultTransform_51);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_59 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_60 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_61 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Third row, ending at x 92.765, the shortest of the four.
		java.awt.Paint color_62 = new Color(0.34509805f, 0.34901962f,
				0.35686275f, 1.0f);
		GeneralPath shape_63 = new GeneralPath();
		shape_63.moveTo(92.765f, 96.168f);
		shape_63.lineTo(92.765f, 103.368f);
		shape_63.lineTo(3.931f, 103.368f);
		shape_63.lineTo(3.931f, 96.168f);
		shape_63.lineTo(92.765f, 96.168f);
		g.setPaint(color_62);
		g.fill(shape_63);
		java.awt.Paint color_64 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		java.awt.Stroke stroke_65 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		GeneralPath shape_66 = new GeneralPath();
		shape_66.moveTo(92.765f, 96.168f);
		shape_66.lineTo(92.765f, 103.368f);
		shape_66.lineTo(3.931f, 103.368f);
		shape_66.lineTo(3.931f, 96.168f);
		shape_66.lineTo(92.765f, 96.168f);
		g.setPaint(color_64);
		g.setStroke(stroke_65);
		g.draw(shape_66);
		g.setTransform(defaultTransform_61);
		g.setTransform(defaultTransform_60);
		g.setTransform(defaultTransform_59);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_67 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_68 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_69 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Fourth row, ending at x 119.854, the longest of the four.
		java.awt.Paint color_70 = new Color(0.34509805f, 0.34901962f,
				0.35686275f, 1.0f);
		GeneralPath shape_71 = new GeneralPath();
		shape_71.moveTo(119.854f, 114.342f);
		shape_71.lineTo(119.854f, 121.541f);
		shape_71.lineTo(3.928f, 121.541f);
		shape_71.lineTo(3.928f, 114.342f);
		shape_71.lineTo(119.854f, 114.342f);
		g.setPaint(color_70);
		g.fill(shape_71);
		java.awt.Paint color_72 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		java.awt.Stroke stroke_73 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		GeneralPath shape_74 = new GeneralPath();
		shape_74.moveTo(119.854f, 114.342f);
		shape_74.lineTo(119.854f, 121.541f);
		shape_74.lineTo(3.928f, 121.541f);
		shape_74.lineTo(3.928f, 114.342f);
		shape_74.lineTo(119.854f, 114.342f);
		g.setPaint(color_72);
		g.setStroke(stroke_73);
		g.draw(shape_74);
		g.setTransform(defaultTransform_69);
		g.setTransform(defaultTransform_68);
		g.setTransform(defaultTransform_67);
		// Restores the transform saved just before the group holding the backing, square, bars and
		// rows. The disc and X section that follows opens its own groups on top of it.
		g.setTransform(defaultTransform_8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_75 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_76 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_77 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Red disc: a radial gradient centered at (89, 41.447) with a radius of about 40, running
		// from white at the center through pinks and reds to a dark red rim at fraction 1.0.
		java.awt.Paint color_78 = new RadialGradientPaint(
				new Point2D.Double(89.0f, 41.44729995727539f),
				39.9995f,
				new Point2D.Double(89.0f, 41.44729995727539f),
				new float[] {
						0.0f,
						0.0395f,
						0.209f,
						0.372f,
						0.5245f,
						0.6641f,
						0.7862f,
						0.8776f,
						1.0f },
				new Color[] {
						new Color(1.0f, 1.0f, 1.0f, 1.0f),
						new Color(0.99215686f, 0.9411765f, 0.9411765f, 1.0f),
						new Color(0.9607843f, 0.7176471f, 0.7058824f, 1.0f),
						new Color(0.9372549f, 0.5254902f, 0.50980395f, 1.0f),
						new Color(0.9176471f, 0.38039216f, 0.35686275f, 1.0f),
						new Color(0.9019608f, 0.27450982f, 0.24705882f, 1.0f),
						new Color(0.8936275f, 0.21176471f, 0.18039216f, 1.0f),
						new Color(0.8901961f, 0.1882353f, 0.15686275f, 1.0f),
						new Color(0.3254902f, 0.08235294f, 0.078431375f, 1.0f), },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// A circle at (49, 1.448) with diameter 80 has center (89, 41.448) and radius 40, matching
		// the gradient, so its edge reaches the last stop.
		java.awt.geom.Ellipse2D ellipse_79 = new java.awt.geom.Ellipse2D.Double(
				49.0f, 1.4480018615722656f, 80.0f, 80.0f);
		g.setPaint(color_78);
		g.fill(ellipse_79);
		g.setTransform(defaultTransform_77);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_80 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Orange glow over the disc. The first stop is at 0.0969, so out to about 3.4 units
		// (0.0969 times 35.238) the center takes the first, opaque orange. Alpha then falls to 0
		// at fraction 0.8776, about 30.9 units out, and the rest of the circle stays transparent.
		java.awt.Paint color_81 = new RadialGradientPaint(
				new Point2D.Double(89.0f, 41.44820022583008f),
				35.2383f,
				new Point2D.Double(89.0f, 41.44820022583008f),
				new float[] {
						0.0969f,
						0.2337f,
						0.4339f,
						0.6717f,
						0.8776f },
				new Color[] {
						new Color(0.9490196f, 0.54901963f, 0.12941177f, 1.0f),
						new Color(0.9450721f, 0.5214546f, 0.13297609f,
								0.8235294f),
						new Color(0.93333334f, 0.44313726f, 0.13725491f,
								0.5686275f),
						new Color(0.9098039f, 0.31764707f, 0.14509805f,
								0.2627451f),
						new Color(0.8901961f, 0.1882353f, 0.15686275f, 0.0f), },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The center is 53.761 + 35.239 = 89.0 and 6.209 + 35.239 = 41.448, the same as the
		// disc's, and the radius equals the gradient's 35.238.
		java.awt.geom.Ellipse2D ellipse_82 = new java.awt.geom.Ellipse2D.Double(
				53.76100158691406f, 6.209003448486328f, 70.47799682617188f,
				70.47799682617188f);
		g.setPaint(color_81);
		g.fill(ellipse_82);
		g.setTransform(defaultTransform_80);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_83 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Vertical white highlight from y 41.999 (transparent) up to y 8.365 (opaque). The first
		// stop at 0.4286 keeps alpha 0 over the lower 0.4286 times 33.634, about 14.4 units, so
		// the highlight only starts above y of about 27.6.
		java.awt.Paint color_84 = new LinearGradientPaint(
				new Point2D.Double(89.18070220947266f, 41.99850082397461f),
				new Point2D.Double(89.18070220947266f, 8.364700317382812f),
				new float[] { 0.4286f, 1.0f }, new Color[] {
						new Color(1.0f, 1.0f, 1.0f, 0.0f),
						new Color(1.0f, 1.0f, 1.0f, 1.0f), },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Dome spanning x 58.284 to 120.078 with its top at y 8.365, the same height as the
		// gradient's opaque end.
		GeneralPath shape_85 = new GeneralPath();
		shape_85.moveTo(120.078f, 29.430f);
		shape_85.curveTo(120.078f, 31.560001f, 119.612f, 33.615f, 118.75201f,
				35.551f);
		shape_85.curveTo(114.90501f, 44.199997f, 63.33901f, 44.137f,
				59.553005f, 35.423f);
		shape_85.curveTo(58.727005f, 33.524002f, 58.284004f, 31.512001f,
				58.284004f, 29.430f);
		shape_85.curveTo(58.284004f, 17.796001f, 72.116005f, 8.365f,
				89.18001f, 8.365f);
		shape_85.curveTo(106.244f, 8.365f, 120.078f, 17.796f, 120.078f,
				29.430f);
		shape_85.closePath();
		g.setPaint(color_84);
		g.fill(shape_85);
		g.setTransform(defaultTransform_83);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_86 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The gradient's transform negates x and y and shifts them: (-360.801, 83.495) maps to
		// (89.180, 40.345) and (-360.801, 49.861) to (89.180, 73.979). The shading is therefore
		// transparent down to about y 54.8 (40.345 + 0.4286 times 33.634) and darkens to dark red
		// at alpha about 0.70 at y 73.98.
		java.awt.Paint color_87 = new LinearGradientPaint(
				new Point2D.Double(-360.8013000488281f, 83.49510192871094f),
				new Point2D.Double(-360.8013000488281f, 49.86130142211914f),
				new float[] { 0.4286f, 0.512f, 0.6319f, 0.7739f, 0.9315f, 1.0f },
				new Color[] {
						new Color(0.8901961f, 0.15294118f, 0.15686275f, 0.0f),
						new Color(0.8627451f, 0.14901961f, 0.15294118f,
								0.101960786f),
						new Color(0.7882353f, 0.13333334f, 0.13725491f,
								0.2509804f),
						new Color(0.6666667f, 0.10980392f, 0.11372549f,
								0.42352942f),
						new Color(0.49803922f, 0.078431375f, 0.08235294f,
								0.6156863f),
						new Color(0.41568628f, 0.0627451f, 0.06666667f,
								0.7019608f), },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
						-1.0f, 0.0f, 0.0f, -1.0f, -271.6201f, 123.8398f));
		// Bowl spanning the same x range as the highlight dome, with its bottom at y 73.98, where
		// the gradient ends.
		GeneralPath shape_88 = new GeneralPath();
		shape_88.moveTo(58.284f, 52.913f);
		shape_88.curveTo(58.284f, 50.783997f, 58.748f, 48.731f, 59.608f,
				46.792f);
		shape_88.curveTo(63.455f, 38.145f, 115.023f, 38.207f, 118.808f,
				46.921f);
		shape_88.curveTo(119.632996f, 48.819f, 120.077995f, 50.832f,
				120.077995f, 52.913002f);
		shape_88.curveTo(120.077995f, 64.548004f, 106.243996f, 73.980f,
				89.181f, 73.980f);
		shape_88.curveTo(72.116f, 73.979f, 58.284f, 64.548f, 58.284f, 52.913f);
		shape_88.closePath();
		g.setPaint(color_87);
		g.fill(shape_88);
		g.setTransform(defaultTransform_86);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_89 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		java.awt.Paint color_90 = new Color(0.12941177f, 0.12156863f,
				0.12156863f, 1.0f);
		// Dark X spanning about x 67.0 to 110.9 and y 20.02 to 62.88. The two curveTo pairs round
		// the notches where the arms meet at the top (near y 32.3) and at the bottom (near y
		// 49.8).
		GeneralPath shape_91 = new GeneralPath();
		shape_91.moveTo(96.025f, 40.847f);
		shape_91.lineTo(110.712006f, 20.019001f);
		shape_91.lineTo(97.270f, 20.019001f);
		shape_91.lineTo(91.298f, 29.204002f);
		shape_91.curveTo(90.648994f, 30.194002f, 89.979f, 31.226002f,
				89.298996f, 32.327003f);
		shape_91.curveTo(88.688995f, 31.347004f, 88.043f, 30.351004f, 87.323f,
				29.270004f);
		shape_91.lineTo(81.186f, 20.019005f);
		shape_91.lineTo(67.651f, 20.019005f);
		shape_91.lineTo(82.205f, 41.050f);
		shape_91.lineTo(67.007f, 62.877f);
		shape_91.lineTo(80.500f, 62.877f);
		shape_91.lineTo(86.732f, 53.170998f);
		shape_91.lineTo(87.695f, 51.631996f);
		shape_91.curveTo(88.075f, 51.026997f, 88.447f, 50.435997f, 88.812f,
				49.841995f);
		shape_91.curveTo(89.505f, 50.974995f, 90.211f, 52.084995f, 90.979f,
				53.215996f);
		shape_91.lineTo(97.270996f, 62.876995f);
		shape_91.lineTo(110.91699f, 62.876995f);
		shape_91.lineTo(96.025f, 40.847f);
		shape_91.closePath();
		g.setPaint(color_90);
		g.fill(shape_91);
		java.awt.Paint color_92 = new Color(0.12941177f, 0.12156863f,
				0.12156863f, 1.0f);
		// The same X is outlined with a 1.35-unit stroke, which widens the dark shape by 0.675
		// units on each side.
		java.awt.Stroke stroke_93 = new BasicStroke(1.35f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		GeneralPath shape_94 = new GeneralPath();
		shape_94.moveTo(96.025f, 40.847f);
		shape_94.lineTo(110.712006f, 20.019001f);
		shape_94.lineTo(97.270f, 20.019001f);
		shape_94.lineTo(91.298f, 29.204002f);
		shape_94.curveTo(90.648994f, 30.194002f, 89.979f, 31.226002f,
				89.298996f, 32.327003f);
		shape_94.curveTo(88.688995f, 31.347004f, 88.043f, 30.351004f, 87.323f,
				29.270004f);
		shape_94.lineTo(81.186f, 20.019005f);
		shape_94.lineTo(67.651f, 20.019005f);
		shape_94.lineTo(82.205f, 41.050f);
		shape_94.lineTo(67.007f, 62.877f);
		shape_94.lineTo(80.500f, 62.877f);
		shape_94.lineTo(86.732f, 53.170998f);
		shape_94.lineTo(87.695f, 51.631996f);
		shape_94.curveTo(88.075f, 51.026997f, 88.447f, 50.435997f, 88.812f,
				49.841995f);
		shape_94.curveTo(89.505f, 50.974995f, 90.211f, 52.084995f, 90.979f,
				53.215996f);
		shape_94.lineTo(97.270996f, 62.876995f);
		shape_94.lineTo(110.91699f, 62.876995f);
		shape_94.lineTo(96.025f, 40.847f);
		shape_94.closePath();
		g.setPaint(color_92);
		g.setStroke(stroke_93);
		g.draw(shape_94);
		g.setTransform(defaultTransform_89);
		// Returns to the transform saved before the disc and dark X groups, so the white X starts
		// from it.
		g.setTransform(defaultTransform_76);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_95 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_96 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// White X painted after the dark one, so it lies on top. It spans x 66.049 to 111.859 and
		// y 20.471 to 64.33.
		java.awt.Paint color_97 = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		GeneralPath shape_98 = new GeneralPath();
		shape_98.moveTo(97.000f, 64.329f);
		shape_98.lineTo(90.561f, 54.439003f);
		shape_98.curveTo(89.98399f, 53.592003f, 89.418f, 52.722004f, 88.812f,
				51.747f);
		shape_98.curveTo(88.583f, 52.112003f, 87.157f, 54.391003f, 87.157f,
				54.391003f);
		shape_98.lineTo(80.773994f, 64.330f);
		shape_98.lineTo(66.049f, 64.330f);
		shape_98.lineTo(81.596f, 42.002003f);
		shape_98.lineTo(66.698f, 20.472002f);
		shape_98.lineTo(81.456f, 20.472002f);
		shape_98.lineTo(87.741f, 29.947002f);
		shape_98.curveTo(88.298f, 30.783003f, 88.811f, 31.570002f, 89.298f,
				32.337f);
		shape_98.curveTo(89.835f, 31.484001f, 90.364f, 30.670002f, 90.881f,
				29.882002f);
		shape_98.lineTo(96.99899f, 20.471f);
		shape_98.lineTo(111.676994f, 20.471f);
		shape_98.lineTo(96.633f, 41.805f);
		shape_98.lineTo(111.859f, 64.329f);
		shape_98.lineTo(97.000f, 64.329f);
		shape_98.closePath();
		g.setPaint(color_97);
		// Filled before the black ring below, so the ring's band covers the white X's edges.
		g.fill(shape_98);
		g.setTransform(defaultTransform_96);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				((float) (1.0f)) * origAlpha_1));
		java.awt.geom.AffineTransform defaultTransform_99 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		java.awt.Paint color_100 = new Color(0.0f, 0.0f, 0.0f, 1.0f);
		// Black ring around the X. The inner subpath traces the X one way, and the outer subpath,
		// starting at (112.641, 19.971), traces a copy about one unit larger the other way.
		// Non-zero winding leaves the inner area empty, so only the band between them is filled.
		GeneralPath shape_101 = new GeneralPath();
		shape_101.moveTo(110.712f, 20.971f);
		shape_101.lineTo(96.025f, 41.799f);
		shape_101.lineTo(110.917f, 63.829002f);
		shape_101.lineTo(97.271f, 63.829002f);
		shape_101.lineTo(90.979004f, 54.166f);
		shape_101.curveTo(90.211006f, 53.039f, 89.505005f, 51.930f, 88.812004f,
				50.795002f);
		shape_101.curveTo(88.44701f, 51.389004f, 88.075005f, 51.981003f,
				87.69501f, 52.583f);
		shape_101.lineTo(86.73201f, 54.125f);
		shape_101.lineTo(80.500f, 63.829f);
		shape_101.lineTo(67.007f, 63.829f);
		shape_101.lineTo(82.205f, 42.002f);
		shape_101.lineTo(67.651f, 20.971f);
		shape_101.lineTo(81.186005f, 20.971f);
		shape_101.lineTo(87.323006f, 30.222f);
		shape_101.curveTo(88.04301f, 31.302f, 88.688f, 32.298f, 89.299f,
				33.278f);
		shape_101.curveTo(89.979004f, 32.178f, 90.649f, 31.146f, 91.298004f,
				30.155f);
		shape_101.lineTo(97.270004f, 20.970001f);
		shape_101.lineTo(110.712f, 20.970001f);
		// Start of the outer subpath. Its direction is opposite to the inner one's, which is what
		// keeps the X's body unpainted.
		shape_101.moveTo(112.641f, 19.971f);
		shape_101.lineTo(110.712f, 19.971f);
		shape_101.lineTo(97.270f, 19.971f);
		shape_101.lineTo(96.727f, 19.971f);
		shape_101.lineTo(96.432f, 20.426f);
		shape_101.lineTo(90.459f, 29.611f);
		shape_101.curveTo(90.088f, 30.177f, 89.697f, 30.775f, 89.295f, 31.405f);
		shape_101.curveTo(88.939995f, 30.854f, 88.562996f, 30.278f, 88.155f,
				29.667f);
		shape_101.lineTo(82.019f, 20.417f);
		shape_101.lineTo(81.722f, 19.970f);
		shape_101.lineTo(81.186f, 19.970f);
		shape_101.lineTo(67.651f, 19.970f);
		shape_101.lineTo(65.743004f, 19.970f);
		shape_101.lineTo(66.829f, 21.539f);
		shape_101.lineTo(80.988f, 42.000f);
		shape_101.lineTo(66.186f, 63.257f);
		shape_101.lineTo(65.091995f, 64.829f);
		shape_101.lineTo(67.006996f, 64.829f);
		shape_101.lineTo(80.500f, 64.829f);
		shape_101.lineTo(81.047f, 64.829f);
		shape_101.lineTo(81.341995f, 64.368004f);
		shape_101.lineTo(87.574f, 54.665005f);
		shape_101.lineTo(88.543f, 53.112003f);
		shape_101.curveTo(88.632996f, 52.970005f, 88.723f, 52.828003f, 88.812f,
				52.686005f);
		shape_101.curveTo(89.266f, 53.403004f, 89.70599f, 54.071003f, 90.153f,
				54.728004f);
		shape_101.lineTo(96.434f, 64.373f);
		shape_101.lineTo(96.729996f, 64.828f);
		shape_101.lineTo(97.271996f, 64.828f);
		shape_101.lineTo(110.918f, 64.828f);
		shape_101.lineTo(112.801f, 64.828f);
		shape_101.lineTo(111.747f, 63.267002f);
		shape_101.lineTo(97.240f, 41.811f);
		shape_101.lineTo(111.529f, 21.547f);
		shape_101.lineTo(112.641f, 19.971f);
		shape_101.lineTo(112.641f, 19.971f);
		shape_101.closePath();
		g.setPaint(color_100);
		g.fill(shape_101);
		g.setTransform(defaultTransform_99);
		g.setTransform(defaultTransform_95);
		g.setTransform(defaultTransform_75);
		// Unwinds the outermost groups in reverse order of opening.
		g.setTransform(defaultTransform_7);
		// Puts back the transform the caller passed in, so a caller that did not copy its Graphics
		// gets its transform back unchanged.
		g.setTransform(origTransform_4);
	}

	/**
	 * Left edge of the art area in art units; paintIcon translates by its negative after scaling.
	 */
	public static int getOrigX() {
		return 1;
	}

	/**
	 * Top edge of the art area; 0 means no vertical shift.
	 */
	public static int getOrigY() {
		return 0;
	}

	/**
	 * Width of the art space. paintIcon divides the requested width by this to get coef1, and the
	 * constructor uses it as the default width.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		return 128;
	}

	/**
	 * Requested size in pixels, set by the constructor and setDimension and read by paintIcon and
	 * the two getters; no range check is made on either value.
	 */
	int width;
	int height;
}
