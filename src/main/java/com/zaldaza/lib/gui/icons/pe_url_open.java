/*
 * Draws a fixed vector picture with Java2D and exposes it as a resizable icon. The static paint
 * method fills and strokes hard-coded shapes in a design space whose content lies roughly between
 * x 13 and 116 and y 6 and 124. It draws a white page with a curved top-right corner and a shaded
 * fold, then a green gradient disc carrying a white arrow with a black border, then three
 * identical black glyphs near the bottom. paintIcon maps that space onto the requested size by
 * translating to the target point, scaling uniformly and shifting by the design origin before
 * calling paint. The width and height fields hold the size set through setDimension and reported
 * back to callers.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Only the size is stored per instance; the drawing is static and shared, so instances differ just
 * in the size they report and scale to.
 */
public class pe_url_open implements ResizableIcon {

    /**
     * Both fields start at the design size of 103 by 118, so an icon that never gets setDimension
     * paints at scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Draws in design units with no scaling of its own, so a caller passing an unscaled Graphics2D
     * gets the picture at 103 by 118 starting near (13, 6), not at the origin. It returns the
     * transform to its state on entry but leaves the last composite, paint and stroke it set on g;
     * paintIcon passes a disposable copy so those settings never reach the caller's Graphics.
     */
    public static void paint(Graphics2D g) {

        Paint paint = null;
        Stroke stroke = null;
        float alpha = 1.0f;
        // When the incoming composite is a source-over AlphaComposite, its alpha is multiplied
        // into every layer below, so a caller that set 0.5 gets the whole picture at half opacity.
        // Any other composite, including other AlphaComposite rules, leaves alpha at 1.0 and is
        // replaced by the first setComposite call.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
              (AlphaComposite)(origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                alpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved so the final setTransform can return g exactly as it arrived, whatever the nested
        // groups do in between.
        AffineTransform defaultTransform =  g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        // Each group below follows one pattern: save the current transform, reapply source-over
        // with the inherited alpha, concatenate a transform, draw, and later restore the saved
        // transform. Every concatenated transform in this method is the identity (the first is a
        // translation by zero), so coordinates reach the device unchanged and the saves and
        // restores only have to stay paired in nesting order.
        AffineTransform origTransform_2 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_4 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_8 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_10 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_12 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_14 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The page body is filled opaque white before its outline, so the outline drawn next sits
        // on top of the fill.
        paint = new Color(255, 255, 255, 255);
        // Runs along the top edge at y 6.025, down the left side at x 13.125, across the bottom at
        // y 122.035 and up the right side at x 100.624 to y 37.976, then a cubic curve back to
        // (67.197, 6.025) forms the cut corner. The points at 62.085 and 13.616 lie on the
        // straight edges and do not change the outline.
        Shape shape_fp_1 = new GeneralPath();
        ((GeneralPath)shape_fp_1).moveTo(67.197, 6.025);
        ((GeneralPath)shape_fp_1).lineTo(62.085, 6.025);
        ((GeneralPath)shape_fp_1).lineTo(13.616, 6.025);
        ((GeneralPath)shape_fp_1).lineTo(13.125, 6.025);
        ((GeneralPath)shape_fp_1).lineTo(13.125, 122.035);
        ((GeneralPath)shape_fp_1).lineTo(13.616, 122.035);
        ((GeneralPath)shape_fp_1).lineTo(100.624, 122.035);
        ((GeneralPath)shape_fp_1).lineTo(100.624, 41.076);
        ((GeneralPath)shape_fp_1).lineTo(100.624, 37.976);
        ((GeneralPath)shape_fp_1).curveTo(79.979, 10.941, 67.197, 6.025, 67.197, 6.025);
        ((GeneralPath)shape_fp_1).closePath();
        g.setPaint(paint);
        g.fill(shape_fp_1);
        // A 1-unit near-black stroke with butt caps and miter joins; half its width lies outside
        // the white fill.
        paint = new Color(35, 31, 32, 255);
        stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
          BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
        // Same coordinates as shape_fp_1; the two must change together or the outline drifts off
        // the white fill.
        Shape shape_dp_1 = new GeneralPath();
        ((GeneralPath)shape_dp_1).moveTo(67.197, 6.025);
        ((GeneralPath)shape_dp_1).lineTo(62.085, 6.025);
        ((GeneralPath)shape_dp_1).lineTo(13.616, 6.025);
        ((GeneralPath)shape_dp_1).lineTo(13.125, 6.025);
        ((GeneralPath)shape_dp_1).lineTo(13.125, 122.035);
        ((GeneralPath)shape_dp_1).lineTo(13.616, 122.035);
        ((GeneralPath)shape_dp_1).lineTo(100.624, 122.035);
        ((GeneralPath)shape_dp_1).lineTo(100.624, 41.076);
        ((GeneralPath)shape_dp_1).lineTo(100.624, 37.976);
        ((GeneralPath)shape_dp_1).curveTo(79.979, 10.941, 67.197, 6.025, 67.197, 6.025);
        ((GeneralPath)shape_dp_1).closePath();
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape_dp_1);
        // Ends the page group before the shading layer begins.
        g.setTransform(origTransform_14);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_22 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Shadow under the fold: the radial gradient is centered near (84.89, 20.16) with radius
        // 48.17. Out to 0.1084 of the radius (about 5.2 units) it is solid dark grey, then it
        // fades through partly transparent greys to fully transparent white at 0.7685 (about 37
        // units), and NO_CYCLE keeps it transparent beyond that.
        paint = new RadialGradientPaint(new Point2D.Double(84.89360046386719, 20.157699584960938),
      48.1744f, new Point2D.Double(84.89360046386719, 20.157699584960938),
      new float[] { 0.1084f, 0.3082f, 0.6237f, 0.7685f },
      new Color[] { new Color(88, 89, 91, 255), new Color(142, 143, 144, 178), new Color(223, 223, 224, 56), new Color(255, 255, 255, 0) },
      MultipleGradientPaint.CycleMethod.NO_CYCLE,
      MultipleGradientPaint.ColorSpaceType.SRGB,
      new AffineTransform(1, 0, 0, 1, 0, 0));
        // The region follows the corner curve from (100.624, 37.976) back toward (67.197, 6.025),
        // then bows down to about y 56.41 before rejoining the right edge at y 41.076, which keeps
        // the shadow inside the page.
        Shape shape_rg_2 = new GeneralPath();
        ((GeneralPath)shape_rg_2).moveTo(75.986, 11.718);
        ((GeneralPath)shape_rg_2).curveTo(73.28, 9.628, 70.466, 7.7380004, 67.609, 6.2060003);
        ((GeneralPath)shape_rg_2).curveTo(67.567, 6.1860003, 67.529, 6.168, 67.492004, 6.1520004);
        ((GeneralPath)shape_rg_2).curveTo(67.298004, 6.0650005, 67.19701, 6.0250006, 67.19701, 6.0250006);
        ((GeneralPath)shape_rg_2).lineTo(62.085007, 6.0250006);
        ((GeneralPath)shape_rg_2).curveTo(54.246, 10.788, 49.01, 19.408, 49.01, 29.252);
        ((GeneralPath)shape_rg_2).curveTo(49.01, 44.252, 61.169, 56.410004, 76.169, 56.410004);
        ((GeneralPath)shape_rg_2).curveTo(86.93, 56.410004, 96.228, 50.151005, 100.624, 41.076004);
        ((GeneralPath)shape_rg_2).lineTo(100.624, 37.976006);
        ((GeneralPath)shape_rg_2).curveTo(90.19, 24.314, 81.767, 16.303, 75.986, 11.718);
        ((GeneralPath)shape_rg_2).closePath();
        g.setPaint(paint);
        g.fill(shape_rg_2);
        g.setTransform(origTransform_22);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_24 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Fold shading runs diagonally from (76.31, 29.62) up to (85.64, 20.30); the first 43
        // percent of that span is pure white and the rest darkens in steps to mid grey at the
        // upper-right end.
        paint = new LinearGradientPaint(new Point2D.Double(76.3125, 29.624000549316406), new Point2D.Double(85.63580322265625, 20.30069923400879),
      new float[] { 0.4335f, 0.5717f, 0.6695f, 0.7549f, 0.8332f, 0.9066f, 0.9754f, 1.0f },
      new Color[] { new Color(255, 255, 255, 255), new Color(252, 252, 252, 255), new Color(243, 243, 243, 255), new Color(227, 228, 228, 255), new Color(205, 206, 207, 255), new Color(177, 177, 179, 255), new Color(142, 143, 146, 255), new Color(128, 129, 132, 255) },
      MultipleGradientPaint.CycleMethod.NO_CYCLE,
      MultipleGradientPaint.ColorSpaceType.SRGB,
      new AffineTransform(1, 0, 0, 1, 0, 0));
        // The flap goes from (76.123, 29.434) out to the page corner at (100.624, 37.79) and back
        // over the top to (67.492, 5.965), about 0.19 units above the corner curve used for the
        // page.
        Shape shape_lg_2 = new GeneralPath();
        ((GeneralPath)shape_lg_2).moveTo(76.123, 29.434);
        ((GeneralPath)shape_lg_2).curveTo(76.123, 29.434, 90.793, 27.959, 100.624, 37.79);
        ((GeneralPath)shape_lg_2).curveTo(90.19, 24.127, 81.767, 16.116, 75.986, 11.531);
        ((GeneralPath)shape_lg_2).curveTo(73.28, 9.441, 70.466, 7.552, 67.609, 6.019);
        ((GeneralPath)shape_lg_2).curveTo(67.567, 5.999, 67.529, 5.981, 67.492004, 5.965);
        ((GeneralPath)shape_lg_2).curveTo(68.957, 6.86, 77.471, 12.8, 76.123, 29.434);
        ((GeneralPath)shape_lg_2).closePath();
        g.setPaint(paint);
        g.fill(shape_lg_2);
        // The flap is outlined with the same near-black 1-unit stroke as the page.
        paint = new Color(35, 31, 32, 255);
        stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
          BasicStroke.JOIN_MITER, 4.0f, null, 0.0f);
        // Duplicate of shape_lg_2's coordinates; keep the two in step.
        Shape shape_dp_2 = new GeneralPath();
        ((GeneralPath)shape_dp_2).moveTo(76.123, 29.434);
        ((GeneralPath)shape_dp_2).curveTo(76.123, 29.434, 90.793, 27.959, 100.624, 37.79);
        ((GeneralPath)shape_dp_2).curveTo(90.19, 24.127, 81.767, 16.116, 75.986, 11.531);
        ((GeneralPath)shape_dp_2).curveTo(73.28, 9.441, 70.466, 7.552, 67.609, 6.019);
        ((GeneralPath)shape_dp_2).curveTo(67.567, 5.999, 67.529, 5.981, 67.492004, 5.965);
        ((GeneralPath)shape_dp_2).curveTo(68.957, 6.86, 77.471, 12.8, 76.123, 29.434);
        ((GeneralPath)shape_dp_2).closePath();
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape_dp_2);
        g.setTransform(origTransform_24);
        
        // Unwinds the enclosing groups in reverse order of their saves, back to the state before
        // the page was drawn.
        g.setTransform(origTransform_12);
        
        g.setTransform(origTransform_10);
        
        // The disc group is drawn over the page in the order base disc, inner glow, top highlight,
        // bottom tint, then the arrow, until the matching restore of origTransform_26.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_26 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_28 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The radial gradient is centered at (88.828, 60.963) with radius 26.0466, half the
        // diameter of the circle below, so the stops span the disc exactly, from yellow-green at
        // the center to dark green at the rim.
        paint = new RadialGradientPaint(new Point2D.Double(88.8281021118164, 60.963401794433594),
      26.0466f, new Point2D.Double(88.8281021118164, 60.963401794433594),
      new float[] { 0.0f, 0.0683f, 0.2639f, 0.4490f, 0.6184f, 0.7667f, 0.8776f, 1.0f },
      new Color[] { new Color(215, 223, 35, 255), new Color(196, 218, 40, 255), new Color(147, 205, 52, 255), new Color(108, 195, 61, 255), new Color(80, 187, 68, 255), new Color(63, 183, 73, 255), new Color(57, 181, 74, 255), new Color(0, 104, 56, 255) },
      MultipleGradientPaint.CycleMethod.NO_CYCLE,
      MultipleGradientPaint.ColorSpaceType.SRGB,
      new AffineTransform(1, 0, 0, 1, 0, 0));
        // Circle of diameter 52.092 at (62.783, 34.917): its center is 62.783 + 26.046 = 88.829
        // across and 34.917 + 26.046 = 60.963 down, matching the gradient center.
        Shape shape_rg_3 = new Ellipse2D.Double(62.78300476074219, 34.91699981689453, 52.09199905395508, 52.09199905395508);
        g.setPaint(paint);
        g.fill(shape_rg_3);
        g.setTransform(origTransform_28);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_30 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Radius 22.9463 again equals half of the next circle's 45.892 diameter. The gradient
        // fades from opaque yellow-green near the center to fully transparent green at 0.8776 of
        // the radius, about 20.1 units, and NO_CYCLE keeps the outer rim transparent.
        paint = new RadialGradientPaint(new Point2D.Double(88.8281021118164, 60.96390151977539),
      22.9463f, new Point2D.Double(88.8281021118164, 60.96390151977539),
      new float[] { 0.0969f, 0.1739f, 0.2866f, 0.4213f, 0.5731f, 0.7368f, 0.8776f },
      new Color[] { new Color(215, 223, 39, 255), new Color(208, 221, 40, 230), new Color(188, 214, 43, 193), new Color(156, 202, 47, 149), new Color(111, 187, 53, 99), new Color(55, 167, 61, 46), new Color(0, 148, 68, 0) },
      MultipleGradientPaint.CycleMethod.NO_CYCLE,
      MultipleGradientPaint.ColorSpaceType.SRGB,
      new AffineTransform(1, 0, 0, 1, 0, 0));
        // Concentric with the first disc: 65.883 + 22.946 = 88.829.
        Shape shape_rg_4 = new Ellipse2D.Double(65.88300323486328, 38.01700210571289, 45.891998291015625, 45.891998291015625);
        g.setPaint(paint);
        g.fill(shape_rg_4);
        g.setTransform(origTransform_30);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_32 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The vertical gradient runs from y 61.32 up to y 39.42, a span of 21.9. It stays
        // transparent white until 0.4286 of the way, about y 51.93, then ramps to opaque white at
        // the disc's top edge.
        paint = new LinearGradientPaint(new Point2D.Double(88.94629669189453, 61.321800231933594), new Point2D.Double(88.94629669189453, 39.4213981628418),
      new float[] { 0.4286f, 1.0f },
      new Color[] { new Color(255, 255, 255, 0), new Color(255, 255, 255, 255) },
      MultipleGradientPaint.CycleMethod.NO_CYCLE,
      MultipleGradientPaint.ColorSpaceType.SRGB,
      new AffineTransform(1, 0, 0, 1, 0, 0));
        // Dome from x 68.83 to 109.06 with its top at (88.946, 39.421), the gradient's end. Its
        // lower curve bottoms out near y 61.32, the gradient's start, so the highlight covers the
        // disc's upper half.
        Shape shape_lg_3 = new GeneralPath();
        ((GeneralPath)shape_lg_3).moveTo(109.064, 53.138);
        ((GeneralPath)shape_lg_3).curveTo(109.064, 54.525, 108.762, 55.863, 108.202, 57.123);
        ((GeneralPath)shape_lg_3).curveTo(105.69701, 62.755, 72.119, 62.714, 69.65401, 57.04);
        ((GeneralPath)shape_lg_3).curveTo(69.116005, 55.803, 68.82801, 54.493, 68.82801, 53.138);
        ((GeneralPath)shape_lg_3).curveTo(68.82801, 45.562, 77.83501, 39.421, 88.946014, 39.421);
        ((GeneralPath)shape_lg_3).curveTo(100.057, 39.421, 109.064, 45.562, 109.064, 53.138);
        ((GeneralPath)shape_lg_3).closePath();
        g.setPaint(paint);
        g.fill(shape_lg_3);
        g.setTransform(origTransform_32);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_34 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The gradient points are given in a mirrored space and mapped by (-1, 0, 0, -1, -271.62,
        // 123.84): x -360.566 becomes 360.566 - 271.62 = 88.946, and y 62.594 and 40.693 become
        // 61.25 and 83.15. In user space the gradient therefore runs down the disc's center,
        // transparent until 0.4286 of the way (about y 70.6) and half-opaque green at the bottom.
        paint = new LinearGradientPaint(new Point2D.Double(-360.56640625, 62.594200134277344), new Point2D.Double(-360.56640625, 40.69340133666992),
      new float[] { 0.4286f, 0.5051f, 0.6903f, 0.8604f, 1.0f },
      new Color[] { new Color(57, 181, 74, 0), new Color(45, 174, 73, 17), new Color(20, 160, 70, 58), new Color(5, 151, 69, 96), new Color(0, 148, 68, 128) },
      MultipleGradientPaint.CycleMethod.NO_CYCLE,
      MultipleGradientPaint.ColorSpaceType.SRGB,
      new AffineTransform(-1, 0, 0, -1, -271.6201f, 123.8398f));
        // Mirror image of the highlight dome: its upper curve peaks near y 61.25, the gradient's
        // start, and its bottom at (88.946, 83.147) meets the gradient's end.
        Shape shape_lg_4 = new GeneralPath();
        ((GeneralPath)shape_lg_4).moveTo(68.828, 69.43);
        ((GeneralPath)shape_lg_4).curveTo(68.828, 68.043, 69.130005, 66.705, 69.69, 65.444);
        ((GeneralPath)shape_lg_4).curveTo(72.195, 59.813, 105.773, 59.854, 108.23801, 65.528);
        ((GeneralPath)shape_lg_4).curveTo(108.77601, 66.764, 109.064, 68.075, 109.064, 69.43);
        ((GeneralPath)shape_lg_4).curveTo(109.064, 77.006, 100.05701, 83.147, 88.946, 83.147);
        ((GeneralPath)shape_lg_4).curveTo(77.83499, 83.147, 68.828, 77.006, 68.828, 69.43);
        ((GeneralPath)shape_lg_4).closePath();
        g.setPaint(paint);
        g.fill(shape_lg_4);
        g.setTransform(origTransform_34);
        
        // In the arrow group the white body is drawn first and the black border on top of it.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_36 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_38 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_40 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(255, 255, 255, 255);
        // The head is the triangle from (92.261, 43.163) to the tip (104.112, 51.817) to (92.261,
        // 60.471), symmetric about the tip's y because 51.817 - 43.163 = 60.471 - 51.817 = 8.654.
        // The shaft curves down and left and ends near (87.389, 81.198).
        Shape shape_fp_2 = new GeneralPath();
        ((GeneralPath)shape_fp_2).moveTo(87.389, 81.198);
        ((GeneralPath)shape_fp_2).curveTo(78.714, 80.276, 72.172, 72.993996, 72.172, 64.259);
        ((GeneralPath)shape_fp_2).curveTo(72.172, 54.864002, 79.814995, 47.221, 89.209, 47.221);
        ((GeneralPath)shape_fp_2).curveTo(89.713, 47.221, 90.23, 47.161, 90.73, 47.103);
        ((GeneralPath)shape_fp_2).curveTo(91.231, 47.045002, 91.749, 46.985, 92.261, 46.983);
        ((GeneralPath)shape_fp_2).lineTo(92.261, 43.163002);
        ((GeneralPath)shape_fp_2).lineTo(104.112, 51.817);
        ((GeneralPath)shape_fp_2).lineTo(92.261, 60.471);
        ((GeneralPath)shape_fp_2).lineTo(92.261, 56.33);
        ((GeneralPath)shape_fp_2).curveTo(86.299, 56.502003, 79.454, 58.600002, 79.454, 67.317);
        ((GeneralPath)shape_fp_2).curveTo(79.454, 72.821, 82.673004, 77.896, 87.655, 80.248);
        ((GeneralPath)shape_fp_2).lineTo(90.329, 81.51);
        ((GeneralPath)shape_fp_2).lineTo(87.389, 81.198);
        ((GeneralPath)shape_fp_2).closePath();
        g.setPaint(paint);
        g.fill(shape_fp_2);
        g.setTransform(origTransform_40);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_42 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // Filled rather than stroked, using GeneralPath's default non-zero winding rule. The path
        // has two subpaths: one traces the arrow about half a unit inside its edge (tip at x
        // 103.264, head base at x 92.761) and one about half a unit outside (tip at x 104.959,
        // base at x 91.761). Because they bracket the white edge, any edit to the arrow must move
        // both.
        Shape shape_dp_3 = new GeneralPath();
        ((GeneralPath)shape_dp_3).moveTo(92.761, 44.148);
        ((GeneralPath)shape_dp_3).lineTo(103.264, 51.818);
        ((GeneralPath)shape_dp_3).lineTo(92.761, 59.487);
        ((GeneralPath)shape_dp_3).lineTo(92.761, 55.82);
        ((GeneralPath)shape_dp_3).curveTo(84.763, 55.91, 78.954, 59.259, 78.954, 67.318);
        ((GeneralPath)shape_dp_3).curveTo(78.954, 73.232, 82.426, 78.334, 87.441, 80.701004);
        ((GeneralPath)shape_dp_3).curveTo(79.138, 79.818, 72.671005, 72.795006, 72.671005, 64.259);
        ((GeneralPath)shape_dp_3).curveTo(72.671005, 55.126003, 80.074005, 47.721, 89.20801, 47.721);
        ((GeneralPath)shape_dp_3).curveTo(90.25901, 47.721, 91.28501, 47.483, 92.281006, 47.483);
        ((GeneralPath)shape_dp_3).curveTo(92.44101, 47.483, 92.601006, 47.489002, 92.76, 47.504);
        ((GeneralPath)shape_dp_3).lineTo(92.76, 44.148);
        ((GeneralPath)shape_dp_3).moveTo(91.761, 42.179);
        ((GeneralPath)shape_dp_3).lineTo(91.761, 44.148003);
        ((GeneralPath)shape_dp_3).lineTo(91.761, 46.501003);
        ((GeneralPath)shape_dp_3).curveTo(91.392, 46.523003, 91.028, 46.566, 90.672005, 46.607002);
        ((GeneralPath)shape_dp_3).curveTo(90.163, 46.666, 89.684006, 46.722004, 89.20901, 46.722004);
        ((GeneralPath)shape_dp_3).curveTo(79.53901, 46.722004, 71.672005, 54.589005, 71.672005, 64.26);
        ((GeneralPath)shape_dp_3).curveTo(71.672005, 73.251, 78.406006, 80.747, 87.336006, 81.696);
        ((GeneralPath)shape_dp_3).lineTo(93.216, 82.322);
        ((GeneralPath)shape_dp_3).lineTo(87.868004, 79.798);
        ((GeneralPath)shape_dp_3).curveTo(83.060005, 77.528, 79.954, 72.631, 79.954, 67.319);
        ((GeneralPath)shape_dp_3).curveTo(79.954, 59.251, 86.151, 57.123, 91.761, 56.850998);
        ((GeneralPath)shape_dp_3).lineTo(91.761, 59.488);
        ((GeneralPath)shape_dp_3).lineTo(91.761, 61.455997);
        ((GeneralPath)shape_dp_3).lineTo(93.351, 60.295);
        ((GeneralPath)shape_dp_3).lineTo(103.854, 52.626);
        ((GeneralPath)shape_dp_3).lineTo(104.959, 51.818);
        ((GeneralPath)shape_dp_3).lineTo(103.854, 51.010002);
        ((GeneralPath)shape_dp_3).lineTo(93.351, 43.340004);
        ((GeneralPath)shape_dp_3).lineTo(91.761, 42.179);
        ((GeneralPath)shape_dp_3).lineTo(91.761, 42.179);
        ((GeneralPath)shape_dp_3).closePath();
        g.setPaint(paint);
        g.fill(shape_dp_3);
        g.setTransform(origTransform_42);
        
        g.setTransform(origTransform_38);
        
        g.setTransform(origTransform_36);
        
        // Returns to the transform saved before the disc group; the glyph row follows in plain
        // design units.
        g.setTransform(origTransform_26);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_44 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_46 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // The first glyph is filled solid black between y 95.542 and 112.076, with its left edge
        // at x 18.113.
        Shape shape_fp_3 = new GeneralPath();
        ((GeneralPath)shape_fp_3).moveTo(22.39, 95.542);
        ((GeneralPath)shape_fp_3).lineTo(24.088, 103.045);
        ((GeneralPath)shape_fp_3).curveTo(24.494999, 104.811, 24.869, 106.609, 25.174, 108.409996);
        ((GeneralPath)shape_fp_3).lineTo(25.242, 108.409996);
        ((GeneralPath)shape_fp_3).curveTo(25.581001, 106.644, 26.125, 104.77699, 26.566, 103.078995);
        ((GeneralPath)shape_fp_3).lineTo(28.739, 95.54199);
        ((GeneralPath)shape_fp_3).lineTo(32.134, 95.54199);
        ((GeneralPath)shape_fp_3).lineTo(34.204998, 102.87499);
        ((GeneralPath)shape_fp_3).curveTo(34.713997, 104.81099, 35.156, 106.60899, 35.529, 108.40999);
        ((GeneralPath)shape_fp_3).lineTo(35.597, 108.40999);
        ((GeneralPath)shape_fp_3).curveTo(35.835, 106.608986, 36.242, 104.80999, 36.683, 102.874985);
        ((GeneralPath)shape_fp_3).lineTo(38.516, 95.541985);
        ((GeneralPath)shape_fp_3).lineTo(42.624, 95.541985);
        ((GeneralPath)shape_fp_3).lineTo(37.43, 112.07599);
        ((GeneralPath)shape_fp_3).lineTo(33.56, 112.07599);
        ((GeneralPath)shape_fp_3).lineTo(31.591002, 105.35299);
        ((GeneralPath)shape_fp_3).curveTo(31.082, 103.622986, 30.709002, 102.05999, 30.335001, 100.05699);
        ((GeneralPath)shape_fp_3).lineTo(30.267, 100.05699);
        ((GeneralPath)shape_fp_3).curveTo(29.893, 102.093994, 29.486, 103.72399, 29.011, 105.35299);
        ((GeneralPath)shape_fp_3).lineTo(26.906, 112.07599);
        ((GeneralPath)shape_fp_3).lineTo(23.002, 112.07599);
        ((GeneralPath)shape_fp_3).lineTo(18.113, 95.54199);
        ((GeneralPath)shape_fp_3).lineTo(22.39, 95.54199);
        ((GeneralPath)shape_fp_3).closePath();
        g.setPaint(paint);
        g.fill(shape_fp_3);
        g.setTransform(origTransform_46);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_48 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // Same outline as shape_fp_3 shifted right by 48.364 - 22.39 = 25.974, moving the left
        // edge from 18.113 to 44.086.
        Shape shape_fp_4 = new GeneralPath();
        ((GeneralPath)shape_fp_4).moveTo(48.364, 95.542);
        ((GeneralPath)shape_fp_4).lineTo(50.061996, 103.045);
        ((GeneralPath)shape_fp_4).curveTo(50.468998, 104.811, 50.842995, 106.609, 51.147995, 108.409996);
        ((GeneralPath)shape_fp_4).lineTo(51.215996, 108.409996);
        ((GeneralPath)shape_fp_4).curveTo(51.554996, 106.644, 52.098995, 104.77699, 52.539997, 103.078995);
        ((GeneralPath)shape_fp_4).lineTo(54.712997, 95.54199);
        ((GeneralPath)shape_fp_4).lineTo(58.107998, 95.54199);
        ((GeneralPath)shape_fp_4).lineTo(60.178997, 102.87499);
        ((GeneralPath)shape_fp_4).curveTo(60.687996, 104.81099, 61.129997, 106.60899, 61.503, 108.40999);
        ((GeneralPath)shape_fp_4).lineTo(61.571, 108.40999);
        ((GeneralPath)shape_fp_4).curveTo(61.809, 106.608986, 62.216, 104.80999, 62.656998, 102.874985);
        ((GeneralPath)shape_fp_4).lineTo(64.49, 95.541985);
        ((GeneralPath)shape_fp_4).lineTo(68.598, 95.541985);
        ((GeneralPath)shape_fp_4).lineTo(63.404, 112.07599);
        ((GeneralPath)shape_fp_4).lineTo(59.533, 112.07599);
        ((GeneralPath)shape_fp_4).lineTo(57.564, 105.35299);
        ((GeneralPath)shape_fp_4).curveTo(57.055, 103.622986, 56.682, 102.05999, 56.308, 100.05699);
        ((GeneralPath)shape_fp_4).lineTo(56.239998, 100.05699);
        ((GeneralPath)shape_fp_4).curveTo(55.865997, 102.093994, 55.459, 103.72399, 54.983997, 105.35299);
        ((GeneralPath)shape_fp_4).lineTo(52.878998, 112.07599);
        ((GeneralPath)shape_fp_4).lineTo(48.975, 112.07599);
        ((GeneralPath)shape_fp_4).lineTo(44.086, 95.54199);
        ((GeneralPath)shape_fp_4).lineTo(48.364, 95.54199);
        ((GeneralPath)shape_fp_4).closePath();
        g.setPaint(paint);
        g.fill(shape_fp_4);
        g.setTransform(origTransform_48);
        
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        AffineTransform origTransform_50 =  g.getTransform();
        
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // Third copy, a further 74.338 - 48.364 = 25.974 to the right, so the row ends near x
        // 94.571, inside the page's right edge at 100.624.
        Shape shape_fp_5 = new GeneralPath();
        ((GeneralPath)shape_fp_5).moveTo(74.338, 95.542);
        ((GeneralPath)shape_fp_5).lineTo(76.034996, 103.045);
        ((GeneralPath)shape_fp_5).curveTo(76.44299, 104.811, 76.815994, 106.609, 77.121994, 108.409996);
        ((GeneralPath)shape_fp_5).lineTo(77.188995, 108.409996);
        ((GeneralPath)shape_fp_5).curveTo(77.52899, 106.644, 78.072, 104.77699, 78.51299, 103.078995);
        ((GeneralPath)shape_fp_5).lineTo(80.687, 95.54199);
        ((GeneralPath)shape_fp_5).lineTo(84.08199, 95.54199);
        ((GeneralPath)shape_fp_5).lineTo(86.15199, 102.87499);
        ((GeneralPath)shape_fp_5).curveTo(86.661995, 104.81099, 87.10299, 106.60899, 87.47599, 108.40999);
        ((GeneralPath)shape_fp_5).lineTo(87.54399, 108.40999);
        ((GeneralPath)shape_fp_5).curveTo(87.78199, 106.608986, 88.18899, 104.80999, 88.62999, 102.874985);
        ((GeneralPath)shape_fp_5).lineTo(90.46399, 95.541985);
        ((GeneralPath)shape_fp_5).lineTo(94.57099, 95.541985);
        ((GeneralPath)shape_fp_5).lineTo(89.37799, 112.07599);
        ((GeneralPath)shape_fp_5).lineTo(85.50699, 112.07599);
        ((GeneralPath)shape_fp_5).lineTo(83.53799, 105.35299);
        ((GeneralPath)shape_fp_5).curveTo(83.027985, 103.622986, 82.65498, 102.05999, 82.28199, 100.05699);
        ((GeneralPath)shape_fp_5).lineTo(82.21399, 100.05699);
        ((GeneralPath)shape_fp_5).curveTo(81.84099, 102.093994, 81.43299, 103.72399, 80.95799, 105.35299);
        ((GeneralPath)shape_fp_5).lineTo(78.85299, 112.07599);
        ((GeneralPath)shape_fp_5).lineTo(74.94899, 112.07599);
        ((GeneralPath)shape_fp_5).lineTo(70.05999, 95.54199);
        ((GeneralPath)shape_fp_5).lineTo(74.338, 95.54199);
        ((GeneralPath)shape_fp_5).closePath();
        g.setPaint(paint);
        g.fill(shape_fp_5);
        g.setTransform(origTransform_50);
        
        // The remaining restores unwind the open groups from the innermost out; the last one
        // returns g to its transform on entry.
        g.setTransform(origTransform_44);
        
        g.setTransform(origTransform_8);
        
        g.setTransform(origTransform_4);
        
        g.setTransform(origTransform_2);
        
        g.setTransform(defaultTransform);
    }

    /**
     * Design-space left edge, which paintIcon shifts to the target x; it sits just left of the
     * page's edge at 13.125.
     */
    public static int getOrigX() {
        return 13;
    }

    /**
     * Top of the design space, just above the page's top edge at 6.025.
     */
    public static int getOrigY() {
        return 6;
    }

    /**
     * 13 + 103 = 116 reaches past the disc's right edge at 62.783 + 52.092 = 114.875.
     */
    public static int getOrigWidth() {
        return 103;
    }

    /**
     * 6 + 118 = 124 reaches past the page bottom at 122.035 plus half the 1-unit stroke.
     */
    public static int getOrigHeight() {
        return 118;
    }

    /**
     * Returns the requested height, which can exceed the drawn height because paintIcon keeps the
     * aspect ratio.
     */
    public int getIconHeight() {
        return height;
    }

    /**
     * Returns the requested width; as with the height, the drawn width can be smaller.
     */
    public int getIconWidth() {
        return width;
    }

    /**
     * Accepts the size without checks: a zero in either field makes the scale in paintIcon zero so
     * nothing shows, and a null argument throws NullPointerException on the field read.
     */
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, the transforms and whatever paint leaves
        // behind are discarded by dispose. The cast throws ClassCastException if the Graphics is
        // not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        // The three transforms compose so design point (13, 6) lands at (x, y): translate to the
        // target, scale, then shift by minus the design origin.
        g2d.translate(x, y);
        // Example: a 32 by 32 size gives coef1 = 32 / 103 ≈ 0.311 and coef2 = 32 / 118 ≈ 0.271.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller factor keeps the picture undistorted and inside the box; at 0.271 it comes
        // out about 27.9 by 32, aligned left with about 4 pixels unused on the right.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the shift is 13 and 6 design units rather than pixels.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }

}
