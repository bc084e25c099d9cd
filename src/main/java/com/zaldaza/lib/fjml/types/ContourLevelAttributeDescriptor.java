/*
 * Stores a ContourLevel attribute using the enum's toString and ContourLevel.fromString. When no
 * default is supplied, the default is FivePercent.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.fjml.types.enumerations.ContourLevel;

public class ContourLevelAttributeDescriptor extends AttributeDescriptor<ContourLevel> {

  public ContourLevelAttributeDescriptor(String parentPathString, String keyString) {
    super(parentPathString, keyString);
  }

  public ContourLevelAttributeDescriptor(String parentPathString, String keyString, ContourLevel defaultContourLevel) {
    super(parentPathString, keyString, defaultContourLevel);
  }

  @Override
  protected ContourLevel getTypeDefault() {
    return ContourLevel.FivePercent;
  }

  @Override
  protected ContourLevel valueOf(String stringValue) {
    return ContourLevel.fromString(stringValue);
  }

  @Override
  protected String stringValue(ContourLevel theClone) {
    // The written text must be something fromString accepts, or a value would not survive a save
    // and load.
    return theClone.toString();
  }
}
