/*
 * Supplies the combo popup that adds columns. It offers the panel's fixed insert items and always
 * shows the add-column key as its current value. Whatever the user picks is appended to the
 * panel's column list model.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.TextPresentable;

import java.util.List;

class InsertColumnCallback extends FJComboPopup<TextPresentable>.FJComboButtonCallback {
  final StatTableSettingsPanel panel;

  InsertColumnCallback(StatTableSettingsPanel panel, FJComboPopup<TextPresentable> popup) {
    // The callback is an inner class of the popup, so it has to be bound to that popup instance
    // first.
    popup.super();
    this.panel = panel;
  }

  @Override
  public void updateModel(TextPresentable selectItem) {
    // The cast assumes the column list was given a SpecListModel; any other model throws
    // ClassCastException here.
    StatTableSettingsPanel.SpecListModel uiModel = (StatTableSettingsPanel.SpecListModel) panel.uiColList.getModel();
    uiModel.add(selectItem);
  }

  @Override
  public List<TextPresentable> getChoices() {
    return StatTableSettingsPanel.INSERT_ITEMS;
  }

  @Override
  public TextPresentable getCurrentValue() {
    return StatTableSettingsPanel.ADD_COLUMN_KEY;
  }
}
