/*
 * Turns the source slider's position into a fraction of the slider's maximum and passes it to the
 * controller as the size factor, so a value of 25 with maximum 100 gives 0.25.
 */
package com.zaldaza.threeD.actions;

import com.zaldaza.threeD.ThreeDController;

import java.awt.event.ActionEvent;

import javax.swing.JSlider;

public class ThreeDSetSizeValue extends FJThreeDAction {
    private static final long serialVersionUID = 1l;

    public ThreeDSetSizeValue(ThreeDController controller) {
        super(ThreeDCommand.SETSIZEVALUE, controller);
    }

    @Override
    public void doThreeDAction(ActionEvent event) {
        JSlider src = (JSlider) event.getSource();
        float f = (float) src.getValue() / (float) src.getMaximum();
        controller.setSizeFactor(f);
    }
}
