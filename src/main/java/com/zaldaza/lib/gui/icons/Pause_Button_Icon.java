/*
 * Renders a 38 by 38 unit icon in five fills, back to front: a rounded grey square, a light disc,
 * a ring around the disc, and two dark vertical bars centred on the disc. paintIcon copies the
 * caller's Graphics, enables antialiasing, translates to (x, y), scales by the smaller of width/38
 * and height/38, and calls the static paint, which works in design units. The width and height
 * fields feed that scale, and only setDimension changes them.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class Pause_Button_Icon implements ResizableIcon {

    /**
     * Both start at the design size of 38, so until setDimension runs the icon paints at scale
     * 1.0.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * The Graphics must already map design units to pixels, as paintIcon arranges; on an unscaled
     * Graphics it draws 38 pixels square. On return the transform equals the one passed in.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        RadialGradientPaint radialGradientPaint = null;
        LinearGradientPaint linearGradientPaint = null;
        // origAlpha multiplies every layer's alpha, but only for an incoming AlphaComposite with
        // rule SRC_OVER; an alpha of 0.3 dims all five fills to 0.3, and anything else keeps 1.0.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) (origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        AffineTransform defaultTransform = g.getTransform();

        /* Nested groups, each saving the transform before applying its own */
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        // The group matrices are all identity, so these save-and-apply pairs leave coordinates
        // unchanged; what matters is that each restore uses the snapshot of its matching save.
        AffineTransform defaultTransform1 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, -0.000000f, -0.000000f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        /* Button background */
        Color path_paint = new Color(209, 211, 212, 255);
        // Edges lie near 0 and 38 on both axes, with corners rounded by about 2.2 units, so this
        // layer sets the icon's visible bounds.
        Shape path_shape = new java.awt.geom.GeneralPath();
        ((GeneralPath) path_shape).moveTo(35.831936, 37.942513);
        ((GeneralPath) path_shape).lineTo(2.1685498, 37.942513);
        ((GeneralPath) path_shape).curveTo(0.9730484, 37.942513,
                0.0, 36.96995, 0.0, 35.774452);
        ((GeneralPath) path_shape).lineTo(0.0, 2.477113);
        ((GeneralPath) path_shape).curveTo(0.0, 1.0834974, 1.1336818,
                -0.05018425, 2.5272975,
                -0.05018425);
        ((GeneralPath) path_shape).lineTo(35.831936, -0.05018425);
        ((GeneralPath) path_shape).curveTo(37.02744,
                -0.0501843,
                38.0, 0.9228641, 38.0, 2.1183653);
        ((GeneralPath) path_shape).lineTo(38.0, 35.774452);
        ((GeneralPath) path_shape).curveTo(38.0,
                36.96995,
                37.02744, 37.942513, 35.831936, 37.942513);
        ((GeneralPath) path_shape).closePath();
        g.setPaint(path_paint);
        g.fill(path_shape);

        // Pops groups 5 through 2 in reverse, back to group 1 only.
        g.setTransform(defaultTransform5);
        g.setTransform(defaultTransform4);
        g.setTransform(defaultTransform3);
        g.setTransform(defaultTransform2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        /* Inner circle */
        Color path_paint1 = new Color(241, 242, 242, 255);
        // Disc centred at (19, 18.95) with radius about 10.43; the ring traced next reuses exactly
        // this outline as its hole.
        Shape path_shape1 = new java.awt.geom.GeneralPath();
        ((GeneralPath) path_shape1).moveTo(19.0, 8.5211525);
        ((GeneralPath) path_shape1).curveTo(13.251606, 8.5211525, 8.574987, 13.197771, 8.574987, 18.946165);
        ((GeneralPath) path_shape1).curveTo(8.574987, 24.69456, 13.251606, 29.371178, 19.0, 29.371178);
        ((GeneralPath) path_shape1).curveTo(24.748394, 29.371178, 29.425013, 24.69456, 29.425013, 18.946165);
        ((GeneralPath) path_shape1).curveTo(29.425013, 13.197771, 24.748394, 8.5211525, 19.0, 8.5211525);
        ((GeneralPath) path_shape1).closePath();
        g.setPaint(path_paint1);
        g.fill(path_shape1);

        // Pops only group 9, so the ring is drawn inside groups 6 to 8 like the disc.
        g.setTransform(defaultTransform9);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        /* Circle ring */
        Color paint0 = new Color(138, 179, 187, 255);
        // Outer circle of radius about 12.84 plus the disc outline traced in the reverse
        // direction. GeneralPath's default non-zero winding rule treats the inner one as a hole,
        // so only the band between radii 10.43 and 12.84 is painted.
        Shape shape1 = new java.awt.geom.GeneralPath();
        ((GeneralPath) shape1).moveTo(19.0, 31.788572);
        ((GeneralPath) shape1).curveTo(11.918675, 31.788572, 6.157593, 26.027588, 6.157593, 18.946165);
        ((GeneralPath) shape1).curveTo(6.157593, 11.8648405, 11.918674, 6.103758, 19.0, 6.103758);
        ((GeneralPath) shape1).curveTo(26.081423, 6.103758, 31.842407, 11.8648405, 31.842407, 18.946165);
        ((GeneralPath) shape1).curveTo(31.842407, 26.027588, 26.081423, 31.788572, 19.0, 31.788572);
        ((GeneralPath) shape1).closePath();
        ((GeneralPath) shape1).moveTo(19.0, 8.5211525);
        ((GeneralPath) shape1).curveTo(13.251606, 8.5211525, 8.574987, 13.197771, 8.574987, 18.946165);
        ((GeneralPath) shape1).curveTo(8.574987, 24.69456, 13.251606, 29.371178, 19.0, 29.371178);
        ((GeneralPath) shape1).curveTo(24.748394, 29.371178, 29.425013, 24.69456, 29.425013, 18.946165);
        ((GeneralPath) shape1).curveTo(29.425013, 13.197771, 24.748394, 8.5211525, 19.0, 8.5211525);
        ((GeneralPath) shape1).closePath();
        g.setPaint(paint0);
        g.fill(shape1);

        // Pops groups 10, 8, 7 and 6, leaving only group 1 before the bars' groups begin.
        g.setTransform(defaultTransform10);
        g.setTransform(defaultTransform8);
        g.setTransform(defaultTransform7);
        g.setTransform(defaultTransform6);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        /* Left pause bar */
        Color path_paint2 = new Color(21, 103, 119, 255);
        // Each bar is 2.38 wide and 9.62 tall from y 14.19, so its vertical centre is 14.19 + 4.81
        // = 19.0. The left bar ends at 16.97 and the right starts at 21.03, a 4.07 gap, and the
        // pair spans 14.58 to 23.42, centred on x 19.0.
        Rectangle2D.Double path_shape2 =
                new Rectangle2D.Double(14.58413314819336, 14.190258026123047,
                        2.382387399673462, 9.619484901428223);
        g.setPaint(path_paint2);
        g.fill(path_shape2);

        g.setTransform(defaultTransform12);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.000000f, 0.000000f,
                0.000000f, 1.000000f, 0.000000f, 0.000000f));

        /* Right pause bar */
        Color path_paint3 = new Color(21, 103, 119, 255);
        // Shares colour, size and y with the left bar and differs only in x, so moving one bar
        // alone breaks the symmetry about x 19.
        Rectangle2D.Double path_shape3 =
                new Rectangle2D.Double(21.033479690551758, 14.190258026123047,
                        2.382387399673462, 9.619484901428223);
        g.setPaint(path_paint3);
        g.fill(path_shape3);

        // Pops groups 13 and 11, then 1, then the entry transform.
        g.setTransform(defaultTransform13);
        g.setTransform(defaultTransform11);
        g.setTransform(defaultTransform1);
        g.setTransform(defaultTransform);
    }

    /**
     * Design box at origin (0, 0), 38 units square; paintIcon divides the requested size by these,
     * so they must match the path coordinates or the artwork will not fit the requested size.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    public static int getOrigWidth() {
        return 38;
    }

    public static int getOrigHeight() {
        return 38;
    }


    /**
     * Reports the stored size, which can exceed the drawn artwork: at 64 by 32 the artwork is only
     * 32 pixels wide.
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
     * No checks: a zero dimension yields scale 0 and nothing visible, a negative one mirrors the
     * drawing, and null throws NullPointerException.
     */
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics gr, int x, int y) {
        // Painting on a copy keeps the caller's Graphics state intact, and the copy is disposed at
        // the end; the Component argument is ignored.
        Graphics2D g = (Graphics2D) gr.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels, unaffected by the scale.
        g.translate(x, y);
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        // min keeps the aspect ratio: with width 76 and height 57 the factors are 2.0 and 1.5, so
        // 1.5 is used and the icon is 57 pixels square, aligned to the top-left.
        double coef = Math.min(coef1, coef2);
        g.scale(coef, coef);
        // Both origin values are 0, so this currently moves nothing.
        g.translate(-getOrigX(), -getOrigY());
        paint(g);
        g.dispose();
    }

}
