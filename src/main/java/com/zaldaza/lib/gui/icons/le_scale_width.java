/*
 * Draws a fixed vector picture and offers it as a Swing icon that can be resized. The picture has
 * dashed blue columns with end caps near the left and right edges, dashed green rows with corner
 * squares along the top and bottom, and two green triangles whose tips point at each other near
 * the middle. The static paint method fills these shapes in a 128 by 126 design space whose top
 * lies at y 2. paintIcon takes a disposable copy of the Graphics, moves it to the requested spot,
 * scales it evenly to fit the width and height fields, and then calls paint. setDimension is the
 * only method that changes state, and it changes just those two fields, which the size getters
 * report back.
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
 * Icon whose picture stays fixed and whose reported size follows the last setDimension call; paint
 * needs no instance, so it can also draw straight into any Graphics2D.
 */
@SuppressWarnings("all")
public class le_scale_width
        implements ResizableIcon {

    /**
     * Fills fourteen shapes in fixed design coordinates, from x 0 to 128 and y 1.001 to 126.866,
     * with no scaling of its own, so the caller must set the transform first, as paintIcon does.
     * The caller's transform is restored at the end, but the composite and paint are left as the
     * last element set them.
     */
    public static void paint(Graphics2D g) {

        // Reused for every element: each block builds its own gradient and shape, then fills at
        // once, so nothing carries over between blocks.
        Shape shape = null;
        Paint paint = null;
        // Stays 1 unless the caller's composite is a SRC_OVER AlphaComposite; any other composite,
        // such as one using XOR, is replaced by plain opaque SRC_OVER below.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Picking up the caller's alpha lets the whole icon come out translucent, for example at
        // 0.5 for a disabled look, because every later composite multiplies 1.0 by this value.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the method can put back exactly the transform it was given, however deep the
        // nested groups go.
        AffineTransform originalTransform = g.getTransform();

        {
            // The composite is set again before each group, always to the same SRC_OVER at
            // origAlpha, so no group can change another group's opacity.
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0
            AffineTransform originalTransform_0 = g.getTransform();
            // Every matrix concatenated in this method is the identity (1, 0, 0, 1 with zero
            // shifts), so each save and restore pair leaves the coordinates unchanged, and the
            // shape coordinates below are the final design coordinates.
            g.transform(new AffineTransform(1, 0, 0, 1, -0.000000, -0.000000));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_0
            AffineTransform originalTransform_0_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_0_0
            AffineTransform originalTransform_0_0_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_0_0_0
            AffineTransform originalTransform_0_0_0_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_0_0_0_0
            {
                // _0_0_0_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(114.12210083007812, 3.500999927520752),
                        new Point2D.Double(121.12210083007812, 3.500999927520752), new float[]{
                        0.496900f, 0.584000f, 0.687600f, 0.799600f, 0.916800f, 1.000000f},
                        new Color[]{new Color(38, 169, 224, 255), new Color(38, 164, 221, 255),
                                new Color(37, 150, 211, 255), new Color(36, 126, 195, 255),
                                new Color(35, 92, 172, 255), new Color(34, 64, 153, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Top cap of the right blue column, 7 wide and 5 high, covering x 114.122 to
                // 121.122 and y 1.001 to 6.001; its top edge lies about one unit above the design
                // origin y of 2.
                shape = new Rectangle2D.Double(114.12200164794922, 1.0010000467300415, 7.0, 5.0);
                // The gradient runs left to right over the same 7 units. With NO_CYCLE and a first
                // stop at 0.4969, everything left of about x 117.60 (114.122 + 0.4969 × 7) takes
                // the first light colour, and only the right half darkens to (34, 64, 153) at the
                // outer edge.
                g.setPaint(paint);
                g.fill(shape);
            }
            // Restores go from the inner level to the outer one, matching the order of the saves.
            g.setTransform(originalTransform_0_0_0_0);
            g.setTransform(originalTransform_0_0_0);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_0_1
            AffineTransform originalTransform_0_0_1 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_0_1_0
            AffineTransform originalTransform_0_0_1_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_0_1_0_0
            {
                // _0_0_1_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(114.12210083007812, 63.93360137939453),
                        new Point2D.Double(121.12210083007812, 63.93360137939453), new float[]{
                        0.496900f, 0.584000f, 0.687600f, 0.799600f, 0.916800f, 1.000000f},
                        new Color[]{new Color(38, 169, 224, 255), new Color(38, 164, 221, 255),
                                new Color(37, 150, 211, 255), new Color(36, 126, 195, 255),
                                new Color(35, 92, 172, 255), new Color(34, 64, 153, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // One path holds five separate closed dashes, each 7 wide and 10.533 high, every
                // 21.067 units from y 16.534 to 111.333. A single fill with one gradient paints
                // them all alike.
                shape = new GeneralPath();
                ((GeneralPath) shape).moveTo(121.122, 111.333);
                ((GeneralPath) shape).lineTo(114.122, 111.333);
                ((GeneralPath) shape).lineTo(114.122, 100.8);
                ((GeneralPath) shape).lineTo(121.122, 100.8);
                ((GeneralPath) shape).lineTo(121.122, 111.333);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(121.122, 90.267);
                ((GeneralPath) shape).lineTo(114.122, 90.267);
                ((GeneralPath) shape).lineTo(114.122, 79.733);
                ((GeneralPath) shape).lineTo(121.122, 79.733);
                ((GeneralPath) shape).lineTo(121.122, 90.267);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(121.122, 69.2);
                ((GeneralPath) shape).lineTo(114.122, 69.2);
                ((GeneralPath) shape).lineTo(114.122, 58.667);
                ((GeneralPath) shape).lineTo(121.122, 58.667);
                ((GeneralPath) shape).lineTo(121.122, 69.2);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(121.122, 48.134);
                ((GeneralPath) shape).lineTo(114.122, 48.134);
                ((GeneralPath) shape).lineTo(114.122, 37.601);
                ((GeneralPath) shape).lineTo(121.122, 37.601);
                ((GeneralPath) shape).lineTo(121.122, 48.134);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(121.122, 27.067);
                ((GeneralPath) shape).lineTo(114.122, 27.067);
                ((GeneralPath) shape).lineTo(114.122, 16.534);
                ((GeneralPath) shape).lineTo(121.122, 16.534);
                ((GeneralPath) shape).lineTo(121.122, 27.067);
                ((GeneralPath) shape).closePath();
                // The gradient's y coordinate of 63.93 has no effect, because a horizontal
                // gradient gives every row the same colours; only the x span from 114.122 to
                // 121.122 matters.
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_0_1_0);
            g.setTransform(originalTransform_0_0_1);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_0_2
            AffineTransform originalTransform_0_0_2 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_0_2_0
            AffineTransform originalTransform_0_0_2_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_0_2_0_0
            {
                // _0_0_2_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(114.12210083007812, 124.36620330810547),
                        new Point2D.Double(121.12210083007812, 124.36620330810547), new float[]{
                        0.496900f, 0.584000f, 0.687600f, 0.799600f, 0.916800f, 1.000000f},
                        new Color[]{new Color(38, 169, 224, 255), new Color(38, 164, 221, 255),
                                new Color(37, 150, 211, 255), new Color(36, 126, 195, 255),
                                new Color(35, 92, 172, 255), new Color(34, 64, 153, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Bottom cap of the right column, at y 121.866 to 126.866; this is the lowest
                // point the picture reaches, inside the 2 + 126 = 128 limit set by the origin
                // getters.
                shape = new Rectangle2D.Double(114.12200164794922, 121.86599731445312, 7.0, 5.0);
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_0_2_0);
            g.setTransform(originalTransform_0_0_2);
            // Closes the right-column group, putting back the transform saved on entry to it
            // before the green bottom row begins.
            g.setTransform(originalTransform_0_0);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_1
            AffineTransform originalTransform_0_1 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_1_0
            AffineTransform originalTransform_0_1_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_1_0_0
            AffineTransform originalTransform_0_1_0_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_1_0_0_0
            {
                // _0_1_0_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(2.5209999084472656, 122.00489807128906),
                        new Point2D.Double(2.5209999084472656, 114.94629669189453), new float[]{
                        0.000000f, 0.048800f, 0.176500f, 0.305700f, 0.436400f, 0.570600f},
                        new Color[]{new Color(0, 104, 56, 255), new Color(9, 117, 59, 255),
                                new Color(29, 144, 66, 255), new Color(44, 163, 70, 255),
                                new Color(52, 175, 73, 255), new Color(55, 179, 74, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Bottom-left green square, 5.042 by 7.059, at x 0 and y 114.946 to 122.005, which
                // is the same band as the bottom dashes.
                shape = new Rectangle2D.Double(0f, 114.94599914550781, 5.041999816894531, 7.059000015258789);
                // This gradient runs bottom to top, from y 122.005 to 114.946. Its last stop is at
                // 0.5706, so above about y 117.98 (122.005 − 0.5706 × 7.059) the fill is flat (55,
                // 179, 74), and it darkens to (0, 104, 56) at the bottom edge.
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_1_0_0);
            g.setTransform(originalTransform_0_1_0);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_1_1
            AffineTransform originalTransform_0_1_1 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_1_1_0
            AffineTransform originalTransform_0_1_1_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_1_1_0_0
            {
                // _0_1_1_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(64.00050354003906, 122.00489807128906),
                        new Point2D.Double(64.00050354003906, 114.94629669189453), new float[]{
                        0.000000f, 0.048800f, 0.176500f, 0.305700f, 0.436400f, 0.570600f},
                        new Color[]{new Color(0, 104, 56, 255), new Color(9, 117, 59, 255),
                                new Color(29, 144, 66, 255), new Color(44, 163, 70, 255),
                                new Color(52, 175, 73, 255), new Color(55, 179, 74, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Five dashes of the bottom row, each about 10.72 wide, set every 21.439 units
                // from x 15.761 to 112.238, all in the band y 114.946 to 122.005.
                shape = new GeneralPath();
                ((GeneralPath) shape).moveTo(112.238, 122.005);
                ((GeneralPath) shape).lineTo(101.518, 122.005);
                ((GeneralPath) shape).lineTo(101.518, 114.946);
                ((GeneralPath) shape).lineTo(112.238, 114.946);
                ((GeneralPath) shape).lineTo(112.238, 122.005);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(90.799, 122.005);
                ((GeneralPath) shape).lineTo(80.079, 122.005);
                ((GeneralPath) shape).lineTo(80.079, 114.946);
                ((GeneralPath) shape).lineTo(90.799, 114.946);
                ((GeneralPath) shape).lineTo(90.799, 122.005);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(69.359, 122.005);
                ((GeneralPath) shape).lineTo(58.64, 122.005);
                ((GeneralPath) shape).lineTo(58.64, 114.946);
                ((GeneralPath) shape).lineTo(69.359, 114.946);
                ((GeneralPath) shape).lineTo(69.359, 122.005);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(47.92, 122.005);
                ((GeneralPath) shape).lineTo(37.199997, 122.005);
                ((GeneralPath) shape).lineTo(37.199997, 114.946);
                ((GeneralPath) shape).lineTo(47.92, 114.946);
                ((GeneralPath) shape).lineTo(47.92, 122.005);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(26.481, 122.005);
                ((GeneralPath) shape).lineTo(15.761001, 122.005);
                ((GeneralPath) shape).lineTo(15.761001, 114.946);
                ((GeneralPath) shape).lineTo(26.481, 114.946);
                ((GeneralPath) shape).lineTo(26.481, 122.005);
                ((GeneralPath) shape).closePath();
                // The gradient is vertical, so its x of 64.0 changes nothing; each dash gets the
                // same bottom-to-top shading as the corner squares.
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_1_1_0);
            g.setTransform(originalTransform_0_1_1);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_1_2
            AffineTransform originalTransform_0_1_2 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_1_2_0
            AffineTransform originalTransform_0_1_2_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_1_2_0_0
            {
                // _0_1_2_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(125.47850036621094, 122.00489807128906),
                        new Point2D.Double(125.47850036621094, 114.94629669189453), new float[]{
                        0.000000f, 0.048800f, 0.176500f, 0.305700f, 0.436400f, 0.570600f},
                        new Color[]{new Color(0, 104, 56, 255), new Color(9, 117, 59, 255),
                                new Color(29, 144, 66, 255), new Color(44, 163, 70, 255),
                                new Color(52, 175, 73, 255), new Color(55, 179, 74, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Bottom-right square, from x 122.958 to 128.0; that right edge matches
                // getOrigWidth, so at full scale the picture fills the icon's width exactly.
                shape = new Rectangle2D.Double(122.95800018310547, 114.94599914550781, 5.041999816894531,
                        7.059000015258789);
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_1_2_0);
            g.setTransform(originalTransform_0_1_2);
            g.setTransform(originalTransform_0_1);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_2
            AffineTransform originalTransform_0_2 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_2_0
            AffineTransform originalTransform_0_2_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_2_0_0
            AffineTransform originalTransform_0_2_0_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_2_0_0_0
            {
                // _0_2_0_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(6.010700225830078, 124.36620330810547),
                        new Point2D.Double(13.010700225830078, 124.36620330810547), new float[]{
                        0.000000f, 0.083200f, 0.200400f, 0.312400f, 0.416000f, 0.503100f},
                        new Color[]{new Color(34, 64, 153, 255), new Color(35, 92, 172, 255),
                                new Color(36, 126, 195, 255), new Color(37, 150, 211, 255),
                                new Color(38, 164, 221, 255), new Color(38, 169, 224, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Bottom cap of the left blue column, mirroring the right cap at x 6.011 to
                // 13.011.
                shape = new Rectangle2D.Double(6.011000156402588, 121.86599731445312, 7.0, 5.0);
                // This gradient runs the other way: it starts dark (34, 64, 153) at the outer edge
                // x 6.011 and turns flat light blue beyond its last stop at 0.5031, near x 9.53
                // (6.011 + 0.5031 × 7). The left column thus mirrors the right one, with the light
                // side facing inward.
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_2_0_0);
            g.setTransform(originalTransform_0_2_0);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_2_1
            AffineTransform originalTransform_0_2_1 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_2_1_0
            AffineTransform originalTransform_0_2_1_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_2_1_0_0
            {
                // _0_2_1_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(6.010700225830078, 63.93360137939453),
                        new Point2D.Double(13.010700225830078, 63.93360137939453), new float[]{
                        0.000000f, 0.083200f, 0.200400f, 0.312400f, 0.416000f, 0.503100f},
                        new Color[]{new Color(34, 64, 153, 255), new Color(35, 92, 172, 255),
                                new Color(36, 126, 195, 255), new Color(37, 150, 211, 255),
                                new Color(38, 164, 221, 255), new Color(38, 169, 224, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Left-column dashes, at the same five y ranges as the right column, so both
                // columns line up row for row.
                shape = new GeneralPath();
                ((GeneralPath) shape).moveTo(13.011, 111.333);
                ((GeneralPath) shape).lineTo(6.0109997, 111.333);
                ((GeneralPath) shape).lineTo(6.0109997, 100.8);
                ((GeneralPath) shape).lineTo(13.011, 100.8);
                ((GeneralPath) shape).lineTo(13.011, 111.333);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(13.011, 90.267);
                ((GeneralPath) shape).lineTo(6.0109997, 90.267);
                ((GeneralPath) shape).lineTo(6.0109997, 79.733);
                ((GeneralPath) shape).lineTo(13.011, 79.733);
                ((GeneralPath) shape).lineTo(13.011, 90.267);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(13.011, 69.2);
                ((GeneralPath) shape).lineTo(6.0109997, 69.2);
                ((GeneralPath) shape).lineTo(6.0109997, 58.667);
                ((GeneralPath) shape).lineTo(13.011, 58.667);
                ((GeneralPath) shape).lineTo(13.011, 69.2);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(13.011, 48.134);
                ((GeneralPath) shape).lineTo(6.0109997, 48.134);
                ((GeneralPath) shape).lineTo(6.0109997, 37.601);
                ((GeneralPath) shape).lineTo(13.011, 37.601);
                ((GeneralPath) shape).lineTo(13.011, 48.134);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(13.011, 27.067);
                ((GeneralPath) shape).lineTo(6.0109997, 27.067);
                ((GeneralPath) shape).lineTo(6.0109997, 16.534);
                ((GeneralPath) shape).lineTo(13.011, 16.534);
                ((GeneralPath) shape).lineTo(13.011, 27.067);
                ((GeneralPath) shape).closePath();
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_2_1_0);
            g.setTransform(originalTransform_0_2_1);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_2_2
            AffineTransform originalTransform_0_2_2 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_2_2_0
            AffineTransform originalTransform_0_2_2_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_2_2_0_0
            {
                // _0_2_2_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(6.010700225830078, 3.500999927520752),
                        new Point2D.Double(13.010700225830078, 3.500999927520752), new float[]{
                        0.000000f, 0.083200f, 0.200400f, 0.312400f, 0.416000f, 0.503100f},
                        new Color[]{new Color(34, 64, 153, 255), new Color(35, 92, 172, 255),
                                new Color(36, 126, 195, 255), new Color(37, 150, 211, 255),
                                new Color(38, 164, 221, 255), new Color(38, 169, 224, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Top cap of the left column, at the same y of 1.001 to 6.001 as the right top
                // cap.
                shape = new Rectangle2D.Double(6.011000156402588, 1.0010000467300415, 7.0, 5.0);
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_2_2_0);
            g.setTransform(originalTransform_0_2_2);
            g.setTransform(originalTransform_0_2);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_3
            AffineTransform originalTransform_0_3 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_3_0
            AffineTransform originalTransform_0_3_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_3_0_0
            AffineTransform originalTransform_0_3_0_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_3_0_0_0
            {
                // _0_3_0_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(125.22750091552734, 12.90719985961914),
                        new Point2D.Double(125.22750091552734, 5.875999927520752), new float[]{
                        0.429400f, 0.563600f, 0.694300f, 0.823500f, 0.951200f, 1.000000f},
                        new Color[]{new Color(55, 179, 74, 255), new Color(52, 175, 73, 255),
                                new Color(44, 163, 70, 255), new Color(29, 144, 66, 255),
                                new Color(9, 117, 59, 255), new Color(0, 104, 56, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Top-right green square, 5.053 by 7.031, at y 5.876 to 12.907 and ending at x
                // 127.754.
                shape = new Rectangle2D.Double(122.70099639892578, 5.875999927520752, 5.052999973297119,
                        7.031000137329102);
                // The gradient runs from y 12.907 up to 5.876 with a first stop of 0.4294, so the
                // lower part, up to about y 9.89 (12.907 − 0.4294 × 7.031), is flat (55, 179, 74).
                // It darkens to (0, 104, 56) at the top edge, which mirrors the bottom row.
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_3_0_0);
            g.setTransform(originalTransform_0_3_0);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_3_1
            AffineTransform originalTransform_0_3_1 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_3_1_0
            AffineTransform originalTransform_0_3_1_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_3_1_0_0
            {
                // _0_3_1_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(63.87739944458008, 12.90719985961914),
                        new Point2D.Double(63.87739944458008, 5.875999927520752), new float[]{
                        0.429400f, 0.563600f, 0.694300f, 0.823500f, 0.951200f, 1.000000f},
                        new Color[]{new Color(55, 179, 74, 255), new Color(52, 175, 73, 255),
                                new Color(44, 163, 70, 255), new Color(29, 144, 66, 255),
                                new Color(9, 117, 59, 255), new Color(0, 104, 56, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Five dashes of the top row, each about 10.7 wide, set every 21.39 units from x
                // 15.748 to 112.007, in the band y 5.876 to 12.907.
                shape = new GeneralPath();
                ((GeneralPath) shape).moveTo(112.007, 12.907);
                ((GeneralPath) shape).lineTo(101.312004, 12.907);
                ((GeneralPath) shape).lineTo(101.312004, 5.876);
                ((GeneralPath) shape).lineTo(112.007, 5.876);
                ((GeneralPath) shape).lineTo(112.007, 12.907);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(90.616, 12.907);
                ((GeneralPath) shape).lineTo(79.921, 12.907);
                ((GeneralPath) shape).lineTo(79.921, 5.876);
                ((GeneralPath) shape).lineTo(90.616, 5.876);
                ((GeneralPath) shape).lineTo(90.616, 12.907);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(69.225, 12.907);
                ((GeneralPath) shape).lineTo(58.529, 12.907);
                ((GeneralPath) shape).lineTo(58.529, 5.876);
                ((GeneralPath) shape).lineTo(69.224, 5.876);
                ((GeneralPath) shape).lineTo(69.224, 12.907);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(47.834, 12.907);
                ((GeneralPath) shape).lineTo(37.139, 12.907);
                ((GeneralPath) shape).lineTo(37.139, 5.876);
                ((GeneralPath) shape).lineTo(47.834, 5.876);
                ((GeneralPath) shape).lineTo(47.834, 12.907);
                ((GeneralPath) shape).closePath();
                ((GeneralPath) shape).moveTo(26.443, 12.907);
                ((GeneralPath) shape).lineTo(15.748, 12.907);
                ((GeneralPath) shape).lineTo(15.748, 5.876);
                ((GeneralPath) shape).lineTo(26.444, 5.876);
                ((GeneralPath) shape).lineTo(26.444, 12.907);
                ((GeneralPath) shape).closePath();
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_3_1_0);
            g.setTransform(originalTransform_0_3_1);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_3_2
            AffineTransform originalTransform_0_3_2 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_3_2_0
            AffineTransform originalTransform_0_3_2_0 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_3_2_0_0
            {
                // _0_3_2_0_0_path
                paint = new LinearGradientPaint(new Point2D.Double(2.525899887084961, 12.90719985961914),
                        new Point2D.Double(2.525899887084961, 5.875999927520752), new float[]{
                        0.429400f, 0.563600f, 0.694300f, 0.823500f, 0.951200f, 1.000000f},
                        new Color[]{new Color(55, 179, 74, 255), new Color(52, 175, 73, 255),
                                new Color(44, 163, 70, 255), new Color(29, 144, 66, 255),
                                new Color(9, 117, 59, 255), new Color(0, 104, 56, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Top-left square at x 0, completing the top row so that it spans the same width
                // as the bottom row.
                shape = new Rectangle2D.Double(0f, 5.875999927520752, 5.052000045776367, 7.031000137329102);
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_3_2_0);
            g.setTransform(originalTransform_0_3_2);
            g.setTransform(originalTransform_0_3);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_4
            AffineTransform originalTransform_0_4 = g.getTransform();
            // The triangle groups below have just one save level instead of three, but they
            // restore the same way.
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_4_0
            {
                // _0_4_0_path
                paint = new LinearGradientPaint(new Point2D.Double(68.11129760742188, 63.45309829711914),
                        new Point2D.Double(111.39839935302734, 63.45309829711914), new float[]{
                        0.429400f, 0.563600f, 0.694300f, 0.823500f, 0.951200f, 1.000000f},
                        new Color[]{new Color(55, 179, 74, 255), new Color(52, 175, 73, 255),
                                new Color(44, 163, 70, 255), new Color(29, 144, 66, 255),
                                new Color(9, 117, 59, 255), new Color(0, 104, 56, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Right triangle: its base is the vertical line x 111.398 from y 20.169 to
                // 106.737, 86.568 long, and its tip is at (68.111, 63.453), halfway down that
                // base. It therefore points left toward the middle, 43.287 deep.
                shape = new GeneralPath();
                ((GeneralPath) shape).moveTo(111.398, 106.737);
                ((GeneralPath) shape).lineTo(68.111, 63.453);
                ((GeneralPath) shape).lineTo(111.397995, 20.168999);
                ((GeneralPath) shape).lineTo(111.397995, 106.737);
                ((GeneralPath) shape).closePath();
                // The gradient runs from the tip at x 68.111 to the base at 111.398. Up to about x
                // 86.70 (68.111 + 0.4294 × 43.287) it is flat light green, and it then darkens
                // toward the base.
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_4);
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.000000f * origAlpha)));
            // _0_5
            AffineTransform originalTransform_0_5 = g.getTransform();
            g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
            // _0_5_0
            {
                // _0_5_0_path
                paint = new LinearGradientPaint(new Point2D.Double(16.90530014038086, 63.45309829711914),
                        new Point2D.Double(60.19240188598633, 63.45309829711914), new float[]{
                        0.000000f, 0.048800f, 0.176500f, 0.305700f, 0.436400f, 0.570600f},
                        new Color[]{new Color(0, 104, 56, 255), new Color(9, 117, 59, 255),
                                new Color(29, 144, 66, 255), new Color(44, 163, 70, 255),
                                new Color(52, 175, 73, 255), new Color(55, 179, 74, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1, 0, 0, 1, 0, 0));

                // Left triangle, the mirror image: base at x 16.905 over the same y span, tip at
                // (60.192, 63.453), pointing right. The two tips are about 7.92 apart.
                shape = new GeneralPath();
                ((GeneralPath) shape).moveTo(16.905, 20.168);
                ((GeneralPath) shape).lineTo(60.192, 63.453);
                ((GeneralPath) shape).lineTo(16.905003, 106.737);
                ((GeneralPath) shape).lineTo(16.905003, 20.168);
                ((GeneralPath) shape).closePath();
                // Dark at the base and flat (55, 179, 74) from about x 41.61 (16.905 + 0.5706 ×
                // 43.287) to the tip, so both triangles are lightest toward the middle.
                g.setPaint(paint);
                g.fill(shape);
            }
            g.setTransform(originalTransform_0_5);
            g.setTransform(originalTransform_0);
        }
        // Puts the caller's transform back; paintIcon uses a copy that it disposes, so the
        // composite and paint left here never reach the Graphics passed in to it.
        g.setTransform(originalTransform);

    }

    /**
     * Left edge of the design space, which paintIcon subtracts before scaling; shapes start at x
     * 0, so it shifts nothing.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Top edge of the design space: paintIcon shifts the picture up by 2 so that design y 2 lands
     * on the icon's y. The caps starting at y 1.001 therefore reach about one unit above it.
     */
    public static int getOrigY() {
        return 2;
    }

    /**
     * Design width used as the divisor for horizontal scaling; it matches the rightmost shape edge
     * at x 128.0.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Design height used as the divisor for vertical scaling; with the origin at 2, it covers y 2
     * to 128.
     */
    public static int getOrigHeight() {
        return 126;
    }

    /**
     * The requested size, starting at the design size of 128 by 126, so an icon with no
     * setDimension call draws at scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Returns the requested height, which can exceed the drawn height when the width limits the
     * scale.
     */
    public int getIconHeight() {
        return this.height;
    }

    public int getIconWidth() {
        return this.width;
    }

    /**
     * Only stores the numbers, and paintIcon reads them on its next call. A null argument throws
     * NullPointerException, and a zero width or height gives a scale of 0, so nothing shows.
     */
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Draws at (x, y) scaled by the smaller of width/128 and height/126, keeping the aspect ratio
     * and anchoring at the top left without centring. The cast throws ClassCastException if g is
     * not a Graphics2D.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The copy takes the hint, transforms and composite changes made here, so the caller's
        // Graphics is left untouched.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Transforms apply to points in reverse order: shift by (−origX, −origY), then scale, then
        // move to (x, y). At a size of 64 by 64, design point (0, 2) lands on (x, y) and (128,
        // 128) lands on (x + 64, y + 63).
        g2d.translate(x, y);

        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller factor keeps the whole picture inside the box: at 64 by 64, 0.5 is picked
        // over about 0.508, leaving roughly one pixel unused at the bottom.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Frees the copy; the caller's g stays open and unchanged.
        g2d.dispose();
    }
}
