/*
 * Draws a fixed 128 by 128 vector picture into any Graphics2D and exposes it as a resizable
 * Flamingo icon. The static paint method holds all the geometry in original-icon pixels and fills
 * its shapes in order, so later fills lie on top of earlier ones. paintIcon copies the caller's
 * graphics, turns on antialiasing, moves to the requested corner and scales uniformly from the
 * stored size before calling paint. The only per-instance state is the width and height pair,
 * which starts at the original size and is replaced by setDimension.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_boolean_or  implements ResizableIcon {
    
    /**
     * Current display size in pixels, initialised to the 128 by 128 original. getIconWidth and
     * getIconHeight report it, and paintIcon divides it by the original size to get the scale
     * factor.
     */
    int width=getOrigWidth();
    int height=getOrigHeight();
    
    /**
     * Fills every shape relative to the graphics' current transform, treating coordinates as
     * original-icon pixels. It sets g's composite and does not put the entry composite back;
     * paintIcon keeps that change inside a disposable copy.
     */
    public static void paint(Graphics2D g)
    {
    Shape shape = null;
    GeneralPath path = null;
    Rectangle2D rect = null;
    float origAlpha = 1.0f;
    Composite origComposite = g.getComposite();
    // Only a source-over AlphaComposite passes its alpha on, and any other composite leaves
    // origAlpha at 1. For example, a caller alpha of 0.5 makes every fill below half transparent.
    if (origComposite instanceof AlphaComposite) {
    	AlphaComposite origAlphaComposite =
    			(AlphaComposite)origComposite;
    	if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
    		origAlpha = origAlphaComposite.getAlpha();
    	}
    }
    
    // Each transN saves the transform before a nested group's matrix is applied, and the
    // setTransform calls further down restore them innermost first. Every matrix applied here is
    // the identity, so the nesting leaves all coordinates unchanged.
    AffineTransform trans0 = g.getTransform();
    // The composite is reset to source-over with the caller's alpha at the start of each group, so
    // every shape is drawn with the same opacity.
    g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans1 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
    	g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    	g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans3 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // Both gradient stops have alpha 0, so under the source-over composite this full-size
    // rectangle leaves the destination pixels as they were.
    Paint fillPaint4 = new LinearGradientPaint(
    	new Point2D.Double(0.0f, 64.0f),
    	new Point2D.Double(128.0f, 64.0f),
    	new float[] { 0.0f, 1.0f },
    	new Color[] {
    		new Color(255, 255, 255, 0),
    		new Color(0, 0, 0, 0),
    	}, 
    	MultipleGradientPaint.CycleMethod.NO_CYCLE,
    	MultipleGradientPaint.ColorSpaceType.SRGB,
    	new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    rect = new Rectangle2D.Double(0.0f, 0.0f, 128.0f, 128.0f);
    g.setPaint(fillPaint4);
    g.fill(rect);
    
    g.setTransform(trans3);
    	
    g.setTransform(trans2);
    	g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans4 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    	g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans5 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    	g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans6 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // This first shape is the lens where the two inner disks overlap.
    Paint fillPaint7 = new Color(60, 188, 160, 255);
    path = new GeneralPath();
    // The path starts at the upper crossing point of the two inner circles. Its boundary curves
    // reappear with identical control points in the two neighbouring shapes, so the three regions
    // meet without gaps or overlap.
    path.moveTo(87.90039f, 39.43127f);
    path.curveTo(
    	87.90039f, 39.3596f,
    	87.898254f, 39.28825f,
    	87.89778f, 39.216686f);
    path.curveTo(
    	79.5207f, 39.386265f,
    	71.670105f, 42.726997f,
    	65.727425f, 48.669678f);
    path.curveTo(
    	59.626312f, 54.77079f,
    	56.266277f, 62.88268f,
    	56.266277f, 71.510925f);
    path.curveTo(
    	56.266277f, 71.58265f,
    	56.26841f, 71.653946f,
    	56.26889f, 71.72556f);
    path.curveTo(
    	64.645966f, 71.555984f,
    	72.49656f, 68.2152f,
    	78.43924f, 62.272575f);
    path.curveTo(
    	84.54035f, 56.17146f,
    	87.90039f, 48.05957f,
    	87.90039f, 39.43127f);
    path.closePath();
    g.setPaint(fillPaint7);
    g.fill(path);
    
    g.setTransform(trans6);
    	g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans7 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // This shape is the lower-right disk minus the lens, centred near (88.57, 71.51). Its radius
    // is about 32.3, since 120.87 minus 88.57 gives 32.3.
    Paint fillPaint8 = new Color(28, 146, 142, 255);
    path = new GeneralPath();
    path.moveTo(111.410034f, 48.669678f);
    path.curveTo(
    	106.859856f, 44.119507f,
    	101.19101f, 41.09505f,
    	95.023926f, 39.85084f);
    path.curveTo(
    	92.92181f, 39.42674f,
    	90.76209f, 39.208473f,
    	88.568726f, 39.208473f);
    path.curveTo(
    	88.34465f, 39.208473f,
    	88.12116f, 39.212154f,
    	87.89778f, 39.216686f);
    path.curveTo(
    	87.898254f, 39.28825f,
    	87.90039f, 39.3596f,
    	87.90039f, 39.43127f);
    path.curveTo(
    	87.90039f, 48.05957f,
    	84.54035f, 56.17146f,
    	78.43924f, 62.272575f);
    path.curveTo(
    	72.49656f, 68.2152f,
    	64.645966f, 71.555984f,
    	56.26889f, 71.72556f);
    path.curveTo(
    	56.28457f, 74.147f,
    	56.56485f, 76.52653f,
    	57.0963f, 78.8314f);
    path.curveTo(
    	58.44103f, 84.66295f,
    	61.390934f, 90.015785f,
    	65.727425f, 94.35223f);
    path.curveTo(
    	71.82854f, 100.45335f,
    	79.94043f, 103.81343f,
    	88.568726f, 103.81343f);
    path.curveTo(
    	97.19702f, 103.81343f,
    	105.30886f, 100.45335f,
    	111.410034f, 94.35223f);
    path.curveTo(
    	117.51115f, 88.251114f,
    	120.871185f, 80.13923f,
    	120.871185f, 71.510925f);
    path.curveTo(
    	120.871185f, 62.88268f,
    	117.51115f, 54.77079f,
    	111.410034f, 48.669678f);
    path.closePath();
    g.setPaint(fillPaint8);
    g.fill(path);
    
    g.setTransform(trans7);
    	g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans8 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // This shape is the upper-left disk minus the lens, centred near (55.60, 39.43) with the same
    // radius of about 32.3. The two centres differ by about 33 on each axis, so the disks overlap.
    Paint fillPaint9 = new Color(146, 210, 197, 255);
    path = new GeneralPath();
    path.moveTo(87.89778f, 39.216686f);
    path.curveTo(
    	87.8821f, 36.795193f,
    	87.601814f, 34.41572f,
    	87.070366f, 32.110798f);
    path.curveTo(
    	85.72564f, 26.279303f,
    	82.775734f, 20.926462f,
    	78.43924f, 16.589968f);
    path.curveTo(
    	72.33813f, 10.488854f,
    	64.226234f, 7.1288185f,
    	55.59794f, 7.1288185f);
    path.curveTo(
    	46.969643f, 7.1288185f,
    	38.857803f, 10.488854f,
    	32.756634f, 16.589968f);
    path.curveTo(
    	26.655521f, 22.691135f,
    	23.295485f, 30.80297f,
    	23.295485f, 39.43127f);
    path.curveTo(
    	23.295485f, 48.05957f,
    	26.655521f, 56.17146f,
    	32.756634f, 62.272575f);
    path.curveTo(
    	37.30681f, 66.82269f,
    	42.97566f, 69.8472f,
    	49.14274f, 71.09141f);
    path.curveTo(
    	51.244858f, 71.51551f,
    	53.404575f, 71.73373f,
    	55.59794f, 71.73373f);
    path.curveTo(
    	55.822014f, 71.73373f,
    	56.045506f, 71.730095f,
    	56.26889f, 71.72556f);
    path.curveTo(
    	56.26841f, 71.653946f,
    	56.266277f, 71.58265f,
    	56.266277f, 71.510925f);
    path.curveTo(
    	56.266277f, 62.88268f,
    	59.626312f, 54.77079f,
    	65.727425f, 48.669678f);
    path.curveTo(
    	71.670105f, 42.726997f,
    	79.5207f, 39.386265f,
    	87.89778f, 39.216686f);
    path.closePath();
    g.setPaint(fillPaint9);
    g.fill(path);
    
    g.setTransform(trans8);
    	g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans9 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // The outer contour is the union of two circles of radius about 39.43 around the same centres,
    // reaching 0 at the top and 128 at the right. The inner contour retraces the union of the two
    // inner disks, so the white band is about 7.13 wide.
    Paint fillPaint10 = new Color(255, 255, 255, 255);
    path = new GeneralPath();
    path.moveTo(94.423584f, 32.512985f);
    path.curveTo(
    	91.15319f, 14.034733f,
    	75.01489f, 0.0f,
    	55.59794f, 0.0f);
    path.curveTo(
    	33.820656f, 0.0f,
    	16.166666f, 17.653988f,
    	16.166666f, 39.43127f);
    path.curveTo(
    	16.166666f, 59.2189f,
    	30.74266f, 75.60073f,
    	49.74308f, 78.429214f);
    path.curveTo(
    	53.013474f, 96.90752f,
    	69.151764f, 110.94225f,
    	88.568726f, 110.94225f);
    path.curveTo(
    	110.34601f, 110.94225f,
    	128.0f, 93.28826f,
    	128.0f, 71.510925f);
    path.curveTo(
    	128.0f, 51.7233f,
    	113.424f, 35.34152f,
    	94.423584f, 32.512985f);
    path.closePath();
    // This inner contour runs in the opposite direction to the outer one. Under the path's default
    // non-zero winding rule, the area inside it is a hole, so only the white ring covers the
    // coloured shapes drawn before.
    path.moveTo(111.410034f, 94.35223f);
    path.curveTo(
    	105.30886f, 100.45335f,
    	97.19703f, 103.81343f,
    	88.568726f, 103.81343f);
    path.curveTo(
    	79.94042f, 103.81343f,
    	71.82854f, 100.45335f,
    	65.727425f, 94.35223f);
    path.curveTo(
    	61.390934f, 90.015785f,
    	58.44103f, 84.66295f,
    	57.0963f, 78.8314f);
    path.curveTo(
    	56.56485f, 76.52653f,
    	56.28457f, 74.147f,
    	56.26889f, 71.72556f);
    path.curveTo(
    	56.045506f, 71.730095f,
    	55.822014f, 71.73373f,
    	55.59794f, 71.73373f);
    path.curveTo(
    	53.404575f, 71.73373f,
    	51.244858f, 71.51551f,
    	49.14274f, 71.09141f);
    path.curveTo(
    	42.97566f, 69.8472f,
    	37.30681f, 66.82269f,
    	32.756634f, 62.272575f);
    path.curveTo(
    	26.655521f, 56.17146f,
    	23.295485f, 48.05957f,
    	23.295485f, 39.43127f);
    path.curveTo(
    	23.295485f, 30.80297f,
    	26.655521f, 22.691135f,
    	32.756634f, 16.589968f);
    path.curveTo(
    	38.857803f, 10.488854f,
    	46.96964f, 7.1288185f,
    	55.59794f, 7.1288185f);
    path.curveTo(
    	64.22624f, 7.1288185f,
    	72.33813f, 10.488854f,
    	78.43924f, 16.589968f);
    path.curveTo(
    	82.775734f, 20.926462f,
    	85.72564f, 26.279303f,
    	87.070366f, 32.110798f);
    path.curveTo(
    	87.601814f, 34.41572f,
    	87.8821f, 36.795193f,
    	87.89778f, 39.216686f);
    path.curveTo(
    	88.12116f, 39.212154f,
    	88.34465f, 39.208473f,
    	88.568726f, 39.208473f);
    path.curveTo(
    	90.76209f, 39.208473f,
    	92.92181f, 39.42674f,
    	95.023926f, 39.85084f);
    path.curveTo(
    	101.19101f, 41.09505f,
    	106.859856f, 44.119507f,
    	111.410034f, 48.669678f);
    path.curveTo(
    	117.51115f, 54.77079f,
    	120.871185f, 62.88268f,
    	120.871185f, 71.510925f);
    path.curveTo(
    	120.871185f, 80.13923f,
    	117.51115f, 88.251114f,
    	111.410034f, 94.35223f);
    path.closePath();
    g.setPaint(fillPaint10);
    g.fill(path);
    
    g.setTransform(trans9);
    
    g.setTransform(trans5);
    	g.setComposite(AlphaComposite.getInstance(
    	AlphaComposite.SRC_OVER, 1.0f * origAlpha));
    AffineTransform trans10 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
    // This is an L-shaped bar, about 8.18 wide, along the left and bottom edges. It spans x from
    // -0.09 to 8.09 and y from 119.87 to 128.05, reaching just past the 0 to 128 box.
    Paint fillPaint11 = new Color(60, 188, 160, 255);
    path = new GeneralPath();
    path.moveTo(127.69794f, 128.046f);
    path.lineTo(-0.0924817f, 128.046f);
    path.lineTo(-0.0924817f, 0.0f);
    path.lineTo(8.086105f, 0.0f);
    path.lineTo(8.086105f, 119.86742f);
    path.lineTo(127.69794f, 119.86742f);
    path.closePath();
    g.setPaint(fillPaint11);
    g.fill(path);
    
    g.setTransform(trans10);
    
    g.setTransform(trans4);
    
    g.setTransform(trans1);
    
    // Puts back the transform that was current when paint was entered, so callers can keep drawing
    // in their own coordinates.
    g.setTransform(trans0);
    
    
    }

    
    /**
     * X of the bounding box of the original icon (before resizing).
     * 
     * @return X of the bounding box of the original icon (before resizing).
     */
    public static int getOrigX() {
        return 0;
    }


    /**
     * Y of the bounding box of the original icon (before resizing).
     * 
     * @return Y of the bounding box of the original icon (before resizing).
     */
    public static int getOrigY() {
        return 0;
    }


    /**
     * Width of the bounding box of the original icon (before resizing).
     * 
     * @return Width of the bounding box of the original icon (before resizing).
     */
    public static int getOrigWidth() {
        return 128;
    }


    /**
     * Height of the bounding box of the original icon (before resizing).
     * 
     * @return Height of the bounding box of the original icon (before resizing).
     */
    public static int getOrigHeight() {
        return 128;
    }


    /**
     * Reports the stored size, not the drawn size. When the stored size is not square, the drawn
     * picture is smaller along one axis, as computed in paintIcon.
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
     * Stores the new size as given; the aspect ratio is kept at paint time, not here. A null
     * Dimension throws NullPointerException on the field access.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width=newDimension.width;
        this.height=newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the hint, translations, scale and composite set here and in paint
        // never reach the caller's Graphics. The copy is disposed at the end.
        Graphics2D g2=(Graphics2D)g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        // Moves the origin to the requested corner before scaling, so x and y stay in device
        // pixels rather than being scaled.
        g2.translate(x,y);
        double coef1=(double)this.width/(double)this.getOrigWidth();
        double coef2=(double)this.height/(double)this.getOrigHeight();
        // Using the smaller ratio keeps the picture square and inside the area. For a width of 32
        // and a height of 64, the ratios are 0.25 and 0.5, so the picture is drawn 32 by 32 at the
        // top-left of the area. A width or height of 0 gives a factor of 0, and nothing visible is
        // drawn.
        double coef=(coef1<coef2)?coef1:coef2;
        
        g2.scale(coef,coef);
        // Shifts the original bounding box's corner to the origin. Both getOrigX and getOrigY
        // return 0, so this translation moves nothing with the current geometry.
        g2.translate(-getOrigX(),-getOrigY());
        // Draws the shapes through the scaled copy, so each original coordinate lands at x plus
        // coef times that coordinate.
        paint(g2);
        g2.dispose();
    }
    
}
