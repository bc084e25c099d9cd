/*
 * Draws one fixed vector picture with Java2D and offers it as a Flamingo ResizableIcon that can be
 * painted at any size. The static paint method fills a set sequence of paths, ellipses and one
 * stroked outline in a 96 by 96 unit space, each with its own solid, linear-gradient or
 * radial-gradient paint, and later fills cover earlier ones where they overlap. An instance holds
 * only a width and height, which start at 96, are replaced by setDimension and are read by
 * getIconWidth, getIconHeight and paintIcon. paintIcon works on a copy of the caller's Graphics,
 * moves to the requested x and y, scales the 96-unit space uniformly to fit the stored size and
 * then calls paint, so setDimension must run before paintIcon for a new size to show.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances differ only in their stored size; every instance draws the same shapes, because paint
 * is static and reads no instance state.
 */
public class ws_tools_cyto_qbicon implements ResizableIcon {
	/**
	 * Field initializers run when each instance is constructed, so width starts at the design
	 * width of 96 until setDimension replaces it; paintIcon divides it by 96 to get the horizontal
	 * scale candidate.
	 */
	int width = getOrigWidth();
	/**
	 * Starts at 96 for the same reason as width; together the two fields bound the uniform scale
	 * chosen in paintIcon.
	 */
	int height = getOrigHeight();

	/**
	 * Paints in design units, where the drawing lies within about 0 to 96 on both axes: the edge
	 * wedges reach x 0, x 96 and y 0, and the lowest capsule rings reach y 95.002. Apart from the
	 * composite alpha it reads from g it takes no input, so callers size or move the result
	 * through g's transform beforehand. On return the transform is the one g had on entry, while
	 * the composite, paint and stroke stay as the last group set them; paintIcon keeps those
	 * changes on a Graphics copy.
	 */
	public static void paint(Graphics2D g) {
		// These four locals are reused by every group: each group assigns paint and a path or
		// shape and fills it straight away, so no value carries over between groups except the
		// stroke, which only the single outlined ellipse sets.
		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;

		// One is the fallback: if the current composite is not an AlphaComposite, or uses a rule
		// other than SRC_OVER, the picture is drawn fully opaque and the caller's composite is
		// ignored.
		float alpha = 1.0f;
		Composite originalComposite = g.getComposite();
		if (originalComposite instanceof AlphaComposite) {
			AlphaComposite alphaComp = (AlphaComposite) originalComposite;
			// Extract alpha only if rule == SRC_OVER
			if (alphaComp.getRule() == AlphaComposite.SRC_OVER) {
				// Worked case: with the caller's composite set to SRC_OVER at 0.4, alpha becomes
				// 0.4 and every group below reinstalls SRC_OVER at 0.4. Each shape is blended on
				// its own, so where two shapes overlap the lower one still shows through the upper
				// one rather than the whole picture fading as one layer.
				alpha = alphaComp.getAlpha();
			}
		}
		// The entry transform is saved here and put back as the last statement, so g's geometry
		// after paint is exactly what the caller passed in, whatever the nested blocks do.
		AffineTransform trans = g.getTransform();
		// AlphaComposite.getInstance rejects alpha outside 0 to 1; alpha here is either 1 or read
		// from an existing AlphaComposite, so it always lies in range, and the multiplication by
		// 1.0 leaves it unchanged.
		g.setComposite(AlphaComposite.getInstance(
				AlphaComposite.SRC_OVER, 1.0f * alpha));
		{
			// Each block follows the same pattern: save the current transform, concatenate a
			// matrix, draw, then restore the saved value before the block ends. Each restore must
			// stay paired with its save, or shapes drawn after the block would inherit the block's
			// matrix.
			AffineTransform trans1 = g.getTransform();
			// Every matrix passed to g.transform in this method is the identity, including this
			// one, whose negative-zero offsets still translate by nothing, so no block moves or
			// scales its shapes. Putting any other matrix here would shift every shape in the
			// method, since all of them lie inside this block.
			g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, -0.0f, -0.0f));
			g.setComposite(AlphaComposite.getInstance(
					AlphaComposite.SRC_OVER, 1.0f * alpha));
			{
				AffineTransform trans2 = g.getTransform();
				// Another identity concatenation; each deeper level adds a saved transform to
				// restore but no change in geometry.
				g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
				g.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, 1.0f * alpha));
				{
					AffineTransform trans3 = g.getTransform();
					g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans4 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans5 = g.getTransform();
							// Innermost block for the first shape; with an identity matrix the
							// path values below are positions in the 96-unit box.
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-12
							paint = new Color(0, 0, 0, 255);
							// The first shape drawn lies underneath everything later. It has two
							// contours: an inner one running clockwise on screen from the top
							// centre at y 68.554, and an outer one running the other way from y
							// 67.589. GeneralPath defaults to the non-zero winding rule, so the
							// opposite directions cancel inside the inner contour and only the
							// band between them, 0.965 units thick at the top and left, is filled
							// black.
							path = new GeneralPath();
							path.moveTo(48.901, 68.554);
							path.curveTo(54.468002, 68.554, 59.132,
									70.024, 60.256, 71.986);
							path.lineTo(60.501, 71.986);
							path.lineTo(60.501, 72.772);
							// The short curves out to x 60.519 and back put small bumps on the
							// otherwise straight right edge at y 72.9 and again at y 81.516.
							path.curveTo(60.503998, 72.816, 60.519,
									72.857, 60.519, 72.9);
							path.curveTo(60.519, 72.943, 60.504,
									72.985, 60.501, 73.027);
							path.lineTo(60.501, 81.423004);
							path.curveTo(60.503998, 81.453, 60.519,
									81.483, 60.519, 81.51601);
							path.curveTo(60.519, 81.546005, 60.504,
									81.577, 60.501, 81.606);
							path.lineTo(60.501, 81.849);
							path.lineTo(60.45, 81.849);
							// Along the bottom the curve runs from (60.45, 81.849) to (48.901,
							// 84.649) and on to x 37.3, giving the inner contour a rounded lower
							// edge lowest at mid-width.
							path.curveTo(59.827, 83.416, 54.884003,
									84.649, 48.901, 84.649);
							path.curveTo(42.499, 84.649, 37.300003,
									83.239, 37.300003, 81.516);
							path.curveTo(37.300003, 81.367, 37.351,
									81.224, 37.423004, 81.082);
							path.lineTo(37.434006, 73.524);
							path.curveTo(37.354004, 73.321, 37.300007,
									73.113, 37.300007, 72.9);
							path.curveTo(37.300007, 72.685005, 37.356007,
									72.475, 37.43601, 72.269005);
							path.lineTo(37.43601, 71.99901);
							path.lineTo(37.55201, 71.99901);
							path.curveTo(38.66, 70.029, 43.322, 68.554,
									48.901, 68.554);
							// The second moveTo starts a separate contour; GeneralPath keeps both
							// contours in one shape, so a single fill call produces the band with
							// its hole.
							path.moveTo(48.901, 67.589);
							path.curveTo(43.359, 67.589, 38.74,
									68.952995, 37.048, 71.034);
							path.lineTo(36.471, 71.034);
							path.lineTo(36.471, 71.99899);
							path.lineTo(36.471, 72.10199);
							path.curveTo(36.379, 72.37999, 36.335,
									72.64299, 36.335, 72.89999);
							path.curveTo(36.335, 73.15498, 36.378998,
									73.415985, 36.468998, 73.69099);
							path.lineTo(36.457996, 80.87899);
							path.curveTo(36.374996, 81.09499, 36.334995,
									81.30599, 36.334995, 81.51599);
							path.curveTo(36.334995, 84.74999, 44.232994,
									85.61399, 48.899994, 85.61399);
							path.curveTo(53.919994, 85.61399, 59.327995,
									84.74299, 60.970993, 82.81399);
							path.lineTo(61.464993, 82.81399);
							path.lineTo(61.464993, 81.84899);
							path.lineTo(61.464993, 81.70899);
							path.curveTo(61.475994, 81.65299, 61.482994,
									81.58899, 61.482994, 81.51599);
							path.curveTo(61.482994, 81.44199, 61.474995,
									81.37599, 61.464993, 81.32099);
							path.lineTo(61.464993, 73.10399);
							path.curveTo(61.476994, 73.03499, 61.482994,
									72.96699, 61.482994, 72.900986);
							path.curveTo(61.482994, 72.832985, 61.475994,
									72.764984, 61.464993, 72.69798);
							path.lineTo(61.464993, 71.986984);
							path.lineTo(61.464993, 71.02199);
							path.lineTo(60.754993, 71.02199);
							path.curveTo(59.053, 68.948, 54.431, 67.589,
									48.901, 67.589);
							// This lineTo returns to the point the previous curve already reached,
							// adding a zero-length segment; closePath then ends the outer contour
							// without adding anything visible.
							path.lineTo(48.901, 67.589);
							path.closePath();
							// setPaint must come before fill, because fill uses whatever paint is
							// current; reordering would paint this shape with the previous group's
							// paint.
							g.setPaint(paint);
							g.fill(path);

							// Restoring trans5 before leaving the block keeps the next block's
							// starting transform equal to what trans4 saved.
							g.setTransform(trans5);
						}
						g.setTransform(trans4);
					}
					// The composite is reinstalled at the start of every group with the same
					// SRC_OVER rule and alpha, so each group keeps the caller's opacity wherever
					// it sits in the sequence.
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						// First capsule group: a gradient-filled capsule followed by its black
						// ring; the same pair appears three more times at other positions.
						AffineTransform trans6 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans7 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans8 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-17
								paint = new LinearGradientPaint(
										new Point2D.Double(37.3125, 86.31639862060547),
										new Point2D.Double(41.742698669433594, 86.31639862060547),
										new float[] { 0.0f, 0.0705f, 0.1693f, 0.2848f,
												0.4129f, 0.5515f, 0.6968f, 0.7301f,
												1.0f },
										new Color[] {
												new Color(11, 13, 14, 255),
												new Color(17, 19, 20, 255),
												new Color(36, 38, 39, 255),
												new Color(66, 67, 68, 255),
												new Color(107, 109, 110, 255),
												new Color(161, 162, 163, 255),
												new Color(225, 226, 226, 255),
												new Color(241, 242, 242, 255),
												new Color(88, 89, 91, 255) },
										MultipleGradientPaint.CycleMethod.NO_CYCLE,
										MultipleGradientPaint.ColorSpaceType.SRGB,
										new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
								// The gradient built above runs horizontally from x 37.3125 to
								// 41.7427, matching the width of this capsule (x 37.313 to 41.743,
								// y 79.847 to 92.785, ends rounded with radius about 2.215). The
								// stops spread over that width: the brightest stop at fraction
								// 0.7301 falls at x 37.3125 + 0.7301 × 4.4302 ≈ 40.547, right of
								// centre, and the last stop darkens the right edge. NO_CYCLE holds
								// the end colours beyond either end.
								path = new GeneralPath();
								path.moveTo(39.528, 92.785);
								path.curveTo(38.306, 92.785, 37.313, 91.79201,
										37.313, 90.57001);
								path.lineTo(37.313, 82.063);
								path.curveTo(37.313, 80.841, 38.307, 79.847,
										39.528, 79.847);
								path.curveTo(40.749, 79.847, 41.743, 80.841,
										41.743, 82.063);
								path.lineTo(41.743, 90.57001);
								path.curveTo(41.743, 91.792, 40.749, 92.785,
										39.528, 92.785);
								// The last curve already ends at the bottom-centre start point, so
								// closePath completes one contour with no hole and the whole
								// interior fills.
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans8);
							}
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans9 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-18
								paint = new Color(0, 0, 0, 255);
								// An outline for the capsule just filled, in solid black. The
								// inner contour (x 37.559 to 41.497) and outer one (x 37.067 to
								// 41.989) run in opposite directions, so non-zero winding leaves a
								// ring 0.492 wide whose centre line, for example 37.559 − 0.246 =
								// 37.313, matches the capsule's edge. It must be drawn after the
								// capsule, or the gradient fill would cover the ring's inner half.
								path = new GeneralPath();
								path.moveTo(39.528, 80.094);
								path.curveTo(40.615, 80.094, 41.497,
										80.976006, 41.497, 82.064);
								path.lineTo(41.497, 90.571);
								path.curveTo(41.497, 91.658, 40.616, 92.54,
										39.528, 92.54);
								path.curveTo(38.44, 92.54, 37.559, 91.658,
										37.559, 90.571);
								path.lineTo(37.559, 82.063995);
								path.curveTo(37.559, 80.976, 38.44, 80.094,
										39.528, 80.094);
								// Outer contour of the ring, traced from the top heading left, the
								// reverse of the inner contour's rightward start.
								path.moveTo(39.528, 79.602);
								path.curveTo(38.171, 79.602, 37.067,
										80.70599, 37.067, 82.063995);
								path.lineTo(37.067, 90.571);
								path.curveTo(37.067, 91.928, 38.171, 93.032,
										39.528, 93.032);
								path.curveTo(40.885, 93.032, 41.989, 91.928,
										41.989, 90.571);
								path.lineTo(41.989, 82.063995);
								path.curveTo(41.989, 80.706, 40.885, 79.602,
										39.528, 79.602);
								path.lineTo(39.528, 79.602);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans9);
							}
							g.setTransform(trans7);
						}
						g.setTransform(trans6);
					}
					// Second capsule group: the same capsule and ring moved right by about 18.786
					// units, from centre x 39.528 to 58.314.
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans10 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans11 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans12 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-21
								paint = new LinearGradientPaint(
										new Point2D.Double(56.09859848022461, 86.31639862060547),
										new Point2D.Double(60.529300689697266, 86.31639862060547),
										new float[] { 0.0f, 0.0705f, 0.1693f, 0.2848f,
												0.4129f, 0.5515f, 0.6968f, 0.7301f,
												1.0f },
										new Color[] {
												new Color(11, 13, 14, 255),
												new Color(17, 19, 20, 255),
												new Color(36, 38, 39, 255),
												new Color(66, 67, 68, 255),
												new Color(107, 109, 110, 255),
												new Color(161, 162, 163, 255),
												new Color(225, 226, 226, 255),
												new Color(241, 242, 242, 255),
												new Color(88, 89, 91, 255) },
										MultipleGradientPaint.CycleMethod.NO_CYCLE,
										MultipleGradientPaint.ColorSpaceType.SRGB,
										new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
								// The gradient endpoints above (56.0986 to 60.5293) are those of
								// the first capsule shifted by the same 18.786, so both capsules
								// show the highlight at the same place relative to their own
								// edges.
								path = new GeneralPath();
								path.moveTo(58.314, 92.785);
								path.curveTo(57.092, 92.785, 56.098, 91.79201,
										56.098, 90.57001);
								path.lineTo(56.098, 82.063);
								path.curveTo(56.098, 80.841, 57.092, 79.847, 58.314,
										79.847);
								path.curveTo(59.536, 79.847, 60.529, 80.841, 60.529,
										82.063);
								path.lineTo(60.529, 90.57001);
								path.curveTo(60.529, 91.792, 59.536, 92.785, 58.314,
										92.785);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans12);
							}
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans13 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-22
								paint = new Color(0, 0, 0, 255);
								// Ring for the second capsule, built like the first: contours
								// 0.492 apart, wound in opposite directions around the capsule
								// edges at x 56.098 and 60.529.
								path = new GeneralPath();
								path.moveTo(58.314, 80.094);
								path.curveTo(59.401, 80.094, 60.283, 80.976006,
										60.283, 82.064);
								path.lineTo(60.283, 90.571);
								path.curveTo(60.283, 91.658, 59.401, 92.54, 58.314,
										92.54);
								path.curveTo(57.225998, 92.54, 56.343998, 91.658,
										56.343998, 90.571);
								path.lineTo(56.343998, 82.063995);
								path.curveTo(56.345, 80.976, 57.227, 80.094, 58.314,
										80.094);
								path.moveTo(58.314, 79.602);
								path.curveTo(56.957, 79.602, 55.851997,
										80.70599, 55.851997, 82.063995);
								path.lineTo(55.851997, 90.571);
								path.curveTo(55.851997, 91.928, 56.955997, 93.032,
										58.313995, 93.032);
								path.curveTo(59.671993, 93.032, 60.774994, 91.928,
										60.774994, 90.571);
								path.lineTo(60.774994, 82.063995);
								path.curveTo(60.775, 80.706, 59.672, 79.602, 58.314,
										79.602);
								path.lineTo(58.314, 79.602);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans13);
							}
							g.setTransform(trans11);
						}
						g.setTransform(trans10);
					}
					// Third capsule group: x 42.284 to 46.714 and y 81.819 to 94.756, which sits
					// 1.971 units lower than the first pair and between them horizontally.
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans14 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans15 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans16 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-25
								paint = new LinearGradientPaint(
										new Point2D.Double(42.28369903564453, 88.28710174560547),
										new Point2D.Double(46.71390151977539, 88.28710174560547),
										new float[] { 0.0f, 0.0705f, 0.1693f, 0.2848f,
												0.4129f, 0.5515f, 0.6968f, 0.7301f,
												1.0f },
										new Color[] {
												new Color(11, 13, 14, 255),
												new Color(17, 19, 20, 255),
												new Color(36, 38, 39, 255),
												new Color(66, 67, 68, 255),
												new Color(107, 109, 110, 255),
												new Color(161, 162, 163, 255),
												new Color(225, 226, 226, 255),
												new Color(241, 242, 242, 255),
												new Color(88, 89, 91, 255) },
										MultipleGradientPaint.CycleMethod.NO_CYCLE,
										MultipleGradientPaint.ColorSpaceType.SRGB,
										new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
								// The gradient above has both endpoints at y 88.2871, so its
								// colour depends only on x and the y value sets no vertical limit.
								// Its x span 42.2837 to 46.7139 again matches the capsule width,
								// giving the same highlight layout as the other capsules.
								path = new GeneralPath();
								path.moveTo(44.499, 94.756);
								path.curveTo(43.277, 94.756, 42.284, 93.763, 42.284,
										92.541);
								path.lineTo(42.284, 84.034);
								path.curveTo(42.284, 82.812, 43.278, 81.819, 44.499,
										81.819);
								path.curveTo(45.72, 81.819, 46.714, 82.812, 46.714,
										84.034);
								path.lineTo(46.714, 92.541);
								path.curveTo(46.714, 93.763, 45.72, 94.756, 44.499,
										94.756);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans16);
							}
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans17 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-26
								paint = new Color(0, 0, 0, 255);
								// Black ring around the third capsule, 0.492 wide and centred on
								// its edge, as for the first two.
								path = new GeneralPath();
								path.moveTo(44.499, 82.065);
								path.curveTo(45.586002, 82.065, 46.468002,
										82.946, 46.468002, 84.034004);
								path.lineTo(46.468002, 92.541);
								path.curveTo(46.468002, 93.628, 45.587, 94.51,
										44.499, 94.51);
								path.curveTo(43.411, 94.51, 42.53, 93.628, 42.53,
										92.541);
								path.lineTo(42.53, 84.034);
								path.curveTo(42.53, 82.946, 43.412, 82.065, 44.499,
										82.065);
								path.moveTo(44.499, 81.573);
								path.curveTo(43.142002, 81.573, 42.038002,
										82.676994, 42.038002, 84.034);
								path.lineTo(42.038002, 92.541);
								path.curveTo(42.038002, 93.898, 43.142002, 95.002,
										44.499, 95.002);
								path.curveTo(45.856, 95.002, 46.96, 93.898, 46.96,
										92.541);
								path.lineTo(46.96, 84.034);
								path.curveTo(46.96, 82.677, 45.856, 81.573, 44.499,
										81.573);
								path.lineTo(44.499, 81.573);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans17);
							}
							g.setTransform(trans15);
						}
						g.setTransform(trans14);
					}
					// Fourth capsule group: the third capsule moved right by 8.072 units, to x
					// 50.356 to 54.786 at the same height; its gradient span 50.3564 to 54.7861
					// follows the same shift.
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans18 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans19 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans20 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-29
								paint = new LinearGradientPaint(
										new Point2D.Double(50.35639953613281, 88.28710174560547),
										new Point2D.Double(54.78609848022461, 88.28710174560547),
										new float[] { 0.0f, 0.0705f, 0.1693f, 0.2848f,
												0.4129f, 0.5515f, 0.6968f, 0.7301f,
												1.0f },
										new Color[] {
												new Color(11, 13, 14, 255),
												new Color(17, 19, 20, 255),
												new Color(36, 38, 39, 255),
												new Color(66, 67, 68, 255),
												new Color(107, 109, 110, 255),
												new Color(161, 162, 163, 255),
												new Color(225, 226, 226, 255),
												new Color(241, 242, 242, 255),
												new Color(88, 89, 91, 255) },
										MultipleGradientPaint.CycleMethod.NO_CYCLE,
										MultipleGradientPaint.ColorSpaceType.SRGB,
										new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
								path = new GeneralPath();
								path.moveTo(52.571, 94.756);
								path.curveTo(51.349, 94.756, 50.356, 93.763, 50.356,
										92.541);
								path.lineTo(50.356, 84.034);
								path.curveTo(50.356, 82.812, 51.349, 81.819, 52.571,
										81.819);
								path.curveTo(53.793, 81.819, 54.786, 82.812, 54.786,
										84.034);
								path.lineTo(54.786, 92.541);
								path.curveTo(54.786, 93.763, 53.793, 94.756, 52.571,
										94.756);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans20);
							}
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans21 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-30
								paint = new Color(0, 0, 0, 255);
								// Ring for the fourth capsule; the patch and ellipses filled later
								// in the method cover the upper ends of all four capsules.
								path = new GeneralPath();
								path.moveTo(52.571, 82.065);
								path.curveTo(53.659, 82.065, 54.54, 82.946,
										54.54, 84.034004);
								path.lineTo(54.54, 92.541);
								path.curveTo(54.54, 93.628, 53.659, 94.51,
										52.571, 94.51);
								path.curveTo(51.483997, 94.51, 50.601997,
										93.628, 50.601997, 92.541);
								path.lineTo(50.601997, 84.034);
								path.curveTo(50.603, 82.946, 51.484, 82.065, 52.571,
										82.065);
								path.moveTo(52.571, 81.573);
								path.curveTo(51.214, 81.573, 50.11,
										82.676994, 50.11, 84.034);
								path.lineTo(50.11, 92.541);
								path.curveTo(50.11, 93.898, 51.214, 95.002,
										52.571, 95.002);
								path.curveTo(53.927998, 95.002, 55.031998,
										93.898, 55.031998, 92.541);
								path.lineTo(55.031998, 84.034);
								path.curveTo(55.032, 82.677, 53.929, 81.573, 52.571,
										81.573);
								path.lineTo(52.571, 81.573);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans21);
							}
							g.setTransform(trans19);
						}
						g.setTransform(trans18);
					}
					// Next group: a downward-narrowing shape and its black outline, drawn after
					// the first black band, so wherever the two overlap between y 67.6 and 74.5
					// this shape covers it.
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans22 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans23 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-34
							paint = new LinearGradientPaint(
									new Point2D.Double(27.097700119018555, 67.33499908447266),
									new Point2D.Double(69.67680358886719, 67.33499908447266),
									new float[] { 0.0184f, 0.0441f, 0.0845f, 0.1207f,
											0.1511f, 0.1718f, 0.2822f, 0.3150f,
											0.3656f, 0.4244f, 0.4955f, 0.5917f,
											0.8221f, 0.9080f, 1.0f },
									new Color[] { new Color(120, 166, 211, 255),
											new Color(152, 187, 221, 255),
											new Color(196, 216, 236, 255),
											new Color(228, 237, 246, 255),
											new Color(248, 250, 253, 255),
											new Color(255, 255, 255, 255),
											new Color(39, 170, 225, 255),
											new Color(58, 169, 222, 255),
											new Color(81, 168, 218, 255),
											new Color(98, 167, 215, 255),
											new Color(111, 166, 213, 255),
											new Color(118, 166, 211, 255),
											new Color(120, 166, 211, 255),
											new Color(230, 231, 232, 255),
											new Color(33, 64, 154, 255) },
									MultipleGradientPaint.CycleMethod.NO_CYCLE,
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
							// The shape is a trapezoid whose top edge sags from (27.098, 60.2)
							// through y 63.562 to (69.677, 60.328) and whose sides slope in to
							// (37.564, 72.214) and (60.146, 72.336), closed by a curved bottom at
							// y 74.47. The horizontal gradient above spans x 27.0977 to 69.6768,
							// the top edge's width; its first stop is at 0.0184, so the leftmost
							// 0.0184 × 42.579 ≈ 0.78 units keep the first colour unchanged.
							path = new GeneralPath();
							path.moveTo(51.419, 74.47);
							path.curveTo(47.502, 74.47, 42.842, 73.711,
									37.564, 72.214005);
							path.lineTo(27.098, 60.2);
							path.curveTo(30.431, 61.343002, 38.225998, 63.562,
									48.434998, 63.562);
							path.curveTo(55.638996, 63.562, 62.775997, 62.475,
									69.677, 60.328);
							path.lineTo(60.146004, 72.336);
							path.curveTo(60.141, 72.336, 57.935, 74.47, 51.419,
									74.47);
							path.closePath();
							g.setPaint(paint);
							g.fill(path);

							g.setTransform(trans23);
						}
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans24 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-35
							paint = new Color(0, 0, 0, 255);
							// Black outline for the trapezoid: the inner contour starts at
							// (28.594, 61.196) heading right, the outer one at (25.514, 59.104)
							// heading down the left side, so they wind in opposite directions and
							// non-zero filling leaves only the band between them.
							path = new GeneralPath();
							path.moveTo(28.594, 61.196);
							path.curveTo(32.502, 62.393997, 39.493,
									64.035995, 48.434998, 64.035995);
							path.curveTo(55.183, 64.035995, 61.872997,
									63.088997, 68.367, 61.215996);
							path.lineTo(59.815998, 71.987);
							path.curveTo(59.559, 72.213, 57.329998,
									73.996, 51.419, 73.996);
							path.curveTo(47.579998, 73.996, 43.008,
									73.256004, 37.829, 71.796005);
							path.lineTo(28.594, 61.196);
							path.moveTo(25.514, 59.104);
							path.lineTo(37.299, 72.63);
							path.curveTo(43.376, 74.365, 47.98,
									74.94199, 51.419, 74.94199);
							path.curveTo(58.298, 74.94199, 60.517, 72.63,
									60.517, 72.63);
							path.lineTo(71.022995, 59.394997);
							path.curveTo(62.777996, 62.157997,
									55.076996, 63.087997, 48.435997,
									63.087997);
							path.curveTo(34.701, 63.089, 25.514, 59.104,
									25.514, 59.104);
							path.lineTo(25.514, 59.104);
							path.closePath();
							g.setPaint(paint);
							g.fill(path);

							g.setTransform(trans24);
						}
						g.setTransform(trans22);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans25 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans26 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans27 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-38
								paint = new Color(11, 13, 14, 255);
								// A dark fill, colour (11, 13, 14), spanning about x 25.04 to
								// 71.49 and y 29.38 to 64.06, drawn first in its group so the
								// bands and ellipses below paint over it. Short lineTo steps of
								// under 0.1 unit on both sides, such as 25.12 to 25.043 near y 51,
								// make the side edges slightly stepped rather than straight.
								path = new GeneralPath();
								path.moveTo(48.517, 64.062);
								path.curveTo(40.485, 64.062, 32.704998,
										62.583996, 25.391998, 59.670998);
								path.lineTo(25.119999, 59.562996);
								path.lineTo(25.119999, 51.218994);
								path.lineTo(25.043, 50.936993);
								path.lineTo(25.043, 35.58699);
								path.lineTo(25.108, 35.58599);
								path.lineTo(25.11, 34.1);
								path.curveTo(25.152, 31.029999, 37.075,
										29.381998, 48.294, 29.381998);
								path.curveTo(59.533997, 29.381998, 71.479996,
										31.034998, 71.479996, 34.1);
								path.lineTo(71.479996, 43.897);
								path.lineTo(71.41599, 43.926);
								path.lineTo(71.41599, 50.049);
								path.lineTo(71.493, 50.042);
								path.lineTo(71.493, 59.844);
								path.lineTo(71.23499, 59.957);
								path.curveTo(71.141, 59.998, 61.72,
										64.062, 48.517, 64.062);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans27);
							}
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans28 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-39
								paint = new Color(0, 0, 0, 255);
								// Black outline of that body. The inner contour starting at
								// (48.294, 29.814) and heading right, and the outer contour
								// starting at (48.294, 28.95) and heading left, wind in opposite
								// directions, leaving a band about 0.86 units wide on every side.
								path = new GeneralPath();
								path.moveTo(48.294, 29.814);
								path.curveTo(60.86, 29.814, 71.048, 31.733, 71.048, 34.1);
								path.lineTo(71.048, 43.619);
								path.curveTo(71.048, 43.619, 71.02699,
										43.628998, 70.98399, 43.647);
								path.lineTo(70.98399, 50.272);
								path.curveTo(71.01199, 50.197, 71.047, 50.121, 71.061, 50.043);
								path.lineTo(71.061, 59.563);
								path.curveTo(71.061, 59.563, 61.781998, 63.631, 48.517998, 63.631);
								path.curveTo(41.679996, 63.631, 33.781, 62.549, 25.552998, 59.271);
								path.lineTo(25.552998, 50.989);
								path.curveTo(25.526999, 50.970997, 25.501997, 50.955997, 25.475998, 50.938);
								path.lineTo(25.475998, 35.587997);
								// These curves near (25.541, 34.1) move by less than 0.02 units,
								// so they change the outline by under a fiftieth of a design unit
								// while keeping the contour continuous.
								path.curveTo(25.475998, 35.587997, 25.481998, 35.711998, 25.540998, 35.921997);
								path.lineTo(25.540998, 34.1);
								path.curveTo(25.540998, 34.102997, 25.540998, 34.107, 25.541998, 34.109997);
								path.curveTo(25.541998, 34.111996, 25.541998, 34.114, 25.541998, 34.116997);
								path.curveTo(25.541998, 34.114998, 25.541998, 34.111996, 25.541998, 34.109997);
								path.curveTo(25.540998, 34.103996, 25.540998, 34.1, 25.540998, 34.1);
								path.curveTo(25.54, 31.734, 35.728, 29.814, 48.294, 29.814);
								// Small extra contours follow. Each lies inside the inner contour,
								// where the two outline contours cancel, so under non-zero winding
								// each one fills its own area black; this one is a thin lens from
								// (60.718, 37.69) to (70.336, 35.169).
								path.moveTo(60.718, 37.69);
								path.curveTo(64.827995, 37.226997, 68.756, 36.455997, 70.336, 35.169);
								path.curveTo(68.905, 36.219, 65.41, 37.113, 60.718, 37.69);
								// This contour and the one starting at (48.302, 38.386) have
								// points on or very near one line; the latter keeps y at 38.386
								// throughout, so it encloses zero area and fills nothing.
								path.moveTo(30.576, 36.789);
								path.curveTo(30.61, 36.797, 30.644001, 36.806, 30.678, 36.813);
								path.curveTo(30.644, 36.805, 30.61, 36.797, 30.576, 36.789);
								path.curveTo(30.507, 36.772003, 30.439001, 36.756, 30.37, 36.739002);
								path.curveTo(30.436, 36.755, 30.506, 36.772, 30.576, 36.789);
								// Another thin lens, from (38.112, 37.934) to (30.74, 36.828),
								// filled black for the same winding reason.
								path.moveTo(38.112, 37.934);
								path.curveTo(35.262, 37.663998, 32.752, 37.287, 30.74, 36.828);
								path.curveTo(32.519, 37.254, 34.906, 37.647, 38.112, 37.934);
								path.moveTo(48.302, 38.386);
								path.curveTo(48.296997, 38.386, 48.294, 38.386, 48.294, 38.386);
								path.curveTo(48.296, 38.386, 48.299, 38.386, 48.302, 38.386);
								path.curveTo(48.313, 38.386, 48.334, 38.386, 48.364998, 38.386);
								path.curveTo(48.344, 38.386, 48.323, 38.386, 48.302, 38.386);
								// Outer contour of the outline, starting at the top centre and
								// heading left, opposite to the inner contour.
								path.moveTo(48.294, 28.95);
								path.curveTo(40.125, 28.95, 24.675999, 30.027, 24.675999, 34.100002);
								path.lineTo(24.675999, 34.162003);
								path.lineTo(24.675999, 35.584003);
								path.lineTo(24.610998, 35.586002);
								path.lineTo(24.610998, 50.936005);
								path.lineTo(24.610998, 51.394005);
								path.lineTo(24.687998, 51.446003);
								path.lineTo(24.687998, 59.269005);
								path.lineTo(24.687998, 59.855003);
								path.lineTo(25.231998, 60.072002);
								path.curveTo(32.595997, 63.006004, 40.431, 64.493004, 48.517, 64.493004);
								path.curveTo(61.809, 64.493004, 71.020996, 60.521004, 71.407, 60.352005);
								path.lineTo(71.924995, 60.125004);
								path.lineTo(71.924995, 59.561005);
								path.lineTo(71.924995, 50.041004);
								path.lineTo(71.84799, 50.034004);
								path.lineTo(71.84799, 44.201004);
								path.lineTo(71.90999, 44.173004);
								path.lineTo(71.91299, 43.618004);
								path.lineTo(71.91299, 34.1);
								path.curveTo(71.912, 30.027, 56.463, 28.95, 48.294, 28.95);
								path.lineTo(48.294, 28.95);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans28);
							}
							g.setTransform(trans26);
						}
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans29 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-42
							paint = new LinearGradientPaint(
									new Point2D.Double(25.436500549316406, 46.72269821166992),
									new Point2D.Double(70.94529724121094, 46.72269821166992),
									new float[] { 0.0184f, 0.0441f, 0.0845f, 0.1207f,
											0.1511f, 0.1718f, 0.2822f, 0.3150f,
											0.3656f, 0.4244f, 0.4955f, 0.5917f,
											0.8221f, 0.9080f, 1.0f },
									new Color[] { new Color(120, 166, 211, 255),
											new Color(152, 187, 221, 255),
											new Color(196, 216, 236, 255),
											new Color(228, 237, 246, 255),
											new Color(248, 250, 253, 255),
											new Color(255, 255, 255, 255),
											new Color(39, 170, 225, 255),
											new Color(58, 169, 222, 255),
											new Color(81, 168, 218, 255),
											new Color(98, 167, 215, 255),
											new Color(111, 166, 213, 255),
											new Color(118, 166, 211, 255),
											new Color(120, 166, 211, 255),
											new Color(230, 231, 232, 255),
											new Color(33, 64, 154, 255) },
									MultipleGradientPaint.CycleMethod.NO_CYCLE,
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
							// A gradient band over the body: its top edge curves from (25.437,
							// 35.422) down to about y 42.55 at the centre and back up to (70.946,
							// 35.422), the sides drop to y 50.773 and 51.256, and the bottom
							// curves through a control point at y 66.8. The gradient above reuses
							// the trapezoid's fifteen-stop palette but spans x 25.4365 to 70.9453,
							// this band's width, so the colour bands land at the same relative
							// positions.
							path = new GeneralPath();
							path.moveTo(25.437, 35.422);
							path.curveTo(25.437, 35.422, 25.633, 42.182,
									48.192, 42.551003);
							path.curveTo(48.192, 42.551003, 70.228,
									42.458004, 70.946, 35.422);
							path.lineTo(70.946, 51.256);
							path.curveTo(70.946, 51.256, 49.627, 66.8,
									25.437, 50.773);
							path.lineTo(25.437, 35.422);
							path.closePath();
							g.setPaint(paint);
							g.fill(path);

							g.setTransform(trans29);
						}
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans30 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans31 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-45
								paint = new RadialGradientPaint(
										new Point2D.Double(48.25590133666992, 33.93550109863281),
										16.0177f,
										new Point2D.Double(48.25590133666992, 33.93550109863281),
										new float[] { 0.0f, 1.0f }, new Color[] {
												new Color(255, 255, 255, 255),
												new Color(241, 90, 41, 255) },
										MultipleGradientPaint.CycleMethod.NO_CYCLE,
										MultipleGradientPaint.ColorSpaceType.SRGB,
										new AffineTransform(1.0f, 0, 0, 0.3f, 0f, 23.7549f));
								// Elliptical top face centred at (48.255, 33.935), half width
								// 22.322 and half height 3.854. The radial gradient's transform
								// scales y by 0.3 and adds 23.7549, so its centre y maps to 0.3 ×
								// 33.9355 + 23.7549 ≈ 33.9355, staying on the face's centre, and
								// its radius 16.0177 becomes half-axes of 16.02 by 4.81. Points
								// beyond that keep the outer colour under NO_CYCLE, so the face's
								// left and right ends show it fully.
								path = new GeneralPath();
								path.moveTo(48.255, 37.789);
								path.curveTo(34.425003, 37.789, 25.933,
										35.544003, 25.933, 33.935);
								path.curveTo(25.933, 32.326, 34.425, 30.082,
										48.255, 30.082);
								path.curveTo(62.086002, 30.082, 70.578, 32.326,
										70.578, 33.935);
								path.curveTo(70.578, 35.544, 62.086, 37.789,
										48.255, 37.789);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans31);
							}
							g.setComposite(AlphaComposite.getInstance(
									AlphaComposite.SRC_OVER, 1.0f * alpha));
							{
								AffineTransform trans32 = g.getTransform();
								g.transform(new AffineTransform(1.0f, 0, 0, 1.0f,
										0f, 0f));

								// path-46
								paint = new Color(0, 0, 0, 255);
								// Black ring around the top face: the inner contour reaches x
								// 70.146 and the outer x 71.009, 21.891 and 22.754 from the
								// centre, bracketing the face's half width of 22.322; the two
								// contours again wind in opposite directions.
								path = new GeneralPath();
								path.moveTo(48.255, 30.514);
								path.curveTo(62.187, 30.514, 69.912,
										32.745, 70.146, 33.93);
								path.curveTo(69.913, 35.126, 62.189003,
										37.358, 48.255005, 37.358);
								path.curveTo(34.321007, 37.358, 26.597004,
										35.127003, 26.364004, 33.941);
								path.curveTo(26.599, 32.745, 34.323, 30.514,
										48.255, 30.514);
								path.moveTo(48.255, 29.65);
								path.curveTo(35.689003, 29.65, 25.501001,
										31.567999, 25.501001, 33.934998);
								path.curveTo(25.501001, 36.302, 35.689003,
										38.220997, 48.255, 38.220997);
								path.curveTo(60.822002, 38.220997, 71.009,
										36.302, 71.009, 33.934998);
								path.curveTo(71.01, 31.568, 60.822, 29.65,
										48.255, 29.65);
								path.lineTo(48.255, 29.65);
								path.closePath();
								g.setPaint(paint);
								g.fill(path);

								g.setTransform(trans32);
							}
							g.setTransform(trans30);
						}
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans33 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-50
							paint = new RadialGradientPaint(
									new Point2D.Double(54.267601013183594, 33.30619812011719),
									16.5635f,
									new Point2D.Double(54.267601013183594, 33.30619812011719),
									new float[] { 0.0f, 1.0f }, new Color[] {
											new Color(255, 255, 255, 255),
											new Color(251, 176, 64, 255) },
									MultipleGradientPaint.CycleMethod.NO_CYCLE,
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(0.7335f, 0, 0, 0.2045f, 8.4487f,
											26.6311f));
							// An ellipse over the top face, spanning x 31.564 to 64.946 and y
							// 29.649 to 37.237, so centred at (48.255, 33.443). The gradient
							// transform maps the gradient centre to 0.7335 × 54.2676 + 8.4487 ≈
							// 48.254 and 0.2045 × 33.3062 + 26.6311 ≈ 33.442, the ellipse's
							// centre, and the radius 16.5635 to half-axes of about 12.15 by 3.39,
							// smaller than the ellipse's 16.69 by 3.79, so its rim shows the outer
							// colour.
							shape = new Ellipse2D.Double(
									31.564001083374023,
									29.64900016784668,
									33.38199996948242,
									7.5879998207092285);
							g.setPaint(paint);
							g.fill(shape);

							g.setTransform(trans33);
						}
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans34 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-51
							paint = new RadialGradientPaint(
									new Point2D.Double(47.92919921875, 31.500999450683594),
									10.4694f,
									new Point2D.Double(47.92919921875, 31.500999450683594),
									new float[] { 0.3067f, 0.9018f }, new Color[] {
											new Color(255, 255, 255, 255),
											new Color(249, 237, 50, 255) },
									MultipleGradientPaint.CycleMethod.NO_CYCLE,
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(0.74f, 0, 0, 0.1221f, 9.0299f,
											29.4207f));
							// A smaller ellipse, x 33.99 to 55.008 and y 30.708 to 35.824, centred
							// at (44.499, 33.266). The gradient centre maps to 0.74 × 47.9292 +
							// 9.0299 ≈ 44.498 and 0.1221 × 31.501 + 29.4207 ≈ 33.267, its centre
							// again. With stops at 0.3067 and 0.9018, the inner 30.67% of the
							// scaled radius is plain white and everything past 90.18% takes the
							// outer colour.
							shape = new Ellipse2D.Double(
									33.9900016784668,
									30.707998275756836,
									21.01799964904785,
									5.116000175476074);
							g.setPaint(paint);
							g.fill(shape);

							g.setTransform(trans34);
						}
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans35 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-52
							paint = new LinearGradientPaint(
									new Point2D.Double(25.500999450683594, 40.2578010559082),
									new Point2D.Double(71.00980377197266, 40.2578010559082),
									new float[] { 0.0184f, 0.0241f, 0.0745f, 0.1211f,
											0.1625f, 0.1972f, 0.2209f, 0.3497f, 0.3909f,
											0.4817f, 0.5814f, 0.6960f, 0.8589f, 0.9202f,
											1.0f },
									new Color[] { new Color(88, 89, 91, 255),
											new Color(95, 96, 98, 255),
											new Color(151, 152, 153, 255),
											new Color(196, 197, 197, 255),
											new Color(228, 228, 229, 255),
											new Color(248, 248, 248, 255),
											new Color(255, 255, 255, 255),
											new Color(209, 211, 212, 255),
											new Color(196, 198, 200, 255),
											new Color(175, 177, 179, 255),
											new Color(159, 161, 164, 255),
											new Color(150, 152, 155, 255),
											new Color(147, 149, 152, 255),
											new Color(230, 231, 232, 255),
											new Color(35, 31, 32, 255) },
									MultipleGradientPaint.CycleMethod.NO_CYCLE,
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
							// A grey band under the top face: its top edge runs from (25.501,
							// 33.935) through y 38.221 to (71.009, 33.935), and its sides drop to
							// about y 43.2 and 43.5. The gradient spans x 25.501 to 71.0098, the
							// band's width, with a fifteen-stop grey palette whose first stop at
							// 0.0184 holds the leftmost 0.0184 × 45.509 ≈ 0.84 units at the first
							// grey.
							path = new GeneralPath();
							path.moveTo(25.501, 33.935);
							path.curveTo(25.501, 33.935, 25.696999,
									37.999, 48.254997, 38.221);
							path.curveTo(48.254997, 38.221, 70.292,
									38.164, 71.008995, 33.935);
							path.lineTo(71.008995, 43.454002);
							path.curveTo(71.008995, 43.454002, 50.810997,
									50.68, 25.499996, 43.163002);
							path.lineTo(25.499996, 33.935);
							path.closePath();
							g.setPaint(paint);
							g.fill(path);

							g.setTransform(trans35);
						}
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans36 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-53
							paint = new LinearGradientPaint(
									new Point2D.Double(25.513700485229492, 56.669898986816406),
									new Point2D.Double(71.02249908447266, 56.669898986816406),
									new float[] { 0.0184f, 0.0241f, 0.0745f, 0.1211f,
											0.1625f, 0.1972f, 0.2209f, 0.3497f, 0.3909f,
											0.4817f, 0.5814f, 0.6960f, 0.8589f, 0.9202f,
											1.0f },
									new Color[] { new Color(88, 89, 91, 255),
											new Color(95, 96, 98, 255),
											new Color(151, 152, 153, 255),
											new Color(196, 197, 197, 255),
											new Color(228, 228, 229, 255),
											new Color(248, 248, 248, 255),
											new Color(255, 255, 255, 255),
											new Color(209, 211, 212, 255),
											new Color(196, 198, 200, 255),
											new Color(175, 177, 179, 255),
											new Color(159, 161, 164, 255),
											new Color(150, 152, 155, 255),
											new Color(147, 149, 152, 255),
											new Color(230, 231, 232, 255),
											new Color(35, 31, 32, 255) },
									MultipleGradientPaint.CycleMethod.NO_CYCLE,
									MultipleGradientPaint.ColorSpaceType.SRGB,
									new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
							// A second grey band with the same palette, from y 49.876 at its top
							// corners down to about 59.1 to 59.4 at the sides; its gradient is the
							// previous one moved by 0.0127 in x, so both share one shading
							// pattern. It is drawn after the coloured band above, so wherever the
							// two overlap this band shows.
							path = new GeneralPath();
							path.moveTo(25.514, 49.876);
							path.curveTo(25.514, 49.876, 27.079, 55.302,
									48.011, 55.978);
							path.curveTo(48.011, 55.978, 70.11, 55.853,
									71.023, 49.876);
							path.lineTo(71.023, 59.396);
							path.curveTo(71.023, 59.396, 49.703003, 68.741,
									25.514004, 59.105);
							path.lineTo(25.514004, 49.876);
							path.closePath();
							g.setPaint(paint);
							g.fill(path);

							g.setTransform(trans36);
						}
						g.setTransform(trans25);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans37 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans38 = g.getTransform();
							// The dark shape and its outline below are drawn before the panel and
							// bands, so those lighter layers sit on top of them.
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-78
							paint = new Color(11, 13, 14, 255);
							// A dark shape spanning x 30.576 to 65.921 and y about 0.16 to 34.9.
							// Its side edges bulge out in short curves centred near y 2.39, 11.46,
							// 20.53 and 29.61, steps of about 9.07, close to the centres 2.501,
							// 11.574, 20.646 and 29.72 of the four bands drawn later.
							path = new GeneralPath();
							path.moveTo(33.071, 32.723);
							path.curveTo(31.689999, 32.421, 30.576, 30.996,
									30.576, 29.607);
							path.curveTo(30.576, 28.856, 30.906, 28.233, 31.471,
									27.897);
							path.curveTo(31.471, 26.164, 31.471, 24.428999,
									31.471, 22.696);
							path.curveTo(30.906, 22.081, 30.576, 21.285, 30.576,
									20.533998);
							path.curveTo(30.576, 19.782999, 30.906, 19.159998,
									31.471, 18.822998);
							path.curveTo(31.471, 17.089998, 31.471, 15.356998,
									31.471, 13.623999);
							path.curveTo(30.906, 13.008999, 30.576, 12.211999,
									30.576, 11.461999);
							path.curveTo(30.576, 10.711999, 30.906, 10.087999,
									31.471, 9.750999);
							path.curveTo(31.471, 8.018, 31.471, 6.2849994, 31.471,
									4.5519996);
							path.curveTo(30.906, 3.9369996, 30.576, 3.1409996,
									30.576, 2.3899996);
							path.curveTo(30.576, 0.99999964, 31.689001, 0.16299963,
									33.071, 0.4659996);
							path.curveTo(43.03, 2.6519997, 53.467, 2.6519997,
									63.426, 0.4659996);
							path.curveTo(64.808, 0.16399962, 65.921,
									0.9999996, 65.921, 2.3899996);
							path.curveTo(65.921, 3.2009997, 65.544,
									4.0429997, 64.898994, 4.6729994);
							path.curveTo(64.898994, 6.3459992, 64.898994,
									8.018999, 64.898994, 9.691999);
							path.curveTo(65.545, 10.007999, 65.921, 10.650999,
									65.921, 11.462999);
							path.curveTo(65.921, 12.273999, 65.544, 13.115999,
									64.898994, 13.745999);
							path.curveTo(64.898994, 15.419, 64.898994, 17.092,
									64.898994, 18.765);
							path.curveTo(65.545, 19.081999, 65.921, 19.723999,
									65.921, 20.536);
							path.curveTo(65.921, 21.347, 65.544, 22.189,
									64.898994, 22.819);
							path.curveTo(64.898994, 24.492, 64.898994,
									26.166, 64.898994, 27.839);
							path.curveTo(65.545, 28.156, 65.921, 28.798,
									65.921, 29.61);
							path.curveTo(65.921, 30.999, 64.808, 32.424,
									63.426, 32.726);
							path.curveTo(53.467, 34.908, 43.03, 34.908,
									33.071, 32.723);
							path.closePath();
							g.setPaint(paint);
							g.fill(path);

							g.setTransform(trans38);
						}
						g.setComposite(AlphaComposite.getInstance(
								AlphaComposite.SRC_OVER, 1.0f * alpha));
						{
							AffineTransform trans39 = g.getTransform();
							g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
									0f));

							// path-79
							paint = new Color(11, 13, 14, 255);
							// The same colour again as an outline: the inner contour runs at x
							// 31.017 to 65.48 and the outer at 30.135 to 66.363, so the band
							// between them extends about 0.44 units past the dark shape's sides at
							// 30.576 and 65.921. Where it overlaps that shape the colour is
							// identical, so only its outer half adds visible area.
							path = new GeneralPath();
							path.moveTo(63.426, 0.853);
							path.curveTo(64.563995, 0.604, 65.479996,
									1.323, 65.479996, 2.5);
							path.curveTo(65.479996, 3.286, 65.06699,
									4.071, 64.45699, 4.584);
							path.curveTo(64.45699, 6.385, 64.45699,
									8.187, 64.45699, 9.988);
							path.curveTo(65.06699, 10.213, 65.479996,
									10.786, 65.479996, 11.573);
							path.curveTo(65.479996, 12.358, 65.06699,
									13.144, 64.45699, 13.657);
							path.curveTo(64.45699, 15.457999, 64.45699,
									17.258999, 64.45699, 19.060999);
							path.curveTo(65.06699, 19.286, 65.479996,
									19.859, 65.479996, 20.644999);
							path.curveTo(65.479996, 21.430998, 65.06699,
									22.215998, 64.45699, 22.728998);
							path.curveTo(64.45699, 24.529999, 64.45699,
									26.331999, 64.45699, 28.132998);
							path.curveTo(65.06699, 28.357998, 65.479996,
									28.932997, 65.479996, 29.718998);
							path.curveTo(65.479996, 30.894999, 64.563995,
									32.084, 63.425995, 32.331997);
							path.curveTo(53.466995, 34.518997, 43.029995,
									34.518997, 33.070995, 32.331997);
							path.curveTo(31.933996, 32.082996, 31.016994,
									30.893997, 31.016994, 29.718998);
							path.curveTo(31.016994, 28.986998, 31.372995,
									28.430998, 31.914995, 28.176998);
							path.curveTo(31.914995, 26.326998, 31.914995,
									24.476997, 31.914995, 22.626999);
							path.curveTo(31.372995, 22.113998, 31.016994,
									21.377998, 31.016994, 20.646);
							path.curveTo(31.016994, 19.914, 31.372995,
									19.359, 31.914995, 19.104);
							path.curveTo(31.914995, 17.254, 31.914995,
									15.404, 31.914995, 13.554);
							path.curveTo(31.372995, 13.041, 31.016994,
									12.305, 31.016994, 11.573999);
							path.curveTo(31.016994, 10.841, 31.372995,
									10.287, 31.914995, 10.032);
							path.curveTo(31.914995, 8.181999, 31.914995,
									6.3329997, 31.914995, 4.483);
							path.curveTo(31.372995, 3.9699998, 31.016994,
									3.2339997, 31.016994, 2.5019999);
							path.curveTo(31.016994, 1.3249998, 31.933994,
									0.6059998, 33.070995, 0.8549999);
							path.curveTo(43.03, 3.039, 53.467,
									3.039, 63.426, 0.853);
							path.moveTo(63.426, 0.075);
							path.curveTo(53.467, 2.2610002, 43.03,
									2.2610002, 33.071, 0.075);
							path.curveTo(31.443998, -0.28100002, 30.134998,
									0.667, 30.134998, 2.273);
							path.curveTo(30.134998, 3.067, 30.462997,
									3.9120002, 31.028997, 4.599);
							path.curveTo(31.028997, 6.226, 31.028997,
									7.854, 31.028997, 9.481);
							path.curveTo(30.462997, 9.882, 30.134998,
									10.55, 30.134998, 11.345);
							path.curveTo(30.134998, 12.14, 30.462997,
									12.985001, 31.028997, 13.6710005);
							path.curveTo(31.028997, 15.299001, 31.028997,
									16.926, 31.028997, 18.554);
							path.curveTo(30.462997, 18.955, 30.134998,
									19.622002, 30.134998, 20.417002);
							path.curveTo(30.134998, 21.211002, 30.462997,
									22.057001, 31.028997, 22.744001);
							path.curveTo(31.028997, 24.371002, 31.028997,
									26.000002, 31.028997, 27.627);
							path.curveTo(30.462997, 28.028, 30.134998,
									28.697, 30.134998, 29.491001);
							path.curveTo(30.134998, 31.094002, 31.443998,
									32.756, 33.071, 33.112);
							path.curveTo(43.03, 35.298, 53.467,
									35.298, 63.426, 33.112);
							path.curveTo(65.054, 32.756, 66.363,
									31.094, 66.363, 29.491);
							path.curveTo(66.363, 28.630999, 65.989,
									27.938, 65.341995, 27.553);
							path.curveTo(65.341995, 25.996, 65.341995,
									24.438, 65.341995, 22.881);
							path.curveTo(65.989, 22.172, 66.363,
									21.277, 66.363, 20.418001);
							path.curveTo(66.363, 19.558, 65.989,
									18.865002, 65.341995, 18.480001);
							path.curveTo(65.341995, 16.923002, 65.341995,
									15.366001, 65.341995, 13.809002);
							path.curveTo(65.989, 13.100002, 66.363,
									12.205002, 66.363, 11.345002);
							path.curveTo(66.363, 10.4850025, 65.989,
									9.793002, 65.341995, 9.407002);
							path.curveTo(65.341995, 7.8490024, 65.341995,
									6.293002, 65.341995, 4.7350025);
							path.curveTo(65.989, 4.0260024, 66.363,
									3.1310024, 66.363, 2.2730026);
							path.curveTo(66.362, 0.667, 65.054, -0.281, 63.426, 0.075);
							path.lineTo(63.426, 0.075);
							path.closePath();
							g.setPaint(paint);
							g.fill(path);

							g.setTransform(trans39);
						}
						g.setTransform(trans37);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans40 = g.getTransform();
						// This group and those after it sit at one nesting level, each drawing one
						// or two shapes; their order fixes which lies on top.
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-82
						paint = new LinearGradientPaint(
								new Point2D.Double(31.915000915527344, 16.493200302124023),
								new Point2D.Double(64.45610046386719, 16.493200302124023),
								new float[] { 0.0184f, 0.0266f, 0.0999f, 0.1677f,
										0.2280f, 0.2784f, 0.3129f, 0.4540f, 1.0f },
								new Color[] { new Color(88, 89, 91, 255),
										new Color(95, 96, 98, 255),
										new Color(151, 152, 153, 255),
										new Color(196, 197, 197, 255),
										new Color(228, 228, 229, 255),
										new Color(248, 248, 248, 255),
										new Color(255, 255, 255, 255),
										new Color(209, 211, 212, 255),
										new Color(35, 31, 32, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// A lighter panel over the dark shape, from x 31.915 to 64.456. Its side
						// edges are cubic curves whose points all share x 31.915 or 64.456, so
						// they draw as straight vertical lines; the top and bottom edges bow
						// downward, with control points about 2.5 units below their ends. The
						// gradient spans the panel's width, and from its stop at 0.454, x ≈ 31.915
						// + 0.454 × 32.541 ≈ 46.69, the colour blends from light grey to the
						// darkest colour at the right edge.
						path.moveTo(64.456, 29.389);
						path.curveTo(53.803, 31.897,
								42.563004, 31.888,
								31.915, 29.359);
						path.curveTo(31.915,
								20.147999,
								31.915,
								10.935999,
								31.915,
								1.723999);
						path.curveTo(42.563, 4.251999,
								53.803,
								4.261999,
								64.456, 1.753999);
						path.curveTo(64.456,
								10.965,
								64.456,
								20.177,
								64.456,
								29.389);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans40);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans41 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-86
						paint = new LinearGradientPaint(
								new Point2D.Double(37.42190170288086, 76.80960083007812),
								new Point2D.Double(60.500999450683594, 76.80960083007812),
								new float[] { 0.0307f, 0.1046f, 0.1962f, 0.2844f,
										0.3672f, 0.4423f, 0.5031f, 0.5525f, 0.6150f,
										0.6845f, 0.7591f, 0.8378f, 0.9186f, 0.9693f },
								new Color[] { new Color(88, 89, 91, 255),
										new Color(130, 130, 132, 255),
										new Color(174, 175, 176, 255),
										new Color(209, 210, 210, 255),
										new Color(234, 235, 235, 255),
										new Color(250, 250, 250, 255),
										new Color(255, 255, 255, 255),
										new Color(250, 250, 250, 255),
										new Color(234, 234, 234, 255),
										new Color(209, 208, 208, 255),
										new Color(173, 172, 172, 255),
										new Color(128, 126, 126, 255),
										new Color(73, 70, 71, 255),
										new Color(35, 31, 32, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// A four-sided patch covering x 37.42 to 60.5 and y 71.67 to 81.95, drawn
						// after the first black band and the capsules, so it covers the band's
						// inner area at those heights and the capsules' upper ends. The gradient
						// spans the same x range; its white stop at 0.5031 falls at x 37.4219 +
						// 0.5031 × 23.0791 ≈ 49.03, close to the patch's centre, and colours
						// before 0.0307 and after 0.9693 hold their end values.
						path.moveTo(37.437, 71.684);
						path.lineTo(37.422, 81.95);
						path.lineTo(60.501, 81.937);
						path.lineTo(60.501, 71.669);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans41);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans42 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-87
						paint = new RadialGradientPaint(
								new Point2D.Double(48.90919876098633, 86.8407974243164),
								8.9043f,
								new Point2D.Double(48.90919876098633, 86.8407974243164),
								new float[] { 0.227f, 0.3541f, 0.532f, 0.740f,
										0.969f, 1.0f },
								new Color[] { new Color(120, 166, 211, 255),
										new Color(114, 160, 207, 255),
										new Color(99, 141, 197, 255),
										new Color(73, 111, 181, 255),
										new Color(38, 70, 157, 255),
										new Color(33, 64, 154, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 0.4013f, 0f, 46.7368f));
						path = new GeneralPath();
						// Ellipse centred at (48.901, 81.588), half width 11.609 and half height
						// 3.263, over the patch's lower edge. The gradient's y scale 0.4013 with
						// offset 46.7368 maps its centre y 86.8408 to about 81.586, the ellipse
						// centre, and turns the 8.9043 radius into a vertical half-axis of about
						// 3.57; the stops start at 0.227, so the middle keeps the first colour out
						// to 22.7% of the radius.
						path.moveTo(48.901, 78.325);
						path.curveTo(55.304, 78.325, 60.519, 79.783,
								60.519, 81.588);
						path.curveTo(60.519, 83.381996, 55.304,
								84.851, 48.901, 84.851);
						path.curveTo(42.499, 84.851, 37.300003,
								83.381996, 37.300003, 81.588);
						path.curveTo(37.3, 79.783, 42.499, 78.325,
								48.901, 78.325);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans42);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans43 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-88
						paint = new RadialGradientPaint(
								new Point2D.Double(48.90919876098633, 76.99410247802734),
								8.9024f,
								new Point2D.Double(48.90919876098633, 76.99410247802734),
								new float[] { 0.7055f, 0.7183f, 0.7439f, 0.7712f,
										0.7998f, 0.8300f, 0.8624f, 0.8980f, 0.9394f,
										1.0f },
								new Color[] { new Color(255, 255, 255, 255),
										new Color(229, 229, 229, 255),
										new Color(184, 183, 183, 255),
										new Color(144, 142, 143, 255),
										new Color(110, 108, 108, 255),
										new Color(83, 80, 80, 255),
										new Color(62, 58, 59, 255),
										new Color(47, 43, 44, 255),
										new Color(38, 34, 35, 255),
										new Color(35, 31, 32, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 0.4638f, 0f, 37.8904f));
						path = new GeneralPath();
						// Ellipse centred at (48.901, 73.6), half width 11.609 and half height
						// 4.518, at the top of the patch. The gradient's y scale 0.4638 and offset
						// 37.8904 map its centre y 76.9941 to about 73.6 and its 8.9024 radius to
						// a vertical half-axis of about 4.13. The first stop is at 0.7055, so
						// everything within 70.55% of the scaled radius is plain white and the
						// darkening happens only near the rim.
						path.moveTo(48.901, 69.082);
						path.curveTo(55.304, 69.082, 60.519,
								71.103, 60.519, 73.606);
						path.curveTo(60.519, 76.094, 55.304,
								78.118004, 48.901, 78.118004);
						path.curveTo(42.499, 78.118004, 37.300003,
								76.095, 37.300003, 73.606);
						path.curveTo(37.3, 71.104, 42.499, 69.082,
								48.901, 69.082);
						path.closePath();
						g.setPaint(paint);
						// The fill comes before the stroke so the black outline stays visible over
						// the ellipse's rim; reversing them would let the fill cover the stroke's
						// inner half.
						g.fill(path);

						// path-90
						paint = new Color(0, 0, 0, 255);
						// Outline stroke: width 1.1012, cap code 0 (CAP_BUTT) and join code 2
						// (JOIN_BEVEL), no dash array so the line is solid, and a miter limit of
						// 10 that bevel joins do not use. The stroke stays set on g afterwards,
						// but every later shape is filled, not drawn, so it affects nothing else
						// here.
						stroke = new BasicStroke(1.1012f, 0, 2, 10.0f, null,
								0.0f);
						// The path is rebuilt with the same coordinates as the ellipse just
						// filled, so the outline sits exactly on its edge, reaching 0.5506 units
						// inside and outside it.
						path = new GeneralPath();
						path.moveTo(48.901, 69.082);
						path.curveTo(55.304, 69.082, 60.519,
								71.103, 60.519, 73.606);
						path.curveTo(60.519, 76.094, 55.304,
								78.118004, 48.901, 78.118004);
						path.curveTo(42.499, 78.118004, 37.300003,
								76.095, 37.300003, 73.606);
						path.curveTo(37.3, 71.104, 42.499, 69.082,
								48.901, 69.082);
						path.closePath();
						g.setPaint(paint);
						g.setStroke(stroke);
						g.draw(path);

						g.setTransform(trans43);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans44 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-92
						paint = new RadialGradientPaint(
								new Point2D.Double(48.900901794433594, 76.99410247802734),
								4.6067f,
								new Point2D.Double(48.900901794433594, 76.99410247802734),
								new float[] { 0.0f, 1.0f }, new Color[] {
										new Color(255, 255, 255, 255),
										new Color(35, 31, 32, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 0.371f, 0f,
										45.0322f));
						path = new GeneralPath();
						// Small ellipse centred at (48.901, 73.6), half width 6.006 and half
						// height 2.34, over the larger one. The gradient's y scale 0.371 and
						// offset 45.0322 map its centre y 76.9941 to about 73.597 and its 4.6067
						// radius to a vertical half-axis of about 1.71, so the fade from white to
						// the dark end colour finishes inside the shape and its edges keep the
						// dark colour.
						path.moveTo(48.901, 75.94);
						path.curveTo(52.209, 75.94, 54.907, 74.893005,
								54.907, 73.606);
						path.curveTo(54.907, 72.305, 52.209, 71.259,
								48.901, 71.259);
						path.curveTo(45.593002, 71.259, 42.895, 72.305,
								42.895, 73.606);
						path.curveTo(42.895, 74.894, 45.593, 75.94,
								48.901, 75.94);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans44);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans45 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-95
						paint = new LinearGradientPaint(
								new Point2D.Double(35.03269958496094, 49.499000549316406),
								new Point2D.Double(70.1093978881836, 49.499000549316406),
								new float[] { 0.3620f, 1.0f }, new Color[] {
										new Color(255, 255, 255, 0),
										new Color(255, 255, 255, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// A white highlight with varying transparency. The gradient runs from x
						// 35.0327 to 70.1094 and stays fully transparent up to fraction 0.362,
						// which is x 35.0327 + 0.362 × 35.0767 ≈ 47.73, then grows to opaque white
						// at the right end. So the shape's left part, reaching x 35.033, adds
						// nothing, while its right side near x 70.11 is solid white over what lies
						// beneath.
						path.moveTo(48.186, 39.28);
						path.curveTo(48.186, 39.28, 64.503,
								39.708, 70.11, 36.183);
						path.lineTo(70.11,
								59.103996);
						path.curveTo(70.11, 59.103996, 53.028,
								65.67799, 35.033, 61.323997);
						path.curveTo(35.033,
								61.324,
								60.816, 57.755,
								48.186, 39.28);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans45);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans46 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-96
						paint = new LinearGradientPaint(
								new Point2D.Double(43.89939880371094, 68.99019622802734),
								new Point2D.Double(68.67479705810547, 68.99019622802734),
								new float[] { 0.2086f, 0.8773f }, new Color[] {
										new Color(255, 255, 255, 0),
										new Color(255, 255, 255, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// A second highlight of the same kind: transparent until fraction 0.2086,
						// at x 43.8994 + 0.2086 × 24.7754 ≈ 49.07, and opaque from fraction
						// 0.8773, at x ≈ 65.63, so its right point near (68.675, 61.444) is solid
						// white.
						path.moveTo(47.649, 64.902);
						path.curveTo(47.649, 64.902, 59.418,
								64.046, 68.674995,
								61.444);
						path.lineTo(58.374,
								74.943);
						path.curveTo(58.374, 74.943, 50.197,
								77.722, 43.899002,
								75.94);
						path.curveTo(43.899,
								75.94,
								57.15, 69.135,
								47.649, 64.902);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans46);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans47 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-97
						paint = new LinearGradientPaint(
								new Point2D.Double(32.27830123901367, 17.302200317382812),
								new Point2D.Double(65.1698989868164, 17.302200317382812),
								new float[] { 0.362f, 1.0f }, new Color[] {
										new Color(11, 13, 14, 0),
										new Color(11, 13, 14, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(-1.0f, 0, 0, 1.0f, 96.7344f,
										0f));
						path = new GeneralPath();
						// A darkening overlay whose gradient transform (−1, 0, 0, 1, 96.7344, 0)
						// maps x to 96.7344 − x. The start 32.2783 lands at x 64.456 and the end
						// 65.1699 at 31.5645, the shape's right and left edges. The transparent
						// stretch up to fraction 0.362 ends at 96.7344 − (32.2783 + 0.362 ×
						// 32.8916) ≈ 52.55, so the overlay is clear right of about x 52.55 and
						// fully opaque at the left edge.
						path.moveTo(53.816, 2.771);
						path.curveTo(53.816, 2.771, 41.013,
								4.988, 31.564001,
								0.98599994);
						path.lineTo(31.564001,
								30.962);
						path.curveTo(31.564001, 30.962, 46.462,
								36.826, 64.456,
								31.131);
						path.curveTo(64.456,
								31.131,
								41.185, 26.932,
								53.816, 2.771);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans47);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans48 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-98
						paint = new LinearGradientPaint(
								new Point2D.Double(46.93550109863281, 49.063499450683594),
								new Point2D.Double(70.64450073242188, 49.063499450683594),
								new float[] { 0.3681f, 1.0f }, new Color[] {
										new Color(11, 13, 14, 0),
										new Color(11, 13, 14, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(-1.0f, 0, 0, 1.0f, 95.999f,
										0f));
						path = new GeneralPath();
						// Another mirrored overlay using 95.999 − x: the gradient runs from x
						// 49.0635 down to 25.3545, the shape's two sides. Its transparent stretch
						// to fraction 0.3681 ends at 95.999 − (46.9355 + 0.3681 × 23.709) ≈ 40.34,
						// so the shape darkens only left of that, reaching full opacity at x
						// 25.355.
						path.moveTo(40.173, 38.844);
						path.curveTo(40.173, 38.844, 29.145,
								39.273003, 25.355,
								35.747);
						path.lineTo(25.355,
								58.668);
						path.curveTo(25.355, 58.668, 36.901,
								65.242, 49.063,
								60.888);
						path.curveTo(49.063,
								60.889,
								31.636, 57.32,
								40.173, 38.844);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans48);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans49 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-99
						paint = new LinearGradientPaint(
								new Point2D.Double(48.24850082397461, 6.75540018081665),
								new Point2D.Double(48.24850082397461, 0.8041999936103821),
								new float[] { 0.0f, 0.3988f, 0.5521f, 0.6024f,
										0.6760f, 0.7638f, 0.8627f, 0.9696f, 0.9816f },
								new Color[] { new Color(35, 31, 32, 255),
										new Color(209, 211, 212, 255),
										new Color(255, 255, 255, 255),
										new Color(248, 248, 248, 255),
										new Color(228, 228, 229, 255),
										new Color(196, 197, 197, 255),
										new Color(151, 152, 153, 255),
										new Color(95, 96, 98, 255),
										new Color(88, 89, 91, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// First of four matching light bands across the panel. The gradient is
						// vertical, from y 6.7554 at fraction 0 up to y 0.8042, so colour changes
						// with height only; the white stop at 0.5521 sits at y 6.7554 − 0.5521 ×
						// 5.9512 ≈ 3.47, and beyond the last stop at 0.9816 the colour stays
						// fixed. The band's top edge runs from y 0.854 at the sides down to 3.04
						// mid-width, its bottom edge to about 5.1 at the sides.
						path.moveTo(65.479, 2.501);
						path.curveTo(65.479, 3.677, 64.562996,
								4.8669996, 63.424995, 5.116);
						path.curveTo(53.465996, 7.302,
								43.028996, 7.302,
								33.069996, 5.116);
						path.curveTo(31.931995, 4.866,
								31.015995, 3.6780002,
								31.015995, 2.5010002);
						path.lineTo(31.015995,
								2.5010002);
						path.curveTo(31.015995,
								1.3240001,
								31.931995,
								0.60500014,
								33.069996,
								0.8540002);
						path.curveTo(43.028996,
								3.0400004,
								53.465996,
								3.0400004,
								63.424995,
								0.8540002);
						path.curveTo(64.563,
								0.604,
								65.479,
								1.324,
								65.479,
								2.501);
						path.lineTo(65.479,
								2.501);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans49);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans50 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-100
						paint = new LinearGradientPaint(
								new Point2D.Double(48.24850082397461, 15.826700210571289),
								new Point2D.Double(48.24850082397461, 9.876999855041504),
								new float[] { 0.0f, 0.3988f, 0.5521f, 0.6024f,
										0.6760f, 0.7638f, 0.8627f, 0.9696f, 0.9816f },
								new Color[] { new Color(35, 31, 32, 255),
										new Color(209, 211, 212, 255),
										new Color(255, 255, 255, 255),
										new Color(248, 248, 248, 255),
										new Color(228, 228, 229, 255),
										new Color(196, 197, 197, 255),
										new Color(151, 152, 153, 255),
										new Color(95, 96, 98, 255),
										new Color(88, 89, 91, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// The same band moved down by about 9.07: every y value and both gradient
						// endpoints are those of the first band plus that step, so the highlight
						// keeps its place within each band.
						path.moveTo(65.479, 11.574);
						path.curveTo(65.479, 12.75, 64.562996,
								13.939, 63.424995, 14.188001);
						path.curveTo(53.465996, 16.374,
								43.028996, 16.374,
								33.069996, 14.188001);
						path.curveTo(31.931995, 13.938001,
								31.015995, 12.750001,
								31.015995, 11.574);
						path.lineTo(31.015995,
								11.574);
						path.curveTo(31.015995,
								10.397,
								31.931995,
								9.677,
								33.069996,
								9.926001);
						path.curveTo(43.028996,
								12.112,
								53.465996,
								12.112,
								63.424995,
								9.926001);
						path.curveTo(64.563,
								9.677,
								65.479,
								10.397,
								65.479,
								11.574);
						path.lineTo(65.479,
								11.574);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans50);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans51 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-101
						paint = new LinearGradientPaint(
								new Point2D.Double(48.24850082397461, 24.899900436401367),
								new Point2D.Double(48.24850082397461, 18.950199127197266),
								new float[] { 0.0f, 0.3988f, 0.5521f, 0.6024f,
										0.6760f, 0.7638f, 0.8627f, 0.9696f, 0.9816f },
								new Color[] { new Color(35, 31, 32, 255),
										new Color(209, 211, 212, 255),
										new Color(255, 255, 255, 255),
										new Color(248, 248, 248, 255),
										new Color(228, 228, 229, 255),
										new Color(196, 197, 197, 255),
										new Color(151, 152, 153, 255),
										new Color(95, 96, 98, 255),
										new Color(88, 89, 91, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// Third band, another 9.07 lower, centred at y 20.646 with its gradient
						// shifted by the same amount.
						path.moveTo(65.479, 20.646);
						path.curveTo(65.479, 21.823, 64.562996,
								23.012, 63.424995, 23.261);
						path.curveTo(53.465996, 25.446,
								43.028996, 25.446,
								33.069996, 23.261);
						path.curveTo(31.931995, 23.011,
								31.015995, 21.823,
								31.015995, 20.646);
						path.lineTo(31.015995,
								20.646);
						path.curveTo(31.015995,
								19.468,
								31.931995,
								18.75,
								33.069996,
								18.999);
						path.curveTo(43.028996,
								21.185001,
								53.465996,
								21.185001,
								63.424995,
								18.999);
						path.curveTo(64.563,
								18.75,
								65.479,
								19.468,
								65.479,
								20.646);
						path.lineTo(65.479,
								20.646);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans51);
					}
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans52 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-102
						paint = new LinearGradientPaint(
								new Point2D.Double(48.24850082397461, 33.97309875488281),
								new Point2D.Double(48.24850082397461, 28.022899627685547),
								new float[] { 0.0f, 0.3988f, 0.5521f, 0.6024f,
										0.6760f, 0.7638f, 0.8627f, 0.9696f, 0.9816f },
								new Color[] { new Color(35, 31, 32, 255),
										new Color(209, 211, 212, 255),
										new Color(255, 255, 255, 255),
										new Color(248, 248, 248, 255),
										new Color(228, 228, 229, 255),
										new Color(196, 197, 197, 255),
										new Color(151, 152, 153, 255),
										new Color(95, 96, 98, 255),
										new Color(88, 89, 91, 255) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// Fourth band, centred at y 29.72; the four centres 2.501, 11.574, 20.646
						// and 29.72 line up with the side bulges of the dark shape drawn earlier.
						path.moveTo(65.479, 29.72);
						path.curveTo(65.479,
								30.894999,
								64.562996, 32.084,
								63.424995, 32.333);
						path.curveTo(53.465996, 34.52,
								43.028996, 34.52,
								33.069996, 32.333);
						path.curveTo(31.931995, 32.084,
								31.015995, 30.895,
								31.015995, 29.720001);
						path.lineTo(31.015995,
								29.720001);
						path.curveTo(31.015995,
								28.542002, 31.931995,
								27.823002, 33.069996,
								28.072);
						path.curveTo(43.028996,
								30.258001, 53.465996,
								30.258001, 63.424995,
								28.072);
						path.curveTo(64.563,
								27.823,
								65.479,
								28.542, 65.479,
								29.72);
						path.lineTo(65.479,
								29.72);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans52);
					}
					// Restoring trans3 closes the group holding every shape so far; the four
					// remaining shapes are drawn one level higher, again under identity
					// transforms.
					g.setTransform(trans3);
				}
				g.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, 1.0f * alpha));
				{
					AffineTransform trans53 = g.getTransform();
					g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans54 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-103
						paint = new LinearGradientPaint(
								new Point2D.Double(66.2323989868164, 29.781200408935547),
								new Point2D.Double(96.0, 29.781200408935547),
								new float[] { 0.0f, 0.1198f, 0.3186f, 0.5704f,
										0.6442f, 0.7430f, 0.8884f, 0.9632f },
								new Color[] {
										new Color(247, 148, 30, 255),
										new Color(247, 157, 32, 255),
										new Color(248, 183, 38, 255),
										new Color(249, 224, 47, 255),
										new Color(249, 237, 50, 255),
										new Color(248, 205, 43, 176),
										new Color(247, 164, 34, 60),
										new Color(247, 148, 30, 0) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// A wedge reaching the right edge: from (66.232, 36.985) it curves out to
						// (96, 40.612), runs up the edge to (96, 18.95) and returns straight. The
						// gradient spans x 66.2324 to 96, and its last stops drop alpha to 176, 60
						// and then 0 at fraction 0.9632, which is x 66.2324 + 0.9632 × 29.7676 ≈
						// 94.90, so the last 1.1 units next to the edge are fully transparent.
						path.moveTo(66.232, 36.985);
						path.curveTo(66.754005, 36.985, 86.257,
								39.398003, 96.0, 40.612);
						path.lineTo(96.0, 18.95);
						path.lineTo(66.232, 36.985);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans54);
					}
					g.setTransform(trans53);
				}
				g.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, 1.0f * alpha));
				{
					AffineTransform trans55 = g.getTransform();
					g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans56 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-104
						paint = new LinearGradientPaint(
								new Point2D.Double(70.59380340576172, 33.06050109863281),
								new Point2D.Double(89.21089935302734, 5.459400177001953),
								new float[] { 0.0f, 0.1198f, 0.3186f, 0.5704f,
										0.6442f, 0.7430f, 0.8884f, 0.9632f },
								new Color[] {
										new Color(247, 148, 30, 255),
										new Color(247, 157, 32, 255),
										new Color(248, 183, 38, 255),
										new Color(249, 224, 47, 255),
										new Color(249, 237, 50, 255),
										new Color(248, 205, 43, 176),
										new Color(247, 164, 34, 60),
										new Color(247, 148, 30, 0) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
						path = new GeneralPath();
						// A second wedge fanning from (67.105, 30.708) to (96, 12.852) and
						// (81.116, 0). Its gradient runs diagonally from (70.5938, 33.0605) to
						// (89.2109, 5.4594), direction (18.617, −27.601), so colour changes along
						// that slant; the tip (81.116, 0) projects to a fraction of about 1.0 and
						// is fully transparent.
						path.moveTo(67.105, 30.708);
						path.curveTo(67.554, 30.428, 87.174,
								17.151, 96.0, 12.852);
						path.lineTo(81.116, 0.0);
						path.lineTo(67.105, 30.708);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans56);
					}
					g.setTransform(trans55);
				}
				g.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, 1.0f * alpha));
				{
					AffineTransform trans57 = g.getTransform();
					g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans58 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-105
						paint = new LinearGradientPaint(
								new Point2D.Double(66.46479797363281, 29.781700134277344),
								new Point2D.Double(96.2323989868164, 29.781700134277344),
								new float[] { 0.0f, 0.1198f, 0.3186f, 0.5704f,
										0.6442f, 0.7430f, 0.8884f, 0.9632f },
								new Color[] {
										new Color(247, 148, 30, 255),
										new Color(247, 157, 32, 255),
										new Color(248, 183, 38, 255),
										new Color(249, 224, 47, 255),
										new Color(249, 237, 50, 255),
										new Color(248, 205, 43, 176),
										new Color(247, 164, 34, 60),
										new Color(247, 148, 30, 0) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(-1.0f, 0, 0, 1.0f,
										96.2324f, 0f));
						path = new GeneralPath();
						// Mirror image of the first wedge about x 48: each x is 96 minus its
						// counterpart, for example 96 − 66.232 = 29.768. The gradient transform
						// maps x to 96.2324 − x, sending the start 66.4648 to 29.7676 and the end
						// 96.2324 to 0, so the fade runs toward the left edge as the other runs
						// toward the right.
						path.moveTo(29.768, 36.985);
						path.curveTo(29.246, 36.985, 9.743,
								39.398003, 0.0, 40.613);
						path.lineTo(0.0, 18.95);
						path.lineTo(29.768, 36.985);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans58);
					}
					g.setTransform(trans57);
				}
				g.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, 1.0f * alpha));
				{
					AffineTransform trans59 = g.getTransform();
					g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
					g.setComposite(AlphaComposite.getInstance(
							AlphaComposite.SRC_OVER, 1.0f * alpha));
					{
						AffineTransform trans60 = g.getTransform();
						g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));

						// path-106
						paint = new LinearGradientPaint(
								new Point2D.Double(70.82520294189453, 33.06050109863281),
								new Point2D.Double(89.44239807128906, 5.459400177001953),
								new float[] { 0.0f, 0.1198f, 0.3186f, 0.5704f,
										0.6442f, 0.7430f, 0.8884f, 0.9632f },
								new Color[] {
										new Color(247, 148, 30, 255),
										new Color(247, 157, 32, 255),
										new Color(248, 183, 38, 255),
										new Color(249, 224, 47, 255),
										new Color(249, 237, 50, 255),
										new Color(248, 205, 43, 176),
										new Color(247, 164, 34, 60),
										new Color(247, 148, 30, 0) },
								MultipleGradientPaint.CycleMethod.NO_CYCLE,
								MultipleGradientPaint.ColorSpaceType.SRGB,
								new AffineTransform(-1.0f, 0, 0, 1.0f,
										96.2324f, 0f));
						path = new GeneralPath();
						// Mirror of the second wedge: 96 − 67.105 = 28.895 and 96 − 81.116 =
						// 14.884. Under the gradient's flip 96.2324 − x, its start x 70.8252 maps
						// to 25.4072, so the diagonal fade again runs from the inner point toward
						// the top edge.
						path.moveTo(28.895, 30.708);
						path.curveTo(28.446, 30.428, 8.826,
								17.151, 0.0, 12.852);
						path.lineTo(14.884, 0.0);
						path.lineTo(28.895, 30.708);
						path.closePath();
						g.setPaint(paint);
						g.fill(path);

						g.setTransform(trans60);
					}
					g.setTransform(trans59);
				}
				g.setTransform(trans2);
			}
			g.setTransform(trans1);
		}
		// Final restore to the transform g had when paint was called; with the nested restores,
		// this undoes every concatenation in reverse order.
		g.setTransform(trans);
	}

	/**
	 * Left edge of the design box; paintIcon translates by its negation after scaling, a shift of
	 * zero while this returns 0.
	 */
	public static int getOrigX() {
		return 0;
	}

	/**
	 * Top edge of the design box, used the same way as getOrigX.
	 */
	public static int getOrigY() {
		return 0;
	}

	/**
	 * Design width: paint's coordinates fit in about 0 to 96, and paintIcon divides the stored
	 * width by this value to get a horizontal scale, so changing it without changing the
	 * coordinates changes the drawn size.
	 */
	public static int getOrigWidth() {
		return 96;
	}

	/**
	 * Design height, used for the vertical scale and as the starting value of height.
	 */
	public static int getOrigHeight() {
		return 96;
	}

	/**
	 * Returns the last stored height, not the height actually drawn, which is smaller when the
	 * stored width limits the uniform scale.
	 */
	@Override
	public int getIconHeight() {
		return height;
	}

	/**
	 * Returns the last stored width; like getIconHeight it can exceed the painted extent.
	 */
	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * Stores both values with no check and triggers no repaint; a null argument throws
	 * NullPointerException when its width is read. A zero in either dimension makes paintIcon's
	 * scale zero, so nothing visible is drawn.
	 */
	@Override
	public void setDimension(Dimension preferredSize) {
		width = preferredSize.width;
		height = preferredSize.height;
	}

	/**
	 * Scales the 96-unit drawing into the stored size at (x, y). The component argument is not
	 * read, so the result depends only on the graphics, the position and the stored width and
	 * height.
	 */
	@Override
	public void paintIcon(Component component, Graphics graphics, int x, int y) {
		// The cast requires a Graphics2D and throws ClassCastException otherwise. Working on a
		// copy keeps the hint, transform, composite, paint and stroke changes made here and in
		// paint away from the caller's Graphics.
		Graphics2D g = (Graphics2D) graphics.create();
		// Antialiasing smooths the many curved edges; without it the thin rings, about half a
		// design unit wide before scaling, would render with jagged edges.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// Scale based on component size.
		g.translate(x, y);
		// Scale uniformly to keep aspect ratio.
		double scale = Math.min(width / (double) getOrigWidth(), height
				/ (double) getOrigHeight());
		// Worked case: after setDimension with 48 by 32, the candidates are 48 / 96 = 0.5 and 32 /
		// 96 ≈ 0.333, so the scale is 0.333 and the picture is drawn 32 by 32 from (x, y), with
		// the leftover 16 pixels of width to its right, since no centring offset is applied.
		// Translating before scaling keeps x and y in device pixels rather than design units.
		g.scale(scale, scale);
		// Translate the coordinate origin if needed.
		g.translate(-getOrigX(), -getOrigY());

		// paint restores the transform it was given, so the translation and scale above stay in
		// effect until dispose.
		paint(g);
		// Disposing releases the copy; the caller's Graphics keeps its own state throughout.
		g.dispose();
	}
}
