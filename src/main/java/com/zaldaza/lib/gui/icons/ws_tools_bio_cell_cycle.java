/*
 * Draws a fixed 128 by 128 vector picture with Java2D and exposes it as a ResizableIcon whose size
 * can change after construction. The static paint method renders every shape in the native
 * 128-unit coordinate space. paintIcon prepares a copy of the caller's Graphics, moves it to the
 * requested position, scales it so the square fits the current width and height, and then
 * delegates to paint. The width and height fields are the only instance state: the constructor and
 * setDimension write them, the size getters report them, and paintIcon reads them on each call.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A scalable icon that allows detailed high quality rendering at different sizes.
 *
 */
public class ws_tools_bio_cell_cycle implements ResizableIcon {
    /**
     * The current icon width.
     */
    int width;
    /**
     * The current icon height.
     */
    int height;

    /**
     * Creates a new icon with the original icon size.
     */
    public ws_tools_bio_cell_cycle() {
        // Starts at the native 128 by 128 size, so paintIcon scales by 1.0 until setDimension is
        // called.
        width = getOrigWidth();
        height = getOrigHeight();
    }


    /**
     * Renders the shapes back to front in the native 0..128 space: a gradient square, four ring
     * segments, a white disk over the ring's inner edge, and an orange-red shape on top. Only the
     * transform is put back on return. The composite and paint left on g are those of the last
     * shape; when paint is reached through paintIcon they stay on a throwaway copy.
     */
    public static void paint(Graphics2D g) {
        Object shape = null;
        Object shapePaint = null;
        Object shapeStroke = null;

        // Inherit the alpha of an existing SRC_OVER composite
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
            // Only a SRC_OVER composite passes its alpha on, so with alpha 0.5 every shape below
            // is drawn at 0.5 opacity. Any other composite or rule leaves origAlpha at 1.0 and is
            // replaced by the composites set below.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Each getTransform/transform pair saves the current transform before a group, and the
        // matching setTransform restores it afterwards, unwinding the nesting in reverse order.
        // Every matrix here is identity, so shape coordinates are used exactly as written.
        AffineTransform defaultTransform_ = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        java.awt.MultipleGradientPaint.CycleMethod cycleMethod0 = MultipleGradientPaint.CycleMethod.NO_CYCLE;
        java.awt.Color[] paintColors = new java.awt.Color[2];
        float[] paintFractions = new float[2];

        // Both gradient stops have alpha 0, so filling the 128 by 128 square with this paint adds
        // no visible color under SRC_OVER.
        paintColors[0] = new java.awt.Color(255, 255, 255, 0);
        paintFractions[0] = 0.0f;

        paintColors[1] = new java.awt.Color(0, 0, 0, 0);
        paintFractions[1] = 1.0f;

        LinearGradientPaint paint = new LinearGradientPaint(
            new Point2D.Double(0.0d, 64.0f), new Point2D.Double(128.0f, 64.0f), paintFractions, paintColors, cycleMethod0, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0000f, 0.0000f, 0.0000f, 1.0000f, 0.0000f, 0.0000f));
        Rectangle2D paintRect_9 = new Rectangle2D.Double(0, 0, 128.0f, 128.0f);
        g.setPaint(paint);
        g.fill(paintRect_9);
        g.setTransform(transform2);
        g.setTransform(transform1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The four paths from here on are segments of one ring centred near (64,64). Outer points
        // such as (1.30,76.82) lie about 64 units from the centre and inner points such as
        // (40.18,68.87) about 24 units. Neighbouring segments share their end edges, and the
        // colors run from the darkest teal here to the lightest in path4.
        Color color1 = new Color(21, 103, 119, 255);
        GeneralPath path1 = new GeneralPath();
        path1.moveTo(1.2965344, 76.816986);
        path1.curveTo(8.3751545, 111.44713, 42.186794, 133.7821, 76.816986, 126.70347);
        path1.curveTo(111.447174, 119.62483, 133.78209, 85.81315, 126.70347, 51.183014);
        path1.lineTo(87.81997, 59.131046);
        path1.curveTo(90.50902, 72.28646, 82.02437, 85.13092, 68.86896, 87.81997);
        path1.curveTo(55.713547, 90.50902, 42.869083, 82.02437, 40.18003, 68.86896);
        path1.lineTo(1.2965344, 76.816986);
        path1.closePath();
        g.setPaint(color1);
        g.fill(path1);
        g.setTransform(transform5);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color2 = new Color(80, 141, 153, 255);
        GeneralPath path2 = new GeneralPath();
        path2.moveTo(59.13105, 40.18003);
        path2.curveTo(45.975636, 42.869083, 37.490982, 55.713543, 40.18003, 68.86896);
        path2.lineTo(1.2965344, 76.816986);
        path2.curveTo(-5.7820983, 42.186794, 16.552816, 8.375167, 51.183014, 1.2965338);
        path2.lineTo(59.13105, 40.18003);
        path2.closePath();
        g.setPaint(color2);
        g.fill(path2);
        g.setTransform(transform6);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color3 = new Color(138, 179, 187, 255);
        GeneralPath path3 = new GeneralPath();
        path3.moveTo(77.35854, 43.68628);
        path3.curveTo(72.17381, 40.276646, 65.691086, 38.83912, 59.13105, 40.18003);
        path3.lineTo(51.183014, 1.2965338);
        path3.curveTo(68.498116, -2.2427828, 85.608574, 1.5712891, 99.275085, 10.598966);
        path3.lineTo(77.35854, 43.68628);
        path3.closePath();
        g.setPaint(color3);
        g.fill(path3);
        g.setTransform(transform7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color4 = new Color(196, 217, 221, 255);
        GeneralPath path4 = new GeneralPath();
        path4.moveTo(77.35854, 43.68628);
        path4.curveTo(82.57119, 47.114277, 86.47183, 52.53568, 87.81997, 59.131046);
        path4.lineTo(126.70347, 51.183014);
        path4.curveTo(123.164154, 33.867916, 112.94159, 19.62664, 99.275085, 10.598965);
        path4.lineTo(77.35854, 43.68628);
        path4.closePath();
        g.setPaint(color4);
        g.fill(path4);
        g.setTransform(transform8);
        g.setTransform(transform4);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The disk spans 27.67 to 100.33 on both axes, so it is centred at (64,64) with a radius
        // of about 36.3. It covers the ring's hole and the inner part of each segment, leaving a
        // visible band roughly 28 units wide.
        Color color5 = new Color(255, 255, 255, 255);
        Ellipse2D ellipse1 = new Ellipse2D.Double(27.673343658447266, 27.673343658447266, 72.65331268310547,
                72.65331268310547);
        g.setPaint(color5);
        g.fill(ellipse1);
        g.setTransform(transform9);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Drawn last so it lies over the white disk. The single closed path runs round the centre
        // between radii of roughly 20 and 30 and ends in pointed tips near (89.1,58.0) and
        // (83.5,34.3).
        Color color6 = new Color(221, 99, 70, 255);
        GeneralPath path5 = new GeneralPath();
        path5.moveTo(89.119736, 58.009228);
        path5.curveTo(80.48702, 53.627155, 64.4602, 49.75097, 64.4602, 49.75097);
        path5.lineTo(71.615814, 45.84312);
        path5.curveTo(65.16111, 43.329063, 57.679325, 44.16701, 51.860783, 48.768875);
        path5.curveTo(43.186844, 55.629063, 41.764935, 68.22603, 48.582516, 76.84609);
        path5.curveTo(55.400097, 85.466156, 68.039665, 86.94194, 76.65973, 80.12436);
        path5.lineTo(82.41206, 87.397545);
        path5.curveTo(69.697464, 97.45347, 51.26878, 95.30176, 41.212852, 82.58716);
        path5.curveTo(31.156925, 69.87256, 33.308636, 51.443874, 46.02323, 41.387947);
        path5.curveTo(55.936306, 33.54773, 69.476585, 33.17267, 79.69713, 39.451645);
        path5.lineTo(83.48067, 34.26987);
        path5.curveTo(83.48067, 34.26987, 84.89454, 48.127037, 89.119736, 58.009228);
        path5.closePath();
        g.setPaint(color6);
        g.fill(path5);
        g.setTransform(transform12);
        g.setTransform(transform11);
        g.setTransform(transform10);
        g.setTransform(transform3);
        g.setTransform(transform0);
        // Restoring the first saved transform returns g to the state it arrived in, whatever the
        // nested restores before it did.
        g.setTransform(defaultTransform_);
    }

    /**
     * Left offset of the drawing in its own coordinates. paintIcon subtracts it after scaling;
     * with 0 nothing shifts.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Native side length; paintIcon divides the current width by it, and the constructor uses it
     * as the starting width.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        // Reports the size last set, not the drawn size, since the drawing stays square with side
        // min(width, height).
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Sets the new dimension for this icon.
     *
     * @param newDimension The new dimension for this icon (in pixels).
     */
    @Override
    public void setDimension(Dimension newDimension) {
        // A null argument throws NullPointerException on the field read. The new size only takes
        // effect at the next paintIcon call, because nothing repaints here.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the hint, the translation, the scale and whatever paint leaves set
        // never reach the caller's Graphics; dispose at the end releases the copy.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Using the smaller ratio keeps the aspect ratio. At 64 by 32 the ratios are 0.5 and 0.25,
        // so the drawing is scaled to 32 by 32 and placed at the top-left of the area starting at
        // (x,y). A width or height of 0 gives a scale of 0 and nothing visible.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
