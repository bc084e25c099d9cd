/*
 * Draws a fixed 512 by 512 vector picture with Java2D and exposes it as a resizable icon. The
 * static paint method fills shapes in order in that source coordinate space: a light vertical
 * band, then a darker frame with four horizontal openings, then small dark squares at two x
 * positions, and last a red double-headed arrow. paintIcon fits that space onto any graphics by
 * translating to the target point, scaling uniformly to the current width and height, and shifting
 * by the origin offset before calling paint. Width and height start at the source size and change
 * only through setDimension.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds no drawing state of its own beyond the target width and height; all geometry lives in the
 * static paint method, so it can also be called directly on a graphics already set up in source
 * coordinates.
 */
@SuppressWarnings("unused")
public class ws_columnwidth implements ResizableIcon {
    /**
     * Paints the transcoded icon.
     *
     * @param g the Graphics2D context to paint with.
     */
    public static void paint(Graphics2D g) {
        // These locals are reused: path and rect are reassigned for each shape, and only the
        // latest value is filled.
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;



        // The caller's alpha is honoured only when its composite is an AlphaComposite with the
        // SRC_OVER rule; any other composite leaves origAlpha at 1.0. For example, a caller
        // composite of SRC_OVER at 0.5 makes every fill below draw at half opacity.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // The caller's transform is saved before any change, so that the final setTransform at the
        // end of paint hands the graphics back with the same transform it arrived with.
        AffineTransform defaultTransform_ = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        // The nested groups that follow each save the current transform and apply a translation by
        // zero, which leaves coordinates in the 512 space; they are restored in reverse order,
        // innermost first.
        AffineTransform defaultTransform__ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                (-0.0f), (-0.0f)));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform___ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // This group is restored right after it is opened, so it draws nothing.
        g.setTransform(defaultTransform___);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform____ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_____ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        // The light band spans x 133.9 to 379.3 (133.9 + 245.4) and y 21.1 to 490.9 (21.1 +
        // 469.8); it is filled first so the frame and squares drawn later cover its edges.
        Paint paint = new Color(138, 179, 187, 255);
        rect = new Rectangle2D.Double(133.89999389648438, 21.100000381469727,
                245.39999389648438, 469.79998779296875);
        g.setPaint(paint);
        g.fill(rect);

        g.setTransform(defaultTransform_____);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        // The outer square runs from x 0.6 to 512.6, and each of the four inner rectangles is
        // traced in the opposite direction. Under GeneralPath's default non-zero winding rule they
        // therefore become holes rather than fills, leaving openings at y 21.1–122.7, 143.8–245.4,
        // 266.6–368.2 and 389.3–490.9, separated by bars 21.1 high. The light band shows through
        // those openings; tracing an inner rectangle the other way round would fill it instead.
        paint = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(0.6, 0.0);
        path.lineTo(0.6, 512.0);
        path.lineTo(512.6, 512.0);
        path.lineTo(512.6, 0.0);
        path.lineTo(0.6, 0.0);
        path.closePath();
        path.moveTo(491.5, 21.1);
        path.lineTo(491.5, 122.7);
        path.lineTo(21.7, 122.7);
        path.lineTo(21.7, 21.1);
        path.lineTo(491.5, 21.1);
        path.closePath();
        path.moveTo(21.7, 368.2);
        path.lineTo(21.7, 266.6);
        path.lineTo(491.5, 266.6);
        path.lineTo(491.5, 368.2);
        path.lineTo(21.7, 368.2);
        path.closePath();
        path.moveTo(21.7, 245.4);
        path.lineTo(21.7, 143.8);
        path.lineTo(491.5, 143.8);
        path.lineTo(491.5, 245.4);
        path.lineTo(21.7, 245.4);
        path.closePath();
        path.moveTo(21.7, 490.9);
        path.lineTo(21.7, 389.3);
        path.lineTo(491.5, 389.3);
        path.lineTo(491.5, 490.9);
        path.lineTo(21.7, 490.9);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);


        g.setTransform(defaultTransform_2);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));


        // Each small square is 21.1 wide and 16.3 high. At x 368.8 it ends at 389.9 and so
        // straddles the light band's right edge at 379.3. The matching squares further down at x
        // 123.3 end at 144.4 and straddle its left edge at 133.9.
        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(368.79998779296875, 329.5,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        // Squares sit two per opening, at y 43.5 and 84.4 in the first, 288.7 and 329.5 in the
        // third, and 411.3 and 452.1 in the fourth; the second opening is left clear for the
        // arrow.
        g.setTransform(defaultTransform_3);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));


        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(368.79998779296875, 43.5,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_4);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));


        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(368.79998779296875, 411.29998779296875,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_5);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));


        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(368.79998779296875, 452.1000061035156,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_6);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));


        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(368.79998779296875, 288.70001220703125,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_7);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(368.79998779296875, 84.4000015258789,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_8);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(123.30000305175781, 84.4000015258789,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_9);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(123.30000305175781, 43.5,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_10);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(123.30000305175781, 329.5,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_11);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(123.30000305175781, 452.1000061035156,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_12);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(123.30000305175781, 411.29998779296875,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_13);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));

        paint = new Color(21, 103, 119, 255);
        rect = new Rectangle2D.Double(123.30000305175781, 288.70001220703125,
                21.100000381469727, 16.299999237060547);
        g.setPaint(paint);
        g.fill(rect);


        g.setTransform(defaultTransform_14);

        // This closes the group opened before the frame, so the arrow below is drawn outside it,
        // with the same zero translation.
        g.setTransform(defaultTransform_1);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (origAlpha * 1.0f)));
        AffineTransform defaultTransform_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));


        // The arrow's points stay between y 146.0 and 243.3, inside the second opening
        // (143.8–245.4). Its tips are at x 21.7 and 491.5 near y 195, and curves form each head.
        // Being filled last, it covers the light band where they cross.
        paint = new Color(221, 99, 70, 255);
        path = new GeneralPath();
        path.moveTo(491.5, 195.1);
        path.curveTo(459.3, 181.5, 410.7, 146.0, 410.7, 146.0);
        path.lineTo(416.80002, 175.4);
        path.lineTo(416.80002, 175.4);
        path.lineTo(303.7, 175.4);
        path.lineTo(303.7, 174.79999);
        path.lineTo(96.4, 174.79999);
        path.lineTo(96.1, 174.79999);
        path.lineTo(102.5, 145.99998);
        path.curveTo(102.5, 145.99998, 54.2, 179.29999, 21.699997, 194.19998);
        path.curveTo(53.899998, 207.79999, 102.5, 243.29999, 102.5, 243.29999);
        path.lineTo(96.4, 213.9);
        path.lineTo(96.4, 213.9);
        path.lineTo(289.9, 213.9);
        path.lineTo(289.9, 214.5);
        path.lineTo(416.8, 214.5);
        path.lineTo(417.09998, 214.5);
        path.lineTo(410.69998, 243.3);
        path.curveTo(410.7, 243.3, 459.0, 210.0, 491.5, 195.1);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);


        g.setTransform(defaultTransform_15);


        // These three restores unwind the outer groups in reverse order of their saves, ending at
        // the transform captured on entry.
        g.setTransform(defaultTransform____);

        g.setTransform(defaultTransform__);

        g.setTransform(defaultTransform_);


    }

    /**
     * paintIcon translates by the negative of this value, so source x 1 lands on the target x. The
     * frame's left edge at 0.6 therefore lands 0.4 source units to its left.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Both source dimensions are 512; they serve as the starting icon size and as the denominators
     * of the scale factor in paintIcon.
     */
    public static int getOrigWidth() {
        return 512;
    }

    public static int getOrigHeight() {
        return 512;
    }

    /**
     * Target size in pixels, initially the source size. Only setDimension changes it, and
     * paintIcon reads it on every call.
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
     * The values are stored without checks. A zero width or height gives a scale factor of 0 in
     * paintIcon, so nothing visible is drawn.
     */
    public void setDimension(Dimension dim) {
        this.width = dim.width;
        this.height = dim.height;
    }

    /**
     * A point (sx, sy) of the picture lands at x + (sx - 1) * coef, y + sy * coef, because the
     * translate, scale and translate calls compose in that order. For a 32 by 24 size, coef1 is
     * 0.0625 and coef2 is 0.046875, and the smaller is used. The picture is then drawn 24 by 24
     * from the target point, leaving 8 pixels to its right, and the aspect ratio is kept.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Working on a copy keeps the hint, transform and composite changes made here and in paint
        // off the caller's graphics; dispose releases that copy once painting is done.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
