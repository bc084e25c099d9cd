/*
 * Draws a round green "add" button icon from hard-coded vector shapes in a 128×128 design space,
 * for use as a Flamingo ResizableIcon. The static paint method draws the layers back to front into
 * whatever space the caller sets up: a gradient ring with a black rim, a shaded disc, a soft glow,
 * upper and lower sheen shapes, and a white cross with a thin black outline. paintIcon sets up
 * that space: it scales the 128-unit drawing to the width and height last given to setDimension
 * (128×128 by default) and then calls paint. paint needs no instance state, so it can also be
 * called directly on a Graphics2D that is already scaled.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the requested pixel size, and paintIcon maps the fixed 128-unit drawing onto that
 * size.
 */
public class te_addparameter implements ResizableIcon {

    /**
     * paintIcon subtracts this after scaling, so the drawing's x = 1 is placed at the x passed to
     * paintIcon.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Width and height of the design space in drawing units, and the divisors used for the scale
     * factor in paintIcon.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Returns the size requested through setDimension, not the size actually drawn; with a
     * non-square size the drawing only fills the smaller side.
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
     * Requested size in pixels, set by the constructor and by setDimension and read by paintIcon;
     * both fields start at 128, which gives a scale of 1.
     */
    int width;
    int height;

    public te_addparameter() {
        this.width = (int) getOrigWidth();
        this.height = (int) getOrigHeight();
    }

    /**
     * Paints every layer in 128-unit coordinates at the current transform, filling each shape in
     * order so that later shapes cover earlier ones. Before each layer it resets the transform to
     * the one in place on entry. It does not restore the paint, stroke or composite, so callers
     * that care should pass a copy, as paintIcon does.
     */
    public static void paint(Graphics2D g2) {

        // Global opacity applied to every layer; it stays 1.0 unless the caller's composite is an
        // AlphaComposite using SRC_OVER, so a caller at alpha 0.5 gets the whole icon at 0.5.
        float ag = 1.0f;
        RadialGradientPaint radialGradientPaint = null;
        RadialGradientPaint radialGradientPaint1 = null;
        LinearGradientPaint linearGradientPaint = null;
        // Inherit the alpha of an existing SRC_OVER composite
        Composite originalComposite = g2.getComposite();
        if (originalComposite instanceof AlphaComposite) {
            AlphaComposite ac = (AlphaComposite) originalComposite;
            if (ac.getRule() == AlphaComposite.SRC_OVER) {
                ag = ac.getAlpha();
            }
        }

        AffineTransform originalTransform = g2.getTransform();
        // Each layer sets SRC_OVER at ag times its own opacity of 1.0, which replaces any other
        // composite rule the caller had set.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        // These transforms are all the identity, so the shapes keep the caller's coordinate space.
        g2.transform(new AffineTransform(1, 0, 0, 1, -1 * 0f, -0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        // The flip transform maps x to x − 162 and y to −y − 123, which moves the centre (225.98,
        // −186.89) to (63.98, 63.89), the ring's centre. With radius 63.406, the first stop at
        // 0.8344 lies about 52.9 units out, and everything closer is padded with that first green
        // because of NO_CYCLE.
        radialGradientPaint1 = new RadialGradientPaint(
                new Point2D.Double(225.98440551757812, -186.8916015625), 63.406f,
                new Point2D.Double(225.98440551757812, -186.8916015625),
                new float[]{0.8344f, 0.9141f, 1.0f},
                new Color[]{new Color(0, 148, 68, 255), new Color(141, 198, 63, 255),
                        new Color(0, 104, 56, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1f, 0, 0, -1f, -162.0f, -123.0f));
        // A ring made of two circle subpaths: the inner one (radius about 49.4) runs top, right,
        // bottom, left, and the outer one (radius about 63.4) runs the opposite way. Under
        // GeneralPath's default non-zero winding rule, that opposite direction is what leaves the
        // centre unfilled.
        Shape shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(63.985, 14.482);
        ((GeneralPath) shape).curveTo(91.231, 14.482, 113.395004, 36.648003,
                113.395004, 63.892998);
        ((GeneralPath) shape).curveTo(113.395004, 91.136, 91.231, 113.30299,
                63.985004, 113.30299);
        ((GeneralPath) shape).curveTo(36.739006, 113.30299, 14.573006, 91.135994,
                14.573006, 63.892994);
        ((GeneralPath) shape).curveTo(14.574, 36.648, 36.739, 14.482, 63.985,
                14.482);
        ((GeneralPath) shape).moveTo(63.985, 0.486);
        ((GeneralPath) shape).curveTo(28.967, 0.486, 0.5790024, 28.876, 0.5790024,
                63.893);
        ((GeneralPath) shape).curveTo(0.5790024, 98.91, 28.967003, 127.298004,
                63.985, 127.298004);
        ((GeneralPath) shape).curveTo(99.004, 127.298004, 127.391,
                98.91, 127.391, 63.893005);
        ((GeneralPath) shape).curveTo(127.391, 28.876007, 99.004,
                0.486, 63.985, 0.486);
        ((GeneralPath) shape).lineTo(63.985, 0.486);
        ((GeneralPath) shape).closePath();
        g2.setPaint(radialGradientPaint1);
        g2.fill(shape);
        Paint paint = new Color(0, 0, 0, 255);
        // The 0, 0 arguments are CAP_BUTT and JOIN_MITER; the stroke is 1 unit wide before
        // paintIcon's scaling.
        Stroke stroke = new BasicStroke(1.0f, 0, 0, 10f, null, 0f);
        // Same geometry as the filled ring, drawn again as a black outline, so both the inner and
        // outer circles get a rim.
        Shape shape1 = new GeneralPath();
        ((GeneralPath) shape1).moveTo(63.985, 14.482);
        ((GeneralPath) shape1).curveTo(91.231, 14.482, 113.395004, 36.648003,
                113.395004, 63.892998);
        ((GeneralPath) shape1).curveTo(113.395004, 91.136, 91.231, 113.30299,
                63.985004, 113.30299);
        ((GeneralPath) shape1).curveTo(36.739006, 113.30299, 14.573006, 91.135994,
                14.573006, 63.892994);
        ((GeneralPath) shape1).curveTo(14.574, 36.648, 36.739, 14.482, 63.985,
                14.482);
        ((GeneralPath) shape1).moveTo(63.985, 0.486);
        ((GeneralPath) shape1).curveTo(28.967, 0.486, 0.5790024, 28.876, 0.5790024,
                63.893);
        ((GeneralPath) shape1).curveTo(0.5790024, 98.91, 28.967003, 127.298004,
                63.985, 127.298004);
        ((GeneralPath) shape1).curveTo(99.004, 127.298004, 127.391,
                98.91, 127.391, 63.893005);
        ((GeneralPath) shape1).curveTo(127.391, 28.876007, 99.004,
                0.486, 63.985, 0.486);
        ((GeneralPath) shape1).lineTo(63.985, 0.486);
        ((GeneralPath) shape1).closePath();
        g2.setPaint(paint);
        g2.setStroke(stroke);
        g2.draw(shape1);
        // Resets to the entry transform before each layer, so no layer's transform carries over to
        // the next.
        g2.setTransform(originalTransform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0 * 0f, 0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0f, 0f));
        // The radius of 35.9998 matches the disc below, so the last stop, dark green, falls on the
        // disc's edge and the lighter yellow-green sits at the centre.
        radialGradientPaint = new RadialGradientPaint(
                new Point2D.Double(64.0f, 63.9995002746582f), 35.9998f,
                new Point2D.Double(64.0f, 63.9995002746582f),
                new float[]{0.0f, 0.0583f, 0.2564f, 0.4437f, 0.6152f, 0.7653f, 0.8776f, 1.0f},
                new Color[]{new Color(214, 223, 39, 255), new Color(198, 219, 43, 255),
                        new Color(149, 205, 54, 255), new Color(110, 194, 63, 255),
                        new Color(82, 186, 69, 255), new Color(65, 182, 73, 255),
                        new Color(59, 180, 74, 255), new Color(0, 105, 56, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        // Disc with its top-left corner at 28 and a diameter of 72, so it is centred at (64, 64)
        // with radius 36 inside the ring's hole.
        Shape shape2 = new Ellipse2D.Double(28.0f, 28.0f, 72.0f, 72.0f);
        g2.setPaint(radialGradientPaint);
        g2.fill(shape2);
        g2.setTransform(originalTransform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        // A glow over the disc: inside 0.0969 × 31.7144 ≈ 3.1 units it is a solid yellow-green,
        // then it fades to alpha 0 at about 27.8 units, so the edge of the 31.7-radius ellipse
        // below gets no colour.
        radialGradientPaint = new RadialGradientPaint(
                new Point2D.Double(64.0f, 64.0f), 31.7144f,
                new Point2D.Double(64.0f, 64.0f),
                new float[]{0.0969f, 0.1741f, 0.2872f, 0.4223f, 0.5745f, 0.7388f, 0.8776f},
                new Color[]{new Color(214, 223, 42, 255), new Color(207, 220, 43, 230),
                        new Color(187, 214, 46, 193), new Color(155, 202, 50, 149),
                        new Color(110, 186, 57, 99), new Color(54, 166, 64, 45),
                        new Color(0, 147, 72, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        // Ellipse of diameter 63.428 offset by 32.286, which is also centred at (64, 64), with a
        // radius equal to the gradient's radius.
        Shape shape3 = new Ellipse2D.Double(32.2859992980957f, 32.2859992980957f,
                63.428001403808594f, 63.428001403808594f);
        g2.setPaint(radialGradientPaint);
        g2.fill(shape3);
        g2.setTransform(originalTransform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        // A vertical gradient from y 64.49 up to y 34.23: the stop at 0.4286 puts full
        // transparency at about 64.49 − 0.4286 × 30.27 ≈ 51.5, and opaque white at the top, so
        // only the upper part of the shape below shows white.
        linearGradientPaint = new LinearGradientPaint(
                new Point2D.Double(64.1635971069336, 64.49459838867188),
                new Point2D.Double(64.1635971069336, 34.22610092163086),
                new float[]{0.4286f, 1.0f},
                new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        // A lens shape across the top of the disc, from y ≈ 34.2 down to about 64, which receives
        // the white sheen.
        Shape shape4 = new GeneralPath();
        ((GeneralPath) shape4).moveTo(91.97, 53.185);
        ((GeneralPath) shape4).curveTo(91.97, 55.102, 91.553, 56.951, 90.777, 58.693);
        ((GeneralPath) shape4).curveTo(87.316, 66.477, 40.906002, 66.42, 37.5, 58.578);
        ((GeneralPath) shape4).curveTo(36.756, 56.868, 36.357, 55.058, 36.357,
                53.184);
        ((GeneralPath) shape4).curveTo(36.357, 42.712997, 48.805, 34.225998, 64.162994,
                34.225998);
        ((GeneralPath) shape4).curveTo(79.52099, 34.225998, 91.97, 42.713, 91.97,
                53.185);
        ((GeneralPath) shape4).closePath();
        g2.setPaint(linearGradientPaint);
        g2.fill(shape4);
        g2.setTransform(originalTransform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        // The transform (−1, −1, −271.62, 123.84) maps x −335.78 to 64.16 and y 59.45 and 29.18 to
        // 64.39 and 94.66. The gradient therefore runs downward from y 64.39: it is transparent
        // until about y 77.4, then deepens to half-opaque green at the shape's bottom edge.
        linearGradientPaint = new LinearGradientPaint(
                new Point2D.Double(-335.783203125, 59.450199127197266),
                new Point2D.Double(-335.783203125, 29.180700302124023),
                new float[]{0.4286f, 0.515f, 0.6965f, 0.8632f, 1.0f},
                new Color[]{new Color(59, 180, 74, 0), new Color(45, 172, 74, 19),
                        new Color(20, 158, 73, 60), new Color(5, 150, 72, 97),
                        new Color(0, 147, 72, 128)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1f, 0, 0, -1f, -271.6201f, 123.8398f));
        // The lower lens of the disc, from about y 62.4 down to 94.66, which darkens the bottom of
        // the disc.
        Shape shape5 = new GeneralPath();
        ((GeneralPath) shape5).moveTo(36.356, 75.701);
        ((GeneralPath) shape5).curveTo(36.356, 73.783, 36.772, 71.935, 37.545998,
                70.190994);
        ((GeneralPath) shape5).curveTo(41.01, 62.407993, 87.42, 62.464996, 90.826,
                70.30599);
        ((GeneralPath) shape5).curveTo(91.56899, 72.01499, 91.968994,
                73.826996, 91.968994, 75.70099);
        ((GeneralPath) shape5).curveTo(91.968994, 86.17199, 79.52, 94.65899,
                64.160995, 94.65899);
        ((GeneralPath) shape5).curveTo(48.806, 94.659, 36.356, 86.172, 36.356,
                75.701);
        ((GeneralPath) shape5).closePath();
        g2.setPaint(linearGradientPaint);
        g2.fill(shape5);
        g2.setTransform(originalTransform);
        g2.setTransform(originalTransform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        // Plain opaque white, which ag still fades through the composite.
        paint = new Color(255, 255, 255, 255);
        // A cross whose arms are about 14 units wide (56.96 to 71.02) and reach from 41.54 to
        // 86.46 on both axes, with small rounded corners at the arm ends, centred on the disc.
        Shape shape6 = new GeneralPath();
        ((GeneralPath) shape6).moveTo(57.979, 86.447);
        ((GeneralPath) shape6).curveTo(57.417, 86.447, 56.964, 85.992, 56.964,
                85.431);
        ((GeneralPath) shape6).lineTo(56.964, 71.026);
        ((GeneralPath) shape6).lineTo(42.559, 71.026);
        ((GeneralPath) shape6).curveTo(41.998997, 71.026, 41.544, 70.571, 41.544,
                70.009);
        ((GeneralPath) shape6).lineTo(41.544, 57.986);
        ((GeneralPath) shape6).curveTo(41.544, 57.426, 41.999, 56.971, 42.559,
                56.971);
        ((GeneralPath) shape6).lineTo(56.963997, 56.971);
        ((GeneralPath) shape6).lineTo(56.963997, 42.566);
        ((GeneralPath) shape6).curveTo(56.963997, 42.005, 57.416996, 41.551003,
                57.978996, 41.551003);
        ((GeneralPath) shape6).lineTo(70.005, 41.551003);
        ((GeneralPath) shape6).curveTo(70.56699, 41.551003, 71.02, 42.005, 71.02,
                42.566);
        ((GeneralPath) shape6).lineTo(71.02, 56.973);
        ((GeneralPath) shape6).lineTo(85.44, 56.973);
        ((GeneralPath) shape6).curveTo(86.002, 56.973, 86.456, 57.427, 86.456,
                57.988);
        ((GeneralPath) shape6).lineTo(86.456, 70.011);
        ((GeneralPath) shape6).curveTo(86.456, 70.572, 86.002, 71.026, 85.44,
                71.026);
        ((GeneralPath) shape6).lineTo(71.02, 71.026);
        ((GeneralPath) shape6).lineTo(71.02, 85.433);
        ((GeneralPath) shape6).curveTo(71.02, 85.993996, 70.56699, 86.449, 70.005,
                86.449);
        ((GeneralPath) shape6).lineTo(57.979, 86.447);
        ((GeneralPath) shape6).lineTo(57.979, 86.447);
        ((GeneralPath) shape6).closePath();
        g2.setPaint(paint);
        g2.fill(shape6);
        g2.setTransform(originalTransform);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, ag * (1.0f)));
        g2.transform(new AffineTransform(1f, 0, 0, 1f, 0.0f, 0f));
        // Black for the cross outline; it is filled after the white cross so that it lies over the
        // white edge.
        paint = new Color(0, 0, 0, 255);
        // The outline is two nested cross-shaped subpaths wound in opposite directions, so the
        // non-zero rule fills only the band between them. The inner one is inset to 70.005 and the
        // outer one reaches 72.036, which puts the band roughly 1 unit on each side of the white
        // edge at 71.02.
        Shape shape7 = new GeneralPath();
        ((GeneralPath) shape7).moveTo(70.005, 42.566);
        ((GeneralPath) shape7).lineTo(70.005, 57.988003);
        ((GeneralPath) shape7).lineTo(85.44, 57.988003);
        ((GeneralPath) shape7).lineTo(85.44, 70.011);
        ((GeneralPath) shape7).lineTo(70.005, 70.011);
        ((GeneralPath) shape7).lineTo(70.005, 85.433);
        ((GeneralPath) shape7).lineTo(57.979, 85.433);
        ((GeneralPath) shape7).lineTo(57.979, 70.01);
        ((GeneralPath) shape7).lineTo(42.559, 70.01);
        ((GeneralPath) shape7).lineTo(42.559, 57.986);
        ((GeneralPath) shape7).lineTo(57.978996, 57.986);
        ((GeneralPath) shape7).lineTo(57.978996, 42.566);
        ((GeneralPath) shape7).lineTo(70.005, 42.566);
        ((GeneralPath) shape7).moveTo(70.005, 40.536);
        ((GeneralPath) shape7).lineTo(57.979, 40.536);
        ((GeneralPath) shape7).curveTo(56.859, 40.536, 55.949, 41.445, 55.949,
                42.565998);
        ((GeneralPath) shape7).lineTo(55.949, 55.958);
        ((GeneralPath) shape7).lineTo(42.559002, 55.958);
        ((GeneralPath) shape7).curveTo(41.438004, 55.958, 40.530003, 56.867, 40.530003,
                57.989);
        ((GeneralPath) shape7).lineTo(40.530003, 70.012);
        ((GeneralPath) shape7).curveTo(40.530003, 71.133, 41.438004,
                72.043, 42.559002, 72.043);
        ((GeneralPath) shape7).lineTo(55.949, 72.043);
        ((GeneralPath) shape7).lineTo(55.949, 85.434);
        ((GeneralPath) shape7).curveTo(55.949, 86.554, 56.859, 87.464, 57.979,
                87.464);
        ((GeneralPath) shape7).lineTo(70.005, 87.464);
        ((GeneralPath) shape7).curveTo(71.128, 87.464, 72.035995,
                86.55399, 72.035995, 85.434);
        ((GeneralPath) shape7).lineTo(72.035995, 72.041);
        ((GeneralPath) shape7).lineTo(85.44, 72.041);
        ((GeneralPath) shape7).curveTo(86.560005, 72.041, 87.47, 71.133,
                87.47, 70.01);
        ((GeneralPath) shape7).lineTo(87.47, 57.986);
        ((GeneralPath) shape7).curveTo(87.47, 56.866, 86.56, 55.956, 85.44,
                55.956);
        ((GeneralPath) shape7).lineTo(72.036, 55.956);
        ((GeneralPath) shape7).lineTo(72.036, 42.566);
        ((GeneralPath) shape7).curveTo(72.036, 41.445, 71.128, 40.536, 70.005,
                40.536);
        ((GeneralPath) shape7).lineTo(70.005, 40.536);
        ((GeneralPath) shape7).closePath();
        g2.setPaint(paint);
        g2.fill(shape7);
        // Leaves the transform as it was on entry, so a caller such as paintIcon can keep drawing
        // in its own space.
        g2.setTransform(originalTransform);
        g2.setTransform(originalTransform);
        g2.setTransform(originalTransform);
        g2.setTransform(originalTransform);
        g2.setTransform(originalTransform);
        g2.setTransform(originalTransform);
        g2.setTransform(originalTransform);

    }

    @Override
    public void setDimension(Dimension dimension) {
        // Stores the size without any check; a zero width or height gives a scale of 0 in
        // paintIcon, so nothing visible is drawn.
        this.width = dimension.width;
        this.height = dimension.height;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Works on a copy, so the rendering hint, transforms, composite, paint and stroke changed
        // here and in paint do not leak into the caller's Graphics; a non-Graphics2D g fails at
        // this cast.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(x, y);
        // Per-axis scale from the 128-unit design to the requested size: for example 64×32 gives
        // 0.5 and 0.25.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Uses the smaller factor to keep the icon round; for 64×32 that is 0.25, so a 32×32 icon
        // is drawn at the top-left of the area, not centred.
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        // Applied after scale, so the shift is in design units: x = 1 in the drawing maps to x in
        // device space.
        g2.translate(-getOrigX(), -getOrigY());
        paint(g2);
        g2.dispose();
    }
}
