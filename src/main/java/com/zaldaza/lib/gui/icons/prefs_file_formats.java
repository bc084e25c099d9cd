/*
 * Draws one fixed vector picture in a 128 by 128 unit space with Java2D and offers it as a
 * resizable icon through the Flamingo ResizableIcon interface. paintIcon copies the Graphics,
 * turns on antialiasing, moves to the icon's position and scales uniformly by the smaller of
 * width/128 and height/128, then calls the static paint. paint reads a translucency factor from
 * the incoming composite and multiplies it into every composite it sets, then fills and strokes a
 * fixed sequence of paths, rectangles, ellipses and gradients. Around each group it saves the
 * current transform, concatenates a matrix and later restores the saved copy in reverse order,
 * ending on the transform it started with. The instance holds only the target size in width and
 * height, which start at 128 and change through setDimension.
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
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The icon's only per-instance state is its target size; all drawing lives in the static paint
 * method, so the same picture can be drawn into any Graphics2D without an instance. getOrigX,
 * getOrigY, getOrigWidth and getOrigHeight describe the source box that paintIcon scales from, and
 * the getters report the size most recently given to setDimension.
 */
public class prefs_file_formats implements ResizableIcon {
	/**
	 * Initialised from getOrigWidth, so a new instance reports 128 until setDimension is called.
	 * paintIcon divides this value by 128 to get the horizontal scale factor, and getIconWidth
	 * returns it unchanged.
	 */
	int width = getOrigWidth();
	/**
	 * Same role as width for the vertical axis; starts at 128 and feeds the vertical scale factor
	 * in paintIcon.
	 */
	int height = getOrigHeight();

	/**
	 * Draws the picture in its own 128 by 128 unit coordinates, so any scaling must already be set
	 * on g by the caller, as paintIcon does. g must not be null, since its methods are called
	 * right away. When this method returns, the transform is the one it found, but the composite,
	 * paint and stroke set while drawing remain on g; paintIcon hands in a copy and disposes it,
	 * so those settings never reach the Graphics it was given.
	 */
	public static void paint(Graphics2D g)
	{
		// shape, paint and stroke are scratch variables reused by every layer. Each layer assigns
		// a new shape and paint before its fill, and every draw call is preceded by setStroke, so
		// a value left over from an earlier layer is not used for a later one.
		Shape shape = null;
		Paint paint = null;
		Stroke stroke = null;
		//  Translucent variable initialized as 1.0, which is a pass through operation to keep
		//  layer transparencies correct.
		float alpha = 1.0f;
		// Picks up the caller's translucency so the whole picture fades with it. Only an
		// AlphaComposite using the SRC_OVER rule counts: a caller composite of SRC_OVER at 0.5
		// gives alpha 0.5, while an AlphaComposite with another rule, or a composite of another
		// class, leaves alpha at 1.0.
		Composite nonPrimaryTransparency = g.getComposite();
		if(nonPrimaryTransparency instanceof AlphaComposite)
		{
			AlphaComposite composite = (AlphaComposite) nonPrimaryTransparency;
			// The rule test keeps the factor from being taken from a composite whose alpha means
			// something other than source-over opacity; only then does alpha replace its starting
			// value of 1.0.
			if(composite.getRule() == AlphaComposite.SRC_OVER)
			{
				alpha = composite.getAlpha();
			}
		}
		// Snapshot of the transform on entry; the very last statement of the method puts it back.
		// Every group below is drawn relative to this frame, which in paintIcon already includes
		// the translation to the icon position and the uniform scale.
		AffineTransform dangerousDrawing = g.getTransform();
		// From here on the composite is always SRC_OVER with an opacity of a layer factor times
		// alpha; the factors used in this method are 1.0, 0.4 and 0.3. With alpha 0.5, a 1.0 layer
		// is drawn at 0.5 and a 0.3 layer at 0.15. Whatever composite rule the caller had is
		// replaced.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		// Every group follows the same pattern: take a getTransform snapshot, concatenate a matrix
		// with transform, draw, then setTransform back to the snapshot. Snapshots are restored in
		// the reverse of the order they were taken, like a stack, and each one taken here is
		// restored later. Dropping or reordering a restore would leave the following shapes in the
		// wrong frame, for example still flipped upside down.
		AffineTransform _69Trans_1 = g.getTransform();
		// A translation by negative zero, which equals the identity, so coordinates pass through
		// unchanged. Apart from the vertical flips, the 96-unit shifts and two rotations, the
		// matrices concatenated in this method are identities and matter only for keeping the
		// snapshot pairs nested.
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, -0.00000000f, -0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_2 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_3 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_4 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_5 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_6 = g.getTransform();
		// Mirrors the y axis: a point (x, y) becomes (x, -y). Together with the translation
		// concatenated next, this flips the following frame shapes top to bottom inside a 96-unit
		// band.
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, -1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_7 = g.getTransform();
		// Because concatenated transforms apply to points in reverse order, a point is first
		// shifted by -96 and then mirrored, so (x, y) ends up at (x, 96 - y). The frame path below
		// runs from y = -0.454 to 95.556, so it lands between y = 0.444 and 96.454.
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, -96.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_8 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_9 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_10 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// The gradient's own transform shifts by (-426, 2088), so its start (426.52, -2040.45)
		// maps to (0.52, 47.55) and its end (510.40, -2040.45) maps to (84.40, 47.55). Colour
		// therefore varies only along x, across 0.52 to 84.40, which matches the x extent of the
		// path filled next. LinearGradientPaint requires the fraction and colour arrays to be the
		// same length (23 here) with fractions strictly increasing, or its constructor throws
		// IllegalArgumentException. NO_CYCLE uses the end colours beyond either end.
		paint = new LinearGradientPaint(new Point2D.Double(426.5234069824219, -2040.44921875), new Point2D.Double(510.3965148925781, -2040.44921875), new float[]{0.0f, 0.0147f, 0.0325f, 0.0508f, 0.0698f, 0.0895f, 0.1105f, 0.1350f, 0.1490f, 0.1918f, 0.2377f, 0.2869f, 0.3412f, 0.4042f, 0.4969f, 0.6091f, 0.6779f, 0.7350f, 0.7858f, 0.8322f, 0.8750f, 0.8957f, 1.0000f}, new Color[]{new Color(11, 19, 59, 255), new Color(17, 54, 97, 255), new Color(24, 89, 136, 255), new Color(29, 119, 168, 255), new Color(34, 141, 193, 255), new Color(37, 157, 211, 255), new Color(38, 167, 222, 255), new Color(39, 170, 225, 255), new Color(52, 175, 227, 255), new Color(86, 190, 234, 255), new Color(113, 201, 240, 255), new Color(135, 211, 244, 255), new Color(150, 217, 247, 255), new Color(159, 221, 248, 255), new Color(162, 222, 249, 255), new Color(159, 221, 248, 255), new Color(151, 217, 247, 255), new Color(137, 211, 244, 255), new Color(116, 203, 240, 255), new Color(90, 191, 235, 255), new Color(58, 178, 229, 255), new Color(39, 170, 225, 255), new Color(0, 9, 60, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, -426.000000f, 2088.000000f));
		// An almost rectangular outline from x 0.523 to 84.396 and y -0.454 to 95.556, with each
		// corner cut by about 0.525 units. It starts and ends on the top edge, so closePath
		// supplies the segment from (83.87, -0.454) back to (1.048, -0.454). It is drawn in the
		// flipped frame set up above.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(1.048, -0.454);
		((GeneralPath) shape).lineTo(0.523, 0.07);
		((GeneralPath) shape).lineTo(0.523, 95.03);
		((GeneralPath) shape).lineTo(1.048, 95.556);
		((GeneralPath) shape).lineTo(83.87, 95.556);
		((GeneralPath) shape).lineTo(84.396, 95.03);
		((GeneralPath) shape).lineTo(84.396, 0.07);
		((GeneralPath) shape).lineTo(83.87, -0.454);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		// The fill uses the composite set above, so with alpha 1.0 the gradient is opaque; the
		// ring drawn next is laid over its edge.
		g.fill(shape);
		// Undoes the identity concatenated just before the gradient shape, returning to the
		// flipped frame for the black ring.
		g.setTransform(_69Trans_10);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_11 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Two subpaths: an inner rectangle from (1.048, 0.07) to (83.87, 95.03) and an outer
		// chamfered boundary from (0, -0.979) to (84.92, 96.079). They run in opposite directions
		// (the inner right edge goes toward smaller y, the outer right edge toward larger y), so
		// under GeneralPath's default non-zero winding rule the inner one cuts a hole and only a
		// band about one unit wide is filled, framing the gradient area.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(83.87, 95.03);
		((GeneralPath) shape).lineTo(83.87, 0.07);
		((GeneralPath) shape).lineTo(1.048, 0.07);
		((GeneralPath) shape).lineTo(1.048, 95.028);
		((GeneralPath) shape).lineTo(83.87, 95.03);
		((GeneralPath) shape).moveTo(83.87, 96.079);
		((GeneralPath) shape).lineTo(1.048, 96.079);
		((GeneralPath) shape).lineTo(0.0, 95.03);
		((GeneralPath) shape).lineTo(0.0, 0.07);
		((GeneralPath) shape).lineTo(1.048, -0.97900003);
		((GeneralPath) shape).lineTo(83.87, -0.97900003);
		((GeneralPath) shape).lineTo(84.920006, 0.06999999);
		((GeneralPath) shape).lineTo(84.920006, 95.028);
		((GeneralPath) shape).lineTo(83.87, 96.079);
		((GeneralPath) shape).lineTo(83.87, 96.079);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_11);

		// Unwinds two identity levels in reverse order, still inside the flipped frame.
		g.setTransform(_69Trans_9);

		g.setTransform(_69Trans_8);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_12 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setTransform(_69Trans_12);

		// Restores the snapshot taken before the -96 translation, so points are no longer shifted.
		g.setTransform(_69Trans_7);

		// Restores the snapshot taken before the y mirror. From here until the second panel's
		// flip, shapes are drawn in the unflipped frame, so their y values are used as written.
		g.setTransform(_69Trans_6);

		g.setTransform(_69Trans_5);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_13 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_14 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(185, 229, 251, 255);
		// A rectangle from (5.344, 18.688) measuring 72.617 by 66.814, ending at x 77.961 and y
		// 85.502, which places it inside the frame ring, whose flipped extent is x 0 to 84.92 and
		// y about -0.08 to 96.98.
		shape = new Rectangle2D.Double(5.343999862670898, 18.687999725341797, 72.61699676513672, 66.81400299072266);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(0, 0, 0, 255);
		// Stroke of width 1.922 with cap 0 (BasicStroke.CAP_BUTT), join 0
		// (BasicStroke.JOIN_MITER), miter limit 10 and no dashes. The stroke is centred on the
		// outline, so it reaches 0.961 units to each side: the left edge at x 5.344 is covered
		// from 4.383 to 6.305.
		stroke = new BasicStroke(1.922f, 0, 0, 10.000000f, null, 0.000000f);
		// The same rectangle is built again for the outline. Filling first and stroking second
		// puts the whole stroke on top; in the opposite order, the fill would cover the inner half
		// of the stroke.
		shape = new Rectangle2D.Double(5.343999862670898, 18.687999725341797, 72.61699676513672, 66.81400299072266);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(_69Trans_14);

		g.setTransform(_69Trans_13);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_15 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_16 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_17 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// A rounded square from x 3.603 to 14.772 and y 3.864 to 16.114; each corner is a single
		// cubic curve with an offset of about 1.53 units, for example from (5.132, 16.114) to
		// (3.603, 14.585). It is filled in RGB (207, 237, 252) as the base of a three-layer tile.
		paint = new Color(207, 237, 252, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(5.132, 16.114);
		((GeneralPath) shape).curveTo(4.289, 16.114, 3.603, 15.426001, 3.603, 14.585);
		((GeneralPath) shape).lineTo(3.603, 5.392);
		((GeneralPath) shape).curveTo(3.603, 4.5490003, 4.289, 3.8640003, 5.132, 3.8640003);
		((GeneralPath) shape).lineTo(13.243, 3.8640003);
		((GeneralPath) shape).curveTo(14.086, 3.8640003, 14.772, 4.551, 14.772, 5.392);
		((GeneralPath) shape).lineTo(14.772, 14.585);
		((GeneralPath) shape).curveTo(14.772, 15.429, 14.086, 16.114, 13.243, 16.114);
		((GeneralPath) shape).lineTo(5.132, 16.114);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_17);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_18 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Near-black RGB (35, 31, 32). Two subpaths: an outer rounded square from 3.224 to 15.153
		// by 3.483 to 16.494 and an inner one from 3.985 to 14.392 by 4.244 to 15.732. They wind
		// in opposite directions, so only a ring about 0.76 units wide around the tile is filled.
		paint = new Color(35, 31, 32, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(13.244, 4.244);
		((GeneralPath) shape).curveTo(13.877001, 4.244, 14.392, 4.759, 14.392, 5.391);
		((GeneralPath) shape).lineTo(14.392, 14.584);
		((GeneralPath) shape).curveTo(14.392, 15.219, 13.877, 15.731999, 13.244, 15.731999);
		((GeneralPath) shape).lineTo(5.133, 15.731999);
		((GeneralPath) shape).curveTo(4.498, 15.731999, 3.985, 15.217999, 3.985, 14.584);
		((GeneralPath) shape).lineTo(3.985, 5.392);
		((GeneralPath) shape).curveTo(3.985, 4.7580004, 4.498, 4.2450004, 5.133, 4.2450004);
		((GeneralPath) shape).lineTo(13.244, 4.244);
		((GeneralPath) shape).moveTo(13.244, 3.483);
		((GeneralPath) shape).lineTo(5.133, 3.483);
		((GeneralPath) shape).curveTo(4.08, 3.483, 3.224, 4.339, 3.224, 5.392);
		((GeneralPath) shape).lineTo(3.224, 14.586);
		((GeneralPath) shape).curveTo(3.224, 15.639, 4.08, 16.494, 5.133, 16.494);
		((GeneralPath) shape).lineTo(13.2439995, 16.494);
		((GeneralPath) shape).curveTo(14.296999, 16.494, 15.153, 15.639, 15.153, 14.5859995);
		((GeneralPath) shape).lineTo(15.153, 5.393);
		((GeneralPath) shape).curveTo(15.153, 4.34, 14.296, 3.483, 13.244, 3.483);
		((GeneralPath) shape).lineTo(13.244, 3.483);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_18);

		g.setTransform(_69Trans_16);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_19 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Black ring made from two rounded squares running in opposite directions: outer 3.938 to
		// 14.438 and inner 4.03 to 14.344 across, so the filled band is under 0.1 unit wide. It
		// straddles the inner edge of the near-black ring, which sits at 3.985.
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(13.244, 15.78);
		((GeneralPath) shape).lineTo(5.133, 15.78);
		((GeneralPath) shape).curveTo(4.474, 15.78, 3.9379997, 15.2439995, 3.9379997, 14.587);
		((GeneralPath) shape).lineTo(3.9379997, 5.393);
		((GeneralPath) shape).curveTo(3.9379997, 4.735, 4.474, 4.1990004, 5.133, 4.1990004);
		((GeneralPath) shape).lineTo(13.2439995, 4.1990004);
		((GeneralPath) shape).curveTo(13.903, 4.1990004, 14.438, 4.7350006, 14.438, 5.3930006);
		((GeneralPath) shape).lineTo(14.438, 14.587001);
		((GeneralPath) shape).curveTo(14.438, 15.244, 13.902, 15.78, 13.244, 15.78);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(5.132, 4.29);
		((GeneralPath) shape).curveTo(4.524, 4.29, 4.0299997, 4.785, 4.0299997, 5.393);
		((GeneralPath) shape).lineTo(4.0299997, 14.587);
		((GeneralPath) shape).curveTo(4.0299997, 15.191999, 4.5239997, 15.688, 5.132, 15.688);
		((GeneralPath) shape).lineTo(13.243, 15.688);
		((GeneralPath) shape).curveTo(13.85, 15.688, 14.344, 15.193, 14.344, 14.587);
		((GeneralPath) shape).lineTo(14.344, 5.393);
		((GeneralPath) shape).curveTo(14.344, 4.7860003, 13.849999, 4.29, 13.243, 4.29);
		((GeneralPath) shape).lineTo(5.132, 4.29);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_19);

		g.setTransform(_69Trans_15);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_20 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_21 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_22 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Second tile: the same three layers, base fill, near-black ring and thin black ring,
		// moved right by 15.6 units (19.203 - 3.603) with the same y values.
		paint = new Color(207, 237, 252, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(20.733, 16.114);
		((GeneralPath) shape).curveTo(19.89, 16.114, 19.203, 15.426001, 19.203, 14.585);
		((GeneralPath) shape).lineTo(19.203, 5.392);
		((GeneralPath) shape).curveTo(19.203, 4.5490003, 19.89, 3.8640003, 20.733, 3.8640003);
		((GeneralPath) shape).lineTo(28.844, 3.8640003);
		((GeneralPath) shape).curveTo(29.686, 3.8640003, 30.371, 4.551, 30.371, 5.392);
		((GeneralPath) shape).lineTo(30.371, 14.585);
		((GeneralPath) shape).curveTo(30.371, 15.429, 29.686, 16.114, 28.844, 16.114);
		((GeneralPath) shape).lineTo(20.733, 16.114);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_22);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_23 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Near-black ring for the second tile, matching the first tile's ring shifted 15.6 units
		// in x, with the same opposite-winding hole.
		paint = new Color(35, 31, 32, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(28.845, 4.244);
		((GeneralPath) shape).curveTo(29.477999, 4.244, 29.991, 4.759, 29.991, 5.391);
		((GeneralPath) shape).lineTo(29.991, 14.584);
		((GeneralPath) shape).curveTo(29.991, 15.219, 29.477999, 15.731999, 28.845, 15.731999);
		((GeneralPath) shape).lineTo(20.732998, 15.731999);
		((GeneralPath) shape).curveTo(20.097998, 15.731999, 19.583998, 15.217999, 19.583998, 14.584);
		((GeneralPath) shape).lineTo(19.583998, 5.392);
		((GeneralPath) shape).curveTo(19.583998, 4.7580004, 20.097998, 4.2450004, 20.732998, 4.2450004);
		((GeneralPath) shape).lineTo(28.845, 4.244);
		((GeneralPath) shape).moveTo(28.845, 3.483);
		((GeneralPath) shape).lineTo(20.732998, 3.483);
		((GeneralPath) shape).curveTo(19.679998, 3.483, 18.822998, 4.339, 18.822998, 5.392);
		((GeneralPath) shape).lineTo(18.822998, 14.586);
		((GeneralPath) shape).curveTo(18.822998, 15.639, 19.679998, 16.494, 20.732998, 16.494);
		((GeneralPath) shape).lineTo(28.843998, 16.494);
		((GeneralPath) shape).curveTo(29.895998, 16.494, 30.751999, 15.639, 30.751999, 14.5859995);
		((GeneralPath) shape).lineTo(30.751999, 5.393);
		((GeneralPath) shape).curveTo(30.752, 4.34, 29.897, 3.483, 28.845, 3.483);
		((GeneralPath) shape).lineTo(28.845, 3.483);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_23);

		g.setTransform(_69Trans_21);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_24 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Thin black ring for the second tile, again built from two opposite-winding rounded
		// squares.
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(28.845, 15.78);
		((GeneralPath) shape).lineTo(20.732998, 15.78);
		((GeneralPath) shape).curveTo(20.073997, 15.78, 19.536999, 15.2439995, 19.536999, 14.587);
		((GeneralPath) shape).lineTo(19.536999, 5.393);
		((GeneralPath) shape).curveTo(19.536999, 4.735, 20.074, 4.1990004, 20.732998, 4.1990004);
		((GeneralPath) shape).lineTo(28.843998, 4.1990004);
		((GeneralPath) shape).curveTo(29.501999, 4.1990004, 30.037998, 4.7350006, 30.037998, 5.3930006);
		((GeneralPath) shape).lineTo(30.037998, 14.587001);
		((GeneralPath) shape).curveTo(30.039, 15.244, 29.502, 15.78, 28.845, 15.78);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(20.733, 4.29);
		((GeneralPath) shape).curveTo(20.126, 4.29, 19.631, 4.785, 19.631, 5.393);
		((GeneralPath) shape).lineTo(19.631, 14.587);
		((GeneralPath) shape).curveTo(19.631, 15.191999, 20.126001, 15.688, 20.733, 15.688);
		((GeneralPath) shape).lineTo(28.844, 15.688);
		((GeneralPath) shape).curveTo(29.45, 15.688, 29.945, 15.193, 29.945, 14.587);
		((GeneralPath) shape).lineTo(29.945, 5.393);
		((GeneralPath) shape).curveTo(29.945, 4.7860003, 29.451, 4.29, 28.844, 4.29);
		((GeneralPath) shape).lineTo(20.733, 4.29);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_24);

		g.setTransform(_69Trans_20);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_25 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_26 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_27 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Third tile: the same three layers shifted 31.212 units right of the first (34.815 -
		// 3.603), leaving the tiles evenly spaced 15.6 units apart.
		paint = new Color(207, 237, 252, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(36.343, 16.114);
		((GeneralPath) shape).curveTo(35.501, 16.114, 34.815, 15.426001, 34.815, 14.585);
		((GeneralPath) shape).lineTo(34.815, 5.392);
		((GeneralPath) shape).curveTo(34.815, 4.5490003, 35.501, 3.8640003, 36.343, 3.8640003);
		((GeneralPath) shape).lineTo(44.455997, 3.8640003);
		((GeneralPath) shape).curveTo(45.297997, 3.8640003, 45.982998, 4.551, 45.982998, 5.392);
		((GeneralPath) shape).lineTo(45.982998, 14.585);
		((GeneralPath) shape).curveTo(45.982998, 15.429, 45.297997, 16.114, 44.455997, 16.114);
		((GeneralPath) shape).lineTo(36.343, 16.114);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_27);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_28 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Near-black ring for the third tile, from 34.435 to 46.364 across.
		paint = new Color(35, 31, 32, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(44.456, 4.244);
		((GeneralPath) shape).curveTo(45.089, 4.244, 45.602, 4.759, 45.602, 5.391);
		((GeneralPath) shape).lineTo(45.602, 14.584);
		((GeneralPath) shape).curveTo(45.602, 15.219, 45.088, 15.731999, 44.456, 15.731999);
		((GeneralPath) shape).lineTo(36.343002, 15.731999);
		((GeneralPath) shape).curveTo(35.709003, 15.731999, 35.196003, 15.217999, 35.196003, 14.584);
		((GeneralPath) shape).lineTo(35.196003, 5.392);
		((GeneralPath) shape).curveTo(35.196003, 4.7580004, 35.709003, 4.2450004, 36.343002, 4.2450004);
		((GeneralPath) shape).lineTo(44.456, 4.244);
		((GeneralPath) shape).moveTo(44.456, 3.483);
		((GeneralPath) shape).lineTo(36.343002, 3.483);
		((GeneralPath) shape).curveTo(35.291, 3.483, 34.435, 4.339, 34.435, 5.392);
		((GeneralPath) shape).lineTo(34.435, 14.586);
		((GeneralPath) shape).curveTo(34.435, 15.639, 35.291, 16.494, 36.343002, 16.494);
		((GeneralPath) shape).lineTo(44.456, 16.494);
		((GeneralPath) shape).curveTo(45.508003, 16.494, 46.364002, 15.639, 46.364002, 14.5859995);
		((GeneralPath) shape).lineTo(46.364002, 5.393);
		((GeneralPath) shape).curveTo(46.364, 4.34, 45.508, 3.483, 44.456, 3.483);
		((GeneralPath) shape).lineTo(44.456, 3.483);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_28);

		g.setTransform(_69Trans_26);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_29 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Thin black ring for the third tile, from 35.149 to 45.649 across.
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(44.456, 15.78);
		((GeneralPath) shape).lineTo(36.343002, 15.78);
		((GeneralPath) shape).curveTo(35.684002, 15.78, 35.149002, 15.2439995, 35.149002, 14.587);
		((GeneralPath) shape).lineTo(35.149002, 5.393);
		((GeneralPath) shape).curveTo(35.149002, 4.735, 35.684002, 4.1990004, 36.343002, 4.1990004);
		((GeneralPath) shape).lineTo(44.456, 4.1990004);
		((GeneralPath) shape).curveTo(45.113003, 4.1990004, 45.649002, 4.7350006, 45.649002, 5.3930006);
		((GeneralPath) shape).lineTo(45.649002, 14.587001);
		((GeneralPath) shape).curveTo(45.649, 15.244, 45.113, 15.78, 44.456, 15.78);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(36.343, 4.29);
		((GeneralPath) shape).curveTo(35.734997, 4.29, 35.241997, 4.785, 35.241997, 5.393);
		((GeneralPath) shape).lineTo(35.241997, 14.587);
		((GeneralPath) shape).curveTo(35.241997, 15.191999, 35.734997, 15.688, 36.343, 15.688);
		((GeneralPath) shape).lineTo(44.455997, 15.688);
		((GeneralPath) shape).curveTo(45.061996, 15.688, 45.555996, 15.193, 45.555996, 14.587);
		((GeneralPath) shape).lineTo(45.555996, 5.393);
		((GeneralPath) shape).curveTo(45.555996, 4.7860003, 45.061996, 4.29, 44.455997, 4.29);
		((GeneralPath) shape).lineTo(36.343, 4.29);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_29);

		g.setTransform(_69Trans_25);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_30 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_31 = g.getTransform();
		// A pure rotation: the matrix has cos -0.6029 and sin -0.7978 with determinant 1.0, plus a
		// translation chosen so the rectangle below turns about its own centre. Check: the centre
		// (10.12, 11.81) maps to x = -0.6029·10.12 + 0.7978·11.81 + 6.8023 ≈ 10.12 and y =
		// -0.7978·10.12 - 0.6029·11.81 + 27.0019 ≈ 11.81. AffineTransform takes its arguments as
		// m00, m10, m01, m11, m02, m12.
		g.transform(new AffineTransform(-0.60290000f, -0.79780000f, 0.79780000f, -0.60290000f, 6.80230000f, 27.00190000f));
		paint = new Color(0, 0, 0, 255);
		// A bar 5.409 by 1.344 at (7.416, 11.136), drawn rotated by the transform above around the
		// point (10.12, 11.81).
		shape = new Rectangle2D.Double(7.415999889373779, 11.13599967956543, 5.408999919891357, 1.343999981880188);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_31);

		g.setTransform(_69Trans_30);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_32 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_33 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// A solid black triangle with corners (6.416, 6.807), (7.879, 11.04) and (10.063, 9.522);
		// the hollow triangle drawn next is laid over the same area.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(6.416, 6.807);
		((GeneralPath) shape).lineTo(7.8789997, 11.04);
		((GeneralPath) shape).lineTo(10.063, 9.522);
		((GeneralPath) shape).lineTo(6.416, 6.807);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_33);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_34 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// A triangular outline: an outer triangle (7.65, 11.747), (5.517, 5.577), (10.831, 9.535)
		// and an inner one (7.315, 8.035), (8.11, 10.333), (9.295, 9.51). The shoelace sums of the
		// two have opposite signs (about +24 and -3), so the inner triangle is a hole under the
		// non-zero winding rule.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(7.65, 11.747);
		((GeneralPath) shape).lineTo(5.517, 5.5769997);
		((GeneralPath) shape).lineTo(10.831, 9.535);
		((GeneralPath) shape).lineTo(7.65, 11.747);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(7.315, 8.035);
		((GeneralPath) shape).lineTo(8.11, 10.333);
		((GeneralPath) shape).lineTo(9.295, 9.51);
		((GeneralPath) shape).lineTo(7.315, 8.035);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_34);

		g.setTransform(_69Trans_32);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_35 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_36 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// A rounded capsule outline: the outer contour spans 21.049 to 28.339 by 7.783 to 11.999,
		// the inner one 21.946 to 27.442 by 8.68 to 11.102. Their right edges run in opposite
		// directions, so the inner contour is cut out and a band about 0.9 units wide remains,
		// centred in the second tile.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(26.327, 11.999);
		((GeneralPath) shape).lineTo(23.060999, 11.999);
		((GeneralPath) shape).curveTo(21.949999, 11.999, 21.049, 11.096999, 21.049, 9.9869995);
		((GeneralPath) shape).lineTo(21.049, 9.797);
		((GeneralPath) shape).curveTo(21.049, 8.687, 21.95, 7.783, 23.061, 7.783);
		((GeneralPath) shape).lineTo(26.327002, 7.783);
		((GeneralPath) shape).curveTo(27.436, 7.783, 28.339, 8.686, 28.339, 9.797);
		((GeneralPath) shape).lineTo(28.339, 9.9869995);
		((GeneralPath) shape).curveTo(28.339, 11.097, 27.436, 11.999, 26.327, 11.999);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(23.061, 8.68);
		((GeneralPath) shape).curveTo(22.445002, 8.68, 21.946001, 9.18, 21.946001, 9.7960005);
		((GeneralPath) shape).lineTo(21.946001, 9.986);
		((GeneralPath) shape).curveTo(21.946001, 10.601, 22.446001, 11.102, 23.061, 11.102);
		((GeneralPath) shape).lineTo(26.327002, 11.102);
		((GeneralPath) shape).curveTo(26.941002, 11.102, 27.442001, 10.602, 27.442001, 9.986);
		((GeneralPath) shape).lineTo(27.442001, 9.7960005);
		((GeneralPath) shape).curveTo(27.442001, 9.18, 26.941002, 8.68, 26.327002, 8.68);
		((GeneralPath) shape).lineTo(23.061, 8.68);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_36);

		g.setTransform(_69Trans_35);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_37 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_38 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// A four-sided outline: outer corners (43.67, 13.502), (39.108, 12.997), (36.862, 8.824),
		// (41.874, 6.483) and inner corners (39.676, 12.157), (42.48, 12.47), (41.275, 7.756),
		// (38.103, 9.236). The shoelace sums are about +57 and -24, so the windings are opposite
		// and the inner quad becomes a hole. It lies within the third tile, x 34.4 to 46.4.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(43.67, 13.502);
		((GeneralPath) shape).lineTo(39.107998, 12.997);
		((GeneralPath) shape).lineTo(36.862, 8.823999);
		((GeneralPath) shape).lineTo(41.874, 6.4829993);
		((GeneralPath) shape).lineTo(43.67, 13.502);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(39.676, 12.157);
		((GeneralPath) shape).lineTo(42.48, 12.469999);
		((GeneralPath) shape).lineTo(41.274998, 7.755999);
		((GeneralPath) shape).lineTo(38.102997, 9.235999);
		((GeneralPath) shape).lineTo(39.676, 12.157);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_38);

		g.setTransform(_69Trans_37);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_39 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// A small triangle in RGB (206, 236, 251) at (6.013, 94.413), (6.044, 87.828), (11.734,
		// 91.146), below the bottom edge of the stroked rectangle, which ends at y 85.502.
		paint = new Color(206, 236, 251, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(6.013, 94.413);
		((GeneralPath) shape).lineTo(6.044, 87.828);
		((GeneralPath) shape).lineTo(11.734, 91.146);
		((GeneralPath) shape).lineTo(6.013, 94.413);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_39);

		// Restores the snapshot taken before the fourth nested transform, closing every group
		// opened since then; the first panel's shapes are complete after this.
		g.setTransform(_69Trans_4);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_40 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_41 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// The gradient transform maps (x, y) to (x - 184, -y - 898), so the start (196.68,
		// -974.43) lands at (12.68, 76.43) and the end (255.09, -927.13) at (71.09, 29.13): a
		// diagonal from lower left to upper right across the shape below. The stops begin at
		// 0.1656 and end at 0.8712, so with NO_CYCLE points before or after them take the first or
		// last colour.
		paint = new LinearGradientPaint(new Point2D.Double(196.68359375, -974.42578125), new Point2D.Double(255.09019470214844, -927.1290283203125), new float[]{0.1656f, 0.2177f, 0.3014f, 0.4063f, 0.5271f, 0.6135f, 0.8712f}, new Color[]{new Color(11, 19, 59, 255), new Color(12, 27, 68, 255), new Color(16, 48, 91, 255), new Color(23, 83, 130, 255), new Color(32, 132, 183, 255), new Color(39, 170, 225, 255), new Color(0, 9, 60, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, -1.000000f, -184.000000f, -898.000000f));
		// A closed outline made only of cubic curves, spanning about x 7.2 to 78 and y 26.4 to
		// 81.5. The final curve has all its control points at (27.25, 81.486), so it adds no
		// visible length before closePath.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(27.251, 81.486);
		((GeneralPath) shape).curveTo(19.187, 81.486, 12.582999, 77.964, 9.584, 72.06);
		((GeneralPath) shape).curveTo(7.198, 67.363, 7.3399997, 61.743996, 9.983999, 56.233997);
		((GeneralPath) shape).curveTo(12.6119995, 50.76, 17.402, 46.047997, 23.472, 42.964996);
		((GeneralPath) shape).curveTo(27.954, 40.687996, 32.801003, 39.484997, 37.487, 39.484997);
		((GeneralPath) shape).curveTo(38.683, 39.484997, 39.869, 39.565, 41.017, 39.720997);
		((GeneralPath) shape).curveTo(42.689, 35.264996, 46.397, 31.318996, 51.237, 28.860996);
		((GeneralPath) shape).curveTo(54.434, 27.236996, 57.896, 26.379997, 61.248, 26.379997);
		((GeneralPath) shape).curveTo(67.125, 26.379997, 71.951004, 28.973997, 74.159004, 33.317997);
		((GeneralPath) shape).curveTo(77.743004, 40.374996, 73.29301, 49.857998, 64.239006, 54.457996);
		((GeneralPath) shape).curveTo(61.854008, 55.67, 59.361008, 56.446995, 56.823006, 56.771996);
		((GeneralPath) shape).curveTo(56.494007, 65.049995, 50.424004, 73.354996, 41.270004, 78.003);
		((GeneralPath) shape).curveTo(36.784, 80.282, 31.937, 81.486, 27.251, 81.486);
		((GeneralPath) shape).curveTo(27.252, 81.486, 27.252, 81.486, 27.251, 81.486);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_41);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_42 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Black outline band: an inner contour starting at (61.249, 26.763) and an outer one
		// starting at (61.249, 26.0). The first contour has no closePath before the next moveTo,
		// but fill closes every subpath implicitly, so both still bound areas; traced in opposite
		// directions, they leave a band roughly 0.4 to 0.8 units wide around the gradient shape.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(61.249, 26.763);
		((GeneralPath) shape).curveTo(66.762, 26.763, 71.603, 29.132, 73.82, 33.492);
		((GeneralPath) shape).curveTo(77.314, 40.373, 72.948, 49.608, 64.067, 54.120003);
		((GeneralPath) shape).curveTo(61.563, 55.391003, 58.968002, 56.151, 56.454002, 56.434002);
		((GeneralPath) shape).curveTo(56.284004, 64.398, 50.489002, 72.894, 41.099003, 77.663);
		((GeneralPath) shape).curveTo(36.516003, 79.991005, 31.721003, 81.103004, 27.251003, 81.103004);
		((GeneralPath) shape).curveTo(19.631004, 81.103004, 12.961003, 77.865005, 9.924004, 71.883);
		((GeneralPath) shape).curveTo(5.105, 62.397, 11.248, 49.6, 23.646, 43.303);
		((GeneralPath) shape).curveTo(28.228, 40.975002, 33.021, 39.865, 37.488, 39.865);
		((GeneralPath) shape).curveTo(38.78, 39.865, 40.045998, 39.958, 41.27, 40.141003);
		((GeneralPath) shape).curveTo(42.791, 35.836002, 46.374, 31.758003, 51.41, 29.200003);
		((GeneralPath) shape).curveTo(54.661, 27.552, 58.066, 26.763, 61.249, 26.763);
		((GeneralPath) shape).moveTo(61.249, 26.0);
		((GeneralPath) shape).curveTo(57.837, 26.0, 54.315002, 26.873, 51.065002, 28.523);
		((GeneralPath) shape).curveTo(46.244003, 30.972, 42.524002, 34.878002, 40.770004, 39.306);
		((GeneralPath) shape).curveTo(39.699005, 39.173, 38.598003, 39.105, 37.488003, 39.105);
		((GeneralPath) shape).curveTo(32.742004, 39.105, 27.837002, 40.322998, 23.301003, 42.626);
		((GeneralPath) shape).curveTo(17.157001, 45.746998, 12.306003, 50.522, 9.642002, 56.071);
		((GeneralPath) shape).curveTo(6.946002, 61.688, 6.805002, 67.427, 9.246002, 72.233);
		((GeneralPath) shape).curveTo(12.311003, 78.266, 19.042002, 81.87, 27.252003, 81.87);
		((GeneralPath) shape).curveTo(31.998003, 81.87, 36.905003, 80.649, 41.444004, 78.347);
		((GeneralPath) shape).curveTo(50.602005, 73.697, 56.713005, 65.417, 57.190002, 57.112);
		((GeneralPath) shape).curveTo(59.662003, 56.758, 62.088, 55.982998, 64.413, 54.802);
		((GeneralPath) shape).curveTo(73.654, 50.105, 78.18, 40.393, 74.5, 33.149);
		((GeneralPath) shape).curveTo(72.227, 28.673, 67.271, 26.0, 61.249, 26.0);
		((GeneralPath) shape).lineTo(61.249, 26.0);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_42);

		g.setTransform(_69Trans_40);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_43 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_44 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// The gradient transform maps (x, y) to (x - 184, -1.1145·y - 891.842). The centre
		// (215.898, -852.935) lands at (31.90, 58.75), and the radius 18.556 becomes about 18.56
		// across and 20.68 down, so the colour rings are ellipses. The shape below spans about x
		// 11.4 to 52.4 and y 41.8 to 75.7, around that centre. White is at the centre, and the
		// last stop at 0.9264 is held to the edge by NO_CYCLE.
		paint = new RadialGradientPaint(new Point2D.Double(215.89840698242188, -852.9345703125), 18.5558f, new Point2D.Double(215.89840698242188, -852.9345703125), new float[]{0.0f, 0.5951f, 0.9264f}, new Color[]{new Color(255, 255, 255, 255), new Color(39, 170, 225, 255), new Color(0, 57, 107, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, -1.114500f, -184.000000f, -891.842000f));
		// A closed oval of cubic curves through (24.321, 75.744), (13.381, 58.79), (39.476,
		// 41.763) and (50.416, 58.717).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(24.321, 75.744);
		((GeneralPath) shape).curveTo(19.437, 75.744, 15.602999, 74.004005, 13.522999, 70.843);
		((GeneralPath) shape).curveTo(11.4089985, 67.630005, 11.358999, 63.350002, 13.380999, 58.79);
		((GeneralPath) shape).curveTo(15.377998, 54.288002, 19.168, 50.039, 24.050999, 46.826);
		((GeneralPath) shape).curveTo(29.013998, 43.56, 34.491997, 41.763, 39.475998, 41.763);
		((GeneralPath) shape).curveTo(44.359997, 41.763, 48.194, 43.504, 50.274, 46.664);
		((GeneralPath) shape).curveTo(52.387997, 49.878002, 52.438, 54.157, 50.415997, 58.717003);
		((GeneralPath) shape).curveTo(48.417995, 63.219, 44.628998, 67.468, 39.744995, 70.68201);
		((GeneralPath) shape).curveTo(34.782, 73.945, 29.304, 75.744, 24.321, 75.744);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_44);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_45 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Black ring around the oval: the inner contour from (39.476, 42.143) and the outer one
		// from (39.477, 41.382) lie about 0.38 units inside and outside the oval's edge. The
		// zero-length lineTo after the second moveTo starts that contour at the same point, and
		// opposite directions make the inner area a hole.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(39.476, 42.143);
		((GeneralPath) shape).curveTo(44.035004, 42.143, 47.879, 43.716003, 49.956, 46.873);
		((GeneralPath) shape).curveTo(54.174, 53.284, 49.509003, 63.802002, 39.535004, 70.361);
		((GeneralPath) shape).curveTo(34.474003, 73.691, 29.018003, 75.363, 24.320004, 75.363);
		((GeneralPath) shape).curveTo(19.762003, 75.363, 15.918003, 73.79, 13.841003, 70.634);
		((GeneralPath) shape).curveTo(9.623003, 64.222, 14.288003, 53.704002, 24.261003, 47.145004);
		((GeneralPath) shape).curveTo(29.322, 43.814, 34.778, 42.143, 39.476, 42.143);
		((GeneralPath) shape).moveTo(39.477, 41.382);
		((GeneralPath) shape).lineTo(39.477, 41.382);
		((GeneralPath) shape).curveTo(34.419003, 41.382, 28.867, 43.202, 23.843002, 46.508);
		((GeneralPath) shape).curveTo(18.899002, 49.76, 15.060002, 54.068, 13.034002, 58.636);
		((GeneralPath) shape).curveTo(10.957003, 63.318, 11.0180025, 67.727005, 13.205002, 71.053);
		((GeneralPath) shape).curveTo(15.357002, 74.324005, 19.305002, 76.125, 24.321003, 76.125);
		((GeneralPath) shape).curveTo(29.378002, 76.125, 34.930004, 74.307, 39.954002, 70.998);
		((GeneralPath) shape).curveTo(44.898003, 67.746, 48.737003, 63.439003, 50.764004, 58.871002);
		((GeneralPath) shape).curveTo(52.841003, 54.189003, 52.780003, 49.780003, 50.593002, 46.455);
		((GeneralPath) shape).curveTo(48.44, 43.184, 44.492, 41.382, 39.477, 41.382);
		((GeneralPath) shape).lineTo(39.477, 41.382);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_45);

		g.setTransform(_69Trans_43);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_46 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_47 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Same mapping style as the larger oval: the centre (245.410, -833.454) goes to x 61.41
		// and y = 1.1145·833.454 - 889.6116 ≈ 39.27, with radius 10.098 across and about 11.25
		// down. The shape below spans x 50.8 to 72.5 and y 29.4 to 49.2, centred near that point.
		paint = new RadialGradientPaint(new Point2D.Double(245.4102020263672, -833.4541015625), 10.0979f, new Point2D.Double(245.4102020263672, -833.4541015625), new float[]{0.0f, 0.5951f, 0.9264f}, new Color[]{new Color(255, 255, 255, 255), new Color(39, 170, 225, 255), new Color(0, 57, 107, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, -1.114500f, -184.000000f, -889.611600f));
		// A smaller closed oval of cubic curves through (60.53, 49.18), (51.445, 37.683), (62.297,
		// 29.365) and (70.236, 33.468).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(60.53, 49.18);
		((GeneralPath) shape).curveTo(57.247997, 49.18, 54.28, 47.647, 52.591, 45.077);
		((GeneralPath) shape).curveTo(51.176, 42.928, 50.769, 40.303, 51.445, 37.683);
		((GeneralPath) shape).curveTo(52.117, 35.078, 53.781998, 32.791, 56.133, 31.244999);
		((GeneralPath) shape).curveTo(58.002, 30.015999, 60.134, 29.365, 62.297, 29.365);
		((GeneralPath) shape).curveTo(65.579, 29.365, 68.547, 30.899, 70.236, 33.468);
		((GeneralPath) shape).curveTo(73.148, 37.892998, 71.558, 44.098, 66.693, 47.299);
		((GeneralPath) shape).curveTo(64.825, 48.53, 62.693, 49.18, 60.53, 49.18);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_47);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_48 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Black ring for the smaller oval, from an inner contour at (62.298, 29.747) and an outer
		// one at (62.299, 28.986), about 0.38 units each side of the oval's edge.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(62.298, 29.747);
		((GeneralPath) shape).curveTo(65.35, 29.747, 68.231, 31.11, 69.92, 33.679);
		((GeneralPath) shape).curveTo(72.721, 37.936, 71.184, 43.892002, 66.484, 46.983);
		((GeneralPath) shape).curveTo(64.621, 48.210003, 62.538002, 48.800003, 60.527, 48.800003);
		((GeneralPath) shape).curveTo(57.475, 48.800003, 54.595, 47.437004, 52.906002, 44.869003);
		((GeneralPath) shape).curveTo(50.105003, 40.612003, 51.642002, 34.655003, 56.340004, 31.565002);
		((GeneralPath) shape).curveTo(58.207, 30.339, 60.29, 29.747, 62.298, 29.747);
		((GeneralPath) shape).moveTo(62.299, 28.986);
		((GeneralPath) shape).lineTo(62.299, 28.986);
		((GeneralPath) shape).curveTo(60.061, 28.986, 57.856, 29.658, 55.924, 30.928);
		((GeneralPath) shape).curveTo(53.494, 32.527, 51.772, 34.892, 51.076, 37.587997);
		((GeneralPath) shape).curveTo(50.373, 40.311996, 50.798, 43.045998, 52.272, 45.284996);
		((GeneralPath) shape).curveTo(54.031998, 47.961998, 57.119, 49.557995, 60.529, 49.557995);
		((GeneralPath) shape).curveTo(62.766, 49.557995, 64.971, 48.885994, 66.903, 47.615993);
		((GeneralPath) shape).curveTo(71.944, 44.299995, 73.585, 37.857994, 70.555, 33.258995);
		((GeneralPath) shape).curveTo(68.796, 30.584, 65.709, 28.986, 62.299, 28.986);
		((GeneralPath) shape).lineTo(62.299, 28.986);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_48);

		g.setTransform(_69Trans_46);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_49 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// This gradient transform rotates, shears and mirrors (determinant about -3.26). The
		// centre (-545.407, -903.363) maps to x = 1.941·(-545.407) - 0.8234·(-903.363) + 343.146 ≈
		// 28.35 and y = -1.5883·(-545.407) - 1.0063·(-903.363) - 1716.570 ≈ 58.75, the middle of
		// the tilted shape below, so the colour rings become ellipses tilted like that shape.
		paint = new RadialGradientPaint(new Point2D.Double(-545.4072265625, -903.36279296875), 6.9099f, new Point2D.Double(-545.4072265625, -903.36279296875), new float[]{0.0f, 0.5521f, 0.8344f, 0.9571f}, new Color[]{new Color(255, 255, 255, 255), new Color(168, 224, 249, 255), new Color(39, 170, 225, 255), new Color(0, 58, 120, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.941000f, -1.588300f, -0.823400f, -1.006300f, 343.146000f, -1716.569800f));
		// A tilted oval through (41.751, 47.778), (34.029, 65.707), (14.927, 69.728) and (22.65,
		// 51.799), lying inside the larger oval whose gradient centre is (31.90, 58.75).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(41.751, 47.778);
		((GeneralPath) shape).curveTo(44.894, 51.619, 41.434998, 59.645, 34.029, 65.707);
		((GeneralPath) shape).curveTo(26.622, 71.770004, 18.07, 73.568, 14.927, 69.728);
		((GeneralPath) shape).curveTo(11.785, 65.888, 15.242, 57.858997, 22.65, 51.798996);
		((GeneralPath) shape).curveTo(30.057, 45.74, 38.61, 43.939, 41.751, 47.778);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_49);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_50 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// The centre (-135.851, -1706.804) maps to x = 0.5222·(-135.851) - 0.3111·(-1706.804) -
		// 400.015 ≈ 60.03 and y = -0.2627·(-135.851) - 0.6183·(-1706.804) - 1051.099 ≈ 39.91, the
		// middle of the small tilted shape below, which spans x 54 to 66 and y 33.2 to 46.6.
		paint = new RadialGradientPaint(new Point2D.Double(-135.85110473632812, -1706.80419921875), 8.72f, new Point2D.Double(-135.85110473632812, -1706.80419921875), new float[]{0.0f, 0.5521f, 0.8344f, 0.9571f}, new Color[]{new Color(255, 255, 255, 255), new Color(168, 224, 249, 255), new Color(39, 170, 225, 255), new Color(0, 58, 120, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.522200f, -0.262700f, -0.311100f, -0.618300f, -400.015100f, -1051.098600f));
		// A small tilted oval through (64.583, 37.615), (62.742, 45.298), (55.477, 42.197) and
		// (57.317, 34.514), inside the smaller ring.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(64.583, 37.615);
		((GeneralPath) shape).curveTo(66.081, 40.593002, 65.258, 44.032, 62.742, 45.298);
		((GeneralPath) shape).curveTo(60.228, 46.563, 56.975, 45.175, 55.477, 42.197);
		((GeneralPath) shape).curveTo(53.978, 39.218, 54.803, 35.78, 57.317, 34.514);
		((GeneralPath) shape).curveTo(59.832, 33.249, 63.085, 34.638, 64.583, 37.615);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_50);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_51 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// The gradient maps (x, y) to (x - 184, -y - 898), so the centre (207.832, -959.698) lands
		// at (23.83, 61.70) with radius 8.59. The shape below spans x 15.37 to 32.30 and y 52.99
		// to 70.41, so its middle is white and the blue stops lie toward its edges.
		paint = new RadialGradientPaint(new Point2D.Double(207.83200073242188, -959.6981811523438), 8.59f, new Point2D.Double(207.83200073242188, -959.6981811523438), new float[]{0.0f, 0.7607f, 1.0f}, new Color[]{new Color(255, 255, 255, 255), new Color(28, 117, 188, 255), new Color(33, 64, 154, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, -1.000000f, -184.000000f, -898.000000f));
		// A closed outline of arcs: a curve around (26.788, 58.497), a short link at about (21.36,
		// 59.41), a curve around (20.877, 64.898), another link at (26.306, 63.982), and a return
		// around (26.787, 58.494).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(26.788, 52.986);
		((GeneralPath) shape).curveTo(23.744, 52.986, 21.277, 55.453, 21.277, 58.497);
		((GeneralPath) shape).curveTo(21.277, 58.81, 21.309, 59.114002, 21.359001, 59.412003);
		((GeneralPath) shape).curveTo(21.2, 59.398003, 21.04, 59.388004, 20.877, 59.388004);
		((GeneralPath) shape).curveTo(17.833, 59.388004, 15.366001, 61.855003, 15.366001, 64.898);
		((GeneralPath) shape).curveTo(15.366001, 67.943, 17.833, 70.411, 20.877, 70.411);
		((GeneralPath) shape).curveTo(23.921001, 70.411, 26.388, 67.943, 26.388, 64.898);
		((GeneralPath) shape).curveTo(26.388, 64.585, 26.356, 64.283005, 26.306, 63.982002);
		((GeneralPath) shape).curveTo(26.465, 63.997, 26.625, 64.006004, 26.787, 64.006004);
		((GeneralPath) shape).curveTo(29.831001, 64.006004, 32.298, 61.538006, 32.298, 58.494003);
		((GeneralPath) shape).curveTo(32.299, 55.453, 29.832, 52.986, 26.788, 52.986);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_51);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_52 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// The gradient centre (244.029, -939.859) maps to (60.03, 41.86) with radius 2.6274; the
		// ellipse below has corner (57.403, 39.232) and size 5.254, so its centre is (60.03,
		// 41.859) and its radius 2.627, matching the gradient exactly. Unlike the other radial
		// fills, the stops run from dark at the centre to white at the rim.
		paint = new RadialGradientPaint(new Point2D.Double(244.029296875, -939.85888671875), 2.6274f, new Point2D.Double(244.029296875, -939.85888671875), new float[]{0.0f, 0.2393f, 1.0f}, new Color[]{new Color(33, 64, 154, 255), new Color(28, 117, 188, 255), new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, -1.000000f, -184.000000f, -898.000000f));
		shape = new Ellipse2D.Double(57.40299987792969, 39.23200225830078, 5.254000186920166, 5.254000186920166);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_52);

		// Restores the snapshot taken before the third nested transform, ending the group that
		// holds the ovals and their gradients.
		g.setTransform(_69Trans_3);

		// The second panel starts here. Its shapes repeat those of the first panel moved by about
		// (43.08, 31.10): for example the first tile's base moves from (3.603, 3.864) to (46.683,
		// 34.966), and the small bottom triangle from (6.013, 94.413) to (49.093, 125.514).
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_53 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_54 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_55 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_56 = g.getTransform();
		// Same y mirror as in the first panel. With the -96 shift concatenated next, the frame
		// below is flipped top to bottom, so its y range -31.555 to 64.454 lands at 127.555 down
		// to 31.546.
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, -1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_57 = g.getTransform();
		// Concatenated after the mirror, so it acts on points first: (x, y) becomes (x, y - 96)
		// and then (x, 96 - y).
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, -96.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_58 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_59 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_60 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// The gradient stops and colours are the same as the first frame's. Its start (469.603,
		// -2071.551) and end (553.477, -2071.551) map under the (-426, 2088) shift to x 43.60 and
		// 127.48: the same horizontal shading moved 43.08 units right, matching the x extent of
		// the path below.
		paint = new LinearGradientPaint(new Point2D.Double(469.6034851074219, -2071.55078125), new Point2D.Double(553.4766235351562, -2071.55078125), new float[]{0.0f, 0.0147f, 0.0325f, 0.0508f, 0.0698f, 0.0895f, 0.1105f, 0.1350f, 0.1490f, 0.1918f, 0.2377f, 0.2869f, 0.3412f, 0.4042f, 0.4969f, 0.6091f, 0.6779f, 0.7350f, 0.7858f, 0.8322f, 0.8750f, 0.8957f, 1.0000f}, new Color[]{new Color(11, 19, 59, 255), new Color(17, 54, 97, 255), new Color(24, 89, 136, 255), new Color(29, 119, 168, 255), new Color(34, 141, 193, 255), new Color(37, 157, 211, 255), new Color(38, 167, 222, 255), new Color(39, 170, 225, 255), new Color(52, 175, 227, 255), new Color(86, 190, 234, 255), new Color(113, 201, 240, 255), new Color(135, 211, 244, 255), new Color(150, 217, 247, 255), new Color(159, 221, 248, 255), new Color(162, 222, 249, 255), new Color(159, 221, 248, 255), new Color(151, 217, 247, 255), new Color(137, 211, 244, 255), new Color(116, 203, 240, 255), new Color(90, 191, 235, 255), new Color(58, 178, 229, 255), new Color(39, 170, 225, 255), new Color(0, 9, 60, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, 1.000000f, -426.000000f, 2088.000000f));
		// The same chamfered rectangle as the first frame, from x 43.604 to 127.477 and y -31.555
		// to 64.454 before the flip; the y values are 31.101 lower than the first frame's, so
		// after flipping the second frame sits 31.1 units lower.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(44.128, -31.555);
		((GeneralPath) shape).lineTo(43.604, -31.03);
		((GeneralPath) shape).lineTo(43.604, 63.93);
		((GeneralPath) shape).lineTo(44.128, 64.454);
		((GeneralPath) shape).lineTo(126.95, 64.454);
		((GeneralPath) shape).lineTo(127.477, 63.93);
		((GeneralPath) shape).lineTo(127.477, -31.03);
		((GeneralPath) shape).lineTo(126.95, -31.555);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_60);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_61 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Black one-unit band around the second frame, built like the first panel's ring: an inner
		// rectangle and an outer chamfered boundary wound in opposite directions. The outer edge
		// reaches x 128.0, the right edge of the 128-unit drawing space.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(126.95, 63.93);
		((GeneralPath) shape).lineTo(126.95, -31.029999);
		((GeneralPath) shape).lineTo(44.128, -31.029999);
		((GeneralPath) shape).lineTo(44.128, 63.93);
		((GeneralPath) shape).lineTo(126.95, 63.93);
		((GeneralPath) shape).moveTo(126.95, 64.979);
		((GeneralPath) shape).lineTo(44.128, 64.979);
		((GeneralPath) shape).lineTo(43.08, 63.93);
		((GeneralPath) shape).lineTo(43.08, -31.029999);
		((GeneralPath) shape).lineTo(44.128002, -32.079);
		((GeneralPath) shape).lineTo(126.95, -32.079);
		((GeneralPath) shape).lineTo(128.0, -31.03);
		((GeneralPath) shape).lineTo(128.0, 63.93);
		((GeneralPath) shape).lineTo(126.95, 64.979);
		((GeneralPath) shape).lineTo(126.95, 64.979);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_61);

		g.setTransform(_69Trans_59);

		g.setTransform(_69Trans_58);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_62 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setTransform(_69Trans_62);

		// Restores the snapshot taken before the -96 translation of the second panel.
		g.setTransform(_69Trans_57);

		// Restores the snapshot taken before the second panel's y mirror; the shapes that follow
		// use their y values unflipped.
		g.setTransform(_69Trans_56);

		g.setTransform(_69Trans_55);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_63 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_64 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(185, 229, 251, 255);
		// Same size as the first panel's stroked rectangle (72.617 by 66.813), placed at (48.424,
		// 49.788), which is the first one's corner moved by (43.08, 31.10). It is filled and then
		// stroked with the same 1.922-unit butt-cap, miter-join stroke.
		shape = new Rectangle2D.Double(48.42399978637695, 49.78799819946289, 72.61699676513672, 66.81300354003906);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(1.922f, 0, 0, 10.000000f, null, 0.000000f);
		shape = new Rectangle2D.Double(48.42399978637695, 49.78799819946289, 72.61699676513672, 66.81300354003906);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(_69Trans_64);

		g.setTransform(_69Trans_63);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_65 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_66 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_67 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(207, 237, 252, 255);
		// The second panel's first tile base, the first panel's rounded square moved by (43.08,
		// 31.102).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(48.212, 47.216);
		((GeneralPath) shape).curveTo(47.369003, 47.216, 46.683002, 46.529, 46.683002, 45.687);
		((GeneralPath) shape).lineTo(46.683002, 36.493);
		((GeneralPath) shape).curveTo(46.683002, 35.65, 47.369003, 34.966, 48.212, 34.966);
		((GeneralPath) shape).lineTo(56.323, 34.966);
		((GeneralPath) shape).curveTo(57.166, 34.966, 57.852, 35.652, 57.852, 36.493);
		((GeneralPath) shape).lineTo(57.852, 45.687);
		((GeneralPath) shape).curveTo(57.852, 46.53, 57.166, 47.216, 56.323, 47.216);
		((GeneralPath) shape).lineTo(48.212, 47.216);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_67);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_68 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(35, 31, 32, 255);
		// Near-black ring for this tile; the outer contour spans 46.304 to 58.233 across and the
		// inner one is cut out by opposite winding.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(56.324, 35.346);
		((GeneralPath) shape).curveTo(56.957, 35.346, 57.472, 35.86, 57.472, 36.492);
		((GeneralPath) shape).lineTo(57.472, 45.686);
		((GeneralPath) shape).curveTo(57.472, 46.32, 56.957, 46.833, 56.324, 46.833);
		((GeneralPath) shape).lineTo(48.213, 46.833);
		((GeneralPath) shape).curveTo(47.578003, 46.833, 47.065002, 46.319, 47.065002, 45.686);
		((GeneralPath) shape).lineTo(47.065002, 36.492);
		((GeneralPath) shape).curveTo(47.065002, 35.858, 47.578003, 35.346, 48.213, 35.346);
		((GeneralPath) shape).lineTo(56.324, 35.346);
		((GeneralPath) shape).moveTo(56.324, 34.584);
		((GeneralPath) shape).lineTo(48.213, 34.584);
		((GeneralPath) shape).curveTo(47.16, 34.584, 46.304, 35.44, 46.304, 36.493);
		((GeneralPath) shape).lineTo(46.304, 45.687);
		((GeneralPath) shape).curveTo(46.304, 46.74, 47.16, 47.596, 48.213, 47.596);
		((GeneralPath) shape).lineTo(56.324, 47.596);
		((GeneralPath) shape).curveTo(57.377003, 47.596, 58.233, 46.74, 58.233, 45.687);
		((GeneralPath) shape).lineTo(58.233, 36.493);
		((GeneralPath) shape).curveTo(58.233, 35.44, 57.376, 34.584, 56.324, 34.584);
		((GeneralPath) shape).lineTo(56.324, 34.584);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_68);

		g.setTransform(_69Trans_66);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_69 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Thin black ring straddling the inner edge of the near-black ring, built from two
		// opposite-winding rounded squares.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(56.324, 46.882);
		((GeneralPath) shape).lineTo(48.213, 46.882);
		((GeneralPath) shape).curveTo(47.554, 46.882, 47.018, 46.346, 47.018, 45.688);
		((GeneralPath) shape).lineTo(47.018, 36.494);
		((GeneralPath) shape).curveTo(47.018, 35.836, 47.554, 35.301, 48.213, 35.301);
		((GeneralPath) shape).lineTo(56.324, 35.301);
		((GeneralPath) shape).curveTo(56.983, 35.301, 57.518, 35.836, 57.518, 36.494);
		((GeneralPath) shape).lineTo(57.518, 45.688);
		((GeneralPath) shape).curveTo(57.518, 46.346, 56.982, 46.882, 56.324, 46.882);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(48.212, 35.392);
		((GeneralPath) shape).curveTo(47.604, 35.392, 47.11, 35.886997, 47.11, 36.494);
		((GeneralPath) shape).lineTo(47.11, 45.688);
		((GeneralPath) shape).curveTo(47.11, 46.293, 47.604, 46.789, 48.212, 46.789);
		((GeneralPath) shape).lineTo(56.323, 46.789);
		((GeneralPath) shape).curveTo(56.93, 46.789, 57.424004, 46.294003, 57.424004, 45.688);
		((GeneralPath) shape).lineTo(57.424004, 36.494);
		((GeneralPath) shape).curveTo(57.424004, 35.888, 56.930004, 35.392, 56.323, 35.392);
		((GeneralPath) shape).lineTo(48.212, 35.392);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_69);

		g.setTransform(_69Trans_65);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_70 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_71 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_72 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Second tile of this panel, 15.6 units right of the previous one (62.283 - 46.683),
		// keeping the first panel's spacing.
		paint = new Color(207, 237, 252, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(63.813, 47.216);
		((GeneralPath) shape).curveTo(62.97, 47.216, 62.283, 46.529, 62.283, 45.687);
		((GeneralPath) shape).lineTo(62.283, 36.493);
		((GeneralPath) shape).curveTo(62.283, 35.65, 62.97, 34.966, 63.813, 34.966);
		((GeneralPath) shape).lineTo(71.923996, 34.966);
		((GeneralPath) shape).curveTo(72.766, 34.966, 73.451, 35.652, 73.451, 36.493);
		((GeneralPath) shape).lineTo(73.451, 45.687);
		((GeneralPath) shape).curveTo(73.451, 46.53, 72.765, 47.216, 71.923996, 47.216);
		((GeneralPath) shape).lineTo(63.813, 47.216);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_72);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_73 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Near-black ring for the second tile of this panel.
		paint = new Color(35, 31, 32, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(71.925, 35.346);
		((GeneralPath) shape).curveTo(72.559006, 35.346, 73.07101, 35.86, 73.07101, 36.492);
		((GeneralPath) shape).lineTo(73.07101, 45.686);
		((GeneralPath) shape).curveTo(73.07101, 46.32, 72.55701, 46.833, 71.925, 46.833);
		((GeneralPath) shape).lineTo(63.814003, 46.833);
		((GeneralPath) shape).curveTo(63.179005, 46.833, 62.665005, 46.319, 62.665005, 45.686);
		((GeneralPath) shape).lineTo(62.665005, 36.492);
		((GeneralPath) shape).curveTo(62.665005, 35.858, 63.179005, 35.346, 63.814003, 35.346);
		((GeneralPath) shape).lineTo(71.925, 35.346);
		((GeneralPath) shape).moveTo(71.925, 34.584);
		((GeneralPath) shape).lineTo(63.814003, 34.584);
		((GeneralPath) shape).curveTo(62.761, 34.584, 61.904003, 35.44, 61.904003, 36.493);
		((GeneralPath) shape).lineTo(61.904003, 45.687);
		((GeneralPath) shape).curveTo(61.904003, 46.74, 62.761, 47.596, 63.814003, 47.596);
		((GeneralPath) shape).lineTo(71.925, 47.596);
		((GeneralPath) shape).curveTo(72.979004, 47.596, 73.833, 46.74, 73.833, 45.687);
		((GeneralPath) shape).lineTo(73.833, 36.493);
		((GeneralPath) shape).curveTo(73.833, 35.44, 72.979, 34.584, 71.925, 34.584);
		((GeneralPath) shape).lineTo(71.925, 34.584);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_73);

		g.setTransform(_69Trans_71);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_74 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Thin black ring for the second tile of this panel.
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(71.925, 46.882);
		((GeneralPath) shape).lineTo(63.814003, 46.882);
		((GeneralPath) shape).curveTo(63.155003, 46.882, 62.618004, 46.346, 62.618004, 45.688);
		((GeneralPath) shape).lineTo(62.618004, 36.494);
		((GeneralPath) shape).curveTo(62.618004, 35.836, 63.155003, 35.301, 63.814003, 35.301);
		((GeneralPath) shape).lineTo(71.925, 35.301);
		((GeneralPath) shape).curveTo(72.583, 35.301, 73.118004, 35.836, 73.118004, 36.494);
		((GeneralPath) shape).lineTo(73.118004, 45.688);
		((GeneralPath) shape).curveTo(73.118, 46.346, 72.583, 46.882, 71.925, 46.882);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(63.813, 35.392);
		((GeneralPath) shape).curveTo(63.206, 35.392, 62.711, 35.886997, 62.711, 36.494);
		((GeneralPath) shape).lineTo(62.711, 45.688);
		((GeneralPath) shape).curveTo(62.711, 46.293, 63.205997, 46.789, 63.813, 46.789);
		((GeneralPath) shape).lineTo(71.923996, 46.789);
		((GeneralPath) shape).curveTo(72.529, 46.789, 73.02599, 46.294003, 73.02599, 45.688);
		((GeneralPath) shape).lineTo(73.02599, 36.494);
		((GeneralPath) shape).curveTo(73.02599, 35.888, 72.534, 35.392, 71.923996, 35.392);
		((GeneralPath) shape).lineTo(63.813, 35.392);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_74);

		g.setTransform(_69Trans_70);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_75 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_76 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_77 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Third tile of this panel, 31.214 units right of its first tile (77.897 - 46.683); its
		// right edge at 89.062 falls outside the stroked rectangle, which ends at 121.041, only in
		// the sense of x, not y.
		paint = new Color(207, 237, 252, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(79.423, 47.216);
		((GeneralPath) shape).curveTo(78.58099, 47.216, 77.896996, 46.529, 77.896996, 45.687);
		((GeneralPath) shape).lineTo(77.896996, 36.493);
		((GeneralPath) shape).curveTo(77.896996, 35.65, 78.585, 34.966, 79.423, 34.966);
		((GeneralPath) shape).lineTo(87.535995, 34.966);
		((GeneralPath) shape).curveTo(88.378, 34.966, 89.062, 35.652, 89.062, 36.493);
		((GeneralPath) shape).lineTo(89.062, 45.687);
		((GeneralPath) shape).curveTo(89.062, 46.53, 88.37399, 47.216, 87.535995, 47.216);
		((GeneralPath) shape).lineTo(79.423, 47.216);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_77);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_78 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Near-black ring for the third tile of this panel, 77.516 to 89.443 across.
		paint = new Color(35, 31, 32, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(87.536, 35.346);
		((GeneralPath) shape).curveTo(88.16901, 35.346, 88.68201, 35.86, 88.68201, 36.492);
		((GeneralPath) shape).lineTo(88.68201, 45.686);
		((GeneralPath) shape).curveTo(88.68201, 46.32, 88.16801, 46.833, 87.536, 46.833);
		((GeneralPath) shape).lineTo(79.423004, 46.833);
		((GeneralPath) shape).curveTo(78.79, 46.833, 78.277, 46.319, 78.277, 45.686);
		((GeneralPath) shape).lineTo(78.277, 36.492);
		((GeneralPath) shape).curveTo(78.277, 35.858, 78.791, 35.346, 79.423004, 35.346);
		((GeneralPath) shape).lineTo(87.536, 35.346);
		((GeneralPath) shape).moveTo(87.536, 34.584);
		((GeneralPath) shape).lineTo(79.423004, 34.584);
		((GeneralPath) shape).curveTo(78.371, 34.584, 77.51601, 35.44, 77.51601, 36.493);
		((GeneralPath) shape).lineTo(77.51601, 45.687);
		((GeneralPath) shape).curveTo(77.51601, 46.74, 78.37101, 47.596, 79.423004, 47.596);
		((GeneralPath) shape).lineTo(87.536, 47.596);
		((GeneralPath) shape).curveTo(88.589005, 47.596, 89.443, 46.74, 89.443, 45.687);
		((GeneralPath) shape).lineTo(89.443, 36.493);
		((GeneralPath) shape).curveTo(89.443, 35.44, 88.589, 34.584, 87.536, 34.584);
		((GeneralPath) shape).lineTo(87.536, 34.584);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_78);

		g.setTransform(_69Trans_76);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_79 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// Thin black ring for the third tile of this panel.
		paint = new Color(0, 0, 0, 255);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(87.536, 46.882);
		((GeneralPath) shape).lineTo(79.423004, 46.882);
		((GeneralPath) shape).curveTo(78.76601, 46.882, 78.231, 46.346, 78.231, 45.688);
		((GeneralPath) shape).lineTo(78.231, 36.494);
		((GeneralPath) shape).curveTo(78.231, 35.836, 78.76601, 35.301, 79.423004, 35.301);
		((GeneralPath) shape).lineTo(87.536, 35.301);
		((GeneralPath) shape).curveTo(88.193, 35.301, 88.728004, 35.836, 88.728004, 36.494);
		((GeneralPath) shape).lineTo(88.728004, 45.688);
		((GeneralPath) shape).curveTo(88.729, 46.346, 88.193, 46.882, 87.536, 46.882);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(79.423, 35.392);
		((GeneralPath) shape).curveTo(78.81699, 35.392, 78.323, 35.886997, 78.323, 36.494);
		((GeneralPath) shape).lineTo(78.323, 45.688);
		((GeneralPath) shape).curveTo(78.323, 46.293, 78.813995, 46.789, 79.423, 46.789);
		((GeneralPath) shape).lineTo(87.535995, 46.789);
		((GeneralPath) shape).curveTo(88.13999, 46.789, 88.63699, 46.294003, 88.63699, 45.688);
		((GeneralPath) shape).lineTo(88.63699, 36.494);
		((GeneralPath) shape).curveTo(88.63699, 35.888, 88.14299, 35.392, 87.535995, 35.392);
		((GeneralPath) shape).lineTo(79.423, 35.392);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_79);

		g.setTransform(_69Trans_75);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_80 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_81 = g.getTransform();
		// Like the first panel's rotation (cos -0.6028, sin -0.7979), with a translation chosen so
		// the bar below turns about its own centre: (53.194, 42.908) maps to x ≈ -0.6028·53.194 +
		// 0.7979·42.908 + 51.0257 ≈ 53.20 and y ≈ -0.7979·53.194 - 0.6028·42.908 + 111.2165 ≈
		// 42.91.
		g.transform(new AffineTransform(-0.60280000f, -0.79790000f, 0.79790000f, -0.60280000f, 51.02570000f, 111.21650000f));
		paint = new Color(0, 0, 0, 255);
		// The rotated bar, 5.41 by 1.344, the first panel's bar moved by (43.07, 31.10).
		shape = new Rectangle2D.Double(50.48899841308594, 42.236000061035156, 5.409999847412109, 1.343999981880188);
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_81);

		g.setTransform(_69Trans_80);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_82 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_83 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Solid triangle matching the first panel's, moved by (43.08, 31.101).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(49.496, 37.908);
		((GeneralPath) shape).lineTo(50.959, 42.142002);
		((GeneralPath) shape).lineTo(53.142998, 40.623);
		((GeneralPath) shape).lineTo(49.496, 37.908);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_83);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_84 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Hollow triangle, the outer and inner triangles of the first panel moved by (43.08,
		// 31.102); opposite winding again leaves the inner one empty.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(50.73, 42.849);
		((GeneralPath) shape).lineTo(48.597, 36.679);
		((GeneralPath) shape).lineTo(53.911, 40.637);
		((GeneralPath) shape).lineTo(50.73, 42.849);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(50.396, 39.138);
		((GeneralPath) shape).lineTo(51.190998, 41.436);
		((GeneralPath) shape).lineTo(52.376, 40.612);
		((GeneralPath) shape).lineTo(50.396, 39.138);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_84);

		g.setTransform(_69Trans_82);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_85 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_86 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Capsule outline moved by (43.076, 31.102) from the first panel's; the inner contour is
		// cut out by opposite winding.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(69.407, 43.101);
		((GeneralPath) shape).lineTo(66.14, 43.101);
		((GeneralPath) shape).curveTo(65.029, 43.101, 64.125, 42.198, 64.125, 41.089);
		((GeneralPath) shape).lineTo(64.125, 40.898);
		((GeneralPath) shape).curveTo(64.125, 39.788, 65.024, 38.885, 66.14, 38.885);
		((GeneralPath) shape).lineTo(69.407, 38.885);
		((GeneralPath) shape).curveTo(70.515, 38.885, 71.419, 39.787, 71.419, 40.898);
		((GeneralPath) shape).lineTo(71.419, 41.089);
		((GeneralPath) shape).curveTo(71.419, 42.197, 70.518, 43.101, 69.407, 43.101);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(66.141, 39.781);
		((GeneralPath) shape).curveTo(65.526, 39.781, 65.026, 40.281, 65.026, 40.897);
		((GeneralPath) shape).lineTo(65.026, 41.088);
		((GeneralPath) shape).curveTo(65.026, 41.702, 65.526, 42.203003, 66.141, 42.203003);
		((GeneralPath) shape).lineTo(69.410995, 42.203003);
		((GeneralPath) shape).curveTo(70.021996, 42.203003, 70.523994, 41.703003, 70.523994, 41.088);
		((GeneralPath) shape).lineTo(70.523994, 40.897);
		((GeneralPath) shape).curveTo(70.523994, 40.281, 70.021996, 39.781, 69.410995, 39.781);
		((GeneralPath) shape).lineTo(66.141, 39.781);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_86);

		g.setTransform(_69Trans_85);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_87 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_88 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Four-sided outline moved by (43.08, 31.102) from the first panel's, with the inner quad
		// as a hole.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(86.75, 44.604);
		((GeneralPath) shape).lineTo(82.187, 44.099);
		((GeneralPath) shape).lineTo(79.940994, 39.926);
		((GeneralPath) shape).lineTo(84.953995, 37.584);
		((GeneralPath) shape).lineTo(86.75, 44.604);
		((GeneralPath) shape).closePath();
		((GeneralPath) shape).moveTo(82.756, 43.259);
		((GeneralPath) shape).lineTo(85.561, 43.571);
		((GeneralPath) shape).lineTo(84.355995, 38.857);
		((GeneralPath) shape).lineTo(81.184, 40.337997);
		((GeneralPath) shape).lineTo(82.756, 43.259);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_88);

		g.setTransform(_69Trans_87);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_89 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(206, 236, 251, 255);
		// Small RGB (206, 236, 251) triangle, the first panel's bottom triangle moved by (43.08,
		// 31.101).
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(49.093, 125.514);
		((GeneralPath) shape).lineTo(49.123997, 118.928);
		((GeneralPath) shape).lineTo(54.813995, 122.246);
		((GeneralPath) shape).lineTo(49.093, 125.514);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_89);

		g.setTransform(_69Trans_54);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_90 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_91 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(185, 229, 251, 255);
		// A quadrilateral with corners (121.15, 116.152), (51.845, 116.152), (50.315, 50.978) and
		// (119.623, 50.978): the top edge is shifted about 1.5 units left of the bottom edge, so
		// the sides lean. It overlaps the stroked rectangle placed above it, which spans 48.424 to
		// 121.041 by 49.788 to 116.601.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(121.15, 116.152);
		((GeneralPath) shape).lineTo(51.845, 116.152);
		((GeneralPath) shape).lineTo(50.315, 50.978);
		((GeneralPath) shape).lineTo(119.623, 50.978);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(0, 0, 0, 255);
		// A new stroke object with the same settings as before; it is set on g before the draw
		// call.
		stroke = new BasicStroke(1.922f, 0, 0, 10.000000f, null, 0.000000f);
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(121.15, 116.152);
		((GeneralPath) shape).lineTo(51.845, 116.152);
		((GeneralPath) shape).lineTo(50.315, 50.978);
		((GeneralPath) shape).lineTo(119.623, 50.978);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(_69Trans_91);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_92 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(255, 255, 255, 255);
		// An open polyline: it rises from (51.845, 116.152) through peaks at (65.604, 83.566) and
		// (82.423, 61.491) and ends at (98.219, 116.152). fill closes it implicitly with the
		// segment between the two end points, which both lie on y = 116.152, the bottom edge of
		// the quadrilateral, so the white area rests on that edge.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(51.845, 116.152);
		((GeneralPath) shape).lineTo(65.604, 83.566);
		((GeneralPath) shape).lineTo(68.152, 106.167);
		((GeneralPath) shape).lineTo(82.423, 61.491);
		((GeneralPath) shape).lineTo(88.539, 109.316);
		((GeneralPath) shape).lineTo(98.219, 116.152);
		g.setPaint(paint);
		g.fill(shape);
		paint = new Color(0, 0, 0, 255);
		stroke = new BasicStroke(1.922f, 0, 0, 10.000000f, null, 0.000000f);
		// The same points are stroked without closePath. draw does not close an open path, so no
		// stroke is added along the bottom segment from x 51.845 to 98.219, where the
		// quadrilateral's stroke already lies.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(51.845, 116.152);
		((GeneralPath) shape).lineTo(65.604, 83.566);
		((GeneralPath) shape).lineTo(68.152, 106.167);
		((GeneralPath) shape).lineTo(82.423, 61.491);
		((GeneralPath) shape).lineTo(88.539, 109.316);
		((GeneralPath) shape).lineTo(98.219, 116.152);
		g.setPaint(paint);
		g.setStroke(stroke);
		g.draw(shape);
		g.setTransform(_69Trans_92);

		g.setTransform(_69Trans_90);

		// Restores the snapshot taken at the start of the second panel.
		g.setTransform(_69Trans_53);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_93 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_94 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_95 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		// The gradient maps (x, y) to (x - 184, -y - 898): the start (241.769, -910.994) lands at
		// (57.77, 12.99) and the end (310.288, -987.093) at (126.29, 89.09), a diagonal across the
		// shape below. The stops run only from 0.1595 to 0.6687, so with NO_CYCLE the parts nearer
		// the start take the first colour and those past 0.6687 take the last.
		paint = new LinearGradientPaint(new Point2D.Double(241.7686004638672, -910.9940795898438), new Point2D.Double(310.2878112792969, -987.092529296875), new float[]{0.1595f, 0.4233f, 0.4354f, 0.4755f, 0.5212f, 0.5766f, 0.6687f}, new Color[]{new Color(33, 64, 154, 255), new Color(28, 117, 188, 255), new Color(30, 125, 193, 255), new Color(34, 145, 207, 255), new Color(37, 159, 217, 255), new Color(38, 167, 223, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.000000f, 0.000000f, 0.000000f, -1.000000f, -184.000000f, -898.000000f));
		// A large closed shape drawn over both panels, spanning about x 30.5 to 126.6 and y 17.4
		// to 90.1. Straight segments run from (61.845, 80.708) to (123.851, 90.086), from (61.032,
		// 76.271) to (77.665, 66.955), from (110.246, 38.09) to (121.084, 23.569) and from
		// (125.376, 24.947) to (126.616, 87.687); the rest are cubic curves.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(124.232, 90.116);
		((GeneralPath) shape).curveTo(124.099, 90.116, 123.974, 90.106995, 123.851006, 90.086);
		((GeneralPath) shape).lineTo(61.845005, 80.708);
		((GeneralPath) shape).curveTo(60.835007, 80.557, 60.034004, 79.78, 59.855003, 78.775);
		((GeneralPath) shape).curveTo(59.676003, 77.777, 60.149002, 76.771, 61.032005, 76.271);
		((GeneralPath) shape).lineTo(77.66501, 66.955);
		((GeneralPath) shape).curveTo(67.518, 43.387, 53.715, 38.407, 43.87, 38.407);
		((GeneralPath) shape).curveTo(38.746, 38.407, 35.225, 39.802002, 35.078, 39.861);
		((GeneralPath) shape).curveTo(34.802998, 39.977, 34.494, 40.038, 34.174, 40.038);
		((GeneralPath) shape).curveTo(33.38, 40.038, 32.64, 39.643997, 32.196, 38.984997);
		((GeneralPath) shape).curveTo(31.564999, 38.047997, 31.682, 36.783997, 32.475998, 35.980995);
		((GeneralPath) shape).curveTo(44.631996, 23.664995, 57.394997, 17.420996, 70.409996, 17.420996);
		((GeneralPath) shape).curveTo(90.49799, 17.420996, 105.15599, 32.149994, 110.245995, 38.089996);
		((GeneralPath) shape).lineTo(121.08399, 23.568996);
		((GeneralPath) shape).curveTo(121.52699, 22.969997, 122.24199, 22.610996, 122.99299, 22.610996);
		((GeneralPath) shape).curveTo(123.235985, 22.610996, 123.47799, 22.647997, 123.71499, 22.721996);
		((GeneralPath) shape).curveTo(124.691986, 23.035995, 125.35599, 23.929996, 125.37599, 24.946997);
		((GeneralPath) shape).lineTo(126.61599, 87.687);
		((GeneralPath) shape).curveTo(126.62799, 88.392, 126.33299, 89.062, 125.80599, 89.524994);
		((GeneralPath) shape).curveTo(125.363, 89.907, 124.809, 90.116, 124.232, 90.116);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_95);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_96 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(0, 0, 0, 255);
		// Black outline for the large shape. The inner contour starts at (70.41, 18.421) and the
		// outer at (70.41, 16.421); the shape's own top is at (70.41, 17.421), so the band is
		// about one unit on each side of its edge, giving the effect of a two-unit stroke made as
		// a fill. Opposite windings keep the interior empty.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(70.41, 18.421);
		((GeneralPath) shape).curveTo(91.258, 18.421, 106.148, 34.634, 110.291, 39.699997);
		((GeneralPath) shape).lineTo(121.887, 24.166996);
		((GeneralPath) shape).curveTo(122.151, 23.810995, 122.567, 23.609997, 122.993004, 23.609997);
		((GeneralPath) shape).curveTo(123.132, 23.609997, 123.275, 23.630997, 123.41701, 23.674997);
		((GeneralPath) shape).curveTo(123.979004, 23.855997, 124.36301, 24.372997, 124.37601, 24.964996);
		((GeneralPath) shape).lineTo(125.616005, 87.703995);
		((GeneralPath) shape).curveTo(125.62301, 88.10899, 125.448006, 88.505, 125.146, 88.769);
		((GeneralPath) shape).curveTo(124.886, 88.994995, 124.566, 89.114, 124.232, 89.114);
		((GeneralPath) shape).curveTo(124.16, 89.114, 124.088005, 89.109, 124.023, 89.097);
		((GeneralPath) shape).lineTo(61.995003, 79.715);
		((GeneralPath) shape).curveTo(61.410004, 79.627, 60.944004, 79.181, 60.840004, 78.597);
		((GeneralPath) shape).curveTo(60.736004, 78.015, 61.009003, 77.431, 61.525005, 77.14);
		((GeneralPath) shape).lineTo(78.938, 67.385);
		((GeneralPath) shape).curveTo(68.561, 42.645, 54.179, 37.407, 43.871, 37.407);
		((GeneralPath) shape).curveTo(38.458, 37.407, 34.742996, 38.918003, 34.704, 38.933002);
		((GeneralPath) shape).curveTo(34.531998, 39.005, 34.354, 39.037003, 34.175, 39.037003);
		((GeneralPath) shape).curveTo(33.726997, 39.037003, 33.29, 38.817, 33.027, 38.427002);
		((GeneralPath) shape).curveTo(32.66, 37.882004, 32.726, 37.153004, 33.189, 36.684002);
		((GeneralPath) shape).curveTo(45.149, 24.564, 57.673, 18.421, 70.41, 18.421);
		((GeneralPath) shape).moveTo(70.41, 16.421);
		((GeneralPath) shape).curveTo(57.118004, 16.421, 44.115005, 22.765999, 31.765003, 35.279);
		((GeneralPath) shape).curveTo(30.638002, 36.420998, 30.471003, 38.215, 31.368004, 39.545998);
		((GeneralPath) shape).curveTo(31.998003, 40.481, 33.047005, 41.038998, 34.175003, 41.038998);
		((GeneralPath) shape).curveTo(34.629, 41.038998, 35.068005, 40.950996, 35.480003, 40.777996);
		((GeneralPath) shape).curveTo(35.487003, 40.774998, 38.939003, 39.407997, 43.872, 39.407997);
		((GeneralPath) shape).curveTo(53.301003, 39.407997, 66.493004, 44.164997, 76.389, 66.524994);
		((GeneralPath) shape).lineTo(60.548, 75.397995);
		((GeneralPath) shape).curveTo(59.289, 76.10899, 58.618, 77.537994, 58.872, 78.954994);
		((GeneralPath) shape).curveTo(59.127003, 80.381, 60.263, 81.481995, 61.699, 81.698);
		((GeneralPath) shape).lineTo(123.726, 91.078995);
		((GeneralPath) shape).curveTo(123.856995, 91.101, 124.039, 91.117, 124.234, 91.117);
		((GeneralPath) shape).curveTo(125.047005, 91.117, 125.838, 90.82, 126.459, 90.284);
		((GeneralPath) shape).curveTo(127.216, 89.618, 127.635, 88.67, 127.618, 87.673996);
		((GeneralPath) shape).lineTo(126.378, 24.927998);
		((GeneralPath) shape).curveTo(126.35, 23.483997, 125.406, 22.216997, 124.032, 21.773998);
		((GeneralPath) shape).curveTo(123.683, 21.664999, 123.34, 21.611998, 122.994995, 21.611998);
		((GeneralPath) shape).curveTo(121.92999, 21.611998, 120.913994, 22.122997, 120.27899, 22.978998);
		((GeneralPath) shape).lineTo(110.186, 36.5);
		((GeneralPath) shape).curveTo(104.369, 29.98, 89.919, 16.421, 70.41, 16.421);
		((GeneralPath) shape).lineTo(70.41, 16.421);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_96);

		g.setTransform(_69Trans_94);

		g.setTransform(_69Trans_93);

		// Restores the snapshot taken before the second nested transform, ending both panels and
		// the large shape, so what follows is drawn in the method's entry frame.
		g.setTransform(_69Trans_2);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4000000000f * alpha));
		AffineTransform _69Trans_97 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_98 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, -1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_99 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, -96.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_100 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setTransform(_69Trans_100);

		g.setTransform(_69Trans_99);

		g.setTransform(_69Trans_98);

		g.setTransform(_69Trans_97);

		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4000000000f * alpha));
		AffineTransform _69Trans_101 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_102 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, -1.00000000f, 0.00000000f, 0.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_103 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, -96.00000000f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
		AffineTransform _69Trans_104 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		g.setTransform(_69Trans_104);

		g.setTransform(_69Trans_103);

		g.setTransform(_69Trans_102);

		g.setTransform(_69Trans_101);

		// This composite is still in effect when the white shape below is filled, so the shape is
		// drawn at 0.3 times the caller's alpha: 30% opacity with alpha 1.0, 15% with alpha 0.5.
		// It is also the composite left on g when the method returns.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3000000000f * alpha));
		AffineTransform _69Trans_105 = g.getTransform();
		g.transform(new AffineTransform(1.00000000f, 0.00000000f, 0.00000000f, 1.00000000f, 0.00000000f, 0.00000000f));
		paint = new Color(255, 255, 255, 255);
		// A single outline around the combined picture: it follows the first frame from (0, 0.97)
		// to (1.048, 96.979), drops to the second frame's area at x 43.08 to 128 and down to y
		// 128.082, and along its top right corner it repeats points of the large shape's outer
		// outline, such as (126.378, 24.927) and (120.279, 22.978). Filled in white at reduced
		// opacity, it lightens everything inside it.
		shape = new GeneralPath();
		((GeneralPath) shape).moveTo(126.95, 31.021);
		((GeneralPath) shape).lineTo(126.49799, 31.021);
		((GeneralPath) shape).lineTo(126.37799, 24.927);
		((GeneralPath) shape).curveTo(126.34999, 23.483, 125.40599, 22.216, 124.03199, 21.773);
		((GeneralPath) shape).curveTo(123.68299, 21.664001, 123.33999, 21.611, 122.99499, 21.611);
		((GeneralPath) shape).curveTo(121.929985, 21.611, 120.91399, 22.122, 120.278984, 22.978);
		((GeneralPath) shape).lineTo(114.27499, 31.021);
		((GeneralPath) shape).lineTo(104.71298, 31.021);
		((GeneralPath) shape).curveTo(99.89998, 26.695, 93.15498, 21.828, 84.916985, 18.946999);
		((GeneralPath) shape).lineTo(84.916985, 0.971);
		((GeneralPath) shape).lineTo(83.86698, -0.07899994);
		((GeneralPath) shape).lineTo(1.048, -0.07899994);
		((GeneralPath) shape).lineTo(0.0, 0.97);
		((GeneralPath) shape).lineTo(0.0, 95.93);
		((GeneralPath) shape).lineTo(1.048, 96.979004);
		((GeneralPath) shape).lineTo(43.08, 96.979004);
		((GeneralPath) shape).lineTo(43.08, 127.033005);
		((GeneralPath) shape).lineTo(44.128002, 128.082);
		((GeneralPath) shape).lineTo(126.95, 128.082);
		((GeneralPath) shape).lineTo(128.0, 127.033);
		((GeneralPath) shape).lineTo(128.0, 32.07);
		((GeneralPath) shape).lineTo(126.95, 31.021);
		((GeneralPath) shape).closePath();
		g.setPaint(paint);
		g.fill(shape);
		g.setTransform(_69Trans_105);

		// Restores the snapshot taken before the first nested transform.
		g.setTransform(_69Trans_1);

		// Puts back the entry transform, so a caller that keeps using g after this method keeps
		// its own coordinate frame; the composite, paint and stroke set here are not put back.
		g.setTransform(dangerousDrawing);
	}

	/**
	 * X of the source box's top left corner; paintIcon translates by its negative after scaling,
	 * which with 0 causes no shift.
	 */
	public static int getOrigX()
	{
		return 0;
	}

	/**
	 * Y of the source box's top left corner, used like getOrigX; 0 means no vertical shift.
	 */
	public static int getOrigY()
	{
		return 0;
	}

	/**
	 * Width of the space paint draws in; used for the initial width and as the divisor of the
	 * horizontal scale in paintIcon, so changing it changes both.
	 */
	public static int getOrigWidth()
	{
		return 128;
	}

	/**
	 * Height of the drawing space; it sets the initial height and the vertical scale divisor.
	 * Since it equals the width, the source box is square.
	 */
	public static int getOrigHeight()
	{
		return 128;
	}

	/**
	 * Returns the size last set, not the painted height: paintIcon scales both axes by the smaller
	 * factor, so after setDimension(64, 32) this returns 32 and the picture is 32 units tall,
	 * while the width getter returns 64 and the picture is only 32 wide.
	 */
	@Override
	public int getIconHeight()
	{
		return height;
	}

	/**
	 * Returns the stored width, which can exceed the painted width when the requested size is not
	 * square.
	 */
	@Override
	public int getIconWidth()
	{
		return width;
	}

	/**
	 * Stores the new size as given, with no check. A null argument throws NullPointerException
	 * when its width is read, and a zero width or height makes the scale factor in paintIcon zero,
	 * so nothing visible is drawn.
	 */
	@Override
	public void setDimension(Dimension newDimension)
	{
		width = newDimension.width;
		height = newDimension.height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// Works on a copy, so the antialiasing hint, translation, scale and everything paint
		// leaves behind stay off the caller's Graphics. The copy starts with the caller's
		// composite, which lets paint pick up the caller's alpha. A Graphics that is not a
		// Graphics2D makes this cast throw ClassCastException.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Moves the origin to the icon's position before scaling, so x and y are in the caller's
		// units and are not scaled.
		g2d.translate(x, y);
		// Horizontal scale from the requested width to the 128-unit source: a width of 64 gives
		// 0.5 and a width of 256 gives 2.0.
		double coef1 = (double) this.width / (double) getOrigWidth();
		double coef2 = (double) this.height / (double) getOrigHeight();
		// Taking the smaller factor keeps the picture square and inside the requested box. For
		// width 64 and height 32, coef1 is 0.5 and coef2 is 0.25, so coef is 0.25 and the picture
		// fills a 32 by 32 area at the top left, leaving the right half of the box empty.
		double coef = Math.min(coef1, coef2);
		// Applied after the translation, so it scales about the icon's corner at (x, y).
		g2d.scale(coef, coef);
		// Shifts by the negative source origin in source units, after scaling; with both origins
		// at 0 this has no effect.
		g2d.translate(-getOrigX(), -getOrigY());
		// Draws the picture on the prepared copy; paint saves and restores the transform around
		// its own work but leaves the composite at 0.3 times the caller's alpha and the paint and
		// stroke as last set.
		paint(g2d);
		// Releases the copy, discarding every setting changed on it, so the caller's Graphics
		// stays as it was.
		g2d.dispose();
	}
}
