/*
 * Draws one fixed vector picture in a 128 by 128 unit design space with Java2D and offers it as a
 * ResizableIcon whose display size can change. The static paint method fills each shape in order
 * onto whatever Graphics2D it is given. It wraps each group of fills in a saved and a restored
 * transform. paintIcon copies the caller's Graphics, turns on antialiasing, moves to the target
 * point and scales uniformly from the stored width and height before calling paint. After
 * construction, setDimension is the only method that changes that stored size, and getIconWidth
 * and getIconHeight report it.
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
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Instances hold only a target size. All geometry lives in the static paint method, so every
 * instance draws identical content and differs only in how far paintIcon scales it.
 */
public class le_band_show_hide implements ResizableIcon {
    /**
     * Starts at the 128 unit design width from getOrigWidth, so an icon that never receives
     * setDimension is drawn at scale 1.
     */
    int width = getOrigWidth();
    /**
     * Same 128 default for height. The two values are independent, and paintIcon uses the smaller
     * ratio, so unequal values never stretch the picture.
     */
    int height = getOrigHeight();

    public le_band_show_hide() {
        super();
    }

    /**
     * Draws in design units from 0 to 128 on both axes, unscaled, at the current origin of g. A
     * caller that wants another size must set up the transform first, as paintIcon does. Each
     * element follows one pattern: save the transform, apply a matrix, set the composite, set
     * paint and shape, fill, then restore. The transform g had on entry is therefore back in place
     * on return.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        Paint paint = null;
        Stroke stroke = null;
        // Defaults to fully opaque. It changes only when the incoming composite is an
        // AlphaComposite using the SRC_OVER rule, so any other composite class or rule leaves it
        // at 1.0.
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite =
                    (AlphaComposite)origComposite;
            // Only SRC_OVER alpha is carried over. For example, a caller composite of SRC_OVER at
            // 0.5 makes origAlpha 0.5, and every later fill is drawn half transparent.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();   
            }
        }
        // Saved so the final statement can put back exactly the transform g arrived with. The
        // saved transforms that follow are restored in reverse order of saving, which unwinds each
        // nested group.
        AffineTransform defaultTransform= g.getTransform();
        // Each element below resets the composite to SRC_OVER at origAlpha. Before returning, only
        // the transform is put back; the composite keeps this value afterwards, and paintIcon
        // confines that to the copy it disposes.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformOne= g.getTransform();
        // The matrix is the identity with zero translation, so this one and the others of the same
        // form leave coordinates unchanged. The group nesting they mark is kept by the matching
        // save and restore calls.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformTwo= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformThree= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Horizontal gradient from x 0 to x 128 at mid height, spanning the full design square
        // filled on the next lines. The two stops at 0 and 1 both carry alpha 0, and NO_CYCLE
        // holds the end colors beyond that span.
        paint = new LinearGradientPaint(new Point2D.Double(0.0, 64.0), new Point2D.Double(128.0, 64.0), new float[]{0.0f, 1.0f}, new Color[]{new Color(255, 255, 255, 0),new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        shape = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
        g.setPaint(paint);
        g.fill(shape);
        // Two restores in a row close the innermost group and then the one around it, returning to
        // the transform saved before the gradient's enclosing group.
        g.setTransform(defaultTransformThree);
        g.setTransform(defaultTransformTwo);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformFour= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformFive= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Light fill for an L shaped band lying along the top and left edges of the design square.
        paint = new Color(146, 210, 197, 255);
        // Traced from (2.8, 2.7): across to x 125.2, down to y 39.7, back to x 39.8, down to y
        // 125.1, then left to x 2.8. Each arm is therefore 37 units thick (39.7 - 2.7 and 39.8 -
        // 2.8), and the inner corner sits at (39.8, 39.7).
        shape = new java.awt.geom.GeneralPath();
        ((GeneralPath)shape).moveTo(2.800014, 2.700014);
        ((GeneralPath)shape).lineTo(125.20001, 2.700014);
        ((GeneralPath)shape).lineTo(125.20001, 39.700016);
        ((GeneralPath)shape).lineTo(39.800014, 39.700016);
        ((GeneralPath)shape).lineTo(39.800014, 125.10001);
        ((GeneralPath)shape).lineTo(2.800014, 125.10001);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        // Restores the transform saved just before the band, so each bar that follows starts from
        // the same base.
        g.setTransform(defaultTransformFive);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformSix= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Darker fill for eight bars, each 4 units thick, that stand on the band's inner edges.
        paint = new Color(32, 146, 142, 255);
        // Bars on the top arm all end at y 39.7, the band's lower edge: 17.9 + 21.8 for the long
        // ones and 25.9 + 13.8 for the short ones. Their left edges at x 112.3, 88.3, 64.3 and
        // 40.2 step by about 24 units, alternating long and short.
        shape = new Rectangle2D.Double(112.30001831054688, 17.900012969970703, 4.0, 21.799997329711914);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformSix);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformSeven= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(32, 146, 142, 255);
        // Short bar: 13.8 high starting at y 25.9, so it ends on the same y 39.7 line as the long
        // bars beside it.
        shape = new Rectangle2D.Double(88.30001831054688, 25.900012969970703, 4.0, 13.80000114440918);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformSeven);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformEight= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(32, 146, 142, 255);
        shape = new Rectangle2D.Double(64.30001831054688, 17.900012969970703, 4.0, 21.799997329711914);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformEight);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformNine= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(32, 146, 142, 255);
        shape = new Rectangle2D.Double(40.200016021728516, 25.900012969970703, 4.0, 13.80000114440918);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformNine);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformTen= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(32, 146, 142, 255);
        // Bars on the left arm mirror the top ones with width and height swapped. They end at x
        // 39.7 (17.9 + 21.8 or 25.9 + 13.8), and their top edges at y 112.5, 88.4, 64.4 and 39.7
        // step by about 24 units.
        shape = new Rectangle2D.Double(17.900012969970703, 112.50001525878906, 21.799997329711914, 4.0);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformTen);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformEleven= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(32, 146, 142, 255);
        shape = new Rectangle2D.Double(25.900012969970703, 88.40001678466797, 13.80000114440918, 4.0);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformEleven);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformTwelve= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(32, 146, 142, 255);
        shape = new Rectangle2D.Double(17.900012969970703, 64.40001678466797, 21.799997329711914, 4.0);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformTwelve);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformThirteen= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(32, 146, 142, 255);
        // Its top edge at y 39.7 lies on the line where the top arm ends, so this bar starts right
        // at the inner corner of the band.
        shape = new Rectangle2D.Double(25.900012969970703, 39.700016021728516, 13.80000114440918, 4.0);
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformThirteen);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformFourteen= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformFifteen= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformSixteen= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // White layer of four closed shapes. They are filled before the disc group below, so the
        // disc is painted over them.
        paint = new Color(255, 255, 255, 255);
        // Lies inside the disc drawn next, which has its center near (36.1, 91.8) and a radius
        // near 36.2. Every point here reappears, in reverse order, as one subpath of that disc's
        // path.
        shape = new java.awt.geom.GeneralPath();
        ((GeneralPath)shape).moveTo(35.580116, 74.8402);
        ((GeneralPath)shape).curveTo(46.268764, 74.8402, 52.358276, 79.74435, 57.73107, 84.07102);
        ((GeneralPath)shape).curveTo(60.23361, 86.086395, 62.81914, 88.16874, 65.75838, 89.66535);
        ((GeneralPath)shape).lineTo(65.87056, 89.72247);
        ((GeneralPath)shape).curveTo(64.82169, 74.239815, 51.892822, 61.963688, 36.148746, 61.963688);
        ((GeneralPath)shape).curveTo(28.940046, 61.963688, 22.321552, 64.5377, 17.16292, 68.81424);
        ((GeneralPath)shape).lineTo(25.063408, 76.70866);
        ((GeneralPath)shape).curveTo(28.035978, 75.56832, 31.466427, 74.8402, 35.580116, 74.8402);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformSixteen);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformSeventeen= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(255, 255, 255, 255);
        shape = new java.awt.geom.GeneralPath();
        ((GeneralPath)shape).moveTo(57.73107, 100.153694);
        ((GeneralPath)shape).curveTo(56.09065, 101.4748, 54.38243, 102.8492, 52.497795, 104.12194);
        ((GeneralPath)shape).lineTo(59.10541, 110.72449);
        ((GeneralPath)shape).curveTo(62.81823, 106.23894, 65.24257, 100.65117, 65.81083, 94.53301);
        ((GeneralPath)shape).lineTo(65.75861, 94.55959);
        ((GeneralPath)shape).curveTo(62.817493, 96.05716, 60.23184, 98.13973, 57.73107, 100.153694);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformSeventeen);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformEighteen= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(255, 255, 255, 255);
        shape = new java.awt.geom.GeneralPath();
        ((GeneralPath)shape).moveTo(48.53995, 100.16716);
        ((GeneralPath)shape).curveTo(50.51331, 98.91257, 52.35176, 97.434044, 54.28487, 95.87748);
        ((GeneralPath)shape).curveTo(55.854702, 94.61312, 57.460377, 93.31976, 59.206467, 92.11247);
        ((GeneralPath)shape).curveTo(57.4612, 90.905655, 55.856, 89.61277, 54.287228, 88.34936);
        ((GeneralPath)shape).curveTo(51.861477, 86.3958, 49.585045, 84.56486, 47.00418, 83.14641);
        ((GeneralPath)shape).curveTo(48.94517, 85.616035, 50.10607, 88.72776, 50.10607, 92.11252);
        ((GeneralPath)shape).curveTo(50.10607, 94.86656, 49.339428, 97.44146, 48.008224, 99.63583);
        ((GeneralPath)shape).lineTo(48.53995, 100.16716);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformEighteen);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformNineteen= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        paint = new Color(255, 255, 255, 255);
        // Largest white shape. It joins straight segments running diagonally from about (47.0,
        // 107.2) up to (12.9, 73.1) with curves near the disc's left and lower rim.
        shape = new java.awt.geom.GeneralPath();
        ((GeneralPath)shape).moveTo(46.995705, 107.15306);
        ((GeneralPath)shape).lineTo(45.590256, 105.74867);
        ((GeneralPath)shape).lineTo(44.1893, 104.34879);
        ((GeneralPath)shape).lineTo(43.874832, 104.03458);
        ((GeneralPath)shape).lineTo(42.73389, 102.8945);
        ((GeneralPath)shape).lineTo(23.651606, 83.826836);
        ((GeneralPath)shape).lineTo(23.401026, 83.57645);
        ((GeneralPath)shape).lineTo(22.062529, 82.23897);
        ((GeneralPath)shape).lineTo(20.75327, 80.930725);
        ((GeneralPath)shape).lineTo(19.42273, 79.601204);
        ((GeneralPath)shape).lineTo(14.68034, 74.86246);
        ((GeneralPath)shape).lineTo(12.9291935, 73.11265);
        ((GeneralPath)shape).curveTo(9.345005, 77.56775, 7.0148244, 83.071014, 6.477704, 89.083405);
        ((GeneralPath)shape).curveTo(8.980283, 87.65355, 11.236761, 85.83679, 13.427746, 84.07243);
        ((GeneralPath)shape).curveTo(13.906595, 83.68679, 14.391486, 83.296524, 14.8844385, 82.90562);
        ((GeneralPath)shape).lineTo(16.195452, 84.21661);
        ((GeneralPath)shape).lineTo(17.48278, 85.50396);
        ((GeneralPath)shape).lineTo(18.794088, 86.815254);
        ((GeneralPath)shape).curveTo(18.159023, 87.314125, 17.521997, 87.826935, 16.874184, 88.34865);
        ((GeneralPath)shape).curveTo(15.305059, 89.6123, 13.699387, 90.90542, 11.953649, 92.11247);
        ((GeneralPath)shape).curveTo(13.699387, 93.31976, 15.305413, 94.61312, 16.874655, 95.87701);
        ((GeneralPath)shape).curveTo(19.300114, 97.83047, 21.576265, 99.6613, 24.156746, 101.079575);
        ((GeneralPath)shape).curveTo(22.215311, 98.609795, 21.05412, 95.49771, 21.05412, 92.11252);
        ((GeneralPath)shape).curveTo(21.05412, 91.164825, 21.147863, 90.23939, 21.321146, 89.34231);
        ((GeneralPath)shape).lineTo(35.86704, 103.888145);
        ((GeneralPath)shape).lineTo(37.641605, 105.662704);
        ((GeneralPath)shape).lineTo(38.35034, 106.371445);
        ((GeneralPath)shape).lineTo(39.29961, 107.32071);
        ((GeneralPath)shape).lineTo(40.917885, 108.93899);
        ((GeneralPath)shape).curveTo(39.271446, 109.22395, 37.50114, 109.384514, 35.580116, 109.384514);
        ((GeneralPath)shape).lineTo(35.57434, 109.384514);
        ((GeneralPath)shape).curveTo(24.890406, 109.384514, 18.802195, 104.48107, 13.430695, 100.155106);
        ((GeneralPath)shape).curveTo(11.260843, 98.407776, 9.027458, 96.61019, 6.555209, 95.18676);
        ((GeneralPath)shape).curveTo(8.26207, 110.00421, 20.881546, 121.54844, 36.148746, 121.54844);
        ((GeneralPath)shape).curveTo(43.20752, 121.54844, 49.699463, 119.07921, 54.80998, 114.961334);
        ((GeneralPath)shape).lineTo(52.098824, 112.25226);
        ((GeneralPath)shape).lineTo(46.995705, 107.15306);
        ((GeneralPath)shape).closePath();
        g.setPaint(paint);
        g.fill(shape);
        g.setTransform(defaultTransformNineteen);
        // Closes the group that held the four white shapes, so the disc gets the transform saved
        // before that group.
        g.setTransform(defaultTransformFifteen);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(1.0f * origAlpha)));
        AffineTransform defaultTransformTwenty= g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        // Filled last, so it covers everything drawn earlier wherever its path has coverage.
        paint = new Color(221, 99, 70, 255);
        // The first subpath is a circle built from four cubic curves through (36.1, 55.5), (-0.09,
        // 91.8), (36.1, 128.0) and (72.4, 91.8), giving a radius of 91.76 - 55.52 = 36.24. The
        // next four subpaths repeat the white outlines with their points reversed. The last one,
        // for example, runs clockwise on screen while the circle runs counterclockwise. Under the
        // default non-zero winding rule of GeneralPath it therefore stays unfilled, and the white
        // shape beneath shows through.
        shape = new java.awt.geom.GeneralPath();
        ((GeneralPath)shape).moveTo(36.148746, 55.51671);
        ((GeneralPath)shape).curveTo(16.166433, 55.51671, -0.09037399, 71.773636, -0.09037399, 91.75594);
        ((GeneralPath)shape).curveTo(-0.09037399, 111.73825, 16.166433, 127.995186, 36.148746, 127.995186);
        ((GeneralPath)shape).curveTo(56.131176, 127.995186, 72.3881, 111.73826, 72.3881, 91.75594);
        ((GeneralPath)shape).curveTo(72.3881, 71.77363, 56.131176, 55.51671, 36.148746, 55.51671);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(6.555208, 95.18676);
        ((GeneralPath)shape).curveTo(9.027457, 96.61019, 11.260842, 98.407776, 13.430694, 100.155106);
        ((GeneralPath)shape).curveTo(18.802195, 104.48107, 24.890406, 109.384514, 35.57434, 109.384514);
        ((GeneralPath)shape).lineTo(35.580116, 109.384514);
        ((GeneralPath)shape).curveTo(37.50114, 109.384514, 39.271446, 109.22395, 40.917885, 108.93899);
        ((GeneralPath)shape).lineTo(39.29961, 107.32071);
        ((GeneralPath)shape).lineTo(38.35034, 106.371445);
        ((GeneralPath)shape).lineTo(37.641605, 105.662704);
        ((GeneralPath)shape).lineTo(35.86704, 103.888145);
        ((GeneralPath)shape).lineTo(21.321146, 89.34231);
        ((GeneralPath)shape).curveTo(21.147863, 90.23939, 21.05412, 91.164825, 21.05412, 92.11252);
        ((GeneralPath)shape).curveTo(21.05412, 95.49771, 22.215311, 98.609795, 24.156746, 101.079575);
        ((GeneralPath)shape).curveTo(21.576265, 99.6613, 19.300114, 97.83047, 16.874655, 95.87701);
        ((GeneralPath)shape).curveTo(15.305413, 94.61312, 13.699387, 93.31976, 11.953649, 92.11247);
        ((GeneralPath)shape).curveTo(13.699387, 90.90542, 15.305059, 89.6123, 16.874184, 88.34865);
        ((GeneralPath)shape).curveTo(17.521997, 87.826935, 18.159023, 87.314125, 18.794088, 86.815254);
        ((GeneralPath)shape).lineTo(17.48278, 85.50396);
        ((GeneralPath)shape).lineTo(16.195452, 84.21661);
        ((GeneralPath)shape).lineTo(14.8844385, 82.90562);
        ((GeneralPath)shape).curveTo(14.391486, 83.296524, 13.906595, 83.68679, 13.427746, 84.07243);
        ((GeneralPath)shape).curveTo(11.236761, 85.83679, 8.980283, 87.65355, 6.477704, 89.083405);
        ((GeneralPath)shape).curveTo(7.0148244, 83.071014, 9.345005, 77.56775, 12.9291935, 73.11265);
        ((GeneralPath)shape).lineTo(14.68034, 74.86246);
        ((GeneralPath)shape).lineTo(19.42273, 79.601204);
        ((GeneralPath)shape).lineTo(20.75327, 80.930725);
        ((GeneralPath)shape).lineTo(22.062529, 82.23897);
        ((GeneralPath)shape).lineTo(23.401026, 83.57645);
        ((GeneralPath)shape).lineTo(23.651606, 83.826836);
        ((GeneralPath)shape).lineTo(42.73389, 102.8945);
        ((GeneralPath)shape).lineTo(43.874832, 104.03458);
        ((GeneralPath)shape).lineTo(44.1893, 104.34879);
        ((GeneralPath)shape).lineTo(45.590256, 105.74867);
        ((GeneralPath)shape).lineTo(46.995705, 107.15306);
        ((GeneralPath)shape).lineTo(52.098824, 112.25226);
        ((GeneralPath)shape).lineTo(54.80998, 114.961334);
        ((GeneralPath)shape).curveTo(49.699463, 119.07921, 43.20752, 121.54844, 36.148746, 121.54844);
        ((GeneralPath)shape).curveTo(20.881544, 121.54844, 8.262069, 110.00421, 6.555208, 95.18676);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(48.008224, 99.63583);
        ((GeneralPath)shape).curveTo(49.339428, 97.44146, 50.10607, 94.86656, 50.10607, 92.11252);
        ((GeneralPath)shape).curveTo(50.10607, 88.72776, 48.94517, 85.616035, 47.00418, 83.14641);
        ((GeneralPath)shape).curveTo(49.585045, 84.56486, 51.861477, 86.3958, 54.287228, 88.34936);
        ((GeneralPath)shape).curveTo(55.856, 89.61277, 57.4612, 90.905655, 59.206467, 92.11247);
        ((GeneralPath)shape).curveTo(57.460377, 93.31976, 55.854702, 94.61312, 54.28487, 95.87748);
        ((GeneralPath)shape).curveTo(52.35176, 97.434044, 50.51331, 98.91257, 48.53995, 100.16716);
        ((GeneralPath)shape).lineTo(48.008224, 99.63583);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(59.10541, 110.72449);
        ((GeneralPath)shape).lineTo(52.497795, 104.12194);
        ((GeneralPath)shape).curveTo(54.38243, 102.8492, 56.09065, 101.4748, 57.73107, 100.153694);
        ((GeneralPath)shape).curveTo(60.23184, 98.13973, 62.817493, 96.05716, 65.75861, 94.55959);
        ((GeneralPath)shape).lineTo(65.81083, 94.53301);
        ((GeneralPath)shape).curveTo(65.24257, 100.65117, 62.81823, 106.23894, 59.10541, 110.72449);
        ((GeneralPath)shape).closePath();
        ((GeneralPath)shape).moveTo(65.75838, 89.66535);
        ((GeneralPath)shape).curveTo(62.81914, 88.16874, 60.23361, 86.086395, 57.73107, 84.07102);
        ((GeneralPath)shape).curveTo(52.358276, 79.74435, 46.268764, 74.8402, 35.580116, 74.8402);
        ((GeneralPath)shape).curveTo(31.466427, 74.8402, 28.035978, 75.56832, 25.063408, 76.70866);
        ((GeneralPath)shape).lineTo(17.16292, 68.81424);
        ((GeneralPath)shape).curveTo(22.321552, 64.5377, 28.940046, 61.963688, 36.148746, 61.963688);
        ((GeneralPath)shape).curveTo(51.892822, 61.963688, 64.82169, 74.239815, 65.87056, 89.72247);
        ((GeneralPath)shape).lineTo(65.75838, 89.66535);
        ((GeneralPath)shape).closePath();
        // One fill for the whole compound path. Each subpath's coverage comes from the winding
        // rule applied across all subpaths together, not from the subpath alone.
        g.setPaint(paint);
        g.fill(shape);
        // These restores step out through the remaining open groups in reverse order of saving,
        // ending with the transform g had on entry.
        g.setTransform(defaultTransformTwenty);
        g.setTransform(defaultTransformFourteen);
        g.setTransform(defaultTransformFour);
        g.setTransform(defaultTransformOne);
        g.setTransform(defaultTransform);
    }

    /**
     * Origin of the design space. paintIcon translates by its negation, which moves nothing while
     * this is 0.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Design size. paintIcon divides by it to get the scale factor, and it is also the default of
     * the size fields.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    /**
     * Reports the stored size, not the drawn size. When width and height differ, the picture fills
     * only a square of the smaller side and the rest stays empty.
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
     * Stores the new size without checks. A null dim throws NullPointerException, and a zero value
     * makes the scale factor in paintIcon zero.
     */
    @Override
    public void setDimension(Dimension dim) {
        width = dim.width;
        height = dim.height;
    }

    /**
     * Draws the icon with its top left corner at (x1, y1) of the given Graphics, sized from the
     * stored width and height.
     */
    @Override
    public void paintIcon(Component c, Graphics gr, int x1, int y1) {
        // Works on a copy, so the antialias hint, translate, scale and the composite set by paint
        // never reach the caller's Graphics. The cast throws ClassCastException if gr is not a
        // Graphics2D.
        Graphics2D g2d = (Graphics2D) gr.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x1 and y1 in the caller's units; translating afterwards
        // would multiply them by the scale.
        g2d.translate(x1, y1);

        // These locals shadow the fields. Widening to double keeps the division below from being
        // integer division: 64 / 128 gives 0.5 rather than 0.
        double width = (double) this.width;
        double height = (double) this.height;
        double x = (double) getOrigX();
        double y = (double) getOrigY();
        double origWidth = (double) getOrigWidth();
        double origHeight = (double) getOrigHeight();

        double scaleX = width / origWidth;
        double scaleY = height / origHeight;

        // The smaller ratio keeps the aspect. For 64 by 32, scaleX 0.5 and scaleY 0.25 give 0.25,
        // so the 128 unit picture fills a 32 by 32 square at the top left of the 64 by 32 area.
        double scale = Math.min(scaleX, scaleY);

        g2d.scale(scale, scale);
        // Shifts the design origin to the target point. With getOrigX and getOrigY both 0, nothing
        // moves.
        g2d.translate(-x, -y);

        // paint draws in the 128 unit space, which the scale above maps onto the requested size.
        paint(g2d);
        // Releases the copy made at the start; the caller's own Graphics keeps its earlier state.
        g2d.dispose();
    }
}
