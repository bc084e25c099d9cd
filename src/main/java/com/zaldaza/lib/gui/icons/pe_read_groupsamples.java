/*
 * Draws a fixed 128 by 128 vector picture with Java2D and exposes it as a Flamingo ResizableIcon
 * that can be drawn at any size. The static paint method holds all the geometry in that 128-unit
 * coordinate space and issues fill and draw calls in painter's order, so later shapes cover
 * earlier ones. It reads the caller's alpha once and reapplies it at every step. The instance side
 * keeps only a requested width and height, both starting at 128. setDimension changes them, and
 * paintIcon turns them into one uniform scale factor before passing a scaled copy of the Graphics
 * to paint. paint can also be called directly on any Graphics2D whose transform already maps the
 * 128-unit space to the target area.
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
 * Resizable icon for reading group samples.
 */
public class pe_read_groupsamples implements ResizableIcon {
  /**
   * Requested width in pixels. It starts at 128 because the initializer calls the static
   * getOrigWidth, and only setDimension changes it afterwards. paintIcon divides it by 128 to get
   * the horizontal scale ratio.
   */
  int width = getOrigWidth();
  /**
   * Requested height in pixels, set up like width: 128 from getOrigHeight until setDimension
   * replaces it. paintIcon divides it by 128 to get the vertical scale ratio.
   */
  int height = getOrigHeight();

  /**
   * Paints the image on the specified graphics context. You can install a
   * custom transformation on the graphics context to scale the image.
   * 
   * @param g Graphics context.
   */
  public static void paint(Graphics2D g) {
    // Scratch variables shared by all the drawing steps below. Each step assigns the shape and
    // paint, and for outlines the stroke, then pushes them into g just before its fill or draw
    // call, so nothing carries over in meaning from one step to the next.
    Shape shape = null;
    Paint paint = null;
    Stroke stroke = null;
    // Defaults to fully opaque. It is replaced by the caller's alpha only when the incoming
    // composite is a source-over AlphaComposite. Any other composite, including an AlphaComposite
    // with a different rule, leaves 1.0 here and is overwritten by an opaque source-over composite
    // at the first setComposite below.
    float origAlpha = 1.0f;
    // Read before anything on g is changed, so the caller's opacity can be folded into each
    // composite this method installs.
    Composite origComposite = g.getComposite();
    if (origComposite instanceof AlphaComposite) {
      AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
      // Only source-over alpha is carried forward. For example, a caller that installed
      // AlphaComposite.getInstance(SRC_OVER, 0.5f) gets origAlpha 0.5, so each shape of the
      // picture is blended at half strength and the whole icon fades as one unit.
      if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        origAlpha = origAlphaComposite.getAlpha();
      }
    }
    // Saved so the last statement of paint can put the caller's transform back exactly, however
    // the nested groups below change it in between.
    AffineTransform defaultTransform_ = g.getTransform();
    // Each setComposite call in this method multiplies a factor of 1.0 by origAlpha, so the
    // effective alpha is the same for all groups. Changing one factor would fade that group, and
    // the new composite would stay in effect until the next setComposite call.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    // Each group below follows the same steps: save the current transform, concatenate the group's
    // own matrix, draw, then restore the saved transform with setTransform. Nested groups restore
    // in reverse order of opening, like a stack.
    AffineTransform transform_0 = g.getTransform();
    // The matrix (1, 0, 0, 1, 0, 0) is the identity: scale 1, no shear, zero translation.
    // Concatenating it leaves coordinates unchanged. To move a group, its last two arguments would
    // become the x and y offsets, and the group's matching restore keeps that offset out of later
    // groups.
    g.transform(new AffineTransform(1.0f, 0f, 0f, 1.0f, -0f, -0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    // Opens the innermost group for the framed square panel that sits behind the three-by-three
    // grid of circles.
    AffineTransform transform_0_0_0_0_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Light gray fill for the square panel.
    paint = new Color(231, 231, 231, 255);
    // The panel spans x 59.778 to 127.0 and y 59.776 to 127.0, so it occupies the lower-right part
    // of the 128-unit canvas.
    shape = new Rectangle2D.Double(59.77799987792969, 59.7760009765625, 67.22200012207031,
            67.2239990234375);
    g.setPaint(paint);
    g.fill(shape);
    paint = new Color(1, 1, 1, 255);
    // Outline stroke 1.7036 units wide, with butt caps, miter joins at limit 10 and no dash. The
    // stroke is centered on the edge, so about 0.85 units fall outside the rectangle and the right
    // and bottom edges reach 127.85, just inside the canvas. A stroke wider than 2 units would
    // extend past 128.
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    shape = new Rectangle2D.Double(59.77799987792969, 59.7760009765625, 67.22200012207031,
            67.2239990234375);
    g.setPaint(paint);
    g.setStroke(stroke);
    // Drawn after the fill so the near-black border lies on top of the gray interior. Swapping the
    // two calls would let the fill cover the inner half of the border.
    g.draw(shape);
    // Closes the panel group before the circle grid starts.
    g.setTransform(transform_0_0_0_0_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    // Opens the container for the three rows of circles. It is closed by
    // setTransform(transform_0_0_0_0_1) after each row and finally left at the restore of
    // transform_0_0_0_0.
    AffineTransform transform_0_0_0_0_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    // First row: circles with their top edge at y 63.363, placed at x 62.536, 83.975 and 105.41,
    // about 21.44 units apart and each 18.476 units across.
    AffineTransform transform_0_0_0_0_1_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_1_0_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Gray radial shading for the top-left circle. Its center (73.291, 71.086) lies about 1.5
    // units right of and above the circle's own center (71.774, 72.601), which puts the lightest
    // spot off-center. The radius 9.2374 matches the circle's radius of 9.238. The last stop is
    // 0.8871 and the cycle method is NO_CYCLE, so the area farther than 0.8871 × 9.2374 ≈ 8.19
    // from the center, including the rim, takes the final color (128, 129, 132).
    paint = new RadialGradientPaint(new Point2D.Double(73.29100036621094, 71.08589935302734),
            9.2374f, new Point2D.Double(73.29100036621094, 71.08589935302734), new float[] { 0.0f,
                    0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f }, new Color[] {
                    new Color(209, 210, 211, 255), new Color(206, 207, 208, 255),
                    new Color(196, 197, 198, 255), new Color(181, 181, 183, 255),
                    new Color(161, 162, 164, 255), new Color(138, 139, 142, 255),
                    new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f,
                    0f));
    // Circle from x 62.536 to 81.012 and y 63.363 to 81.839. The outline that follows uses the
    // same bounds.
    shape = new Ellipse2D.Double(62.53600311279297, 63.362998962402344, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.fill(shape);
    // Every grid circle is filled first and then outlined with this near-black color and the same
    // 1.7036-unit stroke, so all nine circles share one border.
    paint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    shape = new Ellipse2D.Double(62.53600311279297, 63.362998962402344, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    // Closes the circle's inner group and then its outer group, in reverse of the order they were
    // opened. This keeps the nesting correct if either group later gains a real offset.
    g.setTransform(transform_0_0_0_0_1_0_0);
    g.setTransform(transform_0_0_0_0_1_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_1_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_1_1_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Blue variant of the shading for the middle circle of the first row. Its center (94.349,
    // 71.844) is offset from the circle's center (93.213, 72.601) by different amounts than in the
    // gray circle. The radius 9.2378 equals the circle radius. The stop positions differ slightly
    // from the gray set but still end at 0.8871.
    paint = new RadialGradientPaint(new Point2D.Double(94.34860229492188, 71.84380340576172),
            9.2378f, new Point2D.Double(94.34860229492188, 71.84380340576172), new float[] { 0.0f,
                    0.2670f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f }, new Color[] {
                    new Color(119, 165, 210, 255), new Color(116, 163, 209, 255),
                    new Color(109, 157, 206, 255), new Color(95, 148, 202, 255),
                    new Color(74, 135, 196, 255), new Color(39, 120, 189, 255),
                    new Color(29, 118, 187, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f,
                    0f));
    // Middle circle, x 83.975 to 102.451, same height band as its row.
    shape = new Ellipse2D.Double(83.9749984741211, 63.362998962402344, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.fill(shape);
    paint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    shape = new Ellipse2D.Double(83.9749984741211, 63.362998962402344, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(transform_0_0_0_0_1_1_0);
    g.setTransform(transform_0_0_0_0_1_1);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_1_2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_1_2_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // The right circle of the first row repeats the gray shading of the left one. Its gradient
    // center is moved 42.874 units in x (116.165 − 73.291), the same distance the circle itself
    // moves (105.41 − 62.536).
    paint = new RadialGradientPaint(new Point2D.Double(116.16500091552734, 71.08589935302734),
            9.2370f, new Point2D.Double(116.16500091552734, 71.08589935302734), new float[] { 0.0f,
                    0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f }, new Color[] {
                    new Color(209, 210, 211, 255), new Color(206, 207, 208, 255),
                    new Color(196, 197, 198, 255), new Color(181, 181, 183, 255),
                    new Color(161, 162, 164, 255), new Color(138, 139, 142, 255),
                    new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f,
                    0f));
    // Right circle of the first row, ending at x 123.886, about 3.1 units inside the panel's right
    // edge.
    shape = new Ellipse2D.Double(105.41000366210938, 63.362998962402344, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.fill(shape);
    paint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    shape = new Ellipse2D.Double(105.41000366210938, 63.362998962402344, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    // Closes the right circle's two groups and then the first-row group, in that order.
    g.setTransform(transform_0_0_0_0_1_2_0);
    g.setTransform(transform_0_0_0_0_1_2);
    g.setTransform(transform_0_0_0_0_1);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    // Second row: top edge at y 84.516, which is 21.153 below the first row.
    AffineTransform transform_0_0_0_0_2_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_2_0_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Yellow-to-orange shading for the left circle of the second row. It has eight stops instead
    // of seven but still ends at 0.8871. With NO_CYCLE, the outer ring about 1.04 units wide
    // (9.2379 − 0.8871 × 9.2379) is solid (246, 147, 33).
    paint = new RadialGradientPaint(new Point2D.Double(73.29100036621094, 92.23829650878906),
            9.2379f, new Point2D.Double(73.29100036621094, 92.23829650878906), new float[] { 0.0f,
                    0.2270f, 0.3794f, 0.5099f, 0.6282f, 0.7380f, 0.8403f, 0.8871f }, new Color[] {
                    new Color(248, 235, 50, 255), new Color(247, 232, 50, 255),
                    new Color(247, 226, 48, 255), new Color(247, 216, 46, 255),
                    new Color(246, 201, 43, 255), new Color(246, 182, 39, 255),
                    new Color(246, 159, 35, 255), new Color(246, 147, 33, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
    // Left circle of the second row, x 62.536 to 81.012 and y 84.516 to 102.992.
    shape = new Ellipse2D.Double(62.53600311279297, 84.51599884033203, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.fill(shape);
    paint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    shape = new Ellipse2D.Double(62.53600311279297, 84.51599884033203, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(transform_0_0_0_0_2_0_0);
    g.setTransform(transform_0_0_0_0_2_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_2_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_2_1_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // The middle circle of the second row uses the gray shading, so this row reads yellow, gray,
    // yellow, while the first row reads gray, blue, gray.
    paint = new RadialGradientPaint(new Point2D.Double(94.34860229492188, 92.99610137939453),
            9.2384f, new Point2D.Double(94.34860229492188, 92.99610137939453), new float[] { 0.0f,
                    0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f }, new Color[] {
                    new Color(209, 210, 211, 255), new Color(206, 207, 208, 255),
                    new Color(196, 197, 198, 255), new Color(181, 181, 183, 255),
                    new Color(161, 162, 164, 255), new Color(138, 139, 142, 255),
                    new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f,
                    0f));
    // Middle circle of the second row, sharing its x bounds with the first row's middle circle.
    shape = new Ellipse2D.Double(83.9749984741211, 84.51599884033203, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.fill(shape);
    paint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    shape = new Ellipse2D.Double(83.9749984741211, 84.51599884033203, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(transform_0_0_0_0_2_1_0);
    g.setTransform(transform_0_0_0_0_2_1);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_2_2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_2_2_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Yellow shading for the right circle of the second row, centered at (116.165, 92.240).
    paint = new RadialGradientPaint(new Point2D.Double(116.16500091552734, 92.24019622802734),
            9.2376f, new Point2D.Double(116.16500091552734, 92.24019622802734), new float[] { 0.0f,
                    0.2270f, 0.3794f, 0.5099f, 0.6282f, 0.7380f, 0.8403f, 0.8871f }, new Color[] {
                    new Color(248, 235, 50, 255), new Color(247, 232, 50, 255),
                    new Color(247, 226, 48, 255), new Color(247, 216, 46, 255),
                    new Color(246, 201, 43, 255), new Color(246, 182, 39, 255),
                    new Color(246, 159, 35, 255), new Color(246, 147, 33, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
    // This circle is a closed path of four cubic Bézier arcs instead of an Ellipse2D. It starts at
    // the top point (114.648, 84.517) and passes through the right, bottom and left extremes. It
    // spans x 105.41 to 123.885 and y 84.517 to 102.994, the same size as its neighbours to within
    // a thousandth. A size change has to be made here and in the outline path below, which repeats
    // the same points.
    GeneralPath path = new GeneralPath();
    path.moveTo(114.648, 84.517);
    path.curveTo(119.751, 84.517, 123.885, 88.655, 123.885, 93.756996);
    path.curveTo(123.885, 98.856995, 119.75, 102.993996, 114.648, 102.993996);
    path.curveTo(109.547005, 102.993996, 105.41, 98.855995, 105.41, 93.756996);
    path.curveTo(105.41, 88.654, 109.548, 84.517, 114.648, 84.517);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    paint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    // Outline of the same circle, rebuilt point for point. It has to stay identical to the filled
    // path, or the border will not line up with the fill.
    path = new GeneralPath();
    path.moveTo(114.648, 84.517);
    path.curveTo(119.751, 84.517, 123.885, 88.655, 123.885, 93.756996);
    path.curveTo(123.885, 98.856995, 119.75, 102.993996, 114.648, 102.993996);
    path.curveTo(109.547005, 102.993996, 105.41, 98.855995, 105.41, 93.756996);
    path.curveTo(105.41, 88.654, 109.548, 84.517, 114.648, 84.517);
    path.closePath();
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(path);
    g.setTransform(transform_0_0_0_0_2_2_0);
    g.setTransform(transform_0_0_0_0_2_2);
    // Closes the second-row group and returns to the grid container's saved transform.
    g.setTransform(transform_0_0_0_0_2);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_3 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    // Third row: top edge at y 105.672, which is 21.156 below the second row. The bottom edge is
    // at 124.146, inside the panel, which ends at 127.
    AffineTransform transform_0_0_0_0_3_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_3_0_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Gray shading for the bottom-left circle, using the same stops as the top-left one. Its
    // center is moved 42.307 units down (113.393 − 71.086).
    paint = new RadialGradientPaint(new Point2D.Double(73.29100036621094, 113.3926010131836),
            9.2374f, new Point2D.Double(73.29100036621094, 113.3926010131836), new float[] { 0.0f,
                    0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f }, new Color[] {
                    new Color(209, 210, 211, 255), new Color(206, 207, 208, 255),
                    new Color(196, 197, 198, 255), new Color(181, 181, 183, 255),
                    new Color(161, 162, 164, 255), new Color(138, 139, 142, 255),
                    new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f,
                    0f));
    // Circles in this row are 18.474 units across rather than 18.476, and the left one starts at x
    // 62.537.
    shape = new Ellipse2D.Double(62.53700256347656, 105.6719970703125, 18.474000930786133,
            18.474000930786133);
    g.setPaint(paint);
    g.fill(shape);
    paint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    shape = new Ellipse2D.Double(62.53700256347656, 105.6719970703125, 18.474000930786133,
            18.474000930786133);
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(transform_0_0_0_0_3_0_0);
    g.setTransform(transform_0_0_0_0_3_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_3_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_3_1_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Blue shading again for the middle of the bottom row, so the blue circles occupy the middle
    // column of the first and third rows.
    paint = new RadialGradientPaint(new Point2D.Double(94.34860229492188, 114.15039825439453),
            9.2378f, new Point2D.Double(94.34860229492188, 114.15039825439453), new float[] { 0.0f,
                    0.2670f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f }, new Color[] {
                    new Color(119, 165, 210, 255), new Color(116, 163, 209, 255),
                    new Color(109, 157, 206, 255), new Color(95, 148, 202, 255),
                    new Color(74, 135, 196, 255), new Color(39, 120, 189, 255),
                    new Color(29, 118, 187, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f,
                    0f));
    // Middle circle of the bottom row, x 83.976 to 102.450.
    shape = new Ellipse2D.Double(83.97599792480469, 105.6719970703125, 18.474000930786133,
            18.474000930786133);
    g.setPaint(paint);
    g.fill(shape);
    paint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    shape = new Ellipse2D.Double(83.97599792480469, 105.6719970703125, 18.474000930786133,
            18.474000930786133);
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    g.setTransform(transform_0_0_0_0_3_1_0);
    g.setTransform(transform_0_0_0_0_3_1);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_3_2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_0_3_2_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Gray shading for the bottom-right circle, centered at (116.165, 113.395). This is within
    // 0.002 of the bottom-left circle's gradient height.
    paint = new RadialGradientPaint(new Point2D.Double(116.16500091552734, 113.39450073242188),
            9.2376f, new Point2D.Double(116.16500091552734, 113.39450073242188), new float[] { 0.0f,
                    0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f }, new Color[] {
                    new Color(209, 210, 211, 255), new Color(206, 207, 208, 255),
                    new Color(196, 197, 198, 255), new Color(181, 181, 183, 255),
                    new Color(161, 162, 164, 255), new Color(138, 139, 142, 255),
                    new Color(128, 129, 132, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f,
                    0f));
    // The bottom-right circle returns to the 18.476 diameter used in the upper rows.
    shape = new Ellipse2D.Double(105.41000366210938, 105.67200469970703, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.fill(shape);
    paint = new Color(1, 1, 1, 255);
    stroke = new BasicStroke(1.7036f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, null, 0f);
    shape = new Ellipse2D.Double(105.41000366210938, 105.67200469970703, 18.47599983215332,
            18.47599983215332);
    g.setPaint(paint);
    g.setStroke(stroke);
    g.draw(shape);
    // Closes the last circle, then the third row, then the grid container.
    g.setTransform(transform_0_0_0_0_3_2_0);
    g.setTransform(transform_0_0_0_0_3_2);
    g.setTransform(transform_0_0_0_0_3);
    // Closes the group holding the panel and grid. The next group starts from the same transform
    // this one started from.
    g.setTransform(transform_0_0_0_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    // Opens the group for the left-hand artwork, roughly x 0 to 74 and y 0 to 68: two upright
    // outlined shapes with gradient interiors, and a tall outline on each side of them.
    AffineTransform transform_0_0_0_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // This subgroup saves, applies and restores a transform without drawing anything, so it has no
    // visible effect.
    g.setTransform(transform_0_0_0_1_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_1_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Near-black fill for the first upright shape, spanning x 13.785 to 38.426 and y 6.123 to
    // about 58.7.
    paint = new Color(2, 2, 2, 255);
    path = new GeneralPath();
    // Outer subpath. It runs left along the top edge, down the left side, right along the rounded
    // bottom and back up the right side.
    path.moveTo(38.219, 6.329);
    path.curveTo(38.086002, 6.197, 37.908, 6.123, 37.722, 6.123);
    path.lineTo(14.496, 6.123);
    path.curveTo(14.107, 6.123, 13.794001, 6.4370003, 13.793, 6.8250003);
    path.lineTo(13.785, 11.35);
    path.curveTo(13.785, 11.676001, 14.011, 11.938001, 14.311, 12.018001);
    path.curveTo(14.407, 12.068001, 14.511, 12.101001, 14.625, 12.101001);
    path.lineTo(17.517, 12.101001);
    path.lineTo(17.559, 53.375);
    path.curveTo(17.559, 53.548, 17.622, 53.715, 17.737, 53.842);
    path.curveTo(20.608, 57.077, 23.467, 58.715, 26.241, 58.715);
    path.curveTo(26.306, 58.715, 26.373, 58.715, 26.439, 58.713);
    path.curveTo(29.155998, 58.636, 31.807999, 56.988003, 34.321, 53.813);
    path.curveTo(34.419, 53.688, 34.473, 53.535, 34.473, 53.375);
    path.lineTo(34.498, 12.101002);
    path.lineTo(37.721, 12.101002);
    path.curveTo(38.108, 12.101002, 38.424, 11.787002, 38.424, 11.397001);
    path.lineTo(38.426, 6.826001);
    path.curveTo(38.425, 6.64, 38.352, 6.461, 38.219, 6.329);
    path.closePath();
    // The inner subpath traces the interior in the opposite direction: down the right side, left
    // along the bottom, up the left side and right along the top. GeneralPath defaults to the
    // non-zero winding rule, so the two windings cancel inside and leave a hole, and only a dark
    // rim is painted. Reversing the direction of either subpath would fill the interior solid
    // black.
    path.moveTo(37.016, 10.694);
    path.lineTo(33.813, 10.694);
    path.curveTo(33.612, 10.694, 33.433, 10.780001, 33.306, 10.915);
    path.curveTo(33.174, 11.043, 33.093, 11.22, 33.093, 11.416);
    path.lineTo(33.067997, 53.127);
    path.curveTo(30.873997, 55.836998, 28.631996, 57.241997, 26.399998, 57.304);
    path.curveTo(24.007998, 57.373, 21.552998, 55.957, 18.965998, 53.104);
    path.lineTo(18.922998, 11.492001);
    path.curveTo(18.922998, 11.280001, 18.823997, 11.096001, 18.675, 10.968);
    path.curveTo(18.546999, 10.805, 18.355999, 10.693001, 18.133, 10.693001);
    path.lineTo(15.192999, 10.693001);
    path.lineTo(15.197999, 7.528001);
    path.lineTo(37.017998, 7.528001);
    path.lineTo(37.016, 10.694);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_1_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_1_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Horizontal gradient for the interior of the first shape. The gradient transform (1, 0, 0,
    // −1, −476, −793) maps x to x − 476 and y to −y − 793. The start (491.193, −825.419) lands at
    // (15.193, 32.419) and the end (513.019, −825.419) at (37.019, 32.419), so the blend runs
    // exactly across the interior, which spans x 15.193 to 37.018. Edits to the stored points must
    // be made in that flipped, shifted space.
    paint = new LinearGradientPaint(new Point2D.Double(491.1933898925781, -825.4188842773438),
            new Point2D.Double(513.0186157226562, -825.4188842773438), new float[] { 0.0f, 0.3436f,
                    0.7362f }, new Color[] { new Color(43, 172, 226, 255),
                    new Color(242, 242, 242, 255), new Color(41, 170, 225, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0f, 0f, -1.0f, -476.0f, -793.0f));
    // Same outline as the hole above, now filled on its own so the gradient fills the hole left in
    // the dark rim. Its coordinates differ from the hole only by about a thousandth.
    path = new GeneralPath();
    path.moveTo(37.016, 10.693);
    path.lineTo(33.813, 10.693);
    path.curveTo(33.612, 10.693, 33.433, 10.779, 33.306, 10.915);
    path.curveTo(33.174, 11.043, 33.093, 11.219, 33.093, 11.416);
    path.lineTo(33.067997, 53.128002);
    path.curveTo(30.873997, 55.838, 28.631996, 57.244003, 26.399998, 57.305);
    path.curveTo(24.007998, 57.375, 21.552998, 55.959, 18.965998, 53.105);
    path.lineTo(18.922998, 11.493);
    path.curveTo(18.922998, 11.281, 18.823997, 11.097, 18.675, 10.969);
    path.curveTo(18.546999, 10.806, 18.355999, 10.694, 18.133, 10.694);
    path.lineTo(15.192999, 10.694);
    path.lineTo(15.197999, 7.5290003);
    path.lineTo(37.017998, 7.5290003);
    path.lineTo(37.016, 10.693);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_1_1);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_1_2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Multicolored gradient for the lower band of the first shape. Through the same flip it runs
    // from x 18.945 to 33.084 at y 43.191, which matches the band's width. Its stops begin at
    // 0.1104 rather than 0, and NO_CYCLE fills the area before the first stop with the first
    // color.
    paint = new LinearGradientPaint(new Point2D.Double(494.9453125, -836.19140625),
            new Point2D.Double(509.0840148925781, -836.19140625), new float[] { 0.1104f, 0.1327f,
                    0.1785f, 0.2440f, 0.3129f, 0.6012f, 0.6639f, 0.8043f, 0.9325f }, new Color[] {
                    new Color(142, 198, 65, 255), new Color(130, 196, 77, 255),
                    new Color(94, 190, 123, 255), new Color(4, 181, 175, 255),
                    new Color(43, 172, 226, 255), new Color(41, 182, 233, 255),
                    new Color(21, 161, 219, 255), new Color(72, 109, 180, 255),
                    new Color(103, 48, 144, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, -1.0f,
                    -476.0f, -793.0f));
    // Band path. Its top edge is a curve from (18.944, 29.075) back to (33.084, 29.075) with
    // control points (18.945, 29.075) and (26.67, 30.828), so it bows slightly downward. Its sides
    // follow the interior walls down to the rounded bottom near y 57.3.
    path = new GeneralPath();
    path.moveTo(33.084, 29.075);
    path.lineTo(33.07, 53.128);
    path.curveTo(30.876, 55.837997, 28.633, 57.242996, 26.403, 57.305);
    path.curveTo(24.011, 57.374, 21.555, 55.958, 18.969, 53.105);
    path.lineTo(18.944, 29.074999);
    path.curveTo(18.945, 29.075, 26.67, 30.828, 33.084, 29.075);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_1_2);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_1_3 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Gradient for the small bar near the top of the interior. After the flip it runs from x
    // 21.947 to 37.49 along y 11.393, the bar's full length at its vertical middle. It is light
    // gray for the first 57%, then darkens through stops packed between 0.5706 and 0.7239. Beyond
    // 0.7239, about x 33.2, NO_CYCLE keeps the last near-black color.
    paint = new LinearGradientPaint(new Point2D.Double(497.9472961425781, -804.392578125),
            new Point2D.Double(513.4901733398438, -804.392578125), new float[] { 0.0f, 0.5706f,
                    0.5837f, 0.6233f, 0.6586f, 0.6881f, 0.7108f, 0.7239f }, new Color[] {
                    new Color(242, 242, 242, 255), new Color(43, 172, 226, 255),
                    new Color(11, 163, 217, 255), new Color(51, 134, 162, 255),
                    new Color(74, 103, 118, 255), new Color(63, 73, 80, 255),
                    new Color(34, 35, 36, 255), new Color(1, 1, 1, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0f, 0f, -1.0f, -476.0f, -793.0f));
    // Bar with rounded ends, x 21.947 to 37.49 and y 10.711 to 12.073, about 1.36 units tall. It
    // is painted over the top of the interior gradient.
    path = new GeneralPath();
    path.moveTo(36.809, 10.711);
    path.lineTo(22.628, 10.711);
    path.curveTo(22.253, 10.711, 21.947, 11.016001, 21.947, 11.392);
    path.curveTo(21.947, 11.768001, 22.252, 12.073, 22.628, 12.073);
    path.lineTo(36.809, 12.073);
    path.curveTo(37.184998, 12.073, 37.489998, 11.768, 37.489998, 11.392);
    path.curveTo(37.49, 11.017, 37.186, 10.711, 36.809, 10.711);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_1_3);
    g.setTransform(transform_0_0_0_1_1);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_2_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Second upright shape, built the same way as the first but shifted 22.078 units right and
    // 9.069 units down (60.297 − 38.219 and 15.398 − 6.329).
    paint = new Color(2, 2, 2, 255);
    path = new GeneralPath();
    path.moveTo(60.297, 15.398);
    path.curveTo(60.165, 15.264999, 59.985, 15.191999, 59.8, 15.191999);
    path.lineTo(36.574, 15.191999);
    path.curveTo(36.185, 15.191999, 35.871002, 15.504999, 35.870003, 15.8949995);
    path.lineTo(35.863003, 20.418);
    path.curveTo(35.862003, 20.744999, 36.089005, 21.005999, 36.388004, 21.087);
    path.curveTo(36.485004, 21.136, 36.588005, 21.17, 36.703003, 21.17);
    path.lineTo(39.593002, 21.17);
    path.lineTo(39.636, 62.446);
    path.curveTo(39.636, 62.618, 39.698, 62.785, 39.812, 62.913);
    path.curveTo(42.684002, 66.149, 45.543, 67.785995, 48.317, 67.785995);
    path.curveTo(48.383003, 67.785995, 48.449, 67.785995, 48.515003, 67.784);
    path.curveTo(51.234005, 67.70699, 53.885002, 66.058, 56.399002, 62.883995);
    path.curveTo(56.498, 62.758995, 56.550003, 62.605995, 56.550003, 62.446995);
    path.lineTo(56.575005, 21.170994);
    path.lineTo(59.796005, 21.170994);
    path.curveTo(60.185005, 21.170994, 60.501007, 20.856995, 60.501007, 20.468994);
    path.lineTo(60.503006, 15.896994);
    path.curveTo(60.502, 15.708, 60.429, 15.53, 60.297, 15.398);
    path.closePath();
    // Inner subpath, wound opposite to the outer one, which cuts the hole as in the first shape.
    path.moveTo(59.093, 19.763);
    path.lineTo(55.889, 19.763);
    path.curveTo(55.686, 19.763, 55.51, 19.849, 55.382, 19.984001);
    path.curveTo(55.25, 20.111002, 55.169, 20.289001, 55.169, 20.485);
    path.lineTo(55.143997, 62.197002);
    path.curveTo(52.949997, 64.907005, 50.706997, 66.312004, 48.475, 66.376);
    path.curveTo(46.084, 66.441, 43.628998, 65.027, 41.042, 62.175);
    path.lineTo(41.0, 20.561);
    path.curveTo(41.0, 20.35, 40.901, 20.165, 40.752, 20.038);
    path.curveTo(40.622997, 19.875, 40.434, 19.764, 40.21, 19.764);
    path.lineTo(37.27, 19.764);
    path.lineTo(37.275, 16.598999);
    path.lineTo(59.094, 16.598999);
    path.lineTo(59.093, 19.763);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_2_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_2_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Interior gradient for the second shape. Through the same transform its ends map to x 37.269
    // and 59.094 at y 41.487, spanning the interior. The start point sits 22.076 units right of
    // the first shape's, matching the shift.
    paint = new LinearGradientPaint(new Point2D.Double(513.2694702148438, -834.4873046875),
            new Point2D.Double(535.0938110351562, -834.4873046875), new float[] { 0.0f, 0.3436f,
                    0.7362f }, new Color[] { new Color(43, 172, 226, 255),
                    new Color(242, 242, 242, 255), new Color(41, 170, 225, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0f, 0f, -1.0f, -476.0f, -793.0f));
    path = new GeneralPath();
    path.moveTo(59.093, 19.763);
    path.lineTo(55.889, 19.763);
    path.curveTo(55.686, 19.763, 55.51, 19.849, 55.382, 19.983);
    path.curveTo(55.25, 20.111, 55.169, 20.288, 55.169, 20.485);
    path.lineTo(55.143997, 62.197002);
    path.curveTo(52.949997, 64.907005, 50.706997, 66.311005, 48.475, 66.374);
    path.curveTo(46.084, 66.441, 43.628998, 65.025, 41.042, 62.173);
    path.lineTo(40.999, 20.56);
    path.curveTo(40.999, 20.348, 40.899002, 20.164999, 40.75, 20.036999);
    path.curveTo(40.622, 19.873999, 40.431, 19.762999, 40.209, 19.762999);
    path.lineTo(37.269, 19.762999);
    path.lineTo(37.273003, 16.596998);
    path.lineTo(59.093002, 16.596998);
    path.lineTo(59.093002, 19.763);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_2_1);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_2_2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Warm gradient with fifteen stops for the second shape's lower band, mapped to x 41.002 to
    // 55.144 along y 52.247. The fractions and colors arrays must have the same length and
    // strictly increasing fractions, or the constructor throws IllegalArgumentException.
    paint = new LinearGradientPaint(
            new Point2D.Double(517.0020141601562, -845.2470703125),
            new Point2D.Double(531.1444702148438, -845.2470703125),
            new float[] { 0.0613f, 0.0768f, 0.1540f, 0.2286f, 0.2990f, 0.3640f, 0.4217f, 0.4663f,
                    0.5079f, 0.5594f, 0.6380f, 0.6706f, 0.7367f, 0.8306f, 0.9448f },
            new Color[] { new Color(241, 91, 43, 255), new Color(241, 102, 43, 255),
                    new Color(242, 142, 44, 255), new Color(243, 176, 46, 255),
                    new Color(247, 203, 51, 255), new Color(247, 220, 51, 255),
                    new Color(248, 231, 49, 255), new Color(248, 237, 52, 255),
                    new Color(253, 238, 28, 255), new Color(252, 238, 33, 255),
                    new Color(252, 238, 35, 255), new Color(254, 226, 0, 255),
                    new Color(253, 190, 22, 255), new Color(246, 133, 33, 255),
                    new Color(236, 34, 39, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, -1.0f,
                    -476.0f, -793.0f));
    // Band with its top at y 38.13, which is 9.055 below the first band's top at 29.075. That is
    // close to the 9.069 shift between the two shapes.
    path = new GeneralPath();
    path.moveTo(55.144, 38.13);
    path.lineTo(55.13, 62.184);
    path.curveTo(52.935, 64.894, 50.692, 66.299995, 48.462, 66.361);
    path.curveTo(46.070004, 66.43, 43.615, 65.014, 41.028, 62.161);
    path.lineTo(41.002, 38.13);
    path.curveTo(41.004, 38.13, 48.729, 39.884, 55.144, 38.13);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_2_2);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_2_3 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Bar gradient for the second shape, mapped to x 44.051 to 59.596 along y 20.456. This is the
    // bar below, moved the same way as the first bar.
    paint = new LinearGradientPaint(new Point2D.Double(520.05078125, -813.4556274414062),
            new Point2D.Double(535.595703125, -813.4556274414062), new float[] { 0.0f, 0.5706f,
                    0.5837f, 0.6233f, 0.6586f, 0.6881f, 0.7108f, 0.7239f }, new Color[] {
                    new Color(242, 242, 242, 255), new Color(43, 172, 226, 255),
                    new Color(11, 163, 217, 255), new Color(51, 134, 162, 255),
                    new Color(74, 103, 118, 255), new Color(63, 73, 80, 255),
                    new Color(34, 35, 36, 255), new Color(1, 1, 1, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0f, 0f, -1.0f, -476.0f, -793.0f));
    // Bar with rounded ends, x 44.051 to 59.596 and y 19.774 to 21.137.
    path = new GeneralPath();
    path.moveTo(58.913, 19.774);
    path.lineTo(44.732998, 19.774);
    path.curveTo(44.357, 19.774, 44.051, 20.08, 44.051, 20.456);
    path.curveTo(44.051, 20.831, 44.355, 21.137, 44.732998, 21.137);
    path.lineTo(58.913, 21.137);
    path.curveTo(59.288998, 21.137, 59.595997, 20.831999, 59.595997, 20.456);
    path.curveTo(59.594, 20.079, 59.289, 19.774, 58.913, 19.774);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_2_3);
    g.setTransform(transform_0_0_0_1_2);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_3 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Gradient for the thin ellipse that caps the first band. Through the flip it runs along y
    // 29.074 from x 18.945 to 33.084, which is the band's top edge.
    paint = new LinearGradientPaint(new Point2D.Double(494.9453125, -822.07421875),
            new Point2D.Double(509.0840148925781, -822.07421875), new float[] { 0.1104f, 0.1337f,
                    0.1816f, 0.2491f, 0.3129f, 0.6012f, 0.6639f, 0.8043f, 0.9325f }, new Color[] {
                    new Color(4, 105, 56, 255), new Color(2, 106, 67, 255),
                    new Color(11, 110, 95, 255), new Color(26, 114, 137, 255),
                    new Color(32, 117, 188, 255), new Color(41, 182, 233, 255),
                    new Color(5, 152, 205, 255), new Color(2, 92, 142, 255),
                    new Color(40, 37, 97, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, -1.0f,
                    -476.0f, -793.0f));
    // Ellipse 14.14 wide and 1.692 tall, centered at (26.015, 29.074) on the band's top edge at y
    // 29.075. Half of it overlaps the band and half the interior above. It is painted after the
    // band, so it covers the band's curved top.
    shape = new Ellipse2D.Double(18.94499969482422, 28.227998733520508, 14.140000343322754,
            1.6920000314712524);
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform_0_0_0_1_3);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_4 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Gradient with fourteen stops for the second cap, mapped to x 41.004 to 55.144 along y
    // 38.042.
    paint = new LinearGradientPaint(new Point2D.Double(517.00390625, -831.0419921875),
            new Point2D.Double(531.1444702148438, -831.0419921875), new float[] { 0.0f, 0.0800f,
                    0.2616f, 0.3497f, 0.3855f, 0.4344f, 0.4842f, 0.5344f, 0.5853f, 0.6380f, 0.6706f,
                    0.7367f, 0.8306f, 0.9448f }, new Color[] { new Color(239, 66, 55, 255),
                    new Color(241, 92, 50, 255), new Color(246, 133, 36, 255),
                    new Color(248, 149, 33, 255), new Color(251, 170, 27, 255),
                    new Color(255, 195, 21, 255), new Color(255, 215, 0, 255),
                    new Color(255, 228, 0, 255), new Color(253, 236, 10, 255),
                    new Color(252, 238, 35, 255), new Color(252, 222, 0, 255),
                    new Color(234, 181, 32, 255), new Color(213, 122, 43, 255),
                    new Color(190, 32, 46, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0f, 0f, -1.0f,
                    -476.0f, -793.0f));
    // Cap ellipse for the second band, centered at y 38.042, about 0.09 above that band's top at
    // 38.13.
    shape = new Ellipse2D.Double(41.00400161743164, 37.196998596191406, 14.140000343322754,
            1.690000057220459);
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform_0_0_0_1_4);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_5 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_5_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // First tall side outline, a near-black shape from about x 0.29 to 16.40 and y 0.30 to 63.19.
    // Its left edge reaches x 0.288 along a short vertical run from y 28.981 to 34.47, and its
    // inner side has its deepest point at (4.887, 31.714).
    paint = new Color(1, 1, 1, 255);
    path = new GeneralPath();
    path.moveTo(14.097, 63.011);
    path.lineTo(13.982, 62.968002);
    path.lineTo(13.925, 62.960003);
    path.curveTo(13.692, 62.921, 13.315001, 62.861004, 12.819, 62.605003);
    path.curveTo(11.429, 62.116005, 10.218, 61.266003, 9.257, 60.091003);
    path.curveTo(8.307, 58.921005, 7.683, 57.436005, 7.402, 55.673004);
    path.curveTo(7.136, 53.959003, 6.988, 51.127003, 6.9639997, 47.252007);
    path.curveTo(6.9459996, 43.441006, 6.7669997, 40.773006, 6.429, 39.321007);
    path.curveTo(6.108, 37.94301, 5.4589996, 36.842007, 4.498, 36.050007);
    path.curveTo(3.538, 35.259007, 2.2680001, 34.837006, 0.7240002, 34.798008);
    path.lineTo(0.6080002, 34.79501);
    path.lineTo(0.288, 34.47);
    path.lineTo(0.288, 28.981);
    path.lineTo(0.60599995, 28.656);
    path.lineTo(0.72299993, 28.653);
    path.curveTo(2.267, 28.615, 3.538, 28.197, 4.5, 27.414);
    path.curveTo(5.459, 26.632, 6.108, 25.539, 6.428, 24.164);
    path.curveTo(6.766, 22.71, 6.946, 20.181, 6.963, 16.647999);
    path.curveTo(6.988, 12.904999, 7.0509996, 10.638999, 7.159, 9.514999);
    path.curveTo(7.354, 7.6779995, 7.732, 6.1639996, 8.281, 5.0149994);
    path.curveTo(8.834, 3.8649993, 9.529, 2.9299994, 10.346001, 2.2359993);
    path.curveTo(11.159, 1.5479994, 12.214001, 1.0149994, 13.4800005, 0.6529994);
    path.lineTo(13.644, 0.6089994);
    path.curveTo(13.773, 0.5749994, 13.937, 0.5349994, 14.014, 0.5019994);
    path.lineTo(14.035, 0.49299937);
    path.lineTo(14.103, 0.47699937);
    path.lineTo(16.043, 0.3);
    path.lineTo(16.401999, 0.628);
    path.lineTo(16.401999, 4.098);
    path.lineTo(16.074999, 4.4240003);
    path.lineTo(14.955999, 4.4240003);
    path.curveTo(13.247, 4.4240003, 11.976, 5.9630003, 11.216, 6.882);
    path.curveTo(11.073999, 7.054, 10.948, 7.206, 10.839, 7.327);
    path.curveTo(10.389, 7.823, 9.854, 9.11, 9.86, 12.43);
    path.curveTo(9.856, 18.059, 9.733999, 21.672, 9.497, 23.169);
    path.curveTo(9.099, 25.534, 8.405, 27.390001, 7.4309998, 28.689001);
    path.curveTo(7.212, 28.982, 7.029, 29.275002, 6.8529997, 29.559002);
    path.curveTo(6.396, 30.295002, 5.9319997, 31.041002, 4.8869996, 31.714003);
    path.curveTo(6.4729996, 32.615, 7.094, 33.852, 7.8019996, 35.265003);
    path.lineTo(7.8369994, 35.334003);
    path.curveTo(7.9559994, 35.569004, 8.077999, 35.814003, 8.2109995, 36.067005);
    path.curveTo(9.316999, 38.174004, 9.856999, 41.509007, 9.8619995, 46.255005);
    path.curveTo(9.858, 50.485004, 9.898, 52.916004, 9.985, 53.686005);
    path.curveTo(10.141999, 55.019005, 10.528999, 55.952003, 11.136, 56.454006);
    path.curveTo(11.314, 56.603004, 11.512, 56.820007, 11.742, 57.072006);
    path.curveTo(12.469999, 57.867004, 13.566, 59.067005, 14.958, 59.067005);
    path.lineTo(16.077, 59.067005);
    path.lineTo(16.404, 59.393005);
    path.lineTo(16.404, 62.860004);
    path.lineTo(16.043999, 63.187004);
    path.lineTo(14.097, 63.011);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_5_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_5_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    paint = new Color(1, 1, 1, 255);
    // A second path over the same shape. It is a strip about 0.58 units wide, made of an inner and
    // an outer subpath wound in opposite directions, so the non-zero fill covers only the strip
    // between them. The strip is centered on the previous shape's edge: 16.402 lies midway between
    // 16.114 and 16.69, and 0.288 midway between 0.0 and 0.577. It acts like a stroke drawn as a
    // fill and thickens the border by about 0.29 outward.
    path = new GeneralPath();
    path.moveTo(15.943, 0.598);
    path.lineTo(16.114, 0.755);
    path.lineTo(16.114, 3.9780002);
    path.lineTo(15.957001, 4.135);
    path.lineTo(14.957001, 4.135);
    path.curveTo(13.114, 4.135, 11.787001, 5.7400002, 10.995001, 6.6990004);
    path.curveTo(10.856001, 6.866, 10.733001, 7.0150003, 10.626, 7.1330004);
    path.curveTo(9.923, 7.9080005, 9.568001, 9.690001, 9.573, 12.428);
    path.curveTo(9.569, 18.043, 9.448, 21.641, 9.213, 23.122002);
    path.curveTo(8.823, 25.440002, 8.147, 27.253002, 7.2020006, 28.513);
    path.curveTo(6.9720006, 28.821001, 6.7840004, 29.124, 6.6020007, 29.415);
    path.curveTo(6.0900006, 30.240002, 5.6040006, 31.023, 4.2910004, 31.728);
    path.curveTo(6.1450005, 32.601, 6.7680006, 33.842, 7.5460005, 35.392002);
    path.curveTo(7.6760006, 35.649002, 7.8100004, 35.918003, 7.9560003, 36.197002);
    path.curveTo(9.04, 38.264004, 9.569, 41.552002, 9.574, 46.253002);
    path.curveTo(9.570001, 50.488003, 9.611, 52.929, 9.699, 53.715004);
    path.curveTo(9.866, 55.124004, 10.287001, 56.120003, 10.952001, 56.673004);
    path.curveTo(11.114, 56.807003, 11.306001, 57.018005, 11.529, 57.263004);
    path.curveTo(12.2890005, 58.093006, 13.438001, 59.353004, 14.958, 59.353004);
    path.lineTo(15.958, 59.353004);
    path.lineTo(16.115, 59.509003);
    path.lineTo(16.115, 62.728004);
    path.lineTo(15.944, 62.884003);
    path.lineTo(14.163, 62.725002);
    path.lineTo(14.085, 62.696003);
    path.curveTo(14.071, 62.689003, 14.0, 62.679005, 13.942, 62.668003);
    path.curveTo(13.740001, 62.634003, 13.402, 62.579002, 12.951, 62.347004);
    path.curveTo(11.581, 61.861004, 10.407001, 61.038002, 9.481, 59.908005);
    path.curveTo(8.564, 58.780006, 7.96, 57.339005, 7.6879997, 55.626003);
    path.curveTo(7.423, 53.928, 7.2769995, 51.110004, 7.252, 47.251003);
    path.curveTo(7.2339997, 43.418003, 7.052, 40.726, 6.7089996, 39.257004);
    path.curveTo(6.3739996, 37.814003, 5.6919994, 36.661003, 4.6819997, 35.828003);
    path.curveTo(3.6709995, 34.996002, 2.3419998, 34.552002, 0.7309997, 34.510002);
    path.lineTo(0.5769997, 34.353);
    path.lineTo(0.5769997, 29.1);
    path.lineTo(0.7309997, 28.943);
    path.curveTo(2.3409996, 28.902, 3.6709998, 28.463001, 4.6819997, 27.638);
    path.curveTo(5.6919994, 26.815, 6.3739996, 25.668001, 6.7079997, 24.23);
    path.curveTo(7.0509996, 22.758, 7.2339997, 20.208, 7.2509995, 16.65);
    path.curveTo(7.2759995, 12.917, 7.3379993, 10.658999, 7.4449997, 9.542);
    path.curveTo(7.638, 7.74, 8.007, 6.258, 8.542, 5.14);
    path.curveTo(9.077, 4.027, 9.746, 3.1239998, 10.533, 2.4559999);
    path.curveTo(11.316, 1.7929999, 12.335, 1.2799999, 13.559, 0.9299998);
    path.curveTo(13.591, 0.9219998, 13.649, 0.90599984, 13.719, 0.88699985);
    path.curveTo(13.854, 0.8519998, 14.038, 0.80399984, 14.124, 0.7679998);
    path.lineTo(14.171, 0.75699985);
    path.lineTo(15.943, 0.598);
    // The outer subpath starts here. The inner subpath's last point is already its start (15.943,
    // 0.598), so it encloses its area without a closePath.
    path.moveTo(16.144, 0.001);
    path.lineTo(15.891999, 0.023);
    path.lineTo(14.120999, 0.18);
    path.lineTo(14.077, 0.184);
    path.lineTo(14.033999, 0.195);
    path.lineTo(13.988, 0.206);
    path.lineTo(13.945, 0.21700001);
    path.lineTo(13.903999, 0.23400001);
    path.curveTo(13.851999, 0.25500003, 13.660999, 0.305, 13.579999, 0.326);
    path.lineTo(13.482999, 0.351);
    path.lineTo(13.4089985, 0.372);
    path.curveTo(12.096998, 0.747, 11.006998, 1.299, 10.161999, 2.014);
    path.curveTo(9.312, 2.735, 8.593, 3.702, 8.022, 4.888);
    path.curveTo(7.458, 6.0690002, 7.0720005, 7.613, 6.872, 9.479);
    path.curveTo(6.763, 10.619, 6.701, 12.893, 6.6740003, 16.644001);
    path.curveTo(6.657, 20.157001, 6.4800005, 22.664001, 6.1470003, 24.097);
    path.curveTo(5.8420005, 25.408, 5.227, 26.449, 4.3180003, 27.188);
    path.curveTo(3.4070003, 27.932, 2.1950004, 28.327, 0.7160003, 28.364);
    path.lineTo(0.481, 28.37);
    path.lineTo(0.317, 28.538);
    path.lineTo(0.163, 28.695);
    path.lineTo(0.0, 28.864);
    path.lineTo(0.0, 29.098);
    path.lineTo(0.0, 34.350998);
    path.lineTo(0.0, 34.586998);
    path.lineTo(0.166, 34.754997);
    path.lineTo(0.319, 34.910995);
    path.lineTo(0.482, 35.077995);
    path.lineTo(0.71599996, 35.083996);
    path.curveTo(2.195, 35.121994, 3.4049997, 35.521996, 4.315, 36.270996);
    path.curveTo(5.224, 37.021996, 5.841, 38.069996, 6.148, 39.384995);
    path.curveTo(6.481, 40.815994, 6.659, 43.461994, 6.6749997, 47.251995);
    path.curveTo(6.7, 51.140995, 6.8489995, 53.988995, 7.1169996, 55.713997);
    path.curveTo(7.4059997, 57.527996, 8.051, 59.062996, 9.033, 60.269997);
    path.curveTo(10.021, 61.476997, 11.262, 62.352997, 12.722, 62.876995);
    path.curveTo(13.242001, 63.138996, 13.635, 63.201996, 13.849, 63.237995);
    path.lineTo(13.877, 63.241997);
    path.lineTo(13.915999, 63.249996);
    path.lineTo(13.957999, 63.264996);
    path.lineTo(14.032, 63.293995);
    path.lineTo(14.11, 63.300995);
    path.lineTo(15.891, 63.458996);
    path.lineTo(16.143, 63.481995);
    path.lineTo(16.33, 63.312996);
    path.lineTo(16.501, 63.156998);
    path.lineTo(16.691, 62.983997);
    path.lineTo(16.691, 62.73);
    path.lineTo(16.691, 59.51);
    path.lineTo(16.691, 59.271);
    path.lineTo(16.52, 59.102);
    path.lineTo(16.362, 58.945);
    path.lineTo(16.194, 58.776);
    path.lineTo(15.956, 58.776);
    path.lineTo(14.956, 58.776);
    path.curveTo(13.692, 58.776, 12.647, 57.634003, 11.955, 56.878002);
    path.curveTo(11.717, 56.616, 11.512, 56.391003, 11.318, 56.231003);
    path.curveTo(10.771999, 55.777004, 10.419, 54.908005, 10.271, 53.649002);
    path.curveTo(10.186, 52.893, 10.146, 50.473003, 10.15, 46.256);
    path.curveTo(10.1449995, 41.46, 9.594, 38.082, 8.466, 35.932);
    path.curveTo(8.334, 35.68, 8.212, 35.438, 8.094, 35.203);
    path.lineTo(8.059, 35.135998);
    path.curveTo(7.388, 33.797997, 6.793, 32.613, 5.414, 31.699997);
    path.curveTo(6.256, 31.065996, 6.678, 30.386997, 7.0889997, 29.724997);
    path.curveTo(7.271, 29.432997, 7.45, 29.145996, 7.6629996, 28.861996);
    path.curveTo(8.663, 27.527996, 9.375, 25.629995, 9.781, 23.219995);
    path.curveTo(10.021, 21.702995, 10.144, 18.073996, 10.148, 12.430996);
    path.curveTo(10.143, 9.033996, 10.712999, 7.896996, 11.052, 7.521996);
    path.curveTo(11.1640005, 7.397996, 11.293, 7.243996, 11.438, 7.066996);
    path.curveTo(12.165, 6.185996, 13.382999, 4.712996, 14.955999, 4.712996);
    path.lineTo(15.955999, 4.712996);
    path.lineTo(16.194, 4.712996);
    path.lineTo(16.363, 4.544996);
    path.lineTo(16.52, 4.386996);
    path.lineTo(16.69, 4.2179956);
    path.lineTo(16.69, 3.978);
    path.lineTo(16.69, 0.755);
    path.lineTo(16.69, 0.501);
    path.lineTo(16.504, 0.33);
    path.lineTo(16.331999, 0.17300001);
    path.lineTo(16.144, 0.001);
    path.lineTo(16.144, 0.001);
    path.closePath();
    // Both subpaths fill in the same near-black as the shape beneath, so the strip only widens the
    // existing edge.
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_5_1);
    g.setTransform(transform_0_0_0_1_5);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_6 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_6_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Right-hand mirror of the left side outline, spanning x 57.166 to 73.278. Its flat run at x
    // 73.278 goes from y 28.982 to 34.472, and its inner deepest point is (68.679, 31.71). The two
    // outlines are mirrored about x ≈ 36.783: (16.402 + 57.166) / 2 and (4.887 + 68.679) / 2 both
    // give that value.
    paint = new Color(1, 1, 1, 255);
    path = new GeneralPath();
    path.moveTo(57.166, 62.858);
    path.lineTo(57.166, 59.391003);
    path.lineTo(57.493, 59.065002);
    path.lineTo(58.611, 59.065002);
    path.curveTo(60.002, 59.065002, 61.099, 57.866, 61.822998, 57.073);
    path.curveTo(62.060997, 56.811, 62.256996, 56.596, 62.434, 56.451);
    path.curveTo(63.039997, 55.947, 63.428997, 55.016, 63.582996, 53.682);
    path.curveTo(63.670998, 52.912, 63.711998, 50.413, 63.705997, 46.253998);
    path.curveTo(63.711998, 41.503998, 64.251, 38.171997, 65.355995, 36.061996);
    path.curveTo(65.488, 35.809998, 65.61099, 35.564995, 65.729, 35.329998);
    path.lineTo(65.766, 35.259);
    path.curveTo(66.472, 33.848, 67.09, 32.613, 68.679, 31.71);
    path.curveTo(67.633, 31.036, 67.17, 30.289999, 66.719, 29.565998);
    path.curveTo(66.553, 29.295998, 66.365005, 28.990997, 66.134, 28.683998);
    path.curveTo(65.162, 27.390999, 64.468, 25.534998, 64.071, 23.169998);
    path.curveTo(63.834, 21.670998, 63.711, 18.057999, 63.705997, 12.427999);
    path.curveTo(63.711998, 9.108998, 63.177998, 7.8209987, 62.727997, 7.3249984);
    path.curveTo(62.628, 7.2149982, 62.515995, 7.0809984, 62.389996, 6.9289985);
    path.lineTo(62.351997, 6.8829985);
    path.curveTo(61.593, 5.9619985, 60.318996, 4.4209986, 58.62, 4.4209986);
    path.lineTo(57.490997, 4.4209986);
    path.lineTo(57.166996, 4.0949984);
    path.lineTo(57.166996, 0.627);
    path.lineTo(57.524998, 0.29799998);
    path.lineTo(59.512997, 0.48299998);
    path.lineTo(59.553, 0.5);
    path.curveTo(59.633003, 0.533, 59.807003, 0.577, 59.925003, 0.608);
    path.lineTo(60.092003, 0.653);
    path.curveTo(61.354004, 1.0139999, 62.407, 1.5469999, 63.222004, 2.2350001);
    path.curveTo(64.038, 2.93, 64.732, 3.8650002, 65.285, 5.014);
    path.curveTo(65.832, 6.161, 66.21001, 7.673, 66.407005, 9.51);
    path.curveTo(66.51501, 10.643001, 66.579, 12.91, 66.604004, 16.647);
    path.curveTo(66.624, 20.182, 66.803, 22.710999, 67.138, 24.164999);
    path.curveTo(67.458, 25.539, 68.107, 26.633, 69.067, 27.414999);
    path.curveTo(70.029, 28.196999, 71.299, 28.613998, 72.843, 28.654);
    path.lineTo(72.96, 28.657);
    path.lineTo(73.278, 28.982);
    path.lineTo(73.278, 34.472);
    path.lineTo(72.959, 34.796);
    path.lineTo(72.843, 34.799);
    path.curveTo(71.3, 34.839, 70.03, 35.261, 69.069, 36.051);
    path.curveTo(68.112, 36.842, 67.463, 37.942997, 67.14, 39.322998);
    path.curveTo(66.803, 40.773, 66.623, 43.44, 66.604, 47.253);
    path.curveTo(66.579994, 51.189, 66.434, 53.944, 66.163994, 55.672997);
    path.curveTo(65.88699, 57.435997, 65.26199, 58.921997, 64.31, 60.090996);
    path.curveTo(63.350998, 61.262997, 62.135, 62.117996, 60.692997, 62.629997);
    path.curveTo(60.251995, 62.860996, 59.873997, 62.924995, 59.671997, 62.954998);
    path.curveTo(59.617996, 62.964996, 59.588997, 62.969997, 59.567997, 62.975);
    path.lineTo(59.468998, 63.010998);
    path.lineTo(57.524, 63.184998);
    path.lineTo(57.166, 62.858);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_6_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_1_6_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Edge strip for the right outline, made the same way. 73.278 lies midway between the strip's
    // 72.986 and 73.566, and 57.166 between 57.451 and 56.876.
    paint = new Color(1, 1, 1, 255);
    path = new GeneralPath();
    path.moveTo(57.626, 0.598);
    path.lineTo(59.443, 0.766);
    path.curveTo(59.529, 0.802, 59.722, 0.852, 59.851, 0.886);
    path.curveTo(59.918003, 0.904, 59.976, 0.91899997, 60.010002, 0.92899996);
    path.curveTo(61.232002, 1.2789999, 62.250004, 1.7919999, 63.032, 2.454);
    path.curveTo(63.819, 3.1230001, 64.487, 4.026, 65.023, 5.138);
    path.curveTo(65.556, 6.255, 65.923004, 7.7349997, 66.118004, 9.539);
    path.curveTo(66.225006, 10.658999, 66.288, 12.917, 66.312004, 16.647);
    path.curveTo(66.332, 20.203999, 66.51401, 22.754, 66.853004, 24.227999);
    path.curveTo(67.189, 25.666998, 67.873, 26.814, 68.881004, 27.635998);
    path.curveTo(69.895004, 28.460999, 71.225006, 28.898998, 72.832, 28.940998);
    path.lineTo(72.986, 29.097998);
    path.lineTo(72.986, 34.351997);
    path.lineTo(72.832, 34.507996);
    path.curveTo(71.225, 34.548996, 69.894, 34.993996, 68.883, 35.825996);
    path.curveTo(67.873, 36.657997, 67.192, 37.810997, 66.855, 39.253998);
    path.curveTo(66.513, 40.725998, 66.332, 43.414997, 66.312004, 47.246);
    path.curveTo(66.288, 51.171997, 66.145004, 53.913, 65.87601, 55.622997);
    path.curveTo(65.605, 57.333996, 65.00001, 58.774, 64.08401, 59.904);
    path.curveTo(63.159008, 61.035, 61.98401, 61.86, 60.59501, 62.355);
    path.curveTo(60.16301, 62.577, 59.826008, 62.634, 59.62401, 62.667);
    path.curveTo(59.56601, 62.678, 59.495007, 62.688, 59.47601, 62.697);
    path.lineTo(59.403008, 62.724);
    path.lineTo(57.62301, 62.884);
    path.lineTo(57.451008, 62.726997);
    path.lineTo(57.451008, 59.506996);
    path.lineTo(57.60801, 59.350998);
    path.lineTo(58.60701, 59.350998);
    path.curveTo(60.12701, 59.350998, 61.27601, 58.093998, 62.03601, 57.262997);
    path.curveTo(62.25801, 57.017, 62.45101, 56.805996, 62.61401, 56.672997);
    path.curveTo(63.28001, 56.117996, 63.70301, 55.121998, 63.86701, 53.713997);
    path.curveTo(63.95601, 52.927998, 63.99801, 50.485996, 63.993008, 46.250996);
    path.curveTo(63.99801, 41.552994, 64.52601, 38.262997, 65.61001, 36.194996);
    path.curveTo(65.75601, 35.914997, 65.892006, 35.645996, 66.02301, 35.386997);
    path.curveTo(66.79901, 33.836, 67.42101, 32.597996, 69.27401, 31.724997);
    path.curveTo(67.96301, 31.018997, 67.47801, 30.236996, 66.96401, 29.411997);
    path.curveTo(66.78301, 29.118998, 66.59401, 28.817997, 66.36501, 28.509996);
    path.curveTo(65.42101, 27.253996, 64.74301, 25.440996, 64.35301, 23.119997);
    path.curveTo(64.12001, 21.638996, 63.999012, 18.040997, 63.992012, 12.425997);
    path.curveTo(64.0, 9.689, 63.645, 7.907, 62.942, 7.132);
    path.curveTo(62.834, 7.014, 62.714, 6.866, 62.574, 6.7);
    path.curveTo(61.781002, 5.74, 60.454002, 4.134, 58.619003, 4.134);
    path.lineTo(57.609005, 4.134);
    path.lineTo(57.454006, 3.9759998);
    path.lineTo(57.454006, 0.754);
    path.lineTo(57.626, 0.598);
    // The outer subpath starts here. The inner subpath ends back at (57.626, 0.598), its own
    // start.
    path.moveTo(57.426, 0.0);
    path.lineTo(57.237, 0.173);
    path.lineTo(57.065, 0.33);
    path.lineTo(56.879, 0.5);
    path.lineTo(56.879, 0.754);
    path.lineTo(56.879, 3.977);
    path.lineTo(56.879, 4.215);
    path.lineTo(57.047, 4.3840003);
    path.lineTo(57.203, 4.5410004);
    path.lineTo(57.371998, 4.7110004);
    path.lineTo(57.612, 4.7110004);
    path.lineTo(58.621, 4.7110004);
    path.curveTo(60.184, 4.7110004, 61.404, 6.1860003, 62.132, 7.0670004);
    path.lineTo(62.17, 7.1130004);
    path.curveTo(62.3, 7.2680006, 62.413, 7.4060006, 62.516, 7.5190005);
    path.curveTo(62.856, 7.8940005, 63.425, 9.031, 63.418, 12.426001);
    path.curveTo(63.424, 18.072, 63.548, 21.701, 63.788, 23.212002);
    path.curveTo(64.192, 25.628002, 64.907, 27.525002, 65.907, 28.858002);
    path.curveTo(66.128, 29.153002, 66.312996, 29.454002, 66.477, 29.718002);
    path.curveTo(66.889, 30.381002, 67.311, 31.060001, 68.153, 31.695002);
    path.curveTo(66.772, 32.609, 66.179, 33.794003, 65.509, 35.131);
    path.lineTo(65.475006, 35.198);
    path.curveTo(65.356, 35.434002, 65.23301, 35.677002, 65.102005, 35.929);
    path.curveTo(63.975006, 38.08, 63.424004, 41.456, 63.418007, 46.252);
    path.curveTo(63.424007, 50.402, 63.382008, 52.89, 63.29701, 53.649998);
    path.curveTo(63.152008, 54.885998, 62.79001, 55.78, 62.24901, 56.231);
    path.curveTo(62.05901, 56.388, 61.856007, 56.607998, 61.62201, 56.865997);
    path.curveTo(60.87801, 57.679996, 59.87401, 58.775997, 58.61001, 58.775997);
    path.lineTo(57.611008, 58.775997);
    path.lineTo(57.37301, 58.775997);
    path.lineTo(57.20501, 58.944996);
    path.lineTo(57.04701, 59.101997);
    path.lineTo(56.876007, 59.268997);
    path.lineTo(56.876007, 59.51);
    path.lineTo(56.876007, 62.729);
    path.lineTo(56.876007, 62.984);
    path.lineTo(57.064007, 63.155003);
    path.lineTo(57.236008, 63.312004);
    path.lineTo(57.424007, 63.482002);
    path.lineTo(57.676006, 63.459003);
    path.lineTo(59.457005, 63.300003);
    path.lineTo(59.535004, 63.293003);
    path.lineTo(59.606003, 63.266003);
    path.lineTo(59.655003, 63.249004);
    path.curveTo(59.667004, 63.247005, 59.683002, 63.244003, 59.697002, 63.240005);
    path.lineTo(59.7, 63.240005);
    path.lineTo(59.73, 63.235004);
    path.curveTo(59.934, 63.201004, 60.329, 63.138004, 60.828, 62.886005);
    path.curveTo(62.305, 62.355007, 63.551, 61.474007, 64.535995, 60.270004);
    path.curveTo(65.518, 59.059006, 66.161995, 57.527004, 66.449, 55.715004);
    path.curveTo(66.723, 53.972004, 66.868996, 51.204002, 66.894, 47.250004);
    path.curveTo(66.912994, 43.459003, 67.09, 40.813004, 67.421, 39.384003);
    path.curveTo(67.727, 38.067, 68.345, 37.019, 69.254, 36.270004);
    path.curveTo(70.162994, 35.522003, 71.374, 35.122005, 72.852, 35.083004);
    path.lineTo(73.083, 35.077003);
    path.lineTo(73.246, 34.911003);
    path.lineTo(73.401, 34.755005);
    path.lineTo(73.566, 34.586006);
    path.lineTo(73.566, 34.350006);
    path.lineTo(73.566, 29.096006);
    path.lineTo(73.566, 28.861006);
    path.lineTo(73.403, 28.693007);
    path.lineTo(73.248, 28.536007);
    path.lineTo(73.084, 28.369007);
    path.lineTo(72.852, 28.363007);
    path.curveTo(71.373, 28.325006, 70.159996, 27.929007, 69.25, 27.187006);
    path.curveTo(68.342, 26.448006, 67.725, 25.408007, 67.419, 24.095005);
    path.curveTo(67.09, 22.664005, 66.911995, 20.156006, 66.894, 16.643005);
    path.curveTo(66.867, 12.896006, 66.805, 10.621006, 66.696, 9.482006);
    path.curveTo(66.493996, 7.607006, 66.107, 6.0630064, 65.548, 4.888006);
    path.curveTo(64.975, 3.7000062, 64.257996, 2.7340062, 63.409996, 2.0130062);
    path.curveTo(62.560997, 1.2970061, 61.473995, 0.7450062, 60.171997, 0.37300622);
    path.curveTo(60.145996, 0.36600623, 60.102997, 0.35400623, 60.052, 0.34000623);
    path.lineTo(60.003998, 0.32700622);
    path.curveTo(59.932, 0.3090062, 59.720997, 0.2540062, 59.663998, 0.23100622);
    path.lineTo(59.587997, 0.20000622);
    path.lineTo(59.498997, 0.19000621);
    path.lineTo(57.681995, 0.021006212);
    path.lineTo(57.426, 0.0);
    path.lineTo(57.426, 0.0);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_1_6_1);
    g.setTransform(transform_0_0_0_1_6);
    // Closes the left-hand artwork group. What follows draws in the upper right, over shapes
    // already painted.
    g.setTransform(transform_0_0_0_1);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    // Opens the group for the large disc, its two shading overlays and the white shape with a
    // pointed tip. All of these are drawn last, so they sit on top of the panel and the grid
    // circles they overlap.
    AffineTransform transform_0_0_0_2_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Green radial shading whose center (97.682, 53.912) and radius 30.318 equal the disc's center
    // and radius, so fraction 1.0 falls exactly on the rim. It runs from light yellow-green in the
    // middle to (4, 105, 56) at the edge.
    paint = new RadialGradientPaint(new Point2D.Double(97.68160247802734, 53.91210174560547),
            30.3184f, new Point2D.Double(97.68160247802734, 53.91210174560547), new float[] { 0.0f,
                    0.0019f, 0.2137f, 0.4139f, 0.5972f, 0.7576f, 0.8776f, 1.0f }, new Color[] {
                    new Color(216, 224, 40, 255), new Color(215, 224, 40, 255),
                    new Color(168, 207, 58, 255), new Color(129, 195, 67, 255),
                    new Color(97, 187, 71, 255), new Color(72, 183, 74, 255),
                    new Color(61, 181, 74, 255), new Color(4, 105, 56, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
    // Disc from x 67.364 to 128.0 and y 23.595 to 84.231. Its right side touches the canvas edge,
    // and its lower part overlaps the panel's top area and the first grid row, which lies between
    // y 63.363 and 81.839.
    shape = new Ellipse2D.Double(67.36399841308594, 23.59499740600586, 60.63600158691406,
            60.63600158691406);
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform_0_0_0_2_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_2_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Second radial layer with the same center and a radius of 26.71, matching the smaller disc
    // below. Its alphas fall outward (255, 225, 182, 130, 72, 9, 0). NO_CYCLE keeps the terminal
    // colors beyond the stops, so from 0.8776 × 26.71 ≈ 23.44 units out it is fully transparent
    // and the green beneath shows unchanged.
    paint = new RadialGradientPaint(new Point2D.Double(97.68160247802734, 53.91310119628906),
            26.7100f, new Point2D.Double(97.68160247802734, 53.91310119628906), new float[] {
                    0.0969f, 0.1874f, 0.3199f, 0.4782f, 0.6565f, 0.8491f, 0.8776f }, new Color[] {
                    new Color(216, 224, 43, 255), new Color(208, 219, 46, 225),
                    new Color(189, 207, 53, 182), new Color(158, 191, 60, 130),
                    new Color(115, 172, 66, 72), new Color(37, 151, 71, 9),
                    new Color(1, 149, 71, 0) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
    // Smaller disc, 53.42 across and concentric with the large one, inset 3.608 units on each side
    // (70.972 − 67.364).
    shape = new Ellipse2D.Double(70.97200012207031, 27.202999114990234, 53.41999816894531,
            53.41999816894531);
    g.setPaint(paint);
    g.fill(shape);
    g.setTransform(transform_0_0_0_2_1);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_2_2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Vertical white gradient from y 54.331 up to y 28.837. It stays transparent until fraction
    // 0.4286, that is above y ≈ 43.40 (54.331 − 0.4286 × 25.493). From there it ramps to opaque
    // white at the top, so the highlight is strongest along the upper edge.
    paint = new LinearGradientPaint(new Point2D.Double(97.81839752197266, 54.33060073852539),
            new Point2D.Double(97.81839752197266, 28.837400436401367), new float[] { 0.4286f, 1.0f },
            new Color[] { new Color(255, 255, 255, 0), new Color(255, 255, 255, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
    // Highlight shape: an upper half-ellipse from x 74.4 to 121.236 with its top at y 28.839. It
    // is closed at the bottom by a curve between (120.233, 49.443) and (75.362, 49.347) whose
    // control points at y ≈ 56 make it bow downward.
    path = new GeneralPath();
    path.moveTo(121.236, 44.804);
    path.curveTo(121.236, 46.419003, 120.885, 47.976, 120.233, 49.443);
    path.curveTo(117.316, 56.0, 78.231, 55.952, 75.362, 49.347);
    path.curveTo(74.736, 47.907, 74.4, 46.383, 74.4, 44.805);
    path.curveTo(74.4, 35.986, 84.884, 28.839, 97.818, 28.839);
    path.curveTo(110.752, 28.839, 121.236, 35.985, 121.236, 44.804);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_2_2);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_2_3 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Dark green shading for the lower counterpart. Its transform (−1, 0, 0, −1, −270.6201,
    // 124.8398) rotates by 180 degrees and shifts, mapping x to −x − 270.6201 and y to −y +
    // 124.8398. The start (−368.4385, 70.5996) becomes (97.8184, 54.2402) and the end becomes
    // (97.8184, 79.7338), the path's bottom. The gradient is transparent down to about y 65.17
    // (54.24 + 0.4286 × 25.49) and reaches alpha 128, about half opacity, at the bottom.
    paint = new LinearGradientPaint(new Point2D.Double(-368.4385070800781, 70.59960174560547),
            new Point2D.Double(-368.4385070800781, 45.10599899291992), new float[] { 0.4286f,
                    0.6291f, 0.8326f, 1.0f }, new Color[] { new Color(61, 181, 74, 0),
                    new Color(39, 162, 73, 45), new Color(17, 152, 72, 90),
                    new Color(1, 149, 71, 128) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0f, 0f, -1.0f,
                    -270.6201f, 124.8398f));
    // Lower shape that mirrors the highlight. Its half-ellipse bottoms out at y 79.734, and its
    // top edge is a curve between (75.404, 59.127) and (120.275, 59.225) whose control points near
    // y 52.6 make it bow upward.
    path = new GeneralPath();
    path.moveTo(74.4, 63.768);
    path.curveTo(74.4, 62.154003, 74.752, 60.597, 75.404, 59.127003);
    path.curveTo(78.32, 52.571003, 117.406, 52.620003, 120.274994, 59.225002);
    path.curveTo(120.899994, 60.664, 121.23599, 62.190002, 121.23599, 63.768);
    path.curveTo(121.23599, 72.586, 110.75199, 79.734, 97.81799, 79.734);
    path.curveTo(84.883995, 79.734, 74.4, 72.586, 74.4, 63.768);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_2_3);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_2_4 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_2_4_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_2_4_0_0 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Opaque white fill for the curved shape with a pointed tip at (112.497, 74.534), painted over
    // the disc and both overlays.
    paint = new Color(255, 255, 255, 255);
    // The outline arcs from the lower left at (73.407, 56.389) up over a top at y 32.487 and down
    // to a flat run at y 58.935. There the straight edges from (123.89, 58.935) and (101.104,
    // 58.934) meet at the tip. The inner edge curves back through (92.091, 42.074).
    path = new GeneralPath();
    path.moveTo(101.104, 58.934);
    path.lineTo(106.556, 58.934);
    path.curveTo(106.329, 51.085, 103.569, 42.073997, 92.091, 42.073997);
    path.curveTo(84.846, 42.073997, 78.163, 46.310997, 75.068, 52.868996);
    path.lineTo(73.407, 56.388996);
    path.lineTo(73.818, 52.518997);
    path.curveTo(75.033, 41.099, 84.62, 32.487, 96.118, 32.487);
    path.curveTo(108.48599, 32.487, 118.548, 42.549, 118.548, 54.915);
    path.curveTo(118.548, 55.579002, 118.627, 56.259003, 118.702995, 56.917);
    path.curveTo(118.78, 57.578, 118.857994, 58.255, 118.85999, 58.935);
    path.lineTo(123.88999, 58.935);
    path.lineTo(112.496994, 74.534004);
    path.lineTo(101.104, 58.934);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_2_4_0_0);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
    AffineTransform transform_0_0_0_2_4_0_1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Near-black border for the white shape, again built as a filled strip. The inner subpath from
    // (96.118, 33.145) and the outer one from (96.118, 31.828) wind in opposite directions, so
    // only the band between them is painted. The white shape's edges lie inside this band: its tip
    // at y 74.534 is midway between 73.419 and 75.651, and its top at 32.487 is midway between
    // 33.145 and 31.828.
    paint = new Color(1, 1, 1, 255);
    path = new GeneralPath();
    path.moveTo(96.118, 33.145);
    path.curveTo(108.142, 33.145, 117.88899, 42.892, 117.88899, 54.915);
    path.curveTo(117.88899, 56.522, 118.31099, 58.085, 118.174995, 59.593002);
    path.lineTo(122.593994, 59.593002);
    path.lineTo(112.496994, 73.41901);
    path.lineTo(102.4, 59.592);
    path.lineTo(107.228004, 59.592);
    path.curveTo(107.109, 49.062, 102.700005, 41.415, 92.091, 41.415);
    path.curveTo(84.305, 41.415, 77.589005, 45.985, 74.47301, 52.587);
    path.curveTo(75.636, 41.658, 84.882, 33.145, 96.118, 33.145);
    // The outer subpath starts here. The inner subpath's last curve ends at its start point
    // (96.118, 33.145), so it encloses its area without a closePath.
    path.moveTo(96.118, 31.828);
    path.curveTo(84.282, 31.828, 74.41499, 40.693, 73.163994, 52.448997);
    path.lineTo(72.340996, 60.187996);
    path.lineTo(75.663994, 53.149994);
    path.curveTo(78.65099, 46.820995, 85.09999, 42.731995, 92.091995, 42.731995);
    path.curveTo(102.713, 42.731995, 105.515, 50.890995, 105.87299, 58.275993);
    path.lineTo(102.4, 58.275993);
    path.lineTo(99.808, 58.275993);
    path.lineTo(101.336, 60.367992);
    path.lineTo(111.434, 74.19399);
    path.lineTo(112.497, 75.65099);
    path.lineTo(113.560005, 74.19399);
    path.lineTo(123.657005, 60.367992);
    path.lineTo(125.185005, 58.275993);
    path.lineTo(122.593, 58.275993);
    path.lineTo(119.495, 58.275993);
    path.curveTo(119.465004, 57.789993, 119.409004, 57.310993, 119.355, 56.840992);
    path.curveTo(119.277, 56.171993, 119.204, 55.538994, 119.204, 54.913994);
    path.curveTo(119.206, 42.185, 108.849, 31.828, 96.118, 31.828);
    path.lineTo(96.118, 31.828);
    path.closePath();
    g.setPaint(paint);
    g.fill(path);
    g.setTransform(transform_0_0_0_2_4_0_1);
    g.setTransform(transform_0_0_0_2_4_0);
    g.setTransform(transform_0_0_0_2_4);
    g.setTransform(transform_0_0_0_2);
    // Unwinds the remaining saved transforms from the innermost open group outward, ending with
    // the transform the caller had on entry.
    g.setTransform(transform_0_0_0);
    g.setTransform(transform_0_0);
    g.setTransform(transform_0);
    g.setTransform(defaultTransform_);
  }

  /**
   * Origin of the picture in its own coordinate space. paintIcon translates by its negation, so
   * with 0 the drawing's (0, 0) lands at the icon's top-left corner.
   */
  public static int getOrigX() {
    return 0;
  }

  public static int getOrigY() {
    return 0;
  }

  /**
   * Native size of the drawing. The coordinates in paint stay between 0 and 128, and the disc's
   * right edge reaches exactly 128. paintIcon divides the requested size by these values to get
   * the scale.
   */
  public static int getOrigWidth() {
    return 128;
  }

  public static int getOrigHeight() {
    return 128;
  }

  /**
   * Returns the height last passed to setDimension, or 128 if none was passed. When the aspect
   * ratios differ, this can be larger than the height actually painted.
   */
  @Override
  public int getIconHeight() {
    return height;
  }

  /**
   * Returns the width last passed to setDimension, or 128. It is not reduced when paintIcon uses a
   * smaller height ratio.
   */
  @Override
  public int getIconWidth() {
    return width;
  }

  /**
   * Stores the requested size for later paintIcon calls without repainting. Width and height are
   * kept separately even when they disagree; paintIcon then uses the smaller ratio. A null
   * argument throws NullPointerException on the field access.
   */
  @Override
  public void setDimension(Dimension d) {
    width = d.width;
    height = d.height;
  }

  /**
   * Draws the icon with its top-left corner at (x, y) in g's coordinates. The component argument
   * is not used. g must be a Graphics2D, or the cast below throws ClassCastException.
   */
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Works on a copy created from g, so the antialiasing hint, translation, scale and composites
    // set here and in paint stay off the caller's Graphics. The copy is disposed at the end.
    Graphics2D g2d = (Graphics2D) g.create();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Translating before scaling keeps x and y in unscaled units. In the opposite order the offset
    // would be scaled too: for example, x = 10 at scale 0.25 would move only 2.5.
    g2d.translate(x, y);
    // Ratio of requested to native size on each axis, computed in double so that 48 / 128 gives
    // 0.375 instead of integer 0.
    double coef1 = (double) width / (double) getOrigWidth();
    double coef2 = (double) height / (double) getOrigHeight();
    // The smaller ratio keeps the picture square and inside both bounds. For 64 by 32, coef1 =
    // 0.5, coef2 = 0.25 and coef = 0.25, so the 128-unit drawing becomes 32 by 32 at the left of
    // the 64 by 32 area. A zero width or height gives coef 0, and nothing visible is drawn.
    double coef = Math.min(coef1, coef2);
    g2d.scale(coef, coef);
    // Moves the drawing's own origin to the icon corner. With getOrigX and getOrigY returning 0,
    // this has no effect.
    g2d.translate(-getOrigX(), -getOrigY());
    // Renders in the 128-unit space, and the scale installed above maps it to the requested size.
    paint(g2d);
    g2d.dispose();
  }
}
