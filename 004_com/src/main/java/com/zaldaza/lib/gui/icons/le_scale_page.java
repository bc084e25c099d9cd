/*
 * Draws a fixed icon with Java2D and exposes it as a Flamingo ResizableIcon. The static paint
 * method renders solid and dashed line strokes plus four filled triangles in a design space about
 * 128 units wide. paintIcon maps that design space onto the requested area: it works on a copy of
 * the Graphics, moves to (x, y), scales uniformly to fit the current width and height, then shifts
 * by the design origin before calling paint. setDimension changes only the width and height that
 * paintIcon scales to.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_scale_page implements ResizableIcon {
    /**
     * Current display size in pixels. It starts at the design size 128 by 126, changes only
     * through setDimension, and paintIcon divides it by the design size to get the scale.
     */
    int width, height;

    public le_scale_page() {
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Draws in design coordinates onto g, so the caller must already have set any translation and
     * scale. On return the transform is the caller's again, but the composite is left as SRC_OVER
     * at origAlpha.
     */
    public static void paint(Graphics2D g) {
        Shape sh = null;
        GeneralPath gp = null;
        Paint pt = null;
        Stroke str = null;
        // If the caller's composite is a SRC_OVER AlphaComposite, its alpha is carried into every
        // shape so the icon fades with the caller; e.g. alpha 0.5 draws every stroke and fill at
        // half opacity. Any other composite is replaced with fully opaque SRC_OVER.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        AffineTransform at = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        // Each group follows the same pattern: save the transform, apply an extra transform, draw,
        // then restore the saved one. Every extra transform here is the identity (the -0.0 shifts
        // included), so the nesting never moves any coordinates.
        AffineTransform with_group_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        // ROOT LAYER
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // matte-bev-top-mid.svg
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // g51-4
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // path15-3
        sh = new Line2D.Float(119.624f, 1.084f, 119.624f, 6.084f);
        pt = new Color(39, 170, 225, 255);
        str = new BasicStroke(7f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, null, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_4);
        // path21
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // lower-dash-4
        sh = new Line2D.Float(119.624f, 16.617f, 119.624f, 116.683f);
        pt = new Color(39, 170, 225, 255);
        // Dash and gap are both 10.5332, phase 0. The line is 116.683 - 16.617 = 100.066 long,
        // which is 9.5 dash lengths, so it draws five dashes, the last ending at 16.617 + 9 ×
        // 10.5332 ≈ 111.416, then half a gap.
        str = new BasicStroke(7f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, new float[]{10.5332f,
                          10.5332f}, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_5);
        // path22
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // path19-6
        sh = new Line2D.Float(119.624f, 121.949f, 119.624f, 126.949f);
        pt = new Color(39, 170, 225, 255);
        str = new BasicStroke(7f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, null, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_6);
        // Restores the saved transforms innermost first, unwinding the nested groups in reverse
        // order.
        g.setTransform(with_group_3);
        g.setTransform(with_group_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // matte-bev-left
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // g51-47
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // path15-0
        sh = new Line2D.Float(0.0f, 118.559f, 5.042f, 118.559f);
        pt = new Color(141, 198, 63, 255);
        str = new BasicStroke(7.0591f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, null, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_9);
        // g19
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // lower-bar
        sh = new Line2D.Float(15.762f, 118.559f, 117.598f, 118.559f);
        pt = new Color(141, 198, 63, 255);
        str = new BasicStroke(7.0591f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, new float[]{10.7196f,
                          10.7196f}, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_10);
        // g18
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // path15
        sh = new Line2D.Float(122.958f, 118.559f, 128f, 118.559f);
        pt = new Color(141, 198, 63, 255);
        str = new BasicStroke(7.0591f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, null, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_11);
        g.setTransform(with_group_8);
        g.setTransform(with_group_7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // matte-bev-right
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // g51-9
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // path19-59
        sh = new Line2D.Float(9.511f, 126.949f, 9.511f, 121.949f);
        pt = new Color(39, 170, 225, 255);
        str = new BasicStroke(7f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, null, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_14);
        // path11-8
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // lower-dash
        sh = new Line2D.Float(9.511f, 111.416f, 9.511f, 11.351f);
        pt = new Color(39, 170, 225, 255);
        str = new BasicStroke(7f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, new float[]{10.5332f,
                          10.5332f}, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // path18-89
        sh = new Line2D.Float(9.511f, 6.084f, 9.511f, 1.084f);
        pt = new Color(39, 170, 225, 255);
        str = new BasicStroke(7f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, null, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_16);
        g.setTransform(with_group_13);
        g.setTransform(with_group_12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // matte-bev-top
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // g51
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // path15-3-2
        sh = new Line2D.Float(127f, 9.475f, 121.978f, 9.475f);
        pt = new Color(141, 198, 63, 255);
        str = new BasicStroke(7.0315f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, null, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_19);
        // top-bar-2
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        sh = new Line2D.Float(111.346f, 9.475f, 10.339f, 9.475f);
        pt = new Color(141, 198, 63, 255);
        // Dash 10.6323 over 111.346 - 10.339 = 101.007, which is 9.5 dash lengths, giving five
        // dashes that start at x 111.346.
        str = new BasicStroke(7.0315f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, new float[]{10.6323f,
                          10.6323f}, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_20);
        // top-bar
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        sh = new Line2D.Float(5.022f, 9.475f, 0.0f, 9.475f);
        pt = new Color(141, 198, 63, 255);
        str = new BasicStroke(7.0315f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER, 4f, null, 0.0f);
        g.setPaint(pt);
        g.setStroke(str);
        g.draw(sh);
        g.setTransform(with_group_21);
        g.setTransform(with_group_18);
        g.setTransform(with_group_17);
        // right-arrow
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Filled triangle with its vertical base at x ≈ 111.9 between y 32.785 and 99.391 and its
        // tip at (79.721, 66.088), so it points left toward the centre.
        gp = new GeneralPath();
        pt = new Color(1, 149, 71, 255);
        // The last lineTo returns to the start point before closePath, so the outline is already
        // closed when it is filled.
        gp.moveTo(111.898, 99.391);
        gp.lineTo(79.721, 66.088);
        gp.lineTo(111.899, 32.784996);
        gp.lineTo(111.899, 99.391);
        gp.closePath();
        g.setPaint(pt);
        g.fill(gp);
        g.setTransform(with_group_22);
        // left-arrow
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Mirror of the triangle above: base at x 16.405, tip at (48.583, 66.088), so it points
        // right.
        gp = new GeneralPath();
        pt = new Color(1, 149, 71, 255);
        gp.moveTo(16.405, 32.785);
        gp.lineTo(48.583, 66.088);
        gp.lineTo(16.405, 99.391);
        gp.lineTo(16.405, 32.785);
        gp.closePath();
        g.setPaint(pt);
        g.fill(gp);
        g.setTransform(with_group_23);
        // top-chevron
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Base along y 16.133 from x 33.988 to 98.34, apex at (66.163, 49.438), so it points down
        // toward the centre.
        gp = new GeneralPath();
        pt = new Color(28, 117, 188, 255);
        gp.moveTo(98.34, 16.133);
        gp.lineTo(66.163, 49.438);
        gp.lineTo(33.988, 16.133);
        gp.lineTo(98.34, 16.133);
        gp.closePath();
        g.setPaint(pt);
        g.fill(gp);
        g.setTransform(with_group_24);
        // bottom-chevron
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform with_group_25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Mirror of the top triangle: base along y 113.106, apex at (66.164, 79.8), pointing up.
        gp = new GeneralPath();
        pt = new Color(28, 117, 188, 255);
        gp.moveTo(33.988, 113.106);
        gp.lineTo(66.164, 79.8);
        gp.lineTo(98.34, 113.106);
        gp.lineTo(33.988, 113.106);
        gp.closePath();
        g.setPaint(pt);
        g.fill(gp);
        g.setTransform(with_group_25);
        g.setTransform(with_group_1);
        // Puts back the transform the caller had on entry. with_group_1 was taken after only a
        // composite change, so it matches at and restoring at last is what counts.
        g.setTransform(at);
    }

    /**
     * Together with getOrigY, this gives the design-space point that paintIcon places at (x, y).
     * Here it is (0, 2).
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 2;
    }

    /**
     * Design size used for both the default icon size and the scale factors. The height of 126
     * matches the design range y 2 to 128.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 126;
    }

    /**
     * Returns the size last set, not the size of the scaled drawing, which can be smaller on one
     * axis.
     */
    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the size with no checks. A zero width or height gives a scale of 0 in paintIcon, so
     * nothing visible is drawn.
     */
    public void setDimension(Dimension d) {
        width = d.width;
        height = d.height;
    }

    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Works on a copy so the hint, translation and scale do not change the caller's Graphics;
        // the copy is disposed after painting.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Order matters: translate in pixels first, then scale, then shift by the design origin in
        // design units. For a 64 by 64 size, coef1 = 0.5 and coef2 = 64/126 ≈ 0.508, so coef =
        // 0.5. Design (0, 2) lands at (x, y) and design (128, 128) at (x + 64, y + 63).
        g2d.translate(x, y);
        double coef1 =
                (double) width / (double) getOrigWidth();
        double coef2 =
                (double) height / (double) getOrigHeight();
        // The smaller factor keeps the aspect ratio and fits both sides. The drawing is not
        // centred, so any spare space is left on the right or at the bottom.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());

        paint(g2d);
        g2d.dispose();
    }
}
