/*
 * Draws a fixed vector picture with Java2D and offers it as a resizable Flamingo icon. The static
 * paint method fills a long, fixed sequence of paths, ellipses and one rectangle. Each fill uses a
 * solid colour or a gradient, and later fills cover earlier ones where they overlap. All of it is
 * drawn in a coordinate space whose drawn area is the box declared by the getOrig methods.
 * paintIcon maps that box onto the icon's current width and height with one uniform scale, then
 * calls paint on a private copy of the Graphics. The only per-instance state is the target width
 * and height, which setDimension writes and the icon size getters read back.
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
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements ResizableIcon so a component can request any size. Nothing is cached, so every
 * paintIcon call rebuilds and refills every shape from scratch.
 */
public class le_lock_position implements ResizableIcon {

    /**
     * Draws the picture at its native scale straight into g, on top of whatever transform g
     * already carries. A caller that wants another size must scale g first, as paintIcon does. The
     * transform is back at its entry value on return, but the composite and paint are left as the
     * last fill set them, so a Graphics shared with other drawing should be a copy. Shapes are
     * filled in source order and never stroked.
     */
    @SuppressWarnings({"ALL"})
    public static void paint(Graphics2D g) {
        Shape shape = null;
        LinearGradientPaint linearGradientPaint = null;
        RadialGradientPaint radialGradientPaint = null;
        Paint paint = null;
        Stroke stroke = null;
        // Opacity inherited from the caller. It stays 1 unless g already holds a source-over
        // AlphaComposite, in which case that alpha is reused. For example, an incoming alpha of
        // 0.5 makes every fill below half transparent.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Any other composite class, or an AlphaComposite with a rule other than SRC_OVER, is
        // ignored here and then replaced by the setComposite calls below.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = 
                (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == 
                AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
        }
    }
        // Captured once so that the last statement of the method can put g back to exactly this
        // transform after all the nested groups have unwound.
        AffineTransform initialTransform = g.getTransform();
        // Rule 3 is AlphaComposite.SRC_OVER. Multiplying 1.0 by origAlpha gives every group full
        // opacity of its own, so each fill ends up at the inherited alpha. The same call is
        // repeated before each group, so every fill in this method uses this one composite.
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        // Each group saves the current transform, concatenates its own matrix, and restores the
        // saved value when it ends. Every matrix in this method is the identity (the -0.0 offsets
        // translate by nothing), so the nesting moves no coordinates. The save and restore pairs
        // must still stay matched: restoring a value from the wrong level would drop whatever a
        // non-identity group matrix had added.
        AffineTransform savedTransform1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Opaque black, drawn first, so the coloured fills that follow sit on top of it wherever
        // they overlap.
        paint = new Color(0, 0, 0, 255);
        // One GeneralPath with four subpaths. Two contours trace an arch on a rounded rectangle:
        // an outer one spanning y 38 to 128 and x 60.85 to 128, and a slightly smaller one
        // starting at y 40.296. Two small arch-shaped openings sit near y 70 to 72. The fill uses
        // GeneralPath's default non-zero winding rule, so which regions stay empty depends on the
        // direction each subpath is traced; reversing one can turn an opening solid. The first
        // subpath is not closed before the next moveTo, and fill closes it implicitly.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(95.158, 40.296);
        ((GeneralPath) shape).curveTo(108.457, 40.296, 119.238, 54.652, 119.245995, 72.365005);
        ((GeneralPath) shape).lineTo(119.65499, 72.365005);
        ((GeneralPath) shape).curveTo(122.99799, 72.365005, 125.70799, 75.453, 125.70799, 79.261);
        ((GeneralPath) shape).lineTo(125.70799, 79.269005);
        ((GeneralPath) shape).lineTo(125.70799, 118.798004);
        ((GeneralPath) shape).lineTo(125.70799, 118.80701);
        ((GeneralPath) shape).curveTo(125.70799, 122.61301, 122.996994, 125.703, 119.65499, 125.703);
        ((GeneralPath) shape).lineTo(69.203, 125.703);
        ((GeneralPath) shape).curveTo(69.065, 125.703, 68.93301, 125.682, 68.799, 125.672005);
        ((GeneralPath) shape).curveTo(68.716, 125.66701, 68.632, 125.664, 68.551, 125.65401);
        ((GeneralPath) shape).curveTo(68.412, 125.63701, 68.279, 125.61001, 68.143005, 125.58501);
        ((GeneralPath) shape).curveTo(68.052, 125.56701, 67.961006, 125.54401, 67.872, 125.52401);
        ((GeneralPath) shape).curveTo(67.743004, 125.49401, 67.615, 125.45501, 67.489, 125.41101);
        ((GeneralPath) shape).curveTo(67.395, 125.38101, 67.306, 125.34301, 67.217995, 125.307014);
        ((GeneralPath) shape).curveTo(67.09699, 125.25902, 66.976, 125.21601, 66.85999, 125.16001);
        ((GeneralPath) shape).curveTo(66.70899, 125.08701, 66.562, 125.00401, 66.41599, 124.91601);
        ((GeneralPath) shape).curveTo(66.29399, 124.84401, 66.17799, 124.767006, 66.062, 124.685005);
        ((GeneralPath) shape).curveTo(65.952995, 124.61201, 65.847, 124.536, 65.744995, 124.45701);
        ((GeneralPath) shape).curveTo(65.663994, 124.39101, 65.586, 124.324005, 65.507996, 124.254005);
        ((GeneralPath) shape).curveTo(65.399994, 124.16401, 65.297, 124.064, 65.197, 123.96001);
        ((GeneralPath) shape).curveTo(65.131996, 123.896, 65.066, 123.83301, 65.006, 123.76501);
        ((GeneralPath) shape).curveTo(64.875, 123.619, 64.751, 123.47101, 64.631996, 123.31501);
        ((GeneralPath) shape).curveTo(64.605995, 123.28201, 64.576996, 123.24901, 64.551994, 123.21401);
        ((GeneralPath) shape).curveTo(64.40599, 123.015015, 64.270996, 122.80401, 64.145996, 122.58601);
        ((GeneralPath) shape).curveTo(64.13799, 122.572014, 64.126, 122.54601, 64.126, 122.54601);
        ((GeneralPath) shape).curveTo(63.675, 121.75701, 63.366, 120.846016, 63.232, 119.87201);
        ((GeneralPath) shape).lineTo(63.232, 119.87201);
        ((GeneralPath) shape).curveTo(63.231, 119.86801, 63.232, 119.865005, 63.231, 119.86101);
        ((GeneralPath) shape).curveTo(63.184998, 119.519005, 63.154, 119.173004, 63.153, 118.81301);
        ((GeneralPath) shape).curveTo(63.153, 118.81101, 63.152, 118.808014, 63.152, 118.80601);
        ((GeneralPath) shape).lineTo(63.152, 118.796005);
        ((GeneralPath) shape).lineTo(63.152, 116.106);
        ((GeneralPath) shape).lineTo(63.152, 113.432);
        ((GeneralPath) shape).lineTo(63.152, 109.669);
        ((GeneralPath) shape).lineTo(63.152, 107.0);
        ((GeneralPath) shape).lineTo(63.152, 103.237);
        ((GeneralPath) shape).lineTo(63.152, 100.562);
        ((GeneralPath) shape).lineTo(63.152, 96.8);
        ((GeneralPath) shape).lineTo(63.152, 94.128006);
        ((GeneralPath) shape).lineTo(63.152, 90.367004);
        ((GeneralPath) shape).lineTo(63.152, 87.693);
        ((GeneralPath) shape).lineTo(63.152, 83.93);
        ((GeneralPath) shape).lineTo(63.152, 81.258);
        ((GeneralPath) shape).lineTo(63.152, 79.27);
        ((GeneralPath) shape).lineTo(63.152, 79.26199);
        ((GeneralPath) shape).curveTo(63.152, 78.967995, 63.174, 78.674995, 63.205, 78.38999);
        ((GeneralPath) shape).curveTo(63.208, 78.36799, 63.212, 78.342995, 63.215, 78.32399);
        ((GeneralPath) shape).curveTo(63.618, 74.95699, 66.143, 72.36299, 69.205, 72.36299);
        ((GeneralPath) shape).lineTo(71.072, 72.36299);
        ((GeneralPath) shape).curveTo(71.08, 54.653, 81.86, 40.296, 95.158, 40.296);
        ((GeneralPath) shape).moveTo(77.898, 72.365);
        ((GeneralPath) shape).lineTo(112.42, 72.365);
        ((GeneralPath) shape).curveTo(112.412994, 59.676, 104.688995, 49.389, 95.159, 49.389);
        ((GeneralPath) shape).curveTo(85.632, 49.388, 77.906, 59.676, 77.898, 72.365);
        ((GeneralPath) shape).moveTo(95.158, 38.0);
        ((GeneralPath) shape).curveTo(81.21, 38.0, 69.746, 52.191, 68.832, 70.078);
        ((GeneralPath) shape).curveTo(64.824, 70.272, 61.459, 73.635, 60.932, 78.049);
        ((GeneralPath) shape).lineTo(60.927, 78.086006);
        ((GeneralPath) shape).lineTo(60.919, 78.13801);
        ((GeneralPath) shape).curveTo(60.872997, 78.546005, 60.851997, 78.91601, 60.851997, 79.26201);
        ((GeneralPath) shape).lineTo(60.851997, 81.25901);
        ((GeneralPath) shape).lineTo(60.851997, 83.93201);
        ((GeneralPath) shape).lineTo(60.851997, 87.69501);
        ((GeneralPath) shape).lineTo(60.851997, 90.36901);
        ((GeneralPath) shape).lineTo(60.851997, 94.13001);
        ((GeneralPath) shape).lineTo(60.851997, 96.805016);
        ((GeneralPath) shape).lineTo(60.851997, 100.56702);
        ((GeneralPath) shape).lineTo(60.851997, 103.24402);
        ((GeneralPath) shape).lineTo(60.851997, 107.00302);
        ((GeneralPath) shape).lineTo(60.851997, 109.677025);
        ((GeneralPath) shape).lineTo(60.851997, 113.440025);
        ((GeneralPath) shape).lineTo(60.851997, 116.11703);
        ((GeneralPath) shape).lineTo(60.851997, 118.80503);
        ((GeneralPath) shape).lineTo(60.851997, 118.98603);
        ((GeneralPath) shape).lineTo(60.854996, 119.00603);
        ((GeneralPath) shape).curveTo(60.862995, 119.33503, 60.887997, 119.66803, 60.931995, 120.022026);
        ((GeneralPath) shape).lineTo(60.931995, 120.289024);
        ((GeneralPath) shape).lineTo(60.993996, 120.456024);
        ((GeneralPath) shape).curveTo(61.182995, 121.606026, 61.558994, 122.68503, 62.113995, 123.662025);
        ((GeneralPath) shape).curveTo(62.131996, 123.69903, 62.152996, 123.73502, 62.167995, 123.759026);
        ((GeneralPath) shape).curveTo(62.333996, 124.04703, 62.511997, 124.32102, 62.699997, 124.57403);
        ((GeneralPath) shape).curveTo(62.734997, 124.62403, 62.781998, 124.68103, 62.829, 124.74003);
        ((GeneralPath) shape).curveTo(62.961, 124.913025, 63.121, 125.106026, 63.294, 125.29903);
        ((GeneralPath) shape).curveTo(63.385, 125.401024, 63.474, 125.48803, 63.564, 125.578026);
        ((GeneralPath) shape).curveTo(63.694, 125.71403, 63.846, 125.859024, 64.002, 125.994026);
        ((GeneralPath) shape).curveTo(64.085, 126.06802, 64.19, 126.15603, 64.296, 126.24303);
        ((GeneralPath) shape).curveTo(64.45, 126.36603, 64.595, 126.47202, 64.745995, 126.57303);
        ((GeneralPath) shape).curveTo(64.908, 126.68803, 65.06799, 126.79403, 65.23599, 126.89503);
        ((GeneralPath) shape).lineTo(65.24799, 126.90203);
        ((GeneralPath) shape).lineTo(65.29099, 126.92603);
        ((GeneralPath) shape).curveTo(65.479, 127.03603, 65.673, 127.145035, 65.868996, 127.23904);
        ((GeneralPath) shape).curveTo(66.036995, 127.31604, 66.19499, 127.380035, 66.353, 127.44104);
        ((GeneralPath) shape).lineTo(66.408, 127.46304);
        ((GeneralPath) shape).curveTo(66.531, 127.51305, 66.656, 127.56104, 66.784996, 127.60204);
        ((GeneralPath) shape).curveTo(66.954994, 127.65804, 67.144, 127.71404, 67.338, 127.76004);
        ((GeneralPath) shape).curveTo(67.423, 127.78004, 67.541, 127.81004, 67.662994, 127.83604);
        ((GeneralPath) shape).lineTo(67.685, 127.841034);
        ((GeneralPath) shape).lineTo(67.706, 127.84503);
        ((GeneralPath) shape).lineTo(67.757, 127.855034);
        ((GeneralPath) shape).curveTo(67.93, 127.88803, 68.103004, 127.91904, 68.28001, 127.94003);
        ((GeneralPath) shape).curveTo(68.38601, 127.95603, 68.503006, 127.96104, 68.618004, 127.96703);
        ((GeneralPath) shape).lineTo(68.701004, 127.97504);
        ((GeneralPath) shape).curveTo(68.866, 127.989, 69.03, 128.0, 69.2, 128.0);
        ((GeneralPath) shape).lineTo(119.655, 128.0);
        ((GeneralPath) shape).curveTo(124.259, 128.0, 128.0, 123.876, 128.0, 118.808);
        ((GeneralPath) shape).lineTo(128.0, 79.27);
        ((GeneralPath) shape).curveTo(128.0, 74.889, 125.214, 71.216995, 121.487, 70.293);
        ((GeneralPath) shape).curveTo(120.661, 52.305, 109.166, 38.0, 95.158, 38.0);
        ((GeneralPath) shape).lineTo(95.158, 38.0);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(80.287, 70.068);
        ((GeneralPath) shape).curveTo(81.124, 59.742, 87.475006, 51.684, 95.16, 51.684);
        ((GeneralPath) shape).curveTo(102.847, 51.684, 109.200005, 59.741997, 110.035, 70.068);
        ((GeneralPath) shape).lineTo(80.287, 70.068);
        ((GeneralPath) shape).lineTo(80.287, 70.068);
        ((GeneralPath) shape).closePath();
        // setPaint must come before fill. The paint then stays set on g, which is why every later
        // fill sets its own paint first.
        g.setPaint(paint);
        g.fill(shape);
        // Ends the innermost group and then group five. With identity matrices both restores leave
        // the transform as it was, but they keep the save order in step for the groups that
        // follow.
        g.setTransform(savedTransform6);
        
        g.setTransform(savedTransform5);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setTransform(savedTransform7);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Centre and radius are given in another coordinate space and mapped by the gradient
        // transform (scale 0.8901 by 1.1857, then the shown offsets). Centre x = 0.8901 × 336.43 −
        // 204.30 ≈ 95.16 and centre y = 1.1857 × 1415.19 − 1605.61 ≈ 72.38, the midpoint and base
        // of the arch filled next. The radius 27.06 becomes about 24.09 wide and 32.08 tall; the
        // width matches the arch's outer half-width, 119.24 − 95.16 = 24.08. With NO_CYCLE, points
        // inside the 0.7485 stop take the first colour and points past 0.9816 take the last.
        radialGradientPaint = new RadialGradientPaint(
            new Point2D.Double(336.4267883300781, 1415.19140625), 27.0599f, 
            new Point2D.Double(336.4267883300781, 1415.19140625),
            new float[] {0.7485f,0.8344f,0.8896f,0.9264f,0.9816f }, 
            new Color[] { new Color(35,31,32,255), new Color(109,110,112,255), new Color(187,189,191,255),
            new Color(255,255,255,255), new Color(35,31,32,255)}, 
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(0.8901f, 0.0f, 0.0f, 1.1857f, -204.2962f, -1605.6094f));

        // Arch band between an outer curve from x 71.07 to 119.24 and an inner curve from x 77.90
        // to 112.42, both with base y 72.383. It is about 6.8 units thick at the base (119.242 −
        // 112.419). The radial gradient above is centred on this arch, so its rings follow the
        // band; moving the shape without changing the gradient transform would put the rings off
        // the band.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(95.158, 49.388);
        ((GeneralPath) shape).curveTo(104.692, 49.388, 112.419, 59.683, 112.419, 72.383);
        ((GeneralPath) shape).lineTo(119.242, 72.383);
        ((GeneralPath) shape).curveTo(119.243996, 54.663002, 108.462, 40.297005, 95.158, 40.297005);
        ((GeneralPath) shape).curveTo(81.856995, 40.297005, 71.072, 54.664005, 71.072, 72.383);
        ((GeneralPath) shape).lineTo(77.896996, 72.383);
        ((GeneralPath) shape).curveTo(77.897, 59.684, 85.626, 49.388, 95.158, 49.388);
        ((GeneralPath) shape).closePath();

        g.setPaint(radialGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform8);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Horizontal gradient for the body. The translate (-126, -1542) maps the end
		            // points to (62.61, 99.02) and (126.25, 99.02), which spans the body's x range
		            // of 62.612 to 126.245. The nine stops are therefore spread across the full
		            // width. Colours run from (240,90,40) through (255,195,12) at 39.88% to
		            // (247,148,30) at 90.8%, and that last colour holds to the right edge.
		            linearGradientPaint = new LinearGradientPaint(
		                new Point2D.Double(188.6123046875, 1641.017578125), 
		                new Point2D.Double(252.24510192871094, 1641.017578125), 
		                new float[] {0.0f,0.0399f,0.1473f,0.2465f,0.3335f,0.3988f,0.543f,0.7655f,0.908f }, 
		                new Color[] {new Color(240,90,40,255),new Color(242,106,36,255),new Color(248,144,25,255),
                        new Color(252,172,18,255),new Color(254,189,14,255),new Color(255,195,12,255),
                        new Color(254,187,15,255),new Color(250,165,23,255),new Color(247,148,30,255)}, 
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));
        
        // Body: a rectangle from x 62.612 to 126.245 and y 71.801 to 126.235. Each corner is a
        // single cubic curve about 6.6 units wide and 7.4 tall, not a circular arc.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(69.203, 126.235);
        ((GeneralPath) shape).curveTo(65.568, 126.235, 62.612003, 122.9, 62.612003, 118.796);
        ((GeneralPath) shape).lineTo(62.612003, 79.239);
        ((GeneralPath) shape).curveTo(62.612003, 75.137, 65.568, 71.800995, 69.203, 71.800995);
        ((GeneralPath) shape).lineTo(119.655, 71.800995);
        ((GeneralPath) shape).curveTo(123.29, 71.800995, 126.244995, 75.13699, 126.244995, 79.239);
        ((GeneralPath) shape).lineTo(126.244995, 118.796);
        ((GeneralPath) shape).curveTo(126.244995, 122.897995, 123.28999, 126.235, 119.655, 126.235);
        ((GeneralPath) shape).lineTo(69.203, 126.235);
        ((GeneralPath) shape).lineTo(69.203, 126.235);
        ((GeneralPath) shape).closePath();

        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform10);
        g.setComposite(AlphaComposite.getInstance(3,
                (float)(1.0f) * origAlpha));
        AffineTransform savedTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Opaque black again, this time for a thin frame drawn over the body gradient.
        paint = new Color(0, 0, 0, 255);

        // Two rounded-rectangle subpaths traced in opposite directions, the inner one clockwise on
        // screen and the outer one counter-clockwise. Under the non-zero winding rule, only the
        // ring between them is filled. The two edges are about 1.08 units apart on each side
        // (63.15 − 62.073 and 72.339 − 71.262 = 1.077), so the frame straddles the body's edge at
        // 62.612. Tracing both the same way would fill the whole rectangle black and hide the
        // gradient.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(119.655, 72.339);
        ((GeneralPath) shape).curveTo(122.998, 72.339, 125.708, 75.42899, 125.708, 79.239);
        ((GeneralPath) shape).lineTo(125.708, 118.796);
        ((GeneralPath) shape).curveTo(125.708, 122.607994, 122.998, 125.695, 119.655, 125.695);
        ((GeneralPath) shape).lineTo(69.203, 125.695);
        ((GeneralPath) shape).curveTo(65.86, 125.695, 63.15, 122.605, 63.15, 118.796);
        ((GeneralPath) shape).lineTo(63.15, 79.239);
        ((GeneralPath) shape).curveTo(63.15, 75.427, 65.86, 72.339, 69.203, 72.339);
        ((GeneralPath) shape).lineTo(119.655, 72.339);
        ((GeneralPath) shape).moveTo(119.655, 71.262);
        ((GeneralPath) shape).lineTo(69.203, 71.262);
        ((GeneralPath) shape).curveTo(65.272, 71.262, 62.073, 74.841, 62.073, 79.24);
        ((GeneralPath) shape).lineTo(62.073, 118.797);
        ((GeneralPath) shape).curveTo(62.073, 123.196, 65.271, 126.773994, 69.203, 126.773994);
        ((GeneralPath) shape).lineTo(119.655, 126.773994);
        ((GeneralPath) shape).curveTo(123.586, 126.773994, 126.784996, 123.19699,
                126.784996, 118.797);
        ((GeneralPath) shape).lineTo(126.784996, 79.239);
        ((GeneralPath) shape).curveTo(126.785, 74.841, 123.588, 71.262, 119.655, 71.262);
        ((GeneralPath) shape).lineTo(119.655, 71.262);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform11);
        
        g.setTransform(savedTransform9);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Mirrored horizontal gradient. The transform negates x and shifts by −1679,
		            // so the start maps to 1742.15 − 1679 ≈ 63.15 and the end to 1804.71 − 1679 ≈
		            // 125.71, both at y ≈ 99.03. The stops therefore run from the body's left edge
		            // to its right edge, starting at (247,148,30) and ending at (240,90,40).
		            linearGradientPaint = new LinearGradientPaint(
		                new Point2D.Double(-1742.1513671875, 1641.025390625), 
		                new Point2D.Double(-1804.708984375, 1641.025390625), 
		                new float[] {0.0307f,0.0513f,0.0834f,0.1043f,0.2744f,0.5008f,0.7579f,0.8344f,1.0f }, 
		                new Color[] {new Color(247, 148, 30, 255), new Color(250, 165, 23, 255), new Color(254, 187, 15, 255),
                        new Color(255, 195, 12, 255), new Color(254, 189, 14, 255), new Color(251, 172, 21, 255),
                        new Color(247, 145, 32, 255), new Color(245, 135, 36, 255), new Color(240, 90, 40, 255)},
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -1679.0f, -1542.0f));

        // A single closed subpath that follows the body outline along the top, right and bottom
        // but zig-zags along the left side. The result is the body with eight slots cut in from
        // its left edge. Each slot is about 2.67 units tall (for example 74.797 to 77.463, or
        // 119.865 to 122.541), and the strips between slots are about 3.77. Slot ends step in from
        // x 121.817 through 118.346 and 115.219 to 111.401 towards the middle, so the earlier body
        // gradient shows through in a tapering pattern.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(121.817, 74.797);
        ((GeneralPath) shape).lineTo(64.58, 74.797);
        ((GeneralPath) shape).curveTo(65.691, 73.298996, 67.349, 72.346, 69.203, 72.346);
        ((GeneralPath) shape).lineTo(119.655, 72.346);
        ((GeneralPath) shape).curveTo(122.997, 72.346, 125.708, 75.436, 125.708, 79.246);
        ((GeneralPath) shape).lineTo(125.708, 118.802);
        ((GeneralPath) shape).curveTo(125.708, 122.613, 122.997, 125.703, 119.655, 125.703);
        ((GeneralPath) shape).lineTo(69.203, 125.703);
        ((GeneralPath) shape).curveTo(67.07, 125.703, 65.199005, 124.442, 64.12, 122.541);
        ((GeneralPath) shape).lineTo(121.817, 122.541);
        ((GeneralPath) shape).lineTo(121.817, 119.865);
        ((GeneralPath) shape).lineTo(63.231, 119.865);
        ((GeneralPath) shape).curveTo(63.184, 119.517, 63.150997, 119.164, 63.150997, 118.801994);
        ((GeneralPath) shape).lineTo(63.150997, 116.1);
        ((GeneralPath) shape).lineTo(118.34599, 116.1);
        ((GeneralPath) shape).lineTo(118.34599, 113.43);
        ((GeneralPath) shape).lineTo(63.15, 113.43);
        ((GeneralPath) shape).lineTo(63.15, 109.662);
        ((GeneralPath) shape).lineTo(115.219, 109.662);
        ((GeneralPath) shape).lineTo(115.219, 106.990005);
        ((GeneralPath) shape).lineTo(63.15, 106.990005);
        ((GeneralPath) shape).lineTo(63.15, 103.22401);
        ((GeneralPath) shape).lineTo(111.401, 103.22401);
        ((GeneralPath) shape).lineTo(111.401, 100.546005);
        ((GeneralPath) shape).lineTo(63.15, 100.546005);
        ((GeneralPath) shape).lineTo(63.15, 96.782005);
        ((GeneralPath) shape).lineTo(111.401, 96.782005);
        ((GeneralPath) shape).lineTo(111.401, 94.104004);
        ((GeneralPath) shape).lineTo(63.15, 94.104004);
        ((GeneralPath) shape).lineTo(63.15, 90.340004);
        ((GeneralPath) shape).lineTo(115.219, 90.340004);
        ((GeneralPath) shape).lineTo(115.219, 87.666);
        ((GeneralPath) shape).lineTo(63.15, 87.666);
        ((GeneralPath) shape).lineTo(63.15, 83.901);
        ((GeneralPath) shape).lineTo(118.345, 83.901);
        ((GeneralPath) shape).lineTo(118.345, 81.227);
        ((GeneralPath) shape).lineTo(63.15, 81.227);
        ((GeneralPath) shape).lineTo(63.15, 79.239);
        ((GeneralPath) shape).curveTo(63.15, 78.624, 63.228, 78.029, 63.359, 77.463);
        ((GeneralPath) shape).lineTo(121.817, 77.463);
        ((GeneralPath) shape).lineTo(121.817, 74.797);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        // Unwinds groups fourteen, thirteen and twelve in the reverse of their saving order,
        // returning the transform to its value when group twelve began.
        g.setTransform(savedTransform14);
        
        g.setTransform(savedTransform13);
        
        g.setTransform(savedTransform12);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The next four fills draw the same small figure twice, first in grey and then in white on
        // top. The grey ellipse starts at (91.141, 87.573) and the white one at (89.292, 86.201),
        // an offset of about (1.85, 1.37). The trapezoids repeat that offset, so grey shows as a
        // rim below and to the right of the white.
        paint = new Color(109, 110, 112, 255);
        shape = new Ellipse2D.Double(91.14100646972656, 87.57300567626953, 10.788000106811523, 11.593999862670898);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform16);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(109, 110, 112, 255);
        // Trapezoid 11.095 wide at y 114.596, narrowing to 4.522 wide at y 97.566. Its narrow top
        // lies inside the grey ellipse, whose bottom is at 87.573 + 11.594 = 99.167, so the two
        // fills overlap into one outline.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(102.081, 114.596);
        ((GeneralPath)shape).lineTo(90.986, 114.596);
        ((GeneralPath)shape).lineTo(94.17, 97.566);
        ((GeneralPath)shape).lineTo(98.692, 97.566);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform17);
        
        g.setTransform(savedTransform15);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White copy of the ellipse, 10.786 by 11.594, centred at about (94.685, 91.998) and drawn
        // over the grey one.
        paint = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(89.29199981689453, 86.20100402832031, 10.78600025177002, 11.593999862670898);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform19);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(255, 255, 255, 255);
        // White trapezoid with the same widths as the grey one (11.093 and 4.521), shifted by the
        // same offset as the ellipses.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.229, 113.225);
        ((GeneralPath)shape).lineTo(89.136, 113.225);
        ((GeneralPath)shape).lineTo(92.321, 96.194);
        ((GeneralPath)shape).lineTo(96.842, 96.194);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform20);
        
        g.setTransform(savedTransform18);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A black version of the pair is drawn last and covers most of the white. The black circle
        // is built from four cubic curves and centred at (95.187, 92.431), about 0.5 right and
        // 0.43 down from the white ellipse's centre. This leaves white visible on the upper left
        // and grey on the lower right.
        paint = new Color(0, 0, 0, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.581, 92.431);
        ((GeneralPath)shape).curveTo(100.581, 95.631, 98.164, 98.231, 95.187004, 98.231);
        ((GeneralPath)shape).curveTo(92.206, 98.231, 89.79201, 95.631004, 89.79201, 92.431);
        ((GeneralPath)shape).curveTo(89.79201, 89.229, 92.20501, 86.632, 95.187004, 86.632);
        ((GeneralPath)shape).curveTo(98.164, 86.632, 100.581, 89.229, 100.581, 92.431);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform22);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Black trapezoid of the same size, offset by (0.507, 0.432) from the white one so it
        // lines up with the black circle.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.736, 113.657);
        ((GeneralPath)shape).lineTo(89.64, 113.657);
        ((GeneralPath)shape).lineTo(92.826, 96.628);
        ((GeneralPath)shape).lineTo(97.345, 96.628);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform23);
        
        g.setTransform(savedTransform21);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Diagonal highlight gradient. After the (-126, -1542) translate it runs from (93.79,
        // 94.72) up to (107.24, 67.14). The first stop colour has zero alpha, so everything before
        // 22.7% of the way is fully transparent. From there it fades in to (255,221,21) at 68.1%
        // and opaque white at the upper end.
        linearGradientPaint = new LinearGradientPaint(
            new Point2D.Double(219.79200744628906, 1636.7177734375), 
            new Point2D.Double(233.24169921875, 1609.1417236328125), 
            new float[] {0.227f,0.681f,1.0f }, 
            new Color[] {new Color(255, 255, 255, 0), new Color(255, 221, 21, 255), new Color(255, 255, 255, 255)}, 
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));
        
        // Highlight region along the body's top edge and the upper part of its right side. It is
        // bounded below by a curve sweeping from (63.834, 80.106) to (124.518, 109.086). With the
        // transparent start of the gradient, it brightens mainly the upper right of the body.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(63.834, 80.106);
        ((GeneralPath) shape).curveTo(63.834, 80.106, 64.17, 74.58501, 68.878, 73.664);
        ((GeneralPath) shape).curveTo(73.582, 72.744, 119.244995, 73.664, 119.244995, 73.664);
        ((GeneralPath) shape).curveTo(119.244995, 73.664, 123.33299, 73.361, 124.518, 77.868004);
        ((GeneralPath) shape).lineTo(124.518, 109.086006);
        ((GeneralPath) shape).curveTo(124.521, 109.087, 105.189, 74.252, 63.834, 80.106);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform24);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second overlay gradient, mapped by negating both axes plus offsets: start (95.37,
        // 105.50), end (82.28, 132.34). It is transparent up to 40.49% and turns opaque
        // (238,64,54) towards the lower left, reaching full strength beyond the body's bottom
        // edge.
        linearGradientPaint = new LinearGradientPaint(
            new Point2D.Double(-1773.36865234375d, -1087.00341796875d), 
            new Point2D.Double(-1760.279296875d, -1113.8406982421875d), 
            new float[] {0.4049f,1.0f }, 
            new Color[] {new Color(250, 175, 64, 0), new Color(238, 64, 54, 255)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -1678.0f, -981.5f));

        // Counterpart of the top highlight. It follows the bottom edge and the lower left side of
        // the body and is bounded above by a curve from (63.835, 95.292) to (124.521, 119.722).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(124.521, 119.722);
        ((GeneralPath) shape).curveTo(124.521, 119.722, 124.184006, 124.376, 119.478004, 125.155);
        ((GeneralPath) shape).curveTo(114.772, 125.929, 69.11, 125.155, 69.11, 125.155);
        ((GeneralPath) shape).curveTo(69.11, 125.155, 65.022, 125.409996, 63.835, 121.607);
        ((GeneralPath) shape).lineTo(63.835, 95.292);
        ((GeneralPath) shape).curveTo(63.834, 95.292, 83.166, 124.656, 124.521, 119.722);
        ((GeneralPath) shape).closePath();

        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform25);
        
        // Closes group four, which held every fill of the right-hand figure. The second figure
        // below is drawn in new groups saved from this level. Because it comes later, it covers
        // the first figure where the two overlap, around x 60 to 91 above y 78.
        g.setTransform(savedTransform4);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(11, 13, 14, 255);
        // Near-black (11,13,14) silhouette of the second figure, one closed contour spanning about
        // x 1.7 to 90.2 and y 2.556 to 76.625. It has a wide base from about y 51 to 76.6, a
        // column between x 31.035 and 60.96, and a flared top from y 2.5 to about 19.8.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(74.042, 76.624);
        ((GeneralPath)shape).curveTo(70.682, 76.624, 66.82, 76.589, 62.600998, 76.549);
        ((GeneralPath)shape).curveTo(59.204998, 76.520004, 55.579998, 76.485, 51.786, 76.464005);
        ((GeneralPath)shape).lineTo(30.897, 76.464005);
        ((GeneralPath)shape).curveTo(26.529999, 76.48601, 22.803999, 76.52801, 19.651, 76.563);
        ((GeneralPath)shape).curveTo(16.671999, 76.596, 14.202999, 76.625, 12.1779995, 76.625);
        ((GeneralPath)shape).curveTo(8.9279995, 76.625, 7.0919995, 76.552, 5.8399997, 76.375);
        ((GeneralPath)shape).curveTo(3.8239996, 76.091, 2.7729998, 75.29, 2.7139997, 73.991);
        ((GeneralPath)shape).curveTo(2.6, 73.461, 1.695, 68.323, 5.549, 62.924);
        ((GeneralPath)shape).curveTo(9.921, 56.799, 18.491001, 52.822, 31.035, 51.092);
        ((GeneralPath)shape).lineTo(31.035, 19.764);
        ((GeneralPath)shape).curveTo(25.338, 18.458, 21.470001, 16.217, 19.519001, 13.099);
        ((GeneralPath)shape).curveTo(17.885, 10.488, 18.174002, 8.153, 18.314001, 7.447);
        ((GeneralPath)shape).curveTo(18.442001, 5.848, 20.142, 4.579, 27.308002, 3.607);
        ((GeneralPath)shape).curveTo(32.313, 2.929, 38.949, 2.556, 46.0, 2.556);
        ((GeneralPath)shape).curveTo(53.051, 2.556, 59.687, 2.93, 64.69, 3.6069999);
        ((GeneralPath)shape).curveTo(71.851006, 4.5759997, 73.554, 5.8459997, 73.683, 7.443);
        ((GeneralPath)shape).curveTo(73.824, 8.139, 74.098, 10.374, 72.54, 12.905);
        ((GeneralPath)shape).curveTo(70.614, 16.026, 66.722, 18.291, 60.96, 19.642);
        ((GeneralPath)shape).lineTo(60.96, 50.93);
        ((GeneralPath)shape).curveTo(73.366, 52.528, 81.89, 56.425, 86.312, 62.528);
        ((GeneralPath)shape).curveTo(90.159996, 67.836, 89.468994, 72.984, 89.283, 73.997);
        ((GeneralPath)shape).curveTo(89.195, 76.203, 86.636, 76.624, 74.042, 76.624);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform28);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Opaque black outline for the same figure. The first subpath traces an inner contour
        // starting at (46, 4.112) clockwise on screen, and the second an outer one starting at
        // (46, 1.0) counter-clockwise. Under the non-zero winding rule only the band between them
        // is filled. The band is about 3.1 units wide, for example 32.593 − 29.481 on the column's
        // left and 4.112 − 1.0 at the top.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(46.0, 4.112);
        ((GeneralPath)shape).curveTo(60.436, 4.112, 72.135, 5.696, 72.135, 7.653);
        ((GeneralPath)shape).curveTo(72.135, 7.653, 74.239, 15.378, 59.406002, 18.388);
        ((GeneralPath)shape).lineTo(59.406002, 52.309002);
        ((GeneralPath)shape).curveTo(91.103004, 55.878002, 87.888, 73.066, 87.737, 73.804);
        ((GeneralPath)shape).curveTo(87.735, 73.846, 87.729996, 73.877, 87.729996, 73.877);
        ((GeneralPath)shape).curveTo(87.729996, 74.843, 82.44499, 75.067, 74.04199, 75.067);
        ((GeneralPath)shape).curveTo(67.979996, 75.067, 60.297993, 74.949005, 51.791992, 74.908005);
        ((GeneralPath)shape).lineTo(30.896, 74.908005);
        ((GeneralPath)shape).curveTo(22.393, 74.951004, 16.341, 75.067, 12.1779995, 75.067);
        ((GeneralPath)shape).curveTo(6.4019995, 75.067, 4.2669997, 74.840004, 4.2669997, 73.877);
        ((GeneralPath)shape).curveTo(4.2669997, 73.877, 4.264, 73.846, 4.2609997, 73.802);
        ((GeneralPath)shape).curveTo(4.0979996, 73.039, 0.93599963, 56.329002, 32.593002, 52.458);
        ((GeneralPath)shape).lineTo(32.593002, 18.506);
        ((GeneralPath)shape).curveTo(17.76, 15.583, 19.862, 7.651, 19.862, 7.651);
        ((GeneralPath)shape).curveTo(19.864, 5.696, 31.564, 4.112, 46.0, 4.112);
        ((GeneralPath)shape).moveTo(46.0, 1.0);
        ((GeneralPath)shape).curveTo(38.882, 1.0, 32.170998, 1.378, 27.101, 2.065);
        ((GeneralPath)shape).curveTo(22.047, 2.75, 17.11, 3.719, 16.77, 7.256);
        ((GeneralPath)shape).curveTo(16.591, 8.281, 16.37, 10.993, 18.2, 13.923);
        ((GeneralPath)shape).curveTo(20.230001, 17.171, 24.019001, 19.538, 29.481, 20.982);
        ((GeneralPath)shape).lineTo(29.481, 49.746002);
        ((GeneralPath)shape).curveTo(17.22, 51.638, 8.75, 55.76, 4.283, 62.021);
        ((GeneralPath)shape).curveTo(0.37, 67.5, 0.939, 72.825, 1.167, 74.178);
        ((GeneralPath)shape).curveTo(1.261, 75.474, 2.029, 77.405, 5.6219997, 77.914);
        ((GeneralPath)shape).curveTo(6.9529996, 78.102005, 8.851, 78.178, 12.179, 78.178);
        ((GeneralPath)shape).curveTo(14.216, 78.178, 16.743, 78.153, 19.667, 78.117004);
        ((GeneralPath)shape).curveTo(22.818, 78.086006, 26.54, 78.04201, 30.911999, 78.019005);
        ((GeneralPath)shape).lineTo(51.793, 78.019005);
        ((GeneralPath)shape).curveTo(55.566998, 78.04001, 59.194, 78.07001, 62.586, 78.102005);
        ((GeneralPath)shape).curveTo(66.743, 78.14101, 70.67, 78.177, 74.042, 78.177);
        ((GeneralPath)shape).curveTo(78.874, 78.177, 82.027, 78.102005, 84.270996, 77.932);
        ((GeneralPath)shape).curveTo(86.501, 77.767, 90.6, 77.461, 90.83299, 74.171);
        ((GeneralPath)shape).curveTo(91.06199, 72.798, 91.65199, 67.248, 87.57299, 61.613);
        ((GeneralPath)shape).curveTo(83.05799, 55.379997, 74.634995, 51.336, 62.51699, 49.569);
        ((GeneralPath)shape).lineTo(62.51699, 20.853);
        ((GeneralPath)shape).curveTo(68.04799, 19.369001, 71.85999, 16.976, 73.86599, 13.720001);
        ((GeneralPath)shape).curveTo(75.61799, 10.877001, 75.40999, 8.265001, 75.22999, 7.2510014);
        ((GeneralPath)shape).curveTo(74.886, 3.717, 69.95, 2.749, 64.9, 2.065);
        ((GeneralPath)shape).curveTo(59.829, 1.378, 53.116, 1.0, 46.0, 1.0);
        ((GeneralPath)shape).lineTo(46.0, 1.0);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform29);
        
        g.setTransform(savedTransform27);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(247, 148, 30, 255);
        // Solid (247,148,30) column from x 32.593 to 59.406 and y 16.502 to 52.737. Its sides
        // coincide with the outline's inner column edges (32.593 and 59.406), so it meets the
        // black border with no gap.
        shape = new Rectangle2D.Double(32.59299850463867, 16.50200080871582, 26.812999725341797, 36.23500061035156);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform31);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Left-side shading on the column. The translate maps the ends to x 33.76 and
		            // 49.79 at y ≈ 34.95, matching the shape's x range. It fades from opaque
		            // (239,65,54) at the left to fully transparent at 87.12%, so the solid column
		            // colour shows through on the right.
		            linearGradientPaint = new LinearGradientPaint(
		                new Point2D.Double(159.7606964111328, 1576.9521484375), 
		                new Point2D.Double(175.78909301757812, 1576.9521484375), 
		                new float[] {0.0f,0.8712f }, 
		                new Color[] {new Color(239, 65, 54, 255), new Color(239, 65, 54, 0)},
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));
        
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(33.761, 18.559);
        ((GeneralPath) shape).curveTo(33.761, 18.559, 41.182003, 20.223, 49.789, 19.251);
        ((GeneralPath) shape).curveTo(49.789, 19.251, 41.999, 34.362, 48.361, 51.345);
        ((GeneralPath) shape).curveTo(48.361, 51.345, 40.139, 50.280003, 33.760002, 51.345);
        ((GeneralPath) shape).lineTo(33.760002, 18.559);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform32);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Gradient across the column's right part, transparent at both ends and opaque
		            // (242,234,46) at 33.13%. With x negated and shifted by −1791.75, the start
		            // maps to x ≈ 59.04 and the end to x ≈ 41.78. The opaque peak therefore lies
		            // 0.3313 × 17.26 ≈ 5.7 units in from the right edge.
		            linearGradientPaint = new LinearGradientPaint(
		                new Point2D.Double(-1850.787109375d, -962.8291015625d), 
		                new Point2D.Double(-1833.525390625d, -962.8291015625d), 
		                new float[] {0.0f,0.3313f,1.0f }, 
		                new Color[] {new Color(242, 234, 46, 0), new Color(242, 234, 46, 255), new Color(242, 234, 46, 0)},
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -1791.75f, -927.6621f));
        
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(59.037, 52.038);
        ((GeneralPath) shape).curveTo(59.037, 52.038, 50.387, 49.463997, 41.775, 50.438);
        ((GeneralPath) shape).curveTo(41.775, 50.438, 48.135002, 36.483, 41.775, 19.5);
        ((GeneralPath) shape).curveTo(41.775, 19.5, 52.660004, 19.361, 59.037003, 18.297);
        ((GeneralPath) shape).lineTo(59.037003, 52.038);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform33);
        
        g.setTransform(savedTransform30);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Radial gradient squashed into a flat ellipse. The centre maps to x = −2.2769
		            // × −1247.43 − 2794.28 ≈ 46.00 and y = −0.2239 × −5688.04 − 1201.05 ≈ 72.51.
		            // The radius of 13.04 becomes about 29.69 horizontally and 2.92 vertically.
		            // The negative scales only mirror a symmetric circle. Colours are (247,148,30)
		            // out to 39.88% of the radius, blending to (239,65,54) at the rim and beyond.
		            radialGradientPaint = new RadialGradientPaint(
		                new Point2D.Double(-1247.43359375d, -5688.037109375d), 
		                13.0387f, 
		                new Point2D.Double(-1247.43359375d, -5688.037109375d),
		                new float[] {0.3988f,1.0f }, 
		                new Color[] {new Color(247, 148, 30, 255), new Color(239, 65, 54, 255)}, 
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(-2.2769f, 0.0f, 0.0f, -0.2239f, -2794.2844f, -1201.046f));
        
        // Thin lens from y about 70.26 to 74.57 across x 4.269 to 87.73, centred on the gradient.
        // Its half-width of 41.73 exceeds the gradient's 29.69, so both ends take the final stop
        // colour.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(4.269, 73.555);
        ((GeneralPath) shape).curveTo(4.269, 71.739, 22.952, 70.263, 45.999, 70.263);
        ((GeneralPath) shape).curveTo(69.05, 70.263, 87.729996, 71.735, 87.729996, 73.555);
        ((GeneralPath) shape).curveTo(87.729996, 75.37, 69.048, 74.572, 45.998997, 74.572);
        ((GeneralPath) shape).curveTo(22.951, 74.574, 4.269, 75.374, 4.269, 73.555);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(radialGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform35);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(247, 148, 30, 255);
        // Solid (247,148,30) dome with corners at (4.269, 73.514) and (87.73, 73.514). Its bottom
        // follows the lens top near y 70.27, and it rises to y 51.348 at x 46.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(87.73, 73.514);
        ((GeneralPath)shape).curveTo(87.73, 73.514, 85.762, 70.266, 45.999004, 70.266);
        ((GeneralPath)shape).curveTo(6.2360077, 70.266, 4.269005, 73.514, 4.269005, 73.514);
        ((GeneralPath)shape).curveTo(4.269005, 73.514, -0.85, 51.64, 45.999, 51.348);
        ((GeneralPath)shape).curveTo(92.851, 51.057, 87.73, 73.514, 87.73, 73.514);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform36);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Shading for the dome's left half. The ends map to x 4.24 and 58.76 at y ≈ 62.10,
        // covering the shape's x range of 4.269 to 58.762. It runs (239,65,54), then (247,148,30)
        // at 26.99%, back to (239,65,54) at 56.44%, then fades to zero alpha at the right end.
        linearGradientPaint = new LinearGradientPaint(
            new Point2D.Double(130.2373046875, 1604.1015625), 
            new Point2D.Double(184.76170349121094, 1604.1015625), 
            new float[] {0.0f,0.2699f,0.3424f,0.4894f,0.5644f,1.0f }, 
            new Color[] {new Color(239, 65, 54, 255), new Color(247, 148, 30, 255), new Color(245, 124, 37, 255),
            new Color(241, 82, 49, 255), new Color(239, 65, 54, 255), new Color(239, 65, 54, 0)}, 
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(4.269, 73.555);
        ((GeneralPath) shape).curveTo(4.269, 73.555, 2.173, 55.169, 32.318, 52.736);
        ((GeneralPath) shape).curveTo(32.318, 52.736, 33.488, 48.55, 58.762, 52.036);
        ((GeneralPath) shape).curveTo(58.762, 52.036, 50.007, 67.446, 58.762, 69.817);
        ((GeneralPath) shape).curveTo(58.761, 69.82, 16.385, 70.123, 4.269, 73.555);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform37);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Same transparent–opaque–transparent (242,234,46) stops as the column
		            // highlight, mirrored in x. The ends map to x ≈ 87.76 and 46.00, so the opaque
		            // peak falls 0.3313 × 41.76 ≈ 13.8 units in from the dome's right edge.
		            linearGradientPaint = new LinearGradientPaint(
		                new Point2D.Double(-1981.638671875, 1604.310546875), 
		                new Point2D.Double(-1939.8828125, 1604.310546875), 
		                new float[] {0.0f,0.3313f,1.0f }, 
		                new Color[] {new Color(242, 234, 46, 0), new Color(242, 234, 46, 255), new Color(242, 234, 46, 0)},
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -1893.8828f, -1542.0f));
        
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(87.73, 73.555);
        ((GeneralPath) shape).curveTo(87.73, 73.555, 89.706, 55.169, 58.760002, 52.037003);
        ((GeneralPath) shape).curveTo(58.760002, 52.037003, 50.745003, 50.435, 45.999, 51.347004);
        ((GeneralPath) shape).curveTo(45.999, 51.347004, 57.123, 67.416, 48.369, 69.79001);
        ((GeneralPath) shape).curveTo(48.37, 69.793, 76.636, 69.076, 87.73, 73.555);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform38);
        
        g.setTransform(savedTransform34);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Flattened radial gradient whose centre maps to x = 1.426 × −126.05 + 225.75
		            // ≈ 46.00 and y = 0.2408 × 5736.07 − 1373.91 ≈ 7.33. The radius of 13.12
		            // becomes about 18.71 by 3.16. The ellipse it fills is 26.14 by 3.54 in
		            // half-size, so its outer ends take the last colour, (247,148,30), under
		            // NO_CYCLE.
		            radialGradientPaint = new RadialGradientPaint(
		                new Point2D.Double(-126.05269622802734, 5736.072265625), 
		                13.1217f, 
		                new Point2D.Double(-126.05269622802734, 5736.072265625),
		                new float[] {0.0f,1.0f }, 
		                new Color[] {new Color(239, 65, 54, 255), new Color(247, 148, 30, 255)}, 
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(1.426f, 0.0f, 0.0f, 0.2408f, 225.7515f, -1373.9147f));
        
        // Top ellipse from x 19.864 to 72.136 and y 3.794 to 10.870, centred at (46.0, 7.332), the
        // same point as the gradient centre.
        shape = new Ellipse2D.Double(19.86400032043457, 3.793999671936035, 52.27199935913086, 7.076000213623047); //Ellipse
        g.setPaint(radialGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform40);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(247, 148, 30, 255);
        // Solid (247,148,30) band under the top ellipse. Its upper edge curves through (46,
        // 10.869), along the ellipse's lower half, and its lower edge dips to about y 19.25 at x
        // 46.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(19.862, 7.332);
        ((GeneralPath)shape).curveTo(19.862, 7.332, 21.094, 10.8689995, 45.999, 10.8689995);
        ((GeneralPath)shape).curveTo(70.905, 10.8689995, 72.136, 7.332, 72.136, 7.332);
        ((GeneralPath)shape).curveTo(72.136, 7.332, 75.341, 19.091, 45.999, 19.248001);
        ((GeneralPath)shape).curveTo(16.658, 19.405, 19.862, 7.332, 19.862, 7.332);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform41);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Right-end shading for that band. With both axes negated and offset, the ends
		            // map to x ≈ 71.81 and 50.93 at y ≈ 13.76, the x range of the shape below. It
		            // uses the same transparent–opaque–transparent stops, with the peak 0.3313 ×
		            // 20.87 ≈ 6.9 units in from the right.
		            linearGradientPaint = new LinearGradientPaint(
		                new Point2D.Double(-2169.59228515625, -1044.1142578125), 
		                new Point2D.Double(-2148.7177734375, -1044.1142578125), 
		                new float[] {0.0f,0.3313f,1.0f }, 
		                new Color[] {new Color(242, 234, 46, 0), new Color(242, 234, 46, 255), new Color(242, 234, 46, 0)},
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -2097.7852f, -1030.3555f));
        
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(71.8, 8.27);
        ((GeneralPath) shape).curveTo(71.8, 8.27, 72.576004, 15.873001, 57.939003, 17.949001);
        ((GeneralPath) shape).curveTo(57.939003, 17.949001, 55.315002, 19.247002, 50.933002, 19.247002);
        ((GeneralPath) shape).curveTo(50.933002, 19.247002, 55.475002, 13.055002, 50.933002, 11.821001);
        ((GeneralPath) shape).curveTo(50.931, 11.824, 67.805, 10.87, 71.8, 8.27);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform42);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform43 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left counterpart. Only y is negated here (scale 1, −1), so the ends map to x ≈ 20.81 and
        // 41.68. The shape below mirrors the previous one about x ≈ 46.31 (the midpoint of 20.816
        // and 71.8). Opaque (239,65,54) at the outer edge fades to transparent at 87.12%.
        linearGradientPaint = new LinearGradientPaint(
            new Point2D.Double(-45.6421012878418, -1044.11572265625), 
            new Point2D.Double(-24.76759910583496, -1044.11572265625), 
            new float[] {0.0f,0.8712f }, 
            new Color[] {new Color(239, 65, 54, 255), new Color(239, 65, 54, 0)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 66.4512f, -1030.3555f));

        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(20.816, 8.27);
        ((GeneralPath) shape).curveTo(20.816, 8.27, 20.038, 15.873001, 34.677002, 17.949001);
        ((GeneralPath) shape).curveTo(34.677002, 17.949001, 37.298, 19.250002, 41.683002, 19.250002);
        ((GeneralPath) shape).curveTo(41.683002, 19.250002, 37.140003, 13.055002, 41.683002, 11.824001);
        ((GeneralPath) shape).curveTo(41.685, 11.824, 24.813, 10.87, 20.816, 8.27);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform43);
        
        g.setTransform(savedTransform39);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform44 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform45 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Grey-scale gradient across the small ellipse below. x maps straight to 40.21
		            // through 51.79. y is scaled by 1.8113 and shifted: 1.8113 × 1029.30 − 1790.70
		            // ≈ 73.68, the ellipse's vertical centre. Stops run from black at 6.13% to
		            // white at 41.1%, then blend back to black at the right end.
		            linearGradientPaint = new LinearGradientPaint(
		                new Point2D.Double(166.20509338378906, 1029.302734375), 
		                new Point2D.Double(177.79490661621094, 1029.302734375), 
		                new float[] {0.0613f,0.113f,0.1728f,0.2307f,0.2848f,0.3345f,0.3782f,0.411f,1.0f }, 
		                new Color[] {new Color(0, 0, 0, 255), new Color(57, 57, 57, 255), new Color(117, 117, 117, 255),
		                new Color(166, 166, 166, 255), new Color(205, 205, 205, 255), new Color(232, 232, 232, 255),
		                new Color(249, 249, 249, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255)}, 
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(1.0f, 0.0f, 0.0f, 1.8113f, -126.0f, -1790.699f));
        
        // Ellipse 11.59 by 1.984 centred at (46.0, 73.678). It overlaps the top edge (y 73.576) of
        // the pointed shape drawn further below, so the two join.
        shape = new Ellipse2D.Double(40.20500183105469, 72.68600463867188, 11.59000015258789, 1.9839999675750732);
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform45);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform46 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform47 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Vertical gradient using the same transform. The ends map to y ≈ 74.04 and
		            // 72.69, so it runs upward across the shape. Everything before 41.1% of the
		            // way is transparent white, turning opaque white at the top.
		            linearGradientPaint = new LinearGradientPaint(
		                new Point2D.Double(172.0, 1029.5009765625), 
		                new Point2D.Double(172.0, 1028.7548828125), 
		                new float[] {0.411f,1.0f }, 
		                new Color[] {new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)},
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(1.0f, 0.0f, 0.0f, 1.8113f, -126.0f, -1790.699f));
        
        // Thin crescent along the upper half of that ellipse. Its top edge runs from (51.795,
        // 73.676) round to (40.205, 73.676), and its lower edge rises to y 73.392 in the middle.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(51.407, 74.033);
        ((GeneralPath) shape).curveTo(51.654003, 73.92, 51.795002, 73.800995, 51.795002, 73.675995);
        ((GeneralPath) shape).curveTo(51.795002, 73.12599, 49.201, 72.68199, 45.999, 72.68199);
        ((GeneralPath) shape).curveTo(42.799, 72.68199, 40.205, 73.12599, 40.205, 73.675995);
        ((GeneralPath) shape).curveTo(40.205, 73.801994, 40.347, 73.921, 40.595, 74.033);
        ((GeneralPath) shape).curveTo(41.431, 73.658, 43.534, 73.392, 46.0, 73.392);
        ((GeneralPath) shape).curveTo(48.468, 73.396, 50.57, 73.658, 51.407, 74.033);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform47);
        
        g.setTransform(savedTransform46);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform48 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform49 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
		            // Same grey-scale stops as the ellipse gradient, stretched by 1.4242 in x. The
		            // ends map to 1.4242 × −158.72 + 266.26 ≈ 40.21 and 1.4242 × −150.58 + 266.26
		            // ≈ 51.80 at y ≈ 97.28, exactly the width of the pentagon below.
		            linearGradientPaint = new LinearGradientPaint(
		                new Point2D.Double(-158.72019958496094, 1639.28125), 
		                new Point2D.Double(-150.58250427246094, 1639.28125), 
		                new float[] {0.0613f,0.113f,0.1728f,0.2307f,0.2848f,0.3345f,0.3782f,0.411f,1.0f }, 
		                new Color[] {new Color(0, 0, 0, 255), new Color(57, 57, 57, 255), new Color(117, 117, 117, 255),
		                new Color(166, 166, 166, 255), new Color(205, 205, 205, 255), new Color(232, 232, 232, 255),
		                new Color(249, 249, 249, 255), new Color(255, 255, 255, 255), new Color(0, 0, 0, 255)}, 
		                MultipleGradientPaint.CycleMethod.NO_CYCLE, 
		                MultipleGradientPaint.ColorSpaceType.SRGB, 
		                new AffineTransform(1.4242f, 0.0f, 0.0f, 1.0f, 266.2553f, -1542.0f));
        
        // Pentagon 11.59 wide running from y 73.576 down to y 111.806 and ending in a point at
        // (45.999, 120.987).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(51.795, 111.806);
        ((GeneralPath) shape).lineTo(45.999, 120.987);
        ((GeneralPath) shape).lineTo(40.205, 111.806);
        ((GeneralPath) shape).lineTo(40.205, 73.576);
        ((GeneralPath) shape).lineTo(51.795, 73.576);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform49);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform50 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Dark overlay on the pentagon's left part, mapped to x 40.20 through 49.13 at y ≈ 97.77.
        // It is opaque black at the left, alpha 241 at 2.81%, and fully transparent from 52.15%
        // on, so it darkens only the leftmost 0.5215 × 8.93 ≈ 4.7 units.
        linearGradientPaint = new LinearGradientPaint(
            new Point2D.Double(166.2041015625, 1639.7744140625), 
            new Point2D.Double(175.13180541992188, 1639.7744140625), 
            new float[] {0.0f,0.0281f,0.5215f }, 
            new Color[] {new Color(0, 0, 0, 255), new Color(0, 0, 0, 241), new Color(0, 0, 0, 0)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));

        // Curved sliver from (40.204, 80.802) down the left edge to the tip, bulging right to
        // about x 49.13; the gradient above darkens it.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(45.999, 120.987);
        ((GeneralPath) shape).lineTo(40.616, 112.464);
        ((GeneralPath) shape).lineTo(40.204002, 80.801994);
        ((GeneralPath) shape).curveTo(40.204002, 80.801994, 49.134003, 57.652992, 49.132004, 100.53099);
        ((GeneralPath) shape).curveTo(49.134, 121.9, 45.382, 114.684, 45.999, 120.987);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform50);
        
        g.setComposite(AlphaComposite.getInstance(3, 
            (float)(1.0f) * origAlpha));
        AffineTransform savedTransform51 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Vertical fade at the tip. The ends map to y ≈ 120.99 (the tip) and 106.74. It is solid
        // black down to about y 115.9 (35.58% of the way) and transparent above about y 107.3
        // (95.71%).
        linearGradientPaint = new LinearGradientPaint(
            new Point2D.Double(172.0, 1662.9873046875), 
            new Point2D.Double(172.0, 1648.736328125), 
            new float[] {0.3558f,0.9571f }, 
            new Color[] {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE, 
            MultipleGradientPaint.ColorSpaceType.SRGB, 
            new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -126.0f, -1542.0f));

        // Quadrilateral from (45.999, 106.736) down to the tip, spanning the pentagon's width. The
        // gradient above darkens its lowest part.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(45.999, 120.987);
        ((GeneralPath) shape).lineTo(40.205, 111.945);
        ((GeneralPath) shape).lineTo(45.999, 106.736);
        ((GeneralPath) shape).lineTo(51.795, 111.806);
        ((GeneralPath) shape).closePath();
        
        g.setPaint(linearGradientPaint);
        g.fill(shape);
        g.setTransform(savedTransform51);
        
        // From here the method only unwinds. Groups forty-eight, forty-four and twenty-six, then
        // three, two and one, are restored in the reverse of their saving order, and finally
        // initialTransform. Skipping or reordering any restore would leave g holding an inner
        // group's transform, which would carry over into the caller's next drawing whenever a
        // group matrix is not the identity.
        g.setTransform(savedTransform48);
        
        g.setTransform(savedTransform44);
        
        g.setTransform(savedTransform26);
        
        g.setTransform(savedTransform3);
        
        g.setTransform(savedTransform2);
        
        g.setTransform(savedTransform1);
        
        g.setTransform(initialTransform);
    }

 /**
  * The four getOrig values give the box the drawing occupies in paint's own coordinates. It starts
  * at x 0 and y 1 and is 128 wide and 127 tall, so it ends at (128, 128). paintIcon uses them to
  * pick the scale and to shift that box's corner onto the target point.
  */
 public static int getOrigX() { return 0; }

 public static int getOrigY() { return 1; }

 public static int getOrigWidth() { return 128; }

 public static int getOrigHeight() { return 127; }

 /**
  * Target width in the units of the Graphics passed to paintIcon. It starts at the native 128 and
  * is read on every paint.
  */
 int width = getOrigWidth();

  /**
   * Target height, starting at the native 127.
   */
  int height = getOrigHeight();

 /**
  * Reports the last height given to setDimension, not the height the drawing covers. The covered
  * height can be smaller because paintIcon keeps the aspect ratio.
  */
 @Override
 public int getIconHeight() {
  return height;
 }

 /**
  * Reports 128 until setDimension is called, then the last width given to it.
  */
 @Override
 public int getIconWidth() {
  return width;
 }

 /**
  * Stores both sides as given, with no checks. A zero side makes paintIcon's scale zero, so
  * nothing is drawn. A negative side gives a negative scale, which flips the drawing through the
  * target point. A null argument throws NullPointerException on the first field read.
  */
 @Override
 public void setDimension(Dimension newDimension) {
  width = newDimension.width;
  height = newDimension.height;
 }

 /**
  * Draws the icon with its top-left corner at (x, y) in g's coordinates; the component argument is
  * not read.
  */
 @Override
 public void paintIcon(Component c, Graphics g, int x, int y) {
         // Works on a copy from create(), so the hint, translation and scale set here never reach
         // the caller's Graphics. The same holds for the composite and paint that paint() leaves
         // behind. The copy is released by dispose() at the end.
         Graphics2D g2d = (Graphics2D) g.create();
         // Antialiasing is switched on here because paint() sets no rendering hints of its own.
         g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         // Translating before scaling keeps (x, y) in the caller's unscaled units.
         g2d.translate(x, y);
         // The casts to double matter: integer division would give 0 for any target smaller than
         // the native size.
         double coef1 = (double) this.width / getOrigWidth();
         double coef2 = (double) this.height / getOrigHeight();
         // The smaller ratio is used so the whole 128 × 127 box fits inside width × height without
         // distortion. For setDimension(64, 64): 64/128 = 0.5 and 64/127 ≈ 0.504, so coef = 0.5
         // and the drawing covers 64 × 63.5, leaving half a unit of height unused.
         double coef = Math.min(coef1, coef2);
         g2d.scale(coef, coef);
         // Applied after the scale, so the offset is in drawing units and the drawing's top edge
         // at y 1 lands exactly on y. At coef 0.5 it would otherwise sit 0.5 below.
         g2d.translate(-getOrigX(), -getOrigY());
         // paint's nested groups all start from, and return to, the scaled transform set up above.
         paint(g2d);
         g2d.dispose();
 }

}
