/*
 * Drives the expected-range combo for the columns selected in the panel. The choices come from the
 * panel, and the shown value is the range of the first selected statistic that has one. A pick is
 * written to every selected statistic.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.List;

class RangeComboCallback extends FJComboPopup<String>.FJComboButtonCallback {
  final StatTableSettingsPanel panel;

  RangeComboCallback(StatTableSettingsPanel panel, FJComboPopup<String> popup) {
    popup.super();
    this.panel = panel;
  }

  @Override
  public void updateModel(String selectItem) {
    // The no-range entry is stored as null, which clears the range on each selected statistic.
    if (StatTableSettingsPanel.NORANGE_KEY.lookup().equals(selectItem))
      selectItem = null;

    // Selected items that are not statistics are skipped.
    for (Object item : panel.uiColList.getSelectedValues()) {
      if (item instanceof Statistic otherStat) {
        otherStat.setExpectedRangeName(selectItem);
      }
    }
  }

  @Override
  public List<String> getChoices() {
    return panel.getRangeComboItems();
  }

  @Override
  public String getCurrentValue() {
    for (Object item : panel.uiColList.getSelectedValues()) {
      if (item instanceof Statistic otherStat) {
        if (otherStat.hasExpectedRange()) {
          return otherStat.getExpectedRangeName();
        }
      }
    }
    // Falls back to the range prompt label when no selected statistic has a range, including when
    // nothing is selected.
    return StatTableSettingsPanel.RANGE_KEY.lookup();
  }
}
