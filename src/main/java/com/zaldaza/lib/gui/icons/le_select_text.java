/*
 * Draws a fixed 128 by 128 unit picture with Java2D and offers it as a Flamingo ResizableIcon. The
 * static paint method fills shapes in order, with later fills covering earlier ones: a blue
 * stepped backdrop, a grey square with a thin black ring in the top-left corner, and then seven
 * horizontal bars, each shaded by a vertical four-stop gradient and edged by its own black ring.
 * paintIcon works on a copy of the caller's Graphics. It scales the copy evenly so the 128-unit
 * picture fits the width and height last set by the constructor or setDimension, then calls paint.
 * Inside paint every group saves the transform before it nests and restores it afterwards, so
 * paint returns the transform it was given.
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

/**
 * Holds only the current target size. The drawing lives in static methods, so all instances draw
 * one picture and differ only in the size they scale it to.
 */
public class le_select_text implements ResizableIcon {

    /**
     * Paints the transcoded vector graphic.
     *
     * @param g Graphics context.
     */
    public static void paint(Graphics2D g) {
        // shape and paint are reused for every fill. Each group assigns both just before its fill,
        // so no group relies on values left by an earlier one.
        Shape shape = null;
        Paint paint = null;
        // origAlpha starts fully opaque. It is replaced only when the incoming composite is an
        // AlphaComposite using SRC_OVER. For example, a caller that set SRC_OVER at 0.5 makes
        // every fill below draw at half opacity.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            // Under any other rule, origAlpha stays 1.0. The first setComposite below then
            // installs plain SRC_OVER at full opacity.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Only the transform is put back at the very end. The composite and paint set below remain
        // on g after return, and paintIcon absorbs that by painting on a copy that it disposes.
        AffineTransform defaultTransform_ = g.getTransform();
        // The 1.0 multiplier passes the caller's alpha through unchanged. Every group repeats this
        // call, so a different multiplier in one group would scale only that group's fills
        // relative to origAlpha.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        // Each group follows one pattern: snapshot the current transform, concatenate the group's
        // matrix, draw, then setTransform back to the snapshot. Every matrix in this method is the
        // identity (the -0.0 offsets included). So all coordinates below lie in the same 0 to 128
        // space that getOrigWidth and getOrigHeight report.
        AffineTransform defaultTransform__0 = g.getTransform();
        
        // g.transform concatenates rather than replaces. A non-identity matrix here would move
        // every group nested beneath it, until setTransform to the matching snapshot undoes it.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        
        // _0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_0
        paint = new Color(39, 170, 225, 255);
        
        // Blue backdrop covering almost the whole 128 square, from y 0 to y 128. Its right edge
        // steps in and out to stay a few units past the right end of the bar drawn later in each
        // row. For example, it reaches x 127.843 beside the first bar, which ends near 123.233,
        // and x 115.842 beside the second bar, which ends near 112.02. The left edge only jogs by
        // 0.068.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(59.543, 0.0);
        ((GeneralPath)shape).lineTo(59.543, 0.0);
        ((GeneralPath)shape).lineTo(45.184, 0.0);
        ((GeneralPath)shape).lineTo(45.184, 0.002);
        ((GeneralPath)shape).lineTo(0.068, 0.002);
        ((GeneralPath)shape).lineTo(0.068, 7.61);
        ((GeneralPath)shape).lineTo(0.0, 7.61);
        ((GeneralPath)shape).lineTo(0.0, 56.062);
        ((GeneralPath)shape).lineTo(0.068, 56.062);
        ((GeneralPath)shape).lineTo(0.068, 61.562);
        ((GeneralPath)shape).lineTo(0.0, 61.562);
        ((GeneralPath)shape).lineTo(0.0, 74.047);
        ((GeneralPath)shape).lineTo(0.068, 74.047);
        ((GeneralPath)shape).lineTo(0.068, 79.547);
        ((GeneralPath)shape).lineTo(0.0, 79.547);
        ((GeneralPath)shape).lineTo(0.0, 92.031);
        ((GeneralPath)shape).lineTo(0.068, 92.031);
        ((GeneralPath)shape).lineTo(0.068, 97.531);
        ((GeneralPath)shape).lineTo(0.0, 97.531);
        ((GeneralPath)shape).lineTo(0.0, 110.016);
        ((GeneralPath)shape).lineTo(0.068, 110.016);
        ((GeneralPath)shape).lineTo(0.068, 115.516);
        ((GeneralPath)shape).lineTo(0.0, 115.516);
        ((GeneralPath)shape).lineTo(0.0, 128.0);
        ((GeneralPath)shape).lineTo(124.597, 128.0);
        ((GeneralPath)shape).lineTo(124.597, 120.392);
        ((GeneralPath)shape).lineTo(124.666, 120.392);
        ((GeneralPath)shape).lineTo(124.666, 107.907);
        ((GeneralPath)shape).lineTo(95.478, 107.907);
        ((GeneralPath)shape).lineTo(95.478, 102.407);
        ((GeneralPath)shape).lineTo(95.545, 102.407);
        ((GeneralPath)shape).lineTo(95.545, 92.031);
        ((GeneralPath)shape).lineTo(108.536, 92.031);
        ((GeneralPath)shape).lineTo(108.536, 84.423);
        ((GeneralPath)shape).lineTo(108.605, 84.423);
        ((GeneralPath)shape).lineTo(108.605, 74.047);
        ((GeneralPath)shape).lineTo(115.772, 74.047);
        ((GeneralPath)shape).lineTo(115.772, 66.438);
        ((GeneralPath)shape).lineTo(115.842, 66.438);
        ((GeneralPath)shape).lineTo(115.842, 53.954);
        ((GeneralPath)shape).lineTo(111.008, 53.954);
        ((GeneralPath)shape).lineTo(111.008, 48.454);
        ((GeneralPath)shape).lineTo(111.077, 48.454);
        ((GeneralPath)shape).lineTo(111.077, 38.077);
        ((GeneralPath)shape).lineTo(115.772, 38.077);
        ((GeneralPath)shape).lineTo(115.772, 30.469);
        ((GeneralPath)shape).lineTo(115.842, 30.469);
        ((GeneralPath)shape).lineTo(115.842, 20.093);
        ((GeneralPath)shape).lineTo(127.774, 20.093);
        ((GeneralPath)shape).lineTo(127.774, 12.484);
        ((GeneralPath)shape).lineTo(127.843, 12.484);
        ((GeneralPath)shape).lineTo(127.843, 0.0);
        ((GeneralPath)shape).closePath();
        // Filled first, so every later fill lands on top of it. Moving this fill later would hide
        // the bars and the square under the blue.
        g.setPaint(paint);
        g.fill(shape);
        
        // Restoring the snapshot before the next sibling group keeps groups independent. A change
        // to one group's matrix cannot carry into the next.
        g.setTransform(defaultTransform__0_0);
        // _0_1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        // _0_1 nests two child groups, the grey square and its ring, under one more saved
        // transform. Its own restore follows the restore of its last child.
        AffineTransform defaultTransform__0_1 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_1_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_1_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_1_0_0
        paint = new Color(188, 190, 192, 255);
        
        // Grey square from x 3.349 to 51.64 and y 2.503 to 52.334. Its edges fall midway through
        // the one-unit black ring drawn next (for example 2.849 to 3.849 on the left), so the ring
        // hides them and no blue shows between square and ring.
        shape = new Rectangle2D.Double(3.3489999771118164, 2.503000020980835, 48.29100036621094, 49.83100128173828);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_1_0);
        // _0_1_1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_1_1 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_1_1_0
        paint = new Color(0, 0, 0, 255);
        
        // One path with two rectangular subpaths traced in opposite directions. The inner one runs
        // down the right side first; the outer one runs left along the top first. A GeneralPath
        // built with no arguments uses the non-zero winding rule. Points inside both subpaths
        // therefore sum to zero and stay unfilled, leaving a ring one unit wide on every side:
        // 2.849 to 3.849 on the left, 51.14 to 52.14 on the right, 2.003 to 3.003 on top and
        // 51.834 to 52.834 at the bottom. Reversing either subpath would fill the whole square
        // black.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(51.14, 3.003);
        ((GeneralPath)shape).lineTo(51.14, 51.834);
        ((GeneralPath)shape).lineTo(3.849, 51.834);
        ((GeneralPath)shape).lineTo(3.849, 3.003);
        ((GeneralPath)shape).lineTo(51.14, 3.003);
        ((GeneralPath)shape).moveTo(52.14, 2.003);
        ((GeneralPath)shape).lineTo(51.14, 2.003);
        ((GeneralPath)shape).lineTo(3.849, 2.003);
        ((GeneralPath)shape).lineTo(2.849, 2.003);
        ((GeneralPath)shape).lineTo(2.849, 3.003);
        ((GeneralPath)shape).lineTo(2.849, 51.834);
        ((GeneralPath)shape).lineTo(2.849, 52.834);
        ((GeneralPath)shape).lineTo(3.849, 52.834);
        ((GeneralPath)shape).lineTo(51.14, 52.834);
        ((GeneralPath)shape).lineTo(52.14, 52.834);
        ((GeneralPath)shape).lineTo(52.14, 51.834);
        ((GeneralPath)shape).lineTo(52.14, 3.003);
        ((GeneralPath)shape).lineTo(52.14, 2.003);
        ((GeneralPath)shape).lineTo(52.14, 2.003);
        ((GeneralPath)shape).closePath();
        // Drawn after the grey square, so the ring covers the square's edges.
        g.setPaint(paint);
        g.fill(shape);
        
        // setTransform replaces the whole matrix, so the last of these two calls decides the
        // state. Ending on _0_1's snapshot returns to the level where that group began.
        g.setTransform(defaultTransform__0_1_1);
        g.setTransform(defaultTransform__0_1);
        // _0_2
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_2 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_2_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_2_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_2_0_0
        paint = new LinearGradientPaint(new Point2D.Double(90.95899963378906, 16.08300018310547),
        new Point2D.Double(90.95899963378906, 2.500999927520752),
        new float[] {0.0f,0.184f,0.6135f,0.8834f},
        new Color[] { new Color(0, 0, 0, 255),
        new Color(109, 110, 113, 255),
        new Color(255, 255, 255, 255),
        new Color(209, 211, 212, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // The gradient's start point sits on the bar's bottom edge (y 16.083) and its end point on
        // the top edge (y 2.501). Fraction 0 (black) is therefore at the bottom, and the shade
        // changes only with y because both points share one x. The white stop at 0.6135 falls at
        // about 16.083 - 0.6135 * 13.582 = 7.75. Above fraction 0.8834 the light grey holds to the
        // top. NO_CYCLE clamps anything outside the two points to the end colours. The rectangle
        // spans x 58.686 to 123.233 and exactly the gradient's y span.
        shape = new Rectangle2D.Double(58.68600082397461, 2.500999927520752, 64.5469970703125, 13.581999778747559);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_2_0);
        // _0_2_1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_2_1 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_2_1_0
        paint = new Color(0, 0, 0, 255);
        
        // Same two-subpath ring as the square's, one unit wide around the first bar: outer 58.186
        // to 123.733 and inner 59.186 to 122.732 across. The bar's own edges lie midway through
        // it.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(122.732, 3.001);
        ((GeneralPath)shape).lineTo(122.732, 15.583);
        ((GeneralPath)shape).lineTo(59.186, 15.583);
        ((GeneralPath)shape).lineTo(59.186, 3.001);
        ((GeneralPath)shape).lineTo(122.732, 3.001);
        ((GeneralPath)shape).moveTo(123.732, 2.001);
        ((GeneralPath)shape).lineTo(122.732, 2.001);
        ((GeneralPath)shape).lineTo(59.186, 2.001);
        ((GeneralPath)shape).lineTo(58.186, 2.001);
        ((GeneralPath)shape).lineTo(58.186, 3.001);
        ((GeneralPath)shape).lineTo(58.186, 15.583);
        ((GeneralPath)shape).lineTo(58.186, 16.583);
        ((GeneralPath)shape).lineTo(59.186, 16.583);
        ((GeneralPath)shape).lineTo(122.733, 16.583);
        ((GeneralPath)shape).lineTo(123.733, 16.583);
        ((GeneralPath)shape).lineTo(123.733, 15.583);
        ((GeneralPath)shape).lineTo(123.733, 3.001);
        ((GeneralPath)shape).lineTo(123.733, 2.001);
        ((GeneralPath)shape).lineTo(123.732, 2.001);
        ((GeneralPath)shape).closePath();
        // Filled after the gradient, so the black ring sits over the bar's outer half-unit.
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_2_1);
        // Unwinds to _0_2's snapshot, which is the one that counts before the next row starts.
        g.setTransform(defaultTransform__0_2);
        // _0_3
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_3 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_3_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_3_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_3_0_0
        paint = new LinearGradientPaint(new Point2D.Double(85.3759994506836, 34.16210174560547),
        new Point2D.Double(85.3759994506836, 20.671899795532227),
        new float[] {0.0f,0.184f,0.6135f,0.8834f},
        new Color[] { new Color(0, 0, 0, 255),
        new Color(109, 110, 113, 255),
        new Color(255, 255, 255, 255),
        new Color(209, 211, 212, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Second bar, y 20.672 to 34.162 and x 58.731 to 112.02. Its gradient again runs from
        // bottom to top over 13.49 units. Each bar needs its own paint because a
        // LinearGradientPaint is anchored in user space. Reusing the first bar's paint would put
        // this whole bar below that paint's start point at y 16.083, where NO_CYCLE clamps to the
        // fraction-0 colour, and the bar would come out solid black.
        shape = new Rectangle2D.Double(58.73099899291992, 20.672000885009766, 53.28900146484375, 13.489999771118164);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_3_0);
        // _0_3_1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_3_1 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_3_1_0
        paint = new Color(0, 0, 0, 255);
        
        // This ring is about 0.908 wide rather than 1: outer 58.278 to 112.475 and inner 59.186 to
        // 111.566 across. It still relies on its two subpaths running in opposite directions.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(111.566, 21.126);
        ((GeneralPath)shape).lineTo(111.566, 33.708);
        ((GeneralPath)shape).lineTo(59.186, 33.708);
        ((GeneralPath)shape).lineTo(59.186, 21.126);
        ((GeneralPath)shape).lineTo(111.566, 21.126);
        ((GeneralPath)shape).moveTo(112.475, 20.218);
        ((GeneralPath)shape).lineTo(111.567, 20.218);
        ((GeneralPath)shape).lineTo(59.186, 20.218);
        ((GeneralPath)shape).lineTo(58.278, 20.218);
        ((GeneralPath)shape).lineTo(58.278, 21.126);
        ((GeneralPath)shape).lineTo(58.278, 33.708);
        ((GeneralPath)shape).lineTo(58.278, 34.616);
        ((GeneralPath)shape).lineTo(59.186, 34.616);
        ((GeneralPath)shape).lineTo(111.567, 34.616);
        ((GeneralPath)shape).lineTo(112.475, 34.616);
        ((GeneralPath)shape).lineTo(112.475, 33.708);
        ((GeneralPath)shape).lineTo(112.475, 21.126);
        ((GeneralPath)shape).lineTo(112.475, 20.218);
        ((GeneralPath)shape).lineTo(112.475, 20.218);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_3_1);
        // Ends the second row. The first three rows start near x 58.7, to the right of the
        // square's ring, which ends at 52.14.
        g.setTransform(defaultTransform__0_3);
        // _0_4
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_4 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_4_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_4_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_4_0_0
        paint = new LinearGradientPaint(new Point2D.Double(83.1592025756836, 52.267601013183594),
        new Point2D.Double(83.1592025756836, 38.81740188598633),
        new float[] {0.0f,0.184f,0.6135f,0.8834f},
        new Color[] { new Color(0, 0, 0, 255),
        new Color(109, 110, 113, 255),
        new Color(255, 255, 255, 255),
        new Color(209, 211, 212, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Third bar, y 38.817 to 52.267 and x 58.751 to 107.567. Its bottom sits close to the
        // square's bottom at 52.334, so the first three rows share the square's height.
        shape = new Rectangle2D.Double(58.750999450683594, 38.81700134277344, 48.816001892089844, 13.449999809265137);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_4_0);
        // _0_4_1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_4_1 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_4_1_0
        paint = new Color(0, 0, 0, 255);
        
        // Ring about 0.869 wide, from 58.317 to 59.186 on the left. It has the same
        // opposite-direction subpaths.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(107.133, 39.251);
        ((GeneralPath)shape).lineTo(107.133, 51.833);
        ((GeneralPath)shape).lineTo(59.186, 51.833);
        ((GeneralPath)shape).lineTo(59.186, 39.251);
        ((GeneralPath)shape).lineTo(107.133, 39.251);
        ((GeneralPath)shape).moveTo(108.001, 38.383);
        ((GeneralPath)shape).lineTo(107.133, 38.383);
        ((GeneralPath)shape).lineTo(59.186, 38.383);
        ((GeneralPath)shape).lineTo(58.317, 38.383);
        ((GeneralPath)shape).lineTo(58.317, 39.252);
        ((GeneralPath)shape).lineTo(58.317, 51.834);
        ((GeneralPath)shape).lineTo(58.317, 52.703);
        ((GeneralPath)shape).lineTo(59.186, 52.703);
        ((GeneralPath)shape).lineTo(107.132996, 52.703);
        ((GeneralPath)shape).lineTo(108.00099, 52.703);
        ((GeneralPath)shape).lineTo(108.00099, 51.834);
        ((GeneralPath)shape).lineTo(108.00099, 39.251);
        ((GeneralPath)shape).lineTo(108.00099, 38.383);
        ((GeneralPath)shape).lineTo(108.001, 38.383);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_4_1);
        g.setTransform(defaultTransform__0_4);
        // _0_5
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_5 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_5_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_5_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_5_0_0
        paint = new LinearGradientPaint(new Point2D.Double(57.70800018310547, 70.43360137939453),
        new Point2D.Double(57.70800018310547, 56.90230178833008),
        new float[] {0.0f,0.184f,0.6135f,0.8834f},
        new Color[] { new Color(0, 0, 0, 255),
        new Color(109, 110, 113, 255),
        new Color(255, 255, 255, 255),
        new Color(209, 211, 212, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Fourth bar, y 56.902 to 70.434. It lies below the square, so it starts at x 3.375 and
        // runs to 112.042. This row and the three after it all begin near x 3.4.
        shape = new Rectangle2D.Double(3.375, 56.902000427246094, 108.66699981689453, 13.531999588012695);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_5_0);
        // _0_5_1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_5_1 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_5_1_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_5_1_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_5_1_0_0
        paint = new Color(0, 0, 0, 255);
        
        // Ring about 0.949 wide, from 2.9 to 3.849 on the left. From this row on, the ring sits
        // one nesting level deeper (_0_5_1_0), which adds a third restore afterwards.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(111.566, 57.376);
        ((GeneralPath)shape).lineTo(111.566, 69.959);
        ((GeneralPath)shape).lineTo(3.849, 69.959);
        ((GeneralPath)shape).lineTo(3.849, 57.376);
        ((GeneralPath)shape).lineTo(111.566, 57.376);
        ((GeneralPath)shape).moveTo(112.516, 56.427);
        ((GeneralPath)shape).lineTo(111.567, 56.427);
        ((GeneralPath)shape).lineTo(3.849, 56.427);
        ((GeneralPath)shape).lineTo(2.9, 56.427);
        ((GeneralPath)shape).lineTo(2.9, 57.376);
        ((GeneralPath)shape).lineTo(2.9, 69.959);
        ((GeneralPath)shape).lineTo(2.9, 70.908);
        ((GeneralPath)shape).lineTo(3.849, 70.908);
        ((GeneralPath)shape).lineTo(111.566, 70.908);
        ((GeneralPath)shape).lineTo(112.515, 70.908);
        ((GeneralPath)shape).lineTo(112.515, 69.959);
        ((GeneralPath)shape).lineTo(112.515, 57.376);
        ((GeneralPath)shape).lineTo(112.515, 56.427);
        ((GeneralPath)shape).lineTo(112.516, 56.427);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        // Three snapshots are unwound innermost first. Since setTransform replaces the matrix,
        // ending on _0_5 is what returns to the row's starting level.
        g.setTransform(defaultTransform__0_5_1_0);
        g.setTransform(defaultTransform__0_5_1);
        g.setTransform(defaultTransform__0_5);
        // _0_6
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_6 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_6_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_6_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_6_0_0
        paint = new LinearGradientPaint(new Point2D.Double(54.34230041503906, 88.54389953613281),
        new Point2D.Double(54.34230041503906, 75.04199981689453),
        new float[] {0.0f,0.184f,0.6135f,0.8834f},
        new Color[] { new Color(0, 0, 0, 255),
        new Color(109, 110, 113, 255),
        new Color(255, 255, 255, 255),
        new Color(209, 211, 212, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Fifth bar, y 75.042 to 88.544 and x 3.39 to 105.294. The gradient is re-anchored to
        // these y values for the same reason as the second bar's.
        shape = new Rectangle2D.Double(3.390000104904175, 75.04199981689453, 101.90399932861328, 13.501999855041504);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_6_0);
        // _0_6_1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_6_1 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_6_1_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_6_1_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_6_1_0_0
        paint = new Color(0, 0, 0, 255);
        
        // Ring about 0.919 wide, from 2.93 to 3.849 on the left, built from the same two reversed
        // subpaths.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(104.834, 75.502);
        ((GeneralPath)shape).lineTo(104.834, 88.084);
        ((GeneralPath)shape).lineTo(3.849, 88.084);
        ((GeneralPath)shape).lineTo(3.849, 75.502);
        ((GeneralPath)shape).lineTo(104.834, 75.502);
        ((GeneralPath)shape).moveTo(105.753, 74.583);
        ((GeneralPath)shape).lineTo(104.834, 74.583);
        ((GeneralPath)shape).lineTo(3.849, 74.583);
        ((GeneralPath)shape).lineTo(2.93, 74.583);
        ((GeneralPath)shape).lineTo(2.93, 75.502);
        ((GeneralPath)shape).lineTo(2.93, 88.084);
        ((GeneralPath)shape).lineTo(2.93, 89.003);
        ((GeneralPath)shape).lineTo(3.849, 89.003);
        ((GeneralPath)shape).lineTo(104.834, 89.003);
        ((GeneralPath)shape).lineTo(105.753, 89.003);
        ((GeneralPath)shape).lineTo(105.753, 88.084);
        ((GeneralPath)shape).lineTo(105.753, 75.502);
        ((GeneralPath)shape).lineTo(105.753, 74.583);
        ((GeneralPath)shape).lineTo(105.753, 74.583);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_6_1_0);
        g.setTransform(defaultTransform__0_6_1);
        g.setTransform(defaultTransform__0_6);
        // _0_7
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_7 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_7_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_7_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_7_0_0
        paint = new LinearGradientPaint(new Point2D.Double(48.2661018371582, 106.63960266113281),
        new Point2D.Double(48.2661018371582, 93.19629669189453),
        new float[] {0.0f,0.184f,0.6135f,0.8834f},
        new Color[] { new Color(0, 0, 0, 255),
        new Color(109, 110, 113, 255),
        new Color(255, 255, 255, 255),
        new Color(209, 211, 212, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Sixth bar, y 93.196 to 106.639 and x 3.418 to 93.113. It is the shortest of the rows
        // that start at the left edge, and the backdrop steps in to x 95.545 beside it.
        shape = new Rectangle2D.Double(3.4179999828338623, 93.19599914550781, 89.69499969482422, 13.442999839782715);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_7_0);
        // _0_7_1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_7_1 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_7_1_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_7_1_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_7_1_0_0
        paint = new Color(0, 0, 0, 255);
        
        // Ring about 0.862 wide, from 2.987 to 3.849 on the left.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(92.683, 93.627);
        ((GeneralPath)shape).lineTo(92.683, 106.209);
        ((GeneralPath)shape).lineTo(3.849, 106.209);
        ((GeneralPath)shape).lineTo(3.849, 93.627);
        ((GeneralPath)shape).lineTo(92.683, 93.627);
        ((GeneralPath)shape).moveTo(93.545, 92.765);
        ((GeneralPath)shape).lineTo(92.683, 92.765);
        ((GeneralPath)shape).lineTo(3.849, 92.765);
        ((GeneralPath)shape).lineTo(2.987, 92.765);
        ((GeneralPath)shape).lineTo(2.987, 93.627);
        ((GeneralPath)shape).lineTo(2.987, 106.209);
        ((GeneralPath)shape).lineTo(2.987, 107.071);
        ((GeneralPath)shape).lineTo(3.849, 107.071);
        ((GeneralPath)shape).lineTo(92.682, 107.071);
        ((GeneralPath)shape).lineTo(93.544, 107.071);
        ((GeneralPath)shape).lineTo(93.544, 106.209);
        ((GeneralPath)shape).lineTo(93.544, 93.627);
        ((GeneralPath)shape).lineTo(93.544, 92.765);
        ((GeneralPath)shape).lineTo(93.545, 92.765);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_7_1_0);
        g.setTransform(defaultTransform__0_7_1);
        g.setTransform(defaultTransform__0_7);
        // _0_8
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_8 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_8_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_8_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_8_0_0
        paint = new LinearGradientPaint(new Point2D.Double(61.8129997253418, 124.82620239257812),
        new Point2D.Double(61.8129997253418, 111.25980377197266),
        new float[] {0.0f,0.184f,0.6135f,0.8834f},
        new Color[] { new Color(0, 0, 0, 255),
        new Color(109, 110, 113, 255),
        new Color(255, 255, 255, 255),
        new Color(209, 211, 212, 255)},
        MultipleGradientPaint.CycleMethod.NO_CYCLE,
        MultipleGradientPaint.ColorSpaceType.SRGB,
        new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // Seventh and lowest bar, y 111.26 to 124.826 and x 3.357 to 120.269. Its bottom stays
        // inside the 128-unit height.
        shape = new Rectangle2D.Double(3.3570001125335693, 111.26000213623047, 116.91200256347656, 13.565999984741211);
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_8_0);
        // _0_8_1
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_8_1 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_8_1_0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
               (origAlpha) * 1.0f));
        AffineTransform defaultTransform__0_8_1_0 = g.getTransform();
        
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        
        // _0_8_1_0_0
        paint = new Color(0, 0, 0, 255);
        
        // Ring about 0.985 wide, from 2.864 to 3.849 on the left. Its outer bottom edge at 125.318
        // is the lowest black drawn.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(119.776, 111.752);
        ((GeneralPath)shape).lineTo(119.776, 124.334);
        ((GeneralPath)shape).lineTo(3.849, 124.334);
        ((GeneralPath)shape).lineTo(3.849, 111.752);
        ((GeneralPath)shape).lineTo(119.776, 111.752);
        ((GeneralPath)shape).moveTo(120.761, 110.768);
        ((GeneralPath)shape).lineTo(119.777, 110.768);
        ((GeneralPath)shape).lineTo(3.849, 110.768);
        ((GeneralPath)shape).lineTo(2.864, 110.768);
        ((GeneralPath)shape).lineTo(2.864, 111.752);
        ((GeneralPath)shape).lineTo(2.864, 124.334);
        ((GeneralPath)shape).lineTo(2.864, 125.318);
        ((GeneralPath)shape).lineTo(3.849, 125.318);
        ((GeneralPath)shape).lineTo(119.776, 125.318);
        ((GeneralPath)shape).lineTo(120.76, 125.318);
        ((GeneralPath)shape).lineTo(120.76, 124.334);
        ((GeneralPath)shape).lineTo(120.76, 111.752);
        ((GeneralPath)shape).lineTo(120.76, 110.768);
        ((GeneralPath)shape).lineTo(120.761, 110.768);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        
        g.setTransform(defaultTransform__0_8_1_0);
        g.setTransform(defaultTransform__0_8_1);
        g.setTransform(defaultTransform__0_8);
        
        // Leaves the last row and then the outer _0 group. The final setTransform hands g back
        // with the caller's own matrix.
        g.setTransform(defaultTransform__0);
        
        g.setTransform(defaultTransform_);
    }

    /**
     * Returns the X of the bounding box of the original SVG image.
     *
     * @return The X of the bounding box of the original SVG image.
     */
    public static int getOrigX() {        
        // paintIcon translates by the negative of this value after scaling. With 0 the picture's
        // coordinates start at the icon's corner unchanged.
        return 0;
    }

    /**
     * Returns the Y of the bounding box of the original SVG image.
     *
     * @return The Y of the bounding box of the original SVG image.
     */
    public static int getOrigY() {        
        return 0;
    }

    /**
     * Returns the width of the bounding box of the original SVG image.
     *
     * @return The width of the bounding box of the original SVG image.
     */
    public static int getOrigWidth() {        
        // The picture's width in its own units; the widest fill reaches x 127.843. paintIcon
        // divides the requested width by it, so a width of 64 gives a scale of 0.5.
        return 128;
    }

    /**
     * Returns the height of the bounding box of the original SVG image.
     *
     * @return The height of the bounding box of the original SVG image.
     */
    public static int getOrigHeight() {        
        // The picture's height in its own units; the backdrop reaches exactly y 128. It is the
        // divisor for the vertical scale in paintIcon.
        return 128;
    }
    
    /** The current width of this resizable icon. */
    int width;
     
    /** The current height of this resizable icon. */
    int height;
     
    /**
     * Creates a new transcoded SVG image.
     */
    public le_select_text() {
        // A new icon starts at the picture's own size, so paintIcon draws at scale 1.0 until
        // setDimension is called.
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Reports the last size set, not the drawn size. When width and height differ, only a square
     * of the smaller side is painted, and the rest of the reported area stays empty.
     */
    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * Copies the two ints, so later changes to newDimension do not affect the icon. A null
     * argument throws NullPointerException. Zero or negative sizes are not rejected: zero gives a
     * scale of 0 and nothing visible.
     */
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // create() gives an independent copy, so the hint, translate, scale and composite changes
        // made here and in paint never reach the caller's Graphics. The cast throws
        // ClassCastException if the copy is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels. Reversing the order would
        // multiply the offset by coef.
        g2d.translate(x, y);

        // keep only the smallest dimension to maintain the aspect ratio
        double coef1 = this.width/(double)getOrigWidth();
        // The cast to double avoids integer division, since 64/128 in int arithmetic would be 0.
        double coef2 = this.height/(double)getOrigHeight();
        double coef;
        // Example: width 64 and height 32 give coef1 0.5 and coef2 0.25, so coef is 0.25. The
        // picture is drawn 32 by 32 at the area's top-left, keeping its square shape instead of
        // being stretched.
        coef = Math.min(coef1, coef2);
        // apply the scaling
        g2d.scale(coef, coef);
        // translate the specific point
        g2d.translate(-getOrigX(), -getOrigY());

        // now paint the image
        paint(g2d);

        // Releases the copy made by create(). Any state changed in it, including the composite
        // paint leaves behind, is discarded with it.
        g2d.dispose();
    }
     
}
