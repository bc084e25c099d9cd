/*
 * Draws a fixed vector picture with Java2D and offers it as a resizable icon through Flamingo's
 * ResizableIcon. The static paint method fills every shape in a design space starting at x = 10
 * and 112 by 128 units in size. It saves a transform snapshot before each nested group and
 * restores it afterwards, so each group ends on its parent's transform. It also multiplies every
 * composite's opacity by the alpha of any SRC_OVER composite the caller already set. An instance
 * stores only a target width and height, which setDimension changes. paintIcon scales the design
 * uniformly into that box on a copy of the Graphics, then calls paint.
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
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds no drawing state beyond the requested size. All geometry and colors are literals inside
 * paint, so changing the picture means editing paint and, if its extent changes, the getOrig*
 * values that paintIcon uses to map it.
 */
public class prefs_graph implements ResizableIcon { 
 /**
  * Starts at the design width 112 from getOrigWidth, so an icon that never receives setDimension
  * is scaled by exactly 1 horizontally. Instance initializers run before any constructor body, so
  * the value is present as soon as the object exists.
  */
 int width = getOrigWidth();
 /**
  * Starts at the design height 128. With both fields at their defaults, paintIcon computes coef1 =
  * 112 / 112 and coef2 = 128 / 128, so the picture is drawn at its native size.
  */
 int height = getOrigHeight();
 
 /**
  * Renders the whole picture onto g in design coordinates and applies no scaling of its own; the
  * caller sets up scale and offset first, as paintIcon does. On return only the transform is put
  * back to its value at entry. The composite, paint and stroke set here remain on g. A null g
  * fails at the first getComposite call with a NullPointerException.
  */
 public static void paint(Graphics2D g) {
 // These three locals are reassigned before each fill or draw, so every fill or draw uses the
 // value assigned just before it.
 Shape shape = null;
 MultipleGradientPaint gradient = null;
 Stroke stroke = null;
 // keep the alpha of an existing SRC_OVER composite
 float origAlpha = 1.0f;
 Composite origComposite = g.getComposite();
 // If the Composite is not an AlphaComposite, or is an AlphaComposite with a rule other than
 // SRC_OVER, origAlpha stays at 1.0. The picture is then drawn fully opaque in SRC_OVER mode, and
 // the caller's rule is replaced rather than combined.
 if (origComposite instanceof AlphaComposite) {
 AlphaComposite origAlphaComposite = 
 (AlphaComposite)origComposite;
 if(origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
 origAlpha = origAlphaComposite.getAlpha();
 }
 }
 // Snapshot of the entry transform. Restoring it at the very end undoes every concatenation made
 // below, whatever the nested saves and restores in between do.
 AffineTransform transform = g.getTransform();
 // Each group below reapplies SRC_OVER with its own opacity multiplied by origAlpha. Example: a
 // caller composite at alpha 0.5 gives 1.0 × 0.5 = 0.5 for ordinary groups and 0.3 × 0.5 = 0.15
 // for the final overlay, so fading the caller's Graphics fades the whole icon in proportion.
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 // The _0, _0_0, ... names trace the nesting path of groups. Each is saved with getTransform
 // before its group concatenates a transform, and the setTransform with the same name ends that
 // group. Arguments are (m00, m10, m01, m11, m02, m12), so 1, 0, 0, 1, 0, 0 is the identity and
 // most groups leave the transform as it was.
 AffineTransform _0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_0_0 = g.getTransform();
 // Mirrors the y axis: the matrix 1, 0, 0, -1 maps (x, y) to (x, -y). Combined with the
 // translation two levels down, the frame shapes below are written in a y-up space that lands
 // inside the design's y range of 0 to 128.
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_0_0_0 = g.getTransform();
 // Graphics2D.transform concatenates, so the newest transform acts first on user coordinates: a
 // point is shifted by -96 in y and then mirrored, giving (x, 96 - y). Example: y = 96 maps to 0,
 // y = -30.775 maps to 126.775, and y = -31.465 maps to 127.465, the same lower extent the overlay
 // at the end uses.
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -96.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_0_0_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_0_0_0_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_0_0_0_0_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // The gradient's own transform moves its end points by (-394, 2120). x runs from 403.949 - 394 =
 // 9.949 to 514.098 - 394 = 120.098 at y = -2087.731 + 2120 = 32.269, matching the path's left and
 // right edges, so the 23 stops spread across exactly the shape's width. The fractions must be
 // strictly increasing and as many as the colors, or the constructor throws
 // IllegalArgumentException.
 gradient = new LinearGradientPaint(
 new Point2D.Double(403.9491882324219, -2087.7314453125), new Point2D.Double(514.0977172851562, -2087.7314453125),
 new float[] {0.0f,0.0147f,0.0325f,0.0508f,0.0698f,0.0895f,0.1105f,0.135f,0.149f,0.1918f,0.2377f,0.2869f,0.3412f,0.4042f,0.4969f,0.6091f,0.6779f,0.735f,0.7858f,0.8322f,0.875f,0.8957f,1.0f},
 new Color[] { 
	new Color(11, 19, 59, 255), new Color(17, 54, 97, 255), new Color(24, 89, 136, 255), new Color(29, 119, 168, 255), new Color(34, 141, 193, 255), new Color(37, 157, 211, 255), 
	new Color(38, 167, 222, 255), new Color(39, 170, 225, 255), new Color(52, 175, 227, 255), new Color(86, 190, 234, 255), new Color(113, 201, 240, 255), new Color(135, 211, 244, 255), 
	new Color(150, 217, 247, 255), new Color(159, 221, 248, 255), new Color(162, 222, 249, 255), new Color(159, 221, 248, 255), new Color(151, 217, 247, 255), new Color(137, 211, 244, 255), 
	new Color(116, 203, 240, 255), new Color(90, 191, 235, 255), new Color(58, 178, 229, 255), new Color(39, 170, 225, 255), new Color(0, 9, 60, 255)},
 MultipleGradientPaint.CycleMethod.NO_CYCLE,
 MultipleGradientPaint.ColorSpaceType.SRGB,
 new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -394.0f, 2120.0f));
 // An octagon with corners cut by about 0.69 units, spanning x 9.949 to 120.098 and y -30.775 to
 // 95.312 before the mirror. Through (x, 96 - y) that puts it between y 0.688 and 126.775 in
 // design space.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(10.638,-30.775);
 ((GeneralPath)shape).lineTo(9.949,-30.086);
 ((GeneralPath)shape).lineTo(9.949,94.622);
 ((GeneralPath)shape).lineTo(10.638,95.312);
 ((GeneralPath)shape).lineTo(119.404,95.312);
 ((GeneralPath)shape).lineTo(120.098,94.622);
 ((GeneralPath)shape).lineTo(120.098,-30.086);
 ((GeneralPath)shape).lineTo(119.404,-30.775);
 ((GeneralPath)shape).closePath();
 // The gradient is given in the same user space as the shape, so it is mirrored along with it. A
 // mirror in y leaves a gradient that varies only in x unchanged.
 g.setPaint(gradient);
 g.fill(shape);
 // Ends the gradient fill's group. The outline that follows starts from the same transform, still
 // mirrored and shifted.
 g.setTransform(_0_0_0_0_0_0_0_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_0_0_0_0_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // Opaque black: all color components 0, alpha 255.
 Paint paint0 = new Color(0, 0, 0, 255);
 // Two contours in one path. The first runs one way around a rectangle from x 10.638 to 119.404
 // and y -30.086 to 94.622; the second runs the other way around a slightly larger cut-corner
 // outline. GeneralPath's default non-zero winding rule cancels the two inside the inner contour,
 // so only a band about 1.38 units wide is filled, edging the gradient fill. The first contour
 // needs no closePath: its last lineTo returns to its start, and moveTo begins the next contour.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(119.404,94.622);
 ((GeneralPath)shape).lineTo(119.404,-30.086);
 ((GeneralPath)shape).lineTo(10.638,-30.086);
 ((GeneralPath)shape).lineTo(10.638,94.622);
 ((GeneralPath)shape).lineTo(119.404,94.622);
 ((GeneralPath)shape).moveTo(119.404,96.0);
 ((GeneralPath)shape).lineTo(10.638,96.0);
 ((GeneralPath)shape).lineTo(9.261,94.622);
 ((GeneralPath)shape).lineTo(9.261,-30.086);
 ((GeneralPath)shape).lineTo(10.638,-31.465);
 ((GeneralPath)shape).lineTo(119.406,-31.465);
 ((GeneralPath)shape).lineTo(120.784996,-30.086);
 ((GeneralPath)shape).lineTo(120.784996,94.622);
 ((GeneralPath)shape).lineTo(119.404,96.0);
 ((GeneralPath)shape).lineTo(119.404,96.0);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 // Each setTransform replaces the whole transform rather than undoing one step. In a chain like
 // this only the last call decides the result; the earlier ones mark where inner groups end.
 g.setTransform(_0_0_0_0_0_0_0_0_1);
 g.setTransform(_0_0_0_0_0_0_0_0);
 g.setTransform(_0_0_0_0_0_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_0_0_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setTransform(_0_0_0_0_0_0_1);
 g.setTransform(_0_0_0_0_0_0);
 g.setTransform(_0_0_0_0_0);
 // Restores the transform saved before the mirror and the -96 shift, so everything from here on
 // uses plain y-down design coordinates again.
 g.setTransform(_0_0_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_1_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // Shapes from here are filled in draw order, later ones painting over earlier ones, so this
 // rectangle sits on top of the frame drawn above it.
 paint0 = new Color(212, 239, 252, 255);
 // Spans x 16.279 to 111.647 and y 24.646 to 112.393 (x + width, y + height). The same rectangle
 // is built again a few lines down for the outline, so changing its bounds means changing both.
 shape = new Rectangle2D.Double(16.27899932861328, 24.645999908447266, 95.36799621582031, 87.74700164794922);
 g.setPaint(paint0);
 g.fill(shape);
 // Outline color, set separately from the fill paint so the interior and its edge can differ.
 Paint strokePaint = new Color(35, 31, 32, 255);
 // Width 2.5875, cap 0 and join 0 (BasicStroke.CAP_BUTT and JOIN_MITER), miter limit 10, no dash
 // array. The stroke is centered on the rectangle's edge, so 1.294 units fall outside it. The
 // outline's outer edge therefore reaches 16.279 - 1.294 = 14.985 on the left and 24.646 - 1.294 =
 // 23.352 at the top.
 stroke = new BasicStroke(2.58750f, 0, 0, 10.0f, null, 0.0f);
 shape = new Rectangle2D.Double(16.27899932861328, 24.645999908447266, 95.36799621582031, 87.74700164794922);
 g.setPaint(strokePaint);
 g.setStroke(stroke);
 // draw strokes the outline with the paint set just above. Nothing resets this stroke, so it stays
 // on g for the rest of the method and after it returns.
 g.draw(shape);
 g.setTransform(_0_0_0_1_0);
 g.setTransform(_0_0_0_1);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_2 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_2_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_2_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // Starts the first of three matching rounded boxes, each drawn as three stacked fills: a solid
 // interior, a ring one unit wide around it, and a thinner ring just inside that. The second and
 // third repeat the same numbers shifted right (left edges at 16.0, 36.49 and 56.99, steps of
 // 20.49 and 20.5), so editing one box means editing the same numbers in the others.
 paint0 = new Color(207, 237, 252, 255);
 // Rounded box from x 13.992 to 28.661 and y 5.178 to 21.267. Each curveTo is a cubic segment
 // whose control points lie on the extensions of the two sides it joins, rounding each corner with
 // a radius of about 2 units (16.0 - 13.992 = 2.008).
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(16.0,21.267);
 ((GeneralPath)shape).curveTo(14.893,21.267,13.992001,20.366001,13.992001,19.259);
 ((GeneralPath)shape).lineTo(13.992001,7.185);
 ((GeneralPath)shape).curveTo(13.992001,6.079,14.893001,5.178,16.0,5.178);
 ((GeneralPath)shape).lineTo(26.653,5.178);
 ((GeneralPath)shape).curveTo(27.76,5.178,28.661,6.078,28.661,7.185);
 ((GeneralPath)shape).lineTo(28.661,19.259);
 ((GeneralPath)shape).curveTo(28.661,20.366001,27.759998,21.267,26.653,21.267);
 ((GeneralPath)shape).lineTo(16.0,21.267);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_2_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_2_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(35, 31, 32, 255);
 // The outer contour spans y 4.678 to 21.767 and the inner contour y 5.678 to 20.767, wound in
 // opposite directions, so the non-zero rule fills only a band 1.0 unit wide. It straddles the
 // filled box's edge by half a unit on each side: 5.178 - 0.5 = 4.678 and 5.178 + 0.5 = 5.678.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(26.654,5.678);
 ((GeneralPath)shape).curveTo(27.486,5.678,28.161999,6.353,28.161999,7.185);
 ((GeneralPath)shape).lineTo(28.161999,19.259);
 ((GeneralPath)shape).curveTo(28.161999,20.092001,27.485998,20.767,26.654,20.767);
 ((GeneralPath)shape).lineTo(16.0,20.767);
 ((GeneralPath)shape).curveTo(15.166,20.767,14.492,20.092001,14.492,19.259);
 ((GeneralPath)shape).lineTo(14.492,7.185);
 ((GeneralPath)shape).curveTo(14.492,6.3529997,15.165999,5.678,16.0,5.678);
 ((GeneralPath)shape).lineTo(26.654,5.678);
 ((GeneralPath)shape).moveTo(26.654,4.678);
 ((GeneralPath)shape).lineTo(16.0,4.678);
 ((GeneralPath)shape).curveTo(14.617,4.678,13.492001,5.803,13.492001,7.185);
 ((GeneralPath)shape).lineTo(13.492001,19.259);
 ((GeneralPath)shape).curveTo(13.492001,20.642,14.617001,21.767,16.0,21.767);
 ((GeneralPath)shape).lineTo(26.653,21.767);
 ((GeneralPath)shape).curveTo(28.036,21.767,29.161,20.642,29.161,19.259);
 ((GeneralPath)shape).lineTo(29.161,7.185);
 ((GeneralPath)shape).curveTo(29.161,5.803,28.036,4.678,26.654,4.678);
 ((GeneralPath)shape).lineTo(26.654,4.678);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_2_0_1);
 g.setTransform(_0_0_0_2_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_2_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 // Same two-contour technique with the contours only about 0.12 units apart: 5.617 to 5.739 at the
 // top and 20.705 to 20.828 at the bottom. The result is a hairline along the inner edge of the
 // previous band. Here the outer contour is closed explicitly before the inner one starts.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(26.654,20.828);
 ((GeneralPath)shape).lineTo(16.0,20.828);
 ((GeneralPath)shape).curveTo(15.135,20.828,14.431,20.125,14.431,19.259998);
 ((GeneralPath)shape).lineTo(14.431,7.185);
 ((GeneralPath)shape).curveTo(14.431,6.321,15.135,5.617,16.0,5.617);
 ((GeneralPath)shape).lineTo(26.653,5.617);
 ((GeneralPath)shape).curveTo(27.518,5.617,28.221,6.321,28.221,7.185);
 ((GeneralPath)shape).lineTo(28.221,19.259);
 ((GeneralPath)shape).curveTo(28.222,20.125,27.519,20.828,26.654,20.828);
 ((GeneralPath)shape).closePath();
 ((GeneralPath)shape).moveTo(16.0,5.739);
 ((GeneralPath)shape).curveTo(15.201,5.739,14.5529995,6.388,14.5529995,7.185);
 ((GeneralPath)shape).lineTo(14.5529995,19.259);
 ((GeneralPath)shape).curveTo(14.5529995,20.056002,15.200999,20.705,16.0,20.705);
 ((GeneralPath)shape).lineTo(26.653,20.705);
 ((GeneralPath)shape).curveTo(27.451,20.705,28.098999,20.056,28.098999,19.259);
 ((GeneralPath)shape).lineTo(28.098999,7.185);
 ((GeneralPath)shape).curveTo(28.098999,6.388,27.450998,5.739,26.653,5.739);
 ((GeneralPath)shape).lineTo(16.0,5.739);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_2_1);
 g.setTransform(_0_0_0_2);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_3 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_3_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_3_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // Its y values match the first box, so the three boxes stay top-aligned only while their y
 // literals are edited together. Each box ends at y 21.767, about 1.59 units above the stroked
 // rectangle's outer top edge at 23.352.
 paint0 = new Color(207, 237, 252, 255);
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(36.49,21.267);
 ((GeneralPath)shape).curveTo(35.383003,21.267,34.481003,20.366001,34.481003,19.259);
 ((GeneralPath)shape).lineTo(34.481003,7.185);
 ((GeneralPath)shape).curveTo(34.481003,6.079,35.382004,5.178,36.49,5.178);
 ((GeneralPath)shape).lineTo(47.142002,5.178);
 ((GeneralPath)shape).curveTo(48.248,5.178,49.148003,6.078,49.148003,7.185);
 ((GeneralPath)shape).lineTo(49.148003,19.259);
 ((GeneralPath)shape).curveTo(49.148003,20.366001,48.248,21.267,47.142002,21.267);
 ((GeneralPath)shape).lineTo(36.49,21.267);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_3_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_3_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // Ring one unit wide around the second box, built from opposite-direction contours exactly as for
 // the first box.
 paint0 = new Color(35, 31, 32, 255);
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(47.142,5.678);
 ((GeneralPath)shape).curveTo(47.974,5.678,48.648,6.353,48.648,7.185);
 ((GeneralPath)shape).lineTo(48.648,19.259);
 ((GeneralPath)shape).curveTo(48.648,20.092001,47.974,20.767,47.142,20.767);
 ((GeneralPath)shape).lineTo(36.49,20.767);
 ((GeneralPath)shape).curveTo(35.656002,20.767,34.981003,20.092001,34.981003,19.259);
 ((GeneralPath)shape).lineTo(34.981003,7.185);
 ((GeneralPath)shape).curveTo(34.981003,6.3529997,35.656002,5.678,36.49,5.678);
 ((GeneralPath)shape).lineTo(47.142,5.678);
 ((GeneralPath)shape).moveTo(47.142,4.678);
 ((GeneralPath)shape).lineTo(36.49,4.678);
 ((GeneralPath)shape).curveTo(35.107002,4.678,33.981003,5.803,33.981003,7.185);
 ((GeneralPath)shape).lineTo(33.981003,19.259);
 ((GeneralPath)shape).curveTo(33.981003,20.642,35.106003,21.767,36.49,21.767);
 ((GeneralPath)shape).lineTo(47.142002,21.767);
 ((GeneralPath)shape).curveTo(48.524002,21.767,49.648003,20.642,49.648003,19.259);
 ((GeneralPath)shape).lineTo(49.648003,7.185);
 ((GeneralPath)shape).curveTo(49.647,5.803,48.524,4.678,47.142,4.678);
 ((GeneralPath)shape).lineTo(47.142,4.678);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_3_0_1);
 g.setTransform(_0_0_0_3_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_3_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(47.142,20.828);
 ((GeneralPath)shape).lineTo(36.49,20.828);
 ((GeneralPath)shape).curveTo(35.625,20.828,34.920002,20.125,34.920002,19.259998);
 ((GeneralPath)shape).lineTo(34.920002,7.185);
 ((GeneralPath)shape).curveTo(34.920002,6.321,35.625004,5.617,36.49,5.617);
 ((GeneralPath)shape).lineTo(47.142002,5.617);
 ((GeneralPath)shape).curveTo(48.006,5.617,48.710003,6.321,48.710003,7.185);
 ((GeneralPath)shape).lineTo(48.710003,19.259);
 ((GeneralPath)shape).curveTo(48.709,20.125,48.006,20.828,47.142,20.828);
 ((GeneralPath)shape).closePath();
 ((GeneralPath)shape).moveTo(36.49,5.739);
 ((GeneralPath)shape).curveTo(35.693,5.739,35.043003,6.388,35.043003,7.185);
 ((GeneralPath)shape).lineTo(35.043003,19.259);
 ((GeneralPath)shape).curveTo(35.043003,20.056002,35.693005,20.705,36.49,20.705);
 ((GeneralPath)shape).lineTo(47.142002,20.705);
 ((GeneralPath)shape).curveTo(47.939003,20.705,48.587,20.056,48.587,19.259);
 ((GeneralPath)shape).lineTo(48.587,7.185);
 ((GeneralPath)shape).curveTo(48.587,6.388,47.939003,5.739,47.142002,5.739);
 ((GeneralPath)shape).lineTo(36.49,5.739);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_3_1);
 g.setTransform(_0_0_0_3);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_4 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_4_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_4_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // Third box. Its right edge at 69.65, or 70.15 with its ring, is about 41.5 units short of the
 // rectangle's right edge at 111.647, so the three boxes occupy only the left part of the space
 // above the rectangle.
 paint0 = new Color(207, 237, 252, 255);
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(56.99,21.267);
 ((GeneralPath)shape).curveTo(55.884003,21.267,54.984,20.366001,54.984,19.259);
 ((GeneralPath)shape).lineTo(54.984,7.185);
 ((GeneralPath)shape).curveTo(54.984,6.079,55.884003,5.178,56.99,5.178);
 ((GeneralPath)shape).lineTo(67.644005,5.178);
 ((GeneralPath)shape).curveTo(68.748,5.178,69.65,6.078,69.65,7.185);
 ((GeneralPath)shape).lineTo(69.65,19.259);
 ((GeneralPath)shape).curveTo(69.65,20.366001,68.752,21.267,67.644005,21.267);
 ((GeneralPath)shape).lineTo(56.99,21.267);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_4_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_4_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(35, 31, 32, 255);
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(67.645,5.678);
 ((GeneralPath)shape).curveTo(68.475,5.678,69.15099,6.353,69.15099,7.185);
 ((GeneralPath)shape).lineTo(69.15099,19.259);
 ((GeneralPath)shape).curveTo(69.15099,20.092001,68.47499,20.767,67.645,20.767);
 ((GeneralPath)shape).lineTo(56.99,20.767);
 ((GeneralPath)shape).curveTo(56.158,20.767,55.484,20.092001,55.484,19.259);
 ((GeneralPath)shape).lineTo(55.484,7.185);
 ((GeneralPath)shape).curveTo(55.484,6.3529997,56.158,5.678,56.99,5.678);
 ((GeneralPath)shape).lineTo(67.645,5.678);
 ((GeneralPath)shape).moveTo(67.645,4.678);
 ((GeneralPath)shape).lineTo(56.99,4.678);
 ((GeneralPath)shape).curveTo(55.608,4.678,54.484,5.803,54.484,7.185);
 ((GeneralPath)shape).lineTo(54.484,19.259);
 ((GeneralPath)shape).curveTo(54.484,20.642,55.608,21.767,56.99,21.767);
 ((GeneralPath)shape).lineTo(67.644005,21.767);
 ((GeneralPath)shape).curveTo(69.02701,21.767,70.15,20.642,70.15,19.259);
 ((GeneralPath)shape).lineTo(70.15,7.185);
 ((GeneralPath)shape).curveTo(70.15,5.803,69.025,4.678,67.645,4.678);
 ((GeneralPath)shape).lineTo(67.645,4.678);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_4_0_1);
 g.setTransform(_0_0_0_4_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_4_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(67.645,20.828);
 ((GeneralPath)shape).lineTo(56.99,20.828);
 ((GeneralPath)shape).curveTo(56.125,20.828,55.423,20.125,55.423,19.259998);
 ((GeneralPath)shape).lineTo(55.423,7.185);
 ((GeneralPath)shape).curveTo(55.423,6.321,56.125,5.617,56.99,5.617);
 ((GeneralPath)shape).lineTo(67.644005,5.617);
 ((GeneralPath)shape).curveTo(68.505005,5.617,69.20901,6.321,69.20901,7.185);
 ((GeneralPath)shape).lineTo(69.20901,19.259);
 ((GeneralPath)shape).curveTo(69.211,20.125,68.507,20.828,67.645,20.828);
 ((GeneralPath)shape).closePath();
 ((GeneralPath)shape).moveTo(56.99,5.739);
 ((GeneralPath)shape).curveTo(56.192,5.739,55.545002,6.388,55.545002,7.185);
 ((GeneralPath)shape).lineTo(55.545002,19.259);
 ((GeneralPath)shape).curveTo(55.545002,20.056002,56.192,20.705,56.99,20.705);
 ((GeneralPath)shape).lineTo(67.644005,20.705);
 ((GeneralPath)shape).curveTo(68.439,20.705,69.087006,20.056,69.087006,19.259);
 ((GeneralPath)shape).lineTo(69.087006,7.185);
 ((GeneralPath)shape).curveTo(69.087006,6.388,68.439,5.739,67.644005,5.739);
 ((GeneralPath)shape).lineTo(56.99,5.739);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_4_1);
 g.setTransform(_0_0_0_4);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_5 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_5_0 = g.getTransform();
 // Determinant (-0.6028)(-0.6028) - (0.7979)(-0.7979) ≈ 1.0, with equal diagonal entries and
 // opposite off-diagonal ones, so this is a pure rotation plus translation. The bar below keeps
 // its 7.104 by 1.765 size. Its center (22.552, 15.611) maps to -0.6028 × 22.552 + 0.7979 × 15.611
 // + 23.6908 ≈ 22.55 and -0.7979 × 22.552 - 0.6028 × 15.611 + 43.0145 ≈ 15.61, so the bar turns
 // about its own center.
 g.transform(new AffineTransform(-0.6028f, -0.7979f, 0.7979f, -0.6028f, 23.6908f, 43.0145f));
 paint0 = new Color(0, 0, 0, 255);
 shape = new Rectangle2D.Double(19.0, 14.727999687194824, 7.104000091552734, 1.7649999856948853);
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_5_0);
 g.setTransform(_0_0_0_5);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_6 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_6_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 // Solid black triangle. The ring path that follows is filled over the same area in the same
 // color.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(17.687,9.044);
 ((GeneralPath)shape).lineTo(19.609001,14.605);
 ((GeneralPath)shape).lineTo(22.477001,12.6119995);
 ((GeneralPath)shape).lineTo(17.687,9.044);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_6_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_6_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 // The outer and inner triangles turn in opposite directions (their edge cross products have
 // opposite signs), so on its own this path is a triangular ring. All three inner vertices,
 // (18.868, 10.658), (19.912, 13.677) and (21.468, 12.595), lie inside the solid triangle drawn
 // just before, so together the two fills leave no hole.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(19.308,15.532);
 ((GeneralPath)shape).lineTo(16.507,7.429);
 ((GeneralPath)shape).lineTo(23.486,12.627);
 ((GeneralPath)shape).lineTo(19.308,15.532);
 ((GeneralPath)shape).closePath();
 ((GeneralPath)shape).moveTo(18.868,10.658);
 ((GeneralPath)shape).lineTo(19.912,13.677);
 ((GeneralPath)shape).lineTo(21.468,12.595);
 ((GeneralPath)shape).lineTo(18.868,10.658);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_6_1);
 g.setTransform(_0_0_0_6);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_7 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_7_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 // Rounded bar from x 36.902 to 46.477 and y 10.325 to 15.863, with an oppositely wound inner
 // contour from x 38.081 to 45.3 and y 11.504 to 14.686. The fill is an outline about 1.18 units
 // thick (38.081 - 36.902), lying roughly in the middle of the second box.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(43.834,15.863);
 ((GeneralPath)shape).lineTo(39.545,15.863);
 ((GeneralPath)shape).curveTo(38.086,15.863,36.901997,14.677,36.901997,13.22);
 ((GeneralPath)shape).lineTo(36.901997,12.969);
 ((GeneralPath)shape).curveTo(36.901997,11.511,38.086,10.325,39.545,10.325);
 ((GeneralPath)shape).lineTo(43.834,10.325);
 ((GeneralPath)shape).curveTo(45.291,10.325,46.477,11.511,46.477,12.969);
 ((GeneralPath)shape).lineTo(46.477,13.22);
 ((GeneralPath)shape).curveTo(46.478,14.677,45.292,15.863,43.834,15.863);
 ((GeneralPath)shape).closePath();
 ((GeneralPath)shape).moveTo(39.546,11.504);
 ((GeneralPath)shape).curveTo(38.737,11.504,38.081,12.160999,38.081,12.969999);
 ((GeneralPath)shape).lineTo(38.081,13.221);
 ((GeneralPath)shape).curveTo(38.081,14.028999,38.737,14.686,39.546,14.686);
 ((GeneralPath)shape).lineTo(43.835003,14.686);
 ((GeneralPath)shape).curveTo(44.642002,14.686,45.300003,14.029,45.300003,13.221);
 ((GeneralPath)shape).lineTo(45.300003,12.97);
 ((GeneralPath)shape).curveTo(45.300003,12.161,44.642002,11.504001,43.835003,11.504001);
 ((GeneralPath)shape).lineTo(39.546,11.504001);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_7_0);
 g.setTransform(_0_0_0_7);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_8 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_8_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 // An outer four-sided contour and an inner one inside the third box, wound in opposite
 // directions, so the non-zero rule fills them as a ring.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(66.611,17.838);
 ((GeneralPath)shape).lineTo(60.62,17.175);
 ((GeneralPath)shape).lineTo(57.670998,11.695);
 ((GeneralPath)shape).lineTo(64.253,8.621);
 ((GeneralPath)shape).lineTo(66.611,17.838);
 ((GeneralPath)shape).closePath();
 ((GeneralPath)shape).moveTo(61.367,16.07);
 ((GeneralPath)shape).lineTo(65.049,16.479);
 ((GeneralPath)shape).lineTo(63.467003,10.289);
 ((GeneralPath)shape).lineTo(59.301003,12.233999);
 ((GeneralPath)shape).lineTo(61.367,16.07);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_8_0);
 g.setTransform(_0_0_0_8);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_0_9 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(206, 236, 251, 255);
 // Triangle spanning y 115.45 to 124.096, below the rectangle's stroked bottom edge at about
 // 112.393 + 1.294 = 113.687. It sits between that edge and the frame's lower edge at 126.775.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(17.158,124.096);
 ((GeneralPath)shape).lineTo(17.199001,115.45);
 ((GeneralPath)shape).lineTo(24.672,119.805);
 ((GeneralPath)shape).lineTo(17.158,124.096);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_0_9);
 // Closes the group that held the rectangle, boxes and marks, returning to the _0_0_0 transform,
 // which is neither mirrored nor shifted, before the curved shapes are drawn.
 g.setTransform(_0_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // After the gradient's translation by (90, -663), its end points run from x -68.019 + 90 = 21.981
 // to 14.747 + 90 = 104.747 at y 733.165 - 663 = 70.165, close to the outline's horizontal extent
 // of about 21.3 to 105.2. The seven stops cover only fractions 0.1656 to 0.8712, which is about x
 // 35.7 to 94.1 along that span.
 gradient = new LinearGradientPaint(
 new Point2D.Double(-68.01899719238281, 733.1649780273438), new Point2D.Double(14.746600151062012, 733.1649780273438),
 new float[] {0.1656f,0.2177f,0.3014f,0.4063f,0.5271f,0.6135f,0.8712f},
 new Color[] { 
	new Color(11, 19, 59, 255), new Color(12, 27, 68, 255), new Color(16, 48, 91, 255), new Color(23, 83, 130, 255), new Color(32, 132, 183, 255), new Color(39, 170, 225, 255), 
	new Color(0, 9, 60, 255)},
 MultipleGradientPaint.CycleMethod.NO_CYCLE,
 MultipleGradientPaint.ColorSpaceType.SRGB,
 new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 90.0f, -663.0f));
 // One closed outline built only from cubic segments, spanning about x 21.3 to 105.2 and y 32.7 to
 // 107.6. Its last curve is a near-zero step back to the start point before closePath, so the fill
 // region is this single contour.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(49.191,107.645);
 ((GeneralPath)shape).curveTo(36.625,107.643,25.46,94.65,22.642,76.753);
 ((GeneralPath)shape).curveTo(22.503,75.868,22.382,74.948,22.283,74.018);
 ((GeneralPath)shape).curveTo(21.3,64.74,22.736,55.696,26.327,48.55);
 ((GeneralPath)shape).curveTo(30.279,40.692,36.363,35.951,43.459,35.199997);
 ((GeneralPath)shape).curveTo(44.098,35.131996,44.746,35.097996,45.385,35.097996);
 ((GeneralPath)shape).curveTo(53.699997,35.097996,61.613,40.785995,66.802,50.400997);
 ((GeneralPath)shape).curveTo(67.583,44.136997,69.971,39.040997,73.614,35.929996);
 ((GeneralPath)shape).curveTo(76.1,33.806995,79.086,32.684998,82.243,32.684998);
 ((GeneralPath)shape).curveTo(83.24799,32.684998,84.27,32.8,85.283,33.026997);
 ((GeneralPath)shape).curveTo(94.33099,35.059,102.121994,45.828995,104.227,59.217995);
 ((GeneralPath)shape).curveTo(104.434,60.530994,104.58099,61.863995,104.665,63.178993);
 ((GeneralPath)shape).curveTo(105.253,72.410995,102.633,80.46199,97.654,84.715);
 ((GeneralPath)shape).curveTo(95.167,86.839,92.181,87.962,89.023,87.962);
 ((GeneralPath)shape).curveTo(88.019005,87.962,86.997,87.848,85.984,87.619995);
 ((GeneralPath)shape).curveTo(80.957,86.491,76.121,82.550995,72.525,76.70699);
 ((GeneralPath)shape).curveTo(72.241005,83.15199,70.773,89.16699,68.246,94.188995);
 ((GeneralPath)shape).curveTo(64.295006,102.045,58.210003,106.788994,51.115,107.54099);
 ((GeneralPath)shape).curveTo(50.478,107.606995,49.831,107.64299,49.194,107.64299);
 ((GeneralPath)shape).curveTo(49.192,107.645,49.192,107.645,49.191,107.645);
 ((GeneralPath)shape).closePath();
 g.setPaint(gradient);
 g.fill(shape);
 g.setTransform(_0_0_1_0_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 // Black rim around the gradient shape. The first contour follows the shape about 0.5 units inside
 // (82.24, 33.186 against the shape's 32.685) and the second about 0.5 units outside (32.186),
 // wound the other way. The non-zero fill therefore leaves a rim one unit wide.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(82.24,33.186);
 ((GeneralPath)shape).curveTo(83.204994,33.186,84.185,33.295002,85.171,33.516003);
 ((GeneralPath)shape).curveTo(94.023994,35.504,101.656,46.106003,103.733,59.297005);
 ((GeneralPath)shape).curveTo(103.938,60.596004,104.085,61.914005,104.168,63.212006);
 ((GeneralPath)shape).curveTo(104.746,72.29001,102.189,80.186005,97.332,84.337006);
 ((GeneralPath)shape).curveTo(94.922,86.395004,92.047,87.464005,89.024,87.464005);
 ((GeneralPath)shape).curveTo(88.059006,87.464005,87.081,87.356,86.094,87.134);
 ((GeneralPath)shape).curveTo(80.606,85.903,75.591,81.356,72.073,74.936005);
 ((GeneralPath)shape).curveTo(72.0,81.898,70.548,88.501,67.799,93.967);
 ((GeneralPath)shape).curveTo(63.926003,101.668,57.983,106.313,51.061005,107.045006);
 ((GeneralPath)shape).curveTo(50.435005,107.11101,49.812004,107.145004,49.191006,107.145004);
 ((GeneralPath)shape).curveTo(36.947006,107.145004,25.935005,94.457,23.136005,76.675);
 ((GeneralPath)shape).curveTo(22.995005,75.781006,22.876005,74.868004,22.780005,73.964005);
 ((GeneralPath)shape).curveTo(21.806004,64.77701,23.227005,55.832005,26.774004,48.775005);
 ((GeneralPath)shape).curveTo(30.647003,41.074005,36.591003,36.430004,43.512005,35.698006);
 ((GeneralPath)shape).curveTo(44.139004,35.632004,44.763004,35.599007,45.386005,35.599007);
 ((GeneralPath)shape).curveTo(54.098007,35.600006,62.182007,42.025005,67.132,52.135006);
 ((GeneralPath)shape).curveTo(67.651,45.342007,70.05701,39.628006,73.94,36.311005);
 ((GeneralPath)shape).curveTo(76.348,34.253,79.221,33.186,82.24,33.186);
 ((GeneralPath)shape).moveTo(82.24,32.186);
 ((GeneralPath)shape).lineTo(82.24,32.186);
 ((GeneralPath)shape).curveTo(78.963,32.186,75.867,33.349,73.287994,35.55);
 ((GeneralPath)shape).curveTo(69.84,38.496,67.48799,43.157997,66.519,48.879997);
 ((GeneralPath)shape).curveTo(61.243996,39.878998,53.507996,34.599,45.382996,34.598);
 ((GeneralPath)shape).curveTo(44.724995,34.598,44.059998,34.633,43.403996,34.702);
 ((GeneralPath)shape).curveTo(36.132996,35.472,29.908997,40.309,25.877996,48.325);
 ((GeneralPath)shape).curveTo(22.243996,55.555,20.789997,64.698,21.782997,74.068);
 ((GeneralPath)shape).curveTo(21.883997,75.007,22.005997,75.937004,22.145998,76.83);
 ((GeneralPath)shape).curveTo(25.001999,94.975006,36.375,108.143005,49.188995,108.143005);
 ((GeneralPath)shape).curveTo(49.844994,108.143005,50.508995,108.108,51.163994,108.03901);
 ((GeneralPath)shape).curveTo(58.434994,107.268005,64.659,102.43201,68.687996,94.41601);
 ((GeneralPath)shape).curveTo(71.044,89.73001,72.493996,84.199005,72.92999,78.26101);
 ((GeneralPath)shape).curveTo(76.493996,83.50801,81.093994,87.03601,85.869995,88.11001);
 ((GeneralPath)shape).curveTo(86.91699,88.34401,87.976,88.464005,89.017,88.464005);
 ((GeneralPath)shape).curveTo(92.295,88.464005,95.394,87.3,97.972,85.100006);
 ((GeneralPath)shape).curveTo(103.07,80.745,105.753,72.537,105.158,63.149006);
 ((GeneralPath)shape).curveTo(105.073,61.818005,104.923996,60.470005,104.716995,59.142006);
 ((GeneralPath)shape).curveTo(102.577995,45.555008,94.629,34.616005,85.38699,32.541008);
 ((GeneralPath)shape).curveTo(84.342,32.305,83.282,32.186,82.24,32.186);
 ((GeneralPath)shape).lineTo(82.24,32.186);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_1_0_0_1);
 g.setTransform(_0_0_1_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_1_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_1_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // The transform scales y by 1.1145 and then translates by (90, -671.1462). The center maps to x =
 // -42.448 + 90 = 47.552 and y = 666.0186 × 1.1145 - 671.1462 ≈ 71.13. The radius 26.924 becomes
 // about 26.92 across and 30.01 tall, an ellipse centered on the shape below, which spans about x
 // 26 to 69 and y 39.3 to 103. Focus equals center, so the color rings are concentric.
 gradient = new RadialGradientPaint(
 new Point2D.Double(-42.44820022583008, 666.0186157226562), 26.9241f,
 new Point2D.Double(-42.44820022583008, 666.0186157226562),
 new float[] {0.0f,0.5951f,0.9264f},
 new Color[] { 
	new Color(255, 255, 255, 255), new Color(39, 170, 225, 255), new Color(0, 57, 107, 255)},
 MultipleGradientPaint.CycleMethod.NO_CYCLE,
 MultipleGradientPaint.ColorSpaceType.SRGB,
 new AffineTransform(1.0f, 0.0f, 0.0f, 1.1145f, 90.0f, -671.1462f));
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(49.468,102.973);
 ((GeneralPath)shape).curveTo(38.600998,102.973,28.710999,89.944,26.951998,73.311);
 ((GeneralPath)shape).curveTo(26.057999,64.868,27.335999,56.693996,30.549997,50.301994);
 ((GeneralPath)shape).curveTo(33.801,43.837994,38.644997,39.953995,44.188995,39.367996);
 ((GeneralPath)shape).curveTo(44.667995,39.316998,45.153996,39.290997,45.634995,39.290997);
 ((GeneralPath)shape).curveTo(56.500996,39.290997,66.39099,52.318996,68.15099,68.951);
 ((GeneralPath)shape).curveTo(69.047,77.395996,67.76799,85.56799,64.550995,91.962);
 ((GeneralPath)shape).curveTo(61.299995,98.427,56.454994,102.311,50.910995,102.896996);
 ((GeneralPath)shape).curveTo(50.434,102.947,49.948,102.973,49.468,102.973);
 ((GeneralPath)shape).closePath();
 g.setPaint(gradient);
 g.fill(shape);
 g.setTransform(_0_0_1_0_1_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_1_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 // Rim one unit wide for the shape just filled, built like the outer rim: contours at y 39.791 and
 // 38.791 either side of the shape's top at 39.291, wound oppositely.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(45.635,39.791);
 ((GeneralPath)shape).curveTo(56.209,39.791,65.903,52.46,67.653,69.004);
 ((GeneralPath)shape).curveTo(69.483,86.274,61.963,101.225,50.861,102.399994);
 ((GeneralPath)shape).curveTo(50.397,102.449,49.932,102.47199,49.47,102.47199);
 ((GeneralPath)shape).curveTo(38.895,102.47199,29.201002,89.80599,27.451002,73.256);
 ((GeneralPath)shape).curveTo(25.623003,55.989,33.142002,41.036995,44.243004,39.862995);
 ((GeneralPath)shape).curveTo(44.708,39.815,45.172,39.791,45.635,39.791);
 ((GeneralPath)shape).moveTo(45.636,38.791);
 ((GeneralPath)shape).lineTo(45.636,38.791);
 ((GeneralPath)shape).curveTo(45.136,38.791,44.632,38.818,44.136,38.87);
 ((GeneralPath)shape).curveTo(38.417,39.475,33.433002,43.454998,30.103,50.077);
 ((GeneralPath)shape).curveTo(26.846,56.554,25.550001,64.823,26.454,73.363);
 ((GeneralPath)shape).curveTo(28.24,90.247,38.349,103.472,49.468002,103.472);
 ((GeneralPath)shape).curveTo(49.966003,103.472,50.468002,103.445,50.964,103.392);
 ((GeneralPath)shape).curveTo(56.684002,102.788,61.668,98.808,64.999,92.185);
 ((GeneralPath)shape).curveTo(68.257,85.70599,69.553,77.437,68.646,68.897995);
 ((GeneralPath)shape).curveTo(66.861,52.016,56.753,38.791,45.636,38.791);
 ((GeneralPath)shape).lineTo(45.636,38.791);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_1_0_1_0_1);
 g.setTransform(_0_0_1_0_1_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_1_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // Rotation, scale and shear in this matrix make the color rings tilted ellipses. The center maps
 // to x = 0.5212 × -230.830 - 1.2719 × -175.686 - 53.2215 ≈ 49.92 and y = 2.4533 × -230.830 +
 // 0.2701 × -175.686 + 680.2803 ≈ 66.53, the middle of the tilted oval below.
 gradient = new RadialGradientPaint(
 new Point2D.Double(-230.83009338378906, -175.6855010986328), 10.0508f,
 new Point2D.Double(-230.83009338378906, -175.6855010986328),
 new float[] {0.0f,0.5521f,0.8344f,0.9571f},
 new Color[] { 
	new Color(255, 255, 255, 255), new Color(168, 224, 249, 255), new Color(39, 170, 225, 255), new Color(0, 58, 120, 255)},
 MultipleGradientPaint.CycleMethod.NO_CYCLE,
 MultipleGradientPaint.ColorSpaceType.SRGB,
 new AffineTransform(0.5212f, 2.4533f, -1.2719f, 0.2701f, -53.2215f, 680.2803f));
 // Tilted oval spanning about x 35 to 65 and y 41.4 to 91.9, drawn over the shape filled before
 // it.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(55.164,91.188);
 ((GeneralPath)shape).curveTo(48.103,92.69,40.034,82.862,37.141,69.25);
 ((GeneralPath)shape).curveTo(34.246,55.63,37.627,43.375,44.685997,41.874);
 ((GeneralPath)shape).curveTo(51.746,40.374,59.814995,50.199,62.706997,63.817);
 ((GeneralPath)shape).curveTo(65.602,77.434,62.223,89.689,55.164,91.188);
 ((GeneralPath)shape).closePath();
 g.setPaint(gradient);
 g.fill(shape);
 g.setTransform(_0_0_1_0_1_1);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_1_2 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // The matrix has equal diagonal entries, opposite off-diagonal ones and a determinant of about
 // 0.9999, so it only rotates and moves the gradient; the radius stays 12.4959. The center maps to
 // about x = -0.4586 × -149.092 - 0.8886 × -650.450 - 597.2391 ≈ 49.13 and y = 0.8886 × -149.092 -
 // 0.4586 × -650.450 - 107.0732 ≈ 58.74, the middle of the outline below.
 gradient = new RadialGradientPaint(
 new Point2D.Double(-149.091796875, -650.4501953125), 12.4959f,
 new Point2D.Double(-149.091796875, -650.4501953125),
 new float[] {0.0f,0.7607f,1.0f},
 new Color[] { 
	new Color(255, 255, 255, 255), new Color(28, 117, 188, 255), new Color(33, 64, 154, 255)},
 MultipleGradientPaint.CycleMethod.NO_CYCLE,
 MultipleGradientPaint.ColorSpaceType.SRGB,
 new AffineTransform(-0.4586f, 0.8886f, -0.8886f, -0.4586f, -597.2391f, -107.0732f));
 // Closed outline of cubic arcs spanning about x 38.4 to 60.4 and y 44.8 to 72.6. Its inward
 // notches, such as the one at (53.73, 57.068), come from consecutive arcs meeting at a point.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(58.415,68.373);
 ((GeneralPath)shape).curveTo(60.446,64.437004,58.902,59.603,54.968002,57.572002);
 ((GeneralPath)shape).curveTo(54.564003,57.364002,54.15,57.201004,53.730003,57.068);
 ((GeneralPath)shape).curveTo(53.855003,56.871002,53.975002,56.672,54.084003,56.462);
 ((GeneralPath)shape).curveTo(56.115,52.528,54.572002,47.692,50.636,45.662003);
 ((GeneralPath)shape).curveTo(46.703003,43.632004,41.866,45.175003,39.836002,49.109);
 ((GeneralPath)shape).curveTo(37.805004,53.044003,39.349003,57.88,43.284004,59.91);
 ((GeneralPath)shape).curveTo(43.687004,60.119,44.101006,60.28,44.521004,60.414);
 ((GeneralPath)shape).curveTo(44.396004,60.61,44.277004,60.81,44.167004,61.02);
 ((GeneralPath)shape).curveTo(42.137005,64.955,43.682003,69.791,47.614002,71.82);
 ((GeneralPath)shape).curveTo(51.549,73.852,56.384,72.309,58.415,68.373);
 ((GeneralPath)shape).closePath();
 g.setPaint(gradient);
 g.fill(shape);
 g.setTransform(_0_0_1_0_1_2);
 g.setTransform(_0_0_1_0_1);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_2 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_2_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_2_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // Same construction as the first radial gradient. The center maps to x = -4.103 + 90 = 85.897 and
 // y = 654.9717 × 1.1145 - 669.8806 ≈ 60.09. The radius is 19.42 across and 19.4225 × 1.1145 ≈
 // 21.65 tall, centered on the shape below, which spans about x 70.8 to 101 and y 36.9 to 83.3.
 gradient = new RadialGradientPaint(
 new Point2D.Double(-4.103000164031982, 654.9716796875), 19.4225f,
 new Point2D.Double(-4.103000164031982, 654.9716796875),
 new float[] {0.0f,0.5951f,0.9264f},
 new Color[] { 
	new Color(255, 255, 255, 255), new Color(39, 170, 225, 255), new Color(0, 57, 107, 255)},
 MultipleGradientPaint.CycleMethod.NO_CYCLE,
 MultipleGradientPaint.ColorSpaceType.SRGB,
 new AffineTransform(1.0f, 0.0f, 0.0f, 1.1145f, 90.0f, -669.8806f));
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(89.298,83.296);
 ((GeneralPath)shape).curveTo(88.618,83.296,87.919,83.215996,87.218994,83.061);
 ((GeneralPath)shape).curveTo(79.23899,81.268,72.090996,69.555,71.286995,56.948997);
 ((GeneralPath)shape).curveTo(70.826996,49.713997,72.49899,43.502,75.87399,39.905);
 ((GeneralPath)shape).curveTo(77.731995,37.924,80.020996,36.877,82.494995,36.877);
 ((GeneralPath)shape).curveTo(83.174995,36.877,83.87399,36.955997,84.574,37.113);
 ((GeneralPath)shape).curveTo(92.556,38.906,99.704994,50.62,100.506996,63.224);
 ((GeneralPath)shape).curveTo(100.967995,70.458,99.296,76.67,95.921,80.266);
 ((GeneralPath)shape).curveTo(94.063,82.248,91.771,83.296,89.298,83.296);
 ((GeneralPath)shape).closePath();
 g.setPaint(gradient);
 g.fill(shape);
 g.setTransform(_0_0_1_0_2_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_2_0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(0, 0, 0, 255);
 // Rim for the shape just filled: contours at y 37.375 and 36.375 either side of its top at
 // 36.877, wound in opposite directions.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(82.495,37.375);
 ((GeneralPath)shape).curveTo(83.134,37.375,83.791,37.448,84.465004,37.599);
 ((GeneralPath)shape).curveTo(92.259,39.35,99.218,50.834,100.008,63.253998);
 ((GeneralPath)shape).curveTo(100.731,74.598,96.053,82.796,89.298004,82.796);
 ((GeneralPath)shape).curveTo(88.659004,82.796,88.00201,82.723,87.328,82.57);
 ((GeneralPath)shape).curveTo(79.536,80.822,72.578,69.335,71.786,56.915);
 ((GeneralPath)shape).curveTo(71.064,45.572,75.74,37.376,82.495,37.375);
 ((GeneralPath)shape).moveTo(82.496,36.375);
 ((GeneralPath)shape).lineTo(82.494,36.375);
 ((GeneralPath)shape).curveTo(79.880005,36.375,77.465004,37.477,75.509,39.562);
 ((GeneralPath)shape).curveTo(72.04,43.259,70.321,49.607002,70.788,56.979);
 ((GeneralPath)shape).curveTo(71.605,69.792,78.927,81.71,87.109,83.547);
 ((GeneralPath)shape).curveTo(87.842,83.712,88.581,83.796,89.297005,83.796);
 ((GeneralPath)shape).curveTo(91.912,83.796,94.328,82.693,96.284004,80.609);
 ((GeneralPath)shape).curveTo(99.754005,76.911,101.47401,70.562004,101.005005,63.191);
 ((GeneralPath)shape).curveTo(100.192,50.38,92.868004,38.462,84.684006,36.624);
 ((GeneralPath)shape).curveTo(83.948,36.458,83.212,36.375,82.496,36.375);
 ((GeneralPath)shape).lineTo(82.496,36.375);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_0_1_0_2_0_1);
 g.setTransform(_0_0_1_0_2_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_2_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // This matrix has a determinant of about 0.6365, so it shrinks as well as turns the gradient. The
 // center maps to about x = -0.0149 × -24.893 - 0.7305 × -626.527 - 372.0059 ≈ 86.04 and y =
 // 0.8656 × -24.893 - 0.2836 × -626.527 - 99.2934 ≈ 56.84, the middle of the oval below, which
 // spans about x 76.8 to 95.3.
 gradient = new RadialGradientPaint(
 new Point2D.Double(-24.89259910583496, -626.5272827148438), 12.6841f,
 new Point2D.Double(-24.89259910583496, -626.5272827148438),
 new float[] {0.0f,0.5521f,0.8344f,0.9571f},
 new Color[] { 
	new Color(255, 255, 255, 255), new Color(168, 224, 249, 255), new Color(39, 170, 225, 255), new Color(0, 58, 120, 255)},
 MultipleGradientPaint.CycleMethod.NO_CYCLE,
 MultipleGradientPaint.ColorSpaceType.SRGB,
 new AffineTransform(-0.0149f, 0.8656f, -0.7305f, -0.2836f, -372.0059f, -99.2934f));
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(85.854,67.82);
 ((GeneralPath)shape).curveTo(80.739,65.837,76.67,59.308,76.77599,53.245);
 ((GeneralPath)shape).curveTo(76.87999,47.183,81.11399,43.877,86.229,45.863);
 ((GeneralPath)shape).curveTo(91.348,47.850998,95.412994,54.377,95.309,60.439);
 ((GeneralPath)shape).curveTo(95.203,66.505,90.971,69.811,85.854,67.82);
 ((GeneralPath)shape).closePath();
 g.setPaint(gradient);
 g.fill(shape);
 g.setTransform(_0_0_1_0_2_1);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_0_2_2 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // The stop order differs from the neighbouring gradients: the color at fraction 0 sits at the
 // center, and the (255, 255, 255) stop is at fraction 1.0 on the rim. The center maps to about x
 // = -0.4971 × -467.377 - 0.9314 × -492.601 - 607.7474 ≈ 83.40 and y = 1.1387 × -467.377 - 1.0316
 // × -492.601 + 77.9478 ≈ 53.91, inside the small oval below.
 gradient = new RadialGradientPaint(
 new Point2D.Double(-467.3774108886719, -492.6011047363281), 3.8213f,
 new Point2D.Double(-467.3774108886719, -492.6011047363281),
 new float[] {0.0f,0.2393f,1.0f},
 new Color[] { 
	new Color(33, 64, 154, 255), new Color(28, 117, 188, 255), new Color(255, 255, 255, 255)},
 MultipleGradientPaint.CycleMethod.NO_CYCLE,
 MultipleGradientPaint.ColorSpaceType.SRGB,
 new AffineTransform(-0.4971f, 1.1387f, -0.9314f, -1.0316f, -607.7474f, 77.9478f));
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(81.495,58.262);
 ((GeneralPath)shape).curveTo(79.529,56.086002,78.785,52.372,79.836006,49.969);
 ((GeneralPath)shape).curveTo(80.88501,47.566,83.32901,47.382004,85.29401,49.561);
 ((GeneralPath)shape).curveTo(87.26001,51.738,88.003006,55.449,86.95401,57.855);
 ((GeneralPath)shape).curveTo(85.904,60.258,83.46,60.439,81.495,58.262);
 ((GeneralPath)shape).closePath();
 g.setPaint(gradient);
 g.fill(shape);
 g.setTransform(_0_0_1_0_2_2);
 g.setTransform(_0_0_1_0_2);
 g.setTransform(_0_0_1_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_0_1_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 // Pure rotation plus translation, since 0.7733² + 0.634² ≈ 1.0. The center maps to about x =
 // 0.7733 × -391.21 + 0.634 × 793.764 - 99.0273 ≈ 101.70 and y = -0.634 × -391.21 + 0.7733 ×
 // 793.764 - 774.9246 ≈ 86.92, the middle of the shape below.
 gradient = new RadialGradientPaint(
 new Point2D.Double(-391.2099914550781, 793.763671875), 5.3269f,
 new Point2D.Double(-391.2099914550781, 793.763671875),
 new float[] {0.0f,0.4479f,0.9141f},
 new Color[] { 
	new Color(255, 255, 255, 255), new Color(0, 174, 239, 255), new Color(28, 117, 188, 255)},
 MultipleGradientPaint.CycleMethod.NO_CYCLE,
 MultipleGradientPaint.ColorSpaceType.SRGB,
 new AffineTransform(0.7733f, -0.634f, 0.634f, 0.7733f, -99.0273f, -774.9246f));
 // Small closed curve spanning about x 95.9 to 108.2 and y 81.8 to 92.8, near the lower right of
 // the large outline. It is drawn after all the curved shapes, so it lies over any of them it
 // overlaps.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(104.396,84.66);
 ((GeneralPath)shape).curveTo(103.554,84.715004,102.66701,85.00101,101.833,85.48);
 ((GeneralPath)shape).curveTo(102.352,84.611,102.542,83.698006,102.307,82.958);
 ((GeneralPath)shape).curveTo(102.13,82.411,101.735,82.005,101.19,81.816);
 ((GeneralPath)shape).curveTo(100.356,81.527,99.237,81.773,98.199005,82.476006);
 ((GeneralPath)shape).curveTo(98.05,82.577,97.90101,82.687004,97.761,82.801);
 ((GeneralPath)shape).curveTo(96.335,83.969,95.607,85.617004,95.99,86.812004);
 ((GeneralPath)shape).curveTo(96.166,87.36101,96.56,87.76501,97.104996,87.957);
 ((GeneralPath)shape).curveTo(97.772995,88.186,98.62299,88.074,99.465,87.661);
 ((GeneralPath)shape).curveTo(98.545,89.049,98.381,90.57,99.157,91.619);
 ((GeneralPath)shape).curveTo(99.727,92.394005,100.696,92.777,101.882996,92.701004);
 ((GeneralPath)shape).curveTo(102.97199,92.631004,104.135994,92.173004,105.160995,91.41701);
 ((GeneralPath)shape).curveTo(105.26299,91.34101,105.36199,91.26601,105.45899,91.184006);
 ((GeneralPath)shape).curveTo(107.479996,89.532005,108.19399,87.188,107.12399,85.742004);
 ((GeneralPath)shape).curveTo(106.552,84.966,105.584,84.582,104.396,84.66);
 ((GeneralPath)shape).closePath();
 g.setPaint(gradient);
 g.fill(shape);
 g.setTransform(_0_0_1_1);
 // Returns to _0_0, ending the groups for the rectangle, boxes and curved shapes.
 g.setTransform(_0_0_1);
 g.setTransform(_0_0);
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_1 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_1_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_1_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -96.0f));
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f  * origAlpha));
 AffineTransform _0_1_0_0_0 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 g.setTransform(_0_1_0_0_0);
 g.setTransform(_0_1_0_0);
 g.setTransform(_0_1_0);
 g.setTransform(_0_1);
 // translucent white overlay over the whole icon
 g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f  * origAlpha));
 // Blending example: with a caller alpha of 1.0 the white overlay is applied at 0.3. A pixel with
 // red 0 behind it ends at 0.3 × 255 + 0.7 × 0 ≈ 77 in red, so everything under the overlay is
 // lightened by the same proportion.
 AffineTransform _0_2 = g.getTransform();
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
 paint0 = new Color(255, 255, 255, 255);
 // Same cut-corner outline as the frame, but given directly in y-down coordinates from 0 to
 // 127.465 instead of through the mirror. It sits about 0.25 units further right than the mirrored
 // frame outline: 9.511 against 9.261 on the left.
 shape = new GeneralPath();
 ((GeneralPath)shape).moveTo(119.654,0.0);
 ((GeneralPath)shape).lineTo(10.888,0.0);
 ((GeneralPath)shape).lineTo(9.511,1.378);
 ((GeneralPath)shape).lineTo(9.511,126.086);
 ((GeneralPath)shape).lineTo(10.888,127.465);
 ((GeneralPath)shape).lineTo(119.654,127.465);
 ((GeneralPath)shape).lineTo(121.034,126.086);
 ((GeneralPath)shape).lineTo(121.034,1.378);
 ((GeneralPath)shape).closePath();
 g.setPaint(paint0);
 g.fill(shape);
 g.setTransform(_0_2);
 // Unwinds the outermost group. The final restore below then returns g to the transform it had on
 // entry.
 g.setTransform(_0);
 g.setTransform(transform);
 }
 /**
  * Left edge of the design space: paintIcon translates by -10 after scaling, so design x = 10
  * lands at the caller's x. With getOrigY at 0, design y = 0 lands at the caller's y.
  */
 public static int getOrigX() { return 10; }
 public static int getOrigY() { return 0; }

 /**
  * Divisor for the horizontal scale factor. Together with getOrigX it covers design x 10 to 122,
  * which contains the rightmost shape, the overlay ending at 121.034.
  */
 public static int getOrigWidth() { return 112; }

 /**
  * Divisor for the vertical scale factor. Design y 0 to 128 contains the lowest shape, the overlay
  * ending at 127.465.
  */
 public static int getOrigHeight() { return 128; }

 /**
  * Returns the requested height, not the height actually painted. When the box is not in the
  * 112:128 proportion, paintIcon draws shorter or narrower than these values.
  */
 public int getIconHeight() {
 return height;
 }

 /**
  * Returns the last width given to setDimension, or 112 if none was given.
  */
 public int getIconWidth() {
 return width;
 }

 /**
  * Only stores the size for the next paintIcon call and repaints nothing. A null argument throws
  * NullPointerException on the field access. No range check is made, so a zero width or height
  * makes paintIcon scale by 0 and draw nothing visible.
  */
 public void setDimension(Dimension newDimension) {
 width = newDimension.width;
 height = newDimension.height;
 }

 public void paintIcon(Component c, Graphics g, int x, int y) {
 // Works on a copy, so the antialiasing hint, transform, composite, paint and stroke changed here
 // and inside paint stay off the caller's Graphics; dispose releases the copy at the end. The cast
 // throws ClassCastException if the Graphics is not a Graphics2D.
 Graphics2D g2d = (Graphics2D)g.create();
 g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
 // The three transform steps compose so that a design point p lands at (x + coef × (p.x - 10), y +
 // coef × p.y). The order matters: translate to (x, y) first, then scale, then shift the design
 // origin in design units.
 g2d.translate(x, y);
 double coef1 = (double)this.width / (double)getOrigWidth();
 double coef2 = (double)this.height / (double)getOrigHeight();
 // Taking the smaller factor keeps the aspect ratio and fits the whole picture inside the box.
 // Example: setDimension to 56 by 128 gives coef1 = 56 / 112 = 0.5 and coef2 = 128 / 128 = 1.0.
 // Then coef = 0.5, the picture occupies 56 by 64, and the lower 64 rows of the box stay empty.
 double coef = Math.min(coef1, coef2);
 g2d.scale(coef, coef);
 // Because this comes after scale, the shift is in design units. Design x = 122 ends at x + coef ×
 // 112, for example x + 56 when coef is 0.5.
 g2d.translate(-getOrigX(), -getOrigY());
 // paint restores only the transform. The composite and paint it leaves behind are discarded with
 // this copy.
 paint(g2d);
 g2d.dispose();
 }
}
