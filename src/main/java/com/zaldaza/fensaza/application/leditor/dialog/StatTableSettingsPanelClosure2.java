package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.List;

/**
 * Combo callback that reads and writes the expected range name on every Statistic selected in the
 * panel's column list.
 */
class StatTableSettingsPanelClosure2 extends FJComboPopup<String>.FJComboButtonCallback {
    final StatTableSettingsPanel panel;

    StatTableSettingsPanelClosure2(StatTableSettingsPanel panel, FJComboPopup<String> popup) {
        popup.super();
        this.panel = panel;
    }

    @Override
    public void updateModel(String rangeName) {
        // The "no range" entry is stored as a null range name, clearing the expected range on each
        // selected statistic.
        if (StatTableSettingsPanel.NORANGE_KEY.lookup().equals(rangeName)) {
            rangeName = null;
        }
        Object[] selectedValues = this.panel.uiColList.getSelectedValues();
        // Entries that are not Statistic instances are skipped; an empty selection changes
        // nothing.
        for (Object selected : selectedValues) {
            if ((selected instanceof Statistic)) {
                Statistic statistic = (Statistic) selected;
                statistic.setExpectedRangeName(rangeName);
            }
        }
    }

    @Override
    public List<String> getChoices() {
        return this.panel.getRangeComboItems();
    }

    @Override
    public String getCurrentValue() {
        // Shows the first selected statistic that has an expected range, ignoring later ones that
        // may differ.
        Object[] selectedValues = this.panel.uiColList.getSelectedValues();
        for (Object selected : selectedValues) {
            if ((selected instanceof Statistic)) {
                Statistic statistic = (Statistic) selected;
                if (statistic.hasExpectedRange()) {
                    return statistic.getExpectedRangeName();
                }
            }
        }
        // With no selection or no ranged statistic, the generic range label is shown instead.
        return StatTableSettingsPanel.RANGE_KEY.lookup();
    }
}
