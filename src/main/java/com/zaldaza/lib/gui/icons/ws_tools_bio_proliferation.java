/*
 * Draws a fixed vector picture of two stacked ellipses, each filled with a radial gradient running
 * from a white centre to dark green, edged with a dark blue band and crossed by ten dark blue
 * freehand strokes, and offers it as a resizable icon. Requests come in through paintIcon, which
 * works on a copy of the Graphics, scales it to the current width and height and then calls the
 * static paint routine. The routine draws in fixed design units and puts the transform back the
 * way it found it. The only shared state is the width and height pair: setDimension writes it, and
 * the size getters and paintIcon read it.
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
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A ResizableIcon that keeps the requested size and turns it into a scale factor each time it
 * paints. The drawing itself lives in the static paint method, so it can also be drawn straight
 * into any Graphics2D at design size (99 by 126 units) without an instance.
 */
public class ws_tools_bio_proliferation implements ResizableIcon {

    /**
     * Starts at the design width of 99 from getOrigWidth, so an icon with no setDimension call
     * reports and paints at natural size. This works in a field initializer because the getter is
     * static.
     */
    int width = getOrigWidth();
    /**
     * Starts at the design height of 126. Together with width this gives a ratio of exactly 1
     * until setDimension changes it.
     */
    int height = getOrigHeight();

    /**
     * Draws every shape in painter's order, so later shapes cover earlier ones: top gradient fill,
     * top band, ten top strokes, then the same three layers for the bottom ellipse. Each group
     * saves the transform, concatenates its own transform, draws, and restores the saved one, so
     * nesting must stay balanced. Coordinates are design units shifted by (16, 16). Any scaling
     * has to come from the caller's transform, as paintIcon supplies it.
     */
    public static void paint(Graphics2D g2) {
        Shape shape = null;
        GeneralPath path = null;
        GeneralPath path2 = null;
        Paint paint;
        Stroke stroke;

        // Defaults to fully opaque. Only an incoming SRC_OVER AlphaComposite supplies a different
        // value, and that value then applies to every shape.
        float alpha = 1.0f;
        Composite comp = g2.getComposite();
        // Any other composite type, or an AlphaComposite with another rule, is ignored and alpha
        // stays 1.0. For example, a caller that set SRC_OVER at 0.5 gets every shape drawn half
        // transparent, while a caller using XOR mode gets full opacity.
        if (comp instanceof AlphaComposite) {
            AlphaComposite alphaComp = (AlphaComposite) comp;
            if (alphaComp.getRule() == AlphaComposite.SRC_OVER) {
                alpha = alphaComp.getAlpha();
            }
        }
        // Transform at entry; the final setTransform restores it, so a caller sharing this
        // Graphics2D sees no leftover translation.
        AffineTransform trans = g2.getTransform();

        // Every group below sets the composite again with the same alpha, which lets any single
        // group be moved or removed without changing how the others blend.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        // Restore point for the outer (16, 16) shift.
        java.awt.geom.AffineTransform favorite_transform = g2.getTransform();
        // Moves the whole drawing by 16 units in x and y. Combined with paintIcon's shift of (-15,
        // -1), a design point (x, y) lands at (x + 1, y + 15) before scaling. The leftmost band
        // edge at -1.385 therefore lands at -0.385 and the bottom band edge at 110.449 lands at
        // 125.449, just inside the 126-unit height.
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 16.0f, 16.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        // Restore point for the top ellipse's subtree; it is put back only after the top strokes,
        // before the bottom ellipse begins.
        java.awt.geom.AffineTransform ws_toolsbio_proliferation2 = g2.getTransform();
        // An identity transform; the concatenation leaves coordinates unchanged but keeps the same
        // save, transform, restore shape as every other group.
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gBIODNAproliferation_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        // Innermost save for the top gradient fill, restored right after the fill.
        java.awt.geom.AffineTransform g_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Radial gradient centred at the ellipse centre (47.157, 16.026) with radius 39.4425. Its
        // transform maps x to -x + 94.3144 and y to -0.8y + 28.8466. Tracing the centre gives x =
        // 47.157 and y = -12.821 + 28.847 = 16.026, so the centre stays put. Horizontally the
        // rings keep radius 39.44, while vertically they shrink to 0.8 × 39.44 = 31.55. The result
        // is an oval that follows the wide ellipse: white at the centre, green from 54.6% of the
        // radius (about 21.5 units across), and dark green at the rim. NO_CYCLE holds the last
        // colour beyond the radius.
        paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(47.15719985961914, 16.02589988708496), 39.4425f,
                new java.awt.geom.Point2D.Double(47.15719985961914, 16.02589988708496),
                new float[]{0.0f, 0.546f, 0.6489f, 0.7229f, 0.7877f, 0.8473f, 0.9034f, 0.956f, 1.0f},
                new Color[]{new Color(255, 255, 255, 255), new Color(141, 198, 63, 255),
                    new Color(138, 195, 62, 255), new Color(129, 186, 60, 255), new Color(115, 170, 56, 255), new Color(94, 148, 50, 255),
                    new Color(66, 119, 42, 255), new Color(33, 84, 32, 255), new Color(0, 49, 23, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1, 0, 0, -0.8f, 94.3144f, 28.8466f));

        // A closed ellipse built from four cubic curves, centred at (47.156, 16.028) and spanning
        // x 0.115 to 94.199 and y -13.949 to 46, so about 94 units wide and 60 tall.
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(47.156, 46);
        path2.curveTo(21.217, 46, 0.115, 32.555, 0.115, 16.028);
        path2.curveTo(0.115, -0.50099945, 21.218, -13.948999, 47.156002, -13.948999);
        path2.curveTo(73.096, -13.948999, 94.199005, -0.50199986, 94.199005, 16.028);
        path2.curveTo(94.199, 32.555, 73.096, 46, 47.156, 46);
        path2.closePath();

        // The fill goes down first so the band drawn next covers its edge.
        g2.setPaint(paint);
        g2.fill(shape);

        // Undoes only the identity step for the fill group; the outer shift stays in force.
        g2.setTransform(g_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gGenericcellcolor_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        // Save for the band group; the next two restores unwind it and its parent in reverse order
        // of saving.
        java.awt.geom.AffineTransform gbounding_box_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The dark blue used for the band and for every stroke in both ellipses.
        paint = new Color(0, 56, 116, 255);
        // One path with two subpaths forms the band. The inner ellipse spans x 1.615 to 92.699 and
        // y -12.449 to 44.501, and runs clockwise on screen: top, right, bottom, left.
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(47.156, -12.449);
        path2.curveTo(72.311, -12.449, 92.699, 0.30200005, 92.699, 16.028);
        path2.curveTo(92.699, 31.755001, 72.31, 44.501, 47.156, 44.501);
        path2.curveTo(22.005999, 44.501, 1.6149979, 31.755, 1.6149979, 16.028);
        path2.curveTo(1.615, 0.302, 22.005, -12.449, 47.156, -12.449);
        // The outer ellipse is 3 units larger on every side (x -1.385 to 95.699, y -15.449 to
        // 47.501) and runs the other way: top, left, bottom, right. Under GeneralPath's default
        // non-zero winding rule the two opposite windings cancel inside the inner loop. Only a
        // 3-unit ring gets filled, straddling the gradient's edge by 1.5 units on each side.
        // Reversing either loop's direction would fill the whole disc and hide the gradient.
        path2.moveTo(47.156, -15.449);
        path2.curveTo(34.436996, -15.449, 22.435999, -12.324, 13.363998, -6.6520004);
        path2.curveTo(3.853, -0.704, -1.385, 7.35, -1.385, 16.028);
        path2.curveTo(-1.385, 24.706, 3.853, 32.759003, 13.363999, 38.706);
        path2.curveTo(22.435999, 44.377003, 34.437, 47.501, 47.156, 47.501);
        path2.curveTo(59.877, 47.501, 71.879, 44.377, 80.951, 38.706);
        path2.curveTo(90.462, 32.760002, 95.699, 24.706001, 95.699, 16.028002);
        path2.curveTo(95.699, 7.3500013, 90.462, -0.70399857, 80.951, -6.650999);
        path2.curveTo(71.878, -12.324, 59.876, -15.449, 47.156, -15.449);
        path2.lineTo(47.156, -15.449);
        path2.closePath();

        // The band is filled, not stroked, so its thickness is fixed by the geometry and ignores
        // the Stroke set on the Graphics2D.
        g2.setPaint(paint);
        g2.fill(shape);

        g2.setTransform(gbounding_box_transform);

        g2.setTransform(gGenericcellcolor_transform);

        // Back to the top-ellipse subtree's level before the stroke groups start.
        g2.setTransform(gBIODNAproliferation_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gOutline_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gstrand_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // From here on each stroke group sets the same paint and stroke again. This keeps each
        // group self-contained, so any group can be moved or removed alone.
        paint = new Color(0, 56, 116, 255);
        // Stroke 3.9457 units wide with round caps and joins and no dash pattern. With JOIN_ROUND
        // the miter limit of 79.8403 has no effect on how corners look.
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Open path (no closePath), drawn rather than filled, so only the line shows. It starts
        // near the centre at (44.744, 14.978) and wanders down to (41.681, 37.273).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(44.744, 14.978);
        path2.curveTo(44.074, 15.627, 43.361, 16.262, 42.738, 16.945);
        path2.curveTo(43.829998, 18.06, 42.834, 20.421, 43.392, 21.758);
        path2.curveTo(43.925, 23.029999, 45.401997, 23.474998, 46.039997, 24.640999);
        path2.curveTo(46.711998, 25.871998, 46.660995, 28.075998, 45.803997, 29.14);
        path2.curveTo(45.408997, 29.63, 44.895996, 29.828, 44.576996, 30.369);
        path2.curveTo(44.336994, 30.772, 44.408997, 31.313, 44.217995, 31.724998);
        path2.curveTo(43.897995, 32.408997, 43.414993, 32.688, 42.928993, 33.194);
        path2.curveTo(42.123993, 34.036, 42.201992, 33.854, 42.305992, 35.132);
        path2.curveTo(42.39199, 36.207, 42.66299, 36.607, 41.680992, 37.273);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        // Uses the Stroke just set; Graphics2D keeps it until the next setStroke, so every later
        // draw in this method also relies on these repeated settings.
        g2.draw(shape);

        // Restores to the level saved at the start of this stroke group before the next stroke
        // group begins.
        g2.setTransform(gstrand_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass2_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Pairs with the previous stroke: it starts just right of centre at (50.134, 15.066) and
        // runs down to (52.515, 39.453).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(50.134, 15.066);
        path2.curveTo(51.025997, 15.9869995, 52.154, 16.881, 52.78, 17.983);
        path2.curveTo(53.453, 19.162, 53.136997, 20.059, 52.899998, 21.31);
        path2.curveTo(52.649, 22.626999, 51.759, 23.111, 51.349, 24.282);
        path2.curveTo(51.056, 25.122, 51.072, 26.282, 50.934998, 27.175999);
        path2.curveTo(50.767998, 28.248999, 50.526997, 29.428, 50.721996, 30.543);
        path2.curveTo(50.911995, 31.633999, 51.479996, 32.365997, 51.468998, 33.401);
        path2.curveTo(51.453, 35.045002, 49.947998, 36.219, 50.827, 37.668);
        path2.curveTo(51.148, 38.196, 51.975, 39.262, 52.515, 39.453);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gglass2_transform);

        // Closes the first pair of top strokes; the next nested pair heads up and to the right.
        g2.setTransform(gglass_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass3_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass4_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Runs from (52.236, 7.664) up and to the right, ending at (63.510, -7.201), still inside
        // the ellipse's top at -13.949.
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(52.236, 7.664);
        path2.curveTo(52.223, 6.889, 52.178, 6.1, 52.214, 5.333);
        path2.curveTo(53.508, 5.32, 54.309002, 3.355, 55.421, 2.897);
        path2.curveTo(56.478, 2.463, 57.604, 3.066, 58.661003, 2.757);
        path2.curveTo(59.774002, 2.429, 61.036003, 1.1079999, 61.156002, -0.015000105);
        path2.curveTo(61.216003, -0.5340001, 61.029003, -0.9520001, 61.160004, -1.4590001);
        path2.curveTo(61.257004, -1.8340001, 61.615005, -2.1060002, 61.743004, -2.4620001);
        path2.curveTo(61.958004, -3.0490003, 61.839005, -3.4960003, 61.851006, -4.078);
        path2.curveTo(61.872005, -5.043, 61.810005, -4.8910003, 62.620007, -5.579);
        path2.curveTo(63.302006, -6.158, 63.69301, -6.234, 63.510006, -7.201);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gglass4_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass5_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Second stroke of the upper-right pair, from (55.448, 10.77) to (71.137, -2.13).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(55.448, 10.77);
        path2.curveTo(56.510002, 10.753, 57.694, 10.89, 58.707, 10.613001);
        path2.curveTo(59.792, 10.315001, 60.135002, 9.603001, 60.728, 8.732);
        path2.curveTo(61.353, 7.8110003, 61.114002, 7.0090003, 61.562, 6.0810003);
        path2.curveTo(61.88, 5.4170003, 62.571, 4.7450004, 63.014, 4.142);
        path2.curveTo(63.546, 3.4160001, 64.095, 2.5830002, 64.863, 2.0440001);
        path2.curveTo(65.614, 1.5160002, 66.376, 1.4190001, 66.977, 0.8060001);
        path2.curveTo(67.932, -0.16699988, 67.736, -1.7369999, 69.101, -2.071);
        path2.curveTo(69.599, -2.194, 70.709, -2.332, 71.137, -2.13);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gglass5_transform);

        g2.setTransform(gglass3_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass6_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass7_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Runs right from (61.676, 17.687) to (83.974, 14.625), staying clear of the inner band
        // edge at x 92.699.
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(61.676, 17.687);
        path2.curveTo(62.324997, 17.016, 62.959, 16.304, 63.643997, 15.68);
        path2.curveTo(64.758995, 16.771, 67.119995, 15.779, 68.457, 16.336);
        path2.curveTo(69.728004, 16.868, 70.175, 18.343, 71.341, 18.983);
        path2.curveTo(72.57, 19.653, 74.774, 19.602, 75.838005, 18.746);
        path2.curveTo(76.329, 18.353, 76.52601, 17.84, 77.06901, 17.519001);
        path2.curveTo(77.47201, 17.28, 78.00901, 17.353, 78.423004, 17.161001);
        path2.curveTo(79.107, 16.842001, 79.386, 16.357, 79.893005, 15.8740015);
        path2.curveTo(80.73601, 15.069001, 80.55301, 15.145001, 81.83, 15.2490015);
        path2.curveTo(82.906, 15.335002, 83.305, 15.606002, 83.974, 14.625002);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gglass7_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass8_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Second right-hand stroke, from (61.764, 23.078) out to (86.153, 25.458).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(61.764, 23.078);
        path2.curveTo(62.685, 23.969, 63.579, 25.095, 64.68, 25.723999);
        path2.curveTo(65.859, 26.393, 66.757, 26.078, 68.007, 25.841);
        path2.curveTo(69.325005, 25.59, 69.80801, 24.699999, 70.982, 24.293);
        path2.curveTo(71.82, 23.998, 72.983, 24.015, 73.874, 23.876);
        path2.curveTo(74.947, 23.710999, 76.127, 23.47, 77.24, 23.663);
        path2.curveTo(78.333, 23.854, 79.065994, 24.42, 80.099, 24.412);
        path2.curveTo(81.745, 24.397001, 82.917, 22.890001, 84.368, 23.768002);
        path2.curveTo(84.896996, 24.089, 85.962, 24.919003, 86.153, 25.458002);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gglass8_transform);

        g2.setTransform(gglass6_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass9_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass10_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Mirror-like partner on the upper-left, from (39.41, 11.312) out to (24.548, 0.037).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(39.41, 11.312);
        path2.curveTo(38.637, 11.323, 37.848, 11.368, 37.082, 11.333);
        path2.curveTo(37.066, 10.038, 35.102, 9.238, 34.643, 8.126);
        path2.curveTo(34.209003, 7.0690002, 34.815002, 5.9440002, 34.506, 4.885);
        path2.curveTo(34.178, 3.7740002, 32.856, 2.5100002, 31.733, 2.3880002);
        path2.curveTo(31.213, 2.3310003, 30.795, 2.5170002, 30.289999, 2.3870003);
        path2.curveTo(29.914999, 2.2900004, 29.64, 1.9320003, 29.286, 1.8040004);
        path2.curveTo(28.698, 1.5880004, 28.251, 1.7080004, 27.671, 1.6950004);
        path2.curveTo(26.708, 1.6730005, 26.859, 1.7370005, 26.168999, 0.9270004);
        path2.curveTo(25.591, 0.24600041, 25.515, -0.1469996, 24.547998, 0.037000418);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gglass10_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass11_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Second upper-left stroke, from (42.517, 8.099) up to (29.617, -7.591).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(42.517, 8.099);
        path2.curveTo(42.501, 7.038, 42.635998, 5.852, 42.358997, 4.84);
        path2.curveTo(42.061996, 3.755, 41.346996, 3.413, 40.477997, 2.8190002);
        path2.curveTo(39.555996, 2.1950002, 38.753, 2.4320002, 37.829998, 1.9850003);
        path2.curveTo(37.163998, 1.6690003, 36.494, 0.9760003, 35.889, 0.53300023);
        path2.curveTo(35.166, 2.3841858e-07, 34.332, -0.54799974, 33.789, -1.3159997);
        path2.curveTo(33.262, -2.0679998, 33.166, -2.8289998, 32.555, -3.4279997);
        path2.curveTo(31.58, -4.3849998, 30.01, -4.191, 29.674, -5.555);
        path2.curveTo(29.555, -6.0509996, 29.416, -7.161, 29.617, -7.5909996);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gglass11_transform);

        g2.setTransform(gglass9_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass12_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass13_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Runs left from (32.3, 22.941) to (10.002, 26.005).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(32.3, 22.941);
        path2.curveTo(31.651999, 23.613, 31.016998, 24.325, 30.333, 24.949);
        path2.curveTo(29.218, 23.858, 26.856, 24.848999, 25.519001, 24.293);
        path2.curveTo(24.249, 23.761, 23.802002, 22.285, 22.636002, 21.646);
        path2.curveTo(21.406002, 20.975, 19.204002, 21.025, 18.140001, 21.881);
        path2.curveTo(17.648, 22.274, 17.452002, 22.787, 16.908, 23.11);
        path2.curveTo(16.506, 23.348001, 15.965001, 23.275002, 15.556001, 23.468);
        path2.curveTo(14.868001, 23.786001, 14.589001, 24.271, 14.083, 24.754);
        path2.curveTo(13.239, 25.559, 13.423, 25.483, 12.145, 25.381);
        path2.curveTo(11.069, 25.293001, 10.672001, 25.024, 10.002001, 26.005001);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gglass13_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gglass14_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Second left-hand stroke, from (32.212, 17.551) to (7.825, 15.172), which stays inside
        // the inner band edge at 1.615.
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(32.212, 17.551);
        path2.curveTo(31.292002, 16.659, 30.398003, 15.536, 29.298002, 14.905001);
        path2.curveTo(28.118002, 14.234001, 27.220001, 14.550001, 25.970001, 14.788001);
        path2.curveTo(24.650002, 15.038001, 24.169, 15.927001, 22.995, 16.336);
        path2.curveTo(22.159, 16.631, 20.995, 16.613, 20.104, 16.753);
        path2.curveTo(19.03, 16.916, 17.852, 17.159, 16.737, 16.966);
        path2.curveTo(15.6449995, 16.772999, 14.910999, 16.208, 13.877999, 16.216);
        path2.curveTo(12.233, 16.232, 11.061999, 17.74, 9.608, 16.862);
        path2.curveTo(9.080999, 16.539999, 8.016, 15.7109995, 7.825, 15.171999);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gglass14_transform);

        g2.setTransform(gglass12_transform);

        // Unwinds the stroke container; the next restore takes the transform back to just after
        // the outer (16, 16) shift.
        g2.setTransform(gOutline_transform);

        // Back at the level saved before the top ellipse, so the bottom ellipse gets the same (16,
        // 16) shift and no leftover from the top groups.
        g2.setTransform(ws_toolsbio_proliferation2);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        // The bottom ellipse repeats the top one moved by (1, 62.947). Centres (47.156, 16.028)
        // and (48.156, 78.975) differ by exactly that amount, and every bottom coordinate below
        // follows the same offset. Changing one ellipse's shape means applying the matching change
        // to the other.
        java.awt.geom.AffineTransform gDOWN_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNproliferation_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNGenericcellcolor_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Same gradient as the top fill, shifted by the same offset. Centre (48.157, 78.974) under
        // x → -x + 96.3145 and y → -0.8y + 142.1525 maps back to itself: 96.3145 - 48.157 = 48.157
        // and 142.153 - 63.179 = 78.974.
        paint = new RadialGradientPaint(new java.awt.geom.Point2D.Double(48.15719985961914, 78.97360229492188), 39.4425f,
                new java.awt.geom.Point2D.Double(48.15719985961914, 78.97360229492188),
                new float[]{0.0f, 0.546f, 0.6489f, 0.7229f, 0.7877f, 0.8473f, 0.9034f, 0.956f, 1.0f},
                new Color[]{new Color(255, 255, 255, 255), new Color(141, 198, 63, 255),
                    new Color(138, 195, 62, 255), new Color(129, 186, 60, 255), new Color(115, 170, 56, 255), new Color(94, 148, 50, 255),
                    new Color(66, 119, 42, 255), new Color(33, 84, 32, 255), new Color(0, 49, 23, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1, 0, 0, -0.8f, 96.3145f, 142.1525f));

        // Fill ellipse spanning x 1.115 to 95.199 and y 48.998 to 108.948, the top shape moved
        // down by 62.947 and right by 1.
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(48.156, 108.948);
        path2.curveTo(22.217999, 108.948, 1.1149979, 95.503, 1.1149979, 78.975);
        path2.curveTo(1.1149979, 62.446, 22.217999, 48.998, 48.156, 48.998);
        path2.curveTo(74.096, 48.998, 95.199, 62.445, 95.199, 78.975);
        path2.curveTo(95.199, 95.503, 74.096, 108.948, 48.156, 108.948);
        path2.closePath();

        g2.setPaint(paint);
        g2.fill(shape);

        g2.setTransform(gDOWNGenericcellcolor_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNcellcolor_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNGboundingbox_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The bottom band's outer top edge at 47.499 meets the top band's outer bottom edge at
        // 47.501. Because this band is drawn later, it is the one that shows where the two meet.
        paint = new Color(0, 56, 116, 255);
        shape = path2 = new java.awt.geom.GeneralPath();
        // Inner loop of the bottom band, clockwise, 3 units inside the outer loop below; the
        // opposite windings leave only the ring filled, as in the top band.
        path2.moveTo(48.156, 50.499);
        path2.curveTo(73.311, 50.499, 93.699, 63.25, 93.699, 78.976);
        path2.curveTo(93.699, 94.702995, 73.31, 107.449, 48.156, 107.449);
        path2.curveTo(23.005999, 107.449, 2.6149979, 94.702995, 2.6149979, 78.976);
        path2.curveTo(2.615, 63.25, 23.005, 50.499, 48.156, 50.499);
        // Counter-clockwise outer loop, x -0.385 to 96.699 and y 47.499 to 110.449; the right edge
        // lands at 96.699 + 16 - 15 = 97.699, inside the 99-unit width.
        path2.moveTo(48.156, 47.499);
        path2.curveTo(35.436996, 47.499, 23.435999, 50.623, 14.363998, 56.297);
        path2.curveTo(4.853, 62.244, -0.385, 70.298, -0.385, 78.976);
        path2.curveTo(-0.385, 87.654, 4.8529997, 95.707, 14.363999, 101.654);
        path2.curveTo(23.435999, 107.326, 35.437, 110.449, 48.156, 110.449);
        path2.curveTo(60.877, 110.449, 72.879, 107.326, 81.951, 101.654);
        path2.curveTo(91.462, 95.708, 96.699, 87.654, 96.699, 78.976);
        path2.curveTo(96.699, 70.298, 91.462, 62.243996, 81.951, 56.296997);
        path2.curveTo(72.878, 50.623, 60.876, 47.499, 48.156, 47.499);
        path2.lineTo(48.156, 47.499);
        path2.closePath();

        g2.setPaint(paint);
        g2.fill(shape);

        g2.setTransform(gDOWNGboundingbox_transform);

        g2.setTransform(gDOWNcellcolor_transform);

        // Back to the bottom-ellipse subtree before its strokes; the band and gradient saves are
        // already unwound.
        g2.setTransform(gDOWNproliferation_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass2_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNstrand_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Same as the first top stroke moved by (1, 62.947): (44.744, 14.978) becomes (45.744,
        // 77.926).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(45.744, 77.926);
        path2.curveTo(45.074, 78.575005, 44.361, 79.21, 43.738, 79.893005);
        path2.curveTo(44.829998, 81.008, 43.834, 83.37, 44.392, 84.70701);
        path2.curveTo(44.925, 85.97801, 46.401997, 86.42401, 47.039997, 87.59001);
        path2.curveTo(47.711998, 88.820015, 47.660995, 91.02501, 46.803997, 92.08801);
        path2.curveTo(46.408997, 92.57801, 45.895996, 92.77602, 45.576996, 93.31701);
        path2.curveTo(45.336994, 93.72001, 45.408997, 94.26101, 45.217995, 94.67301);
        path2.curveTo(44.897995, 95.35701, 44.414993, 95.63601, 43.928993, 96.14201);
        path2.curveTo(43.123993, 96.985016, 43.201992, 96.80202, 43.305992, 98.08002);
        path2.curveTo(43.39199, 99.155014, 43.66299, 99.555016, 42.680992, 100.222015);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNstrand_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass3_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Partner of the previous stroke, from (51.134, 78.014) down to (53.515, 102.401).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(51.134, 78.014);
        path2.curveTo(52.025997, 78.935, 53.154, 79.829, 53.78, 80.932);
        path2.curveTo(54.453, 82.111, 54.136997, 83.007996, 53.899998, 84.257996);
        path2.curveTo(53.649, 85.576, 52.759, 86.059, 52.349, 87.230995);
        path2.curveTo(52.056, 88.07099, 52.072, 89.230995, 51.934998, 90.12399);
        path2.curveTo(51.767998, 91.19699, 51.526997, 92.37599, 51.721996, 93.49099);
        path2.curveTo(51.911995, 94.58299, 52.479996, 95.31499, 52.468998, 96.34999);
        path2.curveTo(52.453, 97.99399, 50.947998, 99.16699, 51.827, 100.61699);
        path2.curveTo(52.148, 101.14499, 52.975, 102.21199, 53.515, 102.400986);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNglass3_transform);

        g2.setTransform(gDOWNglass2_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass4_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass5_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Upper-right stroke of the bottom ellipse, from (53.236, 70.611) to (64.51, 55.747).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(53.236, 70.611);
        path2.curveTo(53.223, 69.837, 53.178, 69.048, 53.214, 68.28);
        path2.curveTo(54.508, 68.267, 55.309002, 66.303, 56.421, 65.844);
        path2.curveTo(57.478, 65.41, 58.604, 66.014, 59.661003, 65.705);
        path2.curveTo(60.774002, 65.377, 62.036003, 64.056, 62.156002, 62.932003);
        path2.curveTo(62.216003, 62.413002, 62.029003, 61.995003, 62.160004, 61.489002);
        path2.curveTo(62.257004, 61.114002, 62.615005, 60.843002, 62.743004, 60.485);
        path2.curveTo(62.958004, 59.899002, 62.839005, 59.452, 62.851006, 58.87);
        path2.curveTo(62.872005, 57.905, 62.810005, 58.057, 63.620007, 57.368);
        path2.curveTo(64.30201, 56.79, 64.69301, 56.714, 64.51001, 55.747);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNglass5_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass6_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Second upper-right stroke, ending at (72.137, 60.819).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(56.448, 73.717);
        path2.curveTo(57.510002, 73.700005, 58.694, 73.838005, 59.707, 73.561005);
        path2.curveTo(60.792, 73.26301, 61.135002, 72.55, 61.728, 71.68001);
        path2.curveTo(62.353, 70.75901, 62.114002, 69.95601, 62.562, 69.02901);
        path2.curveTo(62.88, 68.365005, 63.571, 67.69301, 64.014, 67.091);
        path2.curveTo(64.546, 66.365005, 65.095, 65.532005, 65.863, 64.993004);
        path2.curveTo(66.614, 64.465004, 67.376, 64.367004, 67.977, 63.756004);
        path2.curveTo(68.932, 62.783005, 68.736, 61.212006, 70.101, 60.878006);
        path2.curveTo(70.599, 60.756004, 71.709, 60.617004, 72.137, 60.819008);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNglass6_transform);

        g2.setTransform(gDOWNglass4_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass7_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass8_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Right-hand stroke from (62.676, 80.635) to (84.974, 77.572).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(62.676, 80.635);
        path2.curveTo(63.324997, 79.963005, 63.959, 79.252, 64.644, 78.627);
        path2.curveTo(65.758995, 79.719, 68.119995, 78.726, 69.457, 79.283);
        path2.curveTo(70.728004, 79.814995, 71.175, 81.28999, 72.341, 81.93);
        path2.curveTo(73.57, 82.601, 75.774, 82.548, 76.838005, 81.693);
        path2.curveTo(77.329, 81.3, 77.52601, 80.787, 78.06901, 80.466);
        path2.curveTo(78.47201, 80.226006, 79.00901, 80.3, 79.423004, 80.108);
        path2.curveTo(80.107, 79.789, 80.386, 79.304, 80.893005, 78.821);
        path2.curveTo(81.73601, 78.015, 81.55301, 78.092, 82.83, 78.195);
        path2.curveTo(83.906, 78.282, 84.305, 78.552, 84.974, 77.572);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNglass8_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass9_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Second right-hand stroke, ending at (87.153, 88.404).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(62.764, 86.025);
        path2.curveTo(63.685, 86.916, 64.579, 88.042, 65.68, 88.671005);
        path2.curveTo(66.859, 89.340004, 67.757, 89.025, 69.007, 88.788);
        path2.curveTo(70.325005, 88.536, 70.80801, 87.647, 71.982, 87.239);
        path2.curveTo(72.82, 86.944, 73.983, 86.962, 74.874, 86.823);
        path2.curveTo(75.947, 86.658, 77.127, 86.417, 78.24, 86.61);
        path2.curveTo(79.333, 86.801, 80.065994, 87.368004, 81.099, 87.359);
        path2.curveTo(82.745, 87.344, 83.917, 85.837, 85.368, 86.715004);
        path2.curveTo(85.896996, 87.035, 86.962, 87.865005, 87.153, 88.40401);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNglass9_transform);

        g2.setTransform(gDOWNglass7_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass10_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass11_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Upper-left stroke from (40.41, 74.26) to (25.548, 62.984).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(40.41, 74.26);
        path2.curveTo(39.637, 74.270004, 38.848, 74.315, 38.082, 74.281006);
        path2.curveTo(38.066, 72.98601, 36.102, 72.186005, 35.643, 71.074005);
        path2.curveTo(35.209003, 70.017006, 35.815002, 68.892006, 35.506, 67.83401);
        path2.curveTo(35.178, 66.72301, 33.856, 65.45901, 32.733, 65.336006);
        path2.curveTo(32.213, 65.27901, 31.795002, 65.466, 31.29, 65.33501);
        path2.curveTo(30.915, 65.23801, 30.640001, 64.880005, 30.286001, 64.75201);
        path2.curveTo(29.698002, 64.53701, 29.251001, 64.656006, 28.671001, 64.643005);
        path2.curveTo(27.708002, 64.622, 27.859001, 64.685005, 27.169, 63.875004);
        path2.curveTo(26.591002, 63.193005, 26.515001, 62.801003, 25.548, 62.984005);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNglass11_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass12_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Second upper-left stroke, ending at (30.617, 55.356), just inside the bottom fill's top
        // at 48.998.
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(43.517, 71.046);
        path2.curveTo(43.501, 69.985, 43.635998, 68.799995, 43.358997, 67.786995);
        path2.curveTo(43.061996, 66.701996, 42.346996, 66.35999, 41.477997, 65.76599);
        path2.curveTo(40.555996, 65.14199, 39.753, 65.37899, 38.829998, 64.93199);
        path2.curveTo(38.163998, 64.61599, 37.494, 63.921993, 36.889, 63.479992);
        path2.curveTo(36.166, 62.94799, 35.332, 62.39899, 34.789, 61.630993);
        path2.curveTo(34.262, 60.878994, 34.166, 60.116993, 33.555, 59.518993);
        path2.curveTo(32.58, 58.561993, 31.01, 58.755993, 30.674, 57.391994);
        path2.curveTo(30.555, 56.895996, 30.416, 55.785995, 30.617, 55.355995);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNglass12_transform);

        g2.setTransform(gDOWNglass10_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass13_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass14_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Left-hand stroke from (33.3, 85.889) to (11.002, 88.953).
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(33.3, 85.889);
        path2.curveTo(32.652, 86.561, 32.017, 87.273, 31.333, 87.897);
        path2.curveTo(30.218, 86.806, 27.856, 87.797005, 26.519001, 87.241005);
        path2.curveTo(25.249, 86.71001, 24.802002, 85.233, 23.636002, 84.595);
        path2.curveTo(22.406002, 83.924, 20.204002, 83.974, 19.140001, 84.83);
        path2.curveTo(18.648, 85.223, 18.452002, 85.736, 17.908, 86.059);
        path2.curveTo(17.506, 86.297, 16.965, 86.224, 16.556002, 86.417);
        path2.curveTo(15.868002, 86.734, 15.589002, 87.22, 15.083002, 87.702);
        path2.curveTo(14.239002, 88.507, 14.423002, 88.431, 13.145002, 88.329);
        path2.curveTo(12.069002, 88.241005, 11.672003, 87.972, 11.002003, 88.953);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNglass14_transform);

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));

        java.awt.geom.AffineTransform gDOWNglass15_transform = g2.getTransform();
        g2.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 56, 116, 255);
        stroke = new BasicStroke(3.9457f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 79.8403f, null, 0f);

        // Last shape drawn, from (33.212, 80.498) to (8.825, 78.118), so it sits above everything
        // else where they overlap.
        shape = path2 = new java.awt.geom.GeneralPath();
        path2.moveTo(33.212, 80.498);
        path2.curveTo(32.292004, 79.607, 31.398003, 78.483, 30.298002, 77.852005);
        path2.curveTo(29.118002, 77.18101, 28.220001, 77.497, 26.970001, 77.73501);
        path2.curveTo(25.650002, 77.98601, 25.169, 78.87501, 23.995, 79.283005);
        path2.curveTo(23.159, 79.578, 21.995, 79.560005, 21.104, 79.699005);
        path2.curveTo(20.03, 79.86201, 18.852, 80.105, 17.737, 79.912);
        path2.curveTo(16.645, 79.72, 15.910999, 79.154, 14.877999, 79.162);
        path2.curveTo(13.233, 79.178, 12.061999, 80.685005, 10.608, 79.80801);
        path2.curveTo(10.080999, 79.48601, 9.016, 78.657005, 8.825, 78.118004);

        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape);

        g2.setTransform(gDOWNglass15_transform);

        g2.setTransform(gDOWNglass13_transform);

        g2.setTransform(gDOWNglass_transform);

        // Unwinds the bottom subtree to the level just after the (16, 16) shift.
        g2.setTransform(gDOWN_transform);

        // Drops the (16, 16) shift.
        g2.setTransform(favorite_transform);
        // Leaves the Graphics2D with the exact transform it had on entry; paint, stroke and
        // composite remain whatever the last group set.
        g2.setTransform(trans);
    }

    /**
     * Left edge of the drawing in design units; paintIcon shifts by its negative so design x 15
     * lands on the requested x.
     */
    public static int getOrigX() {
        return 15;
    }

    /**
     * Top edge offset; paintIcon subtracts 1 so design y 1 lands on the requested y.
     */
    public static int getOrigY() {
        return 1;
    }

    /**
     * Design width used both as the default width and as the divisor for horizontal scaling.
     */
    public static int getOrigWidth() {
        return 99;
    }

    /**
     * Design height, the default height and the divisor for vertical scaling.
     */
    public static int getOrigHeight() {
        return 126;
    }

    /**
     * Returns the requested height, not the drawn height. With a 48×48 size the ratio is 48/126 ≈
     * 0.381, so the art is about 37.7 wide, yet both getters report 48.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Only stores the size; the scale is recomputed on the next paintIcon, so no repaint happens
     * here. A null Dimension throws NullPointerException. A zero width or height makes the ratio
     * 0, and the icon then paints nothing visible.
     */
    @Override
    public void setDimension(Dimension dim) {
        // Dimension fields are already int, so this cast does not change the value.
        width = (int) dim.width;
        height = (int) dim.height;
    }

    /**
     * Paints at (x, y) scaled to fit within width by height while keeping the 99:126 aspect ratio.
     * The Graphics must be a Graphics2D, or the cast throws ClassCastException.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so antialiasing, the scale, translations and the composite set by paint
        // never reach the caller's Graphics; dispose releases the copy.
        Graphics2D _g = (Graphics2D) g.create();
        _g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in the caller's unscaled pixels.
        _g.translate(x, y);
        // Horizontal fit factor. For a 33×42 size it is 33/99 = 0.333 and the vertical factor is
        // 42/126 = 0.333, so both agree.
        double ratioX = ((double) width) / getOrigWidth();
        double ratioY = ((double) height) / getOrigHeight();
        // The smaller factor wins so the whole drawing fits. For 48×48, ratioX = 0.485 and ratioY
        // = 0.381, so 0.381 is used. The art is pinned to the top-left, leaving about 10 unused
        // pixels on the right and none at the bottom.
        double ratio = Math.min(ratioX, ratioY);
        // A single factor for both axes preserves the aspect ratio; a separate factor per axis
        // would stretch the ellipses.
        _g.scale(ratio, ratio);
        // Applied after scale, so the (-15, -1) shift is in design units and scales with the icon;
        // applied before scale it would stay at 15 device pixels.
        _g.translate(-getOrigX(), -getOrigY());

        // Draws with the translate, scale, translate stack in place; paint adds its own (16, 16)
        // shift on top and removes it before returning.
        paint(_g);
        _g.dispose();
    }
}
