/*
 * Draws a fixed picture as a Flamingo resizable icon: a light grey square with a black outline,
 * holding a three-by-three grid of black-outlined circles shaded with radial gradients (grey, blue
 * and yellow-orange). The static paint method draws everything in a fixed 125-unit coordinate
 * space and knows nothing about the icon's size. paintIcon makes that space fit the current size:
 * it copies the caller's Graphics, moves to the requested position, scales uniformly and shifts by
 * the original origin before calling paint. The only instance state is the width and height pair,
 * which setDimension writes and paintIcon and the size getters read.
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
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance carries only its own target size, so several icons of different sizes can share
 * the same static drawing code.
 */
public class pe_band_plates implements ResizableIcon {
	/**
	 * Both fields start at the original 125 by 125 size, so an icon that never gets setDimension
	 * reports that size and paints at scale 1.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Draws in the caller's current coordinate space using the icon's original units, so the
	 * caller must already have scaled and translated g; paintIcon does this, and a direct caller
	 * gets the picture at 125 units with no offset applied.
	 */
	public static void paint(Graphics2D ORIG_g) {
	    Graphics2D g = ORIG_g;
		Paint originalForegroundPaint = null;
		Stroke originalForegroundStroke = null;
		Composite originalForegroundComposite = null;
		// Starts at full opacity and is replaced only when the incoming composite is a SRC_OVER
		// AlphaComposite, so a caller-set transparency such as 0.5 carries into every setComposite
		// below, while any other composite rule is drawn at alpha 1.0.
		float origAlpha_3 = 1.0f;
		Composite alphaComposite_5 = g.getComposite();
		if (alphaComposite_5 instanceof AlphaComposite) {
			AlphaComposite origAlphaAlphaComposite_5 = (AlphaComposite) alphaComposite_5;
			if (origAlphaAlphaComposite_5.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha_3 = origAlphaAlphaComposite_5.getAlpha();
			}
		}
		// Each saved transform is paired with a later setTransform in reverse order of saving, and
		// every transform applied in between is the identity, so all shape coordinates below are
		// used exactly as written.
		AffineTransform originalTransform_5 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The fill and the outline use the same rectangle, so the black stroke is centred on the
		// grey square's edge, with about 1.54 units (half of 3.0887) falling outside it.
		Paint fillPaint_0 = new Color(230, 231, 232, 255);
		Shape fillShape_0 = new Rectangle2D.Double(3.062999963760376,
				3.062000036239624, 121.87300109863281, 121.875);
		g.setPaint(fillPaint_0);
		g.fill(fillShape_0);
		Paint drawPaint_0 = new Color(0, 0, 0, 255);
		// Cap 0 and join 0 are BasicStroke.CAP_BUTT and JOIN_MITER with a miter limit of 10; a
		// plain rectangle's square corners stay sharp under these settings.
		Stroke drawStroke_0 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_0 = new Rectangle2D.Double(3.062999963760376,
				3.062000036239624, 121.87300109863281, 121.875);
		g.setPaint(drawPaint_0);
		g.setStroke(drawStroke_0);
		g.draw(drawShape_0);
		g.setTransform(originalTransform_11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The gradient's centre and focus coincide, so the shading is symmetric rings; the last
		// stop is at 0.8871, so beyond 0.8871 × 16.7477 ≈ 14.86 units from the centre NO_CYCLE
		// paints the final darkest grey out to the rim.
		Paint fillPaint_1 = new RadialGradientPaint(new Point2D.Double(
				27.562999725341797, 23.5664005279541), 16.7477f, new Point2D.Double(
				27.562999725341797, 23.5664005279541), new float[] { 0.0f, 0.2666f,
				0.4456f, 0.599f, 0.7377f, 0.8656f, 0.8871f }, new Color[] {
				new Color(208, 210, 211, 255), new Color(205, 207, 208, 255),
				new Color(196, 198, 200, 255), new Color(182, 183, 185, 255),
				new Color(160, 162, 164, 255), new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
						1.0f, 0.0f, 0.0f));
		// Equal width and height make a circle of radius 16.748 centred at (24.814, 26.314), so
		// the gradient centre at (27.563, 23.566) sits about 2.75 units right of and above it,
		// offsetting the lightest spot from the middle.
		Shape fillShape_1 = new Ellipse2D.Double(8.065999984741211,
				9.565999984741211, 33.49599838256836, 33.49599838256836);
		g.setPaint(fillPaint_1);
		g.fill(fillShape_1);
		// The outline is drawn after the fill so the black ring covers the gradient's outer edge
		// rather than being painted over by it.
		Paint drawPaint_1 = new Color(0, 0, 0, 255);
		Stroke drawStroke_1 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_1 = new Ellipse2D.Double(8.065999984741211,
				9.565999984741211, 33.49599838256836, 33.49599838256836);
		g.setPaint(drawPaint_1);
		g.setStroke(drawStroke_1);
		g.draw(drawShape_1);
		// Restoring 14 and then 13 returns to the state saved before this circle, so the next
		// circle starts from the same transform.
		g.setTransform(originalTransform_14);
		g.setTransform(originalTransform_13);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue gradient built like the grey one but with its own stop fractions; its centre is
		// offset from the circle centre (63.681, 26.314) by about +2.06 in x and −1.37 in y.
		Paint fillPaint_2 = new RadialGradientPaint(new Point2D.Double(
				65.74120330810547, 24.940399169921875), 16.7482f, new Point2D.Double(
				65.74120330810547, 24.940399169921875), new float[] { 0.0f, 0.2548f,
				0.4259f, 0.5725f, 0.7052f, 0.8274f, 0.8871f }, new Color[] {
				new Color(119, 165, 210, 255), new Color(116, 164, 209, 255),
				new Color(107, 159, 207, 255), new Color(92, 151, 203, 255),
				new Color(71, 140, 198, 255), new Color(43, 126, 191, 255),
				new Color(27, 117, 187, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
						1.0f, 0.0f, 0.0f));
		// Column x positions 8.066, 46.933 and 85.796 step by about 38.87, so with a 33.496
		// diameter neighbouring circles leave a gap of about 5.37 before their strokes.
		Shape fillShape_2 = new Ellipse2D.Double(46.93299865722656,
				9.565999984741211, 33.49599838256836, 33.49599838256836);
		g.setPaint(fillPaint_2);
		g.fill(fillShape_2);
		Paint drawPaint_2 = new Color(0, 0, 0, 255);
		Stroke drawStroke_2 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_2 = new Ellipse2D.Double(46.93299865722656,
				9.565999984741211, 33.49599838256836, 33.49599838256836);
		g.setPaint(drawPaint_2);
		g.setStroke(drawStroke_2);
		g.draw(drawShape_2);
		g.setTransform(originalTransform_16);
		g.setTransform(originalTransform_15);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Right-hand circle of the top row reuses the grey stops and colours of the first circle,
		// mirroring the left column.
		Paint fillPaint_3 = new RadialGradientPaint(new Point2D.Double(
				105.29389953613281, 23.5664005279541), 16.7472f, new Point2D.Double(
				105.29389953613281, 23.5664005279541), new float[] { 0.0f, 0.2666f,
				0.4456f, 0.599f, 0.7377f, 0.8656f, 0.8871f }, new Color[] {
				new Color(208, 210, 211, 255), new Color(205, 207, 208, 255),
				new Color(196, 198, 200, 255), new Color(182, 183, 185, 255),
				new Color(160, 162, 164, 255), new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
						1.0f, 0.0f, 0.0f));
		Shape fillShape_3 = new Ellipse2D.Double(85.7959976196289,
				9.565999984741211, 33.49599838256836, 33.49599838256836);
		g.setPaint(fillPaint_3);
		g.fill(fillShape_3);
		Paint drawPaint_3 = new Color(0, 0, 0, 255);
		Stroke drawStroke_3 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_3 = new Ellipse2D.Double(85.7959976196289,
				9.565999984741211, 33.49599838256836, 33.49599838256836);
		g.setPaint(drawPaint_3);
		g.setStroke(drawStroke_3);
		g.draw(drawShape_3);
		g.setTransform(originalTransform_18);
		g.setTransform(originalTransform_17);
		// Restoring 12 closes the whole top row; each row of three circles is wrapped in one outer
		// save and restore.
		g.setTransform(originalTransform_12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Yellow-orange gradient, used only at the two ends of the middle row, which places it on
		// either side of the grey centre circle.
		Paint fillPaint_4 = new RadialGradientPaint(new Point2D.Double(
				27.562999725341797, 61.91600036621094), 16.748f, new Point2D.Double(
				27.562999725341797, 61.91600036621094), new float[] { 0.0f, 0.2568f,
				0.4293f, 0.577f, 0.7107f, 0.8339f, 0.8871f }, new Color[] {
				new Color(249, 236, 49, 255), new Color(249, 233, 48, 255),
				new Color(249, 224, 47, 255), new Color(248, 209, 43, 255),
				new Color(247, 188, 39, 255), new Color(246, 160, 33, 255),
				new Color(246, 146, 30, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
						1.0f, 0.0f, 0.0f));
		// Middle-row circles sit at y 47.917, 38.351 units below the top row, roughly the same
		// step as the columns.
		Shape fillShape_4 = new Ellipse2D.Double(8.065999984741211,
				47.91699981689453, 33.49599838256836, 33.49599838256836);
		g.setPaint(fillPaint_4);
		g.fill(fillShape_4);
		Paint drawPaint_4 = new Color(0, 0, 0, 255);
		Stroke drawStroke_4 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_4 = new Ellipse2D.Double(8.065999984741211,
				47.91699981689453, 33.49599838256836, 33.49599838256836);
		g.setPaint(drawPaint_4);
		g.setStroke(drawStroke_4);
		g.draw(drawShape_4);
		g.setTransform(originalTransform_21);
		g.setTransform(originalTransform_20);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_22 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The centre circle reuses the grey gradient, so the grid alternates grey corners and
		// centre with coloured edge circles.
		Paint fillPaint_5 = new RadialGradientPaint(new Point2D.Double(
				65.74120330810547, 63.290000915527344), 16.7484f, new Point2D.Double(
				65.74120330810547, 63.290000915527344), new float[] { 0.0f, 0.2666f,
				0.4456f, 0.599f, 0.7377f, 0.8656f, 0.8871f }, new Color[] {
				new Color(208, 210, 211, 255), new Color(205, 207, 208, 255),
				new Color(196, 198, 200, 255), new Color(182, 183, 185, 255),
				new Color(160, 162, 164, 255), new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
						1.0f, 0.0f, 0.0f));
		Shape fillShape_5 = new Ellipse2D.Double(46.93299865722656,
				47.91699981689453, 33.49599838256836, 33.49599838256836);
		g.setPaint(fillPaint_5);
		g.fill(fillShape_5);
		Paint drawPaint_5 = new Color(0, 0, 0, 255);
		Stroke drawStroke_5 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_5 = new Ellipse2D.Double(46.93299865722656,
				47.91699981689453, 33.49599838256836, 33.49599838256836);
		g.setPaint(drawPaint_5);
		g.setStroke(drawStroke_5);
		g.draw(drawShape_5);
		g.setTransform(originalTransform_23);
		g.setTransform(originalTransform_22);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_24 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint fillPaint_6 = new RadialGradientPaint(new Point2D.Double(
				105.29389953613281, 61.91749954223633), 16.7488f, new Point2D.Double(
				105.29389953613281, 61.91749954223633), new float[] { 0.0f, 0.2568f,
				0.4293f, 0.577f, 0.7107f, 0.8339f, 0.8871f }, new Color[] {
				new Color(249, 236, 49, 255), new Color(249, 233, 48, 255),
				new Color(249, 224, 47, 255), new Color(248, 209, 43, 255),
				new Color(247, 188, 39, 255), new Color(246, 160, 33, 255),
				new Color(246, 146, 30, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
						1.0f, 0.0f, 0.0f));
		// This circle is 33.5 across, slightly larger than the 33.496 used by most of the others,
		// and its x of 85.794 differs slightly from the top row's 85.796.
		Shape fillShape_6 = new Ellipse2D.Double(85.79399871826172,
				47.91699981689453, 33.5, 33.5);
		g.setPaint(fillPaint_6);
		g.fill(fillShape_6);
		Paint drawPaint_6 = new Color(0, 0, 0, 255);
		Stroke drawStroke_6 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_6 = new Ellipse2D.Double(85.79399871826172,
				47.91699981689453, 33.5, 33.5);
		g.setPaint(drawPaint_6);
		g.setStroke(drawStroke_6);
		g.draw(drawShape_6);
		g.setTransform(originalTransform_25);
		g.setTransform(originalTransform_24);
		// Restoring 19 closes the middle row and returns to the transform that was in effect
		// before the row began.
		g.setTransform(originalTransform_19);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_27 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_28 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Bottom row at y 86.268 repeats the top row's colour order: grey, blue, grey.
		Paint fillPaint_7 = new RadialGradientPaint(new Point2D.Double(
				27.562999725341797, 100.2676010131836), 16.748f, new Point2D.Double(
				27.562999725341797, 100.2676010131836), new float[] { 0.0f, 0.2666f,
				0.4456f, 0.599f, 0.7377f, 0.8656f, 0.8871f }, new Color[] {
				new Color(208, 210, 211, 255), new Color(205, 207, 208, 255),
				new Color(196, 198, 200, 255), new Color(182, 183, 185, 255),
				new Color(160, 162, 164, 255), new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
						1.0f, 0.0f, 0.0f));
		Shape fillShape_7 = new Ellipse2D.Double(8.065999984741211,
				86.26799774169922, 33.49599838256836, 33.49599838256836);
		g.setPaint(fillPaint_7);
		g.fill(fillShape_7);
		Paint drawPaint_7 = new Color(0, 0, 0, 255);
		Stroke drawStroke_7 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_7 = new Ellipse2D.Double(8.065999984741211,
				86.26799774169922, 33.49599838256836, 33.49599838256836);
		g.setPaint(drawPaint_7);
		g.setStroke(drawStroke_7);
		g.draw(drawShape_7);
		g.setTransform(originalTransform_28);
		g.setTransform(originalTransform_27);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_29 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_30 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue gradient for the bottom centre uses the same stops as the top blue circle but a
		// radius of 16.7484, matched to this row's position.
		Paint fillPaint_8 = new RadialGradientPaint(new Point2D.Double(
				65.74120330810547, 101.6416015625), 16.7484f, new Point2D.Double(
				65.74120330810547, 101.6416015625), new float[] { 0.0f, 0.2548f,
				0.4259f, 0.5725f, 0.7052f, 0.8274f, 0.8871f }, new Color[] {
				new Color(119, 165, 210, 255), new Color(116, 164, 209, 255),
				new Color(107, 159, 207, 255), new Color(92, 151, 203, 255),
				new Color(71, 140, 198, 255), new Color(43, 126, 191, 255),
				new Color(27, 117, 187, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
						1.0f, 0.0f, 0.0f));
		Shape fillShape_8 = new Ellipse2D.Double(46.93299865722656,
				86.26799774169922, 33.49599838256836, 33.49599838256836);
		g.setPaint(fillPaint_8);
		g.fill(fillShape_8);
		Paint drawPaint_8 = new Color(0, 0, 0, 255);
		Stroke drawStroke_8 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_8 = new Ellipse2D.Double(46.93299865722656,
				86.26799774169922, 33.49599838256836, 33.49599838256836);
		g.setPaint(drawPaint_8);
		g.setStroke(drawStroke_8);
		g.draw(drawShape_8);
		g.setTransform(originalTransform_30);
		g.setTransform(originalTransform_29);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_31 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
				(origAlpha_3 * 1.0f)));
		AffineTransform originalTransform_32 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Paint fillPaint_9 = new RadialGradientPaint(new Point2D.Double(
				105.29389953613281, 100.26860046386719), 16.748f, new Point2D.Double(
				105.29389953613281, 100.26860046386719), new float[] { 0.0f, 0.2666f,
				0.4456f, 0.599f, 0.7377f, 0.8656f, 0.8871f }, new Color[] {
				new Color(208, 210, 211, 255), new Color(205, 207, 208, 255),
				new Color(196, 198, 200, 255), new Color(182, 183, 185, 255),
				new Color(160, 162, 164, 255), new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
						1.0f, 0.0f, 0.0f));
		// This circle's diameter of 33.498 gives a radius of 16.749, close to the gradient radius
		// of 16.748, so the final stop colour again reaches almost to the stroke.
		Shape fillShape_9 = new Ellipse2D.Double(85.79499816894531,
				86.26799774169922, 33.49800109863281, 33.49800109863281);
		g.setPaint(fillPaint_9);
		g.fill(fillShape_9);
		Paint drawPaint_9 = new Color(0, 0, 0, 255);
		Stroke drawStroke_9 = new BasicStroke(3.0887f, 0, 0, 10.0f, null, 0.0f);
		Shape drawShape_9 = new Ellipse2D.Double(85.79499816894531,
				86.26799774169922, 33.49800109863281, 33.49800109863281);
		g.setPaint(drawPaint_9);
		g.setStroke(drawStroke_9);
		g.draw(drawShape_9);
		g.setTransform(originalTransform_32);
		g.setTransform(originalTransform_31);
		// Restoring 26 closes the bottom row.
		g.setTransform(originalTransform_26);
		// Unwinding the outer saves from 10 down to 5 leaves g with the exact transform it had on
		// entry to paint.
		g.setTransform(originalTransform_10);
		g.setTransform(originalTransform_9);
		g.setTransform(originalTransform_8);
		g.setTransform(originalTransform_7);
		g.setTransform(originalTransform_6);
		g.setTransform(originalTransform_5);

	}
	/**
	 * Top-left corner of the drawn region in the original units; paintIcon shifts by its negative
	 * so this point lands on the icon's requested position.
	 */
	public static int getOrigX() {
		return (int) 2.0;
	}
	public static int getOrigY() {
		return (int) 2.0;
	}
	/**
	 * Original width and height; the casts turn whole-number doubles into ints without losing
	 * anything.
	 */
	public static int getOrigWidth() {
		return (int) 125.0;
	}
	public static int getOrigHeight() {
		return (int) 125.0;
	}

    	@Override
	public int getIconHeight() {
		// Reports the size last set through setDimension, or 125 if it was never called.
		return height;
	}

	@Override
	public int getIconWidth() {
		// Same field that paintIcon divides by the original width, so the reported width and the
		// painted scale always agree.
		return width;
	}
	
	@Override
	public void setDimension(Dimension newDimension) {
		// The new size is stored as given, with no check; a zero or negative size yields a scale
		// factor of zero or below, and a null Dimension fails with a NullPointerException on the
		// field access.
		width = newDimension.width;
		height = newDimension.height;
	}

    	@Override
	public void paintIcon(Component ORIG_component, Graphics ORIG_graphics, int ORIG_x, int ORIG_y) {
		// Works on a copy so the antialiasing hint, translation and scale set here do not leak
		// into the caller's Graphics; the copy is released by dispose at the end.
		Graphics2D g = (Graphics2D) ORIG_graphics.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling makes ORIG_x and ORIG_y count in device pixels rather than in
		// scaled icon units.
		g.translate(ORIG_x, ORIG_y);

		double coef1 = (double) width / (double) getOrigWidth();
		double coef2 = (double) height / (double) getOrigHeight();
		// The smaller of the two factors keeps the aspect ratio; for example, a 64 by 32 size
		// gives 0.512 and 0.256, so the picture is drawn at 0.256 (32 by 32) and the extra width
		// stays empty on the right.
		double coef = Math.min(coef1, coef2);
		g.scale(coef, coef);
		// Applied after the scale, so the shift is in original units: the point (2, 2) of the
		// picture maps to the icon's top-left corner.
		g.translate(-getOrigX(), -getOrigY());
		pe_band_plates.paint(g);
		g.dispose();
	}

}
