package com.zaldaza.fensaza.application.advancedParameterConfig.view.conditions;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.conditions.DefaultTransformationCondition;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Editor for the default transformation condition: the transformation type a parameter's default
 * transform must have.
 */
public class DefaultTransformationConditionView implements IConditionView<DefaultTransformationCondition> {

    @Override
    public JComponent getComponent(DefaultTransformationCondition descriptor) {
        FJPanel panel = new FJPanel(new GridBagLayout());

        JComboBox<Transform.TransformType> scale = new JComboBox<>(Transform.TransformType.values());
        scale.setSelectedItem(descriptor.getScale());
        scale.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Object shown = value instanceof Transform.TransformType ? ((Transform.TransformType) value).getPresentationString() : value;
                return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
            }
        });
        scale.addActionListener(e -> {
            if (scale.getSelectedItem() instanceof Transform.TransformType) {
                descriptor.setScale((Transform.TransformType) scale.getSelectedItem());
            }
        });

        panel.add(new JLabel("Transformation: "), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0));
        panel.add(scale, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
        panel.add(new JLabel(), new GridBagConstraints(0, 1, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        return panel;
    }
}
