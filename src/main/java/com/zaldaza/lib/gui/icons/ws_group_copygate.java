/*
 * Draws one fixed icon, a picture 127 units wide and 128 high, with Java2D. It shows two dark teal
 * side brackets around three overlapping discs, and the two places where the discs overlap are
 * tinted orange. The static paint method fills every shape in a set back-to-front order onto
 * whatever transform the caller has set. The paintIcon method wraps it: it copies the graphics
 * context, turns on antialiasing, moves to (x, y), scales uniformly so the picture fits the
 * current width and height, then calls paint. Those two fields start at the picture's natural size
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
 * Implements ResizableIcon, so a component can resize an instance through setDimension. Each
 * instance keeps its own target size, while the drawing itself lives in static methods that every
 * instance shares.
 */
public class ws_group_copygate implements ResizableIcon {

    /**
     * Paints the transcoded SVG image.
     *
     * @param g the Graphics2D context used for painting the transcoded image.
     */
    public static void paint(Graphics2D g) {
        // shape and fillPaint are scratch variables shared by every layer below, and each layer
        // assigns both before it calls fill.
        Shape shape = null;
        Paint fillPaint = null;
        Stroke stroke = null;
        // Stays 1.0, fully opaque, unless the caller's composite is an AlphaComposite using the
        // SRC_OVER rule.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) (origComposite);
            // Only a SRC_OVER alpha is inherited. For example, a caller at SRC_OVER with alpha 0.5
            // gets every layer drawn at 0.5, while a caller using another rule, or a composite
            // that is not an AlphaComposite, has it replaced by opaque SRC_OVER.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // The transform on entry, restored as the very last step so the caller's transform is the
        // same after the call as before.
        AffineTransform defaultTransform_ = g.getTransform();
        // Every group sets the same composite again, since 1.0f * origAlpha equals origAlpha, so
        // all layers share one opacity.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0 = g.getTransform();
        // An identity matrix (a translation of -0.0 equals 0), so the transform does not change.
        // Each group saves the transform, applies its own matrix, and restores the saved one
        // afterwards, which keeps any group's matrix from leaking into its siblings.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Both gradient stops are white with alpha 0, so under SRC_OVER this fill leaves the
        // pixels beneath it unchanged whatever the gradient's geometry. The gradient transform
        // mirrors x and shifts by (-172, -302).
        fillPaint = new LinearGradientPaint(
                new Point2D.Double(-299.0, 365.1499938964844),
                new Point2D.Double(-171.0, 365.1499938964844),
                new float[]{0.0f, 1.0f},
                new Color[]{
                        new Color(255, 255, 255, 0), new Color(255, 255, 255, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -172.0f, -302.0f));
        // Spans x from -1 to 127 and y from -1 to about 127.3, reaching one unit beyond the 127 by
        // 128 box on the top and left.
        shape = new Rectangle2D.Double(-1.0, -1.0, 128.0, 128.3000030517578);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Two restores in a row close the innermost group and then its parent, back to the level
        // saved as defaultTransform__0_0.
        g.setTransform(defaultTransform__0_0_0);
        g.setTransform(defaultTransform__0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Dark teal. The same RGB value, or the near-identical (21, 103, 119), is used for both
        // brackets and for every outline layer below.
        fillPaint = new Color(20, 104, 120, 255);
        // Left bracket. The outer edge runs from (1.5, 125.7) up to (1.5, 3.5), bowing out to x =
        // 3.3. The inner edge is the straight line x = 12.4 from y 11.6 to 117.7, and short arms
        // reach right to about x = 31.9 at the top and bottom.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(1.5, 125.7);
        ((GeneralPath) shape).curveTo(1.5, 125.7, 3.3, 81.0, 3.3, 64.799995);
        ((GeneralPath) shape).curveTo(3.3, 48.59999, 1.5, 3.5, 1.5, 3.5);
        ((GeneralPath) shape).lineTo(31.3, 1.7);
        ((GeneralPath) shape).lineTo(31.9, 2.7);
        ((GeneralPath) shape).lineTo(30.9, 7.7);
        ((GeneralPath) shape).lineTo(12.4, 11.6);
        ((GeneralPath) shape).lineTo(12.4, 117.7);
        ((GeneralPath) shape).lineTo(31.199999, 121.6);
        ((GeneralPath) shape).lineTo(31.8, 122.7);
        ((GeneralPath) shape).lineTo(30.8, 127.6);
        ((GeneralPath) shape).lineTo(1.5, 125.7);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bracket, a near-mirror of the left one about x = 64. For example, 128 - 1.5 =
        // 126.5 and 128 - 12.4 = 115.6 give its outer and inner edges.
        fillPaint = new Color(20, 104, 120, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(126.5, 3.5);
        ((GeneralPath) shape).curveTo(126.5, 3.5, 124.7, 48.2, 124.7, 64.4);
        ((GeneralPath) shape).curveTo(124.7, 80.600006, 126.5, 125.8, 126.5, 125.8);
        ((GeneralPath) shape).lineTo(96.7, 127.600006);
        ((GeneralPath) shape).lineTo(96.1, 126.600006);
        ((GeneralPath) shape).lineTo(97.1, 121.600006);
        ((GeneralPath) shape).lineTo(115.6, 117.700005);
        ((GeneralPath) shape).lineTo(115.6, 11.6);
        ((GeneralPath) shape).lineTo(96.7, 7.7);
        ((GeneralPath) shape).lineTo(96.0, 6.5);
        ((GeneralPath) shape).lineTo(97.0, 1.5999999);
        ((GeneralPath) shape).lineTo(126.5, 3.5);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Light teal fill of the large disc, centred near (53.9, 53) with a radius of about 35.
        // Its boundary leaves the circle at (88.1, 58.1) and at (27.2, 75.1) and follows the edges
        // of the two lower discs instead, so the overlap areas stay out of this fill and are
        // painted by later layers.
        fillPaint = new Color(138, 179, 187, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(83.0, 57.6);
        ((GeneralPath) shape).curveTo(84.7, 57.6, 86.4, 57.8, 88.1, 58.1);
        ((GeneralPath) shape).curveTo(88.4, 56.399998, 88.5, 54.699997, 88.5, 52.899998);
        ((GeneralPath) shape).curveTo(88.5, 33.799995, 73.0, 18.3, 53.9, 18.3);
        ((GeneralPath) shape).curveTo(34.800003, 18.3, 19.2, 33.8, 19.2, 53.0);
        ((GeneralPath) shape).curveTo(19.2, 61.4, 22.2, 69.1, 27.2, 75.1);
        ((GeneralPath) shape).curveTo(29.800001, 73.5, 32.9, 72.5, 36.2, 72.5);
        ((GeneralPath) shape).curveTo(45.0, 72.5, 52.2, 79.1, 53.1, 87.6);
        ((GeneralPath) shape).curveTo(53.399998, 87.6, 53.6, 87.6, 53.899998, 87.6);
        ((GeneralPath) shape).curveTo(55.6, 87.6, 57.199997, 87.5, 58.899998, 87.2);
        ((GeneralPath) shape).curveTo(58.6, 85.6, 58.399998, 84.0, 58.399998, 82.299995);
        ((GeneralPath) shape).curveTo(58.3, 68.7, 69.4, 57.6, 83.0, 57.6);
        ((GeneralPath) shape).closePath();
        // Fill order is paint order, so each later layer covers whatever earlier layers drew
        // beneath it.
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_0_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Outline of the large disc. The first subpath traces an outer contour of radius about
        // 36.1 (53.8 - 17.7), and the second an inner contour of radius about 33.2 (53.8 - 20.6).
        // Both follow the same cut-ins where the lower discs overlap.
        fillPaint = new Color(21, 103, 119, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(53.8, 89.0);
        ((GeneralPath) shape).curveTo(53.6, 89.0, 53.399998, 89.0, 53.3, 89.0);
        ((GeneralPath) shape).lineTo(51.8, 89.0);
        ((GeneralPath) shape).lineTo(51.7, 87.8);
        ((GeneralPath) shape).curveTo(50.8, 79.9, 44.2, 73.9, 36.2, 73.9);
        ((GeneralPath) shape).curveTo(33.3, 73.9, 30.400002, 74.700005, 27.900002, 76.3);
        ((GeneralPath) shape).lineTo(26.800001, 77.0);
        ((GeneralPath) shape).lineTo(26.0, 76.0);
        ((GeneralPath) shape).curveTo(20.7, 69.6, 17.7, 61.4, 17.7, 53.0);
        ((GeneralPath) shape).curveTo(17.7, 33.1, 33.9, 16.900002, 53.8, 16.900002);
        ((GeneralPath) shape).curveTo(73.7, 16.900002, 89.9, 33.1, 89.9, 53.0);
        ((GeneralPath) shape).curveTo(89.9, 54.8, 89.8, 56.6, 89.5, 58.4);
        ((GeneralPath) shape).lineTo(89.3, 59.9);
        ((GeneralPath) shape).lineTo(87.8, 59.600002);
        ((GeneralPath) shape).curveTo(86.2, 59.2, 84.6, 59.0, 83.0, 59.0);
        ((GeneralPath) shape).curveTo(70.1, 59.0, 59.7, 69.5, 59.7, 82.3);
        ((GeneralPath) shape).curveTo(59.7, 83.9, 59.9, 85.4, 60.2, 86.9);
        ((GeneralPath) shape).lineTo(60.5, 88.4);
        ((GeneralPath) shape).lineTo(59.0, 88.7);
        ((GeneralPath) shape).curveTo(57.2, 88.9, 55.5, 89.0, 53.8, 89.0);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(36.2, 71.0);
        ((GeneralPath) shape).curveTo(45.2, 71.0, 52.800003, 77.4, 54.300003, 86.2);
        ((GeneralPath) shape).curveTo(55.200005, 86.2, 56.200005, 86.1, 57.100002, 86.0);
        ((GeneralPath) shape).curveTo(56.9, 84.8, 56.800003, 83.6, 56.800003, 82.3);
        ((GeneralPath) shape).curveTo(56.800003, 67.9, 68.5, 56.100002, 83.0, 56.100002);
        ((GeneralPath) shape).curveTo(84.3, 56.100002, 85.6, 56.2, 86.8, 56.4);
        ((GeneralPath) shape).curveTo(87.0, 55.3, 87.0, 54.1, 87.0, 53.0);
        ((GeneralPath) shape).curveTo(87.0, 34.7, 72.1, 19.8, 53.8, 19.8);
        ((GeneralPath) shape).curveTo(35.5, 19.8, 20.599998, 34.699997, 20.599998, 53.0);
        ((GeneralPath) shape).curveTo(20.599998, 60.3, 22.999998, 67.5, 27.499998, 73.2);
        ((GeneralPath) shape).curveTo(30.1, 71.8, 33.1, 71.0, 36.2, 71.0);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_0_1);
        // Restores the level saved before the large-disc group, so the next group starts from that
        // same transform.
        g.setTransform(defaultTransform__0_1_2_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_1_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Mid teal fill of the lower-right disc, centred near (83, 82.4) with a radius of about
        // 24.7 (107.7 - 83). It starts at (88.1, 58.1) and runs along the overlap edge to (58.8,
        // 87.2) before following the circle back, so the overlap with the large disc is left out.
        fillPaint = new Color(80, 141, 153, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(88.1, 58.1);
        ((GeneralPath) shape).curveTo(85.799995, 73.2, 73.9, 85.1, 58.8, 87.2);
        ((GeneralPath) shape).curveTo(61.0, 98.6, 71.0, 107.1, 83.0, 107.1);
        ((GeneralPath) shape).curveTo(96.7, 107.1, 107.7, 96.0, 107.7, 82.399994);
        ((GeneralPath) shape).curveTo(107.7, 70.4, 99.3, 60.5, 88.1, 58.1);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_1_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_1_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Outline of the lower-right disc. Its inner contour ends against the overlap edge instead
        // of closing as a full circle.
        fillPaint = new Color(21, 103, 119, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(83.0, 108.5);
        ((GeneralPath) shape).curveTo(70.6, 108.5, 59.8, 99.7, 57.4, 87.5);
        ((GeneralPath) shape).lineTo(57.1, 86.0);
        ((GeneralPath) shape).lineTo(58.6, 85.8);
        ((GeneralPath) shape).curveTo(73.0, 83.8, 84.5, 72.3, 86.7, 57.9);
        ((GeneralPath) shape).lineTo(86.899994, 56.4);
        ((GeneralPath) shape).lineTo(88.399994, 56.7);
        ((GeneralPath) shape).curveTo(100.49999, 59.2, 109.2, 70.0, 109.2, 82.3);
        ((GeneralPath) shape).curveTo(109.2, 96.8, 97.4, 108.5, 83.0, 108.5);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(60.5, 88.4);
        ((GeneralPath) shape).curveTo(63.2, 98.5, 72.4, 105.600006, 83.0, 105.600006);
        ((GeneralPath) shape).curveTo(95.9, 105.600006, 106.3, 95.100006, 106.3, 82.3);
        ((GeneralPath) shape).curveTo(106.3, 71.8, 99.200005, 62.600002, 89.200005, 59.800003);
        ((GeneralPath) shape).curveTo(86.4, 74.3, 74.9, 85.7, 60.5, 88.4);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_1_1);
        g.setTransform(defaultTransform__0_1_2_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_2_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Orange-red area where the large disc and the lower-right disc overlap. It reuses the
        // corner points (88.1, 58.1) and (58.8, 87.2) of the lower-right fill, so the two pieces
        // abut. Because it is drawn after both disc fills, it sits on top of them.
        fillPaint = new Color(221, 99, 70, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(88.1, 58.1);
        ((GeneralPath) shape).curveTo(86.5, 57.8, 84.799995, 57.6, 83.0, 57.6);
        ((GeneralPath) shape).curveTo(69.3, 57.6, 58.3, 68.7, 58.3, 82.3);
        ((GeneralPath) shape).curveTo(58.3, 84.0, 58.5, 85.600006, 58.8, 87.200005);
        ((GeneralPath) shape).curveTo(73.9, 85.1, 85.8, 73.2, 88.1, 58.1);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_2_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_2_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Outline around the orange-red overlap area, drawn after its fill so the edge stays
        // visible.
        fillPaint = new Color(21, 103, 119, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(57.6, 88.9);
        ((GeneralPath) shape).lineTo(57.3, 87.6);
        ((GeneralPath) shape).curveTo(57.0, 85.9, 56.8, 84.1, 56.8, 82.4);
        ((GeneralPath) shape).curveTo(56.8, 68.0, 68.5, 56.2, 83.0, 56.2);
        ((GeneralPath) shape).curveTo(84.8, 56.2, 86.6, 56.4, 88.4, 56.8);
        ((GeneralPath) shape).lineTo(89.700005, 57.1);
        ((GeneralPath) shape).lineTo(89.50001, 58.399998);
        ((GeneralPath) shape).curveTo(87.2, 74.0, 74.6, 86.4, 59.0, 88.7);
        ((GeneralPath) shape).lineTo(57.6, 88.9);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(83.0, 59.0);
        ((GeneralPath) shape).curveTo(70.1, 59.0, 59.7, 69.5, 59.7, 82.3);
        ((GeneralPath) shape).curveTo(59.7, 83.4, 59.8, 84.5, 59.9, 85.600006);
        ((GeneralPath) shape).curveTo(73.200005, 83.100006, 83.8, 72.600006, 86.4, 59.300007);
        ((GeneralPath) shape).curveTo(85.3, 59.1, 84.2, 59.0, 83.0, 59.0);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_2_1);
        g.setTransform(defaultTransform__0_1_2_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_3_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Pale fill of the lower-left disc, centred near (36.1, 89.5) with a radius of about 17
        // (53.1 - 36.1). It runs from (27.1, 75.1) around the circle to (53.0, 87.6), then back
        // along the overlap edge, leaving out the part shared with the large disc.
        fillPaint = new Color(196, 217, 221, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(27.1, 75.1);
        ((GeneralPath) shape).curveTo(22.3, 78.1, 19.1, 83.4, 19.1, 89.5);
        ((GeneralPath) shape).curveTo(19.1, 98.9, 26.7, 106.5, 36.1, 106.5);
        ((GeneralPath) shape).curveTo(45.499996, 106.5, 53.1, 98.9, 53.1, 89.5);
        ((GeneralPath) shape).curveTo(53.1, 88.9, 53.1, 88.3, 53.0, 87.6);
        ((GeneralPath) shape).curveTo(42.6, 87.4, 33.3, 82.5, 27.1, 75.1);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_3_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_3_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Outline of the lower-left disc. The first subpath is the outer contour and the second is
        // the inner one, which again stops at the overlap edge.
        fillPaint = new Color(21, 103, 119, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(36.2, 107.9);
        ((GeneralPath) shape).curveTo(26.0, 107.9, 17.800001, 99.6, 17.800001, 89.5);
        ((GeneralPath) shape).curveTo(17.800001, 83.1, 21.000002, 77.3, 26.400002, 73.9);
        ((GeneralPath) shape).lineTo(27.500002, 73.200005);
        ((GeneralPath) shape).lineTo(28.300001, 74.200005);
        ((GeneralPath) shape).curveTo(34.5, 81.600006, 43.5, 86.00001, 53.2, 86.200005);
        ((GeneralPath) shape).lineTo(54.5, 86.200005);
        ((GeneralPath) shape).lineTo(54.6, 87.4);
        ((GeneralPath) shape).curveTo(54.699997, 88.1, 54.699997, 88.8, 54.699997, 89.4);
        ((GeneralPath) shape).curveTo(54.6, 99.6, 46.3, 107.9, 36.2, 107.9);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(26.9, 77.0);
        ((GeneralPath) shape).curveTo(22.9, 79.9, 20.599998, 84.5, 20.599998, 89.5);
        ((GeneralPath) shape).curveTo(20.599998, 98.1, 27.599998, 105.1, 36.199997, 105.1);
        ((GeneralPath) shape).curveTo(44.799995, 105.1, 51.799995, 98.1, 51.799995, 89.5);
        ((GeneralPath) shape).curveTo(51.799995, 89.3, 51.799995, 89.2, 51.799995, 89.0);
        ((GeneralPath) shape).curveTo(42.2, 88.4, 33.2, 84.1, 26.9, 77.0);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_3_1);
        g.setTransform(defaultTransform__0_1_2_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_4_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Lighter orange area where the large disc and the lower-left disc overlap, bounded by the
        // points (27.2, 75.0) and (53.1, 87.5).
        fillPaint = new Color(230, 138, 116, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(36.2, 72.4);
        ((GeneralPath) shape).curveTo(32.9, 72.4, 29.800001, 73.4, 27.2, 75.0);
        ((GeneralPath) shape).curveTo(33.4, 82.5, 42.7, 87.3, 53.1, 87.5);
        ((GeneralPath) shape).curveTo(52.1, 79.1, 44.9, 72.4, 36.2, 72.4);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_4_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0_1_2_4_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Outline of the lower-left overlap area and the last layer drawn, so it sits above every
        // other shape.
        fillPaint = new Color(21, 103, 119, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(54.6, 89.0);
        ((GeneralPath) shape).lineTo(53.0, 89.0);
        ((GeneralPath) shape).curveTo(42.5, 88.8, 32.7, 84.0, 26.0, 76.0);
        ((GeneralPath) shape).lineTo(25.0, 74.7);
        ((GeneralPath) shape).lineTo(26.4, 73.799995);
        ((GeneralPath) shape).curveTo(29.3, 71.99999, 32.7, 70.99999, 36.2, 70.99999);
        ((GeneralPath) shape).curveTo(45.6, 70.99999, 53.5, 78.09999, 54.5, 87.399994);
        ((GeneralPath) shape).lineTo(54.6, 89.0);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(29.4, 75.4);
        ((GeneralPath) shape).curveTo(35.1, 81.6, 43.0, 85.4, 51.4, 86.0);
        ((GeneralPath) shape).curveTo(49.9, 78.9, 43.600002, 73.8, 36.2, 73.8);
        ((GeneralPath) shape).curveTo(33.8, 73.9, 31.5, 74.4, 29.4, 75.4);
        ((GeneralPath) shape).closePath();
        g.setPaint(fillPaint);
        g.fill(shape);
        // These restores unwind the nested saves from the innermost level outward. The composite
        // set for the layers stays on g afterwards.
        g.setTransform(defaultTransform__0_1_2_4_1);
        g.setTransform(defaultTransform__0_1_2_4);
        g.setTransform(defaultTransform__0_1_2);
        g.setTransform(defaultTransform__0_1);
        g.setTransform(defaultTransform__0);
        // Puts back the transform the caller had on entry.
        g.setTransform(defaultTransform_);
    }

    /**
     * Returns the X of the bounding box of the original SVG image.
     *
     * @return The X of the bounding box of the original SVG image.
     */
    public static int getOrigX() {
        // The picture's origin is (0, 0), so the matching translate in paintIcon moves nothing.
        return 0;
    }

    /**
     * Returns the Y of the bounding box of the original SVG image.
     *
     * @return The Y of the bounding box of the original SVG image.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Returns the width of the bounding box of the original SVG image.
     *
     * @return The width of the bounding box of the original SVG image.
     */
    public static int getOrigWidth() {
        // The right bracket reaches x = 126.5, which is inside this width.
        return 127;
    }

    /**
     * Returns the height of the bounding box of the original SVG image.
     *
     * @return The height of the bounding box of the original SVG image.
     */
    public static int getOrigHeight() {
        // The lowest point of the brackets, y = 127.6, is inside this height.
        return 128;
    }

    /**
     * Until setDimension is called, the icon reports the picture's natural size of 127 by 128.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Returns the absolute height of the bounding box of the SVG image.
     *
     * @return The absolute height of the bounding box of the SVG image.
     */
    @Override
    public int getIconHeight() {
        // Returns the size last set, which can be larger than the painted area on one axis because
        // paintIcon scales by the smaller factor.
        return height;
    }

    /**
     * Returns the absolute width of the bounding box of the SVG image.
     *
     * @return The absolute width of the bounding box of the SVG image.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Sets the dimension of this icon in pixels.
     *
     * @param newDimension pixels size of this icon.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        // Values are stored without checks, and a null argument throws a NullPointerException. A
        // zero width or height makes paintIcon scale by 0, so nothing visible is drawn.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Paints the transcoded SVG image on the specified graphics context,
     * scaled uniformly to fit this icon's dimension.
     *
     * @param g Graphics context.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, the transform changes and the composite that
        // paint sets do not reach the caller's context. The cast throws a ClassCastException if
        // the context is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();

        // Enable antialising for shapes
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Translating before scaling keeps x and y in the caller's pixel units, not in scaled
        // picture units.
        g2d.translate(x, y);

        // Uniform scale factor. For a 32 by 32 icon, coef1 = 32 / 127 ≈ 0.252 and coef2 = 32 / 128
        // = 0.25, so coef = 0.25 and the picture covers 31.75 by 32. For 64 by 32 the factor is
        // also 0.25, and the picture is anchored at the left with no centring.
        double coef1 = (double) this.width / getOrigWidth();
        double coef2 = (double) this.height / getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the offset is in picture units and moves the picture's
        // bounding-box corner to (x, y).
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);

        // Releases the copy made at the start, leaving the caller's Graphics unchanged.
        g2d.dispose();
    }
}
