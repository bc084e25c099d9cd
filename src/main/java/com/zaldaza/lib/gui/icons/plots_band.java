/*
 * Draws a fixed 128 by 128 unit chart picture and offers it as a resizable Swing icon through
 * Flamingo's ResizableIcon. The static paint method draws everything in those design units, back
 * to front: a shaded background, two horizontal bars at the top right, a rectangular frame, six
 * stepped bars down the left, four bars along the bottom, and a green polyline last. paintIcon
 * copies the Graphics, turns on antialiasing, moves to the requested position and scales uniformly
 * before calling paint. The width and height fields are the only instance state: setDimension
 * writes them, and paintIcon and the two size getters read them.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance only remembers the size it should draw at. The drawing itself is shared static
 * code, so instances at different sizes all draw the same shapes. The static getOrig methods
 * describe the design box (origin 0,0, size 128 by 128) that paintIcon scales from.
 */
public class plots_band implements ResizableIcon {
	/**
	 * Target width in pixels, starting at the design width of 128, so an instance that never gets
	 * setDimension paints at scale 1.0.
	 */
	int width = getOrigWidth();
	/**
	 * Target height, also starting at 128; paintIcon uses the smaller of the two ratios, so width
	 * and height need not match the square design.
	 */
	int height = getOrigHeight();

	/**
	 * Renders the picture in design coordinates (0 to 128 on each axis) with no scaling of its
	 * own, so a caller wanting another size must scale g first, as paintIcon does. Each part
	 * follows one pattern: save the transform, concatenate an identity matrix, set paint or
	 * stroke, fill or draw, restore the saved transform. On return g has its entry transform back,
	 * but keeps the paint, stroke and composite this method last set, so callers should pass a
	 * Graphics they can discard.
	 */
	public static void paint(Graphics2D g) {
		// Holds each new GeneralPath in turn; it is typed as Shape, so every segment call below
		// casts it back.
		Shape shape = null;
		RoundRectangle2D roundRect = null;
		// Reused for every rectangle below; each part assigns a new one, so nothing carries over
		// between parts.
		Rectangle2D rect = null;
		// keep the caller's alpha when it paints with SRC_OVER
		float origAlpha = 1.0f;
		// Only an AlphaComposite using SRC_OVER passes its alpha through; any other composite,
		// including an AlphaComposite with another rule, leaves origAlpha at 1.0, and the method
		// then draws with an opaque SRC_OVER composite instead.
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				// Example: a caller painting with SRC_OVER at alpha 0.4 gets origAlpha 0.4, and
				// each later setComposite uses 0.4 times 1.0, so every part is drawn at 0.4
				// opacity.
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		// Transform on entry; restoring it as the very last step leaves the caller's g positioned
		// and scaled as before.
		AffineTransform trans0_0_0_0__base = g.getTransform();
		// Every setComposite here multiplies origAlpha by a per-part factor of 1.0, so all parts
		// share one opacity; changing a single factor would fade only that part.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		// The nested layer groups each save the current transform and concatenate an identity
		// matrix (scale 1, no shear, zero offset), so design coordinates reach the device
		// unchanged; the saved copies are what the closing setTransform calls return to.
		AffineTransform trans0_0_0_0_0_0__layer1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0__layer2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0__layer3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_0__layer4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// background
		Paint paint0_0_0_0__base = new LinearGradientPaint(new Point2D.Double(0.0, 63.834999084472656),
				new Point2D.Double(128.0, 63.834999084472656),
				new float[] { 0.0f, 0.0026f, 0.0128f, (float) 0.024, 0.036f, (float) 0.049, 0.0635f, 0.0804f, 0.1015f,
						0.1411f, 0.5092f, 0.7122f, 0.8236f, 0.9018f, 1.0f },
				new Color[] { new Color(35, 31, 32, 255), new Color(44, 40, 41, 255), new Color(76, 71, 71, 255),
						new Color(108, 103, 103, 255), new Color(141, 136, 136, 255), new Color(170, 166, 167, 255),
						new Color(194, 192, 193, 255), new Color(213, 212, 213, 255), new Color(226, 226, 226, 255),
						new Color(231, 231, 231, 255), new Color(210, 211, 212, 255), new Color(212, 213, 214, 255),
						new Color(220, 220, 221, 255), new Color(231, 231, 231, 255), new Color(66, 65, 67, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Spans x 0 to 128 and y about -0.165 to 127.834, the same horizontal range as the
		// gradient above. That gradient runs from near-black at x 0 through light greys across the
		// middle, then darkens from 231 to 66 per channel over its last 9.8 percent, roughly x
		// 115.4 to 128.
		rect = new Rectangle2D.Double(0.0, -0.16500000655651093, 128.0, 127.9990005493164);
		g.setPaint(paint0_0_0_0__base);
		// Filled first, so every later part lies on top of it.
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_0__layer4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		// First top bar group: the gradient bar is filled, then its dark outline shape is filled
		// over the bar's edges, then the saved transforms are restored.
		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Horizontal gradient spanning exactly the bar, x 79.786 to 101.787: grey at the left,
		// white at the 0.773 stop, black at the right end. White falls at 79.786 + 0.773 × 22.001
		// ≈ 96.79, so the last fifth of the bar darkens from white to black.
		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar = new LinearGradientPaint(
				new Point2D.Double(79.78610229492188, 4.230500221252441),
				new Point2D.Double(101.78710174560547, 4.230500221252441), new float[] { 0.0f, 0.773f, 1.0f },
				new Color[] { new Color(189, 190, 192, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Bar spans x 79.786 to 101.787 and y 1.158 to 7.304; the height 6.146 recurs, within a
		// thousandth, in every top and side bar.
		rect = new Rectangle2D.Double(79.78600311279297, 1.1579999923706055, 22.000999450683594, 6.145999908447266);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar);
		// The bar goes before its outline so the outline's inner edge covers the bar's outer 0.667
		// units on each side (80.453 − 79.786); in the other order the gradient would paint over
		// the outline.
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Near-black fill used by every outline shape in the picture.
		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask = new Color(14, 15, 16, 255);
		// Two rectangular subpaths: an inner one from (80.453,1.824) to (101.12,6.637) traced
		// clockwise on screen, and an outer one from (79.12,0.491) to (102.453,7.97) traced the
		// other way. Under GeneralPath's default non-zero winding rule the opposite directions
		// cancel inside the inner rectangle, so the fill is a ring 1.333 units wide and the bar
		// shows through the hole. Reversing either subpath's direction would fill the hole solid.
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(101.12, 1.824);
		((GeneralPath) shape).lineTo(101.12, 6.637);
		((GeneralPath) shape).lineTo(80.453, 6.637);
		((GeneralPath) shape).lineTo(80.453, 1.824);
		((GeneralPath) shape).lineTo(101.12, 1.824);
		((GeneralPath) shape).moveTo(102.453, 0.491);
		((GeneralPath) shape).lineTo(101.12, 0.491);
		((GeneralPath) shape).lineTo(80.453, 0.491);
		((GeneralPath) shape).lineTo(79.12, 0.491);
		((GeneralPath) shape).lineTo(79.12, 1.8239999);
		((GeneralPath) shape).lineTo(79.12, 6.637);
		((GeneralPath) shape).lineTo(79.12, 7.9700003);
		((GeneralPath) shape).lineTo(80.453, 7.9700003);
		((GeneralPath) shape).lineTo(101.12, 7.9700003);
		((GeneralPath) shape).lineTo(102.453, 7.9700003);
		((GeneralPath) shape).lineTo(102.453, 6.637);
		((GeneralPath) shape).lineTo(102.453, 1.824);
		((GeneralPath) shape).lineTo(102.453, 0.491);
		((GeneralPath) shape).lineTo(102.453, 0.491);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask);
		// Both subpaths are filled as one shape so the winding rule sees them together; filling
		// them separately would paint the inner rectangle solid.
		g.fill(shape);
		// The outline's saved transform is restored first and then the group's, unwinding in
		// reverse order of the saves.
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Second top bar sits just below the first, y 9.356 to 15.502, and is longer, 36.444
		// against 22.001, starting at the same x. The gradient keeps the same stops over the new
		// width, so white lands at 79.786 + 0.773 × 36.444 ≈ 107.96.
		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_1 = new LinearGradientPaint(
				new Point2D.Double(79.78610229492188, 12.42870044708252),
				new Point2D.Double(116.23049926757812, 12.42870044708252), new float[] { 0.0f, 0.773f, 1.0f },
				new Color[] { new Color(189, 190, 192, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		rect = new Rectangle2D.Double(79.78600311279297, 9.355999946594238, 36.444000244140625,
				6.145999908447266);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_1);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_1);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_1 = new Color(14, 15, 16, 255);
		// Same ring construction, outer x 79.12 to 116.896 and y 8.689 to 16.168, hole x 80.453 to
		// 115.563 and y 10.022 to 14.835.
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(115.563, 10.022);
		((GeneralPath) shape).lineTo(115.563, 14.835001);
		((GeneralPath) shape).lineTo(80.453, 14.835001);
		((GeneralPath) shape).lineTo(80.453, 10.022001);
		((GeneralPath) shape).lineTo(115.563, 10.022001);
		((GeneralPath) shape).moveTo(116.896, 8.689);
		((GeneralPath) shape).lineTo(115.563, 8.689);
		((GeneralPath) shape).lineTo(80.453, 8.689);
		((GeneralPath) shape).lineTo(79.12, 8.689);
		((GeneralPath) shape).lineTo(79.12, 10.022);
		((GeneralPath) shape).lineTo(79.12, 14.835001);
		((GeneralPath) shape).lineTo(79.12, 16.168001);
		((GeneralPath) shape).lineTo(80.453, 16.168001);
		((GeneralPath) shape).lineTo(115.563, 16.168001);
		((GeneralPath) shape).lineTo(116.896, 16.168001);
		((GeneralPath) shape).lineTo(116.896, 14.835001);
		((GeneralPath) shape).lineTo(116.896, 10.022001);
		((GeneralPath) shape).lineTo(116.896, 8.689);
		((GeneralPath) shape).lineTo(116.896, 8.689);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_1);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_1);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_1);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		// frame
		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_2__frame = g.getTransform();
		// Frame group: an outline only, drawn after the top bars and before the side and bottom
		// bars.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Almost black, slightly darker than the outline fill used for the bars.
		Paint paint0_0_0_0_0_0_0_0_0_0_0_2__frame = new Color(1, 1, 1, 255);
		// Width 2.0719; the 0 arguments are BasicStroke's CAP_BUTT and JOIN_MITER, with miter
		// limit 79.84 and no dash. The stroke is centred on the path, so about 1.036 units fall on
		// each side of every edge.
		BasicStroke basicStroke0_0_0_0_0_0_0_0_0_0_0_2__frame = new BasicStroke(2.0719f, 0, 0, 79.8403f, null,
				0.0f);
		// Corners at (20.223,17.68) and (124.0,114.378). With the half width added, the ink spans
		// about x 19.19 to 125.04 and y 16.64 to 115.41, clear of the side bar outlines ending at
		// x 18.0 and the bottom bar outlines starting at y 116.637.
		rect = new Rectangle2D.Double(20.222999572753906, 17.68000030517578, 103.7770004272461, 96.697998046875);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_2__frame);
		g.setStroke(basicStroke0_0_0_0_0_0_0_0_0_0_0_2__frame);
		// draw strokes only the outline, so the background gradient stays visible inside the frame
		// beneath the polyline.
		g.draw(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_2__frame);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		// bars along the left side
		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_3__sideBars = g.getTransform();
		// Side bar group wrapping six bar-and-outline pairs; it is restored once after the last
		// pair.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		// Each side pair repeats the top bar pattern, bar first and ring over it, but with a
		// vertical gradient.
		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Vertical gradient from the bar's bottom edge (y 29.0435, black) to its top edge (y
		// 22.897, grey), with white at the 0.681 stop: 29.0435 − 0.681 × 6.1465 ≈ 24.86. The bar
		// is lightest just below its top and darkest at the bottom; the x value only places the
		// line, since every x at one y gets the same colour.
		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_2 = new LinearGradientPaint(
				new Point2D.Double(9.448699951171875, 29.043500900268555),
				new Point2D.Double(9.448699951171875, 22.89699935913086), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Longest side bar, x 1.565 to 17.332. All six side bars end at x 17.332 and shorten
		// downward (widths 15.767, 14.223, 12.445, 9.556, 5.445, 3.389), so their left edges step
		// right as y grows.
		rect = new Rectangle2D.Double(1.565000057220459, 22.89699935913086, 15.767000198364258,
				6.145999908447266);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_2);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_2 = new Color(14, 15, 16, 255);
		// Ring outer x 0.898 to 17.999 and y 22.23 to 29.709, hole x 2.231 to 16.666 and y 23.563
		// to 28.376, the same 1.333 border as the top bars.
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(16.666, 23.563);
		((GeneralPath) shape).lineTo(16.666, 28.376);
		((GeneralPath) shape).lineTo(2.231, 28.376);
		((GeneralPath) shape).lineTo(2.231, 23.563);
		((GeneralPath) shape).lineTo(16.666, 23.563);
		((GeneralPath) shape).moveTo(17.999, 22.23);
		((GeneralPath) shape).lineTo(16.666, 22.23);
		((GeneralPath) shape).lineTo(2.231, 22.23);
		((GeneralPath) shape).lineTo(0.898, 22.23);
		((GeneralPath) shape).lineTo(0.898, 23.563);
		((GeneralPath) shape).lineTo(0.898, 28.376);
		((GeneralPath) shape).lineTo(0.898, 29.709);
		((GeneralPath) shape).lineTo(2.231, 29.709);
		((GeneralPath) shape).lineTo(16.665, 29.709);
		((GeneralPath) shape).lineTo(17.998001, 29.709);
		((GeneralPath) shape).lineTo(17.998001, 28.376);
		((GeneralPath) shape).lineTo(17.998001, 23.563);
		((GeneralPath) shape).lineTo(17.998001, 22.23);
		((GeneralPath) shape).lineTo(17.999, 22.23);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_2);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_2);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Gradient spans this bar's own height, 46.391 down to 40.244, keeping the dark-at-bottom
		// shading.
		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_3 = new LinearGradientPaint(
				new Point2D.Double(10.22070026397705, 46.39059829711914),
				new Point2D.Double(10.22070026397705, 40.24409866333008), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Each side bar starts about 17.35 units below the previous one: tops at 22.897, 40.244,
		// 57.592, 74.939, 92.285 and 109.633.
		rect = new Rectangle2D.Double(3.1089999675750732, 40.24399948120117, 14.222999572753906, 6.145999908447266);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_3);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_3 = new Color(14, 15, 16, 255);
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(16.666, 40.911);
		((GeneralPath) shape).lineTo(16.666, 45.724);
		((GeneralPath) shape).lineTo(3.776, 45.724);
		((GeneralPath) shape).lineTo(3.776, 40.911);
		((GeneralPath) shape).lineTo(16.666, 40.911);
		((GeneralPath) shape).moveTo(17.999, 39.577);
		((GeneralPath) shape).lineTo(16.666, 39.577);
		((GeneralPath) shape).lineTo(3.776, 39.577);
		((GeneralPath) shape).lineTo(2.442, 39.577);
		((GeneralPath) shape).lineTo(2.442, 40.91);
		((GeneralPath) shape).lineTo(2.442, 45.723);
		((GeneralPath) shape).lineTo(2.442, 47.056);
		((GeneralPath) shape).lineTo(3.7749999, 47.056);
		((GeneralPath) shape).lineTo(16.665, 47.056);
		((GeneralPath) shape).lineTo(17.998001, 47.056);
		((GeneralPath) shape).lineTo(17.998001, 45.723);
		((GeneralPath) shape).lineTo(17.998001, 40.91);
		((GeneralPath) shape).lineTo(17.998001, 39.577);
		((GeneralPath) shape).lineTo(17.999, 39.577);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_3);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_3);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_4 = new LinearGradientPaint(
				new Point2D.Double(11.109399795532227, 63.73780059814453),
				new Point2D.Double(11.109399795532227, 57.591800689697266), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		rect = new Rectangle2D.Double(4.88700008392334, 57.59199905395508, 12.444999694824219,
				6.145999908447266);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_4);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_4 = new Color(14, 15, 16, 255);
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(16.666, 58.258);
		((GeneralPath) shape).lineTo(16.666, 63.071);
		((GeneralPath) shape).lineTo(5.553, 63.071);
		((GeneralPath) shape).lineTo(5.553, 58.258);
		((GeneralPath) shape).lineTo(16.666, 58.258);
		((GeneralPath) shape).moveTo(17.999, 56.925);
		((GeneralPath) shape).lineTo(16.666, 56.925);
		((GeneralPath) shape).lineTo(5.553, 56.925);
		((GeneralPath) shape).lineTo(4.22, 56.925);
		((GeneralPath) shape).lineTo(4.22, 58.258);
		((GeneralPath) shape).lineTo(4.22, 63.071);
		((GeneralPath) shape).lineTo(4.22, 64.404);
		((GeneralPath) shape).lineTo(5.5529995, 64.404);
		((GeneralPath) shape).lineTo(16.665, 64.404);
		((GeneralPath) shape).lineTo(17.998001, 64.404);
		((GeneralPath) shape).lineTo(17.998001, 63.071);
		((GeneralPath) shape).lineTo(17.998001, 58.258);
		((GeneralPath) shape).lineTo(17.998001, 56.925);
		((GeneralPath) shape).lineTo(17.999, 56.925);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_4);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_4);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_5 = new LinearGradientPaint(
				new Point2D.Double(12.554200172424316, 81.08589935302734),
				new Point2D.Double(12.554200172424316, 74.93949890136719), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Fourth side bar, x 7.776 to 17.332; its ring hole is 8.223 units wide.
		rect = new Rectangle2D.Double(7.776000022888184, 74.93900299072266, 9.555999755859375,
				6.145999908447266);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_5);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_5 = new Color(14, 15, 16, 255);
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(16.666, 75.606);
		((GeneralPath) shape).lineTo(16.666, 80.418);
		((GeneralPath) shape).lineTo(8.443, 80.418);
		((GeneralPath) shape).lineTo(8.443, 75.606);
		((GeneralPath) shape).lineTo(16.666, 75.606);
		((GeneralPath) shape).moveTo(17.999, 74.273);
		((GeneralPath) shape).lineTo(16.666, 74.273);
		((GeneralPath) shape).lineTo(8.443, 74.273);
		((GeneralPath) shape).lineTo(7.109, 74.273);
		((GeneralPath) shape).lineTo(7.109, 75.606);
		((GeneralPath) shape).lineTo(7.109, 80.418);
		((GeneralPath) shape).lineTo(7.109, 81.751);
		((GeneralPath) shape).lineTo(8.442, 81.751);
		((GeneralPath) shape).lineTo(16.665, 81.751);
		((GeneralPath) shape).lineTo(17.998001, 81.751);
		((GeneralPath) shape).lineTo(17.998001, 80.418);
		((GeneralPath) shape).lineTo(17.998001, 75.606);
		((GeneralPath) shape).lineTo(17.998001, 74.273);
		((GeneralPath) shape).lineTo(17.999, 74.273);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_5);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_5);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_6 = new LinearGradientPaint(
				new Point2D.Double(14.609399795532227, 98.43360137939453),
				new Point2D.Double(14.609399795532227, 92.28520202636719), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Fifth side bar, 5.445 wide and 6.148 tall rather than 6.146.
		rect = new Rectangle2D.Double(11.88700008392334, 92.28500366210938, 5.445000171661377,
				6.1479997634887695);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_6);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_6 = new Color(14, 15, 16, 255);
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(16.666, 92.952);
		((GeneralPath) shape).lineTo(16.666, 97.76601);
		((GeneralPath) shape).lineTo(12.554001, 97.76601);
		((GeneralPath) shape).lineTo(12.554001, 92.952);
		((GeneralPath) shape).lineTo(16.666, 92.952);
		((GeneralPath) shape).moveTo(17.999, 91.619);
		((GeneralPath) shape).lineTo(16.666, 91.619);
		((GeneralPath) shape).lineTo(12.554001, 91.619);
		((GeneralPath) shape).lineTo(11.22, 91.619);
		((GeneralPath) shape).lineTo(11.22, 92.952);
		((GeneralPath) shape).lineTo(11.22, 97.76601);
		((GeneralPath) shape).lineTo(11.22, 99.1);
		((GeneralPath) shape).lineTo(12.553, 99.1);
		((GeneralPath) shape).lineTo(16.665, 99.1);
		((GeneralPath) shape).lineTo(17.998001, 99.1);
		((GeneralPath) shape).lineTo(17.998001, 97.767);
		((GeneralPath) shape).lineTo(17.998001, 92.952995);
		((GeneralPath) shape).lineTo(17.998001, 91.619);
		((GeneralPath) shape).lineTo(17.999, 91.619);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_6);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_6);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_7 = new LinearGradientPaint(
				new Point2D.Double(15.637200355529785, 115.7802963256836),
				new Point2D.Double(15.637200355529785, 109.63279724121094), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Shortest side bar, 3.389 wide from x 13.943; its ring hole, 14.61 to 16.666, leaves
		// about 2.06 units of gradient showing.
		rect = new Rectangle2D.Double(13.942999839782715, 109.63300323486328, 3.3889999389648438,
				6.146999835968018);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_0__bar_7);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_0__layer5_7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_7 = new Color(14, 15, 16, 255);
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(16.666, 110.3);
		((GeneralPath) shape).lineTo(16.666, 115.11301);
		((GeneralPath) shape).lineTo(14.610001, 115.11301);
		((GeneralPath) shape).lineTo(14.610001, 110.3);
		((GeneralPath) shape).lineTo(16.666, 110.3);
		((GeneralPath) shape).moveTo(17.999, 108.967);
		((GeneralPath) shape).lineTo(16.666, 108.967);
		((GeneralPath) shape).lineTo(14.610001, 108.967);
		((GeneralPath) shape).lineTo(13.277, 108.967);
		((GeneralPath) shape).lineTo(13.277, 110.3);
		((GeneralPath) shape).lineTo(13.277, 115.11301);
		((GeneralPath) shape).lineTo(13.277, 116.44601);
		((GeneralPath) shape).lineTo(14.610001, 116.44601);
		((GeneralPath) shape).lineTo(16.666, 116.44601);
		((GeneralPath) shape).lineTo(17.999, 116.44601);
		((GeneralPath) shape).lineTo(17.999, 115.11301);
		((GeneralPath) shape).lineTo(17.999, 110.3);
		((GeneralPath) shape).lineTo(17.999, 108.967);
		((GeneralPath) shape).lineTo(17.999, 108.967);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_7);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1_0_1__glassBarMask_7);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_1__glassBar_7);
		// Three restores unwind the last pair's outline, that pair's group, then the whole side
		// bar group, in reverse order of their saves.
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_0_3__sideBars);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		// bars along the bottom
		AffineTransform trans0_0_0_0_0_0_0_0_0_1__which_axis = g.getTransform();
		// Bottom bars: four bar-and-outline pairs on y 117.303 to 122.233, below the frame, each
		// pair in its own saved group.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_1_0__which_axis = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Black at y 122.232 (bar bottom) to grey at 117.303 (bar top), white at 0.681: 122.232 −
		// 0.681 × 4.93 ≈ 118.88. Bottom bars are 4.93 tall against about 6.15 for the others.
		Paint paint0_0_0_0_0_0_0_0_0_0_1_0__which_axis = new LinearGradientPaint(
				new Point2D.Double(22.300800323486328, 122.2323989868164),
				new Point2D.Double(22.300800323486328, 117.30269622802734), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// First bottom bar, x 19.228 to 25.374; the bottom bars widen to the right: 6.146, 12.548,
		// 22.05, 30.225.
		rect = new Rectangle2D.Double(19.22800064086914, 117.3030014038086, 6.145999908447266, 4.929999828338623);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_1_0__which_axis);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_1_0__which_axis);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_1_1__which_axis = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_1_1__which_axis = new Color(14, 15, 16, 255);
		// Ring outer x 18.563 to 26.041 and y 116.637 to 122.899, hole x 19.895 to 24.707 and y
		// 117.97 to 121.566.
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(24.707, 117.97);
		((GeneralPath) shape).lineTo(24.707, 121.566);
		((GeneralPath) shape).lineTo(19.895, 121.566);
		((GeneralPath) shape).lineTo(19.895, 117.97);
		((GeneralPath) shape).lineTo(24.707, 117.97);
		((GeneralPath) shape).moveTo(26.041, 116.637);
		((GeneralPath) shape).lineTo(24.708, 116.637);
		((GeneralPath) shape).lineTo(19.896, 116.637);
		((GeneralPath) shape).lineTo(18.563, 116.637);
		((GeneralPath) shape).lineTo(18.563, 117.97);
		((GeneralPath) shape).lineTo(18.563, 121.566);
		((GeneralPath) shape).lineTo(18.563, 122.899);
		((GeneralPath) shape).lineTo(19.896, 122.899);
		((GeneralPath) shape).lineTo(24.708, 122.899);
		((GeneralPath) shape).lineTo(26.041, 122.899);
		((GeneralPath) shape).lineTo(26.041, 121.566);
		((GeneralPath) shape).lineTo(26.041, 117.97);
		((GeneralPath) shape).lineTo(26.041, 116.637);
		((GeneralPath) shape).lineTo(26.041, 116.637);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_1_1__which_axis);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_1_1__which_axis);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_1__which_axis);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_2__which_axis_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_2_0__which_axis_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_2_0__which_axis_1 = new LinearGradientPaint(
				new Point2D.Double(43.43410110473633, 122.2323989868164),
				new Point2D.Double(43.43410110473633, 117.30269622802734), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		rect = new Rectangle2D.Double(37.15999984741211, 117.3030014038086, 12.54800033569336,
				4.929999828338623);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_2_0__which_axis_1);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_2_0__which_axis_1);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_2_1__which_axis_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_2_1__which_axis_1 = new Color(14, 15, 16, 255);
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(49.042, 117.97);
		((GeneralPath) shape).lineTo(49.042, 121.566);
		((GeneralPath) shape).lineTo(37.827, 121.566);
		((GeneralPath) shape).lineTo(37.827, 117.97);
		((GeneralPath) shape).lineTo(49.042, 117.97);
		((GeneralPath) shape).moveTo(50.375, 116.637);
		((GeneralPath) shape).lineTo(49.042, 116.637);
		((GeneralPath) shape).lineTo(37.827, 116.637);
		((GeneralPath) shape).lineTo(36.494, 116.637);
		((GeneralPath) shape).lineTo(36.494, 117.97);
		((GeneralPath) shape).lineTo(36.494, 121.566);
		((GeneralPath) shape).lineTo(36.494, 122.899);
		((GeneralPath) shape).lineTo(37.827, 122.899);
		((GeneralPath) shape).lineTo(49.042, 122.899);
		((GeneralPath) shape).lineTo(50.375, 122.899);
		((GeneralPath) shape).lineTo(50.375, 121.566);
		((GeneralPath) shape).lineTo(50.375, 117.97);
		((GeneralPath) shape).lineTo(50.375, 116.637);
		((GeneralPath) shape).lineTo(50.375, 116.637);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_2_1__which_axis_1);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_2_1__which_axis_1);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_2__which_axis_1);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_3__which_axis_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_3_0__which_axis_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_3_0__which_axis_2 = new LinearGradientPaint(
				new Point2D.Double(72.51950073242188, 122.2323989868164),
				new Point2D.Double(72.51950073242188, 117.30269622802734), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Third bottom bar, x 61.495 to 83.545.
		rect = new Rectangle2D.Double(61.494998931884766, 117.3030014038086, 22.049999237060547,
				4.929999828338623);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_3_0__which_axis_2);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_3_0__which_axis_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_3_1__which_axis_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_3_1__which_axis_2 = new Color(14, 15, 16, 255);
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(82.878, 117.97);
		((GeneralPath) shape).lineTo(82.878, 121.566);
		((GeneralPath) shape).lineTo(62.162, 121.566);
		((GeneralPath) shape).lineTo(62.162, 117.97);
		((GeneralPath) shape).lineTo(82.878, 117.97);
		((GeneralPath) shape).moveTo(84.211, 116.637);
		((GeneralPath) shape).lineTo(82.878, 116.637);
		((GeneralPath) shape).lineTo(62.162, 116.637);
		((GeneralPath) shape).lineTo(60.829, 116.637);
		((GeneralPath) shape).lineTo(60.829, 117.97);
		((GeneralPath) shape).lineTo(60.829, 121.566);
		((GeneralPath) shape).lineTo(60.829, 122.899);
		((GeneralPath) shape).lineTo(62.162, 122.899);
		((GeneralPath) shape).lineTo(82.878, 122.899);
		((GeneralPath) shape).lineTo(84.211, 122.899);
		((GeneralPath) shape).lineTo(84.211, 121.566);
		((GeneralPath) shape).lineTo(84.211, 117.97);
		((GeneralPath) shape).lineTo(84.211, 116.637);
		((GeneralPath) shape).lineTo(84.211, 116.637);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_3_1__which_axis_2);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_3_1__which_axis_2);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_3__which_axis_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_4__which_axis_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_4_0__which_axis_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_4_0__which_axis_3 = new LinearGradientPaint(
				new Point2D.Double(110.44339752197266, 122.2323989868164),
				new Point2D.Double(110.44339752197266, 117.30269622802734), new float[] { 0.0f, 0.681f, 1.0f },
				new Color[] { new Color(0, 0, 0, 255), new Color(255, 255, 255, 255), new Color(189, 190, 192, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Widest bottom bar, x 95.331 to 125.556, reaching past the frame's right edge at 124.0;
		// its ring's outer edge at 126.222 stays inside the 128 unit box.
		rect = new Rectangle2D.Double(95.33100128173828, 117.3030014038086, 30.225000381469727,
				4.929999828338623);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_4_0__which_axis_3);
		g.fill(rect);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_4_0__which_axis_3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		AffineTransform trans0_0_0_0_0_0_0_0_0_0_4_1__which_axis_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Paint paint0_0_0_0_0_0_0_0_0_0_4_1__which_axis_3 = new Color(14, 15, 16, 255);
		shape = new GeneralPath();

		((GeneralPath) shape).moveTo(124.889, 117.97);
		((GeneralPath) shape).lineTo(124.889, 121.566);
		((GeneralPath) shape).lineTo(95.998, 121.566);
		((GeneralPath) shape).lineTo(95.998, 117.97);
		((GeneralPath) shape).lineTo(124.889, 117.97);
		((GeneralPath) shape).moveTo(126.222, 116.637);
		((GeneralPath) shape).lineTo(124.889, 116.637);
		((GeneralPath) shape).lineTo(95.998, 116.637);
		((GeneralPath) shape).lineTo(94.665, 116.637);
		((GeneralPath) shape).lineTo(94.665, 117.97);
		((GeneralPath) shape).lineTo(94.665, 121.566);
		((GeneralPath) shape).lineTo(94.665, 122.899);
		((GeneralPath) shape).lineTo(95.998, 122.899);
		((GeneralPath) shape).lineTo(124.889, 122.899);
		((GeneralPath) shape).lineTo(126.222, 122.899);
		((GeneralPath) shape).lineTo(126.222, 121.566);
		((GeneralPath) shape).lineTo(126.222, 117.97);
		((GeneralPath) shape).lineTo(126.222, 116.637);
		((GeneralPath) shape).lineTo(126.222, 116.637);
		((GeneralPath) shape).closePath();
		g.setPaint(paint0_0_0_0_0_0_0_0_0_0_4_1__which_axis_3);
		g.fill(shape);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0_4_1__which_axis_3);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_4__which_axis_3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

		// plotted line
		AffineTransform trans0_0_0_0_0_0_0_0_0_5__graphLevel = g.getTransform();
		// Plotted line group, drawn last so it lies over the frame and every bar.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Green, the only saturated colour in the picture.
		Paint paint0_0_0_0_0_0_0_0_0_5__graphLevel = new Color(64, 185, 124, 255);
		// Width 4; cap 1 is CAP_ROUND, giving both open ends half-circle caps of radius 2, and
		// join 0 is JOIN_MITER with limit 10. The sharpest corner, at the top peak, is about 44
		// degrees, a miter ratio of 1/sin(22°) ≈ 2.7, well under 10, so every corner stays mitred.
		BasicStroke basicStroke0_0_0_0_0_0_0_0_0_5__graphLevel = new BasicStroke(4.0f, 1, 0, 10.0f, null, 0.0f);
		// Open polyline, right to left: from (118.387,111.784) up to a peak at y 54.287, down to
		// 80.243, up to the highest peak at y 24.389, and down to (24.707,111.784). Both ends sit
		// at y 111.784, just above the frame's bottom edge at 114.378, and the left end shares x
		// 24.707 with the hole edge of the first bottom ring.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(118.387, 111.784);
		((GeneralPath) shape).lineTo(102.522, 54.287);
		((GeneralPath) shape).lineTo(80.932, 80.243);
		((GeneralPath) shape).lineTo(54.959, 24.389);
		((GeneralPath) shape).lineTo(24.707, 111.784);
		g.setPaint(paint0_0_0_0_0_0_0_0_0_5__graphLevel);
		g.setStroke(basicStroke0_0_0_0_0_0_0_0_0_5__graphLevel);
		// draw rather than fill: the path is never closed, and filling would join the two ends and
		// paint the area under the peaks.
		g.draw(shape);
		// The remaining setTransform calls unwind the nested layers from the inside out; each
		// overwrites the one before, so the last, the transform saved on entry, is what g keeps.
		g.setTransform(trans0_0_0_0_0_0_0_0_0_5__graphLevel);
		g.setTransform(trans0_0_0_0_0_0_0_0_0_0__layer3);
		g.setTransform(trans0_0_0_0_0_0_0_0__layer2);
		g.setTransform(trans0_0_0_0_0_0__layer1);
		g.setTransform(trans0_0_0_0__base);
	}

	/**
	 * Design-box left edge; paintIcon translates by its negative after scaling, which at 0 moves
	 * nothing.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 0;
	}

	/**
	 * Design width in paint's units, matching the background's 128; it seeds width and is the
	 * divisor for the horizontal scale in paintIcon.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	/**
	 * Design height, used like getOrigWidth for the vertical ratio.
	 */
	public static int getOrigHeight() {
		return 128;
	}

	/**
	 * Returns the requested height, not the drawn one: with width 32 and height 48, paint covers
	 * only 32 by 32 pixels, yet this still reports 48.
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
	 * Stores the size for later paints and redraws nothing. A null argument throws
	 * NullPointerException, and the two ints are copied, so later changes to newDimension do not
	 * reach this icon.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	/**
	 * Draws the picture with its top-left at (x,y), scaled to fit inside width by height while
	 * keeping its square shape; c is not read here.
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Working on a copy from create() keeps the antialiasing, transforms and the paint, stroke
		// and composite left by paint off the caller's Graphics; the cast throws
		// ClassCastException if the copy is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in pixels; in the other order they would be
		// multiplied by coef.
		g2d.translate(x, y);
		// scale uniformly so the icon fits the requested size
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Width 32 and height 48 give coef1 0.25 and coef2 0.375; the smaller, 0.25, draws 128
		// units as 32 pixels and leaves 16 pixels empty below. A width or height of 0 gives coef 0
		// and nothing visible.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Runs after scaling, so any non-zero origin would be removed in design units; with both
		// origins 0 it is a no-op.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Releases the copy; the caller's Graphics keeps its own state.
		g2d.dispose();
	}
}
