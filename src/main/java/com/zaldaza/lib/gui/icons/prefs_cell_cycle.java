/*
 * Draws a vector icon from filled Java2D paths and offers it as a ResizableIcon, so it can be
 * shown at any size. The static paint routine fills one path after another, each with its own
 * gradient or solid colour. It saves the Graphics2D transform before each group of shapes and
 * restores it afterwards, so every later shape starts from the same coordinate space. paintIcon
 * copies the caller's Graphics, turns on antialiasing and maps the fixed design box from the
 * getOrig methods onto the current width and height before calling paint. setDimension changes the
 * size that later paintIcon calls and the size getters use.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Icon of prefs_cell_cycle
 */

public class prefs_cell_cycle implements ResizableIcon {
    /**
     * Draws in design coordinates, roughly the box (2,1) to (127,128), so the caller must scale
     * and translate g first, as paintIcon does. When it returns, g has its entry transform again.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Paint paint = null;
        // Alpha multiplier applied to every composite below. Example: if the caller paints with
        // SRC_OVER at alpha 0.5, the opaque shapes draw at 0.5 and the final white overlay at 0.3
        // × 0.5 = 0.15.
        float effect = 1.0f;
        AffineTransform transform = null;

        // Inherit the caller's alpha when it paints with SRC_OVER
        if (g.getComposite() instanceof AlphaComposite) {
            // For any AlphaComposite rule other than SRC_OVER, and for any non-AlphaComposite
            // composite, effect stays 1.0 and the caller's alpha is not carried into the drawing.
            int rule = ((AlphaComposite) g.getComposite()).getRule();
            if (rule == AlphaComposite.SRC_OVER)
                effect = ((AlphaComposite) g.getComposite()).getAlpha();
        }

        // Entry transform, restored as the very last step so the nested saves and restores below
        // cannot leave g shifted.
        transform = g.getTransform();

        // Each group starts by setting a fresh SRC_OVER composite scaled by effect; these shapes
        // are fully opaque before that scaling.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform1 = g.getTransform();
        // All these group transforms are the identity (-0.0 equals 0.0), so they change no
        // geometry; each saved transformN is restored in reverse order of saving.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Gradient for the large disc: light blue at the centre, turning dark blue from stop
        // 0.6994 to the edge. Its centre and radius are in gradient space and pass through the
        // trailing AffineTransform before use, so moving the highlight means editing that matrix.
        // The fractions array and the colours array must have the same length (8 here) and rise
        // strictly.
        paint = new RadialGradientPaint(new Point2D.Double(1134.626953125, -973.111328125), 39.1313f, new Point2D.Double(1134.626953125, -973.111328125),
                new float[]{0.0f, 0.6994f, 0.7754f, 0.8332f, 0.885f, 0.9332f, 0.9786f, 1.0f},
                new Color[]{new Color(177, 227, 250, 255), new Color(28, 117, 188, 255), new Color(27, 115, 185, 255),
                        new Color(24, 108, 175, 255), new Color(20, 96, 159, 255), new Color(13, 80, 136, 255),
                        new Color(5, 59, 107, 255), new Color(0, 47, 90, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(0.8457f, 0.5336f, 0.4376f, -0.6935f, -471.0361f, -1212.9995f));
        // Tilted oval built from four cubic curves through the anchors (98.5,89.9), (43.7,97.4),
        // (26.8,44.7) and (81.7,37.2). It is the body that the highlights below sit on.
        shape = new GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(98.543, 89.911);
        path.curveTo(88.063, 106.519005, 63.513, 109.859, 43.71, 97.366005);
        path.curveTo(23.908, 84.874, 16.352, 61.278, 26.83, 44.667);
        path.curveTo(37.309998, 28.057, 61.859, 24.719, 81.66, 37.213);
        path.curveTo(101.463, 49.708, 109.021, 73.305, 98.543, 89.911);
        path.closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restores the transform before the next group so that group starts from the same space.
        g.setTransform(transform4);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Twelve-stop white-to-blue ramp, also used by the next three highlights; only the centre,
        // radius and matrix differ. The last stop is 0.99, and with NO_CYCLE the final colour
        // covers everything beyond it.
        paint = new RadialGradientPaint(new Point2D.Double(1130.763671875, 616.75390625), 19.9664f, new Point2D.Double(1130.763671875, 616.75390625),
                new float[]{0.0f, 0.0263f, 0.1169f, 0.208f, 0.2989f, 0.3892f, 0.4785f, 0.5427f, 0.636f, 0.7471f, 0.8707f, 0.99f},
                new Color[]{new Color(255, 255, 255, 255), new Color(243, 251, 254, 255), new Color(207, 238, 252, 255),
                        new Color(178, 228, 250, 255), new Color(158, 221, 249, 255), new Color(146, 216, 248, 255),
                        new Color(142, 215, 248, 255), new Color(137, 208, 244, 255), new Color(123, 189, 232, 255),
                        new Color(100, 157, 212, 255), new Color(68, 113, 185, 255), new Color(33, 64, 154, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(0.3567f, 0.9342f, 0.766f, -0.2925f, -829.764f, -811.4601f));
        // Glossy oval on the left of the disc, about x 25–67 and y 41–88.
        shape = new GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(53.733, 84.704);
        path.curveTo(44.370003, 88.277, 33.329002, 82.130005, 29.067001, 70.975006);
        path.curveTo(24.803001, 59.811005, 28.938002, 47.871006, 38.298, 44.292007);
        path.curveTo(47.659, 40.717007, 58.702, 46.86601, 62.964, 58.02601);
        path.curveTo(67.227, 69.188, 63.095, 81.128, 53.733, 84.704);
        path.closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform5);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new RadialGradientPaint(new Point2D.Double(3102.455078125, -1341.6083984375), 17.547f, new Point2D.Double(3102.455078125, -1341.6083984375),
                new float[]{0.0f, 0.0263f, 0.1169f, 0.208f, 0.2989f, 0.3892f, 0.4785f, 0.5427f, 0.636f, 0.7471f, 0.8707f, 0.99f},
                new Color[]{new Color(255, 255, 255, 255), new Color(243, 251, 254, 255), new Color(207, 238, 252, 255),
                        new Color(178, 228, 250, 255), new Color(158, 221, 249, 255), new Color(146, 216, 248, 255),
                        new Color(142, 215, 248, 255), new Color(137, 208, 244, 255), new Color(123, 189, 232, 255),
                        new Color(100, 157, 212, 255), new Color(68, 113, 185, 255), new Color(33, 64, 154, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(0.3986f, 0.3301f, 0.2004f, -0.242f, -890.5609f, -1301.425f));
        // Small oval highlight in the upper right of the disc, about x 67–87 and y 39–56.
        shape = new GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(84.799, 53.639);
        path.curveTo(82.649, 56.239, 77.508, 55.536, 73.32201, 52.071);
        path.curveTo(69.13601, 48.605, 67.492004, 43.688, 69.642006, 41.087997);
        path.curveTo(71.79001, 38.491997, 76.93101, 39.191998, 81.119, 42.657997);
        path.curveTo(85.303, 46.123, 86.949, 51.04, 84.799, 53.639);
        path.closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform6);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new RadialGradientPaint(new Point2D.Double(7372.943359375, 8417.7578125), 33.6371f, new Point2D.Double(7372.943359375, 8417.7578125),
                new float[]{0.0f, 0.0263f, 0.1169f, 0.208f, 0.2989f, 0.3892f, 0.4785f, 0.5427f, 0.636f, 0.7471f, 0.8707f, 0.99f},
                new Color[]{new Color(255, 255, 255, 255), new Color(243, 251, 254, 255), new Color(207, 238, 252, 255),
                        new Color(178, 228, 250, 255), new Color(158, 221, 249, 255), new Color(146, 216, 248, 255),
                        new Color(142, 215, 248, 255), new Color(137, 208, 244, 255), new Color(123, 189, 232, 255),
                        new Color(100, 157, 212, 255), new Color(68, 113, 185, 255), new Color(33, 64, 154, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(0.0013f, 0.2009f, 0.1506f, -0.0009839999f, -1183.1373f, -1405.2559f));
        // Small upright oval on the right edge of the disc, about x 88–100 and y 60–75.
        shape = new GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(94.209, 75.005);
        path.curveTo(91.109, 75.026, 88.576, 71.766, 88.547, 67.72);
        path.curveTo(88.521996, 63.675003, 91.016, 60.381, 94.117, 60.366);
        path.curveTo(97.215, 60.345, 99.752, 63.606003, 99.77699, 67.648);
        path.curveTo(99.807, 71.689, 97.314, 74.984, 94.209, 75.005);
        path.closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new RadialGradientPaint(new Point2D.Double(-142.15089416503906, -3335.1953125), 12.1481f, new Point2D.Double(-142.15089416503906, -3335.1953125),
                new float[]{0.0f, 0.0263f, 0.1169f, 0.208f, 0.2989f, 0.3892f, 0.4785f, 0.5427f, 0.636f, 0.7471f, 0.8707f, 0.99f},
                new Color[]{new Color(255, 255, 255, 255), new Color(243, 251, 254, 255), new Color(207, 238, 252, 255),
                        new Color(178, 228, 250, 255), new Color(158, 221, 249, 255), new Color(146, 216, 248, 255),
                        new Color(142, 215, 248, 255), new Color(137, 208, 244, 255), new Color(123, 189, 232, 255),
                        new Color(100, 157, 212, 255), new Color(68, 113, 185, 255), new Color(33, 64, 154, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(0.9309f, -0.3653f, -0.2262f, -0.5762f, -546.1569f, -1884.8374f));
        // Flattened oval low on the disc, toward the bottom right, about x 62–90 and y 78–99.
        shape = new GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(88.186, 84.02);
        path.curveTo(89.871994, 88.299995, 85.74799, 93.92999, 78.980995, 96.58299);
        path.curveTo(72.211, 99.23599, 65.371994, 97.91899, 63.686996, 93.635994);
        path.curveTo(62.004997, 89.352, 66.129, 83.729, 72.895, 81.073);
        path.curveTo(79.658, 78.411, 86.506, 79.729, 88.186, 84.02);
        path.closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform8);
        // Returns to the level saved before the disc and its highlights; the ring and the arrow
        // form their own nested groups next.
        g.setTransform(transform3);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Ring gradient. The matrix is a half-turn plus a shift: the centre (-2137, -1777.95) maps
        // to (2137 - 2073, 1777.95 - 1713) = (64, 64.95), which is the ring's centre. With radius
        // 62.26, the first stop 0.8221 falls about 51.2 from the centre, close to the ring's inner
        // radius of about 50.8. Across the band the colour goes dark, then light at 0.9018, then
        // dark again at 0.9877.
        paint = new RadialGradientPaint(new Point2D.Double(-2137.0, -1777.9462890625), 62.2559f, new Point2D.Double(-2137.0, -1777.9462890625),
                new float[]{0.8221f, 0.9018f, 0.9877f},
                new Color[]{new Color(0, 46, 100, 255), new Color(162, 222, 249, 255), new Color(0, 46, 100, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -2073.0f, -1713.0f));
        // C-shaped band with inner radius about 51 and outer radius about 62. The path starts at
        // (30.3,12.6), steps in to the inner arc at (36.9,21.9), and follows that arc round the
        // bottom to (75.8,15.5). It then steps out to (78.6,4.4) and returns along the outer arc,
        // leaving the gap at the top open.
        shape = new GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(30.315, 12.603);
        path.lineTo(36.938, 21.911);
        path.curveTo(22.654, 30.911999, 13.153, 46.815, 13.153, 64.943);
        path.curveTo(13.153, 93.023, 35.918, 115.789, 63.997, 115.789);
        path.curveTo(92.076004, 115.789, 114.838, 93.023, 114.838, 64.943);
        path.curveTo(114.838, 40.935, 98.189995, 20.824001, 75.807, 15.499001);
        path.lineTo(78.578, 4.427001);
        path.curveTo(105.924, 10.990002, 126.254, 35.587, 126.254, 64.948);
        path.curveTo(126.254, 99.332, 98.382996, 127.205, 63.999996, 127.205);
        path.curveTo(29.617996, 127.205, 1.7459946, 99.331, 1.7459946, 64.94501);
        path.curveTo(1.745, 42.978, 13.13, 23.684, 30.315, 12.603);
        path.closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform11);
        // Unwinds the two transform levels of the ring group.
        g.setTransform(transform10);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effect));
        AffineTransform transform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Arrowhead gradient: opaque dark blue up to 61.35% of the way from the start point to the
        // end point, then fading to alpha 0 at the end. The direction is whatever the trailing
        // matrix maps the vertical axis to.
        paint = new LinearGradientPaint(new Point2D.Double(695.4473266601562, -458.99169921875), new Point2D.Double(695.4473266601562, -409.4932861328125), new float[]{0.6135f, 1.0f},
                new Color[]{new Color(0, 46, 94, 255), new Color(0, 46, 94, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(0.7238f, 1.0995f, -0.8353f, 0.5498f, -828.4167f, -511.4955f));
        // Closed polygon with one curved edge. Its head is the triangle (30.0,1.4), (58.3,0.8),
        // (46.6,26.6), pointing right across the ring's gap. The shaft drops from there to about
        // (15.9,26.2)–(20.3,32.9).
        shape = new GeneralPath();
        path = (GeneralPath) shape;
        path.moveTo(58.344, 0.796);
        path.lineTo(46.556, 26.56);
        path.lineTo(41.506, 18.894);
        path.lineTo(20.284, 32.861);
        path.lineTo(15.923, 26.206);
        path.curveTo(19.306, 22.199999, 23.453001, 17.664999, 26.201, 15.497999);
        path.lineTo(35.063, 9.1);
        path.lineTo(30.015999, 1.4340005);
        path.lineTo(58.344, 0.796);
        path.closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform13);
        g.setTransform(transform12);
        // Together with the next line, unwinds the remaining nested levels back to the state saved
        // as transform2.
        g.setTransform(transform9);
        g.setTransform(transform2);

        // Unlike the opaque fills, this overlay uses 0.3 × effect. With effect 1.0, the white
        // covers whatever lies beneath at 30% strength.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f * effect));
        AffineTransform transform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A solid Color used as the Paint gives a flat fill with no gradient.
        paint = new Color(255, 255, 255, 255);
        shape = new GeneralPath();
        path = (GeneralPath) shape;
        // One path with two closed subpaths: the disc outline, and then the ring-plus-arrow
        // outline. A single fill therefore lightens all the earlier shapes at once. GeneralPath's
        // default winding rule is WIND_NON_ZERO.
        path.moveTo(26.833, 44.67);
        path.curveTo(16.354, 61.28, 23.911, 84.876, 43.714, 97.368);
        path.curveTo(63.515, 109.86099, 88.065, 106.520996, 98.547, 89.912994);
        path.curveTo(109.026, 73.30699, 101.466995, 49.710995, 81.661995, 37.214993);
        path.curveTo(61.86, 24.723, 37.313, 28.061, 26.833, 44.67);
        path.closePath();
        // Second subpath: it retraces the ring and arrowhead edges drawn above, with coordinates
        // within a few thousandths of theirs. If that geometry is changed, this outline must be
        // changed to match.
        path.moveTo(78.576, 4.429);
        path.lineTo(75.81, 15.500999);
        path.curveTo(98.188995, 20.827, 114.837, 40.937, 114.837, 64.945);
        path.curveTo(114.837, 93.025, 92.075, 115.791, 63.997997, 115.791);
        path.curveTo(35.919, 115.791, 13.152996, 93.025, 13.152996, 64.945);
        path.curveTo(13.152996, 46.817, 22.654995, 30.914001, 36.937996, 21.912998);
        path.lineTo(36.931995, 21.904999);
        path.lineTo(41.503994, 18.895998);
        path.lineTo(46.552994, 26.561998);
        path.lineTo(58.342995, 0.7979984);
        path.lineTo(30.018, 1.437);
        path.lineTo(35.065, 9.103);
        path.lineTo(28.950998, 13.518);
        path.curveTo(28.085999, 14.108999, 27.236998, 14.724, 26.404, 15.356);
        path.lineTo(26.205, 15.501);
        path.curveTo(26.177, 15.523001, 26.142, 15.554001, 26.113, 15.577001);
        path.curveTo(11.301, 26.955, 1.748, 44.829, 1.748, 64.945);
        path.curveTo(1.748, 99.328995, 29.619, 127.201996, 64.001, 127.201996);
        path.curveTo(98.381, 127.201996, 126.252, 99.328995, 126.252, 64.94499);
        path.curveTo(126.252, 35.588, 105.924, 10.992, 78.576, 4.429);
        path.closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(transform14);
        // Together with the next line, restores first the outermost group level and then the entry
        // transform, so g leaves paint with the transform it arrived with.
        g.setTransform(transform1);
        g.setTransform(transform);
    }

    /**
     * Origin of the design box. paintIcon translates by its negation after scaling, so design
     * point (2,1) lands on the icon's (x,y).
     */
    static public int getOrigX() {
        return 2;
    }

    static public int getOrigY() {
        return 1;
    }

    /**
     * Design width and height; together with the origin they give the box (2,1) to (127,128) that
     * paint draws into.
     */
    static public int getOrigWidth() {
        return 125;
    }

    static public int getOrigHeight() {
        return 127;
    }

    /**
     * Display size, starting at the design size of 125×127, so an icon that was never resized
     * draws at scale 1.0.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * No checks are made: a null dimension throws NullPointerException, and a zero width or height
     * makes the scale 0 in paintIcon, so nothing visible is drawn.
     */
    public void setDimension(Dimension dimension) {
        this.width = dimension.width;
        this.height = dimension.height;
    }

    public void paintIcon(Component c, Graphics graphics, int x, int y) {
        // Draws on a copy so the caller's transform, hints and composite stay as they were; the
        // copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) graphics.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Uniform scale: the smaller of the two ratios keeps the aspect ratio. Example: at 64×64,
        // coef1 = 64/125 = 0.512 and coef2 = 64/127 ≈ 0.504, so coef ≈ 0.504 and the drawing is
        // about 63×64. It is aligned to the left edge, not centred.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // This translate is applied after the scale, so the offset is in design units. Design
        // point (2,1) therefore maps exactly onto (x,y) at any scale.
        g2d.translate(-getOrigX(), -getOrigY());
        // The copy carries the caller's composite into paint, where a SRC_OVER alpha becomes its
        // effect multiplier.
        paint(g2d);
        g2d.dispose();
    }
}
