package com.zaldaza.lib.fjml.types;

/**
 * An attribute holding text as it stands.
 */
public class StringAttributeDescriptor extends AttributeDescriptor<String> {

  public StringAttributeDescriptor(String parentPathString, String keyString) {
    super(parentPathString, keyString);
  }

  public StringAttributeDescriptor(String parentPathString, String keyString, String defaultString) {
    super(parentPathString, keyString, defaultString);
  }

  @Override
  protected String getTypeDefault() {
    return "";
  }

  @Override
  protected String valueOf(String stringValue) {
    return stringValue;
  }

  @Override
  protected String stringValue(String theClone) {
    return theClone;
  }
}
