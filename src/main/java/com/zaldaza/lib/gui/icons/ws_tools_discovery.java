/*
 * Draws a fixed 128 by 128 unit vector picture with Java2D and exposes it as a Flamingo
 * ResizableIcon. The static paint method first fills the whole frame with a fully transparent
 * gradient. It then fills thirteen flat shapes in one teal color: a large rounded outline, two
 * rounded bars and a trapezoid below it, and nine small capsules arranged around the top half.
 * Each instance stores a target width and height. paintIcon scales the fixed drawing uniformly
 * into that size on a copy of the caller's Graphics and then delegates to paint, and setDimension
 * changes the size that the next paintIcon call uses.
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
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_tools_discovery implements ResizableIcon
{
	public static void paint(final Graphics2D g)
	{
		Area clip = null;
		GeneralPath shadowPath = null;
		// Starts at 1 so layers are opaque. If the incoming composite is a SRC_OVER
		// AlphaComposite, its alpha is carried into every layer composite below; for example, an
		// incoming alpha of 0.5 gives each setComposite 0.5 * 1.0 = 0.5.
		float effectAlpha = 1.0f;
		final Composite baseComposite = g.getComposite();
		if (baseComposite instanceof AlphaComposite)
		{
			final AlphaComposite alphaComposite = (AlphaComposite) baseComposite;
			// Alpha is taken from SRC_OVER composites only. With any other rule effectAlpha stays
			// 1.0, and the composite is still replaced by SRC_OVER for the drawing.
			if (alphaComposite.getRule() == AlphaComposite.SRC_OVER)
			{
				effectAlpha = alphaComposite.getAlpha();
			}
		}
		// Kept so the final setTransform returns g to exactly the transform it arrived with,
		// whatever the groups below do in between.
		final AffineTransform defaultTransform = g.getTransform();

		// _0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal0 = g.getTransform();
		// Each group saves the current transform, concatenates its own matrix and restores the
		// saved one after drawing. All the matrices here are identity, so coordinates stay in the
		// 0..128 frame, but the save and restore order must keep matching the group nesting if a
		// real offset is ever put in.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		// _1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _2
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _3
		LinearGradientPaint _graphics3_paint;
		// Runs horizontally across the full width, from white to black, with both stops at alpha
		// 0. Under SRC_OVER, filling with it leaves the destination pixels as they were.
		_graphics3_paint = new LinearGradientPaint(
			new Point2D.Double(0.0, 64.0),
			new Point2D.Double(128.0, 64.0),
			new float[] {0.0f,1.0f},
			new Color[] {new Color(255,255,255,0),new Color(0,0,0,0)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Covers exactly the frame that getOrigWidth and getOrigHeight report.
		final Rectangle2D.Double rect = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
		g.setPaint(_graphics3_paint);
		g.fill(rect);

		// Leaves groups _2 and then _1 before the next sibling group starts. The two saved
		// transforms are equal here, but restoring them innermost first keeps the nesting correct.
		g.setTransform(transformOriginal2);
		g.setTransform(transformOriginal1);
		// _1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _2
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _3
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _4
		Color _graphics4_color=new Color(146,210,197,255);
		// Main outline: a curved top spanning x 32.4 to 95.8 and y 24.6 to 73.1, centred near x
		// 64.1, narrowing to a flat bottom edge at y 98.66 between x 47.6 and 79.7. The short
		// segments at y 73.11 join the top arc to the tapering sides.
		GeneralPath path = new GeneralPath();
		path.moveTo(90.920334, 73.113365);
		path.curveTo(94.00576, 68.22553, 95.7982, 62.439938, 95.7982, 56.232727);
		path.curveTo(95.7982, 38.73864, 81.61648, 24.556845, 64.122314, 24.556845);
		path.curveTo(46.628227, 24.556845, 32.44643, 38.73864, 32.44643, 56.232727);
		path.curveTo(32.44643, 62.439938, 34.238865, 68.22553, 37.3243, 73.113365);
		path.lineTo(37.23813, 73.113365);
		path.curveTo(37.23813, 73.113365, 37.31558, 73.181366, 37.44447, 73.30065);
		path.curveTo(38.86218, 75.51207, 40.54551, 77.53503, 42.452324, 79.32512);
		path.curveTo(45.4351, 83.84042, 48.42711, 90.56437, 47.55544, 98.65649);
		path.lineTo(79.701675, 98.65649);
		path.curveTo(79.701675, 90.34103, 83.09478, 83.4849, 86.16373, 78.971054);
		path.curveTo(87.90986, 77.27813, 89.459755, 75.38633, 90.780525, 73.33143);
		path.curveTo(90.91286, 73.20247, 91.0065, 73.113365, 91.0065, 73.113365);
		path.lineTo(90.920334, 73.113365);
		path.closePath();
		g.setPaint(_graphics4_color);
		g.fill(path);

		// Restores the transform saved for this group before the next shape's group begins.
		g.setTransform(transformOriginal5);
		// _5
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _6
		{
			// Rounded bar from x 48.6 to 78.1 and y 103.6 to 109.6. Its corners are quarter curves
			// of radius about 2.5 (51.14 - 48.65).
			Color _graphics5_color=new Color(146,210,197,255);
			path = new GeneralPath();
			path.moveTo(75.57099, 109.55362);
			path.lineTo(51.141293, 109.55362);
			path.curveTo(49.768417, 109.55362, 48.645153, 108.43036, 48.645153, 107.05748);
			path.lineTo(48.645153, 106.05639);
			path.curveTo(48.645153, 104.68352, 49.768417, 103.56025, 51.141293, 103.56025);
			path.lineTo(75.57099, 103.56025);
			path.curveTo(76.94387, 103.56025, 78.06713, 104.68352, 78.06713, 106.05639);
			path.lineTo(78.06713, 107.05748);
			path.curveTo(78.06713, 108.43036, 76.94387, 109.55362, 75.57099, 109.55362);
			path.closePath();
			g.setPaint(_graphics5_color);
			g.fill(path);
		}

		g.setTransform(transformOriginal6);
		// _7
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _8
		{
			// Second rounded bar, slightly narrower than the first: x 49.9 to 77.1, y 112.6 to
			// 118.6.
			Color _graphics6_color=new Color(146,210,197,255);
			path = new GeneralPath();
			path.moveTo(74.621445, 118.57441);
			path.lineTo(52.383827, 118.57441);
			path.curveTo(51.01095, 118.57441, 49.887688, 117.45114, 49.887688, 116.07827);
			path.lineTo(49.887688, 115.07718);
			path.curveTo(49.887688, 113.7043, 51.01095, 112.58104, 52.383827, 112.58104);
			path.lineTo(74.621445, 112.58104);
			path.curveTo(75.994316, 112.58104, 77.117584, 113.7043, 77.117584, 115.07718);
			path.lineTo(77.117584, 116.07827);
			path.curveTo(77.117584, 117.45114, 75.994316, 118.57441, 74.621445, 118.57441);
			path.closePath();
			g.setPaint(_graphics6_color);
			g.fill(path);
		}

		g.setTransform(transformOriginal7);
		// _9
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _10
		Color _graphics7_color=new Color(146,210,197,255);
		// Trapezoid whose top edge spans x 53.4 to 73.8 at y 121.2. Its bottom edge spans x 59.8
		// to 67.8 at y 128, the lower border of the frame.
		path = new GeneralPath();
		path.moveTo(53.37906, 121.19702);
		path.lineTo(73.787994, 121.19702);
		path.lineTo(67.78537, 128.0);
		path.lineTo(59.781864, 128.0);
		path.closePath();
		g.setPaint(_graphics7_color);
		g.fill(path);

		g.setTransform(transformOriginal8);
		// _11
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _12
		{
			// Vertical capsule at the top centre, x 60.2 to 68.0 and y 0 to 15.4. The two nearly
			// equal x values 64.14688 and 64.14687 make a near-zero straight segment between the
			// rounded ends.
			Color _graphics8_color=new Color(146,210,197,255);
			path = new GeneralPath();
			path.moveTo(64.14688, 15.406748);
			path.lineTo(64.14687, 15.406748);
			path.curveTo(61.97847, 15.406748, 60.22063, 13.648909, 60.22063, 11.480504);
			path.lineTo(60.22063, 3.926244);
			path.curveTo(60.22063, 1.7578393, 61.97847, 0.0, 64.14687, 0.0);
			path.lineTo(64.14688, 0.0);
			path.curveTo(66.288185, 0.0, 68.02405, 1.7358663, 68.02405, 3.8771658);
			path.lineTo(68.02405, 11.529582);
			path.curveTo(68.02405, 13.670881, 66.288185, 15.406748, 64.14688, 15.406748);
			path.closePath();
			g.setPaint(_graphics8_color);
			g.fill(path);
		}

		g.setTransform(transformOriginal9);
		// _13
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _14
		{
			Color _graphics9_color=new Color(146,210,197,255);
			path = new GeneralPath();
			// Upper right capsule, tilted and running from about (83.7, 20.6) up to (91.4, 7.3).
			path.moveTo(83.68121, 20.617226);
			path.lineTo(83.681206, 20.617222);
			path.curveTo(81.803314, 19.53302, 81.1599, 17.131767, 82.2441, 15.253873);
			path.lineTo(86.02123, 8.711692);
			path.curveTo(87.10544, 6.8337984, 89.50669, 6.1903844, 91.38458, 7.274587);
			path.lineTo(91.38459, 7.274591);
			path.curveTo(93.239006, 8.345241, 93.87438, 10.716478, 92.80373, 12.570898);
			path.lineTo(88.97752, 19.198084);
			path.curveTo(87.90687, 21.052504, 85.53564, 21.687876, 83.68121, 20.617226);
			path.closePath();
			g.setPaint(_graphics9_color);
			g.fill(path);
		}

		g.setTransform(transformOriginal10);
		// _15
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _16
		Color _graphics10_color=new Color(146,210,197,255);
		path = new GeneralPath();
		// Right capsule, tilted less steeply, running from about (99.0, 34.7) to (111.4, 25.5).
		path.moveTo(99.00763, 34.67477);
		path.lineTo(99.00763, 34.674763);
		path.curveTo(97.716606, 32.93257, 98.08235, 30.473663, 99.82455, 29.18264);
		path.lineTo(105.893974, 24.684988);
		path.curveTo(107.63617, 23.393965, 110.09508, 23.75971, 111.3861, 25.501904);
		path.lineTo(111.3861, 25.50191);
		path.curveTo(112.66099, 27.222326, 112.29981, 29.650497, 110.5794, 30.925383);
		path.lineTo(104.43111, 35.481476);
		path.curveTo(102.71069, 36.75636, 100.28252, 36.395187, 99.00763, 34.67477);
		path.closePath();
		g.setPaint(_graphics10_color);
		g.fill(path);

		g.setTransform(transformOriginal11);
		// _17
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _18
		{
			Color _graphics11_color=new Color(146,210,197,255);
			path = new GeneralPath();
			// Horizontal capsule on the right, x 103.2 to 118.6 and y 50.6 to 58.4, vertically
			// centred at y 54.5.
			path.moveTo(103.19996, 54.503254);
			path.lineTo(103.19996, 54.503246);
			path.curveTo(103.19996, 52.33484, 104.957794, 50.577, 107.126205, 50.577);
			path.lineTo(114.680466, 50.577);
			path.curveTo(116.84887, 50.577, 118.606705, 52.33484, 118.606705, 54.503246);
			path.lineTo(118.606705, 54.503254);
			path.curveTo(118.606705, 56.644554, 116.87084, 58.380417, 114.72954, 58.380417);
			path.lineTo(107.077126, 58.380417);
			path.curveTo(104.93582, 58.380417, 103.19996, 56.64455, 103.19996, 54.503254);
			path.closePath();
			g.setPaint(_graphics11_color);
			g.fill(path);
		}

		g.setTransform(transformOriginal12);
		// _19
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _20
		{
			Color _graphics12_color=new Color(146,210,197,255);
			path = new GeneralPath();
			// Lower right capsule, sloping downward and outward from about (98.9, 75.5) to (113.1,
			// 81.5).
			path.moveTo(98.91615, 75.47065);
			path.lineTo(98.91615, 75.47064);
			path.curveTo(99.76781, 73.47649, 102.0748, 72.55031, 104.068954, 73.40197);
			path.lineTo(111.01617, 76.368965);
			path.curveTo(113.01033, 77.22062, 113.9365, 79.52761, 113.08485, 81.52177);
			path.lineTo(113.08484, 81.521774);
			path.curveTo(112.24383, 83.491005, 109.965675, 84.4056, 107.99645, 83.56459);
			path.lineTo(100.95897, 80.559044);
			path.curveTo(98.98974, 79.71803, 98.07514, 77.43988, 98.91615, 75.47065);
			path.closePath();
			g.setPaint(_graphics12_color);
			g.fill(path);
		}

		g.setTransform(transformOriginal13);
		// _21
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _22
		Color _graphics13_color=new Color(146,210,197,255);
		path = new GeneralPath();
		// Mirror image of the upper right capsule about x = 64: each x here is 128 minus the x
		// there. For example, 128 - 83.68121 = 44.31879, while the y values are unchanged.
		path.moveTo(44.318787, 20.617226);
		path.lineTo(44.31879, 20.617222);
		path.curveTo(46.196686, 19.53302, 46.8401, 17.131767, 45.755898, 15.253873);
		path.lineTo(41.978767, 8.711693);
		path.curveTo(40.894566, 6.8337994, 38.493313, 6.1903853, 36.61542, 7.2745867);
		path.lineTo(36.615414, 7.2745905);
		path.curveTo(34.760994, 8.34524, 34.12562, 10.716477, 35.19627, 12.570898);
		path.lineTo(39.02248, 19.198084);
		path.curveTo(40.09313, 21.052504, 42.464367, 21.687876, 44.318787, 20.617226);
		path.closePath();
		g.setPaint(_graphics13_color);
		g.fill(path);

		g.setTransform(transformOriginal14);
		// _23
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _24
		{
			Color _graphics14_color=new Color(146,210,197,255);
			path = new GeneralPath();
			// Mirror of the right capsule: 128 - 99.00763 = 28.99237.
			path.moveTo(28.992367, 34.67477);
			path.lineTo(28.99237, 34.674767);
			path.curveTo(30.283396, 32.93257, 29.91765, 30.473663, 28.175457, 29.18264);
			path.lineTo(22.106028, 24.68499);
			path.curveTo(20.363834, 23.393965, 17.904926, 23.75971, 16.613903, 25.501904);
			path.lineTo(16.613897, 25.50191);
			path.curveTo(15.339012, 27.222326, 15.700186, 29.650497, 17.4206, 30.925383);
			path.lineTo(23.568893, 35.481476);
			path.curveTo(25.289309, 36.75636, 27.717482, 36.395187, 28.992367, 34.67477);
			path.closePath();
			g.setPaint(_graphics14_color);
			g.fill(path);
		}

		g.setTransform(transformOriginal15);
		// _25
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _26
		{
			Color _graphics15_color=new Color(146,210,197,255);
			path = new GeneralPath();
			// Mirror of the right horizontal capsule: 128 - 103.19996 = 24.80004. The y range is
			// the same, 50.6 to 58.4.
			path.moveTo(24.800041, 54.503254);
			path.lineTo(24.800041, 54.503246);
			path.curveTo(24.800041, 52.33484, 23.042202, 50.577, 20.873798, 50.577);
			path.lineTo(13.319538, 50.577);
			path.curveTo(11.151134, 50.577, 9.393294, 52.33484, 9.393294, 54.503246);
			path.lineTo(9.393294, 54.503254);
			path.curveTo(9.393294, 56.64455, 11.12916, 58.380417, 13.27046, 58.380417);
			path.lineTo(20.922876, 58.380417);
			path.curveTo(23.064175, 58.380417, 24.800041, 56.64455, 24.800041, 54.503254);
			path.closePath();
			g.setPaint(_graphics15_color);
			g.fill(path);
		}

		g.setTransform(transformOriginal16);
		// _27
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectAlpha * 1.0f));
		final AffineTransform transformOriginal17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// _28
		{
			Color _graphics16_color=new Color(146,210,197,255);
			path = new GeneralPath();
			// Mirror of the lower right capsule: 128 - 98.91615 = 29.08385.
			path.moveTo(29.083849, 75.47065);
			path.lineTo(29.083847, 75.47064);
			path.curveTo(28.232187, 73.47649, 25.9252, 72.55031, 23.931046, 73.40197);
			path.lineTo(16.98383, 76.368965);
			path.curveTo(14.989675, 77.22062, 14.063497, 79.52761, 14.915155, 81.52177);
			path.lineTo(14.915158, 81.521774);
			path.curveTo(15.756171, 83.491, 18.03432, 84.4056, 20.00355, 83.56459);
			path.lineTo(27.041033, 80.559044);
			path.curveTo(29.010262, 79.71803, 29.924862, 77.43988, 29.083849, 75.47065);
			path.closePath();
			g.setPaint(_graphics16_color);
			g.fill(path);
		}

		// Unwinds the saved transforms innermost first, ending with the one captured on entry.
		g.setTransform(transformOriginal17);
		g.setTransform(transformOriginal4);
		g.setTransform(transformOriginal3);
		g.setTransform(transformOriginal0);
		g.setTransform(defaultTransform);
	}

	/**
	 * getOrigX, getOrigY, getOrigWidth and getOrigHeight give the drawing's bounds in its own
	 * units. paintIcon divides the target size by them and shifts by the origin.
	 */
	public static int getOrigX()
	{
		return 0;
	}
	public static int getOrigY()
	{
		return 0;
	}
	public static int getOrigWidth()
	{
		return 128;
	}
	public static int getOrigHeight()
	{
		return 128;
	}

	/**
	 * Target size in pixels. Both start at the original 128 and change only through setDimension.
	 */
	int width;
	int height;

	public ws_tools_discovery()
	{
		width = getOrigWidth();
		height = getOrigHeight();
	}

	@Override
	public void paintIcon(final Component c,
		final Graphics g, final int x, final int y)
	{
		// Draws on a copy so that the antialiasing hint, the translate and scale, and the
		// composite that paint sets never reach the caller's Graphics. The copy is disposed after
		// painting.
		final Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The translate comes before the scale, so x and y are used in unscaled device pixels and
		// the drawing grows from that corner.
		g2d.translate(x, y);
		final double coef1 = (double) this.width / (double) getOrigWidth();
		final double coef2 = (double) this.height / (double) getOrigHeight();
		// The smaller ratio keeps the aspect ratio. For a 64 by 32 target, coef1 is 0.5 and coef2
		// is 0.25, so coef is 0.25: the drawing comes out 32 by 32 at the left of the area. A zero
		// width or height gives coef 0, and nothing visible is drawn.
		final double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// The origin is 0,0, so this shift is zero. It maps the drawing's own origin to the
		// translated corner.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}

	/* (non-Javadoc)
	 * @see org.pushingpixels.flamingo.api.common.icon.ResizableIcon#getIconHeight()
	 */
	@Override
	public int getIconHeight()
	{
		// Returns the size last set, not the drawn extent, which can be smaller when the aspect
		// ratios differ.
		return height;
	}

	/* (non-Javadoc)
	 * @see org.pushingpixels.flamingo.api.common.icon.ResizableIcon#getIconWidth()
	 */
	@Override
	public int getIconWidth()
	{
		// Same as the height: with a non-square dimension the picture fills only the shorter side.
		return width;
	}

	/* (non-Javadoc)
	 * @see org.pushingpixels.flamingo.api.common.icon.ResizableIcon#setDimension(java.awt.Dimension)
	 */
	@Override
	public void setDimension(final Dimension newDimension)
	{
		// Values are stored without checks and take effect on the next paintIcon call. A null
		// dimension throws NullPointerException here.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}
}
