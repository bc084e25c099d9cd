/*
 * Draws a fixed vector picture with Java2D and offers it as a resizable Swing icon. The static
 * paint method renders every layer in a 288 by 288 design space. Each fill or stroke lands on top
 * of the ones before it, so the order of the blocks decides what stays visible. paintIcon links
 * this to Swing: it copies the caller's Graphics, moves to the requested position, scales the
 * design space evenly to fit the current width and height, shifts by the design origin, then calls
 * paint. The only per-instance state is width and height, which start at the design size and
 * change only through setDimension.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Resizable vector icon drawn directly with Java2D.
 */
public class fjx_icon_rd implements ResizableIcon {


    /**
     * Starts at the design width of 288 and is replaced only by setDimension; getIconWidth reports
     * it and paintIcon divides it by 288 to get the horizontal scale.
     */
    int width = getOrigWidth();
    /**
     * Starts at the design height of 288; paintIcon divides it by 288 for the vertical scale, and
     * the smaller of the two scales wins.
     */
    int height = getOrigHeight();

    /**
     * Renders the picture in design coordinates on top of whatever transform g already has, so the
     * caller chooses position and scale. Before returning it puts back the transform it found.
     * Paint, stroke and composite are left as the last layer set them; paintIcon absorbs this by
     * passing a throwaway copy of its Graphics.
     */
    public static void paint(Graphics2D g) {

        // Scratch slots shared by the layers below. Each layer assigns a fresh shape, path or
        // gradient before using it, so no value carries over from one layer to the next.
        Shape shape = null;
        GeneralPath path = null;
        Ellipse2D ellipse = null;
        RadialGradientPaint radialGradientPaint = null;
        LinearGradientPaint linearGradientPaint = null;

        // Opacity for the whole picture stays 1.0 unless the caller already has a SRC_OVER
        // AlphaComposite, in which case its alpha is inherited. Every layer installs its own
        // SRC_OVER composite, so any other rule on g is replaced. Each shape blends on its own:
        // with an inherited alpha of 0.5, the white disc shows through the blue disc drawn over
        // it.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Snapshot of the caller's transform, set back as the very last step so g leaves with
        // exactly the transform it came in with.
        AffineTransform defaultTransform = g.getTransform();
        // Each layer or group repeats the same three steps: set SRC_OVER at origAlpha times 1.0,
        // save the current transform, then concatenate a matrix. Every matrix here is the
        // identity, so each saved transform equals the caller's. A non-identity matrix placed in
        // one of these slots would apply to everything drawn until the matching setTransform
        // further down.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_0 = g.getTransform();
        // Outermost group; it is closed by the setTransform with graphicsTransformations_0 near
        // the end, just before defaultTransform.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Background disc in opaque white. The box starts at (27.811, 28.810) with side 232.64,
        // which gives centre (144.131, 145.130) and radius 116.32, the same centre the star, rings
        // and rays below are built around.
        Paint paint_0 = new Color(255, 255, 255, 255);
        shape = new Ellipse2D.Double(27.810997009277344, 28.81000518798828, 232.63999938964844, 232.63999938964844);
        g.setPaint(paint_0);
        g.fill(shape);

        // Closes this layer by returning to the transform saved just before it; every later layer
        // ends the same way.
        g.setTransform(graphicsTransformations_4);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_1 = new Color(0, 0, 0, 255);
        // Dashed black outline of the same circle, 4.7639 wide, with dash and gap both 18.2722
        // starting at phase 0 and butt caps so each dash ends square. The circumference is π ×
        // 232.64 ≈ 730.86, which holds almost exactly 20 dash-and-gap pairs of 36.544, so the
        // pattern nearly closes where it starts.
        BasicStroke stroke_1 = new BasicStroke(4.763900f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.000000f,
                new float[]{18.272200f, 18.272200f}, 0);
        shape = new Ellipse2D.Double(27.810997009277344, 28.81000518798828, 232.63999938964844, 232.63999938964844);
        g.setPaint(paint_1);
        g.setStroke(stroke_1);
        g.draw(shape);

        g.setTransform(graphicsTransformations_5);

        // Closes the group opened with graphicsTransformations_3 that wraps the white disc and its
        // dashed outline.
        g.setTransform(graphicsTransformations_3);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_2 = new Color(0, 0, 0, 255);
        // Eight-pointed star outline. Each tip spans about 16 degrees; at the right tip the
        // neighbours are 16.04 off the axis over a length of 113.54. A miter join with limit 10
        // would therefore reach about 7.15 half-widths, near 17 units, past the tip and beyond the
        // 288 box. The round cap and join keep the overhang at half the width, 2.38.
        BasicStroke stroke_2 = new BasicStroke(4.763900f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10.000000f,
                null, 0);
        path = new GeneralPath();
        // The path alternates between outer tips and inner vertices near the centre, and closePath
        // joins the last vertex back to the first. Tips on the axes lie 141.87 from (144.131,
        // 145.131), for example 286 − 144.131, while diagonal tips lie about 105.8 away (74.804 ×
        // √2), so long and short points alternate.
        path.moveTo(172.456f, 161.168f);
        path.lineTo(286.000f, 145.131f);
        path.lineTo(172.457f, 129.094f);
        path.lineTo(218.935f, 70.327f);
        path.lineTo(160.168f, 116.805f);
        path.lineTo(144.131f, 3.262f);
        path.lineTo(128.093f, 116.805f);
        path.lineTo(69.327f, 70.327f);
        path.lineTo(115.805f, 129.092f);
        path.lineTo(2.262f, 145.131f);
        path.lineTo(115.805f, 161.168f);
        path.lineTo(69.327f, 219.935f);
        path.lineTo(128.093f, 173.456f);
        path.lineTo(144.131f, 287.000f);
        path.lineTo(160.168f, 173.456f);
        path.lineTo(218.935f, 219.935f);
        path.closePath();
        g.setPaint(paint_2);
        g.setStroke(stroke_2);
        // Only stroked, never filled, so the white disc shows between the star lines.
        g.draw(path);

        g.setTransform(graphicsTransformations_6);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Outer blue disc. Centre and focus are both (144.131, 145.131) and the radius is 92.8857,
        // equal to the disc's own radius of 185.77 / 2, so stop 1.0 lands on the rim. With
        // NO_CYCLE the end colours pad: the area within 0.1264 × 92.8857 ≈ 11.74 of the centre is
        // solid white, it blends to mid blue by 0.7033 × 92.8857 ≈ 65.33, and reaches dark blue at
        // the edge.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(144.1309051513672, 145.1309051513672), 92.88570f,
                new Point2D.Double(144.1309051513672, 145.1309051513672), new float[]{
                0.126400f,
                0.703300f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(112, 167, 218, 255),
                new Color(42, 61, 143, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        shape = new Ellipse2D.Double(51.245994567871094, 52.245994567871094, 185.77000427246094, 185.77000427246094);
        g.setPaint(radialGradientPaint);
        // Painted over the white disc and the star lines inside radius 92.9. Only the band between
        // radii 92.9 and 116.3, about 23.4 wide, still shows the white disc, the star tips and the
        // dashed outline.
        g.fill(shape);

        g.setTransform(graphicsTransformations_8);

        g.setTransform(graphicsTransformations_7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Second disc, radius 64.874, shaded by a 15-stop gradient from yellow at the centre
        // through greens. RadialGradientPaint requires strictly rising fractions and exactly one
        // colour per fraction, and throws IllegalArgumentException otherwise. The last stop is
        // 0.9301, so everything beyond 0.9301 × 64.874 ≈ 60.34 is padded with the final dark
        // green.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(144.1309051513672,
                145.1309051513672), 64.87400f, new Point2D.Double(144.1309051513672, 145.1309051513672), new float[]{
                0.000000f,
                0.140200f,
                0.277900f,
                0.414600f,
                0.550800f,
                0.685300f,
                0.736600f,
                0.804900f,
                0.835700f,
                0.859000f,
                0.878400f,
                0.895500f,
                0.911000f,
                0.924900f,
                0.930100f
        }, new Color[]{
                new Color(255, 242, 0, 255),
                new Color(251, 240, 2, 255),
                new Color(239, 236, 9, 255),
                new Color(220, 228, 20, 255),
                new Color(192, 218, 35, 255),
                new Color(157, 204, 54, 255),
                new Color(141, 198, 63, 255),
                new Color(139, 196, 63, 255),
                new Color(132, 190, 61, 255),
                new Color(119, 179, 59, 255),
                new Color(101, 163, 55, 255),
                new Color(77, 142, 51, 255),
                new Color(48, 117, 45, 255),
                new Color(15, 88, 39, 255),
                new Color(0, 75, 36, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Circle of radius 64.874 around (144.131, 145.131) built from four cubic quarter arcs.
        // Each control point sits 35.772 from its end point, 0.5514 of the radius, close to the
        // usual ratio for approximating a circle with Bézier curves.
        path = new GeneralPath();
        path.moveTo(144.131f, 210.005f);
        path.curveTo(108.358990f, 210.005000f, 79.256000f, 180.902010f, 79.256000f, 145.131010f);
        path.curveTo(79.256000f, 109.359010f, 108.358990f, 80.256010f, 144.131000f, 80.256010f);
        path.curveTo(179.902000f, 80.256010f, 209.005000f, 109.359010f, 209.005000f, 145.131010f);
        path.curveTo(209.005000f, 180.902000f, 179.902000f, 210.005000f, 144.131000f, 210.005000f);
        path.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_10);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Black ring about 6 wide. The first subpath is a circle of radius 61.875 traced top,
        // right, bottom, left; the second is a circle of radius 67.874 traced top, left, bottom,
        // right. GeneralPath uses the non-zero winding rule by default, so the opposite directions
        // cancel inside the inner circle and only the band between the two radii is filled.
        // Reversing either subpath would fill a solid disc.
        Paint paint_3 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(144.131f, 83.256f);
        path.curveTo(178.248000f, 83.256000f, 206.005000f, 111.013000f, 206.005000f, 145.131000f);
        path.curveTo(206.005000f, 179.248000f, 178.248000f, 207.005000f, 144.131010f, 207.005000f);
        path.curveTo(110.013016f, 207.005000f, 82.256010f, 179.248000f, 82.256010f, 145.131010f);
        path.curveTo(82.256000f, 111.013000f, 110.013000f, 83.256000f, 144.131000f, 83.256000f);
        path.moveTo(144.131f, 77.256f);
        path.curveTo(106.645996f, 77.256000f, 76.256000f, 107.645996f, 76.256000f, 145.131000f);
        path.curveTo(76.256000f, 182.617000f, 106.645000f, 213.005000f, 144.131000f, 213.005000f);
        path.curveTo(181.617000f, 213.005000f, 212.005000f, 182.617000f, 212.005000f, 145.131010f);
        path.curveTo(212.005000f, 107.646000f, 181.617000f, 77.256000f, 144.131000f, 77.256000f);
        path.lineTo(144.131f, 77.256f);
        path.closePath();
        g.setPaint(paint_3);
        // The band covers the green disc's edge at 64.874, hiding most of its padded outer green.
        g.fill(path);

        g.setTransform(graphicsTransformations_11);

        g.setTransform(graphicsTransformations_9);

        // The ray triangles below are drawn after the discs and the ring, so they lie on top of
        // them; the white disc added later covers their inner ends.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Diagonal rays, orange half. Each shape starts at a diagonal star tip and runs straight
        // along the diagonal through a midpoint to the centre (144.131, 145.131). It then steps to
        // a point 15.64 away on an axis, here (144.131, 129.490) above the centre. The first two
        // edges are collinear, so each fills as a triangle on one side of its diagonal.
        Paint paint_4 = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(69.327f, 70.327f);
        path.lineTo(135.397f, 136.397f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(144.131f, 129.490f);
        path.closePath();
        g.setPaint(paint_4);
        g.fill(path);

        g.setTransform(graphicsTransformations_13);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Lower-right diagonal, mirroring the upper-left one through the centre; its side point
        // (144.131, 160.772) lies 15.64 below the centre.
        Paint paint_5 = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(218.935f, 219.935f);
        path.lineTo(152.866f, 153.866f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(144.131f, 160.772f);
        path.closePath();
        g.setPaint(paint_5);
        g.fill(path);

        g.setTransform(graphicsTransformations_14);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_6 = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(69.327f, 219.935f);
        path.lineTo(135.397f, 153.866f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(128.490f, 145.130f);
        path.closePath();
        g.setPaint(paint_6);
        g.fill(path);

        g.setTransform(graphicsTransformations_15);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Upper-right diagonal, completing the set of four, with the side point 15.64 to the right
        // at (159.772, 145.132).
        Paint paint_7 = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(218.935f, 70.327f);
        path.lineTo(152.866f, 136.397f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(159.772f, 145.132f);
        path.closePath();
        g.setPaint(paint_7);
        g.fill(path);

        g.setTransform(graphicsTransformations_16);

        g.setTransform(graphicsTransformations_12);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Black halves of the diagonal rays. Each uses the same tip, midpoint and centre as the
        // orange set but places the third point on the other side of the diagonal. For the
        // upper-left ray this is (128.490, 145.131) to the left, where the orange one used
        // (144.131, 129.490) above, so every ray shows an orange and a black half.
        Paint paint_8 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(69.327f, 70.327f);
        path.lineTo(135.397f, 136.397f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(128.490f, 145.131f);
        path.closePath();
        g.setPaint(paint_8);
        g.fill(path);

        g.setTransform(graphicsTransformations_18);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_9 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(218.935f, 219.935f);
        path.lineTo(152.866f, 153.866f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(159.772f, 145.131f);
        path.closePath();
        g.setPaint(paint_9);
        g.fill(path);

        g.setTransform(graphicsTransformations_19);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Upper-right black half, using (144.131, 129.490) above the centre where the orange half
        // used the point to the right.
        Paint paint_10 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(218.935f, 70.327f);
        path.lineTo(152.866f, 136.397f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(144.131f, 129.490f);
        path.closePath();
        g.setPaint(paint_10);
        g.fill(path);

        g.setTransform(graphicsTransformations_20);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_11 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(69.327f, 219.935f);
        path.lineTo(135.397f, 153.866f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(144.131f, 160.772f);
        path.closePath();
        g.setPaint(paint_11);
        g.fill(path);

        g.setTransform(graphicsTransformations_21);

        g.setTransform(graphicsTransformations_17);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Axis rays, orange half, for the four long tips. Here the side point is offset 17.32 on
        // both axes: (161.453, 127.809) places the orange half on the right of the top ray.
        Paint paint_12 = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(144.131f, 3.262f);
        path.lineTo(144.131f, 125.785f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(161.453f, 127.809f);
        path.closePath();
        g.setPaint(paint_12);
        g.fill(path);

        g.setTransform(graphicsTransformations_23);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_24 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_13 = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(144.131f, 287.000f);
        path.lineTo(144.131f, 164.476f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(126.808f, 162.451f);
        path.closePath();
        g.setPaint(paint_13);
        g.fill(path);

        g.setTransform(graphicsTransformations_24);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_25 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Left ray. The side point (126.809, 127.809) puts its orange half above the horizontal
        // axis, while the right ray's orange half falls below.
        Paint paint_14 = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(2.262f, 145.131f);
        path.lineTo(124.787f, 145.131f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(126.809f, 127.809f);
        path.closePath();
        g.setPaint(paint_14);
        g.fill(path);

        g.setTransform(graphicsTransformations_25);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_26 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_15 = new Color(251, 176, 64, 255);
        path = new GeneralPath();
        path.moveTo(286.000f, 145.131f);
        path.lineTo(163.477f, 145.131f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(161.451f, 162.453f);
        path.closePath();
        g.setPaint(paint_15);
        g.fill(path);

        g.setTransform(graphicsTransformations_26);

        g.setTransform(graphicsTransformations_22);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_27 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_28 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Black halves of the axis rays, mirrored across each ray. The top ray now uses (126.808,
        // 127.809) on its left, so its orange and black halves meet along the vertical line x =
        // 144.131.
        Paint paint_16 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(144.131f, 3.262f);
        path.lineTo(144.131f, 125.785f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(126.808f, 127.809f);
        path.closePath();
        g.setPaint(paint_16);
        g.fill(path);

        g.setTransform(graphicsTransformations_28);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_29 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_17 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(144.131f, 287.000f);
        path.lineTo(144.131f, 164.476f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(161.453f, 162.451f);
        path.closePath();
        g.setPaint(paint_17);
        g.fill(path);

        g.setTransform(graphicsTransformations_29);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_30 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_18 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(286.000f, 145.131f);
        path.lineTo(163.477f, 145.131f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(161.451f, 127.809f);
        path.closePath();
        g.setPaint(paint_18);
        g.fill(path);

        g.setTransform(graphicsTransformations_30);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_31 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Left ray's black half lies below the axis at (126.809, 162.453), opposite its orange
        // half above.
        Paint paint_19 = new Color(0, 0, 0, 255);
        path = new GeneralPath();
        path.moveTo(2.262f, 145.131f);
        path.lineTo(124.787f, 145.131f);
        path.lineTo(144.131f, 145.131f);
        path.lineTo(126.809f, 162.453f);
        path.closePath();
        g.setPaint(paint_19);
        g.fill(path);

        g.setTransform(graphicsTransformations_31);

        g.setTransform(graphicsTransformations_27);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_32 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_33 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Paint paint_20 = new Color(255, 255, 255, 255);
        // Inner white disc, diameter 129.832 at (78.875, 80.084), so centre (143.791, 145.000) and
        // radius 64.916. It is painted after every ray, so it hides their inner parts, the green
        // disc and the inner part of the black ring.
        ellipse = new Ellipse2D.Double(78.875, 80.08399963378906, 129.83200073242188, 129.83200073242188);
        g.setPaint(paint_20);
        g.fill(ellipse);

        Paint paint_21 = new Color(255, 255, 255, 255);
        // Hairline 0.4161 wide in the same white around the same disc, so its edge is stroked as
        // well as filled.
        BasicStroke stroke_21 = new BasicStroke(0.416100f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 4.000000f,
                null, 0);
        ellipse = new Ellipse2D.Double(78.875, 80.08399963378906, 129.83200073242188, 129.83200073242188);
        g.setPaint(paint_21);
        g.setStroke(stroke_21);
        g.draw(ellipse);

        g.setTransform(graphicsTransformations_33);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_34 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Blue shapes inside the white disc. The gradient transform (1, 0, 0, −1, 0, 289) maps y
        // to 289 − y, so gradient points are given in a y-up space. The centre (152.534, 168.614)
        // lands at (152.534, 120.386) in drawing space, above and right of the disc centre, and
        // the radius 69.62 is unchanged by the flip.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(152.53419494628906, 168.61430358886719),
                69.62060f, new Point2D.Double(152.53419494628906, 168.61430358886719), new float[]{
                0.126400f,
                0.703300f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(112, 167, 218, 255),
                new Color(42, 61, 143, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
        // Three separate closed subpaths share this one gradient: a sliver on the left ending at x
        // = 105.767, a band near the top ending at x = 126.96, and a larger region on the lower
        // right. Each moveTo starts a new piece, and each closePath seals the current one.
        path = new GeneralPath();
        path.moveTo(105.767f, 177.395f);
        path.lineTo(105.767f, 112.583010f);
        path.curveTo(98.381000f, 121.345010f, 93.905000f, 132.646010f, 93.905000f, 145.002010f);
        path.curveTo(93.904000f, 157.346000f, 98.381000f, 168.639000f, 105.767000f, 177.395000f);
        path.closePath();
        path.moveTo(174.039f, 104.554f);
        path.curveTo(165.683000f, 98.377000f, 155.396000f, 94.685000f, 144.217000f, 94.685000f);
        path.curveTo(138.138990f, 94.685000f, 132.347000f, 95.815994f, 126.959990f, 97.784996f);
        path.lineTo(126.959990f, 133.290000f);
        path.curveTo(139.043000f, 119.224000f, 155.414000f, 108.999000f, 174.039000f, 104.554000f);
        path.closePath();
        path.moveTo(190.204f, 124.657f);
        path.curveTo(155.312990f, 127.048000f, 127.737990f, 156.023000f, 127.737990f, 191.500000f);
        path.curveTo(127.737990f, 191.834000f, 127.767990f, 192.158000f, 127.772995f, 192.488000f);
        path.curveTo(132.935990f, 194.279000f, 138.446990f, 195.293000f, 144.216000f, 195.293000f);
        path.curveTo(171.983000f, 195.293000f, 194.522000f, 172.762000f, 194.522000f, 145.002000f);
        path.curveTo(194.522000f, 137.756000f, 192.950000f, 130.886000f, 190.204000f, 124.657000f);
        path.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_35);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The linear gradient uses the same y flip, so its ends map to (187.348, 103.275) and
        // (107.721, 180.291). The gradient therefore runs on a diagonal from upper right to lower
        // left, with white and blue stops alternating along it.
        linearGradientPaint = new LinearGradientPaint(new Point2D.Double(187.3477020263672, 185.72459411621094),
                new Point2D.Double(107.72109985351562, 108.70870208740234), new float[]{
                0.000000f,
                0.494500f,
                0.780200f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(112, 167, 218, 255),
                new Color(255, 255, 255, 255),
                new Color(112, 167, 218, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
        // Ring over the white disc's rim, centred (144.217, 145.002), with outer radius about
        // 64.91 (209.125 − 144.217) and inner radius about 58.55 (202.766 − 144.216). The outer
        // loop runs left, top, right, bottom and the inner loop left, bottom, right, top, so under
        // non-zero winding the middle stays open.
        path = new GeneralPath();
        path.moveTo(79.291f, 145.002f);
        path.curveTo(79.301000f, 109.162994f, 108.341000f, 80.085000f, 144.217010f, 80.085000f);
        path.lineTo(144.217010f, 80.085000f);
        path.curveTo(180.055010f, 80.085000f, 209.117000f, 109.162994f, 209.125000f, 145.002000f);
        path.lineTo(209.125000f, 145.002000f);
        path.curveTo(209.117000f, 180.854000f, 180.057000f, 209.912000f, 144.217010f, 209.912000f);
        path.lineTo(144.217010f, 209.912000f);
        path.curveTo(108.357000f, 209.912000f, 79.301000f, 180.854000f, 79.291000f, 145.002000f);
        path.lineTo(79.291f, 145.002f);
        path.closePath();
        path.moveTo(85.651f, 145.002f);
        path.curveTo(85.712000f, 177.340000f, 111.862000f, 203.498000f, 144.216000f, 203.561000f);
        path.lineTo(144.216000f, 203.561000f);
        path.curveTo(176.548000f, 203.498000f, 202.709000f, 177.340000f, 202.766000f,
                145.002010f);
        path.lineTo(202.766000f, 145.002010f);
        path.curveTo(202.709000f, 112.676010f, 176.548000f, 86.499016f, 144.216000f, 86.438020f);
        path.lineTo(144.216000f, 86.438020f);
        path.curveTo(111.866000f, 86.499000f, 85.712000f, 112.676000f, 85.651000f, 145.002000f);
        path.lineTo(85.651f, 145.002f);
        path.closePath();
        g.setPaint(linearGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_37);

        g.setTransform(graphicsTransformations_36);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // First of seven small dots, each filled with its own white-to-red radial gradient in the
        // flipped space. The centre (118.623, 115.580) maps to (118.623, 173.420), about 4.24 from
        // the dot centre (117.258, 177.432). The gradient radius 11.347 is about 1.38 times the
        // dot's radius of 8.21.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(118.62300109863281,
                115.57959747314453), 11.34720f, new Point2D.Double(118.62300109863281, 115.57959747314453), new float[]{
                0.126400f,
                0.703300f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(217, 32, 94, 255),
                new Color(158, 32, 99, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
        path = new GeneralPath();
        path.moveTo(125.466f, 177.432f);
        path.curveTo(125.466000f, 181.957000f, 121.782005f, 185.633010f, 117.258000f, 185.633010f);
        path.curveTo(112.733000f, 185.633010f, 109.069000f, 181.957020f, 109.069000f, 177.432000f);
        path.curveTo(109.069000f, 172.903000f, 112.733000f, 169.231000f, 117.258000f, 169.231000f);
        path.curveTo(121.782000f, 169.230000f, 125.466000f, 172.902000f, 125.466000f, 177.432000f);
        path.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_39);

        g.setTransform(graphicsTransformations_38);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Second dot, radius about 7.06 at (122.737, 157.107). Its gradient centre maps to y = 289
        // − 135.344 = 153.656, about 3.45 above the dot centre, and the gradient radius 9.761
        // again keeps the ratio near 1.38.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(123.91110229492188, 135.3441925048828),
                9.761400f, new Point2D.Double(123.91110229492188, 135.3441925048828), new float[]{
                0.126400f,
                0.703300f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(217, 32, 94, 255),
                new Color(158, 32, 99, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
        path = new GeneralPath();
        path.moveTo(129.794f, 157.107f);
        path.curveTo(129.794000f, 161.000000f, 126.648010f, 164.157990f, 122.737010f, 164.157990f);
        path.curveTo(118.852005f, 164.157990f, 115.696010f, 160.999980f, 115.696010f, 157.107000f);
        path.curveTo(115.696010f, 153.211000f, 118.852005f, 150.052000f, 122.737010f, 150.052000f);
        path.curveTo(126.646000f, 150.053000f, 129.794000f, 153.211000f, 129.794000f, 157.107000f);
        path.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_41);

        g.setTransform(graphicsTransformations_40);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_43 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Third dot, radius about 6.17 at (134.603, 141.711), with gradient radius 8.568. The dots
        // shrink and step up and to the right, forming a trail toward the upper right of the blue
        // area.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(135.61720275878906, 150.31149291992188),
                8.567900f, new Point2D.Double(135.61720275878906, 150.31149291992188), new float[]{
                0.126400f,
                0.703300f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(217, 32, 94, 255),
                new Color(158, 32, 99, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
        path = new GeneralPath();
        path.moveTo(140.774f, 141.711f);
        path.curveTo(140.774000f, 145.127000f, 138.012010f, 147.912000f, 134.603000f, 147.912000f);
        path.curveTo(131.178000f, 147.912000f, 128.415000f, 145.127000f, 128.415000f, 141.711000f);
        path.curveTo(128.415000f, 138.303000f, 131.178000f, 135.524000f, 134.603000f, 135.524000f);
        path.curveTo(138.013000f, 135.524000f, 140.774000f, 138.303000f, 140.774000f, 141.711000f);
        path.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_43);

        g.setTransform(graphicsTransformations_42);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_44 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_45 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Fourth dot, radius about 5.47 at (147.258, 129.448); its gradient centre maps to y =
        // 126.768, about 2.68 above the dot centre.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(148.1522979736328, 162.23240661621094),
                7.578800f, new Point2D.Double(148.1522979736328, 162.23240661621094), new float[]{
                0.126400f,
                0.703300f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(217, 32, 94, 255),
                new Color(158, 32, 99, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
        path = new GeneralPath();
        path.moveTo(152.724f, 129.448f);
        path.curveTo(152.724000f, 132.469000f, 150.274000f, 134.922000f, 147.258000f, 134.922000f);
        path.curveTo(144.231000f, 134.922000f, 141.769990f, 132.467000f, 141.769990f, 129.448000f);
        path.curveTo(141.769990f, 126.427000f, 144.230990f, 123.970000f, 147.258000f, 123.970000f);
        path.curveTo(150.273000f, 123.970000f, 152.724000f, 126.427000f, 152.724000f, 129.448000f);
        path.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_45);

        g.setTransform(graphicsTransformations_44);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_46 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_47 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Fifth dot, radius about 4.61 at (160.019, 121.327), with gradient radius 6.402.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(160.7646026611328, 169.93460083007812),
                6.402100f, new Point2D.Double(160.7646026611328, 169.93460083007812), new float[]{
                0.126400f,
                0.703300f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(217, 32, 94, 255),
                new Color(158, 32, 99, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
        path = new GeneralPath();
        path.moveTo(164.627f, 121.327f);
        path.curveTo(164.627000f, 123.871000f, 162.555000f, 125.947010f, 160.019000f, 125.947010f);
        path.curveTo(157.440000f, 125.947010f, 155.374000f, 123.871010f, 155.374000f, 121.327000f);
        path.curveTo(155.374000f, 118.775000f, 157.439000f, 116.704000f, 160.019000f, 116.704000f);
        path.curveTo(162.555000f, 116.702000f, 164.627000f, 118.774000f, 164.627000f, 121.327000f);
        path.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_47);

        g.setTransform(graphicsTransformations_46);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_48 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_49 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Sixth dot, radius about 3.96 at (171.049, 116.128), with gradient radius 5.480, still
        // about 1.39 times the dot.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(171.6981964111328, 174.8018035888672),
                5.480200f, new Point2D.Double(171.6981964111328, 174.8018035888672), new float[]{
                0.126400f,
                0.703300f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(217, 32, 94, 255),
                new Color(158, 32, 99, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
        path = new GeneralPath();
        path.moveTo(175.005f, 116.128f);
        path.curveTo(175.005000f, 118.306000f, 173.233000f, 120.087000f, 171.049010f, 120.087000f);
        path.curveTo(168.865020f, 120.087000f, 167.081010f, 118.305000f, 167.081010f, 116.128000f);
        path.curveTo(167.081010f, 113.938995f, 168.865000f, 112.177000f, 171.049010f, 112.177000f);
        path.curveTo(173.233020f, 112.177000f, 175.005000f, 113.939000f, 175.005000f, 116.128000f);
        path.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_49);

        g.setTransform(graphicsTransformations_48);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_50 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));
        AffineTransform graphicsTransformations_51 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Last and smallest dot, radius about 2.86 at (180.653, 114.136). Its gradient centre maps
        // to y = 112.730, about 1.41 above, the smallest offset of the seven.
        radialGradientPaint = new RadialGradientPaint(new Point2D.Double(181.12789916992188, 176.27049255371094),
                3.966000f, new Point2D.Double(181.12789916992188, 176.27049255371094), new float[]{
                0.126400f,
                0.703300f,
                1.000000f
        }, new Color[]{
                new Color(255, 255, 255, 255),
                new Color(217, 32, 94, 255),
                new Color(158, 32, 99, 255)
        }, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 289.0f));
        path = new GeneralPath();
        path.moveTo(183.515f, 114.136f);
        path.curveTo(183.515000f, 115.718000f, 182.224000f, 116.998000f, 180.653000f, 116.998000f);
        path.curveTo(179.076000f, 116.998000f, 177.797000f, 115.717000f, 177.797000f, 114.136000f);
        path.curveTo(177.797000f, 112.556000f, 179.076000f, 111.265000f, 180.653000f, 111.265000f);
        path.curveTo(182.222000f, 111.263000f, 183.515000f, 112.556000f, 183.515000f, 114.136000f);
        path.closePath();
        g.setPaint(radialGradientPaint);
        g.fill(path);

        g.setTransform(graphicsTransformations_51);

        g.setTransform(graphicsTransformations_50);

        // Remaining groups unwind in reverse order of their saves. With every matrix the identity,
        // each restore gives back the caller's transform.
        g.setTransform(graphicsTransformations_34);

        g.setTransform(graphicsTransformations_32);

        g.setTransform(graphicsTransformations_2);

        g.setTransform(graphicsTransformations_1);

        g.setTransform(graphicsTransformations_0);

        // Ends on the transform found at entry even if an edit above leaves a save without its
        // matching restore.
        g.setTransform(defaultTransform);
    }

    /**
     * Design x origin. paintIcon translates by its negation after scaling, so design x = 0 sits at
     * the icon's left edge.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Design y origin of 1. paintIcon shifts by −1, so the top star tip at y = 3.262 lands at
     * 2.262 and the bottom tip at 287 lands at 286. This matches the horizontal span from 2.262 to
     * 286.
     */
    public static int getOrigY() {
        return 1;
    }

    /**
     * Design width used as the divisor for the horizontal scale; the star tips reach x = 2.262 and
     * x = 286 inside it.
     */
    public static int getOrigWidth() {
        return 288;
    }

    /**
     * Design height, the divisor for the vertical scale.
     */
    public static int getOrigHeight() {
        return 288;
    }

    /**
     * Returns the current height: 288 until setDimension changes it.
     */
    public int getIconHeight() {
        return this.height;
    }

    /**
     * Returns the current width: 288 until setDimension changes it.
     */
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Stores the new size without checks. A null Dimension throws NullPointerException on the
     * field read, and a zero width or height makes the scale factor in paintIcon 0.
     */
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, the transforms, and the paint, stroke and
        // composite left by paint do not reach the caller's Graphics. The cast throws
        // ClassCastException if the context is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.translate(x, y);
        // The scale is the smaller of the two ratios, so the picture keeps its square shape. For a
        // 48 × 32 icon, coef1 = 48 / 288 ≈ 0.167 and coef2 = 32 / 288 ≈ 0.111. coef is then 0.111,
        // and the drawing fills a 32 × 32 square at (x, y), leaving 16 pixels empty on the right.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        // Order matters: translate to (x, y), then scale, then shift by the design origin. A
        // design point (px, py) thus ends at (x + coef·px, y + coef·(py − 1)). Scaling before the
        // first translate would multiply x and y by coef as well.
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        fjx_icon_rd.paint(g2d);
        // Releases the copy made at the start; the caller's own Graphics keeps its original state.
        g2d.dispose();
    }

}
