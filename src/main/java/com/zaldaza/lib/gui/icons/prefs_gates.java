/*
 * Draws a fixed 128-by-128 vector picture with Java2D and exposes it as a resizable Flamingo icon.
 * The static paint method fills a stack of flat-colored shapes, each one drawn over the ones
 * before it, and scales every layer's opacity by any source-over alpha already set on the graphics
 * context. paintIcon wraps that drawing: it works on a copy of the caller's graphics, turns on
 * antialiasing, moves to the requested corner and scales uniformly so the 128-unit picture fits
 * the size last passed to setDimension, then calls paint. The width and height fields start at 128
 * and are the only instance state.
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
import java.awt.MultipleGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds no drawing state of its own; the shapes live in the static paint method, so setDimension
 * only changes how large paintIcon scales them.
 */
public class prefs_gates implements ResizableIcon {
    /**
     * Paints <b>prefs_gates</b> icon in the specified graphics context.
     *
     * @param g2d Graphics context.
     */
    public static void paint(Graphics2D g2d) {
        // shape and path are reused across layers, and path is rebuilt before each fill; rect is
        // used only by the first layer.
        Shape shape = null;
        GeneralPath path = null;
        Rectangle2D rect = null;
        // Defaults to fully opaque when the caller's composite is not a source-over
        // AlphaComposite, so layers then draw at alpha 1.0.
        float origAlpha = 1.0f;
        Composite origComposite = g2d.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            // Only a SRC_OVER rule contributes its alpha; other rules keep origAlpha at 1.0 rather
            // than adopting an alpha meant for a different blend rule.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved first and restored as the very last step, so whatever transforms the layers push,
        // the caller's transform is back in place when paint returns.
        AffineTransform defaultTransform_ = g2d.getTransform();
        // Each layer sets a composite of 1.0 times origAlpha; with a caller alpha of 0.5 every
        // shape below is drawn half transparent.
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__0 = g2d.getTransform();
        // Shapes are written with x from -151 to -23 and y from 153 to 281; shifting by (151,
        // -153) maps them onto 0..128 in both axes, matching getOrigWidth and getOrigHeight.
        g2d.transform(new AffineTransform(1, 0, 0, 1, 151, -153));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__1 = g2d.getTransform();
        // An identity matrix, so this nesting level changes nothing but keeps the save-transform,
        // draw, restore pattern uniform.
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__2 = g2d.getTransform();
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The gradient carries its own mirroring transform (x negated, then shifted), so its end
        // points are given in that flipped space rather than in the rectangle's coordinates.
        LinearGradientPaint gradient = new LinearGradientPaint(
                new Point2D.Double(-451.0, 519.0), new Point2D.Double(-323.0, 519.0),
                new float[] { 0.0f, 1.0f },
                new Color[] { new Color(255, 255, 255, 0), new Color(255, 255, 255, 0) },
                MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1, 0, 0, 1, -474.0, -302));
        // Covers the whole 128-by-128 area after the outer shift, as the bottom layer beneath
        // every colored shape.
        rect = new Rectangle2D.Double(-151.0, 152.85000610351563, 128.0, 128.30000305175781);
        g2d.setPaint(gradient);
        g2d.fill(rect);
        // Restores are done in reverse order of the saves, unwinding the nested transforms one
        // level at a time.
        g2d.setTransform(defaultTransform__2);
        g2d.setTransform(defaultTransform__1);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__3 = g2d.getTransform();
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__4 = g2d.getTransform();
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__5 = g2d.getTransform();
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        Color color1 = new Color(77, 103, 142, 255);
        // Upper-right region: bounded above by the top edge at y 153 and on the right by x -23,
        // closed below by a curve that dips toward y 240.
        path = new GeneralPath();
        path.moveTo(-117.95294, 240.7334);
        path.curveTo(-97.34717, 240.86737, -73.41901, 238.34058, -48.036438, 230.195);
        path.curveTo(-39.006775, 227.2973, -30.598022, 223.94945, -23.0, 220.43529);
        path.lineTo(-23.0, 153.0);
        path.lineTo(-108.791176, 153.0);
        path.curveTo(-116.09818, 176.87537, -121.700134, 207.3808, -117.95294, 240.7334);
        path.closePath();
        g2d.setPaint(color1);
        g2d.fill(path);
        g2d.setTransform(defaultTransform__5);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__6 = g2d.getTransform();
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Lower-right region, filling from the curved boundary near y 221 to 241 down to the
        // bottom edge at y 281.
        Color color2 = new Color(205, 237, 252, 255);
        path = new GeneralPath();
        path.moveTo(-22.999603, 221.52052);
        path.curveTo(-31.003143, 225.201, -39.380737, 228.46735, -47.73047, 231.14746);
        path.curveTo(-69.73535, 238.20898, -92.7124, 241.75293, -116.34766, 241.75293);
        path.curveTo(-116.51068, 241.75293, -116.67444, 241.74915, -116.837524, 241.74878);
        path.curveTo(-115.82611, 250.25562, -114.24603, 258.63977, -112.08154, 266.88477);
        path.curveTo(-110.867676, 271.50977, -109.453125, 276.14746, -107.876465, 280.6709);
        path.lineTo(-108.95776, 281.04773);
        path.lineTo(-23.0, 281.0);
        path.lineTo(-22.999603, 221.52052);
        path.closePath();
        g2d.setPaint(color2);
        g2d.fill(path);
        g2d.setTransform(defaultTransform__6);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__7 = g2d.getTransform();
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Lower-left region between the left edge at x -151 and the curve that runs down to about
        // x -110 at the bottom.
        Color color3 = new Color(108, 199, 233, 255);
        path = new GeneralPath();
        // The long run of short curves traces the same boundary point by point so this region
        // meets its neighbours without a gap.
        path.moveTo(-151.0, 239.43867);
        path.lineTo(-151.0, 281.0);
        path.lineTo(-109.86011, 281.04773);
        path.curveTo(-111.414795, 276.5641, -112.81409, 271.97205, -114.01611, 267.39258);
        path.curveTo(-116.22577, 258.9756, -117.832825, 250.41626, -118.8537, 241.73175);
        path.curveTo(-118.85431, 241.73175, -118.85498, 241.73169, -118.85559, 241.73169);
        path.curveTo(-120.04913, 241.71912, -121.244385, 241.6969, -122.4411, 241.66632);
        path.curveTo(-122.513855, 241.66449, -122.58661, 241.66278, -122.659424, 241.66083);
        path.curveTo(-123.795105, 241.63074, -124.93213, 241.59253, -126.07062, 241.54626);
        path.curveTo(-126.22241, 241.54016, -126.37427, 241.53357, -126.52612, 241.5271);
        path.curveTo(-127.59412, 241.48169, -128.66309, 241.43005, -129.73352, 241.37036);
        path.curveTo(-129.98236, 241.35657, -130.2315, 241.34106, -130.48041, 241.32648);
        path.curveTo(-131.46515, 241.2685, -132.45038, 241.20685, -133.43713, 241.13678);
        path.curveTo(-133.80133, 241.11108, -134.16608, 241.08179, -134.53052, 241.05444);
        path.curveTo(-135.4184, 240.98743, -136.30646, 240.9195, -137.19592, 240.84271);
        path.curveTo(-137.6958, 240.79974, -138.19653, 240.75092, -138.6969, 240.7049);
        path.curveTo(-139.46332, 240.6341, -140.22949, 240.56512, -140.99707, 240.48712);
        path.curveTo(-141.70996, 240.41492, -142.4242, 240.33392, -143.13806, 240.25537);
        path.curveTo(-143.70941, 240.19238, -144.27997, 240.13397, -144.85193, 240.06702);
        path.curveTo(-146.15558, 239.91455, -147.4607, 239.75262, -148.76758, 239.5791);
        path.lineTo(-151.0, 239.43867);
        path.closePath();
        g2d.setPaint(color3);
        g2d.fill(path);
        g2d.setTransform(defaultTransform__7);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__8 = g2d.getTransform();
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Upper-left region filled opaque white, covering the left part above the curve near y
        // 238.
        Color color4 = new Color(255, 255, 255, 255);
        path = new GeneralPath();
        path.moveTo(-148.50488, 237.59668);
        path.curveTo(-146.59271, 237.85034, -144.68524, 238.07233, -142.77985, 238.28119);
        path.curveTo(-142.35864, 238.32703, -141.93695, 238.3761, -141.51611, 238.41974);
        path.curveTo(-139.88086, 238.59058, -138.24933, 238.73859, -136.61932, 238.8764);
        path.curveTo(-135.82892, 238.94244, -135.03882, 239.00574, -134.2497, 239.06396);
        path.curveTo(-133.25891, 239.13812, -132.27014, 239.2002, -131.28137, 239.26208);
        path.curveTo(-129.75739, 239.3559, -128.2351, 239.43927, -126.716064, 239.50433);
        path.curveTo(-126.44061, 239.51636, -126.16559, 239.52625, -125.89026, 239.53735);
        path.curveTo(-123.61676, 239.62708, -121.34827, 239.68793, -119.08618, 239.71423);
        path.lineTo(-119.08618, 239.71423);
        // This curve sweeps from near y 240 up to the top edge at about x -110, forming the right
        // side of the white region.
        path.curveTo(-122.04846, 211.95691, -118.956055, 182.87149, -109.85138, 152.9993);
        path.lineTo(-151.0, 153.0);
        path.lineTo(-151.0, 237.21703);
        path.lineTo(-148.50488, 237.59668);
        path.closePath();
        g2d.setPaint(color4);
        g2d.fill(path);
        g2d.setTransform(defaultTransform__8);
        // Drops out of the group that held the four colored regions, back to the level saved
        // before it.
        g2d.setTransform(defaultTransform__4);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__9 = g2d.getTransform();
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Drawn after the four regions so its dark strokes sit on top and cover the seams where
        // those regions meet.
        Color color5 = new Color(37, 55, 70, 255);
        path = new GeneralPath();
        // One closed outline that runs out along each dividing curve and back along a parallel one
        // about two units away, turning both curves into a filled band.
        path.moveTo(-47.73047, 231.14746);
        path.curveTo(-39.34613, 228.45624, -31.033997, 225.22015, -22.999573, 221.52051);
        path.lineTo(-22.999634, 219.31653);
        path.curveTo(-31.219849, 223.14441, -39.742615, 226.48334, -48.341797, 229.24316);
        path.curveTo(-70.3703, 236.31268, -93.3855, 239.81299, -117.06824, 239.7406);
        path.curveTo(-120.0603, 211.98181, -116.94641, 182.9035, -107.756836, 153.0);
        path.lineTo(-109.85138, 152.99933);
        path.curveTo(-118.96759, 182.88873, -122.04962, 211.94183, -119.08569, 239.71423);
        path.curveTo(-128.7901, 239.6015, -138.60107, 238.91052, -148.50488, 237.59668);
        path.lineTo(-148.76758, 239.5791);
        path.curveTo(-138.69666, 240.91608, -128.7207, 241.62756, -118.8537, 241.73175);
        path.curveTo(-117.832825, 250.41626, -116.22577, 258.9756, -114.01611, 267.39258);
        path.curveTo(-112.78906, 272.06738, -111.35889, 276.75684, -109.76514, 281.3291);
        path.lineTo(-107.876465, 280.6709);
        path.curveTo(-109.453125, 276.14746, -110.867676, 271.50977, -112.08154, 266.88477);
        path.curveTo(-114.24542, 258.64197, -115.8244, 250.25745, -116.83429, 241.74884);
        path.curveTo(-116.67224, 241.74915, -116.50964, 241.75293, -116.34766, 241.75293);
        path.curveTo(-92.7124, 241.75293, -69.73535, 238.20898, -47.73047, 231.14746);
        path.closePath();
        g2d.setPaint(color5);
        g2d.fill(path);
        g2d.setTransform(defaultTransform__9);
        g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__10 = g2d.getTransform();
        g2d.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Same color as the dividing strokes, drawn last so it lies over everything else.
        Color color6 = new Color(37, 55, 70, 255);
        path = new GeneralPath();
        // An L-shaped band: about 4 units wide up the left edge (x -151 to -147) and along the
        // bottom (y 277 to 281), closed back to the top of the left strip.
        path.moveTo(-147.12354, 153.0);
        path.lineTo(-151.0, 153.0);
        path.lineTo(-151.0, 281.0);
        path.lineTo(-23.0, 281.0);
        path.lineTo(-23.0, 277.0796);
        path.lineTo(-147.0, 277.0796);
        path.closePath();
        g2d.setPaint(color6);
        g2d.fill(path);
        g2d.setTransform(defaultTransform__10);
        g2d.setTransform(defaultTransform__3);
        g2d.setTransform(defaultTransform__0);
        // Restoring the outermost saved transform returns the context to exactly the transform it
        // had on entry.
        g2d.setTransform(defaultTransform_);
    }


    /**
     * Initialised from getOrigWidth, so an icon never given a dimension reports and draws at 128.
     */
    int width = getOrigWidth();


    int height = getOrigHeight();


    /**
     * Returns X of bounding box of original image.
     *
     * @return X of bounding box of original image.
     */
    public static int getOrigX() {
        return 0;
    }


    /**
     * Returns Y of bounding box of original image.
     *
     * @return Y of bounding box of original image.
     */
    public static int getOrigY() {
        return 0;
    }


    /**
     * Returns width of bounding box of original image.
     *
     * @return Width of bounding box of original image.
     */
    public static int getOrigWidth() {
        return 128;
    }


    /**
     * Returns height of bounding box of original image.
     *
     * @return Height of bounding box of original image.
     */
    public static int getOrigHeight() {
        return 128;
    }


    public int getIconHeight() {
        return height;
    }


    public int getIconWidth() {
        return width;
    }


    /**
     * Reads both fields of newDimension directly, so a null argument throws NullPointerException;
     * the values are not checked, and zero or negative sizes pass straight into the scale factor
     * in paintIcon.
     */
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }


    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the hint, translation and scale below do not stay on the caller's
        // graphics; the copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the origin to (x, y) before scaling, so the offset is in device pixels rather than
        // in icon units.
        g2d.translate(x, y);
        // Ratio of requested size to the 128-unit picture; setting a dimension of 64 by 32 gives
        // 0.5 and 0.25.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the picture square: with 64 by 32 the factor is 0.25, so
        // it is drawn 32 by 32 in the top-left of the requested area rather than stretched.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // getOrigX and getOrigY are both 0, so this shift is a no-op here.
        g2d.translate(-getOrigX(), -getOrigY());
        // Called only after the translate and scale, so paint can draw in its fixed 128-unit
        // coordinates.
        prefs_gates.paint(g2d);
        g2d.dispose();
    }

}
