/*
 * Draws a fixed vector picture, laid out in a 128 by 128 coordinate space, as a Swing icon that
 * can be resized. paintIcon copies the caller's Graphics, turns on antialiasing, moves to the
 * requested position, scales by the smaller of the width and height ratios, and hands the copy to
 * the static paint method. paint fills and strokes a series of hard-coded paths in a fixed order,
 * so each later layer covers the earlier ones where they overlap. The instance holds only the
 * target width and height, which start at getOrigWidth and getOrigHeight and are changed through
 * setDimension; paint keeps no state between calls.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance stands for one icon size, while the drawing code is static and shared, so
 * instances with different dimensions all paint the same picture.
 */
public class sample_quality_check implements ResizableIcon {

    /** Stores the icon width. */
    int width = getOrigWidth();

    /** Stores the icon height. */
    int height = getOrigHeight();

    /**
     * Paints the icon on the specified graphics context. You
     * can install a custom transformation on the graphics context to scale the
     * image.
     * 
     * @param g
     *            Graphics context.
     */
    public static void
            paint(Graphics2D g) {
        java.awt.Stroke defaultStroke = null;
        java.awt.Shape defaultClip = null;
        java.awt.Paint defaultPaint = null;
        // Every layer's alpha is multiplied by origAlpha, which stays at 1.0 unless the caller's
        // composite is a SRC_OVER AlphaComposite.
        float origAlpha = 1.0f;
        AffineTransform defaultTransform_ = null;
        java.awt.Composite comp = g.getComposite();
        // Only a SRC_OVER AlphaComposite passes its alpha through. A caller painting at alpha 0.5
        // gets every layer below drawn at 0.5, while any other rule or composite type leaves the
        // layers at 1.0.
        if (comp instanceof AlphaComposite) {
            AlphaComposite alphaComp = (AlphaComposite) comp;
            if (alphaComp.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = alphaComp.getAlpha();
            }
        }
        // The caller's own transform is kept apart from defaultTransform_, so it can be put back
        // at the very end no matter how the per-layer saves below change that slot.
        AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        // defaultTransform_ is the save slot for each layer. It is read just before a layer's
        // identity transform is applied and written back with setTransform after the layer is
        // drawn, so every layer starts from the same coordinates.
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        // This layer's alpha is 0 times origAlpha, which gives zero opacity whatever origAlpha is,
        // and both stops of the gradient below also have alpha 0.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (0.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient runs horizontally from x 0 to x 128 at a constant y. NO_CYCLE clamps any
        // point outside that span to the nearer end color.
        LinearGradientPaint linearGradient0 = new LinearGradientPaint(
                new java.awt.geom.Point2D.Double(
                        0.0,
                        63.74449920654297),
                new java.awt.geom.Point2D.Double(
                        128.0,
                        63.74449920654297),
                new float[] { 0.0f, 1.0f },
                new Color[] { new Color(255, 255, 255, 0),
                        new Color(255, 255, 255, 0) },
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Covers x 0 to 128 and y 0 to 127.5, which is the full width and nearly the full height
        // of the 128 by 128 original box.
        java.awt.geom.Rectangle2D rect = new java.awt.geom.Rectangle2D.Double(
                0.0, 0.0,
                128.0, 127.5);
        g.setPaint(linearGradient0);
        g.fill(rect);
        // Puts back the transform saved before this layer. The composite does not need undoing
        // here because it is set anew before each layer.
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // This is the first shape of the right-hand group, a closed outline spanning about x 88.7
        // to 122.1 and y 1.3 to 127. It has rounded ends near y 3.8, and its round bottom is built
        // from two cubic curves that meet at x 105.4, y 127. It is filled first, so the later
        // layers of this group paint over it.
        Color color2 = new Color(255, 255, 255, 255);
        GeneralPath shape1 = new GeneralPath();
        shape1.moveTo(91.5, 6.3);
        shape1.lineTo(91.2, 6.3);
        shape1.curveTo(89.799995, 6.3, 88.7, 5.2000003, 88.7, 3.8000002);
        shape1.lineTo(88.7, 3.8000002);
        shape1.curveTo(88.7, 2.4, 89.799995, 1.3000002, 91.2, 1.3000002);
        shape1.lineTo(119.6, 1.3000002);
        shape1.curveTo(121.0, 1.3000002, 122.1, 2.4, 122.1, 3.8000002);
        shape1.lineTo(122.1, 3.8000002);
        shape1.curveTo(122.1, 5.2000003, 121.0, 6.3, 119.6, 6.3);
        shape1.lineTo(119.299995, 6.3);
        shape1.lineTo(119.299995, 112.8);
        shape1.lineTo(119.299995, 113.100006);
        shape1.curveTo(119.299995, 120.8, 113.2, 127.00001, 105.399994, 127.00001);
        shape1.curveTo(97.59999, 127.00001, 91.49999, 120.90001, 91.49999,
                113.100006);
        shape1.lineTo(91.49999, 6.3);
        shape1.closePath();
        g.setPaint(color2);
        g.fill(shape1);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // shape2 holds two closed subpaths: an outer contour and an inner one running just inside
        // it. Both are filled by the single fill call using GeneralPath's default non-zero winding
        // rule.
        Color color3 = new Color(21, 103, 119, 255);
        GeneralPath shape2 = new GeneralPath();
        shape2.moveTo(105.3, 127.3);
        shape2.curveTo(97.3, 127.3, 90.9, 120.9, 90.9, 112.9);
        shape2.lineTo(90.9, 6.8);
        shape2.curveTo(89.2, 6.5, 88.0, 5.3, 88.0, 3.6);
        shape2.curveTo(88.0, 1.8999996, 89.4, 0.5, 91.1, 0.5);
        shape2.lineTo(119.5, 0.5);
        shape2.curveTo(121.1, 0.5, 122.6, 1.9, 122.6, 3.6);
        shape2.curveTo(122.6, 5.2999997, 121.299995, 6.5, 119.7, 6.7);
        shape2.lineTo(119.7, 112.5);
        shape2.lineTo(119.7, 112.8);
        shape2.curveTo(119.7, 120.9, 113.3, 127.3, 105.3, 127.3);
        shape2.closePath();
        shape2.moveTo(91.1, 1.6);
        shape2.curveTo(90.0, 1.6, 89.0, 2.6, 89.0, 3.8000002);
        shape2.curveTo(89.0, 5.0000005, 90.0, 5.9, 91.1, 5.9);
        shape2.lineTo(92.0, 5.9);
        shape2.lineTo(92.0, 113.1);
        shape2.curveTo(92.0, 120.4, 98.0, 126.4, 105.3, 126.4);
        shape2.curveTo(112.600006, 126.4, 118.600006, 120.4, 118.600006, 113.1);
        shape2.lineTo(118.600006, 113.0);
        shape2.lineTo(118.600006, 112.7);
        shape2.lineTo(118.600006, 5.8);
        shape2.lineTo(119.50001, 5.8);
        shape2.curveTo(120.600006, 5.8, 121.600006, 4.8, 121.600006,
                3.7000003);
        shape2.curveTo(121.600006, 2.6000004, 120.600006, 1.6000004, 119.50001,
                1.6000004);
        shape2.lineTo(91.1, 1.6000004);
        shape2.lineTo(91.1, 1.6);
        shape2.closePath();
        g.setPaint(color3);
        g.fill(shape2);
        // The transform is restored before the next layer saves it again, so the next layer also
        // starts from the coordinates paint received.
        g.setTransform(defaultTransform_);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fills the lower part of the same outline, from y 30.3 down to the rounded bottom near y
        // 126.8. Because it is drawn after shape1 and shape2, it covers them wherever they
        // overlap.
        Color color4 = new Color(80, 141, 153, 255);
        GeneralPath shape3 = new GeneralPath();
        shape3.moveTo(119.2, 30.3);
        shape3.lineTo(119.2, 112.600006);
        shape3.lineTo(119.2, 112.90001);
        shape3.curveTo(119.2, 120.600006, 113.1, 126.80001, 105.299995,
                126.80001);
        shape3.curveTo(97.49999, 126.80001, 91.399994, 120.70001, 91.399994,
                112.90001);
        shape3.lineTo(91.09999, 30.40001);
        shape3.curveTo(91.1, 30.3, 119.2, 30.3, 119.2, 30.3);
        shape3.closePath();
        g.setPaint(color4);
        g.fill(shape3);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A narrower band along the right edge, running roughly from x 109.7 to 119.2 and starting
        // at y 30.3. It uses the same color as shape2 and is drawn over shape3.
        Color color5 = new Color(21, 103, 119, 255);
        GeneralPath shape4 = new GeneralPath();
        shape4.moveTo(119.2, 30.3);
        shape4.lineTo(119.2, 112.600006);
        shape4.lineTo(119.2, 112.90001);
        shape4.curveTo(119.2, 117.70001, 116.799995, 121.70001, 113.2, 124.20001);
        shape4.curveTo(110.899994, 125.70001, 109.7, 30.40001, 109.7,
                30.40001);
        shape4.lineTo(119.2, 30.3);
        shape4.closePath();
        g.setPaint(color5);
        g.fill(shape4);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The matching band along the left edge spans x 91.3 to 95.1 and y 30.3 to 122.1, in the
        // same color as shape4.
        Color color6 = new Color(21, 103, 119, 255);
        GeneralPath shape5 = new GeneralPath();
        shape5.moveTo(95.1, 122.1);
        shape5.curveTo(92.799995, 119.7, 91.6, 116.299995, 91.6, 112.799995);
        shape5.lineTo(91.299995, 30.299995);
        shape5.lineTo(95.1, 30.299995);
        shape5.lineTo(95.1, 122.1);
        shape5.closePath();
        g.setPaint(color6);
        g.fill(shape5);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // shape6 repeats the outer-and-inner two-subpath outline with a slightly larger extent, x
        // 87.2 to 123.2 and y 0 to 128, so it reaches the top and bottom edges of the 128 by 128
        // box.
        Color color7 = new Color(21, 103, 119, 255);
        GeneralPath shape6 = new GeneralPath();
        shape6.moveTo(105.3, 128.0);
        shape6.curveTo(97.0, 128.0, 90.100006, 121.2, 90.100006, 112.8);
        shape6.lineTo(90.100006, 7.4);
        shape6.curveTo(88.50001, 7.0, 87.200005, 5.4, 87.200005, 3.8000002);
        shape6.curveTo(87.2, 1.7, 88.9, 0.0, 91.0, 0.0);
        shape6.lineTo(119.4, 0.0);
        shape6.curveTo(121.5, 0.0, 123.200005, 1.6, 123.200005, 3.8);
        shape6.curveTo(123.200005, 5.7, 121.9, 7.2, 120.3, 7.3999996);
        shape6.lineTo(120.3, 112.700005);
        shape6.lineTo(120.3, 113.00001);
        shape6.curveTo(120.3, 121.3, 113.5, 128.0, 105.3, 128.0);
        shape6.closePath();
        shape6.moveTo(91.1, 2.4);
        shape6.curveTo(90.4, 2.4, 89.7, 2.9, 89.7, 3.8000002);
        shape6.curveTo(89.7, 4.5, 90.2, 5.2000003, 91.1, 5.2000003);
        shape6.lineTo(92.6, 5.2000003);
        shape6.lineTo(92.6, 113.0);
        shape6.curveTo(92.6, 120.0, 98.2, 125.5, 105.1, 125.5);
        shape6.curveTo(112.0, 125.5, 117.6, 119.9, 117.6, 113.0);
        shape6.lineTo(117.6, 112.9);
        shape6.lineTo(117.6, 112.8);
        shape6.lineTo(117.6, 5.1);
        shape6.lineTo(119.1, 5.1);
        shape6.curveTo(119.799995, 5.1, 120.5, 4.6, 120.5, 3.6999998);
        shape6.curveTo(120.5, 2.9999998, 120.0, 2.2999997, 119.1, 2.2999997);
        shape6.lineTo(91.1, 2.2999997);
        shape6.lineTo(91.1, 2.4);
        shape6.closePath();
        g.setPaint(color7);
        g.fill(shape6);
        // shape7 has the same path data as shape6, so filling shape6 and then drawing shape7 adds
        // a 0.2728-unit line along the filled edges. After paintIcon scales a 32-pixel icon by
        // 0.25, that line is about 0.07 pixels wide and shows only through antialiasing.
        Color color8 = new Color(21, 103, 119, 255);
        java.awt.BasicStroke stroke1 = new BasicStroke(
                0.2728f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        GeneralPath shape7 = new GeneralPath();
        shape7.moveTo(105.3, 128.0);
        shape7.curveTo(97.0, 128.0, 90.100006, 121.2, 90.100006, 112.8);
        shape7.lineTo(90.100006, 7.4);
        shape7.curveTo(88.50001, 7.0, 87.200005, 5.4, 87.200005, 3.8000002);
        shape7.curveTo(87.2, 1.7, 88.9, 0.0, 91.0, 0.0);
        shape7.lineTo(119.4, 0.0);
        shape7.curveTo(121.5, 0.0, 123.200005, 1.6, 123.200005, 3.8);
        shape7.curveTo(123.200005, 5.7, 121.9, 7.2, 120.3, 7.3999996);
        shape7.lineTo(120.3, 112.700005);
        shape7.lineTo(120.3, 113.00001);
        shape7.curveTo(120.3, 121.3, 113.5, 128.0, 105.3, 128.0);
        shape7.closePath();
        shape7.moveTo(91.1, 2.4);
        shape7.curveTo(90.4, 2.4, 89.7, 2.9, 89.7, 3.8000002);
        shape7.curveTo(89.7, 4.5, 90.2, 5.2000003, 91.1, 5.2000003);
        shape7.lineTo(92.6, 5.2000003);
        shape7.lineTo(92.6, 113.0);
        shape7.curveTo(92.6, 120.0, 98.2, 125.5, 105.1, 125.5);
        shape7.curveTo(112.0, 125.5, 117.6, 119.9, 117.6, 113.0);
        shape7.lineTo(117.6, 112.9);
        shape7.lineTo(117.6, 112.8);
        shape7.lineTo(117.6, 5.1);
        shape7.lineTo(119.1, 5.1);
        shape7.curveTo(119.799995, 5.1, 120.5, 4.6, 120.5, 3.6999998);
        shape7.curveTo(120.5, 2.9999998, 120.0, 2.2999997, 119.1, 2.2999997);
        shape7.lineTo(91.1, 2.2999997);
        shape7.lineTo(91.1, 2.4);
        shape7.closePath();
        g.setPaint(color8);
        // The stroke stays set on g for the rest of paint. The later layers only call fill, which
        // does not use the stroke.
        g.setStroke(stroke1);
        g.draw(shape7);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The left-hand group begins here and follows the same layer sequence as the right-hand
        // group: filled outline, two-subpath outline, lower fill, right band, left band, and then
        // a fill plus a stroke. It is shifted left by about 46.5 units, so for example x 88.7
        // becomes 42.2 and x 122.1 becomes 75.5.
        Color color10 = new Color(255, 255, 255, 255);
        GeneralPath shape9 = new GeneralPath();
        shape9.moveTo(45.0, 6.3);
        shape9.lineTo(44.7, 6.3);
        shape9.curveTo(43.3, 6.3, 42.2, 5.2000003, 42.2, 3.8000002);
        shape9.lineTo(42.2, 3.8000002);
        shape9.curveTo(42.2, 2.4, 43.3, 1.3000002, 44.7, 1.3000002);
        shape9.lineTo(73.0, 1.3000002);
        shape9.curveTo(74.4, 1.3000002, 75.5, 2.4, 75.5, 3.8000002);
        shape9.lineTo(75.5, 3.8000002);
        shape9.curveTo(75.5, 5.2000003, 74.4, 6.3, 73.0, 6.3);
        shape9.lineTo(72.7, 6.3);
        shape9.lineTo(72.7, 112.8);
        shape9.lineTo(72.7, 113.100006);
        shape9.curveTo(72.7, 120.8, 66.6, 127.00001, 58.799995, 127.00001);
        shape9.curveTo(50.999992, 127.00001, 45.0, 120.9, 45.0, 113.2);
        shape9.lineTo(45.0, 6.3);
        shape9.closePath();
        g.setPaint(color10);
        g.fill(shape9);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The two-subpath outline of the left group is drawn in the same color as its right-group
        // counterpart.
        Color color11 = new Color(21, 103, 119, 255);
        GeneralPath shape10 = new GeneralPath();
        shape10.moveTo(58.8, 127.3);
        shape10.curveTo(50.8, 127.3, 44.4, 120.9, 44.4, 112.9);
        shape10.lineTo(44.4, 6.8);
        shape10.curveTo(42.800003, 6.7000003, 41.5, 5.4, 41.5, 3.7000003);
        shape10.curveTo(41.5, 2.0000005, 42.9, 0.50000024, 44.7, 0.50000024);
        shape10.lineTo(73.0, 0.50000024);
        shape10.curveTo(74.6, 0.50000024, 76.1, 1.9000002, 76.1, 3.6000001);
        shape10.curveTo(76.1, 5.3, 74.799995, 6.5, 73.2, 6.7);
        shape10.lineTo(73.2, 112.5);
        shape10.lineTo(73.2, 112.8);
        shape10.curveTo(73.3, 120.9, 66.8, 127.3, 58.8, 127.3);
        shape10.closePath();
        shape10.moveTo(44.8, 1.6);
        shape10.curveTo(43.7, 1.6, 42.7, 2.6, 42.7, 3.6999998);
        shape10.curveTo(42.7, 4.7999997, 43.7, 5.7999997, 44.8, 5.7999997);
        shape10.lineTo(45.7, 5.7999997);
        shape10.lineTo(45.7, 113.0);
        shape10.curveTo(45.7, 120.3, 51.7, 126.3, 59.0, 126.3);
        shape10.curveTo(66.3, 126.3, 72.3, 120.3, 72.3, 113.0);
        shape10.lineTo(72.3, 113.0);
        shape10.lineTo(72.3, 112.7);
        shape10.lineTo(72.3, 5.8);
        shape10.lineTo(73.200005, 5.8);
        shape10.curveTo(74.3, 5.8, 75.3, 4.8, 75.3, 3.7000003);
        shape10.curveTo(75.3, 2.6000004, 74.3, 1.6000004, 73.200005, 1.6000004);
        shape10.lineTo(44.8, 1.6000004);
        shape10.lineTo(44.8, 1.6);
        shape10.closePath();
        g.setPaint(color11);
        g.fill(shape10);
        g.setTransform(defaultTransform_);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Unlike shape3 on the right, this lower fill and the two bands after it use colors of
        // their own, so the two groups differ below y 30.3 while sharing their outlines.
        Color color12 = new Color(196, 217, 221, 255);
        GeneralPath shape11 = new GeneralPath();
        shape11.moveTo(72.7, 30.3);
        shape11.lineTo(72.7, 112.600006);
        shape11.lineTo(72.7, 112.90001);
        shape11.curveTo(72.7, 120.600006, 66.6, 126.80001, 58.799995,
                126.80001);
        shape11.curveTo(50.999992, 126.80001, 45.0, 120.7, 45.0, 112.9);
        shape11.lineTo(44.7, 30.400002);
        shape11.curveTo(44.8, 30.3, 72.7, 30.3, 72.7, 30.3);
        shape11.closePath();
        g.setPaint(color12);
        g.fill(shape11);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The right band of the left group is clipped to the region from x 63.2 to 72.7, starting
        // at y 30.3.
        Color color13 = new Color(138, 179, 187, 255);
        GeneralPath shape12 = new GeneralPath();
        shape12.moveTo(72.7, 30.3);
        shape12.lineTo(72.7, 112.600006);
        shape12.lineTo(72.7, 112.90001);
        shape12.curveTo(72.7, 117.70001, 70.299995, 121.70001, 66.7,
                124.20001);
        shape12.curveTo(64.399994, 125.70001, 63.199997, 30.40001, 63.199997,
                30.40001);
        shape12.lineTo(72.7, 30.3);
        shape12.closePath();
        g.setPaint(color13);
        g.fill(shape12);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The left band of the left group has the same color as shape12, just as the right group's
        // two bands share one color.
        Color color14 = new Color(138, 179, 187, 255);
        GeneralPath shape13 = new GeneralPath();
        shape13.moveTo(48.7, 122.1);
        shape13.curveTo(46.4, 119.7, 45.2, 116.299995, 45.2, 112.799995);
        shape13.lineTo(44.9, 30.299995);
        shape13.lineTo(48.7, 30.299995);
        shape13.lineTo(48.7, 122.1);
        shape13.closePath();
        g.setPaint(color14);
        g.fill(shape13);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The outline pair shape14 and shape15 mirrors shape6 and shape7: a filled path followed
        // by a stroked copy of the same data. The top edge sits at y 2.3841858E-7 rather than
        // exactly 0.
        Color color15 = new Color(21, 103, 119, 255);
        GeneralPath shape14 = new GeneralPath();
        shape14.moveTo(58.8, 128.0);
        shape14.curveTo(50.5, 128.0, 43.6, 121.2, 43.6, 112.8);
        shape14.lineTo(43.6, 7.4);
        shape14.curveTo(42.0, 7.0, 40.699997, 5.4, 40.699997, 3.8000002);
        shape14.curveTo(40.699997, 1.7000003, 42.299995, 2.3841858E-7, 44.499996,
                2.3841858E-7);
        shape14.lineTo(72.899994, 2.3841858E-7);
        shape14.curveTo(74.99999, 2.3841858E-7, 76.7, 1.6000003, 76.7,
                3.8000002);
        shape14.curveTo(76.7, 5.7000003, 75.399994, 7.2000003, 73.799995,
                7.4);
        shape14.lineTo(73.799995, 112.700005);
        shape14.lineTo(73.799995, 113.00001);
        shape14.curveTo(73.9, 121.3, 67.1, 128.0, 58.8, 128.0);
        shape14.closePath();
        shape14.moveTo(44.8, 2.4);
        shape14.curveTo(44.1, 2.4, 43.399998, 2.9, 43.399998, 3.8000002);
        shape14.curveTo(43.399998, 4.5, 43.899998, 5.2000003, 44.8,
                5.2000003);
        shape14.lineTo(46.3, 5.2000003);
        shape14.lineTo(46.3, 113.0);
        shape14.curveTo(46.3, 120.0, 51.899998, 125.5, 58.8, 125.5);
        shape14.curveTo(65.7, 125.5, 71.3, 119.9, 71.3, 113.0);
        shape14.lineTo(71.3, 112.9);
        shape14.lineTo(71.3, 112.8);
        shape14.lineTo(71.3, 5.1);
        shape14.lineTo(72.8, 5.1);
        shape14.curveTo(73.5, 5.1, 74.200005, 4.6, 74.200005, 3.6999998);
        shape14.curveTo(74.200005, 2.9999998, 73.700005, 2.2999997, 72.8,
                2.2999997);
        shape14.lineTo(44.8, 2.2999997);
        shape14.lineTo(44.8, 2.4);
        shape14.closePath();
        g.setPaint(color15);
        g.fill(shape14);
        Color color16 = new Color(21, 103, 119, 255);
        // Although this stroke has the same settings as stroke1, it is a separate object, so
        // changing one leaves the other layer's outline as it is.
        java.awt.BasicStroke stroke2 = new BasicStroke(
                0.2728f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        GeneralPath shape15 = new GeneralPath();
        shape15.moveTo(58.8, 128.0);
        shape15.curveTo(50.5, 128.0, 43.6, 121.2, 43.6, 112.8);
        shape15.lineTo(43.6, 7.4);
        shape15.curveTo(42.0, 7.0, 40.699997, 5.4, 40.699997, 3.8000002);
        shape15.curveTo(40.699997, 1.7000003, 42.299995, 2.3841858E-7, 44.499996,
                2.3841858E-7);
        shape15.lineTo(72.899994, 2.3841858E-7);
        shape15.curveTo(74.99999, 2.3841858E-7, 76.7, 1.6000003, 76.7,
                3.8000002);
        shape15.curveTo(76.7, 5.7000003, 75.399994, 7.2000003, 73.799995,
                7.4);
        shape15.lineTo(73.799995, 112.700005);
        shape15.lineTo(73.799995, 113.00001);
        shape15.curveTo(73.9, 121.3, 67.1, 128.0, 58.8, 128.0);
        shape15.closePath();
        shape15.moveTo(44.8, 2.4);
        shape15.curveTo(44.1, 2.4, 43.399998, 2.9, 43.399998, 3.8000002);
        shape15.curveTo(43.399998, 4.5, 43.899998, 5.2000003, 44.8,
                5.2000003);
        shape15.lineTo(46.3, 5.2000003);
        shape15.lineTo(46.3, 113.0);
        shape15.curveTo(46.3, 120.0, 51.899998, 125.5, 58.8, 125.5);
        shape15.curveTo(65.7, 125.5, 71.3, 119.9, 71.3, 113.0);
        shape15.lineTo(71.3, 112.9);
        shape15.lineTo(71.3, 112.8);
        shape15.lineTo(71.3, 5.1);
        shape15.lineTo(72.8, 5.1);
        shape15.curveTo(73.5, 5.1, 74.200005, 4.6, 74.200005, 3.6999998);
        shape15.curveTo(74.200005, 2.9999998, 73.700005, 2.2999997, 72.8,
                2.2999997);
        shape15.lineTo(44.8, 2.2999997);
        shape15.lineTo(44.8, 2.4);
        shape15.closePath();
        g.setPaint(color16);
        g.setStroke(stroke2);
        g.draw(shape15);
        g.setTransform(defaultTransform_);
        g.setTransform(defaultTransform_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (1.0f * origAlpha)));
        defaultTransform_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Drawn last, so it sits on top of everything before it. It is a closed shape spanning x 4
        // to 69.7 and y 55.3 to 125.6, which crosses into the left-hand group's area at x 40 to
        // 77.
        Color color17 = new Color(221, 99, 70, 255);
        GeneralPath shape16 = new GeneralPath();
        shape16.moveTo(23.5, 125.6);
        shape16.curveTo(17.5, 112.5, 4.0, 92.9, 4.0, 92.9);
        shape16.lineTo(14.7, 87.5);
        shape16.curveTo(14.7, 87.5, 21.7, 99.8, 23.8, 102.1);
        shape16.curveTo(43.0, 73.6, 35.699997, 81.3, 59.2, 55.3);
        shape16.lineTo(69.7, 59.899998);
        shape16.curveTo(69.5, 59.9, 29.0, 112.6, 23.5, 125.6);
        shape16.closePath();
        g.setPaint(color17);
        g.fill(shape16);
        g.setTransform(defaultTransform_);
        g.setTransform(defaultTransform_);
        // This puts back the caller's own transform. The composite, paint and stroke are left as
        // the last layers set them, so code that calls paint directly with its own Graphics2D
        // should save and restore those itself; paintIcon avoids this by working on a disposable
        // copy.
        g.setTransform(defaultTransform);
    }

    /**
     * Returns the X of the bounding box of the original image.
     * 
     * @return The X of the bounding box of the original image.
     */
    public static int
            getOrigX() {
        // Together with getOrigY, this gives the top-left corner of the drawing's coordinate
        // space. paintIcon translates by their negatives after scaling, and with 0 and 0 that
        // leaves the origin unchanged.
        return 0;
    }

    /**
     * Returns the Y of the bounding box of the original image.
     * 
     * @return The Y of the bounding box of the original image.
     */
    public static int
            getOrigY() {
        return 0;
    }

    /**
     * Returns the width of the bounding box of the original image.
     * 
     * @return The width of the bounding box of the original image.
     */
    public static int
            getOrigWidth() {
        // The drawing is laid out in a space 128 units wide. paintIcon uses this value as the
        // denominator of the horizontal scale, and the width field uses it as the default icon
        // width.
        return 128;
    }

    /**
     * Returns the height of the bounding box of the original image.
     * 
     * @return The height of the bounding box of the original image.
     */
    public static int
            getOrigHeight() {
        // Used in the same way as getOrigWidth, for the vertical scale and the default height.
        return 128;
    }

    @Override
    public int
            getIconHeight() {
        // Reports the size last given to setDimension, or 128 before any call. This is the box the
        // icon occupies, not the size of the drawn picture, which is smaller on one axis when the
        // aspect ratios differ.
        return this.height;
    }

    @Override
    public int
            getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // The new size is stored with no check. A null Dimension throws NullPointerException, and
        // a width or height of zero makes paintIcon's scale 0, so nothing shows.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void
            paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of the caller's Graphics, so the antialiasing hint, transform,
        // composite, paint and stroke changed here and in paint do not carry back to the caller.
        // The cast throws ClassCastException if the Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling puts the icon's top-left corner at pixel (x, y) whatever the
        // scale, because a later scale only affects coordinates drawn after it.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the picture's aspect ratio and fits it inside the box.
        // For a 64 by 32 icon, coef1 is 0.5 and coef2 is 0.25, so coef is 0.25 and the picture is
        // drawn 32 by 32 at the left, leaving the right half empty.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint saves the translate-plus-scale transform it receives and restores it before
        // returning, so the drawing never moves the icon's placement.
        paint(g2d);
        // Disposing releases the copy's resources; the caller's Graphics stays usable with its own
        // settings unchanged.
        g2d.dispose();
    }
}
