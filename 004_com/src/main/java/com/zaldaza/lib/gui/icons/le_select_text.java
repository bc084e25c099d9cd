/*
 * Draws a 128-by-128 vector icon with Java2D and wraps it as a Flamingo ResizableIcon that scales
 * to whatever size it is given. The static paint method fills shapes in painter's order onto a
 * Graphics2D in 0–128 icon units: first a blue stepped backdrop, then a gray square with a black
 * frame, then seven gradient bars, each followed by its own black frame. It reads the caller's
 * SRC_OVER alpha once and reuses it for every fill, and it saves and restores the transform around
 * each shape. paintIcon is the instance entry point: it copies the Graphics, turns on
 * antialiasing, and applies an offset and a uniform scale taken from the width and height set by
 * the constructor or setDimension, then calls paint.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the requested size; the drawing itself is static and reads no fields, so one paint
 * routine serves every instance whatever size each has been given.
 */
public class le_select_text implements ResizableIcon {
    /**
     * Fills every shape in 0–128 icon coordinates on g as given, without scaling of its own; the
     * caller sets any offset and scale first, as paintIcon does. The transform is changed only
     * temporarily, but g's composite is left as SRC_OVER at the inherited alpha, which paintIcon
     * confines by painting on a disposable copy.
     */
    public static void paint(Graphics2D g) {
        // One path and one rectangle variable are reused for every shape; each is rebuilt before
        // its fill and set back to null after it.
        GeneralPath path = null;
        Rectangle2D.Double rect = null;
        // Opacity multiplier for all fills, 1.0 unless the incoming composite supplies another
        // value.
        float comp = 1.0f;
        Composite composite = g.getComposite();
        // Only an AlphaComposite with the SRC_OVER rule passes its alpha through; any other
        // composite, or none, leaves comp at 1.0. For example, a caller that set SRC_OVER at 0.5
        // gets the whole icon drawn half transparent, while a SRC rule at 0.5 still gets it drawn
        // opaque.
        if (composite instanceof AlphaComposite) {
            AlphaComposite _alpha = (AlphaComposite)composite;
            if (_alpha.getRule() == AlphaComposite.SRC_OVER)
                comp = _alpha.getAlpha();
        }
        // Outermost saved matrix, restored as the very last statement so g leaves with the
        // transform it arrived with.
        AffineTransform storeTransform = g.getTransform();
        
                
            // Every setComposite in this method installs the same SRC_OVER composite at comp times
            // 1.0, so each shape is blended over what lies beneath it at the inherited opacity.
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    // Each transform is saved before a concatenation and restored in reverse order
                    // further down, storeTransform_1 being restored just before storeTransform at
                    // the end; that nesting has to stay intact if any of these matrices is changed
                    // from the identity.
                    AffineTransform storeTransform_1 = g.getTransform();
                
                    // All concatenated matrices here are the identity (scale 1, shear 0,
                    // translation 0 or negative zero), so shape coordinates are used exactly as
                    // written, in icon units.
                    AffineTransform concatTransform = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            -0.000000f, -0.000000f);
                    // transform concatenates onto the current matrix rather than replacing it,
                    // which is why each level is saved first and later put back with setTransform.
                    g.transform(concatTransform);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_2 = g.getTransform();
                
                    AffineTransform concatTransform_1 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_1);
                
                // Blue backdrop, filled first so that everything drawn afterwards covers it.
                g.setPaint(new Color(39, 170, 225, 255));
                // Traces one closed polygon: down the left edge near x = 0 from y = 0 to 128,
                // along the bottom, then back up a right edge that steps in and out beside the
                // bars drawn later. For example, the lowest bar ends near x = 120.27 and the edge
                // beside it sits at 124.666, while the bar at y 93.2 to 106.6 ends near 93.11 and
                // the edge there sits at 95.545. The 0.068-unit jogs on the left change the
                // outline by less than a tenth of a unit.
                path = new GeneralPath();
        path.moveTo(59.543f, 0.0f);
        path.lineTo(59.543f, 0.0f);
        path.lineTo(45.184f, 0.0f);
        path.lineTo(45.184f, 0.002f);
        path.lineTo(0.068f, 0.002f);
        path.lineTo(0.068f, 7.610f);
        path.lineTo(0.0f, 7.610f);
        path.lineTo(0.0f, 56.062f);
        path.lineTo(0.068f, 56.062f);
        path.lineTo(0.068f, 61.562f);
        path.lineTo(0.0f, 61.562f);
        path.lineTo(0.0f, 74.047f);
        path.lineTo(0.068f, 74.047f);
        path.lineTo(0.068f, 79.547f);
        path.lineTo(0.0f, 79.547f);
        path.lineTo(0.0f, 92.031f);
        path.lineTo(0.068f, 92.031f);
        path.lineTo(0.068f, 97.531f);
        path.lineTo(0.0f, 97.531f);
        path.lineTo(0.0f, 110.016f);
        path.lineTo(0.068f, 110.016f);
        path.lineTo(0.068f, 115.516f);
        path.lineTo(0.0f, 115.516f);
        path.lineTo(0.0f, 128.0f);
        path.lineTo(124.597f, 128.0f);
        path.lineTo(124.597f, 120.392f);
        path.lineTo(124.666f, 120.392f);
        path.lineTo(124.666f, 107.907f);
        path.lineTo(95.478f, 107.907f);
        path.lineTo(95.478f, 102.407f);
        path.lineTo(95.545f, 102.407f);
        path.lineTo(95.545f, 92.031f);
        path.lineTo(108.536f, 92.031f);
        path.lineTo(108.536f, 84.423f);
        path.lineTo(108.605f, 84.423f);
        path.lineTo(108.605f, 74.047f);
        path.lineTo(115.772f, 74.047f);
        path.lineTo(115.772f, 66.438f);
        path.lineTo(115.842f, 66.438f);
        path.lineTo(115.842f, 53.954f);
        path.lineTo(111.008f, 53.954f);
        path.lineTo(111.008f, 48.454f);
        path.lineTo(111.077f, 48.454f);
        path.lineTo(111.077f, 38.077f);
        path.lineTo(115.772f, 38.077f);
        path.lineTo(115.772f, 30.469f);
        path.lineTo(115.842f, 30.469f);
        path.lineTo(115.842f, 20.093f);
        path.lineTo(127.774f, 20.093f);
        path.lineTo(127.774f, 12.484f);
        path.lineTo(127.843f, 12.484f);
        path.lineTo(127.843f, 0.0f);
        path.closePath();
                // GeneralPath uses the non-zero winding rule by default; for this single loop that
                // fills the whole interior.
                g.fill(path);
                
                
                path = null;
                    // Restores the matrix saved just before the inner identity concatenation,
                    // undoing it before the next group starts.
                    g.setTransform(storeTransform_2);
        
                // Group for the top-left square: a gray fill and then its black frame, both drawn
                // under storeTransform_3.
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_3 = g.getTransform();
                
                    AffineTransform concatTransform_2 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_2);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_4 = g.getTransform();
                
                    AffineTransform concatTransform_3 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_3);
                
                // Gray fill drawn before its frame, so the frame's black lands on top of it.
                g.setPaint(new Color(188, 190, 192, 255));
                // Spans x 3.349 to 51.64 and y 2.503 to 52.334, which puts each edge on the
                // midline of the 1-unit frame drawn next; for instance 3.349 is halfway between
                // the frame's 2.849 outer and 3.849 inner edges, so no gap shows between fill and
                // border.
                rect = new Rectangle2D.Double(3.3489999771118164, 
                2.503000020980835, 
                48.29100036621094, 
                49.83100128173828);
                g.fill(rect);
                
                rect = null;
                    g.setTransform(storeTransform_4);
        
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_5 = g.getTransform();
                
                    AffineTransform concatTransform_4 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_4);
                
                // Black frame for the square.
                g.setPaint(new Color(0, 0, 0, 255));
                // Two subpaths: the inner rectangle (x 3.849 to 51.14, y 3.003 to 51.834) runs
                // clockwise on screen, and the outer one (x 2.849 to 52.14, y 2.003 to 52.834)
                // runs the other way. Under non-zero winding the opposite directions cancel
                // inside, so only the 1-unit ring between them is filled; reversing either subpath
                // would fill the whole square black.
                path = new GeneralPath();
        path.moveTo(51.14f, 3.003f);
        path.lineTo(51.14f, 51.834f);
        path.lineTo(3.849f, 51.834f);
        path.lineTo(3.849f, 3.003f);
        path.lineTo(51.14f, 3.003f);
        path.moveTo(52.14f, 2.003f);
        path.lineTo(51.14f, 2.003f);
        path.lineTo(3.849f, 2.003f);
        path.lineTo(2.849f, 2.003f);
        path.lineTo(2.849f, 3.003f);
        path.lineTo(2.849f, 51.834f);
        path.lineTo(2.849f, 52.834f);
        path.lineTo(3.849f, 52.834f);
        path.lineTo(51.14f, 52.834f);
        path.lineTo(52.14f, 52.834f);
        path.lineTo(52.14f, 51.834f);
        path.lineTo(52.14f, 3.003f);
        path.lineTo(52.14f, 2.003f);
        path.lineTo(52.14f, 2.003f);
        path.closePath();
                g.fill(path);
                
                
                path = null;
                    // Unwinds in reverse order of saving, first storeTransform_5 for the frame,
                    // then storeTransform_3 for the whole square group.
                    g.setTransform(storeTransform_5);
        
                    g.setTransform(storeTransform_3);
        
                // First bar group: a gradient-filled rectangle followed by its black frame, the
                // pattern repeated for the six bars below.
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_6 = g.getTransform();
                
                    AffineTransform concatTransform_5 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_5);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_7 = g.getTransform();
                
                    AffineTransform concatTransform_6 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_6);
                
                            // The gradient axis runs vertically from y 16.083 up to 2.501, the
                            // exact bottom and top of the rectangle filled below, so fraction 0
                            // (black) sits on the bottom edge and the ramp climbs toward the top;
                            // with a vertical axis the x value only positions it and colors vary
                            // with y alone.
                            Point2D.Double startPoint_20 = new Point2D.Double(90.95899963378906,
                                16.08300018310547);
                            Point2D.Double endPoint_20 = new Point2D.Double(90.95899963378906,
                                2.500999927520752);
                            // The stops 0, 0.184, 0.6135 and 0.8834 must rise strictly, as
                            // LinearGradientPaint requires, and pair one to one with the four
                            // colors; between 0.8834 and the end point the last color (209, 211,
                            // 212) holds.
                            float fractions_20[] = new float[] { (float)0.000000,
(float)0.184000,
(float)0.613500,
(float)0.883400 };
                            Color colors_20[] = new Color[] { new Color(0, 0, 0, 255), 
new Color(109, 110, 113, 255), 
new Color(255, 255, 255, 255), 
new Color(209, 211, 212, 255) };
                            // NO_CYCLE pads beyond the end points with the end colors, and colors
                            // are interpolated in sRGB. A point at y 7.75 lies (16.083 − 7.75) /
                            // 13.582 ≈ 0.6135 along the axis and so gets pure white. The identity
                            // matrix keeps the gradient in the same space as the rectangle.
                            LinearGradientPaint p_20 = new LinearGradientPaint(startPoint_20,
                                endPoint_20,
                                fractions_20,
                                colors_20,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f));
                            g.setPaint(p_20);
                            // Spans x 58.686 to 123.233 and y 2.501 to 16.083; as with the square,
                            // its edges sit on the midlines of the frame drawn next (outer 58.186
                            // to 123.733, inner 59.186 to 122.732).
                            rect = new Rectangle2D.Double(58.68600082397461, 
                2.500999927520752, 
                64.5469970703125, 
                13.581999778747559);
                g.fill(rect);
                
                rect = null;
                    g.setTransform(storeTransform_7);
        
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_8 = g.getTransform();
                
                    AffineTransform concatTransform_7 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_7);
                
                // Black frame for the first bar: an inner clockwise rectangle and an outer
                // counter-clockwise one, so only the 1-unit ring between them is filled, as with
                // the square's frame.
                g.setPaint(new Color(0, 0, 0, 255));
                path = new GeneralPath();
        path.moveTo(122.732f, 3.001f);
        path.lineTo(122.732f, 15.583f);
        path.lineTo(59.186f, 15.583f);
        path.lineTo(59.186f, 3.001f);
        path.lineTo(122.732f, 3.001f);
        path.moveTo(123.732f, 2.001f);
        path.lineTo(122.732f, 2.001f);
        path.lineTo(59.186f, 2.001f);
        path.lineTo(58.186f, 2.001f);
        path.lineTo(58.186f, 3.001f);
        path.lineTo(58.186f, 15.583f);
        path.lineTo(58.186f, 16.583f);
        path.lineTo(59.186f, 16.583f);
        path.lineTo(122.733f, 16.583f);
        path.lineTo(123.733f, 16.583f);
        path.lineTo(123.733f, 15.583f);
        path.lineTo(123.733f, 3.001f);
        path.lineTo(123.733f, 2.001f);
        path.lineTo(123.732f, 2.001f);
        path.closePath();
                // Filled after the gradient rectangle, so its black covers the rectangle's outer
                // half unit along every edge.
                g.fill(path);
                
                
                path = null;
                    g.setTransform(storeTransform_8);
        
                    // Leaves the first bar group; the next group saves a fresh matrix.
                    g.setTransform(storeTransform_6);
        
                // Second bar, narrower than the first: a gradient rectangle from y 20.672 to
                // 34.162, then its frame.
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_9 = g.getTransform();
                
                    AffineTransform concatTransform_8 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_8);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_10 = g.getTransform();
                
                    AffineTransform concatTransform_9 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_9);
                
                            // Same vertical scheme as the first bar: the axis starts at the
                            // rectangle's bottom (34.162) and ends at its top (20.672), giving the
                            // same ramp over a 13.49-unit height.
                            Point2D.Double startPoint_22 = new Point2D.Double(85.3759994506836,
                                34.16210174560547);
                            Point2D.Double endPoint_22 = new Point2D.Double(85.3759994506836,
                                20.671899795532227);
                            float fractions_22[] = new float[] { (float)0.000000,
(float)0.184000,
(float)0.613500,
(float)0.883400 };
                            Color colors_22[] = new Color[] { new Color(0, 0, 0, 255), 
new Color(109, 110, 113, 255), 
new Color(255, 255, 255, 255), 
new Color(209, 211, 212, 255) };
                            LinearGradientPaint p_22 = new LinearGradientPaint(startPoint_22,
                                endPoint_22,
                                fractions_22,
                                colors_22,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f));
                            g.setPaint(p_22);
                            // The right edge falls at 58.731 + 53.289 = 112.02, midway between
                            // this frame's 111.566 inner and 112.475 outer x.
                            rect = new Rectangle2D.Double(58.73099899291992, 
                20.672000885009766, 
                53.28900146484375, 
                13.489999771118164);
                g.fill(rect);
                
                rect = null;
                    g.setTransform(storeTransform_10);
        
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_11 = g.getTransform();
                
                    AffineTransform concatTransform_10 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_10);
                
                // Frame for the second bar; its ring is about 0.91 units thick (inner x from
                // 59.186, outer from 58.278) rather than the square's 1.0.
                g.setPaint(new Color(0, 0, 0, 255));
                path = new GeneralPath();
        path.moveTo(111.566f, 21.126f);
        path.lineTo(111.566f, 33.708f);
        path.lineTo(59.186f, 33.708f);
        path.lineTo(59.186f, 21.126f);
        path.lineTo(111.566f, 21.126f);
        path.moveTo(112.475f, 20.218f);
        path.lineTo(111.567f, 20.218f);
        path.lineTo(59.186f, 20.218f);
        path.lineTo(58.278f, 20.218f);
        path.lineTo(58.278f, 21.126f);
        path.lineTo(58.278f, 33.708f);
        path.lineTo(58.278f, 34.616f);
        path.lineTo(59.186f, 34.616f);
        path.lineTo(111.567f, 34.616f);
        path.lineTo(112.475f, 34.616f);
        path.lineTo(112.475f, 33.708f);
        path.lineTo(112.475f, 21.126f);
        path.lineTo(112.475f, 20.218f);
        path.lineTo(112.475f, 20.218f);
        path.closePath();
                g.fill(path);
                
                
                path = null;
                    g.setTransform(storeTransform_11);
        
                    g.setTransform(storeTransform_9);
        
                // Third bar, from y 38.817 to about 52.267, followed by its frame.
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_12 = g.getTransform();
                
                    AffineTransform concatTransform_11 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_11);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_13 = g.getTransform();
                
                    AffineTransform concatTransform_12 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_12);
                
                            // The axis runs from the rectangle's bottom (52.2676) to its top
                            // (38.8174), a span of 13.45 units.
                            Point2D.Double startPoint_24 = new Point2D.Double(83.1592025756836,
                                52.267601013183594);
                            Point2D.Double endPoint_24 = new Point2D.Double(83.1592025756836,
                                38.81740188598633);
                            float fractions_24[] = new float[] { (float)0.000000,
(float)0.184000,
(float)0.613500,
(float)0.883400 };
                            Color colors_24[] = new Color[] { new Color(0, 0, 0, 255), 
new Color(109, 110, 113, 255), 
new Color(255, 255, 255, 255), 
new Color(209, 211, 212, 255) };
                            LinearGradientPaint p_24 = new LinearGradientPaint(startPoint_24,
                                endPoint_24,
                                fractions_24,
                                colors_24,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f));
                            g.setPaint(p_24);
                            // Ends at x 58.751 + 48.816 = 107.567, between the frame's 107.133
                            // inner and 108.001 outer edges.
                            rect = new Rectangle2D.Double(58.750999450683594, 
                38.81700134277344, 
                48.816001892089844, 
                13.449999809265137);
                g.fill(rect);
                
                rect = null;
                    g.setTransform(storeTransform_13);
        
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_14 = g.getTransform();
                
                    AffineTransform concatTransform_13 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_13);
                
                // The frame ring here is about 0.87 units thick (outer x 58.317, inner 59.186).
                g.setPaint(new Color(0, 0, 0, 255));
                path = new GeneralPath();
        path.moveTo(107.133f, 39.251f);
        path.lineTo(107.133f, 51.833f);
        path.lineTo(59.186f, 51.833f);
        path.lineTo(59.186f, 39.251f);
        path.lineTo(107.133f, 39.251f);
        path.moveTo(108.001f, 38.383f);
        path.lineTo(107.133f, 38.383f);
        path.lineTo(59.186f, 38.383f);
        path.lineTo(58.317f, 38.383f);
        path.lineTo(58.317f, 39.252f);
        path.lineTo(58.317f, 51.834f);
        path.lineTo(58.317f, 52.703f);
        path.lineTo(59.186f, 52.703f);
        path.lineTo(107.132996f, 52.703f);
        path.lineTo(108.00099f, 52.703f);
        path.lineTo(108.00099f, 51.834f);
        path.lineTo(108.00099f, 39.251f);
        path.lineTo(108.00099f, 38.383f);
        path.lineTo(108.001f, 38.383f);
        path.closePath();
                g.fill(path);
                
                
                path = null;
                    g.setTransform(storeTransform_14);
        
                    g.setTransform(storeTransform_12);
        
                // Fourth bar: it starts near x 3.4 rather than 58.7, below the square, and reaches
                // x 112.04.
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_15 = g.getTransform();
                
                    AffineTransform concatTransform_14 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_14);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_16 = g.getTransform();
                
                    AffineTransform concatTransform_15 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_15);
                
                            // The axis runs from y 70.4336 (bottom) up to 56.9023 (top), matching
                            // the rectangle's extent.
                            Point2D.Double startPoint_26 = new Point2D.Double(57.70800018310547,
                                70.43360137939453);
                            Point2D.Double endPoint_26 = new Point2D.Double(57.70800018310547,
                                56.90230178833008);
                            float fractions_26[] = new float[] { (float)0.000000,
(float)0.184000,
(float)0.613500,
(float)0.883400 };
                            Color colors_26[] = new Color[] { new Color(0, 0, 0, 255), 
new Color(109, 110, 113, 255), 
new Color(255, 255, 255, 255), 
new Color(209, 211, 212, 255) };
                            LinearGradientPaint p_26 = new LinearGradientPaint(startPoint_26,
                                endPoint_26,
                                fractions_26,
                                colors_26,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f));
                            g.setPaint(p_26);
                            // x 3.375 + 108.667 = 112.042 and y 56.902 to 70.434 again lie on the
                            // midlines of the frame ring (outer 2.9 to 112.515, inner 3.849 to
                            // 111.566).
                            rect = new Rectangle2D.Double(3.375, 
                56.902000427246094, 
                108.66699981689453, 
                13.531999588012695);
                g.fill(rect);
                
                rect = null;
                    g.setTransform(storeTransform_16);
        
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_17 = g.getTransform();
                
                    AffineTransform concatTransform_16 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_16);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_18 = g.getTransform();
                
                    AffineTransform concatTransform_17 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_17);
                
                // Frame for the fourth bar, a ring about 0.95 units thick.
                g.setPaint(new Color(0, 0, 0, 255));
                path = new GeneralPath();
        path.moveTo(111.566f, 57.376f);
        path.lineTo(111.566f, 69.959f);
        path.lineTo(3.849f, 69.959f);
        path.lineTo(3.849f, 57.376f);
        path.lineTo(111.566f, 57.376f);
        path.moveTo(112.516f, 56.427f);
        path.lineTo(111.567f, 56.427f);
        path.lineTo(3.849f, 56.427f);
        path.lineTo(2.9f, 56.427f);
        path.lineTo(2.9f, 57.376f);
        path.lineTo(2.9f, 69.959f);
        path.lineTo(2.9f, 70.908f);
        path.lineTo(3.849f, 70.908f);
        path.lineTo(111.566f, 70.908f);
        path.lineTo(112.515f, 70.908f);
        path.lineTo(112.515f, 69.959f);
        path.lineTo(112.515f, 57.376f);
        path.lineTo(112.515f, 56.427f);
        path.lineTo(112.516f, 56.427f);
        path.closePath();
                g.fill(path);
                
                
                path = null;
                    // Restores the saves of this group in reverse order; each lands on the same
                    // matrix here because every concatenation in it was the identity.
                    g.setTransform(storeTransform_18);
        
                    g.setTransform(storeTransform_17);
        
                    g.setTransform(storeTransform_15);
        
                // Fifth bar, y 75.042 to 88.544 and x 3.39 to 105.294, then its frame.
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_19 = g.getTransform();
                
                    AffineTransform concatTransform_18 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_18);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_20 = g.getTransform();
                
                    AffineTransform concatTransform_19 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_19);
                
                            Point2D.Double startPoint_28 = new Point2D.Double(54.34230041503906,
                                88.54389953613281);
                            Point2D.Double endPoint_28 = new Point2D.Double(54.34230041503906,
                                75.04199981689453);
                            float fractions_28[] = new float[] { (float)0.000000,
(float)0.184000,
(float)0.613500,
(float)0.883400 };
                            Color colors_28[] = new Color[] { new Color(0, 0, 0, 255), 
new Color(109, 110, 113, 255), 
new Color(255, 255, 255, 255), 
new Color(209, 211, 212, 255) };
                            LinearGradientPaint p_28 = new LinearGradientPaint(startPoint_28,
                                endPoint_28,
                                fractions_28,
                                colors_28,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f));
                            g.setPaint(p_28);
                            // A width of 101.904 ends the bar at 105.294; the frame's outer edge
                            // at 105.753 stays inside the backdrop step at 108.605 for this row, a
                            // margin of about 2.85 units.
                            rect = new Rectangle2D.Double(3.390000104904175, 
                75.04199981689453, 
                101.90399932861328, 
                13.501999855041504);
                g.fill(rect);
                
                rect = null;
                    g.setTransform(storeTransform_20);
        
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_21 = g.getTransform();
                
                    AffineTransform concatTransform_20 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_20);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_22 = g.getTransform();
                
                    AffineTransform concatTransform_21 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_21);
                
                // Frame for the fifth bar, a ring about 0.92 units thick.
                g.setPaint(new Color(0, 0, 0, 255));
                path = new GeneralPath();
        path.moveTo(104.834f, 75.502f);
        path.lineTo(104.834f, 88.084f);
        path.lineTo(3.849f, 88.084f);
        path.lineTo(3.849f, 75.502f);
        path.lineTo(104.834f, 75.502f);
        path.moveTo(105.753f, 74.583f);
        path.lineTo(104.834f, 74.583f);
        path.lineTo(3.849f, 74.583f);
        path.lineTo(2.93f, 74.583f);
        path.lineTo(2.93f, 75.502f);
        path.lineTo(2.93f, 88.084f);
        path.lineTo(2.93f, 89.003f);
        path.lineTo(3.849f, 89.003f);
        path.lineTo(104.834f, 89.003f);
        path.lineTo(105.753f, 89.003f);
        path.lineTo(105.753f, 88.084f);
        path.lineTo(105.753f, 75.502f);
        path.lineTo(105.753f, 74.583f);
        path.lineTo(105.753f, 74.583f);
        path.closePath();
                g.fill(path);
                
                
                path = null;
                    g.setTransform(storeTransform_22);
        
                    g.setTransform(storeTransform_21);
        
                    g.setTransform(storeTransform_19);
        
                // Sixth bar, y 93.196 to 106.639 and x 3.418 to 93.113, the shortest of the four
                // bars that start at the left.
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_23 = g.getTransform();
                
                    AffineTransform concatTransform_22 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_22);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_24 = g.getTransform();
                
                    AffineTransform concatTransform_23 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_23);
                
                            Point2D.Double startPoint_30 = new Point2D.Double(48.2661018371582,
                                106.63960266113281);
                            Point2D.Double endPoint_30 = new Point2D.Double(48.2661018371582,
                                93.19629669189453);
                            float fractions_30[] = new float[] { (float)0.000000,
(float)0.184000,
(float)0.613500,
(float)0.883400 };
                            Color colors_30[] = new Color[] { new Color(0, 0, 0, 255), 
new Color(109, 110, 113, 255), 
new Color(255, 255, 255, 255), 
new Color(209, 211, 212, 255) };
                            LinearGradientPaint p_30 = new LinearGradientPaint(startPoint_30,
                                endPoint_30,
                                fractions_30,
                                colors_30,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f));
                            g.setPaint(p_30);
                            rect = new Rectangle2D.Double(3.4179999828338623, 
                93.19599914550781, 
                89.69499969482422, 
                13.442999839782715);
                g.fill(rect);
                
                rect = null;
                    g.setTransform(storeTransform_24);
        
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_25 = g.getTransform();
                
                    AffineTransform concatTransform_24 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_24);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_26 = g.getTransform();
                
                    AffineTransform concatTransform_25 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_25);
                
                // Frame for the sixth bar, a ring about 0.86 units thick; its outer right edge at
                // 93.545 sits below the backdrop step at 95.545.
                g.setPaint(new Color(0, 0, 0, 255));
                path = new GeneralPath();
        path.moveTo(92.683f, 93.627f);
        path.lineTo(92.683f, 106.209f);
        path.lineTo(3.849f, 106.209f);
        path.lineTo(3.849f, 93.627f);
        path.lineTo(92.683f, 93.627f);
        path.moveTo(93.545f, 92.765f);
        path.lineTo(92.683f, 92.765f);
        path.lineTo(3.849f, 92.765f);
        path.lineTo(2.987f, 92.765f);
        path.lineTo(2.987f, 93.627f);
        path.lineTo(2.987f, 106.209f);
        path.lineTo(2.987f, 107.071f);
        path.lineTo(3.849f, 107.071f);
        path.lineTo(92.682f, 107.071f);
        path.lineTo(93.544f, 107.071f);
        path.lineTo(93.544f, 106.209f);
        path.lineTo(93.544f, 93.627f);
        path.lineTo(93.544f, 92.765f);
        path.lineTo(93.545f, 92.765f);
        path.closePath();
                g.fill(path);
                
                
                path = null;
                    g.setTransform(storeTransform_26);
        
                    g.setTransform(storeTransform_25);
        
                    g.setTransform(storeTransform_23);
        
                // Seventh and widest bar, y 111.26 to 124.826 and x 3.357 to 120.269.
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_27 = g.getTransform();
                
                    AffineTransform concatTransform_26 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_26);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_28 = g.getTransform();
                
                    AffineTransform concatTransform_27 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_27);
                
                            Point2D.Double startPoint_32 = new Point2D.Double(61.8129997253418,
                                124.82620239257812);
                            Point2D.Double endPoint_32 = new Point2D.Double(61.8129997253418,
                                111.25980377197266);
                            float fractions_32[] = new float[] { (float)0.000000,
(float)0.184000,
(float)0.613500,
(float)0.883400 };
                            Color colors_32[] = new Color[] { new Color(0, 0, 0, 255), 
new Color(109, 110, 113, 255), 
new Color(255, 255, 255, 255), 
new Color(209, 211, 212, 255) };
                            LinearGradientPaint p_32 = new LinearGradientPaint(startPoint_32,
                                endPoint_32,
                                fractions_32,
                                colors_32,
                                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                                MultipleGradientPaint.ColorSpaceType.SRGB,
                                new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f));
                            g.setPaint(p_32);
                            // Its frame's outer edge at 120.761 leaves about 3.9 units to the
                            // backdrop's right edge at 124.666, and its outer bottom at 125.318
                            // sits inside the backdrop bottom at 128.
                            rect = new Rectangle2D.Double(3.3570001125335693, 
                111.26000213623047, 
                116.91200256347656, 
                13.565999984741211);
                g.fill(rect);
                
                rect = null;
                    g.setTransform(storeTransform_28);
        
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_29 = g.getTransform();
                
                    AffineTransform concatTransform_28 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_28);
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, comp*1.0f));
                    AffineTransform storeTransform_30 = g.getTransform();
                
                    AffineTransform concatTransform_29 = new AffineTransform(1.000000f, 0.000000f, 
            0.000000f, 1.000000f, 
            0.000000f, 0.000000f);
                    g.transform(concatTransform_29);
                
                // Frame for the seventh bar, drawn last so it lies on top of everything.
                g.setPaint(new Color(0, 0, 0, 255));
                path = new GeneralPath();
        path.moveTo(119.776f, 111.752f);
        path.lineTo(119.776f, 124.334f);
        path.lineTo(3.849f, 124.334f);
        path.lineTo(3.849f, 111.752f);
        path.lineTo(119.776f, 111.752f);
        path.moveTo(120.761f, 110.768f);
        path.lineTo(119.777f, 110.768f);
        path.lineTo(3.849f, 110.768f);
        path.lineTo(2.864f, 110.768f);
        path.lineTo(2.864f, 111.752f);
        path.lineTo(2.864f, 124.334f);
        path.lineTo(2.864f, 125.318f);
        path.lineTo(3.849f, 125.318f);
        path.lineTo(119.776f, 125.318f);
        path.lineTo(120.76f, 125.318f);
        path.lineTo(120.76f, 124.334f);
        path.lineTo(120.76f, 111.752f);
        path.lineTo(120.76f, 110.768f);
        path.lineTo(120.761f, 110.768f);
        path.closePath();
                g.fill(path);
                
                
                path = null;
                    g.setTransform(storeTransform_30);
        
                    g.setTransform(storeTransform_29);
        
                    g.setTransform(storeTransform_27);
        
                    // Undoes the outermost identity concatenation and then restores the matrix g
                    // arrived with, so the caller's transform has no net change.
                    g.setTransform(storeTransform_1);
        
                    g.setTransform(storeTransform);
        }
    /**
     * Origin of the drawing in icon units; paintIcon translates by its negation after scaling, so
     * a value of 0 means no shift.
     */
    public static int getOrigX() { return 0; }

    public static int getOrigY() { return 0; }

    /**
     * Native size of the artwork; every coordinate in paint lies within 0 to 128, and paintIcon
     * divides the requested size by these values to get the scale.
     */
    public static int getOrigWidth() { return 128; }

    public static int getOrigHeight() { return 128; }
    /**
     * Requested icon size in pixels, package-visible and not validated; paintIcon scales the
     * artwork to fit it.
     */
    int width;
    int height;

    /**
     * Starts at the native 128 by 128 size, so paintIcon draws at scale 1 until setDimension is
     * called.
     */
    public le_select_text() {
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Reports the requested height, not the height the artwork actually covers, which can be
     * smaller when the requested aspect ratio is not square.
     */
    public int getIconHeight() {
        return this.height;
    }

    public int getIconWidth() {
        return this.width;
    }

    /**
     * Takes both values from the Dimension as they are; a null argument throws
     * NullPointerException, and a zero width or height makes paintIcon's scale 0, so nothing
     * visible is drawn.
     */
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Draws into a copy made by create(), so the antialiasing hint, transforms and composite set
     * here never reach the caller's Graphics; the cast assumes a Graphics2D and otherwise throws
     * ClassCastException.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels; reversing the order would
        // multiply the offset by the scale.
        g2d.translate(x, y);
        // Dividing in double avoids integer truncation: with int division a 64-pixel width over
        // 128 would give 0 instead of 0.5.
        double width_scale = getIconWidth() / (double)getOrigWidth();
        double height_scale = getIconHeight() / (double)getOrigHeight();
                    // Uses the smaller ratio so the artwork keeps its square shape and fits inside
                    // both dimensions. For a 64-by-32 request the ratios are 0.5 and 0.25, so the
                    // scale is 0.25 and the 128-unit drawing becomes 32 by 32 pixels, anchored at
                    // x, y with the remaining 32 pixels of width left empty on the right rather
                    // than centered.
                    double baseScale = Math.min(width_scale, height_scale);g2d.scale(baseScale, baseScale);g2d.translate(-getOrigX(), -getOrigY());
        // paint now works in icon units, and each transform change it makes is concatenated onto
        // this scale.
        paint(g2d);
        // Releases the copy; the caller's Graphics was never modified.
        g2d.dispose();
    }

}
