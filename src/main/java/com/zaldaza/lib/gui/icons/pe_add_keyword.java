/*
 * Renders one fixed 128 by 128 vector picture with Java2D and exposes it as a resizable Flamingo
 * icon. The static paint method draws back to front: a light gray square outlined in black holding
 * a three-by-three grid of gradient-shaded circles, then a ring-headed shape with a notched stem
 * over the right side, then a green disk with soft shading and a white plus sign outlined in
 * black. Each instance keeps only a target width and height, which start at 128 and change through
 * setDimension. paintIcon turns that size into one uniform scale factor, positions a copy of the
 * caller's Graphics and hands it to paint. paint relies on painter's order, so moving a block
 * changes which shapes cover which.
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
 * The only instance state is the requested size. The drawing lives in the static paint method, so
 * every instance draws the same picture and differs only in scale.
 */
public class pe_add_keyword implements ResizableIcon {

	/**
	 * Requested icon width in pixels. It starts at getOrigWidth() (128) and is replaced by
	 * setDimension; paintIcon divides it by 128 to get the horizontal scale candidate.
	 */
	int width;
	/**
	 * Requested icon height in pixels, kept alongside width. Both start at 128, so a new icon
	 * paints at scale 1 until setDimension changes them.
	 */
	int height;

	/**
	 * Starts at the native 128 by 128 size, so getIconWidth and getIconHeight report 128 and
	 * paintIcon's scale factor is exactly 1.0 until setDimension is called.
	 */
	public pe_add_keyword() {
		width = getOrigWidth();
		height = getOrigHeight();
	}

	/**
	 * Draws the picture in its own 128-unit coordinate space on top of whatever transform g
	 * already has, and does no scaling of its own; that is why paintIcon sets up translation and
	 * scale before calling it. Shapes are painted strictly in source order, so each later fill or
	 * stroke covers earlier ones. Each nested layer saves the current transform before applying
	 * its own, restores it afterward, and the method ends with the caller's transform put back.
	 */
	public static void paint(Graphics2D g) {
		// Holders reassigned before each outline draw rather than carried from one shape to the
		// next.
		Color strokePaint = null;
		Composite strokeComposite = null;
		Stroke stroke = null;
		// The caller's opacity, inherited only when g currently uses an AlphaComposite with the
		// SRC_OVER rule; for any other composite it stays 1 and the picture is drawn fully opaque.
		// Example: a caller composite of SRC_OVER at 0.4 makes every layer below draw at 0.4.
		float origAlpha = 1f;
		Composite origComposite = g.getComposite();
		if (origComposite instanceof AlphaComposite) {
			AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
			// Other rules, such as SRC or DST_IN, give alpha a different meaning, so their alpha
			// is not reused. Only plain source-over blending is treated as a fade factor.
			if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
				origAlpha = origAlphaComposite.getAlpha();
			}
		}
		
		// Each nested layer saves the current transform and restores it when the layer is done
		AffineTransform defaultTransform = g.getTransform();
		// Every layer in paint sets source-over at origAlpha times 1.0f, so no layer is drawn more
		// transparent than the caller asked for. Changing the factor in one of these calls would
		// fade only the shapes drawn before the next setComposite.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		// Saved so the matching setTransform further down can undo this layer's transform. The
		// saved transforms nest like a stack and must be restored innermost first.
		AffineTransform layerTransform1 = g.getTransform();
		// This matrix is an identity, since the -0.0f offsets equal zero. It and the other
		// identity transforms leave coordinates unchanged, so each shape below is placed purely by
		// its own numbers.
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform2 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform3 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform4 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform5 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform6 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Background square, 97.46 units on a side from (1.53, 29.54), spanning x 1.53 to 98.99
		// and y 29.54 to 127.0. It is filled before its outline so the stroke stays visible on
		// top.
		Paint fillPaint1989 = new Color(231, 231, 231, 255);
		Shape shape1989 = new Rectangle2D.Double(1.5299999713897705,29.540000915527344,97.45999908447266,97.45999908447266);
		g.setPaint(fillPaint1989);
		g.fill(shape1989);
		
		// Near-black outline color; the same color and a 2.47 stroke are rebuilt before every
		// circle outline below.
		strokePaint = new Color(1, 1, 1, 255);
		// BasicStroke centers its width on the shape's edge, so 1.235 units fall inside and 1.235
		// outside. It uses butt caps, miter joins with limit 10 and no dash pattern. Example: the
		// square's outer edge lands at x 0.295 on the left and y 128.235 at the bottom.
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape1990 = new Rectangle2D.Double(1.5299999713897705,29.540000915527344,97.45999908447266,97.45999908447266);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		// The fill above must come first, or the fill would paint over the inner half of this
		// outline's width.
		g.draw(shape1990);
		// Closes the square's layer; the grid group opened by layerTransform7 then starts from the
		// same transform.
		g.setTransform(layerTransform6);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform7 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform8 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform9 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Gray shading for the top-left circle. The gradient radius 13.3932 equals the circle's
		// radius (26.786 / 2). Its center (21.122, 45.936) sits 2.198 units right of and 2.198
		// above the circle's center (18.924, 48.134), so the lightest spot is off-center. With
		// NO_CYCLE, everything past fraction 0.8871, about 11.88 units out, takes the last and
		// darkest color.
		RadialGradientPaint fillPaint1991 = new RadialGradientPaint(new Point2D.Double(21.122100830078125,45.93600082397461), 13.3932f,
			new Point2D.Double(21.122100830078125,45.93600082397461),
			new float [] {0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
			new Color [] {new Color (209, 210, 211, 255), new Color (206, 207, 208, 255), new Color (196, 197, 198, 255), new Color (181, 181, 183, 255), new Color (161, 162, 164, 255), new Color (138, 139, 142, 255), new Color (128, 129, 132, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The grid circles share one diameter, 26.786. Columns start at x 5.531, 36.612 and
		// 67.691, a 31.081 step that leaves about 4.3 units between circles. Rows start at y
		// 34.741, 65.409 and 96.078, a 30.668 step.
		Shape shape1991 = new Ellipse2D.Double(5.531000137329102,34.740997314453125,26.785999298095703,26.785999298095703);
		g.setPaint(fillPaint1991);
		g.fill(shape1991);
		
		// Each circle is filled first and then stroked with the same geometry rebuilt as a new
		// Ellipse2D, so the black ring covers the edge of the gradient.
		strokePaint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape1992 = new Ellipse2D.Double(5.531000137329102,34.740997314453125,26.785999298095703,26.785999298095703);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		g.draw(shape1992);
		// Pops two levels, the circle's own layer and its wrapper, before the next circle opens
		// its pair.
		g.setTransform(layerTransform9);
		g.setTransform(layerTransform8);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform10 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform11 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue shading for the middle circle of the top row, with seven stops that also end at
		// 0.8871. Its center (51.653, 47.035) lies about 1.65 units right of and 1.10 units above
		// the circle's center (50.005, 48.134).
		RadialGradientPaint fillPaint1993 = new RadialGradientPaint(new Point2D.Double(51.652801513671875,47.03519821166992), 13.3934f,
			new Point2D.Double(51.652801513671875,47.03519821166992),
			new float [] {0.0f, 0.267f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f},
			new Color [] {new Color (119, 165, 210, 255), new Color (116, 163, 209, 255), new Color (109, 157, 206, 255), new Color (95, 148, 202, 255), new Color (74, 135, 196, 255), new Color (39, 120, 189, 255), new Color (29, 118, 187, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Middle column; it uses the same row y as its neighbours, so the three circles line up
		// horizontally.
		Shape shape1993 = new Ellipse2D.Double(36.61199951171875,34.740997314453125,26.785999298095703,26.785999298095703);
		g.setPaint(fillPaint1993);
		g.fill(shape1993);
		
		strokePaint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape1994 = new Ellipse2D.Double(36.61199951171875,34.740997314453125,26.785999298095703,26.785999298095703);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		g.draw(shape1994);
		g.setTransform(layerTransform11);
		g.setTransform(layerTransform10);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform12 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform13 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The right circle of the top row reuses the left circle's gray stops. Its center is again
		// 2.198 units right of and above the circle's center (81.084, 48.134), so both gray
		// circles in the row are shaded alike.
		RadialGradientPaint fillPaint1995 = new RadialGradientPaint(new Point2D.Double(83.2822036743164,45.93600082397461), 13.3932f,
			new Point2D.Double(83.2822036743164,45.93600082397461),
			new float [] {0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
			new Color [] {new Color (209, 210, 211, 255), new Color (206, 207, 208, 255), new Color (196, 197, 198, 255), new Color (181, 181, 183, 255), new Color (161, 162, 164, 255), new Color (138, 139, 142, 255), new Color (128, 129, 132, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Shape shape1995 = new Ellipse2D.Double(67.69100189208984,34.740997314453125,26.785999298095703,26.785999298095703);
		g.setPaint(fillPaint1995);
		g.fill(shape1995);
		
		strokePaint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape1996 = new Ellipse2D.Double(67.69100189208984,34.740997314453125,26.785999298095703,26.785999298095703);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		g.draw(shape1996);
		g.setTransform(layerTransform13);
		g.setTransform(layerTransform12);
		// Ends the top-row group; layerTransform14 opens the second row from the same transform.
		g.setTransform(layerTransform7);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform14 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform15 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform16 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Yellow-to-orange shading with eight stops instead of seven, used for the outer two
		// circles of the middle row. With a gray circle between them, the rows run gray-blue-gray,
		// yellow-gray-yellow, gray-blue-gray.
		RadialGradientPaint fillPaint1997 = new RadialGradientPaint(new Point2D.Double(21.122100830078125,76.60449981689453), 13.3927f,
			new Point2D.Double(21.122100830078125,76.60449981689453),
			new float [] {0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f},
			new Color [] {new Color (248, 235, 50, 255), new Color (247, 232, 50, 255), new Color (247, 226, 48, 255), new Color (247, 216, 46, 255), new Color (246, 201, 43, 255), new Color (246, 182, 39, 255), new Color (246, 159, 35, 255), new Color (246, 147, 33, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The second row starts at y 65.409, 30.668 below the first.
		Shape shape1997 = new Ellipse2D.Double(5.531000137329102,65.40900421142578,26.785999298095703,26.785999298095703);
		g.setPaint(fillPaint1997);
		g.fill(shape1997);
		
		strokePaint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape1998 = new Ellipse2D.Double(5.531000137329102,65.40900421142578,26.785999298095703,26.785999298095703);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		g.draw(shape1998);
		g.setTransform(layerTransform16);
		g.setTransform(layerTransform15);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform17 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform18 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The middle circle of the middle row is gray and uses the same stops as the corner
		// circles.
		RadialGradientPaint fillPaint1999 = new RadialGradientPaint(new Point2D.Double(51.652801513671875,77.7031021118164), 13.3932f,
			new Point2D.Double(51.652801513671875,77.7031021118164),
			new float [] {0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
			new Color [] {new Color (209, 210, 211, 255), new Color (206, 207, 208, 255), new Color (196, 197, 198, 255), new Color (181, 181, 183, 255), new Color (161, 162, 164, 255), new Color (138, 139, 142, 255), new Color (128, 129, 132, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Shape shape1999 = new Ellipse2D.Double(36.61199951171875,65.40900421142578,26.785999298095703,26.785999298095703);
		g.setPaint(fillPaint1999);
		g.fill(shape1999);
		
		strokePaint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape2000 = new Ellipse2D.Double(36.61199951171875,65.40900421142578,26.785999298095703,26.785999298095703);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		g.draw(shape2000);
		g.setTransform(layerTransform18);
		g.setTransform(layerTransform17);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform19 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform20 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Radius 13.3943, and the ellipse's 26.788 diameter at x 67.690, differ slightly from the
		// other circles' 13.3932 and 26.786. The circle still centers at (81.084, 78.803), in line
		// with the column above.
		RadialGradientPaint fillPaint2001 = new RadialGradientPaint(new Point2D.Double(83.2822036743164,76.60449981689453), 13.3943f,
			new Point2D.Double(83.2822036743164,76.60449981689453),
			new float [] {0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f},
			new Color [] {new Color (248, 235, 50, 255), new Color (247, 232, 50, 255), new Color (247, 226, 48, 255), new Color (247, 216, 46, 255), new Color (246, 201, 43, 255), new Color (246, 182, 39, 255), new Color (246, 159, 35, 255), new Color (246, 147, 33, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Shape shape2001 = new Ellipse2D.Double(67.69000244140625,65.40900421142578,26.788000106811523,26.788000106811523);
		g.setPaint(fillPaint2001);
		g.fill(shape2001);
		
		strokePaint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape2002 = new Ellipse2D.Double(67.69000244140625,65.40900421142578,26.788000106811523,26.788000106811523);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		g.draw(shape2002);
		g.setTransform(layerTransform20);
		g.setTransform(layerTransform19);
		g.setTransform(layerTransform14);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform21 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform22 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform23 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Third row at y 96.078. The left circle again uses the gray stops, with the gradient
		// center 2.198 units up and to the right of the circle's center.
		RadialGradientPaint fillPaint2003 = new RadialGradientPaint(new Point2D.Double(21.122100830078125,107.27339935302734), 13.3932f,
			new Point2D.Double(21.122100830078125,107.27339935302734),
			new float [] {0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
			new Color [] {new Color (209, 210, 211, 255), new Color (206, 207, 208, 255), new Color (196, 197, 198, 255), new Color (181, 181, 183, 255), new Color (161, 162, 164, 255), new Color (138, 139, 142, 255), new Color (128, 129, 132, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Shape shape2003 = new Ellipse2D.Double(5.531000137329102,96.0780029296875,26.785999298095703,26.785999298095703);
		g.setPaint(fillPaint2003);
		g.fill(shape2003);
		
		strokePaint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape2004 = new Ellipse2D.Double(5.531000137329102,96.0780029296875,26.785999298095703,26.785999298095703);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		g.draw(shape2004);
		g.setTransform(layerTransform23);
		g.setTransform(layerTransform22);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform24 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform25 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Blue middle circle of the bottom row, matching the top row's middle circle so both blue
		// circles sit in column two.
		RadialGradientPaint fillPaint2005 = new RadialGradientPaint(new Point2D.Double(51.652801513671875,108.37210083007812), 13.3937f,
			new Point2D.Double(51.652801513671875,108.37210083007812),
			new float [] {0.0f, 0.267f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f},
			new Color [] {new Color (119, 165, 210, 255), new Color (116, 163, 209, 255), new Color (109, 157, 206, 255), new Color (95, 148, 202, 255), new Color (74, 135, 196, 255), new Color (39, 120, 189, 255), new Color (29, 118, 187, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Shape shape2005 = new Ellipse2D.Double(36.61199951171875,96.0780029296875,26.785999298095703,26.785999298095703);
		g.setPaint(fillPaint2005);
		g.fill(shape2005);
		
		strokePaint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape2006 = new Ellipse2D.Double(36.61199951171875,96.0780029296875,26.785999298095703,26.785999298095703);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		g.draw(shape2006);
		g.setTransform(layerTransform25);
		g.setTransform(layerTransform24);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform26 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform27 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		RadialGradientPaint fillPaint2007 = new RadialGradientPaint(new Point2D.Double(83.2822036743164,107.27339935302734), 13.3938f,
			new Point2D.Double(83.2822036743164,107.27339935302734),
			new float [] {0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f},
			new Color [] {new Color (209, 210, 211, 255), new Color (206, 207, 208, 255), new Color (196, 197, 198, 255), new Color (181, 181, 183, 255), new Color (161, 162, 164, 255), new Color (138, 139, 142, 255), new Color (128, 129, 132, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		Shape shape2007 = new Ellipse2D.Double(67.69000244140625,96.0780029296875,26.788000106811523,26.788000106811523);
		g.setPaint(fillPaint2007);
		g.fill(shape2007);
		
		strokePaint = new Color(1, 1, 1, 255);
		stroke = new BasicStroke(2.47f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
		Shape shape2008 = new Ellipse2D.Double(67.69000244140625,96.0780029296875,26.788000106811523,26.788000106811523);
		g.setPaint(strokePaint);
		g.setStroke(stroke);
		g.draw(shape2008);
		// Unwinds the last circle, the bottom-row group, the grid group and two outer layers.
		// layerTransform28 then opens the ring-headed shape, drawn over the grid.
		g.setTransform(layerTransform27);
		g.setTransform(layerTransform26);
		g.setTransform(layerTransform21);
		g.setTransform(layerTransform5);
		g.setTransform(layerTransform4);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform28 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform29 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform30 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// fillPaint1989 is reused as a plain Color holder from here on; only its latest assignment
		// matters at each setPaint.
		fillPaint1989 = new Color(190, 133, 45, 255);
		// Body of the ring-headed shape. An arc of radius about 29.8 around (96.757, 31.244) comes
		// down to a stem between x 80.2 and 112.4, whose lower edge steps through several points
		// to a tip near (100.87, 122.38). It overlaps the right grid column and, being drawn
		// later, covers it.
		GeneralPath path8 = new GeneralPath();
		path8.moveTo(66.944, 31.244);
		path8.curveTo(66.944, 14.805, 80.317, 1.4300003, 96.757, 1.4300003);
		path8.curveTo(113.19501, 1.4300003, 126.569, 14.805, 126.569, 31.244);
		path8.curveTo(126.569, 41.537, 121.178, 51.155, 112.434, 56.583);
		path8.lineTo(112.434, 112.941);
		path8.lineTo(100.868996, 122.382);
		path8.lineTo(88.54, 106.066);
		path8.lineTo(93.257, 93.609);
		path8.lineTo(93.221, 92.433);
		path8.lineTo(88.581, 87.798);
		path8.lineTo(88.366005, 76.174995);
		path8.lineTo(80.28001, 72.010994);
		path8.lineTo(80.20801, 56.027992);
		path8.curveTo(72.02, 50.551, 66.944, 41.288, 66.944, 31.244);
		path8.closePath();
		// Small circle of radius about 0.89 around (97.148, 17.529). GeneralPath uses the non-zero
		// winding rule by default, and this subpath runs opposite to the outer contour, so it cuts
		// a hole instead of adding area.
		path8.moveTo(98.035, 17.529);
		path8.curveTo(98.035, 17.040998, 97.637, 16.644, 97.148, 16.644);
		path8.curveTo(96.659004, 16.644, 96.262, 17.040998, 96.262, 17.529);
		path8.curveTo(96.262, 18.018, 96.658005, 18.414999, 97.148, 18.414999);
		path8.curveTo(97.637, 18.415, 98.035, 18.018, 98.035, 17.529);
		path8.closePath();
		// Filled with one flat color and no stroke; the dark band drawn next supplies the edge.
		g.setPaint(fillPaint1989);
		g.fill(path8);
		g.setTransform(layerTransform30);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform31 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Near-black fill for the outline band.
		fillPaint1989 = new Color(2, 2, 2, 255);
		// Outline band built from two contours that run in opposite directions, so non-zero
		// winding fills only the area between them. The inner contour reaches x 125.141 and the
		// outer x 128.0, a band about 2.86 thick whose midpoint, 126.57, matches the body's right
		// edge at 126.569.
		GeneralPath path9 = new GeneralPath();
		// Inner contour. It is not closed before the next moveTo, but Graphics2D.fill closes open
		// subpaths implicitly, so it still bounds an area.
		path9.moveTo(125.141, 31.244);
		path9.curveTo(125.141, 41.767, 119.381, 50.962997, 110.854996, 55.864);
		path9.curveTo(110.905, 55.836, 110.95599, 55.812, 111.006, 55.783997);
		path9.lineTo(111.006, 112.26399);
		path9.lineTo(101.115, 120.33799);
		path9.lineTo(90.157, 105.83399);
		path9.lineTo(94.696, 93.84999);
		path9.lineTo(94.632996, 91.82499);
		path9.lineTo(89.99999, 87.19599);
		path9.lineTo(89.78099, 75.29599);
		path9.lineTo(81.70499, 71.13799);
		path9.lineTo(81.63499, 55.254993);
		path9.curveTo(81.63499, 55.254993, 82.972984, 56.197994, 85.304985, 57.206993);
		path9.curveTo(75.34299, 52.794994, 68.37199, 42.82099, 68.37199, 31.244993);
		path9.curveTo(68.37199, 15.593993, 81.10499, 2.8609924, 96.75699, 2.8609924);
		path9.curveTo(112.408, 2.859, 125.141, 15.592, 125.141, 31.244);
		// Circle of radius about 2.32 around (97.149, 17.529), surrounding the 0.89-radius hole
		// cut in the body.
		path9.moveTo(94.833, 17.529);
		path9.curveTo(94.833, 18.806, 95.872, 19.844, 97.149, 19.844);
		path9.curveTo(98.425, 19.844, 99.464005, 18.805, 99.464005, 17.529);
		path9.curveTo(99.465004, 16.251999, 98.426, 15.213999, 97.149, 15.213999);
		path9.curveTo(95.872, 15.213999, 94.833, 16.253, 94.833, 17.529);
		// Two tiny closed curves near (94.4, 12.3) and (94.1, 12.4); each encloses only a sliver
		// of area.
		path9.moveTo(94.399, 12.294);
		path9.curveTo(94.614, 12.181, 94.837006, 12.085, 95.066, 11.997999);
		path9.curveTo(94.835, 12.08, 94.614, 12.18, 94.399, 12.294);
		path9.moveTo(94.14, 12.438);
		path9.curveTo(94.016, 12.511, 93.895, 12.5859995, 93.78, 12.671);
		path9.curveTo(93.898, 12.59, 94.018, 12.512, 94.14, 12.438);
		path9.curveTo(94.183, 12.414, 94.226, 12.389999, 94.27, 12.365);
		path9.curveTo(94.226, 12.39, 94.183, 12.414, 94.14, 12.438);
		// Outer contour: a circle of radius 31.242 around (96.758, 31.244), then the stem's outer
		// edge down to the tip near (100.63, 124.43) and back up along x 113.867.
		path9.moveTo(128.0, 31.244);
		path9.curveTo(128.0, 14.016, 113.984, 0.0, 96.758, 0.0);
		path9.curveTo(79.53, 0.0, 65.515, 14.016, 65.515, 31.244);
		path9.curveTo(65.515, 41.511, 70.573, 50.996002, 78.785, 56.781998);
		path9.lineTo(78.84901, 71.148994);
		path9.lineTo(78.85701, 72.882996);
		path9.lineTo(80.39801, 73.67799);
		path9.lineTo(86.95701, 77.05499);
		path9.lineTo(87.144005, 87.245995);
		path9.lineTo(87.16501, 88.399994);
		path9.lineTo(87.98101, 89.215996);
		path9.lineTo(91.81301, 93.044);
		path9.lineTo(91.822014, 93.366);
		path9.lineTo(87.485016, 104.821);
		path9.lineTo(86.92502, 106.298);
		path9.lineTo(87.87702, 107.558);
		path9.lineTo(98.83602, 122.06);
		path9.lineTo(100.62502, 124.429);
		path9.lineTo(102.92403, 122.55);
		path9.lineTo(112.816025, 114.476006);
		path9.lineTo(113.86703, 113.621);
		path9.lineTo(113.86703, 112.262);
		path9.lineTo(113.86703, 57.366);
		// The final lineTo goes to the current point, adding a zero-length segment before the path
		// closes.
		path9.curveTo(122.629, 51.608, 128.0, 41.764, 128.0, 31.244);
		path9.lineTo(128.0, 31.244);
		path9.closePath();
		// Both contours are filled in one call so the winding rule sees them together. Filling
		// them separately would paint two solid shapes instead of a band.
		g.setPaint(fillPaint1989);
		g.fill(path9);
		g.setTransform(layerTransform31);
		g.setTransform(layerTransform29);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform32 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform33 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Gradient points are given in a rotated space. The transform (m00 0, m10 1, m01 -1, m11
		// 0, offsets 944.5566 and -243.6729) maps (x, y) to (944.5566 - y, x - 243.6729). Example:
		// the start (298.928, 848.236) becomes (96.32, 55.25) and the end (364.013, 848.236)
		// becomes (96.32, 120.34), so the shading runs top to bottom along the stem, matching
		// path10's y range of 55.78 to 120.34.
		LinearGradientPaint fillPaint2009 = new LinearGradientPaint(
			new Point2D.Double(298.9277038574219,848.236328125),
			new Point2D.Double(364.0126953125,848.236328125),
			new float [] {0.0f, 0.1656f, 0.3814f, 0.529f, 0.6562f, 0.7719f, 0.8799f, 0.9806f, 1.0f},
			new Color [] {new Color (180, 119, 48, 255), new Color (249, 235, 43, 255), new Color (248, 231, 33, 255), new Color (245, 225, 38, 255), new Color (237, 212, 47, 255), new Color (222, 188, 42, 255), new Color (206, 160, 47, 255), new Color (185, 126, 48, 255), new Color (180, 119, 48, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 944.5566f, -243.6729f));
		// Stem face inside the outline band. Its points follow the band's inner contour closely,
		// so the gradient fills the stem without covering the dark edge.
		GeneralPath path10 = new GeneralPath();
		path10.moveTo(111.006, 55.784);
		path10.lineTo(111.006, 112.264);
		path10.lineTo(101.116, 120.34);
		path10.lineTo(90.157, 105.836);
		path10.lineTo(94.696, 93.852);
		path10.lineTo(94.632996, 91.825);
		path10.lineTo(90.00099, 87.198);
		path10.lineTo(89.78399, 75.298);
		path10.lineTo(81.70799, 71.138);
		path10.lineTo(81.635994, 55.257);
		// The closing curve dips through the control point (95.003, 64.694) between the stem's top
		// corners, rounding the stem's top where it meets the ring.
		path10.curveTo(81.636, 55.254, 95.003, 64.694, 111.006, 55.784);
		path10.closePath();
		g.setPaint(fillPaint2009);
		g.fill(path10);
		g.setTransform(layerTransform33);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform34 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Uses the same rotated space as the stem gradient. The start (329.731, 846.113) maps to
		// (98.443, 86.059) and the end (329.731, 842.065) maps to (102.491, 86.059), so this
		// two-stop gradient runs across x 98.44 to 102.49, exactly path11's width. Before fraction
		// 0.1963 the first color holds, and after 0.9202 the last.
		LinearGradientPaint fillPaint2010 = new LinearGradientPaint(
			new Point2D.Double(329.7314147949219,846.11328125),
			new Point2D.Double(329.7314147949219,842.0654296875),
			new float [] {0.1963f, 0.9202f},
			new Color [] {new Color (249, 235, 43, 255), new Color (180, 119, 48, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 944.5566f, -243.6729f));
		// Narrow vertical bar with a rounded top. The path is never closed explicitly, and fill
		// closes it back to the start.
		GeneralPath path11 = new GeneralPath();
		path11.moveTo(102.491, 63.243);
		path11.lineTo(102.395, 108.0);
		path11.lineTo(98.444, 110.852);
		path11.lineTo(98.535, 62.982998);
		path11.lineTo(98.535, 62.98);
		path11.lineTo(98.535, 62.821);
		path11.lineTo(98.535, 62.783);
		path11.lineTo(98.552, 62.662003);
		path11.curveTo(98.652, 61.867004, 99.499, 61.266003, 100.519005, 61.266003);
		path11.curveTo(101.537, 61.267002, 102.380005, 61.870003, 102.483, 62.668003);
		path11.lineTo(102.493004, 62.724003);
		path11.lineTo(102.493004, 62.824);
		path11.lineTo(102.491005, 63.243);
		path11.lineTo(102.491, 63.243);
		g.setPaint(fillPaint2010);
		g.fill(path11);
		g.setTransform(layerTransform34);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform35 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Fourteen stops in the rotated space. The start (301.907, 840.539) maps to (104.018,
		// 58.234) and the end (362.269, 840.539) to (104.018, 118.596), so the shading runs
		// vertically over path12's span from y 58.234 to 118.595.
		LinearGradientPaint fillPaint2011 = new LinearGradientPaint(
			new Point2D.Double(301.9071960449219,840.5391235351562),
			new Point2D.Double(362.2685852050781,840.5391235351562),
			new float [] {0.0f, 0.092f, 0.1941f, 0.301f, 0.4105f, 0.4294f, 0.5319f, 0.6268f, 0.7083f, 0.7669f, 0.804f, 0.8704f, 0.9576f, 1.0f},
			new Color [] {new Color (253, 219, 15, 255), new Color (251, 215, 20, 255), new Color (241, 202, 33, 255), new Color (224, 180, 38, 255), new Color (198, 148, 47, 255), new Color (193, 143, 45, 255), new Color (219, 183, 44, 255), new Color (237, 213, 47, 255), new Color (248, 230, 32, 255), new Color (249, 235, 43, 255), new Color (245, 226, 38, 255), new Color (226, 195, 37, 255), new Color (194, 146, 46, 255), new Color (180, 119, 48, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 944.5566f, -243.6729f));
		// Right-hand bar of the stem plus a slanted foot. It runs down x 105.711 to 109.591 to
		// about y 109 to 111.5, then angles left to (98.444, 115.398) and (100.851, 118.595).
		GeneralPath path12 = new GeneralPath();
		path12.moveTo(109.591, 111.5);
		path12.lineTo(109.591, 108.404);
		path12.lineTo(109.591, 60.213);
		path12.lineTo(109.583, 59.637);
		path12.curveTo(109.483, 58.837, 108.669, 58.235, 107.685, 58.234);
		path12.curveTo(106.701, 58.234, 105.809, 58.834, 105.711, 59.629);
		path12.lineTo(105.711, 60.646);
		path12.lineTo(105.711, 109.343);
		path12.lineTo(98.444, 115.398);
		path12.lineTo(100.851, 118.595);
		path12.lineTo(109.591, 111.5);
		path12.closePath();
		g.setPaint(fillPaint2011);
		g.fill(path12);
		g.setTransform(layerTransform35);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform36 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// The start (310.518, 858.716) maps to (85.841, 66.845) and the end (310.518, 854.727)
		// maps to (89.829, 66.845), so this horizontal gradient spans path13's width of 85.84 to
		// 89.83.
		LinearGradientPaint fillPaint2012 = new LinearGradientPaint(
			new Point2D.Double(310.5176086425781,858.7158203125),
			new Point2D.Double(310.5176086425781,854.7274780273438),
			new float [] {0.1963f, 0.9202f},
			new Color [] {new Color (249, 235, 43, 255), new Color (180, 119, 48, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 944.5566f, -243.6729f));
		// Short bar at x 85.84 to 89.83, from about y 58.7 to 75.0, left of the stem's center.
		// Like path11 it is left open and closed by fill.
		GeneralPath path13 = new GeneralPath();
		path13.moveTo(89.829, 60.65);
		path13.lineTo(89.731, 75.020004);
		path13.lineTo(85.840004, 72.993004);
		path13.lineTo(85.87, 60.390003);
		path13.lineTo(85.87, 60.386);
		path13.lineTo(85.87, 60.226);
		path13.lineTo(85.87, 60.188004);
		path13.lineTo(85.887, 60.067005);
		path13.curveTo(85.989, 59.273006, 86.836, 58.672005, 87.853004, 58.672005);
		path13.curveTo(88.87, 58.673004, 89.715004, 59.276005, 89.818, 60.075005);
		path13.lineTo(89.829, 60.129005);
		path13.lineTo(89.829, 60.230007);
		path13.lineTo(89.827, 60.652008);
		path13.lineTo(89.829, 60.652008);
		g.setPaint(fillPaint2012);
		g.fill(path13);
		g.setTransform(layerTransform36);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform37 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform38 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform39 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Gradient for the ring's rim in its own rotated space. The transform maps (x, y) to
		// (130.5566 - y, x - 1.6724), so the center (32.915, 33.800) lands on (96.756, 31.243),
		// the ring's center. Fractions start at 0.8037, so with radius 28.3838 the shading varies
		// only from about 22.81 units out to the edge, with a light band at 0.9202, about 26.12
		// units out.
		RadialGradientPaint paint34 = new RadialGradientPaint(
			new Point2D.Double(32.915000915527344,33.80030059814453),
			28.3838f,
			new Point2D.Double(32.915000915527344,33.80030059814453),
			new float [] {0.8037f, 0.9202f, 1.0f},
			new Color [] {new Color (180, 119, 48, 255), new Color (249, 235, 43, 255), new Color (180, 119, 48, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 130.5566f, -1.6724f));
		// Annulus: an outer circle of radius about 28.38 (96.758 - 68.373) and an inner one of
		// about 24.65 (121.409 - 96.758). The inner subpath runs the opposite way, so non-zero
		// winding leaves a hole.
		GeneralPath path14 = new GeneralPath();
		path14.moveTo(68.373, 31.243);
		path14.curveTo(68.373, 15.592, 81.106, 2.8589993, 96.758, 2.8589993);
		path14.curveTo(112.408005, 2.8589993, 125.14, 15.591999, 125.14, 31.243);
		path14.curveTo(125.14, 46.894, 112.409, 59.627, 96.757, 59.627);
		path14.curveTo(81.106, 59.627, 68.373, 46.895, 68.373, 31.243);
		path14.closePath();
		path14.moveTo(121.409, 31.243);
		path14.curveTo(121.409, 17.65, 110.35, 6.5909996, 96.757996, 6.5909996);
		path14.curveTo(83.16599, 6.5909996, 72.105, 17.65, 72.105, 31.243);
		path14.curveTo(72.105, 44.836, 83.165, 55.895, 96.757, 55.895);
		path14.curveTo(110.352, 55.895, 121.409, 44.835, 121.409, 31.243);
		path14.closePath();
		g.setPaint(paint34);
		g.fill(path14);
		g.setTransform(layerTransform39);
		g.setTransform(layerTransform38);
		g.setTransform(layerTransform37);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform40 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform41 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform42 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The first stop is at 0.7914 of radius 24.8416, about 19.66 units. The inner part is a
		// flat first color, and the gradient covers the outer band out to 0.9509, about 23.62
		// units.
		RadialGradientPaint paint35 = new RadialGradientPaint(
			new Point2D.Double(32.915000915527344,33.79790115356445),
			24.8416f,
			new Point2D.Double(32.915000915527344,33.79790115356445),
			new float [] {0.7914f, 0.8301f, 0.9114f, 0.9509f},
			new Color [] {new Color (249, 235, 43, 255), new Color (237, 213, 47, 255), new Color (199, 151, 47, 255), new Color (180, 119, 48, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 130.5566f, -1.6724f));
		// Disk of radius about 24.84 around (96.758, 31.243) with a hole of radius about 5.06 at
		// (96.757, 16.754). The two subpaths run in opposite directions, so the smaller circle is
		// cut out.
		GeneralPath path15 = new GeneralPath();
		path15.moveTo(121.6, 31.243);
		path15.curveTo(121.6, 17.521, 110.479, 6.4, 96.758, 6.4);
		path15.curveTo(83.038, 6.4, 71.918, 17.521, 71.918, 31.241999);
		path15.curveTo(71.918, 44.962997, 83.038, 56.084, 96.757996, 56.084);
		path15.curveTo(110.479, 56.085, 121.6, 44.963, 121.6, 31.243);
		path15.closePath();
		path15.moveTo(91.692, 16.754);
		path15.curveTo(91.692, 13.955999, 93.959, 11.688, 96.757, 11.688);
		path15.curveTo(99.554, 11.688, 101.82101, 13.955999, 101.82101, 16.754);
		path15.curveTo(101.82101, 19.553, 99.55301, 21.821, 96.756004, 21.821);
		path15.curveTo(93.959, 21.821, 91.692, 19.552, 91.692, 16.754);
		path15.closePath();
		g.setPaint(paint35);
		g.fill(path15);
		g.setTransform(layerTransform42);
		g.setTransform(layerTransform41);
		g.setTransform(layerTransform40);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform43 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform44 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Same rotated space as the rim gradient. The center (19.202, 33.408) maps to (97.149,
		// 17.530), the small hole's center, and the radius 5.9175 matches path16's outer radius
		// (103.066 - 97.149 = 5.917).
		RadialGradientPaint paint36 = new RadialGradientPaint(
			new Point2D.Double(19.20210075378418,33.40769958496094),
			5.9175f,
			new Point2D.Double(19.20210075378418,33.40769958496094),
			new float [] {0.0613f, 0.7239f, 0.9877f},
			new Color [] {new Color (180, 119, 48, 255), new Color (249, 235, 43, 255), new Color (180, 119, 48, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 130.5566f, -1.6724f));
		// Ring from radius about 2.32 to 5.92 around (97.149, 17.53); the inner subpath runs the
		// other way to form the hole.
		GeneralPath path16 = new GeneralPath();
		path16.moveTo(103.066, 17.53);
		path16.curveTo(103.067, 14.267, 100.413, 11.613001, 97.149, 11.613001);
		path16.curveTo(93.885, 11.613001, 91.231, 14.267001, 91.231, 17.53);
		path16.curveTo(91.231, 20.793, 93.885, 23.447, 97.149, 23.447);
		path16.curveTo(100.412, 23.447, 103.066, 20.793, 103.066, 17.53);
		path16.closePath();
		path16.moveTo(94.833, 17.53);
		path16.curveTo(94.833, 16.254002, 95.872, 15.215, 97.149, 15.215);
		path16.curveTo(98.426, 15.215, 99.465004, 16.253, 99.464005, 17.53);
		path16.curveTo(99.464005, 18.807001, 98.425, 19.845001, 97.149, 19.845001);
		path16.curveTo(95.872, 19.845, 94.833, 18.806, 94.833, 17.53);
		path16.closePath();
		g.setPaint(paint36);
		g.fill(path16);
		g.setTransform(layerTransform44);
		g.setTransform(layerTransform43);
		g.setTransform(layerTransform32);
		// Closes the ring-headed shape's group back to layerTransform28. The green disk group
		// opens next and draws over everything painted so far.
		g.setTransform(layerTransform28);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform45 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform46 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform47 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// The radius 26.0459 and center (96.759, 31.243) equal the disk's radius and center, so
		// fraction 1 falls on the rim. The first two stops, at 0 and 0.0019, are nearly identical,
		// and the colors darken outward to the last stop.
		RadialGradientPaint paint37 = new RadialGradientPaint(
			new Point2D.Double(96.75879669189453,31.242700576782227),
			26.0459f,
			new Point2D.Double(96.75879669189453,31.242700576782227),
			new float [] {0.0f, 0.0019f, 0.2137f, 0.4139f, 0.5972f, 0.7576f, 0.8776f, 1.0f},
			new Color [] {new Color (216, 224, 40, 255), new Color (215, 224, 40, 255), new Color (168, 207, 58, 255), new Color (129, 195, 67, 255), new Color (97, 187, 71, 255), new Color (72, 183, 74, 255), new Color (61, 181, 74, 255), new Color (4, 105, 56, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Disk of diameter 52.092 starting at (70.713, 5.197). Its radius of 26.046 exceeds the
		// annulus's inner radius of about 24.65, so it covers the inner part of that ring and
		// leaves about 2.3 units of rim showing.
		Shape path17 = new Ellipse2D.Double(70.71300506591797,5.197000503540039,52.09199905395508,52.09199905395508);
		g.setPaint(paint37);
		g.fill(path17);
		g.setTransform(layerTransform47);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform48 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		
		// Translucent glow. The colors' alpha falls from 255 through 225, 182, 130, 72 and 9 to 0
		// at fraction 0.8776, about 20.14 units of the 22.9456 radius, so the outer 2.8 units add
		// nothing.
		RadialGradientPaint paint38 = new RadialGradientPaint(
			new Point2D.Double(96.75779724121094,31.243200302124023),
			22.9456f,
			new Point2D.Double(96.75779724121094,31.243200302124023),
			new float [] {0.0969f, 0.1874f, 0.3199f, 0.4782f, 0.6565f, 0.8491f, 0.8776f},
			new Color [] {new Color (216, 224, 43, 255), new Color (208, 219, 46, 225), new Color (189, 207, 53, 182), new Color (158, 191, 60, 130), new Color (115, 172, 66, 72), new Color (37, 151, 71, 9), new Color (1, 149, 71, 0)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Diameter 45.89, centered like the disk (73.813 + 22.945 = 96.758) and layered over it.
		Shape path18 = new Ellipse2D.Double(73.81300354003906,8.29800033569336,45.88999938964844,45.88999938964844);
		g.setPaint(paint38);
		g.fill(path18);
		g.setTransform(layerTransform48);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform49 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// White that fades in upward. It is transparent at and below fraction 0.4286, which sits
		// at y = 31.601 - 0.4286 × 21.9 ≈ 22.22, and fully opaque at y 9.701, the top of path19.
		LinearGradientPaint fillPaint2013 = new LinearGradientPaint(
			new Point2D.Double(96.8759994506836,31.60110092163086),
			new Point2D.Double(96.8759994506836,9.701199531555176),
			new float [] {0.4286f, 1.0f},
			new Color [] {new Color (255, 255, 255, 0), new Color (255, 255, 255, 255)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Upper shaded cap, spanning x 76.758 to 116.994. Its top reaches y 9.701 and its lower
		// edge curves down to about 31.
		GeneralPath path19 = new GeneralPath();
		path19.moveTo(116.994, 23.418);
		path19.curveTo(116.994, 24.804998, 116.693, 26.143, 116.131004, 27.403);
		path19.curveTo(113.62701, 33.034, 80.049, 32.993, 77.584, 27.32);
		path19.curveTo(77.047, 26.083, 76.758, 24.772999, 76.758, 23.418);
		path19.curveTo(76.758, 15.841999, 85.764, 9.700999, 96.875, 9.700999);
		path19.curveTo(107.986, 9.700999, 116.994, 15.842, 116.994, 23.418);
		path19.closePath();
		g.setPaint(fillPaint2013);
		g.fill(path19);
		g.setTransform(layerTransform49);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform50 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Rotated 180 degrees: the transform maps (x, y) to (-x - 270.6201, 124.8398 - y). The
		// start (-367.497, 93.315) lands at (96.877, 31.525) and the end (-367.497, 71.415) at
		// (96.877, 53.425). The shade stays clear down to about y 40.9 (fraction 0.4286) and
		// reaches alpha 128 at the disk's lower edge.
		LinearGradientPaint fillPaint2014 = new LinearGradientPaint(
			new Point2D.Double(-367.4966125488281,93.31449890136719),
			new Point2D.Double(-367.4966125488281,71.41500091552734),
			new float [] {0.4286f, 0.6291f, 0.8326f, 1.0f},
			new Color [] {new Color (61, 181, 74, 0), new Color (39, 162, 73, 45), new Color (17, 152, 72, 90), new Color (1, 149, 71, 128)},
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -270.6201f, 124.8398f));
		// Lower shaded cap that mirrors path19. Its curved top dips to about 31 and its bottom
		// reaches y 53.425.
		GeneralPath path20 = new GeneralPath();
		path20.moveTo(76.758, 39.708);
		path20.curveTo(76.758, 38.321, 77.059006, 36.984, 77.619, 35.722);
		path20.curveTo(80.125, 30.092, 113.703, 30.133, 116.168, 35.806);
		path20.curveTo(116.705, 37.042, 116.993996, 38.353, 116.993996, 39.708);
		path20.curveTo(116.993996, 47.284, 107.988, 53.425, 96.875, 53.425);
		path20.curveTo(85.766, 53.425, 76.758, 47.285, 76.758, 39.708);
		path20.closePath();
		g.setPaint(fillPaint2014);
		g.fill(path20);
		g.setTransform(layerTransform50);
		g.setTransform(layerTransform46);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform51 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform52 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// White face of the plus sign. Its arms are about 10.17 units wide (91.668 to 101.837), it
		// spans x 80.512 to 113.005 and y 15.001 to 47.484, and short curves round its corners.
		fillPaint1989 = new Color(255, 255, 255, 255);
		GeneralPath path21 = new GeneralPath();
		path21.moveTo(92.402, 47.484);
		path21.curveTo(91.996, 47.484, 91.668, 47.155003, 91.668, 46.75);
		path21.lineTo(91.668, 36.327);
		path21.lineTo(81.246, 36.327);
		path21.curveTo(80.840004, 36.327, 80.512, 35.998, 80.512, 35.592);
		path21.lineTo(80.512, 26.892998);
		path21.curveTo(80.512, 26.487997, 80.840004, 26.158998, 81.246, 26.158998);
		path21.lineTo(91.668, 26.158998);
		path21.lineTo(91.668, 15.735);
		path21.curveTo(91.668, 15.3289995, 91.996, 15.000999, 92.402, 15.000999);
		path21.lineTo(101.103, 15.000999);
		path21.curveTo(101.508995, 15.000999, 101.837, 15.33, 101.837, 15.735);
		path21.lineTo(101.837, 26.159);
		path21.lineTo(112.270996, 26.159);
		path21.curveTo(112.676994, 26.159, 113.005, 26.487, 113.005, 26.893);
		path21.lineTo(113.005, 35.592);
		path21.curveTo(113.005, 35.997997, 112.676994, 36.326, 112.270996, 36.326);
		path21.lineTo(101.837, 36.326);
		path21.lineTo(101.837, 46.75);
		path21.curveTo(101.837, 47.155, 101.508995, 47.484, 101.103, 47.484);
		path21.lineTo(92.402, 47.484);
		path21.lineTo(92.402, 47.484);
		path21.closePath();
		g.setPaint(fillPaint1989);
		g.fill(path21);
		g.setTransform(layerTransform52);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
		AffineTransform layerTransform53 = g.getTransform();
		g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		// Black outline for the plus, drawn after the white face so it sits on top.
		fillPaint1989 = new Color(1, 1, 1, 255);
		// Two contours run in opposite directions. The inner one (x 92.403 to 101.104) lies just
		// inside the white face's edge and the outer one (x 90.934 to 102.573) just outside it.
		// Non-zero winding therefore fills a band about 1.47 units wide that straddles the face's
		// edges at 91.668 and 101.837.
		GeneralPath path22 = new GeneralPath();
		path22.moveTo(101.104, 15.735);
		path22.lineTo(101.104, 26.893);
		path22.lineTo(112.271996, 26.893);
		path22.lineTo(112.271996, 35.592);
		path22.lineTo(101.104, 35.592);
		path22.lineTo(101.104, 46.75);
		path22.lineTo(92.403, 46.75);
		path22.lineTo(92.403, 35.591);
		path22.lineTo(81.246, 35.591);
		path22.lineTo(81.246, 26.891998);
		path22.lineTo(92.402, 26.891998);
		path22.lineTo(92.402, 15.735);
		path22.lineTo(101.104, 15.735);
		// Outer contour, with corners rounded at a radius of about 1.47 (92.403 - 90.934) at the
		// arm tips.
		path22.moveTo(101.104, 14.267);
		path22.lineTo(92.403, 14.267);
		path22.curveTo(91.592, 14.267, 90.934, 14.925, 90.934, 15.736);
		path22.lineTo(90.934, 25.425);
		path22.lineTo(81.246, 25.425);
		path22.curveTo(80.433, 25.425, 79.777, 26.081999, 79.777, 26.894);
		path22.lineTo(79.777, 35.593);
		path22.curveTo(79.777, 36.405, 80.433, 37.063, 81.246, 37.063);
		path22.lineTo(90.934006, 37.063);
		path22.lineTo(90.934006, 46.751);
		path22.curveTo(90.934006, 47.562, 91.592, 48.22, 92.40301, 48.22);
		path22.lineTo(101.104004, 48.22);
		path22.curveTo(101.91701, 48.22, 102.573006, 47.562, 102.573006, 46.751);
		path22.lineTo(102.573006, 37.062);
		path22.lineTo(112.272, 37.062);
		path22.curveTo(113.083, 37.062, 113.741005, 36.405, 113.741005, 35.592);
		path22.lineTo(113.741005, 26.892998);
		path22.curveTo(113.741005, 26.081997, 113.08301, 25.423998, 112.272, 25.423998);
		path22.lineTo(102.573006, 25.423998);
		path22.lineTo(102.573006, 15.735998);
		path22.curveTo(102.572, 14.924, 101.916, 14.267, 101.104, 14.267);
		path22.lineTo(101.104, 14.267);
		path22.closePath();
		g.setPaint(fillPaint1989);
		g.fill(path22);
		// Pops the remaining layers innermost first, down to defaultTransform, so the caller's
		// transform is back in place when paint returns.
		g.setTransform(layerTransform53);
		g.setTransform(layerTransform51);
		g.setTransform(layerTransform45);
		g.setTransform(layerTransform3);
		g.setTransform(layerTransform2);
		g.setTransform(layerTransform1);
		g.setTransform(defaultTransform);
	}
	/**
	 * Left edge of the artwork in its own units. paintIcon shifts by -1, so a point at x 1.53
	 * lands at 0.53 before scaling.
	 */
	public static int getOrigX() {
		return 1;
	}
	
	/**
	 * Zero vertical origin, so paintIcon's vertical shift leaves y unchanged.
	 */
	public static int getOrigY() {
		return 0;
	}
	
	/**
	 * Native width of the artwork's coordinate space, used both as the default size and as the
	 * divisor for the horizontal scale.
	 */
	public static int getOrigWidth() {
		return 128;
	}
	
	/**
	 * Native height. Width is also 128, so the artwork is square, and for a square request the
	 * scale factor is simply size / 128.
	 */
	public static int getOrigHeight() {
		return 128;
	}


	/**
	 * Reports the requested size, not the drawn size. For a non-square request the picture fills
	 * only the smaller of the two dimensions.
	 */
	public int getIconHeight() {
		return height;
	}
	
	/**
	 * Width counterpart of getIconHeight; it likewise reports the requested width, not the drawn
	 * one.
	 */
	public int getIconWidth() {
		return width;
	}
	
	/**
	 * Stores the new size for later paintIcon calls without repainting; a null dim throws
	 * NullPointerException on dim.width. A width or height of 0 gives a scale of 0 in paintIcon,
	 * so nothing appears. A negative value gives a negative scale, which flips both axes around
	 * (x, y).
	 */
	public void setDimension(Dimension dim) {
		this.width = dim.width;
		this.height = dim.height;
	}
	
	/**
	 * Draws at (x, y) at the stored size. It works on a copy of g, so the antialiasing hint,
	 * translation, scale and any composite that paint sets do not carry over to the caller's
	 * Graphics.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// The cast throws ClassCastException if g is not a Graphics2D.
		Graphics2D g2d = (Graphics2D)g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		
		// Translating first keeps (x, y) in device pixels; the scale applied afterwards does not
		// move the icon's corner.
		g2d.translate(x, y);
		// Per-axis scale candidates. Example: a 64 by 32 request gives 0.5 and 0.25.
		double coef1 = (double)this.width / (double)getOrigWidth();
		double coef2 = (double)this.height / (double)getOrigHeight();
		// Taking the smaller factor keeps the aspect ratio and keeps the picture inside both
		// bounds. In the 64 by 32 example coef is 0.25, so the picture is 32 by 32 at (x, y), and
		// the right half of the area stays blank because there is no centering offset.
		double coef = Math.min(coef1, coef2);
		g2d.scale(coef, coef);
		// Applied after the scale, so the origin shift is in artwork units: -1 unit becomes -coef
		// pixels. Example: at 48 by 48, coef is 0.375, and the square's corner (1.53, 29.54) ends
		// up at (x + 0.199, y + 11.078).
		g2d.translate(-getOrigX(), -getOrigY());
		
		// paint receives a transform that is already positioned and scaled, and restores it before
		// returning.
		paint(g2d);
		// Releases the copy made above.
		g2d.dispose();
	}
			
}
