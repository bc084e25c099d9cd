/*
 * Draws a 512 by 512 vector picture through Java2D and offers it as a Flamingo ResizableIcon. The
 * static paint method fills, in fixed 512-unit coordinates, a large closed outline of cubic
 * curves, then a ring and a solid disc in a second colour, both centred on (256, 256). paintIcon
 * maps those fixed coordinates onto the size last set by setDimension by uniform scaling, and
 * hands the scaled copy of the Graphics to paint. The width and height fields hold the requested
 * size and are the only per-instance state.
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
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class le_batch implements ResizableIcon {
    /**
     * Defaults to the native 512-unit size until setDimension is called, so getIconWidth and
     * getIconHeight report 512 for a fresh icon.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Coordinates run from 0 to 512 on both axes, and g must already carry any scaling. paint
     * restores the entry transform before returning but leaves the composite set to SRC_OVER at
     * the caller's alpha.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        GeneralPath generalPath = null;
        Ellipse2D ellipse2D = null;
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        // Only a SRC_OVER AlphaComposite passes on its alpha. For example, an alpha of 0.25 makes
        // every fill below a quarter opaque, while any other composite paints at full opacity.
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)(origComposite);
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Transforms are saved in nested pairs. Each setTransform further down returns to its
        // matching save, innermost first, and the run of four at the end unwinds the remaining
        // outer levels.
        AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform_ = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(-0.0, -0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform__ = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform___ = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new LinearGradientPaint(new Point2D.Double(0.0, 256.0), new Point2D.Double(512.0, 256.0), new float[] {0.0f,1.0f}, new Color[] {new Color(255, 255, 255, 0),new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f)));
        shape = new Rectangle2D.Double(0.0, 0.0, 512.0, 512.0);
        g.fill(shape);
        g.setTransform(defaultTransform___);
        g.setTransform(defaultTransform__);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform1 = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform1_ = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(146, 210, 197, 255));
        generalPath = new GeneralPath();
        // The outline touches x 0 and x 512 near mid-height and comes within about 2 units of the
        // top and bottom edges. Between its outward sweeps, runs of curves dip inward in rounded
        // notches, such as the one reaching x 56 on the left and x 460.9 on the right.
        generalPath.moveTo(8.887867, 320.53076);
        generalPath.curveTo(10.704773, 327.21097, 11.040556, 329.4425, 13.340812, 335.84775);
        generalPath.curveTo(16.204113, 334.45483, 19.23802, 333.30835, 22.423187, 332.44202);
        generalPath.curveTo(49.91108, 324.96576, 78.25512, 341.18842, 85.73138, 368.6763);
        generalPath.curveTo(91.61296, 390.30106, 82.827324, 412.4557, 65.42827, 424.56305);
        generalPath.curveTo(84.61376, 446.56372, 102.36067, 460.69608, 127.48066, 474.9247);
        generalPath.curveTo(133.71236, 461.7922, 145.42738, 451.35886, 160.55377, 447.24472);
        generalPath.curveTo(188.04167, 439.76846, 216.38571, 455.9911, 223.86197, 483.479);
        generalPath.curveTo(226.09152, 491.67636, 226.21344, 499.9499, 224.55748, 507.7234);
        generalPath.curveTo(249.49643, 511.28165, 267.95224, 511.10983, 294.11243, 506.7142);
        generalPath.curveTo(287.78763, 479.79068, 303.89853, 452.4943, 330.79587, 445.17865);
        generalPath.curveTo(354.90146, 438.62234, 379.66547, 450.29156, 390.4369, 471.80087);
        generalPath.curveTo(413.99518, 457.8407, 428.70563, 445.37143, 446.29175, 425.26526);
        generalPath.curveTo(437.628, 418.6327, 430.99084, 409.209, 427.90616, 397.86755);
        generalPath.curveTo(425.50504, 389.03937, 425.5484, 380.12283, 427.6244, 371.83768);
        generalPath.curveTo(432.01224, 354.3258, 445.48074, 339.6345, 464.14044, 334.55936);
        generalPath.curveTo(475.9248, 331.35422, 487.86652, 332.50476, 498.25385, 337.03128);
        generalPath.curveTo(507.88086, 310.89087, 511.3564, 292.02017, 512.0, 263.5027);
        generalPath.curveTo(488.77203, 264.12512, 467.25732, 248.88353, 460.8881, 225.4658);
        generalPath.curveTo(453.51587, 198.36044, 469.18756, 170.42258, 495.98138, 162.4818);
        generalPath.curveTo(486.38272, 136.25047, 476.4191, 118.1971, 459.7807, 97.25037);
        generalPath.curveTo(453.82138, 102.8606, 446.43668, 107.13016, 437.98764, 109.428154);
        generalPath.curveTo(410.49973, 116.90441, 382.1557, 100.68178, 374.67944, 73.193886);
        generalPath.curveTo(370.47403, 57.731934, 373.76712, 41.999092, 382.3458, 29.861755);
        generalPath.curveTo(357.20892, 15.292375, 336.00443, 7.1817703, 307.12543, 1.7820263);
        generalPath.curveTo(305.3197, 22.72539, 290.72418, 41.288223, 269.25934, 47.126312);
        generalPath.curveTo(241.77144, 54.602573, 213.4274, 38.379936, 205.95114, 10.892044);
        generalPath.curveTo(205.15167, 7.9526653, 204.6232, 5.003496, 204.35052, 2.0711002);
        generalPath.curveTo(196.7525, 3.4189436, 196.55768, 3.8329082, 188.96742, 5.897336);
        generalPath.curveTo(166.71619, 11.9493065, 149.28911, 18.75111, 130.27554, 29.839378);
        generalPath.curveTo(133.81415, 34.735878, 136.54616, 40.34159, 138.2254, 46.515625);
        generalPath.curveTo(145.70166, 74.00352, 129.47902, 102.34756, 101.99113, 109.823814);
        generalPath.curveTo(83.89851, 114.74471, 65.43498, 109.398506, 52.795216, 97.3307);
        generalPath.curveTo(49.24213, 101.820435, 45.99562, 106.17363, 42.994854, 110.4898);
        generalPath.curveTo(32.37098, 125.77074, 24.827353, 140.58765, 17.66433, 159.35703);
        generalPath.curveTo(35.642, 163.45853, 50.82676, 177.09161, 56.004105, 196.12712);
        generalPath.curveTo(63.480366, 223.615, 47.25773, 251.95906, 19.769836, 259.4353);
        generalPath.curveTo(13.127715, 261.24188, 6.4356008, 261.66467, 0.0, 260.87915);
        // This last curve ends exactly on the moveTo point, so closePath adds no visible edge.
        generalPath.curveTo(0.2766206, 282.0769, 3.0662987, 299.12665, 8.887867, 320.53076);
        generalPath.closePath();
        shape = generalPath;
        g.fill(shape);
        g.setTransform(defaultTransform1_);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform2 = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(32, 146, 142, 255));
        generalPath = new GeneralPath();
        // Two circles are traced in opposite directions. The outer one (radius about 152.28) goes
        // bottom, left, top, right, and the inner one (radius about 134.09) goes top, left,
        // bottom, right. Under GeneralPath's default non-zero winding rule the two windings cancel
        // inside the inner circle, so only a ring about 18.2 units wide is filled.
        generalPath.moveTo(256.00024, 408.28207);
        generalPath.curveTo(172.03172, 408.28207, 103.71817, 339.96902, 103.71817, 256.0);
        generalPath.curveTo(103.71817, 172.03148, 172.03172, 103.717926, 256.00024, 103.717926);
        generalPath.curveTo(339.96875, 103.717926, 408.28183, 172.03148, 408.28183, 256.0);
        generalPath.curveTo(408.28183, 339.96902, 339.96878, 408.28207, 256.00024, 408.28207);
        generalPath.closePath();
        generalPath.moveTo(256.00024, 121.91394);
        generalPath.curveTo(182.0651, 121.91394, 121.914185, 182.06485, 121.914185, 256.0);
        generalPath.curveTo(121.914185, 329.93515, 182.0651, 390.08606, 256.00024, 390.08606);
        generalPath.curveTo(329.9349, 390.08606, 390.08582, 329.93515, 390.08582, 256.0);
        generalPath.curveTo(390.08582, 182.06485, 329.9349, 121.91394, 256.00024, 121.91394);
        generalPath.closePath();
        shape = generalPath;
        g.fill(shape);
        g.setTransform(defaultTransform2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (origAlpha  * 1.0f)));
        AffineTransform defaultTransform3 = g.getTransform();
        g.transform(AffineTransform.getTranslateInstance(0.0, 0.0));
        g.setPaint(new Color(32, 146, 142, 255));
        // 202.41 plus half of 107.18 is 256, so this disc of radius about 53.6 shares the ring's
        // centre and leaves a gap of about 80.5 units between disc and ring.
        ellipse2D = new Ellipse2D.Double(202.41159057617188, 202.41159057617188, 107.17681121826172, 107.17681121826172);
        shape = ellipse2D;
        g.fill(shape);
        g.setTransform(defaultTransform3);
        // Unwinds the remaining outer saves in reverse order of creation, ending with the
        // transform g had on entry.
        g.setTransform(defaultTransform1);
        g.setTransform(defaultTransform_);
        g.setTransform(defaultTransform);
    }


    /**
     * These static bounds define paint's coordinate space: paintIcon divides the requested size by
     * the width and height and shifts by the origin, so changing them changes how every size maps
     * onto the drawing.
     */
    public static int getOrigX() {
        return 0;
    }
    
    public static int getOrigY() {
        return 0;
    }
    
    public static int getOrigWidth() {
        return 512;
    }
    
    public static int getOrigHeight() {
        return 512;
    }

    @Override
    public int getIconHeight() {
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension dim) {
        // Stores the size without validation: a null dim throws NullPointerException, and a zero
        // width or height makes the next paintIcon scale by 0, so nothing visible is drawn.
        this.width = dim.width;
        this.height = dim.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // A copy of g carries the anti-aliasing hint, translation and scale, so the caller's
        // Graphics stays as it was; dispose releases the copy after drawing.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x,y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Taking the smaller ratio keeps the square picture undistorted. A size of 48 by 100 gives
        // coef1 0.09375 and coef2 0.1953125, so the drawing is scaled by 0.09375 to 48 by 48 at
        // (x, y).
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Both origin getters return 0, so this translation leaves the drawing where the scale put
        // it.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();

    }
}
