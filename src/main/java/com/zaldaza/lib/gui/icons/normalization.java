package com.zaldaza.lib.gui.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Missing art: a placeholder for the normalization icon. The normalization badge tints it with two
 * colours, so it draws a plain outline in the first colour and a level line in the second.
 */
public class normalization extends PlaceholderIcon {
    private Color fColor1 = Color.LIGHT_GRAY;
    private Color fColor2 = Color.LIGHT_GRAY;

    public void setColor1(Color c) {
        fColor1 = c;
    }

    public void setColor2(Color c) {
        fColor2 = c;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int w = getIconWidth() - 1;
        int h = getIconHeight() - 1;
        if (w <= 0 || h <= 0)
            return;
        Color old = g.getColor();
        g.setColor(fColor1);
        g.drawRoundRect(x, y, w, h, w / 3, h / 3);
        g.setColor(fColor2);
        g.drawLine(x + w / 4, y + h / 2, x + w - w / 4, y + h / 2);
        g.setColor(old);
    }
}
