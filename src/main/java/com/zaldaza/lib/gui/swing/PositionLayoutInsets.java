/*
 * Positions children as PositionLayout does, but inside the container's insets rather than its
 * full size.
 */
package com.zaldaza.lib.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.Serializable;

public class PositionLayoutInsets extends PositionLayout implements Serializable {

  private static final long serialVersionUID = 1L;

  public PositionLayoutInsets() {
  }

  public PositionLayoutInsets(int hgap, int vgap) {
    super(hgap, vgap);
  }


  @Override
  public void layoutContainer(Container container) {
    Position position;
    Insets insets = container.getInsets();
    int nChildren = container.getComponentCount();
    Dimension size = new Dimension(container.getSize());
    // The available area excludes the insets, e.g. a 200×100 container with 5-pixel insets on each
    // side leaves 190×90.
    size.width -= (insets.right + insets.left);
    size.height -= (insets.bottom + insets.top);
    Dimension grid = getGrid();

    Component child;
    for (int i = 0; i < nChildren; i++) {
      child = container.getComponent(i);
      // Children with no registered Position keep their current bounds.
      if ((position = (Position) positionHT.get(child)) != null) {
        position.expandPosition(size, grid);
        // The expanded position is relative to the inner area, so it is shifted by the left and
        // top insets before being used as bounds.
        position.x += insets.left;
        position.y += insets.top;
        child.setBounds(position);
      }
    }
  }

}
