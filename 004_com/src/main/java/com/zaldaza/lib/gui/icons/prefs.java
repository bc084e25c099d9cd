/*
 * Draws a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon. The static
 * paint method fills a fixed sequence of gradient and solid shapes in the drawing's own coordinate
 * space, a box 127 wide and 128 tall whose left edge sits at x = 2, and puts the caller's
 * transform back when it returns. An instance holds only the size it should occupy, which starts
 * at that 127 by 128 box and changes through setDimension. paintIcon turns that size into one
 * uniform scale factor, moves the box's corner to the requested position on a copy of the
 * Graphics, and hands the copy to paint. Later fills land on top of earlier ones, so the order of
 * the blocks inside paint decides which shapes cover which.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Resizable icon drawn from fixed vector shapes. {@link #paint(Graphics2D)} renders it
 * at its original size; {@link #paintIcon(Component, Graphics, int, int)} scales it to
 * the current dimension.
 */
public class prefs implements ResizableIcon {
    /**
     * Current width in pixels, reported to Swing and used by paintIcon as its scale target; it
     * starts at the drawing's own width of 127, so an icon that was never resized paints at scale
     * 1.
     */
    int width = getOrigWidth();
    /**
     * Current height, starting at 128 for the same reason; width and height are only changed
     * together, by setDimension.
     */
    int height = getOrigHeight();


    /**
     * Static and stateless: it reads nothing from an instance, so paintIcon must set up
     * translation and scale before calling it, and a caller drawing at native size can pass a
     * Graphics2D directly. Shapes are filled in source order, each inside a block that saves the
     * transform, concatenates a local transform and restores the saved one, so no block's
     * transform leaks into the next. The composite is reset from origAlpha ahead of the blocks,
     * which is how the caller's opacity carries into the fills.
     */
    public static void paint(Graphics2D g) {
        java.awt.Shape clip = null;
        java.awt.geom.Area workingArea = null;
        // Fallback opacity: it stays 1.0 unless the incoming composite is an SRC_OVER
        // AlphaComposite, in which case that composite's alpha replaces it below.
        float origAlpha = 1.0f;
        java.awt.Composite origComposite = null;
        // Captured before anything changes so that the final setTransform puts the caller's
        // transform back exactly, even though the blocks below concatenate flips and translations
        // onto it.
        java.awt.geom.AffineTransform defaultTransform = g.getTransform();
        
        {
            // Keep the alpha of an existing SRC_OVER composite.
            origComposite = g.getComposite();
            // Any other composite class, or an AlphaComposite with a rule other than SRC_OVER,
            // leaves origAlpha at 1.0, so the shapes below are drawn as if the caller had full
            // opacity.
            if ( origComposite instanceof java.awt.AlphaComposite ) {
                java.awt.AlphaComposite originalAlphaComposite = 
                (java.awt.AlphaComposite)origComposite;
                if ( originalAlphaComposite.getRule() == java.awt.AlphaComposite.SRC_OVER ) {
                    origAlpha = originalAlphaComposite.getAlpha();
                }
            }
            // A fill's opacity is origAlpha times a per-shape factor; here the factor is 1.0, so
            // with a caller alpha of 0.6 this shape is drawn at 0.6. Only the last, white shape
            // uses a smaller factor.
            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
            
            java.awt.geom.AffineTransform defaultTransform_auto_1_ = g.getTransform();
            // The identity matrix leaves the transform unchanged; the block exists only to bracket
            // its contents with a save and a restore, and the same pattern repeats for most blocks
            // below.
            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
            {
                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                
                java.awt.geom.AffineTransform defaultTransform_auto_2_ = g.getTransform();
                // Mirrors the y axis: a point (x, y) becomes (x, -y) before the caller's transform
                // is applied.
                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
                {
                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                    
                    java.awt.geom.AffineTransform defaultTransform_auto_3_ = g.getTransform();
                    // Concatenated after the flip, the two blocks together map (x, y) to (x, 96 -
                    // y): the translate acts on the point first and the flip second, so a point at
                    // y = 0 lands at y = 96.
                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -96.0f));
                    {
                        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                        
                        java.awt.geom.AffineTransform defaultTransform_auto_4_ = g.getTransform();
                        // This innermost block fills nothing, so the mirrored group opened above
                        // draws nothing; the transform is restored right away.
                        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        g.setTransform(defaultTransform_auto_4_);
                    }
                    // Restores run innermost first, undoing the translate before the flip; doing
                    // them in the other order would leave the mirrored matrix active for the
                    // shapes that follow.
                    g.setTransform(defaultTransform_auto_3_);
                }
                g.setTransform(defaultTransform_auto_2_);
                
                // The composite is set again here so that this sibling block starts from the same
                // origAlpha-based value rather than from whatever a previous block left.
                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                
                java.awt.geom.AffineTransform defaultTransform_auto_5_ = g.getTransform();
                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                {
                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                    
                    java.awt.geom.AffineTransform defaultTransform_auto_6_ = g.getTransform();
                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {
                        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                        
                        java.awt.geom.AffineTransform defaultTransform_auto_7_ = g.getTransform();
                        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        {
                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                            
                            java.awt.geom.AffineTransform defaultTransform_auto_8_ = g.getTransform();
                            // Opens the same y mirror as above, this time around shapes that are
                            // actually filled: paths 1 and 2 are written in mirrored coordinates
                            // and only come out upright through this flip.
                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
                            {
                                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                
                                java.awt.geom.AffineTransform defaultTransform_auto_9_ = g.getTransform();
                                // With the flip above this gives (x, 96 - y). Worked through path
                                // 1: its corner at y = -25.381 lands at 121.381 and its edge at y
                                // = 95 lands at 1, so the frame spans y 1 to 121.381 in the final
                                // drawing while x stays unchanged.
                                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -96.0f));
                                {
                                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                    
                                    java.awt.geom.AffineTransform defaultTransform_auto_10_ = g.getTransform();
                                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                    {
                                        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                        
                                        java.awt.geom.AffineTransform defaultTransform_auto_11_ = g.getTransform();
                                        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                        {
                                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                            
                                            java.awt.geom.AffineTransform defaultTransform_auto_12_ = g.getTransform();
                                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                            {
                                                // Diagonal gradient from (-0.486, -22.066) to
                                                // (112.266, 90.685), given in the same mirrored
                                                // space as the path so it flips with it. Its eight
                                                // stops start and end on the same gray (189, 190,
                                                // 192), and NO_CYCLE extends those end colors past
                                                // both endpoints, so the corners beyond the gradient
                                                // line still get that gray.
                                                java.awt.Paint paint_auto_1_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(-0.48579999804496765, -22.0664005279541), new java.awt.geom.Point2D.Double(112.2656021118164, 90.68499755859375), new float[]{0.0f, 0.1971f, 0.3791f, 0.4908f, 0.6014f, 0.7536f, 0.9294f, 1.0f}, new java.awt.Color[]{new java.awt.Color(189, 190, 192,255), new java.awt.Color(220, 218, 206,255), new java.awt.Color(245, 240, 217,255), new java.awt.Color(255, 252, 223,255), new java.awt.Color(248, 243, 219,255), new java.awt.Color(229, 226, 210,255), new java.awt.Color(202, 201, 198,255), new java.awt.Color(189, 190, 192,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                                // Path 1: a rectangle from x 2.828 to 108.95 and y
                                                // -26.381 to 95 whose four corners are cut off by
                                                // one-unit diagonal steps, for example from (3.828,
                                                // -26.381) to (2.828, -25.381).
                                                java.awt.geom.GeneralPath path_auto_1_ = new java.awt.geom.GeneralPath();
                                                path_auto_1_.moveTo(3.828f, -26.381f);
                                                path_auto_1_.lineTo(2.828f, -25.381f);
                                                path_auto_1_.lineTo(2.828f, 94.0f);
                                                path_auto_1_.lineTo(3.828f, 95.0f);
                                                path_auto_1_.lineTo(107.95f, 95.0f);
                                                path_auto_1_.lineTo(108.95f, 94.0f);
                                                path_auto_1_.lineTo(108.95f, -25.381f);
                                                path_auto_1_.lineTo(107.95f, -26.381f);
                                                path_auto_1_.closePath();
                                                // The gradient is set just before the fill that uses
                                                // it; each shape sets its own paint, so none relies
                                                // on a paint left behind by an earlier block.
                                                g.setPaint(paint_auto_1_);
                                                g.fill(path_auto_1_);
                                            }
                                            // Undoes only this block's identity step; the mirror
                                            // from the enclosing blocks stays active for path 2.
                                            g.setTransform(defaultTransform_auto_12_);
                                            
                                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                            
                                            java.awt.geom.AffineTransform defaultTransform_auto_13_ = g.getTransform();
                                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                            {
                                                // An almost-black solid color, one step above (0, 0,
                                                // 0) in each channel.
                                                java.awt.Paint paint_auto_2_ = new Color(1, 1, 1, 255);
                                                // Path 2 frames path 1 with two subpaths: an inner
                                                // rectangle x 3.828 to 107.95, y -25.381 to 94, and
                                                // an outer chamfered one x 1.828 to 109.95, y
                                                // -27.381 to 96. They run in opposite directions, so
                                                // under GeneralPath's default non-zero winding rule
                                                // only the band between them is filled. Path 1's
                                                // edges at 2.828 and -26.381 sit in the middle of
                                                // that band, so the outline overlaps the fill by one
                                                // unit on each side.
                                                java.awt.geom.GeneralPath path_auto_2_ = new java.awt.geom.GeneralPath();
                                                path_auto_2_.moveTo(107.95f, 94.0f);
                                                path_auto_2_.lineTo(107.95f, -25.381f);
                                                path_auto_2_.lineTo(3.828f, -25.381f);
                                                path_auto_2_.lineTo(3.828f, 94.0f);
                                                path_auto_2_.lineTo(107.95f, 94.0f);
                                                // The outer subpath starts at the bottom right and
                                                // runs left along the bottom, while the inner one
                                                // ran left along the top; that reversed direction is
                                                // what leaves the inside unfilled.
                                                path_auto_2_.moveTo(107.95f, 96.0f);
                                                path_auto_2_.lineTo(3.828f, 96.0f);
                                                path_auto_2_.lineTo(1.8280001f, 94.0f);
                                                path_auto_2_.lineTo(1.8280001f, -25.381f);
                                                path_auto_2_.lineTo(3.828f, -27.381f);
                                                path_auto_2_.lineTo(107.95f, -27.381f);
                                                path_auto_2_.lineTo(109.95f, -25.381f);
                                                path_auto_2_.lineTo(109.95f, 94.0f);
                                                path_auto_2_.lineTo(107.95f, 96.0f);
                                                // A zero-length segment back to the current point;
                                                // it adds no area to the fill.
                                                path_auto_2_.lineTo(107.95f, 96.0f);
                                                path_auto_2_.closePath();
                                                g.setPaint(paint_auto_2_);
                                                g.fill(path_auto_2_);
                                            }
                                            g.setTransform(defaultTransform_auto_13_);
                                        }
                                        g.setTransform(defaultTransform_auto_11_);
                                    }
                                    // The frame blocks are closed; this mirrored group holds one
                                    // more empty block before the mirror itself is undone.
                                    g.setTransform(defaultTransform_auto_10_);
                                    
                                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                    
                                    // Empty block: it saves and restores the transform without
                                    // drawing anything.
                                    java.awt.geom.AffineTransform defaultTransform_auto_14_ = g.getTransform();
                                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                    g.setTransform(defaultTransform_auto_14_);
                                }
                                g.setTransform(defaultTransform_auto_9_);
                            }
                            // After this restore the mirror is gone, and every later shape is
                            // given directly in the drawing's y-down coordinates.
                            g.setTransform(defaultTransform_auto_8_);
                            
                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                            
                            java.awt.geom.AffineTransform defaultTransform_auto_15_ = g.getTransform();
                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                            {
                                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                
                                java.awt.geom.AffineTransform defaultTransform_auto_16_ = g.getTransform();
                                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                {
                                    // Diagonal gradient at 45 degrees: both coordinates grow by
                                    // 27.163 from (80.349, 95.196) to (107.511, 122.359). Its
                                    // first stop is at 0.1718 rather than 0, and
                                    // MultipleGradientPaint pads the range below the first stop
                                    // with the first color, so the top-left part of the shape is
                                    // flat gray (147, 149, 152). Colors brighten to (231, 231,
                                    // 231) at 0.411 and then darken to (35, 31, 32) by 0.7055.
                                    java.awt.Paint paint_auto_3_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(80.34860229492188, 95.19629669189453), new java.awt.geom.Point2D.Double(107.5114974975586, 122.35910034179688), new float[]{0.1718f, 0.1721f, 0.2452f, 0.3118f, 0.3693f, 0.411f, 0.4306f, 0.4626f, 0.5026f, 0.5215f, 0.5327f, 0.5519f, 0.5722f, 0.5934f, 0.616f, 0.6403f, 0.6679f, 0.7055f}, new java.awt.Color[]{new java.awt.Color(147, 149, 152,255), new java.awt.Color(148, 149, 152,255), new java.awt.Color(181, 181, 183,255), new java.awt.Color(207, 207, 208,255), new java.awt.Color(224, 224, 225,255), new java.awt.Color(231, 231, 231,255), new java.awt.Color(222, 222, 222,255), new java.awt.Color(199, 199, 200,255), new java.awt.Color(164, 165, 168,255), new java.awt.Color(147, 149, 152,255), new java.awt.Color(128, 128, 130,255), new java.awt.Color(102, 100, 101,255), new java.awt.Color(80, 77, 78,255), new java.awt.Color(63, 60, 61,255), new java.awt.Color(51, 48, 48,255), new java.awt.Color(42, 39, 39,255), new java.awt.Color(37, 33, 34,255), new java.awt.Color(35, 31, 32,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                    // Path 3: a small rectangle x 79.369 to 108.49, y 95.635 to
                                    // 121.921, with corners cut by 0.54-unit steps. It lies inside
                                    // the lower-right part of the frame drawn above and covers it,
                                    // because it is filled later.
                                    java.awt.geom.GeneralPath path_auto_3_ = new java.awt.geom.GeneralPath();
                                    path_auto_3_.moveTo(79.909f, 121.921f);
                                    path_auto_3_.lineTo(79.369f, 121.381f);
                                    path_auto_3_.lineTo(79.369f, 96.175f);
                                    path_auto_3_.lineTo(79.909f, 95.635f);
                                    path_auto_3_.lineTo(107.95f, 95.635f);
                                    path_auto_3_.lineTo(108.49f, 96.175f);
                                    path_auto_3_.lineTo(108.49f, 121.381f);
                                    path_auto_3_.lineTo(107.95f, 121.921f);
                                    path_auto_3_.closePath();
                                    g.setPaint(paint_auto_3_);
                                    g.fill(path_auto_3_);
                                }
                                g.setTransform(defaultTransform_auto_16_);
                                
                                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                
                                java.awt.geom.AffineTransform defaultTransform_auto_17_ = g.getTransform();
                                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                {
                                    // Same near-black as path 2's outline.
                                    java.awt.Paint paint_auto_4_ = new Color(1, 1, 1, 255);
                                    // Path 4 outlines path 3 the way path 2 outlines path 1: an
                                    // inner rectangle x 79.909 to 107.95, y 96.175 to 121.381 and
                                    // an outer chamfered one x 78.829 to 109.03, y 95.095 to
                                    // 122.461, traced in opposite directions. The band is 1.08
                                    // units wide, and path 3's left edge at 79.369 lies exactly
                                    // halfway between 78.829 and 79.909.
                                    java.awt.geom.GeneralPath path_auto_4_ = new java.awt.geom.GeneralPath();
                                    path_auto_4_.moveTo(107.95f, 96.175f);
                                    path_auto_4_.lineTo(107.95f, 121.381004f);
                                    path_auto_4_.lineTo(79.909f, 121.381004f);
                                    path_auto_4_.lineTo(79.909f, 96.175f);
                                    path_auto_4_.lineTo(107.95f, 96.175f);
                                    // The outer subpath starts here and runs left along the top,
                                    // while the inner one ran down its right side and then left
                                    // along the bottom; that reversed direction makes the inside a
                                    // hole under the non-zero rule.
                                    path_auto_4_.moveTo(107.95f, 95.095f);
                                    path_auto_4_.lineTo(79.909f, 95.095f);
                                    path_auto_4_.lineTo(78.828995f, 96.175f);
                                    path_auto_4_.lineTo(78.828995f, 121.381004f);
                                    path_auto_4_.lineTo(79.909f, 122.461006f);
                                    path_auto_4_.lineTo(107.95f, 122.461006f);
                                    path_auto_4_.lineTo(109.03f, 121.381004f);
                                    path_auto_4_.lineTo(109.03f, 96.175f);
                                    path_auto_4_.lineTo(107.95f, 95.095f);
                                    path_auto_4_.lineTo(107.95f, 95.095f);
                                    path_auto_4_.closePath();
                                    g.setPaint(paint_auto_4_);
                                    g.fill(path_auto_4_);
                                }
                                g.setTransform(defaultTransform_auto_17_);
                            }
                            g.setTransform(defaultTransform_auto_15_);
                            
                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                            
                            java.awt.geom.AffineTransform defaultTransform_auto_18_ = g.getTransform();
                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                            {
                                // Vertical gradient that starts at the bar's bottom edge (y
                                // 27.129) and ends at its top edge (y 19.622), so the light cream
                                // (233, 229, 202) sits at the bottom and the dark (35, 31, 32) at
                                // the top. The same seven stops and colors are reused for all four
                                // bars; only the y values of the endpoints change.
                                java.awt.Paint paint_auto_5_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(55.485801696777344, 27.1289005279541), new java.awt.geom.Point2D.Double(55.485801696777344, 19.622100830078125), new float[]{0.0429f, 0.1241f, 0.2564f, 0.4235f, 0.617f, 0.6626f, 0.9387f}, new java.awt.Color[]{new java.awt.Color(233, 229, 202,255), new java.awt.Color(219, 215, 191,255), new java.awt.Color(189, 185, 168,255), new java.awt.Color(147, 144, 136,255), new java.awt.Color(100, 99, 100,255), new java.awt.Color(89, 90, 92,255), new java.awt.Color(35, 31, 32,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                // Rectangle2D.Double takes x, y, width and height, so this bar
                                // covers x 14.168 to 96.803 and y 19.622 to 27.129. The four bars
                                // start at y 19.622, 40.192, 60.765 and 81.338, about 20.57 apart,
                                // and each is about 7.5 tall.
                                java.awt.geom.Rectangle2D.Double rect_auto_5_ = new java.awt.geom.Rectangle2D.Double(14.168000221252441, 19.621999740600586, 82.63500213623047, 7.506999969482422);
                                g.setPaint(paint_auto_5_);
                                g.fill(rect_auto_5_);
                            }
                            g.setTransform(defaultTransform_auto_18_);
                            
                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                            
                            java.awt.geom.AffineTransform defaultTransform_auto_19_ = g.getTransform();
                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                            {
                                // Second bar: its gradient endpoints 47.700 and 40.192 again match
                                // the bar's bottom and top edges, so the shading looks the same as
                                // on the first bar.
                                java.awt.Paint paint_auto_6_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(55.485801696777344, 47.700199127197266), new java.awt.geom.Point2D.Double(55.485801696777344, 40.19240188598633), new float[]{0.0429f, 0.1241f, 0.2564f, 0.4235f, 0.617f, 0.6626f, 0.9387f}, new java.awt.Color[]{new java.awt.Color(233, 229, 202,255), new java.awt.Color(219, 215, 191,255), new java.awt.Color(189, 185, 168,255), new java.awt.Color(147, 144, 136,255), new java.awt.Color(100, 99, 100,255), new java.awt.Color(89, 90, 92,255), new java.awt.Color(35, 31, 32,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                java.awt.geom.Rectangle2D.Double rect_auto_6_ = new java.awt.geom.Rectangle2D.Double(14.168000221252441, 40.19200134277344, 82.63500213623047, 7.507999897003174);
                                g.setPaint(paint_auto_6_);
                                g.fill(rect_auto_6_);
                            }
                            g.setTransform(defaultTransform_auto_19_);
                            
                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                            
                            java.awt.geom.AffineTransform defaultTransform_auto_20_ = g.getTransform();
                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                            {
                                // Third bar: the gradient runs from 68.274 to 60.765, the bar's
                                // own bottom and top, over a height of 7.51.
                                java.awt.Paint paint_auto_7_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(55.485801696777344, 68.27439880371094), new java.awt.geom.Point2D.Double(55.485801696777344, 60.765098571777344), new float[]{0.0429f, 0.1241f, 0.2564f, 0.4235f, 0.617f, 0.6626f, 0.9387f}, new java.awt.Color[]{new java.awt.Color(233, 229, 202,255), new java.awt.Color(219, 215, 191,255), new java.awt.Color(189, 185, 168,255), new java.awt.Color(147, 144, 136,255), new java.awt.Color(100, 99, 100,255), new java.awt.Color(89, 90, 92,255), new java.awt.Color(35, 31, 32,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                java.awt.geom.Rectangle2D.Double rect_auto_7_ = new java.awt.geom.Rectangle2D.Double(14.168000221252441, 60.76499938964844, 82.63500213623047, 7.510000228881836);
                                g.setPaint(paint_auto_7_);
                                g.fill(rect_auto_7_);
                            }
                            g.setTransform(defaultTransform_auto_20_);
                            
                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                            
                            java.awt.geom.AffineTransform defaultTransform_auto_21_ = g.getTransform();
                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                            {
                                // Fourth bar: the gradient runs from 88.844 to 81.338, with its x
                                // at 55.488 instead of 55.486; since the gradient is vertical, the
                                // x of the endpoints has no effect on the colors.
                                java.awt.Paint paint_auto_8_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(55.48780059814453, 88.84380340576172), new java.awt.geom.Point2D.Double(55.48780059814453, 81.33789825439453), new float[]{0.0429f, 0.1241f, 0.2564f, 0.4235f, 0.617f, 0.6626f, 0.9387f}, new java.awt.Color[]{new java.awt.Color(233, 229, 202,255), new java.awt.Color(219, 215, 191,255), new java.awt.Color(189, 185, 168,255), new java.awt.Color(147, 144, 136,255), new java.awt.Color(100, 99, 100,255), new java.awt.Color(89, 90, 92,255), new java.awt.Color(35, 31, 32,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                // Slightly different left edge (14.172) and width (82.632), giving
                                // a right edge of 96.804, within a thousandth of the other bars.
                                java.awt.geom.Rectangle2D.Double rect_auto_8_ = new java.awt.geom.Rectangle2D.Double(14.17199993133545, 81.33799743652344, 82.63200378417969, 7.50600004196167);
                                g.setPaint(paint_auto_8_);
                                g.fill(rect_auto_8_);
                            }
                            // Closes the bar group; the groups that follow are drawn on top of the
                            // frame, the small box and the bars.
                            g.setTransform(defaultTransform_auto_21_);
                        }
                        g.setTransform(defaultTransform_auto_7_);
                        
                        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                        
                        // Opens the group that draws the capsule layers (paths 9 to 12) and then
                        // the round shape (paths 13 to 16); all of them sit in identity blocks, so
                        // their coordinates are final drawing coordinates.
                        java.awt.geom.AffineTransform defaultTransform_auto_22_ = g.getTransform();
                        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        {
                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                            
                            java.awt.geom.AffineTransform defaultTransform_auto_23_ = g.getTransform();
                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                            {
                                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                
                                java.awt.geom.AffineTransform defaultTransform_auto_24_ = g.getTransform();
                                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                {
                                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                    
                                    java.awt.geom.AffineTransform defaultTransform_auto_25_ = g.getTransform();
                                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                    {
                                        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                        
                                        java.awt.geom.AffineTransform defaultTransform_auto_26_ = g.getTransform();
                                        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                        {
                                            // Black base of a capsule lying along a 45-degree
                                            // diagonal. Its straight sides run from (67.95,
                                            // 86.624) to (103.237, 121.91) and from (87.779,
                                            // 66.795) to (123.066, 102.082), its ends are rounded,
                                            // and the shape spans y 62.695 to 126.011.
                                            java.awt.Paint paint_auto_9_ = new Color(0, 0, 0, 255);
                                            java.awt.geom.GeneralPath path_auto_9_ = new java.awt.geom.GeneralPath();
                                            path_auto_9_.moveTo(113.152f, 126.011f);
                                            path_auto_9_.curveTo(109.403f, 126.011f, 105.881f, 124.555f, 103.237f, 121.91f);
                                            path_auto_9_.lineTo(67.95f, 86.624f);
                                            path_auto_9_.curveTo(65.305f, 83.979004f, 63.849f, 80.458f, 63.85f, 76.709f);
                                            path_auto_9_.curveTo(63.850998f, 72.96f, 65.308f, 69.438f, 67.952995f, 66.795f);
                                            path_auto_9_.curveTo(70.59699f, 64.151f, 74.117f, 62.695f, 77.865f, 62.695f);
                                            path_auto_9_.curveTo(81.614f, 62.695f, 85.134995f, 64.151f, 87.779f, 66.795f);
                                            path_auto_9_.lineTo(123.065994f, 102.082f);
                                            path_auto_9_.curveTo(128.53299f, 107.549f, 128.53299f, 116.443f, 123.065994f, 121.91f);
                                            path_auto_9_.curveTo(120.423f, 124.555f, 116.902f, 126.011f, 113.152f, 126.011f);
                                            // A degenerate curve whose control points all sit at
                                            // the closing point; it adds nothing to the shape.
                                            path_auto_9_.curveTo(113.153f, 126.011f, 113.153f, 126.011f, 113.152f, 126.011f);
                                            path_auto_9_.closePath();
                                            // Second subpath: a circle of radius about 10.1 around
                                            // (112.804, 111.648), from y 101.549 to 121.746. It is
                                            // traced in the opposite direction to the capsule
                                            // outline above, so under the non-zero winding rule it
                                            // becomes a hole through the capsule.
                                            path_auto_9_.moveTo(112.804f, 101.549f);
                                            path_auto_9_.curveTo(110.108f, 101.549f, 107.572f, 102.600006f, 105.664f, 104.508f);
                                            path_auto_9_.curveTo(103.756004f, 106.416f, 102.706f, 108.952f, 102.706f, 111.65f);
                                            path_auto_9_.curveTo(102.705f, 114.347f, 103.756004f, 116.882f, 105.663f, 118.79f);
                                            path_auto_9_.curveTo(107.57f, 120.696f, 110.105f, 121.746f, 112.803f, 121.746f);
                                            path_auto_9_.curveTo(115.501f, 121.746f, 118.038f, 120.695f, 119.946f, 118.788f);
                                            path_auto_9_.curveTo(121.854f, 116.881004f, 122.903f, 114.346f, 122.903f, 111.648f);
                                            path_auto_9_.curveTo(122.902f, 108.951004f, 121.852f, 106.416f, 119.945f, 104.508f);
                                            path_auto_9_.curveTo(118.037f, 102.6f, 115.501f, 101.549f, 112.804f, 101.549f);
                                            path_auto_9_.closePath();
                                            g.setPaint(paint_auto_9_);
                                            g.fill(path_auto_9_);
                                        }
                                        g.setTransform(defaultTransform_auto_26_);
                                        
                                        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                        
                                        java.awt.geom.AffineTransform defaultTransform_auto_27_ = g.getTransform();
                                        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                        {
                                            // Also black: path 10 traces the capsule and the hole
                                            // a second time, with subpaths one unit to either side
                                            // of path 9's edges. For example, 63.694 and 61.695
                                            // lie around path 9's top edge at 62.695, and 100.549
                                            // and 102.548 lie around its hole edge at 101.549.
                                            java.awt.Paint paint_auto_10_ = new Color(0, 0, 0, 255);
                                            java.awt.geom.GeneralPath path_auto_10_ = new java.awt.geom.GeneralPath();
                                            path_auto_10_.moveTo(77.865f, 63.694f);
                                            path_auto_10_.curveTo(81.199f, 63.694f, 84.533f, 64.964f, 87.072f, 67.502f);
                                            path_auto_10_.lineTo(122.35899f, 102.789f);
                                            path_auto_10_.curveTo(127.435f, 107.865005f, 127.435f, 116.127f, 122.35899f, 121.203f);
                                            path_auto_10_.curveTo(119.82099f, 123.741005f, 116.48699f, 125.011f, 113.15199f, 125.011f);
                                            path_auto_10_.curveTo(109.81799f, 125.011f, 106.482994f, 123.741005f, 103.94399f, 121.203f);
                                            path_auto_10_.lineTo(68.657f, 85.917f);
                                            path_auto_10_.curveTo(63.580997f, 80.84f, 63.581997f, 72.578f, 68.659996f, 67.502f);
                                            path_auto_10_.curveTo(71.198f, 64.964f, 74.531f, 63.694f, 77.865f, 63.694f);
                                            // Hole-side subpath one unit outside path 9's hole, at
                                            // a radius of about 11.1; path 11 below reuses these
                                            // exact points for its own hole.
                                            path_auto_10_.moveTo(112.803f, 122.745f);
                                            path_auto_10_.curveTo(115.644005f, 122.745f, 118.486f, 121.661f, 120.653f, 119.494f);
                                            path_auto_10_.curveTo(124.987f, 115.16f, 124.985f, 108.134f, 120.652f, 103.801f);
                                            path_auto_10_.curveTo(118.485f, 101.633f, 115.645004f, 100.549f, 112.804f, 100.549f);
                                            path_auto_10_.curveTo(109.965004f, 100.55f, 107.124f, 101.633f, 104.957f, 103.801f);
                                            path_auto_10_.curveTo(100.623f, 108.136f, 100.621f, 115.162f, 104.956f, 119.496f);
                                            path_auto_10_.curveTo(107.122f, 121.662f, 109.963f, 122.745f, 112.803f, 122.745f);
                                            // Outer capsule subpath, one unit beyond path 9's
                                            // outline, reaching y 61.695 at the top and 127.011 at
                                            // the bottom.
                                            path_auto_10_.moveTo(77.865f, 61.695f);
                                            path_auto_10_.curveTo(73.849f, 61.695f, 70.077995f, 63.255f, 67.245995f, 66.088f);
                                            path_auto_10_.curveTo(64.411995f, 68.92f, 62.850994f, 72.692f, 62.849995f, 76.709f);
                                            path_auto_10_.curveTo(62.848995f, 80.726f, 64.409996f, 84.498f, 67.243f, 87.331f);
                                            path_auto_10_.lineTo(102.53f, 122.617004f);
                                            path_auto_10_.curveTo(105.364f, 125.450005f, 109.135f, 127.011f, 113.152f, 127.011f);
                                            path_auto_10_.curveTo(117.169f, 127.011f, 120.941f, 125.450005f, 123.773f, 122.617004f);
                                            path_auto_10_.curveTo(129.629f, 116.761f, 129.629f, 107.231f, 123.773f, 101.375f);
                                            path_auto_10_.lineTo(88.486f, 66.088f);
                                            path_auto_10_.curveTo(85.653f, 63.255f, 81.881f, 61.695f, 77.865f, 61.695f);
                                            path_auto_10_.lineTo(77.865f, 61.695f);
                                            path_auto_10_.closePath();
                                            // Innermost subpath, at a radius of about 9.1 around
                                            // the hole center and one unit inside path 9's hole
                                            // edge.
                                            path_auto_10_.moveTo(112.803f, 120.745f);
                                            path_auto_10_.curveTo(110.373f, 120.745f, 108.088f, 119.8f, 106.37f, 118.082f);
                                            path_auto_10_.curveTo(104.651f, 116.363f, 103.705f, 114.079f, 103.706f, 111.649f);
                                            path_auto_10_.curveTo(103.706f, 109.218f, 104.652f, 106.933f, 106.371f, 105.214005f);
                                            path_auto_10_.curveTo(108.090004f, 103.49501f, 110.374f, 102.548004f, 112.804f, 102.548004f);
                                            path_auto_10_.curveTo(115.234f, 102.548004f, 117.519f, 103.495f, 119.238f, 105.214005f);
                                            path_auto_10_.curveTo(120.956f, 106.93301f, 121.902f, 109.217f, 121.903f, 111.647f);
                                            path_auto_10_.curveTo(121.903f, 114.077f, 120.957f, 116.361f, 119.239f, 118.08f);
                                            path_auto_10_.curveTo(117.52f, 119.799f, 115.234f, 120.745f, 112.803f, 120.745f);
                                            path_auto_10_.lineTo(112.803f, 120.745f);
                                            path_auto_10_.closePath();
                                            g.setPaint(paint_auto_10_);
                                            g.fill(path_auto_10_);
                                        }
                                        g.setTransform(defaultTransform_auto_27_);
                                    }
                                    g.setTransform(defaultTransform_auto_25_);
                                    
                                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                    
                                    java.awt.geom.AffineTransform defaultTransform_auto_28_ = g.getTransform();
                                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                    {
                                        // The gradient line runs horizontally from x 67.607 to
                                        // 93.650 at y 113.469 in its own space and is then rotated
                                        // by 45 degrees through its transform (0.7071 is cos 45°),
                                        // so the color bands run across the capsule instead of
                                        // along the screen axes. Its fifteen stops begin and end
                                        // with the same dark blue (0, 34, 91).
                                        java.awt.Paint paint_auto_11_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(67.6073989868164, 113.46880340576172), new java.awt.geom.Point2D.Double(93.65039825439453, 113.46880340576172), new float[]{0.0f, 0.1472f, 0.2147f, 0.3374f, 0.6324f, 0.681f, 0.7975f, 0.798f, 0.827f, 0.8564f, 0.8856f, 0.9147f, 0.9435f, 0.9721f, 1.0f}, new java.awt.Color[]{new java.awt.Color(0, 34, 91,255), new java.awt.Color(28, 117, 188,255), new java.awt.Color(165, 223, 249,255), new java.awt.Color(28, 117, 188,255), new java.awt.Color(28, 117, 188,255), new java.awt.Color(28, 117, 188,255), new java.awt.Color(151, 218, 248,255), new java.awt.Color(150, 216, 247,255), new java.awt.Color(100, 151, 194,255), new java.awt.Color(66, 108, 157,255), new java.awt.Color(40, 79, 131,255), new java.awt.Color(19, 59, 112,255), new java.awt.Color(0, 45, 101,255), new java.awt.Color(0, 37, 94,255), new java.awt.Color(0, 34, 91,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.7071f, -0.7071f, 0.7071f, 0.7071f, -41.7373f, 71.1328f));
                                        // Path 11 reuses path 10's coordinates: its outer edge
                                        // follows the subpath through (68.66, 67.502), and its
                                        // hole follows the circle through (104.957, 103.801). The
                                        // gradient therefore covers the black layers up to those
                                        // lines and leaves them showing only outside the capsule
                                        // edge and inside the hole edge.
                                        java.awt.geom.GeneralPath path_auto_11_ = new java.awt.geom.GeneralPath();
                                        path_auto_11_.moveTo(68.66f, 67.502f);
                                        path_auto_11_.curveTo(63.582005f, 72.578f, 63.581005f, 80.84f, 68.657005f, 85.917f);
                                        path_auto_11_.lineTo(103.944f, 121.203f);
                                        path_auto_11_.curveTo(109.021f, 126.27901f, 117.283f, 126.28001f, 122.359f, 121.203f);
                                        path_auto_11_.curveTo(127.435f, 116.127f, 127.435f, 107.865005f, 122.359f, 102.789f);
                                        path_auto_11_.lineTo(87.072f, 67.502f);
                                        path_auto_11_.curveTo(81.995f, 62.426f, 73.735f, 62.426f, 68.66f, 67.502f);
                                        path_auto_11_.closePath();
                                        // Hole subpath, drawn in the opposite direction to the
                                        // outer one, so the non-zero rule leaves it unpainted and
                                        // the layers beneath show through there.
                                        path_auto_11_.moveTo(120.652f, 119.494f);
                                        path_auto_11_.curveTo(116.317f, 123.829f, 109.289f, 123.828f, 104.956f, 119.496f);
                                        path_auto_11_.curveTo(100.621f, 115.162f, 100.623f, 108.136f, 104.957f, 103.801f);
                                        path_auto_11_.curveTo(109.292f, 99.465004f, 116.317f, 99.466f, 120.651f, 103.801f);
                                        path_auto_11_.curveTo(124.984f, 108.134f, 124.986f, 115.16f, 120.652f, 119.494f);
                                        path_auto_11_.closePath();
                                        g.setPaint(paint_auto_11_);
                                        g.fill(path_auto_11_);
                                    }
                                    g.setTransform(defaultTransform_auto_28_);
                                }
                                g.setTransform(defaultTransform_auto_24_);
                                
                                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                
                                java.awt.geom.AffineTransform defaultTransform_auto_29_ = g.getTransform();
                                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                {
                                    // Dark-blue gradient whose alpha rises from 0 through 144 to
                                    // 255, so this shape fades in from fully transparent. Its
                                    // transform uses 0.5022 in place of 0.7071 in its second
                                    // column, which is the 45-degree rotation with that axis
                                    // shortened to about 0.71 of its length.
                                    java.awt.Paint paint_auto_12_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(80.62789916992188, 128.6934051513672), new java.awt.geom.Point2D.Double(80.62789916992188, 87.24220275878906), new float[]{0.2638f, 0.5732f, 0.8098f}, new java.awt.Color[]{new java.awt.Color(0, 40, 94, 0), new java.awt.Color(0, 37, 93, 144), new java.awt.Color(3, 34, 91,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.7071f, -0.7071f, 0.5022f, 0.5022f, -23.4707f, 89.3999f));
                                    // Path 12: a four-sided shading patch that starts at (67.678,
                                    // 85.878), curves to (87.033, 66.523), then runs straight to
                                    // (102.716, 83.147) and (88.966, 106.224). It lies over the
                                    // upper-left end of the capsule and darkens it where the
                                    // gradient is opaque.
                                    java.awt.geom.GeneralPath path_auto_12_ = new java.awt.geom.GeneralPath();
                                    path_auto_12_.moveTo(67.678f, 85.878f);
                                    path_auto_12_.curveTo(67.678f, 85.878f, 78.656f, 80.064995f, 87.033005f, 66.522995f);
                                    path_auto_12_.lineTo(102.716f, 83.146996f);
                                    path_auto_12_.lineTo(88.966f, 106.224f);
                                    path_auto_12_.lineTo(67.678f, 85.878f);
                                    path_auto_12_.closePath();
                                    g.setPaint(paint_auto_12_);
                                    g.fill(path_auto_12_);
                                }
                                g.setTransform(defaultTransform_auto_29_);
                            }
                            g.setTransform(defaultTransform_auto_23_);
                            
                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                            
                            java.awt.geom.AffineTransform defaultTransform_auto_30_ = g.getTransform();
                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                            {
                                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                
                                java.awt.geom.AffineTransform defaultTransform_auto_31_ = g.getTransform();
                                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                {
                                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                    
                                    java.awt.geom.AffineTransform defaultTransform_auto_32_ = g.getTransform();
                                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                    {
                                        // Path 13: black base of a near-circular shape around
                                        // (51.2, 50.1) with a radius of about 39, reaching y
                                        // 11.167 at the top and 88.99 at the bottom. A notch of
                                        // straight segments cuts into it, running in from (13.664,
                                        // 39.762) through (38.114, 64.213), (55.417, 65.49),
                                        // (66.644, 54.263) and (65.368, 36.959), and back out at
                                        // (40.919, 12.51).
                                        java.awt.Paint paint_auto_13_ = new Color(0, 0, 0, 255);
                                        java.awt.geom.GeneralPath path_auto_13_ = new java.awt.geom.GeneralPath();
                                        path_auto_13_.moveTo(51.23f, 88.99f);
                                        path_auto_13_.curveTo(40.834f, 88.99f, 31.060999f, 84.942f, 23.711f, 77.591995f);
                                        path_auto_13_.curveTo(14.236f, 68.117f, 10.332001f, 54.637993f, 13.267f, 41.535995f);
                                        path_auto_13_.lineTo(13.6640005f, 39.761997f);
                                        path_auto_13_.lineTo(38.114002f, 64.213f);
                                        path_auto_13_.lineTo(55.417f, 65.49f);
                                        path_auto_13_.lineTo(66.644f, 54.262997f);
                                        path_auto_13_.lineTo(65.368f, 36.958996f);
                                        path_auto_13_.lineTo(40.919f, 12.51f);
                                        path_auto_13_.lineTo(42.691998f, 12.113f);
                                        path_auto_13_.curveTo(45.489998f, 11.485f, 48.366997f, 11.167f, 51.242996f, 11.167f);
                                        path_auto_13_.curveTo(61.635994f, 11.167f, 71.403f, 15.212f, 78.746994f, 22.557f);
                                        path_auto_13_.curveTo(86.09799f, 29.907f, 90.145f, 39.68f, 90.145f, 50.074997f);
                                        path_auto_13_.curveTo(90.144f, 60.469997f, 86.09599f, 70.243f, 78.745995f, 77.593994f);
                                        path_auto_13_.curveTo(71.397f, 84.942f, 61.625f, 88.99f, 51.23f, 88.99f);
                                        // Degenerate closing curve with all four points equal; it
                                        // adds no area.
                                        path_auto_13_.curveTo(51.23f, 88.99f, 51.23f, 88.99f, 51.23f, 88.99f);
                                        path_auto_13_.closePath();
                                        g.setPaint(paint_auto_13_);
                                        g.fill(path_auto_13_);
                                    }
                                    g.setTransform(defaultTransform_auto_32_);
                                    
                                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                    
                                    java.awt.geom.AffineTransform defaultTransform_auto_33_ = g.getTransform();
                                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                    {
                                        java.awt.Paint paint_auto_14_ = new Color(0, 0, 0, 255);
                                        java.awt.geom.GeneralPath path_auto_14_ = new java.awt.geom.GeneralPath();
                                        // Path 14 outlines path 13 the way path 10 outlines path
                                        // 9: the inner subpath starts at y 12.166 and the outer
                                        // one at 10.166, one unit to either side of path 13's top
                                        // at 11.167, so the black rim is two units wide.
                                        path_auto_14_.moveTo(51.243f, 12.166f);
                                        path_auto_14_.curveTo(60.941f, 12.166f, 70.639f, 15.862f, 78.04f, 23.263f);
                                        path_auto_14_.curveTo(92.848f, 38.07f, 92.847f, 62.077f, 78.039f, 76.885f);
                                        // A curve whose points all lie on (78.039, 76.885) apart
                                        // from a 0.001 step; it only joins the two arcs.
                                        path_auto_14_.curveTo(78.039f, 76.885f, 78.039f, 76.885f, 78.039f, 76.886f);
                                        path_auto_14_.curveTo(70.636f, 84.289f, 60.934f, 87.99f, 51.23f, 87.99f);
                                        path_auto_14_.curveTo(41.526f, 87.99f, 31.821999f, 84.287994f, 24.418f, 76.884995f);
                                        path_auto_14_.curveTo(14.884999f, 67.351f, 11.499f, 54.004997f, 14.242f, 41.754993f);
                                        path_auto_14_.lineTo(37.67f, 65.18299f);
                                        path_auto_14_.lineTo(55.801f, 66.52199f);
                                        path_auto_14_.lineTo(67.674995f, 54.646988f);
                                        path_auto_14_.lineTo(66.337f, 36.514988f);
                                        path_auto_14_.lineTo(51.105f, 21.282f);
                                        path_auto_14_.lineTo(42.911f, 13.087999f);
                                        path_auto_14_.lineTo(42.911f, 13.087999f);
                                        path_auto_14_.lineTo(42.911f, 13.086999f);
                                        path_auto_14_.curveTo(45.652f, 12.473f, 48.447f, 12.166f, 51.243f, 12.166f);
                                        // Outer subpath, about one unit to the other side of path
                                        // 13's edge, notch included; for example, the notch corner
                                        // (38.114, 64.213) becomes (38.56, 63.243) here and
                                        // (37.67, 65.183) in the inner subpath.
                                        path_auto_14_.moveTo(51.243f, 10.166f);
                                        path_auto_14_.curveTo(48.296f, 10.166f, 45.346f, 10.492001f, 42.473f, 11.135f);
                                        path_auto_14_.lineTo(39.978f, 11.694f);
                                        path_auto_14_.lineTo(41.122f, 13.982f);
                                        path_auto_14_.lineTo(41.268f, 14.272f);
                                        path_auto_14_.lineTo(41.497f, 14.502f);
                                        path_auto_14_.lineTo(49.691f, 22.696f);
                                        path_auto_14_.lineTo(64.397f, 37.403f);
                                        path_auto_14_.lineTo(65.614006f, 53.879997f);
                                        path_auto_14_.lineTo(55.035f, 64.459f);
                                        path_auto_14_.lineTo(38.56f, 63.243f);
                                        path_auto_14_.lineTo(15.657f, 40.341f);
                                        path_auto_14_.lineTo(13.087f, 37.77f);
                                        path_auto_14_.lineTo(12.292f, 41.318f);
                                        path_auto_14_.curveTo(9.282f, 54.756f, 13.287f, 68.58f, 23.005001f, 78.298996f);
                                        path_auto_14_.curveTo(30.544f, 85.838f, 40.568f, 89.99f, 51.23f, 89.99f);
                                        path_auto_14_.curveTo(61.891f, 89.99f, 71.915f, 85.839f, 79.453f, 78.299995f);
                                        path_auto_14_.curveTo(95.017006f, 62.735996f, 95.017006f, 37.410995f, 79.454f, 21.848995f);
                                        path_auto_14_.curveTo(71.922f, 14.315f, 61.902f, 10.166f, 51.243f, 10.166f);
                                        path_auto_14_.lineTo(51.243f, 10.166f);
                                        path_auto_14_.closePath();
                                        g.setPaint(paint_auto_14_);
                                        g.fill(path_auto_14_);
                                    }
                                    g.setTransform(defaultTransform_auto_33_);
                                }
                                g.setTransform(defaultTransform_auto_31_);
                                
                                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                
                                java.awt.geom.AffineTransform defaultTransform_auto_34_ = g.getTransform();
                                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                {
                                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                    
                                    java.awt.geom.AffineTransform defaultTransform_auto_35_ = g.getTransform();
                                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                    {
                                        // Radial gradient with its center and focus at (80.629,
                                        // 50.846) and a radius of 37.9165, set in the same rotated
                                        // space as paint 11. Worked through that transform, the
                                        // center lands at about (51.22, 50.07), which is the
                                        // middle of the round shape. The five stops run dark blue,
                                        // mid blue, light blue, mid blue and dark blue, and
                                        // NO_CYCLE extends the end colors below 0.0736 and above
                                        // 0.8712 of the radius.
                                        java.awt.Paint paint_auto_15_ = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(80.62889862060547, 50.845699310302734), 37.9165f, new java.awt.geom.Point2D.Double(80.62889862060547, 50.845699310302734), new float[]{0.0736f, 0.2822f, 0.4724f, 0.7117f, 0.8712f}, new java.awt.Color[]{new java.awt.Color(0, 35, 92,255), new java.awt.Color(28, 117, 188,255), new java.awt.Color(157, 220, 249,255), new java.awt.Color(28, 117, 188,255), new java.awt.Color(0, 35, 92,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.7071f, -0.7071f, 0.7071f, 0.7071f, -41.7373f, 71.1328f));
                                        // Path 15 repeats path 14's inner subpath point for point,
                                        // starting at (42.911, 13.087), so the gradient fills
                                        // exactly the area inside the black rim.
                                        java.awt.geom.GeneralPath path_auto_15_ = new java.awt.geom.GeneralPath();
                                        path_auto_15_.moveTo(42.911f, 13.087f);
                                        path_auto_15_.lineTo(66.338f, 36.515f);
                                        path_auto_15_.lineTo(67.675995f, 54.647f);
                                        path_auto_15_.lineTo(55.801f, 66.521f);
                                        path_auto_15_.lineTo(37.670998f, 65.18301f);
                                        path_auto_15_.lineTo(14.242f, 41.755f);
                                        path_auto_15_.curveTo(11.5f, 54.005f, 14.886f, 67.351f, 24.418999f, 76.885f);
                                        path_auto_15_.curveTo(39.225998f, 91.692f, 63.232f, 91.693f, 78.039f, 76.885f);
                                        path_auto_15_.curveTo(92.847f, 62.077003f, 92.848f, 38.070004f, 78.04f, 23.263f);
                                        path_auto_15_.curveTo(68.507f, 13.729f, 55.161f, 10.344f, 42.911f, 13.087f);
                                        path_auto_15_.closePath();
                                        g.setPaint(paint_auto_15_);
                                        g.fill(path_auto_15_);
                                    }
                                    g.setTransform(defaultTransform_auto_35_);
                                }
                                g.setTransform(defaultTransform_auto_34_);
                                
                                g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                
                                java.awt.geom.AffineTransform defaultTransform_auto_36_ = g.getTransform();
                                g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                {
                                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                                    
                                    java.awt.geom.AffineTransform defaultTransform_auto_37_ = g.getTransform();
                                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                                    {
                                        // Second radial gradient with almost the same center and
                                        // radius. Its stops start at 0.6748, so everything within
                                        // about two thirds of the radius gets the flat first color
                                        // (0, 40, 94), and the color bands crowd near the rim.
                                        java.awt.Paint paint_auto_16_ = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(80.62889862060547, 50.84669876098633), 37.916f, new java.awt.geom.Point2D.Double(80.62889862060547, 50.84669876098633), new float[]{0.6748f, 0.7914f, 0.8834f, 0.9387f, 0.9877f}, new java.awt.Color[]{new java.awt.Color(0, 40, 94,255), new java.awt.Color(28, 117, 188,255), new java.awt.Color(177, 227, 250,255), new java.awt.Color(120, 166, 211,255), new java.awt.Color(28, 117, 188,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.7071f, -0.7071f, 0.7071f, 0.7071f, -41.7373f, 71.1328f));
                                        // Path 16 keeps path 15's outer edge but turns back along
                                        // an inner curve. From (51.105, 21.281) it swings through
                                        // (71.589, 29.712), (71.589, 70.435) and (30.867, 70.435)
                                        // to (22.436, 49.95), roughly a circle of radius 29 around
                                        // the same center. The filled part is the band between
                                        // that curve and the rim, which leaves out the notch.
                                        java.awt.geom.GeneralPath path_auto_16_ = new java.awt.geom.GeneralPath();
                                        path_auto_16_.moveTo(42.911f, 13.088f);
                                        path_auto_16_.lineTo(51.105f, 21.281f);
                                        path_auto_16_.curveTo(58.516f, 21.25f, 65.934f, 24.058f, 71.589f, 29.712f);
                                        path_auto_16_.curveTo(82.832f, 40.957f, 82.833f, 59.190002f, 71.589f, 70.435f);
                                        path_auto_16_.curveTo(60.344997f, 81.681f, 42.112f, 81.679f, 30.866997f, 70.435f);
                                        path_auto_16_.curveTo(25.213997f, 64.781f, 22.403996f, 57.359997f, 22.435997f, 49.949997f);
                                        path_auto_16_.lineTo(14.242997f, 41.755997f);
                                        path_auto_16_.curveTo(11.498997f, 54.004997f, 14.884997f, 67.352f, 24.417997f, 76.886f);
                                        path_auto_16_.curveTo(39.225f, 91.693f, 63.230995f, 91.694f, 78.037994f, 76.886f);
                                        path_auto_16_.curveTo(92.84599f, 62.078003f, 92.84699f, 38.071003f, 78.038994f, 23.264f);
                                        path_auto_16_.curveTo(68.507f, 13.729f, 55.161f, 10.346f, 42.911f, 13.088f);
                                        path_auto_16_.closePath();
                                        g.setPaint(paint_auto_16_);
                                        g.fill(path_auto_16_);
                                    }
                                    g.setTransform(defaultTransform_auto_37_);
                                }
                                g.setTransform(defaultTransform_auto_36_);
                            }
                            g.setTransform(defaultTransform_auto_30_);
                        }
                        // Capsule and round-shape groups are done; the shading patches below
                        // (paths 17 to 19) are drawn on top of both.
                        g.setTransform(defaultTransform_auto_22_);
                        
                        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                        
                        java.awt.geom.AffineTransform defaultTransform_auto_38_ = g.getTransform();
                        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        {
                            // Gradient whose alpha falls from 255 through 144 to 0. Its transform
                            // nearly swaps the axes: a gradient point (x, y) lands at about (y +
                            // 3.73, x - 25.93), so the endpoints land near (44.7, 87.4) and (51.0,
                            // 47.7), and the fade runs up the screen from opaque at the bottom.
                            java.awt.Paint paint_auto_17_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(113.37699890136719, 40.77640151977539), new java.awt.geom.Point2D.Double(73.74649810791016, 47.115501403808594), new float[]{0.1534f, 0.4857f, 0.9202f}, new java.awt.Color[]{new java.awt.Color(3, 34, 91,255), new java.awt.Color(0, 37, 93, 144), new java.awt.Color(0, 40, 94, 0)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.0015f, 1.0f, 1.0f, -0.0015f, 3.7266f, -25.9326f));
                            // Path 17 shades the lower left of the round shape. It curves from
                            // (13.962, 41.885) down to (41.026, 86.743), across to (86.369,
                            // 63.702) and back in to (67.414, 54.693), then follows the notch's
                            // lower edges through (55.558, 66.586) and (37.424, 65.276). With the
                            // gradient above, it is darkest near the bottom and fades out toward y
                            // ≈ 47.7.
                            java.awt.geom.GeneralPath path_auto_17_ = new java.awt.geom.GeneralPath();
                            path_auto_17_.moveTo(13.962f, 41.885f);
                            path_auto_17_.curveTo(13.962f, 41.885f, 6.717f, 74.571f, 41.026f, 86.743f);
                            path_auto_17_.curveTo(41.026f, 86.743f, 72.965f, 94.687f, 86.369f, 63.701996f);
                            path_auto_17_.curveTo(86.369f, 63.701996f, 74.192f, 68.016f, 67.414f, 54.692997f);
                            path_auto_17_.lineTo(55.558f, 66.586f);
                            path_auto_17_.lineTo(37.423996f, 65.276f);
                            path_auto_17_.lineTo(13.962f, 41.885f);
                            path_auto_17_.closePath();
                            g.setPaint(paint_auto_17_);
                            g.fill(path_auto_17_);
                        }
                        g.setTransform(defaultTransform_auto_38_);
                        
                        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                        
                        java.awt.geom.AffineTransform defaultTransform_auto_39_ = g.getTransform();
                        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        {
                            // Same gradient moved by about one unit: its start y changes from
                            // 40.776 to 39.778, and the near-swap transform turns that into an
                            // on-screen x about one unit smaller (44.67 to 43.67), matching the
                            // shift of path 18.
                            java.awt.Paint paint_auto_18_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(113.3759994506836, 39.777801513671875), new java.awt.geom.Point2D.Double(73.74600219726562, 46.11690139770508), new float[]{0.1534f, 0.4857f, 0.9202f}, new java.awt.Color[]{new java.awt.Color(3, 34, 91,255), new java.awt.Color(0, 37, 93, 144), new java.awt.Color(0, 40, 94, 0)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.0015f, 1.0f, 1.0f, -0.0015f, 3.7266f, -25.9326f));
                            java.awt.geom.GeneralPath path_auto_18_ = new java.awt.geom.GeneralPath();
                            // Path 18 is path 17 with every x reduced by exactly one and every y
                            // unchanged. It is drawn over path 17, so the two translucent layers
                            // stack where they overlap.
                            path_auto_18_.moveTo(12.962f, 41.885f);
                            path_auto_18_.curveTo(12.962f, 41.885f, 5.717f, 74.571f, 40.026f, 86.743f);
                            path_auto_18_.curveTo(40.026f, 86.743f, 71.965f, 94.687f, 85.369f, 63.701996f);
                            path_auto_18_.curveTo(85.369f, 63.701996f, 73.192f, 68.016f, 66.414f, 54.692997f);
                            path_auto_18_.lineTo(54.558f, 66.586f);
                            path_auto_18_.lineTo(36.423996f, 65.276f);
                            path_auto_18_.lineTo(12.962f, 41.885f);
                            path_auto_18_.closePath();
                            g.setPaint(paint_auto_18_);
                            g.fill(path_auto_18_);
                        }
                        g.setTransform(defaultTransform_auto_39_);
                        
                        g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                        
                        java.awt.geom.AffineTransform defaultTransform_auto_40_ = g.getTransform();
                        g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                        {
                            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
                            
                            java.awt.geom.AffineTransform defaultTransform_auto_41_ = g.getTransform();
                            g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                            {
                                // Same fade as paint 12, with its endpoints moved from y 128.693
                                // and 87.242 to 130.371 and 88.918, following the shift of path
                                // 19.
                                java.awt.Paint paint_auto_19_ = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(80.7842025756836, 130.37109375), new java.awt.geom.Point2D.Double(80.7842025756836, 88.91799926757812), new float[]{0.2638f, 0.5732f, 0.8098f}, new java.awt.Color[]{new java.awt.Color(0, 40, 94, 0), new java.awt.Color(0, 37, 93, 144), new java.awt.Color(3, 34, 91,255)}, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.7071f, -0.7071f, 0.5022f, 0.5022f, -23.4707f, 89.3999f));
                                java.awt.geom.GeneralPath path_auto_19_ = new java.awt.geom.GeneralPath();
                                // Path 19 is path 12 shifted by about (0.95, 0.73), for example
                                // (67.678, 85.878) to (68.63, 86.609), which gives a second
                                // overlapping layer of the same shading.
                                path_auto_19_.moveTo(68.63f, 86.609f);
                                path_auto_19_.curveTo(68.63f, 86.609f, 79.60899f, 80.796f, 87.985f, 67.254f);
                                path_auto_19_.lineTo(103.669f, 83.878f);
                                path_auto_19_.lineTo(89.919f, 106.955f);
                                path_auto_19_.lineTo(68.63f, 86.609f);
                                path_auto_19_.closePath();
                                g.setPaint(paint_auto_19_);
                                g.fill(path_auto_19_);
                            }
                            g.setTransform(defaultTransform_auto_41_);
                        }
                        g.setTransform(defaultTransform_auto_40_);
                    }
                    g.setTransform(defaultTransform_auto_6_);
                    
                    // The only factor other than 1.0: the last shape is drawn at half the caller's
                    // opacity, so a caller alpha of 0.8 gives 0.4, and a caller without an
                    // SRC_OVER AlphaComposite gets 0.5.
                    g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, (float)origAlpha * 0.5f));
                    
                    java.awt.geom.AffineTransform defaultTransform_auto_42_ = g.getTransform();
                    g.transform(new java.awt.geom.AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
                    {
                        // Opaque white; the transparency comes from the composite set above, not
                        // from the color's own alpha.
                        java.awt.Paint paint_auto_20_ = new Color(255, 255, 255, 255);
                        // Path 20 is a white overlay whose outline runs around the whole picture.
                        // It follows a chamfered rectangle from (1.494, 0.255) to (109.617,
                        // 123.637), a diagonal from (109.617, 87.808) out to (123.439, 101.632),
                        // and a rounded end that reaches x 127.834 and y 127.266 around the
                        // capsule's lower end.
                        java.awt.geom.GeneralPath path_auto_20_ = new java.awt.geom.GeneralPath();
                        path_auto_20_.moveTo(123.439f, 101.632f);
                        path_auto_20_.lineTo(109.617004f, 87.80801f);
                        path_auto_20_.lineTo(109.617004f, 2.255f);
                        path_auto_20_.lineTo(107.617004f, 0.2550001f);
                        path_auto_20_.lineTo(3.494f, 0.2550001f);
                        path_auto_20_.lineTo(1.494f, 2.255f);
                        path_auto_20_.lineTo(1.494f, 121.637f);
                        path_auto_20_.lineTo(3.494f, 123.637f);
                        path_auto_20_.lineTo(103.039f, 123.637f);
                        path_auto_20_.curveTo(105.76f, 125.979004f, 109.185f, 127.266f, 112.818f, 127.266f);
                        path_auto_20_.curveTo(116.836f, 127.266f, 120.607f, 125.705f, 123.439f, 122.873f);
                        path_auto_20_.curveTo(126.273f, 120.039f, 127.834f, 116.268f, 127.834f, 112.252f);
                        path_auto_20_.curveTo(127.834f, 108.235f, 126.273f, 104.464f, 123.439f, 101.632f);
                        path_auto_20_.closePath();
                        // A D-shaped subpath whose flat side lies on x = 109.617 from y 103.269 to
                        // 120.541 and whose curve runs around (112.47, 111.9), close to the
                        // capsule's hole. It runs opposite to the outer outline, so the non-zero
                        // rule leaves it unpainted, and the overlay does not lighten that area.
                        path_auto_20_.moveTo(109.617f, 103.269f);
                        path_auto_20_.curveTo(110.524994f, 102.967995f, 111.48399f, 102.806f, 112.47099f, 102.806f);
                        path_auto_20_.curveTo(114.90099f, 102.806f, 117.18599f, 103.753f, 118.90499f, 105.472f);
                        path_auto_20_.curveTo(120.621994f, 107.191f, 121.56899f, 109.474f, 121.56899f, 111.904f);
                        path_auto_20_.curveTo(121.56899f, 114.334f, 120.62399f, 116.619f, 118.90499f, 118.338f);
                        path_auto_20_.curveTo(117.18599f, 120.05699f, 114.90099f, 121.002f, 112.468994f, 121.002f);
                        path_auto_20_.curveTo(111.48499f, 121.002f, 110.52599f, 120.84f, 109.617f, 120.541f);
                        path_auto_20_.lineTo(109.617f, 103.269f);
                        path_auto_20_.closePath();
                        g.setPaint(paint_auto_20_);
                        g.fill(path_auto_20_);
                    }
                    // Closes the overlay block; the remaining restores unwind the identity blocks
                    // opened near the top of the method.
                    g.setTransform(defaultTransform_auto_42_);
                }
                g.setTransform(defaultTransform_auto_5_);
            }
            g.setTransform(defaultTransform_auto_1_);
        }
        // Puts back the transform captured at entry; the nested blocks have already restored their
        // own, so this leaves the caller's transform as it was.
        g.setTransform(defaultTransform);
    }

    /**
     * Left edge of the drawing's bounding box in paint's coordinates; paintIcon translates by -2
     * on x so that this edge lands at the x passed to it, rather than two scaled units to its
     * right.
     */
    public static int getOrigX() {
        return  2;
    }

    /**
     * Top edge of the box; because it is 0, no vertical shift is applied before paint runs.
     */
    public static int getOrigY() {
        return  0;
    }

    /**
     * Width of the box in drawing units, from x 2 to 129. It is both the initial icon width and
     * the divisor for the horizontal scale factor.
     */
    public static int getOrigWidth() {
        return  127;
    }

    /**
     * Height of the box, from y 0 to 128. It is both the initial icon height and the divisor for
     * the vertical scale factor.
     */
    public static int getOrigHeight() {
        return  128;
    }

    /**
     * Reports the size set by setDimension, or 128 before any call. This is not the height
     * actually covered after uniform scaling, which can be smaller.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Width counterpart, 127 before any setDimension call; the drawing may fill less than this
     * when the height limits the scale.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the requested size as given. A zero width or height gives paintIcon a scale factor of
     * 0, so nothing visible is drawn, and a null argument throws NullPointerException on the field
     * access.
     */
    @Override
    public void setDimension(Dimension dim) {
        this.width = dim.width;
        this.height = dim.height;
    }

    /**
     * Fits the drawing into width by height at (x, y). It picks one scale for both axes, so the
     * drawing keeps its 127:128 proportions, and anchors the box's top-left corner at (x, y). Any
     * unused space ends up at the right or bottom, since no centering offset is added.
     */
    @Override
    public void paintIcon(Component comp, Graphics g, int x, int y) {
        // Works on a copy from create(), so the antialiasing hint, transforms and composite
        // changes made here and in paint stay off the caller's Graphics. The cast requires the
        // copy to be a Graphics2D and throws ClassCastException otherwise.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Cast to double before dividing; integer division would give 0 for any size below 127,
        // for example 32 / 127.
        double coef1 = (double) width / getOrigWidth();
        double coef2 = (double) height / getOrigHeight();
        // Taking the smaller factor makes the drawing fit in both directions. For setDimension(32,
        // 32), 32 / 127 ≈ 0.252 and 32 / 128 = 0.25, so coef is 0.25, and the drawing ends up
        // 31.75 wide and 32 tall, leaving a quarter pixel free on the right.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Graphics2D concatenates transforms, so the last call acts on points first: a drawing
        // point is shifted left by 2, then scaled, then moved to (x, y). Worked through with coef
        // 0.25, the box corner (2, 0) lands at (x, y) and the opposite corner (129, 128) lands at
        // (x + 31.75, y + 32).
        g2d.translate(-getOrigX(), -getOrigY());
        // paint restores the transform it found, which is this scaled one, before returning.
        paint(g2d);
        // Releases the copy; the original Graphics keeps its own state because only the copy was
        // changed.
        g2d.dispose();
    }

}
