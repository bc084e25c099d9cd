/*
 * Draws a fixed 128 by 128 unit vector picture and offers it as an icon that can be resized. The
 * static paint routine fills shapes from back to front. First comes a light grey rounded square,
 * then a green one of the same size shifted down and right so the two overlap. Each large square
 * gets a near-black outline ring, four gradient bevel strips and four small blue rounded squares
 * centred near its corners. paintIcon scales the picture to the width and height held by the
 * instance: the constructor sets them to 128, setDimension replaces them and the getters report
 * them.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Icon whose look is fixed by paint and whose size is its only per-instance state, so two
 * instances differ only in the width and height each was given.
 */
public class le_order_ungroup
implements ResizableIcon {
    /**
     * Target width in pixels that paintIcon scales to and getIconWidth reports. It starts at 128
     * and changes through setDimension; it is package-private, so code in the same package can
     * also assign it directly.
     */
    int width;
    /**
     * Target height, paired with width. paintIcon uses the smaller of the two scale ratios, so
     * raising only this one leaves the drawing size unchanged and adds empty space below it.
     */
    int height;

    /**
     * Renders the whole picture into g2d in the 0..128 coordinate space and applies no scaling of
     * its own, so any placement or scaling must already be on g2d, as paintIcon arranges. Each
     * later fill covers earlier ones where they overlap. Every group is wrapped in a save of the
     * transform and a matching restore, so on return the transform is the one on entry. The paint
     * and composite are left as the last fill set them.
     */
    public static void paint(Graphics2D g2d) {
        Shape shape = null;
        Shape shape2 = null;
        // Opacity factor applied to every fill; it stays 1.0 unless the incoming composite
        // supplies its own alpha below.
        float f4 = 1.0f;
        // Read once, before anything here changes it, so the caller's composite decides the
        // factor.
        Composite composite = g2d.getComposite();
        if (composite instanceof AlphaComposite) {
            int k1 = ((AlphaComposite)composite).getRule();
            // Rule 3 is AlphaComposite.SRC_OVER, and only that rule passes its alpha on. A caller
            // that set SRC_OVER at 0.5 gets f4 = 0.5 and every shape at half opacity. Any other
            // rule, or a composite that is not an AlphaComposite, leaves f4 at 1.0 and the icon
            // fully opaque.
            switch (k1) {
                case 3: {
                    f4 *= ((AlphaComposite)composite).getAlpha();
                }
            }
        }
        // Transform on entry; the final statement restores it, so g2d goes back to the caller with
        // the mapping it arrived with.
        AffineTransform at = g2d.getTransform();
        // From here on each fill uses SRC_OVER at alpha f4. The call is repeated before every
        // nested group, so each group starts from the same composite whatever came before it.
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        // Each get-then-transform pair that follows opens one nesting level. The matrix (1, 0, 0,
        // 1, 0, 0) is the identity, so concatenating it leaves coordinates unchanged and the saved
        // value only marks where the level begins.
        AffineTransform at1 = g2d.getTransform();
        // The translation terms here are -0.0, which equals 0.0, so this matrix is the identity as
        // well.
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at2 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        // at3 opens the level that spans the entire grey part; it is restored just before the
        // green part's levels begin.
        AffineTransform at3 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        // at4 opens the grey square's own group. Inside it, at5 wraps the square's fill and
        // outline, and the four bevel strips follow before the restore to at4.
        AffineTransform at4 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at5 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at6 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Fill colour of the large back square, fully opaque (alpha 255) before f4 is applied.
        Color color = new Color(209, 211, 212, 255);
        GeneralPath path = new GeneralPath();
        // Rounded square from x 16.184 to 89.109 and y 12.484 to 85.406, about 72.92 units a side.
        // Each corner is one cubic curve whose control points lie on the lines of the two
        // adjoining edges, so it meets both straight edges tangentially and spans about 8.93 units
        // each way (25.115 - 16.184).
        path.moveTo(25.115, 85.405);
        path.curveTo(20.191, 85.405, 16.184, 81.396996, 16.184, 76.471);
        path.lineTo(16.184, 21.415);
        path.curveTo(16.184, 16.490002, 20.19, 12.484001, 25.115, 12.484001);
        path.lineTo(80.173, 12.484001);
        path.curveTo(85.101, 12.484001, 89.10899, 16.490002, 89.10899, 21.415);
        path.lineTo(89.10899, 76.472);
        path.curveTo(89.10899, 81.398, 85.10099, 85.406, 80.173, 85.406);
        path.lineTo(25.115, 85.406);
        path.closePath();
        // A plain Color gives a flat fill. Every later fill calls setPaint again, so no shape
        // inherits another shape's paint.
        g2d.setPaint(color);
        g2d.fill(path);
        // Closes the fill level; the outline that follows opens two levels of its own.
        g2d.setTransform(at6);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at7 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at8 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Outline colour: red, green and blue each 1 of 255, which is effectively black, and
        // opaque.
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        // The first subpath is the outline's inner edge, at x 17.6..87.693 and y 13.9..83.99. It
        // runs down the right side, left along the bottom, up the left side and right along the
        // top, which is clockwise on screen where y grows downward.
        path.moveTo(80.173, 13.9);
        path.curveTo(84.328995, 13.9, 87.69299, 17.264, 87.69299, 21.414999);
        path.lineTo(87.69299, 76.472);
        path.curveTo(87.69299, 80.626, 84.329994, 83.99, 80.173, 83.99);
        path.lineTo(25.115, 83.99);
        path.curveTo(20.966, 83.99, 17.6, 80.627, 17.6, 76.472);
        path.lineTo(17.6, 21.415);
        path.curveTo(17.6, 17.264, 20.965, 13.900002, 25.115, 13.900002);
        path.lineTo(80.173, 13.900002);
        // moveTo starts a second subpath, the outer edge at x 14.768..90.525 and y 11.068..86.822,
        // traced the opposite way. Under GeneralPath's default non-zero winding rule the winding
        // counts of points inside both edges cancel, so they stay unfilled. The result is a ring
        // 2.832 units thick centred on the fill's edge: 11.068 + 1.416 = 12.484.
        path.moveTo(80.173, 11.068);
        path.lineTo(25.115, 11.068);
        path.curveTo(19.41, 11.068, 14.768, 15.71, 14.768, 21.415);
        path.lineTo(14.768, 76.472);
        path.curveTo(14.768, 82.179, 19.41, 86.822, 25.115, 86.822);
        path.lineTo(80.173, 86.822);
        path.curveTo(85.881, 86.822, 90.524994, 82.179, 90.524994, 76.472);
        path.lineTo(90.524994, 21.415);
        path.curveTo(90.524, 15.709, 85.881, 11.068, 80.173, 11.068);
        path.lineTo(80.173, 11.068);
        path.closePath();
        // The outline is filled rather than stroked, so its thickness is fixed in path units and
        // scales with paintIcon's coefficient. At a 32-pixel icon (scale 0.25) this ring is about
        // 0.71 pixels wide.
        g2d.setPaint(color);
        g2d.fill(path);
        // Unwinds the outline's two levels in reverse order of saving, then returns to the
        // transform saved in at5, ready for the bevels.
        g2d.setTransform(at8);
        g2d.setTransform(at7);
        g2d.setTransform(at5);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at9 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Shading for the top bevel, running from y 24.004 up to y 14.717 (9.288 units). The first
        // stop is at fraction 0.2331 and the paint holds the first colour up to it, so the strip
        // is flat light grey from y 24.004 to about 21.84 (24.004 - 0.2331 × 9.288). It then
        // darkens through two middle greys to the darkest at y 14.717, the outer edge.
        LinearGradientPaint l3 = new LinearGradientPaint(new Point2D.Double(52.645999908447266, 24.0044002532959), new Point2D.Double(52.645999908447266, 14.71679973602295), new float[]{0.2331f, 0.3744f, 0.6571f, 1.0f}, new Color[]{new Color(209, 211, 212, 255), new Color(194, 196, 198, 255), new Color(157, 159, 162, 255), new Color(109, 110, 113, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        // Trapezoid between the top of the inner face (y 24.005) and a point just inside the
        // outline (y 14.717). Its ends run at about 45 degrees, for example from (77.43, 24.004)
        // to (84.604, 16.832), a change of 7.174 across and 7.172 up, and short curves follow the
        // rounded corners. The four strips therefore meet at the corners like a picture frame.
        path.moveTo(77.43, 24.004);
        path.lineTo(84.604004, 16.832);
        path.curveTo(83.281006, 15.526001, 81.466, 14.717001, 79.46001, 14.717001);
        path.lineTo(25.841, 14.717001);
        path.curveTo(23.831999, 14.717001, 22.013, 15.529001, 20.689, 16.842001);
        path.lineTo(27.852999, 24.005001);
        path.lineTo(77.43, 24.005001);
        path.closePath();
        g2d.setPaint(l3);
        g2d.fill(path);
        g2d.setTransform(at9);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at10 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom bevel shading, reversed from the top: stops run from 0 to 0.7669 going from y
        // 83.169 toward y 73.882. The darkest grey sits on the outer edge, and the light grey is
        // reached at about y 76.05 (83.169 - 0.7669 × 9.287) and held from there to the inner
        // edge.
        LinearGradientPaint l2 = new LinearGradientPaint(new Point2D.Double(52.645999908447266, 83.16889953613281), new Point2D.Double(52.645999908447266, 73.88179779052734), new float[]{0.0f, 0.3429f, 0.6256f, 0.7669f}, new Color[]{new Color(109, 110, 113, 255), new Color(157, 159, 162, 255), new Color(194, 196, 198, 255), new Color(209, 211, 212, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        // Mirror of the top strip across the square's middle: inner edge at y 73.882, outer curved
        // edge at y 83.169, and diagonals ending at (20.688, 81.058) and (84.603, 81.046).
        path.moveTo(27.863, 73.882);
        path.lineTo(20.688, 81.05801);
        path.curveTo(22.012, 82.36101, 23.825, 83.16901, 25.832, 83.16901);
        path.lineTo(79.449005, 83.16901);
        path.curveTo(81.46001, 83.16901, 83.28001, 82.36001, 84.603004, 81.046005);
        path.lineTo(77.439, 73.882);
        path.lineTo(27.863, 73.882);
        path.closePath();
        g2d.setPaint(l2);
        g2d.fill(path);
        g2d.setTransform(at10);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at11 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The left bevel shades across x from 18.421 to 27.71 with the bottom bevel's stops. It is
        // darkest at the outer x 18.421 and flat light grey from about x 25.54 (18.421 + 0.7669 ×
        // 9.289) inward.
        LinearGradientPaint l1 = new LinearGradientPaint(new Point2D.Double(18.420900344848633, 48.94240188598633), new Point2D.Double(27.709999084472656, 48.94240188598633), new float[]{0.0f, 0.3429f, 0.6256f, 0.7669f}, new Color[]{new Color(109, 110, 113, 255), new Color(157, 159, 162, 255), new Color(194, 196, 198, 255), new Color(209, 211, 212, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        // Vertical strip at x 18.421..27.71, spanning y 24.16 to 73.735 on its inner side. Its
        // diagonal ends run parallel to the top and bottom strips' ends, about 0.2 units apart.
        path.moveTo(27.71, 24.16);
        path.lineTo(20.536, 16.985);
        path.curveTo(19.23, 18.309, 18.421, 20.123001, 18.421, 22.127);
        path.lineTo(18.421, 75.749);
        path.curveTo(18.421, 77.759, 19.234, 79.577, 20.543, 80.899);
        path.lineTo(27.71, 73.735);
        path.lineTo(27.71, 24.16);
        path.closePath();
        g2d.setPaint(l1);
        g2d.fill(path);
        g2d.setTransform(at11);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at12 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The right bevel uses the top bevel's stops along x from 77.583 to 86.87: light grey held
        // up to about x 79.75 (77.583 + 0.2331 × 9.287), darkest at the outer x 86.87. With this
        // strip, all four grey bevels darken toward the outline.
        LinearGradientPaint l = new LinearGradientPaint(new Point2D.Double(77.58300018310547, 48.94240188598633), new Point2D.Double(86.87010192871094, 48.94240188598633), new float[]{0.2331f, 0.3744f, 0.6571f, 1.0f}, new Color[]{new Color(209, 211, 212, 255), new Color(194, 196, 198, 255), new Color(157, 159, 162, 255), new Color(109, 110, 113, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        // Strip at x 77.583..86.87 between y 24.15 and 73.728 on its inner edge; it mirrors the
        // left strip about x ≈ 52.65, the same centre the top and bottom gradients use.
        path.moveTo(77.583, 73.728);
        path.lineTo(84.757, 80.899994);
        path.curveTo(86.065, 79.577995, 86.87, 77.76299, 86.87, 75.758995);
        path.lineTo(86.87, 22.14);
        path.curveTo(86.87, 20.13, 86.060005, 18.309, 84.749, 16.986);
        path.lineTo(77.583, 24.15);
        path.lineTo(77.583, 73.728);
        path.closePath();
        g2d.setPaint(l);
        g2d.fill(path);
        g2d.setTransform(at12);
        // Closes the grey square's group; everything drawn after this lies above the grey square
        // where the two overlap.
        g2d.setTransform(at4);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at13 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at14 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at15 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        // at13 opens the level holding the grey set's four small squares; at14 to at17 nest down
        // to the first square's fill.
        AffineTransform at16 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at17 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Light blue fill of the small top-right square. The same RGB is used for three of the
        // grey set's four small squares and for all four of the green set's.
        color = new Color(39, 170, 225, 255);
        path = new GeneralPath();
        // Rounded square at x 76.604..104.617 and y 0.001..28.015 (about 28.01 units), with a
        // corner span of 3.789. Its centre (90.61, 14.008) lies about 1.5 units right of and below
        // the grey square's top-right corner (89.109, 12.484).
        path.moveTo(80.393, 28.015);
        path.curveTo(78.304, 28.015, 76.604, 26.314999, 76.604, 24.224998);
        path.lineTo(76.604, 3.793);
        path.curveTo(76.604, 1.7019999, 78.30399, 0.0009999275, 80.393, 0.0009999275);
        path.lineTo(100.827995, 0.0009999275);
        path.curveTo(102.91699, 0.0009999275, 104.617, 1.7019999, 104.617, 3.793);
        path.lineTo(104.617, 24.224998);
        path.curveTo(104.617, 26.314, 102.917, 28.015, 100.827995, 28.015);
        path.lineTo(80.393, 28.015);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at17);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at18 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at19 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        // Same two-contour ring as the large outline, but 2 units thick. The inner edge at x
        // 77.604..103.616 and y 1.001..27.015 lies 1 unit inside the fill's edge.
        path.moveTo(100.827, 1.001);
        path.curveTo(102.368004, 1.001, 103.616005, 2.252, 103.616005, 3.7930002);
        path.lineTo(103.616005, 24.224998);
        path.curveTo(103.616005, 25.766998, 102.368004, 27.015, 100.827, 27.015);
        path.lineTo(80.393, 27.015);
        path.curveTo(78.852, 27.015, 77.604, 25.768, 77.604, 24.224998);
        path.lineTo(77.604, 3.793);
        path.curveTo(77.604, 2.251, 78.852, 1.0009999, 80.393, 1.0009999);
        path.lineTo(100.827, 1.0009999);
        // The outer edge lies 1 unit outside the fill and reaches y = -0.999, so this ring extends
        // about one unit above the picture's nominal 0..128 box.
        path.moveTo(100.827, -0.999);
        path.lineTo(80.393, -0.999);
        path.curveTo(77.752, -0.999, 75.604, 1.151, 75.604, 3.7929997);
        path.lineTo(75.604, 24.224998);
        path.curveTo(75.604, 26.866, 77.752, 29.015, 80.393, 29.015);
        path.lineTo(100.827995, 29.015);
        path.curveTo(103.468994, 29.015, 105.617, 26.866999, 105.617, 24.224998);
        path.lineTo(105.617, 3.793);
        path.curveTo(105.616, 1.151, 103.468, -0.999, 100.827, -0.999);
        path.lineTo(100.827, -0.999);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        // Restoring at19, then at18, then at16 closes the outline's two levels and the fill's
        // parent level, which leaves at15's level open for the bevels.
        g2d.setTransform(at19);
        g2d.setTransform(at18);
        g2d.setTransform(at16);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at20 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top bevel of the small square: fractions 0.2331 and 0.9816 over y 4.753 to 1.306 (3.447
        // units). The light blue holds until y ≈ 3.95 (4.753 - 0.2331 × 3.447) and blends to the
        // darker blue by y ≈ 1.37 (4.753 - 0.9816 × 3.447). The darker blue then holds for the
        // last 0.06 units.
        LinearGradientPaint l4 = new LinearGradientPaint(new Point2D.Double(90.6093978881836, 4.752900123596191), new Point2D.Double(90.6093978881836, 1.3062000274658203), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        // Trapezoid at y 1.306..4.753 with 45-degree ends, from x 81.407 and 99.808 on the inner
        // side to 78.748 and 102.472 outside. It is the same frame construction as the large
        // bevels at about 0.37 of the depth (3.447 / 9.288).
        path.moveTo(99.808, 4.753);
        path.lineTo(102.472, 2.0909998);
        path.curveTo(101.98, 1.6069999, 101.307, 1.3059998, 100.562, 1.3059998);
        path.lineTo(80.662, 1.3059998);
        path.curveTo(79.915, 1.3059998, 79.240005, 1.6059997, 78.748, 2.0939999);
        path.lineTo(81.407, 4.753);
        path.lineTo(99.808, 4.753);
        path.closePath();
        g2d.setPaint(l4);
        g2d.fill(path);
        g2d.setTransform(at20);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at21 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom bevel: dark blue from fraction 0.0184 at y 26.712, reaching light blue at 0.7669
        // near y 24.07 (26.712 - 0.7669 × 3.448). Between fraction 0 and 0.0184 the first colour
        // is simply held.
        LinearGradientPaint l32 = new LinearGradientPaint(new Point2D.Double(90.6093978881836, 26.71190071105957), new Point2D.Double(90.6093978881836, 23.26420021057129), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(81.41, 23.264);
        path.lineTo(78.748, 25.927);
        path.curveTo(79.24, 26.411, 79.913, 26.712, 80.658005, 26.712);
        path.lineTo(100.55701, 26.712);
        path.curveTo(101.30401, 26.712, 101.979004, 26.411, 102.47101, 25.924);
        path.lineTo(99.811005, 23.264);
        path.lineTo(81.41, 23.264);
        path.closePath();
        g2d.setPaint(l32);
        g2d.fill(path);
        g2d.setTransform(at21);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at22 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left bevel along x 77.907..81.354 with the bottom bevel's stops, so the dark blue sits
        // on the outer left edge and light blue is reached near x 80.55.
        LinearGradientPaint l22 = new LinearGradientPaint(new Point2D.Double(77.9072036743164, 14.007800102233887), new Point2D.Double(81.35350036621094, 14.007800102233887), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(81.354, 4.81);
        path.lineTo(78.69199, 2.1469998);
        path.curveTo(78.20899, 2.6379998, 77.908, 3.3119998, 77.908, 4.0569997);
        path.lineTo(77.908, 23.956999);
        path.curveTo(77.908, 24.703, 78.209, 25.376999, 78.695, 25.869);
        path.lineTo(81.354, 23.210999);
        path.lineTo(81.354, 4.81);
        path.closePath();
        g2d.setPaint(l22);
        g2d.fill(path);
        g2d.setTransform(at22);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at23 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bevel along x 99.866..103.313 with the top bevel's stops: light until x ≈ 100.67
        // and fully the darker blue by x ≈ 103.25.
        LinearGradientPaint l1p = new LinearGradientPaint(new Point2D.Double(99.86620330810547, 14.00879955291748), new Point2D.Double(103.3125, 14.00879955291748), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(99.866, 23.207);
        path.lineTo(102.528, 25.87);
        path.curveTo(103.011, 25.378, 103.312, 24.705002, 103.312, 23.961);
        path.lineTo(103.312, 4.061001);
        path.curveTo(103.312, 3.3150008, 103.010994, 2.639001, 102.524994, 2.1470008);
        path.lineTo(99.866, 4.807001);
        path.lineTo(99.866, 23.207);
        path.closePath();
        g2d.setPaint(l1p);
        g2d.fill(path);
        g2d.setTransform(at23);
        // Closes the top-right square's group, the level saved in at15.
        g2d.setTransform(at15);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at24 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at25 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at26 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top-left small square: the same shape and colour as the top-right one moved left by
        // 75.925 units (76.604 - 0.679), filling x 0.679..28.693.
        color = new Color(39, 170, 225, 255);
        path = new GeneralPath();
        path.moveTo(4.469, 28.015);
        path.curveTo(2.379, 28.015, 0.6789999, 26.314999, 0.6789999, 24.224998);
        path.lineTo(0.6789999, 3.793);
        path.curveTo(0.6789999, 1.7019999, 2.379, 0.0009999275, 4.469, 0.0009999275);
        path.lineTo(24.903, 0.0009999275);
        path.curveTo(26.993, 0.0009999275, 28.693, 1.7019999, 28.693, 3.793);
        path.lineTo(28.693, 24.224998);
        path.curveTo(28.693, 26.314, 26.993, 28.015, 24.903, 28.015);
        path.lineTo(4.469, 28.015);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at26);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at27 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at28 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(24.902, 1.001);
        path.curveTo(26.444, 1.001, 27.692001, 2.252, 27.692001, 3.7930002);
        path.lineTo(27.692001, 24.224998);
        path.curveTo(27.692001, 25.766998, 26.444002, 27.015, 24.902, 27.015);
        path.lineTo(4.469, 27.015);
        path.curveTo(2.928, 27.015, 1.6789999, 25.768, 1.6789999, 24.224998);
        path.lineTo(1.6789999, 3.793);
        path.curveTo(1.6789999, 2.251, 2.928, 1.0009999, 4.469, 1.0009999);
        path.lineTo(24.902, 1.0009999);
        // The outer contour reaches x = -0.321 and y = -0.999, so this outline extends slightly
        // past both the top and the left of the 0..128 box.
        path.moveTo(24.902, -0.999);
        path.lineTo(4.469, -0.999);
        path.curveTo(1.8279998, -0.999, -0.3210001, 1.151, -0.3210001, 3.7929997);
        path.lineTo(-0.3210001, 24.224998);
        path.curveTo(-0.3210001, 26.866, 1.8279998, 29.015, 4.469, 29.015);
        path.lineTo(24.903, 29.015);
        path.curveTo(27.544, 29.015, 29.693, 26.866999, 29.693, 24.224998);
        path.lineTo(29.693, 3.793);
        path.curveTo(29.692, 1.151, 27.543, -0.999, 24.902, -0.999);
        path.lineTo(24.902, -0.999);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at28);
        g2d.setTransform(at27);
        g2d.setTransform(at25);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at29 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The gradient endpoints are the top-right ones shifted by about 75.92 in x (90.609 to
        // 14.686). The y range and stops are unchanged, so the shading matches exactly.
        LinearGradientPaint l4p = new LinearGradientPaint(new Point2D.Double(14.685999870300293, 4.752900123596191), new Point2D.Double(14.685999870300293, 1.3062000274658203), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(23.883, 4.753);
        path.lineTo(26.546999, 2.0909998);
        path.curveTo(26.054998, 1.6069999, 25.382, 1.3059998, 24.637999, 1.3059998);
        path.lineTo(4.737999, 1.3059998);
        path.curveTo(3.991999, 1.3059998, 3.316999, 1.6059997, 2.825999, 2.0939999);
        path.lineTo(5.4839993, 4.753);
        path.lineTo(23.883, 4.753);
        path.closePath();
        g2d.setPaint(l4p);
        g2d.fill(path);
        g2d.setTransform(at29);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at30 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom bevel for the top-left square, centred at x 14.686: dark at y 26.712 and light
        // from about y 24.07 inward.
        LinearGradientPaint l3p = new LinearGradientPaint(new Point2D.Double(14.685500144958496, 26.71190071105957), new Point2D.Double(14.685500144958496, 23.265100479125977), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(5.487, 23.265);
        path.lineTo(2.824, 25.927);
        path.curveTo(3.316, 26.412, 3.9889998, 26.712, 4.7339997, 26.712);
        path.lineTo(24.633, 26.712);
        path.curveTo(25.379, 26.712, 26.053999, 26.411, 26.546, 25.924);
        path.lineTo(23.887, 23.265);
        path.lineTo(5.487, 23.265);
        path.closePath();
        g2d.setPaint(l3p);
        g2d.fill(path);
        g2d.setTransform(at30);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at31 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left bevel at x 1.983..5.429: dark on the outer left edge and light from about x 4.63
        // (1.983 + 0.7669 × 3.445).
        LinearGradientPaint l2p = new LinearGradientPaint(new Point2D.Double(1.9833999872207642, 14.00879955291748), new Point2D.Double(5.428699970245361, 14.00879955291748), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(5.429, 4.81);
        path.lineTo(2.768, 2.147);
        path.curveTo(2.2849998, 2.638, 1.984, 3.312, 1.984, 4.057);
        path.lineTo(1.984, 23.958);
        path.curveTo(1.984, 24.703001, 2.2849998, 25.377, 2.771, 25.87);
        path.lineTo(5.429, 23.211);
        path.lineTo(5.429, 4.81);
        path.closePath();
        g2d.setPaint(l2p);
        g2d.fill(path);
        g2d.setTransform(at31);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at32 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bevel at x 23.942..27.389: light until about x 24.75 and darkest from about x
        // 27.33 outward.
        LinearGradientPaint l1q = new LinearGradientPaint(new Point2D.Double(23.942399978637695, 14.00879955291748), new Point2D.Double(27.388700485229492, 14.00879955291748), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(23.942, 23.208);
        path.lineTo(26.604, 25.87);
        path.curveTo(27.088, 25.378, 27.388, 24.705002, 27.388, 23.961);
        path.lineTo(27.388, 4.061001);
        path.curveTo(27.388, 3.3150008, 27.087, 2.639001, 26.6, 2.1470008);
        path.lineTo(23.942001, 4.807001);
        path.lineTo(23.942001, 23.208);
        path.closePath();
        g2d.setPaint(l1q);
        g2d.fill(path);
        g2d.setTransform(at32);
        // at24 then at14 close the top-left group and the level shared by both upper small
        // squares; the lower pair opens at at33.
        g2d.setTransform(at24);
        g2d.setTransform(at14);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at33 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at34 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at35 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at36 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The bottom-right small square uses a darker blue than its three siblings, and its
        // gradients below run to (32, 56, 109) instead of (28, 117, 188).
        color = new Color(32, 117, 188, 255);
        path = new GeneralPath();
        // Smaller than the other small squares: x 77.179..104.042 and y 70.446..97.312, about
        // 26.86 units with a corner span of 3.214, against 28.01 and 3.789 elsewhere.
        path.moveTo(80.393, 97.312);
        path.curveTo(78.620995, 97.312, 77.179, 95.868996, 77.179, 94.097);
        path.lineTo(77.179, 73.665);
        path.curveTo(77.179, 71.89, 78.62, 70.446, 80.393, 70.446);
        path.lineTo(100.827995, 70.446);
        path.curveTo(102.6, 70.446, 104.04199, 71.889, 104.04199, 73.665);
        path.lineTo(104.04199, 94.097);
        path.curveTo(104.04199, 95.868004, 102.60099, 97.312, 100.827995, 97.312);
        path.lineTo(80.393, 97.312);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at36);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at37 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        // This outline ring is 0.85 units thick, centred 0.425 either side of the fill's edge. Its
        // inner edge at 77.604 / 70.872 matches the position of the other squares' inner edges;
        // only the outer edge, at 76.754 / 70.022, moves in.
        path.moveTo(100.827, 70.872);
        path.curveTo(102.368004, 70.872, 103.616005, 72.122, 103.616005, 73.665);
        path.lineTo(103.616005, 94.097);
        path.curveTo(103.616005, 95.638, 102.368004, 96.886, 100.827, 96.886);
        path.lineTo(80.393, 96.886);
        path.curveTo(78.852, 96.886, 77.604, 95.638, 77.604, 94.097);
        path.lineTo(77.604, 73.665);
        path.curveTo(77.604, 72.122, 78.852, 70.872, 80.393, 70.872);
        path.lineTo(100.827, 70.872);
        path.moveTo(100.827, 70.022);
        path.lineTo(80.393, 70.022);
        path.curveTo(78.386, 70.022, 76.754, 71.65501, 76.754, 73.665);
        path.lineTo(76.754, 94.097);
        path.curveTo(76.754, 96.103, 78.386, 97.736, 80.393, 97.736);
        path.lineTo(100.827995, 97.736);
        path.curveTo(102.83499, 97.736, 104.466995, 96.103, 104.466995, 94.097);
        path.lineTo(104.466995, 73.665);
        path.curveTo(104.466, 71.655, 102.834, 70.022, 100.827, 70.022);
        path.lineTo(100.827, 70.022);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at37);
        g2d.setTransform(at35);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at38 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top bevel running from the square's blue to (32, 56, 109) over y 74.624..71.177.
        // Fraction 0.2331 holds the blue to about y 73.82, and the last stop at 1.0 reaches the
        // darkest colour exactly at the outer edge.
        LinearGradientPaint l4m = new LinearGradientPaint(new Point2D.Double(90.6093978881836, 74.6240005493164), new Point2D.Double(90.6093978881836, 71.17680358886719), new float[]{0.2331f, 1.0f}, new Color[]{new Color(32, 117, 188, 255), new Color(32, 56, 109, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(99.808, 74.624);
        path.lineTo(102.472, 71.962);
        path.curveTo(101.98, 71.478, 101.307, 71.176994, 100.562, 71.176994);
        path.lineTo(80.662, 71.176994);
        path.curveTo(79.915, 71.176994, 79.240005, 71.478, 78.748, 71.965996);
        path.lineTo(81.407, 74.62399);
        path.lineTo(99.808, 74.62399);
        path.closePath();
        g2d.setPaint(l4m);
        g2d.fill(path);
        g2d.setTransform(at38);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at39 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom bevel: darkest at fraction 0.0, which is right at y 96.581, and back to the blue
        // from about y 93.94 (96.581 - 0.7669 × 3.445).
        LinearGradientPaint l32m = new LinearGradientPaint(new Point2D.Double(90.6093978881836, 96.58110046386719), new Point2D.Double(90.6093978881836, 93.13569641113281), new float[]{0.0f, 0.7669f}, new Color[]{new Color(32, 56, 109, 255), new Color(32, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(81.41, 93.136);
        path.lineTo(78.748, 95.798004);
        path.curveTo(79.24, 96.282005, 79.913, 96.581, 80.658005, 96.581);
        path.lineTo(100.55701, 96.581);
        path.curveTo(101.30401, 96.581, 101.979004, 96.282, 102.47101, 95.794);
        path.lineTo(99.811005, 93.136);
        path.lineTo(81.41, 93.136);
        path.closePath();
        g2d.setPaint(l32m);
        g2d.fill(path);
        g2d.setTransform(at39);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at40 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left bevel at x 77.907..81.354 with the bottom bevel's stops: darkest at the left edge,
        // blue from about x 80.55.
        LinearGradientPaint l22m = new LinearGradientPaint(new Point2D.Double(77.9072036743164, 83.87989807128906), new Point2D.Double(81.35350036621094, 83.87989807128906), new float[]{0.0f, 0.7669f}, new Color[]{new Color(32, 56, 109, 255), new Color(32, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(81.354, 74.681);
        path.lineTo(78.69199, 72.019);
        path.curveTo(78.20899, 72.508995, 77.908, 73.183, 77.908, 73.929);
        path.lineTo(77.908, 93.829);
        path.curveTo(77.908, 94.573006, 78.209, 95.249, 78.695, 95.741005);
        path.lineTo(81.354, 93.081);
        path.lineTo(81.354, 74.681);
        path.closePath();
        g2d.setPaint(l22m);
        g2d.fill(path);
        g2d.setTransform(at40);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at41 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bevel at x 99.866..103.313 with the top bevel's stops, reaching the darkest colour
        // at x 103.313 itself.
        LinearGradientPaint l1m = new LinearGradientPaint(new Point2D.Double(99.86620330810547, 83.87989807128906), new Point2D.Double(103.3125, 83.87989807128906), new float[]{0.2331f, 1.0f}, new Color[]{new Color(32, 117, 188, 255), new Color(32, 56, 109, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(99.866, 93.077);
        path.lineTo(102.528, 95.741005);
        path.curveTo(103.011, 95.24901, 103.312, 94.575005, 103.312, 93.831);
        path.lineTo(103.312, 73.933);
        path.curveTo(103.312, 73.187, 103.010994, 72.508995, 102.524994, 72.019);
        path.lineTo(99.866, 74.676994);
        path.lineTo(99.866, 93.077);
        path.closePath();
        g2d.setPaint(l1m);
        g2d.fill(path);
        g2d.setTransform(at41);
        // Closes the bottom-right group; the bottom-left square follows under at42.
        g2d.setTransform(at34);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at42 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at43 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at44 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom-left small square: the top-left shape moved down by 69.871 units (69.872 -
        // 0.001), so x 0.679..28.693 and y 69.872..97.886, in the lighter blue again.
        color = new Color(39, 170, 225, 255);
        path = new GeneralPath();
        path.moveTo(4.469, 97.886);
        path.curveTo(2.379, 97.886, 0.6789999, 96.186005, 0.6789999, 94.097);
        path.lineTo(0.6789999, 73.665);
        path.curveTo(0.6789999, 71.573, 2.379, 69.872, 4.469, 69.872);
        path.lineTo(24.903, 69.872);
        path.curveTo(26.993, 69.872, 28.693, 71.573, 28.693, 73.665);
        path.lineTo(28.693, 94.097);
        path.curveTo(28.693, 96.186, 26.993, 97.886, 24.903, 97.886);
        path.lineTo(4.469, 97.886);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at44);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at45 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at46 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(24.902, 70.872);
        path.curveTo(26.444, 70.872, 27.692001, 72.122, 27.692001, 73.665);
        path.lineTo(27.692001, 94.097);
        path.curveTo(27.692001, 95.638, 26.444002, 96.886, 24.902, 96.886);
        path.lineTo(4.469, 96.886);
        path.curveTo(2.928, 96.886, 1.6789999, 95.638, 1.6789999, 94.097);
        path.lineTo(1.6789999, 73.665);
        path.curveTo(1.6789999, 72.122, 2.928, 70.872, 4.469, 70.872);
        path.lineTo(24.902, 70.872);
        // A 2-unit ring again: the inner edge at y 70.872..96.886 and the outer at 68.872..98.886
        // each lie 1 unit from the fill's edge.
        path.moveTo(24.902, 68.872);
        path.lineTo(4.469, 68.872);
        path.curveTo(1.8279998, 68.872, -0.3210001, 71.022, -0.3210001, 73.665);
        path.lineTo(-0.3210001, 94.097);
        path.curveTo(-0.3210001, 96.738, 1.8279998, 98.886, 4.469, 98.886);
        path.lineTo(24.903, 98.886);
        path.curveTo(27.544, 98.886, 29.693, 96.738, 29.693, 94.097);
        path.lineTo(29.693, 73.665);
        path.curveTo(29.692, 71.022, 27.543, 68.872, 24.902, 68.872);
        path.lineTo(24.902, 68.872);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at46);
        g2d.setTransform(at45);
        g2d.setTransform(at43);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at47 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // This top bevel spans y 74.624..71.177, the same span as the bottom-right square's top
        // bevel, although the two fills' tops differ by 0.574.
        LinearGradientPaint l4l = new LinearGradientPaint(new Point2D.Double(14.685999870300293, 74.6240005493164), new Point2D.Double(14.685999870300293, 71.17680358886719), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(23.883, 74.624);
        path.lineTo(26.546999, 71.962);
        path.curveTo(26.054998, 71.478, 25.382, 71.176994, 24.637999, 71.176994);
        path.lineTo(4.737999, 71.176994);
        path.curveTo(3.991999, 71.176994, 3.316999, 71.478, 2.825999, 71.965996);
        path.lineTo(5.4839993, 74.62399);
        path.lineTo(23.883, 74.62399);
        path.closePath();
        g2d.setPaint(l4l);
        g2d.fill(path);
        g2d.setTransform(at47);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at48 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom bevel from y 96.581 down to 93.136: dark blue at the outer edge, light from about
        // y 93.94.
        LinearGradientPaint l3l = new LinearGradientPaint(new Point2D.Double(14.685500144958496, 96.58110046386719), new Point2D.Double(14.685500144958496, 93.13569641113281), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(5.487, 93.136);
        path.lineTo(2.824, 95.798004);
        path.curveTo(3.316, 96.284004, 3.9889998, 96.581, 4.7339997, 96.581);
        path.lineTo(24.633, 96.581);
        path.curveTo(25.379, 96.581, 26.053999, 96.282, 26.546, 95.794);
        path.lineTo(23.887, 93.136);
        path.lineTo(5.487, 93.136);
        path.closePath();
        g2d.setPaint(l3l);
        g2d.fill(path);
        g2d.setTransform(at48);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at49 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left bevel at x 1.983..5.429, light from about x 4.63 inward.
        LinearGradientPaint l2l = new LinearGradientPaint(new Point2D.Double(1.9833999872207642, 83.87989807128906), new Point2D.Double(5.428699970245361, 83.87989807128906), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(5.429, 74.681);
        path.lineTo(2.768, 72.019);
        path.curveTo(2.2849998, 72.508995, 1.984, 73.183, 1.984, 73.929);
        path.lineTo(1.984, 93.829);
        path.curveTo(1.984, 94.573006, 2.2849998, 95.249, 2.771, 95.741005);
        path.lineTo(5.429, 93.081);
        path.lineTo(5.429, 74.681);
        path.closePath();
        g2d.setPaint(l2l);
        g2d.fill(path);
        g2d.setTransform(at49);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at50 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bevel at x 23.942..27.389: light up to about x 24.75, darker blue at the outer
        // edge.
        LinearGradientPaint l1l = new LinearGradientPaint(new Point2D.Double(23.942399978637695, 83.87989807128906), new Point2D.Double(27.388700485229492, 83.87989807128906), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(23.942, 93.079);
        path.lineTo(26.604, 95.741005);
        path.curveTo(27.088, 95.24901, 27.388, 94.575005, 27.388, 93.831);
        path.lineTo(27.388, 73.933);
        path.curveTo(27.388, 73.187, 27.087, 72.508995, 26.6, 72.019);
        path.lineTo(23.942001, 74.676994);
        path.lineTo(23.942001, 93.079);
        path.closePath();
        g2d.setPaint(l1l);
        g2d.fill(path);
        g2d.setTransform(at50);
        // These four restores close, in order, the bottom-left group, the lower pair's level, the
        // level holding all four small squares, and the level opened at at3 for the entire grey
        // part.
        g2d.setTransform(at42);
        g2d.setTransform(at33);
        g2d.setTransform(at13);
        g2d.setTransform(at3);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        // at51 opens the level for the whole green part; it closes at the end, just before at2.
        AffineTransform at51 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at52 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at53 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at54 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Green fill of the front square. It is drawn after the whole grey part, so it covers any
        // grey shapes lying inside its area.
        color = new Color(142, 198, 65, 255);
        path = new GeneralPath();
        // Same size and corner span (8.931) as the grey square, shifted by 22.258 in x and 29.112
        // in y: x 38.442..111.366 and y 41.596..114.517.
        path.moveTo(47.373, 114.517);
        path.curveTo(42.449, 114.517, 38.442, 110.511, 38.442, 105.585);
        path.lineTo(38.442, 50.527);
        path.curveTo(38.442, 45.602, 42.448, 41.596, 47.373, 41.596);
        path.lineTo(102.431, 41.596);
        path.curveTo(107.358, 41.596, 111.366, 45.602, 111.366, 50.527);
        path.lineTo(111.366, 105.585);
        path.curveTo(111.366, 110.511, 107.357994, 114.517, 102.431, 114.517);
        path.lineTo(47.373, 114.517);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at54);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at55 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(102.431, 43.012);
        path.curveTo(106.587, 43.012, 109.95, 46.376, 109.95, 50.527);
        path.lineTo(109.95, 105.585);
        path.curveTo(109.95, 109.737, 106.588, 113.101, 102.431, 113.101);
        path.lineTo(47.373, 113.101);
        path.curveTo(43.223, 113.101, 39.858, 109.738, 39.858, 105.585);
        path.lineTo(39.858, 50.527);
        path.curveTo(39.858, 46.376, 43.222, 43.012, 47.373, 43.012);
        path.lineTo(102.431, 43.012);
        // The outline repeats the grey outline's 2.832-unit ring: the inner edge (39.858) and the
        // outer edge (37.026) each lie 1.416 from the fill's edge at 38.442.
        path.moveTo(102.431, 40.18);
        path.lineTo(47.373, 40.18);
        path.curveTo(41.668, 40.18, 37.026, 44.822, 37.026, 50.527);
        path.lineTo(37.026, 105.585);
        path.curveTo(37.026, 111.29, 41.668, 115.933, 47.373, 115.933);
        path.lineTo(102.431, 115.933);
        path.curveTo(108.138, 115.933, 112.782, 111.29, 112.782, 105.585);
        path.lineTo(112.782, 50.527);
        path.curveTo(112.781, 44.822, 108.138, 40.18, 102.431, 40.18);
        path.lineTo(102.431, 40.18);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at55);
        // Closes the outline and fill levels and returns to the transform saved in at53 for the
        // bevels.
        g2d.setTransform(at53);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at56 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Green top bevel over y 53.117..43.829 (9.288 units) with four stops. The base green
        // holds to about y 50.95, passes (120, 175, 65) near 49.37 and (67, 134, 62) near 46.23,
        // and reaches (4, 105, 56) at the outer edge, 43.829.
        LinearGradientPaint l42 = new LinearGradientPaint(new Point2D.Double(74.9032974243164, 53.1171989440918), new Point2D.Double(74.9032974243164, 43.8291015625), new float[]{0.2331f, 0.4033f, 0.7416f, 1.0f}, new Color[]{new Color(142, 198, 65, 255), new Color(120, 175, 65, 255), new Color(67, 134, 62, 255), new Color(4, 105, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        // The grey top bevel's trapezoid moved by (22.258, 29.112); for example, its inner right
        // corner is at 77.43 + 22.258 = 99.688 and 24.004 + 29.112 ≈ 53.117.
        path.moveTo(99.688, 53.117);
        path.lineTo(106.862, 45.945);
        path.curveTo(105.538, 44.639, 103.724, 43.829, 101.717, 43.829);
        path.lineTo(48.099, 43.829);
        path.curveTo(46.09, 43.829, 44.271, 44.641, 42.947, 45.954);
        path.lineTo(50.111, 53.116997);
        path.lineTo(99.688, 53.116997);
        path.closePath();
        g2d.setPaint(l42);
        g2d.fill(path);
        g2d.setTransform(at56);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at57 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Green bottom bevel, reversed: darkest at y 112.282, then (67, 134, 62) near 109.88 and
        // (120, 175, 65) near 106.74. The base green holds from about 105.16 to the inner edge at
        // 102.993.
        LinearGradientPaint l32n = new LinearGradientPaint(new Point2D.Double(74.9032974243164, 112.2822036743164), new Point2D.Double(74.9032974243164, 102.99320220947266), new float[]{0.0f, 0.2584f, 0.5967f, 0.7669f}, new Color[]{new Color(4, 105, 56, 255), new Color(67, 134, 62, 255), new Color(120, 175, 65, 255), new Color(142, 198, 65, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(50.12, 102.993);
        path.lineTo(42.946, 110.169);
        path.curveTo(44.27, 111.474, 46.082, 112.282, 48.09, 112.282);
        path.lineTo(101.706, 112.282);
        path.curveTo(103.718, 112.282, 105.537, 111.473, 106.861, 110.159);
        path.lineTo(99.696, 102.993);
        path.lineTo(50.12, 102.993);
        path.closePath();
        g2d.setPaint(l32n);
        g2d.fill(path);
        g2d.setTransform(at57);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at58 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left bevel across x 40.679..49.967 with the bottom bevel's stops: darkest at the outer
        // left edge, base green from about x 47.80 (40.679 + 0.7669 × 9.288).
        LinearGradientPaint l22n = new LinearGradientPaint(new Point2D.Double(40.6786994934082, 78.05470275878906), new Point2D.Double(49.966800689697266, 78.05470275878906), new float[]{0.0f, 0.2584f, 0.5967f, 0.7669f}, new Color[]{new Color(4, 105, 56, 255), new Color(67, 134, 62, 255), new Color(120, 175, 65, 255), new Color(142, 198, 65, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(49.967, 53.273);
        path.lineTo(42.793, 46.098);
        path.curveTo(41.488, 47.422, 40.679, 49.236, 40.679, 51.241);
        path.lineTo(40.679, 104.861);
        path.curveTo(40.679, 106.871, 41.491, 108.689, 42.801003, 110.013);
        path.lineTo(49.967003, 102.849);
        path.lineTo(49.967003, 53.273);
        path.closePath();
        g2d.setPaint(l22n);
        g2d.fill(path);
        g2d.setTransform(at58);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at59 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bevel across x 99.84..109.127 with the top bevel's stops: base green up to about x
        // 102.0, darkest at 109.127.
        LinearGradientPaint l1n = new LinearGradientPaint(new Point2D.Double(99.83979797363281, 78.05470275878906), new Point2D.Double(109.12699890136719, 78.05470275878906), new float[]{0.2331f, 0.4033f, 0.7416f, 1.0f}, new Color[]{new Color(142, 198, 65, 255), new Color(120, 175, 65, 255), new Color(67, 134, 62, 255), new Color(4, 105, 56, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(99.84, 102.841);
        path.lineTo(107.015, 110.013);
        path.curveTo(108.322, 108.689, 109.127, 106.874, 109.127, 104.87);
        path.lineTo(109.127, 51.252);
        path.curveTo(109.127, 49.242, 108.317, 47.421997, 107.006996, 46.098);
        path.lineTo(99.84, 53.262);
        path.lineTo(99.84, 102.841);
        path.closePath();
        g2d.setPaint(l1n);
        g2d.fill(path);
        g2d.setTransform(at59);
        // Closes the green square's group at at52; the green set's four small squares follow,
        // grouped under at60.
        g2d.setTransform(at52);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at60 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at61 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at62 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at63 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at64 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Green set's top-right square: the grey set's top-right square moved by about (22.256,
        // 29.113). It sits at x 98.86..126.874 and y 29.114..57.129, centred near the green
        // square's top-right corner.
        color = new Color(39, 170, 225, 255);
        path = new GeneralPath();
        path.moveTo(102.65, 57.128);
        path.curveTo(100.560005, 57.128, 98.86, 55.427998, 98.86, 53.337997);
        path.lineTo(98.86, 32.906);
        path.curveTo(98.86, 30.814999, 100.56, 29.113998, 102.65, 29.113998);
        path.lineTo(123.084, 29.113998);
        path.curveTo(125.173996, 29.113998, 126.874, 30.814999, 126.874, 32.906);
        path.lineTo(126.874, 53.338997);
        path.curveTo(126.874, 55.427998, 125.174, 57.128998, 123.084, 57.128998);
        path.lineTo(102.65, 57.128998);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at64);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at65 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at66 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(123.084, 30.114);
        path.curveTo(124.626, 30.114, 125.874, 31.365, 125.874, 32.906002);
        path.lineTo(125.874, 53.339005);
        path.curveTo(125.874, 54.881004, 124.626, 56.129005, 123.084, 56.129005);
        path.lineTo(102.65, 56.129005);
        path.curveTo(101.108, 56.129005, 99.86, 54.881004, 99.86, 53.339005);
        path.lineTo(99.86, 32.906);
        path.curveTo(99.86, 31.364998, 101.108, 30.113998, 102.65, 30.113998);
        path.lineTo(123.084, 30.113998);
        // 2-unit ring whose outer edge reaches x 127.874, just inside the 128-unit box on the
        // right.
        path.moveTo(123.084, 28.114);
        path.lineTo(102.65, 28.114);
        path.curveTo(100.008, 28.114, 97.86, 30.264, 97.86, 32.906);
        path.lineTo(97.86, 53.338997);
        path.curveTo(97.86, 55.979996, 100.008, 58.128998, 102.65, 58.128998);
        path.lineTo(123.084, 58.128998);
        path.curveTo(125.726, 58.128998, 127.874, 55.981, 127.874, 53.338997);
        path.lineTo(127.874, 32.906);
        path.curveTo(127.874, 30.264, 125.726, 28.114, 123.084, 28.114);
        path.lineTo(123.084, 28.114);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at66);
        g2d.setTransform(at65);
        g2d.setTransform(at63);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at67 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top bevel with the same colours and stops as the first light-blue top bevel, over y
        // 33.866..30.419: light to about y 33.06, darker blue by about 30.48.
        LinearGradientPaint l4n = new LinearGradientPaint(new Point2D.Double(112.86720275878906, 33.865699768066406), new Point2D.Double(112.86720275878906, 30.418899536132812), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(122.064, 33.866);
        path.lineTo(124.728004, 31.203001);
        path.curveTo(124.23601, 30.719002, 123.563, 30.419, 122.81901, 30.419);
        path.lineTo(102.91901, 30.419);
        path.curveTo(102.173004, 30.419, 101.49801, 30.719, 101.006004, 31.207);
        path.lineTo(103.664, 33.866);
        path.lineTo(122.064, 33.866);
        path.closePath();
        g2d.setPaint(l4n);
        g2d.fill(path);
        g2d.setTransform(at67);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at68 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom bevel at y 55.825..52.377: dark at the outer edge, light blue from about y 53.18.
        LinearGradientPaint l32n2 = new LinearGradientPaint(new Point2D.Double(112.86720275878906, 55.82469940185547), new Point2D.Double(112.86720275878906, 52.37699890136719), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(103.668, 52.377);
        path.lineTo(101.006, 55.04);
        path.curveTo(101.49799, 55.524002, 102.171, 55.825, 102.916, 55.825);
        path.lineTo(122.815, 55.825);
        path.curveTo(123.561005, 55.825, 124.236, 55.523003, 124.728004, 55.036);
        path.lineTo(122.068, 52.377);
        path.lineTo(103.668, 52.377);
        path.closePath();
        g2d.setPaint(l32n2);
        g2d.fill(path);
        g2d.setTransform(at68);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at69 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left bevel at x 100.165..103.610, light blue from about x 102.81 (100.165 + 0.7669 ×
        // 3.445).
        LinearGradientPaint l22n2 = new LinearGradientPaint(new Point2D.Double(100.16500091552734, 43.120601654052734), new Point2D.Double(103.61039733886719, 43.120601654052734), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(103.61, 33.923);
        path.lineTo(100.948, 31.259);
        path.curveTo(100.465, 31.751001, 100.165, 32.425, 100.165, 33.169003);
        path.lineTo(100.165, 53.069);
        path.curveTo(100.165, 53.815, 100.465004, 54.49, 100.952, 54.981);
        path.lineTo(103.61, 52.322);
        path.lineTo(103.61, 33.923);
        path.closePath();
        g2d.setPaint(l22n2);
        g2d.fill(path);
        g2d.setTransform(at69);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at70 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bevel at x 122.124..125.569: light to about x 122.93, darker blue from about x
        // 125.51.
        LinearGradientPaint l1n2 = new LinearGradientPaint(new Point2D.Double(122.1240005493164, 43.12110137939453), new Point2D.Double(125.56929779052734, 43.12110137939453), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(122.124, 52.32);
        path.lineTo(124.786, 54.983);
        path.curveTo(125.269005, 54.491, 125.569, 53.818, 125.569, 53.074);
        path.lineTo(125.569, 33.174004);
        path.curveTo(125.569, 32.428005, 125.269, 31.752003, 124.782, 31.260004);
        path.lineTo(122.124, 33.920006);
        path.lineTo(122.124, 52.32);
        path.closePath();
        g2d.setPaint(l1n2);
        g2d.fill(path);
        g2d.setTransform(at70);
        // Closes the top-right square's level at at62; the top-left square opens at at71 under the
        // still-open at61.
        g2d.setTransform(at62);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at71 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at72 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at73 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Green set's top-left square at x 22.937..50.95: the grey set's top-left square moved by
        // the same offset (0.679 + 22.258 = 22.937).
        color = new Color(39, 170, 225, 255);
        path = new GeneralPath();
        path.moveTo(26.726, 57.128);
        path.curveTo(24.637, 57.128, 22.937, 55.427998, 22.937, 53.337997);
        path.lineTo(22.937, 32.906);
        path.curveTo(22.937, 30.814999, 24.637001, 29.113998, 26.726, 29.113998);
        path.lineTo(47.16, 29.113998);
        path.curveTo(49.25, 29.113998, 50.95, 30.814999, 50.95, 32.906);
        path.lineTo(50.95, 53.338997);
        path.curveTo(50.95, 55.427998, 49.25, 57.128998, 47.16, 57.128998);
        path.lineTo(26.726, 57.128998);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at73);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at74 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at75 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(47.16, 30.114);
        path.curveTo(48.701, 30.114, 49.95, 31.365, 49.95, 32.906002);
        path.lineTo(49.95, 53.339005);
        path.curveTo(49.95, 54.881004, 48.701, 56.129005, 47.16, 56.129005);
        path.lineTo(26.726, 56.129005);
        path.curveTo(25.186, 56.129005, 23.937, 54.881004, 23.937, 53.339005);
        path.lineTo(23.937, 32.906);
        path.curveTo(23.937, 31.364998, 25.186, 30.113998, 26.726, 30.113998);
        path.lineTo(47.16, 30.113998);
        // Ring spanning 21.937..51.95 on its outer edge and 23.937..49.95 on its inner edge, 2
        // units across.
        path.moveTo(47.16, 28.114);
        path.lineTo(26.726, 28.114);
        path.curveTo(24.085, 28.114, 21.937, 30.264, 21.937, 32.906);
        path.lineTo(21.937, 53.338997);
        path.curveTo(21.937, 55.979996, 24.085001, 58.128998, 26.726, 58.128998);
        path.lineTo(47.16, 58.128998);
        path.curveTo(49.801, 58.128998, 51.95, 55.981, 51.95, 53.338997);
        path.lineTo(51.95, 32.906);
        path.curveTo(51.95, 30.264, 49.801, 28.114, 47.16, 28.114);
        path.lineTo(47.16, 28.114);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at75);
        g2d.setTransform(at74);
        g2d.setTransform(at72);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at76 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top bevel centred at x 36.943, which is the top-right bevel's centre 112.867 minus
        // 75.924, with the same y span and stops.
        LinearGradientPaint l4n3 = new LinearGradientPaint(new Point2D.Double(36.94340133666992, 33.865699768066406), new Point2D.Double(36.94340133666992, 30.418899536132812), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(46.141, 33.866);
        path.lineTo(48.805, 31.203001);
        path.curveTo(48.313, 30.719002, 47.64, 30.419, 46.896, 30.419);
        path.lineTo(26.996, 30.419);
        path.curveTo(26.249, 30.419, 25.574, 30.719, 25.083, 31.207);
        path.lineTo(27.742, 33.866);
        path.lineTo(46.141, 33.866);
        path.closePath();
        g2d.setPaint(l4n3);
        g2d.fill(path);
        g2d.setTransform(at76);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at77 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom bevel at y 55.825..52.377, light from about y 53.18 inward.
        LinearGradientPaint l32n3 = new LinearGradientPaint(new Point2D.Double(36.942901611328125, 55.82469940185547), new Point2D.Double(36.942901611328125, 52.37739944458008), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(27.744, 52.377);
        path.lineTo(25.081, 55.04);
        path.curveTo(25.573, 55.525, 26.245998, 55.825, 26.991, 55.825);
        path.lineTo(46.89, 55.825);
        path.curveTo(47.637, 55.825, 48.312, 55.523003, 48.804, 55.036);
        path.lineTo(46.145, 52.377);
        path.lineTo(27.744, 52.377);
        path.closePath();
        g2d.setPaint(l32n3);
        g2d.fill(path);
        g2d.setTransform(at77);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at78 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left bevel at x 24.240..27.687, light blue from about x 26.88 (24.240 + 0.7669 × 3.446).
        LinearGradientPaint l22n3 = new LinearGradientPaint(new Point2D.Double(24.24020004272461, 43.12110137939453), new Point2D.Double(27.686500549316406, 43.12110137939453), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(27.687, 33.923);
        path.lineTo(25.026001, 31.259);
        path.curveTo(24.542002, 31.751001, 24.241001, 32.425, 24.241001, 33.169003);
        path.lineTo(24.241001, 53.07);
        path.curveTo(24.241001, 53.815, 24.542002, 54.489998, 25.029001, 54.982);
        path.lineTo(27.687, 52.322);
        path.lineTo(27.687, 33.923);
        path.closePath();
        g2d.setPaint(l22n3);
        g2d.fill(path);
        g2d.setTransform(at78);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at79 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bevel at x 46.199..49.646, light up to about x 47.00, darker blue at the outer
        // edge.
        LinearGradientPaint l1n3 = new LinearGradientPaint(new Point2D.Double(46.19919967651367, 43.12110137939453), new Point2D.Double(49.64649963378906, 43.12110137939453), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(46.199, 52.32);
        path.lineTo(48.862, 54.983);
        path.curveTo(49.345, 54.491, 49.646, 53.818, 49.646, 53.074);
        path.lineTo(49.646, 33.174004);
        path.curveTo(49.646, 32.428005, 49.344, 31.752003, 48.858, 31.260004);
        path.lineTo(46.199, 33.920006);
        path.lineTo(46.199, 52.32);
        path.closePath();
        g2d.setPaint(l1n3);
        g2d.fill(path);
        g2d.setTransform(at79);
        // at71 then at61 close the top-left square and the green set's upper pair; the lower pair
        // opens at at80.
        g2d.setTransform(at71);
        g2d.setTransform(at61);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at80 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at81 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at82 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at83 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Green set's bottom-right square at x 98.86..126.874 and y 98.985..126.999: full
        // 28.01-unit size and light blue, unlike the smaller, darker bottom-right square of the
        // grey set.
        color = new Color(39, 170, 225, 255);
        path = new GeneralPath();
        path.moveTo(102.65, 126.999);
        path.curveTo(100.560005, 126.999, 98.86, 125.299, 98.86, 123.21);
        path.lineTo(98.86, 102.776);
        path.curveTo(98.86, 100.685, 100.56, 98.985, 102.65, 98.985);
        path.lineTo(123.084, 98.985);
        path.curveTo(125.173996, 98.985, 126.874, 100.685, 126.874, 102.776);
        path.lineTo(126.874, 123.21);
        path.curveTo(126.874, 125.298996, 125.174, 126.999, 123.084, 126.999);
        path.lineTo(102.65, 126.999);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at83);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at84 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at85 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(123.084, 99.985);
        path.curveTo(124.626, 99.985, 125.874, 101.235, 125.874, 102.776);
        path.lineTo(125.874, 123.21);
        path.curveTo(125.874, 124.751, 124.626, 125.999, 123.084, 125.999);
        path.lineTo(102.65, 125.999);
        path.curveTo(101.108, 125.999, 99.86, 124.751, 99.86, 123.21);
        path.lineTo(99.86, 102.776);
        path.curveTo(99.86, 101.235, 101.108, 99.985, 102.65, 99.985);
        path.lineTo(123.084, 99.985);
        // The outer edge reaches 127.874 and 127.999, the largest coordinates in the picture, so
        // nothing extends past 128 on the right or bottom.
        path.moveTo(123.084, 97.985);
        path.lineTo(102.65, 97.985);
        path.curveTo(100.008, 97.985, 97.86, 100.134, 97.86, 102.776);
        path.lineTo(97.86, 123.21);
        path.curveTo(97.86, 125.851, 100.008, 127.999, 102.65, 127.999);
        path.lineTo(123.084, 127.999);
        path.curveTo(125.726, 127.999, 127.874, 125.851, 127.874, 123.21);
        path.lineTo(127.874, 102.776);
        path.curveTo(127.874, 100.135, 125.726, 97.985, 123.084, 97.985);
        path.lineTo(123.084, 97.985);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at85);
        g2d.setTransform(at84);
        g2d.setTransform(at82);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at86 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top bevel over y 103.737..100.290: light blue to about y 102.93, darker blue by about y
        // 100.35.
        LinearGradientPaint l4n4 = new LinearGradientPaint(new Point2D.Double(112.86720275878906, 103.73729705810547), new Point2D.Double(112.86720275878906, 100.29000091552734), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(122.064, 103.737);
        path.lineTo(124.728004, 101.073);
        path.curveTo(124.23601, 100.590996, 123.563, 100.29, 122.81901, 100.29);
        path.lineTo(102.91901, 100.29);
        path.curveTo(102.173004, 100.29, 101.49801, 100.591, 101.006004, 101.077);
        path.lineTo(103.664, 103.73701);
        path.lineTo(122.064, 103.73701);
        path.closePath();
        g2d.setPaint(l4n4);
        g2d.fill(path);
        g2d.setTransform(at86);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at87 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom bevel at y 125.694..122.247: dark at y 125.694, light from about y 123.05.
        LinearGradientPaint l32n4 = new LinearGradientPaint(new Point2D.Double(112.86720275878906, 125.69429779052734), new Point2D.Double(112.86720275878906, 122.24710083007812), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(103.668, 122.247);
        path.lineTo(101.006, 124.911);
        path.curveTo(101.49799, 125.395004, 102.171, 125.694, 102.916, 125.694);
        path.lineTo(122.815, 125.694);
        path.curveTo(123.561005, 125.694, 124.236, 125.393, 124.728004, 124.907);
        path.lineTo(122.068, 122.246994);
        path.lineTo(103.668, 122.246994);
        path.closePath();
        g2d.setPaint(l32n4);
        g2d.fill(path);
        g2d.setTransform(at87);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at88 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left bevel at x 100.165..103.610, light from about x 102.81, as in the top-right square
        // above it.
        LinearGradientPaint l22n4 = new LinearGradientPaint(new Point2D.Double(100.16500091552734, 112.99120330810547), new Point2D.Double(103.61039733886719, 112.99120330810547), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(103.61, 103.794);
        path.lineTo(100.948, 101.13);
        path.curveTo(100.465, 101.621994, 100.165, 102.296, 100.165, 103.04);
        path.lineTo(100.165, 122.94);
        path.curveTo(100.165, 123.686005, 100.465004, 124.362, 100.952, 124.852005);
        path.lineTo(103.61, 122.192);
        path.lineTo(103.61, 103.794);
        path.closePath();
        g2d.setPaint(l22n4);
        g2d.fill(path);
        g2d.setTransform(at88);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at89 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bevel at x 122.124..125.569: the same shading as the right bevel of the square
        // above, shifted down by about 69.87.
        LinearGradientPaint l1n4 = new LinearGradientPaint(new Point2D.Double(122.1240005493164, 112.99220275878906), new Point2D.Double(125.56929779052734, 112.99220275878906), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(122.124, 122.19);
        path.lineTo(124.786, 124.854004);
        path.curveTo(125.269005, 124.36201, 125.569, 123.688, 125.569, 122.944);
        path.lineTo(125.569, 103.044);
        path.curveTo(125.569, 102.298, 125.269, 101.622, 124.782, 101.13);
        path.lineTo(122.124, 103.79);
        path.lineTo(122.124, 122.19);
        path.closePath();
        g2d.setPaint(l1n4);
        g2d.fill(path);
        g2d.setTransform(at89);
        // Closes the bottom-right square's group; the last square, bottom-left, opens at at90.
        g2d.setTransform(at81);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at90 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at91 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at92 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Final group, drawn topmost: the bottom-left small square at x 22.937..50.95 and y
        // 98.985..126.999, centred near the green square's bottom-left corner (38.442, 114.517).
        color = new Color(39, 170, 225, 255);
        path = new GeneralPath();
        path.moveTo(26.726, 126.999);
        path.curveTo(24.637, 126.999, 22.937, 125.299, 22.937, 123.21);
        path.lineTo(22.937, 102.776);
        path.curveTo(22.937, 100.685, 24.637001, 98.985, 26.726, 98.985);
        path.lineTo(47.16, 98.985);
        path.curveTo(49.25, 98.985, 50.95, 100.685, 50.95, 102.776);
        path.lineTo(50.95, 123.21);
        path.curveTo(50.95, 125.298996, 49.25, 126.999, 47.16, 126.999);
        path.lineTo(26.726, 126.999);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at92);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at93 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at94 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        color = new Color(1, 1, 1, 255);
        path = new GeneralPath();
        path.moveTo(47.16, 99.985);
        path.curveTo(48.701, 99.985, 49.95, 101.235, 49.95, 102.776);
        path.lineTo(49.95, 123.21);
        path.curveTo(49.95, 124.751, 48.701, 125.999, 47.16, 125.999);
        path.lineTo(26.726, 125.999);
        path.curveTo(25.186, 125.999, 23.937, 124.751, 23.937, 123.21);
        path.lineTo(23.937, 102.776);
        path.curveTo(23.937, 101.235, 25.186, 99.985, 26.726, 99.985);
        path.lineTo(47.16, 99.985);
        // 2-unit ring from 21.937 to 51.95 across and 97.985 to 127.999 down.
        path.moveTo(47.16, 97.985);
        path.lineTo(26.726, 97.985);
        path.curveTo(24.085, 97.985, 21.937, 100.134, 21.937, 102.776);
        path.lineTo(21.937, 123.21);
        path.curveTo(21.937, 125.851, 24.085001, 127.999, 26.726, 127.999);
        path.lineTo(47.16, 127.999);
        path.curveTo(49.801, 127.999, 51.95, 125.851, 51.95, 123.21);
        path.lineTo(51.95, 102.776);
        path.curveTo(51.95, 100.135, 49.801, 97.985, 47.16, 97.985);
        path.lineTo(47.16, 97.985);
        path.closePath();
        g2d.setPaint(color);
        g2d.fill(path);
        g2d.setTransform(at94);
        g2d.setTransform(at93);
        g2d.setTransform(at91);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at95 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Top bevel centred at x 36.943 over y 103.737..100.290, with the same stops as the other
        // light-blue top bevels.
        LinearGradientPaint l4n5 = new LinearGradientPaint(new Point2D.Double(36.94340133666992, 103.73729705810547), new Point2D.Double(36.94340133666992, 100.29000091552734), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(46.141, 103.737);
        path.lineTo(48.805, 101.073);
        path.curveTo(48.313, 100.590996, 47.64, 100.29, 46.896, 100.29);
        path.lineTo(26.996, 100.29);
        path.curveTo(26.249, 100.29, 25.574, 100.591, 25.083, 101.077);
        path.lineTo(27.742, 103.73701);
        path.lineTo(46.141, 103.73701);
        path.closePath();
        g2d.setPaint(l4n5);
        g2d.fill(path);
        g2d.setTransform(at95);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at96 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Bottom bevel at y 125.694..122.249, dark at the outer edge.
        LinearGradientPaint l32n5 = new LinearGradientPaint(new Point2D.Double(36.942901611328125, 125.69429779052734), new Point2D.Double(36.942901611328125, 122.2490005493164), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(27.744, 122.249);
        path.lineTo(25.081, 124.911);
        path.curveTo(25.573, 125.395004, 26.245998, 125.694, 26.991, 125.694);
        path.lineTo(46.89, 125.694);
        path.curveTo(47.637, 125.694, 48.312, 125.393, 48.804, 124.907);
        path.lineTo(46.145, 122.249);
        path.lineTo(27.744, 122.249);
        path.closePath();
        g2d.setPaint(l32n5);
        g2d.fill(path);
        g2d.setTransform(at96);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at97 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left bevel at x 24.240..27.687, light blue from about x 26.88.
        LinearGradientPaint l22n5 = new LinearGradientPaint(new Point2D.Double(24.24020004272461, 112.99220275878906), new Point2D.Double(27.686500549316406, 112.99220275878906), new float[]{0.0184f, 0.7669f}, new Color[]{new Color(28, 117, 188, 255), new Color(39, 170, 225, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(27.687, 103.794);
        path.lineTo(25.026001, 101.13);
        path.curveTo(24.542002, 101.621994, 24.241001, 102.296, 24.241001, 103.04);
        path.lineTo(24.241001, 122.942);
        path.curveTo(24.241001, 123.686005, 24.542002, 124.362, 25.029001, 124.854004);
        path.lineTo(27.687, 122.192);
        path.lineTo(27.687, 103.794);
        path.closePath();
        g2d.setPaint(l22n5);
        g2d.fill(path);
        g2d.setTransform(at97);
        g2d.setComposite(AlphaComposite.getInstance(3, (float)1.0f * f4));
        AffineTransform at98 = g2d.getTransform();
        g2d.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right bevel at x 46.199..49.646, light blue up to about x 47.00.
        LinearGradientPaint l1n5 = new LinearGradientPaint(new Point2D.Double(46.19919967651367, 112.99220275878906), new Point2D.Double(49.64649963378906, 112.99220275878906), new float[]{0.2331f, 0.9816f}, new Color[]{new Color(39, 170, 225, 255), new Color(28, 117, 188, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        path = new GeneralPath();
        path.moveTo(46.199, 122.192);
        path.lineTo(48.862, 124.854004);
        path.curveTo(49.345, 124.36201, 49.646, 123.688, 49.646, 122.944);
        path.lineTo(49.646, 103.044);
        path.curveTo(49.646, 102.298, 49.344, 101.622, 48.858, 101.13);
        path.lineTo(46.199, 103.79);
        path.lineTo(46.199, 122.192);
        path.closePath();
        g2d.setPaint(l1n5);
        g2d.fill(path);
        g2d.setTransform(at98);
        // These restores close every open level in reverse order of saving and end with at, the
        // transform g2d had on entry. A non-identity transform added at any level therefore
        // affects only the shapes inside that level.
        g2d.setTransform(at90);
        g2d.setTransform(at80);
        g2d.setTransform(at60);
        g2d.setTransform(at51);
        g2d.setTransform(at2);
        g2d.setTransform(at1);
        g2d.setTransform(at);
    }

    /**
     * X of the picture's origin in its own coordinates; paintIcon translates by its negation,
     * which for 0 is no shift.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Y counterpart of getOrigX, also 0.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Design width of the path coordinates; paintIcon divides the target width by it, for example
     * 64 / 128 = 0.5.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Design height; together with the width it forms the 128 × 128 box the paths are laid out in,
     * apart from outline edges that reach about one unit past the top and left.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * New icons start at the design size, so an icon that was never resized paints at scale 1.0
     * and reports 128 by 128.
     */
    public le_order_ungroup() {
        this.width = le_order_ungroup.getOrigWidth();
        this.height = le_order_ungroup.getOrigHeight();
    }

    /**
     * Reports the height last set by the constructor or setDimension. The drawn height can be
     * smaller when the target's aspect ratio is not square.
     */
    @Override
    public int getIconHeight() {
        return this.height;
    }

    /**
     * Reports the width last set, which is the space callers reserve for the icon.
     */
    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Takes both sizes from newDimension without checks. A null argument throws
     * NullPointerException. Zero makes paintIcon scale to 0, so nothing visible is drawn, and a
     * negative value gives a negative scale that flips the drawing. Nothing is repainted here; the
     * new size takes effect on the next paintIcon.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    /**
     * Paints the picture with its top-left corner at (x, y), scaled uniformly so the 128-unit
     * picture fits inside width × height.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy of the graphics, so the hint, translation, scale and paint's composite
        // changes stay off the caller's Graphics; the copy is released at the end.
        Graphics2D g2d = (Graphics2D)g.create();
        // Antialiasing smooths the curved corners and the thin rings; at a 32-pixel icon the
        // 2-unit rings are only 0.5 pixels wide.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The origin moves to (x, y) before scaling, so x and y are in device pixels and are not
        // multiplied by the scale.
        g2d.translate(x, y);
        // Horizontal scale: target width over the 128-unit design width, for example 48 / 128 =
        // 0.375.
        double coef1 = (double)this.width / (double)le_order_ungroup.getOrigWidth();
        double coef2 = (double)this.height / (double)le_order_ungroup.getOrigHeight();
        // The smaller ratio keeps the picture square and inside both limits. For 32 × 48, coef1 =
        // 0.25 and coef2 = 0.375, so coef = 0.25 and a 32 × 32 picture is drawn at the top of the
        // area with 16 pixels empty below.
        double coef = Math.min(coef1, coef2);
        // One scale for both axes: a path coordinate such as 128 lands 128 × coef pixels from (x,
        // y).
        g2d.scale(coef, coef);
        // Shifts by minus the design origin, (0, 0), so the picture's coordinate 0 lands exactly
        // on (x, y).
        g2d.translate(-le_order_ungroup.getOrigX(), -le_order_ungroup.getOrigY());
        // Draws with the transform set up above; paint restores that transform itself before
        // returning.
        le_order_ungroup.paint(g2d);
        // Releases the copy made by create, leaving g as it was passed in.
        g2d.dispose();
    }
}
