/*
 * Label that draws its dictionary-looked-up text rotated 90 degrees counterclockwise, reading
 * bottom to top, instead of the normal label painting.
 */
package com.zaldaza.lib.gui.panels;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

import javax.swing.SwingConstants;

public class RotatedLabel extends FJLabel {

	private static final long serialVersionUID = 1L;

public RotatedLabel(String s) {
  super(s);
  // These alignments do not affect the rotated drawing, which uses fixed offsets.
  setVerticalAlignment(SwingConstants.CENTER);
  setHorizontalAlignment(SwingConstants.CENTER);
}

@Override
public void paint(Graphics g1) {
  Graphics2D g = (Graphics2D) g1;
  g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

  Shape clip = g.getClip();
  AffineTransform rot = g.getTransform();

  String s = getText();
  // Null or empty text paints nothing at all, since super.paint is never called.
  if (s == null || s.length() == 0)
    return;
  FontMetrics fm = g.getFontMetrics();
  int w = fm == null ? 20 : fm.stringWidth(s);
  // The transforms put the baseline start at x 10, y 100 + w, and the text runs up to y 100. For
  // example, a 60 px string spans y 100 to 160.
  int h = 50 + w;
  g.translate(0, h);
  g.rotate(Math.toRadians(-90d));
  g.translate(-80, 0);
  g.setClip(null);

  g.drawString(s, 30, 10);
  // Restoring the transform and clip keeps the rotation out of later painting with the same
  // Graphics.
  g.setTransform(rot);
  g.setClip(clip);
}
}
