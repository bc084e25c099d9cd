/*
 * Draws a fixed vector picture as a resizable icon inside a 127 by 127 design box: a black diamond
 * ring with a white fill showing through its hole, and four black shapes that each reach into one
 * corner. The static paint method holds all geometry in design units and knows nothing about the
 * icon's size. paintIcon scales a copy of the Graphics to the current size and then calls paint.
 * The width and height fields are the only instance state: they start at the design size,
 * setDimension replaces them, and the size getters and paintIcon read them.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class dpw_scale implements ResizableIcon {
    /**
     * Starting at the design size means an icon never passed to setDimension paints at one design
     * unit per pixel.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();
    
    /**
     * Draws in design coordinates on whatever transform the caller has set, so it can also be
     * called directly on any Graphics2D; the transform in effect on entry is back in place when it
     * returns.
     */
    public static void paint(Graphics2D g) {
        GeneralPath path = null;
        Rectangle2D rect = null;
        float globalAlpha = 1.0f;
        Paint fillPaint = null;
        // inherit the alpha of an existing SRC_OVER composite
        Composite origComposite = g.getComposite();
        // Any other composite, or an AlphaComposite with a different rule, leaves globalAlpha at
        // 1.0, and each step below installs SRC_OVER at that alpha; for example, a caller's
        // SRC_OVER at 0.5 draws every shape at half opacity.
        if (origComposite instanceof AlphaComposite) {
        AlphaComposite origAlphaComposite =
        (AlphaComposite)origComposite;
        if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
        globalAlpha = origAlphaComposite.getAlpha();
        }
        }
        // Each transform is saved before it is changed and restored once its shape is drawn; the
        // identity matrices move nothing.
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
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform6 = g.getTransform();
        // Rotates by 135 degrees about (64.08, 64.08): the rectangle's centre (37.124 + 26.956,
        // 37.125 + 26.956) maps to -0.7071*64.08 - 0.7071*64.081 + 154.7041 ≈ 64.08 across and
        // about 64.08 down, so the square becomes a diamond on the ring's centre.
        g.transform(new AffineTransform(-0.7071f, 0.7071f, -0.7071f, -0.7071f, 154.7041f, 64.0822f));
        // White goes down before the ring, which covers its outer part: its half diagonal of
        // 53.913 * 0.7071 ≈ 38.1 passes the hole's 91.596 - 64.081 = 27.5 but stays inside the
        // outer edge at 48.7.
        fillPaint = new Color(255/255f, 255/255f, 255/255f, 255/255f);
        rect = new Rectangle2D.Double(37.124000549316406d, 37.125d, 53.91299819946289d, 53.9119987487793d);
        g.setPaint(fillPaint);
        g.fill(rect);
        g.setTransform(defaultTransform6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(0/255f, 0/255f, 0/255f, 255/255f);
        // The inner diamond runs top, right, bottom, left and the outer one runs top, left,
        // bottom, right, so under the default non-zero winding rule of GeneralPath they cancel and
        // the inner one becomes a hole over the white fill.
        path = new GeneralPath();
        path.moveTo(64.081, 36.566);
        path.lineTo(91.596, 64.081);
        path.lineTo(64.081, 91.596);
        path.lineTo(36.565, 64.081);
        path.lineTo(64.081, 36.566);
        path.moveTo(64.081, 15.353);
        path.lineTo(15.352, 64.081);
        path.lineTo(64.081, 112.809006);
        path.lineTo(112.809006, 64.08101);
        path.lineTo(64.081, 15.353);
        path.lineTo(64.081, 15.353);
        path.closePath();
        g.setPaint(fillPaint);
        g.fill(path);
        g.setTransform(defaultTransform7);
        g.setTransform(defaultTransform5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(0/255f, 0/255f, 0/255f, 255/255f);
        // First of four corner shapes, each a closed outline of curves whose tip reaches a corner
        // of the design box; this one reaches near (1, 1), the point paintIcon places at the
        // icon's top left.
        path = new GeneralPath();
        path.moveTo(47.136, 34.747);
        path.curveTo(44.086002, 31.693, 30.117002, 17.725002, 27.221, 14.832001);
        path.curveTo(32.538002, 9.514001, 35.942, 6.1120005, 40.255, 1.7990007);
        path.curveTo(24.408, 1.802, 15.005, 0.855, 1.272, 0.86);
        path.curveTo(1.266, 15.963, 1.809, 24.882, 1.798, 40.255);
        path.curveTo(5.888, 36.168, 9.348001, 32.703003, 14.403, 27.650002);
        path.curveTo(17.265999, 30.515001, 31.276, 44.525, 34.317, 47.566);
        path.lineTo(47.136, 34.747);
        path.closePath();
        g.setPaint(fillPaint);
        g.fill(path);
        g.setTransform(defaultTransform9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(0/255f, 0/255f, 0/255f, 255/255f);
        // Mirror of the top-left shape through the centre, reaching near (127, 127); for example
        // 47.136 + 81.024 = 128.16 and 34.747 + 93.415 = 128.16.
        path = new GeneralPath();
        path.moveTo(81.024, 93.415);
        path.curveTo(84.074005, 96.468, 98.043, 110.436005, 100.939, 113.328);
        path.curveTo(95.622, 118.646, 92.218, 122.05, 87.906006, 126.36301);
        path.curveTo(103.75101, 126.35801, 113.15501, 127.30401, 126.88701, 127.3);
        path.curveTo(126.89401, 112.19701, 126.350006, 103.27901, 126.36201, 87.906006);
        path.curveTo(122.271, 91.992004, 118.812004, 95.45901, 113.757, 100.511);
        path.curveTo(110.894005, 97.648, 96.884, 83.637, 93.843, 80.596);
        path.lineTo(81.024, 93.415);
        path.closePath();
        g.setPaint(fillPaint);
        g.fill(path);
        g.setTransform(defaultTransform10);
        g.setTransform(defaultTransform8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(0/255f, 0/255f, 0/255f, 255/255f);
        // Reaches the bottom-left corner near (1, 127).
        path = new GeneralPath();
        path.moveTo(34.746, 81.026);
        path.curveTo(31.691998, 84.075005, 17.723999, 98.044, 14.831999, 100.938);
        path.curveTo(9.513999, 95.624, 6.110999, 92.217, 1.7979984, 87.90501);
        path.curveTo(1.8019984, 103.753006, 0.85599846, 113.15501, 0.8599984, 126.88701);
        path.curveTo(15.961999, 126.893005, 24.880999, 126.352005, 40.254997, 126.36201);
        path.curveTo(36.168, 122.270004, 32.702995, 118.813, 27.649998, 113.757);
        path.curveTo(30.514997, 110.894005, 44.524998, 96.884, 47.565998, 93.845);
        path.lineTo(34.746, 81.026);
        path.closePath();
        g.setPaint(fillPaint);
        g.fill(path);
        g.setTransform(defaultTransform12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * globalAlpha));
        AffineTransform defaultTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillPaint = new Color(0/255f, 0/255f, 0/255f, 255/255f);
        // Reaches the top-right corner near (127, 1).
        path = new GeneralPath();
        path.moveTo(93.414, 47.136);
        path.curveTo(96.467, 44.086002, 110.435, 30.117002, 113.328, 27.221);
        path.curveTo(118.646, 32.538002, 122.049, 35.942, 126.362, 40.255);
        path.curveTo(126.358, 24.408, 127.304, 15.005001, 127.3, 1.2730026);
        path.curveTo(112.19701, 1.2670026, 103.27901, 1.8100026, 87.906006, 1.7990026);
        path.curveTo(91.992004, 5.888003, 95.45901, 9.349003, 100.511, 14.403003);
        path.curveTo(97.648, 17.267002, 83.637, 31.277004, 80.596, 34.317);
        path.lineTo(93.414, 47.136);
        path.closePath();
        g.setPaint(fillPaint);
        g.fill(path);
        g.setTransform(defaultTransform13);
        g.setTransform(defaultTransform11);
        g.setTransform(defaultTransform4);
        g.setTransform(defaultTransform3);
        g.setTransform(defaultTransform2);
        g.setTransform(defaultTransform1);
        // This final restore returns the caller's transform from entry; the composite installed
        // above stays on g.
        g.setTransform(defaultTransform);
    }
    
    /**
     * paintIcon shifts by this origin after scaling, so design point (1, 1) lands on x, y.
     */
    public static int getOrigX() {
        return 1;
    }
    
    public static int getOrigY() {
        return 1;
    }
    
    public static int getOrigWidth() {
        return 127;
    }
    
    public static int getOrigHeight() {
        return 127;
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
        // negative value makes it negative, flipping the drawing about x, y.
        width = newDimension.width;
        height = newDimension.height;
    }
    
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing on a copy from create keeps the antialiasing hint, transforms and composite that
        // paint leaves behind off the caller's Graphics; dispose releases the copy.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // The smaller ratio keeps the picture square: with setDimension(64, 32), coef1 = 64/127 ≈
        // 0.504 and coef2 = 32/127 ≈ 0.252, so coef = 0.252 and about 32 by 32 pixels are drawn
        // from x, y, leaving the rest of the width empty.
        double coef1 = (double)this.width / (double)getOrigWidth();
        double coef2 = (double)this.height / (double)getOrigHeight();
        // Order matters: the earlier translate by x, y is in pixels, while this shift by the
        // origin comes after scale and so is in design units.
        double coef = Math.min(coef1, coef2);g2d.scale(coef, coef);g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
