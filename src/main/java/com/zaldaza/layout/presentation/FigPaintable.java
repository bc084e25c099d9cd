package com.zaldaza.layout.presentation;

import com.obberex.awt.Paintable;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;

/**
 * Wraps a Fig inside a Paintable so it can be used by classes which work with Paintable.
 *
 */
public class FigPaintable implements Paintable {
    private Fig source;
    private Dimension size;
    private double scaling;
    private Insets padding;

    /**
     * @param fig
     * @param scale
     * @param padding the top-left corner of the fig will be translated by this amount, before scaling
     */
    public FigPaintable(Fig fig, double scale, Insets padding) {
        this.source = fig;
        // The size used is the fig's at construction time; later changes to the fig do not resize
        // this wrapper.
        this.size = fig.getSize();
        this.padding = padding;

        // Padding is added after scaling, so it is in output pixels: a 100x50 fig at scale 2 with
        // 5-pixel insets gives 210x110.
        double w = size.getWidth() * scale;
        double h = size.getHeight() * scale;
        if (padding != null) {
            w += 1.0 * (padding.left + padding.right);
            h += 1.0 * (padding.top + padding.bottom);
        }
        size.setSize(w, h);
        this.scaling = scale;
    }

    public int getWidth() {
        return size.width;
    }

    public int getHeight() {
        return size.height;
    }

    public void paint(Graphics2D g, boolean resolutionIndependent) {
        AffineTransform save = g.getTransform();
        int x = source.getX();
        int y = source.getY();

        // Order matters: translating by padding before scaling keeps the padding unscaled, and the
        // final translation moves the fig's top-left to the origin.
        if (padding != null)
            g.translate(padding.left, padding.top);

        if (scaling != 1)
            g.scale(scaling, scaling);

        g.translate(-x, -y);
        source.paint(g, resolutionIndependent);
        // Restores the caller's transform so later painting is not offset or scaled.
        g.setTransform(save);
    }
}
