/*
 * Draws a fixed vector picture into an ARGB bitmap sized to the icon, and keeps that bitmap until
 * the size changes. The picture is held as hard-coded paths and rectangles in a 512 by 512
 * coordinate space. A constructor or setDimension sets width and height. The first paintIcon after
 * that builds the bitmap: it scales a bitmap graphics by the smaller side and calls the static
 * paint, which shrinks the artwork to a unit square and fills shapes in three colors. Each
 * paintIcon then copies the cached bitmap to the target. Width, height and the cached image are
 * the only shared state, so whichever of setDimension or paintIcon runs last decides which size is
 * drawn.
 */
package com.zaldaza.lib.gui.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.LinkedList;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements Flamingo's ResizableIcon, so a caller resizes an existing instance through
 * setDimension rather than building a new one.
 */
public class te_edit_header implements ResizableIcon {

    /**
     * Requested size in pixels. Whenever image is non-null its size equals width and height,
     * because setDimension clears image every time it changes them.
     */
    private int width;
    private int height;
    /**
     * Cached rendering; null means the next paintIcon must draw it before copying it out.
     */
    private BufferedImage image;

    /**
     * Starts at 1 by 1, so a paint before any setDimension gives a one-pixel bitmap with the
     * unit-square artwork scaled by 1.
     */
    public te_edit_header() {
        this(1, 1);
    }

    /**
     * Values are stored unchecked; a zero or negative side makes the BufferedImage constructor
     * throw IllegalArgumentException on the first paint.
     */
    public te_edit_header(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The bitmap is rendered on the first paint after construction or a size change, at the
        // width and height current at that moment. Later calls draw that same bitmap at the new
        // x and y. The component argument is not used.
        if (image == null) {
            // A new TYPE_INT_ARGB image starts fully transparent, so pixels no shape covers stay
            // see-through when copied onto the component.
            image = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            // After paint's own transform the artwork fills a unit square, so the scale is the
            // smaller side. For 32 by 24, coef is 24 and the picture fills a 24 by 24 square at
            // the bitmap's top-left, leaving an 8-pixel transparent strip on the right. The
            // divisions by 1 leave the values unchanged.
            double coef = Math.min((double) this.width / (double) 1, (double) this.height / (double) 1);
            Graphics2D g2d = image.createGraphics();
            // Antialiasing is set only on the bitmap's graphics; the target g keeps its own hints
            // because it only receives a finished image.
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // This scale comes before paint so that paint's 1/512 transform is concatenated onto
            // it: one artwork unit becomes coef/512 pixels, for example 24/512 = 0.046875.
            g2d.scale(coef, coef);
            paint(g2d);
            // Disposing releases only the bitmap's graphics; the bitmap itself stays in the field
            // for later paints.
            g2d.dispose();
        }
        // A null observer is enough here because a BufferedImage is fully available, so drawImage
        // has no loading progress to report.
        g.drawImage(image, x, y, null);
    }

    /**
     * Static and reads no instance state, so the result depends only on the transform and hints
     * already on g. Shapes are filled in source order, so a later fill covers an earlier one where
     * they overlap. The paint color carries from one fill to the next until setPaint changes it.
     */
    private static void paint(Graphics2D g) {
        Shape shape = null;
        float origAlpha = 1.0f;
        LinkedList<AffineTransform> transformations = new LinkedList<AffineTransform>();
        // Saves the caller's transform so the pop at the end can restore it; without that, the
        // 1/512 scale would stay on g after return.
        transformations.push(g.getTransform());
        // scale the 512x512 source artwork down to a unit square
        g.transform(new AffineTransform(0.001953125f, 0.0f, 0.0f, 0.001953125f, 0.0f, 0.0f));

        // An outline plus four small rectangles. The rectangles run the opposite way round from
        // the outline, so under GeneralPath's default non-zero winding rule they stay unfilled.
        // Second-color fills later in this method cover those same coordinates.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(21.70813, 122.72168);
        ((GeneralPath) shape).lineTo(326.8103, 122.72168);
        ((GeneralPath) shape).lineTo(379.88995, 69.64203);
        ((GeneralPath) shape).lineTo(383.8529, 65.67914);
        ((GeneralPath) shape).lineTo(388.74103, 60.790955);
        ((GeneralPath) shape).curveTo(388.8228, 60.475464, 388.93256, 60.167908, 389.05908, 59.86676);
        ((GeneralPath) shape).lineTo(368.75385, 59.86676);
        ((GeneralPath) shape).lineTo(368.75385, 43.521484);
        ((GeneralPath) shape).lineTo(389.87115, 43.521484);
        ((GeneralPath) shape).lineTo(389.87115, 58.561096);
        ((GeneralPath) shape).curveTo(389.9254, 58.5, 389.96936, 58.4339, 390.02808, 58.37506);
        ((GeneralPath) shape).lineTo(424.198, 24.208496);
        ((GeneralPath) shape).curveTo(425.6718, 22.73462, 427.46338, 21.6875, 429.4226, 21.11731);
        ((GeneralPath) shape).lineTo(21.70813, 21.11731);
        ((GeneralPath) shape).lineTo(21.70813, 122.72168);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(246.03217, 43.521484);
        ((GeneralPath) shape).lineTo(267.15155, 43.521484);
        ((GeneralPath) shape).lineTo(267.15155, 59.86676);
        ((GeneralPath) shape).lineTo(246.03217, 59.86676);
        ((GeneralPath) shape).lineTo(246.03217, 43.521484);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(246.03217, 84.38263);
        ((GeneralPath) shape).lineTo(267.15155, 84.38263);
        ((GeneralPath) shape).lineTo(267.15155, 100.72797);
        ((GeneralPath) shape).lineTo(246.03217, 100.72797);
        ((GeneralPath) shape).lineTo(246.03217, 84.38263);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(123.31256, 43.521484);
        ((GeneralPath) shape).lineTo(144.42987, 43.521484);
        ((GeneralPath) shape).lineTo(144.42987, 59.86676);
        ((GeneralPath) shape).lineTo(123.31256, 59.86676);
        ((GeneralPath) shape).lineTo(123.31256, 43.521484);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(123.31256, 84.38263);
        ((GeneralPath) shape).lineTo(144.42987, 84.38263);
        ((GeneralPath) shape).lineTo(144.42987, 100.72797);
        ((GeneralPath) shape).lineTo(123.31256, 100.72797);
        ((GeneralPath) shape).lineTo(123.31256, 84.38263);
        ((GeneralPath) shape).closePath();
        // This color stays in effect for the path filled at 124 as well.
        g.setPaint(new Color(9089979));
        g.fill(shape);

        // Its curves repeat segments of the last path in this method, so the two shapes meet at
        // the same edge points.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(436.41986, 21.11731);
        ((GeneralPath) shape).curveTo(438.37903, 21.6875, 440.17065, 22.73462, 441.64447, 24.208496);
        ((GeneralPath) shape).lineTo(487.79767, 70.361755);
        ((GeneralPath) shape).curveTo(492.60675, 75.17084, 492.60675, 82.99896, 487.79767, 87.811646);
        ((GeneralPath) shape).lineTo(453.63116, 121.97815);
        ((GeneralPath) shape).curveTo(453.33044, 122.27832, 452.98883, 122.516785, 452.62933, 122.72168);
        ((GeneralPath) shape).lineTo(491.4735, 122.72168);
        ((GeneralPath) shape).lineTo(491.4735, 21.11731);
        ((GeneralPath) shape).lineTo(436.41986, 21.11731);
        ((GeneralPath) shape).closePath();
        g.fill(shape);

        // The first subpath is a frame covering the whole 512 square, offset by about 0.59 on x.
        // The second is one long outline inside it that runs the opposite way round. Under the
        // non-zero rule the area that outline encloses stays unfilled, and the color lands on the
        // frame's border and on the strips the outline steps around.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(0.5908203, 0.0);
        ((GeneralPath) shape).lineTo(0.5908203, 512.0);
        ((GeneralPath) shape).lineTo(512.5908, 512.0);
        ((GeneralPath) shape).lineTo(512.5908, 0.0);
        ((GeneralPath) shape).lineTo(0.5908203, 0.0);
        ((GeneralPath) shape).closePath();
        ((GeneralPath) shape).moveTo(491.4735, 245.44135);
        ((GeneralPath) shape).lineTo(327.63757, 245.44135);
        ((GeneralPath) shape).lineTo(306.52228, 266.55658);
        ((GeneralPath) shape).lineTo(491.4735, 266.55658);
        ((GeneralPath) shape).lineTo(491.4735, 368.16302);
        ((GeneralPath) shape).lineTo(204.91571, 368.16302);
        ((GeneralPath) shape).lineTo(197.56702, 375.51172);
        ((GeneralPath) shape).lineTo(197.7248, 375.67096);
        ((GeneralPath) shape).lineTo(176.3742, 389.28033);
        ((GeneralPath) shape).lineTo(491.4735, 389.28033);
        ((GeneralPath) shape).lineTo(491.4735, 490.8827);
        ((GeneralPath) shape).lineTo(21.70813, 490.8827);
        ((GeneralPath) shape).lineTo(21.70813, 389.28033);
        ((GeneralPath) shape).lineTo(93.305115, 389.28033);
        ((GeneralPath) shape).lineTo(105.173706, 368.16302);
        ((GeneralPath) shape).lineTo(21.70813, 368.16302);
        ((GeneralPath) shape).lineTo(21.70813, 266.55658);
        ((GeneralPath) shape).lineTo(182.9754, 266.55658);
        ((GeneralPath) shape).lineTo(204.09064, 245.44135);
        ((GeneralPath) shape).lineTo(21.70813, 245.44135);
        ((GeneralPath) shape).lineTo(21.70813, 143.83899);
        ((GeneralPath) shape).lineTo(305.693, 143.83899);
        ((GeneralPath) shape).lineTo(321.4276, 128.10437);
        ((GeneralPath) shape).lineTo(326.8103, 122.72168);
        ((GeneralPath) shape).lineTo(21.70813, 122.72168);
        ((GeneralPath) shape).lineTo(21.70813, 21.11731);
        ((GeneralPath) shape).lineTo(429.4226, 21.11731);
        ((GeneralPath) shape).curveTo(430.54315, 20.791199, 431.7176, 20.617981, 432.92126, 20.617981);
        ((GeneralPath) shape).curveTo(434.12494, 20.617981, 435.29932, 20.791199, 436.41986, 21.11731);
        ((GeneralPath) shape).lineTo(491.4735, 21.11731);
        ((GeneralPath) shape).lineTo(491.4735, 122.72168);
        ((GeneralPath) shape).lineTo(452.62933, 122.72168);
        ((GeneralPath) shape).curveTo(451.73322, 123.23236, 450.69293, 123.46564, 449.65662, 123.422485);
        ((GeneralPath) shape).lineTo(445.34424, 127.7348);
        ((GeneralPath) shape).lineTo(444.97467, 128.10437);
        ((GeneralPath) shape).lineTo(441.44373, 131.63531);
        ((GeneralPath) shape).lineTo(429.24005, 143.83899);
        ((GeneralPath) shape).lineTo(491.4735, 143.83899);
        ((GeneralPath) shape).lineTo(491.4735, 245.44135);
        ((GeneralPath) shape).closePath();
        // Second color; every fill from here through 250 uses it.
        g.setPaint(new Color(1402743));
        g.fill(shape);

        // First of a grid of small cells, each about 21.1 wide and 16.35 high, in three columns
        // starting at x 123.3, 246.0 and 368.8. A few cells are paths instead of rectangles
        // because a corner is cut.
        shape = new Rectangle2D.Double(368.75384521484375, 206.9661865234375, 21.1173095703125, 16.34527587890625);
        g.fill(shape);

        shape = new Rectangle2D.Double(368.75384521484375, 329.5496826171875, 21.1173095703125, 16.34527587890625);
        g.fill(shape);

        // Fills the notch that the first path's outline steps around, corner curve included, so
        // the cell and that outline meet without a gap.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(368.75385, 59.86676);
        ((GeneralPath) shape).lineTo(389.05908, 59.86676);
        ((GeneralPath) shape).curveTo(389.2555, 59.399292, 389.5183, 58.958496, 389.87115, 58.561096);
        ((GeneralPath) shape).lineTo(389.87115, 43.521484);
        ((GeneralPath) shape).lineTo(368.75385, 43.521484);
        ((GeneralPath) shape).lineTo(368.75385, 59.86676);
        ((GeneralPath) shape).closePath();
        g.fill(shape);

        shape = new Rectangle2D.Double(368.75384521484375, 411.27203369140625, 21.1173095703125, 16.3453369140625);
        g.fill(shape);

        shape = new Rectangle2D.Double(368.75384521484375, 452.13323974609375, 21.1173095703125, 16.34527587890625);
        g.fill(shape);

        shape = new Rectangle2D.Double(368.75384521484375, 288.68853759765625, 21.1173095703125, 16.34527587890625);
        g.fill(shape);

        shape = new Rectangle2D.Double(246.03216552734375, 84.38262939453125, 21.119384765625, 16.3453369140625);
        g.fill(shape);

        shape = new Rectangle2D.Double(246.03216552734375, 329.5496826171875, 21.119384765625, 16.34527587890625);
        g.fill(shape);

        shape = new Rectangle2D.Double(246.03216552734375, 411.27203369140625, 21.119384765625, 16.3453369140625);
        g.fill(shape);

        shape = new Rectangle2D.Double(246.03216552734375, 43.521484375, 21.119384765625, 16.34527587890625);
        g.fill(shape);

        shape = new Rectangle2D.Double(246.03216552734375, 452.13323974609375, 21.119384765625, 16.34527587890625);
        g.fill(shape);

        // A cell with its lower-right corner cut. The points 267.08,182.45 and 267.15,182.38 also
        // lie on the diagonal edge of the third-color path below.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(246.03217, 182.45032);
        ((GeneralPath) shape).lineTo(267.08167, 182.45032);
        ((GeneralPath) shape).lineTo(267.15155, 182.38043);
        ((GeneralPath) shape).lineTo(267.15155, 166.10498);
        ((GeneralPath) shape).lineTo(246.03217, 166.10498);
        ((GeneralPath) shape).closePath();
        g.fill(shape);

        shape = new Rectangle2D.Double(123.31256103515625, 84.38262939453125, 21.1173095703125, 16.3453369140625);
        g.fill(shape);

        shape = new Rectangle2D.Double(123.31256103515625, 43.521484375, 21.1173095703125, 16.34527587890625);
        g.fill(shape);

        shape = new Rectangle2D.Double(123.31256103515625, 206.9661865234375, 21.1173095703125, 16.34527587890625);
        g.fill(shape);

        shape = new Rectangle2D.Double(123.31256103515625, 452.13323974609375, 21.1173095703125, 16.34527587890625);
        g.fill(shape);

        // A cell with its upper-left corner cut diagonally. The points 123.31,423.10 and
        // 141.87,411.27 also lie on the edge of the third-color path below.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(123.31256, 423.10315);
        ((GeneralPath) shape).lineTo(123.31256, 427.61737);
        ((GeneralPath) shape).lineTo(144.42987, 427.61737);
        ((GeneralPath) shape).lineTo(144.42987, 411.27203);
        ((GeneralPath) shape).lineTo(141.87335, 411.27203);
        ((GeneralPath) shape).closePath();
        g.fill(shape);

        shape = new Rectangle2D.Double(123.31256103515625, 166.10498046875, 21.1173095703125, 16.3453369140625);
        g.fill(shape);

        shape = new Rectangle2D.Double(123.31256103515625, 288.68853759765625, 21.1173095703125, 16.34527587890625);
        g.fill(shape);

        // The largest third-color shape. Many of its vertices sit on the row values 122.72,
        // 128.10, 143.84, 245.44, 266.56, 368.16 and 389.28, where they coincide with vertices of
        // the outline filled at 174, so the edges of the two fills meet.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(437.32275, 128.10437);
        ((GeneralPath) shape).lineTo(431.94012, 122.72168);
        ((GeneralPath) shape).lineTo(427.72607, 118.50763);
        ((GeneralPath) shape).lineTo(423.65125, 122.72168);
        ((GeneralPath) shape).lineTo(418.4464, 128.10437);
        ((GeneralPath) shape).lineTo(403.2317, 143.83899);
        ((GeneralPath) shape).lineTo(381.70135, 166.10498);
        ((GeneralPath) shape).lineTo(368.75385, 179.49493);
        ((GeneralPath) shape).lineTo(304.98633, 245.44135);
        ((GeneralPath) shape).lineTo(284.56873, 266.55658);
        ((GeneralPath) shape).lineTo(263.16803, 288.68854);
        ((GeneralPath) shape).lineTo(247.3628, 305.0338);
        ((GeneralPath) shape).lineTo(188.27454, 366.1411);
        ((GeneralPath) shape).lineTo(188.09076, 366.33105);
        ((GeneralPath) shape).lineTo(186.3194, 368.16302);
        ((GeneralPath) shape).lineTo(184.59796, 369.94336);
        ((GeneralPath) shape).lineTo(180.92145, 373.74554);
        ((GeneralPath) shape).lineTo(180.98059, 373.8051);
        ((GeneralPath) shape).lineTo(156.70148, 389.28033);
        ((GeneralPath) shape).lineTo(106.83014, 421.0677);
        ((GeneralPath) shape).lineTo(94.46759, 408.79547);
        ((GeneralPath) shape).lineTo(105.43536, 389.28033);
        ((GeneralPath) shape).lineTo(117.30353, 368.16302);
        ((GeneralPath) shape).lineTo(138.31458, 330.77765);
        ((GeneralPath) shape).lineTo(138.59949, 331.06488);
        ((GeneralPath) shape).lineTo(138.3858, 330.82117);
        ((GeneralPath) shape).lineTo(142.13123, 327.11816);
        ((GeneralPath) shape).lineTo(145.52356, 323.76392);
        ((GeneralPath) shape).lineTo(145.89081, 323.4007);
        ((GeneralPath) shape).lineTo(203.38318, 266.55658);
        ((GeneralPath) shape).lineTo(224.7392, 245.44135);
        ((GeneralPath) shape).lineTo(247.12146, 223.31146);
        ((GeneralPath) shape).lineTo(263.65314, 206.96619);
        ((GeneralPath) shape).lineTo(327.50024, 143.83899);
        ((GeneralPath) shape).lineTo(343.4143, 128.10437);
        ((GeneralPath) shape).lineTo(348.85834, 122.72168);
        ((GeneralPath) shape).lineTo(371.1029, 100.72797);
        ((GeneralPath) shape).lineTo(387.63464, 84.38263);
        ((GeneralPath) shape).lineTo(390.63477, 81.41632);
        ((GeneralPath) shape).lineTo(382.55103, 73.33258);
        ((GeneralPath) shape).curveTo(381.44073, 72.22174, 380.6015, 70.957886, 379.88995, 69.64203);
        ((GeneralPath) shape).lineTo(326.8103, 122.72168);
        ((GeneralPath) shape).lineTo(321.4276, 128.10437);
        ((GeneralPath) shape).lineTo(305.693, 143.83899);
        ((GeneralPath) shape).lineTo(267.15155, 182.38043);
        ((GeneralPath) shape).lineTo(267.08167, 182.45032);
        ((GeneralPath) shape).lineTo(204.09064, 245.44135);
        ((GeneralPath) shape).lineTo(182.9754, 266.55658);
        ((GeneralPath) shape).lineTo(136.05249, 313.4795);
        ((GeneralPath) shape).lineTo(135.95996, 313.38635);
        ((GeneralPath) shape).lineTo(135.72174, 313.81018);
        ((GeneralPath) shape).lineTo(135.64581, 313.8861);
        ((GeneralPath) shape).lineTo(135.66711, 313.9074);
        ((GeneralPath) shape).lineTo(105.173706, 368.16302);
        ((GeneralPath) shape).lineTo(93.305115, 389.28033);
        ((GeneralPath) shape).lineTo(68.27759, 433.8108);
        ((GeneralPath) shape).lineTo(68.27759, 435.1947);
        ((GeneralPath) shape).curveTo(68.27759, 442.60638, 74.3053, 448.63416, 81.71698, 448.63416);
        ((GeneralPath) shape).lineTo(83.259155, 448.63416);
        ((GeneralPath) shape).lineTo(123.31256, 423.10315);
        ((GeneralPath) shape).lineTo(141.87335, 411.27203);
        ((GeneralPath) shape).lineTo(176.3742, 389.28033);
        ((GeneralPath) shape).lineTo(197.7248, 375.67096);
        ((GeneralPath) shape).lineTo(197.56702, 375.51172);
        ((GeneralPath) shape).lineTo(204.91571, 368.16302);
        ((GeneralPath) shape).lineTo(306.52228, 266.55658);
        ((GeneralPath) shape).lineTo(327.63757, 245.44135);
        ((GeneralPath) shape).lineTo(429.24005, 143.83899);
        ((GeneralPath) shape).lineTo(441.44373, 131.63531);
        ((GeneralPath) shape).curveTo(440.46387, 131.0174, 439.52625, 130.30872, 438.67358, 129.4552);
        ((GeneralPath) shape).lineTo(437.32275, 128.10437);
        ((GeneralPath) shape).closePath();
        // Third color; the fills at 326, 352 and 378 all use it. Because they come last, they
        // cover any second-color pixels they overlap.
        g.setPaint(new Color(14508870));
        g.fill(shape);

        // A separate closed outline in the third color. Its vertices also fall on the row values
        // 122.72, 128.10, 143.84, 245.44 and 266.56.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(363.9372, 128.10437);
        ((GeneralPath) shape).lineTo(347.66223, 143.83899);
        ((GeneralPath) shape).lineTo(267.15155, 221.67676);
        ((GeneralPath) shape).lineTo(265.4607, 223.31146);
        ((GeneralPath) shape).lineTo(242.57086, 245.44135);
        ((GeneralPath) shape).lineTo(220.73053, 266.55658);
        ((GeneralPath) shape).lineTo(153.74353, 331.31964);
        ((GeneralPath) shape).lineTo(153.40594, 331.64624);
        ((GeneralPath) shape).lineTo(149.9422, 334.99493);
        ((GeneralPath) shape).lineTo(146.14087, 338.67023);
        ((GeneralPath) shape).lineTo(173.2619, 366.02106);
        ((GeneralPath) shape).lineTo(176.86896, 362.14893);
        ((GeneralPath) shape).lineTo(180.2641, 358.5044);
        ((GeneralPath) shape).lineTo(180.47607, 358.27704);
        ((GeneralPath) shape).lineTo(265.92316, 266.55658);
        ((GeneralPath) shape).lineTo(285.59424, 245.44135);
        ((GeneralPath) shape).lineTo(380.2473, 143.83899);
        ((GeneralPath) shape).lineTo(394.90576, 128.10437);
        ((GeneralPath) shape).lineTo(399.9203, 122.72168);
        ((GeneralPath) shape).lineTo(415.36328, 106.1449);
        ((GeneralPath) shape).lineTo(401.2494, 92.030945);
        ((GeneralPath) shape).lineTo(369.50476, 122.72168);
        ((GeneralPath) shape).closePath();
        g.fill(shape);

        // Its edge repeats, in reverse, the curves of the path at 113 and the notch corner of the
        // path at 182, so it fills the space between them. As the last fill it sits on top of
        // everything drawn before.
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo(487.79767, 70.361755);
        ((GeneralPath) shape).lineTo(441.64447, 24.208496);
        ((GeneralPath) shape).curveTo(440.17065, 22.73462, 438.37903, 21.6875, 436.41986, 21.11731);
        ((GeneralPath) shape).curveTo(435.29932, 20.791199, 434.12494, 20.617981, 432.92126, 20.617981);
        ((GeneralPath) shape).curveTo(431.7176, 20.617981, 430.54315, 20.791199, 429.4226, 21.11731);
        ((GeneralPath) shape).curveTo(427.46338, 21.6875, 425.6718, 22.73462, 424.198, 24.208496);
        ((GeneralPath) shape).lineTo(390.02808, 58.37506);
        ((GeneralPath) shape).curveTo(389.96936, 58.4339, 389.9254, 58.5, 389.87115, 58.561096);
        ((GeneralPath) shape).curveTo(389.5183, 58.958496, 389.2555, 59.399292, 389.05908, 59.86676);
        ((GeneralPath) shape).curveTo(388.93256, 60.167908, 388.8228, 60.475464, 388.74103, 60.790955);
        ((GeneralPath) shape).curveTo(388.28534, 62.54834, 388.6577, 64.48175, 390.0315, 65.85553);
        ((GeneralPath) shape).lineTo(398.15576, 73.98016);
        ((GeneralPath) shape).lineTo(408.85382, 84.67914);
        ((GeneralPath) shape).lineTo(422.5761, 98.40234);
        ((GeneralPath) shape).lineTo(435.07794, 110.904785);
        ((GeneralPath) shape).lineTo(446.15063, 121.97815);
        ((GeneralPath) shape).curveTo(446.45337, 122.28143, 446.8015, 122.5166, 447.1659, 122.72168);
        ((GeneralPath) shape).curveTo(447.92426, 123.1485, 448.7826, 123.38611, 449.65662, 123.422485);
        ((GeneralPath) shape).curveTo(450.69293, 123.46564, 451.73322, 123.23236, 452.62933, 122.72168);
        ((GeneralPath) shape).curveTo(452.98883, 122.516785, 453.33044, 122.27832, 453.63116, 121.97815);
        ((GeneralPath) shape).lineTo(487.79767, 87.811646);
        ((GeneralPath) shape).curveTo(492.60675, 82.99896, 492.60675, 75.17084, 487.79767, 70.361755);
        ((GeneralPath) shape).closePath();
        g.fill(shape);

        // Restores the transform saved at the start. The only change still left on g is the paint
        // color from the last setPaint.
        g.setTransform(transformations.pop());
    }

    /**
     * The stored size changes here and the cached bitmap is dropped, so the next paint renders it
     * again at the new size.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        // A null argument throws NullPointerException here, before any field changes, so the old
        // size and bitmap stay.
        this.width = newDimension.width;
        this.height = newDimension.height;
        // Cleared even when the size is unchanged; that only costs one extra render on the next
        // paint.
        this.image = null;
    }
}
