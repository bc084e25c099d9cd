package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.TextPresentable;

import java.util.List;

/**
 * Combo callback that inserts a new column of the chosen kind into the panel's column list.
 */
class StatTableSettingsPanelClosure3 extends FJComboPopup<TextPresentable>.FJComboButtonCallback {
  final StatTableSettingsPanel panel;

  StatTableSettingsPanelClosure3(StatTableSettingsPanel panel, FJComboPopup<TextPresentable> popup) {
    popup.super();
    this.panel = panel;
  }

  /**
   * Assumes the list model is a SpecListModel; any other model fails the cast.
   */
  @Override
  public void updateModel(TextPresentable presentable) {
    ((StatTableSettingsPanel.SpecListModel) this.panel.uiColList.getModel()).add(presentable);
  }

  @Override
  public List<TextPresentable> getChoices() {
    return StatTableSettingsPanel.INSERT_ITEMS;
  }

  @Override
  public TextPresentable getCurrentValue() {
    // Always shows the "add column" label, so the combo acts as a command rather than holding a
    // value.
    return StatTableSettingsPanel.ADD_COLUMN_KEY;
  }
}
