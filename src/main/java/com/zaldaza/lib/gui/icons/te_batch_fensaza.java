/*
 * Draws a fixed vector picture as a Flamingo ResizableIcon. The picture is a near-black
 * three-by-three table grid, with a gear laid over its upper right that is filled with an orange
 * radial gradient and outlined in dark red. paintIcon copies the caller's Graphics, turns on
 * antialiasing and moves to (x, y). It then scales uniformly to fit the current width and height,
 * shifts by the original bounding-box origin, and hands off to the static paint method. The only
 * state is the width and height pair, set by the constructor or setDimension and read at paint
 * time. paint itself saves and restores transforms in nested order, so it returns with the
 * transform it received.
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
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A ResizableIcon that stores a requested size and scales its fixed drawing to fit that size every
 * time it paints.
 */
public class te_batch_fensaza implements ResizableIcon {
    /// The current width of this resizable icon.
    int width;

    /// The current height of this resizable icon.
    int height;

    /// Creates a new icon at its original size.
    public te_batch_fensaza() {
        // Starting at the original 94 by 90 size makes the scale factor in paintIcon exactly 1
        // until setDimension is called.
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /// Paints the transcoded vector image.
    ///
    /// @param g the Graphics2D context to paint with.
    public static void paint(Graphics2D g) {

        Shape shape = null;
        GeneralPath generalPath = null;
        MultipleGradientPaint gradient = null;

        // Defaults to fully opaque; it is replaced only when the caller's composite is an
        // AlphaComposite using SRC_OVER, and any other composite leaves it at 1.0.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved first and restored as the very last step, so the caller's transform is back in
        // place on return; the composite, however, stays set to SRC_OVER at origAlpha, which
        // paintIcon absorbs by drawing on a copy.
        AffineTransform defaultTransform_ = g.getTransform();

        // Every shape is drawn with SRC_OVER at the caller's opacity, which multiplies with each
        // color's own alpha; with a caller alpha of 0.5, the gear's outline color of alpha 253
        // lands at roughly half strength.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform__ = g.getTransform();
        // Identity transforms like this one move nothing; they only open a level that is later
        // closed by restoring the matching saved transform.
        g.transform(new AffineTransform(1, 0, 0, 1, -0, -0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.
                SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform__1 = g.getTransform();
        // The table's coordinates are written 96 units lower than where it shows, so this shift
        // moves the rectangle's y range of 126.44 to 182.93 up to 30.44 to 86.93, inside the 1 to
        // 91 vertical span of the bounding box.
        g.transform(new AffineTransform(1, 0, 0, 1, 0, -96));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_0 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.
                SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_1 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_2 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.
                SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.
                SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // table outline
        Color color = new Color(1, 1, 1, 255);
        // A 5-unit stroke straddles the rectangle edge by 2.5 on each side; cap 0 is CAP_BUTT and
        // join 0 is JOIN_MITER, so corners stay square, and the 79.84 miter limit matters only at
        // those joins.
        BasicStroke stroke = new BasicStroke(5.0f, 0, 0, 79.8403f, null, 0.0f);
        // Spans x from 4.582 to 87.587 and y from 126.44 to 182.932 before the upward shift.
        Rectangle2D.Double rect = new Rectangle2D.Double(4.581999778747559, 126.44000244140625, 83.00499725341797,
                56.492000579833984);
        g.setPaint(color);
        g.setStroke(stroke);
        g.draw(rect);

        g.setTransform(defaultTransform_5);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_6 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // right column divider
        Color color1 = new Color(1, 1, 1, 255);
        // Join 2 is JOIN_BEVEL; on a single straight segment it has no visible effect, and the
        // butt caps end the line flush at its endpoints.
        BasicStroke stroke1 = new BasicStroke(5.0f, 0, 2, 79.8403f, null, 0.0f);
        GeneralPath path = new GeneralPath();
        // Together with the left divider at x 20.933, this splits the rectangle into columns about
        // 16.35, 33.07 and 33.58 units wide (20.933 − 4.582, 54.005 − 20.933, 87.587 − 54.005).
        path.moveTo(54.005, 126.026);
        path.lineTo(54.005, 182.493);
        g.setPaint(color1);
        g.setStroke(stroke1);
        g.draw(path);

        g.setTransform(defaultTransform_6);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // left column divider
        Color color2 = new Color(1, 1, 1, 255);
        BasicStroke stroke2 = new BasicStroke(5.0f, 0, 2, 79.8403f, null, 0.0f);
        GeneralPath path1 = new GeneralPath();
        path1.moveTo(20.933, 126.124);
        path1.lineTo(20.933, 182.493);
        g.setPaint(color2);
        g.setStroke(stroke2);
        g.draw(path1);

        g.setTransform(defaultTransform_7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // upper row divider
        Color color3 = new Color(1, 1, 1, 255);
        BasicStroke stroke3 = new BasicStroke(5.0f, 0, 2, 79.8403f, null, 0.0f);
        GeneralPath path2 = new GeneralPath();
        // The two horizontal lines at y 146.187 and 163.192 give rows about 19.75, 17.01 and 19.74
        // units tall, and after the 96-unit shift they appear at y 50.19 and 67.19.
        path2.moveTo(88.041, 146.187);
        // The line runs from right to left and reaches slightly past the rectangle's left edge at
        // 4.582, where the 5-unit outline stroke covers the overhang.
        path2.lineTo(4.229, 146.187);
        g.setPaint(color3);
        g.setStroke(stroke3);
        g.draw(path2);

        g.setTransform(defaultTransform_8);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_9 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // lower row divider
        Color color4 = new Color(1, 1, 1, 255);
        BasicStroke stroke4 = new BasicStroke(5.0f, 0, 2, 79.8403f, null, 0.0f);
        GeneralPath path3 = new GeneralPath();
        path3.moveTo(88.04, 163.192);
        path3.lineTo(4.329, 163.192);
        g.setPaint(color4);
        g.setStroke(stroke4);
        g.draw(path3);

        g.setTransform(defaultTransform_9);

        // Steps back out through the saved transforms in reverse order of saving; after the
        // restore to defaultTransform__1 the 96-unit shift is gone, so the gear is drawn in
        // unshifted coordinates.
        g.setTransform(defaultTransform_4);

        g.setTransform(defaultTransform_3);

        g.setTransform(defaultTransform_2);

        g.setTransform(defaultTransform_1);

        g.setTransform(defaultTransform_0);

        g.setTransform(defaultTransform__1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_10 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));

        AffineTransform defaultTransform_11 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // gear, filled with a radial gradient and then outlined
        RadialGradientPaint paint = new RadialGradientPaint(new Point2D.Double(70.56639862060547, 25.4335994720459),
                24.4324f, new Point2D.Double(70.56639862060547, 25.4335994720459),
                new float[]{0.0368f, 0.4601f, 0.908f},
                new Color[]{new Color(251, 221, 178, 253), new Color(238, 169, 31, 243), new Color(241, 91, 43, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, 0, 0));
        GeneralPath path4 = new GeneralPath();
        // The outer outline alternates a curve along the rim with straight line segments, starting
        // and ending at (89.8, 22.595).
        path4.moveTo(89.8, 22.595);
        path4.curveTo(87.163, 21.512, 85.86, 17.951, 87.189, 15.473);
        path4.lineTo(89.846, 10.517);
        path4.lineTo(87.348, 7.662);
        path4.lineTo(82.159, 9.827);
        path4.curveTo(79.53, 10.924999, 76.09, 9.328, 75.27699, 6.6379995);
        path4.lineTo(73.65, 1.254);
        path4.lineTo(69.867004, 1.0009999);
        path4.lineTo(67.727005, 6.202);
        path4.curveTo(66.644005, 8.836, 63.082005, 10.141, 60.605003, 8.812);
        path4.lineTo(55.649002, 6.155);
        path4.lineTo(52.795002, 8.652);
        path4.lineTo(54.959003, 13.842001);
        path4.curveTo(56.056004, 16.470001, 54.461002, 19.91, 51.769005, 20.722);
        path4.lineTo(46.387005, 22.348);
        path4.lineTo(46.133003, 26.132);
        path4.lineTo(51.334003, 28.272);
        path4.curveTo(53.967003, 29.355, 55.272003, 32.917, 53.944004, 35.392998);
        path4.lineTo(51.286003, 40.349);
        path4.lineTo(53.784004, 43.204998);
        path4.lineTo(58.973003, 41.039997);
        path4.curveTo(61.602005, 39.942997, 65.04301, 41.538998, 65.856, 44.229996);
        path4.lineTo(67.481, 49.612995);
        path4.lineTo(71.26601, 49.864994);
        path4.lineTo(73.406006, 44.663994);
        path4.curveTo(74.48801, 42.029995, 78.049, 40.725994, 80.52601, 42.053993);
        path4.lineTo(85.48201, 44.711994);
        path4.lineTo(88.33601, 42.213993);
        path4.lineTo(86.17101, 37.023994);
        path4.curveTo(85.07401, 34.395996, 86.67001, 30.954994, 89.362015, 30.141994);
        path4.lineTo(94.74402, 28.516994);
        path4.lineTo(94.99702, 24.731995);
        path4.lineTo(89.8, 22.595);
        path4.closePath();
        // A second closed subpath forms an oval about 24.2 wide and 22.8 tall around (70.371,
        // 25.618). It runs in the opposite direction to the outer rim, so under GeneralPath's
        // default non-zero winding rule it stays unfilled as the gear's hole.
        path4.moveTo(70.371, 37.018);
        path4.curveTo(63.682003, 37.018, 58.257004, 31.915, 58.257004, 25.618002);
        path4.curveTo(58.257004, 19.321003, 63.682003, 14.2160015, 70.371, 14.2160015);
        path4.curveTo(77.061005, 14.2160015, 82.485, 19.321001, 82.485, 25.618002);
        path4.curveTo(82.485, 31.915003, 77.062, 37.018, 70.371, 37.018);
        path4.closePath();
        g.setPaint(paint);
        g.fill(path4);
        // A dark red at alpha 253, drawn over the gradient fill.
        Color color5 = new Color(85, 17, 14, 253);
        // A much thinner 1.48-unit stroke with butt caps, miter joins and a miter limit of 10, so
        // sharp tooth corners beyond that ratio are beveled.
        BasicStroke stroke5 = new BasicStroke(1.4784f, 0, 0, 10.0f, null, 0.0f);
        // Repeats path4 point for point, so the outline lies exactly on the edge of the filled
        // shape, including the hole.
        GeneralPath path5 = new GeneralPath();
        path5.moveTo(89.8, 22.595);
        path5.curveTo(87.163, 21.512, 85.86, 17.951, 87.189, 15.473);
        path5.lineTo(89.846, 10.517);
        path5.lineTo(87.348, 7.662);
        path5.lineTo(82.159, 9.827);
        path5.curveTo(79.53, 10.924999, 76.09, 9.328, 75.27699, 6.6379995);
        path5.lineTo(73.65, 1.254);
        path5.lineTo(69.867004, 1.0009999);
        path5.lineTo(67.727005, 6.202);
        path5.curveTo(66.644005, 8.836, 63.082005, 10.141, 60.605003, 8.812);
        path5.lineTo(55.649002, 6.155);
        path5.lineTo(52.795002, 8.652);
        path5.lineTo(54.959003, 13.842001);
        path5.curveTo(56.056004, 16.470001, 54.461002, 19.91, 51.769005, 20.722);
        path5.lineTo(46.387005, 22.348);
        path5.lineTo(46.133003, 26.132);
        path5.lineTo(51.334003, 28.272);
        path5.curveTo(53.967003, 29.355, 55.272003, 32.917, 53.944004, 35.392998);
        path5.lineTo(51.286003, 40.349);
        path5.lineTo(53.784004, 43.204998);
        path5.lineTo(58.973003, 41.039997);
        path5.curveTo(61.602005, 39.942997, 65.04301, 41.538998, 65.856, 44.229996);
        path5.lineTo(67.481, 49.612995);
        path5.lineTo(71.26601, 49.864994);
        path5.lineTo(73.406006, 44.663994);
        path5.curveTo(74.48801, 42.029995, 78.049, 40.725994, 80.52601, 42.053993);
        path5.lineTo(85.48201, 44.711994);
        path5.lineTo(88.33601, 42.213993);
        path5.lineTo(86.17101, 37.023994);
        path5.curveTo(85.07401, 34.395996, 86.67001, 30.954994, 89.362015, 30.141994);
        path5.lineTo(94.74402, 28.516994);
        path5.lineTo(94.99702, 24.731995);
        path5.lineTo(89.8, 22.595);
        path5.closePath();
        path5.moveTo(70.371, 37.018);
        path5.curveTo(63.682003, 37.018, 58.257004, 31.915, 58.257004, 25.618002);
        path5.curveTo(58.257004, 19.321003, 63.682003, 14.2160015, 70.371, 14.2160015);
        path5.curveTo(77.061005, 14.2160015, 82.485, 19.321001, 82.485, 25.618002);
        path5.curveTo(82.485, 31.915003, 77.062, 37.018, 70.371, 37.018);
        path5.closePath();
        g.setPaint(color5);
        g.setStroke(stroke5);
        g.draw(path5);

        g.setTransform(defaultTransform_11);

        g.setTransform(defaultTransform_10);

        g.setTransform(defaultTransform__);

        // Restores the transform the method was called with; the earlier restores only undo the
        // nested levels in order.
        g.setTransform(defaultTransform_);
    }

    /// Returns the X of the bounding box of the original SVG image.
    ///
    /// @return The X of the bounding box of the original SVG image.
    public static int getOrigX() {
        // Together with getOrigY, this origin is subtracted in paintIcon so the drawing's point
        // (3, 1) lands at the caller's (x, y).
        return 3;
    }

    /// Returns the Y of the bounding box of the original SVG image.
    ///
    /// @return The Y of the bounding box of the original SVG image.
    public static int getOrigY() {
        return 1;
    }

    /// Returns the width of the bounding box of the original SVG image.
    ///
    /// @return The width of the bounding box of the original SVG image.
    public static int getOrigWidth() {
        // The width and height act as the divisors for the scale factors in paintIcon.
        return 94;
    }

    /// Returns the height of the bounding box of the original SVG image.
    ///
    /// @return The height of the bounding box of the original SVG image.
    public static int getOrigHeight() {
        return 90;
    }

    /// {@inheritDoc}
    @Override
    public int getIconHeight() {
        return height;
    }

    /// {@inheritDoc}
    @Override
    public int getIconWidth() {
        return width;
    }

    /// {@inheritDoc}
    @Override
    public void setDimension(Dimension newDimension) {
        // No validation is done here; a width or height of 0 makes the scale factor 0, and the
        // icon then paints nothing visible.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /// {@inheritDoc}
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Working on a copy keeps the antialiasing hint, transforms and composite changes away
        // from the caller's Graphics, and dispose releases the copy afterwards.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // The smaller of the two factors keeps the aspect ratio. For a 188 by 90 size the factors
        // are 2.0 and 1.0, so coef is 1.0 and the drawing fills 94 by 90 with unused width on the
        // right; for 47 by 45 both factors give 0.5.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after scaling, so the shift is measured in original drawing units rather than
        // pixels.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
