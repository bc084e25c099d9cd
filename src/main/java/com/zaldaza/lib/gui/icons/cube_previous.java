/*
 * Draws a round "previous" button icon with Java2D: a shaded gray disc with a dark rim and a white
 * left-pointing chevron, scaled to whatever size the host sets. The host calls setDimension to
 * choose a size, and paintIcon reads the width and height fields that call stores. paintIcon
 * copies the Graphics, scales it uniformly, shifts it by the design origin, and hands it to the
 * static paint method. paint fills each layer in the 123-unit design space, from back to front,
 * saving and restoring the transform around each layer.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Cube Previous.
 */
public class cube_previous implements ResizableIcon {
    /**
     * Both start at the 123-unit design size, so getIconWidth/getIconHeight report 123 until
     * setDimension is called; paintIcon divides them by the design size to get its scale.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();
 
    /**
     * Paints in fixed design coordinates and leaves all scaling to the caller, so it can draw
     * straight onto any Graphics2D. On return the caller's transform is back in place, but the
     * composite is left as SRC_OVER at the inherited alpha.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        MultipleGradientPaint gradient = null;
        GeneralPath path = null;
        Color color = null;
        // Stays 1 (opaque) unless the caller's composite is an AlphaComposite using SRC_OVER.
        float effectAlpha = 1.0f;
 
        // Inherit the caller's alpha when it paints with SRC_OVER
        Composite originalComposite = g.getComposite();
        // For example, a caller composite of SRC_OVER at 0.5 makes every layer below draw at 0.5
        // alpha; any other rule, such as SRC, is ignored and the icon draws opaque.
        if (originalComposite instanceof AlphaComposite) {
            AlphaComposite alphaComposite = (AlphaComposite) originalComposite;
            if (alphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                effectAlpha = alphaComposite.getAlpha();
            }
        }
 
        // The outermost saved transform; it is restored last, so the caller sees its own transform
        // again after painting.
        AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform0 = g.getTransform();
        g.transform(new AffineTransform(1,0,0,1,-0.0f,-0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform1 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform4 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform6 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
 
        // Base disc shading. The gradient transform mirrors x and scales by 0.6667, so the center
        // maps to (-0.6667*237.16+222.06, 0.6667*-142.63+159.04) ≈ (63.95, 63.95), the disc's
        // center, and the radius to 91.07*0.6667 ≈ 60.7, the disc's radius. Light gray at the
        // center darkens to near black at the rim; NO_CYCLE holds the last color past the radius.
        gradient = (new RadialGradientPaint(new Point2D.Double(237.1592f, -142.6289f), 91.0705f,
                new Point2D.Double(237.1592f, -142.6289f), new float[] { 0.0000f,
                        0.0896f, 0.4002f, 0.6732f, 0.8776f, 1.0000f },
                new Color[] { new Color(187, 189, 191, 255),
                        new Color(178, 180, 182, 255),
                        new Color(151, 152, 155, 255),
                        new Color(134, 135, 138, 255),
                        new Color(128, 129, 132, 255), new Color(64, 64, 65, 255) },
                MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-0.666700f, 0.000000f, 0.000000f, 0.666700f,
                        222.0589f, 159.0410f)));
        // Four cubic arcs approximate a circle centered at (63.95, 63.95) with radius about 60.7,
        // starting at its leftmost point.
        path = new GeneralPath();
        path.moveTo(3.2290f, 63.9540f);
        path.curveTo(3.2290f, 97.4860f, 30.4120f, 124.6670f, 63.9480f, 124.6670f);
        path.curveTo(97.4800f, 124.6670f, 124.6630f, 97.4860f, 124.6630f, 63.9540f);
        path.curveTo(124.6630f, 30.419998f, 97.4800f, 3.2329980f, 63.9480f,
                3.2329980f);
        path.curveTo(30.4110f, 3.2330f, 3.2290f, 30.4200f, 3.2290f, 63.9540f);
        path.closePath();
        g.setPaint(gradient);
        g.fill(path);
        // Restores the transform saved before this layer, so the next layer starts from the same
        // base.
        g.setTransform(defaultTransform6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform7 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
 
        // Center highlight using the same mapping as the base, with a mapped radius of
        // 80.23*0.6667 ≈ 53.5, which matches the smaller disc below. The first stop at 0.0969
        // keeps the inner tenth solid, then alpha falls from 255 to 0, blending the highlight into
        // the base before the rim.
        gradient = (new RadialGradientPaint(new Point2D.Double(237.1582f, -142.6260f), 80.2327f,
                new Point2D.Double(237.1582f, -142.6260f), new float[] { 0.0969f,
                        0.2461f, 0.4642f, 0.7236f, 0.8776f },
                new Color[] { new Color(208, 210, 211, 255),
                        new Color(201, 203, 204, 206),
                        new Color(182, 183, 185, 135),
                        new Color(150, 151, 154, 50), new Color(128, 129, 132, 0) },
                MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-0.666700f, 0.000000f, 0.000000f, 0.666700f,
                        222.0589f, 159.0410f)));
        // Circle of radius about 53.5 (117.435 − 63.947) around the same center, drawn inside the
        // base disc.
        path = new GeneralPath();
        path.moveTo(10.4570f, 63.9540f);
        path.curveTo(10.4570f, 93.4949950f, 34.4050f, 117.4450f, 63.9470020f,
                117.4450f);
        path.curveTo(93.4810f, 117.4450f, 117.4350f, 93.4949950f, 117.4350f,
                63.9540f);
        path.curveTo(117.4350f, 34.407997f, 93.4809950f, 10.4590f, 63.9470f,
                10.4590f);
        path.curveTo(34.4050f, 10.4590f, 10.4570f, 34.4080f, 10.4570f,
                63.9540f);
        path.closePath();
        g.setPaint(gradient);
        g.fill(path);
        g.setTransform(defaultTransform7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform8 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
 
        // Upper gloss. The transform mirrors x and shifts y by 170.50, so the gradient runs from y
        // ≈ 57.0 down to y ≈ 6.0. White stays fully transparent until stop 0.4286, about y ≈ 35.2,
        // then rises to alpha 179 at the top.
        gradient = (new LinearGradientPaint(new Point2D.Double(184.0313f, -113.4604f),
                new Point2D.Double(184.0313f, -164.5161f), new float[] { 0.4286f, 0.9164f,
                        1.0000f }, new Color[] { new Color(255, 255, 255, 0),
                        new Color(255, 255, 255, 152), new Color(255, 255, 255, 179) },
                MultipleGradientPaint.CycleMethod.NO_CYCLE,MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1.000000f, 0.000000f, 0.000000f, 1.000000f,
                        247.7012f, 170.5029f)));
        // Dome over the top half, from y ≈ 6 to a slightly curved base near y ≈ 57, so the gloss
        // only covers the upper part of the disc.
        path = new GeneralPath();
        path.moveTo(16.775f, 37.962f);
        path.curveTo(16.775f, 41.195004f, 17.473999f, 44.315002f,
                18.782999f, 47.256f);
        path.curveTo(24.619999f, 60.385002f, 102.895f, 60.29f,
                108.64f, 47.061f);
        path.curveTo(109.891f, 44.178f, 110.565f, 41.123f,
                110.565f, 37.962f);
        path.curveTo(110.565f, 20.302002f, 89.566f, 5.9870014f,
                63.667004f, 5.9870014f);
        path.curveTo(37.77f, 5.987f, 16.775f, 20.302f, 16.775f,
                37.962f);
        path.closePath();
        g.setPaint(gradient);
        g.fill(path);
        g.setTransform(defaultTransform8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform9 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
 
        // Lower shadow. The transform flips y and shifts it by 294.34, so the gradient runs from y
        // ≈ 71.4 (transparent) to y ≈ 122.4 (near-black at alpha 128), and x maps to 63.67, the
        // disc's center line.
        gradient = (new LinearGradientPaint(new Point2D.Double(-455.6519f, 222.9902f),
                new Point2D.Double(-455.6519f, 171.9346f), new float[] { 0.4286f, 0.5150f,
                        0.6965f, 0.8632f, 1.0000f }, new Color[] {
                        new Color(88, 89, 91, 0), new Color(75, 75, 77, 19),
                        new Color(53, 51, 52, 60), new Color(40, 36, 37, 97),
                        new Color(35, 31, 32, 128) }, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.000000f, 0.000000f, 0.000000f, -1.000000f,
                        519.3223f, 294.3438f)));
        // Mirror image of the gloss dome, from about y ≈ 68 down to y ≈ 122.4.
        path = new GeneralPath();
        path.moveTo(110.565f, 90.435f);
        path.curveTo(110.565f, 87.201996f, 109.867004f, 84.085f,
                108.554f, 81.143f);
        path.curveTo(102.717f, 68.011f, 24.442001f, 68.10899f,
                18.696999f, 81.335f);
        path.curveTo(17.446f, 84.221f, 16.774998f, 87.276f,
                16.774998f, 90.435f);
        path.curveTo(16.774998f, 108.095f, 37.764f, 122.409996f,
                63.666996f, 122.409996f);
        path.curveTo(89.566f, 122.409f, 110.565f, 108.095f,
                110.565f, 90.435f);
        path.closePath();
        g.setPaint(gradient);
        g.fill(path);
        g.setTransform(defaultTransform9);
        // Returns to the transform saved before the four shaded layers, ending that group.
        g.setTransform(defaultTransform5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform10 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform11 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
 
        // Dark rim made of two concentric circles around (64, 64), with radii about 59.3 and 61.3.
        color = new Color(35, 31, 32, 255);
        path = new GeneralPath();
        path.moveTo(64.0f, 4.667f);
        path.curveTo(96.716995f, 4.667f, 123.333f, 31.284f,
                123.333f, 64.001f);
        path.curveTo(123.333f, 96.716995f, 96.717f, 123.333f,
                64.0f, 123.333f);
        path.curveTo(31.2840f, 123.3330f, 4.6670f, 96.7170f, 4.6670f,
                64.0010f);
        path.curveTo(4.6670f, 31.2840f, 31.2840f, 4.6670f, 64.0f, 4.6670f);
        // The outer circle is traced in the opposite direction to the inner one. Under
        // GeneralPath's default non-zero winding rule the inside cancels, so only the band about 2
        // units wide between the circles is filled.
        path.moveTo(64.0f, 2.667f);
        path.curveTo(30.126999f, 2.6670f, 2.6669998f, 30.126999f, 2.6669998f,
                64.0010f);
        path.curveTo(2.6669998f, 97.874f, 30.126999f, 125.333f,
                64.0f, 125.333f);
        path.curveTo(97.873f, 125.333f, 125.333f, 97.874f,
                125.333f, 64.0010f);
        path.curveTo(125.333f, 30.1270f, 97.873f, 2.6670f, 64.0f,
                2.6670f);
        path.lineTo(64.0f, 2.667f);
        path.closePath();
        g.setPaint(color);
        g.fill(path);
        g.setTransform(defaultTransform11);
        g.setTransform(defaultTransform10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform12 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform13 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
 
        // White chevron pointing left: a rounded tip near (27.3, 64.7), arms ending around x ≈ 82
        // between y 18 and 111.4, and an inner notch at (46.77, 64.72).
        color = new Color(255, 255, 255, 255);
        path = new GeneralPath();
        path.moveTo(73.931f, 111.437f);
        path.curveTo(71.789f, 111.437f, 69.777f, 110.603f,
                68.264f, 109.089f);
        // The straight edges are 45° diagonals; this one moves −38.635 in both x and y.
        path.lineTo(29.629f, 70.454f);
        path.curveTo(28.115f, 68.941f, 27.281f,
                66.929f, 27.281f, 64.788f);
        path.lineTo(27.285f, 64.68f);
        path.curveTo(27.273f, 62.534f, 28.105999f, 60.506f, 29.629f,
                58.984f);
        path.lineTo(68.262f, 20.348f);
        path.curveTo(69.777f, 18.833f, 71.79f, 18.0f, 73.93f,
                18.0f);
        path.curveTo(76.07f, 18.0f, 78.082f, 18.833f,
                79.597f, 20.347f);
        path.lineTo(79.705f, 20.457f);
        path.curveTo(81.214005f, 21.965f, 82.047005f, 23.978f,
                82.047005f, 26.121f);
        path.curveTo(82.047005f, 28.264f, 81.214005f, 30.276001f,
                79.702f, 31.787f);
        path.lineTo(46.773f, 64.718f);
        path.lineTo(79.703f, 97.65f);
        path.curveTo(81.218f, 99.164f, 82.052f, 101.176f,
                82.052f, 103.317f);
        path.curveTo(82.052f, 105.458f, 81.218f, 107.47f,
                79.703f, 108.984f);
        path.lineTo(79.598f, 109.089005f);
        path.curveTo(78.086f, 110.603f, 76.073f, 111.437f,
                73.931f, 111.437f);
        path.closePath();
        g.setPaint(color);
        g.fill(path);
        g.setTransform(defaultTransform13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * effectAlpha));
        AffineTransform defaultTransform14 = g.getTransform();
        g.transform(new AffineTransform(1f,0f,0f,1f,0f,0f));
 
        // Dark outline for the chevron. It is built with the same opposite-direction trick as the
        // rim, so only the band between its two outlines is filled.
        color = new Color(35, 31, 32, 255);
        path = new GeneralPath();
        // Inner outline, about one unit inside the white chevron's edge; for example, its top is
        // at y = 19 against the chevron's 18.
        path.moveTo(73.93f, 19.0f);
        path.curveTo(75.804f, 19.0f, 77.565f, 19.73f,
                78.89f, 21.055f);
        path.lineTo(78.995f, 21.161001f);
        path.curveTo(81.73f, 23.896002f, 81.73f, 28.346f,
                78.995f, 31.080002f);
        path.lineTo(45.359f, 64.718f);
        path.lineTo(78.996f, 98.357f);
        path.curveTo(80.321f, 99.681f, 81.052f, 101.443f,
                81.052f, 103.317f);
        path.curveTo(81.052f, 105.191f, 80.322f, 106.953f,
                78.996f, 108.277f);
        path.lineTo(78.891f, 108.382f);
        path.curveTo(77.567f, 109.708f, 75.805f, 110.437004f,
                73.931f, 110.437004f);
        path.curveTo(72.058f, 110.437004f, 70.296f, 109.70801f,
                68.971f, 108.382f);
        path.lineTo(30.336f, 69.747f);
        path.curveTo(29.011f, 68.423004f, 28.281f, 66.661f,
                28.281f, 64.788f);
        path.curveTo(28.281f, 64.755005f, 28.285f, 64.722f,
                28.285f, 64.688f);
        path.curveTo(28.275f, 62.880005f, 28.958f, 61.068005f,
                30.336f, 59.690002f);
        path.lineTo(68.97f, 21.055f);
        path.curveTo(70.295f, 19.73f, 72.056f, 19.0f, 73.93f,
                19.0f);
        // Outer outline, one unit outside (top at y = 17) and traced in the other direction, so
        // the 2-unit dark band straddles the white edge.
        path.moveTo(73.93f, 17.0f);
        path.curveTo(71.524f, 17.0f, 69.26f, 17.938f,
                67.556f, 19.64f);
        path.lineTo(28.922f, 58.276f);
        path.curveTo(27.220001f, 59.978f, 26.285f, 62.24f,
                26.285f, 64.65f);
        path.curveTo(26.282999f, 64.698f, 26.281f, 64.743004f,
                26.281f, 64.788f);
        path.curveTo(26.281f, 67.196f, 27.219f, 69.46f, 28.922f,
                71.162f);
        path.lineTo(67.556f, 109.796005f);
        path.curveTo(69.256996f, 111.49901f, 71.520996f, 112.437004f,
                73.93f, 112.437004f);
        path.curveTo(76.340004f, 112.437004f, 78.605f, 111.499f,
                80.305f, 109.795006f);
        path.lineTo(80.409f, 109.69101f);
        path.curveTo(82.112f, 107.989006f, 83.050995f, 105.725006f,
                83.050995f, 103.31701f);
        path.curveTo(83.050995f, 100.90901f, 82.11299f, 98.64501f,
                80.409f, 96.94201f);
        path.lineTo(48.188f, 64.718f);
        path.lineTo(80.41f, 32.494003f);
        path.curveTo(82.111f, 30.794003f, 83.048004f, 28.531004f,
                83.048004f, 26.121002f);
        path.curveTo(83.048004f, 23.711f, 82.11101f, 21.448002f,
                80.41f, 19.747002f);
        path.lineTo(80.311005f, 19.647001f);
        path.curveTo(78.6f, 17.938f, 76.336f, 17.0f, 73.93f,
                17.0f);
        path.lineTo(73.93f, 17.0f);
        path.closePath();
        g.setPaint(color);
        g.fill(path);
        g.setTransform(defaultTransform14);
        g.setTransform(defaultTransform12);
 
        // Unwinds the remaining saved transforms from innermost to outermost, ending at the
        // caller's original.
        g.setTransform(defaultTransform4);
        g.setTransform(defaultTransform3);
        g.setTransform(defaultTransform1);
        g.setTransform(defaultTransform0);
        g.setTransform(defaultTransform);
    }
 
    /**
     * Design-space offset of the icon's top-left corner; paintIcon translates by its negative, so
     * design point (3, 3) lands at the requested x, y.
     */
    public static int getOrigX() {
        return 3;
    }
 
    public static int getOrigY() {
        return 3;
    }
 
    /**
     * The design-space extent used as the scaling base; with the origin at 3 it covers design
     * coordinates 3 through 126.
     */
    public static int getOrigWidth() {
        return 123;
    }
 
    public static int getOrigHeight() {
        return 123;
    }
 
    @Override
    public int getIconHeight() {
        return height;
    }
 
    @Override
    public int getIconWidth() {
        return width;
    }
 
    /**
     * Stores the requested size without checking it. A zero width or height makes the scale 0, so
     * nothing is visible, and a null dim throws NullPointerException.
     */
    @Override
    public void setDimension(Dimension dim) {
        this.width = dim.width;
        this.height = dim.height;
    }
 
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the hint, transforms and composite set while painting stay off the
        // host's Graphics; the copy is disposed once painting ends.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves to the target corner in device pixels before scaling, so x and y are not
        // multiplied by the scale.
        g2d.translate(x, y);
 
        // The smaller ratio keeps the aspect square. For example, after setDimension(246, 123),
        // coef1 = 2 and coef2 = 1, so coef = 1 and the icon draws at 123×123, anchored at the
        // top-left corner of the wider area rather than centered.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so this step works in design units; the shift of 3 becomes
        // 3*coef device pixels.
        g2d.translate(-getOrigX(), -getOrigY());
        // Receives a Graphics2D already set up so that the 123-unit design maps onto the requested
        // size.
        paint(g2d);
        g2d.dispose();
    }
}
