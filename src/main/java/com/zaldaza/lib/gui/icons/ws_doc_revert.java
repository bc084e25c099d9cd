/*
 * Draws a fixed 128-by-128 vector picture with Java2D and wraps it as a Flamingo ResizableIcon.
 * The static paint method fills shapes in design coordinates in a set order. First comes a
 * transparent gradient backdrop, then a white page with a folded corner and its teal outlines,
 * teal bars and a triangle, and last an orange-red curved arrow on the left. paintIcon scales a
 * copy of the caller's Graphics uniformly so the design fits the size stored by setDimension, then
 * calls paint. Each fill saves the current transform and restores it afterward, and every
 * composite reuses the caller's SRC_OVER alpha, so the icon fades with a translucent context.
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
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class ws_doc_revert implements ResizableIcon {

    /**
     * Target size in pixels, read by paintIcon; both start at 128 and only change through
     * setDimension, with no range check, so a zero makes the scale factor zero and nothing visible
     * is drawn.
     */
    int width;
    int height;

    public ws_doc_revert() {
        width = getOrigWidth();
        height = getOrigHeight();
    }

    /**
     * Draws into g in its current coordinate space, where the design spans roughly 0 to 129 on
     * each axis. On exit the transform is back to the one passed in, but the composite is the last
     * SRC_OVER instance set here; paintIcon hands over a disposable copy, so that does not reach
     * its caller.
     */
    public static void paint(Graphics2D g) {
        Shape shape = null;
        LinearGradientPaint linearGradientPaint = null;
        Composite composite = g.getComposite();
        // Only an SRC_OVER alpha is carried over; any other rule or composite type counts as fully
        // opaque. For example, a caller alpha of 0.5 makes every fill below draw at 0.5.
        float origAlpha = 1.0f;
        if (composite instanceof AlphaComposite) {
            AlphaComposite alphaComposite = (AlphaComposite) composite;
            if (alphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = alphaComposite.getAlpha();
            }
        }
        AffineTransform defaultTransform = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform = g.getTransform();
        // Translations by zero leave coordinates unchanged; each saved transform is restored in
        // reverse order after its group, so fills always land in the same space.
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f));
        // Both stops are fully transparent white, so this fill adds no visible colour. The
        // gradient transform maps y to 130 minus y, which changes nothing here because the
        // gradient runs along x only.
        linearGradientPaint = new LinearGradientPaint(
                new Point2D.Double(1.0D, 66.84999847412109D), new Point2D.Double(129.0D, 66.84999847412109D),
                new float[]{0.0f, 1.00f},
                new Color[]{new Color(255, 255, 255, 0), new Color(255, 255, 255, 0)},
                MultipleGradientPaint.CycleMethod.NO_CYCLE,
                MultipleGradientPaint.ColorSpaceType.SRGB,
                new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f,
                        0, 130f));
        // Covers x 1 to 129 and y -1 to about 127.3, the whole design area.
        shape = new Rectangle2D.Double(1.0, -1.0, 128.0, 128.3000030517578);
        // **********************************************************************
        // *           Filling Outline (Gradient Fill Type)
        // 
        // **********************************************************************
        g.setPaint(linearGradientPaint);
        g.fill(shape);

        g.setTransform(toCurrentGTransform1);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        // White page whose top-right corner is cut diagonally from (106.7, 2.2) to (126.0, 21.6).
        GeneralPath path = new GeneralPath();
        path.moveTo(125.9502f, 125.750206f);
        path.lineTo(38.21879f, 125.750206f);
        path.lineTo(38.21879f, 2.2497993f);
        path.lineTo(106.68208f, 2.2497993f);
        path.lineTo(125.9502f, 21.620403f);
        path.closePath();
        shape = path;
        // **********************************************************************
        // *           Filling Outline (Color Fill Type)
        // 
        // **********************************************************************
        g.setPaint(new Color(255, 255, 255, 255));
        g.fill(shape);

        g.setTransform(toCurrentGTransform3);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        // Two subpaths traced in opposite directions, so under GeneralPath's default non-zero
        // winding rule the inner one cuts a hole. What remains is a teal border about 4 units
        // thick, since the left edges sit at 36.2 and 40.3.
        GeneralPath path0 = new GeneralPath();
        path0.moveTo(128.0, 127.8);
        path0.lineTo(36.16899, 127.8);
        path0.lineTo(36.16899, 0.2);
        path0.lineTo(107.50201, 0.2);
        path0.lineTo(127.897514, 20.800484);
        path0.lineTo(127.897514, 127.8);
        path0.lineTo(128.0, 127.8);
        path0.closePath();
        path0.moveTo(40.26859, 123.7004);
        path0.lineTo(123.7979, 123.7004);
        path0.lineTo(124.31035, 21.107948);
        path0.lineTo(107.09205, 3.7871485);
        path0.lineTo(40.26859, 4.299598);
        path0.lineTo(40.26859, 123.7004);
        path0.closePath();
        // Later fills paint over earlier ones, so the sequence of fills sets what shows where
        // shapes overlap.
        shape = path0;
        // **********************************************************************
        // *           Filling Outline (Color Fill Type)
        // 
        // **********************************************************************
        g.setPaint(new Color(146, 210, 197, 255));
        g.fill(shape);

        g.setTransform(toCurrentGTransform4);
        g.setTransform(toCurrentGTransform2);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        // A second white page, this time with a square notch at x 105.7 to 126.0 and y 2.2 to
        // 22.6. The notch leaves that corner, with the diagonal border from the previous fill,
        // uncovered.
        GeneralPath path1 = new GeneralPath();
        path1.moveTo(125.9502f, 125.750206f);
        path1.lineTo(38.21879f, 125.750206f);
        path1.lineTo(38.21879f, 2.2497993f);
        path1.lineTo(105.65718f, 2.2497993f);
        path1.lineTo(105.65718f, 22.645302f);
        path1.lineTo(125.9502f, 22.645302f);
        path1.closePath();
        shape = path1;
        // **********************************************************************
        // *           Filling Outline (Color Fill Type)
        // 
        // **********************************************************************
        g.setPaint(new Color(255, 255, 255, 255));
        g.fill(shape);

        g.setTransform(toCurrentGTransform6);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform7 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        // Outline of the notched page, built the same way: an outer clockwise subpath and an inner
        // counter-clockwise one leave a ring roughly 3 units thick.
        GeneralPath path2 = new GeneralPath();
        path2.moveTo(127.48755f, 127.28755f);
        path2.lineTo(36.68144f, 127.28755f);
        path2.lineTo(36.68144f, 0.7124498f);
        path2.lineTo(107.194534f, 0.7124498f);
        path2.lineTo(107.194534f, 21.107954f);
        path2.lineTo(127.48755f, 21.107954f);
        path2.lineTo(127.48755f, 127.28755f);
        path2.closePath();
        path2.moveTo(39.756138f, 124.21285f);
        path2.lineTo(124.31035f, 124.21285f);
        path2.lineTo(124.31035f, 24.182652f);
        path2.lineTo(104.11983f, 24.182652f);
        path2.lineTo(104.11983f, 3.7871485f);
        path2.lineTo(39.756138f, 3.7871485f);
        path2.lineTo(39.756138f, 124.21285f);
        path2.closePath();
        shape = path2;
        // **********************************************************************
        // *           Filling Outline (Color Fill Type)
        // 
        // **********************************************************************
        g.setPaint(new Color(146, 210, 197, 255));
        g.fill(shape);

        g.setTransform(toCurrentGTransform7);
        g.setTransform(toCurrentGTransform5);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform9 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        // Long bar; its right edge is 72.35 + 42.53 = 114.88, the same as the two short bars below
        // (89.05 + 25.83 = 114.88).
        shape = new Rectangle2D.Double(72.34794616699219, 38.12148666381836, 42.5333366394043, 8.199196815490723);
        // **********************************************************************
        // *           Filling Outline (Color Fill Type)
        // 
        // **********************************************************************
        g.setPaint(new Color(43, 194, 163, 255));
        g.fill(shape);

        g.setTransform(toCurrentGTransform9);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform10 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        // Its top is 21.83 below the first bar's top (59.95 - 38.12), the same spacing as the next
        // bar (81.78 - 59.95).
        shape = new Rectangle2D.Double(89.0536117553711, 59.9516487121582, 25.82767105102539, 8.199196815490723);
        // **********************************************************************
        // *           Filling Outline (Color Fill Type)
        // 
        // **********************************************************************
        g.setPaint(new Color(43, 194, 163, 255));
        g.fill(shape);

        g.setTransform(toCurrentGTransform10);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform11 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        shape = new Rectangle2D.Double(89.0536117553711, 81.78181457519531, 25.82767105102539, 8.199196815490723);
        // **********************************************************************
        // *           Filling Outline (Color Fill Type)
        // 
        // **********************************************************************
        g.setPaint(new Color(43, 194, 163, 255));
        g.fill(shape);

        g.setTransform(toCurrentGTransform11);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform12 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        // Downward triangle whose top edge lies on y 38.12, level with the first bar's top, with
        // its apex at (52.9, 57.2).
        GeneralPath path3 = new GeneralPath();
        path3.moveTo(63.841278f, 38.121487f);
        path3.lineTo(52.87485f, 57.184624f);
        path3.lineTo(41.908424f, 38.121487f);
        path3.closePath();
        shape = path3;
        // **********************************************************************
        // *           Filling Outline (Color Fill Type)
        // 
        // **********************************************************************
        g.setPaint(new Color(43, 194, 163, 255));
        g.fill(shape);

        g.setTransform(toCurrentGTransform12);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * origAlpha));
        AffineTransform toCurrentGTransform13 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f,
                0f, 0f));
        // Curved arrow and the only shape reaching x = 0, where its tip sits at (0, 77.8) between
        // barbs ending near (26.8, 92.5) and (26.3, 60.7). The shaft arcs right and down, ending
        // between (73.2, 121.0) and (62.1, 116.0).
        GeneralPath path4 = new GeneralPath();
        path4.moveTo(24.8f, 83.0f);
        path4.lineTo(24.8f, 83.2f);
        path4.lineTo(26.8f, 92.5f);
        path4.curveTo(26.8f, 92.5f, 12.599999f, 81.3f, 0f, 77.8f);
        path4.curveTo(10.6f, 72.9f, 26.3f, 60.700005f, 26.3f, 60.700005f);
        path4.lineTo(24.699999f, 70.100006f);
        path4.lineTo(24.599998f, 70.100006f);
        path4.curveTo(25.199999f, 69.8f, 25.899998f, 69.50001f, 26.599998f, 69.3f);
        path4.curveTo(35.5f, 66.0f, 45.1f, 66.100006f, 54.5f, 70.5f);
        path4.curveTo(73.6f, 79.3f, 82.0f, 101.9f, 73.2f, 121.0f);
        path4.lineTo(62.1f, 116.0f);
        path4.curveTo(68.1f, 103.0f, 62.399998f, 87.5f, 49.399998f, 81.5f);
        path4.curveTo(42.3f, 78.2f, 34.5f, 78.5f, 27.899998f, 81.4f);
        path4.curveTo(26.8f, 81.9f, 25.8f, 82.4f, 24.8f, 83.0f);
        path4.closePath();
        shape = path4;
        // **********************************************************************
        // *           Filling Outline (Color Fill Type)
        // 
        // **********************************************************************
        g.setPaint(new Color(221, 99, 70, 255));
        g.fill(shape);

        // Unwinds the saved transforms innermost first; the last step returns to the transform g
        // had on entry whatever happened above.
        g.setTransform(toCurrentGTransform13);
        g.setTransform(toCurrentGTransform0);
        g.setTransform(toCurrentGTransform);
        g.setTransform(defaultTransform);
    }

    /**
     * The design's origin; paintIcon translates by its negation, which is a no-op at 0, 0.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Design width and height, used both as the constructor's default size and as the divisor for
     * the scale in paintIcon.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    /**
     * Stores only the two ints and keeps no reference to dim; a null dim throws
     * NullPointerException.
     */
    @Override
    public void setDimension(Dimension dim) {
        this.width = dim.width;
        this.height = dim.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g,
                          int x, int y) {
        // Working on a copy keeps the hint, translation and scale away from the caller's Graphics;
        // the cast throws ClassCastException if g is not a Graphics2D.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Translating before scaling keeps x and y in unscaled device pixels.
        g2d.translate(x, y);
        // The smaller ratio is used so the aspect ratio holds. For width 32 and height 48 the
        // ratios are 0.25 and 0.375, so the picture is drawn 32 by 32 at the top-left of the box,
        // not centred.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        // Releases the copy made above; the original Graphics is untouched.
        g2d.dispose();

    }
}
