/*
 * Draws a fixed vector picture into a Graphics2D and lets callers show it at any size. The static
 * paint method holds every drawing step in 128 by 128 units: a grey gradient square, a framed row
 * of alternating blue and green bands near the top, a large ringed disc with twelve small dark
 * bars inside it, shaded spots, and two tapering shapes meeting near the disc centre. Each
 * instance stores only a target width and height. setDimension changes them, and paintIcon scales
 * a copy of the caller's graphics so the 128 unit drawing fits them before calling paint. paint
 * saves the current transform before each group and restores it afterwards, so every shape is
 * placed against the same base transform.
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
 * Only the target size belongs to an instance. The drawing itself is static, so instances differ
 * only in the width and height they scale to.
 */
public class te_plot_timeseries implements ResizableIcon {
    /**
     * Starts at the drawing's own 128 unit size, so an instance that never receives setDimension
     * paints at scale 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Returns X of the bounding box of the original SVG image.
     *
     * @return X of the bounding box of the original SVG image.
     */
    public static int getOrigX() {
        return 0;
    }

    /**
     * Returns Y of the bounding box of the original SVG image.
     *
     * @return Y of the bounding box of the original SVG image.
     */
    public static int getOrigY() {
        return 0;
    }

    /**
     * Returns width of the bounding box of the original SVG image.
     *
     * @return Width of the bounding box of the original SVG image.
     */
    public static int getOrigWidth() {
        return 128;
    }

    /**
     * Returns height of the bounding box of the original SVG image.
     *
     * @return Height of the bounding box of the original SVG image.
     */
    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Returns the last size set, not the drawn size. With a non-square size the drawing fills only
     * the smaller side, as paintIcon shows.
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
     * Stores the size with no checks. A null argument throws NullPointerException, and a zero
     * width or height makes paintIcon scale by zero, so nothing visible is drawn. The new size is
     * used on the next paintIcon call.
     */
    @Override
    public void setDimension(Dimension newDimension) {
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, translation and scale below do not leak into
        // the caller's Graphics. Disposing the copy at the end also drops the composite and stroke
        // that paint leaves set.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the origin to the requested corner first, so the scale below grows the drawing out
        // from (x, y) rather than from the component origin.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // The smaller factor keeps the square drawing undistorted and inside both sides. For
        // example, a 64 by 32 size gives 0.5 and 0.25, so the scale is 0.25. The drawing then
        // fills a 32 by 32 square at (x, y) and leaves the rest of the width empty.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Shifts by the drawing's bounding box origin, which is (0, 0) here, so drawing
        // coordinates map straight onto the scaled area.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }

    /**
     * Draws in the drawing's own coordinates, 0 to 128 on each axis, on top of whatever transform
     * g already has. paintIcon sets up the scaling, but a caller can also pass a Graphics2D it has
     * already scaled. Shapes are painted in order, so each later fill covers earlier ones where
     * they overlap. The caller's transform is restored at the end, but the composite, paint and
     * stroke set here stay on g.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath generalPath = null;
        Paint paint = null;
        Stroke stroke = null;
        // Carries the caller's opacity into every group below. When the current composite is an
        // AlphaComposite with the SRC_OVER rule, its alpha is reused; for example, 0.5 makes every
        // shape half transparent. Any other composite or rule leaves this at 1.0 and is replaced
        // by plain SRC_OVER.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Saved transforms nest like a stack. Each group keeps the transform it started with and
        // resets to it when finished, and the final reset returns g to exactly this transform.
        AffineTransform defaultTransform_0 = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Background gradient running left to right across the whole width; past its ends NO_CYCLE
        // keeps the end colours. Ten of its fifteen stops fall within the first 0.1411 of the
        // width, giving a narrow dark-to-light edge on the left. A long pale span follows, then a
        // darker edge at the right.
        paint = new LinearGradientPaint(new Point2D.Double(-0.16210000216960907, 64.0), new Point2D.Double(127.8407974243164, 64.0), new float[]{0.0f, 0.0026f, 0.0128f, 0.024f, 0.036f, 0.049f, 0.0635f, 0.0804f, 0.1015f, 0.1411f, 0.5092f, 0.7122f, 0.8236f, 0.9018f, 1.0f}, new Color[]{new Color(35, 31, 32, 255), new Color(44, 40, 41, 255), new Color(76, 71, 71, 255), new Color(108, 103, 103, 255), new Color(141, 136, 136, 255), new Color(170, 166, 167, 255), new Color(194, 192, 193, 255), new Color(213, 212, 213, 255), new Color(226, 226, 226, 255), new Color(231, 231, 231, 255), new Color(210, 211, 212, 255), new Color(212, 213, 214, 255), new Color(220, 220, 221, 255), new Color(231, 231, 231, 255), new Color(66, 65, 67, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Spans x from -0.162 to 127.841 and y from 0 to 128, matching the gradient's end points
        // so the whole square receives colour.
        shape = new Rectangle2D.Double(-0.16200000047683716, 0.0, 128.0030059814453, 128.0);
        g.setPaint(paint);
        g.fill(shape);
        // Resets to the transform saved before the background. Each group below repeats this step
        // so that no group's transform shifts the next one.
        g.setTransform(defaultTransform_2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Horizontal gradient across the small box below, dark at both ends and lightest near
        // 0.6258, which makes the box look rounded. The colour and fraction arrays must stay the
        // same length and the fractions strictly increasing, or the constructor throws.
        paint = new LinearGradientPaint(new Point2D.Double(54.875999450683594, 18.66550064086914), new Point2D.Double(73.03710174560547, 18.695999145507812), new float[]{0.0123f, 0.3558f, 0.6258f, 0.8466f, 1.0f}, new Color[]{new Color(23, 47, 88, 255), new Color(57, 136, 200, 255), new Color(180, 226, 249, 255), new Color(57, 136, 200, 255), new Color(23, 47, 88, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A four-cornered box about 18.1 wide and 8.3 tall, from x 54.88 to 73.03 and y 14.5 to
        // 22.85, with its top and bottom edges very slightly sloped.
        generalPath = new GeneralPath();
        generalPath.moveTo(54.883, 14.535);
        generalPath.lineTo(73.02, 14.511);
        generalPath.lineTo(73.03, 22.827);
        generalPath.lineTo(54.894, 22.85);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Frame over the box edge, drawn as one path of two loops. On screen the inner loop runs
        // clockwise and the outer loop counterclockwise, so under the default non-zero winding
        // rule the inner area stays unpainted. Only a band about 0.87 wide is filled; reversing
        // either loop would fill the whole box dark.
        Paint paint_0 = new Color(35, 31, 32, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(72.583, 14.949);
        generalPath.lineTo(72.593, 22.39);
        generalPath.lineTo(55.33, 22.412);
        generalPath.lineTo(55.320004, 14.972);
        generalPath.lineTo(72.583, 14.949);
        // Outer loop, about 0.87 outside the inner one on every side, from x 54.445 to 73.468 and
        // y 14.074 to 23.287.
        generalPath.moveTo(73.456, 14.074);
        generalPath.lineTo(72.582, 14.075001);
        generalPath.lineTo(55.319, 14.097001);
        generalPath.lineTo(54.445, 14.0980015);
        generalPath.lineTo(54.446, 14.972001);
        generalPath.lineTo(54.455997, 22.412);
        generalPath.lineTo(54.456997, 23.287);
        generalPath.lineTo(55.330997, 23.286001);
        generalPath.lineTo(72.593994, 23.265001);
        generalPath.lineTo(73.467995, 23.264002);
        generalPath.lineTo(73.466995, 22.390001);
        generalPath.lineTo(73.45699, 14.949001);
        generalPath.lineTo(73.456, 14.074);
        generalPath.lineTo(73.456, 14.074);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_7);
        g.setTransform(defaultTransform_5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_8 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // The band row starts here. Six bands sit side by side between x 51.86 and 75.82, from y
        // about 2.27 to 14.97, alternating blue and green from left to right. The two end bands
        // are narrower and have rounded outer corners made with curves; the four middle bands are
        // rotated rectangles about 4.3 wide.
        paint_0 = new Color(33, 68, 151, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(53.385, 2.268);
        generalPath.curveTo(52.539997, 2.2689998, 51.856, 2.7929997, 51.856, 3.44);
        generalPath.lineTo(51.862, 13.805);
        generalPath.curveTo(51.862, 14.123, 52.016, 14.409, 52.309, 14.63);
        generalPath.curveTo(52.603996, 14.8550005, 52.978996, 14.974, 53.392998, 14.973001);
        generalPath.lineTo(55.321, 14.972);
        generalPath.lineTo(55.304, 2.266);
        generalPath.lineTo(53.385, 2.268);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_11 = g.getTransform();
        // Turns about a quarter turn so the rectangle's 12.706 length runs vertically: x' =
        // -0.0013x + y + 53.2551 and y' = -x - 0.0013y + 70.4111. The corner (55.434, 6.454) lands
        // near (59.64, 14.97), and the far end reaches y 2.26. The 4.317 height becomes x 59.64 to
        // 63.95, next to the green band on its left.
        g.transform(new AffineTransform(-0.0013f, -1.0f, 1.0f, -0.0013f, 53.2551f, 70.4111f));
        paint_0 = new Color(33, 68, 151, 255);
        shape = new Rectangle2D.Double(55.433998107910156, 6.453999996185303, 12.706000328063965, 4.316999912261963);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_12 = g.getTransform();
        // Same quarter turn with a different offset, placing this blue band at about x 68.27 to
        // 72.58.
        g.transform(new AffineTransform(-0.0012f, -1.0f, 1.0f, -0.0012f, 61.8986f, 79.0325f));
        paint_0 = new Color(33, 68, 151, 255);
        shape = new Rectangle2D.Double(64.06400299072266, 6.447000026702881, 12.706000328063965, 4.315999984741211);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_13 = g.getTransform();
        // Green band at about x 55.32 to 59.64, between the rounded left band and the first blue
        // one.
        g.transform(new AffineTransform(-0.0013f, -1.0f, 1.0f, -0.0013f, 48.9286f, 66.0981f));
        paint_0 = new Color(142, 198, 65, 255);
        shape = new Rectangle2D.Double(51.117000579833984, 6.458000183105469, 12.706000328063965, 4.315999984741211);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_13);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_14 = g.getTransform();
        // Green band at about x 63.95 to 68.27, between the two blue bands.
        g.transform(new AffineTransform(-0.0014f, -1.0f, 1.0f, -0.0014f, 57.5846f, 74.7218f));
        paint_0 = new Color(142, 198, 65, 255);
        shape = new Rectangle2D.Double(59.74800109863281, 6.452000141143799, 12.706999778747559, 4.313000202178955);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_14);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_15 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint_0 = new Color(142, 198, 65, 255);
        // Rounded right end band, green, from x about 72.57 to 75.82. Its left edge meets the blue
        // band before it.
        generalPath = new GeneralPath();
        generalPath.moveTo(74.282, 2.248);
        generalPath.lineTo(72.567, 2.2489998);
        generalPath.lineTo(72.583, 14.955999);
        generalPath.lineTo(74.29, 14.9539995);
        generalPath.curveTo(75.134, 14.952, 75.819, 14.4279995, 75.821, 13.782999);
        generalPath.lineTo(75.813, 3.416);
        generalPath.curveTo(75.813, 3.099, 75.657005, 2.813, 75.364006, 2.5889997);
        generalPath.curveTo(75.071, 2.366, 74.698, 2.247, 74.282, 2.248);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_15);
        g.setTransform(defaultTransform_9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_16 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_17 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Dark outline around the whole band row. Again it is two loops wound in opposite
        // directions (inner clockwise, outer counterclockwise on screen), so only the ring between
        // them is filled and the bands show through the middle. The ring is about 1.75 thick at
        // the top, where the inner edge is at y 2.25 and the outer at 0.50.
        paint_0 = new Color(35, 31, 32, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(74.395, 2.251);
        generalPath.curveTo(74.807, 2.251, 75.18, 2.37, 75.472, 2.592);
        generalPath.curveTo(75.765, 2.817, 75.921, 3.101, 75.919, 3.4190001);
        generalPath.lineTo(75.927, 13.785);
        generalPath.curveTo(75.927, 14.431, 75.241005, 14.955999, 74.398, 14.957);
        generalPath.lineTo(72.691, 14.958);
        generalPath.lineTo(68.375, 14.962);
        generalPath.lineTo(64.061, 14.967);
        generalPath.lineTo(59.744995, 14.971);
        generalPath.lineTo(55.429996, 14.974999);
        generalPath.lineTo(53.5, 14.977);
        generalPath.curveTo(53.084, 14.977, 52.71, 14.859, 52.415, 14.633);
        generalPath.curveTo(52.123, 14.410001, 51.969, 14.126, 51.969, 13.808001);
        generalPath.lineTo(51.962, 3.442);
        generalPath.curveTo(51.961002, 2.796, 52.647003, 2.271, 53.492, 2.27);
        generalPath.lineTo(55.41, 2.268);
        generalPath.lineTo(59.725998, 2.264);
        generalPath.lineTo(64.043, 2.26);
        generalPath.lineTo(68.357, 2.2549999);
        generalPath.lineTo(72.673004, 2.251);
        generalPath.lineTo(74.388, 2.25);
        generalPath.curveTo(74.392, 2.251, 74.393, 2.251, 74.395, 2.251);
        // Outer loop, from x 50.21 to 77.67 and y 0.50 to 16.73. Its lower part overlaps the top
        // of the frame drawn earlier around the box.
        generalPath.moveTo(74.395, 0.502);
        generalPath.lineTo(74.393, 0.502);
        generalPath.lineTo(74.387, 0.502);
        generalPath.lineTo(72.674, 0.50299996);
        generalPath.lineTo(68.357, 0.50699997);
        generalPath.lineTo(64.043, 0.51199996);
        generalPath.lineTo(59.725998, 0.516);
        generalPath.lineTo(55.408, 0.52);
        generalPath.lineTo(53.49, 0.522);
        generalPath.curveTo(52.7, 0.523, 51.938004, 0.773, 51.346, 1.2260001);
        generalPath.curveTo(50.624, 1.7780001, 50.211002, 2.587, 50.212, 3.4450002);
        generalPath.lineTo(50.219, 13.809);
        generalPath.curveTo(50.219, 14.679, 50.622, 15.466, 51.354, 16.024);
        generalPath.curveTo(51.954, 16.482, 52.697, 16.726, 53.5, 16.726);
        generalPath.lineTo(55.43, 16.723999);
        generalPath.lineTo(59.745, 16.72);
        generalPath.lineTo(64.061, 16.716);
        generalPath.lineTo(68.375, 16.711);
        generalPath.lineTo(72.691, 16.707);
        generalPath.lineTo(74.397, 16.706001);
        generalPath.curveTo(76.235, 16.704, 77.674, 15.421001, 77.674, 13.786001);
        generalPath.lineTo(77.668, 3.417);
        generalPath.curveTo(77.673, 2.558, 77.270996, 1.7670001, 76.534996, 1.204);
        generalPath.curveTo(75.93, 0.744, 75.191, 0.502, 74.395, 0.502);
        generalPath.lineTo(74.395, 0.502);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_17);
        g.setTransform(defaultTransform_16);
        // Returns g, step by step, to the transform saved before the box and band groups, so the
        // disc below is placed in the base coordinates.
        g.setTransform(defaultTransform_8);
        g.setTransform(defaultTransform_4);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_18 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Diagonal gradient from the lower left (29.2, 113.8) to the upper right (98.6, 34.0). The
        // first two stops are 1.0E-9 apart because fractions must strictly increase, so the black
        // first colour covers only points at or before the start point. Beyond 0.7485 the last
        // colour holds to the end.
        paint = new LinearGradientPaint(new Point2D.Double(29.20800018310547, 113.82129669189453), new Point2D.Double(98.57659912109375, 34.02180099487305), new float[]{0.0f, 1.0E-9f, 0.2209f, 0.7485f}, new Color[]{new Color(0, 0, 0, 255), new Color(24, 43, 86, 255), new Color(180, 226, 249, 255), new Color(24, 43, 86, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // A circle built from four cubic curves, centred at (63.892, 73.921) with radius about
        // 52.865, spanning x 11.03 to 116.76 and y 21.05 to 126.79. Its top covers the lower part
        // of the band frame, which was drawn first.
        generalPath = new GeneralPath();
        generalPath.moveTo(116.757, 73.921);
        generalPath.curveTo(116.757, 103.119995, 93.091, 126.787994, 63.892002, 126.787994);
        generalPath.curveTo(34.695, 126.787994, 11.027, 103.119995, 11.027, 73.92099);
        generalPath.curveTo(11.027, 44.722992, 34.695, 21.05399, 63.892002, 21.05399);
        generalPath.curveTo(93.091, 21.054, 116.757, 44.723, 116.757, 73.921);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        paint = new Color(35, 31, 32, 255);
        // Solid 1.6385 stroke with no dash. It is centred on the path, so about 0.82 of it lies
        // outside the circle and the bottom edge reaches about 127.61, still inside the 128 unit
        // square.
        stroke = new BasicStroke(1.6385f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        generalPath = new GeneralPath();
        generalPath.moveTo(116.757, 73.921);
        generalPath.curveTo(116.757, 103.119995, 93.091, 126.787994, 63.892002, 126.787994);
        generalPath.curveTo(34.695, 126.787994, 11.027, 103.119995, 11.027, 73.92099);
        generalPath.curveTo(11.027, 44.722992, 34.695, 21.05399, 63.892002, 21.05399);
        generalPath.curveTo(93.091, 21.054, 116.757, 44.723, 116.757, 73.921);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform_18);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_19 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint_0 = new Color(40, 168, 224, 255);
        // Inner disc concentric with the outer circle: 20.301 plus half of 87.182 gives the same
        // centre x of 63.892. Its radius of 43.591 leaves a ring of the outer gradient about 9.3
        // wide.
        shape = new Ellipse2D.Double(20.30099868774414, 30.329998016357422, 87.18199920654297, 87.18199920654297);
        g.setPaint(paint_0);
        g.fill(shape);
        paint_0 = new Color(35, 31, 32, 255);
        stroke = new BasicStroke(1.351f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, null, 0.0f);
        shape = new Ellipse2D.Double(20.30099868774414, 30.329998016357422, 87.18199920654297, 87.18199920654297);
        g.setPaint(paint_0);
        g.setStroke(stroke);
        g.draw(shape);
        g.setTransform(defaultTransform_19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_20 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new RadialGradientPaint(new Point2D.Double(77.14839935302734, 58.0453987121582), 53.1776f, new Point2D.Double(77.14839935302734, 58.0453987121582), new float[]{0.0f, 0.4417f, 0.5146f, 0.6013f, 0.6952f, 0.794f, 0.8968f, 1.0f}, new Color[]{new Color(255, 255, 255, 255), new Color(142, 198, 65, 255), new Color(136, 189, 64, 255), new Color(123, 173, 63, 255), new Color(104, 149, 61, 255), new Color(78, 119, 55, 255), new Color(48, 84, 44, 255), new Color(12, 49, 27, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Third concentric disc, radius 40.492, so a rim of the blue disc about 3.1 wide stays
        // visible. The gradient centre (77.15, 58.05) sits up and to the right of the disc centre,
        // about 20.7 away, so the white core appears off-centre. The farthest lower-left edge of
        // the disc is about 61.2 from that centre, beyond the 53.18 radius, so there it takes the
        // darkest last colour flat.
        shape = new Ellipse2D.Double(23.39999771118164, 33.426998138427734, 80.98400115966797, 80.98400115966797);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_20);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_21 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Highlight fading from opaque white at the upper right to fully transparent by fraction
        // 0.7055 along the line toward (49.78, 86.71). Past that fraction every point is clear, so
        // only the upper right of the disc is lightened.
        paint = new LinearGradientPaint(new Point2D.Double(100.82129669189453, 39.1088981628418), new Point2D.Double(49.77640151977539, 86.70909881591797), new float[]{0.0f, 0.7055f}, new Color[]{new Color(255, 255, 255, 255), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        generalPath = new GeneralPath();
        // Crescent-shaped region. The outer side runs through (63.26, 22.78) and (114.62, 74.14),
        // over the disc's ring, and the inner side bows back through (89.95, 95.08) and (38.59,
        // 43.72).
        generalPath.moveTo(82.476, 121.774);
        generalPath.curveTo(87.215996, 113.995, 89.949, 104.856, 89.949, 95.077);
        generalPath.curveTo(89.949, 66.714005, 66.952995, 43.720005, 38.589996, 43.720005);
        generalPath.curveTo(31.792995, 43.720005, 25.310997, 45.053005, 19.373997, 47.450005);
        generalPath.curveTo(28.388996, 32.658005, 44.671997, 22.780005, 63.262997, 22.780005);
        generalPath.curveTo(91.627, 22.780005, 114.623, 45.773003, 114.623, 74.13901);
        generalPath.curveTo(114.622, 95.712, 101.317, 114.163, 82.476, 121.774);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_21);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_22 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_23 = g.getTransform();
        // Starts a group of twelve dark bars, each about 9.84 by 3.16, each with its own matrix.
        // For this bar the centre (48.29, 40.25) maps back onto itself, so the matrix only turns
        // the bar in place. The bar lies about 37.1 from the disc centre, inside the 40.49 radius.
        g.transform(new AffineTransform(-0.4206f, -0.9073f, 0.9073f, -0.4206f, 32.0799f, 100.9852f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(43.369998931884766, 38.667999267578125, 9.836000442504883, 3.1610000133514404);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_23);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_24 = g.getTransform();
        // A turn of about 174 degrees, since the first matrix entry is -0.9947. The bar's centre
        // (67.72, 37.03) again maps onto itself, putting this bar just right of the top, about
        // 37.1 from the disc centre.
        g.transform(new AffineTransform(-0.9947f, -0.1029f, 0.1029f, -0.9947f, 131.2792f, 80.8219f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(66.14299774169922, 32.108001708984375, 3.1610000133514404, 9.835000038146973);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_25 = g.getTransform();
        g.transform(new AffineTransform(0.5986f, -0.801f, 0.801f, 0.5986f, -0.8506f, 86.6736f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(81.14299774169922, 42.60499954223633, 9.836999893188477, 3.1619999408721924);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_25);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_26 = g.getTransform();
        g.transform(new AffineTransform(0.924f, -0.3825f, 0.3825f, 0.924f, -15.379f, 42.0883f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(93.2509994506836, 58.143001556396484, 9.838000297546387, 3.1640000343322754);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_27 = g.getTransform();
        g.transform(new AffineTransform(0.9897f, 0.1432f, -0.1432f, 0.9897f, 12.3875f, -13.5887f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(95.68099975585938, 77.68299865722656, 9.833999633789062, 3.1630001068115234);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_27);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_28 = g.getTransform();
        g.transform(new AffineTransform(0.7756f, 0.6313f, -0.6313f, 0.7756f, 82.2267f, -36.658f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(87.74500274658203, 95.7249984741211, 9.842000007629395, 3.1649999618530273);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_28);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_29 = g.getTransform();
        g.transform(new AffineTransform(0.5064f, 0.8623f, -0.8623f, 0.5064f, 132.1323f, -18.9796f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(77.72200012207031, 104.33799743652344, 9.843999862670898, 3.1619999408721924);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_29);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_30 = g.getTransform();
        // A nearly unrotated bar directly below the centre. Its centre (63.58, 111.00) keeps its
        // place under the matrix and lies 37.08 below the disc centre.
        g.transform(new AffineTransform(0.9999f, 0.0154f, -0.0154f, 0.9999f, 1.7225f, -0.969f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(61.999000549316406, 106.08300018310547, 3.1610000133514404, 9.835000038146973);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_31 = g.getTransform();
        g.transform(new AffineTransform(-0.5192f, 0.8546f, -0.8546f, -0.5192f, 158.1179f, 122.3175f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(39.73699951171875, 104.05000305175781, 9.836000442504883, 3.1640000343322754);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_31);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_32 = g.getTransform();
        g.transform(new AffineTransform(-0.883f, 0.4694f, -0.4694f, -0.883f, 101.4585f, 157.3022f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(26.20199966430664, 89.71600341796875, 9.84000015258789, 3.1649999618530273);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_32);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_33 = g.getTransform();
        g.transform(new AffineTransform(-0.9988f, -0.0482f, 0.0482f, -0.9988f, 50.1781f, 145.3647f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(21.92099952697754, 70.49800109863281, 9.843000411987305, 3.1579999923706055);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_33);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_34 = g.getTransform();
        g.transform(new AffineTransform(-0.8324f, -0.5542f, 0.5542f, -0.8324f, 30.9151f, 116.0933f));
        paint_0 = new Color(35, 31, 32, 255);
        shape = new Rectangle2D.Double(28.093000411987305, 51.79100036621094, 9.836999893188477, 3.1610000133514404);
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_34);
        // Closes the group of twelve bars. Because every bar restored its own saved transform,
        // none of their rotations carries over to the spots drawn next.
        g.setTransform(defaultTransform_22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_35 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Blue spot near the centre: a closed curve from x 51.0 to 74.0, filled with a radial
        // gradient of radius 10.87 centred at (62.49, 72.01). The last stop is at 0.99, so from
        // 0.99 of the radius outward the colour stays the darkest blue, which covers the curve's
        // edge beyond the radius.
        paint = new RadialGradientPaint(new Point2D.Double(62.48929977416992, 72.01170349121094), 10.8703f, new Point2D.Double(62.48929977416992, 72.01170349121094), new float[]{0.0f, 0.0059f, 0.1386f, 0.2568f, 0.3563f, 0.4334f, 0.4785f, 0.99f}, new Color[]{new Color(255, 255, 255, 255), new Color(251, 253, 254, 255), new Color(174, 205, 231, 255), new Color(113, 167, 212, 255), new Color(69, 140, 199, 255), new Color(42, 123, 191, 255), new Color(32, 117, 188, 255), new Color(42, 46, 109, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        generalPath = new GeneralPath();
        generalPath.moveTo(73.96, 74.669);
        generalPath.curveTo(72.729996, 79.985, 66.595, 83.102, 60.260998, 81.634);
        generalPath.curveTo(53.925, 80.165, 49.785995, 74.667, 51.018997, 69.354004);
        generalPath.curveTo(52.248997, 64.04, 58.383995, 60.921005, 64.72, 62.389004);
        generalPath.curveTo(71.056, 63.858, 75.192, 69.354, 73.96, 74.669);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_35);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_36 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Smaller tilted oval with the same stops, radius 7.21, centred at (60.60, 52.49) above
        // the central spot.
        paint = new RadialGradientPaint(new Point2D.Double(60.59960174560547, 52.48970031738281), 7.2061f, new Point2D.Double(60.59960174560547, 52.48970031738281), new float[]{0.0f, 0.0059f, 0.1386f, 0.2568f, 0.3563f, 0.4334f, 0.4785f, 0.99f}, new Color[]{new Color(255, 255, 255, 255), new Color(251, 253, 254, 255), new Color(174, 205, 231, 255), new Color(113, 167, 212, 255), new Color(69, 140, 199, 255), new Color(42, 123, 191, 255), new Color(32, 117, 188, 255), new Color(42, 46, 109, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        generalPath = new GeneralPath();
        generalPath.moveTo(67.97, 49.921);
        generalPath.curveTo(69.161, 53.336002, 66.825005, 57.254, 62.755, 58.672);
        generalPath.curveTo(58.685, 60.091, 54.419, 58.475002, 53.230003, 55.06);
        generalPath.curveTo(52.039, 51.646, 54.375004, 47.727, 58.445004, 46.308002);
        generalPath.curveTo(62.517, 44.889, 66.78, 46.506, 67.97, 49.921);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_36);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_37 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Third spot with the same stops and a radius of 7.21, centred at (40.12, 76.84), left of
        // the central one.
        paint = new RadialGradientPaint(new Point2D.Double(40.12260055541992, 76.83889770507812), 7.2053f, new Point2D.Double(40.12260055541992, 76.83889770507812), new float[]{0.0f, 0.0059f, 0.1386f, 0.2568f, 0.3563f, 0.4334f, 0.4785f, 0.99f}, new Color[]{new Color(255, 255, 255, 255), new Color(251, 253, 254, 255), new Color(174, 205, 231, 255), new Color(113, 167, 212, 255), new Color(69, 140, 199, 255), new Color(42, 123, 191, 255), new Color(32, 117, 188, 255), new Color(42, 46, 109, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        generalPath = new GeneralPath();
        generalPath.moveTo(47.492, 74.271);
        generalPath.curveTo(48.683, 77.685005, 46.347, 81.603004, 42.277, 83.021);
        generalPath.curveTo(38.206, 84.441, 33.942, 82.824005, 32.753, 79.41);
        generalPath.curveTo(31.561998, 75.996, 33.897, 72.076004, 37.967, 70.658005);
        generalPath.curveTo(42.039, 69.238, 46.303, 70.854, 47.492, 74.271);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransform_37);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_38 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_39 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_40 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Tapering shape whose rounded end wraps the area near (63.0, 75.0) and whose two straight
        // sides meet at the tip (92.81, 101.60), down and to the right.
        paint_0 = new Color(40, 168, 224, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(61.117, 79.299);
        generalPath.curveTo(60.857002, 79.153, 60.583, 78.956, 60.343002, 78.739006);
        generalPath.curveTo(59.413002, 77.90401, 58.864002, 76.756004, 58.796, 75.507);
        generalPath.curveTo(58.73, 74.258, 59.152, 73.05801, 59.987, 72.128006);
        generalPath.curveTo(60.874, 71.14101, 62.144, 70.574005, 63.471, 70.574005);
        generalPath.curveTo(64.627, 70.574005, 65.738, 71.00001, 66.598, 71.773);
        generalPath.curveTo(66.835, 71.984, 67.061, 72.235, 67.266, 72.517006);
        generalPath.lineTo(92.808, 101.602005);
        generalPath.lineTo(61.117, 79.299);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_40);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_41 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Dark outline for that shape, made of two loops of opposite direction so only a thin band
        // is filled. The inner loop's tip is at (89.66, 98.78) and the outer loop reaches (95.96,
        // 104.43), past the blue tip.
        paint_0 = new Color(35, 31, 32, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(63.472, 71.074);
        generalPath.curveTo(64.468, 71.074, 65.467, 71.42799, 66.265, 72.145);
        generalPath.curveTo(66.493996, 72.348, 66.691, 72.575, 66.863, 72.811);
        generalPath.lineTo(89.662, 98.776);
        generalPath.lineTo(61.405, 78.89);
        generalPath.curveTo(61.150997, 78.745, 60.905, 78.574, 60.677998, 78.368996);
        generalPath.curveTo(58.956997, 76.824, 58.816998, 74.17999, 60.358997, 72.463);
        generalPath.curveTo(61.186, 71.542, 62.326, 71.074, 63.472, 71.074);
        // The outer loop starts 1.0 above the inner one and runs the other way round, which leaves
        // the inside unfilled under the default winding rule.
        generalPath.moveTo(63.472, 70.074);
        generalPath.curveTo(62.002, 70.074, 60.597, 70.701, 59.616, 71.794);
        generalPath.curveTo(58.691, 72.823, 58.223, 74.151, 58.298, 75.533);
        generalPath.curveTo(58.372, 76.916, 58.981, 78.186, 60.012, 79.112);
        generalPath.curveTo(60.264, 79.340996, 60.553, 79.55, 60.868, 79.733);
        generalPath.lineTo(89.087, 99.593);
        generalPath.lineTo(95.956, 104.429);
        generalPath.lineTo(90.413, 98.116);
        generalPath.lineTo(67.643005, 72.184);
        generalPath.curveTo(67.424, 71.889, 67.185005, 71.624, 66.92901, 71.397995);
        generalPath.curveTo(65.98, 70.546, 64.752, 70.074, 63.472, 70.074);
        generalPath.lineTo(63.472, 70.074);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_41);
        g.setTransform(defaultTransform_39);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha * 1.0f)));
        AffineTransform defaultTransform_42 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Second tapering shape, dark blue, drawn last so it lies over the first one. Its rounded
        // end circles the same area near (63.3, 75.1), and its tip points right to (97.76, 69.54).
        paint_0 = new Color(29, 53, 101, 255);
        generalPath = new GeneralPath();
        generalPath.moveTo(64.538, 79.056);
        generalPath.lineTo(97.755005, 69.54);
        generalPath.lineTo(63.234005, 70.993004);
        generalPath.curveTo(62.941006, 70.977005, 62.642006, 70.991005, 62.339005, 71.04);
        generalPath.curveTo(60.059006, 71.409004, 58.510006, 73.558, 58.879005, 75.837);
        generalPath.curveTo(59.249004, 78.118, 61.396004, 79.665, 63.677006, 79.298);
        generalPath.curveTo(63.978, 79.247, 64.267, 79.167, 64.538, 79.056);
        generalPath.closePath();
        shape = generalPath;
        g.setPaint(paint_0);
        g.fill(shape);
        g.setTransform(defaultTransform_42);
        g.setTransform(defaultTransform_38);
        // Unwinds the remaining saved transforms from innermost to outermost. The last reset
        // leaves g with exactly the transform it had on entry, so any drawing done on g afterwards
        // is not shifted by this method.
        g.setTransform(defaultTransform_3);
        g.setTransform(defaultTransform_1);
        g.setTransform(defaultTransform_0);
    }
}
