/*
 * Draws a fixed 48-by-48 vector picture with Java 2D and exposes it as a Flamingo ResizableIcon
 * that can be painted at any requested size. The static paint method renders every layer in that
 * 48-unit space: a soft black gradient ellipse near the bottom, a gradient-filled and outlined
 * disc, translucent blue shapes over it, a faint white ring, thin white gradient ellipse strokes
 * and four small white dots, each with a soft glow. Each layer saves the current transform,
 * concatenates its own matrix, draws, and then restores the saved copy, so siblings never inherit
 * each other's placement. paintIcon works on a copy of the caller's Graphics, scales it by the
 * smaller of the width and height ratios against 48, and calls paint; setDimension sets the size
 * that scaling uses.
 */
package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the requested size. width and height start at 48 and change through setDimension,
 * while the drawing itself is static and shared by all instances. getIconWidth and getIconHeight
 * report that requested size, and paintIcon turns it into one uniform scale factor before handing
 * a prepared Graphics2D to paint.
 */
public class applications_pptx implements ResizableIcon {

	/**
	 * Renders the picture in a 48-by-48 user space onto g, which must be non-null. No size or
	 * antialiasing is set here, so the caller decides both. Layers are drawn strictly in source
	 * order, and later ones cover earlier ones. On return the transform equals the one g had on
	 * entry, while paint, stroke and composite hold whatever the last layer set. paintIcon calls
	 * this on a throwaway copy, so those settings never reach the caller's Graphics.
	 */
	public static void paint(Graphics2D g) {

		// _0

		AffineTransform defaultTransform__0 = g.getTransform();
		// the opacity of every group is relative to the alpha the caller has set
		Composite alpha__0 = g.getComposite();
		// Defaults to fully opaque. Only an AlphaComposite whose rule is SRC_OVER contributes its
		// alpha. A caller that set SRC_OVER at 0.6 yields 0.6 here, while SRC at 0.6, or any
		// composite that is not an AlphaComposite, yields 1.0.
		float extraAlpha__0 = 1.0f;
		if (alpha__0 instanceof AlphaComposite) {
			AlphaComposite alphaComp__0 = (AlphaComposite) alpha__0;
			if (alphaComp__0.getRule() == AlphaComposite.SRC_OVER) {
				extraAlpha__0 = alphaComp__0.getAlpha();
			}
		}
		// From here on g uses SRC_OVER with an alpha equal to a group factor times extraAlpha.
		// Each later setComposite replaces the previous composite outright instead of multiplying
		// into it. The alpha in force is therefore the factor of the most recent group times
		// extraAlpha; with extraAlpha 0.6, the ring's factor of 0.3956044 gives about 0.237.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0

		AffineTransform defaultTransform__0_0 = g.getTransform();
		// The float arguments are m00, m10, m01, m11, m02, m12, so a point maps to (m00*x + m01*y
		// + m02, m10*x + m11*y + m12). This matrix is the identity and leaves the current
		// transform unchanged. The copy saved just above still gives the group its own restore
		// point.
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0

		AffineTransform defaultTransform__0_0_0 = g.getTransform();
		// g.transform concatenates onto the current transform. The matrix given here acts on a
		// shape's coordinates first, and the enclosing groups' matrices act after it, so nesting
		// composes from the innermost group outward.
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_0

		AffineTransform defaultTransform__0_0_0_0 = g.getTransform();
		// Scales y by 1.243244 and shifts it by -10.27241, leaving x alone. The ellipse below
		// spans y 31.433498 to 46.383755 locally. Those values land at 31.433498*1.243244-10.27241
		// ≈ 28.81 and 46.383755*1.243244-10.27241 ≈ 47.39, just inside the 48-unit bottom edge,
		// with the centre at about y 38.10.
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.243244f,
				0.000000f,
				-10.27241f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		// The gradient's own transform scales x by 1.64399 and y by 0.608276. That turns the
		// circle of radius 12.289036 at (15.1155, 63.9654) into an ellipse centred at (24.8497,
		// 38.9086) with radii of about 20.203 and 7.475, the same centre and radii as the path
		// filled below. Colour therefore runs from opaque black at the centre to fully transparent
		// exactly at the rim, and NO_CYCLE keeps it transparent beyond the rim.
		java.awt.Paint paint_ = new RadialGradientPaint(
				new Point2D.Double(15.115513801574707, 63.965389251708984),
				12.289036f,
				new Point2D.Double(15.115513801574707, 63.965389251708984),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(0, 0, 0, 255),
						new Color(0, 0, 0, 0)
				},
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						1.64399f,
						0.0f,
						0.0f,
						0.608276f,
						0.000000f,
						0.000000f
		));
		g.setPaint(paint_);
		// An axis-aligned ellipse built from four cubic curves, one per quadrant. It is centred at
		// (24.849752, 38.908627), with half-widths 45.052803-24.849752 = 20.203051 and
		// 38.908627-31.433498 = 7.475129.
		GeneralPath shape_0_0_0_0 = new GeneralPath();
		shape_0_0_0_0.moveTo(45.052803, 38.908627);
		shape_0_0_0_0.curveTo(45.052803, 43.037025, 36.007587, 46.383755, 24.849752, 46.383755);
		shape_0_0_0_0.curveTo(13.6919155, 46.383755, 4.646702, 43.037025, 4.646702, 38.908627);
		shape_0_0_0_0.curveTo(4.646702, 34.780228, 13.6919155, 31.433498, 24.849752, 31.433498);
		shape_0_0_0_0.curveTo(36.007587, 31.433498, 45.052803, 34.780228, 45.052803, 38.908627);
		shape_0_0_0_0.closePath();
		// Filled first, so the disc and every later layer paint over it; moving this fill after
		// them would lay the dark gradient on top.
		g.fill(shape_0_0_0_0);

		// Restores the copy saved for this group, so the next sibling starts from the parent's
		// transform rather than from this group's y scaling.
		g.setTransform(defaultTransform__0_0_0_0);

		// _0_0_0_1

		AffineTransform defaultTransform__0_0_0_1 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		// Radial gradient with its focus on its centre (18.2476, 15.7161) and a radius of
		// 29.99335. The first two stops share one light colour, so that colour stays flat out to
		// 0.155 of the radius, about 4.65 units. The disc centre (24.5695, 23.4855) lies about
		// 10.02 units away, a fraction of 0.334. That is 30% of the way from the 0.155 stop to the
		// 0.75 stop, giving roughly RGB (167, 198, 231) with SRGB interpolation.
		paint_ = new RadialGradientPaint(
				new Point2D.Double(18.247644424438477, 15.716078758239746),
				29.99335f,
				new Point2D.Double(18.247644424438477, 15.716078758239746),
				new float[]{
						0.0f,
						0.15517241f,
						0.75f,
						1.0f
				},
				new Color[]{
						new Color(211, 233, 255, 255),
						new Color(211, 233, 255, 255),
						new Color(64, 116, 174, 255),
						new Color(54, 72, 108, 255)
				},
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						0.999989f,
						0.0f,
						0.0f,
						1.000011f,
						0.000000f,
						0.000000f
		));
		g.setPaint(paint_);
		GeneralPath shape_0_0_0_1 = new GeneralPath();
		// A circle made of four cubic curves, centred at (24.569506, 23.485498) with radius
		// 43.959854-24.569506 ≈ 19.39. Its top at y 4.095 and bottom at y 42.877 keep it inside
		// the 48-unit square.
		shape_0_0_0_1.moveTo(43.959854, 23.485498);
		shape_0_0_0_1.curveTo(43.959854, 34.195217, 35.27775, 42.87722, 24.569506, 42.87722);
		shape_0_0_0_1.curveTo(13.860279, 42.87722, 5.178666, 34.195118, 5.178666, 23.485498);
		shape_0_0_0_1.curveTo(5.178666, 12.776272, 13.860279, 4.095152, 24.569506, 4.095152);
		shape_0_0_0_1.curveTo(35.27775, 4.095152, 43.959854, 12.776272, 43.959854, 23.485498);
		shape_0_0_0_1.lineTo(43.959854, 23.485498);
		shape_0_0_0_1.closePath();
		// The fill comes before the outline, so the stroke drawn next covers the fill's edge
		// instead of having its inner half hidden under the fill.
		g.fill(shape_0_0_0_1);
		paint_ = new Color(57, 57, 108, 255);
		// Width 1.0, cap 0 (CAP_BUTT), join 0 (JOIN_MITER), miter limit 4 and no dash array, so
		// the line is solid. The stroke is centred on the path, so on the circle of radius 19.39
		// it covers radii 18.89 to 19.89 in user units.
		java.awt.Stroke stroke_ = new BasicStroke(1.0f,
				0,
				0,
				4.0f,
				null,
				0.0f);
		// The same outline is rebuilt point for point as a new path object. The two paths must
		// stay identical, or the outline will drift off the fill's edge.
		shape_0_0_0_1 = new GeneralPath();
		shape_0_0_0_1.moveTo(43.959854, 23.485498);
		shape_0_0_0_1.curveTo(43.959854, 34.195217, 35.27775, 42.87722, 24.569506, 42.87722);
		shape_0_0_0_1.curveTo(13.860279, 42.87722, 5.178666, 34.195118, 5.178666, 23.485498);
		shape_0_0_0_1.curveTo(5.178666, 12.776272, 13.860279, 4.095152, 24.569506, 4.095152);
		shape_0_0_0_1.curveTo(35.27775, 4.095152, 43.959854, 12.776272, 43.959854, 23.485498);
		shape_0_0_0_1.lineTo(43.959854, 23.485498);
		shape_0_0_0_1.closePath();
		g.setPaint(paint_);
		g.setStroke(stroke_);
		// draw uses the paint and stroke set just above. The stroke stays set on g until the next
		// setStroke.
		g.draw(shape_0_0_0_1);

		g.setTransform(defaultTransform__0_0_0_1);

		// _0_0_0_2

		AffineTransform defaultTransform__0_0_0_2 = g.getTransform();
		// Uniform scale of 0.982371 plus a small shift, applied to all the blue shapes in this
		// group. For example, the point (44.0713, 20.7144) lands at (44.0713*0.982371+0.121079,
		// 20.7144*0.982371+0.232914) ≈ (43.415, 20.582).
		g.transform(new AffineTransform(
				0.982371f,
				0.0f,
				0.0f,
				0.982371f,
				0.121079f,
				0.232914f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_0

		AffineTransform defaultTransform__0_0_0_2_0 = g.getTransform();
		// Every blue shape below sits three groups deep, and each level saves and restores its own
		// transform. With these identity matrices, the shapes are placed by the 0.982371 scaling
		// of the enclosing group alone.
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_0_0

		AffineTransform defaultTransform__0_0_0_2_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_0_0_0

		AffineTransform defaultTransform__0_0_0_2_0_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		// Blue with alpha 182 of 255, about 0.714, which multiplies with the composite alpha. With
		// extraAlpha 1.0 the shape covers at 0.714 opacity; with extraAlpha 0.5 it covers at about
		// 0.357.
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_0_0_0 = new GeneralPath();
		// An irregular outline of straight segments and a few cubic curves. closePath at the end
		// joins the last point back to this starting point before the fill.
		shape_0_0_0_2_0_0_0.moveTo(44.0713, 20.7144);
		shape_0_0_0_2_0_0_0.curveTo(44.0713, 20.9771, 44.0713, 20.7144, 44.0713, 20.7144);
		shape_0_0_0_2_0_0_0.lineTo(43.5264, 21.3316);
		shape_0_0_0_2_0_0_0.curveTo(43.1924, 20.938, 42.8174, 20.607, 42.4366, 20.2613);
		shape_0_0_0_2_0_0_0.lineTo(41.6007, 20.3843);
		shape_0_0_0_2_0_0_0.lineTo(40.837, 19.521);
		shape_0_0_0_2_0_0_0.lineTo(40.837, 20.5894);
		shape_0_0_0_2_0_0_0.lineTo(41.4913, 21.0845);
		shape_0_0_0_2_0_0_0.lineTo(41.9268, 21.5777);
		shape_0_0_0_2_0_0_0.lineTo(42.5088, 20.9195);
		shape_0_0_0_2_0_0_0.curveTo(42.6553, 21.1939, 42.7998, 21.4683, 42.9453, 21.7427);
		shape_0_0_0_2_0_0_0.lineTo(42.9453, 22.565);
		shape_0_0_0_2_0_0_0.lineTo(42.29, 23.3052);
		shape_0_0_0_2_0_0_0.lineTo(41.0908, 24.1284);
		shape_0_0_0_2_0_0_0.lineTo(40.1826, 25.0347);
		shape_0_0_0_2_0_0_0.lineTo(39.6006, 24.3745);
		shape_0_0_0_2_0_0_0.lineTo(39.8916, 23.6343);
		shape_0_0_0_2_0_0_0.lineTo(39.3105, 22.9761);
		shape_0_0_0_2_0_0_0.lineTo(38.3291, 20.8784);
		shape_0_0_0_2_0_0_0.lineTo(37.4932, 19.9331);
		shape_0_0_0_2_0_0_0.lineTo(37.2744, 20.1792);
		shape_0_0_0_2_0_0_0.lineTo(37.6025, 21.3726);
		shape_0_0_0_2_0_0_0.lineTo(38.2197, 22.0718);
		shape_0_0_0_2_0_0_0.curveTo(38.5722, 23.0894, 38.9209, 24.062, 39.3838, 25.0347);
		shape_0_0_0_2_0_0_0.curveTo(40.1016, 25.0347, 40.7783, 24.9585, 41.4912, 24.8687);
		shape_0_0_0_2_0_0_0.lineTo(41.4912, 25.4449);
		shape_0_0_0_2_0_0_0.lineTo(40.6191, 27.5841);
		shape_0_0_0_2_0_0_0.lineTo(39.8193, 28.4884);
		shape_0_0_0_2_0_0_0.lineTo(39.165, 29.8888);
		shape_0_0_0_2_0_0_0.curveTo(39.165, 30.6564, 39.165, 31.424, 39.165, 32.1915);
		shape_0_0_0_2_0_0_0.lineTo(39.3838, 33.0978);
		shape_0_0_0_2_0_0_0.lineTo(39.0205, 33.508);
		shape_0_0_0_2_0_0_0.lineTo(38.2197, 34.0021);
		shape_0_0_0_2_0_0_0.lineTo(37.3838, 34.7013);
		shape_0_0_0_2_0_0_0.lineTo(38.0752, 35.4826);
		shape_0_0_0_2_0_0_0.lineTo(37.1299, 36.3068);
		shape_0_0_0_2_0_0_0.lineTo(37.3115, 36.84);
		shape_0_0_0_2_0_0_0.lineTo(35.8935, 38.4455);
		shape_0_0_0_2_0_0_0.lineTo(34.9492, 38.4455);
		shape_0_0_0_2_0_0_0.lineTo(34.1494, 38.9396);
		shape_0_0_0_2_0_0_0.lineTo(33.6396, 38.9396);
		shape_0_0_0_2_0_0_0.lineTo(33.6396, 38.2814);
		shape_0_0_0_2_0_0_0.lineTo(33.4228, 36.963);
		shape_0_0_0_2_0_0_0.curveTo(33.1415, 36.1368, 32.8486, 35.3165, 32.5507, 34.4962);
		shape_0_0_0_2_0_0_0.curveTo(32.5507, 33.8907, 32.5868, 33.2911, 32.623, 32.6857);
		shape_0_0_0_2_0_0_0.lineTo(32.9873, 31.8634);
		shape_0_0_0_2_0_0_0.lineTo(32.4775, 30.8751);
		shape_0_0_0_2_0_0_0.lineTo(32.5146, 29.5177);
		shape_0_0_0_2_0_0_0.lineTo(31.8232, 28.7364);
		shape_0_0_0_2_0_0_0.lineTo(32.1689, 27.6055);
		shape_0_0_0_2_0_0_0.lineTo(31.6064, 26.9673);
		shape_0_0_0_2_0_0_0.lineTo(30.624, 26.9673);
		shape_0_0_0_2_0_0_0.lineTo(30.2969, 26.5972);
		shape_0_0_0_2_0_0_0.lineTo(29.3155, 27.2149);
		shape_0_0_0_2_0_0_0.lineTo(28.9161, 26.7613);
		shape_0_0_0_2_0_0_0.lineTo(28.0069, 27.543);
		shape_0_0_0_2_0_0_0.curveTo(27.3897, 26.8433, 26.7715, 26.1441, 26.1534, 25.4449);
		shape_0_0_0_2_0_0_0.lineTo(25.4268, 23.7164);
		shape_0_0_0_2_0_0_0.lineTo(26.0811, 22.7301);
		shape_0_0_0_2_0_0_0.lineTo(25.7178, 22.319);
		shape_0_0_0_2_0_0_0.lineTo(26.5166, 20.4254);
		shape_0_0_0_2_0_0_0.curveTo(27.1729, 19.609, 27.8584, 18.8258, 28.5518, 18.0397);
		shape_0_0_0_2_0_0_0.lineTo(29.7881, 17.7106);
		shape_0_0_0_2_0_0_0.lineTo(31.169, 17.5465);
		shape_0_0_0_2_0_0_0.lineTo(32.1143, 17.7936);
		shape_0_0_0_2_0_0_0.lineTo(33.459, 19.15);
		shape_0_0_0_2_0_0_0.lineTo(33.9317, 18.6158);
		shape_0_0_0_2_0_0_0.lineTo(34.585, 18.5338);
		shape_0_0_0_2_0_0_0.lineTo(35.8213, 18.9449);
		shape_0_0_0_2_0_0_0.lineTo(36.7666, 18.9449);
		shape_0_0_0_2_0_0_0.lineTo(37.4209, 18.3687);
		shape_0_0_0_2_0_0_0.lineTo(37.7119, 17.9576);
		shape_0_0_0_2_0_0_0.lineTo(37.0566, 17.5465);
		shape_0_0_0_2_0_0_0.lineTo(35.9658, 17.4645);
		shape_0_0_0_2_0_0_0.curveTo(35.6631, 17.0446, 35.3818, 16.6032, 35.0224, 16.2301);
		shape_0_0_0_2_0_0_0.lineTo(34.6581, 16.3942);
		shape_0_0_0_2_0_0_0.lineTo(34.5126, 17.4645);
		shape_0_0_0_2_0_0_0.lineTo(33.8583, 16.7243);
		shape_0_0_0_2_0_0_0.lineTo(33.7138, 15.9001);
		shape_0_0_0_2_0_0_0.lineTo(32.9872, 15.3259);
		shape_0_0_0_2_0_0_0.lineTo(32.6952, 15.3259);
		shape_0_0_0_2_0_0_0.lineTo(33.4227, 16.1482);
		shape_0_0_0_2_0_0_0.lineTo(33.1317, 16.8884);
		shape_0_0_0_2_0_0_0.lineTo(32.5506, 17.0525);
		shape_0_0_0_2_0_0_0.lineTo(32.9139, 16.3123);
		shape_0_0_0_2_0_0_0.lineTo(32.2586, 15.9842);
		shape_0_0_0_2_0_0_0.lineTo(31.6785, 15.326);
		shape_0_0_0_2_0_0_0.lineTo(30.5867, 15.5721);
		shape_0_0_0_2_0_0_0.lineTo(30.4422, 15.9002);
		shape_0_0_0_2_0_0_0.lineTo(29.7879, 16.3123);
		shape_0_0_0_2_0_0_0.lineTo(29.4246, 17.2176);
		shape_0_0_0_2_0_0_0.lineTo(28.5164, 17.6697);
		shape_0_0_0_2_0_0_0.lineTo(28.116, 17.2176);
		shape_0_0_0_2_0_0_0.lineTo(27.6805, 17.2176);
		shape_0_0_0_2_0_0_0.lineTo(27.6805, 15.7362);
		shape_0_0_0_2_0_0_0.lineTo(28.6258, 15.2421);
		shape_0_0_0_2_0_0_0.lineTo(29.3524, 15.2421);
		shape_0_0_0_2_0_0_0.lineTo(29.2059, 14.6669);
		shape_0_0_0_2_0_0_0.lineTo(28.6258, 14.0907);
		shape_0_0_0_2_0_0_0.lineTo(29.6063, 13.8846);
		shape_0_0_0_2_0_0_0.lineTo(30.1512, 13.2684);
		shape_0_0_0_2_0_0_0.lineTo(30.5867, 12.5272);
		shape_0_0_0_2_0_0_0.lineTo(31.3875, 12.5272);
		shape_0_0_0_2_0_0_0.lineTo(31.1687, 11.952);
		shape_0_0_0_2_0_0_0.lineTo(31.6785, 11.6229);
		shape_0_0_0_2_0_0_0.lineTo(31.6785, 12.2811);
		shape_0_0_0_2_0_0_0.lineTo(32.7683, 12.5272);
		shape_0_0_0_2_0_0_0.lineTo(33.8581, 11.6229);
		shape_0_0_0_2_0_0_0.lineTo(33.9313, 11.2108);
		shape_0_0_0_2_0_0_0.lineTo(34.8756, 10.5531);
		shape_0_0_0_2_0_0_0.curveTo(34.5338, 10.5956, 34.192, 10.6268, 33.858, 10.7177);
		shape_0_0_0_2_0_0_0.lineTo(33.858, 9.9766);
		shape_0_0_0_2_0_0_0.lineTo(34.2213, 9.1538);
		shape_0_0_0_2_0_0_0.lineTo(33.858, 9.1538);
		shape_0_0_0_2_0_0_0.lineTo(33.0596, 9.894);
		shape_0_0_0_2_0_0_0.lineTo(32.8408, 10.3056);
		shape_0_0_0_2_0_0_0.lineTo(33.0596, 10.8823);
		shape_0_0_0_2_0_0_0.lineTo(32.6953, 11.8686);
		shape_0_0_0_2_0_0_0.lineTo(32.1142, 11.5395);
		shape_0_0_0_2_0_0_0.lineTo(31.6064, 10.9643);
		shape_0_0_0_2_0_0_0.lineTo(30.8056, 11.5395);
		shape_0_0_0_2_0_0_0.lineTo(30.5146, 10.2236);
		shape_0_0_0_2_0_0_0.lineTo(31.8955, 9.3188);
		shape_0_0_0_2_0_0_0.lineTo(31.8955, 8.8247);
		shape_0_0_0_2_0_0_0.lineTo(32.7685, 8.249001);
		shape_0_0_0_2_0_0_0.lineTo(34.1494, 7.9194);
		shape_0_0_0_2_0_0_0.lineTo(35.0947, 8.249001);
		shape_0_0_0_2_0_0_0.lineTo(36.8388, 8.5781);
		shape_0_0_0_2_0_0_0.lineTo(36.4033, 9.0713005);
		shape_0_0_0_2_0_0_0.lineTo(35.458, 9.0713005);
		shape_0_0_0_2_0_0_0.lineTo(36.4033, 10.0586);
		shape_0_0_0_2_0_0_0.lineTo(37.1299, 9.2363);
		shape_0_0_0_2_0_0_0.lineTo(37.3506, 8.8745);
		shape_0_0_0_2_0_0_0.curveTo(37.3506, 8.8745, 40.1377, 11.3725, 41.7305, 14.105);
		shape_0_0_0_2_0_0_0.curveTo(43.3233, 16.8384, 44.0713, 20.0601, 44.0713, 20.7144);
		shape_0_0_0_2_0_0_0.closePath();
		// The paint is set right before the fill, because the previous layer left its own paint on
		// g.
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_0_0_0);

		// Unwinds the three nested groups innermost first. Each call sets the exact saved copy, so
		// after the third call the transform is again the 0.982371 scaling of the enclosing group,
		// ready for the next sibling.
		g.setTransform(defaultTransform__0_0_0_2_0_0_0);

		g.setTransform(defaultTransform__0_0_0_2_0_0);

		g.setTransform(defaultTransform__0_0_0_2_0);

		// _0_0_0_2_1

		AffineTransform defaultTransform__0_0_0_2_1 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_1_0

		AffineTransform defaultTransform__0_0_0_2_1_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_1_0_0

		AffineTransform defaultTransform__0_0_0_2_1_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		// Each sibling creates its own Color with the same blue and alpha, so changing one leaves
		// the others untouched.
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_1_0_0 = new GeneralPath();
		// A small loop with no closePath. fill treats an open subpath as closed, so the last point
		// (26.0705, 9.2363) is joined back to the start for filling.
		shape_0_0_0_2_1_0_0.moveTo(26.0703, 9.2363);
		shape_0_0_0_2_1_0_0.lineTo(25.9971, 9.7295);
		shape_0_0_0_2_1_0_0.lineTo(26.5069, 10.0586);
		shape_0_0_0_2_1_0_0.lineTo(27.378, 9.4829);
		shape_0_0_0_2_1_0_0.lineTo(26.9425, 8.9892);
		shape_0_0_0_2_1_0_0.lineTo(26.3605, 9.3188);
		shape_0_0_0_2_1_0_0.lineTo(26.0705, 9.2363);
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_1_0_0);

		g.setTransform(defaultTransform__0_0_0_2_1_0_0);

		g.setTransform(defaultTransform__0_0_0_2_1_0);

		g.setTransform(defaultTransform__0_0_0_2_1);

		// _0_0_0_2_2

		AffineTransform defaultTransform__0_0_0_2_2 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_2_0

		AffineTransform defaultTransform__0_0_0_2_2_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_2_0_0

		AffineTransform defaultTransform__0_0_0_2_2_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_2_0_0 = new GeneralPath();
		// Mostly straight segments with one curve. As with the other open outlines here, fill
		// joins the end back to the start.
		shape_0_0_0_2_2_0_0.moveTo(26.8701, 5.8633);
		shape_0_0_0_2_2_0_0.lineTo(24.9795, 5.1226);
		shape_0_0_0_2_2_0_0.lineTo(22.7998, 5.3692);
		shape_0_0_0_2_2_0_0.lineTo(20.1094, 6.1094);
		shape_0_0_0_2_2_0_0.lineTo(19.6006, 6.6035);
		shape_0_0_0_2_2_0_0.lineTo(21.2725, 7.7549);
		shape_0_0_0_2_2_0_0.lineTo(21.2725, 8.4131);
		shape_0_0_0_2_2_0_0.lineTo(20.6182, 9.0713005);
		shape_0_0_0_2_2_0_0.lineTo(21.4912, 10.8003);
		shape_0_0_0_2_2_0_0.lineTo(22.0713, 10.4702);
		shape_0_0_0_2_2_0_0.lineTo(22.7998, 9.3188);
		shape_0_0_0_2_2_0_0.curveTo(23.9228, 8.971601, 24.9297, 8.5781, 25.9971, 8.0844);
		shape_0_0_0_2_2_0_0.lineTo(26.8701, 5.8632);
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_2_0_0);

		g.setTransform(defaultTransform__0_0_0_2_2_0_0);

		g.setTransform(defaultTransform__0_0_0_2_2_0);

		g.setTransform(defaultTransform__0_0_0_2_2);

		// _0_0_0_2_3

		AffineTransform defaultTransform__0_0_0_2_3 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_3_0

		AffineTransform defaultTransform__0_0_0_2_3_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_3_0_0

		AffineTransform defaultTransform__0_0_0_2_3_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_3_0_0 = new GeneralPath();
		// Four points forming a small quadrilateral. The final lineTo returns to the start, so the
		// outline is closed geometrically even without closePath.
		shape_0_0_0_2_3_0_0.moveTo(28.833, 12.7749);
		shape_0_0_0_2_3_0_0.lineTo(28.542, 12.0337);
		shape_0_0_0_2_3_0_0.lineTo(28.0322, 12.1987);
		shape_0_0_0_2_3_0_0.lineTo(28.1787, 13.103);
		shape_0_0_0_2_3_0_0.lineTo(28.833, 12.7749);
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_3_0_0);

		g.setTransform(defaultTransform__0_0_0_2_3_0_0);

		g.setTransform(defaultTransform__0_0_0_2_3_0);

		g.setTransform(defaultTransform__0_0_0_2_3);

		// _0_0_0_2_4

		AffineTransform defaultTransform__0_0_0_2_4 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_4_0

		AffineTransform defaultTransform__0_0_0_2_4_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_4_0_0

		AffineTransform defaultTransform__0_0_0_2_4_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_4_0_0 = new GeneralPath();
		// A short outline with one curve. Like its siblings, it is filled once with the
		// translucent blue and has no stroke.
		shape_0_0_0_2_4_0_0.moveTo(29.123, 12.6089);
		shape_0_0_0_2_4_0_0.lineTo(28.9775, 13.5972);
		shape_0_0_0_2_4_0_0.lineTo(29.7773, 13.4322);
		shape_0_0_0_2_4_0_0.lineTo(30.3584, 12.857);
		shape_0_0_0_2_4_0_0.lineTo(29.8496, 12.3629);
		shape_0_0_0_2_4_0_0.curveTo(29.6787, 11.9078, 29.4824, 11.483, 29.2685, 11.0465);
		shape_0_0_0_2_4_0_0.lineTo(28.833, 11.0465);
		shape_0_0_0_2_4_0_0.lineTo(28.833, 11.5397);
		shape_0_0_0_2_4_0_0.lineTo(29.123, 11.8688);
		shape_0_0_0_2_4_0_0.lineTo(29.123, 12.609);
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_4_0_0);

		g.setTransform(defaultTransform__0_0_0_2_4_0_0);

		g.setTransform(defaultTransform__0_0_0_2_4_0);

		g.setTransform(defaultTransform__0_0_0_2_4);

		// _0_0_0_2_5

		AffineTransform defaultTransform__0_0_0_2_5 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_5_0

		AffineTransform defaultTransform__0_0_0_2_5_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_5_0_0

		AffineTransform defaultTransform__0_0_0_2_5_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_5_0_0 = new GeneralPath();
		// The largest blue shape in the group, tracing the left part of the picture with lines and
		// occasional curves. Its end and control points range roughly from x 5.69 to 21.93 and
		// from y 7.92 to 40.98.
		shape_0_0_0_2_5_0_0.moveTo(18.3652, 28.2422);
		shape_0_0_0_2_5_0_0.lineTo(17.7832, 27.0899);
		shape_0_0_0_2_5_0_0.lineTo(16.6929, 26.8433);
		shape_0_0_0_2_5_0_0.lineTo(16.1114, 25.2808);
		shape_0_0_0_2_5_0_0.lineTo(14.6578, 25.4449);
		shape_0_0_0_2_5_0_0.lineTo(13.4224, 24.5406);
		shape_0_0_0_2_5_0_0.lineTo(12.1133, 25.692);
		shape_0_0_0_2_5_0_0.lineTo(12.1133, 25.8736);
		shape_0_0_0_2_5_0_0.curveTo(11.7173, 25.7593, 11.2305, 25.7437, 10.8779, 25.5269);
		shape_0_0_0_2_5_0_0.lineTo(10.5869, 24.7046);
		shape_0_0_0_2_5_0_0.lineTo(10.5869, 23.7993);
		shape_0_0_0_2_5_0_0.lineTo(9.7148, 23.8813);
		shape_0_0_0_2_5_0_0.curveTo(9.7876005, 23.3051, 9.8598, 22.7299, 9.9331, 22.1538);
		shape_0_0_0_2_5_0_0.lineTo(9.4238, 22.1538);
		shape_0_0_0_2_5_0_0.lineTo(8.9155, 22.812);
		shape_0_0_0_2_5_0_0.lineTo(8.4062, 23.0581);
		shape_0_0_0_2_5_0_0.lineTo(7.6791, 22.6479);
		shape_0_0_0_2_5_0_0.lineTo(7.6063, 21.7426);
		shape_0_0_0_2_5_0_0.lineTo(7.7518, 20.7553);
		shape_0_0_0_2_5_0_0.lineTo(8.8426, 19.933);
		shape_0_0_0_2_5_0_0.lineTo(9.7147, 19.933);
		shape_0_0_0_2_5_0_0.lineTo(9.8597, 19.4389);
		shape_0_0_0_2_5_0_0.lineTo(10.95, 19.685);
		shape_0_0_0_2_5_0_0.lineTo(11.7498, 20.6733);
		shape_0_0_0_2_5_0_0.lineTo(11.8953, 19.0268);
		shape_0_0_0_2_5_0_0.lineTo(13.2766, 17.8754);
		shape_0_0_0_2_5_0_0.lineTo(13.7854, 16.641);
		shape_0_0_0_2_5_0_0.lineTo(14.803, 16.2299);
		shape_0_0_0_2_5_0_0.lineTo(15.3845, 15.4076);
		shape_0_0_0_2_5_0_0.lineTo(16.6926, 15.1596);
		shape_0_0_0_2_5_0_0.lineTo(17.3474, 14.1733);
		shape_0_0_0_2_5_0_0.curveTo(16.6931, 14.1733, 16.0388, 14.1733, 15.3845, 14.1733);
		shape_0_0_0_2_5_0_0.lineTo(16.6203, 13.5971);
		shape_0_0_0_2_5_0_0.lineTo(17.4919, 13.5971);
		shape_0_0_0_2_5_0_0.lineTo(18.7282, 13.185);
		shape_0_0_0_2_5_0_0.lineTo(18.8737, 12.6928);
		shape_0_0_0_2_5_0_0.lineTo(18.4372, 12.2807);
		shape_0_0_0_2_5_0_0.lineTo(17.9284, 12.1157);
		shape_0_0_0_2_5_0_0.lineTo(18.0739, 11.6225);
		shape_0_0_0_2_5_0_0.lineTo(17.7106, 10.8823);
		shape_0_0_0_2_5_0_0.lineTo(16.838, 11.2104);
		shape_0_0_0_2_5_0_0.lineTo(16.9835, 10.5527);
		shape_0_0_0_2_5_0_0.lineTo(15.9659, 9.9765005);
		shape_0_0_0_2_5_0_0.lineTo(15.1666, 11.3744);
		shape_0_0_0_2_5_0_0.lineTo(15.2389, 11.8685);
		shape_0_0_0_2_5_0_0.lineTo(14.4396, 12.1986);
		shape_0_0_0_2_5_0_0.lineTo(13.9303, 13.2679);
		shape_0_0_0_2_5_0_0.lineTo(13.7125, 12.2806);
		shape_0_0_0_2_5_0_0.lineTo(12.3312, 11.7044);
		shape_0_0_0_2_5_0_0.lineTo(12.1129, 10.9642);
		shape_0_0_0_2_5_0_0.lineTo(13.9303, 9.8939);
		shape_0_0_0_2_5_0_0.lineTo(14.7301, 9.1537);
		shape_0_0_0_2_5_0_0.lineTo(14.8029, 8.2489);
		shape_0_0_0_2_5_0_0.lineTo(14.3669, 8.001801);
		shape_0_0_0_2_5_0_0.lineTo(13.7854, 7.9193);
		shape_0_0_0_2_5_0_0.lineTo(13.4221, 8.8246);
		shape_0_0_0_2_5_0_0.curveTo(13.4221, 8.8246, 12.8142, 8.9437, 12.6579, 8.9823);
		shape_0_0_0_2_5_0_0.curveTo(10.6618, 10.8217, 6.6286, 14.7924, 5.6916, 22.2885);
		shape_0_0_0_2_5_0_0.curveTo(5.7287, 22.4623, 6.3708, 23.4701, 6.3708, 23.4701);
		shape_0_0_0_2_5_0_0.lineTo(7.8972, 24.3744);
		shape_0_0_0_2_5_0_0.lineTo(9.4236, 24.7865);
		shape_0_0_0_2_5_0_0.lineTo(10.0784, 25.6097);
		shape_0_0_0_2_5_0_0.lineTo(11.0955, 26.3499);
		shape_0_0_0_2_5_0_0.lineTo(11.677, 26.2679);
		shape_0_0_0_2_5_0_0.lineTo(12.113, 26.4642);
		shape_0_0_0_2_5_0_0.lineTo(12.113, 26.597);
		shape_0_0_0_2_5_0_0.lineTo(11.5319, 28.16);
		shape_0_0_0_2_5_0_0.lineTo(11.0954, 28.8182);
		shape_0_0_0_2_5_0_0.lineTo(11.2409, 29.1483);
		shape_0_0_0_2_5_0_0.lineTo(10.8776, 30.3807);
		shape_0_0_0_2_5_0_0.lineTo(12.1862, 32.7674);
		shape_0_0_0_2_5_0_0.lineTo(13.4943, 33.9197);
		shape_0_0_0_2_5_0_0.lineTo(14.0763, 34.742);
		shape_0_0_0_2_5_0_0.lineTo(14.0031, 36.4705);
		shape_0_0_0_2_5_0_0.lineTo(14.4396, 37.4568);
		shape_0_0_0_2_5_0_0.lineTo(14.0031, 39.3494);
		shape_0_0_0_2_5_0_0.curveTo(14.0031, 39.3494, 13.9689, 39.3377, 14.0246, 39.5271);
		shape_0_0_0_2_5_0_0.curveTo(14.0808, 39.7166, 16.3537, 40.9783, 16.4982, 40.8709);
		shape_0_0_0_2_5_0_0.curveTo(16.6422, 40.7615, 16.7653, 40.6658, 16.7653, 40.6658);
		shape_0_0_0_2_5_0_0.lineTo(16.6203, 40.2556);
		shape_0_0_0_2_5_0_0.lineTo(17.2014, 39.6794);
		shape_0_0_0_2_5_0_0.lineTo(17.4197, 39.1032);
		shape_0_0_0_2_5_0_0.lineTo(18.365, 38.7731);
		shape_0_0_0_2_5_0_0.lineTo(19.0916, 36.9626);
		shape_0_0_0_2_5_0_0.lineTo(18.8738, 36.4704);
		shape_0_0_0_2_5_0_0.lineTo(19.3816, 35.7302);
		shape_0_0_0_2_5_0_0.lineTo(20.4724, 35.4822);
		shape_0_0_0_2_5_0_0.lineTo(21.0544, 34.1658);
		shape_0_0_0_2_5_0_0.lineTo(20.9089, 32.5213);
		shape_0_0_0_2_5_0_0.lineTo(21.781, 31.2869);
		shape_0_0_0_2_5_0_0.lineTo(21.9265, 30.0525);
		shape_0_0_0_2_5_0_0.curveTo(20.7331, 29.4607, 19.5495, 28.8513, 18.365, 28.242);
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_5_0_0);

		g.setTransform(defaultTransform__0_0_0_2_5_0_0);

		g.setTransform(defaultTransform__0_0_0_2_5_0);

		g.setTransform(defaultTransform__0_0_0_2_5);

		// _0_0_0_2_6

		AffineTransform defaultTransform__0_0_0_2_6 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_6_0

		AffineTransform defaultTransform__0_0_0_2_6_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_6_0_0

		AffineTransform defaultTransform__0_0_0_2_6_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_6_0_0 = new GeneralPath();
		// A five-point patch near the top, filled with the same translucent blue.
		shape_0_0_0_2_6_0_0.moveTo(16.7656, 9.5649);
		shape_0_0_0_2_6_0_0.lineTo(17.4922, 10.0586);
		shape_0_0_0_2_6_0_0.lineTo(18.0742, 10.0586);
		shape_0_0_0_2_6_0_0.lineTo(18.0742, 9.4829);
		shape_0_0_0_2_6_0_0.lineTo(17.3476, 9.1538);
		shape_0_0_0_2_6_0_0.lineTo(16.7656, 9.5649);
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_6_0_0);

		g.setTransform(defaultTransform__0_0_0_2_6_0_0);

		g.setTransform(defaultTransform__0_0_0_2_6_0);

		g.setTransform(defaultTransform__0_0_0_2_6);

		// _0_0_0_2_7

		AffineTransform defaultTransform__0_0_0_2_7 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_7_0

		AffineTransform defaultTransform__0_0_0_2_7_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_7_0_0

		AffineTransform defaultTransform__0_0_0_2_7_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_7_0_0 = new GeneralPath();
		// A small outline of lines and two curves near the top edge, filled like its siblings.
		shape_0_0_0_2_7_0_0.moveTo(14.876, 8.9072);
		shape_0_0_0_2_7_0_0.lineTo(14.5122, 9.812);
		shape_0_0_0_2_7_0_0.lineTo(15.2393, 9.812);
		shape_0_0_0_2_7_0_0.lineTo(15.6031, 8.9892);
		shape_0_0_0_2_7_0_0.curveTo(15.9166, 8.7675, 16.2286, 8.5444, 16.5479, 8.331);
		shape_0_0_0_2_7_0_0.lineTo(17.275, 8.5781);
		shape_0_0_0_2_7_0_0.curveTo(17.7594, 8.9072, 18.2438, 9.2363, 18.7286, 9.5649);
		shape_0_0_0_2_7_0_0.lineTo(19.4561, 8.9072);
		shape_0_0_0_2_7_0_0.lineTo(18.6558, 8.5781);
		shape_0_0_0_2_7_0_0.lineTo(18.292, 7.8374);
		shape_0_0_0_2_7_0_0.lineTo(16.9111, 7.6728);
		shape_0_0_0_2_7_0_0.lineTo(16.8383, 7.2612);
		shape_0_0_0_2_7_0_0.lineTo(16.184, 7.4262);
		shape_0_0_0_2_7_0_0.lineTo(15.8936, 8.002);
		shape_0_0_0_2_7_0_0.lineTo(15.5298, 7.2613);
		shape_0_0_0_2_7_0_0.lineTo(15.3848, 7.5904);
		shape_0_0_0_2_7_0_0.lineTo(15.4576, 8.4132);
		shape_0_0_0_2_7_0_0.lineTo(14.876, 8.9072);
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_7_0_0);

		g.setTransform(defaultTransform__0_0_0_2_7_0_0);

		g.setTransform(defaultTransform__0_0_0_2_7_0);

		g.setTransform(defaultTransform__0_0_0_2_7);

		// _0_0_0_2_8

		AffineTransform defaultTransform__0_0_0_2_8 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.75f) * extraAlpha__0));

		// _0_0_0_2_8_0

		AffineTransform defaultTransform__0_0_0_2_8_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_8_0_0

		AffineTransform defaultTransform__0_0_0_2_8_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_8_0_0 = new GeneralPath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_8_0_0);

		g.setTransform(defaultTransform__0_0_0_2_8_0_0);

		g.setTransform(defaultTransform__0_0_0_2_8_0);

		// _0_0_0_2_8_1

		AffineTransform defaultTransform__0_0_0_2_8_1 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_8_1_0

		AffineTransform defaultTransform__0_0_0_2_8_1_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_8_1_0 = new GeneralPath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_8_1_0);

		g.setTransform(defaultTransform__0_0_0_2_8_1_0);

		g.setTransform(defaultTransform__0_0_0_2_8_1);

		g.setTransform(defaultTransform__0_0_0_2_8);

		// _0_0_0_2_9

		AffineTransform defaultTransform__0_0_0_2_9 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.75f) * extraAlpha__0));

		// _0_0_0_2_9_0

		AffineTransform defaultTransform__0_0_0_2_9_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_9_0_0

		AffineTransform defaultTransform__0_0_0_2_9_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_9_0_0 = new GeneralPath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_9_0_0);

		g.setTransform(defaultTransform__0_0_0_2_9_0_0);

		g.setTransform(defaultTransform__0_0_0_2_9_0);

		// _0_0_0_2_9_1

		AffineTransform defaultTransform__0_0_0_2_9_1 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_9_1_0

		AffineTransform defaultTransform__0_0_0_2_9_1_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_9_1_0 = new GeneralPath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_9_1_0);

		g.setTransform(defaultTransform__0_0_0_2_9_1_0);

		g.setTransform(defaultTransform__0_0_0_2_9_1);

		g.setTransform(defaultTransform__0_0_0_2_9);

		// _0_0_0_2_10

		AffineTransform defaultTransform__0_0_0_2_10 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_10_0

		AffineTransform defaultTransform__0_0_0_2_10_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_10_0_0

		AffineTransform defaultTransform__0_0_0_2_10_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_10_0_0 = new GeneralPath();
		// A thin sliver near the top made of lines and one curve; fill joins its last point back
		// to the start.
		shape_0_0_0_2_10_0_0.moveTo(17.4922, 6.8496003);
		shape_0_0_0_2_10_0_0.lineTo(17.856, 6.521);
		shape_0_0_0_2_10_0_0.lineTo(18.5831, 6.3564);
		shape_0_0_0_2_10_0_0.curveTo(19.0811, 6.1142, 19.5811, 5.9511, 20.1095, 5.7802);
		shape_0_0_0_2_10_0_0.lineTo(19.8195, 5.2865);
		shape_0_0_0_2_10_0_0.lineTo(18.881, 5.4213);
		shape_0_0_0_2_10_0_0.lineTo(18.4376, 5.8632);
		shape_0_0_0_2_10_0_0.lineTo(17.7066, 5.9692);
		shape_0_0_0_2_10_0_0.lineTo(17.0567, 6.2744);
		shape_0_0_0_2_10_0_0.lineTo(16.7408, 6.4272);
		shape_0_0_0_2_10_0_0.lineTo(16.5479, 6.6855);
		shape_0_0_0_2_10_0_0.lineTo(17.4922, 6.8496003);
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_10_0_0);

		g.setTransform(defaultTransform__0_0_0_2_10_0_0);

		g.setTransform(defaultTransform__0_0_0_2_10_0);

		g.setTransform(defaultTransform__0_0_0_2_10);

		// _0_0_0_2_11

		AffineTransform defaultTransform__0_0_0_2_11 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_11_0

		AffineTransform defaultTransform__0_0_0_2_11_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_2_11_0_0

		AffineTransform defaultTransform__0_0_0_2_11_0_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		paint_ = new Color(32, 74, 135, 182);
		GeneralPath shape_0_0_0_2_11_0_0 = new GeneralPath();
		// Three points make a triangle and the fourth repeats the first, so the fill covers
		// exactly that triangle.
		shape_0_0_0_2_11_0_0.moveTo(18.7285, 14.6665);
		shape_0_0_0_2_11_0_0.lineTo(19.165, 14.0083);
		shape_0_0_0_2_11_0_0.lineTo(18.5102, 13.5151);
		shape_0_0_0_2_11_0_0.lineTo(18.7285, 14.6665);
		g.setPaint(paint_);
		g.fill(shape_0_0_0_2_11_0_0);

		g.setTransform(defaultTransform__0_0_0_2_11_0_0);

		g.setTransform(defaultTransform__0_0_0_2_11_0);

		g.setTransform(defaultTransform__0_0_0_2_11);

		// Restores the transform saved before the 0.982371 scaling, so the layers that follow use
		// the unscaled 48-unit coordinates again.
		g.setTransform(defaultTransform__0_0_0_2);

		// _0_0_0_3

		AffineTransform defaultTransform__0_0_0_3 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				0.0f,
				0.0f
				));
		// Group opacity 0.3956044 times extraAlpha: about 0.396 when the caller is opaque and
		// about 0.198 at extraAlpha 0.5. This composite stays in force after the group returns and
		// is replaced only when the next group sets its own. A following layer that skipped its
		// setComposite would be drawn at this reduced opacity.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (0.3956044f) * extraAlpha__0));
		// White radial gradient centred at (15.6013, 12.1423) with radius 43.53, fading from alpha
		// 255 to alpha 42; NO_CYCLE holds alpha 42 beyond the radius. Combined with the composite,
		// the far end is about 42/255*0.3956 ≈ 0.065 opaque when the caller is opaque.
		paint_ = new RadialGradientPaint(
				new Point2D.Double(15.601279258728027, 12.142301559448242),
				43.526714f,
				new Point2D.Double(15.601279258728027, 12.142301559448242),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(255, 255, 255, 255),
						new Color(255, 255, 255, 42)
				},
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						0.999989f,
						0.0f,
						0.0f,
						1.000011f,
						0.000000f,
						0.000000f
		));
		// The same solid 1.0-unit stroke, with butt caps and miter joins, as the disc outline.
		stroke_ = new BasicStroke(1.0f,
				0,
				0,
				4.0f,
				null,
				0.0f);
		GeneralPath shape_0_0_0_3 = new GeneralPath();
		// A circle with the disc's centre but radius 42.975094-24.569492 ≈ 18.41, about 0.98
		// inside the disc outline. With a 1-unit stroke this ring covers radii 17.91 to 18.91, so
		// it just meets the 18.89 to 19.89 band of the outline.
		shape_0_0_0_3.moveTo(42.975094, 23.485535);
		shape_0_0_0_3.curveTo(42.975094, 33.651356, 34.733913, 41.89244, 24.569492, 41.89244);
		shape_0_0_0_3.curveTo(14.404139, 41.89244, 6.163426, 33.65126, 6.163426, 23.485535);
		shape_0_0_0_3.curveTo(6.163426, 13.32018, 14.404139, 5.079934, 24.569492, 5.079934);
		shape_0_0_0_3.curveTo(34.733913, 5.079934, 42.975094, 13.32018, 42.975094, 23.485535);
		shape_0_0_0_3.lineTo(42.975094, 23.485535);
		shape_0_0_0_3.closePath();
		g.setPaint(paint_);
		g.setStroke(stroke_);
		// The shape is only drawn, never filled, so the gradient appears as a thin ring rather
		// than a disc.
		g.draw(shape_0_0_0_3);

		g.setTransform(defaultTransform__0_0_0_3);

		// _0_0_0_4

		AffineTransform defaultTransform__0_0_0_4 = g.getTransform();
		// General affine matrix with rotation, shear and translation. The ellipse below is centred
		// locally at (-18.5616, 21.0416). This matrix maps it to (1.131034*-18.5616 -
		// 0.476556*21.0416 + 54.09058, 0.613097*-18.5616 + 0.879144*21.0416 + 16.04435) ≈ (23.07,
		// 23.16), close to the disc centre.
		g.transform(new AffineTransform(
				1.131034f,
				0.613097f,
				-0.476556f,
				0.879144f,
				54.090580f,
				16.044350f
				));
		// Puts opacity back to 1.0 times extraAlpha before anything is painted, ending the ring
		// group's 0.3956 alpha.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		// Linear gradient in the ellipse's local coordinates, from opaque white at (-25.18, 30.06)
		// to transparent at (-22.25, 21.04). With NO_CYCLE, every point past the end line is fully
		// transparent and every point before the start is fully opaque, so only part of the
		// stroked ellipse shows.
		paint_ = new LinearGradientPaint(
				new Point2D.Double(-25.176177978515625, 30.057165145874023),
				new Point2D.Double(-22.252471923828125, 21.041553497314453),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(255, 255, 255, 255),
						new Color(255, 255, 255, 0)
				},
				LinearGradientPaint.CycleMethod.NO_CYCLE,
				LinearGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						1.0f,
						0.0f,
						0.0f,
						1.0f,
						0.0f,
						0.0f
		));
		// Width 0.881642, cap 1 (CAP_ROUND), join 1 (JOIN_ROUND). The width is in local units and
		// is transformed along with the path, so its on-screen thickness varies with direction
		// under this non-uniform matrix.
		stroke_ = new BasicStroke(0.881642f,
				1,
				1,
				4.0f,
				null,
				0.0f);
		GeneralPath shape_0_0_0_4 = new GeneralPath();
		// Four of the stroke groups draw this same ellipse, centred at (-18.561554, 21.041553)
		// with half-axes 15.733 and 9.458. Its negative x coordinates come into view only through
		// the group matrix.
		shape_0_0_0_4.moveTo(-2.8284283, 21.041553);
		shape_0_0_0_4.curveTo(-2.8284283, 26.264816, -9.872389, 30.499107, -18.561554, 30.499107);
		shape_0_0_0_4.curveTo(-27.250721, 30.499107, -34.29468, 26.264816, -34.29468, 21.041553);
		shape_0_0_0_4.curveTo(-34.29468, 15.818291, -27.250721, 11.584, -18.561556, 11.584);
		shape_0_0_0_4.curveTo(-9.872389, 11.584, -2.8284283, 15.818291, -2.8284283, 21.041553);
		shape_0_0_0_4.closePath();
		g.setPaint(paint_);
		g.setStroke(stroke_);
		g.draw(shape_0_0_0_4);

		// Each stroke group restores before the next starts, so the rotated and sheared matrices
		// never compound with one another.
		g.setTransform(defaultTransform__0_0_0_4);

		// _0_0_0_5

		AffineTransform defaultTransform__0_0_0_5 = g.getTransform();
		// Another placement of the same ellipse. Here the centre maps to (0.939326*-18.5616 +
		// 0.683307*21.0416 + 32.31406, -0.879086*-18.5616 + 0.730131*21.0416 - 4.451561) ≈ (29.28,
		// 27.23).
		g.transform(new AffineTransform(
				0.939326f,
				-0.879086f,
				0.683307f,
				0.730131f,
				32.314060f,
				-4.451561f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		// Same start point as the previous gradient but a different end, (-22.11, 22.66), so the
		// fade covers about 8.0 units instead of 9.48.
		paint_ = new LinearGradientPaint(
				new Point2D.Double(-25.176177978515625, 30.057165145874023),
				new Point2D.Double(-22.113542556762695, 22.661523818969727),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(255, 255, 255, 255),
						new Color(255, 255, 255, 0)
				},
				LinearGradientPaint.CycleMethod.NO_CYCLE,
				LinearGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						1.0f,
						0.0f,
						0.0f,
						1.0f,
						0.0f,
						0.0f
		));
		stroke_ = new BasicStroke(0.881642f,
				1,
				1,
				4.0f,
				null,
				0.0f);
		GeneralPath shape_0_0_0_5 = new GeneralPath();
		shape_0_0_0_5.moveTo(-2.8284283, 21.041553);
		shape_0_0_0_5.curveTo(-2.8284283, 26.264816, -9.872389, 30.499107, -18.561554, 30.499107);
		shape_0_0_0_5.curveTo(-27.250721, 30.499107, -34.29468, 26.264816, -34.29468, 21.041553);
		shape_0_0_0_5.curveTo(-34.29468, 15.818291, -27.250721, 11.584, -18.561556, 11.584);
		shape_0_0_0_5.curveTo(-9.872389, 11.584, -2.8284283, 15.818291, -2.8284283, 21.041553);
		shape_0_0_0_5.closePath();
		g.setPaint(paint_);
		g.setStroke(stroke_);
		g.draw(shape_0_0_0_5);

		g.setTransform(defaultTransform__0_0_0_5);

		// _0_0_0_6

		AffineTransform defaultTransform__0_0_0_6 = g.getTransform();
		// The linear part has determinant -1.045772² - 0.767251² ≈ -1.682, which is a mirror with
		// a scale of about 1.297. The glow and dot below share a centre that this matrix moves to
		// about (34.54, 35.63). The mirror leaves their round outline unchanged.
		g.transform(new AffineTransform(
				-1.045772f,
				0.767251f,
				0.767251f,
				1.045772f,
				35.616510f,
				-22.143960f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_6_0

		AffineTransform defaultTransform__0_0_0_6_0 = g.getTransform();
		// A pure translation by (14.95026, 22.93047), which moves the glow's centre (12.0713,
		// 12.4931) to (27.0216, 35.4236) in the parent's coordinates.
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				14.950260f,
				22.930470f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		// Centre and radius 6.7175145 match the shape below, whose rightmost point is 18.788837 -
		// 12.071323 = 6.717514 from its centre. Alpha therefore fades from 255 at the centre to
		// exactly 0 at the rim.
		paint_ = new RadialGradientPaint(
				new Point2D.Double(12.07132339477539, 12.493138313293457),
				6.7175145f,
				new Point2D.Double(12.07132339477539, 12.493138313293457),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(255, 255, 255, 255),
						new Color(255, 255, 255, 0)
				},
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						1.0f,
						0.0f,
						0.0f,
						1.0f,
						0.0f,
						0.0f
		));
		// A near-circle of six cubic curves, each spanning sixty degrees of arc.
		GeneralPath shape_0_0_0_6_0 = new GeneralPath();
		shape_0_0_0_6_0.moveTo(18.788837, 12.493138);
		shape_0_0_0_6_0.curveTo(18.789476, 14.893501, 17.509266, 17.111801, 15.430597, 18.312168);
		shape_0_0_0_6_0.curveTo(13.351929, 19.512533, 10.790718, 19.512533, 8.7120495, 18.312168);
		shape_0_0_0_6_0.curveTo(6.6333804, 17.111801, 5.3531694, 14.893501, 5.353809, 12.493138);
		shape_0_0_0_6_0.curveTo(5.3531694, 10.092775, 6.6333804, 7.874475, 8.7120495, 6.6741085);
		shape_0_0_0_6_0.curveTo(10.790718, 5.4737425, 13.351929, 5.4737425, 15.430597, 6.6741085);
		shape_0_0_0_6_0.curveTo(17.509266, 7.874475, 18.789476, 10.092775, 18.788837, 12.493138);
		shape_0_0_0_6_0.closePath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_6_0);

		g.setTransform(defaultTransform__0_0_0_6_0);

		// _0_0_0_6_1

		AffineTransform defaultTransform__0_0_0_6_1 = g.getTransform();
		// Scales the same round shape by 0.308271, giving a radius of about 6.7175*0.308271 ≈
		// 2.07. It also shifts the centre to (12.0713*0.308271+23.30035,
		// 12.4931*0.308271+31.57234) ≈ (27.0216, 35.4236), the same point as the glow's centre.
		// Both transforms must change together to keep the dot centred in its glow.
		g.transform(new AffineTransform(
				0.308271f,
				0.0f,
				0.0f,
				0.308271f,
				23.300350f,
				31.572340f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		// Opaque white dot, drawn after the glow so it sits on top of the glow's brightest part.
		paint_ = new Color(255, 255, 255, 255);
		GeneralPath shape_0_0_0_6_1 = new GeneralPath();
		shape_0_0_0_6_1.moveTo(18.788837, 12.493138);
		shape_0_0_0_6_1.curveTo(18.789476, 14.893501, 17.509266, 17.111801, 15.430597, 18.312168);
		shape_0_0_0_6_1.curveTo(13.351929, 19.512533, 10.790718, 19.512533, 8.7120495, 18.312168);
		shape_0_0_0_6_1.curveTo(6.6333804, 17.111801, 5.3531694, 14.893501, 5.353809, 12.493138);
		shape_0_0_0_6_1.curveTo(5.3531694, 10.092775, 6.6333804, 7.874475, 8.7120495, 6.6741085);
		shape_0_0_0_6_1.curveTo(10.790718, 5.4737425, 13.351929, 5.4737425, 15.430597, 6.6741085);
		shape_0_0_0_6_1.curveTo(17.509266, 7.874475, 18.789476, 10.092775, 18.788837, 12.493138);
		shape_0_0_0_6_1.closePath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_6_1);

		g.setTransform(defaultTransform__0_0_0_6_1);

		// Ends the glow group, so the next stroke group starts again from the untransformed
		// 48-unit space.
		g.setTransform(defaultTransform__0_0_0_6);

		// _0_0_0_7

		AffineTransform defaultTransform__0_0_0_7 = g.getTransform();
		// Determinant (-1.280316)(-0.995180) - (0.09806226)(-0.126159) ≈ 1.287 is positive. The
		// matrix turns the ellipse roughly half a turn and stretches it without mirroring.
		g.transform(new AffineTransform(
				-1.280316f,
				-0.126159f,
				0.09806226f,
				-0.995180f,
				-2.405125f,
				40.523870f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		// The start point (-22.82, 28.34) differs from the earlier strokes, while the end matches
		// the previous group's, so the fade runs over about 5.72 units.
		paint_ = new LinearGradientPaint(
				new Point2D.Double(-22.82256507873535, 28.33773422241211),
				new Point2D.Double(-22.113542556762695, 22.661523818969727),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(255, 255, 255, 255),
						new Color(255, 255, 255, 0)
				},
				LinearGradientPaint.CycleMethod.NO_CYCLE,
				LinearGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						1.0f,
						0.0f,
						0.0f,
						1.0f,
						0.0f,
						0.0f
		));
		stroke_ = new BasicStroke(0.881642f,
				1,
				1,
				4.0f,
				null,
				0.0f);
		GeneralPath shape_0_0_0_7 = new GeneralPath();
		shape_0_0_0_7.moveTo(-2.8284283, 21.041553);
		shape_0_0_0_7.curveTo(-2.8284283, 26.264816, -9.872389, 30.499107, -18.561554, 30.499107);
		shape_0_0_0_7.curveTo(-27.250721, 30.499107, -34.29468, 26.264816, -34.29468, 21.041553);
		shape_0_0_0_7.curveTo(-34.29468, 15.818291, -27.250721, 11.584, -18.561556, 11.584);
		shape_0_0_0_7.curveTo(-9.872389, 11.584, -2.8284283, 15.818291, -2.8284283, 21.041553);
		shape_0_0_0_7.closePath();
		g.setPaint(paint_);
		g.setStroke(stroke_);
		g.draw(shape_0_0_0_7);

		g.setTransform(defaultTransform__0_0_0_7);

		// _0_0_0_8

		AffineTransform defaultTransform__0_0_0_8 = g.getTransform();
		// Close to the second stroke group's matrix but about 2% smaller and shifted, so this
		// ellipse lies near that one.
		g.transform(new AffineTransform(
				0.917874f,
				-0.858983f,
				0.667701f,
				0.713433f,
				27.633170f,
				-6.909069f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		// Runs the other way from the previous gradients: opaque at local y 15.65 and transparent
		// at y 21.34. The visible part is therefore the ellipse's side with smaller local y.
		paint_ = new LinearGradientPaint(
				new Point2D.Double(-21.658580780029297, 15.649428367614746),
				new Point2D.Double(-21.962100982666016, 21.336345672607422),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(255, 255, 255, 255),
						new Color(255, 255, 255, 0)
				},
				LinearGradientPaint.CycleMethod.NO_CYCLE,
				LinearGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						1.0f,
						0.0f,
						0.0f,
						1.0f,
						0.0f,
						0.0f
		));
		// Slightly wider, at 0.9022614, than the 0.881642 of the other three stroke groups; caps
		// and joins are round as before.
		stroke_ = new BasicStroke(0.9022614f,
				1,
				1,
				4.0f,
				null,
				0.0f);
		GeneralPath shape_0_0_0_8 = new GeneralPath();
		shape_0_0_0_8.moveTo(-2.8284283, 21.041553);
		shape_0_0_0_8.curveTo(-2.8284283, 26.264816, -9.872389, 30.499107, -18.561554, 30.499107);
		shape_0_0_0_8.curveTo(-27.250721, 30.499107, -34.29468, 26.264816, -34.29468, 21.041553);
		shape_0_0_0_8.curveTo(-34.29468, 15.818291, -27.250721, 11.584, -18.561556, 11.584);
		shape_0_0_0_8.curveTo(-9.872389, 11.584, -2.8284283, 15.818291, -2.8284283, 21.041553);
		shape_0_0_0_8.closePath();
		g.setPaint(paint_);
		g.setStroke(stroke_);
		g.draw(shape_0_0_0_8);

		g.setTransform(defaultTransform__0_0_0_8);

		// _0_0_0_9

		AffineTransform defaultTransform__0_0_0_9 = g.getTransform();
		// Determinant -(0.806276² + 0.591540²) ≈ -1.000, a pure mirror with no scaling. The same
		// glow-and-dot pair therefore keeps its size and lands at about (11.55, 26.52).
		g.transform(new AffineTransform(
				-0.806276f,
				0.591540f,
				0.591540f,
				0.806276f,
				12.385640f,
				-18.029210f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_9_0

		AffineTransform defaultTransform__0_0_0_9_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				14.950260f,
				22.930470f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		paint_ = new RadialGradientPaint(
				new Point2D.Double(12.07132339477539, 12.493138313293457),
				6.7175145f,
				new Point2D.Double(12.07132339477539, 12.493138313293457),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(255, 255, 255, 255),
						new Color(255, 255, 255, 0)
				},
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						1.0f,
						0.0f,
						0.0f,
						1.0f,
						0.0f,
						0.0f
		));
		GeneralPath shape_0_0_0_9_0 = new GeneralPath();
		shape_0_0_0_9_0.moveTo(18.788837, 12.493138);
		shape_0_0_0_9_0.curveTo(18.789476, 14.893501, 17.509266, 17.111801, 15.430597, 18.312168);
		shape_0_0_0_9_0.curveTo(13.351929, 19.512533, 10.790718, 19.512533, 8.7120495, 18.312168);
		shape_0_0_0_9_0.curveTo(6.6333804, 17.111801, 5.3531694, 14.893501, 5.353809, 12.493138);
		shape_0_0_0_9_0.curveTo(5.3531694, 10.092775, 6.6333804, 7.874475, 8.7120495, 6.6741085);
		shape_0_0_0_9_0.curveTo(10.790718, 5.4737425, 13.351929, 5.4737425, 15.430597, 6.6741085);
		shape_0_0_0_9_0.curveTo(17.509266, 7.874475, 18.789476, 10.092775, 18.788837, 12.493138);
		shape_0_0_0_9_0.closePath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_9_0);

		g.setTransform(defaultTransform__0_0_0_9_0);

		// _0_0_0_9_1

		AffineTransform defaultTransform__0_0_0_9_1 = g.getTransform();
		g.transform(new AffineTransform(
				0.308271f,
				0.0f,
				0.0f,
				0.308271f,
				23.300350f,
				31.572340f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		paint_ = new Color(255, 255, 255, 255);
		GeneralPath shape_0_0_0_9_1 = new GeneralPath();
		shape_0_0_0_9_1.moveTo(18.788837, 12.493138);
		shape_0_0_0_9_1.curveTo(18.789476, 14.893501, 17.509266, 17.111801, 15.430597, 18.312168);
		shape_0_0_0_9_1.curveTo(13.351929, 19.512533, 10.790718, 19.512533, 8.7120495, 18.312168);
		shape_0_0_0_9_1.curveTo(6.6333804, 17.111801, 5.3531694, 14.893501, 5.353809, 12.493138);
		shape_0_0_0_9_1.curveTo(5.3531694, 10.092775, 6.6333804, 7.874475, 8.7120495, 6.6741085);
		shape_0_0_0_9_1.curveTo(10.790718, 5.4737425, 13.351929, 5.4737425, 15.430597, 6.6741085);
		shape_0_0_0_9_1.curveTo(17.509266, 7.874475, 18.789476, 10.092775, 18.788837, 12.493138);
		shape_0_0_0_9_1.closePath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_9_1);

		g.setTransform(defaultTransform__0_0_0_9_1);

		g.setTransform(defaultTransform__0_0_0_9);

		// _0_0_0_10

		AffineTransform defaultTransform__0_0_0_10 = g.getTransform();
		// Same linear part as the previous group; only the translation differs, by (1.11346,
		// -13.47101). The pair is therefore an exact copy moved to about (12.67, 13.05).
		g.transform(new AffineTransform(
				-0.806276f,
				0.591540f,
				0.591540f,
				0.806276f,
				13.499100f,
				-31.500220f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_10_0

		AffineTransform defaultTransform__0_0_0_10_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				14.950260f,
				22.930470f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		paint_ = new RadialGradientPaint(
				new Point2D.Double(12.07132339477539, 12.493138313293457),
				6.7175145f,
				new Point2D.Double(12.07132339477539, 12.493138313293457),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(255, 255, 255, 255),
						new Color(255, 255, 255, 0)
				},
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						1.0f,
						0.0f,
						0.0f,
						1.0f,
						0.0f,
						0.0f
		));
		GeneralPath shape_0_0_0_10_0 = new GeneralPath();
		shape_0_0_0_10_0.moveTo(18.788837, 12.493138);
		shape_0_0_0_10_0.curveTo(18.789476, 14.893501, 17.509266, 17.111801, 15.430597, 18.312168);
		shape_0_0_0_10_0.curveTo(13.351929, 19.512533, 10.790718, 19.512533, 8.7120495, 18.312168);
		shape_0_0_0_10_0.curveTo(6.6333804, 17.111801, 5.3531694, 14.893501, 5.353809, 12.493138);
		shape_0_0_0_10_0.curveTo(5.3531694, 10.092775, 6.6333804, 7.874475, 8.7120495, 6.6741085);
		shape_0_0_0_10_0.curveTo(10.790718, 5.4737425, 13.351929, 5.4737425, 15.430597, 6.6741085);
		shape_0_0_0_10_0.curveTo(17.509266, 7.874475, 18.789476, 10.092775, 18.788837, 12.493138);
		shape_0_0_0_10_0.closePath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_10_0);

		g.setTransform(defaultTransform__0_0_0_10_0);

		// _0_0_0_10_1

		AffineTransform defaultTransform__0_0_0_10_1 = g.getTransform();
		g.transform(new AffineTransform(
				0.308271f,
				0.0f,
				0.0f,
				0.308271f,
				23.300350f,
				31.572340f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		paint_ = new Color(255, 255, 255, 255);
		GeneralPath shape_0_0_0_10_1 = new GeneralPath();
		shape_0_0_0_10_1.moveTo(18.788837, 12.493138);
		shape_0_0_0_10_1.curveTo(18.789476, 14.893501, 17.509266, 17.111801, 15.430597, 18.312168);
		shape_0_0_0_10_1.curveTo(13.351929, 19.512533, 10.790718, 19.512533, 8.7120495, 18.312168);
		shape_0_0_0_10_1.curveTo(6.6333804, 17.111801, 5.3531694, 14.893501, 5.353809, 12.493138);
		shape_0_0_0_10_1.curveTo(5.3531694, 10.092775, 6.6333804, 7.874475, 8.7120495, 6.6741085);
		shape_0_0_0_10_1.curveTo(10.790718, 5.4737425, 13.351929, 5.4737425, 15.430597, 6.6741085);
		shape_0_0_0_10_1.curveTo(17.509266, 7.874475, 18.789476, 10.092775, 18.788837, 12.493138);
		shape_0_0_0_10_1.closePath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_10_1);

		g.setTransform(defaultTransform__0_0_0_10_1);

		g.setTransform(defaultTransform__0_0_0_10);

		// _0_0_0_11

		AffineTransform defaultTransform__0_0_0_11 = g.getTransform();
		// Almost the same mirror, but with column length sqrt(0.870227² + 0.638572²) ≈ 1.079. The
		// dot here has a radius of about 2.07*1.079 ≈ 2.24, and the pair's centre lands at about
		// (24.31, 12.77).
		g.transform(new AffineTransform(
				-0.870227f,
				0.638572f,
				0.638458f,
				0.870381f,
				25.205030f,
				-35.312780f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));

		// _0_0_0_11_0

		AffineTransform defaultTransform__0_0_0_11_0 = g.getTransform();
		g.transform(new AffineTransform(
				1.0f,
				0.0f,
				0.0f,
				1.0f,
				14.950260f,
				22.930470f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		paint_ = new RadialGradientPaint(
				new Point2D.Double(12.07132339477539, 12.493138313293457),
				6.7175145f,
				new Point2D.Double(12.07132339477539, 12.493138313293457),
				new float[]{
						0.0f,
						1.0f
				},
				new Color[]{
						new Color(255, 255, 255, 255),
						new Color(255, 255, 255, 0)
				},
				MultipleGradientPaint.CycleMethod.NO_CYCLE,
				MultipleGradientPaint.ColorSpaceType.SRGB,
				new AffineTransform(
						1.0f,
						0.0f,
						0.0f,
						1.0f,
						0.0f,
						0.0f
		));
		GeneralPath shape_0_0_0_11_0 = new GeneralPath();
		shape_0_0_0_11_0.moveTo(18.788837, 12.493138);
		shape_0_0_0_11_0.curveTo(18.789476, 14.893501, 17.509266, 17.111801, 15.430597, 18.312168);
		shape_0_0_0_11_0.curveTo(13.351929, 19.512533, 10.790718, 19.512533, 8.7120495, 18.312168);
		shape_0_0_0_11_0.curveTo(6.6333804, 17.111801, 5.3531694, 14.893501, 5.353809, 12.493138);
		shape_0_0_0_11_0.curveTo(5.3531694, 10.092775, 6.6333804, 7.874475, 8.7120495, 6.6741085);
		shape_0_0_0_11_0.curveTo(10.790718, 5.4737425, 13.351929, 5.4737425, 15.430597, 6.6741085);
		shape_0_0_0_11_0.curveTo(17.509266, 7.874475, 18.789476, 10.092775, 18.788837, 12.493138);
		shape_0_0_0_11_0.closePath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_11_0);

		g.setTransform(defaultTransform__0_0_0_11_0);

		// _0_0_0_11_1

		AffineTransform defaultTransform__0_0_0_11_1 = g.getTransform();
		g.transform(new AffineTransform(
				0.308271f,
				0.0f,
				0.0f,
				0.308271f,
				23.300350f,
				31.572340f
				));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * extraAlpha__0));
		paint_ = new Color(255, 255, 255, 255);
		GeneralPath shape_0_0_0_11_1 = new GeneralPath();
		shape_0_0_0_11_1.moveTo(18.788837, 12.493138);
		shape_0_0_0_11_1.curveTo(18.789476, 14.893501, 17.509266, 17.111801, 15.430597, 18.312168);
		shape_0_0_0_11_1.curveTo(13.351929, 19.512533, 10.790718, 19.512533, 8.7120495, 18.312168);
		shape_0_0_0_11_1.curveTo(6.6333804, 17.111801, 5.3531694, 14.893501, 5.353809, 12.493138);
		shape_0_0_0_11_1.curveTo(5.3531694, 10.092775, 6.6333804, 7.874475, 8.7120495, 6.6741085);
		shape_0_0_0_11_1.curveTo(10.790718, 5.4737425, 13.351929, 5.4737425, 15.430597, 6.6741085);
		shape_0_0_0_11_1.curveTo(17.509266, 7.874475, 18.789476, 10.092775, 18.788837, 12.493138);
		shape_0_0_0_11_1.closePath();
		g.setPaint(paint_);
		g.fill(shape_0_0_0_11_1);

		g.setTransform(defaultTransform__0_0_0_11_1);

		g.setTransform(defaultTransform__0_0_0_11);

		// The last three restores unwind the outermost groups. After the final one, g's transform
		// matches what it was on entry.
		g.setTransform(defaultTransform__0_0_0);

		g.setTransform(defaultTransform__0_0);

		g.setTransform(defaultTransform__0);

	}

	/**
	 * Size of the coordinate space paint draws in. The constructor uses it as the default size,
	 * and paintIcon divides the requested size by it.
	 */
	public static int getOrigWidth() {
		return 48;
	}

	public static int getOrigHeight() {
		return 48;
	}

	/**
	 * Requested width in pixels; paintIcon derives the scale from it, and getIconWidth returns it
	 * unchanged.
	 */
	int width;

	int height;

	/**
	 * Starts at the natural 48-by-48 size, so paintIcon's scale is 1.0 until setDimension is
	 * called.
	 */
	public applications_pptx() {
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Reports the requested height, not the height actually drawn: with width 32 and height 64 the
	 * picture is 32 tall, but this returns 64.
	 */
	public int getIconHeight() {
		return height;
	}

	public int getIconWidth() {
		return width;
	}

	/**
	 * Copies both fields without checks; a null argument throws NullPointerException. A zero width
	 * or height makes paintIcon's scale 0, so nothing visible is drawn.
	 */
	public void setDimension(Dimension newDimension) {
		width = newDimension.width;
		height = newDimension.height;
	}

	/**
	 * Draws the icon with its top-left at (x, y), sized to fit within width by height while
	 * keeping its square shape. g must be a Graphics2D, or the cast throws ClassCastException. The
	 * component argument is not used.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Works on a copy so the hint, translation, scale, paint, stroke and composite changes
		// stay off the caller's Graphics. The copy starts with the caller's composite, which is
		// where paint reads extraAlpha.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// The translate comes before the scale so x and y stay in device pixels; in the other
		// order they would be multiplied by coef.
		g2d.translate(x, y);
		// Taking the smaller ratio keeps the aspect ratio. Width 96 and height 64 give min(2.0,
		// 1.333) = 1.333, so the picture is drawn 64 by 64 and the remaining 32 pixels of width
		// stay untouched.
		double coef = Math.min((double) this.width
				/ getOrigWidth(), (double) this.height
				/ getOrigHeight());
		g2d.scale(coef, coef);
		paint(g2d);
		// Releases the copy's resources; the caller's Graphics keeps its own transform, paint and
		// composite.
		g2d.dispose();
	}

}
