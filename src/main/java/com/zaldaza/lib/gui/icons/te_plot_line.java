/*
 * Paints a fixed 96×96 vector picture as a Flamingo ResizableIcon: a horizontally shaded square, a
 * thin black frame inset from its edges, five thin blue rotated bars, and six orange disc markers,
 * each with a black ring. An instance holds only the requested width and height, which
 * setDimension sets. paintIcon copies the Graphics, turns that size into one uniform scale factor
 * against the 96×96 artwork size, and passes the prepared context to the static paint method.
 * paint draws every element in artwork coordinates and saves and restores the transform around
 * each one. It multiplies every fill by the alpha of the caller's SRC_OVER composite, so the whole
 * icon takes on the caller's translucency.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Apart from the requested size, an instance holds no state; paint is static and can draw the
 * artwork into any Graphics2D that is already scaled to artwork units.
 */
public class te_plot_line implements ResizableIcon {

	/**
	 * Starts at the artwork size, so an icon that is never given a dimension paints at scale 1,
	 * which is 96 by 96 pixels; the initializers call static getters and so need no other instance
	 * state.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	@Override
	public int getIconHeight() {
		// Reports the requested height, even when the uniform scale in paintIcon paints less than
		// this because the width is the limiting side.
		return height;
	}

	@Override
	public int getIconWidth() {
		// Reports the requested width; as with the height, the painted area can be narrower when
		// the height limits the scale.
		return width;
	}

	@Override
	public void setDimension(Dimension d) {
		// Stores the size as given, with no check; a zero width or height makes the scale factor
		// 0, so nothing visible is drawn, and a null Dimension throws NullPointerException here.
		this.width = d.width;
		this.height = d.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy of the caller's Graphics, so the hints, transform and composite changed
		// here and inside paint are discarded by dispose and the caller's context stays as it was.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// Order matters here: translating before scaling keeps x and y in device pixels, while the
		// later translate comes after scaling and so is measured in artwork units.
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller factor keeps the artwork square. For a 48×32 request, coef1 is 0.5
		// and coef2 is 0.333, so the picture is drawn 32×32 from (x, y) and the remaining 16
		// pixels of width on the right stay empty.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Moves the artwork point (0, 1) onto (x, y), so the picture is drawn one artwork unit
		// higher; at scale 1 the background square spans from y − 1 to y + 95.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}

	/**
	 * The artwork's offset and size are shared by the field initializers and by the scaling in
	 * paintIcon; changing them shifts or rescales every drawing without any edit to paint.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 1;
	}

	public static int getOrigWidth() {
		return 96;
	}

	public static int getOrigHeight() {
		return 96;
	}

	/**
	 * Expects g to be mapped to artwork units already. Elements are drawn in a fixed order,
	 * background first and markers last, so later ones cover earlier ones where they overlap. The
	 * transform is restored on exit, but the composite is left as SRC_OVER at origAlpha; this
	 * matters only when a caller passes its own Graphics2D instead of the copy that paintIcon
	 * makes.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;
		float origAlpha = 1.0f;
		// The incoming alpha is reused only when the current composite is an AlphaComposite with
		// rule SRC_OVER; any other composite or rule leaves origAlpha at 1, and the icon is drawn
		// opaque.
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Each defaultTransform_N holds the absolute transform in force before a group or element,
		// and the matching setTransform puts it back, so one element's transform never carries
		// into the next; the saves nest and are restored innermost first.
		AffineTransform defaultTransform_ = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_1 = g.getTransform();
		// The group transforms with a unit diagonal and zero offsets are identity matrices; they
		// move no coordinates and only open a nesting level that a later restore closes.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// A horizontal gradient across the full width; with NO_CYCLE the end colors continue past
		// x = 0 and x = 96. LinearGradientPaint requires the 15 fractions to rise strictly and to
		// match the 15 colors one for one, or it throws IllegalArgumentException. The dark stops
		// sit at both ends, with light greys between about 0.1 and 0.9.
		paint = new LinearGradientPaint(new Point2D.Double(0.0, 48.0), new Point2D.Double(96.0, 48.0),
				new float[] { 0.0f, 0.005f, 0.0151f, 0.026f, 0.0378f, 0.0506f, 0.0649f, 0.0814f, 0.1022f, 0.1411f, 0.5092f, 0.7147f,
						0.8276f, 0.9018f, 1.0f }, new Color[] { new Color(35, 31, 32, 255), new Color(58, 54, 55, 255),
						new Color(98, 96, 97, 255), new Color(134, 132, 133, 255), new Color(164, 163, 164, 255),
						new Color(188, 188, 189, 255), new Color(207, 207, 208, 255), new Color(220, 221, 222, 255),
						new Color(228, 229, 230, 255), new Color(230, 231, 232, 255), new Color(209, 211, 212, 255),
						new Color(211, 213, 214, 255), new Color(219, 221, 222, 255), new Color(230, 231, 232, 255),
						new Color(65, 64, 66, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Covers the whole artwork square and is filled before anything else, so it is the
		// backdrop for every later element.
		shape = new Rectangle2D.Double(0.0, 0.0010000000474974513, 96.0, 95.99800109863281);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// The style constants 0 and 0 are CAP_BUTT and JOIN_MITER, and a null dash array gives a
		// solid line; the miter limit matters only at the frame's four right-angle corners.
		stroke = new BasicStroke(1.7919f, 0, 0, 79.8403f, null, 0.000000000000000000000000000000000000000f);
		// Inset 3.125 units at left and right (3.125 + 89.75 = 92.875, leaving 3.125 to 96) and
		// about 6.19 at top and bottom; it is stroked, not filled, so the gradient shows inside.
		shape = new Rectangle2D.Double(3.125, 6.185999870300293, 89.75, 83.62699890136719);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform_4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_6 = g.getTransform();
		// AffineTransform takes m00, m10, m01, m11, m02, m12 in that order. Worked example: the
		// bar corner (-4, 66.256) maps to about (7.58, 84.47), and the far end (33.293, 66.256)
		// maps to about (19.95, 49.29). The bar therefore runs from near the marker at (8.69,
		// 84.60) to near the one at (21.71, 47.27).
		g.transform(new AffineTransform(0.3316f, -0.9434f, 0.9434f, 0.3316f, -53.5995f, 58.7263f));
		paint = new Color(28, 117, 188, 255);
		// Each blue bar is a long rectangle about 1.87 units thick, laid along its local x axis;
		// its tilt and position come only from the transform set just before it, so moving a bar
		// means editing that matrix.
		shape = new Rectangle2D.Double(-4.0, 66.25599670410156, 37.292999267578125, 1.871000051498413);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform_6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_7 = g.getTransform();
		// The same bar pattern as above, with its own offset; its rotation matrix matches the
		// previous bar's, so the two bars are parallel.
		g.transform(new AffineTransform(0.3316f, -0.9434f, 0.9434f, 0.3316f, -9.8391f, 67.1209f));
		paint = new Color(28, 117, 188, 255);
		shape = new Rectangle2D.Double(26.788999557495117, 39.56800079345703, 31.322999954223633, 1.8730000257492065);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform_7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_8 = g.getTransform();
		// This matrix has a positive m10 where the other tilted bars have a negative one, so this
		// bar slopes the opposite way.
		g.transform(new AffineTransform(0.3842f, 0.9232f, -0.9232f, 0.3842f, 67.5818f, -27.8183f));
		paint = new Color(28, 117, 188, 255);
		shape = new Rectangle2D.Double(42.45000076293945, 35.816001892089844, 24.38800048828125, 1.8730000257492065);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform_8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_9 = g.getTransform();
		// Another bar with a slightly different rotation; the bar pattern is repeated in full,
		// with no shared helper, so each bar is edited separately.
		g.transform(new AffineTransform(0.4058f, -0.9139f, 0.9139f, 0.4058f, 12.9578f, 81.8291f));
		paint = new Color(28, 117, 188, 255);
		shape = new Rectangle2D.Double(50.766998291015625, 30.01300048828125, 37.292999267578125, 1.871000051498413);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform_9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// A radial fill centered on the marker, with a radius of 4.303, close to the disc radius.
		// Inside 0.319 of the radius the first color is solid, past 0.8528 the second, and
		// NO_CYCLE carries that outer color to the disc edge.
		paint = new RadialGradientPaint(new Point2D.Double(8.68850040435791, 84.60160064697266), 4.303f, new Point2D.Double(
				8.68850040435791, 84.60160064697266), new float[] { 0.319f, 0.8528f }, new Color[] {
				new Color(251, 176, 64, 255), new Color(241, 90, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Four cubic curves approximate a circle of radius about 4.30 around (8.689, 84.6), one
		// quarter at a time. The control points sit 2.373 from each end, about 0.55 of the radius,
		// which is the usual Bézier circle factor.
		path = new GeneralPath();
		path.moveTo(8.689, 88.904);
		path.curveTo(6.316, 88.904, 4.385, 86.973, 4.385, 84.6);
		path.curveTo(4.385, 82.228, 6.316, 80.297, 8.689, 80.297);
		path.curveTo(11.062, 80.297, 12.992001, 82.228, 12.992001, 84.6);
		path.curveTo(12.992, 86.974, 11.062, 88.904, 8.689, 88.904);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Two closed subpaths make the ring: the inner one has radius about 3.77 and runs
		// clockwise on screen, and the outer one has radius about 4.84 and runs counter-clockwise.
		// Under GeneralPath's default non-zero winding rule the inner loop cancels the outer, so
		// only a band about 1.08 units wide is filled; tracing both loops the same way would fill
		// a solid black disc over the gradient.
		path = new GeneralPath();
		path.moveTo(8.689, 80.836);
		path.curveTo(10.768, 80.836, 12.454, 82.524, 12.454, 84.601);
		path.curveTo(12.454, 86.682, 10.768001, 88.367, 8.689, 88.367);
		path.curveTo(6.608, 88.367, 4.9230003, 86.682, 4.9230003, 84.601);
		path.curveTo(4.923, 82.523, 6.608, 80.836, 8.689, 80.836);
		path.moveTo(8.689, 79.76);
		path.curveTo(6.0200005, 79.76, 3.848, 81.932, 3.848, 84.601006);
		path.curveTo(3.848, 87.271, 6.02, 89.44301, 8.689, 89.44301);
		path.curveTo(11.358, 89.44301, 13.529, 87.27101, 13.529, 84.601006);
		path.curveTo(13.529, 81.932, 11.358, 79.76, 8.689, 79.76);
		path.lineTo(8.689, 79.76);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		// Restores the ring's saved transform and then the marker group's, unwinding both nesting
		// levels in order.
		g.setTransform(defaultTransform_12);
		g.setTransform(defaultTransform_10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_13 = g.getTransform();
		// This bar joins two markers. Its left end maps to about (23.8, 48.1), beside the marker
		// at (21.71, 47.27), and its right end to about (35.2, 55.8), beside the one at (36.95,
		// 57.39). It is drawn before both of those markers, so their discs and rings cover its
		// ends.
		g.transform(new AffineTransform(0.8252f, 0.5649f, -0.5649f, 0.8252f, 34.5035f, -7.5968f));
		paint = new Color(28, 117, 188, 255);
		shape = new Rectangle2D.Double(22.631000518798828, 51.00400161743164, 13.78600025177002, 1.871999979019165);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform_13);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Repeats the first marker's gradient, disc and ring, centered at (36.95, 57.39); each
		// marker carries its own copy of the colors and stops, so a restyle has to change all six.
		paint = new RadialGradientPaint(new Point2D.Double(36.950199127197266, 57.39059829711914), 4.3037f, new Point2D.Double(
				36.950199127197266, 57.39059829711914), new float[] { 0.319f, 0.8528f }, new Color[] {
				new Color(251, 176, 64, 255), new Color(241, 90, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(36.951, 61.694);
		path.curveTo(34.578, 61.694, 32.647, 59.763, 32.647, 57.389);
		path.curveTo(32.647, 55.016, 34.578, 53.085, 36.951, 53.085);
		path.curveTo(39.324, 53.085, 41.254, 55.016, 41.254, 57.389);
		path.curveTo(41.254, 59.764, 39.323, 61.694, 36.951, 61.694);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_15);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		path = new GeneralPath();
		path.moveTo(36.951, 53.624);
		path.curveTo(39.031, 53.624, 40.716, 55.312, 40.716, 57.39);
		path.curveTo(40.716, 59.471, 39.03, 61.156998, 36.951, 61.156998);
		path.curveTo(34.871002, 61.156998, 33.185, 59.470997, 33.185, 57.39);
		path.curveTo(33.185, 55.312, 34.871, 53.624, 36.951, 53.624);
		path.moveTo(36.951, 52.548);
		path.curveTo(34.281, 52.548, 32.109, 54.72, 32.109, 57.39);
		path.curveTo(32.109, 60.059998, 34.281002, 62.232998, 36.951, 62.232998);
		path.curveTo(39.62, 62.232998, 41.792, 60.059998, 41.792, 57.39);
		path.curveTo(41.792, 54.72, 39.62, 52.548, 36.951, 52.548);
		path.lineTo(36.951, 52.548);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_16);
		g.setTransform(defaultTransform_14);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Marker at (48.21, 23.23); its disc and ring offsets from the center match the first
		// marker's, up to rounding.
		paint = new RadialGradientPaint(new Point2D.Double(48.21390151977539, 23.233400344848633), 4.3042f, new Point2D.Double(
				48.21390151977539, 23.233400344848633), new float[] { 0.319f, 0.8528f }, new Color[] {
				new Color(251, 176, 64, 255), new Color(241, 90, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(48.214, 27.537);
		path.curveTo(45.841, 27.537, 43.91, 25.606, 43.91, 23.232);
		path.curveTo(43.91, 20.859001, 45.841, 18.929, 48.214, 18.929);
		path.curveTo(50.588, 18.929, 52.519, 20.86, 52.519, 23.232);
		path.curveTo(52.519, 25.606, 50.588, 27.537, 48.214, 27.537);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_18);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		path = new GeneralPath();
		path.moveTo(48.214, 19.467);
		path.curveTo(50.294, 19.467, 51.981, 21.154999, 51.981, 23.231998);
		path.curveTo(51.981, 25.312998, 50.294, 26.998999, 48.214, 26.998999);
		path.curveTo(46.134003, 26.998999, 44.448, 25.312998, 44.448, 23.231998);
		path.curveTo(44.448, 21.155, 46.134, 19.467, 48.214, 19.467);
		path.moveTo(48.214, 18.392);
		path.curveTo(45.544, 18.392, 43.372, 20.563, 43.372, 23.233);
		path.curveTo(43.372, 25.903, 45.544003, 28.075, 48.214, 28.075);
		path.curveTo(50.884, 28.075, 53.057, 25.903, 53.057, 23.233002);
		path.curveTo(53.057, 20.563, 50.884, 18.392, 48.214, 18.392);
		path.lineTo(48.214, 18.392);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_19);
		g.setTransform(defaultTransform_17);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Marker at (60.19, 50.25), built with the same disc-then-ring order, so the black ring
		// stays on top of the gradient edge.
		paint = new RadialGradientPaint(new Point2D.Double(60.19340133666992, 50.25), 4.3042f, new Point2D.Double(
				60.19340133666992, 50.25), new float[] { 0.319f, 0.8528f }, new Color[] { new Color(251, 176, 64, 255),
				new Color(241, 90, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(60.194, 54.554);
		path.curveTo(57.82, 54.554, 55.889, 52.623, 55.889, 50.249);
		path.curveTo(55.889, 47.876, 57.82, 45.946, 60.194, 45.946);
		path.curveTo(62.567, 45.946, 64.498, 47.877, 64.498, 50.249);
		path.curveTo(64.498, 52.623, 62.567, 54.554, 60.194, 54.554);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_21);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_22 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		path = new GeneralPath();
		path.moveTo(60.194, 46.484);
		path.curveTo(62.273, 46.484, 63.96, 48.172, 63.96, 50.249);
		path.curveTo(63.96, 52.33, 62.273, 54.016, 60.194, 54.016);
		path.curveTo(58.114, 54.016, 56.427002, 52.329998, 56.427002, 50.249);
		path.curveTo(56.428, 48.171, 58.114, 46.484, 60.194, 46.484);
		path.moveTo(60.194, 45.408);
		path.curveTo(57.524002, 45.408, 55.351, 47.579002, 55.351, 50.249);
		path.curveTo(55.351, 52.919, 57.524002, 55.092, 60.194, 55.092);
		path.curveTo(62.864, 55.092, 65.036, 52.919, 65.036, 50.249);
		path.curveTo(65.036, 47.58, 62.864, 45.408, 60.194, 45.408);
		path.lineTo(60.194, 45.408);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_22);
		g.setTransform(defaultTransform_20);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_24 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Marker at (77.84, 11.42), the highest and furthest right on the artwork.
		paint = new RadialGradientPaint(new Point2D.Double(77.83589935302734, 11.42039966583252), 4.3042f, new Point2D.Double(
				77.83589935302734, 11.42039966583252), new float[] { 0.319f, 0.8528f }, new Color[] {
				new Color(251, 176, 64, 255), new Color(241, 90, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(77.836, 15.724);
		path.curveTo(75.463, 15.724, 73.532, 13.793, 73.532, 11.421);
		path.curveTo(73.532, 9.047999, 75.463, 7.1169996, 77.836, 7.1169996);
		path.curveTo(80.21, 7.1169996, 82.141, 9.047999, 82.141, 11.421);
		path.curveTo(82.141, 13.793, 80.21, 15.724, 77.836, 15.724);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_24);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		path = new GeneralPath();
		path.moveTo(77.836, 7.655);
		path.curveTo(79.916, 7.655, 81.603, 9.343, 81.603, 11.4210005);
		path.curveTo(81.603, 13.502001, 79.916, 15.186001, 77.836, 15.186001);
		path.curveTo(75.756, 15.186001, 74.07, 13.501001, 74.07, 11.4210005);
		path.curveTo(74.07, 9.342, 75.756, 7.655, 77.836, 7.655);
		path.moveTo(77.836, 6.579);
		path.curveTo(75.166, 6.579, 72.993996, 8.750999, 72.993996, 11.421);
		path.curveTo(72.993996, 14.089999, 75.16599, 16.262, 77.836, 16.262);
		path.curveTo(80.506004, 16.262, 82.679, 14.091, 82.679, 11.421);
		path.curveTo(82.679, 8.751, 80.506, 6.579, 77.836, 6.579);
		path.lineTo(77.836, 6.579);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_25);
		g.setTransform(defaultTransform_23);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_27 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The last marker, at (21.71, 47.27), is the one that two of the bars reach, and it is
		// drawn after both of them.
		paint = new RadialGradientPaint(new Point2D.Double(21.71339988708496, 47.27389907836914), 4.3035f, new Point2D.Double(
				21.71339988708496, 47.27389907836914), new float[] { 0.319f, 0.8528f }, new Color[] {
				new Color(251, 176, 64, 255), new Color(241, 90, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(21.713, 51.577);
		path.curveTo(19.34, 51.577, 17.409, 49.646, 17.409, 47.274);
		path.curveTo(17.409, 44.901997, 19.34, 42.970997, 21.713001, 42.970997);
		path.curveTo(24.086002, 42.970997, 26.017002, 44.901997, 26.017002, 47.274);
		path.curveTo(26.017002, 49.646, 24.086, 51.577, 21.713, 51.577);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_27);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform_28 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		path = new GeneralPath();
		path.moveTo(21.713, 43.509);
		path.curveTo(23.793999, 43.509, 25.479, 45.197, 25.479, 47.274);
		path.curveTo(25.479, 49.355, 23.794, 51.038998, 21.713, 51.038998);
		path.curveTo(19.633, 51.038998, 17.946999, 49.353996, 17.946999, 47.274);
		path.curveTo(17.948, 45.197, 19.634, 43.509, 21.713, 43.509);
		path.moveTo(21.713, 42.433);
		path.curveTo(19.043999, 42.433, 16.872, 44.605, 16.872, 47.274);
		path.curveTo(16.872, 49.942997, 19.043999, 52.114998, 21.713, 52.114998);
		path.curveTo(24.382, 52.114998, 26.553999, 49.942997, 26.553999, 47.274);
		path.curveTo(26.553999, 44.605, 24.383, 42.433, 21.713, 42.433);
		path.lineTo(21.713, 42.433);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform_28);
		g.setTransform(defaultTransform_26);
		// Unwinds the outer groups opened for the bars, the frame and the background in turn.
		g.setTransform(defaultTransform_5);
		g.setTransform(defaultTransform_3);
		g.setTransform(defaultTransform_1);

		// Returns the exact transform that was in force when paint was entered.
		g.setTransform(defaultTransform_);

	}

}
