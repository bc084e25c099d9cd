/*
 * Draws a vector picture of two rounded squares and exposes it as a resizable Flamingo icon. Each
 * square has a solid fill, a near-black outline ring and four gradient strips along its inner
 * edges. The second square spans about 47.7 to 127.9 and is painted after the first, so it covers
 * the first square where they overlap (about 47.7 to 80.8 on each axis). paintIcon is the Swing
 * entry point: it works on a copy of the Graphics, scales the 128-unit drawing to the size last
 * set through setDimension, and then calls the static paint. The width and height fields are the
 * only state, shared by setDimension, the size getters and paintIcon.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Coordinates inside paint are in a fixed drawing space of 128 by 128 units, with the origin taken
 * as (1, 1); paintIcon maps that space onto the requested pixel size.
 */
public class le_order_bringforward implements ResizableIcon {

    /**
     * Both fields start at the 128-unit original size, so an icon that never receives setDimension
     * paints at scale 1.0.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Static, so it can draw onto any Graphics2D at whatever transform the caller has set. Shapes
     * are filled strictly in source order, and each one is wrapped in a save-transform /
     * restore-transform pair. The transform captured at entry is put back before returning.
     */
    public static void paint(Graphics2D g) {
        GeneralPath path = null;
        Paint paint = null;

        // Stays 1.0 unless the caller's composite is a SRC_OVER AlphaComposite. In that case its
        // alpha is inherited, so an icon drawn under 50% SRC_OVER is filled at 0.5 throughout.
        float origAlpha = 1.0f;

        // Only the SRC_OVER rule is read here; any other composite type or rule leaves origAlpha
        // at 1.0 and is replaced by the SRC_OVER composites set below.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // The outermost saved transform, restored on the last line so the caller's Graphics2D ends
        // with the transform it had on entry.
        AffineTransform defaultTransform_ = g.getTransform();

        // Every shape is painted with SRC_OVER at origAlpha. The factor 1.0 leaves the inherited
        // alpha unchanged.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The first square's fill: a rounded rectangle from about 2.06 to 79.31 on both axes, with
        // corner curves of roughly 9.5 units.
        paint = new Color(39, 170, 225, 255);
        path = new GeneralPath();
        path.moveTo(11.525, 78.747);
        path.curveTo(6.3079996, 78.747, 2.0639992, 74.502, 2.0639992, 69.284004);
        path.lineTo(2.0639992, 10.962);
        path.curveTo(2.0639992, 5.745, 6.307999, 1.5009995, 11.525, 1.5009995);
        path.lineTo(69.848, 1.5009995);
        path.curveTo(75.067, 1.5009995, 79.313, 5.7449994, 79.313, 10.962);
        path.lineTo(79.313, 69.284);
        path.curveTo(79.313, 74.502, 75.067, 78.746994, 69.84801, 78.746994);
        path.lineTo(11.525, 78.746994);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The outline ring of the first square, in near-black.
        paint = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        // The first subpath is the inner edge (3.56 to 77.81), traced clockwise on screen. The
        // second subpath, starting on the moveTo below, is the outer edge (0.56 to 80.81), traced
        // the other way.
        path.moveTo(69.849, 3.001);
        path.curveTo(74.251, 3.001, 77.813995, 6.564, 77.813995, 10.962);
        path.lineTo(77.813995, 69.284);
        path.curveTo(77.813995, 73.684, 74.252, 77.246994, 69.849, 77.246994);
        path.lineTo(11.525, 77.246994);
        path.curveTo(7.1289997, 77.246994, 3.5639997, 73.685, 3.5639997, 69.284);
        path.lineTo(3.5639997, 10.962);
        path.curveTo(3.5639997, 6.565, 7.1279993, 3.001, 11.525, 3.001);
        path.lineTo(69.849, 3.001);
        // With GeneralPath's default non-zero winding rule, the two opposite-direction subpaths
        // cancel inside the inner edge. Only a 3-unit band is filled, from 0.56 to 3.56 on the
        // left side. The fill's edge at 2.06 falls in the middle of that band.
        path.moveTo(69.849, 0.001);
        path.lineTo(11.525, 0.001);
        path.curveTo(5.4809995, 0.001, 0.5639992, 4.9179997, 0.5639992, 10.962001);
        path.lineTo(0.5639992, 69.284);
        path.curveTo(0.5639992, 75.328995, 5.480999, 80.246994, 11.525, 80.246994);
        path.lineTo(69.848, 80.246994);
        path.curveTo(75.894, 80.246994, 80.813, 75.328995, 80.813, 69.284);
        path.lineTo(80.813, 10.962);
        path.curveTo(80.813, 4.918, 75.895, 0.001, 69.849, 0.001);
        path.lineTo(69.849, 0.001);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        // Restoring the saved transforms innermost-first unwinds the nested saves back to the
        // level of defaultTransform_2. The following shapes therefore start from the same
        // transform as the square above.
        g.setTransform(defaultTransform_5);
        g.setTransform(defaultTransform_4);
        g.setTransform(defaultTransform_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_6 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The top strip of the first square. Its gradient runs vertically from y 13.71 (the
        // strip's inner edge) to y 3.87 (its outer edge), with stops at 23.31% and 98.16% of that
        // 9.84-unit span. NO_CYCLE pads with the end colours, so the first 2.3 units from the
        // inner edge are the flat first colour.
        paint = new LinearGradientPaint(new Point2D.Double(40.68899917602539, 13.705100059509277), new Point2D.Double(40.68899917602539, 3.8661999702453613), new float[]{0.2331f,0.9816f}, new Color[]{new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        // A trapezoid whose slanted ends, from (14.42, 13.71) to (6.84, 6.12) and from (66.94,
        // 13.71) to (74.54, 6.11), meet the side strips diagonally at the corners, like a picture
        // frame.
        path.moveTo(66.942, 13.705);
        path.lineTo(74.542, 6.107);
        path.curveTo(73.14, 4.723, 71.218, 3.866, 69.093, 3.866);
        path.lineTo(12.293003, 3.866);
        path.curveTo(10.166003, 3.866, 8.238003, 4.726, 6.8360033, 6.1169996);
        path.lineTo(14.424004, 13.705);
        path.lineTo(66.942, 13.705);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The bottom strip mirrors the top. The gradient starts at the outer edge (y 76.38) and
        // runs inward to 66.54, with the colour order reversed.
        paint = new LinearGradientPaint(new Point2D.Double(40.68899917602539, 76.37989807128906), new Point2D.Double(40.68899917602539, 66.54000091552734), new float[]{0.0184f,0.7669f}, new Color[]{new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        path.moveTo(14.436, 66.54);
        path.lineTo(6.836, 74.142);
        path.curveTo(8.238, 75.522995, 10.158, 76.38, 12.283, 76.38);
        path.lineTo(69.081, 76.38);
        path.curveTo(71.212, 76.38, 73.14, 75.522995, 74.542, 74.13);
        path.lineTo(66.951996, 66.53999);
        path.lineTo(14.436, 66.53999);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The left strip runs horizontally from x 4.43 (outer) to 14.27 (inner). It uses the same
        // stops and colour order as the bottom strip.
        paint = new LinearGradientPaint(new Point2D.Double(4.433599948883057, 40.12260055541992), new Point2D.Double(14.27340030670166, 40.12260055541992), new float[]{0.0184f,0.7669f}, new Color[]{new Color(28, 117, 188, 255),new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        path.moveTo(14.273, 13.87);
        path.lineTo(6.673, 6.269);
        path.curveTo(5.29, 7.671, 4.4329996, 9.593, 4.4329996, 11.716);
        path.lineTo(4.4329996, 68.518);
        path.curveTo(4.4329996, 70.646996, 5.2939997, 72.573, 6.6809998, 73.975);
        path.lineTo(14.273, 66.384995);
        path.lineTo(14.273, 13.87);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_9 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The right strip runs from x 67.10 (inner) to 76.94 (outer). It uses the top strip's
        // stops and colour order, so the top and right strips shade one way and the bottom and
        // left strips the other.
        paint = new LinearGradientPaint(new Point2D.Double(67.10449981689453, 40.12260055541992), new Point2D.Double(76.94239807128906, 40.12260055541992), new float[]{0.2331f,0.9816f}, new Color[]{new Color(39, 170, 225, 255),new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        path.moveTo(67.104, 66.378);
        path.lineTo(74.703995, 73.976);
        path.curveTo(76.089, 72.574, 76.94199, 70.652, 76.94199, 68.529);
        path.lineTo(76.94199, 11.729);
        path.curveTo(76.94199, 9.6, 76.08499, 7.671, 74.69599, 6.269);
        path.lineTo(67.10399, 13.858);
        path.lineTo(67.10399, 66.378);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_9);
        // Returns to the transform that was current before the first square's group. The second
        // square is then laid out from the same base.
        g.setTransform(defaultTransform_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_10 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_11 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_12 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The second square's fill: a rounded rectangle from about 49.16 to 126.41. It has the
        // same shape as the first square, offset by about 47.1 units on each axis.
        paint = new Color(142, 198, 65, 255);
        path = new GeneralPath();
        path.moveTo(58.623, 126.168);
        path.curveTo(53.406002, 126.168, 49.162003, 121.923, 49.162003, 116.705);
        path.lineTo(49.162003, 58.383);
        path.curveTo(49.162003, 53.166, 53.406002, 48.921997, 58.623, 48.921997);
        path.lineTo(116.94701, 48.921997);
        path.curveTo(122.16601, 48.921997, 126.411, 53.165997, 126.411, 58.382996);
        path.lineTo(126.411, 116.704994);
        path.curveTo(126.411, 121.923, 122.166, 126.16799, 116.94701, 126.16799);
        path.lineTo(58.623, 126.16799);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_13 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The second square's outline. As with the first, an inner subpath (50.66 to 124.91) and
        // an outer one (47.66 to 127.91) are wound in opposite directions, so only the 3-unit ring
        // between them is filled.
        paint = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(116.947, 50.422);
        path.curveTo(121.349, 50.422, 124.910995, 53.985, 124.910995, 58.383);
        path.lineTo(124.910995, 116.705);
        path.curveTo(124.910995, 121.105, 121.349, 124.668, 116.947, 124.668);
        path.lineTo(58.623, 124.668);
        path.curveTo(54.227, 124.668, 50.662003, 121.106, 50.662003, 116.705);
        path.lineTo(50.662003, 58.383);
        path.curveTo(50.662003, 53.986, 54.226, 50.422, 58.623, 50.422);
        path.lineTo(116.947, 50.422);
        path.moveTo(116.947, 47.422);
        path.lineTo(58.623, 47.422);
        path.curveTo(52.579002, 47.422, 47.662003, 52.339, 47.662003, 58.383003);
        path.lineTo(47.662003, 116.705);
        path.curveTo(47.662003, 122.75, 52.579002, 127.668, 58.623, 127.668);
        path.lineTo(116.94701, 127.668);
        path.curveTo(122.993004, 127.668, 127.911, 122.75, 127.911, 116.705);
        path.lineTo(127.911, 58.383);
        path.curveTo(127.911, 52.339, 122.993, 47.422, 116.947, 47.422);
        path.lineTo(116.947, 47.422);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_13);
        g.setTransform(defaultTransform_11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_14 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The top strip of the second square, with four stops. The last stop is at 1.0, so the
        // gradient ends exactly at the outer edge (y 51.29), 9.84 units from the inner edge at
        // 61.13.
        paint = new LinearGradientPaint(new Point2D.Double(87.78710174560547, 61.125999450683594), new Point2D.Double(87.78710174560547, 51.28710174560547), new float[]{0.2331f,0.4033f,0.7416f,1	}, new Color[]{new Color(142, 198, 65, 255),new Color(120, 175, 65, 255),new Color(67, 134, 62, 255),new Color(4, 105, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        path.moveTo(114.04, 61.126);
        path.lineTo(121.641, 53.528);
        path.curveTo(120.238, 52.144, 118.317, 51.287, 116.192, 51.287);
        path.lineTo(59.392002, 51.287);
        path.curveTo(57.264004, 51.287, 55.336002, 52.147, 53.934002, 53.538);
        path.lineTo(61.523003, 61.126);
        path.lineTo(114.04, 61.126);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_15 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The bottom strip. Its first stop is at 0, so the colour begins changing right at the
        // outer edge (y 123.80). The last stop is 0.7669, so the final 23% toward y 113.96 is
        // padded flat.
        paint = new LinearGradientPaint(new Point2D.Double(87.78710174560547, 123.80079650878906), new Point2D.Double(87.78710174560547, 113.96089935302734), new float[]{0,0.2584f,0.5967f,0.7669f}, new Color[]{new Color(4, 105, 56, 255),new Color(67, 134, 62, 255),new Color(120, 175, 65, 255),new Color(142, 198, 65, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        path.moveTo(61.533, 113.961);
        path.lineTo(53.933002, 121.562996);
        path.curveTo(55.335003, 122.94399, 57.255, 123.800995, 59.381004, 123.800995);
        path.lineTo(116.17801, 123.800995);
        path.curveTo(118.309006, 123.800995, 120.23701, 122.94399, 121.64001, 121.550995);
        path.lineTo(114.05, 113.961);
        path.lineTo(61.533, 113.961);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_16 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The left strip. It uses the bottom strip's stops and colours, with the gradient running
        // from x 51.53 outward to 61.37 inward.
        paint = new LinearGradientPaint(new Point2D.Double(51.53120040893555, 87.54299926757812), new Point2D.Double(61.37110137939453, 87.54299926757812), new float[]{0,0.2584f,0.5967f,0.7669f}, new Color[]{new Color(4, 105, 56, 255),new Color(67, 134, 62, 255),new Color(120, 175, 65, 255),new Color(142, 198, 65, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        path.moveTo(61.371, 61.291);
        path.lineTo(53.771, 53.690002);
        path.curveTo(52.388, 55.092003, 51.531, 57.014004, 51.531, 59.137);
        path.lineTo(51.531, 115.938995);
        path.curveTo(51.531, 118.06799, 52.392, 119.993996, 53.779, 121.395996);
        path.lineTo(61.371, 113.806);
        path.lineTo(61.371, 61.291);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_17 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The right strip. It uses the top strip's stops and colours, running from x 114.20
        // (inner) to 124.04 (outer).
        paint = new LinearGradientPaint(new Point2D.Double(114.2031021118164, 87.54299926757812), new Point2D.Double(124.04100036621094, 87.54299926757812), new float[]{0.2331f,0.4033f,0.7416f,1	}, new Color[]{new Color(142, 198, 65, 255),new Color(120, 175, 65, 255),new Color(67, 134, 62, 255),new Color(4, 105, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
        path = new GeneralPath();
        path.moveTo(114.203, 113.799);
        path.lineTo(121.803, 121.397);
        path.curveTo(123.188, 119.995, 124.041, 118.073006, 124.041, 115.950005);
        path.lineTo(124.041, 59.15);
        path.curveTo(124.041, 57.021, 123.184, 55.092003, 121.795, 53.690002);
        path.lineTo(114.202995, 61.279003);
        path.lineTo(114.202995, 113.799);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform_17);
        g.setTransform(defaultTransform_10);
        g.setTransform(defaultTransform_0);
        // Puts back the transform saved on entry. The composite is left at the last SRC_OVER
        // instance set above, not restored.
        g.setTransform(defaultTransform_);

    }

    

    /**
	 * Gets the original X origin.
	 *
	 * @return The original X origin.
	 */
    public static int getOrigX() {
        // The drawing-space point that paintIcon moves to the icon's (x, y). Shapes reach slightly
        // below 1 (down to about 0.56), so they extend a fraction of a unit past the icon's
        // top-left corner.
        return 1;
    }

    /**
	 * Gets the original Y origin.
	 *
	 * @return The original Y origin.
	 */
    public static int getOrigY() {
        return 1;
    }

    /**
	 * Gets the original icon width.
	 *
	 * @return The original icon width.
	 */
    public static int getOrigWidth() {
        // Together with getOrigHeight, this is the divisor paintIcon uses to derive the scale
        // factor from the current width.
        return 128;
    }

    /**
	 * Gets the original icon height.
	 *
	 * @return The original icon height.
	 */
    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        // Returns the size last given to setDimension, or 128. This is not the painted size: with
        // a 32-by-48 dimension, the drawing covers only 32 by 32 pixels.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Takes both values as given, with no check for zero or negative sizes. A null argument
        // throws a NullPointerException.
        width = newDimension.width;
        height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Draws on a copy, so the antialiasing hint and the transforms below do not leak into the
        // caller's Graphics. A Graphics that is not a Graphics2D would fail this cast.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The order matters: translate in pixels first, then scale, then shift by the origin. The
        // final translate(-1, -1) is therefore in scaled units and moves by coef pixels.
        g2d.translate(x, y);

        // Calculate what the scale has to be, keeping the aspect ratio
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the picture square inside the box. For 32 by 48, coef1 =
        // 32/128 = 0.25 and coef2 = 48/128 = 0.375, so coef = 0.25 and the drawing covers the
        // top-left 32 by 32 pixels without centring.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Makes drawing point (1, 1) land on pixel (x, y). At coef 0.25, drawing point 127.91 then
        // lands at x + (127.91 − 1) × 0.25, about x + 31.7.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made at the start; the caller's Graphics is untouched.
        g2d.dispose();
    }
}
