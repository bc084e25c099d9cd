/*
 * Combo box whose items are TextPresentable values, with typed selection and selection by FCML
 * key.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;

import java.awt.Dimension;

public class TypedComboBox<T extends TextPresentable> extends FJComboBox {

  private static final long serialVersionUID = 1L;

  public TypedComboBox(T... items) {
    super(items);
  }

  public TypedComboBox(Dimension dim, T... items) {
    super(items, dim);
  }

  @SuppressWarnings("unchecked")
  @Override
  public T getSelectedItem() {
    return (T) super.getSelectedItem();
  }

  public void setSelectedItemByKey(String key) {
    // A null key is ignored, and items that are not FCMLable are skipped. When several items
    // match, the last match stays selected.
    if (key == null) {
      return;
    }
    int count = getItemCount();
    for (int i = 0; i < count; i++) {
      Object o = getItemAt(i);
      if (o instanceof FCMLable) {
        if (key.equals(((FCMLable) o).toFCML())) {
          super.setSelectedItem(o);
        }
      }
    }
  }

}
