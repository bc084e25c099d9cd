package com.zaldaza.lib.fjml.types;

import com.zaldaza.lib.xml.SElement;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list in which no two items share a key: the value of the key attribute of the item's element,
 * or, with an empty key attribute, the item's own text. The first item with a key is kept, so an
 * item added twice is stored once.
 */
public class SetDescriptor<T> extends ListElementDescriptor<T> {

  private final String keyAttribute;

  public SetDescriptor(String parentPathString, String keyString, String keyAttribute, BaseDescriptor<T> itemDescriptor, T[] default_) {
    super(parentPathString, keyString, itemDescriptor, default_);
    this.keyAttribute = keyAttribute == null ? "" : keyAttribute;
  }

  @Override
  public List<T> valueOf(SElement element) {
    return super.valueOf(withoutDuplicates(element));
  }

  @Override
  protected SElement elementValue(List<T> list) {
    return withoutDuplicates(super.elementValue(list));
  }

  private SElement withoutDuplicates(SElement element) {
    SElement result = new SElement(element.getName());
    Set<String> keys = new HashSet<String>();
    for (SElement child : (List<SElement>) (List) element.getChildren()) {
      if (keys.add(keyOf(child))) {
        result.addContent(new SElement(child));
      }
    }
    return result;
  }

  private String keyOf(SElement child) {
    if (keyAttribute.length() > 0) {
      return child.getAttribute(keyAttribute);
    }
    if (itemDescriptor instanceof AttributeDescriptor) {
      return child.getAttribute(itemDescriptor.getName());
    }
    return child.toString();
  }
}
