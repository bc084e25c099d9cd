/*
 * A resizable icon that paints a fixed vector picture with Java2D: a light square holding a
 * three-by-three grid of shaded discs, set between a left and a right curly brace. The static
 * paint method draws everything in a 128 by 123 unit space whose top-left corner is (0, 2), as the
 * four getOrig methods report. paintIcon is the instance entry point: it copies the Graphics,
 * scales by the smaller of the two ratios between the current size and the original size, shifts
 * by the original origin, and then calls paint. setDimension changes only the width and height
 * fields, which paintIcon and the two getIcon methods read, so a resize takes effect at the next
 * paint.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements the library's ResizableIcon, so a component can ask for its size, resize it and paint
 * it like any Swing Icon; the drawing itself lives in the static paint method and needs no
 * instance.
 */
public class pe_read_workspace implements ResizableIcon {


	/**
	 * Starts at the original width of 128, so a new icon paints at a scale of 1 until setDimension
	 * is called.
	 */
	int width = getOrigWidth();
	/**
	 * Starts at the original height of 123; together with width this gives a scale of min(128/128,
	 * 123/123) = 1 in paintIcon.
	 */
	int height = getOrigHeight();

	/**
	 * Paints the transcoded vector icon.
	 * 
	 * @param ctx Graphics context.
	 */
	public static void paint(Graphics2D ctx) {
		// take the global alpha from the current composite
		Object container = null;
		Object gradient = null;
		Object color = null;
		// Default opacity used when the caller's composite gives no alpha to inherit.
		float alpha = 1.0f;
		// The caller's composite is read before anything is drawn, because every group below
		// replaces it.
		Composite composite = ctx.getComposite();
		if (composite instanceof AlphaComposite) {
			AlphaComposite alphaComposite = (AlphaComposite) composite;
			// Alpha is inherited only for the SRC_OVER rule, so a caller that paints with SRC_OVER
			// at 0.5 gets the whole picture at half opacity. With any other rule, or a composite
			// that is not an AlphaComposite, alpha stays 1.0 and the shapes are drawn fully opaque
			// with SRC_OVER.
			if (alphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				alpha = alphaComposite.getAlpha();
			}
		}



		// The caller's transform is saved first and restored as the very last step, so the scale
		// and offsets set by paintIcon are still in place after paint returns.
		AffineTransform transform0 = ctx.getTransform();
		// Each group sets SRC_OVER with the inherited alpha again; 1.0f * alpha is simply alpha,
		// so every shape ends up at the same opacity, for example 0.5 for every shape when the
		// caller gave 0.5.
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform1 = ctx.getTransform();
		// Every matrix pushed here and below is the identity (the -0.0f offset moves nothing), so
		// these saves and transforms only mark nesting levels. Each saved transform is restored in
		// reverse order when its group ends, and a non-identity matrix placed in any of them would
		// move every shape drawn before its matching setTransform.
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform2 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform3 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform4 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform5 = ctx.getTransform();
		// The group saved in transform5 holds only the square; transform4, saved just above, wraps
		// the square and all nine discs and is restored once the last disc is done.
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// background square
		{
			// Fully opaque light grey; with SRC_OVER at alpha 1 it hides whatever lies beneath the
			// square.
			Color fillColor = new Color(231, 231, 231, 255);
			// The square runs from x 26.541 to 101.165 and from y 25.375 to 100.0, so the discs of
			// the grid sit inside it.
			Shape shape = new Rectangle2D.Double(
					26.541000366210938, 25.375, 74.6240005493164, 74.625);
			ctx.setPaint(fillColor);
			ctx.fill(shape);
		}
		{
			// Width 1.8912, cap 0 (BUTT) and join 0 (MITER) with miter limit 10, so the square
			// keeps sharp corners. The stroke is centred on the edge and reaches about 0.9456
			// units inside and outside the fill.
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			Shape shape = new Rectangle2D.Double(
					26.541000366210938, 25.375, 74.6240005493164, 74.625);
			// The outline is drawn after the fill with the same rectangle, so it covers the fill's
			// edge; in the reverse order the fill would hide the inner half of the outline.
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		// Returns to the level saved before the square, so the grid rows start from the same
		// transform the square used.
		ctx.setTransform(transform5);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		// transform6 wraps the top row of three discs and is restored after the third; transform13
		// and transform20 below do the same for the middle and bottom rows.
		AffineTransform transform6 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform7 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform8 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		{
			// The gradient centre (41.5425, 37.9297) lies up and to the right of the disc centre
			// (29.604 + 10.255, 29.357 + 10.255) = (39.859, 39.612), which puts the light spot
			// off-centre. With radius 10.2548 and a last stop of 0.8871, every point more than
			// about 9.097 units from that centre takes the final colour, because NO_CYCLE clamps
			// past the last stop.
			Paint paint = new RadialGradientPaint(new Point2D.Double(
					41.54249954223633, 37.9296989440918), 10.2548f,
					new Point2D.Double(
							41.54249954223633,
							37.9296989440918),
					new float[] {0.0f, 0.2582f, 0.4316f, 0.5801f,
							0.7145f, 0.8383f,
							0.8871f }, new Color[] {
							new Color(209, 210, 211, 255),
							new Color(206, 207, 208, 255),
							new Color(196, 197, 198, 255),
							new Color(181, 181, 183, 255),
							new Color(161, 162, 164, 255),
							new Color(138, 139, 142, 255),
							new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
							1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			// An Ellipse2D with equal width and height of 20.51 is a circle of radius 10.255; the
			// fill and the outline below must use the same numbers or the outline will not line up
			// with the fill.
			Shape shape = new Ellipse2D.Double(
					29.604000091552734, 29.356998443603516, 20.510000228881836,
					20.510000228881836);
			ctx.setPaint(paint);
			ctx.fill(shape);
		}
		{
			// Same stroke as the square's outline, so every disc and the square share one line
			// weight.
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			Shape shape = new Ellipse2D.Double(
					29.604000091552734, 29.356998443603516, 20.510000228881836,
					20.510000228881836);
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		// Restores the two levels pushed for this disc, innermost first, before the next disc
		// pushes its own pair.
		ctx.setTransform(transform8);
		ctx.setTransform(transform7);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform9 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform10 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		{
			// The middle column uses the second gradient set, whose seven stops run from light to
			// darker blue; the outer discs in the top and bottom rows use the grey set, and the
			// middle row's outer discs use the yellow set.
			Paint paint = new RadialGradientPaint(new Point2D.Double(
					64.91889953613281, 38.770999908447266), 10.2551f,
					new Point2D.Double(
							64.91889953613281,
							38.770999908447266),
					new float[] {0.0f, 0.267f, 0.4462f, 0.5998f,
							0.7388f, 0.8668f,
							0.8871f }, new Color[] {
							new Color(119, 165, 210, 255),
							new Color(116, 163, 209, 255),
							new Color(109, 157, 206, 255),
							new Color(95, 148, 202, 255),
							new Color(74, 135, 196, 255),
							new Color(39, 120, 189, 255),
							new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
							1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			// The middle column draws its circle as four cubic curves instead of an Ellipse2D: the
			// path spans x 53.401 to 73.912 and y 29.357 to 49.867, a width of 20.511, which
			// matches the Ellipse2D discs to within a thousandth of a unit.
			GeneralPath shape = new GeneralPath();
			shape.moveTo(63.658, 29.357);
			shape.curveTo(
					69.32, 29.357,
					73.912, 33.948,
					73.912, 39.611);
			shape.curveTo(
					73.912, 45.275,
					69.32, 49.867,
					63.658005, 49.867);
			shape.curveTo(
					57.992004, 49.867,
					53.401005, 45.275,
					53.401005, 39.611);
			shape.curveTo(
					53.401, 33.948,
					57.992, 29.357,
					63.658, 29.357);
			shape.closePath();
			ctx.setPaint(paint);
			ctx.fill(shape);
		}
		{
			// The outline rebuilds the same four-curve path rather than reusing the filled one;
			// any change to one copy of the coordinates must be made to the other as well.
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			GeneralPath shape = new GeneralPath();
			shape.moveTo(63.658, 29.357);
			shape.curveTo(
					69.32, 29.357,
					73.912, 33.948,
					73.912, 39.611);
			shape.curveTo(
					73.912, 45.275,
					69.32, 49.867,
					63.658005, 49.867);
			shape.curveTo(
					57.992004, 49.867,
					53.401005, 45.275,
					53.401005, 39.611);
			shape.curveTo(
					53.401, 33.948,
					57.992, 29.357,
					63.658, 29.357);
			shape.closePath();
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		// Closes the middle disc's two levels, leaving transform6 current for the third disc of
		// the top row.
		ctx.setTransform(transform10);
		ctx.setTransform(transform9);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform11 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform12 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		{
			// Same grey stops as the first disc; the centre is moved 47.594 units to the right
			// (89.1367 - 41.5425), which matches the step between the two Ellipse2D x origins
			// (77.199 - 29.604 = 47.595).
			Paint paint = new RadialGradientPaint(new Point2D.Double(
					89.13670349121094, 37.9296989440918), 10.255f,
					new Point2D.Double(
							89.13670349121094,
							37.9296989440918),
					new float[] {0.0f, 0.2582f, 0.4316f, 0.5801f,
							0.7145f, 0.8383f,
							0.8871f }, new Color[] {
							new Color(209, 210, 211, 255),
							new Color(206, 207, 208, 255),
							new Color(196, 197, 198, 255),
							new Color(181, 181, 183, 255),
							new Color(161, 162, 164, 255),
							new Color(138, 139, 142, 255),
							new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
							1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			Shape shape = new Ellipse2D.Double(
					77.19900512695312, 29.356998443603516, 20.510000228881836,
					20.510000228881836);
			ctx.setPaint(paint);
			ctx.fill(shape);
		}
		{
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			Shape shape = new Ellipse2D.Double(
					77.19900512695312, 29.356998443603516, 20.510000228881836,
					20.510000228881836);
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		ctx.setTransform(transform12);
		ctx.setTransform(transform11);
		// Ends the top row by restoring transform6, so the middle row's groups start from the
		// level that was current before the grid began.
		ctx.setTransform(transform6);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform13 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform14 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform15 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		{
			// The yellow set has eight stops rather than seven; the fractions and colours arrays
			// must keep equal lengths, or RadialGradientPaint throws IllegalArgumentException.
			Paint paint = new RadialGradientPaint(new Point2D.Double(
					41.54249954223633, 61.411598205566406), 10.2545f,
					new Point2D.Double(
							41.54249954223633,
							61.411598205566406),
					new float[] {0.0f, 0.227f, 0.3794f, 0.5099f,
							0.6282f, 0.738f, 0.8403f,
							0.8871f }, new Color[] {
							new Color(248, 235, 50, 255),
							new Color(247, 232, 50, 255),
							new Color(247, 226, 48, 255),
							new Color(247, 216, 46, 255),
							new Color(246, 201, 43, 255),
							new Color(246, 182, 39, 255),
							new Color(246, 159, 35, 255),
							new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
							1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			// The middle row's discs start at y 52.84, 23.483 below the top row's 29.357, which
			// keeps the step between rows almost equal to the step between columns.
			Shape shape = new Ellipse2D.Double(
					29.60500144958496, 52.840003967285156, 20.507999420166016,
					20.507999420166016);
			ctx.setPaint(paint);
			ctx.fill(shape);
		}
		{
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			Shape shape = new Ellipse2D.Double(
					29.60500144958496, 52.840003967285156, 20.507999420166016,
					20.507999420166016);
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		ctx.setTransform(transform15);
		ctx.setTransform(transform14);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform16 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform17 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		{
			// Middle disc of the grid, in grey, so the grid reads grey, blue, grey on the top row,
			// yellow, grey, yellow in the middle, and grey, blue, grey at the bottom.
			Paint paint = new RadialGradientPaint(new Point2D.Double(
					64.91889953613281, 62.252899169921875), 10.2548f,
					new Point2D.Double(
							64.91889953613281,
							62.252899169921875),
					new float[] {0.0f, 0.2582f, 0.4316f, 0.5801f,
							0.7145f, 0.8383f,
							0.8871f }, new Color[] {
							new Color(209, 210, 211, 255),
							new Color(206, 207, 208, 255),
							new Color(196, 197, 198, 255),
							new Color(181, 181, 183, 255),
							new Color(161, 162, 164, 255),
							new Color(138, 139, 142, 255),
							new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
							1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			// Same four-curve circle as the top-middle disc, shifted down by 23.483 (52.84 -
			// 29.357).
			GeneralPath shape = new GeneralPath();
			shape.moveTo(63.658, 52.84);
			shape.curveTo(
					69.32, 52.84,
					73.912, 57.432,
					73.912, 63.096);
			shape.curveTo(
					73.912, 68.758,
					69.32, 73.349,
					63.658005, 73.349);
			shape.curveTo(
					57.992004, 73.349,
					53.401005, 68.757996,
					53.401005, 63.096);
			shape.curveTo(
					53.401, 57.432,
					57.992, 52.84,
					63.658, 52.84);
			shape.closePath();
			ctx.setPaint(paint);
			ctx.fill(shape);
		}
		{
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			GeneralPath shape = new GeneralPath();
			shape.moveTo(63.658, 52.84);
			shape.curveTo(
					69.32, 52.84,
					73.912, 57.432,
					73.912, 63.096);
			shape.curveTo(
					73.912, 68.758,
					69.32, 73.349,
					63.658005, 73.349);
			shape.curveTo(
					57.992004, 73.349,
					53.401005, 68.757996,
					53.401005, 63.096);
			shape.curveTo(
					53.401, 57.432,
					57.992, 52.84,
					63.658, 52.84);
			shape.closePath();
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		ctx.setTransform(transform17);
		ctx.setTransform(transform16);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform18 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform19 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		{
			// Yellow stops again, mirroring the left disc of this row; the radius 10.2553 differs
			// from the left disc's 10.2545 by less than a thousandth.
			Paint paint = new RadialGradientPaint(new Point2D.Double(
					89.13670349121094, 61.412601470947266), 10.2553f,
					new Point2D.Double(
							89.13670349121094,
							61.412601470947266),
					new float[] {0.0f, 0.227f, 0.3794f, 0.5099f,
							0.6282f, 0.738f, 0.8403f,
							0.8871f }, new Color[] {
							new Color(248, 235, 50, 255),
							new Color(247, 232, 50, 255),
							new Color(247, 226, 48, 255),
							new Color(247, 216, 46, 255),
							new Color(246, 201, 43, 255),
							new Color(246, 182, 39, 255),
							new Color(246, 159, 35, 255),
							new Color(246, 147, 33, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
							1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			Shape shape = new Ellipse2D.Double(
					77.19900512695312, 52.84000015258789, 20.510000228881836,
					20.510000228881836);
			ctx.setPaint(paint);
			ctx.fill(shape);
		}
		{
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			Shape shape = new Ellipse2D.Double(
					77.19900512695312, 52.84000015258789, 20.510000228881836,
					20.510000228881836);
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		ctx.setTransform(transform19);
		ctx.setTransform(transform18);
		// Ends the middle row; transform13 was saved right after transform6 was restored, so both
		// mark the same level.
		ctx.setTransform(transform13);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform20 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform21 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform22 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		{
			// Bottom row, left disc; its gradient centre y of 84.8945 is 23.4829 below the middle
			// row's 61.4116, the same step as the disc origins.
			Paint paint = new RadialGradientPaint(new Point2D.Double(
					41.54249954223633, 84.89450073242188), 10.2548f,
					new Point2D.Double(
							41.54249954223633,
							84.89450073242188),
					new float[] {0.0f, 0.2582f, 0.4316f, 0.5801f,
							0.7145f, 0.8383f,
							0.8871f }, new Color[] {
							new Color(209, 210, 211, 255),
							new Color(206, 207, 208, 255),
							new Color(196, 197, 198, 255),
							new Color(181, 181, 183, 255),
							new Color(161, 162, 164, 255),
							new Color(138, 139, 142, 255),
							new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
							1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			Shape shape = new Ellipse2D.Double(
					29.604000091552734, 76.32200622558594, 20.510000228881836,
					20.510000228881836);
			ctx.setPaint(paint);
			ctx.fill(shape);
		}
		{
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			Shape shape = new Ellipse2D.Double(
					29.604000091552734, 76.32200622558594, 20.510000228881836,
					20.510000228881836);
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		ctx.setTransform(transform22);
		ctx.setTransform(transform21);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform23 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform24 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		{
			// Blue stops as in the top-middle disc, shifted down so the bottom row repeats the top
			// row's colours.
			Paint paint = new RadialGradientPaint(new Point2D.Double(
					64.91889953613281, 85.73629760742188), 10.2548f,
					new Point2D.Double(
							64.91889953613281, 85.73629760742188),
					new float[] {0.0f, 0.267f, 0.4462f, 0.5998f,
							0.7388f, 0.8668f,
							0.8871f }, new Color[] {
							new Color(119, 165, 210, 255),
							new Color(116, 163, 209, 255),
							new Color(109, 157, 206, 255),
							new Color(95, 148, 202, 255),
							new Color(74, 135, 196, 255),
							new Color(39, 120, 189, 255),
							new Color(29, 118, 187, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
							1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			// Four-curve circle spanning y 76.322 to 96.832, which stays inside the square's
			// bottom edge at y 100.0.
			GeneralPath shape = new GeneralPath();
			shape.moveTo(63.658, 76.322);
			shape.curveTo(
					69.32, 76.322,
					73.912, 80.913,
					73.912, 86.576);
			shape.curveTo(
					73.912, 92.24,
					69.32, 96.83199,
					63.658005, 96.83199);
			shape.curveTo(
					57.992004, 96.83199,
					53.401005, 92.23999,
					53.401005, 86.576);
			shape.curveTo(
					53.401, 80.913,
					57.992, 76.322,
					63.658, 76.322);
			shape.closePath();
			ctx.setPaint(paint);
			ctx.fill(shape);
		}
		{
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			GeneralPath shape = new GeneralPath();
			shape.moveTo(63.658, 76.322);
			shape.curveTo(
					69.32, 76.322,
					73.912, 80.913,
					73.912, 86.576);
			shape.curveTo(
					73.912, 92.24,
					69.32, 96.83199,
					63.658005, 96.83199);
			shape.curveTo(
					57.992004, 96.83199,
					53.401005, 92.23999,
					53.401005, 86.576);
			shape.curveTo(
					53.401, 80.913,
					57.992, 76.322,
					63.658, 76.322);
			shape.closePath();
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		ctx.setTransform(transform24);
		ctx.setTransform(transform23);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform25 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform26 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		{
			// Last disc of the grid; its lower edge at 76.323 + 20.51 = 96.833 also stays inside
			// the square.
			Paint paint = new RadialGradientPaint(new Point2D.Double(
					89.13670349121094, 84.89550018310547), 10.255f,
					new Point2D.Double(
							89.13670349121094,
							84.89550018310547),
					new float[] {0.0f, 0.2582f, 0.4316f, 0.5801f,
							0.7145f, 0.8383f,
							0.8871f }, new Color[] {
							new Color(209, 210, 211, 255),
							new Color(206, 207, 208, 255),
							new Color(196, 197, 198, 255),
							new Color(181, 181, 183, 255),
							new Color(161, 162, 164, 255),
							new Color(138, 139, 142, 255),
							new Color(128, 129, 132, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE,
					MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(
							1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
			Shape shape = new Ellipse2D.Double(
					77.19900512695312, 76.32300567626953, 20.510000228881836,
					20.510000228881836);
			ctx.setPaint(paint);
			ctx.fill(shape);
		}
		{
			Stroke stroke = new BasicStroke(1.8912f, 0, 0, 10.000000f,
					null, 0.0f);
			Shape shape = new Ellipse2D.Double(
					77.19900512695312, 76.32300567626953, 20.510000228881836,
					20.510000228881836);
			Color strokeColor = new Color(1, 1, 1, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		ctx.setTransform(transform26);
		ctx.setTransform(transform25);
		ctx.setTransform(transform20);
		// Unwinds the row and grid levels back to transform4, so both braces are drawn from the
		// same transform the square started from.
		ctx.setTransform(transform4);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform27 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform28 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// right brace
		{
			// Near-black, fully opaque; the brace's fill and outline use the same colour, so the
			// outline only thickens the shape.
			Color fillColor = new Color(2, 2, 2, 255);
			GeneralPath shape = new GeneralPath();
			// The right brace spans x from 88.363 to 126.72 and y from 2.234 to 124.247; the point
			// where its inner edge meets its outer edge is the tip at (126.72, 58.033)–(126.72,
			// 68.375).
			shape.moveTo(126.72, 58.033);
			shape.curveTo(
					121.981, 57.951,
					123.353004, 57.068,
					120.37, 55.394);
			shape.curveTo(
					117.388, 53.727,
					115.398, 51.431,
					114.414, 48.515);
			shape.curveTo(
					113.425, 45.593998,
					112.894005, 40.597,
					112.847, 33.527);
			shape.curveTo(
					112.777, 26.467001,
					112.609, 21.807,
					112.288, 19.561);
			shape.curveTo(
					111.740005, 16.014,
					110.693, 13.155001,
					109.196, 10.997001);
			shape.curveTo(
					107.684, 8.837001,
					105.812, 7.104001,
					103.608, 5.818001);
			shape.curveTo(
					101.385, 4.526001,
					98.548004, 3.5550008,
					95.105, 2.8720007);
			shape.curveTo(
					94.817, 2.8120008,
					93.838005, 2.6560006,
					93.436005, 2.5430007);
			// The straight segments here form the flat top end of the brace, a short vertical line
			// at x 88.363 from y 2.234 to 8.582.
			shape.lineTo(
					88.36301, 2.2340007);
			shape.lineTo(
					88.36301, 8.582001);
			shape.lineTo(
					91.225006, 8.582001);
			shape.curveTo(
					97.633, 8.571001,
					101.878006, 12.996,
					103.97401, 14.583);
			shape.curveTo(
					106.06901, 16.172,
					107.118004, 19.711,
					107.102005, 25.218);
			shape.curveTo(
					107.118004, 36.307,
					107.461006, 43.309,
					108.133, 46.222);
			shape.curveTo(
					109.23801, 50.753,
					111.134, 54.247,
					113.80801, 56.697);
			// This curve ends at (122.831, 63.234), the inner point of the brace's middle bulge;
			// the next curve leaves from it to form the lower half.
			shape.curveTo(
					116.478004, 59.16,
					117.102005, 61.330997,
					122.83101, 63.233997);
			// Lower half of the right brace, traced back up on the outside so the path closes into
			// a filled outline.
			shape.curveTo(
					116.06001, 65.187,
					114.73801, 68.152,
					111.68901, 72.155);
			shape.curveTo(
					108.62901, 76.159996,
					107.11701, 82.708,
					107.10101, 91.811);
			shape.curveTo(
					107.11701, 100.057,
					106.99802, 104.965,
					106.74702, 106.537994);
			shape.curveTo(
					106.25602, 109.40499,
					105.002014, 111.421,
					102.999016, 112.56);
			shape.curveTo(
					101.000015, 113.701,
					97.07902, 117.911995,
					91.22801, 117.911995);
			shape.lineTo(
					88.36701, 117.911995);
			shape.lineTo(
					88.36701, 124.246994);
			shape.lineTo(
					93.46801, 123.93399);
			shape.curveTo(
					93.78101, 123.78099,
					94.90601, 123.87399,
					96.77101, 123.22599);
			shape.curveTo(
					100.71401, 122.25399,
					103.96701, 120.67899,
					106.569016, 118.49899);
			shape.curveTo(
					109.14702, 116.313995,
					110.832016, 113.55799,
					111.60402, 110.21099);
			shape.curveTo(
					112.36702, 106.870995,
					112.777016, 101.39299,
					112.847015, 93.76599);
			shape.curveTo(
					112.89902, 86.149994,
					113.42502, 80.87899,
					114.41402, 77.95899);
			shape.curveTo(
					115.39802, 75.04599,
					117.388016, 72.730995,
					120.37002, 71.04299);
			shape.curveTo(
					123.35202, 69.35299,
					121.98002, 68.45699,
					126.72002, 68.37499);
			// The path returns to its start point, and closePath below adds a zero-length closing
			// segment.
			shape.lineTo(
					126.72002, 58.033);
			shape.lineTo(
					126.72, 58.033);
			shape.closePath();
			ctx.setPaint(fillColor);
			ctx.fill(shape);
		}
		{
			// Thinner stroke of 0.8905 with cap 0 (BUTT) and join 2 (BEVEL); the miter limit of
			// 79.8403 has no effect because BEVEL joins never form miters.
			Stroke stroke = new BasicStroke(0.8905f, 0, 2, 79.8403f,
					null, 0.0f);
			GeneralPath shape = new GeneralPath();
			shape.moveTo(126.72, 58.033);
			shape.curveTo(
					121.981, 57.951,
					123.353004, 57.068,
					120.37, 55.394);
			shape.curveTo(
					117.388, 53.727,
					115.398, 51.431,
					114.414, 48.515);
			shape.curveTo(
					113.425, 45.593998,
					112.894005, 40.597,
					112.847, 33.527);
			shape.curveTo(
					112.777, 26.467001,
					112.609, 21.807,
					112.288, 19.561);
			shape.curveTo(
					111.740005, 16.014,
					110.693, 13.155001,
					109.196, 10.997001);
			shape.curveTo(
					107.684, 8.837001,
					105.812, 7.104001,
					103.608, 5.818001);
			shape.curveTo(
					101.385, 4.526001,
					98.548004, 3.5550008,
					95.105, 2.8720007);
			shape.curveTo(
					94.817, 2.8120008,
					93.838005, 2.6560006,
					93.436005, 2.5430007);
			shape.lineTo(
					88.36301, 2.2340007);
			shape.lineTo(
					88.36301, 8.582001);
			shape.lineTo(
					91.225006, 8.582001);
			shape.curveTo(
					97.633, 8.571001,
					101.878006, 12.996,
					103.97401, 14.583);
			shape.curveTo(
					106.06901, 16.172,
					107.118004, 19.711,
					107.102005, 25.218);
			shape.curveTo(
					107.118004, 36.307,
					107.461006, 43.309,
					108.133, 46.222);
			shape.curveTo(
					109.23801, 50.753,
					111.134, 54.247,
					113.80801, 56.697);
			shape.curveTo(
					116.478004, 59.16,
					117.102005, 61.330997,
					122.83101, 63.233997);
			shape.curveTo(
					116.06001, 65.187,
					114.73801, 68.152,
					111.68901, 72.155);
			shape.curveTo(
					108.62901, 76.159996,
					107.11701, 82.708,
					107.10101, 91.811);
			shape.curveTo(
					107.11701, 100.057,
					106.99802, 104.965,
					106.74702, 106.537994);
			shape.curveTo(
					106.25602, 109.40499,
					105.002014, 111.421,
					102.999016, 112.56);
			shape.curveTo(
					101.000015, 113.701,
					97.07902, 117.911995,
					91.22801, 117.911995);
			shape.lineTo(
					88.36701, 117.911995);
			shape.lineTo(
					88.36701, 124.246994);
			shape.lineTo(
					93.46801, 123.93399);
			shape.curveTo(
					93.78101, 123.78099,
					94.90601, 123.87399,
					96.77101, 123.22599);
			shape.curveTo(
					100.71401, 122.25399,
					103.96701, 120.67899,
					106.569016, 118.49899);
			shape.curveTo(
					109.14702, 116.313995,
					110.832016, 113.55799,
					111.60402, 110.21099);
			shape.curveTo(
					112.36702, 106.870995,
					112.777016, 101.39299,
					112.847015, 93.76599);
			shape.curveTo(
					112.89902, 86.149994,
					113.42502, 80.87899,
					114.41402, 77.95899);
			shape.curveTo(
					115.39802, 75.04599,
					117.388016, 72.730995,
					120.37002, 71.04299);
			shape.curveTo(
					123.35202, 69.35299,
					121.98002, 68.45699,
					126.72002, 68.37499);
			shape.lineTo(
					126.72002, 58.033);
			shape.lineTo(
					126.72, 58.033);
			shape.closePath();
			Color strokeColor = new Color(2, 2, 2, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		// Ends the right brace's group; the left brace gets its own level, transform29, while
		// transform27 still wraps both braces.
		ctx.setTransform(transform28);
		ctx
				.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
						(1.0f * alpha)));
		AffineTransform transform29 = ctx.getTransform();
		ctx.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// left brace
		{
			// Same near-black as the right brace so the two braces match.
			Color fillColor = new Color(2, 2, 2, 255);
			GeneralPath shape = new GeneralPath();
			// The left brace is close to a mirror of the right one about x = 63.36: its start at x
			// 0.002 pairs with 126.72 - 0.002 = 126.718, and its flat end at x 38.801 pairs with
			// 126.72 - 38.801 = 87.919, near the right brace's 88.363.
			shape.moveTo(0.002, 58.033);
			shape.curveTo(
					4.744, 57.951,
					3.809, 57.068,
					6.7929997, 55.394);
			shape.curveTo(
					9.778, 53.727,
					11.766, 51.431,
					12.749, 48.515);
			shape.curveTo(
					13.738999, 45.593998,
					14.268999, 40.597,
					14.318999, 33.527);
			shape.curveTo(
					14.388999, 26.467001,
					14.559999, 21.807,
					14.877999, 19.561);
			shape.curveTo(
					15.422999, 16.014,
					16.469, 13.155001,
					17.967, 10.997001);
			shape.curveTo(
					19.477999, 8.837001,
					21.352, 7.104001,
					23.553999, 5.818001);
			shape.curveTo(
					25.776999, 4.526001,
					28.613998, 3.5550008,
					32.055, 2.8720007);
			shape.curveTo(
					32.342, 2.8120008,
					33.323, 2.6560006,
					33.728, 2.5430007);
			shape.lineTo(
					38.801003, 2.2340007);
			shape.lineTo(
					38.801003, 8.582001);
			shape.lineTo(
					35.933002, 8.582001);
			shape.curveTo(
					29.526003, 8.571001,
					25.281002, 12.996,
					23.190002, 14.583);
			shape.curveTo(
					21.092003, 16.172,
					20.042002, 19.711,
					20.057003, 25.218);
			shape.curveTo(
					20.041002, 36.307,
					19.699003, 43.309,
					19.027002, 46.222);
			shape.curveTo(
					17.922003, 50.753,
					16.027002, 54.247,
					13.352002, 56.697);
			shape.curveTo(
					10.682002, 59.16,
					10.061003, 61.330997,
					4.3290024, 63.233997);
			shape.curveTo(
					11.099003, 65.187,
					12.419003, 68.152,
					15.472002, 72.155);
			shape.curveTo(
					18.529001, 76.159996,
					20.041002, 82.708,
					20.057003, 91.811);
			shape.curveTo(
					20.041002, 100.057,
					20.161003, 104.965,
					20.412003, 106.537994);
			shape.curveTo(
					20.908003, 109.40499,
					22.158003, 111.421,
					24.162003, 112.56);
			shape.curveTo(
					26.159002, 113.701,
					30.080002, 117.911995,
					35.932003, 117.911995);
			shape.lineTo(
					38.799004, 117.911995);
			shape.lineTo(
					38.799004, 124.246994);
			shape.lineTo(
					33.693005, 123.93399);
			shape.curveTo(
					33.385006, 123.78099,
					32.252007, 123.87399,
					30.394005, 123.22599);
			shape.curveTo(
					26.447004, 122.25399,
					23.196005, 120.67899,
					20.597004, 118.49899);
			shape.curveTo(
					18.017004, 116.313995,
					16.331005, 113.55799,
					15.563004, 110.21099);
			shape.curveTo(
					14.800003, 106.870995,
					14.387004, 101.39299,
					14.315003, 93.76599);
			shape.curveTo(
					14.267003, 86.149994,
					13.737003, 80.87899,
					12.748003, 77.95899);
			shape.curveTo(
					11.764003, 75.04599,
					9.774003, 72.730995,
					6.792003, 71.04299);
			// This curve ends at x 0.0 and y 68.378 rather than the right brace's 126.72 mirror
			// point, so the two tips differ by a few thousandths.
			shape.curveTo(
					3.81, 69.355,
					4.744, 68.46,
					0.0, 68.378);
			shape.lineTo(
					0.002, 58.033);
			shape.lineTo(
					0.002, 58.033);
			shape.closePath();
			ctx.setPaint(fillColor);
			ctx.fill(shape);
		}
		{
			// Same thin bevelled stroke as the right brace; it reaches about 0.445 units past the
			// path, so the leftmost point at x 0.0 is drawn to about -0.445, slightly left of the
			// icon's origin.
			Stroke stroke = new BasicStroke(0.8905f, 0, 2, 79.8403f,
					null, 0.0f);
			GeneralPath shape = new GeneralPath();
			shape.moveTo(0.002, 58.033);
			shape.curveTo(
					4.744, 57.951,
					3.809, 57.068,
					6.7929997, 55.394);
			shape.curveTo(
					9.778, 53.727,
					11.766, 51.431,
					12.749, 48.515);
			shape.curveTo(
					13.738999, 45.593998,
					14.268999, 40.597,
					14.318999, 33.527);
			shape.curveTo(
					14.388999, 26.467001,
					14.559999, 21.807,
					14.877999, 19.561);
			shape.curveTo(
					15.422999, 16.014,
					16.469, 13.155001,
					17.967, 10.997001);
			shape.curveTo(
					19.477999, 8.837001,
					21.352, 7.104001,
					23.553999, 5.818001);
			shape.curveTo(
					25.776999, 4.526001,
					28.613998, 3.5550008,
					32.055, 2.8720007);
			shape.curveTo(
					32.342, 2.8120008,
					33.323, 2.6560006,
					33.728, 2.5430007);
			shape.lineTo(
					38.801003, 2.2340007);
			shape.lineTo(
					38.801003, 8.582001);
			shape.lineTo(
					35.933002, 8.582001);
			shape.curveTo(
					29.526003, 8.571001,
					25.281002, 12.996,
					23.190002, 14.583);
			shape.curveTo(
					21.092003, 16.172,
					20.042002, 19.711,
					20.057003, 25.218);
			shape.curveTo(
					20.041002, 36.307,
					19.699003, 43.309,
					19.027002, 46.222);
			shape.curveTo(
					17.922003, 50.753,
					16.027002, 54.247,
					13.352002, 56.697);
			shape.curveTo(
					10.682002, 59.16,
					10.061003, 61.330997,
					4.3290024, 63.233997);
			shape.curveTo(
					11.099003, 65.187,
					12.419003, 68.152,
					15.472002, 72.155);
			shape.curveTo(
					18.529001, 76.159996,
					20.041002, 82.708,
					20.057003, 91.811);
			shape.curveTo(
					20.041002, 100.057,
					20.161003, 104.965,
					20.412003, 106.537994);
			shape.curveTo(
					20.908003, 109.40499,
					22.158003, 111.421,
					24.162003, 112.56);
			shape.curveTo(
					26.159002, 113.701,
					30.080002, 117.911995,
					35.932003, 117.911995);
			shape.lineTo(
					38.799004, 117.911995);
			shape.lineTo(
					38.799004, 124.246994);
			shape.lineTo(
					33.693005, 123.93399);
			shape.curveTo(
					33.385006, 123.78099,
					32.252007, 123.87399,
					30.394005, 123.22599);
			shape.curveTo(
					26.447004, 122.25399,
					23.196005, 120.67899,
					20.597004, 118.49899);
			shape.curveTo(
					18.017004, 116.313995,
					16.331005, 113.55799,
					15.563004, 110.21099);
			shape.curveTo(
					14.800003, 106.870995,
					14.387004, 101.39299,
					14.315003, 93.76599);
			shape.curveTo(
					14.267003, 86.149994,
					13.737003, 80.87899,
					12.748003, 77.95899);
			shape.curveTo(
					11.764003, 75.04599,
					9.774003, 72.730995,
					6.792003, 71.04299);
			shape.curveTo(
					3.81, 69.355,
					4.744, 68.46,
					0.0, 68.378);
			shape.lineTo(
					0.002, 58.033);
			shape.lineTo(
					0.002, 58.033);
			shape.closePath();
			Color strokeColor = new Color(2, 2, 2, 255);
			ctx.setPaint(strokeColor);
			ctx.setStroke(stroke);
			ctx.draw(shape);
		}

		ctx.setTransform(transform29);
		ctx.setTransform(transform27);
		ctx.setTransform(transform3);
		ctx.setTransform(transform2);
		ctx.setTransform(transform1);
		// Final restore of the caller's transform; the paint, stroke and composite set inside this
		// method stay as they were last set, so a caller that needs its own values back should
		// pass a copy of the Graphics, as paintIcon does.
		ctx.setTransform(transform0);
	}

	/**
	 * Returns the X of the bounding box of the original SVG image.
	 * 
	 * @return The X of the bounding box of the original SVG image.
	 */
	public static int getOrigX() {
		// Left edge of the drawing space; paintIcon shifts by -0 here, so nothing moves
		// horizontally.
		return 0;
	}

	/**
	 * Returns the Y of the bounding box of the original SVG image.
	 * 
	 * @return The Y of the bounding box of the original SVG image.
	 */
	public static int getOrigY() {
		// The topmost shapes begin at y 2.234, so a top of 2 leaves only about 0.234 units above
		// the braces; paintIcon translates by -2 so that line becomes the icon's top edge.
		return 2;
	}

	/**
	 * Returns the width of the bounding box of the original SVG image.
	 * 
	 * @return The width of the bounding box of the original SVG image.
	 */
	public static int getOrigWidth() {
		// Covers the right brace's outermost x of 126.72 plus half its 0.8905 stroke, about
		// 127.17, with a little room to spare.
		return 128;
	}

	/**
	 * Returns the height of the bounding box of the original SVG image.
	 * 
	 * @return The height of the bounding box of the original SVG image.
	 */
	public static int getOrigHeight() {
		// Measured from y 2, this reaches 125, which covers the braces' lowest point of 124.247
		// plus half the stroke, about 124.69.
		return 123;
	}

	@Override
	public int getIconHeight() {
		// Returns the current size set by setDimension, or 123 if it was never called, not the
		// drawn height; with a non-matching aspect ratio the picture fills less than this.
		return height;
	}

	@Override
	public int getIconWidth() {
		// Returns the current width field, 128 until setDimension is called.
		return width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		// Both values are stored without checks; the new size is used only when paintIcon next
		// runs, since nothing is cached between paints.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy, so the rendering hint, translation and scale below, and the state paint
		// leaves behind, never reach the caller's Graphics.
		Graphics2D g2d = (Graphics2D) g.create();
		// Antialiasing smooths the curved edges of the discs and braces, which would look jagged
		// at small sizes without it.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The offset is applied before scaling, so x and y stay in the caller's pixel units.
		g2d.translate(x, y);
		// Ratio of the requested width to the original 128 units, for example 32 / 128 = 0.25.
		double coef1 = (double) this.width / (double) getOrigWidth();
		// Ratio of the requested height to the original 123 units, for example 32 / 123 ≈ 0.2602.
		double coef2 = (double) this.height / (double) getOrigHeight();
		// The smaller ratio keeps the aspect ratio and makes the whole picture fit: for 32 by 32
		// the scale is 0.25, giving 32 by 30.75 pixels. Nothing centres the result, so the spare
		// space ends up on the right or at the bottom.
		double coef = Math.min(coef1, coef2);
		// Scales both axes by the same factor so the discs stay round.
		g2d.scale(coef, coef);
		// Applied after scaling, so the shift of -2 is in original units; at scale 0.25 it moves
		// the picture up by 0.5 pixels, which puts the original y = 2 on the icon's top edge.
		g2d.translate(-getOrigX(), -getOrigY());
		// paint adds its own nesting levels on top of this transform and restores it before
		// returning.
		paint(g2d);
		// Releases the copy made at the start; the caller's Graphics is left as it was passed in.
		g2d.dispose();
	}
}
