/*
 * Draws a fixed picture as a Flamingo ResizableIcon: a white square outlined in black, two rows of
 * three outlined circles (gray radial gradients on top, yellow-to-orange below), and a green
 * right-pointing arrow outlined in black. The icon keeps only its reported width and height, which
 * start at 121 and can be changed with setDimension. paintIcon works on a copy of the caller's
 * Graphics, moves to x,y, scales uniformly by the smaller size ratio, and shifts by the drawing's
 * origin before calling the static paint. paint puts the transform back when it ends but leaves
 * composite, paint and stroke set, so painting on a copy keeps the caller's Graphics unchanged.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class pe_fill_right implements ResizableIcon {

	/**
	 * Size in pixels the icon reports and scales its drawing to; together with height it is the
	 * only per-instance state, and paintIcon reads both on every call.
	 */
	int width;
	int height;

	/**
	 * Starts the icon at the drawing's own bounds, 121 by 121, so the first paint uses a scale of
	 * 1.
	 */
	public pe_fill_right() {
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Draws in drawing units, where the picture spans (4,4) to (125,125); callers must set any
	 * scaling and translation first. Each rTranN saves the transform before an identity transform
	 * is applied, and these saves are restored in reverse nesting order. Because every trans is
	 * the identity, the nesting moves no coordinates; it only marks groups of shapes.
	 */
	public static void paint(Graphics2D g) {
		// Opacity applied to every shape: taken from the current composite only when it is an
		// AlphaComposite using SRC_OVER, otherwise full opacity. For example, a caller that sets
		// SRC_OVER at 0.5 gets the whole icon drawn at half opacity.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}

		AffineTransform trans = null;
		AffineTransform transOrig = g.getTransform();
		// Each group resets the composite to SRC_OVER at the inherited alpha, so a different rule
		// set by the caller is replaced, not combined.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran0 = new AffineTransform();
		rTran0 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran1 = new AffineTransform();
		rTran1 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran2 = new AffineTransform();
		rTran2 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran3 = new AffineTransform();
		rTran3 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran4 = new AffineTransform();
		rTran4 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		// Opaque white background square from 4.875 to 123.125 on both axes (4.875 + 118.25),
		// drawn first so the circles and arrow paint over it.
		Paint p0 = new Color(255, 255, 255, 255);
		Shape shape0 = new Rectangle2D.Double(4.875, 4.875, 118.25, 118.25);
		g.setPaint(p0);
		g.fill(shape0);
		Paint p = new Color(0, 0, 0, 255);
		// Two-unit outline with square ends and mitred corners, no dash. The stroke is centred on
		// the shape's edge, so it reaches one unit past it on each side; after scaling it thins
		// along with the shapes.
		BasicStroke stroke0 = new BasicStroke(2.0f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				10.0f, null, 0.0f);
		Shape shape1 = new Rectangle2D.Double(4.875, 4.875, 118.25, 118.25);
		g.setPaint(p);
		g.setStroke(stroke0);
		g.draw(shape1);
		// Leaves the square's group. Later groups save their transforms from here.
		g.setTransform(rTran4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran5 = new AffineTransform();
		rTran5 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran6 = new AffineTransform();
		rTran6 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran7 = new AffineTransform();
		rTran7 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);

		// Stops for the gray gradient; RadialGradientPaint needs the same count of stops and
		// colors (seven each here) and fractions that rise strictly from 0. The last stop is
		// 0.8871, so with NO_CYCLE the outer part of the radius, past about 88.7%, stays the
		// darkest gray.
		float[] dist = {0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f};
		Color[] colors = {
				new Color(209, 210, 211, 255),
				new Color(206, 207, 208, 255),
				new Color(196, 197, 198, 255),
				new Color(181, 181, 183, 255),
				new Color(161, 162, 164, 255),
				new Color(138, 139, 142, 255),
				new Color(128, 129, 132, 255)};
		// Radius 16.3752 is about half the 32.75 circle, so the gradient ends near the circle's
		// edge. Its centre (28.063, 24.296) lies up and right of the circle's centre (9.001 +
		// 16.375 = 25.376, 10.609 + 16.375 = 26.984), by about 2.69 on each axis, putting the
		// light spot toward the top-right. Focus and centre are equal, so the rings are
		// concentric.
		Paint p1 = new RadialGradientPaint(new Point2D.Double(28.062999725341797, 24.29640007019043),
				16.3752f, new Point2D.Double(28.062999725341797, 24.29640007019043),
				dist, colors,
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
		// First circle of the top row; the three top circles start at x 9.001, 47.376 and 85.751,
		// a step of 38.375, all at y 10.609.
		Shape shape2 = new Ellipse2D.Double(9.000999450683594, 10.608999252319336, 32.75, 32.75);
		g.setPaint(p1);
		g.fill(shape2);
		// Outline color for every circle is this near-black, while the square and arrow use pure
		// black.
		Paint p2 = new Color(1, 1, 1, 255);
		BasicStroke stroke1 = new BasicStroke(2.0f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				10.0f, null, 0.0f);
		Shape shape3 = new Ellipse2D.Double(9.000999450683594, 10.608999252319336, 32.75, 32.75);
		g.setPaint(p2);
		g.setStroke(stroke1);
		g.draw(shape3);
		// Closes the first circle's two nested groups, back to the level saved in rTran6 so the
		// next circle starts from the same transform.
		g.setTransform(rTran7);
		g.setTransform(rTran6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran8 = new AffineTransform();
		rTran8 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran9 = new AffineTransform();
		rTran9 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);

		// Eight stops and eight colors for the yellow-to-orange gradient, again ending at 0.8871
		// so the rim holds the last orange.
		float[] dist1 = {0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f};
		Color[] colors1 = {
				new Color(248, 235, 50, 255),
				new Color(247, 232, 50, 255),
				new Color(247, 226, 48, 255),
				new Color(247, 216, 46, 255),
				new Color(246, 201, 43, 255),
				new Color(246, 182, 39, 255),
				new Color(246, 159, 35, 255),
				new Color(246, 147, 33, 255)};
		// Same up-and-right offset as the gray circles: the circle centre is (8.999 + 16.377,
		// 48.106 + 16.377) = (25.376, 64.483), and the gradient centre sits at (28.063, 61.795).
		Paint p3 = new RadialGradientPaint(new Point2D.Double(28.062999725341797, 61.794898986816406),
				16.3766f, new Point2D.Double(28.062999725341797, 61.794898986816406),
				dist1, colors1,
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
		// First circle of the bottom row, 37.497 below the top row (48.106 − 10.609) and a little
		// wider, 32.754 across.
		Shape shape4 = new Ellipse2D.Double(8.998998641967773, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(p3);
		g.fill(shape4);
		Paint p4 = new Color(1, 1, 1, 255);
		BasicStroke stroke2 = new BasicStroke(2.0f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				10.0f, null, 0.0f);
		Shape shape5 = new Ellipse2D.Double(8.998998641967773, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(p4);
		g.setStroke(stroke2);
		g.draw(shape5);
		g.setTransform(rTran9);
		g.setTransform(rTran8);
		// Returns to the level saved before the left column, so the middle column begins from the
		// same transform.
		g.setTransform(rTran5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran10 = new AffineTransform();
		rTran10 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran11 = new AffineTransform();
		rTran11 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran12 = new AffineTransform();
		rTran12 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);

		float[] dist2 = {0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f};
		Color[] colors2 = {
				new Color(209, 210, 211, 255),
				new Color(206, 207, 208, 255),
				new Color(196, 197, 198, 255),
				new Color(181, 181, 183, 255),
				new Color(161, 162, 164, 255),
				new Color(138, 139, 142, 255),
				new Color(128, 129, 132, 255)};
		// Middle gray circle: centre x moves by the column step, 28.063 + 38.375 = 66.438, and y
		// is unchanged.
		Paint p5 = new RadialGradientPaint(new Point2D.Double(66.4384994506836, 24.29640007019043),
				16.375f, new Point2D.Double(66.4384994506836, 24.29640007019043),
				dist2, colors2,
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
		Shape shape6 = new Ellipse2D.Double(47.375999450683594, 10.608999252319336, 32.75, 32.75);
		g.setPaint(p5);
		g.fill(shape6);
		Paint p6 = new Color(1, 1, 1, 255);
		BasicStroke stroke3 = new BasicStroke(2.0f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				10.0f, null, 0.0f);
		Shape shape7 = new Ellipse2D.Double(47.375999450683594, 10.608999252319336, 32.75, 32.75);
		g.setPaint(p6);
		g.setStroke(stroke3);
		g.draw(shape7);
		g.setTransform(rTran12);
		g.setTransform(rTran11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran13 = new AffineTransform();
		rTran13 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran14 = new AffineTransform();
		rTran14 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);

		float[] dist3 = {0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f};
		Color[] colors3 = {
				new Color(248, 235, 50, 255),
				new Color(247, 232, 50, 255),
				new Color(247, 226, 48, 255),
				new Color(247, 216, 46, 255),
				new Color(246, 201, 43, 255),
				new Color(246, 182, 39, 255),
				new Color(246, 159, 35, 255),
				new Color(246, 147, 33, 255)};
		// Middle yellow circle, same x as the gray one above it and the same y as the left yellow
		// circle.
		Paint p7 = new RadialGradientPaint(new Point2D.Double(66.4384994506836, 61.794898986816406),
				16.3764f, new Point2D.Double(66.4384994506836, 61.794898986816406),
				dist3, colors3,
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
		Shape shape8 = new Ellipse2D.Double(47.374000549316406, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(p7);
		g.fill(shape8);
		Paint p8 = new Color(1, 1, 1, 255);
		BasicStroke stroke4 = new BasicStroke(2.0f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				10.0f, null, 0.0f);
		Shape shape9 = new Ellipse2D.Double(47.374000549316406, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(p8);
		g.setStroke(stroke4);
		g.draw(shape9);
		g.setTransform(rTran14);
		g.setTransform(rTran13);
		// Ends the middle column's group before the right column begins.
		g.setTransform(rTran10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran15 = new AffineTransform();
		rTran15 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran16 = new AffineTransform();
		rTran16 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran17 = new AffineTransform();
		rTran17 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);

		float[] dist4 = {0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f};
		Color[] colors4 = {
				new Color(209, 210, 211, 255),
				new Color(206, 207, 208, 255),
				new Color(196, 197, 198, 255),
				new Color(181, 181, 183, 255),
				new Color(161, 162, 164, 255),
				new Color(138, 139, 142, 255),
				new Color(128, 129, 132, 255)};
		// Right gray circle, another 38.375 to the right: 66.438 + 38.375 = 104.813.
		Paint p9 = new RadialGradientPaint(new Point2D.Double(104.8125, 24.29640007019043),
				16.3754f, new Point2D.Double(104.8125, 24.29640007019043),
				dist4, colors4,
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
		Shape shape10 = new Ellipse2D.Double(85.7509994506836, 10.608999252319336, 32.75, 32.75);
		g.setPaint(p9);
		g.fill(shape10);
		Paint p10 = new Color(1, 1, 1, 255);
		BasicStroke stroke5 = new BasicStroke(2.0f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				10.0f, null, 0.0f);
		Shape shape11 = new Ellipse2D.Double(85.7509994506836, 10.608999252319336, 32.75, 32.75);
		g.setPaint(p10);
		g.setStroke(stroke5);
		g.draw(shape11);
		g.setTransform(rTran17);
		g.setTransform(rTran16);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran18 = new AffineTransform();
		rTran18 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran19 = new AffineTransform();
		rTran19 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);

		float[] dist5 = {0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f};
		Color[] colors5 = {
				new Color(248, 235, 50, 255),
				new Color(247, 232, 50, 255),
				new Color(247, 226, 48, 255),
				new Color(247, 216, 46, 255),
				new Color(246, 201, 43, 255),
				new Color(246, 182, 39, 255),
				new Color(246, 159, 35, 255),
				new Color(246, 147, 33, 255)};
		// Right yellow circle, completing the three-by-two grid.
		Paint p11 = new RadialGradientPaint(new Point2D.Double(104.8125, 61.794898986816406),
				16.3768f, new Point2D.Double(104.8125, 61.794898986816406),
				dist5, colors5,
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
		Shape shape12 = new Ellipse2D.Double(85.7490005493164, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(p11);
		g.fill(shape12);
		Paint p12 = new Color(1, 1, 1, 255);
		BasicStroke stroke6 = new BasicStroke(2.0f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				10.0f, null, 0.0f);
		Shape shape13 = new Ellipse2D.Double(85.7490005493164, 48.10600280761719, 32.75400161743164, 32.75400161743164);
		g.setPaint(p12);
		g.setStroke(stroke6);
		g.draw(shape13);
		g.setTransform(rTran19);
		g.setTransform(rTran18);
		g.setTransform(rTran15);
		// Unwinds all circle groups back to rTran3, the level in force before the square, so the
		// arrow draws in the same space as the background.
		g.setTransform(rTran3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform rTran20 = new AffineTransform();
		rTran20 = g.getTransform();
		trans = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
		g.transform(trans);
		// Green arrow fill. The shaft runs from x 30.31 to 82.067 between y 90.946 and 109.395,
		// and the head flares to y 81.499 and 118.841 before meeting at the tip (111.179,
		// 100.171). The tip's y equals the shaft's midline, (90.946 + 109.395) / 2 ≈ 100.171, so
		// the arrow is symmetric.
		Paint p13 = new Color(0, 148, 68, 255);
		GeneralPath path7 = new GeneralPath();
		path7.moveTo(30.31, 109.395);
		path7.lineTo(82.067, 109.395);
		path7.lineTo(82.067, 118.841);
		path7.lineTo(111.179, 100.171);
		path7.lineTo(82.067, 81.499);
		path7.lineTo(82.067, 90.946);
		path7.lineTo(30.31, 90.946);
		path7.closePath();
		Shape shape14 = path7;
		g.setPaint(p13);
		g.fill(shape14);
		Paint p14 = new Color(0, 0, 0, 255);
		// The arrow outline is 2.25 wide, slightly heavier than the 2.0 used for the square and
		// circles.
		BasicStroke stroke7 = new BasicStroke(2.25f,
				BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER,
				10.0f, null, 0.0f);
		// Builds the same outline a second time for the stroke; it must match path7 point for
		// point, or the black border will not sit on the green fill's edge.
		GeneralPath path8 = new GeneralPath();
		path8.moveTo(30.31, 109.395);
		path8.lineTo(82.067, 109.395);
		path8.lineTo(82.067, 118.841);
		path8.lineTo(111.179, 100.171);
		path8.lineTo(82.067, 81.499);
		path8.lineTo(82.067, 90.946);
		path8.lineTo(30.31, 90.946);
		path8.closePath();
		Shape shape15 = path8;
		g.setPaint(p14);
		g.setStroke(stroke7);
		g.draw(shape15);
		g.setTransform(rTran20);
		g.setTransform(rTran2);
		g.setTransform(rTran1);
		g.setTransform(rTran0);
		// Final reset to the transform the caller passed in. The saved levels before it all equal
		// it because every step was the identity.
		g.setTransform(transOrig);
	}


	/**
	 * Left edge of the drawing in its own units. paintIcon subtracts it so drawing point (4,4)
	 * lands at the icon's (x,y).
	 */
	public static int getOrigX() {
		return 4;
	}


	public static int getOrigY() {
		return 4;
	}

	/**
	 * Width of the drawing's bounds; with the origin at 4 the picture covers x from 4 to 125. It
	 * also serves as the scale divisor in paintIcon.
	 */
	public static int getOrigWidth() {
		return 121;
	}


	public static int getOrigHeight() {
		return 121;
	}

	/**
	 * Reports the current size set by the constructor or setDimension, not the drawing's native
	 * 121.
	 */
	public int getIconHeight() {
		return height;
	}


	public int getIconWidth() {
		return width;
	}

	/**
	 * Stores width and height separately, and they may differ; paintIcon then keeps the aspect
	 * ratio by using the smaller ratio. A null argument throws NullPointerException when its
	 * fields are read.
	 */
	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Painting goes to a copy so the antialiasing hint, transforms, composite, paint and
		// stroke set here and in paint do not reach the caller's Graphics; dispose releases the
		// copy.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Casts make the division exact rather than integer. For example, width 32 and height 48
		// give coef1 ≈ 0.2645 and coef2 ≈ 0.3967. The smaller, 0.2645, wins, so the drawing is 32
		// by 32 at the top-left and the extra 16 pixels of height stay empty. A zero size gives
		// scale 0 and nothing visible.
		double coef1 = (double) width / (double) getOrigWidth();
		double coef2 = (double) height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// The order matters: translate, scale, then shift by the origin maps a drawing point p to
		// x + coef·(p − 4). For example, the arrow tip at 111.179 with coef 0.2645 lands about
		// 28.35 pixels right of x.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
