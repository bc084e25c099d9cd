/*
 * Holds one editor guide line: its axis, a position along it, and a normal and a highlight colour.
 * The highlight flag decides which of the two colours getColor returns.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.LayerGuides;

import java.awt.Color;

public class Guide2 {
  private int position;
  private final boolean horizontal;
  private Color color;
  private Color hilightColor;
  private boolean hilight;

  public Guide2(int inPos, boolean horiz, Color inColor) {
    color = inColor;
    horizontal = horiz;
    position = inPos;
    hilightColor = Color.cyan;
  }

  public Guide2(boolean horiz) {
    color = Color.cyan;
    horizontal = horiz;
    // hilightColor is left unset here, so getColor returns null while a guide made this way is
    // highlighted.
    position = 0;
  }

  // Offset to the guide when within EPSILON, otherwise 1000 as a "no hit" marker.
  public int hitOne(int value) {
    if (Math.abs(position - value) < LayerGuides.EPSILON) {
      return position - value;
    }
    return 1000;
  }

  /**
   * Signed distance from pt to the guide with no EPSILON limit; for example, position 40 and pt 35
   * gives 5.
   */
  public int getOffset(int pt) {
    return position - pt;
  }

  public boolean isHorizontal() {
    return horizontal;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int pos) {
    position = pos;
  }

  public Color getColor() {
    return hilight ? hilightColor : color;
  }

  public void setColor(Color c) {
    color = c;
  }

  @Override
  public String toString() {
    // Shows the axis, the position and the normal colour, even while the guide is highlighted.
    return (horizontal ? "H:" : "V:") + position + " , " + color;
  }

  public void setHilight(boolean b) {
    hilight = b;
  }
}
