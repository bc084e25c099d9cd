/*
 * Draws a fixed vector picture into any Graphics2D and exposes it as a Flamingo ResizableIcon that
 * scales to whatever size it is given. The static paint method holds all geometry in a native
 * space of about 112 by 128 units and fills shapes back to front: a rounded board outline, a
 * rounded tab across its top edge, two overlaid pages with a cut or notched corner, three
 * right-aligned bars and a small downward triangle. paintIcon is the entry point Swing uses. It
 * maps the component position and the size set through setDimension onto that native space, then
 * calls paint on a copy of the Graphics. The width and height fields are the only state: the
 * constructor and setDimension write them, and paintIcon and the size getters read them.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds no drawing state beyond the requested size, so every instance paints the same shapes.
 */
public class ws_edit_paste implements ResizableIcon {
    /**
     * Requested size in pixels, starting at the native 112 by 128. setDimension replaces it
     * wholesale with no check for zero or negative values.
     */
    int width;
    int height;

    /**
     * Starting at the native size means an icon that is never resized draws at scale 1.0, since
     * min(112/112, 128/128) is 1.
     */
    public ws_edit_paste() {
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Draws in native units with no scaling of its own, so a caller using it directly must set up
     * any translate or scale first. The transform found on entry is put back before it returns.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;
        float origAlpha = 1.0f;
        // Rule 3 is AlphaComposite.SRC_OVER. The caller's alpha is carried over only when it
        // already paints through SRC_OVER, so an icon drawn into a context with alpha 0.5 has
        // every fill at 0.5. Any other composite yields 1.0 and is replaced.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == 3) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the last statement can restore the caller's transform after all the nested
        // groups below.
        AffineTransform trans = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        // Each group below snapshots the current transform before applying its own and restores
        // that snapshot when it ends, so the setTransform calls unwind in reverse order of the
        // getTransform calls. Dropping one would leave a group's transform applied to the shapes
        // after it.
        AffineTransform origAlpha2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient runs along x from 16.56 to 128 in its own space. Its transform maps y to
        // 130 minus y, which flips the axis but keeps both end points level, so the colour still
        // varies only across x.
        LinearGradientPaint linearGradientPaint = new LinearGradientPaint(new Point2D.Double(16.55988311767578d, 73.75262451171875d), new Point2D.Double(128.0d, 73.75262451171875d), new float[]{0.0f, 1.0f}, new Color[]{new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f));
        // Covers x 16.56 to 128 and y 0 to 112.49, wider than anything else in the picture, and is
        // drawn first so every later shape paints over it.
        Rectangle2D rect2 = new Rectangle2D.Double(16.55988311767578d, 0.0d, 111.44011688232422d, 112.4947509765625d);
        g.setPaint(linearGradientPaint);
        g.fill(rect2);
        g.setTransform(origAlpha4);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White fill of the board, drawn before its outline so the outline stays on top. Its edge
        // at 18.45 lies midway in the outline ring that follows, between 16.56 and 20.34.
        Color color = new Color(255, 255, 255, 255);
        GeneralPath path2 = new GeneralPath();
        path2.moveTo(20.560059f, 126.10742f);
        path2.curveTo(19.39795f, 126.10742f, 18.452148f, 125.16211f, 18.452148f, 124.0f);
        path2.lineTo(18.452148f, 16.468262f);
        path2.curveTo(18.452148f, 15.306152f, 19.39795f, 14.360352f, 20.560059f, 14.360352f);
        path2.lineTo(104.850586f, 14.360352f);
        path2.curveTo(106.012695f, 14.360352f, 106.95801f, 15.306152f, 106.95801f, 16.468262f);
        path2.lineTo(106.95801f, 124.0f);
        path2.curveTo(106.95801f, 125.16211f, 106.012695f, 126.10742f, 104.850586f, 126.10742f);
        path2.lineTo(20.560059f, 126.10742f);
        path2.closePath();
        g.setPaint(color);
        g.fill(path2);
        g.setTransform(origAlpha6);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color2 = new Color(146, 210, 197, 255);
        // Two subpaths under the default non-zero winding rule. The inner rounded rectangle is
        // traced top-right, bottom-right, bottom-left, top-left and the outer one the opposite
        // way, so their windings cancel inside and only a ring is filled.
        GeneralPath path3 = new GeneralPath();
        path3.moveTo(104.850975f, 16.252707f);
        path3.curveTo(104.9699f, 16.252707f, 105.06669f, 16.349493f, 105.06669f, 16.468422f);
        path3.lineTo(105.06669f, 123.99999f);
        path3.curveTo(105.06669f, 124.11892f, 104.9699f, 124.215706f, 104.850975f, 124.215706f);
        path3.lineTo(20.559877f, 124.215706f);
        path3.curveTo(20.440948f, 124.215706f, 20.344164f, 124.11892f, 20.344164f, 123.99999f);
        path3.lineTo(20.344164f, 16.468422f);
        path3.curveTo(20.344164f, 16.349493f, 20.440948f, 16.252707f, 20.559877f, 16.252707f);
        path3.lineTo(104.850975f, 16.252707f);
        // Outer edge of the ring. Against the inner edge each side is 3.78 units thick, for
        // example 20.34 minus 16.56 on the left and 128.00 minus 124.22 on the bottom.
        path3.moveTo(104.850975f, 12.468421f);
        path3.lineTo(20.559877f, 12.468421f);
        path3.curveTo(18.350735f, 12.468421f, 16.559877f, 14.259278f, 16.559877f, 16.468422f);
        path3.lineTo(16.559877f, 123.99999f);
        path3.curveTo(16.559877f, 126.20914f, 18.350735f, 127.99999f, 20.559877f, 127.99999f);
        path3.lineTo(104.850975f, 127.99999f);
        path3.curveTo(107.06011f, 127.99999f, 108.850975f, 126.20914f, 108.850975f, 123.99999f);
        path3.lineTo(108.850975f, 16.468422f);
        path3.curveTo(108.850975f, 14.259278f, 107.06011f, 12.468421f, 104.850975f, 12.468421f);
        path3.lineTo(104.850975f, 12.468421f);
        path3.closePath();
        g.setPaint(color2);
        g.fill(path3);
        g.setTransform(origAlpha7);
        // Restores the two board snapshots, innermost first, before the tab group begins.
        g.setTransform(origAlpha5);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White fill of the tab. It spans y 1.89 to 18.32 and so overlaps the board's top edge at
        // 12.47, which is why it is drawn after the board.
        Color color3 = new Color(255, 255, 255, 255);
        GeneralPath path4 = new GeneralPath();
        path4.moveTo(40.51416f, 18.319824f);
        path4.curveTo(39.35205f, 18.319824f, 38.40625f, 17.374023f, 38.40625f, 16.211914f);
        path4.lineTo(38.40625f, 9.0f);
        path4.curveTo(38.40625f, 5.0805664f, 41.594727f, 1.8920898f, 45.51416f, 1.8920898f);
        path4.lineTo(80.96875f, 1.8920898f);
        path4.curveTo(84.887695f, 1.8920898f, 88.07617f, 5.0805664f, 88.07617f, 9.0f);
        path4.lineTo(88.07617f, 16.211914f);
        path4.curveTo(88.07617f, 17.374023f, 87.13086f, 18.319824f, 85.96875f, 18.319824f);
        path4.lineTo(40.51416f, 18.319824f);
        path4.closePath();
        g.setPaint(color3);
        g.fill(path4);
        g.setTransform(origAlpha9);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color4 = new Color(146, 210, 197, 255);
        // Same ring construction as the board outline, with inner and outer subpaths running in
        // opposite directions. This leaves an outline 3.78 units thick, such as 40.30 minus 36.51
        // on the left.
        GeneralPath path5 = new GeneralPath();
        path5.moveTo(80.968994f, 3.7842956f);
        path5.curveTo(83.84494f, 3.7842956f, 86.18469f, 6.1240454f, 86.18469f, 8.999995f);
        path5.lineTo(86.18469f, 16.211695f);
        path5.curveTo(86.18469f, 16.33063f, 86.08792f, 16.427395f, 85.968994f, 16.427395f);
        path5.lineTo(40.514393f, 16.427395f);
        path5.curveTo(40.39546f, 16.427395f, 40.29869f, 16.33063f, 40.29869f, 16.211695f);
        path5.lineTo(40.29869f, 8.999995f);
        path5.curveTo(40.29869f, 6.1240454f, 42.638443f, 3.7842956f, 45.514393f, 3.7842956f);
        path5.lineTo(80.968994f, 3.7842956f);
        // The outer top edge sits at a tiny negative y, just above the native origin of 0.
        path5.moveTo(80.968994f, -4.5e-6f);
        path5.lineTo(45.514393f, -4.5e-6f);
        path5.curveTo(40.543823f, -4.5e-6f, 36.514393f, 4.0294294f, 36.514393f, 8.999995f);
        path5.lineTo(36.514393f, 16.211695f);
        path5.curveTo(36.514393f, 18.420828f, 38.30524f, 20.211695f, 40.514393f, 20.211695f);
        path5.lineTo(85.968994f, 20.211695f);
        path5.curveTo(88.17812f, 20.211695f, 89.968994f, 18.420828f, 89.968994f, 16.211695f);
        path5.lineTo(89.968994f, 8.999995f);
        path5.curveTo(89.968994f, 4.029429f, 85.93956f, -4.5e-6f, 80.968994f, -4.5e-6f);
        path5.lineTo(80.968994f, -4.5e-6f);
        path5.closePath();
        g.setPaint(color4);
        g.fill(path5);
        g.setTransform(origAlpha10);
        g.setTransform(origAlpha8);
        // Unwinds the tab and board groups back to the top-level snapshot before the page groups
        // start.
        g.setTransform(origAlpha3);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White page whose top-right corner is cut diagonally from (81.25, 30.96) to (94.76,
        // 44.54).
        Color color5 = new Color(255, 255, 255, 255);
        GeneralPath path6 = new GeneralPath();
        path6.moveTo(94.758400f, 117.55549f);
        path6.lineTo(33.241600f, 117.55549f);
        path6.lineTo(33.241600f, 30.957636f);
        path6.lineTo(81.24770f, 30.957636f);
        path6.lineTo(94.75840f, 44.54021f);
        path6.closePath();
        g.setPaint(color5);
        g.fill(path6);
        g.setTransform(origAlpha14);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color6 = new Color(32, 146, 142, 255);
        GeneralPath path7 = new GeneralPath();
        // Outline of the cut-corner page, again an outer and an inner subpath traced in opposite
        // directions so the inside stays empty. The ring is about 2.87 units thick, 34.68 minus
        // 31.80.
        path7.moveTo(96.195710f, 118.9928f);
        path7.lineTo(31.804293f, 118.9928f);
        path7.lineTo(31.804293f, 29.520327f);
        path7.lineTo(81.82262f, 29.520327f);
        path7.lineTo(96.123840f, 43.965286f);
        path7.lineTo(96.195710f, 118.9928f);
        path7.lineTo(96.195710f, 118.9928f);
        path7.closePath();
        path7.moveTo(34.678910f, 116.118180f);
        path7.lineTo(93.249245f, 116.118180f);
        path7.lineTo(93.60857f, 44.180878f);
        path7.lineTo(81.53519f, 32.03562f);
        path7.lineTo(34.678910f, 32.394947f);
        path7.lineTo(34.678910f, 116.118180f);
        path7.closePath();
        g.setPaint(color6);
        g.fill(path7);
        g.setTransform(origAlpha15);
        g.setTransform(origAlpha13);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second white page, with a square notch instead of the diagonal cut. It starts at x
        // 33.24, inside the first outline's inner edge at 34.68, so it paints over the inner part
        // of that outline, and this order decides which page shape shows.
        Color color7 = new Color(255, 255, 255, 255);
        GeneralPath path8 = new GeneralPath();
        path8.moveTo(94.758400f, 117.55549f);
        path8.lineTo(33.241600f, 117.55549f);
        path8.lineTo(33.241600f, 30.957636f);
        path8.lineTo(80.52905f, 30.957636f);
        path8.lineTo(80.52905f, 45.258865f);
        path8.lineTo(94.758400f, 45.258865f);
        path8.closePath();
        g.setPaint(color7);
        g.fill(path8);
        g.setTransform(origAlpha17);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color8 = new Color(32, 146, 142, 255);
        // Outline of the notched page, a ring about 2.16 units thick (34.32 minus 32.16). The
        // notch is traced by the inner subpath from (93.61, 46.34) to (79.45, 32.04).
        GeneralPath path9 = new GeneralPath();
        path9.moveTo(95.836380f, 118.63348f);
        path9.lineTo(32.163620f, 118.63348f);
        path9.lineTo(32.163620f, 29.879654f);
        path9.lineTo(81.60703f, 29.879654f);
        path9.lineTo(81.60703f, 44.180874f);
        path9.lineTo(95.836380f, 44.180874f);
        path9.lineTo(95.836380f, 118.63348f);
        path9.closePath();
        path9.moveTo(34.319584f, 116.477510f);
        path9.lineTo(93.60857f, 116.477510f);
        path9.lineTo(93.60857f, 46.336838f);
        path9.lineTo(79.45107f, 46.336838f);
        path9.lineTo(79.45107f, 32.035618f);
        path9.lineTo(34.319584f, 32.035618f);
        path9.lineTo(34.319584f, 116.477510f);
        path9.closePath();
        g.setPaint(color8);
        g.fill(path9);
        g.setTransform(origAlpha18);
        g.setTransform(origAlpha16);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color9 = new Color(43, 194, 163, 255);
        // The three bars share a right edge at 89.09. This one spans x 59.27 plus 29.82, the two
        // below span 70.98 plus 18.11, and each is about 5.75 tall.
        Rectangle2D rect3 = new Rectangle2D.Double(59.26982498168945d, 52.61532974243164d, 29.82415771484375d, 5.749235153198242d);
        g.setPaint(color9);
        g.fill(rect3);
        g.setTransform(origAlpha19);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color10 = new Color(43, 194, 163, 255);
        Rectangle2D rect4 = new Rectangle2D.Double(70.98374938964844d, 67.9228744506836d, 18.110231399536133d, 5.748884201049805d);
        g.setPaint(color10);
        g.fill(rect4);
        g.setTransform(origAlpha20);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color11 = new Color(43, 194, 163, 255);
        Rectangle2D rect5 = new Rectangle2D.Double(70.98374938964844d, 81.8830337524414d, 18.110231399536133d, 5.748884201049805d);
        g.setPaint(color11);
        g.fill(rect5);
        g.setTransform(origAlpha21);
        g.setComposite(AlphaComposite.getInstance(3, 1.0f * origAlpha));
        AffineTransform origAlpha22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Color color12 = new Color(43, 194, 163, 255);
        GeneralPath path10 = new GeneralPath();
        // Triangle with its base on y 52.62, the same top as the first bar. Its apex is below at
        // (45.62, 65.98), midway between the base ends 37.93 and 53.31, so it points down.
        path10.moveTo(53.3050f, 52.61533f);
        path10.lineTo(45.615390f, 65.98231f);
        path10.lineTo(37.925780f, 52.61533f);
        path10.closePath();
        g.setPaint(color12);
        g.fill(path10);
        g.setTransform(origAlpha22);
        // Unwinds the remaining page snapshots and then the outermost one, ending with the
        // transform the caller had on entry.
        g.setTransform(origAlpha12);
        g.setTransform(origAlpha11);
        g.setTransform(origAlpha2);
        g.setTransform(trans);
    }

    /**
     * Left edge of the native drawing area. paintIcon subtracts it so art x 17 lands on the icon's
     * x.
     */
    public static int getOrigX() {
        return 17;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Native width and height. paintIcon divides the requested size by these to pick the scale.
     */
    public static int getOrigWidth() {
        return 112;
    }

    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Reports the requested height, which can exceed the drawn height because paintIcon scales
     * both axes by the smaller ratio.
     */
    public int getIconHeight() {
        return this.height;
    }

    /**
     * Likewise the requested width, not necessarily the drawn width.
     */
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Takes effect on the next paintIcon. A zero width or height gives a scale of 0, so nothing
     * visible is drawn.
     */
    public void setDimension(Dimension dimension) {
        this.width = dimension.width;
        this.height = dimension.height;
    }

    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Working on a copy from create() keeps the antialias hint, the transforms and the
        // composite that paint sets off the caller's Graphics. dispose at the end releases the
        // copy.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // A uniform scale keeps the aspect ratio. For 32 by 32 the ratios are 32/112 = 0.286 and
        // 32/128 = 0.25, so 0.25 is used and the art fills 28 by 32, flush with x and y, leaving
        // the extra width empty on the right.
        double uniformScale = Math.min(((double) this.width) / getOrigWidth(), ((double) this.height) / getOrigHeight());
        g2d.scale(uniformScale, uniformScale);
        // Applied after the scale, so an art point p lands at x + s(p.x - 17), y + s(p.y). At s
        // 0.25 the board's right edge at 108.85 lands near x + 22.96.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
