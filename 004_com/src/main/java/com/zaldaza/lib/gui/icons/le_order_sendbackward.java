/*
 * Draws a fixed vector picture into a Graphics2D and exposes it as a resizable icon for the
 * Flamingo component library. The static paint method fills shapes in a 128-unit artwork space in
 * three groups: a green rounded square with gradient bevel strips, a light-blue rounded square
 * near the top-left, and a darker blue one near the bottom-right; each later fill lands over the
 * earlier ones. paintIcon works on a copy of the caller's graphics, scales that copy so the
 * artwork fits the current width and height, and then calls paint. Width and height start at 128
 * and change only through setDimension.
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
 * Holds no drawing state of its own beyond the target size, so the static paint method can also be
 * called directly on any Graphics2D that already has a suitable transform.
 */
public class le_order_sendbackward implements ResizableIcon {

    /**
     * Both fields start at the artwork's own size of 128, so a new instance reports and paints at
     * 1:1 until setDimension replaces them.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws in raw artwork units and does no scaling of its own, so the caller's transform decides
     * the on-screen size. The shape and paint locals are reused for every fill. The groups go in
     * order green, light blue, dark blue, so the two blue squares cover the parts of the green one
     * they overlap. This method changes the composite on g and does not put it back; paintIcon
     * hands it a throwaway copy, so that change stays off the caller's Graphics.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;

        // Carry over the caller's alpha when it composites with SRC_OVER.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // The transform on entry is saved here and restored by the last statement of the method,
        // so a caller that draws more after paint sees its own transform again.
        AffineTransform defaultTransform_ = g.getTransform();
        // Every group multiplies origAlpha by 1.0, so the composite set here and at each later
        // group is the same value throughout; a group given a different factor would fade only its
        // own fills.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0 = g.getTransform();
        // This matrix and every later g.transform call in this method is the identity (the -0
        // offsets equal 0), so none of them moves the drawing. The save and restore pairs around
        // them keep each group's transform scoped if a real offset is ever put in.
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        // Saves are nested one level deeper per group. They are restored in reverse order,
        // innermost first, so each setTransform brings back exactly the state its own group
        // started from.
        AffineTransform defaultTransform__0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        // Layer
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // _6-Green
        paint = new Color(142, 198, 65, 255);

// 35.327,99.075C30.11,99.075,25.866,94.829994,25.866,89.612 L25.866,31.291 C25.866,26.074001,30.109999,21.83,35.327,21.83 L93.651,21.83 C98.87,21.83,103.115,26.074,103.115,31.291 L103.115,89.612 C103.115,94.83,98.869995,99.075,93.651,99.075 L35.327,99.075 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(35.327, 99.075);
        ((GeneralPath)shape).curveTo(30.11, 99.075, 25.866, 94.829994, 25.866, 89.612);
        ((GeneralPath)shape).lineTo(25.866, 31.291);
        ((GeneralPath)shape).curveTo(25.866, 26.074001, 30.109999, 21.83, 35.327, 21.83);
        ((GeneralPath)shape).lineTo(93.651, 21.83);
        ((GeneralPath)shape).curveTo(98.87, 21.83, 103.115, 26.074, 103.115, 31.291);
        ((GeneralPath)shape).lineTo(103.115, 89.612);
        ((GeneralPath)shape).curveTo(103.115, 94.83, 98.869995, 99.075, 93.651, 99.075);
        ((GeneralPath)shape).lineTo(35.327, 99.075);
        ((GeneralPath)shape).closePath();
        // The path is a rounded square from 25.866 to 103.115 on both axes. Each corner is a cubic
        // curve spanning 9.461 units (35.327 − 25.866). It is filled with the solid green set
        // above.
        g.setPaint(paint);
        g.fill(shape);

        // Undoes this sub-layer's transform before the outline sub-layer saves its own, so the two
        // sub-layers do not compound.
        g.setTransform(defaultTransform__0_0_0_0);


        // The outline sub-layer follows the fill, so the ring is painted over the fill's edge
        // rather than hidden under it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        // _5-White
        paint = new Color(1, 1, 1, 255);

// 93.651,23.33C98.053,23.33 101.615,26.893 101.615,31.291 L101.615,89.612 C101.615,94.012 98.053,97.575 93.651,97.575 L35.327,97.575 C30.931,97.575 27.366,94.013 27.366,89.612 L27.366,31.291 C27.366,26.893002 30.929998,23.33 35.327,23.33 L93.651,23.33  M93.651,20.33 L35.327,20.33 C29.282999,20.33 24.366,25.247 24.366,31.291 L24.366,89.612 C24.366,95.657 29.282999,100.575 35.327,100.575 L93.651,100.575 C99.697,100.575 104.615,95.657 104.615,89.612 L104.615,31.291 C104.615,25.247 99.697,20.33 93.651,20.33 L93.651,20.33  Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(93.651, 23.33);
        ((GeneralPath)shape).curveTo(98.053, 23.33, 101.615, 26.893, 101.615, 31.291);
        ((GeneralPath)shape).lineTo(101.615, 89.612);
        ((GeneralPath)shape).curveTo(101.615, 94.012, 98.053, 97.575, 93.651, 97.575);
        ((GeneralPath)shape).lineTo(35.327, 97.575);
        ((GeneralPath)shape).curveTo(30.931, 97.575, 27.366, 94.013, 27.366, 89.612);
        ((GeneralPath)shape).lineTo(27.366, 31.291);
        ((GeneralPath)shape).curveTo(27.366, 26.893002, 30.929998, 23.33, 35.327, 23.33);
        ((GeneralPath)shape).lineTo(93.651, 23.33);
        ((GeneralPath)shape).moveTo(93.651, 20.33);
        ((GeneralPath)shape).lineTo(35.327, 20.33);
        ((GeneralPath)shape).curveTo(29.282999, 20.33, 24.366, 25.247, 24.366, 31.291);
        ((GeneralPath)shape).lineTo(24.366, 89.612);
        ((GeneralPath)shape).curveTo(24.366, 95.657, 29.282999, 100.575, 35.327, 100.575);
        ((GeneralPath)shape).lineTo(93.651, 100.575);
        ((GeneralPath)shape).curveTo(99.697, 100.575, 104.615, 95.657, 104.615, 89.612);
        ((GeneralPath)shape).lineTo(104.615, 31.291);
        ((GeneralPath)shape).curveTo(104.615, 25.247, 99.697, 20.33, 93.651, 20.33);
        ((GeneralPath)shape).lineTo(93.651, 20.33);
        ((GeneralPath)shape).closePath();
        // The path holds two closed loops: an inner rounded square from 27.366 to 101.615 and an
        // outer one from 24.366 to 104.615. They wind in opposite directions, so under
        // GeneralPath's default non-zero winding rule the inner area is left unfilled and only a
        // 3-unit ring is painted. The ring is centred on the fill's 25.866 edge (±1.5) and acts
        // like a stroke. The colour set above is RGB (1, 1, 1), a near-black.
        g.setPaint(paint);
        g.fill(shape);

        // Restores are done innermost first: this line closes the outline sub-layer, and the next
        // line closes the base layer.
        g.setTransform(defaultTransform__0_0_0_1);

        // The base layer is closed here; the four bevel strips that follow are painted on top of
        // it.
        g.setTransform(defaultTransform__0_0_0);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The gradient runs up from y 34.03 (the strip's inner edge) to y 24.195 (the square's
        // outer edge), a span of 9.84. With NO_CYCLE, everything before fraction 0.2331, that is
        // from y 34.03 up to about 31.74, keeps the first colour. That first colour equals the
        // square's fill, so the strip blends into the face and darkens toward the outer edge.
        // LinearGradientPaint needs increasing fractions in [0, 1] and one colour per fraction.
        paint = new LinearGradientPaint(new Point2D.Double(64.49169921875, 34.03369903564453), new Point2D.Double(64.49169921875, 24.19529914855957), new float[] {0.2331f,0.4033f,0.7416f,1.0f}, new Color[] {new Color(142, 198, 65, 255),new Color(120, 175, 65, 255),new Color(67, 134, 62, 255),new Color(4, 105, 56, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 90.744,34.034 L98.345,26.436C96.942,25.053001,95.021,24.195002,92.896,24.195002 L36.096004,24.195002C33.968006,24.195002,32.040005,25.055002,30.638004,26.445002 L38.227005,34.033 L90.744,34.033 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(90.744, 34.034);
        ((GeneralPath)shape).lineTo(98.345, 26.436);
        ((GeneralPath)shape).curveTo(96.942, 25.053001, 95.021, 24.195002, 92.896, 24.195002);
        ((GeneralPath)shape).lineTo(36.096004, 24.195002);
        ((GeneralPath)shape).curveTo(33.968006, 24.195002, 32.040005, 25.055002, 30.638004, 26.445002);
        ((GeneralPath)shape).lineTo(38.227005, 34.033);
        ((GeneralPath)shape).lineTo(90.744, 34.033);
        ((GeneralPath)shape).closePath();
        // The top strip is a trapezoid. Its inner edge runs from x 38.2 to 90.7 at y 34.03, and
        // its ends run diagonally at 45° out to the rounded corners. The four strips therefore
        // meet corner to corner like mitred frame pieces.
        g.setPaint(paint);
        g.fill(shape);


        // Each strip gets its own save and restore, so a transform added to one strip would not
        // shift the next.
        g.setTransform(defaultTransform__0_0_1);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_0_2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The bottom strip runs the same way: the gradient starts dark at the outer edge (y
        // 96.708) and reaches the base green at fraction 0.7669. That is about y 89.16 (96.708 −
        // 0.7669 × 9.84), and the colour stays flat from there to the inner edge at 86.868.
        paint = new LinearGradientPaint(new Point2D.Double(64.49169921875, 96.70800018310547), new Point2D.Double(64.49169921875, 86.86820220947266), new float[] {0.0f,0.2584f,0.5967f,0.7669f}, new Color[] {new Color(4, 105, 56, 255),new Color(67, 134, 62, 255),new Color(120, 175, 65, 255),new Color(142, 198, 65, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 38.237,86.868 L30.637,94.47099C32.038998,95.85099,33.959,96.70799,36.085,96.70799 L92.882,96.70799C95.013,96.70799,96.941,95.85099,98.344,94.45899 L90.754,86.86799 L38.237,86.86799 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(38.237, 86.868);
        ((GeneralPath)shape).lineTo(30.637, 94.47099);
        ((GeneralPath)shape).curveTo(32.038998, 95.85099, 33.959, 96.70799, 36.085, 96.70799);
        ((GeneralPath)shape).lineTo(92.882, 96.70799);
        ((GeneralPath)shape).curveTo(95.013, 96.70799, 96.941, 95.85099, 98.344, 94.45899);
        ((GeneralPath)shape).lineTo(90.754, 86.86799);
        ((GeneralPath)shape).lineTo(38.237, 86.86799);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_0_2);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_0_3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The left strip's gradient runs horizontally from x 28.235 (outer) to x 38.075 (inner).
        // It turns base green from about x 35.78 onward, matching the other sides' darkening
        // toward the edge.
        paint = new LinearGradientPaint(new Point2D.Double(28.23539924621582, 60.45119857788086), new Point2D.Double(38.075199127197266, 60.45119857788086), new float[] {0.0f,0.2584f,0.5967f,0.7669f}, new Color[] {new Color(4, 105, 56, 255),new Color(67, 134, 62, 255),new Color(120, 175, 65, 255),new Color(142, 198, 65, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 38.075,34.199 L30.475,26.598001C29.092001,28.000002,28.235,29.922,28.235,32.045002 L28.235,88.847C28.235,90.975,29.096,92.901,30.483,94.304 L38.075,86.714005 L38.075,34.199 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(38.075, 34.199);
        ((GeneralPath)shape).lineTo(30.475, 26.598001);
        ((GeneralPath)shape).curveTo(29.092001, 28.000002, 28.235, 29.922, 28.235, 32.045002);
        ((GeneralPath)shape).lineTo(28.235, 88.847);
        ((GeneralPath)shape).curveTo(28.235, 90.975, 29.096, 92.901, 30.483, 94.304);
        ((GeneralPath)shape).lineTo(38.075, 86.714005);
        ((GeneralPath)shape).lineTo(38.075, 34.199);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_0_3);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_0_4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The right strip's gradient goes from the inner edge at x 90.907 to the outer edge at x
        // 100.745. It uses the same stops as the top strip, so the first 23.31% next to the face
        // is flat base green.
        paint = new LinearGradientPaint(new Point2D.Double(90.9072036743164, 60.45119857788086), new Point2D.Double(100.74510192871094, 60.45119857788086), new float[] {0.2331f,0.4033f,0.7416f,1.0f}, new Color[] {new Color(142, 198, 65, 255),new Color(120, 175, 65, 255),new Color(67, 134, 62, 255),new Color(4, 105, 56, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 90.907,86.707 L98.506996,94.305C99.892,92.902,100.744995,90.981,100.744995,88.857 L100.744995,32.058C100.744995,29.929998,99.88799,27.999998,98.49899,26.598 L90.90699,34.187 L90.90699,86.707 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(90.907, 86.707);
        ((GeneralPath)shape).lineTo(98.506996, 94.305);
        ((GeneralPath)shape).curveTo(99.892, 92.902, 100.744995, 90.981, 100.744995, 88.857);
        ((GeneralPath)shape).lineTo(100.744995, 32.058);
        ((GeneralPath)shape).curveTo(100.744995, 29.929998, 99.88799, 27.999998, 98.49899, 26.598);
        ((GeneralPath)shape).lineTo(90.90699, 34.187);
        ((GeneralPath)shape).lineTo(90.90699, 86.707);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_0_4);

        g.setTransform(defaultTransform__0_0);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        // Layer
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_1_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_1_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // _6-Blue
        paint = new Color(39, 170, 225, 255);

// 8.594,64.227C4.422,64.227 1.0279999,60.831997 1.0279999,56.659996 L1.0279999,8.569 C1.0279999,4.3960004 4.422,1.0020003 8.594,1.0020003 L56.685997,1.0020003 C60.857998,1.0020003 64.252,4.3970003 64.252,8.569 L64.252,56.659 C64.252,60.832 60.857998,64.226 56.685997,64.226 L8.594,64.226 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(8.594, 64.227);
        ((GeneralPath)shape).curveTo(4.422, 64.227, 1.0279999, 60.831997, 1.0279999, 56.659996);
        ((GeneralPath)shape).lineTo(1.0279999, 8.569);
        ((GeneralPath)shape).curveTo(1.0279999, 4.3960004, 4.422, 1.0020003, 8.594, 1.0020003);
        ((GeneralPath)shape).lineTo(56.685997, 1.0020003);
        ((GeneralPath)shape).curveTo(60.857998, 1.0020003, 64.252, 4.3970003, 64.252, 8.569);
        ((GeneralPath)shape).lineTo(64.252, 56.659);
        ((GeneralPath)shape).curveTo(64.252, 60.832, 60.857998, 64.226, 56.685997, 64.226);
        ((GeneralPath)shape).lineTo(8.594, 64.226);
        ((GeneralPath)shape).closePath();
        // Light blue fills a rounded square from 1.028 to 64.252, with corners spanning 7.566
        // units.
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform__0_1_0_0);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_1_0_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_1_0_1_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        // _5-White
        paint = new Color(1, 1, 1, 255);

// 56.686,2.002C60.315002,2.002 63.252,4.9420004 63.252,8.569 L63.252,56.659 C63.252,60.287 60.314,63.226 56.685997,63.226 L8.594,63.226 C4.968,63.226 2.0279999,60.287003 2.0279999,56.659 L2.0279999,8.569 C2.0279999,4.9420004 4.968,2.0020003 8.594,2.0020003 L56.686,2.0020003  M56.686,0.002 L8.594,0.002 C3.87,0.002 0.027999878,3.845 0.027999878,8.569 L0.027999878,56.659 C0.027999878,61.383 3.8709998,65.226 8.594,65.226 L56.685997,65.226 C61.409996,65.226 65.252,61.383 65.252,56.658997 L65.252,8.569 C65.252,3.845 61.409,0.002 56.686,0.002 L56.686,0.002  Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(56.686, 2.002);
        ((GeneralPath)shape).curveTo(60.315002, 2.002, 63.252, 4.9420004, 63.252, 8.569);
        ((GeneralPath)shape).lineTo(63.252, 56.659);
        ((GeneralPath)shape).curveTo(63.252, 60.287, 60.314, 63.226, 56.685997, 63.226);
        ((GeneralPath)shape).lineTo(8.594, 63.226);
        ((GeneralPath)shape).curveTo(4.968, 63.226, 2.0279999, 60.287003, 2.0279999, 56.659);
        ((GeneralPath)shape).lineTo(2.0279999, 8.569);
        ((GeneralPath)shape).curveTo(2.0279999, 4.9420004, 4.968, 2.0020003, 8.594, 2.0020003);
        ((GeneralPath)shape).lineTo(56.686, 2.0020003);
        ((GeneralPath)shape).moveTo(56.686, 0.002);
        ((GeneralPath)shape).lineTo(8.594, 0.002);
        ((GeneralPath)shape).curveTo(3.87, 0.002, 0.027999878, 3.845, 0.027999878, 8.569);
        ((GeneralPath)shape).lineTo(0.027999878, 56.659);
        ((GeneralPath)shape).curveTo(0.027999878, 61.383, 3.8709998, 65.226, 8.594, 65.226);
        ((GeneralPath)shape).lineTo(56.685997, 65.226);
        ((GeneralPath)shape).curveTo(61.409996, 65.226, 65.252, 61.383, 65.252, 56.658997);
        ((GeneralPath)shape).lineTo(65.252, 8.569);
        ((GeneralPath)shape).curveTo(65.252, 3.845, 61.409, 0.002, 56.686, 0.002);
        ((GeneralPath)shape).lineTo(56.686, 0.002);
        ((GeneralPath)shape).closePath();
        // This uses the same two-loop, opposite-winding method as the green outline, but the ring
        // is 2 units wide: inner edge 2.028 to 63.252, outer edge 0.028 to 65.252. It is again
        // centred on the fill edge.
        g.setPaint(paint);
        g.fill(shape);

        // Three restores close the nested levels in turn: the ring's inner sub-layer, the outline
        // sub-layer, and then the base layer.
        g.setTransform(defaultTransform__0_1_0_1_0);

        g.setTransform(defaultTransform__0_1_0_1);

        g.setTransform(defaultTransform__0_1_0);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_1_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The top strip's gradient runs from y 10.83 (inner) to y 2.718 (outer). It stays at the
        // fill colour down to fraction 0.2331 (about y 8.94), then darkens to RGB (28, 117, 188).
        // From fraction 0.9816 (about y 2.87) to the edge the colour is flat.
        paint = new LinearGradientPaint(new Point2D.Double(32.63959884643555, 10.830599784851074), new Point2D.Double(32.63959884643555, 2.7177999019622803), new float[] {0.2331f,0.9816f}, new Color[] {new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 54.287,10.831 L60.555,4.5650005C59.399002,3.4250007,57.815,2.7180004,56.062,2.7180004 L9.225,2.7180004C7.4690003,2.7180004,5.8810005,3.4270005,4.7250004,4.5730004 L10.983,10.831 L54.287,10.831 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(54.287, 10.831);
        ((GeneralPath)shape).lineTo(60.555, 4.5650005);
        ((GeneralPath)shape).curveTo(59.399002, 3.4250007, 57.815, 2.7180004, 56.062, 2.7180004);
        ((GeneralPath)shape).lineTo(9.225, 2.7180004);
        ((GeneralPath)shape).curveTo(7.4690003, 2.7180004, 5.8810005, 3.4270005, 4.7250004, 4.5730004);
        ((GeneralPath)shape).lineTo(10.983, 10.831);
        ((GeneralPath)shape).lineTo(54.287, 10.831);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_1_1);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_1_2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The bottom strip reverses the stop order because its start point is the outer edge (y
        // 62.51). It is dark up to fraction 0.0184 and reaches the fill colour at 0.7669, about y
        // 56.29, so it also darkens outward.
        paint = new LinearGradientPaint(new Point2D.Double(32.63959884643555, 62.51070022583008), new Point2D.Double(32.63959884643555, 54.39789962768555), new float[] {0.0184f,0.7669f}, new Color[] {new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 10.989,54.398 L4.7240005,60.665C5.8800006,61.804,7.4640007,62.511,9.217001,62.511 L56.052002,62.511C57.807003,62.511,59.398003,61.803,60.554,60.657 L54.296,54.398003 L10.989,54.398003 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(10.989, 54.398);
        ((GeneralPath)shape).lineTo(4.7240005, 60.665);
        ((GeneralPath)shape).curveTo(5.8800006, 61.804, 7.4640007, 62.511, 9.217001, 62.511);
        ((GeneralPath)shape).lineTo(56.052002, 62.511);
        ((GeneralPath)shape).curveTo(57.807003, 62.511, 59.398003, 61.803, 60.554, 60.657);
        ((GeneralPath)shape).lineTo(54.296, 54.398003);
        ((GeneralPath)shape).lineTo(10.989, 54.398003);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_1_2);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_1_3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The left strip starts dark at the outer edge, x 2.743, and lightens toward the inner
        // edge at x 10.856.
        paint = new LinearGradientPaint(new Point2D.Double(2.7432000637054443, 32.61330032348633), new Point2D.Double(10.855500221252441, 32.61330032348633), new float[] {0.0184f,0.7669f}, new Color[] {new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 10.855,10.967 L4.591,4.699C3.45,5.855,2.743,7.44,2.743,9.192 L2.743,56.028C2.743,57.784,3.453,59.373,4.597,60.528 L10.855,54.271 L10.855,10.967 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(10.855, 10.967);
        ((GeneralPath)shape).lineTo(4.591, 4.699);
        ((GeneralPath)shape).curveTo(3.45, 5.855, 2.743, 7.44, 2.743, 9.192);
        ((GeneralPath)shape).lineTo(2.743, 56.028);
        ((GeneralPath)shape).curveTo(2.743, 57.784, 3.453, 59.373, 4.597, 60.528);
        ((GeneralPath)shape).lineTo(10.855, 54.271);
        ((GeneralPath)shape).lineTo(10.855, 10.967);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_1_3);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_1_4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The right strip starts at the inner edge, x 54.424, and darkens toward the outer edge at
        // x 62.536, completing the outward-darkening bevel on all four sides.
        paint = new LinearGradientPaint(new Point2D.Double(54.42380142211914, 32.61429977416992), new Point2D.Double(62.53609848022461, 32.61429977416992), new float[] {0.2331f,0.9816f}, new Color[] {new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 54.424,54.263 L60.689,60.53C61.829998,59.372997,62.537,57.788998,62.537,56.036 L62.537,9.202C62.537,7.4469995,61.827,5.856,60.683,4.699 L54.425,10.958 L54.425,54.263 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(54.424, 54.263);
        ((GeneralPath)shape).lineTo(60.689, 60.53);
        ((GeneralPath)shape).curveTo(61.829998, 59.372997, 62.537, 57.788998, 62.537, 56.036);
        ((GeneralPath)shape).lineTo(62.537, 9.202);
        ((GeneralPath)shape).curveTo(62.537, 7.4469995, 61.827, 5.856, 60.683, 4.699);
        ((GeneralPath)shape).lineTo(54.425, 10.958);
        ((GeneralPath)shape).lineTo(54.425, 54.263);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_1_4);

        // Closes the light-blue group, so the third group again starts from the entry transform.
        g.setTransform(defaultTransform__0_1);


        // The third group is drawn last, so it lies over both earlier squares where they overlap,
        // including the green square's lower-right region.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        // Layer
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_2_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_2_0_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // _6-Blue
        paint = new Color(28, 117, 188, 255);

// 71.25,126.185C67.077,126.185 63.683,122.791 63.683,118.619995 L63.683,70.524 C63.683,66.353004,67.077995,62.960003,71.25,62.960003 L119.345,62.960003 C123.517,62.960003,126.911,66.354004,126.911,70.524 L126.911,118.619 C126.911,122.791,123.51601,126.184006,119.345,126.184006 L71.25,126.184006 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(71.25, 126.185);
        ((GeneralPath)shape).curveTo(67.077, 126.185, 63.683, 122.791, 63.683, 118.619995);
        ((GeneralPath)shape).lineTo(63.683, 70.524);
        ((GeneralPath)shape).curveTo(63.683, 66.353004, 67.077995, 62.960003, 71.25, 62.960003);
        ((GeneralPath)shape).lineTo(119.345, 62.960003);
        ((GeneralPath)shape).curveTo(123.517, 62.960003, 126.911, 66.354004, 126.911, 70.524);
        ((GeneralPath)shape).lineTo(126.911, 118.619);
        ((GeneralPath)shape).curveTo(126.911, 122.791, 123.51601, 126.184006, 119.345, 126.184006);
        ((GeneralPath)shape).lineTo(71.25, 126.184006);
        ((GeneralPath)shape).closePath();
        // This square, from 63.683 to 126.911, is filled with the darker blue RGB (28, 117, 188)
        // rather than the light blue of the first blue square.
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform__0_2_0_0);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_2_0_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        // _5-White
        paint = new Color(1, 1, 1, 255);

// 119.345,63.96C122.974,63.96 125.911,66.898 125.911,70.524 L125.911,118.619 C125.911,122.247 122.973,125.184006 119.345,125.184006 L71.25,125.184006 C67.623,125.184006 64.683,122.246 64.683,118.619 L64.683,70.524 C64.683,66.897 67.623,63.960003 71.25,63.960003 L119.345,63.960003  M119.345,61.96 L71.25,61.96 C66.526,61.96 62.683,65.802 62.683,70.524 L62.683,118.619 C62.683,123.342 66.527,127.184006 71.25,127.184006 L119.345,127.184006 C124.069,127.184006 127.911,123.341 127.911,118.619 L127.911,70.524 C127.911,65.802 124.068,61.96 119.345,61.96 L119.345,61.96  Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(119.345, 63.96);
        ((GeneralPath)shape).curveTo(122.974, 63.96, 125.911, 66.898, 125.911, 70.524);
        ((GeneralPath)shape).lineTo(125.911, 118.619);
        ((GeneralPath)shape).curveTo(125.911, 122.247, 122.973, 125.184006, 119.345, 125.184006);
        ((GeneralPath)shape).lineTo(71.25, 125.184006);
        ((GeneralPath)shape).curveTo(67.623, 125.184006, 64.683, 122.246, 64.683, 118.619);
        ((GeneralPath)shape).lineTo(64.683, 70.524);
        ((GeneralPath)shape).curveTo(64.683, 66.897, 67.623, 63.960003, 71.25, 63.960003);
        ((GeneralPath)shape).lineTo(119.345, 63.960003);
        ((GeneralPath)shape).moveTo(119.345, 61.96);
        ((GeneralPath)shape).lineTo(71.25, 61.96);
        ((GeneralPath)shape).curveTo(66.526, 61.96, 62.683, 65.802, 62.683, 70.524);
        ((GeneralPath)shape).lineTo(62.683, 118.619);
        ((GeneralPath)shape).curveTo(62.683, 123.342, 66.527, 127.184006, 71.25, 127.184006);
        ((GeneralPath)shape).lineTo(119.345, 127.184006);
        ((GeneralPath)shape).curveTo(124.069, 127.184006, 127.911, 123.341, 127.911, 118.619);
        ((GeneralPath)shape).lineTo(127.911, 70.524);
        ((GeneralPath)shape).curveTo(127.911, 65.802, 124.068, 61.96, 119.345, 61.96);
        ((GeneralPath)shape).lineTo(119.345, 61.96);
        ((GeneralPath)shape).closePath();
        // Same 2-unit opposite-winding ring as before, with its inner edge at 64.683 to 125.911
        // and its outer edge at 62.683 to 127.911.
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform__0_2_0_1);

        g.setTransform(defaultTransform__0_2_0);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_2_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The bevel is reversed in this group. The top strip starts at its inner edge (y 72.787)
        // in the dark fill colour, and turns light blue from fraction 0.7669 (about y 66.57) out
        // to the edge. The other two squares darken outward instead.
        paint = new LinearGradientPaint(new Point2D.Double(95.29789733886719, 72.78710174560547), new Point2D.Double(95.29789733886719, 64.67430114746094), new float[] {0.0184f,0.7669f}, new Color[] {new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 116.946,72.787 L123.214,66.521C122.058,65.379005,120.473,64.673004,118.71999,64.673004 L71.881,64.673004C70.126,64.673004,68.535995,65.383,67.381996,66.52801 L73.64,72.78601 L116.946,72.78601 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(116.946, 72.787);
        ((GeneralPath)shape).lineTo(123.214, 66.521);
        ((GeneralPath)shape).curveTo(122.058, 65.379005, 120.473, 64.673004, 118.71999, 64.673004);
        ((GeneralPath)shape).lineTo(71.881, 64.673004);
        ((GeneralPath)shape).curveTo(70.126, 64.673004, 68.535995, 65.383, 67.381996, 66.52801);
        ((GeneralPath)shape).lineTo(73.64, 72.78601);
        ((GeneralPath)shape).lineTo(116.946, 72.78601);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_2_1);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_2_2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The bottom strip starts light at the outer edge (y 124.469) and reaches the dark fill
        // colour at fraction 0.9816, about y 116.50, near its inner edge.
        paint = new LinearGradientPaint(new Point2D.Double(95.2968978881836, 124.46880340576172), new Point2D.Double(95.2968978881836, 116.35449981689453), new float[] {0.2331f,0.9816f}, new Color[] {new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 73.646,116.354 L67.380005,122.625C68.535,123.763,70.12,124.469,71.873,124.469 L118.71001,124.469C120.466,124.469,122.05701,123.763,123.213005,122.615005 L116.955,116.354004 L73.646,116.354004 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(73.646, 116.354);
        ((GeneralPath)shape).lineTo(67.380005, 122.625);
        ((GeneralPath)shape).curveTo(68.535, 123.763, 70.12, 124.469, 71.873, 124.469);
        ((GeneralPath)shape).lineTo(118.71001, 124.469);
        ((GeneralPath)shape).curveTo(120.466, 124.469, 122.05701, 123.763, 123.213005, 122.615005);
        ((GeneralPath)shape).lineTo(116.955, 116.354004);
        ((GeneralPath)shape).lineTo(73.646, 116.354004);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_2_2);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_2_3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The left strip runs from x 65.399 (outer) to 73.514 (inner), light to dark, matching the
        // reversed bevel.
        paint = new LinearGradientPaint(new Point2D.Double(65.39939880371094, 94.57129669189453), new Point2D.Double(73.51370239257812, 94.57129669189453), new float[] {0.2331f,0.9816f}, new Color[] {new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 73.514,72.923 L67.248,66.655C66.106,67.811,65.399,69.395,65.399,71.146996 L65.399,117.98799C65.399,119.74299,66.11,121.33099,67.253,122.48699 L73.513,116.22899 L73.513,72.923 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(73.514, 72.923);
        ((GeneralPath)shape).lineTo(67.248, 66.655);
        ((GeneralPath)shape).curveTo(66.106, 67.811, 65.399, 69.395, 65.399, 71.146996);
        ((GeneralPath)shape).lineTo(65.399, 117.98799);
        ((GeneralPath)shape).curveTo(65.399, 119.74299, 66.11, 121.33099, 67.253, 122.48699);
        ((GeneralPath)shape).lineTo(73.513, 116.22899);
        ((GeneralPath)shape).lineTo(73.513, 72.923);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_2_3);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * (float)1.0f));
        AffineTransform defaultTransform__0_2_4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The right strip runs from x 117.081 (inner) to 125.194 (outer), dark to light, which
        // completes the reversed bevel.
        paint = new LinearGradientPaint(new Point2D.Double(117.08110046386719, 94.57129669189453), new Point2D.Double(125.19429779052734, 94.57129669189453), new float[] {0.0184f,0.7669f}, new Color[] {new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));

// 117.081,116.223 L123.348,122.488C124.49,121.332,125.195,119.748,125.195,117.996 L125.195,71.157C125.195,69.402,124.487,67.811,123.342,66.655 L117.081,72.914 L117.081,116.223 Z


        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(117.081, 116.223);
        ((GeneralPath)shape).lineTo(123.348, 122.488);
        ((GeneralPath)shape).curveTo(124.49, 121.332, 125.195, 119.748, 125.195, 117.996);
        ((GeneralPath)shape).lineTo(125.195, 71.157);
        ((GeneralPath)shape).curveTo(125.195, 69.402, 124.487, 67.811, 123.342, 66.655);
        ((GeneralPath)shape).lineTo(117.081, 72.914);
        ((GeneralPath)shape).lineTo(117.081, 116.223);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);


        g.setTransform(defaultTransform__0_2_4);

        g.setTransform(defaultTransform__0_2);

        // The remaining saved transforms all equal the entry transform, because every step in
        // between was the identity; restoring them in turn still ends exactly where the method
        // began.
        g.setTransform(defaultTransform__0);

        g.setTransform(defaultTransform_);


    }


    /**
     * paintIcon shifts the artwork by minus this value (and minus getOrigY) after scaling, so the
     * artwork point (1, 1) lands at the icon's (x, y). Parts with coordinates below 1, such as the
     * light-blue outline's outer edge near 0.03, fall slightly left of or above (x, y).
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 1;
    }


    /**
     * 128 is the size of the artwork space. It sets the starting icon size and is the divisor for
     * the scale factor in paintIcon.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Returns the size last given to setDimension, not the drawn size. With a non-square dimension
     * the drawing covers only the smaller side, but this still reports the full value.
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
     * The values are taken as given, with no checks. A width or height of 0 makes the scale factor
     * in paintIcon 0, which collapses the drawing to a point.
     */
    @Override
    public void setDimension(Dimension dimension) {
        this.width = dimension.width;
        this.height = dimension.height;
    }

    /**
     * Uses a copy of the caller's graphics, so the antialiasing hint, the transforms and paint's
     * composite changes stay off the caller's Graphics.
     */
    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The translation happens before scaling, so x and y are in device pixels. The later shift
        // by getOrigX and getOrigY comes after scaling, so it is in artwork units.
        g2d.translate(x, y);
        // Uniform scale so the 128x128 artwork fits the requested size.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller factor keeps the aspect ratio. For example, a dimension of 64×32 gives 0.5
        // and 0.25, so 0.25 is used. The picture is then 32×32 at the top-left of the area, not
        // centred.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // After scaling, one artwork unit is coef pixels. At 32×32 this shift moves the drawing
        // 0.25 pixels up and left.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made by create. The caller's own Graphics was never changed, so it
        // needs no restoring.
        g2d.dispose();
    }
}
