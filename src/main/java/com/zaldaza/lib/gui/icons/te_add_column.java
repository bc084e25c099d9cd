/*
 * Draws a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon. The static
 * paint method lays the picture out in a 96 by 96 unit space in three layers, each covering the
 * one before. First come gradient-filled horizontal bands crossed by a dark column inside a black
 * frame. Then a blue gradient rectangle with its own frame and row lines. Last, a green disc with
 * a highlight and a white plus shape outlined in black. An instance only stores a target width and
 * height, and paintIcon scales a disposable copy of the caller's context by the smaller ratio to
 * 96 before calling paint; the four getOrig methods supply the 0, 0, 96, 96 box that both rely on.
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
import java.awt.RenderingHints;
import java.awt.Shape;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * <hr>
 * <b>Size</b>: 96 x 96 px <br>
 */
public class te_add_column implements ResizableIcon {
    /**
     * Paints the icon at its original size.
     *
     * @param g2d   Graphic context.
     */
    public static void paint(Graphics2D g2d) {
        // Opaque black for the frames, outlines and divider lines, and opaque white for the plus
        // fill; each is reused by several fills below.
        Color colorTX_0_0_0 = new Color(0, 0, 0, 255);
        Color colorTX_1_GGG = new Color(255, 255, 255, 255);
        // The caller's opacity is kept only when the current composite is a SRC_OVER
        // AlphaComposite. For example, a context set to SRC_OVER at 0.5 makes every shape below
        // half transparent. Any other composite or rule leaves origAlpha at 1.0 and is replaced by
        // opaque SRC_OVER.
        float origAlpha = 1.0f;
        Composite origComposite = g2d.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER)
                origAlpha = origAlphaComposite.getAlpha();
        }
        // _t0 holds the transform in force on entry and is restored last, so the caller's
        // transform is back in place on return. Paint, stroke and composite are left as the last
        // steps set them; paintIcon keeps those changes off the caller by calling this on a copy
        // made with create().
        java.awt.geom.AffineTransform _t0 = g2d.getTransform();
        // The composite is set again before each group with the same alpha, so all shapes share
        // one opacity; giving one shape a different opacity means changing the setComposite just
        // before that shape's group.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        // Each group below saves the current transform, concatenates a matrix and restores the
        // saved one after drawing. Every concatenated matrix here has unit scale and zero
        // translation, so all saved values equal _t0 and shapes are drawn in the raw 96-unit
        // space. Restores run in reverse order of saves, so a new group must restore its own save
        // before its parent's.
        java.awt.geom.AffineTransform _t1 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, -0.0, -0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t0 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t1 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        // _t1t2 opens the group for the grey grid: five banded rectangles, the dark column, the
        // frame and six divider lines. It is restored after the last divider, before the blue
        // rectangle group starts.
        java.awt.geom.AffineTransform _t1t2 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t3 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t4 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // The gradient's own transform swaps axes: matrix (0,-1,1,0,-404.5352,-720.0371) maps (x,
        // y) to (y - 404.5352, -x - 720.0371). So the start (-784.869, 444.175) lands at (39.640,
        // 64.832) and the end (-766.319, 444.175) at (39.640, 46.282). The shading therefore runs
        // vertically across exactly the band filled below, from its bottom edge at 46.282 + 18.55
        // = 64.832 up to its top.
        java.awt.LinearGradientPaint paint0 = new java.awt.LinearGradientPaint(
                new java.awt.geom.Point2D.Double(-784.8690795898438, 444.1748046875),
                new java.awt.geom.Point2D.Double(-766.3187866210938, 444.1748046875),
                new float[]{0.0f, 0.4601f, 0.5708f, 0.6768f, 0.781f, 0.8841f, 0.9854f, 1.0f},
                new Color[]{new Color(128, 130, 133, 255), new Color(230, 231, 232, 255), new Color(226, 227, 228, 255), new Color(215, 216, 217, 255), new Color(195, 197, 198, 255), new Color(168, 170, 172, 255), new Color(134, 136, 138, 255), new Color(128, 130, 133, 255)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, -404.5352f, -720.0371f));
        // Band from y 46.282 to 64.832, spanning x 0.771 to 78.507, inside the frame's outer edge
        // at 79.397.
        Shape j0_1 = new java.awt.geom.Rectangle2D.Double(0.7710000276565552, 46.28200149536133, 77.73600006103516, 18.549999237060547);
        g2d.setPaint(paint0);
        g2d.fill(j0_1);
        // Restoring _t1t4 and then _t1t3 closes the two groups opened for this band, in reverse
        // order of their saves.
        g2d.setTransform(_t1t4);
        g2d.setTransform(_t1t3);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t6 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t7 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Same stops, colours and transform as paint0. Its end points map to y 33.113 and 14.566,
        // the bottom and top edges of j1_1 (14.566 + 18.547 = 33.113), so the shading follows this
        // band rather than the previous one.
        java.awt.LinearGradientPaint paint1 = new java.awt.LinearGradientPaint(
                new java.awt.geom.Point2D.Double(-753.150390625, 444.1758117675781),
                new java.awt.geom.Point2D.Double(-734.60302734375, 444.1758117675781),
                new float[]{0.0f, 0.4601f, 0.5708f, 0.6768f, 0.781f, 0.8841f, 0.9854f, 1.0f},
                new Color[]{new Color(128, 130, 133, 255), new Color(230, 231, 232, 255), new Color(226, 227, 228, 255), new Color(215, 216, 217, 255), new Color(195, 197, 198, 255), new Color(168, 170, 172, 255), new Color(134, 136, 138, 255), new Color(128, 130, 133, 255)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, -404.5352f, -720.0371f));
        // Second light band, y 14.566 to 33.113. It overlaps the darker bands drawn next, and
        // those later fills paint over the shared strips (for example 14.566 to 15.965 under
        // j2_1).
        Shape j1_1 = new java.awt.geom.Rectangle2D.Double(0.7710000276565552, 14.565999984741211, 77.73699951171875, 18.547000885009766);
        g2d.setPaint(paint1);
        g2d.fill(j1_1);
        g2d.setTransform(_t1t7);
        g2d.setTransform(_t1t6);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t8 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t9 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Darker eleven-stop gradient shared by j2_1, j3_1 and j4_1, using matrix
        // (0,-1,1,0,-367.8184,-683.3223). The start x of -699.287 maps to y 15.964 and the end x
        // of -683.322 to y of about 0, the two edges of j2_1. LinearGradientPaint requires the
        // fractions to increase strictly within 0 to 1 and to match the colour count, otherwise
        // the constructor throws IllegalArgumentException.
        java.awt.LinearGradientPaint paint2 = new java.awt.LinearGradientPaint(
                new java.awt.geom.Point2D.Double(-699.28662109375, 407.4590148925781),
                new java.awt.geom.Point2D.Double(-683.32177734375, 407.4590148925781),
                new float[]{0.0f, 0.0229f, 0.1416f, 0.2566f, 0.365f, 0.4601f, 0.5845f, 0.7037f, 0.8208f, 0.936f, 1.0f},
                new Color[]{new Color(109, 110, 113, 255), new Color(116, 117, 120, 255), new Color(147, 149, 151, 255), new Color(170, 172, 174, 255), new Color(183, 185, 187, 255), new Color(188, 190, 192, 255), new Color(184, 186, 188, 255), new Color(173, 175, 177, 255), new Color(154, 155, 158, 255), new Color(127, 128, 131, 255), new Color(109, 110, 113, 255)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, -367.8184f, -683.3223f));
        // Top band from y 0 to 15.965. The later dark bands at 31.715 and 63.434 use the same
        // height, so the three dark bands match.
        Shape j2_1 = new java.awt.geom.Rectangle2D.Double(0.7710000276565552, 0.0, 77.73699951171875, 15.96500015258789);
        g2d.setPaint(paint2);
        g2d.fill(j2_1);
        g2d.setTransform(_t1t9);
        g2d.setTransform(_t1t8);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t10 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t11 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Only the start and end x differ from paint2: -731.003 and -715.038 map to y 47.681 and
        // 31.715, the bottom and top of j3_1.
        java.awt.LinearGradientPaint paint3 = new java.awt.LinearGradientPaint(
                new java.awt.geom.Point2D.Double(-731.0029296875, 407.4590148925781),
                new java.awt.geom.Point2D.Double(-715.03759765625, 407.4590148925781),
                new float[]{0.0f, 0.0229f, 0.1416f, 0.2566f, 0.365f, 0.4601f, 0.5845f, 0.7037f, 0.8208f, 0.936f, 1.0f},
                new Color[]{new Color(109, 110, 113, 255), new Color(116, 117, 120, 255), new Color(147, 149, 151, 255), new Color(170, 172, 174, 255), new Color(183, 185, 187, 255), new Color(188, 190, 192, 255), new Color(184, 186, 188, 255), new Color(173, 175, 177, 255), new Color(154, 155, 158, 255), new Color(127, 128, 131, 255), new Color(109, 110, 113, 255)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, -367.8184f, -683.3223f));
        Shape j3_1 = new java.awt.geom.Rectangle2D.Double(0.7710000276565552, 31.71500015258789, 77.73699951171875, 15.96500015258789);
        g2d.setPaint(paint3);
        g2d.fill(j3_1);
        g2d.setTransform(_t1t11);
        g2d.setTransform(_t1t10);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t12 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t13 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Start and end x of -762.720 and -746.756 map to y 79.397 and 63.434. These are the
        // bottom and top of j4_1, and the bottom also meets the outer frame's edge at 79.396.
        java.awt.LinearGradientPaint paint4 = new java.awt.LinearGradientPaint(
                new java.awt.geom.Point2D.Double(-762.7197265625, 407.4590148925781),
                new java.awt.geom.Point2D.Double(-746.7559204101562, 407.4590148925781),
                new float[]{0.0f, 0.0229f, 0.1416f, 0.2566f, 0.365f, 0.4601f, 0.5845f, 0.7037f, 0.8208f, 0.936f, 1.0f},
                new Color[]{new Color(109, 110, 113, 255), new Color(116, 117, 120, 255), new Color(147, 149, 151, 255), new Color(170, 172, 174, 255), new Color(183, 185, 187, 255), new Color(188, 190, 192, 255), new Color(184, 186, 188, 255), new Color(173, 175, 177, 255), new Color(154, 155, 158, 255), new Color(127, 128, 131, 255), new Color(109, 110, 113, 255)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, -367.8184f, -683.3223f));
        Shape j4_1 = new java.awt.geom.Rectangle2D.Double(0.7710000276565552, 63.433998107910156, 77.73699951171875, 15.96399974822998);
        g2d.setPaint(paint4);
        g2d.fill(j4_1);
        g2d.setTransform(_t1t13);
        g2d.setTransform(_t1t12);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t14 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t15 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // A pure translation by (-367.9199, -547.0801) moves the start to (43.416, 78.426) and the
        // end to (43.416, 0.689), so the shade runs bottom to top along j5_1. It is light grey at
        // the bottom, black at fraction 0.3313 (78.426 - 0.3313 × 77.737 ≈ y 52.67) and lighter
        // grey at 0.908 (about y 7.84). Under NO_CYCLE that last colour is held from there to the
        // top.
        java.awt.LinearGradientPaint paint5 = new java.awt.LinearGradientPaint(
                new java.awt.geom.Point2D.Double(411.3359069824219, 625.5059204101562),
                new java.awt.geom.Point2D.Double(411.3359069824219, 547.7694702148438),
                new float[]{0.0f, 0.3313f, 0.908f},
                new Color[]{new Color(209, 211, 212, 255), new Color(0, 0, 0, 255), new Color(188, 190, 192, 255)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -367.9199f, -547.0801f));
        // Column from x 27.033 to 59.8 over the full height. It is drawn after all five bands, so
        // it lies on top of them; the dividers at x 26.694 and 59.79 later sit on its two edges.
        Shape j5_1 = new java.awt.geom.Rectangle2D.Double(27.033000946044922, 0.6890000104904175, 32.766998291015625, 77.73699951171875);
        g2d.setPaint(paint5);
        g2d.fill(j5_1);
        g2d.setTransform(_t1t15);
        g2d.setTransform(_t1t14);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t16 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t17 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Two subpaths under the default non-zero winding rule. The inner square runs top-right,
        // bottom-right, bottom-left, top-left, and the outer one runs the opposite way. Their
        // windings therefore cancel inside 1.654 to 77.743, and filling leaves only a black frame
        // 1.654 units wide. Tracing either subpath in the other direction would fill the whole
        // square black over the bands.
        Shape k0_0 = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) k0_0).moveTo(77.743, 1.654);
        ((java.awt.geom.GeneralPath) k0_0).lineTo(77.743, 77.743996);
        ((java.awt.geom.GeneralPath) k0_0).lineTo(1.654, 77.743996);
        ((java.awt.geom.GeneralPath) k0_0).lineTo(1.654, 1.654);
        ((java.awt.geom.GeneralPath) k0_0).lineTo(77.743, 1.654);
        ((java.awt.geom.GeneralPath) k0_0).moveTo(79.397, 0.0);
        ((java.awt.geom.GeneralPath) k0_0).lineTo(0.0, 0.0);
        ((java.awt.geom.GeneralPath) k0_0).lineTo(0.0, 79.396);
        ((java.awt.geom.GeneralPath) k0_0).lineTo(79.397, 79.396);
        ((java.awt.geom.GeneralPath) k0_0).lineTo(79.397, 0.0);
        ((java.awt.geom.GeneralPath) k0_0).lineTo(79.397, 0.0);
        ((java.awt.geom.GeneralPath) k0_0).closePath();
        g2d.setPaint(colorTX_0_0_0);
        g2d.fill(k0_0);
        g2d.setTransform(_t1t17);
        g2d.setTransform(_t1t16);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t18 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        // BasicStroke codes 0 and 0 are CAP_BUTT and JOIN_MITER, with miter limit 10 and no dash,
        // so each line ends flush at its end points and covers exactly its listed length.
        BasicStroke stroke_0 = new BasicStroke(1.6541f, 0, 0, 10.0f, null, 0.0f);
        // Vertical divider at x 26.694, from y 0.689 to 78.424, along the column's left edge at
        // 27.033. At width 1.6541 it covers x 25.87 to 27.52, so it overlaps the column's edge.
        Shape j_1 = new java.awt.geom.Line2D.Float(26.694f, 0.689f, 26.694f, 78.424f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_0);
        g2d.draw(j_1);
        g2d.setTransform(_t1t18);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t19 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        BasicStroke stroke_1 = new BasicStroke(1.6541f, 0, 0, 10.0f, null, 0.0f);
        // Matching divider at x 59.79, on the column's right edge at 59.8.
        Shape j_2 = new java.awt.geom.Line2D.Float(59.79f, 0.689f, 59.79f, 78.424f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_1);
        g2d.draw(j_2);
        g2d.setTransform(_t1t19);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t20 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        BasicStroke stroke_2 = new BasicStroke(1.6541f, 0, 0, 10.0f, null, 0.0f);
        // Horizontal dividers run from x 1.059 to 78.795 at y 15.552, 31.548, 47.546 and 63.542,
        // about 16 units apart. They are drawn after all fills, so they lie over the seams where
        // the bands overlap.
        Shape j_3 = new java.awt.geom.Line2D.Float(1.059f, 15.552f, 78.795f, 15.552f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_2);
        g2d.draw(j_3);
        g2d.setTransform(_t1t20);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t21 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        BasicStroke stroke_3 = new BasicStroke(1.6541f, 0, 0, 10.0f, null, 0.0f);
        Shape j_4 = new java.awt.geom.Line2D.Float(1.059f, 31.548f, 78.795f, 31.548f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_3);
        g2d.draw(j_4);
        g2d.setTransform(_t1t21);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t22 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        BasicStroke stroke_4 = new BasicStroke(1.6541f, 0, 0, 10.0f, null, 0.0f);
        Shape j_5 = new java.awt.geom.Line2D.Float(1.059f, 47.546f, 78.795f, 47.546f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_4);
        g2d.draw(j_5);
        g2d.setTransform(_t1t22);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t23 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        BasicStroke stroke_5 = new BasicStroke(1.6541f, 0, 0, 10.0f, null, 0.0f);
        Shape j_6 = new java.awt.geom.Line2D.Float(1.059f, 63.542f, 78.795f, 63.542f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_5);
        g2d.draw(j_6);
        g2d.setTransform(_t1t23);
        // Restoring _t1t2 ends the grid group. _t1t24 below starts the blue rectangle group, which
        // is drawn afterwards and so covers the right part of the grid where they overlap.
        g2d.setTransform(_t1t2);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t24 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t25 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t26 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Translation by (-367.9199, -547.0801) maps the start to (39.334, 52.674) and the end to
        // (75.476, 52.674), the left and right edges of j6_1, so the blue shades horizontally. The
        // darker blue (28,117,188) sits at both sides and the lightest (128,168,212) at fraction
        // 0.4601, about x 55.96, a little left of centre.
        java.awt.LinearGradientPaint paint6 = new java.awt.LinearGradientPaint(
                new java.awt.geom.Point2D.Double(407.25390625, 599.75390625),
                new java.awt.geom.Point2D.Double(443.3955078125, 599.75390625),
                new float[]{0.0f, 0.0739f, 0.1788f, 0.2803f, 0.3761f, 0.4601f, 0.5718f, 0.6789f, 0.7841f, 0.8882f, 0.9905f, 1.0f},
                new Color[]{new Color(28, 117, 188, 255), new Color(55, 131, 194, 255), new Color(87, 147, 202, 255), new Color(110, 159, 208, 255), new Color(123, 166, 211, 255), new Color(128, 168, 212, 255), new Color(124, 166, 211, 255), new Color(113, 160, 208, 255), new Color(93, 150, 204, 255), new Color(66, 136, 197, 255), new Color(32, 119, 189, 255), new Color(28, 117, 188, 255)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -367.9199f, -547.0801f));
        // Rectangle from x 39.334 to 75.476 and y 10.907 to 94.442. It reaches below the grid's
        // bottom edge at 79.396 but stays inside the 96-unit box.
        Shape j6_1 = new java.awt.geom.Rectangle2D.Double(39.33399963378906, 10.906999588012695, 36.141998291015625, 83.53500366210938);
        g2d.setPaint(paint6);
        g2d.fill(j6_1);
        g2d.setTransform(_t1t26);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t27 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        // Same cancelling-winding construction as k0_0. The inner rectangle (40.137 to 74.672 by
        // 11.708 to 93.638) runs opposite to the outer one (38.531 to 76.277 by 10.103 to 95.243).
        // The fill is therefore a black frame 1.606 units wide, straddling the edge of j6_1.
        Shape k1_0 = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) k1_0).moveTo(74.672, 11.708);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(74.672, 93.638);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(40.137, 93.638);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(40.137, 11.708);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(74.672, 11.708);
        ((java.awt.geom.GeneralPath) k1_0).moveTo(76.277, 10.103);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(74.672, 10.103);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(40.137, 10.103);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(38.531002, 10.103);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(38.531002, 11.709);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(38.531002, 93.638);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(38.531002, 95.243004);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(40.137, 95.243004);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(74.672, 95.243004);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(76.277, 95.243004);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(76.277, 93.64);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(76.277, 11.708);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(76.277, 10.103);
        ((java.awt.geom.GeneralPath) k1_0).lineTo(76.277, 10.103);
        ((java.awt.geom.GeneralPath) k1_0).closePath();
        g2d.setPaint(colorTX_0_0_0);
        g2d.fill(k1_0);
        g2d.setTransform(_t1t27);
        g2d.setTransform(_t1t25);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t28 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        // Width 1.606 equals the frame's thickness, 40.137 - 38.531, so the row lines have the
        // same weight as the border.
        BasicStroke stroke_6 = new BasicStroke(1.606f, 0, 0, 10.0f, null, 0.0f);
        // Row lines across the blue rectangle at y 26.58, 44.779, 62.977 and 81.174, about 18.2
        // apart. Each runs from x 39.303 to 75.896, so its ends reach into the side frames.
        Shape j_7 = new java.awt.geom.Line2D.Float(39.303f, 26.58f, 75.896f, 26.58f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_6);
        g2d.draw(j_7);
        g2d.setTransform(_t1t28);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t29 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        BasicStroke stroke_7 = new BasicStroke(1.606f, 0, 0, 10.0f, null, 0.0f);
        Shape j_8 = new java.awt.geom.Line2D.Float(39.303f, 44.779f, 75.896f, 44.779f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_7);
        g2d.draw(j_8);
        g2d.setTransform(_t1t29);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t30 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        BasicStroke stroke_8 = new BasicStroke(1.606f, 0, 0, 10.0f, null, 0.0f);
        Shape j_9 = new java.awt.geom.Line2D.Float(39.303f, 62.977f, 75.896f, 62.977f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_8);
        g2d.draw(j_9);
        g2d.setTransform(_t1t30);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t31 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        BasicStroke stroke_9 = new BasicStroke(1.606f, 0, 0, 10.0f, null, 0.0f);
        Shape j_10 = new java.awt.geom.Line2D.Float(39.303f, 81.174f, 75.896f, 81.174f);
        g2d.setPaint(colorTX_0_0_0);
        g2d.setStroke(stroke_9);
        g2d.draw(j_10);
        g2d.setTransform(_t1t31);
        // Restoring _t1t24 closes the blue group. The disc group opened next is drawn last, so the
        // disc and plus cover the top-right corners of both the blue rectangle and the grid.
        g2d.setTransform(_t1t24);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t32 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t33 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t34 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Focus equals centre, so the colour rings are concentric. Stops run from yellow-green
        // (214,223,39) at the centre to dark green (0,105,56) at radius 24.0776, the radius of e0,
        // so the darkest colour falls on the disc's rim.
        java.awt.RadialGradientPaint paint7 = new java.awt.RadialGradientPaint(
                new java.awt.geom.Point2D.Double(71.9218978881836, 25.75779914855957),
                24.0776f,
                new java.awt.geom.Point2D.Double(71.9218978881836, 25.75779914855957),
                new float[]{0.0f, 0.0583f, 0.2564f, 0.4437f, 0.6152f, 0.7653f, 0.8776f, 1.0f},
                new Color[]{new Color(214, 223, 39, 255), new Color(198, 219, 43, 255), new Color(149, 205, 54, 255), new Color(110, 194, 63, 255), new Color(82, 186, 69, 255), new Color(65, 182, 73, 255), new Color(59, 180, 74, 255), new Color(0, 105, 56, 255)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        // Disc centred at (71.922, 25.759) with radius 24.078. Its right edge is 47.844 + 48.156 =
        // 96.0, the edge of the original box returned by getOrigWidth.
        Shape e0 = new java.awt.geom.Ellipse2D.Double(47.843997955322266, 1.6810016632080078, 48.15599822998047, 48.15599822998047);
        g2d.setPaint(paint7);
        g2d.fill(e0);
        g2d.setTransform(_t1t34);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t35 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Overlay whose first stop is 0.0969 and last 0.8776. Under NO_CYCLE it keeps the first
        // colour inside radius 0.0969 × 21.2117 ≈ 2.06 and is fully transparent beyond 0.8776 ×
        // 21.2117 ≈ 18.62. In between, alpha falls from 255 to 0, brightening the middle of e0.
        java.awt.RadialGradientPaint paint8 = new java.awt.RadialGradientPaint(
                new java.awt.geom.Point2D.Double(71.9198989868164, 25.75830078125),
                21.2117f,
                new java.awt.geom.Point2D.Double(71.9198989868164, 25.75830078125),
                new float[]{0.0969f, 0.1741f, 0.2872f, 0.4223f, 0.5745f, 0.7388f, 0.8776f},
                new Color[]{new Color(214, 223, 42, 255), new Color(207, 220, 43, 230), new Color(187, 214, 46, 193), new Color(155, 202, 50, 149), new Color(110, 186, 57, 99), new Color(54, 166, 64, 45), new Color(0, 147, 72, 0)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        // Smaller disc with the same centre (50.709 + 21.211 = 71.92) and radius 21.211, matching
        // paint8's radius.
        Shape e1 = new java.awt.geom.Ellipse2D.Double(50.70899963378906, 4.548000335693359, 42.422000885009766, 42.422000885009766);
        g2d.setPaint(paint8);
        g2d.fill(e1);
        g2d.setTransform(_t1t35);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t36 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Vertical fade from (72.03, 26.09) up to (72.03, 5.845). It is fully transparent white up
        // to fraction 0.4286, about y 26.09 - 0.4286 × 20.245 ≈ 17.41, then rises to opaque white
        // at the top.
        java.awt.LinearGradientPaint paint9 = new java.awt.LinearGradientPaint(
                new java.awt.geom.Point2D.Double(72.029296875, 26.090299606323242),
                new java.awt.geom.Point2D.Double(72.029296875, 5.845200061798096),
                new float[]{0.4286f, 1.0f},
                new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        // Upper cap of the disc made of five cubic curves: a flattened lower edge and a rounded
        // top reaching y 5.846. It spans x 53.431 to 90.627, 37.2 wide and centred at x 72.03 like
        // the disc.
        Shape k2_0 = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) k2_0).moveTo(90.627, 18.525);
        ((java.awt.geom.GeneralPath) k2_0).curveTo(90.627, 19.806, 90.348, 21.043999, 89.829, 22.209);
        ((java.awt.geom.GeneralPath) k2_0).curveTo(87.515, 27.416, 56.475002, 27.378, 54.195004, 22.133);
        ((java.awt.geom.GeneralPath) k2_0).curveTo(53.697002, 20.988998, 53.431004, 19.779, 53.431004, 18.526);
        ((java.awt.geom.GeneralPath) k2_0).curveTo(53.431004, 11.521999, 61.757004, 5.845999, 72.028, 5.845999);
        ((java.awt.geom.GeneralPath) k2_0).curveTo(82.298996, 5.845999, 90.627, 11.521, 90.627, 18.525);
        ((java.awt.geom.GeneralPath) k2_0).closePath();
        g2d.setPaint(paint9);
        g2d.fill(k2_0);
        g2d.setTransform(_t1t36);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t37 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // The matrix (-1,0,0,-1,-303.6201,91.8398) turns the gradient by 180 degrees and shifts
        // it, mapping (x, y) to (-x - 303.6201, -y + 91.8398). The start (-375.649, 65.821) lands
        // at (72.029, 26.019) and the end (-375.649, 45.576) at (72.029, 46.264). So the green
        // tint deepens downward to the bottom of k3_0, reaching alpha 128 there.
        java.awt.LinearGradientPaint paint10 = new java.awt.LinearGradientPaint(
                new java.awt.geom.Point2D.Double(-375.6494140625, 65.82129669189453),
                new java.awt.geom.Point2D.Double(-375.6494140625, 45.57569885253906),
                new float[]{0.4286f, 0.515f, 0.6965f, 0.8632f, 1.0f},
                new Color[]{new Color(59, 180, 74, 0), new Color(45, 172, 74, 19), new Color(20, 158, 73, 60), new Color(5, 150, 72, 97), new Color(0, 147, 72, 128)},
                java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE,
                java.awt.MultipleGradientPaint.ColorSpaceType.SRGB,
                new java.awt.geom.AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -303.6201f, 91.8398f));
        // Lower counterpart of k2_0, flipped top to bottom: a shallow arched upper edge and a
        // rounded bottom at y 46.264, spanning the same x range 53.432 to 90.628.
        Shape k3_0 = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) k3_0).moveTo(53.432, 33.584);
        ((java.awt.geom.GeneralPath) k3_0).curveTo(53.432, 32.302, 53.711, 31.066, 54.229, 29.899);
        ((java.awt.geom.GeneralPath) k3_0).curveTo(56.543, 24.694, 87.586, 24.732, 89.865005, 29.976);
        ((java.awt.geom.GeneralPath) k3_0).curveTo(90.36101, 31.119, 90.628006, 32.331, 90.628006, 33.584);
        ((java.awt.geom.GeneralPath) k3_0).curveTo(90.628006, 40.588, 82.30301, 46.264, 72.02901, 46.264);
        ((java.awt.geom.GeneralPath) k3_0).curveTo(61.758, 46.265, 53.432, 40.588, 53.432, 33.584);
        ((java.awt.geom.GeneralPath) k3_0).closePath();
        g2d.setPaint(paint10);
        g2d.fill(k3_0);
        g2d.setTransform(_t1t37);
        // Restoring _t1t33 ends the sub-group for the two discs and their overlays. The plus shape
        // and its outline get their own sub-group under _t1t38.
        g2d.setTransform(_t1t33);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t38 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t39 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // White plus with corners rounded by about 0.68 units. Its arms span x 56.901 to 86.941
        // and y 10.744 to 40.774, so its centre (71.921, 25.759) sits on the disc's centre.
        Shape k4_0 = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) k4_0).moveTo(67.893, 40.772);
        ((java.awt.geom.GeneralPath) k4_0).curveTo(67.517, 40.772, 67.215, 40.468, 67.215, 40.093998);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(67.215, 30.458998);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(57.58, 30.458998);
        ((java.awt.geom.GeneralPath) k4_0).curveTo(57.205, 30.458998, 56.901, 30.153997, 56.901, 29.778997);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(56.901, 21.736998);
        ((java.awt.geom.GeneralPath) k4_0).curveTo(56.901, 21.361998, 57.205, 21.057997, 57.58, 21.057997);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(67.215004, 21.057997);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(67.215004, 11.4229965);
        ((java.awt.geom.GeneralPath) k4_0).curveTo(67.215004, 11.0479965, 67.517006, 10.743997, 67.893005, 10.743997);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(75.937004, 10.743997);
        ((java.awt.geom.GeneralPath) k4_0).curveTo(76.312004, 10.743997, 76.617004, 11.0479965, 76.617004, 11.4229965);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(76.617004, 21.058996);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(86.26201, 21.058996);
        ((java.awt.geom.GeneralPath) k4_0).curveTo(86.63801, 21.058996, 86.94101, 21.362997, 86.94101, 21.737997);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(86.94101, 29.779997);
        ((java.awt.geom.GeneralPath) k4_0).curveTo(86.94101, 30.155996, 86.63801, 30.458998, 86.26201, 30.458998);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(76.617004, 30.458998);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(76.617004, 40.094997);
        ((java.awt.geom.GeneralPath) k4_0).curveTo(76.617004, 40.469997, 76.312004, 40.774, 75.937004, 40.774);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(67.893, 40.772);
        ((java.awt.geom.GeneralPath) k4_0).lineTo(67.893, 40.772);
        ((java.awt.geom.GeneralPath) k4_0).closePath();
        // Filled before k5_0, so the black outline drawn next lies over the white fill's edge
        // rather than under it.
        g2d.setPaint(colorTX_1_GGG);
        g2d.fill(k4_0);
        g2d.setTransform(_t1t39);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1.0 * origAlpha)));
        java.awt.geom.AffineTransform _t1t40 = g2d.getTransform();
        g2d.transform(new java.awt.geom.AffineTransform(1.0, 0.0, 0.0, 1.0, 0.0, 0.0));

        // Outline for the plus, built like k0_0. An inner plus with square corners is traced one
        // way and an outer plus with rounded corners the other, so the non-zero fill leaves a
        // black band between them. On the left arm that band runs from 66.537 to 67.893, 1.356
        // wide and centred on the white fill's edge at 67.215.
        Shape k5_0 = new java.awt.geom.GeneralPath();
        ((java.awt.geom.GeneralPath) k5_0).moveTo(75.937, 11.423);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(75.937, 21.737999);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(86.260994, 21.737999);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(86.260994, 29.779999);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(75.937, 29.779999);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(75.937, 40.094997);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(67.893, 40.094997);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(67.893, 29.778);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(57.58, 29.778);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(57.58, 21.736);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(67.893005, 21.736);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(67.893005, 11.423);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(75.937, 11.423);
        ((java.awt.geom.GeneralPath) k5_0).moveTo(75.937, 10.065);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(67.893, 10.065);
        ((java.awt.geom.GeneralPath) k5_0).curveTo(67.144, 10.065, 66.536995, 10.672999, 66.536995, 11.422999);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(66.536995, 20.38);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(57.58, 20.38);
        ((java.awt.geom.GeneralPath) k5_0).curveTo(56.83, 20.38, 56.223003, 20.987999, 56.223003, 21.737999);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(56.223003, 29.779999);
        ((java.awt.geom.GeneralPath) k5_0).curveTo(56.223003, 30.529999, 56.83, 31.138998, 57.58, 31.138998);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(66.536, 31.138998);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(66.536, 40.094997);
        ((java.awt.geom.GeneralPath) k5_0).curveTo(66.536, 40.844997, 67.143005, 41.451996, 67.892006, 41.451996);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(75.936005, 41.451996);
        ((java.awt.geom.GeneralPath) k5_0).curveTo(76.687004, 41.451996, 77.295006, 40.843994, 77.295006, 40.094997);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(77.295006, 31.137997);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(86.26001, 31.137997);
        ((java.awt.geom.GeneralPath) k5_0).curveTo(87.01001, 31.137997, 87.61801, 30.529997, 87.61801, 29.778997);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(87.61801, 21.736998);
        ((java.awt.geom.GeneralPath) k5_0).curveTo(87.61801, 20.986998, 87.01001, 20.378998, 86.26001, 20.378998);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(77.29501, 20.378998);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(77.29501, 11.422997);
        ((java.awt.geom.GeneralPath) k5_0).curveTo(77.296, 10.673, 76.688, 10.065, 75.937, 10.065);
        ((java.awt.geom.GeneralPath) k5_0).lineTo(75.937, 10.065);
        ((java.awt.geom.GeneralPath) k5_0).closePath();
        g2d.setPaint(colorTX_0_0_0);
        g2d.fill(k5_0);
        // Unwinds every open group in reverse order of opening, ending at _t0, the transform the
        // caller passed in.
        g2d.setTransform(_t1t40);
        g2d.setTransform(_t1t38);
        g2d.setTransform(_t1t32);
        g2d.setTransform(_t1t1);
        g2d.setTransform(_t1t0);
        g2d.setTransform(_t1);
        g2d.setTransform(_t0);
    }

    /**
     * Returns X of the original bounding box of this icon.
     *
     * @return The X of the original bounding box of this icon.
     */
    public static int getOrigX() {
        // Zero origin: paintIcon translates by the negatives of this and getOrigY, which here
        // shifts nothing, so paint's coordinates are used as drawn.
        return 0;
    }

    /**
     * Returns Y of the original bounding box of this icon.
     *
     * @return The Y of the original bounding box of this icon.
     */
    public static int getOrigY() {
        // Same zero origin on the vertical axis.
        return 0;
    }

    /**
     * Returns width of the original bounding box of this icon.
     *
     * @return The width of the original bounding box of this icon.
     */
    public static int getOrigWidth() {
        // Divisor for the horizontal scale in paintIcon and the default width set by the
        // constructor; the disc's right edge at 96.0 reaches exactly this value.
        return 96;
    }

    /**
     * Returns height of the original bounding box of this icon.
     *
     * @return The height of the original bounding box of this icon.
     */
    public static int getOrigHeight() {
        // Divisor for the vertical scale in paintIcon and the default height; the blue rectangle's
        // bottom at 94.442 stays within it.
        return 96;
    }

    /**
     * The current width of this resizable icon.
     */
    int width;

    /**
     * The current height of this resizable icon.
     */
    int height;

    /**
     * Creates the icon at its original size.
     */
    public te_add_column() {
        // A new icon reports 96 by 96 until setDimension is called, and paintIcon then draws at
        // scale 1.
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Reports the stored height. This can differ from the height actually painted when the
     * requested size is not square, because paintIcon uses the smaller scale for both axes.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Likewise the stored width, not necessarily the width the drawing covers.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Replaces both sizes without checks. A null Dimension throws NullPointerException, and a zero
     * width or height makes paintIcon scale by 0, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * The cast requires the Graphics to be a Graphics2D. Because the work happens on g.create(),
     * which is disposed at the end, the translation, scale, antialias hint and everything paint
     * sets stay off the caller's context.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        // Set before any drawing, so the curves of the discs and the rounded plus, and the edges
        // of the scaled shapes, are antialiased.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps (x, y) in device units rather than multiplying it by
        // coef, so the icon's top-left corner lands exactly at (x, y).
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller ratio keeps the picture undistorted and inside the requested box. For 48 by
        // 32, coef1 = 0.5 and coef2 ≈ 0.333, so the 96-unit picture is drawn 32 by 32 from the
        // top-left corner, leaving 16 pixels empty on the right.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after scaling, so the original origin is subtracted in the 96-unit space; with
        // origin (0, 0) nothing moves.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made by create(); the caller's g is left as it was.
        g2d.dispose();
    }
}
