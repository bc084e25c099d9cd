/*
 * Common setup for typed descriptors that locate a value in an SElement tree. The constructor
 * parses a parent path into a find expression and the key string into a path element; the key's
 * name becomes the name used to store the value. Reads go through get, which falls back to a
 * default clone when getValueOrNull finds nothing. Subclasses supply the storage form, the type
 * default and how to read and write values.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.models.F;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SimpleFindExpression;

import java.text.ParseException;
import java.util.List;

public abstract class BaseDescriptor<T> {
  protected SElement key;
  protected String keyString;
  protected String name;
  protected String parentPathString;
  protected SimpleFindExpression parentFindExpr;
  protected SimpleFindExpression parentFindCreateExpr;
  private T default_ = null;

  public BaseDescriptor(String parentPathString, String keyString, T default_) {
    init(parentPathString, keyString, default_);
  }

  /**
   * Bad input is reported on standard output with a stack trace and is not thrown, so construction
   * continues.
   */
  private void init(String parentPathString, String keyString, T default_) {
    if (keyString == null || keyString.length() == 0) {
      System.out.println("ERROR: Empty keyString for descriptor.  Path: " + parentPathString);
      new Throwable().printStackTrace();
    }
    this.parentPathString = parentPathString;
    this.keyString = keyString;

    this.default_ = default_;

    try {
      this.parentFindExpr = new SimpleFindExpression(this.parentPathString);
      this.key = SimpleFindExpression.parsePathElement(keyString);
    } catch (ParseException e) {
      System.out.println("ERROR: Invalid syntax in FJMLAttribute path: " + this.parentPathString);
      new Throwable().printStackTrace();
    }

    // A separate expression built from the find expression serves findOrCreate, so creating
    // parents does not share state with plain lookups.
    parentFindCreateExpr = new SimpleFindExpression(parentFindExpr);
    name = key.getName();
  }

  public String getName() {
    return name;
  }

  /**
   * Checks keyString as an attribute on the given element itself, not on the element found by the
   * parent path.
   */
  public boolean exists(SElement fljml) {
    return fljml.getAttributeValue(keyString) != null;
  }

  public String getPath() {
    return parentPathString;
  }

  /**
   * A null default passed to the constructor is replaced, on first use, by the subclass's type
   * default, and that is then kept.
   */
  public T getDefault() {
    if (default_ == null) {
      default_ = getTypeDefault();
    }
    return default_;
  }

  abstract public T getDefaultClone();

  protected abstract T getTypeDefault();

  /**
   * Absent or unreadable values give a fresh default clone, so callers never receive the shared
   * default object.
   */
  public T get(SElement fljml) {
    T theClone = getValueOrNull(fljml);

    if (theClone == null) {
      return getDefaultClone();
    } else {
      return theClone;
    }
  }

  public abstract T getValueOrNull(SElement fljml);

  public abstract void set(SElement fljml, T theClone, boolean saveDefaults);

  /**
   * Omits values that equal the default.
   */
  public void set(SElement fljml, T theClone) {
    set(fljml, theClone, false);
  }

  protected SElement findParent(SElement parentf) {
    return parentFindExpr.find(parentf);
  }

  protected List<SElement> findAllParents(SElement parentf) {
    return parentFindExpr.findAll(parentf);
  }

  protected SElement findOrCreateParent(SElement parentf) {
    return parentFindCreateExpr.findOrCreate(parentf);
  }

  public F<T> toField() {
    return new F<T>(this);
  }
}
