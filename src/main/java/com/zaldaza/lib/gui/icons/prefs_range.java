/*
 * Draws one fixed vector picture with Java2D and offers it as a Flamingo resizable icon. The
 * static paint method fills and strokes its shapes in a set order, in the drawing's own coordinate
 * space of about x 1 to 128 and y 9 to 120. It reads the caller's SRC_OVER opacity once and
 * multiplies it into the composite of every shape. An instance only holds a requested width and
 * height: setDimension writes them, the icon-size getters report them, and paintIcon turns them
 * into one uniform scale, shifts by getOrigX and getOrigY, and passes a private copy of the
 * Graphics to paint. The getOrig values must therefore match the extent of the shapes in paint, or
 * the picture lands offset or runs past the requested size.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The picture is static, so every instance draws the same shapes and differs only in scale. The
 * plain mutable fields width and height are shared by setDimension, the two size getters and
 * paintIcon.
 */
public class prefs_range implements ResizableIcon {
	/**
	 * Starts at the drawing's natural size of 127 by 112, so an icon that is never resized reports
	 * that size and paints at scale 1. getOrigWidth is static, so calling it from a field
	 * initializer needs no instance state.
	 */
	int width = getOrigWidth();
	/**
	 * Same default for the height, 112, until setDimension replaces it.
	 */
	int height = getOrigHeight();

	/**
	 * Renders the picture unscaled in its own coordinates, so any scale or offset must already be
	 * on g. It changes the composite, paint and stroke of g and leaves the last ones set, but it
	 * puts the transform back to its entry value at the end. Callers that reuse g afterwards
	 * should pass a copy, as paintIcon does. Nothing is clipped, and each fill covers whatever
	 * earlier shapes it overlaps, so the order of the blocks decides what is on top.
	 */
	public static void paint(Graphics2D g) {
		// Scratch slots shared by every block below. Each block assigns fresh objects before it
		// uses them, so no shape inherits the previous shape's geometry or paint.
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;
		// Fully opaque unless the caller's composite turns out to be a SRC_OVER AlphaComposite.
		float origAlpha = 1.0f;

		
		// Read once, before this method changes the composite, because every composite built later
		// derives its alpha from this value.
		Composite origComposite = g.getComposite();
		// Any other composite type, or an AlphaComposite with another rule, leaves origAlpha at
		// 1.0, and that composite is then replaced by plain SRC_OVER. For example, a caller with
		// SRC_OVER at 0.5 gets every shape at 0.5 and the final overlay at 0.5 × 0.3 = 0.15.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				// Only the alpha is kept, because every composite set below uses the SRC_OVER
				// rule.
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		
		// Entry transform, set back as the very last step so that g leaves with the transform it
		// came in with.
		AffineTransform defaultTransform = g.getTransform();
		// Each group resets the composite to origAlpha times its own factor. That factor is 1.0
		// everywhere except the last overlay, so a group sets its own opacity and never depends on
		// what the previous group left behind.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		// Outermost nested level. It is restored only at the end, just before the entry transform.
		AffineTransform defaultTransform_0 = g.getTransform();
		
		// Every matrix passed to g.transform in this method is the identity (scale 1, no shear,
		// offset 0 or -0), so nothing moves. Each one is paired with a saved transform that is set
		// back after its group. That keeps the nesting balanced, so a real offset given to one
		// group would not shift the groups drawn after it.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		// The level the main picture returns to just before the translucent overlay near the end.
		AffineTransform defaultTransform_1 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_2 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The gradient transform maps a gradient point (x, y) to (x − 184, −y − 910.4609), so the
		// centre (247.4785, −1077.833) lands at about (63.48, 167.37), below the shape. The stops
		// sit at 0.865 and 1.0 of radius 91.6956, so points closer than about 79.3 are white, and
		// under NO_CYCLE points past 91.7 are cyan. Traced through: the bottom of the loop at y
		// 118.59 is about 48.8 away, so white; the top at y 16.26 is about 151 away, so cyan.
		paint = new RadialGradientPaint(
			new Point2D.Double(247.47850036621094, -1077.8330078125), 91.6956f,
			new Point2D.Double(247.47850036621094, -1077.8330078125),
			new float[] { 0.865F, 1.0f },
			new Color[] {
			new Color(255, 255, 255, 255),
			new Color(0, 174, 239, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -910.4609f));
		// Four cubic curves through the right (119.1, 68.0), bottom (64.0, 118.6), left (7.9,
		// 68.0) and top (63.5, 16.3) points close a nearly elliptical loop, about 111 wide and 102
		// tall.
		path = new GeneralPath();
		path.moveTo(119.104, 67.986);
		path.curveTo(119.104, 96.548996, 94.72299, 118.59, 64.00099, 118.59);
		path.curveTo(33.27899, 118.59, 7.852993, 96.550995, 7.852993, 67.98599);
		path.curveTo(7.852993, 39.42099, 32.756992, 16.263992, 63.477993, 16.263992);
		path.curveTo(94.19899, 16.263992, 119.104, 39.422, 119.104, 67.986);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		// Outline pass. The same loop is rebuilt and stroked in black after the fill, so the inner
		// half of the stroke lies on top of the gradient instead of under it.
		paint = new Color(0, 0, 0, 255);
		// The width of 1.0 is in drawing units, so it scales with paintIcon's factor. At a 64 by
		// 64 icon the scale is about 0.504, which makes the line roughly half a pixel wide. Butt
		// caps, miter joins with limit 4, and no dash pattern.
		stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
		path = new GeneralPath();
		path.moveTo(119.104, 67.986);
		path.curveTo(119.104, 96.548996, 94.72299, 118.59, 64.00099, 118.59);
		path.curveTo(33.27899, 118.59, 7.852993, 96.550995, 7.852993, 67.98599);
		path.curveTo(7.852993, 39.42099, 32.756992, 16.263992, 63.477993, 16.263992);
		path.curveTo(94.19899, 16.263992, 119.104, 39.422, 119.104, 67.986);
		path.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(path);
		
		// Back to the level saved before the loop's group, so nothing set for the loop reaches the
		// next shape.
		g.setTransform(defaultTransform_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_3 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The same (x − 184, −y − 898) mapping used by most later gradients sends the start to
		// about (38.9, 80.6) and the end to about (101.6, 41.4). Up to 36.2% of that distance the
		// colour is fully transparent white, and from there it ramps to opaque white at the end,
		// so the shape fades in toward the upper right.
		paint = new LinearGradientPaint(
			new Point2D.Double(222.9022979736328, -978.5869140625),
			new Point2D.Double(285.6098937988281, -939.4030151367188),
			new float[] { 0.362f, 1.0f },
			new Color[] {
			new Color(255, 255, 255, 0),
			new Color(255, 255, 255, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		// Closed shape of six curve segments whose end points span roughly x 34.7 to 111.7 and y
		// 23.4 to 104.7. It is drawn over the outlined loop, so its white shows on top of the
		// cyan.
		path = new GeneralPath();
		path.moveTo(111.708, 81.398);
		path.curveTo(111.708, 81.398, 120.093, 29.046001, 62.216, 23.379002);
		path.curveTo(62.216, 23.379002, 42.563, 24.721, 34.668, 34.024002);
		path.curveTo(34.668, 34.024002, 22.029, 45.755, 41.632, 35.463);
		path.curveTo(64.922, 23.235, 75.639, 81.571, 75.639, 81.571);
		path.curveTo(75.639, 81.571, 74.292, 103.85, 53.989, 104.727);
		path.curveTo(53.989, 104.732, 85.032, 111.751, 111.708, 81.398);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		// Closes the fading shape's group before the marks begin.
		g.setTransform(defaultTransform_3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		// This level brackets the whole run of small marks. It is restored once after the last
		// mark, by which point each mark has already restored its own inner level.
		AffineTransform defaultTransform_4 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Opens the marks. Each mark saves and restores its own level in turn, from _5 to _24, all
		// nested inside _4.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_5 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Each mark gets its own radial gradient with its own centre and radius, but all share the
		// same nine stops, going from dark navy at the centre to light blue at the rim. Here the
		// centre (229.7344, −930.041) maps through (x − 184, −y − 898) to about (45.73, 32.04),
		// the middle of the quadrilateral below. Before stop 0.0552 the first colour is used.
		paint = new RadialGradientPaint(
			new Point2D.Double(229.73440551757812, -930.041015625), 5.14f,
			new Point2D.Double(229.73440551757812, -930.041015625),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		// Four straight edges form a thin quadrilateral about 3.7 wide and 11.5 long. The radius
		// of 5.14 is a little under half that length, so the light rim colour reaches only the
		// mark's ends. Each later mark is the same kind of shape, placed and turned by its corner
		// coordinates alone, with no transform.
		path = new GeneralPath();
		path.moveTo(44.99, 26.039);
		path.lineTo(49.835, 36.487);
		path.lineTo(46.477, 38.043);
		path.lineTo(41.633, 27.597);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		// Restoring after every mark keeps the marks independent, so one mark can get a real
		// offset through its own transform call without moving the next.
		g.setTransform(defaultTransform_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_6 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The centre maps to about (53.06, 29.42), the middle of the next mark. Because each
		// mark's position lives in both its corners and its gradient centre, moving a mark means
		// changing both, or its dark core drifts off the shape.
		paint = new RadialGradientPaint(
			new Point2D.Double(237.0644989013672, -927.4232788085938), 4.8466f,
			new Point2D.Double(237.0644989013672, -927.4232788085938),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		// The corners are listed in order around the mark, so the edges do not cross. Swapping two
		// adjacent corners would fill a bow-tie instead of a bar.
		path = new GeneralPath();
		path.moveTo(49.827, 24.312);
		path.lineTo(53.412, 23.382);
		path.lineTo(56.302, 34.536);
		path.lineTo(52.717, 35.465);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_7 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(244.7147979736328, -926.1455078125), 4.4592f,
			new Point2D.Double(244.7147979736328, -926.1455078125),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		// This mark is nearly upright: x moves only from about 58.4 to 63.0 while y spans 22.3 to
		// 34.0.
		path = new GeneralPath();
		path.moveTo(58.437, 22.545);
		path.lineTo(62.133, 22.265);
		path.lineTo(62.993, 33.747);
		path.lineTo(59.299, 34.026);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_8 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(252.49020385742188, -926.2686157226562), 4.5247f,
			new Point2D.Double(252.49020385742188, -926.2686157226562),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		// Worked check of the shared mapping: the centre (252.4902, −926.2686) becomes (68.49,
		// 28.27), which is exactly the average of this mark's four corners.
		path = new GeneralPath();
		path.moveTo(67.241, 22.35);
		path.lineTo(70.923, 22.731);
		path.lineTo(69.741, 34.187);
		path.lineTo(66.059, 33.806);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_9 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(260.1191101074219, -927.75), 4.8933f,
			new Point2D.Double(260.1191101074219, -927.75), new float[] {
					0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f, 0.732f,
					0.8337f, 0.9296f, 1.0f}, new Color[] {
					new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(75.936, 23.707);
		path.lineTo(79.491, 24.731);
		path.lineTo(76.307, 35.793);
		path.lineTo(72.747, 34.768);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_10 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(267.375, -930.58349609375), 5.1756f,
			new Point2D.Double(267.375, -930.58349609375),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		// From here on the marks lean the other way, with their upper ends to the right. This
		// mark's top end is at about x 84 to 88 and its bottom end at about x 79 to 82.
		path = new GeneralPath();
		path.moveTo(87.598, 28.253);
		path.lineTo(82.465, 38.562);
		path.lineTo(79.152, 36.914);
		path.lineTo(84.286, 26.605);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_11 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(273.962890625, -934.6483764648438), 5.3409f,
			new Point2D.Double(273.962890625, -934.6483764648438),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		// Every mark's long axis points at about (64, 71.5), the centre of the outer ring drawn
		// later. Traced for this mark: from its middle (90.0, 36.7) along (−6.90, 9.23), the axis
		// reaches y 71.46 at x ≈ 64.0. A new or moved mark should keep that alignment.
		path.moveTo(94.893, 33.146);
		path.lineTo(87.997, 42.371);
		path.lineTo(85.032, 40.156);
		path.lineTo(91.925, 30.926);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_12 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(279.7510070800781, -939.826171875), 5.3787f,
			new Point2D.Double(279.7510070800781, -939.826171875),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(101.223, 39.25);
		path.lineTo(92.811, 47.11);
		path.lineTo(90.279, 44.403);
		path.lineTo(98.695, 36.542);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_13 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(284.5234069824219, -945.9688110351562),
			5.292f,
			new Point2D.Double(284.5234069824219, -945.9688110351562),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(106.366, 46.405);
		path.lineTo(96.688, 52.645);
		path.lineTo(94.68, 49.528);
		path.lineTo(104.363, 43.292);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_13);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_14 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(288.1387023925781, -952.845703125), 5.0818f,
			new Point2D.Double(288.1387023925781, -952.845703125),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(110.167, 54.355);
		path.lineTo(99.523, 58.759);
		path.lineTo(98.109, 55.336);
		path.lineTo(108.749, 50.933);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_14);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_15 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(290.4609069824219, -960.2681274414062), 4.7612f,
			new Point2D.Double(290.4609069824219, -960.2681274414062),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(112.479, 62.864);
		path.lineTo(101.225, 65.289);
		path.lineTo(100.443, 61.676);
		path.lineTo(111.698, 59.247);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_15);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_16 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(291.4053039550781, -967.99267578125), 4.3582f,
			new Point2D.Double(291.4053039550781, -967.99267578125),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		// This mark lies almost level, at y ≈ 68 to 72, the height of the ring's centre, which
		// makes it the rightmost point of the arc of marks.
		path = new GeneralPath();
		path.moveTo(113.221, 71.65);
		path.lineTo(101.713, 72.034);
		path.lineTo(101.59, 68.337);
		path.lineTo(113.098, 67.951);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_16);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_17 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(290.9844055175781, -975.7222290039062), 4.6169f,
			new Point2D.Double(290.9844055175781, -975.7222290039062),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		// The last mark on the right ends a little below the centre height, at about y 75 to 80.
		// No mark is drawn across the bottom of the ring.
		path.moveTo(112.415, 80.38);
		path.lineTo(101.02, 78.729);
		path.lineTo(101.55, 75.064);
		path.lineTo(112.948, 76.716);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_17);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_18 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(204.9394989013672, -975.0648803710938), 4.5827f,
			new Point2D.Double(204.9394989013672, -975.0648803710938),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		// The drawing order jumps here from the lower right to the lower left, then climbs back up
		// the left side toward the first mark near (45, 32).
		path.moveTo(14.991, 75.964);
		path.lineTo(26.414, 74.494);
		path.lineTo(26.888, 78.171);
		path.lineTo(15.464, 79.636);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_18);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_19 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(204.62600708007812, -967.3065795898438), 4.3975f,
			new Point2D.Double(204.62600708007812, -967.3065795898438),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(14.96, 67.182);
		path.lineTo(26.47, 67.738);
		path.lineTo(26.291, 71.432);
		path.lineTo(14.781, 70.876);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_19);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_20 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(205.70120239257812, -959.6190795898438), 4.7958f,
			new Point2D.Double(205.70120239257812, -959.6190795898438),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(16.511, 58.513);
		path.lineTo(27.731, 61.116);
		path.lineTo(26.895, 64.725);
		path.lineTo(15.673, 62.122);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_20);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_21 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(208.14059448242188, -952.2103881835938),
			5.1042f,
			new Point2D.Double(208.14059448242188, -952.2103881835938),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(19.592, 50.225);
		path.lineTo(30.159, 54.798);
		path.lineTo(28.689, 58.196);
		path.lineTo(18.121, 53.621);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_21);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_22 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(211.84959411621094, -945.4063110351562),
			5.3034f,
			new Point2D.Double(211.84959411621094, -945.4063110351562),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(24.08, 42.675);
		path.lineTo(33.669, 49.058);
		path.lineTo(31.615, 52.138);
		path.lineTo(22.03, 45.757);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_22);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_23 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(216.70700073242188, -939.3524780273438), 5.3819f,
			new Point2D.Double(216.70700073242188, -939.3524780273438),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(29.835, 36.027);
		path.lineTo(38.144, 44.007);
		path.lineTo(35.576, 46.678);
		path.lineTo(27.27, 38.699);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_23);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_24 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		paint = new RadialGradientPaint(
			new Point2D.Double(222.57029724121094, -934.25830078125), 5.331f,
			new Point2D.Double(222.57029724121094, -934.25830078125),
			new float[] { 0.0552f, 0.249f, 0.3889f, 0.512f, 0.6253f,
					0.732f, 0.8337f, 0.9296f, 1.0f },
			new Color[] { new Color(0, 17, 69, 255),
					new Color(0, 20, 71, 255),
					new Color(0, 29, 77, 255),
					new Color(0, 41, 89, 255),
					new Color(11, 59, 105, 255),
					new Color(35, 82, 128, 255),
					new Color(62, 116, 161, 255),
					new Color(95, 161, 203, 255),
					new Color(129, 212, 247, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		path = new GeneralPath();
		path.moveTo(36.69, 30.51);
		path.lineTo(43.448, 39.836);
		path.lineTo(40.449, 42.007);
		path.lineTo(33.694, 32.681);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		// Two restores in a row: the first closes the last mark's own level, and the next returns
		// to _4, the level saved before all the marks.
		g.setTransform(defaultTransform_24);
		
		g.setTransform(defaultTransform_4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_25 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_26 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Under the usual mapping the gradient runs from about (45.60, 83.81) to (66.20, 75.90),
		// nearly perpendicular to the long axis of the shape below. Twelve stops go from navy up
		// to the lightest colour at 0.5767 and back to navy. Both end stops share (0, 26, 85), and
		// NO_CYCLE extends them past 0.1043 and 0.9693, so the shape shades dark, light, dark
		// across its width.
		paint = new LinearGradientPaint(
			new Point2D.Double(229.60450744628906, -981.8062133789062),
			new Point2D.Double(250.19619750976562, -973.9019165039062),
			new float[] { 0.1043f, 0.1869f, 0.2859f, 0.3779f, 0.4599f,
					0.5289f, 0.5767f, 0.6709f, 0.7746f, 0.8626f, 0.9302f,
					0.9693f },
			new Color[] { new Color(0, 26, 85, 255),
					new Color(33, 63, 115, 255),
					new Color(72, 106, 154, 255),
					new Color(106, 148, 190, 255),
					new Color(135, 184, 219, 255),
					new Color(156, 209, 238, 255),
					new Color(165, 223, 249, 255),
					new Color(102, 143, 186, 255),
					new Color(55, 87, 136, 255),
					new Color(23, 54, 107, 255),
					new Color(0, 34, 91, 255),
					new Color(0, 26, 85, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		// A long tapered shape from a point near (44.4, 43.7) down to a rounded end spanning about
		// x 53 to 75 and y 98 to 116. The point sits inside the upper left of the arc of marks,
		// and the rounded end sits low in the middle.
		path = new GeneralPath();
		path.moveTo(66.271, 115.818);
		path.curveTo(61.082005, 115.818, 55.896004, 111.269, 53.661003, 104.755005);
		path.lineTo(53.444004, 104.073006);
		path.curveTo(52.865005, 102.173004, 52.575005, 100.240005, 52.583004, 98.33301);
		path.lineTo(52.583004, 98.26601);
		path.lineTo(44.369003, 43.745007);
		path.lineTo(71.365005, 91.80801);
		path.lineTo(71.41, 91.865005);
		path.curveTo(72.59801, 93.365005, 73.566, 95.089005, 74.289, 96.98401);
		path.curveTo(74.289, 96.98401, 74.469, 97.47401, 74.51, 97.59701);
		path.curveTo(75.828, 101.437004, 75.949005, 105.41201, 74.856, 108.80101);
		path.curveTo(73.793, 112.10101, 71.700005, 114.43501, 68.96001, 115.37301);
		path.curveTo(68.098, 115.671, 67.193, 115.818, 66.271, 115.818);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_26);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_27 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The outline is a filled region rather than a stroke, so its thickness can vary. The tips
		// of the two contours are about 9.9 apart, (45.97, 48.411) against (42.766, 39.08), while
		// at the bottom they are only about 1.8 apart (y 114.934 against 116.708).
		paint = new Color(0, 0, 0, 255);
		// Inner contour, traced down the right side first, then around the rounded end and back up
		// the left side to its tip.
		path = new GeneralPath();
		path.moveTo(45.97, 48.411);
		path.lineTo(70.554, 92.182);
		path.lineTo(70.622, 92.305);
		path.lineTo(70.71, 92.414);
		path.curveTo(71.813995, 93.810005, 72.724, 95.408005, 73.401, 97.169);
		path.lineTo(73.504, 97.44);
		path.lineTo(73.543, 97.544);
		path.curveTo(73.584, 97.654, 73.625, 97.768, 73.667, 97.891);
		path.curveTo(74.922, 101.544, 75.042, 105.326, 74.006996, 108.534);
		path.curveTo(73.028, 111.557, 71.132996, 113.689995, 68.66599, 114.537994);
		path.curveTo(67.896996, 114.800995, 67.09499, 114.934, 66.26999, 114.934);
		path.curveTo(61.45499, 114.934, 56.61499, 110.63, 54.49899, 104.473);
		path.curveTo(54.46599, 104.374, 54.43499, 104.278, 54.403988, 104.18);
		path.lineTo(54.35299, 104.018);
		path.lineTo(54.32599, 103.937996);
		path.lineTo(54.30399, 103.864);
		path.curveTo(53.74099, 102.034996, 53.459988, 100.175995, 53.46799, 98.343);
		path.lineTo(53.46799, 98.205);
		path.lineTo(53.44699, 98.069);
		path.lineTo(45.97, 48.411);
		// The outer contour starts here and runs down the left side first, opposite to the inner
		// one. Under GeneralPath's default non-zero winding rule the two cancel inside, so only
		// the band between them is filled black.
		path.moveTo(42.766, 39.08);
		path.lineTo(51.693, 98.33);
		path.curveTo(51.685, 100.281, 51.977, 102.329, 52.608, 104.382);
		path.lineTo(52.636, 104.565);
		path.lineTo(52.662003, 104.555);
		path.curveTo(52.714, 104.714, 52.764004, 104.882, 52.819004, 105.046);
		path.curveTo(55.223003, 112.049995, 60.838005, 116.708, 66.270004, 116.708);
		path.curveTo(67.274, 116.708, 68.272, 116.55, 69.247, 116.216);
		path.curveTo(75.469, 114.079, 78.202, 105.614006, 75.351, 97.315);
		path.curveTo(75.294, 97.149, 75.234, 96.987, 75.173996, 96.83);
		path.lineTo(75.196, 96.819);
		path.lineTo(75.117, 96.672);
		path.curveTo(74.35, 94.657, 73.319, 92.853, 72.102, 91.31799);
		path.lineTo(42.766, 39.08);
		path.lineTo(42.766, 39.08);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		// Closes the outline's level and then the level opened for the tapered shape, unwinding
		// both in one step.
		g.setTransform(defaultTransform_27);
		
		g.setTransform(defaultTransform_25);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_28 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// This transform scales x by −1.1782 (mirrored) and y by 1.157, mapping the centre
		// (−1062.6025, 997.8164) to about (64.0, 44.5), with radii of about 77.3 across and 75.9
		// down. Along x = 64 the band's top edge at y 106.66 is 62.2 away, about 0.82 of the
		// radius, just past the first navy stop. The light stop at 0.8957 falls at y ≈ 112.5, and
		// the bottom at y 119.64 is about 0.99 out, back near navy.
		paint = new RadialGradientPaint(
			new Point2D.Double(-1062.6025390625, 997.81640625), 65.5769f,
			new Point2D.Double(-1062.6025390625, 997.81640625),
			new float[] { 0.8098f, 0.8957f, 1.0f },
			new Color[] { new Color(0, 15, 66, 255),
					new Color(174, 226, 250, 255),
					new Color(0, 15, 66, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.1782f, 0.0f, 0.0f,
					1.157f, -1187.9669f, -1109.9635f));
		// The band's lower edge runs from about (4.5, 91.4) to (123.5, 91.8) through the bottom at
		// y 119.64. Its upper edge dips from y ≈ 68.8 at both ends to 106.66 in the middle, so the
		// band is thin at the sides and thick at the bottom centre.
		path = new GeneralPath();
		path.moveTo(123.491, 91.843);
		path.curveTo(122.626, 83.761, 123.147995, 76.046005, 121.265, 68.757);
		path.curveTo(112.121, 88.55, 87.562, 106.661, 63.991, 106.661);
		path.curveTo(40.421, 106.661, 16.101002, 88.55701, 6.962002, 68.76401);
		path.curveTo(5.078002, 76.05201, 5.3590016, 83.27801, 4.4920015, 91.36001);
		path.curveTo(26.471, 113.85601, 41.89, 119.63601, 64.868004, 119.63601);
		path.curveTo(87.848, 119.636, 111.71, 110.107, 123.491, 91.843);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_28);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform defaultTransform_29 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The centre (248, −969.458) maps to (64, 71.458), the ring's centre, and the radius
		// 63.0937 equals the ring's outer radius. The stops therefore fall at about 51.1, 56.5 and
		// 63.1 from the centre. The inner edge at 49.4 is before the first stop, so it stays navy;
		// the brightest circle is about 7.1 inside the outer edge, which is navy again.
		paint = new RadialGradientPaint(
			new Point2D.Double(248.0, -969.4580078125), 63.0937f,
			new Point2D.Double(248.0, -969.4580078125),
			new float[] { 0.8098f, 0.8957f, 1.0f },
			new Color[] { new Color(0, 15, 66, 255),
					new Color(174, 226, 250, 255),
					new Color(0, 15, 66, 255) },
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
					-1.0f, -184.0f, -898.0f));
		// The outer edge is a circle of radius about 63.1 around (64, 71.46), passing through x
		// 0.906 and 127.094 and over the top at y 8.364. The inner edge is an arc of radius about
		// 49.4 around the same centre. The lower corners near (15, 81) and (113, 81) curve down to
		// meet the band drawn just before.
		path = new GeneralPath();
		path.moveTo(14.991, 81.361);
		path.curveTo(14.429, 78.382, 14.622, 74.599, 14.622, 71.458);
		path.curveTo(14.622, 44.188, 36.728, 22.083, 63.997, 22.083);
		path.curveTo(91.268005, 22.083, 113.372, 44.188, 113.372, 71.458);
		path.curveTo(113.372, 74.602, 113.779, 78.359, 113.221, 81.339);
		path.curveTo(118.096, 84.614, 121.202, 87.701996, 123.715004, 91.823);
		path.curveTo(125.895004, 85.429, 127.094, 78.587, 127.094, 71.458);
		path.curveTo(127.094, 36.612, 98.846, 8.363998, 63.999, 8.363998);
		path.curveTo(29.154, 8.363998, 0.90600204, 36.612, 0.90600204, 71.458);
		path.curveTo(0.90600204, 78.587, 2.106002, 85.434, 4.2850018, 91.823);
		path.curveTo(6.798, 87.704, 10.118, 84.636, 14.991, 81.361);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_29);
		
		// Back to level _1, whose inner levels were all restored already, so the overlay is drawn
		// in the same frame as the main picture.
		g.setTransform(defaultTransform_1);
		// The only factor other than 1.0 in this method. With an opaque caller the white covers
		// the picture at 30% opacity; with caller alpha 0.5 it drops to 15%.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 0.3f));
		AffineTransform defaultTransform_30 = g.getTransform();
		
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// translucent white highlight over the whole icon
		paint = new Color(255, 255, 255, 255);
		// Traces the outer silhouette only: the ring's outer circle over the top, then the band's
		// lower edge across the bottom. The short curve pieces near (4.5, 91.4) and (123.5, 91.8)
		// join those two outlines. The region has no hole, so the white lies over every earlier
		// shape inside it.
		path = new GeneralPath();
		path.moveTo(127.094, 71.458);
		path.curveTo(127.094, 36.612, 98.846, 8.363998, 63.999, 8.363998);
		path.curveTo(29.154, 8.363998, 0.90600204, 36.612, 0.90600204, 71.458);
		path.curveTo(0.90600204, 78.587, 2.106002, 85.434, 4.2850018, 91.823);
		path.curveTo(4.370002, 91.683, 4.4640017, 91.554, 4.5510015, 91.418);
		path.curveTo(26.498001, 113.864, 41.911003, 119.636, 64.868004, 119.636);
		path.curveTo(87.847, 119.636, 111.71001, 110.11, 123.491005, 91.843);
		path.curveTo(123.47401, 91.701004, 123.468, 91.563, 123.454, 91.421005);
		path.curveTo(123.539, 91.55701, 123.630005, 91.686005, 123.715004, 91.823006);
		path.curveTo(125.895, 85.432, 127.094, 78.587, 127.094, 71.458);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		
		g.setTransform(defaultTransform_30);
		
		g.setTransform(defaultTransform_0);
		
		// The remaining levels unwind in reverse order of saving, ending with the caller's entry
		// transform.
		g.setTransform(defaultTransform);
		
	}

	/**
	 * Left edge of the used area. The ring reaches x ≈ 0.906, so the shift of −1 in paintIcon puts
	 * that edge at about −0.1, on the icon's left border.
	 */
	public static int getOrigX() {
		return 1;
	}

	/**
	 * Top edge. The ring's top is at y ≈ 8.364, so after the shift of −9 it sits about 0.6 units
	 * above the icon's top.
	 */
	public static int getOrigY() {
		return 9;
	}

	/**
	 * Together with getOrigX this covers x 1 to 128, which contains the ring's right edge at
	 * 127.094. paintIcon divides by this value, so it must stay non-zero.
	 */
	public static int getOrigWidth() {
		return 127;
	}

	/**
	 * Together with getOrigY this covers y 9 to 121, which contains the lowest points of the band
	 * and the overlay at y ≈ 119.64.
	 */
	public static int getOrigHeight() {
		return 112;
	}

	@Override
	public int getIconHeight() {
		// Reports the requested height, not the height actually painted. When the aspect ratio
		// differs from 127:112, paintIcon fills less than this on one axis.
		return height;
	}

	@Override
	public int getIconWidth() {
		// The requested width, as last given to setDimension or 127 by default.
		return width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		// Values are stored as given. A zero width or height later gives scale 0 in paintIcon, so
		// nothing visible is drawn, and a null argument throws NullPointerException on the field
		// read. The new size takes effect at the next paintIcon call.
		width = newDimension.width;
		height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy from create(), disposed at the end, so the hint, translation, scale and
		// the composite and paint changes made by paint stay off the caller's Graphics. The cast
		// throws ClassCastException if the Graphics is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		// Antialiasing is set on the copy only. It smooths the curved edges and thin marks, which
		// matters most at small icon sizes.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// The origin moves to the requested corner before scaling, so x and y stay in pixels and
		// are not scaled.
		g2d.translate(x, y);
		// Taking the smaller ratio keeps the aspect ratio and fits both directions. For 64 by 64:
		// coef1 = 64/127 ≈ 0.504 and coef2 = 64/112 ≈ 0.571, so coef = 0.504. The picture is then
		// about 64 wide and 112 × 0.504 ≈ 56.4 tall, leaving about 7.6 px unused at the bottom,
		// since nothing centres it.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so the shift is in drawing units: the drawing point (1, 9)
		// lands exactly at (x, y) on the component at any scale.
		g2d.translate(-getOrigX(), -getOrigY());
		// paint restores its entry transform when it finishes, which returns g2d to this scaled
		// and shifted frame.
		paint(g2d);
		// Releases the copy. None of the changes above ever touched the Graphics passed in by the
		// caller.
		g2d.dispose();
	}
}
