/*
 * Draws a fixed 128 by 128 vector picture into any Graphics2D and wraps it as a Flamingo
 * ResizableIcon. The static paint method builds each shape in design units and paints them in
 * order, so later shapes cover earlier ones. It draws an outer ring, then six coloured band
 * sectors around the centre, then two triangles meeting at one tip in the upper right, then a disc
 * with a thin ring on top. paintIcon scales those units to the size last given to setDimension,
 * keeping the aspect ratio, and hands paint a copy of the Graphics so the caller's state is
 * untouched.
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
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Holds only the target size; all drawing data lives in static code, so instances differ only in
 * width and height.
 */
public class ws_cytometer implements ResizableIcon {
    /**
     * Both fields start at the design size, 128, through the static getters, and change only
     * through setDimension.
     */
    int width = getOrigWidth();
    int height = getOrigHeight();

    /**
     * Renders in a 128 by 128 design space starting at g2's current origin, so callers scale or
     * translate g2 first. It sets g2's composite and paint and leaves them set on return, while
     * the transform is put back after each shape.
     */
    public static void paint(Graphics2D g2) {
        GeneralPath path = null;
        Rectangle2D rect = null;
        // Inherit the opacity of an existing SRC_OVER composite
        float alpha = 1.0f;
        // With any other composite class, or an AlphaComposite whose rule is not SRC_OVER, alpha
        // stays 1 and every shape draws fully opaque. With SRC_OVER at 0.5, every shape below is
        // drawn at half opacity.
        Composite prevComposite = g2.getComposite();
        if (prevComposite instanceof AlphaComposite) {
            AlphaComposite alphaComp = (AlphaComposite) prevComposite;
            if (alphaComp.getRule() == AlphaComposite.SRC_OVER) {
                alpha = alphaComp.getAlpha();
            }
        }
        // Saved once and reinstated with setTransform after each shape, so a transform applied for
        // one shape cannot carry into the next; it is also the transform left on g2 when paint
        // returns.
        AffineTransform trans = g2.getTransform();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, -0, -0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        LinearGradientPaint gradient = new LinearGradientPaint(new java.awt.geom.Point2D.Double(0.0, 64.0), new java.awt.geom.Point2D.Double(128.0, 64.0), new float[]{0.0f, 1.0f}, new Color[]{new Color(255, 255, 255, 0), new Color(0, 0, 0, 0)}, MultipleGradientPaint.CycleMethod.NO_CYCLE, MultipleGradientPaint.ColorSpaceType.SRGB, new AffineTransform(1, 0, 0, 1, 0, 0));
        // Covers the whole design box, matching getOrigWidth and getOrigHeight.
        rect = new Rectangle2D.Double(0.0, 0.0, 128.0, 128.0);
        g2.setPaint(gradient);
        g2.fill(rect);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Outer ring: a circle of radius 64 about (64.04, 63.98) with a hole of radius about 33.
        // The inner loop runs top, left, bottom, right, the opposite way round to the outer loop,
        // so under GeneralPath's default non-zero winding rule the hole stays unpainted.
        Color color1 = new Color(80, 141, 153, 255);
        path = new GeneralPath();
        path.moveTo(128.03773, 63.981796);
        path.curveTo(128.03773, 99.32802, 99.38395, 127.9818, 64.03773, 127.9818);
        path.curveTo(28.691505, 127.9818, 0.037727356, 99.32802, 0.037727356, 63.981796);
        path.curveTo(0.037727356, 28.635574, 28.691504, -0.018203735, 64.03773, -0.018203735);
        path.curveTo(99.38395, -0.018203735, 128.03773, 28.635572, 128.03773, 63.981796);
        path.closePath();
        path.moveTo(64.03773, 30.960129);
        path.curveTo(45.800365, 30.960129, 31.01606, 45.744434, 31.01606, 63.981796);
        path.curveTo(31.01606, 82.21916, 45.80036, 97.00346, 64.03773, 97.00346);
        path.curveTo(82.27509, 97.00346, 97.059395, 82.21916, 97.059395, 63.981796);
        path.curveTo(97.059395, 45.74443, 82.27509, 30.960129, 64.03773, 30.960129);
        path.closePath();
        g2.setPaint(color1);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // The band sectors from here on share centre (64, 64), with inner radius 36.75 (64 minus
        // 27.25) and outer radius 50.75 (64 minus 13.25). This one runs from the leftmost points
        // at y 64 down to the diagonal near (28.1, 99.9).
        Color color2 = new Color(138, 179, 187, 255);
        path = new GeneralPath();
        path.moveTo(38.040627, 89.98862);
        path.curveTo(31.377539, 83.332954, 27.25, 74.13942, 27.25, 64.0);
        path.lineTo(13.25, 64.0);
        path.curveTo(13.25, 78.01422, 18.930386, 90.70172, 28.114325, 99.885666);
        path.lineTo(38.040627, 89.98862);
        path.closePath();
        g2.setPaint(color2);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Upper band sector from the top points (64, 13.25) and (64, 27.25) round to the diagonal
        // near (28.1, 28.1). The path is left open, and fill closes each subpath with a straight
        // line back to its start.
        Color color3 = new Color(255, 247, 224, 255);
        path = new GeneralPath();
        path.moveTo(28.114338, 28.114325);
        path.lineTo(38.025997, 38.026005);
        path.moveTo(64.0, 13.25);
        path.lineTo(64.0, 13.25);
        path.curveTo(49.98578, 13.25, 37.298283, 18.930386, 28.114338, 28.114325);
        path.lineTo(38.025997, 38.026005);
        path.curveTo(44.680496, 31.371502, 53.867996, 27.25, 64.0, 27.25);
        path.lineTo(64.0, 13.25);
        g2.setPaint(color3);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Left band sector between that diagonal, at (28.11, 28.11) and (38.03, 38.03), and the
        // leftmost points at y 64.
        Color color4 = new Color(196, 217, 221, 255);
        path = new GeneralPath();
        path.moveTo(28.114338, 28.114325);
        path.curveTo(18.93039, 37.298267, 13.25, 49.98577, 13.25, 64.0);
        path.lineTo(27.25, 64.0);
        path.curveTo(27.25, 53.868004, 31.371498, 44.680504, 38.025997, 38.026005);
        path.lineTo(28.114338, 28.114325);
        g2.setPaint(color4);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Right band sector from the edge joining (88.77, 36.87) and (99.05, 27.29) down to the
        // horizontal at y 64, between radii 36.75 and 50.75.
        Color color5 = new Color(230, 138, 116, 255);
        path = new GeneralPath();
        path.moveTo(88.76832, 36.87337);
        path.curveTo(96.1271, 43.598164, 100.75, 53.269382, 100.75, 64.0);
        path.lineTo(114.75, 64.0);
        path.curveTo(114.75, 49.56323, 108.72191, 36.53439, 99.04545, 27.29322);
        path.moveTo(88.76832, 36.87337);
        path.curveTo(96.1271, 43.598164, 100.75, 53.269382, 100.75, 64.0);
        path.lineTo(114.75, 64.0);
        path.curveTo(114.75, 49.56323, 108.72191, 36.53439, 99.04545, 27.29322);
        path.moveTo(88.76832, 36.87337);
        path.curveTo(96.1271, 43.598164, 100.75, 53.269382, 100.75, 64.0);
        path.lineTo(114.75, 64.0);
        path.curveTo(114.75, 49.56323, 108.72191, 36.53439, 99.04545, 27.29322);
        path.lineTo(88.76832, 36.87337);
        path.closePath();
        g2.setPaint(color5);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Top-right band sector from the top points at x 64 to the edge at (99.05, 27.29) and
        // (88.77, 36.87) shared with the right sector.
        Color color6 = new Color(255, 222, 130, 255);
        path = new GeneralPath();
        path.moveTo(88.76832, 36.87337);
        path.lineTo(99.04545, 27.29322);
        path.moveTo(88.76832, 36.87337);
        path.lineTo(99.04545, 27.29322);
        path.moveTo(99.04545, 27.29322);
        path.curveTo(89.935425, 18.593008, 77.591675, 13.25, 64.0, 13.25);
        path.lineTo(64.0, 27.25);
        path.curveTo(73.53338, 27.25, 82.23057, 30.898874, 88.76832, 36.87337);
        g2.setPaint(color6);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Lower-right band sector from y 64 down to the diagonal ending near (89.97, 89.97) and
        // (99.80, 99.97).
        Color color7 = new Color(221, 99, 70, 255);
        path = new GeneralPath();
        path.moveTo(100.75, 64.0);
        path.curveTo(100.75, 74.131996, 96.6285, 83.319496, 89.97401, 89.974);
        path.lineTo(99.801926, 99.96922);
        path.curveTo(109.03507, 90.778755, 114.75, 78.05677, 114.75, 64.0);
        path.lineTo(100.75, 64.0);
        path.closePath();
        g2.setPaint(color7);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // First of two triangles sharing the tip (108.43, 19.25) in the upper right. Their other
        // corners lie near the centre, so drawn together in two colours they form one narrow
        // two-tone wedge.
        Color color8 = new Color(21, 103, 119, 255);
        path = new GeneralPath();
        path.moveTo(53.31338, 52.77096);
        path.lineTo(108.43119, 19.248512);
        path.lineTo(63.303978, 62.92091);
        path.closePath();
        g2.setPaint(color8);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Second, lower half of the wedge; its corner near (63.38, 63.00) almost meets the first
        // triangle's (63.30, 62.92), so the halves join along a line to the tip.
        Color color9 = new Color(138, 179, 187, 255);
        path = new GeneralPath();
        path.moveTo(73.216545, 73.30086);
        path.lineTo(108.43119, 19.248512);
        path.lineTo(63.38112, 63.00048);
        path.closePath();
        g2.setPaint(color9);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        Color color10 = new Color(21, 103, 119, 255);
        // Disc of diameter 28.51 at (48.72, 49.07), centred near (62.97, 63.32). It is painted
        // after the wedge, so it sits over the wedge's inner corners, which lie about 14.3 units
        // from its centre.
        Ellipse2D.Double ellipse = new Ellipse2D.Double(48.71746826171875, 49.06919479370117, 28.505210876464844, 28.505210876464844);
        g2.setPaint(color10);
        g2.fill(ellipse);
        g2.setTransform(trans);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f * alpha));
        g2.transform(new AffineTransform(1, 0, 0, 1, 0, 0));
        // Thin ring around the disc: an outer loop of radius about 14.7 and an inner loop of about
        // 13.7. They are wound in opposite directions, so only the band between them is filled.
        Color color11 = new Color(80, 141, 153, 255);
        path = new GeneralPath();
        path.moveTo(48.25348, 62.29692);
        path.curveTo(48.5054, 58.664043, 50.085033, 55.266647, 52.701374, 52.72965);
        path.curveTo(55.53072, 49.98668, 59.25805, 48.50955, 63.19879, 48.570885);
        path.curveTo(67.138565, 48.632153, 70.81902, 50.22358, 73.562, 53.052925);
        path.curveTo(76.473045, 56.055935, 77.976555, 60.17225, 77.68707, 64.346794);
        path.curveTo(77.43515, 67.979675, 75.855484, 71.377556, 73.238716, 73.91354);
        path.curveTo(70.40934, 76.657005, 66.681526, 78.1341, 62.741302, 78.07231);
        path.curveTo(58.80101, 78.0115, 55.121037, 76.420105, 52.37758, 73.59072);
        path.curveTo(49.466984, 70.588234, 47.963997, 66.471466, 48.25348, 62.29692);
        path.closePath();
        path.moveTo(76.68947, 64.27762);
        path.curveTo(76.95932, 60.38608, 75.55787, 56.548492, 72.84415, 53.749077);
        path.curveTo(70.28707, 51.11176, 66.856125, 49.627693, 63.183296, 49.57074);
        path.curveTo(59.51047, 49.51379, 56.03484, 50.89042, 53.397526, 53.4475);
        path.curveTo(50.958527, 55.812756, 49.485912, 58.979702, 49.251083, 62.3661);
        path.curveTo(48.981194, 66.25812, 50.382156, 70.09568, 53.095425, 72.89458);
        path.curveTo(55.652504, 75.53189, 59.08345, 77.01595, 62.756763, 77.072945);
        path.curveTo(66.43008, 77.12993, 69.90526, 75.75278, 72.54257, 73.1957);
        path.curveTo(74.98199, 70.83144, 76.454636, 67.66402, 76.68947, 64.27762);
        path.closePath();
        g2.setPaint(color11);
        g2.fill(path);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setTransform(trans);
        g2.setTransform(trans);
    }

    /**
     * Origin and size of the design box that paintIcon maps onto the icon area.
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
     * Returns the size last set, not the size drawn: with a non-square dimension the picture fills
     * only the smaller side.
     */
    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    /**
     * A zero width or height makes paintIcon scale by 0, so nothing shows. A null argument throws
     * NullPointerException at the first field read.
     */
    public void setDimension(Dimension d) {
        width = d.width;
        height = d.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Works on a copy from create, so the antialiasing hint, translation, scale, composite and
        // paint never reach the caller's Graphics; dispose releases the copy.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(x, y);
        // The smaller of the two ratios keeps the picture square and inside the area. For width 64
        // and height 32, coef1 is 0.5 and coef2 is 0.25, so coef is 0.25 and the picture is drawn
        // 32 by 32 at (x, y).
        double coef1 = (double) width / (double) getOrigWidth();
        double coef2 = (double) height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2.scale(coef, coef);
        // With getOrigX and getOrigY both 0 this shift is zero. Because it comes after the scale,
        // a non-zero origin would be subtracted in design units.
        g2.translate(-getOrigX(), -getOrigY());
        paint(g2);
        g2.dispose();
    }
}
