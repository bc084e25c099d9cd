/*
 * Draws a 128 by 128 vector picture through Java2D and offers it as a Flamingo ResizableIcon whose
 * display size can be changed. The static paint method renders in fixed 128-unit coordinates: a
 * rounded square with corners of radius 8, then three white vertical strokes at x 32, 64 and 96,
 * each crossed by a short, thicker white stroke at a different height. paintIcon scales a copy of
 * the Graphics so those fixed coordinates fit the size last given to setDimension, then hands it
 * to paint. The width and height fields are the only per-instance state.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_band_properties implements ResizableIcon {
    /**
     * Starts at the 128-unit drawing size, so an icon that is never given a dimension reports and
     * paints at its native size.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Renders in the drawing's own space, 0 to 128 on both axes, so callers scale or translate g
     * beforehand to place it. Each shape is painted with SRC_OVER at the alpha found on the
     * incoming composite. Before returning, the transform saved at entry is put back, but the
     * composite is left at that SRC_OVER instance.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath generalPath = null;
        Stroke stroke = null;
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Keeps the caller's translucency: an AlphaComposite with rule SRC_OVER and alpha 0.5
        // makes every shape below paint at half opacity, while any other composite class or rule
        // falls back to full opacity.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)(origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved transforms nest like a stack: each block saves, draws and restores its own, and
        // the last two setTransform calls unwind the outer ones in reverse order.
        AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform_ = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(-0.0, -0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform__ = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new LinearGradientPaint(new Point2D.Double(0.0, 66.3499984741211), new Point2D.Double(128.0, 66.3499984741211), new float[] {0.0f,1.0f}, new Color[] {new Color(255, 255, 255, 0),new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 130.0f)));
        shape = new Rectangle2D.Double(0.0, 0.0, 128.0, 127.30000305175781);
        g.fill(shape);
        g.setTransform(defaultTransform__);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform___ = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(146, 210, 197, 255));
        // The straight edges stop 8 units short of each corner and a cubic curve joins them,
        // giving a corner radius of 8 over the full 128 by 128 area.
        generalPath = new GeneralPath();
        generalPath.moveTo(120.0, 128.0);
        generalPath.lineTo(8.0, 128.0);
        generalPath.curveTo(3.5817223, 128.0, 0.0, 124.41828, 0.0, 120.0);
        generalPath.lineTo(0.0, 8.0);
        generalPath.curveTo(0.0, 3.581722, 3.581722, 0.0, 8.0, 0.0);
        generalPath.lineTo(120.0, 0.0);
        generalPath.curveTo(124.41828, 0.0, 128.0, 3.581722, 128.0, 8.0);
        generalPath.lineTo(128.0, 120.0);
        generalPath.curveTo(128.0, 124.41828, 124.41828, 128.0, 120.0, 128.0);
        generalPath.closePath();
        shape = generalPath;
        g.fill(shape);
        g.setTransform(defaultTransform___);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform____ = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(255, 255, 255, 255));
        // Round caps extend each line by half the stroke width, about 4.27 units, so this stroke
        // covers roughly y 15.6 to 112.4, inside the square's edges.
        stroke = new BasicStroke(8.538716f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Line2D.Float(32.000004f, 19.909595f, 32.000004f, 108.09041f);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform____);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform1 = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(255, 255, 255, 255));
        stroke = new BasicStroke(8.538716f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Line2D.Float(64.0f, 19.909595f, 64.0f, 108.09041f);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform2 = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(255, 255, 255, 255));
        stroke = new BasicStroke(8.538716f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Line2D.Float(96.0f, 19.909595f, 96.0f, 108.09041f);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(255, 255, 255, 255));
        // The crossing strokes are thicker (11) and each segment is about 14.05 long. With
        // 5.5-unit round caps at both ends, each mark spans about 25 units, centred on its
        // vertical stroke.
        stroke = new BasicStroke(11.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Line2D.Float(24.774582f, 43.96605f, 38.827255f, 43.96605f);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform4 = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(255, 255, 255, 255));
        stroke = new BasicStroke(11.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        // This mark sits about 20 units below the first one and the next sits another 20 lower, so
        // the three marks step down from left to right.
        shape = new Line2D.Float(56.973663f, 63.98205f, 71.02634f, 63.98205f);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(255, 255, 255, 255));
        stroke = new BasicStroke(11.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Line2D.Float(88.97366f, 83.99805f, 103.02634f, 83.99805f);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform5);
        // Unwinds the two outer saved transforms, so g ends with the transform it had on entry.
        g.setTransform(defaultTransform_);
        g.setTransform(defaultTransform);
    }


    /**
     * These four static values bound paint's coordinate space: paintIcon divides the requested
     * size by the width and height and shifts by the origin.
     */
    public static int getOrigX() {
        return 0;
    }
    
    public static int getOrigY() {
        return 0;
    }
    
    public static int getOrigWidth() {
        return 128;
    }
    
    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension dim) {
        // There is no check here: a null dim throws NullPointerException, and zero or negative
        // values are stored as given and only take effect at the next paintIcon.
        this.width = dim.width;
        this.height = dim.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the hint, translation and scale set here don't carry over to the
        // caller's Graphics; the copy is disposed once paint returns.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x,y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller ratio keeps the square drawing square. For a 64 by 32 size, coef1 is 0.5 and
        // coef2 is 0.25, so the picture paints at 32 by 32 from the top-left of the area.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // getOrigX and getOrigY both return 0, so this shift leaves the drawing where the scale
        // put it.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();

    }
}
