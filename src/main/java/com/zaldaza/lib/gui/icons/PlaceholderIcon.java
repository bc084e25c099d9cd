package com.zaldaza.lib.gui.icons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The shape of the transcoded SVG icons, drawing nothing: the base of the blank placeholders that
 * stand in for icon art no folder holds (missing art, not a defect).
 */
public class PlaceholderIcon implements ResizableIcon {
    /**
     * The currently registered icon width.
     */
    int width;
    /**
     * The currently registered icon height.
     */
    int height;

    public PlaceholderIcon() {
        this.width = getOrigWidth();
        this.height = getOrigHeight();
    }

    /**
     * Paints the (missing) image: nothing.
     */
    public static void paint(Graphics2D g) {
    }

    public static int getOrigX() {
        return 0;
    }

    public static int getOrigY() {
        return 0;
    }

    public static int getOrigWidth() {
        return 16;
    }

    public static int getOrigHeight() {
        return 16;
    }

    public int getIconHeight() {
        return height;
    }

    public int getIconWidth() {
        return width;
    }

    public void setDimension(Dimension d) {
        width = d.width;
        height = d.height;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
    }
}
