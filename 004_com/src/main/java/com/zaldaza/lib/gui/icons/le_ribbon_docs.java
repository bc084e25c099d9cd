/*
 * Draws a fixed vector picture and exposes it as a Flamingo resizable icon. The static paint
 * method renders every shape in the picture's own coordinate space, where the page spans roughly x
 * 13 to 83.5 and y 1.6 to 95. paintIcon maps that space onto the requested width and height: it
 * translates to the target point, scales uniformly, shifts by the origin constants, then passes a
 * private copy of the Graphics to paint. setDimension changes only the two size fields that
 * paintIcon and the size getters read, so a new size takes effect on the next paint.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_ribbon_docs implements ResizableIcon {

	/**
	 * Target size in pixels, replaced wholesale by setDimension; a zero width or height makes the
	 * scale in paintIcon zero, so nothing visible is drawn.
	 */
	int width, height;
	
	/**
	 * Starting at the natural size means an icon that is never resized draws at one picture unit
	 * per pixel.
	 */
	public le_ribbon_docs()
	{
		width = getOrigWidth();
		height = getOrigHeight();
	}
	
    /**
     * Shapes paint in order, each over the earlier ones: white page with dark outline, pale
     * rectangle with outline, blue polyline shape over its lower part, radial shading near the top
     * right corner, then the gradient corner shape with a thin outline. Only the transform is put
     * back at the end; paint, stroke and composite stay as last set.
     */
    public static void paint(Graphics2D g2) {
        Shape shape = null;

        // Caller's opacity is read from the current composite only when it is an SRC_OVER
        // AlphaComposite, otherwise it counts as fully opaque; each later setComposite multiplies
        // by it, so a caller alpha of 0.5 draws the whole icon at half opacity.
        float origAlpha = 1.0f;
        Composite origComposite = g2.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        
        
        
        // Saved so the final setTransform can restore the caller's transform after all nested
        // groups.
        AffineTransform defaultTransform = g2.getTransform();
        
        
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_ = g2.getTransform();
        // Each group saves the transform, applies an identity AffineTransform (no shift or scale,
        // so drawing is unchanged) and later restores the saved one; restores run in reverse order
        // of saving.
        g2.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        
        
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform__ = g2.getTransform();
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        
        
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform___ = g2.getTransform();
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        
        
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform____ = g2.getTransform();
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform_____ = g2.getTransform();
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        
        
        
        // Page outline: straight edges down the left, along the bottom and up the right to y
        // 27.314, then a curve back to the top point 56.541,1.586, so the top right corner is cut
        // off.
        Color colorFace4 = new Color(255,255,255,255);
shape = new GeneralPath(); 
((GeneralPath)shape).moveTo(56.541, 1.586);
((GeneralPath)shape).lineTo(52.423, 1.586);
((GeneralPath)shape).lineTo(13.396, 1.586);
((GeneralPath)shape).lineTo(13, 1.586);
((GeneralPath)shape).lineTo(13, 95);
((GeneralPath)shape).lineTo(13.396, 95);
((GeneralPath)shape).lineTo(83.457, 95);
((GeneralPath)shape).lineTo(83.457, 29.81);
((GeneralPath)shape).lineTo(83.457, 27.314);
((GeneralPath)shape).curveTo(66.832, 5.545, 56.541, 1.586, 56.541, 1.586);
((GeneralPath)shape).closePath();
// Filling before drawing puts the 1.5 wide outline on top of the page edge instead of half covered
// by the fill.
g2.setPaint(colorFace4);
g2.fill(shape);

Color colorLine4 = new Color(35,31,32,255);
Stroke stroke = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new GeneralPath(); 
((GeneralPath)shape).moveTo(56.541, 1.586);
((GeneralPath)shape).lineTo(52.423, 1.586);
((GeneralPath)shape).lineTo(13.396, 1.586);
((GeneralPath)shape).lineTo(13, 1.586);
((GeneralPath)shape).lineTo(13, 95);
((GeneralPath)shape).lineTo(13.396, 95);
((GeneralPath)shape).lineTo(83.457, 95);
((GeneralPath)shape).lineTo(83.457, 29.81);
((GeneralPath)shape).lineTo(83.457, 27.314);
((GeneralPath)shape).curveTo(66.832, 5.545, 56.541, 1.586, 56.541, 1.586);
((GeneralPath)shape).closePath();
g2.setPaint(colorLine4);
g2.setStroke(stroke);
g2.draw(shape);
// Ends the page group; the following groups start from the transform saved at that group's start.
g2.setTransform(defaultTransform_____);
g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform defaultTransform_2_ = g2.getTransform();
g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform defaultTransform_3_ = g2.getTransform();
g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

// Quadrilateral whose top edge at y 14.266 sits about 1.2 units left of its bottom edge at y
// 65.563 (16.883 against 18.086), making a slight parallelogram.
Color colorFace1 = new Color(228,238,188,255);
shape = new GeneralPath(); 
((GeneralPath)shape).moveTo(72.635, 65.563);
((GeneralPath)shape).lineTo(18.086, 65.563);
((GeneralPath)shape).lineTo(16.883, 14.266);
((GeneralPath)shape).lineTo(71.433, 14.266);
((GeneralPath)shape).closePath();
g2.setPaint(colorFace1);
g2.fill(shape);

Color colorLine1 = new Color(35,31,32,255);
stroke = new BasicStroke(1.8828f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
shape = new GeneralPath(); 
((GeneralPath)shape).moveTo(72.635, 65.563);
((GeneralPath)shape).lineTo(18.086, 65.563);
((GeneralPath)shape).lineTo(16.883, 14.266);
((GeneralPath)shape).lineTo(71.433, 14.266);
((GeneralPath)shape).closePath();
g2.setPaint(colorLine1);
g2.setStroke(stroke);
g2.draw(shape);
g2.setTransform(defaultTransform_3_);

g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform defaultTransform_4_ = g2.getTransform();
g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

// Open path that starts and ends on the rectangle's bottom edge at y 65.563, rising to peaks at
// 28.917,39.916 and 42.152,22.541; fill closes it implicitly along that edge, while draw strokes
// only the listed segments.
Color colorFace2 = new Color(0,173,238,255);
shape = new GeneralPath(); 
((GeneralPath)shape).moveTo(18.086, 65.563);
((GeneralPath)shape).lineTo(28.917, 39.916);
((GeneralPath)shape).lineTo(30.922, 57.704);
((GeneralPath)shape).lineTo(42.152, 22.541);
((GeneralPath)shape).lineTo(46.967, 60.185);
((GeneralPath)shape).lineTo(54.586, 65.563);
g2.setPaint(colorFace2);
g2.fill(shape);

Color colorLine2 = new Color(35,31,32,255);
stroke = new BasicStroke(1.8828f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
shape = new GeneralPath(); 
((GeneralPath)shape).moveTo(18.086, 65.563);
((GeneralPath)shape).lineTo(28.917, 39.916);
((GeneralPath)shape).lineTo(30.922, 57.704);
((GeneralPath)shape).lineTo(42.152, 22.541);
((GeneralPath)shape).lineTo(46.967, 60.185);
((GeneralPath)shape).lineTo(54.586, 65.563);
g2.setPaint(colorLine2);
g2.setStroke(stroke);
g2.draw(shape);
g2.setTransform(defaultTransform_4_);
// Restores the transform from before the rectangle and polyline groups, which sit inside one outer
// group.
g2.setTransform(defaultTransform_2_);

g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform defaultTransform_5_ = g2.getTransform();
g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

// Centred on 70.79,12.97 with radius 38.791; stops run from opaque grey at 0.1084 to transparent
// white at 0.7685, and with NO_CYCLE every point past the last stop keeps that transparent colour,
// so the shading ends about 29.8 units from the centre.
RadialGradientPaint paint3;
paint3 = new RadialGradientPaint(
	new Point2D.Double(70.79000091552734, 12.966300010681152), 
	38.791f, 
	new Point2D.Double(70.79000091552734, 12.966300010681152), 
	new float[] {0.1084f,0.3082f,0.6237f,0.7685f}, 
	new Color[] {new Color(88,89,91,255),new Color(142,143,144,178),new Color(223,223,224,56),new Color(255,255,255,0)}, 
	MultipleGradientPaint.CycleMethod.NO_CYCLE, 
	MultipleGradientPaint.ColorSpaceType.SRGB, 
	new AffineTransform(1,0,0,1,0,0));;
// Region bounded by the page's curved edge and an arc around 63.765,20.29; the radial paint shows
// only inside this shape, so it shades just the page area around the cut corner.
shape = new GeneralPath(); 
((GeneralPath)shape).moveTo(63.616, 6.17);
((GeneralPath)shape).curveTo(61.438, 4.487, 59.173, 2.966, 56.872, 1.7319999);
((GeneralPath)shape).curveTo(56.839, 1.7159998, 56.808002, 1.7019999, 56.777, 1.6889999);
((GeneralPath)shape).curveTo(56.621002, 1.6189998, 56.541, 1.5869999, 56.541, 1.5869999);
((GeneralPath)shape).lineTo(52.423, 1.5869999);
((GeneralPath)shape).curveTo(46.111, 5.422, 41.895, 12.363, 41.895, 20.289999);
((GeneralPath)shape).curveTo(41.895, 32.368, 51.686, 42.158997, 63.765, 42.158997);
((GeneralPath)shape).curveTo(72.429, 42.158997, 79.916, 37.118996, 83.456, 29.810997);
((GeneralPath)shape).lineTo(83.456, 27.314997);
((GeneralPath)shape).curveTo(75.055, 16.313, 68.271, 9.862, 63.616, 6.17);
((GeneralPath)shape).closePath();
g2.setPaint(paint3);
g2.fill(shape);
g2.setTransform(defaultTransform_5_);

g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
AffineTransform defaultTransform_6_ = g2.getTransform();
g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

// Gradient axis runs from 63.88,20.59 up to 71.39,13.08; the first stop is at 0.4335, so the part
// before it is plain white, darkening to grey toward the far end.
LinearGradientPaint paint7;
paint7 = new LinearGradientPaint(
	new Point2D.Double(63.87990188598633, 20.588899612426758), 
	new Point2D.Double(71.38700103759766, 13.081700325012207), 
	new float[] {0.4335f,0.5717f,0.6695f,0.7549f,0.8332f,0.9066f,0.9754f,1.0f}, 
	new Color[] {new Color(255,255,255,255),new Color(252,252,252,255),new Color(243,243,243,255),new Color(227,228,228,255),new Color(205,206,207,255),new Color(177,177,179,255),new Color(142,143,146,255),new Color(128,129,132,255)}, 
	MultipleGradientPaint.CycleMethod.NO_CYCLE, 
	MultipleGradientPaint.ColorSpaceType.SRGB, 
	new AffineTransform(1,0,0,1,0,0));;
// From 63.728,20.436 the shape curves out to the page's right edge at 83.457,27.165, follows the
// corner curve up near the top, and curves back down to its start.
shape = new GeneralPath(); 
((GeneralPath)shape).moveTo(63.728, 20.436);
((GeneralPath)shape).curveTo(63.728, 20.436, 75.541, 19.248001, 83.457, 27.165);
((GeneralPath)shape).curveTo(75.055, 16.163, 68.271, 9.712, 63.616, 6.02);
((GeneralPath)shape).curveTo(61.438, 4.337, 59.173, 2.815, 56.872, 1.5819998);
((GeneralPath)shape).curveTo(56.839, 1.5659997, 56.808002, 1.5519998, 56.777, 1.5389998);
((GeneralPath)shape).curveTo(57.957, 2.259, 64.813, 7.042, 63.728, 20.436);
((GeneralPath)shape).closePath();
g2.setPaint(paint7);
g2.fill(shape);

Color colorLine7 = new Color(35,31,32,255);
stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
shape = new GeneralPath(); 
((GeneralPath)shape).moveTo(63.728, 20.436);
((GeneralPath)shape).curveTo(63.728, 20.436, 75.541, 19.248001, 83.457, 27.165);
((GeneralPath)shape).curveTo(75.055, 16.163, 68.271, 9.712, 63.616, 6.02);
((GeneralPath)shape).curveTo(61.438, 4.337, 59.173, 2.815, 56.872, 1.5819998);
((GeneralPath)shape).curveTo(56.839, 1.5659997, 56.808002, 1.5519998, 56.777, 1.5389998);
((GeneralPath)shape).curveTo(57.957, 2.259, 64.813, 7.042, 63.728, 20.436);
((GeneralPath)shape).closePath();
g2.setPaint(colorLine7);
g2.setStroke(stroke);
g2.draw(shape);
g2.setTransform(defaultTransform_6_);
// Unwinds the remaining saved transforms innermost first; the last one restores the caller's
// transform.
g2.setTransform(defaultTransform____);
g2.setTransform(defaultTransform___);
g2.setTransform(defaultTransform__);
g2.setTransform(defaultTransform_);
g2.setTransform(defaultTransform);
}
    
    

    /**
     * Origin of the drawn area in picture units; paintIcon subtracts these so picture point 13,1
     * lands on the target point.
     */
    public static int getOrigX() { return 13; }
    public static int getOrigY() { return 1; }
    /**
     * paintIcon divides the target size by these to get its scale factors.
     */
    public static int getOrigWidth() { return 72; }
    public static int getOrigHeight() { return 95; }

    @Override
    public int getIconHeight() {
        return (int) this.height;
    }

    @Override
    public int getIconWidth() {
        return (int) this.width;
    }

    /**
     * Any aspect ratio is accepted; paintIcon uses the smaller of the two scales, so the picture
     * keeps its shape and fits inside, leaving slack along the other axis.
     */
    @Override
    public void setDimension(Dimension dim)
    {
    	this.width = dim.width;
    	this.height = dim.height;
    }
    
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // A created copy keeps the antialias hint, translate, scale and paint's changes off the
        // caller's Graphics; it is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // With setDimension to 36 by 48, coef1 = 36/72 = 0.5 and coef2 = 48/95 ≈ 0.505, so coef is
        // 0.5 and the picture draws 36 by 47.5 pixels.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the shift is in picture units: a picture point p lands at x
        // + coef*(p.x - 13), y + coef*(p.y - 1).
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
