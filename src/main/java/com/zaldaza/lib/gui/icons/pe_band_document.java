/*
 * Draws a vector icon for Flamingo's ResizableIcon interface: a white page with a curled
 * lower-right corner and a shadow under the curl, plus a grey square panel holding a
 * three-by-three grid of shaded circles. The static paint method draws every shape in fixed source
 * coordinates, roughly x 19 to 110 and y 4 to 125. paintIcon scales and shifts a copy of the
 * caller's Graphics so that region fits the requested size, then calls paint. The width and height
 * fields are the only per-instance state: setDimension writes them, and paintIcon and the size
 * getters read them.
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
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance keeps only a target pixel size; all drawing data is static and shared, so
 * instances differ only in the size they render at.
 */
public class pe_band_document implements ResizableIcon {
	/**
	 * Field initializers call the static getters, so a new icon starts at the source size of 91 by
	 * 121 until setDimension replaces both values.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();
	
	/**
	 * Draws in source coordinates, so the caller must set up any scaling first, as paintIcon does.
	 * On return the transform is back to the caller's, but the composite, paint and stroke stay as
	 * this method last set them; a caller that needs its own composite, paint or stroke again must
	 * save them first.
	 */
	public static void paint(Graphics2D g) {
		RadialGradientPaint radialGradientPaint=null;
		LinearGradientPaint linearGradientPaint=null;
		Paint paint=null;
		// origAlpha keeps the caller's alpha only when the current composite is an AlphaComposite
		// using SRC_OVER. For example, a caller at SRC_OVER alpha 0.5 gets every layer drawn at
		// 0.5. Any other composite or rule leaves origAlpha at 1.0 and is replaced by opaque
		// SRC_OVER.
		float origAlpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// savedTransform_1 is the caller's transform; the last statement of the method restores
		// it, so the nested saves in between do not change the transform the caller ends up with.
		AffineTransform savedTransform_1 = g.getTransform();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_2 = g.getTransform();
		// These are identity matrices (-0.0 equals 0), so coordinates do not move. Each save
		// before them is matched later by a setTransform to the same variable, in reverse order,
		// which keeps the groups properly nested.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The page is painted twice along the same outline: first a white fill, then a black
		// 1.7869-unit stroke. Doing the fill first keeps the stroke visible on top of it.
		paint = new Color(255, 255, 255, 255); 
		GeneralPath path_1 = new GeneralPath();
		// The outline starts on the bottom edge at (74.524, 123.105) and runs left to x 19.397. It
		// goes up to y 4.833, right to x 108.604 and down to y 90.527. A cubic curve then bends
		// back to the start point, and that curve forms the curled corner.
		path_1.moveTo(74.524, 123.105);
		path_1.lineTo(69.31, 123.105);
		path_1.lineTo(19.898, 123.105);
		path_1.lineTo(19.397001, 123.105);
		path_1.lineTo(19.397001, 4.833);
		path_1.lineTo(19.898, 4.833);
		path_1.lineTo(108.604004, 4.833);
		path_1.lineTo(108.604004, 87.374);
		path_1.lineTo(108.604004, 90.527);
		path_1.curveTo(87.553, 118.092, 74.524, 123.105, 74.524, 123.105);
		path_1.closePath();
		g.setPaint(paint); g.fill(path_1);
		paint = new Color(0, 0, 0, 255); 
		// The literal 0 arguments are CAP_BUTT and JOIN_MITER. The miter limit is 4, there is no
		// dash array, and the dash phase is 0.
		Stroke stroke_1 = new BasicStroke(1.7869f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 4.0f, null, 0.0f);
		GeneralPath path_2 = new GeneralPath();
		path_2.moveTo(74.524, 123.105);
		path_2.lineTo(69.31, 123.105);
		path_2.lineTo(19.898, 123.105);
		path_2.lineTo(19.397001, 123.105);
		path_2.lineTo(19.397001, 4.833);
		path_2.lineTo(19.898, 4.833);
		path_2.lineTo(108.604004, 4.833);
		path_2.lineTo(108.604004, 87.374);
		path_2.lineTo(108.604004, 90.527);
		path_2.curveTo(87.553, 118.092, 74.524, 123.105, 74.524, 123.105);
		path_2.closePath();
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(path_2);
		// Restoring savedTransform_6 closes the page group; each shape group after this follows
		// the same save, transform, draw and restore order.
		g.setTransform(savedTransform_6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The gradient's own transform shifts its centre by (-108, -330.4609): the centre
		// (199.531, 438.123) lands at (91.531, 107.662) in path coordinates. With radius 49.1153
		// the colour moves from opaque dark grey at 0.1084 of the radius to fully transparent
		// white at 0.7685. NO_CYCLE keeps that transparent colour for anything farther out, and
		// the first grey for anything nearer the centre.
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(199.5312957763672, 438.12298583984375), 49.1153f, new Point2D.Double(199.5312957763672, 438.12298583984375), 
				new float[] {0.1084f,0.3056f,0.6229f,0.7685f}, 
				new Color[] {new Color(89, 90, 92, 255),new Color(142, 143, 144, 179),new Color(223, 223, 224, 56),new Color(255, 255, 255, 0)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, -108f, -330.4609f));
		// The shadow region runs from about x 54.9 to 107.6 and y 70.7 to 122.1. It follows the
		// curled edge one unit inside the page outline (107.568 against 108.604, 122.071 against
		// 123.105), so the page stroke still covers its border.
		GeneralPath path_3 = new GeneralPath();
		path_3.moveTo(82.446, 116.268);
		path_3.curveTo(79.688995, 118.396996, 76.822, 120.325, 73.907, 121.886);
		path_3.curveTo(73.865, 121.908005, 73.828995, 121.924, 73.789, 121.942);
		path_3.curveTo(73.589005, 122.032, 73.488, 122.071, 73.488, 122.071);
		path_3.lineTo(68.272995, 122.071);
		path_3.curveTo(60.281994, 117.215, 54.944996, 108.428, 54.944996, 98.39);
		path_3.curveTo(54.944996, 83.099, 67.340996, 70.701996, 82.633995, 70.701996);
		path_3.curveTo(93.604996, 70.701996, 103.084, 77.08299, 107.56799, 86.34);
		path_3.lineTo(107.56799, 89.493);
		path_3.curveTo(96.931, 103.427, 88.341, 111.592, 82.446, 116.268);
		path_3.closePath();
		// The shadow is drawn after the page and before the flap, so the flap painted next sits on
		// top of it.
		g.setPaint(radialGradientPaint); g.fill(path_3);
		g.setTransform(savedTransform_7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The same (-108, -330.4609) shift maps the gradient line to run from (83.816, 99.047) to
		// (93.322, 108.552), a diagonal of about 9.5 units on each axis. Everything before stop
		// 0.4335 is plain white, and the colour darkens to mid grey at the far end.
		linearGradientPaint = new LinearGradientPaint(new Point2D.Double(191.81640625, 429.5078125), new Point2D.Double(201.32159423828125, 439.01300048828125), 
				new float[] {0.4335f,0.5717f,0.6695f,0.7549f,0.8332f,0.9066f,0.9754f,1f}, 
				new Color[] {new Color(255, 255, 255, 255),new Color(252, 252, 252, 255),new Color(243, 243, 243, 255),
				new Color(227, 228, 228, 255),new Color(205, 206, 207, 255),new Color(177, 177, 179, 255),
				new Color(142, 143, 146, 255),new Color(128, 129, 132, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, -108f, -330.4609f));
		// The flap starts at (83.622, 99.239), curves out to the page's corner at (108.603, 90.72)
		// and follows the curled edge down to (74.824, 123.166). It then curves back to the start,
		// closing the turned-up corner over the shadow.
		GeneralPath path_4 = new GeneralPath();
		path_4.moveTo(83.622, 99.239);
		path_4.curveTo(83.622, 99.239, 98.58, 100.744995, 108.603004, 90.72);
		path_4.curveTo(97.965004, 104.647, 89.375, 112.815, 83.481, 117.491);
		path_4.curveTo(80.724, 119.621994, 77.857, 121.548996, 74.942, 123.113);
		path_4.curveTo(74.9, 123.131, 74.864, 123.153, 74.824005, 123.166);
		path_4.curveTo(76.317, 122.255, 84.999, 116.196, 83.622, 99.239);
		path_4.closePath();
		g.setPaint(linearGradientPaint); g.fill(path_4);
		// The flap's outline repeats path_4 point for point with a thinner 1.1913 stroke. Both
		// copies must change together or the outline will no longer match the fill.
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.1913f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 4.0f, null, 0.0f);
		GeneralPath path_5 = new GeneralPath();
		path_5.moveTo(83.622, 99.239);
		path_5.curveTo(83.622, 99.239, 98.58, 100.744995, 108.603004, 90.72);
		path_5.curveTo(97.965004, 104.647, 89.375, 112.815, 83.481, 117.491);
		path_5.curveTo(80.724, 119.621994, 77.857, 121.548996, 74.942, 123.113);
		path_5.curveTo(74.9, 123.131, 74.864, 123.153, 74.824005, 123.166);
		path_5.curveTo(76.317, 122.255, 84.999, 116.196, 83.622, 99.239);
		path_5.closePath();
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(path_5);
		g.setTransform(savedTransform_8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The panel is a 77.235 by 77.236 square from (25.011, 10.309) to about (102.246, 87.545).
		// Its bottom stays above y 90.527, where the page edge starts to curl.
		paint = new Color(230, 231, 232, 255); 
		Rectangle2D rect_1 = new Rectangle2D.Double(25.01099967956543, 10.309000015258789, 77.23500061035156, 77.23600006103516);
		g.setPaint(paint); g.fill(rect_1);
		paint = new Color(0, 0, 0, 255); 
		// This stroke and every circle outline below use width 1.9574 with miter limit 10, unlike
		// the limit of 4 used for the page strokes.
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Rectangle2D rect_2 = new Rectangle2D.Double(25.01099967956543, 10.309000015258789, 77.23500061035156, 77.23600006103516);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(rect_2);
		g.setTransform(savedTransform_10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Each of the nine circles gets its own radial gradient. Here the circle's centre is
		// (28.181 + 10.614, 14.43 + 10.614) = (38.795, 25.044), but the gradient centre is
		// (40.537, 23.302), 1.742 units right and up, so the light spot sits off-centre. The last
		// stop, 0.8871, falls 9.416 units from the centre, and NO_CYCLE keeps the darkest colour
		// beyond it.
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(40.53710174560547, 23.302200317382812), 10.6139f, new Point2D.Double(40.53710174560547, 23.302200317382812), 
				new float[] {0f,0.2666f,0.4456f,0.599f,0.7377f,0.8656f,0.8871f}, 
				new Color[] {new Color(208, 210, 211, 255),new Color(205, 207, 208, 255),new Color(196, 198, 200, 255),
				new Color(182, 183, 185, 255),new Color(160, 162, 164, 255),new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// The fill and the outline share the same bounds. Circles are about 21.23 across, column
		// lefts are 28.181, 52.812 and 77.442 (a step of 24.63), and row tops are 14.43, 38.735
		// and 63.039 (a step of about 24.30).
		Ellipse2D ellipse_1 = new Ellipse2D.Double(28.180997848510742, 14.430000305175781, 21.22800064086914, 21.22800064086914);
		g.setPaint(radialGradientPaint); g.fill(ellipse_1);
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Ellipse2D ellipse_2 = new Ellipse2D.Double(28.180997848510742, 14.430000305175781, 21.22800064086914, 21.22800064086914);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(ellipse_2);
		// Two restores in a row unwind two nested saves, first the inner circle group and then the
		// cell group around it.
		g.setTransform(savedTransform_13);
		g.setTransform(savedTransform_12);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The middle circle of the top row uses a blue ramp with slightly different stop positions
		// but the same off-centre light spot relative to its circle.
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(64.73139953613281, 24.17329978942871), 10.6138f, new Point2D.Double(64.73139953613281, 24.17329978942871), 
				new float[] {0f,0.2548f,0.4259f,0.5725f,0.7052f,0.8274f,0.8871f}, 
				new Color[] {new Color(119, 165, 210, 255),new Color(116, 164, 209, 255),new Color(107, 159, 207, 255),
				new Color(92, 151, 203, 255),new Color(71, 140, 198, 255),new Color(43, 126, 191, 255),
				new Color(27, 117, 187, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		Ellipse2D ellipse_3 = new Ellipse2D.Double(52.81199645996094, 14.430000305175781, 21.22800064086914, 21.22800064086914);
		g.setPaint(radialGradientPaint); g.fill(ellipse_3);
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Ellipse2D ellipse_4 = new Ellipse2D.Double(52.81199645996094, 14.430000305175781, 21.22800064086914, 21.22800064086914);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(ellipse_4);
		g.setTransform(savedTransform_15);
		g.setTransform(savedTransform_14);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The grey ramp from the first circle is used again here, and the same pattern repeats in
		// every cell. Top row: grey, blue, grey. Middle row: yellow, grey, yellow. Bottom row:
		// grey, blue, grey.
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(89.7968978881836, 23.302200317382812), 10.6139f, new Point2D.Double(89.7968978881836, 23.302200317382812), 
				new float[] {0f,0.2666f,0.4456f,0.599f,0.7377f,0.8656f,0.8871f}, 
				new Color[] {new Color(208, 210, 211, 255),new Color(205, 207, 208, 255),new Color(196, 198, 200, 255),
				new Color(182, 183, 185, 255),new Color(160, 162, 164, 255),new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		Ellipse2D ellipse_5 = new Ellipse2D.Double(77.44200134277344, 14.430000305175781, 21.22800064086914, 21.22800064086914);
		g.setPaint(radialGradientPaint); g.fill(ellipse_5);
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Ellipse2D ellipse_6 = new Ellipse2D.Double(77.44200134277344, 14.430000305175781, 21.22800064086914, 21.22800064086914);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(ellipse_6);
		g.setTransform(savedTransform_17);
		g.setTransform(savedTransform_16);
		// Restoring savedTransform_11 ends the top row. Each row has an outer save, and the
		// circles inside it have two saves each.
		g.setTransform(savedTransform_11);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The first circle of the middle row uses a yellow-to-orange ramp; the same ramp is used
		// for the third circle of that row.
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(40.53710174560547, 47.60599899291992), 10.6136f, new Point2D.Double(40.53710174560547, 47.60599899291992), 
				new float[] {0f,0.2568f,0.4293f,0.577f,0.7107f,0.8339f,0.8871f}, 
				new Color[] {new Color(249, 236, 49, 255),new Color(249, 233, 48, 255),new Color(249, 224, 47, 255),
				new Color(248, 209, 43, 255),new Color(247, 188, 39, 255),new Color(246, 160, 33, 255),
				new Color(246, 146, 30, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		Ellipse2D ellipse_7 = new Ellipse2D.Double(28.18199920654297, 38.73500061035156, 21.22599983215332, 21.22599983215332);
		g.setPaint(radialGradientPaint); g.fill(ellipse_7);
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Ellipse2D ellipse_8 = new Ellipse2D.Double(28.18199920654297, 38.73500061035156, 21.22599983215332, 21.22599983215332);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(ellipse_8);
		g.setTransform(savedTransform_20);
		g.setTransform(savedTransform_19);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_22 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(64.73139953613281, 48.47710037231445), 10.6135f, new Point2D.Double(64.73139953613281, 48.47710037231445), 
				new float[] {0f,0.2666f,0.4456f,0.599f,0.7377f,0.8656f,0.8871f}, 
				new Color[] {new Color(208, 210, 211, 255),new Color(205, 207, 208, 255),new Color(196, 198, 200, 255),
				new Color(182, 183, 185, 255),new Color(160, 162, 164, 255),new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		Ellipse2D ellipse_9 = new Ellipse2D.Double(52.8129997253418, 38.73500061035156, 21.22599983215332, 21.22599983215332);
		g.setPaint(radialGradientPaint); g.fill(ellipse_9);
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Ellipse2D ellipse_10 = new Ellipse2D.Double(52.8129997253418, 38.73500061035156, 21.22599983215332, 21.22599983215332);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(ellipse_10);
		g.setTransform(savedTransform_22);
		g.setTransform(savedTransform_21);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_24 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(89.7968978881836, 47.60689926147461), 10.6145f, new Point2D.Double(89.7968978881836, 47.60689926147461), 
				new float[] {0f,0.2568f,0.4293f,0.577f,0.7107f,0.8339f,0.8871f}, 
				new Color[] {new Color(249, 236, 49, 255),new Color(249, 233, 48, 255),new Color(249, 224, 47, 255),
				new Color(248, 209, 43, 255),new Color(247, 188, 39, 255),new Color(246, 160, 33, 255),
				new Color(246, 146, 30, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		// This circle's bounds differ from its neighbours by a few thousandths (21.230 across, top
		// 38.734), so the grid is not exactly even.
		Ellipse2D ellipse_11 = new Ellipse2D.Double(77.44100189208984, 38.73400115966797, 21.229999542236328, 21.229999542236328);
		g.setPaint(radialGradientPaint); g.fill(ellipse_11);
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Ellipse2D ellipse_12 = new Ellipse2D.Double(77.44100189208984, 38.73400115966797, 21.229999542236328, 21.229999542236328);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(ellipse_12);
		g.setTransform(savedTransform_24);
		g.setTransform(savedTransform_23);
		// Restoring savedTransform_18 closes the middle row before the bottom row opens its own
		// groups.
		g.setTransform(savedTransform_18);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_27 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(40.53710174560547, 71.91110229492188), 10.6134f, new Point2D.Double(40.53710174560547, 71.91110229492188), 
				new float[] {0f,0.2666f,0.4456f,0.599f,0.7377f,0.8656f,0.8871f}, 
				new Color[] {new Color(208, 210, 211, 255),new Color(205, 207, 208, 255),new Color(196, 198, 200, 255),
				new Color(182, 183, 185, 255),new Color(160, 162, 164, 255),new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		Ellipse2D ellipse_13 = new Ellipse2D.Double(28.18199920654297, 63.03900146484375, 21.22599983215332, 21.22599983215332);
		g.setPaint(radialGradientPaint); g.fill(ellipse_13);
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Ellipse2D ellipse_14 = new Ellipse2D.Double(28.18199920654297, 63.03900146484375, 21.22599983215332, 21.22599983215332);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(ellipse_14);
		g.setTransform(savedTransform_27);
		g.setTransform(savedTransform_26);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_28 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_29 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(64.73139953613281, 72.78130340576172), 10.6138f, new Point2D.Double(64.73139953613281, 72.78130340576172), 
				new float[] {0f,0.2548f,0.4259f,0.5725f,0.7052f,0.8274f,0.8871f}, 
				new Color[] {new Color(119, 165, 210, 255),new Color(116, 164, 209, 255),new Color(107, 159, 207, 255),
				new Color(92, 151, 203, 255),new Color(71, 140, 198, 255),new Color(43, 126, 191, 255),
				new Color(27, 117, 187, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		Ellipse2D ellipse_15 = new Ellipse2D.Double(52.8129997253418, 63.03900146484375, 21.22599983215332, 21.22599983215332);
		g.setPaint(radialGradientPaint); g.fill(ellipse_15);
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Ellipse2D ellipse_16 = new Ellipse2D.Double(52.8129997253418, 63.03900146484375, 21.22599983215332, 21.22599983215332);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(ellipse_16);
		g.setTransform(savedTransform_29);
		g.setTransform(savedTransform_28);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_30 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)1.0*origAlpha));
		AffineTransform savedTransform_31 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		radialGradientPaint = new RadialGradientPaint(new Point2D.Double(89.7968978881836, 71.91110229492188), 10.6145f, new Point2D.Double(89.7968978881836, 71.91110229492188), 
				new float[] {0f,0.2666f,0.4456f,0.599f,0.7377f,0.8656f,0.8871f}, 
				new Color[] {new Color(208, 210, 211, 255),new Color(205, 207, 208, 255),new Color(196, 198, 200, 255),
				new Color(182, 183, 185, 255),new Color(160, 162, 164, 255),new Color(133, 134, 137, 255),
				new Color(128, 129, 132, 255)}, 
				MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
		Ellipse2D ellipse_17 = new Ellipse2D.Double(77.44200134277344, 63.03900146484375, 21.22800064086914, 21.22800064086914);
		g.setPaint(radialGradientPaint); g.fill(ellipse_17);
		paint = new Color(0, 0, 0, 255); 
		stroke_1 = new BasicStroke(1.9574f, 0 /* BasicStroke.CAP_BUTT */, 0 /* BasicStroke.JOIN_MITER */, 10.0f, null, 0.0f);
		Ellipse2D ellipse_18 = new Ellipse2D.Double(77.44200134277344, 63.03900146484375, 21.22800064086914, 21.22800064086914);
		g.setPaint(paint); g.setStroke(stroke_1); g.draw(ellipse_18);
		g.setTransform(savedTransform_31);
		g.setTransform(savedTransform_30);
		g.setTransform(savedTransform_25);
		// These restores unwind the remaining outer groups in reverse order of their saves and end
		// at savedTransform_1, the caller's transform.
		g.setTransform(savedTransform_9);
		g.setTransform(savedTransform_5);
		g.setTransform(savedTransform_4);
		g.setTransform(savedTransform_3);
		g.setTransform(savedTransform_2);
		g.setTransform(savedTransform_1);

	}
	
	/**
	 * Together the four getters give the source bounding box: x 19 to 110 and y 4 to 125. That box
	 * contains the page outline, which spans about 19.4 to 108.6 across and 4.8 to 123.2 down,
	 * plus the stroke width. paintIcon uses it both to scale and to shift.
	 */
	public static int getOrigX() {
		return 19;
	}
	public static int getOrigY() {
		return 4;
	}
	public static int getOrigWidth() {
		return 91;
	}
	public static int getOrigHeight() {
		return 121;
	}

	/**
	 * Returns the current target height: 121 until setDimension changes it.
	 */
	@Override
	public int getIconHeight() {
		return height;
	}

	/**
	 * Returns the current target width: 91 until setDimension changes it.
	 */
	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * Both values are stored as given, with no checks. A null dimension throws
	 * NullPointerException, and a zero width or height makes the scale 0 in paintIcon, so nothing
	 * visible is drawn.
	 */
	@Override
	public void setDimension(Dimension newDimension) {
		this.width = newDimension.width;
		this.height = newDimension.height;
	}

	/**
	 * The drawing is scaled uniformly by the smaller of the two size ratios, so the icon keeps its
	 * shape. For a 32 by 32 size the ratios are 32/91 = 0.352 and 32/121 = 0.264, so the scale is
	 * 0.264 and the icon draws about 24 wide and 32 tall, pinned to the left edge rather than
	 * centred.
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Working on a copy keeps the antialiasing hint, the transforms, and the composite, paint
		// and stroke that paint leaves behind away from the caller's Graphics. The copy is
		// disposed once drawing is done.
		Graphics2D g2d = (Graphics2D)g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
		// Transforms compose so that the last one applies to drawing coordinates first. Each
		// source point is first shifted by (-19, -4), then scaled, then moved by (x, y), so the
		// source box's corner (19, 4) lands exactly at (x, y).
		g2d.translate(x, y);
		double coef1 = (double)this.width / (double)getOrigWidth();
		double coef2 = (double)this.height / (double)getOrigHeight();
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		g2d.dispose();
	}
}
