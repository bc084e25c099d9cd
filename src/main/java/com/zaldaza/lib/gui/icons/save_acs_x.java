/*
 * Draws one fixed vector picture with Java 2D and offers it as a Flamingo ResizableIcon that
 * scales to whatever size it is given. The static paint method fills a fixed series of shapes in
 * order, in the picture's own coordinate space of about 1023 by 1028 units, so each later shape
 * covers the earlier ones where they overlap. An instance keeps only a target width and height.
 * paintIcon turns those into one uniform scale factor, shifts the picture's origin, and calls
 * paint on a copied graphics context. The getOrig methods supply the source box that both the
 * default size and the scale factor come from.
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
 * Holds no picture data of its own: all geometry lives in paint, and one instance differs from
 * another only in the size set on it.
 */
public class save_acs_x implements ResizableIcon {
    /**
     * These start at the picture's native size, 1023 by 1028, until setDimension is called.
     * getIconWidth and getIconHeight report these fields, not the native size.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Every fill color here is fully opaque except the gradient's, and each fill's alpha is
     * multiplied by the caller's SRC_OVER alpha. Coordinates are in picture units, so the caller
     * must set any scaling first, as paintIcon does; called alone, this draws at 1023 by 1028
     * units.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint;

        // Inherit the alpha of an existing SRC_OVER composite
        float origAlpha = 1.0f;
        // Any other rule, or a composite that is not an AlphaComposite, leaves origAlpha at 1, and
        // the caller's composite is then replaced by plain SRC_OVER. Example: a caller composite
        // of SRC_OVER at 0.5 makes every shape here draw at half opacity.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so that the last statement can hand the context back with exactly the transform it
        // arrived with, whatever the groups in between do.
        AffineTransform defaultTransform_ = g.getTransform();

        // _0_application-vnd.adobe.illustrator
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0_application_vnd_adobe_illustrator = g.getTransform();
        // Every group below multiplies in an identity matrix (the minus zeros are still zero), so
        // the coordinates are used exactly as written. Because each group restores its saved
        // transform afterwards, changing one of these matrices would move only that group's
        // shapes.
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        // _0__Path_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__Path_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Both points share y 518.33, so the color varies only with x, from 2.52 to 1025.50. The
        // gradient's own matrix maps y to 1030 minus y, which leaves a horizontal gradient
        // unchanged. Both stops have alpha 0, and NO_CYCLE holds the end colors beyond the two
        // points.
        paint = new LinearGradientPaint(
                new Point2D.Double(2.518176794052124, 518.3312377929688), new Point2D.Double(1025.4993896484375, 518.3312377929688),
                new float[]{0.0f, 1.0f},
                new Color[]{new Color(255, 255, 255, 0),
                        new Color(0, 0, 0, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, -1, 0, 1030));
        // The rectangle covers x from 2.52 to 2.52 + 1022.98 = 1025.50, the same span as the
        // gradient, and y from -4.66 to -4.66 + 1032.66 = 1028.00.
        shape = new Rectangle2D.Double(2.5181808471679688, -4.6624603271484375, 1022.9812622070312, 1032.6624755859375);
        g.setPaint(paint);
        g.fill(shape);
        // Restoring right after the fill keeps the next sibling group from inheriting this group's
        // matrix.
        g.setTransform(defaultTransform__0__Path_);

        // _0__Path_1_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__Path_1_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(241, 242, 242, 255);
        // A light gray polygon of straight segments only, filled before every other opaque shape,
        // so everything that follows lies on top of it.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(150.67903, 618.5356);
        ((GeneralPath) shape).lineTo(183.64017, 30.91044);
        ((GeneralPath) shape).lineTo(720.9069, 30.91044);
        ((GeneralPath) shape).lineTo(859.19745, 170.17123);
        ((GeneralPath) shape).lineTo(859.19745, 999.0239);
        ((GeneralPath) shape).lineTo(319.61966, 999.0239);
        ((GeneralPath) shape).lineTo(292.32425, 1006.7351);
        ((GeneralPath) shape).lineTo(217.10516, 1027.9851);
        ((GeneralPath) shape).lineTo(192.9613, 1020.63574);
        ((GeneralPath) shape).lineTo(11.802972, 941.36426);
        ((GeneralPath) shape).lineTo(150.67903, 646.4272);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__Path_1_);

        // _0__Path_2_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__Path_2_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Path_2 opens three nested groups, each saving its own transform. They are unwound
        // innermost first, and the outermost one stays open until after Path_3.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__Path_2_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_2_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(21, 103, 119, 255);
        // A single closed polygon that follows the inner outline of the gray shape and returns
        // along a parallel outer outline. Its fill is therefore a band about 29 to 33 units wide,
        // for example x 859 against 889 on the right, not a solid area.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(279.24246, 999.0461);
        ((GeneralPath) shape).lineTo(859.1974, 999.0239);
        ((GeneralPath) shape).lineTo(859.1974, 170.17123);
        ((GeneralPath) shape).lineTo(720.9069, 30.91044);
        ((GeneralPath) shape).lineTo(183.64017, 30.91044);
        ((GeneralPath) shape).lineTo(183.58768, 576.5624);
        ((GeneralPath) shape).lineTo(150.67903, 646.4272);
        ((GeneralPath) shape).lineTo(150.67903, 2.0694375);
        ((GeneralPath) shape).lineTo(724.20276, 2.0694375);
        ((GeneralPath) shape).lineTo(888.1844, 167.69925);
        ((GeneralPath) shape).lineTo(889.0085, 1027.9851);
        ((GeneralPath) shape).lineTo(889.0085, 1027.9851);
        ((GeneralPath) shape).lineTo(179.91377, 1027.9851);
        ((GeneralPath) shape).lineTo(279.24246, 999.0461);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restores run in the reverse order of the saves, like a stack. Restoring an outer group
        // before an inner one would leave the inner matrix in force.
        g.setTransform(defaultTransform__0__0__0__Path_2_);
        g.setTransform(defaultTransform__0__0__Path_2_);

        // _0__Path_3_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__Path_3_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_3_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(21, 103, 119, 255);
        // A teal L-shaped strip at the cut corner: it runs down between x 697 and 722 to y 170,
        // then across to x 885, overlapping the band drawn just before it.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(859.3436, 194.89209);
        ((GeneralPath) shape).lineTo(697.0099, 194.89209);
        ((GeneralPath) shape).lineTo(697.0099, 30.91044);
        ((GeneralPath) shape).lineTo(696.67413, 6.189581);
        ((GeneralPath) shape).lineTo(721.7308, 6.189581);
        ((GeneralPath) shape).lineTo(721.7308, 170.17123);
        ((GeneralPath) shape).lineTo(884.8883, 170.17123);
        ((GeneralPath) shape).lineTo(884.8883, 194.89209);
        ((GeneralPath) shape).lineTo(859.3436, 194.89209);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_3_);
        g.setTransform(defaultTransform__0__0__Path_3_);

        // Closes the outermost Path_2 group only now, so Path_3 was drawn inside it. The next
        // group starts from the same transform that Path_2 started from.
        g.setTransform(defaultTransform__0__Path_2_);

        // _0__Path_4_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__Path_4_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__Path_4_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_4_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(88, 89, 91, 255);
        // A dark gray triangle. The shapes from here through Path_12 sit inside the groups opened
        // just above and are drawn in the order listed, so the reds of Path_7 to Path_12 land on
        // top of these grays.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(233.39291, 456.10098);
        ((GeneralPath) shape).lineTo(116.56072, 704.1347);
        ((GeneralPath) shape).lineTo(208.88036, 755.0823);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_4_);

        // _0__Path_5_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_5_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(88, 89, 91, 255);
        // A dark gray pentagon at the lower left. Its point at x 5.13 is the leftmost coordinate
        // of any opaque shape.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(193.67667, 940.7958);
        ((GeneralPath) shape).lineTo(187.482, 1020.58746);
        ((GeneralPath) shape).lineTo(5.1349587, 940.7958);
        ((GeneralPath) shape).lineTo(69.09291, 804.9505);
        ((GeneralPath) shape).lineTo(200.3743, 858.8312);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_5_);

        // _0__Path_6_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_6_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(146, 148, 151, 255);
        // A lighter gray quadrilateral whose top point is at the same height as the apex of
        // Path_4, y 456.10, but at x 245.22 instead of 233.39.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(474.43222, 940.7958);
        ((GeneralPath) shape).lineTo(199.43301, 1020.58746);
        ((GeneralPath) shape).lineTo(205.30434, 940.7958);
        ((GeneralPath) shape).lineTo(245.21771, 456.10098);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_6_);

        // Ends the group that held Path_4 through Path_6 and returns to the state saved just
        // before it, before the reds open their own group.
        g.setTransform(defaultTransform__0__0__Path_4_);

        // _0__Path_7_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__Path_7_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_7_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(127, 20, 22, 255);
        // The first of three red four-point bands. They go from the darkest color to the lightest
        // and step downward, covering y from about 710 to 788, then 742 to 820, then 773 to 851.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(208.17438, 763.69305);
        ((GeneralPath) shape).lineTo(113.56295, 710.49896);
        ((GeneralPath) shape).lineTo(101.91467, 735.22815);
        ((GeneralPath) shape).lineTo(206.17398, 788.09216);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_7_);

        // _0__Path_8_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_8_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(190, 32, 37, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(205.55084, 795.6925);
        ((GeneralPath) shape).lineTo(98.714676, 742.0217);
        ((GeneralPath) shape).lineTo(87.185715, 766.4976);
        ((GeneralPath) shape).lineTo(203.56119, 819.96045);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_8_);

        // _0__Path_9_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_9_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(220, 67, 38, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(200.94406, 851.33075);
        ((GeneralPath) shape).lineTo(72.29291, 798.1149);
        ((GeneralPath) shape).lineTo(83.90126, 773.47046);
        ((GeneralPath) shape).lineTo(202.956, 827.342);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_9_);

        g.setTransform(defaultTransform__0__0__Path_7_);

        // _0__Path_10_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__Path_10_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_10_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(127, 20, 22, 255);
        // A second set of three red quadrilaterals, in the same three colors and the same
        // darkest-first order. Each has two corners on the vertical line x 510.85.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(510.8487, 609.5093);
        ((GeneralPath) shape).lineTo(510.8487, 540.2659);
        ((GeneralPath) shape).lineTo(330.60977, 612.82495);
        ((GeneralPath) shape).lineTo(352.83746, 658.72894);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_10_);

        // _0__Path_11_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_11_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(190, 32, 37, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(510.8487, 690.53973);
        ((GeneralPath) shape).lineTo(510.8487, 623.8488);
        ((GeneralPath) shape).lineTo(357.68744, 668.745);
        ((GeneralPath) shape).lineTo(379.96317, 714.54395);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_11_);

        // _0__Path_12_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__0__Path_12_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(220, 67, 38, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(510.8487, 705.02686);
        ((GeneralPath) shape).lineTo(510.8487, 771.60736);
        ((GeneralPath) shape).lineTo(407.50912, 771.6353);
        ((GeneralPath) shape).lineTo(385.46066, 726.10144);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__0__Path_12_);

        g.setTransform(defaultTransform__0__0__Path_10_);

        // Together with the restore just before it, this closes the Path_10 group and then the
        // group opened before Path_4; both held only identity matrices.
        g.setTransform(defaultTransform__0__Path_4_);

        // _0__Path_13_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__Path_13_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__Path_13_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(21, 103, 119, 255);
        // A teal outline with two closed subpaths, an outer polygon and a smaller inner one.
        // GeneralPath defaults to the non-zero winding rule, so the inner one stays unfilled only
        // if it winds opposite to the outer one.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(413.48904, 441.9502);
        ((GeneralPath) shape).lineTo(408.1038, 418.9746);
        ((GeneralPath) shape).lineTo(395.18045, 379.48535);
        ((GeneralPath) shape).lineTo(343.48514, 378.4082);
        ((GeneralPath) shape).lineTo(296.8162, 379.48535);
        ((GeneralPath) shape).lineTo(282.81522, 417.53857);
        ((GeneralPath) shape).lineTo(277.07156, 441.9502);
        ((GeneralPath) shape).lineTo(248.35184, 441.9502);
        ((GeneralPath) shape).lineTo(332.71512, 211.83545);
        ((GeneralPath) shape).lineTo(366.10184, 211.83545);
        ((GeneralPath) shape).lineTo(442.92654, 441.9502);
        ((GeneralPath) shape).lineTo(413.48904, 441.9502);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(349.94705, 241.63184);
        ((GeneralPath) shape).lineTo(347.43387, 241.63184);
        ((GeneralPath) shape).lineTo(305.7908, 355.07373);
        ((GeneralPath) shape).lineTo(345.99832, 355.792);
        ((GeneralPath) shape).lineTo(387.2825, 355.07373);
        ((GeneralPath) shape).lineTo(349.94705, 241.63184);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__Path_13_);

        // _0__Path_14_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__Path_14_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(21, 103, 119, 255);
        // A teal closed outline mixing straight lines and cubic curves. Each curveTo gives two
        // control points and then the end point, starting from the previous end, so the curve
        // passes through neither control point.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(620.99194, 227.27197);
        ((GeneralPath) shape).lineTo(615.2478, 253.47852);
        ((GeneralPath) shape).lineTo(612.01733, 254.19678);
        ((GeneralPath) shape).curveTo(596.9392, 241.63184, 578.6306, 234.09277, 556.7322, 234.09277);
        ((GeneralPath) shape).curveTo(511.4988, 234.09277, 486.01004, 265.3252, 486.01004, 326.3545);
        ((GeneralPath) shape).curveTo(486.01004, 387.7422, 511.8582, 420.05176, 556.0144, 420.05176);
        ((GeneralPath) shape).curveTo(577.55347, 420.05176, 599.0935, 411.79492, 615.96655, 398.15283);
        ((GeneralPath) shape).lineTo(619.5564, 399.94775);
        ((GeneralPath) shape).lineTo(617.0427, 427.23145);
        ((GeneralPath) shape).curveTo(596.9392, 438.36035, 576.8357, 444.46338, 553.5017, 444.46338);
        ((GeneralPath) shape).curveTo(491.75418, 444.46338, 456.21365, 403.1787, 456.21365, 328.8672);
        ((GeneralPath) shape).curveTo(456.21365, 252.40137, 493.5491, 210.04053, 558.1677, 210.04053);
        ((GeneralPath) shape).curveTo(582.57983, 210.04053, 603.7605, 216.14307, 620.99194, 227.27197);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__Path_14_);

        // _0__Path_15_
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform__0__0__Path_15_ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(21, 103, 119, 255);
        // A teal closed outline built the same way, spanning x 640.74 to 779.67. It shares its top
        // y of 210.04 and its bottom y of 444.46 with Path_14.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(772.84546, 220.81006);
        ((GeneralPath) shape).lineTo(768.17847, 248.45264);
        ((GeneralPath) shape).lineTo(763.1521, 249.88867);
        ((GeneralPath) shape).curveTo(749.1521, 239.11865, 732.9968, 233.375, 717.9197, 233.375);
        ((GeneralPath) shape).curveTo(689.9177, 233.375, 674.4812, 252.76074, 674.4812, 270.71045);
        ((GeneralPath) shape).curveTo(674.4812, 316.66162, 779.6658, 311.99463, 779.6658, 378.4082);
        ((GeneralPath) shape).curveTo(779.6658, 414.30762, 748.7927, 444.46338, 702.48315, 444.46338);
        ((GeneralPath) shape).curveTo(682.73804, 444.46338, 659.76245, 439.07812, 640.7361, 428.3086);
        ((GeneralPath) shape).lineTo(644.3259, 398.8711);
        ((GeneralPath) shape).lineTo(648.27515, 397.07617);
        ((GeneralPath) shape).curveTo(665.865, 414.30762, 688.1228, 421.12842, 705.3552, 421.12842);
        ((GeneralPath) shape).curveTo(734.074, 421.12842, 751.3054, 402.10205, 751.3054, 382.35742);
        ((GeneralPath) shape).curveTo(751.3054, 333.89307, 646.4802, 340.71387, 646.4802, 273.9414);
        ((GeneralPath) shape).curveTo(646.4802, 238.40088, 676.9939, 210.04053, 721.5095, 210.04053);
        ((GeneralPath) shape).curveTo(735.1511, 210.04053, 753.4597, 212.91211, 772.84546, 220.81006);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0__0__Path_15_);

        g.setTransform(defaultTransform__0__Path_13_);

        // No transform has changed since defaultTransform_ was taken just before this group's own,
        // so this restore and the next one set the same value.
        g.setTransform(defaultTransform__0_application_vnd_adobe_illustrator);

        g.setTransform(defaultTransform_);
    }

    /**
     * The left edge of the source box, in picture units. paintIcon shifts by minus this value
     * before scaling, so picture x 3 lands on the icon's x and the gradient rectangle's 0.48 units
     * to the left of it fall outside.
     */
    public static int getOrigX() {
        return 3;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Width of the source box: 3 + 1023 = 1026 reaches past the gradient rectangle's right edge at
     * 1025.50. It serves both as the default width and as the divisor in paintIcon's scale.
     */
    public static int getOrigWidth() {
        return 1023;
    }

    /**
     * Height of the source box. The lowest drawn points are at y 1027.99, just inside 1028.
     */
    public static int getOrigHeight() {
        return 1028;
    }


    /**
     * No setup is needed because the field initializers have already set the native size.
     */
    public save_acs_x() {
    }

    /**
     * Returns the height last given to setDimension, or 1028 if none was given.
     */
    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * Stores both values as given, with no check. A zero width or height makes paintIcon's scale
     * 0, so nothing visible is drawn, and a null argument throws NullPointerException.
     */
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the antialiasing hint, translations and scale never reach the
        // caller's Graphics. The cast throws ClassCastException if the context is not a
        // Graphics2D. The copy starts with the caller's composite, which paint then reads for its
        // alpha.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Separate factors per axis, then the smaller one, so the picture keeps its aspect ratio
        // and fits inside both limits. Example for 32 by 32: 32/1023 = 0.03128 and 32/1028 =
        // 0.03113, so 0.03113 is used and the picture comes out about 31.85 wide and 32 high.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // These calls compose in order, so a picture point (px, py) ends up at x + coef*(px - 3),
        // y + coef*py. Moving this translate before the scale would shift by 3 device pixels
        // instead of 3 picture units.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy. The caller's Graphics was never changed, since all settings went to
        // the copy.
        g2d.dispose();
    }
}
