/*
 * Builds the editor panel for a min/max autorange: a description on top, then an editable Minimum
 * combo box and an editable Maximum combo box. getMaxMinCombos fills the two combos from
 * LimitFactory's non-custom limit types, split by isLowerLimit, and shows the descriptor's current
 * limits. Each edit is written straight back to the descriptor. Picking a list entry stores that
 * limit. Typed text is first matched against the entries' presentation strings, and if none
 * matches it is parsed as a number and stored as a custom limit. getMaxMinCombos is static and
 * accepts any IMaxMinLimitSetter, so other views can reuse the combos.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.IMaxMinLimitSetter;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.MinMaxAutorange;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.AbstractLimit;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.CUSTOM;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.CUSTOM_MAX;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.CUSTOM_MIN;
import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.limit.LimitFactory;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.Pair;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class MinMaxView implements IAutorangeView<MinMaxAutorange> {

    @Override
    public JComponent getComponent(MinMaxAutorange descriptor) {

        JLabel error = new JLabel();

        FJPanel panel = new FJPanel(new GridBagLayout()) {
            @Override
            public void addNotify() {
                super.addNotify();
            }
        };

        JLabel minLabel = new JLabel("Minimum: ");
        JLabel maxLabel = new JLabel("Maximum: ");
        // Both labels get the same fixed size, so the two combos start at the same horizontal
        // position.
        SwingUtil.setSizes(BoxConstants.LINE60, new Component[]{minLabel, maxLabel});

        JComponent label = IAutorangeView.createDescription(descriptor.getDescription());
        // Row 0 holds the description across both columns, rows 1 and 2 hold the label and combo
        // pairs, and row 4 holds the error label, which leaves row 3 empty.
        panel.add(label, new GridBagConstraints(0, 0, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        Pair<JComboBox<AbstractLimit>, JComboBox<AbstractLimit>> maxMinCombos = getMaxMinCombos(descriptor);
        JComboBox<AbstractLimit> minimum = maxMinCombos.getKey();
        JComboBox<AbstractLimit> maximum = maxMinCombos.getValue();

        panel.add(minLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(minimum, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        panel.add(maxLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(maximum, new GridBagConstraints(1, 2, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        panel.add(error, new GridBagConstraints(0, 4, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(new JLabel(), new GridBagConstraints(0, 4, 3, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        return panel;
    }


    public static Pair<JComboBox<AbstractLimit>, JComboBox<AbstractLimit>> getMaxMinCombos(IMaxMinLimitSetter descriptor) {
        // Custom types are left out of the lists; a custom limit is typed into the combo editor as
        // a number and built in commitChanges.
        List<AbstractLimit> types = LimitFactory.getTypes().stream().filter(a -> ! a.isCustom()).collect(Collectors.toList());

        JComboBox<AbstractLimit> minimum = new JComboBox<>(types.stream().filter(a -> a.isLowerLimit()).collect(Collectors.toList()).toArray(new AbstractLimit[0]));

        minimum.setEditable(true);

        // The selection is set before any listener is attached, so showing the initial value never
        // writes back to the descriptor. A custom lower limit is shown as its bare number rather
        // than as a list item, which the editable combo accepts.
        minimum.setSelectedItem(descriptor.getLowerLimit());
        if (descriptor.getLowerLimit().isCustom()) {
            minimum.setSelectedItem(((CUSTOM) descriptor.getLowerLimit()).getValue());
        }

        ((JTextField) minimum.getEditor().getEditorComponent()).getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void removeUpdate(DocumentEvent e) {
                commitChanges();
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                commitChanges();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                commitChanges();
            }

            // This runs on every insert or removal, so the descriptor tracks the text as it is
            // typed. The colour is reset to black first, so the text turns black again once it
            // becomes valid. An exact presentation-string match stores that predefined limit.
            // Otherwise the text is parsed: "2.5" stores CUSTOM_MIN(2.5), while "abc" or an empty
            // field turns the text red and leaves the descriptor unchanged.
            private void commitChanges() {
                JTextField textField = (JTextField) minimum.getEditor().getEditorComponent();

                textField.setForeground(Color.BLACK);
                String text = textField.getText();
                ComboBoxModel<AbstractLimit> model = minimum.getModel();
                int size = model.getSize();
                for (int i = 0; i < size; i++) {
                    AbstractLimit elementAt = model.getElementAt(i);
                    if (elementAt.getPresentationString().equals(text)) {
                        descriptor.setLowerLimit(elementAt);
                        return;
                    }
                }

                try {
                    double value = Double.parseDouble(text);
                    descriptor.setLowerLimit(new CUSTOM_MIN(value));
                } catch (NumberFormatException e) {
                    textField.setForeground(Color.RED);
                }
            }
        });

        // Only AbstractLimit selections are forwarded here; any other selected item, such as typed
        // text, is left to the document listener.
        minimum.addActionListener(e -> {
            if (minimum.getSelectedItem() instanceof AbstractLimit) {
                descriptor.setLowerLimit((AbstractLimit) minimum.getSelectedItem());
            }
        });

        // The maximum combo mirrors the minimum one, using the complementary set of types together
        // with getUpperLimit, setUpperLimit and CUSTOM_MAX.
        JComboBox<AbstractLimit> maximum = new JComboBox<>(types.stream().filter(a -> ! a.isLowerLimit()).collect(Collectors.toList()).toArray(new AbstractLimit[0]));
        maximum.setEditable(true);
        maximum.setSelectedItem(descriptor.getUpperLimit());
        if (descriptor.getUpperLimit().isCustom()) {
            maximum.setSelectedItem(((CUSTOM) descriptor.getUpperLimit()).getValue());
        }

        ((JTextField) maximum.getEditor().getEditorComponent()).getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void removeUpdate(DocumentEvent e) {
                commitChanges();
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                commitChanges();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                commitChanges();
            }

            private void commitChanges() {
                JTextField textField = (JTextField) maximum.getEditor().getEditorComponent();

                textField.setForeground(Color.BLACK);
                String text = textField.getText();
                ComboBoxModel<AbstractLimit> model = maximum.getModel();
                int size = model.getSize();
                for (int i = 0; i < size; i++) {
                    AbstractLimit elementAt = model.getElementAt(i);
                    if (elementAt.getPresentationString().equals(text)) {
                        descriptor.setUpperLimit(elementAt);
                        return;
                    }
                }

                try {
                    double value = Double.parseDouble(text);
                    descriptor.setUpperLimit(new CUSTOM_MAX(value));
                } catch (NumberFormatException e) {
                    textField.setForeground(Color.RED);
                }
            }
        });

        maximum.addActionListener(e -> {
            if (maximum.getSelectedItem() instanceof AbstractLimit) {
                descriptor.setUpperLimit((AbstractLimit) maximum.getSelectedItem());
            }
        });

        // The pair's key is the minimum combo and its value is the maximum combo, which is how
        // getComponent unpacks it.
        SwingUtil.setSizes(BoxConstants.LINE100, new Component[]{minimum, maximum});
        return new Pair<>(minimum, maximum);
    }
}
