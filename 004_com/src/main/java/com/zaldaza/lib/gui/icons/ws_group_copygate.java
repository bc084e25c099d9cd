/*
 * Draws a fixed vector picture through Java2D and exposes it as a Flamingo resizable icon. The
 * static paint method fills a stack of layers in a 127 by 128 unit space, in this order: a
 * rectangle with a transparent gradient, two mirrored bracket shapes at the left and right edges,
 * and three overlapping circles. Each circle is drawn as flat fill pieces, each followed by its
 * dark outline. The instance methods keep only a target width and height. paintIcon turns those
 * into one uniform scale factor and then calls paint on a copy of the caller's Graphics.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Resizable icon.
 */
public class ws_group_copygate implements ResizableIcon {
    /**
     * Current icon width.
     */
    int width;

    /**
     * Current icon height.
     */
    int height;

    /**
     * Creates new icon.
     */
    public ws_group_copygate() {
        // A new icon reports the original bounding box size, 127 by 128, until setDimension
        // replaces it.
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Paints this icon in context of the specified graphic device.
     *
     * @param g Graphic device to paint on.
     */
    public static void paint(Graphics2D g) {
        // These three locals are reused by every layer below. Each block assigns path and paint
        // fresh before filling, so no shape or colour carries over from one layer to the next.
        Shape shape = null;
        GeneralPath path = null;
        Paint paint;

        // inherit the alpha of an incoming SRC_OVER composite
        float origAlpha = 1.0f;
        // Only an incoming SRC_OVER AlphaComposite passes its alpha on. With SRC_OVER at 0.5,
        // every layer below is drawn at 0.5. Any other rule, or a Composite that is not an
        // AlphaComposite, leaves origAlpha at 1.0, so the picture draws fully opaque.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {

            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // This is the outermost saved transform, and the last statement of the method restores it.
        // Each later getTransform is matched by a setTransform in reverse order, like a stack.
        // Adding or removing a group without its matching restore would leave later layers drawn
        // under the wrong matrix.
        AffineTransform defaultTransform_ = g.getTransform();
        // The composite is reset to SRC_OVER at origAlpha before every group and layer, so all
        // layers share one opacity whatever an earlier step set. The end of the method does not
        // restore the caller's composite; only the transform is put back.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform__ = g.getTransform();
        // Every matrix applied in this method has unit scale and zero translation, so all
        // coordinates below stay in the 127 by 128 unit space that paintIcon scales.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform___ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform____ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            Rectangle2D ellipse = null;

            // The gradient transform maps x to -x - 172, so the start x -299 lands at 127 and the
            // end x -171 lands at -1. The gradient therefore runs right to left across the
            // rectangle's width at y about 63.15. Both stops are white with alpha 0.
            paint = new LinearGradientPaint(
                    new Point2D.Double(-299, 365.1499938964844),
                    new Point2D.Double(-171, 365.1499938964844),
                    new float[]{0f, 1f},
                    new Color[]{
                            new Color(255, 255, 255, 0),
                            new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -172.0f, -302.0f));
            // The rectangle covers x from -1 to 127 and y from -1 to about 127.3, the whole
            // drawing area plus a one-unit margin on the top and left.
            shape = ellipse = new Rectangle2D.Double(-1, -1, 128, 128.3000030517578);
            g.setPaint(paint);
            g.fill(shape);
        }
        // These two restores close the two groups opened just before the rectangle, innermost
        // first.
        g.setTransform(defaultTransform____);

        g.setTransform(defaultTransform___);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the left bracket. Its outer edge bows slightly from x 1.5 out to 3.3 and
            // back over nearly the full height. The inner vertical edge sits at x 12.4 between y
            // 11.6 and 117.7, and the top and bottom arms reach to about x 31.9.
            path = new GeneralPath();
            paint = new Color(20, 104, 120, 255);
            path.moveTo(1.5, 125.7);
            path.curveTo(1.5, 125.7, 3.3, 81.0, 3.3, 64.799995);
            path.curveTo(3.3, 48.59999, 1.5, 3.5, 1.5, 3.5);
            path.lineTo(31.3, 1.7);
            path.lineTo(31.9, 2.7);
            path.lineTo(30.9, 7.7);
            path.lineTo(12.4, 11.6);
            path.lineTo(12.4, 117.7);
            path.lineTo(31.199999, 121.6);
            path.lineTo(31.8, 122.7);
            path.lineTo(30.8, 127.6);
            path.lineTo(1.5, 125.7);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the right bracket, mirroring the left one about the centre. Its outer edge
            // runs between x 124.7 and 126.5, its inner edge sits at x 115.6, and its arms reach
            // in to about x 96.0. It uses the same colour as the left bracket.
            path = new GeneralPath();
            paint = new Color(20, 104, 120, 255);
            path.moveTo(126.5, 3.5);
            path.curveTo(126.5, 3.5, 124.7, 48.2, 124.7, 64.4);
            path.curveTo(124.7, 80.600006, 126.5, 125.8, 126.5, 125.8);
            path.lineTo(96.7, 127.600006);
            path.lineTo(96.1, 126.600006);
            path.lineTo(97.1, 121.600006);
            path.lineTo(115.6, 117.700005);
            path.lineTo(115.6, 11.6);
            path.lineTo(96.7, 7.7);
            path.lineTo(96.0, 6.5);
            path.lineTo(97.0, 1.5999999);
            path.lineTo(126.5, 3.5);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the large circle, centred near (53.9, 53) with radius about 34.7: it spans x
            // 19.2 to 88.5 and y 18.3 to about 87.6. Two stretches of its lower edge are replaced
            // by arcs of the smaller circles. The stretch from (83, 57.6) to (58.9, 87.2) follows
            // the bottom-right circle, and the stretch from (27.2, 75.1) to (53.1, 87.6) follows
            // the bottom-left circle. This leaves their overlap lenses to later layers.
            path = new GeneralPath();
            paint = new Color(138, 179, 187, 255);
            path.moveTo(83.0, 57.6);
            path.curveTo(84.7, 57.6, 86.4, 57.8, 88.1, 58.1);
            path.curveTo(88.4, 56.399998, 88.5, 54.699997, 88.5, 52.899998);
            path.curveTo(88.5, 33.799995, 73.0, 18.3, 53.9, 18.3);
            path.curveTo(34.800003, 18.3, 19.2, 33.8, 19.2, 53.0);
            path.curveTo(19.2, 61.4, 22.2, 69.1, 27.2, 75.1);
            path.curveTo(29.800001, 73.5, 32.9, 72.5, 36.2, 72.5);
            path.curveTo(45.0, 72.5, 52.2, 79.1, 53.1, 87.6);
            path.curveTo(53.399998, 87.6, 53.6, 87.6, 53.899998, 87.6);
            path.curveTo(55.6, 87.6, 57.199997, 87.5, 58.899998, 87.2);
            path.curveTo(58.6, 85.6, 58.399998, 84.0, 58.399998, 82.299995);
            path.curveTo(58.3, 68.7, 69.4, 57.6, 83.0, 57.6);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_5);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_6 = g.getTransform();
        // Later fills cover earlier ones, so each outline is filled after the flat piece it
        // borders. Moving an outline block above its fill would let the fill hide the outline's
        // inner half.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the outline of the large circle. The first subpath traces the outer edge
            // clockwise on screen, and the second traces the inner edge the other way round. Under
            // GeneralPath's default non-zero winding rule, the inner subpath cuts a hole, leaving
            // a band about 1.4 to 1.5 units wide. The outlines below use the same outer-plus-inner
            // construction.
            path = new GeneralPath();
            paint = new Color(21, 103, 119, 255);
            path.moveTo(53.8, 89.0);
            path.curveTo(53.6, 89.0, 53.399998, 89.0, 53.3, 89.0);
            path.lineTo(51.8, 89.0);
            path.lineTo(51.7, 87.8);
            path.curveTo(50.8, 79.9, 44.2, 73.9, 36.2, 73.9);
            path.curveTo(33.3, 73.9, 30.400002, 74.700005, 27.900002, 76.3);
            path.lineTo(26.800001, 77.0);
            path.lineTo(26.0, 76.0);
            path.curveTo(20.7, 69.6, 17.7, 61.4, 17.7, 53.0);
            path.curveTo(17.7, 33.1, 33.9, 16.900002, 53.8, 16.900002);
            path.curveTo(73.7, 16.900002, 89.9, 33.1, 89.9, 53.0);
            path.curveTo(89.9, 54.8, 89.8, 56.6, 89.5, 58.4);
            path.lineTo(89.3, 59.9);
            path.lineTo(87.8, 59.600002);
            path.curveTo(86.2, 59.2, 84.6, 59.0, 83.0, 59.0);
            path.curveTo(70.1, 59.0, 59.7, 69.5, 59.7, 82.3);
            path.curveTo(59.7, 83.9, 59.9, 85.4, 60.2, 86.9);
            path.lineTo(60.5, 88.4);
            path.lineTo(59.0, 88.7);
            path.curveTo(57.2, 88.9, 55.5, 89.0, 53.8, 89.0);
            path.closePath();
            path.moveTo(36.2, 71.0);
            path.curveTo(45.2, 71.0, 52.800003, 77.4, 54.300003, 86.2);
            path.curveTo(55.200005, 86.2, 56.200005, 86.1, 57.100002, 86.0);
            path.curveTo(56.9, 84.8, 56.800003, 83.6, 56.800003, 82.3);
            path.curveTo(56.800003, 67.9, 68.5, 56.100002, 83.0, 56.100002);
            path.curveTo(84.3, 56.100002, 85.6, 56.2, 86.8, 56.4);
            path.curveTo(87.0, 55.3, 87.0, 54.1, 87.0, 53.0);
            path.curveTo(87.0, 34.7, 72.1, 19.8, 53.8, 19.8);
            path.curveTo(35.5, 19.8, 20.599998, 34.699997, 20.599998, 53.0);
            path.curveTo(20.599998, 60.3, 22.999998, 67.5, 27.499998, 73.2);
            path.curveTo(30.1, 71.8, 33.1, 71.0, 36.2, 71.0);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_6);

        g.setTransform(defaultTransform_4);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the bottom-right circle, centred near (83, 82.4) with radius about 24.7 (x
            // 58.3 to 107.7). Its part inside the large circle is cut away along the arc from
            // (88.1, 58.1) to (58.8, 87.2).
            path = new GeneralPath();
            paint = new Color(80, 141, 153, 255);
            path.moveTo(88.1, 58.1);
            path.curveTo(85.799995, 73.2, 73.9, 85.1, 58.8, 87.2);
            path.curveTo(61.0, 98.6, 71.0, 107.1, 83.0, 107.1);
            path.curveTo(96.7, 107.1, 107.7, 96.0, 107.7, 82.399994);
            path.curveTo(107.7, 70.4, 99.3, 60.5, 88.1, 58.1);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_8);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the outline of the bottom-right circle. Its inner edge dips in at (60.5,
            // 88.4) and (89.2, 59.8) where the outline meets the large circle's outline, so the
            // two bands join rather than cross.
            path = new GeneralPath();
            paint = new Color(21, 103, 119, 255);
            path.moveTo(83.0, 108.5);
            path.curveTo(70.6, 108.5, 59.8, 99.7, 57.4, 87.5);
            path.lineTo(57.1, 86.0);
            path.lineTo(58.6, 85.8);
            path.curveTo(73.0, 83.8, 84.5, 72.3, 86.7, 57.9);
            path.lineTo(86.899994, 56.4);
            path.lineTo(88.399994, 56.7);
            path.curveTo(100.49999, 59.2, 109.2, 70.0, 109.2, 82.3);
            path.curveTo(109.2, 96.8, 97.4, 108.5, 83.0, 108.5);
            path.closePath();
            path.moveTo(60.5, 88.4);
            path.curveTo(63.2, 98.5, 72.4, 105.600006, 83.0, 105.600006);
            path.curveTo(95.9, 105.600006, 106.3, 95.100006, 106.3, 82.3);
            path.curveTo(106.3, 71.8, 99.200005, 62.600002, 89.200005, 59.800003);
            path.curveTo(86.4, 74.3, 74.9, 85.7, 60.5, 88.4);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_9);

        g.setTransform(defaultTransform_7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This lens is the overlap of the large circle and the bottom-right circle. It starts
            // and ends at (88.1, 58.1) and (58.8, 87.2), the same points where the piece at the
            // top of this group was cut. The two fills therefore meet along one arc with no gap
            // between them.
            path = new GeneralPath();
            paint = new Color(221, 99, 70, 255);
            path.moveTo(88.1, 58.1);
            path.curveTo(86.5, 57.8, 84.799995, 57.6, 83.0, 57.6);
            path.curveTo(69.3, 57.6, 58.3, 68.7, 58.3, 82.3);
            path.curveTo(58.3, 84.0, 58.5, 85.600006, 58.8, 87.200005);
            path.curveTo(73.9, 85.1, 85.8, 73.2, 88.1, 58.1);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_11);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the outline of that lens: an outer edge and an inner edge running in
            // opposite directions, so the lens gets a band of its own on top of the circle
            // outlines.
            path = new GeneralPath();
            paint = new Color(21, 103, 119, 255);
            path.moveTo(57.6, 88.9);
            path.lineTo(57.3, 87.6);
            path.curveTo(57.0, 85.9, 56.8, 84.1, 56.8, 82.4);
            path.curveTo(56.8, 68.0, 68.5, 56.2, 83.0, 56.2);
            path.curveTo(84.8, 56.2, 86.6, 56.4, 88.4, 56.8);
            path.lineTo(89.700005, 57.1);
            path.lineTo(89.50001, 58.399998);
            path.curveTo(87.2, 74.0, 74.6, 86.4, 59.0, 88.7);
            path.lineTo(57.6, 88.9);
            path.closePath();
            path.moveTo(83.0, 59.0);
            path.curveTo(70.1, 59.0, 59.7, 69.5, 59.7, 82.3);
            path.curveTo(59.7, 83.4, 59.8, 84.5, 59.9, 85.600006);
            path.curveTo(73.200005, 83.100006, 83.8, 72.600006, 86.4, 59.300007);
            path.curveTo(85.3, 59.1, 84.2, 59.0, 83.0, 59.0);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_12);

        g.setTransform(defaultTransform_10);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the bottom-left circle, centred near (36.1, 89.5) with radius about 17 (x
            // 19.1 to 53.1, bottom at y 106.5). Its part inside the large circle is removed along
            // the arc from (53.0, 87.6) back to (27.1, 75.1).
            path = new GeneralPath();
            paint = new Color(196, 217, 221, 255);
            path.moveTo(27.1, 75.1);
            path.curveTo(22.3, 78.1, 19.1, 83.4, 19.1, 89.5);
            path.curveTo(19.1, 98.9, 26.7, 106.5, 36.1, 106.5);
            path.curveTo(45.499996, 106.5, 53.1, 98.9, 53.1, 89.5);
            path.curveTo(53.1, 88.9, 53.1, 88.3, 53.0, 87.6);
            path.curveTo(42.6, 87.4, 33.3, 82.5, 27.1, 75.1);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_14);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the outline of the bottom-left circle. It follows the same outer-plus-inner
            // construction, with the inner edge flattened where it meets the large circle between
            // (26.9, 77.0) and (51.8, 89.0).
            path = new GeneralPath();
            paint = new Color(21, 103, 119, 255);
            path.moveTo(36.2, 107.9);
            path.curveTo(26.0, 107.9, 17.800001, 99.6, 17.800001, 89.5);
            path.curveTo(17.800001, 83.1, 21.000002, 77.3, 26.400002, 73.9);
            path.lineTo(27.500002, 73.200005);
            path.lineTo(28.300001, 74.200005);
            path.curveTo(34.5, 81.600006, 43.5, 86.00001, 53.2, 86.200005);
            path.lineTo(54.5, 86.200005);
            path.lineTo(54.6, 87.4);
            path.curveTo(54.699997, 88.1, 54.699997, 88.8, 54.699997, 89.4);
            path.curveTo(54.6, 99.6, 46.3, 107.9, 36.2, 107.9);
            path.closePath();
            path.moveTo(26.9, 77.0);
            path.curveTo(22.9, 79.9, 20.599998, 84.5, 20.599998, 89.5);
            path.curveTo(20.599998, 98.1, 27.599998, 105.1, 36.199997, 105.1);
            path.curveTo(44.799995, 105.1, 51.799995, 98.1, 51.799995, 89.5);
            path.curveTo(51.799995, 89.3, 51.799995, 89.2, 51.799995, 89.0);
            path.curveTo(42.2, 88.4, 33.2, 84.1, 26.9, 77.0);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_15);

        g.setTransform(defaultTransform_13);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This lens is the overlap of the large circle and the bottom-left circle. Its corners
            // at about (27.2, 75.0) and (53.1, 87.5) match the cut in the piece above, so the lens
            // fills exactly that gap.
            path = new GeneralPath();
            paint = new Color(230, 138, 116, 255);
            path.moveTo(36.2, 72.4);
            path.curveTo(32.9, 72.4, 29.800001, 73.4, 27.2, 75.0);
            path.curveTo(33.4, 82.5, 42.7, 87.3, 53.1, 87.5);
            path.curveTo(52.1, 79.1, 44.9, 72.4, 36.2, 72.4);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_17);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha) * 1f));


        AffineTransform defaultTransform_18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        {
            // This is the outline of the bottom-left lens. Its inner subpath, from (29.4, 75.4)
            // around to (51.4, 86.0), leaves a band about 1.5 units wide.
            path = new GeneralPath();
            paint = new Color(21, 103, 119, 255);
            path.moveTo(54.6, 89.0);
            path.lineTo(53.0, 89.0);
            path.curveTo(42.5, 88.8, 32.7, 84.0, 26.0, 76.0);
            path.lineTo(25.0, 74.7);
            path.lineTo(26.4, 73.799995);
            path.curveTo(29.3, 71.99999, 32.7, 70.99999, 36.2, 70.99999);
            path.curveTo(45.6, 70.99999, 53.5, 78.09999, 54.5, 87.399994);
            path.lineTo(54.6, 89.0);
            path.closePath();
            path.moveTo(29.4, 75.4);
            path.curveTo(35.1, 81.6, 43.0, 85.4, 51.4, 86.0);
            path.curveTo(49.9, 78.9, 43.600002, 73.8, 36.2, 73.8);
            path.curveTo(33.8, 73.9, 31.5, 74.4, 29.4, 75.4);
            path.closePath();
            g.setPaint(paint);
            g.fill(path);
        }
        g.setTransform(defaultTransform_18);

        g.setTransform(defaultTransform_16);

        // These restores unwind the remaining open groups from innermost to outermost. Each one
        // must pop the transform saved by the getTransform that opened its group.
        g.setTransform(defaultTransform_3);

        g.setTransform(defaultTransform_0);

        g.setTransform(defaultTransform__);

        // After this line the caller's transform is exactly as it was on entry. The composite is
        // still SRC_OVER at origAlpha, so a caller that needs its own composite back must save it
        // before calling paint.
        g.setTransform(defaultTransform_);
    }


    /**
     * Returns the X of the bounding box of the original image.
     *
     * @return The X of the bounding box of the original image.
     */
    public static int getOrigX() {
        // paintIcon translates by the negative of this value. Returning anything other than 0 here
        // would shift the whole drawing inside the icon.
        return 0;
    }

    /**
     * Returns the Y of the bounding box of the original image.
     *
     * @return The Y of the bounding box of the original image.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Returns the width of the bounding box of the original image.
     *
     * @return The width of the bounding box of the original image.
     */
    public static int getOrigWidth() {
        // This width is the divisor for the horizontal scale factor in paintIcon, and it is the
        // default width a new icon reports.
        return 127;
    }

    /**
     * Returns the height of the bounding box of the original image.
     *
     * @return The height of the bounding box of the original image.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Returns the current width of this resizable icon.
     *
     * @return Current width of this resizable icon.
     */
    @Override
    public int getIconWidth() {
        // This returns the size last set, not the size actually covered by the drawing. For a 64
        // by 32 icon the drawing fills only about 32 units horizontally, because the scale is
        // taken from the smaller ratio.
        return width;
    }

    /**
     * Returns the current height of this resizable icon.
     *
     * @return Current height of this resizable icon.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Sets new size for this resizable icon.
     *
     * @param newDimension New size for this resizable icon.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        // A null dimension throws NullPointerException. A zero width or height makes paintIcon's
        // scale factor zero, so nothing visible is drawn. Width and height are stored
        // independently, with no aspect ratio enforced here.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Paints this resizable icon in context of the specified graphic
     * device.
     *
     * @param c    Component (ignored).
     * @param g    Graphic device to paint on.
     * @param x    X coordinate of the top-left corner position of the icon.
     * @param y    Y coordinate of the top-left corner position of the icon.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Working on a copy keeps the antialiasing hint, the translation and scale, and the
        // composite that paint sets from leaking into the caller's Graphics. The cast assumes the
        // Graphics is a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // consider the translation of this icon
        g2d.translate(x, y);

        // For example, with a target of 64 by 32, coef1 is 64 / 127, about 0.504, and coef2 is 32
        // / 128, which is 0.25.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the picture's proportions and keeps it inside both
        // bounds. In the 64 by 32 case the scale is 0.25, giving a drawing about 31.75 by 32
        // anchored at the top-left corner at (x, y), not centred.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint works in the original 127 by 128 unit space. The scale and translations applied
        // above map that space onto the requested rectangle.
        paint(g2d);
        // Disposing releases the copy; the Graphics passed in by the caller is left as it was.
        g2d.dispose();
    }
}
