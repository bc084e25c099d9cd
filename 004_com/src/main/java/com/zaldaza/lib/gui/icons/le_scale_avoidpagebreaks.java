/*
 * A resizable Swing icon drawn with Java2D vector shapes: a square black frame, a blue column of
 * bars down the right side, a green row of bars along the bottom, and two green gradient
 * triangles. paintIcon copies the incoming Graphics, turns on antialiasing, moves to x,y, scales
 * evenly to fit the current width and height, shifts by the origin offset and then calls the
 * static paint routine. paint draws in a fixed 127 by 128 design space. It saves the transform
 * before each shape and puts it back afterwards. The width and height fields start at the design
 * size and change only through setDimension.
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

/**
 * Holds no drawing state beyond the target size, so one instance can be resized and repainted any
 * number of times.
 */
public class le_scale_avoidpagebreaks implements ResizableIcon {
	
	/**
	 * Field initializers call the static size getters, so a new icon reports 127 by 128 until
	 * setDimension is called.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();
	public le_scale_avoidpagebreaks() {
	}
	
	/**
	 * Draws in design units, with no scaling of its own; callers other than paintIcon must set up
	 * any scale or offset they want on g2 before calling.
	 */
	public static void paint(Graphics2D g2) {
		Shape shape = null;
		Paint paint = null;
		Color color = null;
		float origAlpha = 1.0f;
		// The caller's opacity is kept only when its composite is a plain SRC_OVER AlphaComposite;
		// any other composite is treated as fully opaque (alpha 1).
		Composite origComposite = g2.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		// Saved so the caller's transform can be put back as the last step of paint.
		AffineTransform origTransform = g2.getTransform();
			// Each shape is drawn with SRC_OVER at the caller's alpha, so a half-transparent
			// Graphics yields a half-transparent icon.
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
			AffineTransform trans1_0 = g2.getTransform();
			// Shifts the whole drawing by 16,16. The frame's outer corner at -15.333,-15.503 lands
			// near 0.667,0.497, so the art fills roughly 0 to 127.5 in both directions.
			g2.transform(new AffineTransform(1f,0f,0f,1f,16.0f,16.0f));
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
				AffineTransform trans1_0_0 = g2.getTransform();
				// This matrix is the identity, so it moves nothing. Like the other identity
				// transforms below, it only pairs each saved transform with a later restore.
				g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
					AffineTransform trans1_0_0_0 = g2.getTransform();
					g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
					// Both branches pick opaque black, so the frame colour does not depend on
					// origAlpha; opacity comes only from the composite.
					if (origAlpha != 1) {
						color = new Color(0, 0, 0, 255);
					} else {
						color = new Color(0, 0, 0, 255);
					}
					// black frame
					shape = new GeneralPath();
					((GeneralPath)shape).moveTo(108.294,-12.463);
					((GeneralPath)shape).lineTo(108.294,108.463005);
					((GeneralPath)shape).lineTo(-12.293,108.463005);
					((GeneralPath)shape).lineTo(-12.293,-12.463);
					((GeneralPath)shape).lineTo(108.294,-12.463);
					((GeneralPath)shape).moveTo(111.334,-15.503);
					((GeneralPath)shape).lineTo(-15.333,-15.503);
					((GeneralPath)shape).lineTo(-15.333,111.503);
					((GeneralPath)shape).lineTo(111.334,111.503);
					((GeneralPath)shape).lineTo(111.334,-15.503);
					((GeneralPath)shape).lineTo(111.334,-15.503);
					((GeneralPath)shape).closePath();
					// The inner square runs one way and the outer square the other. Under
					// GeneralPath's default non-zero winding rule the inside cancels out, leaving
					// a hollow ring 111.334 - 108.294 = 3.04 units thick.
					g2.setPaint(color);
					g2.fill(shape);
					// Restores are done in reverse order of the saves, so the next group starts
					// from the same base transform.
					g2.setTransform(trans1_0_0_0);
				g2.setTransform(trans1_0_0);
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
				AffineTransform trans2_0_0 = g2.getTransform();
				g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
					AffineTransform trans2_0_0_0 = g2.getTransform();
					g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
						AffineTransform trans2_0_0_0_0 = g2.getTransform();
						g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
						// The gradient runs across the bar width from x 89.616 to 96.616. Its
						// first stop is at 0.4969, and NO_CYCLE pads the left half of each bar
						// with the first (lightest) blue.
						paint = new LinearGradientPaint(new Point2D.Double(89.61620330810547,40.51070022583008), new Point2D.Double(96.61620330810547,40.51070022583008), new float[] {0.4969f,0.584f,0.6876f,0.7996f,0.9168f,1.0f}, new Color[] {new Color(38, 169, 224, 255),new Color(38, 164, 221, 255),new Color(37, 150, 211, 255),new Color(36, 126, 195, 255),new Color(35, 92, 172, 255),new Color(34, 64, 153, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0f,0f));
						shape = new GeneralPath();
						((GeneralPath)shape).moveTo(96.616,87.91);
						((GeneralPath)shape).lineTo(89.616,87.91);
						((GeneralPath)shape).lineTo(89.616,77.377);
						((GeneralPath)shape).lineTo(96.616,77.377);
						((GeneralPath)shape).lineTo(96.616,87.91);
						((GeneralPath)shape).closePath();
						((GeneralPath)shape).moveTo(96.616,66.844);
						((GeneralPath)shape).lineTo(89.616,66.844);
						((GeneralPath)shape).lineTo(89.616,56.311);
						((GeneralPath)shape).lineTo(96.616,56.311);
						((GeneralPath)shape).lineTo(96.616,66.844);
						((GeneralPath)shape).closePath();
						((GeneralPath)shape).moveTo(96.616,45.777);
						((GeneralPath)shape).lineTo(89.616,45.777);
						((GeneralPath)shape).lineTo(89.616,35.244);
						((GeneralPath)shape).lineTo(96.616,35.244);
						((GeneralPath)shape).lineTo(96.616,45.777);
						((GeneralPath)shape).closePath();
						((GeneralPath)shape).moveTo(96.616,24.711);
						((GeneralPath)shape).lineTo(89.616,24.711);
						((GeneralPath)shape).lineTo(89.616,14.178);
						((GeneralPath)shape).lineTo(96.616,14.178);
						((GeneralPath)shape).lineTo(96.616,24.711);
						((GeneralPath)shape).closePath();
						((GeneralPath)shape).moveTo(96.616,3.645);
						((GeneralPath)shape).lineTo(89.616,3.645);
						((GeneralPath)shape).lineTo(89.616,-6.889);
						((GeneralPath)shape).lineTo(96.616,-6.889);
						((GeneralPath)shape).lineTo(96.616,3.645);
						((GeneralPath)shape).closePath();
						// Five 7 by 10.533 bars share one path and one fill; their tops step by
						// 21.066 units (87.91 - 66.844).
						g2.setPaint(paint);
						g2.fill(shape);
						g2.setTransform(trans2_0_0_0_0);
					g2.setTransform(trans2_0_0_0);
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
					AffineTransform trans2_0_0_1 = g2.getTransform();
					g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
						AffineTransform trans2_0_0_1_0 = g2.getTransform();
						g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
						// The same blue ramp is recentred on y 100.943, the middle of the small
						// block below it.
						paint = new LinearGradientPaint(new Point2D.Double(89.61620330810547,100.94339752197266), new Point2D.Double(96.61620330810547,100.94339752197266), new float[] {0.4969f,0.584f,0.6876f,0.7996f,0.9168f,1.0f}, new Color[] {new Color(38, 169, 224, 255),new Color(38, 164, 221, 255),new Color(37, 150, 211, 255),new Color(36, 126, 195, 255),new Color(35, 92, 172, 255),new Color(34, 64, 153, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0f,0f));
						// A 7 by 5 block at y 98.443 to 103.443 sits below the blue column, in the
						// corner shared with the green row.
						shape = new Rectangle2D.Double(89.61599731445312,98.44300079345703,7.0,5.0);
						g2.setPaint(paint);
						g2.fill(shape);
						g2.setTransform(trans2_0_0_1_0);
					g2.setTransform(trans2_0_0_1);
				g2.setTransform(trans2_0_0);
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
				AffineTransform trans3_0_0 = g2.getTransform();
				g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
					AffineTransform trans3_0_0_0 = g2.getTransform();
					g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
						AffineTransform trans3_0_0_0_0 = g2.getTransform();
						g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
						// The vertical gradient starts at the bars' bottom edge, y 98.582, and
						// ends at the top edge, y 91.523. The last stop is at 0.5706, so the upper
						// part of each bar is padded with the last (lightest) green.
						paint = new LinearGradientPaint(new Point2D.Double(39.494598388671875,98.58200073242188), new Point2D.Double(39.494598388671875,91.52339935302734), new float[] {0.0f,0.0488f,0.1765f,0.3057f,0.4364f,0.5706f}, new Color[] {new Color(0, 104, 56, 255),new Color(9, 117, 59, 255),new Color(29, 144, 66, 255),new Color(44, 163, 70, 255),new Color(52, 175, 73, 255),new Color(55, 179, 74, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0f,0f));
						shape = new GeneralPath();
						((GeneralPath)shape).moveTo(87.732,98.582);
						((GeneralPath)shape).lineTo(77.012,98.582);
						((GeneralPath)shape).lineTo(77.012,91.523);
						((GeneralPath)shape).lineTo(87.732,91.523);
						((GeneralPath)shape).lineTo(87.732,98.582);
						((GeneralPath)shape).closePath();
						((GeneralPath)shape).moveTo(66.293,98.582);
						((GeneralPath)shape).lineTo(55.572998,98.582);
						((GeneralPath)shape).lineTo(55.572998,91.523);
						((GeneralPath)shape).lineTo(66.293,91.523);
						((GeneralPath)shape).lineTo(66.293,98.582);
						((GeneralPath)shape).closePath();
						((GeneralPath)shape).moveTo(44.854,98.582);
						((GeneralPath)shape).lineTo(34.134,98.582);
						((GeneralPath)shape).lineTo(34.134,91.523);
						((GeneralPath)shape).lineTo(44.852997,91.523);
						((GeneralPath)shape).lineTo(44.852997,98.582);
						((GeneralPath)shape).closePath();
						((GeneralPath)shape).moveTo(23.415,98.582);
						((GeneralPath)shape).lineTo(12.695001,98.582);
						((GeneralPath)shape).lineTo(12.695001,91.523);
						((GeneralPath)shape).lineTo(23.415,91.523);
						((GeneralPath)shape).lineTo(23.415,98.582);
						((GeneralPath)shape).closePath();
						((GeneralPath)shape).moveTo(1.976,98.582);
						((GeneralPath)shape).lineTo(-8.744,98.582);
						((GeneralPath)shape).lineTo(-8.744,91.523);
						((GeneralPath)shape).lineTo(1.9759998,91.523);
						((GeneralPath)shape).lineTo(1.9759998,98.582);
						((GeneralPath)shape).closePath();
						// Five 10.72 by 7.059 bars are filled together; their right edges step by
						// 21.439 units (87.732 - 66.293).
						g2.setPaint(paint);
						g2.fill(shape);
						g2.setTransform(trans3_0_0_0_0);
					g2.setTransform(trans3_0_0_0);
					g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
					AffineTransform trans3_0_0_1 = g2.getTransform();
					g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
						g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
						AffineTransform trans3_0_0_1_0 = g2.getTransform();
						g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
						// Reuses the green ramp, placed at the centre x of the small block it
						// fills.
						paint = new LinearGradientPaint(new Point2D.Double(100.97270202636719,98.58200073242188), new Point2D.Double(100.97270202636719,91.52339935302734), new float[] {0.0f,0.0488f,0.1765f,0.3057f,0.4364f,0.5706f}, new Color[] {new Color(0, 104, 56, 255),new Color(9, 117, 59, 255),new Color(29, 144, 66, 255),new Color(44, 163, 70, 255),new Color(52, 175, 73, 255),new Color(55, 179, 74, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0f,0f));
						// A 5.042 wide block at x 98.452 to 103.494 ends the green row next to the
						// corner.
						shape = new Rectangle2D.Double(98.4520034790039,91.52300262451172,5.041999816894531,7.059000015258789);
						g2.setPaint(paint);
						g2.fill(shape);
						g2.setTransform(trans3_0_0_1_0);
					g2.setTransform(trans3_0_0_1);
				g2.setTransform(trans3_0_0);
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
				AffineTransform trans4_0_0 = g2.getTransform();
				g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
				// The ramp goes from the triangle's tip at x 43.605 to its upright edge at x
				// 86.893, light green to dark. It runs in the reverse colour order of the other
				// green ramps.
				paint = new LinearGradientPaint(new Point2D.Double(43.605499267578125,40.03030014038086), new Point2D.Double(86.8926010131836,40.03030014038086), new float[] {0.4294f,0.5636f,0.6943f,0.8235f,0.9512f,1.0f}, new Color[] {new Color(55, 179, 74, 255),new Color(52, 175, 73, 255),new Color(44, 163, 70, 255),new Color(29, 144, 66, 255),new Color(9, 117, 59, 255),new Color(0, 104, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0f,0f));
				shape = new GeneralPath();
				((GeneralPath)shape).moveTo(86.893,83.314);
				((GeneralPath)shape).lineTo(43.605,40.03);
				((GeneralPath)shape).lineTo(86.893,-3.254);
				((GeneralPath)shape).lineTo(86.893,83.314);
				((GeneralPath)shape).closePath();
				// The triangle has a vertical side at x 86.893 from y -3.254 to 83.314, and its
				// tip points left to 43.605,40.03.
				g2.setPaint(paint);
				g2.fill(shape);
				g2.setTransform(trans4_0_0);
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
				AffineTransform trans5_0_0 = g2.getTransform();
				g2.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
				// Darkest at the base (y 87.494) and lightening toward the apex (y 44.207). The
				// last stop at 0.5706 leaves the top part in flat light green.
				paint = new LinearGradientPaint(new Point2D.Double(39.494598388671875,87.49410247802734), new Point2D.Double(39.494598388671875,44.20750045776367), new float[] {0.0f,0.0488f,0.1765f,0.3057f,0.4364f,0.5706f}, new Color[] {new Color(0, 104, 56, 255),new Color(9, 117, 59, 255),new Color(29, 144, 66, 255),new Color(44, 163, 70, 255),new Color(52, 175, 73, 255),new Color(55, 179, 74, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0f,0f));
				shape = new GeneralPath();
				((GeneralPath)shape).moveTo(-3.79,87.494);
				((GeneralPath)shape).lineTo(39.495,44.207005);
				((GeneralPath)shape).lineTo(82.778,87.494);
				((GeneralPath)shape).lineTo(-3.79,87.494);
				((GeneralPath)shape).closePath();
				// The triangle's apex at 39.495,44.207 points up, just below and left of the other
				// triangle's tip.
				g2.setPaint(paint);
				g2.fill(shape);
				g2.setTransform(trans5_0_0);
		// trans1_0 was taken before any transform change, so it equals origTransform. After both
		// calls the caller's transform is back in place.
		g2.setTransform(trans1_0);
		g2.setTransform(origTransform);
	}

	/**
	 * With the 16,16 shift, the art's top-left is close to the design point 1,1. paintIcon
	 * subtracts this so the icon starts at the x,y it was given.
	 */
	public static int getOrigX() {
		return 1;
	}
	public static int getOrigY() {
		return 1;
	}
	/**
	 * Design size used both as the starting icon size and as the divisor for scaling in paintIcon.
	 */
	public static int getOrigWidth() {
		return 127;
	}
	public static int getOrigHeight() {
		return 128;
	}
	
	@Override
	public int getIconHeight() {
		return height;
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	/**
	 * Only stores the size; it takes effect on the next paintIcon. A zero width or height gives a
	 * scale of 0, and nothing visible is drawn.
	 */
	@Override
	public void setDimension(Dimension dim) {
		width = dim.width;
		height = dim.height;
	}
	
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy keeps the hint, transform and composite changes below off the caller's
		// Graphics; the copy is disposed at the end.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.translate(x, y);
		// Worked example: after setDimension(32,32), coef1 = 32/127 ≈ 0.252 and coef2 = 32/128 =
		// 0.25.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio and keeps the art inside both bounds.
		// At 0.25 the drawing is 31.75 wide and 32 tall.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after scale, so the shift of -1,-1 is in design units (about a quarter pixel at
		// scale 0.25).
		g2d.translate(-getOrigX(), -getOrigY());
		paint(g2d);
		// Frees the copy made above.
		g2d.dispose();
	}
}
