/*
 * Draws a fixed vector picture of two overlapping arches, each with a darker rim and a dark fill
 * where they overlap, and serves it as a Flamingo ResizableIcon. The static paint method fills
 * five paths in a source space whose box starts at (6, 9) and spans 118 by 111 units, and
 * getOrigX, getOrigY, getOrigWidth and getOrigHeight report that box. paintIcon maps the box onto
 * the size last given to setDimension with one uniform scale, then hands a private copy of the
 * Graphics to paint. The only instance state is width and height, which start at the source size
 * and are read back by getIconWidth and getIconHeight.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the requested size; the artwork is fixed in the static paint method, so every
 * instance draws the same picture.
 */
public class ws_tools_cyto_compensation implements ResizableIcon {

    /**
     * Start at the source size, 118 by 111, so an icon that never gets setDimension paints at
     * scale 1.0 in paintIcon.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Fills the layers in order, each over the ones before, in source coordinates. The caller must
     * already have set any transform that places and scales the picture, as paintIcon does. Every
     * transform change is undone before returning, while paint and composite stay as the last
     * layer set them; paintIcon passes a throwaway copy, so these never reach the caller's
     * Graphics.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Shape clip = null;
        // Stays 1.0 unless the incoming composite uses SRC_OVER. In that case its alpha is kept so
        // the whole picture fades with it: a caller alpha of 0.5 draws every layer at 0.5. Any
        // other rule is replaced by opaque SRC_OVER.
        float origAlpha = 1.0f;
        java.awt.Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the last statement can restore the caller's transform exactly, whatever the
        // nested layers did.
        java.awt.geom.AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        // Each layer saves the current transform, applies its own, paints and restores. Every
        // matrix here is the identity (scale 1, shear 0, offset 0, including the -0.0 offsets), so
        // the nesting keeps structure but moves nothing.
        java.awt.geom.AffineTransform defaultTransform__0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // First layer: a light warm arch from x 49.6 to 120.9 on the baseline y 119.3. Both curves
        // meet at the peak (85.2, 10.8), and lineTo draws the base.
        Paint paint = new Color(255, 222, 128, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(120.9, 119.3);
        ((GeneralPath) shape).curveTo(120.9, 81.5, 104.9, 10.800003, 85.2, 10.800003);
        ((GeneralPath) shape).curveTo(65.49999, 10.800003, 49.6, 81.5, 49.6, 119.3);
        ((GeneralPath) shape).lineTo(120.9, 119.3);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restoring before the next save makes each sibling layer start from the same transform
        // instead of stacking on its neighbour's.
        g.setTransform(defaultTransform__0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_1 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second layer: the same arch shifted about 42.5 units left (7.0 to 78.4, peak at 42.7).
        // It is painted after the first, so it covers the first arch where the two overlap.
        paint = new Color(222, 99, 69, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(78.4, 119.3);
        ((GeneralPath) shape).curveTo(78.4, 81.5, 62.4, 10.800003, 42.7, 10.800003);
        ((GeneralPath) shape).curveTo(23.0, 10.800003, 7.0, 81.5, 7.0, 119.3);
        ((GeneralPath) shape).lineTo(78.4, 119.3);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_2 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Third layer: the dark lens where the arches overlap. It runs from the second arch's
        // right foot (78.4) up to the crossing near (64, 39.6) and down to the first arch's left
        // foot (49.6). The path is never closed; fill closes it implicitly with a straight edge
        // along the baseline.
        paint = new Color(20, 104, 120, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(78.4, 119.3);
        ((GeneralPath) shape).curveTo(78.4, 96.9, 72.8, 51.9, 64.1, 39.5);
        ((GeneralPath) shape).lineTo(63.8, 39.7);
        ((GeneralPath) shape).curveTo(55.2, 52.2, 49.6, 97.0, 49.6, 119.3);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        // Four nested saves with identity transforms wrap the first rim, and they are unwound
        // innermost first after the fill.
        java.awt.geom.AffineTransform defaultTransform__0_3 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_4 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_4_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_4_1 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Rim of the first arch. The path climbs the outer edge from the right foot (120.9,
        // 119.3), passes over the top near y 9 and comes down to (49.6, 119.2). It then climbs
        // back along the inner edge near y 12.9 and returns to the start. The filled area is
        // therefore a band about four units thick, not a solid arch.
        paint = new Color(50, 123, 137, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(120.9, 119.3);
        ((GeneralPath) shape).curveTo(122.1, 114.3, 122.6, 110.8, 122.200005, 104.8);
        ((GeneralPath) shape).curveTo(122.100006, 104.0, 122.00001, 102.8, 121.9, 101.200005);
        ((GeneralPath) shape).curveTo(121.8, 100.4, 121.700005, 99.600006, 121.700005, 98.700005);
        ((GeneralPath) shape).curveTo(121.600006, 97.4, 121.4, 96.00001, 121.200005, 94.700005);
        ((GeneralPath) shape).curveTo(121.00001, 93.3, 120.8, 91.8, 120.600006, 90.200005);
        ((GeneralPath) shape).curveTo(118.90001, 78.00001, 116.200005, 63.800003, 112.3, 50.400005);
        ((GeneralPath) shape).curveTo(110.4, 43.700005, 108.200005, 37.300003, 105.700005, 31.500006);
        ((GeneralPath) shape).curveTo(103.200005, 25.700005, 100.50001, 20.500006, 97.3, 16.400005);
        ((GeneralPath) shape).curveTo(95.700005, 14.400005, 94.0, 12.700006, 92.200005, 11.400005);
        ((GeneralPath) shape).curveTo(90.4, 10.100005, 88.50001, 9.300005, 86.8, 9.000006);
        ((GeneralPath) shape).curveTo(85.3, 8.8, 84.0, 9.0, 83.1, 9.2);
        ((GeneralPath) shape).curveTo(82.2, 9.4, 81.799995, 9.599999, 81.799995, 9.599999);
        ((GeneralPath) shape).curveTo(81.799995, 9.599999, 81.7, 9.599999, 81.49999, 9.7);
        ((GeneralPath) shape).curveTo(81.299995, 9.8, 80.99999, 9.9, 80.59999, 10.099999);
        ((GeneralPath) shape).curveTo(79.79999, 10.499999, 78.69999, 11.099999, 77.49999, 11.999999);
        ((GeneralPath) shape).curveTo(75.09999, 13.899999, 72.299995, 17.199999, 69.799995, 21.5);
        ((GeneralPath) shape).curveTo(64.7, 30.1, 60.199997, 42.7, 56.699997, 56.1);
        ((GeneralPath) shape).curveTo(54.899998, 62.8, 53.399998, 69.7, 52.199997, 76.5);
        ((GeneralPath) shape).curveTo(51.6, 79.9, 50.999996, 83.2, 50.499996, 86.5);
        ((GeneralPath) shape).curveTo(50.299995, 88.1, 49.999996, 89.7, 49.799995, 91.3);
        ((GeneralPath) shape).curveTo(49.599995, 92.8, 49.399994, 94.4, 49.199997, 95.8);
        ((GeneralPath) shape).curveTo(48.699997, 99.8, 48.499996, 103.0, 48.299995, 104.700005);
        ((GeneralPath) shape).curveTo(47.899994, 110.700005, 48.399994, 114.200005, 49.599995, 119.200005);
        ((GeneralPath) shape).curveTo(50.899994, 114.200005, 51.699993, 110.9, 52.199993, 105.00001);
        ((GeneralPath) shape).curveTo(52.29999, 103.40001, 52.599995, 100.200005, 53.099995, 96.30001);
        ((GeneralPath) shape).curveTo(53.299995, 94.80001, 53.499996, 93.40001, 53.699993, 91.80001);
        ((GeneralPath) shape).curveTo(53.899994, 90.20001, 54.099995, 88.60001, 54.399994, 87.00001);
        ((GeneralPath) shape).curveTo(54.899994, 83.80001, 55.399994, 80.50001, 55.999992, 77.100006);
        ((GeneralPath) shape).curveTo(57.199993, 70.40001, 58.699993, 63.600006, 60.399994, 57.000008);
        ((GeneralPath) shape).curveTo(63.799995, 43.800007, 68.299995, 31.400007, 73.09999, 23.40001);
        ((GeneralPath) shape).curveTo(75.49999, 19.40001, 77.99999, 16.50001, 79.899994, 15.00001);
        ((GeneralPath) shape).curveTo(80.899994, 14.200009, 81.7, 13.80001, 82.2, 13.50001);
        ((GeneralPath) shape).curveTo(82.5, 13.30001, 82.7, 13.30001, 82.799995, 13.200009);
        ((GeneralPath) shape).curveTo(82.899994, 13.100009, 82.99999, 13.100009, 82.99999, 13.100009);
        ((GeneralPath) shape).curveTo(82.99999, 13.100009, 83.299995, 13.000009, 83.899994, 12.900009);
        ((GeneralPath) shape).curveTo(84.49999, 12.800009, 85.299995, 12.700009, 86.399994, 12.900009);
        ((GeneralPath) shape).curveTo(87.49999, 13.100009, 88.799995, 13.600009, 90.09999, 14.600009);
        ((GeneralPath) shape).curveTo(91.49999, 15.600009, 92.899994, 17.10001, 94.29999, 18.800009);
        ((GeneralPath) shape).curveTo(97.09999, 22.40001, 99.79999, 27.40001, 102.19999, 33.000008);
        ((GeneralPath) shape).curveTo(104.59999, 38.600006, 106.69999, 44.90001, 108.59999, 51.500008);
        ((GeneralPath) shape).curveTo(112.399994, 64.600006, 115.09999, 78.70001, 116.69999, 90.70001);
        ((GeneralPath) shape).curveTo(116.89999, 92.20001, 117.09999, 93.70001, 117.29999, 95.10001);
        ((GeneralPath) shape).curveTo(117.499985, 96.500015, 117.59999, 97.80001, 117.79999, 99.10001);
        ((GeneralPath) shape).curveTo(117.89999, 100.000015, 117.999985, 100.80001, 117.999985, 101.500015);
        ((GeneralPath) shape).curveTo(118.09998, 103.000015, 118.19998, 104.20001, 118.29999, 105.000015);
        ((GeneralPath) shape).curveTo(118.9, 111.0, 119.7, 114.3, 120.9, 119.3);
        ((GeneralPath) shape).closePath();
        // Drawn after the lens so the rim stays visible across the overlap.
        g.setPaint(paint);
        g.fill(shape);
        // Unwinds in reverse order of saving. Only the last assignment, defaultTransform__0_3,
        // decides the resulting state, and it holds the transform in force before this group
        // began.
        g.setTransform(defaultTransform__0_4_1);
        g.setTransform(defaultTransform__0_4_0);
        g.setTransform(defaultTransform__0_4);
        g.setTransform(defaultTransform__0_3);
        // The same identity-only wrapping is applied around the second rim.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_5 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_5_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_5_0_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        java.awt.geom.AffineTransform defaultTransform__0_5_0_1 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Rim of the second arch, in the same colour and traced the same way around the 7.0 to
        // 78.4 arch. As the last fill it sits on top of everything, including the first rim where
        // the two cross.
        paint = new Color(50, 123, 137, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(78.4, 119.3);
        ((GeneralPath) shape).curveTo(79.6, 114.3, 80.1, 110.8, 79.700005, 104.8);
        ((GeneralPath) shape).curveTo(79.600006, 104.0, 79.50001, 102.8, 79.4, 101.200005);
        ((GeneralPath) shape).curveTo(79.3, 100.4, 79.200005, 99.600006, 79.200005, 98.700005);
        ((GeneralPath) shape).curveTo(79.100006, 97.4, 78.9, 96.00001, 78.700005, 94.700005);
        ((GeneralPath) shape).curveTo(78.50001, 93.3, 78.3, 91.8, 78.100006, 90.200005);
        ((GeneralPath) shape).curveTo(76.40001, 78.00001, 73.700005, 63.800003, 69.8, 50.400005);
        ((GeneralPath) shape).curveTo(67.9, 43.700005, 65.700005, 37.300003, 63.200005, 31.500006);
        ((GeneralPath) shape).curveTo(60.700005, 25.700005, 58.000004, 20.500006, 54.800003, 16.400005);
        ((GeneralPath) shape).curveTo(53.200005, 14.400005, 51.500004, 12.700006, 49.700005, 11.400005);
        ((GeneralPath) shape).curveTo(47.900005, 10.100005, 46.000004, 9.300005, 44.300003, 9.000006);
        ((GeneralPath) shape).curveTo(42.600002, 8.700006, 41.200005, 8.900005, 40.4, 9.100006);
        ((GeneralPath) shape).curveTo(39.5, 9.300006, 39.100002, 9.500006, 39.100002, 9.500006);
        ((GeneralPath) shape).curveTo(39.100002, 9.500006, 39.000004, 9.500006, 38.800003, 9.600006);
        ((GeneralPath) shape).curveTo(38.7, 9.7, 38.4, 9.8, 38.0, 10.0);
        ((GeneralPath) shape).curveTo(37.2, 10.4, 36.1, 11.0, 34.9, 11.9);
        ((GeneralPath) shape).curveTo(32.5, 13.799999, 29.7, 17.099998, 27.2, 21.4);
        ((GeneralPath) shape).curveTo(22.0, 30.1, 17.5, 42.7, 14.0, 56.2);
        ((GeneralPath) shape).curveTo(12.2, 62.9, 10.7, 69.8, 9.5, 76.6);
        ((GeneralPath) shape).curveTo(8.9, 80.0, 8.3, 83.299995, 7.8, 86.6);
        ((GeneralPath) shape).curveTo(7.6000004, 88.2, 7.3, 89.799995, 7.1000004, 91.4);
        ((GeneralPath) shape).curveTo(6.9000006, 92.9, 6.7000003, 94.5, 6.5000005, 95.9);
        ((GeneralPath) shape).curveTo(6.0000005, 99.9, 5.8000007, 103.1, 5.6000004, 104.8);
        ((GeneralPath) shape).curveTo(5.2000003, 110.8, 5.7000003, 114.3, 6.9000006, 119.3);
        ((GeneralPath) shape).curveTo(8.200001, 114.3, 9.0, 111.0, 9.5, 105.100006);
        ((GeneralPath) shape).curveTo(9.6, 103.50001, 9.9, 100.3, 10.4, 96.40001);
        ((GeneralPath) shape).curveTo(10.599999, 94.90001, 10.799999, 93.50001, 11.0, 91.90001);
        ((GeneralPath) shape).curveTo(11.2, 90.30001, 11.4, 88.70001, 11.7, 87.100006);
        ((GeneralPath) shape).curveTo(12.2, 83.90001, 12.7, 80.600006, 13.3, 77.200005);
        ((GeneralPath) shape).curveTo(14.5, 70.50001, 16.0, 63.700005, 17.7, 57.100006);
        ((GeneralPath) shape).curveTo(21.1, 43.900005, 25.6, 31.500006, 30.400002, 23.500008);
        ((GeneralPath) shape).curveTo(32.800003, 19.500008, 35.300003, 16.600008, 37.2, 15.100008);
        ((GeneralPath) shape).curveTo(38.2, 14.300008, 39.0, 13.900008, 39.5, 13.600008);
        ((GeneralPath) shape).curveTo(39.8, 13.400008, 40.0, 13.400008, 40.1, 13.300008);
        ((GeneralPath) shape).curveTo(40.199997, 13.200007, 40.3, 13.200007, 40.3, 13.200007);
        ((GeneralPath) shape).curveTo(40.3, 13.200007, 40.6, 13.100007, 41.2, 13.000008);
        ((GeneralPath) shape).curveTo(41.8, 12.900007, 42.600002, 12.800008, 43.7, 13.000008);
        ((GeneralPath) shape).curveTo(44.8, 13.200007, 46.100002, 13.700007, 47.4, 14.700007);
        ((GeneralPath) shape).curveTo(48.800003, 15.700007, 50.2, 17.200008, 51.600002, 18.900007);
        ((GeneralPath) shape).curveTo(54.4, 22.500008, 57.100002, 27.500008, 59.500004, 33.100006);
        ((GeneralPath) shape).curveTo(61.900005, 38.700005, 64.0, 45.000008, 65.9, 51.600006);
        ((GeneralPath) shape).curveTo(69.700005, 64.700005, 72.4, 78.8, 74.0, 90.8);
        ((GeneralPath) shape).curveTo(74.2, 92.3, 74.4, 93.8, 74.6, 95.200005);
        ((GeneralPath) shape).curveTo(74.799995, 96.600006, 74.9, 97.9, 75.1, 99.200005);
        ((GeneralPath) shape).curveTo(75.2, 100.100006, 75.299995, 100.9, 75.299995, 101.600006);
        ((GeneralPath) shape).curveTo(75.399994, 103.100006, 75.49999, 104.3, 75.6, 105.100006);
        ((GeneralPath) shape).curveTo(76.3, 111.0, 77.1, 114.3, 78.4, 119.3);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_5_0_1);
        g.setTransform(defaultTransform__0_5_0_0);
        g.setTransform(defaultTransform__0_5_0);
        // These last two resets climb out to the outermost saves, leaving the transform exactly as
        // paint found it.
        g.setTransform(defaultTransform__0_5);
        g.setTransform(defaultTransform__0);
        g.setTransform(defaultTransform);
    }
    
    /**
     * Left edge of the source box; paintIcon subtracts it so that a source x of 6 lands on the
     * icon's x.
     */
    public static int getOrigX() {
        return 6;
    }

    /**
     * Top edge of the source box; a source y of 9 lands on the icon's y.
     */
    public static int getOrigY() {
        return 9;
    }

    /**
     * Width of the source box, spanning x 6 to 124; paintIcon divides the requested width by it.
     */
    public static int getOrigWidth() {
        return 118;
    }

    /**
     * Height of the source box, spanning y 9 to 120, just past the baseline at 119.3.
     */
    public static int getOrigHeight() {
        return 111;
    }

    
	@Override
	public int getIconHeight() {
		// Returns the requested height, which can exceed the drawn height when the requested
		// aspect ratio differs from 118:111.
		return height;
	}

	@Override
	public int getIconWidth() {
		// Returns the requested width, which can likewise exceed the drawn width.
		return width;
	}

	@Override
	public void setDimension(Dimension dim) {
		// Only stores the size; the next paintIcon picks it up. A null dim throws
		// NullPointerException, and a zero side gives scale 0, so nothing is visible.
		width = dim.width;
		height = dim.height;
	}

	@Override
	public void paintIcon(Component comp, Graphics g1, int x, int y) {
		// Works on a copy so that the hint, transforms, paint and composite set here and in paint
		// do not leak into the caller's Graphics. The cast requires a Graphics2D.
		Graphics2D g = (Graphics2D)g1.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Transform order matters here. A source point (px, py) ends up at (x + s*(px-6), y +
		// s*(py-9)), so the box's top-left corner always lands on (x, y).
		g.translate(x, y);
		// Example for setDimension(32, 32): scaleX = 32/118 ≈ 0.271 and scaleY = 32/111 ≈ 0.288.
		double scaleX = ((double)width)/((double)this.getOrigWidth());
		double scaleY = ((double)height)/((double)this.getOrigHeight());
		// Taking the smaller factor keeps the aspect ratio and fits both sides. In the example, s
		// = 0.271 gives about 32 by 30.1 pixels. That leaves about 1.9 pixels unused at the
		// bottom, because the picture is pinned top-left rather than centred.
		double scale = Math.min(scaleX, scaleY);
		g.scale(scale,scale);
		g.translate(-getOrigX(), -getOrigY());
		paint(g);
		// Releases the copy; the caller's Graphics keeps its own state.
		g.dispose();
	}
}
