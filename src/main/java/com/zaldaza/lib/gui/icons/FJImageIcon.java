package com.zaldaza.lib.gui.icons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A resizable icon drawn from a bitmap: the image is scaled to the current dimension, keeping its
 * aspect ratio. Instances are shared by the actions that hold them.
 */
public class FJImageIcon implements ResizableIcon {

    private final Image fImage;
    private int fWidth;
    private int fHeight;

    public FJImageIcon(Image image)
    {
        // ImageIcon waits until the image is loaded, so its size is known here
        fImage = new ImageIcon(image).getImage();
        fWidth = Math.max(0, fImage.getWidth(null));
        fHeight = Math.max(0, fImage.getHeight(null));
    }

    @Override
    public void setDimension(Dimension d)
    {
        fWidth = d.width;
        fHeight = d.height;
    }

    @Override
    public int getIconWidth()
    {
        return fWidth;
    }

    @Override
    public int getIconHeight()
    {
        return fHeight;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        int w = fImage.getWidth(null);
        int h = fImage.getHeight(null);
        if (w <= 0 || h <= 0)
            return;
        double scale = Math.min((double) fWidth / w, (double) fHeight / h);
        int dw = (int) Math.round(w * scale);
        int dh = (int) Math.round(h * scale);
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2d.drawImage(fImage, x + (fWidth - dw) / 2, y + (fHeight - dh) / 2, dw, dh, null);
        g2d.dispose();
    }
}
