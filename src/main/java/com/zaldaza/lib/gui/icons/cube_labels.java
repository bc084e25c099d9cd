/*
 * Draws a fixed vector picture as a resizable Swing icon for the Flamingo ribbon API. paintIcon
 * prepares a copy of the caller's Graphics. It switches on antialiasing, moves to the target
 * point, scales uniformly to fit the current size and shifts by the design origin. It then calls
 * the static paint, which fills two gradient-shaded shapes given in 128x128 design units. The
 * width and height fields start at 128 and change only through setDimension; they set both the
 * reported icon size and the scale used when painting.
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
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance carries only its current size; all geometry lives in the static paint method, so
 * instances differ only in how large they draw.
 */
public class cube_labels implements ResizableIcon
{
	/**
	 * Current target size in pixels; read by getIconWidth, getIconHeight and paintIcon, and
	 * overwritten by setDimension.
	 */
	int width;
	int height;

	public cube_labels()
	{
		// Starting at the design size makes the first paint use a scale of exactly 1.
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Draws in design coordinates, so the caller must already have set any translation and scale.
	 * On return it has restored the transform, but it leaves g's composite and paint set to the
	 * last values it used, which is why paintIcon hands it a throwaway copy.
	 */
	public static void paint(Graphics2D g)
	{
		Shape shape = null;
		LinearGradientPaint linearGradientpaint = null;
		float apps = 1.0F; // base alpha
		float comps = 1.0F; // alpha of the incoming composite
		// Only an incoming SRC_OVER composite passes its alpha on; any other rule leaves comps at
		// 1. For example, a caller's SRC_OVER at 0.5 makes every fill below use 1.0 * 1.0 * 0.5 =
		// 0.5.
		Composite comp = g.getComposite();
		if (comp instanceof AlphaComposite)
		{
			AlphaComposite nsComposite = (AlphaComposite) comp;
			if (nsComposite.getRule() == AlphaComposite.SRC_OVER)
				comps = nsComposite.getAlpha();
		}
		// Kept so the final setTransform can put g back exactly as it arrived.
		AffineTransform defaultTransform = g.getTransform();

		// line_3_ / Group 1 / Path 1_0_
		g.setComposite(AlphaComposite.getInstance(AlphaComposite
				.SRC_OVER, (float) (1.0 * apps * comps)));
		// The identity matrix applied next leaves the drawing space unchanged; this saved value is
		// replaced at the next group before it is ever restored.
		AffineTransform saveTransform = g.getTransform(); // 1: 1
		g.transform(new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f,
				-0.0000f, -0.0000f));

		// line_3_ / Group 1_0_
		g.setComposite(AlphaComposite.getInstance(AlphaComposite
				.SRC_OVER, (float) (1.0 * apps * comps)));
		// This is the transform restored after the first fill, so the second group starts from the
		// same base.
		saveTransform = g.getTransform(); // 1: 2
		g.transform(new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f,
				0.0000f, 0.0000f));

		// line_3_ / Group 1 / Path 1_0_
		linearGradientpaint =
				new LinearGradientPaint(new Point2D.Double(17.04439926147461,
						93.04299926757812), new Point2D.Double(17.04439926147461,
						0.0004882811917923391), new float[]{0.1411f, 0.2563f,
						0.3743f, 0.4937f, 0.6140f, 0.7351f, 0.8568f,
						0.9769f, 1.0000f}, new Color[]{
						new Color(0, 0, 0, 255),
						new Color(4, 4, 4, 255),
						new Color(16, 16, 16, 255),
						new Color(36, 37, 37, 255),
						new Color(65, 65, 66, 255),
						new Color(101, 102, 103, 255),
						new Color(146, 148, 148, 255),
						new Color(198, 200, 201, 255),
						new Color(209, 211, 212, 255)},
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new
				AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The gradient above runs vertically from y=93.04 down to y≈0. It stays black up to the
		// 0.1411 stop and lightens to gray (209,211,212) at the top, and NO_CYCLE clamps colours
		// beyond both ends. The path collects several closed contours within x≈0.12–33.96 and y
		// 0–93.04. Whether an inner contour leaves a hole depends on its direction under
		// GeneralPath's default non-zero winding rule.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(0.611, 83.061);
		((GeneralPath) shape).lineTo(33.428, 93.043);
		((GeneralPath) shape).lineTo(33.428, 85.398);
		((GeneralPath) shape).lineTo(25.005001, 83.060005);
		((GeneralPath) shape).lineTo(25.005001, 73.662);
		((GeneralPath) shape).lineTo(33.428, 71.131004);
		((GeneralPath) shape).lineTo(33.428, 63.097004);
		((GeneralPath) shape).lineTo(0.611, 73.322);
		((GeneralPath) shape).lineTo(0.611, 83.061);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(6.162, 78.436);
		((GeneralPath) shape).curveTo(8.109, 77.948, 10.544001, 77.364,
				12.492001, 76.780);
		((GeneralPath) shape).lineTo(19.455, 74.735);
		((GeneralPath) shape).lineTo(19.455, 81.989);
		((GeneralPath) shape).lineTo(12.492001, 80.042);
		((GeneralPath) shape).curveTo(10.593, 79.506996, 8.110001, 79.020996,
				6.1620007, 78.532);
		((GeneralPath) shape).lineTo(6.1620007, 78.436);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(23.788, 31.986);
		((GeneralPath) shape).curveTo(19.600, 31.986, 16.727001, 34.761,
				15.754, 38.510002);
		((GeneralPath) shape).lineTo(15.657, 38.510002);
		((GeneralPath) shape).curveTo(14.245, 34.810, 11.566999, 33.106003,
				8.694, 33.106003);
		((GeneralPath) shape).curveTo(5.675, 33.106003, 3.4350004, 34.712,
				2.2180004, 37.001003);
		((GeneralPath) shape).curveTo(0.8060005, 39.436005, 0.3680004, 42.211002,
				0.3680004, 46.739002);
		((GeneralPath) shape).curveTo(0.3680004, 50.488003, 0.70900035, 54.384003,
				1.0500004, 56.331);
		((GeneralPath) shape).lineTo(33.283, 56.331);
		((GeneralPath) shape).curveTo(33.526, 54.675003, 33.770, 51.949,
				33.770, 48.297);
		((GeneralPath) shape).curveTo(33.770, 41.773003, 32.699, 37.780,
				30.800001, 35.394);
		((GeneralPath) shape).curveTo(29.144, 33.35, 26.807, 31.986,
				23.788, 31.986);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(13.611, 48.979);
		((GeneralPath) shape).lineTo(5.967, 48.979);
		((GeneralPath) shape).curveTo(5.869, 48.395, 5.772, 47.470,
				5.772, 45.814);
		((GeneralPath) shape).curveTo(5.772, 42.454998, 7.086, 40.556, 9.570,
				40.556);
		((GeneralPath) shape).curveTo(12.004999, 40.556, 13.611, 42.600998,
				13.611, 46.545);
		((GeneralPath) shape).lineTo(13.611, 48.979);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(28.170, 48.979);
		((GeneralPath) shape).lineTo(18.918999, 48.979);
		((GeneralPath) shape).lineTo(18.918999, 46.447);
		((GeneralPath) shape).curveTo(18.918999, 42.746, 20.232998, 39.775997,
				23.495998, 39.775997);
		((GeneralPath) shape).curveTo(26.953, 39.775997, 28.267998, 42.746,
				28.267998, 46.105995);
		((GeneralPath) shape).curveTo(28.268, 47.373, 28.268, 48.249,
				28.170, 48.979);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(0.124, 8.083);
		((GeneralPath) shape).curveTo(0.124, 4.2370005, 0.85400003, 1.315,
				1.5849999, 0.000);
		((GeneralPath) shape).lineTo(7.428, 1.558);
		((GeneralPath) shape).curveTo(6.795, 3.019, 6.210, 5.112,
				6.210, 7.791);
		((GeneralPath) shape).curveTo(6.210, 13.634, 9.765, 18.211,
				17.068, 18.211);
		((GeneralPath) shape).curveTo(23.642, 18.211, 27.780, 14.315001,
				27.780, 7.7420006);
		((GeneralPath) shape).curveTo(27.780, 5.4540005, 27.342001, 3.0190005,
				26.709002, 1.5100007);
		((GeneralPath) shape).lineTo(32.552002, 0.43900073);
		((GeneralPath) shape).curveTo(33.185, 1.7530007, 33.964, 4.870001,
				33.964, 8.814001);
		((GeneralPath) shape).curveTo(33.964, 20.159, 26.855, 26.002,
				17.506, 26.002);
		((GeneralPath) shape).curveTo(6.308, 26.001, 0.124, 18.016,
				0.124, 8.083);
		((GeneralPath) shape).closePath();

		// All contours are filled in one call with one paint. The gradient endpoints are in the
		// same user space as the path, so they scale together with it.
		g.setPaint(linearGradientpaint);
		g.fill(shape);


		// Restores the transform saved at the start of this group, discarding its identity offset.
		g.setTransform(saveTransform); // 1: 2

		// line_3_ / Group 1_1_
		g.setComposite(AlphaComposite.getInstance(AlphaComposite
				.SRC_OVER, (float) (1.0 * apps * comps)));
		// The second group saves and applies its own offset the same way; again the matrix is the
		// identity.
		saveTransform = g.getTransform(); // 1: 2
		g.transform(new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f,
				0.0000f, 0.0000f));

		// line_3_ / Group 1 / Path 1_1_
		linearGradientpaint =
				new LinearGradientPaint(new Point2D.Double(44.16059875488281,
						111.01170349121094), new Point2D.Double(128.0000,
						111.01170349121094), new float[]{0.1411f, 0.2854f,
						0.4058f, 0.5176f, 0.6243f, 0.7274f, 0.8277f,
						0.9240f, 1.0000f}, new Color[]{
						new Color(0, 0, 0, 255),
						new Color(3, 3, 3, 255),
						new Color(13, 14, 14, 255),
						new Color(31, 31, 31, 255),
						new Color(55, 55, 55, 255),
						new Color(86, 87, 87, 255),
						new Color(124, 125, 126, 255),
						new Color(168, 170, 171, 255),
						new Color(209, 211, 212, 255)},
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new
				AffineTransform(1,0,0,1,0,0));
		// This gradient runs horizontally from x=44.16 to x=128 at y=111.01, black to light gray.
		// The contours below lie in the lower-right band, x≈44.16–128 and y≈94.6–127.4, so they do
		// not overlap the first shape.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(51.513, 101.760);
		((GeneralPath) shape).lineTo(51.415, 101.760);
		((GeneralPath) shape).lineTo(45.377, 104.633);
		((GeneralPath) shape).lineTo(44.160, 99.082);
		((GeneralPath) shape).lineTo(52.583, 95.186005);
		((GeneralPath) shape).lineTo(58.669, 95.186005);
		((GeneralPath) shape).lineTo(58.669, 126.83501);
		((GeneralPath) shape).lineTo(51.511997, 126.83501);
		((GeneralPath) shape).lineTo(51.511997, 101.760);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(71.570, 126.836);
		((GeneralPath) shape).lineTo(71.570, 122.356995);
		((GeneralPath) shape).lineTo(75.611, 118.704994);
		((GeneralPath) shape).curveTo(82.574, 112.47299, 85.933, 108.91899,
				85.982, 105.217995);
		((GeneralPath) shape).curveTo(85.982, 102.63799, 84.473,
				100.592995, 80.821, 100.592995);
		((GeneralPath) shape).curveTo(78.094, 100.592995, 75.709,
				101.95599, 74.053, 103.173);
		((GeneralPath) shape).lineTo(71.959, 97.91499);
		((GeneralPath) shape).curveTo(74.296, 96.11299, 78.045, 94.65199,
				82.281, 94.65199);
		((GeneralPath) shape).curveTo(89.487, 94.65199, 93.382996, 98.840,
				93.382996, 104.535995);
		((GeneralPath) shape).curveTo(93.382996, 109.892, 89.585,
				114.129, 84.959, 118.218994);
		((GeneralPath) shape).lineTo(82.038, 120.65399);
		((GeneralPath) shape).lineTo(82.038, 120.75199);
		((GeneralPath) shape).lineTo(94.016, 120.75199);
		((GeneralPath) shape).lineTo(94.016, 126.83799);
		((GeneralPath) shape).lineTo(71.570, 126.83799);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(107.160, 119.581);
		((GeneralPath) shape).curveTo(108.47401, 120.311005, 111.494,
				121.528, 114.513, 121.528);
		((GeneralPath) shape).curveTo(118.360, 121.528, 120.307,
				119.678, 120.307, 117.340);
		((GeneralPath) shape).curveTo(120.307, 114.175995, 117.191,
				112.76399, 113.929, 112.76399);
		((GeneralPath) shape).lineTo(110.909004, 112.76399);
		((GeneralPath) shape).lineTo(110.909004, 107.45599);
		((GeneralPath) shape).lineTo(113.831, 107.45599);
		((GeneralPath) shape).curveTo(116.314, 107.45599, 119.431,
				106.481995, 119.431, 103.80499);
		((GeneralPath) shape).curveTo(119.431, 101.90599, 117.921,
				100.493, 114.756, 100.493);
		((GeneralPath) shape).curveTo(112.175995, 100.493, 109.449,
				101.613, 108.183, 102.392);
		((GeneralPath) shape).lineTo(106.673996, 97.035995);
		((GeneralPath) shape).curveTo(108.572, 95.81899, 112.321,
				94.649994, 116.460, 94.649994);
		((GeneralPath) shape).curveTo(123.180, 94.649994, 126.929,
				98.204994, 126.929, 102.537994);
		((GeneralPath) shape).curveTo(126.929, 105.896996, 125.031,
				108.576, 121.135, 109.89099);
		((GeneralPath) shape).lineTo(121.135, 109.98899);
		((GeneralPath) shape).curveTo(124.933, 110.67099, 128.000,
				113.54299, 128.000, 117.72999);
		((GeneralPath) shape).curveTo(128.000, 123.28099, 123.082,
				127.37099, 115.048996, 127.37099);
		((GeneralPath) shape).curveTo(110.95799, 127.37099, 107.501,
				126.30099, 105.65199, 125.180984);
		((GeneralPath) shape).lineTo(107.160, 119.581);
		((GeneralPath) shape).closePath();

		// The second shape is filled with its horizontal gradient under the same alpha as the
		// first.
		g.setPaint(linearGradientpaint);
		g.fill(shape);


		// Restores the state saved at the start of this group.
		g.setTransform(saveTransform); // 1: 2

		// Resets to the transform captured on entry, so the caller sees no net change in
		// coordinates.
		g.setTransform(defaultTransform); // 0

	}

	/**
	 * paintIcon subtracts this, so design x=1 lands on the target x. Contours reaching x≈0.12
	 * therefore draw slightly left of the requested point.
	 */
	public static int getOrigX()
	{
		return 1;
	}

	/**
	 * No vertical shift: design y=0 maps to the target y.
	 */
	public static int getOrigY()
	{
		return 0;
	}

	/**
	 * Design width in units; serves as the default size and as the divisor for the horizontal
	 * scale factor.
	 */
	public static int getOrigWidth()
	{
		return 128;
	}

	/**
	 * Design height, used the same way for the vertical factor.
	 */
	public static int getOrigHeight()
	{
		return 128;
	}

	/**
	 * Reports the size set by setDimension, not the drawn extent, which can be smaller along one
	 * axis because scaling is uniform.
	 */
	@Override
	public int getIconHeight()
	{
		return height;
	}

	/**
	 * Same as the height: the allotted width, which may exceed what is actually drawn.
	 */
	@Override
	public int getIconWidth()
	{
		return width;
	}

	/**
	 * Takes effect on the next paintIcon call; a zero width or height gives a scale of 0, so
	 * nothing visible is drawn.
	 */
	@Override
	public void setDimension(Dimension dimension)
	{
		this.width = dimension.width;
		this.height = dimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// Working on a copy keeps the hint, transform, composite and paint changes away from the
		// caller's Graphics; dispose releases it at the end.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating first, in device pixels, places the picture's origin at (x, y) before any
		// scaling.
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio. For example, width 64 and height 32
		// give 0.5 and 0.25, so the scale is 0.25 and a 32x32 picture is drawn at the left of the
		// 64x32 area.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so this shift is in design units: -1 design unit becomes -coef
		// device pixels.
		g2d.translate(-getOrigX(), -getOrigY());
		// The static painter now works entirely in 128x128 design coordinates.
		paint(g2d);
		g2d.dispose();
	}
}
