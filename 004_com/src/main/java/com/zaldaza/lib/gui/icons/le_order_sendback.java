/*
 * Draws a scalable icon of two overlapping rounded squares in a 128-unit design space: a green
 * square toward the lower right is painted first, then a blue square toward the upper left is
 * painted over it. Each square is built from a solid rounded body, a 3-unit dark border ring, and
 * four gradient trapezoids along its inner edges that give it a bevelled look. The static paint
 * method does all drawing in design units. paintIcon scales and shifts a copy of the caller's
 * Graphics so the design box maps onto the size last given to setDimension. The instance holds
 * only that target size; the geometry and colours are fixed.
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
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements the Flamingo ResizableIcon contract: a caller sets a pixel size through setDimension
 * and then paints through paintIcon, which reads that size again on every call.
 */
public class le_order_sendback implements ResizableIcon {
	/**
	 * Target size in pixels. It starts at the 128-unit design size and changes only through
	 * setDimension.
	 */
	int width;
	int height;
	/**
	 * Paints the whole icon in design units onto _g and assumes the caller has already applied any
	 * scaling. It returns with the transform reset to the one it had on entry, but the composite
	 * it last set stays in place; paintIcon passes a disposable copy, so that composite never
	 * reaches the caller's Graphics.
	 */
	public static void paint(Graphics2D _g) {
		// Reused for every path. Each new GeneralPath replaces the previous one after that one has
		// been filled.
		Shape shape = null;
		LinearGradientPaint gradientPaint = null;
		// Solid colours for the square bodies and their border rings, reassigned before each
		// square.
		Color fillBackUp = null;
		Color fillUpThreshold = null;
		// Only a SRC_OVER composite passes its alpha on. A caller painting at SRC_OVER alpha 0.5
		// gets every fill at 0.5, while any other composite type or rule leaves oAlpha at 1 and is
		// replaced by an opaque SRC_OVER below.
		Composite originalComposite = _g.getComposite();
		float oAlpha = 1.0f;
		if (originalComposite instanceof AlphaComposite) {
			AlphaComposite originalAlphaComposite = (AlphaComposite)originalComposite;
			if (originalAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				oAlpha = originalAlphaComposite.getAlpha();
			}
		}
		// Entry transform. Restoring it last undoes every nested level pushed below.
		AffineTransform transform = _g.getTransform();
		// Each level sets alpha to 1.0 times oAlpha, so every fill in the icon uses the same
		// alpha.
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform1 = _g.getTransform();
		// Every matrix pushed below is the identity (the -0.0 offsets are zero), so each save,
		// transform and restore leaves the geometry unchanged. The saved transforms only mark
		// nesting levels, which are unwound in reverse order.
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform2 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform3 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform4 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Green body: a rounded square from 49.248 to 126.497 on both axes with corner radius
		// about 9.461 (58.709 minus 49.248). It is drawn first, so the blue square later covers
		// its upper left part.
		fillBackUp = new Color(142, 198, 65, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(58.709,126.17);
		((GeneralPath) shape).curveTo(53.492,126.17,49.248,121.923996,49.248,116.707);
		((GeneralPath) shape).lineTo(49.248,58.385);
		((GeneralPath) shape).curveTo(49.248,53.168,53.492,48.923996,58.709,48.923996);
		((GeneralPath) shape).lineTo(117.033005,48.923996);
		((GeneralPath) shape).curveTo(122.25201,48.923996,126.497,53.167995,126.497,58.384995);
		((GeneralPath) shape).lineTo(126.497,116.70699);
		((GeneralPath) shape).curveTo(126.497,121.923996,122.252,126.16999,117.033005,126.16999);
		((GeneralPath) shape).lineTo(58.709,126.16999);
		((GeneralPath) shape).closePath();
		_g.setPaint(fillBackUp);
		_g.fill(shape);
		// Back to the level saved before the body, so the border is drawn in the same space.
		_g.setTransform(transform4);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform5 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Border ring made of two subpaths. The inner outline, 50.748 to 124.997, runs one way
		// round and the outer, 47.748 to 127.997, runs the other, so GeneralPath's default
		// non-zero winding rule fills only the 3-unit band between them. That band straddles the
		// body's edge by 1.5 units on each side.
		fillUpThreshold = new Color(1, 1, 1, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(117.033,50.424);
		((GeneralPath) shape).curveTo(121.435,50.424,124.996994,53.987,124.996994,58.385);
		((GeneralPath) shape).lineTo(124.996994,116.707);
		((GeneralPath) shape).curveTo(124.996994,121.107,121.435,124.67,117.033,124.67);
		((GeneralPath) shape).lineTo(58.709,124.67);
		((GeneralPath) shape).curveTo(54.313,124.67,50.748,121.108,50.748,116.707);
		((GeneralPath) shape).lineTo(50.748,58.385);
		((GeneralPath) shape).curveTo(50.748,53.988,54.312,50.424,58.709,50.424);
		((GeneralPath) shape).lineTo(117.033,50.424);
		((GeneralPath) shape).moveTo(117.033,47.424);
		((GeneralPath) shape).lineTo(58.709,47.424);
		((GeneralPath) shape).curveTo(52.665,47.424,47.748,52.342,47.748,58.385002);
		((GeneralPath) shape).lineTo(47.748,116.707);
		((GeneralPath) shape).curveTo(47.748,122.752,52.665,127.67,58.709,127.67);
		((GeneralPath) shape).lineTo(117.033005,127.67);
		((GeneralPath) shape).curveTo(123.079,127.67,127.997,122.752,127.997,116.707);
		((GeneralPath) shape).lineTo(127.997,58.385);
		((GeneralPath) shape).curveTo(127.997,52.342,123.079,47.424,117.033,47.424);
		((GeneralPath) shape).lineTo(117.033,47.424);
		((GeneralPath) shape).closePath();
		_g.setPaint(fillUpThreshold);
		_g.fill(shape);
		_g.setTransform(transform5);
		// Unwinds two levels at once, back to the space saved before the green group.
		_g.setTransform(transform3);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform6 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Top bevel of the green square. The gradient runs upward from y 61.128 to y 51.289, and
		// because the first stop is at 0.2331, the lower 2.29 units (0.2331 of the 9.839 span)
		// stay plain body green before darkening toward the outer edge. NO_CYCLE holds the end
		// colours beyond the two points.
		gradientPaint = new LinearGradientPaint(
				new Point2D.Double(87.87300109863281, 61.127899169921875),
				new Point2D.Double(87.87300109863281, 51.289100646972656),
				new float[] { 0.2331f,0.4033f,0.7416f,1.0f },
				new Color[] { new Color(142, 198, 65, 255),new Color(120, 175, 65, 255),new Color(67, 134, 62, 255),new Color(4, 105, 56, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Trapezoid along the top edge: its inner side runs from x 61.609 to 114.126 at y 61.128,
		// and its outer side follows the corner curves near y 51.289.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(114.126,61.128);
		((GeneralPath) shape).lineTo(121.727,53.53);
		((GeneralPath) shape).curveTo(120.324,52.146,118.403,51.288998,116.278,51.288998);
		((GeneralPath) shape).lineTo(59.478,51.288998);
		((GeneralPath) shape).curveTo(57.350002,51.288998,55.422,52.149,54.02,53.539997);
		((GeneralPath) shape).lineTo(61.609,61.128);
		((GeneralPath) shape).lineTo(114.126,61.128);
		((GeneralPath) shape).closePath();
		_g.setPaint(gradientPaint);
		_g.fill(shape);
		_g.setTransform(transform6);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform7 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Bottom bevel, mirroring the top one. The gradient starts at the outer edge, y 123.803,
		// with dark green at fraction 0 and reaches body green at 0.7669. Past that last stop the
		// colour is held, so the strip nearest y 113.963 is plain green.
		gradientPaint = new LinearGradientPaint(
				new Point2D.Double(87.87300109863281, 123.80269622802734),
				new Point2D.Double(87.87300109863281, 113.96289825439453),
				new float[] { 0.0f,0.2584f,0.5967f,0.7669f },
				new Color[] { new Color(4, 105, 56, 255),new Color(67, 134, 62, 255),new Color(120, 175, 65, 255),new Color(142, 198, 65, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(61.619,113.963);
		((GeneralPath) shape).lineTo(54.019,121.564995);
		((GeneralPath) shape).curveTo(55.421,122.94599,57.341,123.80299,59.467003,123.80299);
		((GeneralPath) shape).lineTo(116.26401,123.80299);
		((GeneralPath) shape).curveTo(118.395004,123.80299,120.323006,122.94599,121.726006,121.55299);
		((GeneralPath) shape).lineTo(114.136,113.963);
		((GeneralPath) shape).lineTo(61.619,113.963);
		((GeneralPath) shape).closePath();
		_g.setPaint(gradientPaint);
		_g.fill(shape);
		_g.setTransform(transform7);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform8 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Left bevel. The gradient runs horizontally from the outer x 51.617 to the inner x 61.457
		// and is darkest at the outer edge. The shared y of the two points only places the line;
		// colour varies with x alone.
		gradientPaint = new LinearGradientPaint(
				new Point2D.Double(51.6171989440918, 87.5448989868164),
				new Point2D.Double(61.457000732421875, 87.5448989868164),
				new float[] { 0.0f,0.2584f,0.5967f,0.7669f },
				new Color[] { new Color(4, 105, 56, 255),new Color(67, 134, 62, 255),new Color(120, 175, 65, 255),new Color(142, 198, 65, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(61.457,61.293);
		((GeneralPath) shape).lineTo(53.857002,53.692);
		((GeneralPath) shape).curveTo(52.474003,55.094,51.617,57.016003,51.617,59.139);
		((GeneralPath) shape).lineTo(51.617,115.940994);
		((GeneralPath) shape).curveTo(51.617,118.06999,52.478,119.995995,53.865,121.397995);
		((GeneralPath) shape).lineTo(61.457,113.808);
		((GeneralPath) shape).lineTo(61.457,61.293);
		((GeneralPath) shape).closePath();
		_g.setPaint(gradientPaint);
		_g.fill(shape);
		_g.setTransform(transform8);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform9 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Right bevel. It runs from the inner x 114.289 to the outer x 124.127 with the same stops
		// as the top, so the colour again darkens toward the outer edge.
		gradientPaint = new LinearGradientPaint(
				new Point2D.Double(114.28910064697266, 87.5448989868164),
				new Point2D.Double(124.12699890136719, 87.5448989868164),
				new float[] { 0.2331f,0.4033f,0.7416f,1.0f },
				new Color[] { new Color(142, 198, 65, 255),new Color(120, 175, 65, 255),new Color(67, 134, 62, 255),new Color(4, 105, 56, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The four trapezoids meet along the corner diagonals. This one's inner corner at
		// (114.289, 61.281) sits beside the top bevel's corner at (114.126, 61.128).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(114.289,113.801);
		((GeneralPath) shape).lineTo(121.889,121.399);
		((GeneralPath) shape).curveTo(123.274,119.997,124.127,118.075005,124.127,115.952);
		((GeneralPath) shape).lineTo(124.127,59.152);
		((GeneralPath) shape).curveTo(124.127,57.023,123.27,55.094,121.881,53.692);
		((GeneralPath) shape).lineTo(114.288994,61.281002);
		((GeneralPath) shape).lineTo(114.288994,113.801);
		((GeneralPath) shape).closePath();
		_g.setPaint(gradientPaint);
		_g.fill(shape);
		_g.setTransform(transform9);
		// Leaves the green group entirely. Everything after this is the blue square, which covers
		// the green one where they overlap.
		_g.setTransform(transform2);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform10 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform11 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform12 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue body: the same rounded shape spanning 2.15 to 79.4, so it overlaps the green square
		// from about 49.2 to 79.4 on both axes.
		fillBackUp = new Color(39, 170, 225, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(11.611,78.749);
		((GeneralPath) shape).curveTo(6.394,78.749,2.1499996,74.504,2.1499996,69.286);
		((GeneralPath) shape).lineTo(2.1499996,10.964);
		((GeneralPath) shape).curveTo(2.1499996,5.7469997,6.3939996,1.5029993,11.611,1.5029993);
		((GeneralPath) shape).lineTo(69.935,1.5029993);
		((GeneralPath) shape).curveTo(75.154,1.5029993,79.399994,5.7469993,79.399994,10.964);
		((GeneralPath) shape).lineTo(79.399994,69.285995);
		((GeneralPath) shape).curveTo(79.399994,74.504,75.15399,78.74899,69.935,78.74899);
		((GeneralPath) shape).lineTo(11.611,78.74899);
		((GeneralPath) shape).closePath();
		_g.setPaint(fillBackUp);
		_g.fill(shape);
		_g.setTransform(transform12);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform13 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform14 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue border ring, built like the green one. The inner outline runs 3.65 to 77.9 and the
		// outer runs 0.65 to 80.9 in opposite directions, which leaves a 3-unit band.
		fillUpThreshold = new Color(1, 1, 1, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(69.935,3.003);
		((GeneralPath) shape).curveTo(74.337,3.003,77.899994,6.566,77.899994,10.964);
		((GeneralPath) shape).lineTo(77.899994,69.285995);
		((GeneralPath) shape).curveTo(77.899994,73.686,74.338,77.24899,69.935,77.24899);
		((GeneralPath) shape).lineTo(11.611,77.24899);
		((GeneralPath) shape).curveTo(7.215,77.24899,3.65,73.687,3.65,69.285995);
		((GeneralPath) shape).lineTo(3.65,10.964);
		((GeneralPath) shape).curveTo(3.65,6.567,7.2139997,3.0029998,11.611,3.0029998);
		((GeneralPath) shape).lineTo(69.935,3.0029998);
		((GeneralPath) shape).moveTo(69.935,0.003);
		((GeneralPath) shape).lineTo(11.611,0.003);
		((GeneralPath) shape).curveTo(5.567,0.003,0.65,4.92,0.65,10.964);
		((GeneralPath) shape).lineTo(0.65,69.285995);
		((GeneralPath) shape).curveTo(0.65,75.33099,5.567,80.24899,11.611,80.24899);
		((GeneralPath) shape).lineTo(69.935,80.24899);
		((GeneralPath) shape).curveTo(75.980995,80.24899,80.899994,75.33099,80.899994,69.285995);
		((GeneralPath) shape).lineTo(80.899994,10.964);
		((GeneralPath) shape).curveTo(80.899,4.92,75.98,0.003,69.935,0.003);
		((GeneralPath) shape).lineTo(69.935,0.003);
		((GeneralPath) shape).closePath();
		_g.setPaint(fillUpThreshold);
		_g.fill(shape);
		_g.setTransform(transform14);
		_g.setTransform(transform13);
		// Three levels unwound in a row, back to the start of the blue group.
		_g.setTransform(transform11);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform15 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue top bevel with only two stops. It is body blue up to fraction 0.2331 near the inner
		// edge at y 13.707 and darker blue at 0.9816 near y 3.868. The darker blue is held for the
		// last sliver.
		gradientPaint = new LinearGradientPaint(
				new Point2D.Double(40.774898529052734, 13.706999778747559),
				new Point2D.Double(40.774898529052734, 3.8682000637054443),
				new float[] { 0.2331f,0.9816f },
				new Color[] { new Color(39, 170, 225, 255),new Color(28, 117, 188, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(67.028,13.707);
		((GeneralPath) shape).lineTo(74.628,6.1089997);
		((GeneralPath) shape).curveTo(73.226,4.725,71.304,3.8679998,69.179,3.8679998);
		((GeneralPath) shape).lineTo(12.379,3.8679998);
		((GeneralPath) shape).curveTo(10.250999,3.8679998,8.323,4.7279997,6.9209995,6.1189995);
		((GeneralPath) shape).lineTo(14.51,13.706999);
		((GeneralPath) shape).lineTo(67.028,13.706999);
		((GeneralPath) shape).closePath();
		_g.setPaint(gradientPaint);
		_g.fill(shape);
		_g.setTransform(transform15);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform16 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue bottom bevel: dark blue from fraction 0.0184 at the outer edge, y 76.382, reaching
		// body blue at 0.7669 toward the inner edge at y 66.542.
		gradientPaint = new LinearGradientPaint(
				new Point2D.Double(40.774898529052734, 76.38179779052734),
				new Point2D.Double(40.774898529052734, 66.54199981689453),
				new float[] { 0.0184f,0.7669f },
				new Color[] { new Color(28, 117, 188, 255),new Color(39, 170, 225, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(14.521,66.542);
		((GeneralPath) shape).lineTo(6.921,74.144);
		((GeneralPath) shape).curveTo(8.323,75.524994,10.243,76.381996,12.3689995,76.381996);
		((GeneralPath) shape).lineTo(69.166,76.381996);
		((GeneralPath) shape).curveTo(71.297,76.381996,73.225,75.524994,74.627,74.131996);
		((GeneralPath) shape).lineTo(67.037,66.54199);
		((GeneralPath) shape).lineTo(14.521,66.54199);
		((GeneralPath) shape).closePath();
		_g.setPaint(gradientPaint);
		_g.fill(shape);
		_g.setTransform(transform16);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform17 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue left bevel: horizontal from the outer x 4.519 to the inner x 14.359, with the same
		// stops as the bottom bevel, so it is darkest at the outer edge.
		gradientPaint = new LinearGradientPaint(
				new Point2D.Double(4.519000053405762, 40.1245002746582),
				new Point2D.Double(14.35890007019043, 40.1245002746582),
				new float[] { 0.0184f,0.7669f },
				new Color[] { new Color(28, 117, 188, 255),new Color(39, 170, 225, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(14.359,13.872);
		((GeneralPath) shape).lineTo(6.7590003,6.271);
		((GeneralPath) shape).curveTo(5.3760004,7.673,4.519,9.594999,4.519,11.718);
		((GeneralPath) shape).lineTo(4.519,68.52);
		((GeneralPath) shape).curveTo(4.519,70.648994,5.38,72.575,6.767,73.977);
		((GeneralPath) shape).lineTo(14.359,66.38699);
		((GeneralPath) shape).lineTo(14.359,13.872);
		((GeneralPath) shape).closePath();
		_g.setPaint(gradientPaint);
		_g.fill(shape);
		_g.setTransform(transform17);
		_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * oAlpha));
		AffineTransform transform18 = _g.getTransform();
		_g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue right bevel: from the inner x 67.19 to the outer x 77.028, with the same stops as
		// the top bevel.
		gradientPaint = new LinearGradientPaint(
				new Point2D.Double(67.19039916992188, 40.1245002746582),
				new Point2D.Double(77.0282974243164, 40.1245002746582),
				new float[] { 0.2331f,0.9816f },
				new Color[] { new Color(39, 170, 225, 255),new Color(28, 117, 188, 255) },
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(67.19,66.38);
		((GeneralPath) shape).lineTo(74.79,73.978);
		((GeneralPath) shape).curveTo(76.175,72.576,77.028,70.654,77.028,68.531);
		((GeneralPath) shape).lineTo(77.028,11.731);
		((GeneralPath) shape).curveTo(77.028,9.602,76.171,7.673,74.782,6.271);
		((GeneralPath) shape).lineTo(67.19,13.86);
		((GeneralPath) shape).lineTo(67.19,66.38);
		((GeneralPath) shape).closePath();
		_g.setPaint(gradientPaint);
		_g.fill(shape);
		_g.setTransform(transform18);
		_g.setTransform(transform10);
		_g.setTransform(transform1);
		// Ends at the transform the caller passed in, so the design-space mapping set by paintIcon
		// is intact afterwards.
		_g.setTransform(transform);
	}

	/**
	 * Design box that paintIcon maps onto the target: 128 by 128 units starting at (1,1). The
	 * shapes reach 127.997 at most, which after the shift of 1 stays inside the 128-unit box.
	 */
	public static int getOrigX() {
		return 1;
	}
	public static int getOrigY() {
		return 1;
	}
	public static int getOrigWidth() {
		return 128;
	}
	public static int getOrigHeight() {
		return 128;
	}
	/**
	 * Starts at the design size, so an icon painted before any setDimension call draws at scale 1.
	 */
	public le_order_sendback() {
		this.width = getOrigWidth();
		this.height = getOrigHeight();
	}

	@Override
	public int getIconHeight() {
		return this.height;
	}

	/**
	 * Reports the size from setDimension rather than the drawn extent. With a non-square size, the
	 * drawing fills only the shorter side.
	 */
	@Override
	public int getIconWidth() {
		return this.width;
	}
	/**
	 * Takes the new size with no check. A zero width or height makes the scale factor 0 in
	 * paintIcon, so nothing visible is drawn, and a null Dimension throws NullPointerException on
	 * the field read.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy, so the hint, transforms and composite set here and in paint stay off
		// the caller's Graphics. dispose at the end releases the copy.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Applied before scaling, so x and y stay in pixels.
		g2d.translate(x, y);
		// The smaller ratio keeps the aspect ratio. For a 32 by 48 size, coef1 is 0.25 and coef2
		// is 0.375, so coef is 0.25 and the drawing covers 32 by 32 pixels at the top left,
		// leaving the lower 16 rows empty.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after scaling, so the shift is in design units. At coef 0.25 it moves the
		// drawing by 0.25 pixels and puts design point (1,1) exactly at (x, y).
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
