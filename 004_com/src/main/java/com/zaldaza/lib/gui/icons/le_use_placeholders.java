/*
 * Draws one fixed vector picture as a Flamingo ResizableIcon. The static paint method fills a
 * series of shapes in a 96 by 93 unit design space, using whatever transform the Graphics2D
 * already has. In order, it fills two tiny black triangles, two gradient bars crossing diagonally
 * with black borders, and two overlapping gradient frames with a black double border. paintIcon is
 * the entry point a component uses: it works on a copy of the Graphics, fits the design space to
 * the current width and height, and calls paint. The constructor and setDimension set that width
 * and height.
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
import java.awt.MultipleGradientPaint.ColorSpaceType;
import java.awt.MultipleGradientPaint.CycleMethod;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_use_placeholders implements ResizableIcon {

    /**
     * Current target size in pixels. The constructor starts them at the design size, 96 by 93, and
     * only setDimension changes them. paintIcon reads them to pick the scale factor.
     */
    int width;
    int height;

    public le_use_placeholders() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Draws in design units and never reads the icon size, so callers must set up any translation
     * and scaling first. The transform is put back at the end. The composite is left as SRC_OVER
     * with the caller's alpha, so paintIcon calls this on a Graphics copy that it disposes.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;

        // When the incoming composite is an AlphaComposite with rule SRC_OVER, its alpha is
        // carried into every fill below. For example, 0.5 makes each shape half transparent. Any
        // other rule or composite type falls back to 1.0, which is fully opaque.
        float origAlpha;

        Composite origComposite = g.getComposite();

        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;

            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            } else {
                origAlpha = 1.0f;
            }
        } else {
            origAlpha = 1.0f;
        }

        // Saved so the last statement can restore the caller's transform after all the nested
        // groups below.
        AffineTransform defaultTransform = g.getTransform();

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform1 = g.getTransform();
        // Each group saves the transform, applies an identity transform and later restores the
        // saved one. Numerically nothing moves, but the restores must stay in reverse order of the
        // saves when shapes are added or removed.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform2 = g.getTransform();
        // This group applies and restores a transform with nothing drawn between.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setTransform(defaultTransform2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Black triangle about 0.1 units across at x 101.7. That is past the 96-unit design width,
        // so after paintIcon's scaling it lands to the right of the icon's width.
        paint = new Color(0, 0, 0, 255);

        GeneralPath path = new GeneralPath();
        path.moveTo(101.721, 19.085);
        path.lineTo(101.812, 19.085);
        path.lineTo(101.721, 19.186);
        path.closePath();

        g.setPaint(paint);

        g.fill(path);

        g.setTransform(defaultTransform3);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(0, 0, 0, 255);

        path = new GeneralPath();
        // A second triangle of the same size, at x 101.7 and y about 80.
        path.moveTo(101.721, 79.972);
        path.lineTo(101.721, 79.85);
        path.lineTo(101.831, 79.972);
        path.closePath();

        g.setPaint(paint);

        g.fill(path);

        g.setTransform(defaultTransform4);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The gradient axis runs from (45.42, 48.97) to (49.67, 44.29), about 6.3 units long and
        // nearly perpendicular to the bar below, so colour changes across the bar's width rather
        // than along it. With NO_CYCLE, points beyond either end take the end colours. The light
        // stop at 0.5706 gives a highlight just past the middle of the bar.
        paint = new LinearGradientPaint(new Point2D.Double(45.419898986816406,
                48.970699310302734), new Point2D.Double(49.67179870605469,
                44.289798736572266), new float[]{0.0f, 0.5706f, 0.6184f,
                    0.6896f, 0.7753f, 0.8724f, 0.9777f, 1.0f},
                new Color[]{new Color(109, 110, 113, 255),
                    new Color(202, 235, 244, 255),
                    new Color(196, 228, 237, 255), new Color(181, 209, 217, 255),
                    new Color(155, 177, 183, 255),
                    new Color(120, 133, 137, 255), new Color(75, 77, 79, 255),
                    new Color(65, 64, 66, 255)}, CycleMethod.NO_CYCLE,
                ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
                        1.0f, 0.0f, 0.0f));

        // Bar from the upper left (2.7, 10.2) to the lower right (92.4, 83.1), about 6.1 units
        // wide. Its ends reach under the frames drawn later.
        path = new GeneralPath();
        path.moveTo(2.723, 10.187);
        path.lineTo(6.835, 5.643);
        path.lineTo(92.371, 83.075);
        path.lineTo(88.259, 87.618);
        path.closePath();

        g.setPaint(paint);

        g.fill(path);

        g.setTransform(defaultTransform7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(0, 0, 0, 255);

        // Two loops: one traces just inside the bar and one traces just outside it. They run in
        // opposite directions, so under GeneralPath's default non-zero winding rule the inner loop
        // cuts a hole and only a thin black band around the bar is filled.
        path = new GeneralPath();
        path.moveTo(6.88, 6.559);
        path.lineTo(91.45599, 83.120995);
        path.lineTo(88.213, 86.702995);
        path.lineTo(3.638, 10.142);
        path.lineTo(6.88, 6.559);
        path.moveTo(6.789, 4.728);
        path.lineTo(5.919, 5.689);
        path.lineTo(2.677, 9.272);
        path.lineTo(1.807, 10.233001);
        path.lineTo(2.7680001, 11.103001);
        path.lineTo(87.342995, 87.66499);
        path.lineTo(88.30399, 88.534);
        path.lineTo(89.173996, 87.574);
        path.lineTo(92.41699, 83.992);
        path.lineTo(93.286995, 83.031);
        path.lineTo(92.326, 82.160995);
        path.lineTo(7.75, 5.598);
        path.lineTo(6.789, 4.728);
        path.lineTo(6.789, 4.728);
        path.closePath();

        g.setPaint(paint);

        g.fill(path);

        g.setTransform(defaultTransform8);

        g.setTransform(defaultTransform6);

        g.setTransform(defaultTransform5);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Same colours as the first bar's gradient, with stops mirrored (1 minus each stop, in
        // reverse order). The axis points the other way, from (45.39, 44.25) to (49.71, 49.00), to
        // fit the opposite diagonal.
        paint = new LinearGradientPaint(new Point2D.Double(45.38959884643555,
                44.25239944458008), new Point2D.Double(49.705501556396484,
                49.00389862060547), new float[]{0.0f, 0.0223f, 0.1276f,
                    0.2247f, 0.3104f, 0.3816f, 0.4294f, 1.0f}, new Color[]{
                    new Color(65, 64, 66, 255), new Color(75, 77, 79, 255),
                    new Color(120, 133, 137, 255),
                    new Color(155, 177, 183, 255), new Color(181, 209, 217, 255),
                    new Color(196, 228, 237, 255),
                    new Color(202, 235, 244, 255), new Color(109, 110, 113, 255)},
                CycleMethod.NO_CYCLE, ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Bar for the other diagonal, from the lower left (2.7, 83.0) to the upper right (88.3,
        // 5.7) and (92.4, 10.2). It is painted after the first bar and its outline, so it covers
        // them where they cross.
        path = new GeneralPath();
        path.moveTo(2.707, 83.024);
        path.lineTo(88.279, 5.688);
        path.lineTo(92.389, 10.234);
        path.lineTo(6.816, 87.569);
        path.closePath();

        g.setPaint(paint);

        g.fill(path);

        g.setTransform(defaultTransform11);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(0, 0, 0, 255);

        path = new GeneralPath();
        // Border for the second bar, built the same way: an inner loop and an outer loop of
        // opposite direction, leaving a black band.
        path.moveTo(88.233, 6.603);
        path.lineTo(91.473, 10.188);
        path.lineTo(6.862, 86.654);
        path.lineTo(3.622, 83.07);
        path.lineTo(88.233, 6.603);
        path.moveTo(88.326, 4.772);
        path.lineTo(87.364, 5.641);
        path.lineTo(2.753, 82.108);
        path.lineTo(1.792, 82.977005);
        path.lineTo(2.661, 83.939);
        path.lineTo(5.901, 87.523);
        path.lineTo(6.77, 88.484);
        path.lineTo(7.731, 87.616005);
        path.lineTo(92.342, 11.149002);
        path.lineTo(93.303, 10.280002);
        path.lineTo(92.435005, 9.318002);
        path.lineTo(89.19501, 5.7330017);
        path.lineTo(88.326, 4.772);
        path.lineTo(88.326, 4.772);
        path.closePath();

        g.setPaint(paint);

        g.fill(path);

        g.setTransform(defaultTransform12);

        g.setTransform(defaultTransform10);

        g.setTransform(defaultTransform9);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The gradient transform is a 90 degree rotation; the -4.37e-08 entries are effectively
        // zero. It maps (x, y) to (y + 50.97, 145.99 - x). So the start (55.08, -3.43) lands at
        // (47.55, 90.92) and the end (143.65, -3.43) at (47.55, 2.34), making the colours run
        // vertically from the frame's bottom edge to its top edge.
        paint = new LinearGradientPaint(new Point2D.Double(55.07619857788086,
                -3.425800085067749), new Point2D.Double(143.65139770507812,
                -3.425800085067749), new float[]{0.0f, 0.0552f, 0.0698f, 0.1621f,
                    0.2804f, 0.5153f, 0.7482f, 0.8621f, 0.95f, 0.9509f, 0.9552f,
                    0.9616f, 0.9694f, 0.9781f, 0.9877f, 0.9979f, 1.0f},
                new Color[]{new Color(0, 0, 0, 255),
                    new Color(207, 237, 252, 255),
                    new Color(204, 236, 251, 255), new Color(191, 231, 246, 255),
                    new Color(183, 228, 244, 255),
                    new Color(181, 227, 243, 255), new Color(183, 228, 244, 255),
                    new Color(191, 231, 247, 255),
                    new Color(204, 236, 252, 255), new Color(204, 236, 252, 255),
                    new Color(198, 229, 245, 255),
                    new Color(182, 210, 224, 255), new Color(155, 179, 191, 255),
                    new Color(118, 136, 145, 255), new Color(70, 81, 86, 255),
                    new Color(13, 15, 15, 255), new Color(0, 0, 0, 255)}, CycleMethod.NO_CYCLE,
                ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f,
                        -1.0f, 1.0f, -4.371139e-08f, 50.9727f, 145.9917f));

        // Ring between the rectangle x 1.313 to 93.78, y 2.34 to 90.916, and the inner rectangle x
        // 6.36 to 88.735, y 6.974 to 86.279. The loops wind in opposite directions, so the middle
        // stays empty. Because it is drawn after both bars, it covers their ends.
        path = new GeneralPath();
        path.moveTo(6.36, 6.974);
        path.lineTo(88.735, 6.974);
        path.lineTo(88.735, 86.279);
        path.lineTo(6.36, 86.279);
        path.lineTo(6.36, 6.974);
        path.moveTo(1.313, 2.34);
        path.lineTo(1.313, 90.91599);
        path.lineTo(93.78, 90.91599);
        path.lineTo(93.78, 2.34);
        path.lineTo(1.313, 2.34);
        path.lineTo(1.313, 2.34);
        path.closePath();

        g.setPaint(paint);

        g.fill(path);

        g.setTransform(defaultTransform14);

        g.setTransform(defaultTransform13);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Same stops and colours as the previous frame, but with an identity transform, so this
        // gradient runs horizontally from x 0.371 to x 94.724.
        paint = new LinearGradientPaint(new Point2D.Double(0.3711000084877014,
                46.63090133666992), new Point2D.Double(94.72360229492188,
                46.63090133666992), new float[]{0.0f, 0.0552f, 0.0698f, 0.1621f,
                    0.2804f, 0.5153f, 0.7482f, 0.8621f, 0.95f, 0.9509f, 0.9552f,
                    0.9616f, 0.9694f, 0.9781f, 0.9877f, 0.9979f, 1.0f},
                new Color[]{new Color(0, 0, 0, 255),
                    new Color(207, 237, 252, 255),
                    new Color(204, 236, 251, 255), new Color(191, 231, 246, 255),
                    new Color(183, 228, 244, 255),
                    new Color(181, 227, 243, 255), new Color(183, 228, 244, 255),
                    new Color(191, 231, 247, 255),
                    new Color(204, 236, 252, 255), new Color(204, 236, 252, 255),
                    new Color(198, 229, 245, 255),
                    new Color(182, 210, 224, 255), new Color(155, 179, 191, 255),
                    new Color(118, 136, 145, 255), new Color(70, 81, 86, 255),
                    new Color(13, 15, 15, 255), new Color(0, 0, 0, 255)}, CycleMethod.NO_CYCLE,
                ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f,
                        1.0f, 0.0f, 0.0f));

        // A second ring, slightly larger outside (x 0.371 to 94.724, y 1.343 to 91.919) and
        // thicker inside (to 7.205 to 87.892, 8.176 to 85.087). It is painted over the first ring
        // wherever they overlap. Each loop is closed explicitly, and their opposite windings leave
        // the centre open.
        path = new GeneralPath();
        path.moveTo(0.371, 91.919);
        path.lineTo(0.371, 1.343);
        path.lineTo(94.724, 1.343);
        path.lineTo(94.724, 91.919);
        path.lineTo(0.371, 91.919);
        path.closePath();
        path.moveTo(87.892, 85.087);
        path.lineTo(87.892, 8.176);
        path.lineTo(7.205, 8.176);
        path.lineTo(7.205, 85.087006);
        path.lineTo(87.892, 85.087006);
        path.closePath();

        g.setPaint(paint);

        g.fill(path);

        g.setTransform(defaultTransform17);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(0, 0, 0, 255);

        // Four loops, all drawn under the non-zero rule. The outer loop (x -0.629 to 95.724) winds
        // -1, and the next one in (x 1.371 to 93.724) winds +1. A point at (0, 50) sums to -1 and
        // is filled, while (3, 50) sums to 0 and is left empty. The third loop (-1) and the
        // innermost loop (+1) repeat this, so (7, 50) is filled and the centre is not. The result
        // is two black borders, each 2 units wide.
        path = new GeneralPath();
        path.moveTo(93.724, 2.343);
        path.lineTo(93.724, 90.919);
        path.lineTo(1.371, 90.919);
        path.lineTo(1.371, 2.343);
        path.lineTo(93.724, 2.343);
        path.moveTo(6.205, 86.087);
        path.lineTo(88.892, 86.087);
        path.lineTo(88.892, 7.176);
        path.lineTo(6.205, 7.176);
        path.lineTo(6.205, 86.087);
        path.moveTo(95.724, 0.343);
        path.lineTo(93.724, 0.343);
        path.lineTo(1.371, 0.343);
        path.lineTo(-0.62899995, 0.343);
        path.lineTo(-0.62899995, 2.343);
        path.lineTo(-0.62899995, 90.919);
        path.lineTo(-0.62899995, 92.919);
        path.lineTo(1.371, 92.919);
        path.lineTo(93.724, 92.919);
        path.lineTo(95.724, 92.919);
        path.lineTo(95.724, 90.919);
        path.lineTo(95.724, 2.343);
        path.lineTo(95.724, 0.343);
        path.lineTo(95.724, 0.343);
        path.closePath();
        path.moveTo(8.205, 9.176);
        path.lineTo(86.892, 9.176);
        path.lineTo(86.892, 84.087006);
        path.lineTo(8.205, 84.087006);
        path.lineTo(8.205, 9.176);
        path.lineTo(8.205, 9.176);
        path.closePath();

        g.setPaint(paint);

        g.fill(path);

        g.setTransform(defaultTransform18);

        g.setTransform(defaultTransform16);

        g.setTransform(defaultTransform15);

        // Unwinds the outermost groups, ending on the transform the caller passed in.
        g.setTransform(defaultTransform1);

        g.setTransform(defaultTransform);

        return;

    }

    @Override
    public int getIconHeight() {
        // Returns the current height set through setDimension, not the design height of 93.
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension dimension) {
        // Width and height are stored independently. paintIcon still keeps the drawing's
        // proportions by scaling with the smaller ratio. A null dimension throws
        // NullPointerException on the field access.
        this.width = dimension.width;
        this.height = dimension.height;
    }

    /**
     * Top-left corner of the design box. paintIcon translates by its negative, so design point (0,
     * 1) ends up at the paint position (x, y).
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 1;
    }

    /**
     * Design width and height. They set the initial icon size and are the denominators of
     * paintIcon's scale ratios.
     */
    public static int getOrigWidth() {
        return 96;
    }

    public static int getOrigHeight() {
        return 93;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, translation, scaling and the composite change
        // made by paint do not reach the caller's Graphics. The copy is disposed at the end. The
        // cast throws ClassCastException if the Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);

        // Uses the smaller ratio so the whole design fits without distortion. For example, at 48
        // by 48, coef1 is 0.5 and coef2 is about 0.516, so coef is 0.5. The drawing is then 48
        // wide and 46.5 tall, leaving about 1.5 px blank at the bottom. A width or height of 0
        // gives coef 0, which draws nothing visible.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // This runs after the scale, so the shift is in design units. Overall, design point (px,
        // py) lands at (x + coef * px, y + coef * (py - 1)).
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);

        g2d.dispose();
    }
}
