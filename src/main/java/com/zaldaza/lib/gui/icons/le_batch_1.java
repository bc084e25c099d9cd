/*
 * Draws a fixed vector picture as a resizable Flamingo icon. paint fills eleven hard-coded paths
 * in order onto a Graphics2D, in artwork coordinates whose box starts at (getOrigX, getOrigY) and
 * spans getOrigWidth by getOrigHeight. Each later fill covers any earlier one it overlaps.
 * paintIcon works on a copy of the caller's Graphics, moves to the requested corner, scales evenly
 * so the artwork fits the size last given to setDimension (or the constructor's original size),
 * then shifts the box's corner to the origin before calling paint. width and height are the only
 * instance state; paint is static and keeps nothing between calls.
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
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements ResizableIcon, so Flamingo components can size it through setDimension and read the
 * size back through getIconWidth and getIconHeight.
 */
public class le_batch_1 implements ResizableIcon {
    /**
     * Target width in device pixels. paintIcon reads it to choose the scale factor, and
     * getIconWidth reports it.
     */
    int width;
    /**
     * Target height in device pixels, used the same way as width.
     */
    int height;

    /**
     * Starts at the artwork's own size, 117 by 110, so paintIcon scales by 1.0 until setDimension
     * is called.
     */
    public le_batch_1() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Fills every layer in a fixed order, so a later fill covers an earlier one where they
     * overlap. It draws in raw artwork units, about x 2 to 119 and y 10 to 120, and does no
     * scaling of its own; any sizing must already be set on g, as paintIcon does. The caller's
     * transform is put back before returning.
     */
    public static void paint(Graphics2D g) {

        // The shape and paint variables are reused for each layer; stroke is declared but never
        // assigned.
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;

        // Opacity applied to every layer. It stays 1.0 unless the caller's composite is a SRC_OVER
        // AlphaComposite.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Only a SRC_OVER AlphaComposite gives its alpha; any other composite or rule leaves
        // origAlpha at 1.0. For example, a caller alpha of 0.5 makes every opaque fill below draw
        // at half opacity.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved so the last step of this method can return g to exactly the mapping the caller
        // passed in.
        AffineTransform origTransform = g.getTransform();

        // The cast to float leaves origAlpha unchanged, since 1.0 times any value is that value.
        // The same SRC_OVER composite is set again before each layer, so every layer blends with
        // the same opacity.
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        // Each saved transform is paired with a later setTransform that closes its group, so
        // transforms nest like a stack.
        AffineTransform defaultTransform = g.getTransform();
        // This matrix and every later one in this method are identity: scale 1, no shear, no shift
        // (-0.0 equals 0.0). They leave the mapping unchanged. The save and restore pairs still
        // stop any change made to one group's matrix from carrying into the next group.
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        // Outer group; it is closed by restoring transform_1 after the last layer that has a fill.
        AffineTransform transform_1 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        // Inner group around the first filled shape; it is closed by restoring transform_2 right
        // after that fill.
        AffineTransform transform_2 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        // The same color is used again for the last filled shape, so the two read as one surface.
        paint = new Color(21, 103, 119, 255);
        // The largest closed path, spanning about x 30 to 119 and y 30 to 121. It is filled first,
        // so every later shape that overlaps it is painted on top.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(33.3, 94.2);
        ((GeneralPath) shape).curveTo(33.8, 95.299995, 33.899998, 95.7, 34.5, 96.7);
        ((GeneralPath) shape).curveTo(35.0, 96.399994, 35.4, 96.1, 36.0, 95.799995);
        ((GeneralPath) shape).curveTo(40.5, 93.7, 45.9, 95.7, 47.9, 100.2);
        ((GeneralPath) shape).curveTo(49.5, 103.7, 48.7, 107.799995, 46.0, 110.399994);
        ((GeneralPath) shape).curveTo(49.9, 113.59999, 53.4, 115.49999, 58.1, 117.2);
        ((GeneralPath) shape).curveTo(58.8, 114.799995, 60.5, 112.6, 63.0, 111.5);
        ((GeneralPath) shape).curveTo(67.5, 109.4, 72.9, 111.4, 74.9, 115.9);
        ((GeneralPath) shape).curveTo(75.5, 117.200005, 75.8, 118.700005, 75.700005, 120.0);
        ((GeneralPath) shape).curveTo(80.100006, 119.9, 83.3, 119.3, 87.600006, 117.8);
        ((GeneralPath) shape).curveTo(85.700005, 113.4, 87.700005, 108.200005, 92.100006, 106.200005);
        ((GeneralPath) shape).curveTo(96.100006, 104.4, 100.600006, 105.700005, 103.100006, 109.00001);
        ((GeneralPath) shape).curveTo(106.700005, 105.90001, 108.90001, 103.30001, 111.3, 99.40001);
        ((GeneralPath) shape).curveTo(109.600006, 98.50001, 108.200005, 97.100006, 107.3, 95.20001);
        ((GeneralPath) shape).curveTo(106.600006, 93.80001, 106.4, 92.20001, 106.5, 90.70001);
        ((GeneralPath) shape).curveTo(106.7, 87.60001, 108.6, 84.60001, 111.7, 83.20001);
        ((GeneralPath) shape).curveTo(113.6, 82.30001, 115.7, 82.20001, 117.6, 82.60001);
        ((GeneralPath) shape).curveTo(118.5, 77.80001, 118.5, 74.500015, 117.799995, 69.60001);
        ((GeneralPath) shape).curveTo(113.799995, 70.40002, 109.7, 68.40002, 107.899994, 64.60001);
        ((GeneralPath) shape).curveTo(105.799995, 60.200012, 107.7, 54.900013, 112.09999, 52.800014);
        ((GeneralPath) shape).curveTo(109.69999, 48.600014, 107.399994, 45.800014, 103.99999, 42.600014);
        ((GeneralPath) shape).curveTo(103.09999, 43.700012, 101.99999, 44.700012, 100.59999, 45.300014);
        ((GeneralPath) shape).curveTo(96.09999, 47.400013, 90.69999, 45.400013, 88.69999, 40.900013);
        ((GeneralPath) shape).curveTo(87.49999, 38.400013, 87.59999, 35.600014, 88.79999, 33.200012);
        ((GeneralPath) shape).curveTo(84.09999, 31.400013, 80.19999, 30.700012, 75.09999, 30.600012);
        ((GeneralPath) shape).curveTo(75.399994, 34.30001, 73.399994, 37.900013, 69.899994, 39.50001);
        ((GeneralPath) shape).curveTo(65.399994, 41.60001, 59.999992, 39.60001, 57.999992, 35.10001);
        ((GeneralPath) shape).curveTo(57.79999, 34.60001, 57.59999, 34.10001, 57.499992, 33.60001);
        ((GeneralPath) shape).curveTo(56.199993, 34.10001, 56.199993, 34.10001, 54.999992, 34.70001);
        ((GeneralPath) shape).curveTo(51.399994, 36.40001, 48.59999, 38.10001, 45.59999, 40.500008);
        ((GeneralPath) shape).curveTo(46.39999, 41.20001, 46.999992, 42.100006, 47.499992, 43.100006);
        ((GeneralPath) shape).curveTo(49.59999, 47.600006, 47.59999, 53.000008, 43.09999, 55.000008);
        ((GeneralPath) shape).curveTo(40.09999, 56.40001, 36.79999, 56.000008, 34.29999, 54.300007);
        ((GeneralPath) shape).curveTo(33.79999, 55.20001, 33.39999, 56.000008, 32.999992, 56.800007);
        ((GeneralPath) shape).curveTo(31.599993, 59.70001, 30.799992, 62.500008, 30.099993, 65.90001);
        ((GeneralPath) shape).curveTo(33.29999, 66.100006, 36.29999, 68.00001, 37.79999, 71.100006);
        ((GeneralPath) shape).curveTo(39.89999, 75.600006, 37.89999, 81.00001, 33.39999, 83.00001);
        ((GeneralPath) shape).curveTo(32.29999, 83.50001, 31.19999, 83.80001, 29.99999, 83.80001);
        ((GeneralPath) shape).curveTo(30.7, 87.8, 31.7, 90.7, 33.3, 94.2);
        ((GeneralPath) shape).closePath();
        // setPaint must come before fill, because fill uses whatever paint g currently holds.
        g.setPaint(paint);
        g.fill(shape);

        // Undoes the identity matrix applied for the first shape before the next group saves its
        // own state.
        g.setTransform(transform_2);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_1 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        // Second layer, filled in a lighter color.
        paint = new Color(80, 141, 153, 255);
        // Separate closed outline in the upper left, about x 2 to 45 and y 10 to 53. Several
        // curveTo calls have all points equal; they add zero-length segments and do not change the
        // filled area.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(36.9, 15.0);
        ((GeneralPath) shape).curveTo(36.9, 15.0, 36.9, 15.0, 36.9, 15.0);
        ((GeneralPath) shape).curveTo(36.4, 15.4, 36.0, 15.9, 35.7, 16.5);
        ((GeneralPath) shape).curveTo(34.7, 18.6, 35.600002, 21.2, 37.8, 22.2);
        ((GeneralPath) shape).curveTo(39.399998, 22.900002, 41.1, 22.6, 42.399998, 21.6);
        ((GeneralPath) shape).curveTo(42.399998, 21.6, 42.399998, 21.6, 42.399998, 21.6);
        ((GeneralPath) shape).curveTo(42.399998, 21.6, 42.399998, 21.6, 42.399998, 21.6);
        ((GeneralPath) shape).curveTo(44.399998, 25.300001, 45.3, 29.6, 44.8, 33.9);
        ((GeneralPath) shape).curveTo(44.8, 34.0, 44.8, 34.0, 44.8, 34.0);
        ((GeneralPath) shape).curveTo(44.7, 34.0, 44.8, 34.0, 44.7, 34.0);
        ((GeneralPath) shape).curveTo(42.600002, 33.2, 40.3, 34.2, 39.4, 36.2);
        ((GeneralPath) shape).curveTo(38.4, 38.3, 39.300003, 40.9, 41.5, 41.9);
        ((GeneralPath) shape).curveTo(41.7, 42.0, 41.9, 42.100002, 42.1, 42.100002);
        ((GeneralPath) shape).curveTo(42.199997, 42.100002, 42.1, 42.100002, 42.199997, 42.100002);
        ((GeneralPath) shape).curveTo(42.199997, 42.2, 42.199997, 42.100002, 42.199997, 42.2);
        ((GeneralPath) shape).curveTo(39.899998, 46.3, 36.399998, 49.3, 32.299995, 51.1);
        ((GeneralPath) shape).curveTo(32.299995, 51.1, 32.299995, 51.1, 32.299995, 51.1);
        ((GeneralPath) shape).curveTo(32.299995, 51.1, 32.299995, 51.1, 32.299995, 51.1);
        ((GeneralPath) shape).curveTo(31.999996, 49.8, 31.199995, 48.6, 29.899996, 48.0);
        ((GeneralPath) shape).curveTo(27.799995, 47.0, 25.199997, 47.9, 24.199997, 50.1);
        ((GeneralPath) shape).curveTo(23.799997, 51.0, 23.699997, 52.0, 23.899998, 52.899998);
        ((GeneralPath) shape).curveTo(23.899998, 52.899998, 23.899998, 52.899998, 23.899998, 52.899998);
        ((GeneralPath) shape).curveTo(23.899998, 52.899998, 23.899998, 52.899998, 23.899998, 52.899998);
        ((GeneralPath) shape).curveTo(20.799997, 52.899998, 17.699997, 52.3, 14.799997, 50.899998);
        ((GeneralPath) shape).curveTo(13.499997, 50.3, 12.299997, 49.6, 11.199997, 48.8);
        ((GeneralPath) shape).lineTo(11.199997, 48.8);
        ((GeneralPath) shape).curveTo(11.599997, 48.399998, 11.899997, 48.0, 12.099997, 47.5);
        ((GeneralPath) shape).curveTo(13.099997, 45.4, 12.199997, 42.8, 9.999996, 41.8);
        ((GeneralPath) shape).curveTo(8.399996, 41.1, 5.3999963, 42.399998, 5.3999963, 42.399998);
        ((GeneralPath) shape).lineTo(5.3999963, 42.399998);
        ((GeneralPath) shape).curveTo(5.3999963, 42.399998, 2.1999962, 34.199997, 2.5999963, 29.799997);
        ((GeneralPath) shape).lineTo(2.5999963, 29.799997);
        ((GeneralPath) shape).curveTo(4.499996, 30.299997, 6.5999966, 29.299997, 7.499996, 27.399998);
        ((GeneralPath) shape).curveTo(8.499996, 25.299997, 7.599996, 22.699997, 5.3999963, 21.699997);
        ((GeneralPath) shape).lineTo(5.099996, 21.499996);
        ((GeneralPath) shape).curveTo(7.199996, 17.499996, 10.499996, 14.499996, 14.299995, 12.599997);
        ((GeneralPath) shape).lineTo(14.399996, 12.499996);
        ((GeneralPath) shape).curveTo(14.799995, 13.499996, 15.499996, 14.399996, 16.599997, 14.899996);
        ((GeneralPath) shape).curveTo(18.699997, 15.899996, 21.299995, 14.999996, 22.299995, 12.799995);
        ((GeneralPath) shape).curveTo(22.699995, 11.999995, 22.799995, 11.099996, 22.599995, 10.299995);
        ((GeneralPath) shape).lineTo(22.599995, 10.199995);
        ((GeneralPath) shape).curveTo(25.999994, 9.999995, 29.499994, 10.599995, 32.799995, 12.099995);
        ((GeneralPath) shape).curveTo(34.2, 13.0, 35.6, 13.9, 36.9, 15.0);
        ((GeneralPath) shape).curveTo(36.9, 15.0, 36.9, 15.0, 36.9, 15.0);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        // Pops back to the transform saved just before this layer.
        g.setTransform(defaultTransform_1);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_2 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        // Shapes three to seven all use this one color.
        paint = new Color(138, 179, 187, 255);
        // Small closed piece, about x 33 to 54 and y 54 to 70. Its top edge uses the same points
        // (34.3, 54.6) and (43.1, 55.3) as the second shape's lower corner region.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(34.3, 54.6);
        ((GeneralPath) shape).curveTo(36.8, 56.3, 40.2, 56.699997, 43.1, 55.3);
        ((GeneralPath) shape).curveTo(43.899998, 54.899998, 44.6, 54.5, 45.199997, 54.0);
        ((GeneralPath) shape).lineTo(45.499996, 53.8);
        ((GeneralPath) shape).curveTo(48.499996, 58.899998, 51.199997, 64.2, 53.699997, 69.6);
        ((GeneralPath) shape).lineTo(53.699997, 69.6);
        ((GeneralPath) shape).curveTo(46.899998, 65.2, 39.999996, 61.0, 33.399998, 56.199997);
        ((GeneralPath) shape).lineTo(33.399998, 56.199997);
        ((GeneralPath) shape).curveTo(33.8, 55.6, 34.0, 55.1, 34.3, 54.6);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_2);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_3 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        paint = new Color(138, 179, 187, 255);
        // Closed piece just below the previous one, about x 30 to 61 and y 59 to 85.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(56.3, 74.9);
        ((GeneralPath) shape).curveTo(57.5, 77.4, 58.6, 79.8, 59.899998, 82.200005);
        ((GeneralPath) shape).curveTo(60.3, 83.00001, 60.699997, 83.8, 61.1, 84.700005);
        ((GeneralPath) shape).lineTo(61.1, 84.700005);
        ((GeneralPath) shape).curveTo(53.1, 84.00001, 45.6, 82.00001, 38.3, 77.700005);
        ((GeneralPath) shape).lineTo(38.3, 77.700005);
        ((GeneralPath) shape).curveTo(38.899998, 75.700005, 38.8, 73.50001, 37.8, 71.4);
        ((GeneralPath) shape).curveTo(36.399998, 68.3, 33.3, 66.4, 30.099998, 66.200005);
        ((GeneralPath) shape).curveTo(30.599998, 63.500004, 31.3, 61.200005, 32.199997, 59.000004);
        ((GeneralPath) shape).lineTo(32.199997, 59.000004);
        ((GeneralPath) shape).curveTo(40.1, 64.5, 48.3, 69.6, 56.3, 74.9);
        ((GeneralPath) shape).lineTo(56.3, 74.9);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_3);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        paint = new Color(138, 179, 187, 255);
        // This path has no closePath. fill treats an open path as if a straight segment joined its
        // last point back to (62.4, 79.0).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(62.4, 79.0);
        ((GeneralPath) shape).curveTo(64.9, 80.8, 67.200005, 82.7, 69.5, 84.8);
        ((GeneralPath) shape).lineTo(69.8, 85.100006);
        ((GeneralPath) shape).curveTo(68.3, 85.100006, 66.9, 85.100006, 65.5, 85.00001);
        ((GeneralPath) shape).lineTo(65.5, 84.90001);
        ((GeneralPath) shape).curveTo(64.5, 83.0, 63.4, 81.0, 62.4, 79.0);
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_4);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        paint = new Color(138, 179, 187, 255);
        // Also left open. fill closes it with a straight edge from (70.1, 86.0) back to (66.1,
        // 86.1).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(66.1, 86.1);
        ((GeneralPath) shape).lineTo(66.5, 86.6);
        ((GeneralPath) shape).curveTo(72.0, 96.1, 79.5, 103.5, 88.5, 109.6);
        ((GeneralPath) shape).lineTo(88.4, 109.7);
        ((GeneralPath) shape).curveTo(89.3, 108.299995, 90.6, 107.1, 92.3, 106.299995);
        ((GeneralPath) shape).lineTo(92.600006, 106.2);
        ((GeneralPath) shape).curveTo(84.8, 100.2, 78.200005, 92.7, 71.00001, 86.0);
        ((GeneralPath) shape).lineTo(70.100006, 86.0);
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_5);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_6 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        paint = new Color(138, 179, 187, 255);
        // Closed piece on the right, about x 75 to 112 and y 86 to 109. Its right edge tracks the
        // first shape's edge near (111.3, 99.4).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(96.7, 105.4);
        ((GeneralPath) shape).curveTo(89.1, 99.6, 82.6, 92.5, 75.6, 86.0);
        ((GeneralPath) shape).lineTo(75.9, 86.1);
        ((GeneralPath) shape).curveTo(76.9, 86.1, 78.0, 86.1, 79.0, 86.2);
        ((GeneralPath) shape).curveTo(88.3, 86.6, 97.1, 87.799995, 106.4, 90.899994);
        ((GeneralPath) shape).lineTo(106.700005, 90.799995);
        ((GeneralPath) shape).curveTo(106.600006, 92.299995, 106.8, 93.799995, 107.50001, 95.299995);
        ((GeneralPath) shape).curveTo(108.40001, 97.2, 109.80001, 98.6, 111.50001, 99.49999);
        ((GeneralPath) shape).curveTo(109.100006, 103.49999, 106.90001, 105.99999, 103.30001, 109.09999);
        ((GeneralPath) shape).curveTo(101.7, 106.9, 99.3, 105.6, 96.7, 105.4);
        ((GeneralPath) shape).lineTo(96.7, 105.4);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_6);


        // Group that holds the three white shapes. defaultTransform_7 closes it after the third of
        // them.
        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        // Fully opaque white. It covers the earlier layers wherever these bands cross them.
        paint = new Color(255, 255, 255, 255);
        // Narrow closed band running diagonally from about (28.9, 56.6) to (97.3, 105.9), with
        // short end caps.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(28.9, 56.6);
        ((GeneralPath) shape).curveTo(39.3, 64.2, 50.3, 70.7, 60.9, 77.899994);
        ((GeneralPath) shape).curveTo(73.0, 86.09999, 81.8, 98.09999, 93.5, 106.899994);
        ((GeneralPath) shape).curveTo(94.2, 107.399994, 96.7, 105.399994, 97.3, 105.899994);
        ((GeneralPath) shape).curveTo(85.600006, 97.2, 76.600006, 85.399994, 64.700005, 76.899994);
        ((GeneralPath) shape).curveTo(54.200005, 69.49999, 43.000004, 63.199993, 32.700005, 55.599995);
        ((GeneralPath) shape).curveTo(32.0, 55.1, 29.5, 57.1, 28.9, 56.6);
        ((GeneralPath) shape).lineTo(28.9, 56.6);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_8);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_9 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        paint = new Color(255, 255, 255, 255);
        // Second white band, running roughly along y 77 to 91 from x 32.8 to 110.3.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(32.8, 77.7);
        ((GeneralPath) shape).curveTo(43.5, 84.399994, 54.4, 86.399994, 66.899994, 86.1);
        ((GeneralPath) shape).curveTo(80.799995, 85.799995, 93.299995, 86.4, 106.49999, 90.9);
        ((GeneralPath) shape).curveTo(107.59999, 91.3, 109.299995, 89.5, 110.299995, 89.9);
        ((GeneralPath) shape).curveTo(98.0, 85.7, 86.2, 84.5, 73.3, 85.0);
        ((GeneralPath) shape).curveTo(59.9, 85.5, 48.100002, 83.9, 36.600002, 76.7);
        ((GeneralPath) shape).curveTo(35.8, 76.2, 33.5, 78.2, 32.8, 77.7);
        ((GeneralPath) shape).lineTo(32.8, 77.7);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_9);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_10 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        paint = new Color(255, 255, 255, 255);
        // Third white band, curving down from about (44.4, 51.9) to (91.2, 111.4).
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(44.4, 51.9);
        ((GeneralPath) shape).curveTo(51.5, 63.4, 56.300003, 75.8, 62.600002, 87.600006);
        ((GeneralPath) shape).curveTo(68.200005, 98.100006, 77.4, 106.200005, 87.4, 112.40001);
        ((GeneralPath) shape).curveTo(88.200005, 112.90001, 90.5, 110.90001, 91.200005, 111.40001);
        ((GeneralPath) shape).curveTo(81.1, 105.0, 72.6, 97.0, 66.5, 86.6);
        ((GeneralPath) shape).curveTo(59.8, 75.0, 54.7, 61.3, 47.6, 49.8);
        ((GeneralPath) shape).curveTo(47.3, 49.5, 44.6, 52.2, 44.4, 51.9);
        ((GeneralPath) shape).lineTo(44.4, 51.9);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_10);

        // Closes the white-band group. The mapping is now the one that was active before those
        // three fills.
        g.setTransform(defaultTransform_7);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_11 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        // Same color as the first shape, repainted after all the inner layers.
        paint = new Color(21, 103, 119, 255);
        // Follows the first shape's right-hand outline, shifted about 0.3 right and 0.2 down, and
        // then cuts back inward through (48.1, 50.2) and (74.9, 84.9). It is drawn last among the
        // fills, so it covers the inner layers and bands wherever they overlap this region.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(107.2, 88.9);
        ((GeneralPath) shape).curveTo(107.299995, 88.700005, 107.2, 88.8, 107.299995, 88.6);
        ((GeneralPath) shape).curveTo(108.1, 86.4, 109.7, 84.4, 111.99999, 83.4);
        ((GeneralPath) shape).curveTo(113.899994, 82.5, 115.99999, 82.4, 117.899994, 82.8);
        ((GeneralPath) shape).curveTo(118.799995, 78.0, 118.799995, 74.700005, 118.09999, 69.8);
        ((GeneralPath) shape).curveTo(114.09999, 70.600006, 109.99999, 68.600006, 108.19999, 64.8);
        ((GeneralPath) shape).curveTo(106.09999, 60.4, 107.99999, 55.100002, 112.39999, 53.000004);
        ((GeneralPath) shape).curveTo(109.999985, 48.800003, 107.69999, 46.000004, 104.29999, 42.800003);
        ((GeneralPath) shape).curveTo(103.39999, 43.9, 102.29999, 44.9, 100.89999, 45.500004);
        ((GeneralPath) shape).curveTo(96.39999, 47.600002, 90.999985, 45.600002, 88.999985, 41.100002);
        ((GeneralPath) shape).curveTo(87.79999, 38.600002, 87.89999, 35.800003, 89.09998, 33.4);
        ((GeneralPath) shape).curveTo(84.39999, 31.600002, 80.499985, 30.900002, 75.39999, 30.800001);
        ((GeneralPath) shape).curveTo(75.69999, 34.5, 73.69999, 38.100002, 70.19999, 39.7);
        ((GeneralPath) shape).curveTo(65.69999, 41.8, 60.299988, 39.8, 58.299988, 35.3);
        ((GeneralPath) shape).curveTo(58.099987, 34.8, 57.899986, 34.3, 57.799988, 33.8);
        ((GeneralPath) shape).curveTo(56.49999, 34.3, 56.49999, 34.3, 55.299988, 34.899998);
        ((GeneralPath) shape).curveTo(51.69999, 36.6, 48.899986, 38.3, 45.899986, 40.699997);
        ((GeneralPath) shape).curveTo(46.699986, 41.399998, 47.299988, 42.299995, 47.799988, 43.299995);
        ((GeneralPath) shape).curveTo(48.799988, 45.599995, 48.899986, 47.999996, 48.099987, 50.199997);
        ((GeneralPath) shape).lineTo(48.099987, 50.199997);
        ((GeneralPath) shape).curveTo(51.899986, 56.399998, 55.199986, 63.299995, 58.399986, 70.1);
        ((GeneralPath) shape).curveTo(58.899986, 71.2, 59.399986, 72.299995, 59.899986, 73.299995);
        ((GeneralPath) shape).lineTo(59.899986, 73.299995);
        ((GeneralPath) shape).curveTo(61.599987, 74.399994, 63.299988, 75.6, 64.999985, 76.799995);
        ((GeneralPath) shape).curveTo(68.499985, 79.299995, 71.79999, 81.99999, 74.89999, 84.899994);
        ((GeneralPath) shape).lineTo(74.89999, 84.899994);
        ((GeneralPath) shape).curveTo(85.9, 84.6, 96.4, 85.6, 107.2, 88.9);
        ((GeneralPath) shape).closePath();
        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_11);

        // Closes the outer group opened at transform_1.
        g.setTransform(transform_1);


        g.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, (float)(1.0 * origAlpha)));
        AffineTransform defaultTransform_12 = g.getTransform();
        g.transform(new AffineTransform(
                1.0f, 0.0f, 0.0f,
                1.0f, 0.0f, 0.0f));

        g.setTransform(defaultTransform_12);

        // Closes the outermost group, returning to the mapping in effect just after the composite
        // was first set.
        g.setTransform(defaultTransform);


        // Restores the caller's original transform. Without this, any transform changed inside
        // paint would stay on g after it returns.
        g.setTransform(origTransform);


    }
    /**
     * Left edge of the artwork's bounding box in paint's units. paintIcon shifts by its negative
     * so this edge lands at the requested x.
     */
    public static int getOrigX() {return 3;}
    /**
     * Top edge of the bounding box. paintIcon shifts by its negative so it lands at the requested
     * y.
     */
    public static int getOrigY() {return 10;}
    /**
     * Width of the bounding box in paint's units (x 3 to 120). paintIcon divides the target width
     * by it.
     */
    public static int getOrigWidth() {return 117;}
    /**
     * Height of the bounding box (y 10 to 120). paintIcon divides the target height by it.
     */
    public static int getOrigHeight() {return 110;}

    /**
     * Returns the size most recently set, not the drawn height. The drawn height can be smaller
     * because paintIcon keeps the aspect ratio.
     */
    public int getIconHeight() {
        return height;
    }
    /**
     * Returns the size most recently set; the drawn width can be smaller for the same reason.
     */
    public int getIconWidth() {
        return width;
    }
	/**
	 * Only stores the new size. It takes effect on the next paintIcon call. A null argument throws
	 * NullPointerException. A zero width or height makes paintIcon's scale 0, so nothing visible
	 * is drawn.
	 */
	public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

	/**
	 * c is not read. The icon's top-left corner goes at (x, y), and the artwork is scaled to fit
	 * inside width by height. The cast throws ClassCastException if g is not a Graphics2D.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the antialiasing hint, translations, scale and the composites set in
        // paint never reach the caller's Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Applied before the scale, so x and y stay in unscaled device pixels.
        g2d.translate(x, y);
        // Horizontal and vertical ratios of target size to artwork size.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller ratio is used on both axes so the picture keeps its shape and fits inside
        // the target box. For a 32 by 32 size: 32/117 ≈ 0.2735 and 32/110 ≈ 0.2909. The scale is
        // 0.2735, so the drawing is 32 wide and about 30.1 tall, leaving space at the bottom.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so this shift is in artwork units. It moves the point (3, 10)
        // onto (x, y).
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made by create; the caller's Graphics keeps its own state.
        g2d.dispose();
    }
}
