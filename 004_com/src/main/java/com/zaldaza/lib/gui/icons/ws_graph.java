/*
 * Draws one fixed vector picture into a Graphics2D and exposes it as a Flamingo ResizableIcon. The
 * static paint method holds all geometry in a native 112 by 128 unit space whose top-left sits at
 * (9, 1). It nests transforms, saves each one and restores them in reverse order, and blends every
 * shape with SRC_OVER at an alpha read from the caller's composite. An instance only stores a
 * target width and height, which setDimension sets. paintIcon copies the Graphics, scales the
 * native space uniformly to fit those bounds, moves its origin onto (x, y) and calls paint.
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
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Stateless apart from the target size, so one static paint routine serves every instance, and the
 * icon can also be drawn straight onto any Graphics2D without an instance.
 */
public class ws_graph implements ResizableIcon {
	/**
	 * Target size in pixels. It starts at the native 112 by 128, so an icon never given a
	 * dimension paints at scale 1.0. Width and height are kept apart because setDimension may
	 * supply a box whose aspect ratio differs from the drawing's.
	 */
	int width = getOrigWidth();
	int height = getOrigHeight();

	/**
	 * Paints in native coordinates: the caller must already have scaled and translated g. Before
	 * returning it puts back the transform it found, but the composite, paint and stroke stay as
	 * they were last set here. paintIcon therefore works on a copy of the Graphics.
	 */
	public static void paint(Graphics2D g) {

		Object shape = null;
		Object origAlpha = null;
		Object comp = null;

		// Inherited opacity: if the caller's composite is an AlphaComposite with rule SRC_OVER,
		// its alpha (say 0.5) multiplies every shape below; any other composite or rule leaves
		// alpha at 1.0. Each group then replaces the composite with SRC_OVER at that alpha.
		float alpha = 1.0f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				alpha = origAlphaComposite.getAlpha();
			}
		}

		AffineTransform trans = g.getTransform();

		// _0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		// This is the caller's transform, restored as the very last step so the drawing leaves g's
		// coordinate system unchanged.
		trans = g.getTransform();
		// Shifts everything drawn inside by 16 units on both axes; the later groups that are not
		// flipped use only this offset.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 16.0f, 16.0f));

		// _0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans1 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans3 = g.getTransform();
		// Mirrors the y axis. Together with the next translation, this flips the frame drawn
		// beneath it upside down about a horizontal line.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));

		// _0_0_0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans4 = g.getTransform();
		// Combined with the two transforms above, a frame point (x, y) lands at (x + 16, 112 - y).
		// For example, (-7.074, -14.354) maps to (8.926, 126.354) and (103.074, 111.044) maps to
		// (119.074, 0.956).
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -96.0f));

		// _0_0_0_0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_0_0_0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_0_0_0_0_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Diagonal gradient with eight stops. Its own transform shifts the end points to (-10.715,
		// -10.715) and (106.714, 106.714), so the colour sweeps corner to corner across the
		// frame's -7 to 103 by -15 to 111 extent. The fractions must rise strictly within 0 to 1
		// and match the colour count, or the constructor throws IllegalArgumentException. NO_CYCLE
		// holds the end colours beyond the two points.
		LinearGradientPaint linearGradientPaint8 = new LinearGradientPaint(new Point2D.Double(231.2852020263672, -374.7148132324219), new Point2D.Double(348.7138977050781, -257.2861022949219), new float[] { 0.0f, 0.1979f, 0.3794f, 0.4908f, 0.6011f, 0.753f, 0.9283f, 1.0f }, new Color[] { new Color(188, 190, 192, 255), new Color(222, 223, 224, 255), new Color(246, 246, 247, 255), new Color(255, 255, 255, 255), new Color(249, 249, 249, 255),
				new Color(231, 232, 232, 255), new Color(202, 204, 205, 255), new Color(188, 190, 192, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -242.0f, 364.0f));
		// Rectangle with its four corners clipped by about 0.69 units, filled with the gradient as
		// the frame's face.
		GeneralPath generalPath9 = new GeneralPath();
		generalPath9.moveTo(-6.385, -15.044);
		generalPath9.lineTo(-7.074, -14.354);
		generalPath9.lineTo(-7.074, 110.354);
		generalPath9.lineTo(-6.385, 111.044);
		generalPath9.lineTo(102.383, 111.044);
		generalPath9.lineTo(103.074, 110.354);
		generalPath9.lineTo(103.074, -14.354);
		generalPath9.lineTo(102.383, -15.044);
		generalPath9.closePath();
		g.setPaint(linearGradientPaint8);
		g.fill(generalPath9);
		// Drops the identity step so the black border below is drawn in the same flipped space as
		// the face.
		g.setTransform(trans7);

		// _0_0_0_0_0_0_0_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color10 = new Color(0, 0, 0, 255);
		// Two subpaths wound in opposite directions: an inner rectangle and an outer clipped
		// rectangle. Under GeneralPath's default non-zero winding rule the inner area cancels to a
		// hole, so the fill leaves only a border 0.69 to 1.38 units wide around the face.
		GeneralPath generalPath11 = new GeneralPath();
		generalPath11.moveTo(102.383, 110.354);
		generalPath11.lineTo(102.383, -14.354);
		generalPath11.lineTo(-6.385, -14.354);
		generalPath11.lineTo(-6.385, 110.354004);
		generalPath11.lineTo(102.383, 110.354004);
		generalPath11.moveTo(102.383, 111.732);
		generalPath11.lineTo(-6.385, 111.732);
		generalPath11.lineTo(-7.762, 110.354004);
		generalPath11.lineTo(-7.762, -14.354);
		generalPath11.lineTo(-6.385, -15.733);
		generalPath11.lineTo(102.382996, -15.733);
		generalPath11.lineTo(103.76199, -14.354);
		generalPath11.lineTo(103.76199, 110.354004);
		generalPath11.lineTo(102.383, 111.732);
		generalPath11.lineTo(102.383, 111.732);
		generalPath11.closePath();
		g.setPaint(color10);
		g.fill(generalPath11);
		g.setTransform(trans8);
		// Unwinds the nested saves back to trans5, which still holds the flip and the -96 shift.
		g.setTransform(trans6);
		g.setTransform(trans5);

		// _0_0_0_0_0_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setTransform(trans9);
		// These restores remove the -96 shift, then the y flip. From trans2 on, every shape uses
		// only the 16-unit offset from the caller's transform.
		g.setTransform(trans4);
		g.setTransform(trans3);
		g.setTransform(trans2);

		// _0_0_0_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_0_1_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Pale fill for the panel. After the 16-unit shift it covers (15.256, 24.914) to (110.623,
		// 112.661) in paint space. Its bottom edge at 8.914 + 87.747 = 96.661 is the baseline
		// reused by the polyline below.
		Color color12 = new Color(228, 238, 188, 255);
		Rectangle2D.Double rectangle2D13 = new Rectangle2D.Double(-0.7440000176429749, 8.913999557495117, 95.36699676513672, 87.74700164794922);
		g.setPaint(color12);
		g.fill(rectangle2D13);

		Color color14 = new Color(35, 31, 32, 255);
		// About 2.59 units wide, centred on the path, with butt caps, miter joins, miter limit 10
		// and no dash. Half the width, roughly 1.29 units, therefore falls outside the rectangle
		// it outlines.
		BasicStroke stroke15 = new BasicStroke(2.5876f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		Rectangle2D.Double rectangle2D16 = new Rectangle2D.Double(-0.7440000176429749, 8.913999557495117, 95.36699676513672, 87.74700164794922);
		g.setPaint(color14);
		g.setStroke(stroke15);
		// Outlines the same bounds after filling them, so the stroke sits on top of the fill's
		// edge.
		g.draw(rectangle2D16);
		g.setTransform(trans11);

		// _0_0_0_1_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color17 = new Color(0, 173, 238, 255);
		// Open path: fill closes it with a straight segment from (94.129, 96.661) back to (31.695,
		// 96.661). That segment lies on the panel's bottom edge, so the blue area rests on the
		// baseline.
		GeneralPath generalPath18 = new GeneralPath();
		generalPath18.moveTo(31.695, 96.661);
		generalPath18.lineTo(50.223, 52.791);
		generalPath18.lineTo(53.65, 83.217);
		generalPath18.lineTo(72.861, 23.069);
		generalPath18.lineTo(81.096, 87.459);
		generalPath18.lineTo(94.129, 96.661);
		g.setPaint(color17);
		g.fill(generalPath18);

		Color color19 = new Color(35, 31, 32, 255);
		BasicStroke stroke20 = new BasicStroke(2.5876f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
		// Same points as the filled shape, but draw does not close an open path, so only the
		// zigzag top gets the dark stroke, not the baseline.
		GeneralPath generalPath21 = new GeneralPath();
		generalPath21.moveTo(31.695, 96.661);
		generalPath21.lineTo(50.223, 52.791);
		generalPath21.lineTo(53.65, 83.217);
		generalPath21.lineTo(72.861, 23.069);
		generalPath21.lineTo(81.096, 87.459);
		generalPath21.lineTo(94.129, 96.661);
		g.setPaint(color19);
		g.setStroke(stroke20);
		g.draw(generalPath21);
		g.setTransform(trans12);
		g.setTransform(trans10);

		// _0_0_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_1_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_1_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color22 = new Color(242, 242, 242, 255);
		// Rounded rectangle about 14.67 by 16.09 units with corner curves of about 2 units. It is
		// the light face of the first of three cells drawn from -1.021 up to 50.621 along x.
		GeneralPath generalPath23 = new GeneralPath();
		generalPath23.moveTo(-1.021, 5.535);
		generalPath23.curveTo(-2.128, 5.535, -3.0289998, 4.634, -3.0289998, 3.527);
		generalPath23.lineTo(-3.0289998, -8.547);
		generalPath23.curveTo(-3.0289998, -9.653, -2.1279998, -10.554, -1.0209999, -10.554);
		generalPath23.lineTo(9.631, -10.554);
		generalPath23.curveTo(10.738, -10.554, 11.639, -9.654, 11.639, -8.547);
		generalPath23.lineTo(11.639, 3.527);
		generalPath23.curveTo(11.639, 4.634, 10.738, 5.535, 9.6310005, 5.535);
		generalPath23.lineTo(-1.021, 5.535);
		generalPath23.closePath();
		g.setPaint(color22);
		g.fill(generalPath23);
		g.setTransform(trans15);

		// _0_0_1_0_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color24 = new Color(35, 31, 32, 255);
		// Two rounded rectangles traced in opposite directions, with edges at -10.054 and -11.054.
		// The non-zero winding fill leaves a ring one unit wide around the cell face, standing in
		// for a stroke.
		GeneralPath generalPath25 = new GeneralPath();
		generalPath25.moveTo(9.631, -10.054);
		generalPath25.curveTo(10.462999, -10.054, 11.139, -9.379, 11.139, -8.547);
		generalPath25.lineTo(11.139, 3.527);
		generalPath25.curveTo(11.139, 4.36, 10.463, 5.035, 9.631, 5.035);
		generalPath25.lineTo(-1.021, 5.035);
		generalPath25.curveTo(-1.855, 5.035, -2.529, 4.3599997, -2.529, 3.527);
		generalPath25.lineTo(-2.529, -8.547);
		generalPath25.curveTo(-2.529, -9.379, -1.855, -10.054, -1.021, -10.054);
		generalPath25.lineTo(9.631, -10.054);
		generalPath25.moveTo(9.631, -11.054);
		generalPath25.lineTo(-1.021, -11.054);
		generalPath25.curveTo(-2.404, -11.054, -3.5289998, -9.929, -3.5289998, -8.547);
		generalPath25.lineTo(-3.5289998, 3.527);
		generalPath25.curveTo(-3.5289998, 4.91, -2.4039998, 6.035, -1.0209999, 6.035);
		generalPath25.lineTo(9.631, 6.035);
		generalPath25.curveTo(11.014, 6.035, 12.139, 4.91, 12.139, 3.527);
		generalPath25.lineTo(12.139, -8.547);
		generalPath25.curveTo(12.139, -9.929, 11.014, -11.054, 9.631, -11.054);
		generalPath25.lineTo(9.631, -11.054);
		generalPath25.closePath();
		g.setPaint(color24);
		g.fill(generalPath25);
		g.setTransform(trans16);
		g.setTransform(trans14);

		// _0_0_1_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color26 = new Color(0, 0, 0, 255);
		// Another opposite-wound pair, with outer edges at 5.096 and inner at 4.973. It adds a
		// black ring only about 0.12 units wide, painted over the ring above.
		GeneralPath generalPath27 = new GeneralPath();
		generalPath27.moveTo(9.631, 5.096);
		generalPath27.lineTo(-1.021, 5.096);
		generalPath27.curveTo(-1.886, 5.096, -2.5900002, 4.393, -2.5900002, 3.5280004);
		generalPath27.lineTo(-2.5900002, -8.547);
		generalPath27.curveTo(-2.5900002, -9.411, -1.8860002, -10.115, -1.0210001, -10.115);
		generalPath27.lineTo(9.631, -10.115);
		generalPath27.curveTo(10.495999, -10.115, 11.198999, -9.410999, 11.198999, -8.547);
		generalPath27.lineTo(11.198999, 3.527);
		generalPath27.curveTo(11.199, 4.393, 10.496, 5.096, 9.631, 5.096);
		generalPath27.closePath();
		generalPath27.moveTo(-1.021, -9.993);
		generalPath27.curveTo(-1.82, -9.993, -2.468, -9.344, -2.468, -8.547);
		generalPath27.lineTo(-2.468, 3.527);
		generalPath27.curveTo(-2.468, 4.324, -1.8199999, 4.973, -1.0209999, 4.973);
		generalPath27.lineTo(9.631, 4.973);
		generalPath27.curveTo(10.429, 4.973, 11.077, 4.324, 11.077, 3.527);
		generalPath27.lineTo(11.077, -8.547);
		generalPath27.curveTo(11.077, -9.344, 10.429, -9.993, 9.631, -9.993);
		generalPath27.lineTo(-1.021, -9.993);
		generalPath27.closePath();
		g.setPaint(color26);
		g.fill(generalPath27);
		g.setTransform(trans17);
		g.setTransform(trans13);

		// _0_0_2
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_2_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_2_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color28 = new Color(242, 242, 242, 255);
		// Same three layers as the first cell, shifted right by 20.488 units: -1.021 becomes
		// 19.467 and 9.631 becomes 30.119.
		GeneralPath generalPath29 = new GeneralPath();
		generalPath29.moveTo(19.467, 5.535);
		generalPath29.curveTo(18.359999, 5.535, 17.457998, 4.634, 17.457998, 3.527);
		generalPath29.lineTo(17.457998, -8.547);
		generalPath29.curveTo(17.457998, -9.653, 18.358997, -10.554, 19.467, -10.554);
		generalPath29.lineTo(30.119, -10.554);
		generalPath29.curveTo(31.224998, -10.554, 32.125, -9.654, 32.125, -8.547);
		generalPath29.lineTo(32.125, 3.527);
		generalPath29.curveTo(32.125, 4.634, 31.225, 5.535, 30.119, 5.535);
		generalPath29.lineTo(19.467, 5.535);
		generalPath29.closePath();
		g.setPaint(color28);
		g.fill(generalPath29);
		g.setTransform(trans20);

		// _0_0_2_0_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color30 = new Color(35, 31, 32, 255);
		GeneralPath generalPath31 = new GeneralPath();
		generalPath31.moveTo(30.119, -10.054);
		generalPath31.curveTo(30.951, -10.054, 31.625, -9.379, 31.625, -8.547);
		generalPath31.lineTo(31.625, 3.527);
		generalPath31.curveTo(31.625, 4.36, 30.951, 5.035, 30.119, 5.035);
		generalPath31.lineTo(19.467, 5.035);
		generalPath31.curveTo(18.633, 5.035, 17.957998, 4.3599997, 17.957998, 3.527);
		generalPath31.lineTo(17.957998, -8.547);
		generalPath31.curveTo(17.957998, -9.379, 18.632998, -10.054, 19.467, -10.054);
		generalPath31.lineTo(30.119, -10.054);
		generalPath31.moveTo(30.119, -11.054);
		generalPath31.lineTo(19.467, -11.054);
		generalPath31.curveTo(18.084, -11.054, 16.957998, -9.929, 16.957998, -8.547);
		generalPath31.lineTo(16.957998, 3.527);
		generalPath31.curveTo(16.957998, 4.91, 18.082998, 6.035, 19.467, 6.035);
		generalPath31.lineTo(30.119, 6.035);
		generalPath31.curveTo(31.501, 6.035, 32.625, 4.91, 32.625, 3.527);
		generalPath31.lineTo(32.625, -8.547);
		generalPath31.curveTo(32.625, -9.929, 31.501, -11.054, 30.119, -11.054);
		generalPath31.lineTo(30.119, -11.054);
		generalPath31.closePath();
		g.setPaint(color30);
		g.fill(generalPath31);
		g.setTransform(trans21);
		g.setTransform(trans19);

		// _0_0_2_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans22 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color32 = new Color(0, 0, 0, 255);
		GeneralPath generalPath33 = new GeneralPath();
		generalPath33.moveTo(30.119, 5.096);
		generalPath33.lineTo(19.467, 5.096);
		generalPath33.curveTo(18.602, 5.096, 17.897, 4.393, 17.897, 3.5280004);
		generalPath33.lineTo(17.897, -8.547);
		generalPath33.curveTo(17.897, -9.411, 18.602, -10.115, 19.467, -10.115);
		generalPath33.lineTo(30.119, -10.115);
		generalPath33.curveTo(30.983, -10.115, 31.687, -9.410999, 31.687, -8.547);
		generalPath33.lineTo(31.687, 3.527);
		generalPath33.curveTo(31.688, 4.393, 30.983, 5.096, 30.119, 5.096);
		generalPath33.closePath();
		generalPath33.moveTo(19.467, -9.993);
		generalPath33.curveTo(18.669998, -9.993, 18.019999, -9.344, 18.019999, -8.547);
		generalPath33.lineTo(18.019999, 3.527);
		generalPath33.curveTo(18.019999, 4.324, 18.669998, 4.973, 19.467, 4.973);
		generalPath33.lineTo(30.119, 4.973);
		generalPath33.curveTo(30.916, 4.973, 31.564, 4.324, 31.564, 3.527);
		generalPath33.lineTo(31.564, -8.547);
		generalPath33.curveTo(31.564, -9.344, 30.915998, -9.993, 30.119, -9.993);
		generalPath33.lineTo(19.467, -9.993);
		generalPath33.closePath();
		g.setPaint(color32);
		g.fill(generalPath33);
		g.setTransform(trans22);
		g.setTransform(trans18);

		// _0_0_3
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_3_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans24 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_0_3_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color34 = new Color(242, 242, 242, 255);
		// Third cell, 20.5 units to the right of the second (19.467 to 39.967). Changing a cell's
		// size means editing all three of its paths so the rings stay aligned with the face.
		GeneralPath generalPath35 = new GeneralPath();
		generalPath35.moveTo(39.967, 5.535);
		generalPath35.curveTo(38.861, 5.535, 37.961, 4.634, 37.961, 3.527);
		generalPath35.lineTo(37.961, -8.547);
		generalPath35.curveTo(37.961, -9.653, 38.861, -10.554, 39.967, -10.554);
		generalPath35.lineTo(50.621, -10.554);
		generalPath35.curveTo(51.726997, -10.554, 52.627, -9.654, 52.627, -8.547);
		generalPath35.lineTo(52.627, 3.527);
		generalPath35.curveTo(52.627, 4.634, 51.728, 5.535, 50.621, 5.535);
		generalPath35.lineTo(39.967, 5.535);
		generalPath35.closePath();
		g.setPaint(color34);
		g.fill(generalPath35);
		g.setTransform(trans25);

		// _0_0_3_0_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color36 = new Color(35, 31, 32, 255);
		GeneralPath generalPath37 = new GeneralPath();
		generalPath37.moveTo(50.621, -10.054);
		generalPath37.curveTo(51.452, -10.054, 52.127, -9.379, 52.127, -8.547);
		generalPath37.lineTo(52.127, 3.527);
		generalPath37.curveTo(52.127, 4.36, 51.452, 5.035, 50.621, 5.035);
		generalPath37.lineTo(39.967, 5.035);
		generalPath37.curveTo(39.135, 5.035, 38.461, 4.3599997, 38.461, 3.527);
		generalPath37.lineTo(38.461, -8.547);
		generalPath37.curveTo(38.461, -9.379, 39.135, -10.054, 39.967, -10.054);
		generalPath37.lineTo(50.621, -10.054);
		generalPath37.moveTo(50.621, -11.054);
		generalPath37.lineTo(39.967, -11.054);
		generalPath37.curveTo(38.585, -11.054, 37.461, -9.929, 37.461, -8.547);
		generalPath37.lineTo(37.461, 3.527);
		generalPath37.curveTo(37.461, 4.91, 38.585, 6.035, 39.967, 6.035);
		generalPath37.lineTo(50.621, 6.035);
		generalPath37.curveTo(52.003, 6.035, 53.127, 4.91, 53.127, 3.527);
		generalPath37.lineTo(53.127, -8.547);
		generalPath37.curveTo(53.127, -9.929, 52.003, -11.054, 50.621, -11.054);
		generalPath37.lineTo(50.621, -11.054);
		generalPath37.closePath();
		g.setPaint(color36);
		g.fill(generalPath37);
		g.setTransform(trans26);
		g.setTransform(trans24);

		// _0_0_3_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans27 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color38 = new Color(0, 0, 0, 255);
		GeneralPath generalPath39 = new GeneralPath();
		generalPath39.moveTo(50.621, 5.096);
		generalPath39.lineTo(39.967, 5.096);
		generalPath39.curveTo(39.101997, 5.096, 38.399998, 4.393, 38.399998, 3.5280004);
		generalPath39.lineTo(38.399998, -8.547);
		generalPath39.curveTo(38.399998, -9.411, 39.101997, -10.115, 39.967, -10.115);
		generalPath39.lineTo(50.621, -10.115);
		generalPath39.curveTo(51.483997, -10.115, 52.188, -9.410999, 52.188, -8.547);
		generalPath39.lineTo(52.188, 3.527);
		generalPath39.curveTo(52.188, 4.393, 51.484, 5.096, 50.621, 5.096);
		generalPath39.closePath();
		generalPath39.moveTo(39.967, -9.993);
		generalPath39.curveTo(39.169, -9.993, 38.522, -9.344, 38.522, -8.547);
		generalPath39.lineTo(38.522, 3.527);
		generalPath39.curveTo(38.522, 4.324, 39.169, 4.973, 39.967, 4.973);
		generalPath39.lineTo(50.621, 4.973);
		generalPath39.curveTo(51.417, 4.973, 52.065998, 4.324, 52.065998, 3.527);
		generalPath39.lineTo(52.065998, -8.547);
		generalPath39.curveTo(52.065998, -9.344, 51.417, -9.993, 50.621, -9.993);
		generalPath39.lineTo(39.967, -9.993);
		generalPath39.closePath();
		g.setPaint(color38);
		g.fill(generalPath39);
		g.setTransform(trans27);
		g.setTransform(trans23);

		// _0_1_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans28 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_1_0_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans29 = g.getTransform();
		// Takes the arguments as (m00, m10, m01, m11, m02, m12). Since 0.6028 squared plus 0.7979
		// squared is 1.0, this is a pure rotation of about 53 degrees plus a shift. The rectangle
		// corner (1.977, -1.004) therefore lands near (4.092, -3.487).
		g.transform(new AffineTransform(0.6028f, 0.7979f, -0.7979f, 0.6028f, 2.0994f, -4.4594f));

		Color color40 = new Color(0, 0, 0, 255);
		Rectangle2D.Double rectangle2D41 = new Rectangle2D.Double(1.9769999980926514, -1.003999948501587, 7.104000091552734, 1.7649999856948853);
		g.setPaint(color40);
		g.fill(rectangle2D41);
		g.setTransform(trans29);
		g.setTransform(trans28);

		// _0_1_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans30 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_1_1_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans31 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color42 = new Color(0, 0, 0, 255);
		GeneralPath generalPath43 = new GeneralPath();
		// Solid triangle, overdrawn in the next group by a larger triangle outline whose hole it
		// fills.
		generalPath43.moveTo(0.664, -6.688);
		generalPath43.lineTo(2.586, -1.1270003);
		generalPath43.lineTo(5.454, -3.1200004);
		generalPath43.lineTo(0.664, -6.688);
		generalPath43.closePath();
		g.setPaint(color42);
		g.fill(generalPath43);
		g.setTransform(trans31);

		// _0_1_1_1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans32 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color44 = new Color(0, 0, 0, 255);
		GeneralPath generalPath45 = new GeneralPath();
		// Outer triangle wound counter-clockwise and inner triangle wound clockwise. The shoelace
		// sums come to about +42 and -5.8, so non-zero filling leaves a triangular outline with a
		// hole.
		generalPath45.moveTo(2.285, -0.2);
		generalPath45.lineTo(-0.51600003, -8.3029995);
		generalPath45.lineTo(6.4630003, -3.1049995);
		generalPath45.lineTo(2.285, -0.2);
		generalPath45.closePath();
		generalPath45.moveTo(1.846, -5.074);
		generalPath45.lineTo(2.89, -2.056);
		generalPath45.lineTo(4.446, -3.138);
		generalPath45.lineTo(1.846, -5.074);
		generalPath45.closePath();
		g.setPaint(color44);
		g.fill(generalPath45);
		g.setTransform(trans32);
		g.setTransform(trans30);

		// _0_1_2
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans33 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_1_2_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans34 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color46 = new Color(0, 0, 0, 255);
		GeneralPath generalPath47 = new GeneralPath();
		// Pill shape from 19.88 to 29.455 along x with an opposite-wound inner pill, filled as a
		// roughly 1.18-unit outline.
		generalPath47.moveTo(26.812, 0.131);
		generalPath47.lineTo(22.523, 0.131);
		generalPath47.curveTo(21.064001, 0.131, 19.880001, -1.055, 19.880001, -2.5119998);
		generalPath47.lineTo(19.880001, -2.7629998);
		generalPath47.curveTo(19.880001, -4.2209997, 21.064001, -5.4069996, 22.523, -5.4069996);
		generalPath47.lineTo(26.812, -5.4069996);
		generalPath47.curveTo(28.269001, -5.4069996, 29.455, -4.2209997, 29.455, -2.7629995);
		generalPath47.lineTo(29.455, -2.5119996);
		generalPath47.curveTo(29.455, -1.055, 28.27, 0.131, 26.812, 0.131);
		generalPath47.closePath();
		generalPath47.moveTo(22.523, -4.229);
		generalPath47.curveTo(21.714, -4.229, 21.058, -3.572, 21.058, -2.763);
		generalPath47.lineTo(21.058, -2.512);
		generalPath47.curveTo(21.058, -1.704, 21.714, -1.047, 22.523, -1.047);
		generalPath47.lineTo(26.812, -1.047);
		generalPath47.curveTo(27.619, -1.047, 28.277, -1.704, 28.277, -2.512);
		generalPath47.lineTo(28.277, -2.763);
		generalPath47.curveTo(28.277, -3.572, 27.619, -4.229, 26.812, -4.229);
		generalPath47.lineTo(22.523, -4.229);
		generalPath47.closePath();
		g.setPaint(color46);
		g.fill(generalPath47);
		g.setTransform(trans34);
		g.setTransform(trans33);

		// _0_1_3
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans35 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// _0_1_3_0
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans36 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		Color color48 = new Color(0, 0, 0, 255);
		GeneralPath generalPath49 = new GeneralPath();
		// Quadrilateral outline: the outer loop has a shoelace sum of about +98.8 and the inner
		// about -42.1. The opposite winding makes the inner area a hole.
		generalPath49.moveTo(49.589, 2.105);
		generalPath49.lineTo(43.598, 1.442);
		generalPath49.lineTo(40.649, -4.038);
		generalPath49.lineTo(47.231, -7.112);
		generalPath49.lineTo(49.589, 2.105);
		generalPath49.closePath();
		generalPath49.moveTo(44.344, 0.338);
		generalPath49.lineTo(48.026, 0.747);
		generalPath49.lineTo(46.444, -5.443);
		generalPath49.lineTo(42.278, -3.4979997);
		generalPath49.lineTo(44.344, 0.338);
		generalPath49.closePath();
		g.setPaint(color48);
		g.fill(generalPath49);
		g.setTransform(trans36);
		g.setTransform(trans35);

		// _1
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform trans37 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

		// Grey triangle placed under the 16-unit shift only, so its tip (0.135, 108.363) lands at
		// (16.135, 124.363) near the bottom-left of the native box.
		Color color50 = new Color(76, 76, 76, 255);
		GeneralPath generalPath51 = new GeneralPath();
		generalPath51.moveTo(0.135, 108.363);
		generalPath51.lineTo(0.176, 99.715);
		generalPath51.lineTo(7.649, 104.073);
		generalPath51.lineTo(0.135, 108.363);
		generalPath51.closePath();
		g.setPaint(color50);
		g.fill(generalPath51);
		g.setTransform(trans37);
		// Final unwinding to trans, the caller's transform; skipping any of these steps would
		// leave later painting on g offset by 16 units.
		g.setTransform(trans2);
		g.setTransform(trans1);
		g.setTransform(trans);

	}

	/**
	 * Left edge of the drawing in paint space; paintIcon translates by its negative so paint-space
	 * x = 9 maps to the icon's x.
	 */
	public static int getOrigX() {
		return 9;
	}

	/**
	 * Top edge in paint space, subtracted the same way. The frame's outline spans roughly -0.73 to
	 * 126.73 along y after this shift.
	 */
	public static int getOrigY() {
		return 1;
	}

	/**
	 * Native width that a target width is divided by to get the x scale. The frame's outline spans
	 * roughly -0.76 to 110.76 units once the origin shift is applied.
	 */
	public static int getOrigWidth() {
		return 112;
	}

	/**
	 * Native height behind the y scale and the default height field.
	 */
	public static int getOrigHeight() {
		return 128;
	}

	@Override
	public int getIconHeight() {
		// Returns the stored target height, not the drawn height. With a 32 by 32 target only 28
		// of the 32 columns are painted.
		return height;
	}

	@Override
	public int getIconWidth() {
		// Returns the stored target width, which may exceed the painted width when the height
		// limits the scale.
		return width;
	}

	@Override
	public void setDimension(Dimension dimension) {
		// Stores the box as given, with no check; a null dimension throws NullPointerException. A
		// zero width or height later yields scale 0 and nothing visible.
		width = dimension.width;
		height = dimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Draws on a copy so the state paint leaves behind (composite, paint, stroke) never
		// reaches the component's Graphics. The cast throws ClassCastException if g is not a
		// Graphics2D.
		Graphics2D g2d = (Graphics2D) g.create();

		// Smooths the many diagonal edges and curves, which would look jagged at small scales.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Order matters: the shift to (x, y) is in device pixels, the scale applies after it, and
		// the -origin shift is in native units. Paint-space point (9, 1) lands exactly at (x, y).
		g2d.translate(x, y);
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// The smaller factor keeps the aspect ratio and fits both sides. For a 32 by 32 target,
		// coef1 is 32 / 112 = 0.286 and coef2 is 32 / 128 = 0.25, so coef is 0.25. The drawing
		// becomes 28 by 32, aligned top-left, with 4 empty pixel columns on the right.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		g2d.translate(-getOrigX(), -getOrigY());

		// Draws in native units through the transform just built, and inherits the copy's
		// composite for its alpha.
		paint(g2d);

		// Releases the copy; the caller's Graphics was never changed.
		g2d.dispose();
	}
}
