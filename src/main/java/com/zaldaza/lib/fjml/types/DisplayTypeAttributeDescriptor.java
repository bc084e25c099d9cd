/*
 * Stores a DisplayType attribute using the enum's toString and DisplayType.fromString. When no
 * default is supplied, the default is Pseudocolor.
 */
package com.zaldaza.lib.fjml.types;

public class DisplayTypeAttributeDescriptor extends AttributeDescriptor<DisplayType> {

  public DisplayTypeAttributeDescriptor(String parentPathString, String keyString) {
    super(parentPathString, keyString);
  }

  public DisplayTypeAttributeDescriptor(String parentPathString, String keyString, DisplayType defaultDisplayType) {
    super(parentPathString, keyString, defaultDisplayType);
  }

  @Override
  protected DisplayType getTypeDefault() {
    return DisplayType.Pseudocolor;
  }

  @Override
  protected DisplayType valueOf(String stringValue) {
    return DisplayType.fromString(stringValue);
  }

  @Override
  protected String stringValue(DisplayType theClone) {
    // The text written here is what valueOf parses on the next read.
    return theClone.toString();
  }
}
