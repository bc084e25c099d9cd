/*
 * A panel that configures the lower and upper percentile bands, each row holding a show checkbox,
 * a slider and an ordinal label. Every control writes straight into the model's live BandsConfig,
 * so the chart reflects edits immediately. The constructor keeps a copy of the config taken before
 * any edits, and cancel restores it.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.density;

import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphController;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.bands.BandsConfig;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JSlider;

public class ConfigureBandsPanel extends AbstractConfigurePanel {
    private FJCheckBox low;
    private FJCheckBox high;
    private JSlider percentageLow;
    private JSlider percentageHigh;
    /**
     * Copy taken before initialize; it supplies the starting widget values and the state that
     * cancel restores.
     */
    private BandsConfig config;

    public ConfigureBandsPanel(AbstractSpectralGraphController controller) {
        super(controller);
        config = new BandsConfig(controller.getModel().getBandsConfig());
        initialize();

    }

    /**
     * Builds an English ordinal: i % 10 picks the suffix except when i % 100 is 11 to 13. For
     * example, 21 gives "21st", 3 gives "3rd" and 112 gives "112th".
     */
    String getPercentileLabel(int i) {
        String s1[] = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                return i + "th";
            default:
                return i + s1[i % 10];
        }
    }

    protected void initialize() {
        super.setLayout(new GridBagLayout());

        // The live model config that the listeners write to, whereas the starting values are read
        // from the copy.
        BandsConfig bandsConfig = controller.getModel().getBandsConfig();
        // The lower band is limited to 0 to 50 and the upper one, below, to 50 to 100, so the two
        // ranges meet only at 50.
        percentageLow = new JSlider(0, 50);
        percentageLow.setMajorTickSpacing(10);
        percentageLow.setMinorTickSpacing(0);
        percentageLow.setPaintLabels(true);
        percentageLow.setPaintTicks(true);
        // The (int) cast drops any fractional part of the stored percentage.
        percentageLow.setValue((int) config.getPercentageLow());

        JLabel valueLow = new JLabel(getPercentileLabel(percentageLow.getValue()));
        Dimension preferredSize = valueLow.getPreferredSize();
        // Fixes the label width at 60 px or more so the layout does not shift as the text changes;
        // the high label reuses this size.
        Dimension dimension = new Dimension(Math.max(preferredSize.width, 60), preferredSize.height);
        valueLow.setMinimumSize(dimension);
        valueLow.setPreferredSize(dimension);
        valueLow.setMaximumSize(dimension);

        // Runs on every slider movement, writing each intermediate value to the model.
        percentageLow.addChangeListener(e -> {
            bandsConfig.setPercentageLow(percentageLow.getValue());
            valueLow.setText(getPercentileLabel(percentageLow.getValue()));
        });
        // A slider and its label are enabled only while their band is shown.
        percentageLow.setEnabled(bandsConfig.isShowLow());
        valueLow.setEnabled(bandsConfig.isShowLow());

        percentageHigh = new JSlider(50, 100);
        percentageHigh.setMajorTickSpacing(10);
        percentageHigh.setMinorTickSpacing(0);
        percentageHigh.setPaintLabels(true);
        percentageHigh.setPaintTicks(true);
        percentageHigh.setValue((int) config.getPercentageHigh());

        JLabel valueHigh = new JLabel(getPercentileLabel(percentageHigh.getValue()));
        valueHigh.setMinimumSize(dimension);
        valueHigh.setPreferredSize(dimension);
        valueHigh.setMaximumSize(dimension);

        percentageHigh.addChangeListener(e -> {
            bandsConfig.setPercentageHigh(percentageHigh.getValue());
            valueHigh.setText(getPercentileLabel(percentageHigh.getValue()));
        });
        percentageHigh.setEnabled(bandsConfig.isShowHigh());
        valueHigh.setEnabled(bandsConfig.isShowHigh());

        low = new FJCheckBox();
        low.setSelected(config.isShowLow());
        // Toggling updates the model flag and enables or disables the matching slider and label.
        low.addActionListener(e -> {
            bandsConfig.setShowLow(low.isSelected());
            percentageLow.setEnabled(bandsConfig.isShowLow());
            valueLow.setEnabled(bandsConfig.isShowLow());
        });
        high = new FJCheckBox();
        high.setSelected(config.isShowHigh());
        high.addActionListener(e -> {
            bandsConfig.setShowHigh(high.isSelected());
            percentageHigh.setEnabled(bandsConfig.isShowHigh());
            valueHigh.setEnabled(bandsConfig.isShowHigh());
        });
        // Row 0 holds the checkbox, caption, slider and value label in columns 0 to 3, anchored
        // west (17) with no fill; the value label gets a 10 px left inset.
        add(low, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(new FJLabel("Lower Percentile: "), new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(percentageLow, new GridBagConstraints(2, 0, 1, 1, 1.0D, 1.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(valueLow, new GridBagConstraints(3, 0, 1, 1, 1.0D, 1.0D, 17, 0, new Insets(0, 10, 0, 0), 0, 0));

        add(high, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(new FJLabel("Upper Percentile: "), new GridBagConstraints(1, 1, 1, 1, 1.0D, 1.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(percentageHigh, new GridBagConstraints(2, 1, 1, 1, 1.0D, 1.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(valueHigh, new GridBagConstraints(3, 1, 1, 1, 1.0D, 1.0D, 17, 0, new Insets(0, 10, 0, 0), 0, 0));

    }

    /**
     * Overwrites the live config with the copy, undoing every edit made through this panel.
     */
    protected void cancel() {
        controller.getModel().getBandsConfig().setSElement(config.getSElement());
    }
}
