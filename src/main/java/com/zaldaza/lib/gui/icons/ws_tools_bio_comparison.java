/*
 * Draws a fixed 128 by 128 vector picture of two jagged line traces inside a framed white square
 * and exposes it as a ResizableIcon. paint renders everything in the native 128-unit space.
 * paintIcon copies the caller's Graphics, translates to the requested position, scales so the
 * square fits the current width and height, and delegates to paint. The width and height fields
 * are the only state: the constructor and setDimension set them, and paintIcon and the size
 * getters read them.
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
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A scalable icon that allows detailed high quality rendering at different sizes.
 *
 */
public class ws_tools_bio_comparison implements ResizableIcon {
    /**
     * The current icon width.
     */
    int width;
    /**
     * The current icon height.
     */
    int height;

    /**
     * Creates a new icon with the original icon size.
     */
    public ws_tools_bio_comparison() {
        // Starts at 128 by 128, so paintIcon draws at scale 1.0 until setDimension changes the
        // size.
        width = getOrigWidth();
        height = getOrigHeight();
    }


    /**
     * Paints back to front: a white square, its teal frame, an orange-red trace, a lighter teal
     * trace, and the frame once more. The stroke, composite and paint are set per shape and left
     * on g afterwards; only the transform is restored.
     */
    public static void paint(Graphics2D g) {
        Object shape = null;
        Object shapePaint = null;
        Object shapeStroke = null;

        // Inherit the alpha of an existing SRC_OVER composite
        float origAlpha = 1.0f;
        Composite origComposite = g.getComposite();
        if (origComposite instanceof AlphaComposite) {
            AlphaComposite origAlphaComposite = (AlphaComposite) (origComposite);
            // Only a SRC_OVER composite passes its alpha on, scaling every shape below. Any other
            // composite keeps origAlpha at 1.0 and is overwritten.
            if (origAlphaComposite.getRule() == AlphaComposite.SRC_OVER) {
                origAlpha = origAlphaComposite.getAlpha();
            }
        }

        // Each getTransform saves the transform before a group, and the matching setTransform
        // restores it afterwards. All the matrices are identity, so coordinates are used as
        // written.
        AffineTransform defaultTransform_ = g.getTransform();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform0 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, -0.0f, -0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform1 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform2 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        Color color1 = new Color(255, 255, 255, 255);
        // The square's corners are about (1.50,1.47) and (126.65,126.69). The 3.48-wide stroke
        // drawn on it below reaches about 1.74 units to each side of the edge, for example from
        // about -0.24 to 3.24 on the left.
        Rectangle2D path1 = new Rectangle2D.Double(
            1.502177119255066,
            1.465692400932312,
            125.14527893066406,
            125.22492218017578);
        g.setPaint(color1);
        g.fill(path1);

        Color color2 = new Color(21, 103, 119, 255);
        // The constants 0 for cap and 0 for join select BasicStroke.CAP_BUTT and JOIN_MITER, with
        // a miter limit of 10 and no dash pattern.
        BasicStroke stroke2 = new BasicStroke(3.4773388f, 0, 0, 10.0f, null, 0.0f);
        Rectangle2D path2 = new Rectangle2D.Double(
            1.502177119255066,
            1.465692400932312,
            125.14527893066406,
            125.22492218017578);
        g.setPaint(color2);
        g.setStroke(stroke2);
        g.draw(path2);
        g.setTransform(transform2);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform3 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // An open polyline drawn with draw, not fill. It starts near the bottom-left corner at
        // (2.67,125.33), climbs to its top near (48.0,12.7) and ends exactly at the frame's
        // bottom-right corner (126.65,126.69); smaller y is higher on screen.
        Color color3 = new Color(221, 99, 70, 255);
        BasicStroke stroke3 = new BasicStroke(4.593988f, 0, 0, 10.0f, null, 0.0f);
        GeneralPath path3 = new GeneralPath();
        path3.moveTo(2.6666667, 125.333336);
        path3.lineTo(14.0, 110.333336);
        path3.lineTo(20.666666, 113.666664);
        path3.lineTo(27.0, 99.0);
        path3.lineTo(34.333332, 67.666664);
        path3.lineTo(38.333332, 33.333332);
        path3.lineTo(41.333332, 16.333334);
        path3.lineTo(48.00877, 12.666667);
        path3.lineTo(48.00877, 17.0);
        path3.lineTo(56.666668, 25.0);
        path3.lineTo(77.333336, 41.333332);
        path3.lineTo(77.333336, 54.0);
        path3.lineTo(85.333336, 71.666664);
        path3.lineTo(97.0, 77.666664);
        path3.lineTo(107.0, 100.666664);
        path3.lineTo(118.333336, 115.333336);
        path3.lineTo(124.666664, 122.666664);
        path3.lineTo(126.64746, 126.69061);
        g.setPaint(color3);
        g.setStroke(stroke3);
        g.draw(path3);
        g.setTransform(transform3);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform4 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // Another open trace, mixing straight and curved segments. It runs from the left edge at y
        // 115.67 up to a peak near (71.3,12.7) and down to y 89.33 at the right edge. It is drawn
        // after the orange-red trace, so it crosses over it where they meet.
        Color color4 = new Color(80, 141, 153, 255);
        BasicStroke stroke4 = new BasicStroke(4.593988f, 0, 0, 10.0f, null, 0.0f);
        GeneralPath path4 = new GeneralPath();
        path4.moveTo(1.5021771, 115.666664);
        path4.lineTo(9.244771, 116.7759);
        path4.lineTo(14.0, 121.0);
        path4.curveTo(14.0, 121.0, 16.98151, 119.666664, 19.157421, 118.833336);
        path4.curveTo(21.333334, 118.0, 24.0, 115.666664, 24.0, 115.666664);
        path4.lineTo(30.333334, 118.833336);
        path4.lineTo(37.666668, 118.833336);
        path4.curveTo(37.666668, 118.833336, 37.0, 116.0, 37.666668, 113.666664);
        path4.curveTo(38.333332, 111.333336, 41.666668, 100.666664, 41.666668, 100.666664);
        path4.lineTo(41.666668, 91.0);
        path4.curveTo(41.666668, 91.0, 43.0, 73.666664, 44.0, 72.333336);
        path4.curveTo(45.0, 71.0, 48.00877, 60.666668, 48.00877, 60.666668);
        path4.lineTo(48.00877, 38.333332);
        path4.lineTo(54.0, 26.0);
        path4.lineTo(60.051968, 19.333334);
        path4.lineTo(64.0, 21.666666);
        path4.lineTo(68.666664, 15.0);
        path4.lineTo(71.333336, 12.666667);
        path4.lineTo(76.0, 27.333334);
        path4.lineTo(83.666664, 37.0);
        path4.curveTo(83.666664, 37.0, 93.75293, 39.666668, 93.04313, 40.666668);
        path4.curveTo(92.333336, 41.666668, 91.0, 48.0, 91.0, 48.0);
        path4.lineTo(93.07891, 56.333332);
        path4.curveTo(93.07891, 56.333332, 90.82449, 60.666668, 93.07891, 61.0);
        path4.curveTo(95.333336, 61.333332, 100.0, 67.67864, 100.0, 67.67864);
        path4.lineTo(102.333336, 76.333336);
        path4.curveTo(102.333336, 76.333336, 103.0, 77.666664, 104.666664, 78.666664);
        path4.curveTo(106.333336, 79.666664, 111.0, 83.666664, 111.0, 83.666664);
        path4.curveTo(111.0, 83.666664, 113.666664, 85.333336, 115.666664, 86.333336);
        path4.curveTo(117.666664, 87.333336, 122.0, 88.333336, 122.0, 88.333336);
        path4.lineTo(126.666664, 89.333336);
        g.setPaint(color4);
        g.setStroke(stroke4);
        g.draw(path4);
        g.setTransform(transform4);
        g.setTransform(transform1);

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform5 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1.0f) * origAlpha));
        AffineTransform transform6 = g.getTransform();
        g.transform(new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));

        // The frame is stroked again after both traces so that their ends at the square's edges
        // lie under the border instead of over it.
        Color color5 = new Color(21, 103, 119, 255);
        BasicStroke stroke5 = new BasicStroke(3.4773388f, 0, 0, 10.0f, null, 0.0f);
        Rectangle2D path5 = new Rectangle2D.Double(
            1.502177119255066,
            1.465692400932312,
            125.14527893066406,
            125.22492218017578);
        g.setPaint(color5);
        g.setStroke(stroke5);
        g.draw(path5);
        g.setTransform(transform6);
        g.setTransform(transform5);
        g.setTransform(transform0);
        // Restoring the first saved transform returns g to the transform it arrived with.
        g.setTransform(defaultTransform_);
    }

    /**
     * Offsets subtracted by paintIcon after scaling; at 0 the drawing is not shifted.
     */
    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    /**
     * Native side length used both as the starting size and as the divisor for the scale in
     * paintIcon.
     */
    public static int getOrigWidth() {
        return 128;
    }

    public static int getOrigHeight() {
        return 128;
    }

    @Override
    public int getIconHeight() {
        // Reports the size last set; the drawn picture is square with side min(width, height).
        return this.height;
    }

    @Override
    public int getIconWidth() {
        return this.width;
    }

    /**
     * Sets the new dimension for this icon.
     *
     * @param newDimension The new dimension for this icon (in pixels).
     */
    @Override
    public void setDimension(Dimension newDimension) {
        // A null argument throws NullPointerException. The change is seen only at the next
        // paintIcon call.
        this.width = newDimension.width;
        this.height = newDimension.height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // A copy keeps the hint, translation, scale and the stroke left by paint off the caller's
        // Graphics; dispose releases it.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // The smaller ratio wins so the square is never stretched. At 100 by 200 the ratios are
        // 0.78125 and 1.5625, so the picture is drawn 100 by 100 at the top of the area.
        double coef1 = (double) this.width / (double) getOrigWidth();
        double coef2 = (double) this.height / (double) getOrigHeight();
        double coef = Math.min(coef1, coef2);
        g2d.scale(coef, coef);
        g2d.translate(-getOrigX(), -getOrigY());
        paint(g2d);
        g2d.dispose();
    }
}
