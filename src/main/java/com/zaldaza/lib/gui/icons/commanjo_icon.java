/*
 * Draws one fixed vector picture as a Swing icon that follows the Flamingo ResizableIcon contract,
 * so its display size can change. The static paint method draws every shape in a fixed design
 * space. That space's box is given by getOrigX, getOrigY, getOrigWidth and getOrigHeight. An
 * instance stores only the requested width and height. paintIcon joins the two: on a copy of the
 * caller's Graphics it moves the origin to x/y, scales evenly so the 92 by 124 design box fits the
 * requested size, shifts the box corner onto the origin and calls paint. Until setDimension is
 * called, an icon paints at its design size.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds no drawing state of its own. The picture lives entirely in the static paint method, so
 * every instance draws the same shapes and differs only in the size it reports and scales to.
 */
public class commanjo_icon implements ResizableIcon {

	/**
	 * Requested icon size in pixels. getIconWidth and getIconHeight report it, and paintIcon uses
	 * it to compute the scale. Nothing keeps it positive: a zero on either axis gives a scale of
	 * zero, so nothing visible is drawn.
	 */
	int width, height;

	/**
	 * Starts at the design size of 92 by 124. An icon that never receives setDimension therefore
	 * paints at scale 1.0, with each design unit one pixel.
	 */
	public commanjo_icon() {
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Draws the picture on g in design coordinates, back to front, so each later fill covers
	 * whatever earlier shapes left in that spot. The order is: the top rectangle, the large body
	 * outline and its fill, sixteen gradient patches in four rows of four, then two small black
	 * rectangles, each with a dot and a fading highlight. Callers that want scaling must set g's
	 * transform first, as paintIcon does. On an untransformed Graphics2D the shapes land in device
	 * space, roughly between x 21 and 111 and y 4 and 128.
	 */
	public static void paint(Graphics2D g) {
		// These four locals are reused by every block below. Each block assigns its own shape and
		// paint before use, and stroke is assigned only where a shape is stroked.
		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;
		// Defaults to fully opaque. It changes only when the caller's composite passes the test
		// below.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		// The caller's opacity is inherited only from an AlphaComposite whose rule is SRC_OVER.
		// With any other rule, or any other Composite class, origAlpha stays 1.0. For example, a
		// caller composite of SRC_OVER at 0.4 makes every shape below draw at 0.4.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// The caller's transform is saved here and put back as the very last step, so matrices
		// applied below never leave this method.
		AffineTransform trans = g.getTransform();
		// Every composite set in this method is SRC_OVER at origAlpha times a per-layer factor of
		// 1.0. Each shape therefore blends normally over what is already drawn, at the caller's
		// opacity: with origAlpha 0.5 the alpha passed is 0.5f.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		// defaultTransform is the restore point used after each shape. Each
		// setTransform(defaultTransform) goes back to the most recent save, not to trans.
		AffineTransform defaultTransform = g.getTransform();
		// This matrix and the next three are each captured by the save that follows them. Any of
		// them would therefore stay in force for every shape until the final restore to trans. All
		// four are identity (a -0.0 offset equals 0.0), so the design coordinates below reach g
		// unchanged.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		// A matrix applied just before a shape, like this one, is undone by the
		// setTransform(defaultTransform) after that shape. It therefore moves only that one shape.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		paint = new Color(0, 0, 0, 255);
		// Stroke 2.0818 design units wide, with cap 0 (CAP_BUTT), join 0 (JOIN_MITER), miter limit
		// 10 and no dash. At a paintIcon scale of 0.5 it comes out about 1.04 pixels wide.
		stroke = new BasicStroke(2.0818f, 0, 0, 10.0f, null, 0.0f);
		// The top rectangle spans x 52.969 to 80.192 and y 5.3 to 26.118. The fill in the next
		// block repeats these numbers, and the two must stay equal or the border and fill
		// separate.
		shape = new Rectangle2D.Double(52.96900177001953, 5.300000190734863, 27.222999572753906,
				20.81800079345703);
		g.setPaint(paint);
		g.setStroke(stroke);
		// The border is stroked before the fill, and a stroke is centred on the edge. The fill
		// therefore hides the inner half, leaving about 1.04 of the 2.0818 units visible outside
		// the rectangle.
		g.draw(shape);
		// Restoring the saved transform after each shape stops a per-shape matrix from carrying
		// into the next block.
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Diagonal gradient from lower left (51.864, 24.205) to upper right (81.296, 7.213). It is
		// black at both ends, white at 17.2%, with a run of greys between 58.6% and 83.9%. With
		// NO_CYCLE, points beyond either end take black. The ten fractions must rise strictly
		// within 0 to 1 and pair with the ten colours, or the LinearGradientPaint constructor
		// throws IllegalArgumentException.
		paint = new LinearGradientPaint(new Point2D.Double(51.86429977416992, 24.20509910583496),
				new Point2D.Double(81.2959976196289, 7.212600231170654),
				new float[] { 0.0f, 0.172f, 0.586f, 0.6843f, 0.7292f, 0.7632f, 0.7918f, 0.8167f, 0.8387f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(163, 165, 168, 255),
						new Color(165, 167, 170, 255), new Color(171, 173, 175, 255), new Color(181, 183, 185, 255),
						new Color(196, 198, 200, 255), new Color(216, 217, 218, 255), new Color(239, 239, 240, 255),
						new Color(0, 0, 0, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Same rectangle as the border above. The body fill drawn later covers its lower strip
		// below y 22.774, from about x 57 to 75.5, and its rounded corners reach out toward x 50.5
		// and 82.1.
		shape = new Rectangle2D.Double(52.96900177001953, 5.300000190734863, 27.222999572753906,
				20.81800079345703);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Paint and stroke for the body outline. It uses the same 2.0818 width as the top border,
		// so once the identical path is filled only the outer half of this line shows.
		paint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(2.0818f, 0, 0, 10.0f, null, 0.0f);
		path = new GeneralPath();
		// The path starts and ends at (109.817, 69.338), and closePath joins the two. Its points
		// span x about 21.2 to 110.4 and y 22.77 to 126.49.
		path.moveTo(109.817, 69.338);
		path.curveTo(109.68, 67.898994, 109.432, 66.479996, 109.154, 65.059f);
		path.curveTo(108.809, 63.3, 107.76, 62.184, 106.270996, 61.366997f);
		path.curveTo(105.62399, 61.010998f, 104.940994, 60.707996f, 104.328995, 60.300995f);
		path.curveTo(103.25099, 59.583996f, 103.11099, 58.679996f, 103.893f, 57.679996f);
		path.curveTo(104.756f, 56.577995f, 104.871994, 55.295998f, 104.548f, 54.052998f);
		path.curveTo(102.994995, 48.074997f, 100.050995, 42.838997f, 95.903f, 38.274f);
		path.curveTo(94.604f, 36.844997f, 92.61f, 35.149998f, 90.836f, 34.667f);
		path.lineTo(87.415f, 32.73f);
		path.lineTo(83.316f, 30.737f);
		path.curveTo(82.245f, 30.296999f, 83.156f, 30.098999f, 82.067f, 30.012f);
		// This stretch forms the flat top of the body. It rises at x 82.067 from y 30.012 to
		// 27.291, rounds over to y 22.774, runs straight left to x 57.074, then rounds down to x
		// 50.517.
		path.lineTo(82.067f, 27.290998f);
		path.curveTo(82.067f, 22.13f, 79.133f, 22.773998f, 75.509f, 22.773998f);
		path.lineTo(57.074f, 22.773998f);
		path.curveTo(53.454002f, 22.773998f, 50.517002f, 23.795998f, 50.517002f, 26.290998f);
		path.lineTo(50.517002f, 31.737f);
		path.curveTo(49.439003f, 32.092f, 46.38f, 33.465f, 45.541f, 33.766f);
		path.curveTo(45.171f, 33.899f, 42.032f, 35.501f, 41.648f, 35.639f);
		path.curveTo(35.471f, 37.857f, 31.931f, 42.768f, 28.887999f, 48.174f);
		path.curveTo(28.214998f, 49.369f, 27.616999f, 50.608f, 27.006998f, 51.838f);
		path.curveTo(26.108997f, 53.651f, 26.434998f, 55.326f, 27.652998f, 56.870003f);
		path.curveTo(28.090998f, 57.423004f, 28.592999f, 57.926003f, 29.017998f, 58.489002f);
		path.curveTo(29.556997f, 59.206f, 29.359997f, 59.907f, 28.560997f, 60.289f);
		path.curveTo(28.527996f, 60.304f, 28.495996f, 60.317f, 28.460997f, 60.326f);
		path.curveTo(23.689997f, 61.563f, 22.293997f, 65.188f, 21.844997f, 69.552f);
		path.curveTo(21.696997f, 70.990005f, 21.653997f, 72.457f, 21.224997f, 73.863f);
		// A cubic whose points all share x 21.225 is a straight vertical edge, here from y 73.863
		// to 79.381. It is the leftmost part of the outline.
		path.curveTo(21.224997f, 75.701f, 21.224997f, 77.541f, 21.224997f, 79.381f);
		path.curveTo(21.406996f, 79.479f, 21.412996f, 79.657f, 21.437996f, 79.83199f);
		path.curveTo(21.718996f, 81.78199f, 22.680996f, 83.14199f, 24.662996f, 83.701f);
		path.curveTo(25.043997f, 83.808f, 25.635996f, 83.849f, 25.683996f, 84.452995f);
		path.curveTo(25.726995f, 85.007996f, 25.179996f, 85.09f, 24.860996f, 85.30299f);
		path.curveTo(23.085997f, 86.492f, 22.467997f, 88.15399f, 22.971996f, 90.16599f);
		path.curveTo(23.869997f, 93.74999f, 25.054996f, 97.246994f, 26.756996f, 100.534f);
		path.curveTo(28.325996f, 103.56699f, 30.538996f, 105.81f, 34.140995f, 106.388f);
		path.curveTo(36.078995f, 106.697f, 36.232994f, 107.166f, 35.616997f, 109.090004f);
		path.curveTo(34.876995f, 111.407005f, 35.164997f, 113.531006f, 36.813995f, 115.398f);
		path.curveTo(40.066994f, 119.076004f, 43.854996f, 122.124f, 48.008995f, 124.704f);
		path.curveTo(49.963997f, 125.918f, 52.216995f, 126.017006f, 54.454994f, 125.867004f);
		path.curveTo(55.494995f, 125.8f, 56.182995f, 125.161f, 56.603992f, 124.076004f);
		path.curveTo(57.58599f, 125.08f, 58.50199f, 126.095f, 59.847992f, 126.493004f);
		// A cubic whose points all share y 126.493 is the flat bottom edge, from x 59.848 to
		// 66.002. It is the lowest point of the body.
		path.curveTo(61.89899f, 126.493004f, 63.950993f, 126.493004f, 66.00199f, 126.493004f);
		path.curveTo(67.27199f, 125.726006f, 68.49899f, 124.913f, 69.204994f, 123.383f);
		path.curveTo(70.93099f, 125.999f, 73.260994f, 126.57201f, 75.995995f, 125.834f);
		path.curveTo(77.102f, 125.538f, 77.966995f, 124.759f, 78.896996f, 124.127f);
		path.curveTo(79.12299f, 123.975f, 79.282f, 123.629f, 79.668f, 124.015f);
		path.curveTo(80.759f, 125.104996f, 82.113f, 124.949f, 83.438995f, 124.627f);
		path.curveTo(85.257996f, 124.188995f, 86.76399f, 123.126f, 88.254f, 122.053f);
		path.curveTo(91.262f, 119.884f, 93.838f, 117.29f, 95.938995f, 114.23f);
		path.curveTo(96.52f, 113.384f, 96.993996f, 112.478004f, 97.27599f, 111.48801f);
		path.curveTo(97.67099f, 110.103004f, 97.51799f, 108.85901f, 96.41899f, 107.796005f);
		path.curveTo(95.57799f, 106.983f, 95.788994f, 106.233f, 96.91999f, 105.88801f);
		path.curveTo(97.69199f, 105.65001f, 98.47799f, 105.450005f, 99.26599f, 105.27001f);
		path.curveTo(100.93099f, 104.88701f, 102.39599f, 104.17801f, 103.398994f, 102.737015f);
		path.curveTo(106.2f, 98.71201f, 108.16799f, 94.36902f, 108.476f, 89.39201f);
		path.curveTo(108.593994f, 87.47002f, 107.853f, 86.03801f, 106.131996f, 85.13201f);
		path.curveTo(105.770996f, 84.94201f, 105.365f, 84.81901f, 105.422f, 84.23201f);
		path.curveTo(105.474f, 83.67501f, 105.84499f, 83.47801f, 106.246994f, 83.42001f);
		path.curveTo(109.29299f, 82.98201f, 110.024994f, 80.91101f, 110.20999f, 78.21601f);
		path.curveTo(110.414f, 75.226f, 110.098f, 72.287f, 109.817f, 69.338f);
		// closePath adds the last segment back to the start point. The stroke then has no gap at
		// the join, and the fill treats the path as one closed region.
		path.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		// draw uses the stroke set just above. g keeps this stroke afterwards, but the fill calls
		// below do not use it, and each block sets its own paint.
		g.draw(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Vertical gradient from y 126.49, the body's bottom, to y 22.748, its top. The colour
		// runs from the darker (39, 71, 53) at the bottom to (141, 198, 63) at the top. There are
		// thirteen fractions and thirteen colours, paired one to one. At y 74.62, halfway, the
		// fraction is 0.5, which falls between stops 0.4638 and 0.5644, so the colour lies between
		// (116, 135, 68) and (121, 139, 67).
		paint = new LinearGradientPaint(new Point2D.Double(65.7490005493164, 126.49019622802734),
				new Point2D.Double(65.7490005493164, 22.74799919128418),
				new float[] { 0.0f, 0.0497f, 0.1535f, 0.2579f, 0.3614f, 0.4638f, 0.5644f, 0.6613f, 0.7361f, 0.8113f,
						0.8866f, 0.9617f, 1.0f },
				new Color[] { new Color(39, 71, 53, 255), new Color(52, 84, 59, 255), new Color(74, 103, 67, 255),
						new Color(92, 118, 69, 255), new Color(106, 129, 69, 255), new Color(116, 135, 68, 255),
						new Color(121, 139, 67, 255), new Color(123, 140, 67, 255), new Color(124, 143, 67, 255),
						new Color(126, 151, 66, 255), new Color(130, 164, 66, 255), new Color(136, 183, 64, 255),
						new Color(141, 198, 63, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Repeats the stroked outline point for point. A change to either copy must also be made
		// to the other, or the black border and this fill stop lining up.
		path = new GeneralPath();
		path.moveTo(109.817, 69.338);
		path.curveTo(109.68, 67.898994, 109.432, 66.479996, 109.154, 65.059f);
		path.curveTo(108.809, 63.3, 107.76, 62.184, 106.270996, 61.366997f);
		path.curveTo(105.62399, 61.010998f, 104.940994, 60.707996f, 104.328995, 60.300995f);
		path.curveTo(103.25099, 59.583996f, 103.11099, 58.679996f, 103.893f, 57.679996f);
		path.curveTo(104.756f, 56.577995f, 104.871994, 55.295998f, 104.548f, 54.052998f);
		path.curveTo(102.994995, 48.074997f, 100.050995, 42.838997f, 95.903f, 38.274f);
		path.curveTo(94.604f, 36.844997f, 92.61f, 35.149998f, 90.836f, 34.667f);
		path.lineTo(87.415f, 32.73f);
		path.lineTo(83.316f, 30.737f);
		path.curveTo(82.245f, 30.296999f, 83.156f, 30.098999f, 82.067f, 30.012f);
		path.lineTo(82.067f, 27.290998f);
		path.curveTo(82.067f, 22.13f, 79.133f, 22.773998f, 75.509f, 22.773998f);
		path.lineTo(57.074f, 22.773998f);
		path.curveTo(53.454002f, 22.773998f, 50.517002f, 23.795998f, 50.517002f, 26.290998f);
		path.lineTo(50.517002f, 31.737f);
		path.curveTo(49.439003f, 32.092f, 46.38f, 33.465f, 45.541f, 33.766f);
		path.curveTo(45.171f, 33.899f, 42.032f, 35.501f, 41.648f, 35.639f);
		path.curveTo(35.471f, 37.857f, 31.931f, 42.768f, 28.887999f, 48.174f);
		path.curveTo(28.214998f, 49.369f, 27.616999f, 50.608f, 27.006998f, 51.838f);
		path.curveTo(26.108997f, 53.651f, 26.434998f, 55.326f, 27.652998f, 56.870003f);
		path.curveTo(28.090998f, 57.423004f, 28.592999f, 57.926003f, 29.017998f, 58.489002f);
		path.curveTo(29.556997f, 59.206f, 29.359997f, 59.907f, 28.560997f, 60.289f);
		path.curveTo(28.527996f, 60.304f, 28.495996f, 60.317f, 28.460997f, 60.326f);
		path.curveTo(23.689997f, 61.563f, 22.293997f, 65.188f, 21.844997f, 69.552f);
		path.curveTo(21.696997f, 70.990005f, 21.653997f, 72.457f, 21.224997f, 73.863f);
		path.curveTo(21.224997f, 75.701f, 21.224997f, 77.541f, 21.224997f, 79.381f);
		path.curveTo(21.406996f, 79.479f, 21.412996f, 79.657f, 21.437996f, 79.83199f);
		path.curveTo(21.718996f, 81.78199f, 22.680996f, 83.14199f, 24.662996f, 83.701f);
		path.curveTo(25.043997f, 83.808f, 25.635996f, 83.849f, 25.683996f, 84.452995f);
		path.curveTo(25.726995f, 85.007996f, 25.179996f, 85.09f, 24.860996f, 85.30299f);
		path.curveTo(23.085997f, 86.492f, 22.467997f, 88.15399f, 22.971996f, 90.16599f);
		path.curveTo(23.869997f, 93.74999f, 25.054996f, 97.246994f, 26.756996f, 100.534f);
		path.curveTo(28.325996f, 103.56699f, 30.538996f, 105.81f, 34.140995f, 106.388f);
		path.curveTo(36.078995f, 106.697f, 36.232994f, 107.166f, 35.616997f, 109.090004f);
		path.curveTo(34.876995f, 111.407005f, 35.164997f, 113.531006f, 36.813995f, 115.398f);
		path.curveTo(40.066994f, 119.076004f, 43.854996f, 122.124f, 48.008995f, 124.704f);
		path.curveTo(49.963997f, 125.918f, 52.216995f, 126.017006f, 54.454994f, 125.867004f);
		path.curveTo(55.494995f, 125.8f, 56.182995f, 125.161f, 56.603992f, 124.076004f);
		path.curveTo(57.58599f, 125.08f, 58.50199f, 126.095f, 59.847992f, 126.493004f);
		path.curveTo(61.89899f, 126.493004f, 63.950993f, 126.493004f, 66.00199f, 126.493004f);
		path.curveTo(67.27199f, 125.726006f, 68.49899f, 124.913f, 69.204994f, 123.383f);
		path.curveTo(70.93099f, 125.999f, 73.260994f, 126.57201f, 75.995995f, 125.834f);
		path.curveTo(77.102f, 125.538f, 77.966995f, 124.759f, 78.896996f, 124.127f);
		path.curveTo(79.12299f, 123.975f, 79.282f, 123.629f, 79.668f, 124.015f);
		path.curveTo(80.759f, 125.104996f, 82.113f, 124.949f, 83.438995f, 124.627f);
		path.curveTo(85.257996f, 124.188995f, 86.76399f, 123.126f, 88.254f, 122.053f);
		path.curveTo(91.262f, 119.884f, 93.838f, 117.29f, 95.938995f, 114.23f);
		path.curveTo(96.52f, 113.384f, 96.993996f, 112.478004f, 97.27599f, 111.48801f);
		path.curveTo(97.67099f, 110.103004f, 97.51799f, 108.85901f, 96.41899f, 107.796005f);
		path.curveTo(95.57799f, 106.983f, 95.788994f, 106.233f, 96.91999f, 105.88801f);
		path.curveTo(97.69199f, 105.65001f, 98.47799f, 105.450005f, 99.26599f, 105.27001f);
		path.curveTo(100.93099f, 104.88701f, 102.39599f, 104.17801f, 103.398994f, 102.737015f);
		path.curveTo(106.2f, 98.71201f, 108.16799f, 94.36902f, 108.476f, 89.39201f);
		path.curveTo(108.593994f, 87.47002f, 107.853f, 86.03801f, 106.131996f, 85.13201f);
		path.curveTo(105.770996f, 84.94201f, 105.365f, 84.81901f, 105.422f, 84.23201f);
		path.curveTo(105.474f, 83.67501f, 105.84499f, 83.47801f, 106.246994f, 83.42001f);
		path.curveTo(109.29299f, 82.98201f, 110.024994f, 80.91101f, 110.20999f, 78.21601f);
		path.curveTo(110.414f, 75.226f, 110.098f, 72.287f, 109.817f, 69.338f);
		path.closePath();
		g.setPaint(paint);
		// Filling after the stroke covers the border's inner half and the lower part of the top
		// rectangle. Every patch below is painted over this fill.
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// First of sixteen patches set in four rows of four over the body. Each has a vertical
		// gradient whose start and end y match the patch's lowest and highest points, so colour
		// changes only with height. Second-row patches like this one use two stops, 0.1505 and
		// 0.9194. Along y 81.277 to 59.813, a span of 21.464, the colour is solid (0, 104, 56)
		// from 81.277 up to 78.05, blends up to 61.54, then stays (215, 223, 35) to the top.
		paint = new LinearGradientPaint(new Point2D.Double(31.704599380493164, 81.27729797363281),
				new Point2D.Double(31.704599380493164, 59.813499450683594),
				new float[] { 0.1505f, 0.9194f },
				new Color[] { new Color(0, 104, 56, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Left column of the second row, x about 22.4 to 40.9 and y 59.8 to 81.3.
		path = new GeneralPath();
		path.moveTo(39.146, 76.709);
		path.curveTo(39.207, 75.372, 39.315998f, 74.034f, 39.437f, 72.698f);
		path.curveTo(39.756f, 69.147995f, 40.189f, 65.615f, 40.766f, 62.097f);
		path.curveTo(40.904f, 61.249f, 39.996f, 60.128f, 39.16f, 59.872f);
		path.curveTo(39.019f, 59.829002f, 38.881f, 59.804f, 38.75f, 59.815002f);
		path.curveTo(38.083f, 59.874f, 37.421f, 59.988003f, 36.757f, 60.083004f);
		path.curveTo(33.967f, 60.479004f, 31.268f, 61.316006f, 28.497f, 61.810005f);
		path.curveTo(28.244999f, 61.856007f, 27.994999f, 61.903004f, 27.743f, 61.951004f);
		path.curveTo(27.643f, 61.987003f, 27.544f, 62.022003f, 27.444f, 62.057003f);
		path.curveTo(25.229f, 62.634003f, 24.356f, 64.369f, 23.839f, 66.348f);
		path.curveTo(23.19f, 68.839f, 22.977001f, 71.401f, 22.797f, 73.956f);
		path.curveTo(22.655f, 75.952f, 22.43f, 77.965004f, 22.981f, 79.949005f);
		path.curveTo(23.148f, 80.551f, 23.363f, 81.090004f, 24.037f, 81.27601f);
		path.curveTo(24.148f, 81.27401f, 24.257f, 81.268005f, 24.368f, 81.26601f);
		path.curveTo(28.506f, 81.20401f, 32.559f, 80.45801f, 36.608f, 79.69501f);
		path.curveTo(38.609f, 79.315f, 39.053f, 78.746f, 39.146f, 76.709f);
		path.closePath();
		g.setPaint(paint);
		// Patches are only filled, never stroked, so they have no black border of their own.
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Right column of the third row, y about 84.7 to 103.8. Third-row patches use three stops:
		// (0, 104, 56) at 0.2204, (141, 198, 63) at 0.7258 and (215, 223, 35) at 1.0. Along y
		// 103.758 to 84.753, a span of 19.005, the first colour holds up to y 99.57, the middle
		// colour sits at y 89.96, and the top edge takes the last colour.
		paint = new LinearGradientPaint(new Point2D.Double(96.94730377197266, 103.75779724121094),
				new Point2D.Double(96.94730377197266, 84.75289916992188),
				new float[] { 0.2204f, 0.7258f, 1.0f },
				new Color[] { new Color(0, 104, 56, 255), new Color(141, 198, 63, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(97.842, 103.732);
		path.curveTo(99.612, 103.797005, 100.819, 103.08f, 101.61301f, 101.55f);
		path.curveTo(103.672005, 97.586006f, 105.19201f, 93.418f, 106.211006f, 89.075005f);
		path.curveTo(106.68001f, 87.075005f, 105.648f, 85.503006f, 103.62701f, 85.20901f);
		path.curveTo(103.02401f, 85.12101f, 102.421005f, 85.05401f, 101.81701f, 84.993004f);
		path.curveTo(99.49501f, 84.753006f, 97.15901f, 84.692f, 94.81601f, 84.810005f);
		path.curveTo(93.68301f, 84.865005f, 92.78001f, 85.257f, 92.04701f, 86.09601f);
		path.curveTo(91.78601f, 86.10901f, 91.611015f, 86.27301f, 91.41501f, 86.421005f);
		path.curveTo(89.87301f, 87.58201f, 89.65301f, 89.231f, 89.70401f, 90.98501f);
		path.lineTo(89.71501f, 90.96601f);
		path.curveTo(89.655014f, 91.09201f, 89.597015f, 91.21901f, 89.53601f, 91.34301f);
		path.curveTo(88.67701f, 94.20901f, 88.08001f, 97.13501f, 87.60401f, 100.08201f);
		path.curveTo(87.348015f, 101.66601f, 88.51901f, 103.60701f, 90.488014f, 103.73101f);
		path.curveTo(90.641014f, 103.74201f, 90.790016f, 103.76301f, 90.95201f, 103.752014f);
		path.curveTo(93.234f, 103.563f, 95.547f, 103.649f, 97.842f, 103.732f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Left column of the first row, y about 37.3 to 55.4. First-row patches use six stops from
		// 0.0 to 0.7043, and NO_CYCLE keeps the last colour (215, 223, 35) past 0.7043. Along y
		// 55.366 to 37.440, a span of 17.926, that last stop falls at y 42.74, so the patch is
		// solid yellow-green from there to its top.
		paint = new LinearGradientPaint(new Point2D.Double(37.979000091552734, 55.365699768066406),
				new Point2D.Double(37.979000091552734, 37.43989944458008),
				new float[] { 0.0f, 0.0414f, 0.2776f, 0.4745f, 0.6224f, 0.7043f },
				new Color[] { new Color(0, 104, 56, 255), new Color(27, 110, 57, 255), new Color(108, 148, 58, 255),
						new Color(161, 183, 52, 255), new Color(198, 209, 42, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(31.557f, 55.292f);
		path.curveTo(34.004997f, 54.947998f, 36.409f, 54.395f, 38.822998f, 53.881f);
		path.curveTo(41.051f, 53.407f, 42.546997f, 52.135002f, 43.478996f, 50.116f);
		path.curveTo(44.485996f, 47.937f, 45.508995f, 45.764f, 46.479996f, 43.569f);
		path.curveTo(47.021996f, 42.344f, 47.497997f, 41.089f, 47.956997f, 39.829f);
		path.curveTo(48.243996f, 39.042f, 48.086998f, 38.486f, 47.197f, 38.065998f);
		path.curveTo(46.602997f, 37.787f, 46.014f, 37.605f, 45.427998f, 37.510998f);
		path.curveTo(44.352997f, 37.338997f, 43.281f, 37.473f, 42.186996f, 37.920998f);
		path.curveTo(39.470997f, 39.032997f, 36.864998f, 40.337997f, 34.642f, 42.3f);
		path.curveTo(33.871f, 43.474f, 32.782997f, 44.383f, 32.009f, 45.565998f);
		path.curveTo(30.484f, 47.899998f, 28.987f, 50.237f, 28.036999f, 52.881996f);
		path.curveTo(27.725998f, 53.748997f, 27.831999f, 54.463997f, 28.515999f, 55.084995f);
		path.curveTo(29.026f, 55.232994f, 29.539999f, 55.318996f, 30.058998f, 55.349995f);
		path.curveTo(30.556f, 55.382f, 31.055f, 55.362f, 31.557f, 55.292f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Right column of the second row, with its row's two-stop gradient. Along y 81.769 to
		// 59.249, a span of 22.52, the blend runs from y 78.38 up to 61.06.
		paint = new LinearGradientPaint(new Point2D.Double(98.88960266113281, 81.76860046386719),
				new Point2D.Double(98.88960266113281, 59.249000549316406),
				new float[] { 0.1505f, 0.9194f },
				new Color[] { new Color(0, 104, 56, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(107.332, 80.409);
		path.curveTo(108.005, 78.31699, 108.135, 76.190994, 108.018, 73.979);
		path.curveTo(107.875, 71.309, 107.764, 68.649994, 107.327995, 66.006996f);
		path.curveTo(107.03999f, 64.26199f, 106.676994f, 62.528996f, 104.84599f, 61.751995f);
		path.curveTo(102.93499f, 60.940994f, 100.91999f, 60.430996f, 98.84899f, 60.181995f);
		path.curveTo(97.43399f, 59.823994f, 95.996994f, 59.621994f, 94.55299f, 59.457996f);
		path.curveTo(94.008995f, 59.395996f, 93.464f, 59.338997f, 92.91799f, 59.281998f);
		path.curveTo(91.06999f, 59.092f, 90.259995f, 59.656998f, 89.87499f, 61.448997f);
		path.curveTo(89.482994f, 63.268997f, 89.96499f, 65.014f, 90.11699f, 66.79f);
		path.curveTo(90.428986f, 70.436005f, 90.71499f, 74.083f, 91.01499f, 77.73f);
		path.curveTo(91.06699f, 78.354004f, 91.35099f, 78.875f, 91.79799f, 79.297005f);
		path.curveTo(92.50499f, 79.966f, 93.34699f, 80.267006f, 94.27099f, 80.331f);
		path.curveTo(94.44799f, 80.344f, 94.623985f, 80.362f, 94.80599f, 80.357f);
		path.curveTo(94.843994f, 80.372f, 94.882996f, 80.378006f, 94.92099f, 80.392006f);
		path.curveTo(95.38299f, 80.561005f, 95.86099f, 80.631004f, 96.34299f, 80.66801f);
		path.curveTo(96.72398f, 80.69601f, 97.10599f, 80.711006f, 97.48099f, 80.741005f);
		path.curveTo(98.791985f, 80.84801f, 100.097984f, 80.967f, 101.401985f, 81.12301f);
		path.curveTo(102.639984f, 81.26901f, 103.872986f, 81.45001f, 105.09998f, 81.69001f);
		path.curveTo(105.318985f, 81.73301f, 105.50999f, 81.75301f, 105.68998f, 81.76101f);
		path.curveTo(106.543f, 81.805f, 106.999f, 81.44f, 107.332f, 80.409f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Left column of the third row. Its gradient runs from y 103.976 to 85.277 with the row's
		// three stops, so the middle colour (141, 198, 63) sits at about y 90.40.
		paint = new LinearGradientPaint(new Point2D.Double(33.66550064086914, 103.97560119628906),
				new Point2D.Double(33.66550064086914, 85.27729797363281),
				new float[] { 0.2204f, 0.7258f, 1.0f },
				new Color[] { new Color(0, 104, 56, 255), new Color(141, 198, 63, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(41.044, 103.721);
		path.curveTo(42.696f, 103.68f, 43.255997f, 103.109f, 43.091f, 101.436f);
		path.curveTo(42.982f, 100.315994f, 42.786f, 99.203995f, 42.578f, 98.097f);
		path.curveTo(41.971f, 94.877f, 41.049f, 91.742f, 39.985f, 88.645996f);
		path.curveTo(39.798f, 88.354996f, 39.621002f, 88.056f, 39.423f, 87.773994f);
		path.curveTo(38.666f, 86.69199f, 37.873f, 85.648994f, 36.494f, 85.341995f);
		path.curveTo(36.44f, 85.328995f, 36.39f, 85.312f, 36.333f, 85.300995f);
		path.curveTo(35.945f, 85.295f, 35.557f, 85.260994f, 35.172f, 85.286995f);
		path.curveTo(32.313f, 85.481995f, 29.453001f, 85.690994f, 26.594002f, 85.895996f);
		path.curveTo(24.618002f, 86.668f, 23.931002f, 87.577995f, 24.310001f, 89.239f);
		path.curveTo(24.826002f, 91.496f, 25.543001f, 93.699f, 26.427002f, 95.844f);
		path.curveTo(27.275002f, 98.37f, 28.427002f, 100.729004f, 30.242002f, 102.723f);
		path.curveTo(30.872002f, 103.412f, 31.571003f, 103.87f, 32.502003f, 103.944f);
		path.curveTo(32.634003f, 103.954f, 32.756004f, 103.98f, 32.899002f, 103.974f);
		path.curveTo(35.613f, 103.847f, 38.329f, 103.789f, 41.044f, 103.721f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Right column of the fourth row. Fourth-row patches use two stops, 0.3011 and 0.9462,
		// going from (0, 104, 56) to (141, 198, 63), with no yellow end. Along y 123.504 to
		// 109.305, a span of 14.199, the first colour holds up to y 119.23, and the second colour
		// is solid above y 110.07.
		paint = new LinearGradientPaint(new Point2D.Double(88.61129760742188, 123.50389862060547),
				new Point2D.Double(88.61129760742188, 109.30470275878906),
				new float[] { 0.3011f, 0.9462f },
				new Color[] { new Color(0, 104, 56, 255), new Color(141, 198, 63, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(82.574, 123.489);
		path.curveTo(82.532, 123.491, 82.493f, 123.5f, 82.451f, 123.502f);
		path.curveTo(81.003f, 123.542f, 80.522995f, 123.068f, 80.851f, 121.871f);
		path.curveTo(81.034f, 121.204f, 81.235f, 120.537f, 81.497f, 119.889f);
		path.curveTo(82.526f, 117.346f, 83.574005f, 114.805f, 85.071f, 112.416f);
		path.curveTo(86.083f, 110.804f, 87.698f, 109.856f, 89.863f, 109.63f);
		path.curveTo(90.353f, 109.578995f, 90.844f, 109.524994f, 91.538f, 109.451f);
		path.curveTo(92.077f, 109.321f, 92.693f, 109.30299f, 93.337006f, 109.30499f);
		path.curveTo(93.785f, 109.30499f, 94.245f, 109.31799f, 94.705f, 109.30899f);
		path.curveTo(96.270004f, 109.288994f, 96.866005f, 110.07199f, 96.200005f, 111.26699f);
		path.curveTo(94.83301f, 113.71499f, 92.977005f, 115.88199f, 90.843f, 117.91699f);
		path.curveTo(89.167f, 119.510994f, 87.491005f, 121.08899f, 85.547005f, 122.45699f);
		path.curveTo(84.669f, 123.077f, 83.696f, 123.435f, 82.574f, 123.489f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Left column of the fourth row, with its gradient from y 124.292 up to 108.959.
		paint = new LinearGradientPaint(new Point2D.Double(46.0625, 124.29199981689453),
				new Point2D.Double(46.0625, 108.95899963378906),
				new float[] { 0.3011f, 0.9462f },
				new Color[] { new Color(0, 104, 56, 255), new Color(141, 198, 63, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(54.097, 124.278);
		path.curveTo(55.305, 124.229, 55.784, 123.408, 55.125, 122.42);
		path.curveTo(53.959, 120.668, 52.831, 118.882996f, 51.434, 117.293f);
		path.curveTo(50.161, 115.392f, 48.865997f, 113.505f, 47.623997f, 111.584f);
		path.curveTo(46.843998f, 110.379f, 45.864998f, 109.479996f, 44.427f, 109.201f);
		path.curveTo(44.196f, 109.156f, 43.963997f, 109.12399f, 43.732998f, 109.093994f);
		path.curveTo(41.760998f, 108.83099f, 39.775997f, 109.024994f, 37.796997f, 109.078995f);
		path.curveTo(37.302f, 109.093994f, 36.831997f, 109.42899f, 36.789997f, 110.008995f);
		path.curveTo(36.722996f, 110.881f, 36.565f, 111.801994f, 36.979996f, 112.61099f);
		path.curveTo(38.193996f, 114.981995f, 40.052994f, 116.759995f, 42.287994f, 118.16599f);
		path.curveTo(42.347996f, 118.68299f, 42.754993f, 118.95699f, 43.101994f, 119.230995f);
		path.curveTo(44.673992f, 120.479f, 46.301994f, 121.647995f, 47.953995f, 122.79099f);
		path.curveTo(49.235996f, 123.67799f, 50.619995f, 124.08199f, 52.062996f, 124.22699f);
		path.curveTo(52.73f, 124.29f, 53.409f, 124.307f, 54.097f, 124.278f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Second column of the second row: the wide middle block, spanning x about 42.0 to 66.9
		// and y 56.7 to 78.7.
		paint = new LinearGradientPaint(new Point2D.Double(54.43989944458008, 78.71189880371094),
				new Point2D.Double(54.43989944458008, 56.84769821166992),
				new float[] { 0.1505f, 0.9194f },
				new Color[] { new Color(0, 104, 56, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(46.136, 78.712);
		path.curveTo(48.701, 78.619995, 51.265003f, 78.604996f, 53.823f, 78.417f);
		path.curveTo(56.274002f, 78.236f, 58.726f, 78.317f, 61.174004f, 78.157f);
		path.curveTo(62.489002f, 78.099f, 63.810005f, 78.116f, 65.12f, 77.964f);
		path.curveTo(65.875f, 77.876f, 66.583f, 77.409f, 66.61301f, 76.270996f);
		path.curveTo(66.661f, 74.504f, 66.757f, 72.73499f, 66.65101f, 70.973f);
		path.curveTo(66.63701f, 67.919f, 66.84301f, 64.854996f, 66.741005f, 61.818f);
		path.curveTo(66.698006f, 60.587f, 66.882f, 59.256f, 66.17901f, 58.247f);
		path.curveTo(65.77401f, 57.692f, 65.40201f, 57.124f, 64.739006f, 56.99f);
		path.curveTo(64.69501f, 56.981003f, 64.66301f, 56.958f, 64.618004f, 56.953003f);
		path.curveTo(62.305004f, 56.705f, 59.956005f, 56.966003f, 57.623005f, 57.008003f);
		path.curveTo(56.863007f, 57.058002f, 56.097004f, 57.146004f, 55.340004f, 57.152004f);
		path.curveTo(52.386005f, 57.171005f, 49.426003f, 57.569004f, 46.468002f, 57.851006f);
		path.curveTo(44.737003f, 58.016006f, 44.185f, 58.604004f, 43.633003f, 60.718006f);
		path.curveTo(42.439003f, 65.313f, 42.015003f, 69.989006f, 42.125004f, 74.70801f);
		path.curveTo(42.135002f, 75.255005f, 42.212006f, 75.81801f, 42.465004f, 76.30001f);
		path.curveTo(42.719006f, 78.016014f, 43.154003f, 78.58901f, 44.325005f, 78.67401f);
		path.curveTo(44.446003f, 78.68501f, 44.567005f, 78.695015f, 44.704006f, 78.69301f);
		path.curveTo(45.184f, 78.688f, 45.66f, 78.706f, 46.136f, 78.712f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Second column of the third row, with its gradient from y 103.044 to 82.515.
		paint = new LinearGradientPaint(new Point2D.Double(54.53860092163086, 103.04389953613281),
				new Point2D.Double(54.53860092163086, 82.51460266113281),
				new float[] { 0.2204f, 0.7258f, 1.0f },
				new Color[] { new Color(0, 104, 56, 255), new Color(141, 198, 63, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(64.244, 101.65);
		path.curveTo(65.958, 101.473, 66.565, 100.49, 66.625, 98.308);
		path.curveTo(66.717, 95.057, 66.515, 91.765, 66.341, 88.465996f);
		path.curveTo(66.248, 86.743, 65.804, 85.117, 64.928, 83.66499f);
		path.curveTo(64.512, 82.97699f, 64.012, 82.619995f, 63.334, 82.55599f);
		path.curveTo(63.304, 82.55399f, 63.28, 82.54099f, 63.252, 82.54099f);
		path.curveTo(60.917, 82.40699f, 58.634, 82.788994f, 56.334, 82.996994f);
		path.curveTo(52.457, 83.298f, 48.595, 83.70999f, 44.774, 84.451996f);
		path.curveTo(43.088997f, 84.781f, 42.056f, 86.794f, 42.556f, 88.92899f);
		path.curveTo(43.109f, 91.301994f, 43.685f, 93.673996f, 44.384f, 96.01199f);
		path.curveTo(44.876f, 97.65499f, 45.298f, 99.37899f, 46.445f, 100.68199f);
		path.curveTo(47.01f, 101.93299f, 48.533f, 103.13199f, 49.584f, 103.037994f);
		path.curveTo(49.593f, 103.037994f, 49.603f, 103.035995f, 49.613f, 103.035995f);
		path.curveTo(54.494f, 102.603f, 59.374f, 102.157f, 64.244f, 101.65f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Second column of the fourth row. Like the other second-column patches, its right edge
		// lies near x 67.
		paint = new LinearGradientPaint(new Point2D.Double(58.74369812011719, 124.47850036621094),
				new Point2D.Double(58.74369812011719, 105.94730377197266),
				new float[] { 0.3011f, 0.9462f },
				new Color[] { new Color(0, 104, 56, 255), new Color(141, 198, 63, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(66.797, 122.054);
		path.curveTo(67.059, 120.911, 66.868996f, 119.603004f, 66.893f, 118.366f);
		path.curveTo(66.939995f, 115.806f, 67.139f, 113.281f, 66.902f, 110.602f);
		path.curveTo(66.815f, 109.61f, 66.559f, 108.637f, 66.236f, 107.701f);
		path.curveTo(65.849f, 106.572f, 65.215f, 106.020996f, 64.255f, 105.953995f);
		path.curveTo(63.899998f, 105.92999f, 63.503f, 105.966995f, 63.052998f, 106.06999f);
		path.curveTo(59.336f, 106.704994f, 55.520996f, 106.96099f, 51.915997f, 108.02999f);
		path.curveTo(50.417995f, 108.47699f, 50.069996f, 109.91699f, 50.942997f, 112.00299f);
		path.curveTo(51.591995f, 113.54799f, 52.433f, 114.954994f, 53.28f, 116.36799f);
		path.curveTo(53.831997f, 117.46599f, 54.59f, 118.36999f, 55.32f, 119.25699f);
		path.curveTo(57.423f, 121.80599f, 59.491f, 124.65599f, 62.373f, 124.469986f);
		path.curveTo(62.530003f, 124.458984f, 62.686f, 124.44798f, 62.849003f, 124.41898f);
		path.curveTo(64.452f, 124.134f, 66.27f, 124.384f, 66.797f, 122.054f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Second column of the first row. Along y 52.274 to 34.869, the 0.7043 stop falls at y
		// 40.02, and everything above is solid (215, 223, 35).
		paint = new LinearGradientPaint(new Point2D.Double(56.93989944458008, 52.27389907836914),
				new Point2D.Double(56.93989944458008, 34.86869812011719),
				new float[] { 0.0f, 0.0414f, 0.2776f, 0.4745f, 0.6224f, 0.7043f },
				new Color[] { new Color(0, 104, 56, 255), new Color(27, 110, 57, 255), new Color(108, 148, 58, 255),
						new Color(161, 183, 52, 255), new Color(198, 209, 42, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(47.967f, 52.271f);
		path.curveTo(48.017f, 52.272f, 48.062f, 52.275f, 48.117f, 52.274f);
		path.curveTo(53.888f, 51.96f, 58.904f, 51.676f, 63.921f, 51.42f);
		path.curveTo(65.738f, 51.328f, 66.906f, 49.964996f, 66.937004f, 47.825996f);
		path.curveTo(66.993004f, 44.203995f, 66.62501f, 40.735996f, 66.04301f, 37.364998f);
		path.curveTo(65.94601f, 36.803997f, 65.80301f, 36.249996f, 65.351006f, 35.995f);
		path.curveTo(64.45701f, 35.489998f, 63.534004f, 35.084f, 62.486004f, 34.947998f);
		path.curveTo(62.370003f, 34.933f, 62.260002f, 34.906f, 62.141003f, 34.898f);
		path.curveTo(60.24f, 34.771f, 58.283f, 35.107998f, 56.361004f, 35.17f);
		path.curveTo(54.438004f, 35.232f, 52.765003f, 36.258f, 51.511005f, 38.431f);
		path.curveTo(50.644005f, 39.937f, 49.733006f, 41.413f, 48.976006f, 42.972f);
		path.curveTo(47.852005f, 45.286f, 46.804005f, 47.629f, 46.949005f, 50.232002f);
		path.curveTo(47.046f, 51.941f, 47.25f, 52.252f, 47.967f, 52.271f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Right column of the first row. Along y 56.283 to 36.651, its last stop falls at y 42.46.
		paint = new LinearGradientPaint(new Point2D.Double(93.42379760742188, 56.283199310302734),
				new Point2D.Double(93.42379760742188, 36.65140151977539),
				new float[] { 0.0f, 0.0414f, 0.2776f, 0.4745f, 0.6224f, 0.7043f },
				new Color[] { new Color(0, 104, 56, 255), new Color(27, 110, 57, 255), new Color(108, 148, 58, 255),
						new Color(161, 183, 52, 255), new Color(198, 209, 42, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(98.696, 56.022);
		path.curveTo(96.31f, 55.376f, 93.993996f, 54.527f, 91.663f, 53.718f);
		path.curveTo(89.51f, 52.970997f, 88.184006f, 51.522f, 87.511f, 49.403f);
		path.curveTo(86.782005f, 47.114998f, 86.038f, 44.833f, 85.348f, 42.534f);
		path.curveTo(84.962f, 41.251f, 84.647f, 39.946f, 84.346f, 38.64f);
		path.curveTo(84.16f, 37.823997f, 84.385f, 37.291f, 85.321f, 36.985f);
		path.curveTo(85.945f, 36.781002f, 86.551f, 36.674f, 87.145f, 36.654f);
		path.curveTo(88.232994f, 36.617f, 89.28f, 36.883f, 90.309f, 37.464f);
		path.curveTo(92.866f, 38.905f, 95.289f, 40.524002f, 97.251f, 42.748f);
		path.curveTo(97.871f, 44.009003f, 98.837f, 45.046f, 99.458f, 46.317f);
		path.curveTo(100.68f, 48.822002f, 101.875f, 51.327003f, 102.488f, 54.071003f);
		path.curveTo(102.688995f, 54.969f, 102.495f, 55.666004f, 101.738f, 56.197002f);
		path.curveTo(101.214f, 56.280003f, 100.692f, 56.301003f, 100.173996f, 56.268f);
		path.curveTo(99.679f, 56.236f, 99.186f, 56.153f, 98.696f, 56.022f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Third column of the second row. Third-column patches start near x 69 to 70, while
		// second-column ones end near x 67, so a narrow strip of body fill shows between the two
		// middle columns.
		paint = new LinearGradientPaint(new Point2D.Double(78.60160064697266, 78.8115005493164),
				new Point2D.Double(78.60160064697266, 57.037601470947266),
				new float[] { 0.1505f, 0.9194f },
				new Color[] { new Color(0, 104, 56, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(72.352, 78.383);
		path.curveTo(74.183, 78.44601, 76.012, 78.586006, 77.848, 78.554f);
		path.curveTo(79.607f, 78.521f, 81.345f, 78.753f, 83.1f, 78.739f);
		path.curveTo(84.04f, 78.761f, 84.980995f, 78.859f, 85.923996f, 78.785995f);
		path.curveTo(86.466995f, 78.743f, 87.009995f, 78.312f, 87.104f, 77.163994f);
		path.curveTo(87.25f, 75.381f, 87.395996f, 73.59599f, 87.363f, 71.80299f);
		path.curveTo(87.422f, 68.70799f, 87.535995f, 65.61299f, 87.323f, 62.523994f);
		path.curveTo(87.237f, 61.271996f, 87.285995f, 59.932995f, 86.711f, 58.865993f);
		path.curveTo(86.382996f, 58.27899f, 86.07f, 57.678993f, 85.588f, 57.501995f);
		path.curveTo(85.557f, 57.489994f, 85.531f, 57.464996f, 85.499f, 57.456997f);
		path.curveTo(83.831f, 57.065f, 82.181f, 57.186996f, 80.524f, 57.087997f);
		path.curveTo(79.986f, 57.092f, 79.449005f, 57.134f, 78.911f, 57.093f);
		path.curveTo(76.80801f, 56.933f, 74.735f, 57.156f, 72.648f, 57.260998f);
		path.curveTo(71.423004f, 57.323997f, 71.091f, 57.885998f, 70.817f, 59.997997f);
		path.curveTo(70.216f, 64.588f, 69.927f, 69.309f, 69.761f, 74.09f);
		path.curveTo(69.743004f, 74.642f, 69.765f, 75.217995f, 69.912f, 75.72099f);
		path.curveTo(69.983f, 77.468994f, 70.236f, 78.075f, 71.065f, 78.23399f);
		path.curveTo(71.151f, 78.24999f, 71.235f, 78.26799f, 71.334f, 78.273994f);
		path.curveTo(71.675f, 78.302f, 72.012f, 78.346f, 72.352f, 78.383f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Third column of the third row, with its gradient from y 104.256 to 84.196.
		paint = new LinearGradientPaint(new Point2D.Double(78.19139862060547, 104.25589752197266),
				new Point2D.Double(78.19139862060547, 84.19629669189453),
				new float[] { 0.2204f, 0.7258f, 1.0f },
				new Color[] { new Color(0, 104, 56, 255), new Color(141, 198, 63, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(81.822, 104.249);
		path.curveTo(83.137, 104.345, 83.935, 103.488, 84.681, 101.37);
		path.curveTo(85.794, 98.209, 86.577, 94.943, 87.258, 91.65401f);
		path.curveTo(87.612, 89.936005f, 87.647, 88.255005f, 87.29401f, 86.673004f);
		path.curveTo(87.12701f, 85.921005f, 86.82101f, 85.48801f, 86.32901f, 85.316f);
		path.curveTo(86.30701f, 85.307f, 86.29201f, 85.292f, 86.27101f, 85.288f);
		path.curveTo(84.55401f, 84.781f, 82.77501f, 84.796005f, 81.01801f, 84.635f);
		path.curveTo(78.06301f, 84.317f, 75.096016f, 84.107f, 72.10001f, 84.237f);
		path.curveTo(70.77502f, 84.295f, 69.60601f, 86.133f, 69.47901f, 88.324f);
		path.curveTo(69.34101f, 90.763f, 69.15101f, 93.195f, 68.99501f, 95.602f);
		path.curveTo(68.88701f, 97.291f, 68.66501f, 99.045f, 69.08301f, 100.498f);
		path.curveTo(69.09601f, 101.807f, 69.796005f, 103.212f, 70.59701f, 103.287f);
		path.curveTo(70.60501f, 103.287f, 70.614006f, 103.289f, 70.62001f, 103.289f);
		path.curveTo(74.349f, 103.635f, 78.079f, 103.973f, 81.822f, 104.249f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Third column of the fourth row, with its gradient from y 124.747 to 106.731.
		paint = new LinearGradientPaint(new Point2D.Double(76.970703125, 124.74710083007812),
				new Point2D.Double(76.970703125, 106.73139953613281),
				new float[] { 0.3011f, 0.9462f },
				new Color[] { new Color(0, 104, 56, 255), new Color(141, 198, 63, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(76.985, 123.296);
		path.curveTo(77.763, 122.307, 78.301, 121.054, 78.935, 119.915);
		path.curveTo(80.25, 117.553, 81.599, 115.243004f, 82.659996f, 112.668f);
		path.curveTo(83.051994f, 111.712f, 83.306f, 110.738f, 83.492f, 109.778f);
		path.curveTo(83.715996f, 108.618f, 83.501f, 107.951f, 82.853f, 107.662f);
		path.curveTo(82.613f, 107.555f, 82.31799f, 107.498f, 81.954994f, 107.491005f);
		path.curveTo(79.06f, 107.231f, 76.258995f, 106.58501f, 73.256f, 106.76201f);
		path.curveTo(72.006996f, 106.83501f, 71.149994f, 108.12201f, 70.825f, 110.29101f);
		path.curveTo(70.585f, 111.89701f, 70.519f, 113.41401f, 70.437f, 114.92701f);
		path.curveTo(70.296f, 116.08101f, 70.383995f, 117.09801f, 70.452995f, 118.08801f);
		path.curveTo(70.659f, 120.94101f, 70.575f, 124.02301f, 72.659f, 124.50601f);
		path.curveTo(72.771996f, 124.53201f, 72.88699f, 124.557014f, 73.01299f, 124.56801f);
		path.curveTo(74.268f, 124.671f, 75.397f, 125.317f, 76.985f, 123.296f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Third column of the first row. Along y 51.884 to 34.712, the last stop falls at y 39.79.
		paint = new LinearGradientPaint(new Point2D.Double(77.20120239257812, 51.884300231933594),
				new Point2D.Double(77.20120239257812, 34.712398529052734),
				new float[] { 0.0f, 0.0414f, 0.2776f, 0.4745f, 0.6224f, 0.7043f },
				new Color[] { new Color(0, 104, 56, 255), new Color(27, 110, 57, 255), new Color(108, 148, 58, 255),
						new Color(161, 183, 52, 255), new Color(198, 209, 42, 255), new Color(215, 223, 35, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		path = new GeneralPath();
		path.moveTo(70.75, 51.408);
		path.curveTo(70.791, 51.413002f, 70.826f, 51.421f, 70.869f, 51.425f);
		path.curveTo(75.374f, 51.59f, 79.286f, 51.722f, 83.198006f, 51.883f);
		path.curveTo(84.614006f, 51.941998f, 85.336006f, 50.652f, 84.95901f, 48.473f);
		path.curveTo(84.31901f, 44.786f, 83.19601f, 41.228f, 81.771f, 37.76f);
		path.curveTo(81.533005f, 37.182f, 81.255005f, 36.609997f, 80.823006f, 36.313f);
		path.curveTo(79.968f, 35.725998f, 79.115005f, 35.238f, 78.246f, 35.011f);
		path.curveTo(78.15f, 34.986f, 78.056f, 34.949f, 77.958f, 34.932003f);
		path.curveTo(76.42f, 34.643f, 74.982f, 34.820004f, 73.485f, 34.721004f);
		path.curveTo(71.985f, 34.623005f, 70.998f, 35.519005f, 70.616f, 37.620003f);
		path.curveTo(70.349f, 39.076004f, 70.008995f, 40.498f, 69.776f, 42.021004f);
		path.curveTo(69.429f, 44.280003f, 69.081f, 46.58f, 69.629f, 49.245003f);
		path.curveTo(69.983f, 50.995f, 70.178f, 51.33f, 70.75f, 51.408f);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		// As at the start, the matrix applied right after a save is captured by the next save. It
		// would therefore apply to every remaining shape until the final restore. It is identity.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Left small black rectangle, x 57.579 to 63.592 and y 14.083 to 17.177, inside the top
		// rectangle. It is drawn after the body and patches, so only its own dot and highlight
		// come later.
		paint = new Color(0, 0, 0, 255);
		shape = new Rectangle2D.Double(57.57899856567383, 14.083000183105469, 6.013000011444092, 3.0940001010894775);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(0, 0, 0, 255);
		// Here the fill comes first and the 1.0409 stroke second, so the whole stroke shows. About
		// 0.52 units extend past each edge, making the visible box about 7.05 by 4.13. The butt
		// cap and miter join keep the corners square.
		stroke = new BasicStroke(1.0409f, 0, 0, 10.0f, null, 0.0f);
		shape = new Rectangle2D.Double(57.57899856567383, 14.083000183105469, 6.013000011444092, 3.0940001010894775);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		paint = new Color(0, 0, 0, 255);
		// Dot of diameter 1.088 centred at x 60.585, the rectangle's own centre (57.579 + 6.013 /
		// 2). Its centre is at y 19.707, about 2.5 units below the rectangle's bottom edge.
		shape = new Ellipse2D.Double(60.04100036621094, 19.163000106811523, 1.0880000591278076, 1.0880000591278076);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Horizontal gradient from x 57.729 to 59.888, exactly the left and right edges of the
		// highlight rectangle below. It runs from opaque (251, 176, 64) to alpha 0. Under SRC_OVER
		// the black beneath shows through more and more toward the right.
		paint = new LinearGradientPaint(new Point2D.Double(57.729000091552734, 15.617199897766113),
				new Point2D.Double(59.88819885253906, 15.617199897766113),
				new float[] { 0.0f, 1.0f },
				new Color[] { new Color(251, 176, 64, 255), new Color(167, 169, 172, 0) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The highlight sits inside the black rectangle: 0.15 in from its left edge and 0.139 down
		// from its top, ending at y 17.013, above the black bottom edge at 17.177.
		shape = new Rectangle2D.Double(57.729000091552734, 14.222000122070312, 2.1589999198913574,
				2.7909998893737793);
		g.setPaint(paint);
		g.fill(shape);
		// Puts back the transform saved before the highlight. The second call sets the same value
		// again.
		g.setTransform(defaultTransform);
		g.setTransform(defaultTransform);

		// Opens the right-hand group with the same two-level save pattern as the left one. The
		// first matrix applied here would also stay in force until the final restore.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Right small black rectangle, the same size as the left one. Its left edge is 12.293
		// further right (69.872 against 57.579), and it sits 0.009 lower.
		paint = new Color(0, 0, 0, 255);
		shape = new Rectangle2D.Double(69.87200164794922, 14.092000007629395, 6.013000011444092,
				3.0940001010894775);
		g.setPaint(paint);
		g.fill(shape);
		// Fill then stroke, as on the left, so the full 1.0409 border shows.
		paint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(1.0409f, 0, 0, 10.0f, null, 0.0f);
		shape = new Rectangle2D.Double(69.87200164794922, 14.092000007629395, 6.013000011444092,
				3.0940001010894775);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		paint = new Color(0, 0, 0, 255);
		// Dot centred at x 72.879, matching the rectangle centre 69.872 + 3.0065, and at y 19.716.
		shape = new Ellipse2D.Double(72.33499908447266, 19.171998977661133, 1.0880000591278076, 1.0880000591278076);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(defaultTransform);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (origAlpha * 1.0)));
		defaultTransform = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// The left highlight's gradient, mirrored. Its points are given at x 268.793 and 270.952.
		// The gradient's own matrix maps x to 344.5273 - x, giving 75.734 and 73.575: the right
		// and left edges of the rectangle below. Orange therefore starts at the right edge and
		// fades to transparent toward the left, the reverse of the left highlight.
		paint = new LinearGradientPaint(new Point2D.Double(268.7929992675781, 15.626999855041504),
				new Point2D.Double(270.95208740234375, 15.626999855041504),
				new float[] { 0.0f, 1.0f },
				new Color[] { new Color(251, 176, 64, 255), new Color(167, 169, 172, 0) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, 344.5273f, 0.0f));
		// Inset about 0.15 from the right rectangle's right edge (75.885 against 75.734) and 0.139
		// from its top, mirroring the left highlight.
		shape = new Rectangle2D.Double(73.57499694824219, 14.230999946594238, 2.1589999198913574,
				2.7909998893737793);
		g.setPaint(paint);
		g.fill(shape);
		// These repeated restores all set the transform saved before the right highlight.
		g.setTransform(defaultTransform);
		g.setTransform(defaultTransform);
		g.setTransform(defaultTransform);
		g.setTransform(defaultTransform);

		g.setTransform(defaultTransform);
		// Puts back the caller's transform from entry. Paint, stroke and composite set in this
		// method stay on g afterwards. Through paintIcon they land only on the copy that is then
		// disposed.
		g.setTransform(trans);
	}

	/**
	 * Design-space x of the box's left edge. paintIcon shifts by its negative, so design x 21
	 * lands at the icon's x.
	 */
	public static int getOrigX() {
		return 21;
	}

	/**
	 * Design-space y of the box's top edge. paintIcon shifts by its negative, so design y 5 lands
	 * at the icon's y.
	 */
	public static int getOrigY() {
		return 5;
	}

	/**
	 * Design width, also the default icon width. With getOrigX, the box spans x 21 to 113.
	 */
	public static int getOrigWidth() {
		return 92;
	}

	/**
	 * Design height, also the default icon height. With getOrigY, the box spans y 5 to 129.
	 */
	public static int getOrigHeight() {
		return 124;
	}

	/**
	 * Returns the requested height, not the height actually covered. For a 92 by 46 request the
	 * drawing is only about 34.1 wide, yet the full 46 is reported here.
	 */
	@Override
	public int getIconHeight() {
		return this.height;
	}

	/**
	 * Returns the requested width, not the width covered. For a 46 by 46 request the picture is
	 * about 34.1 wide, but this still reports 46.
	 */
	@Override
	public int getIconWidth() {
		return this.width;
	}

	/**
	 * Stores the new size without validation. It takes effect at the next paintIcon, and a null
	 * dim throws NullPointerException on the field read.
	 */
	@Override
	public void setDimension(Dimension dim) {
		this.width = dim.width;
		this.height = dim.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy from create(), so the hint, translation and scale below never reach the
		// caller's Graphics. The cast throws ClassCastException if g is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		// Antialiasing smooths the many curved edges, which would otherwise show jagged steps at
		// small scales.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// align the top left corner (icon's outer bounds) to x/y
		g2d.translate(x, y);

		// calculate the scale to apply
		double coef1 = (double) this.width / (double) getOrigWidth();
		// Scales each axis separately first. For a 46 by 46 request, coef1 is 46 / 92 = 0.5 and
		// coef2 is 46 / 124 ≈ 0.371.
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller ratio keeps the aspect ratio and fits the whole design box inside the
		// request. In the 46 by 46 case coef is 0.371, so the picture is about 34.1 wide by 46
		// tall, anchored at the top left with about 11.9 spare pixels to its right.
		double coef = Math.min(coef1, coef2);
		// Scaling between the two translations makes a design x value p land at x + coef * (p -
		// 21). For example, design x 113 lands at x + 0.371 * 92, about x + 34.1.
		g2d.scale(coef, coef);

		// place the origX/origY at 0,0
		g2d.translate(-getOrigX(), -getOrigY());

		// paint draws in design coordinates, and the transform built above maps them into the
		// icon's box.
		paint(g2d);
		// Releases the copy. Nothing set on it carries back to the caller's Graphics.
		g2d.dispose();
	}


}
