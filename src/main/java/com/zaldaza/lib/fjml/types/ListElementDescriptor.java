package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list kept as one element holding a child per item, in order. Each child is named after the
 * item descriptor: an element item is the item's own element, an attribute item is a child
 * carrying that attribute, e.g. &lt;Params&gt;&lt;Param Param="DNA"/&gt;&lt;/Params&gt;. A stored list
 * replaces the default list whole.
 */
public class ListElementDescriptor<T> extends ElementDescriptor<List<T>> {

  protected final BaseDescriptor<T> itemDescriptor;
  private final int maxSize;

  public ListElementDescriptor(String parentPathString, String keyString, BaseDescriptor<T> itemDescriptor, T[] default_) {
    this(parentPathString, keyString, -1, itemDescriptor, default_);
  }

  /**
   * @param maxSize the most items kept; a negative size sets no limit
   */
  public ListElementDescriptor(String parentPathString, String keyString, int maxSize, BaseDescriptor<T> itemDescriptor, T[] default_) {
    super(parentPathString, keyString, default_ == null ? null : new ArrayList<T>(Arrays.asList(default_)));
    this.itemDescriptor = itemDescriptor;
    this.maxSize = maxSize;
  }

  @Override
  protected List<T> getTypeDefault() {
    return new ArrayList<T>();
  }

  /**
   * A new list of the items read from the element's children; children that do not read are
   * skipped.
   */
  @Override
  public List<T> valueOf(SElement element) {
    List<T> list = new ArrayList<T>();
    for (SElement child : (List<SElement>) (List) element.getChildren()) {
      if (maxSize >= 0 && list.size() >= maxSize) {
        break;
      }
      if (!itemDescriptor.getName().equals(child.getName())) {
        continue;
      }
      T item = readItem(child);
      if (item != null) {
        list.add(item);
      }
    }
    return list;
  }

  @Override
  protected SElement elementValue(List<T> list) {
    SElement element = new SElement(key.getName());
    int count = 0;
    for (T item : list) {
      if (maxSize >= 0 && count >= maxSize) {
        break;
      }
      SElement child = item == null ? null : writeItem(item);
      if (child != null) {
        element.addContent(child);
        count++;
      }
    }
    return element;
  }

  /**
   * The stored list is taken as it is: its items are not laid over the default items.
   */
  @Override
  protected SElement mergeDefaults(SElement theElement) {
    return theElement;
  }

  /**
   * A list equal to the default is not saved; any other list is saved whole.
   */
  @Override
  protected SElement getSaveElement(SElement clone, boolean saveDefaults) {
    if (saveDefaults) {
      return clone;
    }
    return valueOf(clone).equals(getDefault()) ? null : clone;
  }

  protected T readItem(SElement child) {
    if (itemDescriptor instanceof ElementDescriptor) {
      ElementDescriptor<T> ed = (ElementDescriptor<T>) itemDescriptor;
      try {
        return ed.valueOf(ed.mergeDefaults(child));
      } catch (Exception e) {
        // one bad item does not spoil the list
        return null;
      }
    }
    return itemDescriptor.getValueOrNull(child);
  }

  protected SElement writeItem(T item) {
    if (itemDescriptor instanceof ElementDescriptor) {
      ElementDescriptor<T> ed = (ElementDescriptor<T>) itemDescriptor;
      SElement child = ed.elementValue(item);
      if (child != null) {
        child.setName(ed.getName());
        child.setAttributes(ed.key.getAttributeList());
      }
      return child;
    }
    SElement child = new SElement(itemDescriptor.getName());
    itemDescriptor.set(child, item, true);
    return child;
  }
}
