/*
 * Draws a fixed vector emblem as a Flamingo ResizableIcon: an outer ring, four long two-toned
 * points reaching the edges, four short two-toned diagonal points, and a central disc with a thin
 * rim. The static paint method fills every shape from hard-coded coordinates and colours in a
 * 126-unit drawing space. paintIcon maps that space onto the width and height last stored by
 * setDimension, scaling both axes by the smaller ratio, and hands a private Graphics2D copy to
 * paint. The four getOrig methods supply the fixed bounds that both the constructor's default size
 * and paintIcon's scaling rely on.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance holds only a mutable target size; the shape data is static, so every instance
 * draws the same picture and differs only in scale.
 */
public class fj_navigate implements ResizableIcon {

	/**
	 * Fills shapes back to front, so later fills cover earlier ones. Coordinates are used as-is,
	 * roughly 1 to 127 on each axis, so any translation and scaling must already be set on g.
	 * Every nested getTransform/setTransform pair brackets an identity matrix, so each shape is
	 * drawn in the caller's space.
	 */
	public static void paint(Graphics2D g) {
		// For each path-built figure, shape and path refer to the same GeneralPath: the curves are
		// added through path and the fill reads shape.
		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;
		// Starts fully opaque and is lowered only when the incoming composite is an AlphaComposite
		// using the SRC_OVER rule; any other rule or composite type leaves it at 1.
		float origAlpha = 1f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			// Example: a caller that set SRC_OVER at 0.4 gets origAlpha 0.4, so every fill below
			// blends at 40 percent; with SRC_IN at 0.4 the alpha is ignored and the icon draws
			// fully opaque.
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Saved before any change so the last statement can hand the incoming transform back
		// exactly.
		AffineTransform trans = g.getTransform();
		// Each shape block re-applies SRC_OVER at 1 times origAlpha, so the effective opacity
		// always equals the caller's alpha. This composite stays on g after return, one reason
		// paintIcon draws on a disposable copy.
		g.setComposite(AlphaComposite.getInstance(
				AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform = g.getTransform();
		// An identity matrix, since the negated zero offsets are still zero. This and every later
		// transform call leave positions unchanged, and each matching setTransform unwinds one
		// nesting level.
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, -0f, -0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform1 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform2 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform3 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform4 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// This group is pushed and popped without drawing anything.
		g.setTransform(origAlphaTransform4);
		g.setTransform(origAlphaTransform3);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform5 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform6 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Darkest of the three colours used. Each channel of (80,141,153) and of (138,179,187) is
		// higher, so those two read as progressively lighter tones.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		// Outer ring, made of two closed circles of four cubic curves each, both centred on
		// (64.22, 64.72). The first has radius 47.55 (64.22 - 16.67); the second, below, has
		// radius 40.55 (64.22 - 23.67).
		path.moveTo((float)64.22363, (float)112.265625);
		path.curveTo((float)38.004395, (float)112.265625, (float)16.67334,
				(float)90.93457, (float)16.67334, (float)64.71533);
		path.curveTo((float)16.67334, (float)38.496094, (float)38.004395,
				(float)17.16504, (float)64.22363, (float)17.16504);
		path.curveTo((float)90.44336, (float)17.16504, (float)111.774414,
				(float)38.496094, (float)111.774414, (float)64.71533);
		path.curveTo((float)111.774414, (float)90.93457, (float)90.44336,
				(float)112.265625, (float)64.22363, (float)112.265625);
		path.closePath();
		// The inner circle starts at the top and runs in the opposite direction to the outer one.
		// Under GeneralPath's default non-zero winding rule that cuts a hole, leaving a band 7
		// units wide. Tracing it the same way would fill the hole and turn the ring into a solid
		// disc.
		path.moveTo((float)64.22363, (float)24.16504);
		path.curveTo((float)41.864258, (float)24.16504, (float)23.67334,
				(float)42.355957, (float)23.67334, (float)64.71533);
		path.curveTo((float)23.67334, (float)87.075195, (float)41.864258,
				(float)105.265625, (float)64.22363, (float)105.265625);
		path.curveTo((float)86.58301, (float)105.265625, (float)104.774414,
				(float)87.075195, (float)104.774414, (float)64.71533);
		path.curveTo((float)104.774414, (float)42.355957, (float)86.58301,
				(float)24.16504, (float)64.22363, (float)24.16504);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		// Pops back to the level saved just before this shape, so the next group starts from the
		// same transform.
		g.setTransform(origAlphaTransform6);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform7 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform8 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform9 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Diagonal points come in pairs that share the tip and one inner vertex: a lighter
		// triangle beside a darker one, giving each point a two-tone look. This first pair aims at
		// the top-right tip (94, 33.50).
		paint = new Color(80, 141, 153, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		// The inner vertices sit about 15.5 and 14.6 units from the centre, close to the rim of
		// the central disc drawn later, so the point appears to grow out of that rim.
		path.moveTo((float)79.120331, (float)60.615917);
		path.lineTo((float)94.000000, (float)33.497840);
		path.lineTo((float)74.395584, (float)54.256382);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform9);
		g.setTransform(origAlphaTransform8);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform10 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform11 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Darker half of the top-right point. It has the same tip and the same (74.40, 54.26)
		// vertex, but its other inner vertex (68.18, 49.35) lies on the far side. The two
		// triangles therefore meet along the line from the tip to the shared vertex.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)68.178909, (float)49.345177);
		path.lineTo((float)94.000000, (float)33.497840);
		path.lineTo((float)74.395584, (float)54.256382);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform11);
		g.setTransform(origAlphaTransform10);
		g.setTransform(origAlphaTransform7);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform12 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform13 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform14 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The top-left pair mirrors the top-right one across x ≈ 64.25, for example 79.12 ↔ 49.38
		// and 94.00 ↔ 34.50 with y unchanged. The colours also follow the mirror: this lighter
		// half is the image of the lighter top-right half.
		paint = new Color(80, 141, 153, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)49.383438, (float)60.615917);
		path.lineTo((float)34.503769, (float)33.497840);
		path.lineTo((float)54.108192, (float)54.256382);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform14);
		g.setTransform(origAlphaTransform13);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform15 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform16 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)60.324856, (float)49.345177);
		path.lineTo((float)34.503769, (float)33.497840);
		path.lineTo((float)54.108192, (float)54.256382);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform16);
		g.setTransform(origAlphaTransform15);
		g.setTransform(origAlphaTransform12);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform17 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform18 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform19 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The bottom-left pair mirrors the top-left one across y ≈ 64.20 (60.62 ↔ 67.78, 33.50 ↔
		// 94.90). The colours swap, though: the image of the lighter top-left triangle is drawn
		// dark here.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)49.383438, (float)67.777023);
		path.lineTo((float)34.503769, (float)94.895103);
		path.lineTo((float)54.108192, (float)74.136566);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform19);
		g.setTransform(origAlphaTransform18);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform20 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform21 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(80, 141, 153, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)60.324856, (float)79.047768);
		path.lineTo((float)34.503769, (float)94.895103);
		path.lineTo((float)54.108192, (float)74.136566);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform21);
		g.setTransform(origAlphaTransform20);
		g.setTransform(origAlphaTransform17);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform22 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform23 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform24 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		// The bottom-right pair uses the right-hand x values and the bottom y values. Its tip,
		// however, is (95, 95.90), one unit further out on each axis than the mirror of the
		// top-right tip (94, 94.90).
		path.moveTo((float)79.120331, (float)67.777023);
		path.lineTo((float)95.000000, (float)95.895103);
		path.lineTo((float)74.395584, (float)74.136566);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform24);
		g.setTransform(origAlphaTransform23);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform25 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform26 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(80, 141, 153, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)68.178909, (float)79.047768);
		path.lineTo((float)95.000000, (float)95.895103);
		path.lineTo((float)74.395584, (float)74.136566);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform26);
		g.setTransform(origAlphaTransform25);
		g.setTransform(origAlphaTransform22);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform27 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform28 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform29 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform30 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The four long points follow, each split along its axis into a dark and a light sliver.
		// This one runs from near the centre down to y 127.35, the largest y in the drawing. Its
		// dark half lies left of x ≈ 64.2 and its light half, in the next block, lies right of it.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)49.926743, (float)64.441467);
		path.lineTo((float)64.223709, (float)127.348740);
		path.lineTo((float)64.168289, (float)64.549530);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform30);
		g.setTransform(origAlphaTransform29);
		g.setTransform(origAlphaTransform28);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform31 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform32 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform33 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The lightest colour appears only on halves of the long points, giving them a brighter
		// facet than the diagonal ones.
		paint = new Color(138, 179, 187, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)78.520668, (float)64.441467);
		path.lineTo((float)64.223709, (float)127.348740);
		path.lineTo((float)64.279121, (float)64.549530);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform33);
		g.setTransform(origAlphaTransform32);
		g.setTransform(origAlphaTransform31);
		g.setTransform(origAlphaTransform27);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform34 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform35 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform36 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform37 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The upward point mirrors the downward one around y ≈ 64.37 and reaches y 1.40, with the
		// same split: dark on the left, light on the right.
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)49.926743, (float)64.304527);
		path.lineTo((float)64.223709, (float)1.397260);
		path.lineTo((float)64.168289, (float)64.196465);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform37);
		g.setTransform(origAlphaTransform36);
		g.setTransform(origAlphaTransform35);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform38 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform39 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform40 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(138, 179, 187, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)78.520668, (float)64.304527);
		path.lineTo((float)64.223709, (float)1.397260);
		path.lineTo((float)64.279121, (float)64.196465);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform40);
		g.setTransform(origAlphaTransform39);
		g.setTransform(origAlphaTransform38);
		g.setTransform(origAlphaTransform34);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform41 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform42 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform43 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform44 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The rightward point reaches x 127.07. Here the split is horizontal: the lighter triangle
		// lies below y ≈ 64.7 and the darker one, next, lies above it.
		paint = new Color(138, 179, 187, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)64.167648, (float)79.012215);
		path.lineTo((float)127.074905, (float)64.715248);
		path.lineTo((float)64.275703, (float)64.770668);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform44);
		g.setTransform(origAlphaTransform43);
		g.setTransform(origAlphaTransform42);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform45 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform46 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform47 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)64.167648, (float)50.418289);
		path.lineTo((float)127.074905, (float)64.715248);
		path.lineTo((float)64.275703, (float)64.659836);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform47);
		g.setTransform(origAlphaTransform46);
		g.setTransform(origAlphaTransform45);
		g.setTransform(origAlphaTransform41);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform48 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform49 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform50 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform51 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(138, 179, 187, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		// The leftward point reaches x 1.12. It is the mirror of the rightward point around x ≈
		// 64.10, with the same lighter-below, darker-above split.
		path.moveTo((float)64.030716, (float)79.012215);
		path.lineTo((float)1.123440, (float)64.715248);
		path.lineTo((float)63.922648, (float)64.770668);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform51);
		g.setTransform(origAlphaTransform50);
		g.setTransform(origAlphaTransform49);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform52 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform53 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform54 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		paint = new Color(21, 103, 119, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)64.030716, (float)50.418289);
		path.lineTo((float)1.123440, (float)64.715248);
		path.lineTo((float)63.922648, (float)64.659836);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform54);
		g.setTransform(origAlphaTransform53);
		g.setTransform(origAlphaTransform52);
		g.setTransform(origAlphaTransform48);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform55 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform56 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Central disc, filled after every point so it covers where they meet in the middle. The
		// 28.51-unit box starting at (49.97, 50.46) gives a centre of (64.22, 64.72), the same as
		// the outer ring's, and a radius of 14.25.
		paint = new Color(21, 103, 119, 255);
		shape = new Ellipse2D.Double(49.97110366821289, 50.462642669677734,
				28.505210876464844, 28.505210876464844);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(origAlphaTransform56);
		g
				.setComposite(AlphaComposite.getInstance(
						AlphaComposite.SRC_OVER, (float)1 * origAlpha));
		AffineTransform origAlphaTransform57 = g.getTransform();
		g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// Thin lighter rim on the disc, built like the outer ring. The outer radius is 14.75
		// (64.22 - 49.47) and the inner radius 13.75 (64.22 - 50.47), traced in opposite
		// directions, so a 1-unit band straddles the disc's 14.25 edge.
		paint = new Color(80, 141, 153, 255);
		shape = new GeneralPath();
		path = (GeneralPath) shape;
		path.moveTo((float)64.223633, (float)79.467773);
		path.curveTo((float)56.089355, (float)79.467773, (float)49.471191,
				(float)72.849609, (float)49.471191, (float)64.715332);
		path.curveTo((float)49.471191, (float)56.580566, (float)56.089355,
				(float)49.962402, (float)64.223633, (float)49.962402);
		path.curveTo((float)72.358398, (float)49.962402, (float)78.976563,
				(float)56.580566, (float)78.976563, (float)64.715332);
		path.curveTo((float)78.976563, (float)72.849609, (float)72.358398,
				(float)79.467773, (float)64.223633, (float)79.467773);
		path.closePath();
		path.moveTo((float)64.223633, (float)50.962402);
		path.curveTo((float)56.640625, (float)50.962402, (float)50.471191,
				(float)57.131836, (float)50.471191, (float)64.715332);
		path.curveTo((float)50.471191, (float)72.298828, (float)56.640625,
				(float)78.467773, (float)64.223633, (float)78.467773);
		path.curveTo((float)71.806641, (float)78.467773, (float)77.976563,
				(float)72.298828, (float)77.976563, (float)64.715332);
		path.curveTo((float)77.976563, (float)57.131836, (float)71.806641,
				(float)50.962402, (float)64.223633, (float)50.962402);
		path.closePath();
		g.setPaint(paint);
		g.fill(shape);
		// Unwinds the remaining nesting levels from the innermost outward. All of them were
		// identity, so the net effect is no movement at all.
		g.setTransform(origAlphaTransform57);
		g.setTransform(origAlphaTransform55);
		g.setTransform(origAlphaTransform5);
		g.setTransform(origAlphaTransform2);
		g.setTransform(origAlphaTransform1);
		g.setTransform(origAlphaTransform);
		// Returns g to the transform it arrived with. The last paint colour and the composite set
		// above remain on g.
		g.setTransform(trans);
	}

	/**
	 * Returns the X of the bounding box of the original SVG image.
	 * 
	 * @return The X of the bounding box of the original SVG image.
	 */
	public static int getOrigX() {
		// paintIcon subtracts this after scaling, so drawing x 2 lands on the x passed to it;
		// getOrigY plays the same role vertically.
		return 2;
	}

	/**
	 * Returns the Y of the bounding box of the original SVG image.
	 * 
	 * @return The Y of the bounding box of the original SVG image.
	 */
	public static int getOrigY() {
		return 2;
	}

	/**
	 * Returns the width of the bounding box of the original SVG image.
	 * 
	 * @return The width of the bounding box of the original SVG image.
	 */
	public static int getOrigWidth() {
		// Width and height are both 126, so the drawing area is square and the uniform scale fills
		// a square target exactly.
		return 126;
	}

	/**
	 * Returns the height of the bounding box of the original SVG image.
	 * 
	 * @return The height of the bounding box of the original SVG image.
	 */
	public static int getOrigHeight() {
		return 126;
	}

	/**
	 * Target width in pixels reported to Swing. It starts at 126 and changes only through
	 * setDimension.
	 */
	int width;

	/**
	 * Same rule as width. The two may differ, in which case paintIcon uses the smaller ratio.
	 */
	int height;

	/**
	 * Defaults to the drawing's natural size, so a new icon paints at scale 1.
	 */
	public fj_navigate() {
		super();
		width = (int) getOrigWidth();
		height = (int) getOrigHeight();
	}

	/**
	 * Returns the stored target size, not the drawn size. After setDimension to 100 by 50 this
	 * returns 50 and getIconWidth returns 100, while the picture covers 50 by 50.
	 */
	public int getIconHeight() {
		return height;
	}

	public int getIconWidth() {
		return width;
	}

	/**
	 * Stores the size as given, with no checks. A null argument fails on the field read, and a
	 * zero width or height makes paintIcon scale by 0, so nothing visible is drawn.
	 */
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so the antialiasing hint, transform, paint and composite changed here
		// and in paint never reach the caller's Graphics. The cast requires the supplied Graphics
		// to be a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Order matters: translate to the target corner, then scale, then shift by the drawing
		// origin, giving device x = x + coef * (px - 2). Example: a width of 63 gives coef 0.5, so
		// the disc centre at px 64.22 lands at x + 31.11.
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// A uniform scale keeps the circles round. For a 63 by 126 target, coef1 is 0.5 and coef2
		// is 1.0, so 0.5 is used and the 63-pixel picture sits at the top-left with 63 spare
		// pixels below it.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		// Draws through the scaled copy, so paint's own transform restore returns to this scaled
		// space, not to the caller's.
		paint(g2d);
		// Releases the copy made above; the caller's Graphics keeps its own state.
		g2d.dispose();
	}
}
