/*
 * Stores a Double attribute as decimal text. The default is 0.0 when none is given, so a value of
 * 0.0 is omitted unless defaults are saved.
 */
package com.zaldaza.lib.fjml.types;

public class DoubleAttributeDescriptor extends AttributeDescriptor<Double> {

  public DoubleAttributeDescriptor(String parentPathString, String keyString) {
    super(parentPathString, keyString);
  }

  public DoubleAttributeDescriptor(String parentPathString, String keyString, Double defaultDouble) {
    super(parentPathString, keyString, defaultDouble);
  }

  @Override
  protected Double getTypeDefault() {
    return 0.0;
  }

  /**
   * Unparseable text such as "abc" throws, is caught and returns null, so get falls back to the
   * default.
   */
  @Override
  protected Double valueOf(String stringValue) {
    try {
      return Double.valueOf(stringValue);
    }
    catch (Exception e) {
      return null;
    }
  }

  @Override
  protected String stringValue(Double theClone) {
    // Gives for example "2.0", which matches the default text "0.0" only for 0.0.
    return String.valueOf(theClone);
  }
}
