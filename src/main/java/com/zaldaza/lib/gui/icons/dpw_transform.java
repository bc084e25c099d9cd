/*
 * Draws a fixed vector picture as a resizable icon inside a 128 by 128 design box: four near-black
 * bars along the edges, a 20 by 20 square in each corner, and a closed black outline in the middle
 * that is filled and then stroked. The static paint method draws in design units on whatever
 * transform the caller set. paintIcon scales a copy of the Graphics to the size held in width and
 * height and then calls paint. Those two fields start at the design size, are replaced by
 * setDimension, and are the only instance state.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class dpw_transform implements ResizableIcon {
    /**
     * Starting at the design size means that, without setDimension, the picture is drawn at one
     * unit per pixel.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();
    
    /**
     * Each shape is drawn between a saved transform and its restore; every matrix used here is
     * identity, so shapes land exactly at their listed coordinates in the caller's space.
     */
    public static void paint(Graphics2D g) {
        GeneralPath path = null;
        Rectangle2D rect = null;
        float globalAlpha = 1.0f;
        Paint fillPaint = null;
        Stroke stroke = null;
        // inherit the alpha of an existing SRC_OVER composite
        Composite origComposite = g.getComposite();
        // Only an AlphaComposite using SRC_OVER passes its alpha on; otherwise globalAlpha stays
        // 1.0 and the shapes are drawn opaque, because each step below installs SRC_OVER at that
        // alpha.
        if (origComposite instanceof AlphaComposite) {
        AlphaComposite origAlphaComposite =
        (AlphaComposite)origComposite;
        if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        globalAlpha = origAlphaComposite.getAlpha();
        }
        }
        AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setTransform(defaultTransform4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Edge bars: the top and bottom ones are 67.5 long, from x 30.08 to 97.58, and 8.813
        // thick, at y 5.954 and 113.394; the left and right ones sit at x 5.954 and 113.394 and
        // are 65.5 tall, from y 31.08 to 96.58.
        fillPaint = new Color(1/255f, 1/255f, 1/255f, 255/255f);
        rect = new Rectangle2D.Double(30.079999923706055d, 5.953999996185303d, 67.5d, 8.812999725341797d);
        g.setPaint(fillPaint);
        g.fill(rect);
        g.setTransform(defaultTransform5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(1/255f, 1/255f, 1/255f, 255/255f);
        rect = new Rectangle2D.Double(30.079999923706055d, 113.39399719238281d, 67.5d, 8.812999725341797d);
        g.setPaint(fillPaint);
        g.fill(rect);
        g.setTransform(defaultTransform6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(1/255f, 1/255f, 1/255f, 255/255f);
        rect = new Rectangle2D.Double(5.953999996185303d, 31.079999923706055d, 8.812999725341797d, 65.5d);
        g.setPaint(fillPaint);
        g.fill(rect);
        g.setTransform(defaultTransform7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(1/255f, 1/255f, 1/255f, 255/255f);
        rect = new Rectangle2D.Double(113.39399719238281d, 31.079999923706055d, 8.812999725341797d, 65.5d);
        g.setPaint(fillPaint);
        g.fill(rect);
        g.setTransform(defaultTransform8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Corner squares start at 0.36 or 107.8 on each axis and end at 20.36 or 127.8; a bar
        // starts 30.08 - 20.36 = 9.72 units past a square's edge across and 31.08 - 20.36 = 10.72
        // down, so the squares and bars never touch.
        fillPaint = new Color(1/255f, 1/255f, 1/255f, 255/255f);
        rect = new Rectangle2D.Double(0.36000001430511475d, 0.36000001430511475d, 20.0d, 20.0d);
        g.setPaint(fillPaint);
        g.fill(rect);
        g.setTransform(defaultTransform9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(1/255f, 1/255f, 1/255f, 255/255f);
        rect = new Rectangle2D.Double(107.80000305175781d, 0.36000001430511475d, 20.0d, 20.0d);
        g.setPaint(fillPaint);
        g.fill(rect);
        g.setTransform(defaultTransform10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(1/255f, 1/255f, 1/255f, 255/255f);
        rect = new Rectangle2D.Double(0.36000001430511475d, 107.80000305175781d, 20.0d, 20.0d);
        g.setPaint(fillPaint);
        g.fill(rect);
        g.setTransform(defaultTransform11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(1/255f, 1/255f, 1/255f, 255/255f);
        rect = new Rectangle2D.Double(107.80000305175781d, 107.80000305175781d, 20.0d, 20.0d);
        g.setPaint(fillPaint);
        g.fill(rect);
        g.setTransform(defaultTransform12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The central outline spans x 29.8 to 99.6 and y 26.9 to 104.1 as one closed path of lines
        // and curves; it is filled here, and the identical path below is stroked.
        fillPaint = new Color(0/255f, 0/255f, 0/255f, 255/255f);
        path = new GeneralPath();
        path.moveTo(98.706, 26.938);
        path.lineTo(99.626, 45.039);
        path.lineTo(97.294, 45.039);
        path.curveTo(96.845, 41.851, 96.230995, 39.575, 95.454, 38.209);
        path.curveTo(94.186005, 36.008, 92.499, 34.386, 90.392006, 33.342);
        path.curveTo(88.286, 32.299, 85.51501, 31.776999, 82.07901, 31.776999);
        path.lineTo(70.363, 31.776999);
        path.lineTo(70.363, 90.749);
        path.curveTo(70.363, 95.493004, 70.914, 98.453, 72.019, 99.629);
        path.curveTo(73.572, 101.223, 75.965, 102.02, 79.197, 102.02);
        path.lineTo(82.08, 102.02);
        path.lineTo(82.08, 104.126);
        path.lineTo(46.806, 104.126);
        path.lineTo(46.806, 102.02);
        path.lineTo(49.751, 102.02);
        path.curveTo(53.267998, 102.02, 55.763, 101.034, 57.235, 99.06);
        path.curveTo(58.134, 97.846, 58.585, 95.075, 58.585, 90.749);
        path.lineTo(58.585, 31.776);
        path.lineTo(48.585, 31.776);
        path.curveTo(44.698997, 31.776, 41.939, 32.042, 40.303, 32.572998);
        path.curveTo(38.177002, 33.294, 36.356003, 34.678997, 34.844, 36.727997);
        path.curveTo(33.33, 38.777996, 32.43, 41.547997, 32.144, 45.038998);
        path.lineTo(29.813002, 45.038998);
        path.lineTo(30.794003, 26.937998);
        path.lineTo(98.706, 26.937998);
        path.closePath();
        g.setPaint(fillPaint);
        g.fill(path);
        fillPaint = new Color(0/255f, 0/255f, 0/255f, 255/255f);
        // A 3-unit pen reaches 1.5 units on each side of the edge, so the stroke grows the filled
        // shape by about 1.5 units all round; butt caps with mitered joins keep the corners sharp,
        // and the null dash array gives a solid line.
        stroke = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        path = new GeneralPath();
        path.moveTo(98.706, 26.938);
        path.lineTo(99.626, 45.039);
        path.lineTo(97.294, 45.039);
        path.curveTo(96.845, 41.851, 96.230995, 39.575, 95.454, 38.209);
        path.curveTo(94.186005, 36.008, 92.499, 34.386, 90.392006, 33.342);
        path.curveTo(88.286, 32.299, 85.51501, 31.776999, 82.07901, 31.776999);
        path.lineTo(70.363, 31.776999);
        path.lineTo(70.363, 90.749);
        path.curveTo(70.363, 95.493004, 70.914, 98.453, 72.019, 99.629);
        path.curveTo(73.572, 101.223, 75.965, 102.02, 79.197, 102.02);
        path.lineTo(82.08, 102.02);
        path.lineTo(82.08, 104.126);
        path.lineTo(46.806, 104.126);
        path.lineTo(46.806, 102.02);
        path.lineTo(49.751, 102.02);
        path.curveTo(53.267998, 102.02, 55.763, 101.034, 57.235, 99.06);
        path.curveTo(58.134, 97.846, 58.585, 95.075, 58.585, 90.749);
        path.lineTo(58.585, 31.776);
        path.lineTo(48.585, 31.776);
        path.curveTo(44.698997, 31.776, 41.939, 32.042, 40.303, 32.572998);
        path.curveTo(38.177002, 33.294, 36.356003, 34.678997, 34.844, 36.727997);
        path.curveTo(33.33, 38.777996, 32.43, 41.547997, 32.144, 45.038998);
        path.lineTo(29.813002, 45.038998);
        path.lineTo(30.794003, 26.937998);
        path.lineTo(98.706, 26.937998);
        path.closePath();
        g.setPaint(fillPaint);
        // The stroke set here stays on g after return, along with the composite; paintIcon draws
        // on a copy it disposes, so its caller does not see them.
        g.setStroke(stroke);
        g.draw(path);
        // Restores run from the innermost save outward; the bar and square steps already restored
        // their own, so the chain ends with the caller's transform from entry.
        g.setTransform(defaultTransform14);
        g.setTransform(defaultTransform13);
        g.setTransform(defaultTransform3);
        g.setTransform(defaultTransform2);
        g.setTransform(defaultTransform1);
        g.setTransform(defaultTransform);
    }
    
    /**
     * paintIcon shifts by -1 after scaling, so design point (1, 1) lands on x, y; squares starting
     * at 0.36 therefore reach 0.64 design units above and to the left of it.
     */
    public static int getOrigX() {
        return 1;
    }
    
    public static int getOrigY() {
        return 1;
    }
    
    /**
     * This is the divisor for the scale in paintIcon and the starting value for width and height.
     */
    public static int getOrigWidth() {
        return 128;
    }
    
    public static int getOrigHeight() {
        return 128;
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
        // Values are used as given: zero makes the scale 0 in paintIcon so nothing shows, and a
        // negative value makes it negative, which flips the drawing about x, y.
        width = newDimension.width;
        height = newDimension.height;
    }
    
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing on a copy from create keeps the hint, transforms, composite and stroke set
        // during painting off the caller's Graphics; dispose releases the copy.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Taking the smaller ratio keeps the picture square: with setDimension(48, 96), coef1 =
        // 48/128 = 0.375 and coef2 = 96/128 = 0.75, so coef = 0.375 and the picture fills 48 by 48
        // at x, y instead of stretching.
        double coef1 = (double)this.width / (double)getOrigWidth();
        double coef2 = (double)this.height / (double)getOrigHeight();
        // The translate by x, y happened before scaling and stays in pixels, whereas this origin
        // shift comes after it and so is in design units.
        double coef = Math.min(coef1, coef2);g2d.scale(coef, coef);g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
