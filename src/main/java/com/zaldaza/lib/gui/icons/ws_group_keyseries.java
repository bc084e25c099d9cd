/*
 * Draws a fixed 128 by 128 vector picture with Java2D and wraps it as a Flamingo ResizableIcon so
 * it can be painted at any requested size. paintIcon copies the caller's Graphics, turns on
 * antialiasing, moves to the target corner and scales evenly by the smaller of width/128 and
 * height/128, then passes the copy to the static paint routine. paint fills its shapes in a fixed
 * order, each inside a saved and restored transform, and scales every fill by the caller's
 * SRC_OVER alpha. The only instance state is the current width and height, which setDimension
 * replaces and the size getters report.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_group_keyseries implements ResizableIcon {

    public static void paint(Graphics2D g) {
        Object colorizable_fg = null;
        Object colorizable_fg2 = null;
        Object colorizable_bg = null;
        // inherit the caller's alpha when it draws with SRC_OVER
        float origAlpha = 1.0f;
        // Any other Composite, or an AlphaComposite whose rule is not SRC_OVER, leaves the
        // multiplier at 1, so shapes are drawn with only their own colors' alpha.
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) origComposite;
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }
        // Kept so the last step can put the caller's transform back after all the nested restores.
        // The paint and composite set below are not restored, so paintIcon calls this on a
        // throwaway copy.
        AffineTransform origTransform = g.getTransform();

        // Every group below repeats this: alpha is 1.0 times origAlpha, so a caller drawing at
        // SRC_OVER 0.5 gets every shape at 0.5.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0AffineTransform = g.getTransform();
        // A translation by zero, so the drawing coordinates stay in the 0 to 128 icon space set up
        // by paintIcon.
        g.transform(new AffineTransform(1f, 0, 0, 1f, -0f, -0f));

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g12_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        // Both gradient stops are white with alpha 0, so under SRC_OVER this fill over 128 by
        // 127.3 leaves every pixel as it was. The gradient's own transform flips y about 130.
        Paint path5_fillPaint = new LinearGradientPaint(
            new Point2D.Double(0, 66.3499984741211),
            new Point2D.Double(128.0, 66.3499984741211),
            new float[] {0.0f,1.0f},
            new Color[] {new Color(255,255,255,0),new Color(255,255,255,0)},
            MultipleGradientPaint.CycleMethod.NO_CYCLE,
            MultipleGradientPaint.ColorSpaceType.SRGB,
            new AffineTransform(1,0,0,-1,0,130));
        Rectangle2D.Double path5_fillRect = new Rectangle2D.Double(0, 0, 128.0, 127.30000305175781);
        g.setPaint(path5_fillPaint);
        g.fill(path5_fillRect);
        // Restores the transform saved just before this group, so group transforms never pile up
        // from one shape to the next.
        g.setTransform(_0g12_0AffineTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g13_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        // A dark band from x 41.38 to 128 and y 12.03 to 45.24. It has a point at (128, 28.64) on
        // the right, and its bottom edge zigzags between y 38.76 and 45.24 about every 6.7 units.
        Paint path14_fillPaint = new Color(21, 103, 119, 255);
        GeneralPath path14_fillPath = new GeneralPath();
        path14_fillPath.moveTo(116.75199,12.0268955);
        path14_fillPath.lineTo(128.0,28.635466);
        path14_fillPath.lineTo(116.75199,45.244034);
        path14_fillPath.lineTo(110.07995,38.763393);
        path14_fillPath.lineTo(103.407906,45.244034);
        path14_fillPath.lineTo(96.73586,38.763393);
        path14_fillPath.lineTo(90.06383,45.244034);
        path14_fillPath.lineTo(83.391785,38.763393);
        path14_fillPath.lineTo(76.71974,45.244034);
        path14_fillPath.lineTo(70.018906,38.763393);
        path14_fillPath.lineTo(63.375664,45.244034);
        path14_fillPath.lineTo(56.82374,38.763393);
        path14_fillPath.lineTo(51.738594,45.244034);
        path14_fillPath.lineTo(41.383446,45.244034);
        path14_fillPath.lineTo(41.383446,12.0268955);
        path14_fillPath.closePath();
        g.setPaint(path14_fillPaint);
        g.fill(path14_fillPath);
        g.setTransform(_0g13_0AffineTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g16_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        Paint path17_fillPaint = new Color(21, 103, 119, 255);
        // Outer circle centred at (28.78, 28.64) with radius 57.27 / 2 = 28.64, built from four
        // cubic curves. The second subpath is a circle of radius 18.65 - 12.81 = 5.84 at (12.81,
        // 28.64). The two circles run in opposite directions, so under GeneralPath's default
        // non-zero winding rule the small circle is left as a hole.
        GeneralPath path17_fillPath = new GeneralPath();
        path17_fillPath.moveTo(28.777588,0);
        path17_fillPath.curveTo(12.9626465,0,0.1420898,12.820496,0.1420898,28.635437);
        path17_fillPath.curveTo(0.1420898,44.45038,12.9626465,57.270935,28.777588,57.270935);
        path17_fillPath.curveTo(44.59253,57.270935,57.413025,44.45038,57.413025,28.635437);
        path17_fillPath.curveTo(57.413025,12.820496,44.59253,0,28.777588,0);
        path17_fillPath.closePath();
        path17_fillPath.moveTo(12.812744,34.47711);
        path17_fillPath.curveTo(9.586487,34.47711,6.9710693,31.861694,6.9710693,28.635437);
        path17_fillPath.curveTo(6.9710693,25.40918,9.586487,22.793823,12.812744,22.793823);
        path17_fillPath.curveTo(16.039001,22.793823,18.654358,25.40918,18.654358,28.635437);
        path17_fillPath.curveTo(18.654358,31.861694,16.039001,34.47711,12.812744,34.47711);
        path17_fillPath.closePath();
        g.setPaint(path17_fillPaint);
        g.fill(path17_fillPath);
        g.setTransform(_0g16_0AffineTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g19_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        Paint path20_fillPaint = new Color(196, 217, 221, 255);
        // Light bar from x 59.12 to 59.12 + 54.74 = 113.86 at y 16.96, 5.06 high. It lies inside
        // the dark band and is drawn after it, so it shows on top.
        Rectangle2D.Double path20_fillRect = new Rectangle2D.Double(59.11758041381836, 16.9589786529541, 54.740318298339844, 5.064530372619629);
        g.setPaint(path20_fillPaint);
        g.fill(path20_fillRect);
        g.setTransform(_0g19_0AffineTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g22_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        Paint path23_fillPaint = new Color(196, 217, 221, 255);
        // Second, thinner bar on the same x span at y 26.36, 1.96 high.
        Rectangle2D.Double path23_fillRect = new Rectangle2D.Double(59.11758041381836, 26.359777450561523, 54.740318298339844, 1.9641966819763184);
        g.setPaint(path23_fillPaint);
        g.fill(path23_fillRect);
        g.setTransform(_0g22_0AffineTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g25_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        // A nested group: its saved transform sits inside the one saved at 124, and both are
        // unwound at the end in reverse order.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g12_0g26_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        // The five shapes from here to the end share one reddish color and sit in the lower part
        // of the box, y from about 78 to 128. This one spans x 0.19 to 17.51.
        Paint path27_fillPaint = new Color(221, 99, 70, 255);
        GeneralPath path27_fillPath = new GeneralPath();
        path27_fillPath.moveTo(17.106459,102.02089);
        path27_fillPath.lineTo(17.430058,118.77371);
        path27_fillPath.lineTo(10.955599,118.77371);
        path27_fillPath.lineTo(11.360472,102.830635);
        path27_fillPath.lineTo(11.279196,85.510895);
        path27_fillPath.lineTo(0.839289,88.42478);
        path27_fillPath.lineTo(0.19159234,88.10068);
        path27_fillPath.lineTo(0.19159234,83.00239);
        path27_fillPath.lineTo(16.54004,78.14692);
        path27_fillPath.lineTo(17.510832,78.79412);
        path27_fillPath.lineTo(17.106459,102.02089);
        path27_fillPath.closePath();
        g.setPaint(path27_fillPaint);
        g.fill(path27_fillPath);
        g.setTransform(_0g12_0g26_0AffineTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g12_0g28_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        Paint path29_fillPaint = new Color(221, 99, 70, 255);
        GeneralPath path29_fillPath = new GeneralPath();
        // Small curved shape spanning x 21.85 to 31.64 and reaching down to the box's bottom edge
        // at y 128.
        path29_fillPath.moveTo(31.641254,117.15522);
        path29_fillPath.curveTo(31.641254,120.635025,29.132246,124.277374,24.033453,128);
        path29_fillPath.lineTo(21.848543,125.976135);
        path29_fillPath.lineTo(21.848543,125.41022);
        path29_fillPath.curveTo(24.761923,123.14353,26.299639,120.7163,26.299639,118.28806);
        path29_fillPath.curveTo(26.299639,116.83112,25.40962,115.53673,23.790628,114.48416);
        path29_fillPath.lineTo(23.790628,113.83697);
        path29_fillPath.curveTo(25.086021,112.946945,26.623236,112.1372,28.242228,111.73283);
        path29_fillPath.curveTo(30.427137,113.1085,31.641254,114.888535,31.641254,117.15522);
        path29_fillPath.closePath();
        g.setPaint(path29_fillPaint);
        g.fill(path29_fillPath);
        g.setTransform(_0g12_0g28_0AffineTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g12_0g30_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        Paint path31_fillPaint = new Color(221, 99, 70, 255);
        GeneralPath path31_fillPath = new GeneralPath();
        // Spans x 45.35 to 76.02, with curves on top and a flat base near y 118.8.
        path31_fillPath.moveTo(71.246574,87.12939);
        path31_fillPath.curveTo(71.246574,91.58149,68.25242,96.5985,61.777966,104.12503);
        path31_fillPath.lineTo(53.604244,113.432594);
        path31_fillPath.lineTo(53.76579,113.75569);
        path31_fillPath.lineTo(68.73807,113.75569);
        path31_fillPath.lineTo(75.536125,113.27004);
        path31_fillPath.lineTo(76.021774,113.675415);
        path31_fillPath.lineTo(75.13175,119.09781);
        path31_fillPath.lineTo(66.876755,118.77371);
        path31_fillPath.lineTo(48.748272,118.77371);
        path31_fillPath.lineTo(45.753616,118.93526);
        path31_fillPath.lineTo(45.349247,118.61216);
        path31_fillPath.lineTo(45.349247,114.56544);
        path31_fillPath.lineTo(56.598396,102.34499);
        path31_fillPath.curveTo(62.101562,96.19413,65.01544,92.06613,65.01544,88.6676);
        path31_fillPath.curveTo(65.01544,85.835,62.830032,83.64958,58.864582,83.64958);
        path31_fillPath.curveTo(54.979908,83.64958,50.93318,85.75372,47.857754,89.15325);
        path31_fillPath.lineTo(47.048508,89.15325);
        path31_fillPath.lineTo(45.99644,84.21651);
        path31_fillPath.curveTo(50.12394,80.49388,55.06068,78.14692,60.159473,78.14692);
        path31_fillPath.curveTo(66.55266,78.14692,71.246574,81.70699,71.246574,87.12939);
        path31_fillPath.closePath();
        g.setPaint(path31_fillPaint);
        g.fill(path31_fillPath);
        g.setTransform(_0g12_0g30_0AffineTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g12_0g36_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        Paint path37_fillPaint = new Color(221, 99, 70, 255);
        GeneralPath path37_fillPath = new GeneralPath();
        // Same outline as the shape drawn just before the previous one, moved right by 89.398 -
        // 31.641 = 57.757 on every point; for example 79.605 - 21.849 also gives 57.756.
        path37_fillPath.moveTo(89.39814,117.15522);
        path37_fillPath.curveTo(89.39814,120.635025,86.88963,124.277374,81.79034,128);
        path37_fillPath.lineTo(79.60493,125.976135);
        path37_fillPath.lineTo(79.60493,125.41022);
        path37_fillPath.curveTo(82.51881,123.14353,84.05702,120.7163,84.05702,118.28806);
        path37_fillPath.curveTo(84.05702,116.83112,83.166,115.53673,81.547516,114.48416);
        path37_fillPath.lineTo(81.547516,113.83697);
        path37_fillPath.curveTo(82.8429,112.946945,84.38012,112.1372,85.99861,111.73283);
        path37_fillPath.curveTo(88.18402,113.1085,89.39814,114.888535,89.39814,117.15522);
        path37_fillPath.closePath();
        g.setPaint(path37_fillPaint);
        g.fill(path37_fillPath);
        g.setTransform(_0g12_0g36_0AffineTransform);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform _0g12_0g38_0AffineTransform = g.getTransform();
        g.transform(new AffineTransform(1f, 0, 0, 1f, 0, 0));

        Paint path39_fillPaint = new Color(221, 99, 70, 255);
        GeneralPath path39_fillPath = new GeneralPath();
        // Rightmost shape, x 100.78 to 127.81, built from two curved lobes joined near y 100 to
        // 104.
        path39_fillPath.moveTo(126.02737,88.343506);
        path39_fillPath.curveTo(126.02737,92.714325,123.51886,97.48852,117.93392,100.32113);
        path39_fillPath.lineTo(117.93392,100.645226);
        path39_fillPath.curveTo(124.408875,102.18244,127.80841,105.90607,127.80841,111.40873);
        path39_fillPath.curveTo(127.80841,120.47347,120.36215,126.62434,109.35583,126.62434);
        path39_fillPath.curveTo(106.84732,126.62434,103.77189,126.30023,101.42493,125.89587);
        path39_fillPath.lineTo(101.019554,120.3922);
        path39_fillPath.lineTo(101.5052,119.98782);
        path39_fillPath.curveTo(104.17626,121.12067,107.008865,121.606316,109.7602,121.606316);
        path39_fillPath.curveTo(116.882355,121.606316,121.737816,117.96397,121.737816,112.218475);
        path39_fillPath.curveTo(121.737816,107.120186,118.01519,104.12503,111.298416,103.8822);
        path39_fillPath.lineTo(106.52322,103.8822);
        path39_fillPath.lineTo(106.11885,103.39656);
        path39_fillPath.lineTo(106.280396,98.94546);
        path39_fillPath.lineTo(109.84147,98.86519);
        path39_fillPath.curveTo(114.13102,98.86519,119.55341,95.06129,119.55341,89.71917);
        path39_fillPath.curveTo(119.55341,85.835,116.7208,83.40676,112.512535,83.40676);
        path39_fillPath.curveTo(109.03172,83.40676,105.9563,85.10653,102.476494,88.18195);
        path39_fillPath.lineTo(101.748024,88.18195);
        path39_fillPath.lineTo(100.776726,83.083664);
        path39_fillPath.curveTo(104.90473,79.684135,109.113,78.06564,113.72565,78.06564);
        path39_fillPath.curveTo(121.09062,78.06564,126.02737,82.27392,126.02737,88.343506);
        path39_fillPath.closePath();
        g.setPaint(path39_fillPaint);
        g.fill(path39_fillPath);
        g.setTransform(_0g12_0g38_0AffineTransform);
        // Unwinds the nested saves outward. Each inner transform was an identity, so the restore
        // on the last line alone decides the result: the caller's own transform.
        g.setTransform(_0g25_0AffineTransform);
        g.setTransform(_0AffineTransform);
        g.setTransform(origTransform);
    }



    /**
     * Origin and size of the drawing box in paint's coordinates. paintIcon uses them to scale and
     * shift the drawing into the requested area.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Starts at the native 128 by 128, so an icon never given a dimension paints at its natural
     * size.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();


    @Override
    public int getIconHeight() {
        // Reports the requested height. The drawn picture can be smaller, because paintIcon keeps
        // it square.
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // Stores the values as given, with no checks. A null Dimension throws
        // NullPointerException. A zero in either field makes the scale in paintIcon zero, so
        // nothing visible is drawn.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        // Works on a copy so the antialiasing hint, transforms, paint and composite changes never
        // reach the caller's Graphics. The cast throws if the Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Moves the origin to the icon's top-left corner before scaling, so x and y stay in
        // unscaled device units.
        g2d.translate(x, y);
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        // Scales by the smaller ratio to keep the picture square. For a 64 by 32 request, coef1 =
        // 0.5 and coef2 = 0.25, so coef = 0.25. That gives a 32 by 32 picture at the left edge of
        // the area, not centred.
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        // Shifts by the drawing's origin, which is 0, 0 here, so point (0, 0) of the picture lands
        // at x, y.
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made above, ending its use. The caller's Graphics stays as it was.
        g2d.dispose();
    }


}
