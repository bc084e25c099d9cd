/*
 * Draws a fixed 128 by 128 vector picture through Java2D and exposes it as a Flamingo
 * ResizableIcon that can be drawn at any requested size. The static paint method holds every
 * shape, colour and gradient as literals and fills them in a set order, so later layers cover
 * earlier ones. paintIcon makes a copy of the caller's Graphics, scales it uniformly so the
 * 128-unit canvas fits the size last given to setDimension, and hands it to paint. The only
 * per-instance state is the width and height pair, which starts at 128 and is read by the size
 * getters and by paintIcon.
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
 * Each instance keeps only a target size; the drawing itself is static and shared by all
 * instances, so two icons set to different sizes paint identical geometry at different scales.
 */
public class pe_keywords_from_file implements ResizableIcon {

    /**
     * Target width, initialised from getOrigWidth so a new icon reports 128 until setDimension
     * changes it; read by getIconWidth and by paintIcon for the scale factor.
     */
    int width = getOrigWidth();
    /**
     * Target height, initialised to 128 the same way; paintIcon compares it with the width and
     * scales by whichever ratio is smaller.
     */
    int height = getOrigHeight();

    /**
     * Renders the picture in its own 128-unit coordinate space onto g, on top of whatever
     * transform g already carries. It hands g back with the transform it came in with, but the
     * composite, paint and stroke it sets stay on g afterwards, which is why paintIcon calls it on
     * a copy that is thrown away. Every layer uses SRC_OVER in source order, so moving a block
     * changes which shapes cover which.
     */
    public static void paint(Graphics2D g) {
        // Scratch variables shared by all layers: each drawing step overwrites shape, paint,
        // stroke and path before using them, so no value carries meaning from one layer to the
        // next.
        Shape shape = null;
        GeneralPath generalPath;
        Paint fillPaint;
        Stroke stroke;

        // Opacity factor applied to every layer. It stays 1.0 unless the caller's composite is an
        // SRC_OVER AlphaComposite, in which case its alpha is inherited: a caller drawing at alpha
        // 0.4 gets each layer at 0.4 × 1.0 = 0.4 instead of fully opaque.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // For any other composite class or rule, origAlpha stays 1.0 and the SRC_OVER composites
        // set below take its place on g while paint runs.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // The caller's transform; setting it back as the very last step is what returns g to its
        // original coordinate system however the nested groups below end.
        AffineTransform defaultTransform = g.getTransform();

        // The composite is reset to SRC_OVER at origAlpha before each group; every such call in
        // this method multiplies by the same 1.0, so all layers share one opacity.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        // Each group below follows one pattern: remember the current transform, concatenate a
        // matrix, draw, then restore. The restores run in reverse order of the saves, so each
        // numbered variable must stay paired with its own setTransform when groups are moved or
        // removed.
        AffineTransform defaultTransform_ = g.getTransform();
        // This matrix is the identity (the -0.0 offsets compare equal to zero), so coordinates
        // stay where they are; giving a group an offset or scale would mean changing only these
        // six numbers.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform1_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform2_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform3_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform4_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform5_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Background layer: a light grey square from (29.54, 29.342) that extends 97.46 units each
        // way, so its right edge lands at 29.54 + 97.46 = 127.0 and its bottom at 126.802. It is
        // filled first so every later layer sits over it.
        fillPaint = new Color(231, 231, 231, 255);
        shape = new Rectangle2D.Double(29.540000915527344, 29.341999053955078, 97.45999908447266, 97.45999908447266);
        g.setPaint(fillPaint);
        g.fill(shape);
        // The same rectangle is then outlined in near-black; draw uses the current stroke, so the
        // stroke has to be set before draw is called.
        fillPaint = new Color(1, 1, 1, 255);
        // Stroke 2.47 units wide, centred on the path, with flat ends, mitred corners up to miter
        // limit 10 and no dash pattern; about 1.235 units of it lie outside the filled square.
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Rectangle2D.Double(29.540000915527344, 29.341999053955078, 97.45999908447266, 97.45999908447266);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        // Closes the background group, returning to the transform saved in defaultTransform5_
        // before the grid groups open their own.
        g.setTransform(defaultTransform5_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform6_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform7_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform8_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // First grid disc, top left. Its disc centre is 33.541 + 13.393 = 46.934 across and 34.544
        // + 13.393 = 47.937 down, so this gradient centre at (49.132, 45.739) sits about 2.2 units
        // right of and above it, which puts the lightest point off-centre inside the disc.
        java.awt.geom.Point2D.Double center = new java.awt.geom.Point2D.Double(
                49.13180160522461,
                45.738800048828125);
        // The gradient radius equals the disc's radius, half its 26.786 width. Because the last
        // stop is 0.8871, the colour ramp ends about 0.8871 × 13.3932 ≈ 11.88 units from the
        // gradient centre, and NO_CYCLE paints everything farther out in the last colour.
        float radius = 13.3932f;
        // Stop positions must rise strictly within 0 to 1 and pair one to one with the colour
        // array; RadialGradientPaint throws IllegalArgumentException at construction otherwise, so
        // edits to either array must keep their lengths equal.
        float[] dist = {0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f};
        Color[] colors = {
                new Color(209, 210, 211, 255),
                new Color(206, 207, 208, 255),
                new Color(196, 197, 198, 255),
                new Color(181, 181, 183, 255),
                new Color(161, 162, 164, 255),
                new Color(138, 139, 142, 255),
                new Color(128, 129, 132, 255)
        };
        // An identity gradient transform, so the centre and radius above are read directly in the
        // drawing's coordinates.
        AffineTransform gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        // A focus equal to the centre gives plain concentric rings; a focus placed elsewhere would
        // push the ramp toward one side of the disc.
        Point2D focus = new java.awt.geom.Point2D.Double(
                49.13180160522461,
                45.738800048828125);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // Fill and outline use identical ellipse bounds written out twice, so changing one copy
        // without the other leaves the outline ring misaligned with the fill.
        shape = new Ellipse2D.Double(33.54100036621094, 34.54399871826172, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.fill(shape);
        // The black outline is drawn after the fill so it lies over the gradient's edge; it uses
        // the same 2.47 stroke as the background square.
        fillPaint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(33.54100036621094, 34.54399871826172, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        // Two restores close this disc's inner and outer groups, in reverse order of their saves.
        g.setTransform(defaultTransform8_);

        g.setTransform(defaultTransform7_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform9_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform10_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top-middle disc with a blue ramp of seven stops. Its disc centre is (64.622 + 13.393,
        // 47.937) = (78.015, 47.937), so the gradient centre (79.662, 46.838) sits about 1.65
        // right and 1.10 above it, a smaller offset than on the grey disc to its left.
        center = new java.awt.geom.Point2D.Double(
                79.66210174560547,
                46.83789825439453);
        radius = 13.3937f;
        dist = new float[]{0.0f, 0.267f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f};
        colors = new Color[]{
                new Color(119, 165, 210, 255),
                new Color(116, 163, 209, 255),
                new Color(109, 157, 206, 255),
                new Color(95, 148, 202, 255),
                new Color(74, 135, 196, 255),
                new Color(39, 120, 189, 255),
                new Color(29, 118, 187, 255)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                79.66210174560547,
                46.83789825439453);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // Columns step by 31.081 units, from 33.541 to 64.622 and then to 95.701 (a step of
        // 31.079). With each disc 26.786 wide, 64.622 + 26.786 = 91.408 leaves about 4.29 units of
        // gap before the next disc.
        shape = new Ellipse2D.Double(64.62200164794922, 34.54399871826172, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.fill(shape);
        fillPaint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(64.62200164794922, 34.54399871826172, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform10_);

        g.setTransform(defaultTransform9_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform11_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform12_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The top-right disc repeats the grey ramp and radius of the top-left one. Only the centre
        // moves, to (111.292, 45.739), again 2.2 right of and above this disc's centre at
        // (109.094, 47.937).
        center = new java.awt.geom.Point2D.Double(
                111.29199981689453,
                45.738800048828125);
        radius = 13.3932f;
        dist = new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f};
        colors = new Color[]{
                new Color(209, 210, 211, 255),
                new Color(206, 207, 208, 255),
                new Color(196, 197, 198, 255),
                new Color(181, 181, 183, 255),
                new Color(161, 162, 164, 255),
                new Color(138, 139, 142, 255),
                new Color(128, 129, 132, 255)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                111.29199981689453,
                45.738800048828125);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        shape = new Ellipse2D.Double(95.70100402832031, 34.54399871826172, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.fill(shape);
        fillPaint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(95.70100402832031, 34.54399871826172, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform12_);

        g.setTransform(defaultTransform11_);

        // Closes the group holding the whole top row, returning to the transform saved before that
        // row opened.
        g.setTransform(defaultTransform6_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform13_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform14_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform15_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The middle row starts with a yellow-to-orange ramp of eight stops. The arrays are longer
        // than those of the grey and blue ramps; the count has to match only between the stops and
        // colours of one paint.
        center = new java.awt.geom.Point2D.Double(
                49.13180160522461,
                76.4072036743164);
        radius = 13.3927f;
        dist = new float[]{0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8403f, 0.8871f};
        colors = new Color[]{
                new Color(248, 235, 50, 255),
                new Color(247, 232, 50, 255),
                new Color(247, 226, 48, 255),
                new Color(247, 216, 46, 255),
                new Color(246, 201, 43, 255),
                new Color(246, 182, 39, 255),
                new Color(246, 159, 35, 255),
                new Color(246, 147, 33, 255)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                49.13180160522461,
                76.4072036743164);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // Rows step 65.211 − 34.544 = 30.667 units and then 95.881 − 65.211 = 30.670, slightly
        // less than the 31.08 spacing between columns.
        shape = new Ellipse2D.Double(33.54100036621094, 65.21099853515625, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.fill(shape);
        fillPaint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(33.54100036621094, 65.21099853515625, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform15_);

        g.setTransform(defaultTransform14_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform16_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform17_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Centre disc of the grid, grey again. Its gradient centre (79.662, 77.506) sits about
        // 1.65 right and 1.10 above the disc centre (78.015, 78.604), the same smaller offset as
        // the blue discs.
        center = new java.awt.geom.Point2D.Double(
                79.66210174560547,
                77.50589752197266);
        radius = 13.3934f;
        dist = new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f};
        colors = new Color[]{
                new Color(209, 210, 211, 255),
                new Color(206, 207, 208, 255),
                new Color(196, 197, 198, 255),
                new Color(181, 181, 183, 255),
                new Color(161, 162, 164, 255),
                new Color(138, 139, 142, 255),
                new Color(128, 129, 132, 255)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                79.66210174560547,
                77.50589752197266);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        shape = new Ellipse2D.Double(64.62200164794922, 65.21099853515625, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.fill(shape);
        fillPaint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(64.62200164794922, 65.21099853515625, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform17_);

        g.setTransform(defaultTransform16_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform18_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform19_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        center = new java.awt.geom.Point2D.Double(
                111.29199981689453,
                76.4072036743164);
        // This radius of 13.3943 matches the slightly larger box below, 26.788 / 2 = 13.394,
        // rather than the 13.393 used by the other discs.
        radius = 13.3943f;
        dist = new float[]{0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8403f, 0.8871f};
        colors = new Color[]{
                new Color(248, 235, 50, 255),
                new Color(247, 232, 50, 255),
                new Color(247, 226, 48, 255),
                new Color(247, 216, 46, 255),
                new Color(246, 201, 43, 255),
                new Color(246, 182, 39, 255),
                new Color(246, 159, 35, 255),
                new Color(246, 147, 33, 255)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                111.29199981689453,
                76.4072036743164);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // This box starts 0.001 further left than the others in its column and is 0.002 wider,
        // which gives the radius of about 13.394 that the gradient above uses.
        shape = new Ellipse2D.Double(95.70000457763672, 65.21200561523438, 26.788000106811523, 26.788000106811523);
        g.setPaint(fillPaint);
        g.fill(shape);
        fillPaint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(95.70000457763672, 65.21200561523438, 26.788000106811523, 26.788000106811523);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform19_);

        g.setTransform(defaultTransform18_);

        g.setTransform(defaultTransform13_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform20_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform21_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform22_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The bottom row starts at y 95.881. The grey ramp repeats with its gradient centre at
        // (49.132, 107.076), again about 2.2 right of and above the disc centre at (46.934,
        // 109.274).
        center = new java.awt.geom.Point2D.Double(
                49.13180160522461,
                107.07620239257812);
        radius = 13.3932f;
        dist = new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f};
        colors = new Color[]{
                new Color(209, 210, 211, 255),
                new Color(206, 207, 208, 255),
                new Color(196, 197, 198, 255),
                new Color(181, 181, 183, 255),
                new Color(161, 162, 164, 255),
                new Color(138, 139, 142, 255),
                new Color(128, 129, 132, 255)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                49.13180160522461,
                107.07620239257812);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        shape = new Ellipse2D.Double(33.54100036621094, 95.8810043334961, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.fill(shape);
        fillPaint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(33.54100036621094, 95.8810043334961, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform22_);

        g.setTransform(defaultTransform21_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform23_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform24_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The bottom-middle disc repeats the blue ramp of the top-middle one, with radius 13.3939
        // for its 26.786-wide box.
        center = new java.awt.geom.Point2D.Double(
                79.66210174560547,
                108.17479705810547);
        radius = 13.3939f;
        dist = new float[]{0.0f, 0.267f, 0.4462f, 0.5998f, 0.7388f, 0.8668f, 0.8871f};
        colors = new Color[]{
                new Color(119, 165, 210, 255),
                new Color(116, 163, 209, 255),
                new Color(109, 157, 206, 255),
                new Color(95, 148, 202, 255),
                new Color(74, 135, 196, 255),
                new Color(39, 120, 189, 255),
                new Color(29, 118, 187, 255)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                79.66210174560547,
                108.17479705810547);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        shape = new Ellipse2D.Double(64.62200164794922, 95.8810043334961, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.fill(shape);
        fillPaint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(64.62200164794922, 95.8810043334961, 26.785999298095703, 26.785999298095703);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform24_);

        g.setTransform(defaultTransform23_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform25_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform26_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        center = new java.awt.geom.Point2D.Double(
                111.29199981689453,
                107.07620239257812);
        // As with the middle-right disc, the slightly larger radius of 13.3938 goes with the
        // 26.788-wide box below.
        radius = 13.3938f;
        dist = new float[]{0.0f, 0.2582f, 0.4316f, 0.5801f, 0.7145f, 0.8383f, 0.8871f};
        colors = new Color[]{
                new Color(209, 210, 211, 255),
                new Color(206, 207, 208, 255),
                new Color(196, 197, 198, 255),
                new Color(181, 181, 183, 255),
                new Color(161, 162, 164, 255),
                new Color(138, 139, 142, 255),
                new Color(128, 129, 132, 255)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                111.29199981689453,
                107.07620239257812);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                gradientTransform);
        shape = new Ellipse2D.Double(95.70000457763672, 95.8800048828125, 26.788000106811523, 26.788000106811523);
        g.setPaint(fillPaint);
        g.fill(shape);
        fillPaint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(95.70000457763672, 95.8800048828125, 26.788000106811523, 26.788000106811523);
        g.setPaint(fillPaint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform26_);

        g.setTransform(defaultTransform25_);

        // These restores close the bottom row and then the groups saved in defaultTransform4_ and
        // defaultTransform3_, which enclose the background square and the whole grid, in exact
        // reverse of their saves.
        g.setTransform(defaultTransform20_);

        g.setTransform(defaultTransform4_);

        g.setTransform(defaultTransform3_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform27_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform28_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform29_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The next group draws an outlined figure over the left side of the grid. This first fill
        // is its bronze body: a round head near (31.24, 31.24) with radius about 31.244 − 1.43 =
        // 29.81, narrowing into a notched stem whose lowest point is at y 122.382.
        fillPaint = new Color(190, 133, 45, 255);
        // The path holds two closed subpaths, the body and a small circle of radius about 0.89
        // around (31.634, 17.529). They run in opposite directions, so under GeneralPath's default
        // non-zero winding rule the small circle is left unpainted.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(1.43, 31.244);
        ((GeneralPath) generalPath).curveTo(1.43, 14.804, 14.803, 1.43, 31.243, 1.43);
        ((GeneralPath) generalPath).curveTo(47.681, 1.43, 61.055, 14.805, 61.055, 31.244);
        ((GeneralPath) generalPath).curveTo(61.055, 41.537, 55.664, 51.155, 46.92, 56.583);
        ((GeneralPath) generalPath).lineTo(46.92, 112.941);
        ((GeneralPath) generalPath).lineTo(35.355, 122.382);
        ((GeneralPath) generalPath).lineTo(23.026, 106.066);
        ((GeneralPath) generalPath).lineTo(27.743, 93.609);
        ((GeneralPath) generalPath).lineTo(27.707, 92.433);
        ((GeneralPath) generalPath).lineTo(23.067001, 87.798);
        ((GeneralPath) generalPath).lineTo(22.852001, 76.174995);
        ((GeneralPath) generalPath).lineTo(14.766001, 72.010994);
        ((GeneralPath) generalPath).lineTo(14.694001, 56.027992);
        ((GeneralPath) generalPath).curveTo(6.505, 50.551, 1.43, 41.288, 1.43, 31.244);
        ((GeneralPath) generalPath).closePath();
        ((GeneralPath) generalPath).moveTo(32.521, 17.529);
        ((GeneralPath) generalPath).curveTo(32.521, 17.040998, 32.123, 16.644, 31.634, 16.644);
        ((GeneralPath) generalPath).curveTo(31.145, 16.644, 30.748001, 17.040998, 30.748001, 17.529);
        ((GeneralPath) generalPath).curveTo(30.748001, 18.018, 31.144001, 18.414999, 31.634, 18.414999);
        ((GeneralPath) generalPath).curveTo(32.122, 18.415, 32.521, 18.018, 32.521, 17.529);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform29_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform30_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Near-black outline of the same figure, drawn as a filled band rather than with a stroke.
        // The first contour runs inside the bronze edge (59.626 on the right, against 61.055) and
        // a later one runs outside it (62.485). Because they wind in opposite directions, the
        // non-zero rule paints only the 2.86-unit band between them.
        fillPaint = new Color(2, 2, 2, 255);
        // Not every subpath here ends in closePath; fill closes each open subpath with a straight
        // line back to its starting point.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(59.626, 31.244);
        ((GeneralPath) generalPath).curveTo(59.626, 41.767, 53.865997, 50.962997, 45.34, 55.864);
        ((GeneralPath) generalPath).curveTo(45.39, 55.836, 45.441, 55.812, 45.491, 55.783997);
        ((GeneralPath) generalPath).lineTo(45.491, 112.26399);
        ((GeneralPath) generalPath).lineTo(35.600002, 120.33799);
        ((GeneralPath) generalPath).lineTo(24.642002, 105.83399);
        ((GeneralPath) generalPath).lineTo(29.181002, 93.84999);
        ((GeneralPath) generalPath).lineTo(29.118002, 91.82499);
        ((GeneralPath) generalPath).lineTo(24.485003, 87.19599);
        ((GeneralPath) generalPath).lineTo(24.266003, 75.29599);
        ((GeneralPath) generalPath).lineTo(16.190002, 71.13799);
        ((GeneralPath) generalPath).lineTo(16.120003, 55.254993);
        ((GeneralPath) generalPath).curveTo(16.120003, 55.254993, 17.458002, 56.197994, 19.790003, 57.206993);
        ((GeneralPath) generalPath).curveTo(9.829, 52.794, 2.858, 42.82, 2.858, 31.244);
        ((GeneralPath) generalPath).curveTo(2.858, 15.592999, 15.591, 2.8599987, 31.243, 2.8599987);
        ((GeneralPath) generalPath).curveTo(46.894, 2.859, 59.626, 15.592, 59.626, 31.244);
        ((GeneralPath) generalPath).moveTo(29.318, 17.529);
        ((GeneralPath) generalPath).curveTo(29.318, 18.806, 30.357, 19.844, 31.634, 19.844);
        ((GeneralPath) generalPath).curveTo(32.91, 19.844, 33.949, 18.805, 33.949, 17.529);
        ((GeneralPath) generalPath).curveTo(33.95, 16.251999, 32.911003, 15.213999, 31.634, 15.213999);
        ((GeneralPath) generalPath).curveTo(30.356998, 15.213999, 29.318, 16.253, 29.318, 17.529);
        ((GeneralPath) generalPath).moveTo(28.885, 12.294);
        ((GeneralPath) generalPath).curveTo(29.1, 12.181, 29.323, 12.085, 29.552, 11.997999);
        ((GeneralPath) generalPath).curveTo(29.32, 12.08, 29.1, 12.18, 28.885, 12.294);
        ((GeneralPath) generalPath).moveTo(28.625, 12.438);
        ((GeneralPath) generalPath).curveTo(28.501, 12.511, 28.38, 12.5859995, 28.265, 12.671);
        ((GeneralPath) generalPath).curveTo(28.384, 12.59, 28.503, 12.512, 28.625, 12.438);
        ((GeneralPath) generalPath).curveTo(28.668, 12.414, 28.711, 12.389999, 28.755, 12.365);
        ((GeneralPath) generalPath).curveTo(28.711, 12.39, 28.668, 12.414, 28.625, 12.438);
        ((GeneralPath) generalPath).moveTo(62.485, 31.244);
        ((GeneralPath) generalPath).curveTo(62.485, 14.016, 48.47, 0.0, 31.243, 0.0);
        ((GeneralPath) generalPath).curveTo(14.016, 0.0, 0.0, 14.016, 0.0, 31.244);
        ((GeneralPath) generalPath).curveTo(0.0, 41.51, 5.058, 50.996, 13.27, 56.781);
        ((GeneralPath) generalPath).lineTo(13.334001, 71.147995);
        ((GeneralPath) generalPath).lineTo(13.342001, 72.881996);
        ((GeneralPath) generalPath).lineTo(14.883001, 73.676994);
        ((GeneralPath) generalPath).lineTo(21.442001, 77.05399);
        ((GeneralPath) generalPath).lineTo(21.629002, 87.244995);
        ((GeneralPath) generalPath).lineTo(21.650002, 88.398994);
        ((GeneralPath) generalPath).lineTo(22.466002, 89.215);
        ((GeneralPath) generalPath).lineTo(26.298002, 93.043);
        ((GeneralPath) generalPath).lineTo(26.307003, 93.365);
        ((GeneralPath) generalPath).lineTo(21.970003, 104.82);
        ((GeneralPath) generalPath).lineTo(21.410004, 106.297);
        ((GeneralPath) generalPath).lineTo(22.362003, 107.557);
        ((GeneralPath) generalPath).lineTo(33.321003, 122.059);
        ((GeneralPath) generalPath).lineTo(35.110004, 124.428);
        ((GeneralPath) generalPath).lineTo(37.409004, 122.549);
        ((GeneralPath) generalPath).lineTo(47.301003, 114.475006);
        ((GeneralPath) generalPath).lineTo(48.352, 113.62);
        ((GeneralPath) generalPath).lineTo(48.352, 112.261);
        ((GeneralPath) generalPath).lineTo(48.352, 57.366);
        ((GeneralPath) generalPath).curveTo(57.114, 51.608, 62.485, 41.764, 62.485, 31.244);
        ((GeneralPath) generalPath).lineTo(62.485, 31.244);
        ((GeneralPath) generalPath).closePath();
        // Filled with the near-black paint set above; this layer is not stroked, so the stroke
        // left over from the grid discs has no effect on it.
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform30_);

        // Closes the outline group, returning to the transform saved in defaultTransform28_; the
        // gradient detail layers that follow open a new group.
        g.setTransform(defaultTransform28_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform31_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform32_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gold gradient for the stem is given in a rotated coordinate space. The transform
        // below maps (x, y) to (944.5566 − y, x − 243.6729), so start (298.928, 913.75) lands at
        // (30.807, 55.255) and end (364.013, 913.75) at (30.807, 120.340). That is a top-to-bottom
        // ramp over the stem, which spans y 55.784 to 120.34.
        java.awt.geom.Point2D start = new java.awt.geom.Point2D.Double(
                298.9277038574219,
                913.75);
        java.awt.geom.Point2D end = new java.awt.geom.Point2D.Double(
                364.0126953125,
                913.75);
        // Nine stops with the same colour at both ends, so the ramp starts and finishes on the
        // same dark tone, with bright colours between 0.1656 and about 0.66.
        float[] fractions = {0.0f, 0.1656f, 0.3814f, 0.529f, 0.6562f, 0.7719f, 0.8799f, 0.9806f, 1.0f};
        colors = new Color[]{
                new Color(180, 119, 48, 255),
                new Color(249, 235, 43, 255),
                new Color(248, 231, 33, 255),
                new Color(245, 225, 38, 255),
                new Color(237, 212, 47, 255),
                new Color(222, 188, 42, 255),
                new Color(206, 160, 47, 255),
                new Color(185, 126, 48, 255),
                new Color(180, 119, 48, 255)
        };
        // A quarter-turn rotation plus offset, written as (m00, m10, m01, m11, m02, m12) = (0, 1,
        // −1, 0, 944.5566, −243.6729). All four gold linear gradients in this group use the same
        // matrix, so all their start and end points are given in this rotated space.
        gradientTransform = new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 944.5566f, -243.6729f);
        fillPaint = new LinearGradientPaint(start,
                end,
                fractions,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // Stem fill: the area inside the dark outline's stem, running from the head's lower curve
        // at y 55.784 down to the point at (35.601, 120.34) and following the outline's notched
        // left edge.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(45.491, 55.784);
        ((GeneralPath) generalPath).lineTo(45.491, 112.264);
        ((GeneralPath) generalPath).lineTo(35.601, 120.34);
        ((GeneralPath) generalPath).lineTo(24.642002, 105.836);
        ((GeneralPath) generalPath).lineTo(29.181002, 93.852);
        ((GeneralPath) generalPath).lineTo(29.118002, 91.825);
        ((GeneralPath) generalPath).lineTo(24.486002, 87.198);
        ((GeneralPath) generalPath).lineTo(24.269003, 75.298);
        ((GeneralPath) generalPath).lineTo(16.193003, 71.138);
        ((GeneralPath) generalPath).lineTo(16.121002, 55.257);
        ((GeneralPath) generalPath).curveTo(16.121, 55.254, 29.488, 64.694, 45.491, 55.784);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform32_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform33_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A narrow bar in the same rotated space. The start maps to (32.929, 86.059) and the end
        // to (36.977, 86.059), so the ramp runs left to right across the bar, which lies between x
        // 32.929 and 36.977.
        start = new java.awt.geom.Point2D.Double(
                329.7314147949219,
                911.6279296875);
        end = new java.awt.geom.Point2D.Double(
                329.7314147949219,
                907.580078125);
        // With NO_CYCLE and stops at 0.1963 and 0.9202, the first part of the span holds the
        // bright colour and the last part the dark one. Across the 4.048-unit width that is about
        // 0.79 units of flat colour on the left and 0.32 on the right.
        fractions = new float[]{0.1963f, 0.9202f};
        colors = new Color[]{new Color(249, 235, 43, 255), new Color(180, 119, 48, 255)};
        gradientTransform = new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 944.5566f, -243.6729f);
        fillPaint = new LinearGradientPaint(start,
                end,
                fractions,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // A vertical bar with a rounded top near y 61.27 and a slanted bottom running from (36.88,
        // 108.0) to (32.929, 110.852); fill closes it back to its first point.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(36.977, 63.243);
        ((GeneralPath) generalPath).lineTo(36.88, 108.0);
        ((GeneralPath) generalPath).lineTo(32.929, 110.852);
        ((GeneralPath) generalPath).lineTo(33.02, 62.982998);
        ((GeneralPath) generalPath).lineTo(33.02, 62.98);
        ((GeneralPath) generalPath).lineTo(33.02, 62.821);
        ((GeneralPath) generalPath).lineTo(33.02, 62.783);
        ((GeneralPath) generalPath).lineTo(33.037, 62.662003);
        ((GeneralPath) generalPath).curveTo(33.136997, 61.867004, 33.983997, 61.266003, 35.003998, 61.266003);
        ((GeneralPath) generalPath).curveTo(36.022, 61.267002, 36.864998, 61.870003, 36.968, 62.668003);
        ((GeneralPath) generalPath).lineTo(36.977997, 62.724003);
        ((GeneralPath) generalPath).lineTo(36.977997, 62.824);
        ((GeneralPath) generalPath).lineTo(36.975998, 63.243);
        ((GeneralPath) generalPath).lineTo(36.977, 63.243);
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform33_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform34_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The start maps to (38.503, 58.234) and the end to (38.503, 118.596), a vertical ramp
        // that matches the next shape's span from y 58.234 to 118.595.
        start = new java.awt.geom.Point2D.Double(
                301.9071960449219,
                906.0537109375);
        end = new java.awt.geom.Point2D.Double(
                362.2685852050781,
                906.0537109375);
        // Fourteen stops: the colour goes from bright to a dark band around 0.41 to 0.43, back to
        // bright near 0.77, and ends dark at 1.0, giving banding along the length of the shape.
        fractions = new float[]{0.0f, 0.092f, 0.1941f, 0.301f, 0.4105f, 0.4294f, 0.5319f, 0.6268f, 0.7083f, 0.7669f, 0.804f, 0.8704f, 0.9576f, 1.0f};
        colors = new Color[]{
                new Color(253, 219, 15, 255),
                new Color(251, 215, 20, 255),
                new Color(241, 202, 33, 255),
                new Color(224, 180, 38, 255),
                new Color(198, 148, 47, 255),
                new Color(193, 143, 45, 255),
                new Color(219, 183, 44, 255),
                new Color(237, 213, 47, 255),
                new Color(248, 230, 32, 255),
                new Color(249, 235, 43, 255),
                new Color(245, 226, 38, 255),
                new Color(226, 195, 37, 255),
                new Color(194, 146, 46, 255),
                new Color(180, 119, 48, 255)};
        gradientTransform = new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 944.5566f, -243.6729f);
        fillPaint = new LinearGradientPaint(start,
                end,
                fractions,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // A second, longer bar to the right of the first, with a rounded top near y 58.23 and a
        // foot that angles left to (32.929, 115.398) and (35.336, 118.595) before closing at
        // (44.076, 111.5).
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(44.076, 111.5);
        ((GeneralPath) generalPath).lineTo(44.076, 108.404);
        ((GeneralPath) generalPath).lineTo(44.076, 60.213);
        ((GeneralPath) generalPath).lineTo(44.068, 59.637);
        ((GeneralPath) generalPath).curveTo(43.968002, 58.837, 43.154, 58.235, 42.170002, 58.234);
        ((GeneralPath) generalPath).curveTo(41.186, 58.234, 40.294003, 58.834, 40.196003, 59.629);
        ((GeneralPath) generalPath).lineTo(40.196003, 60.646);
        ((GeneralPath) generalPath).lineTo(40.196003, 109.343);
        ((GeneralPath) generalPath).lineTo(32.929, 115.398);
        ((GeneralPath) generalPath).lineTo(35.336002, 118.595);
        ((GeneralPath) generalPath).lineTo(44.076, 111.5);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform34_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform35_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The start maps to (20.326, 66.845) and the end to (24.314, 66.845), a left-to-right ramp
        // across the short bar between x 20.325 and 24.314, with the same two stops as the first
        // bar.
        start = new java.awt.geom.Point2D.Double(
                310.5176086425781,
                924.2305297851562);
        end = new java.awt.geom.Point2D.Double(
                310.5176086425781,
                920.2421875);
        fractions = new float[]{0.1963f, 0.9202f};
        colors = new Color[]{new Color(249, 235, 43, 255), new Color(180, 119, 48, 255)};
        gradientTransform = new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 944.5566f, -243.6729f);
        fillPaint = new LinearGradientPaint(start,
                end,
                fractions,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // A short bar with a rounded top near y 58.67, ending at y 75.02 on the right and 72.993
        // on the left; like the first bar, fill closes it back to its start.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(24.314, 60.65);
        ((GeneralPath) generalPath).lineTo(24.216, 75.020004);
        ((GeneralPath) generalPath).lineTo(20.324999, 72.993004);
        ((GeneralPath) generalPath).lineTo(20.355, 60.390003);
        ((GeneralPath) generalPath).lineTo(20.355, 60.386);
        ((GeneralPath) generalPath).lineTo(20.355, 60.226);
        ((GeneralPath) generalPath).lineTo(20.355, 60.188004);
        ((GeneralPath) generalPath).lineTo(20.372, 60.067005);
        ((GeneralPath) generalPath).curveTo(20.473999, 59.273006, 21.321, 58.672005, 22.338, 58.672005);
        ((GeneralPath) generalPath).curveTo(23.355, 58.673004, 24.199999, 59.276005, 24.303, 60.075005);
        ((GeneralPath) generalPath).lineTo(24.314, 60.129005);
        ((GeneralPath) generalPath).lineTo(24.314, 60.230007);
        ((GeneralPath) generalPath).lineTo(24.311998, 60.652008);
        ((GeneralPath) generalPath).lineTo(24.314, 60.652008);
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform35_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform36_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform37_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform38_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Ring gradient around the figure's head. Its transform maps (x, y) to (130.5566 − y, x −
        // 1.6724), so this centre lands at (31.242, 31.243), the head's centre; a rotation keeps
        // lengths, so the radius 28.384 applies as is.
        center = new java.awt.geom.Point2D.Double(
                32.915000915527344,
                99.31449890136719);
        radius = 28.384f;
        // The first stop at 0.8037 is about 22.81 units out, inside the ring's inner radius of
        // 31.243 − 6.591 = 24.652. Across the visible band from 24.65 to 28.385 the colour goes
        // from dark to bright at 0.9202 (about 26.12 units) and back to dark at the rim.
        dist = new float[]{0.8037f, 0.9202f, 1.0f};
        colors = new Color[]{
                new Color(180, 119, 48, 255),
                new Color(249, 235, 43, 255),
                new Color(180, 119, 48, 255)
        };
        gradientTransform = new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 130.5566f, -1.6724f);
        focus = new java.awt.geom.Point2D.Double(
                32.915000915527344,
                99.31449890136719);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // An annulus built from two concentric closed subpaths with radii of about 28.385 and
        // 24.652. They wind in opposite directions, so the non-zero rule fills only the band
        // between them.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(2.858, 31.243);
        ((GeneralPath) generalPath).curveTo(2.858, 15.592, 15.591, 2.8589993, 31.243, 2.8589993);
        ((GeneralPath) generalPath).curveTo(46.892998, 2.8589993, 59.625, 15.591999, 59.625, 31.243);
        ((GeneralPath) generalPath).curveTo(59.625, 46.894, 46.894, 59.627, 31.242, 59.627);
        ((GeneralPath) generalPath).curveTo(15.592, 59.627, 2.858, 46.895, 2.858, 31.243);
        ((GeneralPath) generalPath).closePath();
        ((GeneralPath) generalPath).moveTo(55.895, 31.243);
        ((GeneralPath) generalPath).curveTo(55.895, 17.65, 44.836, 6.5909996, 31.244001, 6.5909996);
        ((GeneralPath) generalPath).curveTo(17.652004, 6.5909996, 6.591, 17.65, 6.591, 31.243);
        ((GeneralPath) generalPath).curveTo(6.591, 44.836, 17.651001, 55.895, 31.243, 55.895);
        ((GeneralPath) generalPath).curveTo(44.837, 55.895, 55.895, 44.835, 55.895, 31.243);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform38_);

        g.setTransform(defaultTransform37_);

        g.setTransform(defaultTransform36_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform39_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform40_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform41_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The inner face of the head: the centre maps to (31.244, 31.240), and the radius 24.8416
        // matches the disc of radius 56.085 − 31.243 = 24.842 below.
        center = new java.awt.geom.Point2D.Double(
                32.915000915527344,
                99.3125);
        radius = 24.8416f;
        // The first stop at 0.7914 is about 19.66 units out, so NO_CYCLE fills everything closer
        // in with the first, bright colour. The ramp then darkens to the last colour at 0.9509,
        // about 23.62 units out, which holds to the edge.
        dist = new float[]{0.7914f, 0.8301f, 0.9114f, 0.9509f};
        colors = new Color[]{
                new Color(249, 235, 43, 255),
                new Color(237, 213, 47, 255),
                new Color(199, 151, 47, 255),
                new Color(180, 119, 48, 255)
        };
        gradientTransform = new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 130.5566f, -1.6724f);
        focus = new java.awt.geom.Point2D.Double(
                32.915000915527344,
                99.3125);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                gradientTransform);
        // A disc of radius 24.842 with a hole of radius 36.307 − 31.243 = 5.064 centred at
        // (31.243, 16.754). The two contours wind in opposite directions, so the hole is left
        // unfilled.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(56.085, 31.243);
        ((GeneralPath) generalPath).curveTo(56.085, 17.521, 44.964, 6.4, 31.243, 6.4);
        ((GeneralPath) generalPath).curveTo(17.522999, 6.4, 6.403, 17.521, 6.403, 31.241999);
        ((GeneralPath) generalPath).curveTo(6.403, 44.962997, 17.522999, 56.084, 31.243, 56.084);
        ((GeneralPath) generalPath).curveTo(44.964, 56.085, 56.085, 44.963, 56.085, 31.243);
        ((GeneralPath) generalPath).closePath();
        ((GeneralPath) generalPath).moveTo(26.178, 16.754);
        ((GeneralPath) generalPath).curveTo(26.178, 13.955999, 28.445, 11.688, 31.243, 11.688);
        ((GeneralPath) generalPath).curveTo(34.04, 11.688, 36.307, 13.955999, 36.307, 16.754);
        ((GeneralPath) generalPath).curveTo(36.307, 19.553, 34.038998, 21.821, 31.241999, 21.821);
        ((GeneralPath) generalPath).curveTo(28.445, 21.821, 26.178, 19.552, 26.178, 16.754);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform41_);

        g.setTransform(defaultTransform40_);

        g.setTransform(defaultTransform39_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform42_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform43_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The centre maps to (31.635, 17.530), the middle of the small ring drawn next, and the
        // radius 5.9177 equals that ring's outer radius of 37.552 − 31.635 = 5.917.
        center = new java.awt.geom.Point2D.Double(
                19.20210075378418,
                98.9218978881836);
        radius = 5.9177f;
        // The ring's inner radius, about 2.316, is 0.391 of the gradient radius, so the stop at
        // 0.0613 lies inside the hole and the visible part begins partway along the ramp toward
        // the bright colour at 0.7239.
        dist = new float[]{0.0613f, 0.7239f, 0.9877f};
        colors = new Color[]{
                new Color(180, 119, 48, 255),
                new Color(249, 235, 43, 255),
                new Color(180, 119, 48, 255)
        };
        gradientTransform = new AffineTransform(0.0f, 1.0f, -1.0f, 0.0f, 130.5566f, -1.6724f);
        focus = new java.awt.geom.Point2D.Double(
                19.20210075378418,
                98.9218978881836);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                gradientTransform);
        // A small ring between radii of about 5.92 and 2.32; as with the other rings, the two
        // contours wind in opposite directions, which keeps the centre open.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(37.552, 17.53);
        ((GeneralPath) generalPath).curveTo(37.552998, 14.267, 34.899, 11.613001, 31.634998, 11.613001);
        ((GeneralPath) generalPath).curveTo(28.370998, 11.613001, 25.717, 14.267001, 25.717, 17.53);
        ((GeneralPath) generalPath).curveTo(25.717, 20.793, 28.370998, 23.447, 31.634998, 23.447);
        ((GeneralPath) generalPath).curveTo(34.897, 23.447, 37.552, 20.793, 37.552, 17.53);
        ((GeneralPath) generalPath).closePath();
        ((GeneralPath) generalPath).moveTo(29.318, 17.53);
        ((GeneralPath) generalPath).curveTo(29.318, 16.254002, 30.357, 15.215, 31.634, 15.215);
        ((GeneralPath) generalPath).curveTo(32.911003, 15.215, 33.95, 16.253, 33.949, 17.53);
        ((GeneralPath) generalPath).curveTo(33.949, 18.807001, 32.91, 19.845001, 31.634, 19.845001);
        ((GeneralPath) generalPath).curveTo(30.357, 19.845, 29.318, 18.806, 29.318, 17.53);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform43_);

        g.setTransform(defaultTransform42_);

        // These two restores close the head-detail group and then the group holding the whole
        // figure, before the last group opens.
        g.setTransform(defaultTransform31_);

        g.setTransform(defaultTransform27_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform44_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform45_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A badge in the top-right corner, painted last so it covers the upper-right discs. The
        // centre (94.453, 32.447) equals the ellipse's corner plus half its width, (61.906 +
        // 32.547, −0.1 + 32.547), and the radius is exactly half the 65.094 width, so the ramp
        // from yellow-green to dark green ends at the edge.
        center = new java.awt.geom.Point2D.Double(
                94.4531021118164,
                32.44729995727539);
        radius = 32.5469f;
        // The first two stops, at 0 and 0.0019, carry almost the same colour, so the lightest tone
        // is concentrated at the very centre.
        dist = new float[]{0.0f, 0.0019f, 0.2137f, 0.4139f, 0.5972f, 0.7576f, 0.8776f, 1.0f};
        colors = new Color[]{
                new Color(216, 224, 40, 255),
                new Color(215, 224, 40, 255),
                new Color(168, 207, 58, 255),
                new Color(129, 195, 67, 255),
                new Color(97, 187, 71, 255),
                new Color(72, 183, 74, 255),
                new Color(61, 181, 74, 255),
                new Color(4, 105, 56, 255)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                94.4531021118164,
                32.44729995727539);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                gradientTransform);
        // The box starts at y −0.1, 0.1 unit above the top of the canvas, and its right edge falls
        // at 61.906 + 65.094 = 127.0.
        shape = new Ellipse2D.Double(61.906002044677734, -0.10000228881835938, 65.09400177001953, 65.09400177001953);
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform45_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform46_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A glow on the same centre, spread over a smaller disc of radius 28.673. The colours fade
        // from opaque at 0.0969 to alpha 0 at 0.8776, about 25.16 units out, and NO_CYCLE keeps
        // that transparent colour out to the edge, so this layer tints only the middle of the base
        // disc.
        center = new java.awt.geom.Point2D.Double(
                94.4531021118164,
                32.44729995727539);
        radius = 28.6733f;
        dist = new float[]{0.0969f, 0.1874f, 0.3199f, 0.4782f, 0.6565f, 0.8491f, 0.8776f};
        // The alpha values step through 255, 225, 182, 130, 72, 9 and 0 across the stops, and the
        // gradient interpolates alpha between stops just as it does the colour channels.
        colors = new Color[]{
                new Color(216, 224, 43, 255),
                new Color(208, 219, 46, 225),
                new Color(189, 207, 53, 182),
                new Color(158, 191, 60, 130),
                new Color(115, 172, 66, 72),
                new Color(37, 151, 71, 9),
                new Color(1, 149, 71, 0)
        };
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        focus = new java.awt.geom.Point2D.Double(
                94.4531021118164,
                32.44729995727539);
        fillPaint = new RadialGradientPaint(focus,
                radius,
                center,
                dist,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB,
                gradientTransform);
        // 65.78 + 28.673 = 94.453 and 3.774 + 28.673 = 32.447, so this disc is concentric with the
        // base disc.
        shape = new Ellipse2D.Double(65.77999877929688, 3.773998260498047, 57.34600067138672, 57.34600067138672);
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform46_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform47_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top highlight: a vertical ramp from (94.600, 32.896) up to (94.600, 5.528) under an
        // identity transform. Because the first stop is at 0.4286, everything below y ≈ 32.896 −
        // 0.4286 × 27.367 ≈ 21.17 is fully transparent white, turning opaque toward the top at y
        // 5.528.
        start = new java.awt.geom.Point2D.Double(
                94.59960174560547,
                32.89550018310547);
        end = new java.awt.geom.Point2D.Double(
                94.59960174560547,
                5.528299808502197);
        fractions = new float[]{0.4286f, 1.0f};
        colors = new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)};
        gradientTransform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
        fillPaint = new LinearGradientPaint(start,
                end,
                fractions,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // A dome spanning x 69.46 to 119.739 with its top at y 5.528. Its bottom curve reaches its
        // lowest point at the midpoint, 0.125·27.649 + 0.375·34.687 + 0.375·34.636 + 0.125·27.545
        // ≈ 32.896, exactly where the gradient above starts.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(119.739, 22.669);
        ((GeneralPath) generalPath).curveTo(119.739, 24.402, 119.362, 26.074001, 118.661995, 27.649);
        ((GeneralPath) generalPath).curveTo(115.531, 34.687, 73.57199, 34.636, 70.492, 27.545);
        ((GeneralPath) generalPath).curveTo(69.82, 25.999, 69.46, 24.362, 69.46, 22.669);
        ((GeneralPath) generalPath).curveTo(69.46, 13.202001, 80.715, 5.528, 94.6, 5.528);
        ((GeneralPath) generalPath).curveTo(108.483, 5.528, 119.739, 13.202, 119.739, 22.669);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform47_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform48_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Lower shading given in a half-turn space. The transform maps (x, y) to (−x − 270.6201,
        // 124.8398 − y), so the start goes to (94.600, 32.800) and the end to (94.600, 60.167), a
        // top-to-bottom ramp that ends at the shape's bottom edge, y 60.168.
        start = new java.awt.geom.Point2D.Double(
                -365.2196960449219,
                92.04000091552734);
        end = new java.awt.geom.Point2D.Double(
                -365.2196960449219,
                64.67240142822266);
        // Transparent up to stop 0.4286, about 32.800 + 0.4286 × 27.368 ≈ 44.53, then darkening
        // toward the bottom to dark green at alpha 128, half opacity.
        fractions = new float[]{0.4286f, 0.6291f, 0.8326f, 1.0f};
        colors = new Color[]{
                new Color(61, 181, 74, 0),
                new Color(39, 162, 73, 45),
                new Color(17, 152, 72, 90),
                new Color(1, 149, 71, 128)
        };
        gradientTransform = new AffineTransform(-1.0f, 0.0f, 0.0f, -1.0f, -270.6201f, 124.8398f);
        fillPaint = new LinearGradientPaint(start,
                end,
                fractions,
                colors, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, gradientTransform);
        // A mirror of the top dome over the same x range, with its bottom at y 60.168. The
        // midpoint of its top curve is 0.125·38.046 + 0.375·31.009 + 0.375·31.061 + 0.125·38.150 ≈
        // 32.80, where the gradient starts.
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(69.46, 43.027);
        ((GeneralPath) generalPath).curveTo(69.46, 41.295002, 69.837, 39.623, 70.537, 38.046);
        ((GeneralPath) generalPath).curveTo(73.668, 31.009, 115.627, 31.061, 118.707, 38.15);
        ((GeneralPath) generalPath).curveTo(119.379, 39.695, 119.739, 41.334, 119.739, 43.027);
        ((GeneralPath) generalPath).curveTo(119.739, 52.494, 108.484, 60.168, 94.599, 60.168);
        ((GeneralPath) generalPath).curveTo(80.714, 60.168, 69.46, 52.494, 69.46, 43.027);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform48_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform49_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform50_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform51_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A white arrow-shaped band over the badge. It sweeps from the lower left at (68.395,
        // 35.106) over the top to a triangular head with corners at (98.128, 37.837) and (122.587,
        // 37.838) and its point at (110.358, 54.586). It is filled first so the black outline
        // drawn next covers its edge.
        fillPaint = new Color(255, 255, 255, 255);
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(98.128, 37.837);
        ((GeneralPath) generalPath).lineTo(103.980995, 37.837);
        ((GeneralPath) generalPath).curveTo(103.73699, 29.411003, 100.772995, 19.737001, 88.452995, 19.737001);
        ((GeneralPath) generalPath).curveTo(80.673996, 19.737001, 73.50099, 24.286001, 70.17799, 31.327002);
        ((GeneralPath) generalPath).lineTo(68.395, 35.106003);
        ((GeneralPath) generalPath).lineTo(68.836, 30.950003);
        ((GeneralPath) generalPath).curveTo(70.14, 18.691, 80.431, 9.446, 92.774, 9.446);
        ((GeneralPath) generalPath).curveTo(106.051, 9.446, 116.853004, 20.247, 116.853004, 33.524);
        ((GeneralPath) generalPath).curveTo(116.853004, 34.234997, 116.937004, 34.964996, 117.019005, 35.670998);
        ((GeneralPath) generalPath).curveTo(117.101006, 36.379997, 117.186005, 37.107998, 117.188, 37.837997);
        ((GeneralPath) generalPath).lineTo(122.587006, 37.837997);
        ((GeneralPath) generalPath).lineTo(110.358, 54.586);
        ((GeneralPath) generalPath).lineTo(98.128, 37.837);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform51_);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, origAlpha * 1.0f));

        AffineTransform defaultTransform52_ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The arrow's black outline, again a filled band. The first contour runs just inside the
        // white shape and the second just outside it, and their opposite windings leave the inside
        // unfilled under the non-zero rule. The outer tip at (110.358, 55.783) sits about 1.2
        // units below the white point.
        fillPaint = new Color(1, 1, 1, 255);
        generalPath = new GeneralPath();

        ((GeneralPath) generalPath).moveTo(92.774, 10.152);
        ((GeneralPath) generalPath).curveTo(105.682, 10.152, 116.146, 20.616001, 116.146, 33.524002);
        ((GeneralPath) generalPath).curveTo(116.146, 35.248, 116.59901, 36.926003, 116.453, 38.544003);
        ((GeneralPath) generalPath).lineTo(121.19701, 38.544003);
        ((GeneralPath) generalPath).lineTo(110.35801, 53.387);
        ((GeneralPath) generalPath).lineTo(99.518005, 38.544);
        ((GeneralPath) generalPath).lineTo(104.701004, 38.544);
        ((GeneralPath) generalPath).curveTo(104.573006, 27.240997, 99.840004, 19.030998, 88.452, 19.030998);
        ((GeneralPath) generalPath).curveTo(80.094, 19.030998, 72.884, 23.936998, 69.538, 31.025997);
        ((GeneralPath) generalPath).curveTo(70.786, 19.292, 80.712, 10.152, 92.774, 10.152);
        ((GeneralPath) generalPath).moveTo(92.774, 8.739);
        ((GeneralPath) generalPath).curveTo(80.068, 8.739, 69.474, 18.256, 68.132, 30.876);
        ((GeneralPath) generalPath).lineTo(67.248, 39.187);
        ((GeneralPath) generalPath).lineTo(70.815, 31.628);
        ((GeneralPath) generalPath).curveTo(74.021, 24.834, 80.944, 20.443, 88.451004, 20.443);
        ((GeneralPath) generalPath).curveTo(99.852005, 20.443, 102.86, 29.201, 103.245, 37.13);
        ((GeneralPath) generalPath).lineTo(99.517006, 37.13);
        ((GeneralPath) generalPath).lineTo(96.73501, 37.13);
        ((GeneralPath) generalPath).lineTo(98.37601, 39.377003);
        ((GeneralPath) generalPath).lineTo(109.216, 54.22);
        ((GeneralPath) generalPath).lineTo(110.358, 55.783);
        ((GeneralPath) generalPath).lineTo(111.5, 54.22);
        ((GeneralPath) generalPath).lineTo(122.339, 39.377);
        ((GeneralPath) generalPath).lineTo(123.979996, 37.129997);
        ((GeneralPath) generalPath).lineTo(121.198, 37.129997);
        ((GeneralPath) generalPath).lineTo(117.873, 37.129997);
        ((GeneralPath) generalPath).curveTo(117.841, 36.607998, 117.781, 36.093998, 117.723, 35.587997);
        ((GeneralPath) generalPath).curveTo(117.64, 34.871, 117.561, 34.192997, 117.561, 33.523);
        ((GeneralPath) generalPath).curveTo(117.56, 19.857, 106.441, 8.739, 92.774, 8.739);
        ((GeneralPath) generalPath).lineTo(92.774, 8.739);
        ((GeneralPath) generalPath).closePath();
        shape = generalPath;
        g.setPaint(fillPaint);
        g.fill(shape);
        g.setTransform(defaultTransform52_);

        // These restores close the arrow and badge groups and then the groups saved near the top
        // of the method, each in reverse order of its save.
        g.setTransform(defaultTransform50_);

        g.setTransform(defaultTransform49_);

        g.setTransform(defaultTransform44_);

        g.setTransform(defaultTransform2_);

        g.setTransform(defaultTransform1_);

        g.setTransform(defaultTransform_);

        // Returns g to the caller's transform. Only the transform is put back; the composite,
        // paint and stroke set above remain on g.
        g.setTransform(defaultTransform);

    }


    /**
     * The drawing's origin in its own coordinates; paintIcon translates by the negated values, and
     * with 0 and 0 that moves nothing.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Width of the 128-unit canvas that the literal coordinates in paint are laid out on;
     * paintIcon divides the target width by it to get the scale, and the width field starts from
     * it.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Height of the same canvas, also 128, so a square target is filled exactly by the picture.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Returns the height last set by setDimension, or 128 if it was never called; the picture may
     * be drawn shorter than this, because paintIcon scales by the smaller ratio.
     */
    public int getIconHeight() {
        return height;
    }

    /**
     * Width counterpart of getIconHeight: with a size of 100 by 40 this reports 100, although the
     * picture is drawn only 40 wide.
     */
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the size the next paintIcon should fit, keeping width and height independently; the
     * picture stays square whatever the ratio. There is no range check: a zero dimension gives a
     * scale of 0, and a null Dimension throws NullPointerException.
     */
    public void setDimension(Dimension dim) {
        width = dim.width;
        height = dim.height;
    }

    /**
     * Draws the picture with its top-left corner at (clipX, clipY), fitted inside the stored width
     * and height. All state changes go to a copy of the Graphics, so antialiasing, translation,
     * scale, composite, paint and stroke do not leak into the caller's object.
     */
    public void paintIcon(Component c, Graphics clip, int clipX, int clipY) {
        // create() returns a separate Graphics that has to be disposed afterwards; the cast throws
        // ClassCastException if the object passed in is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) clip.create();
        // Antialiasing is turned on so the edges of curves and circles are smoothed, which matters
        // most at small sizes.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps clipX and clipY in the caller's units instead of
        // multiplying them by the scale.
        g2d.translate(clipX, clipY);
        // Ratio of target size to the 128-unit canvas on each axis.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the picture square and inside the target. For 64 by 32,
        // coef1 = 0.5 and coef2 = 0.25, so coef = 0.25 and the picture is drawn 32 by 32 from the
        // top-left corner, not centred.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Moves the drawing's origin to the corner; it comes after the scale, so the offset is in
        // canvas units.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint gives back the transform it received but leaves its composite, paint and stroke on
        // the Graphics, which is harmless here because this copy is discarded next.
        paint(g2d);
        // Releases the copy made by create().
        g2d.dispose();
    }

}
