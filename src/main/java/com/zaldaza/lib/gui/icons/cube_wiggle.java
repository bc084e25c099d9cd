/*
 * Draws a fixed vector picture into a 128 by 128 design box and exposes it as a Flamingo
 * ResizableIcon that can be scaled to any requested size. The static paint method does all the
 * drawing in three groups. Each group is a solid band, then an outline whose inner subpaths cut
 * three openings, then three gradient fills laid over those openings. The second and third groups
 * rotate their gradients by about 35 and 72 degrees. An instance holds only a target width and
 * height: setDimension sets them, and paintIcon turns them into one uniform scale before calling
 * paint on a private copy of the caller's Graphics.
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
 * The drawing code is static and shared by all instances, so the only per-instance state is the
 * two size fields below.
 */
public class cube_wiggle implements ResizableIcon {
    /**
     * Both fields start at the 128-unit design size, read from the static getters when an instance
     * is built, and keep it until setDimension replaces them.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Expects a context already scaled so that one unit is one design unit; nothing in here scales
     * to the icon size. The caller's transform is put back by the last statement, whatever the
     * nested groups do in between.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;

        // Starts at full opacity and is replaced only by the alpha of a SRC_OVER AlphaComposite.
        // Every layer below multiplies by it. With a caller alpha of 0.5, each layer draws at 0.5.
        // Because each layer is composited on its own, two overlapping opaque layers reach 1 - 0.5
        // × 0.5 = 0.75 coverage.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Any other composite class, or an AlphaComposite with a different rule, leaves origAlpha
        // at 1.0.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Saved so the final statement can restore the caller's transform after all the nested
        // groups.
        AffineTransform origTransform = g.getTransform();
        // _0_node0
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform trans1 = g.getTransform();
 // Every group follows one pattern. It resets the composite to the inherited alpha, saves the
 // current transform, concatenates its own matrix, draws, then restores the saved transform. All
 // these matrices are identities (the -0.0 offsets are still zero), so they move nothing. The save
 // and restore calls must stay paired in nesting order, or a later group would draw under a stale
 // transform.
 g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));

            // _1_panel
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
            // First of three top-level groups; it ends when trans2 is restored after its last
            // gradient.
            AffineTransform trans2 = g.getTransform();
    g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                // _2_container
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                AffineTransform trans3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    // _3_path
         	Color color1 = new Color(230, 231, 232, 255);
        	// Light-grey filled band that runs down from about (50, 0) to a junction near (50.5,
        	// 47). From there it branches to the lower left near (14, 72) and the lower right near
        	// (86, 72), with the curve segments rounding each end. It is filled first, so this
        	// group's outline and gradients paint over it where they overlap.
        	shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(86.662, 68.895);
            ((GeneralPath) shape).lineTo(52.647, 44.858);
            ((GeneralPath) shape).lineTo(52.387, 2.1830025);
            ((GeneralPath) shape).curveTo(52.379, 0.974, 51.398, 0.0, 50.191, 0.0);
            ((GeneralPath) shape).curveTo(50.186, 0.0, 50.181004, 0.0, 50.176003, 0.0);
            ((GeneralPath) shape).curveTo(48.964, 0.007, 47.986004, 0.997, 47.993004, 2.209);
            ((GeneralPath) shape).lineTo(48.253002, 44.867);
            ((GeneralPath) shape).lineTo(14.31, 68.863);
            ((GeneralPath) shape).curveTo(13.319, 69.563995, 13.083, 70.935, 13.783, 71.923996);
            ((GeneralPath) shape).curveTo(14.211, 72.529, 14.889, 72.854, 15.578, 72.854);
            ((GeneralPath) shape).curveTo(16.017, 72.854, 16.460001, 72.723, 16.845, 72.45);
            ((GeneralPath) shape).lineTo(50.458, 48.69);
            ((GeneralPath) shape).lineTo(84.127, 72.481995);
            ((GeneralPath) shape).curveTo(84.512, 72.753, 84.955, 72.883995, 85.393, 72.883995);
            ((GeneralPath) shape).curveTo(86.082, 72.883995, 86.762, 72.562, 87.189995, 71.953995);
            ((GeneralPath) shape).curveTo(87.887, 70.965, 87.654, 69.594, 86.662, 68.895);
            ((GeneralPath) shape).closePath();
            g.setPaint(color1);
            g.fill(shape);
                    // Restoring the saved copy undoes this container's matrix before the next
                    // sibling container starts.
                    g.setTransform(trans3);

                // _4_container
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                AffineTransform trans4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    // _5_path
         	Color color2 = new Color(147, 149, 152, 255);
        	// Mid-grey outline built from four subpaths: an outer boundary spanning roughly 0 to
        	// 100 on both axes, then three inner polygons. The shoelace sums are about -12,260 for
        	// the outer path and +4,670, +2,090 and +2,110 for the inner ones. So each inner
        	// polygon runs opposite to the outer one. Under GeneralPath's default non-zero winding
        	// rule that makes them holes, and only a frame is filled. Reversing any inner subpath
        	// would fill that face solid.
        	shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(100.35, 31.309);
            ((GeneralPath) shape).curveTo(100.35, 30.542, 99.95, 29.83, 99.293, 29.432);
            ((GeneralPath) shape).lineTo(51.331, 0.319);
            ((GeneralPath) shape).curveTo(50.629, -0.106000006, 49.751, -0.106000006, 49.051003, 0.319);
            ((GeneralPath) shape).lineTo(1.245, 29.336);
            ((GeneralPath) shape).curveTo(1.099, 29.407, 0.952, 29.475, 0.822, 29.58);
            ((GeneralPath) shape).curveTo(0.102, 30.157999, -0.17999995, 31.125, 0.11700004, 31.999);
            ((GeneralPath) shape).lineTo(13.497, 71.363);
            ((GeneralPath) shape).curveTo(13.634, 71.765, 13.885, 72.118996, 14.217999, 72.381);
            ((GeneralPath) shape).lineTo(48.931, 99.707);
            ((GeneralPath) shape).curveTo(49.1, 99.873, 49.287, 100.019, 49.507, 100.125);
            ((GeneralPath) shape).curveTo(49.81, 100.271, 50.136, 100.342, 50.459, 100.342);
            ((GeneralPath) shape).curveTo(50.943, 100.342, 51.423, 100.182, 51.817, 99.873);
            ((GeneralPath) shape).lineTo(86.755005, 72.416);
            ((GeneralPath) shape).curveTo(87.09701, 72.146, 87.351006, 71.779, 87.48501, 71.365);
            ((GeneralPath) shape).lineTo(100.16101, 32.162);
            ((GeneralPath) shape).curveTo(100.273, 31.894, 100.35, 31.609, 100.35, 31.309);
            ((GeneralPath) shape).closePath();
            ((GeneralPath) shape).moveTo(50.19, 4.766);
            ((GeneralPath) shape).lineTo(93.918, 31.307999);
            ((GeneralPath) shape).lineTo(65.205, 48.738);
            ((GeneralPath) shape).lineTo(50.196003, 57.849);
            ((GeneralPath) shape).lineTo(6.459, 31.31);
            ((GeneralPath) shape).lineTo(50.19, 4.766);
            ((GeneralPath) shape).closePath();
            ((GeneralPath) shape).moveTo(17.447, 69.332);
            ((GeneralPath) shape).lineTo(6.219, 36.303);
            ((GeneralPath) shape).lineTo(47.982002, 61.653);
            ((GeneralPath) shape).lineTo(48.226, 93.562);
            ((GeneralPath) shape).lineTo(17.447, 69.332);
            ((GeneralPath) shape).closePath();
            ((GeneralPath) shape).moveTo(83.51, 69.377);
            ((GeneralPath) shape).lineTo(52.621, 93.652);
            ((GeneralPath) shape).lineTo(52.378998, 61.665);
            ((GeneralPath) shape).lineTo(64.075, 54.564003);
            ((GeneralPath) shape).lineTo(94.213, 36.271004);
            ((GeneralPath) shape).lineTo(83.51, 69.377);
            ((GeneralPath) shape).closePath();
            g.setPaint(color2);
            g.fill(shape);
                g.setTransform(trans4);

                // _6_panel
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                // Each gradient face sits in its own panel with the same save, identity and
                // restore steps as the containers.
                AffineTransform trans5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    // _7_gradient
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(83.4, 69.533);
            ((GeneralPath) shape).lineTo(52.512, 93.809);
            ((GeneralPath) shape).lineTo(52.27, 61.822);
            ((GeneralPath) shape).lineTo(63.965, 54.719);
            ((GeneralPath) shape).lineTo(94.105, 36.426);
            ((GeneralPath) shape).closePath();
            // Fills a copy of the right-hand opening, shifted about 0.11 left and 0.16 down. The
            // ramp goes from fully transparent at (53.1, 59.0) to dark grey at (84.3, 68.5), and
            // is opaque mid-grey at fraction 0.6258, about 62.6% along. LinearGradientPaint needs
            // fractions strictly increasing within 0 to 1 and one colour per fraction, or it
            // throws IllegalArgumentException. NO_CYCLE holds each end's colour beyond that end.
            g.setPaint(new LinearGradientPaint(
            		new Point2D.Double(53.14649963378906, 58.95309829711914),
            		new Point2D.Double(84.30580139160156, 68.47949981689453),
            		new float[] { 0.0f,0.6258f,1.0f	 },
            		new Color[] {
            				new Color(188, 190, 192, 0),
            				new Color(167, 169, 172, 255),
            				new Color(65, 64, 66, 255)
            		},
            		MultipleGradientPaint.CycleMethod.NO_CYCLE,
            		MultipleGradientPaint.ColorSpaceType.SRGB,
            		new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
            g.fill(shape);
                g.setTransform(trans5);

                // _8_panel
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                AffineTransform trans6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    // _9_gradient
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(17.482, 69.518);
            ((GeneralPath) shape).lineTo(6.254, 36.488);
            ((GeneralPath) shape).lineTo(48.017, 61.838);
            ((GeneralPath) shape).lineTo(48.26, 93.748);
            ((GeneralPath) shape).closePath();
            // Copy of the left-hand opening, shifted about 0.035 right and 0.19 down. Its two-stop
            // ramp runs the other way from the right face: opaque grey near the lower-left corner
            // (16.7, 68.6), fading to transparent near (47.0, 58.7).
            g.setPaint(new LinearGradientPaint(
            		new Point2D.Double(16.674299240112305, 68.55760192871094),
            		new Point2D.Double(46.99850082397461, 58.7047004699707),
            		new float[] { 0.0f,1.0f	 },
            		new Color[] {
            				new Color(167, 169, 172, 255),
            				new Color(220, 221, 222, 0)
            		},
            		MultipleGradientPaint.CycleMethod.NO_CYCLE,
            		MultipleGradientPaint.ColorSpaceType.SRGB,
            		new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
            g.fill(shape);
                g.setTransform(trans6);

                // _10_panel
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                AffineTransform trans7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    // _11_gradient
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(50.19, 4.624);
            ((GeneralPath) shape).lineTo(93.918, 31.165);
            ((GeneralPath) shape).lineTo(65.205, 48.597);
            ((GeneralPath) shape).lineTo(50.196, 57.708);
            ((GeneralPath) shape).lineTo(6.459, 31.167);
            ((GeneralPath) shape).closePath();
            // Copy of the top opening, about 0.14 higher than the outline's hole. The ramp is
            // horizontal, and its end x values 6.459 and 93.918 are exactly the face's left and
            // right corners, so the fractions map onto the 87.459-unit face width. The transparent
            // stop at 0.5215 falls at x ≈ 6.459 + 0.5215 × 87.459 ≈ 52.07, near the face's centre
            // at x ≈ 50.2. The face therefore shows grey at both sides and clears toward the
            // middle.
            g.setPaint(new LinearGradientPaint(
            		new Point2D.Double(6.459000110626221, 31.16550064086914),
            		new Point2D.Double(93.91799926757812, 31.16550064086914),
            		new float[] { 0.0f,0.5215f,1.0f	 },
            		new Color[] {
            				new Color(128, 130, 133, 255),
            				new Color(228, 229, 230, 0),
            				new Color(147, 149, 152, 255)
            		},
            		MultipleGradientPaint.CycleMethod.NO_CYCLE,
            		MultipleGradientPaint.ColorSpaceType.SRGB,
            		new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
            g.fill(shape);
                g.setTransform(trans7);
            // Closes the first group; restoring trans2 also drops any transform its inner panels
            // might have left.
            g.setTransform(trans2);

                // _12_container
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                // Second group, built the same way as the first: a solid band, an outline with
                // three holes, then three gradient faces. Its coordinates reach out to x ≈ 128.
                // Its outline encloses about the same shoelace areas as the first one (about
                // 12,250 outer, and 4,640, 2,070 and 2,110 inner).
                AffineTransform trans8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    // _13_container
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _14_path
         	Color color9 = new Color(167, 169, 172, 255);
        	// Grey band, filled before this group's outline. Arms run from a junction near (78,
        	// 55) up to the top right near (104, 18), left to about (34, 55) and down to about
        	// (92, 97).
        	shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(94.529, 94.925);
            ((GeneralPath) shape).lineTo(80.614, 55.668);
            ((GeneralPath) shape).lineTo(105.020996, 20.661);
            ((GeneralPath) shape).curveTo(105.712, 19.67, 105.473, 18.307999, 104.487, 17.611);
            ((GeneralPath) shape).curveTo(104.482, 17.609, 104.479, 17.606, 104.475, 17.603);
            ((GeneralPath) shape).curveTo(103.480995, 16.91, 102.111, 17.153, 101.417, 18.148);
            ((GeneralPath) shape).lineTo(77.02, 53.142);
            ((GeneralPath) shape).lineTo(35.450996, 53.158997);
            ((GeneralPath) shape).curveTo(34.237995, 53.158997, 33.253998, 54.142998, 33.254997, 55.354996);
            ((GeneralPath) shape).curveTo(33.254997, 56.096996, 33.622997, 56.750996, 34.185997, 57.147995);
            ((GeneralPath) shape).curveTo(34.544, 57.401997, 34.982, 57.549995, 35.454, 57.549995);
            ((GeneralPath) shape).lineTo(76.616, 57.534996);
            ((GeneralPath) shape).lineTo(90.39, 96.395);
            ((GeneralPath) shape).curveTo(90.546, 96.838, 90.833, 97.201, 91.191, 97.452995);
            ((GeneralPath) shape).curveTo(91.754005, 97.851, 92.497, 97.979996, 93.196, 97.730995);
            ((GeneralPath) shape).curveTo(94.336, 97.323, 94.936, 96.068, 94.529, 94.925);
            ((GeneralPath) shape).closePath();
            g.setPaint(color9);
            g.fill(shape);
                        g.setTransform(trans9);

                    // _15_container
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _16_path
         	Color color10 = new Color(88, 89, 91, 255);
        	// Dark-grey outline. As with the first, each of its three inner subpaths has the
        	// opposite shoelace sign from the outer boundary, so the non-zero rule cuts them out
        	// as holes.
        	shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(127.393, 72.123);
            ((GeneralPath) shape).curveTo(127.836, 71.496, 127.921, 70.685, 127.615, 69.98);
            ((GeneralPath) shape).lineTo(105.235, 18.53);
            ((GeneralPath) shape).curveTo(104.906, 17.777, 104.189, 17.271, 103.372, 17.214);
            ((GeneralPath) shape).lineTo(47.583, 13.335001);
            ((GeneralPath) shape).curveTo(47.423, 13.309001, 47.264, 13.279001, 47.097, 13.290001);
            ((GeneralPath) shape).curveTo(46.176, 13.346001, 45.388, 13.974001, 45.126, 14.860001);
            ((GeneralPath) shape).lineTo(33.345, 54.731);
            ((GeneralPath) shape).curveTo(33.224003, 55.139, 33.226, 55.571, 33.346, 55.978);
            ((GeneralPath) shape).lineTo(45.935, 98.324005);
            ((GeneralPath) shape).curveTo(45.977, 98.55601, 46.046, 98.785, 46.164, 98.997);
            ((GeneralPath) shape).curveTo(46.326, 99.292, 46.552002, 99.538, 46.815002, 99.726);
            ((GeneralPath) shape).curveTo(47.211002, 100.004, 47.695004, 100.151, 48.196003, 100.125);
            ((GeneralPath) shape).lineTo(92.57201, 97.854004);
            ((GeneralPath) shape).curveTo(93.009, 97.832, 93.426, 97.678, 93.77601, 97.41701);
            ((GeneralPath) shape).lineTo(126.74601, 72.70901);
            ((GeneralPath) shape).curveTo(126.993, 72.556, 127.221, 72.368, 127.393, 72.123);
            ((GeneralPath) shape).closePath();
            ((GeneralPath) shape).moveTo(101.737, 21.504);
            ((GeneralPath) shape).lineTo(122.14, 68.411);
            ((GeneralPath) shape).lineTo(88.632, 66.082);
            ((GeneralPath) shape).lineTo(71.114006, 64.866);
            ((GeneralPath) shape).lineTo(50.704, 17.955);
            ((GeneralPath) shape).lineTo(101.737, 21.504);
            ((GeneralPath) shape).closePath();
            ((GeneralPath) shape).moveTo(37.742, 55.351);
            ((GeneralPath) shape).lineTo(47.627, 21.895);
            ((GeneralPath) shape).lineTo(67.114, 66.695);
            ((GeneralPath) shape).lineTo(48.903, 92.898);
            ((GeneralPath) shape).lineTo(37.742, 55.351);
            ((GeneralPath) shape).closePath();
            ((GeneralPath) shape).moveTo(91.677, 93.501);
            ((GeneralPath) shape).lineTo(52.441, 95.509);
            ((GeneralPath) shape).lineTo(70.698, 69.241005);
            ((GeneralPath) shape).lineTo(84.347, 70.189);
            ((GeneralPath) shape).lineTo(119.518005, 72.635);
            ((GeneralPath) shape).lineTo(91.677, 93.501);
            ((GeneralPath) shape).closePath();
            g.setPaint(color10);
            g.fill(shape);
                        g.setTransform(trans10);

                    // _17_panel
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _18_gradient
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(91.497, 93.564);
            ((GeneralPath) shape).lineTo(52.262, 95.572);
            ((GeneralPath) shape).lineTo(70.519, 69.308);
            ((GeneralPath) shape).lineTo(84.168, 70.253);
            ((GeneralPath) shape).lineTo(119.341, 72.699);
            ((GeneralPath) shape).closePath();
            // Gradient points here are given in a rotated frame. The paint's own matrix (0.8168,
            // 0.5769, -0.5769, 0.8168) is a rotation of about 35.2 degrees, since 0.8168² +
            // 0.5769² ≈ 1, followed by a shift of (47.54, -28.25). Traced through it, the start
            // point (75.93, 63.55) maps to 0.8168×75.93 - 0.5769×63.55 + 47.54 ≈ 72.9 on x and
            // 0.5769×75.93 + 0.8168×63.55 - 28.25 ≈ 67.5 on y. That lies beside this face's
            // corners near (70.5, 69.3) and (84.2, 70.3). Editing the points without applying this
            // matrix would aim the ramp off the face.
            g.setPaint(new LinearGradientPaint(
            		new Point2D.Double(75.93070220947266, 63.5546989440918),
            		new Point2D.Double(107.08809661865234, 73.08049774169922),
            		new float[] { 0.0f,1.0f	 },
            		new Color[] {
            				new Color(190, 192, 194, 0),
            				new Color(167, 169, 172, 255)
            		},
            		MultipleGradientPaint.CycleMethod.NO_CYCLE,
            		MultipleGradientPaint.ColorSpaceType.SRGB,
            		new AffineTransform(0.8168f, 0.5769f, -0.5769f, 0.8168f, 47.5366f, -28.248f)));
            g.fill(shape);
                        g.setTransform(trans11);

                    // _19_panel
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _20_gradient
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(37.664, 55.522);
            ((GeneralPath) shape).lineTo(47.549, 22.066);
            ((GeneralPath) shape).lineTo(67.035, 66.866);
            ((GeneralPath) shape).lineTo(48.824, 93.069);
            ((GeneralPath) shape).closePath();
            // Uses the same rotated gradient frame as the face above. The two-stop ramp goes from
            // opaque grey to transparent, as on the first group's left face.
            g.setPaint(new LinearGradientPaint(
            		new Point2D.Double(39.45750045776367, 73.1572036743164),
            		new Point2D.Double(69.78269958496094, 63.30400085449219),
            		new float[] { 0.0f,1.0f	 },
            		new Color[] {
            				new Color(167, 169, 172, 255),
            				new Color(188, 190, 192, 0)
            		},
            		MultipleGradientPaint.CycleMethod.NO_CYCLE,
            		MultipleGradientPaint.ColorSpaceType.SRGB,
            		new AffineTransform(0.8168f, 0.5769f, -0.5769f, 0.8168f, 47.5366f, -28.248f)));
            g.fill(shape);
                        g.setTransform(trans12);

                    // _21_panel
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _22_gradient
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(101.82, 21.388);
            ((GeneralPath) shape).lineTo(122.224, 68.295);
            ((GeneralPath) shape).lineTo(88.714, 65.967);
            ((GeneralPath) shape).lineTo(71.198, 64.75);
            ((GeneralPath) shape).lineTo(50.786, 17.838);
            ((GeneralPath) shape).closePath();
            // Ten fractions paired with ten colours. The ramp fades from opaque dark grey to fully
            // transparent at 0.5215, then rises back to opaque. Its span in the rotated frame is
            // 116.7031 - 29.2432 ≈ 87.46, the same length as the first group's top ramp, and it
            // keeps that ramp's transparent stop at 0.5215.
            g.setPaint(new LinearGradientPaint(
            		new Point2D.Double(29.243200302124023, 35.7671012878418),
            		new Point2D.Double(116.7031021118164, 35.7671012878418),
            		new float[] { 0.0f,0.0742f,0.1916f,0.3373f,0.5045f,0.5215f,0.6684f,0.8153f,0.9307f,1.0f	 },
            		new Color[] {
            				new Color(65, 64, 66, 255),
            				new Color(73, 73, 75, 219),
            				new Color(93, 94, 96, 161),
            				new Color(122, 124, 126, 90),
            				new Color(161, 163, 165, 8),
            				new Color(165, 167, 170, 0),
            				new Color(128, 130, 133, 78),
            				new Color(96, 97, 100, 157),
            				new Color(74, 74, 76, 218),
            				new Color(65, 64, 66, 255)
            		},
            		MultipleGradientPaint.CycleMethod.NO_CYCLE,
            		MultipleGradientPaint.ColorSpaceType.SRGB,
            		new AffineTransform(0.8168f, 0.5769f, -0.5769f, 0.8168f, 47.5366f, -28.248f)));
            g.fill(shape);
                    g.setTransform(trans13);
                // Ends the second group by returning to the transform saved before it began.
                g.setTransform(trans8);

                // _23_container
                g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                // Third group, with the same build as the other two; its gradients use a larger
                // rotation.
                AffineTransform trans14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                    // _24_container
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _25_path
         	Color color21 = new Color(128, 130, 133, 255);
        	// Grey band for this group. Its arms run from a junction near (83, 84) to the right
        	// edge near (127.9, 70), up-left to about (48, 58) and down to about (71, 127).
        	shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(73.603, 125.872);
            ((GeneralPath) shape).lineTo(85.979, 86.102005);
            ((GeneralPath) shape).lineTo(126.494995, 72.69501);
            ((GeneralPath) shape).curveTo(127.641, 72.31501, 128.26599, 71.08101, 127.893, 69.93201);
            ((GeneralPath) shape).curveTo(127.891, 69.92701, 127.89, 69.923004, 127.888, 69.91801);
            ((GeneralPath) shape).curveTo(127.506, 68.768005, 126.265, 68.142006, 125.113, 68.52301);
            ((GeneralPath) shape).lineTo(84.614, 81.92301);
            ((GeneralPath) shape).lineTo(51.32, 57.037);
            ((GeneralPath) shape).curveTo(50.348, 56.309, 48.972, 56.508, 48.247, 57.479);
            ((GeneralPath) shape).curveTo(47.802002, 58.074, 47.704002, 58.818, 47.916, 59.474);
            ((GeneralPath) shape).curveTo(48.051, 59.891, 48.312, 60.272, 48.69, 60.554);
            ((GeneralPath) shape).lineTo(81.657, 85.202);
            ((GeneralPath) shape).lineTo(69.406, 124.567);
            ((GeneralPath) shape).curveTo(69.266, 125.016, 69.28, 125.479004, 69.415, 125.894005);
            ((GeneralPath) shape).curveTo(69.628, 126.551, 70.144, 127.09801, 70.853004, 127.31801);
            ((GeneralPath) shape).curveTo(72.011, 127.676, 73.242, 127.03, 73.603, 125.872);
            ((GeneralPath) shape).closePath();
            g.setPaint(color21);
            g.fill(shape);
                        g.setTransform(trans15);

                    // _26_container
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _27_path
         	Color color22 = new Color(0, 0, 0, 255);
        	// Black outline that reaches close to the far edges of the 128-unit box, about 128 on
        	// x and 127.4 on y. Each inner subpath again has the opposite shoelace sign from the
        	// outer boundary, so all three are holes.
        	shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(113.576, 127.303);
            ((GeneralPath) shape).curveTo(114.306, 127.066, 114.85999, 126.466, 115.035995, 125.719);
            ((GeneralPath) shape).lineTo(127.939995, 71.115005);
            ((GeneralPath) shape).curveTo(128.12799, 70.316, 127.856995, 69.481, 127.23699, 68.94601);
            ((GeneralPath) shape).lineTo(84.893, 32.419);
            ((GeneralPath) shape).curveTo(84.781, 32.302, 84.67, 32.183, 84.531, 32.091);
            ((GeneralPath) shape).curveTo(83.759995, 31.585, 82.753, 31.615, 82.012, 32.167);
            ((GeneralPath) shape).lineTo(48.692, 57.035);
            ((GeneralPath) shape).curveTo(48.351, 57.288, 48.094, 57.636, 47.947002, 58.034);
            ((GeneralPath) shape).lineTo(32.657, 99.482);
            ((GeneralPath) shape).curveTo(32.552002, 99.693, 32.47, 99.917, 32.437, 100.157005);
            ((GeneralPath) shape).curveTo(32.391, 100.491005, 32.425, 100.824005, 32.523, 101.131004);
            ((GeneralPath) shape).curveTo(32.673, 101.591, 32.973, 101.998, 33.39, 102.27801);
            ((GeneralPath) shape).lineTo(70.283005, 127.045006);
            ((GeneralPath) shape).curveTo(70.644005, 127.287, 71.07101, 127.41701, 71.508, 127.41601);
            ((GeneralPath) shape).lineTo(112.707, 127.38501);
            ((GeneralPath) shape).curveTo(112.997, 127.409, 113.292, 127.396, 113.576, 127.303);
            ((GeneralPath) shape).closePath();
            ((GeneralPath) shape).moveTo(123.359, 71.401);
            ((GeneralPath) shape).lineTo(111.594, 121.184006);
            ((GeneralPath) shape).lineTo(86.16, 99.245);
            ((GeneralPath) shape).lineTo(72.865, 87.777);
            ((GeneralPath) shape).lineTo(84.623, 37.987);
            ((GeneralPath) shape).lineTo(123.359, 71.401);
            ((GeneralPath) shape).closePath();
            ((GeneralPath) shape).moveTo(51.841, 60.166);
            ((GeneralPath) shape).lineTo(79.798996, 39.300003);
            ((GeneralPath) shape).lineTo(68.563, 86.844);
            ((GeneralPath) shape).lineTo(38.283005, 96.916);
            ((GeneralPath) shape).lineTo(51.841, 60.166);
            ((GeneralPath) shape).closePath();
            ((GeneralPath) shape).moveTo(72.172, 123.021);
            ((GeneralPath) shape).lineTo(39.552998, 101.125);
            ((GeneralPath) shape).lineTo(69.908, 91.03);
            ((GeneralPath) shape).lineTo(80.267, 99.968);
            ((GeneralPath) shape).lineTo(106.963, 122.995);
            ((GeneralPath) shape).lineTo(72.172, 123.021);
            ((GeneralPath) shape).closePath();
            g.setPaint(color22);
            g.fill(shape);
                        g.setTransform(trans16);

                    // _28_panel
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _29_gradient
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(71.99, 122.967);
            ((GeneralPath) shape).lineTo(39.371, 101.069);
            ((GeneralPath) shape).lineTo(69.725, 90.975);
            ((GeneralPath) shape).lineTo(80.088, 99.91);
            ((GeneralPath) shape).lineTo(106.783, 122.94);
            ((GeneralPath) shape).closePath();
            // This group's gradient frame (0.3084, 0.9513, -0.9513, 0.3084) is a rotation of about
            // 72 degrees plus a shift of (115.29, -22.32). The start point (94.60, 75.42) maps to
            // 0.3084×94.60 - 0.9513×75.42 + 115.29 ≈ 72.7 on x and 0.9513×94.60 + 0.3084×75.42 -
            // 22.32 ≈ 90.9 on y. That is next to this face's corner at (69.7, 91.0).
            g.setPaint(new LinearGradientPaint(
            		new Point2D.Double(94.60160064697266, 75.41799926757812),
            		new Point2D.Double(125.76180267333984, 84.9446029663086),
            		new float[] { 0.0f,0.3497f,1.0f	 },
            		new Color[] {
            				new Color(188, 190, 192, 0),
            				new Color(167, 169, 172, 255),
            				new Color(65, 64, 66, 255)
            		},
            		MultipleGradientPaint.CycleMethod.NO_CYCLE,
            		MultipleGradientPaint.ColorSpaceType.SRGB,
            		new AffineTransform(0.3084f, 0.9513f, -0.9513f, 0.3084f, 115.292f, -22.3223f)));
            g.fill(shape);
                        g.setTransform(trans17);

                    // _30_panel
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _31_gradient
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(51.676, 60.255);
            ((GeneralPath) shape).lineTo(79.633, 39.39);
            ((GeneralPath) shape).lineTo(68.396, 86.935);
            ((GeneralPath) shape).lineTo(38.118, 97.005);
            ((GeneralPath) shape).closePath();
            // Five stops: opaque dark grey to opaque grey by 0.6748. After that the alpha drops
            // through 184 and 69 to 0, so this face fades out toward its second gradient point.
            g.setPaint(new LinearGradientPaint(
            		new Point2D.Double(52.6703987121582, 84.13480377197266),
            		new Point2D.Double(89.46939849853516, 78.28079986572266),
            		new float[] { 0.0f,0.6748f,0.765f,0.9116f,1.0f	 },
            		new Color[] {
            				new Color(65, 64, 66, 255),
            				new Color(167, 169, 172, 255),
            				new Color(160, 162, 165, 184),
            				new Color(141, 143, 146, 69),
            				new Color(128, 130, 133, 0)
            		},
            		MultipleGradientPaint.CycleMethod.NO_CYCLE,
            		MultipleGradientPaint.ColorSpaceType.SRGB,
            		new AffineTransform(0.3084f, 0.9513f, -0.9513f, 0.3084f, 115.292f, -22.3223f)));
            g.fill(shape);
                        g.setTransform(trans18);

                    // _32_panel
                    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
                    AffineTransform trans19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

                        // _33_gradient
            shape = new GeneralPath();
            ((GeneralPath) shape).moveTo(123.494, 71.358);
            ((GeneralPath) shape).lineTo(111.73, 121.14);
            ((GeneralPath) shape).lineTo(86.294, 99.201);
            ((GeneralPath) shape).lineTo(72.998, 87.733);
            ((GeneralPath) shape).lineTo(84.758, 37.944);
            ((GeneralPath) shape).closePath();
            // Its span in the rotated frame is 135.3730 - 47.9136 ≈ 87.46, the same length as the
            // other groups' top ramps. The transparent stop sits at 0.5215 between opaque stops,
            // as in those ramps.
            g.setPaint(new LinearGradientPaint(
            		new Point2D.Double(47.91360092163086, 47.62839889526367),
            		new Point2D.Double(135.3730010986328, 47.62839889526367),
            		new float[] { 0.0f,0.3374f,0.5215f,0.7117f,1.0f	 },
            		new Color[] {
            				new Color(65, 64, 66, 255),
            				new Color(128, 130, 133, 255),
            				new Color(130, 132, 135, 0),
            				new Color(147, 149, 152, 255),
            				new Color(65, 64, 66, 255)
            		},
            		MultipleGradientPaint.CycleMethod.NO_CYCLE,
            		MultipleGradientPaint.ColorSpaceType.SRGB,
            		new AffineTransform(0.3084f, 0.9513f, -0.9513f, 0.3084f, 115.292f, -22.3223f)));
            g.fill(shape);
                            g.setTransform(trans19);
                    g.setTransform(trans14);
            // Unwinds to the outermost saved transform; the next statement then returns the
            // context to the one the caller passed in.
            g.setTransform(trans1);

    g.setTransform(origTransform);        
    } // paint

	/**
	 * Origin offset of the design box. paintIcon translates by its negation, so a value of zero
	 * adds no shift.
	 */
	public static int getOrigX() {
		return 0;
	}

	public static int getOrigY() {
		return 0;
	}

	/**
	 * Design size in drawing units. paintIcon divides the requested size by it, and new instances
	 * copy it into width and height.
	 */
	public static int getOrigWidth() {
		return 128;
	}

	public static int getOrigHeight() {
		return 128;
	}
    
    /**
     * Reports the size last set, not the size drawn. With a 64 by 32 setting this returns 32, and
     * the picture actually fills 32 by 32.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Values are stored without checks. A width or height of 0 gives paintIcon a scale of 0, so
     * nothing shows. A null argument throws NullPointerException when its fields are read.
     */
    @Override
    public void setDimension(Dimension dimension) {
        this.width  = dimension.width;
        this.height = dimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy from create() that is disposed at the end, so the hint, translation,
        // scale and any state paint sets never reach the caller's Graphics. The cast throws
        // ClassCastException if the Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D)g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in device pixels; swapping the two calls would
        // multiply the offset by the scale.
        g2d.translate(x, y);
        // The smaller of the two ratios is used so the square design fits inside the requested box
        // without distortion. With width 64 and height 32, coef1 = 0.5 and coef2 = 0.25, so coef =
        // 0.25. The icon is then drawn 32 by 32 from (x, y), leaving the other 32 pixels of width
        // empty.
        double coef1 = (double)this.width / (double)getOrigWidth();
        double coef2 = (double)this.height / (double)getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after scaling, so the origin offset is in design units rather than pixels.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d); 
        g2d.dispose();
    }
}
