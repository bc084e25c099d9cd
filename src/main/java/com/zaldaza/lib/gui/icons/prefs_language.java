/*
 * Draws a round 128 by 128 unit icon with Java2D and exposes it through the Flamingo ResizableIcon
 * interface, so it can be painted at any requested size. The static paint method fills its layers
 * back to front: a radial-gradient disc, two nearly identical passes of dark outlines, a white
 * gradient highlight, a dark gradient shading and a faint white overlay. Around each layer it
 * saves the transform and restores it afterwards. paintIcon makes a copy of the Graphics, scales
 * it by the smaller of width/128 and height/128, and hands it to paint, so the image keeps its
 * proportions. The width and height fields, changed only through setDimension, are the only state
 * kept between calls. The getOrig methods supply the fixed 0 to 128 source box that the scaling is
 * measured against.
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
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Keeps no drawing data apart from width and height. Every gradient, path and color is built again
 * on each paint call, so repeated painting allocates fresh objects each time. Both fields start at
 * 128, the source size, so a new instance reports and draws a 128 by 128 icon until setDimension
 * changes it. Several instances can share this class freely, because paint is static and reads
 * nothing from an instance.
 */
public class prefs_language implements ResizableIcon {

    /**
     * Renders the whole image into g in g's current user space, where the image occupies 0 to 128
     * on both axes; a caller wanting another size scales g first, as paintIcon does. Layers are
     * filled in source order with SRC_OVER, so a later fill hides earlier ones where it is opaque
     * and blends with them where it is translucent. Every layer follows one pattern: restore the
     * transform saved before the previous sibling, reset the composite, save the transform, apply
     * the layer's own matrix, then set the paint and shape and fill.
     */
    public static void paint(Graphics2D g) {
        // shape and paint are reassigned for each layer. The GeneralPath casts below are valid
        // only because shape was set to a new GeneralPath earlier in the same layer; moving a cast
        // above that assignment would make it act on the previous layer's object, or fail on the
        // Ellipse2D of the first layer.
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;
        // Defaults to fully opaque. It takes on the caller's alpha only when the incoming
        // composite is an AlphaComposite using the SRC_OVER rule. Any other composite, for example
        // AlphaComposite with the SRC rule or a custom Composite class, is ignored: the first
        // setComposite below replaces it with SRC_OVER at full alpha.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)origComposite;
            // Worked example: a caller that set AlphaComposite.getInstance(SRC_OVER, 0.5f) gets
            // origAlpha 0.5. Every layer below then draws at half opacity, and the final overlay
            // draws at 0.5 times 0.3, which is 0.15. With an AlphaComposite of rule SRC at 0.5,
            // origAlpha stays 1.0 and the icon draws fully opaque.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Kept apart from the nested saves so that the very last statement can return g to exactly
        // this matrix, however the save and restore steps below unwind.
        AffineTransform originalTransform = g.getTransform();
        // Each layer sets SRC_OVER with origAlpha times its own factor. Here the factor is 1.0, so
        // the layer uses the caller's opacity unchanged; only the last overlay uses a smaller
        // factor.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        // Root of the save stack. The variable names record the nesting, and layers are referred
        // to below by their suffix: savedTransform_0_0_1_5 is the sixth child of group 0_0_1,
        // counting from 0. Each saved value is restored at the start of the next sibling, or when
        // its group closes.
        AffineTransform savedTransform_0 = g.getTransform();

// AffineTransform takes its six values in the order m00, m10, m01, m11, m02, m12. So (1, 0, 0, 1,
// -0, -0) is the identity, and concatenating it leaves every coordinate where it was. The same
// holds for each identity matrix applied per layer further down: the path coordinates are used
// exactly as written, in the 0 to 128 space.
g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        // Opens group 0_0, which holds the disc, both outline passes, the highlight and the
        // shading. It is closed by the setTransform(savedTransform_0_0) call near the end, before
        // the faint overlay is drawn relative to the outer level.
        AffineTransform savedTransform_0_0 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        // Background disc layer, group 0_0_0. It is the first fill, so every later shape is drawn
        // on top of it and only the parts no later layer covers stay visible.
        AffineTransform savedTransform_0_0_0 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The gradient is defined in its own flipped space and mapped by the last argument. The
        // matrix (1, 0, 0, -1, -184, -898) sends (x, y) to (x - 184, -y - 898). The shared center
        // and focus (248, -962) therefore land on (248 - 184, 962 - 898) = (64, 64), the disc
        // center. The radius 63.082 equals half the ellipse width below, so stop 0 sits at the
        // center and stop 1 exactly on the rim. NO_CYCLE holds the outer color (28, 117, 188)
        // beyond that radius instead of repeating the ramp.
        paint = new RadialGradientPaint(
        new Point2D.Double(248.0, -962.0), 63.082f,
        new Point2D.Double(248.0, -962.0),
        new float[] { 0.0f,1.0f },
        new Color[] {
            new Color(185, 229, 251, 255),
            new Color(28, 117, 188, 255) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -184.0f, -898.0f));

// Circle of diameter 126.164 starting at 0.918 on both axes. Its center is 0.918 + 63.082 = 64,
// and it leaves a 0.918 unit margin inside the 128 unit box on every side. Many outline points
// further down lie about 63 units from (64, 64), on or just past this rim.
shape = new Ellipse2D.Double(0.917999267578125, 0.917999267578125, 126.16400146484375, 126.16400146484375);
        g.setPaint(paint);
        // The gradient is evaluated in user space, so the transform paintIcon set scales the
        // gradient along with the circle; at 32 pixels the ramp still runs from the center to the
        // rim.
        g.fill(shape);


        // Closes the disc layer by restoring the transform saved just before it. The composite is
        // then set again because every layer sets its own; skipping this reset would let the
        // previous layer's alpha carry over.
        g.setTransform(savedTransform_0_0_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        // Opens group 0_0_1, the first pass of dark outlines. Every fill in this group uses the
        // same opaque color (0, 27, 75), so where its shapes overlap the result is one flat color.
        // Only edge pixels that antialiasing covers partly are blended once per fill under
        // SRC_OVER, and they darken where two fills share an edge.
        AffineTransform savedTransform_0_0_1 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_0 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();

g.setPaint(paint);
g.fill(shape);



        // Ends layer 0_0_1_0 and prepares layer 0_0_1_1. Because every layer matrix is the
        // identity, each restore returns the same values; the pairing still matters, since giving
        // any one layer a real matrix would otherwise leak it into all the following siblings.
        g.setTransform(savedTransform_0_0_1_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_1 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Small closed patch near (57, 75), made of two cubic curves from (56.917, 75.725) out to
        // (58.195, 74.764) and back: about 1.3 units wide and 1 tall. The large compound path in
        // layer 48 of this group contains a subpath through the same three coordinates in the
        // opposite order, so this spot is filled twice with the same color.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(56.917, 75.725);
        ((GeneralPath)shape).curveTo(57.368, 76.233, 58.163, 75.409, 58.195, 74.764);
        ((GeneralPath)shape).curveTo(57.72, 74.128, 57.306, 74.684, 56.917, 75.725);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_2 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Sliver at about x 106.3 to 106.9, y 17.4 to 18.3, closed by three curves back to
        // (106.545, 18.315). Its points lie within about 0.01 of points on the main outline of the
        // layer 48 compound, (106.538, 18.313) and (106.459, 17.418), so the two shapes meet along
        // that edge. (106.466, 17.42) is about 63.03 units from (64, 64), on the rim.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(106.545, 18.315);
        ((GeneralPath)shape).curveTo(106.618, 18.253, 106.730995, 18.051, 106.855995, 17.778);
        ((GeneralPath)shape).curveTo(106.727, 17.657999, 106.59799, 17.539, 106.465996, 17.42);
        ((GeneralPath)shape).curveTo(106.346, 17.844, 106.334, 18.181, 106.545, 18.315);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_3 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Closed patch spanning about x 87.9 to 89.4 and y 39.8 to 41.1, drawn with two curves
        // from (87.915, 41.078) through (89.357, 39.767). Unlike most outlines here, no other
        // layer in this first pass repeats it; its only copy is the offset one in group 0_0_2.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(87.915, 41.078);
        ((GeneralPath)shape).curveTo(88.096, 41.968998, 89.29, 40.676, 89.357, 39.767);
        ((GeneralPath)shape).curveTo(88.834, 39.775, 88.354, 40.212, 87.915, 41.078);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_4 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // One GeneralPath holding 33 closed subpaths, each opened by moveTo and ended by
        // closePath, and all painted by the single fill below, so coverage is worked out once for
        // the whole set. Most of them appear again later in this group as standalone layers,
        // usually traced in the opposite order. Examples are (92.805, 19.682), which is layer 8,
        // (50.846, 24.293), which is layer 9, and (111.04, 70.984), which is layer 13. The subpath
        // starting at (46.351, 120.904) has no standalone twin.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(90.625, 90.834);
        ((GeneralPath)shape).curveTo(90.443, 90.748, 90.266, 90.659996, 90.084, 90.57);
        ((GeneralPath)shape).curveTo(90.557, 89.285, 91.313, 89.648, 90.625, 90.834);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(92.805, 19.682);
        ((GeneralPath)shape).curveTo(92.507, 19.726, 92.209, 19.769999, 91.914, 19.814999);
        ((GeneralPath)shape).curveTo(92.296, 18.598, 93.734, 18.221, 92.805, 19.682);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(77.549, 14.727);
        ((GeneralPath)shape).curveTo(79.403, 14.074, 81.702, 13.091001, 83.343, 13.333);
        ((GeneralPath)shape).curveTo(82.842, 14.353001, 81.807, 14.214, 80.973, 14.501);
        ((GeneralPath)shape).curveTo(79.983, 15.354, 81.268, 15.284, 80.442, 15.987);
        ((GeneralPath)shape).curveTo(79.311005, 16.295, 78.289, 16.497, 78.44, 15.657001);
        ((GeneralPath)shape).curveTo(77.465004, 16.176, 76.639, 16.955, 75.733, 17.543001);
        ((GeneralPath)shape).curveTo(74.621, 17.400002, 74.173004, 16.692001, 72.759, 16.810001);
        ((GeneralPath)shape).curveTo(73.596, 15.119, 75.754, 15.367, 77.549, 14.727);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(57.886, 27.315);
        ((GeneralPath)shape).curveTo(58.100002, 27.329, 58.317, 27.341, 58.532, 27.352001);
        ((GeneralPath)shape).curveTo(58.422, 27.586, 58.313, 27.819, 58.203003, 28.054);
        ((GeneralPath)shape).curveTo(57.661, 28.103, 57.557, 27.854, 57.886, 27.315);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(16.443, 32.948);
        ((GeneralPath)shape).curveTo(16.567001, 33.039, 16.689001, 33.13, 16.814001, 33.219);
        ((GeneralPath)shape).curveTo(16.689001, 33.486, 16.565, 33.751003, 16.439001, 34.016003);
        ((GeneralPath)shape).curveTo(16.082, 33.848, 16.162, 33.449, 16.443, 32.948);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(15.099, 38.293);
        ((GeneralPath)shape).curveTo(14.667, 38.515, 13.989, 38.055, 14.591, 37.251);
        ((GeneralPath)shape).curveTo(14.992, 37.474, 15.503, 37.634, 15.099, 38.293);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(12.883, 33.467);
        ((GeneralPath)shape).curveTo(15.043, 31.394, 16.105, 35.704998, 16.83, 37.075);
        ((GeneralPath)shape).curveTo(14.633, 38.094, 15.098, 33.088, 12.883, 33.467);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(16.021, 38.802);
        ((GeneralPath)shape).curveTo(16.626, 38.176, 16.905, 38.455997, 17.259, 37.574997);
        ((GeneralPath)shape).curveTo(18.369001, 37.963997, 18.657001, 38.761997, 19.005001, 39.508995);
        ((GeneralPath)shape).curveTo(18.0, 40.213, 17.041, 39.464, 16.021, 38.802);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(19.149, 40.265);
        ((GeneralPath)shape).curveTo(19.396, 39.746, 20.093, 40.249, 20.16, 40.583);
        ((GeneralPath)shape).curveTo(19.919, 41.092, 19.213, 40.605, 19.149, 40.265);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(20.805, 44.514);
        ((GeneralPath)shape).curveTo(20.67, 43.844, 20.776001, 43.045, 21.088001, 42.144);
        ((GeneralPath)shape).curveTo(21.222002, 42.211002, 21.356, 42.280003, 21.490002, 42.346);
        ((GeneralPath)shape).curveTo(21.263, 43.072, 21.289, 43.67, 20.805, 44.514);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(14.697, 84.075);
        ((GeneralPath)shape).curveTo(15.011999, 83.433, 15.641999, 83.963, 15.712999, 84.384995);
        ((GeneralPath)shape).curveTo(15.491, 85.134, 14.633, 84.479, 14.697, 84.075);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(50.846, 24.293);
        ((GeneralPath)shape).curveTo(52.154, 25.099998, 54.735, 24.230999, 55.331, 25.337);
        ((GeneralPath)shape).curveTo(53.918, 27.124, 50.26, 26.114, 50.846, 24.293);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(53.797, 100.066);
        ((GeneralPath)shape).curveTo(53.393, 99.998, 53.005, 99.585, 52.621002, 99.036);
        ((GeneralPath)shape).curveTo(52.807003, 95.637, 55.158, 94.193, 56.063004, 91.339005);
        ((GeneralPath)shape).curveTo(57.287003, 91.012, 58.524002, 91.075005, 59.812004, 89.358);
        ((GeneralPath)shape).curveTo(59.774, 93.563, 55.569, 97.334, 53.797, 100.066);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(46.351, 120.904);
        ((GeneralPath)shape).curveTo(46.403, 120.604996, 46.458, 120.304, 46.633003, 119.949);
        ((GeneralPath)shape).curveTo(47.091003, 119.71, 46.912003, 120.498, 46.962, 121.013);
        ((GeneralPath)shape).curveTo(46.734, 121.27, 46.535, 121.168, 46.351, 120.904);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(71.346, 69.354);
        ((GeneralPath)shape).curveTo(71.639, 68.784, 71.954, 68.94399, 72.272, 69.145);
        ((GeneralPath)shape).curveTo(71.928, 70.124, 71.348, 69.876, 71.346, 69.354);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(79.578, 73.721);
        ((GeneralPath)shape).curveTo(79.907005, 73.918, 79.380005, 74.979004, 79.019005, 75.261);
        ((GeneralPath)shape).curveTo(78.914, 74.876, 79.158, 74.057, 79.578, 73.721);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(75.796, 83.911);
        ((GeneralPath)shape).curveTo(74.868, 83.157005, 76.962, 80.19701, 77.632996, 78.577);
        ((GeneralPath)shape).curveTo(78.206, 79.502, 76.777, 82.182, 75.796, 83.911);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(89.359, 76.906);
        ((GeneralPath)shape).curveTo(89.728004, 77.087, 88.984, 78.548, 88.609, 78.861);
        ((GeneralPath)shape).curveTo(88.328, 78.682, 89.178, 77.498, 89.359, 76.906);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(87.277, 81.703);
        ((GeneralPath)shape).curveTo(87.62, 81.71001, 87.532, 82.09901, 87.666, 82.288);
        ((GeneralPath)shape).curveTo(87.417, 82.863, 87.189, 82.87, 86.939, 83.484);
        ((GeneralPath)shape).curveTo(86.842, 83.078, 86.749, 82.662, 87.277, 81.703);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(99.529, 104.381);
        ((GeneralPath)shape).curveTo(99.97, 104.645, 98.943, 106.45599, 98.515, 105.835);
        ((GeneralPath)shape).curveTo(98.848, 104.826, 99.189, 104.706, 99.529, 104.381);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(103.736, 80.55);
        ((GeneralPath)shape).curveTo(103.207, 82.32101, 104.216, 82.717, 103.872, 84.862);
        ((GeneralPath)shape).curveTo(102.382, 87.967, 102.292, 91.352, 100.207, 91.623);
        ((GeneralPath)shape).curveTo(99.861, 91.325005, 100.264, 90.352, 100.256004, 89.747);
        ((GeneralPath)shape).curveTo(99.798004, 89.454, 99.30501, 90.481, 98.843, 90.287);
        ((GeneralPath)shape).curveTo(99.481, 89.205, 100.11, 88.391, 100.725006, 88.043);
        ((GeneralPath)shape).curveTo(100.87601, 87.108, 101.70501, 85.567, 100.94401, 85.451996);
        ((GeneralPath)shape).curveTo(101.14701, 84.88799, 101.337006, 84.895, 101.51601, 84.936);
        ((GeneralPath)shape).curveTo(101.52401, 82.971, 103.68201, 76.773994, 105.51201, 77.12299);
        ((GeneralPath)shape).curveTo(105.863, 78.02, 103.743, 80.531, 103.736, 80.55);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(100.555, 95.475);
        ((GeneralPath)shape).curveTo(99.723, 97.532, 98.905, 98.477, 98.076004, 100.061);
        ((GeneralPath)shape).curveTo(96.768, 99.979, 99.741, 94.516, 100.555, 95.475);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(108.504, 70.381);
        ((GeneralPath)shape).curveTo(108.318, 71.63, 107.190994, 73.023994, 106.613, 73.352);
        ((GeneralPath)shape).curveTo(106.14, 73.396996, 106.64, 72.58099, 106.378, 72.439995);
        ((GeneralPath)shape).curveTo(107.127, 70.793, 107.834, 70.209, 108.504, 70.381);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(100.848, 84.242);
        ((GeneralPath)shape).curveTo(101.167, 84.324, 100.377, 85.399994, 100.237, 85.895996);
        ((GeneralPath)shape).curveTo(99.643, 85.627, 99.005, 86.76299, 98.381996, 87.378);
        ((GeneralPath)shape).curveTo(98.234, 85.861, 100.113, 85.421, 100.848, 84.242);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(98.393, 83.107);
        ((GeneralPath)shape).curveTo(98.631, 83.433, 98.376, 84.609, 97.762, 85.159004);
        ((GeneralPath)shape).curveTo(97.199, 84.861, 97.736, 83.566, 98.393, 83.107);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(100.271, 77.329);
        ((GeneralPath)shape).curveTo(99.93301, 77.744, 99.589005, 78.252, 99.277, 78.037);
        ((GeneralPath)shape).curveTo(99.326004, 77.744, 99.381, 77.448006, 99.590004, 77.008);
        ((GeneralPath)shape).curveTo(99.965, 76.682, 100.288, 76.832, 100.271, 77.329);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(91.575, 91.285);
        ((GeneralPath)shape).curveTo(92.241, 94.666, 98.257996, 84.989006, 97.578995, 90.50201);
        ((GeneralPath)shape).curveTo(97.867, 90.69001, 98.90399, 89.231, 98.704994, 90.22301);
        ((GeneralPath)shape).curveTo(97.77899, 91.547005, 96.909, 91.117004, 95.978, 92.49901);
        ((GeneralPath)shape).curveTo(95.228, 93.853004, 95.709, 94.09101, 95.195, 95.23201);
        ((GeneralPath)shape).curveTo(93.961, 95.90201, 92.663, 98.57601, 91.398, 100.14801);
        ((GeneralPath)shape).curveTo(89.29, 99.439, 88.236, 96.725, 91.575, 91.285);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(93.586, 103.268);
        ((GeneralPath)shape).curveTo(93.452995, 102.843994, 93.236, 102.499, 93.475, 101.737);
        ((GeneralPath)shape).curveTo(93.098, 101.713, 92.684, 103.215996, 92.314995, 102.8);
        ((GeneralPath)shape).curveTo(92.538994, 98.051, 96.91599, 93.161, 98.424995, 95.77901);
        ((GeneralPath)shape).curveTo(97.30699, 97.44701, 96.19399, 98.616005, 95.09, 99.355);
        ((GeneralPath)shape).curveTo(94.826, 100.514, 94.781, 102.32, 93.586, 103.268);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(96.225, 99.406);
        ((GeneralPath)shape).curveTo(96.326996, 99.193, 96.421, 98.984, 96.521996, 98.772995);
        ((GeneralPath)shape).curveTo(96.80299, 98.87699, 97.086, 98.981995, 97.37499, 99.08399);
        ((GeneralPath)shape).curveTo(96.971, 100.271, 96.604, 99.323, 96.225, 99.406);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(97.051, 106.842);
        ((GeneralPath)shape).curveTo(96.598, 106.79401, 96.229004, 106.668, 96.749, 105.718);
        ((GeneralPath)shape).curveTo(97.314, 105.193, 97.801, 105.639, 97.051, 106.842);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(98.493, 102.348);
        ((GeneralPath)shape).curveTo(97.869995, 101.809, 96.782, 101.828, 96.19299, 101.243);
        ((GeneralPath)shape).curveTo(96.734, 100.596, 99.184, 100.063, 98.493, 102.348);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(111.04, 70.984);
        ((GeneralPath)shape).curveTo(111.831, 69.168, 112.506004, 69.989, 113.287, 68.314);
        ((GeneralPath)shape).curveTo(113.414, 68.392006, 113.543, 68.47401, 113.671005, 68.55);
        ((GeneralPath)shape).curveTo(112.773, 69.956, 111.872, 71.391, 111.04, 70.984);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(116.484, 95.449);
        ((GeneralPath)shape).curveTo(116.71, 95.591995, 116.609, 95.989, 116.296, 96.556);
        ((GeneralPath)shape).curveTo(116.149994, 96.513, 116.003, 96.474, 115.857994, 96.431);
        ((GeneralPath)shape).curveTo(116.05, 95.876, 116.277, 95.781, 116.484, 95.449);
        ((GeneralPath)shape).closePath();

// A new GeneralPath uses the WIND_NON_ZERO rule. Where two subpaths of this compound overlap, the
// shared area is filled unless their windings cancel, so reversing the point order of a subpath
// during an edit can open a hole there.
g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_5 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Patch at about x 95.4 to 96.9, y 9.7 to 10.6, joining four points with three curves. Its
        // point (95.962, 9.71) is about 63.0 units from (64, 64), which puts it on the disc rim
        // near the top. The second pass repeats it starting at (96.934, 10.366).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(96.882, 10.258);
        ((GeneralPath)shape).curveTo(96.578, 10.073, 96.272, 9.891001, 95.962006, 9.71);
        ((GeneralPath)shape).curveTo(95.770004, 9.77, 95.59601, 9.798, 95.45701, 9.776);
        ((GeneralPath)shape).curveTo(95.447, 10.557, 96.132, 10.439, 96.882, 10.258);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_6 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Eight-curve closed outline across about x 72.8 to 83.3 and y 13.1 to 17.5. It retraces
        // the third subpath of the layer 4 compound, which starts at (77.549, 14.727), in reverse
        // order. The coordinates differ from that subpath by only a few thousandths, for example
        // 78.439 here against 78.44 there, so the area is covered twice.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(78.439, 15.658);
        ((GeneralPath)shape).curveTo(78.285, 16.498, 79.30801, 16.296, 80.439, 15.988);
        ((GeneralPath)shape).curveTo(81.265, 15.285, 79.98, 15.355, 80.972, 14.502);
        ((GeneralPath)shape).curveTo(81.804, 14.215, 82.838, 14.354, 83.339, 13.334);
        ((GeneralPath)shape).curveTo(81.698, 13.091, 79.40099, 14.073999, 77.545, 14.728);
        ((GeneralPath)shape).curveTo(75.75, 15.368, 73.595, 15.12, 72.755, 16.810999);
        ((GeneralPath)shape).curveTo(74.169, 16.693998, 74.612, 17.401, 75.729996, 17.543999);
        ((GeneralPath)shape).curveTo(76.639, 16.956, 77.465, 16.177, 78.439, 15.658);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_7 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Five-curve outline from (97.874, 17.709), reaching up to (100.567, 12.675) and (101.598,
        // 13.423) and left to (95.296, 16.849). Both upper points are about 63.02 units from (64,
        // 64), so this shape touches the rim near the top right. No other layer in the first pass
        // shares its points.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(97.874, 17.709);
        ((GeneralPath)shape).curveTo(98.891, 16.605999, 97.195, 17.163, 98.186, 15.631);
        ((GeneralPath)shape).curveTo(99.214, 14.8949995, 100.395, 14.11, 101.598, 13.422999);
        ((GeneralPath)shape).curveTo(101.256, 13.171, 100.913, 12.921999, 100.567, 12.674999);
        ((GeneralPath)shape).curveTo(98.629, 13.702, 96.723, 15.101999, 95.296005, 16.848999);
        ((GeneralPath)shape).curveTo(95.424, 18.118, 96.707, 17.648, 97.874, 17.709);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_8 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Reverse of the second layer 4 subpath: it starts and ends at (92.805, 19.682) with three
        // curves. The start point matches the compound's exactly and the other points to within
        // 0.003, so the two fills land on the same area.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(92.805, 19.682);
        ((GeneralPath)shape).curveTo(93.737, 18.222, 92.296, 18.598999, 91.914, 19.814999);
        ((GeneralPath)shape).curveTo(92.209, 19.77, 92.507, 19.726, 92.805, 19.682);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_9 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Three-point patch between (50.846, 24.293) and (55.331, 25.337), the reverse of the
        // layer 4 subpath that starts at (50.846, 24.293). Here the first curve runs from the
        // right end to the left end; in the compound it runs from left to right. Both go through
        // the same control points.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(55.331, 25.337);
        ((GeneralPath)shape).curveTo(54.735, 24.230999, 52.154, 25.1, 50.846, 24.293);
        ((GeneralPath)shape).curveTo(50.26, 26.114, 53.918, 27.124, 55.331, 25.337);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_10 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Tiny patch near x 57.6 to 58.5 and y 27.3 to 28.1, closed by three short curves. It
        // holds the same points as the layer 4 subpath starting at (57.886, 27.315), in the
        // opposite order and entered from (58.203, 28.055).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(58.203, 28.055);
        ((GeneralPath)shape).curveTo(58.313, 27.82, 58.422, 27.587, 58.531998, 27.353);
        ((GeneralPath)shape).curveTo(58.316998, 27.342001, 58.1, 27.33, 57.885998, 27.316);
        ((GeneralPath)shape).curveTo(57.557, 27.854, 57.661, 28.103, 58.203, 28.055);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_11 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Thin outline from (60.974, 39.831) down and left to (59.632, 42.34), then back over
        // (60.584, 42.077) and (61.443, 39.892). Its last curve ends exactly at the start, so
        // closePath adds only a zero-length edge. No subpath of the layer 4 compound covers this
        // spot.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(60.974, 39.831);
        ((GeneralPath)shape).curveTo(60.521, 40.685, 59.891, 41.407, 59.632, 42.34);
        ((GeneralPath)shape).curveTo(60.043, 42.593, 60.25, 42.114, 60.584, 42.077);
        ((GeneralPath)shape).curveTo(60.9, 41.081, 61.207, 40.604, 61.443, 39.892);
        ((GeneralPath)shape).curveTo(61.286, 39.871, 61.13, 39.851, 60.974, 39.831);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_12 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Patch about 1 unit across, at x 66.2 to 67.3 and y 46.1 to 47.4, made of two curves from
        // (66.236, 46.643) through (67.103, 46.564). It has no counterpart in the layer 4
        // compound.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(66.236, 46.643);
        ((GeneralPath)shape).curveTo(66.261, 46.831, 66.874, 47.390003, 67.103, 46.564003);
        ((GeneralPath)shape).curveTo(67.271, 46.061, 66.363, 46.202, 66.236, 46.643);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_13 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Reverse of the layer 4 subpath from (111.04, 70.984): a three-curve sliver whose upper
        // right end is (113.671, 68.55) and whose short middle curve runs down to (113.287,
        // 68.314).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(111.04, 70.984);
        ((GeneralPath)shape).curveTo(111.872, 71.388, 112.773, 69.956, 113.671, 68.55);
        ((GeneralPath)shape).curveTo(113.543, 68.47401, 113.413994, 68.392006, 113.286995, 68.314);
        ((GeneralPath)shape).curveTo(112.506, 69.989, 111.831, 69.168, 111.04, 70.984);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_14 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Four-curve outline between (106.378, 72.44) and (108.504, 70.381), about 2.1 by 3 units.
        // It matches the layer 4 subpath that starts at (108.504, 70.381), but begins at its lower
        // corner (106.613, 73.352).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(106.613, 73.352);
        ((GeneralPath)shape).curveTo(107.191, 73.023994, 108.318, 71.63, 108.504, 70.381);
        ((GeneralPath)shape).curveTo(107.834, 70.209, 107.127, 70.793, 106.378, 72.439995);
        ((GeneralPath)shape).curveTo(106.643, 72.579, 106.141, 73.396, 106.613, 73.352);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_15 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Small shape at x 16.1 to 16.8, y 32.9 to 34.0, with the same corner points as the layer
        // 4 subpath starting at (16.443, 32.948). Here it is entered from the bottom point
        // (16.439, 34.017), and the corner coordinates agree to within 0.001.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(16.439, 34.017);
        ((GeneralPath)shape).curveTo(16.564, 33.752, 16.689, 33.487, 16.814, 33.219997);
        ((GeneralPath)shape).curveTo(16.689, 33.129997, 16.567, 33.038998, 16.442999, 32.948997);
        ((GeneralPath)shape).curveTo(16.162, 33.449, 16.082, 33.848, 16.439, 34.017);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_16 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two-curve loop from (12.883, 33.467) out to (16.83, 37.075) and back, about 3.9 by 3.6
        // units. The layer 4 subpath with the same start takes the two curves in the other order.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(12.883, 33.467);
        ((GeneralPath)shape).curveTo(15.098001, 33.087997, 14.633, 38.093, 16.83, 37.075);
        ((GeneralPath)shape).curveTo(16.105, 35.706, 15.043, 31.394, 12.883, 33.467);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_17 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Outline of about 3 by 2.6 units near x 16 to 19 and y 37.6 to 40.2, beginning at
        // (17.259, 37.576). It matches the layer 4 subpath that begins at (16.021, 38.802); the
        // corner (19.005, 39.511) here is 0.002 from that subpath's (19.005, 39.509).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(17.259, 37.576);
        ((GeneralPath)shape).curveTo(16.905, 38.456, 16.626001, 38.176, 16.021, 38.803);
        ((GeneralPath)shape).curveTo(17.041, 39.465, 18.0, 40.214, 19.005, 39.511);
        ((GeneralPath)shape).curveTo(18.658, 38.763, 18.369, 37.965, 17.259, 37.576);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_18 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Ten-curve outline across about x 98.8 to 105.9 and y 76.8 to 91.6, starting at (101.516,
        // 84.936). It mirrors the layer 4 subpath from (103.736, 80.55) in reverse. Both contain
        // the very short step between (103.736, 80.55) and (103.743, 80.531), so their corners
        // coincide.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(101.516, 84.936);
        ((GeneralPath)shape).curveTo(101.333, 84.895, 101.146996, 84.883995, 100.944, 85.451996);
        ((GeneralPath)shape).curveTo(101.709, 85.56699, 100.88, 87.107994, 100.725, 88.043);
        ((GeneralPath)shape).curveTo(100.11, 88.394, 99.480995, 89.205, 98.843, 90.287);
        ((GeneralPath)shape).curveTo(99.305, 90.481, 99.798004, 89.454, 100.256004, 89.747);
        ((GeneralPath)shape).curveTo(100.26401, 90.351, 99.86101, 91.325005, 100.207, 91.623);
        ((GeneralPath)shape).curveTo(102.292, 91.352, 102.382, 87.971, 103.872, 84.862);
        ((GeneralPath)shape).curveTo(104.221, 82.717, 103.207, 82.321, 103.736, 80.55);
        ((GeneralPath)shape).curveTo(103.743004, 80.531006, 105.863, 78.020004, 105.507, 77.121);
        ((GeneralPath)shape).curveTo(103.682, 76.773, 101.521, 82.971, 101.516, 84.936);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_18);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_19 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two-curve patch near x 14 to 15.5 and y 37.2 to 38.5, starting at (14.591, 37.251) and
        // passing (15.099, 38.293). The layer 4 subpath over the same area starts at (15.099,
        // 38.293) instead.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(14.591, 37.251);
        ((GeneralPath)shape).curveTo(13.988999, 38.055, 14.667999, 38.515, 15.099, 38.293);
        ((GeneralPath)shape).curveTo(15.503, 37.634, 14.992, 37.474, 14.591, 37.251);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_20 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two-curve loop between (19.149, 40.265) and (20.16, 40.583), about 1 by 0.8 units. It
        // starts at the same point as the matching layer 4 subpath but goes round the other way:
        // its first curve heads up through (19.213, 40.605), while the compound's heads down
        // through (19.396, 39.746).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(19.149, 40.265);
        ((GeneralPath)shape).curveTo(19.213, 40.605, 19.919, 41.092, 20.16, 40.583);
        ((GeneralPath)shape).curveTo(20.093, 40.249, 19.396, 39.746, 19.149, 40.265);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_21 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Four-curve patch at x 99.3 to 100.3 and y 76.7 to 78.3, starting at (100.271, 77.329).
        // Its first curve heads up to (99.59, 77.008), while the layer 4 subpath from the same
        // start first heads down to (99.277, 78.037).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.271, 77.329);
        ((GeneralPath)shape).curveTo(100.288, 76.832, 99.961006, 76.682, 99.590004, 77.008);
        ((GeneralPath)shape).curveTo(99.37701, 77.448006, 99.32201, 77.744, 99.277, 78.037);
        ((GeneralPath)shape).curveTo(99.593, 78.252, 99.934, 77.744, 100.271, 77.329);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_22 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Narrow spike from (21.087, 42.144) down to (20.804, 44.514), about 0.8 wide and 2.4
        // tall. It matches the layer 4 subpath that starts at its lower tip, (20.805, 44.514).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(21.087, 42.144);
        ((GeneralPath)shape).curveTo(20.775, 43.045002, 20.67, 43.844, 20.804, 44.514);
        ((GeneralPath)shape).curveTo(21.288, 43.67, 21.262001, 43.072, 21.489, 42.346);
        ((GeneralPath)shape).curveTo(21.355, 42.28, 21.222, 42.211, 21.087, 42.144);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_23 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Slim two-curve sliver between (89.359, 76.906) and (88.609, 78.861), about 1.1 by 2
        // units. It shares both end points with the layer 4 subpath at (89.359, 76.906).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(89.359, 76.906);
        ((GeneralPath)shape).curveTo(89.174, 77.498, 88.328, 78.679, 88.609, 78.861);
        ((GeneralPath)shape).curveTo(88.984, 78.548, 89.729, 77.087, 89.359, 76.906);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_23);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_24 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Small patch with corners (71.346, 69.354) and (72.272, 69.145), traced in the opposite
        // order to the layer 4 subpath that starts at the same point; its second curve closes back
        // onto the start exactly.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(71.346, 69.354);
        ((GeneralPath)shape).curveTo(71.348, 69.876, 71.928, 70.125, 72.272, 69.145);
        ((GeneralPath)shape).curveTo(71.954, 68.943, 71.639, 68.779, 71.346, 69.354);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_25 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Sliver about 1 by 1.5 units at x 78.9 to 79.9 and y 73.7 to 75.3, made of two curves
        // between (79.578, 73.721) and (79.019, 75.261). Its layer 4 counterpart starts at the
        // same upper point.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(79.578, 73.721);
        ((GeneralPath)shape).curveTo(79.158005, 74.057, 78.914, 74.876, 79.019005, 75.261);
        ((GeneralPath)shape).curveTo(79.38, 74.979, 79.907, 73.918, 79.578, 73.721);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_25);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_26 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two-curve patch between (97.762, 85.159) and (98.393, 83.107). The layer 4 subpath
        // covering it starts at the other end, (98.393, 83.107).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(97.762, 85.159);
        ((GeneralPath)shape).curveTo(98.376, 84.60899, 98.631004, 83.433, 98.393, 83.106995);
        ((GeneralPath)shape).curveTo(97.736, 83.566, 97.199, 84.861, 97.762, 85.159);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_27 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Three-curve patch from (100.236, 85.896) over (100.845, 84.242) to (98.374, 87.382) and
        // back. The layer 4 subpath at (100.848, 84.242) holds the same area, with corner values
        // differing by a few thousandths.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.236, 85.896);
        ((GeneralPath)shape).curveTo(100.377, 85.4, 101.167, 84.324005, 100.845, 84.242004);
        ((GeneralPath)shape).curveTo(100.113, 85.421005, 98.234, 85.86101, 98.374, 87.382);
        ((GeneralPath)shape).curveTo(99.001, 86.764, 99.643, 85.631, 100.236, 85.896);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_28 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Patch near x 86.7 to 87.7 and y 81.7 to 83.5, made of three curves from (87.666, 82.288)
        // through (87.277, 81.703) and (86.939, 83.484). The corresponding layer 4 subpath starts
        // at (87.277, 81.703).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(87.666, 82.288);
        ((GeneralPath)shape).curveTo(87.532, 82.1, 87.62, 81.71, 87.277, 81.703);
        ((GeneralPath)shape).curveTo(86.749, 82.662, 86.839, 83.078, 86.939, 83.484);
        ((GeneralPath)shape).curveTo(87.189, 82.87, 87.417, 82.863, 87.666, 82.288);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_28);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_29 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Small shape about 0.85 by 1.1 units at x 115.9 to 116.7 and y 95.45 to 96.56, near the
        // right side. Its center is about 61.3 units from (64, 64), just inside the 63.082 radius,
        // so the disc shows all round it.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(116.298, 96.559);
        ((GeneralPath)shape).curveTo(116.60999, 95.993, 116.71, 95.591995, 116.48499, 95.452995);
        ((GeneralPath)shape).curveTo(116.27799, 95.784996, 116.049995, 95.88, 115.86199, 96.43199);
        ((GeneralPath)shape).curveTo(116.005, 96.475, 116.15, 96.516, 116.298, 96.559);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_29);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_30 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Narrow diagonal shape from (77.633, 78.577) down to (75.796, 83.911), made of two
        // curves. It matches the layer 4 subpath that starts at its lower end, (75.796, 83.911).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(77.633, 78.577);
        ((GeneralPath)shape).curveTo(76.962006, 80.19701, 74.868004, 83.157005, 75.796005, 83.911);
        ((GeneralPath)shape).curveTo(76.777, 82.182, 78.206, 79.502, 77.633, 78.577);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_31 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Six-curve outline through points from about x 89.3 to 98.7 and y 90.2 to 100.15,
        // starting at (95.979, 92.499). It is the reverse of the layer 4 subpath from (91.575,
        // 91.285); control points reach as far as (88.237, 96.724) and (98.261, 84.989).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(95.979, 92.499);
        ((GeneralPath)shape).curveTo(96.911995, 91.113, 97.78, 91.547, 98.70799, 90.223);
        ((GeneralPath)shape).curveTo(98.90499, 89.231, 97.869995, 90.69, 97.58199, 90.502);
        ((GeneralPath)shape).curveTo(98.260994, 84.989, 92.243996, 94.666, 91.577995, 91.284996);
        ((GeneralPath)shape).curveTo(88.23699, 96.724, 89.29299, 99.438995, 91.398994, 100.147995);
        ((GeneralPath)shape).curveTo(92.66599, 98.576, 93.962, 95.90199, 95.19599, 95.231995);
        ((GeneralPath)shape).curveTo(95.713, 94.091, 95.229, 93.854, 95.979, 92.499);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_31);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_32 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Tiny three-point sliver at x 90.08 to 90.63 and y 89.3 to 90.8. It is the same shape as
        // the first layer 4 subpath, traced from the opposite end: here it starts at (90.084,
        // 90.57), there at (90.625, 90.834).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(90.084, 90.57);
        ((GeneralPath)shape).curveTo(90.266, 90.659996, 90.443, 90.748, 90.625, 90.834);
        ((GeneralPath)shape).curveTo(91.313, 89.648, 90.557, 89.285, 90.084, 90.57);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_32);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_33 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two-curve sliver from (98.073, 100.061) up to (100.552, 95.475), about 2.5 by 4.6 units,
        // matching the layer 4 subpath that starts at (100.555, 95.475).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(98.073, 100.061);
        ((GeneralPath)shape).curveTo(98.904, 98.477, 99.72, 97.532, 100.552, 95.475);
        ((GeneralPath)shape).curveTo(99.741, 94.516, 96.768, 99.979, 98.073, 100.061);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_33);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_34 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Six-curve outline from (98.425, 95.775) left to (92.315, 102.796) and back by (93.586,
        // 103.264) and (95.09, 99.35). It is the reverse of the layer 4 subpath starting at
        // (93.586, 103.268).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(98.425, 95.775);
        ((GeneralPath)shape).curveTo(96.912, 93.158005, 92.535, 98.046005, 92.315, 102.796005);
        ((GeneralPath)shape).curveTo(92.684006, 103.213005, 93.098, 101.70801, 93.475006, 101.733);
        ((GeneralPath)shape).curveTo(93.241005, 102.5, 93.454, 102.841, 93.586006, 103.264);
        ((GeneralPath)shape).curveTo(94.781006, 102.319, 94.826004, 100.51, 95.090004, 99.35);
        ((GeneralPath)shape).curveTo(96.193, 98.611, 97.307, 97.445, 98.425, 95.775);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_34);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_35 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // 36-curve outline from (106.328, 110.045) down to (78.286, 125.569) and back up by
        // (100.39, 115.673), (103.148, 108.347) and (106.556, 110.721). (78.286, 125.569) is about
        // 63.2 units from (64, 64), a little past the 63.082 radius, so this dark fill reaches the
        // disc edge at the bottom right. No layer 4 subpath corresponds to it.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(106.328, 110.045);
        ((GeneralPath)shape).curveTo(106.648, 110.018, 106.958, 109.88, 107.232, 109.523994);
        ((GeneralPath)shape).curveTo(106.909004, 109.048996, 106.771, 108.393, 106.255005, 108.06899);
        ((GeneralPath)shape).curveTo(105.90301, 108.25399, 105.65501, 109.425995, 105.254005, 109.14299);
        ((GeneralPath)shape).curveTo(105.066, 108.73099, 105.281006, 107.95099, 105.25101, 107.38399);
        ((GeneralPath)shape).curveTo(106.73701, 106.65499, 108.37401, 107.11298, 109.69201, 104.97899);
        ((GeneralPath)shape).curveTo(109.80701, 103.832985, 109.49201, 103.04699, 108.56501, 102.77999);
        ((GeneralPath)shape).curveTo(107.95101, 104.03499, 109.20401, 103.61799, 108.30501, 105.10199);
        ((GeneralPath)shape).curveTo(107.51201, 105.42199, 106.699005, 105.57699, 105.866005, 105.35999);
        ((GeneralPath)shape).curveTo(105.51201, 102.79599, 103.326004, 101.756, 102.25201, 99.631);
        ((GeneralPath)shape).curveTo(101.425, 100.243996, 101.939, 101.59499, 101.106, 101.718994);
        ((GeneralPath)shape).curveTo(100.626, 101.574, 101.76601, 99.952995, 101.66901, 99.451996);
        ((GeneralPath)shape).curveTo(100.731, 99.354996, 100.26201, 96.815994, 98.934006, 99.634995);
        ((GeneralPath)shape).curveTo(99.038, 100.256, 99.44201, 100.59799, 99.79101, 100.98499);
        ((GeneralPath)shape).curveTo(99.50201, 101.718994, 99.36801, 102.31099, 99.21901, 102.92099);
        ((GeneralPath)shape).curveTo(99.85201, 103.33599, 101.07201, 104.24799, 100.74701, 106.02299);
        ((GeneralPath)shape).curveTo(100.378006, 106.983986, 99.96601, 106.60499, 99.601006, 107.762985);
        ((GeneralPath)shape).curveTo(100.45601, 108.039986, 100.74701, 108.54799, 101.05401, 109.61598);
        ((GeneralPath)shape).curveTo(99.61701, 111.62898, 98.282005, 115.21298, 96.782005, 116.60898);
        ((GeneralPath)shape).curveTo(96.63801, 115.48598, 95.58101, 115.20798, 95.84501, 113.65198);
        ((GeneralPath)shape).curveTo(96.79001, 113.505974, 96.754005, 112.69298, 97.59901, 111.33098);
        ((GeneralPath)shape).curveTo(96.158005, 111.267975, 96.161, 108.57798, 94.26101, 109.960976);
        ((GeneralPath)shape).curveTo(93.58101, 111.64497, 92.892006, 112.101974, 92.20101, 112.933975);
        ((GeneralPath)shape).curveTo(91.96501, 112.572975, 92.51801, 111.46597, 91.89901, 111.45197);
        ((GeneralPath)shape).curveTo(89.79501, 112.36797, 87.69001, 114.84497, 85.58101, 117.154976);
        ((GeneralPath)shape).curveTo(84.13401, 117.25897, 82.70801, 117.48498, 81.268005, 118.57697);
        ((GeneralPath)shape).curveTo(79.451004, 120.95797, 78.883, 123.254974, 78.286, 125.56897);
        ((GeneralPath)shape).curveTo(86.192, 123.72497, 93.712006, 120.37397, 100.39, 115.67297);
        ((GeneralPath)shape).curveTo(100.536, 115.19598, 100.703, 114.69598, 100.923996, 114.14597);
        ((GeneralPath)shape).curveTo(100.946, 113.64797, 99.95699, 114.09297, 100.36099, 113.223976);
        ((GeneralPath)shape).curveTo(100.96399, 112.22997, 100.647995, 112.088974, 101.15899, 111.17497);
        ((GeneralPath)shape).curveTo(101.26699, 111.59497, 102.25799, 110.24497, 102.78799, 109.822975);
        ((GeneralPath)shape).curveTo(103.220985, 108.80498, 101.85499, 110.48698, 102.291985, 109.46597);
        ((GeneralPath)shape).curveTo(102.56098, 108.79997, 102.84199, 108.38297, 103.14799, 108.34697);
        ((GeneralPath)shape).curveTo(103.76099, 109.53097, 104.32199, 111.117966, 105.428986, 111.72297);
        ((GeneralPath)shape).curveTo(105.80798, 111.39397, 106.18298, 111.05997, 106.555984, 110.72097);
        ((GeneralPath)shape).curveTo(106.389, 110.575, 106.247, 110.412, 106.328, 110.045);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_35);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_36 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Small three-curve patch at x 96.2 to 97.4 and y 98.8 to 99.6, opposite in direction to
        // the layer 4 subpath from (96.225, 99.406), which here is only its third point.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(97.371, 99.084);
        ((GeneralPath)shape).curveTo(97.086, 98.982, 96.803, 98.878, 96.519005, 98.773);
        ((GeneralPath)shape).curveTo(96.41701, 98.984, 96.323006, 99.193, 96.22401, 99.406006);
        ((GeneralPath)shape).curveTo(96.604, 99.323, 96.971, 100.271, 97.371, 99.084);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_36);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_37 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two-curve patch from (96.193, 101.239) to (98.493, 102.347), about 2.3 by 1.1 units. The
        // same area is a layer 4 subpath that starts at (98.493, 102.348).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(96.193, 101.239);
        ((GeneralPath)shape).curveTo(96.782, 101.827995, 97.87, 101.806, 98.493004, 102.347);
        ((GeneralPath)shape).curveTo(99.184, 100.063, 96.734, 100.596, 96.193, 101.239);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_37);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_38 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two-curve sliver from (99.529, 104.381) to (98.515, 105.835). Its first control point
        // here differs by 0.003 from the layer 4 version, (99.189, 104.706) against (98.848,
        // 104.826) on the way back, so the two traces are not exact mirrors but cover the same
        // spot.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(99.529, 104.381);
        ((GeneralPath)shape).curveTo(99.189, 104.70599, 98.847, 104.826, 98.515, 105.835);
        ((GeneralPath)shape).curveTo(98.943, 106.456, 99.973, 104.645, 99.529, 104.381);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_38);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_39 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Small three-sided outline at x 108.9 to 110.2 and y 106.1 to 107.9, with no counterpart
        // in the layer 4 compound. (110.228, 107.076) is about 63.2 units from (64, 64), so this
        // piece touches the rim at the lower right.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(109.673, 106.088);
        ((GeneralPath)shape).curveTo(108.869995, 107.051994, 109.15199, 107.521996, 109.491, 107.855995);
        ((GeneralPath)shape).curveTo(109.74, 107.59799, 109.98399, 107.33499, 110.228, 107.076);
        ((GeneralPath)shape).curveTo(109.973, 106.813, 109.764, 106.508, 109.673, 106.088);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_39);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_40 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two-curve patch from (97.051, 106.842) to (96.749, 105.718), about 0.6 by 1.1 units, the
        // reverse of the layer 4 subpath with the same start.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(97.051, 106.842);
        ((GeneralPath)shape).curveTo(97.801, 105.639, 97.315, 105.194, 96.749, 105.718);
        ((GeneralPath)shape).curveTo(96.229, 106.668, 96.598, 106.794, 97.051, 106.842);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_40);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_41 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Four-curve outline from (56.063, 91.339) to (53.797, 100.066) and back by (59.812,
        // 89.357). It matches the layer 4 subpath that begins at (53.797, 100.066); the two agree
        // to within 0.002 at every corner.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(56.063, 91.339);
        ((GeneralPath)shape).curveTo(55.158, 94.19299, 52.807, 95.63699, 52.621, 99.035995);
        ((GeneralPath)shape).curveTo(53.004997, 99.585, 53.392, 99.99799, 53.796997, 100.065994);
        ((GeneralPath)shape).curveTo(55.568996, 97.33399, 59.774998, 93.562, 59.811996, 89.356995);
        ((GeneralPath)shape).curveTo(58.524, 91.075, 57.287, 91.012, 56.063, 91.339);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_41);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_42 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Sliver at the left rim, around x 3.25 to 5.67 and y 80.3 to 81.5. Its point (3.251,
        // 81.021) is about 63.09 units from (64, 64), right on the 63.082 rim, and the faint
        // overlay drawn last passes through (3.251, 81.022).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(5.673, 80.333);
        ((GeneralPath)shape).curveTo(4.771, 80.316, 3.8109999, 80.333, 3.251, 81.021);
        ((GeneralPath)shape).curveTo(3.284, 81.138, 3.316, 81.25201, 3.349, 81.374);
        ((GeneralPath)shape).curveTo(4.119, 81.479, 5.422, 81.469, 5.673, 80.333);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_42);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_43 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Two-curve patch between (14.697, 84.075) and (15.713, 84.385), about 1 by 1.1 units,
        // traced opposite to the layer 4 subpath with the same start.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(14.697, 84.075);
        ((GeneralPath)shape).curveTo(14.632999, 84.476, 15.490999, 85.133995, 15.712999, 84.384995);
        ((GeneralPath)shape).curveTo(15.642, 83.963, 15.012, 83.436, 14.697, 84.075);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_43);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_44 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Large outline on the left of the disc, built from curves plus one straight lineTo from
        // (9.018, 33.579) to (8.142, 42.168). Its anchor points span about x 1.4 to 28 and y 32 to
        // 77.6. The points (1.411, 71.85) and (2.407, 77.634) lie on the rim, (1.411, 71.85) at
        // about 63.08 units from (64, 64), and the overlay path at the end passes through both.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(4.735, 75.259);
        ((GeneralPath)shape).curveTo(5.709, 75.403, 5.984, 74.328, 6.656, 73.991005);
        ((GeneralPath)shape).curveTo(8.292, 74.005005, 10.01, 73.51301, 10.196, 71.744);
        ((GeneralPath)shape).curveTo(10.529, 71.883, 10.806, 72.05701, 11.375, 72.05801);
        ((GeneralPath)shape).curveTo(13.299, 70.72001, 15.391, 70.24601, 16.714, 67.744);
        ((GeneralPath)shape).curveTo(17.905, 67.12601, 19.223001, 66.90401, 20.368, 67.379005);
        ((GeneralPath)shape).curveTo(21.882, 66.54101, 23.482, 65.21001, 24.227, 63.038006);
        ((GeneralPath)shape).curveTo(25.560999, 62.162006, 27.877998, 61.953007, 27.974998, 59.287006);
        ((GeneralPath)shape).curveTo(26.449999, 57.165005, 24.342999, 55.389008, 22.564999, 53.497005);
        ((GeneralPath)shape).curveTo(25.079998, 49.070007, 18.581, 49.818005, 20.248999, 45.701004);
        ((GeneralPath)shape).curveTo(17.919998, 45.250004, 16.752998, 44.342003, 15.948998, 42.495003);
        ((GeneralPath)shape).curveTo(14.678999, 42.770004, 13.331999, 42.79, 12.146998, 43.884003);
        ((GeneralPath)shape).curveTo(11.779999, 43.128002, 11.124998, 42.564003, 10.167998, 43.152004);
        ((GeneralPath)shape).curveTo(10.113998, 42.513004, 9.670999, 42.123005, 9.876998, 41.296005);
        ((GeneralPath)shape).curveTo(11.463998, 39.368004, 11.795998, 36.686005, 9.752998, 36.962006);
        ((GeneralPath)shape).curveTo(10.447998, 34.742004, 11.504998, 34.444004, 11.902998, 33.083004);
        ((GeneralPath)shape).curveTo(11.766998, 32.311005, 10.8829975, 32.224003, 10.4089985, 32.027004);
        ((GeneralPath)shape).curveTo(9.947998, 32.503006, 9.5009985, 33.373005, 9.017999, 33.579002);
        ((GeneralPath)shape).lineTo(8.141998, 42.168003);
        ((GeneralPath)shape).curveTo(9.230998, 42.778004, 9.042998, 45.332005, 10.872998, 44.124004);
        ((GeneralPath)shape).curveTo(11.847999, 47.485004, 7.288998, 48.493004, 5.795998, 51.418003);
        ((GeneralPath)shape).curveTo(5.616998, 51.915005, 6.383998, 51.705, 6.287998, 52.137005);
        ((GeneralPath)shape).curveTo(5.961998, 52.811005, 5.4649982, 52.884007, 5.192998, 53.765003);
        ((GeneralPath)shape).curveTo(5.054998, 57.267002, 5.4329977, 60.152004, 7.132998, 62.007004);
        ((GeneralPath)shape).curveTo(5.518998, 65.274, 3.657998, 68.858, 1.4109979, 71.850006);
        ((GeneralPath)shape).curveTo(1.6539979, 73.796005, 1.9869978, 75.725006, 2.406998, 77.634);
        ((GeneralPath)shape).curveTo(3.448, 76.971, 4.459, 76.164, 4.735, 75.259);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_44);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_45 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Outline in the upper left spanning about x 13.7 to 33.4 and y 11.25 to 32.4. Its long
        // curves from (29.577, 11.25) through (21.455, 17.531) to (13.684, 26.068) run along the
        // rim: the first and last of those points are each about 63.0 units from (64, 64).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(15.807, 29.001);
        ((GeneralPath)shape).curveTo(15.0720005, 30.514, 15.122, 31.612999, 15.706, 32.398);
        ((GeneralPath)shape).curveTo(17.037, 31.544998, 16.543001, 29.383999, 17.599, 27.651);
        ((GeneralPath)shape).curveTo(18.710001, 27.509998, 19.824001, 27.641998, 20.87, 27.039999);
        ((GeneralPath)shape).curveTo(21.619001, 24.73, 23.198002, 24.429998, 24.470001, 25.373999);
        ((GeneralPath)shape).curveTo(25.146002, 23.717, 26.038002, 24.762, 26.865002, 24.863998);
        ((GeneralPath)shape).curveTo(26.502, 25.335, 26.787003, 25.589998, 26.678001, 25.970999);
        ((GeneralPath)shape).curveTo(27.651001, 25.876, 28.777, 26.857998, 29.695002, 26.255);
        ((GeneralPath)shape).curveTo(29.773, 25.289, 28.137001, 24.852999, 28.366001, 23.782);
        ((GeneralPath)shape).curveTo(28.737001, 23.612999, 28.861002, 23.525, 28.969002, 22.85);
        ((GeneralPath)shape).curveTo(29.321001, 24.804, 31.230001, 23.542, 31.814001, 24.564001);
        ((GeneralPath)shape).curveTo(31.364, 25.221, 30.766, 24.873001, 30.324001, 25.619001);
        ((GeneralPath)shape).curveTo(31.417002, 26.713001, 31.808, 27.912, 32.878002, 28.307001);
        ((GeneralPath)shape).curveTo(33.164, 27.668001, 33.131, 27.142002, 33.190002, 26.580002);
        ((GeneralPath)shape).curveTo(33.063004, 26.220001, 32.495003, 26.006002, 32.493004, 25.591002);
        ((GeneralPath)shape).curveTo(32.774002, 24.989002, 33.056004, 24.389002, 33.337006, 23.788002);
        ((GeneralPath)shape).curveTo(33.086006, 22.532001, 32.226006, 21.412003, 31.936005, 20.057003);
        ((GeneralPath)shape).curveTo(32.310005, 18.721003, 32.121006, 17.523003, 31.701004, 16.314003);
        ((GeneralPath)shape).curveTo(31.211004, 16.472004, 30.714005, 16.630003, 30.182003, 16.019003);
        ((GeneralPath)shape).curveTo(30.079002, 15.344003, 29.918003, 14.662003, 30.367002, 13.854003);
        ((GeneralPath)shape).curveTo(30.120003, 13.011003, 29.867002, 12.144003, 29.577002, 11.250003);
        ((GeneralPath)shape).curveTo(26.718002, 13.109003, 23.999, 15.206003, 21.455002, 17.531002);
        ((GeneralPath)shape).curveTo(21.530003, 17.647001, 21.605001, 17.764002, 21.681002, 17.881002);
        ((GeneralPath)shape).curveTo(21.517002, 18.230003, 21.353003, 18.580002, 21.189001, 18.928003);
        ((GeneralPath)shape).curveTo(21.015001, 18.632004, 20.968, 18.286003, 21.061, 17.893003);
        ((GeneralPath)shape).curveTo(18.394001, 20.372004, 15.921001, 23.101004, 13.684001, 26.068005);
        ((GeneralPath)shape).curveTo(14.618, 25.945, 15.73, 27.754, 15.807, 29.001);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_45);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_46 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Outline from (37.794, 14.286) up to (38.942, 6.23), around by (36.056, 7.566), and
        // across to (59.99, 16.459). (38.942, 6.23) and (36.056, 7.566) are each about 62.97 units
        // from (64, 64), so this edge runs along the top of the rim.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(37.794, 14.286);
        ((GeneralPath)shape).curveTo(38.604, 14.75, 39.482998, 15.369, 39.139, 16.722);
        ((GeneralPath)shape).curveTo(38.494, 16.706, 37.816, 16.113, 37.366, 16.968);
        ((GeneralPath)shape).curveTo(36.394, 18.824001, 38.440002, 22.801, 39.549, 23.985);
        ((GeneralPath)shape).curveTo(40.683, 23.61, 41.67, 22.596, 42.784, 22.036001);
        ((GeneralPath)shape).curveTo(43.939, 23.053001, 45.691, 22.119001, 47.034, 22.168001);
        ((GeneralPath)shape).curveTo(49.131, 22.242, 50.858, 23.354002, 52.816, 21.861002);
        ((GeneralPath)shape).curveTo(52.75, 21.589003, 52.558002, 21.390001, 52.733, 20.976002);
        ((GeneralPath)shape).curveTo(53.398003, 20.640001, 54.2, 20.584002, 54.816, 20.070002);
        ((GeneralPath)shape).curveTo(54.953003, 19.493002, 54.9, 19.494001, 54.879, 18.874002);
        ((GeneralPath)shape).curveTo(55.244003, 18.919003, 55.613003, 18.958002, 55.983, 18.994003);
        ((GeneralPath)shape).curveTo(56.439003, 18.171003, 54.913002, 18.588003, 55.412003, 17.738003);
        ((GeneralPath)shape).curveTo(56.891003, 17.381002, 58.503002, 17.121002, 59.99, 16.459003);
        ((GeneralPath)shape).curveTo(58.864002, 15.965003, 57.022003, 16.538004, 55.623, 16.225004);
        ((GeneralPath)shape).curveTo(55.18, 16.150003, 55.672, 15.505004, 55.142002, 15.482004);
        ((GeneralPath)shape).curveTo(49.395, 13.581004, 42.798004, 11.810004, 38.942, 6.2300043);
        ((GeneralPath)shape).curveTo(37.97, 6.6510043, 37.007, 7.0960045, 36.056, 7.5660043);
        ((GeneralPath)shape).curveTo(37.435, 9.8, 38.976, 11.737, 37.794, 14.286);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_46);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_47 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Small outline at x 30.1 to 34.4 and y 8.9 to 15.4. Its edge from (33.44, 8.934) to
        // (30.147, 10.885) runs along the rim, with (33.44, 8.934) about 62.98 units from (64,
        // 64). It sits directly left of the layer 46 outline.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(31.421, 14.792);
        ((GeneralPath)shape).curveTo(31.824, 14.292, 32.322998, 15.37, 32.706, 14.528);
        ((GeneralPath)shape).curveTo(33.0, 13.635, 31.946001, 12.967, 32.575, 11.976);
        ((GeneralPath)shape).curveTo(32.818, 12.7039995, 33.092, 13.399, 33.053, 14.142);
        ((GeneralPath)shape).curveTo(33.529003, 14.336, 34.008003, 14.461, 34.440002, 14.0130005);
        ((GeneralPath)shape).curveTo(34.191, 12.687, 33.238003, 11.407001, 33.049004, 9.907001);
        ((GeneralPath)shape).curveTo(33.268005, 9.476001, 33.482002, 9.645, 33.470005, 9.008);
        ((GeneralPath)shape).curveTo(33.460007, 8.983001, 33.451004, 8.957001, 33.440006, 8.934);
        ((GeneralPath)shape).curveTo(32.325005, 9.551, 31.226006, 10.2, 30.147007, 10.885);
        ((GeneralPath)shape).curveTo(30.463, 12.23, 30.757, 13.566, 31.421, 14.792);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_47);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_48 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The largest compound path in the first pass: one main outline of several dozen curves
        // plus eight smaller closed subpaths, starting at (83.201, 23.189), (74.543, 40.241),
        // (69.493, 31.206), (64.665, 47.521), (56.917, 75.725), (67.066, 60.434), (82.111, 40.016)
        // and (76.064, 58.575). The main outline's right side runs through (126.138, 53.112) and
        // (106.851, 17.776), both about 63.1 and 63.0 units from (64, 64). Where a subpath
        // overlaps the main outline, its direction decides under non-zero winding whether it adds
        // area or leaves a hole.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(103.318, 18.478);
        ((GeneralPath)shape).curveTo(102.304, 17.847, 100.474, 17.26, 98.804, 17.846);
        ((GeneralPath)shape).curveTo(98.728004, 18.271, 99.695, 17.677, 99.116, 18.595001);
        ((GeneralPath)shape).curveTo(96.568, 19.064001, 92.089, 20.203001, 89.763, 21.568);
        ((GeneralPath)shape).curveTo(90.541, 20.556002, 90.413, 19.779001, 89.525, 19.953001);
        ((GeneralPath)shape).curveTo(88.779, 20.726002, 89.073, 21.363, 88.224, 22.022001);
        ((GeneralPath)shape).curveTo(87.87, 22.072, 87.513, 22.123001, 87.159, 22.173);
        ((GeneralPath)shape).curveTo(87.474, 21.551, 87.238, 21.447, 87.382996, 20.988);
        ((GeneralPath)shape).curveTo(83.148994, 19.955002, 78.67, 19.547, 72.244995, 22.858002);
        ((GeneralPath)shape).curveTo(71.449, 25.348001, 65.31799, 26.279001, 64.023994, 28.371002);
        ((GeneralPath)shape).curveTo(62.915993, 30.172003, 64.538994, 30.739002, 66.731995, 29.669003);
        ((GeneralPath)shape).curveTo(66.79099, 30.169003, 67.12599, 30.458002, 66.81999, 31.248003);
        ((GeneralPath)shape).curveTo(66.524994, 31.353003, 66.258995, 31.543003, 65.965996, 31.646004);
        ((GeneralPath)shape).curveTo(66.412994, 30.922005, 66.353, 30.590004, 66.283, 30.263004);
        ((GeneralPath)shape).curveTo(65.602, 30.390005, 65.021996, 30.756004, 64.49799, 31.242004);
        ((GeneralPath)shape).curveTo(64.18399, 31.854004, 64.631, 31.898005, 64.187996, 32.608006);
        ((GeneralPath)shape).curveTo(62.410995, 32.624004, 61.211994, 34.105007, 59.583996, 34.294006);
        ((GeneralPath)shape).curveTo(59.696995, 33.760006, 60.033997, 33.833008, 60.177998, 33.380005);
        ((GeneralPath)shape).curveTo(59.429996, 32.713005, 58.496998, 31.771006, 59.456997, 30.320005);
        ((GeneralPath)shape).curveTo(58.930996, 29.459005, 58.322, 29.734005, 56.896996, 29.767006);
        ((GeneralPath)shape).curveTo(56.155994, 30.346006, 57.397995, 30.413006, 56.875996, 31.226006);
        ((GeneralPath)shape).curveTo(55.482994, 31.307005, 54.313995, 31.813005, 53.623997, 33.565006);
        ((GeneralPath)shape).curveTo(55.112995, 33.963005, 56.540997, 32.771008, 56.951996, 31.418007);
        ((GeneralPath)shape).curveTo(56.924995, 32.001007, 57.582996, 32.13001, 57.722996, 32.605007);
        ((GeneralPath)shape).curveTo(56.592995, 32.70001, 56.493996, 33.698006, 55.934998, 34.65001);
        ((GeneralPath)shape).curveTo(56.776997, 34.66201, 58.256996, 34.17601, 58.849, 34.80201);
        ((GeneralPath)shape).curveTo(57.675, 35.50201, 56.67, 35.26001, 55.676, 35.55801);
        ((GeneralPath)shape).curveTo(55.805, 36.58701, 57.425, 37.09101, 55.723, 38.64101);
        ((GeneralPath)shape).curveTo(54.725998, 38.82601, 53.062, 37.55801, 51.988, 38.11901);
        ((GeneralPath)shape).curveTo(51.559998, 39.72301, 50.247997, 40.60801, 50.506, 41.98901);
        ((GeneralPath)shape).curveTo(50.91, 42.12901, 51.592, 42.10001, 51.378002, 42.60701);
        ((GeneralPath)shape).curveTo(50.442, 44.46001, 48.636, 43.30401, 47.921, 45.73401);
        ((GeneralPath)shape).curveTo(45.793003, 46.02301, 44.09, 47.542007, 42.406002, 49.01001);
        ((GeneralPath)shape).curveTo(42.497, 51.23001, 40.344, 52.43801, 40.128002, 54.57501);
        ((GeneralPath)shape).curveTo(41.374, 56.284008, 40.107002, 59.404007, 41.879, 60.74501);
        ((GeneralPath)shape).curveTo(42.249, 61.02501, 42.947002, 60.77101, 43.568, 61.03301);
        ((GeneralPath)shape).curveTo(44.159, 61.28001, 44.57, 61.946007, 45.055, 62.104008);
        ((GeneralPath)shape).curveTo(45.867, 62.37301, 47.126, 61.55901, 47.847, 62.51901);
        ((GeneralPath)shape).curveTo(47.862, 63.034008, 47.828, 63.57801, 47.746, 64.14801);
        ((GeneralPath)shape).curveTo(48.371998, 64.64301, 49.595997, 64.81801, 49.283997, 65.822014);
        ((GeneralPath)shape).curveTo(48.739998, 67.068016, 48.078995, 67.390015, 47.525997, 68.51002);
        ((GeneralPath)shape).curveTo(47.677998, 70.91202, 47.240997, 73.69802, 46.308, 76.76802);
        ((GeneralPath)shape).curveTo(45.281998, 77.29302, 44.319, 78.36702, 43.427998, 80.43602);
        ((GeneralPath)shape).curveTo(43.551, 83.91502, 41.317997, 88.45202, 41.388996, 92.21102);
        ((GeneralPath)shape).curveTo(41.226997, 92.64102, 41.059998, 92.52002, 40.896996, 92.90802);
        ((GeneralPath)shape).curveTo(40.928997, 93.88402, 40.670994, 94.97102, 41.006996, 95.85502);
        ((GeneralPath)shape).curveTo(41.368996, 96.04602, 41.736996, 95.80802, 42.101997, 95.99802);
        ((GeneralPath)shape).curveTo(44.231, 99.332016, 46.463997, 97.85201, 48.835, 94.36802);
        ((GeneralPath)shape).curveTo(49.263, 94.31602, 49.688, 94.64602, 50.121998, 94.45402);
        ((GeneralPath)shape).curveTo(50.89, 93.09102, 51.027996, 92.058014, 51.69, 90.75502);
        ((GeneralPath)shape).curveTo(53.145, 89.38002, 54.392, 90.94302, 55.746, 88.82502);
        ((GeneralPath)shape).curveTo(56.334, 87.90402, 56.254997, 86.51702, 57.253998, 85.25402);
        ((GeneralPath)shape).curveTo(57.376, 84.59102, 57.245, 84.09002, 57.475998, 83.36502);
        ((GeneralPath)shape).curveTo(59.385998, 77.66102, 61.934, 78.10502, 64.783, 76.26302);
        ((GeneralPath)shape).curveTo(66.633995, 75.081024, 68.881996, 71.99202, 70.542, 69.28403);
        ((GeneralPath)shape).curveTo(70.006, 68.04203, 66.520996, 70.02003, 67.158, 67.30503);
        ((GeneralPath)shape).curveTo(70.985, 66.74003, 74.937996, 66.62803, 78.875, 61.41003);
        ((GeneralPath)shape).curveTo(79.58, 59.63703, 77.531, 60.17703, 78.856, 57.90403);
        ((GeneralPath)shape).curveTo(79.89101, 59.227028, 81.235, 59.41503, 83.067, 59.89003);
        ((GeneralPath)shape).curveTo(83.096, 61.463028, 82.727005, 63.39503, 82.877, 64.90003);
        ((GeneralPath)shape).curveTo(83.269, 65.339035, 83.867, 64.50003, 83.855995, 65.283035);
        ((GeneralPath)shape).curveTo(81.37599, 70.699036, 81.42999, 73.978035, 79.898994, 78.67503);
        ((GeneralPath)shape).curveTo(80.42, 79.47303, 80.99899, 77.82003, 81.523994, 78.395035);
        ((GeneralPath)shape).curveTo(80.795, 79.80704, 80.423996, 80.91203, 80.22299, 81.87704);
        ((GeneralPath)shape).curveTo(80.785995, 82.55704, 81.38699, 81.78904, 81.99799, 80.92004);
        ((GeneralPath)shape).curveTo(82.34799, 79.39903, 82.356995, 78.16404, 82.644, 76.70303);
        ((GeneralPath)shape).curveTo(83.39, 75.841034, 84.165, 73.657036, 84.919, 72.20303);
        ((GeneralPath)shape).curveTo(87.644, 71.16503, 90.478, 66.78603, 93.222, 67.58203);
        ((GeneralPath)shape).curveTo(92.56, 69.811035, 93.148, 71.71203, 91.367, 74.37203);
        ((GeneralPath)shape).curveTo(91.486, 75.70303, 92.923996, 73.85103, 93.019, 74.74003);
        ((GeneralPath)shape).curveTo(91.763, 78.24303, 91.269, 79.54303, 89.258995, 83.469025);
        ((GeneralPath)shape).curveTo(89.812, 84.344025, 88.66799, 87.71002, 87.938995, 89.11302);
        ((GeneralPath)shape).curveTo(87.79299, 87.57102, 88.04299, 83.87602, 86.47199, 84.815025);
        ((GeneralPath)shape).curveTo(86.48599, 85.969025, 86.65399, 87.955025, 85.48899, 89.03403);
        ((GeneralPath)shape).curveTo(85.829994, 89.56103, 86.55799, 88.578026, 86.13999, 89.772026);
        ((GeneralPath)shape).curveTo(85.75499, 90.27003, 85.30399, 89.98502, 85.274994, 90.90503);
        ((GeneralPath)shape).curveTo(85.046, 92.34303, 86.353, 89.90303, 86.09, 90.93603);
        ((GeneralPath)shape).curveTo(85.63799, 91.97903, 85.224, 92.16003, 84.76299, 93.41502);
        ((GeneralPath)shape).curveTo(84.909, 93.98802, 84.328995, 96.07202, 85.24199, 94.86402);
        ((GeneralPath)shape).curveTo(84.88199, 97.49602, 85.39199, 99.35202, 85.07499, 101.93802);
        ((GeneralPath)shape).curveTo(86.72099, 103.62602, 88.09199, 105.03302, 89.955986, 106.03302);
        ((GeneralPath)shape).curveTo(89.35499, 107.19002, 90.01798, 107.19202, 90.205986, 107.62402);
        ((GeneralPath)shape).curveTo(91.302986, 106.329025, 91.623985, 106.64002, 92.81199, 106.31002);
        ((GeneralPath)shape).curveTo(92.22399, 107.10702, 91.64399, 107.22402, 91.04699, 108.65702);
        ((GeneralPath)shape).curveTo(92.35299, 107.99402, 93.66499, 108.18302, 94.98499, 105.55602);
        ((GeneralPath)shape).curveTo(92.968994, 105.508026, 90.548996, 105.81802, 89.30299, 103.87502);
        ((GeneralPath)shape).curveTo(89.523994, 103.39603, 90.54199, 102.68102, 89.90699, 102.595024);
        ((GeneralPath)shape).curveTo(89.63599, 102.20702, 89.29699, 104.150024, 89.02799, 103.761024);
        ((GeneralPath)shape).curveTo(89.49899, 100.47602, 85.37699, 102.39202, 86.88099, 98.08602);
        ((GeneralPath)shape).curveTo(87.75599, 96.49902, 87.66999, 98.46502, 88.428986, 97.261024);
        ((GeneralPath)shape).curveTo(88.18899, 96.42002, 88.37698, 95.19802, 87.84898, 94.61302);
        ((GeneralPath)shape).curveTo(88.860985, 93.191025, 88.05998, 93.76702, 88.04698, 93.13102);
        ((GeneralPath)shape).curveTo(88.33098, 91.68002, 88.62898, 92.44902, 89.21798, 91.33602);
        ((GeneralPath)shape).curveTo(89.13298, 90.52302, 89.72998, 88.81502, 90.60298, 87.67502);
        ((GeneralPath)shape).curveTo(90.29898, 85.66402, 90.21098, 81.92602, 92.86998, 78.95302);
        ((GeneralPath)shape).curveTo(93.46698, 80.33702, 92.33898, 83.26702, 93.06998, 84.53502);
        ((GeneralPath)shape).curveTo(94.06598, 83.79902, 95.074974, 82.77302, 96.05598, 82.41102);
        ((GeneralPath)shape).curveTo(98.84698, 77.54702, 97.39597, 76.49502, 98.62598, 73.03502);
        ((GeneralPath)shape).curveTo(99.337975, 72.44102, 100.93998, 70.74502, 100.727974, 72.44602);
        ((GeneralPath)shape).curveTo(100.19498, 73.134026, 99.67397, 73.39602, 99.114975, 74.82602);
        ((GeneralPath)shape).curveTo(99.475975, 74.99202, 99.83498, 75.31002, 100.21897, 74.95102);
        ((GeneralPath)shape).curveTo(100.64697, 74.58402, 101.10997, 73.36102, 101.560974, 72.44102);
        ((GeneralPath)shape).curveTo(105.23498, 72.89602, 111.63197, 67.94801, 112.76398, 59.50802);
        ((GeneralPath)shape).curveTo(113.530975, 58.50702, 114.20198, 59.185017, 114.99298, 57.58402);
        ((GeneralPath)shape).curveTo(114.47398, 56.476017, 113.30798, 57.12602, 113.77298, 55.22802);
        ((GeneralPath)shape).curveTo(114.37598, 55.76302, 115.08498, 54.03502, 115.66898, 54.72602);
        ((GeneralPath)shape).curveTo(115.30998, 55.042023, 114.95399, 55.79702, 114.92699, 56.31502);
        ((GeneralPath)shape).curveTo(115.53299, 56.507023, 116.209984, 55.354023, 116.776985, 56.25902);
        ((GeneralPath)shape).curveTo(116.45399, 57.347023, 116.45399, 56.980022, 115.887985, 58.153023);
        ((GeneralPath)shape).curveTo(116.22598, 58.311024, 116.53198, 58.500023, 116.22798, 59.199024);
        ((GeneralPath)shape).curveTo(115.79498, 59.962025, 115.36998, 60.925026, 114.64598, 61.867023);
        ((GeneralPath)shape).curveTo(114.57698, 63.573025, 115.75198, 61.804024, 116.43898, 62.638023);
        ((GeneralPath)shape).curveTo(117.84698, 60.340023, 117.86598, 58.868023, 118.30198, 56.895023);
        ((GeneralPath)shape).curveTo(119.50098, 56.828022, 121.280975, 53.645023, 121.90898, 55.916023);
        ((GeneralPath)shape).curveTo(123.29798, 55.749023, 124.74398, 54.213024, 126.137985, 53.112022);
        ((GeneralPath)shape).curveTo(123.750984, 39.706024, 117.06599, 27.215023, 106.85098, 17.776024);
        ((GeneralPath)shape).curveTo(106.72598, 18.048023, 106.61498, 18.251024, 106.53798, 18.313025);
        ((GeneralPath)shape).curveTo(106.32698, 18.179024, 106.33798, 17.842024, 106.45898, 17.418024);
        ((GeneralPath)shape).curveTo(105.83498, 16.849024, 105.19398, 16.294024, 104.54298, 15.750024);
        ((GeneralPath)shape).curveTo(104.266975, 16.018024, 103.99397, 16.276024, 103.740974, 16.497025);
        ((GeneralPath)shape).curveTo(102.906, 17.75, 104.002, 17.894, 103.318, 18.478);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(83.201, 23.189);
        ((GeneralPath)shape).curveTo(83.729996, 23.07, 84.183, 23.022, 83.75, 23.783998);
        ((GeneralPath)shape).curveTo(83.264, 24.229, 82.625, 24.109, 83.201, 23.189);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(74.543, 40.241);
        ((GeneralPath)shape).curveTo(75.564, 40.259003, 75.584, 39.22, 76.288, 38.642002);
        ((GeneralPath)shape).curveTo(76.611, 38.659, 76.934006, 38.676003, 77.26, 38.692);
        ((GeneralPath)shape).curveTo(77.047005, 39.246002, 76.795006, 39.598, 76.485, 39.638);
        ((GeneralPath)shape).curveTo(76.757, 40.673, 77.256004, 41.534, 77.623, 42.524002);
        ((GeneralPath)shape).curveTo(75.927, 43.872, 75.149, 42.263, 74.409004, 41.952003);
        ((GeneralPath)shape).curveTo(73.268005, 41.468002, 71.245, 42.870003, 70.763, 41.593002);
        ((GeneralPath)shape).curveTo(72.066, 38.873, 75.003, 37.496, 74.543, 40.241);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(69.493, 31.206);
        ((GeneralPath)shape).curveTo(69.72099, 30.722, 69.947, 30.237999, 70.174995, 29.754);
        ((GeneralPath)shape).curveTo(70.686, 29.581999, 71.245995, 29.544, 71.656, 29.067);
        ((GeneralPath)shape).curveTo(72.195, 28.105, 71.009995, 28.560999, 71.488, 27.654);
        ((GeneralPath)shape).curveTo(73.029, 26.583, 75.127, 24.376, 76.618, 24.497);
        ((GeneralPath)shape).curveTo(75.488, 26.140999, 73.59599, 25.784, 73.253, 28.138);
        ((GeneralPath)shape).curveTo(73.118996, 28.728, 73.932, 28.531, 74.048, 28.918001);
        ((GeneralPath)shape).curveTo(73.003, 29.635002, 71.982994, 30.347002, 71.27699, 31.999);
        ((GeneralPath)shape).curveTo(69.465, 32.782, 68.437, 31.845001, 67.24999, 32.453);
        ((GeneralPath)shape).curveTo(67.799, 31.495, 68.7, 31.522, 69.493, 31.206);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(64.665, 47.521);
        ((GeneralPath)shape).curveTo(63.71, 47.536, 63.085, 48.021, 62.663002, 48.963);
        ((GeneralPath)shape).curveTo(61.111, 48.066, 60.421, 46.718002, 59.282, 45.918);
        ((GeneralPath)shape).curveTo(59.783, 45.318, 60.508003, 43.964, 60.245003, 43.510998);
        ((GeneralPath)shape).curveTo(57.509003, 43.309998, 54.196003, 43.331997, 52.04, 42.970997);
        ((GeneralPath)shape).curveTo(52.979, 42.609997, 54.094, 42.775997, 55.021, 42.272995);
        ((GeneralPath)shape).curveTo(55.766, 40.094994, 57.491, 41.015995, 58.419, 39.267994);
        ((GeneralPath)shape).curveTo(59.396, 40.049995, 60.849, 39.061993, 61.562, 39.283993);
        ((GeneralPath)shape).curveTo(61.875, 40.628994, 62.778, 41.580994, 63.426, 42.735992);
        ((GeneralPath)shape).curveTo(62.988, 43.930992, 61.947, 42.75299, 61.349, 43.276993);
        ((GeneralPath)shape).curveTo(61.224, 43.944992, 61.517, 44.326992, 62.1, 44.504993);
        ((GeneralPath)shape).curveTo(63.199997, 44.224995, 64.017, 42.733994, 65.173996, 42.543995);
        ((GeneralPath)shape).curveTo(64.84599, 41.144997, 63.657997, 40.405994, 63.321995, 39.065994);
        ((GeneralPath)shape).curveTo(65.90299, 38.750996, 65.759995, 42.778996, 65.828995, 45.391994);
        ((GeneralPath)shape).curveTo(66.422, 45.631996, 66.675995, 44.267994, 67.313995, 44.696995);
        ((GeneralPath)shape).curveTo(67.704994, 43.785995, 67.06799, 43.662994, 67.617, 42.638996);
        ((GeneralPath)shape).curveTo(68.002, 42.330997, 68.51199, 42.544994, 68.972, 42.573997);
        ((GeneralPath)shape).curveTo(67.999, 44.395996, 68.243004, 47.073997, 70.547, 45.932);
        ((GeneralPath)shape).curveTo(70.870995, 46.64, 69.98399, 47.415, 70.443, 47.927);
        ((GeneralPath)shape).curveTo(71.259, 47.968, 71.118004, 46.835, 71.672, 46.364998);
        ((GeneralPath)shape).curveTo(71.881, 46.42, 72.090996, 46.475998, 72.245995, 46.204);
        ((GeneralPath)shape).curveTo(72.47499, 47.607, 70.452995, 49.53, 69.645, 50.333);
        ((GeneralPath)shape).curveTo(67.984, 49.327, 65.448, 49.618, 64.665, 47.521);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(56.917, 75.725);
        ((GeneralPath)shape).curveTo(57.306, 74.684, 57.72, 74.128, 58.195, 74.764);
        ((GeneralPath)shape).curveTo(58.163, 75.404, 57.368, 76.23, 56.917, 75.725);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(67.066, 60.434);
        ((GeneralPath)shape).curveTo(68.699005, 57.167, 67.474, 56.069, 68.62, 53.23);
        ((GeneralPath)shape).curveTo(68.898, 53.538998, 69.043, 56.549, 68.855, 57.68);
        ((GeneralPath)shape).curveTo(68.799, 58.014, 68.316, 58.623, 68.287, 58.895);
        ((GeneralPath)shape).curveTo(68.041, 61.183, 68.906006, 62.744, 67.361, 66.175);
        ((GeneralPath)shape).curveTo(66.618, 64.699, 67.559, 62.02, 67.066, 60.434);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(82.111, 40.016);
        ((GeneralPath)shape).curveTo(83.023, 40.204998, 84.345, 38.217, 84.849, 39.125);
        ((GeneralPath)shape).curveTo(84.406, 40.185, 83.770996, 39.789, 83.306, 40.649);
        ((GeneralPath)shape).curveTo(83.38, 42.512997, 82.497, 45.150997, 81.611, 47.449997);
        ((GeneralPath)shape).curveTo(80.369, 47.673996, 80.794, 46.466995, 79.978, 46.332996);
        ((GeneralPath)shape).curveTo(82.396, 43.484, 80.693, 42.85, 82.111, 40.016);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(76.064, 58.575);
        ((GeneralPath)shape).curveTo(76.043, 58.208, 76.337006, 57.584, 76.667, 56.935);
        ((GeneralPath)shape).curveTo(75.584, 56.518, 75.922, 54.953003, 76.381996, 53.299);
        ((GeneralPath)shape).curveTo(77.58299, 53.721, 76.701, 57.55, 78.855995, 57.398);
        ((GeneralPath)shape).curveTo(77.908, 57.603, 77.02, 58.715, 76.064, 58.575);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_1_48);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_1_49 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Outline at the right edge spanning about x 114.7 to 127.0 and y 55.3 to 67.2, the last
        // layer of the first pass. (126.863, 59.159) is about 63.05 units from (64, 64), so the
        // shape touches the rim. The very short last curves near (126.39, 55.93) bring the path
        // back to the start (125.952, 55.445).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(125.952, 55.445);
        ((GeneralPath)shape).curveTo(125.859, 56.975, 125.003006, 57.799, 124.394005, 57.352);
        ((GeneralPath)shape).curveTo(121.573006, 65.523, 118.57201, 61.318, 115.48, 63.633003);
        ((GeneralPath)shape).curveTo(115.4, 64.58501, 114.713005, 66.041, 115.073006, 66.622);
        ((GeneralPath)shape).curveTo(115.56801, 67.213005, 116.170006, 65.519005, 116.700005, 65.277);
        ((GeneralPath)shape).curveTo(117.762, 65.812004, 119.926, 64.613, 120.066, 66.579);
        ((GeneralPath)shape).curveTo(121.515, 64.834, 123.761, 62.477, 124.513, 59.219);
        ((GeneralPath)shape).curveTo(124.992, 59.542004, 125.974, 60.421, 126.863, 59.159);
        ((GeneralPath)shape).curveTo(127.009, 57.925, 126.209, 57.338, 126.582, 55.946);
        ((GeneralPath)shape).curveTo(126.555, 55.739998, 126.521, 55.535, 126.493004, 55.329998);
        ((GeneralPath)shape).curveTo(126.43101, 55.543, 126.394005, 55.742996, 126.38901, 55.927998);
        ((GeneralPath)shape).curveTo(126.244, 55.765, 126.1, 55.604, 125.952, 55.445);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        // Two restores in a row unwind two nesting levels: first the save taken for layer 49,
        // then, on the next line, the save taken before group 0_0_1 applied its own matrix. After
        // both, the transform is the one group 0_0 had when it opened this child.
        g.setTransform(savedTransform_0_0_1_49);

        g.setTransform(savedTransform_0_0_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        // Opens group 0_0_2, a second pass over the same outlines. Each layer here repeats the
        // first-pass layer with the same suffix, with every point moved by about +0.051 in x and
        // +0.108 in y: (56.917, 75.725) becomes (56.968, 75.833). Drawn in the same opaque color
        // over the first pass, the union of each pair is slightly larger than either shape,
        // extended toward the lower right.
        AffineTransform savedTransform_0_0_2 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_0 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_0);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_1 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Offset copy of the small patch near (57, 75). The start (56.968, 75.833) is the
        // first-pass start (56.917, 75.725) plus (0.051, 0.108), and the far point (58.246,
        // 74.873) is (58.195, 74.764) plus about (0.051, 0.109).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(56.968, 75.833);
        ((GeneralPath)shape).curveTo(57.419, 76.340004, 58.215, 75.514, 58.246, 74.873);
        ((GeneralPath)shape).curveTo(57.771, 74.234, 57.357, 74.792, 56.968, 75.833);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_2 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Offset copy of the sliver near (106.5, 18): (106.596, 18.423) is (106.545, 18.315) plus
        // (0.051, 0.108). Its upper point (106.517, 17.528) is about 63.02 units from (64, 64),
        // still on the rim after the shift.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(106.596, 18.423);
        ((GeneralPath)shape).curveTo(106.669, 18.361, 106.784004, 18.158, 106.909004, 17.884);
        ((GeneralPath)shape).curveTo(106.777, 17.766, 106.648, 17.645, 106.517006, 17.528);
        ((GeneralPath)shape).curveTo(106.396, 17.953, 106.385, 18.289, 106.596, 18.423);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_3 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the patch near (88, 40) that starts at (87.966, 41.186). Its last curve ends
        // exactly on that start, so closePath adds no visible edge.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(87.966, 41.186);
        ((GeneralPath)shape).curveTo(88.147, 42.077, 89.341, 40.784, 89.409004, 39.875);
        ((GeneralPath)shape).curveTo(88.887, 39.884, 88.404, 40.32, 87.966, 41.186);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_4 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Second-pass compound holding the same 33 subpaths as the first-pass compound, each
        // shifted by about (0.051, 0.108); for example (90.625, 90.834) becomes (90.677, 90.941).
        // The two passes match only as long as each edit is made in both, with this offset kept.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(90.677, 90.941);
        ((GeneralPath)shape).curveTo(90.496, 90.855, 90.317, 90.767, 90.135, 90.679);
        ((GeneralPath)shape).curveTo(90.609, 89.395, 91.363, 89.755, 90.677, 90.941);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(92.854, 19.79);
        ((GeneralPath)shape).curveTo(92.559, 19.834002, 92.26199, 19.878, 91.964, 19.923);
        ((GeneralPath)shape).curveTo(92.348, 18.707, 93.787, 18.33, 92.854, 19.79);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(77.602, 14.835);
        ((GeneralPath)shape).curveTo(79.45599, 14.182, 81.754, 13.199, 83.395, 13.441);
        ((GeneralPath)shape).curveTo(82.895, 14.461, 81.857994, 14.321, 81.023994, 14.609);
        ((GeneralPath)shape).curveTo(80.035995, 15.461, 81.31899, 15.392, 80.495995, 16.095);
        ((GeneralPath)shape).curveTo(79.36199, 16.403, 78.34, 16.605, 78.493996, 15.764999);
        ((GeneralPath)shape).curveTo(77.518, 16.283998, 76.69199, 17.063, 75.785995, 17.651);
        ((GeneralPath)shape).curveTo(74.672, 17.508, 74.227, 16.8, 72.811, 16.918);
        ((GeneralPath)shape).curveTo(73.646, 15.227, 75.807, 15.476, 77.602, 14.835);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(57.937, 27.424);
        ((GeneralPath)shape).curveTo(58.151, 27.438, 58.367, 27.449999, 58.583, 27.461);
        ((GeneralPath)shape).curveTo(58.473, 27.695, 58.364, 27.928001, 58.254, 28.163);
        ((GeneralPath)shape).curveTo(57.712, 28.211, 57.608, 27.962, 57.937, 27.424);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(16.495, 33.057);
        ((GeneralPath)shape).curveTo(16.618, 33.148, 16.742, 33.239, 16.865002, 33.329);
        ((GeneralPath)shape).curveTo(16.740002, 33.593998, 16.616001, 33.858997, 16.491001, 34.126);
        ((GeneralPath)shape).curveTo(16.133, 33.956, 16.213, 33.558, 16.495, 33.057);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(15.15, 38.402);
        ((GeneralPath)shape).curveTo(14.717999, 38.624, 14.04, 38.164, 14.643, 37.36);
        ((GeneralPath)shape).curveTo(15.043, 37.583, 15.555, 37.743, 15.15, 38.402);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(12.934, 33.576);
        ((GeneralPath)shape).curveTo(15.095, 31.503, 16.156, 35.814, 16.881, 37.183);
        ((GeneralPath)shape).curveTo(14.684, 38.202, 15.15, 33.197, 12.934, 33.576);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(16.072, 38.91);
        ((GeneralPath)shape).curveTo(16.677, 38.285, 16.956001, 38.565, 17.310001, 37.684);
        ((GeneralPath)shape).curveTo(18.420002, 38.072998, 18.709002, 38.87, 19.056002, 39.617996);
        ((GeneralPath)shape).curveTo(18.051, 40.321, 17.092, 39.571, 16.072, 38.91);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(19.2, 40.374);
        ((GeneralPath)shape).curveTo(19.447, 39.853, 20.144001, 40.358, 20.211, 40.692);
        ((GeneralPath)shape).curveTo(19.971, 41.2, 19.264, 40.713, 19.2, 40.374);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(20.856, 44.623);
        ((GeneralPath)shape).curveTo(20.721, 43.953003, 20.827002, 43.154, 21.139, 42.252003);
        ((GeneralPath)shape).curveTo(21.273, 42.320004, 21.407, 42.388004, 21.541, 42.455);
        ((GeneralPath)shape).curveTo(21.313, 43.18, 21.34, 43.778, 20.856, 44.623);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(14.748, 84.184);
        ((GeneralPath)shape).curveTo(15.064, 83.543, 15.694, 84.076996, 15.765, 84.497);
        ((GeneralPath)shape).curveTo(15.542, 85.242, 14.684, 84.586, 14.748, 84.184);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(50.897, 24.401);
        ((GeneralPath)shape).curveTo(52.206, 25.207998, 54.787, 24.338999, 55.382, 25.445);
        ((GeneralPath)shape).curveTo(53.97, 27.232, 50.311, 26.222, 50.897, 24.401);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(53.848, 100.174);
        ((GeneralPath)shape).curveTo(53.444, 100.108, 53.056, 99.694, 52.672, 99.145004);
        ((GeneralPath)shape).curveTo(52.857002, 95.74901, 55.21, 94.303, 56.114002, 91.451004);
        ((GeneralPath)shape).curveTo(57.338, 91.124, 58.575, 91.184006, 59.863003, 89.47);
        ((GeneralPath)shape).curveTo(59.826, 93.671, 55.621, 97.441, 53.848, 100.174);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(46.402, 121.014);
        ((GeneralPath)shape).curveTo(46.454, 120.714, 46.509, 120.416, 46.684002, 120.061);
        ((GeneralPath)shape).curveTo(47.142002, 119.819, 46.962, 120.607994, 47.013, 121.124);
        ((GeneralPath)shape).curveTo(46.785, 121.378, 46.586, 121.275, 46.402, 121.014);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(71.396, 69.462);
        ((GeneralPath)shape).curveTo(71.689, 68.889, 72.00201, 69.051994, 72.323006, 69.252);
        ((GeneralPath)shape).curveTo(71.979, 70.232, 71.398, 69.984, 71.396, 69.462);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(79.63, 73.829);
        ((GeneralPath)shape).curveTo(79.958, 74.025, 79.432, 75.086, 79.072, 75.369);
        ((GeneralPath)shape).curveTo(78.965, 74.984, 79.21, 74.165, 79.63, 73.829);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(75.848, 84.02);
        ((GeneralPath)shape).curveTo(74.92, 83.266, 77.014, 80.307, 77.686, 78.686);
        ((GeneralPath)shape).curveTo(78.258, 79.609, 76.829, 82.29, 75.848, 84.02);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(89.411, 77.016);
        ((GeneralPath)shape).curveTo(89.779, 77.196, 89.036, 78.659996, 88.661, 78.971);
        ((GeneralPath)shape).curveTo(88.379, 78.789, 89.229, 77.605, 89.411, 77.016);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(87.329, 81.813);
        ((GeneralPath)shape).curveTo(87.672005, 81.819, 87.583, 82.20901, 87.718, 82.397);
        ((GeneralPath)shape).curveTo(87.469, 82.973, 87.241005, 82.979004, 86.990005, 83.593);
        ((GeneralPath)shape).curveTo(86.893, 83.184, 86.801, 82.771, 87.329, 81.813);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(99.581, 104.489);
        ((GeneralPath)shape).curveTo(100.023, 104.749, 98.995, 106.562, 98.566, 105.943);
        ((GeneralPath)shape).curveTo(98.898, 104.936, 99.243, 104.814, 99.581, 104.489);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(103.789, 80.656);
        ((GeneralPath)shape).curveTo(103.258, 82.427, 104.271, 82.825, 103.924, 84.969);
        ((GeneralPath)shape).curveTo(102.434006, 88.074005, 102.344, 91.458, 100.259, 91.725);
        ((GeneralPath)shape).curveTo(99.912, 91.43, 100.315, 90.456, 100.307, 89.852);
        ((GeneralPath)shape).curveTo(99.85, 89.559, 99.356, 90.587, 98.896996, 90.389);
        ((GeneralPath)shape).curveTo(99.534996, 89.309, 100.16499, 88.494, 100.77599, 88.147);
        ((GeneralPath)shape).curveTo(100.926994, 87.214005, 101.756, 85.673004, 100.99799, 85.55701);
        ((GeneralPath)shape).curveTo(101.201996, 84.994, 101.38999, 85.00201, 101.56899, 85.04301);
        ((GeneralPath)shape).curveTo(101.576996, 83.07901, 103.732994, 76.879005, 105.562996, 77.229004);
        ((GeneralPath)shape).curveTo(105.915, 78.128, 103.796, 80.641, 103.789, 80.656);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(100.605, 95.583);
        ((GeneralPath)shape).curveTo(99.773, 97.637, 98.954, 98.585, 98.125, 100.169);
        ((GeneralPath)shape).curveTo(96.818, 100.088, 99.794, 94.623, 100.605, 95.583);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(108.557, 70.489);
        ((GeneralPath)shape).curveTo(108.371, 71.738, 107.243996, 73.131996, 106.666, 73.459);
        ((GeneralPath)shape).curveTo(106.191, 73.503, 106.693, 72.687996, 106.43, 72.548);
        ((GeneralPath)shape).curveTo(107.18, 70.9, 107.887, 70.316, 108.557, 70.489);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(100.896, 84.352);
        ((GeneralPath)shape).curveTo(101.214005, 84.434, 100.424, 85.508995, 100.287, 86.006);
        ((GeneralPath)shape).curveTo(99.693, 85.739, 99.053, 86.871994, 98.43, 87.49);
        ((GeneralPath)shape).curveTo(98.286, 85.971, 100.166, 85.529, 100.896, 84.352);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(98.443, 83.216);
        ((GeneralPath)shape).curveTo(98.681, 83.54301, 98.424, 84.717, 97.812004, 85.268005);
        ((GeneralPath)shape).curveTo(97.25, 84.973, 97.789, 83.676, 98.443, 83.216);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(100.324, 77.438);
        ((GeneralPath)shape).curveTo(99.984, 77.854004, 99.642, 78.36201, 99.327995, 78.147);
        ((GeneralPath)shape).curveTo(99.377, 77.854004, 99.43199, 77.55701, 99.644, 77.12);
        ((GeneralPath)shape).curveTo(100.018, 76.787, 100.339, 76.939, 100.324, 77.438);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(91.626, 91.395);
        ((GeneralPath)shape).curveTo(92.293, 94.77599, 98.309, 85.098, 97.631, 90.607994);
        ((GeneralPath)shape).curveTo(97.918, 90.798, 98.95599, 89.339, 98.757996, 90.33399);
        ((GeneralPath)shape).curveTo(97.83199, 91.660995, 96.96, 91.22799, 96.02899, 92.607994);
        ((GeneralPath)shape).curveTo(95.27899, 93.96199, 95.76299, 94.202995, 95.246994, 95.340996);
        ((GeneralPath)shape).curveTo(94.01199, 96.01399, 92.715, 98.686, 91.45, 100.257996);
        ((GeneralPath)shape).curveTo(89.341, 99.551, 88.288, 96.833, 91.626, 91.395);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(93.637, 103.375);
        ((GeneralPath)shape).curveTo(93.505, 102.955, 93.288, 102.604, 93.526, 101.844);
        ((GeneralPath)shape).curveTo(93.149, 101.821, 92.735, 103.323, 92.369, 102.903);
        ((GeneralPath)shape).curveTo(92.590004, 98.16, 96.967, 93.268, 98.477005, 95.883);
        ((GeneralPath)shape).curveTo(97.358, 97.555, 96.248, 98.721, 95.143005, 99.461006);
        ((GeneralPath)shape).curveTo(94.879, 100.623, 94.832, 102.43, 93.637, 103.375);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(96.275, 99.516);
        ((GeneralPath)shape).curveTo(96.374, 99.303, 96.472, 99.093, 96.572, 98.882996);
        ((GeneralPath)shape).curveTo(96.853, 98.98699, 97.136, 99.090996, 97.421, 99.196);
        ((GeneralPath)shape).curveTo(97.021, 100.379, 96.656, 99.432, 96.275, 99.516);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(97.104, 106.95);
        ((GeneralPath)shape).curveTo(96.65099, 106.902, 96.28, 106.774994, 96.800995, 105.823);
        ((GeneralPath)shape).curveTo(97.366, 105.302, 97.854, 105.747, 97.104, 106.95);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(98.545, 102.456);
        ((GeneralPath)shape).curveTo(97.922, 101.916, 96.834, 101.935, 96.244995, 101.346);
        ((GeneralPath)shape).curveTo(96.787, 100.704, 99.236, 100.172, 98.545, 102.456);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(111.091, 71.093);
        ((GeneralPath)shape).curveTo(111.883, 69.278, 112.559006, 70.098, 113.337006, 68.424);
        ((GeneralPath)shape).curveTo(113.466, 68.503006, 113.59401, 68.582, 113.72301, 68.662);
        ((GeneralPath)shape).curveTo(112.824, 70.063, 111.924, 71.497, 111.091, 71.093);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(116.536, 95.559);
        ((GeneralPath)shape).curveTo(116.762, 95.703995, 116.661, 96.098, 116.348, 96.666);
        ((GeneralPath)shape).curveTo(116.201996, 96.626, 116.057, 96.583, 115.909996, 96.54);
        ((GeneralPath)shape).curveTo(116.1, 95.984, 116.33, 95.891, 116.536, 95.559);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_5 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Offset copy of the patch near (96, 10): (96.934, 10.366) against (96.882, 10.258) in the
        // first pass, and (95.51, 9.884) against (95.457, 9.776).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(96.934, 10.366);
        ((GeneralPath)shape).curveTo(96.629, 10.181, 96.326, 9.999001, 96.014, 9.818);
        ((GeneralPath)shape).curveTo(95.825, 9.878, 95.649, 9.906, 95.51, 9.884);
        ((GeneralPath)shape).curveTo(95.498, 10.664, 96.184, 10.548, 96.934, 10.366);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_6 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Second-pass copy of the eight-curve outline at about x 72.8 to 83.4 and y 13.2 to 17.7.
        // Like its first-pass twin, it retraces a subpath of this group's compound in reverse;
        // here that subpath starts at (77.602, 14.835).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(78.49, 15.767);
        ((GeneralPath)shape).curveTo(78.336, 16.607, 79.359, 16.405, 80.492, 16.097);
        ((GeneralPath)shape).curveTo(81.315994, 15.394, 80.032, 15.463, 81.020996, 14.611);
        ((GeneralPath)shape).curveTo(81.856995, 14.323, 82.892, 14.463, 83.394, 13.443);
        ((GeneralPath)shape).curveTo(81.75, 13.2, 79.454994, 14.183, 77.599, 14.837);
        ((GeneralPath)shape).curveTo(75.806, 15.477, 73.645996, 15.229, 72.81, 16.92);
        ((GeneralPath)shape).curveTo(74.224, 16.802, 74.663994, 17.51, 75.782, 17.653);
        ((GeneralPath)shape).curveTo(76.689, 17.064, 77.518, 16.286, 78.49, 15.767);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_7 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the five-curve outline starting at (97.926, 17.817). Its upper points (100.621,
        // 12.783) and (101.649, 13.531) are the first-pass points (100.567, 12.675) and (101.598,
        // 13.423) moved by about (0.05, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(97.926, 17.817);
        ((GeneralPath)shape).curveTo(98.944, 16.713999, 97.248, 17.271, 98.237, 15.738999);
        ((GeneralPath)shape).curveTo(99.266, 15.002999, 100.446, 14.216999, 101.649, 13.530999);
        ((GeneralPath)shape).curveTo(101.307, 13.279999, 100.964005, 13.029999, 100.621, 12.782999);
        ((GeneralPath)shape).curveTo(98.683, 13.810999, 96.774, 15.209, 95.350006, 16.958);
        ((GeneralPath)shape).curveTo(95.475, 18.226, 96.758, 17.756, 97.926, 17.817);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_8 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the three-curve sliver at (92.854, 19.79). The same point also starts the second
        // subpath of this group's compound, so the two cover the same spot.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(92.854, 19.79);
        ((GeneralPath)shape).curveTo(93.78999, 18.330002, 92.34599, 18.707, 91.964, 19.923);
        ((GeneralPath)shape).curveTo(92.262, 19.878, 92.561, 19.834, 92.854, 19.79);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_8);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_9 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the patch between (50.897, 24.401) and (55.382, 25.445). The difference from the
        // first-pass (50.846, 24.293) is (0.051, 0.108), the shift used throughout this pass.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(55.382, 25.445);
        ((GeneralPath)shape).curveTo(54.786, 24.339, 52.205, 25.208, 50.897, 24.401);
        ((GeneralPath)shape).curveTo(50.311, 26.222, 53.97, 27.232, 55.382, 25.445);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_10 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the tiny patch around x 57.6 to 58.6 and y 27.4 to 28.2, starting at (58.254,
        // 28.163), which is the first-pass (58.203, 28.055) plus (0.051, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(58.254, 28.163);
        ((GeneralPath)shape).curveTo(58.364002, 27.928, 58.473003, 27.695, 58.583, 27.461);
        ((GeneralPath)shape).curveTo(58.367, 27.45, 58.151, 27.438, 57.937, 27.424);
        ((GeneralPath)shape).curveTo(57.608, 27.962, 57.712, 28.211, 58.254, 28.163);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_11 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the thin outline near x 59.7 to 61.5 and y 39.9 to 42.5, starting at (61.025,
        // 39.939). As in the first pass, no subpath of this group's compound corresponds to it.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(61.025, 39.939);
        ((GeneralPath)shape).curveTo(60.572002, 40.793, 59.942, 41.514, 59.683002, 42.447998);
        ((GeneralPath)shape).curveTo(60.094, 42.700996, 60.302002, 42.220997, 60.635002, 42.184998);
        ((GeneralPath)shape).curveTo(60.951004, 41.19, 61.257004, 40.711998, 61.493004, 39.998997);
        ((GeneralPath)shape).curveTo(61.338, 39.979, 61.181, 39.959, 61.025, 39.939);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_12 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the one-unit patch at about x 66.3 to 67.3 and y 46.2 to 47.5, starting at
        // (66.289, 46.751) against (66.236, 46.643) in the first pass.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(66.289, 46.751);
        ((GeneralPath)shape).curveTo(66.312004, 46.939, 66.926, 47.498, 67.154, 46.672);
        ((GeneralPath)shape).curveTo(67.32, 46.169, 66.415, 46.31, 66.289, 46.751);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_13 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the sliver from (111.091, 71.093) to (113.723, 68.662); both ends are the
        // first-pass points moved by (0.051, 0.109) and (0.052, 0.112).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(111.091, 71.093);
        ((GeneralPath)shape).curveTo(111.924, 71.497, 112.824005, 70.065, 113.72301, 68.662);
        ((GeneralPath)shape).curveTo(113.59401, 68.582, 113.466, 68.503006, 113.337006, 68.424);
        ((GeneralPath)shape).curveTo(112.559, 70.098, 111.883, 69.275, 111.091, 71.093);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_14 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the outline between (106.43, 72.548) and (108.557, 70.489), again starting at
        // its lower corner, here (106.666, 73.459).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(106.666, 73.459);
        ((GeneralPath)shape).curveTo(107.243004, 73.131996, 108.371, 71.738, 108.557, 70.489);
        ((GeneralPath)shape).curveTo(107.887, 70.316, 107.18, 70.9, 106.43, 72.548);
        ((GeneralPath)shape).curveTo(106.693, 72.688, 106.191, 73.503, 106.666, 73.459);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_15 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the small shape at about x 16.1 to 16.9 and y 33.0 to 34.1, entered at (16.491,
        // 34.125), which is (16.439, 34.017) plus (0.052, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(16.491, 34.125);
        ((GeneralPath)shape).curveTo(16.616, 33.858, 16.74, 33.593, 16.865, 33.328);
        ((GeneralPath)shape).curveTo(16.741, 33.238, 16.618, 33.147, 16.494999, 33.056);
        ((GeneralPath)shape).curveTo(16.213, 33.558, 16.133, 33.956, 16.491, 34.125);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_16 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the two-curve loop from (12.934, 33.576) to (16.881, 37.183); both ends are
        // moved by (0.051, 0.108) or (0.051, 0.109) from the first pass.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(12.934, 33.576);
        ((GeneralPath)shape).curveTo(15.15, 33.197, 14.684, 38.202, 16.881, 37.183);
        ((GeneralPath)shape).curveTo(16.156, 35.814, 15.095, 31.502, 12.934, 33.576);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_17 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the outline near x 16 to 19 and y 37.7 to 40.3, starting at (17.311, 37.684),
        // which is the first-pass (17.259, 37.576) plus (0.052, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(17.311, 37.684);
        ((GeneralPath)shape).curveTo(16.957, 38.564, 16.678001, 38.283997, 16.073, 38.91);
        ((GeneralPath)shape).curveTo(17.093, 39.571, 18.052, 40.322, 19.057, 39.618);
        ((GeneralPath)shape).curveTo(18.709, 38.87, 18.42, 38.073, 17.311, 37.684);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_18 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the ten-curve outline starting at (101.566, 85.044), spanning about x 98.9 to
        // 105.9 and y 76.9 to 91.7. It keeps the very short step from (103.785, 80.658) to
        // (103.792, 80.64).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(101.566, 85.044);
        ((GeneralPath)shape).curveTo(101.381004, 85.003, 101.198006, 84.992, 100.994, 85.557);
        ((GeneralPath)shape).curveTo(101.756004, 85.673996, 100.927, 87.215, 100.775, 88.149);
        ((GeneralPath)shape).curveTo(100.161, 88.499, 99.531, 89.311005, 98.894005, 90.389);
        ((GeneralPath)shape).curveTo(99.355, 90.588, 99.84901, 89.559, 100.30601, 89.852);
        ((GeneralPath)shape).curveTo(100.31401, 90.457, 99.91, 91.43, 100.255005, 91.727);
        ((GeneralPath)shape).curveTo(102.340004, 91.459, 102.43101, 88.078995, 103.920006, 84.971);
        ((GeneralPath)shape).curveTo(104.271, 82.825, 103.254005, 82.428, 103.785, 80.658);
        ((GeneralPath)shape).curveTo(103.79201, 80.64, 105.911, 78.13, 105.55601, 77.229996);
        ((GeneralPath)shape).curveTo(103.73, 76.88, 101.573, 83.08, 101.566, 85.044);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_18);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_19 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the two-curve patch starting at (14.643, 37.36) and passing (15.15, 38.402), the
        // first-pass points moved by (0.052, 0.109).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(14.643, 37.36);
        ((GeneralPath)shape).curveTo(14.04, 38.164, 14.719, 38.624, 15.15, 38.402);
        ((GeneralPath)shape).curveTo(15.555, 37.743, 15.043, 37.583, 14.643, 37.36);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_20 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the two-curve loop between (19.2, 40.374) and (20.211, 40.692), each point moved
        // by (0.051, 0.109) from the first pass.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(19.2, 40.374);
        ((GeneralPath)shape).curveTo(19.264, 40.713, 19.971, 41.2, 20.211, 40.692);
        ((GeneralPath)shape).curveTo(20.145, 40.357, 19.447, 39.853, 19.2, 40.374);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_21 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the four-point patch starting at (100.324, 77.438), which is the first-pass
        // (100.271, 77.329) plus (0.053, 0.109).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.324, 77.438);
        ((GeneralPath)shape).curveTo(100.339, 76.942, 100.015, 76.791, 99.644, 77.12);
        ((GeneralPath)shape).curveTo(99.431, 77.55801, 99.37299, 77.854004, 99.327995, 78.147);
        ((GeneralPath)shape).curveTo(99.645, 78.359, 99.984, 77.854, 100.324, 77.438);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_22 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the narrow spike from (21.139, 42.251) down to (20.856, 44.622), still about 0.8
        // wide and 2.4 tall.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(21.139, 42.251);
        ((GeneralPath)shape).curveTo(20.827, 43.153, 20.722, 43.952, 20.855999, 44.621998);
        ((GeneralPath)shape).curveTo(21.339998, 43.777996, 21.314, 43.179996, 21.540998, 42.454);
        ((GeneralPath)shape).curveTo(21.407, 42.388, 21.273, 42.319, 21.139, 42.251);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_23 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the sliver from (89.411, 77.016) to (88.661, 78.971). Both ends are moved by
        // (0.052, 0.11) from the first-pass (89.359, 76.906) and (88.609, 78.861).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(89.411, 77.016);
        ((GeneralPath)shape).curveTo(89.228004, 77.608, 88.379005, 78.789, 88.661, 78.971);
        ((GeneralPath)shape).curveTo(89.036, 78.656, 89.779, 77.195, 89.411, 77.016);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_23);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_24 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the patch with corners (71.396, 69.462) and (72.323, 69.252), the first-pass
        // corners plus about (0.05, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(71.396, 69.462);
        ((GeneralPath)shape).curveTo(71.398, 69.984, 71.98, 70.233, 72.323006, 69.252);
        ((GeneralPath)shape).curveTo(72.005, 69.052, 71.688, 68.889, 71.396, 69.462);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_25 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the sliver between (79.63, 73.829) and (79.072, 75.369), the first-pass ends
        // plus (0.052, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(79.63, 73.829);
        ((GeneralPath)shape).curveTo(79.21, 74.165, 78.965, 74.984, 79.072, 75.369);
        ((GeneralPath)shape).curveTo(79.432, 75.086, 79.958, 74.025, 79.63, 73.829);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_25);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_26 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the two-curve patch from (97.813, 85.268) to (98.444, 83.216), each end moved by
        // (0.051, 0.109).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(97.813, 85.268);
        ((GeneralPath)shape).curveTo(98.427, 84.716995, 98.68201, 83.543, 98.444, 83.215996);
        ((GeneralPath)shape).curveTo(97.789, 83.676, 97.25, 84.973, 97.813, 85.268);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_27 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the three-curve patch from (100.287, 86.006) over (100.896, 84.352) to (98.429,
        // 87.494), moved by about (0.051, 0.11).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(100.287, 86.006);
        ((GeneralPath)shape).curveTo(100.428, 85.508995, 101.218, 84.434, 100.896, 84.352);
        ((GeneralPath)shape).curveTo(100.166, 85.532, 98.286, 85.971, 98.429, 87.493996);
        ((GeneralPath)shape).curveTo(99.053, 86.872, 99.693, 85.739, 100.287, 86.006);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_28 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the patch near x 86.8 to 87.7 and y 81.8 to 83.6, starting at (87.718, 82.396),
        // which is (87.666, 82.288) plus (0.052, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(87.718, 82.396);
        ((GeneralPath)shape).curveTo(87.583, 82.207, 87.672005, 81.818, 87.329, 81.810005);
        ((GeneralPath)shape).curveTo(86.801, 82.769005, 86.892006, 83.18301, 86.990005, 83.589005);
        ((GeneralPath)shape).curveTo(87.241, 82.979, 87.469, 82.973, 87.718, 82.396);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_28);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_29 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the small shape near (116, 96), starting at (116.35, 96.666). After the shift
        // its center is still about 61.3 units from (64, 64), inside the rim.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(116.35, 96.666);
        ((GeneralPath)shape).curveTo(116.663, 96.098, 116.762, 95.7, 116.538, 95.559);
        ((GeneralPath)shape).curveTo(116.332, 95.891, 116.1, 95.985, 115.913, 96.54);
        ((GeneralPath)shape).curveTo(116.057, 96.583, 116.203, 96.626, 116.35, 96.666);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_29);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_30 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the diagonal shape from (77.686, 78.686) to (75.848, 84.02), each point moved by
        // (0.053, 0.109) or (0.052, 0.109).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(77.686, 78.686);
        ((GeneralPath)shape).curveTo(77.014, 80.307, 74.92, 83.266, 75.848, 84.02);
        ((GeneralPath)shape).curveTo(76.829, 82.29, 78.258, 79.609, 77.686, 78.686);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_31 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the six-curve outline starting at (96.029, 92.607), the first-pass (95.979,
        // 92.499) plus (0.05, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(96.029, 92.607);
        ((GeneralPath)shape).curveTo(96.96, 91.218, 97.832, 91.657005, 98.757996, 90.33);
        ((GeneralPath)shape).curveTo(98.95599, 89.339005, 97.918, 90.798004, 97.631, 90.607);
        ((GeneralPath)shape).curveTo(98.309, 85.097, 92.293, 94.773, 91.626, 91.392006);
        ((GeneralPath)shape).curveTo(88.288, 96.83001, 89.340996, 99.547005, 91.45, 100.254005);
        ((GeneralPath)shape).curveTo(92.715, 98.68301, 94.01199, 96.01301, 95.246994, 95.337006);
        ((GeneralPath)shape).curveTo(95.766, 94.199, 95.279, 93.962, 96.029, 92.607);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_31);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_32 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the tiny sliver starting at (90.135, 90.68), matching the first subpath of this
        // group's compound traced from the other end.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(90.135, 90.68);
        ((GeneralPath)shape).curveTo(90.317, 90.77, 90.496, 90.858, 90.677, 90.944);
        ((GeneralPath)shape).curveTo(91.363, 89.755, 90.609, 89.395, 90.135, 90.68);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_32);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_33 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the sliver from (98.125, 100.169) to (100.605, 95.583); the ends move by (0.052,
        // 0.108) and (0.053, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(98.125, 100.169);
        ((GeneralPath)shape).curveTo(98.954, 98.585, 99.773, 97.637, 100.605, 95.583);
        ((GeneralPath)shape).curveTo(99.794, 94.623, 96.818, 100.088, 98.125, 100.169);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_33);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_34 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the six-curve outline from (98.477, 95.883) to (92.369, 102.903), the first-pass
        // points moved by about (0.052, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(98.477, 95.883);
        ((GeneralPath)shape).curveTo(96.963, 93.268005, 92.586, 98.156006, 92.368996, 102.903);
        ((GeneralPath)shape).curveTo(92.73499, 103.326, 93.148994, 101.821, 93.52599, 101.844);
        ((GeneralPath)shape).curveTo(93.29199, 102.606, 93.50499, 102.955, 93.63699, 103.375);
        ((GeneralPath)shape).curveTo(94.83199, 102.43, 94.87899, 100.623, 95.14299, 99.461);
        ((GeneralPath)shape).curveTo(96.245, 98.721, 97.355, 97.555, 98.477, 95.883);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_34);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_35 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the 36-curve outline, starting at (106.379, 110.154). Three of its points,
        // (100.444, 115.78), (105.481, 111.827) and (106.608, 110.827), are within about 0.01 of
        // vertices of the overlay path drawn last: (100.449, 115.773), (105.488, 111.82) and
        // (106.615, 110.82). The overlay outline therefore follows this pass, not the first, at
        // the lower right.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(106.379, 110.154);
        ((GeneralPath)shape).curveTo(106.7, 110.126, 107.009995, 109.988, 107.284996, 109.631996);
        ((GeneralPath)shape).curveTo(106.96, 109.157, 106.822, 108.503, 106.308, 108.175995);
        ((GeneralPath)shape).curveTo(105.956, 108.35999, 105.707, 109.536995, 105.31, 109.24999);
        ((GeneralPath)shape).curveTo(105.119995, 108.83899, 105.333, 108.05499, 105.304, 107.49099);
        ((GeneralPath)shape).curveTo(106.789, 106.76199, 108.425, 107.22399, 109.746, 105.08599);
        ((GeneralPath)shape).curveTo(109.858, 103.93999, 109.543, 103.15399, 108.62, 102.88699);
        ((GeneralPath)shape).curveTo(108.004005, 104.13899, 109.254005, 103.72499, 108.358, 105.20999);
        ((GeneralPath)shape).curveTo(107.563, 105.52899, 106.75, 105.68199, 105.918, 105.466995);
        ((GeneralPath)shape).curveTo(105.564, 102.898994, 103.379, 101.86199, 102.306, 99.73699);
        ((GeneralPath)shape).curveTo(101.478, 100.34999, 101.993, 101.702995, 101.159996, 101.827995);
        ((GeneralPath)shape).curveTo(100.67999, 101.68199, 101.82, 100.05699, 101.726, 99.559);
        ((GeneralPath)shape).curveTo(100.787994, 99.463, 100.318, 96.925995, 98.988, 99.741);
        ((GeneralPath)shape).curveTo(99.090996, 100.36, 99.496, 100.70599, 99.847, 101.091995);
        ((GeneralPath)shape).curveTo(99.558, 101.825, 99.422, 102.419, 99.273, 103.02899);
        ((GeneralPath)shape).curveTo(99.907005, 103.44499, 101.125, 104.356995, 100.8, 106.13199);
        ((GeneralPath)shape).curveTo(100.43301, 107.09299, 100.021, 106.71599, 99.654, 107.873985);
        ((GeneralPath)shape).curveTo(100.511, 108.14799, 100.802, 108.65598, 101.107, 109.722984);
        ((GeneralPath)shape).curveTo(99.672005, 111.734985, 98.335, 115.318985, 96.835, 116.71799);
        ((GeneralPath)shape).curveTo(96.691, 115.59399, 95.634, 115.31499, 95.898, 113.76099);
        ((GeneralPath)shape).curveTo(96.847, 113.61498, 96.810005, 112.80199, 97.652, 111.43599);
        ((GeneralPath)shape).curveTo(96.211, 111.37399, 96.215004, 108.68599, 94.314, 110.066986);
        ((GeneralPath)shape).curveTo(93.636, 111.750984, 92.94701, 112.209984, 92.256004, 113.042984);
        ((GeneralPath)shape).curveTo(92.021, 112.678986, 92.573006, 111.57298, 91.955, 111.55998);
        ((GeneralPath)shape).curveTo(89.851, 112.47398, 87.744, 114.95298, 85.636, 117.263985);
        ((GeneralPath)shape).curveTo(84.187004, 117.36798, 82.763, 117.59099, 81.323, 118.68498);
        ((GeneralPath)shape).curveTo(79.506, 121.067986, 78.937, 123.36298, 78.341995, 125.67598);
        ((GeneralPath)shape).curveTo(86.24799, 123.83398, 93.768, 120.48398, 100.44399, 115.77998);
        ((GeneralPath)shape).curveTo(100.59, 115.30199, 100.756996, 114.802986, 100.979, 114.25298);
        ((GeneralPath)shape).curveTo(101.0, 113.75198, 100.01199, 114.19998, 100.41599, 113.331985);
        ((GeneralPath)shape).curveTo(101.01899, 112.33698, 100.702995, 112.195984, 101.21099, 111.28198);
        ((GeneralPath)shape).curveTo(101.31899, 111.70198, 102.31199, 110.34998, 102.83999, 109.928986);
        ((GeneralPath)shape).curveTo(103.27299, 108.91299, 101.91099, 110.59099, 102.34399, 109.57298);
        ((GeneralPath)shape).curveTo(102.61298, 108.90698, 102.89399, 108.48898, 103.19798, 108.45499);
        ((GeneralPath)shape).curveTo(103.81298, 109.63499, 104.373985, 111.22598, 105.48098, 111.82699);
        ((GeneralPath)shape).curveTo(105.86198, 111.50199, 106.23498, 111.16799, 106.60798, 110.82699);
        ((GeneralPath)shape).curveTo(106.438, 110.684, 106.299, 110.521, 106.379, 110.154);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_35);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_36 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the three-curve patch at about x 96.3 to 97.4 and y 98.9 to 99.7, starting at
        // (97.421, 99.193).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(97.421, 99.193);
        ((GeneralPath)shape).curveTo(97.137, 99.089005, 96.855995, 98.986, 96.572, 98.88);
        ((GeneralPath)shape).curveTo(96.472, 99.09, 96.374, 99.299995, 96.275, 99.514);
        ((GeneralPath)shape).curveTo(96.656, 99.432, 97.021, 100.379, 97.421, 99.193);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_36);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_37 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the two-curve patch from (96.245, 101.346) to (98.545, 102.456), moved by
        // (0.052, 0.107) and (0.052, 0.109).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(96.245, 101.346);
        ((GeneralPath)shape).curveTo(96.834, 101.938, 97.922005, 101.916, 98.545006, 102.456);
        ((GeneralPath)shape).curveTo(99.236, 100.172, 96.787, 100.704, 96.245, 101.346);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_37);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_38 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the two-curve sliver from (99.581, 104.489) to (98.566, 105.943), both ends
        // moved by (0.052, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(99.581, 104.489);
        ((GeneralPath)shape).curveTo(99.243004, 104.813995, 98.898, 104.933, 98.566, 105.943);
        ((GeneralPath)shape).curveTo(98.995, 106.563, 100.023, 104.749, 99.581, 104.489);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_38);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_39 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the outline near x 108.9 to 110.3 and y 106.2 to 108. Its points (109.542,
        // 107.964) and (110.279, 107.18) nearly match the overlay's (109.541, 107.959) and
        // (110.285, 107.184), so the overlay edge passes along this shape at the rim.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(109.727, 106.195);
        ((GeneralPath)shape).curveTo(108.922, 107.159996, 109.20599, 107.629, 109.542, 107.964);
        ((GeneralPath)shape).curveTo(109.791, 107.70599, 110.034996, 107.44299, 110.279, 107.18);
        ((GeneralPath)shape).curveTo(110.023, 106.921, 109.814, 106.616, 109.727, 106.195);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_39);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_40 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the two-curve patch from (97.104, 106.95) to (96.801, 105.823), the first-pass
        // points moved by about (0.053, 0.107).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(97.104, 106.95);
        ((GeneralPath)shape).curveTo(97.854, 105.746994, 97.369995, 105.301994, 96.800995, 105.823);
        ((GeneralPath)shape).curveTo(96.279, 106.775, 96.648, 106.902, 97.104, 106.95);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_40);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_41 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the four-curve outline from (56.114, 91.447) through (53.848, 100.17) and
        // (59.863, 89.462), each point moved by about (0.051, 0.106) to (0.051, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(56.114, 91.447);
        ((GeneralPath)shape).curveTo(55.21, 94.300995, 52.857, 95.744995, 52.671997, 99.144);
        ((GeneralPath)shape).curveTo(53.055996, 99.693, 53.443996, 100.104996, 53.847996, 100.17);
        ((GeneralPath)shape).curveTo(55.620995, 97.440994, 59.825996, 93.667, 59.862995, 89.462);
        ((GeneralPath)shape).curveTo(58.575, 91.184, 57.338, 91.12, 56.114, 91.447);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_41);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_42 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the rim sliver near the left edge, starting at (5.724, 80.441). Its lower points
        // (3.301, 81.129) and (3.4, 81.483) move the shape slightly off the overlay's rim points
        // (3.251, 81.022) and (3.349, 81.376), which match the first pass instead.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(5.724, 80.441);
        ((GeneralPath)shape).curveTo(4.822, 80.422005, 3.861, 80.441, 3.3009999, 81.129005);
        ((GeneralPath)shape).curveTo(3.3339999, 81.246, 3.366, 81.366005, 3.3999999, 81.483);
        ((GeneralPath)shape).curveTo(4.171, 81.586, 5.474, 81.574, 5.724, 80.441);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_42);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_43 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the two-curve patch between (14.748, 84.184) and (15.765, 84.497), moved by
        // (0.051, 0.109) and (0.052, 0.112).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(14.748, 84.184);
        ((GeneralPath)shape).curveTo(14.685, 84.586, 15.542, 85.245995, 15.765, 84.497);
        ((GeneralPath)shape).curveTo(15.693, 84.073, 15.063, 83.543, 14.748, 84.184);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_43);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_44 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the large left-side outline. It again has a single straight segment, here from
        // (9.069, 33.686) to (8.193, 42.275), and its rim points (1.463, 71.957) and (2.458,
        // 77.741) are the first-pass ones plus about (0.052, 0.107).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(4.786, 75.366);
        ((GeneralPath)shape).curveTo(5.76, 75.51, 6.035, 74.438, 6.707, 74.1);
        ((GeneralPath)shape).curveTo(8.344, 74.117, 10.062, 73.623, 10.247, 71.854);
        ((GeneralPath)shape).curveTo(10.58, 71.994995, 10.856999, 72.167, 11.426, 72.168);
        ((GeneralPath)shape).curveTo(13.349999, 70.83, 15.441999, 70.354996, 16.765, 67.854);
        ((GeneralPath)shape).curveTo(17.956, 67.23499, 19.275, 67.014, 20.418999, 67.491);
        ((GeneralPath)shape).curveTo(21.932999, 66.651, 23.533998, 65.319, 24.277998, 63.149998);
        ((GeneralPath)shape).curveTo(25.611998, 62.274998, 27.928997, 62.065998, 28.026999, 59.399);
        ((GeneralPath)shape).curveTo(26.501, 57.276997, 24.394, 55.501, 22.616, 53.608997);
        ((GeneralPath)shape).curveTo(25.130999, 49.182, 18.633, 49.929996, 20.300999, 45.812996);
        ((GeneralPath)shape).curveTo(17.970999, 45.361996, 16.803, 44.453995, 15.999998, 42.606995);
        ((GeneralPath)shape).curveTo(14.729998, 42.881996, 13.3829975, 42.901993, 12.197998, 43.995995);
        ((GeneralPath)shape).curveTo(11.830998, 43.239994, 11.175998, 42.675995, 10.220998, 43.263996);
        ((GeneralPath)shape).curveTo(10.166998, 42.623997, 9.722998, 42.234997, 9.928998, 41.407997);
        ((GeneralPath)shape).curveTo(11.515998, 39.479996, 11.847998, 36.797997, 9.804998, 37.073997);
        ((GeneralPath)shape).curveTo(10.499998, 34.853996, 11.557999, 34.555996, 11.954998, 33.194996);
        ((GeneralPath)shape).curveTo(11.818998, 32.422997, 10.934998, 32.335995, 10.459998, 32.137997);
        ((GeneralPath)shape).curveTo(10.0, 32.61, 9.553, 33.48, 9.069, 33.686);
        ((GeneralPath)shape).lineTo(8.193, 42.275);
        ((GeneralPath)shape).curveTo(9.283, 42.884003, 9.094, 45.439003, 10.924, 44.231003);
        ((GeneralPath)shape).curveTo(11.899, 47.591003, 7.3409996, 48.600002, 5.8459997, 51.524002);
        ((GeneralPath)shape).curveTo(5.6679997, 52.022003, 6.4349995, 51.812, 6.3389997, 52.244003);
        ((GeneralPath)shape).curveTo(6.0129995, 52.918003, 5.5169997, 52.991005, 5.2439995, 53.872);
        ((GeneralPath)shape).curveTo(5.1059995, 57.374, 5.4839993, 60.259003, 7.1839995, 62.114002);
        ((GeneralPath)shape).curveTo(5.5689993, 65.381004, 3.7089996, 68.963005, 1.4629993, 71.957);
        ((GeneralPath)shape).curveTo(1.7059994, 73.902, 2.0379994, 75.832, 2.4579992, 77.741);
        ((GeneralPath)shape).curveTo(3.5, 77.078, 4.51, 76.271, 4.786, 75.366);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_44);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_45 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the upper-left outline, starting at (15.857, 29.109). Its rim points (29.63,
        // 11.36) and (13.737, 26.177) are the first-pass points plus about (0.053, 0.11).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(15.857, 29.109);
        ((GeneralPath)shape).curveTo(15.122001, 30.622, 15.172, 31.722, 15.757, 32.507);
        ((GeneralPath)shape).curveTo(17.089, 31.655, 16.594, 29.494, 17.651001, 27.76);
        ((GeneralPath)shape).curveTo(18.761002, 27.619, 19.877, 27.751, 20.922, 27.149);
        ((GeneralPath)shape).curveTo(21.671001, 24.839, 23.25, 24.539, 24.522001, 25.483);
        ((GeneralPath)shape).curveTo(25.198002, 23.826, 26.090002, 24.869999, 26.917002, 24.973);
        ((GeneralPath)shape).curveTo(26.554, 25.444, 26.838001, 25.698, 26.729002, 26.078999);
        ((GeneralPath)shape).curveTo(27.703003, 25.984999, 28.828003, 26.967, 29.747002, 26.364998);
        ((GeneralPath)shape).curveTo(29.825, 25.398998, 28.189001, 24.962997, 28.418001, 23.891998);
        ((GeneralPath)shape).curveTo(28.79, 23.722998, 28.913002, 23.632998, 29.021002, 22.96);
        ((GeneralPath)shape).curveTo(29.373001, 24.914, 31.282001, 23.651, 31.866001, 24.674);
        ((GeneralPath)shape).curveTo(31.416, 25.331, 30.818, 24.983, 30.376001, 25.729);
        ((GeneralPath)shape).curveTo(31.468002, 26.822, 31.86, 28.022, 32.93, 28.417);
        ((GeneralPath)shape).curveTo(33.216, 27.778, 33.183, 27.251999, 33.242, 26.69);
        ((GeneralPath)shape).curveTo(33.115, 26.33, 32.547, 26.115, 32.546, 25.701);
        ((GeneralPath)shape).curveTo(32.827, 25.099, 33.108, 24.499, 33.391003, 23.898);
        ((GeneralPath)shape).curveTo(33.139004, 22.642, 32.279003, 21.522001, 31.989002, 20.167);
        ((GeneralPath)shape).curveTo(32.363003, 18.831, 32.174004, 17.633, 31.754002, 16.423);
        ((GeneralPath)shape).curveTo(31.264002, 16.58, 30.766, 16.739, 30.234001, 16.129);
        ((GeneralPath)shape).curveTo(30.132002, 15.4539995, 29.970001, 14.771999, 30.420002, 13.964);
        ((GeneralPath)shape).curveTo(30.173002, 13.120999, 29.920002, 12.254, 29.630001, 11.36);
        ((GeneralPath)shape).curveTo(26.771002, 13.217999, 24.052002, 15.316, 21.507, 17.64);
        ((GeneralPath)shape).curveTo(21.583, 17.755999, 21.657999, 17.873999, 21.734, 17.989);
        ((GeneralPath)shape).curveTo(21.57, 18.339, 21.406, 18.689001, 21.241999, 19.037);
        ((GeneralPath)shape).curveTo(21.067999, 18.74, 21.020998, 18.395, 21.113998, 18.002);
        ((GeneralPath)shape).curveTo(18.446999, 20.481, 15.973999, 23.210001, 13.736999, 26.177002);
        ((GeneralPath)shape).curveTo(14.669, 26.054, 15.781, 27.862, 15.857, 29.109);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_45);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_46 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the outline from (37.846, 14.393) through (38.995, 6.338) to (60.043, 16.567),
        // the first-pass points plus about (0.053, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(37.846, 14.393);
        ((GeneralPath)shape).curveTo(38.656002, 14.858, 39.535, 15.476999, 39.191, 16.829);
        ((GeneralPath)shape).curveTo(38.546, 16.814001, 37.868004, 16.221, 37.418003, 17.076);
        ((GeneralPath)shape).curveTo(36.447002, 18.932, 38.492004, 22.909, 39.601, 24.092);
        ((GeneralPath)shape).curveTo(40.736, 23.717999, 41.722, 22.703999, 42.836002, 22.144);
        ((GeneralPath)shape).curveTo(43.992, 23.161, 45.744003, 22.227, 47.086002, 22.276);
        ((GeneralPath)shape).curveTo(49.183002, 22.349998, 50.909004, 23.462, 52.867004, 21.969);
        ((GeneralPath)shape).curveTo(52.802006, 21.698, 52.610004, 21.498, 52.785004, 21.083);
        ((GeneralPath)shape).curveTo(53.449005, 20.748001, 54.251003, 20.693, 54.868004, 20.178);
        ((GeneralPath)shape).curveTo(55.005005, 19.601, 54.952003, 19.602, 54.931004, 18.982);
        ((GeneralPath)shape).curveTo(55.296005, 19.027, 55.665005, 19.066, 56.035004, 19.102001);
        ((GeneralPath)shape).curveTo(56.491005, 18.279001, 54.966003, 18.696001, 55.464005, 17.845001);
        ((GeneralPath)shape).curveTo(56.943005, 17.488, 58.555004, 17.229002, 60.043003, 16.567001);
        ((GeneralPath)shape).curveTo(58.917004, 16.073002, 57.074, 16.646002, 55.676003, 16.333002);
        ((GeneralPath)shape).curveTo(55.233, 16.258001, 55.725002, 15.613002, 55.196003, 15.589002);
        ((GeneralPath)shape).curveTo(49.448, 13.6900015, 42.851, 11.918001, 38.995003, 6.3380013);
        ((GeneralPath)shape).curveTo(38.023003, 6.7590013, 37.06, 7.2040014, 36.109, 7.674001);
        ((GeneralPath)shape).curveTo(37.487, 9.907, 39.028, 11.846, 37.846, 14.393);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_46);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_47 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the small outline near x 30.2 to 34.5 and y 9 to 15.5, starting at (31.473,
        // 14.9), which is the first-pass (31.421, 14.792) plus (0.052, 0.108).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(31.473, 14.9);
        ((GeneralPath)shape).curveTo(31.876, 14.4, 32.375, 15.478, 32.758, 14.636);
        ((GeneralPath)shape).curveTo(33.052, 13.743, 31.998, 13.075, 32.627, 12.084);
        ((GeneralPath)shape).curveTo(32.87, 12.811999, 33.143997, 13.507, 33.104, 14.25);
        ((GeneralPath)shape).curveTo(33.58, 14.443, 34.059002, 14.57, 34.492, 14.122);
        ((GeneralPath)shape).curveTo(34.243, 12.796, 33.29, 11.516, 33.100002, 10.016);
        ((GeneralPath)shape).curveTo(33.320004, 9.585, 33.533, 9.754, 33.521004, 9.117);
        ((GeneralPath)shape).curveTo(33.511005, 9.092, 33.502003, 9.066, 33.492004, 9.042);
        ((GeneralPath)shape).curveTo(32.376003, 9.658, 31.277004, 10.309, 30.199005, 10.9939995);
        ((GeneralPath)shape).curveTo(30.514, 12.339, 30.809, 13.674, 31.473, 14.9);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_47);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_48 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Second-pass compound: the main outline and the same eight inner subpaths, with each
        // start point moved by about (0.051, 0.108); for example (103.318, 18.478) becomes
        // (103.369, 18.586). Its rim point (126.187, 53.222) is within 0.01 of the overlay's
        // (126.193, 53.222).
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(103.369, 18.586);
        ((GeneralPath)shape).curveTo(102.357, 17.955, 100.527, 17.368, 98.855, 17.954);
        ((GeneralPath)shape).curveTo(98.77901, 18.378, 99.748, 17.785, 99.16801, 18.703001);
        ((GeneralPath)shape).curveTo(96.62101, 19.172, 92.14101, 20.311, 89.81401, 21.676);
        ((GeneralPath)shape).curveTo(90.59501, 20.664001, 90.46401, 19.887001, 89.57701, 20.061);
        ((GeneralPath)shape).curveTo(88.83201, 20.834002, 89.12501, 21.471, 88.27501, 22.130001);
        ((GeneralPath)shape).curveTo(87.92101, 22.18, 87.56401, 22.231, 87.21001, 22.281);
        ((GeneralPath)shape).curveTo(87.52701, 21.659, 87.29001, 21.555, 87.436005, 21.096);
        ((GeneralPath)shape).curveTo(83.204, 20.063, 78.72301, 19.655, 72.297005, 22.966002);
        ((GeneralPath)shape).curveTo(71.50101, 25.454002, 65.37, 26.387001, 64.075005, 28.479002);
        ((GeneralPath)shape).curveTo(62.968006, 30.280003, 64.590004, 30.847002, 66.783005, 29.776003);
        ((GeneralPath)shape).curveTo(66.842, 30.277002, 67.178, 30.566004, 66.871, 31.356003);
        ((GeneralPath)shape).curveTo(66.577, 31.461002, 66.314, 31.651003, 66.021, 31.754004);
        ((GeneralPath)shape).curveTo(66.465004, 31.031004, 66.40401, 30.699003, 66.33401, 30.372004);
        ((GeneralPath)shape).curveTo(65.656006, 30.499004, 65.07701, 30.865004, 64.55001, 31.351004);
        ((GeneralPath)shape).curveTo(64.23601, 31.963003, 64.68501, 32.007004, 64.24001, 32.717003);
        ((GeneralPath)shape).curveTo(62.463013, 32.733, 61.26401, 34.214005, 59.636013, 34.403004);
        ((GeneralPath)shape).curveTo(59.749012, 33.869003, 60.086014, 33.942005, 60.230015, 33.489002);
        ((GeneralPath)shape).curveTo(59.483013, 32.822002, 58.550014, 31.880003, 59.509014, 30.429003);
        ((GeneralPath)shape).curveTo(58.983013, 29.568003, 58.374016, 29.843002, 56.949013, 29.876003);
        ((GeneralPath)shape).curveTo(56.20801, 30.455004, 57.450012, 30.522003, 56.928013, 31.335003);
        ((GeneralPath)shape).curveTo(55.53501, 31.416002, 54.365013, 31.922003, 53.676014, 33.674004);
        ((GeneralPath)shape).curveTo(55.165012, 34.072002, 56.593014, 32.880005, 57.004013, 31.527004);
        ((GeneralPath)shape).curveTo(56.977013, 32.110004, 57.635014, 32.239006, 57.774014, 32.714005);
        ((GeneralPath)shape).curveTo(56.64501, 32.808006, 56.546013, 33.807003, 55.987015, 34.759003);
        ((GeneralPath)shape).curveTo(56.828014, 34.770004, 58.309013, 34.285004, 58.900017, 34.910004);
        ((GeneralPath)shape).curveTo(57.727016, 35.611004, 56.721016, 35.368004, 55.727016, 35.667004);
        ((GeneralPath)shape).curveTo(55.857018, 36.695004, 57.476017, 37.200005, 55.774017, 38.750004);
        ((GeneralPath)shape).curveTo(54.777016, 38.935005, 53.113018, 37.667004, 52.039017, 38.227005);
        ((GeneralPath)shape).curveTo(51.611015, 39.831005, 50.299015, 40.717007, 50.55702, 42.096004);
        ((GeneralPath)shape).curveTo(50.961018, 42.237003, 51.643017, 42.208004, 51.42902, 42.714005);
        ((GeneralPath)shape).curveTo(50.49402, 44.568005, 48.68802, 43.412006, 47.97302, 45.841003);
        ((GeneralPath)shape).curveTo(45.84502, 46.130005, 44.142017, 47.649002, 42.45802, 49.117004);
        ((GeneralPath)shape).curveTo(42.54902, 51.337006, 40.39702, 52.545006, 40.18002, 54.682003);
        ((GeneralPath)shape).curveTo(41.426018, 56.391003, 40.15902, 59.510002, 41.93102, 60.852005);
        ((GeneralPath)shape).curveTo(42.302017, 61.132004, 42.99902, 60.878006, 43.621017, 61.140003);
        ((GeneralPath)shape).curveTo(44.211018, 61.387005, 44.622017, 62.053, 45.108017, 62.211002);
        ((GeneralPath)shape).curveTo(45.920017, 62.480003, 47.178017, 61.666004, 47.899017, 62.626003);
        ((GeneralPath)shape).curveTo(47.913017, 63.141003, 47.880016, 63.685005, 47.797016, 64.256004);
        ((GeneralPath)shape).curveTo(48.423016, 64.75001, 49.647015, 64.926, 49.336018, 65.93001);
        ((GeneralPath)shape).curveTo(48.79102, 67.17601, 48.131016, 67.49701, 47.57702, 68.61801);
        ((GeneralPath)shape).curveTo(47.73002, 71.02301, 47.29202, 73.806015, 46.36002, 76.87801);
        ((GeneralPath)shape).curveTo(45.33402, 77.402016, 44.37202, 78.47701, 43.481018, 80.544014);
        ((GeneralPath)shape).curveTo(43.60302, 84.02301, 41.370018, 88.55901, 41.442017, 92.321014);
        ((GeneralPath)shape).curveTo(41.27902, 92.749016, 41.111015, 92.62901, 40.949017, 93.01701);
        ((GeneralPath)shape).curveTo(40.981018, 93.99401, 40.723015, 95.08002, 41.059017, 95.96601);
        ((GeneralPath)shape).curveTo(41.421017, 96.15701, 41.789017, 95.918015, 42.155018, 96.10701);
        ((GeneralPath)shape).curveTo(44.283016, 99.43901, 46.516018, 97.961006, 48.887016, 94.47801);
        ((GeneralPath)shape).curveTo(49.315018, 94.42401, 49.739017, 94.75601, 50.174015, 94.56401);
        ((GeneralPath)shape).curveTo(50.941013, 93.20401, 51.079014, 92.168015, 51.742016, 90.86601);
        ((GeneralPath)shape).curveTo(53.197018, 89.49101, 54.444016, 91.05101, 55.798016, 88.93501);
        ((GeneralPath)shape).curveTo(56.386017, 88.013016, 56.307014, 86.62801, 57.306015, 85.36501);
        ((GeneralPath)shape).curveTo(57.428017, 84.70201, 57.298016, 84.19801, 57.528015, 83.47601);
        ((GeneralPath)shape).curveTo(59.438015, 77.77101, 61.986015, 78.21301, 64.83601, 76.37302);
        ((GeneralPath)shape).curveTo(66.68701, 75.19002, 68.93701, 72.10202, 70.597015, 69.39401);
        ((GeneralPath)shape).curveTo(70.06001, 68.155014, 66.57602, 70.13001, 67.210014, 67.415016);
        ((GeneralPath)shape).curveTo(71.03702, 66.85101, 74.99301, 66.74001, 78.929016, 61.522015);
        ((GeneralPath)shape).curveTo(79.63202, 59.749016, 77.582016, 60.289013, 78.91102, 58.016014);
        ((GeneralPath)shape).curveTo(79.944016, 59.339012, 81.28602, 59.526012, 83.12102, 60.002014);
        ((GeneralPath)shape).curveTo(83.14702, 61.575012, 82.78102, 63.507015, 82.929016, 65.013016);
        ((GeneralPath)shape).curveTo(83.320015, 65.45202, 83.918015, 64.61401, 83.90902, 65.39602);
        ((GeneralPath)shape).curveTo(81.43002, 70.81002, 81.48102, 74.09202, 79.95402, 78.78902);
        ((GeneralPath)shape).curveTo(80.47502, 79.584015, 81.054016, 77.93401, 81.57902, 78.50702);
        ((GeneralPath)shape).curveTo(80.85002, 79.92002, 80.47502, 81.02602, 80.27402, 81.99202);
        ((GeneralPath)shape).curveTo(80.83702, 82.66702, 81.43802, 81.90602, 82.04902, 81.03502);
        ((GeneralPath)shape).curveTo(82.39902, 79.50902, 82.41102, 78.277016, 82.69702, 76.81602);
        ((GeneralPath)shape).curveTo(83.441025, 75.95302, 84.21702, 73.76902, 84.97202, 72.31602);
        ((GeneralPath)shape).curveTo(87.69702, 71.28101, 90.53002, 66.90002, 93.275024, 67.693016);
        ((GeneralPath)shape).curveTo(92.61302, 69.92502, 93.20003, 71.82702, 91.41902, 74.486015);
        ((GeneralPath)shape).curveTo(91.539024, 75.81602, 92.97502, 73.96501, 93.07102, 74.85301);
        ((GeneralPath)shape).curveTo(91.816025, 78.35701, 91.32202, 79.65801, 89.31002, 83.58101);
        ((GeneralPath)shape).curveTo(89.86402, 84.45701, 88.72202, 87.82501, 87.99002, 89.227005);
        ((GeneralPath)shape).curveTo(87.84402, 87.68201, 88.095024, 83.98501, 86.525024, 84.926);
        ((GeneralPath)shape).curveTo(86.538025, 86.081, 86.706024, 88.067, 85.54102, 89.145004);
        ((GeneralPath)shape).curveTo(85.88102, 89.673004, 86.61102, 88.69, 86.191025, 89.882);
        ((GeneralPath)shape).curveTo(85.81003, 90.381004, 85.35503, 90.09801, 85.32703, 91.01601);
        ((GeneralPath)shape).curveTo(85.09803, 92.45401, 86.40603, 90.01401, 86.14203, 91.047005);
        ((GeneralPath)shape).curveTo(85.689026, 92.090004, 85.27503, 92.272, 84.814026, 93.52701);
        ((GeneralPath)shape).curveTo(84.96003, 94.09901, 84.384026, 96.18301, 85.29302, 94.978004);
        ((GeneralPath)shape).curveTo(84.93402, 97.607, 85.44502, 99.463005, 85.12602, 102.049);
        ((GeneralPath)shape).curveTo(86.772026, 103.73701, 88.14502, 105.144005, 90.00702, 106.144005);
        ((GeneralPath)shape).curveTo(89.40702, 107.3, 90.069016, 107.30401, 90.25702, 107.73601);
        ((GeneralPath)shape).curveTo(91.35402, 106.44101, 91.67602, 106.75001, 92.86202, 106.421005);
        ((GeneralPath)shape).curveTo(92.275024, 107.218, 91.69602, 107.33501, 91.09702, 108.76601);
        ((GeneralPath)shape).curveTo(92.40502, 108.104004, 93.71402, 108.29401, 95.03503, 105.66701);
        ((GeneralPath)shape).curveTo(93.01803, 105.61901, 90.60003, 105.93001, 89.356026, 103.98601);
        ((GeneralPath)shape).curveTo(89.57503, 103.50901, 90.594025, 102.79401, 89.95802, 102.70501);
        ((GeneralPath)shape).curveTo(89.68702, 102.31801, 89.34702, 104.26201, 89.078026, 103.87201);
        ((GeneralPath)shape).curveTo(89.54803, 100.58801, 85.425026, 102.50201, 86.93102, 98.19801);
        ((GeneralPath)shape).curveTo(87.80602, 96.611015, 87.720024, 98.57701, 88.47802, 97.37202);
        ((GeneralPath)shape).curveTo(88.24002, 96.53202, 88.42702, 95.307014, 87.90002, 94.723015);
        ((GeneralPath)shape).curveTo(88.91002, 93.30302, 88.111015, 93.88001, 88.09502, 93.238014);
        ((GeneralPath)shape).curveTo(88.38202, 91.791016, 88.679016, 92.557014, 89.26701, 91.44801);
        ((GeneralPath)shape).curveTo(89.183014, 90.63401, 89.78101, 88.92501, 90.654015, 87.78701);
        ((GeneralPath)shape).curveTo(90.35101, 85.77201, 90.26102, 82.03801, 92.92001, 79.06301);
        ((GeneralPath)shape).curveTo(93.51801, 80.44901, 92.39301, 83.377014, 93.12001, 84.641014);
        ((GeneralPath)shape).curveTo(94.11601, 83.91101, 95.12401, 82.88301, 96.10301, 82.52001);
        ((GeneralPath)shape).curveTo(98.89601, 77.653015, 97.447014, 76.60401, 98.67501, 73.14501);
        ((GeneralPath)shape).curveTo(99.38601, 72.55101, 100.98901, 70.85601, 100.77701, 72.555016);
        ((GeneralPath)shape).curveTo(100.24401, 73.24302, 99.72401, 73.50601, 99.16501, 74.93601);
        ((GeneralPath)shape).curveTo(99.52701, 75.10001, 99.88701, 75.42001, 100.269005, 75.06101);
        ((GeneralPath)shape).curveTo(100.698006, 74.694016, 101.16, 73.471016, 101.61101, 72.555016);
        ((GeneralPath)shape).curveTo(105.284004, 73.00702, 111.68301, 68.057014, 112.81401, 59.618015);
        ((GeneralPath)shape).curveTo(113.57801, 58.616016, 114.252014, 59.295013, 115.043015, 57.694016);
        ((GeneralPath)shape).curveTo(114.527016, 56.586014, 113.35902, 57.236015, 113.82401, 55.339016);
        ((GeneralPath)shape).curveTo(114.42601, 55.872017, 115.13702, 54.145016, 115.72002, 54.836018);
        ((GeneralPath)shape).curveTo(115.35902, 55.151016, 115.00301, 55.907017, 114.97601, 56.42502);
        ((GeneralPath)shape).curveTo(115.582016, 56.61702, 116.26102, 55.46402, 116.82701, 56.36902);
        ((GeneralPath)shape).curveTo(116.502014, 57.45702, 116.502014, 57.09002, 115.93701, 58.26302);
        ((GeneralPath)shape).curveTo(116.27501, 58.42102, 116.58101, 58.61002, 116.27701, 59.30902);
        ((GeneralPath)shape).curveTo(115.84701, 60.07202, 115.41801, 61.03402, 114.69501, 61.97702);
        ((GeneralPath)shape).curveTo(114.62501, 63.68402, 115.80201, 61.91402, 116.48801, 62.74802);
        ((GeneralPath)shape).curveTo(117.894005, 60.45002, 117.91501, 58.97802, 118.351006, 57.00502);
        ((GeneralPath)shape).curveTo(119.552, 56.93802, 121.33, 53.75402, 121.95801, 56.02602);
        ((GeneralPath)shape).curveTo(123.34701, 55.85902, 124.79401, 54.32302, 126.18701, 53.22202);
        ((GeneralPath)shape).curveTo(123.80201, 39.816017, 117.11601, 27.32502, 106.90001, 17.884018);
        ((GeneralPath)shape).curveTo(106.77301, 18.157019, 106.66301, 18.361017, 106.587006, 18.423018);
        ((GeneralPath)shape).curveTo(106.37501, 18.289017, 106.38801, 17.952017, 106.51101, 17.528017);
        ((GeneralPath)shape).curveTo(105.88601, 16.959017, 105.24401, 16.404016, 104.59501, 15.859017);
        ((GeneralPath)shape).curveTo(104.31601, 16.128017, 104.04201, 16.386017, 103.78901, 16.607018);
        ((GeneralPath)shape).curveTo(102.958, 17.857, 104.055, 18.002, 103.369, 18.586);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(83.252, 23.298);
        ((GeneralPath)shape).curveTo(83.781, 23.179, 84.234, 23.131, 83.802, 23.893);
        ((GeneralPath)shape).curveTo(83.313, 24.337, 82.676, 24.217, 83.252, 23.298);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(74.596, 40.35);
        ((GeneralPath)shape).curveTo(75.617004, 40.368, 75.635, 39.328, 76.339005, 38.751);
        ((GeneralPath)shape).curveTo(76.663, 38.767998, 76.98601, 38.785, 77.313, 38.801);
        ((GeneralPath)shape).curveTo(77.09801, 39.354, 76.846, 39.706997, 76.539, 39.746998);
        ((GeneralPath)shape).curveTo(76.810005, 40.781998, 77.310005, 41.642998, 77.675, 42.633);
        ((GeneralPath)shape).curveTo(75.98, 43.981, 75.203, 42.371, 74.46001, 42.061);
        ((GeneralPath)shape).curveTo(73.32101, 41.577, 71.298004, 42.978, 70.81401, 41.702);
        ((GeneralPath)shape).curveTo(72.117, 38.98, 75.055, 37.604, 74.596, 40.35);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(69.544, 31.314);
        ((GeneralPath)shape).curveTo(69.771996, 30.83, 69.999, 30.345999, 70.227, 29.862);
        ((GeneralPath)shape).curveTo(70.739, 29.689999, 71.298, 29.652, 71.708, 29.175);
        ((GeneralPath)shape).curveTo(72.248, 28.210999, 71.062, 28.668, 71.541, 27.762);
        ((GeneralPath)shape).curveTo(73.081, 26.691, 75.178, 24.484999, 76.67, 24.605999);
        ((GeneralPath)shape).curveTo(75.54, 26.25, 73.646996, 25.890999, 73.305, 28.247);
        ((GeneralPath)shape).curveTo(73.171, 28.837, 73.983, 28.64, 74.1, 29.027);
        ((GeneralPath)shape).curveTo(73.055, 29.744, 72.036995, 30.456001, 71.328995, 32.108);
        ((GeneralPath)shape).curveTo(69.519, 32.891003, 68.49, 31.954002, 67.301994, 32.562);
        ((GeneralPath)shape).curveTo(67.85, 31.603, 68.753, 31.63, 69.544, 31.314);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(64.716, 47.629);
        ((GeneralPath)shape).curveTo(63.761, 47.643, 63.136, 48.129, 62.714005, 49.071003);
        ((GeneralPath)shape).curveTo(61.162003, 48.173004, 60.473003, 46.826004, 59.332005, 46.026);
        ((GeneralPath)shape).curveTo(59.833004, 45.426003, 60.559006, 44.071, 60.295006, 43.619);
        ((GeneralPath)shape).curveTo(57.560005, 43.418, 54.247005, 43.44, 52.091003, 43.079);
        ((GeneralPath)shape).curveTo(53.029003, 42.718, 54.144005, 42.884, 55.072002, 42.378998);
        ((GeneralPath)shape).curveTo(55.817, 40.201996, 57.541004, 41.122997, 58.469, 39.374996);
        ((GeneralPath)shape).curveTo(59.447002, 40.156998, 60.9, 39.169994, 61.613003, 39.390995);
        ((GeneralPath)shape).curveTo(61.926003, 40.735996, 62.829002, 41.685997, 63.477, 42.842995);
        ((GeneralPath)shape).curveTo(63.038002, 44.037994, 61.998, 42.859993, 61.399002, 43.383995);
        ((GeneralPath)shape).curveTo(61.274002, 44.051994, 61.567, 44.434994, 62.15, 44.611996);
        ((GeneralPath)shape).curveTo(63.25, 44.331997, 64.067, 42.840996, 65.225, 42.650997);
        ((GeneralPath)shape).curveTo(64.896996, 41.252, 63.709, 40.512997, 63.372997, 39.171997);
        ((GeneralPath)shape).curveTo(65.954994, 38.857998, 65.811, 42.885, 65.879, 45.497997);
        ((GeneralPath)shape).curveTo(66.473, 45.736996, 66.727, 44.372997, 67.366, 44.802998);
        ((GeneralPath)shape).curveTo(67.756, 43.892, 67.118996, 43.768997, 67.668, 42.745);
        ((GeneralPath)shape).curveTo(68.053, 42.437, 68.561, 42.650997, 69.023, 42.68);
        ((GeneralPath)shape).curveTo(68.05, 44.502, 68.29401, 47.18, 70.599, 46.037);
        ((GeneralPath)shape).curveTo(70.921, 46.745, 70.035995, 47.52, 70.495, 48.032997);
        ((GeneralPath)shape).curveTo(71.310005, 48.073997, 71.170006, 46.940998, 71.724, 46.470997);
        ((GeneralPath)shape).curveTo(71.933, 46.525997, 72.142, 46.581997, 72.294, 46.308);
        ((GeneralPath)shape).curveTo(72.522995, 47.711998, 70.502, 49.635, 69.692, 50.439);
        ((GeneralPath)shape).curveTo(68.036, 49.435, 65.499, 49.726, 64.716, 47.629);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(56.968, 75.833);
        ((GeneralPath)shape).curveTo(57.357998, 74.792, 57.771, 74.234, 58.246, 74.873);
        ((GeneralPath)shape).curveTo(58.215, 75.514, 57.419, 76.34, 56.968, 75.833);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(67.119, 60.542);
        ((GeneralPath)shape).curveTo(68.75, 57.276, 67.525, 56.176, 68.672005, 53.339);
        ((GeneralPath)shape).curveTo(68.950005, 53.647, 69.094, 56.657, 68.908005, 57.789);
        ((GeneralPath)shape).curveTo(68.853004, 58.123, 68.368004, 58.733, 68.338005, 59.005);
        ((GeneralPath)shape).curveTo(68.093, 61.292, 68.95701, 62.854, 67.413, 66.285);
        ((GeneralPath)shape).curveTo(66.67, 64.809, 67.609, 62.128, 67.119, 60.542);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(82.162, 40.123);
        ((GeneralPath)shape).curveTo(83.075005, 40.313, 84.396, 38.325, 84.902, 39.233);
        ((GeneralPath)shape).curveTo(84.458, 40.293003, 83.824, 39.897003, 83.357, 40.757);
        ((GeneralPath)shape).curveTo(83.435005, 42.621, 82.549, 45.259, 81.662, 47.558);
        ((GeneralPath)shape).curveTo(80.421005, 47.781998, 80.846, 46.574997, 80.032005, 46.440998);
        ((GeneralPath)shape).curveTo(82.447, 43.592, 80.745, 42.958, 82.162, 40.123);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(76.115, 58.684);
        ((GeneralPath)shape).curveTo(76.097, 58.316998, 76.392, 57.692997, 76.717995, 57.044);
        ((GeneralPath)shape).curveTo(75.634995, 56.627, 75.97299, 55.062, 76.434, 53.406);
        ((GeneralPath)shape).curveTo(77.633995, 53.829, 76.752, 57.658997, 78.909996, 57.506996);
        ((GeneralPath)shape).curveTo(77.96, 57.711, 77.07, 58.824, 76.115, 58.684);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        g.setTransform(savedTransform_0_0_2_48);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_2_49 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Copy of the right-edge outline, starting at (126.003, 55.553). Its points (126.915,
        // 59.267), (126.633, 56.054) and (126.545, 55.438) agree to within 0.0001 with the values
        // the overlay path uses there, so the overlay's edge runs exactly through this pass's
        // outline at that spot.
        paint = new Color(0, 27, 75, 255);
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(126.003, 55.553);
        ((GeneralPath)shape).curveTo(125.913, 57.083, 125.055, 57.907, 124.445, 57.459);
        ((GeneralPath)shape).curveTo(121.624, 65.631, 118.624, 61.426, 115.533, 63.739);
        ((GeneralPath)shape).curveTo(115.451996, 64.693, 114.767, 66.147995, 115.124, 66.729996);
        ((GeneralPath)shape).curveTo(115.621, 67.31799, 116.223, 65.626, 116.751, 65.381996);
        ((GeneralPath)shape).curveTo(117.814, 65.91599, 119.979, 64.717995, 120.119, 66.687);
        ((GeneralPath)shape).curveTo(121.566, 64.940994, 123.812004, 62.582996, 124.564, 59.326996);
        ((GeneralPath)shape).curveTo(125.043, 59.648994, 126.025, 60.528996, 126.915, 59.266994);
        ((GeneralPath)shape).curveTo(127.062004, 58.032993, 126.262, 57.445995, 126.633, 56.053993);
        ((GeneralPath)shape).curveTo(126.606, 55.847992, 126.573006, 55.642994, 126.545006, 55.437992);
        ((GeneralPath)shape).curveTo(126.48401, 55.650993, 126.44501, 55.85099, 126.44, 56.03599);
        ((GeneralPath)shape).curveTo(126.295, 55.873, 126.148, 55.712, 126.003, 55.553);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        // As at the end of the first pass, two restores unwind the last layer and then group
        // 0_0_2, leaving the transform that group 0_0 had before this child.
        g.setTransform(savedTransform_0_0_2_49);

        g.setTransform(savedTransform_0_0_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        // Opens group 0_0_3, which holds a single highlight layer drawn over both outline passes.
        AffineTransform savedTransform_0_0_3 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_3_0 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Mapped by (1, 0, 0, -1, -184, -898), which sends (x, y) to (x - 184, -y - 898). The
        // start (298.829, -925.009) lands on (114.829, 27.009), near the upper right, and the end
        // (225.813, -978.059) lands on (41.813, 80.059). Opaque white at fraction 0 fades to white
        // at alpha 33 of 255, about 13 percent, by fraction 0.4417. With NO_CYCLE that alpha holds
        // for the rest of the way and beyond, and points before the start stay opaque white.
        paint = new LinearGradientPaint(
        new Point2D.Double(298.8291015625, -925.00927734375),
        new Point2D.Double(225.81300354003906, -978.0587158203125),
        new float[] { 0.0f,0.4417f },
        new Color[] {
            new Color(255, 255, 255, 255),
            new Color(255, 255, 255, 33) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, -184.0f, -898.0f));
        // Region bounded by six curves: from (90.559, 6.979) around the top to (11.279, 29.128),
        // in through (49.541, 34.024) and (79.885, 117.918) to (75.272, 126.113) at the bottom,
        // and back up the right side through (120.903, 90.873). (11.279, 29.128) and (75.272,
        // 126.113) also appear, within 0.001, in the overlay path drawn last.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(90.559, 6.979);
        ((GeneralPath)shape).curveTo(61.9, -6.455, 28.28, 3.533, 11.279, 29.128);
        ((GeneralPath)shape).curveTo(23.797, 26.798, 37.132, 28.207, 49.541, 34.024002);
        ((GeneralPath)shape).curveTo(81.086, 48.812004, 94.672, 86.373, 79.885, 117.918);
        ((GeneralPath)shape).curveTo(78.531006, 120.805, 76.985, 123.535995, 75.272, 126.113);
        ((GeneralPath)shape).curveTo(94.581, 122.519, 111.93201, 110.009, 120.903, 90.873);
        ((GeneralPath)shape).curveTo(135.691, 59.328, 122.105, 21.767, 90.559, 6.979);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        // Unwinds the highlight layer and group 0_0_3 in two steps, matching the two saves taken
        // when they opened.
        g.setTransform(savedTransform_0_0_3_0);

        g.setTransform(savedTransform_0_0_3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        // Opens group 0_0_4, the dark shading layer and the last child of group 0_0.
        AffineTransform savedTransform_0_0_4 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 1.0f));
        AffineTransform savedTransform_0_0_4_0 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The matrix (-1, 0, 0, 1, -1144.8389, -953.8867) mirrors x: (x, y) becomes (-x -
        // 1144.8389, y - 953.8867). The start (-1171.241, 1068.178) lands on about (26.40,
        // 114.29), near the lower left, and the end (-1234.859, 983.754) on about (90.02, 29.87),
        // near the upper right. Before fraction 0.0675 the color is opaque (0, 26, 85); from there
        // to 0.2761 it blends toward (28, 117, 188) at alpha 33, which then holds to the end point
        // and past it.
        paint = new LinearGradientPaint(
        new Point2D.Double(-1171.2412109375, 1068.177734375),
        new Point2D.Double(-1234.859130859375, 983.7540283203125),
        new float[] { 0.0675f,0.2761f },
        new Color[] {
            new Color(0, 26, 85, 255),
            new Color(28, 117, 188, 33) },
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(-1.0f, 0.0f, 0.0f, 1.0f, -1144.8389f,
            -953.8867f));
        // Six curves laid out like the highlight turned half a turn about (64, 64). (11.279,
        // 29.128) there corresponds to (116.882, 98.873) here, since 128 - 11.279 is 116.721 and
        // 128 - 29.128 is 98.872. The path runs from (37.602, 121.021) to (116.882, 98.873), in
        // through (78.62, 93.977) and (48.275, 10.082) to (52.888, 1.887), and down the left
        // through (7.257, 37.127). Both (52.888, 1.887) and (116.882, 98.873) also appear, within
        // 0.003, in the overlay path.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(37.602, 121.021);
        ((GeneralPath)shape).curveTo(66.262, 134.45601, 99.881, 124.465004, 116.882, 98.873);
        ((GeneralPath)shape).curveTo(104.36301, 101.203, 91.028, 99.794, 78.62, 93.977005);
        ((GeneralPath)shape).curveTo(47.074005, 79.19, 33.488003, 41.627007, 48.275, 10.082008);
        ((GeneralPath)shape).curveTo(49.629, 7.1960087, 51.175003, 4.4640083, 52.888, 1.8870087);
        ((GeneralPath)shape).curveTo(33.582, 5.48, 16.228, 17.99, 7.257, 37.127);
        ((GeneralPath)shape).curveTo(-7.531, 68.672, 6.055, 106.232, 37.602, 121.021);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        // Three restores in a row close the shading layer, group 0_0_4 and then group 0_0, so the
        // overlay below is placed relative to the transform saved in savedTransform_0_0, one level
        // below the root.
        g.setTransform(savedTransform_0_0_4_0);

        g.setTransform(savedTransform_0_0_4);

        g.setTransform(savedTransform_0_0);
        // The overlay draws at 30 percent of the caller's alpha. With origAlpha 1.0, white blended
        // at 0.3 lifts a channel value of 0 to about 77 and one of 200 to about 217, since 0.3
        // times 255 plus 0.7 times the old value gives 76.5 and 216.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                origAlpha * 0.3f));
        AffineTransform savedTransform_0_1 = g.getTransform();

g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        paint = new Color(255, 255, 255, 255);
        // Closed outline that goes all the way round the disc rim through (127.082, 64), (64,
        // 0.918), (0.918, 64) and (64, 127.082), the same extreme points as the background circle.
        // Its short detours pass through points where the outline passes and the gradient layers
        // meet the rim. Because it encloses the whole disc, the white fill at 30 percent lightens
        // every layer beneath it.
        shape = new GeneralPath();
        ((GeneralPath)shape).moveTo(116.525, 98.934);
        ((GeneralPath)shape).curveTo(123.189, 88.932, 127.082, 76.922, 127.082, 64.0);
        ((GeneralPath)shape).curveTo(127.082, 62.416, 127.004, 60.851, 126.889, 59.296);
        ((GeneralPath)shape).curveTo(126.899, 59.284, 126.909, 59.279003, 126.915, 59.267002);
        ((GeneralPath)shape).curveTo(126.969, 58.813004, 126.894, 58.448, 126.798004, 58.097004);
        ((GeneralPath)shape).curveTo(126.741005, 57.485004, 126.66801, 56.877003, 126.594, 56.270004);
        ((GeneralPath)shape).curveTo(126.608, 56.198006, 126.614, 56.131004, 126.633, 56.054005);
        ((GeneralPath)shape).curveTo(126.606, 55.848003, 126.573006, 55.643005, 126.545006, 55.438004);
        ((GeneralPath)shape).curveTo(126.533005, 55.478004, 126.535, 55.512005, 126.52501, 55.551003);
        ((GeneralPath)shape).curveTo(126.51301, 55.478, 126.504005, 55.404003, 126.49301, 55.33);
        ((GeneralPath)shape).curveTo(126.48601, 55.352, 126.488014, 55.371002, 126.48201, 55.393);
        ((GeneralPath)shape).curveTo(126.38201, 54.677002, 126.27301, 53.965, 126.15201, 53.256);
        ((GeneralPath)shape).curveTo(126.16601, 53.245, 126.17901, 53.233, 126.19301, 53.222);
        ((GeneralPath)shape).curveTo(125.74501, 50.701, 125.142006, 48.211998, 124.39601, 45.769);
        ((GeneralPath)shape).curveTo(116.574, 19.821, 92.5, 0.918, 64.0, 0.918);
        ((GeneralPath)shape).curveTo(60.2, 0.918, 56.484, 1.273, 52.869, 1.917);
        ((GeneralPath)shape).curveTo(52.875, 1.9070001, 52.882, 1.8970001, 52.888, 1.8870001);
        ((GeneralPath)shape).curveTo(52.653, 1.9310001, 52.422, 1.9920001, 52.188, 2.038);
        ((GeneralPath)shape).curveTo(46.482, 3.12, 41.05, 4.966, 36.0, 7.472);
        ((GeneralPath)shape).curveTo(26.205, 12.272, 17.594, 19.619999, 11.278999, 29.128);
        ((GeneralPath)shape).curveTo(11.337999, 29.117, 11.396999, 29.109001, 11.454999, 29.099);
        ((GeneralPath)shape).curveTo(4.802, 39.095, 0.918, 51.092, 0.918, 64.0);
        ((GeneralPath)shape).curveTo(0.918, 66.656, 1.101, 69.268, 1.42, 71.837);
        ((GeneralPath)shape).curveTo(1.4169999, 71.840996, 1.4139999, 71.846, 1.411, 71.85);
        ((GeneralPath)shape).curveTo(1.432, 72.014, 1.462, 72.173, 1.483, 72.336);
        ((GeneralPath)shape).curveTo(1.579, 73.064995, 1.6850001, 73.789, 1.8050001, 74.508995);
        ((GeneralPath)shape).curveTo(1.843, 74.732994, 1.8850001, 74.954994, 1.9250001, 75.17799);
        ((GeneralPath)shape).curveTo(2.0640001, 75.954994, 2.213, 76.729, 2.38, 77.495995);
        ((GeneralPath)shape).curveTo(2.39, 77.54199, 2.397, 77.588, 2.407, 77.633995);
        ((GeneralPath)shape).curveTo(2.408, 77.632996, 2.41, 77.631996, 2.411, 77.631);
        ((GeneralPath)shape).curveTo(2.662, 78.771996, 2.946, 79.898994, 3.258, 81.014);
        ((GeneralPath)shape).curveTo(3.2559998, 81.018, 3.2529998, 81.02, 3.251, 81.022);
        ((GeneralPath)shape).curveTo(3.284, 81.139, 3.316, 81.255005, 3.349, 81.376);
        ((GeneralPath)shape).curveTo(3.353, 81.377, 3.3569999, 81.377, 3.361, 81.377);
        ((GeneralPath)shape).curveTo(10.909, 107.762, 35.19, 127.082, 64.0, 127.082);
        ((GeneralPath)shape).curveTo(67.863, 127.082, 71.641, 126.716, 75.313, 126.051);
        ((GeneralPath)shape).curveTo(75.298004, 126.07201, 75.288, 126.093, 75.272, 126.114006);
        ((GeneralPath)shape).curveTo(76.29301, 125.924, 77.30701, 125.69501, 78.319, 125.45501);
        ((GeneralPath)shape).curveTo(78.309, 125.49001, 78.299, 125.52301, 78.293, 125.559006);
        ((GeneralPath)shape).curveTo(78.321, 125.552, 78.353, 125.54301, 78.38, 125.538);
        ((GeneralPath)shape).curveTo(78.368, 125.582, 78.35899, 125.625, 78.347, 125.669);
        ((GeneralPath)shape).curveTo(86.252, 123.826996, 93.773, 120.477, 100.449, 115.772995);
        ((GeneralPath)shape).curveTo(100.465, 115.71999, 100.484, 115.66699, 100.501, 115.61299);
        ((GeneralPath)shape).curveTo(102.206, 114.42499, 103.861, 113.15399, 105.449, 111.79499);
        ((GeneralPath)shape).curveTo(105.463, 111.80299, 105.474, 111.81499, 105.488, 111.81999);
        ((GeneralPath)shape).curveTo(105.868996, 111.494995, 106.242, 111.160995, 106.615, 110.81999);
        ((GeneralPath)shape).curveTo(106.603, 110.80999, 106.592995, 110.79899, 106.581, 110.78999);
        ((GeneralPath)shape).curveTo(107.594, 109.87999, 108.584, 108.938995, 109.541, 107.95899);
        ((GeneralPath)shape).curveTo(109.543, 107.96199, 109.545, 107.96499, 109.548004, 107.966995);
        ((GeneralPath)shape).curveTo(109.61301, 107.90099, 109.676, 107.828995, 109.740005, 107.76199);
        ((GeneralPath)shape).curveTo(109.795006, 107.70599, 109.844, 107.648994, 109.898, 107.593994);
        ((GeneralPath)shape).curveTo(110.027, 107.45599, 110.156006, 107.32099, 110.285, 107.18399);
        ((GeneralPath)shape).curveTo(110.283005, 107.18199, 110.283005, 107.17999, 110.281006, 107.17999);
        ((GeneralPath)shape).curveTo(112.68301, 104.62899, 114.90201, 101.86499, 116.88501, 98.87599);
        ((GeneralPath)shape).curveTo(116.764, 98.896, 116.645, 98.911, 116.525, 98.934);
        ((GeneralPath)shape).closePath();

g.setPaint(paint);
g.fill(shape);



        // Unwinds the overlay layer and then the root save taken at the start, so the next line's
        // restore is the last step.
        g.setTransform(savedTransform_0_1);

        g.setTransform(savedTransform_0);

        // Puts back the matrix read on entry, so a caller that passed its own Graphics2D gets its
        // transform back unchanged after all the nested saves.
        g.setTransform(originalTransform);
    }

    /**
     * The four getOrig methods describe the box the path coordinates use: origin (0, 0), size 128
     * by 128. paintIcon divides the requested size by the width and height here to get its scale,
     * and shifts by minus the origin.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * 128 is also the starting value of the width and height fields, so a new instance paints at
     * scale 1.0 until setDimension is called.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Target size in pixels. getIconWidth and getIconHeight report these values, and paintIcon
     * reads them when computing the scale; setDimension overwrites both together.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        width = newDimension.width;
        height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing is turned on so the many curved edges blend into their surroundings instead
        // of showing stair steps.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translate first, then scale, so the offset (x, y) stays in device pixels while
        // everything drawn after the scale is in the 128 unit source space.
        g2d.translate(x, y);
        // Worked example: after setDimension(new Dimension(64, 32)), coef1 is 64 / 128 = 0.5 and
        // coef2 is 32 / 128 = 0.25. coef is therefore 0.25, and the image is drawn 32 by 32 with
        // its top left at (x, y), leaving the right half of the 64 pixel wide area untouched.
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the aspect ratio, so the round image is never stretched
        // into an oval; the side with the larger ratio simply gets unused space.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Moves the source origin onto the drawing position. With getOrigX and getOrigY both
        // returning 0, the shift is zero at present.
        g2d.translate(-getOrigX(), -getOrigY());
        // The copy passed here keeps the composite of the original g, because create() copies it.
        // A caller that set an SRC_OVER AlphaComposite before calling paintIcon therefore fades
        // every layer, as worked through at the top of paint.
        paint(g2d);
        // Releases the copy, which discards every state change made on it; the caller's Graphics
        // keeps its own transform, hints and composite.
        g2d.dispose();
    }
}
