/*
 * Draws one fixed vector picture with Java2D and exposes it as a Flamingo `ResizableIcon` that can
 * be scaled. The static `paint` method fills shapes in a 128 by 126 drawing space, in
 * back-to-front order. The layers are six framed gradient bands stacked upward, two framed
 * trapezoids, two sloped green strips, a green chevron, a green base, a brown rectangle with a
 * small round dot, and a U-shaped frame around it. Before each layer it saves the transform and it
 * restores that transform afterwards. `paintIcon` maps the drawing space onto the icon's current
 * size, which `setDimension` can change, and then calls `paint` on a copy of the caller's
 * graphics.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instance state is only the target size; the picture itself is built fresh on every `paint` call,
 * so instances share nothing but the static drawing code.
 */
public class fj_home implements ResizableIcon {
    /**
     * Starts at the drawing's own size, 128 by 126, so before any `setDimension` call `paintIcon`
     * computes a scale of exactly 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws in the unscaled drawing space, so a caller wanting another size must scale `g` first,
     * as `paintIcon` does. The transform is put back at the end. The composite, paint and stroke
     * set here stay on `g`. Layers are filled in source order and later fills cover earlier ones,
     * so reordering blocks changes the picture.
     */
    public static void paint(Graphics2D g) {
        // These locals are reused by every layer block; each block assigns the shape and paint it
        // needs just before filling.
        Shape shape = null;
        RadialGradientPaint radialGradientPaint;
        LinearGradientPaint linearGradientPaint;
        Color color = null;
        BasicStroke stroke = null;


        // Inherited opacity: if the caller has installed an `AlphaComposite` with rule `SRC_OVER`,
        // its alpha is kept for every layer. For example, a caller alpha of 0.5 draws the whole
        // picture half transparent. Any other composite, or another rule such as `SRC`, leaves
        // `comp` at 1 and is replaced by an opaque `SRC_OVER` below.
        float comp = 1.0f;
        Composite composite = g.getComposite();
        if (composite instanceof AlphaComposite) {
            AlphaComposite alphaComposite = (AlphaComposite) composite;
            if (alphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                comp = alphaComposite.getAlpha();
            }
        }

        // `origAlpha` is reset to `comp` before each group, so the per-group factor multiplies the
        // inherited alpha instead of compounding across groups; with every factor at 1.0 each
        // layer is drawn at exactly `comp`.
        float origAlpha = comp;
        // The caller's transform, restored as the very last step so that the nested group
        // transforms never leak out of `paint`.
        AffineTransform origTransform = g.getTransform();

        // This replaces the caller's composite for the rest of `paint`, which is why `comp` was
        // read first.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans1 = g.getTransform();
        // An identity matrix, so concatenating it leaves the transform unchanged; the matching
        // restore is the `trans1` call at the end.
        g.transform(new AffineTransform(1, 0, 0, 1, -0.000000f, -0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        // Save point for the bottom band group; both the band fill and its frame below are drawn
        // between this save and the restore to `trans4`.
        AffineTransform trans4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // Vertical gradient running upward across the band's 12.028 height. From y 119.571 up
            // 57.67% of that (6.937) to y 112.634 it is solid light blue (191,231,251). It then
            // blends to (39,170,225) at y 108.650, which is 90.8% of the way, and reaches
            // (28,117,188) at the band top, y 107.543.
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(63.819801330566406, 119.57129669189453), new Point2D.Double(63.819801330566406, 107.54299926757812), new float[]{0.5767f, 0.908f, 1.0f},
                    new Color[]{new Color(191, 231, 251, 255), new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            // Bottom band: x from 17.872 to 109.767 (17.872 + 91.895), y from 107.543 to 119.571.
            // The five bands above repeat this width and height, each 12.206 higher.
            shape = new Rectangle2D.Double(17.871999740600586, 107.54299926757812, 91.8949966430664, 12.027999877929688);
            g.setPaint(linearGradientPaint);
            g.fill(shape);
        }

        g.setTransform(trans3);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans5 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(40, 90, 169, 255);
            // Frame around the band drawn as a filled shape, not a stroke. The first subpath is an
            // inner rectangle and the second an outer one 1 unit larger on each side, traced in
            // the opposite direction. Under the default non-zero winding rule of `GeneralPath`,
            // the inside of the inner rectangle therefore has winding 0 and stays unfilled,
            // leaving a ring 1 unit wide.
            GeneralPath path = new GeneralPath();
            path.moveTo(109.267000f, 108.043000f);
            path.lineTo(109.267000f, 119.071000f);
            path.lineTo(18.372000f, 119.071000f);
            path.lineTo(18.372000f, 108.043000f);
            path.lineTo(109.267000f, 108.043000f);
            // Outer edge of the ring: 17.372 to 110.267 by 107.043 to 120.071, which centres the
            // 1-unit ring on the band edge at 17.872 and 109.767, half a unit inside and half
            // outside.
            path.moveTo(110.267000f, 107.043000f);
            path.lineTo(17.372000f, 107.043000f);
            path.lineTo(17.372000f, 120.071000f);
            path.lineTo(110.267000f, 120.071000f);
            path.lineTo(110.267000f, 107.043000f);
            path.lineTo(110.267000f, 107.043000f);
            path.closePath();
            shape = path;
            // Solid dark blue (40,90,169); every frame of the bands and trapezoids uses this same
            // colour.
            g.setPaint(color);
            g.fill(shape);
        }

        // Both saved transforms are equal here because only identity matrices were applied; the
        // later call is the one that remains in effect.
        g.setTransform(trans5);
        g.setTransform(trans4);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        // Second band group, one step up: the same layout as the bottom group with every y reduced
        // by 12.206.
        AffineTransform trans8 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans7 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // The gradient runs from y 107.365 to 95.337, so it spans exactly this band's 12.028
            // height. Each band therefore shows the full light-to-dark blend.
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(63.819801330566406, 107.36519622802734), new Point2D.Double(63.819801330566406, 95.33689880371094), new float[]{0.5767f, 0.908f, 1.0f},
                    new Color[]{new Color(191, 231, 251, 255), new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            // Band y from 95.337 to 107.365. The gap of 0.178 up to the next band at 107.543 is
            // covered by the two frames, which overlap between y 107.043 and 107.865.
            shape = new Rectangle2D.Double(17.871999740600586, 95.33699798583984, 91.8949966430664, 12.027999877929688);
            g.setPaint(linearGradientPaint);
            g.fill(shape);
        }

        g.setTransform(trans7);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans9 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(40, 90, 169, 255);
            GeneralPath path = new GeneralPath();
            // Same ring construction as the bottom frame, shifted up by 12.206: inner edge 95.837
            // to 106.865, outer edge 94.837 to 107.865.
            path.moveTo(109.267000f, 95.837000f);
            path.lineTo(109.267000f, 106.865000f);
            path.lineTo(18.372000f, 106.865000f);
            path.lineTo(18.372000f, 95.837000f);
            path.lineTo(109.267000f, 95.837000f);
            path.moveTo(110.267000f, 94.837000f);
            path.lineTo(17.372000f, 94.837000f);
            path.lineTo(17.372000f, 107.865000f);
            path.lineTo(110.267000f, 107.865000f);
            path.lineTo(110.267000f, 94.837000f);
            path.lineTo(110.267000f, 94.837000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        // Returning to `trans8` before the next save keeps each band group independent of the one
        // drawn before it.
        g.setTransform(trans9);
        g.setTransform(trans8);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans12 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans11 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(63.819801330566406, 95.158203125), new Point2D.Double(63.819801330566406, 83.12989807128906), new float[]{0.5767f, 0.908f, 1.0f},
                    new Color[]{new Color(191, 231, 251, 255), new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            // Third band, y 83.130 to 95.158; the pattern of fill, then ring, then restore repeats
            // unchanged.
            shape = new Rectangle2D.Double(17.871999740600586, 83.12999725341797, 91.8949966430664, 12.027999877929688);
            g.setPaint(linearGradientPaint);
            g.fill(shape);
        }

        g.setTransform(trans11);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans13 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(40, 90, 169, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(109.267000f, 83.630000f);
            path.lineTo(109.267000f, 94.658000f);
            path.lineTo(18.372000f, 94.658000f);
            path.lineTo(18.372000f, 83.630000f);
            path.lineTo(109.267000f, 83.630000f);
            path.moveTo(110.267000f, 82.630000f);
            path.lineTo(17.372000f, 82.630000f);
            path.lineTo(17.372000f, 95.658000f);
            path.lineTo(110.267000f, 95.658000f);
            path.lineTo(110.267000f, 82.630000f);
            path.lineTo(110.267000f, 82.630000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        g.setTransform(trans13);
        g.setTransform(trans12);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans16 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans15 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(63.819801330566406, 82.95210266113281), new Point2D.Double(63.819801330566406, 70.92379760742188), new float[]{0.5767f, 0.908f, 1.0f},
                    new Color[]{new Color(191, 231, 251, 255), new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            // Fourth band, y 70.924 to 82.952.
            shape = new Rectangle2D.Double(17.871999740600586, 70.92400360107422, 91.8949966430664, 12.027999877929688);
            g.setPaint(linearGradientPaint);
            g.fill(shape);
        }

        g.setTransform(trans15);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans17 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(40, 90, 169, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(109.267000f, 71.424000f);
            path.lineTo(109.267000f, 82.452000f);
            path.lineTo(18.372000f, 82.452000f);
            path.lineTo(18.372000f, 71.424000f);
            path.lineTo(109.267000f, 71.424000f);
            path.moveTo(110.267000f, 70.424000f);
            path.lineTo(17.372000f, 70.424000f);
            path.lineTo(17.372000f, 83.452000f);
            path.lineTo(110.267000f, 83.452000f);
            path.lineTo(110.267000f, 70.424000f);
            path.lineTo(110.267000f, 70.424000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        g.setTransform(trans17);
        g.setTransform(trans16);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans20 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans19 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(63.819801330566406, 70.74510192871094), new Point2D.Double(63.819801330566406, 58.71780014038086), new float[]{0.5767f, 0.908f, 1.0f},
                    new Color[]{new Color(191, 231, 251, 255), new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            // Fifth band, y 58.717 to 70.745. Its frame's y values come out as 70.244995 and
            // 71.244995 in float rather than rounded, which moves the ring by less than a
            // thousandth of a unit.
            shape = new Rectangle2D.Double(17.871999740600586, 58.71699905395508, 91.8949966430664, 12.027999877929688);
            g.setPaint(linearGradientPaint);
            g.fill(shape);
        }

        g.setTransform(trans19);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans21 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(40, 90, 169, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(109.267000f, 59.217000f);
            path.lineTo(109.267000f, 70.244995f);
            path.lineTo(18.372000f, 70.244995f);
            path.lineTo(18.372000f, 59.217000f);
            path.lineTo(109.267000f, 59.217000f);
            path.moveTo(110.267000f, 58.217000f);
            path.lineTo(17.372000f, 58.217000f);
            path.lineTo(17.372000f, 71.244995f);
            path.lineTo(110.267000f, 71.244995f);
            path.lineTo(110.267000f, 58.217000f);
            path.lineTo(110.267000f, 58.217000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        g.setTransform(trans21);
        g.setTransform(trans20);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans24 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans23 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(63.819801330566406, 58.539100646972656), new Point2D.Double(63.819801330566406, 46.51070022583008), new float[]{0.5767f, 0.908f, 1.0f},
                    new Color[]{new Color(191, 231, 251, 255), new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            // Sixth and topmost band, y 46.511 to 58.539; the trapezoids that follow sit directly
            // above it.
            shape = new Rectangle2D.Double(17.871999740600586, 46.51100158691406, 91.8949966430664, 12.027999877929688);
            g.setPaint(linearGradientPaint);
            g.fill(shape);
        }

        g.setTransform(trans23);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans25 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(40, 90, 169, 255);
            GeneralPath path = new GeneralPath();
            path.moveTo(109.267000f, 47.011000f);
            path.lineTo(109.267000f, 58.039000f);
            path.lineTo(18.372000f, 58.039000f);
            path.lineTo(18.372000f, 47.011000f);
            path.lineTo(109.267000f, 47.011000f);
            path.moveTo(110.267000f, 46.011000f);
            path.lineTo(17.372000f, 46.011000f);
            path.lineTo(17.372000f, 59.039000f);
            path.lineTo(110.267000f, 59.039000f);
            path.lineTo(110.267000f, 46.011000f);
            path.lineTo(110.267000f, 46.011000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        g.setTransform(trans25);
        g.setTransform(trans24);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans28 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans27 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // Same three-stop blue blend as the bands, running from y 46.333 up to 34.304. The
            // centre x, 63.861, only sets where the gradient axis lies; a vertical axis gives the
            // same colours across the whole width.
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(63.86130142211914, 46.33250045776367), new Point2D.Double(63.86130142211914, 34.30419921875), new float[]{0.5767f, 0.908f, 1.0f},
                    new Color[]{new Color(191, 231, 251, 255), new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            {
                GeneralPath path = new GeneralPath();
                // Trapezoid widening downward: the top edge runs from x 29.690 to 99.236 at y
                // 34.304, and the bottom edge from 18.519 to 109.203 at y 46.333, which roughly
                // meets the top band below.
                path.moveTo(18.519000f, 46.333000f);
                path.lineTo(29.690000f, 34.304000f);
                path.lineTo(99.236000f, 34.304000f);
                path.lineTo(109.203000f, 46.333000f);
                path.closePath();
                shape = path;
                g.setPaint(linearGradientPaint);
                g.fill(shape);
            }
        }

        g.setTransform(trans27);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans29 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(40, 90, 169, 255);
            GeneralPath path = new GeneralPath();
            // Inner and outer trapezoid outlines traced in opposite directions, so non-zero
            // winding fills only the 1-unit border between them. The outer bottom edge at y 46.832
            // spans 17.372 to 110.267, the same x range as the band frames.
            path.moveTo(99.002000f, 34.804000f);
            path.lineTo(108.140000f, 45.832000f);
            path.lineTo(19.666000f, 45.832000f);
            path.lineTo(29.908000f, 34.804000f);
            path.lineTo(99.002000f, 34.804000f);
            path.moveTo(99.472000f, 33.804000f);
            path.lineTo(29.472000f, 33.804000f);
            path.lineTo(17.372000f, 46.832000f);
            path.lineTo(110.267000f, 46.832000f);
            path.lineTo(99.472000f, 33.804000f);
            path.lineTo(99.472000f, 33.804000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        g.setTransform(trans29);
        g.setTransform(trans28);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans32 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans31 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // Gradient axis from y 34.126 up to 22.098, matching the height of the upper
            // trapezoid, which is about 12.03 like the lower shapes.
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(64.50489807128906, 34.125999450683594), new Point2D.Double(64.50489807128906, 22.097700119018555), new float[]{0.5767f, 0.908f, 1.0f},
                    new Color[]{new Color(191, 231, 251, 255), new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            {
                GeneralPath path = new GeneralPath();
                // Narrower trapezoid stacked on the first one: its bottom edge, x 30.793 to 98.217
                // at y 34.126, lies inside the lower trapezoid's top edge at y 34.304.
                path.moveTo(30.793000f, 34.126000f);
                path.lineTo(44.409000f, 22.098000f);
                path.lineTo(85.522000f, 22.098000f);
                path.lineTo(98.217000f, 34.126000f);
                path.closePath();
                shape = path;
                g.setPaint(linearGradientPaint);
                g.fill(shape);
            }
        }

        g.setTransform(trans31);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans33 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(40, 90, 169, 255);
            GeneralPath path = new GeneralPath();
            // Border ring for the upper trapezoid, built the same way. The outer bottom corners, x
            // 29.472 and 99.472 at y 34.626, overlap the top of the lower trapezoid's ring, which
            // starts at y 33.804.
            path.moveTo(85.323000f, 22.598000f);
            path.lineTo(96.962000f, 33.626000f);
            path.lineTo(32.114000f, 33.626000f);
            path.lineTo(44.598000f, 22.598000f);
            path.lineTo(85.323000f, 22.598000f);
            path.moveTo(85.722000f, 21.598000f);
            path.lineTo(44.220000f, 21.598000f);
            path.lineTo(29.472000f, 34.626000f);
            path.lineTo(99.472000f, 34.626000f);
            path.lineTo(85.722000f, 21.598000f);
            path.lineTo(85.722000f, 21.598000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        g.setTransform(trans33);
        g.setTransform(trans32);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans36 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans35 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // The gradient axis is short and runs across the strip, from (93.590, 35.887) to
            // (98.290, 30.779), about 6.9 units long. With `NO_CYCLE`, points before the start
            // take the light green (141,198,63). Points past 44.79% of the axis, and all points
            // beyond it, take solid green (0,148,68), so most of the strip is solid and only one
            // long edge is shaded.
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(93.58979797363281, 35.88669967651367), new Point2D.Double(98.29000091552734, 30.77869987487793), new float[]{0.0f, 0.4479f},
                    new Color[]{new Color(141, 198, 63, 255), new Color(0, 148, 68, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            {
                GeneralPath path = new GeneralPath();
                // Right-hand sloped strip: a quadrilateral from the top at x 64.983, y 1.914 to
                // 9.564, down to (121.913, 52.516) and (126.748, 64.912).
                path.moveTo(64.983000f, 9.564000f);
                path.lineTo(64.983000f, 1.914000f);
                path.lineTo(121.913000f, 52.516000f);
                path.lineTo(126.748000f, 64.912000f);
                path.closePath();
                shape = path;
                g.setPaint(linearGradientPaint);
                g.fill(shape);
            }
        }

        g.setTransform(trans35);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans37 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // Dark green (0,81,45); every green outline, and the stroke of the base rectangle, use
            // this colour.
            color = new Color(0, 81, 45, 255);
            GeneralPath path = new GeneralPath();
            // Outline ring of the right strip; the outer subpath starts at (64.608, 1.079), which
            // is also where the left strip's outline starts, so the two outlines meet at the top.
            path.moveTo(65.358000f, 2.749000f);
            path.lineTo(121.596000f, 52.736000f);
            path.lineTo(125.826004f, 63.584000f);
            path.lineTo(65.358000f, 9.397000f);
            path.lineTo(65.358000f, 2.749000f);
            path.moveTo(64.608000f, 1.079000f);
            path.lineTo(64.608000f, 9.732000f);
            path.lineTo(127.669010f, 66.241000f);
            path.lineTo(122.230000f, 52.295998f);
            path.lineTo(64.608000f, 1.079000f);
            path.lineTo(64.608000f, 1.079000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        g.setTransform(trans37);
        g.setTransform(trans36);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans40 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans39 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // Mirror of the right strip's gradient. The axis runs from (34.931, 36.605) up and
            // left to (30.529, 31.610), with the same two stops, so the solid green fills most of
            // the strip.
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(34.93069839477539, 36.605499267578125), new Point2D.Double(30.529199600219727, 31.609600067138672), new float[]{0.0f, 0.4479f},
                    new Color[]{new Color(141, 198, 63, 255), new Color(0, 148, 68, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            {
                GeneralPath path = new GeneralPath();
                // Left-hand sloped strip from the top edge at x 64.233 down to (6.061, 53.730) and
                // (1.227, 66.300). Its top edge ends at 64.233 and the right strip's begins at
                // 64.983, which leaves a 0.75-unit gap that the outlines cover.
                path.moveTo(6.061000f, 53.730000f);
                path.lineTo(64.233000f, 1.916000f);
                path.lineTo(64.233000f, 9.592000f);
                path.lineTo(1.227000f, 66.300000f);
                path.closePath();
                shape = path;
                g.setPaint(linearGradientPaint);
                g.fill(shape);
            }
        }

        g.setTransform(trans39);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans41 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(0, 81, 45, 255);
            GeneralPath path = new GeneralPath();
            // The outer subpath of this ring reaches x 0.315 at y 67.624, the leftmost point of
            // the whole picture.
            path.moveTo(63.858000f, 2.751000f);
            path.lineTo(63.858000f, 9.424000f);
            path.lineTo(2.138000f, 64.975000f);
            path.lineTo(6.378000f, 53.949997f);
            path.lineTo(63.858000f, 2.751000f);
            path.moveTo(64.608000f, 1.079000f);
            path.lineTo(5.743000f, 53.510000f);
            path.lineTo(0.315000f, 67.624000f);
            path.lineTo(64.608000f, 9.759000f);
            path.lineTo(64.608000f, 1.079000f);
            path.lineTo(64.608000f, 1.079000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        g.setTransform(trans41);
        g.setTransform(trans40);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans44 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans43 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // Radial gradient centred at (67.302, 40.597) with radius 87.886 and focus on the
            // centre. Within 0.3988 × 87.886 = 35.05 units it is solid green (0,148,68). It then
            // blends to light green (141,198,63) at the full radius; nothing in the chevron is
            // farther than about 69 units from the centre, so no point reaches the end colour.
            radialGradientPaint = new RadialGradientPaint(new Point2D.Double(67.30180358886719, 40.59669876098633), 87.8857f,
                    new Point2D.Double(67.30180358886719, 40.59669876098633), new float[]{0.3988f, 1.0f},
                    new Color[]{new Color(0, 148, 68, 255), new Color(141, 198, 63, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            {
                GeneralPath path = new GeneralPath();
                // Chevron layered over both strips. Its outer edge rises from (0.854, 67.556) to a
                // peak near (64.583, 10.101) and falls to (127.155, 66.299). Its inner edge drops
                // back through (121.688, 72.388), the inner peak (64.625, 21.093) and (6.332,
                // 73.634), giving a band about 11 units thick.
                path.moveTo(0.854000f, 67.556000f);
                // The three small steps near x 63.2 to 64.6 bend the outline slightly just left of
                // the peak, so the apex is not a single sharp point.
                path.lineTo(63.195000f, 11.365000f);
                path.lineTo(63.199000f, 11.368000f);
                path.lineTo(63.481000f, 11.117000f);
                path.lineTo(64.583000f, 10.101000f);
                path.lineTo(127.155000f, 66.299000f);
                path.lineTo(121.688000f, 72.388000f);
                path.lineTo(64.625000f, 21.093000f);
                path.lineTo(6.332000f, 73.634000f);
                path.closePath();
                shape = path;
                g.setPaint(radialGradientPaint);
                g.fill(shape);
            }
        }

        g.setTransform(trans43);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans45 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(0, 81, 45, 255);
            GeneralPath path = new GeneralPath();
            // Inner subpath of the chevron's outline ring, running 0.5 inside its edge. The outer
            // subpath from (64.579, 9.593) is traced the other way, so only the border between
            // them is filled.
            path.moveTo(64.586000f, 10.607000f);
            path.lineTo(126.626000f, 66.327000f);
            path.lineTo(121.659996f, 71.857000f);
            path.lineTo(65.126000f, 21.040000f);
            path.lineTo(64.624000f, 20.588001f);
            path.lineTo(64.123000f, 21.040000f);
            path.lineTo(6.360000f, 73.104000f);
            path.lineTo(1.3829999f, 67.582990f);
            path.lineTo(63.169000f, 11.893993f);
            path.lineTo(63.180000f, 11.905993f);
            path.lineTo(63.736000f, 11.392994f);
            path.lineTo(64.586000f, 10.607000f);
            path.moveTo(64.579000f, 9.593000f);
            path.lineTo(63.226000f, 10.842000f);
            path.lineTo(63.221000f, 10.837000f);
            path.lineTo(0.324000f, 67.528000f);
            path.lineTo(6.304000f, 74.163000f);
            path.lineTo(64.624000f, 21.598003f);
            path.lineTo(121.716000f, 72.917010f);
            path.lineTo(127.684006f, 66.271010f);
            path.lineTo(64.579000f, 9.593000f);
            path.lineTo(64.579000f, 9.593000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        g.setTransform(trans45);
        g.setTransform(trans44);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans46 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // Horizontal gradient across the full base width, from x 11.624 to 116.725, with
            // eleven stops. It is darkest (0,71,32) at both ends and brightest (0,148,68) at
            // 49.08%, near x 63.2, which shades the base as a rounded surface.
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(11.62399959564209, 116.52050018310547), new Point2D.Double(116.72460174560547, 116.52050018310547), new float[]{0.0f, 0.072f, 0.1571f, 0.2493f, 0.3528f, 0.4908f, 0.6393f, 0.7455f, 0.8385f, 0.9233f, 1.0f},
                    new Color[]{new Color(0, 71, 32, 255), new Color(0, 97, 44, 255), new Color(0, 119, 55, 255), new Color(0, 135, 62, 255), new Color(0, 145, 67, 255), new Color(0, 148, 68, 255), new Color(0, 145, 67, 255), new Color(0, 136, 62, 255), new Color(0, 120, 55, 255), new Color(0, 98, 45, 255), new Color(0, 71, 32, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            {
                GeneralPath path = new GeneralPath();
                // Base polygon: it runs up the sides at x 17.068 and 110.267, to y 107.052 and
                // 106.815, beside the bottom band. It then flares out to x 11.624 and 116.725 and
                // extends down to y 126.226.
                path.moveTo(17.068000f, 107.052000f);
                path.lineTo(17.068000f, 117.647000f);
                path.lineTo(110.267000f, 117.647000f);
                path.lineTo(110.267000f, 106.815000f);
                path.lineTo(116.725000f, 118.177000f);
                path.lineTo(116.725000f, 126.226000f);
                path.lineTo(11.624000f, 126.226000f);
                path.lineTo(11.624000f, 117.940000f);
                path.closePath();
                shape = path;
                g.setPaint(linearGradientPaint);
                g.fill(shape);
            }
        }

        g.setTransform(trans46);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans47 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // Vertical gradient from the base strip's bottom, y 125.989, up to its top, y 120.071.
            // The lower 39.88%, from y 125.989 up to 123.629, is solid green (0,148,68); above
            // that it blends to light green.
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(64.05619812011719, 125.98930358886719), new Point2D.Double(64.05619812011719, 120.07129669189453), new float[]{0.3988f, 1.0f},
                    new Color[]{new Color(0, 148, 68, 255), new Color(141, 198, 63, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            // Strip x from 11.624 to 116.488 and y from 120.071 to 125.989, drawn over the base
            // polygon.
            shape = new Rectangle2D.Double(11.62399959564209, 120.07099914550781, 104.86399841308594, 5.918000221252441);
            g.setPaint(linearGradientPaint);
            g.fill(shape);
            color = new Color(0, 81, 45, 255);
            // Width 0.75 with butt caps and miter joins; the stroke straddles the rectangle edge
            // by 0.375 on each side. This is the only `draw` call in `paint`, and every later
            // layer only fills, so the stroke set here affects nothing else.
            stroke = new BasicStroke(0.75f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
            // A new rectangle equal to the filled one, so the outline follows the strip's edge
            // exactly.
            shape = new Rectangle2D.Double(11.62399959564209, 120.07099914550781, 104.86399841308594, 5.918000221252441);
            g.setPaint(color);
            g.setStroke(stroke);
            g.draw(shape);
        }

        g.setTransform(trans47);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans48 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // Brown horizontal gradient across the rectangle's width, from x 49.196 to 78.877,
            // with twelve stops. The ends are dark (96,57,19) and the lightest colour (169,124,80)
            // sits at 49.08%, near x 63.8.
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(49.1963005065918, 91.11519622802734), new Point2D.Double(78.87699890136719, 91.11519622802734), new float[]{0.0f, 0.0085f, 0.0697f, 0.1381f, 0.2167f, 0.3145f, 0.4908f, 0.6349f, 0.745f, 0.8439f, 0.9357f, 1.0f},
                    new Color[]{new Color(96, 57, 19, 255), new Color(100, 61, 22, 255), new Color(125, 84, 43, 255), new Color(145, 102, 60, 255), new Color(159, 114, 71, 255), new Color(167, 122, 78, 255), new Color(169, 124, 80, 255), new Color(166, 121, 77, 255), new Color(156, 112, 69, 255), new Color(140, 97, 56, 255), new Color(117, 76, 37, 255), new Color(96, 57, 19, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            {
                // Rectangle x from 49.196 to 78.877 (49.196 + 29.681) and y from 64.363 to 117.868
                // (64.363 + 53.505); it sits inside the U-shaped frame drawn next.
                shape = new Rectangle2D.Double(49.19599914550781, 64.36299896240234, 29.680999755859375, 53.505001068115234);
                g.setPaint(linearGradientPaint);
                g.fill(shape);
            }
        }

        g.setTransform(trans48);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans49 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // The centre (72.422, 90.581) equals the circle's centre, 68.025 + 8.794 / 2 across
            // and 86.184 + 8.794 / 2 down. The radius 4.398 equals the circle's radius. Out to
            // 0.6319 × 4.398 = 2.78 units it is solid yellow (249,237,50), then it shades through
            // six stops to (241,90,41) at the rim.
            radialGradientPaint = new RadialGradientPaint(new Point2D.Double(72.4218978881836, 90.58110046386719), 4.3979f,
                    new Point2D.Double(72.4218978881836, 90.58110046386719), new float[]{0.6319f, 0.6869f, 0.7486f, 0.8135f, 0.8808f, 0.949f, 1.0f},
                    new Color[]{new Color(249, 237, 50, 255), new Color(249, 232, 50, 255), new Color(248, 219, 49, 255), new Color(247, 196, 48, 255), new Color(245, 165, 46, 255), new Color(243, 125, 43, 255), new Color(241, 90, 41, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            // Round dot 8.794 across drawn on top of the brown rectangle, right of its centre; the
            // ellipse's width and height are equal, so it is a circle.
            shape = new Ellipse2D.Double(68.02499389648438, 86.18399810791016, 8.793999671936035, 8.793999671936035);
            g.setPaint(radialGradientPaint);
            g.fill(shape);
        }

        g.setTransform(trans49);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans52 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans51 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            // The axis runs from y 117.233 up to 59.848, 57.386 units. Stop 0.9755 lies 55.98
            // units up, at y 61.25, so nearly all of the frame is solid light green (141,198,63).
            // Only the top 1.4 units blend to dark green (0,89,46).
            linearGradientPaint = new LinearGradientPaint(new Point2D.Double(64.06790161132812, 117.2333984375), new Point2D.Double(64.06790161132812, 59.84769821166992), new float[]{0.9755f, 1.0f},
                    new Color[]{new Color(141, 198, 63, 255), new Color(0, 89, 46, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

            {
                GeneralPath path = new GeneralPath();
                // U-shaped frame open at the bottom: the outer edge spans x 44.595 to 83.541 with
                // its top at y 59.847. The inner edge spans 48.579 to 79.557 with its top at
                // 63.832, and both legs end at y 117.233.
                path.moveTo(79.557000f, 117.233000f);
                path.lineTo(79.557000f, 63.832000f);
                path.lineTo(48.579000f, 63.832000f);
                path.lineTo(48.579000f, 117.233000f);
                path.lineTo(44.595000f, 117.233000f);
                path.lineTo(44.595000f, 59.847000f);
                path.lineTo(83.541000f, 59.847000f);
                path.lineTo(83.541000f, 117.233000f);
                path.closePath();
                shape = path;
                g.setPaint(linearGradientPaint);
                g.fill(shape);
            }
        }

        g.setTransform(trans51);

        origAlpha = comp;

        // Scale figure by 1.000000
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.000000f));
        AffineTransform trans53 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0.000000f, 0.000000f));

        {
            color = new Color(0, 81, 45, 255);
            GeneralPath path = new GeneralPath();
            // Inner subpath of the U frame's outline, 0.375 inside its edges. The outer subpath
            // from (83.916, 59.472) runs the opposite way, so the non-zero rule fills only a
            // 0.75-wide border.
            path.moveTo(83.166000f, 60.222000f);
            path.lineTo(83.166000f, 63.638000f);
            path.lineTo(83.166000f, 116.858000f);
            path.lineTo(79.932000f, 116.858000f);
            path.lineTo(79.932000f, 64.207000f);
            path.lineTo(79.932000f, 63.457000f);
            path.lineTo(79.182000f, 63.457000f);
            path.lineTo(48.954000f, 63.457000f);
            path.lineTo(48.204000f, 63.457000f);
            path.lineTo(48.204000f, 64.207000f);
            path.lineTo(48.204000f, 116.859000f);
            path.lineTo(44.970000f, 116.859000f);
            path.lineTo(44.970000f, 64.207000f);
            path.lineTo(44.970000f, 60.223000f);
            path.lineTo(83.166000f, 60.223000f);
            path.moveTo(83.916000f, 59.472000f);
            path.lineTo(44.220000f, 59.472000f);
            path.lineTo(44.220000f, 64.206000f);
            path.lineTo(44.220000f, 117.608000f);
            path.lineTo(48.954002f, 117.608000f);
            path.lineTo(48.954002f, 64.207000f);
            path.lineTo(79.182010f, 64.207000f);
            path.lineTo(79.182010f, 117.609000f);
            path.lineTo(83.916010f, 117.609000f);
            path.lineTo(83.916010f, 63.639000f);
            path.lineTo(83.916010f, 59.472000f);
            path.lineTo(83.916000f, 59.472000f);
            path.closePath();
            shape = path;
            g.setPaint(color);
            g.fill(shape);
        }

        // Unwinding the last saved transforms, then restoring the caller's transform as it was on
        // entry, because `trans1` was captured before any change.
        g.setTransform(trans53);
        g.setTransform(trans52);
        g.setTransform(trans1);
        g.setTransform(origTransform);
    }

    /**
     * Drawing-space point that `paintIcon` shifts to the icon's (x, y) origin; it is paired with
     * `getOrigY`.
     */
    public static int getOrigX() {
        return (int) 1;
    }

    public static int getOrigY() {
        return (int) 2;
    }

    /**
     * Reference size of the drawing space; `paintIcon` divides the current size by it to get the
     * scale, so it must stay non-zero.
     */
    public static int getOrigWidth() {
        return (int) 128;
    }

    public static int getOrigHeight() {
        return (int) 126;
    }

    /**
     * Reports the size last given to `setDimension`, or 126 if none was given; `paintIcon` may
     * draw smaller than this on one axis.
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
    public void setDimension(Dimension dimension) {
        // The values are taken as given, with no check. A width or height of 0 makes the scale 0,
        // so nothing visible is drawn. A null `dimension` throws a `NullPointerException` on the
        // first field access.
        width = dimension.width;
        height = dimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so that the hint, transforms and composite changed here and in `paint`
        // do not reach the caller's `Graphics`; the copy is released with `dispose` at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The order of these three steps matters. A drawing point p lands at x + coef × (p −
        // origX). For example, with coef 0.5 and x 10, the drawing x 65 lands at 10 + 0.5 × 64 =
        // 42.
        g2.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the aspect ratio and makes the picture fit. For example,
        // a 64 by 64 size gives 0.5 and 0.508, so the scale is 0.5. The drawing then fills the
        // width, leaves about 1 unit free at the bottom, and stays aligned to the top-left.
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        g2.translate(-getOrigX(), -getOrigY());
        // `paint` reads the composite of this copy, so an alpha composite set on the caller's
        // graphics carries into every layer.
        paint(g2);
        g2.dispose();
    }
}
