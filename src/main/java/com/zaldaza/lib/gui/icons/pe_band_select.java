/*
 * Draws a fixed vector picture and exposes it as a Flamingo ResizableIcon. The picture is a
 * bordered square holding a three-by-three grid of circles, with a dart-shaped polygon drawn over
 * them. The static paint method issues every shape in a 128-by-128 unit space. paintIcon copies
 * the caller's Graphics, scales the copy by the smaller of width/128 and height/128, and hands it
 * to paint. setDimension changes only the width and height fields that paintIcon and the size
 * getters read, so the size set last decides how large the picture is drawn.
 */
package com.zaldaza.lib.gui.icons;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only a target size, and the shapes live in the static paint method, so every
 * instance draws the same picture at its own size.
 */
public class pe_band_select implements ResizableIcon{

    /**
     * Starts at 128 through getOrigWidth and is replaced only by setDimension; paintIcon divides
     * it by 128 to get the horizontal scale.
     */
    int width = getOrigWidth();

    /**
     * Starts at 128 through getOrigHeight; like width, it is overwritten only by setDimension and
     * read by paintIcon and getIconHeight.
     */
    int height = getOrigHeight();

    // Draws the icon in its original 128x128 coordinate space.
    public static void paint(
            java.awt.Graphics2D g2) {
        java.awt.image.BufferedImage img = null;
        java.awt.image.ConvolveOp imgOp = null;
        java.awt.image.RescaleOp imgOp2 = null;
        // Stays 1.0 unless the caller's composite is an AlphaComposite using SRC_OVER, so any
        // other composite draws the shapes fully opaque.
        float alpha = 1.0f;
        java.awt.Composite alphaComposite = g2.getComposite();
        // Only an inherited SRC_OVER alpha is kept. With SRC_OVER at 0.5, every group below sets
        // SRC_OVER with 1.0f * 0.5, so every shape draws half transparent. Any other rule, such as
        // SRC, is replaced by SRC_OVER at full alpha.
        if (alphaComposite instanceof java.awt.AlphaComposite) {
            java.awt.AlphaComposite ac = (java.awt.AlphaComposite) alphaComposite;
            if (ac.getRule() == java.awt.AlphaComposite.SRC_OVER) {
                alpha = ac.getAlpha();
            }
        }
        {
            // Saves the caller's transform, which includes paintIcon's translate and scale, so
            // that the closing setTransform hands the Graphics2D back with the same transform it
            // arrived with.
            java.awt.geom.AffineTransform trans = g2.getTransform();
            g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
            {
                java.awt.geom.AffineTransform transOrig = g2.getTransform();

// This matrix and every matrix passed to transform before a shape is the identity (unit scale,
// zero shift, and -0.0 equals 0), so all coordinates below are used as written. Each block's
// save-and-restore pair still keeps a group's transform from reaching its siblings.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, -0.0f, -0.0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig1 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig2 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig3 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.Color(255, 255, 255, 255);
// White backing square spanning about x 1.25 to 93.47 and y 35.28 to 127.5. Its edges fall inside
// the 3-unit band of the frame drawn next, and because the frame is drawn later it covers them.
java.awt.Shape shape = new java.awt.geom.Rectangle2D.Double(1.2510000467300415, 35.279998779296875, 92.21900177001953, 92.22000122070312);
g2.setPaint(foreground);
g2.fill(shape);

    g2.setTransform(transOrig5);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.Color(0, 0, 0, 255);
// Frame made of two rectangles: an inner one (2.751..91.97 by 36.78..126) and an outer one
// (-0.249..94.97 by 33.78..129). They wind in opposite directions, so under GeneralPath's default
// non-zero rule only the 3-unit band between them is filled and the white square stays visible.
// The outer edge reaches 129, one unit past the 128 box.
java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();java.awt.Shape shape = path;
            ((java.awt.geom.GeneralPath) shape).moveTo(91.97, 36.78);
((java.awt.geom.GeneralPath) shape).lineTo(91.97, 126);
((java.awt.geom.GeneralPath) shape).lineTo(2.751, 126);
((java.awt.geom.GeneralPath) shape).lineTo(2.751, 36.78);
((java.awt.geom.GeneralPath) shape).lineTo(91.97, 36.78);
((java.awt.geom.GeneralPath) shape).moveTo(94.97, 33.78);
((java.awt.geom.GeneralPath) shape).lineTo(91.97, 33.78);
((java.awt.geom.GeneralPath) shape).lineTo(2.751, 33.78);
((java.awt.geom.GeneralPath) shape).lineTo(-0.24900007, 33.78);
((java.awt.geom.GeneralPath) shape).lineTo(-0.24900007, 36.78);
((java.awt.geom.GeneralPath) shape).lineTo(-0.24900007, 126);
((java.awt.geom.GeneralPath) shape).lineTo(-0.24900007, 129.0);
((java.awt.geom.GeneralPath) shape).lineTo(2.751, 129.0);
((java.awt.geom.GeneralPath) shape).lineTo(91.97, 129.0);
((java.awt.geom.GeneralPath) shape).lineTo(94.97, 129.0);
((java.awt.geom.GeneralPath) shape).lineTo(94.97, 126);
((java.awt.geom.GeneralPath) shape).lineTo(94.97, 36.78);
((java.awt.geom.GeneralPath) shape).lineTo(94.97, 33.78);
((java.awt.geom.GeneralPath) shape).lineTo(94.97, 33.78);
((java.awt.geom.GeneralPath) shape).closePath();
g2.setPaint(foreground);
g2.fill(shape);

    g2.setTransform(transOrig5);
}

    g2.setTransform(transOrig4);
}
// The next three groups each draw one column of three circles at x 6.62, 35.10 and 63.58, and each
// column has rows at y 97.61, 69.13 and 40.65. Both steps are about 28.48 units, and every
// diameter is about 24.52.
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Radial fill whose radius, 12.2605, is half the circle's 24.522 diameter. The last stop is at
// 0.8871, so points more than about 10.88 units from the centre take the final colour under
// NO_CYCLE. The centre (20.879, 107.539) sits about 2 units right of and above the circle's own
// centre (18.878, 109.873), which moves the lightest spot off-centre.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(20.8789005279541, 107.53910064697266), 12.2605f, new java.awt.geom.Point2D.Double(20.8789005279541, 107.53910064697266), new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f }, new java.awt.Color[] { new java.awt.Color(249, 237, 50, 255), new java.awt.Color(249, 234, 50, 255), new java.awt.Color(248, 227, 48, 255), new java.awt.Color(248, 217, 45, 255), new java.awt.Color(248, 202, 40, 255), new java.awt.Color(247, 183, 36, 255), new java.awt.Color(247, 160, 31, 255), new java.awt.Color(247, 148, 30, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
// The same ellipse is filled first and then stroked, so the outline lies on top of the gradient.
java.awt.Shape shape = new java.awt.geom.Ellipse2D.Double(6.617000579833984, 97.61199951171875, 24.52199935913086, 24.52199935913086);
g2.setPaint(foreground);
g2.fill(shape);
foreground = new java.awt.Color(0, 0, 0, 255);
g2.setPaint(foreground);
// Width 1.6473 with cap 0 (CAP_BUTT), join 0 (JOIN_MITER), miter limit 10 and a null dash, which
// gives a solid line. The stroke is centred on the edge, so about 0.82 units fall outside the
// filled disc.
java.awt.Stroke stroke = new java.awt.BasicStroke(1.6473f, 0, 0, 10f, null, 0f);
g2.setStroke(stroke);
shape = new java.awt.geom.Ellipse2D.Double(6.617000579833984, 97.61199951171875, 24.52199935913086, 24.52199935913086);
g2.draw(shape);


    // Restoring here returns the transform to the column's saved state before the next circle's
    // group starts.
    g2.setTransform(transOrig5);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Middle-row circle of the left column. It uses the same stop list and colours, with the gradient
// centre again offset from the ellipse centre (18.878, 81.39).
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(20.545400619506836, 79.72460174560547), 12.26f, new java.awt.geom.Point2D.Double(20.545400619506836, 79.72460174560547), new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f }, new java.awt.Color[] { new java.awt.Color(249, 237, 50, 255), new java.awt.Color(249, 234, 50, 255), new java.awt.Color(248, 227, 48, 255), new java.awt.Color(248, 217, 45, 255), new java.awt.Color(248, 202, 40, 255), new java.awt.Color(247, 183, 36, 255), new java.awt.Color(247, 160, 31, 255), new java.awt.Color(247, 148, 30, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
java.awt.Shape shape = new java.awt.geom.Ellipse2D.Double(6.618000030517578, 69.12999725341797, 24.520000457763672, 24.520000457763672);
g2.setPaint(foreground);
g2.fill(shape);


foreground = new java.awt.Color(0, 0, 0, 255);
g2.setPaint(foreground);
// A separate stroke object with the same settings as the first circle's, so all eight gradient
// circles get the same 1.6473 outline.
java.awt.Stroke stroke1 = new java.awt.BasicStroke(1.6473f, 0, 0, 10f, null, 0f);
g2.setStroke(stroke1);
shape = new java.awt.geom.Ellipse2D.Double(6.618000030517578, 69.12999725341797, 24.520000457763672, 24.520000457763672);
g2.draw(shape);


    g2.setTransform(transOrig5);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Top-row circle of the left column, at y 40.648. Its gradient radius, 12.2603, is again close to
// half of the 24.52 diameter.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(20.878400802612305, 50.57419967651367), 12.2603f, new java.awt.geom.Point2D.Double(20.878400802612305, 50.57419967651367), new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f }, new java.awt.Color[] { new java.awt.Color(249, 237, 50, 255), new java.awt.Color(249, 234, 50, 255), new java.awt.Color(248, 227, 48, 255), new java.awt.Color(248, 217, 45, 255), new java.awt.Color(248, 202, 40, 255), new java.awt.Color(247, 183, 36, 255), new java.awt.Color(247, 160, 31, 255), new java.awt.Color(247, 148, 30, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
java.awt.Shape shape = new java.awt.geom.Ellipse2D.Double(6.618000030517578, 40.64800262451172, 24.520000457763672, 24.520000457763672);
g2.setPaint(foreground);
g2.fill(shape);


foreground = new java.awt.Color(0, 0, 0, 255);
g2.setPaint(foreground);
java.awt.Stroke stroke2 = new java.awt.BasicStroke(1.6473f, 0, 0, 10f, null, 0f);
g2.setStroke(stroke2);
shape = new java.awt.geom.Ellipse2D.Double(6.618000030517578, 40.64800262451172, 24.520000457763672, 24.520000457763672);
g2.draw(shape);


    g2.setTransform(transOrig5);
}

    // Closes the left column's group, returning to the transform saved before the column so the
    // middle column starts from the same state.
    g2.setTransform(transOrig4);
}
// Middle column, x 35.10. Its three circles repeat the left column's fill-then-stroke pattern with
// their own gradient centres.
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Bottom circle of the middle column; its centre (47.36, 109.87) lies about 2 units left of and 3
// units below the gradient centre (49.36, 106.54).
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(49.360801696777344, 106.54000091552734), 12.2605f, new java.awt.geom.Point2D.Double(49.360801696777344, 106.54000091552734), new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f }, new java.awt.Color[] { new java.awt.Color(249, 237, 50, 255), new java.awt.Color(249, 234, 50, 255), new java.awt.Color(248, 227, 48, 255), new java.awt.Color(248, 217, 45, 255), new java.awt.Color(248, 202, 40, 255), new java.awt.Color(247, 183, 36, 255), new java.awt.Color(247, 160, 31, 255), new java.awt.Color(247, 148, 30, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
java.awt.Shape shape = new java.awt.geom.Ellipse2D.Double(35.0989990234375, 97.61199951171875, 24.52199935913086, 24.52199935913086);
g2.setPaint(foreground);
g2.fill(shape);


foreground = new java.awt.Color(0, 0, 0, 255);
g2.setPaint(foreground);
java.awt.Stroke stroke3 = new java.awt.BasicStroke(1.6473f, 0, 0, 10f, null, 0f);
g2.setStroke(stroke3);
shape = new java.awt.geom.Ellipse2D.Double(35.0989990234375, 97.61199951171875, 24.52199935913086, 24.52199935913086);
g2.draw(shape);


    g2.setTransform(transOrig5);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Middle-row circle of the middle column, drawn with the same eight stops and the same outline
// width as its neighbours.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(49.02730178833008, 79.72460174560547), 12.26f, new java.awt.geom.Point2D.Double(49.02730178833008, 79.72460174560547), new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f }, new java.awt.Color[] { new java.awt.Color(249, 237, 50, 255), new java.awt.Color(249, 234, 50, 255), new java.awt.Color(248, 227, 48, 255), new java.awt.Color(248, 217, 45, 255), new java.awt.Color(248, 202, 40, 255), new java.awt.Color(247, 183, 36, 255), new java.awt.Color(247, 160, 31, 255), new java.awt.Color(247, 148, 30, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
java.awt.Shape shape = new java.awt.geom.Ellipse2D.Double(35.099998474121094, 69.12999725341797, 24.520000457763672, 24.520000457763672);
g2.setPaint(foreground);
g2.fill(shape);


foreground = new java.awt.Color(0, 0, 0, 255);
g2.setPaint(foreground);
java.awt.Stroke stroke4 = new java.awt.BasicStroke(1.6473f, 0, 0, 10f, null, 0f);
g2.setStroke(stroke4);
shape = new java.awt.geom.Ellipse2D.Double(35.099998474121094, 69.12999725341797, 24.520000457763672, 24.520000457763672);
g2.draw(shape);


    g2.setTransform(transOrig5);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Top circle of the middle column. Its gradient centre y of 51.574 falls below the circle centre y
// of about 52.91 less one unit, so the highlight again sits off-centre.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(49.02690124511719, 51.57419967651367), 12.2603f, new java.awt.geom.Point2D.Double(49.02690124511719, 51.57419967651367), new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f }, new java.awt.Color[] { new java.awt.Color(249, 237, 50, 255), new java.awt.Color(249, 234, 50, 255), new java.awt.Color(248, 227, 48, 255), new java.awt.Color(248, 217, 45, 255), new java.awt.Color(248, 202, 40, 255), new java.awt.Color(247, 183, 36, 255), new java.awt.Color(247, 160, 31, 255), new java.awt.Color(247, 148, 30, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
java.awt.Shape shape = new java.awt.geom.Ellipse2D.Double(35.099998474121094, 40.64800262451172, 24.520000457763672, 24.520000457763672);
g2.setPaint(foreground);
g2.fill(shape);


foreground = new java.awt.Color(0, 0, 0, 255);
g2.setPaint(foreground);
java.awt.Stroke stroke5 = new java.awt.BasicStroke(1.6473f, 0, 0, 10f, null, 0f);
g2.setStroke(stroke5);
shape = new java.awt.geom.Ellipse2D.Double(35.099998474121094, 40.64800262451172, 24.520000457763672, 24.520000457763672);
g2.draw(shape);


    g2.setTransform(transOrig5);
}

    g2.setTransform(transOrig4);
}
// Right column, x 63.58. Its bottom two circles use the gradient style, and its top one uses a
// flat style.
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Bottom-right circle, gradient radius 12.2607, the largest of the eight but still about half the
// diameter.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(77.17769622802734, 107.87300109863281), 12.2607f, new java.awt.geom.Point2D.Double(77.17769622802734, 107.87300109863281), new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f }, new java.awt.Color[] { new java.awt.Color(249, 237, 50, 255), new java.awt.Color(249, 234, 50, 255), new java.awt.Color(248, 227, 48, 255), new java.awt.Color(248, 217, 45, 255), new java.awt.Color(248, 202, 40, 255), new java.awt.Color(247, 183, 36, 255), new java.awt.Color(247, 160, 31, 255), new java.awt.Color(247, 148, 30, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
java.awt.Shape shape = new java.awt.geom.Ellipse2D.Double(63.582000732421875, 97.61199951171875, 24.52199935913086, 24.52199935913086);
g2.setPaint(foreground);
g2.fill(shape);


foreground = new java.awt.Color(0, 0, 0, 255);
g2.setPaint(foreground);
java.awt.Stroke stroke6 = new java.awt.BasicStroke(1.6473f, 0, 0, 10f, null, 0f);
g2.setStroke(stroke6);
shape = new java.awt.geom.Ellipse2D.Double(63.582000732421875, 97.61199951171875, 24.52199935913086, 24.52199935913086);
g2.draw(shape);


    g2.setTransform(transOrig5);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Middle-right circle, using the same fill-then-outline order as the others.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.RadialGradientPaint(new java.awt.geom.Point2D.Double(77.17769622802734, 80.3906021118164), 12.2603f, new java.awt.geom.Point2D.Double(77.17769622802734, 80.3906021118164), new float[] { 0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8404f, 0.8871f }, new java.awt.Color[] { new java.awt.Color(249, 237, 50, 255), new java.awt.Color(249, 234, 50, 255), new java.awt.Color(248, 227, 48, 255), new java.awt.Color(248, 217, 45, 255), new java.awt.Color(248, 202, 40, 255), new java.awt.Color(247, 183, 36, 255), new java.awt.Color(247, 160, 31, 255), new java.awt.Color(247, 148, 30, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));
java.awt.Shape shape = new java.awt.geom.Ellipse2D.Double(63.58300018310547, 69.12999725341797, 24.520000457763672, 24.520000457763672);
g2.setPaint(foreground);
g2.fill(shape);


foreground = new java.awt.Color(0, 0, 0, 255);
g2.setPaint(foreground);
java.awt.Stroke stroke7 = new java.awt.BasicStroke(1.6473f, 0, 0, 10f, null, 0f);
g2.setStroke(stroke7);
shape = new java.awt.geom.Ellipse2D.Double(63.58300018310547, 69.12999725341797, 24.520000457763672, 24.520000457763672);
g2.draw(shape);


    g2.setTransform(transOrig5);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Top-right circle. It is the only one filled with a flat colour (251, 176, 65) instead of the
// radial gradient, and it is outlined with a 2.0 stroke in (35, 31, 32). The dart drawn later
// overlaps it.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.Color(251, 176, 65, 255);
java.awt.Shape shape = new java.awt.geom.Ellipse2D.Double(63.58300018310547, 40.64800262451172, 24.520000457763672, 24.520000457763672);
g2.setPaint(foreground);
g2.fill(shape);


foreground = new java.awt.Color(35, 31, 32, 255);
g2.setPaint(foreground);
java.awt.Stroke stroke8 = new java.awt.BasicStroke(2.0f, 0, 0, 10f, null, 0f);
g2.setStroke(stroke8);
shape = new java.awt.geom.Ellipse2D.Double(63.58300018310547, 40.64800262451172, 24.520000457763672, 24.520000457763672);
g2.draw(shape);


    g2.setTransform(transOrig5);
}

    g2.setTransform(transOrig4);
}

    g2.setTransform(transOrig3);
}
// The dart is drawn after every circle, so under SRC_OVER it covers the grid wherever the two
// overlap.
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig3 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig6 = g2.getTransform();

// Orange body of the dart. It is a four-point polygon whose concave corner at (81.68, 47.537) sits
// between the tip at (34.167, 79.152) and the two tail points at (117.117, 59.48) and (84.355,
// 10.235).
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.Color(248, 149, 33, 255);
java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();java.awt.Shape shape = path;
((java.awt.geom.GeneralPath) shape).moveTo(117.117, 59.48);
((java.awt.geom.GeneralPath) shape).lineTo(81.68, 47.537);
((java.awt.geom.GeneralPath) shape).lineTo(84.355, 10.235);
((java.awt.geom.GeneralPath) shape).lineTo(34.167, 79.152);
((java.awt.geom.GeneralPath) shape).closePath();
g2.setPaint(foreground);
g2.fill(shape);

    g2.setTransform(transOrig6);
}

    g2.setTransform(transOrig5);
}

    g2.setTransform(transOrig4);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig5 = g2.getTransform();

// Near-black outline of the dart with two subpaths. The first retraces the body polygon, and the
// second is a larger polygon reaching the box edges at (128, 59.984) and (88.098, 0). Their signed
// areas have opposite signs, so the non-zero rule fills only the band between them and leaves the
// orange body showing.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.Color(1, 1, 1, 255);
java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();java.awt.Shape shape = path;
((java.awt.geom.GeneralPath) shape).moveTo(34.167, 79.152);
((java.awt.geom.GeneralPath) shape).lineTo(84.354996, 10.235001);
((java.awt.geom.GeneralPath) shape).lineTo(81.68, 47.537);
((java.awt.geom.GeneralPath) shape).lineTo(117.118, 59.477997);
((java.awt.geom.GeneralPath) shape).lineTo(34.167, 79.152);
((java.awt.geom.GeneralPath) shape).lineTo(84.354996, 10.235001);
((java.awt.geom.GeneralPath) shape).moveTo(88.098, 0.0);
((java.awt.geom.GeneralPath) shape).lineTo(81.932, 8.469);
((java.awt.geom.GeneralPath) shape).lineTo(31.743, 77.387);
((java.awt.geom.GeneralPath) shape).lineTo(26.969, 83.944);
((java.awt.geom.GeneralPath) shape).lineTo(34.861, 82.074);
((java.awt.geom.GeneralPath) shape).lineTo(117.811, 62.400997);
((java.awt.geom.GeneralPath) shape).lineTo(128.0, 59.984);
((java.awt.geom.GeneralPath) shape).lineTo(118.074, 56.638);
((java.awt.geom.GeneralPath) shape).lineTo(84.838, 45.436);
((java.awt.geom.GeneralPath) shape).lineTo(87.348, 10.450001);
((java.awt.geom.GeneralPath) shape).lineTo(88.098, 0.0);
((java.awt.geom.GeneralPath) shape).lineTo(88.098, 0.0);
((java.awt.geom.GeneralPath) shape).closePath();
// The outline is filled after the body, so the dark band is drawn over the body's edges.
g2.setPaint(foreground);
g2.fill(shape);

    g2.setTransform(transOrig5);
}

    g2.setTransform(transOrig4);
}
// The next four groups draw thin gradient strips along the dart's edges. They run from (190, 32,
// 46) to (248, 149, 33), and they are painted after the outline, so they lie on top of it.
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

// The gradient transform (1, 0, 0, -1, -242, -202) maps (x, y) to (x - 242, -y - 202). The start
// point therefore lands at (59.22, 44.67) and the end point at (62.72, 47.21), a short run across
// the middle of the strip from (34.167, 79.152) to (84.355, 10.235). Before stop 0.0859 the first
// colour holds, and past 0.9387 the last one does.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(301.2236022949219, -246.6649932861328), new java.awt.geom.Point2D.Double(304.72039794921875, -249.20570373535156), new float[] { 0.0859f, 0.9387f }, new java.awt.Color[] { new java.awt.Color(190, 32, 46, 255), new java.awt.Color(248, 149, 33, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, -1.0f, -242.0f, -202.0f));
java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();java.awt.Shape shape = path;
((java.awt.geom.GeneralPath) shape).moveTo(34.167, 79.152);
((java.awt.geom.GeneralPath) shape).lineTo(84.355, 10.235);
((java.awt.geom.GeneralPath) shape).lineTo(80.971, 18.961);
((java.awt.geom.GeneralPath) shape).lineTo(43.673, 73.423);
((java.awt.geom.GeneralPath) shape).closePath();
g2.setPaint(foreground);
g2.fill(shape);

    g2.setTransform(transOrig4);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

// The gradient transform here is a rotation plus shift rather than a flip. It maps the start to
// about (75.65, 69.34) and the end to about (74.86, 66.04), so the colour changes across the strip
// from the tip to (117.111, 59.484), not along it.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(-161.20559692382812, 410.24798583984375), new java.awt.geom.Point2D.Double(-158.46719360351562, 408.25860595703125), new float[] { 0.0982f, 1.0f }, new java.awt.Color[] { new java.awt.Color(190, 32, 46, 255), new java.awt.Color(248, 149, 33, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(0.3855f, -0.9227f, 0.9227f, 0.3855f, -240.749f, -237.5645f));
java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();java.awt.Shape shape = path;
((java.awt.geom.GeneralPath) shape).moveTo(34.167, 79.152);
((java.awt.geom.GeneralPath) shape).lineTo(117.111, 59.484);
((java.awt.geom.GeneralPath) shape).lineTo(107.755, 59.243);
((java.awt.geom.GeneralPath) shape).lineTo(43.673, 73.423);
((java.awt.geom.GeneralPath) shape).closePath();
g2.setPaint(foreground);
g2.fill(shape);

    g2.setTransform(transOrig4);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

// Under the same flip as the first strip, the start maps to (97.35, 52.67) and the end to (95.56,
// 57.88). That puts the full 0-to-1 ramp across the strip from the concave corner toward (117.111,
// 59.479).
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(339.3505859375, -254.67430114746094), new java.awt.geom.Point2D.Double(337.5574951171875, -259.8821105957031), new float[] { 0.0f, 1.0f }, new java.awt.Color[] { new java.awt.Color(190, 32, 46, 255), new java.awt.Color(248, 149, 33, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, -1.0f, -242.0f, -202.0f));
java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();java.awt.Shape shape = path;
((java.awt.geom.GeneralPath) shape).moveTo(81.68, 47.537);
((java.awt.geom.GeneralPath) shape).lineTo(117.111, 59.479);
((java.awt.geom.GeneralPath) shape).lineTo(107.643, 59.243);
((java.awt.geom.GeneralPath) shape).lineTo(75.797, 51.078);
((java.awt.geom.GeneralPath) shape).closePath();
g2.setPaint(foreground);
g2.fill(shape);

    g2.setTransform(transOrig4);
}
g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 1.0f * alpha));
{
    java.awt.geom.AffineTransform transOrig4 = g2.getTransform();

// The start maps to (83.42, 31.01) and the end to (77.97, 30.43), so this strip, which runs from
// (84.355, 10.235) down to the concave corner, shades from left to right.
g2.transform(new java.awt.geom.AffineTransform(1.0f, 0f, 0f, 1.0f, 0f, 0f));java.awt.Paint foreground = new java.awt.LinearGradientPaint(new java.awt.geom.Point2D.Double(325.4169921875, -233.00779724121094), new java.awt.geom.Point2D.Double(319.96661376953125, -232.43490600585938), new float[] { 0.0f, 1.0f }, new java.awt.Color[] { new java.awt.Color(190, 32, 46, 255), new java.awt.Color(248, 149, 33, 255) }, java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE, java.awt.MultipleGradientPaint.ColorSpaceType.SRGB, new java.awt.geom.AffineTransform(1.0f, 0f, 0f, -1.0f, -242.0f, -202.0f));
java.awt.geom.GeneralPath path = new java.awt.geom.GeneralPath();java.awt.Shape shape = path;
((java.awt.geom.GeneralPath) shape).moveTo(84.355, 10.235);
((java.awt.geom.GeneralPath) shape).lineTo(80.971, 18.961);
((java.awt.geom.GeneralPath) shape).lineTo(75.797, 51.078);
((java.awt.geom.GeneralPath) shape).lineTo(81.68, 47.537);
((java.awt.geom.GeneralPath) shape).closePath();
g2.setPaint(foreground);
g2.fill(shape);

    g2.setTransform(transOrig4);
}

    // Closes the dart's outer group; only the transform is restored, and the composite, paint and
    // stroke keep the last values set.
    g2.setTransform(transOrig3);
}
g2.setTransform(transOrig2);
}
g2.setTransform(transOrig1);
}

    g2.setTransform(transOrig);
}

    // Restores the transform saved on entry. The composite, paint and stroke stay as the last
    // shape set them, which is why paintIcon works on a disposable copy.
    g2.setTransform(trans);
}
}

    /**
     * Returns 0, so paintIcon's translate by the negated origin leaves coordinates unchanged.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Returns 0; like getOrigX, it feeds a translate of zero in paintIcon.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * The reference width of 128 gives the field default and divides the requested width in
     * paintIcon.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Reports the last size set, not the drawn size. After setDimension(64, 32) this returns 32
     * and getIconWidth returns 64, while the picture itself is drawn 32 by 32.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * The reference height of 128 pairs with getOrigWidth, so the source picture is square.
     */
    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Copies both numbers with no range check, so a zero or negative size is stored as given. A
     * null argument throws NullPointerException at the first field read.
     */
    @Override
    public void setDimension(java.awt.Dimension preferredSize) {
        width = preferredSize.width;
        height = preferredSize.height;
    }

    /**
     * Draws the picture with its top-left at (x, y), scaled to fit within the stored width and
     * height while keeping the picture square.
     */
    @Override
    public void paintIcon(
            java.awt.Component c,
            java.awt.Graphics graphics,
            int x,
            int y) {
        // Works on a copy so that the hint, translate, scale and the composite changes made by
        // paint stay off the caller's Graphics. The copy is released by the dispose call at the
        // end.
        java.awt.Graphics2D g2d = (java.awt.Graphics2D) graphics.create();
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling makes the scale act around (x, y). A source point p lands at
        // (x + f * px, y + f * py), rather than having x and y multiplied as well.
        g2d.translate(x, y);
        double fw = (double) width / (double) getOrigWidth();
        double fh = (double) height / (double) getOrigHeight();
        // Taking the smaller factor keeps the picture square and inside the box. For width 64 and
        // height 32, fw is 0.5 and fh is 0.25, so f is 0.25 and the picture fills a 32-by-32 area
        // at the box's left. A zero dimension gives f = 0, and nothing visible is drawn.
        double f = Math.min(fw, fh);
        g2d.scale(f, f);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint reads the alpha from the copy's composite. The copy is a fresh Graphics, so that
        // alpha is whatever the caller's Graphics carried.
        paint(g2d);
        // Releases the copy; any composite, paint or stroke left set by paint is discarded with
        // it.
        g2d.dispose();
    }
}
