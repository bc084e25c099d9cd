/*
 * Draws a fixed vector picture with Java2D and offers it as a resizable Flamingo icon: a white
 * page with a shaded folded corner, a grey square holding a 3x3 grid of gradient-shaded circles,
 * and a green round badge carrying a white arrow with a dark edge. The static paint method works
 * in a source space about 127 units square. It draws back to front, so later layers cover earlier
 * ones, and it wraps each group in a save, transform and restore of the Graphics2D transform.
 * paintIcon adapts this to the Swing Icon contract: it copies the Graphics, scales by the smaller
 * of the two size ratios, shifts by the origin offsets and then calls paint. The width and height
 * fields are the only instance state; setDimension writes them and the icon size getters read
 * them.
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
 * Instances carry nothing but the target size. The drawing itself is static and shared, so several
 * instances at different sizes all paint the same picture.
 */
public class pe_import implements ResizableIcon {


    /**
     * Starts at the source size of 127, so a new icon reports 127x127 until setDimension is
     * called. The initializers call static getters that read no instance state, so they give the
     * same value whenever they run.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Paints the whole picture into g in source units and applies no scaling of its own; callers
     * set any scale and offset beforehand, as paintIcon does. g must not be null, because its
     * composite is read first. Only the transform is put back on return. The composite, paint and
     * stroke are left as the last layer set them, so a caller that needs its own values afterwards
     * should paint on a copy.
     */
    public static void paint(Graphics2D g) {
        // One variable is reused for every shape. Each block assigns a new shape before filling or
        // drawing, so no shape carries over between blocks.
        Shape shape = null;
        RadialGradientPaint relRadialGradientPaint = null;
        LinearGradientPaint relLinearGradientPaint = null;
        // Alpha multiplier for every layer. It stays 1 unless the incoming composite is an
        // AlphaComposite with the SRC_OVER rule, in which case that composite's alpha is taken;
        // for example, a caller composite of SRC_OVER at 0.5 makes each layer below draw at 0.5.
        // Any other rule is ignored and replaced by plain SRC_OVER at full opacity at the next
        // setComposite.
        float f = 1f;
        Composite alpha = g.getComposite();
        if (alpha instanceof AlphaComposite && ((AlphaComposite) alpha).getRule() == AlphaComposite.SRC_OVER)
            f = ((AlphaComposite) alpha).getAlpha();

        // Outermost saved transform. It is restored last, so the caller's transform is back in
        // place when paint returns, even though each group in between changes it and resets it.
        AffineTransform defaultTransform_ = g.getTransform();

        // Each group sets the composite again from f instead of relying on the previous group.
        // getInstance sets an absolute value, so the alpha never compounds: 0.5 stays 0.5 for the
        // badge just as for the page.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform__ = g.getTransform();
        // The matrix here, and in every group below, is the identity, so coordinates are
        // unchanged. The save, transform and restore pattern still keeps any offset a group is
        // given from leaking into the groups drawn after it.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

        // document page
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        // Page layer. Its coordinates run from about x 52.1 to 127 and y 27.7 to 126.9, so it sits
        // in the right part of the 127-unit square, and the badge drawn last overlaps its left
        // edge.
        AffineTransform defaultTransform___ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            Paint p = new Color(255, 255, 255, 255);

            // A rectangle whose bottom-right corner is replaced by a cubic curve from (127,
            // 99.603) to (98.393, 126.949). The shadow and flap layers below are drawn over that
            // cut-away corner.
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(98.393, 126.949);
            ((GeneralPath) shape).lineTo(94.015, 126.949);
            ((GeneralPath) shape).lineTo(52.537, 126.949);
            ((GeneralPath) shape).lineTo(52.115997, 126.949);
            ((GeneralPath) shape).lineTo(52.115997, 27.667);
            ((GeneralPath) shape).lineTo(52.537, 27.667);
            ((GeneralPath) shape).lineTo(127.0, 27.667);
            ((GeneralPath) shape).lineTo(127.0, 96.955);
            ((GeneralPath) shape).lineTo(127.0, 99.603004);
            ((GeneralPath) shape).curveTo(109.329, 122.741, 98.393, 126.949, 98.393, 126.949);
            ((GeneralPath) shape).closePath();
            // The fill comes before the outline stroke, so the dark edge is painted on top of the
            // white interior instead of being half covered by it.
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(35, 31, 32, 255);
            // Width 1.5, with cap 0 and join 0 (BasicStroke.CAP_BUTT and JOIN_MITER), a miter
            // limit of 4 and no dash array. The path repeats the filled one exactly so that the
            // outline lines up with the fill.
            Stroke stroke = new BasicStroke(1.5f, 0, 0, 4.0f, null, 0.0f);
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(98.393, 126.949);
            ((GeneralPath) shape).lineTo(94.015, 126.949);
            ((GeneralPath) shape).lineTo(52.537, 126.949);
            ((GeneralPath) shape).lineTo(52.115997, 126.949);
            ((GeneralPath) shape).lineTo(52.115997, 27.667);
            ((GeneralPath) shape).lineTo(52.537, 27.667);
            ((GeneralPath) shape).lineTo(127.0, 27.667);
            ((GeneralPath) shape).lineTo(127.0, 96.955);
            ((GeneralPath) shape).lineTo(127.0, 99.603004);
            ((GeneralPath) shape).curveTo(109.329, 122.741, 98.393, 126.949, 98.393, 126.949);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        // Restores the transform saved before the page group, which undoes the transform applied
        // for it.
        g.setTransform(defaultTransform___);

        // shadow of the folded corner
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        // Shadow under the folded corner. It is drawn after the page so that it darkens the page's
        // white where the flap will sit.
        AffineTransform defaultTransform___1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // Four stops, from opaque dark grey at 0.1084 through partial alpha to fully
            // transparent white at 0.7685. With NO_CYCLE, distances below the first stop keep the
            // first colour and distances beyond the last keep full transparency, so the shadow
            // fades out inside the path.
            float[] fractions = new float[]{0.1084f, 0.3056f, 0.6229f, 0.7685f};
            Color[] colors = new Color[]{
                    new Color(89, 90, 92, 255),
                    new Color(142, 143, 144, 179),
                    new Color(223, 223, 224, 56),
                    new Color(255, 255, 255, 0)};

            // Focus equals centre, so the rings are concentric. The gradient transform flips y and
            // shifts it, mapping y to 155.5391 - y: the centre (113.537, 40.685) lands at
            // (113.537, 114.854) in user space, near the cut corner, and the radius of 41.23
            // spreads the fade over the region the path below covers.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(113.53710174560547, 40.684600830078125),
                    41.2298f, new Point2D.Double(113.53710174560547, 40.684600830078125),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 155.5391f));

            // Shadow region. It follows the page's corner curve down to the bottom edge at
            // (98.392, 126.949), runs left to (94.014, 126.949), bulges out to about x 82.8 and up
            // to about y 83.8, meets the right edge at (127, 96.955) and returns along the corner
            // curve.
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(105.912, 122.078);
            ((GeneralPath) shape).curveTo(103.597, 123.865005, 101.19, 125.483, 98.743004, 126.79401);
            ((GeneralPath) shape).curveTo(98.70901, 126.813, 98.678, 126.826004, 98.644005, 126.841);
            ((GeneralPath) shape).curveTo(98.476006, 126.916, 98.392006, 126.949005, 98.392006, 126.949005);
            ((GeneralPath) shape).lineTo(94.01401, 126.949005);
            ((GeneralPath) shape).curveTo(87.30601, 122.872, 82.826004, 115.49701, 82.826004, 107.07101);
            ((GeneralPath) shape).curveTo(82.826004, 94.23501, 93.231, 83.828, 106.07001, 83.828);
            ((GeneralPath) shape).curveTo(115.27901, 83.828, 123.23701, 89.184006, 127.00001, 96.955);
            ((GeneralPath) shape).lineTo(127.00001, 99.603004);
            ((GeneralPath) shape).curveTo(118.07, 111.299, 110.86, 118.154, 105.912, 122.078);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.fill(shape);
        }
        g.setTransform(defaultTransform___1);

        // folded corner
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform___2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // Eight stops, from white at 0.4335 to mid grey at 1.0. Everything before 0.4335 stays
            // white, so most of the flap is light and only its far end darkens.
            float[] fractions = new float[]{0.4335f, 0.5717f, 0.6695f, 0.7549f, 0.8332f, 0.9066f, 0.9754f, 1.0f};
            Color[] colors = new Color[]{
                    new Color(255, 255, 255, 255),
                    new Color(252, 252, 252, 255),
                    new Color(243, 243, 243, 255),
                    new Color(227, 228, 228, 255),
                    new Color(205, 206, 207, 255),
                    new Color(177, 177, 179, 255),
                    new Color(142, 143, 146, 255),
                    new Color(128, 129, 132, 255)};

            // Both end points go through the same y flip as the shadow (y becomes 155.5391 - y).
            // (106.192, 48.786) maps to (106.192, 106.753) and (114.171, 40.807) maps to (114.171,
            // 114.732). The ramp therefore runs diagonally down and to the right across the flap
            // and is about 11.3 units long.
            Paint p = relLinearGradientPaint = new LinearGradientPaint(new Point2D.Double(106.19239807128906, 48.78609848022461),
                    new Point2D.Double(114.17109680175781, 40.80739974975586),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 155.5391f));

            // Flap outline. It starts at (106.03, 106.915), curves out to the page edge at (127,
            // 99.765), follows the page's corner curve about 0.16 units lower down to about
            // (98.644, 127.001), and ends with a curve back up to the start.
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(106.03, 106.915);
            ((GeneralPath) shape).curveTo(106.03, 106.915, 118.586, 108.179, 127.0, 99.765);
            ((GeneralPath) shape).curveTo(118.07, 111.455, 110.86, 118.312, 105.912, 122.237);
            ((GeneralPath) shape).curveTo(103.597, 124.026, 101.19, 125.643, 98.743004, 126.957);
            ((GeneralPath) shape).curveTo(98.70901, 126.972, 98.678, 126.99, 98.644005, 127.001);
            ((GeneralPath) shape).curveTo(99.898, 126.236, 107.185, 121.15, 106.03, 106.915);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(35, 31, 32, 255);
            // Thinner than the page's 1.5 outline, with the same butt cap, miter join and limit of
            // 4. It is drawn after the flap's fill, so it sits on top of it.
            Stroke stroke = new BasicStroke(1.0f, 0, 0, 4.0f, null, 0.0f);
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(106.03, 106.915);
            ((GeneralPath) shape).curveTo(106.03, 106.915, 118.586, 108.179, 127.0, 99.765);
            ((GeneralPath) shape).curveTo(118.07, 111.455, 110.86, 118.312, 105.912, 122.237);
            ((GeneralPath) shape).curveTo(103.597, 124.026, 101.19, 125.643, 98.743004, 126.957);
            ((GeneralPath) shape).curveTo(98.70901, 126.972, 98.678, 126.99, 98.644005, 127.001);
            ((GeneralPath) shape).curveTo(99.898, 126.236, 107.185, 121.15, 106.03, 106.915);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform___2);

        // plate with the 3x3 grid of wells
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        // Plate group. One outer save holds the square and all three rows, and each row and each
        // well nests its own saves inside it. The saves are undone innermost first, so the stack
        // unwinds in the reverse of the order it was built.
        AffineTransform defaultTransform___3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform____ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            Paint p = new Color(230, 231, 232, 255);

            // Square from (57.041, 34.375) with sides of about 65, so it spans to x 122.041 and y
            // 99.376, inside the page's area. The same rectangle is stroked next.
            shape = new Rectangle2D.Double(57.04100036621094, 34.375, 65.0, 65.0009994506836);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            // Black outline 1.6473 wide with a miter limit of 10. Every well below uses the same
            // stroke, so the square and the circles have edges of equal weight.
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Rectangle2D.Double(57.04100036621094, 34.375, 65.0, 65.0009994506836);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform____);

        // first row
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        // Top row: the left and right wells use the grey ramp and the middle well uses the blue
        // ramp.
        AffineTransform defaultTransform____1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_____ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform______ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // The grey ramp ends at 0.8871, not 1.0. With radius 8.9327 the last colour is reached
            // about 7.92 units from the centre, and NO_CYCLE holds it out to the rim.
            float[] fractions = new float[]{0.0f, 0.2457f, 0.4106f, 0.5519f, 0.6799f, 0.7977f, 0.8871f};
            Color[] colors = new Color[]{
                    new Color(209, 211, 212, 255),
                    new Color(207, 208, 210, 255),
                    new Color(199, 201, 203, 255),
                    new Color(187, 189, 191, 255),
                    new Color(169, 171, 174, 255),
                    new Color(148, 150, 153, 255),
                    new Color(128, 130, 133, 255)};

            // The gradient centre is offset from the circle centre. The circle below is centred at
            // 59.710 + 8.932 = 68.642 across and 37.844 + 8.932 = 46.776 down, while this centre
            // is (70.107, 45.310), about 1.47 right and 1.47 up. The lightest part therefore sits
            // toward the upper right. The lower-left rim is about 11.0 units away, beyond 7.92, so
            // it shows the held last colour. The identity gradient transform leaves these points
            // in user space.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(70.1073989868164, 45.309600830078125),
                    8.9327f, new Point2D.Double(70.1073989868164, 45.309600830078125),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

            // Diameter 17.864, so the radius is 8.932, almost the same as the gradient radius.
            // Columns start at x 59.710, 80.439 and 101.167, a step of about 20.729 that leaves a
            // gap of about 2.87 between neighbours. Rows step by 20.454 instead.
            shape = new Ellipse2D.Double(59.709999084472656, 37.84400177001953, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            // Outline ring drawn after the fill with the plate's stroke. The ellipse repeats the
            // fill's numbers so that both line up.
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Ellipse2D.Double(59.709999084472656, 37.84400177001953, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        // The innermost save is undone first, then the one around it. Both hold the same matrix
        // here because the transforms between them are identities, and the reverse order keeps the
        // result right if either one is changed.
        g.setTransform(defaultTransform______);
        g.setTransform(defaultTransform_____);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_____1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform______1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // Blue ramp. It has seven stops at slightly different positions from the grey ramp and
            // also ends at 0.8871, so the darkest blue fills the outer band.
            float[] fractions = new float[]{0.0f, 0.2651f, 0.4432f, 0.5957f, 0.7337f, 0.8609f, 0.8871f};
            Color[] colors = new Color[]{
                    new Color(120, 166, 211, 255),
                    new Color(117, 164, 210, 255),
                    new Color(109, 158, 208, 255),
                    new Color(96, 148, 203, 255),
                    new Color(75, 135, 197, 255),
                    new Color(40, 121, 190, 255),
                    new Color(28, 117, 188, 255)};

            // The centre (90.470, 46.042) compares with a circle centre of (89.371, 46.776): it
            // sits about 1.10 right and 0.73 up, a smaller offset than the grey wells use.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(90.4697036743164, 46.04249954223633),
                    8.9326f, new Point2D.Double(90.4697036743164, 46.04249954223633),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

            // Middle column. Same row, size and outline as its neighbours.
            shape = new Ellipse2D.Double(80.43900299072266, 37.84400177001953, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Ellipse2D.Double(80.43900299072266, 37.84400177001953, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform______1);
        g.setTransform(defaultTransform_____1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_____2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform______2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            float[] fractions = new float[]{0.0f, 0.2457f, 0.4106f, 0.5519f, 0.6799f, 0.7977f, 0.8871f};
            Color[] colors = new Color[]{
                    new Color(209, 211, 212, 255),
                    new Color(207, 208, 210, 255),
                    new Color(199, 201, 203, 255),
                    new Color(187, 189, 191, 255),
                    new Color(169, 171, 174, 255),
                    new Color(148, 150, 153, 255),
                    new Color(128, 130, 133, 255)};

            // Right-hand grey well. Its centre sits the same 1.47 right and 1.47 up from the
            // circle centre (110.099, 46.776) as the left well's does.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(111.56449890136719, 45.309600830078125),
                    8.9327f, new Point2D.Double(111.56449890136719, 45.309600830078125),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

            shape = new Ellipse2D.Double(101.16699981689453, 37.84400177001953, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Ellipse2D.Double(101.16699981689453, 37.84400177001953, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform______2);
        g.setTransform(defaultTransform_____2);
        // Closes the top row's save once both nested levels of its last well are undone, returning
        // to the plate group's transform before the second row starts.
        g.setTransform(defaultTransform____1);

        // second row
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform____2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_____3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform______3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // Yellow ramp with eight stops. It also ends at 0.8871, so the outer band of each
            // yellow well holds the last orange-yellow colour.
            float[] fractions = new float[]{0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8403f, 0.8871f};
            Color[] colors = new Color[]{
                    new Color(249, 237, 50, 255),
                    new Color(249, 234, 50, 255),
                    new Color(248, 227, 48, 255),
                    new Color(248, 217, 45, 255),
                    new Color(248, 202, 40, 255),
                    new Color(247, 183, 36, 255),
                    new Color(247, 160, 31, 255),
                    new Color(247, 148, 30, 255)};

            // Left yellow well. The circle centre is (68.642, 67.230), and this centre sits about
            // 1.47 right and 1.47 up from it, the same highlight placement as the grey corner
            // wells.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(70.1073989868164, 65.76370239257812),
                    8.9327f, new Point2D.Double(70.1073989868164, 65.76370239257812),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

            // Second row. Same x positions as the top row, with y moved down by 20.454.
            shape = new Ellipse2D.Double(59.709999084472656, 58.298004150390625, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Ellipse2D.Double(59.709999084472656, 58.298004150390625, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform______3);
        g.setTransform(defaultTransform_____3);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_____4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform______4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            float[] fractions = new float[]{0.0f, 0.2457f, 0.4106f, 0.5519f, 0.6799f, 0.7977f, 0.8871f};
            Color[] colors = new Color[]{
                    new Color(209, 211, 212, 255),
                    new Color(207, 208, 210, 255),
                    new Color(199, 201, 203, 255),
                    new Color(187, 189, 191, 255),
                    new Color(169, 171, 174, 255),
                    new Color(148, 150, 153, 255),
                    new Color(128, 130, 133, 255)};

            // Grey ramp with the blue well's offset: the centre (90.470, 66.497) is about 1.10
            // right and 0.73 up from the circle centre (89.371, 67.230). The radius is 8.9323
            // instead of 8.9327.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(90.4697036743164, 66.49710083007812),
                    8.9323f, new Point2D.Double(90.4697036743164, 66.49710083007812),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

            shape = new Ellipse2D.Double(80.43900299072266, 58.298004150390625, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Ellipse2D.Double(80.43900299072266, 58.298004150390625, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform______4);
        g.setTransform(defaultTransform_____4);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_____5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform______5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            float[] fractions = new float[]{0.0f, 0.227f, 0.3794f, 0.5099f, 0.6282f, 0.738f, 0.8403f, 0.8871f};
            Color[] colors = new Color[]{
                    new Color(249, 237, 50, 255),
                    new Color(249, 234, 50, 255),
                    new Color(248, 227, 48, 255),
                    new Color(248, 217, 45, 255),
                    new Color(248, 202, 40, 255),
                    new Color(247, 183, 36, 255),
                    new Color(247, 160, 31, 255),
                    new Color(247, 148, 30, 255)};

            // Right yellow well. This centre is measured against a slightly larger ellipse; see
            // the shape below.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(111.56449890136719, 65.76460266113281),
                    8.9327f, new Point2D.Double(111.56449890136719, 65.76460266113281),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

            // Diameter 17.866 from (101.166, 58.297). That is about 0.002 larger and 0.001 further
            // up and left than the other wells, so the centre is still (110.099, 67.230) to within
            // 0.001.
            shape = new Ellipse2D.Double(101.16600036621094, 58.29700469970703, 17.865999221801758, 17.865999221801758);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Ellipse2D.Double(101.16600036621094, 58.29700469970703, 17.865999221801758, 17.865999221801758);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform______5);
        g.setTransform(defaultTransform_____5);
        // Closes the second row's save and returns to the plate group's transform.
        g.setTransform(defaultTransform____2);

        // third row
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform____3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_____6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform______6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            float[] fractions = new float[]{0.0f, 0.2457f, 0.4106f, 0.5519f, 0.6799f, 0.7977f, 0.8871f};
            Color[] colors = new Color[]{
                    new Color(209, 211, 212, 255),
                    new Color(207, 208, 210, 255),
                    new Color(199, 201, 203, 255),
                    new Color(187, 189, 191, 255),
                    new Color(169, 171, 174, 255),
                    new Color(148, 150, 153, 255),
                    new Color(128, 130, 133, 255)};

            // The bottom row repeats the top row's grey, blue, grey order. The left circle is
            // centred at (68.642, 87.684), and this gradient centre (70.107, 86.218) sits the
            // usual 1.47 right and 1.47 up.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(70.1073989868164, 86.2177963256836),
                    8.9327f, new Point2D.Double(70.1073989868164, 86.2177963256836),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

            shape = new Ellipse2D.Double(59.709999084472656, 78.75199890136719, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Ellipse2D.Double(59.709999084472656, 78.75199890136719, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform______6);
        g.setTransform(defaultTransform_____6);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_____7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform______7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            float[] fractions = new float[]{0.0f, 0.2651f, 0.4432f, 0.5957f, 0.7337f, 0.8609f, 0.8871f};
            Color[] colors = new Color[]{
                    new Color(120, 166, 211, 255),
                    new Color(117, 164, 210, 255),
                    new Color(109, 158, 208, 255),
                    new Color(96, 148, 203, 255),
                    new Color(75, 135, 197, 255),
                    new Color(40, 121, 190, 255),
                    new Color(28, 117, 188, 255)};

            // The bottom blue well uses radius 8.9323, like the middle grey well. Its offset from
            // the circle centre (89.371, 87.684) is about 1.10 right and 0.73 up.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(90.4697036743164, 86.95120239257812),
                    8.9323f, new Point2D.Double(90.4697036743164, 86.95120239257812),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

            shape = new Ellipse2D.Double(80.43900299072266, 78.75199890136719, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Ellipse2D.Double(80.43900299072266, 78.75199890136719, 17.86400032043457, 17.86400032043457);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform______7);
        g.setTransform(defaultTransform_____7);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_____8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform______8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            float[] fractions = new float[]{0.0f, 0.2457f, 0.4106f, 0.5519f, 0.6799f, 0.7977f, 0.8871f};
            Color[] colors = new Color[]{
                    new Color(209, 211, 212, 255),
                    new Color(207, 208, 210, 255),
                    new Color(199, 201, 203, 255),
                    new Color(187, 189, 191, 255),
                    new Color(169, 171, 174, 255),
                    new Color(148, 150, 153, 255),
                    new Color(128, 130, 133, 255)};

            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(111.56449890136719, 86.21880340576172),
                    8.9327f, new Point2D.Double(111.56449890136719, 86.21880340576172),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

            // A 17.866-diameter ellipse like the middle row's right well, one row lower at y
            // 78.752.
            shape = new Ellipse2D.Double(101.16600036621094, 78.75199890136719, 17.865999221801758, 17.865999221801758);
            g.setPaint(p);
            g.fill(shape);
        }
        {
            Paint p;
            p = new Color(0, 0, 0, 255);
            Stroke stroke = new BasicStroke(1.6473f, 0, 0, 10.0f, null, 0.0f);
            shape = new Ellipse2D.Double(101.16600036621094, 78.75199890136719, 17.865999221801758, 17.865999221801758);
            g.setPaint(p);
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setTransform(defaultTransform______8);
        g.setTransform(defaultTransform_____8);
        g.setTransform(defaultTransform____3);
        // Undoes the plate group's outer save, so the badge is drawn with the transform that was
        // in force before the plate.
        g.setTransform(defaultTransform___3);

        // green import badge with arrow
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        // Badge group. It is drawn last, so it covers the page's left edge where they overlap: the
        // badge spans x 1 to about 66.9 and the page starts at 52.1. Its layers are a green disc,
        // a translucent inner glow, a white highlight on the left, dark green shading on the
        // right, and finally the arrow and its edge.
        AffineTransform defaultTransform___4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_______ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // Eight stops, from yellow-green at the centre to dark green. The last stop is at 1.0,
            // so the rim colour is reached at radius 32.96, the same as the disc's radius.
            float[] fractions = new float[]{0.0f, 0.0019f, 0.2137f, 0.4139f, 0.5972f, 0.7576f, 0.8776f, 1.0f};
            Color[] colors = new Color[]{
                    new Color(216, 224, 40, 255),
                    new Color(215, 224, 40, 255),
                    new Color(168, 207, 58, 255),
                    new Color(129, 195, 67, 255),
                    new Color(97, 187, 71, 255),
                    new Color(72, 183, 74, 255),
                    new Color(61, 181, 74, 255),
                    new Color(4, 105, 56, 255)};

            // The gradient transform is a quarter turn plus a shift. Its near-zero entries add
            // less than a millionth of a unit, so a point (x, y) maps to about (y - 0.1659,
            // 68.0953 - x). The centre (33.965, 34.131) lands on (33.965, 34.130), the disc's own
            // centre, so the turn leaves this concentric ramp in place.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(33.96480178833008, 34.13090133666992),
                    32.9648f, new Point2D.Double(33.96480178833008, 34.13090133666992),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, -0.1659f, 68.0953f));

            // Circle of radius about 32.965 around (33.965, 34.131), built from four cubic curves
            // through its top, right, bottom and left points instead of an Ellipse2D.
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(33.965, 1.166);
            ((GeneralPath) shape).curveTo(52.156, 1.166, 66.93, 15.939, 66.93, 34.131);
            ((GeneralPath) shape).curveTo(66.93, 52.323, 52.156, 67.096, 33.965, 67.096);
            ((GeneralPath) shape).curveTo(15.774002, 67.096, 1.0, 52.322, 1.0, 34.131);
            ((GeneralPath) shape).curveTo(1.0, 15.940002, 15.773, 1.166, 33.965, 1.166);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.fill(shape);
        }
        g.setTransform(defaultTransform_______);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_______1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // Inner glow. The alpha of its stops falls from 255 to 0, so it brightens the middle
            // of the disc and fades out before the rim; the first colour is held below 0.0969.
            float[] fractions = new float[]{0.0969f, 0.1874f, 0.3199f, 0.4782f, 0.6565f, 0.8491f, 0.8776f};
            Color[] colors = new Color[]{
                    new Color(216, 224, 43, 255),
                    new Color(208, 219, 46, 225),
                    new Color(189, 207, 53, 182),
                    new Color(158, 191, 60, 130),
                    new Color(115, 172, 66, 72),
                    new Color(37, 151, 71, 9),
                    new Color(1, 149, 71, 0)};

            // Radius 29.05 with the same quarter-turn transform, so the glow stays centred on
            // (33.965, 34.131). The last stop at 0.8776 puts full transparency about 25.5 units
            // out.
            Paint p = relRadialGradientPaint = new RadialGradientPaint(new Point2D.Double(33.96480178833008, 34.13090133666992),
                    29.0486f, new Point2D.Double(33.96480178833008, 34.13090133666992),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, -0.1659f, 68.0953f));

            // Circle of radius about 29.05 around the same centre, drawn over the base disc. It
            // leaves a ring about 3.9 wide where only the base gradient shows.
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(33.965, 5.082);
            ((GeneralPath) shape).curveTo(49.985, 5.082, 63.014, 18.111, 63.014, 34.131);
            ((GeneralPath) shape).curveTo(63.014, 50.151, 49.984, 63.179, 33.965, 63.179);
            ((GeneralPath) shape).curveTo(17.946, 63.179, 4.917, 50.15, 4.917, 34.131);
            ((GeneralPath) shape).curveTo(4.917, 18.112, 17.945, 5.082, 33.965, 5.082);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.fill(shape);
        }
        g.setTransform(defaultTransform_______1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_______2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // Two stops: transparent white up to 0.4286, then opaque white at 1.0.
            float[] fractions = new float[]{0.4286f, 1.0f};
            Color[] colors = new Color[]{
                    new Color(255, 255, 255, 0),
                    new Color(255, 255, 255, 255)};

            // Under the same quarter turn, (34.108, 34.588) maps to about (34.42, 33.99) and
            // (34.108, 6.862) maps to about (6.70, 33.99). The ramp therefore runs leftward along
            // a horizontal line, from the lens's right edge to opaque white at its left edge.
            Paint p = relLinearGradientPaint = new LinearGradientPaint(new Point2D.Double(34.1078987121582, 34.588401794433594),
                    new Point2D.Double(34.1078987121582, 6.861800193786621),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(-4.371139e-08f, -1.0f, 1.0f, -4.371139e-08f, -0.1659f, 68.0953f));

            // Lens-shaped highlight spanning about x 6.7 to 34.4 and y 8.5 to 59.4. Its right edge
            // bulges to about x 34.4, where the ramp is fully transparent.
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(24.069, 8.536);
            ((GeneralPath) shape).curveTo(25.814001, 8.536, 27.52, 8.892, 29.122, 9.604);
            ((GeneralPath) shape).curveTo(36.243, 12.773, 36.172, 55.274, 29.015, 58.408);
            ((GeneralPath) shape).curveTo(27.449, 59.084, 25.778, 59.440002, 24.069, 59.440002);
            ((GeneralPath) shape).curveTo(14.491, 59.440002, 6.696001, 48.049004, 6.696001, 33.988003);
            ((GeneralPath) shape).curveTo(6.697, 19.927, 14.491, 8.536, 24.069, 8.536);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.fill(shape);
        }
        g.setTransform(defaultTransform_______2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_______3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // Four stops, from transparent green to dark green at alpha 128, so this layer at most
            // half darkens what lies under it.
            float[] fractions = new float[]{0.4286f, 0.6291f, 0.8326f, 1.0f};
            Color[] colors = new Color[]{
                    new Color(61, 181, 74, 0),
                    new Color(39, 162, 73, 45),
                    new Color(17, 152, 72, 90),
                    new Color(1, 149, 71, 128)};

            // This matrix is the opposite quarter turn: (x, y) maps to about (124.6742 - y, x +
            // 338.7157). The start (-304.727, 90.349) lands near (34.33, 33.99) and the end
            // (-304.727, 62.657) lands near (62.02, 33.99), so the shading gets darker toward the
            // right edge of the shape below at x 62.016.
            Paint p = relLinearGradientPaint = new LinearGradientPaint(new Point2D.Double(-304.7265930175781, 90.34860229492188),
                    new Point2D.Double(-304.7265930175781, 62.65719985961914),
                    fractions, colors, MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    new AffineTransform(4.371139e-08f, 1.0f, -1.0f, 4.371139e-08f, 124.6742f, 338.7157f));

            // Mirror of the highlight lens on the badge's right half, spanning about x 34.3 to
            // 62.0. Its inner edge meets the ramp's transparent start.
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(44.679, 59.44);
            ((GeneralPath) shape).curveTo(42.934002, 59.44, 41.228, 59.048, 39.626, 58.336);
            ((GeneralPath) shape).curveTo(32.505, 55.167, 32.576, 12.701, 39.732998, 9.567997);
            ((GeneralPath) shape).curveTo(41.3, 8.890997, 42.969997, 8.534997, 44.678997, 8.534997);
            ((GeneralPath) shape).curveTo(54.253998, 8.534997, 62.016, 19.925997, 62.016, 33.986996);
            ((GeneralPath) shape).curveTo(62.017, 48.05, 54.254, 59.44, 44.679, 59.44);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.fill(shape);
        }
        g.setTransform(defaultTransform_______3);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_______4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform________ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_________ = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // White arrow body: a curved shaft sweeping up from the lower left into a head whose
            // tip is at (56.429, 18.36).
            Paint p = new Color(255, 255, 255, 255);

            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(31.788, 61.597);
            ((GeneralPath) shape).curveTo(19.033, 60.258, 9.415, 49.537, 9.415, 36.659);
            ((GeneralPath) shape).curveTo(9.415, 22.827, 20.652, 11.575001, 34.464, 11.575001);
            ((GeneralPath) shape).curveTo(35.198, 11.575001, 35.945, 11.492001, 36.668, 11.412001);
            ((GeneralPath) shape).curveTo(37.394, 11.331, 38.144, 11.248001, 38.884, 11.248001);
            ((GeneralPath) shape).curveTo(38.91, 11.248001, 38.935997, 11.248001, 38.961998, 11.248001);
            ((GeneralPath) shape).lineTo(38.961998, 5.628001);
            ((GeneralPath) shape).lineTo(56.429, 18.36);
            ((GeneralPath) shape).lineTo(38.961, 31.092);
            ((GeneralPath) shape).lineTo(38.961, 24.987999);
            ((GeneralPath) shape).curveTo(31.584, 25.220999, 20.104998, 27.745998, 20.104998, 41.181);
            ((GeneralPath) shape).curveTo(20.104998, 49.261, 24.843998, 56.725998, 32.178997, 60.199997);
            ((GeneralPath) shape).lineTo(36.080997, 62.047997);
            ((GeneralPath) shape).lineTo(31.788, 61.597);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.fill(shape);
        }
        g.setTransform(defaultTransform_________);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * f));
        AffineTransform defaultTransform_________1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        {
            // Near-black edge for the arrow, filled rather than stroked. The path has two
            // subpaths: an inner one just inside the white arrow, with its tip at (55.18, 18.36),
            // and an outer one just outside it, with its tip at (57.679, 18.361). They wind in
            // opposite directions (the inner passes the tip going down, the outer going up), so
            // under GeneralPath's default non-zero rule only the band between them is filled. The
            // white arrow stays visible inside a dark rim.
            Paint p = new Color(1, 1, 1, 255);

            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(39.697, 7.076);
            ((GeneralPath) shape).lineTo(55.18, 18.36);
            ((GeneralPath) shape).lineTo(39.697, 29.645);
            ((GeneralPath) shape).lineTo(39.697, 24.236);
            ((GeneralPath) shape).curveTo(27.946999, 24.379, 19.369, 29.325, 19.369, 41.181);
            ((GeneralPath) shape).curveTo(19.369, 49.866, 24.495998, 57.376, 31.863998, 60.864998);
            ((GeneralPath) shape).curveTo(19.654, 59.582996, 10.149998, 49.225, 10.149998, 36.658997);
            ((GeneralPath) shape).curveTo(10.149998, 23.238997, 21.042997, 12.310997, 34.462997, 12.310997);
            ((GeneralPath) shape).curveTo(35.985996, 12.310997, 37.46, 11.984997, 38.882996, 11.984997);
            ((GeneralPath) shape).curveTo(39.155994, 11.984997, 39.426994, 11.996997, 39.696995, 12.025997);
            ((GeneralPath) shape).lineTo(39.696995, 7.076);
            ((GeneralPath) shape).moveTo(38.225, 4.182);
            ((GeneralPath) shape).lineTo(38.225, 7.077);
            ((GeneralPath) shape).lineTo(38.225, 10.532);
            ((GeneralPath) shape).curveTo(37.669, 10.561, 37.121, 10.622, 36.586, 10.681);
            ((GeneralPath) shape).curveTo(35.850998, 10.763, 35.156, 10.839, 34.462997, 10.839);
            ((GeneralPath) shape).curveTo(20.244997, 10.839, 8.677998, 22.422, 8.677998, 36.659);
            ((GeneralPath) shape).curveTo(8.677998, 49.915, 18.579998, 60.951, 31.709997, 62.329002);
            ((GeneralPath) shape).lineTo(40.297997, 63.231003);
            ((GeneralPath) shape).lineTo(32.492996, 59.535004);
            ((GeneralPath) shape).curveTo(25.413996, 56.183002, 20.840996, 48.978004, 20.840996, 41.181004);
            ((GeneralPath) shape).curveTo(20.840996, 29.301003, 29.964996, 26.160004, 38.223995, 25.753002);
            ((GeneralPath) shape).lineTo(38.223995, 29.645002);
            ((GeneralPath) shape).lineTo(38.223995, 32.54);
            ((GeneralPath) shape).lineTo(40.562996, 30.835001);
            ((GeneralPath) shape).lineTo(56.047, 19.55);
            ((GeneralPath) shape).lineTo(57.679, 18.361);
            ((GeneralPath) shape).lineTo(56.047, 17.172);
            ((GeneralPath) shape).lineTo(40.564, 5.887);
            ((GeneralPath) shape).lineTo(38.225, 4.182);
            ((GeneralPath) shape).lineTo(38.225, 4.182);
            ((GeneralPath) shape).closePath();
            g.setPaint(p);
            g.fill(shape);
        }
        // The remaining saves unwind innermost first: the arrow group, the two levels around it,
        // the badge group, then the two outermost saves from the top of the method. This leaves g
        // with the transform it arrived with.
        g.setTransform(defaultTransform_________1);
        g.setTransform(defaultTransform________);
        g.setTransform(defaultTransform_______4);
        g.setTransform(defaultTransform___4);
        g.setTransform(defaultTransform__);
        g.setTransform(defaultTransform_);
    }

    /**
     * Left offset of the source area. paintIcon shifts by minus this in source units, so source x
     * 1, the badge's left edge, lands at the icon's x.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Top offset, used the same way: source y 2 maps to the icon's y, so the badge's top at 1.166
     * lies about 0.83 source units above that line.
     */
    public static int getOrigY() {
        return 2;
    }

    /**
     * Source width that the scale factors divide by; the page's right edge reaches x 127.
     */
    public static int getOrigWidth() {
        return 127;
    }

    /**
     * Source height; the page's bottom edge at 126.949 lies just inside it.
     */
    public static int getOrigHeight() {
        return 127;
    }

    /**
     * Reports the size last given to setDimension, or 127 if it was never called. The
     * aspect-preserving scale is not taken into account, so the painted picture can be smaller in
     * one direction than this size.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Same rule as the height: the stored value, not the width actually painted.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the requested size without adjustment; newDimension must not be null. The new size
     * takes effect at the next paintIcon. A zero width or height makes the scale zero there, so
     * nothing visible is painted.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    /**
     * Draws the picture with its top-left at (x, y), sized to the stored width and height; c is
     * not read. g must be a Graphics2D, or the cast below throws ClassCastException.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy, so the translate, scale and hint set here, and the composite, paint and
        // stroke left by paint, stay off the caller's Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        // Turns on antialiasing for the copy, so the curves and circle edges are drawn smoothed
        // when scaled.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The move to (x, y) comes before scaling, so this offset is in device pixels, not source
        // units.
        g2d.translate(x, y);
        // scale uniformly so the icon fits the requested size
        double coef1 = (double) this.width / (double) getOrigWidth();
        // Each ratio maps source units to pixels along one axis; for a 64x32 request they are
        // 64/127 = 0.504 and 32/127 = 0.252.
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller ratio keeps the drawing's proportions and fits it in both directions. In the
        // 64x32 case coef is 0.252, so the picture is about 32 pixels square and the rest of the
        // width stays blank.
        double coef = Math.min(coef1, coef2);
        // Applies the same factor on both axes, so from here on coordinates are in source units.
        g2d.scale(coef, coef);
        // This shift comes after the scale, so it is in source units and places source point (1,
        // 2) at (x, y). With coef 0.252 that is a shift of about 0.25 and 0.50 pixels.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint reads the copy's composite, so a SRC_OVER alpha already set on the caller's
        // Graphics carries into every layer of the icon.
        paint(g2d);
        // Releases the copy; the caller's Graphics keeps the state it had before the call.
        g2d.dispose();
    }
}
