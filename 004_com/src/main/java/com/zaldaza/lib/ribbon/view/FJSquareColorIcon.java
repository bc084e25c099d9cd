/*
 * Paints a filled swatch in the icon's color, outlined in a darker shade of that color; the
 * no-fill color also gets a diagonal line.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public class FJSquareColorIcon extends FJAbstractColorIcon {

    public FJSquareColorIcon(Color color) {
        super(color);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // A null color is painted as white, and the outline is derived from white too.
        Color d = (color == null) ? Color.white : color;
        g.setColor(d);

        g.fillRect(x, y, w, h);
        g.setColor(d.darker());
        g.drawRect(x, y, w-1, h-1);
        if (d.equals(ColorUtil.kColorOfNoFill))
        	g.drawLine(w+x, h+y, x-1, y-1);
    }

}
