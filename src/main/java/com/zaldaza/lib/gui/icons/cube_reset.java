/*
 * Draws a 128-by-128 vector icon and implements Flamingo's ResizableIcon so the icon can be
 * painted at any size. The drawing shows a corner of two axes, filled white with a black outline,
 * and the letters X, Y and Z. paintIcon works on a copy of the caller's graphics. It turns on
 * antialiasing, moves to the target point and scales evenly so the 128-unit drawing fits the
 * current width and height. It then calls the static paint method, which fills each shape in turn
 * in those 128-unit coordinates. The width and height start at 128 and change only through
 * setDimension.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Keeps a per-instance target size, while all path data and the reference size are static, so
 * every instance draws the same picture at its own scale.
 */
public class cube_reset implements ResizableIcon {
    
    /**
     * Both fields start at the reference size of 128, so an icon whose size was never set reports
     * and paints at 128 by 128.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();
    
    /**
     * Expects g to be already scaled into the 128-unit space, which paintIcon does; calling it on
     * an unscaled Graphics2D draws the icon at 128 device pixels. Shapes are filled in order:
     * white corner, black outline, X, Y, Z. Each later shape paints over the earlier ones where
     * they overlap.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        float origAlpha = 1.0f;
        // The caller's opacity is kept only when its composite is a SRC_OVER AlphaComposite; any
        // other composite leaves origAlpha at 1.0. For example, a caller's SRC_OVER composite at
        // alpha 0.5 makes every shape below draw half transparent.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the last step of this method can hand the caller back the exact transform it
        // passed in.
        AffineTransform origTransform = g.getTransform();
        // Every composite set in this method is SRC_OVER at origAlpha, so all shapes share one
        // opacity.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform outerTransform = g.getTransform();
        // This and the following transforms are identity matrices, since their translations are
        // zero. They only create nested save points; each saved transform is restored after its
        // shape is filled.
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,-0.0f,-0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform axesGroupTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform axesFillTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        
        // axes corner, white fill
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(90.719f,125.862f);
        ((GeneralPath)shape).curveTo(89.061005f,125.861f,86.240005f,125.388f,82.095f,124.416f);
        ((GeneralPath)shape).lineTo(23.411003f,110.065f);
        ((GeneralPath)shape).lineTo(19.382004f,109.107f);
        ((GeneralPath)shape).lineTo(18.476004f,105.090004f);
        ((GeneralPath)shape).lineTo(4.16f,46.547f);
        ((GeneralPath)shape).curveTo(1.7289999f,38.559002f,2.3389997f,36.887f,2.7889998f,36.28f);
        ((GeneralPath)shape).curveTo(3.521f,34.947f,4.95f,34.096f,6.481f,34.096f);
        ((GeneralPath)shape).curveTo(6.632f,34.096f,6.784f,34.104f,6.937f,34.121002f);
        ((GeneralPath)shape).curveTo(7.0699997f,34.135002f,7.194f,34.159f,7.31f,34.186f);
        ((GeneralPath)shape).curveTo(7.398f,34.172f,7.488f,34.165f,7.578f,34.165f);
        ((GeneralPath)shape).curveTo(8.42f,34.165f,9.83f,34.165f,11.642f,41.690002f);
        ((GeneralPath)shape).lineTo(25.352001f,97.713f);
        ((GeneralPath)shape).lineTo(66.622f,56.052f);
        ((GeneralPath)shape).curveTo(73.317f,49.015f,74.454f,49.015f,75.207f,49.015f);
        ((GeneralPath)shape).curveTo(75.502f,49.015f,75.785f,49.086f,76.033f,49.218f);
        ((GeneralPath)shape).curveTo(76.034f,49.218f,76.034f,49.218f,76.034f,49.218f);
        ((GeneralPath)shape).curveTo(76.99799f,49.218f,77.826996f,49.538f,78.42999f,50.144997f);
        ((GeneralPath)shape).curveTo(78.980995f,50.695995f,79.29599f,51.443996f,79.341995f,52.306995f);
        ((GeneralPath)shape).curveTo(79.370995f,52.797997f,79.297f,53.347996f,79.113f,53.979996f);
        ((GeneralPath)shape).curveTo(78.736f,55.595997f,74.769f,59.794994f,72.438995f,62.146996f);
        ((GeneralPath)shape).lineTo(31.586994f,103.392f);
        ((GeneralPath)shape).lineTo(86.866f,116.909f);
        ((GeneralPath)shape).curveTo(90.253f,117.537994f,94.298996f,118.819f,94.342995f,121.284996f);
        ((GeneralPath)shape).curveTo(94.59599f,122.64f,94.160995f,124.062f,93.18099f,125.04099f);
        ((GeneralPath)shape).curveTo(92.632f,125.624f,91.917f,125.862f,90.719f,125.862f);
        ((GeneralPath)shape).lineTo(90.719f,125.862f);
        ((GeneralPath)shape).closePath();
        // Opaque white; any transparency comes only from the composite set above.
        g.setPaint(new Color(255, 255, 255, 255));
        g.fill(shape);
        // Drops any transform applied for the fill, so the outline starts from the same base as
        // the fill.
        g.setTransform(axesFillTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform axesOutlineTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        
        // axes corner, black outline
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(6.481f,35.597f);
        ((GeneralPath)shape).curveTo(6.578f,35.597f,6.676f,35.602f,6.775f,35.613f);
        ((GeneralPath)shape).curveTo(6.978f,35.634f,7.166f,35.704998f,7.355f,35.768997f);
        ((GeneralPath)shape).curveTo(7.426f,35.698997f,7.501f,35.665997f,7.577f,35.665997f);
        ((GeneralPath)shape).curveTo(8.647f,35.665997f,10.183001f,42.041996f,10.183001f,42.041996f);
        ((GeneralPath)shape).lineTo(24.532001f,100.673f);
        ((GeneralPath)shape).lineTo(67.687f,57.108997f);
        ((GeneralPath)shape).curveTo(73.042f,51.481f,74.7f,50.516f,75.20699f,50.516f);
        ((GeneralPath)shape).curveTo(75.47199f,50.516f,75.423f,50.779f,75.423f,50.779f);
        ((GeneralPath)shape).curveTo(75.63799f,50.738f,75.841995f,50.718998f,76.034f,50.718998f);
        ((GeneralPath)shape).curveTo(76.59599f,50.718998f,77.05399f,50.887997f,77.367f,51.204f);
        ((GeneralPath)shape).curveTo(77.647995f,51.484997f,77.81799f,51.885f,77.84499f,52.386997f);
        ((GeneralPath)shape).curveTo(77.866f,52.747997f,77.79399f,53.149f,77.673996f,53.563995f);
        ((GeneralPath)shape).curveTo(77.314995f,55.094994f,71.375f,61.092995f,71.375f,61.092995f);
        ((GeneralPath)shape).lineTo(28.658f,104.21999f);
        ((GeneralPath)shape).lineTo(46.241f,108.52f);
        ((GeneralPath)shape).lineTo(86.512f,118.367f);
        ((GeneralPath)shape).curveTo(86.512f,118.367f,93.039f,119.583f,92.840004f,121.42f);
        ((GeneralPath)shape).curveTo(93.065f,122.340996f,92.79301f,123.312f,92.123f,123.980995f);
        ((GeneralPath)shape).curveTo(91.998f,124.105995f,91.841f,124.363f,90.719f,124.363f);
        ((GeneralPath)shape).curveTo(89.499f,124.363f,87.138f,124.059f,82.438f,122.957f);
        ((GeneralPath)shape).lineTo(40.17f,112.618f);
        ((GeneralPath)shape).lineTo(23.766998f,108.607994f);
        ((GeneralPath)shape).lineTo(20.638998f,107.86399f);
        ((GeneralPath)shape).lineTo(19.938997f,104.759995f);
        ((GeneralPath)shape).lineTo(5.617f,46.191f);
        ((GeneralPath)shape).curveTo(5.617f,46.191f,3.1660001f,38.129f,4.0490003f,37.109f);
        ((GeneralPath)shape).curveTo(4.507f,36.176f,5.457f,35.597f,6.481f,35.597f);
        ((GeneralPath)shape).moveTo(6.481f,32.597f);
        ((GeneralPath)shape).curveTo(4.4630003f,32.597f,2.576f,33.688f,1.559f,35.409f);
        ((GeneralPath)shape).curveTo(0.785f,36.393f,0.07300007f,38.245f,2.7220001f,46.983f);
        ((GeneralPath)shape).lineTo(17.018f,105.44701f);
        ((GeneralPath)shape).lineTo(17.712f,108.52401f);
        ((GeneralPath)shape).lineTo(18.124f,110.34901f);
        ((GeneralPath)shape).lineTo(19.944f,110.783005f);
        ((GeneralPath)shape).lineTo(23.072f,111.52701f);
        ((GeneralPath)shape).lineTo(39.457f,115.532005f);
        ((GeneralPath)shape).lineTo(81.724f,125.87f);
        ((GeneralPath)shape).curveTo(86.011f,126.876f,88.944f,127.362f,90.718f,127.362f);
        ((GeneralPath)shape).curveTo(92.331f,127.362f,93.427f,126.964f,94.272f,126.072f);
        ((GeneralPath)shape).curveTo(95.538f,124.809f,96.128006f,122.955f,95.845f,121.163f);
        ((GeneralPath)shape).curveTo(95.759f,118.433f,92.836f,116.507f,87.144f,115.434006f);
        ((GeneralPath)shape).lineTo(46.952995f,105.60701f);
        ((GeneralPath)shape).lineTo(34.518997f,102.56601f);
        ((GeneralPath)shape).lineTo(73.506f,63.20501f);
        ((GeneralPath)shape).curveTo(79.81f,56.83901f,80.406f,55.02201f,80.576f,54.32401f);
        ((GeneralPath)shape).curveTo(80.79099f,53.555008f,80.877f,52.86401f,80.839f,52.21001f);
        ((GeneralPath)shape).curveTo(80.774994f,50.992012f,80.307f,49.90401f,79.487f,49.08501f);
        ((GeneralPath)shape).curveTo(78.687f,48.28201f,77.590996f,47.80601f,76.374f,47.73101f);
        ((GeneralPath)shape).curveTo(76.008f,47.59201f,75.613f,47.51801f,75.207f,47.51801f);
        ((GeneralPath)shape).curveTo(75.206f,47.51801f,75.205f,47.51801f,75.205f,47.51801f);
        ((GeneralPath)shape).curveTo(73.724f,47.51801f,72.161f,48.05801f,65.534004f,55.021008f);
        ((GeneralPath)shape).lineTo(26.172f,94.756f);
        ((GeneralPath)shape).lineTo(13.097f,41.329f);
        ((GeneralPath)shape).curveTo(11.353001f,34.086f,9.752f,32.666f,7.578f,32.666f);
        ((GeneralPath)shape).lineTo(7.578f,32.666f);
        ((GeneralPath)shape).curveTo(7.514f,32.666f,7.451f,32.668f,7.388f,32.671f);
        ((GeneralPath)shape).curveTo(7.294f,32.654003f,7.195f,32.640003f,7.091f,32.629f);
        ((GeneralPath)shape).curveTo(6.894f,32.608f,6.687f,32.597f,6.481f,32.597f);
        ((GeneralPath)shape).lineTo(6.481f,32.597f);
        ((GeneralPath)shape).closePath();
        // Opaque black, shared by the outline and all three letters.
        g.setPaint(new Color(0, 0, 0, 255));
        g.fill(shape);
        g.setTransform(axesOutlineTransform);
        
        // Goes back to the state saved before the axes layers. The letter groups then nest from
        // the same base rather than from the outline's inner layer.
        g.setTransform(axesGroupTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform xGroupTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform xLayerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        
        // letter X
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(37.865f,40.323f);
        ((GeneralPath)shape).lineTo(34.205f,33.003002f);
        ((GeneralPath)shape).curveTo(32.705f,30.183002f,31.745003f,28.084002f,30.605001f,25.743002f);
        ((GeneralPath)shape).lineTo(30.485f,25.743002f);
        ((GeneralPath)shape).curveTo(29.645f,28.083002f,28.625f,30.183002f,27.305f,33.003002f);
        ((GeneralPath)shape).lineTo(24.005001f,40.323f);
        ((GeneralPath)shape).lineTo(13.566f,40.323f);
        ((GeneralPath)shape).lineTo(25.265999f,19.864002f);
        ((GeneralPath)shape).lineTo(13.986f,-0.116f);
        ((GeneralPath)shape).lineTo(24.486f,-0.116f);
        ((GeneralPath)shape).lineTo(28.026001f,7.264f);
        ((GeneralPath)shape).curveTo(29.226002f,9.724f,30.126001f,11.704f,31.086f,13.983999f);
        ((GeneralPath)shape).lineTo(31.206001f,13.983999f);
        ((GeneralPath)shape).curveTo(32.166f,11.403999f,32.946003f,9.603999f,33.966f,7.2639995f);
        ((GeneralPath)shape).lineTo(37.386f,-0.11600065f);
        ((GeneralPath)shape).lineTo(47.826f,-0.11600065f);
        ((GeneralPath)shape).lineTo(36.426003f,19.623f);
        ((GeneralPath)shape).lineTo(48.426003f,40.322f);
        ((GeneralPath)shape).lineTo(37.865f,40.322f);
        ((GeneralPath)shape).closePath();
        g.setPaint(new Color(0, 0, 0, 255));
        g.fill(shape);
        g.setTransform(xLayerTransform);
        
        // Each letter restores its group transform before the next group saves its own, so the
        // letters never stack transforms on one another.
        g.setTransform(xGroupTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform yGroupTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform yLayerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        
        // letter Y
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(83.962f,64.823f);
        ((GeneralPath)shape).lineTo(83.962f,48.263f);
        ((GeneralPath)shape).lineTo(71.183f,24.385f);
        ((GeneralPath)shape).lineTo(81.682f,24.385f);
        ((GeneralPath)shape).lineTo(85.762f,34.105f);
        ((GeneralPath)shape).curveTo(87.022f,37.045f,87.922005f,39.204998f,88.882f,41.845f);
        ((GeneralPath)shape).lineTo(89.00201f,41.845f);
        ((GeneralPath)shape).curveTo(89.90101f,39.325f,90.86101f,36.985f,92.062004f,34.105003f);
        ((GeneralPath)shape).lineTo(96.142006f,24.385002f);
        ((GeneralPath)shape).lineTo(106.4f,24.385002f);
        ((GeneralPath)shape).lineTo(93.081f,47.964f);
        ((GeneralPath)shape).lineTo(93.081f,64.823f);
        ((GeneralPath)shape).lineTo(83.962f,64.823f);
        ((GeneralPath)shape).closePath();
        g.setPaint(new Color(0, 0, 0, 255));
        g.fill(shape);
        g.setTransform(yLayerTransform);
        
        g.setTransform(yGroupTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform zGroupTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform zLayerTransform = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        
        // letter Z
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(96.985f,122.379f);
        ((GeneralPath)shape).lineTo(116.245f,94.659996f);
        ((GeneralPath)shape).lineTo(116.245f,94.42f);
        ((GeneralPath)shape).lineTo(98.725006f,94.42f);
        ((GeneralPath)shape).lineTo(98.725006f,86.86f);
        ((GeneralPath)shape).lineTo(128.06401f,86.86f);
        ((GeneralPath)shape).lineTo(128.06401f,92.14f);
        ((GeneralPath)shape).lineTo(109.224014f,119.498f);
        ((GeneralPath)shape).lineTo(109.224014f,119.738f);
        ((GeneralPath)shape).lineTo(128.36401f,119.738f);
        ((GeneralPath)shape).lineTo(128.36401f,127.298f);
        ((GeneralPath)shape).lineTo(96.985f,127.298f);
        ((GeneralPath)shape).lineTo(96.985f,122.379f);
        ((GeneralPath)shape).closePath();
        g.setPaint(new Color(0, 0, 0, 255));
        g.fill(shape);
        g.setTransform(zLayerTransform);
        
        // Unwinds the saved transforms in reverse order, ending on the caller's own transform. The
        // composite is not restored and stays SRC_OVER at origAlpha.
        g.setTransform(zGroupTransform);
        g.setTransform(outerTransform);
        g.setTransform(origTransform);
    }
    
    /**
     * paintIcon subtracts this after scaling, so the whole drawing moves one icon unit to the
     * left.
     */
    public static int getOrigX() {
        return 1;
    }
    public static int getOrigY() {
        return 0;
    }
    /**
     * Reference size in icon units. paintIcon divides the current width and height by it to get
     * the scale.
     */
    public static int getOrigWidth() {
        return 128;
    }
    public static int getOrigHeight() {
        return 128;
    }
    
    /**
     * Returns the size last given to setDimension, or 128 if it was never called.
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
     * Takes the new size as given without checks, and a null argument throws NullPointerException.
     * A zero width or height gives a scale of 0 in paintIcon, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension nd) {
        this.width = nd.width;
        this.height = nd.height;
    }
    
    /**
     * Scales by the smaller of the width and height ratios, so the drawing keeps its square shape.
     * For width 64 and height 32: coef1 = 64/128 = 0.5, coef2 = 32/128 = 0.25, coef = 0.25. That
     * gives a 32-by-32 picture at (x, y), with the rest of the 64-pixel width left unpainted on
     * the right.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Requires g to be a Graphics2D, or the cast throws ClassCastException. Drawing on a copy
        // keeps the hint, transform and composite changes made here and in paint off the caller's
        // graphics; the copy is released by dispose below.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels rather than icon units.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after scaling, so this offset is in icon units and grows with the icon size.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
