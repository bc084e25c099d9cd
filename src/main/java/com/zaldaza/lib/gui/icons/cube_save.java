/*
 * Draws a fixed vector picture with Java2D and exposes it as a ResizableIcon whose size can be
 * changed at run time. paintIcon works on a copy of the caller's Graphics, turns on antialiasing,
 * moves to the requested corner, scales by the smaller of the two ratios between the requested
 * size and the 128 by 123 drawing bounds, and then hands over to the static paint method. paint
 * fills its shapes in a fixed order, each later fill lying over earlier ones, and restores the
 * transform it started with before returning. The only state per instance is the width and height
 * that setDimension changes and the icon getters report.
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
 * Instances carry only the target size; all drawing data lives as literals inside the static paint
 * method, so every instance draws the same picture.
 */
public class cube_save implements ResizableIcon {
    /**
     * Draws in the picture's own coordinate space, about x 0 to 128 and y 3 to 126, with no
     * scaling of its own; a caller wanting another size must set the transform first, as paintIcon
     * does. The fills run in painter's order: the bottom band and its frame, the slanted band
     * above it and its frame, the large curved shape and its outline, then the left and right
     * rounded panels with their edge wedges. Reordering these steps changes which shape covers
     * which.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath path = null;

        // origAlpha stays fully opaque unless the caller's composite is an AlphaComposite using
        // SRC_OVER; a caller that set SRC_OVER at 0.5 gets every fill below at half opacity, while
        // a caller using any other rule or composite class gets 1.0 and has its composite
        // replaced.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Outermost saved transform; the final statement of the method restores it, so the
        // caller's transform is the same after paint returns even though groups below change it in
        // between.
        AffineTransform defaultTransform = g.getTransform();
        // Every group re-applies this same SRC_OVER composite at origAlpha before drawing, so all
        // shapes share one opacity. Only the transform is put back at the end; the composite stays
        // set, which paintIcon absorbs by drawing on a copy.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform_ = g.getTransform();
        // This translation by negative zero, like every later AffineTransform(1, 0, 0, 1, 0, 0),
        // is the identity matrix and leaves positions unchanged. The save, transform and restore
        // steps are kept in nested pairs, so a group given a real offset here would move only its
        // own shapes, and any new group must restore in reverse order of saving.
        g.transform(new AffineTransform(1, 0, 0, 1, -0.0, -0.0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform__ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform___ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Every gradient in this method shares the matrix (1, 0, 0, -1, -242, -202), which maps a
        // point (x, y) to (x - 242, -y - 202). Here the start (242.953, -304.975) lands at (0.953,
        // 102.975) and the end (368.953, -304.975) at (126.953, 102.975), so the gradient runs
        // horizontally across exactly the 126-unit width of the rectangle below, grey at both
        // sides and lightest at 0.4785 of the way, near x 61.2.
        Paint paint13 = new LinearGradientPaint(
                new Point2D.Double(242.95309448242188, -304.974609375),
                new Point2D.Double(368.9530944824219, -304.974609375),
                new float[]{0.0f, 0.4785f, 1.0f},
                new Color[]{new Color(110, 111, 114, 255),
                        new Color(189, 190, 192, 255),
                        new Color(110, 111, 114, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        // The band spans x 0.953 to 126.953 and y 81.449 to 124.5, one unit past the inner edge of
        // the frame drawn next, so the frame covers the band's edges.
        shape = new Rectangle2D.Double(0.953000009059906,
                81.4489974975586,
                126.0,
                43.05099868774414);
        g.setPaint((Paint) paint13);
        g.fill(shape);
        g.setTransform(defaultTransform___);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform____ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        Paint paint13_ = new Color(0, 0, 0, 255);
        // The frame is two rectangles in one path: an inner one from (1.953, 82.449) to (125.953,
        // 123.5) and an outer one from (-0.047, 80.449) to (127.953, 125.5). They are traced in
        // opposite directions, so under GeneralPath's default non-zero winding rule the inside of
        // the inner one has winding count zero and stays unfilled, leaving a black frame two units
        // wide on every side. The inner subpath has no closePath; fill closes each open subpath on
        // its own.
        path = new GeneralPath();
        path.moveTo(125.953, 82.449);
        path.lineTo(125.953, 123.5);
        path.lineTo(1.9530029, 123.5);
        path.lineTo(1.9530029, 82.449);
        path.lineTo(125.953, 82.449);
        path.moveTo(127.953, 80.449);
        path.lineTo(-0.04699707, 80.449);
        path.lineTo(-0.04699707, 125.5);
        path.lineTo(127.953, 125.5);
        path.lineTo(127.953, 80.449);
        path.lineTo(127.953, 80.449);
        path.closePath();
        g.setPaint((Paint) paint13_);
        g.fill(path);
        g.setTransform(defaultTransform____);
        // Two restores in a row: the first closes the frame's group, the second the group that
        // enclosed both the band and its frame.
        g.setTransform(defaultTransform__);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform_____ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform______ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Through the shared matrix this gradient runs from (54.484, 38.387) down to (67.094,
        // 93.007), a little right of vertical, across the slanted band whose y spans 43.399 to
        // 79.449. With NO_CYCLE the part before the first stop at 0.1902 is solid near-black (1,
        // 1, 1), and it blends to light grey (189, 190, 192) by the far end.
        Paint paint18 = new LinearGradientPaint(
                new Point2D.Double(296.4844055175781, -240.38670349121094),
                new Point2D.Double(309.0943908691406, -295.006591796875),
                new float[]{0.1902f, 1.0f},
                new Color[]{new Color(1, 1, 1, 255),
                        new Color(189, 190, 192, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        // A trapezoid whose top edge runs from x 32.772 to 95.66 at y 43.399 and whose bottom edge
        // runs from x 2.116 to 125.812 at y 79.449, sitting just above the band.
        path = new GeneralPath();
        path.moveTo(2.116, 79.449);
        path.lineTo(32.772, 43.399);
        path.lineTo(95.66, 43.399);
        path.lineTo(125.812, 79.449);
        path.closePath();
        g.setPaint((Paint) paint18);
        g.fill(path);
        g.setTransform(defaultTransform______);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform_______ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        Paint paint19 = new Color(0, 0, 0, 255);
        // Outline for the trapezoid built like the band's frame: an inner trapezoid and an outer
        // one traced in opposite directions, so the non-zero rule fills only the ring between
        // them. The outer bottom edge at y 80.449 coincides with the outer top edge of the band's
        // frame, so the two frames meet without a gap.
        path = new GeneralPath();
        path.moveTo(95.191, 44.399);
        path.lineTo(123.671005, 78.449);
        path.lineTo(4.279, 78.449);
        path.lineTo(33.234, 44.399);
        path.lineTo(95.191, 44.399);
        path.moveTo(96.127, 42.399);
        path.lineTo(32.309, 42.399);
        path.lineTo(-0.047000885, 80.449);
        path.lineTo(127.953, 80.449);
        path.lineTo(96.127, 42.399);
        path.lineTo(96.127, 42.399);
        path.closePath();
        g.setPaint((Paint) paint19);
        g.fill(path);
        g.setTransform(defaultTransform_______);
        g.setTransform(defaultTransform_____);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        // Four nested groups open here and are all closed together after the curved shape's
        // outline, innermost first.
        AffineTransform defaultTransform________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform_________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform__________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform___________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // The gradient runs diagonally from (36.647, -0.792) to (85.978, 69.659), about 86 units
        // long. Its last stop is at 0.5153, so past roughly 44 units along that line, near (62.1,
        // 35.5), NO_CYCLE paints the last colour (189, 190, 192) unchanged and the lower right
        // part of the shape is flat grey.
        Paint paint22 = new LinearGradientPaint(
                new Point2D.Double(278.6474914550781, -201.20849609375),
                new Point2D.Double(327.9776916503906, -271.6593933105469),
                new float[]{0.0f, 0.139f, 0.2718f, 0.3826f, 0.4671f, 0.5153f},
                new Color[]{new Color(1, 1, 1, 255),
                        new Color(61, 60, 60, 255),
                        new Color(108, 107, 107, 255),
                        new Color(148, 148, 149, 255),
                        new Color(176, 177, 178, 255),
                        new Color(189, 190, 192, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        // One closed outline of straight segments and cubic curves spanning about x 12.3 to 92.1
        // and y 3.7 to 70.4; it overlaps the top of the slanted band and, being drawn later,
        // covers it there.
        path = new GeneralPath();
        path.moveTo(84.033, 70.432);
        path.curveTo(83.929, 70.432, 83.824, 70.426, 83.721, 70.413);
        path.curveTo(83.553, 70.391, 83.418, 70.361, 83.286, 70.32);
        path.lineTo(33.376003, 56.378);
        path.curveTo(32.287003, 56.078, 31.510004, 55.114998, 31.446003, 53.982998);
        path.curveTo(31.382004, 52.857998, 32.040005, 51.814, 33.083004, 51.385);
        path.lineTo(47.106003, 45.648);
        path.curveTo(41.221, 26.098999, 30.775003, 20.831999, 22.993002, 19.874998);
        path.curveTo(22.071001, 19.760998, 21.133001, 19.703999, 20.207003, 19.703999);
        path.curveTo(17.617002, 19.703999, 15.960003, 20.142998, 15.892002, 20.161999);
        path.curveTo(15.677002, 20.223, 15.442002, 20.255, 15.204002, 20.255);
        path.curveTo(15.096003, 20.255, 14.986002, 20.248999, 14.875002, 20.234999);
        path.curveTo(14.0, 20.128, 13.24, 19.595, 12.84, 18.81);
        path.curveTo(12.27, 17.691, 12.571, 16.314, 13.556, 15.537);
        path.curveTo(23.443, 7.709, 33.303, 3.74, 42.859, 3.74);
        path.curveTo(44.257, 3.74, 45.668, 3.826, 47.050003, 3.996);
        path.curveTo(63.009003, 5.957, 73.368004, 18.309, 77.66, 24.573);
        path.lineTo(87.441, 14.356);
        path.curveTo(87.929, 13.839, 88.628, 13.54, 89.349, 13.54);
        path.curveTo(89.455, 13.54, 89.562, 13.546, 89.669, 13.56);
        path.curveTo(89.935, 13.592, 90.2, 13.666, 90.451, 13.782001);
        path.curveTo(91.477, 14.2560005, 92.092995, 15.328001, 91.977, 16.452);
        path.lineTo(86.667, 68.06);
        path.curveTo(86.585, 68.833, 86.172, 69.531, 85.531, 69.97);
        path.curveTo(85.074, 70.275, 84.561, 70.432, 84.033, 70.432);
        path.closePath();
        g.setPaint((Paint) paint22);
        g.fill(path);
        g.setTransform(defaultTransform___________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform____________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        Paint paint23 = new Color(2, 2, 2, 255);
        // Outline for the previous shape, again an inner and an outer contour in opposite
        // directions: the inner starts at (42.859, 4.74) heading right and the outer at (42.859,
        // 2.74) heading left. The ring between them straddles the filled shape's edge by about one
        // unit on each side, for example y 2.74 and 4.74 around the fill's top at 3.74.
        path = new GeneralPath();
        path.moveTo(42.859, 4.74);
        path.curveTo(44.222, 4.74, 45.578003, 4.823, 46.928, 4.989);
        path.curveTo(63.638, 7.0429997, 74.204, 21.071001, 77.521, 26.165);
        path.lineTo(88.165, 15.048001);
        path.curveTo(88.473, 14.7230015, 88.905, 14.540001, 89.352, 14.540001);
        path.curveTo(89.418, 14.540001, 89.485, 14.544001, 89.550995, 14.552001);
        path.curveTo(89.718994, 14.572001, 89.882996, 14.619001, 90.036995, 14.690001);
        path.curveTo(90.67799, 14.985001, 91.05699, 15.653001, 90.98599, 16.352001);
        path.lineTo(85.673996, 67.957);
        path.curveTo(85.62299, 68.437004, 85.364, 68.873, 84.966995, 69.146);
        path.curveTo(84.686, 69.33401, 84.363, 69.43101, 84.033, 69.43101);
        path.curveTo(83.968994, 69.43101, 83.903, 69.42601, 83.838, 69.41801);
        path.curveTo(83.748, 69.40501, 83.666, 69.39001, 83.585, 69.364006);
        path.lineTo(33.645, 55.414005);
        path.curveTo(32.966, 55.227005, 32.484, 54.628006, 32.444, 53.926006);
        path.curveTo(32.404, 53.226006, 32.814, 52.575005, 33.463, 52.309006);
        path.lineTo(48.321, 46.230007);
        path.curveTo(42.339, 25.467007, 31.325998, 19.891006, 23.113998, 18.881006);
        path.curveTo(22.062998, 18.752007, 21.085, 18.703007, 20.205997, 18.703007);
        path.curveTo(17.497997, 18.703007, 15.726997, 19.169006, 15.629997, 19.195007);
        path.curveTo(15.492997, 19.234007, 15.348997, 19.253008, 15.201997, 19.253008);
        path.curveTo(15.133997, 19.253008, 15.063997, 19.249008, 14.994997, 19.240007);
        path.curveTo(14.450997, 19.173008, 13.977997, 18.843008, 13.728997, 18.354008);
        path.curveTo(13.374997, 17.659008, 13.561997, 16.803007, 14.172997, 16.320007);
        path.curveTo(23.897, 8.625, 33.529, 4.74, 42.859, 4.74);
        // Starts the outer contour; moveTo begins a new subpath, so no segment joins it to the
        // inner contour.
        path.moveTo(42.859, 2.74);
        path.curveTo(33.072002, 2.74, 23.004002, 6.7819996, 12.932001, 14.754);
        path.curveTo(11.576001, 15.823999, 11.161001, 17.722, 11.947001, 19.264);
        path.curveTo(12.498001, 20.346, 13.547002, 21.079, 14.751001, 21.227);
        path.curveTo(14.903002, 21.245998, 15.053001, 21.255, 15.202002, 21.255);
        path.curveTo(15.5320015, 21.255, 15.858002, 21.21, 16.172, 21.122);
        path.lineTo(16.172, 21.122);
        path.curveTo(16.173, 21.122, 17.769001, 20.705, 20.206001, 20.705);
        path.curveTo(21.092001, 20.705, 21.988, 20.76, 22.87, 20.868);
        path.curveTo(30.241001, 21.774, 40.109, 26.749, 45.881, 45.069);
        path.lineTo(32.705, 50.46);
        path.curveTo(31.265001, 51.052, 30.358002, 52.490997, 30.447002, 54.043);
        path.curveTo(30.535002, 55.601997, 31.606003, 56.93, 33.113003, 57.345);
        path.lineTo(83.023, 71.288);
        path.curveTo(83.189, 71.338005, 83.36, 71.374, 83.556, 71.402);
        path.curveTo(83.744, 71.423004, 83.888, 71.433, 84.032, 71.433);
        path.curveTo(84.757996, 71.433, 85.462, 71.218, 86.071, 70.813995);
        path.curveTo(86.979996, 70.188995, 87.549995, 69.231995, 87.662, 68.168);
        path.lineTo(92.974, 16.557);
        path.curveTo(93.129, 15.004, 92.285995, 13.525999, 90.871, 12.873999);
        path.curveTo(90.520004, 12.713999, 90.156006, 12.609999, 89.782005, 12.565999);
        path.curveTo(89.643005, 12.548999, 89.496, 12.539999, 89.34801, 12.539999);
        path.curveTo(88.352005, 12.539999, 87.38901, 12.952999, 86.70701, 13.672999);
        path.lineTo(77.77501, 23.001999);
        path.curveTo(73.02901, 16.38, 62.70401, 4.9119987, 47.17101, 3.0029984);
        path.curveTo(45.75, 2.829, 44.298, 2.74, 42.859, 2.74);
        path.lineTo(42.859, 2.74);
        path.closePath();
        g.setPaint((Paint) paint23);
        g.fill(path);
        g.setTransform(defaultTransform____________);
        // Unwinds the four groups opened before the curved shape, innermost first.
        g.setTransform(defaultTransform__________);
        g.setTransform(defaultTransform_________);
        g.setTransform(defaultTransform________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        // The outermost of these groups spans the whole left panel; the next one wraps only its
        // fill and outline and is closed right after the outline, before the wedges are drawn.
        AffineTransform defaultTransform_____________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform______________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform_______________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Left rounded panel from about x 3.18 to 62.58 and y 83.39 to 122.12, each corner a
        // single cubic curve; it lies inside the bottom band, so it must be drawn after the band
        // and its frame.
        Paint paint24 = new Color(168, 170, 173, 255);
        path = new GeneralPath();
        path.moveTo(9.948, 122.121);
        path.curveTo(6.219, 122.121, 3.184, 120.081, 3.184, 117.573006);
        path.lineTo(3.184, 87.936);
        path.curveTo(3.184, 85.426994, 6.218, 83.38699, 9.948, 83.38699);
        path.lineTo(55.813004, 83.38699);
        path.curveTo(59.542004, 83.38699, 62.575005, 85.426994, 62.575005, 87.93599);
        path.lineTo(62.575005, 117.57499);
        path.curveTo(62.575005, 120.12499, 59.605003, 122.122986, 55.813004, 122.122986);
        path.lineTo(9.948, 122.121);
        path.lineTo(9.948, 122.121);
        path.closePath();
        g.setPaint((Paint) paint24);
        g.fill(path);
        g.setTransform(defaultTransform_______________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        Paint paint25 = new Color(89, 90, 92, 255);
        path = new GeneralPath();
        // Outline one unit wide centred on the panel's edge: the inner contour sits half a unit
        // inside it at y 83.887, the outer half a unit outside at y 82.887, in opposite directions
        // as with the other outlines.
        path.moveTo(55.813, 83.887);
        path.curveTo(59.273, 83.887, 62.075, 85.699, 62.075, 87.936005);
        path.lineTo(62.075, 117.575005);
        path.curveTo(62.075, 119.811005, 59.273003, 121.623, 55.813, 121.623);
        path.lineTo(9.948, 121.623);
        path.curveTo(6.489, 121.623, 3.684, 119.811005, 3.684, 117.575005);
        path.lineTo(3.684, 87.936);
        path.curveTo(3.684, 85.701, 6.4890003, 83.88699, 9.948, 83.88699);
        path.lineTo(55.813, 83.88699);
        path.moveTo(55.813, 82.887);
        path.lineTo(9.948, 82.887);
        path.curveTo(5.875, 82.887, 2.684, 85.104004, 2.684, 87.936005);
        path.lineTo(2.684, 117.575005);
        path.curveTo(2.684, 120.40501, 5.874, 122.623, 9.948, 122.623);
        path.lineTo(55.813004, 122.623);
        path.curveTo(59.885002, 122.623, 63.075005, 120.405, 63.075005, 117.575005);
        path.lineTo(63.075005, 87.936);
        path.curveTo(63.076, 85.104, 59.886, 82.887, 55.813, 82.887);
        path.lineTo(55.813, 82.887);
        path.closePath();
        g.setPaint((Paint) paint25);
        g.fill(path);
        g.setTransform(defaultTransform________________);
        g.setTransform(defaultTransform______________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform_________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Mapped through the shared matrix this gradient runs straight up from (32.881, 89.328) to
        // (32.881, 84.328), matching the five-unit height of the top wedge below. The first stop
        // at 0.2331 keeps the lowest 1.17 units solid (168, 170, 173), and past 0.9816 it is solid
        // (89, 90, 92) above about y 84.42, so the wedge darkens toward the panel's outer edge.
        Paint paint26 = new LinearGradientPaint(
                new Point2D.Double(274.8808898925781, -291.3276062011719),
                new Point2D.Double(274.8808898925781, -286.3276062011719),
                new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(168, 170, 173, 255),
                        new Color(89, 90, 92, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        // Top wedge: a strip between y 84.328 and 89.328 whose lower edge runs from x 12.224 to
        // 53.525 and whose ends slope out to the panel's rounded top corners.
        path = new GeneralPath();
        path.moveTo(53.525, 89.328);
        path.lineTo(59.504, 85.467);
        path.curveTo(58.4, 84.764, 56.889, 84.328, 55.218002, 84.328);
        path.lineTo(10.549, 84.328);
        path.curveTo(8.875, 84.328, 7.3589997, 84.76601, 6.257, 85.471);
        path.lineTo(12.224, 89.328);
        path.lineTo(53.525, 89.328);
        path.closePath();
        g.setPaint((Paint) paint26);
        g.fill(path);
        g.setTransform(defaultTransform_________________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform__________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Runs from y 121.179 up to 116.179 across the bottom wedge with the colour order reversed
        // from the top wedge's, so here too the dark end sits at the panel's outer edge.
        Paint paint27 = new LinearGradientPaint(
                new Point2D.Double(274.8808898925781, -323.17919921875),
                new Point2D.Double(274.8808898925781, -318.17919921875),
                new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(89, 90, 92, 255),
                        new Color(168, 170, 173, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        // Bottom wedge, the mirror of the top one, between y 116.18 and 121.18.
        path = new GeneralPath();
        path.moveTo(12.233, 116.18);
        path.lineTo(6.2559996, 120.042);
        path.curveTo(7.3599997, 120.744, 8.870999, 121.18, 10.542, 121.18);
        path.lineTo(55.209, 121.18);
        path.curveTo(56.883, 121.18, 58.4, 120.743004, 59.503998, 120.037);
        path.lineTo(53.534996, 116.18);
        path.lineTo(12.233, 116.18);
        path.closePath();
        g.setPaint((Paint) paint27);
        g.fill(path);
        g.setTransform(defaultTransform__________________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform___________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Horizontal gradient from x 4.367 to 12.106, matching the left wedge's width; dark at the
        // outer left edge and solid light from 0.7669 of the way, about x 10.3, inward.
        Paint paint28 = new LinearGradientPaint(
                new Point2D.Double(246.36720275878906, -304.7533874511719),
                new Point2D.Double(254.10549926757812, -304.7533874511719),
                new float[]{0.0184f, 0.7669f},
                new Color[]{new Color(89, 90, 92, 255),
                        new Color(168, 170, 173, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        // Left wedge between x 4.367 and 12.105, meeting the inner ends of the top and bottom
        // wedges at y 89.412 and 116.102.
        path = new GeneralPath();
        path.moveTo(12.104, 89.412);
        path.lineTo(6.129, 85.549);
        path.curveTo(5.0410004, 86.262, 4.367, 87.23801, 4.367, 88.319);
        path.lineTo(4.367, 117.186005);
        path.curveTo(4.367, 118.268005, 5.044, 119.248, 6.137, 119.95801);
        path.lineTo(12.105, 116.102005);
        path.lineTo(12.104, 89.412);
        path.lineTo(12.104, 89.412);
        path.closePath();
        g.setPaint((Paint) paint28);
        g.fill(path);
        g.setTransform(defaultTransform___________________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform____________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Horizontal gradient from x 53.655 to 61.393, light on the inner side and dark toward the
        // outer right edge, the reverse of the left wedge's.
        Paint paint29 = new LinearGradientPaint(
                new Point2D.Double(295.6553039550781, -304.75390625),
                new Point2D.Double(303.3926086425781, -304.75390625),
                new float[]{0.2331f, 0.9816f},
                new Color[]{new Color(168, 170, 173, 255),
                        new Color(89, 90, 92, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        // Right wedge between x 53.655 and 61.392, meeting the top and bottom wedges at y 89.406
        // and 116.098.
        path = new GeneralPath();
        path.moveTo(53.655, 116.098);
        path.lineTo(59.632, 119.959);
        path.curveTo(60.718, 119.246, 61.392, 118.27, 61.392, 117.189);
        path.lineTo(61.392, 88.324);
        path.curveTo(61.392, 87.242, 60.717, 86.262, 59.623997, 85.548996);
        path.lineTo(53.655, 89.406);
        path.lineTo(53.655, 116.098);
        path.closePath();
        g.setPaint((Paint) paint29);
        g.fill(path);
        g.setTransform(defaultTransform____________________);
        // Closes the outermost group of the left panel.
        g.setTransform(defaultTransform_____________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        // The right panel repeats the left one's layout shifted right by about 61.72 units, with a
        // lighter fill and wedges shaded through six-stop gradients.
        AffineTransform defaultTransform_____________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform______________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform_______________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Right panel fill in light grey (231, 231, 231), spanning about x 64.91 to 124.30 and the
        // same y range as the left panel.
        Paint paint30 = new Color(231, 231, 231, 255);
        path = new GeneralPath();
        path.moveTo(71.67, 122.121);
        path.curveTo(67.940994, 122.121, 64.906, 120.081, 64.906, 117.573006);
        path.lineTo(64.906, 87.936);
        path.curveTo(64.906, 85.426994, 67.938995, 83.38699, 71.67, 83.38699);
        path.lineTo(117.535995, 83.38699);
        path.curveTo(121.265, 83.38699, 124.298996, 85.426994, 124.298996, 87.93599);
        path.lineTo(124.298996, 117.57499);
        path.curveTo(124.298996, 120.08299, 121.266, 122.122986, 117.535995, 122.122986);
        path.lineTo(71.67, 122.121);
        path.lineTo(71.67, 122.121);
        path.closePath();
        g.setPaint((Paint) paint30);
        g.fill(path);
        g.setTransform(defaultTransform_______________________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform________________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // One-unit outline in the same dark grey as the left panel's, built from inner and outer
        // contours in the same way.
        Paint paint31 = new Color(89, 90, 92, 255);
        path = new GeneralPath();
        path.moveTo(117.536, 83.887);
        path.curveTo(120.995, 83.887, 123.799, 85.699, 123.799, 87.936005);
        path.lineTo(123.799, 117.575005);
        path.curveTo(123.799, 119.811005, 120.995, 121.623, 117.536, 121.623);
        path.lineTo(71.67, 121.623);
        path.curveTo(68.211, 121.623, 65.406, 119.811005, 65.406, 117.575005);
        path.lineTo(65.406, 87.936);
        path.curveTo(65.406, 85.701, 68.211, 83.88699, 71.67, 83.88699);
        path.lineTo(117.536, 83.88699);
        path.moveTo(117.536, 82.887);
        path.lineTo(71.67, 82.887);
        path.curveTo(67.598, 82.887, 64.406, 85.104004, 64.406, 87.936005);
        path.lineTo(64.406, 117.575005);
        path.curveTo(64.406, 120.40501, 67.595, 122.623, 71.67, 122.623);
        path.lineTo(117.535995, 122.623);
        path.curveTo(121.606995, 122.623, 124.798996, 120.405, 124.798996, 117.575005);
        path.lineTo(124.798996, 87.936);
        path.curveTo(124.799, 85.104, 121.607, 82.887, 117.536, 82.887);
        path.lineTo(117.536, 82.887);
        path.closePath();
        g.setPaint((Paint) paint31);
        g.fill(path);
        g.setTransform(defaultTransform________________________);
        g.setTransform(defaultTransform______________________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform_________________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Runs from y 89.328 up to 84.328 like the left top wedge's gradient, but passes through
        // four intermediate greys between the fill colour (231, 231, 231) and the dark edge
        // colour, so the shading steps down in more stages.
        Paint paint32 = new LinearGradientPaint(
                new Point2D.Double(336.6034851074219, -291.3276062011719),
                new Point2D.Double(336.6034851074219, -286.3276062011719),
                new float[]{0.2331f, 0.3173f, 0.4627f, 0.6518f, 0.875f, 0.9816f},
                new Color[]{new Color(231, 231, 231, 255),
                        new Color(222, 223, 224, 255),
                        new Color(198, 200, 201, 255),
                        new Color(161, 162, 165, 255),
                        new Color(115, 117, 119, 255),
                        new Color(89, 90, 92, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        // Top wedge of the right panel, between y 84.328 and 89.328, from x 67.978 to 121.226 at
        // its wide end.
        path = new GeneralPath();
        path.moveTo(115.247, 89.328);
        path.lineTo(121.226, 85.467);
        path.curveTo(120.122, 84.764, 118.611, 84.328, 116.940994, 84.328);
        path.lineTo(72.270996, 84.328);
        path.curveTo(70.59499, 84.328, 69.08099, 84.76601, 67.978, 85.471);
        path.lineTo(73.947, 89.328);
        path.lineTo(115.247, 89.328);
        path.closePath();
        g.setPaint((Paint) paint32);
        g.fill(path);
        g.setTransform(defaultTransform_________________________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform__________________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Dark at y 121.179 and light at y 116.179, using the top wedge's stops in mirrored order
        // so the dark end again sits at the outer edge.
        Paint paint33 = new LinearGradientPaint(
                new Point2D.Double(336.6015930175781, -323.17919921875),
                new Point2D.Double(336.6015930175781, -318.17919921875),
                new float[]{0.0184f, 0.125f, 0.3482f, 0.5373f, 0.6827f, 0.7669f},
                new Color[]{new Color(89, 90, 92, 255),
                        new Color(115, 117, 119, 255),
                        new Color(161, 162, 165, 255),
                        new Color(198, 200, 201, 255),
                        new Color(222, 223, 224, 255),
                        new Color(231, 231, 231, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        path = new GeneralPath();
        path.moveTo(73.955, 116.18);
        path.lineTo(67.976, 120.042);
        path.curveTo(69.079994, 120.744, 70.590996, 121.18, 72.263, 121.18);
        path.lineTo(116.929, 121.18);
        path.curveTo(118.603004, 121.18, 120.12, 120.743004, 121.224, 120.037);
        path.lineTo(115.255, 116.18);
        path.lineTo(73.955, 116.18);
        path.closePath();
        g.setPaint((Paint) paint33);
        g.fill(path);
        g.setTransform(defaultTransform__________________________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform___________________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Horizontal from x 66.088 to 73.827, dark at the outer left edge and solid light from
        // about x 72.0.
        Paint paint34 = new LinearGradientPaint(
                new Point2D.Double(308.087890625, -304.7533874511719),
                new Point2D.Double(315.82708740234375, -304.7533874511719),
                new float[]{0.0184f, 0.125f, 0.3482f, 0.5373f, 0.6827f, 0.7669f},
                new Color[]{new Color(89, 90, 92, 255),
                        new Color(115, 117, 119, 255),
                        new Color(161, 162, 165, 255),
                        new Color(198, 200, 201, 255),
                        new Color(222, 223, 224, 255),
                        new Color(231, 231, 231, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        path = new GeneralPath();
        path.moveTo(73.827, 89.412);
        path.lineTo(67.851006, 85.549);
        path.curveTo(66.76101, 86.262, 66.087006, 87.23801, 66.087006, 88.319);
        path.lineTo(66.087006, 117.186005);
        path.curveTo(66.087006, 118.268005, 66.76501, 119.248, 67.857, 119.95801);
        path.lineTo(73.827, 116.102005);
        path.lineTo(73.827, 89.412);
        path.closePath();
        g.setPaint((Paint) paint34);
        g.fill(path);
        g.setTransform(defaultTransform___________________________);


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform defaultTransform____________________________ = g.getTransform();
        g.transform(new AffineTransform(1, 0, 0, 1, 0, 0));

        // Light at x 115.378 and dark toward x 123.115, the panel's outer right edge.
        Paint paint35 = new LinearGradientPaint(
                new Point2D.Double(357.3778991699219, -304.75390625),
                new Point2D.Double(365.1152038574219, -304.75390625),
                new float[]{0.2331f, 0.3173f, 0.4627f, 0.6518f, 0.875f, 0.9816f},
                new Color[]{new Color(231, 231, 231, 255),
                        new Color(222, 223, 224, 255),
                        new Color(198, 200, 201, 255),
                        new Color(161, 162, 165, 255),
                        new Color(115, 117, 119, 255),
                        new Color(89, 90, 92, 255)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -242.0f, -202.0f));
        // Right wedge of the right panel between x 115.378 and 123.116.
        path = new GeneralPath();
        path.moveTo(115.378, 116.098);
        path.lineTo(121.355995, 119.959);
        path.curveTo(122.44199, 119.246, 123.116, 118.27, 123.116, 117.189);
        path.lineTo(123.116, 88.324);
        path.curveTo(123.116, 87.242, 122.439995, 86.262, 121.348, 85.548996);
        path.lineTo(115.378, 89.406);
        path.lineTo(115.378, 116.098);
        path.closePath();
        g.setPaint((Paint) paint35);
        g.fill(path);
        g.setTransform(defaultTransform____________________________);
        // Unwinds the remaining groups; the final restore returns the exact transform captured on
        // entry.
        g.setTransform(defaultTransform_____________________);
        g.setTransform(defaultTransform_);
        g.setTransform(defaultTransform);
    }

    /**
     * Left edge of the drawing's bounds in paint's coordinates; paintIcon shifts by its negative
     * after scaling, so 0 means no horizontal shift.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Top of the bounds; paintIcon shifts by -3 after scaling so content at y 3 lands on the
     * icon's top edge, and the curved outline's top at y 2.74 sits about a quarter unit above it.
     */
    public static int getOrigY() {
        return 3;
    }

    /**
     * Width of the bounds, the default icon width and the divisor for the horizontal scale factor.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Height of the bounds, covering y 3 to 126, the default icon height and the divisor for the
     * vertical scale factor.
     */
    public static int getOrigHeight() {
        return 123;
    }

    /**
     * Requested size, starting at the drawing's own 128 by 123 so a new icon paints at scale 1.0
     * until setDimension changes it.
     */
    int width = getOrigWidth(), height = getOrigHeight();

    /**
     * Reports the size last set, not the scaled drawing's height, which can be smaller when the
     * two aspect ratios differ.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Reports the size last set; the scaled drawing can be narrower when the height ratio is the
     * smaller one.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores the new size as given: a null argument throws NullPointerException at the first field
     * access, and a zero width or height makes the scale factor zero so paintIcon draws nothing
     * visible.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the hint, translation and scale below, and the composite paint leaves
        // behind, do not reach the caller's Graphics; the cast throws ClassCastException if the
        // context is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in the caller's unscaled pixels.
        g2d.translate(x, y);
        // Scale factors per axis; for example a 64 by 64 size gives 64 / 128 = 0.5 and 64 / 123 ≈
        // 0.520.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller factor keeps the aspect ratio and fits both sides: at 0.5 the drawing
        // becomes 64 by 61.5, anchored at the top left, leaving about 2.5 pixels empty at the
        // bottom.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so this shift is in drawing units: (0, -3) moves the bounds'
        // top edge at y 3 onto the icon's origin.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint draws in drawing units; the translate and scale set up above turn them into the
        // requested pixels.
        paint(g2d);
        // Releases the copy; the caller's Graphics keeps its own transform, hints and composite.
        g2d.dispose();
    }
}
