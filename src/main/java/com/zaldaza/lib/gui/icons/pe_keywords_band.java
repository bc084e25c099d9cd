/*
 * Paints a fixed vector drawing with Java2D: a grey square with a three-by-three grid of shaded
 * circles, then a round-headed shape with a stem drawn over its upper right and built from layered
 * gradient fills. The static paint method draws in the drawing's own coordinates, roughly x 0 to
 * 127 and y 0 to 128, and the static getOrig methods report that box. The instance side implements
 * Flamingo's ResizableIcon: setDimension stores a target size, and paintIcon translates and scales
 * a copy of the caller's Graphics so the drawing fits that size before calling paint. Shapes are
 * painted in source order, so later layers cover earlier ones wherever they overlap.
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
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The drawing itself is static and stateless; the only per-instance state is the requested width
 * and height, which paintIcon turns into a uniform scale factor.
 */
public class pe_keywords_band implements ResizableIcon {
	/**
	 * Draws every layer in the icon's original coordinate space with no scaling of its own, so a
	 * caller that uses it directly must set up any translation and scale first, as paintIcon does.
	 * On return only the transform is put back; the paint, stroke and composite stay as the last
	 * layer left them.
	 */
	public static void paint(final Graphics2D g2) {
		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;

		// Stays 1.0 unless the caller's composite is an SRC_OVER AlphaComposite, so any other
		// composite rule is replaced by plain opaque SRC_OVER for the whole drawing.
		float origAlpha = 1.0f;
		Composite origComposite = g2.getComposite();
		// Only an SRC_OVER alpha is carried over; for example, a caller composite of SRC_OVER at
		// 0.5 makes every layer below draw at 0.5.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Kept so the final line can reset the transform even if the push and pop calls below ever
		// stop balancing.
		AffineTransform origTransform = g2.getTransform();
		// saved transforms of the nested groups, restored in reverse order
		LinkedList<AffineTransform> transformations = new LinkedList<AffineTransform>();

		// The caller's alpha is applied to each shape on its own rather than to the finished
		// picture, so where two shapes overlap at alpha 0.5 the lower one shows through the upper.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		// Each nested group pushes the current transform before concatenating its own; every pop
		// further down must pair with exactly one of these pushes, and this opening run leaves six
		// entries on the stack.
		transformations.push(g2.getTransform());
		// Every group transform in this method is the identity matrix, so all coordinates below
		// are used exactly as written in the icon's own space.
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, -0f, -0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		//#e7e7e7
		paint = new Color(231, 231, 231, 255);
		// The square spans x 1.53 to 98.99 and y 29.54 to 127.0, which puts it against the bottom
		// of the 128-unit-high drawing, under the shape drawn later at the upper right.
		shape = new Rectangle2D.Double(1.5299999713897705, 29.540000915527344, 97.45999908447266, 97.45999908447266);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		// Stroke of width 2.47 with butt caps (0), miter joins (0) and a miter limit of 10, with
		// no dash; it is centred on the outline, so about 1.235 falls on each side and the
		// square's border reaches y of about 128.2, just past the 128 reported by getOrigHeight.
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Rectangle2D.Double(1.5299999713897705, 29.540000915527344, 97.45999908447266, 97.45999908447266);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		// Closes the group around the square; the stack drops from six entries to five before the
		// first circle's groups push three more.
		g2.setTransform(transformations.pop());

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The gradient's radius of 13.393 equals half the circle's 26.786 diameter, but its centre
		// (21.12, 45.94) sits up and right of the circle's true centre (18.92, 48.13), so the
		// lightest grey lands off-centre; the last stop is at 0.8871, so past about 11.9 units
		// from that centre NO_CYCLE holds the darkest grey out to the edge.
		paint = new RadialGradientPaint(new Point2D.Double(21.122100830078125, 45.93600082397461), 13.393f, new Point2D.Double(21.122100830078125, 45.93600082397461), new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f}, new Color[]{new Color(209, 210, 211, 255), new Color(206, 207, 208, 255), new Color(196, 197, 198, 255), new Color(181, 181, 183, 255), new Color(161, 162, 164, 255), new Color(138, 139, 142, 255), new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The nine circles form a grid with left edges at x 5.531, 36.612 and 67.691 and top edges
		// at y 34.741, 65.409 and 96.078, so columns step about 31.08 and rows about 30.67 inside
		// the square.
		shape = new Ellipse2D.Double(5.531000137329102, 34.740997314453125, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		// Each circle is filled first and then outlined with the same stroke as the square, so the
		// dark ring covers the outer part of its own gradient.
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(5.531000137329102, 34.740997314453125, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		g2.setTransform(transformations.pop());

		// Two pops here close both the circle's group and its enclosing group, leaving six
		// entries; each later circle opens only two groups, so it needs the same two pops to keep
		// the stack level.
		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The middle circle of the top row uses a blue ramp in place of grey, with its highlight
		// centre again offset from the circle centre by the same amount as in the grey circles.
		paint = new RadialGradientPaint(new Point2D.Double(51.652801513671875, 47.03519821166992), 13.3932f, new Point2D.Double(51.652801513671875, 47.03519821166992), new float[]{0.0f, 0.267f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f}, new Color[]{new Color(119, 165, 210, 255), new Color(116, 163, 209, 255), new Color(109, 157, 206, 255), new Color(95, 148, 202, 255), new Color(74, 135, 196, 255), new Color(39, 120, 189, 255), new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		shape = new Ellipse2D.Double(36.61199951171875, 34.740997314453125, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(36.61199951171875, 34.740997314453125, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The top-right circle repeats the first circle's grey ramp and radius, moved right by
		// 62.16 units in x.
		paint = new RadialGradientPaint(new Point2D.Double(83.2822036743164, 45.93600082397461), 13.393f, new Point2D.Double(83.2822036743164, 45.93600082397461), new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f}, new Color[]{new Color(209, 210, 211, 255), new Color(206, 207, 208, 255), new Color(196, 197, 198, 255), new Color(181, 181, 183, 255), new Color(161, 162, 164, 255), new Color(138, 139, 142, 255), new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		shape = new Ellipse2D.Double(67.69100189208984, 34.740997314453125, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(67.69100189208984, 34.740997314453125, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		g2.setTransform(transformations.pop());

		// Together with the next pop this ends the top row's groups and brings the stack back to
		// five entries before the middle row starts.
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The middle row's outer two circles use a yellow-to-orange ramp of eight stops instead of
		// seven, again ending at 0.8871 so the outer band is solid orange.
		paint = new RadialGradientPaint(new Point2D.Double(21.122100830078125, 76.60449981689453), 13.3927f, new Point2D.Double(21.122100830078125, 76.60449981689453), new float[]{0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f}, new Color[]{new Color(248, 235, 50, 255), new Color(247, 232, 50, 255), new Color(247, 226, 48, 255), new Color(247, 216, 46, 255), new Color(246, 201, 43, 255), new Color(246, 182, 39, 255), new Color(246, 159, 35, 255), new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		shape = new Ellipse2D.Double(5.531000137329102, 65.40900421142578, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(5.531000137329102, 65.40900421142578, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The middle circle of the middle row switches back to the grey ramp, so the grid
		// alternates grey and coloured circles around a grey centre.
		paint = new RadialGradientPaint(new Point2D.Double(51.652801513671875, 77.7031021118164), 13.3932f, new Point2D.Double(51.652801513671875, 77.7031021118164), new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f}, new Color[]{new Color(209, 210, 211, 255), new Color(206, 207, 208, 255), new Color(196, 197, 198, 255), new Color(181, 181, 183, 255), new Color(161, 162, 164, 255), new Color(138, 139, 142, 255), new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		shape = new Ellipse2D.Double(36.61199951171875, 65.40900421142578, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(36.61199951171875, 65.40900421142578, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// This circle and the one at the lower right are 26.788 wide from x 67.690, a shade larger
		// than the others, and their gradient radii (13.3943 and 13.3938) are nudged to match.
		paint = new RadialGradientPaint(new Point2D.Double(83.2822036743164, 76.60449981689453), 13.3943f, new Point2D.Double(83.2822036743164, 76.60449981689453), new float[]{0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f}, new Color[]{new Color(248, 235, 50, 255), new Color(247, 232, 50, 255), new Color(247, 226, 48, 255), new Color(247, 216, 46, 255), new Color(246, 201, 43, 255), new Color(246, 182, 39, 255), new Color(246, 159, 35, 255), new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		shape = new Ellipse2D.Double(67.69000244140625, 65.40900421142578, 26.788000106811523, 26.788000106811523);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(67.69000244140625, 65.40900421142578, 26.788000106811523, 26.788000106811523);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		// Back to five entries before the bottom row opens its three groups.
		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The bottom row repeats the top row's pattern of grey, blue, grey, shifted down 30.67
		// units from the middle row.
		paint = new RadialGradientPaint(new Point2D.Double(21.122100830078125, 107.27339935302734), 13.3932f, new Point2D.Double(21.122100830078125, 107.27339935302734), new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f}, new Color[]{new Color(209, 210, 211, 255), new Color(206, 207, 208, 255), new Color(196, 197, 198, 255), new Color(181, 181, 183, 255), new Color(161, 162, 164, 255), new Color(138, 139, 142, 255), new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		shape = new Ellipse2D.Double(5.531000137329102, 96.0780029296875, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(5.531000137329102, 96.0780029296875, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Blue ramp as in the top row's middle circle, with a radius of 13.3937 for this circle.
		paint = new RadialGradientPaint(new Point2D.Double(51.652801513671875, 108.37210083007812), 13.3937f, new Point2D.Double(51.652801513671875, 108.37210083007812), new float[]{0.0f, 0.267f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f}, new Color[]{new Color(119, 165, 210, 255), new Color(116, 163, 209, 255), new Color(109, 157, 206, 255), new Color(95, 148, 202, 255), new Color(74, 135, 196, 255), new Color(39, 120, 189, 255), new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		shape = new Ellipse2D.Double(36.61199951171875, 96.0780029296875, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(36.61199951171875, 96.0780029296875, 26.785999298095703, 26.785999298095703);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Last of the nine circles; after its outline the stack unwinds down to three entries.
		paint = new RadialGradientPaint(new Point2D.Double(83.2822036743164, 107.27339935302734), 13.3938f, new Point2D.Double(83.2822036743164, 107.27339935302734), new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f}, new Color[]{new Color(209, 210, 211, 255), new Color(206, 207, 208, 255), new Color(196, 197, 198, 255), new Color(181, 181, 183, 255), new Color(161, 162, 164, 255), new Color(138, 139, 142, 255), new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		shape = new Ellipse2D.Double(67.69000244140625, 96.0780029296875, 26.788000106811523, 26.788000106811523);
		g2.setPaint(paint);
		g2.fill(shape);

		//#010101
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f, 0, 0, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(67.69000244140625, 96.0780029296875, 26.788000106811523, 26.788000106811523);
		g2.setPaint(paint);
		g2.setStroke(stroke);
		g2.draw(shape);
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		// These pops close the bottom row and the groups around the whole square-and-grid part,
		// leaving three entries before the next part opens three more.
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		//#be852d
		paint = new Color(190, 133, 45, 255);
		// The silhouette of the top-right shape: a near-circle of radius about 29.8 centred at
		// (95.76, 31.24), joined to a stem that descends to y 122.38 with a stepped edge on its
		// left; later layers paint the detail over this base fill.
		path = new GeneralPath();
		path.moveTo(65.944, 31.244);
		// The head is drawn from its left point over the top to its right point, clockwise on
		// screen, which sets the winding direction that decides whether the small contour below
		// becomes a hole.
		path.curveTo(65.944, 14.805, 79.317, 1.4300003, 95.757, 1.4300003);
		path.curveTo(112.19501, 1.4300003, 125.569, 14.805, 125.569, 31.244);
		path.curveTo(125.569, 41.537, 120.178, 51.155, 111.434, 56.583);
		path.lineTo(111.434, 112.941);
		path.lineTo(99.868996, 122.382);
		path.lineTo(87.54, 106.066);
		path.lineTo(92.257, 93.609);
		path.lineTo(92.221, 92.433);
		path.lineTo(87.581, 87.798);
		path.lineTo(87.366005, 76.174995);
		path.lineTo(79.28001, 72.010994);
		path.lineTo(79.20801, 56.027992);
		path.curveTo(71.02, 50.551, 65.944, 41.288, 65.944, 31.244);
		path.closePath();
		// Small circle of radius about 0.89 at (96.15, 17.53), drawn counter-clockwise, opposite
		// to the outer contour, so under GeneralPath's default non-zero winding rule it is left
		// unfilled.
		path.moveTo(97.035, 17.529);
		path.curveTo(97.035, 17.040998, 96.637, 16.644, 96.148, 16.644);
		path.curveTo(95.659004, 16.644, 95.262, 17.040998, 95.262, 17.529);
		path.curveTo(95.262, 18.018, 95.658005, 18.414999, 96.148, 18.414999);
		path.curveTo(96.637, 18.415, 97.035, 18.018, 97.035, 17.529);
		path.closePath();
		g2.setPaint(paint);
		g2.fill(path);
		// One pop here, because this layer was opened with three pushes and the next layer reuses
		// the remaining two.
		g2.setTransform(transformations.pop());

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		//#020202
		paint = new Color(2, 2, 2, 255);
		// Dark outline built from several contours in one path: an inner contour running clockwise
		// from the head's right side, an outer contour running counter-clockwise from x 127, and a
		// small circle; under non-zero winding the band between inner and outer is filled and the
		// area inside the inner contour is not.
		path = new GeneralPath();
		path.moveTo(124.141, 31.244);
		path.curveTo(124.141, 41.767, 118.381, 50.962997, 109.854996, 55.864);
		path.curveTo(109.905, 55.836, 109.95599, 55.812, 110.006, 55.783997);
		path.lineTo(110.006, 112.26399);
		path.lineTo(100.115, 120.33799);
		path.lineTo(89.157, 105.83399);
		path.lineTo(93.696, 93.84999);
		path.lineTo(93.632996, 91.82499);
		path.lineTo(88.99999, 87.19599);
		path.lineTo(88.78099, 75.29599);
		path.lineTo(80.70499, 71.13799);
		path.lineTo(80.63499, 55.254993);
		// This step in the left edge of the inner contour sets where the stem's outline meets the
		// head.
		path.curveTo(80.63499, 55.254993, 81.972984, 56.197994, 84.304985, 57.206993);
		path.curveTo(74.34299, 52.794994, 67.37199, 42.82099, 67.37199, 31.244993);
		path.curveTo(67.37199, 15.593993, 80.10499, 2.8609924, 95.75699, 2.8609924);
		// The inner contour ends here without closePath; fill closes it back to its start point on
		// its own.
		path.curveTo(111.408, 2.859, 124.141, 15.592, 124.141, 31.244);
		// A circle of radius about 2.32 at (96.15, 17.53) inside both main contours, where their
		// windings cancel to zero; it runs in the same direction as the outer contour, so the
		// winding there becomes nonzero and this disc is filled dark.
		path.moveTo(93.833, 17.529);
		path.curveTo(93.833, 18.806, 94.872, 19.844, 96.149, 19.844);
		path.curveTo(97.425, 19.844, 98.464005, 18.805, 98.464005, 17.529);
		path.curveTo(98.465004, 16.251999, 97.426, 15.213999, 96.149, 15.213999);
		path.curveTo(94.872, 15.213999, 93.833, 16.253, 93.833, 17.529);
		path.moveTo(93.399, 12.294);
		path.curveTo(93.614, 12.181, 93.837006, 12.085, 94.066, 11.997999);
		path.curveTo(93.835, 12.08, 93.614, 12.18, 93.399, 12.294);
		path.moveTo(93.14, 12.438);
		path.curveTo(93.016, 12.511, 92.895, 12.5859995, 92.78, 12.671);
		path.curveTo(92.898, 12.59, 93.018, 12.512, 93.14, 12.438);
		path.curveTo(93.183, 12.414, 93.226, 12.389999, 93.27, 12.365);
		path.curveTo(93.226, 12.39, 93.183, 12.414, 93.14, 12.438);
		// The outer contour reaches x 127.0 and y 0.0, the right and top limits of the drawing,
		// and its lowest point at y 124.429 is the tip of the stem.
		path.moveTo(127.0, 31.244);
		path.curveTo(127.0, 14.016, 112.984, 0.0, 95.758, 0.0);
		path.curveTo(78.53, 0.0, 64.515, 14.016, 64.515, 31.244);
		path.curveTo(64.515, 41.511, 69.573, 50.996002, 77.785, 56.781998);
		path.lineTo(77.84901, 71.148994);
		path.lineTo(77.85701, 72.882996);
		path.lineTo(79.39801, 73.67799);
		path.lineTo(85.95701, 77.05499);
		path.lineTo(86.144005, 87.245995);
		path.lineTo(86.16501, 88.399994);
		path.lineTo(86.98101, 89.215996);
		path.lineTo(90.81301, 93.044);
		path.lineTo(90.822014, 93.366);
		path.lineTo(86.485016, 104.821);
		path.lineTo(85.92502, 106.298);
		path.lineTo(86.87702, 107.558);
		path.lineTo(97.83602, 122.06);
		path.lineTo(99.62502, 124.429);
		path.lineTo(101.92403, 122.55);
		path.lineTo(111.816025, 114.476006);
		path.lineTo(112.86703, 113.621);
		path.lineTo(112.86703, 112.262);
		path.lineTo(112.86703, 57.366);
		// Closing curve back to the start on the right side; the lineTo to the same point adds a
		// zero-length segment before closePath.
		path.curveTo(121.629, 51.608, 127.0, 41.764, 127.0, 31.244);
		path.lineTo(127.0, 31.244);
		path.closePath();
		g2.setPaint(paint);
		g2.fill(path);
		// Two pops close the outline's group and its parent, leaving four entries.
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

		// The gradient's transform sends a point (x, y) to (944.5566 - y, x - 243.6729), so its
		// end points (298.93, 849.24) and (364.01, 849.24) land at (95.32, 55.25) and (95.32,
		// 120.34); the colour therefore changes with y down the stem's full height.
		paint = new LinearGradientPaint(new Point2D.Double(298.9277038574219, 849.236328125), new Point2D.Double(364.0126953125, 849.236328125), new float[]{0.0f, 0.1656f, 0.3814f, 0.529f, 0.6562f, 0.7719f, 0.8799f, 0.9806f, 1.0f}, new Color[]{new Color(180, 119, 48, 255), new Color(249, 235, 43, 255), new Color(248, 231, 33, 255), new Color(245, 225, 38, 255), new Color(237, 212, 47, 255), new Color(222, 188, 42, 255), new Color(206, 160, 47, 255), new Color(185, 126, 48, 255), new Color(180, 119, 48, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0f, 1f, -1f, 0f, 944.5566f, -243.6729f));
		// Fill for the stem's face, traced inside the dark outline from the head's lower edge at y
		// 55.78 down to the tip at y 120.34.
		path = new GeneralPath();
		path.moveTo(110.006, 55.784);
		path.lineTo(110.006, 112.264);
		path.lineTo(100.116, 120.34);
		path.lineTo(89.157, 105.836);
		path.lineTo(93.696, 93.852);
		path.lineTo(93.632996, 91.825);
		path.lineTo(89.00099, 87.198);
		path.lineTo(88.78399, 75.298);
		path.lineTo(80.70799, 71.138);
		path.lineTo(80.635994, 55.257);
		// A single curve joins the stem's left top back to its right top; its control point at y
		// 64.69 bows the seam down where the stem meets the head.
		path.curveTo(80.636, 55.254, 94.003, 64.694, 110.006, 55.784);
		path.closePath();
		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transformations.pop());

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// With the same mapping the end points become (97.44, 86.06) and (101.49, 86.06), a
		// horizontal ramp exactly as wide as the narrow strip below; left of 19.63 percent it is
		// solid yellow and right of 92.02 percent solid brown.
		paint = new LinearGradientPaint(new Point2D.Double(329.7314147949219, 847.11328125), new Point2D.Double(329.7314147949219, 843.0654296875), new float[]{0.1963f, 0.9202f}, new Color[]{new Color(249, 235, 43, 255), new Color(180, 119, 48, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0f, 1f, -1f, 0f, 944.5566f, -243.6729f));
		// A narrow rounded-top strip about 4 units wide running down the stem from y 61.27 to
		// 110.85; the path is not closed explicitly, so fill closes it from the last point to the
		// first.
		path = new GeneralPath();
		path.moveTo(101.491, 63.243);
		path.lineTo(101.395, 108.0);
		path.lineTo(97.444, 110.852);
		path.lineTo(97.535, 62.982998);
		path.lineTo(97.535, 62.98);
		path.lineTo(97.535, 62.821);
		path.lineTo(97.535, 62.783);
		path.lineTo(97.552, 62.662003);
		path.curveTo(97.652, 61.867004, 98.499, 61.266003, 99.519005, 61.266003);
		path.curveTo(100.537, 61.267002, 101.380005, 61.870003, 101.483, 62.668003);
		path.lineTo(101.493004, 62.724003);
		path.lineTo(101.493004, 62.824);
		path.lineTo(101.491005, 63.243);
		path.lineTo(101.491, 63.243);
		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transformations.pop());

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Maps to a vertical ramp from (103.02, 58.23) to (103.02, 118.60), which matches the top
		// and bottom of the path it fills, so each of its fourteen stops falls at a fixed height
		// on that strip.
		paint = new LinearGradientPaint(new Point2D.Double(301.9071960449219, 841.5391235351562), new Point2D.Double(362.2685852050781, 841.5391235351562), new float[]{0.0f, 0.092f, 0.1941f, 0.301f, 0.4105f, 0.4294f, 0.5319f, 0.6268f, 0.7083f, 0.7669f, 0.804f, 0.8704f, 0.9576f, 1.0f}, new Color[]{new Color(253, 219, 15, 255), new Color(251, 215, 20, 255), new Color(241, 202, 33, 255), new Color(224, 180, 38, 255), new Color(198, 148, 47, 255), new Color(193, 143, 45, 255), new Color(219, 183, 44, 255), new Color(237, 213, 47, 255), new Color(248, 230, 32, 255), new Color(249, 235, 43, 255), new Color(245, 226, 38, 255), new Color(226, 195, 37, 255), new Color(194, 146, 46, 255), new Color(180, 119, 48, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0f, 1f, -1f, 0f, 944.5566f, -243.6729f));
		path = new GeneralPath();
		// An L-shaped band: a vertical bar from x 104.71 to 108.59 with a rounded top, turning at
		// its foot into a short diagonal run down to (99.85, 118.60) near the stem's tip.
		path.moveTo(108.591, 111.5);
		path.lineTo(108.591, 108.404);
		path.lineTo(108.591, 60.213);
		path.lineTo(108.583, 59.637);
		path.curveTo(108.483, 58.837, 107.669, 58.235, 106.685, 58.234);
		path.curveTo(105.701, 58.234, 104.809, 58.834, 104.711, 59.629);
		path.lineTo(104.711, 60.646);
		path.lineTo(104.711, 109.343);
		path.lineTo(97.444, 115.398);
		path.lineTo(99.851, 118.595);
		path.lineTo(108.591, 111.5);
		path.closePath();
		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transformations.pop());

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Maps to a horizontal ramp from (84.84, 66.84) to (88.83, 66.84), spanning exactly the
		// width of the short strip below, the same treatment as the longer strip at 97.44 to
		// 101.49.
		paint = new LinearGradientPaint(new Point2D.Double(310.5176086425781, 859.7158203125), new Point2D.Double(310.5176086425781, 855.7274780273438), new float[]{0.1963f, 0.9202f}, new Color[]{new Color(249, 235, 43, 255), new Color(180, 119, 48, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0f, 1f, -1f, 0f, 944.5566f, -243.6729f));
		path = new GeneralPath();
		// Short strip from y 58.67 to about 75.02 on the stem's left side; like the other strip
		// its path is left open and closed implicitly by fill.
		path.moveTo(88.829, 60.65);
		path.lineTo(88.731, 75.020004);
		path.lineTo(84.840004, 72.993004);
		path.lineTo(84.87, 60.390003);
		path.lineTo(84.87, 60.386);
		path.lineTo(84.87, 60.226);
		path.lineTo(84.87, 60.188004);
		path.lineTo(84.887, 60.067005);
		path.curveTo(84.989, 59.273006, 85.836, 58.672005, 86.853004, 58.672005);
		path.curveTo(87.87, 58.673004, 88.715004, 59.276005, 88.818, 60.075005);
		path.lineTo(88.829, 60.129005);
		path.lineTo(88.829, 60.230007);
		path.lineTo(88.827, 60.652008);
		path.lineTo(88.829, 60.652008);
		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transformations.pop());

		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// This transform sends (x, y) to (130.5566 - y, x - 1.6724), putting the centre (32.915,
		// 34.800) at (95.76, 31.24), the head's centre; being a pure rotation plus shift it keeps
		// the radius at 28.38, so the stops at 0.8037 and 0.9202 fall at distances 22.81 and
		// 26.12.
		paint = new RadialGradientPaint(new Point2D.Double(32.915000915527344, 34.80030059814453), 28.3838f, new Point2D.Double(32.915000915527344, 34.80030059814453), new float[]{0.8037f, 0.9202f, 1.0f}, new Color[]{new Color(180, 119, 48, 255), new Color(249, 235, 43, 255), new Color(180, 119, 48, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0f, 1f, -1f, 0f, 130.5566f, -1.6724f));
		path = new GeneralPath();
		// Outer circle of radius 28.38, drawn clockwise, and the inner circle of radius 24.65 that
		// follows is drawn counter-clockwise, so the fill is a ring between them; inside that ring
		// the colour runs from brown at the inner edge to yellow near 26.12 and back to brown at
		// the rim.
		path.moveTo(67.373, 31.243);
		path.curveTo(67.373, 15.592, 80.106, 2.8589993, 95.758, 2.8589993);
		path.curveTo(111.408005, 2.8589993, 124.14, 15.591999, 124.14, 31.243);
		path.curveTo(124.14, 46.894, 111.409, 59.627, 95.757, 59.627);
		path.curveTo(80.106, 59.627, 67.373, 46.895, 67.373, 31.243);
		path.closePath();
		path.moveTo(120.409, 31.243);
		path.curveTo(120.409, 17.65, 109.35, 6.5909996, 95.757996, 6.5909996);
		path.curveTo(82.16599, 6.5909996, 71.105, 17.65, 71.105, 31.243);
		path.curveTo(71.105, 44.836, 82.165, 55.895, 95.757, 55.895);
		path.curveTo(109.352, 55.895, 120.409, 44.835, 120.409, 31.243);
		path.closePath();
		g2.setPaint(paint);
		g2.fill(path);
		// Three pops close the ring's nested groups, leaving five entries.
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Same rotation and shift as the ring, centring this gradient on the head; with radius
		// 24.84, colour changes only between 19.66 and 23.62 from the centre, so the middle of the
		// disc is solid yellow and the last stretch out to its edge solid brown.
		paint = new RadialGradientPaint(new Point2D.Double(32.915000915527344, 34.79790115356445), 24.8416f, new Point2D.Double(32.915000915527344, 34.79790115356445), new float[]{0.7914f, 0.8301f, 0.9114f, 0.9509f}, new Color[]{new Color(249, 235, 43, 255), new Color(237, 213, 47, 255), new Color(199, 151, 47, 255), new Color(180, 119, 48, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0f, 1f, -1f, 0f, 130.5566f, -1.6724f));
		path = new GeneralPath();
		// A disc of radius 24.84, slightly larger than the ring's inner edge of 24.65, so it fills
		// the hole of the ring with a small overlap rather than a gap.
		path.moveTo(120.6, 31.243);
		path.curveTo(120.6, 17.521, 109.479, 6.4, 95.758, 6.4);
		path.curveTo(82.038, 6.4, 70.918, 17.521, 70.918, 31.241999);
		path.curveTo(70.918, 44.962997, 82.038, 56.084, 95.757996, 56.084);
		path.curveTo(109.479, 56.085, 120.6, 44.963, 120.6, 31.243);
		path.closePath();
		// Circle of radius about 5.07 at (95.76, 16.75), drawn clockwise against the disc's
		// counter-clockwise outline, so it is cut out and the layers below show through.
		path.moveTo(90.692, 16.754);
		path.curveTo(90.692, 13.955999, 92.959, 11.688, 95.757, 11.688);
		path.curveTo(98.554, 11.688, 100.82101, 13.955999, 100.82101, 16.754);
		path.curveTo(100.82101, 19.553, 98.55301, 21.821, 95.756004, 21.821);
		path.curveTo(92.959, 21.821, 90.692, 19.552, 90.692, 16.754);
		path.closePath();
		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transformations.push(g2.getTransform());
		g2.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Centre (19.202, 34.408) maps to (96.15, 17.53) through the same rotation, matching the
		// small ring below; with radius 5.9175 the stops sit at distances 0.36, 4.28 and 5.85.
		paint = new RadialGradientPaint(new Point2D.Double(19.20210075378418, 34.40769958496094), 5.9175f, new Point2D.Double(19.20210075378418, 34.40769958496094), new float[]{0.0613f, 0.7239f, 0.9877f}, new Color[]{new Color(180, 119, 48, 255), new Color(249, 235, 43, 255), new Color(180, 119, 48, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0f, 1f, -1f, 0f, 130.5566f, -1.6724f));
		path = new GeneralPath();
		// Outer circle of radius about 5.92 drawn counter-clockwise, inner circle of radius about
		// 2.32 drawn clockwise, giving a ring around the dark dot placed by the outline layer.
		path.moveTo(102.066, 17.53);
		path.curveTo(102.067, 14.267, 99.413, 11.613001, 96.149, 11.613001);
		path.curveTo(92.885, 11.613001, 90.231, 14.267001, 90.231, 17.53);
		path.curveTo(90.231, 20.793, 92.885, 23.447, 96.149, 23.447);
		path.curveTo(99.412, 23.447, 102.066, 20.793, 102.066, 17.53);
		path.closePath();
		path.moveTo(93.833, 17.53);
		path.curveTo(93.833, 16.254002, 94.872, 15.215, 96.149, 15.215);
		path.curveTo(97.426, 15.215, 98.465004, 16.253, 98.464005, 17.53);
		path.curveTo(98.464005, 18.807001, 97.425, 19.845001, 96.149, 19.845001);
		path.curveTo(94.872, 19.845, 93.833, 18.806, 93.833, 17.53);
		path.closePath();
		g2.setPaint(paint);
		g2.fill(path);
		// The remaining pops unwind everything pushed so far; after the last one the stack is
		// empty.
		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		g2.setTransform(transformations.pop());

		// Puts back the exact transform the caller passed in.
		g2.setTransform(origTransform);

	}
	/**
	 * The drawing's origin within its own coordinates; paintIcon translates by minus these values,
	 * so content at x 1 is drawn at the icon's left edge.
	 */
	public static int getOrigX() {
		return 1;
	}
	public static int getOrigY() {
		return 0;
	}
	/**
	 * Width and height of the drawing in its own units, used both as the starting size and as the
	 * divisors for scaling in paintIcon.
	 */
	public static int getOrigWidth() {
		return 127;
	}
	public static int getOrigHeight() {
		return 128;
	}
	/**
	 * Start at the original 127 by 128, so before any setDimension call paintIcon scales by
	 * exactly 1.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();
	/**
	 * Both size getters return the last size given to setDimension, not the size actually drawn,
	 * which can be smaller in one direction when the aspect ratio differs.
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
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so the transform, rendering hint and other state changes never reach the
		// caller's Graphics; the copy is disposed at the end.
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Moves the origin to the requested position first, so the later scale does not scale x
		// and y as well.
		g2.translate(x, y);


		// Per-axis ratios of the requested size to the original; for a 32 by 32 request they are
		// 32/127, about 0.252, and 32/128 = 0.25.
		double coef1 = (double)this.width / (double)getOrigWidth();
		double coef2 = (double)this.height / (double)getOrigHeight();
		// Taking the smaller ratio keeps the drawing's proportions and keeps it within both
		// requested sides; in the 32 by 32 case the 127 by 128 drawing becomes 31.75 by 32, and a
		// 64 by 32 request still gives 0.25, leaving the rest of the width blank.
		double coef = Math.min(coef1, coef2);
		g2.scale(coef, coef);
		// Applied after the scale, so the shift of -1 in x is in original units and becomes -0.25
		// pixels at scale 0.25.
		g2.translate(-getOrigX(), -getOrigY());

		// Draws with the translation and scale set up above.
		paint(g2);
		g2.dispose();
	}


	/**
	 * Only stores the size; it takes effect on the next paintIcon, and a zero width or height
	 * gives a scale of 0, so nothing visible is drawn.
	 */
	@Override
	public void setDimension(Dimension d) {
		width = d.width;
		height = d.height;
	}
}
