/*
 * Draws a fixed vector icon with Java2D and exposes it as a Flamingo ResizableIcon. The static
 * paint method works in a fixed coordinate space: it draws a white square with a black border
 * holding a three-by-three grid of outlined circles, then two filled brace-shaped outlines on
 * either side. paintIcon is the entry point for Swing: it copies the Graphics, fits that
 * coordinate space into the size last given to setDimension, and calls paint. The width and height
 * fields are the only instance state; they start at the drawing's own size of 127 by 95 and are
 * read by paintIcon on each call.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances differ only in their target size; all shape data lives in the static paint method, so
 * icons of different sizes share it.
 */
public class pe_plate_group implements ResizableIcon {

	/**
	 * The default size equals the drawing's own extent, so an icon that is never resized paints at
	 * scale 1. Both initializers call static methods, so the order of field initialization does
	 * not matter.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Draws in the drawing's own units, where content spans x from about 1 to 128.3 and y from
	 * about 16.5 to 111.2; callers must set up any scaling and offset first, as paintIcon does.
	 * The transform is left as it was found, but paint, stroke and composite are left changed.
	 */
	public static void paint(Graphics2D g2) {
		java.awt.Composite origComposite = null;
		java.awt.Stroke origStroke = null;
		java.awt.Paint origPaint = null;
		float alpha_1 = 1.0f;
		// If the caller already draws translucently with SRC_OVER, its alpha is kept so the whole
		// icon fades with it; any other composite is replaced and the icon draws at full opacity.
		// Example: an AlphaComposite SRC_OVER at 0.5 gives alpha_1 = 0.5, and every shape below is
		// drawn at half opacity.
		Composite comp_1 = g2.getComposite();
		if (comp_1 instanceof AlphaComposite) {
			AlphaComposite alphaComp_1 = (AlphaComposite) comp_1;
			if (alphaComp_1.getRule() == AlphaComposite.SRC_OVER) {
				alpha_1 = alphaComp_1.getAlpha();
			}
		}
		// Each trans_N saved here and below is the transform before a nested group. It is restored
		// with setTransform when the group ends, in reverse order of saving, and trans_1 is
		// restored last, so the caller's transform comes back unchanged.
		AffineTransform trans_1 = g2.getTransform();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_1));
		AffineTransform trans_2 = g2.getTransform();
		// Every group transform in this method is the identity matrix, so the nesting moves no
		// coordinates; only the balanced save and restore order matters.
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, -0.000f, -0.000f));
		// Each nested group copies its parent's alpha, so every alpha_N equals alpha_1 and each
		// composite reset repeats the same value.
		float alpha_2 = alpha_1;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_2));
		AffineTransform trans_3 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		float alpha_3 = alpha_2;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_3));
		AffineTransform trans_4 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		float alpha_4 = alpha_3;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_4));
		AffineTransform trans_5 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		float alpha_5 = alpha_4;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_5));
		AffineTransform trans_6 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		// Every shape here is filled before it is outlined. The stroke is centered on the edge, so
		// a width of 2 covers one unit inside the filled area and hides the fill's anti-aliased
		// border.
		java.awt.Paint paint_1 = new Color(255, 255, 255, 255);
		// The square starts at (29.584, 29.971) with sides of about 71.05, so its right and bottom
		// edges sit near 100.64 and 101.03, inside the brace outlines drawn last.
		java.awt.Shape shape_1 = new Rectangle2D.Double(29.583999633789062, 29.97100067138672,
				71.05400085449219, 71.05699920654297);
		g2.setPaint(paint_1);
		g2.fill(shape_1);
		java.awt.Paint paint_2 = new Color(0, 0, 0, 255);
		// A miter limit of 10 and a null dash array give a solid outline with sharp corners.
		java.awt.Stroke stroke_2 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		java.awt.Shape shape_2 = new Rectangle2D.Double(29.583999633789062, 29.97100067138672,
				71.05400085449219, 71.05699920654297);
		g2.setPaint(paint_2);
		g2.setStroke(stroke_2);
		g2.draw(shape_2);
		// Ends the square's group; the circles are drawn after it and so appear on top of the
		// white square.
		g2.setTransform(trans_6);
		float alpha_6 = alpha_4;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_6));
		AffineTransform trans_7 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		float alpha_7 = alpha_6;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_7));
		AffineTransform trans_8 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		// The circles form a grid with centers at x about 42.43, 65.11 and 87.79 and y about 42.8,
		// 65.5 and 88.2, each with a radius near 9.77. This group is the left column, whose bottom
		// and top circles are flat light grey with a black outline of width 2.
		java.awt.Paint paint_3 = new Color(209, 211, 212, 255);
		java.awt.Shape shape_3 = new Ellipse2D.Double(32.66200256347656, 78.41600036621094,
				19.531999588012695, 19.531999588012695);
		g2.setPaint(paint_3);
		g2.fill(shape_3);
		java.awt.Paint paint_4 = new Color(0, 0, 0, 255);
		java.awt.Stroke stroke_4 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		java.awt.Shape shape_4 = new Ellipse2D.Double(32.66200256347656, 78.41600036621094,
				19.531999588012695, 19.531999588012695);
		g2.setPaint(paint_4);
		g2.setStroke(stroke_4);
		g2.draw(shape_4);
		g2.setTransform(trans_8);
		float alpha_8 = alpha_6;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_8));
		AffineTransform trans_9 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		// The center and focus coincide, so the gradient spreads evenly outwards. With radius
		// 9.7637 and the last stop at 0.8871, the color changes up to about 8.66 units from the
		// center; under NO_CYCLE the last orange then fills the outer ring to the circle's edge at
		// about 9.76. RadialGradientPaint needs fractions strictly increasing within 0..1 and as
		// many colors as fractions, here eight of each, so adding a stop means adding to both
		// arrays.
		java.awt.Paint paint_5 = new RadialGradientPaint(
				new Point2D.Double(42.4286994934082, 65.49800109863281),
				9.7637f,
				new Point2D.Double(42.4286994934082, 65.49800109863281),
				new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8403f, 0.8871f },
				new Color[] { new Color(247, 234, 48, 255),
						new Color(246, 231, 47, 255),
						new Color(246, 225, 46, 255),
						new Color(246, 215, 44, 255),
						new Color(245, 200, 42, 255),
						new Color(245, 181, 39, 255),
						new Color(244, 158, 36, 255),
						new Color(245, 146, 34, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		// Four cubic curves, each a quarter circle around (42.428, 65.499). Their control points
		// sit 5.393 from the ends, about 0.552 of the 9.764 radius, the usual factor for drawing a
		// quarter circle as one Bézier curve. The same path is built again for the outline.
		GeneralPath path_5 = new GeneralPath();
		path_5.moveTo(42.428, 55.735);
		path_5.curveTo(47.821003, 55.735, 52.192, 60.106, 52.192, 65.499);
		path_5.curveTo(52.192, 70.895004, 47.821003, 75.262, 42.428, 75.262);
		path_5.curveTo(37.035, 75.262, 32.664, 70.895004, 32.664, 65.499);
		path_5.curveTo(32.665, 60.106, 37.035, 55.735, 42.428, 55.735);
		path_5.closePath();
		g2.setPaint(paint_5);
		g2.fill(path_5);
		// Gradient circles get a near-black (1,1,1) outline of width 1.9574, slightly thinner than
		// the 2.0 used for the grey circles and the square.
		java.awt.Paint paint_6 = new Color(1, 1, 1, 255);
		java.awt.Stroke stroke_6 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		GeneralPath path_6 = new GeneralPath();
		path_6.moveTo(42.428, 55.735);
		path_6.curveTo(47.821003, 55.735, 52.192, 60.106, 52.192, 65.499);
		path_6.curveTo(52.192, 70.895004, 47.821003, 75.262, 42.428, 75.262);
		path_6.curveTo(37.035, 75.262, 32.664, 70.895004, 32.664, 65.499);
		path_6.curveTo(32.665, 60.106, 37.035, 55.735, 42.428, 55.735);
		path_6.closePath();
		g2.setPaint(paint_6);
		g2.setStroke(stroke_6);
		g2.draw(path_6);
		g2.setTransform(trans_9);
		float alpha_9 = alpha_6;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_9));
		AffineTransform trans_10 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		java.awt.Paint paint_7 = new Color(209, 211, 212, 255);
		java.awt.Shape shape_7 = new Ellipse2D.Double(32.663002014160156, 33.04999923706055,
				19.530000686645508, 19.530000686645508);
		g2.setPaint(paint_7);
		g2.fill(shape_7);
		java.awt.Paint paint_8 = new Color(0, 0, 0, 255);
		java.awt.Stroke stroke_8 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		java.awt.Shape shape_8 = new Ellipse2D.Double(32.663002014160156, 33.04999923706055,
				19.530000686645508, 19.530000686645508);
		g2.setPaint(paint_8);
		g2.setStroke(stroke_8);
		g2.draw(shape_8);
		g2.setTransform(trans_10);
		// Ends the left-column group. trans_10 and trans_7 are both products of identity matrices,
		// so these restores only keep the saved stack balanced.
		g2.setTransform(trans_7);
		float alpha_10 = alpha_4;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_10));
		AffineTransform trans_11 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		float alpha_11 = alpha_10;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_11));
		AffineTransform trans_12 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		// Blue gradient for the bottom circle of the middle column. It has seven fractions and
		// seven colors and again ends at 0.8871, so the last blue fills the outer ring.
		java.awt.Paint paint_9 = new RadialGradientPaint(
				new Point2D.Double(65.11129760742188, 88.18160247802734),
				9.7651f,
				new Point2D.Double(65.11129760742188, 88.18160247802734),
				new float[] { 0.0f, 0.2682f, 0.4482f, 0.6024f, 0.7421f, 0.8707f, 0.8871f },
				new Color[] { new Color(118, 164, 209, 255),
						new Color(116, 162, 208, 255),
						new Color(108, 156, 205, 255),
						new Color(94, 147, 200, 255),
						new Color(73, 134, 194, 255),
						new Color(38, 120, 187, 255),
						new Color(30, 118, 186, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		// The blue circles are Ellipse2D shapes. A corner at (55.345, 78.416) with side 19.532
		// puts the center at (65.111, 88.182), matching the gradient's center.
		java.awt.Shape shape_9 = new Ellipse2D.Double(55.345001220703125, 78.41600036621094,
				19.531999588012695, 19.531999588012695);
		g2.setPaint(paint_9);
		g2.fill(shape_9);
		java.awt.Paint paint_10 = new Color(1, 1, 1, 255);
		java.awt.Stroke stroke_10 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		java.awt.Shape shape_10 = new Ellipse2D.Double(55.345001220703125, 78.41600036621094,
				19.531999588012695, 19.531999588012695);
		g2.setPaint(paint_10);
		g2.setStroke(stroke_10);
		g2.draw(shape_10);
		g2.setTransform(trans_12);
		float alpha_12 = alpha_10;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_12));
		AffineTransform trans_13 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		java.awt.Paint paint_11 = new Color(209, 211, 212, 255);
		// The grid's center circle is flat grey like the corners and is drawn as a four-curve path
		// rather than an Ellipse2D; both give the same round outline.
		GeneralPath path_11 = new GeneralPath();
		path_11.moveTo(65.111, 55.735);
		path_11.curveTo(70.505, 55.735, 74.875, 60.106, 74.875, 65.499);
		path_11.curveTo(74.875, 70.895004, 70.505, 75.262, 65.111, 75.262);
		path_11.curveTo(59.718, 75.262, 55.347, 70.895004, 55.347, 65.499);
		path_11.curveTo(55.348, 60.106, 59.718, 55.735, 65.111, 55.735);
		path_11.closePath();
		g2.setPaint(paint_11);
		g2.fill(path_11);
		java.awt.Paint paint_12 = new Color(0, 0, 0, 255);
		java.awt.Stroke stroke_12 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		GeneralPath path_12 = new GeneralPath();
		path_12.moveTo(65.111, 55.735);
		path_12.curveTo(70.505, 55.735, 74.875, 60.106, 74.875, 65.499);
		path_12.curveTo(74.875, 70.895004, 70.505, 75.262, 65.111, 75.262);
		path_12.curveTo(59.718, 75.262, 55.347, 70.895004, 55.347, 65.499);
		path_12.curveTo(55.348, 60.106, 59.718, 55.735, 65.111, 55.735);
		path_12.closePath();
		g2.setPaint(paint_12);
		g2.setStroke(stroke_12);
		g2.draw(path_12);
		g2.setTransform(trans_13);
		float alpha_13 = alpha_10;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_13));
		AffineTransform trans_14 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		// The top circle of the middle column uses the same blue stops as the bottom one, centered
		// at (65.111, 42.814) with radius 9.7644.
		java.awt.Paint paint_13 = new RadialGradientPaint(
				new Point2D.Double(65.11129760742188, 42.81449890136719),
				9.7644f,
				new Point2D.Double(65.11129760742188, 42.81449890136719),
				new float[] { 0.0f, 0.2682f, 0.4482f, 0.6024f, 0.7421f, 0.8707f, 0.8871f },
				new Color[] { new Color(118, 164, 209, 255),
						new Color(116, 162, 208, 255),
						new Color(108, 156, 205, 255),
						new Color(94, 147, 200, 255),
						new Color(73, 134, 194, 255),
						new Color(38, 120, 187, 255),
						new Color(30, 118, 186, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		java.awt.Shape shape_13 = new Ellipse2D.Double(55.34600067138672, 33.04999923706055,
				19.530000686645508, 19.530000686645508);
		g2.setPaint(paint_13);
		g2.fill(shape_13);
		java.awt.Paint paint_14 = new Color(1, 1, 1, 255);
		java.awt.Stroke stroke_14 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		java.awt.Shape shape_14 = new Ellipse2D.Double(55.34600067138672, 33.04999923706055,
				19.530000686645508, 19.530000686645508);
		g2.setPaint(paint_14);
		g2.setStroke(stroke_14);
		g2.draw(shape_14);
		g2.setTransform(trans_14);
		g2.setTransform(trans_11);
		float alpha_14 = alpha_4;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_14));
		AffineTransform trans_15 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		float alpha_15 = alpha_14;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_15));
		AffineTransform trans_16 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		// The right column matches the left: grey bottom and top circles, and a yellow gradient
		// circle in the middle row at x about 87.79.
		java.awt.Paint paint_15 = new Color(209, 211, 212, 255);
		java.awt.Shape shape_15 = new Ellipse2D.Double(78.02899932861328, 78.41600036621094,
				19.531999588012695, 19.531999588012695);
		g2.setPaint(paint_15);
		g2.fill(shape_15);
		java.awt.Paint paint_16 = new Color(0, 0, 0, 255);
		java.awt.Stroke stroke_16 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		java.awt.Shape shape_16 = new Ellipse2D.Double(78.02899932861328, 78.41600036621094,
				19.531999588012695, 19.531999588012695);
		g2.setPaint(paint_16);
		g2.setStroke(stroke_16);
		g2.draw(shape_16);
		g2.setTransform(trans_16);
		float alpha_16 = alpha_14;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_16));
		AffineTransform trans_17 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		java.awt.Paint paint_17 = new RadialGradientPaint(
				new Point2D.Double(87.79389953613281, 65.49800109863281),
				9.7637f,
				new Point2D.Double(87.79389953613281, 65.49800109863281),
				new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8403f, 0.8871f },
				new Color[] { new Color(247, 234, 48, 255),
						new Color(246, 231, 47, 255),
						new Color(246, 225, 46, 255),
						new Color(246, 215, 44, 255),
						new Color(245, 200, 42, 255),
						new Color(245, 181, 39, 255),
						new Color(244, 158, 36, 255),
						new Color(245, 146, 34, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		GeneralPath path_17 = new GeneralPath();
		path_17.moveTo(87.795, 55.735);
		path_17.curveTo(93.189995, 55.735, 97.558, 60.106, 97.558, 65.499);
		path_17.curveTo(97.558, 70.895004, 93.19, 75.262, 87.795, 75.262);
		path_17.curveTo(82.401, 75.262, 78.03, 70.895004, 78.03, 65.499);
		path_17.curveTo(78.03, 60.106, 82.401, 55.735, 87.795, 55.735);
		path_17.closePath();
		g2.setPaint(paint_17);
		g2.fill(path_17);
		java.awt.Paint paint_18 = new Color(1, 1, 1, 255);
		java.awt.Stroke stroke_18 = new BasicStroke(1.9574f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		GeneralPath path_18 = new GeneralPath();
		path_18.moveTo(87.795, 55.735);
		path_18.curveTo(93.189995, 55.735, 97.558, 60.106, 97.558, 65.499);
		path_18.curveTo(97.558, 70.895004, 93.19, 75.262, 87.795, 75.262);
		path_18.curveTo(82.401, 75.262, 78.03, 70.895004, 78.03, 65.499);
		path_18.curveTo(78.03, 60.106, 82.401, 55.735, 87.795, 55.735);
		path_18.closePath();
		g2.setPaint(paint_18);
		g2.setStroke(stroke_18);
		g2.draw(path_18);
		g2.setTransform(trans_17);
		float alpha_17 = alpha_14;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_17));
		AffineTransform trans_18 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		java.awt.Paint paint_19 = new Color(209, 211, 212, 255);
		java.awt.Shape shape_19 = new Ellipse2D.Double(78.02999877929688, 33.04999923706055,
				19.530000686645508, 19.530000686645508);
		g2.setPaint(paint_19);
		g2.fill(shape_19);
		java.awt.Paint paint_20 = new Color(0, 0, 0, 255);
		java.awt.Stroke stroke_20 = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		java.awt.Shape shape_20 = new Ellipse2D.Double(78.02999877929688, 33.04999923706055,
				19.530000686645508, 19.530000686645508);
		g2.setPaint(paint_20);
		g2.setStroke(stroke_20);
		g2.draw(shape_20);
		g2.setTransform(trans_18);
		g2.setTransform(trans_15);
		// Ends all three column groups and returns to the transform saved before the square; the
		// two braces that follow are siblings of that group.
		g2.setTransform(trans_5);
		float alpha_18 = alpha_3;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_18));
		AffineTransform trans_19 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		// The right brace is filled only, with no outline. It spans x from 98.55 to 128.29 and y
		// from 16.55 to 111.16. Its tip faces outward and ends in a short vertical edge at x
		// 128.29 from y 59.82 to 67.84, with the inner notch at (125.27, 63.86).
		java.awt.Paint paint_21 = new Color(1, 1, 1, 255);
		GeneralPath path_21 = new GeneralPath();
		path_21.moveTo(128.29, 59.821);
		path_21.curveTo(124.61199, 59.758, 125.67799, 59.073997, 123.36099, 57.776);
		path_21.curveTo(121.04599, 56.481003, 119.51199, 54.697002, 118.746994, 52.437);
		path_21.curveTo(117.979, 50.172, 117.57299, 46.301, 117.54199, 40.821);
		path_21.curveTo(117.47899, 35.345, 117.35399, 31.730999, 117.10399, 29.989998);
		path_21.curveTo(116.68199, 27.239998, 115.86899, 25.021997, 114.70999, 23.348999);
		path_21.curveTo(113.53599, 21.675, 112.08199, 20.332998, 110.37699, 19.331999);
		path_21.curveTo(108.64099, 18.335, 106.44999, 17.575998, 103.773994, 17.047998);
		path_21.curveTo(103.55499, 17.005, 102.80299, 16.878998, 102.47499, 16.793);
		path_21.lineTo(98.54799, 16.554998);
		path_21.lineTo(98.54799, 21.474998);
		path_21.lineTo(100.76899, 21.474998);
		path_21.curveTo(105.74399, 21.471998, 109.03099, 24.901, 110.65699, 26.133);
		path_21.curveTo(112.28499, 27.362, 113.09899, 30.104, 113.08399, 34.375);
		path_21.curveTo(113.09999, 42.975, 113.36399, 48.401, 113.88099, 50.666);
		path_21.curveTo(114.74099, 54.174, 116.21199, 56.885002, 118.27699, 58.782);
		path_21.curveTo(120.356995, 60.695, 120.841995, 62.38, 125.26999, 63.855003);
		path_21.curveTo(120.02799, 65.369, 118.99599, 67.66801, 116.63499, 70.774);
		path_21.curveTo(114.25599, 73.872, 113.09898, 78.949005, 113.082985, 86.012);
		path_21.curveTo(113.09898, 92.404, 113.00398, 96.213, 112.80099, 97.434);
		path_21.curveTo(112.42599, 99.656, 111.45499, 101.219, 109.90599, 102.104);
		path_21.curveTo(108.35699, 102.987, 105.30599, 106.257996, 100.76799, 106.257996);
		path_21.lineTo(98.54699, 106.257996);
		path_21.lineTo(98.54699, 111.161995);
		path_21.lineTo(102.50399, 110.919);
		path_21.curveTo(102.73999, 110.802, 103.63099, 110.873, 105.07099, 110.372);
		path_21.curveTo(108.120995, 109.62, 110.63899, 108.4, 112.65799, 106.71);
		path_21.curveTo(114.66099, 105.020996, 115.97499, 102.868996, 116.56899, 100.28);
		path_21.curveTo(117.16499, 97.691, 117.47599, 93.444, 117.53999, 87.529);
		path_21.curveTo(117.57099, 81.631996, 117.978, 77.532, 118.744995, 75.279);
		path_21.curveTo(119.510994, 73.01, 121.044, 71.227, 123.35899, 69.913);
		path_21.curveTo(125.674995, 68.599, 124.60999, 67.907005, 128.288, 67.840004);
		path_21.lineTo(128.288, 59.821);
		path_21.closePath();
		g2.setPaint(paint_21);
		g2.fill(path_21);
		g2.setTransform(trans_19);
		float alpha_19 = alpha_3;
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f * alpha_19));
		AffineTransform trans_20 = g2.getTransform();
		g2.transform(new AffineTransform(1.000f, 0.000f, 0.000f, 1.000f, 0.000f, 0.000f));
		java.awt.Paint paint_22 = new Color(1, 1, 1, 255);
		GeneralPath path_22 = new GeneralPath();
		// The left brace roughly mirrors the right one. Its tip ends in a vertical edge at x 1.009
		// between y 59.82 and 67.84, and its open ends sit near x 31.09. Since this lies left of
		// getOrigX's 2, after paintIcon's offset the tip lands about one unit, times the scale, to
		// the left of x.
		path_22.moveTo(1.009, 59.821);
		path_22.curveTo(4.685, 59.758, 3.966, 59.073997, 6.2809997, 57.776);
		path_22.curveTo(8.589, 56.481003, 10.134, 54.697002, 10.893, 52.437);
		path_22.curveTo(11.663, 50.172, 12.073999, 46.301, 12.113, 40.821);
		path_22.curveTo(12.164, 35.345, 12.301, 31.730999, 12.543, 29.989998);
		path_22.curveTo(12.97, 27.239998, 13.779, 25.021997, 14.944, 23.348999);
		path_22.curveTo(16.114, 21.675, 17.561, 20.332998, 19.275, 19.331999);
		path_22.curveTo(20.996, 18.335, 23.192999, 17.575998, 25.865, 17.047998);
		path_22.curveTo(26.087, 17.005, 26.851, 16.878998, 27.164, 16.793);
		path_22.lineTo(31.094, 16.554998);
		path_22.lineTo(31.094, 21.474998);
		path_22.lineTo(28.872, 21.474998);
		path_22.curveTo(23.904, 21.471998, 20.616001, 24.901, 18.992, 26.133);
		path_22.curveTo(17.366001, 27.362, 16.548, 30.104, 16.563, 34.375);
		path_22.curveTo(16.548, 42.975, 16.289999, 48.401, 15.766, 50.666);
		path_22.curveTo(14.906, 54.174, 13.438, 56.885002, 11.3619995, 58.782);
		path_22.curveTo(9.289, 60.695, 8.811999, 62.38, 4.3689995, 63.855003);
		path_22.curveTo(9.618, 65.369, 10.643, 67.66801, 13.009, 70.774);
		path_22.curveTo(15.38, 73.872, 16.549, 78.949005, 16.564, 86.012);
		path_22.curveTo(16.549, 92.404, 16.647, 96.213, 16.838, 97.434);
		path_22.curveTo(17.224998, 99.656, 18.196, 101.219, 19.748, 102.104);
		path_22.curveTo(21.296, 102.987, 24.335, 106.257996, 28.873, 106.257996);
		path_22.lineTo(31.095, 106.257996);
		path_22.lineTo(31.095, 111.161995);
		path_22.lineTo(27.137, 110.919);
		path_22.curveTo(26.897999, 110.802, 26.019, 110.873, 24.578, 110.372);
		path_22.curveTo(21.515, 109.62, 18.997, 108.4, 16.986, 106.71);
		path_22.curveTo(14.984, 105.020996, 13.674, 102.868996, 13.079, 100.28);
		path_22.curveTo(12.484001, 97.691, 12.163, 93.444, 12.113001, 87.529);
		path_22.curveTo(12.074001, 81.631996, 11.663001, 77.532, 10.893001, 75.279);
		path_22.curveTo(10.134001, 73.01, 8.589001, 71.227, 6.2810006, 69.913);
		path_22.curveTo(3.9660006, 68.599, 4.6850004, 67.907005, 1.0090008, 67.840004);
		path_22.lineTo(1.0090008, 59.821);
		path_22.closePath();
		g2.setPaint(paint_22);
		g2.fill(path_22);
		g2.setTransform(trans_20);
		g2.setTransform(trans_4);
		g2.setTransform(trans_3);
		g2.setTransform(trans_2);
		// Restores the caller's transform. The composite stays at SRC_OVER with the caller's
		// alpha, or 1, and paint and stroke keep the last values set.
		g2.setTransform(trans_1);
	}

	/**
	 * The x offset of the drawing's bounding box in paint's coordinates; paintIcon subtracts it,
	 * together with getOrigY, so that point (2, 17) lands at the icon's (x, y).
	 */
	public static int getOrigX() {
		return 2;
	}

	public static int getOrigY() {
		return 17;
	}

	/**
	 * The width of that box in paint's units. It is both the default icon width and the divisor
	 * for the horizontal scale factor in paintIcon.
	 */
	public static int getOrigWidth() {
		return 127;
	}

	public static int getOrigHeight() {
		return 95;
	}

	/**
	 * Reports the height last given to setDimension, or 95 by default. The painted content may be
	 * shorter, because paintIcon keeps the aspect ratio.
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
	 * Only stores the size; nothing is repainted here, so the new size shows on the next
	 * paintIcon. A null argument throws NullPointerException, and a zero width or height makes the
	 * scale zero, so nothing visible is drawn.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so that hint, transform and composite changes never reach the caller's
		// Graphics; the copy is released at the end. The cast requires a Graphics2D, which Swing
		// supplies when painting.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The order matters. Translating to (x, y) first, then scaling, then offsetting by the
		// origin in drawing units puts the origin point exactly at (x, y) whatever the scale.
		g2.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio and fits both dimensions. Example:
		// setDimension(32, 32) gives 32/127 ≈ 0.252 and 32/95 ≈ 0.337. With 0.252 the drawing is
		// about 32 wide and 95 × 0.252 ≈ 23.9 tall, drawn from the top-left corner with the spare
		// height left below, because no centering offset is applied.
		double coef = Math.min(coef1, coef2);
		g2.scale(coef, coef);
		g2.translate(-getOrigX(), -getOrigY());
		// paint restores the transform it received, so disposing right afterwards is the only
		// cleanup needed.
		paint(g2);
		g2.dispose();
	}
}
