/*
 * Draws a fixed vector picture and offers it as a ResizableIcon that can be shown at any size. The
 * picture is a blue rounded square at the upper left, another at the lower right, and a larger
 * green one painted last across the middle. The static paint method holds all the geometry in a
 * 128 by 128 coordinate space and fills each shape in turn, so later fills cover earlier ones.
 * Instances only keep a target width and height. paintIcon turns those into one uniform scale
 * factor, shifts the origin by getOrigX and getOrigY, and calls paint on a private copy of the
 * Graphics.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance carries only its own display size, while the drawing itself is static and the same
 * for every instance.
 */
public class le_order_bringfront implements ResizableIcon {

	/**
	 * Target size in pixels, read by getIconWidth and getIconHeight and used by paintIcon to work
	 * out the scale; both start at the 128 by 128 drawing size until setDimension changes them.
	 */
	int width;
	int height;

	/**
	 * A new icon reports the full 128 by 128 size until setDimension is called.
	 */
	public le_order_bringfront() {
		width = getOrigWidth();
		height = getOrigHeight();
	}


	/**
	 * Paints the whole picture in drawing units, with no scaling of its own, so the caller must
	 * set up any scale and offset on g2 first. Every shape repeats the same steps: save the
	 * current transform, apply an identity translation, pick a paint, build a GeneralPath, fill
	 * it, and put the saved transform back. Because shapes are filled in order, the green square
	 * drawn last sits over the parts of both blue squares it overlaps. Only the transform is
	 * restored at the end, so the composite set here is still on g2 afterwards.
	 */
	public static void paint(Graphics2D g2) {
		Shape shape = null;
		GeneralPath path = null;
		// Defaults to fully opaque and is only lowered when the caller already uses a plain
		// SRC_OVER alpha composite. Any other rule, or a composite that is not an AlphaComposite,
		// leaves it at 1.0.
		float origAlpha = 1.0f;
		Composite origComposite = g2.getComposite();
		if (origComposite instanceof AlphaComposite) {
		  AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
		  // Keeping the caller's alpha lets a faded icon stay faded: with a caller alpha of 0.5
		  // every fill below is drawn at 0.5, because each composite is built from 1.0f times
		  // origAlpha.
		  if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
		    origAlpha = origAlphaComposite.getAlpha();
		  }
		}
		// Kept apart from the working transform variable, which is overwritten before each shape;
		// the last line of the method restores this value.
		java.awt.geom.AffineTransform origTransform = g2.getTransform();
		java.awt.geom.AffineTransform transform;
		// Each of these composite calls sets the same SRC_OVER alpha, so every shape in the
		// picture shares one transparency.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		// The matrix is the identity with zero translation, so the coordinates below are used
		// exactly as written.
		g2.transform(new AffineTransform(1f,0f,0f,1f,-0.0f,-0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// First blue square, opaque because the alpha component is 255; the path spans about 1.1
		// to 64.3 on both axes, with rounded corners of radius about 7.5 made by cubic curves.
		Paint paint = new Color(39, 170, 225, 255);

		path = new GeneralPath();
		path.moveTo(8.681, 64.227);

		path.curveTo(4.508, 64.227, 1.1149998, 60.831997, 1.1149998, 56.659996);
		path.lineTo(1.1149998, 8.569);

		path.curveTo(1.1149998, 4.3960004, 4.509, 1.0020003, 8.681, 1.0020003);
		path.lineTo(56.773, 1.0020003);

		path.curveTo(60.946, 1.0020003, 64.339, 4.3970003, 64.339, 8.569);
		path.lineTo(64.339, 56.659);

		path.curveTo(64.339, 60.832, 60.944996, 64.226, 56.772995, 64.226);
		path.lineTo(8.681, 64.226);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		// Returns to the transform saved just before this shape, so the next shape starts from the
		// same base.
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Near-black outline for the first square, filled as a ring rather than drawn with a
		// stroke.
		paint = new Color(1, 1, 1, 255);

		// Two closed subpaths go around in opposite directions: the inner one clockwise on screen
		// and the outer one counterclockwise. Under GeneralPath's default non-zero winding rule
		// the area inside both cancels out, so only the band between them is filled.
		path = new GeneralPath();
		path.moveTo(56.772, 2.002);

		path.curveTo(60.401, 2.002, 63.337997, 4.9420004, 63.337997, 8.569);
		path.lineTo(63.337997, 56.659);

		path.curveTo(63.337997, 60.287, 60.399998, 63.226, 56.771996, 63.226);
		path.lineTo(8.681, 63.226);

		path.curveTo(5.055, 63.226, 2.1149998, 60.287003, 2.1149998, 56.659);
		path.lineTo(2.1149998, 8.569);

		path.curveTo(2.1149998, 4.9420004, 5.055, 2.0020003, 8.681, 2.0020003);
		path.lineTo(56.772, 2.0020003);

		// Outer edge of the ring, from 0.115 to 65.339, against the inner edge from 2.115 to
		// 63.338. This gives a band 2 units wide that straddles the filled square's edge at 1.115,
		// one unit on each side.
		path.moveTo(56.772, 0.002);
		path.lineTo(8.681, 0.002);

		path.curveTo(3.9569998, 0.002, 0.11499977, 3.845, 0.11499977, 8.569);
		path.lineTo(0.11499977, 56.659);

		path.curveTo(0.11499977, 61.383, 3.9579997, 65.226, 8.681, 65.226);
		path.lineTo(56.773, 65.226);

		path.curveTo(61.496998, 65.226, 65.339, 61.383, 65.339, 56.658997);
		path.lineTo(65.339, 8.569);

		path.curveTo(65.339, 3.845, 61.496, 0.002, 56.772, 0.002);
		path.lineTo(56.772, 0.002);
		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setTransform(transform);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Top bevel of the first square. The gradient runs straight up from y 10.83 to y 2.72,
		// across the strip. With NO_CYCLE the first colour is solid up to fraction 0.2331 of that
		// run, and the second colour holds past 0.9816.
		paint = new LinearGradientPaint(new Point2D.Double(32.726600646972656,10.830599784851074), new Point2D.Double(32.726600646972656,2.7177999019622803), new float[]{0.2331f,0.9816f},new Color[]{new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		// Trapezoid whose long edge follows the top curve and whose short edge is the straight
		// line at y 10.831, inset from the square's side edges.
		path = new GeneralPath();
		path.moveTo(54.374, 10.831);

		path.lineTo(60.642002, 4.5650005);

		path.curveTo(59.486004, 3.4250007, 57.902, 2.7180004, 56.149002, 2.7180004);
		path.lineTo(9.312, 2.7180004);

		path.curveTo(7.556, 2.7180004, 5.9680004, 3.4270005, 4.8120003, 4.5730004);
		path.lineTo(11.07, 10.831);

		path.lineTo(54.374, 10.831);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Bottom bevel. It uses the same two colours in swapped order, with stops 0.0184 and
		// 0.7669, and the gradient runs upward from y 62.51 toward 54.40.
		paint = new LinearGradientPaint(new Point2D.Double(32.726600646972656,62.51070022583008), new Point2D.Double(32.726600646972656,54.39789962768555), new float[]{0.0184f,0.7669f},new Color[]{new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(11.076, 54.398);

		path.lineTo(4.8110003, 60.665);

		path.curveTo(5.9670005, 61.804, 7.5510006, 62.511, 9.304001, 62.511);
		path.lineTo(56.14, 62.511);

		path.curveTo(57.895, 62.511, 59.486, 61.803, 60.642, 60.657);
		path.lineTo(54.384, 54.398003);

		path.lineTo(11.076, 54.398003);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Left bevel. This gradient is horizontal, from x 2.83 to 10.94, so the colour changes
		// across the strip's width and stays constant along its length.
		paint = new LinearGradientPaint(new Point2D.Double(2.8301000595092773,32.61330032348633), new Point2D.Double(10.942399978637695,32.61330032348633), new float[]{0.0184f,0.7669f},new Color[]{new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(10.942, 10.967);

		path.lineTo(4.678, 4.699);

		path.curveTo(3.537, 5.855, 2.83, 7.44, 2.83, 9.192);
		path.lineTo(2.83, 56.028);

		path.curveTo(2.83, 57.784, 3.54, 59.373, 4.684, 60.528);
		path.lineTo(10.941999, 54.271);

		path.lineTo(10.941999, 10.967);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Right bevel, with a horizontal gradient from x 54.51 to 62.62 that darkens toward the
		// outer edge.
		paint = new LinearGradientPaint(new Point2D.Double(54.51070022583008,32.61429977416992), new Point2D.Double(62.62300109863281,32.61429977416992), new float[]{0.2331f,0.9816f},new Color[]{new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(54.511, 54.263);

		path.lineTo(60.776, 60.53);

		path.curveTo(61.917, 59.372997, 62.624, 57.788998, 62.624, 56.036);
		path.lineTo(62.624, 9.202);

		path.curveTo(62.624, 7.4469995, 61.914, 5.856, 60.77, 4.699);
		path.lineTo(54.512, 10.958);

		path.lineTo(54.512, 54.263);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Second square in the darker blue, spanning about 63.8 to 127.0 on both axes. Its
		// top-left corner overlaps the first square's bottom-right corner by about one unit, and
		// it is drawn later, so it lies on top there.
		paint = new Color(28, 117, 188, 255);

		path = new GeneralPath();
		path.moveTo(71.337, 126.186);

		path.curveTo(67.164, 126.186, 63.769997, 122.791, 63.769997, 118.619995);
		path.lineTo(63.769997, 70.525);

		path.curveTo(63.769997, 66.353004, 67.16499, 62.960003, 71.337, 62.960003);
		path.lineTo(119.432, 62.960003);

		path.curveTo(123.604, 62.960003, 126.998, 66.354004, 126.998, 70.525);
		path.lineTo(126.998, 118.619);

		path.curveTo(126.998, 122.791, 123.603004, 126.185005, 119.432, 126.185005);
		path.lineTo(71.337, 126.185005);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Near-black ring for the second square, built the same way as the first: an inner and an
		// outer rounded rectangle in opposite directions, 2 units apart.
		paint = new Color(1, 1, 1, 255);

		path = new GeneralPath();
		path.moveTo(119.432, 63.96);

		path.curveTo(123.061, 63.96, 125.998, 66.898, 125.998, 70.525);
		path.lineTo(125.998, 118.619);

		path.curveTo(125.998, 122.248, 123.06, 125.185005, 119.432, 125.185005);
		path.lineTo(71.337, 125.185005);

		path.curveTo(67.71, 125.185005, 64.77, 122.247, 64.77, 118.619);
		path.lineTo(64.77, 70.525);

		path.curveTo(64.77, 66.897, 67.71, 63.960003, 71.337, 63.960003);
		path.lineTo(119.432, 63.960003);

		path.moveTo(119.432, 61.96);
		path.lineTo(71.337, 61.96);

		path.curveTo(66.613, 61.96, 62.769997, 65.802, 62.769997, 70.525);
		path.lineTo(62.769997, 118.619);

		path.curveTo(62.769997, 123.342, 66.614, 127.185005, 71.337, 127.185005);
		path.lineTo(119.432, 127.185005);

		path.curveTo(124.156, 127.185005, 127.998, 123.341, 127.998, 118.619);
		path.lineTo(127.998, 70.525);

		path.curveTo(127.998, 65.802, 124.155, 61.96, 119.432, 61.96);
		path.lineTo(119.432, 61.96);
		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Bevels of the second square. They pair each edge with the opposite gradient order used
		// on the first square, so here the top bevel fades from the darker blue.
		paint = new LinearGradientPaint(new Point2D.Double(95.38480377197266,72.78710174560547), new Point2D.Double(95.38480377197266,64.67430114746094), new float[]{0.0184f,0.7669f},new Color[]{new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(117.033, 72.787);

		path.lineTo(123.300995, 66.521);

		path.curveTo(122.145, 65.379005, 120.56, 64.673004, 118.80699, 64.673004);
		path.lineTo(71.968, 64.673004);

		path.curveTo(70.213005, 64.673004, 68.623, 65.383, 67.469, 66.52801);
		path.lineTo(73.727005, 72.78601);

		path.lineTo(117.033, 72.78601);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		paint = new LinearGradientPaint(new Point2D.Double(95.38480377197266,124.46880340576172), new Point2D.Double(95.38480377197266,116.35549926757812), new float[]{0.2331f,0.9816f},new Color[]{new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(73.733, 116.355);

		path.lineTo(67.467, 122.625);

		path.curveTo(68.622, 123.764, 70.207, 124.469, 71.96001, 124.469);
		path.lineTo(118.79701, 124.469);

		path.curveTo(120.55301, 124.469, 122.14401, 123.764, 123.30001, 122.615005);
		path.lineTo(117.04201, 116.355);

		path.lineTo(73.733, 116.355);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		paint = new LinearGradientPaint(new Point2D.Double(65.48629760742188,94.57230377197266), new Point2D.Double(73.60060119628906,94.57230377197266), new float[]{0.2331f,0.9816f},new Color[]{new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(73.601, 72.924);

		path.lineTo(67.335, 66.65501);

		path.curveTo(66.193, 67.811005, 65.486, 69.396, 65.486, 71.14801);
		path.lineTo(65.486, 117.98801);

		path.curveTo(65.486, 119.744, 66.197, 121.33201, 67.34, 122.48801);
		path.lineTo(73.6, 116.23);

		path.lineTo(73.6, 72.924);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		paint = new LinearGradientPaint(new Point2D.Double(117.16799926757812,94.57230377197266), new Point2D.Double(125.28119659423828,94.57230377197266), new float[]{0.0184f,0.7669f},new Color[]{new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(117.168, 116.223);

		path.lineTo(123.435, 122.489);

		path.curveTo(124.576996, 121.333, 125.282, 119.749, 125.282, 117.997);
		path.lineTo(125.282, 71.158);

		path.curveTo(125.282, 69.402, 124.574, 67.811, 123.429, 66.655);
		path.lineTo(117.168, 72.914);

		path.lineTo(117.168, 116.223);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Green square, spanning about 25.95 to 103.20 and painted after both blue squares, so it
		// covers their inner corners.
		paint = new Color(142, 198, 65, 255);

		path = new GeneralPath();
		path.moveTo(35.414, 99.076);

		path.curveTo(30.197002, 99.076, 25.953001, 94.829994, 25.953001, 89.613);
		path.lineTo(25.953001, 31.291);

		path.curveTo(25.953001, 26.074001, 30.197, 21.83, 35.414, 21.83);
		path.lineTo(93.73801, 21.83);

		path.curveTo(98.95701, 21.83, 103.202, 26.074, 103.202, 31.291);
		path.lineTo(103.202, 89.613);

		path.curveTo(103.202, 94.83, 98.957, 99.076, 93.73801, 99.076);
		path.lineTo(35.414, 99.076);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Ring for the green square. The inner edge is at 27.453 and the outer at 24.453, so this
		// band is 3 units wide, wider than the 2-unit bands of the blue squares.
		paint = new Color(1, 1, 1, 255);

		path = new GeneralPath();
		path.moveTo(93.738, 23.33);

		path.curveTo(98.14, 23.33, 101.701996, 26.893, 101.701996, 31.291);
		path.lineTo(101.701996, 89.613);

		path.curveTo(101.701996, 94.013, 98.14, 97.576, 93.738, 97.576);
		path.lineTo(35.414, 97.576);

		path.curveTo(31.018002, 97.576, 27.453001, 94.014, 27.453001, 89.613);
		path.lineTo(27.453001, 31.291);

		path.curveTo(27.453001, 26.893002, 31.017, 23.33, 35.414, 23.33);
		path.lineTo(93.738, 23.33);

		path.moveTo(93.738, 20.33);
		path.lineTo(35.414, 20.33);

		path.curveTo(29.37, 20.33, 24.453001, 25.247, 24.453001, 31.291);
		path.lineTo(24.453001, 89.613);

		path.curveTo(24.453001, 95.658, 29.37, 100.576, 35.414, 100.576);
		path.lineTo(93.73801, 100.576);

		path.curveTo(99.784004, 100.576, 104.702, 95.658, 104.702, 89.613);
		path.lineTo(104.702, 31.291);

		path.curveTo(104.702, 25.247, 99.784, 20.33, 93.738, 20.33);
		path.lineTo(93.738, 20.33);
		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Top bevel of the green square, with four colour stops instead of two. It runs from y
		// 34.03 up to y 24.20 and ends on its darkest green at fraction 1.0.
		paint = new LinearGradientPaint(new Point2D.Double(64.57859802246094,34.03369903564453), new Point2D.Double(64.57859802246094,24.19529914855957), new float[]{0.2331f,0.4033f, 0.7416f, 1.0f},new Color[]{new Color(142, 198, 65, 255),new Color(120, 175, 65, 255),new Color(67, 134, 62, 255),new Color(4, 105, 56, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(90.831, 34.034);

		path.lineTo(98.432, 26.436);

		path.curveTo(97.029, 25.053001, 95.108, 24.195002, 92.983, 24.195002);
		path.lineTo(36.183002, 24.195002);

		path.curveTo(34.055004, 24.195002, 32.127003, 25.055002, 30.725002, 26.445002);
		path.lineTo(38.314003, 34.033);

		path.lineTo(90.831, 34.033);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Bottom bevel. The same four colours are used in reverse, starting dark at fraction 0.0
		// and staying at the lightest green beyond 0.7669.
		paint = new LinearGradientPaint(new Point2D.Double(64.57859802246094,96.70899963378906), new Point2D.Double(64.57859802246094,86.86910247802734), new float[]{0.0f,0.2584f,0.5967f, 0.7669f},new Color[]{new Color(4, 105, 56, 255),new Color(67, 134, 62, 255),new Color(120, 175, 65, 255),new Color(142, 198, 65, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(38.324, 86.869);

		path.lineTo(30.724, 94.471);

		path.curveTo(32.126, 95.852, 34.046, 96.709, 36.172, 96.709);
		path.lineTo(92.97, 96.709);

		path.curveTo(95.101, 96.709, 97.029, 95.852, 98.432, 94.459);
		path.lineTo(90.841995, 86.869);

		path.lineTo(38.324, 86.869);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Left bevel, with a horizontal four-stop gradient from x 28.32 to 38.16, darkest at the
		// outer edge.
		paint = new LinearGradientPaint(new Point2D.Double(28.32229995727539,60.45119857788086), new Point2D.Double(38.16210174560547,60.45119857788086), new float[]{0.0f,0.2584f,0.5967f, 0.7669f},new Color[]{new Color(4, 105, 56, 255),new Color(67, 134, 62, 255),new Color(120, 175, 65, 255),new Color(142, 198, 65, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(38.162, 34.199);

		path.lineTo(30.561998, 26.598001);

		path.curveTo(29.178999, 28.000002, 28.321999, 29.922, 28.321999, 32.045002);
		path.lineTo(28.321999, 88.847);

		path.curveTo(28.321999, 90.976, 29.182999, 92.902, 30.569998, 94.304);
		path.lineTo(38.162, 86.714005);

		path.lineTo(38.162, 34.199);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		transform = g2.getTransform();
		g2.transform(new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));
		// Right bevel, from x 90.99 to 100.83, with the lightest green on the inner side.
		paint = new LinearGradientPaint(new Point2D.Double(90.99410247802734,60.45119857788086), new Point2D.Double(100.83200073242188,60.45119857788086), new float[]{0.2331f,0.4033f, 0.7416f, 1.0f},new Color[]{new Color(142, 198, 65, 255),new Color(120, 175, 65, 255),new Color(67, 134, 62, 255),new Color(4, 105, 56, 255)},MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0.0f,0.0f));

		path = new GeneralPath();
		path.moveTo(90.994, 86.707);

		path.lineTo(98.594, 94.305);

		path.curveTo(99.979004, 92.903, 100.832, 90.981, 100.832, 88.858);
		path.lineTo(100.832, 32.058);

		path.curveTo(100.832, 29.929998, 99.975, 27.999998, 98.586, 26.598);
		path.lineTo(90.993996, 34.187);

		path.lineTo(90.993996, 86.707);

		path.closePath();

		g2.setPaint(paint);
		g2.fill(path);
		g2.setTransform(transform);
		g2.setTransform(transform);
		g2.setTransform(transform);
		g2.setTransform(transform);
		// Puts back the transform the caller passed in, undoing the transforms applied during
		// painting.
		g2.setTransform(origTransform);
	}




	/**
	 * The drawing's origin offset. paintIcon translates by the negative of this pair after
	 * scaling, so drawing point (1, 1) lands on the icon's (x, y).
	 */
	public static int getOrigX() {
		return 1;
	}

	public static int getOrigY() {
		return 1;
	}

	/**
	 * Size of the drawing space that the scale factor is measured against. It is also the default
	 * icon size set by the constructor.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		return 128;
	}

	/**
	 * Reports the current target size rather than the drawing size, so after setDimension(32, 32)
	 * both getters return 32.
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
	 * Replaces both target values at once. Unequal values are allowed; paintIcon then keeps the
	 * aspect ratio by using the smaller factor.
	 */
	@Override
	public void setDimension(Dimension d) {
		width = d.width;
		height = d.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Painting on a copy keeps the antialiasing hint, translation, scale and the composite set
		// inside paint from leaking into the caller's Graphics. The copy is released by dispose at
		// the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
		                    RenderingHints.VALUE_ANTIALIAS_ON);
		// Moves to the requested corner before scaling, so x and y stay in device pixels and are
		// not multiplied by the factor.
		g2.translate(x,y);
		// Cast to double before dividing, so a size of 32 gives 32 / 128 = 0.25 instead of integer
		// zero.
		double coef1 = (double)this.width / getOrigWidth();
		double coef2 = (double)this.height / getOrigHeight();
		// Choosing the smaller factor keeps the drawing square and inside the target box. For a 64
		// by 32 box, coef1 is 0.5 and coef2 is 0.25, so the picture is drawn 32 by 32 at the left
		// and the rest stays empty. A width or height of zero gives a factor of zero, and nothing
		// visible is drawn.
		double coef = Math.min(coef1, coef2);
		g2.scale(coef,coef);
		// Applied after scale, so the shift is in drawing units and moves by exactly getOrigX and
		// getOrigY whatever the factor.
		g2.translate(-getOrigX(),-getOrigY());
		paint(g2);
		// Frees the copy made by create; the Graphics passed in by the caller is left as it was.
		g2.dispose();
	}
}
