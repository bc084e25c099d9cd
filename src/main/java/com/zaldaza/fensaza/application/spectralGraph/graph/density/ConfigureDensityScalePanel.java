/*
 * A panel for the density scale settings: a scale choice, a smoothing checkbox and a slider for
 * the percentage of events shown. Each control writes straight into the model's live
 * DensityScaleConfig. A copy taken at construction lets cancel restore the earlier state, and ok
 * has nothing left to apply.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.density;

import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphController;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.DensityScale;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.DensityScaleConfig;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboBoxModel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JSlider;

public class ConfigureDensityScalePanel extends AbstractConfigurePanel {

    private FJComboBox scale;
    private JSlider percentage;
    private FJCheckBox smooth;
    /**
     * Copy of the config taken before initialize; it seeds the controls and is restored by cancel.
     */
    private DensityScaleConfig config;

    public ConfigureDensityScalePanel(AbstractSpectralGraphController controller) {
        super(controller);
        config = new DensityScaleConfig(controller.getModel().getDensityScaleConfig());
        initialize();

    }

    protected void initialize() {

        FJComboBoxModel model = new FJComboBoxModel(DensityScale.values());
        scale = new FJComboBox(model);
        scale.setSelectedItem(config.getDensityScale());
        // The combo box lists every DensityScale value, and a selection is written to the model at
        // once.
        scale.addActionListener(e -> controller.getModel().getDensityScaleConfig().setDensityScale((DensityScale) scale.getSelectedItem()));

        percentage = new JSlider(0, 100);
        percentage.setMajorTickSpacing(10);
        percentage.setMinorTickSpacing(0);
        percentage.setPaintLabels(true);
        percentage.setPaintTicks(true);
        // The (int) cast drops any fractional part of the stored percentage.
        percentage.setValue((int) config.getPercentage());
        JLabel value = new JLabel(percentage.getValue() + "%");
        Dimension preferredSize = value.getPreferredSize();
        // Keeps the label at least 60 px wide so the row does not reflow as the percentage text
        // changes length.
        Dimension dimension = new Dimension(Math.max(preferredSize.width, 60), preferredSize.height);
        value.setMinimumSize(dimension);
        value.setPreferredSize(dimension);
        value.setMaximumSize(dimension);

        // Fires on every slider step, updating the model and the label together.
        percentage.addChangeListener(e -> {
            controller.getModel().getDensityScaleConfig().setPercentage(percentage.getValue());
            value.setText(percentage.getValue() + "%");
        });

        smooth = new FJCheckBox();
        smooth.setSelected(config.isSmooth());
        smooth.addActionListener(e -> controller.getModel().getDensityScaleConfig().setSmooth(smooth.isSelected()));

        // Stacks three rows vertically; the glue in the smoothing row keeps the checkbox on the
        // left.
        add(SwingUtil.vbox(new Component[]{
                SwingUtil.hbox(new Component[]{new FJLabel("Density Scale:"), scale}),
                SwingUtil.hbox(new Component[]{new FJLabel("Smooth"), smooth, Box.createHorizontalGlue()}),
                SwingUtil.hbox(new Component[]{new FJLabel("Show Events Percentage:"), percentage, value})
        }), BorderLayout.CENTER);
    }

    /**
     * Empty because every control has already written its value to the model.
     */
    protected void ok() {
    }

    protected void cancel() {
        controller.getModel().getDensityScaleConfig().setSElement(config.getSElement());
    }
}
