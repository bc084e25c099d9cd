/*
 * Draws a fixed vector icon into a Graphics2D and exposes it as a Flamingo ResizableIcon. The
 * picture is a gray, radially shaded disc with a light top cap and a dark bottom cap, a near-black
 * ring around it, and a white right-pointing chevron with a near-black outline. The static paint
 * method works in a fixed design space whose box starts at (3,3) and is 123 units square, and it
 * keeps no state between calls. Each instance keeps only a width and height, set through
 * setDimension. paintIcon copies the caller's graphics, maps that design box into the current size
 * at (x,y), and then calls paint.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class cube_next
        implements ResizableIcon {

    /**
     * Each layer is drawn in the same steps: save the current transform, apply the group
     * transform, build a paint and a shape, fill it, and restore the saved transform. Because
     * every layer is restored before the next one starts, layers never pick up each other's
     * transforms. The caller's transform is saved at the start and put back at the end. The
     * composite is not restored, so after return it stays as SRC_OVER at origAlpha.
     */
    public static void paint(final Graphics2D g) {
        Shape shape;

        LinearGradientPaint linearGradientPaint;
        RadialGradientPaint radialGradientPaint;
        Paint paint;

        // The caller's alpha is used only when the current composite is an AlphaComposite with the
        // SRC_OVER rule. Any other composite or rule leaves it at 1.0. Every layer then multiplies
        // its own opacity, always 1.0 here, by this value. With a caller composite of SRC_OVER at
        // 0.5, every layer is drawn at 0.5.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Each nesting level keeps the transform to restore when its group ends
        AffineTransform defaultTransform = g.getTransform();
        // SRC_OVER is set before every layer, so a composite rule that was not SRC_OVER on entry
        // is replaced rather than combined with.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_0 =
                g.getTransform();
        // All group transforms in this method are the identity, so these save and transform pairs
        // mark group boundaries without moving any coordinates.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Both stops of this gradient have alpha 0. Under SRC_OVER, filling the 96-unit square
        // with it leaves the destination pixels unchanged.
        linearGradientPaint =
                new LinearGradientPaint(
                        new Point2D.Double(160.0, 867.0),
                        new Point2D.Double(256.0, 867.0),
                        new float[]{0.0f, 1.0f},
                        new Color[]{new Color(0, 0, 0, 0), new Color(0, 0, 0, 0)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE,
                        MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, 272.0f, -803.0f));
        shape = new Rectangle2D.Double(16.0, 16.0, 96.0, 96.0);
        g.setPaint(linearGradientPaint);
        g.fill(shape);

        // Restoring the group's saved transform before taking it again keeps sibling layers at the
        // same coordinates.
        g.setTransform(defaultTransform_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Both stops here are also fully transparent, so this second square fill does not change
        // the destination either.
        linearGradientPaint =
                new LinearGradientPaint(
                        new Point2D.Double(70.0, -954.0),
                        new Point2D.Double(166.0, -954.0),
                        new float[]{0.0f, 1.0f},
                        new Color[]{new Color(0, 0, 0, 0), new Color(0, 0, 0, 0)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE,
                        MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -54.0f, -890.0f));
        shape = new Rectangle2D.Double(16.0, 16.0, 96.0, 96.0);
        g.setPaint(linearGradientPaint);
        g.fill(shape);

        g.setTransform(defaultTransform_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_0_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_0_0_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The gradient transform maps the gradient into icon space. The centre x becomes
        // 0.6667*237.158-94.059≈64.05 and the centre y becomes 0.6667*(-142.629)+159.041≈63.95,
        // which is the disc centre below. The radius becomes 91.07*0.6667≈60.7, which matches the
        // disc radius 124.771-64.052. The shading therefore runs from light gray at the centre to
        // dark gray exactly at the rim.
        radialGradientPaint =
                new RadialGradientPaint(
                        new Point2D.Double(237.158203125, -142.62890625),
                        91.0705f,
                        new Point2D.Double(237.158203125, -142.62890625),
                        new float[]{0.0f, 0.0896f, 0.4002f, 0.6732f, 0.8776f, 1.0f},
                        new Color[]{new Color(187, 189, 191, 255), new Color(178, 180, 182, 255), new Color(151, 152, 155, 255), new Color(134, 135, 138, 255), new Color(128, 129, 132, 255), new Color(64, 64, 65, 255)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE,
                        MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(0.6667f, 0.0f, 0.0f, 0.6667f, -94.0589f, 159.041f));

        // The base disc is four cubic curves around the centre (64.052,63.954) with a radius of
        // about 60.7.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(124.771, 63.954);
        ((GeneralPath) shape).curveTo(124.771, 97.486, 97.588005, 124.667, 64.052, 124.667);
        ((GeneralPath) shape).curveTo(30.52, 124.667, 3.3370018, 97.486, 3.3370018, 63.954);
        ((GeneralPath) shape).curveTo(3.3370018, 30.419998, 30.520002, 3.232998, 64.052, 3.232998);
        ((GeneralPath) shape).curveTo(97.589, 3.233, 124.771, 30.42, 124.771, 63.954);
        ((GeneralPath) shape).closePath();

        g.setPaint(radialGradientPaint);
        g.fill(shape);

        g.setTransform(defaultTransform_0_0_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // After the same transform, the radius is 80.23*0.6667≈53.5, which equals the inner disc's
        // radius 117.543-64.053. The stops start at 0.0969 and end at 0.8776, and NO_CYCLE pads
        // beyond them. The centre therefore takes the first, opaque color, and everything past
        // 0.8776 takes the last color, whose alpha is 0. This lets the light inner glow fade out
        // before the disc edge.
        radialGradientPaint =
                new RadialGradientPaint(
                        new Point2D.Double(237.1562957763672, -142.62600708007812),
                        80.2332f,
                        new Point2D.Double(237.1562957763672, -142.62600708007812),
                        new float[]{0.0969f, 0.2461f, 0.4642f, 0.7236f, 0.8776f},
                        new Color[]{new Color(208, 210, 211, 255), new Color(201, 203, 204, 206), new Color(182, 183, 185, 135), new Color(150, 151, 154, 50), new Color(128, 129, 132, 0)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE,
                        MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(0.6667f, 0.0f, 0.0f, 0.6667f, -94.0589f, 159.041f));

        // The inner disc shares the base disc's centre but is smaller, so the dark rim of the base
        // disc stays visible around it.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(117.543, 63.954);
        ((GeneralPath) shape).curveTo(117.543, 93.494995, 93.595, 117.445, 64.05299, 117.445);
        ((GeneralPath) shape).curveTo(34.518993, 117.445, 10.564995, 93.494995, 10.564995, 63.954);
        ((GeneralPath) shape).curveTo(10.564995, 34.407997, 34.518997, 10.459, 64.05299, 10.459);
        ((GeneralPath) shape).curveTo(93.595, 10.459, 117.543, 34.408, 117.543, 63.954);
        ((GeneralPath) shape).closePath();

        g.setPaint(radialGradientPaint);
        g.fill(shape);

        g.setTransform(defaultTransform_0_0_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The vertical gradient is shifted by (-119.70, +170.50). It therefore starts at
        // y≈-113.46+170.50=57.04 and ends at y≈-164.52+170.50=5.99, at x≈64.33. That covers the
        // cap shape's bottom edge at about 57 up to its top at 5.987. The white stays fully
        // transparent up to fraction 0.4286, which is y≈35, and then rises to alpha 152 and
        // finally 179 at the top.
        linearGradientPaint =
                new LinearGradientPaint(
                        new Point2D.Double(184.0312957763672, -113.45999908447266),
                        new Point2D.Double(184.0312957763672, -164.51559448242188),
                        new float[]{0.4286f, 0.9164f, 1.0f},
                        new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 152), new Color(255, 255, 255, 179)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE,
                        MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(1.0f, 0.000f, 0.000f, 1.0f, -119.7012f, +170.5029f));

        // The top cap is a rounded dome from x 17.4 to 111.2 whose lower edge sags to about y=57.
        // Together with the gradient, it gives the highlight over the upper disc.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(111.225, 37.962);
        ((GeneralPath) shape).curveTo(111.225, 41.195004, 110.526, 44.315002, 109.216995, 47.256);
        ((GeneralPath) shape).curveTo(103.38, 60.385002, 25.104996, 60.29, 19.359993, 47.061);
        ((GeneralPath) shape).curveTo(18.108994, 44.178, 17.434994, 41.123, 17.434994, 37.962);
        ((GeneralPath) shape).curveTo(17.434994, 20.302002, 38.433994, 5.9870014, 64.33299, 5.9870014);
        ((GeneralPath) shape).curveTo(90.23, 5.987, 111.225, 20.302, 111.225, 37.962);
        ((GeneralPath) shape).closePath();

        g.setPaint(linearGradientPaint);
        g.fill(shape);

        g.setTransform(defaultTransform_0_0_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The transform flips both axes. x' = -x-391.32 gives x≈64.33. y' = -y+294.34 gives a
        // start at y≈71.35 and an end at y≈122.41. The darkening therefore grows from clear near
        // the top of the lower cap to alpha 128 at its bottom edge, 122.41.
        linearGradientPaint =
                new LinearGradientPaint(
                        new Point2D.Double(-455.6518859863281, 222.99020385742188),
                        new Point2D.Double(-455.6518859863281, 171.93460083007812),
                        new float[]{0.4286f, 0.5150f, 0.6965f, 0.8632f, 1.0f},
                        new Color[]{new Color(88, 89, 91, 0), new Color(75, 75, 77, 19), new Color(53, 51, 52, 60), new Color(40, 36, 37, 97), new Color(35, 31, 32, 128)},
                        MultipleGradientPaint.CycleMethod.NO_CYCLE,
                        MultipleGradientPaint.ColorSpaceType.SRGB,
                        new AffineTransform(-1.0000f, 0.0000f, 0.0000f, -1.0000f, -391.3223f, 294.3438f));

        // The lower cap mirrors the top one vertically, from about y=68 to y=122.4, and is drawn
        // after it so it shades the lower disc.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(17.435, 90.435);
        ((GeneralPath) shape).curveTo(17.435, 87.201996, 18.133, 84.085, 19.446, 81.143);
        ((GeneralPath) shape).curveTo(25.282999, 68.011, 103.558, 68.10899, 109.303, 81.335);
        ((GeneralPath) shape).curveTo(110.554, 84.221, 111.225, 87.276, 111.225, 90.435);
        ((GeneralPath) shape).curveTo(111.225, 108.095, 90.236, 122.409996, 64.333, 122.409996);
        ((GeneralPath) shape).curveTo(38.434, 122.409, 17.435, 108.095, 17.435, 90.435);
        ((GeneralPath) shape).closePath();

        g.setPaint(linearGradientPaint);
        g.fill(shape);

        // Two restores in a row return first from the layer and then from the enclosing group.
        // Only the second, outer transform remains in effect before the next group is opened.
        g.setTransform(defaultTransform_0_0_0_0_0_0);
        g.setTransform(defaultTransform_0_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(35, 31, 32, 255);

        // The ring is an inner circle of radius about 59.3 followed by an outer circle of radius
        // about 61.3. The inner one runs clockwise on screen, from the top towards the right. The
        // outer one runs counterclockwise, from the top towards the left. Under GeneralPath's
        // default non-zero winding rule, the opposite directions cancel inside the inner circle,
        // so only a band about 2 units wide is filled.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(64.0, 4.667);
        ((GeneralPath) shape).curveTo(96.716995, 4.667, 123.333, 31.284, 123.333, 64.001);
        ((GeneralPath) shape).curveTo(123.333, 96.716995, 96.717, 123.333, 64.0, 123.333);
        ((GeneralPath) shape).curveTo(31.284, 123.333, 4.667, 96.717, 4.667, 64.001);
        ((GeneralPath) shape).curveTo(4.667, 31.284, 31.284, 4.667, 64.0, 4.667);
        ((GeneralPath) shape).moveTo(64.0, 2.667);
        ((GeneralPath) shape).curveTo(30.126999, 2.667, 2.6669998, 30.126999, 2.6669998, 64.001);
        ((GeneralPath) shape).curveTo(2.6669998, 97.874, 30.126999, 125.333, 64.0, 125.333);
        ((GeneralPath) shape).curveTo(97.873, 125.333, 125.333, 97.874, 125.333, 64.001);
        ((GeneralPath) shape).curveTo(125.333, 30.127, 97.873, 2.667, 64.0, 2.667);
        ((GeneralPath) shape).lineTo(64.0, 2.667);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_0_0_0_0_0_0);
        g.setTransform(defaultTransform_0_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(255, 255, 255, 255);

        // The white chevron points right. Its tip is near (100.7,64.7) and the inner vertex of its
        // notch is at (81.2,64.7). Its corners are rounded with short curves, and its outer edge
        // runs near y=18 at the top and y=111.4 at the bottom.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(54.069, 111.437);
        ((GeneralPath) shape).curveTo(51.926, 111.437, 49.913002, 110.603, 48.402, 109.089);
        ((GeneralPath) shape).lineTo(48.297, 108.98399);
        ((GeneralPath) shape).curveTo(46.782, 107.46999, 45.948, 105.45799, 45.948, 103.31699);
        ((GeneralPath) shape).curveTo(45.948, 101.175995, 46.782, 99.163994, 48.297, 97.649994);
        ((GeneralPath) shape).lineTo(81.227005, 64.717995);
        ((GeneralPath) shape).lineTo(48.298, 31.787);
        ((GeneralPath) shape).curveTo(46.786, 30.276001, 45.953, 28.264, 45.954, 26.121);
        ((GeneralPath) shape).curveTo(45.954, 23.978, 46.787, 21.966, 48.298, 20.454);
        ((GeneralPath) shape).lineTo(48.4, 20.351);
        ((GeneralPath) shape).curveTo(49.918, 18.833, 51.931, 18.0, 54.07, 18.0);
        ((GeneralPath) shape).curveTo(56.209, 18.0, 58.222, 18.833, 59.737, 20.347);
        ((GeneralPath) shape).lineTo(98.37, 58.983);
        ((GeneralPath) shape).curveTo(99.893005, 60.506, 100.725006, 62.534, 100.714005, 64.694);
        ((GeneralPath) shape).curveTo(100.718, 66.928, 99.884, 68.941, 98.37, 70.454);
        ((GeneralPath) shape).lineTo(59.736004, 109.089005);
        ((GeneralPath) shape).curveTo(58.224, 110.603, 56.211, 111.437, 54.069, 111.437);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        g.setTransform(defaultTransform_0_0_0_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        defaultTransform_0_0_0_0_0_0 =
                g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // This outline is drawn after the white chevron, so it covers the chevron's edge instead
        // of being hidden under it.
        paint = new Color(35, 31, 32, 255);

        // The outline is made of two subpaths. The inner one starts at (54.07,19) and the outer
        // one at (54.07,17), so they lie about 1 unit on either side of the white shape's edge at
        // y=18. The inner subpath runs clockwise and the outer one counterclockwise, so the
        // non-zero rule leaves the band between them filled and the centre open.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(54.07, 19.0);
        ((GeneralPath) shape).curveTo(55.944, 19.0, 57.704998, 19.73, 59.03, 21.055);
        ((GeneralPath) shape).lineTo(97.663, 59.69);
        ((GeneralPath) shape).curveTo(99.041, 61.067997, 99.724, 62.879997, 99.714005, 64.687996);
        ((GeneralPath) shape).curveTo(99.714005, 64.72099, 99.718, 64.754, 99.718, 64.787994);
        ((GeneralPath) shape).curveTo(99.718, 66.660995, 98.989006, 68.423, 97.663, 69.746994);
        ((GeneralPath) shape).lineTo(59.029003, 108.38199);
        ((GeneralPath) shape).curveTo(57.704002, 109.707985, 55.942, 110.43699, 54.069004, 110.43699);
        ((GeneralPath) shape).curveTo(52.195004, 110.43699, 50.433002, 109.70799, 49.109005, 108.38199);
        ((GeneralPath) shape).lineTo(49.004005, 108.276985);
        ((GeneralPath) shape).curveTo(47.679005, 106.95299, 46.948006, 105.19099, 46.948006, 103.316986);
        ((GeneralPath) shape).curveTo(46.948006, 101.442986, 47.678005, 99.680984, 49.004005, 98.35699);
        ((GeneralPath) shape).lineTo(82.64101, 64.71799);
        ((GeneralPath) shape).lineTo(49.005, 31.08);
        ((GeneralPath) shape).curveTo(46.27, 28.346, 46.27, 23.896, 49.005, 21.161);
        ((GeneralPath) shape).lineTo(49.11, 21.054998);
        ((GeneralPath) shape).curveTo(50.436, 19.73, 52.196, 19.0, 54.07, 19.0);
        ((GeneralPath) shape).moveTo(54.07, 17.0);
        ((GeneralPath) shape).curveTo(51.664, 17.0, 49.4, 17.938, 47.696, 19.64);
        ((GeneralPath) shape).lineTo(47.584, 19.753);
        ((GeneralPath) shape).curveTo(45.89, 21.447, 44.953, 23.711, 44.953, 26.121);
        ((GeneralPath) shape).curveTo(44.953, 28.531, 45.89, 30.794, 47.591, 32.495);
        ((GeneralPath) shape).lineTo(79.813, 64.718);
        ((GeneralPath) shape).lineTo(47.59, 96.942);
        ((GeneralPath) shape).curveTo(45.887, 98.644005, 44.948, 100.908005, 44.948, 103.316);
        ((GeneralPath) shape).curveTo(44.948, 105.724, 45.886, 107.988, 47.59, 109.691);
        ((GeneralPath) shape).lineTo(47.695, 109.795);
        ((GeneralPath) shape).curveTo(49.395, 111.497, 51.659, 112.436, 54.069, 112.436);
        ((GeneralPath) shape).curveTo(56.478, 112.436, 58.742, 111.49799, 60.444, 109.795);
        ((GeneralPath) shape).lineTo(99.076996, 71.16);
        ((GeneralPath) shape).curveTo(100.78, 69.45901, 101.717995, 67.19501, 101.717995, 64.787);
        ((GeneralPath) shape).lineTo(101.717995, 64.728004);
        ((GeneralPath) shape).lineTo(101.714, 64.65201);
        ((GeneralPath) shape).curveTo(101.717995, 62.24701, 100.782, 59.980007, 99.076996, 58.27501);
        ((GeneralPath) shape).lineTo(60.444, 19.641);
        ((GeneralPath) shape).curveTo(58.74, 17.938, 56.477, 17.0, 54.07, 17.0);
        ((GeneralPath) shape).lineTo(54.07, 17.0);
        ((GeneralPath) shape).closePath();

        g.setPaint(paint);
        g.fill(shape);

        // These calls restore the saved transforms from the innermost to the outermost. The last
        // one, to the transform captured on entry, decides the final state, so paint leaves the
        // caller's transform as it found it.
        g.setTransform(defaultTransform_0_0_0_0_0_0);
        g.setTransform(defaultTransform_0_0_0_0_0);
        g.setTransform(defaultTransform_0_0_0_0);
        g.setTransform(defaultTransform_0_0_0);
        g.setTransform(defaultTransform_0_0);
        g.setTransform(defaultTransform_0);
        g.setTransform(defaultTransform);

    }

    /**
     * The design box has its origin at (3,3) and is 123 units wide and high. paintIcon shifts by
     * this origin so that design point (3,3) lands at the icon's (x,y).
     */
    public static int getOrigX() {
        return 3;
    }

    public static int getOrigY() {
        return 3;
    }

    public static int getOrigWidth() {
        return 123;
    }

    public static int getOrigHeight() {
        return 123;
    }

    /**
     * A new icon reports the design size, 123 by 123, until setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    @Override
    public int getIconHeight() {
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Width and height are stored independently, so they may differ. paintIcon keeps the
        // aspect ratio by scaling with the smaller of the two ratios. A null dimension throws a
        // NullPointerException when its fields are read.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing on a copy keeps the antialiasing hint, transforms and composite changes away
        // from the caller's Graphics, and dispose releases that copy. If the Graphics is not a
        // Graphics2D, the cast throws ClassCastException.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The order is: move to (x,y), scale, then shift by the design origin. Design point p
        // therefore lands at (x,y)+(p-(3,3))*scale. With a size of 246 by 246 the scale is 2.0,
        // and the disc centre at 64 lands at x+122.
        g2d.translate(x, y);
        // Using the smaller ratio keeps the picture undistorted and anchored at the top-left
        // corner. With a width of 64 and a height of 32, the ratios are 0.520 and 0.260. The scale
        // is therefore 0.260, and the icon is drawn about 32 pixels square. With a width or height
        // of 0, the scale is 0 and nothing visible is drawn.
        double coordScale = Math.min(
                ((double) this.width) / getOrigWidth(),
                ((double) this.height) / getOrigHeight());
        g2d.scale(coordScale, coordScale);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
