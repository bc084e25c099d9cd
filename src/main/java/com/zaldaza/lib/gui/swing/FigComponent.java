/*
 * Swing component that shows a single Fig drawn at its origin without an outline. Its preferred,
 * minimum and maximum sizes all report the fig's size, and setting the preferred size resizes the
 * fig instead.
 */
package com.zaldaza.lib.gui.swing;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;

import javax.swing.JComponent;

public class FigComponent extends JComponent {

  private static final long serialVersionUID = 1L;
  private Fig fig;

  public FigComponent(Fig fig) {
    this.setFig(fig);
  }

  /**
   * The fig is changed in place: moved to (0,0) and set to NOLINE.
   */
  public void setFig(Fig fig) {
    this.fig = fig;
    this.fig.setLocation(new Point());
    this.fig.setLineWeight(LineWeight.NOLINE);
  }

  @Override
  public void setPreferredSize(Dimension preferredSize) {
    fig.setSize(preferredSize);
    // Marks the layout stale so containers pick up the new fig size.
    this.invalidate();
  }

  @Override
  public Dimension getPreferredSize() {
    return fig.getSize();
  }

  @Override
  public Dimension getMaximumSize() {
    return fig.getSize();
  }

  @Override
  public Dimension getMinimumSize() {
    return fig.getSize();
  }

  public Fig getFig() {
    return fig;
  }

  @Override
  public void paint(Graphics g) {
    super.paint(g);
    // The clip becomes the fig's bounds at the origin intersected with the incoming clip, so
    // painting stays within the fig.
    Rectangle r = new Rectangle(fig.getSize());
    Area clip = new Area(r);
    clip.intersect(new Area(g.getClip()));
    g.setClip(clip);
    fig.doPaint((Graphics2D) g);
  }
}
