/*
 * Stores a Color attribute using ColorUtil's text form and uses dark gray when no default is
 * given. Text that cannot be parsed reads as null, so get returns the default instead.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;

public class ColorAttributeDescriptor extends AttributeDescriptor<Color> {

  public ColorAttributeDescriptor(String parentPathString, String keyString) {
    super(parentPathString, keyString);
  }

  public ColorAttributeDescriptor(String parentPathString, String keyString, Color defaultColor) {
    super(parentPathString, keyString, defaultColor);
  }

  @Override
  protected Color getTypeDefault() {
    return Color.DARK_GRAY;
  }

  @Override
  protected Color valueOf(String stringValue) {
    // A null fallback is passed, and any exception also yields null. Both cases count as an absent
    // value to the caller.
    try {
      return ColorUtil.colorFromString(stringValue, null);
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  protected String stringValue(Color theClone) {
    return ColorUtil.colorToString(theClone);
  }
}
