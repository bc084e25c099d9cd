/*
 * Draws a fixed vector picture as a Flamingo ResizableIcon by rasterizing it once into an ARGB
 * image the size the icon reports, then copying that image on each paint. paintIcon builds the
 * image on first use: it scales a Graphics2D by the smaller of width and height and calls the
 * static paint routine, which adds a 1/512 scale and fills paths and rectangles in a fixed
 * back-to-front order. setDimension changes the reported size and clears the image, so width,
 * height and image are the state that paintIcon and setDimension share and must keep consistent.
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

public class te_edit_header implements ResizableIcon
{
    /**
     * Pixel width reported to Swing; it is also one of the two values whose minimum sets the
     * drawing scale.
     */
    private int width;
    private int height;
    /**
     * Rendered picture at the current width and height; null means it has not been built yet or
     * was invalidated by setDimension.
     */
    private BufferedImage image;

    /**
     * A 1x1 icon gives a scale factor of 1, so the whole 512-unit drawing is squeezed into a
     * single pixel until setDimension is called.
     */
    public te_edit_header() {
        this(1, 1);
    }

    /**
     * Sizes are stored unchecked; a zero or negative value is accepted here, but the BufferedImage
     * constructor throws IllegalArgumentException on the first paint.
     */
    public te_edit_header(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * The component argument is not read, and x, y only position the cached image; the picture is
     * drawn at most once per size.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // The icon is rendered once into a cached image and reused afterwards
        if (image == null) {
            // Pixels that no fill reaches keep the zero ARGB value and stay fully transparent.
            image = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            // Dividing by 1.0 leaves coef1 equal to the width as a double, because after the 1/512
            // step in paint the drawing spans exactly one unit.
            double coef1 = (double) this.width / (double) 1.000000;
            double coef2 = (double) this.height / (double) 1.000000;
            // Taking the minimum keeps the drawing square: for a 32x24 icon coef is 24, so the
            // point (512, 512) maps to 512 / 512 * 24 = 24 and the picture fills a 24x24 area at
            // the top left, while the right 8 columns stay transparent.
            double coef = Math.min(coef1, coef2);
            Graphics2D g2d = (Graphics2D) image.createGraphics();
            // Set before any fill so every edge of the paths is antialiased.
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // This scale must come before paint, because paint concatenates its own 1/512
            // transform onto it, giving a total factor of coef / 512.
            g2d.scale(coef, coef);
            paint(g2d);
            // Releases the drawing context only; the finished pixels stay in image for later
            // paints.
            g2d.dispose();
        }

        // The image is copied at its native size with no scaling here; a null observer is enough
        // because a BufferedImage has no asynchronous loading to report.
        g.drawImage(image, x, y, null);
    }

    /**
     * Static and independent of instance fields, so it draws in 512-unit coordinates onto whatever
     * transform the caller set up; it restores the transform on exit, but the last paint color
     * stays set on g.
     */
    private static void paint(Graphics2D g) {
        // One variable is reused for every path, which is why each path command needs a cast back
        // to GeneralPath.
        Shape shape = null;
        float origAlpha = 1.0f;
        // Used as a stack with exactly one push and one pop, so the transform on g after paint
        // matches the one it had before.
        LinkedList<AffineTransform> transformations = new LinkedList<AffineTransform>();

        // Saving the transform before multiplying in the 1/512 scale is what lets the last line
        // undo it.
        transformations.push(g.getTransform());
        // Scales the 512x512 drawing down to a unit square
        g.transform(new AffineTransform(1.953125e-3f, 0.000000e+0f,
                                        0.000000e+0f, 1.953125e-3f,
                                        0.000000e+0f, 0.000000e+0f));

        // The outer contour runs right along the bottom and left along the top, while the four
        // small boxes run the opposite way, so under GeneralPath's default non-zero winding rule
        // the boxes come out as unfilled holes in this fill.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(21.708130f, 122.721680f);
        ((GeneralPath)shape).lineTo(326.810303f, 122.721680f);
        ((GeneralPath)shape).lineTo(379.889954f, 69.642029f);
        ((GeneralPath)shape).lineTo(383.852905f, 65.679138f);
        ((GeneralPath)shape).lineTo(388.741030f, 60.790955f);
        ((GeneralPath)shape).curveTo(388.822815f, 60.475464f, 388.932556f, 60.167908f, 389.059080f, 59.866760f);
        ((GeneralPath)shape).lineTo(368.753845f, 59.866760f);
        ((GeneralPath)shape).lineTo(368.753845f, 43.521484f);
        ((GeneralPath)shape).lineTo(389.871155f, 43.521484f);
        ((GeneralPath)shape).lineTo(389.871155f, 58.561096f);
        ((GeneralPath)shape).curveTo(389.925400f, 58.500000f, 389.969360f, 58.433899f, 390.028080f, 58.375061f);
        ((GeneralPath)shape).lineTo(424.198000f, 24.208496f);
        ((GeneralPath)shape).curveTo(425.671800f, 22.734619f, 427.463380f, 21.687500f, 429.422607f, 21.117310f);
        ((GeneralPath)shape).lineTo(21.708130f, 21.117310f);
        ((GeneralPath)shape).lineTo(21.708130f, 122.721680f);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(246.032166f, 43.521484f);
        ((GeneralPath)shape).lineTo(267.151550f, 43.521484f);
        ((GeneralPath)shape).lineTo(267.151550f, 59.866760f);
        ((GeneralPath)shape).lineTo(246.032166f, 59.866760f);
        ((GeneralPath)shape).lineTo(246.032166f, 43.521484f);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(246.032166f, 84.382630f);
        ((GeneralPath)shape).lineTo(267.151550f, 84.382630f);
        ((GeneralPath)shape).lineTo(267.151550f, 100.727966f);
        ((GeneralPath)shape).lineTo(246.032166f, 100.727966f);
        ((GeneralPath)shape).lineTo(246.032166f, 84.382630f);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(123.312561f, 43.521484f);
        ((GeneralPath)shape).lineTo(144.429870f, 43.521484f);
        ((GeneralPath)shape).lineTo(144.429870f, 59.866760f);
        ((GeneralPath)shape).lineTo(123.312561f, 59.866760f);
        ((GeneralPath)shape).lineTo(123.312561f, 43.521484f);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(123.312561f, 84.382630f);
        ((GeneralPath)shape).lineTo(144.429870f, 84.382630f);
        ((GeneralPath)shape).lineTo(144.429870f, 100.727966f);
        ((GeneralPath)shape).lineTo(123.312561f, 100.727966f);
        ((GeneralPath)shape).lineTo(123.312561f, 84.382630f);
        ((GeneralPath)shape).closePath();
        // This paint is also used by the fill of the next path, which sets no color of its own.
        g.setPaint(new Color(0x8ab3bb));
        g.fill(shape);

        // Starts at the far end of the curve whose near end closes the previous path at
        // 429.422607, 21.117310, leaving the gap between them for the last path to fill.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(436.419861f, 21.117310f);
        ((GeneralPath)shape).curveTo(438.379028f, 21.687500f, 440.170654f, 22.734619f, 441.644470f, 24.208496f);
        ((GeneralPath)shape).lineTo(487.797668f, 70.361755f);
        ((GeneralPath)shape).curveTo(492.606750f, 75.170838f, 492.606750f, 82.998962f, 487.797668f, 87.811646f);
        ((GeneralPath)shape).lineTo(453.631165f, 121.978149f);
        ((GeneralPath)shape).curveTo(453.330444f, 122.278320f, 452.988831f, 122.516785f, 452.629333f, 122.721680f);
        ((GeneralPath)shape).lineTo(491.473511f, 122.721680f);
        ((GeneralPath)shape).lineTo(491.473511f, 21.117310f);
        ((GeneralPath)shape).lineTo(436.419861f, 21.117310f);
        ((GeneralPath)shape).closePath();
        g.fill(shape);

        // Two subpaths: a square slightly wider than the 512-unit box, and an inner outline
        // running the opposite direction, so non-zero winding leaves the inner region unfilled and
        // the earlier fills there stay visible. The inner outline repeats vertices of the first
        // path (such as 326.810303, 122.721680) and of the path filled at 311, so edges meet
        // without gaps; changing one shape means changing the matching points in the others.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(0.5908203f, 0.000000f);
        ((GeneralPath)shape).lineTo(0.5908203f, 512.000000f);
        ((GeneralPath)shape).lineTo(512.590820f, 512.000000f);
        ((GeneralPath)shape).lineTo(512.590820f, 0.000000f);
        ((GeneralPath)shape).lineTo(0.5908203f, 0.000000f);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(491.473511f, 245.441345f);
        ((GeneralPath)shape).lineTo(327.637573f, 245.441345f);
        ((GeneralPath)shape).lineTo(306.522280f, 266.556580f);
        ((GeneralPath)shape).lineTo(491.473511f, 266.556580f);
        ((GeneralPath)shape).lineTo(491.473511f, 368.163025f);
        ((GeneralPath)shape).lineTo(204.915710f, 368.163025f);
        ((GeneralPath)shape).lineTo(197.567017f, 375.511719f);
        ((GeneralPath)shape).lineTo(197.724808f, 375.670959f);
        ((GeneralPath)shape).lineTo(176.374206f, 389.280334f);
        ((GeneralPath)shape).lineTo(491.473511f, 389.280334f);
        ((GeneralPath)shape).lineTo(491.473511f, 490.882690f);
        ((GeneralPath)shape).lineTo(21.708130f, 490.882690f);
        ((GeneralPath)shape).lineTo(21.708130f, 389.280334f);
        ((GeneralPath)shape).lineTo(93.305115f, 389.280334f);
        ((GeneralPath)shape).lineTo(105.173706f, 368.163025f);
        ((GeneralPath)shape).lineTo(21.708130f, 368.163025f);
        ((GeneralPath)shape).lineTo(21.708130f, 266.556580f);
        ((GeneralPath)shape).lineTo(182.975403f, 266.556580f);
        ((GeneralPath)shape).lineTo(204.090637f, 245.441345f);
        ((GeneralPath)shape).lineTo(21.708130f, 245.441345f);
        ((GeneralPath)shape).lineTo(21.708130f, 143.838989f);
        ((GeneralPath)shape).lineTo(305.692993f, 143.838989f);
        ((GeneralPath)shape).lineTo(321.427612f, 128.104370f);
        ((GeneralPath)shape).lineTo(326.810303f, 122.721680f);
        ((GeneralPath)shape).lineTo(21.708130f, 122.721680f);
        ((GeneralPath)shape).lineTo(21.708130f, 21.117310f);
        ((GeneralPath)shape).lineTo(429.422607f, 21.117310f);
        ((GeneralPath)shape).curveTo(430.543152f, 20.791199f, 431.717590f, 20.617981f, 432.921265f, 20.617981f);
        ((GeneralPath)shape).curveTo(434.124939f, 20.617981f, 435.299316f, 20.791199f, 436.419861f, 21.117310f);
        ((GeneralPath)shape).lineTo(491.473511f, 21.117310f);
        ((GeneralPath)shape).lineTo(491.473511f, 122.721680f);
        ((GeneralPath)shape).lineTo(452.629333f, 122.721680f);
        ((GeneralPath)shape).curveTo(451.733215f, 123.232361f, 450.692932f, 123.465637f, 449.656616f, 123.422485f);
        ((GeneralPath)shape).lineTo(445.344238f, 127.734802f);
        ((GeneralPath)shape).lineTo(444.974670f, 128.104370f);
        ((GeneralPath)shape).lineTo(441.443726f, 131.635315f);
        ((GeneralPath)shape).lineTo(429.240051f, 143.838989f);
        ((GeneralPath)shape).lineTo(491.473511f, 143.838989f);
        ((GeneralPath)shape).lineTo(491.473511f, 245.441345f);
        ((GeneralPath)shape).closePath();
        // This paint stays in effect for every rectangle and path filled until the color is
        // changed at 310.
        g.setPaint(new Color(0x156777));
        g.fill(shape);

        // Each of these rectangles is 21.1173 by 16.345 units, the same size as the boxes cut out
        // of the first path.
        g.fill(new Rectangle2D.Double(368.75384521484375, 206.9661865234375, 21.1173095703125, 16.34527587890625));

        g.fill(new Rectangle2D.Double(368.75384521484375, 329.5496826171875, 21.1173095703125, 16.34527587890625));

        // Fills the notch in the first path's outline between x 368.753845 and 389.871155, using
        // the same points in reverse, including its short curve.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(368.753845f, 59.866760f);
        ((GeneralPath)shape).lineTo(389.059080f, 59.866760f);
        ((GeneralPath)shape).curveTo(389.255493f, 59.399292f, 389.518300f, 58.958496f, 389.871155f, 58.561096f);
        ((GeneralPath)shape).lineTo(389.871155f, 43.521484f);
        ((GeneralPath)shape).lineTo(368.753845f, 43.521484f);
        ((GeneralPath)shape).lineTo(368.753845f, 59.866760f);
        ((GeneralPath)shape).closePath();
        g.fill(shape);

        g.fill(new Rectangle2D.Double(368.75384521484375, 411.27203369140625, 21.1173095703125, 16.3453369140625));

        g.fill(new Rectangle2D.Double(368.75384521484375, 452.13323974609375, 21.1173095703125, 16.34527587890625));

        g.fill(new Rectangle2D.Double(368.75384521484375, 288.68853759765625, 21.1173095703125, 16.34527587890625));

        // Lies exactly on one of the boxes left unfilled at 112, so the hole is filled in this
        // darker paint; the same holds for the rectangles at 203, 216 and 218.
        g.fill(new Rectangle2D.Double(246.03216552734375, 84.38262939453125, 21.119384765625, 16.3453369140625));

        g.fill(new Rectangle2D.Double(246.03216552734375, 329.5496826171875, 21.119384765625, 16.34527587890625));

        g.fill(new Rectangle2D.Double(246.03216552734375, 411.27203369140625, 21.119384765625, 16.3453369140625));

        g.fill(new Rectangle2D.Double(246.03216552734375, 43.521484375, 21.119384765625, 16.34527587890625));

        g.fill(new Rectangle2D.Double(246.03216552734375, 452.13323974609375, 21.119384765625, 16.34527587890625));

        // A box with one corner trimmed; the trimmed corner points 267.151550, 182.380432 and
        // 267.081665, 182.450317 are vertices of the path filled at 311, so the box meets that
        // shape along a shared edge.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(246.032166f, 182.450317f);
        ((GeneralPath)shape).lineTo(267.081665f, 182.450317f);
        ((GeneralPath)shape).lineTo(267.151550f, 182.380432f);
        ((GeneralPath)shape).lineTo(267.151550f, 166.104980f);
        ((GeneralPath)shape).lineTo(246.032166f, 166.104980f);
        ((GeneralPath)shape).closePath();
        g.fill(shape);

        g.fill(new Rectangle2D.Double(123.31256103515625, 84.38262939453125, 21.1173095703125, 16.3453369140625));

        g.fill(new Rectangle2D.Double(123.31256103515625, 43.521484375, 21.1173095703125, 16.34527587890625));

        g.fill(new Rectangle2D.Double(123.31256103515625, 206.9661865234375, 21.1173095703125, 16.34527587890625));

        g.fill(new Rectangle2D.Double(123.31256103515625, 452.13323974609375, 21.1173095703125, 16.34527587890625));

        // A box trimmed diagonally along the segment from 123.312561, 423.103149 to 141.873352,
        // 411.272034, which is also an edge of the path filled at 311.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(123.312561f, 423.103149f);
        ((GeneralPath)shape).lineTo(123.312561f, 427.617371f);
        ((GeneralPath)shape).lineTo(144.429870f, 427.617371f);
        ((GeneralPath)shape).lineTo(144.429870f, 411.272034f);
        ((GeneralPath)shape).lineTo(141.873352f, 411.272034f);
        ((GeneralPath)shape).closePath();
        g.fill(shape);

        // Same box size as the others in this column at x 123.31256103515625, placed at one of the
        // rows shared with the column at x 368.75.
        g.fill(new Rectangle2D.Double(123.31256103515625, 166.10498046875, 21.1173095703125, 16.3453369140625));

        g.fill(new Rectangle2D.Double(123.31256103515625, 288.68853759765625, 21.1173095703125, 16.34527587890625));

        // A single closed contour whose vertices repeat points from the inner outline filled at
        // 175 (for example 204.090637, 245.441345 and 182.975403, 266.556580), so the two fills
        // share boundaries rather than overlapping or leaving slivers.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(437.322754f, 128.104370f);
        ((GeneralPath)shape).lineTo(431.940125f, 122.721680f);
        ((GeneralPath)shape).lineTo(427.726074f, 118.507629f);
        ((GeneralPath)shape).lineTo(423.651245f, 122.721680f);
        ((GeneralPath)shape).lineTo(418.446400f, 128.104370f);
        ((GeneralPath)shape).lineTo(403.231689f, 143.838989f);
        ((GeneralPath)shape).lineTo(381.701355f, 166.104980f);
        ((GeneralPath)shape).lineTo(368.753845f, 179.494934f);
        ((GeneralPath)shape).lineTo(304.986328f, 245.441345f);
        ((GeneralPath)shape).lineTo(284.568726f, 266.556580f);
        ((GeneralPath)shape).lineTo(263.168030f, 288.688538f);
        ((GeneralPath)shape).lineTo(247.362800f, 305.033800f);
        ((GeneralPath)shape).lineTo(188.274536f, 366.141113f);
        ((GeneralPath)shape).lineTo(188.090759f, 366.331055f);
        ((GeneralPath)shape).lineTo(186.319397f, 368.163025f);
        ((GeneralPath)shape).lineTo(184.597961f, 369.943359f);
        ((GeneralPath)shape).lineTo(180.921448f, 373.745544f);
        ((GeneralPath)shape).lineTo(180.980591f, 373.805115f);
        ((GeneralPath)shape).lineTo(156.701477f, 389.280334f);
        ((GeneralPath)shape).lineTo(106.830139f, 421.067700f);
        ((GeneralPath)shape).lineTo(94.467590f, 408.795471f);
        ((GeneralPath)shape).lineTo(105.435364f, 389.280334f);
        ((GeneralPath)shape).lineTo(117.303528f, 368.163025f);
        ((GeneralPath)shape).lineTo(138.314575f, 330.777649f);
        ((GeneralPath)shape).lineTo(138.599487f, 331.064880f);
        ((GeneralPath)shape).lineTo(138.385803f, 330.821167f);
        ((GeneralPath)shape).lineTo(142.131226f, 327.118164f);
        ((GeneralPath)shape).lineTo(145.523560f, 323.763916f);
        ((GeneralPath)shape).lineTo(145.890808f, 323.400696f);
        ((GeneralPath)shape).lineTo(203.383179f, 266.556580f);
        ((GeneralPath)shape).lineTo(224.739197f, 245.441345f);
        ((GeneralPath)shape).lineTo(247.121460f, 223.311462f);
        ((GeneralPath)shape).lineTo(263.653137f, 206.966187f);
        ((GeneralPath)shape).lineTo(327.500244f, 143.838989f);
        ((GeneralPath)shape).lineTo(343.414307f, 128.104370f);
        ((GeneralPath)shape).lineTo(348.858337f, 122.721680f);
        ((GeneralPath)shape).lineTo(371.102905f, 100.727966f);
        ((GeneralPath)shape).lineTo(387.634644f, 84.382629f);
        ((GeneralPath)shape).lineTo(390.634766f, 81.416321f);
        ((GeneralPath)shape).lineTo(382.551025f, 73.332581f);
        ((GeneralPath)shape).curveTo(381.440730f, 72.221741f, 380.601501f, 70.957886f, 379.889954f, 69.642029f);
        ((GeneralPath)shape).lineTo(326.810303f, 122.721680f);
        ((GeneralPath)shape).lineTo(321.427612f, 128.104370f);
        ((GeneralPath)shape).lineTo(305.692993f, 143.838989f);
        ((GeneralPath)shape).lineTo(267.151550f, 182.380432f);
        ((GeneralPath)shape).lineTo(267.081665f, 182.450317f);
        ((GeneralPath)shape).lineTo(204.090637f, 245.441345f);
        ((GeneralPath)shape).lineTo(182.975403f, 266.556580f);
        ((GeneralPath)shape).lineTo(136.052490f, 313.479492f);
        ((GeneralPath)shape).lineTo(135.959961f, 313.386353f);
        ((GeneralPath)shape).lineTo(135.721741f, 313.810180f);
        ((GeneralPath)shape).lineTo(135.645813f, 313.886100f);
        ((GeneralPath)shape).lineTo(135.667114f, 313.907410f);
        ((GeneralPath)shape).lineTo(105.173706f, 368.163025f);
        ((GeneralPath)shape).lineTo(93.305115f, 389.280334f);
        ((GeneralPath)shape).lineTo(68.277588f, 433.810791f);
        ((GeneralPath)shape).lineTo(68.277588f, 435.194702f);
        ((GeneralPath)shape).curveTo(68.277588f, 442.606384f, 74.305298f, 448.634155f, 81.716980f, 448.634155f);
        ((GeneralPath)shape).lineTo(83.259155f, 448.634155f);
        ((GeneralPath)shape).lineTo(123.312561f, 423.103149f);
        ((GeneralPath)shape).lineTo(141.873352f, 411.272034f);
        ((GeneralPath)shape).lineTo(176.374207f, 389.280334f);
        ((GeneralPath)shape).lineTo(197.724808f, 375.670959f);
        ((GeneralPath)shape).lineTo(197.567017f, 375.511719f);
        ((GeneralPath)shape).lineTo(204.915710f, 368.163025f);
        ((GeneralPath)shape).lineTo(306.522280f, 266.556580f);
        ((GeneralPath)shape).lineTo(327.637573f, 245.441345f);
        ((GeneralPath)shape).lineTo(429.240051f, 143.838989f);
        ((GeneralPath)shape).lineTo(441.443726f, 131.635315f);
        ((GeneralPath)shape).curveTo(440.463867f, 131.017400f, 439.526245f, 130.308720f, 438.673584f, 129.455200f);
        ((GeneralPath)shape).lineTo(437.322754f, 128.104370f);
        ((GeneralPath)shape).closePath();
        // This paint is also used for the two remaining paths, which set no color of their own.
        g.setPaint(new Color(0xdd6346));
        g.fill(shape);

        // Filled after the previous path and in the same paint, so any overlap between the two
        // leaves no visible seam.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(363.937201f, 128.104370f);
        ((GeneralPath)shape).lineTo(347.662231f, 143.838989f);
        ((GeneralPath)shape).lineTo(267.151550f, 221.676758f);
        ((GeneralPath)shape).lineTo(265.460693f, 223.311462f);
        ((GeneralPath)shape).lineTo(242.570862f, 245.441345f);
        ((GeneralPath)shape).lineTo(220.730530f, 266.556580f);
        ((GeneralPath)shape).lineTo(153.743530f, 331.319641f);
        ((GeneralPath)shape).lineTo(153.405945f, 331.646240f);
        ((GeneralPath)shape).lineTo(149.942200f, 334.994934f);
        ((GeneralPath)shape).lineTo(146.140869f, 338.670227f);
        ((GeneralPath)shape).lineTo(173.261902f, 366.021057f);
        ((GeneralPath)shape).lineTo(176.868957f, 362.148926f);
        ((GeneralPath)shape).lineTo(180.264100f, 358.504395f);
        ((GeneralPath)shape).lineTo(180.476074f, 358.277039f);
        ((GeneralPath)shape).lineTo(265.923157f, 266.556580f);
        ((GeneralPath)shape).lineTo(285.594238f, 245.441345f);
        ((GeneralPath)shape).lineTo(380.247314f, 143.838989f);
        ((GeneralPath)shape).lineTo(394.905762f, 128.104370f);
        ((GeneralPath)shape).lineTo(399.920288f, 122.721680f);
        ((GeneralPath)shape).lineTo(415.363281f, 106.144897f);
        ((GeneralPath)shape).lineTo(401.249390f, 92.030945f);
        ((GeneralPath)shape).lineTo(369.504761f, 122.721680f);
        ((GeneralPath)shape).closePath();
        g.fill(shape);

        // Retraces in reverse the curves that end the first path and begin the second, plus the
        // rounded corner from the inner outline at 127, so it fills exactly the region those fills
        // left open between them.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(487.797668f, 70.361755f);
        ((GeneralPath)shape).lineTo(441.644470f, 24.208496f);
        ((GeneralPath)shape).curveTo(440.170654f, 22.734619f, 438.379028f, 21.687500f, 436.419861f, 21.117310f);
        ((GeneralPath)shape).curveTo(435.299316f, 20.791199f, 434.124939f, 20.617981f, 432.921265f, 20.617981f);
        ((GeneralPath)shape).curveTo(431.717590f, 20.617981f, 430.543152f, 20.791199f, 429.422607f, 21.117310f);
        ((GeneralPath)shape).curveTo(427.463380f, 21.687500f, 425.671800f, 22.734619f, 424.198000f, 24.208496f);
        ((GeneralPath)shape).lineTo(390.028080f, 58.375061f);
        ((GeneralPath)shape).curveTo(389.969360f, 58.433899f, 389.925400f, 58.500000f, 389.871155f, 58.561096f);
        ((GeneralPath)shape).curveTo(389.518300f, 58.958496f, 389.255493f, 59.399292f, 389.059080f, 59.866760f);
        ((GeneralPath)shape).curveTo(388.932556f, 60.167908f, 388.822815f, 60.475464f, 388.741030f, 60.790955f);
        ((GeneralPath)shape).curveTo(388.285339f, 62.548340f, 388.657715f, 64.481750f, 390.031494f, 65.855530f);
        ((GeneralPath)shape).lineTo(398.155762f, 73.980164f);
        ((GeneralPath)shape).lineTo(408.853821f, 84.679138f);
        ((GeneralPath)shape).lineTo(422.576111f, 98.402344f);
        ((GeneralPath)shape).lineTo(435.077942f, 110.904785f);
        ((GeneralPath)shape).lineTo(446.150635f, 121.978149f);
        ((GeneralPath)shape).curveTo(446.453369f, 122.281433f, 446.801514f, 122.516600f, 447.165894f, 122.721680f);
        ((GeneralPath)shape).curveTo(447.924255f, 123.148499f, 448.782623f, 123.386108f, 449.656616f, 123.422485f);
        ((GeneralPath)shape).curveTo(450.692932f, 123.465637f, 451.733215f, 123.232361f, 452.629333f, 122.721680f);
        ((GeneralPath)shape).curveTo(452.988831f, 122.516785f, 453.330444f, 122.278320f, 453.631165f, 121.978149f);
        ((GeneralPath)shape).lineTo(487.797668f, 87.811646f);
        ((GeneralPath)shape).curveTo(492.606750f, 82.998962f, 492.606750f, 75.170838f, 487.797668f, 70.361755f);
        ((GeneralPath)shape).closePath();
        // Last fill, so it is drawn over everything painted earlier in the same area.
        g.fill(shape);

        // Restores the transform saved before the 1/512 scale; the paint set at 310 is not reset.
        g.setTransform(transformations.pop());
    }

    /**
     * Changes the size the icon reports and drops any cached image, so the next paint rebuilds it
     * at the new size.
     */
    public void setDimension(Dimension dim) {
        // A null argument throws before any field changes; the values are not checked, so
        // non-positive sizes fail only at the next paint.
        this.width = dim.width;
        this.height = dim.height;
        // Clearing the cache triggers the rebuild; without it the image at the old size would
        // still be drawn while the getters report the new size.
        this.image = null;
    }
}
