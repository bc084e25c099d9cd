package com.zaldaza.lib.gui.icons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Wraps a resizable icon whose painting is costly: it is painted once into an image at the current
 * size, and that image is drawn until the size changes or the wrapped icon is handed out to be
 * changed (see getInternalIcon).
 */
public class CachingIcon implements ResizableIcon {

    private final ResizableIcon fIcon;
    private BufferedImage fCache;

    public CachingIcon(ResizableIcon icon)
    {
        fIcon = icon;
    }

    /**
     * The wrapped icon. The caller may change it (a colour, say), so the cached image is dropped.
     */
    protected ResizableIcon getInternalIcon()
    {
        fCache = null;
        return fIcon;
    }

    @Override
    public void setDimension(Dimension d)
    {
        fIcon.setDimension(d);
        fCache = null;
    }

    @Override
    public int getIconWidth()
    {
        return fIcon.getIconWidth();
    }

    @Override
    public int getIconHeight()
    {
        return fIcon.getIconHeight();
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        int w = fIcon.getIconWidth();
        int h = fIcon.getIconHeight();
        if (w <= 0 || h <= 0)
            return;
        if (fCache == null) {
            fCache = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D ig = fCache.createGraphics();
            fIcon.paintIcon(c, ig, 0, 0);
            ig.dispose();
        }
        g.drawImage(fCache, x, y, null);
    }
}
