/*
 * Draws a fixed vector picture in its own coordinate space and exposes it as a resizable icon. The
 * picture is a white disc, a blue gradient ring band, three blue gradient regions and a chain of
 * seven small gradient circles. The static paint method fills each shape in turn on a supplied
 * Graphics2D, working in the artwork's own units, and puts back the caller's transform before
 * returning. An instance holds only a target width and height. paintIcon copies the caller's
 * graphics, scales and shifts the copy so the 281 by 280 artwork fits that size, then calls paint.
 * setDimension can be called at any time, and the new size takes effect on the next paintIcon.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Shapes and paints are rebuilt on every call to paint, so the only per-instance state is the
 * requested size.
 */
public class fj_circle_rd implements ResizableIcon
{
	
	/**
	 * Fills shapes back to front, so a later fill covers an earlier one where they overlap. g is
	 * expected to use artwork units, with the visible area starting near (4, 5). On return the
	 * transform matches what the caller passed in. The composite is left as SRC_OVER at the
	 * caller's alpha rather than as the original Composite object.
	 */
	public static void paint(Graphics2D g)
	{
		// One variable serves every fill. Each fill replaces it with a new GeneralPath, which uses
		// the default non-zero winding rule.
		Shape shape = null;
		
		// Defaults to full opacity. Only an existing SRC_OVER AlphaComposite passes its alpha on,
		// so a caller alpha of 0.5 makes every group below use 1.0 × 0.5 = 0.5. Any other
		// composite or rule is replaced, and its alpha is ignored.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite)
		{
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER)
			{
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		// Kept so the last statement can put back exactly the transform the caller supplied.
		AffineTransform defaultTransform = g.getTransform();

		// Each group saves the current transform before applying its own and restores it when the group ends.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0 = g.getTransform();
		// The -0.0 offsets equal zero, so this matrix and every other group matrix in the method
		// is the identity. The nesting shifts no coordinates; it only keeps each save matched with
		// a restore.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

		// Each group repeats the same SRC_OVER-at-origAlpha composite, so these repeated calls
		// never change the opacity between groups.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Opaque white backing disc, filled first so everything else paints over it.
		Paint paint_0_0_0_0_0_0_0 = new Color(255, 255, 255, 255);
		
		// Four cubic Béziers approximating a circle centred at (143.552, 144). Its radius is about
		// 139.27: 282.824 − 143.552 = 139.272 across and 283.269 − 144 = 139.269 down.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(143.552, 4.731);
		((GeneralPath)shape).curveTo(220.472, 4.731, 282.824, 67.085, 282.824, 144.0);
		((GeneralPath)shape).curveTo(282.824, 220.92, 220.47101, 283.26898, 143.552, 283.26898);
		((GeneralPath)shape).curveTo(66.637, 283.269, 4.284, 220.92, 4.284, 144.0);
		((GeneralPath)shape).curveTo(4.284, 67.085, 66.637, 4.731, 143.552, 4.731);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_0_0_0);
		g.fill(shape);
		
		// Ends the disc's group. The restored matrix equals the current one, but the pairing stays
		// balanced.
		g.setTransform(trans_0_0_0_0_0_0);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Thin white outline drawn over the edge of the disc.
		Paint paint_0_0_0_0_0_1_0 = new Color(255, 255, 255, 255);
		
		// The outer contour (radius 283.715 − 144 = 139.715) runs bottom, left, top, right. The
		// inner contour (radius 282.822 − 144 = 138.822) runs top, left, bottom, right. The
		// opposite directions cancel under the non-zero rule, so only a ring about 0.89 units wide
		// is filled.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(143.552, 283.715);
		((GeneralPath)shape).curveTo(66.513, 283.715, 3.837, 221.039, 3.837, 144.0);
		((GeneralPath)shape).curveTo(3.837, 66.961, 66.513, 4.285, 143.552, 4.285);
		((GeneralPath)shape).curveTo(220.593, 4.285, 283.271, 66.961, 283.271, 144.0);
		((GeneralPath)shape).curveTo(283.271, 221.039, 220.593, 283.715, 143.552, 283.715);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(143.552, 5.178);
		((GeneralPath)shape).curveTo(67.005, 5.178, 4.73, 67.453, 4.73, 144.0);
		((GeneralPath)shape).curveTo(4.73, 220.547, 67.005005, 282.82202, 143.552, 282.82202);
		((GeneralPath)shape).curveTo(220.10101, 282.82202, 282.378, 220.54703, 282.378, 144.00002);
		((GeneralPath)shape).curveTo(282.378, 67.453, 220.101, 5.178, 143.552, 5.178);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_0_1_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_0_1);
		
		// Closes the group that held the disc and its outline. Restores run innermost first,
		// mirroring the order of the saves.
		g.setTransform(trans_0_0_0_0_0);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Radial gradient for the three blue regions. Its gradient transform maps (x, y) to (x,
		// 289 − y), so the centre (162.31, 197.81) lands at (162.31, 91.19) in drawing space. With
		// radius 149.36, the 0.1264 stop falls about 18.9 units from that centre and the 0.7033
		// stop about 105.0 units out. NO_CYCLE keeps the end colours beyond the first and last
		// stops.
		Paint paint_0_0_0_0_1_0_0_0 = new RadialGradientPaint(new Point2D.Double(162.30760192871094, 197.80760192871094), 149.3607f, new Point2D.Double(162.30760192871094, 197.80760192871094), new float[] {0.12640f, 0.70330f, 1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(112, 167, 218, 255), new Color(42, 61, 143, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
		
		// Three separate subpaths filled with the one gradient. The first is a sliver left of the
		// line x = 61.974, closed by an arc. The second is a region right of x = 107.443 under an
		// upper arc. The third is a large region bounded by an arc on the lower right.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(61.974, 213.5);
		((GeneralPath)shape).lineTo(61.974, 74.453);
		((GeneralPath)shape).curveTo(46.128998, 93.25101, 36.526, 117.495, 36.526, 144.005);
		((GeneralPath)shape).curveTo(36.526, 170.488, 46.129, 194.715, 61.974, 213.5);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(208.445, 57.229);
		((GeneralPath)shape).curveTo(190.51701, 43.975998, 168.448, 36.055, 144.46501, 36.055);
		((GeneralPath)shape).curveTo(131.42502, 36.055, 118.99901, 38.483, 107.44301, 42.705);
		((GeneralPath)shape).lineTo(107.44301, 118.877);
		((GeneralPath)shape).curveTo(133.366, 88.701, 168.487, 66.763, 208.445, 57.229);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(243.123, 100.358);
		((GeneralPath)shape).curveTo(168.26901, 105.486, 109.11301, 167.647, 109.11301, 243.76201);
		((GeneralPath)shape).curveTo(109.11301, 244.47601, 109.17801, 245.171, 109.187004, 245.88);
		((GeneralPath)shape).curveTo(120.26501, 249.72101, 132.087, 251.89601, 144.465, 251.89601);
		((GeneralPath)shape).curveTo(204.035, 251.89601, 252.38599, 203.561, 252.38599, 144.00401);
		((GeneralPath)shape).curveTo(252.387, 128.46, 249.018, 113.72, 243.123, 100.358);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_0_0_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_0_0);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Outline colour for the three regions. The same RGB value outlines the band further down.
		Paint paint_0_0_0_0_1_0_1_0 = new Color(32, 196, 244, 255);
		
		// Each region is outlined by an outer and an inner contour, about 0.5 units either side of
		// its edge and traced in opposite directions, so the non-zero rule fills only a band
		// roughly 1 unit wide. For example, around the left sliver's edge at x = 61.974, the outer
		// contour sits at x = 62.474 and the inner at x = 61.474.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(144.465, 252.396);
		((GeneralPath)shape).curveTo(132.513, 252.396, 120.589, 250.36299, 109.022995, 246.353);
		((GeneralPath)shape).lineTo(108.689995, 246.23799);
		((GeneralPath)shape).lineTo(108.686, 245.88599);
		((GeneralPath)shape).curveTo(108.682, 245.56198, 108.666, 245.24098, 108.649994, 244.91998);
		((GeneralPath)shape).curveTo(108.631, 244.53598, 108.61199, 244.15099, 108.61199, 243.76198);
		((GeneralPath)shape).curveTo(108.61199, 206.94897, 122.48699, 171.90898, 147.68199, 145.09698);
		((GeneralPath)shape).curveTo(172.74799, 118.42198, 206.62999, 102.35599, 243.08699, 99.858986);
		((GeneralPath)shape).lineTo(243.437, 99.834984);
		((GeneralPath)shape).lineTo(243.579, 100.15598);
		((GeneralPath)shape).curveTo(249.75499, 114.152985, 252.886, 128.90598, 252.886, 144.00398);
		((GeneralPath)shape).curveTo(252.887, 203.772, 204.249, 252.396, 144.465, 252.396);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(109.679, 245.521);
		((GeneralPath)shape).curveTo(121.037, 249.41899, 132.739, 251.396, 144.466, 251.396);
		((GeneralPath)shape).curveTo(203.698, 251.396, 251.887, 203.22, 251.887, 144.004);
		((GeneralPath)shape).curveTo(251.887, 129.162, 248.832, 114.654, 242.80699, 100.881);
		((GeneralPath)shape).curveTo(168.09299, 106.185, 109.614, 168.877, 109.614, 243.762);
		((GeneralPath)shape).curveTo(109.614, 244.135, 109.632996, 244.50299, 109.651, 244.87);
		((GeneralPath)shape).curveTo(109.661, 245.088, 109.671, 245.305, 109.679, 245.521);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(62.474, 214.868);
		((GeneralPath)shape).lineTo(61.592, 213.82199);
		((GeneralPath)shape).curveTo(45.106, 194.27599, 36.026, 169.48099, 36.026, 144.00499);
		((GeneralPath)shape).curveTo(36.026, 118.50499, 45.106003, 93.68999, 61.592003, 74.13099);
		((GeneralPath)shape).lineTo(62.474003, 73.08399);
		((GeneralPath)shape).lineTo(62.474003, 214.868);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(61.474, 75.836);
		((GeneralPath)shape).curveTo(45.697, 95.047, 37.026, 119.199, 37.026, 144.005);
		((GeneralPath)shape).curveTo(37.026, 168.78801, 45.697, 192.92001, 61.474, 212.11801);
		((GeneralPath)shape).lineTo(61.474, 75.836);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(106.943, 120.228);
		((GeneralPath)shape).lineTo(106.943, 42.356);
		((GeneralPath)shape).lineTo(107.272, 42.236);
		((GeneralPath)shape).curveTo(119.40401, 37.803, 131.918, 35.555, 144.466, 35.555);
		((GeneralPath)shape).curveTo(167.692, 35.555, 189.919, 42.91, 208.74301, 56.827);
		((GeneralPath)shape).lineTo(209.60701, 57.466);
		((GeneralPath)shape).lineTo(208.56201, 57.716);
		((GeneralPath)shape).curveTo(169.13101, 67.123, 134.29701, 88.385, 107.82301, 119.203995);
		((GeneralPath)shape).lineTo(106.943, 120.228);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(107.943, 43.056);
		((GeneralPath)shape).lineTo(107.943, 117.534996);
		((GeneralPath)shape).curveTo(134.20801, 87.377, 168.511, 66.47099, 207.28, 56.995995);
		((GeneralPath)shape).curveTo(188.814, 43.618996, 167.12, 36.554993, 144.465, 36.554993);
		((GeneralPath)shape).curveTo(132.148, 36.556, 119.862, 38.743, 107.943, 43.056);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_0_1_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_0_1);
		
		// Ends the group holding the regions and their outlines.
		g.setTransform(trans_0_0_0_0_1_0);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_1_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_1_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Linear gradient for the wide band. After the same (x, 289 − y) flip, its axis runs about
		// 237.7 units from (237.00, 54.48) at the upper right to (66.17, 219.71) at the lower
		// left. It alternates between white and (112, 167, 218) at stops 0, 0.4945, 0.7802 and 1.
		// Each point takes its colour from its projection onto that axis, so the colour changes
		// diagonally across the band.
		Paint paint_0_0_0_0_1_1_0_0_0 = new LinearGradientPaint(new Point2D.Double(236.99710083007812, 234.51559448242188), new Point2D.Double(66.168701171875, 69.28800201416016), new float[] {0.0f, 0.4945f, 0.7802f, 1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(112, 167, 218, 255), new Color(255, 255, 255, 255), new Color(112, 167, 218, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
		
		// A band between an outer circle of radius about 139.27 (from 5.175 to 283.716 across) and
		// an inner circle of radius about 125.63 (from 18.819 to 270.076), roughly 13.6 units
		// wide. The outer contour runs left, top, right, bottom and the inner one left, bottom,
		// right, top, so the centre is left empty. Each lineTo back to the point just reached adds
		// a zero-length segment and leaves the filled area unchanged.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(5.175, 144.005);
		((GeneralPath)shape).curveTo(5.197, 67.115, 67.498, 4.731, 144.465, 4.731);
		((GeneralPath)shape).lineTo(144.465, 4.731);
		((GeneralPath)shape).curveTo(221.349, 4.731, 283.69897, 67.115, 283.716, 144.004);
		((GeneralPath)shape).lineTo(283.716, 144.004);
		((GeneralPath)shape).curveTo(283.698, 220.919, 221.354, 283.259, 144.465, 283.259);
		((GeneralPath)shape).lineTo(144.465, 283.259);
		((GeneralPath)shape).curveTo(67.533, 283.26, 5.197, 220.920, 5.175, 144.005);
		((GeneralPath)shape).lineTo(5.175, 144.005);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(18.819, 144.005);
		((GeneralPath)shape).curveTo(18.949, 213.382, 75.052, 269.49902, 144.465, 269.634);
		((GeneralPath)shape).lineTo(144.465, 269.634);
		((GeneralPath)shape).curveTo(213.82999, 269.499, 269.955, 213.382, 270.076, 144.005);
		((GeneralPath)shape).lineTo(270.076, 144.005);
		((GeneralPath)shape).curveTo(269.955, 74.653, 213.83, 18.493, 144.465, 18.362);
		((GeneralPath)shape).lineTo(144.465, 18.362);
		((GeneralPath)shape).curveTo(75.062, 18.493, 18.95, 74.653, 18.819, 144.005);
		((GeneralPath)shape).lineTo(18.819, 144.005);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_1_0_0_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_1_0_0);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_1_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Outline colour for the band, drawn over both of its edges.
		Paint paint_0_0_0_0_1_1_0_1_0 = new Color(32, 196, 244, 255);
		
		// Four contours in one path, forming two thin lines. The first pair lies at radii 139.76
		// and 138.76, straddling the band's outer edge at about 139.27. The second pair lies at
		// radii 126.14 and 125.14, straddling the inner edge at about 125.63. Each pair is traced
		// in opposite directions, so each line is about 1 unit wide.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(144.465, 283.76);
		((GeneralPath)shape).curveTo(67.406, 283.76, 4.695999, 221.06702, 4.675003, 144.005);
		((GeneralPath)shape).curveTo(4.697, 66.934, 67.406, 4.231, 144.465, 4.231);
		((GeneralPath)shape).curveTo(221.50699, 4.231, 284.19897, 66.933, 284.216, 144.004);
		((GeneralPath)shape).curveTo(284.199, 221.066, 221.507, 283.76, 144.465, 283.76);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(144.465, 5.231);
		((GeneralPath)shape).curveTo(67.95699, 5.231, 5.695999, 67.484, 5.675003, 144.004);
		((GeneralPath)shape).curveTo(5.696003, 220.514, 67.957, 282.759, 144.465, 282.759);
		((GeneralPath)shape).curveTo(220.956, 282.759, 283.19897, 220.514, 283.216, 144.004);
		((GeneralPath)shape).curveTo(283.199, 67.485, 220.956, 5.231, 144.465, 5.231);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(144.466, 270.134);
		((GeneralPath)shape).curveTo(110.76201, 270.069, 79.09901, 256.93, 55.308006, 233.139);
		((GeneralPath)shape).curveTo(31.518005, 209.35, 18.383007, 177.69601, 18.319008, 144.00601);
		((GeneralPath)shape).curveTo(18.382008, 110.32401, 31.520008, 78.67001, 55.31101, 54.87301);
		((GeneralPath)shape).curveTo(79.10801, 31.07001, 110.770004, 17.92601, 144.464, 17.86301);
		((GeneralPath)shape).lineTo(144.466, 17.86301);
		((GeneralPath)shape).curveTo(178.145, 17.92601, 209.797, 31.07101, 233.591, 54.87301);
		((GeneralPath)shape).curveTo(257.383, 78.673004, 270.518, 110.32801, 270.576, 144.004);
		((GeneralPath)shape).curveTo(270.517, 177.692, 257.383, 209.34601, 233.59099, 233.139);
		((GeneralPath)shape).curveTo(209.801, 256.93, 178.149, 270.068, 144.466, 270.134);
		((GeneralPath)shape).closePath();
		((GeneralPath)shape).moveTo(144.466, 18.862);
		((GeneralPath)shape).curveTo(75.589, 18.992, 19.449, 75.131, 19.319, 144.006);
		((GeneralPath)shape).curveTo(19.449, 212.867, 75.589, 269.0, 144.466, 269.134);
		((GeneralPath)shape).curveTo(213.331, 269.0, 269.456, 212.867, 269.576, 144.004);
		((GeneralPath)shape).curveTo(269.456, 75.131, 213.331, 18.991997, 144.46399, 18.862);
		((GeneralPath)shape).lineTo(144.466, 18.862);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_1_0_1_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_1_0_1);
		
		g.setTransform(trans_0_0_0_0_1_1_0);
		
		// Ends the band group; the dots that follow are drawn over the band and the regions.
		g.setTransform(trans_0_0_0_0_1_1);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_2_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// All seven small circles use this recipe: a radial gradient from white through (217, 32,
		// 94) to (158, 32, 99), with its centre offset up and to the right of the circle's centre.
		// Here the centre (89.56, 84.03) flips to (89.56, 204.97), against a circle centre near
		// (86.65, 213.58). With radius 24.34, white holds to about 3.1 units out and the middle
		// colour sits about 17.1 units out.
		Paint paint_0_0_0_0_1_2_0_0 = new RadialGradientPaint(new Point2D.Double(89.55760192871094, 84.02729797363281), 24.3432f, new Point2D.Double(89.55760192871094, 84.02729797363281), new float[] {0.12640f, 0.70330f, 1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
		
		// Largest circle of the chain, radius about 17.6: 104.238 − 86.627 ≈ 17.61 across and
		// 231.172 − 213.578 ≈ 17.59 down.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(104.238, 213.578);
		((GeneralPath)shape).curveTo(104.238, 223.28601, 96.335, 231.172, 86.627, 231.172);
		((GeneralPath)shape).curveTo(76.919, 231.172, 69.06, 223.286, 69.06, 213.578);
		((GeneralPath)shape).curveTo(69.06, 203.86101, 76.919, 195.98401, 86.627, 195.98401);
		((GeneralPath)shape).curveTo(96.334, 195.984, 104.238, 203.861, 104.238, 213.578);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_2_0_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_2_0);
		
		g.setTransform(trans_0_0_0_0_1_2);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_3_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Same stops as the first circle, with a smaller radius of 20.94. The centre flips to
		// (100.90, 289 − 126.43 = 162.57).
		Paint paint_0_0_0_0_1_3_0_0 = new RadialGradientPaint(new Point2D.Double(100.90190124511719, 126.43119812011719), 20.9429f, new Point2D.Double(100.90190124511719, 126.43119812011719), new float[] {0.12640f, 0.70330f, 1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
		
		// Radius about 15.1, centred near (98.4, 169.98). Along the chain the circles shrink and
		// move right and mostly up.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(113.523, 169.975);
		((GeneralPath)shape).curveTo(113.523, 178.32701, 106.773, 185.10301, 98.383, 185.10301);
		((GeneralPath)shape).curveTo(90.05, 185.10301, 83.278, 178.32701, 83.278, 169.975);
		((GeneralPath)shape).curveTo(83.278, 161.61601, 90.05, 154.839, 98.382996, 154.839);
		((GeneralPath)shape).curveTo(106.769, 154.839, 113.523, 161.615, 113.523, 169.975);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_3_0_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_3_0);
		
		g.setTransform(trans_0_0_0_0_1_3);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_4_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Centre flips to (126.02, 130.46), against a circle centre near (123.8, 136.9). Gradient
		// radius 18.38.
		Paint paint_0_0_0_0_1_4_0_0 = new RadialGradientPaint(new Point2D.Double(126.0156021118164, 158.5399932861328), 18.3823f, new Point2D.Double(126.0156021118164, 158.5399932861328), new float[] {0.12640f, 0.70330f, 1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
		
		// Radius about 13.3.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(137.08, 136.945);
		((GeneralPath)shape).curveTo(137.08, 144.274, 131.156, 150.25, 123.840004, 150.25);
		((GeneralPath)shape).curveTo(116.494, 150.25, 110.566, 144.274, 110.566, 136.945);
		((GeneralPath)shape).curveTo(110.566, 129.63301, 116.494, 123.671005, 123.840004, 123.671005);
		((GeneralPath)shape).curveTo(131.156, 123.671, 137.08, 129.634, 137.08, 136.945);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_4_0_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_4_0);
		
		g.setTransform(trans_0_0_0_0_1_4);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_5_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Centre flips to (152.91, 104.88). Gradient radius 16.26.
		Paint paint_0_0_0_0_1_5_0_0 = new RadialGradientPaint(new Point2D.Double(152.908203125, 184.11619567871094), 16.2585f, new Point2D.Double(152.908203125, 184.11619567871094), new float[] {0.12640f, 0.70330f, 1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
		
		// Radius about 11.75, centred near (151.0, 110.6).
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(162.715, 110.636);
		((GeneralPath)shape).curveTo(162.715, 117.116005, 157.457, 122.379, 150.98999, 122.379);
		((GeneralPath)shape).curveTo(144.495, 122.379, 139.21599, 117.112, 139.21599, 110.636);
		((GeneralPath)shape).curveTo(139.21599, 104.156, 144.49599, 98.884, 150.98999, 98.884);
		((GeneralPath)shape).curveTo(157.457, 98.884, 162.715, 104.155, 162.715, 110.636);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_5_0_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_5_0);
		
		g.setTransform(trans_0_0_0_0_1_5);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_6_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Centre flips to (179.97, 88.36). Gradient radius 13.73.
		Paint paint_0_0_0_0_1_6_0_0 = new RadialGradientPaint(new Point2D.Double(179.966796875, 200.64059448242188), 13.7314f, new Point2D.Double(179.966796875, 200.64059448242188), new float[] {0.12640f, 0.70330f, 1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
		
		// Radius about 9.9, centred near (178.3, 93.2).
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(188.251, 93.212);
		((GeneralPath)shape).curveTo(188.251, 98.671, 183.806, 103.124, 178.365, 103.124);
		((GeneralPath)shape).curveTo(172.832, 103.124, 168.40001, 98.671, 168.40001, 93.212);
		((GeneralPath)shape).curveTo(168.40001, 87.736, 172.83202, 83.295, 178.365, 83.295);
		((GeneralPath)shape).curveTo(183.806, 83.291, 188.251, 87.736, 188.251, 93.212);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_6_0_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_6_0);
		
		g.setTransform(trans_0_0_0_0_1_6);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_7_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Centre flips to (203.42, 77.92). Gradient radius 11.76.
		Paint paint_0_0_0_0_1_7_0_0 = new RadialGradientPaint(new Point2D.Double(203.42190551757812, 211.08200073242188), 11.757f, new Point2D.Double(203.42190551757812, 211.08200073242188), new float[] {0.12640f, 0.70330f, 1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
		
		// Radius about 8.5, centred near (202.0, 82.06).
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(210.516, 82.06);
		((GeneralPath)shape).curveTo(210.516, 86.731995, 206.71501, 90.555, 202.03, 90.555);
		((GeneralPath)shape).curveTo(197.346, 90.555, 193.518, 86.732, 193.518, 82.06);
		((GeneralPath)shape).curveTo(193.518, 77.363, 197.34601, 73.583, 202.03, 73.583);
		((GeneralPath)shape).curveTo(206.715, 73.583, 210.516, 77.362, 210.516, 82.06);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_7_0_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_7_0);
		
		g.setTransform(trans_0_0_0_0_1_7);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform trans_0_0_0_0_1_8_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Centre flips to (223.66, 74.77). Gradient radius 8.51.
		Paint paint_0_0_0_0_1_8_0_0 = new RadialGradientPaint(new Point2D.Double(223.65530395507812, 214.23440551757812), 8.5075f, new Point2D.Double(223.65530395507812, 214.23440551757812), new float[] {0.12640f, 0.70330f, 1.0f}, new Color[] {new Color(255, 255, 255, 255), new Color(217, 32, 94, 255), new Color(158, 32, 99, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
		
		// Smallest circle, radius about 6.14, centred near (222.64, 77.78). It is the last shape
		// filled, so it lies on top.
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(228.775, 77.784);
		((GeneralPath)shape).curveTo(228.775, 81.176994, 226.004, 83.925995, 222.63199, 83.925995);
		((GeneralPath)shape).curveTo(219.249, 83.925995, 216.50398, 81.176994, 216.50398, 77.784);
		((GeneralPath)shape).curveTo(216.50398, 74.395996, 219.24898, 71.626, 222.63199, 71.626);
		((GeneralPath)shape).curveTo(226.0, 71.621, 228.775, 74.396, 228.775, 77.784);
		((GeneralPath)shape).closePath();
		
		g.setPaint(paint_0_0_0_0_1_8_0_0);
		g.fill(shape);
		
		g.setTransform(trans_0_0_0_0_1_8_0);
		
		g.setTransform(trans_0_0_0_0_1_8);
		
		// Unwinds the remaining groups from innermost to outermost. Every saved matrix equals the
		// caller's, so the final restore to defaultTransform is the one that fixes what the caller
		// sees.
		g.setTransform(trans_0_0_0_0_1);
		
		g.setTransform(trans_0_0_0_0);
		
		g.setTransform(trans_0_0_0);
		
		g.setTransform(trans_0_0);
		
		g.setTransform(trans_0);
		
		g.setTransform(defaultTransform);
		
	}

    /**
     * Top-left corner of the artwork in paint's units. paintIcon shifts by the negation of this
     * corner so that it lands at the icon's origin.
     */
    public static int getOrigX() {return 4;}
    public static int getOrigY() {return 5;}
    /**
     * Artwork size in paint units. It serves as the divisor for the scale factors and as the
     * default icon size.
     */
    public static int getOrigWidth() {return 281;}
    public static int getOrigHeight() {return 280;}
    
    /**
     * Requested size in pixels. Unlike the artwork size, it changes whenever setDimension is
     * called.
     */
    int width;
    int height;
    
    /**
     * Starts at the artwork's natural size, so an icon that is never resized draws at scale 1.
     */
    public fj_circle_rd()
    {
    	this.width = getOrigWidth();
    	this.height = getOrigHeight();
    }

	/**
	 * Stores the new size without validation. A zero width or height makes paintIcon's scale 0, so
	 * nothing visible is drawn. A null argument throws NullPointerException.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
    	this.width = newDimension.width;
    	this.height = newDimension.height;
	}

	/**
	 * Reports the requested height. When the requested proportions differ from 281:280, the
	 * drawing covers less than this on one axis.
	 */
	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * Draws on a copy made by g.create(), so the antialiasing hint, transforms and composite
	 * changes never reach the caller's Graphics. The copy is disposed at the end. g must be a
	 * Graphics2D, or the cast throws ClassCastException.
	 */
	@Override
	public void paintIcon(Component component, Graphics g, int x, int y) {
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    	// Translating before scaling keeps x and y in device pixels.
    	g2d.translate(x, y);
    	double width = this.width;
    	double height = this.height;
    	double coef1 = (double) width / (double) this.getOrigWidth();
    	double coef2 = (double) height / (double) this.getOrigHeight();
    	// Taking the smaller factor keeps the aspect ratio and fits the artwork inside the
    	// requested box. For 64 × 32, 64/281 ≈ 0.228 and 32/280 ≈ 0.114, so coef = 0.114. The
    	// drawing is then about 32 pixels wide, anchored at the left, with the rest of the width
    	// left empty.
    	double coef = Math.min(coef1, coef2);
    	g2d.scale(coef, coef);
    	// Applied after scaling, so the shift is in artwork units. A point (px, py) ends up at (x
    	// + coef·(px − 4), y + coef·(py − 5)).
    	g2d.translate(-this.getOrigX(), -this.getOrigY());
    	fj_circle_rd.paint(g2d);
		g2d.dispose();
	}
}
