/*
 * Draws one fixed vector picture into a Graphics2D: a white square with a black border, two rows
 * of three outlined circles (grey radial shading on top, yellow-to-orange shading below), and a
 * green left-pointing arrow with a black outline near the bottom. The static paint method draws in
 * a source space about 121 units square that starts at (4,4). paintIcon fits that space into the
 * icon's current width and height with one uniform scale, then calls paint on a copy of the
 * caller's graphics. width and height start at the source size and change only through
 * setDimension.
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
 * Resizable icon whose drawing is fixed, so only the size it fits into can change; every drawing
 * step lives in the static paint method, and instances hold only the target size.
 */
public class pe_fill_left implements ResizableIcon {
	/**
	 * Shapes are painted in order, so later ones cover earlier ones: background square, then the
	 * six circles, then the arrow. Each filled shape is painted a second time as an outline, so
	 * the outline sits on top of the fill's edge.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		GeneralPath path = null;
		Paint paint = null;
		Stroke stroke = null;
		// Inherits the caller's translucency: if the current composite is SRC_OVER with alpha 0.5,
		// every shape below is drawn at 0.5. Any other rule, or a composite that is not an
		// AlphaComposite, leaves this at 1.0, so the icon draws fully opaque.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Saved so the caller's transform can be put back as the last step of paint.
		AffineTransform defaultTransform_ = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__0 = g.getTransform();
		// Each nested group concatenates an identity matrix (a translation of -0.0 equals 0), so
		// coordinates never change; every saved transform equals the caller's, and restoring them
		// in any order gives the same result.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The square runs from 4.875 to 123.125 on both axes (4.875 + 118.25).
		paint = new Color(255, 255, 255, 255);
		shape = new Rectangle2D.Double(4.875, 4.875, 118.25, 118.25);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(0, 0, 0, 255);
		// Width 2 with butt caps and miter joins (limit 10) and no dash; the stroke is centred on
		// the edge, so it reaches 1 unit outside and 1 unit inside the square.
		stroke = new BasicStroke(2.0f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Rectangle2D.Double(4.875, 4.875, 118.25, 118.25);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform__4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Grey shading for the top-left circle. Its centre (28.063, 24.296) sits about 2.69 units
		// right of and above the circle's centre (25.376, 26.984), which puts the light spot
		// off-centre. The radius almost equals the circle's 16.375, and because the stops end at
		// 0.8871, everything beyond about 14.53 units (0.8871 × 16.3752) from the centre takes the
		// last colour, since NO_CYCLE does not repeat.
		paint = new RadialGradientPaint(
			new Point2D.Double(28.062999725341797, 24.29640007019043), 
			16.3752f, 
			new Point2D.Double(28.062999725341797, 24.29640007019043), 
			new float[] {
				0.0f,
				0.2582f,
				0.4316f,
				0.5801f,
				0.7145f,
				0.8383f,
				0.8871f},
			new Color[] {
				new Color(209, 210, 211, 255),
				new Color(206, 207, 208, 255),
				new Color(196, 197, 198, 255),
				new Color(181, 181, 183, 255),
				new Color(161, 162, 164, 255),
				new Color(138, 139, 142, 255),
				new Color(128, 129, 132, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE, 
			MultipleGradientPaint.ColorSpaceType.SRGB, 
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Circle with a diameter of 32.75, centred at (9.001 + 16.375, 10.609 + 16.375) = (25.376,
		// 26.984); the other circles repeat it every 38.375 units across and about 37.5 units
		// down.
		shape = new Ellipse2D.Double(9.000999450683594, 10.608999252319336, 32.75, 32.75);
		g.setPaint(paint);
		g.fill(shape);
		// Outline colour for all six circles.
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.0f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(9.000999450683594, 10.608999252319336, 32.75, 32.75);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		// Undo the per-circle group transforms in the reverse order they were saved.
		g.setTransform(defaultTransform__7);
		g.setTransform(defaultTransform__6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Shading for the lower-left circle, with eight stops instead of seven but the same 0.8871
		// cut-off. Its centre has the same offset of about (+2.69, -2.69) from the circle's centre
		// (25.376, 64.483).
		paint = new RadialGradientPaint(
			new Point2D.Double(28.062999725341797, 61.794898986816406), 
			16.3766f, 
			new Point2D.Double(28.062999725341797, 61.794898986816406), 
			new float[] {
				0.0f,
				0.227f,
				0.3794f,
				0.5099f,
				0.6282f,
				0.738f,
				0.8404f,
				0.8871f},
			new Color[] {
				new Color(248, 235, 50, 255),
				new Color(247, 232, 50, 255),
				new Color(247, 226, 48, 255),
				new Color(247, 216, 46, 255),
				new Color(246, 201, 43, 255),
				new Color(246, 182, 39, 255),
				new Color(246, 159, 35, 255),
				new Color(246, 147, 33, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE, 
			MultipleGradientPaint.ColorSpaceType.SRGB, 
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Lower row: y from 48.106, diameter 32.754, so the rows are 48.106 − 10.609 ≈ 37.5 units
		// apart.
		shape = new Ellipse2D.Double(8.998998641967773, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.0f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(8.998998641967773, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform__9);
		g.setTransform(defaultTransform__8);
		g.setTransform(defaultTransform__5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Middle column, top row; the stops and colours match the first grey circle, and the
		// centre is moved right by 38.375 (66.4385 − 28.063).
		paint = new RadialGradientPaint(
			new Point2D.Double(66.4384994506836, 24.29640007019043), 
			16.375f, 
			new Point2D.Double(66.4384994506836, 24.29640007019043), 
			new float[] {
				0.0f,
				0.2582f,
				0.4316f,
				0.5801f,
				0.7145f,
				0.8383f,
				0.8871f},
			new Color[] {
				new Color(209, 210, 211, 255),
				new Color(206, 207, 208, 255),
				new Color(196, 197, 198, 255),
				new Color(181, 181, 183, 255),
				new Color(161, 162, 164, 255),
				new Color(138, 139, 142, 255),
				new Color(128, 129, 132, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE, 
			MultipleGradientPaint.ColorSpaceType.SRGB, 
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Outline follows after this fill, as for the first circle.
		shape = new Ellipse2D.Double(47.375999450683594, 10.608999252319336, 32.75, 32.75);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.0f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(47.375999450683594, 10.608999252319336, 32.75, 32.75);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform__12);
		g.setTransform(defaultTransform__11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Middle column, lower row; the same yellow stops as the lower-left circle, moved right by
		// 38.375.
		paint = new RadialGradientPaint(
			new Point2D.Double(66.4384994506836, 61.794898986816406), 
			16.3764f, 
			new Point2D.Double(66.4384994506836, 61.794898986816406), 
			new float[] {
				0.0f,
				0.227f,
				0.3794f,
				0.5099f,
				0.6282f,
				0.738f,
				0.8404f,
				0.8871f},
			new Color[] {
				new Color(248, 235, 50, 255),
				new Color(247, 232, 50, 255),
				new Color(247, 226, 48, 255),
				new Color(247, 216, 46, 255),
				new Color(246, 201, 43, 255),
				new Color(246, 182, 39, 255),
				new Color(246, 159, 35, 255),
				new Color(246, 147, 33, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE, 
			MultipleGradientPaint.ColorSpaceType.SRGB, 
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new Ellipse2D.Double(47.374000549316406, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.0f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(47.374000549316406, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform__14);
		g.setTransform(defaultTransform__13);
		g.setTransform(defaultTransform__10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Right column, top row; centre x is 104.8125 = 66.4385 + 38.374.
		paint = new RadialGradientPaint(
			new Point2D.Double(104.8125, 24.29640007019043), 
			16.3754f, 
			new Point2D.Double(104.8125, 24.29640007019043), 
			new float[] {
				0.0f,
				0.2582f,
				0.4316f,
				0.5801f,
				0.7145f,
				0.8383f,
				0.8871f},
			new Color[] {
				new Color(209, 210, 211, 255),
				new Color(206, 207, 208, 255),
				new Color(196, 197, 198, 255),
				new Color(181, 181, 183, 255),
				new Color(161, 162, 164, 255),
				new Color(138, 139, 142, 255),
				new Color(128, 129, 132, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE, 
			MultipleGradientPaint.ColorSpaceType.SRGB, 
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new Ellipse2D.Double(85.7509994506836, 10.608999252319336, 32.75, 32.75);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.0f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(85.7509994506836, 10.608999252319336, 32.75, 32.75);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform__17);
		g.setTransform(defaultTransform__16);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Right column, lower row; the last circle, drawn under the arrow only where the two
		// overlap.
		paint = new RadialGradientPaint(
			new Point2D.Double(104.8125, 61.794898986816406), 
			16.3768f, 
			new Point2D.Double(104.8125, 61.794898986816406), 
			new float[] {
				0.0f,
				0.227f,
				0.3794f,
				0.5099f,
				0.6282f,
				0.738f,
				0.8404f,
				0.8871f},
			new Color[] {
				new Color(248, 235, 50, 255),
				new Color(247, 232, 50, 255),
				new Color(247, 226, 48, 255),
				new Color(247, 216, 46, 255),
				new Color(246, 201, 43, 255),
				new Color(246, 182, 39, 255),
				new Color(246, 159, 35, 255),
				new Color(246, 147, 33, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE, 
			MultipleGradientPaint.ColorSpaceType.SRGB, 
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new Ellipse2D.Double(85.7490005493164, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.0f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		shape = new Ellipse2D.Double(85.7490005493164, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(defaultTransform__19);
		g.setTransform(defaultTransform__18);
		g.setTransform(defaultTransform__15);
		// Jumps straight back to the transform saved before the background; the skipped saves hold
		// the same matrix, so nothing is lost.
		g.setTransform(defaultTransform__4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
		AffineTransform defaultTransform__20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Arrow in source units: a shaft from x 101.179 to 49.421 between y 90.946 and 109.395,
		// widening to a head from y 81.499 to 118.841. The tip at (20.310, 100.171) lies on the
		// shaft's centre line, since (90.946 + 109.395) / 2 ≈ 100.17, so the arrow points straight
		// left.
		paint = new Color(0, 148, 68, 255);
		path = new GeneralPath();
		path.moveTo(101.179, 109.395);
		path.lineTo(49.421, 109.395);
		path.lineTo(49.421, 118.841);
		path.lineTo(20.310, 100.171);
		path.lineTo(49.421, 81.499);
		path.lineTo(49.421, 90.946);
		path.lineTo(101.179, 90.946);
		path.closePath();
		g.setPaint(paint);
		g.fill(path);
		paint = new Color(0, 0, 0, 255);
		// A slightly wider outline (2.25) than the square and circles use (2.0).
		stroke = new BasicStroke(2.25f , BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		path = new GeneralPath();
		path.moveTo(101.179, 109.395);
		path.lineTo(49.421, 109.395);
		path.lineTo(49.421, 118.841);
		path.lineTo(20.310, 100.171);
		path.lineTo(49.421, 81.499);
		path.lineTo(49.421, 90.946);
		path.lineTo(101.179, 90.946);
		path.closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(path);
		g.setTransform(defaultTransform__20);
		g.setTransform(defaultTransform__3);
		g.setTransform(defaultTransform__2);
		g.setTransform(defaultTransform__1);
		// Puts the caller's transform back; the composite stays at SRC_OVER with the alpha taken
		// at the start.
		g.setTransform(defaultTransform_);
	}

	/**
	 * Target size in pixels that paintIcon fits the drawing into; both start at 121.
	 */
	int width;
	int height;

	public pe_fill_left() {
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Left edge of the drawing's area in source units; paintIcon moves it to the requested x
	 * position.
	 */
	public static int getOrigX() {
		return 4;
	}

	/**
	 * Top edge of the drawing's area in source units; paintIcon moves it to the requested y
	 * position.
	 */
	public static int getOrigY() {
		return 4;
	}

	/**
	 * With the origin at 4, the area runs from 4 to 125 in source units.
	 */
	public static int getOrigWidth() {
		return 121;
	}

	public static int getOrigHeight() {
		return 121;
	}

	public int getIconHeight() {
		return height;
	}

	public int getIconWidth() {
		return width;
	}

	/**
	 * Takes the values as given, with no checks: a zero dimension makes the scale 0 in paintIcon,
	 * so nothing visible is drawn, and unequal values are allowed because paintIcon keeps the
	 * aspect ratio by using the smaller scale.
	 */
	public void setDimension(Dimension dim) {
		width = dim.width;
		height = dim.height;
	}

	/**
	 * Works on a copy of the graphics, so the antialiasing hint, the transforms and the composite
	 * set in paint stay off the caller's object; dispose releases the copy afterwards.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.translate(x, y);
		// Scale factors per axis against the 121-unit source size; the smaller one is used for
		// both axes so the picture is not distorted. Example: after setDimension 242×60, coef1 =
		// 2.0 and coef2 ≈ 0.496, so the drawing is about 60×60 at the left and the extra width
		// stays empty.
		double coef1 = (double)this.width / (double)getOrigWidth();
		double coef2 = (double)this.height / (double)getOrigHeight();
		double coef = Math.min(coef1, coef2);
		// Transforms apply to points in reverse order of these calls: a point is first moved by
		// (−4, −4), then scaled, then moved by (x, y). So source (4,4) lands on (x, y) and source
		// (125,125) lands on (x + 121·coef, y + 121·coef).
		g2.scale(coef, coef);
		g2.translate(-getOrigX(), -getOrigY());
		paint(g2);
		g2.dispose();
	}

}
