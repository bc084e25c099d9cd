/*
 * Draws a fixed vector picture and exposes it as a Flamingo ResizableIcon: two crossed diagonal
 * bars with gradient fills and black outlines, inside a gradient-filled rectangular frame with
 * black edges. The static paint method draws in a design space whose box the static getters report
 * as 96 by 93 starting at y = 1. paintIcon copies the Graphics, scales that box uniformly to fit
 * the width and height held by the instance, then calls paint. setDimension only changes those
 * stored sizes, so a new size shows on the next paintIcon call.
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

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance keeps only its own target size; all instances share the same static drawing code.
 */
public class le_use_placeholders implements ResizableIcon {
    /**
     * Draws in design units and applies no scaling of its own, so the caller sets up translation
     * and scale first, as paintIcon does. Shapes are filled in order, later over earlier: first
     * bar, its outline, second bar, its outline, frame gradient, then the black frame edges. The
     * second bar therefore covers the first where they cross, and the frame covers both bars'
     * ends.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        // Defaults to fully opaque and keeps the caller's alpha only when the current composite is
        // a plain SRC_OVER AlphaComposite; with an alpha of 0.5 there, every shape below is drawn
        // at half opacity.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Restored as the last step, so the caller's Graphics leaves with the same transform it
        // arrived with.
        AffineTransform initialTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform1 = g.getTransform();
        // Every transform applied in this method is the identity, so each save, transform and
        // restore group leaves coordinates unchanged; the groups only nest and unwind in matching
        // order.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setTransform(savedTransform2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // This triangle and the next each span about a tenth of a unit and sit at x near 101.7, to
        // the right of the 96-unit width that paintIcon scales to.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(101.721, 19.085);
        ((GeneralPath) shape).lineTo(101.812, 19.085);
        ((GeneralPath) shape).lineTo(101.721, 19.186);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(101.721, 79.972);
        ((GeneralPath) shape).lineTo(101.721, 79.85);
        ((GeneralPath) shape).lineTo(101.831, 79.972);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient vector (45.42, 48.97) to (49.67, 44.29) is about (4.25, -4.68), nearly
        // perpendicular to the bar's long direction of about (85.5, 77.4), so the colours vary
        // across the bar's width. With NO_CYCLE, points past either end take the first or last
        // colour.
        paint = new LinearGradientPaint(new Point2D.Double(45.419898986816406, 48.970699310302734), new Point2D.Double(49.67179870605469, 44.289798736572266), new float[]{0.0f, 0.5706f, 0.6184f, 0.6896f, 0.7753f, 0.8724f, 0.9777f, 1.0f}, new Color[]{new Color(109, 110, 113, 255), new Color(202, 235, 244, 255), new Color(196, 228, 237, 255), new Color(181, 209, 217, 255), new Color(155, 177, 183, 255), new Color(120, 133, 137, 255), new Color(75, 77, 79, 255), new Color(65, 64, 66, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A long thin quadrilateral from near the top-left corner to near the bottom-right; its
        // short ends are about 6 units across.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(2.723, 10.187);
        ((GeneralPath) shape).lineTo(6.835, 5.643);
        ((GeneralPath) shape).lineTo(92.371, 83.075);
        ((GeneralPath) shape).lineTo(88.259, 87.618);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Two subpaths traced in opposite directions: the inner one follows the bar's edges and
        // the outer one lies about a unit outside them. Under GeneralPath's default non-zero
        // winding rule, only the narrow ring between them is filled, leaving the gradient bar
        // visible inside.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(6.88, 6.559);
        ((GeneralPath) shape).lineTo(91.45599, 83.120995);
        ((GeneralPath) shape).lineTo(88.213, 86.702995);
        ((GeneralPath) shape).lineTo(3.638, 10.142);
        ((GeneralPath) shape).lineTo(6.88, 6.559);
        ((GeneralPath) shape).moveTo(6.789, 4.728);
        ((GeneralPath) shape).lineTo(5.919, 5.689);
        ((GeneralPath) shape).lineTo(2.677, 9.272);
        ((GeneralPath) shape).lineTo(1.807, 10.233001);
        ((GeneralPath) shape).lineTo(2.7680001, 11.103001);
        ((GeneralPath) shape).lineTo(87.342995, 87.66499);
        ((GeneralPath) shape).lineTo(88.30399, 88.534);
        ((GeneralPath) shape).lineTo(89.173996, 87.574);
        ((GeneralPath) shape).lineTo(92.41699, 83.992);
        ((GeneralPath) shape).lineTo(93.286995, 83.031);
        ((GeneralPath) shape).lineTo(92.326, 82.160995);
        ((GeneralPath) shape).lineTo(7.75, 5.598);
        ((GeneralPath) shape).lineTo(6.789, 4.728);
        ((GeneralPath) shape).lineTo(6.789, 4.728);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform8);
        g.setTransform(savedTransform6);
        g.setTransform(savedTransform5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Mirrors the first bar's gradient: its stops are the same colours in reverse order at
        // fractions one minus the originals (0.4294 = 1 − 0.5706). Its vector, about (4.32, 4.75),
        // again runs across the bar, which points along about (85.6, −77.3).
        paint = new LinearGradientPaint(new Point2D.Double(45.38959884643555, 44.25239944458008), new Point2D.Double(49.705501556396484, 49.00389862060547), new float[]{0.0f, 0.0223f, 0.1276f, 0.2247f, 0.3104f, 0.3816f, 0.4294f, 1.0f}, new Color[]{new Color(65, 64, 66, 255), new Color(75, 77, 79, 255), new Color(120, 133, 137, 255), new Color(155, 177, 183, 255), new Color(181, 209, 217, 255), new Color(196, 228, 237, 255), new Color(202, 235, 244, 255), new Color(109, 110, 113, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The second bar runs from the bottom-left corner to the top-right, crossing the first bar
        // near the centre.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(2.707, 83.024);
        ((GeneralPath) shape).lineTo(88.279, 5.688);
        ((GeneralPath) shape).lineTo(92.389, 10.234);
        ((GeneralPath) shape).lineTo(6.816, 87.569);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Built the same way as the first bar's outline: an inner and an outer subpath in opposite
        // directions, so only the ring between them is filled.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(88.233, 6.603);
        ((GeneralPath) shape).lineTo(91.473, 10.188);
        ((GeneralPath) shape).lineTo(6.862, 86.654);
        ((GeneralPath) shape).lineTo(3.622, 83.07);
        ((GeneralPath) shape).lineTo(88.233, 6.603);
        ((GeneralPath) shape).moveTo(88.326, 4.772);
        ((GeneralPath) shape).lineTo(87.364, 5.641);
        ((GeneralPath) shape).lineTo(2.753, 82.108);
        ((GeneralPath) shape).lineTo(1.792, 82.977005);
        ((GeneralPath) shape).lineTo(2.661, 83.939);
        ((GeneralPath) shape).lineTo(5.901, 87.523);
        ((GeneralPath) shape).lineTo(6.77, 88.484);
        ((GeneralPath) shape).lineTo(7.731, 87.616005);
        ((GeneralPath) shape).lineTo(92.342, 11.149002);
        ((GeneralPath) shape).lineTo(93.303, 10.280002);
        ((GeneralPath) shape).lineTo(92.435005, 9.318002);
        ((GeneralPath) shape).lineTo(89.19501, 5.7330017);
        ((GeneralPath) shape).lineTo(88.326, 4.772);
        ((GeneralPath) shape).lineTo(88.326, 4.772);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform12);
        g.setTransform(savedTransform10);
        g.setTransform(savedTransform9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient's own transform (m00 ≈ 0, m10 = −1, m01 = 1, m11 ≈ 0, tx = 50.97, ty =
        // 145.99) maps (x, y) to (y + 50.97, −x + 145.99). The start (55.08, −3.43) lands at about
        // (47.55, 90.92) and the end (143.65, −3.43) at about (47.55, 2.34). The gradient
        // therefore runs vertically across the frame's height, from its bottom edge to its top
        // edge.
        paint = new LinearGradientPaint(new Point2D.Double(55.07619857788086, -3.425800085067749), new Point2D.Double(143.65139770507812, -3.425800085067749), new float[]{0.0f, 0.0552f, 0.0698f, 0.1621f, 0.2804f, 0.5153f, 0.7482f, 0.8621f, 0.95f, 0.9509f, 0.9552f, 0.9616f, 0.9694f, 0.9781f, 0.9877f, 0.9979f, 1.0f}, new Color[]{new Color(0, 0, 0, 255), new Color(207, 237, 252, 255), new Color(204, 236, 251, 255), new Color(191, 231, 246, 255), new Color(183, 228, 244, 255), new Color(181, 227, 243, 255), new Color(183, 228, 244, 255), new Color(191, 231, 247, 255), new Color(204, 236, 252, 255), new Color(204, 236, 252, 255), new Color(198, 229, 245, 255), new Color(182, 210, 224, 255), new Color(155, 179, 191, 255), new Color(118, 136, 145, 255), new Color(70, 81, 86, 255), new Color(13, 15, 15, 255), new Color(0, 0, 0, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, 50.9727f, 145.9917f));
        // The inner rectangle is traced rightward along its top edge and the outer one downward
        // along its left edge, so they wind in opposite directions. Under the non-zero rule, only
        // the frame band between them is filled and the centre stays open.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(6.36, 6.974);
        ((GeneralPath) shape).lineTo(88.735, 6.974);
        ((GeneralPath) shape).lineTo(88.735, 86.279);
        ((GeneralPath) shape).lineTo(6.36, 86.279);
        ((GeneralPath) shape).lineTo(6.36, 6.974);
        ((GeneralPath) shape).moveTo(1.313, 2.34);
        ((GeneralPath) shape).lineTo(1.313, 90.91599);
        ((GeneralPath) shape).lineTo(93.78, 90.91599);
        ((GeneralPath) shape).lineTo(93.78, 2.34);
        ((GeneralPath) shape).lineTo(1.313, 2.34);
        ((GeneralPath) shape).lineTo(1.313, 2.34);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform14);
        g.setTransform(savedTransform13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A horizontal gradient from x = 0.371 to x = 94.724, matching the left and right edges of
        // the rectangle it fills below. It uses the same stops and colours as the vertical one
        // above, so the two layers cross-shade the frame.
        paint = new LinearGradientPaint(new Point2D.Double(0.3711000084877014, 46.63090133666992), new Point2D.Double(94.72360229492188, 46.63090133666992), new float[]{0.0f, 0.0552f, 0.0698f, 0.1621f, 0.2804f, 0.5153f, 0.7482f, 0.8621f, 0.95f, 0.9509f, 0.9552f, 0.9616f, 0.9694f, 0.9781f, 0.9877f, 0.9979f, 1.0f}, new Color[]{new Color(0, 0, 0, 255), new Color(207, 237, 252, 255), new Color(204, 236, 251, 255), new Color(191, 231, 246, 255), new Color(183, 228, 244, 255), new Color(181, 227, 243, 255), new Color(183, 228, 244, 255), new Color(191, 231, 247, 255), new Color(204, 236, 252, 255), new Color(204, 236, 252, 255), new Color(198, 229, 245, 255), new Color(182, 210, 224, 255), new Color(155, 179, 191, 255), new Color(118, 136, 145, 255), new Color(70, 81, 86, 255), new Color(13, 15, 15, 255), new Color(0, 0, 0, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The outer rectangle and the inner one (7.205 to 87.892 by 8.176 to 85.087) wind in
        // opposite directions, leaving the centre unfilled.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.371, 91.919);
        ((GeneralPath) shape).lineTo(0.371, 1.343);
        ((GeneralPath) shape).lineTo(94.724, 1.343);
        ((GeneralPath) shape).lineTo(94.724, 91.919);
        ((GeneralPath) shape).lineTo(0.371, 91.919);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(87.892, 85.087);
        ((GeneralPath) shape).lineTo(87.892, 8.176);
        ((GeneralPath) shape).lineTo(7.205, 8.176);
        ((GeneralPath) shape).lineTo(7.205, 85.087006);
        ((GeneralPath) shape).lineTo(87.892, 85.087006);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform savedTransform18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(0, 0, 0, 255);
        // Four nested rectangles whose directions alternate. Under the non-zero rule, two 2-unit
        // black bands are filled: one between the −0.629/0.343 and 1.371/2.343 edges, and one
        // between the 6.205/7.176 and 8.205/9.176 edges. The areas between and inside those bands
        // stay clear, so the gradient frame shows between the black lines.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(93.724, 2.343);
        ((GeneralPath) shape).lineTo(93.724, 90.919);
        ((GeneralPath) shape).lineTo(1.371, 90.919);
        ((GeneralPath) shape).lineTo(1.371, 2.343);
        ((GeneralPath) shape).lineTo(93.724, 2.343);
        ((GeneralPath) shape).moveTo(6.205, 86.087);
        ((GeneralPath) shape).lineTo(88.892, 86.087);
        ((GeneralPath) shape).lineTo(88.892, 7.176);
        ((GeneralPath) shape).lineTo(6.205, 7.176);
        ((GeneralPath) shape).lineTo(6.205, 86.087);
        ((GeneralPath) shape).moveTo(95.724, 0.343);
        ((GeneralPath) shape).lineTo(93.724, 0.343);
        ((GeneralPath) shape).lineTo(1.371, 0.343);
        ((GeneralPath) shape).lineTo(-0.62899995, 0.343);
        ((GeneralPath) shape).lineTo(-0.62899995, 2.343);
        ((GeneralPath) shape).lineTo(-0.62899995, 90.919);
        ((GeneralPath) shape).lineTo(-0.62899995, 92.919);
        ((GeneralPath) shape).lineTo(1.371, 92.919);
        ((GeneralPath) shape).lineTo(93.724, 92.919);
        ((GeneralPath) shape).lineTo(95.724, 92.919);
        ((GeneralPath) shape).lineTo(95.724, 90.919);
        ((GeneralPath) shape).lineTo(95.724, 2.343);
        ((GeneralPath) shape).lineTo(95.724, 0.343);
        ((GeneralPath) shape).lineTo(95.724, 0.343);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(8.205, 9.176);
        ((GeneralPath) shape).lineTo(86.892, 9.176);
        ((GeneralPath) shape).lineTo(86.892, 84.087006);
        ((GeneralPath) shape).lineTo(8.205, 84.087006);
        ((GeneralPath) shape).lineTo(8.205, 9.176);
        ((GeneralPath) shape).lineTo(8.205, 9.176);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(savedTransform18);
        g.setTransform(savedTransform16);
        g.setTransform(savedTransform15);
        g.setTransform(savedTransform1);
        // Unwinds the nested saves back to the caller's transform.
        g.setTransform(initialTransform);
    }

    /**
     * With getOrigY, gives the top-left of the design box; paintIcon translates by their negatives
     * so that point lands at the icon's origin.
     */
    public static int getOrigX() {
        return (0);
    }

    /**
     * Design y = 1 maps to the icon's top edge, so geometry above it, such as the outer black edge
     * starting at y = 0.343, is drawn slightly above the y passed to paintIcon.
     */
    public static int getOrigY() {
        return (1);
    }

    /**
     * With getOrigHeight, sets the design box size that paintIcon divides the target size by to
     * get the scale.
     */
    public static int getOrigWidth() {
        return (96);
    }

    public static int getOrigHeight() {
        return (93);
    }
    /**
     * Until setDimension is called, the icon reports and paints at its design size of 96 by 93.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    public le_use_placeholders() {
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Values are stored without checks. A zero width or height makes paintIcon's scale factor
        // zero, so nothing visible is drawn.
        width = newDimension.width;
        height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, translation and scale don't leak into the
        // caller's Graphics; the copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translation comes before scaling, so x and y are in device units while the later
        // translate by the origin is in design units.
        g2d.translate(x, y);
        double coef1 = (double) width / getOrigWidth();
        double coef2 = (double) height / getOrigHeight();
        // Takes the smaller factor so the picture keeps its aspect ratio and fits inside the box.
        // For 48 by 48, coef1 = 48/96 = 0.5 and coef2 = 48/93 ≈ 0.516, so coef = 0.5 and the
        // drawing covers about 48 by 46.5 pixels, leaving a small gap at the bottom.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }

}
