/*
 * Draws a fixed vector picture and exposes it as a Flamingo ResizableIcon. The picture shows four
 * upright blue columns with flattened elliptical tops, rising in height from left to right, with
 * dark fading shadows at their bases and white highlights. The static paint method does all the
 * drawing in a fixed coordinate space of about 127 by 120 units, anchored at the point (1, 6) that
 * getOrigX and getOrigY report. paintIcon maps that space onto the current width and height, which
 * start at the native size and change only through setDimension, and then hands over to paint.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Each instance keeps only its own target size, while all geometry and colours live in static
 * code. Many instances of different sizes therefore share one drawing routine and hold no per-icon
 * image data.
 */
public class prefs_performance implements ResizableIcon {

    /**
     * Renders the shapes in a fixed order, and later fills cover earlier ones. The shadows come
     * first. Then each column is drawn, from the tallest on the right to the shortest on the left,
     * as body, elliptical top, top highlight and side sheen. Last comes a 30% white overlay over
     * the whole silhouette. Coordinates are used as given, so the caller must already have
     * translated and scaled g. The transform is put back to its entry value at the end, but the
     * paint and composite stay as the last shape set them.
     */
    public static void paint(Graphics2D g) {
        GeneralPath path = null;
        Paint paint = null;
        // Stays 1 unless the incoming composite is an AlphaComposite using the SRC_OVER rule. Any
        // other composite, whether it uses another rule or is a custom Composite, is replaced
        // below and its opacity is ignored.
        float globalAlpha = 1.0f;
        // Read before the first setComposite call below, because that call overwrites the caller's
        // setting.
        Composite bg = g.getComposite();
        if (bg instanceof AlphaComposite) {
            AlphaComposite ac = (AlphaComposite) bg;
            // Only SRC_OVER opacity carries over. For example, a caller composite of SRC_OVER at
            // alpha 0.5 makes every column and shadow draw at 0.5 and the final overlay at 0.3 ×
            // 0.5 = 0.15.
            if (ac.getRule() == AlphaComposite.SRC_OVER) {
                globalAlpha = ac.getAlpha();
            }
        }
        // Outermost snapshot of the caller's transform, restored as the very last step so that
        // paint leaves g positioned as it found it.
        AffineTransform _tf0 = g.getTransform();
        // Each group sets the composite afresh from globalAlpha times its own opacity factor, so
        // one group's factor never compounds with the previous group's. Every group here uses the
        // factor 1 except the overlay near the end.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf1 = g.getTransform();
        // An identity matrix, so applying it leaves coordinates unchanged. The snapshot, transform
        // and later restore around it mark one nesting level of the drawing.
        AffineTransform defaultTransform__0 = new AffineTransform(1, 0, 0, 1, -0, -0);
        g.transform(defaultTransform__0); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        // Each _tf snapshot is taken just before its level's matrix is applied and is restored,
        // innermost first, when that level ends. If any of these matrices is ever changed to a
        // non-identity value, the restores must still run in reverse order of the snapshots, or
        // later shapes inherit the wrong transform.
        AffineTransform _tf2 = g.getTransform();
        AffineTransform defaultTransform__1 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__1); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf3 = g.getTransform();
        AffineTransform defaultTransform__2 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__2); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf4 = g.getTransform();
        AffineTransform defaultTransform__3 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__3); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf5 = g.getTransform();
        AffineTransform defaultTransform__4 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__4); 
        // Shadow under the shortest, leftmost column. The gradient transform subtracts 426 and
        // 1358, so the axis runs from (16.23, 120.24) at the base up to (10.58, 93.68). Opaque
        // black holds up to 24.54% of that axis and fades to fully transparent at 92.64%. With
        // NO_CYCLE, points beyond either end simply keep the end colour.
        paint = new LinearGradientPaint(new Point2D.Double(442.23141479492188, 1478.2421875), new Point2D.Double(436.58459472656250, 1451.6755371093750), new float[] {0.2454f, 0.9264f}, new Color[] {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        // Closed outline spanning about x 0.95 to 30.9 and y 95.7 to 118.7, ending along the base
        // of the leftmost column at y near 115.8. This is the only area where the shadow gradient
        // shows.
        path = new GeneralPath();
        path.moveTo(29.152, 115.792);
        path.curveTo(29.152, 115.79, 29.151001, 115.788, 29.151001, 115.788);
        path.lineTo(10.439, 98.43);
        path.lineTo(10.21, 98.216);
        path.lineTo(10.208, 98.216);
        path.curveTo(10.748, 98.716, 10.666, 99.188, 10.071, 99.600006);
        path.curveTo(10.66, 99.188, 10.74, 98.716, 10.2, 98.216);
        path.curveTo(9.059999, 97.157005, 5.423, 96.233, 0.94799995, 95.72301);
        path.lineTo(0.94799995, 114.66101);
        path.lineTo(2.165, 115.79101);
        path.lineTo(2.167, 115.79101);
        path.curveTo(3.8930001, 117.395004, 11.322, 118.68701, 18.76, 118.68701);
        path.curveTo(18.768, 118.68701, 18.775, 118.68501, 18.782, 118.68501);
        path.curveTo(18.789, 118.68501, 18.799, 118.68701, 18.806, 118.68701);
        path.curveTo(26.238, 118.688, 30.867, 117.391, 29.152, 115.792);
        path.closePath();
        // fill uses whatever paint and composite g holds at that moment, so the paint must be set
        // first on every shape.
        g.setPaint(paint);
        g.fill(path);
        // Unwinds the three levels opened for this shadow, innermost first, returning to the
        // transform saved in _tf3 so the next shadows start from the same state.
        g.setTransform(_tf5);
        g.setTransform(_tf4);
        g.setTransform(_tf3);
        // Opens the group holding the remaining three shadows. It closes with the restore of _tf6
        // after the last of them.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf6 = g.getTransform();
        AffineTransform defaultTransform__5 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__5); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf7 = g.getTransform();
        AffineTransform defaultTransform__6 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__6); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf8 = g.getTransform();
        AffineTransform defaultTransform__7 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__7); 
        // Shadow reaching up and to the left from the tallest column's base. After the translation
        // its axis runs from (116.52, 125.46) to (61.82, 62.54). It is opaque black up to 26.38%
        // of the axis and transparent from 85.28%, so the dark part sits at the lower right and
        // fades toward the upper left.
        paint = new LinearGradientPaint(new Point2D.Double(542.51757812500000, 1483.4599609375000), new Point2D.Double(487.82119750976563, 1420.5390625000000), new float[] {0.2638f, 0.8528f}, new Color[] {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        path.moveTo(79.195, 72.212);
        path.curveTo(79.734, 72.712, 79.652, 73.184, 79.056, 73.596);
        path.curveTo(79.642, 73.184, 79.722, 72.712, 79.185, 72.212);
        path.curveTo(77.454994, 70.605995, 69.986, 69.298, 62.538, 69.298);
        path.curveTo(55.091, 69.298, 50.440998, 70.605995, 52.172997, 72.212);
        path.curveTo(52.286995, 72.315994, 52.430996, 72.423, 52.595997, 72.525);
        // The two long straight edges, from (52.6, 72.5) down to (99.2, 115.8) and from (126.2,
        // 115.8) back up to (79.4, 72.4), give this shadow its slanted band shape. The curves
        // between 101 and 106 round off its lower end under the column base, down to about y
        // 118.7.
        path.lineTo(93.878, 110.823);
        path.lineTo(99.230995, 115.787994);
        path.curveTo(100.743996, 117.187, 106.621994, 118.354996, 113.048, 118.62799);
        path.curveTo(113.965996, 118.66699, 114.896996, 118.68799, 115.824, 118.68799);
        path.lineTo(115.824, 118.68799);
        path.lineTo(115.824, 118.68799);
        path.curveTo(116.832, 118.68799, 117.783, 118.666985, 118.67799, 118.61999);
        path.curveTo(124.395, 118.332985, 127.65799, 117.178986, 126.172, 115.79599);
        path.lineTo(126.17, 115.79199);
        path.lineTo(79.427, 72.423);
        path.lineTo(79.198006, 72.21);
        path.lineTo(79.19501, 72.21);
        path.lineTo(79.19501, 72.212);
        path.lineTo(79.195, 72.212);
        path.closePath();
        // Same paint-then-fill step as the first shadow. Each shadow gets its own gradient because
        // each band has a different direction and length.
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf8);
        g.setTransform(_tf7);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf9 = g.getTransform();
        AffineTransform defaultTransform__8 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__8); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf10 = g.getTransform();
        AffineTransform defaultTransform__9 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__9); 
        // Shadow from the second column's base. Its axis maps to (80.71, 125.93) → (45.43, 73.64),
        // opaque up to 31.29% and transparent from 74.85%, a shorter fade than the tallest
        // column's shadow.
        paint = new LinearGradientPaint(new Point2D.Double(506.70700073242188, 1483.9316406250000), new Point2D.Double(471.43249511718750, 1431.6351318359375), new float[] {0.3129f, 0.7485f}, new Color[] {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        path.moveTo(59.19, 85.165);
        path.curveTo(59.779, 84.755, 59.858997, 84.282, 59.32, 83.782);
        path.curveTo(57.588, 82.176994, 50.12, 80.868, 42.673, 80.868);
        path.curveTo(35.226, 80.868, 30.576, 82.176994, 32.308, 83.782);
        path.curveTo(32.423, 83.888, 32.567997, 83.994995, 32.731, 84.097);
        // Slanted band from about (32.7, 84.1) down to (66.9, 115.8). The curve that follows
        // closes it under the second column's base, which spans x 67.77 to 94.71.
        path.lineTo(61.54, 110.823);
        path.lineTo(66.893, 115.787994);
        path.curveTo(68.620995, 117.39099, 76.046, 118.685, 83.487, 118.685);
        path.curveTo(90.928, 118.685, 95.557, 117.388, 93.836, 115.787994);
        path.lineTo(80.01, 102.964);
        path.lineTo(59.56, 83.995);
        path.lineTo(59.331, 83.782005);
        path.lineTo(59.329002, 83.782005);
        path.curveTo(59.869, 84.284, 59.787, 84.753, 59.19, 85.165);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf10);
        g.setTransform(_tf9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf11 = g.getTransform();
        AffineTransform defaultTransform__10 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__10); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf12 = g.getTransform();
        AffineTransform defaultTransform__11 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__11); 
        // Shadow from the third column's base. Its axis maps to (49.29, 125.31) → (19.39, 80.97),
        // opaque up to 31.90% and transparent from 78.53%.
        paint = new LinearGradientPaint(new Point2D.Double(475.29489135742188, 1483.3056640625000), new Point2D.Double(445.39221191406250, 1438.9732666015625), new float[] {0.3190f, 0.7853f}, new Color[] {new Color(0, 0, 0, 255), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        path.moveTo(34.114, 91.848);
        path.curveTo(34.669, 91.442, 34.740997, 90.983, 34.212997, 90.494);
        path.curveTo(32.481, 88.89001, 25.013996, 87.58, 17.565998, 87.58);
        path.curveTo(10.117998, 87.58, 5.466998, 88.887, 7.197998, 90.494);
        path.curveTo(7.312998, 90.598, 7.458998, 90.707, 7.623998, 90.80801);
        // The straight run from (7.6, 90.8) to (34.55, 115.79) is the band's lower-left edge. It
        // ends at the third column's base, which spans x 35.43 to 62.37.
        path.lineTo(29.199, 110.826004);
        path.lineTo(34.552, 115.791);
        path.curveTo(36.155, 117.275, 42.675, 118.502, 49.556, 118.668);
        path.curveTo(50.084, 118.686, 50.614, 118.689, 51.145, 118.689);
        path.lineTo(51.145, 118.689);
        path.curveTo(51.147, 118.689, 51.147, 118.689, 51.147, 118.689);
        path.curveTo(51.559, 118.689, 51.961, 118.68301, 52.357, 118.673004);
        path.curveTo(59.077, 118.54, 63.12, 117.3, 61.490997, 115.788);
        path.lineTo(61.490997, 115.786);
        path.lineTo(34.452, 90.704);
        path.lineTo(34.222, 90.491005);
        path.lineTo(34.22, 90.491005);
        path.curveTo(34.749, 90.98, 34.676, 91.441, 34.114, 91.848);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf12);
        g.setTransform(_tf11);
        // Closes the shadow group. Every shape after this point is painted over the shadows.
        g.setTransform(_tf6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        // Opens the group for all four columns, closed by the restore of _tf13 just before the
        // overlay. Inside it, each column has its own level, saved in _tf15, _tf22, _tf29 and
        // _tf36 in drawing order.
        AffineTransform _tf13 = g.getTransform();
        AffineTransform defaultTransform__12 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__12); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf14 = g.getTransform();
        AffineTransform defaultTransform__13 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__13); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf15 = g.getTransform();
        AffineTransform defaultTransform__14 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__14); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf16 = g.getTransform();
        AffineTransform defaultTransform__15 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__15); 
        // Horizontal gradient across the tallest column. After translation its axis runs from x
        // 100.11 to 127.05, exactly the column's width, so fraction f lands at x = 100.11 + 26.94
        // × f. The 27 stops go from dark navy at the left edge to the palest blue at f 0.6442,
        // about x 117.5, and back to mid blue at the right edge. The thin strip left of the first
        // stop, at 0.0184, takes the first colour.
        paint = new LinearGradientPaint(new Point2D.Double(526.11132812500000, 1425.2060546875000), new Point2D.Double(553.05181884765625, 1425.2060546875000), new float[] {0.0184f, 0.0461f, 0.0866f, 0.1277f, 0.1689f, 0.2103f, 0.2520f, 0.2945f, 0.3827f, 0.4454f, 0.5003f, 0.5506f, 0.5974f, 0.6418f, 0.6442f, 0.6526f, 0.6645f, 0.6756f, 0.6855f, 0.6933f, 0.7293f, 0.7744f, 0.8244f, 0.8778f, 0.9341f, 0.9918f, 1}, new Color[] {new Color(0, 22, 74, 255), new Color(0, 48, 98, 255), new Color(0, 80, 131, 255), new Color(13, 109, 162, 255), new Color(25, 133, 188, 255), new Color(33, 152, 207, 255), new Color(38, 164, 219, 255), new Color(39, 170, 225, 255), new Color(47, 171, 226, 255), new Color(65, 175, 228, 255), new Color(88, 182, 231, 255), new Color(115, 192, 235, 255), new Color(146, 206, 241, 255), new Color(183, 228, 250, 255), new Color(185, 229, 251, 255), new Color(152, 210, 242, 255), new Color(112, 191, 235, 255), new Color(79, 179, 229, 255), new Color(52, 172, 226, 255), new Color(39, 170, 225, 255), new Color(39, 167, 223, 255), new Color(37, 157, 216, 255), new Color(36, 142, 205, 255), new Color(35, 121, 191, 255), new Color(32, 98, 175, 255), new Color(32, 69, 156, 255), new Color(33, 64, 154, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        // Column body. The top edge is the front half of an ellipse, curving from (127.05, 11.98)
        // through (113.58, 18.87) to (100.11, 11.98).
        path.moveTo(127.05, 11.979);
        path.curveTo(127.05, 15.784, 121.022, 18.867, 113.581, 18.867);
        path.curveTo(106.14, 18.867, 100.111, 15.784, 100.111, 11.979);
        // Straight down the left side, then a lower half-ellipse across the bottom reaching y
        // 122.43, and back up the right side at x 127.05 to close.
        path.lineTo(100.111, 115.54401);
        path.curveTo(100.111, 119.350006, 106.14, 122.434006, 113.582, 122.434006);
        path.curveTo(121.020004, 122.434006, 127.05, 119.350006, 127.05, 115.54401);
        path.lineTo(127.052, 115.54401);
        path.lineTo(127.052, 11.979);
        path.lineTo(127.05, 11.979);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        // Closes only the body level. The cap, highlight and sheen open their own levels inside
        // _tf15 and are filled after the body, so they sit on top of it.
        g.setTransform(_tf16);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf17 = g.getTransform();
        AffineTransform defaultTransform__16 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__16); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf18 = g.getTransform();
        AffineTransform defaultTransform__17 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__17); 
        // Top cap colour. The gradient transform scales y by 0.45 and then translates, so the
        // centre (539.58, 2985.34) maps to (539.58 − 426, 2985.34 × 0.45 − 1332.22) = (113.58,
        // 11.18), the cap's centre. The circle of radius 9.22 becomes an ellipse 9.22 wide and
        // about 4.15 high. Bright cyan at the centre darkens to navy at the rim, and NO_CYCLE
        // paints the last navy stop over the part of the cap beyond that radius, since the cap
        // reaches 11.9 to each side.
        paint = new RadialGradientPaint(new Point2D.Double(539.58197021484375, 2985.33984375000000), 9.2235f, new Point2D.Double(539.58197021484375, 2985.33984375000000), new float[] {0.0000f, 0.6380f, 0.7282f, 0.7846f, 0.8317f, 0.8737f, 0.9123f, 0.9484f, 0.9819f, 1}, new Color[] {new Color(0, 174, 239, 255), new Color(28, 117, 188, 255), new Color(26, 115, 185, 255), new Color(23, 110, 179, 255), new Color(17, 103, 169, 255), new Color(7, 92, 156, 255), new Color(0, 79, 139, 255), new Color(0, 62, 118, 255), new Color(0, 43, 95, 255), new Color(0, 30, 80, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 0.45f, -426, -1332.2198f));
        path = new GeneralPath();
        // Ellipse built from four cubic curves around (113.58, 11.18), about 11.9 units to each
        // side and 5.6 up and down.
        path.moveTo(113.582, 5.565);
        path.curveTo(106.564, 5.565, 101.675, 8.526, 101.675, 11.183001);
        path.curveTo(101.675, 13.84, 106.567, 16.801, 113.582, 16.801);
        path.curveTo(120.6, 16.801, 125.488, 13.84, 125.488, 11.183001);
        path.curveTo(125.488, 8.526, 120.6, 5.565, 113.582, 5.565);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf18);
        g.setTransform(_tf17);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf19 = g.getTransform();
        AffineTransform defaultTransform__18 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__18); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf20 = g.getTransform();
        AffineTransform defaultTransform__19 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__19); 
        // White highlight on the cap. Its axis maps to (116.17, 4.90) → (112.52, 13.95), running
        // down and slightly left. Opaque white at the upper start fades out completely by 80.98%
        // of the way, so the upper part of the cap brightens most.
        paint = new LinearGradientPaint(new Point2D.Double(542.17480468750000, 1362.9042968750000), new Point2D.Double(538.52020263671875, 1371.9498291015625), new float[] {0.0000f, 0.8098f}, new Color[] {new Color(255, 255, 255, 255), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        // Crescent running from the cap's right end, (125.49, 11.18), along its upper rim to about
        // (102.26, 9.57). It returns through an inner curve peaking near (118.93, 14.70), leaving
        // the lower left of the cap uncovered.
        path.moveTo(125.488, 11.184);
        path.curveTo(125.488, 8.527, 120.597, 5.566, 113.582, 5.566);
        path.curveTo(107.977, 5.566, 103.736, 7.458, 102.255005, 9.5720005);
        path.curveTo(103.69, 9.259001, 105.29101, 9.077001, 107.02701, 9.077001);
        path.curveTo(114.04401, 9.077001, 118.93101, 12.038, 118.93101, 14.695001);
        path.curveTo(118.93101, 15.229001, 118.726006, 15.775001, 118.35501, 16.307001);
        path.curveTo(122.718, 15.354, 125.488, 13.184, 125.488, 11.184);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf20);
        g.setTransform(_tf19);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf21 = g.getTransform();
        AffineTransform defaultTransform__20 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__20); 
        // Side sheen. Its axis maps to (86.95, 80.98) → (146.13, 53.39). It stays transparent up
        // to 61.35%, which is near (123.26, 64.05), and reaches opaque white only at the far end.
        // Only the parts of the shape lying far along that direction, toward its upper right, are
        // lightened at all.
        paint = new LinearGradientPaint(new Point2D.Double(512.95410156250000, 1438.9824218750000), new Point2D.Double(572.12921142578125, 1411.3885498046875), new float[] {0.6135f, 1}, new Color[] {new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        // Sheen shape. It starts under the cap at (104.3, 17.1) and follows the column's right
        // edge at x 127.06 from y 12.5 down to 115.5. It then returns along an inner curve through
        // about (118.7, 75.0).
        path.moveTo(104.305, 17.106);
        path.curveTo(104.305, 17.106, 112.659, 20.996, 121.451004, 17.675001);
        path.curveTo(126.541, 15.752001, 126.88901, 13.557001, 127.05501, 12.483002);
        path.lineTo(127.05501, 115.544);
        path.curveTo(127.05501, 115.544, 124.21001, 124.837, 105.66501, 121.107);
        path.curveTo(105.66501, 121.107, 119.73801, 121.714005, 118.71601, 75.019);
        path.curveTo(118.33101, 57.482998, 117.32701, 47.586998, 117.32701, 47.586998);
        path.curveTo(115.68, 25.195, 106.052, 18.066, 104.305, 17.106);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf21);
        // Ends the tallest column's level. The next three columns repeat the same body, cap,
        // highlight and sheen steps, shifted left and with lower tops.
        g.setTransform(_tf15);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf22 = g.getTransform();
        AffineTransform defaultTransform__21 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__21); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf23 = g.getTransform();
        AffineTransform defaultTransform__22 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__22); 
        // Second column body gradient. Its axis maps to x 67.77 to 94.71, this column's exact
        // width, and it uses the same 27 stops as the tallest column so that all bodies shade
        // alike.
        paint = new LinearGradientPaint(new Point2D.Double(493.77151489257813, 1438.9570312500000), new Point2D.Double(520.71191406250000, 1438.9570312500000), new float[] {0.0184f, 0.0461f, 0.0866f, 0.1277f, 0.1689f, 0.2103f, 0.2520f, 0.2945f, 0.3827f, 0.4454f, 0.5003f, 0.5506f, 0.5974f, 0.6418f, 0.6442f, 0.6526f, 0.6645f, 0.6756f, 0.6855f, 0.6933f, 0.7293f, 0.7744f, 0.8244f, 0.8778f, 0.9341f, 0.9918f, 1}, new Color[] {new Color(0, 22, 74, 255), new Color(0, 48, 98, 255), new Color(0, 80, 131, 255), new Color(13, 109, 162, 255), new Color(25, 133, 188, 255), new Color(33, 152, 207, 255), new Color(38, 164, 219, 255), new Color(39, 170, 225, 255), new Color(47, 171, 226, 255), new Color(65, 175, 228, 255), new Color(88, 182, 231, 255), new Color(115, 192, 235, 255), new Color(146, 206, 241, 255), new Color(183, 228, 250, 255), new Color(185, 229, 251, 255), new Color(152, 210, 242, 255), new Color(112, 191, 235, 255), new Color(79, 179, 229, 255), new Color(52, 172, 226, 255), new Color(39, 170, 225, 255), new Color(39, 167, 223, 255), new Color(37, 157, 216, 255), new Color(36, 142, 205, 255), new Color(35, 121, 191, 255), new Color(32, 98, 175, 255), new Color(32, 69, 156, 255), new Color(33, 64, 154, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        // Same outline as the tallest column, but with the top at y 39.48 instead of 11.98, so
        // this body is about 27.5 units shorter.
        path.moveTo(94.71, 39.48);
        path.curveTo(94.71, 43.285, 88.682, 46.368, 81.241, 46.368);
        path.curveTo(73.799995, 46.368, 67.770996, 43.285, 67.770996, 39.48);
        path.lineTo(67.770996, 115.543);
        path.curveTo(67.770996, 119.348, 73.798, 122.434, 81.242, 122.434);
        path.curveTo(88.68, 122.434, 94.71, 119.348, 94.71, 115.543);
        path.lineTo(94.712, 115.543);
        path.lineTo(94.712, 39.48);
        path.lineTo(94.71, 39.48);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf23);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf24 = g.getTransform();
        AffineTransform defaultTransform__23 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__23); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf25 = g.getTransform();
        AffineTransform defaultTransform__24 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__24); 
        // Maps the centre to (507.24 − 426, 3011.70 × 0.45 − 1316.28) = (81.24, 38.99), matching
        // this cap. Each cap has its own y offset because the 0.45 scale multiplies that cap's own
        // centre y.
        paint = new RadialGradientPaint(new Point2D.Double(507.24218750000000, 3011.6972656250000), 9.2228f, new Point2D.Double(507.24218750000000, 3011.6972656250000), new float[] {0.0000f, 0.6380f, 0.7282f, 0.7846f, 0.8317f, 0.8737f, 0.9123f, 0.9484f, 0.9819f, 1}, new Color[] {new Color(0, 174, 239, 255), new Color(28, 117, 188, 255), new Color(26, 115, 185, 255), new Color(23, 110, 179, 255), new Color(17, 103, 169, 255), new Color(7, 92, 156, 255), new Color(0, 79, 139, 255), new Color(0, 62, 118, 255), new Color(0, 43, 95, 255), new Color(0, 30, 80, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 0.45f, -426, -1316.2765f));
        path = new GeneralPath();
        path.moveTo(81.241, 33.369);
        path.curveTo(74.222, 33.369, 69.335, 36.329998, 69.335, 38.986);
        path.curveTo(69.335, 41.644, 74.227, 44.605, 81.241, 44.605);
        path.curveTo(88.258995, 44.605, 93.147995, 41.644, 93.147995, 38.986);
        path.curveTo(93.148, 36.33, 88.259, 33.369, 81.241, 33.369);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf25);
        g.setTransform(_tf24);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf26 = g.getTransform();
        AffineTransform defaultTransform__25 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__25); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf27 = g.getTransform();
        AffineTransform defaultTransform__26 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__26); 
        // Highlight for the second cap, the same direction and stops as the first, with its axis
        // shifted to (83.83, 32.71) → (80.18, 41.75).
        paint = new LinearGradientPaint(new Point2D.Double(509.83401489257813, 1390.7060546875000), new Point2D.Double(506.17929077148438, 1399.7514648437500), new float[] {0.0000f, 0.8098f}, new Color[] {new Color(255, 255, 255, 255), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        path.moveTo(93.148, 38.985);
        path.curveTo(93.148, 36.329002, 88.255005, 33.368, 81.241005, 33.368);
        path.curveTo(75.63701, 33.368, 71.394005, 35.259, 69.913, 37.374);
        path.curveTo(71.348, 37.061, 72.951004, 36.879, 74.685005, 36.879);
        path.curveTo(81.703, 36.879, 86.589005, 39.84, 86.589005, 42.496002);
        path.curveTo(86.589005, 43.030003, 86.382, 43.577003, 86.01301, 44.109);
        path.curveTo(90.378, 43.157, 93.148, 40.986, 93.148, 38.985);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf27);
        g.setTransform(_tf26);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf28 = g.getTransform();
        AffineTransform defaultTransform__27 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__27); 
        // Sheen for the second column. Its axis maps to (57.54, 101.61) → (110.13, 59.02), with
        // the same 61.35% threshold as the tallest column.
        paint = new LinearGradientPaint(new Point2D.Double(483.53710937500000, 1459.6093750000000), new Point2D.Double(536.13018798828125, 1417.0201416015625), new float[] {0.6135f, 1}, new Color[] {new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        path.moveTo(71.966, 44.608);
        path.curveTo(71.966, 44.608, 80.32001, 48.498, 89.112, 45.177002);
        path.curveTo(94.203, 43.254, 94.55, 41.059002, 94.716, 39.985);
        path.lineTo(94.716, 115.544);
        path.curveTo(94.716, 115.544, 91.872, 124.837, 73.326004, 121.107);
        path.curveTo(73.326004, 121.107, 85.851006, 119.409004, 86.378006, 102.521);
        path.curveTo(86.923004, 84.992004, 84.98801, 75.089005, 84.98801, 75.089005);
        path.curveTo(83.339, 52.697, 73.712, 45.568, 71.966, 44.608);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf28);
        // Ends the second column's level, so the third column starts from the all-columns group's
        // transform.
        g.setTransform(_tf22);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf29 = g.getTransform();
        AffineTransform defaultTransform__28 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__28); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf30 = g.getTransform();
        AffineTransform defaultTransform__29 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__29); 
        // Third body gradient. Its axis maps to x 35.43 to 62.37, again the column's exact width.
        paint = new LinearGradientPaint(new Point2D.Double(461.43161010742188, 1446.9287109375000), new Point2D.Double(488.37210083007813, 1446.9287109375000), new float[] {0.0184f, 0.0461f, 0.0866f, 0.1277f, 0.1689f, 0.2103f, 0.2520f, 0.2945f, 0.3827f, 0.4454f, 0.5003f, 0.5506f, 0.5974f, 0.6418f, 0.6442f, 0.6526f, 0.6645f, 0.6756f, 0.6855f, 0.6933f, 0.7293f, 0.7744f, 0.8244f, 0.8778f, 0.9341f, 0.9918f, 1}, new Color[] {new Color(0, 22, 74, 255), new Color(0, 48, 98, 255), new Color(0, 80, 131, 255), new Color(13, 109, 162, 255), new Color(25, 133, 188, 255), new Color(33, 152, 207, 255), new Color(38, 164, 219, 255), new Color(39, 170, 225, 255), new Color(47, 171, 226, 255), new Color(65, 175, 228, 255), new Color(88, 182, 231, 255), new Color(115, 192, 235, 255), new Color(146, 206, 241, 255), new Color(183, 228, 250, 255), new Color(185, 229, 251, 255), new Color(152, 210, 242, 255), new Color(112, 191, 235, 255), new Color(79, 179, 229, 255), new Color(52, 172, 226, 255), new Color(39, 170, 225, 255), new Color(39, 167, 223, 255), new Color(37, 157, 216, 255), new Color(36, 142, 205, 255), new Color(35, 121, 191, 255), new Color(32, 98, 175, 255), new Color(32, 69, 156, 255), new Color(33, 64, 154, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        // Top at y 55.42, about 15.9 units below the second column's top.
        path.moveTo(62.37, 55.424);
        path.curveTo(62.37, 59.229, 56.34, 62.311, 48.901, 62.311);
        path.curveTo(41.462, 62.311, 35.432, 59.229, 35.432, 55.424);
        path.lineTo(35.432, 115.544);
        path.curveTo(35.432, 119.35, 41.461998, 122.434, 48.902, 122.434);
        path.curveTo(56.34, 122.434, 62.370003, 119.35, 62.370003, 115.544);
        path.lineTo(62.372, 115.544);
        path.lineTo(62.372, 55.424);
        path.lineTo(62.37, 55.424);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf30);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf31 = g.getTransform();
        AffineTransform defaultTransform__30 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__30); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf32 = g.getTransform();
        AffineTransform defaultTransform__31 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__31); 
        // Centre maps to (474.63 − 426, 3026.71 × 0.45 − 1307.20) = (48.63, 54.82), this cap's
        // centre.
        paint = new RadialGradientPaint(new Point2D.Double(474.63180541992188, 3026.7060546875000), 9.2221f, new Point2D.Double(474.63180541992188, 3026.7060546875000), new float[] {0.0000f, 0.6380f, 0.7282f, 0.7846f, 0.8317f, 0.8737f, 0.9123f, 0.9484f, 0.9819f, 1}, new Color[] {new Color(0, 174, 239, 255), new Color(28, 117, 188, 255), new Color(26, 115, 185, 255), new Color(23, 110, 179, 255), new Color(17, 103, 169, 255), new Color(7, 92, 156, 255), new Color(0, 79, 139, 255), new Color(0, 62, 118, 255), new Color(0, 43, 95, 255), new Color(0, 30, 80, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 0.45f, -426, -1307.1964f));
        path = new GeneralPath();
        path.moveTo(48.632, 49.203);
        path.curveTo(41.614998, 49.203, 36.725, 52.163998, 36.725, 54.82);
        path.curveTo(36.725, 57.478, 41.614998, 60.439, 48.631996, 60.439);
        path.curveTo(55.648994, 60.439, 60.538994, 57.478, 60.538994, 54.82);
        path.curveTo(60.538, 52.164, 55.648, 49.203, 48.632, 49.203);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf32);
        g.setTransform(_tf31);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf33 = g.getTransform();
        AffineTransform defaultTransform__32 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__32); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf34 = g.getTransform();
        AffineTransform defaultTransform__33 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__33); 
        // Highlight axis maps to (51.22, 48.54) → (47.57, 57.58), offset from the cap centre in
        // the same way as on the two taller columns.
        paint = new LinearGradientPaint(new Point2D.Double(477.22460937500000, 1406.5390625000000), new Point2D.Double(473.57009887695313, 1415.5841064453125), new float[] {0.0000f, 0.8098f}, new Color[] {new Color(255, 255, 255, 255), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        path.moveTo(60.538, 54.819);
        path.curveTo(60.538, 52.163002, 55.648, 49.202, 48.630997, 49.202);
        path.curveTo(43.024998, 49.202, 38.784996, 51.093, 37.302998, 53.207);
        path.curveTo(38.735996, 52.895, 40.339996, 52.713, 42.075996, 52.713);
        path.curveTo(49.092995, 52.713, 53.982994, 55.674, 53.982994, 58.33);
        path.curveTo(53.982994, 58.864002, 53.775993, 59.411003, 53.403996, 59.942);
        path.curveTo(57.766, 58.991, 60.538, 56.82, 60.538, 54.819);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf34);
        g.setTransform(_tf33);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf35 = g.getTransform();
        AffineTransform defaultTransform__34 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__34); 
        // Sheen axis maps to (29.09, 106.42) → (73.89, 70.15). The transparent part ends at
        // 52.15%, lower than the 61.35% used on the two taller columns, so the white begins
        // earlier along the axis.
        paint = new LinearGradientPaint(new Point2D.Double(455.09280395507813, 1464.4228515625000), new Point2D.Double(499.88720703125000, 1428.1490478515625), new float[] {0.5215f, 1}, new Color[] {new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        path.moveTo(39.626, 60.551);
        path.curveTo(39.626, 60.551, 47.98, 64.441, 56.769997, 61.121998);
        path.curveTo(61.858997, 59.197998, 62.205997, 57.003, 62.372997, 55.929996);
        path.lineTo(62.372997, 115.54399);
        path.curveTo(62.372997, 115.54399, 59.53, 124.83499, 40.983997, 121.106995);
        path.curveTo(40.983997, 121.106995, 53.51, 119.408, 54.034996, 102.520996);
        path.curveTo(54.579994, 84.991, 52.645996, 91.035995, 52.645996, 91.035995);
        path.curveTo(50.999, 68.641, 41.372, 61.511, 39.626, 60.551);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf35);
        g.setTransform(_tf29);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf36 = g.getTransform();
        AffineTransform defaultTransform__35 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__35); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf37 = g.getTransform();
        AffineTransform defaultTransform__36 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__36); 
        // Fourth body gradient. Its axis maps to x 3.09 to 30.03.
        paint = new LinearGradientPaint(new Point2D.Double(429.09280395507813, 1456.1093750000000), new Point2D.Double(456.03320312500000, 1456.1093750000000), new float[] {0.0184f, 0.0461f, 0.0866f, 0.1277f, 0.1689f, 0.2103f, 0.2520f, 0.2945f, 0.3827f, 0.4454f, 0.5003f, 0.5506f, 0.5974f, 0.6418f, 0.6442f, 0.6526f, 0.6645f, 0.6756f, 0.6855f, 0.6933f, 0.7293f, 0.7744f, 0.8244f, 0.8778f, 0.9341f, 0.9918f, 1}, new Color[] {new Color(0, 22, 74, 255), new Color(0, 48, 98, 255), new Color(0, 80, 131, 255), new Color(13, 109, 162, 255), new Color(25, 133, 188, 255), new Color(33, 152, 207, 255), new Color(38, 164, 219, 255), new Color(39, 170, 225, 255), new Color(47, 171, 226, 255), new Color(65, 175, 228, 255), new Color(88, 182, 231, 255), new Color(115, 192, 235, 255), new Color(146, 206, 241, 255), new Color(183, 228, 250, 255), new Color(185, 229, 251, 255), new Color(152, 210, 242, 255), new Color(112, 191, 235, 255), new Color(79, 179, 229, 255), new Color(52, 172, 226, 255), new Color(39, 170, 225, 255), new Color(39, 167, 223, 255), new Color(37, 157, 216, 255), new Color(36, 142, 205, 255), new Color(35, 121, 191, 255), new Color(32, 98, 175, 255), new Color(32, 69, 156, 255), new Color(33, 64, 154, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        // Top at y 73.78, about 18.4 units below the third column's top, which makes this the
        // shortest column.
        path.moveTo(30.031, 73.784);
        path.curveTo(30.031, 77.589, 24.001, 80.673, 16.562, 80.673);
        path.curveTo(9.123001, 80.673, 3.093, 77.589, 3.093, 73.784);
        path.lineTo(3.093, 115.54399);
        path.curveTo(3.093, 119.34999, 9.123, 122.43599, 16.563, 122.43599);
        path.curveTo(24.001, 122.43599, 30.031, 119.34999, 30.031, 115.54399);
        path.lineTo(30.033, 115.54399);
        path.lineTo(30.033, 73.784);
        path.lineTo(30.031, 73.784);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf37);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf38 = g.getTransform();
        AffineTransform defaultTransform__37 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__37); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf39 = g.getTransform();
        AffineTransform defaultTransform__38 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__38); 
        // Centre maps to (442.52 − 426, 3044.15 × 0.45 − 1296.64) = (16.52, 73.22), this cap's
        // centre.
        paint = new RadialGradientPaint(new Point2D.Double(442.51559448242188, 3044.1464843750000), 9.2258f, new Point2D.Double(442.51559448242188, 3044.1464843750000), new float[] {0.0000f, 0.6380f, 0.7282f, 0.7846f, 0.8317f, 0.8737f, 0.9123f, 0.9484f, 0.9819f, 1}, new Color[] {new Color(0, 174, 239, 255), new Color(28, 117, 188, 255), new Color(26, 115, 185, 255), new Color(23, 110, 179, 255), new Color(17, 103, 169, 255), new Color(7, 92, 156, 255), new Color(0, 79, 139, 255), new Color(0, 62, 118, 255), new Color(0, 43, 95, 255), new Color(0, 30, 80, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 0.45f, -426, -1296.6437f));
        path = new GeneralPath();
        path.moveTo(16.516, 67.604);
        path.curveTo(9.499001, 67.604, 4.609001, 70.564995, 4.609001, 73.223);
        path.curveTo(4.609001, 75.879, 9.499001, 78.84, 16.516, 78.84);
        path.curveTo(23.533, 78.84, 28.423, 75.879, 28.423, 73.223);
        path.curveTo(28.424, 70.564, 23.533, 67.604, 16.516, 67.604);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf39);
        g.setTransform(_tf38);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf40 = g.getTransform();
        AffineTransform defaultTransform__39 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__39); 
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf41 = g.getTransform();
        AffineTransform defaultTransform__40 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__40); 
        // Highlight axis maps to (19.11, 66.94) → (15.46, 75.99).
        paint = new LinearGradientPaint(new Point2D.Double(445.11041259765625, 1424.9433593750000), new Point2D.Double(441.45629882812500, 1433.9874267578125), new float[] {0.0000f, 0.8098f}, new Color[] {new Color(255, 255, 255, 255), new Color(255, 255, 255, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        path.moveTo(28.424, 73.223);
        path.curveTo(28.424, 70.567, 23.534, 67.606, 16.517, 67.606);
        path.curveTo(10.911, 67.606, 6.6710005, 69.501, 5.189, 71.612);
        path.curveTo(6.623, 71.298996, 8.227, 71.119, 9.962, 71.119);
        path.curveTo(16.979, 71.119, 21.869, 74.079, 21.869, 76.733);
        path.curveTo(21.869, 77.268005, 21.661999, 77.815, 21.289999, 78.345);
        path.curveTo(25.652, 77.395, 28.424, 75.225, 28.424, 73.223);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf41);
        g.setTransform(_tf40);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1 * globalAlpha));
        AffineTransform _tf42 = g.getTransform();
        AffineTransform defaultTransform__41 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__41); 
        // Sheen axis maps to (1.52, 113.19) → (36.61, 81.60), and it stays transparent up to
        // 49.08% of the way.
        paint = new LinearGradientPaint(new Point2D.Double(427.51858520507813, 1471.1943359375000), new Point2D.Double(462.61138916015625, 1439.5964355468750), new float[] {0.4908f, 1}, new Color[] {new Color(255, 255, 255, 0), new Color(255, 255, 255, 255)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, -426, -1358));
        path = new GeneralPath();
        path.moveTo(7.286, 78.913);
        path.curveTo(7.286, 78.913, 15.640999, 82.802, 24.429998, 79.48);
        path.curveTo(29.519, 77.55801, 29.865997, 75.364006, 30.032999, 74.29);
        path.lineTo(30.032999, 115.54401);
        path.curveTo(30.032999, 115.54401, 27.189999, 124.837006, 8.643999, 121.10701);
        path.curveTo(8.643999, 121.10701, 21.169998, 119.40901, 21.695, 102.52101);
        path.curveTo(22.24, 84.99201, 20.306, 109.39601, 20.306, 109.39601);
        path.curveTo(18.66, 87.001, 9.032, 79.872, 7.286, 78.913);
        path.closePath();
        g.setPaint(paint);
        g.fill(path);
        g.setTransform(_tf42);
        // Closes the shortest column. The following restores close the all-columns group (_tf14,
        // _tf13) and then the level that held both shadows and columns (_tf2), so the overlay
        // starts from the transform saved before those groups.
        g.setTransform(_tf36);
        g.setTransform(_tf14);
        g.setTransform(_tf13);
        g.setTransform(_tf2);
        // The overlay is the only group drawn below full opacity, at 0.3 × globalAlpha, which is
        // 0.3 when the caller's composite is fully opaque.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f * globalAlpha));
        AffineTransform _tf43 = g.getTransform();
        AffineTransform defaultTransform__42 = new AffineTransform(1, 0, 0, 1, 0, 0);
        g.transform(defaultTransform__42); 
        // A solid Color works as a Paint. Its own alpha of 255 leaves the 30% composite as the
        // only source of translucency.
        paint = new Color(255, 255, 255, 255);
        path = new GeneralPath();
        // One outline around the whole picture. It repeats the tallest column's front top curve,
        // then steps down and to the left along column edges and shadow tops, for example to
        // (100.11, 91.61) and (94.71, 86.61). It goes round the bases of all four columns before
        // closing at its start point.
        path.moveTo(127.05, 11.979);
        path.curveTo(127.05, 15.784, 121.022, 18.867, 113.581, 18.867);
        path.curveTo(106.14, 18.867, 100.111, 15.784, 100.111, 11.979);
        path.lineTo(100.111, 91.61301);
        path.lineTo(94.714, 86.605);
        path.lineTo(94.714, 39.985);
        path.curveTo(94.713, 39.989002, 94.713, 39.993, 94.712, 39.997);
        path.lineTo(94.712, 39.48);
        path.lineTo(94.71, 39.48);
        path.curveTo(94.71, 43.285, 88.682, 46.368, 81.241, 46.368);
        path.curveTo(73.799995, 46.368, 67.770996, 43.285, 67.770996, 39.48);
        path.lineTo(67.770996, 69.507);
        path.curveTo(66.076996, 69.373, 64.308, 69.297005, 62.537994, 69.297005);
        path.curveTo(62.480995, 69.297005, 62.428993, 69.299, 62.372993, 69.299);
        path.lineTo(62.372993, 55.93);
        path.curveTo(62.372993, 55.932, 62.372993, 55.934002, 62.371994, 55.936);
        path.lineTo(62.371994, 55.425);
        path.lineTo(62.37, 55.425);
        path.curveTo(62.37, 59.23, 56.34, 62.312, 48.901, 62.312);
        path.curveTo(41.462, 62.312, 35.432, 59.23, 35.432, 55.425);
        path.lineTo(35.432, 81.413);
        path.curveTo(32.571, 81.941, 31.255, 82.807, 32.308, 83.783005);
        path.curveTo(32.423, 83.89001, 32.567997, 83.996, 32.731, 84.09901);
        path.lineTo(35.432, 86.603004);
        path.lineTo(35.432, 91.614006);
        path.lineTo(34.452, 90.70501);
        path.lineTo(34.222, 90.49201);
        path.lineTo(34.22, 90.49201);
        path.curveTo(34.749, 90.98201, 34.676003, 91.44301, 34.114002, 91.847015);
        path.curveTo(34.669003, 91.44102, 34.741, 90.98202, 34.213, 90.49201);
        path.curveTo(33.551003, 89.87901, 32.048, 89.308014, 30.033, 88.83901);
        path.lineTo(30.033, 74.29);
        path.lineTo(30.033, 73.784004);
        path.lineTo(30.031, 73.784004);
        path.curveTo(30.031, 77.589005, 24.001, 80.673004, 16.562, 80.673004);
        path.curveTo(9.123001, 80.673004, 3.093, 77.589, 3.093, 73.784);
        // The left edge of the shortest column runs down to (3.09, 96.01). The outline then moves
        // out to the leftmost shadow's edge at x 0.95 and follows it to the base.
        path.lineTo(3.093, 96.01);
        path.curveTo(2.405, 95.906006, 1.6899999, 95.807, 0.94799995, 95.723);
        path.lineTo(0.94799995, 114.660995);
        path.lineTo(2.165, 115.79099);
        path.lineTo(2.167, 115.79099);
        path.curveTo(2.408, 116.01799, 2.771, 116.229, 3.219, 116.437);
        path.curveTo(4.077, 119.82, 9.717, 122.435, 16.563, 122.435);
        path.curveTo(23.996, 122.435, 30.021, 119.354996, 30.029999, 115.551994);
        path.curveTo(30.030998, 115.549995, 30.032999, 115.54299, 30.032999, 115.54299);
        path.lineTo(30.032999, 111.59699);
        path.lineTo(34.552, 115.786995);
        path.curveTo(34.782997, 116.00199, 35.128, 116.20999, 35.55, 116.410995);
        path.curveTo(36.385998, 119.80599, 42.038, 122.43199, 48.902, 122.43199);
        path.curveTo(56.332, 122.43199, 62.355, 119.35399, 62.368, 115.55499);
        path.curveTo(62.369, 115.54799, 62.372, 115.538994, 62.372, 115.538994);
        path.lineTo(62.372, 111.591995);
        path.lineTo(66.891, 115.783);
        path.curveTo(67.123, 115.999, 67.465996, 116.208, 67.891, 116.409996);
        path.curveTo(68.730995, 119.80499, 74.379, 122.431, 81.244995, 122.431);
        path.curveTo(88.673, 122.431, 94.689995, 119.355, 94.712, 115.558);
        path.curveTo(94.714, 115.548, 94.716995, 115.538, 94.716995, 115.538);
        path.lineTo(94.716995, 111.595);
        path.lineTo(99.23599, 115.783005);
        path.curveTo(99.46499, 115.998, 99.81199, 116.206, 100.23599, 116.407005);
        path.curveTo(101.07199, 119.80301, 106.72399, 122.42801, 113.58899, 122.42801);
        path.curveTo(121.02199, 122.42801, 127.04699, 119.34801, 127.05699, 115.546005);
        path.curveTo(127.05699, 115.54401, 127.05899, 115.537, 127.05899, 115.537);
        path.lineTo(127.05899, 12.483);
        path.lineTo(127.05899, 11.978);
        path.lineTo(127.05, 11.979);
        path.lineTo(127.05, 11.979);
        path.closePath();
        // Further subpaths in the same GeneralPath are combined under its default non-zero winding
        // rule. Whether each one adds area or cuts a hole depends on the direction in which its
        // points are listed. This one is a small quadrilateral between x 62.37 and 67.77.
        path.moveTo(62.373, 86.605);
        path.lineTo(62.373, 81.593);
        path.lineTo(67.771, 86.605);
        path.lineTo(67.771, 91.61301);
        path.lineTo(62.373, 86.605);
        path.closePath();
        // Traces the tallest column's cap, centred near (113.58, 11.18), as a run of many short
        // curves.
        path.moveTo(113.582, 16.801);
        path.curveTo(115.318, 16.801, 116.922, 16.619001, 118.355, 16.306);
        path.lineTo(118.355, 16.306);
        path.curveTo(118.359, 16.305, 118.361, 16.303999, 118.365005, 16.303999);
        path.curveTo(118.439, 16.287998, 118.51, 16.268, 118.58301, 16.251999);
        path.curveTo(118.83101, 16.193998, 119.074005, 16.133999, 119.312004, 16.068998);
        path.curveTo(119.422005, 16.037998, 119.536, 16.005, 119.646, 15.971998);
        path.curveTo(119.845, 15.912998, 120.04, 15.851998, 120.23, 15.787998);
        path.curveTo(120.331, 15.753998, 120.43301, 15.720998, 120.532005, 15.6849985);
        path.curveTo(120.802, 15.588999, 121.064, 15.488998, 121.314, 15.382998);
        path.curveTo(121.366005, 15.361999, 121.413, 15.337998, 121.46001, 15.315998);
        path.curveTo(121.66701, 15.225998, 121.866005, 15.132998, 122.062004, 15.036998);
        path.curveTo(122.146, 14.994998, 122.226006, 14.951998, 122.30801, 14.908998);
        path.curveTo(122.464005, 14.825997, 122.62101, 14.739998, 122.769005, 14.651998);
        path.curveTo(122.837006, 14.609998, 122.913, 14.567998, 122.982, 14.524998);
        path.curveTo(123.185005, 14.397998, 123.378006, 14.268998, 123.560005, 14.135998);
        path.curveTo(123.58101, 14.117998, 123.605, 14.0999975, 123.62401, 14.082997);
        path.curveTo(123.78401, 13.962997, 123.935005, 13.840998, 124.073006, 13.715998);
        path.curveTo(124.12401, 13.670998, 124.173004, 13.624998, 124.21901, 13.578998);
        path.curveTo(124.32701, 13.475998, 124.43201, 13.371998, 124.52801, 13.266997);
        path.curveTo(124.56901, 13.221997, 124.61201, 13.177998, 124.64901, 13.131997);
        path.curveTo(124.77401, 12.985997, 124.88901, 12.839997, 124.98501, 12.690997);
        path.curveTo(124.99201, 12.682997, 124.99601, 12.674997, 125.00101, 12.666997);
        path.curveTo(125.09501, 12.524997, 125.16801, 12.381997, 125.23301, 12.2389965);
        path.curveTo(125.25401, 12.193996, 125.27201, 12.147997, 125.29101, 12.102997);
        path.curveTo(125.336006, 11.991997, 125.37301, 11.879997, 125.40101, 11.768997);
        path.curveTo(125.41401, 11.723997, 125.42601, 11.678997, 125.434006, 11.633997);
        path.curveTo(125.463005, 11.482997, 125.48501, 11.331997, 125.48501, 11.181997);
        path.curveTo(125.48501, 8.524998, 120.59401, 5.5639973, 113.58001, 5.5639973);
        path.curveTo(113.18101, 5.5639973, 112.78701, 5.5759974, 112.39901, 5.5949974);
        path.curveTo(112.27601, 5.6009974, 112.15601, 5.610997, 112.03301, 5.617997);
        path.curveTo(111.76801, 5.6349974, 111.51101, 5.6549973, 111.25401, 5.679997);
        path.curveTo(111.12101, 5.692997, 110.988014, 5.706997, 110.85801, 5.722997);
        path.curveTo(110.61001, 5.750997, 110.36901, 5.784997, 110.12901, 5.820997);
        path.curveTo(110.01102, 5.8389974, 109.888016, 5.855997, 109.77101, 5.874997);
        path.curveTo(109.46501, 5.9259973, 109.168015, 5.982997, 108.877014, 6.044997);
        path.curveTo(108.77602, 6.065997, 108.683014, 6.0889974, 108.584015, 6.110997);
        path.curveTo(108.32802, 6.170997, 108.07701, 6.2329974, 107.833015, 6.2999973);
        path.curveTo(107.694016, 6.3379974, 107.56302, 6.3789973, 107.433014, 6.4189973);
        path.curveTo(107.26901, 6.4689975, 107.10702, 6.518997, 106.95101, 6.571997);
        path.curveTo(106.80501, 6.619997, 106.66401, 6.669997, 106.52301, 6.7209973);
        path.curveTo(106.39001, 6.769997, 106.26101, 6.820997, 106.13001, 6.8719974);
        path.curveTo(105.98401, 6.9299974, 105.83901, 6.986997, 105.69901, 7.0479975);
        path.curveTo(105.60401, 7.0889974, 105.51801, 7.1319976, 105.42801, 7.1739974);
        path.curveTo(105.11001, 7.320997, 104.809006, 7.4749975, 104.53001, 7.6359973);
        path.curveTo(104.48301, 7.6619973, 104.434006, 7.6869974, 104.38901, 7.7139974);
        path.curveTo(104.240005, 7.8039975, 104.09601, 7.8959975, 103.95501, 7.9879975);
        path.curveTo(103.90001, 8.022998, 103.85101, 8.056997, 103.80301, 8.091997);
        path.curveTo(103.66201, 8.187997, 103.532005, 8.284997, 103.407005, 8.383997);
        path.curveTo(103.371, 8.411997, 103.338005, 8.440997, 103.30301, 8.468997);
        path.curveTo(102.26001, 9.322997, 101.66901, 10.267997, 101.66901, 11.180997);
        path.curveTo(101.675, 13.84, 106.566, 16.801, 113.582, 16.801);
        path.closePath();
        // Traces the second column's cap around (81.24, 38.99) in the same way.
        path.moveTo(81.241, 44.604);
        path.curveTo(83.091995, 44.604, 84.788994, 44.394, 86.293, 44.041);
        path.curveTo(86.52, 43.988, 86.741, 43.934002, 86.957, 43.874);
        path.curveTo(87.082, 43.84, 87.203, 43.804, 87.324, 43.769);
        path.curveTo(87.509995, 43.714, 87.688995, 43.657, 87.868996, 43.597);
        path.curveTo(87.979996, 43.56, 88.091995, 43.523, 88.201, 43.485);
        path.curveTo(88.458, 43.393, 88.709, 43.297, 88.949, 43.196);
        path.curveTo(89.017, 43.167, 89.084, 43.135, 89.152, 43.106);
        path.curveTo(89.345, 43.021, 89.533, 42.934, 89.715004, 42.843);
        path.curveTo(89.805, 42.799, 89.89101, 42.753, 89.977005, 42.706997);
        path.curveTo(90.129005, 42.625996, 90.27801, 42.542995, 90.422005, 42.457996);
        path.curveTo(90.496, 42.413998, 90.57201, 42.369995, 90.645004, 42.324997);
        path.curveTo(90.846, 42.198997, 91.04101, 42.070995, 91.219, 41.937996);
        path.curveTo(91.245, 41.918995, 91.268005, 41.898994, 91.293, 41.878998);
        path.curveTo(91.449, 41.760998, 91.596, 41.641, 91.734, 41.518997);
        path.curveTo(91.787, 41.472996, 91.835, 41.426, 91.881004, 41.378998);
        path.curveTo(91.989006, 41.275997, 92.095, 41.172997, 92.189, 41.067997);
        path.curveTo(92.23, 41.023, 92.273, 40.978996, 92.312004, 40.933);
        path.curveTo(92.435005, 40.787, 92.547005, 40.64, 92.648, 40.491997);
        path.curveTo(92.652, 40.484997, 92.656006, 40.476997, 92.661, 40.469997);
        path.curveTo(92.754005, 40.326996, 92.83, 40.184, 92.896, 40.039997);
        path.curveTo(92.91701, 39.995, 92.93301, 39.949997, 92.953, 39.903996);
        path.curveTo(92.998, 39.792995, 93.034004, 39.680996, 93.062004, 39.569996);
        path.curveTo(93.075005, 39.524998, 93.08401, 39.479996, 93.09701, 39.435997);
        path.curveTo(93.12401, 39.284996, 93.14801, 39.134, 93.14801, 38.983997);
        path.curveTo(93.14801, 36.328, 88.25501, 33.366997, 81.24101, 33.366997);
        path.curveTo(80.84001, 33.366997, 80.447014, 33.378998, 80.06001, 33.397995);
        path.curveTo(79.93701, 33.403996, 79.81601, 33.413994, 79.695015, 33.420994);
        path.curveTo(79.431015, 33.437992, 79.17201, 33.457993, 78.916016, 33.482994);
        path.curveTo(78.78101, 33.495995, 78.64802, 33.509995, 78.51801, 33.524994);
        path.curveTo(78.27001, 33.553993, 78.02602, 33.587994, 77.78902, 33.623993);
        path.curveTo(77.67202, 33.641994, 77.554016, 33.657993, 77.43502, 33.676994);
        path.curveTo(77.12202, 33.729996, 76.81002, 33.788994, 76.50902, 33.853992);
        path.curveTo(76.429016, 33.87099, 76.35302, 33.88999, 76.27302, 33.907993);
        path.curveTo(76.00702, 33.968994, 75.749016, 34.033993, 75.49502, 34.103992);
        path.curveTo(75.361015, 34.13999, 75.23402, 34.179993, 75.10502, 34.21799);
        path.curveTo(74.93502, 34.26899, 74.76502, 34.32199, 74.60102, 34.37699);
        path.curveTo(74.46202, 34.422993, 74.33002, 34.470993, 74.19302, 34.519993);
        path.curveTo(74.050026, 34.57199, 73.91702, 34.62599, 73.77702, 34.680992);
        path.curveTo(73.64002, 34.735992, 73.50502, 34.789993, 73.373024, 34.847992);
        path.curveTo(73.259026, 34.89799, 73.148026, 34.950993, 73.04202, 35.00199);
        path.curveTo(72.76802, 35.131992, 72.50302, 35.26699, 72.25302, 35.40699);
        path.curveTo(72.18802, 35.44599, 72.11102, 35.48299, 72.04802, 35.52199);
        path.curveTo(71.90402, 35.604992, 71.777016, 35.69099, 71.64902, 35.777992);
        path.curveTo(71.58601, 35.819992, 71.52202, 35.860992, 71.46101, 35.90399);
        path.curveTo(71.33102, 35.99399, 71.207016, 36.08599, 71.09001, 36.178993);
        path.curveTo(71.043015, 36.214993, 71.000015, 36.251995, 70.95501, 36.287994);
        path.curveTo(70.53601, 36.632996, 70.19001, 36.991993, 69.93301, 37.358994);
        path.curveTo(69.92801, 37.362995, 69.924, 37.367992, 69.921005, 37.372993);
        path.lineTo(69.922005, 37.372993);
        path.curveTo(69.549, 37.904995, 69.343, 38.449993, 69.343, 38.983994);
        path.curveTo(69.335, 41.644, 74.227, 44.604, 81.241, 44.604);
        path.closePath();
        // Traces the third column's cap around (48.63, 54.82).
        path.moveTo(48.632, 60.438);
        path.curveTo(50.532, 60.438, 52.269, 60.215, 53.803, 59.846);
        path.curveTo(53.976, 59.804, 54.148003, 59.763, 54.315002, 59.718002);
        path.curveTo(54.464, 59.677002, 54.61, 59.635002, 54.755, 59.591003);
        path.curveTo(54.909, 59.545002, 55.061, 59.497, 55.210003, 59.447002);
        path.curveTo(55.346004, 59.402004, 55.482002, 59.358, 55.613003, 59.31);
        path.curveTo(55.806004, 59.241, 55.992004, 59.167, 56.176003, 59.093002);
        path.curveTo(56.33, 59.030003, 56.480003, 58.966003, 56.627003, 58.9);
        path.curveTo(56.782, 58.831, 56.936, 58.760002, 57.083004, 58.688);
        path.curveTo(57.190002, 58.635, 57.292004, 58.581, 57.395004, 58.526);
        path.curveTo(57.527004, 58.456, 57.654003, 58.384003, 57.779003, 58.311);
        path.curveTo(57.871002, 58.257, 57.963, 58.204002, 58.050003, 58.149002);
        path.curveTo(58.217003, 58.044003, 58.375004, 57.937, 58.527004, 57.828003);
        path.curveTo(58.600006, 57.776005, 58.669003, 57.723003, 58.738003, 57.669003);
        path.curveTo(58.869003, 57.568, 58.994003, 57.467003, 59.112003, 57.363003);
        path.curveTo(59.175003, 57.308002, 59.233, 57.252003, 59.291004, 57.196003);
        path.curveTo(59.387005, 57.105003, 59.478004, 57.012005, 59.564003, 56.919003);
        path.curveTo(59.613003, 56.866, 59.664, 56.813004, 59.710003, 56.759003);
        path.curveTo(59.821003, 56.628002, 59.923004, 56.495003, 60.012, 56.362003);
        path.curveTo(60.034, 56.329002, 60.054, 56.297005, 60.075, 56.263004);
        path.curveTo(60.154, 56.137005, 60.223, 56.010006, 60.283, 55.883003);
        path.curveTo(60.307, 55.831005, 60.327, 55.779003, 60.348, 55.726);
        path.curveTo(60.389, 55.623, 60.423, 55.52, 60.45, 55.417004);
        path.curveTo(60.464, 55.365005, 60.479, 55.314003, 60.489002, 55.263004);
        path.curveTo(60.516003, 55.126003, 60.533, 54.990005, 60.535004, 54.853004);
        path.curveTo(60.535004, 54.841003, 60.539005, 54.830006, 60.539005, 54.818005);
        path.curveTo(60.538006, 52.162006, 55.648006, 49.201004, 48.632004, 49.201004);
        path.lineTo(48.632004, 49.201004);
        path.lineTo(48.632004, 49.201004);
        path.curveTo(48.230003, 49.201004, 47.838005, 49.213005, 47.451004, 49.232002);
        path.curveTo(47.330006, 49.238003, 47.212006, 49.247, 47.092003, 49.254);
        path.curveTo(46.825005, 49.271, 46.562004, 49.292, 46.303, 49.317);
        path.curveTo(46.172, 49.33, 46.043003, 49.343002, 45.914, 49.359);
        path.curveTo(45.66, 49.389, 45.411003, 49.422, 45.165, 49.460003);
        path.curveTo(45.053, 49.477, 44.940002, 49.492004, 44.83, 49.511);
        path.curveTo(44.498, 49.567, 44.172, 49.628002, 43.857002, 49.699);
        path.curveTo(43.81, 49.709, 43.764004, 49.72, 43.717003, 49.732002);
        path.curveTo(43.428, 49.797, 43.147003, 49.868004, 42.872, 49.944004);
        path.curveTo(42.751003, 49.977005, 42.635002, 50.014004, 42.517002, 50.049004);
        path.curveTo(42.333004, 50.104004, 42.153004, 50.160004, 41.976, 50.219);
        path.curveTo(41.848003, 50.262, 41.722, 50.306004, 41.598003, 50.351);
        path.curveTo(41.441, 50.408, 41.289005, 50.468002, 41.138004, 50.528);
        path.curveTo(41.014004, 50.578, 40.890003, 50.627, 40.771004, 50.678);
        path.curveTo(40.623005, 50.742, 40.483006, 50.81, 40.341003, 50.878002);
        path.curveTo(40.124004, 50.982002, 39.916004, 51.090004, 39.716003, 51.2);
        path.curveTo(39.618004, 51.255, 39.517002, 51.308002, 39.423004, 51.364002);
        path.curveTo(39.295006, 51.441, 39.174004, 51.519, 39.054005, 51.598003);
        path.curveTo(38.978004, 51.648003, 38.902004, 51.698, 38.829006, 51.749004);
        path.curveTo(38.709007, 51.833004, 38.595005, 51.917004, 38.485004, 52.003006);
        path.curveTo(38.427006, 52.048004, 38.372005, 52.094006, 38.317005, 52.141006);
        path.curveTo(38.204006, 52.23501, 38.092007, 52.329006, 37.990005, 52.424007);
        path.curveTo(37.978004, 52.43501, 37.969006, 52.446007, 37.957005, 52.45701);
        path.curveTo(37.717003, 52.68601, 37.513004, 52.92101, 37.341003, 53.15801);
        path.curveTo(37.329002, 53.174007, 37.314003, 53.19001, 37.303005, 53.20601);
        path.lineTo(37.304005, 53.20601);
        path.curveTo(36.931004, 53.73901, 36.724003, 54.284008, 36.724003, 54.81801);
        path.curveTo(36.725, 57.478, 41.615, 60.438, 48.632, 60.438);
        path.closePath();
        // Traces the shortest column's cap around (16.52, 73.22), the last subpath.
        path.moveTo(16.516, 78.841);
        path.curveTo(18.400002, 78.841, 20.123001, 78.622, 21.647001, 78.259);
        path.curveTo(21.839, 78.213005, 22.029001, 78.167, 22.214, 78.116005);
        path.curveTo(22.352001, 78.079, 22.486, 78.039, 22.621, 77.99901);
        path.curveTo(22.792, 77.948006, 22.959, 77.89501, 23.124, 77.84101);
        path.curveTo(23.245, 77.80101, 23.366001, 77.76201, 23.483, 77.71901);
        path.curveTo(23.725, 77.63301, 23.959, 77.54201, 24.185, 77.448006);
        path.curveTo(24.272, 77.412, 24.354, 77.37401, 24.438, 77.337006);
        path.curveTo(24.626999, 77.253006, 24.813, 77.16801, 24.99, 77.08);
        path.curveTo(25.078, 77.036, 25.163, 76.991005, 25.248, 76.945);
        path.curveTo(25.404, 76.863, 25.554998, 76.777, 25.700998, 76.691);
        path.curveTo(25.772999, 76.65, 25.845999, 76.607, 25.914999, 76.564);
        path.curveTo(26.119999, 76.437004, 26.315998, 76.306, 26.498, 76.170006);
        path.curveTo(26.515, 76.157005, 26.529, 76.148, 26.546, 76.132);
        path.curveTo(26.713999, 76.006004, 26.869999, 75.87701, 27.015999, 75.747);
        path.curveTo(27.061998, 75.706, 27.105999, 75.665, 27.15, 75.623);
        path.curveTo(27.267, 75.517, 27.375, 75.403, 27.476, 75.292);
        path.curveTo(27.512, 75.253, 27.549, 75.214, 27.582, 75.175);
        path.curveTo(27.836, 74.87701, 28.035, 74.573006, 28.175001, 74.271);
        path.curveTo(28.193, 74.232, 28.208002, 74.193, 28.224, 74.15401);
        path.curveTo(28.273, 74.035, 28.312, 73.91601, 28.343, 73.797005);
        path.curveTo(28.353, 73.758, 28.364, 73.72101, 28.372, 73.68201);
        path.curveTo(28.403, 73.532005, 28.425, 73.37501, 28.425, 73.22301);
        path.curveTo(28.425, 70.56701, 23.535, 67.60601, 16.518, 67.60601);
        path.lineTo(16.518, 67.60601);
        path.lineTo(16.518, 67.60601);
        path.curveTo(16.517, 67.60601, 16.515999, 67.60601, 16.514, 67.60601);
        path.curveTo(16.115, 67.60601, 15.725, 67.62001, 15.341, 67.63701);
        path.curveTo(15.214999, 67.643005, 15.091, 67.65301, 14.966, 67.65901);
        path.curveTo(14.705999, 67.67601, 14.45, 67.695015, 14.197, 67.72101);
        path.curveTo(14.059, 67.73501, 13.922999, 67.74901, 13.787999, 67.76601);
        path.curveTo(13.547999, 67.79201, 13.313999, 67.828, 13.081999, 67.86001);
        path.curveTo(12.953999, 67.88101, 12.824999, 67.89701, 12.699999, 67.921005);
        path.curveTo(12.415998, 67.969, 12.138999, 68.025, 11.867999, 68.08);
        path.curveTo(11.728999, 68.106, 11.593999, 68.143005, 11.457999, 68.173004);
        path.curveTo(11.228999, 68.23, 11.001999, 68.282005, 10.782, 68.343);
        path.curveTo(10.632, 68.384, 10.4869995, 68.429, 10.342, 68.476006);
        path.curveTo(10.194, 68.521, 10.046, 68.566, 9.903, 68.615005);
        path.curveTo(9.747, 68.66701, 9.594, 68.719, 9.444, 68.77501);
        path.curveTo(9.325, 68.81801, 9.211, 68.86301, 9.096001, 68.91001);
        path.curveTo(8.937, 68.973015, 8.779, 69.03501, 8.627001, 69.10101);
        path.curveTo(8.565001, 69.125015, 8.507001, 69.15801, 8.446001, 69.18501);
        path.curveTo(8.075001, 69.35301, 7.728001, 69.53101, 7.406001, 69.71601);
        path.curveTo(7.384, 69.73, 7.36, 69.74, 7.338, 69.753);
        path.curveTo(7.178, 69.85, 7.028, 69.943, 6.8799996, 70.044);
        path.curveTo(6.837, 70.07, 6.794, 70.1, 6.752, 70.128);
        path.curveTo(6.607, 70.229, 6.47, 70.328995, 6.3389997, 70.434);
        path.curveTo(6.31, 70.455, 6.2819996, 70.479, 6.2539997, 70.502);
        path.curveTo(5.2039995, 71.355995, 4.6099997, 72.307, 4.6099997, 73.225);
        path.curveTo(4.609, 75.88, 9.499, 78.841, 16.516, 78.841);
        path.closePath();
        // All subpaths are filled in one call, so each pixel receives the 30% white at most once,
        // whether or not several subpaths cover it, subject to the winding rule.
        g.setPaint(paint);
        g.fill(path);
        // Unwinds the overlay level and then the two outer levels, leaving g on the transform it
        // had on entry.
        g.setTransform(_tf43);
        g.setTransform(_tf1);
        g.setTransform(_tf0);
    }

    /**
     * Left edge of the drawing's coordinate space. paintIcon translates by its negative so that
     * this x lands on the icon's x.
     */
    public static int getOrigX() {
        return 1;
    }

    /**
     * Top edge of the drawing's coordinate space. paintIcon uses it the same way for y.
     */
    public static int getOrigY() {
        return 6;
    }

    /**
     * Native width in drawing units. Together with getOrigX it spans x 1 to 128, and it is the
     * divisor for the horizontal scale factor.
     */
    public static int getOrigWidth() {
        return 127;
    }

    /**
     * Native height in drawing units. With getOrigY it spans y 6 to 126, and it is the divisor for
     * the vertical scale factor.
     */
    public static int getOrigHeight() {
        return 120;
    }

    /**
     * Target size in pixels, starting at the native 127 by 120. An icon never given a dimension
     * therefore paints at scale min(127/127, 120/120) = 1.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Reports the last size set, not the area actually covered. That area can be smaller in one
     * direction because paintIcon keeps the aspect ratio.
     */
    @Override
    public int getIconHeight() {
        return height;
    }

    /**
     * Like getIconHeight, this returns the stored target width rather than the covered width.
     */
    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Only stores the new size. Nothing is cached, so the next paintIcon uses it directly. A null
     * dim throws NullPointerException on dim.width, and a zero in either direction makes the scale
     * 0, so nothing visible is drawn.
     */
    @Override
    public void setDimension(Dimension dim) {
        this.width = dim.width;
        this.height = dim.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy from create(), so the antialiasing hint, transforms, paint and composite
        // changed here and in paint never reach the caller's Graphics. The cast throws
        // ClassCastException if the Graphics is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        // Antialiasing smooths the many curved edges, which otherwise show stair steps, most
        // visibly at small scales.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // Order matters here, because Java applies the most recently added transform to
        // coordinates first. A drawing point is shifted by (−1, −6), then scaled, then moved by
        // (x, y), so the origin (1, 6) lands exactly on (x, y).
        g2d.translate(x, y);
        // The smaller ratio keeps the aspect ratio and fits both directions. For a 32 by 32 size
        // the ratios are 32/127 ≈ 0.252 and 32/120 ≈ 0.267. So 0.252 is used, and the drawing
        // covers 32 by about 30.2 pixels, leaving about 1.8 pixels empty at the bottom.
        double scale = Math.min((double) this.width / getOrigWidth(),
                (double) this.height / getOrigHeight());
        g2d.scale(scale, scale);
        // This translate is in drawing units, not pixels, because it comes after the scale.
        g2d.translate(-getOrigX(), -getOrigY());
        // paint draws in the drawing's own units, and the transforms set up above do all the
        // positioning and sizing.
        paint(g2d);
        // Releases the copy made by create(). The caller's Graphics keeps its own transform, hints
        // and composite.
        g2d.dispose();
    }
}
