/*
 * Draws a fixed vector picture, laid out in a 128 by 128 unit design space, as a resizable icon
 * for the Flamingo library, through the standard Swing Icon methods. The static paint method fills
 * thirty-six GeneralPath shapes in six groups: two large green rounded squares, the second
 * overlapping the lower right of the first, and four small blue rounded tiles at the corners. Each
 * group is a base fill, a near-black outline ring and four bevel strips shaded with linear
 * gradients. paintIcon is the instance entry point: it copies the Graphics, scales the design
 * space uniformly to the size last given to setDimension and then calls paint. The width and
 * height fields are the only per-instance state, shared by setDimension, the size getters and
 * paintIcon.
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
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements Flamingo's ResizableIcon, so a caller can change the displayed size with setDimension
 * and then paint through getIconWidth, getIconHeight and paintIcon. The drawing itself lives in
 * the static paint method, which knows nothing of the instance size; paintIcon bridges the two by
 * scaling g2 before calling it.
 */
public class le_order_group implements ResizableIcon {
	/**
	 * Current icon width in pixels, reported by getIconWidth and divided by the design width in
	 * paintIcon to get the horizontal scale factor; it starts at the 128-unit design width, so a
	 * new instance paints at 1:1 until setDimension changes it.
	 */
	int width = getOrigWidth();
	/**
	 * Current icon height, paired with width; a new instance starts at 128, and paintIcon divides
	 * it by getOrigHeight to get the vertical scale factor.
	 */
	int height = getOrigHeight();
	/**
	 * Fills the whole picture into g2 in design units, relative to whatever transform g2 already
	 * carries, so a caller wanting a size other than 128 by 128 must scale g2 first, as paintIcon
	 * does. Shapes are filled in order and later fills cover earlier ones, so reordering the
	 * groups changes which shape sits on top where they overlap. On return g2 holds the transform
	 * it came with and an SRC_OVER composite at the alpha read on entry.
	 */
	public static void paint(Graphics2D g2) {

		Object origAntiAliasedObject = null;

		Object origTextAntiAliasedObject = null;
		// Alpha applied to all fills below. It stays 1.0 unless the incoming composite carries an
		// alpha, so a caller can fade the whole icon: with SRC_OVER at 0.5 set before calling
		// paint, each of the fills is composited at 0.5.
		float origAlpha = 1.0f;
		Composite origComposite = g2.getComposite();
		// Only an AlphaComposite whose rule is SRC_OVER passes on its alpha; any other composite,
		// or another rule, leaves origAlpha at 1.0, and in both cases the fills below replace the
		// composite with SRC_OVER.
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Transform in force on entry. The last statement of the method sets it back, so whatever
		// the nested saves and restores below do, the caller's g2 ends with the transform it
		// passed in.
		AffineTransform defaultTransformAffineTransform = g2
				.getTransform();
		// Sets SRC_OVER at the carried alpha. The same composite is set again before each shape,
		// so every fill blends over what is already drawn at origAlpha, and with origAlpha 1.0 an
		// opaque colour simply paints over it.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(float)1 * origAlpha));
		// Saved transforms nest: each level saves the current transform, concatenates its own,
		// fills, and a matching setTransform further down returns to the saved one. trans6 is the
		// outermost level and is restored just before defaultTransformAffineTransform at the end.
		AffineTransform trans6 = g2.getTransform();
		// The matrix (1, 0, 0, 1, -0, -0) is the identity, so this concatenation leaves
		// coordinates unchanged. The same holds for each inline AffineTransform below, including
		// those passed to the gradients, which is why the path coordinates are used in the design
		// space exactly as written.
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		// Level for the first green square as a whole; it is restored only after that square's
		// last bevel strip.
		AffineTransform trans12 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		// Level holding the base fill and the outline of the first square; it is restored after
		// the outline, before the bevel strips open their own levels.
		AffineTransform trans13 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans14 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// First large green square. Its base fill spans x 16.408 to 89.333 and y 12.984 to 85.905,
		// about 72.9 units each way, in the colour (142, 198, 65). The bevel gradients use this
		// same colour as their light end, so the flat centre blends into the bevels.
		Color color1 = new Color(142, 198, 65, 255);
		// Each rounded corner is one cubic curve whose control points lie on the two straight
		// edges meeting there. For example, the curve from (25.339, 85.904) with controls (20.415,
		// 85.904) and (16.408, 81.896) ends at (16.408, 76.970), giving a corner about 8.93 units
		// across (25.339 - 16.408).
		GeneralPath path0 = new GeneralPath();
		path0.moveTo(25.339, 85.904);
		path0.curveTo(20.415, 85.904, 16.408, 81.895996, 16.408, 76.970);
		path0.lineTo(16.408, 21.915);
		path0.curveTo(16.408, 16.990002, 20.414001, 12.984001, 25.339, 12.984001);
		path0.lineTo(80.397, 12.984001);
		path0.curveTo(85.324005, 12.984001, 89.333, 16.990002, 89.333, 21.915);
		path0.lineTo(89.333, 76.971);
		path0.curveTo(89.333, 81.897, 85.324, 85.905, 80.397, 85.905);
		path0.lineTo(25.339, 85.905);
		path0.closePath();
		g2.setPaint(color1);
		g2.fill(path0);
		// Back to the transform saved just before this shape, so the next shape starts from the
		// same state. Without this restore, any transform concatenated for this shape would also
		// apply to the shapes that follow.
		g2.setTransform(trans14);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans15 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The outline colour (1, 1, 1) is near black with full alpha; the same value is used for
		// all six outline rings.
		Color color2 = new Color(1, 1, 1, 255);
		// path1 is a ring made of two loops. The inner loop runs from the top right corner down
		// the right side and returns along the top. The outer loop starts along the top going
		// left, so the two wind in opposite directions. GeneralPath defaults to the non-zero
		// winding rule, so only the band between the loops is filled and the green fill stays
		// visible inside.
		GeneralPath path1 = new GeneralPath();
		path1.moveTo(80.396, 14.400);
		path1.curveTo(84.552, 14.400, 87.916, 17.764, 87.916, 21.914999);
		path1.lineTo(87.916, 76.971);
		path1.curveTo(87.916, 81.125, 84.553, 84.489, 80.396, 84.489);
		path1.lineTo(25.339, 84.489);
		path1.curveTo(21.190, 84.489, 17.824001, 81.126, 17.824001, 76.971);
		path1.lineTo(17.824001, 21.915);
		path1.curveTo(17.824001, 17.764, 21.189001, 14.400002, 25.339, 14.400002);
		path1.lineTo(80.396, 14.400002);
		// The outer loop lies 1.416 units outside the fill edge and the inner loop 1.416 units
		// inside it (11.568 and 14.400 against the fill's 12.984 at the top; 90.749 and 87.916
		// against 89.333 on the right). The 2.832-wide ring is therefore centred on the green
		// square's border.
		path1.moveTo(80.396, 11.568);
		path1.lineTo(25.339, 11.568);
		path1.curveTo(19.634, 11.568, 14.992001, 16.210, 14.992001, 21.915);
		path1.lineTo(14.992001, 76.971);
		path1.curveTo(14.992001, 82.678, 19.634, 87.321, 25.339, 87.321);
		path1.lineTo(80.397, 87.321);
		path1.curveTo(86.105, 87.321, 90.749, 82.678, 90.749, 76.971);
		path1.lineTo(90.749, 21.915);
		path1.curveTo(90.748, 16.209, 86.104, 11.568, 80.396, 11.568);
		path1.lineTo(80.396, 11.568);
		path1.closePath();
		g2.setPaint(color2);
		g2.fill(path1);
		// Two restores in a row: trans15 closes the outline's level and trans13 closes the level
		// holding the base fill and outline, before the bevel strips start.
		g2.setTransform(trans15);
		g2.setTransform(trans13);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans16 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The top bevel gradient runs upward, from the inner edge at y 24.504 to the outer edge at
		// y 15.217. With NO_CYCLE, fractions before the first stop 0.2331 take the first colour,
		// so the inner edge is the base green (142, 198, 65) and the outer edge reaches (4, 105,
		// 56). At y 19.86 the fraction is 0.5, between stops 0.4033 and 0.7416, with t = 0.286,
		// giving about (105, 163, 64).
		LinearGradientPaint _paint45 = new LinearGradientPaint(new Point2D.Double(52.869598388671875,
				24.50440025329590), new Point2D.Double(52.869598388671875, 15.21679973602295),
				new float[] { 0.2331f, 0.4033f, 0.7416f, 1.0f }, new Color[] { new Color(142, 198, 65,
						255), new Color(120, 175, 65, 255), new Color(67, 134, 62, 255), new Color(4, 105,
						56, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The strip is a trapezoid across the top whose ends are 45-degree diagonals. For example,
		// the step from (77.653, 24.504) to (84.827, 17.332) is about 7.17 in both x and y. The
		// diagonals let it meet the left and right strips in mitred corners, and its outer edge
		// curves like a rounded corner just inside the outline ring.
		GeneralPath path2 = new GeneralPath();
		path2.moveTo(77.653, 24.504);
		path2.lineTo(84.826996, 17.332);
		path2.curveTo(83.504, 16.026001, 81.688995, 15.217001, 79.683, 15.217001);
		path2.lineTo(26.064, 15.217001);
		path2.curveTo(24.054998, 15.217001, 22.236, 16.029001, 20.911999, 17.342001);
		path2.lineTo(28.075998, 24.505001);
		path2.lineTo(77.653, 24.505001);
		path2.closePath();
		g2.setPaint(_paint45);
		g2.fill(path2);
		g2.setTransform(trans16);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans17 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The bottom bevel uses the same colours in reverse order, with stops from 0.0 to 0.7669.
		// Its axis runs from the outer edge at y 83.669 up to the inner edge at y 74.381, and
		// fractions past 0.7669 keep the last colour. The result mirrors the top strip: dark at
		// the outer edge, base green towards the centre.
		LinearGradientPaint _paint46 = new LinearGradientPaint(new Point2D.Double(52.869598388671875,
				83.66889953613281), new Point2D.Double(52.869598388671875, 74.38089752197266),
				new float[] { 0.0f, 0.2584f, 0.5967f, 0.7669f }, new Color[] { new Color(4, 105,
						56, 255), new Color(67, 134, 62, 255), new Color(120, 175, 65, 255), new Color(
						142, 198, 65, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path3 = new GeneralPath();
		path3.moveTo(28.087, 74.381);
		path3.lineTo(20.911999, 81.557);
		path3.curveTo(22.235998, 82.86, 24.049, 83.669, 26.056, 83.669);
		path3.lineTo(79.673004, 83.669);
		path3.curveTo(81.684006, 83.669, 83.504005, 82.859, 84.827, 81.545);
		path3.lineTo(77.663, 74.381);
		path3.lineTo(28.087, 74.381);
		path3.closePath();
		g2.setPaint(_paint46);
		g2.fill(path3);
		g2.setTransform(trans17);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans18 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Left bevel: the axis runs horizontally from the outer edge at x 18.645 to the inner edge
		// at x 27.934, using the bottom strip's stops, so the dark colour (4, 105, 56) is on the
		// outside. Its diagonal ends meet the top and bottom strips at y 24.660 and 74.234.
		LinearGradientPaint _paint47 = new LinearGradientPaint(new Point2D.Double(18.644500732421875,
				49.44240188598633), new Point2D.Double(27.9335994720459, 49.44240188598633),
				new float[] { 0.0f, 0.2584f, 0.5967f, 0.7669f }, new Color[] { new Color(4, 105,
						56, 255), new Color(67, 134, 62, 255), new Color(120, 175, 65, 255), new Color(
						142, 198, 65, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path4 = new GeneralPath();
		path4.moveTo(27.934, 24.660);
		path4.lineTo(20.760, 17.485);
		path4.curveTo(19.454, 18.809, 18.645, 20.623001, 18.645, 22.627);
		path4.lineTo(18.645, 76.248);
		path4.curveTo(18.645, 78.258, 19.458, 80.076004, 20.767, 81.399);
		path4.lineTo(27.934, 74.234);
		path4.lineTo(27.934, 24.660);
		path4.closePath();
		g2.setPaint(_paint47);
		g2.fill(path4);
		g2.setTransform(trans18);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans19 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Right bevel: the axis runs from the inner edge at x 77.807 to the outer edge at x
		// 87.094, using the top strip's stops, so the colour darkens towards the outside as on the
		// other sides. The four strips together leave a flat base-green centre of about 49.9 by
		// 49.9 units (27.934 to 77.807 across, 24.505 to 74.381 down).
		LinearGradientPaint _paint48 = new LinearGradientPaint(new Point2D.Double(77.80660247802734,
				49.44240188598633), new Point2D.Double(87.09380340576172, 49.44240188598633),
				new float[] { 0.2331f, 0.4033f, 0.7416f, 1.0f }, new Color[] { new Color(142, 198, 65,
						255), new Color(120, 175, 65, 255), new Color(67, 134, 62, 255), new Color(4, 105,
						56, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path5 = new GeneralPath();
		path5.moveTo(77.807, 74.228);
		path5.lineTo(84.981, 81.399994);
		path5.curveTo(86.289, 80.076996, 87.094, 78.26199, 87.094, 76.257996);
		path5.lineTo(87.094, 22.640);
		path5.curveTo(87.094, 20.630, 86.284004, 18.809, 84.973, 17.486);
		path5.lineTo(77.807, 24.650);
		path5.lineTo(77.807, 74.228);
		path5.closePath();
		g2.setPaint(_paint48);
		g2.fill(path5);
		g2.setTransform(trans19);
		// Closes the first green group. The next group, the top right blue tile, starts its own
		// nest of saved levels from here.
		g2.setTransform(trans12);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		// trans20, trans21 and trans22 open three nested levels: the whole top right tile, its
		// base fill with outline, and the base fill alone. They are closed again in reverse order.
		AffineTransform trans20 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans21 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans22 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Top right blue tile: base fill (39, 170, 225) over x 99.085 to 127.098 and y 0.501 to
		// 28.515, a 28-unit square with corners about 3.79 units across. It lies right of the
		// first green square, which ends at x 89.333, so it covers nothing filled before it.
		Color color3 = new Color(39, 170, 225, 255);
		GeneralPath path6 = new GeneralPath();
		path6.moveTo(102.874, 28.515);
		path6.curveTo(100.785, 28.515, 99.085, 26.814999, 99.085, 24.724998);
		path6.lineTo(99.085, 4.293);
		path6.curveTo(99.085, 2.2020001, 100.784996, 0.50100017, 102.874, 0.50100017);
		path6.lineTo(123.309, 0.50100017);
		path6.curveTo(125.397995, 0.50100017, 127.098, 2.2020001, 127.098, 4.293);
		path6.lineTo(127.098, 24.724998);
		path6.curveTo(127.098, 26.814, 125.398, 28.515, 123.309, 28.515);
		path6.lineTo(102.874, 28.515);
		path6.closePath();
		g2.setPaint(color3);
		g2.fill(path6);
		g2.setTransform(trans22);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans23 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans24 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The tile outline repeats the green pattern at a smaller size: loops 1.0 unit inside and
		// outside the fill edge (1.501 and -0.499 against 0.501), making a 2-unit ring. The outer
		// loop reaches y -0.499 and x 128.098, about half a unit past the 128-unit design box.
		Color color4 = new Color(1, 1, 1, 255);
		GeneralPath path7 = new GeneralPath();
		path7.moveTo(123.309, 1.501);
		path7.curveTo(124.85, 1.501, 126.098, 2.752, 126.098, 4.293);
		path7.lineTo(126.098, 24.724998);
		path7.curveTo(126.098, 26.266998, 124.85, 27.515, 123.309, 27.515);
		path7.lineTo(102.874, 27.515);
		path7.curveTo(101.333, 27.515, 100.085, 26.268, 100.085, 24.724998);
		path7.lineTo(100.085, 4.293);
		path7.curveTo(100.085, 2.7510002, 101.333, 1.5010002, 102.874, 1.5010002);
		path7.lineTo(123.309, 1.5010002);
		path7.moveTo(123.309, -0.499);
		path7.lineTo(102.874, -0.499);
		path7.curveTo(100.233, -0.499, 98.085, 1.651, 98.085, 4.2929997);
		path7.lineTo(98.085, 24.724998);
		path7.curveTo(98.085, 27.366, 100.233, 29.515, 102.874, 29.515);
		path7.lineTo(123.309, 29.515);
		path7.curveTo(125.95, 29.515, 128.09799, 27.366999, 128.09799, 24.724998);
		path7.lineTo(128.09799, 4.293);
		path7.curveTo(128.098, 1.651, 125.949, -0.499, 123.309, -0.499);
		path7.lineTo(123.309, -0.499);
		path7.closePath();
		g2.setPaint(color4);
		g2.fill(path7);
		g2.setTransform(trans24);
		g2.setTransform(trans23);
		g2.setTransform(trans21);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans25 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Top strip of the tile, shaded from (39, 170, 225) at fraction 0.2331 to (28, 117, 188)
		// at 0.9816, along an axis 3.447 units long from y 5.253 up to 1.806. At y 3.53 the
		// fraction is 0.5 and t = (0.5 - 0.2331) / 0.7485 = 0.357, giving about (35, 151, 212).
		// Beyond either stop, NO_CYCLE holds the end colour.
		LinearGradientPaint _paint49 = new LinearGradientPaint(new Point2D.Double(113.091796875,
				5.252900123596191), new Point2D.Double(113.091796875, 1.8062000274658203),
				new float[] { 0.2331f, 0.9816f }, new Color[] { new Color(39, 170, 225, 255), new Color(
						28, 117, 188, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path8 = new GeneralPath();
		path8.moveTo(122.289, 5.253);
		path8.lineTo(124.953, 2.5909998);
		path8.curveTo(124.461006, 2.1069999, 123.788, 1.8059998, 123.043, 1.8059998);
		path8.lineTo(103.144, 1.8059998);
		path8.curveTo(102.396996, 1.8059998, 101.722, 2.1059997, 101.229996, 2.5939999);
		path8.lineTo(103.88899, 5.253);
		path8.lineTo(122.289, 5.253);
		path8.closePath();
		g2.setPaint(_paint49);
		g2.fill(path8);
		g2.setTransform(trans25);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans26 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Bottom strip: stops 0.0184 and 0.7669 with the colours reversed, and an axis from the
		// outer edge at y 27.212 to the inner edge at y 23.764. As with the green bevels, the
		// darker blue sits on the outside.
		LinearGradientPaint _paint50 = new LinearGradientPaint(new Point2D.Double(113.091796875,
				27.21190071105957), new Point2D.Double(113.091796875, 23.76420021057129),
				new float[] { 0.0184f, 0.7669f }, new Color[] { new Color(28, 117, 188, 255), new Color(
						39, 170, 225, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path9 = new GeneralPath();
		path9.moveTo(103.892, 23.764);
		path9.lineTo(101.229996, 26.427);
		path9.curveTo(101.72199, 26.911, 102.395, 27.212, 103.14, 27.212);
		path9.lineTo(123.039, 27.212);
		path9.curveTo(123.786, 27.212, 124.461, 26.911, 124.953, 26.424);
		path9.lineTo(122.293, 23.764);
		path9.lineTo(103.892, 23.764);
		path9.closePath();
		g2.setPaint(_paint50);
		g2.fill(path9);
		g2.setTransform(trans26);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans27 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Left strip of the tile, axis from the outer edge at x 100.389 to the inner edge at x
		// 103.835, using the bottom strip's stops. Its diagonal ends, such as (103.835, 5.310) to
		// (101.173, 2.647), step about 2.66 in both directions, so they meet the top and bottom
		// strips at 45 degrees.
		LinearGradientPaint _paint51 = new LinearGradientPaint(new Point2D.Double(100.38870239257812,
				14.507800102233887), new Point2D.Double(103.83499908447266, 14.507800102233887),
				new float[] { 0.0184f, 0.7669f }, new Color[] { new Color(28, 117, 188, 255), new Color(
						39, 170, 225, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path10 = new GeneralPath();
		path10.moveTo(103.835, 5.310);
		path10.lineTo(101.173, 2.6469998);
		path10.curveTo(100.689995, 3.1379998, 100.389, 3.8119998, 100.389, 4.5569997);
		path10.lineTo(100.389, 24.456999);
		path10.curveTo(100.389, 25.203, 100.69, 25.876999, 101.176, 26.369);
		path10.lineTo(103.835, 23.710999);
		path10.lineTo(103.835, 5.310);
		path10.closePath();
		g2.setPaint(_paint51);
		g2.fill(path10);
		g2.setTransform(trans27);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans28 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Right strip, axis from the inner edge at x 122.348 to the outer edge at x 125.794, using
		// the top strip's stops. After it, trans28 and then trans20 are restored, returning to the
		// level saved before this tile began.
		LinearGradientPaint _paint52 = new LinearGradientPaint(new Point2D.Double(122.34770202636719,
				14.50879955291748), new Point2D.Double(125.79389953613281, 14.50879955291748),
				new float[] { 0.2331f, 0.9816f }, new Color[] { new Color(39, 170, 225, 255), new Color(
						28, 117, 188, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path11 = new GeneralPath();
		path11.moveTo(122.348, 23.707);
		path11.lineTo(125.010, 26.370);
		path11.curveTo(125.493004, 25.878, 125.794, 25.205002, 125.794, 24.461);
		path11.lineTo(125.794, 4.561001);
		path11.curveTo(125.794, 3.8150008, 125.493, 3.139001, 125.006996, 2.6470008);
		path11.lineTo(122.348, 5.307001);
		path11.lineTo(122.348, 23.707);
		path11.closePath();
		g2.setPaint(_paint52);
		g2.fill(path11);
		g2.setTransform(trans28);
		g2.setTransform(trans20);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans29 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans30 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans31 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Top left blue tile: the same shape shifted left by about 98.18 units (0.902 here against
		// 99.085). It overlaps the first green square over x 16.408 to 28.916 and y 12.984 to
		// 28.515, and because it is filled later it covers that corner of the square and its
		// outline.
		Color color5 = new Color(39, 170, 225, 255);
		GeneralPath path12 = new GeneralPath();
		path12.moveTo(4.692, 28.515);
		path12.curveTo(2.602, 28.515, 0.90199995, 26.814999, 0.90199995, 24.724998);
		path12.lineTo(0.90199995, 4.293);
		path12.curveTo(0.90199995, 2.2020001, 2.602, 0.50100017, 4.692, 0.50100017);
		path12.lineTo(25.126, 0.50100017);
		path12.curveTo(27.216, 0.50100017, 28.916, 2.2020001, 28.916, 4.293);
		path12.lineTo(28.916, 24.724998);
		path12.curveTo(28.916, 26.814, 27.216, 28.515, 25.126, 28.515);
		path12.lineTo(4.692, 28.515);
		path12.closePath();
		g2.setPaint(color5);
		g2.fill(path12);
		g2.setTransform(trans31);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans32 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans33 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Outline ring for this tile, 2 units wide and centred on the fill edge. Its outer loop
		// starts at x -0.098, slightly left of the design origin.
		Color color6 = new Color(1, 1, 1, 255);
		GeneralPath path13 = new GeneralPath();
		path13.moveTo(25.126, 1.501);
		path13.curveTo(26.668, 1.501, 27.916, 2.752, 27.916, 4.293);
		path13.lineTo(27.916, 24.724998);
		path13.curveTo(27.916, 26.266998, 26.668001, 27.515, 25.126, 27.515);
		path13.lineTo(4.692, 27.515);
		path13.curveTo(3.151, 27.515, 1.902, 26.268, 1.902, 24.724998);
		path13.lineTo(1.902, 4.293);
		path13.curveTo(1.902, 2.7510002, 3.151, 1.5010002, 4.692, 1.5010002);
		path13.lineTo(25.126, 1.5010002);
		path13.moveTo(25.126, -0.499);
		path13.lineTo(4.692, -0.499);
		path13.curveTo(2.0509999, -0.499, -0.09800005, 1.651, -0.09800005, 4.2929997);
		path13.lineTo(-0.09800005, 24.724998);
		path13.curveTo(-0.09800005, 27.366, 2.0509999, 29.515, 4.692, 29.515);
		path13.lineTo(25.126, 29.515);
		path13.curveTo(27.767, 29.515, 29.916, 27.366999, 29.916, 24.724998);
		path13.lineTo(29.916, 4.293);
		path13.curveTo(29.916, 1.651, 27.767, -0.499, 25.126, -0.499);
		path13.lineTo(25.126, -0.499);
		path13.closePath();
		g2.setPaint(color6);
		g2.fill(path13);
		g2.setTransform(trans33);
		g2.setTransform(trans32);
		g2.setTransform(trans30);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans34 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Top strip of the top left tile, with the same stops and colours as the top right tile's
		// and the axis at x 14.9097 instead of 113.0918. For a vertical axis only the y coordinate
		// of a point affects its colour, so only the x shift differs.
		LinearGradientPaint _paint53 = new LinearGradientPaint(new Point2D.Double(14.909700393676758,
				5.252900123596191), new Point2D.Double(14.909700393676758, 1.8062000274658203),
				new float[] { 0.2331f, 0.9816f }, new Color[] { new Color(39, 170, 225, 255), new Color(
						28, 117, 188, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path14 = new GeneralPath();
		path14.moveTo(24.106, 5.253);
		path14.lineTo(26.770, 2.5909998);
		path14.curveTo(26.278, 2.1069999, 25.605, 1.8059998, 24.861, 1.8059998);
		path14.lineTo(4.9610004, 1.8059998);
		path14.curveTo(4.2150006, 1.8059998, 3.5400004, 2.1059997, 3.0490005, 2.5939999);
		path14.lineTo(5.7070007, 5.253);
		path14.lineTo(24.106, 5.253);
		path14.closePath();
		g2.setPaint(_paint53);
		g2.fill(path14);
		g2.setTransform(trans34);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans35 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint54 = new LinearGradientPaint(new Point2D.Double(14.909199714660645,
				27.21190071105957), new Point2D.Double(14.909199714660645, 23.765100479125977),
				new float[] { 0.0184f, 0.7669f }, new Color[] { new Color(28, 117, 188, 255), new Color(
						39, 170, 225, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path15 = new GeneralPath();
		path15.moveTo(5.711, 23.765);
		path15.lineTo(3.0479999, 26.427);
		path15.curveTo(3.54, 26.912, 4.213, 27.212, 4.9579997, 27.212);
		path15.lineTo(24.857, 27.212);
		path15.curveTo(25.603, 27.212, 26.278, 26.911, 26.770, 26.424);
		path15.lineTo(24.111, 23.765);
		path15.lineTo(5.711, 23.765);
		path15.closePath();
		g2.setPaint(_paint54);
		g2.fill(path15);
		g2.setTransform(trans35);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans36 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint55 = new LinearGradientPaint(new Point2D.Double(2.2070000171661377,
				14.50879955291748), new Point2D.Double(5.652299880981445, 14.50879955291748),
				new float[] { 0.0184f, 0.7669f }, new Color[] { new Color(28, 117, 188, 255), new Color(
						39, 170, 225, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path16 = new GeneralPath();
		path16.moveTo(5.652, 5.310);
		path16.lineTo(2.991, 2.647);
		path16.curveTo(2.508, 3.138, 2.207, 3.812, 2.207, 4.557);
		path16.lineTo(2.207, 24.458);
		path16.curveTo(2.207, 25.203001, 2.508, 25.877, 2.994, 26.37);
		path16.lineTo(5.652, 23.711);
		path16.lineTo(5.652, 5.310);
		path16.closePath();
		g2.setPaint(_paint55);
		g2.fill(path16);
		g2.setTransform(trans36);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans37 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint56 = new LinearGradientPaint(new Point2D.Double(24.166000366210938,
				14.50879955291748), new Point2D.Double(27.612300872802734, 14.50879955291748),
				new float[] { 0.2331f, 0.9816f }, new Color[] { new Color(39, 170, 225, 255), new Color(
						28, 117, 188, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path17 = new GeneralPath();
		path17.moveTo(24.166, 23.708);
		path17.lineTo(26.828001, 26.370);
		path17.curveTo(27.312, 25.878, 27.612001, 25.205002, 27.612001, 24.461);
		path17.lineTo(27.612001, 4.561001);
		path17.curveTo(27.612001, 3.8150008, 27.311, 3.139001, 26.824001, 2.6470008);
		path17.lineTo(24.166, 5.307001);
		path17.lineTo(24.166, 23.708);
		path17.closePath();
		g2.setPaint(_paint56);
		g2.fill(path17);
		g2.setTransform(trans37);
		// Closes the top left tile by returning to trans29, saved before its base fill.
		g2.setTransform(trans29);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans38 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans39 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans40 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Bottom left blue tile: the top left tile moved down by about 98.48 units (98.983 against
		// 0.501 at the top of the fill). It lies below the first green square, which ends at y
		// 85.905, and left of the second, which starts at x 38.666, so it covers nothing filled
		// before it.
		Color color7 = new Color(39, 170, 225, 255);
		GeneralPath path18 = new GeneralPath();
		path18.moveTo(4.692, 126.998);
		path18.curveTo(2.602, 126.998, 0.90199995, 125.298004, 0.90199995, 123.208);
		path18.lineTo(0.90199995, 102.776);
		path18.curveTo(0.90199995, 100.684, 2.602, 98.983, 4.692, 98.983);
		path18.lineTo(25.126, 98.983);
		path18.curveTo(27.216, 98.983, 28.916, 100.684, 28.916, 102.776);
		path18.lineTo(28.916, 123.208);
		path18.curveTo(28.916, 125.298, 27.216, 126.998, 25.126, 126.998);
		path18.lineTo(4.692, 126.998);
		path18.closePath();
		g2.setPaint(color7);
		g2.fill(path18);
		g2.setTransform(trans40);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans41 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans42 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Color color8 = new Color(1, 1, 1, 255);
		GeneralPath path19 = new GeneralPath();
		path19.moveTo(25.126, 99.983);
		path19.curveTo(26.668, 99.983, 27.916, 101.234, 27.916, 102.776);
		path19.lineTo(27.916, 123.208);
		path19.curveTo(27.916, 124.75, 26.668001, 125.998, 25.126, 125.998);
		path19.lineTo(4.692, 125.998);
		path19.curveTo(3.151, 125.998, 1.902, 124.75, 1.902, 123.208);
		path19.lineTo(1.902, 102.776);
		path19.curveTo(1.902, 101.234, 3.151, 99.983, 4.692, 99.983);
		path19.lineTo(25.126, 99.983);
		path19.moveTo(25.126, 97.983);
		path19.lineTo(4.692, 97.983);
		path19.curveTo(2.0509999, 97.983, -0.09800005, 100.133, -0.09800005, 102.776);
		path19.lineTo(-0.09800005, 123.208);
		path19.curveTo(-0.09800005, 125.85, 2.0509999, 127.998, 4.692, 127.998);
		path19.lineTo(25.126, 127.998);
		path19.curveTo(27.767, 127.998, 29.916, 125.85, 29.916, 123.208);
		path19.lineTo(29.916, 102.776);
		path19.curveTo(29.916, 100.134, 27.767, 97.983, 25.126, 97.983);
		path19.lineTo(25.126, 97.983);
		path19.closePath();
		g2.setPaint(color8);
		g2.fill(path19);
		g2.setTransform(trans42);
		g2.setTransform(trans41);
		g2.setTransform(trans39);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans43 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// This tile's gradients reuse the top tiles' stops and colours, with their axes moved down
		// by the same amount; here the axis runs from 103.7354 to 100.2891, against 5.2529 to
		// 1.8062, a difference of 98.4825.
		LinearGradientPaint _paint57 = new LinearGradientPaint(new Point2D.Double(14.909700393676758,
				103.73539733886719), new Point2D.Double(14.909700393676758, 100.28910064697266),
				new float[] { 0.2331f, 0.9816f }, new Color[] { new Color(39, 170, 225, 255), new Color(
						28, 117, 188, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path20 = new GeneralPath();
		path20.moveTo(24.106, 103.735);
		path20.lineTo(26.770, 101.073);
		path20.curveTo(26.278, 100.59, 25.605, 100.289, 24.861, 100.289);
		path20.lineTo(4.9610004, 100.289);
		path20.curveTo(4.2150006, 100.289, 3.5400004, 100.590004, 3.0490005, 101.077);
		path20.lineTo(5.7070007, 103.735);
		path20.lineTo(24.106, 103.735);
		path20.closePath();
		g2.setPaint(_paint57);
		g2.fill(path20);
		g2.setTransform(trans43);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans44 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint58 = new LinearGradientPaint(new Point2D.Double(14.909199714660645,
				125.69339752197266), new Point2D.Double(14.909199714660645, 122.24800109863281),
				new float[] { 0.0184f, 0.7669f }, new Color[] { new Color(28, 117, 188, 255), new Color(
						39, 170, 225, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path21 = new GeneralPath();
		path21.moveTo(5.711, 122.248);
		path21.lineTo(3.0479999, 124.910);
		path21.curveTo(3.54, 125.395004, 4.213, 125.693, 4.9579997, 125.693);
		path21.lineTo(24.857, 125.693);
		path21.curveTo(25.603, 125.693, 26.278, 125.393, 26.770, 124.906);
		path21.lineTo(24.111, 122.248);
		path21.lineTo(5.711, 122.248);
		path21.closePath();
		g2.setPaint(_paint58);
		g2.fill(path21);
		g2.setTransform(trans44);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans45 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint59 = new LinearGradientPaint(new Point2D.Double(2.2070000171661377,
				112.99220275878906), new Point2D.Double(5.652299880981445, 112.99220275878906),
				new float[] { 0.0184f, 0.7669f }, new Color[] { new Color(28, 117, 188, 255), new Color(
						39, 170, 225, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path22 = new GeneralPath();
		path22.moveTo(5.652, 103.793);
		path22.lineTo(2.991, 101.130);
		path22.curveTo(2.508, 101.620995, 2.207, 102.295, 2.207, 103.040);
		path22.lineTo(2.207, 122.941);
		path22.curveTo(2.207, 123.685005, 2.508, 124.36, 2.994, 124.853004);
		path22.lineTo(5.652, 122.192);
		path22.lineTo(5.652, 103.793);
		path22.closePath();
		g2.setPaint(_paint59);
		g2.fill(path22);
		g2.setTransform(trans45);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans46 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint60 = new LinearGradientPaint(new Point2D.Double(24.166000366210938,
				112.99220275878906), new Point2D.Double(27.612300872802734, 112.99220275878906),
				new float[] { 0.2331f, 0.9816f }, new Color[] { new Color(39, 170, 225, 255), new Color(
						28, 117, 188, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path23 = new GeneralPath();
		path23.moveTo(24.166, 122.19);
		path23.lineTo(26.828001, 124.853004);
		path23.curveTo(27.312, 124.36001, 27.612001, 123.687004, 27.612001, 122.943);
		path23.lineTo(27.612001, 103.044);
		path23.curveTo(27.612001, 102.298, 27.311, 101.621, 26.824001, 101.130);
		path23.lineTo(24.166, 103.788994);
		path23.lineTo(24.166, 122.19);
		path23.closePath();
		g2.setPaint(_paint60);
		g2.fill(path23);
		g2.setTransform(trans46);
		g2.setTransform(trans38);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans47 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans48 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans49 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Second large green square, the same as the first but shifted by 22.258 in x and 29.112
		// in y (38.666 against 16.408, 42.096 against 12.984). It is filled after the first square
		// and its bevels. Together with its outline, it covers their lower right part from about x
		// 37.25 and y 40.68 onward, including that stretch of the first square's outline.
		Color color9 = new Color(142, 198, 65, 255);
		GeneralPath path24 = new GeneralPath();
		path24.moveTo(47.597, 115.017);
		path24.curveTo(42.673, 115.017, 38.666, 111.009995, 38.666, 106.084);
		path24.lineTo(38.666, 51.027);
		path24.curveTo(38.666, 46.102, 42.672, 42.096, 47.597, 42.096);
		path24.lineTo(102.655, 42.096);
		path24.curveTo(107.582, 42.096, 111.590, 46.102, 111.590, 51.027);
		path24.lineTo(111.590, 106.084);
		path24.curveTo(111.590, 111.01, 107.58199, 115.017, 102.655, 115.017);
		path24.lineTo(47.597, 115.017);
		path24.closePath();
		g2.setPaint(color9);
		g2.fill(path24);
		g2.setTransform(trans49);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans50 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Outline ring at the same 1.416-unit offsets as the first square's: loops at 40.680 and
		// 43.512 around the fill edge at 42.096.
		Color color10 = new Color(1, 1, 1, 255);
		GeneralPath path25 = new GeneralPath();
		path25.moveTo(102.654, 43.512);
		path25.curveTo(106.81, 43.512, 110.173, 46.876, 110.173, 51.027);
		path25.lineTo(110.173, 106.084);
		path25.curveTo(110.173, 110.237, 106.811, 113.601, 102.654, 113.601);
		path25.lineTo(47.597, 113.601);
		path25.curveTo(43.447, 113.601, 40.082, 110.238, 40.082, 106.084);
		path25.lineTo(40.082, 51.027);
		path25.curveTo(40.082, 46.876, 43.446, 43.512, 47.597, 43.512);
		path25.lineTo(102.654, 43.512);
		path25.moveTo(102.654, 40.68);
		path25.lineTo(47.597, 40.68);
		path25.curveTo(41.892, 40.68, 37.250, 45.322, 37.250, 51.027);
		path25.lineTo(37.250, 106.084);
		path25.curveTo(37.250, 111.79, 41.892, 116.433, 47.597, 116.433);
		path25.lineTo(102.655, 116.433);
		path25.curveTo(108.362, 116.433, 113.006, 111.79, 113.006, 106.084);
		path25.lineTo(113.006, 51.027);
		path25.curveTo(113.005, 45.322, 108.361, 40.680, 102.654, 40.680);
		path25.lineTo(102.654, 40.680);
		path25.closePath();
		g2.setPaint(color10);
		g2.fill(path25);
		g2.setTransform(trans50);
		g2.setTransform(trans48);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans51 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The bevel gradients copy the first square's, with axes shifted by the same offset
		// (53.617 against 24.504 is 29.113 in y). Stops and colours are unchanged, so both squares
		// shade alike.
		LinearGradientPaint _paint61 = new LinearGradientPaint(new Point2D.Double(75.12699890136719,
				53.6171989440918), new Point2D.Double(75.12699890136719, 44.3291015625),
				new float[] { 0.2331f, 0.4033f, 0.7416f, 1.0f }, new Color[] { new Color(142, 198,
						65, 255), new Color(120, 175, 65, 255), new Color(67, 134, 62, 255),
						new Color(4, 105, 56, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path26 = new GeneralPath();
		path26.moveTo(99.911, 53.617);
		path26.lineTo(107.08501, 46.445);
		path26.curveTo(105.76101, 45.139, 103.94701, 44.329, 101.94001, 44.329);
		path26.lineTo(48.322, 44.329);
		path26.curveTo(46.313, 44.329, 44.494, 45.141, 43.170, 46.454);
		path26.lineTo(50.334, 53.616997);
		path26.lineTo(99.911, 53.616997);
		path26.closePath();
		g2.setPaint(_paint61);
		g2.fill(path26);
		g2.setTransform(trans51);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans52 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint62 = new LinearGradientPaint(new Point2D.Double(75.12699890136719,
				112.7822036743164), new Point2D.Double(75.12699890136719, 103.49320220947266),
				new float[] { 0.0f, 0.2584f, 0.5967f, 0.7669f }, new Color[] { new Color(4, 105,
						56, 255), new Color(67, 134, 62, 255), new Color(120, 175, 65, 255), new Color(
						142, 198, 65, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path27 = new GeneralPath();
		path27.moveTo(50.344, 103.493);
		path27.lineTo(43.170002, 110.669);
		path27.curveTo(44.494003, 111.973, 46.306004, 112.782, 48.314003, 112.782);
		path27.lineTo(101.93001, 112.782);
		path27.curveTo(103.94201, 112.782, 105.76101, 111.972, 107.08501, 110.658);
		path27.lineTo(99.920006, 103.493);
		path27.lineTo(50.344, 103.493);
		path27.closePath();
		g2.setPaint(_paint62);
		g2.fill(path27);
		g2.setTransform(trans52);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans53 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint63 = new LinearGradientPaint(new Point2D.Double(40.90230178833008,
				78.55470275878906), new Point2D.Double(50.190399169921875, 78.55470275878906),
				new float[] { 0.0f, 0.2584f, 0.5967f, 0.7669f }, new Color[] { new Color(4, 105, 56,
						255), new Color(67, 134, 62, 255), new Color(120, 175, 65, 255), new Color(142,
						198, 65, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path28 = new GeneralPath();
		path28.moveTo(50.19, 53.773);
		path28.lineTo(43.016, 46.598);
		path28.curveTo(41.711, 47.922, 40.902, 49.736, 40.902, 51.741);
		path28.lineTo(40.902, 105.361);
		path28.curveTo(40.902, 107.371, 41.714, 109.189, 43.024002, 110.512);
		path28.lineTo(50.190002, 103.348);
		path28.lineTo(50.190002, 53.773);
		path28.closePath();
		g2.setPaint(_paint63);
		g2.fill(path28);
		g2.setTransform(trans53);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans54 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint64 = new LinearGradientPaint(new Point2D.Double(100.0634994506836,
				78.55470275878906), new Point2D.Double(109.35060119628906, 78.55470275878906),
				new float[] { 0.2331f, 0.4033f, 0.7416f, 1.0f }, new Color[] { new Color(142, 198, 65,
						255), new Color(120, 175, 65, 255), new Color(67, 134, 62, 255), new Color(4, 105,
						56, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path29 = new GeneralPath();
		path29.moveTo(100.063, 103.340);
		path29.lineTo(107.23801, 110.51199);
		path29.curveTo(108.545006, 109.188995, 109.350006, 107.37399, 109.350006, 105.369995);
		path29.lineTo(109.350006, 51.752);
		path29.curveTo(109.350006, 49.742, 108.54001, 47.921997, 107.23, 46.598);
		path29.lineTo(100.063, 53.762);
		path29.lineTo(100.063, 103.340);
		path29.closePath();
		g2.setPaint(_paint64);
		g2.fill(path29);
		g2.setTransform(trans54);
		// Closes the second green group; only the bottom right tile remains.
		g2.setTransform(trans47);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans55 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans56 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans57 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Bottom right blue tile, filled last. It overlaps the second green square over x 99.084
		// to 111.590 and y 98.985 to 115.017, so it sits on top of that corner. Moving this group
		// earlier in the method would put the square over the tile instead.
		Color color11 = new Color(39, 170, 225, 255);
		GeneralPath path30 = new GeneralPath();
		path30.moveTo(102.874, 126.999);
		path30.curveTo(100.784004, 126.999, 99.084, 125.299, 99.084, 123.210);
		path30.lineTo(99.084, 102.777);
		path30.curveTo(99.084, 100.686, 100.784, 98.985, 102.874, 98.985);
		path30.lineTo(123.308, 98.985);
		path30.curveTo(125.397995, 98.985, 127.098, 100.686, 127.098, 102.777);
		path30.lineTo(127.098, 123.210);
		path30.curveTo(127.098, 125.298996, 125.398, 126.999, 123.308, 126.999);
		path30.lineTo(102.874, 126.999);
		path30.closePath();
		g2.setPaint(color11);
		g2.fill(path30);
		g2.setTransform(trans57);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans58 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans59 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Color color12 = new Color(1, 1, 1, 255);
		GeneralPath path31 = new GeneralPath();
		path31.moveTo(123.308, 99.985);
		path31.curveTo(124.85, 99.985, 126.098, 101.236, 126.098, 102.777);
		path31.lineTo(126.098, 123.210);
		path31.curveTo(126.098, 124.751, 124.85, 125.999, 123.308, 125.999);
		path31.lineTo(102.874, 125.999);
		path31.curveTo(101.332, 125.999, 100.084, 124.751, 100.084, 123.210);
		path31.lineTo(100.084, 102.777);
		path31.curveTo(100.084, 101.236, 101.332, 99.985, 102.874, 99.985);
		path31.lineTo(123.308, 99.985);
		path31.moveTo(123.308, 97.985);
		path31.lineTo(102.874, 97.985);
		path31.curveTo(100.232, 97.985, 98.084, 100.134, 98.084, 102.777);
		path31.lineTo(98.084, 123.210);
		path31.curveTo(98.084, 125.851, 100.232, 127.999, 102.874, 127.999);
		path31.lineTo(123.308, 127.999);
		path31.curveTo(125.95, 127.999, 128.09799, 125.851, 128.09799, 123.210);
		path31.lineTo(128.09799, 102.777);
		path31.curveTo(128.098, 100.135, 125.949, 97.985, 123.308, 97.985);
		path31.lineTo(123.308, 97.985);
		path31.closePath();
		g2.setPaint(color12);
		g2.fill(path31);
		g2.setTransform(trans59);
		g2.setTransform(trans58);
		g2.setTransform(trans56);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans60 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The gradients here match the top right tile's, except that the axes are moved down by
		// about 98.48; for instance, 103.7373 to 100.2900 here against 5.2529 to 1.8062.
		LinearGradientPaint _paint65 = new LinearGradientPaint(new Point2D.Double(113.0907974243164,
				103.73729705810547), new Point2D.Double(113.0907974243164, 100.29000091552734), new float[] {
				0.2331f, 0.9816f }, new Color[] { new Color(39, 170, 225, 255), new Color(28, 117,
				188, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path32 = new GeneralPath();
		path32.moveTo(122.288, 103.737);
		path32.lineTo(124.952, 101.074);
		path32.curveTo(124.46001, 100.590996, 123.787, 100.29, 123.04301, 100.29);
		path32.lineTo(103.143005, 100.29);
		path32.curveTo(102.397, 100.29, 101.72201, 100.591, 101.23, 101.078);
		path32.lineTo(103.888, 103.737);
		path32.lineTo(122.288, 103.737);
		path32.closePath();
		g2.setPaint(_paint65);
		g2.fill(path32);
		g2.setTransform(trans60);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans61 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint66 = new LinearGradientPaint(new Point2D.Double(113.0907974243164,
				125.69529724121094), new Point2D.Double(113.0907974243164, 122.24800109863281),
				new float[] { 0.0184f, 0.7669f }, new Color[] { new Color(28, 117, 188, 255), new Color(
						39, 170, 225, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path33 = new GeneralPath();
		path33.moveTo(103.892, 122.248);
		path33.lineTo(101.229996, 124.911);
		path33.curveTo(101.72199, 125.395004, 102.395, 125.695, 103.14, 125.695);
		path33.lineTo(123.039, 125.695);
		path33.curveTo(123.785, 125.695, 124.46, 125.394, 124.952, 124.908);
		path33.lineTo(122.292, 122.24799);
		path33.lineTo(103.892, 122.24799);
		path33.closePath();
		g2.setPaint(_paint66);
		g2.fill(path33);
		g2.setTransform(trans61);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans62 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint67 = new LinearGradientPaint(new Point2D.Double(100.38870239257812,
				112.99220275878906), new Point2D.Double(103.83399963378906, 112.99220275878906),
				new float[] { 0.0184f, 0.7669f }, new Color[] { new Color(28, 117, 188, 255), new Color(
						39, 170, 225, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path34 = new GeneralPath();
		path34.moveTo(103.834, 103.794);
		path34.lineTo(101.172, 101.131);
		path34.curveTo(100.688995, 101.621994, 100.389, 102.296, 100.389, 103.041);
		path34.lineTo(100.389, 122.941);
		path34.curveTo(100.389, 123.687004, 100.689, 124.362, 101.176, 124.853004);
		path34.lineTo(103.834, 122.193);
		path34.lineTo(103.834, 103.794);
		path34.closePath();
		g2.setPaint(_paint67);
		g2.fill(path34);
		g2.setTransform(trans62);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				1.0f * origAlpha));
		AffineTransform trans63 = g2.getTransform();
		g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		LinearGradientPaint _paint68 = new LinearGradientPaint(new Point2D.Double(122.34770202636719,
				112.99220275878906), new Point2D.Double(125.79299926757812, 112.99220275878906),
				new float[] { 0.2331f, 0.9816f }, new Color[] { new Color(39, 170, 225, 255), new Color(
						28, 117, 188, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		GeneralPath path35 = new GeneralPath();
		path35.moveTo(122.348, 122.191);
		path35.lineTo(125.010, 124.854004);
		path35.curveTo(125.493004, 124.36201, 125.793, 123.689, 125.793, 122.944);
		path35.lineTo(125.793, 103.045);
		path35.curveTo(125.793, 102.298996, 125.493, 101.622, 125.006, 101.131);
		path35.lineTo(122.348, 103.78999);
		path35.lineTo(122.348, 122.191);
		path35.closePath();
		g2.setPaint(_paint68);
		g2.fill(path35);
		g2.setTransform(trans63);
		// Unwinds the remaining saved levels, innermost first. All transforms concatenated in
		// between were the identity, and the final setTransform puts back the transform g2 had on
		// entry.
		g2.setTransform(trans55);
		g2.setTransform(trans6);
		g2.setTransform(defaultTransformAffineTransform);

	}
	/**
	 * Origin of the design space. paintIcon translates by the negation of this and of getOrigY;
	 * with both at 0, the drawing stays anchored at the icon's top left corner.
	 */
	public static int getOrigX() {
		return 0;
	}
	public static int getOrigY() {
		return 0;
	}
	/**
	 * Design width, used as the default instance width and as the divisor in paintIcon's scale.
	 * The paths are written for this extent: if it returned 256, a 128-pixel icon would be scaled
	 * by 0.5 and the shapes would fill only the top left quarter.
	 */
	public static int getOrigWidth() {
		return 128;
	}
	/**
	 * Design height, used like getOrigWidth for the vertical factor. With both at 128 the design
	 * space is square, so whichever factor is smaller decides the scale.
	 */
	public static int getOrigHeight() {
		return 128;
	}

	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
		
	}

	@Override
	public void paintIcon(Component c, Graphics graphics, int x, int y) {
		// Works on a copy from create(), so the antialiasing hint, translation, scaling and
		// composite changes made here and in paint stay on the copy and are released by dispose.
		// The cast assumes the Graphics is a Graphics2D; any other kind fails with
		// ClassCastException.
		Graphics2D g2 = (Graphics2D) graphics.create();
		
		// Turns on shape antialiasing, so the curved corners and the 45-degree bevel edges are
		// smoothed at any scale.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The translation comes before the scaling, so x and y stay in device pixels: for x = 10
		// and a scale of 0.25, the design origin lands at pixel 10, not at 2.5.
		g2.translate(x, y);
		// The cast to double avoids integer division: with width 64, 64 / 128 in int arithmetic
		// would be 0, while 64 / 128.0 gives 0.5.
		double rx = width / (double) getOrigWidth();
		double ry = height / (double) getOrigHeight();
		// The smaller factor is used on both axes so the square design keeps its proportions. For
		// a 64 by 32 size, rx is 0.5 and ry is 0.25, so the scale is 0.25 and the picture is
		// painted 32 by 32 at the top left of the icon area, leaving the rest of the width empty.
		double scale = Math.min(rx, ry);
		g2.scale(scale, scale);
		// Moves the design origin given by getOrigX and getOrigY to the icon origin. It is applied
		// after the scale, so the offset is in design units.
		g2.translate(-getOrigX(), -getOrigY());
		// paint draws the full picture into the design space set up above and leaves the copy's
		// transform as it found it.
		paint(g2);
		g2.dispose();
		
	}
	
	
}
