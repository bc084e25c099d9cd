/*
 * Paints a fixed vector picture through Java2D and offers it as a Flamingo ResizableIcon that can
 * be shown at any requested size. The static paint method draws every shape in its own coordinate
 * space, layering fills and strokes in a set order. It nests transform snapshots so each group of
 * shapes returns to its parent transform when it ends. Four static getters give the origin and
 * size of that space. An instance stores a target width and height, changed through setDimension,
 * and paintIcon scales the drawing uniformly to fit them before calling paint on a copy of the
 * caller's Graphics.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Resizable graph icon drawn with Java2D.
 */
public class ws_graph implements ResizableIcon {


    /**
     * Paints the icon in its original coordinate space.
     *
     * @param g the graphics object used for rendering.
     */
    public static void paint(Graphics2D g) {
        // The three locals are reused by every layer below; each layer overwrites shape and paint
        // before using them, and stroke is read only by the two draw calls that set it just
        // before.
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;

        // origAlpha scales every composite set later, so a caller painting with SRC_OVER at alpha
        // 0.5 gets the whole picture at half opacity; with any other composite the value stays 1.0
        // and the layers are drawn fully opaque.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) (origComposite);
            // Only the SRC_OVER rule passes its alpha on; a composite with another rule, say SRC
            // at 0.3, is ignored here and replaced by opaque SRC_OVER below.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // saveTransform0 holds the caller's transform on entry, and restoring it at the end puts
        // the transform back as found. Each later saveTransformN is taken just before a group
        // changes the transform and restored when that group ends, so the snapshots nest like a
        // stack.
        AffineTransform saveTransform0 = g.getTransform();
        // Every group sets a fresh SRC_OVER instance at 1.0 times origAlpha, so all layers share
        // one opacity and these repeated calls all produce the same composite.
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform1 = g.getTransform();
        // Shifts the whole picture by 16 in x and y; every later group except the rotated bar
        // inherits exactly this offset once the flip further down has been undone.
        g.transform(new AffineTransform(1, 0, 0, 1, 16, 16));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform2 = g.getTransform();
        // Multiplying by the identity matrix leaves the transform unchanged, so this and the other
        // identity steps only add a level to the save and restore nesting.
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform3 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform4 = g.getTransform();
        // Flips the y axis for the first two layers only. Together with the shift by -96 that
        // follows and the outer shift by 16, a point (x, y) lands at (x + 16, 112 - y); for
        // example y = -15.044 maps to 127.044 and y = 111.044 maps to 0.956.
        g.transform(new AffineTransform(1, 0, 0, -1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform5 = g.getTransform();
        // This shift is applied inside the flip, so it is read in flipped units: a point at y = 96
        // ends up at y = 16, the same row as the outer shift.
        g.transform(new AffineTransform(1, 0, 0, 1, 0, -96));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform6 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform7 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform8 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The gradient carries its own transform, moving its end points by (-242, 364): the start
        // (231.285, -374.715) becomes about (-10.71, -10.71) and the end (348.714, -257.286) about
        // (106.71, 106.71), a diagonal across the shape below. Both ends use the same grey with
        // white at the middle stop 0.4908, and NO_CYCLE extends the end colours beyond that span.
        // LinearGradientPaint needs the eight fractions strictly increasing within 0 to 1 and one
        // colour per fraction, or it throws IllegalArgumentException.
        paint = new LinearGradientPaint(
                new Point2D.Double(231.2852020263672, -374.7148132324219),
                new Point2D.Double(348.7138977050781, -257.2861022949219),
                new float[]{0.0f, 0.1979f, 0.3794f, 0.4908f, 0.6011f, 0.753f, 0.9283f, 1.0f},
                new Color[]{new Color(188, 190, 192, 255),
                        new Color(222, 223, 224, 255),
                        new Color(246, 246, 247, 255),
                        new Color(255, 255, 255, 255),
                        new Color(249, 249, 249, 255),
                        new Color(231, 232, 232, 255),
                        new Color(202, 204, 205, 255),
                        new Color(188, 190, 192, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1, 0, 0, 1, -242f, 364f));
        // Octagon spanning x -7.074 to 103.074 and y -15.044 to 111.044 with corners cut back by
        // about 0.69 units; after the flip it covers roughly x 8.93 to 119.07 and y 0.96 to 127.04
        // in the outer space.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(-6.385, -15.044);
        ((GeneralPath) shape).lineTo(-7.074, -14.354);
        ((GeneralPath) shape).lineTo(-7.074, 110.354);
        ((GeneralPath) shape).lineTo(-6.385, 111.044);
        ((GeneralPath) shape).lineTo(102.383, 111.044);
        ((GeneralPath) shape).lineTo(103.074, 110.354);
        ((GeneralPath) shape).lineTo(103.074, -14.354);
        ((GeneralPath) shape).lineTo(102.383, -15.044);
        ((GeneralPath) shape).closePath();
        // The paint must be set right before the fill; otherwise the shape is filled with whatever
        // paint g held before.
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform8);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform9 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // Two subpaths form the black border: the inner rectangle and the outer octagon wind in
        // opposite directions, so under GeneralPath's default non-zero winding rule only the band
        // between them, about 1.38 units wide along each side, is filled and the gradient inside
        // stays visible.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(102.383, 110.354);
        ((GeneralPath) shape).lineTo(102.383, -14.354);
        ((GeneralPath) shape).lineTo(-6.385, -14.354);
        ((GeneralPath) shape).lineTo(-6.385, 110.354004);
        ((GeneralPath) shape).lineTo(102.383, 110.354004);
        ((GeneralPath) shape).moveTo(102.383, 111.732);
        ((GeneralPath) shape).lineTo(-6.385, 111.732);
        ((GeneralPath) shape).lineTo(-7.762, 110.354004);
        ((GeneralPath) shape).lineTo(-7.762, -14.354);
        ((GeneralPath) shape).lineTo(-6.385, -15.733);
        ((GeneralPath) shape).lineTo(102.382996, -15.733);
        ((GeneralPath) shape).lineTo(103.76199, -14.354);
        ((GeneralPath) shape).lineTo(103.76199, 110.354004);
        ((GeneralPath) shape).lineTo(102.383, 111.732);
        ((GeneralPath) shape).lineTo(102.383, 111.732);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restoring saveTransform9, 7 and 6 in turn all yield the same matrix, because only
        // identity steps were applied after saveTransform6 was taken; the flip and the -96 shift
        // are still in force here.
        g.setTransform(saveTransform9);
        g.setTransform(saveTransform7);
        g.setTransform(saveTransform6);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform10 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Opens and closes a group that draws nothing.
        g.setTransform(saveTransform10);
        // Stepping back through saveTransform5, 4 and 3 removes the -96 shift and then the flip,
        // leaving only the outer 16-unit shift for the layers that follow.
        g.setTransform(saveTransform5);
        g.setTransform(saveTransform4);
        g.setTransform(saveTransform3);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform11 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform12 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Pale rectangle from (-0.744, 8.914), 95.367 wide and 87.747 tall, so it ends near
        // (94.623, 96.661); its bottom edge matches the base line of the polyline drawn next.
        paint = new Color(228, 238, 188, 255);
        shape = new Rectangle2D.Double(-0.7440000176429749,
                8.913999557495117,
                95.36699676513672,
                87.74700164794922);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(35, 31, 32, 255);
        // Stroke 2.5876 units wide with butt caps, mitre joins, mitre limit 10 and no dash
        // pattern; a stroke is centred on the outline, so about 1.29 units fall outside the
        // rectangle.
        stroke = new BasicStroke(2.5876f,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER,
                10,
                null,
                0);
        // The same rectangle is rebuilt for the outline; filling first and drawing second keeps
        // the dark border on top of the pale fill.
        shape = new Rectangle2D.Double(-0.7440000176429749,
                8.913999557495117,
                95.36699676513672,
                87.74700164794922);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(saveTransform12);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform13 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 173, 238, 255);
        // Open polyline from (31.695, 96.661) through four inner points to (94.129, 96.661). fill
        // treats an open path as closed, so the blue area is bounded by the straight edge back
        // along y = 96.661, the bottom of the pale rectangle.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(31.695, 96.661);
        ((GeneralPath) shape).lineTo(50.223, 52.791);
        ((GeneralPath) shape).lineTo(53.65, 83.217);
        ((GeneralPath) shape).lineTo(72.861, 23.069);
        ((GeneralPath) shape).lineTo(81.096, 87.459);
        ((GeneralPath) shape).lineTo(94.129, 96.661);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(35, 31, 32, 255);
        stroke = new BasicStroke(2.5876f,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_MITER,
                10,
                null,
                0);
        // The outline repeats the same point list, but draw does not close an open path, so the
        // edge along y = 96.661 gets no dark stroke; only the five segments are outlined.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(31.695, 96.661);
        ((GeneralPath) shape).lineTo(50.223, 52.791);
        ((GeneralPath) shape).lineTo(53.65, 83.217);
        ((GeneralPath) shape).lineTo(72.861, 23.069);
        ((GeneralPath) shape).lineTo(81.096, 87.459);
        ((GeneralPath) shape).lineTo(94.129, 96.661);
        g.setPaint(paint);
        g.setStroke(stroke);
        // The stroke stays set on g after this; every later layer only fills, so it has no effect
        // on them.
        g.draw(shape);
        g.setTransform(saveTransform13);
        // Back to the outer 16-unit shift; the next three groups each draw one rounded tile in
        // three passes: a light base, a dark ring and a thin black ring.
        g.setTransform(saveTransform11);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform14 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform15 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform16 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Rounded rectangle from x -3.029 to 11.639 and y -10.554 to 5.535, with corner curves
        // about 1.1 units across, filled in very light grey as the base of the first tile.
        paint = new Color(242, 242, 242, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(-1.021, 5.535);
        ((GeneralPath) shape).curveTo(-2.128, 5.535, -3.0289998, 4.634, -3.0289998, 3.527);
        ((GeneralPath) shape).lineTo(-3.0289998, -8.547);
        ((GeneralPath) shape).curveTo(-3.0289998, -9.653, -2.1279998, -10.554, -1.0209999, -10.554);
        ((GeneralPath) shape).lineTo(9.631, -10.554);
        ((GeneralPath) shape).curveTo(10.738, -10.554, 11.639, -9.654, 11.639, -8.547);
        ((GeneralPath) shape).lineTo(11.639, 3.527);
        ((GeneralPath) shape).curveTo(11.639, 4.634, 10.738, 5.535, 9.6310005, 5.535);
        ((GeneralPath) shape).lineTo(-1.021, 5.535);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform16);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform17 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(35, 31, 32, 255);
        // Dark ring one unit thick: the inner subpath spans x -2.529 to 11.139 and the outer x
        // -3.529 to 12.139, and they run in opposite directions, so the non-zero rule fills only
        // the band, which straddles the light base's edge by half a unit on each side.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(9.631, -10.054);
        ((GeneralPath) shape).curveTo(10.462999, -10.054, 11.139, -9.379, 11.139, -8.547);
        ((GeneralPath) shape).lineTo(11.139, 3.527);
        ((GeneralPath) shape).curveTo(11.139, 4.36, 10.463, 5.035, 9.631, 5.035);
        ((GeneralPath) shape).lineTo(-1.021, 5.035);
        ((GeneralPath) shape).curveTo(-1.855, 5.035, -2.529, 4.3599997, -2.529, 3.527);
        ((GeneralPath) shape).lineTo(-2.529, -8.547);
        ((GeneralPath) shape).curveTo(-2.529, -9.379, -1.855, -10.054, -1.021, -10.054);
        ((GeneralPath) shape).lineTo(9.631, -10.054);
        ((GeneralPath) shape).moveTo(9.631, -11.054);
        ((GeneralPath) shape).lineTo(-1.021, -11.054);
        ((GeneralPath) shape).curveTo(-2.404, -11.054, -3.5289998, -9.929, -3.5289998, -8.547);
        ((GeneralPath) shape).lineTo(-3.5289998, 3.527);
        ((GeneralPath) shape).curveTo(-3.5289998, 4.91, -2.4039998, 6.035, -1.0209999, 6.035);
        ((GeneralPath) shape).lineTo(9.631, 6.035);
        ((GeneralPath) shape).curveTo(11.014, 6.035, 12.139, 4.91, 12.139, 3.527);
        ((GeneralPath) shape).lineTo(12.139, -8.547);
        ((GeneralPath) shape).curveTo(12.139, -9.929, 11.014, -11.054, 9.631, -11.054);
        ((GeneralPath) shape).lineTo(9.631, -11.054);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform17);
        g.setTransform(saveTransform15);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform18 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // Thinner black ring, about 0.12 units thick (inner edge at y 4.973, outer at 5.096),
        // lying along the inner edge of the dark ring; its two subpaths also wind oppositely so
        // only the band is filled.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(9.631, 5.096);
        ((GeneralPath) shape).lineTo(-1.021, 5.096);
        ((GeneralPath) shape).curveTo(-1.886, 5.096, -2.5900002, 4.393, -2.5900002, 3.5280004);
        ((GeneralPath) shape).lineTo(-2.5900002, -8.547);
        ((GeneralPath) shape).curveTo(-2.5900002, -9.411, -1.8860002, -10.115, -1.0210001, -10.115);
        ((GeneralPath) shape).lineTo(9.631, -10.115);
        ((GeneralPath) shape).curveTo(10.495999, -10.115, 11.198999, -9.410999, 11.198999, -8.547);
        ((GeneralPath) shape).lineTo(11.198999, 3.527);
        ((GeneralPath) shape).curveTo(11.199, 4.393, 10.496, 5.096, 9.631, 5.096);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(-1.021, -9.993);
        ((GeneralPath) shape).curveTo(-1.82, -9.993, -2.468, -9.344, -2.468, -8.547);
        ((GeneralPath) shape).lineTo(-2.468, 3.527);
        ((GeneralPath) shape).curveTo(-2.468, 4.324, -1.8199999, 4.973, -1.0209999, 4.973);
        ((GeneralPath) shape).lineTo(9.631, 4.973);
        ((GeneralPath) shape).curveTo(10.429, 4.973, 11.077, 4.324, 11.077, 3.527);
        ((GeneralPath) shape).lineTo(11.077, -8.547);
        ((GeneralPath) shape).curveTo(11.077, -9.344, 10.429, -9.993, 9.631, -9.993);
        ((GeneralPath) shape).lineTo(-1.021, -9.993);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform18);
        // Restoring saveTransform14 ends the first tile; the two following groups repeat the same
        // three passes shifted right by about 20.49 and 40.99 units.
        g.setTransform(saveTransform14);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform19 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform20 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform21 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Same shape as the first tile's base, 20.487 units further right (17.458 against -3.029).
        paint = new Color(242, 242, 242, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(19.467, 5.535);
        ((GeneralPath) shape).curveTo(18.359999, 5.535, 17.457998, 4.634, 17.457998, 3.527);
        ((GeneralPath) shape).lineTo(17.457998, -8.547);
        ((GeneralPath) shape).curveTo(17.457998, -9.653, 18.358997, -10.554, 19.467, -10.554);
        ((GeneralPath) shape).lineTo(30.119, -10.554);
        ((GeneralPath) shape).curveTo(31.224998, -10.554, 32.125, -9.654, 32.125, -8.547);
        ((GeneralPath) shape).lineTo(32.125, 3.527);
        ((GeneralPath) shape).curveTo(32.125, 4.634, 31.225, 5.535, 30.119, 5.535);
        ((GeneralPath) shape).lineTo(19.467, 5.535);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform21);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform22 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(35, 31, 32, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(30.119, -10.054);
        ((GeneralPath) shape).curveTo(30.951, -10.054, 31.625, -9.379, 31.625, -8.547);
        ((GeneralPath) shape).lineTo(31.625, 3.527);
        ((GeneralPath) shape).curveTo(31.625, 4.36, 30.951, 5.035, 30.119, 5.035);
        ((GeneralPath) shape).lineTo(19.467, 5.035);
        ((GeneralPath) shape).curveTo(18.633, 5.035, 17.957998, 4.3599997, 17.957998, 3.527);
        ((GeneralPath) shape).lineTo(17.957998, -8.547);
        ((GeneralPath) shape).curveTo(17.957998, -9.379, 18.632998, -10.054, 19.467, -10.054);
        ((GeneralPath) shape).lineTo(30.119, -10.054);
        ((GeneralPath) shape).moveTo(30.119, -11.054);
        ((GeneralPath) shape).lineTo(19.467, -11.054);
        ((GeneralPath) shape).curveTo(18.084, -11.054, 16.957998, -9.929, 16.957998, -8.547);
        ((GeneralPath) shape).lineTo(16.957998, 3.527);
        ((GeneralPath) shape).curveTo(16.957998, 4.91, 18.082998, 6.035, 19.467, 6.035);
        ((GeneralPath) shape).lineTo(30.119, 6.035);
        ((GeneralPath) shape).curveTo(31.501, 6.035, 32.625, 4.91, 32.625, 3.527);
        ((GeneralPath) shape).lineTo(32.625, -8.547);
        ((GeneralPath) shape).curveTo(32.625, -9.929, 31.501, -11.054, 30.119, -11.054);
        ((GeneralPath) shape).lineTo(30.119, -11.054);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform22);
        g.setTransform(saveTransform20);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform23 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(30.119, 5.096);
        ((GeneralPath) shape).lineTo(19.467, 5.096);
        ((GeneralPath) shape).curveTo(18.602, 5.096, 17.897, 4.393, 17.897, 3.5280004);
        ((GeneralPath) shape).lineTo(17.897, -8.547);
        ((GeneralPath) shape).curveTo(17.897, -9.411, 18.602, -10.115, 19.467, -10.115);
        ((GeneralPath) shape).lineTo(30.119, -10.115);
        ((GeneralPath) shape).curveTo(30.983, -10.115, 31.687, -9.410999, 31.687, -8.547);
        ((GeneralPath) shape).lineTo(31.687, 3.527);
        ((GeneralPath) shape).curveTo(31.688, 4.393, 30.983, 5.096, 30.119, 5.096);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(19.467, -9.993);
        ((GeneralPath) shape).curveTo(18.669998, -9.993, 18.019999, -9.344, 18.019999, -8.547);
        ((GeneralPath) shape).lineTo(18.019999, 3.527);
        ((GeneralPath) shape).curveTo(18.019999, 4.324, 18.669998, 4.973, 19.467, 4.973);
        ((GeneralPath) shape).lineTo(30.119, 4.973);
        ((GeneralPath) shape).curveTo(30.916, 4.973, 31.564, 4.324, 31.564, 3.527);
        ((GeneralPath) shape).lineTo(31.564, -8.547);
        ((GeneralPath) shape).curveTo(31.564, -9.344, 30.915998, -9.993, 30.119, -9.993);
        ((GeneralPath) shape).lineTo(19.467, -9.993);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform23);
        g.setTransform(saveTransform19);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform24 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform25 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform26 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Third tile base, 40.99 units right of the first (37.961 against -3.029).
        paint = new Color(242, 242, 242, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(39.967, 5.535);
        ((GeneralPath) shape).curveTo(38.861, 5.535, 37.961, 4.634, 37.961, 3.527);
        ((GeneralPath) shape).lineTo(37.961, -8.547);
        ((GeneralPath) shape).curveTo(37.961, -9.653, 38.861, -10.554, 39.967, -10.554);
        ((GeneralPath) shape).lineTo(50.621, -10.554);
        ((GeneralPath) shape).curveTo(51.726997, -10.554, 52.627, -9.654, 52.627, -8.547);
        ((GeneralPath) shape).lineTo(52.627, 3.527);
        ((GeneralPath) shape).curveTo(52.627, 4.634, 51.728, 5.535, 50.621, 5.535);
        ((GeneralPath) shape).lineTo(39.967, 5.535);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform26);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform27 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(35, 31, 32, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(50.621, -10.054);
        ((GeneralPath) shape).curveTo(51.452, -10.054, 52.127, -9.379, 52.127, -8.547);
        ((GeneralPath) shape).lineTo(52.127, 3.527);
        ((GeneralPath) shape).curveTo(52.127, 4.36, 51.452, 5.035, 50.621, 5.035);
        ((GeneralPath) shape).lineTo(39.967, 5.035);
        ((GeneralPath) shape).curveTo(39.135, 5.035, 38.461, 4.3599997, 38.461, 3.527);
        ((GeneralPath) shape).lineTo(38.461, -8.547);
        ((GeneralPath) shape).curveTo(38.461, -9.379, 39.135, -10.054, 39.967, -10.054);
        ((GeneralPath) shape).lineTo(50.621, -10.054);
        ((GeneralPath) shape).moveTo(50.621, -11.054);
        ((GeneralPath) shape).lineTo(39.967, -11.054);
        ((GeneralPath) shape).curveTo(38.585, -11.054, 37.461, -9.929, 37.461, -8.547);
        ((GeneralPath) shape).lineTo(37.461, 3.527);
        ((GeneralPath) shape).curveTo(37.461, 4.91, 38.585, 6.035, 39.967, 6.035);
        ((GeneralPath) shape).lineTo(50.621, 6.035);
        ((GeneralPath) shape).curveTo(52.003, 6.035, 53.127, 4.91, 53.127, 3.527);
        ((GeneralPath) shape).lineTo(53.127, -8.547);
        ((GeneralPath) shape).curveTo(53.127, -9.929, 52.003, -11.054, 50.621, -11.054);
        ((GeneralPath) shape).lineTo(50.621, -11.054);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform27);
        g.setTransform(saveTransform25);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform28 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(50.621, 5.096);
        ((GeneralPath) shape).lineTo(39.967, 5.096);
        ((GeneralPath) shape).curveTo(39.101997, 5.096, 38.399998, 4.393, 38.399998, 3.5280004);
        ((GeneralPath) shape).lineTo(38.399998, -8.547);
        ((GeneralPath) shape).curveTo(38.399998, -9.411, 39.101997, -10.115, 39.967, -10.115);
        ((GeneralPath) shape).lineTo(50.621, -10.115);
        ((GeneralPath) shape).curveTo(51.483997, -10.115, 52.188, -9.410999, 52.188, -8.547);
        ((GeneralPath) shape).lineTo(52.188, 3.527);
        ((GeneralPath) shape).curveTo(52.188, 4.393, 51.484, 5.096, 50.621, 5.096);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(39.967, -9.993);
        ((GeneralPath) shape).curveTo(39.169, -9.993, 38.522, -9.344, 38.522, -8.547);
        ((GeneralPath) shape).lineTo(38.522, 3.527);
        ((GeneralPath) shape).curveTo(38.522, 4.324, 39.169, 4.973, 39.967, 4.973);
        ((GeneralPath) shape).lineTo(50.621, 4.973);
        ((GeneralPath) shape).curveTo(51.417, 4.973, 52.065998, 4.324, 52.065998, 3.527);
        ((GeneralPath) shape).lineTo(52.065998, -8.547);
        ((GeneralPath) shape).curveTo(52.065998, -9.344, 51.417, -9.993, 50.621, -9.993);
        ((GeneralPath) shape).lineTo(39.967, -9.993);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform28);
        g.setTransform(saveTransform24);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform29 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform30 = g.getTransform();
        // Rotation plus translation with no scaling, since 0.6028 squared plus 0.7979 squared is
        // about 1. A local point (x, y) maps to (0.6028x - 0.7979y + 2.0994, 0.7979x + 0.6028y -
        // 4.4594); the bar's corner (1.977, -1.004) lands near (4.09, -3.49) before the outer
        // shift, and the bar's 7.104-unit length runs along the direction (0.6028, 0.7979).
        g.transform(new AffineTransform(0.6028f, 0.7979f, -0.7979f, 0.6028f, 2.0994f, -4.4594f));
        paint = new Color(0, 0, 0, 255);
        shape = new Rectangle2D.Double(1.9769999980926514,
                -1.003999948501587,
                7.104000091552734,
                1.7649999856948853);
        g.setPaint(paint);
        g.fill(shape);
        // Restoring saveTransform30 removes the rotation before any later layer; without it the
        // triangles below would be drawn rotated too.
        g.setTransform(saveTransform30);
        g.setTransform(saveTransform29);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform31 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform32 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // Solid black triangle drawn in the outer shifted space, not the rotated one.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.664, -6.688);
        ((GeneralPath) shape).lineTo(2.586, -1.1270003);
        ((GeneralPath) shape).lineTo(5.454, -3.1200004);
        ((GeneralPath) shape).lineTo(0.664, -6.688);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform32);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform33 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // Triangular ring: the outer triangle winds one way and the inner triangle (1.846,
        // -5.074), (2.89, -2.056), (4.446, -3.138) the other, so the non-zero rule leaves the
        // inner triangle unfilled.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(2.285, -0.2);
        ((GeneralPath) shape).lineTo(-0.51600003, -8.3029995);
        ((GeneralPath) shape).lineTo(6.4630003, -3.1049995);
        ((GeneralPath) shape).lineTo(2.285, -0.2);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(1.846, -5.074);
        ((GeneralPath) shape).lineTo(2.89, -2.056);
        ((GeneralPath) shape).lineTo(4.446, -3.138);
        ((GeneralPath) shape).lineTo(1.846, -5.074);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform33);
        g.setTransform(saveTransform31);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform34 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform35 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // Pill-shaped ring from x 19.88 to 29.455 and y -5.407 to 0.131; the inner outline, inset
        // by 1.178 units, runs opposite to the outer one, so only the rim is filled.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(26.812, 0.131);
        ((GeneralPath) shape).lineTo(22.523, 0.131);
        ((GeneralPath) shape).curveTo(21.064001, 0.131, 19.880001, -1.055, 19.880001, -2.5119998);
        ((GeneralPath) shape).lineTo(19.880001, -2.7629998);
        ((GeneralPath) shape).curveTo(19.880001, -4.2209997, 21.064001, -5.4069996, 22.523, -5.4069996);
        ((GeneralPath) shape).lineTo(26.812, -5.4069996);
        ((GeneralPath) shape).curveTo(28.269001, -5.4069996, 29.455, -4.2209997, 29.455, -2.7629995);
        ((GeneralPath) shape).lineTo(29.455, -2.5119996);
        ((GeneralPath) shape).curveTo(29.455, -1.055, 28.27, 0.131, 26.812, 0.131);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(22.523, -4.229);
        ((GeneralPath) shape).curveTo(21.714, -4.229, 21.058, -3.572, 21.058, -2.763);
        ((GeneralPath) shape).lineTo(21.058, -2.512);
        ((GeneralPath) shape).curveTo(21.058, -1.704, 21.714, -1.047, 22.523, -1.047);
        ((GeneralPath) shape).lineTo(26.812, -1.047);
        ((GeneralPath) shape).curveTo(27.619, -1.047, 28.277, -1.704, 28.277, -2.512);
        ((GeneralPath) shape).lineTo(28.277, -2.763);
        ((GeneralPath) shape).curveTo(28.277, -3.572, 27.619, -4.229, 26.812, -4.229);
        ((GeneralPath) shape).lineTo(22.523, -4.229);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform35);
        g.setTransform(saveTransform34);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform36 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform37 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        paint = new Color(0, 0, 0, 255);
        // Four-cornered ring: the outer loop through (49.589, 2.105), (43.598, 1.442), (40.649,
        // -4.038) and (47.231, -7.112) and the inner loop wind in opposite directions, so the
        // middle stays open.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(49.589, 2.105);
        ((GeneralPath) shape).lineTo(43.598, 1.442);
        ((GeneralPath) shape).lineTo(40.649, -4.038);
        ((GeneralPath) shape).lineTo(47.231, -7.112);
        ((GeneralPath) shape).lineTo(49.589, 2.105);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(44.344, 0.338);
        ((GeneralPath) shape).lineTo(48.026, 0.747);
        ((GeneralPath) shape).lineTo(46.444, -5.443);
        ((GeneralPath) shape).lineTo(42.278, -3.4979997);
        ((GeneralPath) shape).lineTo(44.344, 0.338);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform37);
        g.setTransform(saveTransform36);
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform saveTransform38 = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Small grey triangle spanning x 0.135 to 7.649 and y 99.715 to 108.363, below the pale
        // rectangle whose bottom is at 96.661; with the outer shift and paintIcon's origin offset
        // it lands near x 7.1 to 14.6 and y 114.7 to 123.4 at the default size.
        paint = new Color(76, 76, 76, 255);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.135, 108.363);
        ((GeneralPath) shape).lineTo(0.176, 99.715);
        ((GeneralPath) shape).lineTo(7.649, 104.073);
        ((GeneralPath) shape).lineTo(0.135, 108.363);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(saveTransform38);
        // Each setTransform replaces the whole matrix, so the last of these calls alone sets the
        // end state, the caller's transform on entry. Only the transform is restored; the paint,
        // stroke and composite set above remain on g when paint returns, which is why paintIcon
        // draws on a copy.
        g.setTransform(saveTransform2);
        g.setTransform(saveTransform1);
        g.setTransform(saveTransform0);
    }
    /**
     * Origin of the drawing in paint's coordinates; paintIcon subtracts (9, 1) before scaling so
     * that point lands at the icon's (x, y).
     */
    public static int getOrigX() {
        return 9;
    }
    public static int getOrigY() {
        return 1;
    }
    /**
     * Size of the drawing in paint's units; paintIcon divides the requested width and height by
     * 112 and 128 to get its two scale factors.
     */
    public static int getOrigWidth() {
        return 112;
    }
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Requested size, starting at 112 by 128 so an icon that never receives setDimension draws at
     * scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    @Override
    public int getIconHeight() {
        // Returns the requested size, not the drawn size: when the requested aspect ratio differs
        // from 112 to 128, the picture fills only one of the two dimensions.
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Both values are stored as given with no check; a null Dimension throws
        // NullPointerException, and a zero width or height makes paintIcon's scale 0 so nothing
        // visible is drawn.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of g so the hint, transform, paint, stroke and composite set here and in
        // paint never reach the caller's Graphics; the cast throws ClassCastException if the
        // context is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The three transform calls compose right to left on coordinates: a point from paint first
        // has (9, 1) subtracted, is then scaled, and is finally moved by (x, y), so the drawing's
        // origin lands exactly at (x, y).
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller factor keeps the aspect ratio and fits the whole drawing: for a 64 by
        // 64 request, 64/112 is about 0.571 and 64/128 is 0.5, so coef is 0.5 and the picture
        // fills 56 by 64, leaving 8 pixels empty on the right since nothing centres it.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // This shift comes after the scale in call order, so it is measured in paint's units; at
        // coef 0.5 the shift of 9 moves the picture by 4.5 pixels.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made above; the caller's g is left as it was.
        g2d.dispose();
    }

}
