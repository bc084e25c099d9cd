package com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.PercentageAutorange;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.AbstractLimit;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.util.Pair;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.function.DoubleConsumer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editor for a PercentageAutorange: the lower and upper limits, as in MinMaxView, and the percent
 * of the largest absolute value each end is moved inwards by.
 */
public class PercentageAutorangeView implements IAutorangeView<PercentageAutorange> {

    @Override
    public JComponent getComponent(PercentageAutorange descriptor) {
        FJPanel panel = new FJPanel(new GridBagLayout());

        JComponent description = IAutorangeView.createDescription(descriptor.getDescription());
        panel.add(description, new GridBagConstraints(0, 0, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        Pair<JComboBox<AbstractLimit>, JComboBox<AbstractLimit>> combos = MinMaxView.getMaxMinCombos(descriptor);

        JTextField minPercent = percentField(descriptor.getMinPercent(), descriptor::setMinPercent);
        JTextField maxPercent = percentField(descriptor.getMaxPercent(), descriptor::setMaxPercent);

        addRow(panel, 1, "Minimum: ", combos.getKey(), "+", minPercent);
        addRow(panel, 2, "Maximum: ", combos.getValue(), "-", maxPercent);
        panel.add(new JLabel(), new GridBagConstraints(0, 3, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        return panel;
    }

    private static void addRow(FJPanel panel, int row, String label, JComponent limit, String sign, JTextField percent) {
        panel.add(new JLabel(label), new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
        panel.add(limit, new GridBagConstraints(1, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0));
        panel.add(new JLabel(sign), new GridBagConstraints(2, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0));
        panel.add(withSuffix(percent, "% of max"), new GridBagConstraints(3, row, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
    }

    /**
     * A field committing its number on every edit; text that is not a number turns red and is not
     * committed, and an empty field commits 0.
     */
    private static JTextField percentField(double value, DoubleConsumer setter) {
        JTextField field = new JTextField(Double.toString(value), 6);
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
                String text = field.getText().trim();
                field.setForeground(Color.BLACK);
                if (text.isEmpty()) {
                    setter.accept(Double.NaN);
                    return;
                }
                try {
                    setter.accept(Double.parseDouble(text));
                } catch (NumberFormatException ex) {
                    field.setForeground(Color.RED);
                }
            }
        });
        return field;
    }

    /**
     * A field followed by a unit label.
     */
    private static JComponent withSuffix(JComponent c, String suffix) {
        FJPanel p = new FJPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        p.setOpaque(false);
        p.add(c);
        p.add(new JLabel(suffix));
        return p;
    }
}
