/*
 * Draws a fixed vector picture as a resizable icon. The static paint method holds every shape as
 * hard-coded path coordinates in a 128 by 128 design box. It fills them one layer after another,
 * so later layers cover earlier ones. An instance keeps only a current width and height, which
 * start at the design size and change through setDimension. paintIcon works on a copy of the
 * caller's Graphics: it moves to the requested x, y, scales the design box evenly to fit the
 * current size, and then calls paint.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Icon template.
 */
public class template_key implements ResizableIcon {
    /**
     * Current drawing width. It starts at the design width of 128 from getOrigWidth, setDimension
     * overwrites it, and paintIcon reads it to compute the scale.
     */
    int width = getOrigWidth();
    /**
     * Current drawing height, kept apart from width so the two may differ; paintIcon then uses
     * whichever ratio is smaller.
     */
    int height = getOrigHeight();

    /**
     * Draws the picture in design coordinates onto g, which the caller must already have
     * translated and scaled; x runs from about 0 to 134 and y from about 29 to 98. It takes the
     * caller's alpha into account and changes g's composite, paint and stroke as it goes. It
     * restores the starting transform at the end. Being static, it can draw onto any Graphics2D,
     * not only the copy made in paintIcon.
     */
    public static void paint(Graphics2D g) {
        // Reused for every layer. It is typed Object, so each use is cast to the shape class it
        // was last assigned.
        Object shape = null;
        LinearGradientPaint lgp;
        // Opacity multiplier applied to every layer. It stays 1.0 unless the incoming composite is
        // an AlphaComposite with rule SRC_OVER. For example, if the caller set SRC_OVER at 0.5,
        // each layer below is composited at 0.5 * 1.0 = 0.5, so the whole picture fades evenly.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                                   (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved so the last line can return g to the exact transform it had on entry, whatever the
        // nested groups below do.
        AffineTransform origTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        // Each group saves the current transform, applies its own matrix, draws, and later
        // restores the saved one, so the groups nest like a stack. Every matrix here is the
        // identity (scale 1, no shear, translation 0), so each saved transform equals
        // origTransform. Changing one matrix would move only the shapes inside its group.
        AffineTransform luel__0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom layer, RGB (190, 133, 47). It is one closed outline: a rounded left end, with
        // curves from x 2.562 to about 61, joined to a bar. The bar runs right to x 130.576 and
        // returns along a stepped lower edge between y 73 and 82.
        g.setPaint(new Color(190, 133, 47, 255));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(34.524, 95.58);
        ((GeneralPath)shape).curveTo(16.9, 95.58, 2.562, 81.242, 2.562, 63.619);
        ((GeneralPath)shape).curveTo(2.562, 45.995, 16.9, 31.657999, 34.524, 31.657999);
        ((GeneralPath)shape).curveTo(45.37, 31.657999, 55.514, 37.239, 61.384, 46.329);
        ((GeneralPath)shape).lineTo(119.805, 46.329);
        ((GeneralPath)shape).lineTo(130.576, 59.524);
        ((GeneralPath)shape).lineTo(112.351006, 73.296);
        ((GeneralPath)shape).lineTo(99.08301, 68.272995);
        ((GeneralPath)shape).lineTo(98.47001, 68.29199);
        ((GeneralPath)shape).lineTo(93.65201, 73.11299);
        ((GeneralPath)shape).lineTo(81.78601, 73.33099);
        ((GeneralPath)shape).lineTo(77.45801, 81.732994);
        ((GeneralPath)shape).lineTo(60.78701, 81.80799);
        ((GeneralPath)shape).curveTo(54.882, 90.325, 45.109, 95.58, 34.524, 95.58);
        ((GeneralPath)shape).closePath();
        g.fill((GeneralPath)shape);
        // Returns to the transform saved before this layer, so the next group starts from the same
        // base.
        g.setTransform(luel_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second layer, RGB (1, 1, 1), drawn over the first. Its path holds several subpaths,
        // filled together under GeneralPath's default non-zero winding rule.
        g.setPaint(new Color(1, 1, 1, 255));
        // The first subpath runs about 2.5 units inside the first layer's edge, and the one
        // starting at (34.524, 29.158) runs about 2.5 units outside it. The two wind in opposite
        // directions, so only the band between them is filled. On the left the edges are at 5.062,
        // 2.562 and 0.062, which gives a band 5 units wide centred on the first layer's border.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(34.524, 34.158);
        ((GeneralPath)shape).curveTo(45.446, 34.158, 54.990997, 40.137, 60.078, 48.988);
        ((GeneralPath)shape).curveTo(60.049, 48.934998, 60.024998, 48.883, 59.995, 48.829);
        ((GeneralPath)shape).lineTo(118.619, 48.829);
        ((GeneralPath)shape).lineTo(126.999, 59.094997);
        ((GeneralPath)shape).lineTo(111.946, 70.47);
        ((GeneralPath)shape).lineTo(99.505, 65.759);
        ((GeneralPath)shape).lineTo(97.403, 65.824005);
        ((GeneralPath)shape).lineTo(92.598, 70.632);
        ((GeneralPath)shape).lineTo(80.247, 70.86);
        ((GeneralPath)shape).lineTo(75.93, 79.241);
        ((GeneralPath)shape).lineTo(59.445, 79.314995);
        ((GeneralPath)shape).curveTo(59.445, 79.314995, 60.424, 77.925995, 61.47, 75.506);
        ((GeneralPath)shape).curveTo(56.893, 85.846, 46.54, 93.08, 34.524, 93.08);
        ((GeneralPath)shape).curveTo(18.277998, 93.08, 5.0619984, 79.863, 5.0619984, 63.619003);
        ((GeneralPath)shape).curveTo(5.062, 47.374, 18.279, 34.158, 34.524, 34.158);
        ((GeneralPath)shape).moveTo(20.289, 65.616);
        ((GeneralPath)shape).curveTo(21.614, 65.616, 22.692, 64.536995, 22.692, 63.211998);
        ((GeneralPath)shape).curveTo(22.692, 61.887, 21.614, 60.809, 20.289, 60.809);
        ((GeneralPath)shape).curveTo(18.963, 60.809, 17.886, 61.886997, 17.886, 63.211998);
        ((GeneralPath)shape).curveTo(17.886, 64.537, 18.964, 65.616, 20.289, 65.616);
        ((GeneralPath)shape).moveTo(14.855, 66.066);
        ((GeneralPath)shape).curveTo(14.738, 65.843, 14.636999, 65.612, 14.547, 65.374);
        ((GeneralPath)shape).curveTo(14.633, 65.614, 14.737, 65.843, 14.855, 66.066);
        ((GeneralPath)shape).moveTo(15.006, 66.335);
        ((GeneralPath)shape).curveTo(15.080999, 66.465, 15.158999, 66.59, 15.247, 66.71);
        ((GeneralPath)shape).curveTo(15.163, 66.588, 15.083, 66.464, 15.006, 66.335);
        ((GeneralPath)shape).curveTo(14.98, 66.291, 14.955, 66.246, 14.929, 66.201);
        ((GeneralPath)shape).curveTo(14.955, 66.246, 14.98, 66.291, 15.006, 66.335);
        ((GeneralPath)shape).moveTo(34.524, 29.158);
        ((GeneralPath)shape).curveTo(15.521997, 29.158, 0.06199646, 44.617, 0.06199646, 63.619);
        ((GeneralPath)shape).curveTo(0.06199646, 82.621, 15.522, 98.08, 34.524, 98.08);
        ((GeneralPath)shape).curveTo(45.487, 98.08, 55.642, 92.853004, 62.069, 84.303);
        ((GeneralPath)shape).lineTo(75.952, 84.241005);
        ((GeneralPath)shape).lineTo(78.985, 84.227005);
        ((GeneralPath)shape).lineTo(80.375, 81.531006);
        ((GeneralPath)shape).lineTo(83.324, 75.80401);
        ((GeneralPath)shape).lineTo(92.688995, 75.63101);
        ((GeneralPath)shape).lineTo(94.70799, 75.59401);
        ((GeneralPath)shape).lineTo(96.133995, 74.16601);
        ((GeneralPath)shape).lineTo(99.27899, 71.020004);
        ((GeneralPath)shape).lineTo(110.17499, 75.146);
        ((GeneralPath)shape).lineTo(112.75699, 76.124);
        ((GeneralPath)shape).lineTo(114.95999, 74.46);
        ((GeneralPath)shape).lineTo(130.01299, 63.085);
        ((GeneralPath)shape).lineTo(134.15498, 59.954998);
        ((GeneralPath)shape).lineTo(130.87198, 55.934);
        ((GeneralPath)shape).lineTo(122.49198, 45.668);
        ((GeneralPath)shape).lineTo(120.99198, 43.829998);
        ((GeneralPath)shape).lineTo(118.61898, 43.829998);
        ((GeneralPath)shape).lineTo(62.713, 43.829998);
        ((GeneralPath)shape).curveTo(56.291, 34.709, 45.757, 29.158, 34.524, 29.158);
        ((GeneralPath)shape).lineTo(34.524, 29.158);
        ((GeneralPath)shape).closePath();
        g.fill((GeneralPath)shape);
        // Setting luel_3 and then luel_1 leaves only luel_1 in force. This closes this layer's
        // group and the group opened around the first two layers in one step.
        g.setTransform(luel_3);
        g.setTransform(luel_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Third layer, RGB (188, 190, 192). It fills the inside of the bar from x 58.866 to
        // 126.605, just inside the dark band's inner edge (top at y 48.99 against 48.829). It ends
        // in a curve back to the start.
        g.setPaint(new Color(188, 190, 192, 255));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(58.866, 48.99);
        ((GeneralPath)shape).lineTo(118.131, 48.99);
        ((GeneralPath)shape).lineTo(126.604996, 59.367);
        ((GeneralPath)shape).lineTo(111.385994, 70.866);
        ((GeneralPath)shape).lineTo(98.81, 66.103);
        ((GeneralPath)shape).lineTo(96.683, 66.171);
        ((GeneralPath)shape).lineTo(91.827995, 71.03);
        ((GeneralPath)shape).lineTo(79.341995, 71.258995);
        ((GeneralPath)shape).lineTo(74.977, 79.732994);
        ((GeneralPath)shape).lineTo(58.311996, 79.80799);
        ((GeneralPath)shape).curveTo(58.31, 79.809, 68.216, 65.782, 58.866, 48.99);
        ((GeneralPath)shape).closePath();
        g.fill((GeneralPath)shape);
        g.setTransform(luel_4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fourth layer, black: a thin strip with a rounded left end, from x 64.619 to 116.649 and
        // y 57.925 to 62.172, painted over the bar. The path has no closePath, but fill treats
        // each open subpath as closed.
        g.setPaint(new Color(0, 0, 0, 255));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(66.694, 57.925);
        ((GeneralPath)shape).lineTo(113.658005, 58.027);
        ((GeneralPath)shape).lineTo(116.649, 62.172);
        ((GeneralPath)shape).lineTo(66.42, 62.077);
        ((GeneralPath)shape).lineTo(66.417, 62.077);
        ((GeneralPath)shape).lineTo(66.25, 62.077);
        ((GeneralPath)shape).lineTo(66.21, 62.077);
        ((GeneralPath)shape).lineTo(66.083, 62.059);
        ((GeneralPath)shape).curveTo(65.249, 61.954998, 64.619, 61.065, 64.619, 59.996);
        ((GeneralPath)shape).curveTo(64.62, 58.927998, 65.25201, 58.043, 66.091, 57.934998);
        ((GeneralPath)shape).lineTo(66.148, 57.925);
        ((GeneralPath)shape).lineTo(66.253006, 57.925);
        ((GeneralPath)shape).lineTo(66.69401, 57.927);
        ((GeneralPath)shape).lineTo(66.69401, 57.925);
        g.fill((GeneralPath)shape);
        g.setTransform(luel_5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fifth layer, black: a shorter strip of the same form, from x 61.896 to 79.051 and y
        // 71.212 to 75.396.
        g.setPaint(new Color(0, 0, 0, 255));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(63.972, 71.212);
        ((GeneralPath)shape).lineTo(79.051, 71.314995);
        ((GeneralPath)shape).lineTo(76.924, 75.395996);
        ((GeneralPath)shape).lineTo(63.698006, 75.364);
        ((GeneralPath)shape).lineTo(63.695007, 75.364);
        ((GeneralPath)shape).lineTo(63.527008, 75.364);
        ((GeneralPath)shape).lineTo(63.487007, 75.364);
        ((GeneralPath)shape).lineTo(63.36001, 75.347);
        ((GeneralPath)shape).curveTo(62.52601, 75.241, 61.896008, 74.352, 61.896008, 73.284);
        ((GeneralPath)shape).curveTo(61.897007, 72.216995, 62.529007, 71.329994, 63.368008, 71.223);
        ((GeneralPath)shape).lineTo(63.424007, 71.212);
        ((GeneralPath)shape).lineTo(63.530006, 71.212);
        ((GeneralPath)shape).lineTo(63.972008, 71.214);
        ((GeneralPath)shape).lineTo(63.972008, 71.212);
        g.fill((GeneralPath)shape);
        g.setTransform(luel_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Sixth layer, RGB (188, 190, 192). It holds two circles around (33.115, 63.942) that wind
        // in opposite directions. The non-zero rule therefore fills only the ring between radius
        // 29.784 and radius 25.868, a band 3.916 wide.
        g.setPaint(new Color(188, 190, 192, 255));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(33.115, 93.725);
        ((GeneralPath)shape).curveTo(16.692001, 93.725, 3.3310013, 80.364, 3.3310013, 63.941998);
        ((GeneralPath)shape).curveTo(3.3310013, 47.518997, 16.692001, 34.158997, 33.115, 34.158997);
        ((GeneralPath)shape).curveTo(49.538002, 34.158997, 62.899002, 47.518997, 62.899002, 63.941998);
        ((GeneralPath)shape).curveTo(62.899, 80.363, 49.539, 93.725, 33.115, 93.725);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(33.115, 38.074);
        ((GeneralPath)shape).curveTo(18.852001, 38.074, 7.2470016, 49.678, 7.2470016, 63.941);
        ((GeneralPath)shape).curveTo(7.2470016, 78.204, 18.852001, 89.808, 33.115, 89.808);
        ((GeneralPath)shape).curveTo(47.378002, 89.808, 58.983, 78.203995, 58.983, 63.940998);
        ((GeneralPath)shape).curveTo(58.983, 49.677, 47.378, 38.074, 33.115, 38.074);
        ((GeneralPath)shape).closePath();
        g.fill((GeneralPath)shape);
        // Three restores unwind the three groups opened for this layer; only the last one, luel_7,
        // is in effect afterwards.
        g.setTransform(luel_9);
        g.setTransform(luel_8);
        g.setTransform(luel_7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Seventh layer, same colour: a disc of radius 26.067 around (33.115, 63.941). That is
        // just larger than the ring's inner radius of 25.868, so no gap shows between them. An
        // inner circle wound the opposite way cuts a hole of radius 5.317 around (17.912, 63.942).
        g.setPaint(new Color(188, 190, 192, 255));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(33.115, 37.874);
        ((GeneralPath)shape).curveTo(18.717003, 37.874, 7.0480022, 49.544, 7.0480022, 63.941);
        ((GeneralPath)shape).curveTo(7.0480022, 78.338005, 18.717003, 90.006004, 33.115, 90.006004);
        ((GeneralPath)shape).curveTo(47.512, 90.006004, 59.182, 78.338005, 59.182, 63.941);
        ((GeneralPath)shape).curveTo(59.182, 49.544, 47.512, 37.874, 33.115, 37.874);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(17.912, 69.257);
        ((GeneralPath)shape).curveTo(14.976001, 69.257, 12.596001, 66.878006, 12.596001, 63.942005);
        ((GeneralPath)shape).curveTo(12.596001, 61.006004, 14.976001, 58.627007, 17.912, 58.627007);
        ((GeneralPath)shape).curveTo(20.849, 58.627007, 23.229, 61.00601, 23.229, 63.942005);
        ((GeneralPath)shape).curveTo(23.229, 66.878006, 20.848, 69.257, 17.912, 69.257);
        ((GeneralPath)shape).closePath();
        g.fill((GeneralPath)shape);
        g.setTransform(luel_12);
        g.setTransform(luel_11);
        g.setTransform(luel_10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Eighth layer, black: a ring around (20.728, 63.53) with outer radius 6.209 and inner
        // radius 2.43. It lies over the previous layer's hole, with its centre 2.816 to the right
        // of the hole's centre.
        g.setPaint(new Color(0, 0, 0, 255));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(20.728, 57.321);
        ((GeneralPath)shape).curveTo(17.304, 57.321, 14.519001, 60.106, 14.519001, 63.53);
        ((GeneralPath)shape).curveTo(14.519001, 66.953995, 17.304, 69.739, 20.728, 69.739);
        ((GeneralPath)shape).curveTo(24.152, 69.739, 26.937, 66.953995, 26.937, 63.53);
        ((GeneralPath)shape).curveTo(26.937, 60.106003, 24.152, 57.321, 20.728, 57.321);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(20.728, 65.96);
        ((GeneralPath)shape).curveTo(19.389, 65.96, 18.299, 64.87, 18.299, 63.53);
        ((GeneralPath)shape).curveTo(18.299, 62.189995, 19.388, 61.1, 20.728, 61.1);
        ((GeneralPath)shape).curveTo(22.068, 61.1, 23.158, 62.19, 23.158, 63.53);
        ((GeneralPath)shape).curveTo(23.158, 64.869995, 22.067, 65.96, 20.728, 65.96);
        ((GeneralPath)shape).closePath();
        g.fill((GeneralPath)shape);
        g.setPaint(new Color(0, 0, 0, 255));
        // A 3-unit stroke adds 1.5 units on each side of the same path. After the draw below, the
        // black ring therefore spans radii 0.93 to 7.709 instead of 2.43 to 6.209. This stroke
        // stays set on g after paint returns.
        g.setStroke(new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f));
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(20.728, 57.321);
        ((GeneralPath)shape).curveTo(17.304, 57.321, 14.519001, 60.106, 14.519001, 63.53);
        ((GeneralPath)shape).curveTo(14.519001, 66.953995, 17.304, 69.739, 20.728, 69.739);
        ((GeneralPath)shape).curveTo(24.152, 69.739, 26.937, 66.953995, 26.937, 63.53);
        ((GeneralPath)shape).curveTo(26.937, 60.106003, 24.152, 57.321, 20.728, 57.321);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(20.728, 65.96);
        ((GeneralPath)shape).curveTo(19.389, 65.96, 18.299, 64.87, 18.299, 63.53);
        ((GeneralPath)shape).curveTo(18.299, 62.189995, 19.388, 61.1, 20.728, 61.1);
        ((GeneralPath)shape).curveTo(22.068, 61.1, 23.158, 62.19, 23.158, 63.53);
        ((GeneralPath)shape).curveTo(23.158, 64.869995, 22.067, 65.96, 20.728, 65.96);
        ((GeneralPath)shape).closePath();
        g.draw((GeneralPath)shape);
        g.setTransform(luel_14);
        g.setTransform(luel_13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform luel_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Both stops are new Color(0xFFFFFF, true), which takes alpha from the top byte, here 0,
        // so both ends are fully transparent white. Under SRC_OVER, filling the 128 by 128 design
        // box with this paint leaves the pixels underneath unchanged.
        lgp = new LinearGradientPaint(new Point2D.Double(0.0, 64.0), new Point2D.Double(128.0, 64.0), new float[] { 0.0f,1.0f }, new Color[] {new Color(0xFFFFFF, true),new Color(0xFFFFFF, true)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        shape = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
        g.setPaint(lgp);
        g.fill((Rectangle2D.Double)shape);
        g.setTransform(luel_15);
        g.setTransform(luel_0);
        g.setTransform(luel);
        g.setTransform(luel__0);
        // Returns g's transform to its state on entry, so a caller that reuses g after paint sees
        // no leftover translation or scale from the groups.
        g.setTransform(origTransform);
    }

    /**
     * Origin of the design box. paintIcon translates by its negation so that the box's corner
     * lands on the requested x, y. Both getOrigX and getOrigY return 0, so that translation moves
     * nothing.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Width of the design box that the path coordinates use. paintIcon divides the current width
     * by it, and the width field starts at this value.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Height of the design box, used the same way for the vertical ratio.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Reports the size stored by setDimension, or 128 before any call. This is not the area
     * actually covered after the uniform scale in paintIcon.
     */
    @Override
    public int getIconHeight() {
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Changes only the stored size; the next paintIcon picks it up, and nothing is cached. A null
     * argument throws NullPointerException on the field access. A zero width or height makes the
     * scale 0, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the settings made here do not carry over to the caller's Graphics.
        // That covers the hint, translation and scale set below and the composite, paint and
        // stroke changes made inside paint. The copy is released at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing is turned on only in the copy, so the curves drawn by paint get smoothed
        // edges without changing the caller's hints.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in the caller's pixel units; swapping the two
        // calls would scale the offset too.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the aspect ratio and makes the 128 by 128 box fit inside
        // width by height. For example, width 32 and height 48 give ratios 0.25 and 0.375, so coef
        // is 0.25. The picture then covers 32 by 32 from the top-left and leaves 16 pixels of
        // height unused below it.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        // paint hands g2d back with the transform it received; disposing the copy afterwards
        // discards the other state paint changed.
        paint(g2d);
        g2d.dispose();
    }


}
