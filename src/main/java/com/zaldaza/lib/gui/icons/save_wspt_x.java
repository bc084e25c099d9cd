/*
 * Draws a fixed vector picture made of filled polygons and curved outlines, defined in a design
 * space about 1023 by 1028 units, and scales it to whatever size the icon is given. The static
 * paint method holds all the geometry and draws straight onto a Graphics2D in design units, with
 * no scaling of its own. paintIcon prepares a copy of the caller's graphics by translating to the
 * requested position, scaling by the smaller of the two size ratios and shifting by the design
 * origin, then calls paint. The instance keeps only the current target width and height, which
 * setDimension changes and the size getters report.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements the Flamingo ResizableIcon contract, so a component can set a new size through
 * setDimension and then paint through the standard Icon methods. Each instance carries its own
 * size, while the drawing itself is shared static code.
 */
public class save_wspt_x implements ResizableIcon {

    /**
     * Target size in pixels. It starts at the design size of 1023 by 1028, so an icon that is
     * never resized paints at a scale of 1. Both are plain mutable fields, and setDimension writes
     * them without any range check.
     */
    int width = getOrigWidth(), height = getOrigHeight();

    /**
     * Paints every shape in back-to-front order, so a later fill covers an earlier one wherever
     * they overlap. Coordinates are design units, not pixels, and any scaling must already be set
     * on g, as paintIcon does. Each group saves the current transform, applies its own transform,
     * draws and then restores the saved one. This keeps the groups independent, so a transform put
     * into one group does not leak into the groups after it.
     */
    public static void paint(Graphics2D g) {
        // A single Shape variable is reassigned for each figure. Nothing reads a shape after its
        // own fill call, so reusing the variable carries no state from one group to the next.
        Shape shape = null;
        LinearGradientPaint gp;
        // Overall opacity applied to every fill. If the caller's composite is an AlphaComposite
        // using SRC_OVER, its alpha is adopted. For example, an alpha of 0.5 makes each group
        // below set SRC_OVER at 1 × 0.5 = 0.5, so the whole picture draws half transparent. Any
        // other composite, or an AlphaComposite with another rule such as SRC, leaves the value at
        // 1.
        float effectAlpha = 1f;
        Composite originalComposite = g.getComposite();
        if (originalComposite instanceof AlphaComposite) {
            AlphaComposite originalAlphaComposite = (AlphaComposite) (originalComposite);
            if (originalAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                effectAlpha = originalAlphaComposite.getAlpha();
            }
        }
        // Saved so that the outermost block can put the transform back at the very end.
        AffineTransform defaultTransform_ = g.getTransform();

        {
            // Each group reapplies the composite first, so every figure is drawn at exactly
            // effectAlpha whatever composite an earlier group left behind. Nesting does not
            // multiply the alpha, because setComposite replaces the composite rather than
            // combining with it.
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
            AffineTransform defaultTransform__ = g.getTransform();
            // An identity matrix: scale 1, no shear and zero translation (−0.0 equals 0.0). This
            // call and the matching calls below leave the transform as it was, while the save and
            // restore around them still bracket the group.
            g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
            {
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                AffineTransform defaultTransform___ = g.getTransform();
                g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                // Horizontal gradient running from x ≈ 3.69 to x ≈ 1026.67 at a constant y. Its
                // own transform maps (x, y) to (x, 1030 − y), a vertical flip that cannot change
                // where a point falls along a horizontal gradient. A point at x = 515, for
                // example, sits about halfway along whatever its y. Both colour stops have an
                // alpha of 0, and NO_CYCLE holds the end colours beyond the two endpoints.
                gp = new LinearGradientPaint(new Point2D.Double(3.6909823417663574, 518.3312377929688), new Point2D.Double(1026.6722412109375, 518.3312377929688), new float[]{0.0f, 1.0f}, new Color[]{new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 1030.0f));
                // Rectangle spanning x ≈ 3.69 to 1026.67 and y ≈ −4.66 to 1028.0. It reaches a
                // little above the design origin at y = 0 and covers the full design height.
                shape = new Rectangle2D.Double(3.6909866333007812, -4.6624603271484375, 1022.9812622070312, 1032.6624755859375);
                g.setPaint(gp);
                g.fill(shape);
                g.setTransform(defaultTransform___);
            }
            {
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                AffineTransform defaultTransform_0 = g.getTransform();
                g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {

                    // Light grey polygon, drawn before the darker figures so that they sit on top
                    // of it. Its top edge runs at y ≈ 30.9 from x ≈ 176.6 to 713.9, and a diagonal
                    // to (852.2, 170.2) cuts the upper right corner. The lower edges dip to y ≈
                    // 1028 near x ≈ 210. The path starts at (143.7, 618.5) and its last point is
                    // (143.7, 646.4), so closePath adds a short vertical edge.
                    Color color = new Color(241, 242, 242, 255);
                    shape = new GeneralPath();
                    ((GeneralPath) shape).moveTo(143.67903, 618.5356);
                    ((GeneralPath) shape).lineTo(176.64017, 30.91044);
                    ((GeneralPath) shape).lineTo(713.9069, 30.91044);
                    ((GeneralPath) shape).lineTo(852.19745, 170.17123);
                    ((GeneralPath) shape).lineTo(852.19745, 999.0239);
                    ((GeneralPath) shape).lineTo(312.61966, 999.0239);
                    ((GeneralPath) shape).lineTo(285.32425, 1006.7351);
                    ((GeneralPath) shape).lineTo(210.10516, 1027.9851);
                    ((GeneralPath) shape).lineTo(185.9613, 1020.63574);
                    ((GeneralPath) shape).lineTo(4.8029714, 941.36426);
                    ((GeneralPath) shape).lineTo(143.67903, 646.4272);
                    ((GeneralPath) shape).closePath();
                    g.setPaint(color);
                    g.fill(shape);
                }
                g.setTransform(defaultTransform_0);
            }
            {
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                AffineTransform defaultTransform_1 = g.getTransform();
                g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_1_0_ = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                        AffineTransform defaultTransform_1_0 = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        {

                            // Band in RGB (21, 103, 119) lying between the light polygon's edges
                            // and an outer boundary about 29 to 33 units further out. Its top lies
                            // between y ≈ 2.1 and 30.9, its right side between x ≈ 852.2 and
                            // 882.0, and its bottom between y ≈ 999 and 1028. On the left the
                            // inner and outer edges meet at (143.7, 646.4), so below that point
                            // the band has no left side. The repeated point (882.0, 1028.0) adds
                            // only a zero-length segment.
                            Color color_1 = new Color(21, 103, 119, 255);
                            shape = new GeneralPath();
                            ((GeneralPath) shape).moveTo(272.24246, 999.0461);
                            ((GeneralPath) shape).lineTo(852.1974, 999.0239);
                            ((GeneralPath) shape).lineTo(852.1974, 170.17123);
                            ((GeneralPath) shape).lineTo(713.9069, 30.91044);
                            ((GeneralPath) shape).lineTo(176.64017, 30.91044);
                            ((GeneralPath) shape).lineTo(176.58768, 576.5624);
                            ((GeneralPath) shape).lineTo(143.67903, 646.4272);
                            ((GeneralPath) shape).lineTo(143.67903, 2.0694375);
                            ((GeneralPath) shape).lineTo(717.20276, 2.0694375);
                            ((GeneralPath) shape).lineTo(881.1844, 167.69925);
                            ((GeneralPath) shape).lineTo(882.0085, 1027.9851);
                            ((GeneralPath) shape).lineTo(882.0085, 1027.9851);
                            ((GeneralPath) shape).lineTo(172.91377, 1027.9851);
                            ((GeneralPath) shape).lineTo(272.24246, 999.0461);
                            ((GeneralPath) shape).closePath();
                            g.setPaint(color_1);
                            g.fill(shape);
                        }
                        g.setTransform(defaultTransform_1_0);
                    }
                    g.setTransform(defaultTransform_1_0_);
                }
                {
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_2 = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {
                        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                        AffineTransform defaultTransform_2_0_ = g.getTransform();
                        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        {

                            // L-shaped piece in the same colour at the cut corner. A vertical
                            // strip at x ≈ 690.0–714.7 runs from y ≈ 6.2 down to 194.9 and joins a
                            // horizontal strip at y ≈ 170.2–194.9 that reaches x ≈ 877.9. It is
                            // drawn after the band, so it covers the band where the two overlap.
                            Color color_2 = new Color(21, 103, 119, 255);
                            shape = new GeneralPath();
                            ((GeneralPath) shape).moveTo(852.3436, 194.89209);
                            ((GeneralPath) shape).lineTo(690.0099, 194.89209);
                            ((GeneralPath) shape).lineTo(690.0099, 30.91044);
                            ((GeneralPath) shape).lineTo(689.67413, 6.189581);
                            ((GeneralPath) shape).lineTo(714.7308, 6.189581);
                            ((GeneralPath) shape).lineTo(714.7308, 170.17123);
                            ((GeneralPath) shape).lineTo(877.8883, 170.17123);
                            ((GeneralPath) shape).lineTo(877.8883, 194.89209);
                            ((GeneralPath) shape).lineTo(852.3436, 194.89209);
                            ((GeneralPath) shape).closePath();
                            g.setPaint(color_2);
                            g.fill(shape);
                        }
                        g.setTransform(defaultTransform_2_0_);
                    }
                    g.setTransform(defaultTransform_2);
                }
                g.setTransform(defaultTransform_1);
            }
            {
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                AffineTransform defaultTransform_3 = g.getTransform();
                g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    // Two saves happen back to back here before the first figure. Each figure in
                    // this group gets its own save and restore, and the outer save is undone only
                    // after the last figure.
                    AffineTransform defaultTransform_3_2_ = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_3_2 = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {

                        // Dark grey triangle, RGB (88, 89, 91), with vertices near (233.4, 456.1),
                        // (116.6, 704.1) and (208.9, 755.1).
                        Color color_3 = new Color(88, 89, 91, 255);
                        shape = new GeneralPath();
                        ((GeneralPath) shape).moveTo(233.39291, 456.10098);
                        ((GeneralPath) shape).lineTo(116.56072, 704.1347);
                        ((GeneralPath) shape).lineTo(208.88036, 755.0823);
                        ((GeneralPath) shape).closePath();
                        g.setPaint(color_3);
                        g.fill(shape);
                    }
                    g.setTransform(defaultTransform_3_2);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_3_2_0 = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {

                        // Five-sided figure in the same dark grey at the lower left, between y ≈
                        // 805 and 1021. It reaches out to x ≈ 5.1, close to the light polygon's
                        // corner at (4.8, 941.4).
                        Color color_4 = new Color(88, 89, 91, 255);
                        shape = new GeneralPath();
                        ((GeneralPath) shape).moveTo(193.67667, 940.7958);
                        ((GeneralPath) shape).lineTo(187.482, 1020.58746);
                        ((GeneralPath) shape).lineTo(5.1349587, 940.7958);
                        ((GeneralPath) shape).lineTo(69.09291, 804.9505);
                        ((GeneralPath) shape).lineTo(200.3743, 858.8312);
                        ((GeneralPath) shape).closePath();
                        g.setPaint(color_4);
                        g.fill(shape);
                    }
                    g.setTransform(defaultTransform_3_2_0);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_3_2_0_ = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {

                        // Lighter grey quadrilateral, RGB (146, 148, 151). It is tall and narrow
                        // at its top vertex (245.2, 456.1), about 11.8 units right of the dark
                        // triangle's top, and widens to x ≈ 474.4 at y ≈ 940.8 before ending near
                        // y ≈ 1020.6.
                        Color color_4_ = new Color(146, 148, 151, 255);
                        shape = new GeneralPath();
                        ((GeneralPath) shape).moveTo(474.43222, 940.7958);
                        ((GeneralPath) shape).lineTo(199.43301, 1020.58746);
                        ((GeneralPath) shape).lineTo(205.30434, 940.7958);
                        ((GeneralPath) shape).lineTo(245.21771, 456.10098);
                        ((GeneralPath) shape).closePath();
                        g.setPaint(color_4_);
                        g.fill(shape);
                    }
                    g.setTransform(defaultTransform_3_2_0_);
                    // Undoes the first of the two back-to-back saves, returning to the transform
                    // this group started with.
                    g.setTransform(defaultTransform_3_2_);
                }
                {
                    // Three slanted quadrilateral bands, drawn darkest first in RGB (127, 20, 22),
                    // (190, 32, 37) and (220, 67, 38). They lie one below another between y ≈ 710
                    // and 851, at x ≈ 72–208. Neighbouring bands are separated by gaps of roughly
                    // 7 to 8 units; on the right side, for example, one band ends at y ≈ 788.1 and
                    // the next starts at y ≈ 795.7.
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_4 = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_4_4_ = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {

                        Color color_5 = new Color(127, 20, 22, 255);
                        shape = new GeneralPath();
                        ((GeneralPath) shape).moveTo(208.17438, 763.69305);
                        ((GeneralPath) shape).lineTo(113.56295, 710.49896);
                        ((GeneralPath) shape).lineTo(101.91467, 735.22815);
                        ((GeneralPath) shape).lineTo(206.17398, 788.09216);
                        ((GeneralPath) shape).closePath();
                        g.setPaint(color_5);
                        g.fill(shape);
                    }
                    g.setTransform(defaultTransform_4_4_);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_4_4_0 = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {

                        Color color_6 = new Color(190, 32, 37, 255);
                        shape = new GeneralPath();
                        ((GeneralPath) shape).moveTo(205.55084, 795.6925);
                        ((GeneralPath) shape).lineTo(98.714676, 742.0217);
                        ((GeneralPath) shape).lineTo(87.185715, 766.4976);
                        ((GeneralPath) shape).lineTo(203.56119, 819.96045);
                        ((GeneralPath) shape).closePath();
                        g.setPaint(color_6);
                        g.fill(shape);
                    }
                    g.setTransform(defaultTransform_4_4_0);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_4_4_0_ = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {

                        Color color_7 = new Color(220, 67, 38, 255);
                        shape = new GeneralPath();
                        ((GeneralPath) shape).moveTo(200.94406, 851.33075);
                        ((GeneralPath) shape).lineTo(72.29291, 798.1149);
                        ((GeneralPath) shape).lineTo(83.90126, 773.47046);
                        ((GeneralPath) shape).lineTo(202.956, 827.342);
                        ((GeneralPath) shape).closePath();
                        g.setPaint(color_7);
                        g.fill(shape);
                    }
                    g.setTransform(defaultTransform_4_4_0_);
                    g.setTransform(defaultTransform_4);
                }
                {
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_5 = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_5_6_ = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {

                        // The same three colours in the same order, again as slanted
                        // quadrilaterals, here spanning x ≈ 330.6–510.8 and y ≈ 540–772. The right
                        // side of each band lies on the vertical line x ≈ 510.85.
                        Color color_8 = new Color(127, 20, 22, 255);
                        shape = new GeneralPath();
                        ((GeneralPath) shape).moveTo(510.8487, 609.5093);
                        ((GeneralPath) shape).lineTo(510.8487, 540.2659);
                        ((GeneralPath) shape).lineTo(330.60977, 612.82495);
                        ((GeneralPath) shape).lineTo(352.83746, 658.72894);
                        ((GeneralPath) shape).closePath();
                        g.setPaint(color_8);
                        g.fill(shape);
                    }
                    g.setTransform(defaultTransform_5_6_);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_5_6_0 = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {

                        Color color_9 = new Color(190, 32, 37, 255);
                        shape = new GeneralPath();
                        ((GeneralPath) shape).moveTo(510.8487, 690.53973);
                        ((GeneralPath) shape).lineTo(510.8487, 623.8488);
                        ((GeneralPath) shape).lineTo(357.68744, 668.745);
                        ((GeneralPath) shape).lineTo(379.96317, 714.54395);
                        ((GeneralPath) shape).closePath();
                        g.setPaint(color_9);
                        g.fill(shape);
                    }
                    g.setTransform(defaultTransform_5_6_0);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                    AffineTransform defaultTransform_5_6_0_ = g.getTransform();
                    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {

                        Color color_10 = new Color(220, 67, 38, 255);
                        shape = new GeneralPath();
                        ((GeneralPath) shape).moveTo(510.8487, 705.02686);
                        ((GeneralPath) shape).lineTo(510.8487, 771.60736);
                        ((GeneralPath) shape).lineTo(407.50912, 771.6353);
                        ((GeneralPath) shape).lineTo(385.46066, 726.10144);
                        ((GeneralPath) shape).closePath();
                        g.setPaint(color_10);
                        g.fill(shape);
                    }
                    g.setTransform(defaultTransform_5_6_0_);
                    g.setTransform(defaultTransform_5);
                }
                // Restores the transform saved at the start of the group holding the grey figures
                // and both sets of bands.
                g.setTransform(defaultTransform_3);
            }
            {
                // Four outlines in RGB (21, 103, 119), all between y ≈ 237 and 420 and between x ≈
                // 196 and 834. They are drawn last, so they lie on top of every earlier fill.
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                AffineTransform defaultTransform_6 = g.getTransform();
                g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                AffineTransform defaultTransform_6_8_ = g.getTransform();
                g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {

                    // Zigzag outline made only of straight segments, spanning x ≈ 196 to 437.5 and
                    // y ≈ 238.6 to 417.7.
                    Color color_11 = new Color(21, 103, 119, 255);
                    shape = new GeneralPath();
                    ((GeneralPath) shape).moveTo(350.009, 417.71094);
                    ((GeneralPath) shape).lineTo(315.07248, 313.73877);
                    ((GeneralPath) shape).lineTo(313.11594, 313.73877);
                    ((GeneralPath) shape).lineTo(276.22238, 417.71094);
                    ((GeneralPath) shape).lineTo(253.02414, 417.71094);
                    ((GeneralPath) shape).lineTo(196.00754, 238.55469);
                    ((GeneralPath) shape).lineTo(218.36691, 238.55469);
                    ((GeneralPath) shape).lineTo(221.44162, 255.8833);
                    ((GeneralPath) shape).lineTo(265.0427, 392.83594);
                    ((GeneralPath) shape).lineTo(266.99924, 392.83594);
                    ((GeneralPath) shape).lineTo(305.56955, 283.83252);
                    ((GeneralPath) shape).lineTo(290.47678, 238.55469);
                    ((GeneralPath) shape).lineTo(313.39523, 238.55469);
                    ((GeneralPath) shape).lineTo(317.58762, 257.83984);
                    ((GeneralPath) shape).lineTo(361.74777, 392.83594);
                    ((GeneralPath) shape).lineTo(363.42502, 392.83594);
                    ((GeneralPath) shape).lineTo(412.05734, 257.00098);
                    ((GeneralPath) shape).lineTo(416.24973, 238.55469);
                    ((GeneralPath) shape).lineTo(437.49142, 238.55469);
                    ((GeneralPath) shape).lineTo(373.20724, 417.71094);
                    ((GeneralPath) shape).lineTo(350.009, 417.71094);
                    ((GeneralPath) shape).closePath();
                    g.setPaint(color_11);
                    g.fill(shape);
                }
                g.setTransform(defaultTransform_6_8_);
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                AffineTransform defaultTransform_6_8_0 = g.getTransform();
                g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {

                    // Outline built mostly from cubic Bézier segments. Each curveTo takes two
                    // control points and an end point, and continues from the current point. The
                    // outline spans x ≈ 444 to 552 and y ≈ 237 to 420.
                    Color color_12 = new Color(21, 103, 119, 255);
                    shape = new GeneralPath();
                    ((GeneralPath) shape).moveTo(547.04614, 245.54199);
                    ((GeneralPath) shape).lineTo(543.4133, 267.063);
                    ((GeneralPath) shape).lineTo(539.50024, 268.18115);
                    ((GeneralPath) shape).curveTo(528.59985, 259.7959, 516.0222, 255.32422, 504.28342, 255.32422);
                    ((GeneralPath) shape).curveTo(482.48312, 255.32422, 470.46457, 270.417, 470.46457, 284.3916);
                    ((GeneralPath) shape).curveTo(470.46457, 320.167, 552.3567, 316.5337, 552.3567, 368.24023);
                    ((GeneralPath) shape).curveTo(552.3567, 396.18994, 528.32056, 419.66748, 492.26535, 419.66748);
                    ((GeneralPath) shape).curveTo(476.89328, 419.66748, 459.00558, 415.4751, 444.1921, 407.09033);
                    ((GeneralPath) shape).lineTo(446.98703, 384.1714);
                    ((GeneralPath) shape).lineTo(450.06174, 382.77393);
                    ((GeneralPath) shape).curveTo(463.75705, 396.18994, 481.08566, 401.5, 494.5012, 401.5);
                    ((GeneralPath) shape).curveTo(516.8611, 401.5, 530.2766, 386.687, 530.2766, 371.31494);
                    ((GeneralPath) shape).curveTo(530.2766, 333.583, 448.66428, 338.89307, 448.66428, 286.90723);
                    ((GeneralPath) shape).curveTo(448.66428, 259.2373, 472.4211, 237.15723, 507.07834, 237.15723);
                    ((GeneralPath) shape).curveTo(517.69946, 237.15723, 531.95337, 239.39307, 547.04614, 245.54199);
                    ((GeneralPath) shape).closePath();
                    g.setPaint(color_12);
                    g.fill(shape);
                }
                g.setTransform(defaultTransform_6_8_0);
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                AffineTransform defaultTransform_6_8_0_ = g.getTransform();
                g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {

                    Color color_13 = new Color(21, 103, 119, 255);
                    // Two closed subpaths filled in a single call: an outer outline with a curved
                    // right side (x ≈ 587.6–697.1, y ≈ 238–418) and a smaller loop inside it (x ≈
                    // 609.4–674.2, y ≈ 256.7–336.7). The inner loop runs in the opposite direction
                    // to the outer one. Under the non-zero winding rule that a new GeneralPath
                    // uses, their winding counts cancel inside the loop and that area stays
                    // unfilled; reversing either loop's point order would fill it in.
                    shape = new GeneralPath();
                    ((GeneralPath) shape).moveTo(642.3469, 238.2749);
                    ((GeneralPath) shape).curveTo(677.28345, 238.2749, 697.1282, 257.00098, 697.1282, 290.8203);
                    ((GeneralPath) shape).curveTo(697.1282, 330.5083, 672.2522, 354.8247, 630.32837, 354.8247);
                    ((GeneralPath) shape).lineTo(609.08716, 354.8247);
                    ((GeneralPath) shape).lineTo(609.08716, 361.812);
                    ((GeneralPath) shape).lineTo(610.20435, 417.71094);
                    ((GeneralPath) shape).lineTo(587.5657, 417.71094);
                    ((GeneralPath) shape).lineTo(588.96313, 363.76855);
                    ((GeneralPath) shape).lineTo(587.5657, 238.55469);
                    ((GeneralPath) shape).lineTo(642.3469, 238.2749);
                    ((GeneralPath) shape).closePath();
                    ((GeneralPath) shape).moveTo(638.71313, 336.65723);
                    ((GeneralPath) shape).curveTo(661.9114, 333.02393, 674.2092, 317.93115, 674.2092, 292.77637);
                    ((GeneralPath) shape).curveTo(674.2092, 268.73975, 661.3528, 257.56006, 637.3157, 256.72168);
                    ((GeneralPath) shape).lineTo(610.20435, 257.56006);
                    ((GeneralPath) shape).lineTo(609.36646, 336.09814);
                    ((GeneralPath) shape).lineTo(638.71313, 336.65723);
                    ((GeneralPath) shape).closePath();
                    g.setPaint(color_13);
                    g.fill(shape);
                }
                g.setTransform(defaultTransform_6_8_0_);
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1f * effectAlpha)));
                AffineTransform defaultTransform_6_8_0_0 = g.getTransform();
                g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {

                    // Straight-edged outline: a bar across y ≈ 238.6–258.1 from x ≈ 709.4 to
                    // 834.4, with a stem about 22.6 units wide (x ≈ 760.6 to 783.2) hanging from
                    // it down to y ≈ 417.7.
                    Color color_14 = new Color(21, 103, 119, 255);
                    shape = new GeneralPath();
                    ((GeneralPath) shape).moveTo(832.67896, 258.11914);
                    ((GeneralPath) shape).lineTo(801.37524, 256.44238);
                    ((GeneralPath) shape).lineTo(783.20825, 256.44238);
                    ((GeneralPath) shape).lineTo(782.3694, 361.812);
                    ((GeneralPath) shape).lineTo(783.20825, 417.71094);
                    ((GeneralPath) shape).lineTo(760.5696, 417.71094);
                    ((GeneralPath) shape).lineTo(762.24634, 363.76855);
                    ((GeneralPath) shape).lineTo(760.8489, 256.44238);
                    ((GeneralPath) shape).lineTo(742.6819, 256.44238);
                    ((GeneralPath) shape).lineTo(710.8186, 258.11914);
                    ((GeneralPath) shape).lineTo(709.42114, 255.8833);
                    ((GeneralPath) shape).lineTo(711.0989, 238.55469);
                    ((GeneralPath) shape).lineTo(832.67896, 238.55469);
                    ((GeneralPath) shape).lineTo(834.3557, 240.79053);
                    ((GeneralPath) shape).lineTo(832.67896, 258.11914);
                    ((GeneralPath) shape).closePath();
                    g.setPaint(color_14);
                    g.fill(shape);
                }
                g.setTransform(defaultTransform_6_8_0_0);
                g.setTransform(defaultTransform_6);
            }
            g.setTransform(defaultTransform__);
        }
        // Returns the transform to its value on entry, so a caller that scaled before calling
        // paint keeps that scaling for whatever it draws next.
        g.setTransform(defaultTransform_);
    }

    /**
     * Left edge of the drawing in design units. paintIcon shifts by its negative, so design x = 4
     * lands on the pixel column passed as x. Together with the next three methods it describes the
     * design-space box from which the scaling is computed.
     */
    public static int getOrigX() {
        return 4;
    }

    /**
     * Top edge in design units; 0 means paintIcon applies no vertical shift.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Design width. It is the denominator of the horizontal scale ratio and the initial value of
     * the width field.
     */
    public static int getOrigWidth() {
        return 1023;
    }

    /**
     * Design height. It is the denominator of the vertical scale ratio and the initial value of
     * the height field.
     */
    public static int getOrigHeight() {
        return 1028;
    }

    @Override
    public int getIconHeight() {
        // Returns the last height set, not the height the drawing actually covers. That can be
        // smaller when the requested box has a different aspect ratio from 1023:1028.
        return height;
    }

    @Override
    public int getIconWidth() {
        // Returns the last width set; as with the height, the drawn width can be smaller than
        // this.
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Only stores the new size and draws nothing; the next paintIcon call uses it. A null
        // argument throws NullPointerException on the field access. A width or height of 0 makes
        // paintIcon's scale 0, so nothing visible is drawn.
        width = newDimension.width;
        height = newDimension.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the hint, translations, scale and composite set during painting stay
        // off the caller's Graphics. The cast throws ClassCastException if g is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing smooths the edges of the slanted and curved fills, which matters most when
        // the picture is scaled down to small sizes.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Scale ratio per axis, from pixels requested over design units.
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        // The smaller ratio gives a uniform scale that keeps the picture's proportions and fits it
        // inside the requested box. For 32 × 32, coef1 = 32 / 1023 ≈ 0.03128 and coef2 = 32 / 1028
        // ≈ 0.03113, so coef ≈ 0.03113 and the drawing covers about 31.8 × 32 pixels. For 64 × 32
        // the height ratio wins again, and the drawing stays about 31.8 pixels wide starting at x,
        // with the rest of the width left empty.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the shift is in design units and design point (4, 0) maps to
        // pixel (x, y). Applied before the scale, it would shift by 4 pixels instead of by 4
        // scaled units.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made above; the caller's own Graphics stays usable.
        g2d.dispose();
    }

}
