/*
 * Draws a fixed vector icon with Java2D: a red arch with a black outline, a framed gradient block
 * under each of its two lower ends, a few tiny grey and tan specks along the arch's inner edge, a
 * white band over its upper part, and a thick near-black ring around it all. The static paint
 * method draws in the icon's own coordinate space and gives the caller's transform back as it
 * found it. Each instance holds a target width and height, which start at the original bounds from
 * the static getters and can be changed through setDimension; paintIcon scales the drawing to fit
 * them and then calls paint. Shapes are painted in source order, so later ones cover earlier ones.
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
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Implements Flamingo's ResizableIcon, so besides the Swing Icon size and paint calls it takes a
 * new size through setDimension. The artwork and its bounds live in static members shared by every
 * instance; only the two int fields differ per instance.
 */
public class gw_magnetic_gate implements ResizableIcon {

    /**
     * Paints every shape straight onto g in artwork coordinates, where the drawing spans roughly x
     * 1.4 to 126.9 and y 2.0 to 126.0, with no scaling of its own; paintIcon supplies the
     * translation and scale. It changes g's composite, paint and stroke and does not set them
     * back, only the transform, so a caller that needs those kept should pass a copy, as paintIcon
     * does with g.create().
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath generalPath = null;

        // Opacity of the caller's composite, multiplied into every composite set below. It is
        // taken over only when the composite is an AlphaComposite with the SRC_OVER rule; any
        // other rule or composite class leaves it at 1.0, and the shapes are then drawn fully
        // opaque with SRC_OVER whatever the caller had set. For example, a caller composite of
        // SRC_OVER at 0.4 makes each shape paint at 0.4.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)origComposite;
            if (origAlphaComposite.getRule() ==
                    AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Caller's transform, put back as the very last step so that the nested group transforms
        // below never leak out of this method.
        AffineTransform _defaultTransform_ = g.getTransform();
        // Each group and shape re-applies SRC_OVER at origAlpha times its own opacity; every
        // factor here is 1.0, so all shapes share the caller's alpha. A factor below 1.0 would
        // last only until the next setComposite call, because the composite is not saved and
        // restored the way the transform is.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_1 = g.getTransform();
        // Each group saves the current transform and then applies its own. All of these are
        // identity matrices with zero offsets, so the geometry lands exactly at the listed
        // coordinates. The saved copies are restored in the reverse order of saving, which is what
        // would keep a non-zero offset added to one group limited to the shapes inside it.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        // Opens the group holding the left block and its frame; it closes at the restore to this
        // saved transform right after the frame is filled.
        AffineTransform _defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Vertical gradient for the left block: both end points share x, so the colour depends
        // only on y, running from black at y 103.15 to white at y 80.20. These match the block's
        // lowest and highest corners, so the block shows the whole black-to-white range; NO_CYCLE
        // holds the end colours for any point outside that span.
        Paint paint = new LinearGradientPaint(
                new Point2D.Double(38.10599899291992, 103.154296875),
                new Point2D.Double(38.10599899291992, 80.20020294189453),
                new float[] { 0.0f,1.0f },
                new Color[] { new Color(0, 0, 0, 255),
                        new Color(255, 255, 255, 255)} ,
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Left block: a slightly tilted four-cornered shape whose top edge runs from (27.5, 81.9)
        // to (45.4, 80.2); closePath adds the fourth side back to the start point.
        generalPath = new GeneralPath();
        generalPath.moveTo(27.514, 81.885);
        generalPath.lineTo(45.421, 80.2);
        generalPath.lineTo(48.697, 101.469);
        generalPath.lineTo(30.791, 103.154);
        generalPath.closePath();
        g.setPaint(paint);
        g.fill(generalPath);
        // Ends the gradient block's group, so the frame starts from the same transform.
        g.setTransform(_defaultTransform_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Frame around the left block, filled solid black on top of the gradient.
        Paint paint0 = new Color(0, 0, 0, 255);
        // Two subpaths: an inner quadrilateral and an outer one traced the other way round (the
        // inner goes down its right side first, the outer goes left along its top first). Under
        // GeneralPath's default non-zero winding rule, points inside both get a winding count of
        // zero and stay unfilled, so only the band between them turns black and the gradient still
        // shows in the middle.
        generalPath = new GeneralPath();
        generalPath.moveTo(44.154, 81.826);
        generalPath.lineTo(46.973, 100.12399);
        generalPath.lineTo(32.058, 101.52799);
        generalPath.lineTo(29.238998, 83.22899);
        generalPath.lineTo(44.154, 81.826);
        generalPath.moveTo(46.688, 78.574);
        generalPath.lineTo(43.873, 78.84);
        generalPath.lineTo(28.958, 80.242);
        generalPath.lineTo(25.789, 80.541);
        generalPath.lineTo(26.274, 83.687);
        generalPath.lineTo(29.093, 101.98599);
        generalPath.lineTo(29.524, 104.78099);
        generalPath.lineTo(32.339, 104.51499);
        generalPath.lineTo(47.254, 103.11099);
        generalPath.lineTo(50.422, 102.812996);
        generalPath.lineTo(49.937, 99.66699);
        generalPath.lineTo(47.118, 81.36899);
        generalPath.lineTo(46.688, 78.574);
        generalPath.lineTo(46.688, 78.574);
        generalPath.closePath();
        g.setPaint(paint0);
        g.fill(generalPath);
        // Closes the frame's group and then the group opened before the left block, innermost
        // first.
        g.setTransform(_defaultTransform_7);
        g.setTransform(_defaultTransform_5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        // Opens the group holding the grey specks, the red arch, the tan specks and the white
        // band, drawn in that order.
        AffineTransform _defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Tiny shape, about 0.1 units across, in light grey, placed where the arch path makes a
        // matching small detour at (42.65, 56.10). The arch fill and its 3-unit outline are
        // painted later over the same spot.
        Paint paint1 = new Color(200, 202, 202, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(42.652, 56.098);
        generalPath.curveTo(42.631, 56.042, 42.634, 55.988, 42.658, 55.933);
        generalPath.curveTo(42.708, 55.945, 42.758, 55.955997, 42.765,
                56.004997);
        generalPath.curveTo(42.774, 56.07, 42.713, 56.085, 42.652, 56.098);
        generalPath.closePath();
        g.setPaint(paint1);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint2 = new Color(200, 202, 202, 255);
        generalPath = new GeneralPath();
        // Second grey speck, at about (42.71, 59.6), again where the arch path has a matching tiny
        // loop.
        generalPath.moveTo(42.715, 59.688);
        generalPath.curveTo(42.687, 59.642, 42.674, 59.597, 42.705, 59.549);
        generalPath.curveTo(42.736, 59.594, 42.732, 59.641, 42.715, 59.688);
        generalPath.closePath();
        g.setPaint(paint2);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint3 = new Color(200, 202, 202, 255);
        generalPath = new GeneralPath();
        // Third and fourth grey specks sit on the arch's inner right edge near (83.9, 71.4) and
        // (83.8, 72.2), also drawn before the arch.
        generalPath.moveTo(83.907, 71.391);
        generalPath.curveTo(83.93, 71.417, 83.923, 71.437996, 83.891, 71.455);
        generalPath.curveTo(83.876, 71.432, 83.879, 71.409, 83.907, 71.391);
        generalPath.closePath();
        g.setPaint(paint3);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint4 = new Color(200, 202, 202, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(83.806, 72.186);
        generalPath.curveTo(83.803, 72.20599, 83.801, 72.226, 83.797,
                72.245995);
        generalPath.curveTo(83.755, 72.222, 83.768, 72.202, 83.806, 72.186);
        generalPath.closePath();
        g.setPaint(paint4);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Red fill of the arch. The path is one closed contour: it starts on the outer right edge
        // at (102.4, 50.3), goes over the top near y 26.5, down the outer left edge to about
        // (28.3, 83.5), right along the left foot to (45.4, 81.7), up the inner edge to its top
        // near y 40.2, down the inner right edge to (82.5, 81.8), right along the right foot to
        // (99.9, 83.3) and back up the outer right edge. At the top the band is therefore about
        // 40.2 − 26.5 = 13.7 units thick.
        Paint paint5 = new Color(190, 30, 45, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(102.441, 50.278);
        generalPath.curveTo(101.742004, 47.545, 100.606, 44.93, 98.952,
                42.461);
        generalPath.curveTo(95.106, 36.717, 89.373, 32.490997, 81.951004,
                29.650997);
        generalPath.curveTo(76.872, 27.707996, 71.482, 26.693996, 65.840004,
                26.501997);
        generalPath.curveTo(62.874004, 26.401997, 59.921005, 26.549997, 56.994003,
                26.954996);
        generalPath.curveTo(53.125004, 27.487995, 49.421005, 28.421997, 45.915,
                29.811996);
        generalPath.curveTo(38.057, 32.930996, 32.278, 37.615997, 28.653002,
                43.902996);
        generalPath.curveTo(26.474003, 47.679996, 25.376001, 51.659996, 25.119001,
                55.792995);
        generalPath.curveTo(25.023, 57.343994, 25.077002, 58.890995, 25.202002,
                60.437996);
        // The sides are built from many short, nearly straight curve segments, including the tiny
        // out-and-back loops at the spots where the grey and tan specks sit. The outline below
        // repeats every point, so changing a point here without the matching one there makes fill
        // and outline part.
        generalPath.curveTo(25.275002, 61.352997, 25.367002, 62.265995, 25.457,
                63.178997);
        generalPath.curveTo(25.518002, 63.802, 25.587, 64.423996, 25.657001,
                65.046);
        generalPath.curveTo(25.756002, 65.925995, 25.857002, 66.806, 25.962002,
                67.684);
        generalPath.curveTo(26.054, 68.455, 26.150002, 69.226, 26.246002,
                69.997);
        generalPath.curveTo(26.342003, 70.768005, 26.438002, 71.538, 26.536003,
                72.309);
        generalPath.curveTo(26.627003, 73.021996, 26.718002, 73.734, 26.812002,
                74.447);
        generalPath.curveTo(26.930002, 75.341995, 27.052002, 76.235, 27.172003,
                77.13);
        generalPath.curveTo(27.285004, 77.974, 27.397003, 78.819, 27.512003,
                79.662994);
        generalPath.curveTo(27.632004, 80.54099, 27.756002, 81.41799, 27.878002,
                82.296);
        generalPath.curveTo(27.925003, 82.635994, 27.968002, 82.975, 28.019003,
                83.312996);
        generalPath.curveTo(28.046003, 83.495995, 28.056004, 83.49899, 28.272003,
                83.477);
        generalPath.curveTo(28.441004, 83.46, 28.611004, 83.445, 28.779003,
                83.429);
        generalPath.curveTo(29.240004, 83.383, 29.701004, 83.339005, 30.163004,
                83.293);
        generalPath.curveTo(30.973003, 83.215, 31.783005, 83.137, 32.594006,
                83.06);
        generalPath.curveTo(33.215004, 83.001, 33.838005, 82.948, 34.459007,
                82.891);
        generalPath.curveTo(35.03901, 82.838, 35.618008, 82.787, 36.197006,
                82.729996);
        generalPath.curveTo(36.819008, 82.671, 37.438007, 82.606995, 38.059006,
                82.547);
        generalPath.curveTo(38.901005, 82.465, 39.744007, 82.384995, 40.585007,
                82.306);
        generalPath.curveTo(41.375008, 82.234, 42.166008, 82.161, 42.956005,
                82.091);
        generalPath.curveTo(43.536007, 82.037, 44.115005, 81.985, 44.695004,
                81.93301);
        generalPath.curveTo(44.878002, 81.881004, 45.073, 81.90001, 45.261,
                81.87101);
        generalPath.curveTo(45.384003, 81.85301, 45.442, 81.82701, 45.424,
                81.71201);
        generalPath.curveTo(45.335, 81.124016, 45.259, 80.53601, 45.178,
                79.94901);
        generalPath.curveTo(45.06, 79.08901, 44.940002, 78.22801, 44.822002,
                77.36701);
        generalPath.curveTo(44.727, 76.67201, 44.635002, 75.97601, 44.542004,
                75.28101);
        generalPath.curveTo(44.422005, 74.38602, 44.301003, 73.49301, 44.184002,
                72.598015);
        generalPath.curveTo(44.089, 71.876015, 43.999, 71.15801, 43.908,
                70.43601);
        generalPath.curveTo(43.806, 69.63301, 43.703, 68.83001, 43.604,
                68.02501);
        generalPath.curveTo(43.511, 67.26201, 43.420002, 66.50101, 43.331,
                65.73801);
        generalPath.curveTo(43.228, 64.850006, 43.126, 63.963005, 43.030003,
                63.075005);
        generalPath.curveTo(42.951004, 62.354004, 42.873, 61.632004, 42.809002,
                60.909004);
        generalPath.curveTo(42.773003, 60.503006, 42.707, 60.096004, 42.715,
                59.688004);
        generalPath.curveTo(42.687, 59.642002, 42.674, 59.597004, 42.705,
                59.549004);
        generalPath.curveTo(42.627003, 59.238003, 42.644, 58.922005, 42.623,
                58.608);
        generalPath.curveTo(42.567, 57.771, 42.552002, 56.934002, 42.652,
                56.098003);
        generalPath.curveTo(42.631, 56.042004, 42.634, 55.988003, 42.658,
                55.933002);
        generalPath.curveTo(42.677002, 55.586002, 42.712, 55.242004, 42.782,
                54.899002);
        generalPath.curveTo(42.789, 54.506, 42.890003, 54.123, 42.976, 53.738003);
        generalPath.curveTo(43.345, 52.091003, 43.960003, 50.503002, 44.918003,
                49.003002);
        generalPath.curveTo(47.257004, 45.343002, 50.916004, 42.819, 55.775,
                41.344);
        generalPath.curveTo(57.458, 40.832, 59.204002, 40.512, 60.996002,
                40.332);
        generalPath.curveTo(62.416, 40.189, 63.842003, 40.144, 65.268005,
                40.203);
        generalPath.curveTo(69.76501, 40.388, 73.90301, 41.420998, 77.561005,
                43.503998);
        generalPath.curveTo(81.642006, 45.829, 84.19401, 48.941998, 85.23701,
                52.809);
        generalPath.curveTo(85.504005, 53.804996, 85.66201, 54.810997, 85.69301,
                55.829998);
        generalPath.curveTo(85.73801, 55.884, 85.73301, 55.938, 85.70501,
                55.996);
        generalPath.curveTo(85.73301, 56.378, 85.73801, 56.759, 85.70001, 57.142);
        generalPath.curveTo(85.73401, 57.197998, 85.738014, 57.251, 85.68901,
                57.303997);
        generalPath.curveTo(85.68201, 57.784996, 85.64301, 58.264996, 85.56201,
                58.741997);
        generalPath.curveTo(85.58201, 58.762997, 85.57501, 58.781998, 85.55301,
                58.799995);
        generalPath.curveTo(85.53901, 59.111996, 85.489006, 59.419994, 85.44001,
                59.728996);
        generalPath.curveTo(85.46601, 59.755997, 85.45501, 59.779995, 85.42701,
                59.799995);
        generalPath.curveTo(85.35101, 60.429996, 85.27901, 61.058994, 85.19801,
                61.687996);
        generalPath.curveTo(85.10401, 62.423996, 85.00701, 63.160995, 84.91001,
                63.895996);
        generalPath.curveTo(84.81101, 64.648994, 84.71201, 65.40199, 84.613014,
                66.155);
        generalPath.curveTo(84.52001, 66.867, 84.430016, 67.579, 84.335014,
                68.29);
        generalPath.curveTo(84.26701, 68.795, 84.19202, 69.297, 84.12102,
                69.802);
        generalPath.curveTo(84.04902, 70.333, 83.97702, 70.863, 83.905014,
                71.394005);
        generalPath.curveTo(83.92802, 71.420006, 83.92101, 71.441, 83.889015,
                71.45801);
        generalPath.curveTo(83.89301, 71.70401, 83.834015, 71.94501, 83.80302,
                72.18801);
        generalPath.curveTo(83.80002, 72.20801, 83.79802, 72.22801, 83.794014,
                72.24801);
        generalPath.curveTo(83.74001, 72.65401, 83.68701, 73.060005, 83.63201,
                73.46501);
        generalPath.curveTo(83.47601, 74.66401, 83.320015, 75.86501, 83.15901,
                77.06701);
        generalPath.curveTo(82.97901, 78.40801, 82.793015, 79.74901, 82.61001,
                81.08901);
        generalPath.curveTo(82.57701, 81.32801, 82.55301, 81.569016, 82.52001,
                81.81001);
        generalPath.curveTo(82.50701, 81.903015, 82.53901, 81.947014, 82.667015,
                81.95602);
        generalPath.curveTo(82.86801, 81.96702, 83.068016, 81.99102, 83.26901,
                82.01102);
        generalPath.curveTo(84.28401, 82.09202, 85.29701, 82.17102, 86.31101,
                82.25502);
        generalPath.curveTo(87.28201, 82.33402, 88.25301, 82.41802, 89.224014,
                82.50202);
        generalPath.curveTo(90.10001, 82.57802, 90.97501, 82.66102, 91.85001,
                82.734024);
        generalPath.curveTo(92.558014, 82.79502, 93.26701, 82.84103, 93.974014,
                82.901024);
        generalPath.curveTo(94.66101, 82.95802, 95.34502, 83.024025, 96.03101,
                83.08302);
        generalPath.curveTo(96.68601, 83.14002, 97.34101, 83.18702, 97.99601,
                83.244026);
        generalPath.curveTo(98.37701, 83.276024, 98.75601, 83.31203, 99.13501,
                83.34802);
        generalPath.curveTo(99.34101, 83.33402, 99.53801, 83.37502, 99.739006,
                83.39202);
        generalPath.curveTo(99.87201, 83.40402, 99.92901, 83.373024, 99.938,
                83.262024);
        generalPath.curveTo(99.957, 83.04502, 99.994, 82.830025, 100.022,
                82.61502);
        generalPath.curveTo(100.14101, 81.73802, 100.26, 80.86102, 100.378006,
                79.98202);
        generalPath.curveTo(100.495, 79.113014, 100.61001, 78.24302,
                100.727005, 77.374016);
        generalPath.curveTo(100.845, 76.50602, 100.963005, 75.63602, 101.08,
                74.76701);
        generalPath.curveTo(101.197, 73.888016, 101.309, 73.01102, 101.427,
                72.13201);
        generalPath.curveTo(101.543, 71.25501, 101.665, 70.377014, 101.782005,
                69.500015);
        generalPath.curveTo(101.899, 68.60401, 102.011, 67.710014, 102.128006,
                66.81602);
        generalPath.curveTo(102.267006, 65.75402, 102.411, 64.695015, 102.548004,
                63.634018);
        generalPath.curveTo(102.66701, 62.71402, 102.775, 61.79302, 102.896,
                60.87502);
        generalPath.curveTo(103.038, 59.79702, 103.164, 58.71902, 103.202,
                57.63602);
        // The last curve ends on the start point (102.441, 50.278), so closePath adds no visible
        // extra segment.
        generalPath.curveTo(103.293, 55.158, 103.061, 52.707, 102.441, 50.278);
        generalPath.closePath();
        g.setPaint(paint5);
        // Filled before the outline is drawn, so the black line lies over the red edge rather than
        // under it.
        g.fill(generalPath);
        // Outline of the arch in black; the path below repeats the fill path point for point, so
        // the line runs exactly along the filled edge and any shape edit must be made in both
        // places.
        Paint paint6 = new Color(0, 0, 0, 255);
        // Three units wide and centred on the path, so it reaches 1.5 units into the red and 1.5
        // units outside it; miter joins with a limit of 10, and no dash pattern. The path is
        // closed, so its start point gets a join as well and the butt caps never show.
        Stroke stroke = new BasicStroke(3.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,null,0.0f);
        generalPath = new GeneralPath();
        generalPath.moveTo(102.441, 50.278);
        generalPath.curveTo(101.742004, 47.545, 100.606, 44.93, 98.952, 42.461);
        generalPath.curveTo(95.106, 36.717, 89.373, 32.490997, 81.951004,
                29.650997);
        generalPath.curveTo(76.872, 27.707996, 71.482, 26.693996, 65.840004,
                26.501997);
        generalPath.curveTo(62.874004, 26.401997, 59.921005, 26.549997, 56.994003,
                26.954996);
        generalPath.curveTo(53.125004, 27.487995, 49.421005, 28.421997, 45.915,
                29.811996);
        generalPath.curveTo(38.057, 32.930996, 32.278, 37.615997, 28.653002,
                43.902996);
        generalPath.curveTo(26.474003, 47.679996, 25.376001, 51.659996, 25.119001,
                55.792995);
        generalPath.curveTo(25.023, 57.343994, 25.077002, 58.890995, 25.202002,
                60.437996);
        generalPath.curveTo(25.275002, 61.352997, 25.367002, 62.265995, 25.457,
                63.178997);
        generalPath.curveTo(25.518002, 63.802, 25.587, 64.423996, 25.657001,
                65.046);
        generalPath.curveTo(25.756002, 65.925995, 25.857002, 66.806, 25.962002,
                67.684);
        generalPath.curveTo(26.054, 68.455, 26.150002, 69.226, 26.246002,
                69.997);
        generalPath.curveTo(26.342003, 70.768005, 26.438002, 71.538, 26.536003,
                72.309);
        generalPath.curveTo(26.627003, 73.021996, 26.718002, 73.734, 26.812002,
                74.447);
        generalPath.curveTo(26.930002, 75.341995, 27.052002, 76.235, 27.172003,
                77.13);
        generalPath.curveTo(27.285004, 77.974, 27.397003, 78.819, 27.512003,
                79.662994);
        generalPath.curveTo(27.632004, 80.54099, 27.756002, 81.41799, 27.878002,
                82.296);
        generalPath.curveTo(27.925003, 82.635994, 27.968002, 82.975, 28.019003,
                83.312996);
        generalPath.curveTo(28.046003, 83.495995, 28.056004, 83.49899, 28.272003,
                83.477);
        generalPath.curveTo(28.441004, 83.46, 28.611004, 83.445, 28.779003,
                83.429);
        generalPath.curveTo(29.240004, 83.383, 29.701004, 83.339005, 30.163004,
                83.293);
        generalPath.curveTo(30.973003, 83.215, 31.783005, 83.137, 32.594006,
                83.06);
        generalPath.curveTo(33.215004, 83.001, 33.838005, 82.948, 34.459007,
                82.891);
        generalPath.curveTo(35.03901, 82.838, 35.618008, 82.787, 36.197006,
                82.729996);
        generalPath.curveTo(36.819008, 82.671, 37.438007, 82.606995, 38.059006,
                82.547);
        generalPath.curveTo(38.901005, 82.465, 39.744007, 82.384995, 40.585007,
                82.306);
        generalPath.curveTo(41.375008, 82.234, 42.166008, 82.161, 42.956005,
                82.091);
        generalPath.curveTo(43.536007, 82.037, 44.115005, 81.985, 44.695004,
                81.93301);
        generalPath.curveTo(44.878002, 81.881004, 45.073, 81.90001, 45.261,
                81.87101);
        generalPath.curveTo(45.384003, 81.85301, 45.442, 81.82701, 45.424,
                81.71201);
        generalPath.curveTo(45.335, 81.124016, 45.259, 80.53601, 45.178,
                79.94901);
        generalPath.curveTo(45.06, 79.08901, 44.940002, 78.22801, 44.822002,
                77.36701);
        generalPath.curveTo(44.727, 76.67201, 44.635002, 75.97601, 44.542004,
                75.28101);
        generalPath.curveTo(44.422005, 74.38602, 44.301003, 73.49301, 44.184002,
                72.598015);
        generalPath.curveTo(44.089, 71.876015, 43.999, 71.15801, 43.908,
                70.43601);
        generalPath.curveTo(43.806, 69.63301, 43.703, 68.83001, 43.604,
                68.02501);
        generalPath.curveTo(43.511, 67.26201, 43.420002, 66.50101, 43.331,
                65.73801);
        generalPath.curveTo(43.228, 64.850006, 43.126, 63.963005, 43.030003,
                63.075005);
        generalPath.curveTo(42.951004, 62.354004, 42.873, 61.632004, 42.809002,
                60.909004);
        generalPath.curveTo(42.773003, 60.503006, 42.707, 60.096004, 42.715,
                59.688004);
        generalPath.curveTo(42.687, 59.642002, 42.674, 59.597004, 42.705,
                59.549004);
        generalPath.curveTo(42.627003, 59.238003, 42.644, 58.922005, 42.623,
                58.608);
        generalPath.curveTo(42.567, 57.771, 42.552002, 56.934002, 42.652,
                56.098003);
        generalPath.curveTo(42.631, 56.042004, 42.634, 55.988003, 42.658,
                55.933002);
        generalPath.curveTo(42.677002, 55.586002, 42.712, 55.242004, 42.782,
                54.899002);
        generalPath.curveTo(42.789, 54.506, 42.890003, 54.123, 42.976, 53.738003);
        generalPath.curveTo(43.345, 52.091003, 43.960003, 50.503002, 44.918003,
                49.003002);
        generalPath.curveTo(47.257004, 45.343002, 50.916004, 42.819, 55.775,
                41.344);
        generalPath.curveTo(57.458, 40.832, 59.204002, 40.512, 60.996002,
                40.332);
        generalPath.curveTo(62.416, 40.189, 63.842003, 40.144, 65.268005,
                40.203);
        generalPath.curveTo(69.76501, 40.388, 73.90301, 41.420998, 77.561005,
                43.503998);
        generalPath.curveTo(81.642006, 45.829, 84.19401, 48.941998, 85.23701,
                52.809);
        generalPath.curveTo(85.504005, 53.804996, 85.66201, 54.810997, 85.69301,
                55.829998);
        generalPath.curveTo(85.73801, 55.884, 85.73301, 55.938, 85.70501,
                55.996);
        generalPath.curveTo(85.73301, 56.378, 85.73801, 56.759, 85.70001, 57.142);
        generalPath.curveTo(85.73401, 57.197998, 85.738014, 57.251, 85.68901,
                57.303997);
        generalPath.curveTo(85.68201, 57.784996, 85.64301, 58.264996, 85.56201,
                58.741997);
        generalPath.curveTo(85.58201, 58.762997, 85.57501, 58.781998, 85.55301,
                58.799995);
        generalPath.curveTo(85.53901, 59.111996, 85.489006, 59.419994, 85.44001,
                59.728996);
        generalPath.curveTo(85.46601, 59.755997, 85.45501, 59.779995, 85.42701,
                59.799995);
        generalPath.curveTo(85.35101, 60.429996, 85.27901, 61.058994, 85.19801,
                61.687996);
        generalPath.curveTo(85.10401, 62.423996, 85.00701, 63.160995, 84.91001,
                63.895996);
        generalPath.curveTo(84.81101, 64.648994, 84.71201, 65.40199, 84.613014,
                66.155);
        generalPath.curveTo(84.52001, 66.867, 84.430016, 67.579, 84.335014,
                68.29);
        generalPath.curveTo(84.26701, 68.795, 84.19202, 69.297, 84.12102,
                69.802);
        generalPath.curveTo(84.04902, 70.333, 83.97702, 70.863, 83.905014,
                71.394005);
        generalPath.curveTo(83.92802, 71.420006, 83.92101, 71.441, 83.889015,
                71.45801);
        generalPath.curveTo(83.89301, 71.70401, 83.834015, 71.94501, 83.80302,
                72.18801);
        generalPath.curveTo(83.80002, 72.20801, 83.79802, 72.22801, 83.794014,
                72.24801);
        generalPath.curveTo(83.74001, 72.65401, 83.68701, 73.060005, 83.63201,
                73.46501);
        generalPath.curveTo(83.47601, 74.66401, 83.320015, 75.86501, 83.15901,
                77.06701);
        generalPath.curveTo(82.97901, 78.40801, 82.793015, 79.74901, 82.61001,
                81.08901);
        generalPath.curveTo(82.57701, 81.32801, 82.55301, 81.569016, 82.52001,
                81.81001);
        generalPath.curveTo(82.50701, 81.903015, 82.53901, 81.947014, 82.667015,
                81.95602);
        generalPath.curveTo(82.86801, 81.96702, 83.068016, 81.99102, 83.26901,
                82.01102);
        generalPath.curveTo(84.28401, 82.09202, 85.29701, 82.17102, 86.31101,
                82.25502);
        generalPath.curveTo(87.28201, 82.33402, 88.25301, 82.41802, 89.224014,
                82.50202);
        generalPath.curveTo(90.10001, 82.57802, 90.97501, 82.66102, 91.85001,
                82.734024);
        generalPath.curveTo(92.558014, 82.79502, 93.26701, 82.84103, 93.974014,
                82.901024);
        generalPath.curveTo(94.66101, 82.95802, 95.34502, 83.024025, 96.03101,
                83.08302);
        generalPath.curveTo(96.68601, 83.14002, 97.34101, 83.18702, 97.99601,
                83.244026);
        generalPath.curveTo(98.37701, 83.276024, 98.75601, 83.31203, 99.13501,
                83.34802);
        generalPath.curveTo(99.34101, 83.33402, 99.53801, 83.37502, 99.739006,
                83.39202);
        generalPath.curveTo(99.87201, 83.40402, 99.92901, 83.373024, 99.938,
                83.262024);
        generalPath.curveTo(99.957, 83.04502, 99.994, 82.830025, 100.022,
                82.61502);
        generalPath.curveTo(100.14101, 81.73802, 100.26, 80.86102, 100.378006,
                79.98202);
        generalPath.curveTo(100.495, 79.113014, 100.61001, 78.24302,
                100.727005, 77.374016);
        generalPath.curveTo(100.845, 76.50602, 100.963005, 75.63602, 101.08,
                74.76701);
        generalPath.curveTo(101.197, 73.888016, 101.309, 73.01102, 101.427,
                72.13201);
        generalPath.curveTo(101.543, 71.25501, 101.665, 70.377014, 101.782005,
                69.500015);
        generalPath.curveTo(101.899, 68.60401, 102.011, 67.710014, 102.128006,
                66.81602);
        generalPath.curveTo(102.267006, 65.75402, 102.411, 64.695015, 102.548004,
                63.634018);
        generalPath.curveTo(102.66701, 62.71402, 102.775, 61.79302, 102.896,
                60.87502);
        generalPath.curveTo(103.038, 59.79702, 103.164, 58.71902, 103.202,
                57.63602);
        generalPath.curveTo(103.293, 55.158, 103.061, 52.707, 102.441, 50.278);
        generalPath.closePath();
        g.setPaint(paint6);
        // The stroke stays set on g after this; the remaining shapes are only filled, so it has no
        // effect on them inside this method.
        g.setStroke(stroke);
        g.draw(generalPath);
        // Ends the arch's group, back to the transform saved just before the red fill.
        g.setTransform(_defaultTransform_13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_14 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Tan specks at about (85.7, 56.0), (85.7, 57.2), (85.56, 58.8) and (85.43, 59.8), each
        // about 0.1 units across, on the arch's inner right edge where its path makes matching
        // detours. Unlike the grey ones they come after the arch fill and outline, so they lie on
        // top of the black line.
        Paint paint7 = new Color(184, 145, 135, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(85.706, 55.994);
        generalPath.curveTo(85.658005, 55.94, 85.668, 55.885, 85.694, 55.828);
        generalPath.curveTo(85.739, 55.882, 85.734, 55.937, 85.706, 55.994);
        generalPath.closePath();
        g.setPaint(paint7);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint8 = new Color(184, 145, 135, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(85.69, 57.302);
        generalPath.curveTo(85.669, 57.246998, 85.659004, 57.191998, 85.701004,
                57.14);
        generalPath.curveTo(85.735, 57.195, 85.739, 57.249, 85.69, 57.302);
        generalPath.closePath();
        g.setPaint(paint8);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint9 = new Color(184, 145, 135, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(85.555, 58.798);
        generalPath.curveTo(85.54, 58.777, 85.542, 58.757, 85.564, 58.74);
        generalPath.curveTo(85.583, 58.762, 85.576, 58.78, 85.555, 58.798);
        generalPath.closePath();
        g.setPaint(paint9);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        Paint paint10 = new Color(184, 145, 135, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(85.429, 59.798);
        generalPath.curveTo(85.432, 59.775, 85.437004, 59.751, 85.442, 59.727);
        generalPath.curveTo(85.468, 59.754, 85.456, 59.777, 85.429, 59.798);
        generalPath.closePath();
        g.setPaint(paint10);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White band over the upper part of the arch, spanning roughly x 49.5 to 80.4 and y 27.7
        // to 30.7, just below the outer top edge near y 26.5. It is painted after the arch fill
        // and outline, so it covers both where they overlap.
        Paint paint11 = new Color(255, 255, 255, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(49.502, 29.998);
        generalPath.curveTo(49.594997, 29.879, 49.752, 29.852, 49.878, 29.816);
        generalPath.curveTo(50.829, 29.541, 51.783997, 29.272, 52.754997,
                29.041);
        generalPath.curveTo(53.812996, 28.788, 54.881996, 28.577, 55.962997,
                28.395);
        generalPath.curveTo(56.949997, 28.229, 57.941998, 28.093, 58.943996,
                27.996);
        generalPath.curveTo(59.851997, 27.909, 60.757996, 27.834, 61.671997,
                27.789);
        generalPath.curveTo(62.192997, 27.764, 62.712997, 27.758999, 63.233997,
                27.744999);
        generalPath.curveTo(63.478996, 27.737999, 63.721996, 27.711998, 63.965996,
                27.717);
        generalPath.curveTo(65.029, 27.738998, 66.092995, 27.741999, 67.15299,
                27.814);
        generalPath.curveTo(69.33699, 27.96, 71.49899, 28.21, 73.62399, 28.639);
        generalPath.curveTo(74.08399, 28.732, 74.54099, 28.843, 74.99899,
                28.936);
        generalPath.curveTo(75.66899, 29.073, 76.326, 29.235, 76.97799, 29.409);
        generalPath.curveTo(78.07599, 29.701, 79.150986, 30.038, 80.206985,
                30.412);
        generalPath.curveTo(80.235985, 30.423, 80.27199, 30.428001, 80.290985,
                30.446001);
        generalPath.curveTo(80.34099, 30.493002, 80.48099, 30.492, 80.444984,
                30.577002);
        generalPath.curveTo(80.41399, 30.649002, 80.303986, 30.637001, 80.21899,
                30.637001);
        generalPath.curveTo(79.10098, 30.637001, 77.98199, 30.636002, 76.86398,
                30.638);
        generalPath.curveTo(76.694984, 30.638, 76.52499, 30.623001, 76.35799,
                30.67);
        generalPath.curveTo(76.26598, 30.694, 76.17099, 30.669, 76.07699,
                30.646);
        generalPath.curveTo(74.61399, 30.295, 73.12799, 30.011, 71.623985,
                29.792);
        generalPath.curveTo(70.68598, 29.655, 69.74199, 29.535, 68.79398,
                29.448);
        generalPath.curveTo(68.194984, 29.391, 67.58998, 29.358, 66.985985,
                29.323);
        generalPath.curveTo(65.64699, 29.245, 64.30798, 29.209, 62.968987,
                29.249);
        generalPath.curveTo(62.110985, 29.273, 61.250988, 29.298, 60.393986,
                29.37);
        generalPath.curveTo(59.601986, 29.436, 58.810986, 29.501001, 58.023987,
                29.591002);
        generalPath.curveTo(57.407986, 29.661001, 56.796986, 29.765001, 56.185986,
                29.857002);
        generalPath.curveTo(55.708984, 29.929003, 55.234985, 30.014002, 54.754986,
                30.076002);
        generalPath.curveTo(54.526985, 30.106003, 54.288986, 30.117002, 54.059986,
                30.059002);
        generalPath.curveTo(53.944984, 30.031002, 53.826984, 30.042002, 53.709988,
                30.042002);
        generalPath.curveTo(52.420986, 30.041002, 51.132988, 30.042002, 49.843987,
                30.04);
        generalPath.curveTo(49.736, 30.039, 49.617, 30.063, 49.502, 29.998);
        generalPath.closePath();
        g.setPaint(paint11);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_18);
        // Closes the white band's group and then the group opened before the grey specks,
        // returning to the transform saved there.
        g.setTransform(_defaultTransform_8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        // Opens the group for the right block and its frame, built like the left pair.
        AffineTransform _defaultTransform_19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right block gradient: the same ramp as the left block, black at y 103.15 and white at y
        // 80.20. The shared x value only places the line; because both points use it, the colour
        // still depends only on y.
        paint = new LinearGradientPaint(
                new Point2D.Double(89.93070220947266, 103.154296875),
                new Point2D.Double(89.93070220947266, 80.20020294189453),
                new float[] { 0.0f,1.0f },
                new Color[] { new Color(0, 0, 0, 255),
                        new Color(255, 255, 255, 255)} ,
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Right block, mirroring the left one: its top edge runs from (82.6, 80.2) to (100.5,
        // 81.9).
        generalPath = new GeneralPath();
        generalPath.moveTo(79.339, 101.469);
        generalPath.lineTo(82.614, 80.2);
        generalPath.lineTo(100.521, 81.885);
        generalPath.lineTo(97.246, 103.154);
        generalPath.closePath();
        g.setPaint(paint);
        g.fill(generalPath);
        g.setTransform(_defaultTransform_20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Frame around the right block, built like the left frame: the inner subpath goes right
        // along its top first and the outer one goes down its left side first. The two run in
        // opposite directions, so the non-zero rule leaves the middle open and the gradient shows
        // through.
        paint0 = new Color(0, 0, 0, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(83.882, 81.826);
        generalPath.lineTo(98.797005, 83.229);
        generalPath.lineTo(95.979004, 101.528);
        generalPath.lineTo(81.064, 100.124);
        generalPath.lineTo(83.882, 81.826);
        generalPath.moveTo(81.348, 78.574);
        generalPath.lineTo(80.917, 81.368996);
        generalPath.lineTo(78.099, 99.66699);
        generalPath.lineTo(77.615, 102.81299);
        generalPath.lineTo(80.783, 103.110985);
        generalPath.lineTo(95.698, 104.514984);
        generalPath.lineTo(98.513, 104.78098);
        generalPath.lineTo(98.944, 101.985985);
        generalPath.lineTo(101.762, 83.68698);
        generalPath.lineTo(102.246, 80.540985);
        generalPath.lineTo(99.078, 80.24198);
        generalPath.lineTo(84.163, 78.84);
        generalPath.lineTo(81.348, 78.574);
        generalPath.lineTo(81.348, 78.574);
        generalPath.closePath();
        g.setPaint(paint0);
        g.fill(generalPath);
        // Unwinds three levels in turn: the frame's group, the right block group and the group
        // that held both blocks and the arch.
        g.setTransform(_defaultTransform_21);
        g.setTransform(_defaultTransform_19);
        g.setTransform(_defaultTransform_4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        // Opens the group for the enclosing ring, drawn last so it sits above everything else.
        AffineTransform _defaultTransform_22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                1.0f * origAlpha));
        AffineTransform _defaultTransform_23 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Near-black ring made of two closed loops of four cubic curves each, both centred on
        // (64.15, 64.0). The outer loop reaches 62.8 units sideways (126.93 − 64.15) and about
        // 62.0 up and down; the inner one 58.2 and about 57.3. The inner loop is traced top,
        // right, bottom, left and the outer one top, left, bottom, right; with the non-zero rule
        // these opposite directions leave the inside unfilled, giving a band about 4.6 units wide.
        Paint paint12 = new Color(1, 1, 1, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(64.151, 6.656);
        generalPath.curveTo(96.273, 6.656, 122.312, 32.33, 122.312, 63.999);
        generalPath.curveTo(122.312, 95.668, 96.272995, 121.345, 64.151,
                121.345);
        generalPath.curveTo(32.023003, 121.345, 5.979, 95.668, 5.979,
                63.999);
        generalPath.curveTo(5.979, 32.33, 32.023, 6.656, 64.151, 6.656);
        generalPath.moveTo(64.151, 2.034);
        generalPath.curveTo(29.526001, 2.034, 1.3580017, 29.831001, 1.3580017,
                63.999);
        generalPath.curveTo(1.3580017, 98.168, 29.526001, 125.966, 64.151,
                125.966);
        generalPath.curveTo(98.769, 125.966, 126.933, 98.168, 126.933,
                63.999004);
        generalPath.curveTo(126.934, 29.832, 98.77, 2.034, 64.151, 2.034);
        generalPath.lineTo(64.151, 2.034);
        generalPath.closePath();
        g.setPaint(paint12);
        g.fill(generalPath);
        // Unwinds every remaining group, innermost first, and ends on the caller's original
        // transform.
        g.setTransform(_defaultTransform_23);
        g.setTransform(_defaultTransform_22);
        g.setTransform(_defaultTransform_3);
        g.setTransform(_defaultTransform_2);
        g.setTransform(_defaultTransform_1);
        g.setTransform(_defaultTransform_);

    }



    /**
     * The four getOrig values give the rectangle of artwork space that paintIcon maps onto the
     * component, x from 2 to 128 and y from 3 to 127. The X and Y values are subtracted after
     * scaling, so artwork point (2, 3) lands on the (x, y) passed to paintIcon.
     */
    public static int getOrigX() {
        return 2;
    }

    public static int getOrigY() {
        return 3;
    }

    /**
     * Used both as the starting size of each instance and as the divisor of the scale factor in
     * paintIcon.
     */
    public static int getOrigWidth() {
        return 126;
    }

    public static int getOrigHeight() {
        return 124;
    }

    /**
     * Target size reported to Swing and used for scaling; it starts at the original 126 by 124, so
     * a new instance paints at scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Reports the requested height, not the height actually drawn: after setDimension to 200 by
     * 100 this returns 100 and getIconWidth returns 200, while the drawing is only about 102 by
     * 100 because paintIcon keeps the aspect ratio.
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
     * Replaces both target sizes with the values from dimension; a null argument fails with a
     * NullPointerException on the field read. Nothing is cached from the old size, so the next
     * paintIcon call uses the new one. A width or height of zero makes the scale factor zero, and
     * nothing visible is drawn.
     */
    public void setDimension(Dimension dimension) {
        this.width = dimension.width;
        this.height = dimension.height;
    }

    /**
     * Draws into a copy made by g.create(), so the antialiasing hint, the translations, the scale
     * and the composite, paint and stroke changes made by paint all stay on that copy and are
     * thrown away by dispose; the Graphics passed in is left as it was.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        // Set only on the copy, so the curves of the ring and the arch are smoothed without
        // touching the caller's hints.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.translate(x, y);
        // Scale factors for width and height, computed in double so a ratio such as 100/126 does
        // not truncate to 0. The smaller one is used for both axes so the artwork keeps its shape
        // and fits the box: for 252 by 124, coef1 = 2.0 and coef2 = 1.0, so coef = 1.0 and the
        // drawing stays 126 by 124 at the left with the rest of the width empty; for 63 by 62 both
        // are 0.5.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        // Order matters: the translate by (x, y) comes before scaling, so the position stays in
        // device pixels, while the translate by (−2, −3) comes after it and is scaled, moving the
        // origin by 2·coef and 3·coef pixels.
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
