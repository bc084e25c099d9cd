/*
 * Draws a fixed vector image and exposes it as a Flamingo ResizableIcon that can be scaled to any
 * requested size. The static paint method fills a sequence of gradient and solid-colour shapes in
 * a design space about 1028 by 1027 units. Later shapes cover earlier ones, and every fill is
 * scaled by any alpha carried on the caller's SRC_OVER composite. paintIcon connects the Swing
 * icon contract to that method. It copies the Graphics, turns on antialiasing, moves the origin to
 * the icon position and scales uniformly from the design box given by the getOrig methods to the
 * width and height held in the instance fields, which setDimension replaces.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the target size in pixels. All geometry lives in the static paint method, so
 * instances differ only by the width and height they were last given.
 */
public class save_wsp_x implements ResizableIcon {

    /**
     * Draws the image in design coordinates on whatever transform g already has; it neither moves
     * to an icon position nor scales, so callers such as paintIcon must set that up first. Each
     * shape is built, given a paint and filled in turn, so the order of the blocks decides what
     * overlaps what. The transform of g is returned to its entry value before returning, while the
     * composite stays as the last SRC_OVER instance set here.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;
        // Opacity multiplier for every layer below; it stays 1.0 unless the check that follows
        // finds a SRC_OVER AlphaComposite on g.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            // Only SRC_OVER carries a usable alpha here; with any other rule, or a composite that
            // is not an AlphaComposite, the image draws at full opacity. Example: a caller that
            // set SRC_OVER at 0.5 gets every layer at 1.0f * 0.5 = 0.5.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Transform on entry; restoring it as the very last step returns g to the caller's
        // coordinate system however the nested groups below change it.
        AffineTransform saved_4__transform = g.getTransform();

        // Every group re-applies SRC_OVER with origAlpha rather than relying on the previous
        // setting, so moving or deleting a group does not change the opacity of the groups after
        // it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_3__transform = g.getTransform();
        // Groups nest like a stack: each saves the current transform, concatenates its own (here
        // the identity, so design units stay unchanged) and later restores the saved value,
        // innermost first. Keeping every save paired with a restore in reverse order is what lets
        // the final restores land back on the entry transform.
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, -0f, -0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_2__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Horizontal gradient across the full design width, from x about -0.54 to 1027.46. Its own
        // transform flips y as y' = 1030 - y; both end points sit at y = 516, which maps to 514,
        // so the flip moves the gradient line but leaves colour along x unchanged. NO_CYCLE clamps
        // colour outside that x range to the end stops.
        paint = new LinearGradientPaint(new Point2D.Double(-0.538238525390625000,
                        516.000000000000000000), new Point2D.Double(1027.461791992187500000,
                        516.000000000000000000), new float[]{
                    0.00000000f, 1.00000000f
                }, new Color[]{
                    new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)
                }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f, 0f,
                        0f, -1f, 0f, 1030.000000000000000000));
        // Rectangle covering the whole design box, 1028 wide from y about 1.03 to 1026.97, making
        // this the bottom layer that everything else draws over.
        shape = new Rectangle2D.Double(-0.538238525390625000, 1.034729003906250000,
                1028.000000000000000000, 1025.930541992187500000);

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_2__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_5__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Light grey fill for the main body, drawn before and so underneath the teal outline that
        // follows.
        paint = new Color(241, 242, 242, 255);

        // Closed polygon spanning x 5 to about 852 and y about 31 to 1028. It is a tall body from
        // y 31 to 999 whose lower left edge slants out to x 5 near y 941. Its top right corner is
        // cut diagonally from (714, 31) to (852, 170).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(143.876050000000000000, 618.535600000000000000);
        ((GeneralPath) shape).lineTo(176.837200000000000000, 30.910440000000000000);
        ((GeneralPath) shape).lineTo(714.103940000000000000, 30.910440000000000000);
        ((GeneralPath) shape).lineTo(852.394500000000000000, 170.171230000000000000);
        ((GeneralPath) shape).lineTo(852.394500000000000000, 999.023900000000000000);
        ((GeneralPath) shape).lineTo(312.816680000000000000, 999.023900000000000000);
        ((GeneralPath) shape).lineTo(285.521270000000000000, 1006.735100000000000000);
        ((GeneralPath) shape).lineTo(210.302200000000000000, 1027.985100000000000000);
        ((GeneralPath) shape).lineTo(186.158330000000000000, 1020.635740000000000000);
        ((GeneralPath) shape).lineTo(5.000000000000000000, 941.364260000000000000);
        ((GeneralPath) shape).lineTo(143.876050000000000000, 646.427200000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_5__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_7__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_9__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_10__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Teal (21, 103, 119) is built separately for the outline, the corner strip and the three
        // final paths, so changing that colour means editing each of those Color constructions.
        paint = new Color(21, 103, 119, 255);

        // A single closed loop that runs along the inside of the body edge, from (272, 999) round
        // to (177, 31) and down to (144, 646). It then turns and comes back along a wider outer
        // edge through (144, 2), (881, 168) and (882, 1028). Because the two edges belong to one
        // loop, the fill covers only the band between them, and the grey body shows through
        // inside.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(272.439480000000000000, 999.046100000000000000);
        ((GeneralPath) shape).lineTo(852.394400000000000000, 999.023900000000000000);
        ((GeneralPath) shape).lineTo(852.394400000000000000, 170.171230000000000000);
        ((GeneralPath) shape).lineTo(714.103940000000000000, 30.910440000000000000);
        ((GeneralPath) shape).lineTo(176.837200000000000000, 30.910440000000000000);
        ((GeneralPath) shape).lineTo(176.784700000000000000, 576.562400000000000000);
        ((GeneralPath) shape).lineTo(143.876050000000000000, 646.427200000000000000);
        ((GeneralPath) shape).lineTo(143.876050000000000000, 2.069437500000000000);
        ((GeneralPath) shape).lineTo(717.399800000000000000, 2.069437500000000000);
        ((GeneralPath) shape).lineTo(881.381400000000000000, 167.699250000000000000);
        ((GeneralPath) shape).lineTo(882.205500000000000000, 1027.985100000000000000);
        ((GeneralPath) shape).lineTo(882.205500000000000000, 1027.985100000000000000);
        ((GeneralPath) shape).lineTo(173.110800000000000000, 1027.985100000000000000);
        ((GeneralPath) shape).lineTo(272.439480000000000000, 999.046100000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        // Closes the two outline groups in the reverse of the order they were opened.
        g.setTransform(saved_10__transform);

        g.setTransform(saved_9__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_11__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_12__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        paint = new Color(21, 103, 119, 255);

        // L-shaped strip about 25 units thick following the body's diagonal corner cut. It has a
        // vertical leg at x 690 to 715 from y 6 to 195 and a horizontal leg at y 170 to 195 from x
        // 690 to 878, meeting the outline band at the top right.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(852.540650000000000000, 194.892090000000000000);
        ((GeneralPath) shape).lineTo(690.206900000000000000, 194.892090000000000000);
        ((GeneralPath) shape).lineTo(690.206900000000000000, 30.910440000000000000);
        ((GeneralPath) shape).lineTo(689.871150000000000000, 6.189581000000000000);
        ((GeneralPath) shape).lineTo(714.927800000000000000, 6.189581000000000000);
        ((GeneralPath) shape).lineTo(714.927800000000000000, 170.171230000000000000);
        ((GeneralPath) shape).lineTo(878.085400000000000000, 170.171230000000000000);
        ((GeneralPath) shape).lineTo(878.085400000000000000, 194.892090000000000000);
        ((GeneralPath) shape).lineTo(852.540650000000000000, 194.892090000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_12__transform);

        g.setTransform(saved_11__transform);

        // Back to the transform current before the outline groups began; the grey and red groups
        // that follow start from that same state.
        g.setTransform(saved_7__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_14__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_15__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_16__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Dark grey (88, 89, 91) triangle with corners near (233, 456), (117, 704) and (209, 755),
        // drawn in the lower left over the body.
        paint = new Color(88, 89, 91, 255);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(233.392910000000000000, 456.100980000000000000);
        ((GeneralPath) shape).lineTo(116.560720000000000000, 704.134700000000000000);
        ((GeneralPath) shape).lineTo(208.880360000000000000, 755.082300000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_16__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_17__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        paint = new Color(88, 89, 91, 255);

        // Five-sided dark grey piece reaching near (5, 941) and (187, 1021). These points lie
        // within about 1.5 units of the body polygon's lower left corners, so the piece covers
        // that corner of the body.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(193.676670000000000000, 940.795800000000000000);
        ((GeneralPath) shape).lineTo(187.482000000000000000, 1020.587460000000000000);
        ((GeneralPath) shape).lineTo(5.134958700000000000, 940.795800000000000000);
        ((GeneralPath) shape).lineTo(69.092910000000000000, 804.950500000000000000);
        ((GeneralPath) shape).lineTo(200.374300000000000000, 858.831200000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_17__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_18__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Lighter grey (146, 148, 151) quadrilateral from an apex near (245, 456) down to (199,
        // 1021) and out to (474, 941). It is drawn after the dark pieces, so it covers them where
        // they overlap.
        paint = new Color(146, 148, 151, 255);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(474.432220000000000000, 940.795800000000000000);
        ((GeneralPath) shape).lineTo(199.433010000000000000, 1020.587460000000000000);
        ((GeneralPath) shape).lineTo(205.304340000000000000, 940.795800000000000000);
        ((GeneralPath) shape).lineTo(245.217710000000000000, 456.100980000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_18__transform);

        // Ends the grey groups and returns to the transform saved when they began, before the
        // first set of red bands.
        g.setTransform(saved_15__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_19__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_20__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // Three bands follow in a fixed order: (127, 20, 22), then (190, 32, 37), then (220, 67,
        // 38). Each is a slanted quadrilateral about 25 units tall, stacked downward between x
        // about 72 and 208 and y about 710 and 851.
        paint = new Color(127, 20, 22, 255);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(208.174380000000000000, 763.693050000000000000);
        ((GeneralPath) shape).lineTo(113.562950000000000000, 710.498960000000000000);
        ((GeneralPath) shape).lineTo(101.914670000000000000, 735.228150000000000000);
        ((GeneralPath) shape).lineTo(206.173980000000000000, 788.092160000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_20__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_21__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        paint = new Color(190, 32, 37, 255);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(205.550840000000000000, 795.692500000000000000);
        ((GeneralPath) shape).lineTo(98.714676000000000000, 742.021700000000000000);
        ((GeneralPath) shape).lineTo(87.185715000000000000, 766.497600000000000000);
        ((GeneralPath) shape).lineTo(203.561190000000000000, 819.960450000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_21__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_22__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The third band's top edge, from (84, 773) to (203, 827), runs close to the second band's
        // lower edge, so the three read as one striped strip.
        paint = new Color(220, 67, 38, 255);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(200.944060000000000000, 851.330750000000000000);
        ((GeneralPath) shape).lineTo(72.292910000000000000, 798.114900000000000000);
        ((GeneralPath) shape).lineTo(83.901260000000000000, 773.470460000000000000);
        ((GeneralPath) shape).lineTo(202.956000000000000000, 827.342000000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_22__transform);

        // Restores the transform from before the left-hand red bands.
        g.setTransform(saved_19__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_23__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_24__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // A second set of three bands in the same three reds and the same order. These fan out
        // from the vertical line x = 510.85 toward the lower left, between y about 540 and 772.
        paint = new Color(127, 20, 22, 255);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(510.848700000000000000, 609.509300000000000000);
        ((GeneralPath) shape).lineTo(510.848700000000000000, 540.265900000000000000);
        ((GeneralPath) shape).lineTo(330.609770000000000000, 612.824950000000000000);
        ((GeneralPath) shape).lineTo(352.837460000000000000, 658.728940000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_24__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_25__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        paint = new Color(190, 32, 37, 255);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(510.848700000000000000, 690.539730000000000000);
        ((GeneralPath) shape).lineTo(510.848700000000000000, 623.848800000000000000);
        ((GeneralPath) shape).lineTo(357.687440000000000000, 668.745000000000000000);
        ((GeneralPath) shape).lineTo(379.963170000000000000, 714.543950000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_25__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_26__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The last band has a nearly horizontal lower edge at y about 771.6, unlike the slanted
        // edges of the two bands above it.
        paint = new Color(220, 67, 38, 255);

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(510.848700000000000000, 705.026860000000000000);
        ((GeneralPath) shape).lineTo(510.848700000000000000, 771.607360000000000000);
        ((GeneralPath) shape).lineTo(407.509120000000000000, 771.635300000000000000);
        ((GeneralPath) shape).lineTo(385.460660000000000000, 726.101440000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_26__transform);

        g.setTransform(saved_23__transform);

        // Returns past both red sets and the grey groups to the transform saved before all of
        // them.
        g.setTransform(saved_14__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_27__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_29__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        // The final three teal paths share the band of y about 229 to 446. Drawn last, they sit on
        // top of the body and every earlier layer.
        paint = new Color(21, 103, 119, 255);

        // Straight-edged outline spanning x about 222 to 509, closed back at its starting point
        // (405, 444).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(405.140500000000000000, 443.987640000000000000);
        ((GeneralPath) shape).lineTo(363.544250000000000000, 320.196840000000000000);
        ((GeneralPath) shape).lineTo(361.214630000000000000, 320.196840000000000000);
        ((GeneralPath) shape).lineTo(317.288760000000000000, 443.987640000000000000);
        ((GeneralPath) shape).lineTo(289.668800000000000000, 443.987640000000000000);
        ((GeneralPath) shape).lineTo(221.783700000000000000, 230.681260000000000000);
        ((GeneralPath) shape).lineTo(248.405200000000000000, 230.681260000000000000);
        ((GeneralPath) shape).lineTo(252.065490000000000000, 251.312840000000000000);
        ((GeneralPath) shape).lineTo(303.978240000000000000, 414.371200000000000000);
        ((GeneralPath) shape).lineTo(306.307400000000000000, 414.371200000000000000);
        ((GeneralPath) shape).lineTo(352.229770000000000000, 284.590030000000000000);
        ((GeneralPath) shape).lineTo(334.260470000000000000, 230.681260000000000000);
        ((GeneralPath) shape).lineTo(361.547300000000000000, 230.681260000000000000);
        ((GeneralPath) shape).lineTo(366.539180000000000000, 253.642440000000000000);
        ((GeneralPath) shape).lineTo(419.116820000000000000, 414.371200000000000000);
        ((GeneralPath) shape).lineTo(421.113770000000000000, 414.371200000000000000);
        ((GeneralPath) shape).lineTo(479.016420000000000000, 252.643980000000000000);
        ((GeneralPath) shape).lineTo(484.007840000000000000, 230.681260000000000000);
        ((GeneralPath) shape).lineTo(509.298200000000000000, 230.681260000000000000);
        ((GeneralPath) shape).lineTo(432.760470000000000000, 443.987640000000000000);
        ((GeneralPath) shape).lineTo(405.140500000000000000, 443.987640000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_29__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_30__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        paint = new Color(21, 103, 119, 255);

        // Built from cubic curves joined by short straight segments, between x about 517 and 646.
        // Each curveTo takes two control points and then the end point, so the first two pairs
        // bend the curve without lying on it.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(639.749200000000000000, 239.000340000000000000);
        ((GeneralPath) shape).lineTo(635.423160000000000000, 264.623800000000000000);
        ((GeneralPath) shape).lineTo(630.764830000000000000, 265.954960000000000000);
        ((GeneralPath) shape).curveTo(
                617.786500000000000000, 255.971600000000000000,
                602.811300000000000000, 250.647490000000000000,
                588.835400000000000000, 250.647490000000000000);
        ((GeneralPath) shape).curveTo(
                562.878850000000000000, 250.647490000000000000,
                548.569800000000000000, 268.617220000000000000,
                548.569800000000000000, 285.255830000000000000);
        ((GeneralPath) shape).curveTo(
                548.569800000000000000, 327.850560000000000000,
                646.072270000000000000, 323.524480000000000000,
                646.072270000000000000, 385.086980000000000000);
        ((GeneralPath) shape).curveTo(
                646.072270000000000000, 418.364170000000000000,
                617.453370000000000000, 446.317230000000000000,
                574.526400000000000000, 446.317230000000000000);
        ((GeneralPath) shape).curveTo(
                556.223600000000000000, 446.317230000000000000,
                534.926200000000000000, 441.325350000000000000,
                517.289550000000000000, 431.342470000000000000);
        ((GeneralPath) shape).lineTo(520.617200000000000000, 404.055180000000000000);
        ((GeneralPath) shape).lineTo(524.277950000000000000, 402.391360000000000000);
        ((GeneralPath) shape).curveTo(
                540.583860000000000000, 418.364170000000000000,
                561.215000000000000000, 424.686740000000000000,
                577.188700000000000000, 424.686740000000000000);
        ((GeneralPath) shape).curveTo(
                603.809750000000000000, 424.686740000000000000,
                619.783450000000000000, 407.050140000000000000,
                619.783450000000000000, 388.747700000000000000);
        ((GeneralPath) shape).curveTo(
                619.783450000000000000, 343.823360000000000000,
                522.614140000000000000, 350.145970000000000000,
                522.614140000000000000, 288.250800000000000000);
        ((GeneralPath) shape).curveTo(
                522.614140000000000000, 255.306260000000000000,
                550.899000000000000000, 229.017440000000000000,
                592.163000000000000000, 229.017440000000000000);
        ((GeneralPath) shape).curveTo(
                604.808200000000000000, 229.017440000000000000,
                621.779500000000000000, 231.679280000000000000,
                639.749200000000000000, 239.000340000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(saved_30__transform);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0f * origAlpha)));

        AffineTransform saved_31__transform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));

        paint = new Color(21, 103, 119, 255);

        // Two closed subpaths in one shape. GeneralPath() uses the non-zero winding rule. The
        // outer loop runs right along the top and back along the bottom, while the inner loop from
        // (749, 347) runs the opposite way. Their winding counts cancel inside the inner loop, so
        // that region stays unfilled and shows the layers beneath.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(753.222660000000000000, 230.348590000000000000);
        ((GeneralPath) shape).curveTo(
                794.818900000000000000, 230.348590000000000000,
                818.445430000000000000, 252.643980000000000000,
                818.445430000000000000, 292.909550000000000000);
        ((GeneralPath) shape).curveTo(
                818.445430000000000000, 340.163060000000000000,
                788.829000000000000000, 369.114170000000000000,
                738.912800000000000000, 369.114170000000000000);
        ((GeneralPath) shape).lineTo(713.622440000000000000, 369.114170000000000000);
        ((GeneralPath) shape).lineTo(713.622440000000000000, 377.433230000000000000);
        ((GeneralPath) shape).lineTo(714.954000000000000000, 443.987640000000000000);
        ((GeneralPath) shape).lineTo(687.998960000000000000, 443.987640000000000000);
        ((GeneralPath) shape).lineTo(689.662800000000000000, 379.762850000000000000);
        ((GeneralPath) shape).lineTo(687.998960000000000000, 230.681260000000000000);
        ((GeneralPath) shape).lineTo(753.222660000000000000, 230.348590000000000000);
        ((GeneralPath) shape).closePath();

        ((GeneralPath) shape).moveTo(748.896550000000000000, 347.484130000000000000);
        ((GeneralPath) shape).curveTo(
                776.516050000000000000, 343.158020000000000000,
                791.158140000000000000, 325.188300000000000000,
                791.158140000000000000, 295.238700000000000000);
        ((GeneralPath) shape).curveTo(
                791.158140000000000000, 266.620300000000000000,
                775.850700000000000000, 253.309770000000000000,
                747.232700000000000000, 252.311310000000000000);
        ((GeneralPath) shape).lineTo(714.954000000000000000, 253.309770000000000000);
        ((GeneralPath) shape).lineTo(713.955570000000000000, 346.818330000000000000);
        ((GeneralPath) shape).lineTo(748.896550000000000000, 347.484130000000000000);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        // Innermost group first, then its parent, mirroring the order in which they were saved.
        g.setTransform(saved_31__transform);

        g.setTransform(saved_27__transform);

        // saved_3 was taken before the first group transform was concatenated, so restoring it
        // undoes everything the groups applied.
        g.setTransform(saved_3__transform);

        // After this, g maps coordinates exactly as it did when paint was called.
        g.setTransform(saved_4__transform);
    }

    /**
     * Left edge of the design box in design units; paintIcon shifts by its negation so that this x
     * lands on the icon's x.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Top of the design box. Because the scale is applied before this shift, the -2 is in design
     * units: design y 2 lands on the icon's y pixel, and anything drawn above it, such as the
     * rectangle starting at y 1.03, falls above the icon's top.
     */
    public static int getOrigY() {
        return 2;
    }

    /**
     * Design width used as the divisor for the horizontal scale in paintIcon; with getOrigX it
     * spans x 0 to 1028.
     */
    public static int getOrigWidth() {
        return 1028;
    }

    /**
     * Design height used as the divisor for the vertical scale; with getOrigY the box spans y 2 to
     * 1029.
     */
    public static int getOrigHeight() {
        return 1027;
    }

    /**
     * Requested size in pixels, starting at the design size of 1028 by 1027. An icon painted
     * before setDimension is drawn at scale min(1028/1028, 1027/1027) = 1.0.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Reports the requested height, not the drawn height; when the requested aspect ratio differs
     * from the design's, the drawing is shorter than reported on one axis.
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
     * Replaces both size fields, which later paintIcon calls read. A null argument throws
     * NullPointerException on the field access, and a zero width or height makes the scale 0, so
     * nothing shows.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Draws on a copy so the hint, translation, scale and the composite that paint sets never
        // reach the caller's Graphics. A Graphics that is not a Graphics2D makes this cast throw
        // ClassCastException.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Transforms are concatenated in call order, so points are scaled first and then moved to
        // (x, y). A design point (px, py) ends at x + (px - 0) * coef, y + (py - 2) * coef.
        g2d.translate(x, y);
        double coef1 = (double) this.width / getOrigWidth();
        double coef2 = (double) this.height / getOrigHeight();
        // Taking the smaller factor keeps the design's aspect ratio and fits it inside the box.
        // Example at 64 by 32: coef1 = 64/1028 ≈ 0.0623 and coef2 = 32/1027 ≈ 0.0312, so coef ≈
        // 0.0312, and the drawing is about 32 by 32, leaving the right half empty.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint restores the transform it started with, so this scale and translation are still on
        // g2d afterwards; dispose discards them along with the copy.
        paint(g2d);
        g2d.dispose();
    }
}
