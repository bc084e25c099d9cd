/*
 * Draws a fixed two-color vector icon with Java2D and exposes it as a resizable Flamingo icon. The
 * static paint method replays hard-coded path data under a stack of nested transforms that map the
 * drawing into a 127 by 81 box starting at (1,1). paintIcon scales that box uniformly to the size
 * set through setDimension and then calls paint on a copy of the caller's Graphics. The width and
 * height fields hold the only per-instance state, and they affect only the scale, never the
 * shapes.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_output_powerpoint implements ResizableIcon {

    /**
     * Starts each instance at the icon's original 127 by 81 size, so painting before any
     * setDimension call draws at scale 1.
     */
    public le_output_powerpoint() {
        width = (int) this.getOrigWidth();
        height = (int) this.getOrigHeight();
    }

    /**
     * Draws at the drawing's own coordinates; callers wanting a different size must scale g2
     * first, as paintIcon does.
     */
    public static void paint(Graphics2D g2) {
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;

        // Rule 3 is AlphaComposite.SRC_OVER, so a translucent SRC_OVER composite already on g2
        // carries its alpha into every fill below, while any other composite leaves alpha at 1.
        float alpha = 1.0F;
        Composite savedAlpha = g2.getComposite();
        if (savedAlpha instanceof AlphaComposite) {
            AlphaComposite alphaSrc = (AlphaComposite) savedAlpha;
            if (alphaSrc.getRule() == 3) {
                alpha = alphaSrc.getAlpha();
            }
        }

        // The transform is saved here and restored at the end so the nested transforms below do
        // not stay on g2 for later drawing.
        AffineTransform trans = g2.getTransform();

        {
            g2.setComposite(AlphaComposite.getInstance(3, 1.0F * alpha));

            // _0
            AffineTransform trans0 = g2.getTransform();
            // With the flip and shift inside it, this maps a path point (x, y) to (4/3 x, 4/3 (96
            // - y)); for example y = 95.629 lands at about 0.49 and y = 35.48 at about 80.7, and x
            // runs from about 0.74 to 127.6, matching the origin (1,1) and the 127 by 81 size
            // reported below.
            g2.transform(new AffineTransform(1.3333334F, 0.0F, 0.0F, 1.3333334F, -0.0F, -0.0F));

            {
                g2.setComposite(AlphaComposite.getInstance(3, 1.0F * alpha));

                // _0_0
                AffineTransform trans0_0 = g2.getTransform();
                // Mirrors y so the path data, written with y growing upward, draws right side up
                // once the -96 shift below moves it back into view.
                g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, -1.0F, 0.0F, 0.0F));

                {
                    g2.setComposite(AlphaComposite.getInstance(3, 1.0F * alpha));

                    // _0_0_0
                    AffineTransform trans0_0_0 = g2.getTransform();
                    g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, -96.0F));

                    {
                        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * alpha));

                        // _0_0_0_0
                        AffineTransform trans0_0_0_0 = g2.getTransform();
                        // Each nested group saves the transform, applies its own, which here is
                        // the identity, and restores it on exit, so sibling groups start from the
                        // same coordinate space.
                        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

                        {
                            g2.setComposite(AlphaComposite.getInstance(3, 1.0F * alpha));

                            // _0_0_0_0_0
                            AffineTransform trans0_0_0_0_0 = g2.getTransform();
                            g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

                            {
                                g2.setComposite(AlphaComposite.getInstance(3, 1.0F * alpha));

                                // _0_0_0_0_0_0
                                AffineTransform trans0_0_0_0_0_0 = g2.getTransform();
                                g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

                                // The first, darker layer: an outer rounded rectangle plus a
                                // circle, a wedge and three bars, all filled together under
                                // GeneralPath's default non-zero winding rule.
                                Color paint0 = new Color(217, 59, 8, 255);
                                path = new GeneralPath();
                                path.moveTo(0.557, 43.986);
                                path.lineTo(0.557, 87.122);
                                path.curveTo(0.557, 91.814, 4.234, 95.629, 8.75, 95.629);
                                path.lineTo(87.493, 95.629);
                                path.curveTo(92.009, 95.629, 95.687, 91.814, 95.687, 87.122);
                                path.lineTo(95.687, 43.986);
                                path.curveTo(95.687, 39.295, 92.009, 35.48, 87.493, 35.48);
                                path.lineTo(8.75, 35.48);
                                path.curveTo(4.234, 35.48, 0.557, 39.295, 0.557, 43.986);
                                path.closePath();
                                path.moveTo(86.885, 65.46);
                                path.curveTo(86.885, 78.703, 76.134, 89.454, 62.891, 89.454);
                                path.curveTo(49.647, 89.454, 38.896, 78.703, 38.896, 65.46);
                                path.curveTo(38.896, 52.216, 49.647, 41.465, 62.891, 41.465);
                                path.curveTo(76.134, 41.465, 86.885, 52.216, 86.885, 65.46);
                                path.closePath();
                                path.moveTo(30.597, 43.576);
                                path.lineTo(30.597, 52.483);
                                path.lineTo(7.497, 52.483);
                                path.lineTo(7.497, 43.576);
                                path.lineTo(30.597, 43.576);
                                path.closePath();
                                path.moveTo(81.554, 57.621);
                                path.lineTo(62.587, 65.142);
                                path.lineTo(72.526, 84.376);
                                path.curveTo(82.014, 79.123, 85.890, 67.483, 81.554, 57.621);
                                path.closePath();
                                path.moveTo(30.597, 59.234);
                                path.lineTo(30.597, 68.142);
                                path.lineTo(7.497, 68.142);
                                path.lineTo(7.497, 59.234);
                                path.lineTo(30.597, 59.234);
                                path.closePath();
                                path.moveTo(30.597, 76.326);
                                path.lineTo(30.597, 85.233);
                                path.lineTo(7.497, 85.233);
                                path.lineTo(7.497, 76.326);
                                path.lineTo(30.597, 76.326);
                                path.closePath();
                                g2.setPaint(paint0);
                                g2.fill(path);

                                // END _0_0_0_0_0_0
                                g2.setTransform(trans0_0_0_0_0_0);
                            }

                            // END _0_0_0_0_0
                            g2.setTransform(trans0_0_0_0_0);
                        }

                        {
                            g2.setComposite(AlphaComposite.getInstance(3, 1.0F * alpha));

                            // _0_0_0_0_1
                            AffineTransform trans0_0_0_0_1 = g2.getTransform();
                            g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

                            // The lighter layer is filled after the darker one, so it covers it;
                            // its path spans y from about 68 to 95.6, which after the flip is
                            // roughly the top 36 pixels at scale 1.
                            Color paint1 = new Color(255, 120, 77, 255);
                            path = new GeneralPath();
                            path.moveTo(0.552, 68.948);
                            path.lineTo(0.557, 87.127);
                            path.curveTo(0.557, 91.818, 4.234, 95.634, 8.75, 95.634);
                            path.lineTo(87.493, 95.634);
                            path.curveTo(92.009, 95.634, 95.687, 91.818, 95.687, 87.127);
                            path.lineTo(95.687, 86.334);
                            path.curveTo(93.286, 83.316, 89.023, 80.524, 83.300, 78.077);
                            path.curveTo(79.065, 84.906, 71.508, 89.459, 62.891, 89.459);
                            path.curveTo(50.795, 89.459, 40.781, 80.491, 39.131, 68.847);
                            path.curveTo(33.150, 68.391, 26.897, 68.151, 20.464, 68.151);
                            path.curveTo(13.580, 68.151, 6.907, 68.427, 0.552, 68.948);
                            path.closePath();
                            path.moveTo(66.563, 72.847);
                            path.lineTo(72.526, 84.381);
                            path.curveTo(75.840, 82.542, 78.471, 79.925, 80.305, 76.879);
                            path.curveTo(76.277, 75.367, 71.660, 74.012, 66.563, 72.847);
                            path.closePath();
                            path.moveTo(30.597, 76.330);
                            path.lineTo(30.597, 85.238);
                            path.lineTo(7.497, 85.238);
                            path.lineTo(7.497, 76.330);
                            path.lineTo(30.597, 76.330);
                            path.closePath();
                            g2.setPaint(paint1);
                            g2.fill(path);

                            // END _0_0_0_0_1
                            g2.setTransform(trans0_0_0_0_1);
                        }

                        // END _0_0_0_0
                        g2.setTransform(trans0_0_0_0);
                    }

                    {
                        g2.setComposite(AlphaComposite.getInstance(3, 1.0F * alpha));

                        // _0_0_0_1
                        AffineTransform trans0_0_0_1 = g2.getTransform();
                        g2.transform(new AffineTransform(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F));

                        // END _0_0_0_1
                        g2.setTransform(trans0_0_0_1);
                    }

                    // END _0_0_0
                    g2.setTransform(trans0_0_0);
                }

                // END _0_0
                g2.setTransform(trans0_0);
            }

            // END _0
            g2.setTransform(trans0);
        }

        // Only the transform is put back here; the composite set above is left on g2.
        g2.setTransform(trans);
    }

    /**
     * Together with getOrigY this is the top-left corner of the drawing's bounds, which paintIcon
     * shifts to the target point.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 1;
    }

    /**
     * The drawing's unscaled width and height; paintIcon divides the requested size by these to
     * get its scale factor.
     */
    public static int getOrigWidth() {
        return 127;
    }

    public static int getOrigHeight() {
        return 81;
    }

    @Override
    public int getIconHeight() {
        // Returns the size last requested, not the height actually drawn, which can be smaller
        // when the aspect ratio differs from 127 by 81.
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // A null dimension throws NullPointerException here; negative or zero sizes are stored as
        // given and reach the scale in paintIcon.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing happens on a copy that is disposed at the end, so the antialiasing hint,
        // transforms and composite set during painting do not reach the caller's Graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(x, y);
        double coef1 = (double) this.width / (double) this.getOrigWidth();
        double coef2 = (double) this.height / (double) this.getOrigHeight();
        // The smaller factor keeps the aspect ratio and fits the whole drawing in the box; for a
        // 32 by 32 size, 32/127 ≈ 0.252 beats 32/81 ≈ 0.395, so the drawing is about 32 wide and
        // 20 tall, anchored at the top-left.
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        // Applied after scaling, so this shift is in drawing units and puts the drawing's (1,1)
        // corner exactly at (x, y).
        g2.translate(-this.getOrigX(), -this.getOrigY());
        paint(g2);
        g2.dispose();
    }

    /**
     * Package-private and set only by the constructor and setDimension; paint never reads them.
     */
    int width;
    int height;
}
