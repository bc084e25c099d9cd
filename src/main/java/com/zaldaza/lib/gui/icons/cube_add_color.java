/*
 * Paints a fixed 128 by 128 picture as a Flamingo resizable icon. The picture is a white square in
 * a black frame, split into four bordered tiles: blue gradient at bottom left, red-to-pink at top
 * left, orange-to-yellow at bottom right and black at top right. Three tiles carry a gradient disc
 * inside a black ring, and the top-right one holds a shaded green sphere with a white plus sign.
 * The static paint method draws in those fixed units. paintIcon scales a copy of the caller's
 * Graphics to the size last given to setDimension, then calls paint, so width and height are the
 * only state an instance keeps.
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

// @formatter:off
public class cube_add_color implements ResizableIcon {
	/**
	 * Draws everything into g in native 0 to 128 units, so a caller wanting another size must
	 * scale g first, as paintIcon does. Fills happen strictly in source order and later ones cover
	 * earlier ones: backing square, frame, each tile then its border, each disc then its ring,
	 * then the sphere layers and the plus sign. Reordering groups changes what stays visible.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		// This code uses 'paint' for different kinds of objects. Either a
		// Color,
		// a LinearGradientPaint, or a RadialGradientPaint
		Paint paint = null;
		Stroke stroke = null;

		// Stays 1 unless the caller's composite is an AlphaComposite with rule SRC_OVER; any other
		// rule or composite type is ignored and the icon is drawn opaque. Example: a caller that
		// set SRC_OVER at 0.5 gets origAlpha 0.5, and every fill below blends at half opacity.
		float origAlpha = 1.0f;
		// Remember original alpha AlphaComposite value
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Captured before any change so the last statement can hand the caller's transform back.
		AffineTransform originalTransform = g.getTransform();
		// Each group re-sets this composite, so every fill uses the caller's alpha rather than
		// anything left by an earlier group.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0
		AffineTransform saved_0 = g.getTransform();
		// Each group saves the transform, concatenates its own matrix and later restores the saved
		// one. Every matrix passed to g.transform in this method is the identity (the minus zeros
		// included), so shape coordinates below are used exactly as written.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0
		AffineTransform saved_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0
		AffineTransform saved_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_0
		AffineTransform saved_0_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_0_0
		AffineTransform saved_0_0_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Opaque white backing square; its edges at 1.037 and 126.964 fall midway across the black
		// frame drawn next, so the frame hides the square's edge.
		paint = new Color(255, 255, 255, 255);
		shape = new Rectangle2D.Double(1.0369999408721924, 1.0360000133514404, 125.927001953125, 125.927001953125);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_0_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_0_1
		AffineTransform saved_0_0_0_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Two square subpaths make the frame: the inner one runs right, down, left, up, and the
		// outer one runs down, right, up, left. Under GeneralPath's default non-zero winding rule
		// the opposite directions cancel inside the inner square, so only the band from 0 to 2.073
		// and from 125.927 to 128 is filled. Reversing either subpath would fill the whole square
		// black.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(2.073, 2.073);
		((GeneralPath) shape).lineTo(125.926994, 2.073);
		((GeneralPath) shape).lineTo(125.926994, 125.926994);
		((GeneralPath) shape).lineTo(2.073, 125.926994);
		((GeneralPath) shape).lineTo(2.073, 2.073);
		((GeneralPath) shape).moveTo(0.0, 0.0);
		((GeneralPath) shape).lineTo(0.0, 128.0);
		((GeneralPath) shape).lineTo(128.0, 128.0);
		((GeneralPath) shape).lineTo(128.0, 0.0);
		((GeneralPath) shape).lineTo(0.0, 0.0);
		((GeneralPath) shape).lineTo(0.0, 0.0);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		// Restoring the child's saved transform and then the parent's returns g to its state
		// before the parent group began; every group below closes with the same paired restores.
		g.setTransform(saved_0_0_0_0_1);
		g.setTransform(saved_0_0_0_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_1
		AffineTransform saved_0_0_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_1_0
		AffineTransform saved_0_0_0_1_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The paint transform maps gradient space to user space by x' = -y - 203.08 and y' = -x +
		// 369.92. The start (244.09, -206.61) lands near (3.53, 125.83) and the end (304.03,
		// -266.55) near (63.47, 65.89), so the blue bands run diagonally from the tile's
		// bottom-left corner to its top-right. Fractions must rise strictly and match the color
		// count or the constructor throws IllegalArgumentException; NO_CYCLE holds the end colors
		// outside 0.0245 to 0.9693.
		paint = new LinearGradientPaint(new Point2D.Double(244.09080505371094, -206.60690307617188),
				new Point2D.Double(304.0342102050781, -266.5502014160156), new float[] { 0.0245f, 0.0451f, 0.0888f,
						0.135f, 0.1831f, 0.2335f, 0.2871f, 0.3453f, 0.4115f, 0.5031f, 0.5658f, 0.6276f, 0.689f,
						0.7503f, 0.8114f, 0.8724f, 0.9323f, 0.9693f }, new Color[] { new Color(33, 64, 154, 255),
						new Color(33, 78, 162, 255), new Color(36, 103, 178, 255), new Color(41, 125, 193, 255),
						new Color(45, 145, 208, 255), new Color(49, 163, 220, 255), new Color(53, 177, 230, 255),
						new Color(56, 188, 237, 255), new Color(58, 195, 242, 255), new Color(56, 198, 244, 255),
						new Color(58, 194, 241, 255), new Color(55, 186, 236, 255), new Color(51, 173, 227, 255),
						new Color(47, 155, 215, 255), new Color(43, 134, 199, 255), new Color(38, 110, 182, 255),
						new Color(33, 83, 165, 255), new Color(33, 64, 154, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, -1.0f, -1.0f, 4.371139E-8f, -203.0804f,
						369.9203f));
		// Bottom-left tile, x 3.019 to 63.978 and y 66.395 to 125.323.
		shape = new Rectangle2D.Double(3.0190000534057617, 66.3949966430664, 60.95899963378906,
				58.928001403808594);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_1_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_1_1
		AffineTransform saved_0_0_0_1_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Border for the tile just filled, two oppositely wound rectangles as in the frame. The
		// inner edge at 4.035 and the outer at 2.002 sit about 1.016 either side of the tile's
		// left edge at 3.019, and the same offsets hold on the other three sides, so the border is
		// centered on the tile's edge.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(4.035, 67.411);
		((GeneralPath) shape).lineTo(62.961, 67.411);
		((GeneralPath) shape).lineTo(62.961, 124.30701);
		((GeneralPath) shape).lineTo(4.035, 124.30701);
		((GeneralPath) shape).lineTo(4.035, 67.411);
		((GeneralPath) shape).moveTo(2.002, 65.378);
		((GeneralPath) shape).lineTo(2.002, 126.339);
		((GeneralPath) shape).lineTo(64.994, 126.339);
		((GeneralPath) shape).lineTo(64.994, 65.378);
		((GeneralPath) shape).lineTo(2.002, 65.378);
		((GeneralPath) shape).lineTo(2.002, 65.378);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_1_1);
		g.setTransform(saved_0_0_0_1);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_2
		AffineTransform saved_0_0_0_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_2_0
		AffineTransform saved_0_0_0_2_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Same axis-swapping paint transform as the blue tile: the start (305.67, -267.13) maps
		// near (64.05, 64.25) and the end (366.79, -206.02) near (2.94, 3.13). The red-to-pink
		// bands therefore run from the top-left tile's bottom-right corner to its top-left corner.
		paint = new LinearGradientPaint(new Point2D.Double(305.6748046875, -267.1347961425781), new Point2D.Double(
				366.78570556640625, -206.02389526367188), new float[] { 0.1104f, 0.1367f, 0.1662f, 0.1982f, 0.2321f,
				0.2686f, 0.3087f, 0.3541f, 0.4095f, 0.5031f, 0.6053f, 0.6651f, 0.7139f, 0.7568f, 0.7959f, 0.8321f,
				0.8662f, 0.8977f, 0.9264f }, new Color[] { new Color(170, 25, 38, 255), new Color(181, 23, 58, 255),
				new Color(193, 21, 76, 255), new Color(203, 18, 91, 255), new Color(212, 13, 105, 255), new Color(
						219, 7, 116, 255), new Color(225, 3, 125, 255), new Color(230, 0, 132, 255), new Color(235, 0,
				138, 255), new Color(236, 0, 140, 255), new Color(235, 0, 137, 255), new Color(230, 0, 132, 255),
				new Color(224, 2, 125, 255), new Color(217, 7, 115, 255), new Color(210, 12, 104, 255), new Color(200,
						17, 90, 255), new Color(189, 20, 74, 255), new Color(176, 22, 56, 255), new Color(163, 23, 36,
						255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, -1.0f,
				-1.0f, 4.371139E-8f, -203.0804f, 369.9203f));
		// Top-left tile; its bottom edge at 64.342 lies midway between its border's inner 63.306
		// and outer 65.378.
		shape = new Rectangle2D.Double(3.0390000343322754, 3.0390000343322754, 60.91899871826172, 61.303001403808594);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_2_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_2_1
		AffineTransform saved_0_0_0_2_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(4.075, 4.076);
		((GeneralPath) shape).lineTo(62.922, 4.076);
		((GeneralPath) shape).lineTo(62.922, 63.306);
		((GeneralPath) shape).lineTo(4.075, 63.306);
		((GeneralPath) shape).lineTo(4.075, 4.076);
		((GeneralPath) shape).moveTo(2.002, 2.003);
		((GeneralPath) shape).lineTo(2.002, 65.378);
		((GeneralPath) shape).lineTo(64.994, 65.378);
		((GeneralPath) shape).lineTo(64.994, 2.003);
		((GeneralPath) shape).lineTo(2.002, 2.003);
		((GeneralPath) shape).lineTo(2.002, 2.003);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_2_1);
		g.setTransform(saved_0_0_0_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_3
		AffineTransform saved_0_0_0_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_3_0
		AffineTransform saved_0_0_0_3_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Third use of the axis-swapping transform: (244.09, -327.57) maps near (124.49, 125.83)
		// and (304.04, -267.63) near (64.55, 65.89), so the bands cross the bottom-right tile from
		// its bottom-right corner toward its top-left. The color list mirrors around its middle
		// stop, so both ends show the same orange.
		paint = new LinearGradientPaint(new Point2D.Double(244.091796875, -327.5736999511719), new Point2D.Double(
				304.0350036621094, -267.630615234375), new float[] { 0.0491f, 0.0869f, 0.138f, 0.1915f, 0.2468f,
				0.3045f, 0.3656f, 0.4323f, 0.5153f, 0.5869f, 0.6456f, 0.6998f, 0.7512f, 0.8007f, 0.8487f, 0.8947f,
				0.9264f }, new Color[] { new Color(241, 90, 41, 255), new Color(241, 120, 43, 255), new Color(242,
				150, 46, 255), new Color(244, 176, 49, 255), new Color(246, 198, 50, 255), new Color(247, 214, 50,
				255), new Color(248, 226, 50, 255), new Color(249, 233, 50, 255), new Color(249, 237, 50, 255),
				new Color(249, 233, 50, 255), new Color(248, 226, 50, 255), new Color(247, 214, 50, 255), new Color(
						245, 197, 50, 255), new Color(244, 176, 48, 255), new Color(242, 149, 46, 255), new Color(241,
						119, 43, 255), new Color(241, 90, 41, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(-4.371139E-8f, -1.0f, -1.0f, 4.371139E-8f, -203.0804f, 369.9203f));
		shape = new Rectangle2D.Double(64.04299926757812, 66.3949966430664, 60.95899963378906, 58.928001403808594);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_3_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_3_1
		AffineTransform saved_0_0_0_3_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(65.061, 67.411);
		((GeneralPath) shape).lineTo(123.987, 67.411);
		((GeneralPath) shape).lineTo(123.987, 124.30701);
		((GeneralPath) shape).lineTo(65.061, 124.30701);
		((GeneralPath) shape).lineTo(65.061, 67.411);
		((GeneralPath) shape).moveTo(63.026, 65.378);
		((GeneralPath) shape).lineTo(63.026, 126.339);
		((GeneralPath) shape).lineTo(126.018005, 126.339);
		((GeneralPath) shape).lineTo(126.018005, 65.378);
		((GeneralPath) shape).lineTo(63.026, 65.378);
		((GeneralPath) shape).lineTo(63.026, 65.378);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_3_1);
		g.setTransform(saved_0_0_0_3);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_4
		AffineTransform saved_0_0_0_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_4_0
		AffineTransform saved_0_0_0_4_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The top-right tile is a plain black fill rather than a gradient; the green sphere drawn
		// later covers its center.
		paint = new Color(0, 0, 0, 255);
		shape = new Rectangle2D.Double(64.06300354003906, 3.0390000343322754, 60.91899871826172, 61.303001403808594);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_4_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_4_1
		AffineTransform saved_0_0_0_4_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Border for the top-right tile, same winding layout, its edges about 1.04 either side of
		// the tile's left and right edges.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(65.1, 4.076);
		((GeneralPath) shape).lineTo(123.946, 4.076);
		((GeneralPath) shape).lineTo(123.946, 63.306);
		((GeneralPath) shape).lineTo(65.1, 63.306);
		((GeneralPath) shape).lineTo(65.1, 4.076);
		((GeneralPath) shape).moveTo(63.026, 2.003);
		((GeneralPath) shape).lineTo(63.026, 65.378);
		((GeneralPath) shape).lineTo(126.018005, 65.378);
		((GeneralPath) shape).lineTo(126.018005, 2.003);
		((GeneralPath) shape).lineTo(63.026, 2.003);
		((GeneralPath) shape).lineTo(63.026, 2.003);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_4_1);
		g.setTransform(saved_0_0_0_4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_5
		AffineTransform saved_0_0_0_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_5_0
		AffineTransform saved_0_0_0_5_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The radial center (401.418, 580.771) moved by the paint transform's translation
		// (-367.92, -547.08) lands at (33.498, 33.691), the disc's center, and the radius 25.4043
		// equals the disc's 58.902 - 33.498 = 25.404. So the first stop at 0.4908 keeps solid
		// yellow out to about 12.5 units from the center before it shades to orange at the rim.
		paint = new RadialGradientPaint(new Point2D.Double(401.4179992675781, 580.771484375), 25.4043f, new Point2D.Double(
				401.4179992675781, 580.771484375), new float[] { 0.4908f, 0.5962f, 0.7948f, 1.0f }, new Color[] {
				new Color(255, 242, 0, 255), new Color(254, 228, 4, 255), new Color(251, 192, 16, 255),
				new Color(247, 148, 30, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f,
				0.0f, 0.0f, 1.0f, -367.9199f, -547.0801f));
		// Four cubic curves through the bottom, left, top and right points approximate a circle of
		// radius 25.404; each control point sits 14.008 from its end point, about 0.55 of the
		// radius, the usual cubic approximation of a quarter circle.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(33.498, 59.096);
		((GeneralPath) shape).curveTo(19.49, 59.096, 8.094, 47.7, 8.094, 33.692);
		((GeneralPath) shape).curveTo(8.094, 19.684002, 19.49, 8.287001, 33.498, 8.287001);
		((GeneralPath) shape).curveTo(47.506004, 8.287001, 58.902, 19.683, 58.902, 33.692);
		((GeneralPath) shape).curveTo(58.902, 47.7, 47.506, 59.096, 33.498, 59.096);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_5_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_5_1
		AffineTransform saved_0_0_0_5_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Ring around the yellow disc: an inner circle of radius 23.645 traced clockwise on screen
		// and an outer one of radius 27.165 traced the other way, so non-zero winding leaves the
		// middle empty. The disc's edge at 25.404 lies about 1.76 from both ring edges, centering
		// the ring on it.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(33.498, 10.047);
		((GeneralPath) shape).curveTo(46.557, 10.047, 57.143, 20.633, 57.143, 33.690998);
		((GeneralPath) shape).curveTo(57.143, 46.747997, 46.557, 57.335, 33.498, 57.335);
		((GeneralPath) shape).curveTo(20.440002, 57.335, 9.854002, 46.748, 9.854002, 33.691);
		((GeneralPath) shape).curveTo(9.854, 20.633, 20.44, 10.047, 33.498, 10.047);
		((GeneralPath) shape).moveTo(33.498, 6.525);
		((GeneralPath) shape).curveTo(18.519001, 6.525, 6.333, 18.712, 6.333, 33.691);
		((GeneralPath) shape).curveTo(6.333, 48.670002, 18.52, 60.856003, 33.498, 60.856003);
		((GeneralPath) shape).curveTo(48.477, 60.856003, 60.663002, 48.668003, 60.663002, 33.691);
		((GeneralPath) shape).curveTo(60.663, 18.71, 48.477, 6.525, 33.498, 6.525);
		((GeneralPath) shape).lineTo(33.498, 6.525);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_5_1);
		g.setTransform(saved_0_0_0_5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_6
		AffineTransform saved_0_0_0_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_6_0
		AffineTransform saved_0_0_0_6_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Same center shift as the yellow disc: (462.442, 643.046) minus (367.92, 547.08) gives
		// about (94.522, 95.966), the purple disc's center, and the radius 25.4048 matches the
		// disc. The first color holds out to 0.2638 of the radius, about 6.7 units.
		paint = new RadialGradientPaint(new Point2D.Double(462.4424133300781, 643.0458984375), 25.4048f, new Point2D.Double(
				462.4424133300781, 643.0458984375), new float[] { 0.2638f, 1.0f }, new Color[] {
				new Color(146, 39, 143, 255), new Color(38, 34, 98, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -367.9199f, -547.0801f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(94.522, 121.371);
		((GeneralPath) shape).curveTo(80.514, 121.371, 69.118004, 109.975006, 69.118004, 95.967);
		((GeneralPath) shape).curveTo(69.118004, 81.959, 80.51401, 70.561005, 94.522, 70.561005);
		((GeneralPath) shape).curveTo(108.53, 70.561005, 119.926, 81.957, 119.926, 95.967);
		((GeneralPath) shape).curveTo(119.927, 109.975, 108.53, 121.371, 94.522, 121.371);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_6_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_6_1
		AffineTransform saved_0_0_0_6_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Ring for the purple disc, radii 23.645 and 27.165 as before, centered at (94.522,
		// 95.965).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(94.522, 72.322);
		((GeneralPath) shape).curveTo(107.581, 72.322, 118.16701, 82.908, 118.16701, 95.965);
		((GeneralPath) shape).curveTo(118.16701, 109.023994, 107.58101, 119.61, 94.522, 119.61);
		((GeneralPath) shape).curveTo(81.464005, 119.61, 70.878006, 109.024, 70.878006, 95.965);
		((GeneralPath) shape).curveTo(70.879, 82.908, 81.465, 72.322, 94.522, 72.322);
		((GeneralPath) shape).moveTo(94.522, 68.801);
		((GeneralPath) shape).curveTo(79.543, 68.801, 67.357, 80.987, 67.357, 95.965004);
		((GeneralPath) shape).curveTo(67.357, 110.94301, 79.54401, 123.131004, 94.522, 123.131004);
		((GeneralPath) shape).curveTo(109.50101, 123.131004, 121.687004, 110.94301, 121.687004, 95.965004);
		((GeneralPath) shape).curveTo(121.688, 80.984, 109.501, 68.801, 94.522, 68.801);
		((GeneralPath) shape).lineTo(94.522, 68.801);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_6_1);
		g.setTransform(saved_0_0_0_6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_7
		AffineTransform saved_0_0_0_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_7_0
		AffineTransform saved_0_0_0_7_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_7_0_0
		AffineTransform saved_0_0_0_7_0_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Sphere base: the box (48, 1, 80, 80) gives center (88, 41) and radius 40, matched by the
		// gradient center (88, 40.999) and radius 39.9995, so the color runs from yellow-green in
		// the middle to dark green at the rim.
		paint = new RadialGradientPaint(new Point2D.Double(88.0, 40.999000549316406), 39.9995f, new Point2D.Double(88.0,
				40.999000549316406), new float[] { 0.0f, 0.0583f, 0.2564f, 0.4437f, 0.6152f, 0.7653f, 0.8776f, 1.0f },
				new Color[] { new Color(214, 223, 39, 255), new Color(198, 219, 43, 255),
						new Color(149, 205, 54, 255), new Color(110, 194, 63, 255), new Color(82, 186, 69, 255),
						new Color(65, 182, 73, 255), new Color(59, 180, 74, 255), new Color(0, 105, 56, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new Ellipse2D.Double(48.0, 1.0, 80.0, 80.0);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_7_0_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_7_0_1
		AffineTransform saved_0_0_0_7_0_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Second sphere layer on the same center, radius 70.478 / 2 = 35.239, matched by the
		// gradient radius 35.2388. Alpha falls from 255 through 230, 193 and lower to 0 at 0.8776
		// of the radius, about 30.9 units, so the bright middle fades into the base without a hard
		// edge.
		paint = new RadialGradientPaint(new Point2D.Double(87.99800109863281, 41.0), 35.2388f, new Point2D.Double(87.99800109863281,
				41.0), new float[] { 0.0969f, 0.1741f, 0.2872f, 0.4223f, 0.5745f, 0.7388f, 0.8776f }, new Color[] {
				new Color(214, 223, 42, 255), new Color(207, 220, 43, 230), new Color(187, 214, 46, 193),
				new Color(155, 202, 50, 149), new Color(110, 186, 57, 99), new Color(54, 166, 64, 45), new Color(0, 147,
						72, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
				1.0f, 0.0f, 0.0f));
		shape = new Ellipse2D.Double(52.76000213623047, 5.7610015869140625, 70.47799682617188, 70.47799682617188);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_7_0_1);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_7_0_2
		AffineTransform saved_0_0_0_7_0_2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Top highlight: a vertical gradient from clear white at y 41.551 up to opaque white at y
		// 7.918. The 0.4286 stop falls at 41.551 - 0.4286 × 33.633 ≈ 27.14, so the cap shape stays
		// transparent below about y 27.1 and brightens only toward its top.
		paint = new LinearGradientPaint(new Point2D.Double(88.17970275878906, 41.551300048828125), new Point2D.Double(
				88.17970275878906, 7.918000221252441),
				new float[] { 0.4286f, 1.0f }, new Color[] { new Color(255, 255, 255, 0), new Color(255, 255, 255,
						255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(119.075, 28.983);
		((GeneralPath) shape).curveTo(119.075, 31.112, 118.612, 33.167, 117.75, 35.104);
		((GeneralPath) shape).curveTo(113.905, 43.752, 62.34, 43.690002, 58.553, 34.977);
		((GeneralPath) shape).curveTo(57.726, 33.077, 57.284, 31.065, 57.284, 28.983002);
		((GeneralPath) shape).curveTo(57.284, 17.348001, 71.115, 7.918001, 88.178, 7.918001);
		((GeneralPath) shape).curveTo(105.241, 7.918, 119.075, 17.348, 119.075, 28.983);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_7_0_2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_7_0_3
		AffineTransform saved_0_0_0_7_0_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Lower glow: the paint transform x' = -x - 271.62, y' = -y + 123.84 maps the start
		// (-359.80, 82.41) near (88.18, 41.43) and the end (-359.80, 48.78) near (88.18, 75.06),
		// the shape's bottom. With the 0.4286 stop near y 55.85, the upper part stays clear and
		// green rises to alpha 128 at the bottom edge.
		paint = new LinearGradientPaint(new Point2D.Double(-359.7998046875, 82.40630340576172), new Point2D.Double(
				-359.7998046875, 48.775901794433594),
				new float[] { 0.4286f, 0.515f, 0.6965f, 0.8632f, 1.0f }, new Color[] {
						new Color(59, 180, 74, 0), new Color(45, 172, 74, 19),
						new Color(20, 158, 73, 60), new Color(5, 150, 72, 97),
						new Color(0, 147, 72, 128) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -271.6201f, 123.8398f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(57.284, 54.0);
		((GeneralPath) shape).curveTo(57.284, 51.871, 57.746002, 49.818, 58.606, 47.879);
		((GeneralPath) shape).curveTo(62.454, 39.233, 114.022, 39.295002, 117.808, 48.008003);
		((GeneralPath) shape).curveTo(118.631, 49.906002, 119.075, 51.920002, 119.075, 54.000004);
		((GeneralPath) shape).curveTo(119.075, 65.634, 105.243996, 75.064, 88.17799, 75.064);
		((GeneralPath) shape).curveTo(71.116, 75.064, 57.284, 65.635, 57.284, 54.0);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_7_0_3);
		g.setTransform(saved_0_0_0_7_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_7_1
		AffineTransform saved_0_0_0_7_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_7_1_0
		AffineTransform saved_0_0_0_7_1_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// White plus: the vertical arm spans x 80.181 to 95.8 and y 16.057 to 65.941, the
		// horizontal arm x 63.048 to 112.949 and y 33.19 to 48.807, so its middle, about (88.0,
		// 41.0), coincides with the sphere's center. Short cubic curves round each outer corner by
		// about 1.13 units.
		paint = new Color(255, 255, 255, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(81.307, 65.941);
		((GeneralPath) shape).curveTo(80.684, 65.941, 80.181, 65.435005, 80.181, 64.814);
		((GeneralPath) shape).lineTo(80.181, 48.807);
		((GeneralPath) shape).lineTo(64.175, 48.807);
		((GeneralPath) shape).curveTo(63.553, 48.807, 63.048004, 48.302998, 63.048004, 47.677998);
		((GeneralPath) shape).lineTo(63.048004, 34.319);
		((GeneralPath) shape).curveTo(63.048004, 33.696, 63.553005, 33.19, 64.175, 33.19);
		((GeneralPath) shape).lineTo(80.181, 33.19);
		((GeneralPath) shape).lineTo(80.181, 17.184);
		((GeneralPath) shape).curveTo(80.181, 16.561, 80.684, 16.057, 81.307, 16.057);
		((GeneralPath) shape).lineTo(94.671, 16.057);
		((GeneralPath) shape).curveTo(95.294, 16.057, 95.799995, 16.560999, 95.799995, 17.184);
		((GeneralPath) shape).lineTo(95.799995, 33.192);
		((GeneralPath) shape).lineTo(111.82199, 33.192);
		((GeneralPath) shape).curveTo(112.44599, 33.192, 112.94899, 33.696003, 112.94899, 34.321003);
		((GeneralPath) shape).lineTo(112.94899, 47.68);
		((GeneralPath) shape).curveTo(112.94899, 48.303, 112.44599, 48.807, 111.82199, 48.807);
		((GeneralPath) shape).lineTo(95.8, 48.807);
		((GeneralPath) shape).lineTo(95.8, 64.813995);
		((GeneralPath) shape).curveTo(95.8, 65.437, 95.29401, 65.94299, 94.671005, 65.94299);
		((GeneralPath) shape).lineTo(81.307, 65.941);
		((GeneralPath) shape).lineTo(81.307, 65.941);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_7_1_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_7_1_1
		AffineTransform saved_0_0_0_7_1_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Outline of the plus: a square-cornered inner plus traced clockwise and a rounded outer
		// plus traced counterclockwise, so non-zero winding fills only the band between. Its edges
		// at 94.671 and 96.928 sit about 1.13 either side of the white arm's edge at 95.8,
		// centering the outline on the white shape.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(94.671, 17.184);
		((GeneralPath) shape).lineTo(94.671, 34.321);
		((GeneralPath) shape).lineTo(111.822, 34.321);
		((GeneralPath) shape).lineTo(111.822, 47.68);
		((GeneralPath) shape).lineTo(94.671, 47.68);
		((GeneralPath) shape).lineTo(94.671, 64.814);
		((GeneralPath) shape).lineTo(81.307, 64.814);
		((GeneralPath) shape).lineTo(81.307, 47.678);
		((GeneralPath) shape).lineTo(64.175, 47.678);
		((GeneralPath) shape).lineTo(64.175, 34.319);
		((GeneralPath) shape).lineTo(81.30701, 34.319);
		((GeneralPath) shape).lineTo(81.30701, 17.184);
		((GeneralPath) shape).lineTo(94.671, 17.184);
		((GeneralPath) shape).moveTo(94.671, 14.93);
		((GeneralPath) shape).lineTo(81.307, 14.93);
		((GeneralPath) shape).curveTo(80.063995, 14.93, 79.053, 15.938001, 79.053, 17.184);
		((GeneralPath) shape).lineTo(79.053, 32.063);
		((GeneralPath) shape).lineTo(64.175, 32.063);
		((GeneralPath) shape).curveTo(62.929005, 32.063, 61.921, 33.072998, 61.921, 34.321);
		((GeneralPath) shape).lineTo(61.921, 47.68);
		((GeneralPath) shape).curveTo(61.921, 48.926, 62.929, 49.938, 64.175, 49.938);
		((GeneralPath) shape).lineTo(79.053, 49.938);
		((GeneralPath) shape).lineTo(79.053, 64.814);
		((GeneralPath) shape).curveTo(79.053, 66.060005, 80.064, 67.07, 81.307, 67.07);
		((GeneralPath) shape).lineTo(94.671, 67.07);
		((GeneralPath) shape).curveTo(95.918, 67.07, 96.92799, 66.06, 96.92799, 64.814);
		((GeneralPath) shape).lineTo(96.92799, 49.936);
		((GeneralPath) shape).lineTo(111.823, 49.936);
		((GeneralPath) shape).curveTo(113.067, 49.936, 114.077995, 48.926003, 114.077995, 47.678);
		((GeneralPath) shape).lineTo(114.077995, 34.319);
		((GeneralPath) shape).curveTo(114.077995, 33.073, 113.06699, 32.063, 111.823, 32.063);
		((GeneralPath) shape).lineTo(96.928, 32.063);
		((GeneralPath) shape).lineTo(96.928, 17.184);
		((GeneralPath) shape).curveTo(96.928, 15.938, 95.918, 14.93, 94.671, 14.93);
		((GeneralPath) shape).lineTo(94.671, 14.93);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_7_1_1);
		g.setTransform(saved_0_0_0_7_1);
		g.setTransform(saved_0_0_0_7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_8
		AffineTransform saved_0_0_0_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_8_0
		AffineTransform saved_0_0_0_8_0 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Center (401.418, 643.046) shifted by (-367.92, -547.08) lands near (33.498, 95.966), the
		// bottom-left disc's center; red in the middle reaches orange at 0.4296 of the radius,
		// about 10.9 units, and yellow at the rim.
		paint = new RadialGradientPaint(new Point2D.Double(401.4179992675781, 643.0458984375), 25.4048f, new Point2D.Double(
				401.4179992675781, 643.0458984375), new float[] { 0.0f, 0.4296f, 1.0f }, new Color[] {
				new Color(233, 62, 58, 255), new Color(237, 104, 60, 255), new Color(255, 243, 59, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -367.9199f,
						-547.0801f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(33.499, 121.371);
		((GeneralPath) shape).curveTo(19.491001, 121.371, 8.095001, 109.975006, 8.095001, 95.967);
		((GeneralPath) shape).curveTo(8.095001, 81.959, 19.491001, 70.561005, 33.499, 70.561005);
		((GeneralPath) shape).curveTo(47.507, 70.561005, 58.903, 81.957, 58.903, 95.967);
		((GeneralPath) shape).curveTo(58.903, 109.975, 47.506, 121.371, 33.499, 121.371);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_8_0);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * origAlpha));

		// _0_0_0_8_1
		AffineTransform saved_0_0_0_8_1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		paint = new Color(0, 0, 0, 255);
		// Ring for the bottom-left disc, radii 23.645 and 27.165 around (33.499, 95.965).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(33.499, 72.322);
		((GeneralPath) shape).curveTo(46.558, 72.322, 57.144, 82.908, 57.144, 95.965);
		((GeneralPath) shape).curveTo(57.144, 109.023994, 46.558, 119.61, 33.499, 119.61);
		((GeneralPath) shape).curveTo(20.441002, 119.61, 9.855001, 109.024, 9.855001, 95.965);
		((GeneralPath) shape).curveTo(9.855, 82.908, 20.441, 72.322, 33.499, 72.322);
		((GeneralPath) shape).moveTo(33.499, 68.801);
		((GeneralPath) shape).curveTo(18.52, 68.801, 6.3339996, 80.987, 6.3339996, 95.965004);
		((GeneralPath) shape).curveTo(6.3339996, 110.94301, 18.521, 123.131004, 33.499, 123.131004);
		((GeneralPath) shape).curveTo(48.478, 123.131004, 60.664, 110.94301, 60.664, 95.965004);
		((GeneralPath) shape).curveTo(60.664, 80.984, 48.477, 68.801, 33.499, 68.801);
		((GeneralPath) shape).lineTo(33.499, 68.801);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(saved_0_0_0_8_1);
		g.setTransform(saved_0_0_0_8);
		// The outer levels are restored innermost first; since every group matrix was the identity
		// these all equal the caller's transform, and the final set to originalTransform hands g
		// back with its transform as it arrived.
		g.setTransform(saved_0_0_0);
		g.setTransform(saved_0_0);
		g.setTransform(saved_0);
		g.setTransform(originalTransform);
	}

	/**
	 * Returns the X of the bounding box of the original image.
	 *
	 * @return The X of the bounding box of the original image.
	 */
	public static int getOrigX() {
		return 0;
	}

	/**
	 * Returns the Y of the bounding box of the original image.
	 *
	 * @return The Y of the bounding box of the original image.
	 */
	public static int getOrigY() {
		return 0;
	}

	/**
	 * Returns the width of the bounding box of the original image.
	 *
	 * @return The width of the bounding box of the original image.
	 */
	public static int getOrigWidth() {
		// Divisor for paintIcon's horizontal scale and the starting width of each instance; the
		// frame spans exactly 0 to 128.
		return 128;
	}

	/**
	 * Returns the height of the bounding box of the original image.
	 *
	 * @return The height of the bounding box of the original image.
	 */
	public static int getOrigHeight() {
		return 128;
	}

	/**
	 * The current width of this resizable icon.
	 */
	int width = getOrigWidth();

	/**
	 * The current height of this resizable icon.
	 */
	int height = getOrigHeight();

	@Override
	public int getIconHeight() {
		// Returns the size last set, not the painted size: with a non-square dimension the picture
		// fills only the smaller side, so this box can be wider or taller than what is drawn.
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public void setDimension(Dimension newDimension) {
		// Stored as given without checks; a null argument throws NullPointerException, and a zero
		// side makes paintIcon scale by zero so nothing visible is drawn.
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy keeps the hint, translation, scale and the composites set inside paint
		// out of the caller's Graphics. The cast throws ClassCastException if g is not a
		// Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in the caller's units, so the picture's
		// top-left corner lands exactly at (x, y) at any scale.
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// The smaller ratio keeps the square picture undistorted and inside the requested box.
		// Example: a 64 by 32 dimension gives coef1 0.5 and coef2 0.25, so coef is 0.25 and a 32
		// by 32 picture is drawn at the top left, not centered.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after scaling, so any origin offset would be in picture units; with the origin
		// at (0, 0) it moves nothing.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Releases the copy made at the start, leaving the caller's Graphics as it was.
		g2d.dispose();
	}
}
// @formatter:on
