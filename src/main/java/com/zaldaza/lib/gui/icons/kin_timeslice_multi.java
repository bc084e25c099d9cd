/*
 * Draws a fixed black vector picture of three staggered horizontal bars, each ending in an upright
 * filled post, and adapts it to Flamingo's ResizableIcon so it can be drawn at a chosen size. The
 * static paint routine works in a source space of about 127 by 126 units with no scaling of its
 * own. paintIcon fits that space into the icon's current width and height with one uniform scale
 * and an origin shift, then calls paint. The size comes from setDimension, or from the original
 * size if setDimension is never called.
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
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the current display size; the drawing itself is static and shared by every
 * instance.
 */
public class kin_timeslice_multi implements ResizableIcon 
{
    /**
     * Width and height start at the original size, so an icon that is never resized paints at
     * scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws in source units and expects any scaling to be set by the caller. Each shape group
     * saves the transform, applies an identity transform, draws and restores, so the identity
     * matrices change nothing as written; the nesting only matters if one of them is edited.
     */
    public static void paint(Graphics2D g)
    {
    
        Shape clip = null;
        AffineTransform inverseTransform = null;
        AffineTransform transform = null;
        // If the incoming composite is SRC_OVER, its alpha is kept, so a caller's fade carries
        // through: an incoming alpha of 0.5 gives every shape 1.0f * 0.5 = 0.5. Other composites
        // or rules give full opacity.
        float origAlpha = 1f;
        Composite origComposite = g.getComposite();
		
        if (origComposite instanceof AlphaComposite) 
        {
            AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER)
		{
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Restored as the last step of paint, which undoes every transform change made in between.
        AffineTransform saveTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform MirroredTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_TRD = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        Color cwithin_TRD = new Color(0,0,0,255);
        // Round caps extend each end by half the width, about 3.92 units, so this bar reaches from
        // about x 5.3 to 64.8.
        BasicStroke sokestr_TRD = new BasicStroke(7.8335f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10.0f, null, 0.0f);
        Line2D.Float path_TRD = new Line2D.Float(9.234f, 103.907f, 60.869f, 103.907f);
        g.setPaint(cwithin_TRD);
        g.setStroke(sokestr_TRD);
        g.draw(path_TRD);
        g.setTransform(trans_TRD);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_COM = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        Color withincolor_COM = new Color(0,0,0,255);
        // The post is filled and then outlined with the same rectangle. The 4.8959 butt/miter
        // stroke straddles the edge, so the visible post is about 7.058 + 4.896 = 11.95 units wide
        // and 44.96 tall.
        Rectangle2D.Double path_COM = new Rectangle2D.Double
            (3.003000020980835, 83.8740005493164, 7.058000087738037, 40.06399917602539);
        g.setPaint(withincolor_COM);
        g.fill(path_COM);
        Color cwithin_COM = new Color(0,0,0,255);
        BasicStroke sokestr_COM = new BasicStroke(4.8959f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        Rectangle2D.Double path2_COM = new Rectangle2D.Double
            (3.003000020980835, 83.8740005493164, 7.058000087738037, 40.06399917602539);
        g.setPaint(cwithin_COM);
        g.setStroke(sokestr_COM);
        g.draw(path2_COM);
        g.setTransform(trans_COM);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_COL = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        Color withincolor_COL = new Color(0,0,0,255);
        // This post spans x 60.042 to 67.101, so the bar above, ending at 60.869, runs into it and
        // the round cap is hidden inside the filled shape.
        Rectangle2D.Double path_COL = new Rectangle2D.Double
            (60.04199981689453, 83.8740005493164, 7.059000015258789, 40.06399917602539);
        g.setPaint(withincolor_COL);
        g.fill(path_COL);
        Color cwithin_COL = new Color(0,0,0,255);
        BasicStroke sokestr_COL = new BasicStroke(4.8959f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        Rectangle2D.Double path2_COL = new Rectangle2D.Double
            (60.04199981689453, 83.8740005493164, 7.059000015258789, 40.06399917602539);
        g.setPaint(cwithin_COL);
        g.setStroke(sokestr_COL);
        g.draw(path2_COL);
        g.setTransform(trans_COL);
        // Returns to the transform saved before the bottom group, so the middle group starts from
        // the same base.
        g.setTransform(MirroredTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_DEG = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_ORP = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        Color cwithin_ORP = new Color(0,0,0,255);
        BasicStroke sokestr_ORP = new BasicStroke(7.8335f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10.0f, null, 0.0f);
        // The middle bar sits 28.52 units right of and 40.063 units above the bottom bar (37.754 -
        // 9.234 and 103.907 - 63.844), which gives the stepped layout.
        Line2D.Float path_ORP = new Line2D.Float(37.754f, 63.844f, 89.389f, 63.844f);
        g.setPaint(cwithin_ORP);
        g.setStroke(sokestr_ORP);
        g.draw(path_ORP);
        g.setTransform(trans_ORP);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_TBB = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        Color withincolor_TBB = new Color(0,0,0,255);
        Rectangle2D.Double path_TBB = new Rectangle2D.Double
            (31.52199935913086, 43.81100082397461, 7.058000087738037, 40.06399917602539);
        g.setPaint(withincolor_TBB);
        g.fill(path_TBB);
        Color cwithin_TBB = new Color(0,0,0,255);
        BasicStroke sokestr_TBB = new BasicStroke(4.8959f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        Rectangle2D.Double path2_TBB = new Rectangle2D.Double
            (31.52199935913086, 43.81100082397461, 7.058000087738037, 40.06399917602539);
        g.setPaint(cwithin_TBB);
        g.setStroke(sokestr_TBB);
        g.draw(path2_TBB);
        g.setTransform(trans_TBB);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_FSB = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        Color withincolor_FSB = new Color(0,0,0,255);
        Rectangle2D.Double path_FSB = new Rectangle2D.Double
            (88.56199645996094, 43.81100082397461, 7.059000015258789, 40.06399917602539);
        g.setPaint(withincolor_FSB);
        g.fill(path_FSB);
        Color cwithin_FSB = new Color(0,0,0,255);
        BasicStroke sokestr_FSB = new BasicStroke(4.8959f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        Rectangle2D.Double path2_FSB = new Rectangle2D.Double
            (88.56199645996094, 43.81100082397461, 7.059000015258789, 40.06399917602539);
        g.setPaint(cwithin_FSB);
        g.setStroke(sokestr_FSB);
        g.draw(path2_FSB);
        g.setTransform(trans_FSB);
        g.setTransform(trans_DEG);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_DPA = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_DAO = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        Color cwithin_DAO = new Color(0,0,0,255);
        BasicStroke sokestr_DAO = new BasicStroke(7.8335f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10.0f, null, 0.0f);
        // The top bar steps again, 29.347 right and 40.064 up from the middle bar, reaching the
        // upper right of the source space.
        Line2D.Float path_DAO = new Line2D.Float(67.101f, 23.78f, 118.736f, 23.78f);
        g.setPaint(cwithin_DAO);
        g.setStroke(sokestr_DAO);
        g.draw(path_DAO);
        g.setTransform(trans_DAO);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_BOB = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        Color withincolor_BOB = new Color(0,0,0,255);
        Rectangle2D.Double path_BOB = new Rectangle2D.Double
            (60.869998931884766, 3.746999979019165, 7.059000015258789, 40.06399917602539);
        g.setPaint(withincolor_BOB);
        g.fill(path_BOB);
        Color cwithin_BOB = new Color(0,0,0,255);
        BasicStroke sokestr_BOB = new BasicStroke(4.8959f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        Rectangle2D.Double path2_BOB = new Rectangle2D.Double
            (60.869998931884766, 3.746999979019165, 7.059000015258789, 40.06399917602539);
        g.setPaint(cwithin_BOB);
        g.setStroke(sokestr_BOB);
        g.draw(path2_BOB);
        g.setTransform(trans_BOB);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans_MPH = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0, 0, 1.0f, 0.0f, 0.0f));
        Color withincolor_MPH = new Color(0,0,0,255);
        // The rightmost post spans x 117.908 to 124.968; with half the stroke added its outline
        // reaches about x 127.4.
        Rectangle2D.Double path_MPH = new Rectangle2D.Double
            (117.90799713134766, 3.746999979019165, 7.059999942779541, 40.06399917602539);
        g.setPaint(withincolor_MPH);
        g.fill(path_MPH);
        Color cwithin_MPH = new Color(0,0,0,255);
        BasicStroke sokestr_MPH = new BasicStroke(4.8959f, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        Rectangle2D.Double path2_MPH = new Rectangle2D.Double
            (117.90799713134766, 3.746999979019165, 7.059999942779541, 40.06399917602539);
        g.setPaint(cwithin_MPH);
        g.setStroke(sokestr_MPH);
        g.draw(path2_MPH);
        g.setTransform(trans_MPH);
        // These restores unwind the saved transforms in reverse order. Only the last one decides
        // the state that paint leaves behind.
        g.setTransform(trans_DPA);
        g.setTransform(defaultTransform);
        g.setTransform(saveTransform);

        
    }

    /**
     * getOrigX and getOrigY are subtracted in paintIcon, so source point (1, 2) lands on the
     * icon's top-left corner.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 2;
    }

    /**
     * getOrigWidth and getOrigHeight form the box whose ratio to the current size sets the scale.
     */
    public static int getOrigWidth() {
        return 127;
    }

    public static int getOrigHeight() {
        return 126;
    }

    /**
     * @return the iconHeight
     */
    @Override
    public int getIconHeight() {
        // Returns the value last set by setDimension, or the original height if setDimension was
        // never called.
        return this.height;
    }

    /**
     * @return the iconWidth
     */
    @Override
    public int getIconWidth() {
        // Returns the value last set by setDimension, or the original width if setDimension was
        // never called.
        return this.width;
    }

    @Override
    public void setDimension(Dimension dmnsn) {
        // Values are stored without checks; a zero width or height makes the scale 0 in paintIcon,
        // so nothing visible is drawn. A null argument throws NullPointerException.
        this.width = dmnsn.width;
        this.height = dmnsn.height;
    }

    @Override
    public void paintIcon(Component cmpnt, Graphics g, int i, int j) 
    {
          // Draws on a copy, so the antialiasing hint, the transforms and the composite that paint
          // sets do not leak into the caller's Graphics. The copy is released at the end.
          Graphics2D g2d = (Graphics2D)g.create();
          g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
          // The translation happens before scaling, so i and j stay in device pixels.
          g2d.translate(i, j);
          // The smaller ratio keeps the aspect. For a size of 64 by 32, coef1 = 64/127 ≈ 0.504 and
          // coef2 = 32/126 ≈ 0.254, so coef = 0.254 and the picture is about 32 by 32, drawn at
          // the left of the 64-wide area rather than centred.
          double coef1 = (double)this.width / (double)getOrigWidth();
          double coef2 = (double)this.height / (double)getOrigHeight();
          double coef = Math.min(coef1, coef2);
          g2d.scale(coef, coef);
          // This shift is applied after the scale, so it is in source units and moves the origin
          // point onto (i, j).
          g2d.translate(-getOrigX(), -getOrigY());
          paint(g2d);
          g2d.dispose();
    }

}
