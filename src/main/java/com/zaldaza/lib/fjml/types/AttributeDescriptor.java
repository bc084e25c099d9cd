/*
 * Base for descriptors that keep a typed value as one attribute on an element found by a parent
 * path. Subclasses only convert between the type and a string through valueOf and stringValue;
 * reads parse the attribute and writes format the value back. When defaults are not saved, a value
 * equal to the default removes the attribute, so documents only hold values that differ. Reads
 * never create elements, and writes create the parent path only when there is something to store.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.xml.SElement;

public abstract class AttributeDescriptor<T> extends BaseDescriptor<T> {

  private String stringDefault = null;

  public AttributeDescriptor(String parentPathString, String keyString) {
    this(parentPathString, keyString, null);
  }

  public AttributeDescriptor(String parentPathString, String keyString, T defaultValue) {
    super(parentPathString, keyString, defaultValue);
    init();
  }

  /**
   * The key names the attribute, so a key with refiners cannot be stored as one. This only prints
   * a warning; construction still succeeds.
   */
  private void init() {
    if (this.key.getAttributeList().size() > 0) {
      System.out.println("ERROR: Invalid syntax in attribute descriptor path: " + parentPathString + " :: " + keyString);
      System.out.println("Attribute descriptor keyString not allowed to have refiners!");
    }
  }

  /**
   * Cached after the first call, so later changes to the default object do not change the string
   * compared against in set.
   */
  public String getStringDefault() {
    if (stringDefault == null) {
      stringDefault = stringValue(getDefault());
    }
    return stringDefault;
  }

  /**
   * Formats the default and parses it back, so the caller gets a new object built from the
   * default's text.
   */
  @Override
  public T getDefaultClone() {
    return valueOf(stringValue(getDefault()));
  }

  @Override
  public T getValueOrNull(SElement fljml) {
    String theString = find(fljml);

    if (theString == null) {
      return null;
    }
    T theClone = valueOf(theString);
    if (theClone == null) {
      return null;
    }
    return theClone;
  }

  public String getString(SElement fljml) {
    return stringValue(get(fljml));
  }

  /**
   * With saveDefaults false, a value whose text equals the default's text is dropped. For example,
   * an integer descriptor with default 0 that is set to 0 formats to "0", matches, and removes the
   * attribute.
   */
  @Override
  public void set(SElement fljml, T theClone, boolean saveDefaults) {
    if (fljml == null) {
      return;
    }
    if (theClone == null) {
      setInTree(fljml, null);
      return;
    }
    String value = stringValue(theClone);
    if (value != null && !saveDefaults && value.equals(getStringDefault())) {
      value = null;
    }
    setInTree(fljml, value);
  }

  /**
   * Parses and reformats the text, so stored text is normalised. Null or unparseable input leaves
   * the tree unchanged rather than removing the attribute.
   */
  public void setString(SElement fljml, String stringValue) {
    if (stringValue == null) {
      return;
    }
    T theClone = valueOf(stringValue);
    if (theClone == null) {
      return;
    }
    String value = stringValue(theClone);
    setInTree(fljml, value);
  }

  protected abstract T valueOf(String stringValue);

  protected abstract String stringValue(T theClone);

  /**
   * Returns the raw attribute text, or null when the parent path does not resolve or the attribute
   * is missing.
   */
  public String find(SElement fljml) {
    SElement temp = findParent(fljml);

    if (temp == null) {
      return null;
    }

    String ret = temp.getAttribute(getName());
    return ret;
  }

  /**
   * Removal only looks the parent up, so clearing a value never creates the path. Setting uses
   * findOrCreateParent.
   */
  private void setInTree(SElement fljml, String theString) {
    if (theString == null) {
      SElement parent = findParent(fljml);
      if (parent != null) {
        parent.removeAttribute(name);
      }
    } else {
      SElement parent = findOrCreateParent(fljml);
      if (parent != null) {
        parent.setAttribute(name, theString);
      }
    }
  }
}
