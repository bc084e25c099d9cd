/*
 * Draws one fixed vector image with Java2D and offers it as a Flamingo ResizableIcon. The static
 * paint method fills a fixed sequence of closed Bézier paths, given in drawing coordinates, each
 * in one opaque color; later fills cover earlier ones where they overlap. paintIcon scales that
 * drawing uniformly to the size held in the width and height fields, which start at 123 by 117 and
 * change only through setDimension. It also moves the drawing point (4, 6) to the requested (x,
 * y), and it works on a copy of the caller's Graphics that it disposes afterwards.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only the target size, while the drawing lives in static code. Any caller can
 * therefore invoke paint directly on a Graphics2D in raw drawing coordinates, without the scaling
 * and offset that paintIcon adds.
 */
public class ws_repo_cytobank implements ResizableIcon {

    /**
     * Starts at the drawing's own width, so an icon that never receives setDimension paints at
     * scale 1.0 horizontally. paintIcon divides this field by the same constant.
     */
    int width = getOrigWidth();
    /**
     * Starts at the drawing's own height. paintIcon divides it by getOrigHeight, giving a
     * coefficient of exactly 1.0 until setDimension changes it.
     */
    int height = getOrigHeight();


    /**
     * Paints at drawing coordinates in g's current space and scales nothing itself, so a caller
     * that wants a given pixel size must set g's transform first, as paintIcon does. The blocks
     * run in a fixed order and each fill paints over the ones before it, so reordering blocks
     * changes which shape covers which.
     */
    public static void paint(Graphics2D g) {
        // One variable serves every block below. Each block assigns a fresh GeneralPath before
        // adding segments, so no segments carry over from the previous shape.
        GeneralPath path = null;
        // Stays at 1.0 unless the caller's composite is an AlphaComposite using the SRC_OVER rule.
        // Any other composite class or rule leaves every fill fully opaque.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            // Adopts the caller's alpha only for SRC_OVER. For example, a caller composite of
            // SRC_OVER at alpha 0.5 gives origAlpha 0.5, and every composite built below becomes
            // 0.5 × 1.0 = 0.5. A caller composite with the SRC rule at 0.5 leaves origAlpha at
            // 1.0.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved before any change so that the final setTransform at the end hands g back with the
        // transform it had on entry.
        AffineTransform trans = g.getTransform();
        // This replaces the caller's composite on g and is not put back when the method ends.
        // Under paintIcon, g is a copy that is disposed afterwards, so the component's own
        // Graphics keeps its composite.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        // trans1 through trans4 are nested save points. Each is taken and then combined with a
        // matrix of unit scale and zero offset, which leaves the current transform as it was. They
        // are set back in reverse order at the end.
        AffineTransform trans1 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans2 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans3 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans4 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        // trans6 is the save point for the first shape. From here on, each block sets the
        // composite, saves the transform, applies its own matrix, fills one path and restores the
        // saved transform. Because of that restore, an edit to one block's matrix cannot shift the
        // shapes after it.
        AffineTransform trans6 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The braces give each block its own scope, so every block can declare a local named
        // fillPaint. This first shape is a thin lens between (34.328, 15.902) and (35.972,
        // 15.902). The same two points reappear as a stretch of the inner contour in the tri22
        // block, which is painted later on top of this shape.
        tri1:
        {
            // Alpha 255 makes the color itself opaque, so any translucency comes only from the
            // composite set above. Five distinct colors appear across the blocks, each reused by
            // several shapes.
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(34.328, 15.902);
            // Both control points sit at y 15.692, which is 0.21 off the line through the end
            // points. For a cubic with both controls offset by the same distance d, the midpoint
            // lies 0.75 × d off the chord, so this lens is about 0.75 × 0.21 ≈ 0.16 units thick at
            // its middle.
            path.curveTo(34.587997, 15.692, 35.712997, 15.692, 35.972, 15.902);
            // These control points lie on the straight line between the curve's ends, so the curve
            // runs straight back to the start and closePath has no gap to bridge.
            path.curveTo(35.423, 15.902, 34.876, 15.902, 34.328, 15.902);
            path.closePath();
            // The fill uses GeneralPath's default non-zero winding rule. For a single contour like
            // this one, direction does not matter.
            g.setPaint(fillPaint);
            g.fill(path);
        }
        // Restores the transform saved just before this block, so the next block starts from the
        // same space.
        g.setTransform(trans6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans7 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A vertical lens on x = 13.326 from y 23.492 to 25.389. It bulges left to control points
        // at x 13.116, and it coincides with the straight stretch of the tri22 outer contour that
        // is filled later.
        tri2:
        {
            Paint fillPaint = new Color(217, 222, 237, 255);
            path = new GeneralPath();
            path.moveTo(13.326, 23.492);
            // The control points are spaced evenly along x = 13.326, about 0.632 apart (23.492,
            // 24.125, 24.757, 25.389), so this segment is a straight line downward.
            path.curveTo(13.326, 24.125, 13.326, 24.757, 13.326, 25.389);
            // Returns upward through controls at x 13.116. With d = 0.21, the curve reaches about
            // 0.16 left of the line at its midpoint.
            path.curveTo(13.116, 25.048, 13.116, 23.835, 13.326, 23.492);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans8 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A vertical lens on x = 13.453 between y 60.309 and 62.712, bulging left to x 13.243. The
        // same stretch appears in the tri24 contour, including that contour's own bulge back
        // through x 13.243.
        tri3:
        {
            Paint fillPaint = new Color(70, 133, 198, 255);
            path = new GeneralPath();
            path.moveTo(13.453, 60.309);
            path.curveTo(13.453, 61.108997, 13.453, 61.911, 13.453, 62.711998);
            path.curveTo(13.243, 62.203, 13.243, 60.817, 13.453, 60.309);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans8);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans9 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A vertical lens on x = 63.806 between y 60.561 and 62.458, bulging left to x 63.595. It
        // lines up, to within about 0.002, with the straight left edge of the tri23 outer contour.
        tri4:
        {
            Paint fillPaint = new Color(217, 222, 237, 255);
            path = new GeneralPath();
            path.moveTo(63.806, 60.561);
            path.curveTo(63.806, 61.1940, 63.806, 61.8260, 63.806, 62.458);
            path.curveTo(63.5950, 62.1170, 63.5950, 60.904, 63.806, 60.561);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans9);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans10 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A horizontal lens on y = 75.237 between x 31.039 and 32.936, bulging upward to y 75.026.
        // The same end points close the tri29 outer contour.
        tri5:
        {
            Paint fillPaint = new Color(167, 203, 235, 255);
            path = new GeneralPath();
            path.moveTo(31.039, 75.237);
            path.curveTo(31.38, 75.026, 32.593, 75.026, 32.936, 75.237);
            path.curveTo(32.303, 75.237, 31.67, 75.237, 31.039, 75.237);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans10);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans11 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A horizontal lens on y = 92.442 running right to left from x 96.191 to 93.283, bulging
        // downward to y 92.653. It matches the straight bottom stretch of the tri23 outer contour.
        trig6:
        {
            Paint fillPaint = new Color(167, 203, 235, 255);
            path = new GeneralPath();
            path.moveTo(96.191, 92.442);
            path.curveTo(95.515, 92.653, 93.960, 92.653, 93.283005, 92.442);
            path.curveTo(94.253, 92.4420, 95.223, 92.4420, 96.191, 92.442);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans11);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans12 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A vertical lens on x = 55.203 between y 97.629 and 99.275, bulging right to x 55.413. It
        // matches the straight right-hand stretch of the tri29 outer contour.
        tri7:
        {
            Paint fillPaint = new Color(167, 203, 235, 255);
            path = new GeneralPath();
            path.moveTo(55.203, 97.629);
            path.curveTo(55.413, 97.890, 55.413, 99.016, 55.203, 99.275);
            path.curveTo(55.203, 98.727, 55.203, 98.178, 55.203, 97.629);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans12);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans13 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A vertical lens on x = 22.183 between y 100.54 and 102.943, bulging left to x 21.971.
        // The same stretch appears in the tri29 inner contour and in the tri34 fill.
        tri8:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(22.183, 100.54);
            path.curveTo(22.183, 101.3420000, 22.183, 102.142, 22.183, 102.9430);
            path.curveTo(21.971, 102.434, 21.971, 101.050, 22.183, 100.540);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans13);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans14 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A horizontal lens on y = 115.721 between x 34.833 and 37.363, bulging downward to y
        // 115.932. It matches the bottom of the tri29 inner contour and of the tri34 fill.
        tri9:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(34.833, 115.7210);
            path.curveTo(35.677002, 115.721, 36.520, 115.721, 37.3630, 115.721);
            path.curveTo(36.813, 115.9320, 35.385, 115.932, 34.833, 115.721);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans14);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans15 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A thin diagonal lens between (18.134, 11.854) and (19.399, 10.589). The two curves pass
        // through control points on opposite sides of that diagonal. These two points are a joint
        // in the tri22 outer contour, and each block down to tri21 follows the same pattern at a
        // joint of one larger contour.
        tri10:
        {
            Paint fillPaint = new Color(167, 203, 235, 255);
            path = new GeneralPath();
            path.moveTo(18.134, 11.854);
            path.curveTo(18.502, 11.379, 18.925001, 10.9580, 19.3990, 10.589);
            path.curveTo(19.030, 11.063, 18.608, 11.484, 18.134, 11.854);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans15);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans16 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (18.134, 37.029) and (19.399, 38.295), which is a joint on the
        // lower left of the tri22 outer contour.
        tri11:
        {
            Paint fillPaint = new Color(167, 203, 235, 255);
            path = new GeneralPath();
            path.moveTo(18.134, 37.029);
            path.curveTo(18.609001, 37.398, 19.03, 37.8190, 19.399, 38.295);
            path.curveTo(18.924, 37.926, 18.502, 37.504, 18.134, 37.029);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans16);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans17 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (115.929, 38.801) and (117.574, 40.445), which is a joint on the
        // upper right of the tri23 outer contour.
        tri12:
        {
            Paint fillPaint = new Color(217, 222, 237, 255);
            path = new GeneralPath();
            path.moveTo(115.929, 38.801);
            path.curveTo(116.531, 39.295, 117.078, 39.843, 117.574, 40.445);
            path.curveTo(116.973, 39.951, 116.425, 39.401, 115.929, 38.801);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans17);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans18 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (72.156, 40.318) and (73.546, 38.926). These points are the last
        // joint and the start point of the tri23 outer contour.
        tri13:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(72.156, 40.318);
            path.curveTo(72.564995, 39.802002, 73.03, 39.338, 73.546, 38.926003);
            path.curveTo(73.136, 39.443, 72.673, 39.908, 72.156, 40.318);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans18);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans19 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (71.902, 82.448) and (73.925, 84.473), which is a joint on the
        // lower left of the tri23 outer contour.
        tri14:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(71.902, 82.4480);
            path.curveTo(72.631, 83.0700, 73.305, 83.744995, 73.925, 84.473000);
            path.curveTo(73.198, 83.851, 72.525, 83.176, 71.902, 82.448);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans19);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans20 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (115.929, 84.22) and (117.448, 82.701), which is a joint on the
        // lower right of the tri23 outer contour.
        tri15:
        {
            Paint fillPaint = new Color(167, 203, 235, 255);
            path = new GeneralPath();
            path.moveTo(115.929, 84.220000);
            path.curveTo(116.383, 83.660000, 116.888000, 83.156, 117.448000, 82.701004);
            path.curveTo(116.993, 83.261, 116.488, 83.766, 115.929, 84.220);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans20);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans21 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (47.485, 115.848) and (49.382, 113.95), which is a joint on the
        // lower right of the tri29 outer contour.
        tri16:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(47.485, 115.848000);
            path.curveTo(48.064, 115.163, 48.697002, 114.531, 49.382000, 113.950000);
            path.curveTo(48.803, 114.6350, 48.170, 115.269, 47.485, 115.848);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans21);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans22 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (12.566, 80.804) and (14.212, 79.159), which is a joint on the
        // tri24 contour.
        tri17:
        {
            Paint fillPaint = new Color(217, 222, 237, 255);
            path = new GeneralPath();
            path.moveTo(12.566, 80.804000);
            path.curveTo(13.062, 80.202, 13.610, 79.654000, 14.2120, 79.159004);
            path.curveTo(13.716, 79.759, 13.168, 80.308, 12.566, 80.804);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans22);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans23 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (86.071, 25.011) and (88.981, 27.92). It matches the segment of
        // the tri37 contour that joins the same two points.
        tri18:
        {
            Paint fillPaint = new Color(217, 222, 237, 255);
            path = new GeneralPath();
            path.moveTo(86.071, 25.0110);
            path.curveTo(87.093, 25.9280, 88.0639950, 26.8990, 88.9810, 27.9200);
            path.curveTo(87.959, 27.0030, 86.988, 26.0330, 86.071, 25.011);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans23);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans24 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Lens between (53.431, 21.848) and (54.823, 22.48). Its control points are the same as
        // those of the closing segment of the tri37 contour.
        tri19:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(53.431, 21.848000);
            path.curveTo(53.348, 22.607000, 54.445, 22.1850000, 54.822998, 22.480);
            path.curveTo(54.206, 22.4220000, 53.198, 22.755000, 53.431, 21.848);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans24);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans25 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (42.677, 18.559) and (43.942, 19.824), which is a joint on the
        // tri22 inner contour that the tri31 fill repeats.
        tri20:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();

            path.moveTo(42.677, 18.559);

            path.curveTo(43.151997, 18.928000, 43.572998, 19.349000, 43.941998, 19.824000);
            path.curveTo(43.468000, 19.4550, 43.0460000, 19.0340000, 42.6770, 18.559);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans25);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans26 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal lens between (112.893, 52.084) and (114.159, 53.349), which is a joint on the
        // tri23 inner contour that the tri32 fill repeats.
        tri21:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(112.893, 52.08400);
            path.curveTo(113.368000, 52.453000, 113.789000, 52.874000, 114.1590, 53.349000);
            path.curveTo(113.684, 52.9810, 113.262000, 52.55900, 112.8930, 52.084);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans26);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans27 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two closed subpaths filled in one call. The outer contour spans roughly x 13.3 to 50.9
        // and y 5.8 to 43.1. It runs from the top to the right, bottom and left, while the inner
        // contour runs from the top to the left, bottom and right. Their windings therefore cancel
        // inside, and the non-zero rule leaves the inner area unfilled.
        tri22:
        {
            Paint fillPaint = new Color(70, 133, 198, 255);
            path = new GeneralPath();
            // The outer contour passes through the end points of the tri2, tri10 and tri11 lenses
            // drawn earlier. Those points are the joints between its long curves and its short
            // straight or diagonal pieces.
            path.moveTo(33.947, 5.781000);
            path.curveTo(43.276, 7.157, 50.893997, 14.454, 50.648, 24.757);
            path.curveTo(50.41, 34.703, 42.628998, 42.486, 33.440998, 43.101997);
            path.curveTo(27.029999, 43.531998, 22.775997, 41.101997, 19.398998, 38.295);
            path.curveTo(19.029999, 37.818996, 18.607998, 37.398, 18.133999, 37.029);
            path.curveTo(15.662999, 34.019, 13.550999, 30.647999, 13.325998, 25.389);
            path.curveTo(13.325998, 24.757, 13.325998, 24.124, 13.325998, 23.492);
            path.curveTo(13.560998, 18.245, 15.645998, 14.847, 18.133999, 11.853001);
            path.curveTo(18.609, 11.484, 19.029999, 11.062, 19.398998, 10.588);
            path.curveTo(22.145998, 8.189, 25.504997, 6.4040003, 30.025997, 5.781);
            path.curveTo(31.334, 5.781, 32.642, 5.781, 33.947, 5.781);
            path.closePath();

            // Starts the inner contour, which is the outline that tri31 later fills in another
            // color. Reversing the direction of this subpath would make the windings add up, and
            // the hole would fill in.
            path.moveTo(34.328, 15.9020);
            path.curveTo(28.717, 16.571001, 24.696999, 20.350, 24.079998, 25.644001);
            path.curveTo(22.726997, 37.249, 36.467, 41.977, 43.309998, 35.1320);
            path.curveTo(46.694996, 31.748, 48.071, 23.663, 43.941998, 19.824001);
            path.curveTo(43.572998, 19.349, 43.150997, 18.928001, 42.677, 18.559002);
            path.curveTo(41.049, 17.148003, 38.623997, 15.868002, 35.970997, 15.902002);
            path.curveTo(35.713, 15.691, 34.587, 15.691, 34.328, 15.902);
            path.closePath();
            g.setPaint(fillPaint);
            // One fill covers both subpaths at once. Splitting them into separate fills would
            // paint the inner area as well.
            g.fill(path);
        }
        g.setTransform(trans27);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans28 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Same structure as the tri22 block: an outer contour spanning about x 63.8 to 125.7 and y
        // 30.6 to 92.4, plus an inner contour traced in the opposite direction, so the non-zero
        // rule leaves a hole that tri32 later fills.
        tri23:
        {
            Paint fillPaint = new Color(70, 133, 198, 255);
            path = new GeneralPath();
            path.moveTo(73.546, 38.926000);
            path.curveTo(78.044000, 34.9460, 84.20599, 31.077, 92.271996, 30.575998);
            path.curveTo(102.849000, 29.919998, 110.493000, 33.963997, 115.92899, 38.8010);
            path.curveTo(116.4249950, 39.400997, 116.97299, 39.949997, 117.57399, 40.445);
            path.curveTo(121.72899, 45.400, 125.21799, 51.0200000, 125.67199, 59.67500);
            // A straight stretch on x ≈ 125.672 from y 59.675 to 63.47. The narrow tri33 rectangle
            // drawn later runs along this edge.
            path.curveTo(125.67199, 60.940000, 125.67199, 62.204998, 125.67199, 63.470000);
            path.curveTo(125.15899, 72.109, 121.70299, 77.80500, 117.44799, 82.700);
            path.curveTo(116.88799, 83.154, 116.38399, 83.659, 115.92899, 84.218994);
            path.curveTo(110.94399, 88.55299, 105.10099, 92.03099, 96.19199, 92.44199);
            path.curveTo(95.22299, 92.44199, 94.25399, 92.44199, 93.284, 92.44199);
            path.curveTo(84.57000, 92.0470, 78.832, 88.6769940, 73.926994, 84.47299);
            path.curveTo(73.30699, 83.743996, 72.631996, 83.06999, 71.90399, 82.44799);
            path.curveTo(67.551994, 77.43699, 64.13999, 71.48799, 63.80799, 62.457993);
            path.curveTo(63.80799, 61.825993, 63.80799, 61.192993, 63.80799, 60.560993);
            path.curveTo(64.16199, 51.384995, 67.67199, 45.363995, 72.15799, 40.317993);
            path.curveTo(72.673000, 39.9080, 73.136000, 39.443, 73.5460, 38.926);
            path.closePath();

            // The inner contour runs from the upper right to the top, left, bottom and right,
            // which is opposite to the outer contour's direction.
            path.moveTo(112.893, 52.084000);
            path.curveTo(107.8750000, 46.910000, 98.259995, 45.972, 91.8920, 49.175);
            path.curveTo(86.561, 51.854000, 82.103000, 57.642998, 81.6440, 64.482);
            path.curveTo(80.795, 77.131004, 91.043000, 85.386000, 101.886000, 84.598000);
            path.curveTo(107.229004, 84.209, 110.930, 81.6860000, 113.906006, 78.652000);
            path.curveTo(116.80601, 75.6930000, 119.102005, 71.38100, 119.0920, 65.875);
            path.curveTo(119.0830, 60.6460000, 116.715004, 56.195000, 114.159004, 53.349000);
            path.curveTo(113.789000, 52.875000, 113.367, 52.454000, 112.8930, 52.084);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans28);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans29 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A single closed contour. It passes through the end points of the tri3 and tri17 lenses
        // and of the tri25 to tri28 shapes, and it shares one color with thin16 and tri37.
        tri24:
        {
            Paint fillPaint = new Color(28, 75, 122, 255);
            path = new GeneralPath();
            // Starts at (3.206, 58.031). The contour later runs straight down x = 3.079 from y
            // 63.344 to 59.675, and tri25 and tri28 sit at either end of that straight stretch.
            path.moveTo(3.206000, 58.0310);
            path.curveTo(4.064, 47.588997, 7.352, 39.573997, 12.188001, 33.107);
            path.curveTo(13.56, 36.837997, 16.222, 39.28, 18.767, 41.836998);
            path.curveTo(16.128, 46.369, 14.139, 51.547997, 13.58, 58.157997);
            path.curveTo(13.291, 58.332996, 13.533, 59.038, 13.453, 59.422997);
            path.curveTo(13.453, 59.716995, 13.453, 60.012997, 13.453, 60.309);
            path.curveTo(13.243, 60.816998, 13.243, 62.203, 13.453, 62.711998);
            path.curveTo(13.453, 63.005997, 13.453, 63.302998, 13.453, 63.598);
            path.curveTo(13.533000, 63.9820000, 13.291000, 64.686, 13.580000, 64.8630);
            path.curveTo(13.898, 69.604996, 15.158, 73.404, 16.616, 77.007996);
            path.curveTo(15.914999, 77.826, 14.914999, 78.343994, 14.212999, 79.159);
            path.curveTo(13.610999, 79.653, 13.063, 80.201996, 12.566999, 80.80399);
            path.curveTo(11.23, 82.121994, 10.216999, 83.76699, 9.151999, 85.357994);
            path.curveTo(6.064, 79.6740, 3.816, 73.15, 3.206, 64.99);
            path.curveTo(3.124, 64.479996, 3.3700001, 63.643997, 3.079, 63.343998);
            path.curveTo(3.0790000, 62.121, 3.079000, 60.898, 3.0790000, 59.675);
            path.curveTo(3.3690000, 59.376000, 3.124000, 58.540000, 3.2060, 58.031);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans29);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans30 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Drawn after tri24, so it lies on top of it. The shape is a small corner piece with its
        // right angle at (3.079, 58.031), bounded by the curve from tri24's last segment and by
        // two straight sides.
        tri25:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(3.2060000, 58.0310);
            path.curveTo(3.124000, 58.5399970, 3.3700001, 59.37700, 3.0790000, 59.6760);
            path.curveTo(3.079000, 59.1270, 3.0790000, 58.5790, 3.0790000, 58.0310);
            path.curveTo(3.121000, 58.0310, 3.1630000, 58.0310, 3.2060000, 58.0310);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans30);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans31 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A lens between (13.58, 58.158) and (13.453, 59.423). It repeats, in the reverse
        // direction, the tri24 segment through the same points.
        tri26:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(13.58, 58.158);
            path.curveTo(13.500, 58.542, 13.742000, 59.248000, 13.4530, 59.423);
            path.curveTo(13.532, 59.038, 13.291, 58.333000, 13.580, 58.158);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans31);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans32 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The counterpart to the tri26 shape lower down, between (13.453, 63.598) and (13.58,
        // 64.863). It repeats the matching tri24 segment.
        tri27:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(13.453, 63.598);
            path.curveTo(13.742, 63.773, 13.500000, 64.478, 13.580000, 64.8630);
            path.curveTo(13.291, 64.687, 13.5320000, 63.982, 13.4530000, 63.598);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans32);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans33 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A corner piece like tri25, at the other end of tri24's straight stretch on x = 3.079,
        // with its right angle at (3.079, 64.991).
        tri28:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(3.079, 63.3450000);
            path.curveTo(3.3700000, 63.6440, 3.1240000, 64.481, 3.206, 64.991005);
            path.curveTo(3.164, 64.991005, 3.122, 64.991005, 3.079, 64.991005);
            path.curveTo(3.079000, 64.4400, 3.0790000, 63.8930, 3.0790000, 63.3450);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans33);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans34 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A third ring with the same layout as tri22 and tri23. The outer contour spans about x
        // 8.8 to 55.2 and y 75.2 to 121.7. The inner contour is traced in the opposite direction,
        // so its area stays unfilled until tri34 covers it.
        tri29:
        {
            Paint fillPaint = new Color(70, 133, 198, 255);
            path = new GeneralPath();
            path.moveTo(32.936, 75.237);
            path.curveTo(39.707, 75.540, 44.887000, 78.331000, 48.498000, 81.9430);
            path.curveTo(52.125000, 85.568000, 54.928, 90.797000, 55.204002, 97.62900);
            path.curveTo(55.204002, 98.178000, 55.204002, 98.727000, 55.204002, 99.275);
            path.curveTo(55.025000, 105.927, 52.477000, 110.212006, 49.384003, 113.949005);
            path.curveTo(48.698, 114.53001, 48.06600, 115.163, 47.487003, 115.84701);
            path.curveTo(43.888004, 118.82701, 39.801003, 121.31901, 33.570004, 121.66701);
            path.curveTo(32.516003, 121.66701, 31.461004, 121.66701, 30.407003, 121.66701);
            path.curveTo(17.635002, 120.05801, 10.473003, 112.839005, 8.772003, 100.158005);
            path.curveTo(8.772003, 99.062004, 8.772003, 97.967, 8.772003, 96.869);
            path.curveTo(10.378, 84.0, 17.955000, 76.499, 31.039000, 75.2370);
            path.curveTo(31.67, 75.2370, 32.30300, 75.237, 32.936000, 75.237);
            path.closePath();

            // The inner contour starts at the bottom and runs through the upper right to the left,
            // which is opposite to the outer contour's direction, so the two windings cancel
            // inside.
            path.moveTo(37.36400, 115.7210);
            path.curveTo(50.065998, 114.972, 54.916, 98.14, 44.574997, 90.4180);
            path.curveTo(35.506996, 83.647, 22.613997, 90.153, 22.182997, 100.5400);
            path.curveTo(21.970997, 101.05, 21.970997, 102.434, 22.182997, 102.9430);
            path.curveTo(23.180996, 110.422, 27.433996, 114.644, 34.832996, 115.7200);
            path.curveTo(35.385, 115.9320, 36.813000, 115.9320, 37.364, 115.7210);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans34);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans35 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A single contour in the same color as tri24 and tri37. Because it is filled after tri29,
        // it covers tri29 wherever the two overlap.
        thin16:
        {
            Paint fillPaint = new Color(28, 75, 122, 255);
            path = new GeneralPath();
            path.moveTo(88.72800, 94.9730);
            path.curveTo(88.909996, 95.322, 88.18, 95.903, 87.716995, 96.366);
            path.curveTo(80.051994, 104.03, 69.774994, 109.886, 55.328995, 110.91499);
            path.curveTo(55.226994, 110.23399, 55.891994, 109.52699, 56.213993, 108.76399);
            path.curveTo(57.217995, 106.385994, 57.98699, 103.44699, 58.110992, 100.15999);
            path.curveTo(66.60399, 99.080986, 72.67299, 95.57699, 77.97499, 91.305984);
            path.curveTo(78.00299, 91.14398, 78.35099, 91.139984, 78.35399, 91.305984);
            path.curveTo(81.442, 92.897, 84.759, 94.261, 88.728, 94.973);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans35);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans36 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A horizontal lens on y = 12.106 between x 50.141 and 55.076, bulging up to y 11.895. The
        // tri37 contour drawn later runs straight along the same segment.
        tri30:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(50.141, 12.1060);
            path.curveTo(51.492, 11.894999500, 53.725000, 11.894999500, 55.076000, 12.1060);
            path.curveTo(53.431, 12.106, 51.786, 12.106, 50.141, 12.106);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans36);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans37 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Fills the outline of the tri22 inner contour, using the same points in reverse order.
        // Because it is painted after tri22, this lighter color occupies the area that tri22's
        // winding left empty.
        tri31:
        {
            Paint fillPaint = new Color(167, 203, 235, 255);
            path = new GeneralPath();
            path.moveTo(43.942, 19.824000);
            path.curveTo(48.070, 23.663000, 46.695, 31.748000, 43.310000, 35.1320);
            path.curveTo(36.467003, 41.977, 22.727001, 37.250, 24.080002, 25.6440010);
            path.curveTo(24.696001, 20.350, 28.717003, 16.5720020, 34.328003, 15.9020010);
            path.curveTo(34.876003, 15.902001, 35.424004, 15.902001, 35.972004, 15.9020010);
            path.curveTo(38.624004, 15.868001, 41.050003, 17.14900200, 42.678005, 18.5590020);
            path.curveTo(43.046, 19.034, 43.468000, 19.4550, 43.942, 19.824000);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans37);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans38 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Fills the tri23 inner outline in reverse order, covering the area that tri23 left empty.
        tri32:
        {
            Paint fillPaint = new Color(167, 203, 235, 255);
            path = new GeneralPath();
            path.moveTo(114.158, 53.349000);
            path.curveTo(116.714, 56.195, 119.082000, 60.646, 119.090996, 65.875);
            path.curveTo(119.102, 71.381, 116.80599, 75.69300, 113.905000, 78.6520);
            path.curveTo(110.929, 81.686, 107.228, 84.210, 101.884995, 84.598);
            path.curveTo(91.04199, 85.386, 80.79399, 77.1310000, 81.64299, 64.482);
            path.curveTo(82.10199, 57.6430000, 86.55999, 51.854004, 91.89099, 49.175003);
            path.curveTo(98.25899, 45.972004, 107.87399, 46.910004, 112.89199, 52.084003);
            path.curveTo(113.262, 52.5590000, 113.6840000, 52.9810000, 114.158, 53.3490000);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans38);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans39 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A thin rectangle 0.126 wide (x 125.671 to 125.797) and 3.795 tall (y 59.676 to 63.471),
        // built from straight curveTo segments. It lies along tri23's straight right edge.
        tri33:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(125.797, 59.6760);
            path.curveTo(125.797, 60.940998, 125.797, 62.205997, 125.797, 63.471);
            path.curveTo(125.755, 63.471, 125.712, 63.471, 125.671, 63.471);
            path.curveTo(125.671, 62.206, 125.671, 60.941, 125.671, 59.676003);
            path.curveTo(125.712, 59.676, 125.755, 59.676, 125.797, 59.676);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans39);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans40 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Fills the tri29 inner outline, which runs from (22.183, 100.54) around through (37.364,
        // 115.721), covering the area that tri29 left empty.
        tri34:
        {
            Paint fillPaint = new Color(167, 203, 235, 255);
            path = new GeneralPath();
            path.moveTo(22.183, 100.540);
            path.curveTo(22.614000, 90.153, 35.507, 83.647000, 44.575000, 90.4180);
            path.curveTo(54.915000, 98.140, 50.065002, 114.972, 37.364002, 115.7210);
            path.curveTo(36.520000, 115.721, 35.677002, 115.721, 34.834003, 115.7210);
            path.curveTo(27.435003, 114.6450040, 23.181004, 110.422, 22.184004, 102.9440);
            path.curveTo(22.183, 102.1420000, 22.183000, 101.342, 22.183000, 100.540);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans40);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans41 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A vertical lens on x = 8.771 between y 96.87 and 100.159, bulging left to x 8.562. It
        // lies along the straight left stretch of the tri29 outer contour.
        tri35:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(8.771, 96.87000);
            path.curveTo(8.771, 97.96800, 8.771, 99.063000, 8.771, 100.159004);
            path.curveTo(8.562, 99.357, 8.562, 97.67400, 8.771, 96.87000);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans41);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans42 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // A thin rectangle 3.163 wide (x 30.406 to 33.569) and 0.126 tall (y 121.668 to 121.794).
        // It lies along the straight bottom stretch of the tri29 outer contour.
        tri36:
        {
            Paint fillPaint = new Color(124, 159, 205, 255);
            path = new GeneralPath();
            path.moveTo(30.406, 121.66800);
            path.curveTo(31.460001, 121.6680, 32.515, 121.6680, 33.569, 121.6680000);
            path.curveTo(33.569, 121.709, 33.569, 121.7520000, 33.569, 121.794);
            path.curveTo(32.515, 121.794, 31.460001, 121.794, 30.406, 121.794);
            path.curveTo(30.406, 121.752, 30.406, 121.7090000, 30.406, 121.668000);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans42);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                (float) (1.0f * origAlpha)));
        AffineTransform trans43 = g.getTransform();
        g.transform(
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The last and topmost fill, a single contour. It passes through the end points of the
        // tri18, tri19 and tri30 lenses, so those earlier shapes sit beneath its edges.
        tri37:
        {
            Paint fillPaint = new Color(28, 75, 122, 255);
            path = new GeneralPath();
            path.moveTo(53.431, 21.8480);
            path.curveTo(53.085000, 17.850, 51.307, 14.610000, 49.889, 12.1060);
            path.curveTo(49.974, 12.106, 50.058000, 12.1060, 50.141000, 12.1060);
            path.curveTo(51.786000, 12.106, 53.431, 12.106, 55.076000, 12.1060);
            path.curveTo(68.923004, 12.892, 78.177, 18.272999, 86.071, 25.010);
            path.curveTo(86.9880, 26.032000, 87.9590000, 27.002, 88.9810, 27.919);
            path.curveTo(85.036000, 28.866001, 81.354004, 30.076, 78.2260060, 31.841);
            path.curveTo(72.0980100, 27.048000, 65.1260100, 23.098, 54.8220060, 22.4800);
            path.curveTo(54.444000, 22.1850000, 53.347, 22.6070000, 53.4310000, 21.848);
            path.closePath();
            g.setPaint(fillPaint);
            g.fill(path);
        }
        g.setTransform(trans43);


        // Each setTransform replaces the whole matrix. The result after these calls is therefore
        // the one from the last call, with trans, which is g's transform on entry.
        g.setTransform(trans4);
        g.setTransform(trans3);
        g.setTransform(trans2);
        g.setTransform(trans1);
        // From here, g has its entry transform back. The composite stays at the last SRC_OVER
        // value set, and the paint stays at the last fill color.
        g.setTransform(trans);
        // GRAPHICS RESTORE END


    }

    /**
     * paintIcon translates by minus this value, so drawing x = 4 becomes the icon's left edge.
     * Together with getOrigWidth, the fitted span runs from x 4 to 127.
     */
    public static int getOrigX() {
        return 4;
    }

    /**
     * paintIcon translates by minus this value, so drawing y = 6 becomes the icon's top edge.
     * Together with getOrigHeight, the fitted span runs from y 6 to 123.
     */
    public static int getOrigY() {
        return 6;
    }

    /**
     * Serves both as the initial icon width and as the divisor for the horizontal scale in
     * paintIcon. Changing it alone rescales every icon.
     */
    public static int getOrigWidth() {
        return 123;
    }

    /**
     * Serves both as the initial icon height and as the divisor for the vertical scale in
     * paintIcon.
     */
    public static int getOrigHeight() {
        return 117;
    }

    /**
     * Returns 117 until setDimension runs, and the last height set after that.
     */
    @Override
    public int getIconHeight() {
        return this.height;
    }

    /**
     * Returns 123 until setDimension runs, and the last width set after that.
     */
    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Copies both values without checking them. A zero width or height gives paintIcon a scale of
     * 0, so nothing shows, and a null Dimension throws NullPointerException.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * A drawing point p lands at (x, y) + coef × (p − (4, 6)). For a 32 by 32 size, coef =
     * min(32/123, 32/117) = min(0.2602, 0.2735) = 0.2602. The point (125.797, 63.471) then lands
     * near (x + 31.69, y + 14.95).
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The transform, hint and composite changes below go to this copy, which is disposed at
        // the end, so the component's Graphics is left unchanged. The cast requires the passed
        // Graphics to yield a Graphics2D; otherwise it throws ClassCastException.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing lets the sub-unit lenses and the thin rectangles blend into neighboring
        // fills instead of snapping to whole pixels.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Both ratios use floating-point division. Integer division would truncate any size
        // smaller than the drawing to a scale of 0.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the aspect ratio, so the image is never stretched. The
        // spare room is left at the bottom or right rather than centered: at 32 by 32, the height
        // uses 117 × 0.2602 ≈ 30.4 pixels.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so this offset is in drawing units: it shifts by 4 and 6
        // drawing units, not pixels.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint reads this copy's composite to pick origAlpha, so an SRC_OVER alpha the caller set
        // on g carries over to the icon.
        paint(g2d);
        // Releases the copy created above. Without this call, each repaint would leave one
        // Graphics object waiting for garbage collection.
        g2d.dispose();
    }
}
