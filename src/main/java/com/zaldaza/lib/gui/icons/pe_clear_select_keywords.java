/*
 * Draws a fixed 128 by 128 vector picture with Java 2D and offers it as a Flamingo ResizableIcon
 * that can be painted at any requested size. The static paint method issues every fill and stroke
 * in absolute icon coordinates, in painter's order. It draws a light square holding a three by
 * three grid of shaded circles, then a gold ring-headed shape with a notched shaft over the
 * square's upper right, then a red disc with an outlined X glyph on top. paintIcon copies the
 * caller's Graphics and scales it uniformly so the 128 unit design fits the size last given to
 * setDimension. It then shifts the copy by getOrigX and getOrigY and hands it to paint, which
 * works only through the Graphics2D it receives.
 */
package com.zaldaza.lib.gui.icons;

import static java.awt.BasicStroke.CAP_BUTT;
import static java.awt.BasicStroke.JOIN_MITER;
import static java.awt.MultipleGradientPaint.ColorSpaceType.SRGB;
import static java.awt.MultipleGradientPaint.CycleMethod.NO_CYCLE;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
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
 * A flamingo resizable icon class that renders the vector graphics.
 * The icon width is 128 and the icon height is 128.
 */
public class pe_clear_select_keywords implements ResizableIcon {
    /**
     * Target width in pixels that paintIcon scales to. It starts at 128 and changes through
     * setDimension. It is package-private, so other classes in this package can also write it
     * directly.
     */
    int width;
    /**
     * Target height, paired with width. paintIcon scales by the smaller of the two ratios, so a
     * height larger than the width leaves empty space below the drawing rather than stretching it.
     */
    int height;

    /**
     * Starts the icon at its design size of 128 by 128, so painting before any setDimension call
     * draws at scale 1.
     */
    public pe_clear_select_keywords() {
        width = getOrigWidth();
        height = getOrigHeight();
    }


    /**
     * Renders the picture into g in icon units, one group at a time, so each later fill covers
     * what earlier ones left in the same place. Every group saves the current transform in a
     * transN local, concatenates its own matrix, draws, then restores, and the groups nest. All
     * matrices concatenated onto g here are identity, so shapes land exactly at their written
     * coordinates inside a 0 to 128 square. On return only the transform is put back; paint,
     * stroke and composite stay as the last group set them.
     */
    public static void paint(Graphics2D g) {
        // Scratch slots shared by every group. Each shape, path, paint and stroke is assigned just
        // before the draw that uses it, so one group's value does not carry into the next draw.
        Shape shape = null;
        GeneralPath gp0 = null;
        Paint paint = null;
        Stroke stroke = null;
        Rectangle2D rect = null;
        // Opacity applied to every layer. It stays 1.0 unless the incoming composite is a
        // source-over AlphaComposite, whose alpha is then kept; a caller painting at alpha 0.5
        // gets every layer at 0.5 instead of fully opaque.
        float origAlpha = 1.0f;
        // Read before any group replaces the composite, so origAlpha reflects the caller's setting
        // and not one set inside this method.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                (AlphaComposite)origComposite;
            // Other rules such as SRC or XOR are not carried over: their alpha is ignored and the
            // groups below switch g to plain SRC_OVER at full opacity.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Outermost saved transform; the method's last statement restores it, which puts back the
        // caller's translation and scale after all the nested groups.
        AffineTransform trans0 = g.getTransform();
        // Every group sets this same SRC_OVER composite at origAlpha again, so all layers blend
        // over one another with the caller's opacity.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans1 = g.getTransform();
        // A translation by minus zero, equal in effect to the identity, keeping shapes at their
        // written coordinates.
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,-0.0f,-0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans2 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans3 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans4 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans5 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans6 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // First layer: a light gray filled square under the circle grid; every later shape is
        // drawn over it.
        paint = new Color(231, 231, 231, 255);
        // Square from x 1.53 to 98.99 and y 29.54 to 127.0 (corner plus the 97.46 side), leaving
        // the upper right of the canvas free for the ring shape drawn later.
        rect = new Rectangle2D.Double(1.5299999713897705,29.540000915527344,97.45999908447266
            ,97.45999908447266);
        g.setPaint(paint);
        g.fill(rect);
        paint = new Color(1, 1, 1, 255);
        // A 2.47 unit outline with square-cut ends, miter joins and no dashes. Java 2D centres the
        // stroke on the path, so about 1.24 units fall outside the square and 1.24 inside. Each
        // circle outline in the grid uses the same stroke.
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        rect = new Rectangle2D.Double(1.5299999713897705,29.540000915527344,97.45999908447266
            ,97.45999908447266);
        g.setPaint(paint);
        g.setStroke(stroke);
        // The outline is drawn after the fill so the fill cannot hide its inner half.
        g.draw(rect);
        // Ends the square's group. The circle grid below nests one group per row, and inside each
        // row one group per circle.
        g.setTransform(trans6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        // First row at vertical centre 48.134. Grid circles have radius 13.393 and centres at x
        // 18.924, 50.006 and 81.084, so neighbours sit about 31.08 units apart across and rows
        // 30.67 apart down.
        AffineTransform trans7 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans8 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans9 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Stops for a gray radial shading, light at the centre and darker outward. The last stop
        // is 0.8871, and with NO_CYCLE its colour fills everything from 88.71 percent of the
        // radius outward, about 11.88 units from the gradient centre.
        float[] dist0 = {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f};
        Color[] colors0 = {
            new Color(209, 210, 211, 255),
            new Color(206, 207, 208, 255),
            new Color(196, 197, 198, 255),
            new Color(181, 181, 183, 255),
            new Color(161, 162, 164, 255),
            new Color(138, 139, 142, 255),
            new Color(128, 129, 132, 255)};
        // Gradient centre (21.12, 45.94) lies 2.2 units right of and 2.2 units above the circle
        // centre (18.924, 48.134), putting the lightest spot toward the upper right. The radius
        // 13.3932 equals the circle's radius, and focus equals centre, so the colour rings are
        // concentric.
        paint = new RadialGradientPaint(new Point2D.Double(21.122100830078125
            ,45.93600082397461),13.3932f,new Point2D.Double(21.122100830078125
            ,45.93600082397461),dist0,colors0,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Corner (5.531, 34.741) plus diameter 26.786 gives centre (18.924, 48.134) and radius
        // 13.393.
        shape = new Ellipse2D.Double(5.531000137329102,34.740997314453125,26.785999298095703
            ,26.785999298095703);
        g.setPaint(paint);
        g.fill(shape);
        // Same near-black colour and stroke as the square's outline, drawn on a fresh ellipse with
        // the same bounds as the fill.
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        shape = new Ellipse2D.Double(5.531000137329102,34.740997314453125,26.785999298095703
            ,26.785999298095703);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        // Unwinds this circle's two saves, innermost first, returning to the row's transform.
        g.setTransform(trans9);
        g.setTransform(trans8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans10 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans11 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Blue shading for the top and bottom circles of the middle column. The stops sit at
        // slightly different positions than the gray set but also end at 0.8871, so the rim colour
        // begins at the same fraction of the radius.
        float[] dist1 = {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f};
        Color[] colors1 = {
            new Color(119, 165, 210, 255),
            new Color(116, 163, 209, 255),
            new Color(109, 157, 206, 255),
            new Color(95, 148, 202, 255),
            new Color(74, 135, 196, 255),
            new Color(39, 120, 189, 255),
            new Color(29, 118, 187, 255)};
        // Centre (51.65, 47.04) sits about 1.65 units right of and 1.10 above the circle centre
        // (50.006, 48.134), a smaller highlight offset than the 2.2 units used for the gray
        // circles.
        paint = new RadialGradientPaint(new Point2D.Double(51.652801513671875
            ,47.03519821166992),13.3934f,new Point2D.Double(51.652801513671875
            ,47.03519821166992),dist1,colors1,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // The middle circle is four cubic Bezier quarter arcs instead of an Ellipse2D: from the
        // top point (50.006, 34.741) to the right point (63.399, 48.134), then bottom, left and
        // back to the top. That gives radius 13.393, matching the ellipses beside it.
        gp0 = new GeneralPath();
        gp0.moveTo(50.006,34.741);
        gp0.curveTo(57.401,34.741,63.399002,40.737,63.399002
            ,48.134003);
        gp0.curveTo(63.399002,55.530003,57.401,61.528004,50.006004
            ,61.528004);
        gp0.curveTo(42.607002,61.528004,36.610004,55.531002,36.610004
            ,48.134003);
        gp0.curveTo(36.61,40.736,42.606,34.741,50.006
            ,34.741);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        // The path is rebuilt point for point for the outline. It must trace the same curve as the
        // fill so the stroke sits on the shading's edge; editing one copy without the other would
        // separate them.
        gp0 = new GeneralPath();
        gp0.moveTo(50.006,34.741);
        gp0.curveTo(57.401,34.741,63.399002,40.737,63.399002
            ,48.134003);
        gp0.curveTo(63.399002,55.530003,57.401,61.528004,50.006004
            ,61.528004);
        gp0.curveTo(42.607002,61.528004,36.610004,55.531002,36.610004
            ,48.134003);
        gp0.curveTo(36.61,40.736,42.606,34.741,50.006
            ,34.741);
        gp0.closePath();
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(gp0);
        // Closes the middle circle's groups and returns to the row's transform before the right
        // circle.
        g.setTransform(trans11);
        g.setTransform(trans10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans12 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans13 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Same gray stops as the left circle, so both ends of the row match.
        float[] dist2 = {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f};
        Color[] colors2 = {
            new Color(209, 210, 211, 255),
            new Color(206, 207, 208, 255),
            new Color(196, 197, 198, 255),
            new Color(181, 181, 183, 255),
            new Color(161, 162, 164, 255),
            new Color(138, 139, 142, 255),
            new Color(128, 129, 132, 255)};
        // Centre (83.28, 45.94) is 2.2 units right of and above the right circle's centre (81.084,
        // 48.134), the same offset as the left circle.
        paint = new RadialGradientPaint(new Point2D.Double(83.2822036743164
            ,45.93600082397461),13.3932f,new Point2D.Double(83.2822036743164
            ,45.93600082397461),dist2,colors2,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Corner (67.691, 34.741) with diameter 26.786 places this circle from x 67.69 to 94.48.
        // The ring shape painted later starts at x 65.5 and reaches below y 56, so it covers part
        // of this circle.
        shape = new Ellipse2D.Double(67.69100189208984,34.740997314453125,26.785999298095703
            ,26.785999298095703);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        shape = new Ellipse2D.Double(67.69100189208984,34.740997314453125,26.785999298095703
            ,26.785999298095703);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        // Three restores in a row: this circle's two saves and then the row's own, trans7, ending
        // the first row.
        g.setTransform(trans13);
        g.setTransform(trans12);
        g.setTransform(trans7);
        // Second row at vertical centre 78.802 (65.409 plus 13.393), coloured yellow, gray,
        // yellow.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans14 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans15 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans16 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Yellow-to-orange stops. This set has eight stops against seven in the gray and blue
        // sets, but it also ends at 0.8871.
        float[] dist3 = {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8404f,0.8871f};
        Color[] colors3 = {
            new Color(248, 235, 50, 255),
            new Color(247, 232, 50, 255),
            new Color(247, 226, 48, 255),
            new Color(247, 216, 46, 255),
            new Color(246, 201, 43, 255),
            new Color(246, 182, 39, 255),
            new Color(246, 159, 35, 255),
            new Color(246, 147, 33, 255)};
        // Centre (21.12, 76.60) sits 2.2 units right of and above the circle centre (18.924,
        // 78.802), as in the first row.
        paint = new RadialGradientPaint(new Point2D.Double(21.122100830078125
            ,76.60449981689453),13.3927f,new Point2D.Double(21.122100830078125
            ,76.60449981689453),dist3,colors3,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Same x and size as the first row's left circle, moved down 30.668 units to y 65.409.
        shape = new Ellipse2D.Double(5.531000137329102,65.40900421142578,26.785999298095703
            ,26.785999298095703);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        shape = new Ellipse2D.Double(5.531000137329102,65.40900421142578,26.785999298095703
            ,26.785999298095703);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans16);
        g.setTransform(trans15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans17 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans18 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // The grid's centre uses the gray stops, so gray falls at the corners and centre with
        // coloured circles between them.
        float[] dist4 = {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f};
        Color[] colors4 = {
            new Color(209, 210, 211, 255),
            new Color(206, 207, 208, 255),
            new Color(196, 197, 198, 255),
            new Color(181, 181, 183, 255),
            new Color(161, 162, 164, 255),
            new Color(138, 139, 142, 255),
            new Color(128, 129, 132, 255)};
        paint = new RadialGradientPaint(new Point2D.Double(51.652801513671875
            ,77.7031021118164),13.3932f,new Point2D.Double(51.652801513671875
            ,77.7031021118164),dist4,colors4,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Grid centre circle, again four Bezier arcs of radius about 13.393, centred at (50.006,
        // 78.804).
        gp0 = new GeneralPath();
        gp0.moveTo(50.006,65.409);
        gp0.curveTo(57.401,65.409,63.399002,71.406,63.399002
            ,78.804);
        gp0.curveTo(63.399002,86.2,57.401,92.195,50.006004
            ,92.195);
        gp0.curveTo(42.607002,92.195,36.610004,86.2,36.610004
            ,78.804);
        gp0.curveTo(36.61,71.406,42.606,65.409,50.006
            ,65.409);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        gp0 = new GeneralPath();
        gp0.moveTo(50.006,65.409);
        gp0.curveTo(57.401,65.409,63.399002,71.406,63.399002
            ,78.804);
        gp0.curveTo(63.399002,86.2,57.401,92.195,50.006004
            ,92.195);
        gp0.curveTo(42.607002,92.195,36.610004,86.2,36.610004
            ,78.804);
        gp0.curveTo(36.61,71.406,42.606,65.409,50.006
            ,65.409);
        gp0.closePath();
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(gp0);
        // Back to the row transform, then on to the right yellow circle.
        g.setTransform(trans18);
        g.setTransform(trans17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans19 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans20 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        float[] dist5 = {0.0f,0.227f,0.3794f,0.5099f,0.6282f,0.738f,0.8404f,0.8871f};
        Color[] colors5 = {
            new Color(248, 235, 50, 255),
            new Color(247, 232, 50, 255),
            new Color(247, 226, 48, 255),
            new Color(247, 216, 46, 255),
            new Color(246, 201, 43, 255),
            new Color(246, 182, 39, 255),
            new Color(246, 159, 35, 255),
            new Color(246, 147, 33, 255)};
        // Radius 13.3943 is slightly larger than the other gradients, matching this ellipse's
        // 26.788 diameter.
        paint = new RadialGradientPaint(new Point2D.Double(83.2822036743164
            ,76.60449981689453),13.3943f,new Point2D.Double(83.2822036743164
            ,76.60449981689453),dist5,colors5,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Corner (67.690, 65.409) and diameter 26.788 give centre (81.084, 78.803) and radius
        // 13.394, lining up with the column above to within about 0.001 unit.
        shape = new Ellipse2D.Double(67.69000244140625,65.40900421142578,26.788000106811523
            ,26.788000106811523);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        shape = new Ellipse2D.Double(67.69000244140625,65.40900421142578,26.788000106811523
            ,26.788000106811523);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans20);
        g.setTransform(trans19);
        // Closes the second row after this circle's two saves.
        g.setTransform(trans14);
        // Third row at vertical centre 109.471, coloured gray, blue, gray like the first row.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans21 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans22 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans23 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        float[] dist6 = {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f};
        Color[] colors6 = {
            new Color(209, 210, 211, 255),
            new Color(206, 207, 208, 255),
            new Color(196, 197, 198, 255),
            new Color(181, 181, 183, 255),
            new Color(161, 162, 164, 255),
            new Color(138, 139, 142, 255),
            new Color(128, 129, 132, 255)};
        // Gray gradient centred at (21.12, 107.27), 2.2 units right of and above the circle centre
        // (18.924, 109.471).
        paint = new RadialGradientPaint(new Point2D.Double(21.122100830078125
            ,107.27339935302734),13.3932f,new Point2D.Double(21.122100830078125
            ,107.27339935302734),dist6,colors6,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Top 96.078 plus diameter 26.786 puts this row's bottom at 122.864, inside the square,
        // whose fill ends at 127.0.
        shape = new Ellipse2D.Double(5.531000137329102,96.0780029296875,26.785999298095703
            ,26.785999298095703);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        shape = new Ellipse2D.Double(5.531000137329102,96.0780029296875,26.785999298095703
            ,26.785999298095703);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans23);
        g.setTransform(trans22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans24 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans25 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Blue stops again, matching the top middle circle, so the grid's colours mirror top to
        // bottom.
        float[] dist7 = {0.0f,0.267f,0.4462f,0.5998f,0.7388f,0.8668f,0.8871f};
        Color[] colors7 = {
            new Color(119, 165, 210, 255),
            new Color(116, 163, 209, 255),
            new Color(109, 157, 206, 255),
            new Color(95, 148, 202, 255),
            new Color(74, 135, 196, 255),
            new Color(39, 120, 189, 255),
            new Color(29, 118, 187, 255)};
        // Radius 13.3937 follows this path's radius of about 13.39 (63.399 minus 50.006).
        paint = new RadialGradientPaint(new Point2D.Double(51.652801513671875
            ,108.37210083007812),13.3937f,new Point2D.Double(51.652801513671875
            ,108.37210083007812),dist7,colors7,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Bottom middle circle as four quarter arcs from the top (50.006, 96.078) round through
        // (50.006, 122.865), centred near y 109.47.
        gp0 = new GeneralPath();
        gp0.moveTo(50.006,96.078);
        gp0.curveTo(57.401,96.078,63.399002,102.074005,63.399002
            ,109.47);
        gp0.curveTo(63.399002,116.867004,57.401,122.865005,50.006004
            ,122.865005);
        gp0.curveTo(42.607002,122.865005,36.610004,116.868004,36.610004
            ,109.47);
        gp0.curveTo(36.61,102.074,42.606,96.078,50.006
            ,96.078);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        gp0 = new GeneralPath();
        gp0.moveTo(50.006,96.078);
        gp0.curveTo(57.401,96.078,63.399002,102.074005,63.399002
            ,109.47);
        gp0.curveTo(63.399002,116.867004,57.401,122.865005,50.006004
            ,122.865005);
        gp0.curveTo(42.607002,122.865005,36.610004,116.868004,36.610004
            ,109.47);
        gp0.curveTo(36.61,102.074,42.606,96.078,50.006
            ,96.078);
        gp0.closePath();
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(gp0);
        g.setTransform(trans25);
        g.setTransform(trans24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans26 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans27 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        float[] dist8 = {0.0f,0.2582f,0.4316f,0.5801f,0.7145f,0.8383f,0.8871f};
        Color[] colors8 = {
            new Color(209, 210, 211, 255),
            new Color(206, 207, 208, 255),
            new Color(196, 197, 198, 255),
            new Color(181, 181, 183, 255),
            new Color(161, 162, 164, 255),
            new Color(138, 139, 142, 255),
            new Color(128, 129, 132, 255)};
        // Bottom right gray gradient, 2.2 units right of and above (81.084, 109.472), with radius
        // 13.3938 for this ellipse's 26.788 diameter.
        paint = new RadialGradientPaint(new Point2D.Double(83.2822036743164
            ,107.27339935302734),13.3938f,new Point2D.Double(83.2822036743164
            ,107.27339935302734),dist8,colors8,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        shape = new Ellipse2D.Double(67.69000244140625,96.0780029296875,26.788000106811523
            ,26.788000106811523);
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(1, 1, 1, 255);
        stroke = new BasicStroke(2.47f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        shape = new Ellipse2D.Double(67.69000244140625,96.0780029296875,26.788000106811523
            ,26.788000106811523);
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(trans27);
        g.setTransform(trans26);
        // Unwinds the last circle, the third row, and then the two group levels around the square
        // and grid, leaving trans4's value before the ring shape begins.
        g.setTransform(trans21);
        g.setTransform(trans5);
        g.setTransform(trans4);
        // The ring-headed shape is built in layers: a bronze silhouette, a near-black outline
        // band, a gold shaft with three shaded strips, and gold bands around the head.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans28 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans29 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans30 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Bronze base for the whole silhouette; it shows only where the later outline and shading
        // layers do not reach.
        paint = new Color(190, 133, 45, 255);
        gp0 = new GeneralPath();
        // Outer contour: three curves trace a circular head of radius about 29.81 round (96.757,
        // 31.244), from x 66.944 on the left over the top at y 1.43 to x 126.569 on the right,
        // then down to (112.434, 56.583).
        gp0.moveTo(66.944,31.244);
        gp0.curveTo(66.944,14.805,80.317,1.4300003,96.757
            ,1.4300003);
        gp0.curveTo(113.19501,1.4300003,126.569,14.805
            ,126.569,31.244);
        gp0.curveTo(126.569,41.537,121.178,51.155,112.434
            ,56.583);
        // Straight edges form the shaft. The right side drops to y 112.941 and the tip reaches
        // (100.869, 122.382). The left side climbs back through a notched profile between x 80.2
        // and 93.3 before curving into the head at (80.208, 56.028).
        gp0.lineTo(112.434,112.941);
        gp0.lineTo(100.868996,122.382);
        gp0.lineTo(88.54,106.066);
        gp0.lineTo(93.257,93.609);
        gp0.lineTo(93.221,92.433);
        gp0.lineTo(88.581,87.798);
        gp0.lineTo(88.366005,76.174995);
        gp0.lineTo(80.28001,72.010994);
        gp0.lineTo(80.20801,56.027992);
        gp0.curveTo(72.02,50.551,66.944,41.288,66.944
            ,31.244);
        gp0.closePath();
        // A second closed subpath: a circle of radius about 0.886 round (97.148, 17.529), traced
        // opposite to the outer contour. Under GeneralPath's default non-zero winding rule the two
        // windings cancel inside it, so that spot is left unpainted.
        gp0.moveTo(98.035,17.529);
        gp0.curveTo(98.035,17.040998,97.637,16.644,97.148
            ,16.644);
        gp0.curveTo(96.659004,16.644,96.262,17.040998,96.262
            ,17.529);
        gp0.curveTo(96.262,18.018,96.658005,18.414999,97.148
            ,18.414999);
        gp0.curveTo(97.637,18.415,98.035,18.018,98.035
            ,17.529);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans31 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Near-black outline as one path of several subpaths. Their windings combine so the band
        // between the outer contour starting at (128, 31.244) and the inner one starting at
        // (125.141, 31.244) is filled, about 2.86 units wide. A small disc round (97.149, 17.529)
        // is filled as well.
        paint = new Color(2, 2, 2, 255);
        gp0 = new GeneralPath();
        // Inner contour: from the right of the head down the shaft's right side, round the tip at
        // (101.115, 120.338), up the notched left side and back over the top at y 2.861.
        gp0.moveTo(125.141,31.244);
        gp0.curveTo(125.141,41.767,119.381,50.962997,110.854996
            ,55.864);
        gp0.curveTo(110.905,55.836,110.95599,55.812,111.006
            ,55.783997);
        gp0.lineTo(111.006,112.26399);
        gp0.lineTo(101.115,120.33799);
        gp0.lineTo(90.157,105.83399);
        gp0.lineTo(94.696,93.84999);
        gp0.lineTo(94.632996,91.82499);
        gp0.lineTo(89.99999,87.19599);
        gp0.lineTo(89.78099,75.29599);
        gp0.lineTo(81.70499,71.13799);
        gp0.lineTo(81.63499,55.254993);
        gp0.curveTo(81.63499,55.254993,82.972984,56.197994,85.304985
            ,57.206993);
        gp0.curveTo(75.34299,52.794994,68.37199,42.82099,68.37199
            ,31.244993);
        gp0.curveTo(68.37199,15.593993,81.10499,2.8609924,96.75699
            ,2.8609924);
        gp0.curveTo(112.408,2.859,125.141,15.592,125.141
            ,31.244);
        // Small circle round (97.149, 17.529) with radius about 2.316 (99.464 minus 97.149).
        gp0.moveTo(94.833,17.529);
        gp0.curveTo(94.833,18.806,95.872,19.844,97.149
            ,19.844);
        gp0.curveTo(98.425,19.844,99.464005,18.805,99.464005
            ,17.529);
        gp0.curveTo(99.465004,16.251999,98.426,15.213999,97.149
            ,15.213999);
        gp0.curveTo(95.872,15.213999,94.833,16.253,94.833
            ,17.529);
        gp0.moveTo(94.399,12.294);
        gp0.curveTo(94.614,12.181,94.837006,12.085,95.066
            ,11.997999);
        gp0.curveTo(94.835,12.08,94.614,12.18,94.399
            ,12.294);
        gp0.moveTo(94.14,12.438);
        gp0.curveTo(94.016,12.511,93.895,12.5859995,93.78
            ,12.671);
        gp0.curveTo(93.898,12.59,94.018,12.512,94.14
            ,12.438);
        gp0.curveTo(94.183,12.414,94.226,12.389999,94.27
            ,12.365);
        gp0.curveTo(94.226,12.39,94.183,12.414,94.14
            ,12.438);
        // Outer contour: a head of radius about 31.24 round (96.758, 31.244), touching the canvas
        // edges at x 128 and y 0, then the shaft outline down to (100.625, 124.429).
        gp0.moveTo(128.0,31.244);
        gp0.curveTo(128.0,14.016,113.984,0.0,96.758
            ,0.0);
        gp0.curveTo(79.53,0.0,65.515,14.016,65.515
            ,31.244);
        gp0.curveTo(65.515,41.511,70.573,50.996002,78.785
            ,56.781998);
        gp0.lineTo(78.84901,71.148994);
        gp0.lineTo(78.85701,72.882996);
        gp0.lineTo(80.39801,73.67799);
        gp0.lineTo(86.95701,77.05499);
        gp0.lineTo(87.144005,87.245995);
        gp0.lineTo(87.16501,88.399994);
        gp0.lineTo(87.98101,89.215996);
        gp0.lineTo(91.81301,93.044);
        gp0.lineTo(91.822014,93.366);
        gp0.lineTo(87.485016,104.821);
        gp0.lineTo(86.92502,106.298);
        gp0.lineTo(87.87702,107.558);
        gp0.lineTo(98.83602,122.06);
        gp0.lineTo(100.62502,124.429);
        gp0.lineTo(102.92403,122.55);
        gp0.lineTo(112.816025,114.476006);
        gp0.lineTo(113.86703,113.621);
        gp0.lineTo(113.86703,112.262);
        gp0.lineTo(113.86703,57.366);
        gp0.curveTo(122.629,51.608,128.0,41.764,128.0
            ,31.244);
        gp0.lineTo(128.0,31.244);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans31);
        g.setTransform(trans29);
        // Shaft shading: four gradient fills whose gradients are defined in a rotated coordinate
        // space.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans32 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans33 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        float[] dist9 = {0.0f,0.1656f,0.3814f,0.529f,0.6562f,0.7719f,0.8799f,0.9806f,1.0f};
        Color[] colors9 = {
            new Color(180, 119, 48, 255),
            new Color(249, 235, 43, 255),
            new Color(248, 231, 33, 255),
            new Color(245, 225, 38, 255),
            new Color(237, 212, 47, 255),
            new Color(222, 188, 42, 255),
            new Color(206, 160, 47, 255),
            new Color(185, 126, 48, 255),
            new Color(180, 119, 48, 255)};
        // AffineTransform's float constructor takes m00, m10, m01, m11, m02, m12, so this maps (x,
        // y) to (944.5566 - y, x - 243.6729). The start (298.928, 848.236) lands at (96.32, 55.25)
        // and the end (364.013, 848.236) at (96.32, 120.34). The colours therefore run down the
        // shaft, bronze to yellow and back to bronze.
        paint = new LinearGradientPaint(new Point2D.Double(298.9277038574219
            ,848.236328125),new Point2D.Double(364.0126953125,848.236328125),dist9,colors9,NO_CYCLE
            ,SRGB,new AffineTransform(0.0f,1.0f,-1.0f,0.0f,944.5566f,-243.6729f));
        // The shaft's inner face follows the outline's inner contour from (111.006, 55.784) down
        // to the tip and up the notched side. Its top curve dips to about (90.3, 58.9) between the
        // two sides.
        gp0 = new GeneralPath();
        gp0.moveTo(111.006,55.784);
        gp0.lineTo(111.006,112.264);
        gp0.lineTo(101.116,120.34);
        gp0.lineTo(90.157,105.836);
        gp0.lineTo(94.696,93.852);
        gp0.lineTo(94.632996,91.825);
        gp0.lineTo(90.00099,87.198);
        gp0.lineTo(89.78399,75.298);
        gp0.lineTo(81.70799,71.138);
        gp0.lineTo(81.635994,55.257);
        gp0.curveTo(81.636,55.254,95.003,64.694,111.006
            ,55.784);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans33);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans34 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Only two stops, at 0.1963 and 0.9202. With NO_CYCLE, everything before 19.63 percent of
        // the gradient length is solid yellow and everything after 92.02 percent solid bronze.
        float[] dist10 = {0.1963f,0.9202f};
        Color[] colors10 = {
            new Color(249, 235, 43, 255),
            new Color(180, 119, 48, 255)};
        // Under the same rotation the endpoints land at (98.44, 86.06) and (102.49, 86.06), so
        // this gradient runs left to right across the strip below (x 98.444 to 102.493), yellow on
        // the left.
        paint = new LinearGradientPaint(new Point2D.Double(329.7314147949219
            ,846.11328125),new Point2D.Double(329.7314147949219,842.0654296875),dist10,colors10,NO_CYCLE
            ,SRGB,new AffineTransform(0.0f,1.0f,-1.0f,0.0f,944.5566f,-243.6729f));
        // A narrow strip with a rounded top at y 61.27, reaching down to 110.85. It has no
        // closePath; fill closes it with a straight edge back to the start.
        gp0 = new GeneralPath();
        gp0.moveTo(102.491,63.243);
        gp0.lineTo(102.395,108.0);
        gp0.lineTo(98.444,110.852);
        gp0.lineTo(98.535,62.982998);
        gp0.lineTo(98.535,62.98);
        gp0.lineTo(98.535,62.821);
        gp0.lineTo(98.535,62.783);
        gp0.lineTo(98.552,62.662003);
        gp0.curveTo(98.652,61.867004,99.499,61.266003,100.519005
            ,61.266003);
        gp0.curveTo(101.537,61.267002,102.380005,61.870003,102.483
            ,62.668003);
        gp0.lineTo(102.493004,62.724003);
        gp0.lineTo(102.493004,62.824);
        gp0.lineTo(102.491005,63.243);
        gp0.lineTo(102.491,63.243);
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans34);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans35 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Fourteen stops: yellow darkening to bronze near 0.41 to 0.43, back to yellow near 0.77,
        // then bronze at the end, giving banded shine along the strip.
        float[] dist11 = {0.0f,0.092f,0.1941f,0.301f,0.4105f,0.4294f,
            0.5319f,0.6268f,0.7083f,0.7669f,0.804f,
            0.8704f,0.9576f,1.0f};
        Color[] colors11 = {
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
        // Endpoints map to (104.02, 58.23) and (104.02, 118.60), a vertical run matching the strip
        // below, which spans y 58.234 to 118.595.
        paint = new LinearGradientPaint(new Point2D.Double(301.9071960449219
            ,840.5391235351562),new Point2D.Double(362.2685852050781,840.5391235351562),dist11,colors11,NO_CYCLE
            ,SRGB,new AffineTransform(0.0f,1.0f,-1.0f,0.0f,944.5566f,-243.6729f));
        // Strip along the shaft's right side between x 105.711 and 109.591 with a rounded top at y
        // 58.234. At its foot it turns into a diagonal band ending at (100.851, 118.595) near the
        // tip.
        gp0 = new GeneralPath();
        gp0.moveTo(109.591,111.5);
        gp0.lineTo(109.591,108.404);
        gp0.lineTo(109.591,60.213);
        gp0.lineTo(109.583,59.637);
        gp0.curveTo(109.483,58.837,108.669,58.235,107.685
            ,58.234);
        gp0.curveTo(106.701,58.234,105.809,58.834,105.711
            ,59.629);
        gp0.lineTo(105.711,60.646);
        gp0.lineTo(105.711,109.343);
        gp0.lineTo(98.444,115.398);
        gp0.lineTo(100.851,118.595);
        gp0.lineTo(109.591,111.5);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans35);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans36 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        float[] dist12 = {0.1963f,0.9202f};
        Color[] colors12 = {
            new Color(249, 235, 43, 255),
            new Color(180, 119, 48, 255)};
        // Same two-stop scheme, rotated into a horizontal run from (85.84, 66.84) to (89.83,
        // 66.84), matching the short strip's width from x 85.84 to 89.829.
        paint = new LinearGradientPaint(new Point2D.Double(310.5176086425781
            ,858.7158203125),new Point2D.Double(310.5176086425781,854.7274780273438),dist12,colors12,NO_CYCLE
            ,SRGB,new AffineTransform(0.0f,1.0f,-1.0f,0.0f,944.5566f,-243.6729f));
        // Short rounded-top strip on the notched side, from y 58.67 down to 75.02, closed
        // implicitly by fill.
        gp0 = new GeneralPath();
        gp0.moveTo(89.829,60.65);
        gp0.lineTo(89.731,75.020004);
        gp0.lineTo(85.840004,72.993004);
        gp0.lineTo(85.87,60.390003);
        gp0.lineTo(85.87,60.386);
        gp0.lineTo(85.87,60.226);
        gp0.lineTo(85.87,60.188004);
        gp0.lineTo(85.887,60.067005);
        gp0.curveTo(85.989,59.273006,86.836,58.672005,87.853004
            ,58.672005);
        gp0.curveTo(88.87,58.673004,89.715004,59.276005,89.818
            ,60.075005);
        gp0.lineTo(89.829,60.129005);
        gp0.lineTo(89.829,60.230007);
        gp0.lineTo(89.827,60.652008);
        gp0.lineTo(89.829,60.652008);
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans36);
        // Gold bands on the head, drawn over the bronze base and the outline.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans37 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans38 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans39 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Stops start at 0.8037, so everything within 22.81 units of the centre (0.8037 times
        // 28.3838) is padded bronze. The band below lies between radii 24.652 and 28.383,
        // fractions 0.869 to 1.0, with its yellow peak at 0.9202, about radius 26.12.
        float[] dist13 = {0.8037f,0.9202f,1.0f};
        Color[] colors13 = {
            new Color(180, 119, 48, 255),
            new Color(249, 235, 43, 255),
            new Color(180, 119, 48, 255)};
        // The matrix maps (x, y) to (130.5566 - y, x - 1.6724), so the centre (32.915, 33.800)
        // lands at (96.756, 31.243), the head's centre. A rotation keeps a circular gradient
        // circular, so only the centre moves.
        paint = new RadialGradientPaint(new Point2D.Double(32.915000915527344
            ,33.80030059814453),28.3838f,new Point2D.Double(32.915000915527344
            ,33.80030059814453),dist13,colors13,NO_CYCLE
            ,SRGB,new AffineTransform(0.0f,1.0f,-1.0f,0.0f,130.5566f,-1.6724f));
        // Two circles round (96.757, 31.243) with outer radius 28.383 and inner 24.652. They are
        // traced in opposite directions, so the non-zero fill leaves only the ring between them.
        gp0 = new GeneralPath();
        gp0.moveTo(68.373,31.243);
        gp0.curveTo(68.373,15.592,81.106,2.8589993,96.758
            ,2.8589993);
        gp0.curveTo(112.408005,2.8589993,125.14,15.591999,125.14
            ,31.243);
        gp0.curveTo(125.14,46.894,112.409,59.627,96.757
            ,59.627);
        gp0.curveTo(81.106,59.627,68.373,46.895,68.373
            ,31.243);
        gp0.closePath();
        gp0.moveTo(121.409,31.243);
        gp0.curveTo(121.409,17.65,110.35,6.5909996,96.757996
            ,6.5909996);
        gp0.curveTo(83.16599,6.5909996,72.105,17.65,72.105
            ,31.243);
        gp0.curveTo(72.105,44.836,83.165,55.895,96.757
            ,55.895);
        gp0.curveTo(110.352,55.895,121.409,44.835,121.409
            ,31.243);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans39);
        g.setTransform(trans38);
        g.setTransform(trans37);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans40 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans41 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans42 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Stops from 0.7914 to 0.9509 shade from yellow at about radius 19.66 to bronze at 23.62,
        // padded bronze out to the edge at 24.842.
        float[] dist14 = {0.7914f,0.8301f,0.9114f,0.9509f};
        Color[] colors14 = {
            new Color(249, 235, 43, 255),
            new Color(237, 213, 47, 255),
            new Color(199, 151, 47, 255),
            new Color(180, 119, 48, 255)};
        // The centre maps through the same rotation to (96.759, 31.243). The radius 24.8416 equals
        // the outer radius of the shape below.
        paint = new RadialGradientPaint(new Point2D.Double(32.915000915527344
            ,33.79790115356445),24.8416f,new Point2D.Double(32.915000915527344
            ,33.79790115356445),dist14,colors14,NO_CYCLE
            ,SRGB,new AffineTransform(0.0f,1.0f,-1.0f,0.0f,130.5566f,-1.6724f));
        // Disc of radius 24.842 round (96.758, 31.243) with a hole of radius about 5.064 round
        // (96.757, 16.754). The hole is traced opposite to the disc, so it stays unpainted.
        gp0 = new GeneralPath();
        gp0.moveTo(121.6,31.243);
        gp0.curveTo(121.6,17.521,110.479,6.4,96.758
            ,6.4);
        gp0.curveTo(83.038,6.4,71.918,17.521,71.918
            ,31.241999);
        gp0.curveTo(71.918,44.962997,83.038,56.084,96.757996
            ,56.084);
        gp0.curveTo(110.479,56.085,121.6,44.963,121.6
            ,31.243);
        gp0.closePath();
        gp0.moveTo(91.692,16.754);
        gp0.curveTo(91.692,13.955999,93.959,11.688,96.757
            ,11.688);
        gp0.curveTo(99.554,11.688,101.82101,13.955999,101.82101
            ,16.754);
        gp0.curveTo(101.82101,19.553,99.55301,21.821,96.756004
            ,21.821);
        gp0.curveTo(93.959,21.821,91.692,19.552,91.692
            ,16.754);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans42);
        g.setTransform(trans41);
        g.setTransform(trans40);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans43 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans44 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Under the rotation this gradient centres at (97.149, 17.530) with radius 5.9175. It
        // peaks yellow at 72.39 percent of the radius, about 4.28 units out, and turns bronze on
        // both sides.
        float[] dist15 = {0.0613f,0.7239f,0.9877f};
        Color[] colors15 = {
            new Color(180, 119, 48, 255),
            new Color(249, 235, 43, 255),
            new Color(180, 119, 48, 255)};
        paint = new RadialGradientPaint(new Point2D.Double(19.20210075378418
            ,33.40769958496094),5.9175f,new Point2D.Double(19.20210075378418
            ,33.40769958496094),dist15,colors15,NO_CYCLE
            ,SRGB,new AffineTransform(0.0f,1.0f,-1.0f,0.0f,130.5566f,-1.6724f));
        // Ring between radii 5.917 and 2.316 round (97.149, 17.53), the same centre as the
        // outline's small disc and the silhouette's tiny hole.
        gp0 = new GeneralPath();
        gp0.moveTo(103.066,17.53);
        gp0.curveTo(103.067,14.267,100.413,11.613001,97.149
            ,11.613001);
        gp0.curveTo(93.885,11.613001,91.231,14.267001,91.231
            ,17.53);
        gp0.curveTo(91.231,20.793,93.885,23.447,97.149
            ,23.447);
        gp0.curveTo(100.412,23.447,103.066,20.793,103.066
            ,17.53);
        gp0.closePath();
        gp0.moveTo(94.833,17.53);
        gp0.curveTo(94.833,16.254002,95.872,15.215,97.149
            ,15.215);
        gp0.curveTo(98.426,15.215,99.465004,16.253,99.464005
            ,17.53);
        gp0.curveTo(99.464005,18.807001,98.425,19.845001,97.149
            ,19.845001);
        gp0.curveTo(95.872,19.845,94.833,18.806,94.833
            ,17.53);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans44);
        g.setTransform(trans43);
        g.setTransform(trans32);
        g.setTransform(trans28);
        // Final group of layers: a red disc, an orange glow, a top highlight, a bottom shade and
        // the X glyph, all over the head.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans45 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans46 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans47 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Radial stops run from white at the centre through pink and red to dark red. Red at
        // 0.8776 sits about 22.86 units out, and the darkest colour fills the rest to the rim at
        // 26.046.
        float[] dist16 = {0.0f,0.0395f,0.209f,0.372f,0.5245f,0.6641f,0.7862f,0.8776f,1.0f};
        Color[] colors16 = {
            new Color(255, 255, 255, 255),
            new Color(253, 240, 240, 255),
            new Color(245, 182, 180, 255),
            new Color(238, 134, 130, 255),
            new Color(233, 96, 91, 255),
            new Color(229, 69, 63, 255),
            new Color(227, 53, 46, 255),
            new Color(226, 47, 40, 255),
            new Color(83, 21, 20, 255)};
        // Gradient centre and radius equal the disc's own centre (96.953, 30.668) and radius
        // 26.046.
        paint = new RadialGradientPaint(new Point2D.Double(96.9531021118164
            ,30.667999267578125),26.0464f,new Point2D.Double(96.9531021118164
            ,30.667999267578125),dist16,colors16,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Corner (70.908, 4.622) plus diameter 52.092 gives that centre and radius. The disc
        // overlaps the inner part of the gold band drawn earlier, whose inner edge is at radius
        // 24.652 round nearly the same point.
        shape = new Ellipse2D.Double(70.90800476074219,4.621999740600586,52.09199905395508
            ,52.09199905395508);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(trans47);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans48 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Alpha falls from 255 at 0.0969 to 0 at 0.8776. Inside 0.0969 the opaque orange is
        // padded, and beyond 0.8776, about 20.14 units out, the glow is fully transparent so the
        // red below shows through.
        float[] dist17 = {0.0969f,0.2192f,0.3981f,0.6118f,0.8507f,0.8776f};
        Color[] colors17 = {
            new Color(243, 141, 33, 255),
            new Color(242, 137, 34, 215),
            new Color(238, 122, 36, 157),
            new Color(233, 98, 38, 87),
            new Color(227, 54, 40, 9),
            new Color(226, 47, 40, 0)};
        paint = new RadialGradientPaint(new Point2D.Double(96.9531021118164
            ,30.667999267578125),22.9463f,new Point2D.Double(96.9531021118164
            ,30.667999267578125),dist17,colors17,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Glow disc of radius 22.946 on the red disc's centre, 3.1 units smaller, so it stops
        // short of the red rim.
        shape = new Ellipse2D.Double(74.00800323486328,7.7220001220703125,45.891998291015625
            ,45.891998291015625);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(trans48);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans49 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // White from alpha 0 at 42.86 percent to opaque at the end. The gradient runs upward from
        // y 31.026 to 9.125, so the highlight is clear below about y 21.64 and solid white at the
        // top.
        float[] dist18 = {0.4286f,1.0f};
        Color[] colors18 = {
            new Color(255, 255, 255, 0),
            new Color(255, 255, 255, 255)};
        paint = new LinearGradientPaint(new Point2D.Double(97.07230377197266
            ,31.026399612426758),new Point2D.Double(97.07230377197266,9.125499725341797),dist18,colors18,NO_CYCLE
            ,SRGB,new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Dome-shaped patch over the disc's upper half, from x 76.953 to 117.19, with its top at y
        // 9.126 and a shallow curved base near y 26.8.
        gp0 = new GeneralPath();
        gp0.moveTo(117.19,22.842);
        gp0.curveTo(117.19,24.228998,116.887,25.567,116.327
            ,26.828);
        gp0.curveTo(113.82201,32.46,80.244,32.419,77.77901
            ,26.744999);
        gp0.curveTo(77.241005,25.508,76.95301,24.199,76.95301
            ,22.842999);
        gp0.curveTo(76.95301,15.266998,85.96001,9.1259985,97.071014
            ,9.1259985);
        gp0.curveTo(108.18202,9.1259985,117.19,15.267,117.19
            ,22.842);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans49);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans50 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Shadow stops: transparent red at 0.4286 darkening to alpha 179 at the end.
        float[] dist19 = {0.4286f,0.5113f,0.6302f,0.771f,0.9273f,1.0f};
        Color[] colors19 = {
            new Color(225, 40, 40, 0),
            new Color(216, 39, 39, 26),
            new Color(196, 37, 37, 63),
            new Color(165, 32, 33, 107),
            new Color(126, 23, 23, 156),
            new Color(107, 17, 17, 179)};
        // A half turn mapping (x, y) to (-270.6201 - x, 124.8398 - y). The endpoints land at
        // (97.07, 29.95) and (97.07, 51.85), so the shade runs downward and is darkest at the
        // disc's bottom, mirroring the highlight.
        paint = new LinearGradientPaint(new Point2D.Double(-367.6924133300781
            ,94.8906021118164),new Point2D.Double(-367.6924133300781,72.99019622802734),dist19,colors19,NO_CYCLE
            ,SRGB,new AffineTransform(-1.0f,0.0f,0.0f,-1.0f,-270.6201f,124.8398f));
        // Lower patch, the highlight's shape turned upside down, with its base curve near y 34 and
        // its rounded bottom at y 51.851.
        gp0 = new GeneralPath();
        gp0.moveTo(76.953,38.134);
        gp0.curveTo(76.953,36.746998,77.255005,35.41,77.815
            ,34.148);
        gp0.curveTo(80.32,28.516998,113.899,28.557999,116.364
            ,34.232);
        gp0.curveTo(116.901,35.468,117.189995,36.779,117.189995
            ,38.134);
        gp0.curveTo(117.189995,45.71,108.18199,51.850998,97.071
            ,51.850998);
        gp0.curveTo(85.96001,51.850998,76.953,45.71,76.953
            ,38.134);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans50);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans51 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Dark X glyph spanning x 82.633 to 111.227 and y 16.714 to 44.622. It is filled, then
        // stroked 1.35 units wide in the same colour, which grows it by about 0.675 units on every
        // side.
        paint = new Color(34, 31, 31, 255);
        gp0 = new GeneralPath();
        // From the crossing point at the right, the edge runs up the top right arm, dips into the
        // notch at (97.147, 24.728), goes out the top left arm, then round the lower arms through
        // the notch at (96.833, 36.134).
        gp0.moveTo(101.528,30.276);
        gp0.lineTo(111.091,16.713999);
        gp0.lineTo(102.338005,16.713999);
        gp0.lineTo(98.449005,22.695);
        gp0.curveTo(98.02601,23.34,97.590004,24.012,97.147
            ,24.728);
        gp0.curveTo(96.75,24.09,96.33,23.441,95.861,22.738);
        gp0.lineTo(91.865,16.714);
        gp0.lineTo(83.052,16.714);
        gp0.lineTo(92.529,30.409);
        gp0.lineTo(82.632996,44.622);
        gp0.lineTo(91.419,44.622);
        gp0.lineTo(95.478,38.302002);
        gp0.lineTo(96.104996,37.300003);
        gp0.curveTo(96.352,36.905003,96.593994,36.521004,96.83299
            ,36.134003);
        gp0.curveTo(97.28399,36.872,97.743996,37.595,98.243996
            ,38.331);
        gp0.lineTo(102.340996,44.622);
        gp0.lineTo(111.227,44.622);
        gp0.lineTo(101.528,30.276);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        paint = new Color(34, 31, 31, 255);
        stroke = new BasicStroke(1.35f,CAP_BUTT,JOIN_MITER,10.0f,null,0.0f);
        gp0 = new GeneralPath();
        gp0.moveTo(101.528,30.276);
        gp0.lineTo(111.091,16.713999);
        gp0.lineTo(102.338005,16.713999);
        gp0.lineTo(98.449005,22.695);
        gp0.curveTo(98.02601,23.34,97.590004,24.012,97.147
            ,24.728);
        gp0.curveTo(96.75,24.09,96.33,23.441,95.861,22.738);
        gp0.lineTo(91.865,16.714);
        gp0.lineTo(83.052,16.714);
        gp0.lineTo(92.529,30.409);
        gp0.lineTo(82.632996,44.622);
        gp0.lineTo(91.419,44.622);
        gp0.lineTo(95.478,38.302002);
        gp0.lineTo(96.104996,37.300003);
        gp0.curveTo(96.352,36.905003,96.593994,36.521004,96.83299
            ,36.134003);
        gp0.curveTo(97.28399,36.872,97.743996,37.595,98.243996
            ,38.331);
        gp0.lineTo(102.340996,44.622);
        gp0.lineTo(111.227,44.622);
        gp0.lineTo(101.528,30.276);
        gp0.closePath();
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(gp0);
        g.setTransform(trans51);
        g.setTransform(trans46);
        // White copy of the X, slightly lower, from y 16.835 to 45.742, laid over the dark glyph;
        // the black band drawn next covers its edges.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans52 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans53 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        paint = new Color(255, 255, 255, 255);
        gp0 = new GeneralPath();
        gp0.moveTo(102.068,45.741);
        gp0.lineTo(97.824,39.222);
        gp0.curveTo(97.479,38.716,97.151,38.211,96.831
            ,37.702);
        gp0.curveTo(96.732,37.857998,95.902,39.186,95.902
            ,39.186);
        gp0.lineTo(91.691,45.74);
        gp0.lineTo(81.676,45.74);
        gp0.lineTo(91.92,31.028);
        gp0.lineTo(82.099,16.835);
        gp0.lineTo(92.135,16.835);
        gp0.lineTo(96.28,23.083);
        gp0.curveTo(96.587,23.544,96.874,23.983,97.146996
            ,24.41);
        gp0.curveTo(97.448,23.938,97.743,23.483,98.033
            ,23.042);
        gp0.lineTo(102.06799,16.835);
        gp0.lineTo(112.05699,16.835);
        gp0.lineTo(102.135994,30.903);
        gp0.lineTo(112.16699,45.742);
        gp0.lineTo(102.068,45.742);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        g.setTransform(trans53);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f * origAlpha)));
        AffineTransform trans54 = g.getTransform();
        g.transform(new AffineTransform(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f));
        // Black outline from two subpaths: an inner X from y 17.335 to 45.241 and an outer X from
        // 16.334 to 46.243, about one unit larger all round. They wind in opposite directions, so
        // only the band between them is filled and the white inside stays visible.
        paint = new Color(1, 1, 1, 255);
        gp0 = new GeneralPath();
        gp0.moveTo(111.092,17.334);
        gp0.lineTo(101.52901,30.896);
        gp0.lineTo(111.226006,45.241);
        gp0.lineTo(102.340004,45.241);
        gp0.lineTo(98.243004,38.95);
        gp0.curveTo(97.743004,38.216,97.283005,37.493,96.832
            ,36.755);
        gp0.curveTo(96.594,37.142002,96.352,37.526,96.104004
            ,37.919003);
        gp0.lineTo(95.477005,38.923004);
        gp0.lineTo(91.41801,45.241005);
        gp0.lineTo(82.632,45.241005);
        gp0.lineTo(92.528,31.029005);
        gp0.lineTo(83.051,17.335005);
        gp0.lineTo(91.864,17.335005);
        gp0.lineTo(95.86,23.359005);
        gp0.curveTo(96.329,24.063005,96.749,24.711004,97.146
            ,25.349005);
        gp0.curveTo(97.588005,24.633005,98.025,23.960005,98.448006
            ,23.316006);
        gp0.lineTo(102.337006,17.335007);
        gp0.lineTo(111.092,17.335007);
        gp0.moveTo(113.021,16.334);
        gp0.lineTo(111.092,16.334);
        gp0.lineTo(102.339005,16.334);
        gp0.lineTo(101.796005,16.334);
        gp0.lineTo(101.5,16.79);
        gp0.lineTo(97.611,22.771);
        gp0.curveTo(97.461,23.001,97.304,23.24,97.144,23.487);
        gp0.curveTo(96.999,23.265999,96.85,23.039,96.694
            ,22.805);
        gp0.lineTo(92.699,16.783);
        gp0.lineTo(92.402,16.336);
        gp0.lineTo(91.866,16.336);
        gp0.lineTo(83.05299,16.336);
        gp0.lineTo(81.145,16.336);
        gp0.lineTo(82.230995,17.905);
        gp0.lineTo(91.312996,31.029);
        gp0.lineTo(81.812996,44.671997);
        gp0.lineTo(80.717995,46.242996);
        gp0.lineTo(82.632996,46.242996);
        gp0.lineTo(91.419,46.242996);
        gp0.lineTo(91.965,46.242996);
        gp0.lineTo(92.259995,45.782997);
        gp0.lineTo(96.31899,39.464996);
        gp0.lineTo(96.83599,38.639996);
        gp0.curveTo(97.03199,38.941994,97.22599,39.232994,97.41699
            ,39.514996);
        gp0.lineTo(101.50299,45.788994);
        gp0.lineTo(101.79899,46.242992);
        gp0.lineTo(102.34099,46.242992);
        gp0.lineTo(111.22699,46.242992);
        gp0.lineTo(113.10999,46.242992);
        gp0.lineTo(112.05499,44.68299);
        gp0.lineTo(102.743996,30.909992);
        gp0.lineTo(111.909996,17.911991);
        gp0.lineTo(113.021,16.334);
        gp0.lineTo(113.021,16.334);
        gp0.closePath();
        g.setPaint(paint);
        g.fill(gp0);
        // Unwinds all remaining saves, ending at trans0, the transform g had on entry.
        g.setTransform(trans54);
        g.setTransform(trans52);
        g.setTransform(trans45);
        g.setTransform(trans3);
        g.setTransform(trans2);
        g.setTransform(trans1);
        g.setTransform(trans0);
    }

    /**
     * Left offset of the design in icon units. paintIcon translates by its negative after scaling,
     * moving the drawing one icon unit left, which is coef pixels on screen.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Top offset; zero, so paintIcon applies no vertical shift.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Design width in icon units. It is the constructor's default width and the denominator of
     * paintIcon's horizontal scale factor.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Design height, used the same way for the vertical factor.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Current target height; 128 until setDimension changes it.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Current target width; 128 until setDimension changes it.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Replaces both target sizes; a null argument throws NullPointerException on the field access.
     * A zero width or height makes paintIcon's scale factor zero, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    /**
     * Works on a copy from g.create(), so the hint and transforms set here, and the paint, stroke
     * and composite that paint leaves behind, stay off the caller's Graphics. dispose releases the
     * copy. The cast throws ClassCastException if the copy is not a Graphics2D.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing smooths the curved edges at the small sizes icons are often shown at.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        // Transforms apply to drawn points in reverse of call order: shift by the origin, then
        // scale, then move to (x, y). At coef 0.25 with x 10 and y 5, the point (97, 17.5) becomes
        // (96, 17.5), then (24, 4.375), then (34, 9.375).
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller ratio keeps the aspect ratio. For a dimension of 32 by 48, coef1 is 0.25 and
        // coef2 0.375, so coef is 0.25 and the picture fills 32 by 32 at the top left, leaving 16
        // pixels empty below.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // This translation comes after the scale, so it is in icon units: origin (1, 0) moves the
        // drawing coef pixels left, 0.25 pixels at the scale in the example above.
        g2d.translate(-getOrigX(), -getOrigY());
        // Draws the whole picture in icon units on the prepared copy; paint restores the copy's
        // transform on return, and dispose then discards the copy.
        paint(g2d);
        g2d.dispose();
    }
}
