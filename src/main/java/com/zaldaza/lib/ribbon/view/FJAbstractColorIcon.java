package com.zaldaza.lib.ribbon.view;

import java.awt.Color;
import java.awt.Dimension;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A resizable icon painted in one colour; subclasses draw the shape in a w x h box.
 */
public abstract class FJAbstractColorIcon implements ResizableIcon {
  protected Color color;
  protected int w = 16;
  protected int h = 16;

  public FJAbstractColorIcon(Color color) {
    this.color = color;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public void setDimension(Dimension d) {
    w = d.width;
    h = d.height;
  }

  public int getIconWidth() {
    return w;
  }

  public int getIconHeight() {
    return h;
  }
}
