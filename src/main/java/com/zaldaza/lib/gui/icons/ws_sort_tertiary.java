/*
 * Draws a fixed vector icon at any requested size through the Flamingo ResizableIcon interface: a
 * closed curved outline and a ring to its right, each filled light orange and then outlined in
 * black. The static paint method does all drawing in a base coordinate space and changes only the
 * Graphics2D passed to it. paintIcon copies the caller's Graphics, scales the copy from the
 * current width and height to fit that base space, then calls paint. The width and height fields
 * start at the base size and change only through setDimension.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_sort_tertiary implements ResizableIcon {

	/**
	 * Current icon size in pixels, starting at the base size of 120 by 126 until setDimension
	 * replaces it; paintIcon reads both fields to pick its scale.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Draws the icon in base units, assuming the caller has already mapped the base box (getOrigX,
	 * getOrigY, getOrigWidth, getOrigHeight) onto the target area. Each step saves the current
	 * transform before changing it, and the end restores them in reverse order, so the transform
	 * is left as it was on entry.
	 */
	public static void paint(Graphics2D g2d) {

		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;
		// Opacity to draw with: if the incoming composite is a SRC_OVER AlphaComposite, its alpha
		// is reused, so a caller at 0.5 gets every shape at half opacity; any other composite
		// falls back to fully opaque.
		float origAlpha = 1.0f;
		Composite origComposite = g2d.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		java.awt.geom.AffineTransform defaultTransform = g2d.getTransform();
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
		java.awt.geom.AffineTransform defaultTransform1 = g2d.getTransform();
		// Scales path units by 4/3 into base units.
		g2d.transform(new java.awt.geom.AffineTransform(1.3333334f, 0f, 0f, 1.3333334f, -0f, -0f));
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
		java.awt.geom.AffineTransform defaultTransform2 = g2d.getTransform();
		// Flips the y axis, so path y values grow upward on screen.
		g2d.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, -1f, 0f, 0f));
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
		java.awt.geom.AffineTransform defaultTransform3 = g2d.getTransform();
		// Together with the two steps above, a path point (x, y) lands at (4/3·x, 4/3·(96 − y)) in
		// base units, because Graphics2D.transform applies each later transform to coordinates
		// first. For example, the start point (47.181, 57.119) becomes about (62.91, 51.84).
		g2d.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, -96f));
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
		java.awt.geom.AffineTransform defaultTransform4 = g2d.getTransform();
		// These transforms are identities and leave coordinates unchanged; each still saves a
		// transform that is restored below.
		g2d.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0.0f));
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
		java.awt.geom.AffineTransform defaultTransform5 = g2d.getTransform();
		g2d.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
		java.awt.geom.AffineTransform defaultTransform6 = g2d.getTransform();
		g2d.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
		java.awt.geom.AffineTransform defaultTransform7 = g2d.getTransform();
		g2d.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Fills the first figure's closed outline; the identical path is rebuilt and stroked next,
		// so the black border sits on top of the fill. Its path y range of about 2.98 to 94.04
		// maps to base y 124.0 down to 2.6.
		paint = new java.awt.Color(255, 207, 130, 255);
		path = new GeneralPath();
		path.moveTo(47.181, 57.119);
		path.lineTo(48.843, 55.813);
		path.curveTo(53.037, 52.252, 56.084, 48.748, 57.983, 45.306);
		path.curveTo(59.883, 41.862, 60.832, 38.123, 60.832, 34.087);
		path.curveTo(60.832, 31.475, 60.397, 28.626, 59.527, 25.538);
		path.curveTo(57.627, 18.733, 53.473, 13.112, 47.063, 8.681);
		path.curveTo(42.789, 5.753, 37.685, 3.933, 31.75, 3.220);
		path.curveTo(31.196, 3.220, 30.523, 3.181, 29.732, 3.102);
		path.curveTo(28.941, 3.023, 28.149, 2.983, 27.358, 2.983);
		path.curveTo(20.315, 2.983, 14.696, 4.765, 10.502, 8.326);
		path.curveTo(6.782, 11.495, 4.923, 15.335, 4.923, 19.847);
		path.curveTo(4.923, 20.639, 5.004, 21.351, 5.163, 21.986);
		path.curveTo(5.163, 22.144, 5.403, 22.817, 5.884, 24.004);
		path.curveTo(7.724, 28.041, 10.766, 30.061, 15.009, 30.061);
		path.curveTo(17.331, 30.061, 19.533, 29.230, 21.616, 27.568);
		path.curveTo(23.937, 25.510, 25.338, 22.780, 25.818, 19.376);
		path.lineTo(25.818, 17.595);
		path.lineTo(25.818, 14.984);
		path.curveTo(25.899, 14.034, 26.496, 13.164, 27.610, 12.372);
		path.curveTo(28.725, 11.581, 30.039, 11.184, 31.552, 11.184);
		path.curveTo(31.951, 11.184, 32.629, 11.263, 33.585, 11.421);
		path.curveTo(37.169, 12.212, 40.156, 15.182, 42.545, 20.325);
		path.curveTo(43.263, 21.987, 43.620, 23.926, 43.620, 26.142);
		path.curveTo(43.620, 27.093, 43.581, 27.845, 43.502, 28.397);
		path.curveTo(42.868, 33.226, 41.266, 36.807, 38.694, 39.142);
		path.curveTo(36.122, 41.476, 32.146, 42.920, 26.764, 43.474);
		path.lineTo(24.984, 43.593);
		path.curveTo(23.401, 43.593, 22.214, 43.751, 21.423, 44.068);
		path.lineTo(20.354, 44.899);
		path.lineTo(19.761, 45.255);
		path.curveTo(19.286, 45.888, 19.049, 46.600, 19.049, 47.392);
		path.curveTo(19.049, 47.629, 19.128, 48.124, 19.286, 48.875);
		path.curveTo(19.444, 49.627, 19.899, 50.240, 20.651, 50.715);
		path.curveTo(21.403, 51.190, 22.728, 51.625, 24.628, 52.021);
		path.curveTo(32.858, 53.604, 36.973, 57.837, 36.973, 64.724);
		path.curveTo(36.973, 65.751, 36.933, 66.542, 36.854, 67.098);
		path.curveTo(36.379, 70.422, 35.113, 73.033, 33.056, 74.932);
		path.curveTo(30.998, 76.832, 28.387, 77.781, 25.221, 77.781);
		path.curveTo(24.351, 77.781, 23.381, 77.722, 22.313, 77.603);
		path.curveTo(21.245, 77.485, 19.959, 76.990, 18.455, 76.120);
		path.curveTo(16.951, 75.247, 15.369, 73.863, 13.707, 71.963);
		path.curveTo(12.916, 71.014, 12.322, 70.460, 11.926, 70.301);
		path.curveTo(11.293, 70.143, 10.858, 70.064, 10.621, 70.064);
		path.curveTo(9.592, 70.064, 8.682, 70.578, 7.890, 71.607);
		path.curveTo(7.257, 72.240, 6.941, 73.111, 6.941, 74.219);
		path.curveTo(6.941, 75.406, 7.396, 76.830, 8.306, 78.490);
		path.curveTo(9.216, 80.152, 10.719, 82.111, 12.817, 84.366);
		path.curveTo(14.914, 86.622, 17.426, 88.501, 20.354, 90.005);
		path.curveTo(25.656, 92.695, 30.563, 94.039, 35.074, 94.039);
		path.curveTo(39.901, 94.039, 43.996, 92.713, 47.359, 90.062);
		path.curveTo(50.723, 87.410, 53.117, 83.750, 54.541, 79.081);
		path.curveTo(55.095, 77.340, 55.372, 75.559, 55.372, 73.739);
		path.curveTo(55.372, 69.703, 53.394, 65.113, 49.437, 59.968);
		path.lineTo(47.181, 57.119);
		path.closePath();
		g2d.setPaint(paint);
		g2d.fill(path);

		paint = new java.awt.Color(0, 0, 0, 255);
		// Cap 0 and join 0 are CAP_BUTT and JOIN_MITER. The width of 2.883 path units becomes
		// about 3.84 base units after the 4/3 scale.
		stroke = new java.awt.BasicStroke(2.883f, 0, 0, 79.84032f, null, 0.0f);
		path = new GeneralPath();
		path.moveTo(47.181, 57.119);
		path.lineTo(48.843, 55.813);
		path.curveTo(53.037, 52.252, 56.084, 48.748, 57.983, 45.306);
		path.curveTo(59.883, 41.862, 60.832, 38.123, 60.832, 34.087);
		path.curveTo(60.832, 31.475, 60.397, 28.626, 59.527, 25.538);
		path.curveTo(57.627, 18.733, 53.473, 13.112, 47.063, 8.681);
		path.curveTo(42.789, 5.753, 37.685, 3.933, 31.750, 3.220);
		path.curveTo(31.196, 3.220, 30.523, 3.181, 29.732, 3.102);
		path.curveTo(28.941, 3.023, 28.149, 2.983, 27.358, 2.983);
		path.curveTo(20.315, 2.983, 14.696, 4.765, 10.502, 8.326);
		path.curveTo(6.782, 11.495, 4.923, 15.335, 4.923, 19.847);
		path.curveTo(4.923, 20.639, 5.004, 21.351, 5.163, 21.986);
		path.curveTo(5.163, 22.144, 5.403, 22.817, 5.884, 24.004);
		path.curveTo(7.724, 28.041, 10.766, 30.061, 15.009, 30.061);
		path.curveTo(17.331, 30.061, 19.533, 29.230, 21.616, 27.568);
		path.curveTo(23.937, 25.510, 25.338, 22.780, 25.818, 19.376);
		path.lineTo(25.818, 17.595);
		path.lineTo(25.818, 14.984);
		path.curveTo(25.899, 14.034, 26.496, 13.164, 27.610, 12.372);
		path.curveTo(28.725, 11.581, 30.039, 11.184, 31.552, 11.184);
		path.curveTo(31.951, 11.184, 32.629, 11.263, 33.585, 11.421);
		path.curveTo(37.169, 12.212, 40.156, 15.182, 42.545, 20.325);
		path.curveTo(43.263, 21.987, 43.620, 23.926, 43.620, 26.142);
		path.curveTo(43.620, 27.093, 43.581, 27.845, 43.502, 28.397);
		path.curveTo(42.868, 33.226, 41.266, 36.807, 38.694, 39.142);
		path.curveTo(36.122, 41.476, 32.146, 42.920, 26.764, 43.474);
		path.lineTo(24.984, 43.593);
		path.curveTo(23.401, 43.593, 22.214, 43.751, 21.423, 44.068);
		path.lineTo(20.354, 44.899);
		path.lineTo(19.761, 45.255);
		path.curveTo(19.286, 45.888, 19.049, 46.600, 19.049, 47.392);
		path.curveTo(19.049, 47.629, 19.128, 48.124, 19.286, 48.875);
		path.curveTo(19.444, 49.627, 19.899, 50.240, 20.651, 50.715);
		path.curveTo(21.403, 51.190, 22.728, 51.625, 24.628, 52.021);
		path.curveTo(32.858, 53.604, 36.973, 57.837, 36.973, 64.724);
		path.curveTo(36.973, 65.751, 36.933, 66.542, 36.854, 67.098);
		path.curveTo(36.379, 70.422, 35.113, 73.033, 33.056, 74.932);
		path.curveTo(30.998, 76.832, 28.387, 77.781, 25.221, 77.781);
		path.curveTo(24.351, 77.781, 23.381, 77.722, 22.313, 77.603);
		path.curveTo(21.245, 77.485, 19.959, 76.990, 18.455, 76.120);
		path.curveTo(16.951, 75.247, 15.369, 73.863, 13.707, 71.963);
		path.curveTo(12.916, 71.014, 12.322, 70.460, 11.926, 70.301);
		path.curveTo(11.293, 70.143, 10.858, 70.064, 10.621, 70.064);
		path.curveTo(9.592, 70.064, 8.682, 70.578, 7.890, 71.607);
		path.curveTo(7.257, 72.240, 6.941, 73.111, 6.941, 74.219);
		path.curveTo(6.941, 75.406, 7.396, 76.830, 8.306, 78.490);
		path.curveTo(9.216, 80.152, 10.719, 82.111, 12.817, 84.366);
		path.curveTo(14.914, 86.622, 17.426, 88.501, 20.354, 90.005);
		path.curveTo(25.656, 92.695, 30.563, 94.039, 35.074, 94.039);
		path.curveTo(39.901, 94.039, 43.996, 92.713, 47.359, 90.062);
		path.curveTo(50.723, 87.410, 53.117, 83.750, 54.541, 79.081);
		path.curveTo(55.095, 77.340, 55.372, 75.559, 55.372, 73.739);
		path.curveTo(55.372, 69.703, 53.394, 65.113, 49.437, 59.968);
		path.lineTo(47.181, 57.119);
		path.closePath();
		g2d.setPaint(paint);
		g2d.setStroke(stroke);
		g2d.draw(path);

		// Goes back to the transform in force before the first figure, so the ring uses the same
		// mapping.
		g2d.setTransform(defaultTransform7);
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
		java.awt.geom.AffineTransform defaultTransform8 = g2d.getTransform();
		g2d.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// Outer boundary of the ring, centred near path point (75.45, 75.14) with a radius of
		// about 16, which maps to base x about 79 to 122.
		paint = new java.awt.Color(255, 207, 130, 255);
		path = new GeneralPath();
		path.moveTo(59.422, 75.139);
		path.curveTo(59.422, 79.575, 60.993, 83.354, 64.137, 86.479);
		path.curveTo(67.281, 89.603, 71.051, 91.167, 75.449, 91.167);
		path.curveTo(79.924, 91.167, 83.724, 89.603, 86.848, 86.479);
		path.curveTo(89.973, 83.354, 91.535, 79.575, 91.535, 75.139);
		path.curveTo(91.535, 70.704, 89.963, 66.914, 86.818, 63.768);
		path.curveTo(83.676, 60.627, 79.886, 59.055, 75.449, 59.053);
		path.curveTo(71.051, 59.055, 67.281, 60.617, 64.137, 63.740);
		path.curveTo(60.993, 66.864, 59.422, 70.664, 59.422, 75.139);
		path.closePath();
		// Inner boundary, radius about 9.7, traced in the opposite direction to the outer one.
		// Under GeneralPath's default non-zero winding rule the area between them is filled and
		// the centre stays empty, so both fill and stroke show a ring.
		path.moveTo(65.729, 75.139);
		path.curveTo(65.729, 72.440, 66.683, 70.134, 68.592, 68.225);
		path.curveTo(70.501, 66.315, 72.807, 65.360, 75.506, 65.360);
		path.curveTo(78.169, 65.360, 80.454, 66.315, 82.363, 68.225);
		path.curveTo(84.272, 70.134, 85.228, 72.440, 85.228, 75.139);
		path.curveTo(85.228, 77.840, 84.272, 80.144, 82.363, 82.054);
		path.curveTo(80.454, 83.963, 78.169, 84.917, 75.506, 84.917);
		path.curveTo(72.807, 84.917, 70.501, 83.963, 68.592, 82.054);
		path.curveTo(66.683, 80.144, 65.729, 77.840, 65.729, 75.139);
		path.closePath();
		g2d.setPaint(paint);
		g2d.fill(path);

		paint = new java.awt.Color(0, 0, 0, 255);
		stroke = new java.awt.BasicStroke(2.883f, 0, 0, 79.84032f, null, 0.0f);
		path = new GeneralPath();
		path.moveTo(59.422, 75.139);
		path.curveTo(59.422, 79.575, 60.993, 83.354, 64.137, 86.479);
		path.curveTo(67.281, 89.603, 71.051, 91.167, 75.449, 91.167);
		path.curveTo(79.924, 91.167, 83.724, 89.603, 86.848, 86.479);
		path.curveTo(89.973, 83.354, 91.535, 79.575, 91.535, 75.139);
		path.curveTo(91.535, 70.704, 89.963, 66.914, 86.818, 63.768);
		path.curveTo(83.676, 60.627, 79.886, 59.055, 75.449, 59.053);
		path.curveTo(71.051, 59.055, 67.281, 60.617, 64.137, 63.740);
		path.curveTo(60.993, 66.864, 59.422, 70.664, 59.422, 75.139);
		path.closePath();
		path.moveTo(65.729, 75.139);
		path.curveTo(65.729, 72.440, 66.683, 70.134, 68.592, 68.225);
		path.curveTo(70.501, 66.315, 72.807, 65.360, 75.506, 65.360);
		path.curveTo(78.169, 65.360, 80.454, 66.315, 82.363, 68.225);
		path.curveTo(84.272, 70.134, 85.228, 72.440, 85.228, 75.139);
		path.curveTo(85.228, 77.840, 84.272, 80.144, 82.363, 82.054);
		path.curveTo(80.454, 83.963, 78.169, 84.917, 75.506, 84.917);
		path.curveTo(72.807, 84.917, 70.501, 83.963, 68.592, 82.054);
		path.curveTo(66.683, 80.144, 65.729, 77.840, 65.729, 75.139);
		path.closePath();
		g2d.setPaint(paint);
		g2d.setStroke(stroke);
		g2d.draw(path);

		// Unwinds the saved transforms from the innermost outward; the last call below puts back
		// the transform from entry.
		g2d.setTransform(defaultTransform8);
		g2d.setTransform(defaultTransform6);
		g2d.setTransform(defaultTransform5);
		g2d.setTransform(defaultTransform4);
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * origAlpha));
		java.awt.geom.AffineTransform defaultTransform9 = g2d.getTransform();
		g2d.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		g2d.setTransform(defaultTransform9);

		g2d.setTransform(defaultTransform3);

		g2d.setTransform(defaultTransform2);

		g2d.setTransform(defaultTransform1);

		g2d.setTransform(defaultTransform);
	}

	/**
	 * Origin of the base box that paintIcon maps onto the icon's (x, y). Drawing is shifted by
	 * (−5, −1), so base point (5, 1) lands at the icon's top-left corner.
	 */
	static public int getOrigX() {
		return 5;
	}

	static public int getOrigY() {
		return 1;
	}

	/**
	 * Base box width and height, the divisors in paintIcon's scale factors; with origin (5, 1) the
	 * box spans x 5–125 and y 1–127, which holds both figures.
	 */
	static public int getOrigWidth() {
		return 120;
	}

	static public int getOrigHeight() {
		return 126;
	}

	/**
	 * Returns the size last set by setDimension, not the base size.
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
		// Takes the new size as it is; a zero width or height gives a scale of 0 in paintIcon, so
		// nothing visible is drawn.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy, so the transform, hints, paint, stroke and composite set here and in
		// paint never reach the caller's Graphics; dispose releases the copy.
		Graphics2D g2d = (Graphics2D) g.create();

		// scale the graphics so that the drawing routines
		// can happen in the base coordinate system
		// (0, 0) - (getOrigWidth(), getOrigHeight())
		g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// The smaller of the two ratios keeps the aspect ratio and fits the whole drawing. For 32
		// by 32, the ratios are 32/120 = 0.267 and 32/126 = 0.254, so 0.254 is used and the
		// drawing fills about 30.5 by 32 pixels, aligned to the left.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so the (5, 1) offset is in base units: base point (5, 1) ends
		// at (x, y) and (125, 127) at (x + 120·coef, y + 126·coef).
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
