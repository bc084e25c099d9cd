/*
 * Draws a fixed vector picture as a Flamingo ResizableIcon: a white square with a dark outline
 * that holds a three-by-three grid of white circles outlined in black. The static paint method
 * works in a 121-unit coordinate space whose top-left corner is (5,5). paintIcon maps that space
 * onto the requested pixel size with one uniform scale and hands paint a copy of the Graphics.
 * paint calls one helper per shape, the frame first and then the nine circles column by column,
 * and each helper saves and restores the transform around its own drawing. The only instance state
 * is the width and height, which the constructor or setDimension sets and paintIcon reads.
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
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

@SuppressWarnings("all")
public class pe_deselect_all implements ResizableIcon {
    /**
     * Pixel height the icon is painted at; it starts at 121 and changes only through setDimension.
     */
    int height;
    /**
     * Pixel width the icon is painted at; it starts at 121 and changes only through setDimension.
     */
    int width;

    /**
     * Creates a new transcoded SVG image.
     */
    public pe_deselect_all() {
        // Starts at the natural 121 by 121 size, so an icon that is never given a dimension paints
        // at scale 1.
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Paints the transcoded SVG image on the specified graphics context. You
     * can install a custom transformation on the graphics context to scale the
     * image.
     *
     * @param g Graphics context.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;

        // Alpha the whole picture is drawn with. It comes from the caller's composite only when
        // that composite is an AlphaComposite using SRC_OVER. A caller that set SRC_OVER at 0.5
        // gets every shape at 0.5 opacity, while any other rule or composite class falls back to
        // fully opaque.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        AffineTransform defaultTransform = g.getTransform();
        // Every shape is drawn with SRC_OVER at origAlpha, and this composite is still set on g
        // when paint returns. paintIcon passes a copy, so there it does not reach the caller's
        // Graphics, but a direct caller of paint keeps it.
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        // _0
        AffineTransform defaultTransform__0 = g.getTransform();
        // The nested transforms at this and the following levels are all identity translations.
        // Each saved transform is put back in reverse order at the end, so g's transform is the
        // same on exit as on entry.
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, -.0f, -.0f));
        //_1
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform__1 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // _2
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform__2 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // _3
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform__3 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // frame
        paint__6_(g, shape, origAlpha);
        // left column
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        // Circles are painted only after the frame, because the frame's white fill spans the whole
        // square and would hide them otherwise. Each column runs from bottom (y 86) to top (y
        // 10.5). The circles do not overlap, so the order inside a column does not change the
        // result.
        AffineTransform defaultTransform__4 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        paint__7_(g, shape, origAlpha);
        paint__8_(g, shape, origAlpha);
        paint__9_(g, shape, origAlpha);
        g.setTransform(defaultTransform__4);
        // middle column
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        // Middle column at x 48.2. Its circles sit 37.7 units right of the left column, which
        // leaves a 5.1-unit gap between neighbouring circles, or 3.1 once the 2-unit outlines are
        // counted.
        AffineTransform defaultTransform__5 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        paint__10_(g, shape, origAlpha);
        paint__11_(g, shape, origAlpha);
        paint__12_(g, shape, origAlpha);
        g.setTransform(defaultTransform__5);
        // right column
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        // Right column at x 86.0; its circles end at 118.6, inside the frame's inner edge at
        // 123.7.
        AffineTransform defaultTransform__6 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        paint__13_(g, shape, origAlpha);
        paint__14_(g, shape, origAlpha);
        paint__15_(g, shape, origAlpha);
        g.setTransform(defaultTransform__6);
        // Unwinds the saved transforms from the innermost level outward; the last call alone
        // already restores the entry transform.
        g.setTransform(defaultTransform__3);
        g.setTransform(defaultTransform__2);
        g.setTransform(defaultTransform__1);
        g.setTransform(defaultTransform__0);
        g.setTransform(defaultTransform);
    }

    /**
     * Frame: fills the square from 5.4 to 123.7 on both axes in white, then outlines the same
     * square.
     */
    private static void paint__6_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        // Saved so that the helper undoes its own transform before returning, which keeps each
        // shape independent of the one drawn before it.
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Rectangle2D.Double(5.400000095367432, 5.400000095367432, 118.30000305175781, 118.30000305175781);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(35,31,32), opacity:1.0, width:2.0]
        fillPaint = new Color(35, 31, 32, 255);
        // The 2-unit stroke is centred on the rectangle's edge, so 1 unit falls inside the fill,
        // and drawing the outline after the fill keeps that inner half visible. Butt caps and
        // miter joins with limit 10 give square corners, and no dash is used.
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Rectangle2D.Double(5.400000095367432, 5.400000095367432, 118.30000305175781, 118.30000305175781);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Left column, bottom circle: a 32.6-unit circle whose bounding box starts at (10.5, 86.0).
     * Like every circle, it is filled white and then outlined.
     */
    private static void paint__7_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(10.5, 86.0, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(0,0,0), opacity:1.0, width:2.0]
        fillPaint = new Color(0, 0, 0, 255);
        // Circles use pure black outlines, while the frame uses the slightly lighter RGB
        // (35,31,32).
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Ellipse2D.Double(10.5, 86.0, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Left column, middle circle, with its bounding box at (10.5, 48.2).
     */
    private static void paint__8_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(10.5, 48.20000076293945, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(0,0,0), opacity:1.0, width:2.0]
        fillPaint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Ellipse2D.Double(10.5, 48.20000076293945, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Left column, top circle at (10.5, 10.5), which is 5.1 units in from the frame's edge at 5.4.
     */
    private static void paint__9_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(10.5, 10.5, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(0,0,0), opacity:1.0, width:2.0]
        fillPaint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Ellipse2D.Double(10.5, 10.5, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Middle column, bottom circle at (48.2, 86.0).
     */
    private static void paint__10_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(48.20000076293945, 86.0, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(0,0,0), opacity:1.0, width:2.0]
        fillPaint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Ellipse2D.Double(48.20000076293945, 86.0, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Centre circle of the grid at (48.2, 48.2). Its centre is at 48.2 + 16.3 = 64.5, which
     * matches the middle of the frame at 5.4 + 118.3 / 2 ≈ 64.55.
     */
    private static void paint__11_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(48.20000076293945, 48.20000076293945, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(0,0,0), opacity:1.0, width:2.0]
        fillPaint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Ellipse2D.Double(48.20000076293945, 48.20000076293945, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Middle column, top circle at (48.2, 10.5).
     */
    private static void paint__12_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(48.20000076293945, 10.5, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(0,0,0), opacity:1.0, width:2.0]
        fillPaint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Ellipse2D.Double(48.20000076293945, 10.5, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Right column, bottom circle at (86.0, 86.0).
     */
    private static void paint__13_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(86.0, 86.0, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(0,0,0), opacity:1.0, width:2.0]
        fillPaint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Ellipse2D.Double(86.0, 86.0, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Right column, middle circle at (86.0, 48.2).
     */
    private static void paint__14_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(86.0, 48.20000076293945, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(0,0,0), opacity:1.0, width:2.0]
        fillPaint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Ellipse2D.Double(86.0, 48.20000076293945, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Right column, top circle at (86.0, 10.5), the last shape painted.
     */
    private static void paint__15_(Graphics2D g, Shape shape, float origAlpha) {
        Paint fillPaint;
        Stroke stroke;
        shape = null;
        fillPaint = null;
        stroke = null;
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (origAlpha) * 1f));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0f, 0f));
        // Fill [color:rgb(255,255,255), opacity:1.0]
        fillPaint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(86.0, 10.5, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.fill(shape);
        // Stroke [color:rgb(0,0,0), opacity:1.0, width:2.0]
        fillPaint = new Color(0, 0, 0, 255);
        stroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);

        shape = new Ellipse2D.Double(86.0, 10.5, 32.599998474121094, 32.599998474121094);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform);
    }

    /**
     * Left edge of the drawing's coordinate space. paintIcon subtracts it so that a drawing point
     * at x 5 lands on the x passed in.
     */
    public static int getOrigX() {
        return 5;
    }

    /**
     * Top edge of the drawing's coordinate space, subtracted in paintIcon in the same way as
     * getOrigX.
     */
    public static int getOrigY() {
        return 5;
    }

    /**
     * Natural width of the drawing. paintIcon divides the target width by it to get the scale, and
     * the constructor uses it as the default width.
     */
    public static int getOrigWidth() {
        return 121;
    }

    /**
     * Natural height, used for the vertical ratio in paintIcon and as the default height.
     */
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

    @Override
    public void setDimension(Dimension newDimension) {
        // Only stores the size; the new scale is worked out at the next paintIcon. A null argument
        // throws NullPointerException, and a zero width or height gives a scale of 0, so nothing
        // visible is drawn.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the antialiasing hint, transforms, composite, paint and stroke set
        // here and in paint stay off the caller's Graphics. The copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The three transforms compose so that a drawing point p lands at x + coef * (p - 5)
        // horizontally, and the same holds vertically with y.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio gives one uniform scale, which keeps the circles round and fits
        // the whole drawing inside the box. Example: 32 by 24 gives 32/121 ≈ 0.264 and 24/121 ≈
        // 0.198, so coef is 0.198. The drawing then fills a 24 by 24 square anchored at (x, y),
        // leaving 8 pixels unused on the right.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
