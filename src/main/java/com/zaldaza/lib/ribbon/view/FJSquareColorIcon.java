/*
 * Paints a filled square in the icon's color with a darker one-pixel outline. For the no-fill
 * color it adds a diagonal from the bottom-right to just past the top-left corner.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Shows a square color icon.
 */
public class FJSquareColorIcon extends FJAbstractColorIcon {
  public FJSquareColorIcon(Color cc) {
    super(cc);
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(color);
    g.fillRect(x, y, w, h);
    g.setColor(color.darker());
    g.drawRect(x, y, w - 1, h - 1);

    if (color.equals(ColorUtil.kColorOfNoFill)) {
      g.drawLine(w + x, h + y, x - 1, y - 1);
    }
  }

}
