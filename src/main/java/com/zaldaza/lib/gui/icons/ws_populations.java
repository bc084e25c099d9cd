/*
 * Draws a fixed 128 by 128 vector picture with Java2D and exposes it as a Flamingo ResizableIcon
 * that can be shown at any requested size. The static paint method makes seven fills in a fixed
 * order onto whatever Graphics2D it receives, in the picture's own native coordinates. Any
 * source-over alpha already set on that Graphics2D is carried into every fill. Instances hold only
 * the display width and height: setDimension changes them, the icon size getters report them, and
 * paintIcon scales a copy of the caller's Graphics to fit them before handing it to paint. The
 * getOrig methods supply the native bounds that the field defaults and the scale factor are both
 * computed from.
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
import java.awt.MultipleGradientPaint.ColorSpaceType;
import java.awt.MultipleGradientPaint.CycleMethod;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The drawing uses no instance state, so it is a static method that paintIcon calls once it has
 * set up the scale; the instance only tracks the size the icon is asked to occupy.
 */
public class ws_populations implements ResizableIcon {

    /**
     * Starts at the native 128 because field initialisers run at construction, so a new icon
     * reports 128 by 128 until setDimension is called.
     */
    int width = getOrigWidth();
    /**
     * Same rule as width: initialised from the native height and replaced only through
     * setDimension.
     */
    int height = getOrigHeight();

    /**
     * Expects g to be already translated and scaled by the caller, as paintIcon does, because
     * every coordinate below is in native units where the picture spans roughly 0 to 128 on both
     * axes. Later fills paint over earlier ones, so reordering the blocks changes which colour
     * shows where shapes touch. The transform of g is restored to its entry value before
     * returning.
     */
    public static void paint(Graphics2D g) {
        // Reused by all seven fills; each block assigns a new shape before its fill call, so only
        // the latest assignment matters.
        Shape shape = null;
        LinearGradientPaint gradientPaint = null;
        Stroke stroke = null;
        // Multiplied into the alpha of every fill below; it stays at full opacity unless the
        // caller's composite supplies a value.
        float effectAlpha = 1f;

        // Only a source-over AlphaComposite contributes its alpha. Any other composite class or
        // rule leaves effectAlpha at 1, and the blocks below still switch g to source-over.
        // Example: a caller composite of SRC_OVER at 0.4 makes every shape draw at 40 percent
        // opacity, while SRC at 0.4 gives full opacity.
        Composite prevComposite = g.getComposite();
        if (prevComposite instanceof AlphaComposite) {
            AlphaComposite prevAlphaComposite = (AlphaComposite) prevComposite;
            if (prevAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                effectAlpha = prevAlphaComposite.getAlpha();
            }
        }

        // Entry transform, restored as the very last step so the caller gets g back with the
        // transform it passed in.
        AffineTransform trans = g.getTransform();


        // Every composite set in this method uses the same source-over rule and effectAlpha, so
        // each fill gets the same alpha whichever block runs first.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        // The saved transforms nest like a stack: each one saved here is restored further down by
        // a matching setTransform, in reverse order of saving.
        AffineTransform old_ba_2 = g.getTransform();

        // An identity matrix, the negative zeros included, so the transform of g is unchanged. The
        // same holds for every AffineTransform(1, 0, 0, 1, 0, 0) applied before a fill below.
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        AffineTransform old_ba = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        AffineTransform old_a = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The gradient's own transform maps x to -x - 172 and y to y - 302. The axis endpoints at
        // x = -299 and x = -171 therefore land at x = 127 and x = -1, both near y = 63.15, so the
        // gradient runs horizontally from right to left across the rectangle filled next. NO_CYCLE
        // keeps the end colours beyond those points.
        gradientPaint = new LinearGradientPaint(new java.awt.geom.Point2D.Double(-299, 365.1499938964844), new java.awt.geom.Point2D.Double(-171, 365.1499938964844),
                new float[]{0.0f, 1.0f}, new Color[]{
                    new Color(255, 255, 255, 0), new Color(255, 255, 255, 0)
                },
                CycleMethod.NO_CYCLE, ColorSpaceType.SRGB,
                new AffineTransform(-1, 0, 0, 1, -172, -302));
        // Covers x from -1 to 127 and y from -1 to about 127.3, which sits one unit up and to the
        // left of the native 0 origin.
        shape = new Rectangle2D.Double(-1, -1, 128, 128.3000030517578);
        g.setPaint(gradientPaint);
        g.fill(shape);

        // Unwinds this block's saves in reverse order, old_a and then old_ba. Keeping each save
        // paired with a restore means a non-identity matrix added to one block would still be
        // undone before the next block starts.
        g.setTransform(old_a);

        g.setTransform(old_ba);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        // Opens the second group of nested saves, which wraps all six path fills; old_bd_1 is the
        // outermost of them and is restored near the end, just after old_bd.
        AffineTransform old_bd_1 = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        AffineTransform old_bd = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        // Saved before the first path and restored only after the last one, so old_b brackets
        // every path fill in this group.
        AffineTransform old_b = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        AffineTransform old_ = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Teal, the same value reused for the two other teal regions further down.
        Paint paint = new Color(32, 146, 142, 255);
        // Large upper-left region: from (91.4, 56.9) it sweeps over the top through (50.7, 2.0)
        // and down to (13.3, 81.3). It then follows inward curves past (25.9, 77.7) and (56.8,
        // 91.4), which stop at the same edge points as the two orange-red regions drawn later, so
        // the teal and orange areas meet edge to edge instead of stacking.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(91.4, 56.9);
        ((GeneralPath) shape).curveTo(93.8, 56.9, 96.2, 57.2, 98.5, 57.6);
        ((GeneralPath) shape).curveTo(98.9, 55.2, 99.0, 52.8, 99.0, 50.4);
        ((GeneralPath) shape).curveTo(99.1, 23.7, 77.4, 2.0, 50.7, 2.0);
        ((GeneralPath) shape).curveTo(24, 2.0, 2.2, 23.7, 2.2, 50.4);
        ((GeneralPath) shape).curveTo(2.2, 62.1, 6.4, 72.9, 13.3, 81.3);
        ((GeneralPath) shape).curveTo(17, 79, 21.3, 77.7, 25.9, 77.7);
        ((GeneralPath) shape).curveTo(38.1, 77.7, 48.2, 87, 49.5, 98.8);
        ((GeneralPath) shape).curveTo(49.9, 98.8, 50.2, 98.8, 50.6, 98.8);
        ((GeneralPath) shape).curveTo(53, 98.8, 55.3, 98.6, 57.5, 98.3);
        ((GeneralPath) shape).curveTo(57.1, 96.1, 56.8, 93.8, 56.8, 91.4);
        ((GeneralPath) shape).curveTo(56.9, 72.4, 72.4, 56.9, 91.4, 56.9);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Returns to the transform saved at old_ before the next shape; the following block sets
        // the composite again before drawing.
        g.setTransform(old_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        AffineTransform old__2 = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(32, 146, 142, 255);
        // Lower-right region, spanning about x 57.6 to 126.1 and y 57.6 to 126. Its upper-left
        // edge runs from (98.5, 57.6) to (57.6, 98.3) along the arc of the large region, leaving
        // the gap between the two teal areas for the next fill.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(98.5, 57.6);
        ((GeneralPath) shape).curveTo(95.4, 78.7, 78.6, 95.3, 57.6, 98.3);
        ((GeneralPath) shape).curveTo(60.8, 114.1, 74.7, 126, 91.5, 126);
        ((GeneralPath) shape).curveTo(110.6, 126, 126.1, 110.5, 126.1, 91.4);
        ((GeneralPath) shape).curveTo(126, 74.8, 114.2, 60.9, 98.5, 57.6);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restores the transform saved at old__2, so the lens below starts from the same transform
        // as the shapes before it.
        g.setTransform(old__2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        AffineTransform old_hhhhhhhhhh_1 = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Orange-red, used again for the second overlap region below.
        paint = new Color(221, 99, 70, 255);
        // Lens between (98.5, 57.6) and (57.5, 98.4). One edge follows the arc of the lower-right
        // region, passing near (56.8, 91.5), and the other follows the arc of the large region. It
        // therefore fills the overlap that both teal shapes above leave out.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(98.5, 57.6);
        ((GeneralPath) shape).curveTo(96.2, 57.1, 93.9, 56.9, 91.4, 56.9);
        ((GeneralPath) shape).curveTo(72.3, 56.9, 56.8, 72.4, 56.8, 91.5);
        ((GeneralPath) shape).curveTo(56.8, 93.8, 57.0, 96.1, 57.5, 98.4);
        ((GeneralPath) shape).curveTo(78.7, 95.3, 95.4, 78.7, 98.5, 57.6);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(old_hhhhhhhhhh_1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        AffineTransform old_hhhhhhhhhh_2 = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(32, 146, 142, 255);
        // Lower-left region around (25.9, 101.4), from x 2.2 to 49.6 and y 81.3 to 125.1. Its top
        // edge, from (49.5, 98.8) back to (13.4, 81.3), follows the large region's arc and leaves
        // that overlap for the next orange-red fill.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(13.4, 81.3);
        ((GeneralPath) shape).curveTo(6.7, 85.5, 2.2, 92.9, 2.2, 101.4);
        ((GeneralPath) shape).curveTo(2.2, 114.5, 12.8, 125.1, 25.9, 125.1);
        ((GeneralPath) shape).curveTo(39.0, 125.1, 49.6, 114.5, 49.6, 101.4);
        ((GeneralPath) shape).curveTo(49.6, 100.5, 49.5, 99.7, 49.5, 98.8);
        ((GeneralPath) shape).curveTo(35.0, 98.5, 22.0, 91.7, 13.4, 81.3);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(old_hhhhhhhhhh_2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        // Opens another pair of nested saves. Only the inner one, old_hhhhhhhhh, is restored right
        // after the lens; old_hhhhhhhhh__1 stays open around the outline block and is restored
        // afterwards.
        AffineTransform old_hhhhhhhhh__1 = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        AffineTransform old_hhhhhhhhh = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(221, 99, 70, 255);
        // Second overlap lens, bounded by (26.0, 77.6), (13.4, 81.2) and (49.6, 98.8). Because it
        // is drawn after the teal regions, the orange-red lies on top where its edges meet theirs.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(26.0, 77.6);
        ((GeneralPath) shape).curveTo(21.4, 77.6, 17.0, 78.9, 13.4, 81.2);
        ((GeneralPath) shape).curveTo(22.0, 91.7, 35.0, 98.5, 49.6, 98.8);
        ((GeneralPath) shape).curveTo(48.3, 86.9, 38.2, 77.6, 26.0, 77.6);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(old_hhhhhhhhh);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * effectAlpha));
        AffineTransform old_hhhhhhhh = g.getTransform();

        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Pale teal, drawn last of all so this layer sits over every earlier fill wherever they
        // overlap.
        paint = new Color(146, 210, 197, 255);
        // Six closed contours. The outer one runs about 2 units outside the filled shapes: for
        // example, its top is at y 0 while the large region's top is at y 2. The five moveTo
        // contours that follow each trace one filled region about 2 units inside it, in this
        // order: the first lens, the large region, the second lens, the lower-left region and the
        // lower-right region. For instance, the large region's contour starts at y 4.0. Which
        // areas end up painted depends on the direction of each contour under the path's default
        // non-zero winding rule.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(100.8, 56.1);
        ((GeneralPath) shape).lineTo(100.8, 56.1);
        ((GeneralPath) shape).lineTo(100.8, 56.1);
        ((GeneralPath) shape).curveTo(101.0, 54.1, 101.1, 52.2, 101.1, 50.4);
        ((GeneralPath) shape).curveTo(101.1, 22.6, 78.4, 0, 50.7, 0);
        ((GeneralPath) shape).curveTo(23.0, 0, .2, 22.6, .2, 50.4);
        ((GeneralPath) shape).curveTo(.2, 61.4, 3.8, 72.1, 10.4, 80.8);
        ((GeneralPath) shape).lineTo(10.4, 80.8);
        ((GeneralPath) shape).lineTo(10.5, 80.9);
        ((GeneralPath) shape).curveTo(4.0, 85.7, .2, 93.2, .2, 101.4);
        ((GeneralPath) shape).curveTo(.2, 115.6, 11.7, 127.1, 25.9, 127.1);
        ((GeneralPath) shape).curveTo(40.1, 127.1, 51.6, 115.6, 51.6, 101.4);
        ((GeneralPath) shape).curveTo(51.6, 101.2, 51.6, 101, 51.6, 100.9);
        ((GeneralPath) shape).lineTo(51.7, 100.9);
        ((GeneralPath) shape).lineTo(51.7, 100.8);
        ((GeneralPath) shape).curveTo(53.1, 100.8, 54.5, 100.7, 55.9, 100.5);
        ((GeneralPath) shape).lineTo(55.9, 100.6);
        ((GeneralPath) shape).lineTo(56.0, 100.6);
        ((GeneralPath) shape).curveTo(60.1, 116.6, 74.7, 128.1, 91.4, 128.1);
        ((GeneralPath) shape).curveTo(111.6, 128.1, 128.0, 111.7, 128.0, 91.5);
        ((GeneralPath) shape).curveTo(128.0, 74.9, 116.6, 60.3, 100.8, 56.1);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(95.6, 61.8);
        ((GeneralPath) shape).curveTo(95.4, 62.4, 95.3, 63.1, 95.1, 63.7);
        ((GeneralPath) shape).curveTo(94.9, 64.2, 94.8, 64.7, 94.6, 65.3);
        ((GeneralPath) shape).curveTo(94.4, 65.9, 94.2, 66.5, 93.9, 67.2);
        ((GeneralPath) shape).curveTo(93.7, 67.7, 93.5, 68.2, 93.3, 68.7);
        ((GeneralPath) shape).curveTo(93.0, 69.3, 92.8, 69.9, 92.5, 70.5);
        ((GeneralPath) shape).curveTo(92.3, 71.0, 92.0, 71.5, 91.8, 71.9);
        ((GeneralPath) shape).curveTo(91.5, 72.5, 91.2, 73.1, 90.8, 73.6);
        ((GeneralPath) shape).curveTo(90.5, 74.1, 90.3, 74.5, 90.0, 75.0);
        ((GeneralPath) shape).curveTo(89.6, 75.6, 89.2, 76.1, 88.8, 76.7);
        ((GeneralPath) shape).curveTo(88.5, 77.1, 88.2, 77.5, 87.9, 77.9);
        ((GeneralPath) shape).curveTo(87.5, 78.5, 87.0, 79.1, 86.5, 79.6);
        ((GeneralPath) shape).curveTo(86.2, 79.9, 86.0, 80.3, 85.7, 80.6);
        ((GeneralPath) shape).curveTo(85.0, 81.4, 84.3, 82.2, 83.6, 82.9);
        ((GeneralPath) shape).curveTo(83.4, 83.1, 83.2, 83.3, 83.0, 83.5);
        ((GeneralPath) shape).curveTo(82.3, 84.2, 81.5, 84.9, 80.7, 85.6);
        ((GeneralPath) shape).curveTo(80.4, 85.9, 80.0, 86.1, 79.7, 86.4);
        ((GeneralPath) shape).curveTo(79.1, 86.9, 78.5, 87.3, 77.9, 87.8);
        ((GeneralPath) shape).curveTo(77.5, 88.1, 77.1, 88.4, 76.7, 88.6);
        ((GeneralPath) shape).curveTo(76.1, 89.0, 75.6, 89.4, 75.0, 89.7);
        ((GeneralPath) shape).curveTo(74.6, 90.0, 74.1, 90.2, 73.6, 90.5);
        ((GeneralPath) shape).curveTo(73.0, 90.8, 72.4, 91.2, 71.9, 91.5);
        ((GeneralPath) shape).curveTo(71.4, 91.7, 70.9, 92.0, 70.5, 92.2);
        ((GeneralPath) shape).curveTo(69.9, 92.5, 69.3, 92.8, 68.7, 93.0);
        ((GeneralPath) shape).curveTo(68.2, 93.2, 67.7, 93.4, 67.2, 93.6);
        ((GeneralPath) shape).curveTo(66.6, 93.8, 66.0, 94.1, 65.3, 94.3);
        ((GeneralPath) shape).curveTo(64.8, 94.5, 64.2, 94.6, 63.7, 94.8);
        ((GeneralPath) shape).curveTo(63.1, 95.0, 62.4, 95.2, 61.8, 95.3);
        ((GeneralPath) shape).curveTo(61.3, 95.4, 60.7, 95.6, 60.2, 95.7);
        ((GeneralPath) shape).curveTo(59.9, 95.8, 59.6, 95.8, 59.2, 95.9);
        ((GeneralPath) shape).curveTo(59.2, 95.8, 59.2, 95.7, 59.2, 95.6);
        ((GeneralPath) shape).curveTo(59.1, 95.1, 59.1, 94.5, 59.0, 94.0);
        ((GeneralPath) shape).curveTo(59.0, 93.8, 59.0, 93.6, 59.0, 93.4);
        ((GeneralPath) shape).curveTo(59.0, 92.7, 58.9, 92.0, 58.9, 91.4);
        ((GeneralPath) shape).curveTo(58.9, 73.4, 73.5, 58.8, 91.5, 58.8);
        ((GeneralPath) shape).curveTo(92.2, 58.8, 92.9, 58.8, 93.6, 58.9);
        ((GeneralPath) shape).curveTo(93.8, 58.9, 94.0, 58.9, 94.2, 58.9);
        ((GeneralPath) shape).curveTo(94.8, 58.9, 95.4, 59.0, 96.0, 59.1);
        ((GeneralPath) shape).curveTo(96.1, 59.1, 96.2, 59.1, 96.3, 59.1);
        ((GeneralPath) shape).curveTo(96.2, 59.4, 96.2, 59.7, 96.1, 60.1);
        ((GeneralPath) shape).curveTo(95.9, 60.7, 95.8, 61.3, 95.6, 61.8);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(50.7, 4.0);
        ((GeneralPath) shape).curveTo(76.3, 4.0, 97.1, 24.8, 97.1, 50.4);
        ((GeneralPath) shape).curveTo(97.1, 52.0, 97.0, 53.7, 96.8, 55.3);
        ((GeneralPath) shape).curveTo(96.7, 55.3, 96.6, 55.3, 96.5, 55.3);
        ((GeneralPath) shape).curveTo(95.8, 55.2, 95.2, 55.1, 94.5, 55.1);
        ((GeneralPath) shape).curveTo(94.3, 55.1, 94.1, 55.1, 93.8, 55.0);
        ((GeneralPath) shape).curveTo(93.0, 54.9, 92.2, 54.9, 91.4, 54.9);
        ((GeneralPath) shape).curveTo(71.2, 54.9, 54.8, 71.3, 54.8, 91.5);
        ((GeneralPath) shape).curveTo(54.8, 92.3, 54.8, 93.0, 54.9, 93.8);
        ((GeneralPath) shape).curveTo(54.9, 94.0, 54.9, 94.2, 54.9, 94.4);
        ((GeneralPath) shape).curveTo(54.9, 95.0, 55.0, 95.6, 55.1, 96.3);
        ((GeneralPath) shape).curveTo(55.1, 96.4, 55.1, 96.5, 55.1, 96.6);
        ((GeneralPath) shape).curveTo(53.8, 96.7, 52.5, 96.8, 51.2, 96.8);
        ((GeneralPath) shape).curveTo(51.2, 96.7, 51.1, 96.6, 51.1, 96.5);
        ((GeneralPath) shape).curveTo(51.0, 96.1, 50.9, 95.8, 50.9, 95.4);
        ((GeneralPath) shape).curveTo(50.8, 95.0, 50.7, 94.6, 50.6, 94.2);
        ((GeneralPath) shape).curveTo(50.5, 93.9, 50.4, 93.5, 50.3, 93.2);
        ((GeneralPath) shape).curveTo(50.2, 92.8, 50.0, 92.4, 49.9, 92.0);
        ((GeneralPath) shape).curveTo(49.8, 91.7, 49.6, 91.3, 49.5, 91.0);
        ((GeneralPath) shape).curveTo(49.3, 90.6, 49.2, 90.2, 49.0, 89.9);
        ((GeneralPath) shape).curveTo(48.8, 89.6, 48.7, 89.3, 48.5, 89.0);
        ((GeneralPath) shape).curveTo(48.3, 88.6, 48.1, 88.3, 47.9, 87.9);
        ((GeneralPath) shape).curveTo(47.7, 87.6, 47.5, 87.3, 47.3, 87.0);
        ((GeneralPath) shape).curveTo(47.1, 86.7, 46.8, 86.3, 46.6, 86.0);
        ((GeneralPath) shape).curveTo(46.4, 85.7, 46.2, 85.4, 46.0, 85.2);
        ((GeneralPath) shape).curveTo(45.7, 84.9, 45.5, 84.6, 45.2, 84.3);
        ((GeneralPath) shape).curveTo(45.0, 84.0, 44.7, 83.8, 44.5, 83.5);
        ((GeneralPath) shape).curveTo(44.2, 83.2, 43.9, 82.9, 43.6, 82.6);
        ((GeneralPath) shape).curveTo(43.3, 82.4, 43.1, 82.1, 42.8, 81.9);
        ((GeneralPath) shape).curveTo(42.5, 81.6, 42.2, 81.4, 41.9, 81.1);
        ((GeneralPath) shape).curveTo(41.6, 80.9, 41.4, 80.7, 41.1, 80.5);
        ((GeneralPath) shape).curveTo(40.8, 80.3, 40.4, 80.0, 40.1, 79.8);
        ((GeneralPath) shape).curveTo(39.8, 79.6, 39.5, 79.4, 39.2, 79.2);
        ((GeneralPath) shape).curveTo(38.8, 79.0, 38.5, 78.8, 38.1, 78.6);
        ((GeneralPath) shape).curveTo(37.8, 78.4, 37.5, 78.3, 37.2, 78.1);
        ((GeneralPath) shape).curveTo(36.8, 77.9, 36.4, 77.8, 36.0, 77.6);
        ((GeneralPath) shape).curveTo(35.7, 77.5, 35.4, 77.3, 35.1, 77.2);
        ((GeneralPath) shape).curveTo(34.7, 77.0, 34.3, 76.9, 33.8, 76.8);
        ((GeneralPath) shape).curveTo(33.5, 76.7, 33.2, 76.6, 32.9, 76.5);
        ((GeneralPath) shape).curveTo(32.5, 76.4, 32.0, 76.3, 31.5, 76.2);
        ((GeneralPath) shape).curveTo(31.2, 76.1, 30.9, 76.1, 30.6, 76.0);
        ((GeneralPath) shape).curveTo(30.1, 75.9, 29.6, 75.8, 29.0, 75.8);
        ((GeneralPath) shape).curveTo(28.7, 75.8, 28.5, 75.7, 28.2, 75.7);
        ((GeneralPath) shape).curveTo(27.4, 75.6, 26.6, 75.6, 25.8, 75.6);
        ((GeneralPath) shape).curveTo(25.2, 75.6, 24.7, 75.6, 24.1, 75.7);
        ((GeneralPath) shape).curveTo(23.9, 75.7, 23.7, 75.7, 23.5, 75.8);
        ((GeneralPath) shape).curveTo(23.1, 75.8, 22.7, 75.9, 22.4, 75.9);
        ((GeneralPath) shape).curveTo(22.2, 75.9, 22.0, 76.0, 21.8, 76.0);
        ((GeneralPath) shape).curveTo(21.5, 76.1, 21.1, 76.1, 20.8, 76.2);
        ((GeneralPath) shape).curveTo(20.6, 76.2, 20.4, 76.3, 20.1, 76.3);
        ((GeneralPath) shape).curveTo(19.8, 76.4, 19.4, 76.5, 19.1, 76.6);
        ((GeneralPath) shape).curveTo(18.9, 76.7, 18.7, 76.7, 18.5, 76.8);
        ((GeneralPath) shape).curveTo(18.2, 76.9, 17.8, 77.0, 17.5, 77.1);
        ((GeneralPath) shape).curveTo(17.3, 77.2, 17.1, 77.2, 16.9, 77.3);
        ((GeneralPath) shape).curveTo(16.5, 77.4, 16.2, 77.6, 15.8, 77.7);
        ((GeneralPath) shape).curveTo(15.6, 77.8, 15.5, 77.8, 15.3, 77.9);
        ((GeneralPath) shape).curveTo(14.8, 78.1, 14.3, 78.4, 13.8, 78.7);
        ((GeneralPath) shape).curveTo(7.6, 70.6, 4.2, 60.6, 4.2, 50.4);
        ((GeneralPath) shape).curveTo(4.2, 24.8, 25.1, 4.0, 50.7, 4.0);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(46.8, 96.6);
        ((GeneralPath) shape).curveTo(46.1, 96.5, 45.4, 96.5, 44.8, 96.4);
        ((GeneralPath) shape).curveTo(44.5, 96.4, 44.3, 96.3, 44.0, 96.3);
        ((GeneralPath) shape).curveTo(43.5, 96.2, 42.9, 96.1, 42.4, 96.1);
        ((GeneralPath) shape).curveTo(42.1, 96.0, 41.8, 96.0, 41.5, 95.9);
        ((GeneralPath) shape).curveTo(41.0, 95.8, 40.5, 95.7, 40.1, 95.6);
        ((GeneralPath) shape).curveTo(39.8, 95.5, 39.5, 95.5, 39.2, 95.4);
        ((GeneralPath) shape).curveTo(38.7, 95.3, 38.3, 95.2, 37.8, 95.0);
        ((GeneralPath) shape).curveTo(37.5, 94.9, 37.2, 94.8, 36.9, 94.7);
        ((GeneralPath) shape).curveTo(36.4, 94.6, 36.0, 94.4, 35.5, 94.2);
        ((GeneralPath) shape).curveTo(35.2, 94.1, 34.9, 94.0, 34.7, 93.9);
        ((GeneralPath) shape).curveTo(34.2, 93.7, 33.7, 93.5, 33.2, 93.3);
        ((GeneralPath) shape).curveTo(33.0, 93.2, 32.7, 93.1, 32.5, 93.0);
        ((GeneralPath) shape).curveTo(31.1, 92.4, 29.7, 91.7, 28.3, 91.0);
        ((GeneralPath) shape).curveTo(28.1, 90.9, 27.9, 90.8, 27.6, 90.6);
        ((GeneralPath) shape).curveTo(27.1, 90.3, 26.7, 90.1, 26.2, 89.8);
        ((GeneralPath) shape).curveTo(25.9, 89.6, 25.7, 89.5, 25.4, 89.3);
        ((GeneralPath) shape).curveTo(25.0, 89.0, 24.6, 88.8, 24.2, 88.5);
        ((GeneralPath) shape).curveTo(23.9, 88.3, 23.7, 88.1, 23.4, 88.0);
        ((GeneralPath) shape).curveTo(23.0, 87.7, 22.6, 87.4, 22.3, 87.2);
        ((GeneralPath) shape).curveTo(22.0, 87.0, 21.8, 86.8, 21.6, 86.6);
        ((GeneralPath) shape).curveTo(21.2, 86.3, 20.9, 86.0, 20.5, 85.7);
        ((GeneralPath) shape).curveTo(20.3, 85.5, 20.0, 85.3, 19.8, 85.1);
        ((GeneralPath) shape).curveTo(19.4, 84.8, 19.0, 84.4, 18.7, 84.1);
        ((GeneralPath) shape).curveTo(18.5, 83.9, 18.3, 83.7, 18.1, 83.5);
        ((GeneralPath) shape).curveTo(17.6, 83.0, 17.2, 82.6, 16.7, 82.1);
        ((GeneralPath) shape).curveTo(16.6, 82.0, 16.5, 81.9, 16.4, 81.8);
        ((GeneralPath) shape).curveTo(16.4, 81.8, 16.4, 81.8, 16.4, 81.8);
        ((GeneralPath) shape).curveTo(16.5, 81.8, 16.5, 81.7, 16.6, 81.7);
        ((GeneralPath) shape).curveTo(17.2, 81.4, 17.9, 81.1, 18.6, 80.9);
        ((GeneralPath) shape).curveTo(18.7, 80.9, 18.8, 80.8, 18.9, 80.8);
        ((GeneralPath) shape).curveTo(19.5, 80.6, 20.2, 80.4, 20.8, 80.2);
        ((GeneralPath) shape).curveTo(20.9, 80.2, 21.0, 80.1, 21.2, 80.1);
        ((GeneralPath) shape).curveTo(21.9, 79.9, 22.6, 79.8, 23.3, 79.7);
        ((GeneralPath) shape).curveTo(23.5, 79.7, 23.6, 79.7, 23.8, 79.7);
        ((GeneralPath) shape).curveTo(24.5, 79.6, 25.3, 79.6, 26.0, 79.6);
        ((GeneralPath) shape).curveTo(26.7, 79.6, 27.3, 79.6, 28.0, 79.7);
        ((GeneralPath) shape).curveTo(28.2, 79.7, 28.4, 79.8, 28.6, 79.8);
        ((GeneralPath) shape).curveTo(29.0, 79.9, 29.5, 79.9, 29.9, 80.0);
        ((GeneralPath) shape).curveTo(30.2, 80.0, 30.4, 80.1, 30.6, 80.2);
        ((GeneralPath) shape).curveTo(31.0, 80.3, 31.4, 80.4, 31.7, 80.5);
        ((GeneralPath) shape).curveTo(32.0, 80.6, 32.2, 80.7, 32.5, 80.7);
        ((GeneralPath) shape).curveTo(32.9, 80.8, 33.2, 80.9, 33.6, 81.1);
        ((GeneralPath) shape).curveTo(33.9, 81.2, 34.1, 81.3, 34.4, 81.4);
        ((GeneralPath) shape).curveTo(34.7, 81.5, 35.1, 81.7, 35.4, 81.8);
        ((GeneralPath) shape).curveTo(35.7, 81.9, 35.9, 82.0, 36.1, 82.2);
        ((GeneralPath) shape).curveTo(36.4, 82.4, 36.7, 82.5, 37.0, 82.7);
        ((GeneralPath) shape).curveTo(37.2, 82.8, 37.5, 83.0, 37.7, 83.1);
        ((GeneralPath) shape).curveTo(38.0, 83.3, 38.3, 83.5, 38.6, 83.7);
        ((GeneralPath) shape).curveTo(38.8, 83.9, 39.0, 84.0, 39.3, 84.2);
        ((GeneralPath) shape).curveTo(39.6, 84.4, 39.9, 84.6, 40.1, 84.9);
        ((GeneralPath) shape).curveTo(40.3, 85.1, 40.5, 85.3, 40.7, 85.4);
        ((GeneralPath) shape).curveTo(41.0, 85.6, 41.2, 85.9, 41.5, 86.2);
        ((GeneralPath) shape).curveTo(41.7, 86.4, 41.9, 86.6, 42.1, 86.8);
        ((GeneralPath) shape).curveTo(42.3, 87.1, 42.6, 87.4, 42.8, 87.6);
        ((GeneralPath) shape).curveTo(43.0, 87.8, 43.1, 88.0, 43.3, 88.2);
        ((GeneralPath) shape).curveTo(43.5, 88.5, 43.7, 88.8, 44.0, 89.1);
        ((GeneralPath) shape).curveTo(44.1, 89.3, 44.3, 89.5, 44.4, 89.7);
        ((GeneralPath) shape).curveTo(44.6, 90.1, 44.8, 90.4, 45.0, 90.8);
        ((GeneralPath) shape).curveTo(45.1, 91.0, 45.2, 91.2, 45.3, 91.3);
        ((GeneralPath) shape).curveTo(45.6, 91.9, 45.9, 92.4, 46.1, 93.0);
        ((GeneralPath) shape).curveTo(46.1, 93.0, 46.1, 93.0, 46.1, 93.0);
        ((GeneralPath) shape).curveTo(46.3, 93.6, 46.6, 94.2, 46.7, 94.8);
        ((GeneralPath) shape).curveTo(46.8, 95.0, 46.8, 95.2, 46.9, 95.4);
        ((GeneralPath) shape).curveTo(47.0, 95.8, 47.1, 96.1, 47.2, 96.5);
        ((GeneralPath) shape).curveTo(47.2, 96.5, 47.2, 96.5, 47.1, 96.5);
        ((GeneralPath) shape).curveTo(47.0, 96.7, 46.9, 96.6, 46.8, 96.6);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(26.0, 123.1);
        ((GeneralPath) shape).curveTo(14.0, 123.1, 4.3, 113.3, 4.3, 101.4);
        ((GeneralPath) shape).curveTo(4.3, 94.5, 7.6, 88.1, 13.1, 84.0);
        ((GeneralPath) shape).curveTo(13.2, 84.1, 13.3, 84.2, 13.4, 84.3);
        ((GeneralPath) shape).curveTo(13.7, 84.6, 13.9, 84.9, 14.2, 85.1);
        ((GeneralPath) shape).curveTo(14.5, 85.5, 14.9, 85.8, 15.2, 86.2);
        ((GeneralPath) shape).curveTo(15.5, 86.5, 15.7, 86.7, 16.0, 87.0);
        ((GeneralPath) shape).curveTo(16.4, 87.3, 16.7, 87.7, 17.1, 88.0);
        ((GeneralPath) shape).curveTo(17.4, 88.3, 17.7, 88.5, 18.0, 88.8);
        ((GeneralPath) shape).curveTo(18.4, 89.1, 18.8, 89.4, 19.1, 89.7);
        ((GeneralPath) shape).curveTo(19.4, 89.9, 19.7, 90.2, 20.0, 90.4);
        ((GeneralPath) shape).curveTo(20.4, 90.7, 20.8, 91.0, 21.2, 91.3);
        ((GeneralPath) shape).curveTo(21.5, 91.5, 21.8, 91.7, 22.1, 91.9);
        ((GeneralPath) shape).curveTo(22.5, 92.2, 23.0, 92.5, 23.4, 92.8);
        ((GeneralPath) shape).curveTo(23.7, 93.0, 24.0, 93.2, 24.2, 93.3);
        ((GeneralPath) shape).curveTo(24.7, 93.6, 25.2, 93.9, 25.7, 94.2);
        ((GeneralPath) shape).curveTo(25.9, 94.3, 26.2, 94.5, 26.4, 94.6);
        ((GeneralPath) shape).curveTo(27.9, 95.4, 29.5, 96.2, 31.0, 96.8);
        ((GeneralPath) shape).curveTo(31.2, 96.9, 31.5, 97.0, 31.7, 97.1);
        ((GeneralPath) shape).curveTo(32.2, 97.3, 32.8, 97.5, 33.4, 97.7);
        ((GeneralPath) shape).curveTo(33.7, 97.8, 34.0, 97.9, 34.3, 98.0);
        ((GeneralPath) shape).curveTo(34.8, 98.2, 35.3, 98.3, 35.8, 98.5);
        ((GeneralPath) shape).curveTo(36.1, 98.6, 36.5, 98.7, 36.8, 98.8);
        ((GeneralPath) shape).curveTo(37.3, 98.9, 37.8, 99.1, 38.3, 99.2);
        ((GeneralPath) shape).curveTo(38.7, 99.3, 39.0, 99.4, 39.4, 99.5);
        ((GeneralPath) shape).curveTo(39.9, 99.6, 40.4, 99.7, 40.8, 99.8);
        ((GeneralPath) shape).curveTo(41.2, 99.9, 41.5, 99.9, 41.9, 100.0);
        ((GeneralPath) shape).curveTo(42.4, 100.1, 42.9, 100.2, 43.3, 100.2);
        ((GeneralPath) shape).curveTo(43.7, 100.3, 44.1, 100.3, 44.4, 100.4);
        ((GeneralPath) shape).curveTo(44.9, 100.5, 45.4, 100.5, 45.9, 100.6);
        ((GeneralPath) shape).curveTo(46.3, 100.6, 46.7, 100.7, 47.1, 100.7);
        ((GeneralPath) shape).curveTo(47.3, 100.7, 47.4, 100.7, 47.6, 100.7);
        ((GeneralPath) shape).curveTo(47.6, 100.9, 47.6, 101.1, 47.6, 101.4);
        ((GeneralPath) shape).curveTo(47.7, 113.4, 38.0, 123.1, 26.0, 123.1);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(91.4, 124.0);
        ((GeneralPath) shape).curveTo(76.6, 124.0, 63.7, 114.0, 60.0, 99.9);
        ((GeneralPath) shape).curveTo(60.0, 99.9, 60.1, 99.9, 60.1, 99.9);
        ((GeneralPath) shape).curveTo(61.3, 99.7, 62.4, 99.4, 63.6, 99.1);
        ((GeneralPath) shape).curveTo(63.7, 99.1, 63.7, 99.1, 63.8, 99.1);
        ((GeneralPath) shape).curveTo(64.9, 98.8, 66.0, 98.4, 67.1, 98.1);
        ((GeneralPath) shape).curveTo(67.2, 98.1, 67.4, 98.0, 67.5, 98.0);
        ((GeneralPath) shape).curveTo(68.5, 97.6, 69.6, 97.2, 70.6, 96.8);
        ((GeneralPath) shape).curveTo(70.8, 96.7, 70.9, 96.7, 71.1, 96.6);
        ((GeneralPath) shape).curveTo(72.1, 96.2, 73.1, 95.7, 74.0, 95.2);
        ((GeneralPath) shape).curveTo(74.2, 95.1, 74.3, 95.0, 74.5, 94.9);
        ((GeneralPath) shape).curveTo(75.4, 94.4, 76.4, 93.8, 77.3, 93.3);
        ((GeneralPath) shape).curveTo(77.5, 93.2, 77.6, 93.1, 77.8, 93.0);
        ((GeneralPath) shape).curveTo(78.7, 92.4, 79.6, 91.8, 80.5, 91.2);
        ((GeneralPath) shape).curveTo(80.6, 91.1, 80.8, 91.0, 80.9, 90.9);
        ((GeneralPath) shape).curveTo(81.8, 90.2, 82.7, 89.5, 83.5, 88.8);
        ((GeneralPath) shape).curveTo(83.6, 88.7, 83.7, 88.7, 83.7, 88.6);
        ((GeneralPath) shape).curveTo(84.6, 87.8, 85.4, 87.1, 86.2, 86.3);
        ((GeneralPath) shape).curveTo(86.2, 86.3, 86.2, 86.3, 86.2, 86.3);
        ((GeneralPath) shape).curveTo(87.0, 85.5, 87.8, 84.6, 88.6, 83.8);
        ((GeneralPath) shape).curveTo(88.7, 83.7, 88.7, 83.6, 88.8, 83.6);
        ((GeneralPath) shape).curveTo(89.5, 82.8, 90.2, 81.9, 90.9, 81.0);
        ((GeneralPath) shape).curveTo(91.0, 80.9, 91.1, 80.8, 91.2, 80.6);
        ((GeneralPath) shape).curveTo(91.8, 79.7, 92.5, 78.8, 93.1, 77.9);
        ((GeneralPath) shape).curveTo(93.2, 77.7, 93.3, 77.6, 93.4, 77.4);
        ((GeneralPath) shape).curveTo(94.0, 76.5, 94.5, 75.6, 95.0, 74.6);
        ((GeneralPath) shape).curveTo(95.1, 74.4, 95.2, 74.3, 95.3, 74.1);
        ((GeneralPath) shape).curveTo(95.8, 73.1, 96.3, 72.2, 96.7, 71.2);
        ((GeneralPath) shape).curveTo(96.8, 71.0, 96.8, 70.9, 96.9, 70.7);
        ((GeneralPath) shape).curveTo(97.3, 69.7, 97.8, 68.7, 98.1, 67.6);
        ((GeneralPath) shape).curveTo(98.1, 67.5, 98.2, 67.3, 98.2, 67.2);
        ((GeneralPath) shape).curveTo(98.6, 66.1, 98.9, 65.0, 99.3, 63.9);
        ((GeneralPath) shape).curveTo(99.3, 63.8, 99.3, 63.8, 99.3, 63.7);
        ((GeneralPath) shape).curveTo(99.6, 62.6, 99.9, 61.4, 100.1, 60.2);
        ((GeneralPath) shape).curveTo(100.1, 60.2, 100.1, 60.1, 100.1, 60.1);
        ((GeneralPath) shape).curveTo(114.1, 64.0, 124.0, 76.8, 124.0, 91.5);
        ((GeneralPath) shape).curveTo(124.0, 109.4, 109.4, 124.0, 91.4, 124.0);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        // One fill call paints all six contours together, using the pale teal set just before it.
        g.fill(shape);
        // Closes the outline block; the setTransform calls that follow unwind the remaining saves
        // strictly in reverse order of when they were taken.
        g.setTransform(old_hhhhhhhh);

        g.setTransform(old_hhhhhhhhh__1);

        g.setTransform(old_b);

        g.setTransform(old_bd);

        // old_bd_1 is the outermost save of the path group, so after this call g holds the
        // transform that was current before any path block ran.
        g.setTransform(old_bd_1);

        // old_ba_2 was saved before any matrix was applied, so by now every nested save has been
        // unwound.
        g.setTransform(old_ba_2);

        // Puts back the transform the caller passed in. The composite is left at the last
        // source-over value set above; paintIcon draws on a disposable copy, so its caller's
        // Graphics keeps its own composite.
        g.setTransform(trans);
    }

    /**
     * Native left edge; paintIcon translates by its negation, so 0 means no horizontal shift.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Native top edge, used the same way as getOrigX for the vertical shift.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Native width. It seeds the default display width and is the divisor of the horizontal scale
     * factor in paintIcon.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Native height. It seeds the default display height and is the divisor of the vertical scale
     * factor.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Reports the height last given to setDimension, or 128 by default. Because scaling keeps the
     * aspect ratio, this is the box offered to the icon, not necessarily the area the picture
     * covers.
     */
    public int getIconHeight() {
        return height;
    }

    /**
     * Reports the width last given to setDimension, or 128 by default, with the same
     * box-versus-drawn-area caveat as the height.
     */
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the requested size as given; nothing is redrawn here, and the new values take effect
     * on the next paintIcon call. A zero width or height gives a scale factor of 0 there, so
     * nothing visible is drawn.
     */
    public void setDimension(Dimension dim) {
        this.width = dim.width;
        this.height = dim.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // create() returns a separate Graphics, so the hint, translations, scale and composite
        // changes made here and in paint never reach the caller's Graphics. The cast requires a
        // Graphics2D, and dispose at the end releases the copy.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translates before scaling so that (x, y) stays in device units and the scale applies
        // around the icon's own corner rather than the component origin.
        g2d.translate(x, y);

        // Ratio of the requested size to the native size on each axis. Example: a 64 by 32 icon
        // gives coef1 0.5 and coef2 0.25.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the picture's aspect ratio and keeps it inside the box.
        // In the 64 by 32 example coef is 0.25, so the 128 native units become 32 pixels drawn in
        // the left 32 columns. A 256 by 256 icon gives coef 2.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the offsets are in native units; with getOrigX and getOrigY
        // both 0, this shift is zero.
        g2d.translate(-getOrigX(), -getOrigY());
        // Draws onto the prepared copy; paint reads its composite, which create() carries over
        // from g, to pick up the alpha.
        paint(g2d);
        g2d.dispose();
    }
}
