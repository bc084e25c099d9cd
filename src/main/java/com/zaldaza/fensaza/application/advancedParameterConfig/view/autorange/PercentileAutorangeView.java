package com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange.PercentileAutorange;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Editor for a PercentileAutorange: the lower and upper percentile (whole numbers 0 to 100) that
 * become the new range. The lower spinner cannot pass the upper one and the other way round.
 */
public class PercentileAutorangeView implements IAutorangeView<PercentileAutorange> {

    @Override
    public JComponent getComponent(PercentileAutorange descriptor) {
        FJPanel panel = new FJPanel(new GridBagLayout());

        JComponent description = IAutorangeView.createDescription(descriptor.getDescription());
        panel.add(description, new GridBagConstraints(0, 0, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        int lower = clamp(descriptor.getLowerPercentile());
        int upper = Math.max(lower, clamp(descriptor.getUpperPercentile()));
        SpinnerNumberModel lowerModel = new SpinnerNumberModel(lower, 0, upper, 1);
        SpinnerNumberModel upperModel = new SpinnerNumberModel(upper, lower, 100, 1);
        lowerModel.addChangeListener(e -> {
            int v = lowerModel.getNumber().intValue();
            upperModel.setMinimum(v);
            descriptor.setLowerPercentile(v);
        });
        upperModel.addChangeListener(e -> {
            int v = upperModel.getNumber().intValue();
            lowerModel.setMaximum(v);
            descriptor.setUpperPercentile(v);
        });

        panel.add(new JLabel("Lower percentile: "), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0));
        panel.add(new JSpinner(lowerModel), new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
        panel.add(new JLabel("Upper percentile: "), new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 4), 0, 0));
        panel.add(new JSpinner(upperModel), new GridBagConstraints(1, 2, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 0, 2, 0), 0, 0));
        panel.add(new JLabel(), new GridBagConstraints(0, 3, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        return panel;
    }

    private static int clamp(int percentile) {
        return Math.max(0, Math.min(100, percentile));
    }
}
