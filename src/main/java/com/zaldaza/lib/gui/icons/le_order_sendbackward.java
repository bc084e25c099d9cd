/*
 * Draws a fixed vector picture of three overlapping rounded squares with Java2D, and wraps it as a
 * Flamingo ResizableIcon that can be drawn at any size. The static paint method works in the
 * picture's own coordinate space, about 0 to 128 on each axis. It draws each square as a solid
 * body, a frame ring and four shaded bevel strips, and it draws the squares back to front. The
 * getOrig methods give the bounding box that sets both the default icon size and the scale used in
 * paintIcon. paintIcon copies the caller's Graphics, turns on antialiasing, moves the origin to
 * (x, y), scales uniformly to fit the size set through setDimension, and then calls paint on that
 * copy.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance starts at the original 128 by 128 size. setDimension changes the size that
 * getIconWidth, getIconHeight and paintIcon use, while the picture itself never changes.
 */
public class le_order_sendbackward implements ResizableIcon {
    /**
     * Paints the icon on the specified graphics context. You can install a
     * custom transformation on the graphics context to scale the image.
     * 
     * @param g
     *            Graphics context.
     */
    public static void paint(Graphics2D g) {
        // Declared as Shape and reassigned for every layer, so each path call below has to cast it
        // back to GeneralPath.
        Shape shape = null;
        // Holds the fill for the current layer, either a solid Color or a LinearGradientPaint, and
        // is set on g just before the matching fill.
        java.awt.Paint paint = null;

        // Opacity applied to every layer. It stays 1.0 unless the caller's composite is an
        // AlphaComposite using the SRC_OVER rule.
        float origAlpha = 1.0f;
        // Read before anything else is changed, since the first setComposite below replaces it.
        java.awt.Composite origComposite = g.getComposite();
        // Any other composite type, or an AlphaComposite with a rule other than SRC_OVER, is not
        // read. Its opacity is therefore not carried over, and the layers below draw fully opaque
        // with SRC_OVER.
        if (origComposite instanceof java.awt.AlphaComposite) {
            java.awt.AlphaComposite origAlphaComposite = (java.awt.AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == java.awt.AlphaComposite.SRC_OVER) {
                // A caller alpha of 0.5 here makes every alpha_N below 0.5 as well.
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved so the last step of paint can put the caller's transform back, whatever the nested
        // groups did.
        java.awt.geom.AffineTransform defaultTransform = g.getTransform();

        // Every alpha_N is 1.0 times origAlpha, so each layer is composited on its own at the
        // caller's opacity. Where two layers at 0.5 overlap, the pixel ends up at 1 - 0.5 * 0.5 =
        // 0.75 coverage rather than 0.5.
        float alpha_0 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_0));
        // Each group saves the current transform as trans_N, applies its own matrix, draws, and
        // later restores trans_N. Groups nest, so inner snapshots are restored before outer ones.
        java.awt.geom.AffineTransform trans_0 = g.getTransform();
        // This matrix is the identity (scale 1, no shear, no offset), so applying it leaves the
        // transform as it was. The same holds for every group matrix in this method.
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, -0f, -0f));

        // Groups trans_1 to trans_8 cover the largest square, in the middle of the picture. It is
        // drawn first, so both smaller squares paint over it.
        float alpha_1 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_1));
        java.awt.geom.AffineTransform trans_1 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        float alpha_2 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_2));
        java.awt.geom.AffineTransform trans_2 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        float alpha_3 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_3));
        java.awt.geom.AffineTransform trans_3 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Solid body of the large square, a rounded rectangle from 25.866 to 103.115 across and
        // 21.83 to 99.075 down, with a corner radius of about 9.46 (35.327 - 25.866).
        paint = new java.awt.Color(142, 198, 65, 255);
        // Each corner is a single cubic curve whose two control points lie on the edges it joins,
        // for example (30.11, 99.075) and (25.866, 94.83) for the lower-left corner.
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(35.327, 99.075);
        ((java.awt.geom.GeneralPath) shape).curveTo(30.11, 99.075, 25.866, 94.829994, 25.866, 89.612);
        ((java.awt.geom.GeneralPath) shape).lineTo(25.866, 31.291);
        ((java.awt.geom.GeneralPath) shape).curveTo(25.866, 26.074001, 30.109999, 21.83, 35.327, 21.83);
        ((java.awt.geom.GeneralPath) shape).lineTo(93.651, 21.83);
        ((java.awt.geom.GeneralPath) shape).curveTo(98.87, 21.83, 103.115, 26.074, 103.115, 31.291);
        ((java.awt.geom.GeneralPath) shape).lineTo(103.115, 89.612);
        ((java.awt.geom.GeneralPath) shape).curveTo(103.115, 94.83, 98.869995, 99.075, 93.651, 99.075);
        ((java.awt.geom.GeneralPath) shape).lineTo(35.327, 99.075);
        ((java.awt.geom.GeneralPath) shape).closePath();
        // The paint is set right before each fill because it is part of g's current state; filling
        // without it would reuse the previous layer's color or gradient.
        g.setPaint(paint);
        g.fill(shape);

        // Undoes this group's matrix before the next group takes its snapshot.
        g.setTransform(trans_3);

        float alpha_4 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_4));
        java.awt.geom.AffineTransform trans_4 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Frame ring around the large square, built from two subpaths: an inner rounded rectangle
        // from 27.366 to 101.615 across and an outer one from 24.366 to 104.615.
        paint = new java.awt.Color(1, 1, 1, 255);
        // new GeneralPath() uses the non-zero winding rule. The inner subpath runs clockwise on
        // screen and the outer one counter-clockwise, so their windings cancel inside the inner
        // one. Only the 3-unit band between them is filled, extending 1.5 units on each side of
        // the body's edge at 25.866.
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(93.651, 23.33);
        ((java.awt.geom.GeneralPath) shape).curveTo(98.053, 23.33, 101.615, 26.893, 101.615, 31.291);
        ((java.awt.geom.GeneralPath) shape).lineTo(101.615, 89.612);
        ((java.awt.geom.GeneralPath) shape).curveTo(101.615, 94.012, 98.053, 97.575, 93.651, 97.575);
        ((java.awt.geom.GeneralPath) shape).lineTo(35.327, 97.575);
        ((java.awt.geom.GeneralPath) shape).curveTo(30.931, 97.575, 27.366, 94.013, 27.366, 89.612);
        ((java.awt.geom.GeneralPath) shape).lineTo(27.366, 31.291);
        ((java.awt.geom.GeneralPath) shape).curveTo(27.366, 26.893002, 30.929998, 23.33, 35.327, 23.33);
        ((java.awt.geom.GeneralPath) shape).lineTo(93.651, 23.33);
        ((java.awt.geom.GeneralPath) shape).moveTo(93.651, 20.33);
        ((java.awt.geom.GeneralPath) shape).lineTo(35.327, 20.33);
        ((java.awt.geom.GeneralPath) shape).curveTo(29.282999, 20.33, 24.366, 25.247, 24.366, 31.291);
        ((java.awt.geom.GeneralPath) shape).lineTo(24.366, 89.612);
        ((java.awt.geom.GeneralPath) shape).curveTo(24.366, 95.657, 29.282999, 100.575, 35.327, 100.575);
        ((java.awt.geom.GeneralPath) shape).lineTo(93.651, 100.575);
        ((java.awt.geom.GeneralPath) shape).curveTo(99.697, 100.575, 104.615, 95.657, 104.615, 89.612);
        ((java.awt.geom.GeneralPath) shape).lineTo(104.615, 31.291);
        ((java.awt.geom.GeneralPath) shape).curveTo(104.615, 25.247, 99.697, 20.33, 93.651, 20.33);
        ((java.awt.geom.GeneralPath) shape).lineTo(93.651, 20.33);
        ((java.awt.geom.GeneralPath) shape).closePath();
        // Filled after the body, so where the two meet the ring paints over the body's edge.
        g.setPaint(paint);
        g.fill(shape);

        // Restores trans_4 and then trans_2 back to back, closing two nesting levels at once. With
        // identity matrices, both snapshots equal the transform present when paint began.
        g.setTransform(trans_4);
        g.setTransform(trans_2);

        // Groups trans_5 to trans_8 add four bevel strips just inside the ring, one per edge, each
        // shaded across its width by a linear gradient.
        float alpha_5 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_5));
        java.awt.geom.AffineTransform trans_5 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The top strip's gradient runs from y 34.034 at the strip's inner edge to 24.195 at its
        // outer edge, about 9.84 units. With NO_CYCLE, the first color fills everything before
        // fraction 0.2331, that is from 34.034 to about 31.74. valueOf resolves the enum constants
        // by name, so a misspelled name would throw IllegalArgumentException when paint runs.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(64.49169921875, 34.03369903564453), new java.awt.geom.Point2D.Double(64.49169921875, 24.19529914855957), new float[] { 0.2331f, 0.4033f, 0.7416f, 1.0f }, new java.awt.Color[] { new java.awt.Color(142, 198, 65, 255), new java.awt.Color(120, 175, 65, 255), new java.awt.Color(67, 134, 62, 255), new java.awt.Color(4, 105, 56, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Two 45-degree diagonals run from the inner corners at y 34.034 out to the frame's corner
        // curves, joined by the top edge at y 24.195. Each step is about 7.6 units in both x and
        // y.
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(90.744, 34.034);
        ((java.awt.geom.GeneralPath) shape).lineTo(98.345, 26.436);
        ((java.awt.geom.GeneralPath) shape).curveTo(96.942, 25.053001, 95.021, 24.195002, 92.896, 24.195002);
        ((java.awt.geom.GeneralPath) shape).lineTo(36.096004, 24.195002);
        ((java.awt.geom.GeneralPath) shape).curveTo(33.968006, 24.195002, 32.040005, 25.055002, 30.638004, 26.445002);
        ((java.awt.geom.GeneralPath) shape).lineTo(38.227005, 34.033);
        ((java.awt.geom.GeneralPath) shape).lineTo(90.744, 34.033);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        // Each bevel strip sits in its own one-level group, which is restored before the next
        // strip takes its snapshot.
        g.setTransform(trans_5);

        float alpha_6 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_6));
        java.awt.geom.AffineTransform trans_6 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The bottom strip uses the same four colors in reverse order. Its fractions 0, 0.2584,
        // 0.5967 and 0.7669 are each one minus a top-strip fraction (1 - 0.7416 = 0.2584, and so
        // on). It runs from the outer edge at 96.708 to the inner edge at 86.868, so the two
        // strips shade identically from the frame inward.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(64.49169921875, 96.70800018310547), new java.awt.geom.Point2D.Double(64.49169921875, 86.86820220947266), new float[] { 0.0f, 0.2584f, 0.5967f, 0.7669f }, new java.awt.Color[] { new java.awt.Color(4, 105, 56, 255), new java.awt.Color(67, 134, 62, 255), new java.awt.Color(120, 175, 65, 255), new java.awt.Color(142, 198, 65, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(38.237, 86.868);
        ((java.awt.geom.GeneralPath) shape).lineTo(30.637, 94.47099);
        ((java.awt.geom.GeneralPath) shape).curveTo(32.038998, 95.85099, 33.959, 96.70799, 36.085, 96.70799);
        ((java.awt.geom.GeneralPath) shape).lineTo(92.882, 96.70799);
        ((java.awt.geom.GeneralPath) shape).curveTo(95.013, 96.70799, 96.941, 95.85099, 98.344, 94.45899);
        ((java.awt.geom.GeneralPath) shape).lineTo(90.754, 86.86799);
        ((java.awt.geom.GeneralPath) shape).lineTo(38.237, 86.86799);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_6);

        float alpha_7 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_7));
        java.awt.geom.AffineTransform trans_7 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The left strip follows the bottom strip's pattern turned sideways. It starts at x 28.235
        // on the outer edge and ends at 38.075 on the inner edge, about 9.84 units, so the color
        // at each distance from the frame matches the top and bottom strips.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(28.23539924621582, 60.45119857788086), new java.awt.geom.Point2D.Double(38.075199127197266, 60.45119857788086), new float[] { 0.0f, 0.2584f, 0.5967f, 0.7669f }, new java.awt.Color[] { new java.awt.Color(4, 105, 56, 255), new java.awt.Color(67, 134, 62, 255), new java.awt.Color(120, 175, 65, 255), new java.awt.Color(142, 198, 65, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // The vertical strip's inner edge lies at x 38.075 between y 34.199 and 86.714, where its
        // diagonals meet the inner corners of the top and bottom strips.
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(38.075, 34.199);
        ((java.awt.geom.GeneralPath) shape).lineTo(30.475, 26.598001);
        ((java.awt.geom.GeneralPath) shape).curveTo(29.092001, 28.000002, 28.235, 29.922, 28.235, 32.045002);
        ((java.awt.geom.GeneralPath) shape).lineTo(28.235, 88.847);
        ((java.awt.geom.GeneralPath) shape).curveTo(28.235, 90.975, 29.096, 92.901, 30.483, 94.304);
        ((java.awt.geom.GeneralPath) shape).lineTo(38.075, 86.714005);
        ((java.awt.geom.GeneralPath) shape).lineTo(38.075, 34.199);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_7);

        float alpha_8 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_8));
        java.awt.geom.AffineTransform trans_8 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The right strip uses the top strip's stops, starting at the inner edge x 90.907 and
        // ending at the outer edge 100.745. This keeps the same shading from frame to center on
        // all four sides.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(90.9072036743164, 60.45119857788086), new java.awt.geom.Point2D.Double(100.74510192871094, 60.45119857788086), new float[] { 0.2331f, 0.4033f, 0.7416f, 1.0f }, new java.awt.Color[] { new java.awt.Color(142, 198, 65, 255), new java.awt.Color(120, 175, 65, 255), new java.awt.Color(67, 134, 62, 255), new java.awt.Color(4, 105, 56, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(90.907, 86.707);
        ((java.awt.geom.GeneralPath) shape).lineTo(98.506996, 94.305);
        ((java.awt.geom.GeneralPath) shape).curveTo(99.892, 92.902, 100.744995, 90.981, 100.744995, 88.857);
        ((java.awt.geom.GeneralPath) shape).lineTo(100.744995, 32.058);
        ((java.awt.geom.GeneralPath) shape).curveTo(100.744995, 29.929998, 99.88799, 27.999998, 98.49899, 26.598);
        ((java.awt.geom.GeneralPath) shape).lineTo(90.90699, 34.187);
        ((java.awt.geom.GeneralPath) shape).lineTo(90.90699, 86.707);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        // Closes the last bevel group and then the large square's group. The large square is now
        // fully drawn beneath everything that follows.
        g.setTransform(trans_8);
        g.setTransform(trans_1);

        // Groups trans_9 to trans_17 draw the top-left square, spanning about 0 to 65.25 on both
        // axes. It is painted after the large square, so it covers the large square where they
        // overlap.
        float alpha_9 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_9));
        java.awt.geom.AffineTransform trans_9 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        float alpha_10 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_10));
        java.awt.geom.AffineTransform trans_10 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        float alpha_11 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_11));
        java.awt.geom.AffineTransform trans_11 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Solid body from 1.028 to 64.252 across and 1.002 to 64.227 down, with a corner radius of
        // about 7.57 (8.594 - 1.028).
        paint = new java.awt.Color(39, 170, 225, 255);
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(8.594, 64.227);
        ((java.awt.geom.GeneralPath) shape).curveTo(4.422, 64.227, 1.0279999, 60.831997, 1.0279999, 56.659996);
        ((java.awt.geom.GeneralPath) shape).lineTo(1.0279999, 8.569);
        ((java.awt.geom.GeneralPath) shape).curveTo(1.0279999, 4.3960004, 4.422, 1.0020003, 8.594, 1.0020003);
        ((java.awt.geom.GeneralPath) shape).lineTo(56.685997, 1.0020003);
        ((java.awt.geom.GeneralPath) shape).curveTo(60.857998, 1.0020003, 64.252, 4.3970003, 64.252, 8.569);
        ((java.awt.geom.GeneralPath) shape).lineTo(64.252, 56.659);
        ((java.awt.geom.GeneralPath) shape).curveTo(64.252, 60.832, 60.857998, 64.226, 56.685997, 64.226);
        ((java.awt.geom.GeneralPath) shape).lineTo(8.594, 64.226);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        // Closes only the body's own level, trans_11; trans_10 and trans_9 stay open for the ring.
        g.setTransform(trans_11);

        // trans_12 and trans_13 add two more levels around the frame ring alone.
        float alpha_12 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_12));
        java.awt.geom.AffineTransform trans_12 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        float alpha_13 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_13));
        java.awt.geom.AffineTransform trans_13 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Frame ring of the top-left square, with its inner edge at 2.028 and its outer edge at
        // 0.028. This gives a 2-unit band centered on the body's edge at 1.028. As with the large
        // square, the opposite directions of the two subpaths make it a ring under the non-zero
        // rule.
        paint = new java.awt.Color(1, 1, 1, 255);
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(56.686, 2.002);
        ((java.awt.geom.GeneralPath) shape).curveTo(60.315002, 2.002, 63.252, 4.9420004, 63.252, 8.569);
        ((java.awt.geom.GeneralPath) shape).lineTo(63.252, 56.659);
        ((java.awt.geom.GeneralPath) shape).curveTo(63.252, 60.287, 60.314, 63.226, 56.685997, 63.226);
        ((java.awt.geom.GeneralPath) shape).lineTo(8.594, 63.226);
        ((java.awt.geom.GeneralPath) shape).curveTo(4.968, 63.226, 2.0279999, 60.287003, 2.0279999, 56.659);
        ((java.awt.geom.GeneralPath) shape).lineTo(2.0279999, 8.569);
        ((java.awt.geom.GeneralPath) shape).curveTo(2.0279999, 4.9420004, 4.968, 2.0020003, 8.594, 2.0020003);
        ((java.awt.geom.GeneralPath) shape).lineTo(56.686, 2.0020003);
        ((java.awt.geom.GeneralPath) shape).moveTo(56.686, 0.002);
        ((java.awt.geom.GeneralPath) shape).lineTo(8.594, 0.002);
        ((java.awt.geom.GeneralPath) shape).curveTo(3.87, 0.002, 0.027999878, 3.845, 0.027999878, 8.569);
        ((java.awt.geom.GeneralPath) shape).lineTo(0.027999878, 56.659);
        ((java.awt.geom.GeneralPath) shape).curveTo(0.027999878, 61.383, 3.8709998, 65.226, 8.594, 65.226);
        ((java.awt.geom.GeneralPath) shape).lineTo(56.685997, 65.226);
        ((java.awt.geom.GeneralPath) shape).curveTo(61.409996, 65.226, 65.252, 61.383, 65.252, 56.658997);
        ((java.awt.geom.GeneralPath) shape).lineTo(65.252, 8.569);
        ((java.awt.geom.GeneralPath) shape).curveTo(65.252, 3.845, 61.409, 0.002, 56.686, 0.002);
        ((java.awt.geom.GeneralPath) shape).lineTo(56.686, 0.002);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        // This and the next two restores unwind trans_13, trans_12 and trans_10 in reverse order
        // of their snapshots. trans_9 stays open until the bevels are done.
        g.setTransform(trans_13);

        g.setTransform(trans_12);

        g.setTransform(trans_10);

        // Bevel strips for the top-left square, about 8.11 units wide (10.831 - 2.718), each
        // shaded with a two-stop gradient between two colors.
        float alpha_14 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_14));
        java.awt.geom.AffineTransform trans_14 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The top strip starts at the inner edge y 10.831 and ends at the outer edge 2.718. The
        // first color holds from the start up to fraction 0.2331, about 1.89 units in (8.113 *
        // 0.2331), and the second color holds from 0.9816 onward.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(32.63959884643555, 10.830599784851074), new java.awt.geom.Point2D.Double(32.63959884643555, 2.7177999019622803), new float[] { 0.2331f, 0.9816f }, new java.awt.Color[] { new java.awt.Color(39, 170, 225, 255), new java.awt.Color(28, 117, 188, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Same strip shape as the large square's: 45-degree diagonals run from the inner corners
        // at y 10.831 out to the frame's corner curves near x 4.72 and 60.56.
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(54.287, 10.831);
        ((java.awt.geom.GeneralPath) shape).lineTo(60.555, 4.5650005);
        ((java.awt.geom.GeneralPath) shape).curveTo(59.399002, 3.4250007, 57.815, 2.7180004, 56.062, 2.7180004);
        ((java.awt.geom.GeneralPath) shape).lineTo(9.225, 2.7180004);
        ((java.awt.geom.GeneralPath) shape).curveTo(7.4690003, 2.7180004, 5.8810005, 3.4270005, 4.7250004, 4.5730004);
        ((java.awt.geom.GeneralPath) shape).lineTo(10.983, 10.831);
        ((java.awt.geom.GeneralPath) shape).lineTo(54.287, 10.831);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_14);

        float alpha_15 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_15));
        java.awt.geom.AffineTransform trans_15 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The bottom strip mirrors the top one. Its colors are swapped and its fractions are
        // 0.0184 and 0.7669, which are 1 - 0.9816 and 1 - 0.2331. The gradient runs from the outer
        // edge at 62.511 to the inner edge at 54.398.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(32.63959884643555, 62.51070022583008), new java.awt.geom.Point2D.Double(32.63959884643555, 54.39789962768555), new float[] { 0.0184f, 0.7669f }, new java.awt.Color[] { new java.awt.Color(28, 117, 188, 255), new java.awt.Color(39, 170, 225, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(10.989, 54.398);
        ((java.awt.geom.GeneralPath) shape).lineTo(4.7240005, 60.665);
        ((java.awt.geom.GeneralPath) shape).curveTo(5.8800006, 61.804, 7.4640007, 62.511, 9.217001, 62.511);
        ((java.awt.geom.GeneralPath) shape).lineTo(56.052002, 62.511);
        ((java.awt.geom.GeneralPath) shape).curveTo(57.807003, 62.511, 59.398003, 61.803, 60.554, 60.657);
        ((java.awt.geom.GeneralPath) shape).lineTo(54.296, 54.398003);
        ((java.awt.geom.GeneralPath) shape).lineTo(10.989, 54.398003);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_15);

        float alpha_16 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_16));
        java.awt.geom.AffineTransform trans_16 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The left strip runs from the outer edge x 2.743 to the inner edge 10.855 with the bottom
        // strip's stops, so all four strips show the same color at the same distance from the
        // frame.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(2.7432000637054443, 32.61330032348633), new java.awt.geom.Point2D.Double(10.855500221252441, 32.61330032348633), new float[] { 0.0184f, 0.7669f }, new java.awt.Color[] { new java.awt.Color(28, 117, 188, 255), new java.awt.Color(39, 170, 225, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(10.855, 10.967);
        ((java.awt.geom.GeneralPath) shape).lineTo(4.591, 4.699);
        ((java.awt.geom.GeneralPath) shape).curveTo(3.45, 5.855, 2.743, 7.44, 2.743, 9.192);
        ((java.awt.geom.GeneralPath) shape).lineTo(2.743, 56.028);
        ((java.awt.geom.GeneralPath) shape).curveTo(2.743, 57.784, 3.453, 59.373, 4.597, 60.528);
        ((java.awt.geom.GeneralPath) shape).lineTo(10.855, 54.271);
        ((java.awt.geom.GeneralPath) shape).lineTo(10.855, 10.967);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_16);

        float alpha_17 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_17));
        java.awt.geom.AffineTransform trans_17 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The right strip starts at the inner edge x 54.424 and ends at the outer edge 62.536,
        // reusing the top strip's stops.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(54.42380142211914, 32.61429977416992), new java.awt.geom.Point2D.Double(62.53609848022461, 32.61429977416992), new float[] { 0.2331f, 0.9816f }, new java.awt.Color[] { new java.awt.Color(39, 170, 225, 255), new java.awt.Color(28, 117, 188, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(54.424, 54.263);
        ((java.awt.geom.GeneralPath) shape).lineTo(60.689, 60.53);
        ((java.awt.geom.GeneralPath) shape).curveTo(61.829998, 59.372997, 62.537, 57.788998, 62.537, 56.036);
        ((java.awt.geom.GeneralPath) shape).lineTo(62.537, 9.202);
        ((java.awt.geom.GeneralPath) shape).curveTo(62.537, 7.4469995, 61.827, 5.856, 60.683, 4.699);
        ((java.awt.geom.GeneralPath) shape).lineTo(54.425, 10.958);
        ((java.awt.geom.GeneralPath) shape).lineTo(54.425, 54.263);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        // Closes the last bevel group and then the top-left square's outer group before the final
        // square begins.
        g.setTransform(trans_17);
        g.setTransform(trans_9);

        // Groups trans_18 to trans_25 draw the bottom-right square, about 62.68 to 127.91 on both
        // axes. As the last layer, it covers the large square. It also covers the small corner
        // where it overlaps the top-left square, between about 62.68 and 65.25 on each axis.
        float alpha_18 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_18));
        java.awt.geom.AffineTransform trans_18 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        float alpha_19 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_19));
        java.awt.geom.AffineTransform trans_19 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        float alpha_20 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_20));
        java.awt.geom.AffineTransform trans_20 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Solid body from 63.683 to 126.911 across and 62.96 to 126.185 down, with a corner radius
        // of about 7.57. It uses the color that the top-left square's bevels place at their outer
        // edge, while its own bevels below reverse the two colors.
        paint = new java.awt.Color(28, 117, 188, 255);
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(71.25, 126.185);
        ((java.awt.geom.GeneralPath) shape).curveTo(67.077, 126.185, 63.683, 122.791, 63.683, 118.619995);
        ((java.awt.geom.GeneralPath) shape).lineTo(63.683, 70.524);
        ((java.awt.geom.GeneralPath) shape).curveTo(63.683, 66.353004, 67.077995, 62.960003, 71.25, 62.960003);
        ((java.awt.geom.GeneralPath) shape).lineTo(119.345, 62.960003);
        ((java.awt.geom.GeneralPath) shape).curveTo(123.517, 62.960003, 126.911, 66.354004, 126.911, 70.524);
        ((java.awt.geom.GeneralPath) shape).lineTo(126.911, 118.619);
        ((java.awt.geom.GeneralPath) shape).curveTo(126.911, 122.791, 123.51601, 126.184006, 119.345, 126.184006);
        ((java.awt.geom.GeneralPath) shape).lineTo(71.25, 126.184006);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_20);

        float alpha_21 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_21));
        java.awt.geom.AffineTransform trans_21 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Frame ring with its inner edge at 64.683 and its outer edge at 62.683. This gives a
        // 2-unit band centered on the body's edge at 63.683, built the same way as the other two
        // rings.
        paint = new java.awt.Color(1, 1, 1, 255);
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(119.345, 63.96);
        ((java.awt.geom.GeneralPath) shape).curveTo(122.974, 63.96, 125.911, 66.898, 125.911, 70.524);
        ((java.awt.geom.GeneralPath) shape).lineTo(125.911, 118.619);
        ((java.awt.geom.GeneralPath) shape).curveTo(125.911, 122.247, 122.973, 125.184006, 119.345, 125.184006);
        ((java.awt.geom.GeneralPath) shape).lineTo(71.25, 125.184006);
        ((java.awt.geom.GeneralPath) shape).curveTo(67.623, 125.184006, 64.683, 122.246, 64.683, 118.619);
        ((java.awt.geom.GeneralPath) shape).lineTo(64.683, 70.524);
        ((java.awt.geom.GeneralPath) shape).curveTo(64.683, 66.897, 67.623, 63.960003, 71.25, 63.960003);
        ((java.awt.geom.GeneralPath) shape).lineTo(119.345, 63.960003);
        ((java.awt.geom.GeneralPath) shape).moveTo(119.345, 61.96);
        ((java.awt.geom.GeneralPath) shape).lineTo(71.25, 61.96);
        ((java.awt.geom.GeneralPath) shape).curveTo(66.526, 61.96, 62.683, 65.802, 62.683, 70.524);
        ((java.awt.geom.GeneralPath) shape).lineTo(62.683, 118.619);
        ((java.awt.geom.GeneralPath) shape).curveTo(62.683, 123.342, 66.527, 127.184006, 71.25, 127.184006);
        ((java.awt.geom.GeneralPath) shape).lineTo(119.345, 127.184006);
        ((java.awt.geom.GeneralPath) shape).curveTo(124.069, 127.184006, 127.911, 123.341, 127.911, 118.619);
        ((java.awt.geom.GeneralPath) shape).lineTo(127.911, 70.524);
        ((java.awt.geom.GeneralPath) shape).curveTo(127.911, 65.802, 124.068, 61.96, 119.345, 61.96);
        ((java.awt.geom.GeneralPath) shape).lineTo(119.345, 61.96);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        // Restores trans_21 and then trans_19. Unlike in the top-left square, the bevels here run
        // directly inside the trans_18 level, so trans_19 is closed before them.
        g.setTransform(trans_21);

        g.setTransform(trans_19);

        // Bevel strips about 8.11 units wide. Their gradients swap the two colors relative to the
        // top-left square, so the inner edge of each strip gets the color the top-left square uses
        // at its outer edge.
        float alpha_22 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_22));
        java.awt.geom.AffineTransform trans_22 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The top strip starts at the inner edge y 72.787, with its first stop at 0.0184, and ends
        // at the outer edge 64.674, with its second stop at 0.7669. Beyond 0.7669, over roughly
        // the last 1.89 units up to the outer edge, the second color holds flat.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(95.29789733886719, 72.78710174560547), new java.awt.geom.Point2D.Double(95.29789733886719, 64.67430114746094), new float[] { 0.0184f, 0.7669f }, new java.awt.Color[] { new java.awt.Color(28, 117, 188, 255), new java.awt.Color(39, 170, 225, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(116.946, 72.787);
        ((java.awt.geom.GeneralPath) shape).lineTo(123.214, 66.521);
        ((java.awt.geom.GeneralPath) shape).curveTo(122.058, 65.379005, 120.473, 64.673004, 118.71999, 64.673004);
        ((java.awt.geom.GeneralPath) shape).lineTo(71.881, 64.673004);
        ((java.awt.geom.GeneralPath) shape).curveTo(70.126, 64.673004, 68.535995, 65.383, 67.381996, 66.52801);
        ((java.awt.geom.GeneralPath) shape).lineTo(73.64, 72.78601);
        ((java.awt.geom.GeneralPath) shape).lineTo(116.946, 72.78601);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_22);

        float alpha_23 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_23));
        java.awt.geom.AffineTransform trans_23 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The bottom strip runs from the outer edge 124.469 to the inner edge 116.354 with
        // fractions 0.2331 and 0.9816, the mirror of the top strip's stops.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(95.2968978881836, 124.46880340576172), new java.awt.geom.Point2D.Double(95.2968978881836, 116.35449981689453), new float[] { 0.2331f, 0.9816f }, new java.awt.Color[] { new java.awt.Color(39, 170, 225, 255), new java.awt.Color(28, 117, 188, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(73.646, 116.354);
        ((java.awt.geom.GeneralPath) shape).lineTo(67.380005, 122.625);
        ((java.awt.geom.GeneralPath) shape).curveTo(68.535, 123.763, 70.12, 124.469, 71.873, 124.469);
        ((java.awt.geom.GeneralPath) shape).lineTo(118.71001, 124.469);
        ((java.awt.geom.GeneralPath) shape).curveTo(120.466, 124.469, 122.05701, 123.763, 123.213005, 122.615005);
        ((java.awt.geom.GeneralPath) shape).lineTo(116.955, 116.354004);
        ((java.awt.geom.GeneralPath) shape).lineTo(73.646, 116.354004);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_23);

        float alpha_24 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_24));
        java.awt.geom.AffineTransform trans_24 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The left strip runs from the outer edge x 65.399 to the inner edge 73.514 with the
        // bottom strip's stops.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(65.39939880371094, 94.57129669189453), new java.awt.geom.Point2D.Double(73.51370239257812, 94.57129669189453), new float[] { 0.2331f, 0.9816f }, new java.awt.Color[] { new java.awt.Color(39, 170, 225, 255), new java.awt.Color(28, 117, 188, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(73.514, 72.923);
        ((java.awt.geom.GeneralPath) shape).lineTo(67.248, 66.655);
        ((java.awt.geom.GeneralPath) shape).curveTo(66.106, 67.811, 65.399, 69.395, 65.399, 71.146996);
        ((java.awt.geom.GeneralPath) shape).lineTo(65.399, 117.98799);
        ((java.awt.geom.GeneralPath) shape).curveTo(65.399, 119.74299, 66.11, 121.33099, 67.253, 122.48699);
        ((java.awt.geom.GeneralPath) shape).lineTo(73.513, 116.22899);
        ((java.awt.geom.GeneralPath) shape).lineTo(73.513, 72.923);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_24);

        float alpha_25 = 1.0f * origAlpha;
        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha_25));
        java.awt.geom.AffineTransform trans_25 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The right strip runs from the inner edge x 117.081 to the outer edge 125.194 with the
        // top strip's stops.
        paint = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(117.08110046386719, 94.57129669189453), new java.awt.geom.Point2D.Double(125.19429779052734, 94.57129669189453), new float[] { 0.0184f, 0.7669f }, new java.awt.Color[] { new java.awt.Color(28, 117, 188, 255), new java.awt.Color(39, 170, 225, 255)}, java.awt.MultipleGradientPaint.CycleMethod.valueOf("NO_CYCLE"), java.awt.MultipleGradientPaint.ColorSpaceType.valueOf("SRGB"), new java.awt.geom.AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        shape = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) shape).moveTo(117.081, 116.223);
        ((java.awt.geom.GeneralPath) shape).lineTo(123.348, 122.488);
        ((java.awt.geom.GeneralPath) shape).curveTo(124.49, 121.332, 125.195, 119.748, 125.195, 117.996);
        ((java.awt.geom.GeneralPath) shape).lineTo(125.195, 71.157);
        ((java.awt.geom.GeneralPath) shape).curveTo(125.195, 69.402, 124.487, 67.811, 123.342, 66.655);
        ((java.awt.geom.GeneralPath) shape).lineTo(117.081, 72.914);
        ((java.awt.geom.GeneralPath) shape).lineTo(117.081, 116.223);
        ((java.awt.geom.GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(trans_25);

        // Closes the bottom-right square's outermost level, trans_18.
        g.setTransform(trans_18);

        // trans_0 is the snapshot taken before any group matrix was applied.
        g.setTransform(trans_0);

        // Puts back the transform the caller had on entry. The composite is not reset, so g keeps
        // the last SRC_OVER composite set above; paintIcon confines that to its own copy.
        g.setTransform(defaultTransform);

    }

    /**
     * Returns X of the bounding box of the original image.
     * 
     * @return X of the bounding box of the original image.
     */
    public static int getOrigX() {
        // Together with getOrigY, this gives the picture point that paintIcon moves to (x, y) by
        // translating by -1 after scaling.
        return 1;
    }

    /**
     * Returns Y of the bounding box of the original image.
     * 
     * @return Y of the bounding box of the original image.
     */
    public static int getOrigY() {
        return 1;
    }

    /**
     * Returns width of the bounding box of the original image.
     * 
     * @return Width of the bounding box of the original image.
     */
    public static int getOrigWidth() {
        // The width of 128 is both the initial icon width and the divisor in paintIcon's scale.
        // The farthest path point across is 127.911, inside the box that runs from 1 to 129.
        return 128;
    }

    /**
     * Returns height of the bounding box of the original image.
     * 
     * @return Height of the bounding box of the original image.
     */
    public static int getOrigHeight() {
        // The height of 128 plays the same two roles; the lowest path point is at 127.184.
        return 128;
    }

    /**
     * Initialized per instance from the original size, so a new icon reports 128 by 128 until
     * setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Reports the height last set, not the height actually painted. paintIcon keeps the aspect
     * ratio, so the drawing can be smaller along one axis.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Returns the width last given to setDimension, or 128 by default.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Takes the width and height as given, with no check. A zero dimension gives paintIcon a zero
     * scale, so nothing visible is drawn. A null argument throws NullPointerException when its
     * fields are read.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        // Only these two fields change; the picture is rescaled at the next paintIcon rather than
        // here.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy from g.create(), so the antialiasing hint, the translations, the scale
        // and the composite left by paint never reach the caller's Graphics. The cast throws
        // ClassCastException if the copy is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing smooths the edges of the cubic corner curves and the diagonal bevel edges.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating first makes (x, y) the origin, so the scale below grows the picture away
        // from that corner.
        g2d.translate(x, y);
        // Scale factors per axis. For an icon set to 32 by 48, coef1 is 32 / 128 = 0.25 and coef2
        // is 48 / 128 = 0.375.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller factor keeps the picture square and inside both bounds. In the 32 by
        // 48 case coef is 0.25, so the picture fills 32 by 32 at the top of the area and leaves 16
        // units below.
        double coef = Math.min(coef1, coef2);
        // The scale is uniform, so the rounded squares keep their proportions at every size.
        g2d.scale(coef, coef);
        // Applied after the scale, so it shifts in picture units: a point p lands at x + coef * (p
        // - 1). With coef 0.25, the farthest point 127.911 lands about 31.73 units right of x.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint restores the transform it found, so this copy stays scaled as set here until it is
        // disposed.
        paint(g2d);
        // Releases the copy; the caller's g is untouched by anything done above.
        g2d.dispose();
    }
}
