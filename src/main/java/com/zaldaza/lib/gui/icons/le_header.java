/*
 * Draws a fixed vector picture and exposes it as a Flamingo ResizableIcon. The picture is a grey
 * sheet with a black frame, a vertical strip with three dots, a white panel holding outlined boxes
 * and six colour swatches, and a green-framed gradient bar across the top. The static paint method
 * keeps all geometry in one coordinate space of about 128 by 127 units and fills the shapes in
 * order, so later fills cover earlier ones. Each shape is drawn in a save-transform, apply, fill,
 * restore step, with the composite reset to source-over at the caller's alpha before each fill.
 * paintIcon scales that space uniformly to the size set through setDimension, then shifts it so
 * the point given by getOrigX and getOrigY lands at the requested position.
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
 * Instances hold only the target size, and all drawing data lives in the static paint method, so
 * every instance renders the same picture and differs only in scale.
 */
public class le_header implements ResizableIcon {
	
	/**
	 * Expects coordinates in the picture's own unit space, so callers must scale and translate g
	 * first, as paintIcon does. The transform is set back to its entry value at the end.
	 */
	public static void paint(Graphics2D g) {
		Shape shape = null;
		Paint paint = null;
		Stroke stroke = null;
		// Starts fully opaque and takes the caller's alpha only when the current composite is an
		// AlphaComposite using SRC_OVER, so any other rule or composite class makes the shapes
		// draw opaque.
		float origAlpha = 1.0f;
		

		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		AffineTransform initialTransform = g.getTransform();
		// Every fill below runs under SRC_OVER with this alpha, and multiplying by 1.0f leaves it
		// unchanged. With an entry alpha of 0.5, each shape is half transparent, and overlapping
		// shapes blend with each other as well as with the background.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
				(origAlpha * 1.0f)));
		
		// Transforms are saved and restored in nested groups. Every transform applied is the
		// identity except the one for the vertical strip, so the nesting changes no pixel, but
		// each restore must pair with its own save for the strip's rotation to stay local.
		AffineTransform savedTransform1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform2 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(102,102,102, 255);
	// Fills run in source order, so each shape covers whatever earlier shapes share its area.
	shape = new Rectangle2D.Double(4.961999893188477, 96.41300201416016, 57.27199935913086, 4.4790000915527344);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform2);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform3 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
		(origAlpha * 1.0f)));

AffineTransform savedTransform4 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
		(origAlpha * 1.0f)));

AffineTransform savedTransform5 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(229,229,229, 255);
	// Light grey sheet from about 1.5 to 100.9 across and 1.5 to 125.3 down, since 1.502 + 99.379
	// = 100.881.
	shape = new Rectangle2D.Double(1.5019999742507935, 1.5019999742507935, 99.37899780273438, 123.75399780273438);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform5);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform6 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(0,0,0, 255);
	// Two subpaths, an outer rectangle from 0.502 to 101.881 and an inner one from 2.502 to
	// 99.881, traced in opposite directions: the inner runs down its right edge and the outer runs
	// up its right edge. Under GeneralPath's default non-zero winding rule the inner area winds to
	// zero, so only a 2-unit black frame around the sheet is filled.
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo(99.881, 2.502);
	((GeneralPath)shape).lineTo(99.881, 124.256);
	((GeneralPath)shape).lineTo(2.502, 124.256);
	((GeneralPath)shape).lineTo(2.502, 2.502);
	((GeneralPath)shape).lineTo(99.881, 2.502);
	((GeneralPath)shape).moveTo(101.881, 0.502);
	((GeneralPath)shape).lineTo(99.881, 0.502);
	((GeneralPath)shape).lineTo(2.502, 0.502);
	((GeneralPath)shape).lineTo(0.5020001, 0.502);
	((GeneralPath)shape).lineTo(0.5020001, 2.5019999);
	((GeneralPath)shape).lineTo(0.5020001, 124.256);
	((GeneralPath)shape).lineTo(0.5020001, 126.256);
	((GeneralPath)shape).lineTo(2.502, 126.256);
	((GeneralPath)shape).lineTo(99.881, 126.256);
	((GeneralPath)shape).lineTo(101.881, 126.256);
	((GeneralPath)shape).lineTo(101.881, 124.256);
	((GeneralPath)shape).lineTo(101.881, 2.502);
	((GeneralPath)shape).lineTo(101.881, 0.502);
	((GeneralPath)shape).lineTo(101.881, 0.502);
	((GeneralPath)shape).closePath();
	g.setPaint(paint);
	g.fill(shape);
	
	// Restores unwind the nested groups innermost first, and the last one, savedTransform3, leaves
	// the transform as it was before that group began.
	g.setTransform(savedTransform6);
	g.setTransform(savedTransform4);
	g.setTransform(savedTransform3);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform7 = g.getTransform();
	// Swaps the axes: x' = y - 54.7185 and y' = -x + 72.0334, leaving out the tiny 8.09e-5 terms.
	// The rectangle below, with x from -51.716 to 69.037 and y from 56.718 to 70.038, therefore
	// lands as a vertical strip about 2.0 to 15.3 across and 3.0 to 123.8 down. For example, its
	// corner (-51.716, 56.718) maps to about (2.0, 123.75).
	g.transform(new AffineTransform(8.089939e-05f, -1.0f, 1.0f, 8.089939e-05f, -54.7185f, 72.0334f));
	paint = new Color(204,204,204, 255);
	shape = new Rectangle2D.Double(-51.715999603271484, 56.71799850463867, 120.75299835205078, 13.319999694824219);
	g.setPaint(paint);
	g.fill(shape);
	
	// Restoring here keeps the rotation from reaching the dots and panels drawn afterwards.
	g.setTransform(savedTransform7);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform8 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(0,0,0, 255);
	// First of three black dots of diameter 5.38 that sit on the strip. Their tops at 21.64, 63.64
	// and 105.641 are spaced 42 units apart.
	shape = new Ellipse2D.Double(3.9159998893737793, 21.639999389648438, 5.380000114440918, 5.380000114440918);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform8);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform9 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(153,153,153, 255);
	shape = new Rectangle2D.Double(12.857999801635742, 4.138000011444092, 59.625, 4.6620001792907715);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform9);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform10 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
		(origAlpha * 1.0f)));

AffineTransform savedTransform11 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
		(origAlpha * 1.0f)));

AffineTransform savedTransform12 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(255,255,255, 255);
	// White panel from 16.945 to 93.489 across and 22.787 to 117.888 down, framed by the outlines
	// drawn later.
	shape = new Rectangle2D.Double(16.94499969482422, 22.78700065612793, 76.54399871826172, 95.10099792480469);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform12);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform13 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(178,178,178, 255);
	// Mid-grey block from 32.384 to 93.542 across and 50.831 to 113.24 down, to the right of the
	// colour swatches.
	shape = new Rectangle2D.Double(32.38399887084961, 50.83100128173828, 61.15800094604492, 62.409000396728516);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform13);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform14 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(191,0,0, 255);
	// Six swatches of equal width 13.881 share the left edge 17.233 and are drawn from the bottom
	// up. This one spans 105.361 to 113.099 down, and each following one starts about 10 to 11
	// units higher, up to the last at 51.077.
	shape = new Rectangle2D.Double(17.232999801635742, 105.36100006103516, 13.880999565124512, 7.73799991607666);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform14);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform15 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(138,223,255, 255);
	shape = new Rectangle2D.Double(17.232999801635742, 94.27400207519531, 13.880999565124512, 7.75);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform15);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform16 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(253,134,36, 255);
	shape = new Rectangle2D.Double(17.232999801635742, 83.3479995727539, 13.880999565124512, 7.741000175476074);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform16);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform17 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(88,255,24, 255);
	shape = new Rectangle2D.Double(17.232999801635742, 72.24400329589844, 13.880999565124512, 7.739999771118164);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform17);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform18 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(130,0,192, 255);
	shape = new Rectangle2D.Double(17.232999801635742, 62.19200134277344, 13.880999565124512, 7.74399995803833);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform18);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform19 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(14,133,132, 255);
	shape = new Rectangle2D.Double(17.232999801635742, 51.07699966430664, 13.880999565124512, 7.74399995803833);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform19);
	// Closes the group opened at savedTransform11, which held the white panel, the grey block and
	// the swatches.
	g.setTransform(savedTransform11);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform20 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(0,0,0, 255);
	// Outer and inner rectangles traced in opposite directions leave a hole under the non-zero
	// rule, so only a thin outline is filled. It is about 0.74 wide on the sides and about 1.94 on
	// top and bottom, for example 118.87 - 116.927 = 1.943.
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo(93.858, 118.87);
	((GeneralPath)shape).lineTo(16.574, 118.87);
	((GeneralPath)shape).lineTo(16.574, 21.834);
	((GeneralPath)shape).lineTo(93.865, 21.834);
	((GeneralPath)shape).lineTo(93.858, 118.87);
	((GeneralPath)shape).lineTo(93.858, 118.87);
	((GeneralPath)shape).closePath();
	((GeneralPath)shape).moveTo(17.318, 116.927);
	((GeneralPath)shape).lineTo(93.116, 116.927);
	((GeneralPath)shape).lineTo(93.116, 23.769);
	((GeneralPath)shape).lineTo(17.318, 23.769);
	((GeneralPath)shape).lineTo(17.318, 116.927);
	((GeneralPath)shape).closePath();
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform20);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform21 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(0,0,0, 255);
	// Same hole-making pattern, outlining the box at the top of the white panel from 32.085 to
	// 93.837 across and 22.074 to 47.539 down.
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo(93.837, 47.539);
	((GeneralPath)shape).lineTo(32.085, 47.539);
	((GeneralPath)shape).lineTo(32.085, 22.074);
	((GeneralPath)shape).lineTo(93.835, 22.074);
	((GeneralPath)shape).lineTo(93.837, 47.539);
	((GeneralPath)shape).lineTo(93.837, 47.539);
	((GeneralPath)shape).closePath();
	((GeneralPath)shape).moveTo(32.682, 45.971);
	((GeneralPath)shape).lineTo(93.24, 45.971);
	((GeneralPath)shape).lineTo(93.24, 23.621);
	((GeneralPath)shape).lineTo(32.682, 23.621);
	((GeneralPath)shape).lineTo(32.682, 45.971);
	((GeneralPath)shape).closePath();
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform21);
	// Ends the outline group opened at savedTransform10.
	g.setTransform(savedTransform10);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform22 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(0,0,0, 255);
	shape = new Ellipse2D.Double(3.871999740600586, 63.6400032043457, 5.380000114440918, 5.380000114440918);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform22);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform23 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(0,0,0, 255);
	shape = new Ellipse2D.Double(3.872999906539917, 105.64099884033203, 5.377999782562256, 5.377999782562256);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform23);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform24 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
		(origAlpha * 1.0f)));

AffineTransform savedTransform25 = g.getTransform();
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	// Vertical gradient for the top bar, with end points given in flipped space: the gradient
	// transform maps y to 129 - y. The start at 101.547 therefore lands at y 27.453 and the end at
	// 127.994 lands at y 1.006, matching the rectangle's bottom and top. Colours run from white to
	// orange near fraction 0.5153 and back to white, and NO_CYCLE holds the end colours outside
	// 0.0613 and 0.9448. The two arrays must have equal length and the fractions must strictly
	// increase, or the constructor throws IllegalArgumentException.
	paint = new LinearGradientPaint(new Point2D.Double(67.23829650878906, 101.5468978881836), new Point2D.Double(67.23829650878906, 127.99410247802734), new float[]{0.0613f,0.0842f,0.1221f,0.1628f,0.2054f,0.2508f,0.2997f,0.354f,0.418f,0.5153f,0.5874f,0.6462f,0.7005f,0.7519f,0.8014f,0.8495f,0.8963f,0.9411f,0.9448f}, new Color[]{new Color(255,255,255, 255), new Color(254,240,224, 255), new Color(252,219,179, 255), new Color(251,200,139, 255), new Color(250,184,105, 255), new Color(249,171,78, 255), new Color(248,161,56, 255), new Color(247,153,41, 255), new Color(247,149,33, 255), new Color(247,148,30, 255), new Color(247,150,33, 255), new Color(247,154,43, 255), new Color(248,163,61, 255), new Color(249,174,85, 255), new Color(250,189,116, 255), new Color(251,207,154, 255), new Color(253,229,199, 255), new Color(255,253,250, 255), new Color(255,255,255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 129.0f));
	// Spans 7.438 to 127.038 across, past the sheet's right edge at 101.881. It is filled after
	// the strip, dot and panel shapes, so it covers them wherever they reach into its area.
	shape = new Rectangle2D.Double(7.438000202178955, 1.00600004196167, 119.5999984741211, 26.445999145507812);
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform25);
	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
			(origAlpha * 1.0f)));
	
	AffineTransform savedTransform26 = g.getTransform();
	g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
	paint = new Color(57,181,74, 255);
	// Green frame 2 units wide around the gradient bar, built from the same opposite-direction
	// outer and inner subpaths. Its inner edges at 8.438 and 126.038 sit 1 unit inside the
	// gradient rectangle, so the frame overlaps the bar's margin.
	shape = new GeneralPath();
	((GeneralPath)shape).moveTo(126.038, 2.006);
	((GeneralPath)shape).lineTo(126.038, 26.452);
	((GeneralPath)shape).lineTo(8.438, 26.452);
	((GeneralPath)shape).lineTo(8.438, 2.006);
	((GeneralPath)shape).lineTo(126.038, 2.006);
	((GeneralPath)shape).moveTo(128.038, 0.006);
	((GeneralPath)shape).lineTo(126.037994, 0.006);
	((GeneralPath)shape).lineTo(8.438, 0.006);
	((GeneralPath)shape).lineTo(6.4379997, 0.006);
	((GeneralPath)shape).lineTo(6.4379997, 2.006);
	((GeneralPath)shape).lineTo(6.4379997, 26.452);
	((GeneralPath)shape).lineTo(6.4379997, 28.452);
	((GeneralPath)shape).lineTo(8.438, 28.452);
	((GeneralPath)shape).lineTo(126.037994, 28.452);
	((GeneralPath)shape).lineTo(128.038, 28.452);
	((GeneralPath)shape).lineTo(128.038, 26.452);
	((GeneralPath)shape).lineTo(128.038, 2.006);
	((GeneralPath)shape).lineTo(128.038, 0.006);
	((GeneralPath)shape).lineTo(128.038, 0.006);
	((GeneralPath)shape).closePath();
	g.setPaint(paint);
	g.fill(shape);
	
	g.setTransform(savedTransform26);
	g.setTransform(savedTransform24);
	g.setTransform(savedTransform1);
	// Restoring the entry transform last undoes every change to it, whatever the nested restores
	// before it left in place.
	g.setTransform(initialTransform);
	}

		/**
		 * Together with getOrigY, gives the top-left of the picture's space. paintIcon shifts by
		 * its negative so that the point (1, 1) lands at the icon's x, y.
		 */
		public static int getOrigX() {
			return 1;
		}
		
		public static int getOrigY() {
			return 1;
		}
		
		/**
		 * Width and height of the picture's space, used as the divisors that turn a requested size
		 * into a scale factor.
		 */
		public static int getOrigWidth() {
			return 128;
		}
		
		public static int getOrigHeight() {
			return 127;
		}

			/**
			 * Target size, starting at the natural 128 by 127 until setDimension changes it.
			 * getIconWidth and getIconHeight report these values, which can differ from the drawn
			 * size when the aspect ratios differ.
			 */
			int width = getOrigWidth();
			int height = getOrigHeight();
				
			public int getIconHeight() {
				return height;
			}

			public int getIconWidth() {
				return width;
			}

			/**
			 * Takes the new size without any check. A null argument throws NullPointerException,
			 * and a zero width or height makes paintIcon's scale zero, so nothing visible is
			 * drawn.
			 */
			public void setDimension(Dimension newDimension) {
				width = newDimension.width;
				height = newDimension.height;
			}

			/**
			 * Assumes g is a Graphics2D, and the cast throws ClassCastException otherwise.
			 */
			public void paintIcon(Component c, Graphics g, int x, int y) {
				// Works on a copy, so the anti-aliasing hint and the transform and composite
				// changes made here and inside paint never reach the caller's graphics. dispose
				// releases the copy.
				Graphics2D g2d = (Graphics2D) g.create();
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2d.translate(x, y);
				// One scale for both axes keeps the aspect ratio. For a 64 by 64 size, 64/128 =
				// 0.5 and 64/127 ≈ 0.504, so 0.5 is used and the picture fills 64 by 63.5 from the
				// top-left, leaving the spare space at the bottom.
				double coef1 = (double) this.width / (double) getOrigWidth();
				double coef2 = (double) this.height / (double) getOrigHeight();
				double coef = Math.min(coef1, coef2);
				g2d.scale(coef, coef);
				// The order matters: the x, y shift is in device pixels before scaling, while this
				// shift is in picture units after scaling. Together they move the picture's origin
				// (1, 1) onto x, y at any size.
				g2d.translate(-getOrigX(), -getOrigY());
				paint(g2d);
				g2d.dispose();

			}
}
