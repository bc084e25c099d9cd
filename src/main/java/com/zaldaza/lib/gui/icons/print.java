/*
 * Draws a fixed vector picture with a 128 by 128 design size and offers it as a Flamingo
 * ResizableIcon. The static paint method fills a set sequence of shapes into a Graphics2D in
 * design coordinates, with later fills covering earlier ones. paintIcon scales a private copy of
 * the caller's graphics from the design size to the current width and height, then delegates to
 * paint. setDimension replaces the size fields that paintIcon and getIconWidth/getIconHeight read,
 * and the getOrig methods supply the design bounds used for the default size and the scale factor.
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
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A class that implements a vector icon, that can be scaled
 * up or down arbitrarily.
 *
 */
public class print implements ResizableIcon {

    /**
     * Current rendered size in pixels. It starts at the design size and is replaced by
     * setDimension, and paintIcon divides it by the design size to get the scale.
     */
    int width;
    int height;

    /**
     * Until setDimension is called, the icon reports and paints at the 128 by 128 design size.
     */
    public print() {
        this.width = (int) this.getOrigWidth();
        this.height = (int) this.getOrigHeight();
    }

    /**
     * Paints this icon at its original size into the given graphics context.
     *
     * @param _g The graphic context.
     */
    public static void paint(Graphics2D _g) {
        Shape shape = null;
        GeneralPath pp = null;
        Area area = null;

        // The caller's opacity is inherited only when its composite is an AlphaComposite with rule
        // SRC_OVER. With any other composite, origAlpha stays 1.0 and every shape is drawn fully
        // opaque. For example, a caller composite of SRC_OVER at 0.5 makes each fill below draw at
        // 0.5.
        float origAlpha = 1.0f;
        Composite origComposite = _g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite
                    = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // The caller's transform is saved here and put back at the very end, so drawing leaves the
        // context's transform as it found it.
        AffineTransform tf_g___ = _g.getTransform();
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        // Each group below saves the transform, applies a matrix, draws, and restores the saved
        // transform with setTransform. Every matrix here is the identity or a zero translation, so
        // all shapes share the design coordinates. Any matrix added later stays scoped only if
        // each save keeps its matching restore.
        AffineTransform tf_1 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, -0f, -0f));
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_2 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
        // Both gradient stops are white with alpha 0, so the fill at 73 adds no visible colour
        // under SRC_OVER. The gradient transform maps y to 130 minus y, which leaves a gradient
        // that varies only along x unchanged.
        MultipleGradientPaint linearGradient = new LinearGradientPaint(new Point2D.Double(0, 66.3499984741211), new Point2D.Double(128, 66.3499984741211), new float[]{0f,1f},
            new Color[]{new Color(255,255,255,0), new Color(255,255,255,0)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1f, 0, 0, -1f, 0, 130));
        _g.setPaint(linearGradient);
        // Covers the full 128 unit width and all but the bottom 0.7 units of the height.
        shape = new Rectangle2D.Double(0, 0, 128, 127.30000305175781);
        _g.fill(shape);
        _g.setTransform(tf_2);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_4 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_5 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_6 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        // White interior of the upper sheet. Its top right corner is cut diagonally from (84, 1.7)
        // to (99.7, 17.5).
        _g.setPaint(new Color(255, 255, 255, 255));
        pp = new GeneralPath();
        pp.moveTo(98.7, 42.6);
        pp.lineTo(30.1, 42.6);
        pp.lineTo(28.1, 1.7);
        pp.lineTo(84, 1.7);
        pp.lineTo(99.7, 17.5);
        pp.closePath();
        _g.fill(pp);
        _g.setTransform(tf_6);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_7 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        // Border around the upper sheet, built from two subpaths. The inner contour winds opposite
        // to the outer one, so under GeneralPath's default non-zero winding rule it cuts a hole,
        // leaving a teal band about 3 units wide.
        _g.setPaint(new Color(146, 210, 197, 255));
        pp = new GeneralPath();
        pp.moveTo(100.4, 44.3);
        pp.lineTo(28.400002, 44.3);
        pp.lineTo(26.4, 0);
        pp.lineTo(84.7, 0);
        pp.lineTo(101.399994, 16.8);
        pp.lineTo(100.4, 44.3);
        pp.closePath();
        pp.moveTo(31.8, 40.9);
        pp.lineTo(97.100006, 40.9);
        pp.lineTo(98.50001, 17.100002);
        pp.lineTo(84.4, 2.9);
        pp.lineTo(29.8, 3.3);
        pp.lineTo(31.8, 40.9);
        pp.closePath();
        _g.fill(pp);
        _g.setTransform(tf_7);
        _g.setTransform(tf_5);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_8 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_9 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        // A second sheet drawn over the first in the same area. Its corner is a right-angled notch
        // at x 83.2 and y 18.4 instead of a diagonal, and because it is painted later it shows
        // wherever the two overlap.
        _g.setPaint(new Color(255, 255, 255, 255));
        pp = new GeneralPath();
        pp.moveTo(98.7, 42.6);
        pp.lineTo(30.1, 42.6);
        pp.lineTo(28.1, 1.7);
        pp.lineTo(83.2, 1.7);
        pp.lineTo(83.2, 18.4);
        pp.lineTo(99.7, 18.4);
        pp.closePath();
        _g.fill(pp);
        _g.setTransform(tf_9);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_10 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        // Same two-contour technique as the first border, with the notch traced on both the outer
        // and inner outlines.
        _g.setPaint(new Color(146, 210, 197, 255));
        pp = new GeneralPath();
        pp.moveTo(100, 43.9);
        pp.lineTo(28.9, 43.9);
        pp.lineTo(26.9, 0.5);
        pp.lineTo(84.5, 0.5);
        pp.lineTo(84.5, 17.2);
        pp.lineTo(101, 17.2);
        pp.lineTo(100, 43.9);
        pp.closePath();
        pp.moveTo(31.4, 41.3);
        pp.lineTo(97.5, 41.3);
        pp.lineTo(98.5, 19.599998);
        pp.lineTo(81.9, 19.599998);
        pp.lineTo(81.9, 2.9);
        pp.lineTo(29.400002, 2.9);
        pp.lineTo(31.4, 41.3);
        pp.closePath();
        _g.fill(pp);
        _g.setTransform(tf_10);
        _g.setTransform(tf_8);
        _g.setTransform(tf_4);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_11 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        // Teal body spanning x 0.1 to 127.8 and y 37.1 to 103.8. Each cubic curve rounds a top
        // corner with an 8 unit radius. Drawn after the sheets, it covers their parts below y
        // 37.1, since those reach down to about y 44.3.
        _g.setPaint(new Color(146, 210, 197, 255));
        pp = new GeneralPath();
        pp.moveTo(127.7, 103.8);
        pp.lineTo(0.1, 103.8);
        pp.lineTo(0.1, 45.1);
        pp.curveTo(0.1, 40.699997, 3.6999998, 37.1, 8.1, 37.1);
        pp.lineTo(119.799995, 37.1);
        pp.curveTo(124.2, 37.1, 127.799995, 40.699997, 127.799995, 45.1);
        pp.lineTo(127.799995, 103.8);
        pp.lineTo(127.7, 103.8);
        pp.closePath();
        _g.fill(pp);
        _g.setTransform(tf_11);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_12 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        // Small red rounded square from (109.1, 45.1) to (118.4, 54.4) with 2 unit corner curves,
        // drawn on top of the body.
        _g.setPaint(new Color(221, 99, 70, 255));
        pp = new GeneralPath();
        pp.moveTo(116.4, 54.4);
        pp.lineTo(111.1, 54.4);
        pp.curveTo(110, 54.4, 109.1, 53.5, 109.1, 52.4);
        pp.lineTo(109.1, 47.100002);
        pp.curveTo(109.1, 46.000004, 110, 45.100002, 111.1, 45.100002);
        pp.lineTo(116.4, 45.100002);
        pp.curveTo(117.5, 45.100002, 118.4, 46.000004, 118.4, 47.100002);
        pp.lineTo(118.4, 52.4);
        pp.curveTo(118.4, 53.6, 117.5, 54.4, 116.4, 54.4);
        pp.closePath();
        _g.fill(pp);
        _g.setTransform(tf_12);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_13 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_14 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_15 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        // White lower sheet from y 64.15 to 125.45. Because it is drawn after the body, it covers
        // the body where they overlap and extends below the body's bottom edge at 103.8.
        _g.setPaint(new Color(255, 255, 255, 255));
        pp = new GeneralPath();
        pp.moveTo(30.7, 64.15);
        pp.lineTo(92.6, 64.15);
        pp.lineTo(98.6, 125.450005);
        pp.lineTo(43.3, 125.450005);
        pp.lineTo(24.935282, 125.450005);
        pp.lineTo(26.7, 108.75);
        pp.closePath();
        _g.fill(pp);
        _g.setTransform(tf_15);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_16 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        // Border of the lower sheet. As with the upper borders, the inner contour runs in the
        // opposite direction to the outer one, which leaves a hollow band.
        _g.setPaint(new Color(146, 210, 197, 255));
        pp = new GeneralPath();
        pp.moveTo(29.4, 62.950005);
        pp.lineTo(93.9, 62.950005);
        pp.lineTo(99.9, 126.75);
        pp.lineTo(42.1, 126.75);
        pp.lineTo(23.480364, 126.75);
        pp.lineTo(29.4, 62.950005);
        pp.closePath();
        pp.moveTo(91.4, 65.450005);
        pp.lineTo(32, 65.450005);
        pp.lineTo(25.980364, 124.15001);
        pp.lineTo(44.6, 124.15);
        pp.lineTo(97.399994, 124.15);
        pp.lineTo(91.4, 65.450005);
        pp.closePath();
        _g.fill(pp);
        _g.setTransform(tf_16);
        _g.setTransform(tf_14);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_17 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        // Lines and mark drawn last so they sit on the lower sheet. This bar covers x 35.8 to 67.2
        // and y 98.95 to 106.95.
        _g.setPaint(new Color(43, 194, 163, 255));
        shape = new Rectangle2D.Double(35.7998046875, 98.9501953125, 31.400390625, 8.0);
        _g.fill(shape);
        _g.setTransform(tf_17);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_18 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));

        _g.setPaint(new Color(43, 194, 163, 255));
        // Shorter bar, 19 units wide, ending at y 90.85 and starting 8.1 units above the lower
        // bar.
        shape = new Rectangle2D.Double(35.7998046875, 82.849609375, 19.0, 8.0);
        _g.fill(shape);
        _g.setTransform(tf_18);
        _g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1f * origAlpha));
        AffineTransform tf_19 = _g.getTransform();
        _g.transform(new AffineTransform(1f, 0, 0, 1f, 0f, 0f));
        _g.setPaint(new Color(43, 194, 163, 255));

        // Triangle with its apex at (81.5, 91.45) and a 16.2 unit base along y 105.55.
        pp = new GeneralPath();
        pp.moveTo(73.4, 105.55);
        pp.lineTo(81.5, 91.450005);
        pp.lineTo(89.6, 105.55);
        pp.closePath();
        _g.fill(pp);
        _g.setTransform(tf_19);
        // Unwinds the remaining saved transforms in the reverse of the order they were taken,
        // ending with the caller's. When called through paintIcon the graphics is a copy made by
        // create, so the composite and paint left on it do not reach the caller's context.
        _g.setTransform(tf_13);
        _g.setTransform(tf_1);
        _g.setTransform(tf_g___);
    }

    /**
     * Returns X of the bounding box of the original SVG image.
     *
     * @return X of the bounding box of the original SVG image.
     */
    public static int getOrigX() {
        // X and Y are both 0, so the translate at 355 shifts nothing.
        return (int) 0.0;
    }
    /**
     * Returns Y of the bounding box of the original SVG image.
     *
     * @return Y of the bounding box of the original SVG image.
     */
    public static int getOrigY() {
        return (int) 0.0;
    }

    /**
     * Returns width of the bounding box of the original SVG image.
     *
     * @return Width of the bounding box of the original SVG image.
     */
    public static int getOrigWidth() {
        // This is also the divisor at 351, so it must stay nonzero.
        return (int) 128.0;
    }

    /**
     * Returns height of the bounding box of the original SVG image.
     *
     * @return Height of the bounding box of the original SVG image.
     */
    public static int getOrigHeight() {
        return (int) 128.0;
    }

    /**
     * Returns the size set by setDimension, or the design size if setDimension was never called.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * A null argument throws NullPointerException. A zero width or height makes the scale in
     * paintIcon 0, so nothing visible is painted.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing on a copy keeps the antialiasing hint, translation and scale from leaking into
        // the caller's graphics, and the copy is released at 357. The cast fails with
        // ClassCastException if the context is not a Graphics2D.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(x, y);
        // Using the smaller of the two ratios keeps the aspect ratio, and the picture is anchored
        // at (x, y) without centring. For a 64 by 32 size, coef1 is 0.5 and coef2 is 0.25, so the
        // 128 unit drawing is painted 32 by 32 at the left of the area. The double casts avoid
        // integer division, so 48 over 128 gives 0.375 rather than 0.
        double coef1 = (double) this.width / (double) this.getOrigWidth();
        double coef2 = (double) this.height / (double) this.getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        // Translating by (x, y) before scaling keeps the offset in device pixels. The scale then
        // maps the design origin, shifted here by the original bounds, onto (x, y).
        g2.translate(-this.getOrigX(), -this.getOrigY());
        paint(g2);
        g2.dispose();
    }
}
