package com.zaldaza.lib.graphics;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

/**
 * Off-screen raster images sized for the display they end up on, so cached painting stays sharp on
 * scaled (HiDPI) screens.
 */
public class GraphicsUtil {

    /**
     * An ARGB image of width x height user units, holding width*scale x height*scale pixels. Its
     * graphics are pre-scaled, so callers draw in user units.
     */
    public static class ScreenGraphicsWrapper {
        private final BufferedImage image;
        private final float scale;

        ScreenGraphicsWrapper(BufferedImage image, float scale) {
            this.image = image;
            this.scale = scale;
        }

        /**
         * A new graphics on the image, scaled to user units and antialiased; the caller disposes
         * it.
         */
        public Graphics2D getGraphics() {
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.scale(scale, scale);
            return g;
        }

        public float getScale() {
            return scale;
        }

        /**
         * Runs the filter over the pixels and returns a new wrapper of the same scale; this one is
         * left as it was.
         */
        public ScreenGraphicsWrapper filter(BufferedImageOp op) {
            BufferedImage dest = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
            op.filter(image, dest);
            return new ScreenGraphicsWrapper(dest, scale);
        }

        /**
         * Undoes the image scale on g, so the image is drawn one pixel per device pixel.
         */
        public void scaleInverse(Graphics2D g) {
            g.scale(1.0 / scale, 1.0 / scale);
        }

        /**
         * Reapplies the image scale on g after scaleInverse.
         */
        public void scale(Graphics2D g) {
            g.scale(scale, scale);
        }
    }

    /**
     * Sized for the default screen.
     */
    public static ScreenGraphicsWrapper createRasterImageForDisplay(int width, int height) {
        return createRasterImage(width, height, getDefaultScreenScale());
    }

    /**
     * Sized for the device the graphics paints on.
     */
    public static ScreenGraphicsWrapper createRasterImageForDisplay(Graphics2D g, int width, int height) {
        return createRasterImageForDisplay(g, width, height, 1f);
    }

    /**
     * Sized for the device the graphics paints on, with an extra scale factor on top.
     */
    public static ScreenGraphicsWrapper createRasterImageForDisplay(Graphics2D g, int width, int height, float scale) {
        return createRasterImage(width, height, getDeviceScale(g) * scale);
    }

    /**
     * Draws the image at the origin of g; call scaleInverse on g first so pixels map one to one.
     */
    public static void paintImage(Graphics2D g, ScreenGraphicsWrapper wrapper) {
        g.drawImage(wrapper.image, 0, 0, null);
    }

    private static ScreenGraphicsWrapper createRasterImage(int width, int height, float scale) {
        // A zero-sized image cannot be created, so at least one pixel is kept in each direction.
        int w = Math.max(1, (int) Math.ceil(width * scale));
        int h = Math.max(1, (int) Math.ceil(height * scale));
        return new ScreenGraphicsWrapper(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), scale);
    }

    /**
     * The scale of the graphics' current transform, which on HiDPI screens includes the device
     * scale; 1 when the transform does not scale or is not usable.
     */
    private static float getDeviceScale(Graphics2D g) {
        if (g == null) {
            return getDefaultScreenScale();
        }
        AffineTransform t = g.getTransform();
        double s = Math.max(Math.abs(t.getScaleX()), Math.abs(t.getScaleY()));
        return s > 0 ? (float) s : 1f;
    }

    private static float getDefaultScreenScale() {
        if (GraphicsEnvironment.isHeadless()) {
            return 1f;
        }
        GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        double s = gc.getDefaultTransform().getScaleX();
        return s > 0 ? (float) s : 1f;
    }
}
