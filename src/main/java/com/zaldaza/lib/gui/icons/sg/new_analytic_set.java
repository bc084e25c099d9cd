/*
 * Draws a fixed 128 by 128 vector picture with Java2D and offers it as a Flamingo ResizableIcon
 * that scales to whatever size is set on it. The static paint method fills several shapes in
 * order: a transparent gradient backdrop, nine slanted tiles in three columns of three, an
 * L-shaped bar along the left and bottom edges, and a plus sign in the lower left. Each later
 * shape covers earlier ones where they overlap. Instances keep only a target width and height.
 * paintIcon turns these into one uniform scale factor on a copy of the caller's Graphics and then
 * calls paint, so the drawing code never sees the requested size, and a setDimension call takes
 * effect on the next paintIcon.
 */
package com.zaldaza.lib.gui.icons.sg;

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
 * Holds only a requested size; the geometry is static, so every instance draws the same picture
 * and instances differ only in scale.
 */
public class new_analytic_set implements ResizableIcon {
    /**
     * Current icon width in pixels, 128 until setDimension replaces it; paintIcon divides it by
     * the design width to get the horizontal ratio.
     */
    int width;
    /**
     * Current icon height; paintIcon uses the smaller of the two ratios, so a non-square size
     * leaves a blank strip on the longer side.
     */
    int height;

    /**
     * Starts at the design size, so an icon used without setDimension paints at a scale of 1,
     * covering 128 by 128 pixels.
     */
    public new_analytic_set() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Paints in the 128-unit design space of whatever transform the Graphics2D already has and
     * takes no size, so callers must scale first, as paintIcon does. Every shape group saves the
     * transform with getTransform, concatenates its own matrix, draws, and restores with
     * setTransform. The saves are undone in reverse order, innermost first.
     */
    public static void paint(Graphics2D g) {
        Object shape = null;
        GeneralPath path = null;
        // fillColor and path are shared by every shape; each group assigns both before filling, so
        // nothing carries over from the previous shape.
        Color fillColor = null;
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Alpha starts at 1 unless the caller's composite is a SRC_OVER AlphaComposite, in which
        // case its alpha is kept. For example, a caller composite at 0.5 makes every shape below
        // draw at half opacity, because each composite set here is origAlpha times 1. Composites
        // with other rules, such as SRC, are replaced rather than combined.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the final statement can give the caller back its transform. The composite and
        // paint set below are not put back, so the Graphics2D ends with SRC_OVER at origAlpha and
        // the last fill colour as its paint.
        AffineTransform transform = g.getTransform();
        // Each group sets the composite again before drawing; since all of them use the same rule
        // and origAlpha, every shape shares one opacity.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans1 = g.getTransform();
        // Identity matrix with negative-zero offsets; concatenating it leaves coordinates where
        // they are, so design units stay the units of the caller's transform.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Horizontal gradient from x 0 to x 128 at mid-height. Both stops have alpha 0, so under
        // SRC_OVER this fill leaves the pixels under the 128 by 128 box as they were. NO_CYCLE
        // holds the end colours beyond the two points.
        LinearGradientPaint _JFreeSVG_paint1 = new LinearGradientPaint(
                new Point2D.Double(0.0, 64.0),
                new Point2D.Double(128.0, 64.0),
                new float[]{0.0f, 1.0f},
                new Color[]{new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The rectangle and setPaint share one line; the paint has to be set before the fill on
        // the next line.
        Rectangle2D.Double _JFreeSVG_rect_1 = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);        g.setPaint(_JFreeSVG_paint1);
        g.fill(_JFreeSVG_rect_1);
        // Unwinds the two nested saves around the backdrop, innermost first, back to the transform
        // saved as trans2.
        g.setTransform(trans3);
        g.setTransform(trans2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // First tile, top of the middle column: an opaque quad spanning about x 59.5 to 84.3 and y
        // 14.6 to 37.8. Its top and bottom edges rise to the right by about 6 units over 24 (20.66
        // to 14.63 between the top corners).
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(60.271484f, 20.660645f);
        path.lineTo(84.30664f, 14.625f);
        path.lineTo(83.50879f, 31.790527f);
        path.lineTo(59.47412f, 37.825684f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        // Restores before the next shape so that shape's matrix is concatenated onto the tile
        // group's transform rather than onto this one.
        g.setTransform(trans7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillColor = new Color(146, 210, 197, 255);
        // Frame around the same tile, made of two closed loops in one path, with the outer loop
        // spanning about x 55.9 to 87.9 and y 10.2 to 42.2. GeneralPath uses the non-zero winding
        // rule by default. The inner loop runs top-right, bottom-right, bottom-left, top-left,
        // which is opposite to the outer loop, so the inner area becomes a hole and only the band
        // between them is filled. The quad drawn just before still shows through that hole.
        path = new GeneralPath();
        path.moveTo(80.6943f, 19.040693f);
        path.lineTo(80.22679f, 29.105904f);
        path.lineTo(63.085728f, 33.410126f);
        path.lineTo(63.553238f, 23.344917f);
        path.lineTo(80.6943f, 19.040693f);
        // The outer loop starts at its top-right corner and runs top-left, bottom-left,
        // bottom-right, turning the other way from the inner loop.
        path.moveTo(87.91789f, 10.209452f);
        path.lineTo(56.989223f, 17.975826f);
        path.lineTo(55.86214f, 42.241367f);
        path.lineTo(86.79081f, 34.474995f);
        path.lineTo(87.91789f, 10.209452f);
        path.lineTo(87.91789f, 10.209452f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans8);
        // Ends the first tile group; the next group saves from this same transform, so tile
        // matrices never stack on one another.
        g.setTransform(trans6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second tile, top of the left column, about x 19.8 to 44.5 and y 24.6 to 47.8; it has the
        // same slant and colour as the first.
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(20.586426f, 30.625488f);
        path.lineTo(44.54785f, 24.608398f);
        path.lineTo(43.75049f, 41.773926f);
        path.lineTo(19.789062f, 47.791016f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        // Its frame spans about x 16.2 to 48.2 and y 20.2 to 52.2 and is built like the first
        // frame, with the earlier quad showing through its hole.
        path.moveTo(40.93589f, 29.02429f);
        path.lineTo(40.46838f, 39.089497f);
        path.lineTo(23.400902f, 43.375256f);
        path.lineTo(23.86841f, 33.310047f);
        path.lineTo(40.93589f, 29.02429f);
        path.moveTo(48.15948f, 20.193043f);
        path.lineTo(17.304396f, 27.94096f);
        path.lineTo(16.177313f, 52.2065f);
        path.lineTo(47.032394f, 44.458584f);
        path.lineTo(48.15948f, 20.193043f);
        path.lineTo(48.15948f, 20.193043f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans11);
        g.setTransform(trans9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Third tile, middle of the left column, 31.2 units below the second (its top-left corner
        // is at y 61.82, against 30.63).
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(19.137207f, 61.82422f);
        path.lineTo(43.098633f, 55.80713f);
        path.lineTo(42.30127f, 72.97266f);
        path.lineTo(18.339844f, 78.98926f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        // Frame for the third tile, shifted down by the same 31.2 units from the second frame
        // (60.22 against 29.02).
        path.moveTo(39.486794f, 60.22284f);
        path.lineTo(39.019283f, 70.28805f);
        path.lineTo(21.951818f, 74.57381f);
        path.lineTo(22.419317f, 64.5086f);
        path.lineTo(39.486794f, 60.22284f);
        path.moveTo(46.710384f, 51.391594f);
        path.lineTo(15.855299f, 59.13951f);
        path.lineTo(14.728237f, 83.40505f);
        path.lineTo(45.583298f, 75.657135f);
        path.lineTo(46.710384f, 51.391594f);
        path.lineTo(46.710384f, 51.391594f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans14);
        g.setTransform(trans12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fourth tile, top of the right column, about x 99.2 to 124.1; its frame reaches x 127.68
        // and y 0.23, close to the right and top edges of the 128-unit box.
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(100.03027f, 10.676758f);
        path.lineTo(124.06445f, 4.6416016f);
        path.lineTo(123.2666f, 21.80664f);
        path.lineTo(99.23242f, 27.842285f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(120.4527f, 9.057092f);
        path.lineTo(119.9852f, 19.122305f);
        path.lineTo(102.84415f, 23.426527f);
        path.lineTo(103.311646f, 13.361316f);
        path.lineTo(120.4527f, 9.057092f);
        path.moveTo(127.67628f, 0.2258515f);
        path.lineTo(96.74763f, 7.9922266f);
        path.lineTo(95.62057f, 32.257767f);
        path.lineTo(126.54922f, 24.491394f);
        path.lineTo(127.67628f, 0.2258515f);
        path.lineTo(127.67628f, 0.2258515f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans17);
        g.setTransform(trans15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fifth tile, middle of the right column, 31.2 units below the fourth (41.88 against
        // 10.68).
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(98.581055f, 41.87549f);
        path.lineTo(122.61621f, 35.839844f);
        path.lineTo(121.81836f, 53.00537f);
        path.lineTo(97.7832f, 59.041016f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(119.0036f, 40.255646f);
        path.lineTo(118.5361f, 50.320858f);
        path.lineTo(101.39505f, 54.625084f);
        path.lineTo(101.86255f, 44.55987f);
        path.lineTo(119.0036f, 40.255646f);
        path.moveTo(126.22718f, 31.424406f);
        path.lineTo(95.29853f, 39.19078f);
        path.lineTo(94.17147f, 63.45632f);
        path.lineTo(125.10012f, 55.68995f);
        path.lineTo(126.22718f, 31.424406f);
        path.lineTo(126.22718f, 31.424406f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans20);
        g.setTransform(trans18);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Sixth tile, bottom of the left column, about y 87 to 110; the plus sign drawn last
        // covers part of it.
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(17.688477f, 93.02246f);
        path.lineTo(41.649414f, 87.00586f);
        path.lineTo(40.85205f, 104.1709f);
        path.lineTo(16.891113f, 110.1875f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(38.0377f, 91.421394f);
        path.lineTo(37.57019f, 101.4866f);
        path.lineTo(20.502712f, 105.77236f);
        path.lineTo(20.97022f, 95.70715f);
        path.lineTo(38.0377f, 91.421394f);
        path.moveTo(45.26129f, 82.59015f);
        path.lineTo(14.406206f, 90.338066f);
        path.lineTo(13.279123f, 114.60361f);
        path.lineTo(44.134205f, 106.85569f);
        path.lineTo(45.26129f, 82.59015f);
        path.lineTo(45.26129f, 82.59015f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans23);
        g.setTransform(trans21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Seventh tile, middle of the middle column, 31.2 units below the first (51.86 against
        // 20.66).
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(58.822266f, 51.858887f);
        path.lineTo(82.85742f, 45.82373f);
        path.lineTo(82.05957f, 62.989258f);
        path.lineTo(58.024902f, 69.024414f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans25);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(79.2452f, 50.23925f);
        path.lineTo(78.777695f, 60.30444f);
        path.lineTo(61.63663f, 64.60867f);
        path.lineTo(62.10414f, 54.543472f);
        path.lineTo(79.2452f, 50.23925f);
        path.moveTo(86.468796f, 41.40801f);
        path.lineTo(55.540127f, 49.17438f);
        path.lineTo(54.413044f, 73.439926f);
        path.lineTo(85.34171f, 65.67353f);
        path.lineTo(86.468796f, 41.40801f);
        path.lineTo(86.468796f, 41.40801f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans26);
        g.setTransform(trans24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Eighth tile, bottom of the right column, again 31.2 units lower than the one above it.
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(97.131836f, 73.07422f);
        path.lineTo(121.16699f, 67.03906f);
        path.lineTo(120.36914f, 84.2041f);
        path.lineTo(96.333984f, 90.23926f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans28);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(117.55451f, 71.4542f);
        path.lineTo(117.08701f, 81.51941f);
        path.lineTo(99.94596f, 85.82363f);
        path.lineTo(100.41346f, 75.75844f);
        path.lineTo(117.55451f, 71.4542f);
        path.moveTo(124.77809f, 62.62296f);
        path.lineTo(93.84944f, 70.38935f);
        path.lineTo(92.72238f, 94.65488f);
        path.lineTo(123.65103f, 86.8885f);
        path.lineTo(124.77809f, 62.62296f);
        path.lineTo(124.77809f, 62.62296f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans29);
        g.setTransform(trans27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Ninth tile, bottom of the middle column. Each column also steps left by about 1.45 units
        // per row; for example, the middle column's top-left corners are at x 60.27, 58.82 and
        // 57.37.
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(57.373047f, 83.05762f);
        path.lineTo(81.4082f, 77.02246f);
        path.lineTo(80.61035f, 94.1875f);
        path.lineTo(56.575684f, 100.22266f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans31);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        fillColor = new Color(146, 210, 197, 255);
        path = new GeneralPath();
        path.moveTo(77.79611f, 81.437805f);
        path.lineTo(77.328606f, 91.503006f);
        path.lineTo(60.187546f, 95.80723f);
        path.lineTo(60.655052f, 85.742035f);
        path.lineTo(77.79611f, 81.437805f);
        path.moveTo(85.01971f, 72.60655f);
        path.lineTo(54.091038f, 80.37295f);
        path.lineTo(52.963955f, 104.63847f);
        path.lineTo(83.892624f, 96.87209f);
        path.lineTo(85.01971f, 72.60655f);
        path.lineTo(85.01971f, 72.60655f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        // With the next two lines, unwinds in turn the ninth frame, the ninth tile group and the
        // whole tile section, returning to the transform saved as trans5 before the bar is drawn.
        g.setTransform(trans32);
        g.setTransform(trans30);
        g.setTransform(trans5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // An L-shaped bar in a second opaque colour, each RGB part lower than the tile colour. It
        // is a left bar from x -0.09 to 8.09 over the full height, joined to a bottom bar from y
        // 119.87 to 128.05 across the width. Being drawn after the tiles, it covers any tile
        // pixels it meets; its slivers past x 0 and y 128 lie outside the 128-unit box.
        fillColor = new Color(60, 188, 160, 255);
        path = new GeneralPath();
        path.moveTo(127.69794f, 128.046f);
        path.lineTo(-0.0924817f, 128.046f);
        path.lineTo(-0.0924817f, 0.0f);
        path.lineTo(8.086105f, 0.0f);
        path.lineTo(8.086105f, 119.86742f);
        path.lineTo(127.69794f, 119.86742f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        g.setTransform(trans33);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform trans37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Plus sign, drawn last so it lies over the tiles and the bar where they overlap. Both
        // arms are 12.97 units thick (y 84.73 to 97.70, and x 25.74 to 38.72) and cross near
        // (32.2, 91.2). The outline runs clockwise on screen through twelve corners, starting at
        // the inner corner above and right of the crossing.
        fillColor = new Color(221, 99, 70, 255);
        path = new GeneralPath();
        path.moveTo(38.715317f, 84.72699f);
        path.lineTo(64.069756f, 84.72699f);
        path.lineTo(64.069756f, 97.701805f);
        path.lineTo(38.715317f, 97.701805f);
        path.lineTo(38.715317f, 123.05625f);
        path.lineTo(25.740509f, 123.05625f);
        path.lineTo(25.740509f, 97.701805f);
        path.lineTo(0.2670313f, 97.701805f);
        path.lineTo(0.2670313f, 84.72699f);
        path.lineTo(25.740509f, 84.72699f);
        path.lineTo(25.740509f, 59.253517f);
        path.lineTo(38.715317f, 59.253517f);
        path.closePath();
        g.setPaint(fillColor);
        g.fill(path);
        // Unwinds, innermost first, the four saves around the plus sign, then the wrapper of
        // everything after the backdrop (trans4), then the outermost group (trans1), and finally
        // restores the caller's transform.
        g.setTransform(trans37);
        g.setTransform(trans36);
        g.setTransform(trans35);
        g.setTransform(trans34);
        g.setTransform(trans4);
        g.setTransform(trans1);
        g.setTransform(transform);
    }

    /**
     * Left edge of the drawing in design units; paintIcon translates by its negation after
     * scaling, so 0 means no shift.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Top edge in design units, used by paintIcon in the same way as getOrigX.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Design width of the drawing; it is both the default icon width and the divisor for the
     * horizontal scale ratio.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Design height and divisor for the vertical ratio; for example, an icon height of 64 gives a
     * ratio of 0.5.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Returns the size last set, not the drawn extent; with a non-square size the picture fills
     * only the smaller side.
     */
    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * Copies both parts of the Dimension. A null argument throws NullPointerException, and a zero
     * part makes the scale 0, so paintIcon then draws nothing visible.
     */
    public void setDimension(Dimension dimension) {
        width = dimension.width;
        height = dimension.height;
    }


    /**
     * Works on a copy from create, so the antialias hint, translation, scale, and the composite
     * and paint that paint leaves set never reach the caller's Graphics; dispose releases the
     * copy. The cast assumes a Graphics2D and throws ClassCastException otherwise.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels; translating after the scale
        // would shrink or grow the offset as well.
        g2d.translate(x, y);
        // Keeps the aspect ratio by taking the smaller ratio. For a 32 by 48 size, coef1 is 0.25
        // and coef2 is 0.375, so coef is 0.25. The picture is then 32 by 32 with its top-left at
        // (x, y), leaving a 16-pixel strip below it.
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the origin offset is measured in design units rather than
        // pixels.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
