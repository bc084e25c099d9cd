package com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.KeywordEqualsCondition;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Editor for the FCS keyword condition: the suffix of the per-parameter keyword ($Pn followed by
 * it, for example S for $PnS) and the value it must have; an empty value only requires the keyword.
 */
public class KeywordEqualsConditionView implements IConditionView<KeywordEqualsCondition> {

    @Override
    public JComponent getComponent(KeywordEqualsCondition descriptor) {
        FJPanel panel = new FJPanel(new GridBagLayout());

        JTextField tagField = new JTextField(descriptor.getTag(), 6);
        NameEqualsConditionView.bind(tagField, descriptor::setTag);
        JTextField valueField = new JTextField(descriptor.getValue(), 20);
        NameEqualsConditionView.bind(valueField, descriptor::setValue);

        panel.add(new JLabel("Keyword: $Pn"), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
        panel.add(tagField, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
        panel.add(new JLabel("Value: "), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0));
        panel.add(valueField, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));
        panel.add(new JLabel(), new GridBagConstraints(0, 2, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        return panel;
    }
}
