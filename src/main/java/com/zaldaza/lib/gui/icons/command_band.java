/*
 * Draws a fixed 128 by 128 unit vector picture with Java2D and exposes it as a Flamingo
 * ResizableIcon. The static paint method fills five grey gradient bands and a blue gradient
 * column, then a near-black square frame and near-black grid lines, all in the drawing's own
 * 128-unit coordinates. paintIcon copies the caller's Graphics, turns on antialiasing, moves to
 * the requested corner, scales the 128-unit drawing uniformly to fit the current width and height,
 * and calls paint on the copy. The reported and painted size follow the last setDimension call,
 * and are 128 by 128 before any call.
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
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the current target size; all drawing data is rebuilt on every paint call.
 */
public class command_band implements ResizableIcon {
    /**
     * Starts at the drawing's own size (128 by 128 units) until setDimension replaces it;
     * paintIcon divides it by getOrigWidth to get the scale.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Paints in unscaled 128-unit space on top of whatever transform g already has, so any scaling
     * must come from the caller, as paintIcon does. Shapes are filled in order and later ones
     * cover earlier ones, so reordering the blocks changes the picture.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;
        Paint paint = null;
        Stroke stroke = null;
        // Keeps the caller's alpha only when the composite is an AlphaComposite using SRC_OVER;
        // every later step sets SRC_OVER with this alpha, so a translucent SRC_OVER caller fades
        // the whole icon evenly, while any other composite is replaced by opaque SRC_OVER.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite)(origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // The caller's transform; restoring it at the very end is what leaves g as it came in.
        AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform1 = g.getTransform();
        // Every transform applied in this method has unit scale and zero shift, so each saved
        // transform equals the caller's and the nested saves and restores do not move anything.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient transform maps a point (x, y) to (y - 36.6152, 92.043 - x), so the start
        // (-12.384, 100.465) lands at y 104.427 and the end (17.494, 100.465) at y 74.549: a
        // vertical gradient spanning exactly the rectangle below, grey at both edges and lightest
        // at stop 0.4601.
        paint = new LinearGradientPaint(new Point2D.Double(-12.38379955291748, 100.46479797363281), new Point2D.Double(17.49410057067871, 100.46479797363281), new float[] {0.0f,0.4601f,0.5661f,0.6677f,0.7675f,0.8662f,0.9632f,1.0f}, new Color[] {new Color(129, 130, 133, 255),new Color(231, 231, 231, 255),new Color(226, 226, 227, 255),new Color(213, 213, 214, 255),new Color(194, 193, 195, 255),new Color(169, 169, 171, 255),new Color(140, 141, 144, 255),new Color(129, 130, 133, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, -36.6152f, 92.0430f));
        // Band from y 74.549 to 104.427 across x 1.243 to 126.455; bands filled later overlap its
        // top and bottom, leaving only its middle visible.
        shape = new java.awt.geom.Rectangle2D.Double(1.2430000305175781, 74.54900360107422, 125.21199798583984, 29.878000259399414);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform6);
        g.setTransform(defaultTransform5);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Same mapping as the band above: gradient x 38.704 maps to y 53.339 and 68.580 to y
        // 23.463, matching this band's top and bottom edges.
        paint = new LinearGradientPaint(new Point2D.Double(38.7036018371582, 100.46479797363281), new Point2D.Double(68.5801010131836, 100.46479797363281), new float[] {0.0f,0.4601f,0.5661f,0.6677f,0.7675f,0.8662f,0.9632f,1.0f}, new Color[] {new Color(129, 130, 133, 255),new Color(231, 231, 231, 255),new Color(226, 226, 227, 255),new Color(213, 213, 214, 255),new Color(194, 193, 195, 255),new Color(169, 169, 171, 255),new Color(140, 141, 144, 255),new Color(129, 130, 133, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, -36.6152f, 92.0430f));
        // Band from y 23.462 to 53.337, drawn before the narrower bands that cover its ends.
        shape = new java.awt.geom.Rectangle2D.Double(1.2430000305175781, 23.461999893188477, 125.21399688720703, 29.875);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform8);
        g.setTransform(defaultTransform7);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // This mapping is (x, y) to (y + 0.1016, 128.7578 - x), so gradient x 103.041 lands at y
        // 25.717 and 128.758 at y 0; darker at both ends (110) and lightest (189) near stop
        // 0.4601.
        paint = new LinearGradientPaint(new Point2D.Double(103.04100036621094, 63.74850082397461), new Point2D.Double(128.75779724121094, 63.74850082397461), new float[] {0.0f,0.0279f,0.1453f,0.2589f,0.3661f,0.4601f,0.5833f,0.7013f,0.8173f,0.9312f,1.0f}, new Color[] {new Color(110, 111, 114, 255),new Color(117, 117, 120, 255),new Color(144, 145, 148, 255),new Color(167, 168, 170, 255),new Color(183, 184, 186, 255),new Color(189, 190, 192, 255),new Color(184, 185, 187, 255),new Color(170, 171, 173, 255),new Color(151, 151, 154, 255),new Color(126, 127, 130, 255),new Color(110, 111, 114, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, 0.1016f, 128.7578f));
        // Top band from y 0 to 25.716; it covers the upper part of the band filled just before it.
        shape = new java.awt.geom.Rectangle2D.Double(1.2430000305175781, 0.0, 125.21399688720703, 25.715999603271484);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform10);
        g.setTransform(defaultTransform9);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Same mapping as above: gradient x 51.955 maps to y 76.803 and 77.672 to y 51.086, the
        // edges of the rectangle below.
        paint = new LinearGradientPaint(new Point2D.Double(51.955101013183594, 63.74850082397461), new Point2D.Double(77.6718978881836, 63.74850082397461), new float[] {0.0f,0.0279f,0.1453f,0.2589f,0.3661f,0.4601f,0.5833f,0.7013f,0.8173f,0.9312f,1.0f}, new Color[] {new Color(110, 111, 114, 255),new Color(117, 117, 120, 255),new Color(144, 145, 148, 255),new Color(167, 168, 170, 255),new Color(183, 184, 186, 255),new Color(189, 190, 192, 255),new Color(184, 185, 187, 255),new Color(170, 171, 173, 255),new Color(151, 151, 154, 255),new Color(126, 127, 130, 255),new Color(110, 111, 114, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, 0.1016f, 128.7578f));
        // Band from y 51.086 to 76.803; it covers the bottom of the 23.462 band and the top of the
        // 74.549 band, so those two show only from y 25.716 to 51.086 and 76.803 to 102.173.
        shape = new java.awt.geom.Rectangle2D.Double(1.2430000305175781, 51.08599853515625, 125.21399688720703, 25.716999053955078);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform12);
        g.setTransform(defaultTransform11);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Same mapping: gradient x 0.870 maps to y 127.888 and 26.585 to y 102.173.
        paint = new LinearGradientPaint(new Point2D.Double(0.8701000213623047, 63.74850082397461), new Point2D.Double(26.584999084472656, 63.74850082397461), new float[] {0.0f,0.0279f,0.1453f,0.2589f,0.3661f,0.4601f,0.5833f,0.7013f,0.8173f,0.9312f,1.0f}, new Color[] {new Color(110, 111, 114, 255),new Color(117, 117, 120, 255),new Color(144, 145, 148, 255),new Color(167, 168, 170, 255),new Color(183, 184, 186, 255),new Color(189, 190, 192, 255),new Color(184, 185, 187, 255),new Color(170, 171, 173, 255),new Color(151, 151, 154, 255),new Color(126, 127, 130, 255),new Color(110, 111, 114, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(0.0f, -1.0f, 1.0f, 0.0f, 0.1016f, 128.7578f));
        shape = new java.awt.geom.Rectangle2D.Double(1.2430000305175781, 102.1729965209961, 125.21399688720703, 25.71500015258789);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform14);
        g.setTransform(defaultTransform13);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Identity gradient transform, so the blue gradient runs left to right across exactly the
        // rectangle's x range 43.542 to 96.320, same blue at both sides and lightest near the
        // middle.
        paint = new LinearGradientPaint(new Point2D.Double(43.54199981689453, 63.71480178833008), new Point2D.Double(96.32029724121094, 63.71480178833008), new float[] {0.0f,0.0471f,0.1593f,0.2679f,0.3703f,0.4601f,0.5785f,0.6920f,0.8035f,0.9130f,1.0f}, new Color[] {new Color(32, 117, 188, 255),new Color(56, 125, 191, 255),new Color(90, 142, 199, 255),new Color(111, 156, 206, 255),new Color(124, 165, 210, 255),new Color(128, 168, 212, 255),new Color(124, 165, 210, 255),new Color(114, 158, 207, 255),new Color(97, 146, 201, 255),new Color(70, 131, 194, 255),new Color(32, 117, 188, 255)}, LinearGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Full-height column drawn after every grey band, so it covers them all between x 43.542
        // and 96.320.
        shape = new java.awt.geom.Rectangle2D.Double(43.54199981689453, 1.1080000400543213, 52.77799987792969, 125.21299743652344);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform16);
        g.setTransform(defaultTransform15);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(1, 1, 1, 255);
        // Two square subpaths: the inner one from 2.665 to 125.224 and the outer one from 0 to
        // 127.888.
        path = new GeneralPath();
        // The inner square runs in the opposite direction to the outer one, so under GeneralPath's
        // default non-zero winding rule the inner area has winding zero and stays unfilled,
        // leaving a frame 2.665 units wide.
        path.moveTo(125.224, 2.665);
        path.lineTo(125.224, 125.224);
        path.lineTo(2.665, 125.224);
        path.lineTo(2.665, 2.665);
        path.lineTo(125.224, 2.665);
        // closePath only closes this outer subpath; the unclosed inner one is still closed
        // implicitly when filled.
        path.moveTo(127.888, 0.0);
        path.lineTo(0.0, 0.0);
        path.lineTo(0.0, 127.888);
        path.lineTo(127.888, 127.888);
        path.lineTo(127.888, 0.0);
        path.lineTo(127.888, 0.0);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(defaultTransform18);
        g.setTransform(defaultTransform17);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(1, 1, 1, 255);
        // Width 2.6643 roughly matches the frame's 2.665 thickness; butt caps end each line
        // exactly at its endpoints instead of extending past them.
        stroke = new BasicStroke(2.664299964904785f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        // Centred at x 42.996, the line covers about 41.66 to 44.33, over the blue column's left
        // edge at 43.542.
        shape = new java.awt.geom.Line2D.Float(42.996f, 1.108f, 42.996f, 126.321f);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        // These stroke blocks save and restore only one transform each, unlike the paired saves of
        // the fill blocks above.
        g.setTransform(defaultTransform19);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.664299964904785f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        // Covers about 94.97 to 97.64, over the blue column's right edge at 96.320.
        shape = new java.awt.geom.Line2D.Float(96.306f, 1.108f, 96.306f, 126.321f);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform20);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.664299964904785f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        // Horizontal lines at y 25.052, 50.815, 76.582 and 102.348 sit near the edges where the
        // grey bands meet.
        shape = new java.awt.geom.Line2D.Float(1.704f, 25.052f, 126.917f, 25.052f);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform21);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.664299964904785f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new java.awt.geom.Line2D.Float(1.704f, 50.815f, 126.917f, 50.815f);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform22);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.664299964904785f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new java.awt.geom.Line2D.Float(1.704f, 76.582f, 126.917f, 76.582f);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform23);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform defaultTransform24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.664299964904785f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new java.awt.geom.Line2D.Float(1.704f, 102.348f, 126.917f, 102.348f);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform24);
        // Unwinds the saved transforms from the innermost to the outermost; the final call alone
        // decides the state g is left in.
        g.setTransform(defaultTransform4);
        g.setTransform(defaultTransform3);
        g.setTransform(defaultTransform2);
        g.setTransform(defaultTransform1);
        g.setTransform(defaultTransform);
    }

    /**
     * Origin of the drawing in its own units; paintIcon translates by its negative, which is a
     * zero shift here.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Native size in units; paintIcon's scale is the current size divided by these.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        // Returns whatever setDimension last stored, with no checks, or 128 before any call.
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension d) {
        // No checks are made: a null d throws NullPointerException, a zero size makes paintIcon
        // scale by zero so nothing shows, and negative sizes give a negative scale that flips the
        // drawing up and to the left of the corner point.
        width = d.width;
        height = d.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the rendering hint, transform and composite changes made here and in
        // paint never reach the caller's Graphics; the cast throws ClassCastException if g is not
        // a Graphics2D.
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // The smaller of the two ratios keeps the aspect ratio: for width 32 and height 48 the
        // ratios are 0.25 and 0.375, so coef is 0.25 and a 32 by 32 picture is drawn at the
        // top-left of the 32 by 48 area, not centred.
        double coef1 = (double)this.width / (double)getOrigWidth();
        double coef2 = (double)this.height / (double)getOrigHeight();
        double coef = Math.min(coef1, coef2);
        // Scaling after the translate keeps (x, y) in device pixels while the drawing's own units
        // are shrunk or enlarged.
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made above; the caller's Graphics was never changed.
        g2d.dispose();
    }

}
