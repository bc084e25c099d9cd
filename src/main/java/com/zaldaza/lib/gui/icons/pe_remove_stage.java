/*
 * Draws a resizable vector icon with Java2D: a grey square with a black frame, holding a blue
 * radial-gradient disc with a dashed black rim, and overlapped at the upper right by a glossy red
 * disc that carries an X-shaped glyph. The static paint method draws everything in a fixed design
 * space whose box starts at (1,1) and measures 128 by 127 units. paintIcon copies the caller's
 * Graphics, scales the copy uniformly so that box fits the current width and height, and moves
 * design point (1,1) to the requested corner before calling paint. setDimension only stores a new
 * target size, which takes effect on the next paintIcon call.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements the Flamingo ResizableIcon contract, so a component can ask for the icon's size,
 * change it, and have it painted at any size from the same vector data.
 */
public class pe_remove_stage implements ResizableIcon {
    /**
     * Paints in the caller's current coordinate space with no scaling of its own, so a caller must
     * set up any scale or offset first. Shapes are drawn back to front, so later layers cover
     * earlier ones where they overlap. The transform in effect on entry is put back before
     * returning.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;
        // A default of 1 means fully opaque when the current composite is not a plain alpha
        // composite.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Only a SRC_OVER AlphaComposite passes its alpha on. For example, if the caller has set
        // SRC_OVER with alpha 0.5, every layer below is composited at 0.5, so the whole icon fades
        // evenly instead of some layers coming out fully opaque.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the last statement of the method can restore exactly the transform the caller
        // had.
        AffineTransform defaultTransform_ = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0 = g.getTransform();
        // Each getTransform, transform, setTransform trio marks one nested drawing group. Every
        // matrix applied here is the identity (a zero or negative-zero shift), so the groups only
        // save and restore state and never move anything.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Grey square from (2.06, 44.06) to (85.0, 127.0), filled first so that its outline and
        // everything after it are drawn on top.
        paint = new Color(209, 210, 211, 255);
        shape = new Rectangle2D.Double(2.059999942779541, 44.060001373291016,
            82.94000244140625, 82.94000244140625);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(1, 1, 1, 255);
        // A null dash array gives a solid 3-unit line, centred on the square's edge, so half of
        // its width lies outside the filled area.
        stroke = new BasicStroke(3.0f, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Rectangle2D.Double(2.059999942779541, 44.060001373291016,
            82.94000244140625, 82.94000244140625);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform__0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The blue gradient is centred off the disc's centre: the disc is 65.25 across from
        // (11.655, 53.978), so its centre is (44.28, 86.60), while the gradient centre sits about
        // 5.55 units left and 8.51 units lower. The light blue of fraction 0 therefore starts near
        // the lower left, and the last stop is reached 35.67 units from that point, which lies
        // beyond most of the upper right rim.
        paint =
                new RadialGradientPaint(new Point2D.Double(38.726600646972656,
                        95.11329650878906), 35.667900085449219f, new Point2D.Double(
                        38.726600646972656, 95.11329650878906),
                    new float[] { 0.0f, 0.15930000f, 0.30690000f, 0.44990000f,
                                 0.59010000f, 0.72830000f, 0.86410000f,
                                 0.99720000f, 1.0f },
                    new Color[] { new Color(41, 171, 226, 255),
                                 new Color(41, 169, 224, 255),
                                 new Color(40, 162, 219, 255),
                                 new Color(39, 150, 210, 255),
                                 new Color(38, 134, 198, 255),
                                 new Color(36, 116, 183, 255),
                                 new Color(33, 95, 168, 255),
                                 new Color(33, 69, 152, 255),
                                 new Color(33, 68, 151, 255) },
                    RadialGradientPaint.CycleMethod.NO_CYCLE,
                    RadialGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        shape =
                new Ellipse2D.Double(11.654998779296875,
                    53.977996826171875, 65.25, 65.25);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(1, 1, 1, 255);
        // The dash array {8} with phase 0 alternates 8 units drawn and 8 units skipped around the
        // circle, and the 7-unit width is split evenly inside and outside the rim.
        stroke = new BasicStroke(7.0f, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, 10.0f, new float[] { 8.0f }, 0.0f);
        shape =
                new Ellipse2D.Double(11.654998779296875,
                    53.977996826171875, 65.25, 65.25);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        // Groups are closed in reverse order of opening, so after these three calls the transform
        // matches the one saved when the outer group began.
        g.setTransform(defaultTransform__0_1_0_0);
        g.setTransform(defaultTransform__0_1_0);
        g.setTransform(defaultTransform__0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_1_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The red disc's centre is (48 + 40, 1 + 40) = (88, 41), which is also the gradient's
        // centre, and the gradient radius of about 40 equals the disc's radius. The dark last stop
        // is therefore reached only at the rim, and the bright red of fraction 0.8776 lies about
        // 35.1 units out, which gives a dark edge ring.
        paint = new RadialGradientPaint(new Point2D.Double(88.0,
                    40.999500274658203), 39.999801635742188f, new Point2D.Double(
                    88.0, 40.999500274658203), new float[] { 0.0f,
                    0.039500000f, 0.20900000f, 0.37200000f, 0.52450000f,
                    0.66410000f, 0.78620000f, 0.87760000f, 1.0f },
                new Color[] { new Color(255, 255, 255, 255),
                             new Color(253, 240, 240, 255),
                             new Color(245, 182, 180, 255),
                             new Color(238, 134, 130, 255),
                             new Color(233, 96, 91, 255),
                             new Color(229, 69, 63, 255),
                             new Color(227, 53, 46, 255),
                             new Color(226, 47, 40, 255),
                             new Color(83, 21, 20, 255) },
                RadialGradientPaint.CycleMethod.NO_CYCLE,
                RadialGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        shape = new Ellipse2D.Double(48.0, 1.0, 80.0, 80.0);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_1_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_1_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The glow disc, 70.478 across from (52.761, 5.761), shares centre (88, 41) and has radius
        // 35.239, the same as this gradient. Because the first fraction is 0.0969, everything
        // within about 3.4 units of the centre takes the first, opaque orange colour. Alpha falls
        // through the stops to 0 at fraction 0.8776, about 30.9 units out, and the outer band of
        // the disc stays fully transparent.
        paint = new RadialGradientPaint(new Point2D.Double(88.0,
                    41.000499725341797), 35.238498687744141f, new Point2D.Double(
                    88.0, 41.000499725341797), new float[] { 0.096900000f,
                    0.21920000f, 0.39810000f, 0.61180000f, 0.85070000f,
                    0.87760000f },
                new Color[] { new Color(243, 141, 33, 255),
                             new Color(242, 137, 34, 215),
                             new Color(238, 122, 36, 157),
                             new Color(233, 98, 38, 87),
                             new Color(227, 54, 40, 9),
                             new Color(226, 47, 40, 0) },
                RadialGradientPaint.CycleMethod.NO_CYCLE,
                RadialGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        shape =
                new Ellipse2D.Double(52.76100158691406, 5.7610015869140625,
                    70.47799682617188, 70.47799682617188);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_1_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_1_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The white highlight runs straight up from y 41.55 to y 7.917, a span of 33.63. The first
        // stop at 0.4286 keeps it fully transparent down to about y 27.1 (41.55 − 0.4286 × 33.63),
        // and above that it ramps to opaque white at the top of the cap.
        paint = new LinearGradientPaint(new Point2D.Double(88.18070220947266,
                    41.550800323486328), new Point2D.Double(88.18070220947266,
                    7.9169998168945313), new float[] { 0.42860000f, 1.0f },
                new Color[] { new Color(255, 255, 255, 0),
                             new Color(255, 255, 255, 255), },
                LinearGradientPaint.CycleMethod.NO_CYCLE,
                LinearGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Cap shape spanning x 57.28 to 119.08, with its top at y 7.917 so that it meets the
        // gradient's opaque end exactly. Its lower edge bows down to about y 43.7.
        GeneralPath p0 = new GeneralPath();
        p0.moveTo(119.078f, 28.982f);
        p0.curveTo(119.078f, 31.112f, 118.612f, 33.167f, 117.75201f,
            35.103f);
        p0.curveTo(113.90501f, 43.752f, 62.33901f, 43.690002f, 58.553005f,
            34.975002f);
        p0.curveTo(57.727005f, 33.076004f, 57.284004f, 31.064003f,
            57.284004f, 28.982002f);
        p0.curveTo(57.284004f, 17.348003f, 71.116005f, 7.9170017f,
            88.18001f, 7.9170017f);
        p0.curveTo(105.244f, 7.917f, 119.078f, 17.348f, 119.078f, 28.982f);
        p0.closePath();
        shape = p0;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_1_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_1_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient points are given in a flipped space, and the gradient's own matrix maps (x,
        // y) to (−x − 270.62, −y + 124.84). Traced through, x becomes 358.80 − 270.62 = 88.18, and
        // the y values 84.94 and 51.31 become 39.90 and 73.53. In user space the shading therefore
        // runs downward from transparent at y 39.90 to dark red at alpha 179 at y 73.53. It stays
        // transparent down to about y 54.3 because of the 0.4286 first stop.
        paint = new LinearGradientPaint(new Point2D.Double(
                    -358.8013000488281, 84.943397521972656), new Point2D.Double(
                    -358.8013000488281, 51.309101104736328), new float[] {
                    0.42860000f, 0.51130000f, 0.63020000f, 0.77100000f,
                    0.92730000f, 1.0f },
                new Color[] { new Color(225, 40, 40, 0),
                             new Color(216, 39, 39, 26),
                             new Color(196, 37, 37, 63),
                             new Color(165, 32, 33, 107),
                             new Color(126, 23, 23, 156),
                             new Color(107, 17, 17, 179) },
                LinearGradientPaint.CycleMethod.NO_CYCLE,
                LinearGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -270.6201171875f,
                    124.83979797363281f));
        // Lower lens of the red disc. Its bottom point at (88.18, 73.53) coincides with the
        // gradient's end point, so the darkest colour lands on the disc's lower edge.
        GeneralPath p1 = new GeneralPath();
        p1.moveTo(57.284f, 52.465f);
        p1.curveTo(57.284f, 50.336f, 57.748f, 48.282f, 58.608f, 46.344f);
        p1.curveTo(62.455f, 37.696003f, 114.023f, 37.758003f, 117.808f, 46.472f);
        p1.curveTo(118.632996f, 48.37f, 119.077995f, 50.383f, 119.077995f, 52.465f);
        p1.curveTo(119.077995f, 64.1f, 105.243996f, 73.531f, 88.181f, 73.531f);
        p1.curveTo(71.116f, 73.531f, 57.284f, 64.101f, 57.284f, 52.465f);
        p1.closePath();
        shape = p1;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_1_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_1_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Dark X, filled and then outlined with the same colour. The outline path is an exact copy
        // of the fill path, so the 1.35-unit stroke widens every edge by about 0.675 units on each
        // side.
        paint = new Color(34, 31, 31, 255);
        GeneralPath p2 = new GeneralPath();
        p2.moveTo(95.025f, 40.399f);
        p2.lineTo(109.712006f, 19.571f);
        p2.lineTo(96.27f, 19.571f);
        p2.lineTo(90.298f, 28.756f);
        p2.curveTo(89.648994f, 29.746f, 88.979f, 30.778f, 88.298996f, 31.879f);
        p2.curveTo(87.688995f, 30.899f, 87.043f, 29.903f, 86.323f, 28.822f);
        p2.lineTo(80.186f, 19.571f);
        p2.lineTo(66.651f, 19.571f);
        p2.lineTo(81.205f, 40.601997f);
        p2.lineTo(66.007f, 62.43f);
        p2.lineTo(79.5f, 62.43f);
        p2.lineTo(85.732f, 52.724f);
        p2.lineTo(86.695f, 51.184998f);
        p2.curveTo(87.075f, 50.579998f, 87.447f, 49.988f, 87.812f, 49.393997f);
        p2.curveTo(88.505f, 50.527996f, 89.211f, 51.637997f, 89.979f, 52.768997f);
        p2.lineTo(96.270996f, 62.429996f);
        p2.lineTo(109.91699f, 62.429996f);
        p2.lineTo(95.025f, 40.399f);
        p2.closePath();
        shape = p2;
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(34, 31, 31, 255);
        stroke = new BasicStroke(1.35f, BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        GeneralPath p3 = new GeneralPath();
        p3.moveTo(95.025f, 40.399f);
        p3.lineTo(109.712006f, 19.571f);
        p3.lineTo(96.27f, 19.571f);
        p3.lineTo(90.298f, 28.756f);
        p3.curveTo(89.648994f, 29.746f, 88.979f, 30.778f, 88.298996f, 31.879f);
        p3.curveTo(87.688995f, 30.899f, 87.043f, 29.903f, 86.323f, 28.822f);
        p3.lineTo(80.186f, 19.571f);
        p3.lineTo(66.651f, 19.571f);
        p3.lineTo(81.205f, 40.601997f);
        p3.lineTo(66.007f, 62.43f);
        p3.lineTo(79.5f, 62.43f);
        p3.lineTo(85.732f, 52.724f);
        p3.lineTo(86.695f, 51.184998f);
        p3.curveTo(87.075f, 50.579998f, 87.447f, 49.988f, 87.812f, 49.393997f);
        p3.curveTo(88.505f, 50.527996f, 89.211f, 51.637997f, 89.979f, 52.768997f);
        p3.lineTo(96.270996f, 62.429996f);
        p3.lineTo(109.91699f, 62.429996f);
        p3.lineTo(95.025f, 40.399f);
        p3.closePath();
        shape = p3;
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform__0_1_1_4);
        // Closes the X group together with the enclosing group, restoring the transform saved
        // before the red disc layers.
        g.setTransform(defaultTransform__0_1_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_2_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White X drawn over the dark one. It spans y 20.02 to 63.88, while the dark X spans 19.57
        // to 62.43, so a thin band of dark X shows only along its top edge, where the white one
        // starts about 0.45 units lower.
        paint = new Color(255, 255, 255, 255);
        GeneralPath p4 = new GeneralPath();
        p4.moveTo(96.0f, 63.88f);
        p4.lineTo(89.561f, 53.992f);
        p4.curveTo(88.985f, 53.145f, 88.418f, 52.274002f, 87.812f, 51.299f);
        p4.curveTo(87.583f, 51.665f, 86.157f, 53.942f, 86.157f, 53.942f);
        p4.lineTo(79.773994f, 63.88f);
        p4.lineTo(65.05f, 63.88f);
        p4.lineTo(80.597f, 41.553f);
        p4.lineTo(65.698f, 20.023f);
        p4.lineTo(80.456f, 20.023f);
        p4.lineTo(86.741f, 29.498001f);
        p4.curveTo(87.298f, 30.334002f, 87.811f, 31.121f, 88.298f, 31.888f);
        p4.curveTo(88.835f, 31.035f, 89.364f, 30.221f, 89.881f, 29.433f);
        p4.lineTo(95.99899f, 20.022f);
        p4.lineTo(110.67799f, 20.022f);
        p4.lineTo(95.633f, 41.357f);
        p4.lineTo(110.859f, 63.879997f);
        p4.lineTo(96.0f, 63.879997f);
        p4.closePath();
        shape = p4;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform__0_1_2_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
            (1.0f * origAlpha)));
        AffineTransform defaultTransform__0_1_2_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(1, 1, 1, 255);
        // Outline ring for the white X, built from two subpaths: an inner contour from y 20.52 to
        // 63.38 and an outer contour from y 19.52 to 64.38. The inner one runs top-right,
        // bottom-right, bottom-left, top-left, while the outer one runs top-right, top-left,
        // bottom-left, bottom-right, so they wind in opposite directions. Under GeneralPath's
        // default non-zero winding rule the inside of the inner contour cancels out, and only the
        // band about one unit wide between the two contours is filled.
        GeneralPath p5 = new GeneralPath();
        p5.moveTo(109.712f, 20.523f);
        p5.lineTo(95.025f, 41.351f);
        p5.lineTo(109.917f, 63.38f);
        p5.lineTo(96.271f, 63.38f);
        p5.lineTo(89.979004f, 53.719f);
        p5.curveTo(89.211006f, 52.591003f, 88.505005f, 51.482002f, 87.812004f, 50.348003f);
        p5.curveTo(87.44701f, 50.942005f, 87.075005f, 51.533005f, 86.69501f, 52.136f);
        p5.lineTo(85.73201f, 53.678f);
        p5.lineTo(79.5f, 63.38f);
        p5.lineTo(66.007f, 63.38f);
        p5.lineTo(81.205f, 41.554f);
        p5.lineTo(66.651f, 20.523f);
        p5.lineTo(80.186005f, 20.523f);
        p5.lineTo(86.323006f, 29.774002f);
        p5.curveTo(87.04301f, 30.854002f, 87.688f, 31.850002f, 88.299f, 32.83f);
        p5.curveTo(88.979004f, 31.730001f, 89.649f, 30.698002f, 90.298004f, 29.707003f);
        p5.lineTo(96.270004f, 20.522003f);
        p5.lineTo(109.712f, 20.522003f);
        // Starting a new subpath here leaves the inner contour open. The fill closes it implicitly
        // with a straight segment back to its start point.
        p5.moveTo(111.641f, 19.523f);
        p5.lineTo(109.712f, 19.523f);
        p5.lineTo(96.27f, 19.523f);
        p5.lineTo(95.727f, 19.523f);
        p5.lineTo(95.431f, 19.978f);
        p5.lineTo(89.459f, 29.163002f);
        p5.curveTo(89.088f, 29.729002f, 88.698f, 30.328003f, 88.295f, 30.957003f);
        p5.curveTo(87.941f, 30.406002f, 87.562996f, 29.830002f, 87.155f, 29.219002f);
        p5.lineTo(81.019f, 19.969002f);
        p5.lineTo(80.723f, 19.522001f);
        p5.lineTo(80.186f, 19.522001f);
        p5.lineTo(66.651f, 19.522001f);
        p5.lineTo(64.743004f, 19.522001f);
        p5.lineTo(65.829f, 21.091002f);
        p5.lineTo(79.987f, 41.551003f);
        p5.lineTo(65.187f, 62.809f);
        p5.lineTo(64.091995f, 64.38f);
        p5.lineTo(66.006996f, 64.38f);
        p5.lineTo(79.5f, 64.38f);
        p5.lineTo(80.046f, 64.38f);
        p5.lineTo(80.341995f, 63.920998f);
        p5.lineTo(86.574f, 54.218f);
        p5.lineTo(87.543f, 52.666f);
        p5.curveTo(87.632996f, 52.523f, 87.723f, 52.381f, 87.812f, 52.24f);
        p5.curveTo(88.267f, 52.957f, 88.70599f, 53.625f, 89.153f, 54.282f);
        p5.lineTo(95.434f, 63.927002f);
        p5.lineTo(95.729996f, 64.381004f);
        p5.lineTo(96.271996f, 64.381004f);
        p5.lineTo(109.918f, 64.381004f);
        p5.lineTo(111.801f, 64.381004f);
        p5.lineTo(110.746f, 62.821003f);
        p5.lineTo(96.24f, 41.363f);
        p5.lineTo(110.529f, 21.1f);
        p5.lineTo(111.641f, 19.523f);
        p5.lineTo(111.641f, 19.523f);
        p5.closePath();
        shape = p5;
        g.setPaint(paint);
        g.fill(shape);
        // Five restores unwind every group still open, in reverse order. The final one leaves the
        // Graphics with the exact transform it had on entry.
        g.setTransform(defaultTransform__0_1_2_1);
        g.setTransform(defaultTransform__0_1_2);
        g.setTransform(defaultTransform__0_1);
        g.setTransform(defaultTransform__0);
        g.setTransform(defaultTransform_);
    }

    /**
     * Left edge of the design box, in the same units as the coordinates in paint. paintIcon shifts
     * by minus this value, so design x 1 lands on the icon's x position.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Top edge of the design box. It is subtracted the same way as the left edge, so design y 1
     * lands on the icon's y position.
     */
    public static int getOrigY() {
        return 1;
    }

    /**
     * Design width used both as the default icon width and as the divisor for horizontal scaling.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Design height, one unit less than the width. At equal target sides the width limits the
     * scale.
     */
    public static int getOrigHeight() {
        return 127;
    }

    /**
     * Starts at the design size, which paints at scale 1 with no resizing.
     */
    public pe_remove_stage() {
        width = (int) getOrigWidth();
        height = (int) getOrigHeight();
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the values as given, with no checks. A zero width or height makes the scale 0 in
     * paintIcon, so nothing visible is drawn until a positive size is set.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    /**
     * Works on a copy made by create, so the antialiasing hint and the transforms set here do not
     * leak into the caller's Graphics, and dispose releases that copy afterwards. Taking the
     * smaller of the two ratios keeps the aspect ratio and fits the whole design inside the box.
     * For a 32 by 32 target, 32/128 = 0.25 and 32/127 ≈ 0.252, so the scale is 0.25 and the
     * drawing fills 32 by 31.75, leaving a quarter pixel empty at the bottom.
     */
    @Override
    public void paintIcon(Component comp, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so this shift is in design units and maps design point (1,1)
        // exactly onto (x, y).
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }

    /**
     * Target width in pixels. paintIcon reads it on every call, so a change made by setDimension
     * shows up on the next repaint.
     */
    int width;

    /**
     * Target height in pixels, read alongside the width to pick the smaller scale factor.
     */
    int height;
}
