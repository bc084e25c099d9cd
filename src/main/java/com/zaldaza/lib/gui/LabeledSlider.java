/*
 * Combines a horizontal slider with a caption and a numeric text field in a vertical panel, with
 * the slider on top and the caption row below. The slider and the field are not linked here:
 * setSliderValue and setNumberFieldValue each update only their own component, and callers reach
 * both through the getters to connect them. Enabling or disabling the panel applies to all three
 * parts together.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.numeric.MathUtil;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

public class LabeledSlider extends FJPanel {
    private JSlider slider;
    private FJLabel label;
    private RangedDoubleTextField numberField;

    public LabeledSlider(int sliderWidth, int minValue, int maxValue,
                         int defaultValue, int tickUnits, FJNumberFormatter formatter) {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        // The default passes through MathUtil.pin with the range bounds before it reaches JSlider,
        // whose constructor throws for a value outside min and max.
        int constrainedDefault = MathUtil.pin(defaultValue, minValue, maxValue);
        slider = new JSlider(JSlider.HORIZONTAL, minValue, maxValue,
                constrainedDefault);
        slider.setMajorTickSpacing(tickUnits);
        // Minor ticks use a quarter of the major spacing with integer division, so a tick unit of
        // 10 gives minor ticks every 2, and snapping follows those ticks.
        slider.setMinorTickSpacing(tickUnits / 4);
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        slider.setSnapToTicks(true);

        label = new FJLabel(FontUtil.SansSerifBold10);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        numberField = new RangedDoubleTextField(formatter);
        numberField.setFont(FontUtil.SansSerifBold10);
        numberField.setHorizontalAlignment(SwingConstants.LEFT);
        // The field's height is set to 16 so it stays in line with the 10-point caption beside it.
        SwingUtil.setHeight(numberField, 16);

        Box lab = SwingUtil.hbox(label,
                Box.createRigidArea(BoxConstants.LINE10), numberField,
                Box.createHorizontalGlue());
        lab.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));

        add(slider);
        add(lab);

    }

    public JSlider getSlider() {
        return slider;
    }

    public FJLabel getLabel() {
        return label;
    }

    public RangedDoubleTextField getNumberField() {
        return numberField;
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setText(DictKey key) {
        label.setText(key);
        setToolTipText(key.tooltip().lookup());
    }

    public void setSliderValue(int value) {
        slider.setValue(value);
    }

    public void setNumberFieldValue(double value) {
        numberField.setValue(value);
    }

    @Override
    public void setEnabled(boolean b) {
        SwingUtil.enable(b, slider, label, numberField);
    }

    @Override
    public boolean isEnabled() {
        // Reports the slider's state alone, which setEnabled keeps the same as the label's and the
        // field's.
        return slider.isEnabled();
    }


}
