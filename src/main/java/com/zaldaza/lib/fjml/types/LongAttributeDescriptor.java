package com.zaldaza.lib.fjml.types;

public class LongAttributeDescriptor extends AttributeDescriptor<Long> {

  public LongAttributeDescriptor(String parentPathString, String keyString) {
    super(parentPathString, keyString);
  }

  /**
   * The default is a primitive, so int constants such as 600 can be passed.
   */
  public LongAttributeDescriptor(String parentPathString, String keyString, long defaultLong) {
    super(parentPathString, keyString, Long.valueOf(defaultLong));
  }

  @Override
  protected Long getTypeDefault() {
    return 0L;
  }

  @Override
  protected Long valueOf(String stringValue) {
    try {
      // Surrounding whitespace is trimmed; null input or text that is not a whole number gives
      // null, so get() returns the default.
      return Long.valueOf(stringValue.trim());
    }
    catch (Exception e) {
      return null;
    }
  }

  @Override
  protected String stringValue(Long theClone) {
    return String.valueOf(theClone);
  }
}
