/*
 * Draws a 95-unit-square icon of four rounded squares in a two-by-two grid and lets it be shown at
 * any size through the flamingo ResizableIcon interface. The squares are orange at top left,
 * yellow at top right, blue at bottom left and green at bottom right. Each square gets a flat
 * fill, a black outline ring, four gradient bevels along its inner edges, and black bars: one
 * horizontal bar on yellow and blue, a horizontal and a vertical bar forming a cross on orange and
 * green. The static paint routine draws in fixed design coordinates, and paintIcon scales those to
 * the width and height held in the two instance fields. Call setDimension before painting to
 * choose the on-screen size.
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
 * Paints vector art into any Graphics2D handed to it and keeps only a target size as per-instance
 * state, so one instance can be resized and repainted many times.
 */
public class ws_boolean_combination implements ResizableIcon {

    /**
     * Both fields start at the 95-unit design size from the static getters, so an icon that never
     * gets setDimension paints at scale 1.0; setDimension overwrites them and paintIcon reads them
     * to compute the scale.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Works entirely in design units, with x and y running from about 0.744 to 95.246, and expects
     * the caller to have set any scaling first, as paintIcon does. Every group of drawing saves
     * the current transform, applies its own matrix, draws, and restores the saved one, so the
     * groups must stay balanced in reverse order. The paint is changed for every fill and is not
     * put back afterwards.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        // Opacity applied to every fill; it stays 1.0 unless the caller already set a source-over
        // alpha, so a faded-out icon keeps its fade.
        float alpha1 = 1.0f;
        Composite comp1 = g.getComposite();
        // Only an AlphaComposite using the SRC_OVER rule passes its alpha through. For example, a
        // caller composite of SRC_OVER at 0.5 gives alpha1 = 0.5 and every shape below is drawn
        // half transparent. Any other composite, or another rule such as SRC, is replaced by
        // opaque SRC_OVER.
        if (comp1 instanceof AlphaComposite) {
            AlphaComposite alphaComp = (AlphaComposite) comp1;
            if (alphaComp.getRule() == AlphaComposite.SRC_OVER) {
                alpha1 = alphaComp.getAlpha();
            }
        }
        // Outermost saved transform; the last line of the method restores it, so the caller's
        // transform is left as it was found.
        AffineTransform trans1 = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans2 = g.getTransform();
        // Each matrix of this form is the identity (scale 1, shear 0, shift 0), so applying it
        // leaves coordinates unchanged. The save-transform-restore nesting built from these steps
        // still has to stay paired when shapes are added or moved.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Restoring straight after the identity transform leaves this group with no drawing at
        // all.
        g.setTransform(trans3);
        // yellow square (top right)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        // Start of the yellow square; trans4 is restored after its last bar is drawn.
        AffineTransform trans4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Flat yellow fill, painted first so that the outline, bevels and bar below are laid over
        // it.
        Paint paint1 = new Color(255, 214, 3, 255);
        // Rounded square from x 52.789 to 93.524 and y 2.124 to 42.859, so it is 40.735 units on a
        // side. Each corner is a cubic curve of radius 5.549, for example from (58.338, 42.859)
        // round to (52.789, 37.311).
        path = new GeneralPath();
        path.moveTo(58.338, 42.859);
        path.curveTo(55.278, 42.859, 52.789, 40.370003, 52.789, 37.311);
        path.lineTo(52.789, 7.672);
        path.curveTo(52.789, 4.613, 55.278, 2.124, 58.338, 2.124);
        path.lineTo(87.977005, 2.124);
        path.curveTo(91.036, 2.124, 93.524, 4.613, 93.524, 7.672);
        path.lineTo(93.524, 37.311);
        path.curveTo(93.524, 40.370003, 91.036, 42.859, 87.977005, 42.859);
        path.lineTo(58.338, 42.859);
        path.closePath();
        g.setPaint(paint1);
        g.fill(path);
        // Back to the transform saved in trans7 before the next group applies its own.
        g.setTransform(trans7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint2 = new Color(0, 0, 0, 255);
        // Outline ring made of two subpaths in one path. The inner rounded rectangle runs
        // clockwise on screen and the outer one runs the other way. Under the path's default
        // non-zero winding rule the inner area therefore counts as a hole, and only a 3-unit band
        // gets filled. If both subpaths ran the same way, the whole square would be filled black
        // over the yellow.
        path = new GeneralPath();
        path.moveTo(87.977, 3.625);
        path.curveTo(90.213, 3.625, 92.023994, 5.4370003, 92.023994, 7.673);
        path.lineTo(92.023994, 37.312);
        path.curveTo(92.023994, 39.548, 90.213, 41.36, 87.977, 41.36);
        path.lineTo(58.338, 41.36);
        path.curveTo(56.102, 41.36, 54.289, 39.548, 54.289, 37.312);
        path.lineTo(54.289, 7.672);
        path.curveTo(54.289, 5.4370003, 56.101, 3.624, 58.338, 3.624);
        path.lineTo(87.977, 3.624);
        // Outer edge at 0.625 and inner edge at 3.625. This centres the 3-unit ring on the fill's
        // edge at 2.124, with 1.5 units on each side; the same holds on the right, where 92.024
        // and 95.024 sit around 93.524.
        path.moveTo(87.977, 0.625);
        path.lineTo(58.338, 0.625);
        path.curveTo(54.451, 0.625, 51.289, 3.787, 51.289, 7.673);
        path.lineTo(51.289, 37.312);
        path.curveTo(51.289, 41.198, 54.451, 44.36, 58.338, 44.36);
        path.lineTo(87.977005, 44.36);
        path.curveTo(91.86301, 44.36, 95.024, 41.198, 95.024, 37.312);
        path.lineTo(95.024, 7.672);
        path.curveTo(95.023, 3.786, 91.862, 0.625, 87.977, 0.625);
        path.lineTo(87.977, 0.625);
        path.closePath();
        g.setPaint(paint2);
        g.fill(path);
        // Two restores in a row unwind the ring's group and then the whole fill-and-outline group,
        // returning to trans6.
        g.setTransform(trans8);
        g.setTransform(trans6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Top bevel gradient, running 5 units from the bevel's inner edge at y 9.066 up to its
        // outer edge at y 4.066. With NO_CYCLE, positions before fraction 0.2331 (the first 1.17
        // units) keep the lighter first colour, and positions after 0.9816 (the last 0.09 units)
        // keep the darker second colour. The outer edge therefore ends dark.
        Paint paint3 = new LinearGradientPaint(new Point2D.Double(73.1572036743164, 9.065899848937988),
                new Point2D.Double(73.1572036743164, 4.065899848937988), new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(254, 189, 66, 255), new Color(241, 90, 41, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        // Trapezoid 5 units deep. Its long outer edge is rounded into the corners, and its inner
        // edge runs from x 59.809 to 86.498 at y 9.066. The slanted sides are 45-degree lines, for
        // example from (86.498, 9.066) to (90.361, 5.204), a step of about 3.86 in both x and y.
        // This lets the four bevels meet at mitred corners.
        path = new GeneralPath();
        path.moveTo(86.498, 9.066);
        path.lineTo(90.361, 5.204);
        path.curveTo(89.648, 4.501, 88.672, 4.066, 87.591, 4.066);
        path.lineTo(58.727, 4.066);
        path.curveTo(57.645, 4.066, 56.665, 4.503, 55.954002, 5.209);
        path.lineTo(59.809002, 9.066);
        path.lineTo(86.498, 9.066);
        path.closePath();
        g.setPaint(paint3);
        g.fill(path);
        g.setTransform(trans9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Bottom bevel with the colours in the opposite order: the start point is the outer edge
        // at y 40.917. Dark (241, 90, 41) holds for the first 0.09 units, reaches light at 0.7669
        // × 5 ≈ 3.83 units, and stays light to the inner edge at 35.917. This mirrors the top
        // bevel, so both are dark outside and light inside.
        Paint paint4 = new LinearGradientPaint(new Point2D.Double(73.15619659423828, 40.91749954223633),
                new Point2D.Double(73.15619659423828, 35.91749954223633), new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(241, 90, 41, 255), new Color(254, 189, 66, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(59.814, 35.917);
        path.lineTo(55.951, 39.779);
        path.curveTo(56.664, 40.481, 57.64, 40.917, 58.721, 40.917);
        path.lineTo(87.586, 40.917);
        path.curveTo(88.668, 40.917, 89.647995, 40.48, 90.361, 39.774);
        path.lineTo(86.504, 35.917);
        path.lineTo(59.814, 35.917);
        path.closePath();
        g.setPaint(paint4);
        g.fill(path);
        g.setTransform(trans10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Left bevel gradient runs along x from the outer edge at 54.73 to the inner edge at
        // 59.73. It uses the same fractions and colour order as the bottom bevel, so the dark side
        // is again on the outside.
        Paint paint5 = new LinearGradientPaint(new Point2D.Double(54.730499267578125, 22.491199493408203),
                new Point2D.Double(59.730499267578125, 22.491199493408203), new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(241, 90, 41, 255), new Color(254, 189, 66, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        // Vertical trapezoid between x 54.73 and 59.73. Its 45-degree ends meet the top and bottom
        // bevels' slanted sides near (55.9, 5.2) and (55.9, 39.7).
        path = new GeneralPath();
        path.moveTo(59.73, 9.15);
        path.lineTo(55.869, 5.2869997);
        path.curveTo(55.166, 6.0, 54.73, 6.976, 54.73, 8.056);
        path.lineTo(54.73, 36.921997);
        path.curveTo(54.73, 38.003998, 55.168, 38.983997, 55.875, 39.694996);
        path.lineTo(59.73, 35.838997);
        path.lineTo(59.73, 9.15);
        path.closePath();
        g.setPaint(paint5);
        g.fill(path);
        g.setTransform(trans11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Right bevel gradient starts at the inner edge, x 86.582, and ends at the outer edge,
        // 91.582. Like the top bevel it uses fractions 0.2331 and 0.9816 with light first, so the
        // outermost 0.09 units are fully dark.
        Paint paint6 = new LinearGradientPaint(new Point2D.Double(86.58200073242188, 22.49169921875),
                new Point2D.Double(91.58200073242188, 22.49169921875), new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(254, 189, 66, 255), new Color(241, 90, 41, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(86.582, 35.834);
        path.lineTo(90.445, 39.696);
        path.curveTo(91.145996, 38.982998, 91.582, 38.007, 91.582, 36.926);
        path.lineTo(91.582, 8.062);
        path.curveTo(91.582, 6.9800005, 91.146, 6.0, 90.439, 5.287);
        path.lineTo(86.582, 9.144);
        path.lineTo(86.582, 35.834);
        path.closePath();
        g.setPaint(paint6);
        g.fill(path);
        g.setTransform(trans12);
        // Unwinds the outline-and-bevel groups back to trans5, so the bar below is drawn in the
        // square's base coordinates.
        g.setTransform(trans5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint7 = new Color(0, 0, 0, 255);
        // Horizontal bar 27.666 by 6.333 units, centred on the square: 59.324 + 27.666 / 2 =
        // 73.157 and 19.325 + 6.333 / 2 ≈ 22.49, matching the fill's centre of (73.157, 22.49).
        shape = new Rectangle2D.Double(59.32400131225586, 19.325000762939453,
                27.666000366210938, 6.333000183105469);
        g.setPaint(paint7);
        g.fill(shape);
        g.setTransform(trans13);
        // End of the yellow square; the next square starts from the same base transform.
        g.setTransform(trans4);
        // blue square (bottom left)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        // Start of the blue square, restored to trans14 at its end. The top-left and bottom-left
        // squares share x 2.244 to 42.979, and this one is shifted down to y 53.011 to 93.745.
        AffineTransform trans14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Blue fill drawn first; the ring, bevels and bar below paint over it.
        Paint paint8 = new Color(28, 117, 188, 255);
        path = new GeneralPath();
        path.moveTo(7.792, 93.745);
        path.curveTo(4.733, 93.745, 2.244, 91.257, 2.244, 88.198006);
        path.lineTo(2.244, 58.56);
        path.curveTo(2.244, 55.5, 4.733, 53.011, 7.792, 53.011);
        path.lineTo(37.432, 53.011);
        path.curveTo(40.490997, 53.011, 42.979, 55.5, 42.979, 58.56);
        path.lineTo(42.979, 88.199005);
        path.curveTo(42.979, 91.258, 40.491, 93.746, 37.432, 93.746);
        path.lineTo(7.792, 93.746);
        path.closePath();
        g.setPaint(paint8);
        g.fill(path);
        g.setTransform(trans17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint9 = new Color(0, 0, 0, 255);
        // Same two-subpath ring as the yellow square, with the outer subpath reversed so the inner
        // rectangle stays unfilled under non-zero winding. It spans y 51.511 to 95.246, 1.5 units
        // either side of the fill's edges.
        path = new GeneralPath();
        path.moveTo(37.432, 54.511);
        path.curveTo(39.667, 54.511, 41.479, 56.324, 41.479, 58.56);
        path.lineTo(41.479, 88.199005);
        path.curveTo(41.479, 90.435005, 39.667, 92.246, 37.432, 92.246);
        path.lineTo(7.792, 92.246);
        path.curveTo(5.557, 92.246, 3.744, 90.435005, 3.744, 88.199005);
        path.lineTo(3.744, 58.56);
        path.curveTo(3.744, 56.325, 5.5559998, 54.511, 7.792, 54.511);
        path.lineTo(37.432, 54.511);
        path.moveTo(37.432, 51.511);
        path.lineTo(7.792, 51.511);
        path.curveTo(3.906, 51.511, 0.74399996, 54.673, 0.74399996, 58.56);
        path.lineTo(0.74399996, 88.199005);
        path.curveTo(0.74399996, 92.08501, 3.906, 95.246, 7.792, 95.246);
        path.lineTo(37.432, 95.246);
        path.curveTo(41.318, 95.246, 44.479, 92.085, 44.479, 88.199005);
        path.lineTo(44.479, 58.56);
        path.curveTo(44.479, 54.673, 41.317, 51.511, 37.432, 51.511);
        path.lineTo(37.432, 51.511);
        path.closePath();
        g.setPaint(paint9);
        g.fill(path);
        g.setTransform(trans18);
        g.setTransform(trans16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Top bevel fades from blue (28, 117, 188) at the inner edge to darker (0, 51, 112) at the
        // outer edge. Its last fraction is 1.0, so the darkest colour is reached exactly at y
        // 54.952 rather than a little before it.
        Paint paint10 = new LinearGradientPaint(new Point2D.Double(22.611799240112305, 59.95209884643555),
                new Point2D.Double(22.611799240112305, 54.95209884643555), new float[]{0.2331f, 1.0f},
                new Color[]{new Color(28, 117, 188, 255), new Color(0, 51, 112, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(35.953, 59.952);
        path.lineTo(39.815998, 56.091);
        path.curveTo(39.102997, 55.388, 38.127, 54.952, 37.045998, 54.952);
        path.lineTo(8.181, 54.952);
        path.curveTo(7.099, 54.952, 6.1189995, 55.39, 5.408, 56.096);
        path.lineTo(9.264, 59.952);
        path.lineTo(35.953, 59.952);
        path.closePath();
        g.setPaint(paint10);
        g.fill(path);
        g.setTransform(trans19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Bottom bevel starts at fraction 0.0, so the darkest colour is exactly at its outer edge,
        // y 91.804. It reaches the lighter blue at 0.7669 × 5 ≈ 3.83 units inward.
        Paint paint11 = new LinearGradientPaint(new Point2D.Double(22.611299514770508, 91.80370330810547),
                new Point2D.Double(22.611299514770508, 86.80370330810547), new float[]{0.0f, 0.7669f},
                new Color[]{new Color(0, 51, 112, 255), new Color(28, 117, 188, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(9.269, 86.804);
        path.lineTo(5.407, 90.666);
        path.curveTo(6.12, 91.368004, 7.096, 91.804, 8.177, 91.804);
        path.lineTo(37.042, 91.804);
        path.curveTo(38.124, 91.804, 39.104, 91.367004, 39.817, 90.661);
        path.lineTo(35.960003, 86.804);
        path.lineTo(9.269, 86.804);
        path.closePath();
        g.setPaint(paint11);
        g.fill(path);
        g.setTransform(trans20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Left bevel gradient runs along x from 4.186 (outer, dark) to 9.186 (inner, light), with
        // the same stops as the bottom bevel.
        Paint paint12 = new LinearGradientPaint(new Point2D.Double(4.185500144958496, 73.37699890136719),
                new Point2D.Double(9.185500144958496, 73.37699890136719), new float[]{0.0f, 0.7669f},
                new Color[]{new Color(0, 51, 112, 255), new Color(28, 117, 188, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(9.186, 60.036);
        path.lineTo(5.325, 56.173);
        path.curveTo(4.6219997, 56.886, 4.186, 57.862, 4.186, 58.943);
        path.lineTo(4.186, 87.809);
        path.curveTo(4.186, 88.891, 4.624, 89.870995, 5.33, 90.582);
        path.lineTo(9.186, 86.726);
        path.lineTo(9.186, 60.036);
        path.closePath();
        g.setPaint(paint12);
        g.fill(path);
        g.setTransform(trans21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Right bevel gradient starts at the inner edge, x 36.037, and ends dark at the outer
        // edge, 41.037. It is the mirror image of the left bevel.
        Paint paint13 = new LinearGradientPaint(new Point2D.Double(36.03710174560547, 73.37789916992188),
                new Point2D.Double(41.03710174560547, 73.37789916992188), new float[]{0.2331f, 1.0f},
                new Color[]{new Color(28, 117, 188, 255), new Color(0, 51, 112, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(36.037, 86.721);
        path.lineTo(39.899, 90.583);
        path.curveTo(40.600998, 89.87, 41.037, 88.894, 41.037, 87.813);
        path.lineTo(41.037, 58.948);
        path.curveTo(41.037, 57.866, 40.6, 56.886, 39.893997, 56.173);
        path.lineTo(36.037, 60.03);
        path.lineTo(36.037, 86.721);
        path.closePath();
        g.setPaint(paint13);
        g.fill(path);
        g.setTransform(trans22);
        g.setTransform(trans15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint14 = new Color(0, 0, 0, 255);
        // Horizontal bar centred in the blue square: 8.777 + 13.833 ≈ 22.61 across and 70.211 +
        // 3.167 ≈ 73.38 down.
        shape = new Rectangle2D.Double(8.777000427246094, 70.21099853515625,
                27.66699981689453, 6.333000183105469);
        g.setPaint(paint14);
        g.fill(shape);
        g.setTransform(trans23);
        // End of the blue square.
        g.setTransform(trans14);
        // orange square (top left)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        // Start of the orange square, restored to trans24 at its end. It has the blue square's x
        // range and the yellow square's y range.
        AffineTransform trans24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Orange fill drawn first, under its ring, bevels and cross.
        Paint paint15 = new Color(247, 148, 30, 255);
        path = new GeneralPath();
        path.moveTo(7.792, 42.859);
        path.curveTo(4.733, 42.859, 2.244, 40.370003, 2.244, 37.311);
        path.lineTo(2.244, 7.672);
        path.curveTo(2.244, 4.613, 4.733, 2.124, 7.792, 2.124);
        path.lineTo(37.432, 2.124);
        path.curveTo(40.490997, 2.124, 42.979, 4.613, 42.979, 7.672);
        path.lineTo(42.979, 37.311);
        path.curveTo(42.979, 40.370003, 40.491, 42.859, 37.432, 42.859);
        path.lineTo(7.792, 42.859);
        path.closePath();
        g.setPaint(paint15);
        g.fill(path);
        g.setTransform(trans27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint16 = new Color(0, 0, 0, 255);
        // Ring with the same opposite-direction subpaths as the other squares, spanning 0.625 to
        // 44.479 on both axes.
        path = new GeneralPath();
        path.moveTo(37.432, 3.625);
        path.curveTo(39.668, 3.625, 41.479, 5.4370003, 41.479, 7.673);
        path.lineTo(41.479, 37.312);
        path.curveTo(41.479, 39.548, 39.668, 41.36, 37.432, 41.36);
        path.lineTo(7.792, 41.36);
        path.curveTo(5.557, 41.36, 3.744, 39.548, 3.744, 37.312);
        path.lineTo(3.744, 7.672);
        path.curveTo(3.744, 5.4370003, 5.5559998, 3.624, 7.792, 3.624);
        path.lineTo(37.432, 3.624);
        path.moveTo(37.432, 0.625);
        path.lineTo(7.792, 0.625);
        path.curveTo(3.906, 0.625, 0.74399996, 3.787, 0.74399996, 7.673);
        path.lineTo(0.74399996, 37.312);
        path.curveTo(0.74399996, 41.198, 3.906, 44.36, 7.792, 44.36);
        path.lineTo(37.432, 44.36);
        path.curveTo(41.318, 44.36, 44.479, 41.198, 44.479, 37.312);
        path.lineTo(44.479, 7.672);
        path.curveTo(44.479, 3.786, 41.317, 0.625, 37.432, 0.625);
        path.lineTo(37.432, 0.625);
        path.closePath();
        g.setPaint(paint16);
        g.fill(path);
        g.setTransform(trans28);
        g.setTransform(trans26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Top bevel goes from orange (247, 148, 30) at the inner edge, y 9.066, to red (190, 30,
        // 45) at the outer edge, y 4.066, using the same fractions as the yellow top bevel.
        Paint paint17 = new LinearGradientPaint(new Point2D.Double(22.611799240112305, 9.065899848937988),
                new Point2D.Double(22.611799240112305, 4.065899848937988), new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(247, 148, 30, 255), new Color(190, 30, 45, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(35.953, 9.066);
        path.lineTo(39.815998, 5.204);
        path.curveTo(39.102997, 4.502, 38.127, 4.066, 37.045998, 4.066);
        path.lineTo(8.181, 4.066);
        path.curveTo(7.099, 4.066, 6.1189995, 4.503, 5.408, 5.209);
        path.lineTo(9.264, 9.066);
        path.lineTo(35.953, 9.066);
        path.closePath();
        g.setPaint(paint17);
        g.fill(path);
        g.setTransform(trans29);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Bottom bevel starts dark at the outer edge, y 40.917, and turns orange at 0.7669 × 5 ≈
        // 3.83 units inward.
        Paint paint18 = new LinearGradientPaint(new Point2D.Double(22.611299514770508, 40.91749954223633),
                new Point2D.Double(22.611299514770508, 35.91749954223633), new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(190, 30, 45, 255), new Color(247, 148, 30, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(9.269, 35.917);
        path.lineTo(5.406, 39.78);
        path.curveTo(6.119, 40.482, 7.0950003, 40.918, 8.176001, 40.918);
        path.lineTo(37.041, 40.918);
        path.curveTo(38.123, 40.918, 39.103, 40.481, 39.816, 39.774998);
        path.lineTo(35.959003, 35.918);
        // The closing straight edge lies at y 35.918 instead of the 35.917 the path started at.
        // The closePath call on the next line joins the two ends, so the shape stays closed.
        path.lineTo(9.269, 35.918);
        path.closePath();
        g.setPaint(paint18);
        g.fill(path);
        g.setTransform(trans30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Left bevel gradient runs along x from the outer edge, 4.186, to the inner edge, 9.186,
        // dark outside.
        Paint paint19 = new LinearGradientPaint(new Point2D.Double(4.185500144958496, 22.491199493408203),
                new Point2D.Double(9.185500144958496, 22.491199493408203), new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(190, 30, 45, 255), new Color(247, 148, 30, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(9.186, 9.15);
        path.lineTo(5.324, 5.287);
        path.curveTo(4.621, 6.0, 4.186, 6.976, 4.186, 8.056);
        path.lineTo(4.186, 36.921997);
        path.curveTo(4.186, 38.003998, 4.624, 38.983997, 5.33, 39.694996);
        path.lineTo(9.186, 35.838997);
        path.lineTo(9.186, 9.15);
        path.closePath();
        g.setPaint(paint19);
        g.fill(path);
        g.setTransform(trans31);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Right bevel gradient runs from the inner edge, 36.037, to the outer edge, 41.037, ending
        // red on the outside.
        Paint paint20 = new LinearGradientPaint(new Point2D.Double(36.03710174560547, 22.49169921875),
                new Point2D.Double(41.03710174560547, 22.49169921875), new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(247, 148, 30, 255), new Color(190, 30, 45, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(36.037, 35.834);
        path.lineTo(39.899, 39.696);
        path.curveTo(40.600998, 38.982998, 41.037, 38.007, 41.037, 36.926);
        path.lineTo(41.037, 8.062);
        path.curveTo(41.037, 6.9800005, 40.6, 6.0, 39.893997, 5.287);
        path.lineTo(36.037, 9.144);
        path.lineTo(36.037, 35.834);
        path.closePath();
        g.setPaint(paint20);
        g.fill(path);
        g.setTransform(trans32);
        // Back to trans25 before the cross is drawn. The cross is nested in one more group
        // (trans33), and that group is unwound before trans24 closes the square.
        g.setTransform(trans25);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint21 = new Color(0, 0, 0, 255);
        // Horizontal arm of the cross, 27.667 by 6.333, centred at about (22.61, 22.49), the
        // orange fill's centre.
        shape = new Rectangle2D.Double(8.777999877929688, 19.325000762939453,
                27.66699981689453, 6.333000183105469);
        g.setPaint(paint21);
        g.fill(shape);
        g.setTransform(trans34);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint22 = new Color(0, 0, 0, 255);
        // Vertical arm, the same bar turned 90 degrees: 6.333 wide and 27.667 tall, centred at
        // (19.445 + 3.167, 8.658 + 13.833) ≈ (22.61, 22.49). Overlapping the horizontal arm there,
        // it forms a plus.
        shape = new Rectangle2D.Double(19.44499969482422, 8.657999992370605,
                6.333000183105469, 27.66699981689453);
        g.setPaint(paint22);
        g.fill(shape);
        g.setTransform(trans35);
        // Restores in reverse order of saving: the cross group, then the orange square's outer
        // group.
        g.setTransform(trans33);
        g.setTransform(trans24);
        // green square (bottom right)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        // Start of the green square, restored to trans36 at its end. It has the yellow square's x
        // range and the blue square's y range.
        AffineTransform trans36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Green fill drawn first, from x 52.789 to 93.524 and y 53.011 to 93.745.
        Paint paint23 = new Color(57, 181, 74, 255);
        path = new GeneralPath();
        path.moveTo(58.336, 93.745);
        path.curveTo(55.277, 93.745, 52.788998, 91.257, 52.788998, 88.198006);
        path.lineTo(52.788998, 58.558006);
        path.curveTo(52.788998, 55.49901, 55.276997, 53.011005, 58.336, 53.011005);
        path.lineTo(87.977, 53.011005);
        path.curveTo(91.035995, 53.011005, 93.523994, 55.499004, 93.523994, 58.558006);
        path.lineTo(93.523994, 88.198006);
        path.curveTo(93.523994, 91.257, 91.035995, 93.745, 87.977, 93.745);
        path.lineTo(58.336, 93.745);
        path.closePath();
        g.setPaint(paint23);
        g.fill(path);
        g.setTransform(trans39);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint24 = new Color(0, 0, 0, 255);
        // Ring with the same reversed outer subpath, spanning y 51.512 to 95.246. The fill and
        // ring edges here sit 0.001 off the blue square's, for example 51.512 against 51.511.
        path = new GeneralPath();
        path.moveTo(87.977, 54.512);
        path.curveTo(90.213, 54.512, 92.023994, 56.324, 92.023994, 58.559002);
        path.lineTo(92.023994, 88.199005);
        path.curveTo(92.023994, 90.435005, 90.213, 92.246, 87.977, 92.246);
        path.lineTo(58.336, 92.246);
        path.curveTo(56.101997, 92.246, 54.288998, 90.435005, 54.288998, 88.199005);
        path.lineTo(54.288998, 58.559006);
        path.curveTo(54.288998, 56.324005, 56.100998, 54.512005, 58.336, 54.512005);
        path.lineTo(87.977, 54.512005);
        path.moveTo(87.977, 51.512);
        path.lineTo(58.336, 51.512);
        path.curveTo(54.449997, 51.512, 51.288998, 54.673, 51.288998, 58.559002);
        path.lineTo(51.288998, 88.199005);
        path.curveTo(51.288998, 92.08501, 54.449997, 95.246, 58.336, 95.246);
        path.lineTo(87.977, 95.246);
        path.curveTo(91.863, 95.246, 95.023994, 92.085, 95.023994, 88.199005);
        path.lineTo(95.023994, 58.559006);
        path.curveTo(95.023, 54.673, 91.862, 51.512, 87.977, 51.512);
        path.lineTo(87.977, 51.512);
        path.closePath();
        g.setPaint(paint24);
        g.fill(path);
        g.setTransform(trans40);
        g.setTransform(trans38);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Top bevel goes from green (57, 181, 74) at the inner edge to dark green (0, 66, 38) at
        // the outer edge, with the same stops as the yellow top bevel.
        Paint paint25 = new LinearGradientPaint(new Point2D.Double(73.1572036743164, 59.95209884643555),
                new Point2D.Double(73.1572036743164, 54.95209884643555), new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(57, 181, 74, 255), new Color(0, 66, 38, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(86.498, 59.952);
        path.lineTo(90.361, 56.091);
        path.curveTo(89.648, 55.388, 88.672, 54.952, 87.591, 54.952);
        path.lineTo(58.727, 54.952);
        path.curveTo(57.645, 54.952, 56.665, 55.39, 55.954002, 56.096);
        path.lineTo(59.809002, 59.952);
        path.lineTo(86.498, 59.952);
        path.closePath();
        g.setPaint(paint25);
        g.fill(path);
        g.setTransform(trans41);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Bottom bevel starts dark at the outer edge, y 91.804, and is green by y 86.804 + 1.17.
        Paint paint26 = new LinearGradientPaint(new Point2D.Double(73.15619659423828, 91.80370330810547),
                new Point2D.Double(73.15619659423828, 86.80370330810547), new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(0, 66, 38, 255), new Color(57, 181, 74, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(59.814, 86.804);
        path.lineTo(55.951, 90.667);
        path.curveTo(56.664, 91.368, 57.64, 91.804, 58.721, 91.804);
        path.lineTo(87.586, 91.804);
        path.curveTo(88.668, 91.804, 89.647995, 91.368004, 90.361, 90.661);
        path.lineTo(86.504, 86.804);
        path.lineTo(59.814, 86.804);
        path.closePath();
        g.setPaint(paint26);
        g.fill(path);
        g.setTransform(trans42);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans43 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Left bevel gradient runs from the outer edge, x 54.73, to the inner edge, 59.73, dark
        // outside.
        Paint paint27 = new LinearGradientPaint(new Point2D.Double(54.730499267578125, 73.37789916992188),
                new Point2D.Double(59.730499267578125, 73.37789916992188), new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(0, 66, 38, 255), new Color(57, 181, 74, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(59.73, 60.036);
        path.lineTo(55.869, 56.173);
        path.curveTo(55.166, 56.886, 54.73, 57.862, 54.73, 58.943);
        path.lineTo(54.73, 87.81);
        path.curveTo(54.73, 88.892, 55.168, 89.870995, 55.875, 90.583);
        path.lineTo(59.73, 86.726);
        path.lineTo(59.73, 60.036);
        path.closePath();
        g.setPaint(paint27);
        g.fill(path);
        g.setTransform(trans43);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans44 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Right bevel gradient runs from the inner edge, x 86.582, to the outer edge, 91.582, dark
        // outside.
        Paint paint28 = new LinearGradientPaint(new Point2D.Double(86.58200073242188, 73.37789916992188),
                new Point2D.Double(91.58200073242188, 73.37789916992188), new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(57, 181, 74, 255), new Color(0, 66, 38, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(86.582, 86.722);
        path.lineTo(90.445, 90.583);
        path.curveTo(91.145996, 89.87, 91.582, 88.894, 91.582, 87.813);
        path.lineTo(91.582, 58.948);
        path.curveTo(91.582, 57.866, 91.146, 56.886, 90.439, 56.173);
        path.lineTo(86.582, 60.03);
        path.lineTo(86.582, 86.722);
        path.closePath();
        g.setPaint(paint28);
        g.fill(path);
        g.setTransform(trans44);
        // Back to trans37, then into a nested group for the two arms of the cross, as in the
        // orange square.
        g.setTransform(trans37);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans45 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans46 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint29 = new Color(0, 0, 0, 255);
        // Horizontal arm centred at about (73.157, 73.38), the green fill's centre.
        shape = new Rectangle2D.Double(59.32400131225586, 70.21199798583984,
                27.666000366210938, 6.333000183105469);
        g.setPaint(paint29);
        g.fill(shape);
        g.setTransform(trans46);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha1));
        AffineTransform trans47 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        Paint paint30 = new Color(0, 0, 0, 255);
        // Vertical arm, 6.334 wide, centred at 69.99 + 3.167 ≈ 73.157 across and 59.545 + 13.834 ≈
        // 73.38 down, completing the plus.
        shape = new Rectangle2D.Double(69.98999786376953, 59.54499816894531,
                6.334000110626221, 27.66699981689453);
        g.setPaint(paint30);
        g.fill(shape);
        g.setTransform(trans47);
        // Unwinds the remaining saved transforms innermost first, ending with trans1, so the
        // Graphics2D leaves with the transform it came in with. The composite is left as the last
        // one set.
        g.setTransform(trans45);
        g.setTransform(trans36);
        g.setTransform(trans2);
        g.setTransform(trans1);
    }

    /**
     * Top-left corner of the design area, in design units. paintIcon shifts by minus these values
     * after scaling, so the point (1, 1) lands on the icon's x, y. Ring edges at 0.744 and 0.625
     * therefore fall about 0.26 to 0.38 design units left of and above that point.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 1;
    }

    /**
     * Design size, in design units, that paintIcon divides the target size by. The fields default
     * to it, so at the default size the icon is drawn at scale 1.0.
     */
    public static int getOrigWidth() {
        return 95;
    }

    public static int getOrigHeight() {
        return 95;
    }

    /**
     * Returns the size last set by setDimension, or 95 by default. It does not take the
     * aspect-ratio fitting in paintIcon into account.
     */
    @Override
    public int getIconHeight() {
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Stores both sides as given; a null argument throws NullPointerException at the first field
     * read. A zero side leads paintIcon to a scale of 0, so nothing shows, and a negative side
     * gives a negative scale that mirrors the drawing.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Uses a copy of the Graphics, made with create() and released with dispose(), so the
     * antialiasing hint, transforms and composite set here and in paint stay off the caller's
     * Graphics.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the origin to the requested position before scaling, so x and y stay in device
        // pixels and are not multiplied by the scale.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Uses the smaller of the two ratios to keep the squares square. For example, a 32 × 48
        // icon gives 32 / 95 ≈ 0.337 and 48 / 95 ≈ 0.505, so the art is drawn about 32 × 32 at the
        // top of the area and the lower 16 pixels stay empty.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after scaling, so the shift is in design units: design point (1, 1) maps to the
        // icon's origin whatever the size.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
