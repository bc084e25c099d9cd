/*
 * Draws a fixed vector picture, a framed panel with square markers and a diagonal row of gradient
 * bars, scaled to whatever size the icon is given, for use wherever a Flamingo ResizableIcon is
 * accepted. The static paint method draws everything in a 96 by 96 unit canvas: a horizontally
 * shaded background, then a black frame, then three markers, then six blue gradient bars stepping
 * from lower left to upper right, then five more markers. paintIcon is the Swing entry point: it
 * copies the Graphics, turns on antialiasing, moves to the requested corner, scales the canvas by
 * the smaller of the width and height ratios, and hands the copy to paint. The only per-instance
 * state is the width and height, which setDimension replaces and the two size getters report.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Every instance draws the same picture from literals inside paint and differs only in the stored
 * width and height, which decide the scale.
 */
public class te_plot_regression implements ResizableIcon {
	/**
	 * Starts at the canvas width of 96, so an icon that is never given a dimension paints at its
	 * native size.
	 */
	int width = getOrigWidth();

	/**
	 * Starts at the canvas height of 96 and, like width, is replaced only by setDimension.
	 */
	int height = getOrigHeight();

	/**
	 * Draws in canvas units onto g as it stands and applies no scaling of its own, so a caller
	 * that wants another size must scale g first, as paintIcon does. Each shape goes through the
	 * same steps: save the transform, apply a transform, set the composite, set the paint, fill or
	 * draw, then restore the saved transform. When it returns, only the transform is put back; the
	 * composite stays at SRC_OVER with the alpha found on entry.
	 */
	public static void paint(Graphics2D g) {
		Object origAlpha = null;
		Object origComposite = null;
		Object origColorRenderingHints = null;
		// Keep the alpha of an existing SRC_OVER composite
		float alphaVal = 1.0f;
		// If the caller's composite is an AlphaComposite using SRC_OVER, its alpha is kept and
		// multiplied into every composite set below, so a half-transparent caller gets a
		// half-transparent icon; any other composite or rule is replaced with full opacity.
		// Example: an entry alpha of 0.4 gives SRC_OVER at 1.0 × 0.4 = 0.4 for every shape.
		Composite comp = g.getComposite();
		if (comp instanceof AlphaComposite) {
			AlphaComposite alphaComp = (AlphaComposite) comp;
			if (alphaComp.getRule() == AlphaComposite.SRC_OVER) {
				alphaVal = alphaComp.getAlpha();
			}
		}
		// origXform0 is the transform on entry, and the last line of the method puts it back; the
		// numbered saves in between nest like a stack and are restored in reverse order of saving.
		AffineTransform origXform0 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform1 = g.getTransform();
		// This transform, like every one built in paint, is the identity (scale 1, translation 0),
		// so shapes land at their literal canvas coordinates. The restores around each group keep
		// the transform equal to the saved one between groups.
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, -0.0f,
				-0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		 {
			// A horizontal gradient from x = 0 to x = 96 along y = 48, with fifteen stop fractions
			// paired in order with fifteen colours; LinearGradientPaint requires the two arrays to
			// be the same length and the fractions to rise in the range 0 to 1. The colours are
			// dark at the left edge, light across the middle and dark again at the right edge, and
			// NO_CYCLE holds the end colours beyond the two endpoints.
			java.awt.Paint fillPaint = new LinearGradientPaint(
					new java.awt.geom.Point2D.Double(0.0, 48.0), 
					new java.awt.geom.Point2D.Double(96.0, 48.0), new float[] { 0.0f, 0.005f, 0.0151f, 0.026f, 0.0378f, 0.0506f, 0.0649f,
					0.0814f, 0.1022f, 0.1411f, 0.5092f, 0.7147f, 0.8276f,
					0.9018f, 1.0f }, new Color[] {
					new Color(35, 31, 32, 255), new Color(58, 54, 55, 255),
					new Color(98, 96, 97, 255), new Color(134, 132, 133, 255),
					new Color(164, 163, 164, 255),
					new Color(188, 188, 189, 255),
					new Color(207, 207, 208, 255),
					new Color(220, 221, 222, 255),
					new Color(228, 229, 230, 255),
					new Color(230, 231, 232, 255),
					new Color(209, 211, 212, 255),
					new Color(211, 213, 214, 255),
					new Color(219, 221, 222, 255),
					new Color(230, 231, 232, 255),
					new Color(65, 64, 66, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
					new AffineTransform(1.0f, 0, 0, 1.0f, 0f,
							0f));
			// Covers the whole canvas, x from 0 to 96 and y from 0.001 to 0.001 + 95.998 = 95.999;
			// it is painted first, so everything after it lands on top.
			java.awt.Shape fillShape = new java.awt.geom.Rectangle2D.Double(0.0, 0.0010000000474974513,
					96.0, 95.99800109863281);
			g.setPaint(fillPaint);
			g.fill(fillShape);
		}
		g.setTransform(origXform2);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform4 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		 {
			java.awt.Paint drawPaint = new Color(0, 0, 0, 255);
			// The 1.7964-unit stroke is centred on the outline, so about 0.9 units fall on each
			// side of each edge. At the right-angled corners the miter ratio is about 1.41, far
			// under the limit of 79.8403, so the corners stay pointed; the null dash array gives a
			// solid line.
			java.awt.Stroke drawStroke = new BasicStroke(1.7964f,
					BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
					79.8403f, null, 0.0f);
			// Frame edges run from x = 3.01 to 3.01 + 89.98 = 92.99 and from y = 6.079 to 6.079 +
			// 83.842 = 89.921, a margin of about 3 units left and right and 6 at top and bottom.
			java.awt.Shape drawShape = new java.awt.geom.Rectangle2D.Double(3.009999990463257,
					6.078999996185303, 89.9800033569336, 83.84200286865234);
			g.setPaint(drawPaint);
			g.setStroke(drawStroke);
			g.draw(drawShape);
		}
		g.setTransform(origXform4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform6 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		// Each marker is two fills in this order: a white square, then a blue ring over it. This
		// square spans x 22.971 to 31.696 and y 41.747 to 49.773, which covers the ring's hole (x
		// 23.730 to 30.937, y 42.505 to 49.012), so the marker shows white inside a blue rim;
		// painting the ring second lets it overlap the square's outer edge.
		java.awt.Paint fillPaint1 = new Color(255, 255, 255, 255);
		java.awt.Shape fillShape1 = new java.awt.geom.Rectangle2D.Double(22.97100067138672,
				41.74700164794922, 8.725000381469727, 8.026000022888184);
		g.setPaint(fillPaint1);
		g.fill(fillShape1);
		g.setTransform(origXform6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint2 = new Color(0, 89, 169, 255);
		java.awt.Shape fillShape2;
		 {
			// The path holds two squares: the inner one runs down, left, up and right, the outer
			// one left, down, right and up, so they wind in opposite directions. Under
			// GeneralPath's default non-zero winding rule the inner area then sums to zero and
			// stays unfilled, leaving a ring about 1.5 units thick (on the right, 32.455 − 30.937
			// = 1.518).
			GeneralPath path = new GeneralPath();
			path.moveTo(30.937, 42.505);
			path.lineTo(30.937, 49.012);
			path.lineTo(23.730, 49.012);
			path.lineTo(23.730, 42.505);
			path.lineTo(30.937, 42.505);
			// moveTo starts the outer square as a separate subpath, so no edge joins it to the
			// inner one; fill closes each subpath on its own.
			path.moveTo(32.455, 40.987);
			path.lineTo(22.212, 40.987);
			path.lineTo(22.212, 50.531);
			path.lineTo(32.455, 50.531);
			path.lineTo(32.455, 40.987);
			path.lineTo(32.455, 40.987);
			path.closePath();
			fillShape2 = path;
		}
		g.setPaint(fillPaint2);
		g.fill(fillShape2);
		g.setTransform(origXform7);
		// Restoring origXform7 and then origXform5 unwinds both saves made for this marker, back
		// to the transform that held before it.
		g.setTransform(origXform5);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform9 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		// The second marker has the same layout as the first, moved by 34.346 − 22.971 = 11.375 in
		// x and 38.801 − 41.747 = −2.946 in y; its ring path below is moved by the same amounts.
		java.awt.Paint fillPaint3 = new Color(255, 255, 255, 255);
		java.awt.Shape fillShape3 = new java.awt.geom.Rectangle2D.Double(34.34600067138672,
				38.80099868774414, 8.725000381469727, 8.024999618530273);
		g.setPaint(fillPaint3);
		g.fill(fillShape3);
		g.setTransform(origXform9);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint4 = new Color(0, 89, 169, 255);
		java.awt.Shape fillShape4;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(42.312, 39.56);
			path.lineTo(42.312, 46.068);
			path.lineTo(35.104, 46.068);
			path.lineTo(35.104, 39.56);
			path.lineTo(42.312, 39.56);
			path.moveTo(43.831, 38.042);
			path.lineTo(33.587, 38.042);
			path.lineTo(33.587, 47.586);
			path.lineTo(43.831, 47.586);
			path.lineTo(43.831, 38.042);
			path.lineTo(43.831, 38.042);
			path.closePath();
			fillShape4 = path;
		}
		g.setPaint(fillPaint4);
		g.fill(fillShape4);
		g.setTransform(origXform10);
		g.setTransform(origXform8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform12 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint5 = new Color(255, 255, 255, 255);
		// The third marker, near the upper middle of the frame, is again a white square of about
		// 8.7 by 8.0 units under a ring whose hole it covers.
		java.awt.Shape fillShape5 = new java.awt.geom.Rectangle2D.Double(55.9370002746582,
				19.368000030517578, 8.72700023651123, 8.024999618530273);
		g.setPaint(fillPaint5);
		g.fill(fillShape5);
		g.setTransform(origXform12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint6 = new Color(0, 89, 169, 255);
		java.awt.Shape fillShape6;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(63.903, 20.126);
			path.lineTo(63.903, 26.633999);
			path.lineTo(56.696, 26.633999);
			path.lineTo(56.696, 20.126);
			path.lineTo(63.903, 20.126);
			path.moveTo(65.422, 18.608);
			path.lineTo(55.178, 18.608);
			path.lineTo(55.178, 28.152);
			path.lineTo(65.422005, 28.152);
			path.lineTo(65.422005, 18.608);
			path.lineTo(65.422, 18.608);
			path.closePath();
			fillShape6 = path;
		}
		g.setPaint(fillPaint6);
		g.fill(fillShape6);
		g.setTransform(origXform13);
		g.setTransform(origXform11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform15 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		// Three saves are now open: origXform14 wraps all six bars and is restored only after the
		// last one, while each bar gets its own pair of saves.
		AffineTransform origXform16 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		// Each bar has its own gradient from dark to light blue. The start and end points run
		// along the bar's short side, from its lower right toward its upper left, so the shading
		// changes across the bar and not along it. From fraction 0.5521 to the end point the
		// second colour holds, and NO_CYCLE keeps the end colours outside the two points.
		java.awt.Paint fillPaint7 = new LinearGradientPaint(
				new java.awt.geom.Point2D.Double(12.476099967956543, 84.10060119628906), 
				new java.awt.geom.Point2D.Double(9.879899978637695, 81.41220092773438), new float[] { 0.0f, 0.5521f }, new Color[] {
				new Color(33, 64, 154, 255), new Color(0, 174, 239, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
		java.awt.Shape fillShape7;
		 {
			// A four-corner bar: its long side runs from (5.011, 86.114) to (14.884, 76.793), a
			// step of about +9.87 in x and −9.32 in y, and its short side, from (7.471, 88.72) to
			// (5.011, 86.114), is about 3.6 units long. closePath joins the last corner back to
			// the first.
			GeneralPath path = new GeneralPath();
			path.moveTo(7.471, 88.72);
			path.lineTo(5.011, 86.114);
			path.lineTo(14.884, 76.793);
			path.lineTo(17.344, 79.399);
			path.closePath();
			fillShape7 = path;
		}
		g.setPaint(fillPaint7);
		g.fill(fillShape7);
		g.setTransform(origXform16);
		g.setTransform(origXform15);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform18 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint8 = new LinearGradientPaint(
				new java.awt.geom.Point2D.Double(27.206100463867188, 70.20120239257812), 
				new java.awt.geom.Point2D.Double(24.60919952392578, 67.51210021972656), new float[] { 0.0f, 0.5521f }, new Color[] {
				new Color(33, 64, 154, 255), new Color(0, 174, 239, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
		java.awt.Shape fillShape8;
		 {
			// Each following bar repeats the first one shifted by about +14.73 in x and −13.90 in
			// y (22.2 − 7.471 = 14.729 and 74.817 − 88.72 = −13.903), and its gradient points
			// shift by the same amounts, so the six bars form a broken diagonal from near the
			// frame's lower-left corner to near its upper-right corner.
			GeneralPath path = new GeneralPath();
			path.moveTo(22.2, 74.817);
			path.lineTo(19.74, 72.212);
			path.lineTo(29.614, 62.894);
			path.lineTo(32.074, 65.499);
			path.closePath();
			fillShape8 = path;
		}
		g.setPaint(fillPaint8);
		g.fill(fillShape8);
		g.setTransform(origXform18);
		g.setTransform(origXform17);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform20 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint9 = new LinearGradientPaint(
				new java.awt.geom.Point2D.Double(41.93410110473633, 56.2958984375), 
				new java.awt.geom.Point2D.Double(39.339298248291016, 53.6088981628418), new float[] { 0.0f, 0.5521f }, new Color[] {
				new Color(33, 64, 154, 255), new Color(0, 174, 239, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
		java.awt.Shape fillShape9;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(36.931, 60.915);
			path.lineTo(34.47, 58.311);
			path.lineTo(44.341, 48.989);
			path.lineTo(46.803, 51.595);
			path.closePath();
			fillShape9 = path;
		}
		g.setPaint(fillPaint9);
		g.fill(fillShape9);
		g.setTransform(origXform20);
		g.setTransform(origXform19);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform22 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint10 = new LinearGradientPaint(
				new java.awt.geom.Point2D.Double(56.664100646972656, 42.39360046386719), 
				new java.awt.geom.Point2D.Double(54.06660079956055, 39.703800201416016), new float[] { 0.0f, 0.5521f }, new Color[] {
				new Color(33, 64, 154, 255), new Color(0, 174, 239, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
		java.awt.Shape fillShape10;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(51.66, 47.013);
			path.lineTo(49.197, 44.406);
			path.lineTo(59.072, 35.086);
			path.lineTo(61.531, 37.693);
			path.closePath();
			fillShape10 = path;
		}
		g.setPaint(fillPaint10);
		g.fill(fillShape10);
		g.setTransform(origXform22);
		g.setTransform(origXform21);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform24 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint11 = new LinearGradientPaint(
				new java.awt.geom.Point2D.Double(71.3916015625, 28.49220085144043), 
				new java.awt.geom.Point2D.Double(68.79409790039062, 25.802400588989258), new float[] { 0.0f, 0.5521f }, new Color[] {
				new Color(33, 64, 154, 255), new Color(0, 174, 239, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
		java.awt.Shape fillShape11;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(66.387, 33.11);
			path.lineTo(63.926, 30.503);
			path.lineTo(73.799, 21.183);
			path.lineTo(76.26, 23.79);
			path.closePath();
			fillShape11 = path;
		}
		g.setPaint(fillPaint11);
		g.fill(fillShape11);
		g.setTransform(origXform24);
		g.setTransform(origXform23);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform26 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint12 = new LinearGradientPaint(
				new java.awt.geom.Point2D.Double(86.12110137939453, 14.588399887084961), 
				new java.awt.geom.Point2D.Double(83.52290344238281, 11.897899627685547), new float[] { 0.0f, 0.5521f }, new Color[] {
				new Color(33, 64, 154, 255), new Color(0, 174, 239, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(1.0f, 0, 0, 1.0f, 0f, 0f));
		java.awt.Shape fillShape12;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(81.117, 19.207);
			path.lineTo(78.654, 16.6);
			path.lineTo(88.529, 7.28);
			path.lineTo(90.99, 9.887);
			path.closePath();
			fillShape12 = path;
		}
		g.setPaint(fillPaint12);
		g.fill(fillShape12);
		g.setTransform(origXform26);
		g.setTransform(origXform25);
		// Back to origXform14 after the sixth bar. The five markers that follow are painted after
		// the bars, so wherever they overlap a bar, the marker lies on top.
		g.setTransform(origXform14);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform27 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform28 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		// This marker sits near the lower-left end of the bar row, spanning x 14.158 to 22.883 and
		// y 80.11 to 88.136, where it overlaps the first bar.
		java.awt.Paint fillPaint13 = new Color(255, 255, 255, 255);
		java.awt.Shape fillShape13 = new java.awt.geom.Rectangle2D.Double(14.157999992370605,
				80.11000061035156, 8.725000381469727, 8.026000022888184);
		g.setPaint(fillPaint13);
		g.fill(fillShape13);
		g.setTransform(origXform28);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform29 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint14 = new Color(0, 89, 169, 255);
		java.awt.Shape fillShape14;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(22.125, 80.87);
			path.lineTo(22.125, 87.377);
			path.lineTo(14.917, 87.377);
			path.lineTo(14.917, 80.87);
			path.lineTo(22.125, 80.87);
			path.moveTo(23.643, 79.352);
			path.lineTo(13.399, 79.352);
			path.lineTo(13.399, 88.895996);
			path.lineTo(23.643002, 88.895996);
			path.lineTo(23.643002, 79.352);
			path.lineTo(23.643, 79.352);
			path.closePath();
			fillShape14 = path;
		}
		g.setPaint(fillPaint14);
		g.fill(fillShape14);
		g.setTransform(origXform29);
		g.setTransform(origXform27);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform30 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform31 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		// This marker sits at the upper-right end of the row, over the last bar, spanning x 81.993
		// to 90.72.
		java.awt.Paint fillPaint15 = new Color(255, 255, 255, 255);
		java.awt.Shape fillShape15 = new java.awt.geom.Rectangle2D.Double(81.99299621582031,
				12.807999610900879, 8.72700023651123, 8.024999618530273);
		g.setPaint(fillPaint15);
		g.fill(fillShape15);
		g.setTransform(origXform31);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform32 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint16 = new Color(0, 89, 169, 255);
		java.awt.Shape fillShape16;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(89.96, 13.567);
			path.lineTo(89.96, 20.075);
			path.lineTo(82.753, 20.075);
			path.lineTo(82.753, 13.567001);
			path.lineTo(89.96, 13.567001);
			path.moveTo(91.479, 12.049);
			path.lineTo(81.234, 12.049);
			path.lineTo(81.234, 21.592999);
			path.lineTo(91.478004, 21.592999);
			path.lineTo(91.478004, 12.049);
			path.lineTo(91.479, 12.049);
			path.closePath();
			fillShape16 = path;
		}
		g.setPaint(fillPaint16);
		g.fill(fillShape16);
		g.setTransform(origXform32);
		g.setTransform(origXform30);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform33 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform34 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		// Same white-square-then-ring pair as above, placed left of the row at about x 16.9 to
		// 25.6 and y 60.4 to 68.4.
		java.awt.Paint fillPaint17 = new Color(255, 255, 255, 255);
		java.awt.Shape fillShape17 = new java.awt.geom.Rectangle2D.Double(16.915000915527344,
				60.400001525878906, 8.725000381469727, 8.026000022888184);
		g.setPaint(fillPaint17);
		g.fill(fillShape17);
		g.setTransform(origXform34);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform35 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint18 = new Color(0, 89, 169, 255);
		java.awt.Shape fillShape18;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(24.881, 61.16);
			path.lineTo(24.881, 67.667);
			path.lineTo(17.673, 67.667);
			path.lineTo(17.673, 61.16);
			path.lineTo(24.881, 61.16);
			path.moveTo(26.399, 59.642);
			path.lineTo(16.156, 59.642);
			path.lineTo(16.156, 69.186);
			path.lineTo(26.400002, 69.186);
			path.lineTo(26.400002, 59.642);
			path.lineTo(26.399, 59.642);
			path.closePath();
			fillShape18 = path;
		}
		g.setPaint(fillPaint18);
		g.fill(fillShape18);
		g.setTransform(origXform35);
		g.setTransform(origXform33);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform36 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform37 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		// Same pair placed right of the row, at about x 60.2 to 68.9 and y 39.3 to 47.4.
		java.awt.Paint fillPaint19 = new Color(255, 255, 255, 255);
		java.awt.Shape fillShape19 = new java.awt.geom.Rectangle2D.Double(60.19599914550781,
				39.334999084472656, 8.72700023651123, 8.026000022888184);
		g.setPaint(fillPaint19);
		g.fill(fillShape19);
		g.setTransform(origXform37);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform38 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint20 = new Color(0, 89, 169, 255);
		java.awt.Shape fillShape20;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(68.163, 40.094);
			path.lineTo(68.163, 46.603);
			path.lineTo(60.956, 46.603);
			path.lineTo(60.956, 40.094);
			path.lineTo(68.163, 40.094);
			path.moveTo(69.682, 38.576);
			path.lineTo(59.438, 38.576);
			path.lineTo(59.438, 48.121002);
			path.lineTo(69.682, 48.121002);
			path.lineTo(69.682, 38.576);
			path.lineTo(69.682, 38.576);
			path.closePath();
			fillShape20 = path;
		}
		g.setPaint(fillPaint20);
		g.fill(fillShape20);
		g.setTransform(origXform38);
		g.setTransform(origXform36);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform39 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		AffineTransform origXform40 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		// The last marker, at about x 74.4 to 83.1 and y 25.6 to 33.6, is the last shape painted.
		java.awt.Paint fillPaint21 = new Color(255, 255, 255, 255);
		java.awt.Shape fillShape21 = new java.awt.geom.Rectangle2D.Double(74.36599731445312,
				25.554000854492188, 8.72700023651123, 8.024999618530273);
		g.setPaint(fillPaint21);
		g.fill(fillShape21);
		g.setTransform(origXform40);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alphaVal));
		AffineTransform origXform41 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f,
				0.0f));
		java.awt.Paint fillPaint22 = new Color(0, 89, 169, 255);
		java.awt.Shape fillShape22;
		 {
			GeneralPath path = new GeneralPath();
			path.moveTo(82.333, 26.313);
			path.lineTo(82.333, 32.821);
			path.lineTo(75.126, 32.821);
			path.lineTo(75.126, 26.313);
			path.lineTo(82.333, 26.313);
			path.moveTo(83.852, 24.795);
			path.lineTo(73.607, 24.795);
			path.lineTo(73.607, 34.339);
			path.lineTo(83.851006, 34.339);
			path.lineTo(83.851006, 24.795);
			path.lineTo(83.852, 24.795);
			path.closePath();
			fillShape22 = path;
		}
		g.setPaint(fillPaint22);
		g.fill(fillShape22);
		g.setTransform(origXform41);
		g.setTransform(origXform39);
		// These restores unwind the outermost saves in reverse order; after origXform0 the
		// transform is exactly the one the caller passed in.
		g.setTransform(origXform3);
		g.setTransform(origXform1);
		g.setTransform(origXform0);
	}

	/**
	 * Canvas x that paintIcon moves onto the icon's left edge.
	 */
	public static int getOrigX() {
		return 0;
	}

	/**
	 * Canvas y that paintIcon moves onto the icon's top edge: with 1, canvas point (0, 1) lands on
	 * the requested (x, y), and the canvas strip above y = 1 falls above the icon's box.
	 */
	public static int getOrigY() {
		return 1;
	}

	/**
	 * Canvas width in units: the default icon width and the divisor for the horizontal scale ratio
	 * in paintIcon.
	 */
	public static int getOrigWidth() {
		return 96;
	}

	/**
	 * Canvas height in units: the default icon height and the divisor for the vertical scale
	 * ratio.
	 */
	public static int getOrigHeight() {
		return 96;
	}

	/**
	 * Returns the height last stored by setDimension, or 96 if none was set; the picture may be
	 * shorter than this, since paintIcon keeps the aspect ratio.
	 */
	public int getIconHeight() {
		return height;
	}

	/**
	 * Returns the stored width; as with the height, the picture may fill less of it.
	 */
	public int getIconWidth() {
		return width;
	}

	/**
	 * Stores the size without any checks; the next paintIcon call uses it. A zero width or height
	 * makes paintIcon's scale factor 0, so nothing visible is drawn.
	 */
	public void setDimension(Dimension dim) {
		this.width = dim.width;
		this.height = dim.height;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy means the hint, translations, scale and the composite that paint
		// leaves set are all thrown away by dispose, and the caller's Graphics keeps its own
		// state. The cast throws ClassCastException if g is not a Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Translating before scaling keeps x and y in device pixels, so the icon's corner is not
		// shifted by the scale.
		g2d.translate(x, y);
		double coef1 = ((double) this.width) / getOrigWidth();
		double coef2 = ((double) this.height) / getOrigHeight();
		// A single scale from the smaller ratio keeps the square picture square. For a 48 by 32
		// icon, coef1 = 48 / 96 = 0.5 and coef2 = 32 / 96 ≈ 0.333, so coef ≈ 0.333 and the picture
		// fills 32 by 32 at the left of the box, leaving the extra width empty.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so this shift is in canvas units: canvas point (0, 1) lands on
		// the origin set above at any size.
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
