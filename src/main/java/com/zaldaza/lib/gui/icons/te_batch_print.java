/*
 * Draws a fixed multi-part vector picture with Java2D and exposes it as a Flamingo ResizableIcon
 * whose size can be changed at run time. paintIcon is the entry point. On a copy of the caller's
 * Graphics it anchors drawing at (x, y), scales uniformly so the picture's 96 by 96 design box
 * fits the size last given to setDimension, shifts by the design origin, and hands off to the
 * static paint method. paint holds every shape and colour as a literal and draws them back to
 * front, so later elements cover earlier ones. The only mutable state is the width and height
 * pair, which starts at the design size and is read by paintIcon and the Icon size getters.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances differ only in their current width and height. The drawing itself is shared static
 * code, so any number of instances at different sizes paint the same picture.
 */
public class te_batch_print implements ResizableIcon {

	/**
	 * Current target size in pixels, 96 by 96 until setDimension is called. These are the values
	 * reported to Swing and the ones used to compute the scale in paintIcon.
	 */
	int width = getOrigWidth(), height = getOrigHeight();

	/**
	 * Draws the picture in design coordinates on the given Graphics2D, changing its composite,
	 * paint and stroke as it goes and restoring only its transform at the end. Callers must have
	 * set up scaling already; paintIcon does this on a throwaway copy, so the leftover composite,
	 * paint and stroke never reach the caller's Graphics.
	 */
	public static void paint(Graphics2D g) {
		// Scratch variables reused by every element below. Each element assigns its own paint and
		// path or shape before using them, and stroke is set before each draw call, so nothing set
		// for one element is read by the next.
		java.awt.Shape shape = null;
		java.awt.geom.GeneralPath path = null;
		java.awt.Paint paint = null;
		java.awt.Stroke stroke = null;

		// Opacity used when the incoming composite supplies none.
		float alpha = 1.0f;
		java.awt.Composite origComposite = g.getComposite();
		// Inherits the caller's opacity. When the incoming composite is SRC_OVER alpha blending,
		// its alpha scales every element, so a caller that set 0.5 gets the whole picture at half
		// opacity. Any other composite class or rule is ignored, and the picture draws fully
		// opaque.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				alpha = origAlphaComposite.getAlpha();
			}
		}

		// Saved so the final statement can put the caller's transform back, undoing the offset
		// applied below and every nested change.
		java.awt.geom.AffineTransform origTransform = g.getTransform();
		// Each group re-applies SRC_OVER at alpha times its own factor. Every factor here is 1.0,
		// so all elements share the inherited opacity.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_1 = g.getTransform();
		// Shifts the whole picture 16 units up and left. Combined with the one-unit origin shift
		// in paintIcon, a design point p lands at x + coef × (p − 17). The drawing's extremes near
		// 17.0 and 111.3 therefore map to about 0 and 94.3 at the default coef of 1, inside the
		// 96-pixel box.
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				-16.0f, -16.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		// Each numbered transform is captured before a group and set back after it, so a group's
		// own transform applies only to its elements. The groups here all add a zero translation.
		java.awt.geom.AffineTransform transform_2 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_3 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// The gradient is defined in a flipped space: its transform maps (u, v) to (u − 242, −v −
		// 203). Its end points therefore land at (53.84, 85.51) and (53.84, 54.17), the bottom and
		// top edges of the rounded body below. With stops at 0.3742 and 1.0 and NO_CYCLE padding,
		// the lower 37 percent of that span is solid black, fading to white at the top edge.
		paint = new LinearGradientPaint(new Point2D.Double(295.8388977050781,
				-288.51031494140625), new Point2D.Double(295.8388977050781,
				-257.1669921875), new float[] { 0.3742f, 1.0f }, new Color[] {
				new Color(0, 0, 0, 255), new Color(255, 255, 255, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
						-242.0f, -203.0f));
		// Rounded rectangle from x 17.0 to 90.68 and y 54.17 to 85.51 with curved corners. It is
		// filled first, then the identical outline is stroked so the edge sits on top of the fill.
		path = new java.awt.geom.GeneralPath();
		path.moveTo(90.676, 80.743);
		path.curveTo(90.676, 83.375, 87.46, 85.510994, 83.494, 85.510994);
		path.lineTo(24.183, 85.510994);
		path.curveTo(20.216, 85.510994, 17.001, 83.37499, 17.001, 80.743);
		path.lineTo(17.001, 58.934);
		path.curveTo(17.001, 56.301, 20.216, 54.167, 24.182999, 54.167);
		path.lineTo(83.493, 54.167);
		path.curveTo(87.459, 54.167, 90.674995, 56.302, 90.674995, 58.934);
		path.lineTo(90.676, 80.743);
		path.lineTo(90.676, 80.743);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);

		paint = new Color(0, 0, 0, 255);
		// Thin black edge. BasicStroke cap and join code 0 are CAP_BUTT and JOIN_MITER, with a
		// miter limit of 10 and no dash. The stroke is centred on the outline, so half its width
		// lies outside the filled area; at coef 0.5 the 0.589-unit width becomes about 0.29 pixel.
		stroke = new BasicStroke(0.589f, 0, 0, 10.0f, null, 0.0f);
		path = new java.awt.geom.GeneralPath();
		path.moveTo(90.676, 80.743);
		path.curveTo(90.676, 83.375, 87.46, 85.510994, 83.494, 85.510994);
		path.lineTo(24.183, 85.510994);
		path.curveTo(20.216, 85.510994, 17.001, 83.37499, 17.001, 80.743);
		path.lineTo(17.001, 58.934);
		path.curveTo(17.001, 56.301, 20.216, 54.167, 24.182999, 54.167);
		path.lineTo(83.493, 54.167);
		path.curveTo(87.459, 54.167, 90.674995, 56.302, 90.674995, 58.934);
		path.lineTo(90.676, 80.743);
		path.lineTo(90.676, 80.743);
		path.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(path);
		g.setTransform(transform_3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_4 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// Same flip as the first gradient. The end points map to y 111.00 and 71.55, exactly the
		// bottom and top of the rectangle filled next, so it shades from black at the bottom to
		// white at the top over its full height.
		paint = new LinearGradientPaint(new Point2D.Double(295.8388977050781,
				-313.9985046386719), new Point2D.Double(295.8388977050781,
				-274.5492858886719), new float[] { 0.0f, 1.0f }, new Color[] {
				new Color(0, 0, 0, 255), new Color(255, 255, 255, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
						-242.0f, -203.0f));
		// Lower block spanning x 17.0 to 90.68 and y 71.55 to 111.0. It is drawn over the bottom
		// part of the rounded body, which ends at y 85.51.
		shape = new java.awt.geom.Rectangle2D.Double(17.000999450683594,
				71.55000305175781, 73.67500305175781, 39.44900131225586);
		g.setPaint(paint);
		g.fill(shape);

		paint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(0.589f, 0, 0, 10.0f, null, 0.0f);
		shape = new java.awt.geom.Rectangle2D.Double(17.000999450683594,
				71.55000305175781, 73.67500305175781, 39.44900131225586);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(transform_4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_5 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// White sheet from y 37.69 to 71.04 and x 32.67 to 75.00, drawn after both body shapes. It
		// ends just above the lower block's top at 71.55 and covers the rounded body from y 54.17
		// down.
		paint = new Color(255, 255, 255, 255);
		shape = new java.awt.geom.Rectangle2D.Double(32.672000885009766,
				37.685001373291016, 42.332000732421875, 33.35599899291992);
		g.setPaint(paint);
		g.fill(shape);

		paint = new Color(0, 0, 0, 255);
		// This outline uses a 1.1692-unit stroke, roughly twice the 0.589 used for the other
		// edges.
		stroke = new BasicStroke(1.1692f, 0, 0, 10.0f, null, 0.0f);
		shape = new java.awt.geom.Rectangle2D.Double(32.672000885009766,
				37.685001373291016, 42.332000732421875, 33.35599899291992);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(transform_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_6 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// The flip maps fraction 0 to y 81.10 and fraction 1 to y 73.62, matching the slot drawn
		// next. The 19 stops run from white through pure black at 0.2515 back to white, so the
		// darkest band sits about 1.88 units above the bottom edge, at y ≈ 79.22, with white at
		// both edges. Fractions must stay strictly increasing and match the colour count one for
		// one, or the constructor throws IllegalArgumentException.
		paint = new LinearGradientPaint(new Point2D.Double(295.8388977050781,
				-284.09619140625), new Point2D.Double(295.8388977050781,
				-276.6216125488281), new float[] { 0.0f, 0.0016f, 0.0215f,
				0.0428f, 0.0649f, 0.0881f, 0.1126f, 0.1389f, 0.1679f, 0.2017f,
				0.2515f, 0.332f, 0.4246f, 0.5232f, 0.6262f, 0.7324f, 0.8415f,
				0.9508f, 1.0f }, new Color[] { new Color(255, 255, 255, 255),
				new Color(251, 251, 251, 255), new Color(199, 199, 199, 255),
				new Color(151, 151, 151, 255), new Color(111, 111, 111, 255),
				new Color(76, 76, 76, 255), new Color(49, 49, 49, 255),
				new Color(27, 27, 27, 255), new Color(12, 12, 12, 255),
				new Color(3, 3, 3, 255), new Color(0, 0, 0, 255),
				new Color(5, 5, 5, 255), new Color(19, 19, 19, 255),
				new Color(42, 42, 42, 255), new Color(74, 74, 74, 255),
				new Color(116, 116, 116, 255), new Color(167, 167, 167, 255),
				new Color(226, 226, 226, 255), new Color(255, 255, 255, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
						-242.0f, -203.0f));
		// Pill-shaped slot spanning x 19.16 to 88.52 and y 73.62 to 81.10, with rounded ends of
		// radius about 3.74, lying inside the lower block.
		path = new java.awt.geom.GeneralPath();
		path.moveTo(88.515, 77.359);
		path.curveTo(88.515, 79.423004, 86.840996, 81.096, 84.777, 81.096);
		path.lineTo(22.9, 81.096);
		path.curveTo(20.836, 81.096, 19.161999, 79.423004, 19.161999, 77.359);
		path.lineTo(19.161999, 77.359);
		path.curveTo(19.161999, 75.296, 20.835999, 73.622, 22.899998, 73.622);
		path.lineTo(84.776, 73.622);
		path.curveTo(86.841, 73.622, 88.515, 75.296, 88.515, 77.359);
		path.lineTo(88.515, 77.359);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);

		paint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(0.589f, 0, 0, 10.0f, null, 0.0f);
		path = new java.awt.geom.GeneralPath();
		path.moveTo(88.515, 77.359);
		path.curveTo(88.515, 79.423004, 86.840996, 81.096, 84.777, 81.096);
		path.lineTo(22.9, 81.096);
		path.curveTo(20.836, 81.096, 19.161999, 79.423004, 19.161999, 77.359);
		path.lineTo(19.161999, 77.359);
		path.curveTo(19.161999, 75.296, 20.835999, 73.622, 22.899998, 73.622);
		path.lineTo(84.776, 73.622);
		path.curveTo(86.841, 73.622, 88.515, 75.296, 88.515, 77.359);
		path.lineTo(88.515, 77.359);
		path.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(path);
		g.setTransform(transform_6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		// transform_7 wraps the four discs. It is restored after the nested transform_11 and
		// transform_13 further down.
		java.awt.geom.AffineTransform transform_7 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_8 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// The flip maps the centre (267.29, −305.50) to (25.29, 102.50), the centre of the disc
		// filled next. The 5.0935 radius equals the disc's half-width of 5.093, so colour runs
		// from bright blue at the centre to black at the rim. Centre and focus coincide, giving
		// concentric rings.
		paint = new RadialGradientPaint(new Point2D.Double(
				267.2948913574219, -305.49560546875), 5.0935f,
				new Point2D.Double(267.2948913574219, -305.49560546875),
				new float[] { 0.0f, 0.1982f, 0.3325f, 0.4478f, 0.5524f,
						0.6499f, 0.742f, 0.8299f, 0.9145f, 0.9937f, 1.0f },
				new Color[] { new Color(0, 174, 239, 255),
						new Color(0, 169, 230, 255),
						new Color(0, 159, 213, 255),
						new Color(0, 145, 190, 255),
						new Color(0, 126, 160, 255),
						new Color(0, 103, 126, 255),
						new Color(0, 76, 89, 255), new Color(0, 49, 54, 255),
						new Color(0, 14, 15, 255), new Color(0, 0, 0, 255),
						new Color(0, 0, 0, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
						-242.0f, -203.0f));
		// The discs share y 97.40 and size 10.186 and step right by about 18.9 units: x 20.20,
		// 39.10 and 58.00 for the coloured ones, with a fourth, path-drawn disc centred at 81.99.
		shape = new java.awt.geom.Ellipse2D.Double(20.201000213623047,
				97.40299987792969, 10.185999870300293, 10.185999870300293);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(transform_8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_9 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// Same stops as the blue disc, with colours from magenta-pink to black. The centre maps to
		// x 44.19, matching the disc at 39.10 plus its 5.093 radius.
		paint = new RadialGradientPaint(new Point2D.Double(
				286.1933898925781, -305.49560546875), 5.093f, new Point2D.Double(
				286.1933898925781, -305.49560546875), new float[] { 0.0f,
				0.1982f, 0.3325f, 0.4478f, 0.5524f, 0.6499f, 0.742f, 0.8299f,
				0.9145f, 0.9937f, 1.0f }, new Color[] {
				new Color(237, 2, 126, 255), new Color(230, 4, 123, 255),
				new Color(215, 9, 117, 255), new Color(195, 13, 107, 255),
				new Color(169, 17, 94, 255), new Color(137, 17, 77, 255),
				new Color(102, 13, 58, 255), new Color(66, 3, 36, 255),
				new Color(26, 0, 3, 255), new Color(0, 0, 0, 255),
				new Color(0, 0, 0, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
						-242.0f, -203.0f));
		shape = new java.awt.geom.Ellipse2D.Double(39.10000228881836,
				97.40299987792969, 10.185999870300293, 10.185999870300293);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(transform_9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_10 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// Yellow to black on the same stops. The centre maps to x 63.09, matching the disc at
		// 58.00.
		paint = new RadialGradientPaint(new Point2D.Double(
				305.091796875, -305.49560546875), 5.093f, new Point2D.Double(
				305.091796875, -305.49560546875), new float[] { 0.0f, 0.1982f,
				0.3325f, 0.4478f, 0.5524f, 0.6499f, 0.742f, 0.8299f, 0.9145f,
				0.9937f, 1.0f }, new Color[] { new Color(255, 242, 0, 255),
				new Color(254, 233, 0, 255), new Color(236, 215, 1, 255),
				new Color(210, 191, 24, 255), new Color(178, 160, 32, 255),
				new Color(140, 125, 34, 255), new Color(100, 89, 29, 255),
				new Color(62, 54, 18, 255), new Color(22, 17, 0, 255),
				new Color(0, 0, 0, 255), new Color(0, 0, 0, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
						-242.0f, -203.0f));
		shape = new java.awt.geom.Ellipse2D.Double(57.99800109863281,
				97.40299987792969, 10.185999870300293, 10.185999870300293);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(transform_10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_11 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_12 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// Unlike the other three, this gradient runs from black at the centre to near white at the
		// rim. Its first four stops are all black, so the inner 47 percent of the radius is solid
		// black. The centre maps to (81.99, 102.50), and the 4.7986 radius matches the disc path,
		// whose radius is 4.8.
		paint = new RadialGradientPaint(new Point2D.Double(
				323.9902038574219, -305.49560546875), 4.7986f, new Point2D.Double(
				323.9902038574219, -305.49560546875), new float[] { 0.0f,
				0.2226f, 0.3586f, 0.4713f, 0.5714f, 0.663f, 0.7486f, 0.8294f,
				0.9064f, 0.9779f, 1.0f }, new Color[] { new Color(0, 0, 0, 255),
				new Color(0, 0, 0, 255), new Color(0, 0, 0, 255),
				new Color(0, 0, 0, 255), new Color(8, 1, 0, 255),
				new Color(34, 28, 26, 255), new Color(60, 53, 51, 255),
				new Color(93, 85, 83, 255), new Color(141, 134, 132, 255),
				new Color(207, 204, 204, 255), new Color(237, 237, 238, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
						-242.0f, -203.0f));
		// Circle built from four cubic segments around (81.989, 102.496) with radius 4.8, rather
		// than an Ellipse2D.
		path = new java.awt.geom.GeneralPath();
		path.moveTo(81.989, 107.294);
		path.curveTo(79.343, 107.294, 77.19, 105.142, 77.19, 102.496);
		path.curveTo(77.19, 99.850006, 79.343, 97.69701, 81.989, 97.69701);
		path.curveTo(84.634995, 97.69701, 86.789, 99.850006, 86.789, 102.496);
		path.curveTo(86.789, 105.142, 84.636, 107.294, 81.989, 107.294);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(transform_12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_13 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Black ring around that disc. The first subpath is a circle of radius about 4.51 traced
		// clockwise on screen, and the second a circle of radius about 5.09 traced the other way.
		// GeneralPath's default non-zero winding rule therefore leaves the inside empty and fills
		// only the band between them, about 0.59 units wide.
		path = new java.awt.geom.GeneralPath();
		path.moveTo(81.989, 97.99);
		path.curveTo(84.473, 97.99, 86.493996, 100.011, 86.493996,
				102.495995);
		path.curveTo(86.493996, 104.977, 84.47299, 107.00099, 81.989,
				107.00099);
		path.curveTo(79.505005, 107.00099, 77.484, 104.97799, 77.484,
				102.495995);
		path.curveTo(77.484, 100.012, 79.506, 97.99, 81.989, 97.99);
		path.moveTo(81.989, 97.4);
		path.curveTo(79.177, 97.4, 76.895, 99.683, 76.895, 102.496);
		path.curveTo(76.895, 105.309006, 79.175995, 107.589005, 81.989,
				107.589005);
		path.curveTo(84.802, 107.589005, 87.084, 105.309006, 87.084, 102.496);
		path.curveTo(87.084, 99.683, 84.803, 97.4, 81.989, 97.4);
		path.lineTo(81.989, 97.4);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		// Unwinds the nested saves innermost first; the value left in effect is transform_7's.
		g.setTransform(transform_13);
		g.setTransform(transform_11);
		g.setTransform(transform_7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		// transform_14 wraps the green glyph and its two black outlines.
		java.awt.geom.AffineTransform transform_14 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_15 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g.setTransform(transform_15);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_16 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// Solid green glyph: an outer outline from x 46.02 to 64.58 and y 41.51 to 68.02, plus an
		// inner subpath traced in the opposite direction, which the non-zero winding rule cuts out
		// as a hole.
		paint = new Color(0, 148, 68, 255);
		path = new java.awt.geom.GeneralPath();
		path.moveTo(61.871, 43.593);
		path.curveTo(60.119, 42.191998, 57.493, 41.514, 53.832, 41.514);
		path.curveTo(50.761, 41.514, 48.137, 41.677, 46.022, 41.998);
		path.lineTo(46.022, 68.018005);
		path.lineTo(51.001, 68.018005);
		path.lineTo(51.001, 58.741005);
		path.lineTo(51.001, 58.012005);
		path.lineTo(51.713, 58.165005);
		path.curveTo(52.185, 58.266006, 52.838, 58.315006, 53.710003,
				58.315006);
		path.curveTo(57.349003, 58.315006, 60.298004, 57.368008, 62.239002,
				55.576008);
		path.curveTo(63.747, 54.21401, 64.576004, 52.05301, 64.576004,
				49.486008);
		path.curveTo(64.576, 47.07, 63.59, 44.922, 61.871, 43.593);
		path.closePath();
		path.moveTo(53.669, 54.724);
		path.curveTo(52.634, 54.724, 52.014, 54.674, 51.458, 54.545998);
		path.lineTo(51.001, 54.440998);
		path.lineTo(51.001, 53.973);
		path.lineTo(51.001, 45.86);
		path.lineTo(51.001, 45.411);
		path.lineTo(51.434998, 45.292);
		path.curveTo(52.114998, 45.106, 53.268997, 45.067, 54.117996, 45.067);
		path.curveTo(57.549995, 45.067, 59.598995, 46.796, 59.598995,
				49.692);
		path.curveTo(59.599, 52.795, 57.327, 54.724, 53.669, 54.724);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(transform_16);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_17 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Black band around the glyph's outer edge. The first subpath is the outline pushed out by
		// about 0.59 units, and the second retraces the green outline in reverse. The fill
		// therefore covers only the strip between them instead of hiding the green.
		path = new java.awt.geom.GeneralPath();
		path.moveTo(62.231, 43.127);
		path.curveTo(60.397, 41.66, 57.663998, 40.925, 53.833, 40.925);
		path.curveTo(50.042, 40.925, 47.351, 41.17, 45.435, 41.496);
		path.lineTo(45.435, 68.606);
		path.lineTo(51.591003, 68.606);
		path.lineTo(51.591003, 58.74);
		path.curveTo(52.161003, 58.863003, 52.896004, 58.903, 53.711002, 58.903);
		path.curveTo(57.381004, 58.903, 60.520004, 57.966, 62.640003, 56.009);
		path.curveTo(64.311005, 54.5, 65.166, 52.176, 65.166, 49.486);
		path.curveTo(65.165, 46.796, 64.024, 44.514, 62.231, 43.127);
		path.closePath();
		path.moveTo(53.71, 58.315);
		path.curveTo(52.837997, 58.315, 52.184998, 58.266, 51.712997,
				58.164997);
		path.lineTo(51.000996, 58.011997);
		path.lineTo(51.000996, 58.740997);
		path.lineTo(51.000996, 68.018);
		path.lineTo(46.021996, 68.018);
		path.lineTo(46.021996, 41.997997);
		path.curveTo(48.136997, 41.677, 50.760994, 41.513996, 53.831997,
				41.513996);
		path.curveTo(57.491997, 41.513996, 60.118996, 42.191998, 61.870995,
				43.592995);
		path.curveTo(63.589996, 44.921993, 64.576, 47.069996, 64.576,
				49.486996);
		path.curveTo(64.576, 52.052994, 63.746998, 54.214996, 62.239,
				55.576996);
		path.curveTo(60.298, 57.368, 57.349, 58.315, 53.71, 58.315);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(transform_17);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_18 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Same technique for the hole. The first subpath follows the green glyph's hole boundary,
		// and the second runs about 0.59 units inside it in the opposite direction, giving a black
		// band along the inside of the hole.
		path = new java.awt.geom.GeneralPath();
		path.moveTo(54.118, 45.065);
		path.curveTo(53.269, 45.065, 52.115, 45.104, 51.435,
				45.289997);
		path.lineTo(51.001003, 45.408997);
		path.lineTo(51.001003, 45.857998);
		path.lineTo(51.001003, 53.970997);
		path.lineTo(51.001003, 54.438995);
		path.lineTo(51.458004, 54.543995);
		path.curveTo(52.014004, 54.671993, 52.634003, 54.721996, 53.669003,
				54.721996);
		path.curveTo(57.327003, 54.721996, 59.599003, 52.792995, 59.599003,
				49.688995);
		path.curveTo(59.599, 46.794, 57.55, 45.065, 54.118, 45.065);
		path.closePath();
		path.moveTo(53.669, 54.134);
		path.curveTo(52.732, 54.134, 52.121, 54.093, 51.59, 53.971);
		path.lineTo(51.59, 45.858);
		path.curveTo(52.039, 45.735, 52.895, 45.654003, 54.118, 45.654003);
		path.curveTo(57.257, 45.654003, 59.009, 47.162003, 59.009, 49.690002);
		path.curveTo(59.009, 52.462, 56.972, 54.134, 53.669, 54.134);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		// Unwinds back to transform_2, which was taken right after the 16-unit shift, so the gear
		// below still uses that shift.
		g.setTransform(transform_18);
		g.setTransform(transform_14);
		g.setTransform(transform_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_19 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(alpha * 1.0f)));

		java.awt.geom.AffineTransform transform_20 = g.getTransform();
		g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
				0.0f, 0.0f));
		// Radial gradient in plain design coordinates (identity transform), centred at (86.85,
		// 41.43), close to the gear's hub at (86.66, 41.62). Within 0.0368 × 24.43 ≈ 0.9 units of
		// the centre it is padded with the first, pale colour. Beyond 0.908 × 24.43 ≈ 22.2 units
		// it is padded with the last, red-orange one, which colours the tips of teeth reaching
		// about 24.4 units out. The first two stops have alpha 253 and 243, so the fill is
		// slightly see-through there.
		paint = new RadialGradientPaint(new Point2D.Double(
				86.85449981689453, 41.43360137939453), 24.4321f, new Point2D.Double(
				86.85449981689453, 41.43360137939453), new float[] { 0.0368f,
				0.4601f, 0.908f }, new Color[] {
				new Color(250, 221, 177, 253), new Color(238, 167, 31, 243),
				new Color(240, 90, 42, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
						0.0f));
		// Toothed outline alternating straight segments and cubic curves, reaching from x 62.42 to
		// 111.29 and y 17.00 to 65.87. It is traced counterclockwise on screen.
		path = new java.awt.geom.GeneralPath();
		path.moveTo(106.088, 38.595);
		path.curveTo(103.451, 37.512, 102.147995, 33.951, 103.477,
				31.473001);
		path.lineTo(106.133995, 26.517002);
		path.lineTo(103.635994, 23.662003);
		path.lineTo(98.44699, 25.827003);
		path.curveTo(95.81799, 26.925003, 92.37799, 25.328003, 91.56499,
				22.638004);
		path.lineTo(89.93899, 17.255005);
		path.lineTo(86.15599, 17.002005);
		path.lineTo(84.01599, 22.203005);
		path.curveTo(82.93299, 24.837006, 79.370995, 26.142004, 76.89399,
				24.813005);
		path.lineTo(71.93799, 22.156006);
		path.lineTo(69.083984, 24.653006);
		path.lineTo(71.247986, 29.843006);
		path.curveTo(72.344986, 32.471004, 70.749985, 35.911007, 68.05798,
				36.723007);
		path.lineTo(62.675983, 38.350006);
		path.lineTo(62.42198, 42.133007);
		path.lineTo(67.622986, 44.273006);
		path.curveTo(70.25599, 45.356007, 71.56099, 48.918007, 70.23299,
				51.394005);
		path.lineTo(67.57499, 56.350006);
		path.lineTo(70.07299, 59.205006);
		path.lineTo(75.26199, 57.040005);
		path.curveTo(77.89099, 55.943005, 81.33199, 57.539005, 82.145,
				60.230003);
		path.lineTo(83.77, 65.61301);
		path.lineTo(87.555, 65.865005);
		path.lineTo(89.695, 60.664005);
		path.curveTo(90.777, 58.031006, 94.338, 56.726006, 96.815,
				58.055004);
		path.lineTo(101.771, 60.713005);
		path.lineTo(104.625, 58.215004);
		path.lineTo(102.46, 53.026005);
		path.curveTo(101.363, 50.397003, 102.959, 46.956005, 105.651,
				46.143005);
		path.lineTo(111.033005, 44.519005);
		path.lineTo(111.286, 40.734005);
		path.lineTo(106.088, 38.595);
		path.closePath();
		// Hub hole traced clockwise, opposite to the teeth, so non-zero winding leaves it
		// unfilled. It spans x 74.55 to 98.77 and y 30.22 to 53.02, slightly wider than tall.
		path.moveTo(86.659, 53.018);
		path.curveTo(79.96999, 53.018, 74.545, 47.915, 74.545, 41.619003);
		path.curveTo(74.545, 35.323006, 79.97, 30.217003, 86.659, 30.217003);
		path.curveTo(93.349, 30.217003, 98.772995, 35.322002, 98.772995,
				41.619003);
		path.curveTo(98.772995, 47.916004, 93.35, 53.018, 86.659, 53.018);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);

		// Dark red-brown edge at alpha 253, stroked 1.4784 units wide. Because the path holds both
		// subpaths, the hub gets an edge as well as the teeth.
		paint = new Color(85, 16, 13, 253);
		stroke = new BasicStroke(1.4784f, 0, 0, 10.0f, null, 0.0f);
		path = new java.awt.geom.GeneralPath();
		path.moveTo(106.088, 38.595);
		path.curveTo(103.451, 37.512, 102.147995, 33.951, 103.477,
				31.473001);
		path.lineTo(106.133995, 26.517002);
		path.lineTo(103.635994, 23.662003);
		path.lineTo(98.44699, 25.827003);
		path.curveTo(95.81799, 26.925003, 92.37799, 25.328003, 91.56499,
				22.638004);
		path.lineTo(89.93899, 17.255005);
		path.lineTo(86.15599, 17.002005);
		path.lineTo(84.01599, 22.203005);
		path.curveTo(82.93299, 24.837006, 79.370995, 26.142004, 76.89399,
				24.813005);
		path.lineTo(71.93799, 22.156006);
		path.lineTo(69.083984, 24.653006);
		path.lineTo(71.247986, 29.843006);
		path.curveTo(72.344986, 32.471004, 70.749985, 35.911007, 68.05798,
				36.723007);
		path.lineTo(62.675983, 38.350006);
		path.lineTo(62.42198, 42.133007);
		path.lineTo(67.622986, 44.273006);
		path.curveTo(70.25599, 45.356007, 71.56099, 48.918007, 70.23299,
				51.394005);
		path.lineTo(67.57499, 56.350006);
		path.lineTo(70.07299, 59.205006);
		path.lineTo(75.26199, 57.040005);
		path.curveTo(77.89099, 55.943005, 81.33199, 57.539005, 82.145,
				60.230003);
		path.lineTo(83.77, 65.61301);
		path.lineTo(87.555, 65.865005);
		path.lineTo(89.695, 60.664005);
		path.curveTo(90.777, 58.031006, 94.338, 56.726006, 96.815,
				58.055004);
		path.lineTo(101.771, 60.713005);
		path.lineTo(104.625, 58.215004);
		path.lineTo(102.46, 53.026005);
		path.curveTo(101.363, 50.397003, 102.959, 46.956005, 105.651,
				46.143005);
		path.lineTo(111.033005, 44.519005);
		path.lineTo(111.286, 40.734005);
		path.lineTo(106.088, 38.595);
		path.closePath();
		path.moveTo(86.659, 53.018);
		path.curveTo(79.96999, 53.018, 74.545, 47.915, 74.545, 41.619003);
		path.curveTo(74.545, 35.323006, 79.97, 30.217003, 86.659, 30.217003);
		path.curveTo(93.349, 30.217003, 98.772995, 35.322002, 98.772995,
				41.619003);
		path.curveTo(98.772995, 47.916004, 93.35, 53.018, 86.659, 53.018);
		path.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(path);
		// Unwinds the remaining saves, ending at the transform the caller passed in, which removes
		// the 16-unit shift.
		g.setTransform(transform_20);
		g.setTransform(transform_19);
		g.setTransform(transform_1);
		g.setTransform(origTransform);
	}

	/**
	 * Left and top of the design box. paintIcon subtracts these after scaling; together with the
	 * 16-unit shift in paint, design point (17, 17) ends up at the icon's (x, y).
	 */
	public static int getOrigX() {
		return 1;
	}

	public static int getOrigY() {
		return 1;
	}

	/**
	 * Design size, used both as the default instance size and as the divisor for the scale factor
	 * in paintIcon, so it must stay non-zero.
	 */
	public static int getOrigWidth() {
		return 96;
	}

	public static int getOrigHeight() {
		return 96;
	}

	/**
	 * Reports the current size, not the drawn size. With a non-square dimension, the picture fills
	 * only the smaller side.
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
	 * Replaces both sides at once, and the next paintIcon call picks them up. A null argument
	 * throws NullPointerException on the field read. A zero side makes the scale 0, so nothing
	 * visible is drawn.
	 */
	@Override
	public void setDimension(java.awt.Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

	@Override
	public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {
		// Works on a copy from create, so the antialiasing hint, the transforms, and the
		// composite, paint and stroke left by paint stay off the caller's Graphics. Disposing the
		// copy at the end releases it. A Graphics that is not a Graphics2D would throw
		// ClassCastException here.
		java.awt.Graphics2D g2d = (java.awt.Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Uniform scale: taking the smaller of the two ratios keeps the aspect ratio. For example,
		// a 64 by 32 dimension gives ratios of 0.667 and 0.333, so coef is 0.333 and the picture
		// is drawn 32 by 32 at the top left of the area, not centred.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		// Order matters. The translate to (x, y) in device pixels comes first, then the scale,
		// then the shift by the design origin in design units, so the origin offset is scaled
		// along with the drawing.
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
