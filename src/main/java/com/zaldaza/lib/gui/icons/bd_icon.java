/*
 * Draws a fixed vector image as a Flamingo ResizableIcon. The static paint method fills three
 * shapes laid out in a 50-unit design square, and paintIcon scales that drawing to the size last
 * stored by the constructor or setDimension. paint first scales by 0.02, so the 50-unit artwork
 * spans one unit, which matches the one-by-one original size reported by getOrigWidth and
 * getOrigHeight. paintIcon then multiplies by the requested pixel size, reading the width and
 * height fields on every call. paint restores the caller's transform before returning.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the target size; all geometry lives in the static paint method, so every
 * instance draws the same shapes.
 */
public class bd_icon implements ResizableIcon {

	/**
	 * Draws into g in design units 0 to 50 on both axes, reduced to one unit; a caller painting
	 * directly must add its own scale, for example scale(16, 16) for a 16-pixel image. The paint
	 * colour set here stays on g afterwards; only the transform is restored.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Saved so the transform can be put back at the end, undoing the 0.02 scale for whatever
		// the caller draws next.
		AffineTransform defaultTransform_1 = g.getTransform();
		// A scale factor of 0.02 maps the 50-unit artwork onto one unit: the point (50, 25) lands
		// at (1, 0.5).
		g.transform(new AffineTransform(0.02f, 0.0f, 0.0f, 0.02f, 0.0f, 0.0f));
		// Four cubic curves through (50, 25), (25, 50), (0, 25) and (25, 0) approximate a circle
		// of radius 25 centred at (25, 25), covering the whole design square as a white
		// background.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(49.99997, 25.000576);
		((GeneralPath) shape).curveTo(49.999973, 38.807148, 38.807896, 49.999866, 25.000896, 49.999878);
		((GeneralPath) shape).curveTo(11.193304, 49.99989, 2.63e-05, 38.807186, 2.03e-05, 25.000612);
		((GeneralPath) shape).curveTo(1.44e-05, 11.192314, 11.193283, 0.000132, 25.000875, 0.0001221);
		((GeneralPath) shape).curveTo(38.807873, 0.0001121, 49.99996, 11.192279, 49.99997, 25.000576);
		g.setPaint(Color.WHITE);
		g.fill(shape);
		// Colour for the next two fills, given as a packed RGB int; with the alpha flag false it
		// is fully opaque.
		Color color_4 = new Color(15890183, false);
		// One path holds five subpaths, each begun by moveTo, and a single call fills them all;
		// the first subpath is not closed explicitly, but fill treats every open subpath as
		// closed.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 14.368771, (float) 23.689018);
		((GeneralPath) shape).curveTo((float) 14.284568, (float) 23.71691, (float) 0.24392605, (float) 28.506744, (float) 0.24392605, (float) 28.506744);
		((GeneralPath) shape).curveTo((float) 0.0830722, (float) 27.360952, (float) -8e-07,
				(float) 26.190243, 0.0, (float) 25.000324);
		((GeneralPath) shape).curveTo((float) 2.3e-06, (float) 21.344107, (float) 0.7845366, (float) 17.87134,
				(float) 2.1951256, (float) 14.740682);
		((GeneralPath) shape).curveTo((float) 2.1951256, (float) 14.740682, (float) 14.34903, (float) 23.312717, (float) 14.422767,
				(float) 23.366177);
		((GeneralPath) shape).curveTo((float) 14.497099, (float) 23.419579, (float) 14.529628, (float) 23.46721, (float) 14.529628,
				(float) 23.522335);
		((GeneralPath) shape).curveTo((float) 14.529628, (float) 23.619919, (float) 14.452976, (float) 23.660593,
				(float) 14.368771, (float) 23.689018);
		((GeneralPath) shape).moveTo((float) 24.908855, (float) 0.0001233);
		((GeneralPath) shape).curveTo((float) 19.986696, (float) 0.0181471, (float) 15.399565, (float) 1.4577687,
				(float) 11.537798, (float) 3.9304953);
		((GeneralPath) shape).curveTo((float) 11.537798, (float) 3.9304953, (float) 21.46691, (float) 14.4415455,
				(float) 21.801403, (float) 14.792336);
		((GeneralPath) shape).curveTo((float) 21.869373, (float) 14.863756, (float) 21.918728, (float) 14.904964,
				(float) 21.980871, (float) 14.904964);
		((GeneralPath) shape).curveTo((float) 22.043547, (float) 14.904964, (float) 22.111517, (float) 14.866074, (float) 22.13358,
				(float) 14.749342);
		((GeneralPath) shape).curveTo((float) 22.264225, (float) 14.060009, (float) 24.908855, (float) 0.0001233,
				(float) 24.908855, (float) 0.0001233);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo((float) 17.038372, (float) 18.031048);
		((GeneralPath) shape).curveTo((float) 17.038372, (float) 18.001434, (float) 17.032543, (float) 17.965992,
				(float) 17.009293, (float) 17.907892);
		((GeneralPath) shape).curveTo((float) 16.981464, (float) 17.838795, (float) 11.382116, (float) 4.0309334,
				(float) 11.382116, (float) 4.0309334);
		((GeneralPath) shape).curveTo((float) 7.435551, (float) 6.5994596, (float) 4.258412, (float) 10.251638,
				(float) 2.2740965, (float) 14.566446);
		((GeneralPath) shape).curveTo((float) 2.2740965, (float) 14.566446, (float) 16.669565, (float) 18.124527,
				(float) 16.774698, (float) 18.151821);
		((GeneralPath) shape).curveTo((float) 16.818823, (float) 18.162882, (float) 16.858307, (float) 18.16984,
				(float) 16.9013, (float) 18.16984);
		((GeneralPath) shape).curveTo((float) 16.97623, (float) 18.169842, (float) 17.038372, (float) 18.11002,
				(float) 17.038372, (float) 18.031048);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo((float) 35.63069, (float) 23.688995);
		((GeneralPath) shape).curveTo((float) 35.714306, (float) 23.716885, (float) 49.755535, (float) 28.506691,
				(float) 49.755535, (float) 28.506691);
		((GeneralPath) shape).curveTo((float) 49.91639, (float) 27.360897, 50.0, (float) 26.190186,
				50.0, (float) 25.000267);
		((GeneralPath) shape).curveTo((float) 50.000004, (float) 21.34405, (float) 49.214878, (float) 17.871284,
				(float) 47.804886, (float) 14.740631);
		((GeneralPath) shape).curveTo((float) 47.804886, (float) 14.740631, (float) 35.65103, (float) 23.312693,
				(float) 35.576702, (float) 23.366154);
		((GeneralPath) shape).curveTo((float) 35.502365, (float) 23.419554, (float) 35.469246, (float) 23.467186,
				(float) 35.469246, (float) 23.522312);
		((GeneralPath) shape).curveTo((float) 35.469246, (float) 23.619896, (float) 35.546494, (float) 23.66057, (float) 35.63069, (float) 23.688995);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo((float) 27.865898, (float) 14.749335);
		((GeneralPath) shape).curveTo((float) 27.88796, (float) 14.866069, (float) 27.956465, (float) 14.904958,
				(float) 28.018608, (float) 14.904958);
		((GeneralPath) shape).curveTo((float) 28.081343, (float) 14.904958, (float) 28.130106, (float) 14.863748,
				(float) 28.198612, (float) 14.79233);
		((GeneralPath) shape).curveTo((float) 28.53257, (float) 14.441539, (float) 38.462288, (float) 3.9304657, (float) 38.462288,
				(float) 3.9304657);
		((GeneralPath) shape).curveTo((float) 34.599335, (float) 1.4577475, (float) 30.013397, (float) 0.018136263,
				(float) 25.091177, (float) 0.00012373924);
		((GeneralPath) shape).curveTo((float) 25.091177, (float) 0.0001231, (float) 27.735195, (float) 14.060004,
				(float) 27.865898, (float) 14.749335);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo((float) 33.098766, (float) 18.169823);
		((GeneralPath) shape).curveTo((float) 33.14057, (float) 18.169823, (float) 33.18065, (float) 18.162865, (float) 33.22537,
				(float) 18.151806);
		((GeneralPath) shape).curveTo((float) 33.32985, (float) 18.12451, (float) 47.725323, (float) 14.566396,
				(float) 47.725323, (float) 14.566396);
		((GeneralPath) shape).curveTo((float) 45.741013, (float) 10.251592, (float) 42.564472, (float) 6.599421,
				(float) 38.617317, (float) 4.030904);
		((GeneralPath) shape).curveTo((float) 38.617317, (float) 4.030904, (float) 33.018604, (float) 17.838776,
				(float) 32.99018, (float) 17.907875);
		((GeneralPath) shape).curveTo((float) 32.96693, (float) 17.965975, (float) 32.961105, (float) 18.001415,
				(float) 32.961105, (float) 18.031029);
		((GeneralPath) shape).curveTo((float) 32.9611, (float) 18.11, (float) 33.023243, (float) 18.169823, (float) 33.098766, (float) 18.169823);
		((GeneralPath) shape).closePath();
		g.setPaint(color_4);
		g.fill(shape);
		// The third shape follows the circle's lower edge between the points near (0.3, 28.8) and
		// (49.7, 28.8), bounded above by curves that pass through (25, 28.2).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo((float) 24.999983, (float) 49.999874);
		((GeneralPath) shape).curveTo((float) 37.529064, (float) 49.99986, (float) 47.90477, (float) 40.78378,
				(float) 49.71837, (float) 28.762217);
		((GeneralPath) shape).lineTo((float) 40.400738, (float) 30.062456);
		((GeneralPath) shape).curveTo((float) 40.25671, (float) 30.081604, (float) 40.198017, (float) 30.157722,
				(float) 40.16323, (float) 30.25875);
		((GeneralPath) shape).curveTo((float) 38.31592, (float) 35.64092, (float) 33.660286, (float) 39.737312,
				(float) 27.887943, (float) 40.786716);
		((GeneralPath) shape).curveTo((float) 30.086514, (float) 39.715847, (float) 31.601645, (float) 37.4597,
				(float) 31.601645, (float) 34.848778);
		((GeneralPath) shape).curveTo((float) 31.601646, (float) 31.203026, (float) 28.645782, (float) 28.247145,
				(float) 24.999998, (float) 28.247149);
		((GeneralPath) shape).curveTo((float) 21.35427, (float) 28.247152, (float) 18.398405, (float) 31.203041,
				(float) 18.398401, (float) 34.848793);
		((GeneralPath) shape).curveTo((float) 18.3984, (float) 37.459713, (float) 19.913467, (float) 39.71586,
				(float) 22.1115, (float) 40.786724);
		((GeneralPath) shape).curveTo((float) 16.339754, (float) 39.73733, (float) 11.683528, (float) 35.64095,
				(float) 9.836228, (float) 30.258785);
		((GeneralPath) shape).curveTo((float) 9.801381, (float) 30.157755, (float) 9.742748, (float) 30.081638,
				(float) 9.599316, (float) 30.06249);
		((GeneralPath) shape).lineTo((float) 0.2810917, (float) 28.762272);
		((GeneralPath) shape).curveTo((float) 2.095801, (float) 40.78383, (float) 12.470964, (float) 49.99989,
				(float) 24.999983, (float) 49.999874);
		// No setPaint comes before this fill, so it reuses the colour set for the previous shape.
		g.fill(shape);
		// Putting back the saved transform keeps the 0.02 scale from compounding on a shared
		// Graphics2D when paint is called directly.
		g.setTransform(defaultTransform_1);
	}

	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 1;
	}

	public static int getOrigWidth() {
		return 1;
	}

	public static int getOrigHeight() {
		return 1;
	}

	/**
	 * Target size in pixels; both fields start at the original size of 1 and change only through
	 * setDimension.
	 */
	int width;
	int height;

	/**
	 * Defaults to a one-by-one pixel icon, so callers normally call setDimension before the icon
	 * is shown.
	 */
	public bd_icon() {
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
	 * Stores the size used by paintIcon and the getters. A null argument throws
	 * NullPointerException on field access, and a zero width or height gives a scale of 0, so
	 * nothing visible is drawn.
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
		// The original size is 1 by 1, so the ratio is just the smaller of width and height. A 24
		// by 16 dimension gives 16: the 50-unit art is scaled by 0.02 and then by 16 to fill 16
		// pixels, and it stays round rather than stretched.
		double axisRatio = Math.min((double) this.width / (double) getOrigWidth(), (double) this.height
				/ (double) getOrigHeight());
		g2d.scale(axisRatio, axisRatio);
		paint(g2d);
		g2d.dispose();
	}
}
