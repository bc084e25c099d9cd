/*
 * Base for descriptors that store a typed value as a child element under a parent path. The child
 * is matched by the key's name and by the key's attribute list, which acts as a refiner. Reads
 * merge the stored child over a copy of the default element, so missing parts take default values.
 * Writes either store the whole element or only its differences from the default, and remove the
 * child when nothing differs.
 */
package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementDiffer;

public abstract class ElementDescriptor<T> extends BaseDescriptor<T> {

  private SElement elementDefault = null;

  public ElementDescriptor(String parentPathString, String keyString, T default_) {
    super(parentPathString, keyString, default_);
  }

  public ElementDescriptor(String parentPathString, String keyString) {
    this(parentPathString, keyString, null);
  }

  /**
   * The default element carries the key's attributes and is built once. Callers get a copy because
   * mergeDefaults writes into it.
   */
  public SElement getElementDefault() {
    if (elementDefault == null) {
      elementDefault = elementValue(getDefault());
      elementDefault.setAttributes(key.getAttributeList());
    }
    return new SElement(elementDefault);
  }

  @Override
  public T getDefaultClone() {
    return valueOf(elementValue(getDefault()));
  }

  @Override
  public T getValueOrNull(SElement fljml) {
    SElement temp = null;

    if ((temp = findParent(fljml)) == null) {
      return null;
    }

    SElement theElement = null;
    // Matching on the key's attributes lets several children with the same name each belong to a
    // different descriptor.
    if ((theElement = temp.getChild(key.getName(), key.getAttributeList())) == null) {
      return null;
    }

    T theClone;

    theClone = valueOf(mergeDefaults(theElement));

    if (theClone == null) {
      return null;
    }

    return theClone;
  }

  /**
   * Copies the stored element over the default, so anything the stored child leaves out keeps its
   * default value.
   */
  protected SElement mergeDefaults(SElement theElement) {
    SElement merged = getElementDefault();
    merged.copy(theElement);
    return merged;
  }

  @Override
  public void set(SElement fljml, T theClone, boolean saveDefaults) {
    if (theClone == null) {
      set(fljml, (SElement) null, saveDefaults);
      return;
    }

    // An element value of null leaves the tree as it is; this is not the same as setting null,
    // which removes the child.
    SElement theElement = elementValue(theClone);

    if (theElement == null) {
      return;
    }

    set(fljml, theElement, saveDefaults);
  }

  public abstract T valueOf(SElement element);

  protected abstract SElement elementValue(T theClone);

  /**
   * The key's attribute names are passed to the diff along with the default element.
   */
  protected SElement getSaveElement(SElement clone, boolean saveDefaults) {
    if (saveDefaults)
      return clone;

    return new SElementDiffer(clone, getElementDefault()).diff(key.getAttributeNames());
  }

  private void set(SElement fljml, SElement theElement, boolean saveDefaults) {
    if (theElement != null) {
      SElement save = getSaveElement(theElement, saveDefaults);
      SElement parent = findOrCreateParent(fljml);

      SElement child = parent.getChild(key.getName(), key.getAttributeList());

      if (save == null) {
        // nothing differs from the defaults, so drop the existing child
        if (child != null) {
          child.remove();
        }
      } else {
        // The key's attributes are put back on the saved element so that later getChild lookups
        // still find it.
        save.setAttributes(key.getAttributeList());
        if (child == null) {
          // Replacing the contents of an existing child in place, rather than adding a new one,
          // keeps its position among its siblings.
          parent.addContent(save);
        } else {
          // remove attributeList
          child.clearAttributes();
          child.removeContent();
          // Copy the contents of the SElement into child.
          child.copy(save);
        }
      }
    } else {
      // Clearing only looks the parent up and does not create a missing path.
      SElement parent = findParent(fljml);

      if (parent != null) {
        SElement child = parent.getChild(key.getName(), key.getAttributeList());

        if (child != null) {
          child.remove();
        }
      }
    }
  }
}
