/*
 * Draws a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon. The static
 * paint method fills a series of closed shapes inside a 128 by 128 unit box, in order, so later
 * fills cover earlier ones where they overlap. The getOrig methods report that box. An instance
 * stores only a target width and height, which setDimension can change. paintIcon copies the
 * caller's Graphics, moves it to (x, y), scales the box uniformly to fit the stored size and then
 * calls paint on the copy.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/** Class ws_boolean_combination paints the icon using the Java2D API
and implements the interface ResizableIcon. */
public class ws_boolean_combination implements ResizableIcon {



	/**
	 * Fills every shape in raw box coordinates from 0 to 128 on both axes and applies no scaling
	 * of its own, so callers must set up any translation or scale first, as paintIcon does. It
	 * changes both the transform and the composite of g2d. The transform is set back to its entry
	 * value at the end. The composite is left as the last SRC_OVER instance set here, which is why
	 * paintIcon passes in a disposable copy.
	 */
	public static void paint(Graphics2D g2d) {

		Paint fillPaint = null;
		Paint fillOldPaint = null;
		Paint fillOld0Paint = null;
		
		// co is the opacity multiplier for every fill. It stays 1.0 unless the incoming composite
		// is an AlphaComposite with rule SRC_OVER, in which case that composite's alpha is used.
		// For example, a caller composite of SRC_OVER at 0.5 makes every shape draw at 0.5. Any
		// other rule or composite type is replaced by SRC_OVER at full opacity.
		float co = 1.0f;
		
		Composite origComposite = g2d.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)(origComposite);
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
		 		co = origAlphaComposite.getAlpha();
			}
		}

 		// Kept so the last statement can put g2d back to exactly the matrix it had on entry,
 		// however deep the nested saves below go.
 		AffineTransform origTransform = g2d.getTransform();
 		// Each group and each shape sets SRC_OVER again at 1.0 times co. Because the factor is
 		// always 1.0 here, the effective alpha stays at the caller's value for the whole drawing.
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		// Each transform_n is captured before a matrix is concatenated, and restored after the
 		// group or shape it wraps, in reverse order of capture. Graphics2D.getTransform returns a
 		// copy, so later transform calls do not alter these saved values.
 		AffineTransform transform_1 = g2d.getTransform();
 		// Scale 1, shear 0 and translation -0 make this an identity matrix, so concatenating it
 		// leaves coordinates unchanged. Shape coordinates therefore stay in the 128-unit box. The
 		// same holds for every concatenated matrix in this method.
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f ));
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_2 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_3 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// The gradient runs horizontally from x 0 to x 128 along y 64. Both stop colours have
  		// alpha 0. With NO_CYCLE, points beyond either end take that end's colour. Under SRC_OVER,
  		// a source alpha of 0 leaves destination pixels as they were.
  		Paint fillPaint_1 = new LinearGradientPaint(new Point2D.Double(0.0, 64.0), new Point2D.Double(128.0, 64.0), new float[] { 0.0f, 1f }, new Color[] { new Color(255, 255, 255, 0), new Color(0, 0, 0, 0) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 		// Spans the whole 128 by 128 box reported by getOrigWidth and getOrigHeight, starting at
 		// the origin.
 		Shape shape = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
 		g2d.setPaint(fillPaint_1);
 		g2d.fill(shape);
 		// Unwinds the two innermost saves in reverse order. Both hold the same matrix, because
 		// only identity matrices were concatenated between them.
 		g2d.setTransform(transform_3);
 		g2d.setTransform(transform_2);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_4 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_5 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_6 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// An opaque solid colour: alpha 255 means only co from the composite reduces its opacity.
  		Paint fillPaint_2 = new Color(146, 210, 197, 255);
 		// A closed outline of cubic Bézier segments that closePath joins back to the moveTo point.
 		// A GeneralPath created with the no-argument constructor uses the non-zero winding rule to
 		// decide which enclosed areas are filled.
 		Shape shape_1 = new GeneralPath();
 		((GeneralPath)shape_1).moveTo(83.5169, 29.007074);
 		((GeneralPath)shape_1).curveTo(82.08578, 25.1262, 79.82617, 21.573318, 76.85105, 18.598202);
 		((GeneralPath)shape_1).curveTo(71.40472, 13.151862, 64.16344, 10.152437, 56.46116, 10.152437);
 		((GeneralPath)shape_1).curveTo(48.75888, 10.152437, 41.5176, 13.151862, 36.071262, 18.598202);
 		((GeneralPath)shape_1).curveTo(30.624977, 24.044542, 27.625496, 31.28582, 27.625496, 38.9881);
 		((GeneralPath)shape_1).curveTo(27.625496, 46.690376, 30.624977, 53.931656, 36.071262, 59.377995);
 		((GeneralPath)shape_1).curveTo(39.244415, 62.551098, 43.05542, 64.89749, 47.227123, 66.30391);
 		((GeneralPath)shape_1).curveTo(48.198467, 56.9189, 52.275993, 48.17023, 58.935497, 41.339775);
 		((GeneralPath)shape_1).curveTo(65.57976, 34.524952, 74.19453, 30.228584, 83.5169, 29.007074);
 		((GeneralPath)shape_1).closePath();
 		// Paint is set immediately before each fill, so every shape uses only the paint created
 		// for it.
 		g2d.setPaint(fillPaint_2);
 		g2d.fill(shape_1);
 		// Restores the matrix captured just before this shape, so the next shape starts from the
 		// same transform.
 		g2d.setTransform(transform_6);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_7 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// Same colour as fillPaint_2. This path doubles back along its own control points, so the
  		// area it encloses is very thin.
  		Paint fillPaint_3 = new Color(146, 210, 197, 255);
 		Shape shape_2 = new GeneralPath();
 		((GeneralPath)shape_2).moveTo(58.731895, 46.20373);
 		((GeneralPath)shape_2).curveTo(59.493294, 45.262318, 60.297695, 44.35717, 61.142036, 43.491077);
 		((GeneralPath)shape_2).curveTo(60.297695, 44.357113, 59.493294, 45.262318, 58.731895, 46.20373);
 		((GeneralPath)shape_2).closePath();
 		g2d.setPaint(fillPaint_3);
 		g2d.fill(shape_2);
 		g2d.setTransform(transform_7);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_8 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// Filled after the first two coloured shapes, so this darker colour wins wherever its area
  		// overlaps theirs. Stacking follows fill order only.
  		Paint fillPaint_4 = new Color(28, 146, 142, 255);
 		// Built from Bézier segments like shape_1. It reaches from about x 62 to x 118 and from
 		// about y 43 to y 100 in box units.
 		Shape shape_3 = new GeneralPath();
 		((GeneralPath)shape_3).moveTo(61.983097, 80.666306);
 		((GeneralPath)shape_3).curveTo(63.41422, 84.54713, 65.67383, 88.100006, 68.64895, 91.07518);
 		((GeneralPath)shape_3).curveTo(74.09528, 96.52152, 81.33656, 99.52094, 89.03884, 99.52094);
 		((GeneralPath)shape_3).curveTo(96.74112, 99.52094, 103.9824, 96.52152, 109.42874, 91.07518);
 		((GeneralPath)shape_3).curveTo(114.87502, 85.62884, 117.874504, 78.38756, 117.874504, 70.68528);
 		((GeneralPath)shape_3).curveTo(117.874504, 62.983, 114.87502, 55.741726, 109.42874, 50.295383);
 		((GeneralPath)shape_3).curveTo(106.25564, 47.12234, 102.44458, 44.775948, 98.27287, 43.36947);
 		((GeneralPath)shape_3).curveTo(97.30153, 52.754482, 93.22401, 61.50315, 86.5645, 68.3336);
 		((GeneralPath)shape_3).curveTo(79.92024, 75.14843, 71.30547, 79.4448, 61.983097, 80.666306);
 		((GeneralPath)shape_3).closePath();
 		g2d.setPaint(fillPaint_4);
 		g2d.fill(shape_3);
 		g2d.setTransform(transform_8);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_9 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// shape_4 is filled after shape_1 to shape_3, so this colour shows on top wherever it
  		// overlaps them.
  		Paint fillPaint_5 = new Color(60, 188, 160, 255);
 		Shape shape_4 = new GeneralPath();
 		((GeneralPath)shape_4).moveTo(60.375744, 67.551956);
 		((GeneralPath)shape_4).curveTo(66.59294, 66.71034, 72.35136, 63.877636, 76.85105, 59.377995);
 		((GeneralPath)shape_4).curveTo(81.55168, 54.67737, 84.42427, 48.63852, 85.12426, 42.121426);
 		((GeneralPath)shape_4).curveTo(78.90706, 42.963043, 73.14858, 45.795803, 68.64895, 50.295383);
 		((GeneralPath)shape_4).curveTo(63.94832, 54.996014, 61.075726, 61.034863, 60.375744, 67.551956);
 		((GeneralPath)shape_4).closePath();
 		g2d.setPaint(fillPaint_5);
 		g2d.fill(shape_4);
 		g2d.setTransform(transform_9);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		// transform_10 opens the group that holds the six white shapes. It is restored only after
 		// the last of them, together with the outer saves.
 		AffineTransform transform_10 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_11 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// The fills from here through fillPaint_11 are all opaque white and come after the
  		// coloured shapes, so white covers colour wherever they overlap.
  		Paint fillPaint_6 = new Color(255, 255, 255, 255);
 		// Combines lineTo and curveTo segments into one closed outline. closePath returns to the
 		// starting point at about (46.97, 72.79), and the outline reaches as far left as x 17.5
 		// and as high as y near 0.
 		Shape shape_5 = new GeneralPath();
 		((GeneralPath)shape_5).moveTo(46.974846, 72.78746);
 		((GeneralPath)shape_5).lineTo(46.975845, 72.69072);
 		((GeneralPath)shape_5).lineTo(46.99654, 70.70804);
 		((GeneralPath)shape_5).curveTo(46.99654, 70.70047, 46.99604, 70.69285, 46.99604, 70.68528);
 		((GeneralPath)shape_5).curveTo(46.99604, 70.58231, 46.997597, 70.47979, 46.99938, 70.377205);
 		((GeneralPath)shape_5).lineTo(47.001434, 70.23897);
 		((GeneralPath)shape_5).lineTo(47.001434, 70.238686);
 		((GeneralPath)shape_5).lineTo(47.001434, 70.23858);
 		((GeneralPath)shape_5).lineTo(47.001434, 70.238525);
 		((GeneralPath)shape_5).lineTo(47.009445, 69.46822);
 		((GeneralPath)shape_5).curveTo(45.80446, 69.09623, 44.61777, 68.671555, 43.46769, 68.158875);
 		((GeneralPath)shape_5).curveTo(42.05815, 67.53054, 40.693787, 66.79823, 39.3841, 65.96574);
 		((GeneralPath)shape_5).curveTo(37.41955, 64.717026, 35.578163, 63.243015, 33.8922, 61.557056);
 		((GeneralPath)shape_5).curveTo(27.863811, 55.528664, 24.54385, 47.513527, 24.54385, 38.9881);
 		((GeneralPath)shape_5).curveTo(24.54385, 30.46267, 27.863811, 22.447535, 33.8922, 16.419144);
 		((GeneralPath)shape_5).curveTo(39.92059, 10.390753, 47.93573, 7.0707912, 56.46116, 7.0707912);
 		((GeneralPath)shape_5).curveTo(64.98659, 7.0707912, 73.001724, 10.390753, 79.03011, 16.419144);
 		((GeneralPath)shape_5).curveTo(80.10131, 17.490343, 81.0869, 18.624292, 81.983475, 19.812704);
 		((GeneralPath)shape_5).curveTo(82.65593, 20.703997, 83.27825, 21.626, 83.84912, 22.575037);
 		((GeneralPath)shape_5).curveTo(84.41999, 23.52413, 84.9394, 24.500315, 85.40585, 25.500196);
 		((GeneralPath)shape_5).curveTo(85.71682, 26.166803, 86.00432, 26.84387, 86.26783, 27.530392);
 		((GeneralPath)shape_5).curveTo(86.41603, 27.91657, 86.53886, 28.312263, 86.67187, 28.704227);
 		((GeneralPath)shape_5).lineTo(87.44317, 28.675411);
 		((GeneralPath)shape_5).lineTo(87.44322, 28.675411);
 		((GeneralPath)shape_5).lineTo(87.44344, 28.675411);
 		((GeneralPath)shape_5).lineTo(90.00735, 28.660446);
 		((GeneralPath)shape_5).curveTo(90.36594, 28.66868, 90.72419, 28.680862, 91.083, 28.69822);
 		((GeneralPath)shape_5).lineTo(94.10768, 28.930027);
 		((GeneralPath)shape_5).curveTo(89.67263, 12.287993, 74.50032, 0.0269418, 56.46116, 0.0269418);
 		((GeneralPath)shape_5).curveTo(34.943542, 0.0269418, 17.5, 17.470428, 17.5, 38.9881);
 		((GeneralPath)shape_5).curveTo(17.5, 57.39798, 30.270672, 72.81989, 47.435234, 76.892075);
 		((GeneralPath)shape_5).lineTo(46.974846, 72.78746);
 		((GeneralPath)shape_5).closePath();
 		// Fills with the current composite, so the white is scaled by co like every other shape.
 		g2d.setPaint(fillPaint_6);
 		g2d.fill(shape_5);
 		g2d.setTransform(transform_11);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_12 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// Same opaque white as the other fills in this group. Each shape still gets its own Paint
  		// object, though the values are equal.
  		Paint fillPaint_7 = new Color(255, 255, 255, 255);
 		// Another closed outline of curves and short straight segments. It spans roughly from x 60
 		// to x 95 and from y 42 to y 78.
 		Shape shape_6 = new GeneralPath();
 		((GeneralPath)shape_6).moveTo(60.373684, 73.76604);
 		((GeneralPath)shape_6).curveTo(60.404224, 74.0557, 60.44194, 74.34375, 60.48105, 74.63185);
 		((GeneralPath)shape_6).curveTo(60.599594, 75.50513, 60.747738, 76.37255, 60.944553, 77.22602);
 		((GeneralPath)shape_6).curveTo(60.978764, 77.37433, 61.025993, 77.51852, 61.062542, 77.66611);
 		((GeneralPath)shape_6).curveTo(69.521324, 76.670006, 77.15379, 72.97515, 83.0618, 67.4516);
 		((GeneralPath)shape_6).curveTo(83.94536, 66.6255, 84.790535, 65.75863, 85.59416, 64.85421);
 		((GeneralPath)shape_6).curveTo(85.99597, 64.40194, 86.387436, 63.94033, 86.768105, 63.46965);
 		((GeneralPath)shape_6).curveTo(87.5295, 62.528233, 88.2479, 61.550602, 88.92041, 60.539818);
 		((GeneralPath)shape_6).curveTo(90.93775, 57.507347, 92.5416, 54.176037, 93.651184, 50.626324);
 		((GeneralPath)shape_6).curveTo(94.02101, 49.44309, 94.33598, 48.235653, 94.5931, 47.006855);
 		((GeneralPath)shape_6).curveTo(94.899124, 45.54397, 95.11229, 44.047813, 95.2492, 42.529633);
 		((GeneralPath)shape_6).curveTo(95.10106, 42.497257, 94.956474, 42.453476, 94.80761, 42.423435);
 		((GeneralPath)shape_6).curveTo(93.9483, 42.250095, 93.07698, 42.12081, 92.20054, 42.0258);
 		((GeneralPath)shape_6).curveTo(91.910545, 41.994312, 91.61983, 41.97078, 91.32871, 41.94797);
 		((GeneralPath)shape_6).curveTo(90.56726, 41.888336, 89.80347, 41.84962, 89.03884, 41.84962);
 		((GeneralPath)shape_6).curveTo(88.838295, 41.84962, 88.63831, 41.853012, 88.43843, 41.857075);
 		((GeneralPath)shape_6).lineTo(88.43827, 41.857075);
 		((GeneralPath)shape_6).lineTo(88.4381, 41.857075);
 		((GeneralPath)shape_6).curveTo(88.37363, 41.858353, 88.309875, 41.86386, 88.245514, 41.865585);
 		((GeneralPath)shape_6).curveTo(87.584915, 49.304737, 84.37482, 56.21235, 79.03011, 61.557056);
 		((GeneralPath)shape_6).curveTo(73.893074, 66.69404, 67.313225, 69.86324, 60.20446, 70.68823);
 		((GeneralPath)shape_6).lineTo(60.205685, 70.87737);
 		((GeneralPath)shape_6).curveTo(60.21197, 71.8446, 60.272774, 72.808655, 60.373684, 73.76604);
 		((GeneralPath)shape_6).closePath();
 		g2d.setPaint(fillPaint_7);
 		g2d.fill(shape_6);
 		g2d.setTransform(transform_12);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_13 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// Opaque white for the shape that reaches the right and lower edges of the box. Its
  		// outline touches x 128.
  		Paint fillPaint_8 = new Color(255, 255, 255, 255);
 		// The outline reaches x 128.0 at its right extreme and about y 109.6 at its lowest point,
 		// inside the box width reported by getOrigWidth.
 		Shape shape_7 = new GeneralPath();
 		((GeneralPath)shape_7).moveTo(98.064766, 32.781307);
 		((GeneralPath)shape_7).curveTo(98.0557, 32.779137, 98.04646, 32.777466, 98.03734, 32.7753);
 		((GeneralPath)shape_7).curveTo(98.185646, 33.77618, 98.29925, 34.78385, 98.375565, 35.796642);
 		((GeneralPath)shape_7).curveTo(98.4025, 36.15417, 98.42814, 36.511814, 98.44605, 36.869953);
 		((GeneralPath)shape_7).curveTo(98.44766, 36.90172, 98.45078, 36.933315, 98.45228, 36.965027);
 		((GeneralPath)shape_7).curveTo(98.4841, 37.631634, 98.503075, 38.29863, 98.50346, 38.965347);
 		((GeneralPath)shape_7).curveTo(98.50346, 38.97291, 98.50396, 38.980534, 98.50396, 38.9881);
 		((GeneralPath)shape_7).curveTo(98.50396, 39.09107, 98.5024, 39.19365, 98.500626, 39.296173);
 		((GeneralPath)shape_7).lineTo(98.498566, 39.434635);
 		((GeneralPath)shape_7).lineTo(98.498566, 39.43475);
 		((GeneralPath)shape_7).lineTo(98.498566, 39.434803);
 		((GeneralPath)shape_7).lineTo(98.490555, 40.20516);
 		((GeneralPath)shape_7).curveTo(103.38761, 41.71694, 107.8808, 44.389324, 111.607796, 48.116325);
 		((GeneralPath)shape_7).curveTo(117.63619, 54.14472, 120.956154, 62.159855, 120.956154, 70.68528);
 		((GeneralPath)shape_7).curveTo(120.956154, 79.21071, 117.63619, 87.225845, 111.607796, 93.254234);
 		((GeneralPath)shape_7).curveTo(105.57941, 99.28263, 97.56427, 102.60259, 89.03884, 102.60259);
 		((GeneralPath)shape_7).curveTo(80.51341, 102.60259, 72.498276, 99.28263, 66.46989, 93.254234);
 		((GeneralPath)shape_7).curveTo(64.327484, 91.11184, 62.5276, 88.71844, 61.097256, 86.1403);
 		((GeneralPath)shape_7).curveTo(60.382027, 84.85125, 59.75926, 83.51609, 59.23217, 82.14299);
 		((GeneralPath)shape_7).curveTo(59.083973, 81.75687, 58.961143, 81.36112, 58.828133, 80.969154);
 		((GeneralPath)shape_7).lineTo(58.05683, 80.99797);
 		((GeneralPath)shape_7).lineTo(58.056774, 80.99797);
 		((GeneralPath)shape_7).lineTo(58.056553, 80.99797);
 		((GeneralPath)shape_7).curveTo(57.4562, 81.02045, 56.949196, 81.0309, 56.46116, 81.0309);
 		((GeneralPath)shape_7).curveTo(56.17016, 81.0309, 55.878384, 81.02072, 55.586887, 81.014656);
 		((GeneralPath)shape_7).curveTo(55.555454, 81.01399, 55.524082, 81.01366, 55.49265, 81.01293);
 		((GeneralPath)shape_7).curveTo(55.134064, 81.0047, 54.77581, 80.992516, 54.417, 80.97516);
 		((GeneralPath)shape_7).curveTo(53.403934, 80.92604, 52.392258, 80.841484, 51.386646, 80.72038);
 		((GeneralPath)shape_7).curveTo(51.388702, 80.72794, 51.39026, 80.73573, 51.39232, 80.743355);
 		((GeneralPath)shape_7).curveTo(55.827374, 97.38539, 70.99968, 109.64644, 89.03884, 109.64644);
 		((GeneralPath)shape_7).curveTo(110.55646, 109.64644, 128.0, 92.20296, 128.0, 70.68528);
 		((GeneralPath)shape_7).curveTo(128.0, 52.275402, 115.229324, 36.85349, 98.064766, 32.781307);
 		((GeneralPath)shape_7).closePath();
 		g2d.setPaint(fillPaint_8);
 		g2d.fill(shape_7);
 		g2d.setTransform(transform_13);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_14 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// Opaque white, painted over anything filled earlier in the region it covers.
  		Paint fillPaint_9 = new Color(255, 255, 255, 255);
 		// Its outline runs through the same two points that shape_2 uses, so this white fill is
 		// drawn over that thin coloured sliver.
 		Shape shape_8 = new GeneralPath();
 		((GeneralPath)shape_8).moveTo(85.29432, 38.796013);
 		((GeneralPath)shape_8).curveTo(85.28803, 37.82878, 85.22723, 36.864727, 85.12631, 35.907345);
 		((GeneralPath)shape_8).curveTo(85.09577, 35.61768, 85.05806, 35.32963, 85.01895, 35.041527);
 		((GeneralPath)shape_8).curveTo(84.900406, 34.16826, 84.752266, 33.300827, 84.55545, 32.44736);
 		((GeneralPath)shape_8).lineTo(84.45354, 32.005497);
 		((GeneralPath)shape_8).curveTo(84.4482, 32.00611, 84.442856, 32.006668, 84.437454, 32.00728);
 		((GeneralPath)shape_8).curveTo(78.50892, 32.705425, 72.984474, 34.723827, 68.177986, 37.776936);
 		((GeneralPath)shape_8).curveTo(66.63944, 38.754234, 65.174164, 39.83639, 63.79211, 41.013454);
 		((GeneralPath)shape_8).curveTo(62.87072, 41.798164, 61.98638, 42.62504, 61.142036, 43.491077);
 		((GeneralPath)shape_8).curveTo(60.297695, 44.35717, 59.493294, 45.262318, 58.731895, 46.20373);
 		((GeneralPath)shape_8).curveTo(57.970493, 47.14515, 57.25204, 48.12278, 56.579594, 49.133564);
 		((GeneralPath)shape_8).curveTo(55.570866, 50.6498, 54.665607, 52.240746, 53.87378, 53.89633);
 		((GeneralPath)shape_8).curveTo(53.609875, 54.448174, 53.35854, 55.00725, 53.120167, 55.573112);
 		((GeneralPath)shape_8).curveTo(52.59041, 56.830784, 52.131966, 58.12511, 51.73455, 59.44603);
 		((GeneralPath)shape_8).curveTo(51.41674, 60.502323, 51.13537, 61.574467, 50.906895, 62.666527);
 		((GeneralPath)shape_8).curveTo(50.600822, 64.12942, 50.387707, 65.625565, 50.250805, 67.143745);
 		((GeneralPath)shape_8).curveTo(50.2503, 67.149315, 50.249912, 67.15493, 50.249413, 67.160545);
 		((GeneralPath)shape_8).lineTo(50.69239, 67.24995);
 		((GeneralPath)shape_8).curveTo(51.551697, 67.42329, 52.42302, 67.55257, 53.29946, 67.64758);
 		((GeneralPath)shape_8).curveTo(53.58946, 67.67907, 53.880177, 67.7026, 54.171284, 67.72541);
 		((GeneralPath)shape_8).curveTo(54.93274, 67.78504, 55.696533, 67.82376, 56.46116, 67.82376);
 		((GeneralPath)shape_8).curveTo(56.6617, 67.82376, 56.861744, 67.820366, 57.061623, 67.81631);
 		((GeneralPath)shape_8).lineTo(57.061733, 67.81631);
 		((GeneralPath)shape_8).lineTo(57.061787, 67.81631);
 		((GeneralPath)shape_8).lineTo(57.254154, 67.812416);
 		((GeneralPath)shape_8).curveTo(57.254322, 67.81085, 57.254375, 67.809296, 57.25449, 67.80779);
 		((GeneralPath)shape_8).curveTo(57.309673, 67.18608, 57.376984, 66.566925, 57.46766, 65.95328);
 		((GeneralPath)shape_8).curveTo(57.620586, 64.918015, 57.82363, 63.895046, 58.075523, 62.887264);
 		((GeneralPath)shape_8).curveTo(58.32741, 61.879482, 58.6282, 60.886833, 58.97672, 59.912315);
 		((GeneralPath)shape_8).curveTo(59.32518, 58.937744, 59.721375, 57.981308, 60.164074, 57.045788);
 		((GeneralPath)shape_8).curveTo(61.713463, 53.771442, 63.832443, 50.753773, 66.46989, 48.116325);
 		((GeneralPath)shape_8).curveTo(71.606926, 42.97934, 78.186775, 39.810135, 85.29554, 38.98515);
 		((GeneralPath)shape_8).lineTo(85.29432, 38.796013);
 		((GeneralPath)shape_8).closePath();
 		g2d.setPaint(fillPaint_9);
 		g2d.fill(shape_8);
 		g2d.setTransform(transform_14);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_15 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// Opaque white for a small region near x 88 to 95 and y 31 to 39 in box units.
  		Paint fillPaint_10 = new Color(255, 255, 255, 255);
 		Shape shape_9 = new GeneralPath();
 		((GeneralPath)shape_9).moveTo(90.722855, 31.763565);
 		((GeneralPath)shape_9).curveTo(90.71596, 31.763231, 90.709114, 31.762732, 90.70216, 31.762453);
 		((GeneralPath)shape_9).curveTo(90.150375, 31.739088, 89.59641, 31.724125, 89.03884, 31.724125);
 		((GeneralPath)shape_9).curveTo(88.542854, 31.724125, 88.049805, 31.73653, 87.55832, 31.754944);
 		((GeneralPath)shape_9).curveTo(87.689606, 32.32431, 87.805374, 32.89824, 87.90545, 33.476284);
 		((GeneralPath)shape_9).curveTo(87.98238, 33.92065, 88.04152, 34.369526, 88.09976, 34.81851);
 		((GeneralPath)shape_9).curveTo(88.09988, 34.819622, 88.1001, 34.820625, 88.100204, 34.821682);
 		((GeneralPath)shape_9).curveTo(88.11762, 34.955692, 88.14249, 35.08792, 88.158226, 35.222267);
 		((GeneralPath)shape_9).curveTo(88.17659, 35.3797, 88.18437, 35.539356, 88.200455, 35.69729);
 		((GeneralPath)shape_9).curveTo(88.20056, 35.698177, 88.200615, 35.699123, 88.20073, 35.700012);
 		((GeneralPath)shape_9).curveTo(88.304146, 36.71653, 88.36918, 37.74139, 88.37591, 38.77604);
 		((GeneralPath)shape_9).curveTo(88.59659, 38.77159, 88.81744, 38.767975, 89.03884, 38.767975);
 		((GeneralPath)shape_9).curveTo(89.85103, 38.767975, 90.6566, 38.80814, 91.45822, 38.86805);
 		((GeneralPath)shape_9).curveTo(91.45844, 38.86805, 91.45872, 38.86805, 91.45872, 38.86805);
 		((GeneralPath)shape_9).curveTo(91.75278, 38.89008, 92.04728, 38.90805, 92.3395, 38.937923);
 		((GeneralPath)shape_9).lineTo(92.34006, 38.937977);
 		((GeneralPath)shape_9).curveTo(92.84562, 38.98971, 93.3489, 39.05146, 93.84901, 39.12667);
 		((GeneralPath)shape_9).curveTo(94.37498, 39.205833, 94.89779, 39.2979, 95.41703, 39.40265);
 		((GeneralPath)shape_9).curveTo(95.41848, 39.264355, 95.42232, 39.12667, 95.42232, 38.9881);
 		((GeneralPath)shape_9).curveTo(95.42232, 38.40505, 95.40946, 37.825, 95.38404, 37.248234);
 		((GeneralPath)shape_9).curveTo(95.369415, 36.916016, 95.341484, 36.587414, 95.318565, 36.25742);
 		((GeneralPath)shape_9).curveTo(95.31812, 36.25119, 95.31779, 36.244957, 95.317345, 36.238728);
 		((GeneralPath)shape_9).curveTo(95.2962, 35.935658, 95.27679, 35.632256, 95.248695, 35.33119);
 		((GeneralPath)shape_9).curveTo(95.148674, 34.258766, 95.008934, 33.197803, 94.82385, 32.152306);
 		((GeneralPath)shape_9).curveTo(93.774185, 31.99604, 92.70972, 31.885784, 91.63457, 31.814577);
 		((GeneralPath)shape_9).curveTo(91.3315, 31.794552, 91.02782, 31.776638, 90.722855, 31.763565);
 		((GeneralPath)shape_9).closePath();
 		g2d.setPaint(fillPaint_10);
 		g2d.fill(shape_9);
 		g2d.setTransform(transform_15);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_16 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// The last white fill in the group, covering a small region near x 50 to 58 and y 70 to
  		// 78.
  		Paint fillPaint_11 = new Color(255, 255, 255, 255);
 		Shape shape_10 = new GeneralPath();
 		((GeneralPath)shape_10).moveTo(54.777145, 77.90976);
 		((GeneralPath)shape_10).curveTo(54.784042, 77.910095, 54.79083, 77.91059, 54.797783, 77.91087);
 		((GeneralPath)shape_10).curveTo(55.34957, 77.934235, 55.903584, 77.9492, 56.46116, 77.9492);
 		((GeneralPath)shape_10).curveTo(56.95715, 77.9492, 57.45019, 77.93685, 57.941677, 77.91844);
 		((GeneralPath)shape_10).curveTo(57.70948, 76.91144, 57.53425, 75.88791, 57.400238, 74.85487);
 		((GeneralPath)shape_10).curveTo(57.400127, 74.85376, 57.399902, 74.85276, 57.39979, 74.8517);
 		((GeneralPath)shape_10).curveTo(57.362076, 74.56071, 57.329365, 74.268814, 57.29955, 73.9761);
 		((GeneralPath)shape_10).curveTo(57.29944, 73.97515, 57.29938, 73.97426, 57.29927, 73.973366);
 		((GeneralPath)shape_10).curveTo(57.195854, 72.956856, 57.130825, 71.93199, 57.124092, 70.89734);
 		((GeneralPath)shape_10).curveTo(56.90341, 70.901794, 56.682564, 70.90541, 56.46116, 70.90541);
 		((GeneralPath)shape_10).curveTo(55.648968, 70.90541, 54.8434, 70.86524, 54.04178, 70.80533);
 		((GeneralPath)shape_10).curveTo(54.041557, 70.80533, 54.04128, 70.80533, 54.04128, 70.80533);
 		((GeneralPath)shape_10).curveTo(53.773422, 70.78525, 53.504513, 70.77179, 53.238213, 70.74519);
 		((GeneralPath)shape_10).curveTo(53.212177, 70.742584, 53.18659, 70.738075, 53.1605, 70.73546);
 		((GeneralPath)shape_10).lineTo(53.159943, 70.735405);
 		((GeneralPath)shape_10).curveTo(52.122677, 70.62921, 51.09587, 70.47511, 50.08297, 70.27073);
 		((GeneralPath)shape_10).curveTo(50.081524, 70.40903, 50.077686, 70.54671, 50.077686, 70.68528);
 		((GeneralPath)shape_10).curveTo(50.077686, 71.60411, 50.11874, 72.51304, 50.181435, 73.41596);
 		((GeneralPath)shape_10).curveTo(50.181877, 73.422195, 50.182266, 73.42842, 50.18266, 73.434654);
 		((GeneralPath)shape_10).curveTo(50.203854, 73.737724, 50.223213, 74.04112, 50.251305, 74.34225);
 		((GeneralPath)shape_10).curveTo(50.351326, 75.41467, 50.491066, 76.47563, 50.676147, 77.52108);
 		((GeneralPath)shape_10).curveTo(51.72582, 77.67734, 52.790287, 77.787544, 53.865433, 77.85875);
 		((GeneralPath)shape_10).curveTo(54.168503, 77.87878, 54.472183, 77.89669, 54.777145, 77.90976);
 		((GeneralPath)shape_10).closePath();
 		// After this fill, the white group is complete and its saved transforms are unwound below.
 		g2d.setPaint(fillPaint_11);
 		g2d.fill(shape_10);
 		g2d.setTransform(transform_16);
 		// Restores transform_16, transform_10 and transform_5 in reverse order of capture, closing
 		// the shape, the white group and the enclosing group. All three hold the same matrix,
 		// because every concatenated matrix is an identity.
 		g2d.setTransform(transform_10);
 		g2d.setTransform(transform_5);
 		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f*co)));
 		AffineTransform transform_17 = g2d.getTransform();
 		g2d.transform(new AffineTransform( 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ));
  		// Uses the same RGB values as fillPaint_5, so the two areas render in one colour.
  		Paint fillPaint_12 = new Color(60, 188, 160, 255);
 		// A straight-edged polygon. It starts at the bottom right, runs left along y 128.046 to x
 		// -0.092, up the left side to y 0, right to x 8.086, down to y 119.867 and right again to
 		// x 127.698. This traces a band about 8 units wide along the left and bottom sides. Its
 		// left and bottom edges extend slightly past the 0 to 128 box.
 		Shape shape_11 = new GeneralPath();
 		((GeneralPath)shape_11).moveTo(127.69794, 128.046);
 		((GeneralPath)shape_11).lineTo(-0.0924817, 128.046);
 		((GeneralPath)shape_11).lineTo(-0.0924817, 0.0);
 		((GeneralPath)shape_11).lineTo(8.086105, 0.0);
 		((GeneralPath)shape_11).lineTo(8.086105, 119.86742);
 		((GeneralPath)shape_11).lineTo(127.69794, 119.86742);
 		((GeneralPath)shape_11).closePath();
 		// Filled last, so this band lies on top of every earlier shape it overlaps.
 		g2d.setPaint(fillPaint_12);
 		g2d.fill(shape_11);
 		g2d.setTransform(transform_17);
 		g2d.setTransform(transform_4);
 		// Unwinds the last saved groups down to transform_1, which was captured first and equals
 		// the entry matrix.
 		g2d.setTransform(transform_1);

		// Resets to the transform g2d had on entry. Any scale or translation a caller set up
		// before calling paint stays in effect afterwards.
		g2d.setTransform(origTransform);
	}

   /** Returns X of the bounding box of the original image.
      @return The X of the bounding box of the original image.
    */
   public static int getOrigX() {
      // paintIcon translates by the negation of this after scaling. With 0, that translation
      // leaves coordinates unchanged.
      return 0;
   }
	
   /** Returns Y of the bounding box of the original image.
      @return The Y of the bounding box of the original image.
    */
   public static int getOrigY() {
      // Used the same way as getOrigX for the vertical axis. A value of 0 means the box starts at
      // the top edge.
      return 0;
   }
	
	/** Returns width of the bounding box of the original image.
	  @return The width of the bounding box of the original image.
	 */
	public static int getOrigWidth() {
		// Matches the 128-unit extent of the box that paint draws into. paintIcon divides the
		// stored width by it to get a scale factor, and the constructor uses it as the default
		// width.
		return 128;
	}
	
	/** Returns height of the bounding box of the original image.
	  @return The height of the bounding box of the original image.
	 */
	public static int getOrigHeight() {
		// Divisor for the vertical scale factor in paintIcon, and the default height set by the
		// constructor.
		return 128;
	}
		

   /**
    * Target width in pixels. It starts at getOrigWidth, getIconWidth reports it, and only
    * setDimension changes it.
    */
   int width;
   /**
    * Target height in pixels, handled the same way as width and read by getIconHeight and
    * paintIcon.
    */
   int height;

   /** Creates the icon at its original size. */
	public ws_boolean_combination() {
      // With the default size equal to the original box, paintIcon computes a scale of exactly 1.0
      // on both axes.
      this.width = getOrigWidth();
      this.height = getOrigHeight();
   }

	/**
	 * Reports the stored target height, not the painted extent. With a non-square size, paintIcon
	 * fills less than this along one axis.
	 */
	@Override
   public int getIconHeight() {
      return height;
   }

	/**
	 * Returns the stored target width, which can differ from the width actually covered by the
	 * drawing.
	 */
	@Override
   public int getIconWidth() {
      return width;
   }

	@Override
   public void setDimension(Dimension newDimension) {
      // Copies both values without checks. A null Dimension throws NullPointerException here. A
      // zero width or height gives paintIcon a scale of 0, so nothing visible is painted.
      this.width = newDimension.width;
      this.height = newDimension.height;
   }

	@Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      // Works on a copy, so the hint, translation, scale and the composite left by paint do not
      // reach the caller's Graphics. The cast requires a Graphics2D and throws ClassCastException
      // for any other Graphics.
      Graphics2D g2d = (Graphics2D) g.create();
      // Turns on antialiasing so that curve and diagonal edges are smoothed when the shapes are
      // filled.
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Translates before scaling, so x and y stay in the caller's pixel units rather than being
      // multiplied by the scale factor.
      g2d.translate(x, y);
      // Ratio of the target width to the 128-unit box. For example, a width of 64 gives 0.5, and a
      // width of 256 gives 2.0.
      double coef1 = (double) this.width / (double) getOrigWidth();
      double coef2 = (double) this.height / (double) getOrigHeight();
      // Taking the smaller ratio keeps the aspect ratio and fits the drawing on both axes. For
      // example, a 64 by 32 size gives ratios 0.5 and 0.25. It is drawn at 0.25 as a 32 by 32
      // image at (x, y), leaving the right half of the area unpainted.
      double coef = Math.min(coef1, coef2);
      // A single uniform factor on both axes, so circles in the drawing stay circular at any
      // target size.
      g2d.scale(coef, coef);
      // Moves the box origin to the icon origin after scaling. Since getOrigX and getOrigY return
      // 0, this has no effect here.
      g2d.translate(-getOrigX(), -getOrigY());
      // paint alters the copy's composite and ends with its transform reset to the scaled and
      // translated matrix set above.
      paint(g2d);
      // Releases the copy's resources. The caller's Graphics was never modified, so nothing needs
      // to be restored there.
      g2d.dispose();
   }
}
