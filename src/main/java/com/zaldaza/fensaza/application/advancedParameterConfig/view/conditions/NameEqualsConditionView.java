package com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.NameEqualsCondition;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editor for the parameter name conditions (equals, contains, starts and ends with, and through
 * RegexConditionView the regular expression): the text compared with the name, and whether the long
 * name ($PnS) or the short name ($PnN) is compared.
 */
public class NameEqualsConditionView implements IConditionView<NameEqualsCondition> {

    /**
     * Writes the text of a field into a condition; a rejected text throws.
     */
    interface FieldSetter {
        void set(String text) throws Exception;
    }

    @Override
    public JComponent getComponent(NameEqualsCondition descriptor) {
        FJPanel panel = new FJPanel(new GridBagLayout());

        JTextField valueField = new JTextField(descriptor.getValue(), 20);
        bind(valueField, descriptor::setValue);

        JCheckBox longName = new JCheckBox("Compare with the long name ($PnS)", descriptor.isUseLongName());
        longName.setOpaque(false);
        longName.addActionListener(e -> descriptor.setUseLongName(longName.isSelected()));

        panel.add(new JLabel(valueFieldName()), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0));
        panel.add(valueField, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 0), 0, 0));
        panel.add(longName, new GridBagConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
        // Filler that takes the leftover height, so the fields stay at the top.
        panel.add(new JLabel(), new GridBagConstraints(0, 2, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        return panel;
    }

    /**
     * Label of the value field.
     */
    protected String valueFieldName() {
        return "Name: ";
    }

    /**
     * Commits the field's text on every edit. A text the setter refuses turns red and shows the
     * reason as tooltip; the condition keeps its last accepted value.
     */
    static void bind(JTextField field, FieldSetter setter) {
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                commit();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                commit();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                commit();
            }

            private void commit() {
                try {
                    setter.set(field.getText());
                    field.setForeground(Color.BLACK);
                    field.setToolTipText(null);
                } catch (Exception ex) {
                    field.setForeground(Color.RED);
                    field.setToolTipText(ex.getMessage());
                }
            }
        });
    }
}
