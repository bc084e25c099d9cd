/*
 * Implements a resizable icon whose static paint method draws a fixed vector picture in a 121 by
 * 121 box whose top-left corner is at (4,4). The picture is a white square with a black border, an
 * upward arrow and a rightward arrow with grey gradient shading and black outlines, and four black
 * rings in a two by two grid. paint draws at those original coordinates and restores the transform
 * it was given. paintIcon scales that drawing uniformly to the size held in width and height, and
 * setDimension changes that size.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The icon's only state is the requested size in the width and height fields, and every paintIcon
 * call rescales the same fixed drawing to fit it.
 */
public class pe_set_dimension implements ResizableIcon {

    /**
     * Both fields start at 121 from the original size, so until setDimension is called the icon
     * reports and paints at its natural scale.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws in the picture's own coordinate space without scaling, so a caller wanting another
     * size must set the transform first, as paintIcon does. Layers are painted in order, so later
     * ones cover earlier ones: background, up arrow, right arrow, then the four rings.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // The caller's alpha is kept only for a SRC_OVER AlphaComposite, and any other composite
        // counts as fully opaque; for example, an incoming SRC_OVER at 0.5 makes every layer below
        // draw at 0.5, since each alpha is 1.0 times origAlpha.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the last line can hand the transform back unchanged; the nested saves below are
        // each undone in reverse order before it.
        java.awt.geom.AffineTransform origTransform = g.getTransform();
        // _0_1
        float alpha_0_1 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1));
        java.awt.geom.AffineTransform trans_0_1 = g.getTransform();
        // Each group saves the current transform and then concatenates its own, which is the
        // identity throughout this drawing, so no shape is shifted or scaled.
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,-0f,-0f));
        // _0_1_0
        float alpha_0_1_0 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0));
        java.awt.geom.AffineTransform trans_0_1_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // _0_1_0_0
        float alpha_0_1_0_0 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_0));
        java.awt.geom.AffineTransform trans_0_1_0_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // _0_1_0_0_0
        float alpha_0_1_0_0_0 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_0_0));
        java.awt.geom.AffineTransform trans_0_1_0_0_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // _0_1_0_0_0_0
        float alpha_0_1_0_0_0_0 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_0_0_0));
        java.awt.geom.AffineTransform trans_0_1_0_0_0_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // The square spans 4.875 to 123.125 on both axes; the width-2 border drawn next is centred
        // on that edge, so it covers 3.875 to 124.125.
        shape = new Rectangle2D.Double(4.875, 4.875, 118.25, 118.25);
        paint = new Color(255, 255, 255, 255);
        g.setPaint(paint);
        g.fill(shape);
        shape = new Rectangle2D.Double(4.875, 4.875, 118.25, 118.25);
        paint = new Color(0, 0, 0, 255);
        // Cap code 0 is CAP_BUTT, join code 0 is JOIN_MITER with a miter limit of 10, and the null
        // dash array gives a solid line.
        stroke = new BasicStroke(2, 0, 0, 10, null, 0);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans_0_1_0_0_0_0);
        g.setTransform(trans_0_1_0_0_0);
        // _0_1_0_1
        float alpha_0_1_0_1 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_1));
        java.awt.geom.AffineTransform trans_0_1_0_1 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // Upward arrow: the shaft runs from x 17.854 to 36.302 and from y 90.870 up to 39.111, and
        // the head's base spans x 8.408 to 45.750 with its tip at (27.077, 10).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(17.854, 90.870);
        ((GeneralPath) shape).lineTo(17.854, 39.111);
        ((GeneralPath) shape).lineTo(8.408, 39.111);
        ((GeneralPath) shape).lineTo(27.077, 10.000);
        ((GeneralPath) shape).lineTo(45.750, 39.111);
        ((GeneralPath) shape).lineTo(36.302, 39.111);
        ((GeneralPath) shape).lineTo(36.302, 90.870);
        ((GeneralPath) shape).closePath();
        // The gradient runs horizontally across the head's full width, from dark grey at both
        // edges to the lightest stop (209, 211, 212) at fraction 0.5054, which shades the arrow
        // like a rounded bar. Fractions and colours must match one to one (twelve each) and
        // increase. With NO_CYCLE, points past 0.957 keep the last colour.
        paint = new LinearGradientPaint(new Point2D.Double(8.407699584960938, 50.434600830078125), new Point2D.Double(45.75, 50.434600830078125), new float[] { 0.0f      , 0.1049f     , 0.2406f     , 0.3574f     , 0.4495f     , 0.5054f     , 0.5552f     , 0.6321f     , 0.7263f     , 0.8342f     , 0.9524f     , 0.957f      }, new Color[] { new Color(65, 64, 66, 255), new Color(107, 108, 110, 255), new Color(149, 151, 153, 255), new Color(181, 183, 185, 255), new Color(202, 203, 205, 255), new Color(209, 211, 212, 255), new Color(203, 204, 206, 255), new Color(185, 187, 189, 255), new Color(156, 158, 161, 255), new Color(119, 121, 124, 255), new Color(67, 67, 69, 255), new Color(65, 64, 66, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setPaint(paint);
        g.fill(shape);
        // The same outline is built again and stroked over the fill, so the black edge sits on top
        // of the gradient.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(17.854, 90.870);
        ((GeneralPath) shape).lineTo(17.854, 39.111);
        ((GeneralPath) shape).lineTo(8.408, 39.111);
        ((GeneralPath) shape).lineTo(27.077, 10.000);
        ((GeneralPath) shape).lineTo(45.750, 39.111);
        ((GeneralPath) shape).lineTo(36.302, 39.111);
        ((GeneralPath) shape).lineTo(36.302, 90.870);
        ((GeneralPath) shape).closePath();
        paint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2, 0, 0, 10, null, 0);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans_0_1_0_1);
        // _0_1_0_2
        float alpha_0_1_0_2 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_2));
        java.awt.geom.AffineTransform trans_0_1_0_2 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // Rightward arrow: the shaft runs from y 90.945 to 109.394 and from x 36.309 to 88.066,
        // and the head spans y 81.499 to 118.841 with its tip at (117.178, 100.169). Its left end
        // at 36.309 meets the upward shaft's right edge at 36.302, so the two arrows form an L.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(36.309, 90.945);
        ((GeneralPath) shape).lineTo(88.066, 90.945);
        ((GeneralPath) shape).lineTo(88.066, 81.499);
        ((GeneralPath) shape).lineTo(117.178, 100.169);
        ((GeneralPath) shape).lineTo(88.066, 118.841);
        ((GeneralPath) shape).lineTo(88.066, 109.394);
        ((GeneralPath) shape).lineTo(36.309, 109.394);
        ((GeneralPath) shape).closePath();
        // The gradient runs vertically from the head's bottom (y 118.84) to its top (y 81.50) with
        // the same stops, so this arrow is shaded across its thickness just as the upward arrow is
        // across its width.
        paint = new LinearGradientPaint(new Point2D.Double(76.74320220947266, 118.8407974243164), new Point2D.Double(76.74320220947266, 81.4990005493164), new float[] { 0.0f      , 0.1049f     , 0.2406f     , 0.3574f     , 0.4495f     , 0.5054f     , 0.5552f     , 0.6321f     , 0.7263f     , 0.8342f     , 0.9524f     , 0.957f      }, new Color[] { new Color(65, 64, 66, 255), new Color(107, 108, 110, 255), new Color(149, 151, 153, 255), new Color(181, 183, 185, 255), new Color(202, 203, 205, 255), new Color(209, 211, 212, 255), new Color(203, 204, 206, 255), new Color(185, 187, 189, 255), new Color(156, 158, 161, 255), new Color(119, 121, 124, 255), new Color(67, 67, 69, 255), new Color(65, 64, 66, 255) }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1f,0f,0f,1f,0f,0f));
        g.setPaint(paint);
        g.fill(shape);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(36.309, 90.945);
        ((GeneralPath) shape).lineTo(88.066, 90.945);
        ((GeneralPath) shape).lineTo(88.066, 81.499);
        ((GeneralPath) shape).lineTo(117.178, 100.169);
        ((GeneralPath) shape).lineTo(88.066, 118.841);
        ((GeneralPath) shape).lineTo(88.066, 109.394);
        ((GeneralPath) shape).lineTo(36.309, 109.394);
        ((GeneralPath) shape).closePath();
        paint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2, 0, 0, 10, null, 0);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans_0_1_0_2);
        // _0_1_0_3
        float alpha_0_1_0_3 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_3));
        java.awt.geom.AffineTransform trans_0_1_0_3 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // _0_1_0_3_0
        float alpha_0_1_0_3_0 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_3_0));
        java.awt.geom.AffineTransform trans_0_1_0_3_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // Rings are stroked but not filled, so the white background shows inside. Each is about
        // 32.5 across, so this one is centred near (64.34, 27.66). The other three sit at x near
        // 102.07 and at y near 64.89, giving a grid between the two arrows.
        shape = new Ellipse2D.Double(48.079994201660156, 11.39699935913086, 32.518001556396484, 32.518001556396484);
        paint = new Color(0, 0, 0, 255);
        // The rings use a width-3 line, heavier than the width-2 outlines of the square and
        // arrows.
        stroke = new BasicStroke(3, 0, 0, 10, null, 0);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans_0_1_0_3_0);
        g.setTransform(trans_0_1_0_3);
        // _0_1_0_4
        float alpha_0_1_0_4 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_4));
        java.awt.geom.AffineTransform trans_0_1_0_4 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // _0_1_0_4_0
        float alpha_0_1_0_4_0 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_4_0));
        java.awt.geom.AffineTransform trans_0_1_0_4_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        shape = new Ellipse2D.Double(85.81099700927734, 11.39699935913086, 32.518001556396484, 32.518001556396484);
        paint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(3, 0, 0, 10, null, 0);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans_0_1_0_4_0);
        g.setTransform(trans_0_1_0_4);
        // _0_1_0_5
        float alpha_0_1_0_5 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_5));
        java.awt.geom.AffineTransform trans_0_1_0_5 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // _0_1_0_5_0
        float alpha_0_1_0_5_0 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_5_0));
        java.awt.geom.AffineTransform trans_0_1_0_5_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        shape = new Ellipse2D.Double(48.080997467041016, 48.630001068115234, 32.51599884033203, 32.51599884033203);
        paint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(3, 0, 0, 10, null, 0);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans_0_1_0_5_0);
        g.setTransform(trans_0_1_0_5);
        // _0_1_0_6
        float alpha_0_1_0_6 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_6));
        java.awt.geom.AffineTransform trans_0_1_0_6 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        // _0_1_0_6_0
        float alpha_0_1_0_6_0 = 1.0f * origAlpha;
        g.setComposite(AlphaComposite.getInstance (AlphaComposite.SRC_OVER, alpha_0_1_0_6_0));
        java.awt.geom.AffineTransform trans_0_1_0_6_0 = g.getTransform();
        g.transform(new java.awt.geom.AffineTransform(1f,0f,0f,1f,0f,0f));
        shape = new Ellipse2D.Double(85.81199645996094, 48.630001068115234, 32.51599884033203, 32.51599884033203);
        paint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(3, 0, 0, 10, null, 0);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans_0_1_0_6_0);
        g.setTransform(trans_0_1_0_6);
        // The remaining saved transforms are restored in reverse nesting order; because every step
        // above was the identity, each restore yields the same transform as origTransform.
        g.setTransform(trans_0_1_0_0);
        g.setTransform(trans_0_1_0);
        g.setTransform(trans_0_1);
        g.setTransform(origTransform);
    }

    /**
     * getOrigX and getOrigY give the top-left of the drawing's box, which paintIcon shifts to the
     * target origin.
     */
    public static int getOrigX() {
        return 4;
    }

    public static int getOrigY() {
        return 4;
    }

    /**
     * getOrigWidth and getOrigHeight give the box size that paintIcon divides the requested size
     * by to get the scale.
     */
    public static int getOrigWidth() {
        return 121;
    }

    public static int getOrigHeight() {
        return 121;
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * The values are stored without checks; a zero width or height makes paintIcon's scale zero,
     * so nothing shows, and a null dimension throws a NullPointerException when its fields are
     * read.
     */
    @Override
    public void setDimension(Dimension dimension) {
        this.width = dimension.width;
        this.height = dimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of the context, so the antialiasing hint, the transforms and the
        // composite set by paint do not change the caller's Graphics; the copy is disposed at the
        // end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translate first, then scale, then shift by the original origin. Applied to a point, this
        // runs backwards, so (4,4) lands on (x,y) and distances are multiplied by coef.
        g2d.translate(x, y);

        double coef1 = (double) this.width / getOrigWidth();
        double coef2 = (double) this.height / getOrigHeight();
        // The smaller ratio keeps the picture square inside the requested box. For example, at 32
        // by 48, coef1 = 32/121 ≈ 0.264 and coef2 = 48/121 ≈ 0.397, so coef is 0.264 and the
        // picture fills 32 by 32 at the top of the box.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }

}
