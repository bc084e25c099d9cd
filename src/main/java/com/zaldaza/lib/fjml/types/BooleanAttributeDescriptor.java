/*
 * Stores a Boolean attribute as "1" or "0" and parses it through ParseUtil.getBool, passing the
 * descriptor's default as the fallback argument. Without a supplied default, the default is false.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.parsing.ParseUtil;

public class BooleanAttributeDescriptor extends AttributeDescriptor<Boolean> {

  public BooleanAttributeDescriptor(String parentPathString, String keyString) {
    super(parentPathString, keyString);
  }

  public BooleanAttributeDescriptor(String parentPathString, String keyString, Boolean defaultBoolean) {
    super(parentPathString, keyString, defaultBoolean);
  }

  @Override
  protected Boolean getTypeDefault() {
    return false;
  }

  @Override
  protected Boolean valueOf(String stringValue) {
    return ParseUtil.getBool(stringValue, getDefault());

  }

  @Override
  protected String stringValue(Boolean theClone) {
    // A null value is written as "0", the same as false.
    if (theClone == null)
      return "0";
    return theClone ? "1" : "0";
  }
}
