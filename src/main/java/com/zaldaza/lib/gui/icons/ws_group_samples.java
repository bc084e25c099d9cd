/*
 * Draws a fixed vector picture of two capsule-shaped tubes with liquid, set between a pair of
 * mirrored brackets, and exposes it as a Flamingo ResizableIcon that can be painted at any size.
 * The static paint method draws everything in a 128 by 128 unit space, layer by layer, and scales
 * the caller's alpha into every layer. The instance side only stores a target width and height;
 * paintIcon turns them into one uniform scale factor, sets up a private Graphics2D copy and hands
 * it to paint. setDimension may be called at any time and affects the next paintIcon call.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The drawing itself never changes; instances differ only in the width and height they report and
 * scale to.
 */
public class ws_group_samples implements ResizableIcon {
    /**
     * Target size in pixels, reported by getIconWidth and used by paintIcon to compute the scale;
     * starts at 128 and is replaced by setDimension.
     */
    int width;
    int height;

    /**
     * New icons start at the drawing's native 128 by 128 size, so painting without setDimension
     * draws at scale 1.
     */
    public ws_group_samples() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Draws in native units with the origin at the top left; the caller chooses size and position
     * through the transform on g. Every step wraps its drawing between saving the current
     * transform and restoring it, so groups nest like a stack and end where they started. Only the
     * transform is restored on return; the composite, paint and stroke stay as last set here.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Paint paint = null;
        // Default used when the caller's composite is not a SRC_OVER AlphaComposite, in which case
        // every layer is drawn fully opaque.
        float origAlpha = 1.0f;
        // keep the alpha of an existing SRC_OVER composite
        Composite origComposite = g.getComposite();
        // An incoming SRC_OVER alpha is multiplied into every layer below: with a caller alpha of
        // 0.5, each layer's factor of 1.0 gives 0.5 and the picture fades evenly.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Restored as the very last step, after the root transform, so the caller's transform on g
        // is unchanged when paint returns.
        AffineTransform origTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform rootTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        // fully transparent background
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 0.0f));
        AffineTransform backgroundTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new LinearGradientPaint(new Point2D.Double(-192.10279846191406, 63.44770050048828),
                                           new Point2D.Double(318.69720458984375, 63.44770050048828),
                                           new float[] {0.0f, 1.0f},
                                           new Color[] {(new Color(255, 255, 255, 0)),
                                                        (new Color(255, 255, 255, 0))},
                                           MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                           MultipleGradientPaint.ColorSpaceType.SRGB,
                                           new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
        // Spans about -192 to 318 on both axes, well beyond the 128 unit box.
        shape = new Rectangle2D.Double(-192.10000610351562,
                                       -192.0,
                                       510.79998779296875,
                                       510.79998779296875);
        g.fill(shape);
        // The next composite call sets alpha back to the caller's full value for all visible
        // layers.
        g.setTransform(backgroundTransform);
        // test tubes
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        // Saved so that, after both tubes, the brackets start from the same transform the tubes
        // did.
        AffineTransform tubesTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // right tube
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform rightTubeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform rightTubeBodyTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White inside of the tube: a rounded lip from y 21.6 to 25.2 across x 69.3 to 92.8,
        // straight sides at x 71.4 and 90.8, and a rounded bottom meeting at x 81.1, y 109.7.
        // Drawn first so the later layers sit on top of it.
        paint = new Color(255, 255, 255, 255);
        path = new GeneralPath();
        path.moveTo(71.3, 25.2);
        path.lineTo(71.100006, 25.2);
        path.curveTo(70.100006, 25.2, 69.3, 24.400002, 69.3, 23.400002);
        path.lineTo(69.3, 23.400002);
        path.curveTo(69.3, 22.400002, 70.100006, 21.600002, 71.100006, 21.600002);
        path.lineTo(91.0, 21.600002);
        path.curveTo(92.0, 21.600002, 92.8, 22.400002, 92.8, 23.400002);
        path.lineTo(92.8, 23.400002);
        path.curveTo(92.8, 24.400002, 92.0, 25.2, 91.0, 25.2);
        path.lineTo(90.8, 25.2);
        path.lineTo(90.8, 99.8);
        path.lineTo(90.8, 100.0);
        path.curveTo(90.8, 105.4, 86.5, 109.7, 81.100006, 109.7);
        path.curveTo(75.70001, 109.7, 71.40001, 105.399994, 71.40001, 100.0);
        path.lineTo(71.40001, 25.2);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(rightTubeBodyTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform rightTubeOutlineTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The outline holds two subpaths, an outer contour and an inner contour just inside it,
        // filled together in one call.
        paint = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(81.0, 110.0);
        path.curveTo(75.4, 110.0, 70.9, 105.5, 70.9, 99.9);
        path.lineTo(70.9, 25.5);
        path.curveTo(69.700005, 25.3, 68.8, 24.5, 68.8, 23.3);
        path.curveTo(68.8, 22.099998, 69.8, 21.199999, 70.9, 21.199999);
        path.lineTo(90.8, 21.199999);
        path.curveTo(91.9, 21.199999, 92.9, 22.199999, 92.9, 23.3);
        path.curveTo(92.9, 24.4, 92.0, 25.4, 90.8, 25.4);
        path.lineTo(90.8, 99.6);
        path.lineTo(90.8, 99.799995);
        path.curveTo(91.1, 105.5, 86.6, 110.0, 81.0, 110.0);
        path.closePath();
        path.moveTo(71.1, 21.9);
        path.curveTo(70.299995, 21.9, 69.6, 22.6, 69.6, 23.4);
        path.curveTo(69.6, 24.199999, 70.299995, 24.9, 71.1, 24.9);
        path.lineTo(71.7, 24.9);
        path.lineTo(71.7, 100.0);
        path.curveTo(71.7, 105.1, 75.899994, 109.3, 81.0, 109.3);
        path.curveTo(86.1, 109.3, 90.3, 105.100006, 90.3, 100.0);
        path.lineTo(90.3, 99.9);
        path.lineTo(90.3, 99.700005);
        path.lineTo(90.3, 24.8);
        path.lineTo(91.0, 24.8);
        path.curveTo(91.8, 24.8, 92.5, 24.099998, 92.5, 23.3);
        path.curveTo(92.5, 22.5, 91.8, 21.8, 91.0, 21.8);
        path.lineTo(71.1, 21.8);
        path.lineTo(71.1, 21.9);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(rightTubeOutlineTransform);
        // Goes back to the tube group's saved transform, so the liquid and later layers are drawn
        // in the same frame as the body.
        g.setTransform(rightTubeTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform rightTubeLiquidTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Liquid fills the tube from a flat top at y 42 down to the rounded bottom; being drawn
        // after the white body, it covers the body below that line.
        paint = new Color(80, 141, 153, 255);
        path = new GeneralPath();
        path.moveTo(90.7, 42.0);
        path.lineTo(90.7, 99.6);
        path.lineTo(90.7, 99.799995);
        path.curveTo(90.7, 105.2, 86.399994, 109.49999, 81.0, 109.49999);
        path.curveTo(75.600006, 109.49999, 71.3, 105.19999, 71.3, 99.799995);
        path.lineTo(71.100006, 41.999996);
        path.curveTo(71.1, 42.0, 90.7, 42.0, 90.7, 42.0);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(rightTubeLiquidTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform rightTubeShadeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Darker strip along the right side of the liquid, from x 84.1 to 90.7, ending in a curve
        // toward the bottom.
        paint = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(90.7, 42.0);
        path.lineTo(90.7, 99.6);
        path.lineTo(90.7, 99.799995);
        path.curveTo(90.7, 103.2, 89.0, 105.99999, 86.5, 107.799995);
        path.curveTo(84.9, 108.899994, 84.1, 42.1, 84.1, 42.1);
        path.lineTo(90.7, 42.0);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(rightTubeShadeTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform rightTubeEdgeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Matching strip on the left side of the liquid, from x 71.2 to 73.9, down to y 106.3.
        paint = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(73.8, 106.3);
        path.curveTo(72.200005, 104.600006, 71.4, 102.200005, 71.4, 99.8);
        path.lineTo(71.2, 42.0);
        path.lineTo(73.899994, 42.0);
        path.lineTo(73.899994, 106.3);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(rightTubeEdgeTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform rightTubeRimTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Heaviest rim, drawn last so it covers the edges of all earlier tube layers; the same
        // two-contour path is filled here and then stroked below.
        paint = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(81.0, 110.4);
        path.curveTo(75.2, 110.4, 70.4, 105.700005, 70.4, 99.8);
        path.lineTo(70.4, 26.0);
        path.curveTo(69.3, 25.7, 68.3, 24.6, 68.3, 23.5);
        path.curveTo(68.3, 22.0, 69.4, 20.8, 71.0, 20.8);
        path.lineTo(90.9, 20.8);
        path.curveTo(92.4, 20.8, 93.6, 21.9, 93.6, 23.5);
        path.curveTo(93.6, 24.8, 92.7, 25.9, 91.5, 26.0);
        path.lineTo(91.5, 99.8);
        path.lineTo(91.5, 100.0);
        path.curveTo(91.5, 105.8, 86.8, 110.4, 81.0, 110.4);
        path.closePath();
        path.moveTo(71.1, 22.4);
        path.curveTo(70.6, 22.4, 70.1, 22.8, 70.1, 23.4);
        path.curveTo(70.1, 23.9, 70.5, 24.4, 71.1, 24.4);
        path.lineTo(72.2, 24.4);
        path.lineTo(72.2, 100.0);
        path.curveTo(72.2, 104.9, 76.1, 108.8, 81.0, 108.8);
        path.curveTo(85.9, 108.8, 89.8, 104.9, 89.8, 100.0);
        path.lineTo(89.8, 99.9);
        path.lineTo(89.8, 99.8);
        path.lineTo(89.8, 24.4);
        path.lineTo(90.9, 24.4);
        path.curveTo(91.4, 24.4, 91.9, 24.0, 91.9, 23.4);
        path.curveTo(91.9, 22.9, 91.5, 22.4, 90.9, 22.4);
        path.lineTo(71.1, 22.4);
        path.lineTo(71.1, 22.4);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(21, 103, 119, 255);
        // Width is in native units and is scaled with the picture: at a scale of 0.25 the 0.1911
        // stroke is about 0.048 pixels wide.
        g.setStroke(new BasicStroke(0.1911f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        path = new GeneralPath();
        path.moveTo(81.0, 110.4);
        path.curveTo(75.2, 110.4, 70.4, 105.700005, 70.4, 99.8);
        path.lineTo(70.4, 26.0);
        path.curveTo(69.3, 25.7, 68.3, 24.6, 68.3, 23.5);
        path.curveTo(68.3, 22.0, 69.4, 20.8, 71.0, 20.8);
        path.lineTo(90.9, 20.8);
        path.curveTo(92.4, 20.8, 93.6, 21.9, 93.6, 23.5);
        path.curveTo(93.6, 24.8, 92.7, 25.9, 91.5, 26.0);
        path.lineTo(91.5, 99.8);
        path.lineTo(91.5, 100.0);
        path.curveTo(91.5, 105.8, 86.8, 110.4, 81.0, 110.4);
        path.closePath();
        path.moveTo(71.1, 22.4);
        path.curveTo(70.6, 22.4, 70.1, 22.8, 70.1, 23.4);
        path.curveTo(70.1, 23.9, 70.5, 24.4, 71.1, 24.4);
        path.lineTo(72.2, 24.4);
        path.lineTo(72.2, 100.0);
        path.curveTo(72.2, 104.9, 76.1, 108.8, 81.0, 108.8);
        path.curveTo(85.9, 108.8, 89.8, 104.9, 89.8, 100.0);
        path.lineTo(89.8, 99.9);
        path.lineTo(89.8, 99.8);
        path.lineTo(89.8, 24.4);
        path.lineTo(90.9, 24.4);
        path.curveTo(91.4, 24.4, 91.9, 24.0, 91.9, 23.4);
        path.curveTo(91.9, 22.9, 91.5, 22.4, 90.9, 22.4);
        path.lineTo(71.1, 22.4);
        path.lineTo(71.1, 22.4);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        // Stroking the same path as the fill adds a thin line along both contours; this stroke
        // stays set on g until the left tube sets its own.
        g.draw(shape);
        g.setTransform(rightTubeRimTransform);
        // left tube
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform leftTubeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform leftTubeBodyTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(255, 255, 255, 255);
        path = new GeneralPath();
        path.moveTo(38.8, 25.2);
        path.lineTo(38.6, 25.2);
        path.curveTo(37.6, 25.2, 36.8, 24.400002, 36.8, 23.400002);
        path.lineTo(36.8, 23.400002);
        path.curveTo(36.8, 22.400002, 37.6, 21.600002, 38.6, 21.600002);
        path.lineTo(58.5, 21.600002);
        path.curveTo(59.5, 21.600002, 60.3, 22.400002, 60.3, 23.400002);
        path.lineTo(60.3, 23.400002);
        path.curveTo(60.3, 24.400002, 59.5, 25.2, 58.5, 25.2);
        path.lineTo(58.3, 25.2);
        path.lineTo(58.3, 99.8);
        path.lineTo(58.3, 100.0);
        path.curveTo(58.3, 105.4, 54.0, 109.7, 48.6, 109.7);
        path.curveTo(43.199997, 109.7, 38.899998, 105.399994, 38.899998, 100.0);
        path.lineTo(38.899998, 25.2);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(leftTubeBodyTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform leftTubeOutlineTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(48.5, 110.0);
        path.curveTo(42.9, 110.0, 38.4, 105.5, 38.4, 99.9);
        path.lineTo(38.4, 25.5);
        path.curveTo(37.300003, 25.4, 36.300003, 24.5, 36.300003, 23.4);
        path.curveTo(36.300003, 22.3, 37.300003, 21.199999, 38.500004, 21.199999);
        path.lineTo(58.4, 21.199999);
        path.curveTo(59.5, 21.199999, 60.5, 22.199999, 60.5, 23.3);
        path.curveTo(60.5, 24.4, 59.6, 25.4, 58.4, 25.4);
        path.lineTo(58.4, 99.6);
        path.lineTo(58.4, 99.799995);
        path.curveTo(58.6, 105.5, 54.0, 110.0, 48.5, 110.0);
        path.closePath();
        path.moveTo(38.6, 21.9);
        path.curveTo(37.8, 21.9, 37.1, 22.6, 37.1, 23.4);
        path.curveTo(37.1, 24.199999, 37.8, 24.9, 38.6, 24.9);
        path.lineTo(39.199997, 24.9);
        path.lineTo(39.199997, 100.0);
        path.curveTo(39.199997, 105.1, 43.399998, 109.3, 48.499996, 109.3);
        path.curveTo(53.599995, 109.3, 57.799995, 105.100006, 57.799995, 100.0);
        path.lineTo(57.799995, 100.0);
        path.lineTo(57.799995, 99.8);
        path.lineTo(57.799995, 24.8);
        path.lineTo(58.399994, 24.8);
        path.curveTo(59.199993, 24.8, 59.899994, 24.099998, 59.899994, 23.3);
        path.curveTo(59.899994, 22.5, 59.199993, 21.8, 58.399994, 21.8);
        path.lineTo(38.6, 21.8);
        path.lineTo(38.6, 21.9);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(leftTubeOutlineTransform);
        // As on the right, returns to the left tube's saved transform so the liquid shares the
        // body's frame.
        g.setTransform(leftTubeTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform leftTubeLiquidTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The left tube uses lighter liquid, shade and edge colors than the right tube; its
        // outline and rim use the same color as the right tube's.
        paint = new Color(196, 217, 221, 255);
        path = new GeneralPath();
        path.moveTo(58.2, 42.0);
        path.lineTo(58.2, 99.6);
        path.lineTo(58.2, 99.799995);
        path.curveTo(58.2, 105.2, 53.9, 109.49999, 48.5, 109.49999);
        path.curveTo(43.1, 109.49999, 38.8, 105.19999, 38.8, 99.799995);
        path.lineTo(38.6, 41.999996);
        path.curveTo(38.6, 42.0, 58.2, 42.0, 58.2, 42.0);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(leftTubeLiquidTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform leftTubeShadeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(138, 179, 187, 255);
        path = new GeneralPath();
        path.moveTo(58.2, 42.0);
        path.lineTo(58.2, 99.6);
        path.lineTo(58.2, 99.799995);
        path.curveTo(58.2, 103.2, 56.5, 105.99999, 54.0, 107.799995);
        path.curveTo(52.4, 108.899994, 51.6, 42.1, 51.6, 42.1);
        path.lineTo(58.2, 42.0);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(leftTubeShadeTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform leftTubeEdgeTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Uses the same color as the left shade, unlike the right tube where edge and shade share
        // the rim color.
        paint = new Color(138, 179, 187, 255);
        path = new GeneralPath();
        path.moveTo(41.4, 106.3);
        path.curveTo(39.800003, 104.600006, 39.0, 102.200005, 39.0, 99.8);
        path.lineTo(38.7, 42.0);
        path.lineTo(41.4, 42.0);
        path.lineTo(41.4, 106.3);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(leftTubeEdgeTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform leftTubeRimTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(48.5, 110.4);
        path.curveTo(42.7, 110.4, 37.9, 105.700005, 37.9, 99.8);
        path.lineTo(37.9, 26.0);
        path.curveTo(36.800003, 25.7, 35.800003, 24.6, 35.800003, 23.5);
        path.curveTo(35.800003, 22.0, 36.9, 20.8, 38.500004, 20.8);
        path.lineTo(58.4, 20.8);
        path.curveTo(59.9, 20.8, 61.100002, 21.9, 61.100002, 23.5);
        path.curveTo(61.100002, 24.8, 60.2, 25.9, 59.000004, 26.0);
        path.lineTo(59.000004, 99.8);
        path.lineTo(59.000004, 100.0);
        path.curveTo(59.0, 105.8, 54.3, 110.4, 48.5, 110.4);
        path.closePath();
        path.moveTo(38.6, 22.4);
        path.curveTo(38.1, 22.4, 37.6, 22.8, 37.6, 23.4);
        path.curveTo(37.6, 23.9, 38.0, 24.4, 38.6, 24.4);
        path.lineTo(39.699997, 24.4);
        path.lineTo(39.699997, 100.0);
        path.curveTo(39.699997, 104.9, 43.6, 108.8, 48.499996, 108.8);
        path.curveTo(53.399994, 108.8, 57.299995, 104.9, 57.299995, 100.0);
        path.lineTo(57.299995, 99.9);
        path.lineTo(57.299995, 99.8);
        path.lineTo(57.299995, 24.4);
        path.lineTo(58.399994, 24.4);
        path.curveTo(58.899994, 24.4, 59.399994, 24.0, 59.399994, 23.4);
        path.curveTo(59.399994, 22.9, 58.999992, 22.4, 58.399994, 22.4);
        path.lineTo(38.6, 22.4);
        path.lineTo(38.6, 22.4);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(21, 103, 119, 255);
        // Same stroke as the right tube's rim, so both rims get an equally thin line.
        g.setStroke(new BasicStroke(0.1911f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        path = new GeneralPath();
        path.moveTo(48.5, 110.4);
        path.curveTo(42.7, 110.4, 37.9, 105.700005, 37.9, 99.8);
        path.lineTo(37.9, 26.0);
        path.curveTo(36.800003, 25.7, 35.800003, 24.6, 35.800003, 23.5);
        path.curveTo(35.800003, 22.0, 36.9, 20.8, 38.500004, 20.8);
        path.lineTo(58.4, 20.8);
        path.curveTo(59.9, 20.8, 61.100002, 21.9, 61.100002, 23.5);
        path.curveTo(61.100002, 24.8, 60.2, 25.9, 59.000004, 26.0);
        path.lineTo(59.000004, 99.8);
        path.lineTo(59.000004, 100.0);
        path.curveTo(59.0, 105.8, 54.3, 110.4, 48.5, 110.4);
        path.closePath();
        path.moveTo(38.6, 22.4);
        path.curveTo(38.1, 22.4, 37.6, 22.8, 37.6, 23.4);
        path.curveTo(37.6, 23.9, 38.0, 24.4, 38.6, 24.4);
        path.lineTo(39.699997, 24.4);
        path.lineTo(39.699997, 100.0);
        path.curveTo(39.699997, 104.9, 43.6, 108.8, 48.499996, 108.8);
        path.curveTo(53.399994, 108.8, 57.299995, 104.9, 57.299995, 100.0);
        path.lineTo(57.299995, 99.9);
        path.lineTo(57.299995, 99.8);
        path.lineTo(57.299995, 24.4);
        path.lineTo(58.399994, 24.4);
        path.curveTo(58.899994, 24.4, 59.399994, 24.0, 59.399994, 23.4);
        path.curveTo(59.399994, 22.9, 58.999992, 22.4, 58.399994, 22.4);
        path.lineTo(38.6, 22.4);
        path.lineTo(38.6, 22.4);
        path.closePath();
        shape = path;
        g.setPaint(paint);
        g.draw(shape);
        g.setTransform(leftTubeRimTransform);
        // Returns to the transform saved before the tubes, so the brackets are placed in the same
        // frame.
        g.setTransform(tubesTransform);
        // group brackets
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform leftBracketTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The bracket color is set on g directly rather than through the paint variable; both
        // brackets use it.
        g.setPaint(new Color(20, 104, 120, 255));
        path = new GeneralPath();
        // Left bracket: an outer edge that bows from x 0.6 out to x 2.4 at mid height, an inner
        // edge straight at x 11.8 from y 10.1 to 118, and arms reaching to about x 31.6 at top and
        // bottom.
        path.moveTo(0.6, 126.2);
        path.curveTo(0.6, 126.2, 2.4, 80.7, 2.4, 64.299995);
        path.curveTo(2.4, 47.899994, 0.6, 1.8, 0.6, 1.8);
        path.lineTo(30.9, 0.0);
        path.lineTo(31.6, 1.0);
        path.lineTo(30.6, 6.1);
        path.lineTo(11.800001, 10.1);
        path.lineTo(11.800001, 118.0);
        path.lineTo(30.900002, 122.0);
        path.lineTo(31.600002, 123.2);
        path.lineTo(30.600002, 128.09999);
        path.lineTo(0.6, 126.2);
        path.closePath();
        shape = path;
        g.fill(shape);
        g.setTransform(leftBracketTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform rightBracketTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(20, 104, 120, 255));
        path = new GeneralPath();
        // Right bracket mirrors the left around x 64.15: each matching pair of x values sums to
        // 128.3, for example 0.6 and 127.7, or 11.8 and 116.5.
        path.moveTo(127.7, 1.8);
        path.curveTo(127.7, 1.8, 125.899994, 47.3, 125.899994, 63.7);
        path.curveTo(125.899994, 80.2, 127.7, 126.100006, 127.7, 126.100006);
        path.lineTo(97.4, 128.0);
        path.lineTo(96.700005, 127.0);
        path.lineTo(97.700005, 121.9);
        path.lineTo(116.5, 117.9);
        path.lineTo(116.5, 10.0);
        path.lineTo(97.4, 6.0);
        path.lineTo(96.700005, 4.8);
        // The top corner sits just above y 0, so this point lies slightly outside the 128 unit
        // box.
        path.lineTo(97.700005, -0.099999905);
        path.lineTo(127.7, 1.8);
        path.closePath();
        shape = path;
        g.fill(shape);
        g.setTransform(rightBracketTransform);
        // Unwinds the last two saved levels, ending with the caller's own transform.
        g.setTransform(rootTransform);
        g.setTransform(origTransform);
    }

    /**
     * Origin of the drawing in native units; paintIcon subtracts it after scaling, so with 0 the
     * drawing's top left lands at the x and y passed to paintIcon.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Native size the drawing is made for; paintIcon divides the target size by it to get the
     * scale.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Reports the stored target height, not the painted height, which can be smaller when the
     * aspect ratios differ.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension size) {
        this.width = size.width;
        this.height = size.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Moving to (x, y) before scaling keeps the position in pixels rather than scaled units.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller factor keeps the picture square and inside both limits: for a 64 by
        // 32 target, the factors are 0.5 and 0.25, so the scale is 0.25 and the picture is 32 by
        // 32, placed at the top left of the area without centering.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint draws in native units; the scale set above maps its 128 unit box onto the target
        // area.
        paint(g2d);
        g2d.dispose();
    }
}
