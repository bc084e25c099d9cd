/*
 * Draws a blurred, offset, single-colour shadow of an image's alpha shape, then optionally the
 * image itself on top. filter reads its settings from ShadowFilter's getters and builds an alpha
 * mask. It tints the mask with ColorFilter, blurs it with GaussianFilter and composites the result
 * into dst, enlarging dst when margins are requested.
 */
package com.zaldaza.lib.graphics;

import com.jhlabs.image.GaussianFilter;
import com.jhlabs.image.ShadowFilter;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BandCombineOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public class FJShadowFilter extends ShadowFilter {

    public FJShadowFilter() {
    }

    public FJShadowFilter(float radius, float x, float y, float opacity) {
        super(radius, x, y, opacity);
    }

    public BufferedImage filter(BufferedImage src, BufferedImage dst) {
        int width = src.getWidth();
        int height = src.getHeight();
        float distance = getDistance();
        float angle = getAngle();
        float opacity = getOpacity();
        float radius = getRadius();
        boolean addMargins = getAddMargins();

        // Converts angle (radians) and distance into a pixel offset; y is negated so angles
        // between 0 and π move the shadow up, e.g. distance 5 at angle 0 gives tx 5, ty 0.
        float tx = distance * (float) Math.cos(angle);
        float ty = -distance * (float) Math.sin(angle);

        if (dst == null) {
            if (addMargins) {
                ColorModel colorModel = src.getColorModel();
                dst = new BufferedImage(colorModel, colorModel.createCompatibleWritableRaster(
                        src.getWidth() + (int) (Math.abs(tx) + radius),
                        src.getHeight() + (int) (Math.abs(ty) + radius)), colorModel
                        .isAlphaPremultiplied(), null);
            } else
                dst = createCompatibleDestImage(src, null);
        }

        int shadowColor = getShadowColor();
        // Every output band takes the source's fourth band, so the mask copies the source alpha
        // into all channels; the source raster needs four bands for this matrix.
        float[][] m = {{0, 0, 0, 1},{0, 0, 0, 1},{0, 0, 0, 1},{0, 0, 0, 1}};
        BufferedImage mask = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        BandCombineOp combine = new BandCombineOp(m, null);
        combine.filter(src.getRaster(), mask.getRaster());

        BufferedImage result = new ColorFilter(shadowColor).filter(mask, null);
        result = new GaussianFilter(radius).filter(result, null);

        Graphics2D g2 = dst.createGraphics();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
        if (addMargins) {
            float blur = radius / 2;
            // Shifts drawing so a shadow offset toward negative x or y, plus the blur radius,
            // still lands inside the enlarged image; the source is drawn under the same shift.
            float yOffset = Math.max(0, radius - ty);
            g2.translate(Math.max(0, radius - tx), yOffset);
        }
        g2.drawRenderedImage(result, AffineTransform.getTranslateInstance(tx, ty));

        if (getShadowOnly() == false) {
            g2.setComposite(AlphaComposite.SrcOver);
            g2.drawRenderedImage(src, null);
        }

        g2.dispose();
        return dst;
    }
}
