/*
 * Draws a fixed vector icon of two overlapping rounded squares and adapts it to Flamingo's
 * resizable icon contract. The static paint routine fills a green square, lower right, and then a
 * blue square, upper left, each in the same order: a flat base, a near-black ring outline, and
 * four gradient bevel strips along the inner edges. Coordinates are in a 128×128 design space that
 * starts at (1, 1). The instance keeps a target width and height set through setDimension, and
 * paintIcon scales a private Graphics copy uniformly into that box before calling paint.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the requested size; all drawing is static, so any number of icons share the
 * same geometry and differ only in the scale paintIcon applies.
 */
public class le_order_sendback implements ResizableIcon {

    /**
     * Paints the icon in design-space units on whatever transform the caller has set; shapes are
     * filled in sequence, so later fills cover earlier ones wherever they overlap.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        // Defaults to fully opaque; it takes the caller's alpha only when the current composite is
        // an AlphaComposite using SRC_OVER, so any other composite rule is overridden by plain
        // SRC_OVER at full strength.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved so the final step can put the caller's transform back exactly, however the nested
        // steps below change it.
        AffineTransform originalTransform = g.getTransform();

        // Each fill sets SRC_OVER at the caller's alpha, so a translucent caller (say alpha 0.5)
        // gets every shape at 0.5 rather than compounding to smaller values.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        // Transforms are saved and restored in nested pairs that mirror the grouping of the
        // shapes; every translation here is zero, so coordinates are used as written, and a
        // nonzero offset would move only the shapes inside that pair.
        AffineTransform savedTransform1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0, -0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Flat green base of the lower-right square, spanning 49.248 to 126.497 horizontally and
        // 48.924 to 126.17 vertically.
        paint = new Color(142, 198, 65, 255);
        // Four straight edges joined by cubic curves form a rounded rectangle whose corner radius
        // is about 9.46 (58.709 − 49.248).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(58.709, 126.17);
        ((GeneralPath) shape).curveTo(53.492, 126.17, 49.248, 121.923996, 49.248, 116.707);
        ((GeneralPath) shape).lineTo(49.248, 58.385);
        ((GeneralPath) shape).curveTo(49.248, 53.168, 53.492, 48.923996, 58.709, 48.923996);
        ((GeneralPath) shape).lineTo(117.033005, 48.923996);
        ((GeneralPath) shape).curveTo(122.25201, 48.923996, 126.497, 53.167995, 126.497, 58.384995);
        ((GeneralPath) shape).lineTo(126.497, 116.70699);
        ((GeneralPath) shape).curveTo(126.497, 121.923996, 122.252, 126.16999, 117.033005, 126.16999);
        ((GeneralPath) shape).lineTo(58.709, 126.16999);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restoring right after each fill keeps any offset applied to this shape from leaking into
        // the next one.
        g.setTransform(savedTransform4);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Almost-black colour for the border ring drawn over the base edge.
        paint = new Color(1, 1, 1, 255);
        // The path holds an inner contour inset 1.5 from the base edge (50.424) and an outer
        // contour outset 1.5 (47.424); they run in opposite directions, so under GeneralPath's
        // default non-zero winding rule the interior is a hole and only a 3-unit ring centred on
        // the base edge at 48.924 is filled.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(117.033, 50.424);
        ((GeneralPath) shape).curveTo(121.435, 50.424, 124.996994, 53.987, 124.996994, 58.385);
        ((GeneralPath) shape).lineTo(124.996994, 116.707);
        ((GeneralPath) shape).curveTo(124.996994, 121.107, 121.435, 124.67, 117.033, 124.67);
        ((GeneralPath) shape).lineTo(58.709, 124.67);
        ((GeneralPath) shape).curveTo(54.313, 124.67, 50.748, 121.108, 50.748, 116.707);
        ((GeneralPath) shape).lineTo(50.748, 58.385);
        ((GeneralPath) shape).curveTo(50.748, 53.988, 54.312, 50.424, 58.709, 50.424);
        ((GeneralPath) shape).lineTo(117.033, 50.424);
        ((GeneralPath) shape).moveTo(117.033, 47.424);
        ((GeneralPath) shape).lineTo(58.709, 47.424);
        ((GeneralPath) shape).curveTo(52.665, 47.424, 47.748, 52.342, 47.748, 58.385002);
        ((GeneralPath) shape).lineTo(47.748, 116.707);
        ((GeneralPath) shape).curveTo(47.748, 122.752, 52.665, 127.67, 58.709, 127.67);
        ((GeneralPath) shape).lineTo(117.033005, 127.67);
        ((GeneralPath) shape).curveTo(123.079, 127.67, 127.997, 122.752, 127.997, 116.707);
        ((GeneralPath) shape).lineTo(127.997, 58.385);
        ((GeneralPath) shape).curveTo(127.997, 52.342, 123.079, 47.424, 117.033, 47.424);
        ((GeneralPath) shape).lineTo(117.033, 47.424);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform5);

        // Closes the group holding the green base and its outline before the bevel strips are
        // drawn.
        g.setTransform(savedTransform3);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Top bevel shading runs upward from y 61.128 to 51.289, a length of about 9.839; the
        // first stop at 0.2331 sits near y 58.83, so from 61.13 to 58.83 the strip is flat light
        // green, then it darkens to deep green at the outer edge, and NO_CYCLE holds the end
        // colours beyond both points.
        paint = new LinearGradientPaint(new Point2D.Double(87.87300109863281, 61.127899169921875), new Point2D.Double(87.87300109863281, 51.289100646972656),
                new float[]{0.2331f, 0.4033f, 0.7416f, 1.0f},
                new Color[]{new Color(142, 198, 65, 255),
                    new Color(120, 175, 65, 255),
                    new Color(67, 134, 62, 255),
                    new Color(4, 105, 56, 255)}, // colors
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0)); //gradientTransform
        // Trapezoid from the flat centre edge at y 61.128 out to the rounded top; its sides run
        // about 7.6 across and 7.6 up, a 45-degree mitre that meets the left and right strips
        // along the corner diagonals like a picture frame.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(114.126, 61.128);
        ((GeneralPath) shape).lineTo(121.727, 53.53);
        ((GeneralPath) shape).curveTo(120.324, 52.146, 118.403, 51.288998, 116.278, 51.288998);
        ((GeneralPath) shape).lineTo(59.478, 51.288998);
        ((GeneralPath) shape).curveTo(57.350002, 51.288998, 55.422, 52.149, 54.02, 53.539997);
        ((GeneralPath) shape).lineTo(61.609, 61.128);
        ((GeneralPath) shape).lineTo(114.126, 61.128);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform6);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Bottom bevel mirrors the top: the gradient starts dark at the outer edge (y 123.80) and
        // reaches light green at stop 0.7669, about y 116.26, staying light up to the flat centre
        // at 113.96.
        paint = new LinearGradientPaint(new Point2D.Double(87.87300109863281, 123.80269622802734), new Point2D.Double(87.87300109863281, 113.96289825439453),
                new float[]{0.0f, 0.2584f, 0.5967f, 0.7669f},
                new Color[]{new Color(4, 105, 56, 255),
                    new Color(67, 134, 62, 255),
                    new Color(120, 175, 65, 255),
                    new Color(142, 198, 65, 255)}, // colors
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0)); //gradientTransform
        // Mitred trapezoid between the flat centre edge at y 113.963 and the rounded bottom, with
        // diagonal ends reaching the corners near x 54 and 121.7.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(61.619, 113.963);
        ((GeneralPath) shape).lineTo(54.019, 121.564995);
        ((GeneralPath) shape).curveTo(55.421, 122.94599, 57.341, 123.80299, 59.467003, 123.80299);
        ((GeneralPath) shape).lineTo(116.26401, 123.80299);
        ((GeneralPath) shape).curveTo(118.395004, 123.80299, 120.323006, 122.94599, 121.726006, 121.55299);
        ((GeneralPath) shape).lineTo(114.136, 113.963);
        ((GeneralPath) shape).lineTo(61.619, 113.963);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Left bevel shading runs horizontally from the outer edge at x 51.617 (dark) to the inner
        // edge at x 61.457, using the same stops as the bottom strip, so both outer edges darken
        // alike.
        paint = new LinearGradientPaint(new Point2D.Double(51.6171989440918, 87.5448989868164), new Point2D.Double(61.457000732421875, 87.5448989868164),
                new float[]{0.0f, 0.2584f, 0.5967f, 0.7669f},
                new Color[]{new Color(4, 105, 56, 255),
                    new Color(67, 134, 62, 255),
                    new Color(120, 175, 65, 255),
                    new Color(142, 198, 65, 255)}, // colors
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0)); //gradientTransform
        // Vertical trapezoid whose diagonal ends meet the top and bottom strips, leaving an
        // unshaded centre from about x 61.5 to 114.3.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(61.457, 61.293);
        ((GeneralPath) shape).lineTo(53.857002, 53.692);
        ((GeneralPath) shape).curveTo(52.474003, 55.094, 51.617, 57.016003, 51.617, 59.139);
        ((GeneralPath) shape).lineTo(51.617, 115.940994);
        ((GeneralPath) shape).curveTo(51.617, 118.06999, 52.478, 119.995995, 53.865, 121.397995);
        ((GeneralPath) shape).lineTo(61.457, 113.808);
        ((GeneralPath) shape).lineTo(61.457, 61.293);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform8);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Right bevel uses the top strip's stops in the x direction, light at the inner edge x
        // 114.289 and darkest at the outer edge x 124.127.
        paint = new LinearGradientPaint(new Point2D.Double(114.28910064697266, 87.5448989868164), new Point2D.Double(124.12699890136719, 87.5448989868164),
                new float[]{0.2331f, 0.4033f, 0.7416f, 1.0f},
                new Color[]{new Color(142, 198, 65, 255),
                    new Color(120, 175, 65, 255),
                    new Color(67, 134, 62, 255),
                    new Color(4, 105, 56, 255)}, // colors
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0)); //gradientTransform
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(114.289, 113.801);
        ((GeneralPath) shape).lineTo(121.889, 121.399);
        ((GeneralPath) shape).curveTo(123.274, 119.997, 124.127, 118.075005, 124.127, 115.952);
        ((GeneralPath) shape).lineTo(124.127, 59.152);
        ((GeneralPath) shape).curveTo(124.127, 57.023, 123.27, 55.094, 121.881, 53.692);
        ((GeneralPath) shape).lineTo(114.288994, 61.281002);
        ((GeneralPath) shape).lineTo(114.288994, 113.801);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform9);

        // Ends the whole green-square group; the blue square below is drawn afterwards and
        // therefore lies on top of it.
        g.setTransform(savedTransform2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Flat blue base of the upper-left square, spanning about 2.15 to 79.4 on both axes; its
        // lower-right part overlaps the green square between 47.7 and 80.9 and hides it there.
        paint = new Color(39, 170, 225, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(11.611, 78.749);
        ((GeneralPath) shape).curveTo(6.394, 78.749, 2.1499996, 74.504, 2.1499996, 69.286);
        ((GeneralPath) shape).lineTo(2.1499996, 10.964);
        ((GeneralPath) shape).curveTo(2.1499996, 5.7469997, 6.3939996, 1.5029993, 11.611, 1.5029993);
        ((GeneralPath) shape).lineTo(69.935, 1.5029993);
        ((GeneralPath) shape).curveTo(75.154, 1.5029993, 79.399994, 5.7469993, 79.399994, 10.964);
        ((GeneralPath) shape).lineTo(79.399994, 69.285995);
        ((GeneralPath) shape).curveTo(79.399994, 74.504, 75.15399, 78.74899, 69.935, 78.74899);
        ((GeneralPath) shape).lineTo(11.611, 78.74899);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform12);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Almost-black border for the blue square, built like the green ring: inner contour at 1.5
        // inside the base edge, outer at 1.5 outside, opposite directions, so only the ring is
        // filled.
        paint = new Color(1, 1, 1, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(69.935, 3.003);
        ((GeneralPath) shape).curveTo(74.337, 3.003, 77.899994, 6.566, 77.899994, 10.964);
        ((GeneralPath) shape).lineTo(77.899994, 69.285995);
        ((GeneralPath) shape).curveTo(77.899994, 73.686, 74.338, 77.24899, 69.935, 77.24899);
        ((GeneralPath) shape).lineTo(11.611, 77.24899);
        ((GeneralPath) shape).curveTo(7.215, 77.24899, 3.65, 73.687, 3.65, 69.285995);
        ((GeneralPath) shape).lineTo(3.65, 10.964);
        ((GeneralPath) shape).curveTo(3.65, 6.567, 7.2139997, 3.0029998, 11.611, 3.0029998);
        ((GeneralPath) shape).lineTo(69.935, 3.0029998);
        ((GeneralPath) shape).moveTo(69.935, 0.003);
        ((GeneralPath) shape).lineTo(11.611, 0.003);
        ((GeneralPath) shape).curveTo(5.567, 0.003, 0.65, 4.92, 0.65, 10.964);
        ((GeneralPath) shape).lineTo(0.65, 69.285995);
        ((GeneralPath) shape).curveTo(0.65, 75.33099, 5.567, 80.24899, 11.611, 80.24899);
        ((GeneralPath) shape).lineTo(69.935, 80.24899);
        ((GeneralPath) shape).curveTo(75.980995, 80.24899, 80.899994, 75.33099, 80.899994, 69.285995);
        ((GeneralPath) shape).lineTo(80.899994, 10.964);
        ((GeneralPath) shape).curveTo(80.899, 4.92, 75.98, 0.003, 69.935, 0.003);
        ((GeneralPath) shape).lineTo(69.935, 0.003);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform14);

        g.setTransform(savedTransform13);

        g.setTransform(savedTransform11);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Top bevel of the blue square: gradient from y 13.707 up to 3.868 with stops 0.2331 and
        // 0.9816, so it is flat light blue down to about y 11.41 and reaches the darker blue near
        // y 4.05, held there by NO_CYCLE up to the edge.
        paint = new LinearGradientPaint(new Point2D.Double(40.774898529052734, 13.706999778747559), new Point2D.Double(40.774898529052734, 3.8682000637054443),
                new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(39, 170, 225, 255),
                    new Color(28, 117, 188, 255)}, // colors
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0)); //gradientTransform
        // Same mitred trapezoid shape as the green top strip, shifted into the blue square's
        // corners.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(67.028, 13.707);
        ((GeneralPath) shape).lineTo(74.628, 6.1089997);
        ((GeneralPath) shape).curveTo(73.226, 4.725, 71.304, 3.8679998, 69.179, 3.8679998);
        ((GeneralPath) shape).lineTo(12.379, 3.8679998);
        ((GeneralPath) shape).curveTo(10.250999, 3.8679998, 8.323, 4.7279997, 6.9209995, 6.1189995);
        ((GeneralPath) shape).lineTo(14.51, 13.706999);
        ((GeneralPath) shape).lineTo(67.028, 13.706999);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform15);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Bottom bevel of the blue square, dark at the outer edge y 76.38 and full light blue from
        // stop 0.7669 inward.
        paint = new LinearGradientPaint(new Point2D.Double(40.774898529052734, 76.38179779052734), new Point2D.Double(40.774898529052734, 66.54199981689453),
                new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(28, 117, 188, 255),
                    new Color(39, 170, 225, 255)}, // colors
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0)); //gradientTransform
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(14.521, 66.542);
        ((GeneralPath) shape).lineTo(6.921, 74.144);
        ((GeneralPath) shape).curveTo(8.323, 75.524994, 10.243, 76.381996, 12.3689995, 76.381996);
        ((GeneralPath) shape).lineTo(69.166, 76.381996);
        ((GeneralPath) shape).curveTo(71.297, 76.381996, 73.225, 75.524994, 74.627, 74.131996);
        ((GeneralPath) shape).lineTo(67.037, 66.54199);
        ((GeneralPath) shape).lineTo(14.521, 66.54199);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform16);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Left bevel of the blue square, shaded from its outer edge at x 4.519 toward the flat
        // centre at x 14.359.
        paint = new LinearGradientPaint(new Point2D.Double(4.519000053405762, 40.1245002746582), new Point2D.Double(14.35890007019043, 40.1245002746582),
                new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(28, 117, 188, 255),
                    new Color(39, 170, 225, 255)}, // colors
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0)); //gradientTransform
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(14.359, 13.872);
        ((GeneralPath) shape).lineTo(6.7590003, 6.271);
        ((GeneralPath) shape).curveTo(5.3760004, 7.673, 4.519, 9.594999, 4.519, 11.718);
        ((GeneralPath) shape).lineTo(4.519, 68.52);
        ((GeneralPath) shape).curveTo(4.519, 70.648994, 5.38, 72.575, 6.767, 73.977);
        ((GeneralPath) shape).lineTo(14.359, 66.38699);
        ((GeneralPath) shape).lineTo(14.359, 13.872);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform17);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));
        AffineTransform savedTransform18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0));
        // Right bevel of the blue square, light at the inner edge x 67.19 and darkening toward x
        // 77.028.
        paint = new LinearGradientPaint(new Point2D.Double(67.19039916992188, 40.1245002746582), new Point2D.Double(77.0282974243164, 40.1245002746582),
                new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(39, 170, 225, 255),
                    new Color(28, 117, 188, 255)}, // colors
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0, 0.0)); //gradientTransform
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(67.19, 66.38);
        ((GeneralPath) shape).lineTo(74.79, 73.978);
        ((GeneralPath) shape).curveTo(76.175, 72.576, 77.028, 70.654, 77.028, 68.531);
        ((GeneralPath) shape).lineTo(77.028, 11.731);
        ((GeneralPath) shape).curveTo(77.028, 9.602, 76.171, 7.673, 74.782, 6.271);
        ((GeneralPath) shape).lineTo(67.19, 13.86);
        ((GeneralPath) shape).lineTo(67.19, 66.38);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform18);

        // Unwinds the remaining saved transforms in reverse order of saving, ending with the
        // caller's own transform.
        g.setTransform(savedTransform10);

        g.setTransform(savedTransform1);

        g.setTransform(originalTransform);
    }

    /**
     * Design-space origin that paintIcon moves to the icon's top-left corner; each axis returns 1.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 1;
    }

    /**
     * Size of the design space; the shapes reach just under 128 on both axes, so scaling by
     * width/128 fits them to the requested size.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }
    /**
     * Requested drawing size, 128×128 until setDimension changes it.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Reports the requested size, which can be larger on one axis than what is actually painted,
     * since paintIcon scales both axes by the smaller factor.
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
     * Stores the new size unchecked; a zero side makes the scale in paintIcon zero, collapsing the
     * drawing to a point so nothing visible is painted.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Fits the design space into the requested box at (x, y) and paints it, keeping the aspect
     * ratio.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, transforms and composite changed here and in
        // paint do not reach the caller's Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the icon's top-left corner to (x, y) before scaling, so the offset is in device
        // pixels rather than design units.
        g2d.translate(x, y);
        double width = this.width;
        double height = this.height;
        double defaultWidth = getOrigWidth();
        double defaultHeight = getOrigHeight();
        double scaleX = width / defaultWidth;
        double scaleY = height / defaultHeight;
        // The smaller factor keeps the square design unstretched: a 64×32 request gives scaleX 0.5
        // and scaleY 0.25, so scale 0.25 paints a 32×32 icon in the left part of the box.
        double scale = Math.min( scaleX , scaleY );
        g2d.scale( scale , scale  );
        // Applied after scaling, so it shifts by design units: design point (1, 1) lands exactly
        // at (x, y).
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made at the start; the caller's Graphics is untouched.
        g2d.dispose();
    }
}
