/*
 * Draws a vector icon of three equal rounded bars stacked like a staircase, each shifted right and
 * up from the one below, with an orange disc in each of the two gaps between them. The static
 * paint method holds all the geometry in fixed drawing units, spanning x 1 to 127 and y 0 to 128.
 * paintIcon maps those units onto the requested size and position, then calls paint. Each instance
 * keeps only a current width and height: setDimension sets them, and the size getters and
 * paintIcon's scale computation read them. The methods may be called in any order, because paint
 * starts from whatever state the graphics context holds and puts its transform back before
 * returning.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Fulfils the library's resizable icon contract: the caller sets a target size, and painting
 * scales the fixed artwork to fit inside that size without distorting its proportions.
 */
public class le_align_vspacing implements ResizableIcon {
    /**
     * Fills seven shapes in painter's order. For each bar, bottom bar first, it fills the gradient
     * body and then a thin solid outline. The two discs come last, so they sit on top of the bar
     * edges they overlap. Coordinates are in drawing units, and the caller supplies any scaling.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        // origAlpha stays 1 unless the incoming composite is a source-over alpha composite. In
        // that case its alpha is reused, so every shape below inherits the caller's translucency:
        // a caller at alpha 0.5 gets each fill at 0.5 instead of opaque. Any other composite rule
        // is ignored and the shapes paint fully opaque.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                (AlphaComposite)(origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        
        // Each saved transform is paired with a later setTransform, restored in reverse nesting
        // order. The final restore uses this outermost copy, so the caller's transform is back as
        // it was on entry. Every transform added in between is a translation by zero, which leaves
        // coordinates unchanged.
        AffineTransform saveTransform_61047059 = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1602944187 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_860854091 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_728678675 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1184358508 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1683033287 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        
        {
            // Both gradient points share x 41.811, the midpoint of the bar's 1.116 to 82.504 span.
            // The gradient therefore runs purely vertically, from the bar's bottom edge at y
            // 127.884 to its top at y 98.179. The nine stops run from dark green at both ends to
            // the brightest green at 0.4908, so the bar looks lit across its middle.
            paint = new LinearGradientPaint(new Point2D.Double(41.81100082397461, 127.88379669189453), new Point2D.Double(41.81100082397461, 98.17870330810547), new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f},
                new Color[] {new Color(0, 104, 56, 255),new Color(0, 110, 58, 255),new Color(0, 130, 64, 255),new Color(0, 143, 67, 255),new Color(0, 148, 68, 255),new Color(0, 145, 68, 255),new Color(0, 135, 65, 255),new Color(0, 119, 61, 255),new Color(0, 104, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
            // Bottom bar body: straight top and bottom edges joined by short curves at each end,
            // spanning x 1.116 to 82.504 and y 98.178 to 127.884.
            shape = new GeneralPath();
            ((GeneralPath)shape).moveTo(4.986, 127.884);
            ((GeneralPath)shape).curveTo(2.671, 127.884, 1.1160002, 127.188, 1.1160002, 126.537);
            ((GeneralPath)shape).lineTo(1.1160002, 99.523);
            ((GeneralPath)shape).curveTo(1.1160002, 98.874, 2.671, 98.178, 4.986, 98.178);
            ((GeneralPath)shape).lineTo(78.634, 98.178);
            ((GeneralPath)shape).curveTo(80.948006, 98.178, 82.504005, 98.873, 82.504005, 99.523);
            ((GeneralPath)shape).lineTo(82.504005, 126.537);
            ((GeneralPath)shape).curveTo(82.504005, 127.187004, 80.948006, 127.884, 78.634, 127.884);
            ((GeneralPath)shape).lineTo(4.986, 127.884);
            ((GeneralPath)shape).closePath();
            g.setPaint(paint);
            g.fill(shape);
        }
        g.setTransform(saveTransform_1683033287);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1929445856 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_812619586 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        
        {
            // Flat green matching the brightest gradient stop, used for the outline.
            paint = new Color(0, 148, 68, 255);
            // Outline built from two closed subpaths: an inner contour traced clockwise on screen
            // and an outer contour traced the other way. Under GeneralPath's default non-zero
            // winding rule the opposite directions cancel inside the inner contour. Only a band
            // about 0.23 units wide is filled; for example, the top edges sit at y 98.062 and
            // 98.295.
            shape = new GeneralPath();
            ((GeneralPath)shape).moveTo(78.635, 98.296);
            ((GeneralPath)shape).curveTo(80.783005, 98.296, 82.388, 98.944, 82.388, 99.523994);
            ((GeneralPath)shape).lineTo(82.388, 126.537994);
            ((GeneralPath)shape).curveTo(82.388, 127.118, 80.784004, 127.76699, 78.635, 127.76699);
            ((GeneralPath)shape).lineTo(4.986, 127.76699);
            ((GeneralPath)shape).curveTo(2.838, 127.76699, 1.233, 127.11799, 1.233, 126.537994);
            ((GeneralPath)shape).lineTo(1.233, 99.523);
            ((GeneralPath)shape).curveTo(1.233, 98.944, 2.838, 98.295006, 4.986, 98.295006);
            ((GeneralPath)shape).lineTo(78.635, 98.295006);
            ((GeneralPath)shape).moveTo(78.635, 98.062);
            ((GeneralPath)shape).lineTo(4.986, 98.062);
            ((GeneralPath)shape).curveTo(2.785, 98.062, 1.0, 98.717, 1.0, 99.523);
            ((GeneralPath)shape).lineTo(1.0, 126.537);
            ((GeneralPath)shape).curveTo(1.0, 127.346, 2.785, 128.0, 4.986, 128.0);
            ((GeneralPath)shape).lineTo(78.634, 128.0);
            ((GeneralPath)shape).curveTo(80.836006, 128.0, 82.62, 127.346, 82.62, 126.537);
            ((GeneralPath)shape).lineTo(82.62, 99.523);
            ((GeneralPath)shape).curveTo(82.621, 98.717, 80.837, 98.062, 78.635, 98.062);
            ((GeneralPath)shape).lineTo(78.635, 98.062);
            ((GeneralPath)shape).closePath();
            g.setPaint(paint);
            g.fill(shape);
        }
        // Unwinds three nested saves, innermost first, back to the state saved before the bottom
        // bar group.
        g.setTransform(saveTransform_812619586);
        g.setTransform(saveTransform_1929445856);
        g.setTransform(saveTransform_1184358508);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1449468336 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1951385246 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        
        {
            // Middle bar gradient: the same stops as the bottom bar, centred on x 64.001 and
            // running from y 78.853 up to 49.148.
            paint = new LinearGradientPaint(new Point2D.Double(64.0009994506836, 78.85250091552734), new Point2D.Double(64.0009994506836, 49.148399353027344), new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f},
                new Color[] {new Color(0, 104, 56, 255),new Color(0, 110, 58, 255),new Color(0, 130, 64, 255),new Color(0, 143, 67, 255),new Color(0, 148, 68, 255),new Color(0, 145, 68, 255),new Color(0, 135, 65, 255),new Color(0, 119, 61, 255),new Color(0, 104, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
            // Middle bar: the bottom bar shifted about 22.19 right and 49.03 up, e.g. x 1.116
            // becomes 23.306 and y 98.178 becomes 49.148.
            shape = new GeneralPath();
            ((GeneralPath)shape).moveTo(27.178, 78.853);
            ((GeneralPath)shape).curveTo(24.862, 78.853, 23.306, 78.157, 23.306, 77.506);
            ((GeneralPath)shape).lineTo(23.306, 50.494);
            ((GeneralPath)shape).curveTo(23.306, 49.843998, 24.862, 49.148, 27.178, 49.148);
            ((GeneralPath)shape).lineTo(100.824005, 49.148);
            ((GeneralPath)shape).curveTo(103.13901, 49.148, 104.69501, 49.843998, 104.69501, 50.494);
            ((GeneralPath)shape).lineTo(104.69501, 77.506);
            ((GeneralPath)shape).curveTo(104.69501, 78.156, 103.13901, 78.853, 100.824005, 78.853);
            ((GeneralPath)shape).lineTo(27.178, 78.853);
            ((GeneralPath)shape).closePath();
            g.setPaint(paint);
            g.fill(shape);
        }
        g.setTransform(saveTransform_1951385246);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_343985550 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1068854976 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        
        {
            paint = new Color(0, 148, 68, 255);
            // The same two-contour outline as the bottom bar, moved with the middle bar. Its outer
            // contour spans y 49.031 to 78.969, leaving a gap of 98.062 − 78.969 = 19.093 above
            // the bottom bar's outline.
            shape = new GeneralPath();
            ((GeneralPath)shape).moveTo(100.824, 49.265);
            ((GeneralPath)shape).curveTo(102.972, 49.265, 104.577995, 49.913998, 104.577995, 50.494);
            ((GeneralPath)shape).lineTo(104.577995, 77.506);
            ((GeneralPath)shape).curveTo(104.577995, 78.086, 102.97299, 78.73499, 100.824, 78.73499);
            ((GeneralPath)shape).lineTo(27.178, 78.73499);
            ((GeneralPath)shape).curveTo(25.029, 78.73499, 23.423, 78.08599, 23.423, 77.506);
            ((GeneralPath)shape).lineTo(23.423, 50.494);
            ((GeneralPath)shape).curveTo(23.423, 49.913, 25.029, 49.265, 27.178001, 49.265);
            ((GeneralPath)shape).lineTo(100.824, 49.265);
            ((GeneralPath)shape).moveTo(100.824, 49.031);
            ((GeneralPath)shape).lineTo(27.178, 49.031);
            ((GeneralPath)shape).curveTo(24.974998, 49.031, 23.189999, 49.684998, 23.189999, 50.494);
            ((GeneralPath)shape).lineTo(23.189999, 77.506);
            ((GeneralPath)shape).curveTo(23.189999, 78.312996, 24.974998, 78.968994, 27.177998, 78.968994);
            ((GeneralPath)shape).lineTo(100.824005, 78.968994);
            ((GeneralPath)shape).curveTo(103.025, 78.968994, 104.811005, 78.312996, 104.811005, 77.506);
            ((GeneralPath)shape).lineTo(104.811005, 50.494);
            ((GeneralPath)shape).curveTo(104.812, 49.686, 103.025, 49.031, 100.824, 49.031);
            ((GeneralPath)shape).lineTo(100.824, 49.031);
            ((GeneralPath)shape).closePath();
            g.setPaint(paint);
            g.fill(shape);
        }
        g.setTransform(saveTransform_1068854976);
        g.setTransform(saveTransform_343985550);
        g.setTransform(saveTransform_1449468336);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1475269254 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_518118404 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        
        {
            // Top bar gradient, centred on x 86.19 and running from y 29.821 up to 0.117.
            paint = new LinearGradientPaint(new Point2D.Double(86.18949890136719, 29.82080078125), new Point2D.Double(86.18949890136719, 0.11670000106096268), new float[] {0.0f,0.0436f,0.2089f,0.3621f,0.4908f,0.6438f,0.778f,0.9046f,1.0f},
                new Color[] {new Color(0, 104, 56, 255),new Color(0, 110, 58, 255),new Color(0, 130, 64, 255),new Color(0, 143, 67, 255),new Color(0, 148, 68, 255),new Color(0, 145, 68, 255),new Color(0, 135, 65, 255),new Color(0, 119, 61, 255),new Color(0, 104, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                LinearGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
            // Top bar: shifted another 22.19 right and 49.03 up, reaching x 126.883, close to the
            // drawing's right edge.
            shape = new GeneralPath();
            ((GeneralPath)shape).moveTo(49.365, 29.821);
            ((GeneralPath)shape).curveTo(47.050003, 29.821, 45.495003, 29.125, 45.495003, 28.474998);
            ((GeneralPath)shape).lineTo(45.495003, 1.462);
            ((GeneralPath)shape).curveTo(45.495003, 0.81200004, 47.050003, 0.116999984, 49.365, 0.116999984);
            ((GeneralPath)shape).lineTo(123.01201, 0.116999984);
            ((GeneralPath)shape).curveTo(125.32701, 0.116999984, 126.88301, 0.812, 126.88301, 1.462);
            ((GeneralPath)shape).lineTo(126.88301, 28.475);
            ((GeneralPath)shape).curveTo(126.88301, 29.125, 125.32701, 29.821001, 123.01201, 29.821001);
            ((GeneralPath)shape).lineTo(49.365, 29.821001);
            ((GeneralPath)shape).closePath();
            g.setPaint(paint);
            g.fill(shape);
        }
        g.setTransform(saveTransform_518118404);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_249617584 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1307083128 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        
        {
            paint = new Color(0, 148, 68, 255);
            // Outline of the top bar. Its outer contour spans x 45.379 to 127.0 and y 0.0 to
            // 29.938, which sets the artwork's right and top limits. The gap below it is 49.031 −
            // 29.938 = 19.093, equal to the lower gap, so the three bars are evenly spaced.
            shape = new GeneralPath();
            ((GeneralPath)shape).moveTo(123.013, 0.233);
            ((GeneralPath)shape).curveTo(125.161, 0.233, 126.767, 0.881, 126.767, 1.462);
            ((GeneralPath)shape).lineTo(126.767, 28.475);
            ((GeneralPath)shape).curveTo(126.767, 29.056, 125.161995, 29.704, 123.013, 29.704);
            ((GeneralPath)shape).lineTo(49.365, 29.704);
            ((GeneralPath)shape).curveTo(47.217003, 29.704, 45.612003, 29.055, 45.612003, 28.475);
            ((GeneralPath)shape).lineTo(45.612003, 1.462);
            ((GeneralPath)shape).curveTo(45.612003, 0.882, 47.217003, 0.23300004, 49.365, 0.23300004);
            ((GeneralPath)shape).lineTo(123.013, 0.23300004);
            ((GeneralPath)shape).moveTo(123.013, 0.0);
            ((GeneralPath)shape).lineTo(49.365, 0.0);
            ((GeneralPath)shape).curveTo(47.164, 0.0, 45.379, 0.654, 45.379, 1.462);
            ((GeneralPath)shape).lineTo(45.379, 28.475);
            ((GeneralPath)shape).curveTo(45.379, 29.284, 47.164, 29.938, 49.365, 29.938);
            ((GeneralPath)shape).lineTo(123.01201, 29.938);
            ((GeneralPath)shape).curveTo(125.21501, 29.938, 126.99901, 29.284, 126.99901, 28.475);
            ((GeneralPath)shape).lineTo(126.99901, 1.462);
            ((GeneralPath)shape).curveTo(127.0, 0.654, 125.216, 0.0, 123.013, 0.0);
            ((GeneralPath)shape).lineTo(123.013, 0.0);
            ((GeneralPath)shape).closePath();
            g.setPaint(paint);
            g.fill(shape);
        }
        g.setTransform(saveTransform_1307083128);
        g.setTransform(saveTransform_249617584);
        g.setTransform(saveTransform_1475269254);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1925944995 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_2029236026 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        
        {
            // The radial gradient is defined in a rotated frame: the transform maps (x, y) to (157
            // − y, x − 29.0005), a quarter turn plus a shift. The centre (117.516, 107.766) lands
            // at (49.234, 88.515), the centre of the lower disc, and the radius 12.797 equals that
            // disc's radius. With NO_CYCLE, everything inside fraction 0.5153 keeps the first
            // orange, then blends to the red-orange at the rim.
            paint = new RadialGradientPaint(new Point2D.Double(117.5156021118164, 107.7656021118164), 12.7969f, new Point2D.Double(117.5156021118164, 107.7656021118164), new float[] { 0.5153f,1.0f},
                new Color[] {new Color(251, 176, 64, 255),new Color(241, 90, 41, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                RadialGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, 1.0f, -1.0f, -4.371139E-8f, 157.0f, -29.0005f));
            // Disc of diameter 25.594. Its centre y of 88.516 is the midpoint of the lower gap,
            // (78.969 + 98.062) / 2. It spans y 75.719 to 101.313, so it overlaps both
            // neighbouring bars and is drawn after them to stay on top.
            shape = new Ellipse2D.Double(36.4370002746582, 75.71900177001953, 25.5939998626709, 25.5939998626709);
            g.setPaint(paint);
            g.fill(shape);
        }
        g.setTransform(saveTransform_2029236026);
        g.setTransform(saveTransform_1925944995);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_1429723763 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        
        AffineTransform saveTransform_816787012 = g.getTransform();
        g.transform(new AffineTransform(1f, 0f, 0f, 1f, 0.0f, 0.0f));
        
        {
            // Same rotated gradient frame as the lower disc: the centre (68.484, 78.234) maps to
            // (157 − 78.234, 68.484 − 29.0005) = (78.766, 39.484), the centre of the upper disc.
            paint = new RadialGradientPaint(new Point2D.Double(68.4843978881836, 78.2343978881836), 12.7969f, new Point2D.Double(68.4843978881836, 78.2343978881836), new float[] { 0.5153f,1.0f},
                new Color[] {new Color(251, 176, 64, 255),new Color(241, 90, 41, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, 
                RadialGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139E-8f, 1.0f, -1.0f, -4.371139E-8f, 157.0f, -29.0005f));
            // Upper disc: its centre (78.766, 39.485) sits at the midpoint of the upper gap,
            // (29.938 + 49.031) / 2. Its centre x lies about 29.53 units right of the lower
            // disc's.
            shape = new Ellipse2D.Double(65.96900177001953, 26.687999725341797, 25.5939998626709, 25.5939998626709);
            g.setPaint(paint);
            g.fill(shape);
        }
        g.setTransform(saveTransform_816787012);
        g.setTransform(saveTransform_1429723763);
        g.setTransform(saveTransform_728678675);
        g.setTransform(saveTransform_860854091);
        g.setTransform(saveTransform_1602944187);
        // Restoring the outermost saved transform returns g to the transform the caller passed in.
        g.setTransform(saveTransform_61047059);
    }

    @Override
    public int getIconHeight() {
        // Height last stored by setDimension, or 128 from the field's initial value.
        return height;
    }

    @Override
    public int getIconWidth() {
        // Width last stored by setDimension, or 126 from the field's initial value.
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Stores the target box exactly as given, so width and height may differ; paintIcon
        // resolves any mismatch by scaling to the smaller ratio. A null dimension throws
        // NullPointerException when its fields are read.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Left edge of the artwork in drawing units: the leftmost outline point is at x 1.0, so
     * paintIcon shifts by −1 to put that edge at the requested x.
     */
    public static int getOrigX() {
        return 1;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Width of the artwork box, 127.0 − 1.0. Together with getOrigHeight (outline extremes at y
     * 0.0 and 128.0), it gives the unscaled size that the fields start with and that the target
     * size is divided by.
     */
    public static int getOrigWidth() {
        return 126;
    }

    public static int getOrigHeight() {
        return 128;
    }
    /**
     * Start at the unscaled size, so an icon never given a dimension paints at 126 by 128 pixels.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of the graphics, so the antialiasing hint, translation and scale do not
        // leak back into the caller's context. The copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
         // Translating before scaling keeps x and y in device pixels rather than drawing units.
         g2d.translate(x,y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the aspect ratio and fits within both limits. For 32 by
        // 32, the ratios are 32/126 ≈ 0.254 and 32/128 = 0.25, so 0.25 is used and the art is
        // drawn 31.5 wide by 32 high, leaving half a pixel unused on the right. A zero dimension
        // gives a factor of 0, and nothing is visible.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so this offset is in drawing units: it moves the artwork's left
        // edge at x 1 onto the translated origin.
        g2d.translate(-getOrigX(),-getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
