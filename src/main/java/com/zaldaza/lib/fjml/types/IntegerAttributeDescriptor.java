/*
 * Stores an Integer attribute as decimal text and uses 0 as the default when none is given.
 */
package com.zaldaza.lib.fjml.types;

public class IntegerAttributeDescriptor extends AttributeDescriptor<Integer> {

  public IntegerAttributeDescriptor(String parentPathString, String keyString) {
    super(parentPathString, keyString);
  }

  public IntegerAttributeDescriptor(String parentPathString, String keyString, Integer defaultInteger) {
    super(parentPathString, keyString, defaultInteger);
  }

  @Override
  protected Integer getTypeDefault() {
    return 0;
  }

  @Override
  protected Integer valueOf(String stringValue) {
    try {
      return Integer.valueOf(stringValue.trim());
    }
    catch (Exception e){
      return null;
    }
  }

  @Override
  protected String stringValue(Integer theClone) {
    return String.valueOf(theClone);
  }
}
