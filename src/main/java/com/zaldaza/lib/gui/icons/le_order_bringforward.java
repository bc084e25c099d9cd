/*
 * Draws a fixed vector picture of two overlapping rounded squares, each with a ring outline and
 * four shaded edge bevels, and exposes it as a ResizableIcon. The static paint method draws in a
 * 128-unit design space on whatever Graphics2D it is given. It reads the caller's SRC_OVER alpha
 * so every layer is blended at that opacity. paintIcon sets up that space on a copy of the
 * caller's graphics: it anti-aliases, moves to the requested corner, scales uniformly to the size
 * last passed to setDimension, and shifts by the design-space origin before calling paint. Layers
 * are filled strictly in source order, so each fill covers whatever was drawn before it where they
 * overlap.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the current target size. Geometry and colours live in static code, so any
 * number of instances share one drawing and differ only in how large it is scaled.
 */
public class le_order_bringforward implements
        ResizableIcon {


    /**
     * Paints the icon.
     *
     * @param g the graphics to paint to.
     */
    public static void paint(Graphics2D g) {
        // Reused scratch variables: each layer assigns a new paint and a new path just before its
        // own fill, so nothing carries over from one layer to the next.
        Shape shape = null;
        Paint paint = null;
        // Defaults to fully opaque. It keeps the caller's alpha only when the current composite is
        // an AlphaComposite using SRC_OVER; any other rule or composite type leaves it at 1.0.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                // For example, a caller that set SRC_OVER at alpha 0.5 gets every layer below
                // blended at 0.5, because each layer's composite is 1.0 multiplied by this value.
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved so the final setTransform can return the caller's graphics to its starting
        // transform after all the nested group transforms below.
        AffineTransform trans = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0 = g.getTransform();
        // Each group saves the current transform and then concatenates its own matrix, restoring
        // the saved one when the group ends. All matrices here are identity, so they have no
        // visible effect, but a non-identity matrix placed in one would apply only to that group's
        // layers.
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, -0.0f, -0.0f ));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Solid RGB fill for the body of the first rounded square; the gradient bevels drawn later
        // lie on top of it.
        paint = new Color(39, 170, 225, 255);
        // One closed rounded rectangle spanning about x 2.06 to 79.31 and y 1.50 to 78.75. Each
        // corner is a single cubic curve of radius about 9.46 (11.525 minus 2.064).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(11.525, 78.747);
        ((GeneralPath) shape).curveTo(6.3079996, 78.747, 2.0639992, 74.502, 2.0639992, 69.284004);
        ((GeneralPath) shape).lineTo(2.0639992, 10.962);
        ((GeneralPath) shape).curveTo(2.0639992, 5.745, 6.307999, 1.5009995, 11.525, 1.5009995);
        ((GeneralPath) shape).lineTo(69.848, 1.5009995);
        ((GeneralPath) shape).curveTo(75.067, 1.5009995, 79.313, 5.7449994, 79.313, 10.962);
        ((GeneralPath) shape).lineTo(79.313, 69.284);
        ((GeneralPath) shape).curveTo(79.313, 74.502, 75.067, 78.746994, 69.84801, 78.746994);
        ((GeneralPath) shape).lineTo(11.525, 78.746994);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        // The fill uses the GeneralPath default non-zero winding rule; for this single closed
        // outline that simply fills its interior.
        g.fill(shape);
        // Returns to the enclosing group's transform so the next layer starts from the same base,
        // whatever this layer's own matrix was.
        g.setTransform(transform_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_0_0_1_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Near-black fill used for the ring outline around the first square.
        paint = new Color(1, 1, 1, 255);
        // Two subpaths: an inner rounded rectangle from about 3.0 to 77.8, traced clockwise on
        // screen, and an outer one from about 0.0 to 80.8, traced the other way. Under the
        // non-zero rule the opposite directions cancel inside the inner one. The result is a
        // hollow band about 3 units wide that overlaps the body's edge from 1.5 to 3.0.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(69.849, 3.001);
        ((GeneralPath) shape).curveTo(74.251, 3.001, 77.813995, 6.564, 77.813995, 10.962);
        ((GeneralPath) shape).lineTo(77.813995, 69.284);
        ((GeneralPath) shape).curveTo(77.813995, 73.684, 74.252, 77.246994, 69.849, 77.246994);
        ((GeneralPath) shape).lineTo(11.525, 77.246994);
        ((GeneralPath) shape).curveTo(7.1289997, 77.246994, 3.5639997, 73.685, 3.5639997, 69.284);
        ((GeneralPath) shape).lineTo(3.5639997, 10.962);
        ((GeneralPath) shape).curveTo(3.5639997, 6.565, 7.1279993, 3.001, 11.525, 3.001);
        ((GeneralPath) shape).lineTo(69.849, 3.001);
        ((GeneralPath) shape).moveTo(69.849, 0.001);
        ((GeneralPath) shape).lineTo(11.525, 0.001);
        ((GeneralPath) shape).curveTo(5.4809995, 0.001, 0.5639992, 4.9179997, 0.5639992, 10.962001);
        ((GeneralPath) shape).lineTo(0.5639992, 69.284);
        ((GeneralPath) shape).curveTo(0.5639992, 75.328995, 5.480999, 80.246994, 11.525, 80.246994);
        ((GeneralPath) shape).lineTo(69.848, 80.246994);
        ((GeneralPath) shape).curveTo(75.894, 80.246994, 80.813, 75.328995, 80.813, 69.284);
        ((GeneralPath) shape).lineTo(80.813, 10.962);
        ((GeneralPath) shape).curveTo(80.813, 4.918, 75.895, 0.001, 69.849, 0.001);
        ((GeneralPath) shape).lineTo(69.849, 0.001);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // These consecutive restores unwind two nesting levels; only the last assignment matters,
        // leaving the transform at the level that was saved before the body layer.
        g.setTransform(transform_0_0_0_1_0);
        g.setTransform(transform_0_0_0_1);
        g.setTransform(transform_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Vertical gradient running from y 13.705 up to y 3.866, a span of 9.839 units. With
        // NO_CYCLE, points before fraction 0.2331 get the first colour flat, and points past
        // 0.9816 get the second. For example, y = 11.41 sits at fraction (13.705 - 11.41) / 9.839
        // ≈ 0.233, where the blend begins.
        paint = new LinearGradientPaint(new Point2D.Double( 40.68899917602539, 13.705100059509277), new Point2D.Double( 40.68899917602539, 3.8661999702453613), new float[] { 0.2331f, 0.9816f }, new Color[] {new Color(39, 170, 225, 255), new Color(28, 117, 188, 255) },  MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Top bevel trapezoid: a straight lower edge at y 13.705 from x 14.42 to 66.94, diagonals
        // out to the corners, and a curved upper edge following the inner rim at y 3.866. Its
        // height matches the gradient span above, so the full colour range falls inside it.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(66.942, 13.705);
        ((GeneralPath) shape).lineTo(74.542, 6.107);
        ((GeneralPath) shape).curveTo(73.14, 4.723, 71.218, 3.866, 69.093, 3.866);
        ((GeneralPath) shape).lineTo(12.293003, 3.866);
        ((GeneralPath) shape).curveTo(10.166003, 3.866, 8.238003, 4.726, 6.8360033, 6.1169996);
        ((GeneralPath) shape).lineTo(14.424004, 13.705);
        ((GeneralPath) shape).lineTo(66.942, 13.705);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_0_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_0_2 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Same gradient layout mirrored for the bottom edge. It starts at the outer rim y 76.38
        // and ends at the inner edge y 66.54, with the colours listed in the opposite order so the
        // outer rim gets the darker stop.
        paint = new LinearGradientPaint(new Point2D.Double( 40.68899917602539, 76.37989807128906), new Point2D.Double( 40.68899917602539, 66.54000091552734), new float[] { 0.0184f, 0.7669f }, new Color[] {new Color(28, 117, 188, 255), new Color(39, 170, 225, 255) },  MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(14.436, 66.54);
        ((GeneralPath) shape).lineTo(6.836, 74.142);
        ((GeneralPath) shape).curveTo(8.238, 75.522995, 10.158, 76.38, 12.283, 76.38);
        ((GeneralPath) shape).lineTo(69.081, 76.38);
        ((GeneralPath) shape).curveTo(71.212, 76.38, 73.14, 75.522995, 74.542, 74.13);
        ((GeneralPath) shape).lineTo(66.951996, 66.53999);
        ((GeneralPath) shape).lineTo(14.436, 66.53999);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_0_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_0_3 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Horizontal version for the left bevel, running from the outer rim x 4.43 to the inner
        // edge x 14.27 with the same stops as the bottom bevel.
        paint = new LinearGradientPaint(new Point2D.Double( 4.433599948883057, 40.12260055541992), new Point2D.Double( 14.27340030670166, 40.12260055541992), new float[] { 0.0184f, 0.7669f }, new Color[] {new Color(28, 117, 188, 255), new Color(39, 170, 225, 255) },  MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(14.273, 13.87);
        ((GeneralPath) shape).lineTo(6.673, 6.269);
        ((GeneralPath) shape).curveTo(5.29, 7.671, 4.4329996, 9.593, 4.4329996, 11.716);
        ((GeneralPath) shape).lineTo(4.4329996, 68.518);
        ((GeneralPath) shape).curveTo(4.4329996, 70.646996, 5.2939997, 72.573, 6.6809998, 73.975);
        ((GeneralPath) shape).lineTo(14.273, 66.384995);
        ((GeneralPath) shape).lineTo(14.273, 13.87);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_0_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_0_4 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Right bevel gradient from the inner edge x 67.10 out to the rim x 76.94, using the top
        // bevel's stops and colour order. The rim side again ends on the darker colour.
        paint = new LinearGradientPaint(new Point2D.Double( 67.10449981689453, 40.12260055541992), new Point2D.Double( 76.94239807128906, 40.12260055541992), new float[] { 0.2331f, 0.9816f }, new Color[] {new Color(39, 170, 225, 255), new Color(28, 117, 188, 255) },  MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(67.104, 66.378);
        ((GeneralPath) shape).lineTo(74.703995, 73.976);
        ((GeneralPath) shape).curveTo(76.089, 72.574, 76.94199, 70.652, 76.94199, 68.529);
        ((GeneralPath) shape).lineTo(76.94199, 11.729);
        ((GeneralPath) shape).curveTo(76.94199, 9.6, 76.08499, 7.671, 74.69599, 6.269);
        ((GeneralPath) shape).lineTo(67.10399, 13.858);
        ((GeneralPath) shape).lineTo(67.10399, 66.378);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_0_4);
        // Unwinds to the outermost group level, so the second square's layers start from the same
        // transform as the first square's.
        g.setTransform(transform_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_1_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_1_0_0 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Second rounded square, drawn after the whole first square. Where the two overlap,
        // roughly x and y from 49 to 79, this one covers the first.
        paint = new Color(142, 198, 65, 255);
        // Same outline as the first body shifted by about 47.1 in x and 47.4 in y, spanning about
        // 49.2 to 126.4 on each axis with the same 9.46-unit corners.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(58.623, 126.168);
        ((GeneralPath) shape).curveTo(53.406002, 126.168, 49.162003, 121.923, 49.162003, 116.705);
        ((GeneralPath) shape).lineTo(49.162003, 58.383);
        ((GeneralPath) shape).curveTo(49.162003, 53.166, 53.406002, 48.921997, 58.623, 48.921997);
        ((GeneralPath) shape).lineTo(116.94701, 48.921997);
        ((GeneralPath) shape).curveTo(122.16601, 48.921997, 126.411, 53.165997, 126.411, 58.382996);
        ((GeneralPath) shape).lineTo(126.411, 116.704994);
        ((GeneralPath) shape).curveTo(126.411, 121.923, 122.166, 126.16799, 116.94701, 126.16799);
        ((GeneralPath) shape).lineTo(58.623, 126.16799);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_1_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_1_0_1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Ring outline for the second square, built like the first: an inner and an outer rounded
        // rectangle traced in opposite directions. That leaves a band from about 47.4 to 50.4 on
        // each side that the non-zero rule fills.
        paint = new Color(1, 1, 1, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(116.947, 50.422);
        ((GeneralPath) shape).curveTo(121.349, 50.422, 124.910995, 53.985, 124.910995, 58.383);
        ((GeneralPath) shape).lineTo(124.910995, 116.705);
        ((GeneralPath) shape).curveTo(124.910995, 121.105, 121.349, 124.668, 116.947, 124.668);
        ((GeneralPath) shape).lineTo(58.623, 124.668);
        ((GeneralPath) shape).curveTo(54.227, 124.668, 50.662003, 121.106, 50.662003, 116.705);
        ((GeneralPath) shape).lineTo(50.662003, 58.383);
        ((GeneralPath) shape).curveTo(50.662003, 53.986, 54.226, 50.422, 58.623, 50.422);
        ((GeneralPath) shape).lineTo(116.947, 50.422);
        ((GeneralPath) shape).moveTo(116.947, 47.422);
        ((GeneralPath) shape).lineTo(58.623, 47.422);
        ((GeneralPath) shape).curveTo(52.579002, 47.422, 47.662003, 52.339, 47.662003, 58.383003);
        ((GeneralPath) shape).lineTo(47.662003, 116.705);
        ((GeneralPath) shape).curveTo(47.662003, 122.75, 52.579002, 127.668, 58.623, 127.668);
        ((GeneralPath) shape).lineTo(116.94701, 127.668);
        ((GeneralPath) shape).curveTo(122.993004, 127.668, 127.911, 122.75, 127.911, 116.705);
        ((GeneralPath) shape).lineTo(127.911, 58.383);
        ((GeneralPath) shape).curveTo(127.911, 52.339, 122.993, 47.422, 116.947, 47.422);
        ((GeneralPath) shape).lineTo(116.947, 47.422);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_1_0_1);
        g.setTransform(transform_0_1_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_1_1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Four-stop vertical gradient for the top bevel, from y 61.126 up to y 51.287. Before
        // fraction 0.2331 it is flat in the body colour, then it steps through two intermediate
        // colours to the darkest one at 1.0 on the rim.
        paint = new LinearGradientPaint(new Point2D.Double( 87.78710174560547, 61.125999450683594), new Point2D.Double( 87.78710174560547, 51.28710174560547), new float[] { 0.2331f, 0.4033f, 0.7416f, 1.0f }, new Color[] {new Color(142, 198, 65, 255), new Color(120, 175, 65, 255), new Color(67, 134, 62, 255), new Color(4, 105, 56, 255) },  MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(114.04, 61.126);
        ((GeneralPath) shape).lineTo(121.641, 53.528);
        ((GeneralPath) shape).curveTo(120.238, 52.144, 118.317, 51.287, 116.192, 51.287);
        ((GeneralPath) shape).lineTo(59.392002, 51.287);
        ((GeneralPath) shape).curveTo(57.264004, 51.287, 55.336002, 52.147, 53.934002, 53.538);
        ((GeneralPath) shape).lineTo(61.523003, 61.126);
        ((GeneralPath) shape).lineTo(114.04, 61.126);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_1_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_1_2 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Bottom bevel gradient, starting at the rim y 123.80 with the darkest colour at fraction
        // 0. It reaches the body colour at 0.7669, leaving the last part of the span flat.
        paint = new LinearGradientPaint(new Point2D.Double( 87.78710174560547, 123.80079650878906), new Point2D.Double( 87.78710174560547, 113.96089935302734), new float[] { 0.0f, 0.2584f, 0.5967f, 0.7669f }, new Color[] {new Color(4, 105, 56, 255), new Color(67, 134, 62, 255), new Color(120, 175, 65, 255), new Color(142, 198, 65, 255) },  MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(61.533, 113.961);
        ((GeneralPath) shape).lineTo(53.933002, 121.562996);
        ((GeneralPath) shape).curveTo(55.335003, 122.94399, 57.255, 123.800995, 59.381004, 123.800995);
        ((GeneralPath) shape).lineTo(116.17801, 123.800995);
        ((GeneralPath) shape).curveTo(118.309006, 123.800995, 120.23701, 122.94399, 121.64001, 121.550995);
        ((GeneralPath) shape).lineTo(114.05, 113.961);
        ((GeneralPath) shape).lineTo(61.533, 113.961);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_1_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_1_3 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Left bevel of the second square, horizontal from the rim x 51.53 to the inner edge x
        // 61.37, reusing the bottom bevel's stops.
        paint = new LinearGradientPaint(new Point2D.Double( 51.53120040893555, 87.54299926757812), new Point2D.Double( 61.37110137939453, 87.54299926757812), new float[] { 0.0f, 0.2584f, 0.5967f, 0.7669f }, new Color[] {new Color(4, 105, 56, 255), new Color(67, 134, 62, 255), new Color(120, 175, 65, 255), new Color(142, 198, 65, 255) },  MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(61.371, 61.291);
        ((GeneralPath) shape).lineTo(53.771, 53.690002);
        ((GeneralPath) shape).curveTo(52.388, 55.092003, 51.531, 57.014004, 51.531, 59.137);
        ((GeneralPath) shape).lineTo(51.531, 115.938995);
        ((GeneralPath) shape).curveTo(51.531, 118.06799, 52.392, 119.993996, 53.779, 121.395996);
        ((GeneralPath) shape).lineTo(61.371, 113.806);
        ((GeneralPath) shape).lineTo(61.371, 61.291);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_1_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        AffineTransform transform_0_1_4 = g.getTransform();
        g.transform(new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        // Right bevel from the inner edge x 114.20 to the rim x 124.04, reusing the top bevel's
        // stops so the darkest colour again sits on the rim.
        paint = new LinearGradientPaint(new Point2D.Double( 114.2031021118164, 87.54299926757812), new Point2D.Double( 124.04100036621094, 87.54299926757812), new float[] { 0.2331f, 0.4033f, 0.7416f, 1.0f }, new Color[] {new Color(142, 198, 65, 255), new Color(120, 175, 65, 255), new Color(67, 134, 62, 255), new Color(4, 105, 56, 255) },  MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0.0f, 0.0f, 1f, 0.0f, 0.0f ));
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(114.203, 113.799);
        ((GeneralPath) shape).lineTo(121.803, 121.397);
        ((GeneralPath) shape).curveTo(123.188, 119.995, 124.041, 118.073006, 124.041, 115.950005);
        ((GeneralPath) shape).lineTo(124.041, 59.15);
        ((GeneralPath) shape).curveTo(124.041, 57.021, 123.184, 55.092003, 121.795, 53.690002);
        ((GeneralPath) shape).lineTo(114.202995, 61.279003);
        ((GeneralPath) shape).lineTo(114.202995, 113.799);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform_0_1_4);
        g.setTransform(transform_0_1);
        // Back to the transform saved at the start of the outermost group.
        g.setTransform(transform_0);

        // Restores the exact transform the caller passed in. The composite is left as it was last
        // set above, not as it was on entry.
        g.setTransform(trans);

    }




    /**
    * Returns the X of the bounding box of the original icon.
    *
    * @return The X of the bounding box of the original icon.
    */
    public static int getOrigX() {
        // Design-space origin that paintIcon subtracts after scaling, so design point (1, 1) lands
        // on the requested corner.
        return 1;
    }

    /**
    * Returns the Y of the bounding box of the original icon.
    *
    * @return The Y of the bounding box of the original icon.
    */
    public static int getOrigY() {
        return 1;
    }

    /**
    * Returns the width of the bounding box of the original icon.
    *
    * @return The width of the bounding box of the original icon.
    */
    public static int getOrigWidth() {
        // Reference size used both as the default icon size and as the divisor when computing the
        // scale factor; the same holds for the height below.
        return 128;
    }

    /**
    * Returns the height of the bounding box of the original icon.
    *
    * @return The height of the bounding box of the original icon.
    */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Current target size in pixels, starting at the 128 by 128 design size until setDimension
     * replaces it. Changing it does not alter the geometry, only how paintIcon scales it.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();


    /**
     * Returns the icon height.
     *
     * @return The icon height.
     */
    public int getIconHeight() {
        // Reports the size last requested, which can be larger than the drawn picture on one axis
        // because paintIcon scales by the smaller ratio.
        return height;
    }

    /**
     * Returns the icon width.
     *
     * @return The icon width.
     */
    public int getIconWidth() {
        return width;
    }

    /**
     * Set the dimension.
     *
     * @param newDimension the dimension
     */
    public void setDimension(Dimension newDimension) {
        // Takes both values as given with no checks; a null argument throws NullPointerException.
        // A zero size makes the scale factor zero, so nothing visible is drawn.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Paints the icon.
     *
     * @param c the component
     * @param g the graphics to paint to.
     * @param x the X of the upper left corner of the bounding box of the resized icon
     * @param y the Y of the upper left corner of the bounding box of the resized icon
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the hint, translation and scale below do not leak into the caller's
        // graphics; the cast requires the supplied Graphics to be a Graphics2D.
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels, so the icon's corner lands
        // exactly on them regardless of size.
        g2d.translate(x, y);
        // Determine the scaling required to get from the
        // original icon dimension to the passed-in dimension.
        double coef1 = (double)this.width / (double)getOrigWidth();
        double coef2 = (double)this.height / (double)getOrigHeight();
        // The smaller ratio keeps the square picture undistorted and within the requested box. For
        // example, a size of 64 by 32 gives ratios 0.5 and 0.25, so it draws at 0.25, about 32 by
        // 32, anchored at the top-left with empty space to the right.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after scaling, so the shift is in design units: with coef 0.5, moving by -1
        // design unit moves the drawing half a pixel.
        g2d.translate(-getOrigX(), -getOrigY());
        le_order_bringforward.paint(g2d);
        // Releases the copy made above; the caller's own Graphics stays usable and unchanged.
        g2d.dispose();
    }
}
