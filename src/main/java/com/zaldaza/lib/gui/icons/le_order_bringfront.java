/*
 * Draws a fixed 128 by 128 vector picture with Java2D and offers it as a Flamingo resizable icon.
 * The static paint method first fills the whole square with a gradient. It then draws two white
 * panels with teal borders, one top-left and one bottom-right, and last a solid light teal panel
 * across the middle that overlaps both. paintIcon works on a copy of the caller's graphics, scales
 * it evenly from the 128-unit design box to the size last given to setDimension, and hands it to
 * paint. Each drawing step saves the transform before it and restores it after, so paint returns
 * the transform unchanged.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_order_bringfront implements ResizableIcon {
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath generalPath = null;
        Paint paint = null;
        Stroke stroke = null;
        // Starts at full opacity. It is replaced only when the incoming composite is an
        // AlphaComposite with the SRC_OVER rule. Every layer below multiplies its own 1.0 by this
        // value, so a caller drawing at alpha 0.5 gets every shape at 0.5. Any other composite is
        // simply overwritten, and paint leaves the last SRC_OVER setting in place on return.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the final line can put the caller's transform back however the nested layers
        // below change it.
        AffineTransform defaultTransform = g.getTransform();
        
        //  layer 1 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        // Each layer stores the current transform and then applies an identity matrix. The stored
        // transforms are restored in reverse order further down, which keeps the nesting balanced.
        AffineTransform graphicsTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        
        //  layer 2 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        //  layer 3 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        //  _0 (draw)
        paint = new LinearGradientPaint(new Point2D.Double(0.0, 64.0), new Point2D.Double(128.0, 64.0), new float[] {0.0f, 1.0f}, new Color[] {new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Covers the full 0 to 128 design square, the same box that getOrigWidth and getOrigHeight
        // report.
        shape = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
        g.setPaint(paint);
        g.fill(shape);
        // Ends the gradient layer. The next line drops back one more level before the panel groups
        // begin.
        g.setTransform(graphicsTransform1);
        
        //  layer 2 (draw)
        g.setTransform(graphicsTransform0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        //  layer 3 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        //  layer 4 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        //  layer 5 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Opaque white backing for the top-left panel, roughly x 3.2 to 71.8 and y 3.2 to 56.4. It
        // is filled before the teal border so the border lands on top of its edge.
        paint = new Color(255, 255, 255, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(5.25, 3.972168);
        generalPath.curveTo(10.164551, 4.0185547, 20.198242, 4.101074, 29.405273, 4.101074);
        generalPath.lineTo(44.92578, 4.099121);
        generalPath.lineTo(71.83887, 3.2163086);
        generalPath.lineTo(70.37207, 56.151855);
        generalPath.lineTo(44.805176, 56.29492);
        generalPath.lineTo(29.405273, 56.29492);
        generalPath.curveTo(19.245117, 56.29492, 7.838379, 56.390137, 3.2045898, 56.433105);
        generalPath.lineTo(5.25, 3.972168);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(graphicsTransform5);
        
        //  _0 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Teal border of the top-left panel, built from two subpaths: an inner edge starting here
        // and an outer edge starting at the next moveTo. The inner one runs down, left, up, right,
        // and the outer one runs left, down, right, up. Because they wind in opposite directions,
        // the default non-zero rule of GeneralPath leaves the inside hollow, and the white backing
        // shows through.
        paint = new Color(60, 188, 160, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(68.60041, 6.471363);
        generalPath.lineTo(67.31056, 53.022217);
        generalPath.lineTo(44.8229, 53.14799);
        generalPath.lineTo(29.405323, 53.14799);
        generalPath.curveTo(21.15543, 53.14799, 12.086012, 53.210636, 6.4777603, 53.25727);
        generalPath.lineTo(8.275635, 7.146389);
        generalPath.curveTo(13.664982, 7.1920376, 21.81514, 7.247942, 29.405323, 7.247942);
        generalPath.lineTo(44.8229, 7.247942);
        generalPath.lineTo(44.926098, 7.247942);
        generalPath.lineTo(45.029247, 7.2445416);
        generalPath.lineTo(68.60041, 6.471363);
        // Outer edge of the border, reaching from about x 0 to 75 and y 0 to 59.6, a little beyond
        // the white backing on every side.
        generalPath.moveTo(73.9104, -8.1E-6);
        generalPath.lineTo(44.8229, 0.9541169);
        generalPath.lineTo(29.405323, 0.9541169);
        generalPath.curveTo(16.530247, 0.9541169, 2.2246723, 0.79486686, 2.2246723, 0.79486686);
        generalPath.lineTo(-2.6226044E-6, 57.852093);
        generalPath.lineTo(1.1119723, 59.60039);
        generalPath.curveTo(1.1119723, 59.60039, 16.212421, 59.44182, 29.405323, 59.44182);
        generalPath.lineTo(44.8229, 59.44182);
        generalPath.lineTo(73.43335, 59.28189);
        generalPath.lineTo(75.023094, 1.9075432);
        generalPath.lineTo(73.9104, -8.1E-6);
        generalPath.lineTo(73.9104, -8.1E-6);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        // Unwinds the top-left group back to the transform saved before its outer layer, ready for
        // the next group.
        g.setTransform(graphicsTransform6);
        g.setTransform(graphicsTransform4);
        g.setTransform(graphicsTransform3);
        
        //  layer 2 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        //  layer 3 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        //  layer 4 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Same panel as the top-left one, shifted about 52.98 right and 68.40 down. For example,
        // 5.25 becomes 58.227 and 3.972 becomes 72.372. Its outer border reaches x 128.0 and y
        // 127.99999, the edges of the design square.
        paint = new Color(255, 255, 255, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(58.22705, 72.37207);
        generalPath.curveTo(63.1416, 72.41797, 73.174805, 72.5, 82.381836, 72.5);
        generalPath.lineTo(97.90332, 72.49902);
        generalPath.lineTo(124.81543, 71.61621);
        generalPath.lineTo(123.34863, 124.55176);
        generalPath.lineTo(97.78223, 124.69531);
        generalPath.lineTo(82.381836, 124.69531);
        generalPath.curveTo(72.22168, 124.69531, 60.81543, 124.79004, 56.18164, 124.83301);
        generalPath.lineTo(58.22705, 72.37207);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(graphicsTransform9);
        
        //  _0 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(60, 188, 160, 255);
        generalPath = new GeneralPath();
        // Inner edge of the bottom-right border. It keeps the opposite winding to the outer edge
        // that starts at the next moveTo, so this ring is hollow as well.
        generalPath.moveTo(121.57732, 74.87099);
        generalPath.lineTo(120.28748, 121.42182);
        generalPath.lineTo(97.7998, 121.547615);
        generalPath.lineTo(82.38225, 121.547615);
        generalPath.curveTo(74.132355, 121.547615, 65.06291, 121.61025, 59.454662, 121.656876);
        generalPath.lineTo(61.252537, 75.54601);
        generalPath.curveTo(66.641884, 75.59166, 74.79205, 75.64756, 82.38225, 75.64756);
        generalPath.lineTo(97.7998, 75.64756);
        generalPath.lineTo(97.903, 75.64756);
        generalPath.lineTo(98.00615, 75.644165);
        generalPath.lineTo(121.57732, 74.87099);
        generalPath.moveTo(126.88732, 68.39961);
        generalPath.lineTo(97.7998, 69.35374);
        generalPath.lineTo(82.38225, 69.35374);
        generalPath.curveTo(69.50715, 69.35374, 55.201572, 69.19449, 55.201572, 69.19449);
        generalPath.lineTo(52.9769, 126.25172);
        generalPath.lineTo(54.088898, 127.99999);
        generalPath.curveTo(54.088898, 127.99999, 69.18935, 127.84144, 82.38225, 127.84144);
        generalPath.lineTo(97.7998, 127.84144);
        generalPath.lineTo(126.41027, 127.68149);
        generalPath.lineTo(128.0, 70.30717);
        generalPath.lineTo(126.88732, 68.39961);
        generalPath.lineTo(126.88732, 68.39961);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        // These three restores close the bottom-right group in reverse order of the saves taken at
        // its start.
        g.setTransform(graphicsTransform10);
        g.setTransform(graphicsTransform8);
        g.setTransform(graphicsTransform7);
        
        //  layer 2 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        //  layer 3 (draw)
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform graphicsTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Solid light teal panel spanning about x 25.5 to 100.6 and y 33.5 to 93.1. It has a
        // single subpath, so it has no hole. Drawn last, it covers the inner corners of both
        // bordered panels wherever they overlap.
        paint = new Color(146, 210, 197, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(70.37001, 34.408405);
        generalPath.lineTo(99.45754, 33.45428);
        generalPath.lineTo(100.57021, 35.361835);
        generalPath.lineTo(98.98048, 92.73617);
        generalPath.lineTo(70.37001, 92.89611);
        generalPath.lineTo(54.952454, 92.89611);
        generalPath.curveTo(41.759556, 92.89611, 26.659107, 93.05467, 26.659107, 93.05467);
        generalPath.lineTo(25.547129, 91.30637);
        generalPath.lineTo(27.77179, 34.249153);
        generalPath.curveTo(27.77179, 34.249153, 42.077366, 34.408405, 54.952454, 34.408405);
        generalPath.lineTo(70.37001, 34.408405);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(graphicsTransform12);
        g.setTransform(graphicsTransform11);
        g.setTransform(graphicsTransform2);
        g.setTransform(graphicsTransform);
        // Final restore to the transform the caller passed in. The intermediate restores just
        // above only move back through transforms that all equal this one.
        g.setTransform(defaultTransform);
    }
    
    /**
     * The design box starts at the origin. paintIcon subtracts these origin values after scaling,
     * so with 0 they do not move anything.
     */
    public static int getOrigX() {
        return 0;
    }
    
    public static int getOrigY() {
        return 0;
    }
    
    /**
     * Size of the design box. paintIcon divides the requested size by it to get the scale factor.
     */
    public static int getOrigWidth() {
        return 128;
    }
    
    public static int getOrigHeight() {
        return 128;
    }
    
    /**
     * Both fields start at the design size, so a fresh icon reports 128 by 128 until setDimension
     * is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();
    
    @Override
    public int getIconHeight() {
        return height;
    }
    
    @Override
    public int getIconWidth() {
        return width;
    }
    
    /**
     * Stores the new size as given, with no checks. A width or height of 0 gives a scale of 0 in
     * paintIcon, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }
    
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so that the antialiasing hint, translation and scale do not leak into
        // the caller's graphics. The copy is disposed once painting ends.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Uses the smaller of the two ratios so the drawing keeps its square shape. For example,
        // at 32 wide and 48 high the ratios are 0.25 and 0.375; 0.25 is chosen, and a 32 by 32
        // picture is drawn at the top-left of the area with no centring.
        double coef1 = (double) this.width / (double)getOrigWidth();
        double coef2 = (double) this.height / (double)getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after scaling, so any origin offset would be in design units; here it is 0, 0.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
