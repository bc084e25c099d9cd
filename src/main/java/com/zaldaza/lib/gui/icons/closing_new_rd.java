/*
 * Draws a fixed vector picture with Java2D and offers it as a Flamingo ResizableIcon that can be
 * painted at a chosen size. The static paint method holds all the geometry in a design space of
 * 127 by 128 units and draws it in painter's order: a bordered panel of filled cells, then a
 * jagged burst over its upper right, then a ringed white disc with gradient-filled regions and a
 * trail of shrinking shaded dots. paintIcon works on a copy of the caller's Graphics, scales the
 * design space by the smaller of the width and height ratios, moves the design origin to the
 * requested x and y, and hands the copy to paint. Width and height start at the design size, and
 * only setDimension changes them.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Keeps one mutable target size per instance in width and height and reads the design size from
 * the static getOrig methods. Components that share one instance paint it at whichever size was
 * set last.
 */
public class closing_new_rd implements ResizableIcon {
    /**
     * Target width in pixels, returned by getIconWidth and used as the numerator of paintIcon's
     * horizontal scale ratio.
     */
    int width;
    /**
     * Target height in pixels, returned by getIconHeight and used as the numerator of paintIcon's
     * vertical scale ratio.
     */
    int height;

    {
        // Runs before any constructor body, so a new icon reports 127 by 128 until setDimension is
        // called. Painting at that size gives a scale of min(127 / 127, 128 / 128) = 1, so design
        // units map one to one onto pixels.
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Paints this vector icon.
     *
     * @param g Graphics context.
     */
    public static void paint(Graphics2D g) {
        // Starting alpha for every group below. It stays 1 unless the incoming composite is an
        // AlphaComposite using SRC_OVER, in which case that alpha is taken over so the whole
        // picture fades with the caller's translucency.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            // Only SRC_OVER alpha is carried over. An AlphaComposite with another rule, or a
            // composite of another class, is replaced, and the picture is drawn fully opaque with
            // SRC_OVER. Example: a caller composite of SRC_OVER at 0.4 makes origAlpha 0.4, and
            // every later getInstance call then uses 0.4 * 1.0 = 0.4.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Transform on entry, restored as the very last step so that the caller's coordinate
        // system, such as the scale set up by paintIcon, is the same after return as before.
        AffineTransform defaultTransform = g.getTransform();
        // setComposite replaces the composite rather than combining with it. Each group below
        // repeats this call with a factor of 1.0, so every shape draws at the same alpha and no
        // group's translucency compounds on another's.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform0 = g.getTransform();
        // Each group below saves the current transform, composes its own matrix, draws, and
        // restores the saved matrix. All the matrices here are identity, so every coordinate is
        // read directly in design space. Restores must unwind in the reverse order of the saves,
        // or a later group would start from a sibling's transform.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Light gray backing for the whole panel, spanning x 2.334 to 109.334 and y 19.5 to 127.
        // The border drawn next has its 2-unit band from 1.334 to 3.334 on the left, so the band
        // straddles this fill's edge by 1 unit on each side and hides it.
        Paint paint = new Color(231, 231, 231, 255);
        Rectangle2D rect = new Rectangle2D.Double(2.3340001106262207, 19.5, 107.0, 107.5);
        g.setPaint(paint);
        g.fill(rect
        );
        g.setTransform(defaultTransform5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint0 = new Color(1, 1, 1, 255);
        // Border built as two rectangular sub-paths, an inner one from 3.334 to 108.334 and an
        // outer one from 1.334 to 110.334. The inner one runs down, left, up and right, while the
        // outer one runs left, down, right and up. Because they turn in opposite senses, the
        // default non-zero winding rule fills only the 2-unit band between them, so filling
        // produces a frame instead of a solid block.
        Shape shape0 = new GeneralPath();
        ((GeneralPath) shape0).moveTo(108.334, 20.5);
        ((GeneralPath) shape0).lineTo(108.334, 126.0);
        ((GeneralPath) shape0).lineTo(3.3339996, 126.0);
        ((GeneralPath) shape0).lineTo(3.3339996, 20.5);
        ((GeneralPath) shape0).lineTo(108.334, 20.5);
        ((GeneralPath) shape0).moveTo(110.334, 18.5);
        ((GeneralPath) shape0).lineTo(1.3339996, 18.5);
        ((GeneralPath) shape0).lineTo(1.3339996, 128.0);
        ((GeneralPath) shape0).lineTo(110.334, 128.0);
        ((GeneralPath) shape0).lineTo(110.334, 18.5);
        ((GeneralPath) shape0).lineTo(110.334, 18.5);
        ((GeneralPath) shape0).closePath();
        // Filled rather than stroked, so the current Stroke plays no part. The band width comes
        // entirely from the gap between the two sub-paths.
        g.setPaint(paint0);
        g.fill(shape0
        );
        g.setTransform(defaultTransform6);
        // Two restores in a row unwind two nesting levels, first the border's own group and then
        // the group opened at defaultTransform4. The header band that follows therefore starts
        // from the same transform the panel did.
        g.setTransform(defaultTransform4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint1 = new Color(153, 154, 158, 255);
        // Gray header band from x 6.334 to 102.561 and y 26 to 54.944. Its ring border, drawn
        // next, has an outer edge from 5.334 to 103.561 and an inner edge from 7.334 to 101.561,
        // so again the band straddles the fill's edge by 1 unit.
        Rectangle2D rect0 = new Rectangle2D.Double(6.334000110626221, 26.0, 96.22699737548828, 28.944000244140625);
        g.setPaint(paint1);
        g.fill(rect0
        );
        g.setTransform(defaultTransform8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint2 = new Color(1, 1, 1, 255);
        // Same opposite-direction ring as the panel border. The outer sub-path adds extra points
        // on its straight edges near each corner; they lie on those edges, so the filled region is
        // unchanged.
        Shape shape1 = new GeneralPath();
        ((GeneralPath) shape1).moveTo(101.561, 27.0);
        ((GeneralPath) shape1).lineTo(101.561, 53.944);
        ((GeneralPath) shape1).lineTo(7.334, 53.944);
        ((GeneralPath) shape1).lineTo(7.334, 27.0);
        ((GeneralPath) shape1).lineTo(101.561, 27.0);
        ((GeneralPath) shape1).moveTo(103.561, 25.0);
        ((GeneralPath) shape1).lineTo(101.561, 25.0);
        ((GeneralPath) shape1).lineTo(7.334, 25.0);
        ((GeneralPath) shape1).lineTo(5.334, 25.0);
        ((GeneralPath) shape1).lineTo(5.334, 27.0);
        ((GeneralPath) shape1).lineTo(5.334, 53.944);
        ((GeneralPath) shape1).lineTo(5.334, 55.944);
        ((GeneralPath) shape1).lineTo(7.334, 55.944);
        ((GeneralPath) shape1).lineTo(101.561, 55.944);
        ((GeneralPath) shape1).lineTo(103.561, 55.944);
        ((GeneralPath) shape1).lineTo(103.561, 53.944);
        ((GeneralPath) shape1).lineTo(103.561, 27.0);
        ((GeneralPath) shape1).lineTo(103.561, 25.0);
        ((GeneralPath) shape1).lineTo(103.561, 25.0);
        ((GeneralPath) shape1).closePath();
        g.setPaint(paint2);
        g.fill(shape1
        );
        g.setTransform(defaultTransform9);
        g.setTransform(defaultTransform7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint3 = new Color(255, 255, 255, 255);
        // Left white cell of the middle row, spanning x 6.334 to 40.001 and y 57.325 to 82.333.
        Rectangle2D rect1 = new Rectangle2D.Double(6.334000110626221, 57.32500076293945, 33.66699981689453, 25.007999420166016);
        g.setPaint(paint3);
        g.fill(rect1
        );
        g.setTransform(defaultTransform11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint4 = new Color(1, 1, 1, 255);
        // Left cell's border, with an outer edge from x 5.334 to 41.001. Its right band, from
        // 39.001 to 41.001, is later partly covered by the right cell's white fill, which starts
        // at x 38.001 and is drawn after this.
        Shape shape2 = new GeneralPath();
        ((GeneralPath) shape2).moveTo(39.001, 58.325);
        ((GeneralPath) shape2).lineTo(39.001, 81.333);
        ((GeneralPath) shape2).lineTo(7.334, 81.333);
        ((GeneralPath) shape2).lineTo(7.334, 58.325);
        ((GeneralPath) shape2).lineTo(39.001, 58.325);
        ((GeneralPath) shape2).moveTo(41.001, 56.325);
        ((GeneralPath) shape2).lineTo(39.001, 56.325);
        ((GeneralPath) shape2).lineTo(7.334, 56.325);
        ((GeneralPath) shape2).lineTo(5.334, 56.325);
        ((GeneralPath) shape2).lineTo(5.334, 58.325);
        ((GeneralPath) shape2).lineTo(5.334, 81.333);
        ((GeneralPath) shape2).lineTo(5.334, 83.333);
        ((GeneralPath) shape2).lineTo(7.334, 83.333);
        ((GeneralPath) shape2).lineTo(39.001, 83.333);
        ((GeneralPath) shape2).lineTo(41.001, 83.333);
        ((GeneralPath) shape2).lineTo(41.001, 81.333);
        ((GeneralPath) shape2).lineTo(41.001, 58.325);
        ((GeneralPath) shape2).lineTo(41.001, 56.325);
        ((GeneralPath) shape2).lineTo(41.001, 56.325);
        ((GeneralPath) shape2).closePath();
        g.setPaint(paint4);
        g.fill(shape2
        );
        g.setTransform(defaultTransform12);
        g.setTransform(defaultTransform10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint5 = new Color(255, 255, 255, 255);
        // Right cell fill, spanning x 38.001 to 102.561. It overlaps the left cell by 2 units, and
        // because it is drawn after the left cell's border it whitens that border's right band
        // between y 57.323 and 82.333.
        Rectangle2D rect2 = new Rectangle2D.Double(38.000999450683594, 57.323001861572266, 64.55999755859375, 25.010000228881836);
        g.setPaint(paint5);
        g.fill(rect2
        );
        g.setTransform(defaultTransform14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint6 = new Color(1, 1, 1, 255);
        // Right cell's border, with an outer edge starting at x 37.001. Its left band, from 37.001
        // to 39.001, becomes the visible divider between the two cells because it is drawn last in
        // this row. Drawing it before the right cell fill would let the fill cover the divider's
        // half from 38.001 to 39.001.
        Shape shape3 = new GeneralPath();
        ((GeneralPath) shape3).moveTo(101.561, 58.323);
        ((GeneralPath) shape3).lineTo(101.561, 81.333);
        ((GeneralPath) shape3).lineTo(39.000996, 81.333);
        ((GeneralPath) shape3).lineTo(39.000996, 58.322998);
        ((GeneralPath) shape3).lineTo(101.561, 58.322998);
        ((GeneralPath) shape3).moveTo(103.561, 56.323);
        ((GeneralPath) shape3).lineTo(101.561, 56.323);
        ((GeneralPath) shape3).lineTo(39.000996, 56.323);
        ((GeneralPath) shape3).lineTo(37.000996, 56.323);
        ((GeneralPath) shape3).lineTo(37.000996, 58.323);
        ((GeneralPath) shape3).lineTo(37.000996, 81.333);
        ((GeneralPath) shape3).lineTo(37.000996, 83.333);
        ((GeneralPath) shape3).lineTo(39.000996, 83.333);
        ((GeneralPath) shape3).lineTo(101.561, 83.333);
        ((GeneralPath) shape3).lineTo(103.561, 83.333);
        ((GeneralPath) shape3).lineTo(103.561, 81.333);
        ((GeneralPath) shape3).lineTo(103.561, 58.322998);
        ((GeneralPath) shape3).lineTo(103.561, 56.323);
        ((GeneralPath) shape3).lineTo(103.561, 56.323);
        ((GeneralPath) shape3).closePath();
        g.setPaint(paint6);
        g.fill(shape3
        );
        g.setTransform(defaultTransform15);
        g.setTransform(defaultTransform13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint7 = new Color(231, 231, 231, 255);
        // Lower light gray block spanning x 6.498 to 102.725 and y 84.667 to 121.25, shifted 0.164
        // to the right of the cells above. Its ring border follows with the same 1-unit straddle,
        // from 5.498 to 103.725.
        Rectangle2D rect3 = new Rectangle2D.Double(6.498000144958496, 84.66699981689453, 96.22699737548828, 36.58300018310547);
        g.setPaint(paint7);
        g.fill(rect3
        );
        g.setTransform(defaultTransform17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint8 = new Color(1, 1, 1, 255);
        Shape shape4 = new GeneralPath();
        ((GeneralPath) shape4).moveTo(101.725, 85.667);
        ((GeneralPath) shape4).lineTo(101.725, 120.25);
        ((GeneralPath) shape4).lineTo(7.498, 120.25);
        ((GeneralPath) shape4).lineTo(7.498, 85.667);
        ((GeneralPath) shape4).lineTo(101.725, 85.667);
        ((GeneralPath) shape4).moveTo(103.725, 83.667);
        ((GeneralPath) shape4).lineTo(101.725, 83.667);
        ((GeneralPath) shape4).lineTo(7.498, 83.667);
        ((GeneralPath) shape4).lineTo(5.498, 83.667);
        ((GeneralPath) shape4).lineTo(5.498, 85.667);
        ((GeneralPath) shape4).lineTo(5.498, 120.25);
        ((GeneralPath) shape4).lineTo(5.498, 122.25);
        ((GeneralPath) shape4).lineTo(7.498, 122.25);
        ((GeneralPath) shape4).lineTo(101.725, 122.25);
        ((GeneralPath) shape4).lineTo(103.725, 122.25);
        ((GeneralPath) shape4).lineTo(103.725, 120.25);
        ((GeneralPath) shape4).lineTo(103.725, 85.667);
        ((GeneralPath) shape4).lineTo(103.725, 83.667);
        ((GeneralPath) shape4).lineTo(103.725, 83.667);
        ((GeneralPath) shape4).closePath();
        g.setPaint(paint8);
        g.fill(shape4
        );
        g.setTransform(defaultTransform18);
        g.setTransform(defaultTransform16);
        // Leaves every panel group and returns to the transform saved at defaultTransform3 before
        // the burst is drawn. From here on, each shape paints over the panel wherever they
        // overlap.
        g.setTransform(defaultTransform3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint9 = new Color(249, 235, 36, 255);
        // Yellow body of the burst: a closed path that alternates straight spokes with short
        // curves rounding each tip. It reaches from x 39.439 to 126.649 and from y 2.412 to
        // 88.638, so it covers the panel's upper right and sticks out past the panel's top at y
        // 18.5 and its right edge at x 110.334.
        Shape shape5 = new GeneralPath();
        ((GeneralPath) shape5).moveTo(75.508, 88.638);
        ((GeneralPath) shape5).curveTo(75.425, 88.638, 75.341, 88.63, 75.256004, 88.617);
        ((GeneralPath) shape5).curveTo(74.642006, 88.507996, 74.16901, 88.004, 74.103004, 87.381);
        ((GeneralPath) shape5).lineTo(71.818, 66.398994);
        ((GeneralPath) shape5).lineTo(53.005, 76.104);
        ((GeneralPath) shape5).curveTo(52.799, 76.20799, 52.577, 76.259995, 52.358, 76.259995);
        ((GeneralPath) shape5).curveTo(51.981003, 76.259995, 51.608, 76.10999, 51.335003, 75.82199);
        ((GeneralPath) shape5).curveTo(50.901005, 75.36899, 50.819004, 74.68299, 51.132004, 74.13799);
        ((GeneralPath) shape5).lineTo(61.657005, 55.830994);
        ((GeneralPath) shape5).lineTo(40.713005, 52.660995);
        ((GeneralPath) shape5).curveTo(40.092007, 52.566994, 39.609005, 52.074997, 39.525005, 51.453995);
        ((GeneralPath) shape5).curveTo(39.439007, 50.832996, 39.775005, 50.228996, 40.347004, 49.973995);
        ((GeneralPath) shape5).lineTo(59.664, 41.326996);
        ((GeneralPath) shape5).lineTo(44.596, 26.504);
        ((GeneralPath) shape5).curveTo(44.149002, 26.064, 44.044003, 25.382, 44.34, 24.829);
        ((GeneralPath) shape5).curveTo(44.59, 24.363, 45.073, 24.082, 45.586, 24.082);
        ((GeneralPath) shape5).curveTo(45.682, 24.082, 45.777, 24.092001, 45.875, 24.112001);
        ((GeneralPath) shape5).lineTo(66.608, 28.428001);
        ((GeneralPath) shape5).lineTo(63.158, 7.6050014);
        ((GeneralPath) shape5).curveTo(63.054, 6.9860015, 63.372, 6.3750014, 63.934002, 6.1010017);
        ((GeneralPath) shape5).curveTo(64.131004, 6.006002, 64.342, 5.9590015, 64.55, 5.9590015);
        ((GeneralPath) shape5).curveTo(64.94, 5.9590015, 65.32101, 6.1200013, 65.596, 6.4210014);
        ((GeneralPath) shape5).lineTo(79.826004, 22.061);
        ((GeneralPath) shape5).lineTo(89.32001, 3.191);
        ((GeneralPath) shape5).curveTo(89.56401, 2.708, 90.05601, 2.412, 90.58401, 2.412);
        ((GeneralPath) shape5).curveTo(90.66701, 2.412, 90.75101, 2.419, 90.83501, 2.434);
        ((GeneralPath) shape5).curveTo(91.452, 2.546, 91.922005, 3.049, 91.98801, 3.672);
        ((GeneralPath) shape5).lineTo(94.27901, 24.655998);
        ((GeneralPath) shape5).lineTo(113.09201, 14.945998);
        ((GeneralPath) shape5).curveTo(113.29701, 14.839998, 113.52201, 14.787998, 113.74001, 14.787998);
        ((GeneralPath) shape5).curveTo(114.11701, 14.787998, 114.48901, 14.938998, 114.76102, 15.224998);
        ((GeneralPath) shape5).curveTo(115.193016, 15.678999, 115.277016, 16.362999, 114.96302, 16.906998);
        ((GeneralPath) shape5).lineTo(104.43702, 35.220997);
        ((GeneralPath) shape5).lineTo(125.37702, 38.386997);
        ((GeneralPath) shape5).curveTo(125.997025, 38.482, 126.48102, 38.972996, 126.565025, 39.593998);
        ((GeneralPath) shape5).curveTo(126.649025, 40.217, 126.315025, 40.82, 125.74303, 41.074997);
        ((GeneralPath) shape5).lineTo(106.43002, 49.724);
        ((GeneralPath) shape5).lineTo(121.49303, 64.546);
        ((GeneralPath) shape5).curveTo(121.93803, 64.987, 122.04403, 65.669, 121.748024, 66.22);
        ((GeneralPath) shape5).curveTo(121.498024, 66.689, 121.01502, 66.968, 120.50102, 66.968);
        ((GeneralPath) shape5).curveTo(120.40502, 66.968, 120.31002, 66.958, 120.21302, 66.939);
        ((GeneralPath) shape5).lineTo(99.484024, 62.625004);
        ((GeneralPath) shape5).lineTo(102.92902, 83.449005);
        ((GeneralPath) shape5).curveTo(103.03302, 84.06801, 102.71403, 84.678, 102.150024, 84.953);
        ((GeneralPath) shape5).curveTo(101.956024, 85.049, 101.745026, 85.094, 101.536026, 85.094);
        ((GeneralPath) shape5).curveTo(101.14603, 85.094, 100.76502, 84.934, 100.48903, 84.631004);
        ((GeneralPath) shape5).lineTo(86.263, 68.991);
        ((GeneralPath) shape5).lineTo(76.769, 87.862);
        ((GeneralPath) shape5).curveTo(76.526, 88.345, 76.033, 88.638, 75.508, 88.638);
        ((GeneralPath) shape5).closePath();
        // Filled before the orange outline so that the outline's band covers the rim of this fill.
        g.setPaint(paint9);
        g.fill(shape5
        );
        g.setTransform(defaultTransform20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint10 = new Color(241, 92, 45, 255);
        // Orange outline built from two sub-paths. The first traces a sharp-cornered copy of the
        // burst just inside the yellow edge; for example, its inner corner at (93.103, 26.859) is
        // closer to the middle than the yellow corner at (94.279, 24.656). The second traces a
        // larger copy with rounded tips that turns the opposite way. The non-zero rule therefore
        // fills only the band between them, which overlaps the yellow rim.
        Shape shape6 = new GeneralPath();
        ((GeneralPath) shape6).moveTo(90.587, 3.827);
        ((GeneralPath) shape6).lineTo(93.103, 26.859);
        ((GeneralPath) shape6).lineTo(113.746994, 16.203999);
        ((GeneralPath) shape6).lineTo(102.187, 36.309);
        ((GeneralPath) shape6).lineTo(125.17, 39.786);
        ((GeneralPath) shape6).lineTo(103.97, 49.281998);
        ((GeneralPath) shape6).lineTo(120.506, 65.555);
        ((GeneralPath) shape6).lineTo(97.756996, 60.821);
        ((GeneralPath) shape6).lineTo(101.537994, 83.678);
        ((GeneralPath) shape6).lineTo(85.926, 66.515);
        ((GeneralPath) shape6).lineTo(75.507, 87.224);
        ((GeneralPath) shape6).lineTo(72.999, 64.195);
        ((GeneralPath) shape6).lineTo(52.355003, 74.845);
        ((GeneralPath) shape6).lineTo(63.911003, 54.743004);
        ((GeneralPath) shape6).lineTo(40.923004, 51.264004);
        ((GeneralPath) shape6).lineTo(62.130005, 41.771004);
        ((GeneralPath) shape6).lineTo(45.587, 25.496);
        ((GeneralPath) shape6).lineTo(68.343, 30.233);
        ((GeneralPath) shape6).lineTo(64.554, 7.372999);
        ((GeneralPath) shape6).lineTo(80.168, 24.533998);
        ((GeneralPath) shape6).lineTo(90.587, 3.827);
        ((GeneralPath) shape6).moveTo(90.586, 0.999);
        ((GeneralPath) shape6).curveTo(89.531, 0.999, 88.547, 1.59, 88.062, 2.556);
        ((GeneralPath) shape6).lineTo(79.493996, 19.588);
        ((GeneralPath) shape6).lineTo(66.646, 5.47);
        ((GeneralPath) shape6).curveTo(66.097, 4.8659997, 65.333, 4.5449996, 64.552, 4.5449996);
        ((GeneralPath) shape6).curveTo(64.136, 4.5449996, 63.714, 4.6379995, 63.322002, 4.8279996);
        ((GeneralPath) shape6).curveTo(62.194004, 5.3749995, 61.561, 6.5989995, 61.766003, 7.8349996);
        ((GeneralPath) shape6).lineTo(64.879005, 26.623);
        ((GeneralPath) shape6).lineTo(46.164005, 22.727999);
        ((GeneralPath) shape6).curveTo(45.973003, 22.687998, 45.777004, 22.668, 45.587006, 22.668);
        ((GeneralPath) shape6).curveTo(44.561005, 22.668, 43.594006, 23.230999, 43.094006, 24.161999);
        ((GeneralPath) shape6).curveTo(42.503006, 25.267998, 42.710007, 26.631998, 43.606007, 27.512);
        ((GeneralPath) shape6).lineTo(57.196007, 40.884);
        ((GeneralPath) shape6).lineTo(39.768005, 48.683);
        ((GeneralPath) shape6).curveTo(38.622005, 49.197, 37.953007, 50.404, 38.122005, 51.648);
        ((GeneralPath) shape6).curveTo(38.291004, 52.89, 39.260006, 53.875, 40.501007, 54.059998);
        ((GeneralPath) shape6).lineTo(59.398006, 56.919);
        ((GeneralPath) shape6).lineTo(49.904007, 73.435);
        ((GeneralPath) shape6).curveTo(49.279007, 74.522995, 49.445007, 75.89, 50.312008, 76.796);
        ((GeneralPath) shape6).curveTo(50.85901, 77.369995, 51.60301, 77.671, 52.35701, 77.671);
        ((GeneralPath) shape6).curveTo(52.79601, 77.671, 53.24201, 77.567, 53.652008, 77.357994);
        ((GeneralPath) shape6).lineTo(70.632, 68.59599);
        ((GeneralPath) shape6).lineTo(72.69501, 87.532);
        ((GeneralPath) shape6).curveTo(72.83201, 88.778, 73.769005, 89.785995, 75.005005, 90.008995);
        ((GeneralPath) shape6).curveTo(75.173004, 90.03999, 75.341, 90.05399, 75.51, 90.05399);
        ((GeneralPath) shape6).curveTo(76.563, 90.05399, 77.548004, 89.464, 78.033005, 88.496994);
        ((GeneralPath) shape6).lineTo(86.601006, 71.46399);
        ((GeneralPath) shape6).lineTo(99.44701, 85.58299);
        ((GeneralPath) shape6).curveTo(99.99601, 86.187996, 100.76001, 86.508995, 101.54001, 86.508995);
        ((GeneralPath) shape6).curveTo(101.95701, 86.508995, 102.378006, 86.41699, 102.77101, 86.226);
        ((GeneralPath) shape6).curveTo(103.89801, 85.681, 104.53301, 84.456, 104.32901, 83.22);
        ((GeneralPath) shape6).lineTo(101.22101, 64.431);
        ((GeneralPath) shape6).lineTo(119.93201, 68.326996);
        ((GeneralPath) shape6).curveTo(120.12301, 68.366, 120.31701, 68.38799, 120.508, 68.38799);
        ((GeneralPath) shape6).curveTo(121.533005, 68.38799, 122.50101, 67.82499, 123.0, 66.89399);
        ((GeneralPath) shape6).curveTo(123.592, 65.78899, 123.385, 64.42499, 122.49, 63.54399);
        ((GeneralPath) shape6).lineTo(108.904, 50.17099);
        ((GeneralPath) shape6).lineTo(126.326996, 42.36799);
        ((GeneralPath) shape6).curveTo(127.473, 41.85499, 128.142, 40.648987, 127.973, 39.40599);
        ((GeneralPath) shape6).curveTo(127.805, 38.16199, 126.835, 37.17799, 125.594, 36.99199);
        ((GeneralPath) shape6).lineTo(106.698, 34.133987);
        ((GeneralPath) shape6).lineTo(116.193, 17.613987);
        ((GeneralPath) shape6).curveTo(116.818, 16.526987, 116.655, 15.156987, 115.788, 14.250987);
        ((GeneralPath) shape6).curveTo(115.241005, 13.6789875, 114.498, 13.375987, 113.743004, 13.375987);
        ((GeneralPath) shape6).curveTo(113.303, 13.375987, 112.857, 13.479987, 112.44601, 13.690987);
        ((GeneralPath) shape6).lineTo(95.464005, 22.455986);
        ((GeneralPath) shape6).lineTo(93.397, 3.52);
        ((GeneralPath) shape6).curveTo(93.26, 2.274, 92.32201, 1.267, 91.088005, 1.0439999);
        ((GeneralPath) shape6).curveTo(90.921, 1.014, 90.753, 0.999, 90.586, 0.999);
        ((GeneralPath) shape6).lineTo(90.586, 0.999);
        ((GeneralPath) shape6).closePath();
        g.setPaint(paint10);
        g.fill(shape6
        );
        g.setTransform(defaultTransform21);
        // Unwinds the outline's group and then the burst's enclosing group, in that order, so the
        // circle groups open from the transform saved at defaultTransform19.
        g.setTransform(defaultTransform19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint11 = new Color(255, 255, 255, 255);
        // White disc centred near (82.944, 45.525) with radius 31.27, drawn over the burst so that
        // only the burst's tips show around it. The gradient regions, ring and dots that follow
        // are painted on top of this white base.
        Shape shape7 = new Ellipse2D.Double(51.67399978637695, 14.255001068115234, 62.540000915527344, 62.540000915527344);
        g.setPaint(paint11);
        g.fill(shape7
        );
        Paint paint12 = new Color(255, 255, 255, 255);
        Stroke stroke = new BasicStroke(0.2005f,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER,
                4.0f,
                null,
                0.0f);
        // Same ellipse as the disc above. The white paint and thin stroke set here remain on the
        // Graphics afterwards, but only fills follow, and fills ignore the stroke.
        Shape shape8 = new Ellipse2D.Double(51.67399978637695, 14.255001068115234, 62.540000915527344, 62.540000915527344);
        g.setPaint(paint12);
        g.setStroke(stroke);
        g.draw(shape8
        );
        g.setTransform(defaultTransform23);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient transform (1, 0, 0, -1, 0, 130) maps a gradient point (x, y) to (x, 130 -
        // y), so the centre (87.155, 96.332) lands at (87.155, 33.668), near the top right of the
        // disc. With stops at 0.1264, 0.7033 and 1.0 and NO_CYCLE, points within 0.1264 * 33.536 ≈
        // 4.24 units are solid white. The colour blends to light blue by about 23.59 units and to
        // dark blue at 33.536, and stays dark blue beyond that.
        Paint paint13 =
                new RadialGradientPaint(new Point2D.Double(87.1552963256836, 96.33200073242188), 33.536102294921875f,
                        new Point2D.Double(87.1552963256836, 96.33200073242188),
                        new float[]{0.1264f, 0.7033f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 255), new Color(112, 167, 218, 255), new Color(42, 63, 143, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Three closed regions inside the disc share that gradient. The first is a narrow lens on
        // the left between x 58.914 and 64.628. The second is a cap near the top bounded by x
        // 74.837 and the curve through (97.515, 26.043). The third is a large region on the right
        // reaching x 107.381 on the disc's horizontal midline. Each sub-path ends with closePath,
        // so straight closing edges, such as the vertical at x 64.628, form part of the shapes.
        Shape shape9 = new GeneralPath();
        ((GeneralPath) shape9).moveTo(64.628, 61.13);
        ((GeneralPath) shape9).lineTo(64.628, 29.909);
        ((GeneralPath) shape9).curveTo(61.07, 34.131, 58.913998, 39.572998, 58.913998, 45.526);
        ((GeneralPath) shape9).curveTo(58.914, 51.473, 61.07, 56.912, 64.628, 61.13);
        ((GeneralPath) shape9).closePath();
        ((GeneralPath) shape9).moveTo(97.515, 26.043);
        ((GeneralPath) shape9).curveTo(93.49, 23.066, 88.535, 21.287998, 83.15, 21.287998);
        ((GeneralPath) shape9).curveTo(80.222, 21.287998, 77.432, 21.832998, 74.837006, 22.780998);
        ((GeneralPath) shape9).lineTo(74.837006, 39.885);
        ((GeneralPath) shape9).curveTo(80.657, 33.109, 88.544, 28.184, 97.515, 26.043);
        ((GeneralPath) shape9).closePath();
        ((GeneralPath) shape9).moveTo(105.301, 35.726);
        ((GeneralPath) shape9).curveTo(88.494, 36.878002, 75.212006, 50.834, 75.212006, 67.925);
        ((GeneralPath) shape9).curveTo(75.212006, 68.08501, 75.228004, 68.240005, 75.229004, 68.4);
        ((GeneralPath) shape9).curveTo(77.715004, 69.262, 80.371, 69.752, 83.151, 69.752);
        ((GeneralPath) shape9).curveTo(96.525, 69.752, 107.381, 58.899, 107.381, 45.527);
        ((GeneralPath) shape9).curveTo(107.381, 42.036, 106.624, 38.726, 105.301, 35.726);
        ((GeneralPath) shape9).closePath();
        g.setPaint(paint13);
        g.fill(shape9
        );
        g.setTransform(defaultTransform25);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Under the same y flip, the gradient line runs from (103.925, 25.426) at the upper right
        // to (65.569, 62.524) at the lower left. White and light blue alternate at 0, 0.4945,
        // 0.7802 and 1, so the ring shows two light bands across that diagonal, and NO_CYCLE holds
        // the end colours past either end point.
        Paint paint14 =
                new LinearGradientPaint(new Point2D.Double(103.92479705810547, 104.57420349121094),
                        new Point2D.Double(65.56919860839844, 67.4760971069336),
                        new float[]{0.0f, 0.4945f, 0.7802f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 255), new Color(112, 167, 218, 255), new Color(255, 255, 255, 255), new Color(112, 167, 218, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Ring around the disc. The outer sub-path runs left, top, right and bottom through points
        // 31.27 units from (83.145, 45.526), and the inner sub-path runs the other way about 28.21
        // units out, so the non-zero fill covers only the band of about 3 units between them.
        Shape shape10 = new GeneralPath();
        ((GeneralPath) shape10).moveTo(51.875, 45.526);
        ((GeneralPath) shape10).curveTo(51.88, 28.262001, 65.868, 14.255001, 83.149, 14.255001);
        ((GeneralPath) shape10).lineTo(83.149, 14.255001);
        ((GeneralPath) shape10).curveTo(100.412, 14.255001, 114.411, 28.263, 114.415, 45.526);
        ((GeneralPath) shape10).lineTo(114.415, 45.526);
        ((GeneralPath) shape10).curveTo(114.411, 62.795, 100.412, 76.792, 83.149, 76.792);
        ((GeneralPath) shape10).lineTo(83.149, 76.792);
        ((GeneralPath) shape10).curveTo(65.876, 76.792, 51.88, 62.795, 51.875, 45.526);
        ((GeneralPath) shape10).lineTo(51.875, 45.526);
        ((GeneralPath) shape10).closePath();
        ((GeneralPath) shape10).moveTo(54.938, 45.526);
        ((GeneralPath) shape10).curveTo(54.967, 61.102, 67.563, 73.703, 83.149, 73.733);
        ((GeneralPath) shape10).lineTo(83.149, 73.733);
        ((GeneralPath) shape10).curveTo(98.723, 73.703, 111.325005, 61.102, 111.352005, 45.526);
        ((GeneralPath) shape10).lineTo(111.352005, 45.526);
        ((GeneralPath) shape10).curveTo(111.325005, 29.954002, 98.72301, 17.345001, 83.149, 17.316002);
        ((GeneralPath) shape10).lineTo(83.149, 17.316002);
        ((GeneralPath) shape10).curveTo(67.566, 17.346, 54.968, 29.954, 54.938, 45.526);
        ((GeneralPath) shape10).lineTo(54.938, 45.526);
        ((GeneralPath) shape10).closePath();
        g.setPaint(paint14);
        g.fill(shape10
        );
        g.setTransform(defaultTransform27);
        g.setTransform(defaultTransform26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // First of seven small dots, each filled with its own radial gradient using the same
        // white, pink and purple stops. Its centre (70.821, 70.784) flips to (70.821, 59.216),
        // about 1.93 above and 0.66 right of the dot's centre, so the highlight sits toward the
        // upper right. The white core spans 0.1264 * 5.466 ≈ 0.69 units.
        Paint paint15 =
                new RadialGradientPaint(new Point2D.Double(70.82129669189453, 70.7842025756836), 5.465800285339355f,
                        new Point2D.Double(70.82129669189453, 70.7842025756836),
                        new float[]{0.1264f, 0.7033f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 255), new Color(217, 34, 95, 255), new Color(158, 32, 99, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Near-circle made of four cubic curves through its right, bottom, left and top points
        // around (70.163, 61.146), with a radius of about 3.95. It is the largest dot in the
        // trail.
        Shape shape11 = new GeneralPath();
        ((GeneralPath) shape11).moveTo(74.117, 61.146);
        ((GeneralPath) shape11).curveTo(74.117, 63.327, 72.342995, 65.097, 70.162994, 65.097);
        ((GeneralPath) shape11).curveTo(67.982994, 65.097, 66.218994, 63.326, 66.218994, 61.146);
        ((GeneralPath) shape11).curveTo(66.218994, 58.966, 67.98399, 57.197, 70.162994, 57.197);
        ((GeneralPath) shape11).curveTo(72.341995, 57.197, 74.117, 58.966, 74.117, 61.146);
        ((GeneralPath) shape11).closePath();
        g.setPaint(paint15);
        g.fill(shape11
        );
        g.setTransform(defaultTransform29);
        g.setTransform(defaultTransform28);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The next six dots repeat this pattern, each further right, higher and smaller. This
        // second one's gradient centre flips to (73.368, 49.693), again just above and right of
        // its dot's centre.
        Paint paint16 =
                new RadialGradientPaint(new Point2D.Double(73.36820220947266, 80.30660247802734), 4.701499938964844f,
                        new Point2D.Double(73.36820220947266, 80.30660247802734),
                        new float[]{0.1264f, 0.7033f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 255), new Color(217, 34, 95, 255), new Color(158, 32, 99, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Second dot, centred at (72.803, 51.357) with a radius of about 3.4.
        Shape shape12 = new GeneralPath();
        ((GeneralPath) shape12).moveTo(76.202, 51.357);
        ((GeneralPath) shape12).curveTo(76.202, 53.231, 74.686005, 54.753, 72.803, 54.753);
        ((GeneralPath) shape12).curveTo(70.932, 54.753, 69.411, 53.232, 69.411, 51.357);
        ((GeneralPath) shape12).curveTo(69.411, 49.479, 70.93201, 47.959, 72.803, 47.959);
        ((GeneralPath) shape12).curveTo(74.686, 47.959, 76.202, 49.479, 76.202, 51.357);
        ((GeneralPath) shape12).closePath();
        g.setPaint(paint16);
        g.fill(shape12
        );
        g.setTransform(defaultTransform31);
        g.setTransform(defaultTransform30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Gradient centre flips to (79.007, 42.483), with a radius of 4.127 that shrinks along
        // with the dot.
        Paint paint17 =
                new RadialGradientPaint(new Point2D.Double(79.00679779052734, 87.5166015625), 4.126800060272217f,
                        new Point2D.Double(79.00679779052734, 87.5166015625),
                        new float[]{0.1264f, 0.7033f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 255), new Color(217, 34, 95, 255), new Color(158, 32, 99, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Third dot, centred at (78.518, 43.941) with a radius of about 2.97.
        Shape shape13 = new GeneralPath();
        ((GeneralPath) shape13).moveTo(81.491, 43.941);
        ((GeneralPath) shape13).curveTo(81.491, 45.586002, 80.160995, 46.927002, 78.518, 46.927002);
        ((GeneralPath) shape13).curveTo(76.868, 46.927002, 75.537994, 45.585003, 75.537994, 43.941);
        ((GeneralPath) shape13).curveTo(75.537994, 42.298, 76.868, 40.960003, 78.518, 40.960003);
        ((GeneralPath) shape13).curveTo(80.161, 40.96, 81.491, 42.299, 81.491, 43.941);
        ((GeneralPath) shape13).closePath();
        g.setPaint(paint17);
        g.fill(shape13
        );
        g.setTransform(defaultTransform33);
        g.setTransform(defaultTransform32);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Gradient centre flips to (85.046, 36.743), with a radius of 3.65.
        Paint paint18 =
                new RadialGradientPaint(new Point2D.Double(85.0458984375, 93.25679779052734), 3.65f,
                        new Point2D.Double(85.0458984375, 93.25679779052734),
                        new float[]{0.1264f, 0.7033f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 255), new Color(217, 34, 95, 255), new Color(158, 32, 99, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Fourth dot, centred at (84.614, 38.033) with a radius of about 2.63.
        Shape shape14 = new GeneralPath();
        ((GeneralPath) shape14).moveTo(87.247, 38.033);
        ((GeneralPath) shape14).curveTo(87.247, 39.488003, 86.066, 40.670002, 84.614, 40.670002);
        ((GeneralPath) shape14).curveTo(83.155, 40.670002, 81.97, 39.488003, 81.97, 38.033);
        ((GeneralPath) shape14).curveTo(81.97, 36.578, 83.155, 35.395, 84.614, 35.395);
        ((GeneralPath) shape14).curveTo(86.066, 35.396, 87.247, 36.578, 87.247, 38.033);
        ((GeneralPath) shape14).closePath();
        g.setPaint(paint18);
        g.fill(shape14
        );
        g.setTransform(defaultTransform35);
        g.setTransform(defaultTransform34);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Gradient centre flips to (91.12, 33.032), with a radius of 3.084.
        Paint paint19 =
                new RadialGradientPaint(new Point2D.Double(91.12010192871094, 96.9677963256836), 3.0839f,
                        new Point2D.Double(91.12010192871094, 96.9677963256836),
                        new float[]{0.1264f, 0.7033f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 255), new Color(217, 34, 95, 255), new Color(158, 32, 99, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Fifth dot, centred at (90.76, 34.121) with a radius of about 2.23.
        Shape shape15 = new GeneralPath();
        ((GeneralPath) shape15).moveTo(92.98, 34.121);
        ((GeneralPath) shape15).curveTo(92.98, 35.348, 91.982, 36.348, 90.76, 36.348);
        ((GeneralPath) shape15).curveTo(89.518005, 36.348, 88.523, 35.348, 88.523, 34.121);
        ((GeneralPath) shape15).curveTo(88.523, 32.892, 89.518005, 31.894, 90.76, 31.894);
        ((GeneralPath) shape15).curveTo(91.982, 31.895, 92.98, 32.893, 92.98, 34.121);
        ((GeneralPath) shape15).closePath();
        g.setPaint(paint19);
        g.fill(shape15
        );
        g.setTransform(defaultTransform37);
        g.setTransform(defaultTransform36);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Gradient centre flips to (96.387, 30.688), with a radius of 2.64.
        Paint paint20 =
                new RadialGradientPaint(new Point2D.Double(96.38670349121094, 99.3125), 2.640000104904175f,
                        new Point2D.Double(96.38670349121094, 99.3125),
                        new float[]{0.1264f, 0.7033f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 255), new Color(217, 34, 95, 255), new Color(158, 32, 99, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Sixth dot, centred at (96.074, 31.617) with a radius of about 1.9.
        Shape shape16 = new GeneralPath();
        ((GeneralPath) shape16).moveTo(97.979, 31.617);
        ((GeneralPath) shape16).curveTo(97.979, 32.666, 97.126, 33.525, 96.074, 33.525);
        ((GeneralPath) shape16).curveTo(95.021996, 33.525, 94.162994, 32.666, 94.162994, 31.617);
        ((GeneralPath) shape16).curveTo(94.162994, 30.562, 95.021996, 29.714, 96.074, 29.714);
        ((GeneralPath) shape16).curveTo(97.127, 29.714, 97.979, 30.563, 97.979, 31.617);
        ((GeneralPath) shape16).closePath();
        g.setPaint(paint20);
        g.fill(shape16
        );
        g.setTransform(defaultTransform39);
        g.setTransform(defaultTransform38);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Gradient centre flips to (100.929, 29.98), with a radius of 1.911.
        Paint paint21 =
                new RadialGradientPaint(new Point2D.Double(100.92870330810547, 100.02050018310547), 1.9112000465393066f,
                        new Point2D.Double(100.92870330810547, 100.02050018310547),
                        new float[]{0.1264f, 0.7033f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 255), new Color(217, 34, 95, 255), new Color(158, 32, 99, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Last and smallest dot, centred at (100.7, 30.657) with a radius of about 1.38, which
        // ends the trail near the ring's upper right.
        Shape shape17 = new GeneralPath();
        ((GeneralPath) shape17).moveTo(102.079, 30.657);
        ((GeneralPath) shape17).curveTo(102.079, 31.418999, 101.457, 32.036, 100.700005, 32.036);
        ((GeneralPath) shape17).curveTo(99.94, 32.036, 99.324005, 31.418999, 99.324005, 30.657);
        ((GeneralPath) shape17).curveTo(99.324005, 29.897, 99.94, 29.274, 100.700005, 29.274);
        ((GeneralPath) shape17).curveTo(101.456, 29.273, 102.079, 29.897, 102.079, 30.657);
        ((GeneralPath) shape17).closePath();
        g.setPaint(paint21);
        g.fill(shape17
        );
        g.setTransform(defaultTransform41);
        g.setTransform(defaultTransform40);
        // Final unwinding of the outer groups, innermost first. After the last call the transform
        // equals the one captured on entry, whatever the groups did.
        g.setTransform(defaultTransform24);
        g.setTransform(defaultTransform22);
        g.setTransform(defaultTransform2);
        g.setTransform(defaultTransform1);
        g.setTransform(defaultTransform0);
        g.setTransform(defaultTransform);
    }

    /**
     * Left edge of the design area in design units. paintIcon shifts the drawing by minus this
     * amount after scaling, so design x 2 lands exactly on the requested x.
     */
    public static int getOrigX() {
        return 2;
    }

    /**
     * Top edge of the design area; design y 1 lands on the requested y.
     */
    public static int getOrigY() {
        return 1;
    }

    /**
     * Width of the design area, used as the denominator of the horizontal scale ratio and as the
     * initial width. Together with getOrigX it covers design x 2 to 129.
     */
    public static int getOrigWidth() {
        return 127;
    }

    /**
     * Height of the design area, used as the denominator of the vertical scale ratio and as the
     * initial height. Together with getOrigY it covers design y 1 to 129.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Returns the last size set, not the size of what is painted: when the aspect ratio differs
     * from 127 to 128, the drawing fills only one axis fully.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Same rule as the height: the stored width, which may be wider than the drawing.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension d) {
        // Stores the requested size as given; a null Dimension fails with NullPointerException
        // here. A width or height of 0 makes the scale coefficient 0 in paintIcon, so nothing
        // visible is painted.
        this.width = d.width;
        this.height = d.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so that the antialiasing hint, the transforms and the composite that
        // paint sets do not carry over into the caller's Graphics. The cast throws
        // ClassCastException if g is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing smooths the many curves and the thin bands, which are only 2 units wide and
        // become fractions of a pixel at small sizes.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The order matters: this translation is in device pixels, while the later shift by the
        // design origin is in design units. A design point p ends up at x + coef * (p.x - 2), y +
        // coef * (p.y - 1).
        g2d.translate(x, y);
        // Ratios of target size to design size on each axis. Example: a 64 by 64 target gives 64 /
        // 127 ≈ 0.504 and 64 / 128 = 0.5.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller ratio is applied to both axes so the picture keeps its proportions and fits
        // inside the target. With 100 by 50 the ratios are about 0.787 and 0.391, so coef is 0.391
        // and the drawing is about 49.6 by 50; the rest of the width stays empty on the right,
        // since nothing centres the drawing.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // With coef 0.5, this shift sends the disc centre (82.944, 45.525) to (x + 40.47, y +
        // 22.26).
        g2d.translate(-getOrigX(), -getOrigY());
        // paint saves and restores transforms relative to the one set up here, so it draws in
        // design units on the scaled copy.
        paint(g2d);
        // Releases the copy's resources.
        g2d.dispose();
    }
}
