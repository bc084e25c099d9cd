/*
 * Draws a fixed vector picture with Java2D and exposes it as a Flamingo ResizableIcon. The static
 * paint method renders, in order, a page rectangle with a horizontal grey gradient, a black frame
 * around it, a red curved figure, and a toothed outline with an elliptical curve that is filled
 * with a radial gradient and then stroked in dark red. All coordinates are in a design space whose
 * bounds start at (2, 2) and span 94 by 95 units. paintIcon maps that space onto the width and
 * height set through setDimension, keeping the aspect ratio, and then calls paint on a copy of the
 * caller's Graphics.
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
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The only instance state is the target size; the drawing itself is static and fixed, so instances
 * differ only in the scale paintIcon applies.
 */
public class te_batch_pdf implements ResizableIcon {
    /**
     * Width and height start at the design size of 94 by 95, so getIconWidth and getIconHeight
     * report that until setDimension is called.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Paints in raw design coordinates with no scaling, so it can be called directly on any
     * Graphics2D; paintIcon supplies the scale and offset. Each group saves the current transform,
     * applies its own, draws, and restores in reverse order of saving, so every shape starts from
     * the transform its enclosing group had.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath generalPath = null;
        Paint paint = null;
        Stroke stroke = null;

        // inherit the alpha of an existing SRC_OVER composite
        float origAlpha = 1.0f;
        // Only an AlphaComposite using the SRC_OVER rule passes its alpha on; any other composite
        // or rule leaves origAlpha at 1, so every shape below is drawn fully opaque under it.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // This is restored on the last line, so the caller's transform is back in place once paint
        // returns.
        AffineTransform defaultTransform = g.getTransform();
        // Each layer reapplies SRC_OVER with origAlpha times 1.0, which keeps the inherited alpha
        // for every shape, whatever earlier layers set.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));


        AffineTransform defaultTransform_0_0 = g.getTransform();
        // Identity matrix with zero translation, so it has no visible effect; it holds the group
        // structure where a per-group transform would go.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));


        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_0_0_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Page rectangle from x 20.406 to 93.927 and y 2.073 to 95.262.
        shape = new Rectangle2D.Double(20.4060001373291, 2.072999954223633, 73.52100372314453, 91.18900299072266);
        // Start and end points share y 47.668, so color changes only along x across the
        // rectangle's width: black at the left edge, through greys to pure white at fraction
        // 0.4294 (about x 52), then back to mid grey at the right. NO_CYCLE pads points beyond
        // either end with the end color.
        paint = new LinearGradientPaint(new Point2D.Double(20.405799865722656, 47.667999267578125), new Point2D.Double(93.92680358886719, 47.667999267578125), new float[] {0.0F,0.002F,0.0735F,0.1438F,0.2111F,0.2749F,0.3342F,0.3874F,0.4294F,0.5421F,0.642F,0.737F,0.8291F,0.9182F,1.0F}, new Color[] {new Color(0, 0, 0, 255),new Color(8, 8, 8, 255),new Color(102, 103, 106, 255),new Color(145, 147, 150, 255),new Color(182, 184, 186, 255),new Color(212, 214, 215, 255),new Color(234, 235, 236, 255),new Color(248, 248, 248, 255),new Color(255, 255, 255, 255),new Color(250, 250, 250, 255),new Color(240, 240, 241, 255),new Color(224, 226, 227, 255),new Color(203, 205, 207, 255),new Color(176, 178, 181, 255),new Color(147, 149, 152, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setPaint(paint);
        g.fill(shape);
        // Restoring here, before the next group saves, keeps each sibling group starting from the
        // same transform.
        g.setTransform(defaultTransform_0_0_0_0_0_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_0_0_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The frame is two rectangles in one path: the inner one runs down its right side first,
        // the outer one along its top leftward first, so they wind in opposite directions and the
        // default non-zero winding rule leaves the inner area unfilled, giving a border about 2.1
        // units wide.
        paint = new Color(0, 0, 0, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(92.854, 3.145);
        generalPath.lineTo(92.854, 92.19);
        generalPath.lineTo(21.478, 92.19);
        generalPath.lineTo(21.478, 3.145);
        generalPath.lineTo(92.854, 3.145);
        // The repeated final lineTo to (94.999, 1.001) adds a zero-length segment and does not
        // change the filled area.
        generalPath.moveTo(94.999, 1.001);
        generalPath.lineTo(19.333, 1.001);
        generalPath.lineTo(19.333, 94.335);
        generalPath.lineTo(94.999, 94.335);
        generalPath.lineTo(94.999, 1.001);
        generalPath.lineTo(94.999, 1.001);
        generalPath.closePath();
        g.setPaint(paint);
        g.fill(generalPath);
        g.setTransform(defaultTransform_0_0_0_0_0_0_1);

        // Closes the group that held the page and frame, so the red figure starts from the
        // transform saved before them.
        g.setTransform(defaultTransform_0_0_0_0_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_0_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Opaque red figure built from several subpaths in one GeneralPath; all are filled
        // together in one fill call, so overlaps follow the default non-zero winding rule.
        paint = new Color(237, 28, 36, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(85.371, 64.315);
        generalPath.curveTo(83.973, 63.631004, 82.477005, 63.138, 80.926, 62.774002);
        generalPath.curveTo(79.388, 58.924004, 77.759, 55.112003, 76.199005, 51.274002);
        generalPath.curveTo(72.494, 42.160004, 68.40101, 32.639, 66.145004, 22.863003);
        generalPath.curveTo(67.138, 21.013002, 68.136, 19.166002, 69.15, 17.327003);
        generalPath.curveTo(70.803, 14.330004, 75.995, 4.9830036, 68.499, 6.625004);
        generalPath.curveTo(65.668, 7.2450037, 61.982002, 7.5290036, 60.912003, 10.772003);
        generalPath.curveTo(59.585003, 14.795003, 61.065002, 19.999004, 62.039, 23.934002);
        generalPath.curveTo(58.425003, 30.781002, 55.017002, 37.745003, 51.314003, 44.548004);
        generalPath.curveTo(47.185, 52.134003, 43.039, 60.061005, 38.410004, 67.592);
        generalPath.curveTo(38.074005, 67.685005, 37.739002, 67.777, 37.404003, 67.87);
        generalPath.curveTo(36.776005, 68.00201, 36.152004, 68.147, 35.571003, 68.398);
        generalPath.curveTo(31.726004, 70.061005, 28.047003, 72.5, 25.113003, 75.573006);
        generalPath.curveTo(23.152002, 77.630005, 21.807003, 80.19501, 21.691002, 83.117004);
        generalPath.curveTo(21.653002, 84.07001, 21.745003, 86.26, 23.022001, 86.435005);
        generalPath.curveTo(25.037, 86.711006, 28.189001, 85.232, 29.727001, 83.844);
        generalPath.curveTo(32.733, 81.133, 35.062, 77.463005, 37.325, 74.101);
        generalPath.curveTo(38.935, 71.711, 40.49, 69.287994, 42.007, 66.840996);
        generalPath.curveTo(48.848, 65.324, 55.814, 64.254, 62.760002, 63.708996);
        generalPath.curveTo(67.319, 63.351997, 72.111, 63.194996, 76.659004, 64.099);
        generalPath.curveTo(77.589005, 66.639, 78.563, 69.19, 79.878006, 71.401);
        generalPath.curveTo(81.106, 73.465004, 83.200005, 75.43, 85.549, 75.883);
        generalPath.curveTo(87.005005, 76.164, 89.028, 75.157005, 90.395004, 74.732);
        generalPath.curveTo(90.41701, 74.724, 90.435005, 74.714005, 90.456, 74.708);
        generalPath.curveTo(90.461, 74.707, 90.465004, 74.706, 90.468, 74.705);
        generalPath.curveTo(90.466, 74.705, 90.466, 74.705, 90.465004, 74.705);
        generalPath.curveTo(94.68, 73.274, 87.579, 65.395, 85.371, 64.315);
        generalPath.closePath();
        // Each later moveTo starts a separate closed subpath of the same figure, filled with the
        // same red.
        generalPath.moveTo(66.148, 7.715);
        generalPath.curveTo(66.594, 7.695, 67.178, 7.7450004, 67.715004, 8.051001);
        generalPath.curveTo(68.47201, 8.482, 68.466, 9.563001, 68.415, 10.317);
        generalPath.curveTo(68.238, 12.974001, 66.582, 15.735001, 65.207, 18.111);
        generalPath.curveTo(65.093, 17.416, 64.987, 16.721, 64.896, 16.024);
        generalPath.curveTo(64.574, 13.543, 64.225, 9.665, 66.148, 7.715);
        generalPath.closePath();
        // This subpath's curve ends where it starts, at (24.59, 85.769), and the lineTo back to
        // that point adds no length.
        generalPath.moveTo(24.59, 85.769);
        generalPath.curveTo(23.703, 86.314, 23.305, 86.119, 24.59, 85.769);
        generalPath.lineTo(24.59, 85.769);
        generalPath.closePath();
        generalPath.moveTo(27.376, 83.09);
        generalPath.curveTo(26.986, 83.548996, 26.574, 83.986, 26.153, 84.411995);
        generalPath.curveTo(25.635, 83.061, 25.982, 80.54399, 26.121, 79.87499);
        generalPath.curveTo(27.255001, 74.37299, 33.275, 70.31299, 38.189, 67.94999);
        generalPath.curveTo(34.89, 73.291, 31.345, 78.429, 27.376, 83.09);
        generalPath.closePath();
        generalPath.moveTo(57.104, 63.696);
        generalPath.curveTo(52.086998, 64.453, 47.076, 65.433, 42.131, 66.641);
        generalPath.curveTo(49.8, 54.246, 56.41, 41.232998, 63.232002, 28.328999);
        generalPath.curveTo(64.621, 33.058, 66.307, 37.702, 68.036, 42.296997);
        generalPath.curveTo(70.204, 48.062996, 72.551, 53.753998, 74.9, 59.440994);
        generalPath.curveTo(75.25, 60.289993, 75.583, 61.169994, 75.913, 62.061993);
        generalPath.curveTo(69.556, 61.664, 62.729, 62.848, 57.104, 63.696);
        generalPath.closePath();
        generalPath.moveTo(82.205, 66.015);
        generalPath.curveTo(83.219, 66.628, 84.132, 67.407, 84.851, 68.4);
        generalPath.curveTo(85.428, 69.201004, 87.323, 72.049, 87.458, 74.015);
        generalPath.curveTo(84.895, 72.479, 83.286, 68.778, 82.205, 66.015);
        generalPath.closePath();
        g.setPaint(paint);
        g.fill(generalPath);
        // Restores the transform saved just before the red figure, then the next line restores the
        // one from before the page group.
        g.setTransform(defaultTransform_0_0_0_0_0_1);

        g.setTransform(defaultTransform_0_0_0);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)origAlpha * 1.0f));
        AffineTransform defaultTransform_0_0_1_0_0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Center and focus coincide at (38.462, 57.843), so color depends only on distance from
        // that point, with radius 36.1436. Distances under 0.0368 of the radius (about 1.33 units)
        // get the first, near-opaque pale color; beyond 0.908 (about 32.8 units) the last, fully
        // opaque orange-red.
        paint = new RadialGradientPaint(new Point2D.Double(38.46189880371094, 57.84280014038086), 36.1436F, new Point2D.Double(38.46189880371094, 57.84280014038086), new float[] {0.0368F,0.4601F,0.908F}, new Color[] {new Color(251, 221, 178, 253),new Color(238, 169, 31, 243),new Color(241, 91, 43, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        generalPath = new GeneralPath();
        // Outer toothed outline: straight segments alternate with short curves between points that
        // range from about x 2.3 to 74.6 and y 21.7 to 94.0.
        generalPath.moveTo(66.913, 53.644);
        generalPath.curveTo(63.014004, 52.042, 61.085003, 46.774002, 63.051003, 43.108);
        generalPath.lineTo(66.982, 35.777);
        generalPath.lineTo(63.288002, 31.553001);
        generalPath.lineTo(55.611, 34.755);
        generalPath.curveTo(51.721, 36.379, 46.632, 34.018, 45.429, 30.037);
        generalPath.lineTo(43.025, 22.074001);
        generalPath.lineTo(37.427002, 21.699001);
        generalPath.lineTo(34.262, 29.392002);
        generalPath.curveTo(32.659, 33.288002, 27.392002, 35.219, 23.727001, 33.253002);
        generalPath.lineTo(16.396002, 29.323002);
        generalPath.lineTo(12.173002, 33.016003);
        generalPath.lineTo(15.375002, 40.695004);
        generalPath.curveTo(16.997002, 44.583004, 14.638002, 49.672005, 10.655003, 50.874004);
        generalPath.lineTo(2.692, 53.28);
        generalPath.lineTo(2.3179998, 58.877);
        generalPath.lineTo(10.011, 62.043);
        generalPath.curveTo(13.907, 63.645, 15.837999, 68.913, 13.872999, 72.576996);
        generalPath.lineTo(9.940999, 79.908);
        generalPath.lineTo(13.635999, 84.132996);
        generalPath.lineTo(21.313, 80.92999);
        generalPath.curveTo(25.201, 79.30799, 30.292, 81.66799, 31.494, 85.649994);
        generalPath.lineTo(33.898, 93.61299);
        generalPath.lineTo(39.496998, 93.98699);
        generalPath.lineTo(42.662, 86.29299);
        generalPath.curveTo(44.264, 82.39699, 49.531, 80.466995, 53.196, 82.43299);
        generalPath.lineTo(60.527, 86.36499);
        generalPath.lineTo(64.751, 82.66999);
        generalPath.lineTo(61.548, 74.99199);
        generalPath.curveTo(59.925, 71.10399, 62.286, 66.012985, 66.268, 64.81099);
        generalPath.lineTo(74.230995, 62.40799);
        generalPath.lineTo(74.604996, 56.80899);
        generalPath.lineTo(66.913, 53.644);
        generalPath.closePath();
        // Second subpath: four curves through (38.173, 74.98), (20.253, 58.116), (38.173, 41.249)
        // and (56.094, 58.116), an ellipse about 17.9 units wide by 16.9 high in radius, filled
        // with the same gradient as the outline under the non-zero rule.
        generalPath.moveTo(38.173, 74.98);
        generalPath.curveTo(28.277, 74.98, 20.253, 67.43, 20.253, 58.116005);
        generalPath.curveTo(20.253, 48.801006, 28.276001, 41.249004, 38.173, 41.249004);
        generalPath.curveTo(48.07, 41.249004, 56.094, 48.801003, 56.094, 58.116005);
        generalPath.curveTo(56.094, 67.431, 48.07, 74.98, 38.173, 74.98);
        generalPath.closePath();
        g.setPaint(paint);
        g.fill(generalPath);

        // Dark red with alpha 253, drawn on top of the fill so the outline edges stay visible
        // against the gradient.
        paint = new Color(85, 17, 14, 253);
        // Width 2.1871, cap 0 and join 0, which in BasicStroke are CAP_BUTT and JOIN_MITER, miter
        // limit 10, no dash. About half the width falls outside the filled shape.
        stroke = new BasicStroke(2.1871f, 0, 0, 10.0f, null, 0.0f);
        // The path is rebuilt with exactly the same points as the filled one, so the stroke
        // follows the fill's edges, the elliptical curve included.
        generalPath = new GeneralPath();
        generalPath.moveTo(66.913, 53.644);
        generalPath.curveTo(63.014004, 52.042, 61.085003, 46.774002, 63.051003, 43.108);
        generalPath.lineTo(66.982, 35.777);
        generalPath.lineTo(63.288002, 31.553001);
        generalPath.lineTo(55.611, 34.755);
        generalPath.curveTo(51.721, 36.379, 46.632, 34.018, 45.429, 30.037);
        generalPath.lineTo(43.025, 22.074001);
        generalPath.lineTo(37.427002, 21.699001);
        generalPath.lineTo(34.262, 29.392002);
        generalPath.curveTo(32.659, 33.288002, 27.392002, 35.219, 23.727001, 33.253002);
        generalPath.lineTo(16.396002, 29.323002);
        generalPath.lineTo(12.173002, 33.016003);
        generalPath.lineTo(15.375002, 40.695004);
        generalPath.curveTo(16.997002, 44.583004, 14.638002, 49.672005, 10.655003, 50.874004);
        generalPath.lineTo(2.692, 53.28);
        generalPath.lineTo(2.3179998, 58.877);
        generalPath.lineTo(10.011, 62.043);
        generalPath.curveTo(13.907, 63.645, 15.837999, 68.913, 13.872999, 72.576996);
        generalPath.lineTo(9.940999, 79.908);
        generalPath.lineTo(13.635999, 84.132996);
        generalPath.lineTo(21.313, 80.92999);
        generalPath.curveTo(25.201, 79.30799, 30.292, 81.66799, 31.494, 85.649994);
        generalPath.lineTo(33.898, 93.61299);
        generalPath.lineTo(39.496998, 93.98699);
        generalPath.lineTo(42.662, 86.29299);
        generalPath.curveTo(44.264, 82.39699, 49.531, 80.466995, 53.196, 82.43299);
        generalPath.lineTo(60.527, 86.36499);
        generalPath.lineTo(64.751, 82.66999);
        generalPath.lineTo(61.548, 74.99199);
        generalPath.curveTo(59.925, 71.10399, 62.286, 66.012985, 66.268, 64.81099);
        generalPath.lineTo(74.230995, 62.40799);
        generalPath.lineTo(74.604996, 56.80899);
        generalPath.lineTo(66.913, 53.644);
        generalPath.closePath();
        generalPath.moveTo(38.173, 74.98);
        generalPath.curveTo(28.277, 74.98, 20.253, 67.43, 20.253, 58.116005);
        generalPath.curveTo(20.253, 48.801006, 28.276001, 41.249004, 38.173, 41.249004);
        generalPath.curveTo(48.07, 41.249004, 56.094, 48.801003, 56.094, 58.116005);
        generalPath.curveTo(56.094, 67.431, 48.07, 74.98, 38.173, 74.98);
        generalPath.closePath();
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(generalPath);

        // Unwinds the three nested saves of this last group and the outer group in reverse order.
        g.setTransform(defaultTransform_0_0_1_0_0);

        g.setTransform(defaultTransform_0_0_1);

        g.setTransform(defaultTransform_0_0);

        // Puts back the transform the caller had on entry.
        g.setTransform(defaultTransform);
    }

    /**
     * Left edge of the design bounds; paintIcon translates by its negative so design x 2 lands on
     * the requested x.
     */
    public static int getOrigX() {
        return 2;
    }

    /**
     * Top edge of the design bounds, used the same way for y.
     */
    public static int getOrigY() {
        return 2;
    }

    /**
     * Design width, the divisor for the horizontal scale in paintIcon and the initial icon width.
     */
    public static int getOrigWidth() {
        return 94;
    }

    /**
     * Design height, the divisor for the vertical scale and the initial icon height.
     */
    public static int getOrigHeight() {
        return 95;
    }

    /**
     * Returns the height most recently set by setDimension, or 95 before any call.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Returns the width most recently set by setDimension, or 94 before any call.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Only stores the size; it takes effect at the next paintIcon. A zero width or height gives a
     * scale of 0 there, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension dimension) {
        this.width = dimension.width;
        this.height = dimension.height;
    }

    /**
     * A point p in design space ends up at x + coef * (p - 2) horizontally, likewise for y. Design
     * points below 2, such as the frame edge at 1.001 or the outline at 2.318 against the page's
     * 2.073, land slightly left of or above (x, y) by coef times the difference.
     */
    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Working on a copy from create(), disposed at the end, keeps the antialiasing hint,
        // translate, scale and the composite and stroke set inside paint from leaking into the
        // caller's Graphics.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // Separate scales for each axis; for a 32 by 32 size these are 32/94 ≈ 0.3404 and 32/95 ≈
        // 0.3368.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller scale is used for both axes, so the picture keeps its proportions and fits
        // within the size. With 0.3368 from the example it is about 31.7 by 32.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Applied after the scale, so the shift of 2 design units becomes 2 * coef device units.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint adds its own transforms on top of this scaled one and restores it before
        // returning.
        paint(g2d);
        g2d.dispose();
    }
}
