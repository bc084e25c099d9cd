/*
 * Draws a fixed picture as a Flamingo ResizableIcon: two overlapping white panels with black
 * outlines, each holding four tilted coloured ellipse shapes and seven black tick marks along its
 * left edge and seven along its bottom edge. The second panel repeats the first, shifted by about
 * (31.937, 39.619). An instance holds only a target width and height, which setDimension changes.
 * paintIcon turns that size into one uniform scale factor and hands a copied Graphics2D to the
 * static paint, which draws everything in a 128 by 128 unit space. paint can also be called on any
 * Graphics2D already mapped to that space.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Every instance paints the same picture; the only per-instance state is the target size, and
 * paint is static so it reads no fields at all.
 */
public class gw_graph_duplicate implements ResizableIcon {

    /**
     * Returns the X of the bounding box of the original SVG image.
     *
     * @return The X of the bounding box of the original SVG image.
     */
    public static int getOrigX() {
        // Both origin getters return 0, so the translate by their negatives in paintIcon shifts
        // nothing and the picture's top-left lands on the (x, y) the caller passed.
        return 0;
    }

    /**
     * Returns the Y of the bounding box of the original SVG image.
     *
     * @return The Y of the bounding box of the original SVG image.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Returns the width of the bounding box of the original SVG image.
     *
     * @return The width of the bounding box of the original SVG image.
     */
    public static int getOrigWidth() {
        // The 128-unit width and height divide the target size in paintIcon; for example a
        // 32-pixel target gives a scale of 32 / 128 = 0.25. Every coordinate in paint lies within
        // this 128 by 128 space.
        return 128;
    }

    /**
     * Returns the height of the bounding box of the original SVG image.
     *
     * @return The height of the bounding box of the original SVG image.
     */
    public static int getOrigHeight() {
        return 128;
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
     * Creates a new icon at its original size.
     */
    public gw_graph_duplicate() {
        // Starting at 128 by 128 makes paintIcon's scale factor exactly 1 until setDimension is
        // called, so the icon draws at its natural size by default.
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    @Override
    public int getIconHeight() {
        // Reports whatever setDimension stored, even when its aspect ratio is not square, so the
        // reported size can be wider or taller than the area paint actually covers.
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // No check is made on the new size: a null Dimension fails here with a
        // NullPointerException, and a zero width or height makes paintIcon's scale 0, so nothing
        // visible is drawn.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Working on a copy from create(), disposed at the end, keeps the antialias hint and the
        // transform, composite, paint and stroke changes made here and in paint off the caller's
        // Graphics. The cast assumes a Graphics2D, which Swing painting supplies; any other type
        // raises ClassCastException.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps (x, y) in device pixels, unaffected by the scale
        // applied next.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the square picture undistorted and inside both limits:
        // for a 64 by 32 target, coef1 = 0.5 and coef2 = 0.25, so coef = 0.25 and the picture
        // fills a 32 by 32 square at the top-left of the area, leaving the rest untouched.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // At this point the Graphics maps paint's 128-unit coordinates straight onto the target
        // square.
        paint(g2d);
        // Only the copy is released; the caller's Graphics keeps the state it had before the call.
        g2d.dispose();
    }


    /**
     * Draws in a fixed order so that later shapes cover earlier ones: first the first panel with
     * its ellipses and ticks, then the second panel, whose white fill hides the part of the first
     * it overlaps. Before each group the current transform is saved in a local and restored
     * afterwards, so the transforms of one group never carry into the next.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        // Defaults to fully opaque and is replaced only when the caller's composite is an
        // AlphaComposite using SRC_OVER, so the caller's translucency carries over.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            // Only a SRC_OVER alpha is taken because every shape here is drawn with SRC_OVER; an
            // AlphaComposite with another rule, such as SRC, leaves origAlpha at 1.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        AffineTransform defaultTransform_ = g.getTransform();
        // Each group below sets the composite again to SRC_OVER at origAlpha * 1.0, so every shape
        // blends with exactly the caller's alpha, for example 0.5 when the caller had set a
        // half-transparent SRC_OVER composite.
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform__ = g.getTransform();
        // This matrix and every other (1, 0, 0, 1, 0, 0) matrix here are the identity, so shapes
        // drawn under them keep the coordinates written in the code; only the tilted ellipse
        // groups change the mapping.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_0_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The first panel spans x 1.763 to 94.059 and y 2.11 to 86.262. Because the 4-unit stroke
        // is centred on the edge, the outline reaches 2 units further out, to x -0.237 on the
        // left, just past the 0 edge of the 128-unit space.
        shape = new Rectangle2D.Double(1.7630000114440918, 2.109999895095825,
                92.2959976196289, 84.1520004272461);
        // The white fill goes down before the black outline so that the outline stays fully
        // visible on top and the ellipses get a plain background.
        g.setPaint(new Color(255, 255, 255, 255));
        g.fill(shape);
        g.setPaint(new Color(0, 0, 0, 255));
        // Every stroke in paint uses width 4, butt caps, mitre joins with limit 10 and no dash
        // pattern; an identical BasicStroke is built anew for each shape.
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Rectangle2D.Double(1.7630000114440918, 2.109999895095825,
                92.2959976196289, 84.1520004272461);
        g.draw(shape);
        // Restoring the saved transform before the next group ensures the rotation set next
        // applies to this base transform alone.
        g.setTransform(defaultTransform_0_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_1_ = g.getTransform();
        // The matrix has m00 = m11 = 0.7358 and m01 = -m10 = 0.6772; since 0.7358² + 0.6772² ≈ 1
        // it is a pure rotation of about 42.6 degrees, turning the x direction to (0.7358,
        // -0.6772), up and right on screen. The translation keeps the ellipse's own centre fixed:
        // (55.023, 40.579) maps to 0.7358·55.023 + 0.6772·40.579 − 12.9432 ≈ 55.023.
        g.transform(new AffineTransform(0.7358f, -0.6772f, 0.6772f, 0.7358f,
                -12.9432f, 47.98f));
        // Colours are sRGB with full alpha; this light blue (39, 170, 225) and the three fills
        // after it recur in the same order in the second panel.
        g.setPaint(new Color(39, 170, 225, 255));
        shape = new Ellipse2D.Double(13.268997192382812, 15.414999008178711,
                83.50800323486328, 50.327999114990234);
        g.fill(shape);
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Ellipse2D.Double(13.268997192382812, 15.414999008178711,
                83.50800323486328, 50.327999114990234);
        g.draw(shape);
        g.setTransform(defaultTransform_1_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_2_ = g.getTransform();
        // Same rotation as above with its own translation, because this ellipse turns about a
        // different centre, (63.349, 33.292), which the transform maps onto itself.
        g.transform(new AffineTransform(0.7358f, -0.6772f, 0.6772f, 0.7358f,
                -5.809f, 51.6954f));
        g.setPaint(new Color(141, 198, 63, 255));
        shape = new Ellipse2D.Double(38.185997009277344, 12.274999618530273,
                50.32600021362305, 42.034000396728516);
        g.fill(shape);
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Ellipse2D.Double(38.185997009277344, 12.274999618530273,
                50.32600021362305, 42.034000396728516);
        g.draw(shape);
        g.setTransform(defaultTransform_2_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_3_ = g.getTransform();
        g.transform(new AffineTransform(0.7358f, -0.6772f, 0.6772f, 0.7358f,
                -13.988f, 51.9438f));
        // A thin ellipse, 51.432 by 9.4, centred at (59.582, 43.9), which after rotation appears
        // as a narrow tilted band; its centre is the reference for the path that stands in for it
        // in the second panel.
        g.setPaint(new Color(57, 181, 74, 255));
        shape = new Ellipse2D.Double(33.86600112915039, 39.20000076293945,
                51.43199920654297, 9.399999618530273);
        g.fill(shape);
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Ellipse2D.Double(33.86600112915039, 39.20000076293945,
                51.43199920654297, 9.399999618530273);
        g.draw(shape);
        g.setTransform(defaultTransform_3_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_4_ = g.getTransform();
        g.transform(new AffineTransform(0.7358f, -0.6772f, 0.6772f, 0.7358f,
                -26.0971f, 44.6843f));
        // The smallest ellipse, 29.312 by 27.096 and nearly round, rotated about its centre
        // (44.216, 55.787) so it stays in place.
        g.setPaint(new Color(247, 148, 30, 255));
        shape = new Ellipse2D.Double(29.559999465942383,
                42.23899841308594, 29.312000274658203,
                27.09600067138672);
        g.fill(shape);
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Ellipse2D.Double(29.559999465942383,
                42.23899841308594, 29.312000274658203,
                27.09600067138672);
        g.draw(shape);
        g.setTransform(defaultTransform_4_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_5_ = g.getTransform();
        // Opens the left-edge tick group; its starting transform, defaultTransform_5_, is restored
        // once all seven ticks are drawn.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_5__ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        // Seven horizontal ticks, each 7.874 units long from the panel's left edge at x 1.763
        // inward to 9.637, spaced about 11.77 apart from y 8.422 down to 79.037; only the y value
        // changes from tick to tick.
        shape = new Line2D.Float(1.763f, 8.422f, 9.637f, 8.422f);
        g.draw(shape);
        g.setTransform(defaultTransform_5__);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_6_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(1.763f, 20.191f, 9.637f, 20.191f);
        g.draw(shape);
        g.setTransform(defaultTransform_6_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_7_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(1.763f, 31.961f, 9.637f, 31.961f);
        g.draw(shape);
        g.setTransform(defaultTransform_7_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_8_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(1.763f, 43.73f, 9.637f, 43.73f);
        g.draw(shape);
        g.setTransform(defaultTransform_8_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_9_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(1.763f, 55.5f, 9.637f, 55.5f);
        g.draw(shape);
        g.setTransform(defaultTransform_9_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_10_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(1.763f, 67.269f, 9.637f, 67.269f);
        g.draw(shape);
        g.setTransform(defaultTransform_10_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_11_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(1.763f, 79.037f, 9.637f, 79.037f);
        g.draw(shape);
        g.setTransform(defaultTransform_11_);
        // Closes the left-tick group, returning to the transform saved before the ticks began.
        g.setTransform(defaultTransform_5_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_12_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_12__ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        // Seven vertical ticks along the bottom edge, each from y 86.679 up to 78.805 (7.874
        // units, the same length as the left ticks), with x stepping about 11.77 from 12.163 to
        // 82.777.
        shape = new Line2D.Float(12.163f, 86.679f, 12.163f, 78.805f);
        g.draw(shape);
        g.setTransform(defaultTransform_12__);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_13_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(23.932f, 86.679f, 23.932f, 78.805f);
        g.draw(shape);
        g.setTransform(defaultTransform_13_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_14_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(35.702f, 86.679f, 35.702f, 78.805f);
        g.draw(shape);
        g.setTransform(defaultTransform_14_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_15_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(47.471f, 86.679f, 47.471f, 78.805f);
        g.draw(shape);
        g.setTransform(defaultTransform_15_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_16_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(59.24f, 86.679f, 59.24f, 78.805f);
        g.draw(shape);
        g.setTransform(defaultTransform_16_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_17_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(71.009f, 86.679f, 71.009f, 78.805f);
        g.draw(shape);
        g.setTransform(defaultTransform_17_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_18_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(82.777f, 86.679f, 82.777f, 78.805f);
        g.draw(shape);
        g.setTransform(defaultTransform_18_);
        g.setTransform(defaultTransform_12_);
        // Restoring defaultTransform closes the first panel; everything drawn from here belongs to
        // the second panel.
        g.setTransform(defaultTransform);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_19_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_19__ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(255, 255, 255, 255));
        // The second panel has the first panel's size, 92.296 by 84.152, moved by (31.937,
        // 39.619), so it ends at x 125.996 and y 125.881 and its outer 2 stroke units stay inside
        // the 128-unit space. Filled after the first panel, its white covers the first panel's
        // lower right part.
        shape = new Rectangle2D.Double(33.70000076293945,
                41.729000091552734, 92.2959976196289,
                84.1520004272461);
        g.fill(shape);
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Rectangle2D.Double(33.70000076293945,
                41.729000091552734, 92.2959976196289,
                84.1520004272461);
        g.draw(shape);
        g.setTransform(defaultTransform_19__);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_20_ = g.getTransform();
        // Same rotation as in the first panel; the translation changes because the centre moved
        // with the panel: (55.023, 40.579) plus (31.937, 39.619) gives (86.96, 80.198), which this
        // transform maps onto itself.
        g.transform(new AffineTransform(0.7358f, -0.6772f, 0.6772f, 0.7358f,
                -31.3349f, 80.0743f));
        g.setPaint(new Color(39, 170, 225, 255));
        shape = new Ellipse2D.Double(45.205997467041016,
                55.03399658203125, 83.50800323486328,
                50.327999114990234);
        g.fill(shape);
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Ellipse2D.Double(45.205997467041016,
                55.03399658203125, 83.50800323486328,
                50.327999114990234);
        g.draw(shape);
        g.setTransform(defaultTransform_20_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_21_ = g.getTransform();
        // Likewise the light green ellipse turns about (95.286, 72.911), its first-panel centre
        // plus the panel offset.
        g.transform(new AffineTransform(0.7358f, -0.6772f, 0.6772f, 0.7358f,
                -24.2008f, 83.7906f));
        g.setPaint(new Color(141, 198, 63, 255));
        shape = new Ellipse2D.Double(70.12300109863281,
                51.894004821777344, 50.32600021362305,
                42.034000396728516);
        g.fill(shape);
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Ellipse2D.Double(70.12300109863281,
                51.894004821777344, 50.32600021362305,
                42.034000396728516);
        g.draw(shape);
        g.setTransform(defaultTransform_21_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_22_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Unlike its neighbours, this band is a closed path of four cubic curves written in
        // unrotated coordinates instead of a rotated ellipse. Its opposite end points (110.441,
        // 66.105) and (72.597, 100.933) average to (91.519, 83.519), which is the first panel's
        // thin band centre (59.582, 43.9) moved by the offset (31.937, 39.619).
        path = new GeneralPath();
        path.moveTo(110.441, 66.105);
        path.curveTo(112.199005, 68.013, 105.152, 77.357,
                94.701004, 86.978004);
        path.curveTo(84.25201, 96.593, 74.355, 102.843,
                72.597, 100.93301);
        path.curveTo(70.839, 99.02301, 77.885, 89.67701,
                88.336, 80.060005);
        path.curveTo(98.786, 70.443, 108.684, 64.194,
                110.441, 66.105);
        path.closePath();
        g.setPaint(new Color(57, 181, 74, 255));
        g.fill(path);
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        // The path is built a second time for the outline, keeping the fill-then-stroke order used
        // for every ellipse.
        path = new GeneralPath();
        path.moveTo(110.441, 66.105);
        path.curveTo(112.199005, 68.013, 105.152, 77.357,
                94.701004, 86.978004);
        path.curveTo(84.25201, 96.593, 74.355, 102.843,
                72.597, 100.93301);
        path.curveTo(70.839, 99.02301, 77.885, 89.67701,
                88.336, 80.060005);
        path.curveTo(98.786, 70.443, 108.684, 64.194,
                110.441, 66.105);
        path.closePath();
        g.draw(path);
        g.setTransform(defaultTransform_22_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_23_ = g.getTransform();
        g.transform(new AffineTransform(0.7358f, -0.6772f, 0.6772f, 0.7358f,
                -44.4885f, 76.7771f));
        // The orange ellipse sits at (76.154, 95.405) in its own frame, again its first-panel
        // centre plus the panel offset.
        g.setPaint(new Color(247, 148, 30, 255));
        shape = new Ellipse2D.Double(61.49800109863281,
                81.85600280761719, 29.312000274658203,
                27.097999572753906);
        g.fill(shape);
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Ellipse2D.Double(61.49800109863281,
                81.85600280761719, 29.312000274658203,
                27.097999572753906);
        g.draw(shape);
        g.setTransform(defaultTransform_23_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        // Opens the second panel's left-tick group, closed by restoring defaultTransform_24_.
        AffineTransform defaultTransform_24_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_24__ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        // These ticks repeat the first panel's left ticks moved by the panel offset: x runs 33.7
        // to 41.574, and y runs from 48.041 (8.422 + 39.619) to 118.656.
        shape = new Line2D.Float(33.7f, 48.041f, 41.574f, 48.041f);
        g.draw(shape);
        g.setTransform(defaultTransform_24__);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_25_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(33.7f, 59.81f, 41.574f, 59.81f);
        g.draw(shape);
        g.setTransform(defaultTransform_25_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_26_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(33.7f, 71.58f, 41.574f, 71.58f);
        g.draw(shape);
        g.setTransform(defaultTransform_26_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_27_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(33.7f, 83.349f, 41.574f, 83.349f);
        g.draw(shape);
        g.setTransform(defaultTransform_27_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_28_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(33.7f, 95.119f, 41.574f, 95.119f);
        g.draw(shape);
        g.setTransform(defaultTransform_28_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_29_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(33.7f, 106.887f, 41.574f, 106.887f);
        g.draw(shape);
        g.setTransform(defaultTransform_29_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_30_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(33.7f, 118.656f, 41.574f, 118.656f);
        g.draw(shape);
        g.setTransform(defaultTransform_30_);
        // Closes the second panel's left-tick group.
        g.setTransform(defaultTransform_24_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_31_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_31__ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        // Bottom ticks run from y 126.297 up to 118.424, about 86.679 and 78.805 plus 39.619, with
        // x stepping about 11.77 from 44.1 to 114.715.
        shape = new Line2D.Float(44.1f, 126.297f, 44.1f, 118.424f);
        g.draw(shape);
        g.setTransform(defaultTransform_31__);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_32_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(55.869f, 126.297f, 55.869f, 118.424f);
        g.draw(shape);
        g.setTransform(defaultTransform_32_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_33_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(67.639f, 126.297f, 67.639f, 118.424f);
        g.draw(shape);
        g.setTransform(defaultTransform_33_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_34_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(79.408f, 126.297f, 79.408f, 118.424f);
        g.draw(shape);
        g.setTransform(defaultTransform_34_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_35_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(91.178f, 126.297f, 91.178f, 118.424f);
        g.draw(shape);
        g.setTransform(defaultTransform_35_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_36_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(102.946f, 126.297f, 102.946f, 118.424f);
        g.draw(shape);
        g.setTransform(defaultTransform_36_);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_37_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(new Color(0, 0, 0, 255));
        g.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new Line2D.Float(114.715f, 126.297f, 114.715f, 118.424f);
        g.draw(shape);
        g.setTransform(defaultTransform_37_);
        // Unwinds the saved transforms from innermost to outermost; the last, defaultTransform_,
        // was taken before any drawing, so paint returns the Graphics to the transform it had on
        // entry.
        g.setTransform(defaultTransform_31_);
        g.setTransform(defaultTransform_19_);
        g.setTransform(defaultTransform__);
        g.setTransform(defaultTransform_);
    }

}
